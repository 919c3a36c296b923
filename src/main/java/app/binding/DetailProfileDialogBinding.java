/*
 * Binds the dialog_detail_profile layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which resolves twenty-six ids in a fixed order and stops at the first one
 * absent. The view found for item_level_rank is handed to ItemLevelRankBinding.bind, so that part
 * is exposed as another binding rather than as a view. The root must be a RelativeLayout and is
 * held twice: once privately for getRoot and once as the public rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DetailProfileDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as rootLayout, because both come from casting the
     * view given to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView imageFlag;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgStar;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final ImageView imgVipRank;

    /**
     * Holds the binding built from the item_level_rank view, not the view itself.
     */
    @NonNull
    public final ItemLevelRankBinding itemLevelRank;

    @NonNull
    public final LinearLayout mLiDetailProfile;

    /**
     * The root RelativeLayout exposed publicly; bind does no id lookup for it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView sex;

    @NonNull
    public final TextView career;

    @NonNull
    public final TextView detail;

    @NonNull
    public final TextView durationKm;

    @NonNull
    public final TextView education;

    @NonNull
    public final TextView followMe;

    /**
     * Filled from the view with id tvID. Several fields here drop the tv prefix of their ids, such
     * as name from tvName and more from tvMore, so search by id, not field name, when editing
     * bind.
     */
    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView interestSub;

    @NonNull
    public final TextView language;

    @NonNull
    public final TextView lastOnline;

    @NonNull
    public final TextView more;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView personalStatus;

    @NonNull
    public final TextView sexual;

    @NonNull
    public final TextView shape;

    @NonNull
    public final TextView shape11;

    @NonNull
    public final TextView subscribe;

    /**
     * Arguments are positional and sixteen in a row are TextViews. Swapping two of them in the
     * call from bind still compiles but wires the wrong views to the fields, so the order here and
     * in bind must stay matched.
     */
    private DetailProfileDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
            @NonNull ImageView imageFlag, @NonNull ImageView imgClose, @NonNull ImageView imgInfo,
            @NonNull ImageView imgStar, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
            @NonNull ItemLevelRankBinding itemLevelRank, @NonNull LinearLayout mLiDetailProfile,
            @NonNull RelativeLayout rootLayout, @NonNull TextView sex, @NonNull TextView career,
            @NonNull TextView detail, @NonNull TextView durationKm, @NonNull TextView education,
            @NonNull TextView followMe, @NonNull TextView userId, @NonNull TextView interestSub,
            @NonNull TextView language, @NonNull TextView lastOnline, @NonNull TextView more,
            @NonNull TextView name, @NonNull TextView personalStatus, @NonNull TextView sexual,
            @NonNull TextView shape, @NonNull TextView shape11, @NonNull TextView subscribe) {
        this.rootView = rootView;
        this.card = card;
        this.imageFlag = imageFlag;
        this.imgClose = imgClose;
        this.imgInfo = imgInfo;
        this.imgStar = imgStar;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.itemLevelRank = itemLevelRank;
        this.mLiDetailProfile = mLiDetailProfile;
        this.rootLayout = rootLayout;
        this.sex = sex;
        this.career = career;
        this.detail = detail;
        this.durationKm = durationKm;
        this.education = education;
        this.followMe = followMe;
        this.userId = userId;
        this.interestSub = interestSub;
        this.language = language;
        this.lastOnline = lastOnline;
        this.more = more;
        this.name = name;
        this.personalStatus = personalStatus;
        this.sexual = sexual;
        this.shape = shape;
        this.shape11 = shape11;
        this.subscribe = subscribe;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater only derives layout params from parent. The
        // optional addView below does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_detail_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailProfileDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves id holding the first missing one.
        // Later ids are not checked after that, so the error reports one missing view even if
        // several are absent.
        missingId: {
            id = R.id.crad;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.image_flag;
            ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
            if (imageFlag == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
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

            id = R.id.item_level_rank;
            // Kept as a plain View and null-checked here, then passed to ItemLevelRankBinding.bind
            // before the remaining lookups run. An exception from that call therefore propagates
            // before sex and the text views are checked.
            View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
            if (itemLevelRank == null) {
                break missingId;
            }
            ItemLevelRankBinding binditemLevelRank = ItemLevelRankBinding.bind(itemLevelRank);

            id = R.id.mLiDetailProfile;
            LinearLayout mLiDetailProfile = ViewBindings.findChildViewById(rootView, id);
            if (mLiDetailProfile == null) {
                break missingId;
            }

            // The root itself, cast for the rootLayout field. A root that is not a RelativeLayout
            // fails here with ClassCastException, before sex is looked up.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.sex;
            TextView sex = ViewBindings.findChildViewById(rootView, id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.tvCareer;
            TextView career = ViewBindings.findChildViewById(rootView, id);
            if (career == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.tvDuration_km;
            TextView durationKm = ViewBindings.findChildViewById(rootView, id);
            if (durationKm == null) {
                break missingId;
            }

            id = R.id.tvEducation;
            TextView education = ViewBindings.findChildViewById(rootView, id);
            if (education == null) {
                break missingId;
            }

            id = R.id.tvFollowMe;
            TextView followMe = ViewBindings.findChildViewById(rootView, id);
            if (followMe == null) {
                break missingId;
            }

            id = R.id.tvID;
            TextView tvID = ViewBindings.findChildViewById(rootView, id);
            if (tvID == null) {
                break missingId;
            }

            id = R.id.tvInterest_sub;
            TextView interestSub = ViewBindings.findChildViewById(rootView, id);
            if (interestSub == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView language = ViewBindings.findChildViewById(rootView, id);
            if (language == null) {
                break missingId;
            }

            id = R.id.tvLastOnline;
            TextView lastOnline = ViewBindings.findChildViewById(rootView, id);
            if (lastOnline == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPersonal_status;
            TextView tvPersonal_status = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonal_status == null) {
                break missingId;
            }

            id = R.id.tvSexual;
            TextView tvSexual = ViewBindings.findChildViewById(rootView, id);
            if (tvSexual == null) {
                break missingId;
            }

            id = R.id.tvShape;
            TextView tvShape = ViewBindings.findChildViewById(rootView, id);
            if (tvShape == null) {
                break missingId;
            }

            id = R.id.tvShape11;
            TextView tvShape11 = ViewBindings.findChildViewById(rootView, id);
            if (tvShape11 == null) {
                break missingId;
            }

            id = R.id.tvSubscribe;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            // rootView is cast again for the private root, so getRoot() and rootLayout return one
            // object.
            return new DetailProfileDialogBinding((RelativeLayout) rootView, card, imageFlag,
                    imgClose, imgInfo, imgStar, imgVip, imgVipRank, binditemLevelRank,
                    mLiDetailProfile, rootLayout, sex, career, detail, durationKm, education,
                    followMe, tvID, interestSub, language, lastOnline, tvMore, tvName,
                    tvPersonal_status, tvSexual, tvShape, tvShape11, tvSubscribe);
        }
        // Only reached through a break, so id is the resource that was absent. For example, if
        // every view but tvSubscribe is found, id is R.id.tvSubscribe, and getResourceName gives
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
