/*
 * Binds the item_dialog_coupon_free layout, whose root is a LinearLayout holding an icon, VIP
 * images, name and index labels, and an inner linear container. It offers only the three-argument
 * inflate, so a caller must state the parent and whether to attach, as list rows typically do.
 * bind looks up the seven children by id and returns a complete binding, or throws naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemDialogCouponFreeBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the row. linearMain is a different, nested container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView idxUser;

  /**
   * Filled from the view with id img_vip. The next field comes from img_vip_rank.
   */
  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberIndex;

  /**
   * The argument order matters for the two ImageView pairs and three TextViews. Swapping
   * same-typed parameters here without changing bind would compile but mix up the fields.
   */
  public ItemDialogCouponFreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView idxUser, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull LinearLayout linearMain, @NonNull TextView name, @NonNull TextView numberIndex) {
    this.rootView = rootView;
    this.icon = icon;
    this.idxUser = idxUser;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.linearMain = linearMain;
    this.name = name;
    this.numberIndex = numberIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCouponFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to create the root's LayoutParams. The row is added to
    // it below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_dialog_coupon_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCouponFreeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out to the throw below, with id naming that view. The order is fixed,
    // so icon is reported before any later missing view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.idxUser;
      TextView idxUser = ViewBindings.findChildViewById(rootView, id);
      if (idxUser == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numberIndex;
      TextView numberIndex = ViewBindings.findChildViewById(rootView, id);
      if (numberIndex == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout. Otherwise a
      // ClassCastException is thrown here instead of a missing-view error.
      return new ItemDialogCouponFreeBinding((LinearLayout) rootView, icon, idxUser, imgVip,
          imgVipRank, linearMain, name, numberIndex);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
