/*
 * Binds the dialog_confirm_coupon layout, a ConstraintLayout root containing a CardView, a confirm
 * section, a loading section with a ProgressBar, title texts and the commit, cancel and
 * btnOkDisMis TextViews. inflate builds the tree and forwards its root to bind. bind resolves
 * eleven children by ID in declaration order and returns an instance whose final fields expose
 * them. The first ID that cannot be resolved aborts construction with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmCouponDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnOkDisMis;

  @NonNull
  public final TextView cancel;

  /**
   * Bound from the ID cardView3; the field name and the resource name differ, so search the layout
   * for cardView3 when changing it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Bound from the ID progressBar2, not progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout titleHeadCoupon;

  public ConfirmCouponDialogBinding(@NonNull ConstraintLayout root,
      @NonNull TextView btnOkDisMis, @NonNull TextView cancel, @NonNull CardView cardView,
      @NonNull TextView commit, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView textView30, @NonNull TextView title, @NonNull TextView title2,
      @NonNull LinearLayout titleHeadCoupon) {
    this.root = root;
    this.btnOkDisMis = btnOkDisMis;
    this.cancel = cancel;
    this.cardView = cardView;
    this.commit = commit;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.textView30 = textView30;
    this.title = title;
    this.title2 = title2;
    this.titleHeadCoupon = titleHeadCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the dialog root itself for bind. Attaching is
    // done by addView instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCouponDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup first records its ID in id, so when a break leaves the block, id names exactly
    // the view that was not found and the later lookups are skipped.
    missingId: {
      id = R.id.btnOkDisMis;
      TextView btnOkDisMis = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDisMis == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The lookups follow the field order, so if both cardView3 and layout_loading were absent,
      // only cardView3 would be reported.
      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleHeadCoupon;
      LinearLayout titleHeadCoupon = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadCoupon == null) {
        break missingId;
      }

      // Casting rootView assumes the dialog root is a ConstraintLayout; otherwise
      // ClassCastException is thrown after all eleven lookups have succeeded.
      return new ConfirmCouponDialogBinding((ConstraintLayout) rootView, btnOkDisMis, cancel,
          cardView, commit, layoutConfirm, layoutLoading, progressBar, textView30, title, title2,
          titleHeadCoupon);
    }
    // The message carries the full resource name from getResourceName, in package:type/entry form,
    // rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
