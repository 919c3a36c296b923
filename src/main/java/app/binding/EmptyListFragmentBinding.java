/*
 * Binds the base_empty_list_fragment layout: a FrameLayout root holding a SuperRecyclerView, an
 * image, a text and a second FrameLayout. Callers inflate with or without a parent, and both paths
 * end in bind. bind requires all four children and throws on the first one not found. getRoot
 * hands back the outer FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class EmptyListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * noEmpty is a FrameLayout found below the root, so it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final FrameLayout noEmpty;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView tvEmpty;

  public EmptyListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgEmpty,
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
  public static EmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-based layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_empty_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The checks run img_empty, no_empty, super_recycler_view, tv_empty in that order. The first
    // miss breaks out with id on that view, and the views after it are not checked.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new EmptyListFragmentBinding((FrameLayout) rootView, imgEmpty, noEmpty,
          superRecyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
