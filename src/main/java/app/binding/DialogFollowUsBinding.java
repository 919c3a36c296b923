/*
 * Wraps the follow-us dialog layout as a view binding over a RelativeLayout root, a cancel
 * TextView and a RecyclerView. The inflate overloads create the layout and pass its root to bind.
 * bind looks up each child and fails on the first one that is absent. Fields are final and fixed
 * at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogFollowUsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.cancelLinearLayout. The view with that id must be a TextView, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogFollowUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelLabel = cancelLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_follow_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cancelLinearLayout;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws a
      // ClassCastException here, even after every child was found.
      return new DialogFollowUsBinding((RelativeLayout) rootView, cancelLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
