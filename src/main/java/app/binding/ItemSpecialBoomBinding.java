/*
 * Binds the item_special_boom layout's eighteen child views (buttons, plain and GIF image views,
 * containers, text views and a RecyclerView) to public final fields under a ConstraintLayout root.
 * inflate builds the tree detached, adds it to the parent only when asked, then calls bind. bind
 * looks up every id in field order and stops at the first absent one, throwing
 * NullPointerException that names it. Otherwise it passes all eighteen views to the private
 * constructor in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.droidsonroids.gif.GifImageView;

public final class ItemSpecialBoomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnClose;

  public final Button btnGot;

  public final ImageView icon;

  /**
   * The view under img_special must be a GifImageView or a subclass. The generic result of
   * findChildViewById is cast on assignment in bind and fails with ClassCastException otherwise.
   */
  public final GifImageView imgSpecial;

  /**
   * Four ImageView fields share one type, so only the argument order in bind and in the
   * constructor keeps img_vip, img_vip_r, img_vip_rank and img_vip_rank_r on the right fields. A
   * swap would still compile but bind the wrong views.
   */
  public final ImageView imgVip;

  public final ImageView imgVipR;

  public final ImageView imgVipRank;

  public final ImageView imgVipRankR;

  public final LinearLayout layoutRanking;

  public final FrameLayout layoutSpecial;

  public final FrameLayout layoutUser;

  public final RoundedImageView logoRank;

  /**
   * This and the next three text fields read ids prefixed mTv (mTvCouponRnk, mTvMessage,
   * mTvNameRank, mTvTime), so renaming a field does not change the id it is bound from.
   */
  public final TextView tvCouponRnk;

  public final TextView tvMessage;

  public final TextView tvNameRank;

  public final TextView tvTime;

  public final RecyclerView recycler;

  public final TextView tvNickName;

  /**
   * Arguments are assigned one to one. With this many parameters of the same type, their order
   * must match the constructor call at the end of bind exactly.
   */
  private ItemSpecialBoomBinding(ConstraintLayout rootView, Button btnClose, Button btnGot,
      ImageView icon, GifImageView imgSpecial, ImageView imgVip, ImageView imgVipR,
      ImageView imgVipRank, ImageView imgVipRankR, LinearLayout layoutRanking,
      FrameLayout layoutSpecial, FrameLayout layoutUser, RoundedImageView logoRank,
      TextView tvCouponRnk, TextView tvMessage, TextView tvNameRank, TextView tvTime,
      RecyclerView recycler, TextView tvNickName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGot = btnGot;
    this.icon = icon;
    this.imgSpecial = imgSpecial;
    this.imgVip = imgVip;
    this.imgVipR = imgVipR;
    this.imgVipRank = imgVipRank;
    this.imgVipRankR = imgVipRankR;
    this.layoutRanking = layoutRanking;
    this.layoutSpecial = layoutSpecial;
    this.layoutUser = layoutUser;
    this.logoRank = logoRank;
    this.tvCouponRnk = tvCouponRnk;
    this.tvMessage = tvMessage;
    this.tvNameRank = tvNameRank;
    this.tvTime = tvTime;
    this.recycler = recycler;
    this.tvNickName = tvNickName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSpecialBoomBinding bind(View rootView) {
    // The first missing view leaves the block; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_got;
      Button btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_special;
      GifImageView imgSpecial = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecial == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_r;
      ImageView imgVipR = ViewBindings.findChildViewById(rootView, id);
      if (imgVipR == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_r;
      ImageView imgVipRankR = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankR == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      LinearLayout layoutRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking == null) {
        break missingId;
      }

      id = R.id.layout_special;
      FrameLayout layoutSpecial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.layout_user;
      FrameLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.logo_rank;
      RoundedImageView logoRank = ViewBindings.findChildViewById(rootView, id);
      if (logoRank == null) {
        break missingId;
      }

      id = R.id.mTvCouponRnk;
      TextView tvCouponRnk = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRnk == null) {
        break missingId;
      }

      id = R.id.mTvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.mTvNameRank;
      TextView tvNameRank = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRank == null) {
        break missingId;
      }

      id = R.id.mTvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // recycler and tvNickName are the last two checks. A layout missing only tvNickName still
      // runs all seventeen earlier lookups before bind throws.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reaching this return means every lookup succeeded; the cast assumes the root is a
      // ConstraintLayout.
      return new ItemSpecialBoomBinding((ConstraintLayout) rootView, btnClose, btnGot, icon,
          imgSpecial, imgVip, imgVipR, imgVipRank, imgVipRankR, layoutRanking, layoutSpecial,
          layoutUser, logoRank, tvCouponRnk, tvMessage, tvNameRank, tvTime, recycler, tvNickName);
    }
    // Reached only through break, so id still holds the last id assigned, which is the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSpecialBoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialBoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // As in the other files, parent only supplies layout params to the inflater here.
    // attachToParent true calls addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_special_boom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
