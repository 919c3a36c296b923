/*
 * Binds the views of the popup_redpacket layout, whose root is a ConstraintLayout. Seven children
 * are found by id in a fixed order, and the first one missing ends the search and is reported by
 * resource name in a NullPointerException. The one-argument inflate defers to the three-argument
 * form with no parent. That form inflates, optionally attaches, and hands the root to bind, so
 * every path to an instance runs the same checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class RedPacketPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final FrameLayout popup;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNoAnimation;

  public RedPacketPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull LinearLayout layoutUser,
      @NonNull FrameLayout popup, @NonNull TextView tvMessage, @NonNull TextView tvNoAnimation) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.layoutUser = layoutUser;
    this.popup = popup;
    this.tvMessage = tvMessage;
    this.tvNoAnimation = tvNoAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching so a break carries the failing id out of the block; the
    // order decides which missing view is reported, e.g. if both img_vip and popup are absent,
    // img_vip is named.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.popup;
      FrameLayout popup = ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNoAnimation;
      TextView tvNoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnimation == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RedPacketPopupBinding((ConstraintLayout) rootView, imgIcon, imgVip, imgVipRank,
          layoutUser, popup, tvMessage, tvNoAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RedPacketPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the inflated layout
    // itself, which bind needs for its cast of the root.
    View root = inflater.inflate(R.layout.popup_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
