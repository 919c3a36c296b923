/*
 * Gives typed access to every view of the item_item_fragment_home_ui_2 layout, whose root is a
 * FrameLayout, and to a nested NativeContentAdBinding for the adsContentSquare part. Callers
 * either call inflate, which builds the view tree from the layout and passes it to bind, or call
 * bind directly on a tree they already hold. bind resolves each required child by id in a fixed
 * order and runs the constructor only after every lookup has succeeded. A returned instance
 * therefore has every field set, and the public final fields are then read directly by the code
 * that fills in the item.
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

/**
 * Every field is final and is set once in the constructor, so an instance is tied to one view
 * tree; working with a different tree needs a fresh call to bind.
 */
public final class HomeUiItemBinding implements ViewBinding {
   /**
    * The same object that was handed to bind, cast to FrameLayout; getRoot returns it unchanged.
    */
   @NonNull
   public final FrameLayout rootView;

   /**
    * Holds a binding object rather than a view: it is built from the view with id
    * adsContentSquare, and that part's own children are reached through its fields, not through
    * this class.
    */
   @NonNull
   public final NativeContentAdBinding adsContentSquare;

   @NonNull
   public final FrameLayout fl;

   @NonNull
   public final FrameLayout flCallCost;

   @NonNull
   public final FrameLayout flShop;

   @NonNull
   public final FrameLayout flStatus;

   @NonNull
   public final ImageView flag;

   @NonNull
   public final FrameLayout frameCos;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final ImageView imgCouponDense;

   @NonNull
   public final ImageView imgCouponFree;

   @NonNull
   public final ImageView imgGameLive;

   @NonNull
   public final ImageView imgIconCos;

   @NonNull
   public final ImageView imgLockRoom;

   @NonNull
   public final ImageView imgLogoCos;

   @NonNull
   public final ImageView imgMdoll;

   @NonNull
   public final ImageView imgPk;

   @NonNull
   public final ImageView imgShop;

   @NonNull
   public final ImageView imgSpeakEn;

   @NonNull
   public final ImageView imgStatus;

   @NonNull
   public final ImageView imgVdoProfile;

   @NonNull
   public final ImageView imgViewCountPP;

   @NonNull
   public final ImageView imgVip;

   @NonNull
   public final ImageView imgVipRank;

   @NonNull
   public final FrameLayout layoutLockRoom;

   @NonNull
   public final FrameLayout layoutLogoCos;

   @NonNull
   public final LinearLayout layoutSign;

   @NonNull
   public final FrameLayout layoutVdoProfile;

   @NonNull
   public final LinearLayout linearMain;

   @NonNull
   public final TextView name;

   @NonNull
   public final ImageView ratingStar;

   @NonNull
   public final TextView sign;

   @NonNull
   public final TextView tvCallCost;

   @NonNull
   public final TextView tvStatus;

   @NonNull
   public final TextView tvWatchCount;

   /**
    * Only stores the references and checks nothing, so the non-null promise holds only for
    * instances made by bind. Many neighbouring parameters share a type, such as the long run of
    * ImageView parameters, so two swapped arguments would still compile and silently point a field
    * at the wrong view; the argument order in bind must match this list exactly.
    */
   public HomeUiItemBinding(@NonNull final FrameLayout rootView,
                             @NonNull final NativeContentAdBinding adsContentSquare,
                             @NonNull final FrameLayout fl, @NonNull final FrameLayout flCallCost,
                             @NonNull final FrameLayout flShop, @NonNull final FrameLayout flStatus,
                             @NonNull final ImageView flag, @NonNull final FrameLayout frameCos,
                             @NonNull final ImageView icon, @NonNull final ImageView imgCouponDense,
                             @NonNull final ImageView imgCouponFree,
                             @NonNull final ImageView imgGameLive,
                             @NonNull final ImageView imgIconCos,
                             @NonNull final ImageView imgLockRoom,
                             @NonNull final ImageView imgLogoCos,
                             @NonNull final ImageView imgMdoll, @NonNull final ImageView imgPk,
                             @NonNull final ImageView imgShop, @NonNull final ImageView imgSpeakEn,
                             @NonNull final ImageView imgStatus,
                             @NonNull final ImageView imgVdoProfile,
                             @NonNull final ImageView imgViewCountPP,
                             @NonNull final ImageView imgVip, @NonNull final ImageView imgVipRank,
                             @NonNull final FrameLayout layoutLockRoom,
                             @NonNull final FrameLayout layoutLogoCos,
                             @NonNull final LinearLayout layoutSign,
                             @NonNull final FrameLayout layoutVdoProfile,
                             @NonNull final LinearLayout linearMain, @NonNull final TextView name,
                             @NonNull final ImageView ratingStar, @NonNull final TextView sign,
                             @NonNull final TextView tvCallCost,
                             @NonNull final TextView tvStatus,
                             @NonNull final TextView tvWatchCount) {
     this.rootView = rootView;
     this.adsContentSquare = adsContentSquare;
     this.fl = fl;
     this.flCallCost = flCallCost;
     this.flShop = flShop;
     this.flStatus = flStatus;
     this.flag = flag;
     this.frameCos = frameCos;
     this.icon = icon;
     this.imgCouponDense = imgCouponDense;
     this.imgCouponFree = imgCouponFree;
     this.imgGameLive = imgGameLive;
     this.imgIconCos = imgIconCos;
     this.imgLockRoom = imgLockRoom;
     this.imgLogoCos = imgLogoCos;
     this.imgMdoll = imgMdoll;
     this.imgPk = imgPk;
     this.imgShop = imgShop;
     this.imgSpeakEn = imgSpeakEn;
     this.imgStatus = imgStatus;
     this.imgVdoProfile = imgVdoProfile;
     this.imgViewCountPP = imgViewCountPP;
     this.imgVip = imgVip;
     this.imgVipRank = imgVipRank;
     this.layoutLockRoom = layoutLockRoom;
     this.layoutLogoCos = layoutLogoCos;
     this.layoutSign = layoutSign;
     this.layoutVdoProfile = layoutVdoProfile;
     this.linearMain = linearMain;
     this.name = name;
     this.ratingStar = ratingStar;
     this.sign = sign;
     this.tvCallCost = tvCallCost;
     this.tvStatus = tvStatus;
     this.tvWatchCount = tvWatchCount;
   }

