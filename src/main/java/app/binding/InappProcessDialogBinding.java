/*
 * Gives direct access to the views of a dialog layout rooted at a ConstraintLayout: a
 * LinearLayout, a ProgressBar and two TextViews. The one-argument inflate delegates to the
 * three-argument form. That form inflates dialog_inapp_process, optionally adds the root to the
 * parent and passes it to bind. bind looks the four children up in a fixed order and returns a
 * filled instance, or throws for the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InappProcessDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout llLoading;

  public final ProgressBar progressBar2;

  public final TextView tvAlert;

  public final TextView tvLoading;

  public InappProcessDialogBinding(ConstraintLayout rootView,
      LinearLayout llLoading, ProgressBar progressBar2, TextView tvAlert,
      TextView tvLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.progressBar2 = progressBar2;
    this.tvAlert = tvAlert;
    this.tvLoading = tvLoading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InappProcessDialogBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent, for callers that place the root themselves, e.g. as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  public static InappProcessDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned View the layout root, which bind
    // needs both for its child lookups and for its final cast.
    View root = inflater.inflate(R.layout.dialog_inapp_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InappProcessDialogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llLoading;
      // findChildViewById searches under the root's children, so these views may sit at any depth
      // but the root itself is never matched.
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed. A root of another type
      // therefore throws ClassCastException rather than the missing-view message.
      return new InappProcessDialogBinding((ConstraintLayout) rootView, llLoading, progressBar2,
          tvAlert, tvLoading);
    }
    // getResourceName turns the numeric id kept by the last lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
