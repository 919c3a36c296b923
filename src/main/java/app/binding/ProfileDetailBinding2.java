/*
 * Maps the views of the fragment_profile_detail layout to typed fields, so that callers reach each
 * widget through one object instead of repeated id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up every required child by resource id, stops at the first one
 * that is absent, and throws with that id's resource name; if all are present, it passes them
 * positionally to the constructor. The resulting object only holds final references to the views
 * and to one nested UserLevelBinding, and getRoot hands back the FrameLayout at the top of the
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import com.telteto.vgame.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.ui.PlayerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances are only assembled by bind or by direct constructor calls, and every field is final,
 * so a binding is fixed to one inflated view tree for its lifetime; a new inflation needs a new
 * binding rather than reassigning fields.
 */
public final class ProfileDetailBinding2 implements ViewBinding {
    /**
     * Top of the bound tree; bind casts its argument to FrameLayout before storing it here, so the
     * layout's root element must be a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * This and the next two ConstraintLayout fields are androidx ConstraintLayout instances; the
     * layout must declare them with that class, because bind assigns each lookup to this exact
     * type.
     */
    @NonNull
    public final ConstraintLayout clImgVideoCall;
    @NonNull
    public final ConstraintLayout clImgZone;
    @NonNull
    public final ConstraintLayout clInToolbar;
    /**
     * Uses the androidx CardView class, so the matching layout element has to be that widget or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final CardView cvImgVideoCall;
    @NonNull
    public final TextView detailsCallVdo;
    @NonNull
    public final TextView detailsCallVoice;
    @NonNull
    public final TextView detailsName;
    @NonNull
    public final TextView detailsSeeMore;
    @NonNull
    public final TextView detailsStatus;
    @NonNull
    public final TextView detailsStory;
    @NonNull
    public final TextView detailsUid;
    @NonNull
    public final FrameLayout flBaseLineUnderBtnPlayplay;
    @NonNull
    public final FrameLayout flBaseLineUnderBtnPlayplayLock;
    @NonNull
    public final FrameLayout flBaseLineUnderBtnTimeline;
    @NonNull
    public final FrameLayout flContactZone;
    @NonNull
    public final FrameLayout flImgChat;
    @NonNull
    public final FrameLayout flImgEditProfile;
    @NonNull
    public final FrameLayout flImgFollow;
    @NonNull
    public final FrameLayout flImgGift;
    @NonNull
    public final FrameLayout flImgGuardian;
    @NonNull
    public final FrameLayout flImgPlayPlay;
    @NonNull
    public final FrameLayout flImgReward;
    /**
     * Declared as a LinearLayout even though neighbouring fields with the same prefix are
     * FrameLayouts; code that changes its layout parameters or casts it must use the LinearLayout
     * type.
     */
    @NonNull
    public final LinearLayout flImgShare;
    @NonNull
    public final FrameLayout flImgTimeline;
    @NonNull
    public final FrameLayout flLineUnderBtnPlayplay;
    @NonNull
    public final FrameLayout flLineUnderBtnPlayplayLock;
    @NonNull
    public final FrameLayout flLineUnderBtnTimeline;
    @NonNull
    public final FrameLayout framStatus;
    @NonNull
    public final FrameLayout frameImgVideoCallMe;
    /**
     * An ImageView despite its name, so only ImageView operations apply to it.
     */
    @NonNull
    public final ImageView frameView;
    @NonNull
    public final ImageView gifWave;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgBtnPlayplay;
    @NonNull
    public final ImageView imgBtnTimeline;
    @NonNull
    public final ImageView imgChat;
    @NonNull
    public final ImageView imgEditProfile;
    @NonNull
    public final ImageView imgFollow;
    @NonNull
    public final ImageView imgGift;
    @NonNull
    public final ImageView imgGuardian;
    @NonNull
    public final ImageView imgInfo;
    @NonNull
    public final ImageView imgInfo2;
    @NonNull
    public final ImageView imgLineClan;
    @NonNull
    public final ImageView imgReport;
    @NonNull
    public final ImageView imgReward;
    @NonNull
    public final ImageView imgShare;
    /**
     * The field name is camel case, but bind finds it through the snake-case id img_speak_en, so
     * searching the layout XML by the field name will not locate the element.
     */
    @NonNull
    public final ImageView imgSpeakEn;
    @NonNull
    public final ImageView imgStar;
    @NonNull
    public final ImageView imgStatus;
    @NonNull
    public final ImageView imgVerifyPink;
    @NonNull
    public final ImageView imgVideoCall;
    /**
     * A FrameLayout even though its name starts like the ImageView fields around it; it is a
     * container, not an image.
     */
    @NonNull
    public final FrameLayout imgVideoCallFrame;
    @NonNull
    public final ImageView imgVideoCallMe;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final ImageView imgVipRank;
    @NonNull
    public final ImageView imgVipRankImage;
    /**
     * Holds a nested binding for the included level section rather than a View; its child views
     * are reached through this object, and bind builds it from the view carrying the itemLevelRank
     * id.
     */
    @NonNull
    public final UserLevelBinding itemLevelRank;
    @NonNull
    public final ImageView ivBtnPlayplay;
    @NonNull
    public final ImageView ivBtnPlayplayLock;
    @NonNull
    public final ImageView ivBtnTimeline;
    @NonNull
    public final LinearLayout linearBgProfileStatus;
    @NonNull
    public final LinearLayout linearCallDetail;
    @NonNull
    public final LinearLayout linearVdo;
    @NonNull
    public final LinearLayout linearVoice;
    @NonNull
    public final LinearLayout llBackOfDetailsName;
    @NonNull
    public final LinearLayout llBtnPlayplay;
    @NonNull
    public final LinearLayout llBtnPlayplayLock;
    @NonNull
    public final LinearLayout llBtnTimeline;
    @NonNull
    public final LinearLayout llFollowAndProfileZone;
    @NonNull
    public final LinearLayout llFollowNumberZone;
    @NonNull
    public final LinearLayout llFollower;
    @NonNull
    public final LinearLayout llFollowing;
    /**
     * This field and the next two are FrameLayouts although their prefix matches the LinearLayout
     * fields above; casts and layout-parameter changes must follow the declared type.
     */
    @NonNull
    public final FrameLayout llFramePlayplay;
    @NonNull
    public final FrameLayout llFramePlayplayLock;
    @NonNull
    public final FrameLayout llFrameTimeline;
    @NonNull
    public final LinearLayout llFrontOfDetailsName;
    @NonNull
    public final LinearLayout llShortDetail;
    /**
     * This is the androidx appcompat Toolbar, not the platform android.widget.Toolbar; a layout
     * element of the platform class under this id would fail the assignment in bind.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCountPlayPlay;
    @NonNull
    public final TextView tvCountPlayPlayLock;
    @NonNull
    public final TextView tvCountTimeLine;
    @NonNull
    public final TextView tvDetailsCallVdo;
    @NonNull
    public final TextView tvDetailsCallVoice;
    @NonNull
    public final TextView tvFollowMe;
    @NonNull
    public final TextView tvOnline;
    @NonNull
    public final TextView tvReward;
    @NonNull
    public final TextView tvStatusProfile;
    @NonNull
    public final TextView tvSubscribe;
    @NonNull
    public final TextView tvTbUserId;
    @NonNull
    public final TextView tvTbUserName;
    /**
     * A ViewPager2 from androidx; adapters set on it must be RecyclerView.Adapter subclasses, as
     * ViewPager2 requires.
     */
    @NonNull
    public final ViewPager2 vpViewPager;
    @NonNull
    public final ImageView previewImage;
    /**
     * A media3 PlayerView; it only displays playback, so a player has to be attached to it
     * elsewhere before anything appears.
     */
    @NonNull
    public final PlayerView videoPlayerView;
    /**
     * An ImageView in spite of the Layout suffix, so it cannot hold child views.
     */
    @NonNull
    public final ImageView imageLayout;
    @NonNull
    public final TextView callText;
    /**
     * A RecyclerView shows nothing until a layout manager and adapter are set on it; this binding
     * sets neither.
     */
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout buttonMenuRight;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final TextView callPercentText;
    @NonNull
    public final TextView allTimeText;
    @NonNull
    public final TextView followNumText;
    @NonNull
    public final LinearLayout languageLayout;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView albumImage;
    @NonNull
    public final LinearLayout videoCallLayout;

