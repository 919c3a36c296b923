/*
 * Binds the timeline layout: a LinearLayout root holding the project's SuperRecyclerView, two
 * buttons and an empty view. inflate inflates and delegates to bind, which finds the four children
 * by id and only then builds the binding, otherwise throwing a NullPointerException with the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.view.SuperRecyclerView;

import com.telteto.vgame.R;

public final class TimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperRecyclerView refreshLayout;

  @NonNull
  public final Button scrollTopButton;

  @NonNull
  public final Button notifyButton;

  /**
   * Plain View type, so any view class under the emptyView id is accepted.
   */
  @NonNull
  public final View emptyView;

  private TimelineBinding(@NonNull LinearLayout rootView,
      @NonNull SuperRecyclerView refreshLayout,
      @NonNull Button scrollTopButton,
      @NonNull Button notifyButton,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollTopButton = scrollTopButton;
    this.notifyButton = notifyButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are built for parent, but the view is added to it only below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break out at the first null, so later views are not searched
    // once one is missing.
    missingId: {
      id = R.id.refreshLayout;
      SuperRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollTopButton;
      Button scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.notifyButton;
      Button notifyButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new TimelineBinding((LinearLayout) rootView, refreshLayout, scrollTopButton, notifyButton, emptyView);
    }
    // getResourceName supplies the readable package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
