/*
 * Holds typed references to the views of the activity_live_stream_play_slide layout: a loading
 * indicator and a nested binding for the stream-watch item. Each inflate overload builds the
 * layout detached, adds it to the parent only when asked, and then hands the root to bind. bind
 * looks up each required child by id and either builds the binding or throws, naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.ItemLiveViewStreamWatchBinding;
import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLiveStreamPlaySlideBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AVLoadingIndicatorView avi;

  /**
   * Wraps the child found under R.id.item_live_view_stream_watch, so that child's own views are
   * reached through this nested binding rather than directly from this class.
   */
  public final ItemLiveViewStreamWatchBinding itemLiveViewStreamWatch;

  private ActivityLiveStreamPlaySlideBinding(LinearLayout rootView, AVLoadingIndicatorView avi,
      ItemLiveViewStreamWatchBinding itemLiveViewStreamWatch) {
    this.rootView = rootView;
    this.avi = avi;
    this.itemLiveViewStreamWatch = itemLiveViewStreamWatch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, because the return casts it; any other type fails with
   * ClassCastException once both children have been found.
   */
  public static ActivityLiveStreamPlaySlideBinding bind(View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.item_live_view_stream_watch;
      View item_live_view_stream_watch = ViewBindings.findChildViewById(rootView, id);
      if (item_live_view_stream_watch == null) {
        break missingId;
      }
      // The nested bind runs only after the child view is found, so any failure inside it comes
      // after this class's own checks have passed.
      ItemLiveViewStreamWatchBinding binding_itemLiveViewStreamWatch = ItemLiveViewStreamWatchBinding.bind(item_live_view_stream_watch);

      return new ActivityLiveStreamPlaySlideBinding((LinearLayout) rootView, avi,
          binding_itemLiveViewStreamWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityLiveStreamPlaySlideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLiveStreamPlaySlideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent, while the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_live_stream_play_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
