package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of an empty-state layout; the root field is the passed root view itself, so root
 * and rootView always refer to the same LinearLayout.
 */
public final class EmptyStateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout root;

  public final TextView tvEmpty;

  public EmptyStateBinding(LinearLayout rootView, LinearLayout root, TextView tvEmpty) {
    this.rootView = rootView;
    this.root = root;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view is not a LinearLayout, before tv_empty is
      // ever checked.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, root, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