    /**
     * Takes every view positionally in the same order as the fields; many neighbouring parameters
     * share a type, so swapping two TextView or ImageView arguments at a call site still compiles
     * but silently binds the wrong widget. The parameter list and the call at the end of bind have
     * to change together.
     */
    public ProfileDetailBinding2(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clImgVideoCall, @NonNull ConstraintLayout clImgZone, @NonNull ConstraintLayout clInToolbar, @NonNull CardView cvImgVideoCall, @NonNull TextView detailsCallVdo, @NonNull TextView detailsCallVoice, @NonNull TextView detailsName, @NonNull TextView detailsSeeMore, @NonNull TextView detailsStatus, @NonNull TextView detailsStory, @NonNull TextView detailsUid, @NonNull FrameLayout flBaseLineUnderBtnPlayplay, @NonNull FrameLayout flBaseLineUnderBtnPlayplayLock, @NonNull FrameLayout flBaseLineUnderBtnTimeline, @NonNull FrameLayout flContactZone, @NonNull FrameLayout flImgChat, @NonNull FrameLayout flImgEditProfile, @NonNull FrameLayout flImgFollow, @NonNull FrameLayout flImgGift, @NonNull FrameLayout flImgGuardian, @NonNull FrameLayout flImgPlayPlay, @NonNull FrameLayout flImgReward, @NonNull LinearLayout flImgShare, @NonNull FrameLayout flImgTimeline, @NonNull FrameLayout flLineUnderBtnPlayplay, @NonNull FrameLayout flLineUnderBtnPlayplayLock, @NonNull FrameLayout flLineUnderBtnTimeline, @NonNull FrameLayout framStatus, @NonNull FrameLayout frameImgVideoCallMe, @NonNull ImageView frameView, @NonNull ImageView gifWave, @NonNull ImageView imgBack, @NonNull ImageView imgBtnPlayplay, @NonNull ImageView imgBtnTimeline, @NonNull ImageView imgChat, @NonNull ImageView imgEditProfile, @NonNull ImageView imgFollow, @NonNull ImageView imgGift, @NonNull ImageView imgGuardian, @NonNull ImageView imgInfo, @NonNull ImageView imgInfo2, @NonNull ImageView imgLineClan, @NonNull ImageView imgReport, @NonNull ImageView imgReward, @NonNull ImageView imgShare, @NonNull ImageView imgSpeakEn, @NonNull ImageView imgStar, @NonNull ImageView imgStatus, @NonNull ImageView imgVerifyPink, @NonNull ImageView imgVideoCall, @NonNull FrameLayout imgVideoCallFrame, @NonNull ImageView imgVideoCallMe, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull ImageView imgVipRankImage, @NonNull UserLevelBinding itemLevelRank, @NonNull ImageView ivBtnPlayplay, @NonNull ImageView ivBtnPlayplayLock, @NonNull ImageView ivBtnTimeline, @NonNull LinearLayout linearBgProfileStatus, @NonNull LinearLayout linearCallDetail, @NonNull LinearLayout linearVdo, @NonNull LinearLayout linearVoice, @NonNull LinearLayout llBackOfDetailsName, @NonNull LinearLayout llBtnPlayplay, @NonNull LinearLayout llBtnPlayplayLock, @NonNull LinearLayout llBtnTimeline, @NonNull LinearLayout llFollowAndProfileZone, @NonNull LinearLayout llFollowNumberZone, @NonNull LinearLayout llFollower, @NonNull LinearLayout llFollowing, @NonNull FrameLayout llFramePlayplay, @NonNull FrameLayout llFramePlayplayLock, @NonNull FrameLayout llFrameTimeline, @NonNull LinearLayout llFrontOfDetailsName, @NonNull LinearLayout llShortDetail, @NonNull Toolbar toolbar, @NonNull TextView tvCountPlayPlay, @NonNull TextView tvCountPlayPlayLock, @NonNull TextView tvCountTimeLine, @NonNull TextView tvDetailsCallVdo, @NonNull TextView tvDetailsCallVoice, @NonNull TextView tvFollowMe, @NonNull TextView tvOnline, @NonNull TextView tvReward, @NonNull TextView tvStatusProfile, @NonNull TextView tvSubscribe, @NonNull TextView tvTbUserId, @NonNull TextView tvTbUserName, @NonNull ViewPager2 vpViewPager, @NonNull ImageView previewImage, @NonNull PlayerView videoPlayerView, @NonNull ImageView imageLayout, @NonNull TextView callText, @NonNull RecyclerView recycler, @NonNull LinearLayout buttonMenuRight, @NonNull ImageView flagImage, @NonNull TextView callPercentText, @NonNull TextView allTimeText, @NonNull TextView followNumText, @NonNull LinearLayout languageLayout, @NonNull TextView languageText, @NonNull TextView distanceText, @NonNull ImageView albumImage, @NonNull LinearLayout videoCallLayout) {
        // Plain reference assignment only; no view is checked, copied or configured here, so the
        // annotations on the parameters are not enforced at run time by this constructor.
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.clImgVideoCall = clImgVideoCall;
        this.clImgZone = clImgZone;
        this.clInToolbar = clInToolbar;
        this.cvImgVideoCall = cvImgVideoCall;
        this.detailsCallVdo = detailsCallVdo;
        this.detailsCallVoice = detailsCallVoice;
        this.detailsName = detailsName;
        this.detailsSeeMore = detailsSeeMore;
        this.detailsStatus = detailsStatus;
        this.detailsStory = detailsStory;
        this.detailsUid = detailsUid;
        this.flBaseLineUnderBtnPlayplay = flBaseLineUnderBtnPlayplay;
        this.flBaseLineUnderBtnPlayplayLock = flBaseLineUnderBtnPlayplayLock;
        this.flBaseLineUnderBtnTimeline = flBaseLineUnderBtnTimeline;
        this.flContactZone = flContactZone;
        this.flImgChat = flImgChat;
        this.flImgEditProfile = flImgEditProfile;
        this.flImgFollow = flImgFollow;
        this.flImgGift = flImgGift;
        this.flImgGuardian = flImgGuardian;
        this.flImgPlayPlay = flImgPlayPlay;
        this.flImgReward = flImgReward;
        this.flImgShare = flImgShare;
        this.flImgTimeline = flImgTimeline;
        this.flLineUnderBtnPlayplay = flLineUnderBtnPlayplay;
        this.flLineUnderBtnPlayplayLock = flLineUnderBtnPlayplayLock;
        this.flLineUnderBtnTimeline = flLineUnderBtnTimeline;
        this.framStatus = framStatus;
        this.frameImgVideoCallMe = frameImgVideoCallMe;
        this.frameView = frameView;
        this.gifWave = gifWave;
        this.imgBack = imgBack;
        this.imgBtnPlayplay = imgBtnPlayplay;
        this.imgBtnTimeline = imgBtnTimeline;
        this.imgChat = imgChat;
        this.imgEditProfile = imgEditProfile;
        this.imgFollow = imgFollow;
        this.imgGift = imgGift;
        this.imgGuardian = imgGuardian;
        this.imgInfo = imgInfo;
        this.imgInfo2 = imgInfo2;
        this.imgLineClan = imgLineClan;
        this.imgReport = imgReport;
        this.imgReward = imgReward;
        this.imgShare = imgShare;
        this.imgSpeakEn = imgSpeakEn;
        this.imgStar = imgStar;
        this.imgStatus = imgStatus;
        this.imgVerifyPink = imgVerifyPink;
        this.imgVideoCall = imgVideoCall;
        this.imgVideoCallFrame = imgVideoCallFrame;
        this.imgVideoCallMe = imgVideoCallMe;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.imgVipRankImage = imgVipRankImage;
        // Stores the nested binding object built in bind, not the raw included view; the raw view
        // stays reachable only through that binding.
        this.itemLevelRank = itemLevelRank;
        this.ivBtnPlayplay = ivBtnPlayplay;
        this.ivBtnPlayplayLock = ivBtnPlayplayLock;
        this.ivBtnTimeline = ivBtnTimeline;
        this.linearBgProfileStatus = linearBgProfileStatus;
        this.linearCallDetail = linearCallDetail;
        this.linearVdo = linearVdo;
        this.linearVoice = linearVoice;
        this.llBackOfDetailsName = llBackOfDetailsName;
        this.llBtnPlayplay = llBtnPlayplay;
        this.llBtnPlayplayLock = llBtnPlayplayLock;
        this.llBtnTimeline = llBtnTimeline;
        this.llFollowAndProfileZone = llFollowAndProfileZone;
        this.llFollowNumberZone = llFollowNumberZone;
        this.llFollower = llFollower;
        this.llFollowing = llFollowing;
        this.llFramePlayplay = llFramePlayplay;
        this.llFramePlayplayLock = llFramePlayplayLock;
        this.llFrameTimeline = llFrameTimeline;
        this.llFrontOfDetailsName = llFrontOfDetailsName;
        this.llShortDetail = llShortDetail;
        this.toolbar = toolbar;
        this.tvCountPlayPlay = tvCountPlayPlay;
        this.tvCountPlayPlayLock = tvCountPlayPlayLock;
        this.tvCountTimeLine = tvCountTimeLine;
        this.tvDetailsCallVdo = tvDetailsCallVdo;
        this.tvDetailsCallVoice = tvDetailsCallVoice;
        this.tvFollowMe = tvFollowMe;
        this.tvOnline = tvOnline;
        this.tvReward = tvReward;
        this.tvStatusProfile = tvStatusProfile;
        this.tvSubscribe = tvSubscribe;
        this.tvTbUserId = tvTbUserId;
        this.tvTbUserName = tvTbUserName;
        this.vpViewPager = vpViewPager;
        this.previewImage = previewImage;
        this.videoPlayerView = videoPlayerView;
        this.imageLayout = imageLayout;
        this.callText = callText;
        this.recycler = recycler;
        this.buttonMenuRight = buttonMenuRight;
        this.flagImage = flagImage;
        this.callPercentText = callPercentText;
        this.allTimeText = allTimeText;
        this.followNumText = followNumText;
        this.languageLayout = languageLayout;
        this.languageText = languageText;
        this.distanceText = distanceText;
        this.albumImage = albumImage;
        this.videoCallLayout = videoCallLayout;
    }

