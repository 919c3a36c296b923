/*
 * Holds typed references to the views of the activity_mission layout so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which pass the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required view in a fixed order and binds the nested banner layout through
 * BannerAdBinding. It calls the constructor only after every lookup succeeds. The first view that
 * cannot be found aborts binding with an exception naming its resource id, so an instance returned
 * by bind holds no null view reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * All fields are final and are set once in the constructor, so an instance is a fixed bundle of
 * references and cannot be pointed at another hierarchy; binding again means calling bind again.
 */
public final class MissionBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy and the value getRoot returns. bind casts the view it was given
     * to this type, so the layout's root must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout conFirst;
    /**
     * Unlike the other fields this is a binding object, not a view; the banner's own views are
     * reached through it, and it is built by BannerAdBinding.bind from the view found under the
     * banner_show id.
     */
    public final BannerAdBinding bannerShow;
    public final View canvasFirst;
    public final View canvasFive;
    public final View canvasFourth;
    public final View canvasSecond;
    public final View canvasThird;
    public final CardView cardAdsMission;
    public final CardView cardMissionLive;
    public final CardView cardMissionProfile;
    public final ConstraintLayout conFive;
    public final ConstraintLayout conFourth;
    public final ConstraintLayout conSecond;
    public final ConstraintLayout conThird;
    public final FrameLayout frameCard;
    public final FrameLayout frameFinishLive;
    public final FrameLayout frameFinishProfile;
    /**
     * Typed as LinearLayout, unlike the neighbouring FrameLayout fields; bind fails with
     * ClassCastException if the view under this id is not a LinearLayout or subclass.
     */
    public final LinearLayout frameMain;
    public final FrameLayout frameMainAdsMission;
    public final FrameLayout frameTitle;
    public final LinearLayout linearBack;
    public final LinearLayout linearBottom;
    public final LinearLayout linearMiddle;
    public final LinearLayout linearMissionLive;
    public final LinearLayout linearMissionProfile;
    public final LinearLayout linearProgressMission;
    public final View ovalFirst;
    public final View ovalFive;
    public final View ovalFourth;
    public final View ovalSecond;
    public final View ovalThird;
    public final ProgressBar progressLiveExp;
    public final ProgressBar progressVideoExp;
    public final TextView tvAdsMissionAccept;
    public final TextView tvAdsMissionLive;
    public final TextView tvBtnSuggestVj;
    public final TextView tvDesAdsMission;
    public final TextView tvDesLiveMission;
    public final TextView tvDesProfile;
    public final TextView tvExpClip;
    public final TextView tvExpFree;
    public final TextView tvExpLive;
    public final TextView tvMaxProgressClip;
    public final TextView tvMaxProgressLive;
    public final TextView tvRemaining;
    public final TextView tvTitle;
    public final TextView tvTitleAdsMission;
    public final TextView tvTitleLiveMission;
    public final TextView tvTitleProfile;
    public final TextView tvWatchLiveToday;
    public final TextView tvWatchVdoToday;
    /**
     * bind treats these two exactly like the other views, so removing either from the layout makes
     * binding throw.
     */
    public final View viewDummy0;
    public final View viewDummy1;

    /**
     * Stores the given references without checking them, so a caller that uses this constructor
     * directly instead of bind gets no null or type checks. Parameter order must match the
     * argument order of the constructor call at the end of bind. Many neighbouring parameters
     * share a type (TextView, View), so a swap there would still compile and point fields at the
     * wrong views.
     */
    public MissionBinding(ConstraintLayout rootView, ConstraintLayout conFirst,
            BannerAdBinding bannerShow, View canvasFirst, View canvasFive, View canvasFourth,
            View canvasSecond, View canvasThird, CardView cardAdsMission,
            CardView cardMissionLive, CardView cardMissionProfile, ConstraintLayout conFive,
            ConstraintLayout conFourth, ConstraintLayout conSecond, ConstraintLayout conThird,
            FrameLayout frameCard, FrameLayout frameFinishLive, FrameLayout frameFinishProfile,
            LinearLayout frameMain, FrameLayout frameMainAdsMission, FrameLayout frameTitle,
            LinearLayout linearBack, LinearLayout linearBottom, LinearLayout linearMiddle,
            LinearLayout linearMissionLive, LinearLayout linearMissionProfile,
            LinearLayout linearProgressMission, View ovalFirst, View ovalFive, View ovalFourth,
            View ovalSecond, View ovalThird, ProgressBar progressLiveExp,
            ProgressBar progressVideoExp, TextView tvAdsMissionAccept, TextView tvAdsMissionLive,
            TextView tvBtnSuggestVj, TextView tvDesAdsMission, TextView tvDesLiveMission,
            TextView tvDesProfile, TextView tvExpClip, TextView tvExpFree, TextView tvExpLive,
            TextView tvMaxProgressClip, TextView tvMaxProgressLive, TextView tvRemaining,
            TextView tvTitle, TextView tvTitleAdsMission, TextView tvTitleLiveMission,
            TextView tvTitleProfile, TextView tvWatchLiveToday, TextView tvWatchVdoToday,
            View viewDummy0, View viewDummy1) {
        this.rootView = rootView;
        this.conFirst = conFirst;
        this.bannerShow = bannerShow;
        this.canvasFirst = canvasFirst;
        this.canvasFive = canvasFive;
        this.canvasFourth = canvasFourth;
        this.canvasSecond = canvasSecond;
        this.canvasThird = canvasThird;
        this.cardAdsMission = cardAdsMission;
        this.cardMissionLive = cardMissionLive;
        this.cardMissionProfile = cardMissionProfile;
        this.conFive = conFive;
        this.conFourth = conFourth;
        this.conSecond = conSecond;
        this.conThird = conThird;
        this.frameCard = frameCard;
        this.frameFinishLive = frameFinishLive;
        this.frameFinishProfile = frameFinishProfile;
        this.frameMain = frameMain;
        this.frameMainAdsMission = frameMainAdsMission;
        this.frameTitle = frameTitle;
        this.linearBack = linearBack;
        this.linearBottom = linearBottom;
        this.linearMiddle = linearMiddle;
        this.linearMissionLive = linearMissionLive;
        this.linearMissionProfile = linearMissionProfile;
        this.linearProgressMission = linearProgressMission;
        this.ovalFirst = ovalFirst;
        this.ovalFive = ovalFive;
        this.ovalFourth = ovalFourth;
        this.ovalSecond = ovalSecond;
        this.ovalThird = ovalThird;
        this.progressLiveExp = progressLiveExp;
        this.progressVideoExp = progressVideoExp;
        this.tvAdsMissionAccept = tvAdsMissionAccept;
        this.tvAdsMissionLive = tvAdsMissionLive;
        this.tvBtnSuggestVj = tvBtnSuggestVj;
        this.tvDesAdsMission = tvDesAdsMission;
        this.tvDesLiveMission = tvDesLiveMission;
        this.tvDesProfile = tvDesProfile;
        this.tvExpClip = tvExpClip;
        this.tvExpFree = tvExpFree;
        this.tvExpLive = tvExpLive;
        this.tvMaxProgressClip = tvMaxProgressClip;
        this.tvMaxProgressLive = tvMaxProgressLive;
        this.tvRemaining = tvRemaining;
        this.tvTitle = tvTitle;
        this.tvTitleAdsMission = tvTitleAdsMission;
        this.tvTitleLiveMission = tvTitleLiveMission;
        this.tvTitleProfile = tvTitleProfile;
        this.tvWatchLiveToday = tvWatchLiveToday;
        this.tvWatchVdoToday = tvWatchVdoToday;
        this.viewDummy0 = viewDummy0;
        this.viewDummy1 = viewDummy1;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and returns the same object that was
     * passed to bind, so callers get the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent and the root's
     * layout attributes are not turned into layout params. The caller must place getRoot() into a
     * hierarchy itself.
     */
    public static MissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, LayoutInflater uses it only to build the root's layout params for that
     * parent type; attaching is handled separately below. If attachToParent is true, parent must
     * be non-null, otherwise addView throws NullPointerException.
     */
    public static MissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false because LayoutInflater.inflate returns the parent instead
        // of the inflated view when it attaches. Keeping it false guarantees root is the layout's
        // own root, which bind searches and casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_mission, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws over a missing view, the root
            // has already been added to parent.
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was attached, so both overloads are
        // subject to the same lookup rules.
        return bind(root);
    }

    /**
     * Resolves the views below rootView one by one in a fixed order and stops at the first missing
     * one, so only one id is ever reported. For example, if both canvasFirst and viewDummy1 were
     * absent, the message names canvasFirst because it is checked earlier. Each typed lookup is
     * cast to its declared type at the assignment, so a view of the wrong class under a correct id
     * ends in ClassCastException, not in the missing-view message.
     */
    public static MissionBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // The labelled block has one way out on success, the return at its end. Every break skips
        // the rest and falls through to the exception below, with id still holding the failed
        // lookup.
        missingId: {
            // The id constant is spelled ConFirst with a capital C, while the field and local are
            // conFirst. The layout's id must keep this spelling for the lookup to succeed.
            id = R.id.ConFirst;
            ConstraintLayout conFirst = ViewBindings.findChildViewById(rootView, id);
            if (conFirst == null) {
                break missingId;
            }

            id = R.id.banner_show;
            // Looked up as a plain View because it is handed on to BannerAdBinding.bind instead of
            // being stored. The view itself is not kept; only the resulting binding is.
            View bannerShow = ViewBindings.findChildViewById(rootView, id);
            if (bannerShow == null) {
                break missingId;
            }
            // Binding the included layout runs its own lookups. A view missing inside the banner
            // throws from BannerAdBinding.bind with that view's id, before the remaining views here
            // are checked.
            BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

            id = R.id.canvasFirst;
            View canvasFirst = ViewBindings.findChildViewById(rootView, id);
            if (canvasFirst == null) {
                break missingId;
            }

            id = R.id.canvasFive;
            View canvasFive = ViewBindings.findChildViewById(rootView, id);
            if (canvasFive == null) {
                break missingId;
            }

            id = R.id.canvasFourth;
            View canvasFourth = ViewBindings.findChildViewById(rootView, id);
            if (canvasFourth == null) {
                break missingId;
            }

            id = R.id.canvasSecond;
            View canvasSecond = ViewBindings.findChildViewById(rootView, id);
            if (canvasSecond == null) {
                break missingId;
            }

            id = R.id.canvasThird;
            View canvasThird = ViewBindings.findChildViewById(rootView, id);
            if (canvasThird == null) {
                break missingId;
            }

            id = R.id.cardAdsMission;
            CardView cardAdsMission = ViewBindings.findChildViewById(rootView, id);
            if (cardAdsMission == null) {
                break missingId;
            }

            id = R.id.cardMissionLive;
            CardView cardMissionLive = ViewBindings.findChildViewById(rootView, id);
            if (cardMissionLive == null) {
                break missingId;
            }

            id = R.id.cardMissionProfile;
            CardView cardMissionProfile = ViewBindings.findChildViewById(rootView, id);
            if (cardMissionProfile == null) {
                break missingId;
            }

            id = R.id.conFive;
            ConstraintLayout conFive = ViewBindings.findChildViewById(rootView, id);
            if (conFive == null) {
                break missingId;
            }

            id = R.id.conFourth;
            ConstraintLayout conFourth = ViewBindings.findChildViewById(rootView, id);
            if (conFourth == null) {
                break missingId;
            }

            id = R.id.conSecond;
            ConstraintLayout conSecond = ViewBindings.findChildViewById(rootView, id);
            if (conSecond == null) {
                break missingId;
            }

            id = R.id.conThird;
            ConstraintLayout conThird = ViewBindings.findChildViewById(rootView, id);
            if (conThird == null) {
                break missingId;
            }

            id = R.id.frameCard;
            FrameLayout frameCard = ViewBindings.findChildViewById(rootView, id);
            if (frameCard == null) {
                break missingId;
            }

            id = R.id.frameFinishLive;
            FrameLayout frameFinishLive = ViewBindings.findChildViewById(rootView, id);
            if (frameFinishLive == null) {
                break missingId;
            }

            id = R.id.frameFinishProfile;
            FrameLayout frameFinishProfile = ViewBindings.findChildViewById(rootView, id);
            if (frameFinishProfile == null) {
                break missingId;
            }

            id = R.id.frameMain;
            LinearLayout frameMain = ViewBindings.findChildViewById(rootView, id);
            if (frameMain == null) {
                break missingId;
            }

            id = R.id.frameMainAdsMission;
            FrameLayout frameMainAdsMission = ViewBindings.findChildViewById(rootView, id);
            if (frameMainAdsMission == null) {
                break missingId;
            }

            id = R.id.frameTitle;
            FrameLayout frameTitle = ViewBindings.findChildViewById(rootView, id);
            if (frameTitle == null) {
                break missingId;
            }

            id = R.id.linearBack;
            LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
            if (linearBack == null) {
                break missingId;
            }

            id = R.id.linearBottom;
            LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.linearMiddle;
            LinearLayout linearMiddle = ViewBindings.findChildViewById(rootView, id);
            if (linearMiddle == null) {
                break missingId;
            }

            id = R.id.linearMissionLive;
            LinearLayout linearMissionLive = ViewBindings.findChildViewById(rootView, id);
            if (linearMissionLive == null) {
                break missingId;
            }

            id = R.id.linearMissionProfile;
            LinearLayout linearMissionProfile = ViewBindings.findChildViewById(rootView, id);
            if (linearMissionProfile == null) {
                break missingId;
            }

            id = R.id.linearProgressMission;
            LinearLayout linearProgressMission = ViewBindings.findChildViewById(rootView, id);
            if (linearProgressMission == null) {
                break missingId;
            }

            // The oval and canvas lookups use plain View, so any view class under these ids
            // passes; only presence is checked.
            id = R.id.ovalFirst;
            View ovalFirst = ViewBindings.findChildViewById(rootView, id);
            if (ovalFirst == null) {
                break missingId;
            }

            id = R.id.ovalFive;
            View ovalFive = ViewBindings.findChildViewById(rootView, id);
            if (ovalFive == null) {
                break missingId;
            }

            id = R.id.ovalFourth;
            View ovalFourth = ViewBindings.findChildViewById(rootView, id);
            if (ovalFourth == null) {
                break missingId;
            }

            id = R.id.ovalSecond;
            View ovalSecond = ViewBindings.findChildViewById(rootView, id);
            if (ovalSecond == null) {
                break missingId;
            }

            id = R.id.ovalThird;
            View ovalThird = ViewBindings.findChildViewById(rootView, id);
            if (ovalThird == null) {
                break missingId;
            }

            // Both progress bars are held as ProgressBar, so any ProgressBar subclass in the
            // layout satisfies the cast.
            id = R.id.progressLiveExp;
            ProgressBar progressLiveExp = ViewBindings.findChildViewById(rootView, id);
            if (progressLiveExp == null) {
                break missingId;
            }

            id = R.id.progressVideoExp;
            ProgressBar progressVideoExp = ViewBindings.findChildViewById(rootView, id);
            if (progressVideoExp == null) {
                break missingId;
            }

            // The TextView lookups from here to tvWatchVdoToday accept any TextView subclass under
            // their ids, for example a Button, which extends TextView, because the cast only
            // requires assignability.
            id = R.id.tvAdsMissionAccept;
            TextView tvAdsMissionAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsMissionAccept == null) {
                break missingId;
            }

            id = R.id.tvAdsMissionLive;
            TextView tvAdsMissionLive = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsMissionLive == null) {
                break missingId;
            }

            id = R.id.tvBtnSuggestVj;
            TextView tvBtnSuggestVj = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnSuggestVj == null) {
                break missingId;
            }

            id = R.id.tvDesAdsMission;
            TextView tvDesAdsMission = ViewBindings.findChildViewById(rootView, id);
            if (tvDesAdsMission == null) {
                break missingId;
            }

            id = R.id.tvDesLiveMission;
            TextView tvDesLiveMission = ViewBindings.findChildViewById(rootView, id);
            if (tvDesLiveMission == null) {
                break missingId;
            }

            id = R.id.tvDesProfile;
            TextView tvDesProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvDesProfile == null) {
                break missingId;
            }

            id = R.id.tvExpClip;
            TextView tvExpClip = ViewBindings.findChildViewById(rootView, id);
            if (tvExpClip == null) {
                break missingId;
            }

            id = R.id.tvExpFree;
            TextView tvExpFree = ViewBindings.findChildViewById(rootView, id);
            if (tvExpFree == null) {
                break missingId;
            }

            id = R.id.tvExpLive;
            TextView tvExpLive = ViewBindings.findChildViewById(rootView, id);
            if (tvExpLive == null) {
                break missingId;
            }

            id = R.id.tvMaxProgressClip;
            TextView tvMaxProgressClip = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxProgressClip == null) {
                break missingId;
            }

            id = R.id.tvMaxProgressLive;
            TextView tvMaxProgressLive = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxProgressLive == null) {
                break missingId;
            }

            id = R.id.tvRemaining;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleAdsMission;
            TextView tvTitleAdsMission = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAdsMission == null) {
                break missingId;
            }

            id = R.id.tvTitleLiveMission;
            TextView tvTitleLiveMission = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLiveMission == null) {
                break missingId;
            }

            id = R.id.tvTitleProfile;
            TextView tvTitleProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleProfile == null) {
                break missingId;
            }

            id = R.id.tvWatchLiveToday;
            TextView tvWatchLiveToday = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchLiveToday == null) {
                break missingId;
            }

            id = R.id.tvWatchVdoToday;
            TextView tvWatchVdoToday = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchVdoToday == null) {
                break missingId;
            }

            id = R.id.viewDummy0;
            View viewDummy0 = ViewBindings.findChildViewById(rootView, id);
            if (viewDummy0 == null) {
                break missingId;
            }

            id = R.id.viewDummy1;
            View viewDummy1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDummy1 == null) {
                break missingId;
            }

            // The cast of rootView is the last step. A root of a different ViewGroup type passes
            // all child lookups and fails only here, with ClassCastException. Arguments follow the
            // constructor's parameter order exactly, including binding_bannerShow in third
            // position rather than the raw banner view.
            return new MissionBinding((ConstraintLayout) rootView, conFirst, binding_bannerShow,
                    canvasFirst, canvasFive, canvasFourth, canvasSecond, canvasThird,
                    cardAdsMission, cardMissionLive, cardMissionProfile, conFive, conFourth,
                    conSecond, conThird, frameCard, frameFinishLive, frameFinishProfile,
                    frameMain, frameMainAdsMission, frameTitle, linearBack, linearBottom,
                    linearMiddle, linearMissionLive, linearMissionProfile, linearProgressMission,
                    ovalFirst, ovalFive, ovalFourth, ovalSecond, ovalThird, progressLiveExp,
                    progressVideoExp, tvAdsMissionAccept, tvAdsMissionLive, tvBtnSuggestVj,
                    tvDesAdsMission, tvDesLiveMission, tvDesProfile, tvExpClip, tvExpFree,
                    tvExpLive, tvMaxProgressClip, tvMaxProgressLive, tvRemaining, tvTitle,
                    tvTitleAdsMission, tvTitleLiveMission, tvTitleProfile, tvWatchLiveToday,
                    tvWatchVdoToday, viewDummy0, viewDummy1);
        }
        // Only reached through a break, so id is the one lookup that returned null.
        // getResourceName yields the full package:type/entry form, for example
        // "com.telteto.vgame:id/tvTitle".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as this unchecked NullPointerException, carrying the fixed
        // prefix plus the resource name. It propagates out of inflate as well as bind unless a
        // caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
