/*
 * Gives typed access to the thirteen views of the activity_buy_item_time layout under a
 * LinearLayout root. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or pass an existing root to bind directly. bind looks up every view in a fixed
 * order and either builds the holder with all of them or throws naming the first one missing, so a
 * returned instance never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuyItemTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete LinearLayout
   * type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView mTvCoupon;

  @NonNull
  public final TextView mTvCoupons;

  @NonNull
  public final TextView mTvIDX;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final TextView mTvTimes;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNullinapp;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private BuyItemTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imageCoin, @NonNull ImageView imgCoupon, @NonNull LinearLayout layoutTitle,
      @NonNull TextView mTvCoupon, @NonNull TextView mTvCoupons, @NonNull TextView mTvIDX,
      @NonNull TextView mTvTime, @NonNull TextView mTvTimes, @NonNull TextView mTvTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNullinapp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageCoin = imageCoin;
    this.imgCoupon = imgCoupon;
    this.layoutTitle = layoutTitle;
    this.mTvCoupon = mTvCoupon;
    this.mTvCoupons = mTvCoupons;
    this.mTvIDX = mTvIDX;
    this.mTvTime = mTvTime;
    this.mTvTimes = mTvTimes;
    this.mTvTitle = mTvTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvNullinapp = tvNullinapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BuyItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is still passed so the inflater can build layout
    // params for the root, and attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.activity_buy_item_time, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyItemTimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception code, with id still holding the id that failed.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageCoin;
      ImageView imageCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCoin == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      // The field is named layoutTitle while its id is layout_title; the id, not the field name,
      // decides which view is found.
      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mTvCoupon;
      TextView mTvCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvCoupon == null) {
        break missingId;
      }

      id = R.id.mTvCoupons;
      TextView mTvCoupons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvCoupons == null) {
        break missingId;
      }

      id = R.id.mTvIDX;
      TextView mTvIDX = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvIDX == null) {
        break missingId;
      }

      id = R.id.mTvTime;
      TextView mTvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvTime == null) {
        break missingId;
      }

      id = R.id.mTvTimes;
      TextView mTvTimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvTimes == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNullinapp;
      TextView tvNullinapp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNullinapp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BuyItemTimeBinding((LinearLayout) rootView, btnBack, imageCoin, imgCoupon,
          layoutTitle, mTvCoupon, mTvCoupons, mTvIDX, mTvTime, mTvTimes, mTvTitle, progressBar,
          recyclerView, tvNullinapp);
    }
    // Example: if btnBack and imageCoin are found but imgCoupon is not, the block is left with id
    // equal to R.id.imgCoupon, and the message ends with that id's full resource name from
    // getResourceName; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