   /**
    * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root type
    * without a cast.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * There is no one-argument overload here, so callers always pass a parent and the attach flag.
    * parent may be null only when attachToParent is false; with true and a null parent, the
    * addView call throws NullPointerException.
    */
   @NonNull
   public static HomeUiItemBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
     // Always passes false so the inflater does not attach the view itself. Passing parent still
     // matters: when it is non-null, the root's layout attributes are turned into layout params of
     // the parent's type.
     final View root = inflater.inflate(R.layout.item_item_fragment_home_ui_2, parent, false);
     // Attaching by hand gives the same tree as letting the inflater attach, but the method keeps
     // the item root in hand instead of the parent, which the inflater would return when it
     // attaches.
     if (attachToParent) {
       parent.addView(root);
     }
     // If the layout lacks a required id, bind throws here, and by then the root may already have
     // been added to parent.
     return HomeUiItemBinding.bind(root);
   }

   /**
    * Accepts any View. Each result is assigned to a typed local, so a view that has the right id
    * but a different class fails with ClassCastException at its assignment rather than with the
    * missing-view error.
    */
   @NonNull
   public static HomeUiItemBinding bind(@NonNull final View rootView) {
     // Stops at the first missing view and reports its resource name.
     int id;
     // Every break jumps past the return to the error path below, with id still holding the id
     // that was just tried. For example, if both fl and flShop are absent, the fl lookup breaks
     // first, id equals R.id.fl, the message names fl, and flShop is never looked up.
     missingId: {
       id = R.id.adsContentSquare;
       // Looked up as a plain View because it is the root of a part that is wrapped by its own
       // binding class.
       final View adsContentSquare = ViewBindings.findChildViewById(rootView, id);
       if (adsContentSquare == null) {
         break missingId;
       }
       // The nested bind runs at once, before the lookups for fl and the later ids, so any
       // exception it throws surfaces ahead of any missing-view error from this layout.
       final NativeContentAdBinding adsContentSquareBinding = NativeContentAdBinding.bind(adsContentSquare);
       id = R.id.fl;
       final FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
       if (fl == null) {
         break missingId;
       }
       id = R.id.flCallCost;
       final FrameLayout flCallCost = ViewBindings.findChildViewById(rootView, id);
       if (flCallCost == null) {
         break missingId;
       }
       id = R.id.flShop;
       final FrameLayout flShop = ViewBindings.findChildViewById(rootView, id);
       if (flShop == null) {
         break missingId;
       }
       id = R.id.flStatus;
       final FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
       if (flStatus == null) {
         break missingId;
       }
       id = R.id.flag;
       final ImageView flag = ViewBindings.findChildViewById(rootView, id);
       if (flag == null) {
         break missingId;
       }
       id = R.id.frameCos;
       final FrameLayout frameCos = ViewBindings.findChildViewById(rootView, id);
       if (frameCos == null) {
         break missingId;
       }
       id = R.id.icon;
       final ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }
       // Some ids use snake_case while their fields are camelCase, so img_coupon_dense fills
       // imgCouponDense; to find a field's view in the layout, search for the id, not the field
       // name.
       id = R.id.img_coupon_dense;
       final ImageView imgCouponDense = ViewBindings.findChildViewById(rootView, id);
       if (imgCouponDense == null) {
         break missingId;
       }
       id = R.id.imgCouponFree;
       final ImageView imgCouponFree = ViewBindings.findChildViewById(rootView, id);
       if (imgCouponFree == null) {
         break missingId;
       }
       id = R.id.imgGameLive;
       final ImageView imgGameLive = ViewBindings.findChildViewById(rootView, id);
       if (imgGameLive == null) {
         break missingId;
       }
       id = R.id.imgIconCos;
       final ImageView imgIconCos = ViewBindings.findChildViewById(rootView, id);
       if (imgIconCos == null) {
         break missingId;
       }
       id = R.id.img_lock_room;
       final ImageView imgLockRoom = ViewBindings.findChildViewById(rootView, id);
       if (imgLockRoom == null) {
         break missingId;
       }
       id = R.id.imgLogoCos;
       final ImageView imgLogoCos = ViewBindings.findChildViewById(rootView, id);
       if (imgLogoCos == null) {
         break missingId;
       }
       id = R.id.img_mdoll;
       final ImageView imgMdoll = ViewBindings.findChildViewById(rootView, id);
       if (imgMdoll == null) {
         break missingId;
       }
       id = R.id.img_pk;
       final ImageView imgPk = ViewBindings.findChildViewById(rootView, id);
       if (imgPk == null) {
         break missingId;
       }
       id = R.id.imgShop;
       final ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
       if (imgShop == null) {
         break missingId;
       }
       id = R.id.img_speak_en;
       final ImageView imgSpeakEn = ViewBindings.findChildViewById(rootView, id);
       if (imgSpeakEn == null) {
         break missingId;
       }
       id = R.id.imgStatus;
       final ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
       if (imgStatus == null) {
         break missingId;
       }
       id = R.id.imgVdoProfile;
       final ImageView imgVdoProfile = ViewBindings.findChildViewById(rootView, id);
       if (imgVdoProfile == null) {
         break missingId;
       }
       id = R.id.imgViewCountPP;
       final ImageView imgViewCountPP = ViewBindings.findChildViewById(rootView, id);
       if (imgViewCountPP == null) {
         break missingId;
       }
       id = R.id.img_vip;
       final ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
       if (imgVip == null) {
         break missingId;
       }
       id = R.id.img_vip_rank;
       final ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
       if (imgVipRank == null) {
         break missingId;
       }
       id = R.id.layout_lock_room;
       final FrameLayout layoutLockRoom = ViewBindings.findChildViewById(rootView, id);
       if (layoutLockRoom == null) {
         break missingId;
       }
       id = R.id.layoutLogoCos;
       final FrameLayout layoutLogoCos = ViewBindings.findChildViewById(rootView, id);
       if (layoutLogoCos == null) {
         break missingId;
       }
       id = R.id.layout_sign;
       final LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
       if (layoutSign == null) {
         break missingId;
       }
       id = R.id.layoutVdoProfile;
       final FrameLayout layoutVdoProfile = ViewBindings.findChildViewById(rootView, id);
       if (layoutVdoProfile == null) {
         break missingId;
       }
       id = R.id.linearMain;
       final LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
       if (linearMain == null) {
         break missingId;
       }
       id = R.id.name;
       final TextView name = ViewBindings.findChildViewById(rootView, id);
       if (name == null) {
         break missingId;
       }
       id = R.id.rating_star;
       final ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
       if (ratingStar == null) {
         break missingId;
       }
       id = R.id.sign;
       final TextView sign = ViewBindings.findChildViewById(rootView, id);
       if (sign == null) {
         break missingId;
       }
       id = R.id.tvCallCost;
       final TextView tvCallCost = ViewBindings.findChildViewById(rootView, id);
       if (tvCallCost == null) {
         break missingId;
       }
       id = R.id.tvStatus;
       final TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
       if (tvStatus == null) {
         break missingId;
       }
       id = R.id.tvWatchCount;
       final TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
       if (tvWatchCount == null) {
         break missingId;
       }
       // The root is cast only after every child has been found, so a root that is not a
       // FrameLayout throws ClassCastException here even when all children are present.
       return new HomeUiItemBinding((FrameLayout) rootView, adsContentSquareBinding, fl,
           flCallCost, flShop, flStatus, flag, frameCos, icon, imgCouponDense, imgCouponFree,
           imgGameLive, imgIconCos, imgLockRoom, imgLogoCos, imgMdoll, imgPk, imgShop, imgSpeakEn,
           imgStatus, imgVdoProfile, imgViewCountPP, imgVip, imgVipRank, layoutLockRoom, layoutLogoCos,
           layoutSign, layoutVdoProfile, linearMain, name, ratingStar, sign, tvCallCost, tvStatus, tvWatchCount);
     }
     // Reached only by a break; getResourceName turns the failing id into its full resource name,
     // which is then put into the message.
     final String missingId = rootView.getResources().getResourceName(id);
     // Throwing instead of returning null means callers never receive a partly filled binding; the
     // exception type is NullPointerException even though the cause is a layout that lacks a
     // required view.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
