/*
 * Wraps home_live_fragment as a view binding with a FrameLayout root. bind finds the nested
 * empty-state layout and wraps it in its own EmptyStateBinding, then finds the recycler view; the
 * first id not found is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class HomeLiveFragmentBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final EmptyStateBinding emptyLayout;

  public final SuperRecyclerView superRecyclerView;

  public HomeLiveFragmentBinding(FrameLayout rootView, EmptyStateBinding emptyLayout,
      SuperRecyclerView superRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.superRecyclerView = superRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeLiveFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeLiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeLiveFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is built before super_recycler_view is looked up, so any failure inside
      // EmptyStateBinding.bind surfaces before a missing recycler view would be reported.
      EmptyStateBinding binding_emptyLayout = EmptyStateBinding.bind(layoutEmpty);

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new HomeLiveFragmentBinding((FrameLayout) rootView, binding_emptyLayout,
          superRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
