/*
 * Collects typed references to the views of the item_list_end_call layout, a tree rooted in a
 * FrameLayout, into one object. inflate builds that tree and passes its root to bind. bind
 * searches the root's descendants for each required ID, wraps the adsContentSquare subtree in its
 * own NativeContentAdBinding3 and reuses the root itself as flagFrame. It then hands everything to
 * the constructor. If any searched ID is absent, no binding is produced and an exception naming
 * that ID is thrown instead.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.youth.banner.Banner;

/**
 * All fields are public and final, so a caller keeps one binding per inflated item and reads views
 * from it directly instead of calling findViewById each time.
 */
public final class EndCallItemBinding implements ViewBinding {
    /**
     * This is the root of the item tree and the value getRoot returns. It is the same object as
     * flagFrame.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * This field holds a nested binding built over the subtree found under adsContentSquare, not
     * the view itself. Views inside that subtree are reached through that binding.
     */
    @NonNull
    public final NativeContentAdBinding3 adsContentSquare;
    /**
     * A Banner view from the com.youth.banner library, located by ID like any plain view.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView cardMain;
    @NonNull
    public final ConstraintLayout conMain;
    @NonNull
    public final FrameLayout fl;
    @NonNull
    public final FrameLayout flCallCost;
    @NonNull
    public final FrameLayout flStatus;
    @NonNull
    public final ImageView flag;
    /**
     * Unlike the other fields, this one is never searched for. bind sets it to rootView, so both
     * fields refer to one object.
     */
    @NonNull
    public final FrameLayout flagFrame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView imgCouponDense;
    @NonNull
    public final ImageView imgLockRoom;
    @NonNull
    public final ImageView imgLockRoomTicket;
    @NonNull
    public final ImageView imgMdoll;
    @NonNull
    public final ImageView imgPk;
    @NonNull
    public final ImageView imgRerun;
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
    public final FrameLayout layoutRerun;
    @NonNull
    public final LinearLayout layoutSign;
    @NonNull
    public final FrameLayout layoutVdoProfile;
    @NonNull
    public final LinearLayout linearMainView;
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
     * Assigns each argument to its field with no checks. Any caller other than bind must supply
     * non-null views itself, because the annotations are not enforced at runtime.
     */
    public EndCallItemBinding(@NonNull FrameLayout rootView,
            @NonNull NativeContentAdBinding3 adsContentSquare, @NonNull Banner banner,
            @NonNull CardView cardMain, @NonNull ConstraintLayout conMain,
            @NonNull FrameLayout fl, @NonNull FrameLayout flCallCost, @NonNull FrameLayout flStatus,
            @NonNull ImageView flag, @NonNull FrameLayout flagFrame, @NonNull ImageView icon,
            @NonNull ImageView imgCouponDense, @NonNull ImageView imgLockRoom,
            @NonNull ImageView imgLockRoomTicket, @NonNull ImageView imgMdoll,
            @NonNull ImageView imgPk, @NonNull ImageView imgRerun,
            @NonNull ImageView imgSpeakEn, @NonNull ImageView imgStatus,
            @NonNull ImageView imgVdoProfile, @NonNull ImageView imgViewCountPP,
            @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
            @NonNull FrameLayout layoutLockRoom, @NonNull FrameLayout layoutRerun,
            @NonNull LinearLayout layoutSign, @NonNull FrameLayout layoutVdoProfile,
            @NonNull LinearLayout linearMainView, @NonNull TextView name,
            @NonNull ImageView ratingStar, @NonNull TextView sign, @NonNull TextView tvCallCost,
            @NonNull TextView tvStatus, @NonNull TextView tvWatchCount) {
        this.rootView = rootView;
        this.adsContentSquare = adsContentSquare;
        this.banner = banner;
        this.cardMain = cardMain;
        this.conMain = conMain;
        this.fl = fl;
        this.flCallCost = flCallCost;
        this.flStatus = flStatus;
        this.flag = flag;
        this.flagFrame = flagFrame;
        this.icon = icon;
        this.imgCouponDense = imgCouponDense;
        this.imgLockRoom = imgLockRoom;
        this.imgLockRoomTicket = imgLockRoomTicket;
        this.imgMdoll = imgMdoll;
        this.imgPk = imgPk;
        this.imgRerun = imgRerun;
        this.imgSpeakEn = imgSpeakEn;
        this.imgStatus = imgStatus;
        this.imgVdoProfile = imgVdoProfile;
        this.imgViewCountPP = imgViewCountPP;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.layoutLockRoom = layoutLockRoom;
        this.layoutRerun = layoutRerun;
        this.layoutSign = layoutSign;
        this.layoutVdoProfile = layoutVdoProfile;
        this.linearMainView = linearMainView;
        this.name = name;
        this.ratingStar = ratingStar;
        this.sign = sign;
        this.tvCallCost = tvCallCost;
        this.tvStatus = tvStatus;
        this.tvWatchCount = tvWatchCount;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    /**
     * Produces a fresh tree and a fresh binding on each call. Nothing is cached, so each item
     * needs its own call.
     */
    @NonNull
    public static EndCallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so inflation returns the new root itself. Parent, when
        // non-null, only supplies layout parameters for it.
        View root = inflater.inflate(R.layout.item_list_end_call, parent, false);
        // Attaching is done by hand here. With attachToParent true, a null parent would fail at
        // addView, so true needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds a tree that already exists without inflating anything, so it can be applied to a view
     * obtained elsewhere. That view must be a FrameLayout with every searched ID below it.
     */
    @NonNull
    public static EndCallItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so that after a break it holds the ID that could not be
        // found.
        int id;
        // Every failed lookup breaks out of this block to the throw below. Only a complete pass
        // reaches the return inside it.
        missingId: {
            id = R.id.adsContentSquare;
            // Looked up as a plain View, because what is kept is not this view but the binding
            // built from it a few lines on.
            View adsContentSquare = ViewBindings.findChildViewById(rootView, R.id.adsContentSquare);
            if (adsContentSquare == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, and id still holds adsContentSquare
            // while it runs. If the nested binding itself throws, that exception passes straight
            // out of this method.
            NativeContentAdBinding3 binding_adsContentSquare = NativeContentAdBinding3.bind(adsContentSquare);
            id = R.id.banner;
            // Lookups proceed in the order of the constructor's parameters, so the reported ID is
            // the first absent one in that order. For example, if both banner and tvStatus are
            // missing, the message names banner.
            Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
            if (banner == null) {
                break missingId;
            }
            id = R.id.cardMain;
            CardView cardMain = ViewBindings.findChildViewById(rootView, R.id.cardMain);
            if (cardMain == null) {
                break missingId;
            }
            id = R.id.conMain;
            ConstraintLayout conMain = ViewBindings.findChildViewById(rootView, R.id.conMain);
            if (conMain == null) {
                break missingId;
            }
            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, R.id.fl);
            if (fl == null) {
                break missingId;
            }
            id = R.id.flCallCost;
            FrameLayout flCallCost = ViewBindings.findChildViewById(rootView, R.id.flCallCost);
            if (flCallCost == null) {
                break missingId;
            }
            id = R.id.flStatus;
            FrameLayout flStatus = ViewBindings.findChildViewById(rootView, R.id.flStatus);
            if (flStatus == null) {
                break missingId;
            }
            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, R.id.flag);
            if (flag == null) {
                break missingId;
            }
            // flagFrame is the root, obtained by cast rather than by search, because
            // findChildViewById only looks at descendants of rootView. A root of another type
            // throws ClassCastException at this point, after the earlier lookups but before the
            // later ones.
            FrameLayout flagFrame = (FrameLayout) rootView;
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }
            // Resource IDs mix naming styles, such as img_coupon_dense here and imgRerun
            // elsewhere. Each lookup must use its exact R.id entry, not one derived from the field
            // name.
            id = R.id.img_coupon_dense;
            ImageView imgCouponDense = ViewBindings.findChildViewById(rootView, R.id.img_coupon_dense);
            if (imgCouponDense == null) {
                break missingId;
            }
            id = R.id.img_lock_room;
            ImageView imgLockRoom = ViewBindings.findChildViewById(rootView, R.id.img_lock_room);
            if (imgLockRoom == null) {
                break missingId;
            }
            id = R.id.img_lock_room_ticket;
            ImageView imgLockRoomTicket = ViewBindings.findChildViewById(rootView, R.id.img_lock_room_ticket);
            if (imgLockRoomTicket == null) {
                break missingId;
            }
            id = R.id.img_mdoll;
            ImageView imgMdoll = ViewBindings.findChildViewById(rootView, R.id.img_mdoll);
            if (imgMdoll == null) {
                break missingId;
            }
            id = R.id.img_pk;
            ImageView imgPk = ViewBindings.findChildViewById(rootView, R.id.img_pk);
            if (imgPk == null) {
                break missingId;
            }
            id = R.id.imgRerun;
            ImageView imgRerun = ViewBindings.findChildViewById(rootView, R.id.imgRerun);
            if (imgRerun == null) {
                break missingId;
            }
            id = R.id.img_speak_en;
            ImageView imgSpeakEn = ViewBindings.findChildViewById(rootView, R.id.img_speak_en);
            if (imgSpeakEn == null) {
                break missingId;
            }
            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, R.id.imgStatus);
            if (imgStatus == null) {
                break missingId;
            }
            id = R.id.imgVdoProfile;
            ImageView imgVdoProfile = ViewBindings.findChildViewById(rootView, R.id.imgVdoProfile);
            if (imgVdoProfile == null) {
                break missingId;
            }
            id = R.id.imgViewCountPP;
            ImageView imgViewCountPP = ViewBindings.findChildViewById(rootView, R.id.imgViewCountPP);
            if (imgViewCountPP == null) {
                break missingId;
            }
            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, R.id.img_vip);
            if (imgVip == null) {
                break missingId;
            }
            id = R.id.img_vip_rank;
            ImageView imgVipRank = ViewBindings.findChildViewById(rootView, R.id.img_vip_rank);
            if (imgVipRank == null) {
                break missingId;
            }
            id = R.id.layout_lock_room;
            FrameLayout layoutLockRoom = ViewBindings.findChildViewById(rootView, R.id.layout_lock_room);
            if (layoutLockRoom == null) {
                break missingId;
            }
            id = R.id.layoutRerun;
            FrameLayout layoutRerun = ViewBindings.findChildViewById(rootView, R.id.layoutRerun);
            if (layoutRerun == null) {
                break missingId;
            }
            id = R.id.layout_sign;
            LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, R.id.layout_sign);
            if (layoutSign == null) {
                break missingId;
            }
            id = R.id.layoutVdoProfile;
            FrameLayout layoutVdoProfile = ViewBindings.findChildViewById(rootView, R.id.layoutVdoProfile);
            if (layoutVdoProfile == null) {
                break missingId;
            }
            id = R.id.linearMainView;
            LinearLayout linearMainView = ViewBindings.findChildViewById(rootView, R.id.linearMainView);
            if (linearMainView == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
            if (name == null) {
                break missingId;
            }
            id = R.id.rating_star;
            ImageView ratingStar = ViewBindings.findChildViewById(rootView, R.id.rating_star);
            if (ratingStar == null) {
                break missingId;
            }
            id = R.id.sign;
            TextView sign = ViewBindings.findChildViewById(rootView, R.id.sign);
            if (sign == null) {
                break missingId;
            }
            id = R.id.tvCallCost;
            TextView tvCallCost = ViewBindings.findChildViewById(rootView, R.id.tvCallCost);
            if (tvCallCost == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvWatchCount;
            TextView tvWatchCount = ViewBindings.findChildViewById(rootView, R.id.tvWatchCount);
            if (tvWatchCount == null) {
                break missingId;
            }
            // The root is cast again for the rootView parameter. It is the same object that was
            // already cast for flagFrame, so this cast cannot fail once that one passed.
            return new EndCallItemBinding((FrameLayout) rootView, binding_adsContentSquare, banner,
                    cardMain, conMain, fl, flCallCost, flStatus, flag, flagFrame, icon, imgCouponDense,
                    imgLockRoom, imgLockRoomTicket, imgMdoll, imgPk, imgRerun, imgSpeakEn, imgStatus,
                    imgVdoProfile, imgViewCountPP, imgVip, imgVipRank, layoutLockRoom, layoutRerun,
                    layoutSign, layoutVdoProfile, linearMainView, name, ratingStar, sign, tvCallCost,
                    tvStatus, tvWatchCount);
        }
        // getResourceName maps the stored ID back to its package:type/entry name, so the message
        // points at the layout entry that lacks a view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a layout and binding that disagree fail at bind time, before any
        // field could be read as null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
