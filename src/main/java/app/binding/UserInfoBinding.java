/*
 * Wraps an already inflated view tree whose RelativeLayout root holds nine children found by id.
 * There are no inflate methods, so the root must be created elsewhere and passed to bind. bind
 * checks each child in order and throws naming the first missing id. The root is also exposed as
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icRank;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * Not found by id: bind assigns the cast root, so this is the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView mTvMoney;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameGuardian;

  @NonNull
  public final TextView number;

  /**
   * Stores references as given; it neither looks up nor null-checks views, leaving that to bind.
   */
  public UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icRank,
      @NonNull ImageView icon, @NonNull ImageView imageView12, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipRank, @NonNull RelativeLayout container, @NonNull TextView mTvMoney,
      @NonNull TextView name, @NonNull TextView nameGuardian, @NonNull TextView number) {
    this.rootView = rootView;
    this.icRank = icRank;
    this.icon = icon;
    this.imageView12 = imageView12;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.container = container;
    this.mTvMoney = mTvMoney;
    this.name = name;
    this.nameGuardian = nameGuardian;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here; the caller is responsible for inflating and, if needed, attaching the
   * root before calling it.
   */
  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // A null result breaks out with id holding the failed view's id. For example, if img_vip is
    // present but img_vip_rank is not, the message names img_vip_rank.
    missingId: {
      id = R.id.icRank;
      ImageView icRank = ViewBindings.findChildViewById(rootView, id);
      if (icRank == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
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

      // A cast and not a lookup; a root of another type throws ClassCastException here, before the
      // four ids that follow are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.mTvMoney;
      TextView mTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (mTvMoney == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameGuardian;
      TextView nameGuardian = ViewBindings.findChildViewById(rootView, id);
      if (nameGuardian == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast here yields the same object
      // stored as container.
      return new UserInfoBinding((RelativeLayout) rootView, icRank, icon, imageView12, imgVip,
          imgVipRank, container, mTvMoney, name, nameGuardian, number);
    }
    // Runs only after a break; getResourceName gives the readable name of the id that failed, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
