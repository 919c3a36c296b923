/*
 * Holds typed references to the views of the activity_edit_playplay_video layout so callers skip
 * repeated id lookups. Both inflate overloads funnel into bind. bind resolves flProtector,
 * fragment_container_view and title_bar in that order and throws a NullPointerException naming the
 * first id it cannot find, so an instance exists only when all three were found under a
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class ActivityEditPlayPlayVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProtector;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityEditPlayPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProtector, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flProtector = flProtector;
    this.fragmentContainerView = fragmentContainerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPlayPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPlayPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent shape the layout params while
    // keeping attachment explicit; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_edit_playplay_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPlayPlayVideoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it still holds the failing id;
    // e.g. if flProtector resolves but fragment_container_view does not, the message names
    // fragment_container_view and title_bar is never searched.
    int id;
    missingId: {
      id = R.id.flProtector;
      FrameLayout flProtector = ViewBindings.findChildViewById(rootView, id);
      if (flProtector == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEditPlayPlayVideoBinding((ConstraintLayout) rootView, flProtector,
          fragmentContainerView, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
