/*
 * Wraps an already inflated view tree whose root is a LinearLayout, finding three required
 * children by id and keeping them, with the root, in final fields. Only bind is offered, so the
 * caller must inflate or include the layout and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * Set from the same argument as root, so both fields refer to one LinearLayout.
   */
  public final LinearLayout rootView;

  public final LinearLayout root;

  public final TextView tvEmpty;

  public final ImageView imgEmpty;

  public final TextView emptyText;

  public EmptyStateBinding(LinearLayout rootView, LinearLayout root, TextView tvEmpty,
      ImageView imgEmpty, TextView emptyText) {
    this.rootView = rootView;
    this.root = root;
    this.tvEmpty = tvEmpty;
    this.imgEmpty = imgEmpty;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, root, tvEmpty, imgEmpty, emptyText);
    }
    // Reached only by a break, with id still holding the lookup that returned null. Later lookups
    // are skipped, so only the earliest missing view is named, e.g. imgEmpty even when emptyText
    // is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
