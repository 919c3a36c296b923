/*
 * Binds the layout_page_inapp layout into one object. The layout has a FrameLayout root with a
 * back button, progress bar, recycler view, two image views, several text views and a
 * header_banner child. Either inflate overload builds the tree and calls bind. bind resolves each
 * child by id and wraps the header_banner view in its own HeaderBannerBinding. It throws a
 * NullPointerException naming the first absent id. The header banner is exposed only as that
 * nested binding, not as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** ViewBinding for layout_page_inapp. */
public final class LayoutPageInappBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot.
     */
    private final FrameLayout rootView;
    public final TextView mTvId, mTvIdx, mTvTitle, mTvCoupon, mTvCoupons, tvNullinapp, textView3, textView7;
    public final Button btnBack;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView imageBg, imageCoin;
    /**
     * Holds the HeaderBannerBinding built from the header_banner child, not the child view itself.
     */
    public final HeaderBannerBinding headerBanner;

    /**
     * Eight parameters are TextView, so swapping two of them still compiles; the call in bind must
     * keep exactly this order.
     */
    private LayoutPageInappBinding(FrameLayout rootView, TextView mTvId, TextView mTvIdx, TextView mTvTitle, TextView mTvCoupon, TextView mTvCoupons,
                                   TextView tvNullinapp, TextView textView3, TextView textView7, Button btnBack, ProgressBar progressBar,
                                   RecyclerView recyclerView, ImageView imageBg, ImageView imageCoin, HeaderBannerBinding headerBanner) {
        this.rootView = rootView;
        this.mTvId = mTvId; this.mTvIdx = mTvIdx; this.mTvTitle = mTvTitle; this.mTvCoupon = mTvCoupon; this.mTvCoupons = mTvCoupons;
        this.tvNullinapp = tvNullinapp; this.textView3 = textView3; this.textView7 = textView7; this.btnBack = btnBack;
        this.progressBar = progressBar; this.recyclerView = recyclerView; this.imageBg = imageBg; this.imageCoin = imageCoin; this.headerBanner = headerBanner;
    }

    /**
     * Form without a parent: no layout parameters from a container and no attaching.
     */
    public static LayoutPageInappBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static LayoutPageInappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind always receives this layout's root. A true attachToParent
        // requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.layout_page_inapp, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    /**
     * Expects the root of an inflated layout_page_inapp tree; lookups stop at the first id with no
     * matching descendant.
     */
    public static LayoutPageInappBinding bind(View view) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) break missingId;
            id = R.id.header_banner;
            // Looked up as a plain View because it is passed on to HeaderBannerBinding.bind rather
            // than stored directly.
            View headerBanner = ViewBindings.findChildViewById(view, id);
            if (headerBanner == null) break missingId;
            // Runs before imageBg and every later lookup, so an exception raised inside it
            // propagates from here and the remaining views are never checked. id still holds
            // R.id.header_banner at this point.
            HeaderBannerBinding headerBannerBinding = HeaderBannerBinding.bind(headerBanner);
            id = R.id.imageBg;
            ImageView imageBg = ViewBindings.findChildViewById(view, id);
            if (imageBg == null) break missingId;
            id = R.id.imageCoin;
            ImageView imageCoin = ViewBindings.findChildViewById(view, id);
            if (imageCoin == null) break missingId;
            id = R.id.mTvCoupon;
            TextView mTvCoupon = ViewBindings.findChildViewById(view, id);
            if (mTvCoupon == null) break missingId;
            id = R.id.mTvCoupons;
            TextView mTvCoupons = ViewBindings.findChildViewById(view, id);
            if (mTvCoupons == null) break missingId;
            // mTvId and mTvIdx come from ids spelled mTvID and mTvIDX, so missing-view messages
            // show those spellings.
            id = R.id.mTvID;
            TextView mTvId = ViewBindings.findChildViewById(view, id);
            if (mTvId == null) break missingId;
            id = R.id.mTvIDX;
            TextView mTvIdx = ViewBindings.findChildViewById(view, id);
            if (mTvIdx == null) break missingId;
            id = R.id.mTvTitle;
            TextView mTvTitle = ViewBindings.findChildViewById(view, id);
            if (mTvTitle == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missingId;
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(view, id);
            if (textView3 == null) break missingId;
            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(view, id);
            if (textView7 == null) break missingId;
            id = R.id.tvNullinapp;
            TextView tvNullinapp = ViewBindings.findChildViewById(view, id);
            if (tvNullinapp == null) break missingId;
            // Argument order follows the constructor, not the lookup order above. The cast
            // requires the root to be a FrameLayout, or it throws a ClassCastException.
            return new LayoutPageInappBinding((FrameLayout) view,
                    mTvId,
                    mTvIdx,
                    mTvTitle,
                    mTvCoupon,
                    mTvCoupons,
                    tvNullinapp,
                    textView3,
                    textView7,
                    btnBack,
                    progressBar,
                    recyclerView,
                    imageBg,
                    imageCoin,
                    headerBannerBinding
                    );
        }
        // For example, if recyclerView is absent, every lookup up to progressBar succeeds and id
        // is set to R.id.recyclerView. The break then skips the constructor, and the message ends
        // with that id's resource name; textView3, textView7 and tvNullinapp are never checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Narrows the return type to FrameLayout for callers.
     */
    @Override public FrameLayout getRoot() { return rootView; }
}
