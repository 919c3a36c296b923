/*
 * Binds a screen layout whose root is a FrameLayout to eight child views: four images, two linear
 * layouts, a SuperRecyclerView and a text view. inflate loads R.layout.fragment_home_timeline and
 * delegates to bind, which resolves the ids in alphabetical order and throws for the first missing
 * one. On success the constructor stores the references, and getRoot exposes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class FragmentHomeTimelineBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout rather than a ConstraintLayout; bind casts to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView evenHomeImage;

  @NonNull
  public final ImageView evenNotificationImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView toTopScrollImage;

  @NonNull
  public final LinearLayout noEmptyLayout;

  @NonNull
  public final LinearLayout parentCallLogLayout;

  /**
   * Typed as the app's own SuperRecyclerView class, so the view under R.id.super_recycler_view
   * must be declared with that class or a subclass in the layout.
   */
  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView timeLineText;

  public FragmentHomeTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView evenHomeImage, @NonNull ImageView evenNotificationImage,
      @NonNull ImageView rightImage, @NonNull ImageView toTopScrollImage,
      @NonNull LinearLayout noEmptyLayout, @NonNull LinearLayout parentCallLogLayout,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TextView timeLineText) {
    this.rootView = rootView;
    this.evenHomeImage = evenHomeImage;
    this.evenNotificationImage = evenNotificationImage;
    this.rightImage = rightImage;
    this.toTopScrollImage = toTopScrollImage;
    this.noEmptyLayout = noEmptyLayout;
    this.parentCallLogLayout = parentCallLogLayout;
    this.superRecyclerView = superRecyclerView;
    this.timeLineText = timeLineText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; a supplied parent only
    // contributes layout params at this step.
    View root = inflater.inflate(R.layout.fragment_home_timeline, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTimelineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the first missing view can be reported.
    int id;
    // id is overwritten before each search, so breaking out leaves it holding exactly the id whose
    // lookup returned null.
    missingId: {
      id = R.id.imgEvenHome;
      ImageView evenHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (evenHomeImage == null) {
        break missingId;
      }

      id = R.id.imgEvenNotification;
      ImageView evenNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (evenNotificationImage == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.imgToTopScroll;
      ImageView toTopScrollImage = ViewBindings.findChildViewById(rootView, id);
      if (toTopScrollImage == null) {
        break missingId;
      }

      // Ids here mix camel case and snake case; order is by character, so no_empty follows
      // imgToTopScroll and precedes parent_call_log.
      id = R.id.no_empty;
      LinearLayout noEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (noEmptyLayout == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      LinearLayout parentCallLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentCallLogLayout == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTimeLine;
      TextView timeLineText = ViewBindings.findChildViewById(rootView, id);
      if (timeLineText == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the root passed to bind
      // is not a FrameLayout.
      return new FragmentHomeTimelineBinding((FrameLayout) rootView, evenHomeImage,
          evenNotificationImage, rightImage, toTopScrollImage, noEmptyLayout, parentCallLogLayout,
          superRecyclerView, timeLineText);
    }
    // For example, a layout without tvTimeLine fails at the last lookup, and the message ends with
    // id/tvTimeLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
