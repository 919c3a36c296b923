/*
 * Binds the fragment_matching layout into one object with a final field per view. The layout has a
 * LinearLayout root that holds detail text fields such as name, status, uid and call figures, a
 * row of image views, several container layouts and a media3 PlayerView. inflate creates the tree
 * and delegates to bind. bind looks up each view by id, stops at the first missing one with a
 * NullPointerException that names it, and otherwise passes all references to the private
 * constructor. Because the fields are final, an instance reflects only the tree it was bound to,
 * and a re-inflated tree needs a new bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.media3.ui.PlayerView;
import com.telteto.vgame.R;
import com.telteto.vgame.view.MagicTextView;

/** ViewBinding for fragment_matching. */
public final class FragmentMatchingBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot.
     */
    private final LinearLayout root;
    public final TextView detailsAlltimeText, detailsCall, detailsCallPercent, detailsStatus, detailsUid, mTvOnline;
    /**
     * Typed as MagicTextView rather than TextView, so the element with id details_name must be of
     * that class for the lookup below to succeed.
     */
    public final MagicTextView detailsName;
    public final ImageView imgChange, imgChat, imgFollow, imgGift, imgPreview, imgShare, imgStar, imgStatus, imgVideoCall, imgVip, imgVipRank;
    public final LinearLayout linearLayout4, mLiButtonMenuRight, mLiCall;
    public final FrameLayout mFlVideo, mFrameStatus;
    /**
     * Stored as found; nothing in this class configures it.
     */
    public final PlayerView videoPlayerView;

    /**
     * Many parameters share a type, six TextView and eleven ImageView, so the compiler cannot
     * catch swapped arguments. The call in bind must list them in exactly this order, or fields
     * silently point at the wrong views.
     */
    private FragmentMatchingBinding(LinearLayout root, TextView detailsAlltimeText, TextView detailsCall, TextView detailsCallPercent, MagicTextView detailsName, TextView detailsStatus, TextView detailsUid, ImageView imgChange, ImageView imgChat, ImageView imgFollow, ImageView imgGift, ImageView imgPreview, ImageView imgShare, ImageView imgStar, ImageView imgStatus, ImageView imgVideoCall, ImageView imgVip, ImageView imgVipRank, LinearLayout linearLayout4, FrameLayout mFlVideo, FrameLayout mFrameStatus, LinearLayout mLiButtonMenuRight, LinearLayout mLiCall, TextView mTvOnline, PlayerView videoPlayerView) {
        this.root = root; this.detailsAlltimeText = detailsAlltimeText; this.detailsCall = detailsCall; this.detailsCallPercent = detailsCallPercent; this.detailsName = detailsName; this.detailsStatus = detailsStatus; this.detailsUid = detailsUid;
        this.imgChange = imgChange; this.imgChat = imgChat; this.imgFollow = imgFollow; this.imgGift = imgGift; this.imgPreview = imgPreview; this.imgShare = imgShare; this.imgStar = imgStar; this.imgStatus = imgStatus; this.imgVideoCall = imgVideoCall; this.imgVip = imgVip; this.imgVipRank = imgVipRank;
        this.linearLayout4 = linearLayout4; this.mFlVideo = mFlVideo; this.mFrameStatus = mFrameStatus; this.mLiButtonMenuRight = mLiButtonMenuRight; this.mLiCall = mLiCall; this.mTvOnline = mTvOnline; this.videoPlayerView = videoPlayerView;
    }
    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    public static FragmentMatchingBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static FragmentMatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always runs on the layout's own root. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_matching, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    /**
     * Expects the root of an inflated fragment_matching tree. Each lookup searches that root's
     * descendants, and a lookup runs only after the previous one has returned non-null.
     */
    public static FragmentMatchingBinding bind(View view) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Leaving this block by break is the only way to reach the throw after it; a full set of
        // views returns from inside.
        missingId: {
            id = R.id.details_alltime_text;
            TextView detailsAlltimeText = ViewBindings.findChildViewById(view, id);
            if (detailsAlltimeText == null) break missingId;
            id = R.id.details_call;
            TextView detailsCall = ViewBindings.findChildViewById(view, id);
            if (detailsCall == null) break missingId;
            id = R.id.details_call_percent;
            TextView detailsCallPercent = ViewBindings.findChildViewById(view, id);
            if (detailsCallPercent == null) break missingId;
            id = R.id.details_name;
            // findChildViewById is generic, so the type check happens at this assignment. A view
            // of another type under details_name throws a ClassCastException here, not the
            // missing-view exception.
            MagicTextView detailsName = ViewBindings.findChildViewById(view, id);
            if (detailsName == null) break missingId;
            id = R.id.details_status;
            TextView detailsStatus = ViewBindings.findChildViewById(view, id);
            if (detailsStatus == null) break missingId;
            id = R.id.details_uid;
            TextView detailsUid = ViewBindings.findChildViewById(view, id);
            if (detailsUid == null) break missingId;
            id = R.id.imgChange;
            ImageView imgChange = ViewBindings.findChildViewById(view, id);
            if (imgChange == null) break missingId;
            id = R.id.imgChat;
            ImageView imgChat = ViewBindings.findChildViewById(view, id);
            if (imgChat == null) break missingId;
            id = R.id.imgFollow;
            ImageView imgFollow = ViewBindings.findChildViewById(view, id);
            if (imgFollow == null) break missingId;
            id = R.id.imgGift;
            ImageView imgGift = ViewBindings.findChildViewById(view, id);
            if (imgGift == null) break missingId;
            id = R.id.imgPreview;
            ImageView imgPreview = ViewBindings.findChildViewById(view, id);
            if (imgPreview == null) break missingId;
            id = R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(view, id);
            if (imgShare == null) break missingId;
            id = R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(view, id);
            if (imgStar == null) break missingId;
            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(view, id);
            if (imgStatus == null) break missingId;
            id = R.id.imgVideoCall;
            ImageView imgVideoCall = ViewBindings.findChildViewById(view, id);
            if (imgVideoCall == null) break missingId;
            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(view, id);
            if (imgVip == null) break missingId;
            id = R.id.img_vip_rank;
            ImageView imgVipRank = ViewBindings.findChildViewById(view, id);
            if (imgVipRank == null) break missingId;
            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, id);
            if (linearLayout4 == null) break missingId;
            id = R.id.mFlVideo;
            FrameLayout mFlVideo = ViewBindings.findChildViewById(view, id);
            if (mFlVideo == null) break missingId;
            id = R.id.mFrameStatus;
            FrameLayout mFrameStatus = ViewBindings.findChildViewById(view, id);
            if (mFrameStatus == null) break missingId;
            id = R.id.mLiButtonMenuRight;
            LinearLayout mLiButtonMenuRight = ViewBindings.findChildViewById(view, id);
            if (mLiButtonMenuRight == null) break missingId;
            id = R.id.mLiCall;
            LinearLayout mLiCall = ViewBindings.findChildViewById(view, id);
            if (mLiCall == null) break missingId;
            // The field mTvOnline is filled from the id tvOnline, so a missing-view message for it
            // shows tvOnline and not the field name.
            id = R.id.tvOnline;
            TextView mTvOnline = ViewBindings.findChildViewById(view, id);
            if (mTvOnline == null) break missingId;
            id = R.id.video_player_view;
            PlayerView videoPlayerView = ViewBindings.findChildViewById(view, id);
            if (videoPlayerView == null) break missingId;
            // Arguments must match the constructor's parameters one to one. Casting the view to
            // LinearLayout fails with a ClassCastException if bind was handed some other root.
            return new FragmentMatchingBinding((LinearLayout) view, detailsAlltimeText, detailsCall, detailsCallPercent, detailsName, detailsStatus, detailsUid, imgChange, imgChat, imgFollow, imgGift, imgPreview, imgShare, imgStar, imgStatus, imgVideoCall, imgVip, imgVipRank, linearLayout4, mFlVideo, mFrameStatus, mLiButtonMenuRight, mLiCall, mTvOnline, videoPlayerView);
        }
        // For example, if img_vip is absent, the fifteen lookups before it succeed, id is set to
        // R.id.img_vip, and the message ends with that id's resource name. img_vip_rank,
        // video_player_view and the other later lookups never run.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Narrows the return type to LinearLayout for callers.
     */
    @Override public LinearLayout getRoot() { return root; }
}
