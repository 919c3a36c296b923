/*
 * Holds typed references to the in-app purchase page layout, whose root is a FrameLayout. inflate
 * builds R.layout.layout_page_inapp and hands the root to bind. bind looks up each required view,
 * and wraps the included header subtree in its own HeaderBannerBinding. A binding is returned only
 * when every view is found; otherwise no binding is made and an exception names the first missing
 * id. The page code then works through the final fields, for example the list, the loading row and
 * progress bars, and the coupon and id labels, and shows getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class InappPageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * A nested binding rather than a plain view, so the header's own children are reached through
   * this object instead of fields on this class.
   */
  @NonNull
  public final HeaderBannerBinding headerBanner;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView mTvCoupon;

  @NonNull
  public final TextView mTvCoupons;

  @NonNull
  public final TextView mTvID;

  @NonNull
  public final TextView mTvIDX;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNullinapp;

  /**
   * Assigns the arguments without checks. Only bind verifies that each one is present.
   */
  public InappPageBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull HeaderBannerBinding headerBanner, @NonNull ImageView imageBg,
      @NonNull ImageView imageCoin, @NonNull LinearLayout llLoading, @NonNull TextView mTvCoupon,
      @NonNull TextView mTvCoupons, @NonNull TextView mTvID, @NonNull TextView mTvIDX,
      @NonNull TextView mTvTitle, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView3, @NonNull TextView textView7, @NonNull TextView tvLoading,
      @NonNull TextView tvNullinapp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerBanner = headerBanner;
    this.imageBg = imageBg;
    this.imageCoin = imageCoin;
    this.llLoading = llLoading;
    this.mTvCoupon = mTvCoupon;
    this.mTvCoupons = mTvCoupons;
    this.mTvID = mTvID;
    this.mTvIDX = mTvIDX;
    this.mTvTitle = mTvTitle;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.tvLoading = tvLoading;
    this.tvNullinapp = tvNullinapp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InappPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here; attaching happens below via addView, so only the parent's
    // layout params are taken from this call.
    View root = inflater.inflate(R.layout.layout_page_inapp, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InappPageBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id set to the failed lookup, which skips the return and
    // reaches the exception below.
    missingId: {
      id = R.id.btnBack;
      // The lookup covers only descendants of rootView; a non-ViewGroup root makes this first
      // lookup fail and reports btnBack.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_banner;
      // Fetched as a plain View because only its presence is checked here. Its contents are handed
      // off on the next step.
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // The header subtree is passed to HeaderBannerBinding.bind, and the result becomes the
      // headerBanner field. This happens before the later lookups, so any error raised there comes
      // before checks for views listed after the header.
      HeaderBannerBinding binding_headerBanner = HeaderBannerBinding.bind(headerBanner);

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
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

      id = R.id.mTvID;
      TextView mTvID = ViewBindings.findChildViewById(rootView, id);
      if (mTvID == null) {
        break missingId;
      }

      id = R.id.mTvIDX;
      TextView mTvIDX = ViewBindings.findChildViewById(rootView, id);
      if (mTvIDX == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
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

      // The cast throws ClassCastException if the root is not a FrameLayout, even after every
      // child lookup has succeeded.
      return new InappPageBinding((FrameLayout) rootView, btnBack, binding_headerBanner, imageBg,
          imageCoin, llLoading, mTvCoupon, mTvCoupons, mTvID, mTvIDX, mTvTitle, progressBar,
          progressBar2, recyclerView, textView3, textView7, tvLoading, tvNullinapp);
    }
    // The id becomes its package:type/entry name. For example, a page lacking both recyclerView
    // and tvNullinapp reports id/recyclerView, since that check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
