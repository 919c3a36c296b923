/*
 * Binds a card rank item whose root is a CardView, collecting four images, two text views, three
 * layouts and a nested ItemLevelRankBinding. Only bind is offered, so callers pass an already
 * inflated root. bind resolves the views in constructor order, stops at the first missing id and
 * throws a NullPointerException naming it. The included part is located by its own id and then
 * handed to ItemLevelRankBinding.bind, so its children are bound by that class rather than here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * View binding for a card rank item whose root is a {@link CardView}.
 */
public final class CardRankItemBinding implements ViewBinding {

    public final CardView root;

    public final ImageView icon;
    public final ImageView imgPop;
    public final ImageView imgVip;
    public final ImageView imgVipRank;
    /**
     * Binding of the included layout, built from the view found under R.id.itemLevelRank rather
     * than stored as a plain view reference.
     */
    public final ItemLevelRankBinding itemLevelRank;
    public final LinearLayout layoutAllRank;
    public final LinearLayout layoutBg;
    public final FrameLayout layoutColorView;
    public final TextView tvMsg;
    public final TextView tvMsgSub;

    public CardRankItemBinding(CardView root,
            ImageView icon,
            ImageView imgPop,
            ImageView imgVip,
            ImageView imgVipRank,
            ItemLevelRankBinding itemLevelRank,
            LinearLayout layoutAllRank,
            LinearLayout layoutBg,
            FrameLayout layoutColorView,
            TextView tvMsg,
            TextView tvMsgSub) {
        this.root = root;
        this.icon = icon;
        this.imgPop = imgPop;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.itemLevelRank = itemLevelRank;
        this.layoutAllRank = layoutAllRank;
        this.layoutBg = layoutBg;
        this.layoutColorView = layoutColorView;
        this.tvMsg = tvMsg;
        this.tvMsgSub = tvMsgSub;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardRankItemBinding bind(@NonNull View view) {
        int id = R.id.icon;
        missing: {
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missing;

            id = R.id.img_pop;
            ImageView imgPop = ViewBindings.findChildViewById(view, id);
            if (imgPop == null) break missing;

            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(view, id);
            if (imgVip == null) break missing;

            id = R.id.img_vip_rank;
            ImageView imgVipRank = ViewBindings.findChildViewById(view, id);
            if (imgVipRank == null) break missing;

            // The included layout is handled in two steps. Its root view is found and null-checked
            // like the others, and only then passed to ItemLevelRankBinding.bind, so the exception
            // below reports R.id.itemLevelRank when the include root itself is absent.
            id = R.id.itemLevelRank;
            ItemLevelRankBinding itemLevelRank;
            {
                // Typed as a plain View because the found view is only passed on to
                // ItemLevelRankBinding.bind and never stored.
                View nested = ViewBindings.findChildViewById(view, id);
                if (nested == null) break missing;
                itemLevelRank = ItemLevelRankBinding.bind(nested);
            }

            id = R.id.layout_all_rank;
            LinearLayout layoutAllRank = ViewBindings.findChildViewById(view, id);
            if (layoutAllRank == null) break missing;

            id = R.id.layout_bg;
            LinearLayout layoutBg = ViewBindings.findChildViewById(view, id);
            if (layoutBg == null) break missing;

            id = R.id.layout_color_view;
            FrameLayout layoutColorView = ViewBindings.findChildViewById(view, id);
            if (layoutColorView == null) break missing;

            // The text views use the ids mTvMsg and mTvMsgSub while the fields are named tvMsg and
            // tvMsgSub, so searching the layout for the field names will not find them.
            id = R.id.mTvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(view, id);
            if (tvMsg == null) break missing;

            id = R.id.mTvMsgSub;
            TextView tvMsgSub = ViewBindings.findChildViewById(view, id);
            if (tvMsgSub == null) break missing;

            // The root is cast to CardView here; any other root type makes bind throw
            // ClassCastException.
            return new CardRankItemBinding((CardView) view, icon, imgPop, imgVip, imgVipRank, itemLevelRank,
                    layoutAllRank, layoutBg, layoutColorView, tvMsg, tvMsgSub);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