    /**
     * Satisfies the ViewBinding interface with a narrower FrameLayout return type, so callers need
     * no cast to use FrameLayout methods on the root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same stored root each time; it is the view a fragment or activity would hand
        // to its framework as its content.
        return rootView;
    }

    /**
     * Requires that rootView is the root of an inflated fragment_profile_detail layout, or any
     * tree that contains every required id with a compatible view type. It returns a fully
     * populated binding or throws; it never returns a partly filled one, because the constructor
     * is only reached after the last check passes.
     */
    @NonNull
    public static ProfileDetailBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported after the block.
        int id;
        // The labeled block lets each failed check jump straight past the return to the error code
        // below, without flags or nested conditions; falling out of the block normally cannot
        // happen, since the block ends in a return.
        missingId: {
            // The id is stored before each lookup so that, if the lookup fails and control leaves
            // the block, this variable still names the view that was missing; the error message
            // after the block depends on that order.
            id = com.telteto.vgame.R.id.appBarLayout;
            // findChildViewById is generic, so the result is cast to AppBarLayout on assignment; a
            // view carrying this id but of another class causes a ClassCastException here instead
            // of the missing-view error.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this id was found below the root; that is the only
            // condition that leads to the missing-view error.
            if (appBarLayout == null) {
                break missingId;
            }

            // From here on each block repeats the same three steps, set the id, look the view up,
            // break if null, so views are checked strictly in this order. For example, if both
            // clImgVideoCall and toolbar are absent, the break happens here and the error names
            // only clImgVideoCall.
            id = com.telteto.vgame.R.id.clImgVideoCall;
            ConstraintLayout clImgVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (clImgVideoCall == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.clImgZone;
            ConstraintLayout clImgZone = ViewBindings.findChildViewById(rootView, id);
            if (clImgZone == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.clInToolbar;
            ConstraintLayout clInToolbar = ViewBindings.findChildViewById(rootView, id);
            if (clInToolbar == null) {
                break missingId;
            }

            // Assigned to a CardView; a view with this id of any other class fails with a cast
            // error rather than a missing-view error.
            id = com.telteto.vgame.R.id.cvImgVideoCall;
            CardView cvImgVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (cvImgVideoCall == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsCallVdo;
            TextView detailsCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (detailsCallVdo == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsCallVoice;
            TextView detailsCallVoice = ViewBindings.findChildViewById(rootView, id);
            if (detailsCallVoice == null) {
                break missingId;
            }

            // The details text views are checked one after another; removing any of them from the
            // layout makes bind throw for the whole screen, not just skip that field.
            id = com.telteto.vgame.R.id.detailsName;
            TextView detailsName = ViewBindings.findChildViewById(rootView, id);
            if (detailsName == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsSeeMore;
            TextView detailsSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (detailsSeeMore == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsStatus;
            TextView detailsStatus = ViewBindings.findChildViewById(rootView, id);
            if (detailsStatus == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsStory;
            TextView detailsStory = ViewBindings.findChildViewById(rootView, id);
            if (detailsStory == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.detailsUid;
            TextView detailsUid = ViewBindings.findChildViewById(rootView, id);
            if (detailsUid == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flBaseLineUnderBtnPlayplay;
            FrameLayout flBaseLineUnderBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
            if (flBaseLineUnderBtnPlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flBaseLineUnderBtnPlayplayLock;
            FrameLayout flBaseLineUnderBtnPlayplayLock = ViewBindings.findChildViewById(rootView, id);
            if (flBaseLineUnderBtnPlayplayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flBaseLineUnderBtnTimeline;
            FrameLayout flBaseLineUnderBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (flBaseLineUnderBtnTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flContactZone;
            FrameLayout flContactZone = ViewBindings.findChildViewById(rootView, id);
            if (flContactZone == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgChat;
            FrameLayout flImgChat = ViewBindings.findChildViewById(rootView, id);
            if (flImgChat == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgEditProfile;
            FrameLayout flImgEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (flImgEditProfile == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgFollow;
            FrameLayout flImgFollow = ViewBindings.findChildViewById(rootView, id);
            if (flImgFollow == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgGift;
            FrameLayout flImgGift = ViewBindings.findChildViewById(rootView, id);
            if (flImgGift == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgGuardian;
            FrameLayout flImgGuardian = ViewBindings.findChildViewById(rootView, id);
            if (flImgGuardian == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgPlayPlay;
            FrameLayout flImgPlayPlay = ViewBindings.findChildViewById(rootView, id);
            if (flImgPlayPlay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgReward;
            FrameLayout flImgReward = ViewBindings.findChildViewById(rootView, id);
            if (flImgReward == null) {
                break missingId;
            }

            // Looked up as a LinearLayout, matching the field type; the element with this id must
            // be a LinearLayout or a subclass of it.
            id = com.telteto.vgame.R.id.flImgShare;
            LinearLayout flImgShare = ViewBindings.findChildViewById(rootView, id);
            if (flImgShare == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flImgTimeline;
            FrameLayout flImgTimeline = ViewBindings.findChildViewById(rootView, id);
            if (flImgTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flLineUnderBtnPlayplay;
            FrameLayout flLineUnderBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
            if (flLineUnderBtnPlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flLineUnderBtnPlayplayLock;
            FrameLayout flLineUnderBtnPlayplayLock = ViewBindings.findChildViewById(rootView, id);
            if (flLineUnderBtnPlayplayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.flLineUnderBtnTimeline;
            FrameLayout flLineUnderBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (flLineUnderBtnTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.framStatus;
            FrameLayout framStatus = ViewBindings.findChildViewById(rootView, id);
            if (framStatus == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.frameImgVideoCallMe;
            FrameLayout frameImgVideoCallMe = ViewBindings.findChildViewById(rootView, id);
            if (frameImgVideoCallMe == null) {
                break missingId;
            }

            // Assigned to an ImageView, so the element with this id must be an image view despite
            // the frame in its name.
            id = com.telteto.vgame.R.id.frameView;
            ImageView frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.gifWave;
            ImageView gifWave = ViewBindings.findChildViewById(rootView, id);
            if (gifWave == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgBtnPlayplay;
            ImageView imgBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnPlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgBtnTimeline;
            ImageView imgBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgChat;
            ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
            if (imgChat == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgEditProfile;
            ImageView imgEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgEditProfile == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgFollow;
            ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
            if (imgFollow == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgGift;
            ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgGuardian;
            ImageView imgGuardian = ViewBindings.findChildViewById(rootView, id);
            if (imgGuardian == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgInfo2;
            ImageView imgInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo2 == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgLineClan;
            ImageView imgLineClan = ViewBindings.findChildViewById(rootView, id);
            if (imgLineClan == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgReport;
            ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
            if (imgReport == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgReward;
            ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
            if (imgReward == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            // The resource id uses snake case while the local variable and field use camel case;
            // both sides must be renamed together if the id changes.
            id = com.telteto.vgame.R.id.img_speak_en;
            ImageView imgSpeakEn = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeakEn == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgStar;
            ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVerifyPink;
            ImageView imgVerifyPink = ViewBindings.findChildViewById(rootView, id);
            if (imgVerifyPink == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVideoCall;
            ImageView imgVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoCall == null) {
                break missingId;
            }

            // Expected as a FrameLayout, unlike the ImageView lookups around it.
            id = com.telteto.vgame.R.id.imgVideoCallFrame;
            FrameLayout imgVideoCallFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoCallFrame == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVideoCallMe;
            ImageView imgVideoCallMe = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoCallMe == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVip;
            ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
            if (imgVip == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVipRank;
            ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRank == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.imgVipRankImage;
            ImageView imgVipRankImage = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRankImage == null) {
                break missingId;
            }

            // Read as a plain View, with no cast to a specific class, because the nested binding
            // below takes a View and does its own lookups inside it.
            id = com.telteto.vgame.R.id.itemLevelRank;
            // A null here means the included section itself is missing and is reported like any
            // other required view.
            View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
            if (itemLevelRank == null) {
                break missingId;
            }
            // Runs only after the included view was found; any exception thrown from inside
            // UserLevelBinding.bind is not caught by this block and propagates to the caller
            // unchanged, with its own message rather than the one built below.
            UserLevelBinding itemLevelRankBinding = UserLevelBinding.bind(itemLevelRank);

            // Checks resume on the outer root after the nested bind, so an error inside the
            // included section is raised before any of the views that follow are examined.
            id = com.telteto.vgame.R.id.ivBtnPlayplay;
            ImageView ivBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnPlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.ivBtnPlayplayLock;
            ImageView ivBtnPlayplayLock = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnPlayplayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.ivBtnTimeline;
            ImageView ivBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.linearBgProfileStatus;
            LinearLayout linearBgProfileStatus = ViewBindings.findChildViewById(rootView, id);
            if (linearBgProfileStatus == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.linearCallDetail;
            LinearLayout linearCallDetail = ViewBindings.findChildViewById(rootView, id);
            if (linearCallDetail == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.linearVdo;
            LinearLayout linearVdo = ViewBindings.findChildViewById(rootView, id);
            if (linearVdo == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.linearVoice;
            LinearLayout linearVoice = ViewBindings.findChildViewById(rootView, id);
            if (linearVoice == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llBackOfDetailsName;
            LinearLayout llBackOfDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (llBackOfDetailsName == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llBtnPlayplay;
            LinearLayout llBtnPlayplay = ViewBindings.findChildViewById(rootView, id);
            if (llBtnPlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llBtnPlayplayLock;
            LinearLayout llBtnPlayplayLock = ViewBindings.findChildViewById(rootView, id);
            if (llBtnPlayplayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llBtnTimeline;
            LinearLayout llBtnTimeline = ViewBindings.findChildViewById(rootView, id);
            if (llBtnTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFollowAndProfileZone;
            LinearLayout llFollowAndProfileZone = ViewBindings.findChildViewById(rootView, id);
            if (llFollowAndProfileZone == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFollowNumberZone;
            LinearLayout llFollowNumberZone = ViewBindings.findChildViewById(rootView, id);
            if (llFollowNumberZone == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFollower;
            LinearLayout llFollower = ViewBindings.findChildViewById(rootView, id);
            if (llFollower == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFollowing;
            LinearLayout llFollowing = ViewBindings.findChildViewById(rootView, id);
            if (llFollowing == null) {
                break missingId;
            }

            // Looked up as a FrameLayout even though its name uses the same prefix as the
            // LinearLayout lookups just above; the layout element must match this type.
            id = com.telteto.vgame.R.id.llFramePlayplay;
            FrameLayout llFramePlayplay = ViewBindings.findChildViewById(rootView, id);
            if (llFramePlayplay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFramePlayplayLock;
            FrameLayout llFramePlayplayLock = ViewBindings.findChildViewById(rootView, id);
            if (llFramePlayplayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFrameTimeline;
            FrameLayout llFrameTimeline = ViewBindings.findChildViewById(rootView, id);
            if (llFrameTimeline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llFrontOfDetailsName;
            LinearLayout llFrontOfDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (llFrontOfDetailsName == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.llShortDetail;
            LinearLayout llShortDetail = ViewBindings.findChildViewById(rootView, id);
            if (llShortDetail == null) {
                break missingId;
            }

            // The assignment casts to the androidx appcompat Toolbar, so a platform Toolbar with
            // this id fails with a ClassCastException rather than a missing-view error.
            id = com.telteto.vgame.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvCountPlayPlay;
            TextView tvCountPlayPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvCountPlayPlay == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvCountPlayPlayLock;
            TextView tvCountPlayPlayLock = ViewBindings.findChildViewById(rootView, id);
            if (tvCountPlayPlayLock == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvCountTimeLine;
            TextView tvCountTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTimeLine == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvDetailsCallVdo;
            TextView tvDetailsCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsCallVdo == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvDetailsCallVoice;
            TextView tvDetailsCallVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailsCallVoice == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvFollowMe;
            TextView tvFollowMe = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowMe == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvOnline;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvReward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvStatusProfile;
            TextView tvStatusProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusProfile == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvSubscribe;
            TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvTbUserId;
            TextView tvTbUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvTbUserId == null) {
                break missingId;
            }

            id = com.telteto.vgame.R.id.tvTbUserName;
            TextView tvTbUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvTbUserName == null) {
                break missingId;
            }

            // The ViewPager2 check closes the run of lookups written with the fully qualified
            // resource class name.
            id = com.telteto.vgame.R.id.vpViewPager;
            ViewPager2 vpViewPager = ViewBindings.findChildViewById(rootView, id);
            if (vpViewPager == null) {
                break missingId;
            }

            // R here is the class imported at the top, the same one the fully qualified references
            // above use, so both spellings resolve to identical id constants.
            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
              break missingId;
            }

            id = R.id.videoPlayerView;
            // Assigned to a media3 PlayerView; the layout element must be that class or a subclass
            // of it.
            PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
              break missingId;
            }

            id = R.id.imageLayout;
            ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
              break missingId;
            }

            id = R.id.callText;
            TextView callText = ViewBindings.findChildViewById(rootView, id);
            if (callText == null) {
              break missingId;
            }

            id = R.id.recycler;
            // Checked like the other views; finding the RecyclerView does not give it an adapter
            // or layout manager.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
              break missingId;
            }

            id = R.id.buttonMenuRight;
            LinearLayout buttonMenuRight = ViewBindings.findChildViewById(rootView, id);
            if (buttonMenuRight == null) {
              break missingId;
            }

            id = R.id.flagImage;
            ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
              break missingId;
            }

            id = R.id.callPercentText;
            TextView callPercentText = ViewBindings.findChildViewById(rootView, id);
            if (callPercentText == null) {
              break missingId;
            }

            id = R.id.allTimeText;
            TextView allTimeText = ViewBindings.findChildViewById(rootView, id);
            if (allTimeText == null) {
              break missingId;
            }

            id = R.id.followNumText;
            TextView followNumText = ViewBindings.findChildViewById(rootView, id);
            if (followNumText == null) {
              break missingId;
            }

            id = R.id.languageLayout;
            LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageLayout == null) {
              break missingId;
            }

            id = R.id.languageText;
            TextView languageText = ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
              break missingId;
            }

            id = R.id.distanceText;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
              break missingId;
            }

            id = R.id.albumImage;
            ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
            if (albumImage == null) {
              break missingId;
            }

            // Last required lookup; passing this check is what lets control reach the constructor
            // call.
            id = R.id.videoCallLayout;
            LinearLayout videoCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoCallLayout == null) {
              break missingId;
            }

            // Casts the root to FrameLayout only here, after all children were found; a root of
            // another type therefore throws a ClassCastException even when every child view is
            // present. The argument order must match the constructor's parameter list exactly.
            return new ProfileDetailBinding2((FrameLayout) rootView, appBarLayout, clImgVideoCall,
                    clImgZone, clInToolbar, cvImgVideoCall, detailsCallVdo, detailsCallVoice,
                    detailsName, detailsSeeMore, detailsStatus, detailsStory, detailsUid,
                    flBaseLineUnderBtnPlayplay, flBaseLineUnderBtnPlayplayLock,
                    flBaseLineUnderBtnTimeline, flContactZone, flImgChat, flImgEditProfile,
                    flImgFollow, flImgGift, flImgGuardian, flImgPlayPlay, flImgReward, flImgShare,
                    flImgTimeline, flLineUnderBtnPlayplay, flLineUnderBtnPlayplayLock,
                    flLineUnderBtnTimeline, framStatus, frameImgVideoCallMe, frameView, gifWave,
                    imgBack, imgBtnPlayplay, imgBtnTimeline, imgChat, imgEditProfile, imgFollow,
                    imgGift, imgGuardian, imgInfo, imgInfo2, imgLineClan, imgReport, imgReward,
                    imgShare, imgSpeakEn, imgStar, imgStatus, imgVerifyPink, imgVideoCall,
                    imgVideoCallFrame, imgVideoCallMe, imgVip, imgVipRank, imgVipRankImage,
                    itemLevelRankBinding, ivBtnPlayplay, ivBtnPlayplayLock, ivBtnTimeline,
                    linearBgProfileStatus, linearCallDetail, linearVdo, linearVoice,
                    llBackOfDetailsName, llBtnPlayplay, llBtnPlayplayLock, llBtnTimeline,
                    llFollowAndProfileZone, llFollowNumberZone, llFollower, llFollowing,
                    llFramePlayplay, llFramePlayplayLock, llFrameTimeline, llFrontOfDetailsName,
                    llShortDetail, toolbar, tvCountPlayPlay, tvCountPlayPlayLock, tvCountTimeLine,
                    tvDetailsCallVdo, tvDetailsCallVoice, tvFollowMe, tvOnline, tvReward,
                    tvStatusProfile, tvSubscribe, tvTbUserId, tvTbUserName, vpViewPager, previewImage, videoPlayerView, imageLayout, callText, recycler, buttonMenuRight, flagImage, callPercentText, allTimeText, followNumText, languageLayout, languageText, distanceText, albumImage, videoCallLayout);
        }
        // Reached only through a break, so id holds the constant set just before the failing
        // lookup; getResourceName turns it into the package:type/entry form, for example ending in
        // id/toolbar when the toolbar was the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the resource name is thrown instead of returning null, so
        // callers never receive a binding with a missing view and the message points to the exact
        // id to look for in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience for callers that attach the root themselves, for example by handing getRoot to
     * setContentView.
     */
    @NonNull
    public static ProfileDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is inflated without layout
        // parameters from any container and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the profile detail layout and binds it in one step; when attachToParent is true,
     * parent must be non-null, since the method adds the root to it directly.
     */
    @NonNull
    public static ProfileDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when a parent is given, so LayoutInflater returns the
        // inflated root itself rather than the parent; a non-null parent is still used to build
        // the root's layout parameters.
        View root = inflater.inflate(com.telteto.vgame.R.layout.fragment_profile_detail, parent, false);
        // Attaching is done by hand after inflation, so that bind below receives the layout's own
        // root and not the parent container.
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws a NullPointerException,
            // so callers must pair the flag with a real container.
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing or mistyped view throws only after the root
        // was already added to the parent; a caller that catches the exception is left with that
        // view still in the container.
        return bind(root);
    }
}
