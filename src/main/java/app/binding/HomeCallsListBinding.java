/*
 * Binds the home_calls_list layout: a FrameLayout root with a progress view, a SuperRecyclerView
 * and an included empty-state block. bind checks the three children in order. For the included
 * block, it hands the found view to EmptyLayoutBinding.bind, so the nested empty-state views are
 * validated before this binding exists. Callers reach the empty-state children through
 * layoutEmpty.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.view.SuperRecyclerView;

import com.telteto.vgame.R;

public final class HomeCallsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under progressLoading is accepted. The same ID is also
   * required inside the empty-state layout, and the lookup returns the first match found in the
   * root's child order.
   */
  @NonNull
  public final View progressLoading;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  private HomeCallsListBinding(@NonNull FrameLayout rootView,
      @NonNull View progressLoading,
      @NonNull SuperRecyclerView recyclerView,
      @NonNull EmptyLayoutBinding layoutEmpty) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCallsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_calls_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCallsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressLoading;
      View progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // A missing child inside the included layout throws from EmptyLayoutBinding.bind with that
      // child's ID, not from the labeled block here.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      return new HomeCallsListBinding((FrameLayout) rootView, progressLoading, recyclerView, binding_layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
