/*
 * Holds typed references to the views of a layout whose root is a FrameLayout. bind() looks up
 * five children by id under a given root and hands them to the private constructor. If any id is
 * not found, it throws a NullPointerException naming the first one. No inflate method is offered,
 * so callers must inflate or obtain the root themselves and pass it to bind().
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class CouponGiftTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgGiftTime;

  @NonNull
  public final ImageView ivCoupon;

  /**
   * Refers to the same view object that getRoot() returns, since bind() fills both from the root
   * passed in.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final ProgressBar progressBarGift;

  @NonNull
  public final TextView tvCouponGiftTime;

  private CouponGiftTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgGiftTime,
      @NonNull ImageView ivCoupon, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout llGift, @NonNull ProgressBar progressBarGift,
      @NonNull TextView tvCouponGiftTime) {
    this.rootView = rootView;
    this.imgGiftTime = imgGiftTime;
    this.ivCoupon = ivCoupon;
    this.frameLayout = frameLayout;
    this.llGift = llGift;
    this.progressBarGift = progressBarGift;
    this.tvCouponGiftTime = tvCouponGiftTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order inside the labelled block, and each miss breaks out past the
   * return. For example, if tvCouponGiftTime is absent after the four earlier lookups succeed, id
   * still holds that id when the exception is built.
   */
  @NonNull
  public static CouponGiftTimeBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgGiftTime;
      ImageView imgGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftTime == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      // The child search does not match the root view itself, so the root is taken by cast
      // instead. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.progressBarGift;
      ProgressBar progressBarGift = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGift == null) {
        break missingId;
      }

      id = R.id.tvCouponGiftTime;
      TextView tvCouponGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponGiftTime == null) {
        break missingId;
      }

      return new CouponGiftTimeBinding((FrameLayout) rootView, imgGiftTime, ivCoupon, frameLayout,
          llGift, progressBarGift, tvCouponGiftTime);
    }
    // The numeric id is turned into its resource name so that the message points at the layout
    // entry rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
