/*
 * Wraps the base_empty_list_fragment layout in typed references to its FrameLayout root, an
 * empty-state image and text, a second FrameLayout and a SuperRecyclerView. Both inflate methods
 * end in bind, and bind is the only caller of the private constructor, so every instance holds all
 * four children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaseEmptyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final FrameLayout noEmpty;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView tvEmpty;

  private BaseEmptyListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgEmpty,
      @NonNull FrameLayout noEmpty, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.noEmpty = noEmpty;
    this.superRecyclerView = superRecyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because an attaching inflate would return the parent instead of the new
    // root. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.base_empty_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order img_empty, no_empty, super_recycler_view, tv_empty, so only the
    // earliest missing one is reported. Each cast throws ClassCastException if a view has the id
    // but a different type.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout noEmpty = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a FrameLayout
      // throws ClassCastException instead of the missing-view error.
      return new BaseEmptyListBinding((FrameLayout) rootView, imgEmpty, noEmpty, superRecyclerView,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
