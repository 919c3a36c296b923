package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;
import binding.BindingViews;

import com.telteto.vgame.R;

/** View binding for {@code layout_dialog_call_vj_recommand}. */
public final class CallVjRecommendDialogBinding implements BindingRoot {
    /**
     * The same object as mainContainer; bind fills both from rootView.
     */
    public final ConstraintLayout root;
    public final LinearLayout btnConfirmVdoCall;
    public final LinearLayout btnConfirmVoice;
    public final CardView cardMain;
    public final ImageView flag;
    public final FrameLayout frameClose;
    public final ConstraintLayout mainContainer;
    public final ImageView imgClose;
    public final ImageView imgStar;
    public final ImageView imgVip;
    public final ImageView imgVipRank;
    public final ImageView imgVjRecommend;
    /**
     * A binding for an included layout rather than a single view; that layout's own children are
     * reached through it.
     */
    public final UserLevelBinding itemLevelRank;
    public final LinearLayout linearCallVdo;
    public final LinearLayout linearCallVoice;
    public final LinearLayout llBackOfDetailsName;
    public final LinearLayout llFrontOfDetailsName;
    public final TextView tvDes;
    public final TextView tvDesFlat;
    public final TextView tvDesNext;
    public final TextView tvName;
    public final TextView tvPriceVdoCall;
    public final TextView tvPriceVoiceCall;

    /**
     * No null checks are made here. Only bind guarantees that every field is set, and it passes
     * the same view for root and mainContainer.
     */
    public CallVjRecommendDialogBinding(
            ConstraintLayout root,
            LinearLayout btnConfirmVdoCall,
            LinearLayout btnConfirmVoice,
            CardView cardMain,
            ImageView flag,
            FrameLayout frameClose,
            ConstraintLayout mainContainer,
            ImageView imgClose,
            ImageView imgStar,
            ImageView imgVip,
            ImageView imgVipRank,
            ImageView imgVjRecommend,
            UserLevelBinding itemLevelRank,
            LinearLayout linearCallVdo,
            LinearLayout linearCallVoice,
            LinearLayout llBackOfDetailsName,
            LinearLayout llFrontOfDetailsName,
            TextView tvDes,
            TextView tvDesFlat,
            TextView tvDesNext,
            TextView tvName,
            TextView tvPriceVdoCall,
            TextView tvPriceVoiceCall) {
        this.root = root;
        this.btnConfirmVdoCall = btnConfirmVdoCall;
        this.btnConfirmVoice = btnConfirmVoice;
        this.cardMain = cardMain;
        this.flag = flag;
        this.frameClose = frameClose;
        this.mainContainer = mainContainer;
        this.imgClose = imgClose;
        this.imgStar = imgStar;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.imgVjRecommend = imgVjRecommend;
        this.itemLevelRank = itemLevelRank;
        this.linearCallVdo = linearCallVdo;
        this.linearCallVoice = linearCallVoice;
        this.llBackOfDetailsName = llBackOfDetailsName;
        this.llFrontOfDetailsName = llFrontOfDetailsName;
        this.tvDes = tvDes;
        this.tvDesFlat = tvDesFlat;
        this.tvDesNext = tvDesNext;
        this.tvName = tvName;
        this.tvPriceVdoCall = tvPriceVdoCall;
        this.tvPriceVoiceCall = tvPriceVoiceCall;
    }

    /**
     * Binds all required children. mainContainer is not looked up by id: it is rootView, so it can
     * never be reported missing. A root that is not a ConstraintLayout fails with
     * ClassCastException partway through, after frameClose and before the lookups that follow it.
     */
    public static CallVjRecommendDialogBinding bind(View rootView) {
        int id;

        id = R.ViewId.btnConfirmVdoCall;
        LinearLayout btnConfirmVdoCall = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (btnConfirmVdoCall == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.btnConfirmVoice;
        LinearLayout btnConfirmVoice = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (btnConfirmVoice == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.cardMain;
        CardView cardMain = (CardView) BindingViews.findChildViewById(rootView, id);
        if (cardMain == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.flag;
        ImageView flag = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (flag == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.frameClose;
        FrameLayout frameClose = (FrameLayout) BindingViews.findChildViewById(rootView, id);
        if (frameClose == null) {
            return missing(rootView, id);
        }

        // The root view itself serves as the main container.
        ConstraintLayout mainContainer = (ConstraintLayout) rootView;

        id = R.ViewId.imgClose;
        ImageView imgClose = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (imgClose == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.imgStar;
        ImageView imgStar = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (imgStar == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.imgVip;
        ImageView imgVip = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (imgVip == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.imgVipRank;
        ImageView imgVipRank = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (imgVipRank == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.imgVjRecommend;
        ImageView imgVjRecommend = (ImageView) BindingViews.findChildViewById(rootView, id);
        if (imgVjRecommend == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.itemLevelRank;
        // Kept as a plain View, so no type is checked for the include here; that is left to
        // UserLevelBinding.bind.
        View includedItemLevelRank = BindingViews.findChildViewById(rootView, id);
        if (includedItemLevelRank == null) {
            return missing(rootView, id);
        }
        // Any exception from the nested bind propagates out of this bind, so none of the lookups
        // below it run.
        UserLevelBinding itemLevelRank = UserLevelBinding.bind(includedItemLevelRank);

        id = R.ViewId.linearCallVdo;
        LinearLayout linearCallVdo = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (linearCallVdo == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.linearCallVoice;
        LinearLayout linearCallVoice = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (linearCallVoice == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.llBackOfDetailsName;
        LinearLayout llBackOfDetailsName = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (llBackOfDetailsName == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.llFrontOfDetailsName;
        LinearLayout llFrontOfDetailsName = (LinearLayout) BindingViews.findChildViewById(rootView, id);
        if (llFrontOfDetailsName == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvDes;
        TextView tvDes = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvDes == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvDesFlat;
        TextView tvDesFlat = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvDesFlat == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvDesNext;
        TextView tvDesNext = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvDesNext == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvName;
        TextView tvName = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvName == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvPriceVdoCall;
        TextView tvPriceVdoCall = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvPriceVdoCall == null) {
            return missing(rootView, id);
        }

        id = R.ViewId.tvPriceVoiceCall;
        TextView tvPriceVoiceCall = (TextView) BindingViews.findChildViewById(rootView, id);
        if (tvPriceVoiceCall == null) {
            return missing(rootView, id);
        }

        // mainContainer is passed twice, filling both the root field and the mainContainer field
        // with rootView.
        return new CallVjRecommendDialogBinding(
                mainContainer,
                btnConfirmVdoCall,
                btnConfirmVoice,
                cardMain,
                flag,
                frameClose,
                mainContainer,
                imgClose,
                imgStar,
                imgVip,
                imgVipRank,
                imgVjRecommend,
                itemLevelRank,
                linearCallVdo,
                linearCallVoice,
                llBackOfDetailsName,
                llFrontOfDetailsName,
                tvDes,
                tvDesFlat,
                tvDesNext,
                tvName,
                tvPriceVdoCall,
                tvPriceVoiceCall);
    }

    /**
     * With a null parent no LayoutParams are built for the root, so its layout_ attributes from
     * the XML are not applied.
     */
    public static CallVjRecommendDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallVjRecommendDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached. Attaching, if requested, is done by addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_call_vj_recommand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always throws. The return type lets bind write return missing(...), so no null view reaches
     * the constructor.
     */
    private static CallVjRecommendDialogBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
