/*
 * Wraps an already inflated user card view tree: a ConstraintLayout root, a nested
 * BannerAdsBinding, one inner ConstraintLayout, five image views, three LinearLayouts and three
 * text views. No inflate method exists, so callers inflate the layout themselves and pass its root
 * to bind. bind searches the children in sorted id order and builds the nested banner binding from
 * the bannerNative child. It either returns the full binding or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view. Its own child lookups happen in BannerAdsBinding.bind,
   * so that class, not this one, decides which views it needs.
   */
  @NonNull
  public final BannerAdsBinding bannerAd;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView vipRankImage;

  @NonNull
  public final ImageView miniHeartButton;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout dateButtonLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * The same object as rootView under a second name; reading or changing either one touches the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView userNameView;

  public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdsBinding bannerAd,
      @NonNull ConstraintLayout contentView, @NonNull ImageView iconView,
      @NonNull ImageView vipImage, @NonNull ImageView vipRankImage,
      @NonNull ImageView miniHeartButton, @NonNull ImageView messageButton,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout dateButtonLayout,
      @NonNull LinearLayout buttonLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView dateView, @NonNull TextView descriptionView,
      @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.contentView = contentView;
    this.iconView = iconView;
    this.vipImage = vipImage;
    this.vipRankImage = vipRankImage;
    this.miniHeartButton = miniHeartButton;
    this.messageButton = messageButton;
    this.nameLayout = nameLayout;
    this.dateButtonLayout = dateButtonLayout;
    this.buttonLayout = buttonLayout;
    this.rootContainer = rootContainer;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the card layout's ConstraintLayout root. bind only reads it, so the tree may
   * have been inflated anywhere.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bannerNative;
      View bannerNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives an existing view. If it
      // throws, this method never reaches the later lookups.
      BannerAdsBinding binding_bannerAd = BannerAdsBinding.bind(bannerNative);

      id = R.id.conView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView vipRankImage = ViewBindings.findChildViewById(rootView, id);
      if (vipRankImage == null) {
        break missingId;
      }

      id = R.id.ivBtnMiniHeart;
      ImageView miniHeartButton = ViewBindings.findChildViewById(rootView, id);
      if (miniHeartButton == null) {
        break missingId;
      }

      id = R.id.ivBtnMsg;
      ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.llBtnAndDateContainer;
      LinearLayout dateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateButtonLayout == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root of another type throws
      // ClassCastException here, after the first ten lookups have already passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // Reaching this line means all thirteen ids resolved. The arguments must stay in the
      // constructor's parameter order, because several share a type and a swap would still
      // compile.
      return new UserCardBinding((ConstraintLayout) rootView, binding_bannerAd, contentView,
          iconView, vipImage, vipRankImage, miniHeartButton, messageButton, nameLayout,
          dateButtonLayout, buttonLayout, rootContainer, dateView, descriptionView, userNameView);
    }
    // Example: if img_vip_rank and tvDate are both missing, the walk stops at img_vip_rank, so
    // only that name is reported. Nothing after it is searched, and the banner binding already
    // built is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
