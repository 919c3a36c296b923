/*
 * Holds typed references to the views of the dialog_pk_live_ranking layout, which has matching
 * left (L) and right (R) sets of views plus a shared tvTitle, layoutNone and rankContainer.
 * inflate builds the view tree and passes its root to bind. bind finds nineteen child views by id
 * in a fixed order and throws on the first one absent. It builds the object only after the last
 * lookup, so a returned binding has every field filled.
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

import com.telteto.vgame.R;

/**
 * ViewBinding cho layout dialog_pk_live_ranking.xml
 */
public final class DialogPkLiveRankingBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it is given to ConstraintLayout only when it
     * constructs the binding.
     */
    public final ConstraintLayout rootView;
    
    public final Button btnFollowL;
    public final Button btnFollowR;
    public final FrameLayout layoutNone;
    public final ImageView imgVipL;
    public final ImageView imgVipR;
    public final ImageView imgIconL;
    public final ImageView imgIconR;
    public final ImageView imgVipRankL;
    public final ImageView imgVipRankR;
    public final LinearLayout layoutPointL;
    public final LinearLayout layoutPointR;
    /**
     * The two lists are only found here; this class attaches no adapter or layout manager, so the
     * caller must set both before any items appear.
     */
    public final RecyclerView recyclerViewL;
    public final RecyclerView recyclerViewR;
    public final TextView tvNameL;
    public final TextView tvNameR;
    public final TextView tvTitleL;
    public final TextView tvTitleR;
    public final TextView tvTitle;
    /**
     * Filled from the view whose id is R.id.linearLayout15, not from an id that matches the field
     * name, so renaming that id in the layout means changing bind as well.
     */
    public final LinearLayout rankContainer;
    
    /**
     * Twenty parameters in an order that differs from the field declarations. bind passes them by
     * position, and long runs share a type (six ImageViews, paired LinearLayouts and
     * RecyclerViews, five TextViews), so a swapped argument compiles and binds the wrong view.
     */
    public DialogPkLiveRankingBinding(@NonNull ConstraintLayout rootView,
            Button btnFollowL, Button btnFollowR, ImageView imgIconL,
                                       ImageView imgIconR, ImageView imgVipL, ImageView imgVipR, ImageView imgVipRankL,
                                       ImageView imgVipRankR, FrameLayout layoutNone, LinearLayout layoutPointL,
                                       LinearLayout layoutPointR, LinearLayout rankContainer, RecyclerView recyclerViewL,
                                       RecyclerView recyclerViewR, TextView tvNameL, TextView tvNameR, TextView tvTitle,
                                       TextView tvTitleL, TextView tvTitleR) {
        this.rootView = rootView;
        this.btnFollowL = btnFollowL;
        this.btnFollowR = btnFollowR;
        this.layoutNone = layoutNone;
        this.imgVipL = imgVipL;
        this.imgVipR = imgVipR;
        this.imgIconL = imgIconL;
        this.imgIconR = imgIconR;
        this.imgVipRankL = imgVipRankL;
        this.imgVipRankR = imgVipRankR;
        this.layoutPointL = layoutPointL;
        this.layoutPointR = layoutPointR;
        this.rankContainer = rankContainer;
        this.recyclerViewL = recyclerViewL;
        this.recyclerViewR = recyclerViewR;
        this.tvNameL = tvNameL;
        this.tvNameR = tvNameR;
        this.tvTitle = tvTitle;
        this.tvTitleL = tvTitleL;
        this.tvTitleR = tvTitleR;
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as rootView; the ViewBinding interface exposes it so generic
        // code can reach the top view without knowing this class.
        return rootView;
    }
    
    @NonNull
    public static DialogPkLiveRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters during inflation; the root is
        // attached through addView just when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pk_live_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static DialogPkLiveRankingBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a check fails the message names that
        // view in the package:type/entry form from getResourceName, and no later lookups run.
        int id;
        
        // Ids use snake_case with _l and _r suffixes while fields use camelCase with L and R; for
        // example R.id.btnFollow_l fills btnFollowL.
        id = R.id.btnFollow_l;
        Button btnFollowL = ViewBindings.findChildViewById(rootView, id);
        if (btnFollowL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        id = R.id.btnFollow_r;
        Button btnFollowR = ViewBindings.findChildViewById(rootView, id);
        if (btnFollowR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_icon_l;
        ImageView imgIconL = ViewBindings.findChildViewById(rootView, id);
        if (imgIconL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_icon_r;
        ImageView imgIconR = ViewBindings.findChildViewById(rootView, id);
        if (imgIconR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_vip_l;
        ImageView imgVipL = ViewBindings.findChildViewById(rootView, id);
        if (imgVipL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_vip_r;
        ImageView imgVipR = ViewBindings.findChildViewById(rootView, id);
        if (imgVipR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_vip_rank_l;
        ImageView imgVipRankL = ViewBindings.findChildViewById(rootView, id);
        if (imgVipRankL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_vip_rank_r;
        ImageView imgVipRankR = ViewBindings.findChildViewById(rootView, id);
        if (imgVipRankR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_none;
        FrameLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
        if (layoutNone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_point_l;
        LinearLayout layoutPointL = ViewBindings.findChildViewById(rootView, id);
        if (layoutPointL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_point_r;
        LinearLayout layoutPointR = ViewBindings.findChildViewById(rootView, id);
        if (layoutPointR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The view with id linearLayout15 becomes rankContainer; it is checked after the point
        // layouts and before the lists, matching its place in the constructor.
        id = R.id.linearLayout15;
        LinearLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
        if (rankContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerView_l;
        RecyclerView recyclerViewL = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerView_r;
        RecyclerView recyclerViewR = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_name_l;
        TextView tvNameL = ViewBindings.findChildViewById(rootView, id);
        if (tvNameL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_name_r;
        TextView tvNameR = ViewBindings.findChildViewById(rootView, id);
        if (tvNameR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // tvTitle is the one title without a side suffix, looked up between tv_name_r and
        // tv_title_l.
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_l;
        TextView tvTitleL = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleL == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_title_r;
        TextView tvTitleR = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        
        // The cast of the root to ConstraintLayout happens only after all nineteen lookups pass,
        // so a root of another class throws ClassCastException rather than the missing-view error.
        return new DialogPkLiveRankingBinding((ConstraintLayout) rootView,
                btnFollowL, btnFollowR, imgIconL, imgIconR, imgVipL, imgVipR, imgVipRankL, imgVipRankR, layoutNone,
                layoutPointL, layoutPointR, rankContainer, recyclerViewL, recyclerViewR, tvNameL, tvNameR, tvTitle,
                tvTitleL, tvTitleR);
    }
}
