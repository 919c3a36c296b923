/*
 * Binds the in-app popup layout: a back button, a coin image, a loading row, two progress bars, a
 * RecyclerView and several text views under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind checks the eleven children in one set order and stops at the first
 * that is absent. The constructor only stores those views. Callers then use the fields directly
 * and getRoot for the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class InappPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView mTvCoupon;

  @NonNull
  public final TextView mTvCoupons;

  /**
   * progressBar and progressBar2 share a type but are bound to separate ids, R.id.progressBar and
   * R.id.progressBar2, so each field refers to its own view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNullinapp;

  /**
   * Two ProgressBars and five TextViews are passed positionally, so their order must match bind's
   * call exactly or fields would hold the wrong views.
   */
  public InappPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imageCoin, @NonNull LinearLayout llLoading, @NonNull TextView mTvCoupon,
      @NonNull TextView mTvCoupons, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAlert, @NonNull TextView tvLoading, @NonNull TextView tvNullinapp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageCoin = imageCoin;
    this.llLoading = llLoading;
    this.mTvCoupon = mTvCoupon;
    this.mTvCoupons = mTvCoupons;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.tvAlert = tvAlert;
    this.tvLoading = tvLoading;
    this.tvNullinapp = tvNullinapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; when attachToParent is true it
    // is added by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_page_inapp_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Lookups stop at the first missing child; id then names it. For instance, if btnBack,
    // imageCoin and llLoading exist but mTvCoupon does not, the error names mTvCoupon and the
    // remaining lookups never run.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageCoin;
      ImageView imageCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageCoin == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.mTvCoupon;
      TextView mTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoupon == null) {
        break missingId;
      }

      id = R.id.mTvCoupons;
      TextView mTvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoupons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // recyclerView is looked up by id under the root, so a RecyclerView with that id must be
      // present in this layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvNullinapp;
      TextView tvNullinapp = ViewBindings.findChildViewById(rootView, id);
      if (tvNullinapp == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and the argument order must follow the
      // constructor's parameters.
      return new InappPopupBinding((ConstraintLayout) rootView, btnBack, imageCoin, llLoading,
          mTvCoupon, mTvCoupons, progressBar, progressBar2, recyclerView, tvAlert, tvLoading,
          tvNullinapp);
    }
    // Reached only through a break, with id set to the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
