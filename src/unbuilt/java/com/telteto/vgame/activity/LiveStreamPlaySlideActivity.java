package com.telteto.vgame.activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.agora.AgoraVoiceEngine;
import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.LivePresenter;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BaseFragment;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AnnouncesBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PmChatDialogFragment;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceGift;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import org.json.JSONObject;
import launcher.ActivityLauncher;
import app.live2.LiveContentFragment;
import app.log.LogFiles;
import app.log.Logger;
import com.telteto.vgame.dialog.LoadingDialog;
import app.live.SocketManager;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener,
        LiveUserDetailDialog.ChatActionListener {

    /**
     * Feeds the pager from fragmentList; fragments must be in the list before the pager asks for
     * them.
     */
    public class LivePagerAdapter extends FragmentStateAdapter {
        public LivePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page is the entry at the same index of the list whose size getItemCount
            // reports, so the two must agree. The cast assumes every entry is a Fragment.
            return (Fragment) LiveStreamPlaySlideActivity.getFragmentList(LiveStreamPlaySlideActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            return LiveStreamPlaySlideActivity.getFragmentList(LiveStreamPlaySlideActivity.this).size();
        }
    }
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean skipRefresh;
    public LinearLayout.LayoutParams chatLayoutParams;
    public int anchorInfoWidth;
    public Timer refreshTimer;
    public int refreshCount;
    public GiftLiveDialogFragment2 giftDialog;
    public GameLiveDialogFragment gameDialog;
    public SendGiftModelBean sendGiftModel;
    public ActivityLauncher requestPermission;
    public Runnable heartbeatRunnable;
    public Runnable reconnectRunnable;
    public RedPacketViewDialog redPacketDialog;
    public AgoraVoiceEngine voiceEngine;
    public RedPacketResultDialog redPacketResultDialog;
    public CountDownTimer pkCountDownTimer;
    public LoadingDialog loadingDialog;
    public LiveKitEngine liveKitEngine;
    public CountDownTimer gameCountDownTimer;
    public String inviteId;
    public RechargeDialog rechargeDialog;
    public LivePagerAdapter pagerAdapter;
    public PmChatDialogFragment pmChatDialog;
    public InviteGameDialog inviteGameDialog;
    public int pkStatus;
    public ExoPlayer exoPlayer;
    public GiftRankDialog giftRankDialog;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public TXLivePlayer pkLivePlayer;
    public ChatPresenter chatPresenter;
    public TouchHeartEffect touchHeartEffect;
    public LivePresenter livePresenter;
    public CountDownTimer msgCountDownTimer;
    public CountDownTimer giftCountDownTimer;
    public CountDownTimer punishCountDownTimer;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public CountDownTimer matchCountDownTimer;
    public ConstraintLayout.LayoutParams playerLayoutParams;
    public String pkAnchorId;
    public String anchorName;
    public String anchorAvatar;
    public CountDownTimer inviteCountDownTimer;
    public LinearLayout.LayoutParams savedChatLayoutParams;
    public CountDownTimer voteCountDownTimer;
    public ConstraintLayout.LayoutParams savedPlayerLayoutParams;
    public boolean isPkMode;
    public NoticeBanner noticeBanner;
    public boolean isPkStarted;
    public boolean isPkEnded;
    public boolean isPunishing;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Runnable hideRunnable;
    public CountDownTimer reloginCountDownTimer;
    /**
     * Prefix for the socket error log line below.
     */
    public String logTag = "watch ls";
    public Boolean isSoundOff;
    public Boolean isInputShown;
    public Boolean isGiftShown;
    public boolean isFullScreen;
    public float videoRatio;
    public boolean isLandscape;
    public int screenHeight;
    public boolean isKeyboardShown;
    public int topLayoutVisibility;
    public int userListVisibility;
    public int rankVisibility;
    public int noticeVisibility;
    public int moreVisibility;
    public int viewerVisibility;
    public int defaultVisibility;
    public int selectedPosition;
    public int maxMessages;
    public String roomId;
    public int liveType;
    public String streamUrl;
    public String pkStreamUrl;
    public boolean isPlaying;
    public String anchorUserId;
    public String anchorNickname;
    public String anchorLevel;
    public String anchorCountry;
    public String liveTitle;
    public String coverUrl;
    public String shareUrl;
    public String noticeText;
    public boolean isAnchorFollowed;
    public boolean isPaused;
    public String pkRoomId;
    public String pkAnchorName;
    public String pkAnchorAvatar;
    public boolean isHost;
    public String gameId;
    public String gameUrl;
    public String gameName;
    public String gameIcon;
    public String gameType;
    public String gameStatus;
    public int gameMode;
    public String liveId;
    public String channelName;
    public String anchorId;
    public String redPacketId;
    public String redPacketTitle;
    public String redPacketAmount;
    public String rtcToken;
    public String rtcUid;
    public String rtcChannel;
    public String diamondCount;
    public String coinCount;
    public String giftQuantity;
    public String giftName;
    public String likeCount;
    public String viewerCount;
    public String giftIcon;
    public String liveStatus;
    public int pkScoreSelf;
    public int pkScoreOther;
    public int pkTimeLeft;
    public int punishTimeLeft;
    public int onlineCount;
    public ArrayList fragmentList;
    public ArrayList liveList;
    public int currentPosition;
    public boolean isActivityVisible;
    public Handler handler;
    public ArrayList userList;
    public ArrayList giftList;
    public GiftLiveBean.MoreGiftBean selectedGift;
    public Timer welcomeTimer;
    public boolean isGiftSending;
    public String giftUrl;
    public boolean isEntered;
    public boolean isClosing;
    public boolean isSwitching;
    public boolean isJoined;
    public long lastClickTime;
    /**
     * Time of the last new socket started on error, used for the 5000 ms spacing.
     */
    public long lastReconnectTime;
    public String rcToken;
    public String rcUserId;
    public boolean isRedPacketShown;
    public boolean isGameShown;
    public boolean isPmShown;
    public boolean isRankShown;
    public boolean isRechargeShown;
    public boolean isInviteShown;
    public String vipLevel;
    public String userLevel;
    public ArrayList announceList;
    public List sensitiveWords;
    public String welcomeText;
    public String bgUrl;
    public String frameUrl;
    public int socketMode;
    public int retryCount;
    public int pageIndex;
    public String balance;
    public String giftType;
    public int giftComboCount;
    public CountDownTimer liveCountDownTimer;
    public CountDownTimer closeCountDownTimer;
    public String baseUrl;
    public boolean isGiftPanelOpen;
    public String pkId;
    public String pkResult;
    public String pkWinnerId;
    public String pkPunishText;
    public String pkTopic;
    public int pkDuration;
    public int punishDuration;
    public int pkRound;
    public int leftScore;
    public int rightScore;
    public int leftRank;
    public int rightRank;
    public Handler messageHandler;
    public Handler mainHandler;
    public int retryDelay;
    public int maxRetryCount;
    public int retryTimes;
    public boolean isBuffering;
    public boolean isStreamError;
    public boolean isReconnecting;
    public final Handler delayHandler;
    public final Handler scrollHandler;
    public boolean isMicOn;
    public long lastHeartbeatTime;
    public int heartbeatCount;
    public int errorCount;
    public String roomStatus;
    public String pushUrl;
    public String playToken;
    public boolean isReported;
    public boolean isNoticeShown;
    public boolean isKicked;
    public ArrayList welcomeQueue;
    public int welcomeIndex;
    public int maxAudience;
    public int audienceCount;
    public boolean isScrolling;
    public int scrollState;
    public int keyboardHeight;
    public int navigationHeight;
    public boolean isInputOpen;
    public int touchX;
    public int touchY;
    public int lastLikeCount;
    public int likeSendCount;
    public boolean canScroll;
    public String gameRoomId;
    public String gameToken;
    public String gameLink;
    public String gameOrientation;
    public String gameBackground;
    public InputFilter[] disabledInputFilters;
    public InputFilter[] inputFilters;
    public boolean isFirstLoad;
    public int loadCount;

    public LiveStreamPlaySlideActivity() {
        Boolean falseValue = Boolean.FALSE;
        isSoundOff = falseValue;
        isInputShown = falseValue;
        isGiftShown = falseValue;
        isFullScreen = false;
        videoRatio = 0.0F;
        isLandscape = false;
        screenHeight = 0;
        isKeyboardShown = false;
        topLayoutVisibility = 0;
        userListVisibility = 0;
        rankVisibility = 0;
        noticeVisibility = 0;
        moreVisibility = 0;
        viewerVisibility = 0;
        // 8 is View.GONE; the panel visibilities above start at 0, View.VISIBLE.
        defaultVisibility = 8;
        selectedPosition = -1;
        maxMessages = 50;
        // Text fields start as empty strings and counters shown as text start as "0", so
        // comparisons and log lines see no null.
        roomId = "";
        liveType = 0;
        streamUrl = "";
        pkStreamUrl = "";
        isPlaying = false;
        anchorUserId = "";
        anchorNickname = "";
        anchorLevel = "";
        anchorCountry = "";
        liveTitle = "";
        coverUrl = "";
        shareUrl = "";
        noticeText = "";
        isAnchorFollowed = false;
        isPaused = false;
        pkRoomId = "";
        pkAnchorName = "";
        pkAnchorAvatar = "";
        isHost = false;
        gameId = "";
        gameUrl = "";
        gameName = "";
        gameIcon = "";
        gameType = "";
        gameStatus = "";
        gameMode = 0;
        liveId = "";
        channelName = "";
        anchorId = "";
        redPacketId = "";
        redPacketTitle = "";
        redPacketAmount = "";
        rtcToken = "";
        rtcUid = "";
        rtcChannel = "";
        diamondCount = "0";
        coinCount = "0";
        giftQuantity = "1";
        giftName = "";
        likeCount = "0";
        viewerCount = "0";
        giftIcon = "";
        liveStatus = "2";
        pkScoreSelf = 0;
        pkScoreOther = 0;
        pkTimeLeft = 0;
        punishTimeLeft = 0;
        onlineCount = 0;
        fragmentList = new ArrayList<>();
        liveList = new ArrayList<>();
        currentPosition = 0;
        isActivityVisible = false;
        // Handler(this) sends messages to this activity's handleMessage on the looper of the
        // constructing thread, which for an activity is the main thread.
        handler = new Handler(this);
        userList = new ArrayList<>();
        giftList = new ArrayList<>();
        selectedGift = new GiftLiveBean.MoreGiftBean();
        welcomeTimer = null;
        isGiftSending = false;
        giftUrl = "";
        isEntered = false;
        isClosing = false;
        isSwitching = false;
        isJoined = false;
        lastClickTime = 0L;
        lastReconnectTime = 0L;
        rcToken = "";
        rcUserId = "";
        isRedPacketShown = false;
        isGameShown = false;
        isPmShown = false;
        isRankShown = false;
        isRechargeShown = false;
        isInviteShown = false;
        vipLevel = "0";
        userLevel = "";
        announceList = new ArrayList<>();
        sensitiveWords = new ArrayList<>();
        welcomeText = "";
        bgUrl = "";
        frameUrl = "";
        socketMode = 0;
        retryCount = 0;
        pageIndex = 0;
        balance = "0";
        giftType = "";
        giftComboCount = 0;
        liveCountDownTimer = null;
        closeCountDownTimer = null;
        // Read once at construction; later changes to UrlConfig are not seen by this instance.
        baseUrl = UrlConfig.getBaseUrl();
        isGiftPanelOpen = false;
        pkId = "";
        pkResult = "";
        pkWinnerId = "";
        pkPunishText = "";
        pkTopic = "";
        pkDuration = 0;
        punishDuration = 0;
        pkRound = 0;
        leftScore = 0;
        rightScore = 0;
        leftRank = 0;
        rightRank = 0;
        messageHandler = new Handler(this);
        // Bound to the main looper explicitly, whatever thread builds the activity.
        mainHandler = new Handler(Looper.getMainLooper());
        retryDelay = 3000;
        maxRetryCount = 3;
        retryTimes = 0;
        isBuffering = false;
        isStreamError = false;
        isReconnecting = false;
        delayHandler = new Handler();
        scrollHandler = new Handler();
        isMicOn = false;
        lastHeartbeatTime = 0L;
        heartbeatCount = 0;
        errorCount = 0;
        roomStatus = "0";
        pushUrl = "";
        playToken = "";
        isReported = false;
        isNoticeShown = false;
        isKicked = false;
        welcomeQueue = new ArrayList<>();
        welcomeIndex = 0;
        maxAudience = 0;
        audienceCount = 0;
        isScrolling = false;
        scrollState = 0;
        keyboardHeight = 0;
        navigationHeight = 0;
        isInputOpen = false;
        touchX = 0;
        touchY = 0;
        lastLikeCount = 0;
        likeSendCount = 0;
        canScroll = true;
        gameRoomId = "";
        gameToken = "";
        gameLink = "";
        gameOrientation = "";
        gameBackground = "";
        // A zero length filter rejects every typed character; swapping between these two arrays
        // turns input off, or back on with a 100 char cap.
        disabledInputFilters = new InputFilter[]{new InputFilter.LengthFilter(0)};
        inputFilters = new InputFilter[]{new InputFilter.LengthFilter(100)};
        isFirstLoad = true;
        loadCount = 0;
    }

    /**
     * Static accessors like this one take the activity explicitly and only read, write or forward
     * to the named member.
     */
    public static void dispatchCheckResult(LiveStreamPlaySlideActivity activity, Boolean result) {
        activity.onCheckResult(result);
    }

    public static boolean getMicOn(LiveStreamPlaySlideActivity activity) {
        return activity.isMicOn;
    }

    public static void setGiftPanelOpen(LiveStreamPlaySlideActivity activity, boolean open) {
        activity.isGiftPanelOpen = open;
    }

    public static void setSocketMode(LiveStreamPlaySlideActivity activity, int mode) {
        activity.socketMode = mode;
    }

    public static void callRefreshRoom(LiveStreamPlaySlideActivity activity) {
        activity.refreshRoom();
    }

    /**
     * All the context getters return the same mContext.
     */
    public static Context getDialogContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static boolean getActivityVisible(LiveStreamPlaySlideActivity activity) {
        return activity.isActivityVisible;
    }

    public static void setClosing(LiveStreamPlaySlideActivity activity, boolean closing) {
        activity.isClosing = closing;
    }

    public static void setGameStatus(LiveStreamPlaySlideActivity activity, String status) {
        activity.gameStatus = status;
    }

    public static void callSendMessage(LiveStreamPlaySlideActivity activity, String message) {
        activity.sendMessage(message);
    }

    public static Context getGiftContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    // Looks up a mipmap resource id by its name.
    private int getMipmapId(Context context, String name) {
        // A null type makes the name carry the type, e.g. "ic_star" is looked up as
        // "mipmap/ic_star". Returns 0 when no such resource exists.
        return context.getResources().getIdentifier("mipmap/" + name, null, context.getPackageName());
    }

    // Shows the notice only once.
    private void showNoticeOnce(String message) {
        if (isNoticeShown) {
            return;
        }
        // The flag is set before posting, so a second call made before the UI thread runs is still
        // dropped.
        isNoticeShown = true;
        LiveStreamPlaySlideActivity activity = this;
        // runOnUiThread lets this be called from any thread; on the UI thread it runs at once.
        runOnUiThread(() -> activity.showNotice(message));
    }

    // Masks every sensitive word (case-insensitive) with asterisks of the same length.
    private String filterSensitiveWords(String text) {
        for (String word : (List<String>) sensitiveWords) {
            // Pattern.quote makes regex characters in a word match literally, and (?i) folds only
            // ASCII letters unless UNICODE_CASE is also set. The replacement is one asterisk per
            // char of the word, e.g. "bad" becomes "***". Words are applied in list order, so a
            // later word can match text already changed by an earlier one. With an empty list the
            // text is returned unchanged.
            text = text.replaceAll("(?i)" + Pattern.quote(word), new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }

    public static boolean getAnchorFollowed(LiveStreamPlaySlideActivity activity) {
        return activity.isAnchorFollowed;
    }

    public static void setRedPacketShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.isRedPacketShown = shown;
    }

    public static void callReleasePlayer(LiveStreamPlaySlideActivity activity) {
        activity.releasePlayer();
    }

    public static void callShowTip(LiveStreamPlaySlideActivity activity, String message) {
        activity.showTip(message);
    }

    public static Context getChatContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static String getAnchorNickname(LiveStreamPlaySlideActivity activity) {
        return activity.anchorNickname;
    }

    public static void setPmShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.isPmShown = shown;
    }

    public static void callReleasePkPlayer(LiveStreamPlaySlideActivity activity) {
        activity.releasePkPlayer();
    }

    public static Context getUserContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onSocketConnected() {
        LogFiles.writeLog("Socket onConnected Userid : " + UserPreferences.getUserId());
        Logger.log("Socket OnConnected ");
        // Re-joins only if the room was joined before and the activity is not closing, so a first
        // connect does not join by itself.
        if ((TextUtils.equals("1", UserPreferences.getSocketMode()) || socketMode == 1) && isJoined && !isClosing) {
            Logger.log("Socket OnConnected -> re-join room " + roomId);
            LiveStreamPlaySlideActivity activity = this;
            // The re-join is handed to SocketManager rather than run inside this callback.
            SocketManager.INSTANCE.execute(() -> activity.rejoinRoom());
        }
    }

    public static ArrayList getGiftList(LiveStreamPlaySlideActivity activity) {
        return activity.giftList;
    }

    public static void setRechargeShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.isRechargeShown = shown;
    }

    public static void callClearGiftQueue(LiveStreamPlaySlideActivity activity) {
        activity.clearGiftQueue();
    }

    public static void callSwitchPage(LiveStreamPlaySlideActivity activity, int page) {
        activity.switchPage(page);
    }

    public static Context getPkContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onSocketDisconnected() {
        Logger.log("Socket onDisconnected ");
    }

    // Shows the panels with their saved visibilities, or hides them all.
    private void setPanelsVisible(boolean visible) {
        // currentPosition must be a valid index into fragmentList, or this throws.
        BaseFragment fragment = (LiveContentFragment) fragmentList.get(currentPosition);
        ((FragmentContentBinding) fragment.binding).topLayout.setVisibility(visible ? topLayoutVisibility : 8);
        ((FragmentContentBinding) fragment.binding).userListLayout.setVisibility(visible ? userListVisibility : 8);
        ((FragmentContentBinding) fragment.binding).rankLayout.setVisibility(visible ? rankVisibility : 8);
        ((FragmentContentBinding) fragment.binding).viewerLayout.setVisibility(visible ? viewerVisibility : 8);
        ((FragmentContentBinding) fragment.binding).noticeLayout.setVisibility(visible ? noticeVisibility : 8);
        ((FragmentContentBinding) fragment.binding).moreLayout.setVisibility(visible ? moreVisibility : 8);
        View parent = (View) ((FragmentContentBinding) fragment.binding).anchorNameText.getParent();
        if (parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
            // -2 is WRAP_CONTENT, so the anchor info shrinks while panels are hidden and gets its
            // saved width back when they are shown. Only applied when the parent sits in a
            // LinearLayout.
            layoutParams.width = visible ? anchorInfoWidth : -2;
            parent.setLayoutParams(layoutParams);
        }
    }

    private void showSoftInput(EditText editText) {
        try {
            // The keyboard request is posted 100 ms later on the calling thread's looper. The try
            // covers only creating and posting; an exception inside run is not caught here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) LiveStreamPlaySlideActivity.this.getSystemService("input_method"))
                            .showSoftInput(editText, 1);
                }
            }, 100L);
        } catch (Exception e) {}
    }

    public static LiveKitEngine getLiveKitEngine(LiveStreamPlaySlideActivity activity) {
        return activity.liveKitEngine;
    }

    public static void setSwitching(LiveStreamPlaySlideActivity activity, boolean switching) {
        activity.isSwitching = switching;
    }

    public static void callCancelTimers(LiveStreamPlaySlideActivity activity) {
        activity.cancelTimers();
    }

    public static void callLoadWebPage(LiveStreamPlaySlideActivity activity, WebView view, String url, boolean flag) {
        activity.loadWebPage(view, url, flag);
    }

    /**
     * All the presenter getters return the same mPresenter.
     */
    public static BasePresenter getGiftPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    private void onSocketError(String error) {
        Logger.log("Socket onError " + error);
        // Either the expiry text or the raw "ret":"1002" fragment starts a new socket, but only in
        // socket mode 1 (from preferences or the field) and never while closing.
        if ((error.contains("time is expired") || error.contains("\"ret\":\"1002\"")) && !isClosing
                && (TextUtils.equals("1", UserPreferences.getSocketMode()) || socketMode == 1)) {
            long currentTimeMillis = System.currentTimeMillis();
            // Re-creates the socket at most once every five seconds.
            if (currentTimeMillis - lastReconnectTime > 5000L) {
                // The timestamp is stored before the new socket is started, so errors inside the
                // next 5000 ms are dropped. For example, errors at 0 s, 3 s and 6 s start a new
                // socket at 0 s and 6 s only.
                lastReconnectTime = currentTimeMillis;
                Logger.log(logTag + " handleError 1002 -> initNewSocket() (auth \u0e43\u0e2b\u0e21\u0e48)");
                LiveStreamPlaySlideActivity activity = this;
                // initNewSocket runs on the UI thread, whatever thread reported the error.
                runOnUiThread(() -> activity.initNewSocket());
            }
        }
    }

    /**
     * Both sender and receiver data must be JSON objects; Gson returns null for null input, and
     * the getters below would then throw.
     */
    private void showAnnounceGift(ChatRcAnnounceGift gift) {
        ChatRcAnnounceGift.DataUser sender = (ChatRcAnnounceGift.DataUser) new Gson()
                .fromJson(gift.getData_send(), ChatRcAnnounceGift.DataUser.class);
        ChatRcAnnounceGift.DataUser receiver = (ChatRcAnnounceGift.DataUser) new Gson()
                .fromJson(gift.getData_receive(), ChatRcAnnounceGift.DataUser.class);
        Logger.log("chatRcAnnounceGift Start");
        SendGiftModelBean bean = new SendGiftModelBean();
        bean.setAction_type(gift.getAction_type());
        bean.setIsCartoon(gift.getIsCartoon());
        bean.setEnglishName(gift.getEnglishName());
        bean.setGift_id(gift.getGift_id());
        bean.setGift_name(gift.getGift_name());
        bean.setSign_through(true);
        bean.setUser_id(sender.getUser_id());
        bean.setUser_name(sender.getUser_name());
        bean.setUser_pic(sender.getUser_logo());
        bean.setUser_id_receiver(receiver.getUser_id());
        bean.setUser_name_receiver(receiver.getUser_name());
        // An empty array string is skipped because Gson cannot read a JSON array into the DataWarp
        // object.
        if (gift.getData_warp() != null && !gift.getData_warp().equals("[]")) {
            bean.setDataWarp((AnnouncesBean.DataWarp) new Gson().fromJson(gift.getData_warp(), AnnouncesBean.DataWarp.class));
            Logger.log("ChatRcAnnounceGift : getData_warp");
        }
        // The view is created once, on the gift layout of the page current at that moment. Room
        // and anchor ids are set only here, so later page changes keep the first values while this
        // field stays set.
        if (giftAnimationView == null) {
            (giftAnimationView = new GiftAnimationView(this,
                    ((FragmentContentBinding) ((LiveContentFragment) fragmentList.get(currentPosition)).binding).giftLayout)).setLoop(false);
            giftAnimationView.setRoomId(roomId);
            giftAnimationView.setAnchorId(anchorId);
            giftAnimationView.setListener(new GiftAnimationView.Listener() {
                @Override
                public void onFinish() {}

                @Override
                public void onFailed(String message) {
                    LiveStreamPlaySlideActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }
        // Gifts that arrive while the activity is not visible are dropped, not queued.
        if (isActivityVisible) {
            giftAnimationView.addGift(bean);
            giftAnimationView.startPlay();
        }
    }

    public static String getAnchorCountry(LiveStreamPlaySlideActivity activity) {
        return activity.anchorCountry;
    }

    public static void setGiftSending(LiveStreamPlaySlideActivity activity, boolean sending) {
        activity.isGiftSending = sending;
    }

    public static int callGetMipmapId(LiveStreamPlaySlideActivity activity, Context context, String name) {
        return activity.getMipmapId(context, name);
    }

    public static void callShowMoreGift(LiveStreamPlaySlideActivity activity, GiftLiveBean.MoreGiftBean bean) {
        activity.showMoreGift(bean);
    }

    public static BasePresenter getFollowPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    private void onSocketErrorEvent(String error) {
        Logger.log("Socket onErrorSocket " + error);
        LogFiles.writeLog("Socket on error_socket : " + error);
    }

    // Removes the leaving user from the audience list and the welcome queue.
    private void onLeaveRoom(ChatRcLeaveRoom room) {
        // A leave matches either the activity's room id or the current page's room id.
        if (TextUtils.equals(room.getRoom_id(), roomId) || TextUtils.equals(room.getRoom_id(), ((LiveContentFragment) fragmentList.get(currentPosition)).roomId)) {
            int index = 0;
            // Only the first matching user is removed, and audienceCount drops only when a match
            // is found.
            for (int i = 0; i < userList.size(); i++) {
                if (TextUtils.equals(room.getUser_id(), ((LiveUserViewBean.DataBean) userList.get(i)).getUser_id())) {
                    userList.remove(i);
                    audienceCount--;
                    break;
                }
            }
            if (welcomeQueue.size() > 0) {
                // Only the first queued welcome for that user is removed.
                for (; index < welcomeQueue.size(); index++) {
                    if (TextUtils.equals(room.getUser_id(), ((ChatRcWelcome) welcomeQueue.get(index)).getUser_id())) {
                        welcomeQueue.remove(index);
                        break;
                    }
                }
            }
            // While the static skipRefresh is set, the lists change but the page is not redrawn.
            if (!skipRefresh) {
                ((LiveContentFragment) fragmentList.get(currentPosition)).updateUserList(userList);
            }
        }
    }

    // Clears the welcome message after ten seconds.
    private void startWelcomeTimer() {
        cancelWelcomeTimer();
        (welcomeTimer = new Timer()).schedule(new TimerTask() {
            public final void onTimeout() {
                // Passing null to the welcome display is how the welcome is cleared.
                LiveStreamPlaySlideActivity.callShowWelcome(LiveStreamPlaySlideActivity.this, null);
            }

            @Override
            public void run() {
                TimerTask task = this;
                LiveStreamPlaySlideActivity.this.runOnUiThread(() -> onTimeout());
            }
        }, 10000L);
    }

    public static AgoraVoiceEngine getVoiceEngine(LiveStreamPlaySlideActivity activity) {
        return activity.voiceEngine;
    }

    public static void setOnlineCount(LiveStreamPlaySlideActivity activity, int count) {
        activity.onlineCount = count;
    }

    public static void callOnSocketConnected(LiveStreamPlaySlideActivity activity) {
        activity.onSocketConnected();
    }

    public static void callShowAnnounceGift(LiveStreamPlaySlideActivity activity, ChatRcAnnounceGift gift) {
        activity.showAnnounceGift(gift);
    }

    public static BasePresenter getRoomPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    private void parseSocketData(JSONObject json) {
        try {
            String string = json.getString("data");
            new JSONObject(string);
        } catch (Exception e) {}
    }
}
