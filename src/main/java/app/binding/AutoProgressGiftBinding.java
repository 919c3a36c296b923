/*
 * Gives typed, non-null handles to the views of a layout whose root is a FrameLayout. The static
 * bind method looks up each child by resource id under the given root, stopping at the first one
 * that is absent and throwing with that id's resource name. Once all are found it passes them to
 * the constructor, which only stores them in public final fields. The root is cast rather than
 * looked up, so it fills both rootView and frameRoot.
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

public final class AutoProgressGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameAutoProgress;

  @NonNull
  public final ImageView imgAutoProgress;

  @NonNull
  public final ImageView imgGiftTime;

  @NonNull
  public final ImageView ivCoupon;

  // The root view itself, kept as a second reference.
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final ProgressBar progressBarGift;

  @NonNull
  public final TextView tvCouponGiftTime;

  @NonNull
  public final FrameLayout layoutGift;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final TextView tvGiftMoney;

  public AutoProgressGiftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameAutoProgress,
      @NonNull ImageView imgAutoProgress, @NonNull ImageView imgGiftTime,
      @NonNull ImageView ivCoupon, @NonNull FrameLayout frameRoot, @NonNull LinearLayout llGift,
      @NonNull ProgressBar progressBarGift, @NonNull TextView tvCouponGiftTime,
      @NonNull FrameLayout layoutGift, @NonNull ImageView imgGift, @NonNull TextView tvGiftMoney) {
    this.rootView = rootView;
    this.frameAutoProgress = frameAutoProgress;
    this.imgAutoProgress = imgAutoProgress;
    this.imgGiftTime = imgGiftTime;
    this.ivCoupon = ivCoupon;
    this.frameRoot = frameRoot;
    this.llGift = llGift;
    this.progressBarGift = progressBarGift;
    this.tvCouponGiftTime = tvCouponGiftTime;
    this.layoutGift = layoutGift;
    this.imgGift = imgGift;
    this.tvGiftMoney = tvGiftMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoProgressGiftBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; only a run
    // where every view is found reaches the return.
    missingId: {
      id = R.id.frameAutoProgress;
      FrameLayout frameAutoProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameAutoProgress == null) {
        break missingId;
      }

      // The layout id and the field name are spelled differently here, so a search for one will
      // not find the other.
      id = R.id.imgAutoProgess;
      ImageView imgAutoProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoProgress == null) {
        break missingId;
      }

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

      // Cast without a check: a root that is not a FrameLayout throws ClassCastException here,
      // after four lookups have already passed, instead of the missing-view error.
      FrameLayout frameRoot = (FrameLayout) rootView;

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

      id = R.id.layoutGift;
      FrameLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.tvGiftMoney;
      TextView tvGiftMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMoney == null) {
        break missingId;
      }

      // frameRoot is passed twice, as the root that getRoot returns and as the frameRoot field, so
      // both fields refer to the same view.
      return new AutoProgressGiftBinding(frameRoot, frameAutoProgress, imgAutoProgress,
          imgGiftTime, ivCoupon, frameRoot, llGift, progressBarGift, tvCouponGiftTime, layoutGift, imgGift,
          tvGiftMoney);
    }
    // Reached only by a break, with id left at the lookup that failed; for example, if ll_gift is
    // absent the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
