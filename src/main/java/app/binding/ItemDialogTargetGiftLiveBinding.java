/*
 * Binds one instance of the item_dialog_target_gift_live layout to typed fields. These are icon,
 * idxUser, name, numberIndex, two image views from img_vip and img_vip_rank, an inner linearMain,
 * and three numbered gift sets, each made of an image, a LinearLayout and an amount text. inflate
 * has no overload without a parent, so callers always choose a parent and whether to attach. bind
 * finds sixteen child views, throws on the first absent id, and only then builds the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemDialogTargetGiftLiveBinding implements ViewBinding {
    /**
     * Root of the layout; the view handed to bind is cast to LinearLayout only when the binding is
     * constructed.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView idxUser;

    @NonNull
    public final ImageView imgGift1;

    @NonNull
    public final ImageView imgGift2;

    @NonNull
    public final ImageView imgGift3;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final ImageView imgVipRank;

    /**
     * Gift fields come in three numbered sets (imgGift, linearGift and tvAmountGift with suffix 1
     * to 3); this class keeps no list of them, so code that handles all three must name each
     * field.
     */
    @NonNull
    public final LinearLayout linearGift1;

    @NonNull
    public final LinearLayout linearGift2;

    @NonNull
    public final LinearLayout linearGift3;

    /**
     * Found among the root's descendants by ViewBindings.findChildViewById, so it is a different
     * view from rootView even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout linearMain;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView numberIndex;

    @NonNull
    public final TextView tvAmountGift1;

    @NonNull
    public final TextView tvAmountGift2;

    @NonNull
    public final TextView tvAmountGift3;

    /**
     * Seventeen parameters: the root first, then the sixteen children in the order bind looks them
     * up. Many neighbours share a type (three gift ImageViews, four LinearLayouts, three amount
     * TextViews), so a swapped argument still compiles.
     */
    public ItemDialogTargetGiftLiveBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon, @NonNull TextView idxUser, @NonNull ImageView imgGift1,
            @NonNull ImageView imgGift2, @NonNull ImageView imgGift3, @NonNull ImageView imgVip,
            @NonNull ImageView imgVipRank, @NonNull LinearLayout linearGift1,
            @NonNull LinearLayout linearGift2, @NonNull LinearLayout linearGift3,
            @NonNull LinearLayout linearMain, @NonNull TextView name,
            @NonNull TextView numberIndex, @NonNull TextView tvAmountGift1,
            @NonNull TextView tvAmountGift2, @NonNull TextView tvAmountGift3) {
        this.rootView = rootView;
        this.icon = icon;
        this.idxUser = idxUser;
        this.imgGift1 = imgGift1;
        this.imgGift2 = imgGift2;
        this.imgGift3 = imgGift3;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.linearGift1 = linearGift1;
        this.linearGift2 = linearGift2;
        this.linearGift3 = linearGift3;
        this.linearMain = linearMain;
        this.name = name;
        this.numberIndex = numberIndex;
        this.tvAmountGift1 = tvAmountGift1;
        this.tvAmountGift2 = tvAmountGift2;
        this.tvAmountGift3 = tvAmountGift3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogTargetGiftLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters during inflation; the view is
        // attached by addView just when attachToParent is true, so passing false leaves attaching
        // to the caller.
        View root = inflater.inflate(R.layout.item_dialog_target_gift_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogTargetGiftLiveBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // The labeled block lets every failed check share one throw: id is updated before each
            // lookup, so on break it holds the id of the view that was not found.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.idxUser;
            TextView idxUser = ViewBindings.findChildViewById(rootView, id);
            if (idxUser == null) {
                break missingId;
            }

            id = R.id.imgGift1;
            ImageView imgGift1 = ViewBindings.findChildViewById(rootView, id);
            if (imgGift1 == null) {
                break missingId;
            }

            id = R.id.imgGift2;
            ImageView imgGift2 = ViewBindings.findChildViewById(rootView, id);
            if (imgGift2 == null) {
                break missingId;
            }

            id = R.id.imgGift3;
            ImageView imgGift3 = ViewBindings.findChildViewById(rootView, id);
            if (imgGift3 == null) {
                break missingId;
            }

            // These two ids are snake_case (img_vip, img_vip_rank) while their fields are
            // camelCase, unlike the other ids in this method, which match their field names.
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

            id = R.id.linearGift1;
            LinearLayout linearGift1 = ViewBindings.findChildViewById(rootView, id);
            if (linearGift1 == null) {
                break missingId;
            }

            id = R.id.linearGift2;
            LinearLayout linearGift2 = ViewBindings.findChildViewById(rootView, id);
            if (linearGift2 == null) {
                break missingId;
            }

            id = R.id.linearGift3;
            LinearLayout linearGift3 = ViewBindings.findChildViewById(rootView, id);
            if (linearGift3 == null) {
                break missingId;
            }

            id = R.id.linearMain;
            LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
            if (linearMain == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.numberIndex;
            TextView numberIndex = ViewBindings.findChildViewById(rootView, id);
            if (numberIndex == null) {
                break missingId;
            }

            id = R.id.tvAmountGift1;
            TextView tvAmountGift1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountGift1 == null) {
                break missingId;
            }

            id = R.id.tvAmountGift2;
            TextView tvAmountGift2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountGift2 == null) {
                break missingId;
            }

            id = R.id.tvAmountGift3;
            TextView tvAmountGift3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountGift3 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the LinearLayout cast of rootView is
            // the last step that can fail.
            return new ItemDialogTargetGiftLiveBinding((LinearLayout) rootView, icon, idxUser,
                    imgGift1, imgGift2, imgGift3, imgVip, imgVipRank, linearGift1, linearGift2,
                    linearGift3, linearMain, name, numberIndex, tvAmountGift1, tvAmountGift2,
                    tvAmountGift3);
        }
        // For example, if only tvAmountGift3 is absent, fifteen lookups succeed, the sixteenth
        // breaks out, and the message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
