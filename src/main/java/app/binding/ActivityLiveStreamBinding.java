/*
 * Holds typed references to the views of the activity_live_stream layout, so callers reach them as
 * fields instead of searching by id. Both inflate methods build the layout from
 * R.layout.activity_live_stream and hand its root to bind. bind checks each required id in a fixed
 * order. It then either builds an instance through the private constructor or throws a
 * NullPointerException that names the first id it could not find. The constructor resolves a
 * second group of ids that bind never checks, so those fields may be null. Every field is final,
 * so the references stay fixed for the life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.nodemedia.NodePlayerView;

import com.telteto.vgame.R;

/**
 * Implements ViewBinding, whose single method getRoot is met by returning the stored root.
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * end in bind. The fields fall into two groups. Those passed to the constructor are non-null once
 * bind succeeds. Those looked up inside the constructor may be null. The class holds no other
 * state and does no work after construction.
 */
public final class ActivityLiveStreamBinding implements ViewBinding {
    /**
     * The same object bind received, stored as a ConstraintLayout. getRoot returns exactly this view.
     */
    private final ConstraintLayout rootView;

    /**
     * First of the required references. Each field from here through webGame is filled from a
     * constructor argument that bind has already checked for null, so code holding an instance can
     * use these without a null test. Field names do not always match the layout ids: this one
     * comes from the id LiMenuChat, with a capital L.
     */
    public final LinearLayout liMenuChat;
    /**
     * Declared as ImageView although the id reads as a button. bind assigns the view found under
     * btnCamera to this type, so a view of an incompatible class under that id makes the
     * assignment throw ClassCastException instead of producing the missing-id message.
     */
    public final ImageView btnCamera;
    public final Button btnLeaveRoom;
    public final Button btnLive;
    /**
     * Filled from the id btn_pk_again. Many required ids use underscores while the field names are
     * camel case, so searching the code for the id name will not find the field.
     */
    public final Button btnPkAgain;
    public final Button btnRegisterVj;
    public final ImageView btnShare;
    public final Button btnStartPk;
    /**
     * Comes from the id constraintLayout_live. Three required fields here, constraintLayoutLive,
     * contentView and endLive, are ConstraintLayouts besides the root. bind checks each one's
     * class only through the cast on its assignment.
     */
    public final ConstraintLayout constraintLayoutLive;
    public final ConstraintLayout contentView;
    /**
     * editTextMsg and editTopic are the only EditText references, and both are required, so bind
     * fails if the layout drops either input.
     */
    public final EditText editTextMsg;
    public final EditText editTopic;
    public final ConstraintLayout endLive;
    /**
     * These four FrameLayouts are all required. As with every required field, the declared class
     * is enforced by the assignment cast in bind, not by a separate check.
     */
    public final FrameLayout frameApp;
    public final FrameLayout frameFragmentView;
    public final FrameLayout frameLive;
    public final FrameLayout frameLiveWatch;
    public final ImageView iconMegaPhone;
    public final ImageView iconOther;
    public final ImageView imgBeauty;
    public final ImageView imgBonusFireMe;
    public final ImageView imgBonusFireOther;
    public final ImageView imgCallStatus;
    public final ImageView imgChatLevel;
    public final ImageView imgClose;
    public final ImageView imgIconApp;
    public final ImageView imgLock;
    public final ImageView imgLockTicket;
    public final ImageView imgNumberStartPk;
    /**
     * The rank images come in four sets of three: imgPkRank1 to imgPkRank3, imgPkRank11 to
     * imgPkRank31, imgPkRank1Other to imgPkRank3Other, and imgPkRank1Other1 to imgPkRank3Other3.
     * Each is bound to its own id, such as img_pk_rank_1_1 for imgPkRank11. The trailing digits
     * come from the id names and carry no meaning within this class.
     */
    public final ImageView imgPkRank1;
    public final ImageView imgPkRank11;
    public final ImageView imgPkRank1Other;
    public final ImageView imgPkRank1Other1;
    public final ImageView imgPkRank2;
    public final ImageView imgPkRank21;
    public final ImageView imgPkRank2Other;
    public final ImageView imgPkRank2Other2;
    public final ImageView imgPkRank3;
    public final ImageView imgPkRank31;
    public final ImageView imgPkRank3Other;
    public final ImageView imgPkRank3Other3;
    /**
     * Score and result images are paired as Me and Other. Each side is bound from its own id with
     * a _me or _other suffix, so a layout lacking one side fails bind even if the other side is
     * present.
     */
    public final ImageView imgPkScoreMe;
    public final ImageView imgPkScoreOther;
    public final ImageView imgResultMe;
    public final ImageView imgResultOther;
    public final ImageView imgVipOther;
    public final ImageView imgVipRankOther;
    /**
     * The three include fields hold bindings of included layouts, not views. bind finds each
     * include's root view by id and passes it to that layout's own binding class. Views inside
     * those includes are therefore reached through these objects rather than through fields of
     * this class.
     */
    public final ChatLevelDialogBinding includeChatLevel;
    public final LockRoomPopupBinding includeLock;
    public final ProfilePkBinding includeViewStartPk;
    /**
     * Typed as plain View, so bind requires only that some view carries the keyboard id; any view
     * class passes.
     */
    public final View keyboard;
    public final LinearLayout layoutBonusFireMe;
    public final LinearLayout layoutBonusFireOther;
    public final LinearLayout layoutChat;
    public final LinearLayout layoutNumWinMe;
    public final LinearLayout layoutNumWinOther;
    public final LinearLayout layoutRankMe;
    public final LinearLayout layoutRankOther;
    public final LinearLayout linearSubMenu;
    /**
     * Filled from the id mImgFoll_other. The field name differs from the id, which matters when
     * matching this field to the layout file.
     */
    public final ImageView imgFollowOther;
    /**
     * Comes from the id mTvBitrate; the field drops the leading m.
     */
    public final TextView tvBitrate;
    /**
     * The only required view of NodePlayerView type. bind casts the view found under play_surface
     * to this class, so the layout must declare that class or a subclass there.
     */
    public final NodePlayerView playSurface;
    public final LinearLayout profileStartPkOther;
    /**
     * These three ProgressBars are all required, including progressBarWatchPk, which has no Me or
     * Other partner.
     */
    public final ProgressBar progressBarFireMe;
    public final ProgressBar progressBarFireOther;
    public final ProgressBar progressBarWatchPk;
    /**
     * Comes from the id seekBarPK, which differs in case from the field name.
     */
    public final SeekBar seekBarPk;
    public final Button sendMsg;
    /**
     * These three keep the numbered names of their ids, textView10, textView12 and textView14.
     */
    public final TextView textView10;
    public final TextView textView12;
    public final TextView textView14;
    /**
     * Text views from snake_case ids such as tv_bonus_number_me; the field names drop the
     * underscores.
     */
    public final TextView tvBonusNumberMe;
    public final TextView tvBonusNumberOther;
    public final TextView tvCloseEdt;
    public final TextView tvIdx;
    public final TextView tvLiveTime;
    public final TextView tvNameVj;
    public final TextView tvNickNameOther;
    public final TextView tvNumWinMe;
    public final TextView tvNumWinOther;
    public final TextView tvPkScoreMe;
    public final TextView tvPkScoreOther;
    public final TextView tvPkTime;
    public final TextView tvPkTimePrepare;
    public final TextView tvReceivedCoin;
    public final TextView tvTopicCount;
    public final TextView tvTotalAudience;
    public final ImageView tyMegaPhone;
    /**
     * Five FrameLayouts whose ids begin with view_click_. Each is required, so the binding can
     * hand them out without null checks.
     */
    public final FrameLayout viewClickIconOther;
    public final FrameLayout viewClickProfileMe;
    public final FrameLayout viewClickProfileOther;
    public final FrameLayout viewClickRankMe;
    public final FrameLayout viewClickRankOther;
    /**
     * viewPkCenter is a FrameLayout, viewPkCenterBottom and viewPkClick are LinearLayouts, and
     * viewPkTop is a plain View. The layout's classes must be compatible with these types for bind
     * to succeed.
     */
    public final FrameLayout viewPkCenter;
    public final LinearLayout viewPkCenterBottom;
    public final LinearLayout viewPkClick;
    public final View viewPkTop;
    /**
     * Last required field. webGame is also the last id bind checks, so a layout missing only this
     * view fails after every other required lookup has already succeeded.
     */
    public final WebView webGame;
    /**
     * Start of the optional references, which run through viewOpponentProfile. None of them is a
     * constructor argument. The constructor looks each one up under the root and stores whatever
     * ViewBindings.findChildViewById returns, which is null when the layout has no view with that
     * id. Code using these must test for null, and bind never reports them as missing.
     */
    public final com.youth.banner.Banner banner;
    public final com.youth.banner.indicator.CircleIndicator bannerIndicator;
    public final FrameLayout bottomGiftContainer;
    public final ImageView btnClose;
    /**
     * Typed as plain View, like many optional fields here, so callers must cast it themselves
     * before using methods of a narrower class.
     */
    public final View btnInputExtra;
    public final TextView btnPauseAction;
    public final View btnRankLeft;
    public final View btnRankRight;
    public final View frameGame;
    public final View frameRv;
    public final FrameLayout frameStartLive;
    public final ImageView imgEmojiLeft;
    public final ImageView imgEmojiRight;
    public final ImageView imgResultEmojiMe;
    public final ImageView imgResultEmojiOther;
    public final ImageView imgResultMeReady;
    public final ImageView imgResultOtherReady;
    public final ImageView ivEndBackground;
    public final ImageView ivLiveCover;
    public final ImageView ivOpponentAvatar;
    public final ImageView ivOpponentVip;
    public final ImageView ivOpponentVipRank;
    public final ImageView ivPauseGif;
    public final ImageView ivPauseImage;
    public final ImageView ivPkCountdown;
    public final View ivPkMarkLeft;
    public final View ivPkMarkRight;
    public final ImageView ivPkReadyLeft;
    public final ImageView ivPkReadyRight;
    public final ImageView ivRankLeft1;
    public final ImageView ivRankLeft2;
    public final ImageView ivRankLeft3;
    public final ImageView ivRankRight1;
    public final ImageView ivRankRight2;
    public final ImageView ivRankRight3;
    public final ImageView ivScoreIconLeft;
    public final ImageView ivScoreIconRight;
    public final ImageView ivWatermark;
    public final View layoutBanner;
    public final FrameLayout layoutContainer;
    public final View layoutContent;
    public final View layoutDollBull;
    public final View layoutExtraReward;
    public final View layoutLive;
    public final View layoutLiveEnd;
    public final View layoutLiveInfo;
    public final View layoutLiveTools;
    public final View layoutMbull;
    public final View layoutMdoll;
    public final View layoutPause;
    public final View layoutPkLeft;
    public final View layoutPkResultLeft;
    public final View layoutPkResultRight;
    public final View layoutPkRight;
    public final View layoutPkWaiting;
    public final View layoutPreStart;
    public final View layoutRankLeft;
    public final View layoutRankLeft1;
    public final View layoutRankLeft2;
    public final View layoutRankLeft3;
    public final View layoutRankRight;
    public final View layoutRankRight1;
    public final View layoutRankRight2;
    public final View layoutRankRight3;
    public final View layoutReconnecting;
    public final View layoutTargetGift;
    public final View linearFrame;
    public final View linearGetCoupon;
    public final View linearIdDate;
    public final View loadingView;
    public final View lockLayout;
    public final View pauseOverlay;
    public final View pauseTimeoutLayout;
    public final View pauseWaitingLayout;
    public final View previewContainer;
    /**
     * Typed as a CircleProgressView. If a view with the progressView id exists but is of an
     * unrelated class, the assignment in the constructor throws ClassCastException rather than
     * storing null.
     */
    public final at.grabner.circleprogress.CircleProgressView progressView;
    /**
     * Both RecyclerView references are optional, so code that sets adapters on them must check
     * them for null first.
     */
    public final androidx.recyclerview.widget.RecyclerView rvMoreLive;
    public final androidx.recyclerview.widget.RecyclerView rvShowGift;
    public final View spinLayout;
    public final FrameLayout surfaceContainer;
    public final View targetLayout;
    public final FrameLayout topContainer;
    public final FrameLayout topGiftContainer;
    public final TextView tvDate;
    public final TextView tvDateEnd;
    public final TextView tvOpponentName;
    public final TextView tvPauseTime;
    public final TextView tvPkResultLeft;
    public final TextView tvPkResultRight;
    public final TextView tvPushStats;
    public final TextView tvReceiveMbull;
    public final TextView tvReceiveMdoll;
    public final TextView tvReceivedCoupon;
    public final TextView tvScoreCoupon;
    public final TextView tvTargetGift;
    public final TextView tvUserId;
    /**
     * Typed as TXCloudVideoView. Like the other optional fields, it is null when the layout has no
     * txLiteAvPk id.
     */
    public final com.tencent.rtmp.ui.TXCloudVideoView txLiteAvPk;
    public final View viewInputOutside;
    public final View viewOpponentProfile;

