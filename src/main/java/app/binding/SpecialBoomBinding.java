/*
 * Gives typed access to the views of the item_special_boom layout, whose root is a
 * ConstraintLayout: buttons, image views (including a GifImageView and a RoundedImageView), text
 * views, containers and a RecyclerView. inflate builds the tree from the layout and passes it to
 * bind. bind looks up each required child by id, stops with a NullPointerException that names the
 * first child it cannot find, and otherwise constructs the holder. This layout has no nested
 * binding, so every field comes from a direct lookup under the root.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fields are final and set once, so an instance stays tied to the one view tree it was bound
 * to.
 */
public final class SpecialBoomBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Button btnClose;

   @NonNull
   public final Button btnGot;

   @NonNull
   public final ImageView icon;

   /**
    * The declared GifImageView type means the view with id img_special must be that class or a
    * subclass; a plain ImageView with this id makes bind throw ClassCastException.
    */
   @NonNull
   public final GifImageView imgSpecial;

   @NonNull
   public final ImageView imgVip;

   @NonNull
   public final ImageView imgVipR;

   @NonNull
   public final ImageView imgVipRank;

   @NonNull
   public final ImageView imgVipRankR;

   @NonNull
   public final LinearLayout layoutRanking;

   @NonNull
   public final FrameLayout layoutSpecial;

   @NonNull
   public final FrameLayout layoutUser;

   /**
    * Same rule as imgSpecial: the view with id logo_rank must be a RoundedImageView for bind to
    * succeed.
    */
   @NonNull
   public final RoundedImageView logoRank;

   @NonNull
   public final TextView mTvCouponRnk;

   @NonNull
   public final TextView mTvMessage;

   @NonNull
   public final TextView mTvNameRank;

   @NonNull
   public final TextView mTvTime;

   @NonNull
   public final RecyclerView recycler;

   @NonNull
   public final TextView tvNickName;

   /**
    * Stores without checks. The four ImageView parameters from imgVip to imgVipRankR sit next to
    * each other, so a swapped pair would compile and bind the wrong images; the order used in bind
    * has to match.
    */
   public SpecialBoomBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button btnClose,
       @NonNull final Button btnGot, @NonNull final ImageView icon,
       @NonNull final GifImageView imgSpecial, @NonNull final ImageView imgVip,
       @NonNull final ImageView imgVipR, @NonNull final ImageView imgVipRank,
       @NonNull final ImageView imgVipRankR, @NonNull final LinearLayout layoutRanking,
       @NonNull final FrameLayout layoutSpecial, @NonNull final FrameLayout layoutUser,
       @NonNull final RoundedImageView logoRank, @NonNull final TextView mTvCouponRnk,
       @NonNull final TextView mTvMessage, @NonNull final TextView mTvNameRank,
       @NonNull final TextView mTvTime, @NonNull final RecyclerView recycler,
       @NonNull final TextView tvNickName) {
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
     this.mTvCouponRnk = mTvCouponRnk;
     this.mTvMessage = mTvMessage;
     this.mTvNameRank = mTvNameRank;
     this.mTvTime = mTvTime;
     this.recycler = recycler;
     this.tvNickName = tvNickName;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * With no parent, the root's layout attributes from the XML are not turned into layout params,
    * so whatever later adds this view has to supply them.
    */
   @NonNull
   public static SpecialBoomBinding inflate(@NonNull final LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SpecialBoomBinding inflate(@NonNull final LayoutInflater inflater,
       @Nullable final ViewGroup parent, final boolean attachToParent) {
     // Passes false so the inflater never attaches the view; attaching happens below, which lets
     // the method keep the item root rather than the parent the inflater would return.
     final View root = inflater.inflate(R.layout.item_special_boom, parent, false);
     if (attachToParent) {
       // A true attach flag with a null parent throws NullPointerException here.
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Lookups run in the same order as the fields. A view with a matching id but the wrong class
    * fails with ClassCastException when it is assigned to its typed local.
    */
   @NonNull
   public static SpecialBoomBinding bind(@NonNull final View rootView) {
     // Stops at the first missing view and reports its resource name.
     int id;
     // A break leaves id set to the id that failed. For example, if btn_got is absent, btn_close
     // is found, id becomes R.id.btn_got, the block is left, and none of the later ids are tried.
     missingId: {
       id = R.id.btn_close;
       final Button btnClose = ViewBindings.findChildViewById(rootView, id);
       if (btnClose == null) {
         break missingId;
       }
       id = R.id.btn_got;
       final Button btnGot = ViewBindings.findChildViewById(rootView, id);
       if (btnGot == null) {
         break missingId;
       }
       id = R.id.icon;
       final ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }
       id = R.id.img_special;
       final GifImageView imgSpecial = ViewBindings.findChildViewById(rootView, id);
       if (imgSpecial == null) {
         break missingId;
       }
       id = R.id.img_vip;
       final ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
       if (imgVip == null) {
         break missingId;
       }
       id = R.id.img_vip_r;
       final ImageView imgVipR = ViewBindings.findChildViewById(rootView, id);
       if (imgVipR == null) {
         break missingId;
       }
       id = R.id.img_vip_rank;
       final ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
       if (imgVipRank == null) {
         break missingId;
       }
       id = R.id.img_vip_rank_r;
       final ImageView imgVipRankR = ViewBindings.findChildViewById(rootView, id);
       if (imgVipRankR == null) {
         break missingId;
       }
       id = R.id.layout_ranking;
       final LinearLayout layoutRanking = ViewBindings.findChildViewById(rootView, id);
       if (layoutRanking == null) {
         break missingId;
       }
       id = R.id.layout_special;
       final FrameLayout layoutSpecial = ViewBindings.findChildViewById(rootView, id);
       if (layoutSpecial == null) {
         break missingId;
       }
       id = R.id.layout_user;
       final FrameLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
       if (layoutUser == null) {
         break missingId;
       }
       id = R.id.logo_rank;
       final RoundedImageView logoRank = ViewBindings.findChildViewById(rootView, id);
       if (logoRank == null) {
         break missingId;
       }
       id = R.id.mTvCouponRnk;
       final TextView mTvCouponRnk = ViewBindings.findChildViewById(rootView, id);
       if (mTvCouponRnk == null) {
         break missingId;
       }
       id = R.id.mTvMessage;
       final TextView mTvMessage = ViewBindings.findChildViewById(rootView, id);
       if (mTvMessage == null) {
         break missingId;
       }
       id = R.id.mTvNameRank;
       final TextView mTvNameRank = ViewBindings.findChildViewById(rootView, id);
       if (mTvNameRank == null) {
         break missingId;
       }
       id = R.id.mTvTime;
       final TextView mTvTime = ViewBindings.findChildViewById(rootView, id);
       if (mTvTime == null) {
         break missingId;
       }
       id = R.id.recycler;
       final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
       if (recycler == null) {
         break missingId;
       }
       id = R.id.tvNickName;
       final TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
       if (tvNickName == null) {
         break missingId;
       }
       // The root is cast only after all children are found; a root that is not a ConstraintLayout
       // throws ClassCastException at this point.
       return new SpecialBoomBinding((ConstraintLayout) rootView, btnClose, btnGot, icon, imgSpecial,
           imgVip, imgVipR, imgVipRank, imgVipRankR, layoutRanking, layoutSpecial, layoutUser,
           logoRank, mTvCouponRnk, mTvMessage, mTvNameRank, mTvTime, recycler, tvNickName);
     }
     // getResourceName turns the id of the first failed lookup into a readable name for the
     // message.
     final String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
