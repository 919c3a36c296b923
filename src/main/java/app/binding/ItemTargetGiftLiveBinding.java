/*
 * Binds the item_target_gift_live layout: a FrameLayout root with a coupon image, a pic image, two
 * linear layouts, and money and tvName text views. The three-argument inflate inflates the layout
 * and calls bind, and bind can also wrap a root that is already inflated. bind finds six ids in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemTargetGiftLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final LinearLayout linearFramePic;

  @NonNull
  public final TextView money;

  /**
   * This field named parent is a child LinearLayout found by the id parent; it is unrelated to the
   * parent argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView tvName;

  public ItemTargetGiftLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCoupon,
      @NonNull LinearLayout linearFramePic, @NonNull TextView money, @NonNull LinearLayout parent,
      @NonNull ImageView pic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCoupon = imgCoupon;
    this.linearFramePic = linearFramePic;
    this.money = money;
    this.parent = parent;
    this.pic = pic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetGiftLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root instead of parent, so bind receives the view it
    // expects.
    View root = inflater.inflate(R.layout.item_target_gift_live, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetGiftLiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order img_coupon, linearFramePic, money, parent, pic, tvName. For
      // example, a layout lacking pic fails on the fifth lookup, and tvName is never searched.
      id = R.id.img_coupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.linearFramePic;
      LinearLayout linearFramePic = ViewBindings.findChildViewById(rootView, id);
      if (linearFramePic == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The two ImageView and the two LinearLayout arguments must stay in constructor order, which
      // the compiler cannot check. The root must be a FrameLayout.
      return new ItemTargetGiftLiveBinding((FrameLayout) rootView, imgCoupon, linearFramePic, money,
          parent, pic, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
