/*
 * Resolves the views of its dialog layout into typed, final fields so callers can reach each one
 * without further lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up every required id in a fixed order and either builds the binding or throws
 * on the first view that is absent. The root ConstraintLayout is stored twice, as root and as
 * mainContainer. The included level view is wrapped in its own nested UserLevelBinding. Each field
 * is set once in the constructor, so the binding keeps pointing at the tree it was bound to.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** View binding for {@code layout_dialog_call_vj_recommand}. */
public final class CallVjRecommendDialogBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout instance as mainContainer when built by bind, because both
     * come from the rootView cast; getRoot returns it.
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
     * A nested binding for an included layout rather than a plain view, so the included layout's
     * own children are reached through this object.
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
     * Stores each reference as given, with no null checks. bind is the path that guarantees every
     * argument is non-null, and it passes one object for both root and mainContainer.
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
     * Looks up each id among rootView's descendants with ViewBindings.findChildViewById, which
     * never matches rootView itself, and casts the result to the field's type. A view of another
     * type carrying that id raises ClassCastException. Ids are tried in a fixed order and the
     * first absent one ends binding, so only that id appears in the error.
     */
    public static CallVjRecommendDialogBinding bind(View rootView) {
        // id is reassigned before each lookup, so the failure branch always names the id that was
        // just tried.
        int id;

        id = R.id.btnConfirmVdoCall;
        LinearLayout btnConfirmVdoCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirmVdoCall == null) {
            // missing always throws; the return exists only to give the compiler a value on this
            // path.
            return missing(rootView, id);
        }

        id = R.id.btnConfirmVoice;
        LinearLayout btnConfirmVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnConfirmVoice == null) {
            return missing(rootView, id);
        }

        id = R.id.cardMain;
        CardView cardMain = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardMain == null) {
            return missing(rootView, id);
        }

        id = R.id.flag;
        ImageView flag = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
            return missing(rootView, id);
        }

        id = R.id.frameClose;
        FrameLayout frameClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameClose == null) {
            return missing(rootView, id);
        }

        // The root view itself serves as the main container.
        ConstraintLayout mainContainer = (ConstraintLayout) rootView;

        // The root cast just above runs after the first five lookups, so a missing earlier view is
        // reported before a root that is not a ConstraintLayout.
        id = R.id.imgClose;
        ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
            return missing(rootView, id);
        }

        id = R.id.imgStar;
        ImageView imgStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgStar == null) {
            return missing(rootView, id);
        }

        id = R.id.imgVip;
        ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgVip == null) {
            return missing(rootView, id);
        }

        id = R.id.imgVipRank;
        ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgVipRank == null) {
            return missing(rootView, id);
        }

        id = R.id.imgVjRecommend;
        ImageView imgVjRecommend = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgVjRecommend == null) {
            return missing(rootView, id);
        }

        id = R.id.itemLevelRank;
        // Fetched as a plain View because it is the root of an included layout.
        // UserLevelBinding.bind then builds the nested binding from that view.
        View includedItemLevelRank = ViewBindings.findChildViewById(rootView, id);
        if (includedItemLevelRank == null) {
            return missing(rootView, id);
        }
        UserLevelBinding itemLevelRank = UserLevelBinding.bind(includedItemLevelRank);

        id = R.id.linearCallVdo;
        LinearLayout linearCallVdo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearCallVdo == null) {
            return missing(rootView, id);
        }

        id = R.id.linearCallVoice;
        LinearLayout linearCallVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearCallVoice == null) {
            return missing(rootView, id);
        }

        id = R.id.llBackOfDetailsName;
        LinearLayout llBackOfDetailsName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llBackOfDetailsName == null) {
            return missing(rootView, id);
        }

        id = R.id.llFrontOfDetailsName;
        LinearLayout llFrontOfDetailsName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llFrontOfDetailsName == null) {
            return missing(rootView, id);
        }

        id = R.id.tvDes;
        TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDes == null) {
            return missing(rootView, id);
        }

        id = R.id.tvDesFlat;
        TextView tvDesFlat = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDesFlat == null) {
            return missing(rootView, id);
        }

        id = R.id.tvDesNext;
        TextView tvDesNext = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDesNext == null) {
            return missing(rootView, id);
        }

        id = R.id.tvName;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            return missing(rootView, id);
        }

        id = R.id.tvPriceVdoCall;
        TextView tvPriceVdoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPriceVdoCall == null) {
            return missing(rootView, id);
        }

        id = R.id.tvPriceVoiceCall;
        TextView tvPriceVoiceCall = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPriceVoiceCall == null) {
            return missing(rootView, id);
        }

        // mainContainer fills both the root parameter and the mainContainer parameter, so root and
        // mainContainer refer to one view.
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
     * Same as calling inflate(inflater, null, false). The view is left detached, and its XML
     * layout params are not generated for any parent.
     */
    public static CallVjRecommendDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallVjRecommendDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false here and the view is added by hand below. bind therefore
        // always receives the inflated layout root itself, not the parent. A non-null parent still
        // lets the inflater create layout params that match it.
        View root = inflater.inflate(R.layout.layout_dialog_call_vj_recommand, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the return type to ConstraintLayout as a covariant override of ViewBinding.getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Never returns normally. It builds the message from the id's full resource name and throws
     * NullPointerException. getResourceName itself throws Resources.NotFoundException if missingId
     * is not a known resource.
     */
    private static CallVjRecommendDialogBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
