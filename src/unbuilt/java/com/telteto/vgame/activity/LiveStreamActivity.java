/*
 * Hosts a live-stream room screen, both for broadcasting and for watching, and covers camera
 * pushing through a beauty renderer, gifts, PK matches, calls, games, red packets and notices. The
 * constructor sets defaults for a large set of public fields. It also builds the listeners and
 * countdown timers that later feed results back into the activity. The static helpers at the end
 * read or write single fields, or forward an EventData or bean to a private handler method, so
 * code outside the instance can reach that state through one entry point. Four static flags hold
 * process-wide live and call state that every instance shares.
 */
package com.telteto.vgame.activity;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.dialog.LoadingDialog;
import app.beauty.BeautyController;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.NodeLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.ApiConfig;
import com.telteto.vgame.data.AppConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.VoiceSettingApplyDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.ArStickerBottomSheet;
import com.telteto.vgame.dialog.ShareDialog;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.BasketLiveDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.display.ChangePreviewSizeListener;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import fo.RenderListener;
import camera.CameraController;
import camera.CameraHelper;
import app.util.RequestSigner;
import app.util.RequestTask;
import app.camera.BeautyRenderer;
import app.agora.LiveKitRoom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import face.beauty.FilterManager;
import com.telteto.vgame.base.BaseActivity;
import app.live.announce.AnnouncementView;
import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.live.announce.LivePresenter;
import app.live.announce.NoticeBanner;
import app.binding.StartGameLiveBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.StartSoundLiveBinding;
import app.binding.ProfilePkBinding;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LockRoomPopupBinding;

import app.live2.LiveRoomFragment;
import app.settings.LiveSession;
import app.adapter.GameAdapter;
import app.adapter.GameFrameAdapter;
import app.adapter.MenuAdapter;

import app.error.EventData;
import yb.AiProcessorType;
import yb.CameraFacing;
import yb.TextureFlag;
import yb.LiveConfig;
import androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents;

/**
 * Gets handler messages through Handler.Callback (uiHandler is built with this as its callback).
 * As a SensorEventListener it gets sensor updates once initBeautyRenderer registers it. It also
 * takes position and chat-action callbacks from list and dialog components.
 */
