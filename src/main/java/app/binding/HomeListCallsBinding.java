/*
 * Binds the fragment_home_list_calls layout, whose FrameLayout root holds a nested empty-state
 * binding and a SuperRecyclerView. inflate builds the tree detached, attaches it on request and
 * passes the root to bind. bind resolves layoutEmpty first, wraps it with EmptyLayoutBinding.bind,
 * then resolves recyclerView, and throws with the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeListCallsBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A nested binding over the view with id layoutEmpty; that view's children are reached through
   * it.
   */
  public final EmptyLayoutBinding layoutEmpty;

  public final SuperRecyclerView recyclerView;

  private HomeListCallsBinding(FrameLayout rootView, EmptyLayoutBinding layoutEmpty,
      SuperRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeListCallsBinding bind(View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // This nested bind runs before recyclerView is looked up, so it has already run even when
      // recyclerView turns out to be missing and bind throws.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.recyclerView;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HomeListCallsBinding((FrameLayout) rootView, binding_layoutEmpty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeListCallsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeListCallsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Both inflate overloads end here, so this one layout resource backs every instance built
    // through inflate.
    View root = inflater.inflate(R.layout.fragment_home_list_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
