/*
 * Wraps the dialog_series_buy layout as a view binding holding seventeen child views plus its
 * ConstraintLayout root. inflate creates the view tree and passes the root to bind, which resolves
 * every id in a fixed sequence and stops at the first one absent. That id's resource name goes
 * into a NullPointerException, so a returned binding always has every field set. The constructor
 * is the only place fields are assigned, and bind is the only path shown that checks them.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogSeriesBuyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * btnClose is the only view bound as Button; the other entries are bound as LinearLayout,
   * ImageView, ProgressBar or TextView, and code using them gets only those types' methods.
   */
  public final Button btnClose;

  public final ImageView ivCheckedAutoBuy;

  public final LinearLayout linearLayout11;

  public final LinearLayout llBtnBuySeries;

  public final LinearLayout llBtnWatchingAds;

  public final LinearLayout llCheckedAutoBuy;

  public final LinearLayout llMyWallet;

  public final LinearLayout llPrice;

  /**
   * Must exist in the layout even if it is normally hidden, because the lookup does not depend on
   * visibility and a missing id aborts the whole bind.
   */
  public final ProgressBar pbLoading;

  public final TextView tvAfterTvBtnBuy;

  public final TextView tvBtnBuySeries;

  public final TextView tvBtnWatchingAds;

  public final TextView tvMyWallet;

  public final TextView tvPrice;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  public final TextView tvWatchAdsRemaining;

  /**
   * Takes seventeen views in the same order bind passes them; nine of them are TextView and five
   * LinearLayout, so an order mismatch here would not be caught by the compiler.
   */
  public DialogSeriesBuyBinding(ConstraintLayout rootView, Button btnClose,
      ImageView ivCheckedAutoBuy, LinearLayout linearLayout11, LinearLayout llBtnBuySeries,
      LinearLayout llBtnWatchingAds, LinearLayout llCheckedAutoBuy, LinearLayout llMyWallet,
      LinearLayout llPrice, ProgressBar pbLoading, TextView tvAfterTvBtnBuy,
      TextView tvBtnBuySeries, TextView tvBtnWatchingAds, TextView tvMyWallet, TextView tvPrice,
      TextView tvSubTitle, TextView tvTitle, TextView tvWatchAdsRemaining) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivCheckedAutoBuy = ivCheckedAutoBuy;
    this.linearLayout11 = linearLayout11;
    this.llBtnBuySeries = llBtnBuySeries;
    this.llBtnWatchingAds = llBtnWatchingAds;
    this.llCheckedAutoBuy = llCheckedAutoBuy;
    this.llMyWallet = llMyWallet;
    this.llPrice = llPrice;
    this.pbLoading = pbLoading;
    this.tvAfterTvBtnBuy = tvAfterTvBtnBuy;
    this.tvBtnBuySeries = tvBtnBuySeries;
    this.tvBtnWatchingAds = tvBtnWatchingAds;
    this.tvMyWallet = tvMyWallet;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWatchAdsRemaining = tvWatchAdsRemaining;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout parameters for the root,
   * and the root is never attached.
   */
  public static DialogSeriesBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and then adds the root by hand; this keeps root as
   * the inflated layout itself, which bind needs.
   */
  public static DialogSeriesBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_series_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in declaration order, btnClose first and tvWatchAdsRemaining last. If tvMyWallet
   * and tvTitle were both missing, tvMyWallet is checked first, reported, and tvTitle is never
   * looked up.
   */
  public static DialogSeriesBuyBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivCheckedAutoBuy;
      ImageView ivCheckedAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedAutoBuy == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.llBtnBuySeries;
      LinearLayout llBtnBuySeries = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBuySeries == null) {
        break missingId;
      }

      id = R.id.llBtnWatchingAds;
      LinearLayout llBtnWatchingAds = ViewBindings.findChildViewById(rootView, id);
      if (llBtnWatchingAds == null) {
        break missingId;
      }

      id = R.id.llCheckedAutoBuy;
      LinearLayout llCheckedAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (llCheckedAutoBuy == null) {
        break missingId;
      }

      id = R.id.llMyWallet;
      LinearLayout llMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (llMyWallet == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // The lookup result is cast to ProgressBar at assignment, so a view with this id of another
      // type throws ClassCastException rather than being reported as missing.
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvAfterTvBtnBuy;
      TextView tvAfterTvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterTvBtnBuy == null) {
        break missingId;
      }

      id = R.id.tvBtnBuySeries;
      TextView tvBtnBuySeries = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuySeries == null) {
        break missingId;
      }

      id = R.id.tvBtnWatchingAds;
      TextView tvBtnWatchingAds = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnWatchingAds == null) {
        break missingId;
      }

      id = R.id.tvMyWallet;
      TextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seventeen were found.
      id = R.id.tvWatchAdsRemaining;
      TextView tvWatchAdsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAdsRemaining == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a root
      // of another type fails with ClassCastException rather than the missing-view message.
      return new DialogSeriesBuyBinding((ConstraintLayout) rootView, btnClose, ivCheckedAutoBuy,
          linearLayout11, llBtnBuySeries, llBtnWatchingAds, llCheckedAutoBuy, llMyWallet, llPrice,
          pbLoading, tvAfterTvBtnBuy, tvBtnBuySeries, tvBtnWatchingAds, tvMyWallet, tvPrice,
          tvSubTitle, tvTitle, tvWatchAdsRemaining);
    }
    // The message carries the full resource name, for example "com.telteto.vgame:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