public class LiveStreamActivity extends BaseActivity implements
        Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so this value is shared by every instance in the process and outlives a single
     * activity being destroyed and recreated.
     */
    public static boolean isLiveStarted;
    public static boolean inLiveCall;
    /**
     * Static and shared process-wide; it holds an int that any instance can overwrite.
     */
    public static int activityHashCode;
    /**
     * Static buffering flag shared across instances, like the other static flags above.
     */
    public static boolean isBuffering;
    public Toast toast;
    public FilterManager filterManager;
    public UnlockGiftDialog unlockGiftDialog;
    public LiveSession liveSession;
    public BeautyController beautyController;
    public int giftComboCount;
    public SensorManager sensorManager;
    public int giftComboIndex;
    public String giftName;
    public Animation slideAnimation;
    public String giftIcon;
    /**
     * PK countdowns are kept as separate fields so each phase (ready, main, punish) can be
     * cancelled on its own.
     */
    public CountDownTimer pkCountDownTimer;
    public int giftPrice;
    public CountDownTimer pkPunishTimer;
    public ActivityLiveStreamBinding binding;
    public LiveKitRoom liveKitRoom;
    public int giftType;
    public GameAdapter gameAdapter;
    public CountDownTimer pkReadyTimer;
    public LockRoomPopupBinding lockRoomPopupBinding;
    public LiveKitEngine liveKitEngine;
    public int giftQuantity;
    public ChatLevelDialogBinding chatLevelDialogBinding;
    public BgMusicPlayerManager bgMusicManager;
    public boolean giftSending;
    public ProfilePkBinding profilePkBinding;
    public ObjectAnimator rotateAnimator;
    public boolean giftPanelShown;
    public boolean giftAutoSend;
    public VoiceSettingApplyDialog voiceSettingApplyDialog;
    public TXLivePlayer livePlayer;
    public SPSurfaceView pusherSurfaceView;
    public BasketLiveDialog basketLiveDialog;
    public ConstraintLayout.LayoutParams constraintLayoutParams;
    public String pusherStreamUrl;
    /**
     * Call-related timers are null until assigned; only callTimeoutTimer is built in the
     * constructor.
     */
    public CountDownTimer callCountDownTimer;
    public CountDownTimer callRingTimer;
    public CountDownTimer callDurationTimer;
    public LinearLayout.LayoutParams largeLayoutParams;
    public CountDownTimer callEndTimer;
    public LinearLayout.LayoutParams smallLayoutParams;
    public LivePresenter chatHelper;
    public PreLiveStreamBean.DataWatchLiveConfig watchLiveConfig;
    public CountDownTimer heartbeatTimer;
    public AnnouncementView announcementView;
    public LoadingDialog loadingDialog;
    public String callUserUid;
    public GiftLiveDialogFragment2 giftLiveDialog;
    public String callUserName;
    public GameLiveDialogFragment gameLiveDialog;
    public ShareDialog shareDialog;
    public String callUserAvatar;
    public SendGiftModelBean sendGiftModel;
    public GiftRankDialog giftRankDialog;
    public String callGroupId;
    public GiftAnimationView giftAnimationView;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public String callRoomId;
    public ChatPresenter chatPresenter;
    public GiftLiveBean.MoreGiftBean moreGiftLeft;
    public String callChannel;
    public NoticeBanner noticeBanner;
    public GiftLiveBean.MoreGiftBean moreGiftCenter;
    public String callToken;
    public GiftLiveBean.MoreGiftBean moreGiftRight;
    public String callPrice;
    /**
     * workHandler and socketHandler start null and are not assigned by the constructor, so callers
     * must check them before posting.
     */
    public Handler workHandler;
    public String callType;
    public Handler socketHandler;
    public String callStartTime;
    public String callEndTime;
    public String callDuration;
    public String callCoins;
    public String callStatus;
    public String callMessage;
    public RedPacketViewDialog redPacketViewDialog;
    public RedPacketResultDialog redPacketResultDialog;
    public SettingPreVoiceLiveDialog settingPreVoiceDialog;
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Starts null; the getters and setters below touch preview and encode sizes but never create
     * this object.
     */
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public Bundle savedState;
    public ArStickerBottomSheet arStickerSheet;
    public GameFrameAdapter gameFrameAdapter;
    public Runnable hideRunnable;
    public Runnable showRunnable;
    public CountDownTimer gameCountDownTimer;
    public SPManager.VideoRatio videoRatio;
    public TouchHeartEffect touchHeartEffect;
    public CountDownTimer redPacketTimer;
    public Context instance;
    public BeautyRenderer beautyRenderer;
    public BasePresenter presenter;
    public CameraController cameraController;
    public PreLiveStreamBean.DataTicketBean ticketBean;
    public Timer onlineTimer;
    public Timer pkTimer;
    /**
     * These strings start empty rather than null, so concatenating or comparing them before the
     * server fills them does not throw.
     */
    public String groupId = "";
    public String clickedUserId = "";
    public String avatarUrl = "";
    public String roomTitle = "";
    public String roomCover = "";
    public String roomNotice = "";
    public boolean isPKStart = false;
    public boolean isPKReady = false;
    /**
     * Raw ArrayLists, so elements come back as Object and callers must cast them.
     */
    public ArrayList giftList = new ArrayList<>();
    public ArrayList userList = new ArrayList<>();
    public ArrayList messageList = new ArrayList<>();
    public boolean inputShown = false;
    public boolean isFollowed = false;
    public int roomType = 0;
    /**
     * Boxed Booleans are set in the constructor, mostly to the shared Boolean.FALSE; a later
     * assignment of null would make auto-unboxing in an if throw.
     */
    public Boolean isFollowing;
    public Boolean hasLockPermission;
    public String hostName;
    public String hostAvatar;
    public Boolean hasGiftPermission;
    public Boolean isLive;
    public boolean cameraOff;
    public float zoomLevel;
    public boolean muted;
    public int linkMicCount;
    public boolean linkMic;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    /**
     * Starts at 8, the value of View.GONE, so the bottom bar begins hidden until this is changed.
     */
    public int bottomBarVisibility;
    public int viewerCount;
    public int likeCount;
    /**
     * Also starts at 8 (View.GONE), so the top bar starts hidden as well.
     */
    public int topBarVisibility;
    /**
     * Starts at -1, which is outside any list index, so no item counts as selected at first.
     */
    public int selectedPosition;
    public Boolean cameraState;
    public int bgMusic;
    public String hostUid;
    public String hostLevel;
    public String hostNoble;
    public String hostFans;
    public String hostSign;
    public int fansCount;
    public int followCount;
    public Boolean anchorMode;
    public Boolean adminMode;
    public Boolean mutedByAdmin;
    public boolean floatingWindow;
    public boolean mirrorEnabled;
    public long liveStartTime;
    public long liveEndTime;
    public Boolean hasRedPacket;
    public Boolean hasLuckyBag;
    public String shortUrl;
    public String videoQuality;
    public String liveMode;
    public String rtmpUrl;
    public String playUrl;
    public boolean playing;
    public String roomCode;
    public String roomName;
    public String roomPassword;
    public boolean firstLoad;
    public boolean paused;
    public LiveRoomFragment liveRoomFragment;
    public Boolean pushing;
    public SPConfig pushConfig;
    public int videoWidth;
    public int videoHeight;
    public int previewWidth;
    public int previewHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public int encodeWidth;
    public int encodeHeight;
    public int frameRate;
    public boolean pushStarted;
    public SPManager.VideoType videoType;
    public long maxRecordSize;
    public long maxRecordDuration;
    public long minRecordDuration;
    /**
     * Read by initBeautyRenderer: 1 picks the front camera and its matrices, and any other value
     * picks the back camera.
     */
    public int cameraFacing;
    public boolean beautyReady;
    public boolean sensorRegistered;
    /**
     * Starts at -1, a value no rotation reading can have, so the first sensor reading always
     * counts as a change.
     */
    public int lastOrientation;
    /**
     * Final and built in the constructor, so the same listener instance is passed to the music
     * player for the whole life of the activity.
     */
    public final BgMusicPlayerManager.Listener bgMusicListener;
    /**
     * Final because activity-result launchers must be registered before the activity reaches
     * STARTED; assigning it in the constructor meets that rule.
     */
    public final ActivityResultLauncher resultLauncher;
    public int retryCount;
    public Handler uiHandler;
    public CountDownTimer reconnectTimer;
    public ArrayList pendingGifts;
    public Timer giftTimer;
    public String liveId;
    public String liveTitle;
    public String liveCover;
    public String liveTag;
    public String liveCategory;
    public String liveNotice;
    public String livePassword;
    public String livePrice;
    public int pageSize;
    public String lastMessageId;
    public String lastGiftId;
    public int giftSendCount;
    public String pkId;
    public String pkRoomId;
    public List pkUsers;
    public String pkTargetUid;
    public String pkTargetName;
    public String pkTargetAvatar;
    public String pkTargetRoom;
    public String pkResult;
    public boolean pkInvited;
    public RequestTask requestTask;
    public boolean beautyEnabled;
    public boolean keepAlive;
    public boolean pkMode;
    public String mainUrl;
    public String pkStartTime;
    public String pkEndTime;
    public boolean pkEnded;
    public NodeLiveBean nodeLiveBean;
    public int pkOwnScore;
    public int pkOtherScore;
    public int pkOwnRank;
    public int pkOtherRank;
    public ArrayList pkRankList;
    public List pkGiftList;
    public String andStreamMode;
    public String streamUrl;
    public String streamKey;
    public String streamToken;
    public String streamServer;
    public String streamName;
    public boolean streamReady;
    public int gameId;
    public int gameType;
    public int gameRound;
    public int gameTime;
    public int gameResult;
    public int gameBet;
    public int gameWin;
    public String gameName;
    public String ownerUid;
    public String ownerName;
    public int currentPage;
    public ArrayList menuList;
    public Boolean menuShown;
    public Boolean gameShown;
    public Boolean chatShown;
    public int unreadCount;
    public LayoutStartLiveBinding startLiveBinding;
    public StartGameLiveBinding startGameBinding;
    public StartSoundLiveBinding startSoundBinding;
    public ArrayList bannerList;
    public MenuAdapter menuAdapter;
    public ArrayList gameList;
    public String gameUrl;
    public String gameIcon;
    public boolean gameLoaded;
    /**
     * These LinkedHashMaps keep entries in insertion order, so iterating them gives gifts, entry
     * effects and effects back in arrival order. They are final, so the static getters always hand
     * out the same map instance.
     */
    public final LinkedHashMap giftQueue;
    public final LinkedHashMap enterQueue;
    public final LinkedHashMap effectQueue;
    public String effectUrl;
    public RenderListener renderListener;
    public int frameCount;
    public ChangePreviewSizeListener previewSizeListener;
    public int callState;
    public CountDownTimer callTimeoutTimer;
    public boolean calling;
    public boolean callConnected;
    public ArrayList callHistory;
    public boolean callMuted;
    /**
     * Both handlers are built with the no-argument Handler constructor, so they are bound to the
     * looper of the thread that constructs the activity.
     */
    public final Handler backgroundHandler;
    public final Handler handler;
    public boolean reconnecting;
    public long lastClickTime;
    public int touchX;
    public int touchY;
    public boolean dragging;
    /**
     * Set to 600000 here; autoEndTimer takes its length from AppConfig instead.
     */
    public int autoEndMillis;
    public CountDownTimer autoEndTimer;
    public int autoEndCount;
    public boolean autoEndShown;
    public int reconnectCount;
    /**
     * Starts at 3, while reconnectCount starts at 0.
     */
    public int maxReconnect;
    public int micIndex;
    public int micCount;
    public int micState;
    public boolean firstFrame;
    public String noticeTitle;
    public String noticeContent;
    public String noticeUrl;
    public String noticeImage;
    public String noticeType;
    public boolean noticeEnabled;
    public int noticeCount;
    public boolean noticeShown;
    /**
     * Starts null rather than FALSE, so an unset state stays apart from a read or unread state.
     */
    public Boolean noticeRead;

    /**
     * Only gives fields their starting values and builds listeners and timers. No timer is started
     * here, because a CountDownTimer runs only after start() is called on it.
     */
    public LiveStreamActivity() {
        // One Boolean.FALSE reference is reused for all the boxed flags that start false.
        Boolean falseValue = Boolean.FALSE;
        isFollowing = falseValue;
        // The only boxed flag that starts TRUE; every other Boolean permission or mode field
        // starts FALSE.
        hasLockPermission = Boolean.TRUE;
        hostName = "";
        hostAvatar = "";
        hasGiftPermission = falseValue;
        isLive = falseValue;
        cameraOff = false;
        zoomLevel = 0.0F;
        muted = false;
        linkMicCount = 0;
        linkMic = false;
        screenWidth = 0;
        screenHeight = 0;
        statusBarHeight = 0;
        bottomBarVisibility = 8;
        viewerCount = 0;
        likeCount = 0;
        topBarVisibility = 8;
        selectedPosition = -1;
        cameraState = falseValue;
        bgMusic = 0;
        hostUid = "";
        hostLevel = "";
        hostNoble = "";
        hostFans = "";
        hostSign = "";
        fansCount = 0;
        followCount = 0;
        anchorMode = falseValue;
        adminMode = falseValue;
        mutedByAdmin = falseValue;
        floatingWindow = false;
        mirrorEnabled = false;
        liveStartTime = 0L;
        liveEndTime = 0L;
        hasRedPacket = falseValue;
        hasLuckyBag = falseValue;
        shortUrl = "";
        videoQuality = "9";
        liveMode = "1";
        rtmpUrl = "";
        playUrl = "";
        playing = false;
        roomCode = "";
        roomName = "";
        roomPassword = "";
        // Starts true, unlike paused and most other state flags, which start false.
        firstLoad = true;
        paused = false;
        // Built eagerly, so the fragment object already exists before any layout is inflated.
        liveRoomFragment = new LiveRoomFragment();
        pushing = falseValue;
        pushConfig = null;
        videoWidth = 0;
        videoHeight = 0;
        previewWidth = 0;
        previewHeight = 0;
        surfaceWidth = 0;
        surfaceHeight = 0;
        encodeWidth = 0;
        encodeHeight = 0;
        frameRate = 0;
        pushStarted = false;
        // Recording limits: 5242880 is 5 × 1024 × 1024. The minimum and maximum durations are 1000
        // and 10000 in the same unit, a 1:10 ratio.
        videoType = SPManager.VideoType.TYPE_SHORT_VIDEO;
        maxRecordSize = 5242880L;
        maxRecordDuration = 10000L;
        minRecordDuration = 1000L;
        // 1 means front camera in initBeautyRenderer, so the activity starts on the front camera.
        cameraFacing = 1;
        beautyReady = false;
        sensorRegistered = false;
        lastOrientation = -1;
        // onError shows a localized toast. onStateChanged hands the activity to the static
        // refreshBgMusicState so the music controls match the player.
        bgMusicListener = new BgMusicPlayerManager.Listener() {
            @Override
            public void onError(String message) {
                LiveStreamActivity activity = LiveStreamActivity.this;
                activity.toastShow(activity.getString(com.telteto.vgame.R.string.text_bg_music_error));
            }

            @Override
            public void onStateChanged() {
                LiveStreamActivity.refreshBgMusicState(LiveStreamActivity.this);
            }
        };
        // The callback casts the raw result to List and passes it, with this activity, to the
        // static handleResultList; a result of any other type would throw ClassCastException at
        // the cast.
        resultLauncher = registerForActivityResult(new GetMultipleContents(), result -> handleResultList(this, (List) result));
        retryCount = 0;
        // Messages sent to uiHandler are handled by this activity's handleMessage, because the
        // activity itself is the Handler.Callback.
        uiHandler = new Handler(this);
        reconnectTimer = null;
        // Starts as an empty list rather than null, so code can add pending gifts before any setup
        // runs.
        pendingGifts = new ArrayList<>();
        giftTimer = null;
        liveId = "";
        liveTitle = "";
        liveCover = "";
        liveTag = "";
        liveCategory = "";
        liveNotice = "";
        livePassword = "";
        livePrice = "";
        // Paging starts at currentPage 1 with pageSize 10 (both set in this constructor).
        pageSize = 10;
        lastMessageId = "";
        lastGiftId = "";
        giftSendCount = 0;
        pkId = "";
        pkRoomId = "";
        pkUsers = new ArrayList<>();
        pkTargetUid = "";
        pkTargetName = "";
        pkTargetAvatar = "";
        pkTargetRoom = "";
        pkResult = "";
        pkInvited = false;
        requestTask = null;
        beautyEnabled = true;
        keepAlive = false;
        pkMode = false;
        // Reads the main URL once, at construction; if ApiConfig later returns a different value,
        // this field keeps the old one.
        mainUrl = ApiConfig.getMainUrl();
        pkStartTime = "";
        pkEndTime = "";
        pkEnded = false;
        // A fresh empty NodeLiveBean, so code that reads it before any server data arrives does
        // not hit null.
        nodeLiveBean = new NodeLiveBean();
        pkOwnScore = 0;
        pkOtherScore = 0;
        pkOwnRank = 0;
        pkOtherRank = 0;
        pkRankList = new ArrayList<>();
        // Left null, unlike pkUsers and pkRankList, so readers must check it before iterating.
        pkGiftList = null;
        // Stored as the string "0", not an int; comparisons must use string equality.
        andStreamMode = "0";
        streamUrl = "";
        streamKey = "";
        streamToken = "";
        streamServer = "";
        streamName = "";
        streamReady = false;
        gameId = 0;
        gameType = 0;
        gameRound = 0;
        gameTime = 0;
        gameResult = 0;
        gameBet = 0;
        gameWin = 0;
        gameName = "";
        // Owner uid starts as the string "0" rather than empty, unlike the other uid fields.
        ownerUid = "0";
        ownerName = "";
        currentPage = 1;
        menuList = new ArrayList<>();
        menuShown = falseValue;
        gameShown = falseValue;
        chatShown = falseValue;
        unreadCount = 0;
        startLiveBinding = null;
        startGameBinding = null;
        startSoundBinding = null;
        bannerList = null;
        menuAdapter = null;
        gameList = new ArrayList<>();
        gameUrl = "";
        gameIcon = "";
        gameLoaded = false;
        giftQueue = new LinkedHashMap<>();
        enterQueue = new LinkedHashMap<>();
        effectQueue = new LinkedHashMap<>();
        effectUrl = "";
        // Callbacks from the beauty renderer. The track-status and FPS callbacks post to the UI
        // thread, and onPrepare forwards to the controller.
        renderListener = new RenderListener() {
            @Override
            public void onTrackStatusChanged(AiProcessorType type, int status) {
                LiveStreamActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AiProcessorType processorType = AiProcessorType.HUMAN_PROCESSOR;
                    }
                });
            }

            @Override
            public void onFpsChanged(double fps, double renderTime) {
                String.format(Locale.getDefault(), "%.2f", Double.valueOf(fps));
                LiveStreamActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {}
                });
            }

            @Override
            public void onRelease() {}

            @Override
            public void onPrepare() {
                // beautyController exists only after initBeautyRenderer has run with beautyEnabled
                // true, so this null check keeps onPrepare from throwing when beauty is off or not
                // yet set up.
                if (LiveStreamActivity.getBeautyController(LiveStreamActivity.this) != null) {
                    LiveStreamActivity.getBeautyController(LiveStreamActivity.this).prepare();
                }
            }
        };
        frameCount = 0;
        // Preview-size changes may come from the rendering thread, so the relayout is posted to
        // the UI thread; views may only be touched there. The width and height arguments are not
        // stored here.
        previewSizeListener = new ChangePreviewSizeListener() {
            @Override
            public void onChangePreviewSize(int width, int height) {
                LiveStreamActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assumes binding is already inflated; if this fires before binding is
                        // set, it throws NullPointerException.
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).previewContainer.requestLayout();
                    }
                });
            }
        };
        callState = 0;
        // Ends the call on the server when nobody answers within 10 seconds
        callTimeoutTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                // Builds the signed base parameters, then adds the current user uid, the call
                // group id, the "end_no_received" end type and the call type. It posts them to the
                // end_call endpoint, parsing the reply as BaseBean.
                HashMap map = RequestSigner.getBaseParams();
                map.put("user_uid", UserPreferences.getUserUid());
                // callGroupId and callType are read when the timer finishes, not when it is built,
                // so they must be set before the timer runs out.
                map.put("group_id", LiveStreamActivity.this.callGroupId);
                map.put("end_type", "end_no_received");
                map.put("type_call", LiveStreamActivity.this.callType);
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(ApiConfig.getBaseUrl() + "/CallNew/end_call", map, BaseBean.class, true);
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        };
        calling = false;
        callConnected = false;
        callHistory = new ArrayList<>();
        callMuted = false;
        backgroundHandler = new Handler();
        handler = new Handler();
        reconnecting = false;
        lastClickTime = 0L;
        touchX = 0;
        touchY = 0;
        dragging = false;
        autoEndMillis = 600000;
        // Length is AppConfig.getAutoEndSeconds() times 1000 ms; for example, 600 seconds gives a
        // 600000 ms countdown. The value is read once, at construction, so changing the config
        // later does not change this timer.
        autoEndTimer = new CountDownTimer(AppConfig.getAutoEndSeconds() * 1000, 1000L) {
            @Override
            public void onFinish() {
                LiveStreamActivity activity = LiveStreamActivity.this;
                // The counter is reset before autoEndLive runs, so that code sees a count of 0.
                activity.autoEndCount = 0;
                LiveStreamActivity.autoEndLive(activity);
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        };
        autoEndCount = 0;
        autoEndShown = false;
        reconnectCount = 0;
        maxReconnect = 3;
        micIndex = 0;
        micCount = 0;
        micState = 0;
        // Starts true, so the first rendered frame can be told apart from later ones.
        firstFrame = true;
        noticeTitle = "";
        noticeContent = "";
        noticeUrl = "";
        noticeImage = "";
        noticeType = "";
        // Notices start enabled, with a count of 0 and not shown.
        noticeEnabled = true;
        noticeCount = 0;
        noticeShown = false;
        noticeRead = null;
    }

    /**
     * Static accessor that returns the controller field directly; it is null until
     * initBeautyRenderer has built it with beautyEnabled true.
     */
    public static BeautyController getBeautyController(LiveStreamActivity activity) {
        return activity.beautyController;
    }

    /**
     * Static setters like this one write the field directly, with no checks and no UI refresh.
     */
    public static void setSendGiftModel(LiveStreamActivity activity, SendGiftModelBean model) {
        activity.sendGiftModel = model;
    }

    /**
     * The dispatch helpers each send one EventData straight to a matching handle*Event method;
     * this one goes to the gift handler.
     */
    public static void dispatchGiftEvent(LiveStreamActivity activity, EventData event) {
        activity.handleGiftEvent(event);
    }

    /**
     * Sends the gift model to dispatchGiftAnimation rather than storing it; setSendGiftModel is
     * the one that stores it.
     */
    public static void handleSendGift(LiveStreamActivity activity, SendGiftModelBean model) {
        activity.dispatchGiftAnimation(model);
    }

    /**
     * Sets up the shared BeautyRenderer singleton for external OES camera textures. It sets
     * facing, orientation, FPS mark, synchronous read-back, the matrices and the render listener,
     * all from cameraFacing as it stands now. A later setCameraFacing call does not update the
     * renderer unless this method runs again. The renderer is set up whether or not beauty is
     * enabled; only the controller and the sensor depend on beautyEnabled.
     */
    private void initBeautyRenderer() {
        (beautyRenderer = BeautyRenderer.getInstance()).setInputTextureType(TextureFlag.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE);
        beautyRenderer.setCameraFacing(cameraFacing == 1 ? CameraFacing.CAMERA_FRONT : CameraFacing.CAMERA_BACK);
        // The input orientation is looked up for the current cameraFacing, so front and back
        // cameras can report different sensor rotations.
        beautyRenderer.setInputOrientation(CameraHelper.getCameraOrientation(cameraFacing));
        beautyRenderer.setFpsMarkEnabled(true);
        beautyRenderer.setReadBackSync(true);
        // For the front camera (1), input and buffer use CCROT0_FLIPVERTICAL and output uses
        // CCROT0. For the back camera it is reversed: input CCROT0 and output CCROT0_FLIPVERTICAL.
        // So exactly one vertical flip applies on either path.
        beautyRenderer.setInputTextureMatrix(cameraFacing == 1 ? LiveConfig.CCROT0_FLIPVERTICAL : LiveConfig.CCROT0);
        beautyRenderer.setInputBufferMatrix(cameraFacing == 1 ? LiveConfig.CCROT0_FLIPVERTICAL : LiveConfig.CCROT0);
        beautyRenderer.setOutputMatrix(cameraFacing == 1 ? LiveConfig.CCROT0 : LiveConfig.CCROT0_FLIPVERTICAL);
        // Passing false tells the renderer not to create an EGL context of its own.
        beautyRenderer.setCreateEglContext(false);
        beautyRenderer.setRenderListener(renderListener);
        if (beautyEnabled) {
            // A new controller is built each time this runs with beautyEnabled true, replacing any
            // earlier one.
            beautyController = new BeautyController(0);
            // Accelerometer updates feed the device orientation to the beauty renderer
            Sensor defaultSensor = (sensorManager = (SensorManager) getSystemService("sensor")).getDefaultSensor(1);
            // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. Readings arrive at this activity's
            // onSensorChanged, because it registers itself as the listener.
            sensorManager.registerListener(this, defaultSensor, 3);
        }
    }

    /**
     * Reports the pushStarted flag; setPushStarted is the only static path that changes it.
     */
    public static boolean isPushStarted(LiveStreamActivity activity) {
        return activity.pushStarted;
    }

    public static void setCameraController(LiveStreamActivity activity, CameraController controller) {
        activity.cameraController = controller;
    }

    public static void dispatchEnterEvent(LiveStreamActivity activity, EventData event) {
        activity.handleEnterEvent(event);
    }

    public static void onRefreshLiveInfo(LiveStreamActivity activity) {
        activity.refreshLiveInfo();
    }

    public static String getPusherStreamUrl(LiveStreamActivity activity) {
        return activity.pusherStreamUrl;
    }

    public static BasePresenter getPresenter(LiveStreamActivity activity) {
        return activity.presenter;
    }

    /**
     * Stores the new facing only; initBeautyRenderer must run again for the renderer matrices to
     * follow.
     */
    public static void setCameraFacing(LiveStreamActivity activity, int facing) {
        activity.cameraFacing = facing;
    }

    public static void dispatchChatEvent(LiveStreamActivity activity, EventData event) {
        activity.handleChatEvent(event);
    }

    public static void onRefreshPkView(LiveStreamActivity activity) {
        activity.refreshPkView();
    }

    /**
     * Looks up a mipmap resource by name in this app's package. For example, "icon" becomes
     * "mipmap/icon". getIdentifier returns 0 when no such resource exists, so callers must treat 0
     * as not found.
     */
    private int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier("mipmap/" + name, null, context.getPackageName());
    }

    public static LiveSession getLiveSession(LiveStreamActivity activity) {
        return activity.liveSession;
    }

    /**
     * The surface, preview and encode size accessors read and write plain int fields, all 0 at
     * first; nothing here checks that they are positive.
     */
    public static int getSurfaceWidth(LiveStreamActivity activity) {
        return activity.surfaceWidth;
    }

    public static void setEncodeHeight(LiveStreamActivity activity, int height) {
        activity.encodeHeight = height;
    }

    /**
     * Forwards the bonus bean to showBonus unchanged.
     */
    public static void onShowBonus(LiveStreamActivity activity, GiftLiveBean.DataBonusBean bean) {
        activity.showBonus(bean);
    }

    public static ArStickerBottomSheet getArStickerSheet(LiveStreamActivity activity) {
        return activity.arStickerSheet;
    }

    public static int getFrameRate(LiveStreamActivity activity) {
        return activity.frameRate;
    }

    public static void setEncodeWidth(LiveStreamActivity activity, int width) {
        activity.encodeWidth = width;
    }

    /**
     * Sends PK events to handlePkEvent, where the PK scores and timers are kept.
     */
    public static void dispatchPkEvent(LiveStreamActivity activity, EventData event) {
        activity.handlePkEvent(event);
    }

    public static void onShowVjInfo(LiveStreamActivity activity, PKLiveBean.VjListData data) {
        activity.showVjInfo(data);
    }

    public static String getMainUrl(LiveStreamActivity activity) {
        return activity.mainUrl;
    }

    public static SPConfig getPushConfig(LiveStreamActivity activity) {
        return activity.pushConfig;
    }

    public static void setPushStarted(LiveStreamActivity activity, boolean started) {
        activity.pushStarted = started;
    }

    public static void dispatchMicEvent(LiveStreamActivity activity, EventData event) {
        activity.handleMicEvent(event);
    }

    /**
     * Passes all five arguments to updatePkRanking in the same order; the two ScoreBeans and the
     * status string go through untouched.
     */
    public static void handleScoreUpdate(LiveStreamActivity activity, String name, List list, GiftLiveBean.ScoreBean scoreBean,
            GiftLiveBean.ScoreBean scoreBean2, String status) {
        activity.updatePkRanking(name, list, scoreBean, scoreBean2, status);
    }

    public static String getRtmpUrl(LiveStreamActivity activity) {
        return activity.rtmpUrl;
    }

    public static Handler getSocketHandler(LiveStreamActivity activity) {
        return activity.socketHandler;
    }

    public static void setPreviewWidth(LiveStreamActivity activity, int width) {
        activity.previewWidth = width;
    }

    public static void dispatchNoticeEvent(LiveStreamActivity activity, EventData event) {
        activity.handleNoticeEvent(event);
    }

    /**
     * Passes both VJ entries to showPkMatch in the order given.
     */
    public static void onShowPkMatch(LiveStreamActivity activity, PKLiveBean.VjListData data, PKLiveBean.VjListData data2) {
        activity.showPkMatch(data, data2);
    }

    /**
     * Returns the view binding as it stands; it is null before inflation, so callbacks that run
     * early must not use it.
     */
    public static ActivityLiveStreamBinding getBinding(LiveStreamActivity activity) {
        return activity.binding;
    }

    public static String getLiveId(LiveStreamActivity activity) {
        return activity.liveId;
    }

    public static void setPreviewHeight(LiveStreamActivity activity, int height) {
        activity.previewHeight = height;
    }

    public static void dispatchCallEvent(LiveStreamActivity activity, EventData event) {
        activity.handleCallEvent(event);
    }

    /**
     * Forwards a title and content pair to showTipDialog.
     */
    public static void onShowTipDialog(LiveStreamActivity activity, String title, String content) {
        activity.showTipDialog(title, content);
    }

    public static Boolean getAnchorMode(LiveStreamActivity activity) {
        return activity.anchorMode;
    }

    public static Boolean getPushing(LiveStreamActivity activity) {
        return activity.pushing;
    }

    public static void setSurfaceWidth(LiveStreamActivity activity, int width) {
        activity.surfaceWidth = width;
    }

    public static void dispatchGameEvent(LiveStreamActivity activity, EventData event) {
        activity.handleGameEvent(event);
    }

    /**
     * Passes the three flags to stopLive in the same position, so callers must keep the order.
     */
    public static void onStopLive(LiveStreamActivity activity, boolean first, boolean second, boolean third) {
        activity.stopLive(first, second, third);
    }

    public static boolean isKeepAlive(LiveStreamActivity activity) {
        return activity.keepAlive;
    }

    /**
     * Returns the live final map itself, so callers that change it change the activity's queue; it
     * is not a copy.
     */
    public static LinkedHashMap getEffectQueue(LiveStreamActivity activity) {
        return activity.effectQueue;
    }

    public static void setFrameRate(LiveStreamActivity activity, int rate) {
        activity.frameRate = rate;
    }

    /**
     * Red-packet events go to handleRedPacketEvent.
     */
    public static void dispatchRedPacketEvent(LiveStreamActivity activity, EventData event) {
        activity.handleRedPacketEvent(event);
    }

    /**
     * Sends notice text straight to showNotice.
     */
    public static void onShowNotice(LiveStreamActivity activity, String text) {
        activity.showNotice(text);
    }

    public static boolean isMirrorEnabled(LiveStreamActivity activity) {
        return activity.mirrorEnabled;
    }

    /**
     * Like getEffectQueue, it returns the shared final map, not a copy.
     */
    public static LinkedHashMap getEnterQueue(LiveStreamActivity activity) {
        return activity.enterQueue;
    }

    public static void setSurfaceHeight(LiveStreamActivity activity, int height) {
        activity.surfaceHeight = height;
    }

    /**
     * System events go to handleSystemEvent, the last of the per-category dispatch paths.
     */
    public static void dispatchSystemEvent(LiveStreamActivity activity, EventData event) {
        activity.handleSystemEvent(event);
    }
}
