/*
 * Binds the dialog_send_gift_timeline layout, whose ConstraintLayout root holds fifteen required
 * views: eight text views, six image views including the increment and decrement controls, and one
 * card view. The inflate overloads produce the root and pass it to bind, and bind can also take a
 * root inflated elsewhere. bind resolves the ids one after another and creates the binding only
 * when every one is found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogSendGiftTimelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnTopup is typed as TextView, matching the view found by the id btn_topup, so callers get
   * only TextView methods through this field.
   */
  @NonNull
  public final TextView btnTopup;

  @NonNull
  public final TextView cancel;

  /**
   * The field is named cardView but is bound from the id cardView6; renaming the field does not
   * change which id bind looks up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imgDecrement;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgIncrement;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvAllCouponGift;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvNameSend;

  @NonNull
  public final TextView tvNumGift;

  @NonNull
  public final TextView tvTitleSendGift;

  /**
   * There are sixteen parameters, eight TextView and six ImageView among them, so callers must
   * follow this exact order. A same-typed argument in the wrong slot would still compile.
   */
  public DialogSendGiftTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTopup, @NonNull TextView cancel, @NonNull CardView cardView,
      @NonNull TextView commit, @NonNull ImageView imageView15, @NonNull ImageView imageView25,
      @NonNull ImageView imgDecrement, @NonNull ImageView imgGift, @NonNull ImageView imgIncrement,
      @NonNull ImageView ivCoupon, @NonNull TextView tvAllCouponGift, @NonNull TextView tvMyCoupon,
      @NonNull TextView tvNameSend, @NonNull TextView tvNumGift,
      @NonNull TextView tvTitleSendGift) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.cancel = cancel;
    this.cardView = cardView;
    this.commit = commit;
    this.imageView15 = imageView15;
    this.imageView25 = imageView25;
    this.imgDecrement = imgDecrement;
    this.imgGift = imgGift;
    this.imgIncrement = imgIncrement;
    this.ivCoupon = ivCoupon;
    this.tvAllCouponGift = tvAllCouponGift;
    this.tvMyCoupon = tvMyCoupon;
    this.tvNameSend = tvNameSend;
    this.tvNumGift = tvNumGift;
    this.tvTitleSendGift = tvTitleSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns an unattached root, and with no parent the layout_* attributes on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the new root instead of parent; attaching is then done
    // by addView.
    View root = inflater.inflate(R.layout.dialog_send_gift_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftTimelineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On failure, only the views up to the missing one are searched. For example, if ivCoupon is
    // absent, ten lookups run, the last one returns null, and the message names ivCoupon.
    missingId: {
      id = R.id.btn_topup;
      TextView btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imgDecrement;
      ImageView imgDecrement = ViewBindings.findChildViewById(rootView, id);
      if (imgDecrement == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgIncrement;
      ImageView imgIncrement = ViewBindings.findChildViewById(rootView, id);
      if (imgIncrement == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tvAllCouponGift;
      TextView tvAllCouponGift = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCouponGift == null) {
        break missingId;
      }

      id = R.id.tvMyCoupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tvNameSend;
      TextView tvNameSend = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSend == null) {
        break missingId;
      }

      id = R.id.tvNumGift;
      TextView tvNumGift = ViewBindings.findChildViewById(rootView, id);
      if (tvNumGift == null) {
        break missingId;
      }

      id = R.id.tvTitleSendGift;
      TextView tvTitleSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSendGift == null) {
        break missingId;
      }

      // Argument order mirrors the constructor exactly, and the cast requires a ConstraintLayout
      // root.
      return new DialogSendGiftTimelineBinding((ConstraintLayout) rootView, btnTopup, cancel,
          cardView, commit, imageView15, imageView25, imgDecrement, imgGift, imgIncrement, ivCoupon,
          tvAllCouponGift, tvMyCoupon, tvNameSend, tvNumGift, tvTitleSendGift);
    }
    // getResourceName turns the int id back into a name such as package:id/ivCoupon for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
