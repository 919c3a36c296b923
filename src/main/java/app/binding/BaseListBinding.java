/*
 * Holds typed references to the views of the base_list_activity layout, so callers reach them
 * without repeated lookups. Each inflate overload builds the view tree and passes it to bind.
 * Callers that already have the tree call bind directly. bind looks up four required children by
 * id, passes the layout_empty child to EmptyStateBinding.bind, and stores the results in final
 * fields set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class BaseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public BaseListBinding(@NonNull LinearLayout rootView, @NonNull EmptyStateBinding emptyLayout,
      @NonNull TextView errorText, @NonNull SuperRecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attach set to false and added afterwards. A non-null parent still
    // supplies layout params, and the returned view is always the layout's own root. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.base_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A break therefore leaves id naming the
    // first missing view in this order, and the code after the block reports it.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyLayout = EmptyStateBinding.bind(layoutEmpty);

      id = R.id.mTvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new BaseListBinding((LinearLayout) rootView, binding_emptyLayout, errorText,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
