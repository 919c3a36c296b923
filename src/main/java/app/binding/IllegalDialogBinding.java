/*
 * Maps the dialog_illegal view tree onto typed fields: a ConstraintLayout root with nine required
 * children, among them two LinearLayouts, a ProgressBar, a CardView and five text views. Both
 * inflate overloads end in bind. bind looks up each child under the given root in sorted id order
 * and builds the binding only once every lookup has succeeded; otherwise it throws with the name
 * of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class IllegalDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final CardView cardView;

  /**
   * This field and loadingLayout are both required children, so bind fails if either one is
   * missing from the layout.
   */
  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  public IllegalDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptView,
      @NonNull TextView cancelView, @NonNull CardView cardView,
      @NonNull LinearLayout confirmLayout, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView hintView, @NonNull TextView contentView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.acceptView = acceptView;
    this.cancelView = cancelView;
    this.cardView = cardView;
    this.confirmLayout = confirmLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.hintView = hintView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllegalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: a null parent and false mean no parent layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllegalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching with addView afterwards keeps parent's
    // layout params on the root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllegalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.accept;
      TextView acceptView = ViewBindings.findChildViewById(rootView, id);
      if (acceptView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Other layouts in this package also use tvTitle. R.id values are app-wide, but the search
      // is limited to the views under rootView, so the match comes from this dialog's own tree.
      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new IllegalDialogBinding((ConstraintLayout) rootView, acceptView, cancelView, cardView,
          confirmLayout, loadingLayout, progressBar, hintView, contentView, titleView);
    }
    // Example: if progressBar2 and tvContent are both absent, the walk stops at progressBar2, so
    // only that name is reported and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
