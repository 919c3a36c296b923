/*
 * Binds the dialog_red_packet_result layout to eleven typed child fields plus its ConstraintLayout
 * root. Both inflate overloads create a detached tree, add it to the parent only when asked, and
 * delegate to bind. bind looks up btn_got first and recycler last. It stops at the first id with
 * no matching view and throws a NullPointerException carrying that id's resource name. On success,
 * each field refers to a distinct child view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;

public final class DialogRedPacketResultBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the resource id btn_got; the field name is the camelCase form.
     */
    @androidx.annotation.NonNull
    public final Button btnGot;

    @androidx.annotation.NonNull
    public final LinearLayout cardLayout;

    @androidx.annotation.NonNull
    public final ImageView imgTopBg;

    @androidx.annotation.NonNull
    public final ImageView imgVip;

    @androidx.annotation.NonNull
    public final ImageView imgVipRank;

    @androidx.annotation.NonNull
    public final LinearLayout layoutRanking;

    @androidx.annotation.NonNull
    public final LinearLayout linearTop;

    /**
     * Typed as RoundedImageView from the makeramen library, so the view with id logo_rank must be
     * that class. A plain ImageView there would throw ClassCastException in bind.
     */
    @androidx.annotation.NonNull
    public final RoundedImageView logoRank;

    /**
     * Filled from the resource id mTvCouponRnk; the field name drops the prefix and spells rank in
     * full.
     */
    @androidx.annotation.NonNull
    public final TextView couponRank;

    /**
     * Filled from the resource id mTvNameRank.
     */
    @androidx.annotation.NonNull
    public final TextView nameRank;

    @androidx.annotation.NonNull
    public final RecyclerView recycler;

    /**
     * Several consecutive arguments share a type (three ImageViews, then two LinearLayouts, then
     * two TextViews). Keeping bind's call in this order is what keeps each field on the right
     * view.
     */
    public DialogRedPacketResultBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull Button btnGot,
            @androidx.annotation.NonNull LinearLayout cardLayout,
            @androidx.annotation.NonNull ImageView imgTopBg,
            @androidx.annotation.NonNull ImageView imgVip,
            @androidx.annotation.NonNull ImageView imgVipRank,
            @androidx.annotation.NonNull LinearLayout layoutRanking,
            @androidx.annotation.NonNull LinearLayout linearTop,
            @androidx.annotation.NonNull RoundedImageView logoRank,
            @androidx.annotation.NonNull TextView couponRank,
            @androidx.annotation.NonNull TextView nameRank,
            @androidx.annotation.NonNull RecyclerView recycler) {
        this.root = rootView;
        this.btnGot = btnGot;
        this.cardLayout = cardLayout;
        this.imgTopBg = imgTopBg;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.layoutRanking = layoutRanking;
        this.linearTop = linearTop;
        this.logoRank = logoRank;
        this.couponRank = couponRank;
        this.nameRank = nameRank;
        this.recycler = recycler;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and false, so the root is detached and gets no parent-made
     * layout parameters.
     */
    @androidx.annotation.NonNull
    public static DialogRedPacketResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogRedPacketResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. If attachToParent were forwarded here
        // instead, inflate would return the parent, and bind would cast the parent to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_red_packet_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogRedPacketResultBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block separates the success path, which returns from inside it, from the
        // error path that follows it.
        missingId: {
            id = R.id.btn_got;
            Button btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.imgTopBg;
            ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
            if (imgTopBg == null) {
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

            id = R.id.layout_ranking;
            LinearLayout layoutRanking = ViewBindings.findChildViewById(rootView, id);
            if (layoutRanking == null) {
                break missingId;
            }

            id = R.id.linearTop;
            LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.logo_rank;
            RoundedImageView logoRank = ViewBindings.findChildViewById(rootView, id);
            if (logoRank == null) {
                break missingId;
            }

            // The resource id is spelled mTvCouponRnk without the a. The lookup must use this
            // exact spelling to find the view.
            id = R.id.mTvCouponRnk;
            TextView couponRank = ViewBindings.findChildViewById(rootView, id);
            if (couponRank == null) {
                break missingId;
            }

            id = R.id.mTvNameRank;
            TextView nameRank = ViewBindings.findChildViewById(rootView, id);
            if (nameRank == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // All eleven children were found. The root cast happens last, so a missing child is
            // always reported before a wrong root type.
            return new DialogRedPacketResultBinding((ConstraintLayout) rootView, btnGot, cardLayout, imgTopBg,
                    imgVip, imgVipRank, layoutRanking, linearTop, logoRank, couponRank, nameRank, recycler);
        }
        // Builds the message from the id of the lookup that failed. For example, if btn_got
        // through layout_ranking resolve but linearTop does not, it names linearTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