    /**
     * Private, so only bind in this class builds instances, and bind calls it only after finding
     * every required view. Its parameters follow the field order above. Many neighbouring
     * parameters share a type, so swapping two of them in the call would still compile while
     * assigning views to the wrong fields.
     */
    private ActivityLiveStreamBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout liMenuChat,
            @NonNull ImageView btnCamera,
            @NonNull Button btnLeaveRoom,
            @NonNull Button btnLive,
            @NonNull Button btnPkAgain,
            @NonNull Button btnRegisterVj,
            @NonNull ImageView btnShare,
            @NonNull Button btnStartPk,
            @NonNull ConstraintLayout constraintLayoutLive,
            @NonNull ConstraintLayout contentView,
            @NonNull EditText editTextMsg,
            @NonNull EditText editTopic,
            @NonNull ConstraintLayout endLive,
            @NonNull FrameLayout frameApp,
            @NonNull FrameLayout frameFragmentView,
            @NonNull FrameLayout frameLive,
            @NonNull FrameLayout frameLiveWatch,
            @NonNull ImageView iconMegaPhone,
            @NonNull ImageView iconOther,
            @NonNull ImageView imgBeauty,
            @NonNull ImageView imgBonusFireMe,
            @NonNull ImageView imgBonusFireOther,
            @NonNull ImageView imgCallStatus,
            @NonNull ImageView imgChatLevel,
            @NonNull ImageView imgClose,
            @NonNull ImageView imgIconApp,
            @NonNull ImageView imgLock,
            @NonNull ImageView imgLockTicket,
            @NonNull ImageView imgNumberStartPk,
            @NonNull ImageView imgPkRank1,
            @NonNull ImageView imgPkRank11,
            @NonNull ImageView imgPkRank1Other,
            @NonNull ImageView imgPkRank1Other1,
            @NonNull ImageView imgPkRank2,
            @NonNull ImageView imgPkRank21,
            @NonNull ImageView imgPkRank2Other,
            @NonNull ImageView imgPkRank2Other2,
            @NonNull ImageView imgPkRank3,
            @NonNull ImageView imgPkRank31,
            @NonNull ImageView imgPkRank3Other,
            @NonNull ImageView imgPkRank3Other3,
            @NonNull ImageView imgPkScoreMe,
            @NonNull ImageView imgPkScoreOther,
            @NonNull ImageView imgResultMe,
            @NonNull ImageView imgResultOther,
            @NonNull ImageView imgVipOther,
            @NonNull ImageView imgVipRankOther,
            @NonNull ChatLevelDialogBinding includeChatLevel,
            @NonNull LockRoomPopupBinding includeLock,
            @NonNull ProfilePkBinding includeViewStartPk,
            @NonNull View keyboard,
            @NonNull LinearLayout layoutBonusFireMe,
            @NonNull LinearLayout layoutBonusFireOther,
            @NonNull LinearLayout layoutChat,
            @NonNull LinearLayout layoutNumWinMe,
            @NonNull LinearLayout layoutNumWinOther,
            @NonNull LinearLayout layoutRankMe,
            @NonNull LinearLayout layoutRankOther,
            @NonNull LinearLayout linearSubMenu,
            @NonNull ImageView imgFollowOther,
            @NonNull TextView tvBitrate,
            @NonNull NodePlayerView playSurface,
            @NonNull LinearLayout profileStartPkOther,
            @NonNull ProgressBar progressBarFireMe,
            @NonNull ProgressBar progressBarFireOther,
            @NonNull ProgressBar progressBarWatchPk,
            @NonNull SeekBar seekBarPk,
            @NonNull Button sendMsg,
            @NonNull TextView textView10,
            @NonNull TextView textView12,
            @NonNull TextView textView14,
            @NonNull TextView tvBonusNumberMe,
            @NonNull TextView tvBonusNumberOther,
            @NonNull TextView tvCloseEdt,
            @NonNull TextView tvIdx,
            @NonNull TextView tvLiveTime,
            @NonNull TextView tvNameVj,
            @NonNull TextView tvNickNameOther,
            @NonNull TextView tvNumWinMe,
            @NonNull TextView tvNumWinOther,
            @NonNull TextView tvPkScoreMe,
            @NonNull TextView tvPkScoreOther,
            @NonNull TextView tvPkTime,
            @NonNull TextView tvPkTimePrepare,
            @NonNull TextView tvReceivedCoin,
            @NonNull TextView tvTopicCount,
            @NonNull TextView tvTotalAudience,
            @NonNull ImageView tyMegaPhone,
            @NonNull FrameLayout viewClickIconOther,
            @NonNull FrameLayout viewClickProfileMe,
            @NonNull FrameLayout viewClickProfileOther,
            @NonNull FrameLayout viewClickRankMe,
            @NonNull FrameLayout viewClickRankOther,
            @NonNull FrameLayout viewPkCenter,
            @NonNull LinearLayout viewPkCenterBottom,
            @NonNull LinearLayout viewPkClick,
            @NonNull View viewPkTop,
            @NonNull WebView webGame) {
        // The root is stored first. The optional lookups below search from this same view, which
        // bind has already cast to ConstraintLayout.
        this.rootView = rootView;
        // Each optional lookup passes an id and lets the generic return type take the field's
        // class. A missing id yields null and is accepted. A view that is found but has the wrong
        // class throws ClassCastException here, inside the constructor, so bind can fail even
        // after all required views were present.
        this.banner = ViewBindings.findChildViewById(rootView, R.id.banner);
        this.bannerIndicator = ViewBindings.findChildViewById(rootView, R.id.bannerIndicator);
        this.bottomGiftContainer = ViewBindings.findChildViewById(rootView, R.id.bottomGiftContainer);
        this.btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        this.btnInputExtra = ViewBindings.findChildViewById(rootView, R.id.btnInputExtra);
        this.btnPauseAction = ViewBindings.findChildViewById(rootView, R.id.btnPauseAction);
        this.btnRankLeft = ViewBindings.findChildViewById(rootView, R.id.btnRankLeft);
        this.btnRankRight = ViewBindings.findChildViewById(rootView, R.id.btnRankRight);
        this.frameGame = ViewBindings.findChildViewById(rootView, R.id.frameGame);
        this.frameRv = ViewBindings.findChildViewById(rootView, R.id.frameRv);
        this.frameStartLive = ViewBindings.findChildViewById(rootView, R.id.frameStartLive);
        this.imgEmojiLeft = ViewBindings.findChildViewById(rootView, R.id.imgEmojiLeft);
        this.imgEmojiRight = ViewBindings.findChildViewById(rootView, R.id.imgEmojiRight);
        this.imgResultEmojiMe = ViewBindings.findChildViewById(rootView, R.id.imgResultEmojiMe);
        this.imgResultEmojiOther = ViewBindings.findChildViewById(rootView, R.id.imgResultEmojiOther);
        this.imgResultMeReady = ViewBindings.findChildViewById(rootView, R.id.imgResultMeReady);
        this.imgResultOtherReady = ViewBindings.findChildViewById(rootView, R.id.imgResultOtherReady);
        // Among the optional ImageViews. Each is null, with no exception, when its id is absent
        // from the layout the root came from.
        this.ivEndBackground = ViewBindings.findChildViewById(rootView, R.id.ivEndBackground);
        this.ivLiveCover = ViewBindings.findChildViewById(rootView, R.id.ivLiveCover);
        this.ivOpponentAvatar = ViewBindings.findChildViewById(rootView, R.id.ivOpponentAvatar);
        this.ivOpponentVip = ViewBindings.findChildViewById(rootView, R.id.ivOpponentVip);
        this.ivOpponentVipRank = ViewBindings.findChildViewById(rootView, R.id.ivOpponentVipRank);
        this.ivPauseGif = ViewBindings.findChildViewById(rootView, R.id.ivPauseGif);
        this.ivPauseImage = ViewBindings.findChildViewById(rootView, R.id.ivPauseImage);
        this.ivPkCountdown = ViewBindings.findChildViewById(rootView, R.id.ivPkCountdown);
        this.ivPkMarkLeft = ViewBindings.findChildViewById(rootView, R.id.ivPkMarkLeft);
        this.ivPkMarkRight = ViewBindings.findChildViewById(rootView, R.id.ivPkMarkRight);
        this.ivPkReadyLeft = ViewBindings.findChildViewById(rootView, R.id.ivPkReadyLeft);
        this.ivPkReadyRight = ViewBindings.findChildViewById(rootView, R.id.ivPkReadyRight);
        this.ivRankLeft1 = ViewBindings.findChildViewById(rootView, R.id.ivRankLeft1);
        this.ivRankLeft2 = ViewBindings.findChildViewById(rootView, R.id.ivRankLeft2);
        this.ivRankLeft3 = ViewBindings.findChildViewById(rootView, R.id.ivRankLeft3);
        this.ivRankRight1 = ViewBindings.findChildViewById(rootView, R.id.ivRankRight1);
        this.ivRankRight2 = ViewBindings.findChildViewById(rootView, R.id.ivRankRight2);
        this.ivRankRight3 = ViewBindings.findChildViewById(rootView, R.id.ivRankRight3);
        this.ivScoreIconLeft = ViewBindings.findChildViewById(rootView, R.id.ivScoreIconLeft);
        this.ivScoreIconRight = ViewBindings.findChildViewById(rootView, R.id.ivScoreIconRight);
        this.ivWatermark = ViewBindings.findChildViewById(rootView, R.id.ivWatermark);
        // For fields declared as plain View, such as layoutBanner and layoutContent, any view
        // class is accepted. These lookups can only yield a view or null and never throw for a
        // type mismatch.
        this.layoutBanner = ViewBindings.findChildViewById(rootView, R.id.layoutBanner);
        this.layoutContainer = ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
        this.layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
        this.layoutDollBull = ViewBindings.findChildViewById(rootView, R.id.layoutDollBull);
        this.layoutExtraReward = ViewBindings.findChildViewById(rootView, R.id.layoutExtraReward);
        this.layoutLive = ViewBindings.findChildViewById(rootView, R.id.layoutLive);
        this.layoutLiveEnd = ViewBindings.findChildViewById(rootView, R.id.layoutLiveEnd);
        this.layoutLiveInfo = ViewBindings.findChildViewById(rootView, R.id.layoutLiveInfo);
        this.layoutLiveTools = ViewBindings.findChildViewById(rootView, R.id.layoutLiveTools);
        this.layoutMbull = ViewBindings.findChildViewById(rootView, R.id.layoutMbull);
        this.layoutMdoll = ViewBindings.findChildViewById(rootView, R.id.layoutMdoll);
        this.layoutPause = ViewBindings.findChildViewById(rootView, R.id.layoutPause);
        this.layoutPkLeft = ViewBindings.findChildViewById(rootView, R.id.layoutPkLeft);
        this.layoutPkResultLeft = ViewBindings.findChildViewById(rootView, R.id.layoutPkResultLeft);
        this.layoutPkResultRight = ViewBindings.findChildViewById(rootView, R.id.layoutPkResultRight);
        this.layoutPkRight = ViewBindings.findChildViewById(rootView, R.id.layoutPkRight);
        this.layoutPkWaiting = ViewBindings.findChildViewById(rootView, R.id.layoutPkWaiting);
        this.layoutPreStart = ViewBindings.findChildViewById(rootView, R.id.layoutPreStart);
        this.layoutRankLeft = ViewBindings.findChildViewById(rootView, R.id.layoutRankLeft);
        this.layoutRankLeft1 = ViewBindings.findChildViewById(rootView, R.id.layoutRankLeft1);
        this.layoutRankLeft2 = ViewBindings.findChildViewById(rootView, R.id.layoutRankLeft2);
        this.layoutRankLeft3 = ViewBindings.findChildViewById(rootView, R.id.layoutRankLeft3);
        this.layoutRankRight = ViewBindings.findChildViewById(rootView, R.id.layoutRankRight);
        this.layoutRankRight1 = ViewBindings.findChildViewById(rootView, R.id.layoutRankRight1);
        this.layoutRankRight2 = ViewBindings.findChildViewById(rootView, R.id.layoutRankRight2);
        this.layoutRankRight3 = ViewBindings.findChildViewById(rootView, R.id.layoutRankRight3);
        this.layoutReconnecting = ViewBindings.findChildViewById(rootView, R.id.layoutReconnecting);
        this.layoutTargetGift = ViewBindings.findChildViewById(rootView, R.id.layoutTargetGift);
        this.linearFrame = ViewBindings.findChildViewById(rootView, R.id.linearFrame);
        this.linearGetCoupon = ViewBindings.findChildViewById(rootView, R.id.linearGetCoupon);
        this.linearIdDate = ViewBindings.findChildViewById(rootView, R.id.linearIdDate);
        this.loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
        this.lockLayout = ViewBindings.findChildViewById(rootView, R.id.lockLayout);
        this.pauseOverlay = ViewBindings.findChildViewById(rootView, R.id.pauseOverlay);
        this.pauseTimeoutLayout = ViewBindings.findChildViewById(rootView, R.id.pauseTimeoutLayout);
        this.pauseWaitingLayout = ViewBindings.findChildViewById(rootView, R.id.pauseWaitingLayout);
        this.previewContainer = ViewBindings.findChildViewById(rootView, R.id.previewContainer);
        this.progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
        this.rvMoreLive = ViewBindings.findChildViewById(rootView, R.id.rvMoreLive);
        this.rvShowGift = ViewBindings.findChildViewById(rootView, R.id.rvShowGift);
        this.spinLayout = ViewBindings.findChildViewById(rootView, R.id.spinLayout);
        this.surfaceContainer = ViewBindings.findChildViewById(rootView, R.id.surfaceContainer);
        this.targetLayout = ViewBindings.findChildViewById(rootView, R.id.targetLayout);
        this.topContainer = ViewBindings.findChildViewById(rootView, R.id.topContainer);
        this.topGiftContainer = ViewBindings.findChildViewById(rootView, R.id.topGiftContainer);
        // Optional TextViews. If the id exists on a view that is not a TextView, the constructor
        // throws ClassCastException instead of leaving the field null.
        this.tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
        this.tvDateEnd = ViewBindings.findChildViewById(rootView, R.id.tvDateEnd);
        this.tvOpponentName = ViewBindings.findChildViewById(rootView, R.id.tvOpponentName);
        this.tvPauseTime = ViewBindings.findChildViewById(rootView, R.id.tvPauseTime);
        this.tvPkResultLeft = ViewBindings.findChildViewById(rootView, R.id.tvPkResultLeft);
        this.tvPkResultRight = ViewBindings.findChildViewById(rootView, R.id.tvPkResultRight);
        this.tvPushStats = ViewBindings.findChildViewById(rootView, R.id.tvPushStats);
        this.tvReceiveMbull = ViewBindings.findChildViewById(rootView, R.id.tvReceiveMbull);
        this.tvReceiveMdoll = ViewBindings.findChildViewById(rootView, R.id.tvReceiveMdoll);
        this.tvReceivedCoupon = ViewBindings.findChildViewById(rootView, R.id.tvReceivedCoupon);
        this.tvScoreCoupon = ViewBindings.findChildViewById(rootView, R.id.tvScoreCoupon);
        this.tvTargetGift = ViewBindings.findChildViewById(rootView, R.id.tvTargetGift);
        this.tvUserId = ViewBindings.findChildViewById(rootView, R.id.tvUserId);
        this.txLiteAvPk = ViewBindings.findChildViewById(rootView, R.id.txLiteAvPk);
        this.viewInputOutside = ViewBindings.findChildViewById(rootView, R.id.viewInputOutside);
        this.viewOpponentProfile = ViewBindings.findChildViewById(rootView, R.id.viewOpponentProfile);
        // Required views are stored exactly as bind passed them, with no second lookup. Their
        // order relative to the optional lookups above does not matter, because every field is
        // final and no assignment reads another field.
        this.liMenuChat = liMenuChat;
        this.btnCamera = btnCamera;
        this.btnLeaveRoom = btnLeaveRoom;
        this.btnLive = btnLive;
        this.btnPkAgain = btnPkAgain;
        this.btnRegisterVj = btnRegisterVj;
        this.btnShare = btnShare;
        this.btnStartPk = btnStartPk;
        this.constraintLayoutLive = constraintLayoutLive;
        this.contentView = contentView;
        this.editTextMsg = editTextMsg;
        this.editTopic = editTopic;
        this.endLive = endLive;
        this.frameApp = frameApp;
        this.frameFragmentView = frameFragmentView;
        this.frameLive = frameLive;
        this.frameLiveWatch = frameLiveWatch;
        this.iconMegaPhone = iconMegaPhone;
        this.iconOther = iconOther;
        this.imgBeauty = imgBeauty;
        this.imgBonusFireMe = imgBonusFireMe;
        this.imgBonusFireOther = imgBonusFireOther;
        this.imgCallStatus = imgCallStatus;
        this.imgChatLevel = imgChatLevel;
        this.imgClose = imgClose;
        this.imgIconApp = imgIconApp;
        this.imgLock = imgLock;
        this.imgLockTicket = imgLockTicket;
        this.imgNumberStartPk = imgNumberStartPk;
        this.imgPkRank1 = imgPkRank1;
        this.imgPkRank11 = imgPkRank11;
        this.imgPkRank1Other = imgPkRank1Other;
        this.imgPkRank1Other1 = imgPkRank1Other1;
        this.imgPkRank2 = imgPkRank2;
        this.imgPkRank21 = imgPkRank21;
        this.imgPkRank2Other = imgPkRank2Other;
        this.imgPkRank2Other2 = imgPkRank2Other2;
        this.imgPkRank3 = imgPkRank3;
        this.imgPkRank31 = imgPkRank31;
        this.imgPkRank3Other = imgPkRank3Other;
        this.imgPkRank3Other3 = imgPkRank3Other3;
        this.imgPkScoreMe = imgPkScoreMe;
        this.imgPkScoreOther = imgPkScoreOther;
        this.imgResultMe = imgResultMe;
        this.imgResultOther = imgResultOther;
        this.imgVipOther = imgVipOther;
        this.imgVipRankOther = imgVipRankOther;
        // The nested binding objects built in bind are stored as they are; this class never looks
        // inside them.
        this.includeChatLevel = includeChatLevel;
        this.includeLock = includeLock;
        this.includeViewStartPk = includeViewStartPk;
        this.keyboard = keyboard;
        this.layoutBonusFireMe = layoutBonusFireMe;
        this.layoutBonusFireOther = layoutBonusFireOther;
        this.layoutChat = layoutChat;
        this.layoutNumWinMe = layoutNumWinMe;
        this.layoutNumWinOther = layoutNumWinOther;
        this.layoutRankMe = layoutRankMe;
        this.layoutRankOther = layoutRankOther;
        this.linearSubMenu = linearSubMenu;
        this.imgFollowOther = imgFollowOther;
        this.tvBitrate = tvBitrate;
        this.playSurface = playSurface;
        this.profileStartPkOther = profileStartPkOther;
        this.progressBarFireMe = progressBarFireMe;
        this.progressBarFireOther = progressBarFireOther;
        this.progressBarWatchPk = progressBarWatchPk;
        this.seekBarPk = seekBarPk;
        this.sendMsg = sendMsg;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.tvBonusNumberMe = tvBonusNumberMe;
        this.tvBonusNumberOther = tvBonusNumberOther;
        this.tvCloseEdt = tvCloseEdt;
        this.tvIdx = tvIdx;
        this.tvLiveTime = tvLiveTime;
        this.tvNameVj = tvNameVj;
        this.tvNickNameOther = tvNickNameOther;
        this.tvNumWinMe = tvNumWinMe;
        this.tvNumWinOther = tvNumWinOther;
        this.tvPkScoreMe = tvPkScoreMe;
        this.tvPkScoreOther = tvPkScoreOther;
        this.tvPkTime = tvPkTime;
        this.tvPkTimePrepare = tvPkTimePrepare;
        this.tvReceivedCoin = tvReceivedCoin;
        this.tvTopicCount = tvTopicCount;
        this.tvTotalAudience = tvTotalAudience;
        this.tyMegaPhone = tyMegaPhone;
        this.viewClickIconOther = viewClickIconOther;
        this.viewClickProfileMe = viewClickProfileMe;
        this.viewClickProfileOther = viewClickProfileOther;
        this.viewClickRankMe = viewClickRankMe;
        this.viewClickRankOther = viewClickRankOther;
        this.viewPkCenter = viewPkCenter;
        this.viewPkCenterBottom = viewPkCenterBottom;
        this.viewPkClick = viewPkClick;
        this.viewPkTop = viewPkTop;
        this.webGame = webGame;
    }

    /**
     * Returns the object stored at construction without any lookup, so repeated calls are cheap
     * and always give the same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout, so callers can use its
        // methods without a cast.
        return rootView;
    }

    /**
     * Convenience form for a root that has no parent yet, as when the resulting root is passed to
     * an activity's setContentView.
     */
    @NonNull
    public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null for parent means the inflated root gets no layout parameters from a parent.
        // The false is needed because the overload called here would otherwise call addView on the
        // null parent.
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, LayoutInflater applies that parent's layout parameters to the root
     * even if attachToParent is false. attachToParent true requires a non-null parent, since
     * parent.addView is then called directly.
     */
    @NonNull
    public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching and leaves adding to the block below. This
        // keeps the returned view the layout's own root in both cases; with true, LayoutInflater
        // would return the parent instead, which bind could not use.
        View root = inflater.inflate(R.layout.activity_live_stream, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if bind then throws for a missing view, the root
            // stays attached to the parent.
            parent.addView(root);
        }
        // Any exception from bind reaches the caller unchanged; inflate catches nothing.
        return bind(root);
    }

    /**
     * Accepts a root from any source, not only from inflate. The root must be a ConstraintLayout
     * holding every required id. Otherwise bind throws NullPointerException for a missing id or
     * ClassCastException for a wrong view class.
     */
    @NonNull
    public static ActivityLiveStreamBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing id is reported below.
        int id;
        // The labelled block lets every failed lookup jump to the single error path after it. The
        // return at the end of the block is reached only when all lookups succeed, so leaving the
        // block always means a lookup failed. The label and the later String share the name
        // missingId, which Java allows because labels live in their own namespace.
        missingId: {
            // id is reassigned before each lookup, so at any break it holds the id that was just
            // found missing. Example: if LiMenuChat is absent, the break leaves id equal to
            // R.id.LiMenuChat, and the exception message ends in a name of the form
            // package:id/LiMenuChat.
            id = R.id.LiMenuChat;
            LinearLayout liMenuChat = ViewBindings.findChildViewById(rootView, id);
            if (liMenuChat == null) {
                // No later ids are checked after a break, so a layout missing several required
                // views reports only the first one in this order.
                break missingId;
            }

            // Each block repeats three steps: record the id, look it up with the type of the local
            // variable, and break if nothing was found. Adding a required view means adding one
            // such block, a field, a constructor parameter and an argument in the final call, all
            // in matching positions.
            id = R.id.btnCamera;
            ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnLeaveRoom;
            Button btnLeaveRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnLeaveRoom == null) {
                break missingId;
            }

            id = R.id.btnLive;
            Button btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
                break missingId;
            }

            // The cast to Button happens on this assignment, before the null test. A view of
            // another class under btn_pk_again therefore throws ClassCastException here instead of
            // reaching the missing-id message.
            id = R.id.btn_pk_again;
            Button btnPkAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnPkAgain == null) {
                break missingId;
            }

            // The id btnRegisterVJ ends in capitals while the field is btnRegisterVj. The layout
            // id is what must exist.
            id = R.id.btnRegisterVJ;
            Button btnRegisterVj = ViewBindings.findChildViewById(rootView, id);
            if (btnRegisterVj == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btn_start_pk;
            Button btnStartPk = ViewBindings.findChildViewById(rootView, id);
            if (btnStartPk == null) {
                break missingId;
            }

            id = R.id.constraintLayout_live;
            ConstraintLayout constraintLayoutLive = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutLive == null) {
                break missingId;
            }

            id = R.id.contentView;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.editTextMsg;
            EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
            if (editTextMsg == null) {
                break missingId;
            }

            id = R.id.editTopic;
            EditText editTopic = ViewBindings.findChildViewById(rootView, id);
            if (editTopic == null) {
                break missingId;
            }

            id = R.id.endLive;
            ConstraintLayout endLive = ViewBindings.findChildViewById(rootView, id);
            if (endLive == null) {
                break missingId;
            }

            id = R.id.frameApp;
            FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
            if (frameApp == null) {
                break missingId;
            }

            id = R.id.frameFragmentView;
            FrameLayout frameFragmentView = ViewBindings.findChildViewById(rootView, id);
            if (frameFragmentView == null) {
                break missingId;
            }

            id = R.id.frameLive;
            FrameLayout frameLive = ViewBindings.findChildViewById(rootView, id);
            if (frameLive == null) {
                break missingId;
            }

            id = R.id.frameLiveWatch;
            FrameLayout frameLiveWatch = ViewBindings.findChildViewById(rootView, id);
            if (frameLiveWatch == null) {
                break missingId;
            }

            id = R.id.iconMegaPhone;
            ImageView iconMegaPhone = ViewBindings.findChildViewById(rootView, id);
            if (iconMegaPhone == null) {
                break missingId;
            }

            id = R.id.icon_other;
            ImageView iconOther = ViewBindings.findChildViewById(rootView, id);
            if (iconOther == null) {
                break missingId;
            }

            id = R.id.imgBeauty;
            ImageView imgBeauty = ViewBindings.findChildViewById(rootView, id);
            if (imgBeauty == null) {
                break missingId;
            }

            id = R.id.img_bonus_fire_me;
            ImageView imgBonusFireMe = ViewBindings.findChildViewById(rootView, id);
            if (imgBonusFireMe == null) {
                break missingId;
            }

            id = R.id.img_bonus_fire_other;
            ImageView imgBonusFireOther = ViewBindings.findChildViewById(rootView, id);
            if (imgBonusFireOther == null) {
                break missingId;
            }

            id = R.id.imgCallStatus;
            ImageView imgCallStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgCallStatus == null) {
                break missingId;
            }

            id = R.id.imgChatLevel;
            ImageView imgChatLevel = ViewBindings.findChildViewById(rootView, id);
            if (imgChatLevel == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgIconApp;
            ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
            if (imgIconApp == null) {
                break missingId;
            }

            id = R.id.imgLock;
            ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            id = R.id.imgLockTicket;
            ImageView imgLockTicket = ViewBindings.findChildViewById(rootView, id);
            if (imgLockTicket == null) {
                break missingId;
            }

            id = R.id.img_number_start_pk;
            ImageView imgNumberStartPk = ViewBindings.findChildViewById(rootView, id);
            if (imgNumberStartPk == null) {
                break missingId;
            }

            // The twelve pk rank image lookups run in this fixed order. Which of them is reported
            // first when several are absent depends on this sequence, not on their order in the
            // layout.
            id = R.id.img_pk_rank_1;
            ImageView imgPkRank1 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank1 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_1_1;
            ImageView imgPkRank11 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank11 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_1_other;
            ImageView imgPkRank1Other = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank1Other == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_1_other_1;
            ImageView imgPkRank1Other1 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank1Other1 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_2;
            ImageView imgPkRank2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank2 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_2_1;
            ImageView imgPkRank21 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank21 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_2_other;
            ImageView imgPkRank2Other = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank2Other == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_2_other_2;
            ImageView imgPkRank2Other2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank2Other2 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_3;
            ImageView imgPkRank3 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank3 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_3_1;
            ImageView imgPkRank31 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank31 == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_3_other;
            ImageView imgPkRank3Other = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank3Other == null) {
                break missingId;
            }

            id = R.id.img_pk_rank_3_other_3;
            ImageView imgPkRank3Other3 = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRank3Other3 == null) {
                break missingId;
            }

            id = R.id.img_pk_score_me;
            ImageView imgPkScoreMe = ViewBindings.findChildViewById(rootView, id);
            if (imgPkScoreMe == null) {
                break missingId;
            }

            id = R.id.img_pk_score_other;
            ImageView imgPkScoreOther = ViewBindings.findChildViewById(rootView, id);
            if (imgPkScoreOther == null) {
                break missingId;
            }

            id = R.id.img_result_me;
            ImageView imgResultMe = ViewBindings.findChildViewById(rootView, id);
            if (imgResultMe == null) {
                break missingId;
            }

            id = R.id.img_result_other;
            ImageView imgResultOther = ViewBindings.findChildViewById(rootView, id);
            if (imgResultOther == null) {
                break missingId;
            }

            id = R.id.img_vip_other;
            ImageView imgVipOther = ViewBindings.findChildViewById(rootView, id);
            if (imgVipOther == null) {
                break missingId;
            }

            id = R.id.img_vip_rank_other;
            ImageView imgVipRankOther = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRankOther == null) {
                break missingId;
            }

            // An include's id is applied to the included layout's root view, so this lookup finds
            // that root. It needs only a plain View, because the included layout's class is
            // checked by the nested binding.
            id = R.id.includeChatLevel;
            View includeChatLevel = ViewBindings.findChildViewById(rootView, id);
            if (includeChatLevel == null) {
                break missingId;
            }
            // The found root is handed to the included layout's binding class at once, before the
            // next id is tried. Any exception from that call propagates as it is and is not turned
            // into the missing-id message.
            ChatLevelDialogBinding binding_includeChatLevel = ChatLevelDialogBinding.bind(includeChatLevel);

            id = R.id.includeLock;
            View includeLock = ViewBindings.findChildViewById(rootView, id);
            if (includeLock == null) {
                break missingId;
            }
            // Same pattern for includeLock. The View local is replaced in the constructor call by
            // binding_includeLock, so the field holds the binding, not the view.
            LockRoomPopupBinding binding_includeLock = LockRoomPopupBinding.bind(includeLock);

            id = R.id.includeViewStartPK;
            View includeViewStartPk = ViewBindings.findChildViewById(rootView, id);
            if (includeViewStartPk == null) {
                break missingId;
            }
            // Comes from the id includeViewStartPK. As with the other two includes, the nested
            // binding is built only after its root view was found non-null.
            ProfilePkBinding binding_includeViewStartPk = ProfilePkBinding.bind(includeViewStartPk);

            // Read as a plain View, so only the presence of this id is checked.
            id = R.id.keyboard;
            View keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.layout_bonus_fire_me;
            LinearLayout layoutBonusFireMe = ViewBindings.findChildViewById(rootView, id);
            if (layoutBonusFireMe == null) {
                break missingId;
            }

            id = R.id.layout_bonus_fire_other;
            LinearLayout layoutBonusFireOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutBonusFireOther == null) {
                break missingId;
            }

            id = R.id.layout_chat;
            LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
            if (layoutChat == null) {
                break missingId;
            }

            id = R.id.layout_num_win_me;
            LinearLayout layoutNumWinMe = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumWinMe == null) {
                break missingId;
            }

            id = R.id.layout_num_win_other;
            LinearLayout layoutNumWinOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutNumWinOther == null) {
                break missingId;
            }

            id = R.id.layout_rank_me;
            LinearLayout layoutRankMe = ViewBindings.findChildViewById(rootView, id);
            if (layoutRankMe == null) {
                break missingId;
            }

            id = R.id.layout_rank_other;
            LinearLayout layoutRankOther = ViewBindings.findChildViewById(rootView, id);
            if (layoutRankOther == null) {
                break missingId;
            }

            id = R.id.linearSubMenu;
            LinearLayout linearSubMenu = ViewBindings.findChildViewById(rootView, id);
            if (linearSubMenu == null) {
                break missingId;
            }

            // The id mImgFoll_other feeds the field imgFollowOther. Renaming either side means
            // updating this line and the layout file together.
            id = R.id.mImgFoll_other;
            ImageView imgFollowOther = ViewBindings.findChildViewById(rootView, id);
            if (imgFollowOther == null) {
                break missingId;
            }

            id = R.id.mTvBitrate;
            TextView tvBitrate = ViewBindings.findChildViewById(rootView, id);
            if (tvBitrate == null) {
                break missingId;
            }

            // Unlike the plain View lookups, this assignment checks the class NodePlayerView. A
            // different player view under play_surface would throw ClassCastException.
            id = R.id.play_surface;
            NodePlayerView playSurface = ViewBindings.findChildViewById(rootView, id);
            if (playSurface == null) {
                break missingId;
            }

            id = R.id.profile_start_pk_other;
            LinearLayout profileStartPkOther = ViewBindings.findChildViewById(rootView, id);
            if (profileStartPkOther == null) {
                break missingId;
            }

            id = R.id.progressBarFireMe;
            ProgressBar progressBarFireMe = ViewBindings.findChildViewById(rootView, id);
            if (progressBarFireMe == null) {
                break missingId;
            }

            id = R.id.progressBarFireOther;
            ProgressBar progressBarFireOther = ViewBindings.findChildViewById(rootView, id);
            if (progressBarFireOther == null) {
                break missingId;
            }

            id = R.id.progressBarWatchPk;
            ProgressBar progressBarWatchPk = ViewBindings.findChildViewById(rootView, id);
            if (progressBarWatchPk == null) {
                break missingId;
            }

            id = R.id.seekBarPK;
            SeekBar seekBarPk = ViewBindings.findChildViewById(rootView, id);
            if (seekBarPk == null) {
                break missingId;
            }

            id = R.id.sendMsg;
            Button sendMsg = ViewBindings.findChildViewById(rootView, id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.tv_bonus_number_me;
            TextView tvBonusNumberMe = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusNumberMe == null) {
                break missingId;
            }

            id = R.id.tv_bonus_number_other;
            TextView tvBonusNumberOther = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusNumberOther == null) {
                break missingId;
            }

            id = R.id.tvCloseEdt;
            TextView tvCloseEdt = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseEdt == null) {
                break missingId;
            }

            id = R.id.tvIdx;
            TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
            if (tvIdx == null) {
                break missingId;
            }

            id = R.id.tvLiveTime;
            TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveTime == null) {
                break missingId;
            }

            id = R.id.tvNameVj;
            TextView tvNameVj = ViewBindings.findChildViewById(rootView, id);
            if (tvNameVj == null) {
                break missingId;
            }

            // The id tvNickName_other mixes camel case with an underscore, while the field is
            // tvNickNameOther.
            id = R.id.tvNickName_other;
            TextView tvNickNameOther = ViewBindings.findChildViewById(rootView, id);
            if (tvNickNameOther == null) {
                break missingId;
            }

            id = R.id.tv_num_win_me;
            TextView tvNumWinMe = ViewBindings.findChildViewById(rootView, id);
            if (tvNumWinMe == null) {
                break missingId;
            }

            id = R.id.tv_num_win_other;
            TextView tvNumWinOther = ViewBindings.findChildViewById(rootView, id);
            if (tvNumWinOther == null) {
                break missingId;
            }

            id = R.id.tv_pk_score_me;
            TextView tvPkScoreMe = ViewBindings.findChildViewById(rootView, id);
            if (tvPkScoreMe == null) {
                break missingId;
            }

            id = R.id.tv_pk_score_other;
            TextView tvPkScoreOther = ViewBindings.findChildViewById(rootView, id);
            if (tvPkScoreOther == null) {
                break missingId;
            }

            id = R.id.tv_pk_time;
            TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTime == null) {
                break missingId;
            }

            id = R.id.tv_pk_time_prepare;
            TextView tvPkTimePrepare = ViewBindings.findChildViewById(rootView, id);
            if (tvPkTimePrepare == null) {
                break missingId;
            }

            id = R.id.tvReceivedCoin;
            TextView tvReceivedCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvReceivedCoin == null) {
                break missingId;
            }

            id = R.id.tvTopicCount;
            TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicCount == null) {
                break missingId;
            }

            id = R.id.tvTotalAudience;
            TextView tvTotalAudience = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAudience == null) {
                break missingId;
            }

            id = R.id.tyMegaPhone;
            ImageView tyMegaPhone = ViewBindings.findChildViewById(rootView, id);
            if (tyMegaPhone == null) {
                break missingId;
            }

            id = R.id.view_click_icon_other;
            FrameLayout viewClickIconOther = ViewBindings.findChildViewById(rootView, id);
            if (viewClickIconOther == null) {
                break missingId;
            }

            id = R.id.view_click_profile_me;
            FrameLayout viewClickProfileMe = ViewBindings.findChildViewById(rootView, id);
            if (viewClickProfileMe == null) {
                break missingId;
            }

            id = R.id.view_click_profile_other;
            FrameLayout viewClickProfileOther = ViewBindings.findChildViewById(rootView, id);
            if (viewClickProfileOther == null) {
                break missingId;
            }

            id = R.id.view_click_rank_me;
            FrameLayout viewClickRankMe = ViewBindings.findChildViewById(rootView, id);
            if (viewClickRankMe == null) {
                break missingId;
            }

            id = R.id.view_click_rank_other;
            FrameLayout viewClickRankOther = ViewBindings.findChildViewById(rootView, id);
            if (viewClickRankOther == null) {
                break missingId;
            }

            id = R.id.view_pk_center;
            FrameLayout viewPkCenter = ViewBindings.findChildViewById(rootView, id);
            if (viewPkCenter == null) {
                break missingId;
            }

            id = R.id.view_pk_center_bottom;
            LinearLayout viewPkCenterBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewPkCenterBottom == null) {
                break missingId;
            }

            id = R.id.view_pk_click;
            LinearLayout viewPkClick = ViewBindings.findChildViewById(rootView, id);
            if (viewPkClick == null) {
                break missingId;
            }

            // viewPkTop uses a plain View local, so only its presence is checked.
            id = R.id.view_pk_top;
            View viewPkTop = ViewBindings.findChildViewById(rootView, id);
            if (viewPkTop == null) {
                break missingId;
            }

            // Last required lookup. Reaching the return below means every id from LiMenuChat
            // through webGame was found.
            id = R.id.webGame;
            WebView webGame = ViewBindings.findChildViewById(rootView, id);
            if (webGame == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is made only here, after all lookups, so a root of
            // another class fails with ClassCastException rather than a missing-id message. The
            // constructor then runs its optional lookups, which can also throw for a wrong view
            // class.
            return new ActivityLiveStreamBinding((ConstraintLayout) rootView, liMenuChat,
                    btnCamera, btnLeaveRoom, btnLive, btnPkAgain, btnRegisterVj, btnShare,
                    btnStartPk, constraintLayoutLive, contentView, editTextMsg, editTopic,
                    endLive, frameApp, frameFragmentView, frameLive, frameLiveWatch,
                    iconMegaPhone, iconOther, imgBeauty, imgBonusFireMe, imgBonusFireOther,
                    imgCallStatus, imgChatLevel, imgClose, imgIconApp, imgLock, imgLockTicket,
                    imgNumberStartPk, imgPkRank1, imgPkRank11, imgPkRank1Other, imgPkRank1Other1,
                    imgPkRank2, imgPkRank21, imgPkRank2Other, imgPkRank2Other2, imgPkRank3,
                    imgPkRank31, imgPkRank3Other, imgPkRank3Other3, imgPkScoreMe, imgPkScoreOther,
                    imgResultMe, imgResultOther, imgVipOther, imgVipRankOther,
                    binding_includeChatLevel, binding_includeLock, binding_includeViewStartPk,
                    keyboard, layoutBonusFireMe, layoutBonusFireOther, layoutChat, layoutNumWinMe,
                    layoutNumWinOther, layoutRankMe, layoutRankOther, linearSubMenu,
                    imgFollowOther, tvBitrate, playSurface, profileStartPkOther,
                    progressBarFireMe, progressBarFireOther, progressBarWatchPk, seekBarPk,
                    sendMsg, textView10, textView12, textView14, tvBonusNumberMe,
                    tvBonusNumberOther, tvCloseEdt, tvIdx, tvLiveTime, tvNameVj, tvNickNameOther,
                    tvNumWinMe, tvNumWinOther, tvPkScoreMe, tvPkScoreOther, tvPkTime,
                    tvPkTimePrepare, tvReceivedCoin, tvTopicCount, tvTotalAudience, tyMegaPhone,
                    viewClickIconOther, viewClickProfileMe, viewClickProfileOther, viewClickRankMe,
                    viewClickRankOther, viewPkCenter, viewPkCenterBottom, viewPkClick, viewPkTop,
                    webGame);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, using the resources of the root view, to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and inflate never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
