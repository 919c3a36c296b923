/*
 * Binds the activity_live_stream_play_slide layout, a LinearLayout root with a loading indicator
 * and an included sub-layout. bind finds the included view by ID and delegates to
 * LivePkBinding.bind. As a result, this holder owns a nested binding for that subtree rather than
 * a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LiveStreamPlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  /**
   * A nested binding whose own views are resolved by LivePkBinding; its root is the child found
   * under item_live_view_stream_watch.
   */
  @NonNull
  public final LivePkBinding itemLiveViewStreamWatch;

  public LiveStreamPlayBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull LivePkBinding itemLiveViewStreamWatch) {
    this.rootView = rootView;
    this.avi = avi;
    this.itemLiveViewStreamWatch = itemLiveViewStreamWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_stream_play_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = (AVLoadingIndicatorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.item_live_view_stream_watch;
      // Fetched as a plain View because only its presence is checked here; the typed lookups
      // happen in the nested bind.
      View itemLiveViewStreamWatch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemLiveViewStreamWatch == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so a view missing inside the
      // included layout is reported by that binding, not by the message below.
      LivePkBinding binding_itemLiveViewStreamWatch = LivePkBinding.bind(itemLiveViewStreamWatch);

      return new LiveStreamPlayBinding((LinearLayout) rootView, avi,
          binding_itemLiveViewStreamWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
