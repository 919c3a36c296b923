package com.telteto.vgame.activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import app.live2.LiveContentFragment;
import app.log.LogFiles;
import app.log.Logger;
import com.telteto.vgame.dialog.LoadingDialog;
import app.live.SocketManager;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import java.util.HashMap;
import app.settings.PreferenceStore;

import android.text.Editable;
import android.text.TextWatcher;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.dialog.MenuDialog;
import kotlin.Pair;
import app.util.AppUtils;
import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;
import org.json.JSONArray;
import okhttp3.ResponseBody;
import app.util.ParamsBuilder;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.RankSpecialBean;
import java.io.IOException;
import android.content.DialogInterface;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.dialog.RedPocketDialog;
import app.util.DialogLayouts;
import app.util.FileUtils;
import app.util.RoomTags;
import inapp.InAppDialog;
import org.json.JSONException;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcPKAgain;
import app.util.AssetTextReader;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import android.view.ViewGroup;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.dialog.GiftDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKExit;
import com.telteto.vgame.rong.live.message.ChatRcPKReady;
import app.live.PkSocketManager;
import com.telteto.vgame.rong.live.message.ChatRcPKResult;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;
import android.util.DisplayMetrics;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import com.telteto.vgame.rong.live.message.ChatRcPKSettingsTime;
import java.lang.reflect.Type;
import app.log.UiTextUtils;
import app.adapter.PkRankAdapter;
import com.google.gson.reflect.TypeToken;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.dialog.PkRankDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKStart;
import org.greenrobot.eventbus.EventBus;

import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.dialog.GiftDialog2;
import com.telteto.vgame.rong.live.message.ChatRcSeatsRoom;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.view.WindowManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.net.Network;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.telteto.vgame.app.App;
import android.app.AlertDialog;
import android.widget.Toast;
import app.adapter.HomeBannerAdapter;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.PmPopUpBean;
import com.telteto.vgame.bean.SendGiftBean;
import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.dialog.BannerDialog;
import com.telteto.vgame.dialog.DashBoardLiveDialogFragment;
import com.telteto.vgame.dialog.SeatInputDialog;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.rong.live.message.ChatRcGift;
import app.util.Prefs;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;
import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import com.google.android.gms.ads.MobileAds;
import com.telteto.vgame.dialog.SpinLuckyDialog;
import app.util.DeepLinkHelper;
import app.util.WebAppBridge;
import java.io.File;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.dialog.ReportDialog;
import com.google.gson.internal.LinkedTreeMap;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.rong.live.message.ChatRcUnLock;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.auth.AppConfig;
import com.telteto.vgame.bean.GetFreeLiveCouponBean;
import com.telteto.vgame.bean.LiveEndRoomBean;
import com.telteto.vgame.bean.LiveJoinRoomFailBean;
import com.telteto.vgame.dialog.FindAgentDialog;
import android.os.Message;
import app.util.StatusBarUtils;
import app.auth.Md5Hasher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;
import app.util.GiftAnimPlayer;
import app.util.GiftListPresenter;

import app.motion.GameLiveDialog;
import com.telteto.vgame.bean.GameLiveBean;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import androidx.core.content.res.ResourcesCompat;
import app.motion.PushListenerHolder;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.telteto.vgame.bean.ChatSocketCallEndEvent;
import com.telteto.vgame.bean.ChatSocketNotifyEvent;
import java.util.Calendar;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Dialog;
import android.view.KeyEvent;
import com.tencent.rtmp.TXLiveConstants;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;
import android.Manifest;
import android.view.MotionEvent;
import com.telteto.vgame.bean.BaseBeanRequestLive;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.common.MediaItem;
import androidx.core.content.ContextCompat;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener,
        LiveUserDetailDialog.ChatActionListener {

    /**
     * Feeds the pager from fragments; fragments must be in the list before the pager asks for
     * them.
     */
    /**
     * ViewPager2适配器
     */
    public class LivePagerAdapter extends FragmentStateAdapter {
        public LivePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page is the entry at the same index of the list whose size getItemCount
            // reports, so the two must agree. The cast assumes every entry is a Fragment.
            return (Fragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            return LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this).size();
        }
    }

    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean skipRefresh;

    /**
     * Bottom bar layout saved while the game full-push view is open; non-null means
     * restoreWatchFullPushView still has to put it back.
     */
    public LinearLayout.LayoutParams chatLayoutParams;

    public int anchorInfoWidth;

    public Timer refreshTimer;

    public int refreshCount;

    public GiftLiveDialogFragment2 giftDialog;

    public InviteGameDialog gameDialog;

    public SendGiftModelBean sendGiftModel;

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

    public LivePresenter chatPresenter;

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
    /**
     * Prefix for lines written to the log file.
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

    public String liveType;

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

    public int gameType;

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

    public String followStatus;

    public int likeCount;

    public int viewerCount;

    public String giftIcon;

    public String liveStatus;

    public int pkScoreSelf;

    public int pkScoreOther;

    public int pkTimeLeft;

    public int punishTimeLeft;

    public int onlineCount;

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

    /**
     * loadSensitiveWords appends words here and never clears the list, so each extra call adds the
     * words again.
     */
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

    /**
     * The left and right PK scores read by the emoji checks. Their sum is the base for the 15% and
     * 35% thresholds.
     */
    public int leftScore;

    public int rightScore;

    public int leftRank;

    public int rightRank;

    public Handler messageHandler;

    public final Handler mainHandler;

    public int retryDelay;

    public int maxRetryCount;

    public int retryTimes;

    public boolean isBuffering;

    public boolean isStreamError;

    public boolean isReconnecting;

    public Handler delayHandler;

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
        topLayoutVisibility = View.VISIBLE;
        userListVisibility = View.VISIBLE;
        rankVisibility = View.VISIBLE;
        noticeVisibility = View.VISIBLE;
        moreVisibility = View.VISIBLE;
        viewerVisibility = View.VISIBLE;
        defaultVisibility = View.GONE;
        selectedPosition = -1;
        maxMessages = 50;
        // Text fields start as empty strings and counters shown as text start as "0", so
        // comparisons and log lines see no null.
        roomId = "";
        // the seat request's and the exit's pieces read these two under their own names
        orderNo = "";
        pkAnchorId = "";
        liveType = "0";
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
        gameType = 0;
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
        followStatus = "";
        likeCount = 0;
        viewerCount = 0;
        giftIcon = "";
        liveStatus = "2";
        pkScoreSelf = 0;
        pkScoreOther = 0;
        pkTimeLeft = 0;
        punishTimeLeft = 0;
        onlineCount = 0;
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
        baseUrl = UrlConfig.getMainUrl();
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
        pendingWelcomes = new ArrayList<>();
        fullGiftList = new ArrayList<>();
        onlineUsers = new ArrayList<>();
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


    public static boolean getMicOn(LiveStreamPlaySlideActivity activity) {
        return activity.isMicOn;
    }

    public static void setGiftPanelOpen(LiveStreamPlaySlideActivity activity, boolean open) {
        activity.isGiftPanelOpen = open;
    }

    public static void setSocketMode(LiveStreamPlaySlideActivity activity, int mode) {
        activity.socketMode = mode;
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


    // Looks up a mipmap resource id by its name.
    private int getMipmapId(Context context, String name) {
        // A null type makes the name carry the type, e.g. "ic_star" is looked up as
        // "mipmap/ic_star". Returns 0 when no such resource exists.
        return context.getResources().getIdentifier("mipmap/" + name, null, context.getPackageName());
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



    public static String getAnchorNickname(LiveStreamPlaySlideActivity activity) {
        return activity.anchorNickname;
    }

    public static void setPmShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.isPmShown = shown;
    }



    public static ArrayList getGiftList(LiveStreamPlaySlideActivity activity) {
        return activity.giftList;
    }

    public static void setRechargeShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.isRechargeShown = shown;
    }



    private void onSocketDisconnected() {
        Logger.log("Socket onDisconnected ");
    }

    // Shows the panels with their saved visibilities, or hides them all.
    private void setPanelsVisible(boolean visible) {
        // currentPosition must be a valid index into fragments, or this throws.
        BaseFragment fragment = (LiveContentFragment) fragments.get(currentPosition);
        ((FragmentContentBinding) fragment.binding).liMenuTop.setVisibility(visible ? topLayoutVisibility : View.GONE);
        ((FragmentContentBinding) fragment.binding).rvUserAll.setVisibility(visible ? userListVisibility : View.GONE);
        ((FragmentContentBinding) fragment.binding).rankLayout.setVisibility(visible ? rankVisibility : View.GONE);
        ((FragmentContentBinding) fragment.binding).layoutUserCount.setVisibility(visible ? viewerVisibility : View.GONE);
        ((FragmentContentBinding) fragment.binding).noticeLayout.setVisibility(visible ? noticeVisibility : View.GONE);
        ((FragmentContentBinding) fragment.binding).moreLayout.setVisibility(visible ? moreVisibility : View.GONE);
        View parent = (View) ((FragmentContentBinding) fragment.binding).tvNameVj.getParent();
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


    public static void callLoadWebPage(LiveStreamPlaySlideActivity activity, WebView view, String url, boolean flag) {
        activity.evaluateCanvasInfo(view, url, flag);
    }

    private void onSocketError(String error) {
        Logger.log("Socket onError " + error);
        // Either the expiry text or the raw "ret":"1002" fragment starts a new socket, but only in
        // socket mode 1 (from preferences or the field) and never while closing.
        if ((error.contains("time is expired") || error.contains("\"ret\":\"1002\"")) && !isClosing
                && (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || socketMode == 1)) {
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
        // and anchor ids are set only when it is built (here or at a join with warp data), so later
        // page changes keep the first values while this field stays set.
        if (giftAnimationView == null) {
            (giftAnimationView = new GiftAnimationView(this,
                    ((LiveContentFragment) fragments.get(currentPosition)).binding.giftLayout)).setWarpDisabled(false);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(anchorId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {}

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
            giftAnimationView.enqueue(bean);
            giftAnimationView.playNext();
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


    private void onSocketErrorEvent(String error) {
        Logger.log("Socket onErrorSocket " + error);
        LogFiles.writeLog("Socket on error_socket : " + error);
    }

    // Removes the leaving user from the audience list and the welcome queue.
    private void onLeaveRoom(ChatRcLeaveRoom room) {
        // A leave matches either the activity's room id or the current page's room id.
        if (TextUtils.equals(room.getRoom_id(), roomId) || TextUtils.equals(room.getRoom_id(), ((LiveContentFragment) fragments.get(currentPosition)).roomId)) {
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
                ((LiveContentFragment) fragments.get(currentPosition)).updateUserList(userList);
            }
        }
    }

    private void cancelWelcomeTimer() {
        if (welcomeTimer != null) {
            welcomeTimer.cancel();
            welcomeTimer = null;
        }
    }

    /**
     * One welcome banner shows at a time for ten seconds; null ends the current one and shows the
     * next queued welcome.
     */
    private void showWelcomeAnimation(ChatRcWelcome welcome) {
        LiveContentFragment page = (LiveContentFragment) fragments.get(currentPosition);
        if (welcome == null) {
            welcomeShowing = false;
            page.setWelcomeBannerVisible(false);
            if (!welcomeQueue.isEmpty()) showWelcomeAnimation((ChatRcWelcome) welcomeQueue.remove(0));
            return;
        }
        welcomeShowing = true;
        page.setWelcomeBannerVisible(true);
        startWelcomeTimer();
    }

    // Clears the welcome message after ten seconds.
    private void startWelcomeTimer() {
        cancelWelcomeTimer();
        (welcomeTimer = new Timer()).schedule(new TimerTask() {
            public final void onTimeout() {
                // Passing null to the welcome display is how the welcome is cleared.
                LiveStreamPlaySlideActivity.callShowWelcomeAnimation(LiveStreamPlaySlideActivity.this, null);
            }

            @Override
            public void run() {
                TimerTask task = this;
                LiveStreamPlaySlideActivity.this.runOnUiThread(() -> onTimeout());
            }
        }, 10000L);
    }

    public static AgoraVoiceEngine getVoiceEngine(LiveStreamPlaySlideActivity activity) {
        return activity.agoraEngine;
    }

    public static void setOnlineCount(LiveStreamPlaySlideActivity activity, int count) {
        activity.onlineCount = count;
    }


    public static void callShowAnnounceGift(LiveStreamPlaySlideActivity activity, ChatRcAnnounceGift gift) {
        activity.showAnnounceGift(gift);
    }

    private void parseSocketData(JSONObject json) {
        try {
            String string = json.getString("data");
            new JSONObject(string);
        } catch (Exception e) {}
    }

    /**
     * Screen that plays live rooms from a list of LiveContentFragment pages; socket and chat handlers
     * below always act on the page at currentPosition. The public static accessors expose private
     * state and methods to the anonymous classes and other callers.
     */

    // While true, incoming welcome messages are queued instead of shown
    public static boolean welcomeShowing;

    public Runnable keyboardRunnable;

    public Runnable checkRunnable;

    public CountDownTimer bannerIconTimer;

    public CountDownTimer countdownTimer;

    public GiftAnimationView giftAnimation;

    public LinearLayout.LayoutParams linearParams;

    /**
     * Game container layout saved for the full-push view; same save-then-null rule as
     * frameLayoutParams.
     */
    public ConstraintLayout.LayoutParams constraintParams;

    public ConnectivityManager.NetworkCallback recoverNetworkCallback;

    public String tag = "watch ls";

    public Boolean announceFlag;

    public String roomTitle;

    public String roomName;

    public String liveUserId;

    public String roomType;

    public String seatId;

    public String blockedMe;

    public String allHint;

    /**
     * Every element is cast to LiveContentFragment where it is used, so only LiveContentFragment
     * instances may be added.
     */
    public ArrayList fragments;

    public boolean isMuted;

    public String playUrl;

    /**
     * onLivePkAgain parses this as the PK duration in whole seconds, so it must hold a plain
     * integer string when that event arrives.
     */
    public String playUrl2;

    public ArrayList dataList;

    public List lastRoomIds;

    public String endLiveSource;

    public String overlayId;

    public long lastActiveTime;

    public int diamondTotal;

    public int likeTotal;

    public boolean isCountingDown;

    public String ownerLogoUrl;

    public String chatDraft;

    private void handleWelcome(ChatRcWelcome welcome) {
        Boolean matched = Boolean.FALSE;
        Logger.log("ChatRcWelcome = Status_user_type : " + welcome.getStatus_user_type());
        // In PK mode (a non-empty pkId on the current fragment) only welcomes whose owner id
        // equals liveUserId are shown; otherwise every welcome passes. pkId and the welcome's
        // owner id must be non-null, since equals is called on them.
        if (!((LiveContentFragment) fragments.get(currentPosition)).pkId.equals("")) {
            Logger.log("ChatRcWelcome = PK " + liveUserId + " = " + welcome.getOwner_user_id());
            if (welcome.getOwner_user_id().equals(liveUserId)) {
                matched = Boolean.TRUE;
            }
        } else {
            matched = Boolean.TRUE;
        }
        Logger.log("ChatRcWelcome = boo " + matched);
        if (matched) {
            ((LiveContentFragment) fragments.get(currentPosition)).addWelcomeMessage(welcome, " Welcome ~ ", null);
            // Only one welcome banner shows at a time; later arrivals wait in welcomeQueue until
            // the flag is cleared.
            if (welcomeShowing) {
                welcomeQueue.add(welcome);
                Logger.log("ChatRcWelcome = add ");
                Logger.log("listChatRcWelcome = " + welcome.getUser_id() + " : " + welcome.getUser_name());
                return;
            }
            Logger.log("ChatRcWelcome = setWelcomeList");
            showWelcomeAnimation(welcome);
        }
    }


    public static void setInviteGameDialog(LiveStreamPlaySlideActivity activity, InviteGameDialog dialog) {
        activity.inviteGameDialog = dialog;
    }



    public static BasePresenter getPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    /**
     * Announcement handlers may be called from socket threads; all view work is moved to the UI
     * thread.
     */
    private void onLiveAnnounceAll(JSONObject response) {
        Logger.log("onLiveAnnounceAll response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                // A missing or unparsable "data" field ends the handler quietly after logging.
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceAll parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    // The message classes are built from bytes, so the parsed JSON is serialized
                    // again as UTF-8.
                    ChatRcAnnounceAll all = new ChatRcAnnounceAll(data.toString().getBytes("UTF-8"));
                    // A payload without a message shows nothing.
                    if (all.getMessage() != null) {
                        Logger.log("chatRcAnnounceAll : Message" + all.getMessage());
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).showAnnounceAll(all);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceAll Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    public static String getSeatId(LiveStreamPlaySlideActivity activity) {
        return activity.seatId;
    }

    public static void setEndLiveSource(LiveStreamPlaySlideActivity activity, String source) {
        activity.endLiveSource = source;
    }


    public static void accessHandleWelcome(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) {
        activity.handleWelcome(welcome);
    }

    private void onLiveAnnounceGachapon(JSONObject response) {
        Logger.log("Socket onLiveAnnounceGachapon " + response);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = response.getString("data");
                    JSONObject gachapon = new JSONObject(data).getJSONObject("announce_gachapon");
                    String coupon = gachapon.getString("gachapon_coupon");
                    String jackpot = gachapon.getString("gachapon_jackpot");
                    String jackpotType = gachapon.getString("gachapon_jackpot_type");
                    String userLogo = gachapon.getString("gachapon_user_logo");
                    String userName = gachapon.getString("gachapon_user_name");
                    String giftIcon = gachapon.getString("gachapon_gift_icon");
                    String userId = gachapon.getString("gachapon_user_id");
                    String isVip = gachapon.getString("gachapon_is_vip");
                    String vipRank = gachapon.getString("gachapon_vip_rank");
                    String messageTh = gachapon.getString("gachapon_message_th");
                    String messageEn = gachapon.getString("gachapon_message_en");
                    // The queue is created once, on the first announcement, and bound to the
                    // announceContainer of the fragment current at that moment. Later
                    // announcements reuse that container even after currentPosition changes.
                    if (LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this) == null) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        LiveStreamPlaySlideActivity.setAnnouncementQueue(activity,
                                new ChatPresenter(LiveStreamPlaySlideActivity.getContext(activity),
                                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding.fragmentAnnounce));
                    }
                    // Any language other than "th" gets the English text.
                    String message = new PreferenceStore(LiveStreamPlaySlideActivity.getContext(LiveStreamPlaySlideActivity.this)).getLanguageVgame()
                            .equals("th") ? messageTh : messageEn;
                    // Announcements with an empty coupon are dropped, as is everything while the
                    // global hideAnnouncements switch is on.
                    if (!TextUtils.equals("", coupon) && !AppPreferences.hideAnnouncements) {
                        LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this)
                                .addItem(new ChatPresenter.AnnounceItem(message, "Announce_gachapon", userLogo, userName, coupon, userId, isVip,
                                vipRank, jackpotType, jackpot, giftIcon, ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getGift231Description(LiveStreamPlaySlideActivity activity) {
        return activity.gift231Description;
    }

    public static void setGiftAnimation(LiveStreamPlaySlideActivity activity, GiftAnimationView animation) {
        activity.giftAnimation = animation;
    }



    private void onLiveAnnounceGame(JSONObject response) {
        runOnUiThread(new Runnable() {
            // Only called once getAnnouncementQueue is non-null, which run() ensures before
            // scheduling it.
            public final void enqueueAnnouncement(ChatPresenter.AnnounceItem item) {
                LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this).addItem(item);
            }

            @Override
            public void run() {
                try {
                    String data = response.getString("data");
                    JSONObject json = new JSONObject(data);
                    json.getString("room_id");
                    String userId = json.getString("user_id");
                    String userLogo = json.getString("user_logo");
                    String userName = json.getString("user_name");
                    String messageEn = json.getString("message_en");
                    String messageTh = json.getString("message_th");
                    String dataGame = json.getString("data_game");
                    Logger.log("dataGAme OnLive AnnGAme " + dataGame);
                    Logger.log("dataGAme OnLive message_en " + messageEn);
                    Logger.log("dataGAme OnLive message_th " + messageTh);
                    if (LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this) == null) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        LiveStreamPlaySlideActivity.setAnnouncementQueue(activity,
                                new ChatPresenter(LiveStreamPlaySlideActivity.getContext(activity),
                                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding.fragmentAnnounce));
                    }
                    String message = LiveStreamPlaySlideActivity.getAppPrefs(LiveStreamPlaySlideActivity.this).getLanguageVgame().equals("th")
                            ? messageTh : messageEn;
                    // The coupon, VIP and jackpot fields stay empty for games; the game payload
                    // goes in the last argument.
                    ChatPresenter.AnnounceItem item = new ChatPresenter.AnnounceItem(message, "Announce_game", userLogo, userName, "", userId, "", "", "9", "", "",
                            dataGame);
                    // Every game announcement installs a fresh click listener on the shared queue.
                    // The gameType and gameName it acts on come from the clicked banner, not from
                    // this item.
                    LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this).setItemListener(new ChatPresenter.ItemListener() {
                        @Override
                        public void onGameClick(String gameId, String gameName, String gameType, String openScreen) {
                            Logger.log("test OnClik gameId " + gameId);
                            Logger.log("test OnClik gameKind " + gameName);
                            Logger.log("test OnClik gameType " + gameType);
                            Logger.log("test OnClik openScreen " + openScreen);
                            LiveStreamPlaySlideActivity.setGameType(LiveStreamPlaySlideActivity.this, gameType);
                            // Type "3" uses a different confirm text because accepting it closes
                            // the live room below.
                            String content = gameType.equals("3")
                                    ? LiveStreamPlaySlideActivity.this.getString(com.telteto.vgame.R.string.text_lucky_game_out_live,
                                    gameName)
                                    : LiveStreamPlaySlideActivity.this.getString(com.telteto.vgame.R.string.text_lucky_game,
                                    gameName);
                            // The dialog is shown before its listener and content are set. Both
                            // are applied in the same UI-thread pass, so nothing can be clicked in
                            // between.
                            ConfirmDialog dialog = new ConfirmDialog(LiveStreamPlaySlideActivity.getContext(LiveStreamPlaySlideActivity.this));
                            dialog.show();
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCommit() {
                                    Logger.log("test OnClik gameId " + gameId);
                                    Logger.log("test OnClik gameName " + gameName);
                                    Logger.log("test OnClik gameType " + gameType);
                                    Logger.log("test OnClik openScreen " + openScreen);
                                    // ParamsBuilder.getBaseParams() supplies the common request
                                    // fields; the game fields are added on top.
                                    HashMap map = ParamsBuilder.getBaseParams();
                                    map.put("game_id", "" + gameId);
                                    map.put("room_id", LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                                    map.put("user_id_live",
                                            LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    map.put("game_type", gameType);
                                    map.put("is_pin", "0");
                                    // The play_game request is sent before the room is left, so it
                                    // still carries this room's id and live user.
                                    LiveStreamPlaySlideActivity.getPresenter(LiveStreamPlaySlideActivity.this)
                                            .loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class,
                                            false);
                                    dialog.dismiss();
                                    // Games of type 3 are played outside the live room, so the room is left
                                    if (gameType.equals("3")) {
                                        LiveStreamPlaySlideActivity.setEndLiveSource(LiveStreamPlaySlideActivity.this, "view_owner");
                                        Logger.log("live_end_room imgClose");
                                        if (LiveStreamPlaySlideActivity.getLiveKitEngine(LiveStreamPlaySlideActivity.this) != null) {
                                            LiveStreamPlaySlideActivity.getLiveKitEngine(LiveStreamPlaySlideActivity.this)
                                                    .disconnectVoiceRoom();
                                        }
                                        // Playback is stopped before leaving the room so the
                                        // player stops before the room is released.
                                        LiveStreamPlaySlideActivity.stopPlayback(LiveStreamPlaySlideActivity.this);
                                        LiveStreamPlaySlideActivity.leaveLiveRoom(LiveStreamPlaySlideActivity.this);
                                        // Null after this point, so a second commit cannot remove
                                        // the check again.
                                        if (LiveStreamPlaySlideActivity.getCheckRunnable(LiveStreamPlaySlideActivity.this) != null) {
                                            LiveStreamPlaySlideActivity.getMainHandler(LiveStreamPlaySlideActivity.this)
                                                    .removeCallbacks(LiveStreamPlaySlideActivity.getCheckRunnable(LiveStreamPlaySlideActivity.this));
                                            LiveStreamPlaySlideActivity.setCheckRunnable(LiveStreamPlaySlideActivity.this, null);
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("data",
                                                LiveStreamPlaySlideActivity.getDataList(LiveStreamPlaySlideActivity.this));
                                        // -1 is Activity.RESULT_OK. The caller gets dataList back
                                        // under "data".
                                        LiveStreamPlaySlideActivity.this.setResult(-1, intent);
                                        LiveStreamPlaySlideActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setDescription(content);
                        }
                    });
                    if (!AppPreferences.hideAnnouncements) {
                        // This is already the UI thread, so runOnUiThread runs the enqueue
                        // immediately rather than deferring it.
                        LiveStreamPlaySlideActivity.this.runOnUiThread(() -> enqueueAnnouncement(item));
                    }
                } catch (JSONException e) {
                    // malformed game announcements are ignored
                }
            }
        });
    }

    private void setDataBannerIcon(JsonElement element) {
        // Runs only while no banner timer exists. This method never clears bannerIconTimer, so
        // after one JSONObject it ignores every later call.
        if (bannerIconTimer == null) {
            Gson gson = new Gson();
            if (element instanceof JsonArray) {
                Logger.log("setDataBannerIcon getDataBannerIcon JsonArray");
                return;
            }
            if (element instanceof com.google.gson.JsonObject) {
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject");
                HomeListBean.DataBannerIcon icon = gson.fromJson(element,
                        HomeListBean.DataBannerIcon.class);
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject : " + element);
                // The timer runs 5 s with 1 s ticks (about 5 ticks). Both callbacks are empty, so
                // it only holds bannerIconTimer non-null.
                bannerIconTimer = new CountDownTimer(5000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
                return;
            }
            Logger.log("setDataBannerIcon getDataBannerIcon else");
        }
    }

    private void resetInputState() {
        ((LiveContentFragment) fragments.get(currentPosition)).binding.inputBar.setVisibility(View.GONE);
        ((LiveContentFragment) fragments.get(currentPosition)).binding.inputMask.setVisibility(View.INVISIBLE);
        isInputShown = false;
        ((LiveContentFragment) fragments.get(currentPosition)).setInputShown(isInputShown);
        // Removing before posting keeps at most one pending keyboardRunnable when this is called
        // several times in a row.
        mainHandler.removeCallbacks(keyboardRunnable);
        mainHandler.post(keyboardRunnable);
    }

    public static String getBlockedMe(LiveStreamPlaySlideActivity activity) {
        return activity.blockedMe;
    }

    public static void setRoomName(LiveStreamPlaySlideActivity activity, String roomName) {
        activity.roomName = roomName;
    }



    private void onLiveAnnounceGift(JSONObject response) {
        Logger.log("onLiveAnnounceGift response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceGift parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcAnnounceGift gift = new ChatRcAnnounceGift(data.toString().getBytes("UTF-8"));
                    // Unlike the other announce handlers, there is no null check here. The gift is
                    // passed on as parsed.
                    LiveStreamPlaySlideActivity.handleAnnounceGift(LiveStreamPlaySlideActivity.this, gift);
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceGift Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * The flag is cleared even when no timer exists. The timer is cancelled but the field keeps
     * its reference.
     */
    private void stopCountdown() {
        isCountingDown = false;
        CountDownTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public static String getLiveUserId(LiveStreamPlaySlideActivity activity) {
        return activity.liveUserId;
    }

    public static void setChatDraft(LiveStreamPlaySlideActivity activity, String chatDraft) {
        activity.chatDraft = chatDraft;
    }

    public static void accessOnLiveAnnounceAll(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveAnnounceAll(response);
    }


    private void onLiveAnnounceRoom(JSONObject response) {
        Logger.log("onLiveAnnounceRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcAnnounceRoom room = new ChatRcAnnounceRoom(data.toString().getBytes("UTF-8"));
                    Logger.log("chatRcAnnounceRoom : Message" + room.getMessage());
                    // A room announcement without a message shows nothing.
                    if (room.getMessage() != null) {
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).showAnnounceRoom(room);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    private void unregisterRecoverNetworkCallback() {
        try {
            // With no callback registered, the finally block still runs and the call is a no-op.
            if (recoverNetworkCallback == null) {
                return;
            }
            // "connectivity" is Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                // Unregistering a callback the system no longer holds throws
                // IllegalArgumentException. That is caught and logged below.
                connectivityManager.unregisterNetworkCallback(recoverNetworkCallback);
            }
        } catch (Exception e) {
            Logger.log(tag + " unregisterRecoverNetworkCallback Exception " + e);
        } finally {
            // Cleared even when unregistering failed, so a second call never unregisters the same
            // callback again.
            recoverNetworkCallback = null;
        }
    }

    public static String getRoomType(LiveStreamPlaySlideActivity activity) {
        return activity.roomType;
    }

    public static void setOwnerLogo(LiveStreamPlaySlideActivity activity, String ownerLogo) {
        activity.ownerLogoUrl = ownerLogo;
    }

    public static void accessOnLiveAnnounceGachapon(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveAnnounceGachapon(response);
    }


    private void onLiveAnnounceWrap(JSONObject response) {
        Logger.log("onLiveAnnounceWrap response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceWrap parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcAnnounceWarp warp = new ChatRcAnnounceWarp(data.toString().getBytes("UTF-8"));
                    // Only payloads that carry warp data are shown.
                    if (warp.getData_warp() != null) {
                        Logger.log("chatRcAnnounceWarp : DataWarp" + warp.getData_warp());
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).showAnnounceWarp(warp);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceWrap Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Hosts swipeable live-stream pages. `fragments` holds one LiveContentFragment per page, and
     * `currentPosition` picks the page that every handler here reads and writes. The static helpers
     * only forward to fields and methods so callers can pass the activity in.
     */

    public MenuDialog menuDialog;

    public TouchHeartEffect chatHelper;

    public CountDownTimer pkTimer;

    /**
     * Player frame layout saved for the full-push view; cleared once restored so a second restore
     * cannot apply stale params.
     */
    public ConstraintLayout.LayoutParams frameLayoutParams;

    public CountDownTimer leftEmojiTimer;

    public CountDownTimer rightEmojiTimer;

    public Runnable pendingRunnable;

    public Boolean inputShowing;

    public Boolean isLiveMode;

    public Boolean fullPushActive;

    public boolean fullScreen;

    public float aspectRatio;

    public boolean frameShrunk;

    // Visibility backups taken when the game overlay opens
    public int headerVisibility;

    public int savedMenuVisibility;

    public int savedBottomVisibility;

    public int giftQueueSize;

    public boolean keyboardVisible;

    public String fromSource;

    public String ownerUid;

    public String liveUserName;

    public String avatarUrl;

    public String chatBlockState;

    public String giftDescDefault;

    public int playerState;

    public boolean isFollowed;

    public boolean hasJoined;

    public String callApiPath;

    public String callApiParams;

    public boolean roomChanging;

    public int pendingCount;

    public int coinTotal;

    public String lockType;

    public String fullUrl = "";

    public boolean joinPending;

    public ArrayList pendingWelcomes;

    public boolean bonusActive;

    public int lockState;

    /**
     * Holds the last event accepted by onPlayEvent, so a repeated event code is ignored.
     */
    public int lastPlayerEvent;

    public String lastProfile;

    public boolean inputHidden;

    /**
     * Wires the chat input for the current page. It reads fragments.get(currentPosition), so it
     * has to run again after the page changes.
     */
    private void initChatInput() {
        if (!chatPresenter.isShowing()) {
            chatPresenter.showPanel();
        }
        LiveStreamPlaySlideActivity activity = this;
        binding.itemLiveViewStreamWatch.keyboard.setOnClickListener(view -> activity.showSoftInput(binding.itemLiveViewStreamWatch.editTextMsg));
        binding.itemLiveViewStreamWatch.editTextMsg.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);
        binding.itemLiveViewStreamWatch.editTextMsg.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.itemLiveViewStreamWatch.editTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Logger.log("onTextChanged c " + count);
                Logger.log("onTextChanged s " + start);
                Logger.log("onTextChanged s. " + sequence.toString());
                Logger.log("onTextChanged sl. " + sequence.toString().length());
                // The send button is only updated while the ban layout is GONE and the input
                // allows lines. Otherwise it keeps its last state, so a banned user cannot enable
                // it by typing.
                if (LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.chatBannedLayout.getVisibility() == View.GONE
                        && LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.getMaxLines() > 0) {
                    // Any single character enables sending, whitespace included. Clearing the text
                    // disables it again.
                    if (sequence.toString().length() >= 1) {
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.sendMsg.setEnabled(true);
                        return;
                    }
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
                }
            }
        });
        // Starts disabled because the watcher only fires on a change, and an empty input produces
        // none.
        binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
        // The input type above makes the box single-line, which sets its max lines back to 1 over
        // the join's setMaxLines(0), so the chat block and level state is applied again here.
        updateChatInputState();
        binding.itemLiveViewStreamWatch.sendMsg.setOnClickListener(view -> activity.sendMessage(view));
        // Some page layouts have no chat open button, so the null check skips the click handler
        // there.
        if (((LiveContentFragment) fragments.get(currentPosition)).binding.imgChat != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).binding.imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).setMenuOpen(false);
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding.liMenuBottom.setVisibility(View.GONE);
                    // The menu is closed and the bottom bar hidden before this check, so they stay
                    // that way even when checkCanChat refuses.
                    if (((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).checkCanChat(true)) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        // Cleared before the layout is shown, so the flag matches the visible
                        // input.
                        activity.inputHidden = false;
                        activity.binding.itemLiveViewStreamWatch.inputLayout.setVisibility(View.VISIBLE);
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.requestFocus();
                        // The bottom menu is only hidden in live mode with no PK panel showing.
                        // isInputShown (this piece's isLiveMode: the second of the three Booleans the
                        // constructor starts false) is unboxed here.
                        if (LiveStreamPlaySlideActivity.this.isInputShown
                                && !LiveStreamPlaySlideActivity.isPkMode(LiveStreamPlaySlideActivity.this)) {
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.bottomMenu.setVisibility(View.GONE);
                        }
                        LiveStreamPlaySlideActivity inputActivity = LiveStreamPlaySlideActivity.this;
                        LiveStreamPlaySlideActivity.showKeyboard(inputActivity, inputActivity.binding.itemLiveViewStreamWatch.editTextMsg);
                        LiveStreamPlaySlideActivity.setInputShowing(LiveStreamPlaySlideActivity.this, Boolean.TRUE);
                        // While a PK is running, hide the PK overlays so they don't cover the input
                        if (!((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).pkId.equals("")) {
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewPkClick.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkLeftInfo.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkRightInfo.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkTimerLayout.setVisibility(View.GONE);
                            Logger.log("TEST VIEW binding.itemLiveViewStreamWatch.viewPkClick "
                                    + LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewPkClick.getVisibility());
                        }
                    }
                }
            });
        }
        ((LiveContentFragment) fragments.get(currentPosition)).setOnNameClickListener(new LiveContentFragment.OnNameClickListener() {
            @Override
            public void onNameClick(String name) {
                Logger.log("onClickNameMessageListener = LiveStreamPlaySlide");
                // Appends the mention to what is already typed. For example, "hi" with name "Ann"
                // becomes "hi@Ann, ".
                String text = LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.getText() + "@" + name + ", ";
                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.setText(text);
                // Moves the cursor to the end of the new text, which is 8 in the example above, so
                // typing continues after the mention.
                int length = LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.getText().length();
                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.editTextMsg.setSelection(length);
            }
        });
    }

    public static String getOwnerUid(LiveStreamPlaySlideActivity activity) {
        return activity.ownerUid;
    }

    public static void setLastProfile(LiveStreamPlaySlideActivity activity, String lastProfile) {
        activity.lastProfile = lastProfile;
    }



    private void onLiveBgVoice(JSONObject response) {
        Logger.log("onLiveBgVoice response " + response);
        LiveStreamPlaySlideActivity activity = this;
        runOnUiThread(() -> activity.handleBgVoice(response));
    }

    // Shows the left side's emoji depending on its share of the PK score
    private void showLeftEmoji(String amount) {
        // A null second value from parseNumber counts as 0.0, so neither "happy" branch can fire
        // for that amount.
        Pair<Number, String> pair = AppUtils.parseLocalizedNumber(amount.toString());
        double value;
        if (pair.getFirst() != null) {
            value = Double.parseDouble(((Number) pair.getFirst()).toString());
        } else {
            value = 0.0;
        }
        int leftScore = this.leftScore;
        int rightScore = this.rightScore;
        int total = leftScore + rightScore;
        // Integer division truncates. With a total of 200 the limits are 70 and 30. With a total
        // of 6 they are 2 and 0, so "angry" can never show for totals below 7.
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        // The checks run in order and the first match wins. Zero then gaining gives happy. Behind
        // by less than the amount gives happy_2. Under 15% gives angry. 15% to under 35% gives
        // cry.
        if (leftScore == 0 && value > 0.0) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiMe, com.telteto.vgame.R.mipmap.ic_emoji_happy, leftEmojiTimer);
            return;
        }
        // Only taken while left trails and the incoming amount alone exceeds the right score. For
        // example, 10 vs 50 with an amount of 60.
        if (leftScore > 0 && leftScore < rightScore && value > rightScore) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiMe, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, leftEmojiTimer);
            return;
        }
        // Checked before the 35% limit, so a share under 15% shows angry rather than cry.
        if (leftScore > 0 && leftScore < angryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiMe, com.telteto.vgame.R.mipmap.ic_emoji_angry, leftEmojiTimer);
            return;
        }
        if (leftScore > 0 && leftScore < cryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiMe, com.telteto.vgame.R.mipmap.ic_emoji_cry, leftEmojiTimer);
        }
    }

    public static String getLiveUserName(LiveStreamPlaySlideActivity activity) {
        return activity.liveUserName;
    }

    public static void setFromSource(LiveStreamPlaySlideActivity activity, String fromSource) {
        activity.fromSource = fromSource;
    }



    private void onLiveChangeLock(JSONObject response) {
        Logger.log("onLiveChangeLock response " + response.toString());
        runOnUiThread(new Runnable() {
            // Runs after the delay, so currentPosition is read at that moment and targets
            // whichever page is showing then.
            public final void joinLockedRoom(String roomId, String typeLock) {
                // Lock state, fragment reset and stream/room flags are set before the join
                // request, so stale state is not used while the join is pending.
                LiveStreamPlaySlideActivity.setLockState(LiveStreamPlaySlideActivity.this, 1);
                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).resetRoom();
                LiveStreamPlaySlideActivity.setStreamReady(LiveStreamPlaySlideActivity.this, false);
                LiveStreamPlaySlideActivity.setRoomType(LiveStreamPlaySlideActivity.this, "1");
                LiveStreamPlaySlideActivity.setRoomId(LiveStreamPlaySlideActivity.this, roomId);
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition))
                        .setRoom_id(LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition))
                        .setRoom_type(LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).setType_lock(typeLock);
                // Marks the room not ready until the wait_join_room reply arrives.
                LiveStreamPlaySlideActivity.setRoomReady(LiveStreamPlaySlideActivity.this, false);
                HashMap map = ParamsBuilder.getBaseParams();
                map.put("room_id", roomId);
                // user_id is only sent when the stored id is non-empty. Otherwise the request
                // carries room_id and the base params alone.
                if (!TextUtils.isEmpty(com.telteto.vgame.data.UserPreferences.getUserId())) {
                    map.put("user_id", com.telteto.vgame.data.UserPreferences.getUserId());
                }
                // Cleared just before the request is sent.
                LiveStreamPlaySlideActivity.setJoinPending(LiveStreamPlaySlideActivity.this, false);
                LiveStreamPlaySlideActivity.getPresenter(LiveStreamPlaySlideActivity.this)
                        .loadNetData2(com.telteto.vgame.data.UrlConfig.getWebUrl() + "/live/wait_join_room", map);
                // Shown after the request is queued, so the dialog covers the wait for the reply.
                LiveStreamPlaySlideActivity.getLoadingDialog(LiveStreamPlaySlideActivity.this).show();
            }

            // The player is released before parsing. A malformed payload still leaves playback
            // stopped, but no rejoin is scheduled.
            @Override
            public void run() {
                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).releasePlayer();
                try {
                    JSONObject data = new JSONObject(response.getString("data"));
                    String roomId = data.optString("room_id");
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String message = data.optString("message");
                    String typeLock = data.optString("type_lock");
                    // optInt yields 0 when delay_wait is missing, which posts the join with no
                    // delay. A value of 3 becomes 3000 ms.
                    int delayWait = data.optInt("delay_wait");
                    Logger.log("onLiveChangeLock : " + roomId);
                    Logger.log("onLiveChangeLock : " + userId);
                    Logger.log("onLiveChangeLock : " + userName);
                    Logger.log("onLiveChangeLock : " + message);
                    Logger.log("onLiveChangeLock : roomType "
                            + LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveChangeLock : getType_lock() " + typeLock);
                    // PK reset and the room-changing flag apply to every viewer. Only the named
                    // user goes on to rejoin.
                    LiveStreamPlaySlideActivity.resetPkState2(LiveStreamPlaySlideActivity.this);
                    LiveStreamPlaySlideActivity.setRoomChanging(LiveStreamPlaySlideActivity.this, true);
                    Logger.log("onLiveChangeLock Delay_wait : " + delayWait);
                    // Only the user named in the event rejoins, after the given delay in seconds
                    if (LiveStreamPlaySlideActivity.getCurrentUserId(LiveStreamPlaySlideActivity.this).equals(userId)) {
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> joinLockedRoom(roomId, typeLock), delayWait * 1000);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveChangeLock parse Exception : " + e);
                }
            }
        });
    }

    // Shows the right side's emoji depending on its share of the PK score
    private void showRightEmoji(String amount) {
        // The limits are computed the same way as in showLeftEmoji. With a total of 200 they are
        // 70 and 30, and the angry limit is 0 for totals below 7.
        Pair<Number, String> pair = AppUtils.parseLocalizedNumber(amount.toString());
        int total = this.leftScore + this.rightScore;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        double value;
        if (pair.getFirst() != null) {
            value = Double.parseDouble(((Number) pair.getFirst()).toString());
        } else {
            value = 0.0;
        }
        int rightScore = this.rightScore;
        // Same order as the left side, with the sides swapped: happy, happy_2, angry (<15%), cry
        // (<35%). The first match wins.
        if (rightScore == 0 && value > 0.0) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiOther, com.telteto.vgame.R.mipmap.ic_emoji_happy, rightEmojiTimer);
            return;
        }
        if (rightScore > 0) {
            int leftScore = this.leftScore;
            // Only taken while right trails and the amount alone exceeds the left score.
            if (rightScore < leftScore && value > leftScore) {
                showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiOther, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, rightEmojiTimer);
                return;
            }
        }
        if (rightScore > 0 && rightScore < angryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiOther, com.telteto.vgame.R.mipmap.ic_emoji_angry, rightEmojiTimer);
            return;
        }
        if (rightScore > 0 && rightScore < cryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.imgResultEmojiOther, com.telteto.vgame.R.mipmap.ic_emoji_cry, rightEmojiTimer);
        }
    }

    // Player events: -2301 network disconnected, 2004 play begin, 2006 play end, 2007 loading
    private void onPlayEvent(int event) {
        // Only a change of event code is handled. A repeated code is dropped before any UI work.
        int lastEvent = this.lastPlayerEvent;
        if (lastEvent != event) {
            if (event != -2301) {
                if (event == 2004) {
                    // Returns without recording the event. lastPlayerEvent stays at 2006, so each
                    // later 2004 is also skipped until some other event arrives.
                    if (lastEvent == 2006) {
                        return;
                    }
                    LiveStreamPlaySlideActivity activity = this;
                    // onPlayBegin is posted to the UI thread. The loading calls below run on the
                    // caller's thread.
                    runOnUiThread(() -> activity.onPlayBegin());
                } else if (event == 2007) {
                    ((LiveContentFragment) fragments.get(currentPosition)).showLoading();
                }
            } else {
                ((LiveContentFragment) fragments.get(currentPosition)).showLoading();
            }
            // Recorded only after handling, and never on the early return above.
            this.lastPlayerEvent = event;
        }
    }

    public static String getAvatarUrl(LiveStreamPlaySlideActivity activity) {
        return activity.avatarUrl;
    }

    public static void setInputShowing(LiveStreamPlaySlideActivity activity, Boolean inputShowing) {
        activity.inputShowing = inputShowing;
    }



    private void onLiveChangeUnLock(JSONObject response) {
        Logger.log("onLiveChangeUnLock response " + response.toString());
        runOnUiThread(new Runnable() {
            // Runs after the delay and rejoins with argument "0".
            public final void rejoinRoom() {
                LiveStreamPlaySlideActivity.this.live_join_room("0");
                LiveStreamPlaySlideActivity.getLoadingDialog(LiveStreamPlaySlideActivity.this).show();
            }

            @Override
            public void run() {
                try {
                    // A missing or malformed "data" field lands in the catch below. It is only
                    // logged, with no state change and no rejoin.
                    JSONObject data = new JSONObject(response.getString("data"));
                    String roomId = data.optString("room_id");
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String message = data.optString("message");
                    String typeLock = data.optString("type_lock");
                    int delayWait = data.optInt("delay_wait");
                    Logger.log("onLiveChangeUnLock : " + roomId);
                    Logger.log("onLiveChangeUnLock : " + userId);
                    Logger.log("onLiveChangeUnLock : " + userName);
                    Logger.log("onLiveChangeUnLock : " + message);
                    Logger.log("onLiveChangeUnLock : roomType "
                            + LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveChangeUnLock : getType_lock() " + typeLock);
                    // Unlike the lock path, room id and type are updated at once for every viewer,
                    // and the player is not released.
                    LiveStreamPlaySlideActivity.setRoomId(LiveStreamPlaySlideActivity.this, roomId);
                    LiveStreamPlaySlideActivity.setRoomType(LiveStreamPlaySlideActivity.this, "0");
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setRoom_id(LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setRoom_type(LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).setType_lock(typeLock);
                    LiveStreamPlaySlideActivity.setRoomReady(LiveStreamPlaySlideActivity.this, false);
                    LiveStreamPlaySlideActivity.setRoomChanging(LiveStreamPlaySlideActivity.this, true);
                    Logger.log("onLiveChangeUnLock Delay_wait : " + delayWait);
                    // Only the user named in the event rejoins, after the given delay in seconds
                    if (LiveStreamPlaySlideActivity.getCurrentUserId(LiveStreamPlaySlideActivity.this).equals(userId)) {
                        // A missing delay_wait gives 0 and an immediate rejoin. A value of 2 waits
                        // 2000 ms.
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> rejoinRoom(), delayWait * 1000);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveChangeUnLock parse Exception : " + e);
                }
            }
        });
    }

    /**
     * Toggles the small-frame layout. It only acts in full screen with saved params, and only when
     * the requested state differs from the current one.
     */
    private void setFrameShrunk(boolean shrink) {

        if (fullScreen && frameLayoutParams != null) {
            if (shrink != frameShrunk) {
                frameShrunk = shrink;
                // Runs before the layout change and receives the opposite of the shrink flag.
                applyMenuCap(!shrink);

                if (shrink) {

                    // Built as a copy, so the saved frameLayoutParams stay untouched and can be
                    // restored later.
                    ConstraintLayout.LayoutParams shrinkParams = new ConstraintLayout.LayoutParams(frameLayoutParams);
                    // One third of the screen width. For example, 1080 px gives 360 px, with a
                    // fixed height of 150 dp.
                    shrinkParams.width = getResources().getDisplayMetrics().widthPixels / 3;
                    shrinkParams.height = AppUtils.dpToPx(150,mContext);
                    shrinkParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    shrinkParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    shrinkParams.topMargin = AppUtils.dpToPx(20,mContext);
                    shrinkParams.rightMargin = AppUtils.dpToPx(10,mContext);
                    binding.itemLiveViewStreamWatch.exitRoomButton.setLayoutParams(shrinkParams);
                    // Reset so alignment is recomputed for the small frame.
                    aspectRatio = 0f;
                    // Posted so it runs after the new params have been laid out.
                    binding.getRoot().post(() -> alignFrameLiveToLiMenuBottomAll());
                } else {
                    // Restores a fresh copy of the saved params. Reusing the same instance would
                    // let later edits change the saved copy.
                    binding.itemLiveViewStreamWatch.exitRoomButton.setLayoutParams(new ConstraintLayout.LayoutParams(frameLayoutParams));
                }
                Logger.log("setFrameLiveShrunk (watch): shrink=" + shrink);
            }
        }
    }

    public static Runnable getPendingRunnable(LiveStreamPlaySlideActivity activity) {
        return activity.pendingRunnable;
    }

    public static void setKeyboardVisible(LiveStreamPlaySlideActivity activity, boolean keyboardVisible) {
        activity.keyboardVisible = keyboardVisible;
    }



    /**
     * Only logs the response and takes no other action.
     */
    private void onLiveEndRoom(JSONObject response) {
        Logger.log("onLiveEndRoom response " + response.toString());
    }

    public static void setHasJoined(LiveStreamPlaySlideActivity activity, boolean hasJoined) {
        activity.hasJoined = hasJoined;
    }

    public static void handleLiveBgVoice(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveBgVoice(response);
    }

    public static void callShowWelcomeAnimation(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) {
        activity.showWelcomeAnimation(welcome);
    }

    public static PreferenceStore getAppPrefs(LiveStreamPlaySlideActivity activity) {
        return activity.appPrefs;
    }

    /**
     * This flag is static, so it is shared by every instance of this activity. It is cleared only
     * after an angpao result with parseable data.
     */
    /**
     * Static, so one value is shared by every instance of this activity in the process.
     */
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static boolean giveAngpaoPending;

    public GameLiveDialogFragment liveDialog;

    public AgoraVoiceEngine agoraEngine;

    public int footerVisibility;

    public int menuVisibility;

    public int chatVisibility;

    public boolean isGiftShowing;

    public String targetGiftId2;

    public String pkRoundId;

    public String pendingText;

    public boolean isBlocked;

    public ArrayList pendingItems;

    public int chatTimeSeconds;

    public String liveRoomId;

    public int maxRetries;

    public String chatTypeKey = "";

    public int headEffectId;

    public boolean hasTier2Access;

    public boolean isRoomLocked;

    // The room's heart flag (is_heart_open): zero disables the tap counter set up in initTapCounter()
    public int rankLimit;

    public int apiHost;

    /**
     * 创建淘金 GameLiveDialogFragment，关闭时刷新游戏图标
     */
    private void initDialog() {
        liveDialog = GameLiveDialogFragment.newInstance(mContext, com.telteto.vgame.data.UserPreferences.getUserId());
        liveDialog.setGameType(2);
        liveDialog.setDismissCallback(new Runnable() {
            @Override
            public void run() {
                refreshGameIcon();
            }
        });
    }

    /**
     * These static accessors take the activity as a parameter to reach its fields and methods from
     * outside the instance.
     */
    public static String getPendingText(LiveStreamPlaySlideActivity activity) {
        return activity.pendingText;
    }

    public static void setGiftShowing(LiveStreamPlaySlideActivity activity, boolean showing) {
        activity.isGiftShowing = showing;
    }

    public static void applySeatMute(LiveStreamPlaySlideActivity activity, boolean mute) {
        activity.requestSeatMute(mute);
    }

    /**
     * Returns the stored mContext, not the activity itself.
     */
    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static String getPkRoundId(LiveStreamPlaySlideActivity activity) {
        return activity.pkRoundId;
    }

    public static void setPkMode(LiveStreamPlaySlideActivity activity, boolean pkMode) {
        activity.isPkMode = pkMode;
    }

    public static void handleLiveChangeLock(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveChangeLock(response);
    }

    public static void startBonusCountdown(LiveStreamPlaySlideActivity activity, GiftLiveBean.DataBonusBean bean) {
        activity.showBonusCountdown(bean);
    }

    /**
     * The response is logged on the calling thread, and onLiveGame always runs on the UI thread.
     */
    private void handleLiveGame(JSONObject response) {
        Logger.log("onLiveGame response " + response.toString());
        runOnUiThread(() -> this.onLiveGame(response));
    }

    /**
     * The view is created once and stays bound to the giftFrame of the page that was current at
     * that moment. Only the cartoon container is re-pointed to the current page on every call.
     */
    /**
     * Plays a received gift animation. The view is created once and bound to the gift frame of the
     * page that is current at creation. Later page changes keep that first frame.
     */
    private void showGiftAnimation(SendGiftModelBean sendGiftModel) {
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, ((FragmentContentBinding) (((LiveContentFragment) (fragments.get(currentPosition))).
                    binding)).frameViewGift);
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(liveUserId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(String msg) {
                    LiveStreamPlaySlideActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }

        // Gifts to the anchor play in the top container and return. Gifts to the PK opponent play
        // in the bottom container. Gifts to any other receiver play nothing.
        if (giftAnimationView != null) {
            if (sendGiftModel.getUser_id_receiver().equals(liveUserId)) {
                giftAnimationView.setTopContainer(binding.itemLiveViewStreamWatch.topGiftContainer);
                giftAnimationView.setTopGift(sendGiftModel);
                giftAnimationView.playTopGift();
                return;
            }
            if (sendGiftModel.getUser_id_receiver().equals(pkUserId)) {
                giftAnimationView.setBottomContainer(binding.itemLiveViewStreamWatch.bottomGiftContainer);
                giftAnimationView.setBottomGift(sendGiftModel);
                giftAnimationView.playBottomGift();
            }
        }
    }

    /**
     * If "data" is missing or does not parse, this returns before giveAngpaoPending is cleared, so
     * the flag stays set and queued welcomes stay queued.
     */
    private void handleGiveAngpaoResult(final JSONObject response) {
        Logger.log("onLiveGiveAngpaoResult response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveGiveAngpaoResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                giveAngpaoPending = false;
                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).onNewMessage();
                refreshAngpaoViews(LiveStreamPlaySlideActivity.this);
                // Welcomes queued while the angpao result was pending are flushed in list order.
                // Each is dispatched and shown on the current page, then the queue is emptied.
                if (pendingWelcomes.size() > 0) {
                    for (int j = 0; j < pendingWelcomes.size(); j++) {
                        dispatchWelcome(LiveStreamPlaySlideActivity.this, (ChatRcWelcome) pendingWelcomes.get(j));
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).showWelcomeMessage((ChatRcWelcome) pendingWelcomes.get(j));
                        Logger.log("listChatRcWelcome = " + ((ChatRcWelcome) pendingWelcomes.get(j)).getUser_id() + " : " + ((ChatRcWelcome) pendingWelcomes.get(j)).getUser_name());
                    }
                    pendingWelcomes.clear();
                }
                // Any exception in this block, such as a bad rank entry or a user_level that
                // Integer.parseInt rejects, is only logged. The chat line and the result request
                // are then skipped, while the flag reset and the welcome flush above have already
                // run.
                try {
                    // The ranking bean and chat line are built only while a PK is in progress.
                    if (isPkInProgress(LiveStreamPlaySlideActivity.this)) {
                        String roomIdValue = data.optString("room_id");
                        String orderItemNo = data.optString("order_item_no");
                        JSONObject userGive = data.optJSONObject("usergive");
                        String giftIcon = data.optString("gift_icon");
                        String giftNameValue = data.optString("gift_name");
                        String engName = data.optString("englishName");
                        String showRankLimit = data.optString("show_rank_limit");
                        JSONArray rankData = data.optJSONArray("rankdata");
                        JSONArray rankDataAll = data.optJSONArray("rankdata_all");
                        // When usergive is absent, the bean is parsed from "{}", so userBean is
                        // never null and holds default field values.
                        AuthDetailBean.DataBean userBean = (AuthDetailBean.DataBean) new Gson()
                                .fromJson(userGive != null ? userGive.toString() : "{}", AuthDetailBean.DataBean.class);
                        RankSpecialBean rankSpecialBean2 = new RankSpecialBean();
                        // The reward message is the default. It is replaced by the coupon message
                        // with that user's money when the current user appears in either ranking.
                        rankSpecialBean2.setMessage(getRankMessage(LiveStreamPlaySlideActivity.this));
                        rankSpecialBean2.setGift_name(giftNameValue);
                        if (!TextUtils.isEmpty(engName)) {
                            rankSpecialBean2.setEngName(engName);
                        }
                        rankSpecialBean2.setUser_name(userBean.getUser_name());
                        rankSpecialBean2.setUser_logo(userBean.getUser_logo());
                        rankSpecialBean2.setIs_vip(userBean.is_vip());
                        rankSpecialBean2.setVip_rank(userBean.getVip_rank());
                        rankSpecialBean2.setVip_rank_image(AppPreferences.getRankFilePath(userBean.getVip_rank(), "img"));
                        rankSpecialBean2.setUser_level(userBean.getUser_level());
                        rankSpecialBean2.setAction_type("4");
                        // An empty show_rank_limit falls back to "10".
                        if (!TextUtils.isEmpty(showRankLimit)) {
                            rankSpecialBean2.setShow_rank_limit(showRankLimit);
                        } else {
                            rankSpecialBean2.setShow_rank_limit("10");
                        }
                        Logger.log("Gift_icon = " + giftIcon);
                        Logger.log("onLiveGiveAngpaoResult = rank_limit : " + showRankLimit);
                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        boolean isSelfRank = false;
                        // Without rankdata, setRankData is never called on the bean.
                        if (rankData != null) {
                            for (int i = 0; i < rankData.length(); i++) {
                                JSONObject jsonObject = rankData.getJSONObject(i);
                                String userId = jsonObject.optString("user_id").trim();
                                String userName = jsonObject.optString("user_name").trim();
                                String userLogo = jsonObject.optString("user_logo").trim();
                                String isVip = jsonObject.optString("is_vip").trim();
                                String vipRank = jsonObject.optString("vip_rank").trim();
                                String money = jsonObject.optString("money").trim();
                                if (userId.equals(com.telteto.vgame.data.UserPreferences.getUserId())) {
                                    rankSpecialBean2.setMessage(getString(com.telteto.vgame.R.string.text_mission_reward_get_coupons, money));
                                    isSelfRank = true;
                                }
                                RankSpecialBean.RankData rankDataItem = new RankSpecialBean.RankData();
                                // Numbers are 1-based in array order: index 0 gets number 1.
                                rankDataItem.setNumber(i + 1);
                                rankDataItem.setUser_id(userId);
                                rankDataItem.setUser_name(userName);
                                rankDataItem.setUser_logo(userLogo);
                                rankDataItem.setIs_vip(isVip);
                                rankDataItem.setVip_rank(vipRank);
                                rankDataItem.setVip_rank_image(AppPreferences.getRankFilePath(vipRank, "img"));
                                rankDataItem.setMoney(money);
                                rankDataList.add(rankDataItem);
                            }
                            rankSpecialBean2.setRankData(rankDataList);
                        }
                        // rankdata_all is scanned only when the current user was not found in
                        // rankdata. It can change only the message and adds nothing to the
                        // displayed list.
                        if (rankDataAll != null && !isSelfRank) {
                            for (int j = 0; j < rankDataAll.length(); j++) {
                                JSONObject jsonObject2 = rankDataAll.getJSONObject(j);
                                String userId = jsonObject2.optString("user_id").trim();
                                String money = jsonObject2.optString("money").trim();
                                if (userId.equals(com.telteto.vgame.data.UserPreferences.getUserId())) {
                                    rankSpecialBean2.setMessage(getString(com.telteto.vgame.R.string.text_mission_reward_get_coupons, money));
                                    isSelfRank = true;
                                }
                            }
                        }
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage(rankSpecialBean2.getUser_name(), rankSpecialBean2.getUser_name(), getString(com.telteto.vgame.R.string.text_send) + " " + rankSpecialBean2.getGift_name(), "0", "0", rankSpecialBean2.getUser_logo(), rankSpecialBean2.getIs_vip(), "", rankSpecialBean2.getVip_rank(), rankSpecialBean2.getVip_rank_image(), giftIcon, Integer.parseInt(rankSpecialBean2.getUser_level()), rankSpecialBean2);
                        // The result request is sent only when the current user is in neither
                        // ranking. Otherwise just the RedPacket log line is written.
                        if (!isSelfRank) {
                            try {
                                ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
                                HashMap params = ParamsBuilder.getBaseParams();
                                ParamsBuilder.addCommonParams(params);
                                params.put("room_id", roomIdValue);
                                params.put("order_item_no", orderItemNo);
                                // The call is tied to the presenter's subscriptions, and the URL
                                // is the API base URL plus the result path.
                                getPresenter(LiveStreamPlaySlideActivity.this).addSubscription(apiService.postForm(getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_give_user_result", params), new ApiCallback() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                                    }

                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        // This hands the untyped result to the ResponseBody
                                        // overload below. The cast assumes the client always
                                        // delivers a ResponseBody.
                                        onSuccess((ResponseBody) result);
                                    }

                                    public void onSuccess(ResponseBody httpResponse) {
                                        // ret 1001 is logged on its own; any other result or a parse error logs the RedPacket line
                                        boolean logRedPacket = true;
                                        try {
                                            String body = httpResponse.string();
                                            if (TextUtils.equals("1001", new JSONObject(body).getString("ret"))) {
                                                LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket url 1001");
                                                logRedPacket = false;
                                            }
                                            Logger.log("gift_give_user_result" + body);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e2) {
                                            e2.printStackTrace();
                                        }
                                        if (logRedPacket) {
                                            LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                                        }
                                    }
                                });
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                        }
                    }
                } catch (Exception e) {
                    Logger.log("onLiveGiveAngpaoResult Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * For every exit event, end_live is recorded and the leaver goes out of the viewer row. The steps
     * after the user id check, which end the room, run only when the exiting user is the host of this stream.
     */
    private void handleLiveExit(JSONObject response) {
        Logger.log("onLiveExit response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(response.getString("data"));
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String userLogo = data.optString("user_logo");
                    setEndLiveSource(LiveStreamPlaySlideActivity.this, data.optString("end_live"));
                    Logger.log("live_end_room onLiveExit");
                    handleEndRoom(LiveStreamPlaySlideActivity.this, new ChatRcLeaveRoom(data.toString().getBytes("UTF-8")));
                    Logger.log("onLiveExit : " + getLiveTitle(LiveStreamPlaySlideActivity.this));
                    String roomName = getRoomName(LiveStreamPlaySlideActivity.this);
                    // The names are read before this check, but an exit by anyone other than the
                    // host returns here.
                    if (!TextUtils.equals(userId, getLiveUserId(LiveStreamPlaySlideActivity.this))) {
                        return;
                    }
                    endLiveRoom();

                    if (getRankDialog(LiveStreamPlaySlideActivity.this) != null && getRankDialog(LiveStreamPlaySlideActivity.this).isShowing()) {
                        getRankDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    }
                    // From here the activity is marked as leaving, and the pending input text is
                    // cleared.
                    setClosing(LiveStreamPlaySlideActivity.this, true);
                    binding.itemLiveViewStreamWatch.editTextMsg.setText("");
                    // The countdown is nulled after cancel so later code does not see a cancelled
                    // timer.
                    if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                        setGiftCountdown(LiveStreamPlaySlideActivity.this, null);
                    }
                    // The end screen appears after a 2000 ms delay. The timer thread hands the
                    // work to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> finishVjEnd(userName, userLogo, roomName, userId));
                        }

                        private void finishVjEnd(String vjName, String vjAvatar, String liveTitle, String vjUid) {
                            // The bonus end time is reset to 0 once the host has left.
                            updateBonusEndTime(LiveStreamPlaySlideActivity.this, 0);
                            // A failure resetting the gift dialog is ignored so the live views are
                            // still refreshed.
                            try {
                                getGiftDialog(LiveStreamPlaySlideActivity.this).reset();
                            } catch (Exception e) {
                            }
                            refreshLiveViews(LiveStreamPlaySlideActivity.this);
                            // currentPosition is read when the timer fires, not when the exit
                            // arrived. The end screen is shown only if that fragment is still
                            // attached.
                            if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).isAdded()) {
                                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).showEndLive(vjName, vjAvatar, liveTitle, vjUid);
                            }
                            restoreGameFullPushView();
                        }
                    }, 2000L);
                    // These log lines run right away, before the delayed end screen.
                    Logger.log("vj_end_live = onLiveExit");
                    LogFiles.writeLog(logTag + " VJ EndRoom >> ");
                } catch (Exception e) {
                    Logger.log("onLiveExit parse Exception : " + e);
                }
            }
        });
    }

    /**
     * Viewer screen for a live stream, with pages of LiveContentFragment. The static methods take the
     * activity as an explicit argument so that anonymous and outside classes can read and write its
     * fields through one instance.
     */

    public RedPacketViewDialog redPacketViewDialog;

    public CountDownTimer sendGiftTimer;

    public String orderNo;

    /**
     * Holds a copy of the bottom layout's original params while it is capped by applyMenuCap. It
     * is null when not capped.
     */
 // softInputMode before the game opens
    public LinearLayout.LayoutParams layoutParams;

    /**
     * applyMenuCap sets this to record whether the bottom layout is currently capped.
     */
    public boolean isForeground;

    public Boolean muted;

    public int bonusCount;

    public String roomId2;

    public String bgVoiceUrl;

    public String pkSocketRoundId;

    public String pkSocketUrl;

    public String pkUserId;

    public int pageCount;

    public boolean pendingJoin;

    public String rankMessage;

    public boolean netLost;

    public String costDiamond;

    public String targetGiftId3;

    public String extraTargetId1;

    public String extraTargetId2;

    public String extraTargetId3;

    public int seatIndex;

    public int savedPosition;

    public boolean destroyed;

    public int leftPkScore;

    public int rightPkScore;

    /**
     * Builds the gift dialog for the current anchor. Every value is copied in here, so liveUserId,
     * liveUserName, baseUrl, roomId, roomType and the extra target ids must already be set.
     */
    private void initGiftDialog() {
        giftDialog = GiftLiveDialogFragment2.newInstance(mContext, liveUserId);
        giftDialog.setUserInfo(liveUserId, liveUserName);
        giftDialog.setApiPrefix(baseUrl);
        // A null targetGiftId also passes this check. Once it passes, targets 2 and 3 are added
        // even when they are empty or null.
        if (!"".equals(targetGiftId)) {
            giftDialog.addTargetId(targetGiftId);
            giftDialog.addTargetId(targetGiftId2);
            giftDialog.addTargetId(targetGiftId3);
        }
        // Only a roomType of exactly "1" selects the lock tag. Null or any other value gets the
        // regular live tag.
        if (TextUtils.equals("1", roomType)) {
            giftDialog.setLiveStatus(RoomTags.getLiveLockTag());
        } else {
            giftDialog.setLiveStatus(RoomTags.getLiveTag());
        }

        // roomId serves as both the room id and the live room. The VJ is always the anchor in
        // liveUserId.
        giftDialog.setRoomId(roomId);
        giftDialog.setLiveRoom(roomId);
        giftDialog.setVjId(liveUserId);

        // Every callback reaches the page at currentPosition and casts it to LiveContentFragment.
        // That page must exist and be of that type when the callback fires.
        giftDialog.setListener(new GiftLiveDialogFragment2.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean gift) {
                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).updateGiftProgress(gift, "-1");
                // Action types "1" and "4" skip the panel. Other types show it right away with the
                // "-1" amount and no combo.
                if (!TextUtils.equals(gift.getAction_type(), "1") && !TextUtils.equals(gift.getAction_type(), "4")) {
                    showGiftPanel(LiveStreamPlaySlideActivity.this,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).itemGiftListTime.frameLayout,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).autoFrame, gift, false, false, "-1", false);
                }
            }

            @Override
            public void onInsufficientBalance() {
                isPkRunning(LiveStreamPlaySlideActivity.this);
                refreshPk(LiveStreamPlaySlideActivity.this);
            }

            @Override
            public void onGiftSendStart(GiftLiveBean.MoreGiftBean gift) {
            }

            @Override
            public void onTopUp() {
                // dismiss() is guarded because closing a DialogFragment can throw, for example
                // after the activity state is saved. The purchase dialog below opens either way.
                if (getGiftDialog(LiveStreamPlaySlideActivity.this).getDialog().isShowing()) {
                    try {
                        getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The pay callbacks do nothing, so a purchase made here does not change this
                // screen.
                InAppDialog appDialog = new InAppDialog();
                appDialog.setListener2(new InAppDialog.PayListener() {
                    @Override
                    public void onSuccess2(String message) {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });

                appDialog.show(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, String amount, boolean isCombo) {
                Logger.debug("onSuccess GiftLiveBean mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                Logger.debug("onSuccess GiftLiveBean User_id " + gift.getUser_id());
                Logger.debug("onSuccess GiftLiveBean getReceive_bonus_text " + gift.getReceive_bonus_text());
                Logger.debug("onSuccess GiftLiveBean mGiftLiveBean " + gift.getGold());
                Logger.debug("onSuccess GiftLiveBean mGiftLiveBean " + gift.toString());
                Logger.debug("onSuccess GiftLiveBean money " + amount);
                LogFiles.writeLog(logTag + " SendGift >> gift :" + gift.getName());

                // The pending send timer is stopped and cleared before the gift is applied, so it
                // cannot fire after this success.
                if (getSendGiftTimer(LiveStreamPlaySlideActivity.this) != null) {
                    getSendGiftTimer(LiveStreamPlaySlideActivity.this).cancel();
                    setSendGiftTimer(LiveStreamPlaySlideActivity.this, null);
                }

                applySentGift(LiveStreamPlaySlideActivity.this, gift);

                // The panel is skipped only when the gift has an order item number, has action
                // type "1", and a PK is in progress. The socket must be ready in every case.
                if ((TextUtils.equals(gift.getOrder_item_no(), "")
                        || !TextUtils.equals(gift.getAction_type(), "1")
                        || !isPkInProgress(LiveStreamPlaySlideActivity.this))
                        && isRoomConnected(LiveStreamPlaySlideActivity.this)) {
                    // While the network is lost, the page shows the freeze state with the amount
                    // instead of advancing the gift progress.
                    if (!isNetLost(LiveStreamPlaySlideActivity.this)) {
                        ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).updateGiftProgress(gift, amount);
                    } else {
                        ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).showFreezeState(amount);
                    }

                    Logger.debug("ARMLOG setTouchAutoSendGift onCalBAcGiftLive onSuccess " + gift.getGift_id());
                    showGiftPanel(LiveStreamPlaySlideActivity.this,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).itemGiftListTime.frameLayout,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).autoFrame, gift, false, false, amount, isCombo);
                }

                // A gachapon message is posted as a chat line from sender "0000" in colour
                // #f7eb92. A null or empty message posts nothing.
                if (gift.getGachapon_message() != null && !gift.getGachapon_message().equals("")) {
                    ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).addChatMessage("0000",
                            "",
                            gift.getGachapon_message(), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }
            }

            @Override
            public void onAutoSend(GiftLiveBean.MoreGiftBean gift, String amount) {
                // The red pocket is sent to roomId2, not to the roomId that the gift dialog uses.
                RedPocketDialog dialog = new RedPocketDialog(getHostContext(LiveStreamPlaySlideActivity.this), gift);
                dialog.setLiveMode(true);
                dialog.setApiBaseUrl(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                dialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                dialog.setLiveUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                dialog.setRoomName(getRoomName(LiveStreamPlaySlideActivity.this));
                dialog.setAmount(amount);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The cache is cleared on every dismiss, whether or not a red pocket was
                        // sent.
                        FileUtils.clearAngpaoCache(LiveStreamPlaySlideActivity.this);

                        Logger.debug("ondissmiss redPocket");
                    }
                });

                if (!((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).equals("")) {
                    dialog.setLiveTag(((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).liveTag);
                    dialog.setProductName((((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).productName));
                }
                // PK type "1" marks the red pocket source as "live_lock". Anything else, null
                // included, is "live".
                if (TextUtils.equals("1", getRoomType(LiveStreamPlaySlideActivity.this))) {
                    dialog.setSource("live_lock");
                } else {
                    dialog.setSource("live");
                }

                DialogLayouts.showFullscreen(dialog);
                // The gift dialog is closed only after the full-screen red pocket dialog has been
                // shown.
                getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
            }

            // Resets the page flag so that the page knows the gift dialog is no longer open.
            @Override
            public void onDismiss() {
                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).setGiftDialogShowing(false);
            }
        });
    }

    public static String getRankMessage(LiveStreamPlaySlideActivity activity) {
        return activity.rankMessage;
    }

    public static void setPendingJoin(LiveStreamPlaySlideActivity activity, boolean pendingJoin) {
        activity.pendingJoin = pendingJoin;
    }

    public static void handleGiveGiftResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveGiveResult(response);
    }

    public static void handlePkVjData(LiveStreamPlaySlideActivity activity, PKLiveBean.VjListData data) {
        activity.showPkUserInfo(data);
    }

    /**
     * Handles the server result of a give. The work runs on the UI thread because it changes
     * dialogs and chat. The response must hold a "data" field with JSON text. If parsing fails,
     * the method returns before any state is refreshed.
     */
    private void onLiveGiveResult(JSONObject response) {
        Logger.debug("onLiveGiveResult response " + response.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject res;
                try {
                    res = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.debug("onLiveGiveResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                // Gift state is refreshed for every parsed result, even when no rank is shown.
                refreshGiftState(LiveStreamPlaySlideActivity.this);

                Logger.debug("onLiveGiveResult gift_icon = " + res.optString("gift_icon"));
                Logger.debug("onLiveGiveResult room_id = " + res.optString("room_id"));
                Logger.debug("onLiveGiveResult order_item_no = " + res.optString("order_item_no"));

                // The rank is built and shown only while a rank dialog exists and a PK is in
                // progress.
                if (getRankDialog(LiveStreamPlaySlideActivity.this) != null && isPkInProgress(LiveStreamPlaySlideActivity.this)) {
                    try {
                        JSONObject usergive = res.optJSONObject("usergive");
                        String gift_icon = res.optString("gift_icon");
                        String gift_name = res.optString("gift_name");
                        String show_rank_limit = res.optString("show_rank_limit");
                        String room_id = res.optString("room_id");
                        String order_item_no = res.optString("order_item_no");
                        JSONArray rankData = res.optJSONArray("rankdata");
                        JSONArray rankDataAll = res.optJSONArray("rankdata_all");

                        // A missing "usergive" is parsed from "{}". This gives a bean with default
                        // fields, not null, so the getters below are safe to call.
                        AuthDetailBean.DataBean user = new Gson().fromJson(
                                (usergive != null ? usergive.toString() : "{}"), AuthDetailBean.DataBean.class);
                        RankSpecialBean rankSpecial = new RankSpecialBean();

                        Logger.debug("msgRankSpecial onLiveGiveResult " + getRankMessage(LiveStreamPlaySlideActivity.this));

                        // The message starts as rankMessage. It is replaced only if the current
                        // user is found in one of the rankings.
                        rankSpecial.setMessage(getRankMessage(LiveStreamPlaySlideActivity.this));
                        rankSpecial.setGift_name(gift_name);
                        rankSpecial.setUser_name(user.getUser_name());
                        rankSpecial.setUser_logo(user.getUser_logo());
                        rankSpecial.setIs_vip(user.is_vip());
                        rankSpecial.setAction_type("1");
                        rankSpecial.setVip_rank(user.getVip_rank());
                        rankSpecial.setVip_rank_image(AppPreferences.getRankFilePath(user.getVip_rank(), "img"));
                        rankSpecial.setUser_level(user.getUser_level());

                        // An empty or missing show_rank_limit falls back to "10".
                        if (!TextUtils.isEmpty(show_rank_limit)) {
                            rankSpecial.setShow_rank_limit(show_rank_limit);
                        } else {
                            rankSpecial.setShow_rank_limit("10");
                        }

                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        // set when the current user appears in one of the rankings
                        boolean rankDataUser = false;

                        // Entries are numbered from 1 in server order, so element 0 gets number 1
                        // and element 4 gets number 5.
                        if (rankData != null) {
                            for (int i = 0; i < rankData.length(); i++) {
                                JSONObject rank = rankData.getJSONObject(i);
                                String user_id_r = rank.optString("user_id").trim();
                                String user_name = rank.optString("user_name").trim();
                                String user_logo = rank.optString("user_logo").trim();
                                String is_vip = rank.optString("is_vip").trim();
                                String vip_rank = rank.optString("vip_rank").trim();
                                String money_rank = rank.optString("money").trim();

                                // If the user id appears more than once, the last matching entry's
                                // money sets the message.
                                if (user_id_r.equals(UserPreferences.getUserId())) {
                                    rankSpecial.setMessage(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_rank));
                                    rankDataUser = true;
                                }

                                RankSpecialBean.RankData rankData1 = new RankSpecialBean.RankData();
                                rankData1.setNumber(i + 1);
                                rankData1.setUser_id(user_id_r);
                                rankData1.setUser_name(user_name);
                                rankData1.setUser_logo(user_logo);
                                rankData1.setIs_vip(is_vip);
                                rankData1.setVip_rank(vip_rank);
                                rankData1.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                                rankData1.setMoney(money_rank);
                                rankDataList.add(rankData1);
                            }
                            rankSpecial.setRankData(rankDataList);
                        }

                        // rankdata_all is read only to find the current user's money for the
                        // message. Its entries never join the displayed list, and it is skipped
                        // once rankdata has matched.
                        if (rankDataAll != null && !rankDataUser) {
                            for (int i = 0; i < rankDataAll.length(); i++) {
                                JSONObject rank = rankDataAll.getJSONObject(i);
                                String user_id_all = rank.optString("user_id").trim();
                                String money_rank_all = rank.optString("money").trim();
                                if (user_id_all.equals(UserPreferences.getUserId())) {
                                    rankSpecial.setMessage(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_rank_all));
                                    rankDataUser = true;
                                }
                            }
                        }

                        // This is a final copy so the listener below can capture the icon.
                        final String giftIcon = gift_icon;

                        // The listener is registered before any showRank call below. user_level
                        // must be an integer string, because Integer.parseInt throws otherwise.
                        getRankDialog(LiveStreamPlaySlideActivity.this).setRankListener(new GiftRankDialog.RankListener() {
                            @Override
                            public void onRankDataReady(SendGiftModelBean sendGiftModel, RankSpecialBean rankBean) {
                                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).addChatMessage(sendGiftModel.getOther_user_id(),
                                        sendGiftModel.getUser_name(),
                                        LiveStreamPlaySlideActivity.this.getString(R.string.text_send) + " " + sendGiftModel.getGift_name(), "0", "0",
                                        sendGiftModel.getUser_pic(), sendGiftModel.getIs_vip(),
                                        "", sendGiftModel.getVip_rank(), sendGiftModel.getVip_rank_image(), giftIcon,
                                        Integer.parseInt(rankBean.getUser_level()), rankBean);
                            }
                        });

                        // When the user is in neither ranking, the server is asked for this user's
                        // result of the order, keyed by room_id and order_item_no.
                        if (rankDataUser == false) {
                            try {
                                ApiService apiService = (ApiService) RetrofitClient.getClient().create(ApiService.class);
                                HashMap<String, String> params = ParamsBuilder.getBaseParams();
                                ParamsBuilder.addCommonParams(params);
                                params.put("room_id", room_id);
                                params.put("order_item_no", order_item_no);
                                String url = getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_give_user_result";

                                ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody httpResponse) {
                                        boolean failed = true;

                                        try {
                                            String json = httpResponse.string();
                                            JSONObject toHttp = new JSONObject(json);

                                            // Only ret "1001" counts as success. The message then
                                            // becomes the reward text built from money_result.
                                            if (TextUtils.equals("1001", toHttp.getString("ret"))) {
                                                String money_user = toHttp.getString("money_result");
                                                failed = false;

                                                if (rankSpecial.getMessage() != null) {
                                                    getRankDialog(LiveStreamPlaySlideActivity.this).showRank(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_user), rankSpecial);
                                                }
                                                LogFiles.writeLog(logTag + " live_give_result >> Boom url 1001");
                                            }

                                            Logger.debug("gift_give_user_result" + json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Any other ret, a JSON error or a read error falls back
                                        // to the message built locally.
                                        if (failed) {
                                            if (rankSpecial.getMessage() != null) {
                                                getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                                            }
                                            LogFiles.writeLog(logTag + " live_give_result >> Boom url false");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        if (rankSpecial.getMessage() != null) {
                                            getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                                        }
                                        LogFiles.writeLog(logTag + " live_give_result >> Boom");
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };

                                // The request runs through the presenter's subscriptions, not as a
                                // direct call.
                                getPresenter(LiveStreamPlaySlideActivity.this).addSubscription(apiService.postForm(url, params), callback);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The user was found locally, so the rank is shown without a server
                            // request.
                            if (rankSpecial.getMessage() != null) {
                                getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                            }
                        }

                        LogFiles.writeLog(logTag + " live_give_result >> GiveResult");
                    } catch (Exception ex) {
                        Logger.debug("onLiveGiveResult Exception : " + Log.getStackTraceString(ex));
                    }
                }
            }
        });
    }

    public static NoticeBanner getNoticeBanner(LiveStreamPlaySlideActivity activity) {
        return activity.noticeBanner;
    }

    public static void setCostDiamond(LiveStreamPlaySlideActivity activity, String costDiamond) {
        activity.costDiamond = costDiamond;
    }

    public static void handleLiveChangeUnLockResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveChangeUnLock(response);
    }


    /**
     * Viewer screen for live rooms that can be swiped between. Per-page UI lives in the
     * LiveContentFragment at currentPosition, and room events arrive as JSONObject payloads and are
     * applied on the UI thread.
     */

    public RedPacketViewDialog giftDialog2;

    public ChatPresenter chatInputPanel;

    public CountDownTimer closeViewTimer;

    public CountDownTimer countDownTimer;

    public CountDownTimer giftTimer;

    public CountDownTimer cryEmojiTimer;

    public Runnable pendingRunnable2;

    /**
     * Pixel height the bottom layout is capped to. Capping is skipped while this is zero or
     * negative.
     */
    public int pendingCount2;

    public String seatNo;

    public String seatStatus = "0";

    public boolean seatOpen;

    public String inviteMode = "0";

    public boolean isPendingJoin;

    public String anchorName2;

    public String anchorAvatar2;

    public int diamondBalance;

    public int coinBalance;

    public ArrayList liveItems;

    public boolean isLivePaused;

    public List lastRoomId = new ArrayList();

    public boolean isAutoPlay;

    public int giftIndex;

    public int countdownSeconds;

    public int ackCount;

    public String costCoin;

    public int streamAddressIndex;

    /**
     * Shows the watermark view at half opacity. The 60dp size becomes pixels through screen
     * density, e.g. 60 × 3.0 = 180px on a density-3 screen.
     */
    private void showWatermark() {
        Random random = new Random();
        float density = mContext.getResources().getDisplayMetrics().density;
        int sizeInDp = 60;
        int sizeInPx = (int) (sizeInDp * density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizeInPx, sizeInPx);
        refreshTimer = new Timer();
        // Anchors the params at the top-left in LTR layouts. They and the Random go to the load
        // listener, not straight to the view.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        binding.itemLiveViewStreamWatch.watermarkView.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.watermarkView.setAlpha(0.5f);
        // A transparent placeholder and error drawable mean nothing visible appears if the image
        // cannot load.
        Glide.with(mContext)
                .asDrawable()
                .load(R.mipmap.ic_watermask_start)
                .error(R.color.transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.transparent)
                .listener(new WebpLoadListener(this, layoutParams, random))
                .into(binding.itemLiveViewStreamWatch.watermarkView);
    }

    /**
     * The static helpers from here on let other classes reach this activity's members. Each one
     * touches only the member in its one-line body.
     */
    public static boolean isLiveSlideEnabled(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.destroyed;
    }

    public static ChatPresenter getPkPresenter(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.chatInputPanel;
    }

    public static ChatPresenter getAnnouncementQueue(LiveStreamPlaySlideActivity activity) {
        return activity.chatInputPanel;
    }

    public static void setAnnouncementQueue(LiveStreamPlaySlideActivity activity, ChatPresenter queue) {
        activity.chatInputPanel = queue;
    }

    public static void setLiveUserId(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.liveUserId = str;
    }


    public static void loadImageInto(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str, ImageView imageView) {
        liveStreamPlaySlideActivity.updatePkResultIcon(str, imageView);
    }

    /**
     * Shows a pinned chat message, but only when the event's room_id equals this activity's
     * roomId. Events for other rooms are dropped.
     */
    private void onLivePinMessage(JSONObject jSONObject) {
        Logger.debug("onLivePinMessage response " + jSONObject.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "data" value is itself a JSON string, so it is parsed a second time.
                    JSONObject jsonObject = new JSONObject(jSONObject.getString("data"));
                    Gson gson = new Gson();

                    // This local shadows the roomId field, which is why the comparison below goes
                    // through getRoomId.
                    String roomId = jsonObject.optString("room_id");
                    String pin_message = jsonObject.optString("pin_message");

                    Logger.debug("onLivePinMessage Pin_message : " + pin_message);
                    Logger.debug("onLivePinMessage RoomID : " + roomId);
                    Logger.debug("onLivePinMessage room_id : " + getRoomId(LiveStreamPlaySlideActivity.this));

                    if (roomId.equals(getRoomId(LiveStreamPlaySlideActivity.this))) {
                        // The pinned message arrives as Base64-encoded JSON
                        byte[] jsonByte = Base64.decode(pin_message, 0);
                        String json = "";
                        try {
                            // If decoding fails, json stays empty and the default ChatRcMessage
                            // below is shown instead.
                            json = new String(jsonByte, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Logger.debug("onLivePinMessage json : " + json);

                        ChatRcMessage chatRcMessage = new ChatRcMessage();
                        if (!json.equals("")) {
                            chatRcMessage = gson.fromJson(json, ChatRcMessage.class);
                        }

                        // A wrong index or a non-LiveContentFragment item throws here, and the
                        // outer catch only logs it.
                        LiveContentFragment liveContentFragment = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition));
                        if (liveContentFragment != null) {
                            liveContentFragment.showChatMessage(chatRcMessage);
                        }
                    }
                } catch (Exception e) {
                    Logger.debug("onLivePinMessage parse Exception : " + e);
                }
            }
        });
    }

    public static boolean isWatching2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.isFirstLoad;
    }

    public static RedPacketViewDialog getPkDialog(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.giftDialog2;
    }

    public static void setLiveUserName(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.liveUserName = str;
    }


    public static void showGiftPanel(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, FrameLayout frameLayout, FrameLayout frameLayout2, GiftLiveBean.MoreGiftBean moreGiftBean, boolean z, boolean z2, String str, boolean z3) {
        liveStreamPlaySlideActivity.bindAutoSendGiftTouch(frameLayout, frameLayout2, moreGiftBean, z, z2, str, z3);
    }

    /**
     * Logs on the calling thread, then hands the payload to onLivePinProduct on the UI thread.
     */
    private void onLivePinProduct2(JSONObject jSONObject) {
        Logger.debug("onLivePinProduct response " + jSONObject.toString());
        runOnUiThread(() -> onLivePinProduct(jSONObject));
    }

    /**
     * Swaps the current page's bottom layout between a fixed height (true) and its original params
     * (false). A call that matches the current state does nothing.
     */
    private void applyMenuCap(boolean z) {
        if (z == isForeground) {
            return;
        }
        LiveContentFragment contentFragment = (LiveContentFragment) fragments.get(currentPosition);
        if (z) {
            // Returns without touching isForeground, so a later call with a positive height can
            // still apply the cap.
            if (pendingCount2 <= 0) {
                return;
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((FragmentContentBinding) contentFragment.binding).liMenuBottomAll.getLayoutParams();
            // The copy must be taken before the height and weight below change the live params
            // object. Otherwise the saved restore state would already be capped.
            layoutParams = new LinearLayout.LayoutParams(layoutParams2);
            layoutParams2.height = pendingCount2;
            // With weight 0 the LinearLayout keeps the fixed height instead of sharing out spare
            // space by weight.
            layoutParams2.weight = 0;
            ((FragmentContentBinding) contentFragment.binding).liMenuBottomAll.setLayoutParams(layoutParams2);
            ((FragmentContentBinding) contentFragment.binding).liMenuTop.clearAnimation();
            ((FragmentContentBinding) contentFragment.binding).liMenuTop.setVisibility(View.VISIBLE);
            ((FragmentContentBinding) contentFragment.binding).liMenuUserGift.setVisibility(defaultVisibility);
            setControlsVisible(true);

        } else {
            // This local shadows the field. The field is cleared after restoring, so a second
            // restore finds null and changes nothing.
            LinearLayout.LayoutParams layoutParams = this.layoutParams;
            if (layoutParams != null) {
                ((FragmentContentBinding) contentFragment.binding).liMenuBottomAll.setLayoutParams(layoutParams);
                this.layoutParams = null;
                ((FragmentContentBinding) contentFragment.binding).liMenuTop.setVisibility(View.GONE);
                ((FragmentContentBinding) contentFragment.binding).liMenuUserGift.setVisibility(View.GONE);
                setControlsVisible(false);
            }
        }
        // In the false branch this runs even when there were no saved params to restore.
        isForeground = z;
        Logger.debug("setLiMenuBottomAllCapped (watch): cap=" + z + " openHeight=" + pendingCount2);
    }

    public static boolean isPkInProgress(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.hasJoined;
    }

    public static void setPkMatchId(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.ownerUid = str;
    }


    public static void refreshPk(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        liveStreamPlaySlideActivity.setUpTxPlayer();
    }

    /**
     * Resets the PK panel for a new round: scores go to 0, the bar to the 50/100 midpoint, result
     * views are hidden, and the round timer is shown. If the outer "data" parse fails, it returns
     * before any view changes.
     */
    private void onLivePkAgain(JSONObject jSONObject) {
        Logger.debug("onLivePkAgain response " + jSONObject.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jSONObject.getString("data"));
                } catch (Exception e) {
                    Logger.debug("onLivePkAgain parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    ChatRcPKAgain chatRcPKAgain = new ChatRcPKAgain(jsonObject.toString().getBytes("UTF-8"));

                    // Stops the pending close countdown so it cannot hide the PK panel that is
                    // about to be shown.
                    if (closeViewTimer != null) {
                        closeViewTimer.cancel();
                    }
                    binding.itemLiveViewStreamWatch.pkLayout.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.viewPkTop.setVisibility(View.VISIBLE);

                    binding.itemLiveViewStreamWatch.leftPkLayout.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.rightPkLayout.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.leftResultView.setVisibility(View.INVISIBLE);
                    binding.itemLiveViewStreamWatch.rightResultView.setVisibility(View.INVISIBLE);
                    binding.itemLiveViewStreamWatch.leftStatusView.setVisibility(View.GONE);
                    binding.itemLiveViewStreamWatch.rightStatusView.setVisibility(View.GONE);
                    Logger.debug("startVideoPK PKAgain");
                    preparePkViews(LiveStreamPlaySlideActivity.this);

                    binding.itemLiveViewStreamWatch.pkResultLayout.setVisibility(View.GONE);

                    // PK duration in seconds, shown as mm:ss
                    int i2 = Integer.parseInt(playUrl2);

                    // Formats seconds as mm:ss, e.g. 185 gives "03:05". A non-numeric playUrl2
                    // throws above and goes to the outer catch, leaving the views already changed
                    // above as they were set.
                    String format_secondStr = ""+String.format("%02d", new Object[]{Integer.valueOf(i2 / 60)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(i2 % 60)});

                    binding.itemLiveViewStreamWatch.tvPkTime.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + format_secondStr + "</font>", 63));
                    binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.tvPkScoreMe.setText("0");
                    binding.itemLiveViewStreamWatch.tvPkScoreOther.setText("0");
                    binding.itemLiveViewStreamWatch.seekBarPK.setMax(100);
                    binding.itemLiveViewStreamWatch.seekBarPK.setProgress(50);
                    binding.itemLiveViewStreamWatch.seekBarPK.setPadding(0, 0, 0, 0);

                    Logger.debug("startVideoPK PKAgain " + binding.itemLiveViewStreamWatch.tvPkTime.getText());

                    // The new pk_id and round_id go to the gift dialog, this activity and the
                    // current page, so later gifts and products use the new round.
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkInfo(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());
                    setPkId(LiveStreamPlaySlideActivity.this, chatRcPKAgain.getPk_id());
                    setPkSocketRoundId(LiveStreamPlaySlideActivity.this, chatRcPKAgain.getRound_id() );
                    LiveContentFragment fragment = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition));
                    fragment.setProductInfo(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setLoadNew(true);

                    binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.GONE);
                    binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.GONE);
                    // Any failure while reading the two sides' data hides both win badges, so no
                    // count from the previous round remains visible.
                    try {

                        Logger.debug("startVideoPK PKAgain chatRcPKAgain.getData1()  != null" + (chatRcPKAgain.getData1() != null));
                        // Gson returns null for null input, so a missing data1 or data2 ends in an
                        // exception and the badges are hidden.
                        PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKAgain.getData1(), PKLiveBean.VjListData.class);

                        PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKAgain.getData2(), PKLiveBean.VjListData.class);
                        relayPkData(LiveStreamPlaySlideActivity.this, data1, data2);

                        // A null num_win skips the badge and an empty one counts as 0. Only a
                        // positive count shows "x<count>".
                        if (data1.getNum_win() != null){
                            Logger.debug("startVideoPK PKAgain data1.getNum_win() != null" + data1.getNum_win());
                            int numWin1 = 0;
                            if (!data1.getNum_win().isEmpty()) {
                                numWin1 = Integer.parseInt(data1.getNum_win());
                            }

                            if (numWin1 > 0) {
                                Logger.debug("startVideoPK PKAgain numWin1 > 0 " + numWin1);
                                Logger.debug("startVideoPK PKAgain mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                                Logger.debug("startVideoPK PKAgain data1.getUser_id() " + data1.getUser_id());
                                // The side is chosen by user id, not by order. An entry whose
                                // user_id matches getLiveUserId goes left and any other goes
                                // right. If both land on the same side, the second entry's text
                                // wins.
                                if (getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data1.getUser_id())) {
                                    binding.itemLiveViewStreamWatch.tvNumWinMe.setText("x" + data1.getNum_win());
                                    binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.VISIBLE);
                                    binding.itemLiveViewStreamWatch.tvNumWinMe.setVisibility(View.VISIBLE);
                                } else {
                                    binding.itemLiveViewStreamWatch.tvNumWinOther.setText("x" + data1.getNum_win());
                                    binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.VISIBLE);
                                    binding.itemLiveViewStreamWatch.tvNumWinOther.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (data2.getNum_win() != null){
                            Logger.debug("startVideoPK PKAgain data2.getNum_win() != null" + data2.getNum_win());
                            int numWin2 = 0;
                            if (!data2.getNum_win().isEmpty()) {
                                numWin2 = Integer.parseInt(data2.getNum_win());
                            }

                            if (numWin2 > 0) {
                                Logger.debug("startVideoPK PKAgain numWin1 > 0 " + numWin2);
                                Logger.debug("startVideoPK PKAgain mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                                Logger.debug("startVideoPK PKAgain data2.getUser_id() " + data2.getUser_id());
                                if (getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data2.getUser_id())) {
                                    binding.itemLiveViewStreamWatch.tvNumWinMe.setText("x" + data2.getNum_win());
                                    binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.VISIBLE);
                                    binding.itemLiveViewStreamWatch.tvNumWinMe.setVisibility(View.VISIBLE);
                                } else {
                                    binding.itemLiveViewStreamWatch.tvNumWinOther.setText("x" + data2.getNum_win());
                                    binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.VISIBLE);
                                    binding.itemLiveViewStreamWatch.tvNumWinOther.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {
                        binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.debug("onLivePkAgain Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Prefers the word list saved in AppPreferences and falls back to the bundled
     * sensitiveword.json when that is null or empty. Both sources must be an object with a "word"
     * array.
     */
    private void loadSensitiveWords() {
        try {
            String jsonStr = "";
            if (!(AppPreferences.getIsSensitiveWord() == null) && !TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
                jsonStr = AppPreferences.getIsSensitiveWord();
                Logger.debug("ListWords = getSensitiveWord");
            } else {
                Logger.debug("ListWords = getJson");
                jsonStr = AssetTextReader.readAssetText("sensitiveword.json");
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("word");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries for which optString yields null are skipped rather than added.
                String mot = jsonArray.optString(i, null);

                if (mot != null) {
                    sensitiveWords.add(mot);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setUiRunnable(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, Runnable runnable) {
        liveStreamPlaySlideActivity.pendingRunnable = runnable;
    }


    public static void refreshTitle(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.setUserExitRoom(str);
    }

    /**
     * Live room screen with swipeable pages. It reacts to PK (head-to-head) socket events, bonus
     * countdowns and seat mute requests, and updates the shared liveLayout for whichever page is
     * current.
     */

    public RedPacketViewDialog pkDialog;

    public int countdownTime;

    public CountDownTimer autoSendTimer2;

    public CountDownTimer boomTimer;

    public String matchId;

    public String backupUrl;

    public String cdnUrl;

    public String chatRoomId;

    public String giftLabel;

    public String imageUrl;

    public String today;

    public String gameType2;

    public boolean isFirstLoad2;

    public String pkPunish;

    public boolean isFirstClick;

    public boolean muteBroadcastAll;

    public String fragmentId;

    /**
     * Parses the PK exit payload and tears down PK UI on the main thread. If the "data" field
     * cannot be parsed, it returns before anything is reset, including the socket.
     */
    private void handlePkExit(JSONObject json) {
        Logger.log("onLivePkExit response " + json.toString());
        this.runOnUiThread(new Runnable() {
            // Restores the video view to full size once the PK has ended.
            private void resetLayout() {
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.videoLayout.getLayoutParams();
                lp.width = -1;
                lp.height = -1;
                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.videoLayout.setLayoutParams(lp);
            }

            @Override
            public void run() {
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(json.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkExit parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    Logger.log("chatRcPKExit " + new ChatRcPKExit(dataObj.toString().getBytes("UTF-8")).getPk_id());
                    // The PK socket and the pending share, receive and loading state are reset for
                    // every exit that parses, even when the current page has an empty liveTag.
                    PkSocketManager.INSTANCE.disconnect();
                    LiveStreamPlaySlideActivity.setPkSocketUrl(LiveStreamPlaySlideActivity.this, "");
                    LiveStreamPlaySlideActivity.setPkSocketRoundId(LiveStreamPlaySlideActivity.this, "");
                    LiveStreamPlaySlideActivity.setLoading(LiveStreamPlaySlideActivity.this, false);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkContainer.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.resetPkLayout(LiveStreamPlaySlideActivity.this);
                    // The full layout and dialog reset runs only when the fragment at
                    // currentPosition has a non-empty liveTag. fragments must hold
                    // LiveContentFragment items and currentPosition must be a valid index, or the
                    // cast or get() throws and the catch below only logs it.
                    if (!((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).liveTag.equals("")) {
                        Logger.log("chatRcPKExit true");
                        // Stop the close countdown so it cannot fire onFinish after the PK state
                        // below has already been cleared.
                        CountDownTimer var = LiveStreamPlaySlideActivity.this.closeViewTimer;
                        if (var != null) {
                            var.cancel();
                        }
                        LiveStreamPlaySlideActivity.setPkStatus(LiveStreamPlaySlideActivity.this, 2);
                        LiveStreamPlaySlideActivity.refreshPk(LiveStreamPlaySlideActivity.this);
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkStatusLeft.setVisibility(View.GONE);
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkStatusRight.setVisibility(View.GONE);
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkInfoView.setVisibility(View.GONE);
                        if (LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this) != null && LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this).isShowing()) {
                            LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this).dismiss();
                        }
                        if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this) != null && LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded()) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).dismissPanel();
                        }
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkDetails("", "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkBannerText("", "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkStatus("");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkVisible(true);
                        LiveStreamPlaySlideActivity.setPkId(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.setPkSocketRoundId(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.setRoundId(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkRoomInfo(LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this), LiveStreamPlaySlideActivity.getRoomName(LiveStreamPlaySlideActivity.this));
                        // A PK type of "1" gives the gift panel the lock tag; any other value,
                        // including null, gives the plain live tag.
                        if (TextUtils.equals("1", LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this))) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setTitleTag(RoomTags.getLiveLockTag());
                        } else {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setTitleTag(RoomTags.getLiveTag());
                        }
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkRoomId(LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).restorePinCard();
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(true);
                        LiveStreamPlaySlideActivity.restoreLiveLayout(LiveStreamPlaySlideActivity.this);
                        // runOnUiThread runs the action at once when already on the main thread.
                        // The video view is therefore resized to MATCH_PARENT (-1) right after
                        // restoreLiveLayout, not in a later frame.
                        LiveStreamPlaySlideActivity.this.runOnUiThread(() -> resetLayout());
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkExit Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    public static boolean isPkRunning(LiveStreamPlaySlideActivity act) {
        return act.isFirstLoad2;
    }


    public static void resetPkState2(LiveStreamPlaySlideActivity act) {
        act.updateGameStatusView();
    }

    /**
     * Ends the punishment phase early. The close timer is cancelled and onFinish is then called by
     * hand, so its end-of-countdown work runs now instead of when the time would have run out.
     */
    private void handlePkPunishEnd(JSONObject json) {
        Logger.log("onLivePkPunishEnd response " + json.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log("chatRcPKPunishEnd");
                if (closeViewTimer != null) {
                    Logger.log("chatRcPKPunishEnd onFinish");
                    closeViewTimer.cancel();
                    closeViewTimer.onFinish();
                }
                // Cleared even when no timer was set, so a repeated end event does not call
                // onFinish a second time.
                closeViewTimer = null;
            }
        });
    }

    /**
     * Asks the server to mute (is_mute "1") or unmute ("0") the seat held in seatNo. roomName is
     * sent as both room_id and group_id.
     */
    private void requestSeatMute(boolean muted) {
        String flag = muted ? "1" : "0";
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("seat_no", seatNo);
        params.put("room_id", roomName);
        params.put("group_id", roomName);
        params.put("is_mute", flag);
        mPresenter.loadNetData(UrlConfig.getWebUrl() + "/Live/seat_mute", params, BaseBean.class, false);
    }

    public static String getBalance(LiveStreamPlaySlideActivity act) {
        return act.balance;
    }

    public static String getAnchorName(LiveStreamPlaySlideActivity act) {
        return act.anchorName;
    }

    public static void dispatchPkB(LiveStreamPlaySlideActivity act, JSONObject json) {
        act.onLivePinMessage(json);
    }

    public static void resetPkPunish(LiveStreamPlaySlideActivity act) {
        act.updateChatInputState();
    }

    /**
     * Shows the ready badge for whichever side sent the PK ready event. A payload whose "data"
     * cannot be parsed is logged and ignored.
     */
    private void handlePkReady(JSONObject json) {
        Logger.log("onLivePkReady response " + json.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(json.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkReady parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKReady ready = new ChatRcPKReady(dataObj.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcPKReady : " + ready.getUser_id());
                    // The current room's own anchor (liveUserId) is drawn on the left, any other
                    // user on the right. A null user id throws here and is only logged.
                    if (ready.getUser_id().equals(LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this))) {
                        binding.itemLiveViewStreamWatch.imgResultMeReady.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.imgResultMeReady.setImageResource(R.mipmap.ic_pk_ready);
                    } else {
                        binding.itemLiveViewStreamWatch.imgResultOtherReady.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.imgResultOtherReady.setImageResource(R.mipmap.ic_pk_ready);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkReady Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Starts the bonus countdown on the side of the receiving anchor: left when the receiver is
     * liveUserId, right otherwise. Each side keeps its own timer, so both can run at once.
     */
    private void showBonusCountdown(GiftLiveBean.DataBonusBean b) {
        Integer gif = R.mipmap.ic_pk_bonus_new;
        // The cooldown is in whole seconds and is also the progress bar maximum. A non-numeric or
        // null value makes parseInt throw before any view changes.
        int duration = Integer.parseInt(b.getCooldown_bonus());
        if (b.getReceive_id().equals(liveUserId)) {
            binding.itemLiveViewStreamWatch.layoutBonusFireMe.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.progressBarFireMe.setMax(duration);
            Glide.with(binding.itemLiveViewStreamWatch.imgBonusFireMe).asGif().load(gif).into(binding.itemLiveViewStreamWatch.imgBonusFireMe);
            CountDownTimer var = this.pkTimer;
            // Cancel any earlier left countdown first so only one timer drives bonusProgressLeft.
            // Without this, an old timer's onFinish could hide the layout while the new one is
            // still counting.
            if (var != null) {
                var.cancel();
            }
            // Example: a cooldown of "30" gives a 30000 ms timer that ticks every 1000 ms against
            // a bar with a maximum of 30.
            pkTimer = new CountDownTimer((long) (duration * 1000), 1000L) {
                @Override
                public void onFinish() {
                    if (binding.itemLiveViewStreamWatch.progressBarFireMe != null) {
                        binding.itemLiveViewStreamWatch.progressBarFireMe.setProgress(0);
                    }
                    if (binding.itemLiveViewStreamWatch.layoutBonusFireMe != null) {
                        binding.itemLiveViewStreamWatch.layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    }
                    // Clear the field once finished so a later bonus does not cancel a timer that
                    // has already ended.
                    if (pkTimer != null) {
                        pkTimer = null;
                    }
                }

                @Override
                public void onTick(long millis) {
                    if (binding.itemLiveViewStreamWatch.progressBarFireMe != null) {
                        // Remaining milliseconds are truncated to whole seconds, so 12400 ms left
                        // shows as 12 and the final partial second shows as 0.
                        int sec = (int) (millis / 1000L);
                        binding.itemLiveViewStreamWatch.progressBarFireMe.setProgress(sec);
                    }
                }
            };
            pkTimer.start();
        } else {
            binding.itemLiveViewStreamWatch.layoutBonusFireOther.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.progressBarFireOther.setMax(duration);
            Glide.with(binding.itemLiveViewStreamWatch.imgBonusFireOther).asGif().load(gif).into(binding.itemLiveViewStreamWatch.imgBonusFireOther);
            CountDownTimer var = this.autoSendTimer2;
            // Same rule as the left side: replace the running right-side timer instead of stacking
            // a second one.
            if (var != null) {
                var.cancel();
            }
            autoSendTimer2 = new CountDownTimer((long) (duration * 1000), 1000L) {
                @Override
                public void onFinish() {
                    if (binding.itemLiveViewStreamWatch.progressBarFireOther != null) {
                        binding.itemLiveViewStreamWatch.progressBarFireOther.setProgress(0);
                    }
                    if (binding.itemLiveViewStreamWatch.layoutBonusFireOther != null) {
                        binding.itemLiveViewStreamWatch.layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    }
                    // Clear the field once finished, as on the left side.
                    if (autoSendTimer2 != null) {
                        autoSendTimer2 = null;
                    }
                }

                @Override
                public void onTick(long millis) {
                    if (binding.itemLiveViewStreamWatch.progressBarFireOther != null) {
                        int sec = (int) (millis / 1000L);
                        binding.itemLiveViewStreamWatch.progressBarFireOther.setProgress(sec);
                    }
                }
            };
            autoSendTimer2.start();
        }
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<LiveContentFragment> getPagerItems(LiveStreamPlaySlideActivity act) {
        return act.fragments;
    }

    public static String getSeatNo(LiveStreamPlaySlideActivity act) {
        return act.seatNo;
    }

    public static void setMatchId(LiveStreamPlaySlideActivity act, String v) {
        act.matchId = v;
    }

    public static void dispatchPkC(LiveStreamPlaySlideActivity act, JSONObject json) {
        act.onLivePinProduct2(json);
    }

    public static void dispatchWelcome(LiveStreamPlaySlideActivity act, ChatRcWelcome msg) {
        act.onRcWelcome(msg);
    }

    public TargetGiftLiveDialogFragment giftPanel;

    public String streamTitle;

    public boolean isPkMode2;

    public String targetGiftId;

    /**
     * Handles a PK result message. It shows both sides' results and rewards, then runs a
     * preparation countdown followed by a punishment countdown.
     */
    private void onLivePkResult(JSONObject jsonObject2) {
        Logger.log("onLivePkResult response " + jsonObject2.toString());

        // The handler updates views, so all of its work runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson = null;
                try {
                    dataJson = new JSONObject(jsonObject2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkResult parse data Exception : " + Log.getStackTraceString(e));
                    // If the data field is missing or cannot be parsed, the message is dropped and
                    // the views are left unchanged.
                    return;
                }
                ChatRcPKResult chatRcPKResult = null;
                try {
                    chatRcPKResult = new ChatRcPKResult(dataJson.toString().getBytes("UTF-8"));

                    Logger.log("chatRcPKResult " + chatRcPKResult.getPk_id());

                    // Clears the PK ids and names before the results are shown.
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkInfo("", "");
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkIdText("");
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkActive(true);
                    setPkId(LiveStreamPlaySlideActivity.this, "");
                    setPkSocketRoundId(LiveStreamPlaySlideActivity.this, "");
                    setRoundId(LiveStreamPlaySlideActivity.this, "");

                    // The live PK info panels are hidden while the result and the punishment time
                    // are displayed.
                    binding.itemLiveViewStreamWatch.pkInfoLeft.setVisibility(View.INVISIBLE);
                    binding.itemLiveViewStreamWatch.pkInfoRight.setVisibility(View.INVISIBLE);
                    binding.itemLiveViewStreamWatch.pkPunishTimeText.setVisibility(View.VISIBLE);

                    PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKResult.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKResult.getData2(), PKLiveBean.VjListData.class);

                    Logger.log("data1 " + data1.getUser_id() + " " + data1.getResult());
                    Logger.log("data2 " + data2.getUser_id() + " " + data2.getResult());

                    Logger.log("data1 " + chatRcPKResult.getData1());
                    Logger.log("data2 " + chatRcPKResult.getData2());

                    // The first entry must belong to the current live user
                    if (!getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data1.getUser_id())) {
                        // The entries are swapped whenever data1 is not the live user, even if
                        // data2 is not the live user either.
                        PKLiveBean.VjListData tmp = data1;
                        data1 = data2;
                        data2 = tmp;
                    }

                    loadImageInto(LiveStreamPlaySlideActivity.this, data1.getResult(), binding.itemLiveViewStreamWatch.imgResultMe);
                    loadImageInto(LiveStreamPlaySlideActivity.this, data2.getResult(), binding.itemLiveViewStreamWatch.imgResultOther);
                    binding.itemLiveViewStreamWatch.imgResultMe.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.imgResultOther.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.tvPkTimePrepare.setVisibility(View.VISIBLE);
                    showPkReward(LiveStreamPlaySlideActivity.this, chatRcPKResult.getData_reward());

                    // parseInt throws on null or non-numeric values. The outer catch handles that,
                    // but the result images set above stay visible and no timer starts. timeAgain
                    // is only logged.
                    int timeAgain = Integer.parseInt(chatRcPKResult.getCooldown_time_again());

                    int timePunish = Integer.parseInt(chatRcPKResult.getPunish_time());
                    int timePrepare = Integer.parseInt(chatRcPKResult.getPrepare_punish_time());

                    Logger.log("chatRcPKResult timeAgain  = " + timeAgain);
                    Logger.log("chatRcPKResult timePunish  = " + timePunish);
                    Logger.log("chatRcPKResult timePrepare  = " + timePrepare);

                    // The minutes are not capped at 59. For example, 125 s shows 02:05 and 3600 s
                    // shows 60:00.
                    int minute = timePunish / 60;
                    int seconds = timePunish % 60;
                    String timePunishStr = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                    binding.itemLiveViewStreamWatch.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timePunishStr + "</font>", Html.FROM_HTML_MODE_COMPACT));

                    // When the current user's result is "3", neither countdown runs. The punish
                    // text then keeps the fixed value set above.
                    if (!data1.getResult().equals("3")) {
                        // Preparation countdown; the punishment countdown starts when it ends
                        new CountDownTimer(timePrepare * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                if (binding.itemLiveViewStreamWatch.tvPkTimePrepare != null) {
                                    // Integer division truncates, so the shown seconds are rounded
                                    // down.
                                    int seconds = (int) (l / 1000);

                                    binding.itemLiveViewStreamWatch.tvPkTimePrepare.setText(getString(R.string.text_pk_prepare) + " (" + seconds + ")");
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (binding.itemLiveViewStreamWatch.tvPkTimePrepare != null) {
                                    binding.itemLiveViewStreamWatch.tvPkTimePrepare.setText("");
                                    binding.itemLiveViewStreamWatch.tvPkTimePrepare.setVisibility(View.GONE);
                                }

                                // The field is read when the preparation countdown ends, so this
                                // starts whichever punishment timer is stored at that moment:
                                // normally the one assigned below, or none if it has already
                                // finished and been cleared.
                                if (closeViewTimer != null)
                                    closeViewTimer.start();
                            }
                        }.start();

                        // Cancels any earlier punishment countdown so that two timers never write
                        // to the same text view.
                        if (closeViewTimer != null) {
                            closeViewTimer.cancel();
                        }

                        // Created but not started here. The preparation timer's onFinish starts
                        // it, so the punishment countdown follows the preparation countdown.
                        closeViewTimer = new CountDownTimer(timePunish * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                long time = millisUntilFinished / 1000;
                                int minute = (int) (time / 60);
                                int seconds = (int) (time % 60);

                                String timeStr = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                                binding.itemLiveViewStreamWatch.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeStr + "</font>", Html.FROM_HTML_MODE_COMPACT));

                                Logger.log("chatRcPKResult time " + time);
                            }

                            @Override
                            public void onFinish() {
                                Logger.log("chatRcPKResult time onFinish");
                                // Sets 00:00 explicitly, because the last tick can fire with a
                                // second or more still remaining.
                                binding.itemLiveViewStreamWatch.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 00:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                // Cleared so that a later preparation finish or a later result
                                // does not start or cancel this finished timer.
                                closeViewTimer = null;
                            }
                        };

                    }

                } catch (Exception e) {
                    Logger.log("onLivePkResult Exception : " + Log.getStackTraceString(e));
                }

            }
        });
    }

    /**
     * Stores the opponent's id and binds the opponent's avatar, VIP state, rank and name. The
     * click handler receives the same data object.
     */
    private void showPkUserInfo(PKLiveBean.VjListData data) {
        pkUserId = data.getUser_id();
        GlideImageLoader.loadCircleWithPlaceholder(mContext, data.getUser_logo(), binding.itemLiveViewStreamWatch.iconOther);
        UserDisplayUtils.setCrownIcon(binding.itemLiveViewStreamWatch.imgVipOther, data.is_vip());
        GlideImageLoader.loadFitCenterAuto(mContext, AppPreferences.getRankFilePath(data.getVip_rank(), "img"), binding.itemLiveViewStreamWatch.imgVipRankOther);
        binding.itemLiveViewStreamWatch.tvNickNameOther.setText(data.getUser_name());
        LiveStreamPlaySlideActivity activity = this;
        binding.itemLiveViewStreamWatch.userInfoLayout.setOnClickListener(view -> activity.showUserDetail(data, view));
    }

    public static void setTargetGiftId(LiveStreamPlaySlideActivity activity, String giftId) {
        activity.targetGiftId = giftId;
    }



    public SendGiftModelBean pendingGift;

    public ExoPlayer exoPlayer2;

    public CountDownTimer countdownTimer2;

    public String pkRoundTime;

    public String pkRoomTitle;

    public boolean isMuted2 = false;

    public int bottomBarHeight;

    public ArrayList dataModels;

    public String selectedUserId;

    public String selectedUserName;

    public int savedVisibility;

    public int savedOtherVisibility;

    // =========================================================================
    // PK Socket
    // =========================================================================
    private void handleLivePkRoom(org.json.JSONObject c2) {
        Logger.log("onLivePkRoom response " + c2.toString());
        // All view and dialog changes below must run on the main thread, because this handler can
        // be called from the socket's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject jSONObject;
                // Without a parsable "data" field nothing else runs, neither the socket connect
                // nor the room setup.
                try {
                    jSONObject = new org.json.JSONObject(c2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    String pkSocketUrl = jSONObject.optString("url_socket_pk_live");
                    // The PK socket is used only when a URL is given. The share url and receive
                    // text are stored before connecting, and the round is joined after. A failure
                    // anywhere here is logged and does not stop the room setup below.
                    if (!pkSocketUrl.isEmpty()) {
                        String pkId = jSONObject.optString("pk_id");
                        String roundId = jSONObject.optString("round_id");
                        LiveStreamPlaySlideActivity.setPkSocketUrl(LiveStreamPlaySlideActivity.this, pkSocketUrl);
                        LiveStreamPlaySlideActivity.setPkSocketRoundId(LiveStreamPlaySlideActivity.this, roundId);
                        Logger.log("onLivePkRoom connect PkSocketManager to PK url: " + pkSocketUrl);
                        PkSocketManager.INSTANCE.connect(pkSocketUrl);
                        LiveStreamPlaySlideActivity.joinPkRound(LiveStreamPlaySlideActivity.this, pkId, roundId);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkRoom connect PkSocketManager Exception : " + Log.getStackTraceString(e));
                }

                try {
                    ChatRcPKRoom chatRcPKRoom = new ChatRcPKRoom(jSONObject.toString().getBytes("UTF-8"));

                    // Earlier PK state is cleared before the new room is applied, so the values
                    // set after this line are not reset.
                    LiveStreamPlaySlideActivity.resetPkState2(LiveStreamPlaySlideActivity.this);
                    Logger.log("chatRcPKRoom Data1: " + chatRcPKRoom.getData1());
                    Logger.log("chatRcPKRoom Data2: " + chatRcPKRoom.getData2());
                    Logger.log("chatRcPKRoom getData_match: " + chatRcPKRoom.getData_match());

                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProductInfo(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).recordPkIds(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).checkPkRound(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    // Enabled for every room message that reaches this point, before the
                    // data_match parsing can fail.
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkBoomEnabled(true);
                    LiveStreamPlaySlideActivity.setPkId(LiveStreamPlaySlideActivity.this, chatRcPKRoom.getPk_id());
                    LiveStreamPlaySlideActivity.setPkSocketRoundId(LiveStreamPlaySlideActivity.this, chatRcPKRoom.getRound_id());
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameFullMe.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameFullOther.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.setLoading(LiveStreamPlaySlideActivity.this, true);
                    LiveStreamPlaySlideActivity.applyPkRoom(LiveStreamPlaySlideActivity.this, chatRcPKRoom);

                    Gson gson = new Gson();
                    PKLiveBean.VjListData vjListData = gson.fromJson(chatRcPKRoom.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData vjListData2 = gson.fromJson(chatRcPKRoom.getData2(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData vjListData3;
                    PKLiveBean.VjListData vjListData4;

                    // Whichever side matches the local live user is treated as this room's side;
                    // the opposite side goes to dispatchVjList. vjListData3 holds the dispatched
                    // side and vjListData4 the matching one. The click handlers and pinExtra below
                    // depend on this split.
                    if (LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this).equals(vjListData.getUser_id())) {
                        LiveStreamPlaySlideActivity.handlePkVjData(LiveStreamPlaySlideActivity.this, vjListData2);
                        vjListData3 = vjListData2;
                        vjListData4 = vjListData;
                    } else {
                        LiveStreamPlaySlideActivity.handlePkVjData(LiveStreamPlaySlideActivity.this, vjListData);
                        vjListData3 = vjListData;
                        vjListData4 = vjListData2;
                    }

                    // A separate try, so a bad data_match only hides the gift list and clears
                    // pkUserId3. The rest of the PK setup below still runs.
                    try {
                        String dataMatchRaw = chatRcPKRoom.getData_match();
                        org.json.JSONObject jSONObject2 = new org.json.JSONObject(dataMatchRaw);
                        org.json.JSONArray jSONArray = jSONObject2.getJSONArray("data_gift");

                        // match_id is optional. When it is present it is always stored, even if
                        // empty. The gift dialog pk id and the partner name are only set for a
                        // non-empty id.
                        if (jSONObject2.has("match_id")) {
                            String matchId = jSONObject2.getString("match_id");
                            LiveStreamPlaySlideActivity.setMatchId(LiveStreamPlaySlideActivity.this, matchId);

                            if (!matchId.isEmpty()) {
                                if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkId(matchId);
                                }
                                LiveStreamPlaySlideActivity.setRoundId(LiveStreamPlaySlideActivity.this, matchId);
                            }
                        }

                        ArrayList arrayList = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            Logger.log("ChatRcPKBattle for " + jSONArray.opt(i));
                            Gson gson2 = new Gson();
                            Type type = new TypeToken<PKLiveBean.DataPkRc>() {
                            }.getType();
                            // Each entry is turned back into a string and parsed on its own. One
                            // unparsable entry throws into the catch below, which hides the whole
                            // list.
                            PKLiveBean.DataPkRc dataPkRc = (PKLiveBean.DataPkRc) gson2.fromJson(String.valueOf(jSONArray.opt(i)), type);
                            arrayList.add(dataPkRc);
                        }
                        Logger.log("ChatRcPKBattle listData after " + arrayList.toString());
                        // With no entries the container's visibility is left as it was.
                        if (arrayList.size() > 0) {
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameRv.setVisibility(View.VISIBLE);
                            // More than two entries get a fixed 270 dp width, converted to pixels
                            // by density. At density 3.0 that is 810 px. Two or fewer entries wrap
                            // their content.
                            if (arrayList.size() > 2) {
                                DisplayMetrics displayMetrics = LiveStreamPlaySlideActivity.this.getResources().getDisplayMetrics();
                                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameRv.getLayoutParams().width = (int) (270 * displayMetrics.density);
                            } else {
                                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameRv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveStreamPlaySlideActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.rvShowGift.setLayoutManager(linearLayoutManager);
                            PkRankAdapter pkRankAdapter = new PkRankAdapter(arrayList, LiveStreamPlaySlideActivity.this);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.rvShowGift.setAdapter(pkRankAdapter);
                        }
                    } catch (Exception e2) {
                        Logger.log("startVideoPKRoom pk JSONException " + e2 + " | " + vjListData2.getData_match());
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.frameRv.setVisibility(View.GONE);
                        LiveStreamPlaySlideActivity.setMatchId(LiveStreamPlaySlideActivity.this, "");
                    }

                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).pinExtra = vjListData4.getTeam();
                    LiveStreamPlaySlideActivity.updatePkHeader(LiveStreamPlaySlideActivity.this);
                    LiveStreamPlaySlideActivity.relayPkData(LiveStreamPlaySlideActivity.this, vjListData, vjListData2);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.seekBarPK.setEnabled(false);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.tvPkScoreMe.setText("0");
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.tvPkScoreOther.setText("0");
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkNoteFirst.setText("");
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkNoteSecond.setText("");
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkNoteFirst.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkNoteSecond.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.seekBarPK.setMax(100);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.seekBarPK.setProgress(50);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.seekBarPK.setPadding(0, 0, 0, 0);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkMarkFirst.setVisibility(View.INVISIBLE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkMarkSecond.setVisibility(View.INVISIBLE);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.liveInfoLayout.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.showPkPanel(LiveStreamPlaySlideActivity.this);
                    // Blocks repeated taps on the profile areas for 500 ms
                    final boolean[] pkLeftClickCooldown = {false};
                    final View.OnClickListener onPKGiftClickListener = (View view) -> {
                        Logger.log("warp : onPKGiftClickListener");
                        UiTextUtils.hideKeyboardForView(view);
                        // While the gift dialog is attached, a tap only closes it and returns
                        // before the cooldown is touched.
                        if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded()) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                            return;
                        }
                        switch (view.getId()) {
                            case com.telteto.vgame.R.id.view_click_profile_me:
                                Logger.log("view_click_profile_me");
                                if (pkLeftClickCooldown[0]) {
                                    return;
                                }
                                // The cooldown starts even when the dialog is not shown because
                                // getStreamReady returned true. The flag is still cleared 500 ms
                                // later by the postDelayed below.
                                pkLeftClickCooldown[0] = true;
                                if (!LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded() && !LiveStreamPlaySlideActivity.getStreamReady(LiveStreamPlaySlideActivity.this)) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setRoomId(vjListData4.getRoom_id());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setUserInfo(vjListData4.getUser_id(), vjListData4.getUser_name());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "giftDialog");
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(true);
                                    LiveStreamPlaySlideActivity.this.selectedUserId = vjListData4.getUser_id();
                                    LiveStreamPlaySlideActivity.this.selectedUserName = vjListData4.getUser_name();
                                }
                                LiveStreamPlaySlideActivity.this.getWindow().getDecorView().postDelayed(() -> pkLeftClickCooldown[0] = false, 500);
                                break;
                            case com.telteto.vgame.R.id.view_click_profile_other:
                                Logger.log("view_click_profile_other");
                                if (pkLeftClickCooldown[0]) {
                                    return;
                                }
                                pkLeftClickCooldown[0] = true;
                                if (!LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded() && !LiveStreamPlaySlideActivity.getStreamReady(LiveStreamPlaySlideActivity.this)) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setRoomId(vjListData4.getRoom_id());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setUserInfo(vjListData3.getUser_id(), vjListData3.getUser_name());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "giftDialog");
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(false);
                                    LiveStreamPlaySlideActivity.this.selectedUserId = vjListData3.getUser_id();
                                    LiveStreamPlaySlideActivity.this.selectedUserName = vjListData3.getUser_name();
                                }
                                LiveStreamPlaySlideActivity.this.getWindow().getDecorView().postDelayed(() -> pkLeftClickCooldown[0] = false, 500);
                                return;
                            default:
                                break;
                        }
                    };
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewClickProfileMe.setOnClickListener(onPKGiftClickListener);
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewClickProfileOther.setOnClickListener(onPKGiftClickListener);

                } catch (Exception e4) {
                    Logger.log("onLivePkRoom Exception : " + Log.getStackTraceString(e4));
                }
            }
        });
    }

    public static int getPlayerState(LiveStreamPlaySlideActivity activity) {
        return activity.playerState;
    }

    public static SendGiftModelBean getPendingGift(LiveStreamPlaySlideActivity activity) {
        return activity.pendingGift;
    }

    public static void setNoticeBanner(LiveStreamPlaySlideActivity activity, NoticeBanner noticeBanner) {
        activity.noticeBanner = noticeBanner;
    }


    public static void applyPkRoom(LiveStreamPlaySlideActivity activity, ChatRcPKRoom room) {
        activity.startVideoPkRoom(room);
    }

    private void handleLivePkSettingTime(org.json.JSONObject c2) {
        Logger.log("onLivePkSettingTime response " + c2.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject jSONObject;
                try {
                    jSONObject = new org.json.JSONObject(c2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    ChatRcPKSettingsTime chatRcPKSettingsTime = new ChatRcPKSettingsTime(jSONObject.toString().getBytes("UTF-8"));
                    LiveStreamPlaySlideActivity.this.pkRoundTime = chatRcPKSettingsTime.getRound_time();
                    Logger.log("ChatRcPKSettingsTime Pk_id = " + chatRcPKSettingsTime.getPk_id());
                    Logger.log("ChatRcPKSettingsTime pk_round_time = " + LiveStreamPlaySlideActivity.this.pkRoundTime);
                    Logger.log("ChatRcPKSettingsTime = " + chatRcPKSettingsTime.toString());
                    // pkRoundTime is whole seconds, shown as mm:ss. For example, 185 gives 3 and
                    // 5, which shows as "03:05". %02d only sets a minimum width, so 6000 seconds
                    // shows as "100:00". A non-numeric value throws NumberFormatException, which
                    // the catch logs, and pkTimeText keeps its old text.
                    int parseInt = Integer.parseInt(LiveStreamPlaySlideActivity.this.pkRoundTime);
                    int i = parseInt / 60;
                    int i2 = parseInt % 60;

                    StringBuilder mm = new StringBuilder();
                    mm.append(String.format("%02d", i));

                    StringBuilder ss = new StringBuilder();
                    ss.append(String.format("%02d", i2));

                    mm.append(":");
                    mm.append(ss.toString());
                    String sb3 = mm.toString();
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.tvPkTime.setText(Html.fromHtml(
                            "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + sb3 + "</font>", 63));
                } catch (Exception e2) {
                    Logger.log("onLivePkSettingTime Exception : " + Log.getStackTraceString(e2));
                }
            }
        });
    }

    public static ArrayList getDataModels(LiveStreamPlaySlideActivity activity) {
        return activity.dataModels;
    }

    public static String getCostDiamond(LiveStreamPlaySlideActivity activity) {
        return activity.costDiamond;
    }

    public static void setAnchorId(LiveStreamPlaySlideActivity activity, String anchorId) {
        activity.anchorId = anchorId;
    }



    // Sizes and places frameLive over the current page's menu area, keeping its aspect ratio
    private void alignFrameLiveToLiMenuBottomAll() {
        if (fullScreen && frameShrunk) {
            // The bottom bar height is read once and cached. A zero height from a view that has
            // not been laid out yet is skipped, so a later call can read it again.
            if (bottomBarHeight <= 0) {
                int height = ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuBottom.getHeight();
                if (height > 0) {
                    bottomBarHeight = height;
                }
            }
            View menuView = ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuBottomAll;
            int height = menuView.getHeight();
            int[] menuLocation = new int[2];
            menuView.getLocationOnScreen(menuLocation);
            int[] parentLocation = new int[2];
            ((View) binding.itemLiveViewStreamWatch.frameLive.getParent()).getLocationOnScreen(parentLocation);
            // The menu's screen y minus the parent's screen y gives the menu's top in the parent's
            // coordinates. For example, 1500 minus 200 gives a topMargin of 1300.
            int topOffset = menuLocation[1] - parentLocation[1];
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.itemLiveViewStreamWatch.frameLive.getLayoutParams();
            // A zero height means the menu has not been measured, so the frame size is kept.
            if (height > 0) {
                // The ratio is computed only while it is zero or below, from the current width and
                // the menu height. After that only the height drives the size. For example, width
                // 300 over height 200 gives 1.5, and a later height of 240 gives a width of 360.
                if (aspectRatio <= 0.0F) {
                    aspectRatio = (float) layoutParams.width / height;
                }
                layoutParams.height = height;
                layoutParams.width = Math.round(height * aspectRatio);
            }
            // A negative offset would place the frame above its parent, so the previous margin is
            // kept.
            if (topOffset >= 0) {
                layoutParams.topMargin = topOffset;
            }
            binding.itemLiveViewStreamWatch.frameLive.setLayoutParams(layoutParams);
            Logger.log("alignFrameLiveToLiMenuBottomAll (watch): frameLive.height=" + height + " width="
                    + layoutParams.width + " topMargin=" + topOffset + " aspectRatio=" + aspectRatio);
        }
    }

    /**
     * Watch screen for live rooms. fragments holds one LiveContentFragment per page, and
     * currentPosition picks the page that chat and seat updates are sent to.
     */

    public Runnable delayedRunnable;

    public GiftRankDialog boomDialog;

    public NoticeBanner chatController;

    public CountDownTimer bonusTimer;

    public int screenWidth;

    public String viewId;

    public String lastGiftRoomId;

    public int clickCount;

    public int chatLevel;

    public int allChatLevel;

    public ArrayList roomList;

    public List messageList;

    public String groupId;

    public boolean isReceiver;

    public String couponCode;

    public boolean audioMode;

    public int pkLeftScore;

    public int pkRightScore;

    private void handlePkStart(org.json.JSONObject data) {
        Logger.log("onLivePkStart response " + data.toString());
        // Everything below touches views, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject pkData;
                // A payload whose "data" cannot be parsed stops the handler before any PK view
                // changes.
                try {
                    pkData = new org.json.JSONObject(data.getString("data"));
                } catch (Exception ex) {
                    Logger.log("onLivePkStart parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }
                try {
                    ChatRcPKStart pkStart = new ChatRcPKStart(pkData.toString().getBytes("UTF-8"));
                    // Both scores start from zero for each new PK.
                    pkLeftScore = 0;
                    pkRightScore = 0;
                    binding.itemLiveViewStreamWatch.imgResultMeReady.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.imgResultOtherReady.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.imgResultMeReady.setImageResource(R.mipmap.ic_pk_ready);
                    binding.itemLiveViewStreamWatch.imgResultOtherReady.setImageResource(R.mipmap.ic_pk_ready);
                    binding.itemLiveViewStreamWatch.seekBarPK.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.pkScoreLayout.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.viewClickRankMe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The rank list becomes visible only when the countdown ends, so this
                            // dialog cannot open before the round has started. It is also skipped
                            // while the live view is paused.
                            if (binding.itemLiveViewStreamWatch.layoutRankMe.getVisibility() == View.VISIBLE) {
                                if (!isLivePaused(LiveStreamPlaySlideActivity.this)) {
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setUrlPrefix(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(pkStart.getPk_id());
                                    pkRankDialog.setRoundId(pkStart.getRound_id());
                                    pkRankDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setFirstUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        }
                    });
                    binding.itemLiveViewStreamWatch.viewClickRankOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (binding.itemLiveViewStreamWatch.layoutRankOther.getVisibility() == View.VISIBLE) {
                                if (!isLivePaused(LiveStreamPlaySlideActivity.this)) {
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setUrlPrefix(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(pkStart.getPk_id());
                                    pkRankDialog.setRoundId(pkStart.getRound_id());
                                    pkRankDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setFirstUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        }
                    });
                    // A round_time that is not a whole number throws here, and the outer catch
                    // only logs it. In that case the ready images and the PK bar stay shown, but
                    // no countdown or timer runs.
                    int chatRcPKStartTimeSecond = Integer.parseInt(pkStart.getRound_time());
                    Logger.log("chatRcPKStart time " + chatRcPKStartTimeSecond);
                    if (closeViewTimer != null) closeViewTimer.cancel();

                    // Round timer, started once the 3-2-1 countdown has finished
                    closeViewTimer = new CountDownTimer(chatRcPKStartTimeSecond * 1000, 1000) {
                        int tickCount = 0;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left become mm:ss. For example, 125000 ms gives 125 s,
                            // shown as 02:05.
                            int seconds = (int) (millisUntilFinished / 1000);

                            int minutes = seconds / 60;
                            seconds = seconds % 60;

                            String timeText = "" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                            binding.itemLiveViewStreamWatch.tvPkTime.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + timeText + "</font>", Html.FROM_HTML_MODE_COMPACT));
                            // tickCount is 0 on the first tick, so the VS icon is hidden from the
                            // fifth tick on, about four seconds into the round.
                            if (tickCount > 3) {
                                binding.itemLiveViewStreamWatch.pkVsIcon.setVisibility(View.GONE);
                            }
                            tickCount++;
                        }

                        @Override
                        public void onFinish() {
                            closeViewTimer = null;
                        }
                    };

                    binding.itemLiveViewStreamWatch.imgNumberStartPk.setVisibility(View.VISIBLE);
                    Animation countdownAnimation = AnimationUtils.loadAnimation(getContext(LiveStreamPlaySlideActivity.this), R.anim.anim_start_live);
                    countdownAnimation.setAnimationListener(new Animation.AnimationListener() {
                        int cnt = 3;

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The listener restarts the same animation itself. The image goes
                            // num_pk_3, then num_pk_2, then num_pk_1, and the end branch runs only
                            // after the num_pk_1 pass ends. That makes three passes of
                            // anim_start_live before the round begins.
                            if (cnt > 1) {
                                cnt--;
                                binding.itemLiveViewStreamWatch.imgNumberStartPk.setImageResource(callGetMipmapId(LiveStreamPlaySlideActivity.this, getContext(LiveStreamPlaySlideActivity.this), "num_pk_" + cnt));
                                binding.itemLiveViewStreamWatch.imgNumberStartPk.startAnimation(countdownAnimation);
                            } else {
                                binding.itemLiveViewStreamWatch.imgNumberStartPk.setImageResource(0);
                                binding.itemLiveViewStreamWatch.imgNumberStartPk.setVisibility(View.GONE);
                                binding.itemLiveViewStreamWatch.pkVsIcon.setVisibility(View.VISIBLE);
                                // Wobble of ±5 degrees. One pass takes 200 ms, and a repeat count
                                // of 15 gives 16 passes, about 3.2 s of shaking.
                                ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.itemLiveViewStreamWatch.pkVsIcon, "rotation", 0f, 5f, 0f, -5f, 0f);
                                rotate.setDuration(200);
                                rotate.setRepeatCount(15);
                                rotate.start();
                                binding.itemLiveViewStreamWatch.pkVsIcon.setVisibility(View.VISIBLE);
                                binding.itemLiveViewStreamWatch.layoutRankMe.setVisibility(View.VISIBLE);
                                binding.itemLiveViewStreamWatch.layoutRankOther.setVisibility(View.VISIBLE);
                                // PK and round ids are stored only once the countdown ends. Rank
                                // taps before that are already blocked because the rank lists are
                                // still hidden.
                                getGiftDialog(LiveStreamPlaySlideActivity.this).setPkInfo(pkStart.getPk_id(), pkStart.getRound_id());
                                setPkId(LiveStreamPlaySlideActivity.this, pkStart.getPk_id());
                                setRoundId(LiveStreamPlaySlideActivity.this, pkStart.getRound_id());
                                binding.itemLiveViewStreamWatch.imgResultOtherReady.setVisibility(View.GONE);
                                binding.itemLiveViewStreamWatch.imgResultMeReady.setVisibility(View.GONE);
                                // The null check skips the start when the timer has already
                                // finished and cleared itself in onFinish.
                                if (closeViewTimer != null) closeViewTimer.start();

                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    binding.itemLiveViewStreamWatch.imgNumberStartPk.startAnimation(countdownAnimation);
                    // The first digit is set after startAnimation. The listener later swaps in the
                    // following digits.
                    binding.itemLiveViewStreamWatch.imgNumberStartPk.setImageResource(callGetMipmapId(LiveStreamPlaySlideActivity.this, getContext(LiveStreamPlaySlideActivity.this), "num_pk_3"));
                } catch (Exception ex) {
                    Logger.log("onLivePkStart Exception : " + Log.getStackTraceString(ex));
                }
            }
        });
    }

    // The own user's avatar goes into the first slot
    private void loadVjAvatars(PKLiveBean.VjListData vjListData1, PKLiveBean.VjListData vjListData2) {
        // When the first entry does not match liveUserId, the two are swapped. This includes the
        // case where neither entry matches, and then the second entry goes on the left.
        if (vjListData1.getUser_id().equals(liveUserId)) {
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData1.getUser_logo(), binding.itemLiveViewStreamWatch.pkVsLeftAvatar);
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData2.getUser_logo(), binding.itemLiveViewStreamWatch.pkVsRightAvatar);
        } else {
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData2.getUser_logo(), binding.itemLiveViewStreamWatch.pkVsLeftAvatar);
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData1.getUser_logo(), binding.itemLiveViewStreamWatch.pkVsRightAvatar);
        }
    }

    public static InviteGameDialog getGameDialog(LiveStreamPlaySlideActivity instance) {
        return instance.gameDialog;
    }

    public static GiftRankDialog getRankDialog(LiveStreamPlaySlideActivity instance) {
        return instance.boomDialog;
    }

    public static void setPkId(LiveStreamPlaySlideActivity instance, String value) {
        instance.pkId = value;
    }


    /**
     * Handles socket messages aimed at this viewer. The message type decides the branch, and a
     * missing type becomes an empty string that falls to the default case.
     */
    private void handlePrivateMessage(org.json.JSONObject data) {
        Logger.log("onLivePrivateMessage response " + data.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject msg;
                try {
                    msg = data.getJSONObject("data");
                } catch (Exception ex) {
                    Logger.log("onLivePrivateMessage parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }

                String msgType = msg.optString("type");
                Logger.log("onLivePrivateMessage type = " + msgType);
                switch (msgType) {
                    case "seat_accept":
                        try {
                            // Order, group and seat are stored before anything else. The socket
                            // layer gets the same order number, so later socket traffic carries
                            // it.
                            setOrderNo(LiveStreamPlaySlideActivity.this, msg.getString("order_no"));
                            setGroupId(LiveStreamPlaySlideActivity.this, msg.getString("group_id"));
                            setSeatNo(LiveStreamPlaySlideActivity.this, msg.getString("seat_no"));
                            SocketManager.INSTANCE.setOrderNo(getOrderNo(LiveStreamPlaySlideActivity.this));
                            // With invite mode "0" the user must accept or decline in a dialog.
                            // Any other mode confirms the seat at once, with no dialog.
                            if (getInviteMode(LiveStreamPlaySlideActivity.this).equals("0")) {
                                setCoupon(LiveStreamPlaySlideActivity.this, msg.getString("coupon"));
                                // Only one invitation dialog is kept open. An older one is
                                // dismissed and dropped before the new one is shown.
                                if (getGameDialog(LiveStreamPlaySlideActivity.this) != null) {
                                    getGameDialog(LiveStreamPlaySlideActivity.this).dismiss();
                                    setGameDialog(LiveStreamPlaySlideActivity.this, null);
                                }
                                setGameDialog(LiveStreamPlaySlideActivity.this, InviteGameDialog.newInstance(getRoomName(LiveStreamPlaySlideActivity.this), getOwnerLogo(LiveStreamPlaySlideActivity.this), couponCode));
                                getGameDialog(LiveStreamPlaySlideActivity.this).show(getSupportFragmentManager(), "");
                                getGameDialog(LiveStreamPlaySlideActivity.this).setListener(new InviteGameDialog.InviteListener() {

                                    @Override
                                    public void onAccept() {
                                        // Order and group are read when the button is tapped, not
                                        // when the dialog opens. A newer seat_accept therefore
                                        // changes what gets confirmed.
                                        HashMap<String, String> param = ParamsBuilder.getBaseParams();
                                        param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                        param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                        getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_confirm", param, BaseBean.class, false);
                                    }

                                    @Override
                                    public void onDecline() {
                                        HashMap<String, String> param = ParamsBuilder.getBaseParams();
                                        param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                        param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                        getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_reject", param, BaseBean.class, false);
                                    }
                                });
                            } else {
                                // Confirm the seat right away
                                HashMap<String, String> param = ParamsBuilder.getBaseParams();
                                param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_confirm", param, BaseBean.class, false);
                            }
                        } catch (org.json.JSONException ex) {
                            Logger.log("onLivePrivateMessage type seat_accept Exception " + ex.getMessage());
                        }
                        break;
                    case "owner_blocked":
                    case "police_view_kicked":
                        try {
                            String jin_msg = msg.optString("message");
                            // Kicks and blocks for any room other than the current one are
                            // ignored.
                            if (msg.getString("room_id").equals(getRoomId(LiveStreamPlaySlideActivity.this))) {
                                setEndLiveSource(LiveStreamPlaySlideActivity.this, msgType);
                                Logger.log("live_end_room onLivePrivateMessage type = " + msgType);
                                // With seat status "2" while the seat is open, the seat state is
                                // changed before leaving the live room.
                                if (getSeatStatus(LiveStreamPlaySlideActivity.this).equals("2") && getSeatOpen(LiveStreamPlaySlideActivity.this)) {
                                    changeSeatState(LiveStreamPlaySlideActivity.this, "2");
                                }
                                leaveLive(LiveStreamPlaySlideActivity.this);
                                final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(LiveStreamPlaySlideActivity.this));
                                confirmDialog.show();
                                // Both buttons close this screen. Only commit also posts
                                // MessageEvent(9, 9) before finishing.
                                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        confirmDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onCommit() {
                                        confirmDialog.dismiss();
                                        EventBus.getDefault().post(new MessageEvent(9, 9));
                                        finish();
                                    }
                                });
                                confirmDialog.setDescription(jin_msg);
                                // Only the cancel button is shown, relabelled as OK. The dialog
                                // therefore always ends through onCancel.
                                confirmDialog.setAuxButtonVisible(false);
                                confirmDialog.setCancelText(getContext(LiveStreamPlaySlideActivity.this).getString(R.string.text_ok));
                            }
                        } catch (Exception ex) {
                            Logger.log("onLivePrivateMessage type owner_blocked/police_view_kicked Exception : " + Log.getStackTraceString(ex));
                        }
                        break;
                    case "jackpot_3_share":
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage("0000", "", msg.optString("message"), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).scheduleGiftRefresh();
                        break;
                    // No action for this type in this handler.
                    case "pk":
                        break;
                    case "seat_reject":
                        try {
                            String seatNo = msg.getString("seat_no");
                            Logger.log("onLivePrivateMessage seat_reject " + seatNo);
                            // Clearing the seat and order, and pushing the empty order to the
                            // socket layer, stops later requests from carrying the rejected order.
                            // The request view for the rejected seat is cleared too.
                            setSeatNo(LiveStreamPlaySlideActivity.this, "");
                            setOrderNo(LiveStreamPlaySlideActivity.this, "");
                            SocketManager.INSTANCE.setOrderNo(getOrderNo(LiveStreamPlaySlideActivity.this));
                            ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateRequestView(seatNo, "");
                        } catch (Exception ex) {
                            Logger.log("onLivePrivateMessage type seat_reject Exception : " + Log.getStackTraceString(ex));
                        }
                        break;

                    default:
                        Logger.log("onLivePrivateMessage unknown type : " + msgType);
                        break;
                }
            }
        });
    }

    /**
     * Shows live rooms in a pager whose swiping can be turned off. currentPosition selects the
     * LiveContentFragment that incoming socket messages update.
     */

    public LivePresenter livePanel;

    public CountDownTimer readyCountDownTimer;

    public Boolean isFollow;

    public Boolean isMute;

    public Boolean isFirst;

    public int duration;

    public String liveName;

    public String roomCode;

    public String hostName;

    public String ownerId;

    public String ownerLogo;

    public GiftLiveBean.MoreGiftBean moreGift;

    public boolean isLoading;

    public boolean isRefreshing;

    public boolean isClosed;

    public String giftRoomId;

    public int giftCount;

    public int followerCount;

    public long joinTime;

    public int pkTime;

    public boolean isPkEnd;

    /**
     * Sets the PK socket listener for this activity. The ids are pushed on every onConnected, so
     * each connection or reconnection carries the current room, pk, round and owner. Every other
     * callback forwards the raw message to one static helper.
     */
    private void bindLiveKitCallbacks(String pkId2, String roundId2) {
        PkSocketManager.INSTANCE.setListener(new PkSocketManager.PkSocketListener() {
            @Override
            public void onConnected() {

                // getRoomId and getLiveUserId are read at connect time, not when the listener is
                // bound, so the next connection picks up any later change to them.
                PkSocketManager manager = PkSocketManager.INSTANCE;
                manager.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                manager.setPkId(pkId2);
                manager.setRoundId(roundId2);
                manager.setOwnerUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onSendGift(JSONObject wsMessage) {
                handleSendGiftResponse(wsMessage);
            }

            @Override
            public void onLiveGiveAngpaoResult(JSONObject wsMessage) {
                handleGiveAngpaoResult(wsMessage);
            }

            @Override
            public void onLiveMessage(JSONObject wsMessage) {
                handleLiveMessage(wsMessage);
            }

            @Override
            public void onAnnounceGift(JSONObject wsMessage) {
                onLiveAnnounceGift(wsMessage);
            }

            @Override
            public void onAnnounceGachapon(JSONObject wsMessage) {
                onLiveAnnounceGachapon(wsMessage);
            }

            @Override
            public void onAnnounce511(JSONObject wsMessage) {
                onLiveAnnounceWrap(wsMessage);
            }

            @Override
            public void onAnnounce231(JSONObject wsMessage) {
                onLiveAnnounceAll(wsMessage);
            }

            @Override
            public void onAnnounce230(JSONObject wsMessage) {
                onLiveAnnounceRoom(wsMessage);
            }

            @Override
            public void onLivePkStart(JSONObject wsMessage) {
                handlePkStart(wsMessage);
            }

            @Override
            public void onLivePkPunishEnd(JSONObject wsMessage) {
                handlePkPunishEnd(wsMessage);
            }

            @Override
            public void onLivePkExit(JSONObject wsMessage) {
                handlePkExit(wsMessage);
            }

            @Override
            public void onLivePkSettingTime(JSONObject wsMessage) {
                handleLivePkSettingTime(wsMessage);
            }

            @Override
            public void onLivePkReady(JSONObject wsMessage) {
                handlePkReady(wsMessage);
            }

            @Override
            public void onLivePkResult(JSONObject wsMessage) {
                onLivePkResult(wsMessage);
            }

            @Override
            public void onLivePkAgain(JSONObject wsMessage) {
                onLivePkAgain(wsMessage);
            }
        });
    }

    /**
     * Static pass-throughs to fields and methods. The listener and runnables in this class reach
     * the activity through them, passing LiveStreamPlaySlideActivity.this.
     */
    public static String getStreamUrl(LiveStreamPlaySlideActivity activity) {
        return activity.streamUrl;
    }

    public static String getOwnerLogo(LiveStreamPlaySlideActivity activity) {
        return activity.ownerLogoUrl;
    }

    public static void setJoinTime(LiveStreamPlaySlideActivity activity, long joinTime) {
        activity.joinTime = joinTime;
    }



    public static GameLiveDialogFragment getLiveDialog(LiveStreamPlaySlideActivity activity) {
        return activity.liveDialog;
    }

    public static String getGiftRoomId(LiveStreamPlaySlideActivity activity) {
        return activity.giftRoomId;
    }

    public static void setChatPresenter(LiveStreamPlaySlideActivity activity, LivePresenter chatPresenter) {
        activity.chatPresenter = chatPresenter;
    }


    public static GiftLiveDialogFragment2 getGiftDialog(LiveStreamPlaySlideActivity activity) {
        return activity.giftDialog;
    }

    public static String getShareUrl(LiveStreamPlaySlideActivity activity) {
        return activity.shareUrl;
    }

    public static void setLiveId(LiveStreamPlaySlideActivity activity, String liveId) {
        activity.liveId = liveId;
    }


    public static String getOwnerId(LiveStreamPlaySlideActivity activity) {
        return activity.roomName;
    }

    public static int getLikeCount(LiveStreamPlaySlideActivity activity) {
        return activity.likeCount;
    }


    public static Context getContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static Handler getMainHandler(LiveStreamPlaySlideActivity activity) {
        return activity.mainHandler;
    }

    public static String getRoomTitle(LiveStreamPlaySlideActivity activity) {
        return activity.roomTitle;
    }

    public static void setRoomCode(LiveStreamPlaySlideActivity activity, String roomCode) {
        activity.roomCode = roomCode;
    }


    /**
     * The response is logged on the calling thread, and applySeatMax is posted to the UI thread.
     */
    private void onLiveSeatMax(JSONObject response) {
        Logger.log("onLiveSeatMax response " + response);
        runOnUiThread(() -> applySeatMax(response));
    }

    /**
     * Reading reward_view first makes a missing or non-object reward_view throw before the dialog
     * is created. A missing reward_live throws only after the dialog has been shown, so that
     * dialog stays up.
     */
    private void showRewardDialog(String dataJson) {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            jsonObject.getJSONObject("reward_view");
            GiftDialog2.newInstance(dataJson, "reward_view").show(getSupportFragmentManager(), "");
            Logger.log("LiveStream check data reward_live " + jsonObject.getJSONObject("reward_live"));
            Logger.log("LiveStream check data reward_view " + jsonObject.getJSONObject("reward_view"));
        } catch (JSONException e) {
            // missing or malformed reward data: nothing is shown
        }
    }

    /**
     * The gift part and the welcome part run in separate try blocks on the UI thread, so a failure
     * while showing the gift still lets the guardian welcome through. If data cannot be parsed,
     * neither part runs.
     */
    private void handleLiveUnLockRoom(JSONObject response) {
        Logger.log("onLiveUnLockRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                String user_id = jsonObject.optString("user_id");
                String user_name = jsonObject.optString("user_name");
                String user_logo = jsonObject.optString("user_logo");
                String is_vip = jsonObject.optString("is_vip");
                String chat_color = jsonObject.optString("chat_color");
                String rank_guardian = jsonObject.optString("rank_guardian");
                String img_guardian = jsonObject.optString("img_guardian");
                String vip_rank = jsonObject.optString("vip_rank");

                JSONObject gift_data = jsonObject.optJSONObject("gift_data");

                try {
                    Logger.log("onLiveUnLockRoom gift_data : " + gift_data);
                    if (gift_data != null) {
                        // A fresh SendGiftModelBean is stored before it is filled, so fields from
                        // an earlier unlock do not carry over into this one.
                        setSendGiftModel(LiveStreamPlaySlideActivity.this, new SendGiftModelBean());
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_id(gift_data.optString("gift_id"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_name(gift_data.optString("name"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_pic(gift_data.optString("icon"));
                        // A missing gift_num counts as one gift.
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_number(gift_data.optInt("gift_num", 1));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setAction_type(gift_data.optString("action_type"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setEnglishName(gift_data.optString("englishName"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setIsCartoon(gift_data.optString("isCartoon"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon(gift_data.optString("gachapon"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setMdoll_receive_all(gift_data.optString("mdoll_receive_all"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_gift_id_ref(gift_data.optString("pack_gift_id_ref"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id(user_id);
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name(user_name);
                        handleUnlockGift(LiveStreamPlaySlideActivity.this);

                        Logger.log("onLiveUnLockRoom isShowGift : " + isGiftShowEnabled(LiveStreamPlaySlideActivity.this) + " current : " + currentPosition);
                        // The gift is drawn on the page at currentPosition. An index outside the
                        // pager items throws, and the catch below logs it.
                        if (isGiftShowEnabled(LiveStreamPlaySlideActivity.this)) {
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.llgiftcontent.showGift(getSendGiftModel(LiveStreamPlaySlideActivity.this));
                        }
                    }
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom gift Exception : " + Log.getStackTraceString(e));
                }

                try {
                    ChatRcWelcome chatRcWelcome = new ChatRcWelcome();
                    chatRcWelcome.setUser_id(user_id);
                    chatRcWelcome.setUser_name(user_name);
                    chatRcWelcome.setUser_logo(user_logo);
                    chatRcWelcome.setIs_vip(is_vip);
                    chatRcWelcome.setChat_color(chat_color);
                    chatRcWelcome.setRank_guardian(rank_guardian);
                    chatRcWelcome.setImg_guardian(img_guardian);
                    chatRcWelcome.setVip_rank(vip_rank);
                    chatRcWelcome.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                    chatRcWelcome.setOwner_user_id(getLiveUserId(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveUnLockRoom rank_guardian : " + rank_guardian);
                    // Only guardian ranks "1", "2" and "3" produce a welcome message. Any other or
                    // missing rank is logged and dropped.
                    if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("2", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
                        accessHandleWelcome(LiveStreamPlaySlideActivity.this, chatRcWelcome);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom welcome Exception : " + Log.getStackTraceString(e));
                }

            }
        });
    }

    /**
     * Seat updates are handled on the UI thread. If data cannot be parsed, nothing changes. Any
     * later failure is logged and stops the rest of the update.
     */
    private void handleLiveSeatRoom(JSONObject response) {
        Logger.log("onLiveSeatRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveSeatRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    // The data object is serialized again and passed as UTF-8 bytes. Its seat_list
                    // is then read by Gson as a JSON array string into SeatList beans.
                    ChatRcSeatsRoom chatRcSeatsRoom = new ChatRcSeatsRoom(jsonObject.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getSeat_list " + chatRcSeatsRoom.getSeat_list());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getUser_id " + chatRcSeatsRoom.getUser_id());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getUser_name " + chatRcSeatsRoom.getUser_name());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getVoice_data " + chatRcSeatsRoom.getVoice_data());
                    ArrayList<UserJoinRoomBean.DataBean.SeatList> seatList = new Gson().fromJson(chatRcSeatsRoom.getSeat_list(), new TypeToken<ArrayList<UserJoinRoomBean.DataBean.SeatList>>() {
                    }.getType());

                    //Find user position seat
                    int positionSeat = 0;
                    // The first seat whose user_id matches the current user wins. A seat with a
                    // null user_id throws here, and the outer catch then skips every update below,
                    // including updateSeatList.
                    for (int i = 0; i < seatList.size(); i++) {
                        if (seatList.get(i).getUser_id().equals(UserPreferences.getUserId())) {
                            positionSeat = i;
                            break;
                        }
                    }

                    // A nonzero index means the current user was found at that index in the seat
                    // list. That branch disables pager swipes so the viewer stays on this room,
                    // and the other branch turns swipes back on.
                    if (positionSeat != 0) {
                        Logger.log("check position seat_no " + seatList.get(positionSeat).getSeat_no());
                        Logger.log("check position positionSeat " + positionSeat);

                        // The found seat_no is stored through setSeatNo only while getSeatNo
                        // still reports "0", so later seat updates do not overwrite a seat number
                        // already recorded.
                        if (getSeatNo(LiveStreamPlaySlideActivity.this).equals("0"))
                            setSeatNo(LiveStreamPlaySlideActivity.this, seatList.get(positionSeat).getSeat_no() + "");
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSoundState(getOrderNo(LiveStreamPlaySlideActivity.this), getSeatNo(LiveStreamPlaySlideActivity.this), getOwnerId(LiveStreamPlaySlideActivity.this));
                        // When getLiveTitle is "2", a seated user whose seat is_mute is "0" gets
                        // live role "0". A user not found in the list gets role "1" in the else
                        // branch.
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")
                                && seatList.get(positionSeat).is_mute().equals("0")) {
                            getVoiceEngine(LiveStreamPlaySlideActivity.this).setLiveRole("0", "ChatRcSeatsRoom list.get(i).getUser_id().equals(User.getUser_id())");
                        }
                        binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(false);
                    } else {
                        // For a user who is not seated, auto play is turned off and the sound
                        // state is cleared with an empty owner, seat and id.
                        setAutoPlay(LiveStreamPlaySlideActivity.this, false);
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                            getVoiceEngine(LiveStreamPlaySlideActivity.this).setLiveRole("1", "ChatRcSeatsRoom !list.get(i).getUser_id().equals(User.getUser_id())");
                        }
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSoundState("", "", "");
                        binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(true);
                    }

                    // Voice data has its own try block. A missing or malformed voice_data, or a
                    // key missing for getString or getBoolean, only skips the role switch, and
                    // updateSeatList below still runs.
                    try {
                        // Switch the LiveKit role when the voice data is addressed to this user
                        String voice_data = chatRcSeatsRoom.getVoice_data();
                        JSONObject voiceDataObj = new JSONObject(voice_data);
                        String voiceUserId = voiceDataObj.optString("userId", "");
                        Logger.log("ChatRcSeatsRoom voice_data userId=" + voiceUserId + " myId=" + UserPreferences.getUserId());
                        // The LiveKit role is switched only when the voice data names the current
                        // user. Messages about other seats leave this viewer's connection alone.
                        if (voiceUserId.equals(UserPreferences.getUserId())) {
                            boolean success = voiceDataObj.getBoolean("success");
                            String livekitUrl = voiceDataObj.getString("livekitUrl");
                            String token = voiceDataObj.getString("token");
                            String roomName = voiceDataObj.getString("roomName");
                            String role = voiceDataObj.getString("role");
                            boolean canPublish = voiceDataObj.getBoolean("canPublish");

                            LiveKitEngine.LiveKitTokenResponse newTokenResponse = new LiveKitEngine.LiveKitTokenResponse(
                                    success, livekitUrl, token, roomName, role, canPublish
                            );
                            getLiveKitEngine(LiveStreamPlaySlideActivity.this).switchRole(newTokenResponse);
                        }

                    } catch (JSONException | NullPointerException e) {
                        Logger.log("ChatRcSeatsRoom voice_data Exception " + e.getMessage());
                    }

                    Logger.log("ChatRcSeatsRoom LivePlaySlide positionSeat " + positionSeat);
                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSeatList(seatList);
                } catch (Exception e) {
                    Logger.log("onLiveSeatRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Places the PK result badge for one side. pkResultIcon gets a 20dp right margin and any other
     * icon a 20dp left margin. data "1" shows the win image and "2" the lose image, each with a
     * 50dp bottom margin. Any other value shows the draw image with a 60dp bottom margin. A null
     * data throws on equals.
     */
    private void updatePkResultIcon(String data, ImageView imClose) {
        int left = 0;
        int right = 0;
        if (imClose.getId() == binding.itemLiveViewStreamWatch.pkResultIcon.getId()) {
            left = 0;
            right = 20;
        } else {
            left = 20;
            right = 0;
        }

        if (data.equals("1")) {
            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(50, mContext));
            // override(120, 120) decodes the image at 120 by 120 pixels whatever the view's size.
            Glide.with(imClose).load(R.mipmap.ic_pk_win_new).override(120, 120).into(imClose);
        } else if (data.equals("2")) {
            // On a loss, the opponent icon's left margin drops from 20dp to 10dp, and pkResultIcon
            // keeps 0dp.
            if (imClose.getId() == binding.itemLiveViewStreamWatch.pkOpponentResultIcon.getId()) {
                left = 10;
            }

            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(50, mContext));
            Glide.with(imClose).load(R.mipmap.ic_pk_lose_new).override(120, 120).into(imClose);
        } else {
            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(60, mContext));
            imClose.setImageResource(R.mipmap.ic_pk_draw);
        }

    }

    /**
     * Only is_watermark_open "1" shows the watermark, and any other or missing value hides it. The
     * user id is set as its text in both branches, so the text is already in place when a later
     * message shows it. A parse failure leaves the current visibility untouched.
     */
    private void handleLiveWaterMark(JSONObject response) {
        Logger.log("onLiveWaterMark response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                    if (jsonObject.optString("is_watermark_open").equals("1")) {
                        binding.itemLiveViewStreamWatch.waterMarkLiveUser.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUserId());
                    } else {
                        binding.itemLiveViewStreamWatch.waterMarkLiveUser.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUserId());
                    }
                } catch (Exception e) {
                    Logger.log("onLiveWaterMark parse Exception : " + e);
                    return;
                }

            }
        });
    }

    public String streamName;

    public String lastPlayUrl;

    public boolean hasTier1Access;

    public boolean isPaused2;

    public boolean isPaused3;

    public int followCount;

    public Timer heartbeatTimer;

    public CountDownTimer giftCountdown;

    public int pendingGiftCount;

    public int pendingGiftQuantity;

    public int stateCode;

    public boolean pendingStartPlay;

    public int savedMoreImageVisibility;

    public int savedCallVjVisibility;

    public int savedChatMsgVisibility;

    public int savedAdmobVisibility;

    public int savedRippleVisibility;

    /**
     * -1 means no soft input mode is saved; any other value is reapplied to the window on restore.
     */
    public int savedSoftInputMode;

    public int savedParentWidth;

    /**
     * Recomputes the four level flags from the user's rank. This happens only when chatBlockState
     * is "0". Otherwise the flags keep their old values. A rank equal to a threshold counts as
     * reaching it. The rank string must be numeric, or Integer.valueOf throws
     * NumberFormatException.
     */
    private void refreshLevelGates() {
        if (chatBlockState != null && chatBlockState.equals("0")) {
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= chatLevel) {
                hasTier1Access = true;
            } else {
                hasTier1Access = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= allChatLevel) {
                hasTier2Access = true;
            } else {
                hasTier2Access = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= clickCount) {
                isPaused2 = true;
            } else {
                isPaused2 = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= apiHost) {
                isPaused3 = true;
            } else {
                isPaused3 = false;
            }
        }
    }

    /**
     * Called off the UI thread. Parsing and handling are posted to the UI thread because
     * handleWelcome works on the activity.
     */
    private void handleLiveWelcome(JSONObject json) {
        Logger.log("Socket onLiveWelcome " + json);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ChatRcWelcome response = (ChatRcWelcome) gson.fromJson(json.toString(), ChatRcWelcome.class);
                LiveStreamPlaySlideActivity.accessHandleWelcome(LiveStreamPlaySlideActivity.this, response);

            }
        });
    }

    /** A room chat line from the live or PK socket, shown on the current page as handleLiveWelcome shows welcomes. */
    private void handleLiveMessage(JSONObject json) {
        Logger.log("Socket onLiveMessage " + json);
        runOnUiThread(() -> ((LiveContentFragment) fragments.get(currentPosition)).showChatMessage(new Gson().fromJson(json.toString(), ChatRcMessage.class)));
    }

    /**
     * Opens the game overlay. Each piece of layout state it changes is copied first (soft input
     * mode, layout params, view visibilities, parent width) so that it can be put back when the
     * overlay closes.
     */
    private void openGameFullPush(String url) {
        // frameShrunk guards against opening twice. A repeat call only loads the new URL. Running
        // the snapshot steps again would overwrite the saved values with the overlay's own state.
        if (frameShrunk) {
            // DUPLICATE call — overlay already open, just ensure page is loaded and return.
            Logger.log("openGameFullPushView SKIP re-entry \u2014 already open, just reload url");
            binding.itemLiveViewStreamWatch.webGame.loadUrl(url);
            return;
        }
        frameShrunk = true;
        // The current mode must be read before ADJUST_PAN is set, or the value restored later
        // would be ADJUST_PAN itself.
        savedSoftInputMode = getWindow().getAttributes().softInputMode;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        {
            LiveContentFragment fragment = (LiveContentFragment) fragments.get(currentPosition);
            fragment.isRewardShown = true;
        }

        aspectRatio = 0f;
        fullPushActive = true;
        binding.itemLiveViewStreamWatch.webGame.setInitialScale(0);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.itemLiveViewStreamWatch.frameGameFull.getLayoutParams();
        // This copy is taken before the height is changed, so it keeps the original size. The
        // params object that follows is edited in place.
        constraintParams = new ConstraintLayout.LayoutParams(params);
        // The game frame gets 70% of the screen height. For example, 2000 px gives 1400 px. The
        // cast truncates any fraction.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
        binding.itemLiveViewStreamWatch.frameGameFull.setLayoutParams(params);
        binding.itemLiveViewStreamWatch.layoutWebGame.requestLayout();
        gamePlaying = true;
        updateGameStatusView();
        binding.itemLiveViewStreamWatch.webGame.loadUrl(url);
        ConstraintLayout.LayoutParams frameParams = (ConstraintLayout.LayoutParams) binding.itemLiveViewStreamWatch.frameLive.getLayoutParams();
        // The live frame's params are copied before alignFrameLiveToLiMenuBottomAll runs, so they
        // still hold the pre-overlay layout.
        frameLayoutParams = new ConstraintLayout.LayoutParams(frameParams);
         this.fullScreen = false;
         this.pendingCount2 = 0;
         this.isForeground = false;
         this.layoutParams = null;
        setGameFullPushMode(true);
        {
            LiveContentFragment frag = (LiveContentFragment) fragments.get(currentPosition);
            Animation fade = AnimationUtils.loadAnimation(this, com.telteto.vgame.R.anim.slide_up_live_menu);
            ((FragmentContentBinding) frag.binding).liMenuTop.startAnimation(fade);
             ((FragmentContentBinding) frag.binding).liMenuTop.setVisibility(View.GONE);
             // Every visibility is recorded before its view is hidden. A later restore brings back
             // what was showing, rather than forcing VISIBLE.
             defaultVisibility = ((FragmentContentBinding) frag.binding).liMenuUserGift.getVisibility();
             ((FragmentContentBinding) frag.binding).liMenuUserGift.setVisibility(View.GONE);

            // Let the bottom area take the remaining height.
            LinearLayout.LayoutParams chatParams =
                    (LinearLayout.LayoutParams) ((FragmentContentBinding) frag.binding).liMenuBottomAll.getLayoutParams();
            // A copy is kept before the height and weight are changed below.
            chatLayoutParams = new LinearLayout.LayoutParams(chatParams);
            // With a height of 0 and a weight of 1, the LinearLayout gives this view whatever
            // space the siblings leave.
            chatParams.height = 0;
            chatParams.weight = 1f;
            ((FragmentContentBinding) frag.binding).liMenuBottomAll.setLayoutParams(chatParams);
             headerVisibility = ((FragmentContentBinding) frag.binding).trComment.getVisibility();
             savedMoreImageVisibility = ((FragmentContentBinding) frag.binding).moreImage.getVisibility();
             savedCallVjVisibility = ((FragmentContentBinding) frag.binding).imgCallVj.getVisibility();
             savedChatMsgVisibility = ((FragmentContentBinding) frag.binding).layoutChatMsg.getVisibility();
             savedAdmobVisibility = ((FragmentContentBinding) frag.binding).imgAdmobLive.getVisibility();
             savedRippleVisibility = ((FragmentContentBinding) frag.binding).imgRippleCall.getVisibility();
             ((FragmentContentBinding) frag.binding).trComment.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).moreImage.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).imgCallVj.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).layoutChatMsg.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).imgAdmobLive.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).imgRippleCall.setVisibility(View.GONE);

            // Shrink the gift image's parent to wrap its content, keeping the old width.
            View parentView = (View) ((FragmentContentBinding) frag.binding).imgGift.getParent();
            // The width is saved and changed only when the parent sits in a LinearLayout.
            // Otherwise savedParentWidth keeps its previous value.
            if (parentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp =
                        (LinearLayout.LayoutParams) parentView.getLayoutParams();
                 savedParentWidth = llp.width;
                llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                parentView.setLayoutParams(llp);
            }

        }
        // Align once the layout has been updated
        binding.getRoot().post(this::alignFrameLiveToLiMenuBottomAll);

    }

    /**
     * Shows an animated WebP for 5 seconds and then hides the view. Any timer passed in is
     * cancelled first, so an earlier countdown cannot hide the new image early.
     */
    private void showTimedWebpImage(ImageView imageView, int resId, CountDownTimer countdownTimer) {
        if (countdownTimer != null) countdownTimer.cancel();
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                imageView.setVisibility(View.GONE);
            }
        };
        Glide.with(mContext)
                .load(resId)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // Only animated WebP results make the view visible and start the
                        // countdown. Other drawables still load, but visibility is left unchanged.
                        if (drawable instanceof WebpDrawable) {
                            imageView.setVisibility(View.VISIBLE);
                            timer.start();
                        }
                        // Returning false lets Glide put the resource into the ImageView as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * These static accessors let other classes reach this activity's fields and handlers through
     * an explicit instance.
     */
    public static int getPendingGiftCount(LiveStreamPlaySlideActivity activity) { return activity.pendingGiftCount; }

    public static void relayLiveSeatMax(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.onLiveSeatMax(json); }

    /**
     * Wi-Fi is checked first, so it wins when both links are up. getNetworkInfo returns null on
     * devices without that radio type. The resulting exception, like any other, yields "unknown".
     */
    private String getNetworkType(){

        String NetworkType = null;

        try {
            ConnectivityManager cm =(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo_Mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean is3g = networkInfo_Mobile.isConnectedOrConnecting();
            NetworkInfo networkInfo_WIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean iswifi = networkInfo_WIFI.isConnectedOrConnecting();
            if(iswifi){
                NetworkType = "WIFI";
            }else if(is3g){
                NetworkType = "MOBILE";
            }else {
                NetworkType = "DISCONNECT";
            }
        }catch (Exception e){
            e.printStackTrace();
            NetworkType = "unknown";
        }

        return  NetworkType;
    }

    private void handleLoginResponse(JSONObject data) {
        Logger.log("Socket onLoginResponse " + data);

        String ret = data.optString("ret");
        // TextUtils.equals is null-safe, so a missing "ret" falls to the else branch.
        if (TextUtils.equals(ret, "1001")) {
            try {
                if (data.has("data")) {
                    JSONObject dataObject = (JSONObject) data.get("data");
                    dataObject.has("token_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("Socket onLoginResponse JSONException " + e.getMessage());
            }
        } else {
            String code = data.optString("code");
            // Any result other than "1001" forwards the server's "code" field, which may be an
            // empty string.
            runOnUiOnce(code);
        }
    }

    public static Handler getWorkerHandler(LiveStreamPlaySlideActivity activity) { return activity.handler; }

    public static int getFollowCount(LiveStreamPlaySlideActivity activity) { return activity.followCount; }

    public static void relayLiveSeatRoom(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.handleLiveSeatRoom(json); }

    /**
     * The player is stopped on the UI thread, because this response arrives from the socket
     * callback.
     */
    private void handlePackRemoveWarp(JSONObject data) {
        Logger.log("onPackRemoveWarp response " + data.toString());
        runOnUiThread(() -> {
            stopPlayer();
        });
    }

    public static Runnable getDelayedRunnable(LiveStreamPlaySlideActivity activity) { return activity.delayedRunnable; }

    public static CountDownTimer getGiftCountdown(LiveStreamPlaySlideActivity activity) { return activity.giftCountdown; }

    public static void setGiftBean(LiveStreamPlaySlideActivity activity, SendGiftModelBean v) { activity.pendingGift = v; }

    public static void relayLiveUnLockRoom(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.handleLiveUnLockRoom(json); }

    /**
     * setImageResource(0) clears each effect image. The views stay in place with their current
     * visibility.
     */
    private void clearEffectImages() {
        binding.itemLiveViewStreamWatch.effectImage1.setImageResource(0);
        binding.itemLiveViewStreamWatch.effectImage3.setImageResource(0);
        binding.itemLiveViewStreamWatch.effectImage5.setImageResource(0);
        binding.itemLiveViewStreamWatch.effectImage2.setImageResource(0);
        binding.itemLiveViewStreamWatch.effectImage4.setImageResource(0);
        binding.itemLiveViewStreamWatch.effectImage6.setImageResource(0);
    }

    /**
     * Live-stream player screen. The static accessors below take the activity as an argument, so
     * helpers and callbacks can read and write its fields and call its handlers.
     */

    public boolean foreground;

    public ArrayList listItems;

    public boolean autoPlayFlag;

    public String pendingGiftName = "";

    public CountDownTimer autoSendTimer;

    public String giftInput;

    public int giftTotal;

    public int targetCount2;

    public int targetCount3;

    public boolean announceShowing;

    public boolean paused;

    public String giftDescFirst;

    // Parses a send-gift response and applies the resulting gift on the UI thread.
    private void handleSendGiftResponse(JSONObject response) {
        Logger.logWithTag("handleSendGift", "onSendGift response " + response.toString());
        final JSONObject data;
        try {
            data = new JSONObject(response.getString("data"));
        } catch (JSONException e) {
            Logger.log("onSendGift parse data Exception : " + Log.getStackTraceString(e));
            return;
        }

        // The parse above runs on the calling thread. Everything after it touches views and the
        // shared gift model, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh model replaces the previous one before any field is set, so no value
                // from an earlier gift carries into this one. Every later read goes through
                // getSendGiftModel, so this line must stay first.
                setSendGiftModel(LiveStreamPlaySlideActivity.this, new SendGiftModelBean());
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_id(data.optString("gift_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_name(data.optString("gift_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_pic(data.optString("gift_icon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setLink(data.optString("link"));
                // A missing gift_number counts as 1, so the target counters below still move by at
                // least one.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_number(data.optInt("gift_number", 1));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setAction_type(data.optString("action_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setEnglishName(data.optString("englishName"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIsCartoon(data.optString("isCartoon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setDate_time(data.optString("date_time"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setQty_each(data.optInt("qty_each"));
                // A missing angpao_effect_type gives 0.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setType_animation(data.optInt("angpao_effect_type", 0));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setOrder_item_no(data.optString("order_item_no"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id(data.optString("sender_user_id"));
                // The sender id fills both user_id and other_user_id. The receiver is kept
                // separately, in user_id_receiver.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setOther_user_id(data.optString("sender_user_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name(data.optString("sender_user_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_pic(data.optString("sender_user_logo"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIs_vip(data.optString("sender_is_vip"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setVip_rank(data.optString("sender_vip_rank"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setVip_rank_image(data.optString("sender_vip_rank_image"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id_receiver(data.optString("receiver_user_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name_receiver(data.optString("receiver_user_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon(data.optString("gachapon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot(data.optString("gachapon_jackpot"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot_time(data.optString("gachapon_jackpot_time"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot_type(data.optString("gachapon_jackpot_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMdoll_receive_all(data.optString("mdoll_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMbull_receive_all(data.optString("mbull_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMtoken_receive_all(data.optString("mtoken_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setJr_receive_all(data.optString("jr_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setJr_point(data.optString("jr_point"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_effect_type(data.optString("pack_effect_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_gift_id_ref(data.optString("pack_gift_id_ref"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIs_target_gift(data.optString("is_gift_target"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setStop_send_gift(data.optString("stop_send_gift"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setAuto_send_gift_delay(data.optString("auto_send_gift_delay"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setReceive_bonus_text(data.optString("receive_bonus_text"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_icon_random(data.optString("gift_icon_random"));

                // One try covers all four nested parts. If data_rank fails to parse, score1,
                // score2 and data_bonus are skipped too. The flat fields set above stay in place
                // and handling goes on.
                try {
                    if (data.has("data_rank")) {
                        Type dataRankType = new TypeToken<List<GiftLiveBean.DataRankBean>>() {
                        }.getType();
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setData_rank((List) new Gson().fromJson(data.getJSONArray("data_rank").toString(), dataRankType));
                    }
                    if (data.has("score1")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setScore1((GiftLiveBean.ScoreBean) new Gson().fromJson(data.getJSONObject("score1").toString(), GiftLiveBean.ScoreBean.class));
                    }
                    if (data.has("score2")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setScore2((GiftLiveBean.ScoreBean) new Gson().fromJson(data.getJSONObject("score2").toString(), GiftLiveBean.ScoreBean.class));
                    }
                    if (data.has("data_bonus")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setData_bonus((GiftLiveBean.DataBonusBean) new Gson().fromJson(data.getJSONObject("data_bonus").toString(), GiftLiveBean.DataBonusBean.class));
                    }
                } catch (Exception e) {
                    Logger.log("onSendGift parse data_rank/score1/score2/data_bonus Exception : " + Log.getStackTraceString(e));
                }

                // This runs before the action_type, isCartoon and target checks, so those branches
                // see the reset state.
                resetLiveState(LiveStreamPlaySlideActivity.this);
                // The jr values are forwarded only for action type "8", only when both are
                // present, and only when the receiver is this room's other id.
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getAction_type(), "8") && getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_point() != null && getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_receive_all() != null && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOpponentId(LiveStreamPlaySlideActivity.this))) {
                    sendPageMessage(getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_point(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_receive_all());
                }
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getIsCartoon(), "3")) {
                    handleCartoonGift(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this));
                }
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getAction_type(), "7")) {
                    handleActionSevenGift(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this));
                }

                Logger.log("sendBean getGift_id = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id());
                Logger.log("sendBean targetGiftId = " + getTargetGiftId(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean targetGiftId2 = " + getTargetGiftId2(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean targetGiftId3 = " + getTargetGiftId3(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean mOtherUid = " + getOpponentId(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean mOtherID = " + getOpponentId(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean sendBean.getUser_id_receiver() = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver());
                Logger.log("sendBean sendBean.getUser_id() = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());

                // The three target checks are independent. If two target ids are equal, one gift
                // raises both counters and calls updateTargetProgress twice. A counter grows by
                // gift_number, for example 5 + 3 = 8.
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getIs_target_gift(), "1")) {
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOpponentId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount1(LiveStreamPlaySlideActivity.this, getTargetCount1(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId2(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOpponentId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount2(LiveStreamPlaySlideActivity.this, getTargetCount2(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId3(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOpponentId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount3(LiveStreamPlaySlideActivity.this, getTargetCount3(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                }

                if (getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_bonus() != null) {
                    handleBonus(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_bonus());
                }
                // Scores are dispatched only when data_rank parsed. score1 and score2 may still be
                // null here.
                if (getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_rank() != null) {
                    dispatchScore(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_rank(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getScore1(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getScore2());
                }
            }
        });
    }

    public static String getRoomId(LiveStreamPlaySlideActivity activity) {
        return activity.roomId;
    }

    public static CountDownTimer getAutoSendTimer(LiveStreamPlaySlideActivity activity) {
        return activity.autoSendTimer;
    }

    public static void setPlayUrl(LiveStreamPlaySlideActivity activity, String value) {
        activity.playUrl = value;
    }

    public static void onLiveWaterMark(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLiveWaterMark(response);
    }

    public static Context getHostContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void clearPendingGift() {
        // These are reset to empty strings, not null.
        this.pendingGiftName = "";
        this.fullUrl = "";
    }

    /**
     * Watches the default network so playback can recover after the connection drops.
     */
    private void registerNetworkCallback() {
        try {
            // Returns early if a callback is already registered, so each activity registers at
            // most one.
            if (this.networkCallback != null) return;
            android.net.ConnectivityManager cm =
                    (android.net.ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) return;
            // Android calls these methods on a ConnectivityManager thread, not the UI thread.
            this.networkCallback = new android.net.ConnectivityManager.NetworkCallback() {

                public final void notifyRecovered() {
                    handleNetworkRecovered(LiveStreamPlaySlideActivity.this, "network onAvailable");
                }

                @Override
                public void onAvailable(android.net.Network network) {
                    Logger.log(logTag + " NetworkCallback onAvailable (booNetLost=" + isNetLost(LiveStreamPlaySlideActivity.this) + ")");
                    // Android calls onAvailable right after registration whenever a default
                    // network exists. This check makes recovery run only after onLost has set the
                    // flag first.
                    if (!isNetLost(LiveStreamPlaySlideActivity.this)) return;
                    // Recovery moves to the UI thread before it touches the player or views.
                    runOnUiThread(() -> notifyRecovered());
                }

                @Override
                public void onLost(android.net.Network network) {
                    setNetLost(LiveStreamPlaySlideActivity.this, true);
                    Logger.log(logTag + " NetworkCallback onLost -> booNetLost=true");
                }
            };
            cm.registerDefaultNetworkCallback(this.networkCallback);
        } catch (Exception e) {
            Logger.log(logTag + " registerRecoverNetworkCallback Exception " + e);
            // Clearing the field lets a later call try to register again.
            this.networkCallback = null;
        }
    }

    public static boolean isAnnounceShowing(LiveStreamPlaySlideActivity activity) {
        return activity.announceShowing;
    }

    public static TouchHeartEffect getLiveChatManager(LiveStreamPlaySlideActivity activity) {
        return activity.chatHelper;
    }

    public static void setTargetCount2(LiveStreamPlaySlideActivity activity, int value) {
        activity.targetCount2 = value;
    }

    public static void onLiveWelcome(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLiveWelcome(response);
    }

    private void loadCurrentRoom() {
        // The room's live callbacks are registered against the game socket URL from UrlConfig.
        registerLiveCallbacks(UrlConfig.getGameSocketUrl());
    }

    public static boolean isForeground(LiveStreamPlaySlideActivity activity) {
        return activity.isForeground;
    }

    /** The game type that setGameType sets (a game opened in the room is "2"). */
    public static String getGameType(LiveStreamPlaySlideActivity activity) {
        return activity.gameType2;
    }

    public static void setTargetCount3(LiveStreamPlaySlideActivity activity, int value) {
        activity.targetCount3 = value;
    }

    public static void onLoginResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLoginResponse(response);
    }

    private void cancelRefreshTimer() {
        // The field is read once into a local, so the null check and the cancel act on the same
        // Timer.
        Timer t = this.refreshTimer;
        if (t != null) {
            // A cancelled java.util.Timer cannot schedule new tasks. Nulling the field means a
            // later refresh must create a new Timer, and a second cancel does nothing.
            t.cancel();
            this.refreshTimer = null;
            Logger.log("Timer cancel");
        }
    }

    /**
     * Screen for watching live rooms; fragments and the live list are indexed by currentPosition, so
     * both must hold an entry at that index whenever a page is updated.
     */

    public CountDownTimer viewerCountTimer;

    public TXLivePlayer streamPlayer;

    public Boolean statusGame;

    public Boolean heldProductOn;

    public boolean isGameFullPushOpen;

    public int fullPushOffset;

    public int liveMode;

    public String type;

    public boolean isKeyboardVisible;

    public List seatList;

    public CountDownTimer seatCountdown;

    public String pendingRoomId;

    public int pendingCode;

    public int baseViewerCount;

    public boolean isViewerCountAnimating;

    /**
     * Tick counters advanced once per second, but only by the viewer count timer, so they stand
     * still while no animation runs; stopSeconds moves only while isStopCounting is set.
     */
    public int playSeconds;

    public int messageSeconds;

    public int stopSeconds;

    public boolean isStopCounting;

    public String gameTitle;

    private void initSocketLive() {
        registerLiveCallbacks(UrlConfig.getSocketUrl());
    }

    // connect(url, true) drops the old socket, so the new one logs in with fresh auth.
    private void initNewSocket() {
        initSocketLive();
    }

    // Connects the live socket and routes every incoming event to its handler.
    private void registerLiveCallbacks(String url) {
        SocketManager manager = SocketManager.INSTANCE;
        manager.connect(url, true);
        manager.setListener(new SocketManager.SocketListener() {
            @Override public void onConnected() { Logger.log("Socket onConnected"); }
            @Override public void onWelcome(JSONObject p) { handleLiveWelcome(p); }
            @Override public void onHeart(JSONObject p) { Logger.log("Socket onHeart " + p); }
            @Override public void onGachapon(JSONObject p) { onLiveAnnounceGachapon(p); }
            @Override public void onGift(JSONObject p) { onLiveAnnounceGift(p); }
            @Override public void onAnnounceGame(JSONObject p) { onLiveAnnounceGame(p); }
            @Override public void onDisconnected() { Logger.log("Socket onDisconnected"); }
            @Override public void onError(String message) { Logger.log("Socket onError " + message); }
            @Override public void onLogin(JSONObject p) { handleLoginResponse(p); }
            @Override public void onJoin(JSONObject p) { Logger.log("Socket onJoin " + p); }
            @Override public void onHeartbeat(JSONObject p) {}
            @Override public void onLiveLeave(JSONObject p) { handleLiveExit(p); }
            @Override public void onLiveClose(JSONObject p) { onLiveEndRoom(p); }
            @Override public void onGiveResult(JSONObject p) { onLiveGiveResult(p); }
            @Override public void onAngpaoResult(JSONObject p) { Logger.log("Socket onAngpaoResult " + p); }
            @Override public void onEndRoom(JSONObject p) { onLiveEndRoom(p); }
            @Override public void onMessage(JSONObject p) { handleLiveMessage(p); }
            @Override public void onPinMessage(JSONObject p) { onLivePinMessage(p); }
            @Override public void onPinProduct(JSONObject p) { onLivePinProduct2(p); }
            @Override public void onChangeLock(JSONObject p) { onLiveChangeLock(p); }
            @Override public void onChangeUnlock(JSONObject p) { onLiveChangeUnLock(p); }
            @Override public void onPauseRoom(JSONObject p) { Logger.log("Socket onPauseRoom " + p); }
            @Override public void onLiveUnlockRoom(JSONObject p) { handleLiveUnLockRoom(p); }
            @Override public void onAnnounce230(JSONObject p) { onLiveAnnounceRoom(p); }
            @Override public void onAnnounce231(JSONObject p) { onLiveAnnounceAll(p); }
            @Override public void onAnnounce511(JSONObject p) { onLiveAnnounceWrap(p); }
            @Override public void onPm(JSONObject p) { handlePrivateMessage(p); }
            @Override public void onSeatRoom(JSONObject p) { handleLiveSeatRoom(p); }
            @Override public void onPkRoom(JSONObject p) { handleLivePkRoom(p); }
            @Override public void onGame(JSONObject p) { handleLiveGame(p); }
            @Override public void onWatermark(JSONObject p) { handleLiveWaterMark(p); }
            @Override public void onSeatMode(JSONObject p) { Logger.log("onLiveSeatMode response " + p); }
            @Override public void onSeatMax(JSONObject p) { onLiveSeatMax(p); }
            @Override public void onBgVoice(JSONObject p) { onLiveBgVoice(p); }
            @Override public void onPackRemove(JSONObject p) { handlePackRemoveWarp(p); }
            @Override public void onSendGift(JSONObject p) { handleSendGiftResponse(p); }
            @Override public void onSocketError(String message) { Logger.log("Socket onSocketError " + message); }
        });
    }

    // Measures "scrollHeight,canvasWidth,canvasHeight" of the page and hands the result on.
    private void evaluateCanvasInfo(WebView view, String url, boolean reselect) {
        LiveStreamPlaySlideActivity activity = this;
        view.evaluateJavascript("(function(){var c=document.querySelector('canvas');var cw=c?c.width:-1;var ch=c?c.height:-1;return document.body.scrollHeight+','+cw+','+ch;})();",
                result -> activity.applyCanvasMeasure(url, view, reselect, result));
    }

    /**
     * Any previous player is paused and stopped before a new one is built, so only one player ever
     * renders into playerVideoView.
     */
    private void startStreamPlayer() {
        TXLivePlayer player = this.streamPlayer;
        if (player != null) {
            player.pause();
            this.streamPlayer.stopPlay(false);
            this.streamPlayer = null;
        }
        this.streamPlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig config = new TXLivePlayConfig();
        // Reconnects up to 5 times, 3 seconds apart, before the player gives up.
        config.setConnectRetryCount(5);
        config.setConnectRetryInterval(3);
        this.streamPlayer.setConfig(config);
        this.streamPlayer.setPlayerView(binding.itemLiveViewStreamWatch.txLiteAvPk);
        this.streamPlayer.setPlayListener(new ITXLivePlayListener() {
            // Network status is ignored; only play events are passed on, as the event code.
            @Override
            public void onNetStatus(Bundle bundle) {}

            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                LiveStreamPlaySlideActivity.handlePositionChanged(LiveStreamPlaySlideActivity.this, event);
            }
        });
        this.streamPlayer.startPlay(pkRtmp, 0);
    }

    public static Boolean getAnnounceFlag(LiveStreamPlaySlideActivity activity) {
        return activity.announceFlag;
    }

    public static String getAnchorAvatar(LiveStreamPlaySlideActivity activity) {
        return activity.anchorAvatar;
    }

    public static void setPendingCode(LiveStreamPlaySlideActivity activity, int code) {
        activity.pendingCode = code;
    }


    /**
     * Also reports true when the root has no insets yet, so callers treat an unknown keyboard
     * state as open.
     */
    private boolean isImeVisible() {
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(binding.getRoot());
        return rootWindowInsets == null || rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * Undoes the game full-push layout; returns at once when it is not open, so repeated calls are
     * harmless.
     */
    private void restoreWatchFullPushView() {
        Logger.log("restoreGameFullPushViewIfNeeded(watch) called, isGameFullPushOpen=" + isGameFullPushOpen);
        if (!isGameFullPushOpen) {
            Logger.log("restoreGameFullPushViewIfNeeded(watch) SKIP \u2014 isGameFullPushOpen already false");
            return;
        }
        isGameFullPushOpen = false;
        ((LiveContentFragment) fragments.get(currentPosition)).isRewardShown = false;
        ((LiveContentFragment) fragments.get(currentPosition)).showBannerDetail(null, null);
        // Restores the soft input mode that was in place before the full-push view, then marks
        // none as saved.
        if (savedSoftInputMode != -1) {
            getWindow().setSoftInputMode(savedSoftInputMode);
            savedSoftInputMode = -1;
        }
        ConstraintLayout.LayoutParams savedGameParams = constraintParams;
        if (savedGameParams != null) {
            binding.itemLiveViewStreamWatch.frameGameFull.setLayoutParams(savedGameParams);
            constraintParams = null;
        }
        applyMenuCap(false);
        fullPushOffset = 0;
        frameShrunk = false;
        ConstraintLayout.LayoutParams savedFrameParams = frameLayoutParams;
        if (savedFrameParams != null) {
            binding.itemLiveViewStreamWatch.frameLive.setLayoutParams(savedFrameParams);
            frameLayoutParams = null;
        }
        BaseFragment fragment = (LiveContentFragment) fragments.get(currentPosition);
        // The top menu slides back in and is set visible (0); the other controls get their saved
        // visibilities back.
        Animation animation = AnimationUtils.loadAnimation(this, com.telteto.vgame.R.anim.slide_down_live_menu);
        ((FragmentContentBinding) fragment.binding).liMenuTop.startAnimation(animation);
        ((FragmentContentBinding) fragment.binding).liMenuTop.setVisibility(View.VISIBLE);
        ((FragmentContentBinding) fragment.binding).liMenuUserGift.setVisibility(defaultVisibility);
        LinearLayout.LayoutParams params = chatLayoutParams;
        if (params != null) {
            ((FragmentContentBinding) fragment.binding).liMenuBottomAll.setLayoutParams(params);
            chatLayoutParams = null;
        }
        ((FragmentContentBinding) fragment.binding).trComment.setVisibility(headerVisibility);
        ((FragmentContentBinding) fragment.binding).moreImage.setVisibility(savedMoreImageVisibility);
        ((FragmentContentBinding) fragment.binding).imgCallVj.setVisibility(savedCallVjVisibility);
        ((FragmentContentBinding) fragment.binding).layoutChatMsg.setVisibility(savedChatMsgVisibility);
        ((FragmentContentBinding) fragment.binding).imgAdmobLive.setVisibility(savedAdmobVisibility);
        ((FragmentContentBinding) fragment.binding).imgRippleCall.setVisibility(savedRippleVisibility);
        // Only a parent with LinearLayout params gets its saved width back; any other parent is
        // left as it is.
        View parent = (View) ((FragmentContentBinding) fragment.binding).imgGift.getParent();
        if (parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.width = savedParentWidth;
            parent.setLayoutParams(layoutParams);
        }
    }

    public static List getSeatList(LiveStreamPlaySlideActivity activity) {
        return activity.seatList;
    }

    public static void setGiftCountdown(LiveStreamPlaySlideActivity activity, CountDownTimer timer) {
        activity.giftCountdown = timer;
    }


    // Moves the shown viewer count step by step towards a random target around the base count.
    private void startViewerCountAnimation() {
        if (!AppPreferences.isReviewMode && !isViewerCountAnimating) {
            isViewerCountAnimating = true;
            CountDownTimer timer = viewerCountTimer;
            if (timer != null) {
                timer.cancel();
            }
            int baseCount = ccuValue;
            int spread;
            int threshold;
            // With no base count the target sits around 30 with a spread of 10; otherwise around
            // 49 times the base with a spread of 25, e.g. base 2 gives threshold 98. The product
            // is an int, so a very large base overflows it.
            if (baseCount == 0) {
                spread = 10;
                threshold = 30;
            } else {
                threshold = baseCount * 49;
                spread = 25;
            }
            Random random = new Random();
            int targetCount;
            int gap;
            boolean increasing;
            // Above the threshold the target is drawn from [threshold - spread, threshold - 1];
            // below it from [threshold, threshold + spread - 1], since spread + threshold -
            // threshold is just spread. Example: base 2, count 10 gives a target in 98..122.
            if (viewerCount >= threshold) {
                int lowerBound = threshold - spread;
                targetCount = random.nextInt(threshold - lowerBound) + lowerBound;
                // The gap is measured to the threshold, not to the drawn target, and is fixed once
                // for the whole run.
                gap = viewerCount - threshold;
                increasing = false;
            } else {
                targetCount = random.nextInt(spread + threshold - threshold) + threshold;
                gap = threshold - viewerCount;
                increasing = true;
            }
            boolean isIncreasing = increasing;
            int distance = gap;
            // Captured direction and distance do not change between ticks, so the step size chosen
            // on the first tick is kept for every tick.
            viewerCountTimer = new CountDownTimer(20000, 1000L) {
                @Override
                public void onFinish() {
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.isViewerCountAnimating = false;
                    LiveStreamPlaySlideActivity.onViewerCountAnimationFinished(activity);
                    Logger.log("numberTime : onFinish " + LiveStreamPlaySlideActivity.this.playSeconds);
                    LiveStreamPlaySlideActivity activity1 = LiveStreamPlaySlideActivity.this;
                    // After 1800 counted seconds the recorded stream is rewound to the start and
                    // the counter restarts.
                    if (activity1.playSeconds >= 1800) {
                        activity1.playSeconds = 0;
                        TXLivePlayer player = activity1.livePlayer;
                        if (player != null) {
                            player.seek(0);
                        }
                    }
                    LiveStreamPlaySlideActivity activity2 = LiveStreamPlaySlideActivity.this;
                    // Every 60 counted seconds a notice banner is shown, but only to a logged-in
                    // user and only if it is not already showing; the banner is created lazily on
                    // the current page's popup anchor.
                    if (activity2.messageSeconds >= 60) {
                        activity2.messageSeconds = 0;
                        if (LiveStreamPlaySlideActivity.getNoticeBanner(activity2) == null) {
                            LiveStreamPlaySlideActivity activity3 = LiveStreamPlaySlideActivity.this;
                            LiveStreamPlaySlideActivity.setNoticeBanner(activity3,
                                    new NoticeBanner(activity3,
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(activity3)
                                    .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding.popupAnchor));
                        }
                        if (!LiveStreamPlaySlideActivity.getNoticeBanner(LiveStreamPlaySlideActivity.this).isShowing()
                                && !UserPreferences.getToken().equals("")) {
                            Logger.log("TEST MESSAGE 2");
                            LiveStreamPlaySlideActivity.getNoticeBanner(LiveStreamPlaySlideActivity.this).loadAnnouncements(2);
                        }
                    }
                    // After 300 idle seconds the live is stopped and, 2 seconds later, all
                    // activities are closed.
                    if (LiveStreamPlaySlideActivity.this.stopSeconds >= 300) {
                        Logger.log("numberTime : numberStopClass > 300 ");
                        LiveStreamPlaySlideActivity.stopIdleLive(LiveStreamPlaySlideActivity.this);
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> App.getInstance().finishActivities(), 2000L);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (isIncreasing) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        int current = activity.viewerCount;
                        if (current > targetCount) {
                            activity.viewerCountTimer.onFinish();
                        } else {
                            int remaining = distance;
                            // Step per tick by distance: over 1000 moves 100, under 100 moves 1,
                            // under 300 moves 4, under 500 moves 15, under 1000 moves 50. A
                            // distance of exactly 1000 falls to the last branch and moves 1.
                            if (remaining > 1000) {
                                activity.viewerCount = current + 100;
                            } else if (remaining < 100) {
                                current++;
                                activity.viewerCount = current;
                            } else if (remaining < 300) {
                                current += 4;
                                activity.viewerCount = current;
                            } else if (remaining < 500) {
                                current += 15;
                                activity.viewerCount = current;
                            } else if (remaining < 1000) {
                                current += 50;
                                activity.viewerCount = current;
                            } else {
                                current++;
                                activity.viewerCount = current;
                            }
                        }
                    } else {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        int current = activity.viewerCount;
                        if (current < targetCount) {
                            activity.viewerCountTimer.onFinish();
                        } else {
                            int remaining = distance;
                            // Mirror of the increasing steps, subtracting the same amounts.
                            if (remaining > 1000) {
                                activity.viewerCount = current - 100;
                            } else if (remaining < 100) {
                                current--;
                                activity.viewerCount = current;
                            } else if (remaining < 300) {
                                current -= 4;
                                activity.viewerCount = current;
                            } else if (remaining < 500) {
                                current -= 15;
                                activity.viewerCount = current;
                            } else if (remaining < 1000) {
                                current -= 50;
                                activity.viewerCount = current;
                            } else {
                                current--;
                                activity.viewerCount = current;
                            }
                        }
                    }
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).updateViewerCount(LiveStreamPlaySlideActivity.this.viewerCount);
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getDataModels(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setCcuid_now(String.valueOf(LiveStreamPlaySlideActivity.this.viewerCount));
                    // The timer also paces the play, message and idle counters, one per tick.
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.playSeconds++;
                    activity.messageSeconds++;
                    if (activity.isStopCounting) {
                        activity.stopSeconds++;
                    }
                }
            }.start();
        }
    }

    /**
     * statusGame is unboxed here, so it must be set before this runs.
     */
    private void setViewGameStatus() {
        // Game on: paging is locked and the game container shown; the game button is hidden only
        // when a game name is already on screen.
        if (statusGame) {
            Logger.log("setViewGameStatus : status_game " + statusGame);
            binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(false);
            binding.itemLiveViewStreamWatch.layoutWebGame.setVisibility(View.VISIBLE);
            if (fragments.get(currentPosition) != null
                    && ((LiveContentFragment) fragments.get(currentPosition)).binding.menuButton != null) {
                ((LiveContentFragment) fragments.get(currentPosition)).binding.menuButton
                        .setBackgroundResource(com.telteto.vgame.R.drawable.bg_cicle_menu_blue);
                ((LiveContentFragment) fragments.get(currentPosition)).binding.mSwipeRevealLayout.setSwipeEnabled(false);
            }
            if (((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !((LiveContentFragment) fragments.get(currentPosition)).binding.gameNameText.getText().equals("")) {
                ((LiveContentFragment) fragments.get(currentPosition)).setGameButtonVisible(false);
                ((LiveContentFragment) fragments.get(currentPosition)).binding.imgGame1.setVisibility(View.GONE);
                return;
            }
        } else {
            // Game off: the game button comes back only for live mode 1 outside review mode, with
            // a game url and no pinned text.
            statusGame = Boolean.FALSE;
            Logger.log("setViewGameStatus : status_game " + statusGame);
            if (((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !((LiveContentFragment) fragments.get(currentPosition)).gameUrl.equals("") && liveMode == 1
                    && !AppPreferences.isReviewMode && ((LiveContentFragment) fragments.get(currentPosition)).pinnedText.equals("")) {
                ((LiveContentFragment) fragments.get(currentPosition)).setGameButtonVisible(true);
                ((LiveContentFragment) fragments.get(currentPosition)).binding.imgGame1.setVisibility(View.VISIBLE);
            }
            // Only logs; the page is cleared and the container hidden whatever its visibility was.
            if (binding.itemLiveViewStreamWatch.layoutWebGame.getVisibility() == View.VISIBLE) {
                Logger.log("setViewGameStatus : webGame destroy");
            }
            binding.itemLiveViewStreamWatch.webGame.loadUrl("about:blank");
            binding.itemLiveViewStreamWatch.layoutWebGame.setVisibility(View.GONE);
            // Type "3" keeps paging locked even with no game running.
            if (!type.equals("3")) {
                binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(true);
            }
            // Types "2" and "3" keep the menu style and swipe state they already have.
            if (fragments.get(currentPosition) != null && ((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !type.equals("2") && !type.equals("3")) {
                ((LiveContentFragment) fragments.get(currentPosition)).binding.menuButton
                        .setBackgroundResource(com.telteto.vgame.R.drawable.bg_cicle_menu_right);
                ((LiveContentFragment) fragments.get(currentPosition)).binding.mSwipeRevealLayout.setSwipeEnabled(true);
            }
        }
    }

    /** Ends the game shown over the room (a warp leaves this room). */
    public void hideGame() {
        statusGame = Boolean.FALSE;
        setViewGameStatus();
    }

    public static boolean getPausedState(LiveStreamPlaySlideActivity activity) {
        return activity.isPaused;
    }

    public static void setPendingRoomId(LiveStreamPlaySlideActivity activity, String roomId) {
        activity.pendingRoomId = roomId;
    }

    public static void setSeatCountdown(LiveStreamPlaySlideActivity activity, CountDownTimer timer) {
        activity.seatCountdown = timer;
    }

    /**
     * Reloads the current room rather than clearing any fields itself.
     */
    public static void resetAudienceState(LiveStreamPlaySlideActivity activity) {
        activity.loadCurrentRoom();
    }

    public boolean roomConnected;

    public boolean booEditOpen;

    public String agoraRoomId;

    public int wrapChatLevel;

    public boolean isGameOpened;

    /**
     * Builds the gift payload as a map, serialises it to JSON for the chat message, then reads the
     * same JSON back into a SendGiftModelBean for the local animation. Both therefore carry the
     * same field set.
     */
    private void sendGiftToChat(GiftLiveBean.MoreGiftBean bean) {
        ChatRcGift chatRcGift = new ChatRcGift();
        chatRcGift.setUser_id(UserPreferences.getUserId());
        chatRcGift.setUser_name(UserPreferences.getNickname());
        chatRcGift.setUser_logo(UserPreferences.getIcon());
        chatRcGift.setIs_vip(UserPreferences.getUserIsVip());
        chatRcGift.setReceive_bonus_text(bean.getReceive_bonus_text());
        Logger.log("livesteamplaysilde sendGiftApi : receive_bonus_text " + bean.getReceive_bonus_text());
        HashMap<String, Object> map = new HashMap<>();
        map.put("other_user_id", UserPreferences.getUserId());

        map.put("user_name", UserPreferences.getNickname());
        map.put("user_pic", UserPreferences.getIcon());
        // Action type "6" sends the random gift's id and picture in place of the gift's own. A
        // null action type throws here.
        if (bean.getAction_type().equals("6")) {
            Logger.log("sendGiftApi : Action_type 6 " + bean.getGift_random_id());
            map.put("gift_id", bean.getGift_random_id());
            map.put("gift_pic", bean.getGift_random_pic());
        } else {
            Logger.log("sendGiftApi : Action_type else " + bean.getGift_id());
            map.put("gift_id", bean.getGift_id());
            map.put("gift_pic", bean.getIcon());
        }
        map.put("gift_name", bean.getName());
        map.put("gift_number", bean.getNumber() + "");
        map.put("isCartoon", bean.getIsCartoon());
        map.put("englishName", bean.getEnglishName());
        map.put("time_press", bean.getTime_press());

        map.put("link", bean.getLink());
        map.put("gachapon", bean.getGachapon());
        map.put("action_type", bean.getAction_type());
        map.put("order_item_no", bean.getOrder_item_no());
        map.put("gachapon_jackpot", bean.getGachapon_jackpot());
        map.put("gachapon_jackpot_time", bean.getGachapon_jackpot_time());
        map.put("gachapon_jackpot_type", bean.getGachapon_jackpot_type());

        map.put("date_time", bean.getDate_time());
        map.put("mdoll_receive_all", bean.getMdoll_receive_all());
        map.put("mbull_receive_all", bean.getMbull_receive_all());
        map.put("pack_effect_type", bean.getPack_effect_type());
        map.put("pack_gift_id_ref", bean.getPack_gift_id_ref());
        map.put("gift_icon_random", bean.getGift_icon_random());
        map.put("receive_bonus_text", bean.getReceive_bonus_text());
        map.put("mtoken_receive_all", bean.getMtoken_receive_all());

        map.put("jr_receive_all", bean.getJr_receive_all());
        map.put("jr_point", bean.getJr_point());
        map.put("auto_send_gift_delay", bean.getAuto_send_gift_delay());
        map.put("is_vip", UserPreferences.getUserIsVip());
        map.put("vip_rank", UserPreferences.getVipRank());
        map.put("vip_rank_image", AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));

        if (bean.getData_bonus() != null) {
            map.put("data_bonus", bean.getData_bonus());
        }
        if (bean.getData_rank() != null) {
            map.put("data_rank", bean.getData_rank());
        }

        if (bean.getScore1() != null) {
            map.put("score1", bean.getScore1());
        }
        if (bean.getScore2() != null) {
            map.put("score2", bean.getScore2());
        }
        // The receiver fields are added whenever liveUserId is not exactly "". TextUtils.equals
        // treats null as different from "", so a null id also adds them.
        if (!TextUtils.equals(liveUserId, "")) {
            map.put("user_id_receiver", bean.getUser_id());
        }
        if (!TextUtils.equals(liveUserName, "")) {
            map.put("user_name_receiver", bean.getUser_name());
        }
        map.put("is_gift_target", bean.getIs_target_gift());
        if (!TextUtils.equals(bean.getStop_send_gift(), "")) {
            map.put("stop_send_gift", bean.getIs_target_gift());
        }

        Gson gson = new Gson();

        String jsonGift = gson.toJson(map);
        Logger.log("jsonGift : " + jsonGift);

        chatRcGift.setGift(jsonGift);

        // A hidden user in a room whose current fragment has an empty liveTag gets no local
        // animation. The method returns after the payload is built.
        if (UserPreferences.getStatusUserTypeIsHide().equals("1") &&
                ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            return;
        }

        TextUtils.equals("0", UserPreferences.getUseRcOrSocket());
        Logger.log("jsonGift : chatRcGift " + chatRcGift.getGift());
        pendingGift = gson.fromJson(chatRcGift.getGift(), SendGiftModelBean.class);
        Logger.log("jsonGift : sendBean " + pendingGift.getUser_name());
        Logger.log("show gift = mBean gson");

        // The gift animation is shown only while isPaused is true.
        if ((TextUtils.equals(pendingGift.getOrder_item_no(), "") || !TextUtils.equals(pendingGift.getAction_type(), "1") || !TextUtils.equals(pendingGift.getAction_type(), "4") || !hasJoined) && isPaused) {
            Logger.log("show gift = onSuccess");
            Logger.log("show gift number = " + pendingGift.getGift_number());
            Logger.log("show gift = current = " + currentPosition);
            // The round-tripped bean has no user_id, because the map sends the id as
            // other_user_id, so it is set here before display.
            pendingGift.setUser_id(UserPreferences.getUserId());
            ((LiveContentFragment) fragments.get(currentPosition)).binding.llgiftcontent.showGift(pendingGift);
        }
    }

    /**
     * Chat is open only when chatBlockState is exactly "0". A null or any other value shows the
     * block hint and disables the whole chat layout.
     */
    private void updateChatInputState() {
        if (chatBlockState != null && chatBlockState.equals("0")) {
            binding.itemLiveViewStreamWatch.layoutChat.setEnabled(true);
            // Unknown keys leave the input as it was, apart from the enabled layout.
            switch (chatTypeKey) {
                default:
                    break;
                // Each key pairs an access flag with the level shown in the hint: "" uses
                // hasTier1Access with chatLevel, "230" uses isPaused2 with clickCount, "231" uses
                // hasTier2Access with allChatLevel, and "511" uses isPaused3 with apiHost.
                case "":
                    if (hasTier1Access) {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(1);
                        // The send button is enabled only if text is already typed. An empty field
                        // leaves the button in whatever state it had.
                        if (binding.itemLiveViewStreamWatch.editTextMsg.length() > 0) {
                            binding.itemLiveViewStreamWatch.sendMsg.setEnabled(true);
                        }
                    } else {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(chatLevel)));
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(0);
                        binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booChat " + hasTier1Access);
                    break;

                case "230":
                    if (isPaused2) {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(1);
                        if (binding.itemLiveViewStreamWatch.editTextMsg.length() > 0) {
                            binding.itemLiveViewStreamWatch.sendMsg.setEnabled(true);
                        }
                    } else {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(clickCount)));
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(0);
                        binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booRoom " + isPaused2);
                    break;

                case "231":
                    if (hasTier2Access) {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(1);
                        if (binding.itemLiveViewStreamWatch.editTextMsg.length() > 0) {
                            binding.itemLiveViewStreamWatch.sendMsg.setEnabled(true);
                        }
                    } else {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(allChatLevel)));
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(0);
                        binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booAll " + hasTier2Access);
                    break;

                case "511":
                    if (isPaused3) {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(1);
                        if (binding.itemLiveViewStreamWatch.editTextMsg.length() > 0) {
                            binding.itemLiveViewStreamWatch.sendMsg.setEnabled(true);
                        }
                    } else {
                        binding.itemLiveViewStreamWatch.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(apiHost)));
                        binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(0);
                        binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booWrap " + isPaused3);
                    break;
            }
        } else {
            binding.itemLiveViewStreamWatch.tvChatLevelHint.setHint(getString(R.string.text_live_chat_block));
            binding.itemLiveViewStreamWatch.tvChatLevelHint.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.editTextMsg.setMaxLines(0);
            binding.itemLiveViewStreamWatch.sendMsg.setEnabled(false);
            binding.itemLiveViewStreamWatch.layoutChat.setEnabled(false);
        }
    }

    /**
     * Entries map one to one and in order. Every element must be a PmPopUpBean.SpinData, or the
     * cast throws.
     */
    public List<BannerBean.DataBean> convertSpinData(ArrayList arrayList){
        Logger.log("getDataSpin " + arrayList.toString());
        List<BannerBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            PmPopUpBean.SpinData spinData = (PmPopUpBean.SpinData) arrayList.get(i);
            BannerBean.DataBean data = new BannerBean.DataBean(
                    spinData.getImg(),
                    spinData.getTitle(),
                    "",
                    spinData.getUi_type(),
                    spinData.getSpin_id(),
                    "4"
            );
            list.add(data);
        }
        return list;
    }

    /**
     * Only type "3" rooms with loaded pages react. The "data" field is a JSON string that is
     * parsed a second time.
     */
    public final void onLiveGame(org.json.JSONObject jsonObject) {
        if (liveType.equals("3") && !fragments.isEmpty()) {
            org.json.JSONObject data;
            try {
                data = new org.json.JSONObject(jsonObject.getString("data"));
            } catch (Exception e) {
                Logger.log("onLiveGame parse data Exception : " + Log.getStackTraceString(e));
                return;
            }

            String status = data.optString("type_action");
            String gameId = data.optString("game_id");

            LiveContentFragment currentFragment = (LiveContentFragment) fragments.get(currentPosition);
            // type_action "1" shows the game layout and "2" shows the cover. Other values are
            // ignored.
            if (status.equals("1")) {
                currentFragment.showGameLayout(gameRoomId, gameId, roomId, lastProfile, liveUserId);
            } else if (status.equals("2")) {
                currentFragment.showGameCover(gameRoomId);
            }
        }
    }

    /**
     * Checks the balance first. If the balance is too low, the banner is hidden, a toast is shown,
     * and no request is made.
     */
    public void sendGift(GiftLiveBean.MoreGiftBean bean) {
        Logger.log("send Gift Main getGold " + bean.getGold());
        Logger.log("send Gift Main checkMoney " + balance);
        // Both values are parsed as doubles, so a null or non-numeric gold or balance throws here.
        // An equal amount is allowed.
        if (Double.parseDouble(bean.getGold()) > Double.parseDouble(balance)) {
            hideBanner();
            Toast.makeText(mContext, getString(R.string.text_no_coupon), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = ParamsBuilder.getUserParams(liveUserId);

        params.put("gift_id", bean.getGift_id());
        params.put("gift_number", String.valueOf(bean.getNumber()));
        params.put("room_id", roomId);
        params.put("type", "live");

        // A gift id that matches any of these three fields is flagged as a target gift. anchorName
        // is set to the same "1"/"0" flag.
        if (targetGiftId.equals(bean.getGift_id()) || targetGiftId2.equals(bean.getGift_id())
                || targetGiftId3.equals(bean.getGift_id())) {
            params.put("is_gift_target", "1");
            anchorName = "1";
        } else {
            params.put("is_gift_target", "0");
            anchorName = "0";
        }

        // The PK fields are sent only when pkId is not exactly "". match_id is added only when it
        // is also non-empty.
        if (!TextUtils.equals("", pkId)) {
            params.put("pk_id", pkId);
            params.put("round_id", pkRoundId);
            if (!matchId.equals("")) {
                params.put("match_id", matchId);
            }
        }

        Logger.log(logTag + "gift_send_gift = " + liveUserId);
        // Records which room this request was made for, since roomId can change before the
        // response arrives.
        lastGiftRoomId = roomId;
        mPresenter.loadNetData(UrlConfig.getMainUrl() + "/Gift/giveGift", params,
                SendGiftBean.class, false);

        // Log-file errors are caught so they cannot affect a request that has already been sent.
        try {
            LogFiles.writeLog(" Send Gift : " + bean.getName() + " x" + bean.getNumber());
        } catch (Exception e) {
            Logger.log(logTag + "SendGiftMain catch saveToFile = " + e.getMessage());
        }
    }

    /**
     * Treats the pager as a loop with a copy page at each end. Example: with 5 data models
     * (indices 0..4), pos 0 jumps to 3, pos 4 jumps to 1, and 1..3 stay put. currentPosition keeps
     * the requested pos, not the index it jumps to.
     */
    public void scrollToPage(int pos) {
        currentPosition = pos;
        // With zero or one data model the pager is not moved, but currentPosition is still
        // updated.
        if (dataModels.size() > 1) {
            if (pos == 0) {
                // Passing false jumps straight to the page without an animated scroll.
                binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(dataModels.size() - 2, false);
            } else if (pos == dataModels.size() - 1) {
                binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(1, false);
            } else {
                binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(pos, false);
            }
        }
    }

    /**
     * Pin pushes for any room other than roomId are dropped. Parse errors are logged and ignored.
     */
    public final void onLivePinProduct(org.json.JSONObject jsonObject) {
        try {
            org.json.JSONObject data = new org.json.JSONObject(jsonObject.getString("data"));
            String roomIdPush = data.optString("room_id");
            Logger.log("onLivePinProduct room=" + roomIdPush + " room_id=" + roomId);
            if (!roomIdPush.equals(roomId))
                return;
            applyPinProduct(data.opt("data_pin_product"));
        } catch (Exception e) {
            Logger.log("onLivePinProduct parse Exception : " + e);
        }
    }

    @Override
    public LiveStreamPlayBinding getViewBinding() {
        return LiveStreamPlayBinding.inflate(getLayoutInflater());
    }

    /**
     * Handles only type "3" rooms that have at least one page loaded.
     */
    public final void applySeatMax(org.json.JSONObject jsonObject) {
        if (!liveType.equals("3") || fragments.isEmpty())
            return;

        int voiceSeatMax;
        try {
            // Accepts the payload with or without a "data" wrapper. A wrapped "data" value must
            // itself be a JSON string.
            org.json.JSONObject data = jsonObject.has("data") ? new org.json.JSONObject(jsonObject.getString("data")) : jsonObject;
            // trim allows surrounding whitespace. An empty or non-numeric value aborts without
            // changing the seat count.
            voiceSeatMax = Integer.parseInt(data.optString("voice_seat_max").trim());
        } catch (Exception e) {
            Logger.log("onLiveSeatMax parse Exception : " + Log.getStackTraceString(e));
            return;
        }

        ((LiveContentFragment) fragments.get(currentPosition)).updateSeatCount(voiceSeatMax);
    }

    public void sendPageMessage(String msg1, String msg2) {
        ((LiveContentFragment) fragments.get(currentPosition)).animateGiftCount(msg1, msg2);
    }

    /**
     * Welcome messages with in_room "0" are ignored completely, including the guardian welcome.
     */
    public final void onRcWelcome(ChatRcWelcome mBean) {
        Logger.log("RcWelcome In_room : " + mBean.getIn_room());
        Logger.log("RcWelcome getRank_guardian : " + mBean.getRank_guardian());
        if (TextUtils.equals("0", mBean.getIn_room())) {
            return;
        }
        setLiveUsers(mBean);
        // Only guardian ranks "1", "2" and "3" get the special welcome.
        if (TextUtils.equals("1", mBean.getRank_guardian()) ||
                TextUtils.equals("2", mBean.getRank_guardian()) ||
                TextUtils.equals("3", mBean.getRank_guardian())) {
            showGuardian(mBean);
        }
        // A user already in pendingItems only triggers a list refresh. No duplicate entry is added
        // and pendingCount does not grow.
        if (pendingItems.size() > 0) {
            for (int i = 0; i < pendingItems.size(); i++) {
                String userId = ((LiveUserViewBean.DataBean) pendingItems.get(i)).getUser_id();
                if (userId.equals(mBean.getUser_id())) {
                    ((LiveContentFragment) fragments.get(currentPosition)).refreshUserList(pendingItems);
                    return;
                }
            }
        }
        // New users are appended, counted in pendingCount, and the current page's list is
        // refreshed.
        LiveUserViewBean.DataBean obj = new LiveUserViewBean.DataBean();
        obj.setUser_id(mBean.getUser_id());
        obj.setUser_name(mBean.getUser_name());
        obj.setUser_logo(mBean.getUser_logo());
        obj.setIs_vip(mBean.getIs_vip());
        obj.setRank_guardian(mBean.getRank_guardian());
        obj.setVip_rank(mBean.getVip_rank());
        obj.setVip_rank_image(AppPreferences.getRankFilePath(mBean.getVip_rank(), "img"));
        pendingItems.add(obj);
        pendingCount++;
        ((LiveContentFragment) fragments.get(currentPosition)).refreshUserList(pendingItems);
    }

    public final void stopPlayer() {
        if (giftAnimationView != null) {
            giftAnimationView.removeWarpView();
        }
    }


    public final void hideBanner() {
        binding.itemLiveViewStreamWatch.layoutBanner.setVisibility(View.GONE);
    }

    /** The game layer shows only while a game is playing. */
    private void updateGameStatusView() {
        binding.itemLiveViewStreamWatch.layoutWebGame.setVisibility(Boolean.TRUE.equals(gamePlaying) ? View.VISIBLE : View.GONE);
    }

    private void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.itemLiveViewStreamWatch.imgClose.setVisibility(visibility);
        binding.itemLiveViewStreamWatch.layoutChat.setVisibility(visibility);
    }

    private void setGameFullPushMode(boolean on) {
        isGameFullPushOpen = on;
        binding.itemLiveViewStreamWatch.gameFullPushFrame.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /** Shows a socket login failure once; its OK closes the room. */
    private void runOnUiOnce(String code) {
        if (isNoticeShown) return;
        isNoticeShown = true;
        runOnUiThread(() -> showErrorDialog(code));
    }

    private void setGiftShowAnimation() {
        giftShowEnabled = true;
        GiftAnimPlayer.getInstance().register();
    }

    private void bindInputViews() {
        initChatInput();
    }

    private void registerSeatCallback() {
        ((LiveContentFragment) fragments.get(currentPosition)).setEmptyItemListener(new EmptyItemListener(this));
    }

    public Boolean isVoiceDataEmpty(UserJoinRoomBean.DataBean body) {
        Object voiceData = body.getVoice_data();
        return voiceData == null || (voiceData instanceof List && ((List) voiceData).isEmpty());
    }

    /** Pinned games come as a JSON array; blank or malformed text gives no games. */
    private List<?> parsePinGameData(String json) {
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            List<?> games = new Gson().fromJson(json, List.class);
            return games == null ? new ArrayList<>() : games;
        } catch (com.google.gson.JsonSyntaxException e) {
            Logger.log("parsePinGameData " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** Restarts the live player on the room's public stream. */
    private void playStream() {
        playUrl = publicRtmp;
        setUpTxPlayer();
    }

    /** Sends a paid chat line (room, all or warp horn, by chatTypeKey) as a gift message. */
    private void sendGiftMessage(String message) {
        HashMap<String, String> params = ParamsBuilder.getUserParams(UserPreferences.getUserId());
        params.put("room_id", roomId);
        params.put("type", "live");
        params.put("gift_id", chatTypeKey);
        params.put("message", message);
        String pagePkId = ((LiveContentFragment) fragments.get(currentPosition)).pkId;
        if (!pagePkId.equals("")) params.put("pk_id", pagePkId);
        mPresenter.loadNetData(UrlConfig.getMainUrl() + "/Gift/give_message", params, com.telteto.vgame.bean.GiveMessageBean.class, false);
    }

    private void resetGameView() {
        gamePlaying = false;
        updateGameStatusView();
        binding.itemLiveViewStreamWatch.webGame.loadUrl("about:blank");
    }

    private void releaseGameResources() {
        binding.itemLiveViewStreamWatch.webGame.stopLoading();
        binding.itemLiveViewStreamWatch.webGame.destroy();
    }

    private void retryGiftSend(GiftLiveBean.MoreGiftBean bean, String money) {
        Logger.log("retryGiftSend " + bean.getGift_id() + " money " + money);
        sendGift(bean);
    }

    public void updateLayoutState() {
        binding.getRoot().post(this::alignFrameLiveToLiMenuBottomAll);
    }
    public void setupBanner(List<BannerBean.DataBean> banners){
        binding.itemLiveViewStreamWatch.layoutBanner.setVisibility(View.VISIBLE);
        ArrayList area = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            area.add(banners.get(i).getImg());
        }

        // The indicator is shown only when there is more than one banner to page through.
        if (banners.size() > 1) {
            binding.itemLiveViewStreamWatch.indicator.setVisibility(View.VISIBLE);
        }
        binding.itemLiveViewStreamWatch.bannerLive.setIndicator(binding.itemLiveViewStreamWatch.indicator, false);
        // Each banner page shows for 5000 ms (5 s) before advancing.
        binding.itemLiveViewStreamWatch.bannerLive.setLoopTime(5000L);
        binding.itemLiveViewStreamWatch.bannerLive.setAdapter(new HomeBannerAdapter(banners));
        binding.itemLiveViewStreamWatch.bannerLive.setOnBannerListener((data, position) -> openGameDialog(banners, data, position));
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This app needs you to allow this permission in order to function.Will you allow it");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Choosing "Yes" requests the audio permission and records it in the
                // limit-permission preference. "No" just closes the dialog.
                requestRecordAudioPermission();
                getAppPrefs(LiveStreamPlaySlideActivity.this).setLimitPermission(true);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public final void checkPermissionRequest(Boolean isGranted) {
        Logger.log("checkPermissionRequest else requestPermissionLauncher " + isGranted);
        // When granted, type "2" rooms open the seat input dialog and all other types open the
        // voice seat request dialog.
        if (isGranted) {
            if (liveType.equals("2")) {
                SeatInputDialog inputDialog = SeatInputDialog.newInstance(seatNo, false);
                inputDialog.show(getSupportFragmentManager(), "");
                inputDialog.setOnValuePairListener(new CouponSeatListener(this));
            } else {
                BannerDialog gameDialogFragment = BannerDialog.create(this);
                gameDialogFragment.setDismissListener(new VoiceSeatRequestListener(this));
                gameDialogFragment.show(getSupportFragmentManager(), "RequestSeatVoiceDialog");
            }
        } else if (appPrefs.isLimitPermission()) {
            // When denied, the prompt is repeated only if the limit-permission preference is set.
            // Otherwise nothing is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This app needs you to allow this permission in order to function.Will you allow it");
            builder.setPositiveButton("Yes", new PermissionRetryListener(this));
            builder.setNegativeButton("No", new PermissionDeclineListener(this));
            builder.create().show();
        }
    }

    public final void requestAppReview(ReviewManager manager, Task task) {
        Logger.log("App isReviewApp addOnCompleteListener : isSuccessful " + task.isSuccessful());
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            if (reviewInfo != null) {
                manager.launchReviewFlow(LiveStreamPlaySlideActivity.this, reviewInfo).addOnCompleteListener(reviewTask -> {
                    // review_app is cleared only after a ReviewInfo was obtained and the review
                    // flow completed, so a failed request leaves the flag as it was.
                    Prefs.put("review_app", false);
                    Logger.log("App isReviewApp review_app : " + Prefs.get("review_app", true));
                });
            }
        }
    }

    /**
     * Users with the KYC chat flag "1" get the verify dialog in place of the private chat.
     */
    public void openPrivateChat() {
        if(UserPreferences.getKycChat().equals("1")){
            AppUtils.showVerifyDialog(mContext);
        }else{
            RongIMUtils.startPrivateChat(
                    LiveStreamPlaySlideActivity.this,
                    liveUserId,
                    getString(R.string.text_private_chat));
        }
    }


    public final void onUserWaitRoom(UserWaitRoomBean bean){
        // A null data object counts as not type "3", so swiping is enabled. This method only ever
        // enables swiping and never disables it.
        if(!TextUtils.equals(bean.getData()==null ? null : bean.getData().getLive_type(), "3")) {
            binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(true);
        }
    }

    public void logWatchLiveCall() {
        AppUtils.trackPageEvent("WatchLive", "Call");
    }

    /**
     * gameType2 "2" opens the game inside the live room. Any other value starts OpenGameActivity
     * with the game link and screen orientation.
     */
    public final void onGameOpened(GameCenterBean.DataGameBean mBean) {
        String mBeanAutoGames;
        int levelRequirement = 70;
        if (gameType2.equals("2")) {
            if (liveDialog != null && liveDialog.isVisible()) {
                liveDialog.dismiss();
            }

            fullPushActive = true;
            mBeanAutoGames = mBean.getData().getUrl_game();
            // wasOpen captures the flag before it is cleared. The branches below depend on the
            // value from before this call.
            boolean wasOpen = isGameOpened;

            isGameOpened = false;

            // The game icon turns active for a type "3" room, a game that was already open, or a
            // fragment with a non-empty liveTag.
            if (liveType.equals("3")
                    || wasOpen || !((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                setGameIconActive(true);
            }

            // Type "3" rooms always get the dashboard dialog plus the game cover on the current
            // page.
            if (liveType.equals("3")) {
                DashBoardLiveDialogFragment gameDialogFragment = DashBoardLiveDialogFragment.newInstance(this, levelRequirement);
                gameDialogFragment.setUrl(mBeanAutoGames);
                gameDialogFragment.setRunDelayedChecks(true);
                gameDialogFragment.setOnDismissCallback(() -> onGameDialogClosed());
                gameDialogFragment.show(getSupportFragmentManager(), "");
                ((LiveContentFragment) fragments.get(currentPosition)).showGameCoverIfReady();
            } else if (!wasOpen && ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                // The full-push game is used only on a first open in a fragment with an empty
                // liveTag. Later opens fall through to the dashboard dialog.
                openGameFullPush(mBeanAutoGames);
                ((LiveContentFragment) fragments.get(currentPosition)).showBannerDetail(mBean.getData().inner(), binding.itemLiveViewStreamWatch.layoutBannerDetail);
            } else {
                DashBoardLiveDialogFragment gameDialogFragment = DashBoardLiveDialogFragment.newInstance(this, levelRequirement);
                gameDialogFragment.setUrl(mBeanAutoGames);
                gameDialogFragment.setRunDelayedChecks(true);
                gameDialogFragment.setOnDismissCallback(() -> onGameDialogClosed());
                gameDialogFragment.show(getSupportFragmentManager(), "");
            }
        } else {
            Logger.log("Url.game_play + /Game/play_game");
            String urlGame = mBean.getData().getUrl_game();
            String orientGame = mBean.getData().getOpen_screen();
            Intent intent = new Intent(this, OpenGameActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an OpenGameActivity already in the task and drops the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("link", urlGame);
            intent.putExtra("open_screen", orientGame);
            startActivity(intent);
        }
    }

    /**
     * LIVE WATCH SCREEN
     */

    public RechargeDialog liveDialog2;

    public Boolean liveFlag;

    public int savedUVisibility;

    public Handler mainHandler2;

    public ArrayList fullGiftList;

    public final void openGameDialog(List dataBeans, Object extension, int position) {
        if (TextUtils.equals("4", ((BannerBean.DataBean) dataBeans.get(position)).getWeb_open_type())) {
            SpinLuckyDialog dialog = SpinLuckyDialog.Companion.newInstance(((BannerBean.DataBean) dataBeans.get(position)).getGame_id());
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void exitSeat() {
        ((LiveContentFragment) fragments.get(currentPosition)).setTripleListener(new LiveContentFragment.MicController() {
            @Override
            public void onSubmit(String seatNo, String orderNo, String groupId) {
                UserPreferences.setGameLiveStream("");
                HashMap<String, String> params = ParamsBuilder.getBaseParams();
                params.put("seat_no", seatNo);
                params.put("order_no", orderNo);
                params.put("group_id", groupId);
                params.put("type_exit", "0");
                getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_exit", params, BaseBean.class, false);
            }
        });
    }

    public final void startVideoPkRoom(ChatRcPKRoom message) {
        PKLiveBean.VjListData jsonViewerPk = new Gson().fromJson(message.getData1(), PKLiveBean.VjListData.class);
        PKLiveBean.VjListData jsonViewerPk2 = new Gson().fromJson(message.getData2(), PKLiveBean.VjListData.class);
        // the viewer follows the opponent of the current streamer
        if (jsonViewerPk.getUser_id().equals(liveUserId)) {
            jsonViewerPk = jsonViewerPk2;
        }

        Logger.debug("startVideoPKRoom jsonPK: " + jsonViewerPk.getPublic_rtmp());
        Logger.debug("startVideoPKRoom jsonPK: " + message.getData_match());
        try {
            String bm = message.getData_match();
            JSONObject d = new JSONObject(bm);
            JSONArray dataOnly = d.getJSONArray("data_gift");
            if (d.has("match_id")) {
                matchId = d.getString("match_id");
                if (!TextUtils.isEmpty(matchId)) {
                    // Gift-dialog ต้องรู้ match_id เดียวกับ room
                    if (giftDialog != null) giftDialog.setMatchId(matchId);
                    pkRoundId = matchId;
                }
            }

            ArrayList<PKLiveBean.DataPkRc> listData = new ArrayList<PKLiveBean.DataPkRc>();
            for (int i = 0; i < dataOnly.length(); i++) {
                Logger.debug("ChatRcPKBattle for " + dataOnly.get(i));
                Gson gson = new Gson();
                TypeToken<PKLiveBean.DataPkRc> gDataPkRc = new TypeToken<PKLiveBean.DataPkRc>() {
                };
                PKLiveBean.DataPkRc jsonListDataPkRc = gson.fromJson(String.valueOf(dataOnly.get(i)), gDataPkRc.getType());
                listData.add(jsonListDataPkRc);
            }
            Logger.debug("ChatRcPKBattle listData after " + listData.toString());

            if (listData.size() > 0) {
                binding.itemLiveViewStreamWatch.layoutWebGame.setVisibility(View.VISIBLE);

                if (listData.size() > 2) {
                    float px = 270 * getResources().getDisplayMetrics().density;
                    binding.itemLiveViewStreamWatch.layoutWebGame.getLayoutParams().width = (int) px;
                } else {
                    binding.itemLiveViewStreamWatch.layoutWebGame.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(LiveStreamPlaySlideActivity.this, LinearLayoutManager.HORIZONTAL, false);
                binding.itemLiveViewStreamWatch.gameRecycler.setLayoutManager(layoutManager);
                PkRankAdapter adapter = new PkRankAdapter(listData, this);
                binding.itemLiveViewStreamWatch.gameRecycler.setAdapter(adapter);
            }
        } catch (Exception e) {
            Logger.debug("startVideoPKRoom pk JSONException " + e + " | " + jsonViewerPk2.getData_match());
            binding.itemLiveViewStreamWatch.layoutWebGame.setVisibility(View.GONE);
            matchId = "";

        }

        HashMap<String, String> params = ParamsBuilder.getBaseParams();
        params.put("room_id", jsonViewerPk.getRoom_id());
        params.put("view_id", viewId);
        params.put("room_id_me", roomId);

        binding.itemLiveViewStreamWatch.gameLayer.setVisibility(View.VISIBLE);

        binding.itemLiveViewStreamWatch.gameButton.setEnabled(false);
        binding.itemLiveViewStreamWatch.gameButton.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.gameLabel1.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.gameLabel2.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.gameLabel3.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.gameLabel4.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) binding.itemLiveViewStreamWatch.gameFrame.getLayoutParams();
        params1.width = 0;
        params1.height = 0;
        params1.endToStart = binding.itemLiveViewStreamWatch.gameLayer.getId();
        params1.bottomToBottom = binding.itemLiveViewStreamWatch.gameLayer.getId();
        binding.itemLiveViewStreamWatch.gameFrame.setLayoutParams(params1);
        binding.itemLiveViewStreamWatch.gameTitle.setVisibility(View.VISIBLE);
        params1.endToStart = binding.itemLiveViewStreamWatch.gameLayer.getId();
        params1.bottomToBottom = binding.itemLiveViewStreamWatch.gameLayer.getId();
        binding.itemLiveViewStreamWatch.gameFrame.setLayoutParams(params1);
        binding.itemLiveViewStreamWatch.gameTitle.setVisibility(View.VISIBLE);

        if (TextUtils.equals(anchorLevel, "1") && !TextUtils.equals(anchorLevel, "")) {
            mPresenter.loadNetData2(UrlConfig.getApiUrl() + "/live/reconnect_join_room", params);
        } else {
            final PKLiveBean.VjListData pkData = jsonViewerPk;
            Window window = getWindow();
            View view = window.getDecorView();
            view.postDelayed(() -> updatePublicRtmp(pkData), 1000);
        }

        Logger.debug("startVideoPK start");
        if (message.getRound_time_default() != null) {
            playUrl2 = message.getRound_time_default();
            Logger.debug("round_time_default != null " + playUrl2);
        } else {
            playUrl2 = "0";
            Logger.debug("round_time_default == null " + playUrl2);
        }
        // Convert remaining seconds to MM:SS format
        int totalSeconds = Integer.parseInt(playUrl2);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String mm_ss = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        String textw = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + mm_ss + "</font>";
        binding.itemLiveViewStreamWatch.tvPkTime.setText(Html.fromHtml(textw, Html.FROM_HTML_MODE_COMPACT));

        // Show the PK timer box
        binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
    }

    public final void recoverAfterNetwork(boolean join) {
        // ── 1. replay live player ──
        if (join) {
            releasePlayer(1);
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("room_id", roomId);
            params.put("view_id", viewId);
            mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/reconnect_join_room", params);
        } else {
            String streamUrl = playUrl;
            if (streamUrl != null && !streamUrl.isEmpty()) {
                setUpTxPlayer();
            }
            if (isPkMode && !TextUtils.isEmpty(pkRtmp)) {
                Logger.debug(logTag + " recoverAfterNetwork -> setUpTxVideoViewPk() (PK non-lock)");
                startStreamPlayer();
            }
        }
        // ── 2. re-connect signalling ตาม socket type ที่ใช้ ──
        boolean useRC = TextUtils.equals("1", UserPreferences.getUseRcOrSocket());
        boolean isPk = (gameType == 1);
        if (useRC || isPk) {
            loadCurrentRoom();

            // PK: reconnect the PK socket when it is not connected
            if (isPkMode && !TextUtils.isEmpty(pkSocketUrl)) {
                PkSocketManager sm = PkSocketManager.INSTANCE;
                if (!sm.isConnected()) {
                    Logger.debug(logTag + " recoverAfterNetwork -> PkSocketManager.connect() " + pkSocketUrl);
                    // rebind callbacks ก่อน connect
                    bindLiveKitCallbacks(pkId, pkSocketRoundId);
                    sm.connect(pkSocketUrl);
                }
            }
        }
    }

    public void startSuggestGiftCountdown() {
        ArrayList list = new ArrayList();
        Random rBonus = new Random();
        Logger.debug("setCountDownSuggestSendGift giftId " + costCoin);
        Logger.debug("setCountDownSuggestSendGift listDataFullGift " + fullGiftList.size());
        Logger.debug("setCountDownSuggestSendGift check money " + balance);
        try {
            if (fullGiftList.size() > 0 && !TextUtils.isEmpty(costCoin)) {
                for (int i = 0; i < fullGiftList.size(); i++) {
                    if (((GiftLiveBean.MoreGiftBean) fullGiftList.get(i)).getGift_id().equals(costCoin)) {
                        Logger.debug("checkgift giftguide " + i + " | " + ((GiftLiveBean.MoreGiftBean) fullGiftList.get(i)).getGift_id());
                        list.add((GiftLiveBean.MoreGiftBean) fullGiftList.get(i));
                    }
                }
                if (list.size() > 0) {
                    moreGift = (GiftLiveBean.MoreGiftBean) list.get(0);
                    moreGift.setNumber(1);
                    moreGift.setAuto_send_gift_delay("1");
                    if (autoSendTimer != null) {
                        autoSendTimer.cancel();
                        autoSendTimer = null;
                    }
                    autoSendTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onFinish() {
                            Logger.debug("test data Gift onFinish " + moreGift.getAuto_send_gift_delay());
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))
                                    .updateGiftProgress(moreGift, getBalance(LiveStreamPlaySlideActivity.this));
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).setGiftEnabled(false);
                            Logger.debug("ARMLOG setCoundownSuggeg onCalBAcGiftLive onSuccess " + moreGift.getGift_id());
                            final FrameLayout frameLayout = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.itemGiftListTime.frameLayout;
                            final FrameLayout frameLayout1 = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.autoFrame;
                            showGiftPanel(LiveStreamPlaySlideActivity.this, frameLayout, frameLayout1, moreGift, true, false, getBalance(LiveStreamPlaySlideActivity.this), false);
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                }
            }
        } catch (Exception e) {
        }
    }

    public class GameJsBridge {
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        @JavascriptInterface
        public void closeGame() {
            // Methods marked with JavascriptInterface are called off the UI thread, so the WebView
            // calls and the view restore are posted to the WebView's thread.
            binding.itemLiveViewStreamWatch.webGame.post(new Runnable() {
                @Override
                public void run() {
                    binding.itemLiveViewStreamWatch.webGame.goBack();
                    binding.itemLiveViewStreamWatch.webGame.loadUrl("about:blank");
                    restoreGameFullPushView();
                }
            });
        }
    }

    public void setUpWebView() {
        WebSettings webSetting = binding.itemLiveViewStreamWatch.webGame.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.itemLiveViewStreamWatch.webGame.setInitialScale(1);

        binding.itemLiveViewStreamWatch.webGame.addJavascriptInterface(new GameJsBridge(), "android");

        // ติดตั้ง bridge สำหรับ game
        WebAppBridge.addBridge(binding.itemLiveViewStreamWatch.webGame, this);

        binding.itemLiveViewStreamWatch.webGame.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }

            public final void retryLoad(WebView view) {
                callLoadWebPage(LiveStreamPlaySlideActivity.this, view, "หน่วง 2500ms", true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isForeground(LiveStreamPlaySlideActivity.this)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        retryLoad(view);
                    }, 2500);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(LiveStreamPlaySlideActivity.this));
                final AlertDialog alertDialog = builder.create();
                String message = "Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (DeepLinkHelper.handleLink(view.getContext(), url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // ดึง URL จาก request
                String url = (request.getUrl() != null) ? request.getUrl().toString() : null;

                // พยายาม handle deep-link ก่อน
                if (url != null && DeepLinkHelper.handleLink(view.getContext(), url)) {
                    return true; // จัดการ deep-link แล้ว ไม่ต้อง loadUrl ต่อ
                }

                // ไม่ใช่ deep-link ที่รู้จัก → โหลดต่อใน WebView
                view.loadUrl(request.getUrl().toString());
                return true; // true = WebView เป็นคนจัดการ navigation เอง
            }
        });

        // ลงทะเบียน WebView กับ AdMob
        MobileAds.registerWebView(binding.itemLiveViewStreamWatch.webGame);
    }

    // =========================================================
    /**
     * อ่านผลวัด canvas เกม "scrollHeight,canvas.width,canvas.height" แล้ว log
     * shrink=true → ตั้งความสูง gameFullPushFrame ตามสัดส่วน canvas (ไม่เกิน 0.7×screen, ไม่ต่ำกว่า 100dp)
     * shrink=false → log อย่างเดียว
     * อ่านไม่ได้/ไม่พบ → log เฉยๆ
     */
    public final void applyCanvasMeasure(String phase, WebView webView,
            boolean shrink, String result) {
        if (result == null) return;
        try {
            String cleaned = result.replace("\"", "").trim();
            String[] parts = cleaned.split(",");
            if (parts.length != 3) {
                Logger.debug("openGameFullPushView(watch) canvas measure [" + phase + "] : unexpected result = " + result);
                return;
            }
            double scrollHCss = Double.parseDouble(parts[0]);
            double canvasW = Double.parseDouble(parts[1]);
            double canvasH = Double.parseDouble(parts[2]);
            int webViewW = webView.getWidth();

            StringBuilder log = new StringBuilder();
            log.append("openGameFullPushView(watch) canvas measure [").append(phase).append("]")
                    .append(" : scrollHeight(css)=").append(scrollHCss)
                    .append(", canvas.width=").append(canvasW)
                    .append(", canvas.height=").append(canvasH)
                    .append(", webviewWidthPx=").append(webViewW);

            if (!(canvasW > 0) || !(canvasH > 0) || webViewW <= 0) {
                log.append(", (ไม่พบ <canvas> หรืออ่านขนาดไม่ได้)");
                Logger.debug(log.toString());
                return;
            }

            float screenHeight = getResources().getDisplayMetrics().heightPixels;
            int fixedMaxHeightPx = (int) (screenHeight * 0.70f);
            int ratioExpected = (int) (webViewW * (canvasH / canvasW));

            log.append(", ratioExpectedHeightPx=").append(ratioExpected)
                    .append(" (vs maxHeightPx=").append(fixedMaxHeightPx).append(")");
            Logger.debug(log.toString());

            if (!shrink)
                return; // log-only

            int targetPx = Math.min(ratioExpected, fixedMaxHeightPx);
            if (targetPx < AppUtils.dpToPx(100, mContext)) return; // < 100dp → ไม่ย่อ

            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) binding.itemLiveViewStreamWatch.gameFullPushFrame
                    .getLayoutParams();
            lp.height = targetPx;
            binding.itemLiveViewStreamWatch.gameFullPushFrame.setLayoutParams(lp);
            // ย่อ frameLive เมื่อ target >= 50% ของ screenH
            setFrameShrunk((float) targetPx >= screenHeight * 0.5f);
            binding.getRoot().post(() -> alignFrameLiveToLiMenuBottomAll());
        } catch (Exception e) {
            Logger.debug("openGameFullPushView(watch) canvas measure [" + phase + "] Exception " + e);
        }
    }

    public final void showErrorDialog(String data) {
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.show();
        confirmDialog.setListener(new ErrorDialogListener(this, confirmDialog, data));

        confirmDialog.setDescription(getString(R.string.text_alert_error));
        confirmDialog.setAuxButtonVisible(false);
        confirmDialog.setCancelText(mContext.getString(R.string.text_ok));
        confirmDialog.setTitle(data);
    }

    public final void applyPauseLayout(Boolean pause) {
        Logger.debug("SetDataPauserTime " + pause);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int percentageHeight = (screenHeight * 50) / 100;
        int percentageWidth = (screenWidth * 80) / 100;
        Logger.debug("JoinTest Width " + percentageHeight + " | " + screenWidth);
        Logger.debug("JoinTest Height " + percentageWidth + " | " + screenHeight);
        ViewGroup.LayoutParams frameLayoutParams = binding.itemLiveViewStreamWatch.fullScreenContainer.getLayoutParams();
        frameLayoutParams.width = percentageWidth;
        frameLayoutParams.height = percentageHeight;
        binding.itemLiveViewStreamWatch.fullScreenContainer.requestLayout();

        ViewGroup.LayoutParams layoutParams = binding.itemLiveViewStreamWatch.loadingImage.getLayoutParams();
        layoutParams.width = percentageWidth / 2;
        layoutParams.height = percentageHeight / 2;
        binding.itemLiveViewStreamWatch.loadingImage.requestLayout();
        File gifFile = AppUtils.loadAssetToCache(this, "ic_waiting_pause_live.gif");
        if (gifFile != null) {
            Glide.with(mContext).load(gifFile).into(binding.itemLiveViewStreamWatch.loadingImage);
        }
        if (pause) {

            binding.itemLiveViewStreamWatch.fullScreenContainer.setVisibility(View.VISIBLE);

            ((LiveContentFragment) fragments.get(currentPosition)).binding.imageViewBG.setVisibility(View.VISIBLE);
            if (fragments.get(currentPosition) != null) {
                ((LiveContentFragment) fragments.get(currentPosition)).showInfoView();
            }
            binding.itemLiveViewStreamWatch.linearMainPause.setVisibility(View.GONE);
        } else {
            ((LiveContentFragment) fragments.get(currentPosition)).binding.imageViewBG.setVisibility(View.GONE);
            binding.itemLiveViewStreamWatch.fullScreenContainer.setVisibility(View.GONE);
            if (fragments.get(currentPosition) != null && livePlayer != null) {
                Logger.debug("setDataPauseTime " + playerState);
                ((LiveContentFragment) fragments.get(currentPosition)).resumeLive();
            }
            binding.itemLiveViewStreamWatch.linearMainPause.setVisibility(View.VISIBLE);
        }
    }

    public String rankType;

    public String gameCode;

    public String opponentId;

    public String functionCode;

    public ArrayList onlineUsers;

    public int retryCount2;

    public String gameResult;

    public int targetCount3b;

    public int firstCount;


    /**
     * Fills the target progress text as received/target, where each target counts its received
     * quantity only up to its own target. For example, targets 5 and 3 with 7 and 2 received give
     * "7/8", not "9/8". Integer.parseInt throws NumberFormatException when a target_qty is not a
     * plain integer.
     */
    public void showTargetGiftDialog(String userIdLive, ArrayList<UserJoinRoomBean.DataBean.DataTarget> targetList, String movieId, String roomId) {

        binding.itemLiveViewStreamWatch.progressview.setVisibility(View.VISIBLE);

        int totalreset = 0;
        int totalTargetAll = 0;

        for (int i = 0; i < targetList.size(); i++) {
            Logger.debug("Check Target Gift " + i + " " + targetList.get(i).getTarget_qty());
            Logger.debug("Check Target Gift " + i + " " + targetList.get(i).getReceive_qty());

            // received gifts count only up to each target quantity
            if (targetList.get(i).getReceive_qty() <= Integer.parseInt(targetList.get(i).getTarget_qty())) {
                totalreset += targetList.get(i).getReceive_qty();
                Logger.debug("Check Target Gift " + targetList.get(i).getTarget_qty());
            } else {
                totalreset += Integer.parseInt(targetList.get(i).getTarget_qty());
            }

            totalTargetAll += Integer.parseInt(targetList.get(i).getTarget_qty());
        }

        binding.itemLiveViewStreamWatch.progressText.setText(totalreset + "/" + totalTargetAll);

        // Each tap creates a new TargetGiftLiveDialogFragment and stores it in giftPanel, which
        // updateTargetProgress later forwards counts to.
        binding.itemLiveViewStreamWatch.progressview.setOnClickListener(v -> {

            // PK type "1" sends gifts as "live_lock", and every other type sends them as "live".
            String giftType = "";
            if (TextUtils.equals("1", getRoomType(this)))
                giftType = "live_lock";
            else {
                giftType = "live";
            }

            giftPanel = new TargetGiftLiveDialogFragment();
            giftPanel.setArguments(getRoomId(this), userIdLive, roomId, "content", giftType, getLiveUserId(this), movieId, getApiBaseUrl(this));
            giftPanel.setPkId(getPkId(this), getPkRoundId(this));

            getGiftDialog(this).setLoadNew(true);
            giftPanel.setMatchId(getAnchorAvatar(this));
            giftPanel.show(getSupportFragmentManager(), "");
            giftPanel.setGiftList(getOnlineUsers(this));

            giftPanel.setListener(new TargetGiftLiveDialogFragment.TargetGiftListener() {
                @Override
                public void onUserSelected(String userId) {

                    Logger.debug(" id " + userId);
                    LiveUserDetailDialog prfileDetailDialog = new LiveUserDetailDialog(userId);
                    prfileDetailDialog.setLiveType(getLiveTitle(LiveStreamPlaySlideActivity.this));
                    // Both lookups use currentPosition at the time of the tap, so they read the
                    // page that is showing then.
                    prfileDetailDialog.setLiveUserData(((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).userViewData);

                    prfileDetailDialog.setIsBot(((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).userViewData.getIsBot());
                    prfileDetailDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                    prfileDetailDialog.setBlockActionListener(new LiveUserDetailDialog.BlockActionListener() {
                        @Override
                        public void onReportRequested() {
                            DialogLayouts.showFullscreen(new ReportDialog(LiveStreamPlaySlideActivity.this, userId));
                        }

                        @Override
                        public void onBlockStatusChanged(String message, String id) {

                        }
                    });

                    prfileDetailDialog.setOnCloseListener(new LiveUserDetailDialog.OnCloseListener() {
                        @Override
                        public void onClose() {

                            Logger.debug("test onclick profile prfileDetailDialog");
                            // Reads the page at currentPosition when the dialog closes, which can
                            // differ from the page that opened it.
                            if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).profileClickListener != null) {
                                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).profileClickListener.onProfileClick();
                            }
                        }
                    });
                    prfileDetailDialog.show(getSupportFragmentManager(), "liveViewUserDetail");

                }

                @Override
                public void onNoCoupon() {

                    handleNoCoupon(LiveStreamPlaySlideActivity.this);
                }

                @Override
                public void onGiftSent(GiftLiveBean.MoreGiftBean moreGiftBean, String money) {

                    // A running countdown is cancelled and cleared before the sent gift is
                    // handled.
                    if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                        setGiftCountdown(LiveStreamPlaySlideActivity.this, null);
                    }
                    Logger.debug("onSendGiftSuccess GiftLiveBean mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                    Logger.debug("onSendGiftSuccess GiftLiveBean User_id " + moreGiftBean.getUser_id());
                    Logger.debug("onSendGiftSuccess GiftLiveBean getReceive_bonus_text " + moreGiftBean.getReceive_bonus_text());
                    Logger.debug("onSendGiftSuccess GiftLiveBean data gold " + moreGiftBean.getGold());
                    Logger.debug("onSendGiftSuccess GiftLiveBean money" + money);
                    LogFiles.writeLog(logTag + " SendGift >> gift :" + moreGiftBean.getName());

                    handleSentGift(LiveStreamPlaySlideActivity.this, moreGiftBean);

                    // The fragment's progress and gift animation update only while the socket is
                    // ready. One of these must also hold: the gift has no order item number, its
                    // action type is not "1", or no PK is in progress.
                    if ((TextUtils.equals(moreGiftBean.getOrder_item_no(), "")
                            || !TextUtils.equals(moreGiftBean.getAction_type(), "1")
                            || !isPkInProgress(LiveStreamPlaySlideActivity.this))
                            && isRoomConnected(LiveStreamPlaySlideActivity.this)) {
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateGiftProgress(moreGiftBean, money);

                        showGiftPanel(LiveStreamPlaySlideActivity.this, ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.itemGiftListTime.frameLayout, ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.autoFrame, moreGiftBean, false, true, money, false);
                    }

                    // A non-empty gachapon message is appended to the current page's chat as a
                    // system line.
                    if (moreGiftBean.getGachapon_message() != null && !moreGiftBean.getGachapon_message().equals("")) {
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage("0000", "", moreGiftBean.getGachapon_message(), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                    }

                }

                @Override
                public void onDismiss() {
                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).setDialogShowing(false);
                }
            });

        });
    }

    /**
     * The current mode is read from the drawable's constant state, so these checks depend on the
     * icons being set from the same mipmap resources. Turning notices on picks the chat type from
     * the scope icon: room gives "230", warp gives "511", and anything else gives "231". Turning
     * them off clears it to "".
     */
    public final void toggleNotice(View v) {
        if (binding.itemLiveViewStreamWatch.iconMegaPhone.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState())
        {
            binding.itemLiveViewStreamWatch.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_hl);
            binding.itemLiveViewStreamWatch.tyMegaPhone.setVisibility(View.VISIBLE);

            if (binding.itemLiveViewStreamWatch.tyMegaPhone.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {

                binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift230Description);
                chatTypeKey = "230";
            } else {
                if (binding.itemLiveViewStreamWatch.tyMegaPhone.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_warp).getConstantState()) {
                    binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift511Description);
                    chatTypeKey = "511";
                } else {
                    chatTypeKey = "231";
                    binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift231Description);
                }
            }
        } else {
            binding.itemLiveViewStreamWatch.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_nr);
            binding.itemLiveViewStreamWatch.tyMegaPhone.setVisibility(View.GONE);

            binding.itemLiveViewStreamWatch.editTextMsg.setHint(getString(R.string.text_hint_edit_text));
            chatTypeKey = "";
        }

        // Runs after chatTypeKey is set so the input reflects the new type.
        updateChatInputState();
    }

    /**
     * Builds the progress text from three capped pairs: min(followCount, likeCount) +
     * min(coinTotal, errorCount) + min(pendingGiftCount, giftTotal), over targetCount3b. For
     * example, 3 and 2, 10 and 5, 1 and 4 give 2 + 5 + 1 = "8/targetCount3b".
     */
    public void updateTargetProgress(int position, String keyName, String Qty) {

        Logger.debug("UpdateCheck " + position + " | " + followCount + " | " + coinTotal + " | " + likeCount);
        Logger.debug("UpdateCheck 2 " + position + " | " + coinTotal + " | " + coinTotal + " | " + errorCount);
        Logger.debug("UpdateCheck 3 " + position + " | " + pendingGiftCount + " | " + pendingGiftCount + " | " + giftTotal);

        // This local shadows the field firstCount, so the field is not changed here.
        int firstCount = 0;

        if (followCount > likeCount) {
            firstCount = likeCount;
        } else {
            firstCount = followCount;
        }

        int totalCount = 0;
        if (coinTotal <= errorCount)
            totalCount = firstCount + coinTotal;
        else
            totalCount = firstCount + errorCount;

        int dataUpdate = 0;
        if (pendingGiftCount <= giftTotal)
            dataUpdate = totalCount + pendingGiftCount;
        else
            dataUpdate = totalCount + giftTotal;

        binding.itemLiveViewStreamWatch.progressText.setText(dataUpdate + "/" + targetCount3b);

        Logger.debug("after UpdateCheck " + position + " | " + followCount + " | " + coinTotal + " | " + likeCount);
        Logger.debug("after UpdateCheck 2 " + position + " | " + coinTotal + " | " + coinTotal + " | " + errorCount);
        Logger.debug("after UpdateCheck 3 " + position + " | " + pendingGiftCount + " | " + pendingGiftCount + " | " + giftTotal);

        Logger.debug("after dataUpdate/totalTargetAll  " + dataUpdate + "/" + targetCount3b);

        // giftPanel stays null until the progress view has been tapped once, so the count is only
        // forwarded after that.
        if (giftPanel != null) {
            giftPanel.updateGiftCount(position, keyName, Qty);
        }

    }

    /**
     * Cycles the scope from room to all, from all to warp, and from any other icon back to room.
     * Each step sets the hint, the chat type code and the icon together.
     */
    public final void switchTextScope(View v) {
        if (binding.itemLiveViewStreamWatch.tyMegaPhone.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {

            binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift231Description);
            chatTypeKey = "231";

            binding.itemLiveViewStreamWatch.tyMegaPhone.setImageResource(R.mipmap.live_text_all);
        } else if (binding.itemLiveViewStreamWatch.tyMegaPhone.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_all).getConstantState()) {
            binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift511Description);
            chatTypeKey = "511";
            binding.itemLiveViewStreamWatch.tyMegaPhone.setImageResource(R.mipmap.live_text_warp);
        } else {
            binding.itemLiveViewStreamWatch.editTextMsg.setHint(gift230Description);
            chatTypeKey = "230";
            binding.itemLiveViewStreamWatch.tyMegaPhone.setImageResource(R.mipmap.live_text_room);
        }

        updateChatInputState();
    }

    public final void onPlayerStateChanged(int feedback) {
        // a repeated state is ignored
        if (playerState == feedback ) {
            return;
        }

        // Each handler is posted with runOnUiThread so that view work runs on the main thread
        // whatever thread delivers the event.
        switch (feedback) {
            case -2301: // NET_DISCONNECT
                runOnUiThread(() -> {
                    onNetDisconnect();
                });
                break;

            case 2007: // PLAY_EVT_PLAY_LOADING
                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_LOADING ");
                String pkRoomID = ((LiveContentFragment) fragments.get(currentPosition)).liveTag;
                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_LOADING pkRoomID " + pkRoomID);

                // liveTag must not be null here, because equals is called on it. An empty tag
                // brings up the info view.
                if (pkRoomID.equals("")) {
                    ((LiveContentFragment) fragments.get(currentPosition)).showInfoView();
                }

                // Loading is not handled while a countdown exists, after destroy, or while a join
                // is pending.
                boolean shouldHandle = giftCountdown != null || destroyed || isPendingJoin;
                if (!shouldHandle) {
                    runOnUiThread(() -> {
                        onPlayLoading();
                    });
                }

                break;
            case 2103:
                runOnUiThread(() -> {
                    onReconnectWarning();
                });
                break;

            case 2004:
                // A 2004 event that follows a 2006 returns here before playerState is assigned, so
                // the stored state keeps its previous value.
                boolean shouldHandlePlayBegin = lastPlayerEvent ==2006;
                if (shouldHandlePlayBegin) {
                    return;
                }
                runOnUiThread(() -> {
                    onPlayBegin();
                });

                break;

            case 2006: //PLAY_EVT_PLAY_END

                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_END goneLoadingProfile");
                break;
        }
        // The state is recorded only after the switch, so the duplicate check above compares
        // against the last event that was not skipped.
        playerState = feedback;
    }

    public final void allowSendMessage() {
        autoPlayFlag = true;
    }

    /**
     * Empty input is ignored. After a send, autoPlayFlag stays false for 3000 ms, and sends made
     * during that time only show a toast.
     */
    public final void sendMessage(View v) {
        if (binding.itemLiveViewStreamWatch.editTextMsg.getText().length() > 0) {
            if (autoPlayFlag) {
                autoPlayFlag = false;
                sendChatMessage(binding.itemLiveViewStreamWatch.editTextMsg.getText().toString());
                // new Handler() binds to the calling thread's looper. The delayed reset still runs
                // if the activity finishes first.
                new Handler().postDelayed(this::allowSendMessage, 3000);
            } else {
                toastShow(getString(R.string.text_send_msg_speed));
            }
        }
    }

    public final void refreshGameIcon() {
        // isPaused2 is a Boolean and is unboxed here, so a null value throws NullPointerException.
        if (!isPaused2) {
            setGameIconActive(false);
        }
    }

    /**
     * A position outside fragments, or any other exception, is logged and leaves the icon
     * unchanged.
     */
    public final void setGameIconActive(boolean active) {
        try {
            LiveContentFragment item = (LiveContentFragment) fragments.get(currentPosition);
            if (item == null || item.binding == null || item.binding.imgGame1 == null) {
                return;
            }
            int drawableRes = active
                    ? R.drawable.bg_cicle_menu_blue
                    : R.drawable.bg_cicle_menu_right;

            item.binding.imgGame1.setBackgroundResource(drawableRes);
        } catch (Exception e) {
            Logger.debug("setGameIconActive EXCEPTION " + Log.getStackTraceString(e));
        }
    }

    public final void updateInputEnabled() {
        // Live type "3" leaves the pager's swipe setting as it is. A null liveType throws here.
        if (!liveType.equals("3")) {
            binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(true);
        }

    }

    /**
     * The one-element array acts as a mutable click lock shared with the delayed lambda, so a
     * second tap within 500 ms is ignored. If the gift dialog is already added, it is only reset.
     */
    public final void onPkGiftClick(boolean[] giftdialogfragment, PKLiveBean.VjListData pkLiveBean, PKLiveBean.VjListData pkLiveBeanRight, View showBottom) {

        Logger.debug("warp : onPKGiftClickListener");

        UiTextUtils.hideKeyboardForView(showBottom);

        if (giftDialog.isAdded())
            giftDialog.resetState();
        else {
            int id = showBottom.getId();
            if (id == R.id.view_click_profile_me) {
                Logger.debug("view_click_profile_me");
                if (!giftdialogfragment[0]) {
                    giftdialogfragment[0] = true;

                    // announceFlag is unboxed, so it must be non-null. When the dialog cannot be
                    // shown, only the keyboard is hidden.
                    if (!giftDialog.isAdded() && !announceFlag){
                        giftDialog.setLiveRoom(pkLiveBean.getRoom_id());
                        giftDialog.setUserInfo(pkLiveBean.getUser_id(), pkLiveBean.getUser_name());
                        giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");

                        ((LiveContentFragment) fragments.get(currentPosition)).dismissCountdown();
                        ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(true);

                    }
                    else hideKeyboard();

                    // blocks repeated clicks for half a second
                    getWindow().getDecorView().postDelayed(() -> giftdialogfragment[0] = false, 500);

                }
            } else if (id == R.id.view_click_profile_other){
                Logger.debug("view_click_profile_other");
                if (!giftdialogfragment[0]) {
                    giftdialogfragment[0] = true;

                    if (!giftDialog.isAdded() && !announceFlag) {
                        // The room id comes from pkLiveBean for both sides, and only the user
                        // comes from pkLiveBeanRight.
                        giftDialog.setLiveRoom(pkLiveBean.getRoom_id());
                        giftDialog.setUserInfo(pkLiveBeanRight.getUser_id(), pkLiveBeanRight.getUser_name());
                        giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");

                        ((LiveContentFragment) fragments.get(currentPosition)).dismissCountdown();
                        ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(false);
                    }
                    else {
                        hideKeyboard();
                    }

                    getWindow().getDecorView().postDelayed(() -> giftdialogfragment[0] = false, 500);
                }
            }
        }

    }

    /**
     * The call object is passed into its own listener so the listener can act on it when the call
     * starts.
     */
    public final void startCall() {

        BaseCall call = new BaseCall(this, liveUserId, "");
        call.callOut(callApiPath, callApiParams, new CallStartListener(this, call));
    }

    /**
     * The gift goes to fullUrl and pendingGiftName when both are non-empty, and to the live user
     * otherwise. Either field being null throws. hideBanner runs whether or not the dialog was
     * shown.
     */
    public final void openGiftDialog() {
        if (!giftDialog.isAdded()) {

            if (!this.fullUrl.equals("")&&!this.pendingGiftName.equals(""))
                giftDialog.setUserInfo(this.fullUrl, this.pendingGiftName);
            else {
                giftDialog.setUserInfo(liveUserId, liveUserName);
            }
            giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");
            ((LiveContentFragment) fragments.get(currentPosition)).setDialogShowing(true);
            ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(true);

        }
        hideBanner();
    }

    /**
     * restoreGameFullPushView runs in both branches. Only when onMenuBackPressed returns true is
     * the game icon highlighted and the game dialog shown.
     */
    public final void showGameDialog() {

        if (((LiveContentFragment) fragments.get(currentPosition)).onMenuBackPressed(binding.itemLiveViewStreamWatch.menuWebView, binding.itemLiveViewStreamWatch.menuLayout)) {
            restoreGameFullPushView();

            setGameIconActive(true);
            liveDialog.show(getSupportFragmentManager(), "gameDialog");

        } else {
            restoreGameFullPushView();
        }
    }

    /**
     * Sets gameType2 to "2" as a side effect and sends it with a fixed is_pin of "1". The request
     * keys are added on top of the base parameters from ParamsBuilder.
     */
    public final void requestPlayGame(String game_id) {

        gameType2 = "2";
        HashMap<String, String> map = ParamsBuilder.getBaseParams();

        map.put("game_id", game_id);
        map.put("room_id", roomId);
        map.put("user_id_live", liveUserId);
        map.put("game_type", gameType2);
        map.put("is_pin", "1");

        mPresenter.loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);

    }

    public PmChatDialogFragment bottomDialog;

    public String roundTimeDefault;

    public CountDownTimer countdownTimer3;

    public boolean isDispatching;

    public CountDownTimer likeTimer;

    public Boolean isLikeVideo;

    public int savedHeaderVisibility;

    public int savedFooterVisibility;

    public int savedPanelVisibility;

    public String pkRtmp;

    public String pkMatchId;

    public String infoJson;

    public String apiUrl;

    public String blockedByMe;

    public String ownerRoomUid;

    public String giftAmount;

    public String userName;

    public int ccuValue;

    public Handler playHandler;

    public long lastEventTime;

    public long lastAuthErrorMs;

    public String roomType2;

    public Handler uiHandler;

    public boolean isAnnounceShowing;

    public String levelBadge;

    public boolean isLikeAnimating;

    public boolean giftShowEnabled;

    public String gift511Description;

    public String gift230Description;

    public String gift231Description;

    public InputFilter[] maxLengthFilters;

    public boolean isInputEnabled;

    public int chatTypeIndex;

    public final void joinLiveRoom(UserJoinRoomBean bean, String vjLogo, String vjName, String vjIsVip, String vjVipRank,
            int ratingStar, String rankGuardian, String imgGuardian){

        Logger.log("liveJoinRoom " + (livePlayer == null));
        // The previous room's player is released before any new view or player state is built.
        releasePlayer(1);

        ((LiveContentFragment) fragments.get(currentPosition)).resetView();

        LogFiles.writeLog(logTag + " Join roomid = " + roomId);

        // PK layout is only considered for roomType "0" or "2", or when ret is "9999". Other rooms
        // keep whatever player layout they already have.
        if (TextUtils.equals(roomType, "0") || TextUtils.equals(roomType, "2") || TextUtils.equals("9999", bean.getRet())) {
            if (bean.getData().getPk_data() != null){

                // Width and height 0 mean match-constraints in ConstraintLayout, so the player's
                // size follows its constraints rather than a fixed value. The non-PK branch below
                // restores MATCH_PARENT.
                ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams)binding.itemLiveViewStreamWatch.playerContainer.getLayoutParams();
                temp.width = 0;
                temp.height = 0;
                temp.endToStart = binding.itemLiveViewStreamWatch.pkContainer.getId();
                temp.bottomToBottom = binding.itemLiveViewStreamWatch.pkContainer.getId();
                binding.itemLiveViewStreamWatch.playerContainer.setLayoutParams(temp);
                temp.endToStart = binding.itemLiveViewStreamWatch.pkContainer.getId();
                temp.bottomToBottom = binding.itemLiveViewStreamWatch.pkContainer.getId();
                binding.itemLiveViewStreamWatch.playerContainer.setLayoutParams(temp);

                // The gift dialog gets the PK id and round id first. setPkInfo below passes the
                // same pair again.
                giftDialog.setPkIds(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                PKLiveBean.VjListData dataVjMe = bean.getData().getPk_data().getData1();
                PKLiveBean.VjListData dataVjOther = bean.getData().getPk_data().getData2();

                binding.itemLiveViewStreamWatch.pkContainer.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.seekBarPK.setEnabled(false);
                binding.itemLiveViewStreamWatch.seekBarPK.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.viewPkTop.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.viewPkCenterBottom.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.pkLeftLayout.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.pkRightLayout.setVisibility(View.VISIBLE);

                loadVjAvatars(dataVjMe, dataVjOther);

                // the anchor being watched is "me", the opponent is "other"
                PKLiveBean.VjListData dataVjOtherLeft;
                PKLiveBean.VjListData dataVjMeRight;

                // The watched anchor (liveUserId) always ends up in dataVjMeRight and the opponent
                // in dataVjOtherLeft, whichever of data1/data2 it is. Despite the names, the
                // watched anchor's score, streak and result are drawn on the left views.
                // liveUserId must be non-null here.
                if (liveUserId.equals(dataVjMe.getUser_id())){
                    showPkUserInfo(dataVjOther);
                    Logger.log("PK_DATA = dataMe:1, dataOther:2");
                    dataVjOtherLeft = dataVjOther;
                    dataVjMeRight = dataVjMe;
                }else {
                    showPkUserInfo(dataVjMe);
                    Logger.log("PK_DATA = dataMe:2, dataOther:1");
                    dataVjMeRight = dataVjOther;
                    dataVjOtherLeft = dataVjMe;
                }

                ((LiveContentFragment)fragments.get(currentPosition)).pinExtra = dataVjMeRight.getTeam();

                applyPkTheme();

                binding.itemLiveViewStreamWatch.tvPkScoreMe.setText("0");
                binding.itemLiveViewStreamWatch.tvPkScoreOther.setText("0");

                // day chinh la lay so diem ban dau ne
                binding.itemLiveViewStreamWatch.seekBarPK.setMax(100);
                binding.itemLiveViewStreamWatch.seekBarPK.setProgress(50);
                binding.itemLiveViewStreamWatch.seekBarPK.setPadding(0, 0, 0, 0);
                binding.itemLiveViewStreamWatch.txLiteAvPk.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.videoView.setVisibility(View.GONE);

                // The PK player streams the opponent's public_rtmp, not the watched anchor's.
                pkRtmp = dataVjOtherLeft.getPublic_rtmp();

                startStreamPlayer();

                Logger.log("PK_DATA = rtmp = " + dataVjOtherLeft.getPublic_rtmp());
                Logger.log("startVideoPK start");

                // roundTimeDefault is the round length in whole seconds as a string. It must stay
                // an integer string because every branch below runs Integer.parseInt on it. A
                // missing round_time becomes "0".
                if (bean.getData().getPk_data().getRound_time() != null ) {
                    roundTimeDefault =  bean.getData().getPk_data().getRound_time();
                    Logger.log("round_time_default != null " + roundTimeDefault);
                }else {
                    roundTimeDefault =  "0";
                    Logger.log("round_time_default == null "+ roundTimeDefault );
                }

                binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.GONE);
                binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.GONE);

                // num_win must be null or an integer string. It is parsed outside any try, so a
                // non-numeric value ends this method with NumberFormatException. The streak goes
                // left when this anchor is the watched one.
                if(dataVjMe.getNum_win() != null && Integer.parseInt(dataVjMe.getNum_win() )>0){
                    int numberWinLeft = Integer.parseInt(dataVjMe.getNum_win()  );
                    if (liveUserId.equals(dataVjMe.getUser_id())){

                        binding.itemLiveViewStreamWatch.tvNumWinMe.setText("x" + numberWinLeft);
                        binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.tvNumWinMe.setVisibility(View.VISIBLE);

                    }else {

                        binding.itemLiveViewStreamWatch.tvNumWinOther.setText("x" + numberWinLeft);
                        binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.tvNumWinOther.setVisibility(View.VISIBLE);

                    }

                }
                if(dataVjOther.getNum_win() != null && Integer.parseInt(dataVjOther.getNum_win() )>0){
                    int numberWinLeft = Integer.parseInt(dataVjOther.getNum_win()  );

                    if (liveUserId.equals(dataVjOther.getUser_id())){
                        binding.itemLiveViewStreamWatch.layoutNumWinMe.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.tvNumWinMe.setText("x" + numberWinLeft);
                        binding.itemLiveViewStreamWatch.tvNumWinMe.setText("x" + numberWinLeft);
                    }else {
                        binding.itemLiveViewStreamWatch.layoutNumWinOther.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.tvNumWinOther.setText("x" + numberWinLeft);
                        binding.itemLiveViewStreamWatch.tvNumWinOther.setText("x" + numberWinLeft);
                    }

                }

                // data_match is always read from data2, whichever anchor is watched. Gson delivers
                // untyped objects as LinkedTreeMap. A wrong type, or a missing data_gift array,
                // lands in the catch, which hides the gift rank row and clears matchId.
                try {
                    LinkedTreeMap map = (LinkedTreeMap)dataVjOther.getData_match();
                    //Map → JSONObject
                    JSONObject jsonObject = new JSONObject(map);
                    JSONArray jsonArray = jsonObject.getJSONArray("data_gift");
                    String match_id =   (String) jsonObject.get("match_id");

                    // Only a non-empty match_id replaces matchId and pkMatchId. An empty one keeps
                    // the values from before.
                    if (giftDialog != null && !TextUtils.equals(match_id, "")){
                        giftDialog.setMatchId(match_id);
                        matchId = match_id;
                        pkMatchId = match_id;

                    }

                    Logger.log("livestream join room " + jsonArray );

                    ArrayList<PKLiveBean.DataPkRc> listData =  new ArrayList<>();
                    for (int i = 0; i<jsonArray.length(); i++) {
                        Logger.log("livestream join room for " + jsonArray.get(i));

                        Gson gson = new Gson();
                        Type type_swap = new TypeToken<PKLiveBean.DataPkRc>() {}.getType();
                        PKLiveBean.DataPkRc data_after_swap_sound = gson.fromJson(String.valueOf(jsonArray.get(i)), type_swap);
                        listData.add(data_after_swap_sound);

                    }

                    Logger.log("ChatRcPKBattle listData after " + listData.toString());

                    if (listData.size() > 0) {

                        // More than two ranked entries cap the row at 270dp, converted to pixels
                        // by screen density. Example: density 3.0 gives 810 px. Two or fewer
                        // entries wrap their content.
                        if (listData.size()>2){

                            int widthRatio = 270;
                            float maxAllowedWidthInPx = widthRatio * getResources().getDisplayMetrics().density;
                            binding.itemLiveViewStreamWatch.frameRv.getLayoutParams().width = (int)maxAllowedWidthInPx;
                        }else{
                            binding.itemLiveViewStreamWatch.frameRv.getLayoutParams().width = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;

                        }

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        binding.itemLiveViewStreamWatch.rvShowGift.setLayoutManager(linearLayoutManager1); // 设置管理器

                        PkRankAdapter rankChatAdapter;
                        rankChatAdapter = new PkRankAdapter(listData, this );
                        binding.itemLiveViewStreamWatch.rvShowGift.setAdapter(rankChatAdapter); // 设置适配器
                    }else {
                        binding.itemLiveViewStreamWatch.frameRv.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.log("setJoinRoom pk JSONException " + e);
                    binding.itemLiveViewStreamWatch.frameRv.setVisibility(View.GONE);
                    matchId = "";
                }

                // A one-element array lets both lambdas share one mutable flag, since lambdas may
                // only capture effectively final locals. Left and right buttons therefore read and
                // write the same value.
                final boolean[] checkLeft = {false};
                binding.itemLiveViewStreamWatch.pkGiftLeftButton.setOnClickListener(view -> onPkGiftClick(checkLeft, dataVjMeRight, dataVjOtherLeft, view));
                binding.itemLiveViewStreamWatch.pkGiftRightButton.setOnClickListener(view -> onPkGiftClick(checkLeft, dataVjMeRight, dataVjOtherLeft, view));
                giftDialog.setPkInfo(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                pkId = bean.getData().getPk_data().getPk_id();
                pkRoundId =  bean.getData().getPk_data().getRound_id();

                ((LiveContentFragment) fragments.get(currentPosition)).setProductInfo(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                // Status "2" starts the round countdown and wires the support buttons with this
                // bean.
                if (bean.getData().getPk_data().getStatus().equals("2")){
                    giftDialog.setLoadNew(true);

                    pkId = bean.getData().getPk_data().getPk_id();
                    pkRoundId =  bean.getData().getPk_data().getRound_id();
                    binding.itemLiveViewStreamWatch.pkSupportLeftButton.setOnClickListener(new PkFirstClickListener(this, bean) );
                    binding.itemLiveViewStreamWatch.pkSupportRightButton.setOnClickListener(new PkSecondClickListener(this, bean));

                    // Elapsed time is taken from two server timestamps, current_time minus
                    // start_time, so the device clock plays no part. Example: current_time 90
                    // seconds after start_time gives startTime 90. If either string fails to
                    // parse, startTime stays 0 and the full round is counted down.
                    String start_time = bean.getData().getPk_data().getStart_time();
                    String timestamp = bean.getData().getPk_data().getCurrent_time();

                    long startTime = 0;
                    try {
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date d1 = simpleDateFormat.parse(timestamp);
                        Date d2 = simpleDateFormat.parse(start_time);
                        long diff = d1.getTime() - d2.getTime();
                        startTime = diff / 1000;
                        Logger.log("PK_data = 2 startTime : " + startTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Seconds left in the round, plus 3 seconds of slack. The same 3 appears in
                    // the status "3" branch, so change both together. Example: round_time 300 and
                    // 90 seconds elapsed give 300 - 90 + 3 = 213 seconds. If more than round_time
                    // + 3 seconds have passed the value is negative, and CountDownTimer then calls
                    // onFinish right away.
                    long timeEnd = Integer.parseInt(roundTimeDefault)  - startTime + 3 ;

                    Logger.log("LocalTime " + timestamp  + " " + start_time );

                    Logger.log("LocalTime " + timeEnd   +  " = " +  roundTimeDefault  +  "-" + startTime);

                    // Only one round or punishment timer may tick in closeViewTimer. Cancel the
                    // previous room's timer before replacing it, or both would drive the same
                    // timer text.
                    if (this.closeViewTimer != null) {
                        this.closeViewTimer.cancel();
                    }

                    // Timers tick once per second, and the total is converted from seconds to
                    // milliseconds.
                    this.closeViewTimer = new PkStartTimer(this, timeEnd*1000l, 1000l).start();

                } else if (bean.getData().getPk_data().getStatus().equals("3")) {

                    Logger.log("PK_data = 3 ");
                    // Status "3" clears the PK ids, the same way the non-PK branch does.
                    giftDialog.setPkIds("", "");
                    giftDialog.setMatchId("");
                    giftDialog.setLoadNew(true);

                    pkId = "";
                    pkRoundId =  "";

                    pkMatchId = "";

                    String start_time = bean.getData().getPk_data().getStart_time();
                    String timestamp = bean.getData().getPk_data().getCurrent_time();
                    String punishTime = bean.getData().getPk_data().getPunish_time();
                    String timePrepare = bean.getData().getPk_data().getPrepare_punish_time();

                    // punish_time and prepare_punish_time must be integer seconds, parsed before
                    // anything else in this branch.
                    int timePunish = Integer.parseInt(punishTime);
                    int timePre = Integer.parseInt(timePrepare);

                    binding.itemLiveViewStreamWatch.imgResultMe.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.imgResultOther.setVisibility(View.VISIBLE);

                    updatePkResultIcon(dataVjMeRight.getResult(), binding.itemLiveViewStreamWatch.imgResultMe);
                    updatePkResultIcon(dataVjOtherLeft.getResult(), binding.itemLiveViewStreamWatch.imgResultOther);

                    // No punishment countdown runs when the left result icon is missing or is the
                    // draw icon. The drawables are compared by ConstantState because a fresh
                    // getDrawable() call returns a different object.
                    if (binding.itemLiveViewStreamWatch.imgResultMe.getDrawable() == null || (binding.itemLiveViewStreamWatch.imgResultMe.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState() )){

                    }else {

                        try {
                            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date d1 = simpleDateFormat.parse(timestamp);
                            Date d2 = simpleDateFormat.parse(start_time);
                            long diff = d1.getTime() - d2.getTime();
                            long startTime = diff / 1000;
                            Logger.log("PK_data = 3 startTime : " + startTime);
                            long endTime = startTime + 3;

                            Logger.log("PK_data = 3 startTime : " + endTime + " > " + Integer.parseInt(roundTimeDefault));

                            // after the round: first the punish preparation countdown, then the punish countdown
                            if (endTime > Integer.parseInt(roundTimeDefault)){

                                if (this.closeViewTimer != null) {
                                    this.closeViewTimer.cancel();
                                    this.closeViewTimer = null;
                                }

                                // Still in the preparation window. prepareLeft counts what remains
                                // of it, plus 1. Example: round_time 300, prepare 10, elapsed 305:
                                // 10 - (305 - 303) + 1 = 9 seconds.
                                if (startTime <= (Integer.parseInt(roundTimeDefault) + 3 + timePre)  ){

                                    // Shows the whole punishment length as mm:ss. Example: 125
                                    // seconds gives "02:05". Flag 63 is
                                    // Html.FROM_HTML_MODE_COMPACT.
                                    String timeCountDown = getString(R.string.text_pk_punish) + " " + String.format("%02d", timePunish / 60) + ":" +
                                            String.format("%02d", timePunish % 60);
                                    CharSequence sCharSequence  = Html.fromHtml("<font color='#ffff00'>" + timeCountDown + "</font>", 63);

                                    binding.itemLiveViewStreamWatch.tvPkTime.setText(sCharSequence);
                                    Logger.log("PK_data = 3 timePrepare : " + timePre  + "-" +  startTime  + "-" +  (Integer.parseInt(roundTimeDefault )   + 3) );
                                    long prepareLeft = timePre - (startTime - (Integer.parseInt(roundTimeDefault )   + 3 ) ) + 1;

                                    Logger.log("PK_data = 3 timePrepare : " + prepareLeft   );

                                    binding.itemLiveViewStreamWatch.pkPunishLayout.setVisibility(View.VISIBLE);

                                    // This timer is not stored in closeViewTimer, so the
                                    // closeViewTimer.cancel() calls in this method do not reach
                                    // it. It gets timePunish so it can go on into the punishment
                                    // phase.
                                    new PkPrepareTimer(this, prepareLeft*1000l, 1000l, timePunish).start();

                                }else {
                                    Logger.log("PK_data = 3 timePunish : " + "start" );
                                    Logger.log("PK_data = 3 timePunish : " + (Integer.parseInt(roundTimeDefault )   + 3   + timePre +  timePunish)+ " - " + startTime   );
                                    // Inside the punishment window. Example: round_time 300,
                                    // prepare 10, punish 60, elapsed 330: 60 - (330 - 313) + 1 =
                                    // 44 seconds.
                                    long punishLeft = timePunish - (startTime - (Integer.parseInt(roundTimeDefault )   + 3  + timePre ) ) + 1;
                                    Logger.log("PK_data = 3 timePunish : " +  punishLeft  );

                                    // closeViewTimer is assigned even when punishLeft <= 0, but it
                                    // is only started while time remains. An expired punishment
                                    // leaves an unstarted timer in the field.
                                    this.closeViewTimer = new PkPunishTimer(this, punishLeft*1000l, 1000l);

                                    if (punishLeft > 0) {
                                        this.closeViewTimer.start();
                                        CharSequence sCharSequence  = Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +" 00:00 " + "</font>", 63);
                                        binding.itemLiveViewStreamWatch.tvPkTime.setText(sCharSequence);
                                    }

                                }

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }else {
                    // Any status other than "2" or "3" shows the full round length. Example: "300"
                    // gives "05:00". INVISIBLE keeps the rank rows' space in the layout.
                    String timeCountDown = String.format("%02d", Integer.parseInt(roundTimeDefault) / 60) + ":" +
                            String.format("%02d", Integer.parseInt(roundTimeDefault) % 60);

                    String text ="<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>" + "K "+ "</font></b>"
                            + "<font color='#ffff00'>" + timeCountDown + "</font>";
                    CharSequence sCharSequence = Html.fromHtml(text,63);
                    binding.itemLiveViewStreamWatch.tvPkTime.setText(sCharSequence);
                    binding.itemLiveViewStreamWatch.tvPkTime.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.pkRankLeftLayout.setVisibility(View.INVISIBLE);
                    binding.itemLiveViewStreamWatch.pkRankRightLayout.setVisibility(View.INVISIBLE);
                }

                // Scores and rank lists are only filled while the status is "2" or "3". Other
                // statuses keep the "0" labels and the 50/100 bar set above.
                if (bean.getData().getPk_data().getStatus().equals("3") ||  bean.getData().getPk_data().getStatus().equals("2")){

                    binding.itemLiveViewStreamWatch.pkRankLeftLayout.setVisibility(View.VISIBLE);
                    binding.itemLiveViewStreamWatch.pkRankRightLayout.setVisibility(View.VISIBLE);

                    if ( dataVjMe.getScore() != null || dataVjOther.getScore() != null) {
                        int maxProgress = 0;
                        int firstProgress = 0;
                        // A score whose parsed second value is null counts as 0. Fractions are
                        // dropped by the int casts below.
                        Pair<Number, String> pair = AppUtils.parseLocalizedNumber(dataVjMe.getScore());
                        Pair pairOther = AppUtils.parseLocalizedNumber(dataVjOther.getScore());
                        double scoreMe = 0L;

                        double scoreOther = 0L;
                        if ( pair.getFirst() != null)
                            scoreMe = Double.parseDouble(String.valueOf(  pair.getFirst()  ));

                        if ( pairOther.getSecond() != null)
                            scoreOther = Double.parseDouble(String.valueOf(  pairOther.getSecond()  ));

                        int aint = (int)scoreMe;
                        int bint = (int)scoreOther;

                        // When either score is positive, the bar maximum is the sum and its
                        // progress is the left (watched) anchor's score. Example: 300 against 100
                        // gives max 400 and progress 300, so the left side fills 75%. With both at
                        // zero the bar is set to 50 of 100, an even split.
                        if (aint > 0 || bint > 0){
                            if (liveUserId.equals(dataVjMe.getUser_id())){

                                int absNumber = aint ;
                                binding.itemLiveViewStreamWatch.tvPkScoreMe.setText(AppConfig.formatIntWithCommas(absNumber));
                                binding.itemLiveViewStreamWatch.tvPkScoreOther.setText(AppConfig.formatIntWithCommas(bint));
                                maxProgress = aint + bint ;

                                int first = aint;

                                firstProgress = first ;

                            }else {

                                int absNumber = bint ;
                                binding.itemLiveViewStreamWatch.tvPkScoreMe.setText(AppConfig.formatIntWithCommas(absNumber));
                                binding.itemLiveViewStreamWatch.tvPkScoreOther.setText(AppConfig.formatIntWithCommas(aint));
                                maxProgress = aint + bint ;
                                firstProgress = bint ;

                            }
                        }else {
                            maxProgress = 100 ;
                            firstProgress = 50 ;
                        }

                        binding.itemLiveViewStreamWatch.seekBarPK.setMax(maxProgress);
                        binding.itemLiveViewStreamWatch.seekBarPK.setProgress(firstProgress, true);

                    }

                    if (dataVjMeRight.getData_rank() != null){
                        updatePkRanking(dataVjMeRight.getUser_id(), dataVjMeRight.getData_rank(), null, null);
                    }

                    if (dataVjOtherLeft.getData_rank() != null){
                        updatePkRanking(dataVjOtherLeft.getUser_id(), dataVjOtherLeft.getData_rank(), null, null);
                    }

                }

                // A PK socket is only opened when a URL is given. pkSocketUrl keeps that URL and
                // pkSocketRoundId the round id for later use.
                if (bean.getData().getPk_data().getUrl_socket_pk_live() != null){
                    pkSocketUrl = bean.getData().getPk_data().getUrl_socket_pk_live();
                    pkSocketRoundId = bean.getData().getPk_data().getRound_id();
                    PkSocketManager.INSTANCE.connect(pkSocketUrl);
                    bindLiveKitCallbacks(bean.getData().getPk_data().getPk_id(), pkSocketRoundId);

                }

            }else {

                // No PK data: clear every PK id and restore the full-size player.
                giftDialog.setPkIds("", "");
                giftDialog.setMatchId("");
                giftDialog.setLoadNew(true);

                pkId = "";
                pkRoundId =  "";
                pkMatchId = "";

                closeViewPk();
                ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams)binding.itemLiveViewStreamWatch.playerContainer.getLayoutParams();
                temp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                temp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                binding.itemLiveViewStreamWatch.playerContainer.setLayoutParams(temp);

            }

        }

        // These three run for every room type, PK or not.
        setGiftShowAnimation();
        setLiveUsers(null);
        bindInputViews();

        LogFiles.writeLog(logTag + " Open  >> OtherUid = " + liveUserId);
        Logger.log("addViewWarp : userJoinRoomBean");

        if (bean.getData().getDataWarp() != null){
            // On first entry, and after a page change dropped it, there is no gift view yet: it is
            // built here on the current page's gift layout, as a gift announcement builds it.
            if (giftAnimationView == null) {
                (giftAnimationView = new GiftAnimationView(this,
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.giftLayout)).setAnimationName(roomId);
                giftAnimationView.setCurrentUserId(liveUserId);
                giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFailed(String message) {
                        Logger.log("giftAnimationView onFailed");
                    }
                });
            }
            giftAnimationView.showWarp(bean.getData().getDataWarp());
        }

        // Only NumberFormatException is caught, for example from delay_chat or gift_num. When it
        // fires, the rest of the page setup is skipped, but loadingDialog.dismiss() and the
        // isPendingJoin reset after this block still run.
        try{
            if (fragments.get(currentPosition) == null) {
                Logger.log(logTag + " current : " + currentPosition + "==null");

                // Returning here skips loadingDialog.dismiss() and leaves isPendingJoin unchanged.
                return;
            }
            Logger.log(logTag + " runOnUiThread : " + playUrl);
            Logger.log(logTag + " runOnUiThread : " + roomType);
            Logger.log(logTag + " runOnUiThread : " + bean.getData().getLive_type());
            if (playUrl != null) {
                Logger.log(logTag + " runOnUiThread : link_rtmp != null ");

                // Any exception during player setup is logged and swallowed, including a null
                // liveType, so the page fields below are still filled. liveType "1" uses
                // ExoPlayer, "2" a game with Agora voice, "3" a seat room with LiveKit voice, and
                // anything else the TX player.
                try {
                    if (liveType.equals("1")) {
                        String  text;
                        if (TextUtils.equals("th", appPrefs.getLanguageVgame())){
                            text = bean.getData().getConflive().getMessage_system_th();
                        }else {
                            text = bean.getData().getConflive().getMessage_system_en();
                        }

                        ((LiveContentFragment) fragments.get(currentPosition)).clearMessageList();
                        ((LiveContentFragment) fragments.get(currentPosition)).addChatMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);

                        // The left margin is in dp (converted by dpToPx), but the bottom margin of
                        // 60 is raw pixels. The other liveType branch uses a bottom margin of 0.
                        LinearLayout.LayoutParams customLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //布局宽高
                        customLp.setMargins(AppUtils.dpToPx(6, mContext), 0, 0, 60);

                        Logger.log(logTag + " runOnUiThread : getLive_type = 1 ");
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuMessage.setLayoutParams(customLp);
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuMessage.requestLayout();

                        binding.itemLiveViewStreamWatch.txLiteAv.setVisibility(View.GONE);
                        binding.itemLiveViewStreamWatch.videoView.setVisibility(View.VISIBLE);

                        restartExoPlayer();
                    } else if (liveType.equals("2")) {
                        ((LiveContentFragment) fragments.get(currentPosition)).playGame(bean.getData().getGame_id(), bean.getData().getRoom_id(), bean.getData().getGroup_id(), liveUserId);
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.mSwipeRevealLayout.setSwipeEnabled(false);
                        ((LiveContentFragment) fragments.get(currentPosition)).resetGameState();

                        // Agora data arrives as an untyped map. Serialising it to JSON and parsing
                        // it again turns it into AgoraData.
                        if ( !isAgoraDataEmpty(bean.getData()) && bean.getData().getAgora_data() != null && bean.getData().getAgora_data().toString() != ""){

                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getAgora_data());
                            UserJoinRoomBean.DataBean.AgoraData agoraData = temp.fromJson(tempJson, UserJoinRoomBean.DataBean.AgoraData.class);
                            Logger.log("LiveStreamSlide check " + agoraData.getChannel_name());

                            agoraEngine=  AgoraVoiceEngine.getInstance(mContext);
                            agoraEngine.setCallListener(new AgoraCallListener(this));

                            channelName = agoraData.getChannel_name();
                            // The channel is joined with the current user id and role "1", before
                            // the seat callback is registered.
                            agoraEngine.joinLiveChannel(agoraData.getData_token(),  agoraData.getChannel_name(),UserPreferences.getUserId() , "1");
                            // The LiveKit branch makes the same three calls in the same order
                            // after connecting. Keep the two paths in step.
                            registerSeatCallback();
                            exitSeat();
                            switchMicMute();
                        }

                        if (!isSeatListEmpty(bean.getData()) && bean.getData().getSeat_list() != null && bean.getData().getSeat_list().toString() != "") {
                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getSeat_list());
                            ArrayList dataList = temp.fromJson(tempJson, new TypeToken<ArrayList<UserJoinRoomBean.DataBean.SeatList>>() {}.getType());

                            Logger.log("LiveStreamSlide check " + tempJson);

                            ((LiveContentFragment) fragments.get(currentPosition)).setSeatList(dataList);
                        }

                    } else if (liveType.equals("3")) {
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.mSwipeRevealLayout.setSwipeEnabled(false);
                        binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(false);
                        ((LiveContentFragment) fragments.get(currentPosition)).resetGameState();

                        // Seat rooms use roomId as the channel name, where liveType "2" takes the
                        // Agora channel_name.
                        channelName = roomId;

                        if (!isSeatListEmpty(bean.getData()) && bean.getData().getSeat_list() != null && bean.getData().getSeat_list().toString() != "") {
                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getSeat_list());
                            ArrayList dataList = temp.fromJson(tempJson, new TypeToken<ArrayList<UserJoinRoomBean.DataBean.SeatList>>() {}.getType());

                            Logger.log("LiveStreamSlide check " + tempJson);

                            ((LiveContentFragment) fragments.get(currentPosition)).setSeatList(dataList);
                            // Runs after setSeatList so the page already holds the seat list it
                            // restores from.
                            restoreMySeatOnJoin(dataList, bean.getData().getGroup_id());
                        }

                        if ( bean.getData().getPublic_rtmp() != null){
                            playUrl2 = bean.getData().getPublic_rtmp();
                            baseUrl = bean.getData().getGroup_id();
                            String gameId =  bean.getData().getGame_id();
                            // An empty game id, or "0", shows only the cover image for
                            // public_rtmp.
                            if (TextUtils.isEmpty(gameId) || gameId.equals("0")) {
                                ((LiveContentFragment) fragments.get(currentPosition))
                                        .showGameCover(bean.getData().getPublic_rtmp());
                            } else {
                                ((LiveContentFragment) fragments.get(currentPosition))
                                        .showGameLayout(bean.getData().getPublic_rtmp(),
                                                gameId,
                                                bean.getData().getRoom_id(),
                                                bean.getData().getGroup_id(),
                                                liveUserId);
                            }
                        }

                        boolean voiceDataEmpty = isVoiceDataEmpty(bean.getData());

                        Logger.log("check data VOICE " + voiceDataEmpty);

                        // Voice data is converted the same way through JSON into a LiveKit token
                        // response.
                        if (!voiceDataEmpty && bean.getData().getVoice_data() != null && bean.getData().getVoice_data()!= "") {

                            Gson gson2 = new Gson();
                            String data_json = gson2.toJson(bean.getData().getVoice_data());

                            LiveKitEngine.LiveKitTokenResponse data_voice = gson2.fromJson(data_json, LiveKitEngine.LiveKitTokenResponse.class);

                            Logger.log("check data VOICE " + data_voice.getLivekitUrl());
                            Logger.log("check data VOICE " + data_voice.getRoomName());
                            Logger.log("check data VOICE " + data_voice.getRole());
                            Logger.log("check data VOICE " + data_voice.getSuccess());
                            Logger.log("check data VOICE " + data_voice.getCanPublish());

                            // A new LiveKitEngine is created on every join of this room type. The
                            // mute state is applied straight after connecting so a muted user does
                            // not publish sound.
                            liveKitEngine = new LiveKitEngine(mContext);
                            liveKitEngine.setVoiceRoomListener(new VoiceRoomListener(this));
                            liveKitEngine.connectVoiceRoom(data_voice);
                            if (isMuted) {
                                liveKitEngine.setMicEnabled(false, true);
                            }
                            registerSeatCallback();
                            exitSeat();
                            switchMicMute();
                        }

                    } else {

                        // Other live types fetch the coin balance with signed base parameters
                        // before the TX player starts.
                        HashMap map = ParamsBuilder.getBaseParams();
                        mPresenter.loadNetData("/Userinfo/Money", map, MoneyData.class, false);

                        LinearLayout.LayoutParams customLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //布局宽高
                        customLp.setMargins(AppUtils.dpToPx(6, mContext), 0, 0, 0);

                        ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuMessage.setLayoutParams(customLp);
                        ((LiveContentFragment) fragments.get(currentPosition)).binding.liMenuMessage.requestLayout();

                        binding.itemLiveViewStreamWatch.gameLayout.setVisibility(View.GONE);

                        binding.itemLiveViewStreamWatch.txLiteAv.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.videoView.setVisibility(View.GONE);

                        Logger.log(logTag + " runOnUiThread : new nodePlayer ");

                        setUpTxPlayer();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(logTag + " runOnUiThread : new nodePlayer Exception " + e);
                }

            }

            // isPaused is set whether or not a play URL was present.
            isPaused = true;
            Logger.log("current : " + currentPosition);

            ((LiveContentFragment) fragments.get(currentPosition)).setRoomTag(gameType);
            ((LiveContentFragment) fragments.get(currentPosition)).setLiveBaseUrl(UrlConfig.getWebUrl());
            ((LiveContentFragment) fragments.get(currentPosition)).showVjLiveInfo(vjLogo, vjName, vjIsVip, vjVipRank, AppPreferences.getRankFilePath(vjVipRank, "img"));
            ((LiveContentFragment) fragments.get(currentPosition)).updateFollowState(followStatus, liveUserId);
            ((LiveContentFragment) fragments.get(currentPosition)).updateCallButton();
            ((LiveContentFragment) fragments.get(currentPosition)).showContentView();
            ((LiveContentFragment) fragments.get(currentPosition)).showBottomBar();

            ((LiveContentFragment) fragments.get(currentPosition)).updateBadge(levelBadge, ratingStar);
            // ownerUid holds rank_guardian from the response, which is then passed as the page
            // tag.
            ownerUid = bean.getData().getRank_guardian();

            ((LiveContentFragment) fragments.get(currentPosition)).setPageTag(ownerUid);
            ((LiveContentFragment) fragments.get(currentPosition)).setStatusAndClear(liveUserId);

            // Labels and watermark are shown only when their flag is exactly 1.
            if (bean.getData().is_show_label_user_id() == 1){
                binding.itemLiveViewStreamWatch.tvIdx.setText("CallPlay ID : " + liveUserId);

            }else {
                binding.itemLiveViewStreamWatch.tvIdx.setText("");
            }

            if (bean.getData().is_show_label_date() == 1){

                binding.itemLiveViewStreamWatch.tvDate.setText(AppUtils.INSTANCE.getCurrentDate());
            }else {

                binding.itemLiveViewStreamWatch.tvDate.setText("");
            }
            // The watermark text is set in both branches, so the view carries the current user id
            // even while hidden.
            if (bean.getData().is_watermark_open() == 1){
                binding.itemLiveViewStreamWatch.watermarkView.setVisibility(View.VISIBLE);
                binding.itemLiveViewStreamWatch.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUserId());
            }else {
                binding.itemLiveViewStreamWatch.watermarkView.setVisibility(View.GONE);
                binding.itemLiveViewStreamWatch.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUserId());
            }

            ((LiveContentFragment) fragments.get(currentPosition)).setUserName(userName);
            ((LiveContentFragment) fragments.get(currentPosition)).setFooterVisible(false);
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftAmount(giftAmount);
            ((LiveContentFragment) fragments.get(currentPosition)).setDataList(lastRoomId);
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftVisible(true);
            ((LiveContentFragment) fragments.get(currentPosition)).setupGiftTimePosition();
            ((LiveContentFragment) fragments.get(currentPosition)).setCloseCallback(new CloseCallbackListener(this));
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftCallback(() -> openGiftDialog());
            ((LiveContentFragment) fragments.get(currentPosition)).setGameCallback(() -> showGameDialog());
            ((LiveContentFragment) fragments.get(currentPosition)).setCallCallback(() -> startCall());
            ((LiveContentFragment) fragments.get(currentPosition)).bindGameViews(parsePinGameData(bean.getData().getData_pin_game()));
            ((LiveContentFragment) fragments.get(currentPosition)).setPlayGameCallback(gameId -> requestPlayGame(gameId));

            LiveUserViewBean.DataBean user_b = new LiveUserViewBean.DataBean();

            user_b.setUser_uid(lockType);
            user_b.setUser_id(liveUserId);
            user_b.setUser_logo(vjLogo);
            user_b.setUser_name(vjName);
            user_b.setIs_vip(vjIsVip);
            user_b.setIsfollow(followStatus);
            user_b.setRating_star(ratingStar);
            user_b.setVip_rank(bean.getData().getJson_data().getVip_rank());
            user_b.setVip_rank_image(AppPreferences.getRankFilePath(bean.getData().getJson_data().getVip_rank(), "img"));
            user_b.setUser_describe(bean.getData().getJson_data().getUser_describe());

            ((LiveContentFragment) fragments.get(currentPosition)).setBanners(bean.getData().getData_banner());
            ((LiveContentFragment) fragments.get(currentPosition)).setSubtitle(bean.getData().getGroup_id());
            ((LiveContentFragment) fragments.get(currentPosition)).setRtmpUrl(playUrl);
            ((LiveContentFragment) fragments.get(currentPosition)).setRoomType(roomType);
            ((LiveContentFragment) fragments.get(currentPosition)).setRoomId(roomId);
            ((LiveContentFragment) fragments.get(currentPosition)).setInputVisible(false);
            ((LiveContentFragment) fragments.get(currentPosition)).setLiveUser(user_b);

            String chat_zone = bean.getData().getConflive().getChat_zone();
            String gift_zone = bean.getData().getConflive().getGift_zone();
            String call_zone = bean.getData().getConflive().getCall_zone();
            String delay_chat = bean.getData().getConflive().getDelay_chat();
            String buy_chat = bean.getData().getConflive().getBuy_chat();
            gift230Description = bean.getData().getGift_230_description();
            gift231Description = bean.getData().getGift_231_description();
            gift511Description = bean.getData().getGift_511_description();

            ((LiveContentFragment) fragments.get(currentPosition)).setRoomInfo(bean.getData().getGift_230_description(), bean.getData().getGift_231_description());
            ((LiveContentFragment) fragments.get(currentPosition)).setRewardVisible(chat_zone);
            ((LiveContentFragment) fragments.get(currentPosition)).playGiftAnimation(gift_zone);

            // roomType "1" forces the shop entry to "0" and hides the call panel, whatever
            // call_zone says.
            if (TextUtils.equals("1", roomType)) {
                ((LiveContentFragment) fragments.get(currentPosition)).updateShopEntry("0");

                ((LiveContentFragment) fragments.get(currentPosition)).hideCallPanel();

            } else {

                ((LiveContentFragment) fragments.get(currentPosition)).updateShopEntry(call_zone);

            }

            if (TextUtils.equals(roomType, "0") || TextUtils.equals("9999", bean.getRet())) {
                ((LiveContentFragment) fragments.get(currentPosition)).showChatPanel();

                String text;
                if (TextUtils.equals("th", appPrefs.getLanguageVgame())){
                    text = bean.getData().getConflive().getMessage_system_th();
                }else {
                    text = bean.getData().getConflive().getMessage_system_en();
                }

                // During a pending join the existing messages are kept. Otherwise the list is
                // cleared first, so only one system notice shows even when the liveType "1" branch
                // already added it.
                if (!isPendingJoin) {
                    ((LiveContentFragment) fragments.get(currentPosition)).clearMessageList();
                    ((LiveContentFragment) fragments.get(currentPosition)).addChatMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }
            }

            // roomType "1" rooms, unless ret is "9999", attach the response's gift as JSON. Sender
            // and other_user_id are both the current user, and the receiver is the watched anchor.
            if (TextUtils.equals("1", roomType)  && !TextUtils.equals("9999", bean.getRet())){

                String gift = "";

                if (bean.getData().getGift_data() != null && !TextUtils.equals("", bean.getData().getGift_data().toString())){
                    SendGiftModelBean modelBean = new SendGiftModelBean();
                    modelBean.setUser_id(UserPreferences.getUserId());
                    modelBean.setOther_user_id(UserPreferences.getUserId());
                    modelBean.setUser_name(UserPreferences.getNickname());
                    modelBean.setUser_pic(UserPreferences.getIcon());
                    modelBean.setIs_vip(UserPreferences.getUserIsVip());
                    modelBean.setVip_rank(UserPreferences.getVipRank());
                    modelBean.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                    modelBean.setGift_id(bean.getData().getGift_data().getGift_id());
                    modelBean.setGift_name(bean.getData().getGift_data().getName());
                    modelBean.setGift_pic(bean.getData().getGift_data().getIcon());
                    // gift_num must be an integer string. A bad value is caught by the
                    // NumberFormatException handler and skips the rest of the page setup.
                    modelBean.setGift_number(Integer.parseInt(bean.getData().getGift_data().getGift_num()));
                    modelBean.setEnglishName(bean.getData().getGift_data().getEnglishName());
                    modelBean.setAction_type(bean.getData().getGift_data().getAction_type());
                    modelBean.setGachapon(bean.getData().getGift_data().getGachapon());
                    modelBean.setIsCartoon(bean.getData().getGift_data().isCartoon());
                    modelBean.setMdoll_receive_all(bean.getData().getGift_data().getMdoll_receive_all());
                    modelBean.setPack_gift_id_ref(bean.getData().getGift_data().getPack_gift_id_ref());
                    modelBean.setUser_id_receiver(liveUserId);
                    modelBean.setUser_name_receiver(liveUserName);
                    if (bean.getData().getGift_data().getAnnounce_gachapon() != null){
                        modelBean.setGachapon_jackpot(bean.getData().getGift_data().getAnnounce_gachapon().getGachapon_jackpot());

                    }else {
                        modelBean.setGachapon_jackpot("");
                    }

                    Gson gson = new Gson();
                   gift = gson.toJson(modelBean);

                }

                Logger.log("StatusTypeUser = " + UserPreferences.getStatusUserType() + " : " + UserPreferences.getStatusUserTypeIsHide());
                // Users whose hide flag is "1" send no unlock notice.
                if (!UserPreferences.getStatusUserTypeIsHide().equals("1")){

                    ChatRcUnLock rcChatUnLock = new ChatRcUnLock();
                    rcChatUnLock.setUser_id(UserPreferences.getUserId());
                    rcChatUnLock.setUser_name(UserPreferences.getNickname());
                    rcChatUnLock.setUser_logo(UserPreferences.getIcon());
                    rcChatUnLock.setIs_vip(UserPreferences.getUserIsVip());
                    rcChatUnLock.setChat_color(UserPreferences.getUserLiveChatColor());
                    rcChatUnLock.setRank_guardian(rankGuardian);
                    rcChatUnLock.setImg_guardian(imgGuardian);
                    rcChatUnLock.setVip_rank(UserPreferences.getVipRank());
                    rcChatUnLock.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                    rcChatUnLock.setGift(gift);
                    rcChatUnLock.setOwner_user_id(liveUserId);
                    rcChatUnLock.setStatus_user_type(UserPreferences.getStatusUserType());

                    // The unlock is only sent over the socket when the rc-or-socket setting is not
                    // "0".
                    if (!TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {

                        SocketManager.INSTANCE.emitLiveChangeUnlock();

                    }
                }

            }else {

                Logger.log("ChatRcWelcome : rank_guardian " + rankGuardian);
                Logger.log("ChatRcWelcome : img_guardian " + imgGuardian);

                Logger.log("StatusTypeUser = " + UserPreferences.getStatusUserType() + " : " + UserPreferences.getStatusUserTypeIsHide());

                if (!UserPreferences.getStatusUserTypeIsHide().equals("1")){

                    if (playerState == 0) {

                        ChatRcWelcome rcChat = new ChatRcWelcome();
                        rcChat.setUser_id(UserPreferences.getUserId());
                        rcChat.setUser_name(UserPreferences.getNickname());
                        rcChat.setUser_logo(UserPreferences.getIcon());
                        rcChat.setIs_vip(UserPreferences.getUserIsVip());
                        rcChat.setChat_color(UserPreferences.getUserLiveChatColor());
                        rcChat.setRank_guardian(rankGuardian);
                        rcChat.setImg_guardian(imgGuardian);
                        rcChat.setVip_rank(UserPreferences.getVipRank());
                        rcChat.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                        rcChat.setUser_level(UserPreferences.getIsLevelRank());
                        rcChat.setOwner_user_id(liveUserId);
                        rcChat.setStatus_user_type(UserPreferences.getStatusUserType());
                        rcChat.setIn_room("1");

                    }
                }

            }

            ((LiveContentFragment) fragments.get(currentPosition)).setVipInfo(Integer.parseInt(delay_chat), buy_chat, UserPreferences.getUserIsVip());

            bottomDialog.setFreeChatDate(liveUserId);
            bottomDialog.setVjFollow(followStatus);
            bottomDialog.rongRefresh(mContext);
            // 关注
            ((LiveContentFragment) fragments.get(currentPosition)).binding.btnFollow.setOnClickListener(new FollowClickListener(this));
            // the PM icon opens the private chat with the host, as on a room entered after the wait
            ((LiveContentFragment) fragments.get(currentPosition)).binding.imgChatMsg.setOnClickListener(new PmLiveClickListener(new RoomEnterTask(this, null)));

            ((LiveContentFragment) fragments.get(currentPosition)).setEmptyItemListener(new EmptyItemListener(this));

            if(bean.getData().getPin_message() != null && !bean.getData().getPin_message().equals("")){
                ChatRcMessage rcMessage = new ChatRcMessage();

                // pin_message is Base64 of UTF-8 JSON. If the decoded text is empty, a blank
                // ChatRcMessage is shown instead.
                byte[] decodedBytes = Base64.decode(bean.getData().getPin_message(), Base64.DEFAULT);
                String text = "";
                try {
                    text = new String(decodedBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Logger.log("PinMessage json : " + text);

                if (!text.equals("")){
                    Gson gson = new Gson();
                    rcMessage = gson.fromJson(text, ChatRcMessage.class);
                }

                ((LiveContentFragment) fragments.get(currentPosition)).showChatMessage(rcMessage);
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Reached after a NumberFormatException too, but not after the early return for a null
        // page.
        loadingDialog.dismiss();

        isPendingJoin = false;
    }

    /**
     * Watch screen for live rooms that the user slides between. The fragments and dataModels lists are
     * indexed by currentPosition, and each join result updates the entry at that position.
     */

    public String couponRoomId;

    public String gameText;

    public String gameText2;

    public String nickname;

    public String inRoomFlag;

    public int apiHost2;

    public boolean isPkRunningFlag;

    public int couponType;

    public String giftApiUrl;

    public int errorCount2;

    public boolean isPkMode3;

    public boolean isLiveBlockedFlag;

    /**
     * Hides the banner, point text and game seat frame of the watch item.
     */
    public void hideSlideViews() {
        this.binding.itemLiveViewStreamWatch.bannerLive.setVisibility(View.GONE);
        this.binding.itemLiveViewStreamWatch.jrPointText.setVisibility(View.GONE);
        this.binding.itemLiveViewStreamWatch.liveGameSeatFrame.setVisibility(View.GONE);
    }

    /**
     * Builds the end-of-live screen from the list of other live rooms in the response. The gift
     * dialog is dismissed first if it is attached.
     */
    public final void handleVjEnd(LiveJoinRoomFailBean bean) {
        if (this.giftDialog != null && this.giftDialog.isAdded()) {
            this.giftDialog.dismiss();
        }

        final ArrayList<UserJoinRoomBean.DataBean.DataLive> list = new ArrayList<>();
        // getData_live() must not be null. An empty list skips the user list, but the PK view is
        // still closed and the end view still shown.
        if (bean.getData_live().size() > 0) {

            for (int i = 0; i < bean.getData_live().size(); ++i) {
                final UserJoinRoomBean.DataBean.DataLive dataLive = new UserJoinRoomBean.DataBean.DataLive();
                final LiveJoinRoomFailBean.DataLive dataLive2 = bean.getData_live().get(i);
                dataLive.setUi_sub_type(dataLive2.getUi_sub_type());
                dataLive.setUser_id(dataLive2.getUser_id());
                dataLive.set_vip(dataLive2.is_vip());
                dataLive.setUser_describe(dataLive2.getUser_describe());
                dataLive.setUser_name(dataLive2.getUser_name());
                dataLive.setRating_star(dataLive2.getRating_star());
                dataLive.setRoom_type(dataLive2.getRoom_type());
                dataLive.setType_lock(dataLive2.getType_lock());
                dataLive.setUser_country(dataLive2.getUser_country());
                dataLive.setVip_rank(dataLive2.getVip_rank());
                dataLive.setUser_logo(dataLive2.getUser_logo());
                dataLive.setCcuid_now(dataLive2.getCcuid_now());
                dataLive.setSpeak_language(dataLive2.getSpeak_language());
                dataLive.setUrl_api_live(dataLive2.getUrl_api_live());
                dataLive.setLive_order_num(dataLive2.getLive_order_num());
                // Banners are copied only when present. Otherwise the entry keeps no banner list.
                if (dataLive2.getData() != null && dataLive2.getData().size() > 0) {

                    final ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall> list2 = new ArrayList<>();
                    for (int j = 0; j < dataLive2.getData().size(); ++j) {
                        Logger.log("test Json array dataBanner " + j + " " + dataLive2.getData().get(j));

                        final LiveEndRoomBean.DataLive.DataBannerSmall dataBannerSmall = new LiveEndRoomBean.DataLive.DataBannerSmall();
                        final LiveJoinRoomFailBean.DataLive.DataBanner dataBanner = dataLive2.getData().get(j);
                        dataBannerSmall.setImg(dataBanner.getImg());
                        dataBannerSmall.setName(dataBanner.getName());
                        dataBannerSmall.setWeb_open_type(dataBanner.getWeb_open_type());
                        dataBannerSmall.setGame_id(dataBanner.getGame_id());
                        dataBannerSmall.setLink(dataBanner.getLink());
                        list2.add(dataBannerSmall);
                    }
                    dataLive.setDataBanner(list2);
                }

                list.add(dataLive);
                ((LiveContentFragment) this.fragments.get(this.currentPosition)).showUserList(list);
            }
        }

        // The PK view is closed before the end view is shown.
        this.closeViewPk();
        ((LiveContentFragment) this.fragments.get(this.currentPosition)).showEndLive(bean.getLive_name(),
                bean.getLive_image(), bean.getStatus_follow(), bean.getLive_user_id());
    }

    public final void showGuardian(ChatRcWelcome chatRcWelcome) {

        Logger.log("Guardian : setGuardian");

        ((LiveContentFragment) this.fragments.get(this.currentPosition)).showWelcome(chatRcWelcome);
    }

    /**
     * Opens the detail dialog for one PK participant. The block listener keeps the participant
     * data it was created with.
     */
    public final void showUserDetail(PKLiveBean.VjListData vjList, View view) {

        final LiveUserDetailDialog liveUserDetailDialog = new LiveUserDetailDialog(vjList.getUser_id());
        liveUserDetailDialog.setLiveType(this.liveType);

        liveUserDetailDialog.setBlockActionListener(new PkUserDialogListener(this, vjList));
        liveUserDetailDialog.show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "liveViewUserDetail");
    }

    /**
     * The first call only shows the timer layout and posts pendingRunnable, so giftData and
     * totalValue from that call are not applied. Later calls hide the banner and pass the progress
     * on. Nothing here resets isAnnounceShowing.
     */
    public final void handleGiftProgress(GiftLiveBean.MoreGiftBean giftData, String totalValue) {
        if (!this.isAnnounceShowing) {
            this.isAnnounceShowing = true;
            // pendingRunnable is posted as it stands, so it must be assigned before the first gift
            // progress arrives.
            this.mainHandler.post(this.pendingRunnable);
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .binding.autoFrame.setVisibility(View.INVISIBLE);
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .binding.itemGiftListTime.getRoot().setVisibility(View.VISIBLE);
        } else {
            this.hideBanner();
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .updateGiftProgress(giftData, totalValue);
        }
    }

    /**
     * Handles every join result code. The steps up to clearInputs run for all codes, and a failure
     * in clearInputs is ignored so the result handling still happens.
     */
    public final void handleJoinRoom(String response) {
        UserJoinRoomBean userJoinRoomBean = new Gson().fromJson(response, UserJoinRoomBean.class);
        Logger.log("SetJoinRoom current " + this.currentPosition + " | " + roomId + " | " + this.roomType);
        this.clearPendingGift();
        // updateInputEnabled is scheduled 1 second later on the decor view, whatever code the
        // server returned.
        this.getWindow().getDecorView().postDelayed(this::updateInputEnabled, 1000L);
        this.beforeOncreate();
        try {
            ((LiveContentFragment) this.fragments.get(this.currentPosition)).clearInputs();
        } catch (Exception ignored) {
        }

        // 1001 and 9999 both lead to a joined room; every other code is handled below
        if (TextUtils.equals(userJoinRoomBean.getRet(), "1001")
                || TextUtils.equals(userJoinRoomBean.getRet(), "9999")) {
            // A response for a room other than the current one is dropped here, before any state
            // changes. This is also the only path that skips the adjustPublishMargin call after
            // the branches.
            if (!this.roomId.equals(userJoinRoomBean.getData().getRoom_id())) {
                return;
            }

            this.chatTimeSeconds = 0;
            this.giftApiUrl = userJoinRoomBean.getData().getUrl_api_gift();
            // A pending PK flag is turned into the landscape flag once the join succeeds, and then
            // cleared.
            if (this.isPkMode2) {
                this.isLandscape = true;
                this.isPkMode2 = false;
            }
            this.roomId = userJoinRoomBean.getData().getRoom_id();
            SocketManager.INSTANCE.setRoomId(this.roomId);
            this.isJoined = true;
            // is_pop is passed to the socket manager as its string form.
            SocketManager.INSTANCE.setPop(userJoinRoomBean.getData().is_pop() + "");
            if (userJoinRoomBean.getData().getTarget_title() != null) {
                this.backupUrl = userJoinRoomBean.getData().getTarget_title();
            }
            this.couponRoomId = userJoinRoomBean.getData().getCoupon_each_person();
            couponType = userJoinRoomBean.getData().getWatch_duration_get_coupon();
            // is_pause 1 sets isKeyboardVisible, and that flag drives applyPauseLayout. Any other
            // value clears it.
            if (userJoinRoomBean.getData().is_pause() == 1) {
                this.isKeyboardVisible = true;
            } else {
                this.isKeyboardVisible = false;
            }
            Logger.log("SetJoinRoom " + this.isKeyboardVisible);
            Logger.log("SetJoinRoom is_pause " + userJoinRoomBean.getData().is_pause());
            this.applyPauseLayout(this.isKeyboardVisible);
            if (userJoinRoomBean.getData().is_coupon_distributed() == 1) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap baseParams = ParamsBuilder.getBaseParams();
                        // The room id is read when the runnable fires, 500 ms later. If the user
                        // has moved to another room by then, the coupon check is sent for that
                        // room.
                        baseParams.put("room_id", LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                        LiveStreamPlaySlideActivity.getPresenter(LiveStreamPlaySlideActivity.this)
                                .loadNetData(UrlConfig.getApiUrl()
                                        + "/Live/watch_live_coupon_check",
                                baseParams, GetFreeLiveCouponBean.class, false);

                    }
                }, 500L);
            } else {
                // When no coupon is distributed, the banner, point text and game seat views are
                // hidden instead of running the coupon check.
                this.hideSlideViews();
            }
            final boolean isGiftGuideEmpty = this.isGiftGuideEmpty(userJoinRoomBean
                    .getData());
            // The gift guide is serialized and parsed back into DataGiftGuide, and only its
            // gift_id is kept in costCoin. When the guide is null, empty or reported empty by
            // isGiftGuideEmpty, costCoin becomes "".
            if (userJoinRoomBean.getData().getData_gift_guide() != null && !isGiftGuideEmpty
                    && !userJoinRoomBean.getData().getData_gift_guide().toString().isEmpty()) {
                final Gson gson = new Gson();
                this.costCoin = ((UserJoinRoomBean.DataGiftGuide) gson
                        .fromJson(gson.toJson(userJoinRoomBean.getData().getData_gift_guide()),
                                UserJoinRoomBean.DataGiftGuide.class)).getGift_id();
            } else {
                this.costCoin = "";
            }

            // Spin banners and the banner icon are only set up while AppPreferences.isReady is
            // false.
            if (userJoinRoomBean.getData().getSpin_data() != null && userJoinRoomBean.getData().getSpin_data().size() > 0
                    && !AppPreferences.isReady) {
                Logger.log("setJoinRoom getSpin_data "
                        + userJoinRoomBean.getData().getSpin_data().toString());
                this.setupBanner(this.convertSpinData(userJoinRoomBean.getData().getSpin_data()));
            } else {
                this.binding.itemLiveViewStreamWatch.vjLiveEndImage.setVisibility(View.GONE);
            }
            if (userJoinRoomBean.getData().getData_banner_icon() != null && !AppPreferences.isReady) {
                this.setDataBannerIcon(userJoinRoomBean.getData().getData_banner_icon());
            } else {
                Logger.log("LiveStreamPlaySlide Review Close BannerIcon");
            }
            this.liveMode = userJoinRoomBean.getData().is_store_open();
            this.nickname = userJoinRoomBean.getData().getData_msell_pin();
            Logger.log("setJoinRoom is_store_open " + this.liveMode);
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setRoom_id(this.roomId);
            this.viewId = userJoinRoomBean.getData().getView_id();
            SocketManager.INSTANCE.setViewId(this.viewId);
            this.followStatus = userJoinRoomBean.getData().getStatus_follow();
            this.playUrl = userJoinRoomBean.getData().getPublic_rtmp();
            this.liveType = userJoinRoomBean.getData().getLive_type();
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setRoomType(this.liveType);
            this.anchorLevel = userJoinRoomBean.getData().getLink_stream_lock();
            this.blockedMe = userJoinRoomBean.getData().is_block();
            this.blockedByMe = userJoinRoomBean.getData().is_block_me();
            this.chatLevel = userJoinRoomBean.getData().getLevel_chat();
            this.clickCount = userJoinRoomBean.getData().getLevel_horn_room();

            this.allChatLevel = userJoinRoomBean.getData().getLevel_horn_all();
            this.apiHost = userJoinRoomBean.getData().getLevel_horn_warp();

            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setRoom_type(userJoinRoomBean.getData().getRoom_type());
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setType_lock(userJoinRoomBean.getData().getType_lock());
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setIs_user_call_receive(userJoinRoomBean.getData().is_user_call_receive());
            final String rank_guardian = userJoinRoomBean.getData().getRank_guardian();
            final String img_guardian = userJoinRoomBean.getData().getImg_guardian();
            final String user_name = userJoinRoomBean.getData().getJson_data().getUser_name();
            final String user_logo = userJoinRoomBean.getData().getJson_data().getUser_logo();
            final String vip_rank = userJoinRoomBean.getData().getJson_data().getVip_rank();
            this.liveUserId = userJoinRoomBean.getData().getJson_data().getUser_id();
            // The socket manager gets the room owner id, room id, view id and in-room flag. These
            // must be set before initSocketLive and the join emit below.
            SocketManager.INSTANCE.setOwnerUserId(this.liveUserId);
            ((LiveContentFragment) this.fragments.get(this.currentPosition)).setInRoom("1");
            this.inRoomFlag = "1";
            SocketManager.INSTANCE.setInRoom("1");
            this.liveUserName = userJoinRoomBean.getData().getJson_data().getUser_name();
            this.lockType = userJoinRoomBean.getData().getJson_data().getUser_uid();
            this.ownerLogoUrl = userJoinRoomBean.getData().getJson_data().getUser_logo();
            final String is_vip = userJoinRoomBean.getData().getJson_data().is_vip();
            this.callApiParams = userJoinRoomBean.getData().getJson_data().is_vj();
            this.callApiPath = userJoinRoomBean.getData().getUser_gold();
            // rating_star must be a numeric string. Otherwise parseInt throws and nothing below
            // runs, including the joinLiveRoom call that receives this value.
            final int parseInt = Integer.parseInt(userJoinRoomBean.getData().getJson_data().getRating_star());
            this.anchorAvatar = userJoinRoomBean.getData().getDate_time();
            this.ccuValue = userJoinRoomBean.getData().getCcuid_now();
            startViewerCountAnimation(); // the room's one-second tick (viewer count, notice banner) starts from the joined count
            gameType = userJoinRoomBean.getData().getType_welcome_use();
            Logger.log("ChatRcWelcome : setJoinRoom typeWelcomeUse " + gameType);
            rankLimit = userJoinRoomBean.getData().is_heart_open();
            // targetCount3b is reset and then summed over every target entry. Entry 0 fills
            // targetGiftId, giftTotal and likeCount, and entry 1 fills targetGiftId2, coinTotal and
            // errorCount2. Entries 2 and later all write the same third set of fields, so the last
            // one wins. For target_qty 10, 20, 5 the result is targetCount3b 35, likeCount 10,
            // errorCount2 20 and followCount 5.
            this.targetCount3b = 0;
            if (userJoinRoomBean.getData().getData_Target() != null && userJoinRoomBean.getData().getData_Target().size() > 0) {
                for (int i = 0; i < userJoinRoomBean.getData().getData_Target().size(); ++i) {
                    if (i == 0) {
                        this.targetGiftId = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // target_qty. That aborts the rest of the join handling, including the
                        // socket join and the flags set near the end.
                        this.targetCount3b += Integer
                                .parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.giftTotal = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.likeCount = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    } else if (i == 1) {
                        this.targetGiftId2 = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        this.targetCount3b += Integer
                                .parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.coinTotal = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.errorCount2 = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    } else {
                        this.targetGiftId3 = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        this.targetCount3b += Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.pendingGiftCount = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.followCount = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    }
                }
                Logger.log("live_join_room _ " + this.targetGiftId);
                Logger.log("live_join_room _ " + this.targetGiftId2);
                Logger.log("live_join_room _ " + this.targetGiftId3);
                // The target gift dialog opens 500 ms later with the target list from this
                // response.
                new Handler(this.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTargetGiftDialog(userJoinRoomBean.getData().getTarget_title(),
                                userJoinRoomBean.getData().getData_Target(), getTargetGiftId(LiveStreamPlaySlideActivity
                                        .this), user_logo);
                    }
                }, 500L);

            } else {
                this.binding.itemLiveViewStreamWatch.profilePicEndImage.setVisibility(View.GONE);
            }

            // The room, view and base URL ids are saved before the socket join starts.
            UserPreferences.saveWatchStreamIds(this.roomId, this.viewId, this.baseUrl);
            AppPreferences.setLiveViewData(this.roomId, this.liveUserId, this.viewId);
            // When UseRcOrSocket is "1", the socket is joined if either the welcome type or the
            // heart flag is 1. Otherwise only welcome type 1 joins the socket.
            boolean bl;
            if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket())) {
                bl = this.gameType == 1 || this.rankLimit == 1;
            } else {
                bl = this.gameType == 1;
            }
            if (bl) {
                // The stored socket URL is only replaced when the room reports a different one.
                // initSocketLive then runs with that URL.
                if (!UrlConfig.getSocketUrl().equals(userJoinRoomBean.getData().getUrl_socket_live())) {
                    UrlConfig.setSocketUrl(userJoinRoomBean.getData().getUrl_socket_live());
                }
                this.initSocketLive();
                // The callbacks are nested so the live join is emitted only after login and the
                // welcome only after the join. The welcome is skipped for users whose hide status
                // is "1".
                SocketManager.INSTANCE.runWhenLoggedIn(() -> {
                    SocketManager.INSTANCE.emitLiveJoin();
                    SocketManager.INSTANCE.runWhenJoined(() -> {
                        if (!UserPreferences.getStatusUserTypeIsHide().equals("1")) {
                            SocketManager.INSTANCE.emitLiveSendWelcome();
                        }
                    });
                });
            }
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setLiveTagVisible(userJoinRoomBean.getData().is_admob_live_open());
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setTouchDismiss(this.binding.itemLiveViewStreamWatch.menuBottom);
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .updateStoreState(this.liveMode, false);
            if (userJoinRoomBean.getData().getJrData() != null) {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .setRewardText(userJoinRoomBean.getData().getJrData());
            } else {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .setRewardText("");
            }
            if (userJoinRoomBean.getData().is_sell_coupon() != null) {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .showBanner(userJoinRoomBean.getData().is_sell_coupon().getImage(),
                                userJoinRoomBean.getData().is_sell_coupon().is_sell());
            } else {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .showBanner("", 0);
            }
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setOnCloseListener(new LiveContentFragment.CloseCallback() {
                        @Override
                        public void onClose3() {
                            final FindAgentDialog findAgent = FindAgentDialog.Companion.newInstance();
                            findAgent.show(getSupportFragmentManager(), "");
                            findAgent.setListener(
                                    new FindAgentDialog.FindAgentListener() {
                                        @Override
                                        public void onFailure(String s) {
                                            findAgent.dismiss();
                                        }

                                        @Override
                                        public void onFindAgent(String s) {
                                            // The agent result is acted on after 3 seconds. A null
                                            // id shows a short toast, and any other id opens a
                                            // private chat. The dialog is dismissed in both cases.
                                            new Handler(Looper.getMainLooper())
                                                    .postDelayed(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Logger.log("OnFinish " + s);
                                                                    if (s == null) {
                                                                        Toast.makeText(LiveStreamPlaySlideActivity.getContext(LiveStreamPlaySlideActivity.this), "NotFound Buyer Now...", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        RongIMUtils
                                                                                .startPrivateChat(
                                                                                        LiveStreamPlaySlideActivity.getContext(LiveStreamPlaySlideActivity.this),
                                                                                        s,
                                                                                        "livegoldman");
                                                                    }
                                                                    findAgent.dismiss();
                                                                }
                                                            },
                                                            3000L);
                                        }
                                    });
                        }
                    });
            // The pinned shop is only shown when the join response had a pin value.
            if (this.nickname != null) {
                ((LiveContentFragment) this.fragments.get(
                        this.currentPosition)).showPinShop(this.nickname);

            }
            final String data_pin_product = userJoinRoomBean.getData().getData_pin_product();
            // A null or empty pinned product leaves the current pin untouched.
            if (data_pin_product != null && !data_pin_product.isEmpty()) {
                applyPinProduct(data_pin_product);
            }
            this.chatBlockState = userJoinRoomBean.getData().is_block_user_chat_me();
            refreshLevelGates();
            updateChatInputState();
            // These flags are set only after the room UI is filled in, so a failed parse above
            // leaves hasJoined false and isPendingJoin unchanged.
            this.destroyed = false;
            this.hasJoined = true;
            this.isEndRoom = false;
            this.isPendingJoin = false;
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .scheduleTimeout(this.followStatus, this.liveUserId);
            initTapCounter();
            initGiftDialog();
            // The final room setup runs on the UI thread with the values captured above.
            runOnUiThread(() -> joinLiveRoom(userJoinRoomBean, user_logo, user_name, is_vip, vip_rank, parseInt, rank_guardian, img_guardian));

        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1333")) {
            this.isLandscape = false;
            this.isPkMode2 = false;
            try {
                this.roomId = new JSONObject(response).getString("room_id");
                this.roomType = "1";
                ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition)).setRoom_id(this.roomId);
                ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition)).setRoom_type(this.roomType);
                this.isPaused = false;
                final HashMap baseParams2 = ParamsBuilder.getBaseParams();
                baseParams2.put("room_id", this.roomId);
                // user_id is only sent when a non-empty id is stored.
                if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    baseParams2.put("user_id", UserPreferences.getUserId());
                }
                this.mPresenter.loadNetData2(UrlConfig.getApiUrl() + "/live/wait_join_room", baseParams2);
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1003")) {
            Logger.log("check live streamslide 1003");
            // Result code 1003 is only passed back when the screen was opened from the
            // conversation activity.
            if (fromSource != null && fromSource.equals("conversation_activity")) {
                this.setResult(1003);
            }
            this.isLandscape = false;
            isPkMode2 = false;
            fullPushActive = true;
            this.binding.itemLiveViewStreamWatch.editTextMsg.setText("");
            final LiveJoinRoomFailBean liveJoinRoomFailBean = new Gson().fromJson(response,
                    LiveJoinRoomFailBean.class);
            if (this.boomDialog != null && this.boomDialog.isShowing()) {
                this.boomDialog.dismiss();
            }
            // destroyed is set before handleVjEnd is posted, so code checking it sees the room as
            // ended while the end view is still being built.
            this.destroyed = true;
            this.runOnUiThread(() -> handleVjEnd(liveJoinRoomFailBean));
            Logger.log("vj_end_live = 1003");
            LogFiles.writeLog(this.logTag + " VJ EndRoom >> ");
            this.loadingDialog.dismiss();
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1004")) {
            this.isLandscape = false;
            isPkMode2 = false;
            final ConfirmDialog confirmDialog = new ConfirmDialog(this.mContext);
            // The listener and description are set after show, so the dialog is already visible
            // when they are applied.
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    confirmDialog.cancel();
                }

                @Override
                public void onCommit() {
                    confirmDialog.dismiss();
                    final InAppDialog inAppDialog = new InAppDialog();
                    inAppDialog.setListener2(new InAppDialog.PayListener() {
                        @Override
                        public void onSuccess2(String s) {

                        }

                        @Override
                        public void onFailed(String s) {

                        }
                    });
                    inAppDialog.show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "inApp");
                }
            });
            confirmDialog.setDescription(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1002")) {
            this.isLandscape = false;
            isPkMode2 = false;
            this.toastShow(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
            try {
                // A null inRoomFlag throws inside this try and is only printed, so the screen
                // stays open. The screen closes 1 second later only when the user was already
                // marked as in the room.
                if (this.inRoomFlag.equals("1")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveStreamPlaySlideActivity.this.finish();
                        }
                    }, 1000L);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            this.toastShow(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
        }
        ((LiveContentFragment) this.fragments.get(this.currentPosition)).adjustPublishMargin();
    }

    public CountDownTimer timer;

    public String publicRtmp;

    public boolean checkUserRoomOne;

    public int score1_other;

    public int score2_me;

    public boolean stateFlag;

    public int lastKeyboardHeight;

    @Override
    public void beforeOncreate() {
        super.beforeOncreate();

        Logger.log("beforeOncreate room_type : " + roomType);
        Logger.log("beforeOncreate AppData.getPermissionForSS() : " + AppPreferences.getCpPermissionSs());
        if (TextUtils.equals("1", roomType)) { // check room prive
            if (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock() != null) {
                Logger.log("beforeOncreate getType_lock() != null | AppData.getType_lock() : " + (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock()));
            }
            // This applies only to room type "1". A lock type that is non-null and not "1", "2" or
            // "3" allows screenshots. A null or listed lock type falls back to the account
            // permission, and only "1" there allows capture; otherwise FLAG_SECURE shows
            // screenshots as black.
            if (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock() != null &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("1") &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("2") &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("3")) { // room có ss
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else if (AppPreferences.getCpPermissionSs().equals("1")) { // dừng và hiện thị screenshot
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else { // cho screenshot hiện thị màn hình đen
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The screen stays on during playback without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With resize mode the chat input stays above the keyboard, which onPositionChanged
        // measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onFollowChanged(String userId) {
        // Only a follow of the current streamer updates the fragment. Errors from a fragment that
        // is not ready are swallowed.
        if (userId.equals(liveUserId)) {
            try {
                ((LiveContentFragment) fragments.get(currentPosition)).updateFollowState("1", liveUserId);
                ((LiveContentFragment) fragments.get(currentPosition)).messageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updatePublicRtmp(PKLiveBean.VjListData data) {
        // The new public URL takes effect only because playback restarts right after.
        publicRtmp = data.getPublic_rtmp();
        playStream();
    }

    /** The tapped user becomes the gift target until clearPendingGift. */
    @Override
    public void onShowReward(String userId, String userName, String roomId) {
        fullUrl = userId;
        pendingGiftName = userName;
        openGiftDialog();
    }

    @Override
    public void onShowTa(String user_nickname) {
        Logger.log("TEST TA profile stream");

        ((LiveContentFragment) fragments.get(currentPosition)).dismissDialog();
        // prepareInput(true) returns false when input must not open, and nothing else changes
        // then.
        boolean isLive = ((LiveContentFragment) fragments.get(currentPosition)).prepareInput(true);
        if (isLive) {

            // Setting this false makes onPositionChanged skip the next keyboard event, so the
            // input this method opens is not closed at once.
            isInputEnabled = false;
            binding.itemLiveViewStreamWatch.inputLayout.setVisibility(View.VISIBLE);
            // The bottom menu is hidden only when full push is active and not in full screen.
            if (fullPushActive && !fullScreen) {
                binding.itemLiveViewStreamWatch.bottomMenu.setVisibility(View.GONE);
            }
            binding.itemLiveViewStreamWatch.editTextMsg.requestFocus();
            showSoftInput(binding.itemLiveViewStreamWatch.editTextMsg);

            announceFlag = true;
            String text = "@" + user_nickname;
            text += ", ";
            // The cursor goes after "@nickname, " so typing continues the mention.
            binding.itemLiveViewStreamWatch.editTextMsg.setText(text);
            int pos = binding.itemLiveViewStreamWatch.editTextMsg.getText().length();
            binding.itemLiveViewStreamWatch.editTextMsg.setSelection(pos);

            // PK panels are hidden while typing. onPositionChanged restores them when the keyboard
            // closes.
            if (!((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                binding.itemLiveViewStreamWatch.viewPkClick.setVisibility(View.INVISIBLE);
                binding.itemLiveViewStreamWatch.viewPkTop.setVisibility(View.INVISIBLE);
                binding.itemLiveViewStreamWatch.viewPkCenterBottom.setVisibility(View.INVISIBLE);
                Logger.log("TEST VIEW view_pk_click " + binding.itemLiveViewStreamWatch.viewPkClick.getVisibility());
            }
        }
    }

    public final void onPlayBegin() {
        Logger.log("TxVideoView updateState PLAY_EVT_PLAY_BEGIN " + (((LiveContentFragment) fragments.get(currentPosition)).liveTag));
        // The overlay shows only outside PK (empty liveTag) with the keyboard hidden. With the
        // keyboard up, the pause layout is used and the overlay stays hidden.
        if ((fragments.get(currentPosition) != null && (((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("") && !isKeyboardVisible))) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            binding.itemLiveViewStreamWatch.playerOverlay.setVisibility(View.VISIBLE);
            Logger.log("TxVideoView updateState PLAY_EVT_PLAY_BEGIN goneLoadingProfile");
        } else if (isKeyboardVisible) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            applyPauseLayout(Boolean.TRUE);
            binding.itemLiveViewStreamWatch.playerOverlay.setVisibility(View.GONE);
        }
        // Playback has begun, so the pending reconnect countdown must not fire.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void onNetDisconnect() {
        Logger.log("TxVideoView updateState PLAY_ERR_NET_DISCONNECT ");
        recoverAfterNetwork(false);
    }

    public final void setLiveUsers(ChatRcWelcome chatRcWelcome) {
        Logger.log("setLiveUserAll setLiveUserAll ");
        Logger.log("setLiveUserAll setLiveUserAll room_id " + roomId);
        Logger.log("setLiveUserAll setLiveUserAll room_type " + roomType);
        Logger.log("setLiveUserAll setLiveUserAll checkUserRoomOne " + checkUserRoomOne);
        // This only runs for a null welcome. A non-null welcome does nothing.
        if (chatRcWelcome == null) {
            try {
                // The viewers request is sent at most once while checkUserRoomOne stays true. Any
                // exception, such as a null roomId, is only logged.
                if (!roomId.equals("") && !checkUserRoomOne) {
                    checkUserRoomOne = true;
                    HashMap<String, String> params = ParamsBuilder.getBaseParams();
                    if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
                        params.put("user_uid", UserPreferences.getUserUid());
                    }
                    params.put("room_id", roomId);
                    mPresenter.loadNetData(UrlConfig.getMainUrl() + "/live/viewusers", params,
                            LiveUserViewBean.class, false);
                }
                startWelcomeTimer();
                // The shake animation plays only in rooms whose type is not "1".
                if (fragments.get(currentPosition) != null && !roomType.equals("1")) {
                    ((LiveContentFragment) fragments.get(currentPosition)).playShakeAnimation();
                    return;
                }
            } catch (Exception e) {
                Logger.log("chatRcWelcome exception " + e);
                Logger.log("chatRcWelcome exception " + (roomId == null));
            }
        }
    }

    public final void onPlayLoading() {
        Logger.log("TxVideoView PLAY_EVT_PLAY_LOADING timeReConnect start");
        // Playback gets 180000 ms (3 minutes) with a 1000 ms tick to recover. onPlayBegin cancels
        // the timer once frames arrive.
        timer = new ReconnectTimer(this, 180000L, 1000L).start();
    }

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        // Alpha 0.0 gives the status bar the plain primary color.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    public void onPositionChanged(int currentHeight, int maxHeight) {
        // The keyboard counts as shown only above 150 px, and then either when the IME reports
        // visible or when the height fell by at most 150 px since the last call. For example, 800
        // then 700 is a drop of 100, so it stays shown. The height is stored before the branches
        // so the next call compares against this one.
        boolean isShowing = (currentHeight > 150 && isImeVisible()) || (currentHeight > 150 && lastKeyboardHeight - currentHeight <= 150);
        lastKeyboardHeight = currentHeight;
        if (isInputEnabled) {
            if (isShowing) return;
        } else {
            isInputEnabled = true;
            return;
        }

        // keyboard closed: leave input mode and restore the live views
        ((LiveContentFragment) fragments.get(currentPosition)).prepareInput(false);
        announceFlag = false;
        binding.itemLiveViewStreamWatch.inputLayout.setVisibility(View.GONE);

        // The pinned shop comes back only for mode 1 outside PK, with a stored product and a bound
        // fragment, while AppPreferences.isReady is false.
        if (((LiveContentFragment) fragments.get(currentPosition)).binding != null && !((LiveContentFragment) fragments.get(currentPosition)).lastProductJson.equals("") && liveMode == 1 && !AppPreferences.isReady && ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            ((LiveContentFragment) fragments.get(currentPosition)).updateLayoutHeight(true);
            ((LiveContentFragment) fragments.get(currentPosition)).binding.menuPinShop.setVisibility(View.VISIBLE);
        }
        updateGameStatusView();

        if (!((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            binding.itemLiveViewStreamWatch.viewPkClick.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.viewPkTop.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.viewPkCenterBottom.setVisibility(View.VISIBLE);
            binding.itemLiveViewStreamWatch.pkProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onReconnectWarning() {
        Logger.log("TxVideoView updateState PLAY_WARNING_RECONNECT ");
        Toast.makeText(mContext, "reconnecting...", Toast.LENGTH_SHORT).show();
    }

    public final void hideLoadingProfile() {
        Logger.log("nodePlayer2 : " + "1104 goneLoadingProfile " + matchId);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (fragments.get(currentPosition) != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            // TextUtils.equals treats null as unequal to "", so a null matchId also shows the
            // match layout.
            if (!TextUtils.equals(matchId, "")) {
                binding.itemLiveViewStreamWatch.matchInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.log(logTag + "handleMessage : " + msg);
        switch (msg.what) {
            default:
                break;
        }
        // Returning false leaves the message to the Handler's own handling.
        return false;
    }

    public void sendChatMessage(String content) {
        // empty text: show a toast and stop
        if (!TextUtils.isEmpty(content)) {
            // Hidden (anonymous) users get only a policy toast and send nothing.
            if (UserPreferences.getStatusUserTypeIsHide().equals("1")) { // check trang thai user an danh
                toastShow(getString(R.string.text_policy_hide_alert_message));
            } else {
                giftInput = filterSensitiveWords(content);
                ChatRcMessage currentUser = new ChatRcMessage();
                currentUser.setUser_id(UserPreferences.getUserId());
                currentUser.setUser_name(UserPreferences.getNickname());
                currentUser.setUser_logo(UserPreferences.getIcon());
                currentUser.setIs_vip(UserPreferences.getUserIsVip());
                currentUser.setChat_color(UserPreferences.getUserLiveChatColor());
                currentUser.setVip_rank(UserPreferences.getVipRank());
                currentUser.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                currentUser.setUser_level(UserPreferences.getIsLevelRank());
                currentUser.setStatus_user_type(UserPreferences.getStatusUserType());
                currentUser.setContent(giftInput.trim());
                currentUser.setIn_room(chatDraft);
                currentUser.setRank_guardian(ownerUid);
                currentUser.setOwner_user_id(liveUserId);
                Logger.log("mOtherID : " + liveUserId);

                // A non-empty chat type key routes the text to the gift path before the block
                // checks run. The input is cleared afterwards on every non-empty path, including
                // when blocked.
                if (!TextUtils.equals("", chatTypeKey)) {
                    sendGiftMessage(giftInput);
                } else if (TextUtils.equals("1", blockedByMe)) {
                    toastShow(getString(R.string.text_block_me_message));
                } else if (TextUtils.equals("1", blockedMe)) {
                    toastShow(getString(R.string.text_block_message));
                } else {
                    // The socket gets the trimmed text and the HTTP request gets the untrimmed
                    // text. TextUtils.equals treats null as unequal to "", so a null pkId takes
                    // the PK socket.
                    if (!TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                        if (!TextUtils.equals("", pkId)) {
                            PkSocketManager.INSTANCE.emitLiveMessage(giftInput.trim());
                        } else {
                            SocketManager.INSTANCE.emitLiveMessage(giftInput.trim());
                        }
                    }
                    HashMap<String, String> params = ParamsBuilder.getBaseParams();
                    params.put("type_chat", "2");
                    params.put("user_uid", UserPreferences.getUserUid());
                    params.put("user_id", UserPreferences.getUserId());
                    params.put("other_user_id", liveUserId);
                    params.put("room_id", roomId);
                    params.put("message", giftInput);
                    // The checksum is the MD5 of "2" + user uid + user id + liveUserId, in that
                    // order. It has to match the type_chat value sent above.
                    params.put("check_sum", Md5Hasher.md5("2" + UserPreferences.getUserUid() + UserPreferences.getUserId() + liveUserId));
                    // The request is sent only when a user token exists.
                    if (!TextUtils.equals("", UrlConfig.getUserToken())) {
                        mPresenter.loadNetData2(UrlConfig.getUserToken(), params);
                    }
                }
                Logger.log("msg : " + content + " = in_room " + chatDraft);
            }
            giftInput = "";
            binding.itemLiveViewStreamWatch.editTextMsg.setText("");
        } else {
            toastShow("Massage Null");
        }
    }

    /**
     * update ranking pk
     */
    public final void updatePkRanking(String user_id_receiver, List giveUser, GiftLiveBean.ScoreBean score1, GiftLiveBean.ScoreBean score2) {
        // Givers change only when the list is non-empty. Up to three avatars are shown, and slots
        // past the list size are cleared. The receiver id picks the "my" or the "other" row.
        if (giveUser.size() > 0) {
            Logger.log("PKRanking : user_id_receiver = " + user_id_receiver);
            if (user_id_receiver.equals(liveUserId)) {

                if (giveUser.size() > 0) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(0)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank1);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank1.setImageResource(0);
                }
                if (giveUser.size() > 1) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(1)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank2);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank2.setImageResource(0);
                }
                if (giveUser.size() > 2) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(2)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank3);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank3.setImageResource(0);
                }
            } else {
                if (giveUser.size() > 0) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(0)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank1Other);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank1Other.setImageResource(0);
                }
                if (giveUser.size() > 1) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(1)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank2Other);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank2Other.setImageResource(0);
                }
                if (giveUser.size() > 2) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(2)).getUser_logo(), binding.itemLiveViewStreamWatch.imgPkRank3Other);
                } else {
                    binding.itemLiveViewStreamWatch.imgPkRank3Other.setImageResource(0);
                }
            }
        }
        if (score1 != null && score2 != null) {
            // Scores are matched by user id, not by argument order. The side whose id equals
            // liveUserId fills the "my" text and score2_me; the other side fills score1_other. A
            // score that does not parse keeps the previous value, and fractions are truncated to
            // int.
            if (liveUserId.equals(score1.getUser_id())) {
                showLeftEmoji(score1.getScore());
                binding.itemLiveViewStreamWatch.tvPkScoreMe.setText(AppConfig.formatDecimalString(score1.getScore()));
                Pair<Number, String> resultNumber = AppUtils.parseLocalizedNumber(score1.getScore().toString());
                if (resultNumber.getFirst() != null) score2_me = (int) Double.parseDouble(((Number) resultNumber.getFirst()).toString());
                Logger.log("score1_me : " + score2_me);
            } else {
                showRightEmoji(score1.getScore());
                binding.itemLiveViewStreamWatch.tvPkScoreOther.setText(AppConfig.formatDecimalString(score1.getScore()));
                Pair<Number, String> resultNumber = AppUtils.parseLocalizedNumber(score1.getScore().toString());
                if (resultNumber.getFirst() != null) score1_other = (int) Double.parseDouble(((Number) resultNumber.getFirst()).toString());
                Logger.log("score1_other : " + score1_other);
            }
            if (liveUserId.equals(score2.getUser_id())) {
                showLeftEmoji(score2.getScore());
                binding.itemLiveViewStreamWatch.tvPkScoreMe.setText(AppConfig.formatDecimalString(score2.getScore()));
                Pair<Number, String> resultNumber = AppUtils.parseLocalizedNumber(score2.getScore().toString());
                if (resultNumber.getFirst() != null) score2_me = (int) Double.parseDouble(((Number) resultNumber.getFirst()).toString());
                Logger.log("score2_me : " + score2_me);
            } else {
                showRightEmoji(score2.getScore());
                binding.itemLiveViewStreamWatch.tvPkScoreOther.setText(AppConfig.formatDecimalString(score2.getScore()));
                Pair<Number, String> resultNumber = AppUtils.parseLocalizedNumber(score2.getScore().toString());
                if (resultNumber.getFirst() != null) score1_other = (int) Double.parseDouble(((Number) resultNumber.getFirst()).toString());
                Logger.log("score2_other : " + score1_other);
            }
            // Example: me 30 and other 70 give max 100 and progress 30. With both at 0 the bar is
            // reset to 50 of 100 so it shows an even split instead of an empty range.
            int total = score2_me + score1_other;
            binding.itemLiveViewStreamWatch.seekBarPK.setMax(total);
            binding.itemLiveViewStreamWatch.seekBarPK.setProgress(score2_me, true);
            if (total == 0) {
                binding.itemLiveViewStreamWatch.seekBarPK.setMax(100);
                binding.itemLiveViewStreamWatch.seekBarPK.setProgress(50);
                binding.itemLiveViewStreamWatch.seekBarPK.setPadding(0, 0, 0, 0);
            }
            binding.itemLiveViewStreamWatch.seekBarPK.setEnabled(false);
        }
    }

    public ActivityResultLauncher permissionLauncher;

    public Runnable retryRunnable;

    public CountDownTimer stayCountDownTimer;

    public Runnable uiRunnable;

    public Boolean pkFlag;

    public Boolean gameFlag;

    public int pkSeconds;

    public String pkNickname;

    public String pkAvatar;

    public String giftId;

    public boolean isReleased;

    public String uiSubType;

    public String activityType;

    public Handler workerHandler;

    public int reconnectCount;

    public boolean audioEnabled;

    public long enterTime;

    public int seatCount;

    public int voicePlayerState;

    public int voicePlaybackState;

    public int topMargin;

    public int bottomMargin;

    public String sessionId;

    public String pkPartnerUserId;

    public boolean isGameMode;

    @Override
    public void initData(Bundle bundle) {
        Logger.d("check 1 initData");
        com.telteto.vgame.data.AppPreferences.placeholderText = com.telteto.vgame.data.AppPreferences.liveWatchPage;
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        showWatermark();

        apiUrl = intent.getStringExtra("url_api_live");
        Logger.d("url_api_live :" + apiUrl);
        // An empty or missing URL only shows a toast. Setup goes on, and the web URL is left
        // unchanged because it is set only when non-empty.
        if (apiUrl == null || apiUrl.equals("")) {
            toastShow("Can't connect please try again");

        }

        if (apiUrl != null && !apiUrl.equals("")) {
            com.telteto.vgame.data.UrlConfig.setWebUrl(apiUrl);
        }
        baseUrl = com.telteto.vgame.data.UrlConfig.getMainUrl();

        activityType = intent.getStringExtra("activity");
        roomType = intent.getStringExtra("room_type");
        anchorName2 = intent.getStringExtra("smallpic");
        fromSource = intent.getStringExtra("from");
        currentPosition = intent.getIntExtra("position", 0);
        Logger.d("link_rtmp :" + playUrl);
        if (intent.getExtras().containsKey("more")) {
            // A copy, as the edge copies below must not go into the intent's list, which a
            // recreated screen reads again.
            dataModels = new ArrayList((ArrayList) getIntent().getSerializableExtra("more"));
            for (int i = 0; i < dataModels.size(); i++) {
                Logger.d("dataModels forEach live :" + ((MoreLiveBean.DataBean) dataModels.get(i)).getIdx());
                Logger.d("dataModels forEach live count:" + ((MoreLiveBean.DataBean) dataModels.get(i)).getCcuid_now());
                if (((MoreLiveBean.DataBean) dataModels.get(i)).getIdx().equals(intent.getStringExtra("user_id"))) {
                    // If no entry matches user_id, the "position" extra is kept as the start
                    // index.
                    currentPosition = i;
                    break;
                }
            }

            Logger.d("dataModels :" + dataModels.size());
            Logger.d("dataModels : current " + currentPosition);
            int pos = dataModels.size() - 1;
            // 首尾各补一页，用于循环滑动
            if (dataModels.size() > 1) {
                dataModels.add(0, (MoreLiveBean.DataBean) dataModels.get(pos));
                dataModels.add((MoreLiveBean.DataBean) dataModels.get(1));
                // The front copy shifts every real room right by one. Example: B at 1 in [A,B,C]
                // sits at 2 in [C,A,B,C,A].
                currentPosition = currentPosition + 1;

            }
            Logger.d("dataModels new :" + dataModels.size());
            Logger.d("dataModels new : current " + currentPosition);

        } else {
            // Single-room entry builds one page from the separate extras. One page gets no edge
            // copies, so the wrap jump in onPageSelected never runs.
            roomId = intent.getStringExtra("room_id");
            String userId = intent.getStringExtra("user_id");
            MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
            dataBean.setIdx(userId);
            dataBean.setUrl_api_live(apiUrl);
            dataBean.setRoom_type(roomType);
            dataBean.setRoom_id(roomId);
            dataBean.setSmallpic(anchorName2);
            dataBean.setUser_logo(anchorName2);
            dataModels = new ArrayList<>();
            dataModels.add(dataBean);
            isFirstLoad2 = true;
        }

        bottomDialog = PmChatDialogFragment.newInstance();
        // Each callback acts on the fragment at currentPosition and does nothing when that slot is
        // null.
        bottomDialog.setPmChatListener(new PmChatDialogFragment.PmChatListener() {
            @Override
            public void onVisibilityChanged(boolean isShowing) {
                if (getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    if (isShowing) {
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.liMenuBottomAll.setVisibility(View.GONE);
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.imgRippleCall.setVisibility(View.GONE);
                    } else {
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.liMenuBottomAll.setVisibility(View.VISIBLE);
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.imgRippleCall.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFollowUpdated(String targetUserId) {
                if (getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    Logger.d("RongIMClient contentFragments.get(current) != null ");
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition))
                            .updateFollowState(targetUserId, getLiveUserId(LiveStreamPlaySlideActivity.this));
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUnreadChanged(int count) {
                Logger.d("RongIMClient content onNumberUnRead " + count);
                if (getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    Logger.d("RongIMClient content current != null ");

                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).setUnreadCount(count);
                }
            }
        });
        bottomDialog.rongRefresh(mContext);
        Logger.d("booOneList :" + isFirstLoad2);

        initDialog();

        loadingDialog = new LoadingDialog(mContext);
        // The user can dismiss the loading dialog with back.
        loadingDialog.setCancelable(true);
        new GiftListPresenter(this).loadGiftListByType(RoomTags.getLiveWatchTag());
        GiftAnimPlayer.getInstance().register();

        chatPresenter = new LivePresenter(this);

        loadSensitiveWords();

        fragments = new ArrayList();
        int pagerCount = dataModels.size();

        pendingItems = new ArrayList<>();
        // 创建Fragment列表
        for (int i = 0; i < pagerCount; i++) {

            // One fragment per list entry, edge copies included, so fragment index i always pairs
            // with data index i.
            // After a restore the pager shows the page it saved under "f" + i, so that one is kept.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + i);
            fragments.add(restored != null ? restored : LiveContentFragment.newInstance((MoreLiveBean.DataBean) dataModels.get(i)));
        }
        // Derived from the padded size. Example: 3 rooms pad to 5, giving 7.
        pageIndex = dataModels.size() + 2;

        ((LiveContentFragment) fragments.get(currentPosition)).anchorId = fromSource;
        // 设置适配器
        pagerAdapter = new LivePagerAdapter(this);

        binding.itemLiveViewStreamWatch.vpVertical.setAdapter(pagerAdapter);

        binding.itemLiveViewStreamWatch.vpVertical.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Players, countdowns and the PK socket are torn down on every selection,
                // including a landing on an edge copy, before deciding whether the room changed.
                if (livePlayer != null) {
                    livePlayer.pause();
                    livePlayer.stopPlay(false); // 不清理渲染视图
                    livePlayer = null;
                }

                if (pkLivePlayer != null) {
                    pkLivePlayer.pause();
                    pkLivePlayer.stopPlay(false); // 不清理渲染视图
                    pkLivePlayer = null;
                }

                if (exoPlayer != null) {
                    exoPlayer.stop();
                    exoPlayer.release();
                    exoPlayer = null;
                }
                // Both voice states go back to 0 because the ExoPlayer they tracked was just
                // released.
                voicePlayerState = 0;
                voicePlaybackState = 0;

                if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                    getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                    setGiftCountdown(LiveStreamPlaySlideActivity.this, null);
                }

                // PK room and received text are cleared so a PK from the old room cannot carry
                // into the next one.
                PkSocketManager.INSTANCE.disconnect();
                setPkRoomId(LiveStreamPlaySlideActivity.this, "");
                setPkSocketRoundId(LiveStreamPlaySlideActivity.this, "");

                if (getPkPresenter(LiveStreamPlaySlideActivity.this) != null) {
                    setPkPresenter(LiveStreamPlaySlideActivity.this, null);
                }

                binding.itemLiveViewStreamWatch.topLayout.setVisibility(View.GONE);
                binding.itemLiveViewStreamWatch.bottomLayout.setVisibility(View.GONE);

                // The old page's fragment may not have its view yet. Its binding is null then, and
                // the view cleanup is skipped.
                if (((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding != null) {
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).dismissCountdown();
                    refreshPk(LiveStreamPlaySlideActivity.this);
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).clearGameSeats();

                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).cancelCountDown();
                    resetGameView();
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).cancelGiftCountdown();
                    binding.itemLiveViewStreamWatch.gameLayout.setVisibility(View.GONE);
                }

                if (getDataModels(LiveStreamPlaySlideActivity.this).size() > 1) { // 仅当总页数>1时触发跳转
                    // Landing on the front copy jumps, without animation, to size - 2, the real
                    // last room. Landing on the end copy jumps to 1, the real first room.
                    // Returning here leaves the room switch to the onPageSelected call that the
                    // jump itself produces. Example: with [C,A,B,C,A], 0 goes to 3 and 4 goes to
                    // 1.
                    if (position == 0) {

                        binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(getDataModels(LiveStreamPlaySlideActivity.this).size() - 2, false);
                        return;
                    }
                    if (position == getDataModels(LiveStreamPlaySlideActivity.this).size() - 1) {

                        binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(1, false);
                        return;
                    }
                }
                Logger.d("ac.current" + binding.itemLiveViewStreamWatch.vpVertical.getCurrentItem());

                Logger.d("onPageSelected mOthId : " + getLiveUserId(LiveStreamPlaySlideActivity.this) + " | "
                        + ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(position)).getIdx());
                // The room switch runs only when the selected page's anchor differs from the one
                // tracked now. Selecting the same anchor again leaves the room joined.
                if (!TextUtils.equals(getLiveUserId(LiveStreamPlaySlideActivity.this),
                        ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(position)).getIdx())) {
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).onLeaveRoom();
                    // Swiping is turned off while the new room is being joined.
                    binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(false);  // 禁用用户滑动
                    setPkMode(LiveStreamPlaySlideActivity.this, false);
                    if (getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).restorePinCard();
                    }
                    if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setSelectedUser("", "");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setTargetUser("", "");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setTargetName("");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setSendToAll(true);
                    }

                    setPkId(LiveStreamPlaySlideActivity.this, "");
                    setOpponentId(LiveStreamPlaySlideActivity.this, "");
                    setPkPartnerUserId(LiveStreamPlaySlideActivity.this, "");
                    if (getPkDialog(LiveStreamPlaySlideActivity.this) != null) {
                        getPkDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    }
                    // From here on currentPosition names the new page, and all room fields below
                    // are read from it.
                    currentPosition = position;
                    setEndLiveSource(LiveStreamPlaySlideActivity.this, "view_owner");
                    Logger.d("live_end_room onPageSelected");
                    endLiveRoom();
                    Logger.d("removeGiftViewAnim");
                    removeGiftViewAnim(LiveStreamPlaySlideActivity.this);
                    setAudioStatus(LiveStreamPlaySlideActivity.this, false);
                    // A failure while reading or joining the new room is only logged. The
                    // neighbour previews below still run.
                    try {
                        setRoomId(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getRoom_id());
                        setCoverUrl(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getSmallpic());
                        setAnchorId(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getIdx());
                        setAnchorNickname(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getNickname());
                        setRoomType(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getRoom_type());
                        setUiSubType(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getUiSubType());
                        Logger.d("room_type : " + getRoomType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                        Logger.d("room_id : " + getRoomId(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                        Logger.d("uiSubType : " + getUiSubType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);

                        // Each room carries its own API URL. It is applied before the main URL is
                        // read back and before the join request uses it.
                        com.telteto.vgame.data.UrlConfig.setWebUrl(
                                ((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(currentPosition)).getUrl_api_live());
                        setMainUrl(LiveStreamPlaySlideActivity.this, com.telteto.vgame.data.UrlConfig.getMainUrl());
                        setPendingJoin(LiveStreamPlaySlideActivity.this, false);
                        ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(currentPosition)).hideBottomViews();

                        // Room type "1" first asks the server through wait_join_room. Every other
                        // type joins at once with "0".
                        if (TextUtils.equals("1", getRoomType(LiveStreamPlaySlideActivity.this))) {

                            HashMap params = ParamsBuilder.getBaseParams();
                            params.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                            if (!TextUtils.isEmpty(com.telteto.vgame.data.UserPreferences.getUserId()))
                                params.put("user_id", com.telteto.vgame.data.UserPreferences.getUserId());
                            getPresenter(LiveStreamPlaySlideActivity.this)
                                    .loadNetData2(com.telteto.vgame.data.UrlConfig.getMainUrl() + "/live/wait_join_room", params);
                        } else {
                            live_join_room("0");
                        }

                    } catch (Exception e) {
                        Logger.d("Exception : " + e + " = " + currentPosition);

                    }

                    // Neighbour indexes are clamped to the list. This matters for a single page:
                    // both become 0, the page itself.
                    int pre = currentPosition - 1;
                    int next = currentPosition + 1;

                    if (pre < 0) {
                        pre = 0;
                    }
                    if (next > getDataModels(LiveStreamPlaySlideActivity.this).size() - 1) {
                        next = getDataModels(LiveStreamPlaySlideActivity.this).size() - 1;
                    }

                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(pre))
                            .showStreamImage(((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(pre)).getUser_logo());
                    ((LiveContentFragment) getFragments(LiveStreamPlaySlideActivity.this).get(next))
                            .showStreamImage(((MoreLiveBean.DataBean) getDataModels(LiveStreamPlaySlideActivity.this).get(next)).getUser_logo());

                }
            }
        });

        // 绑定事件
        binding.itemLiveViewStreamWatch.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing leaves the voice room and the live room. It removes any pending runnable
                // from the worker handler so it cannot fire after finish, then returns the list as
                // "data" with RESULT_OK.
                setEndLiveSource(LiveStreamPlaySlideActivity.this, "view_owner");
                Logger.d("live_end_room imgClose");
                if (getLiveKitEngine(LiveStreamPlaySlideActivity.this) != null) {
                    getLiveKitEngine(LiveStreamPlaySlideActivity.this).disconnectVoiceRoom();
                }
                refreshPk(LiveStreamPlaySlideActivity.this);
                refreshTitle(LiveStreamPlaySlideActivity.this, "0");
                endLiveRoom();
                if (getPendingRunnable(LiveStreamPlaySlideActivity.this) != null) {
                    getWorkerHandler(LiveStreamPlaySlideActivity.this)
                            .removeCallbacks(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                    setPendingRunnable(LiveStreamPlaySlideActivity.this, null);
                }
                Intent i = new Intent();
                i.putExtra("data", getDataModels(LiveStreamPlaySlideActivity.this));

                setResult(RESULT_OK, i);
                finish();
            }
        });

        String netStatus = this.getNetworkType();
        LogFiles.writeLog(logTag + " OpenLive " + netStatus + " roomid = " + roomId);

        registerNetworkCallback();

        liveDialog2 = new RechargeDialog(this);

        Logger.d("current : " + currentPosition);

        // This runs after the adapter is set and the page callback registered. A non-zero start
        // index therefore goes through the same switch logic in onPageSelected. ViewPager2 sends
        // no selection when the index is already current, such as 0.
        binding.itemLiveViewStreamWatch.vpVertical.setCurrentItem(currentPosition, false);

        // A game picked in the dialog starts through /Game/play_game for the current room and
        // anchor, always with is_pin "0". game_id is turned into a string by concatenation.
        GameLiveDialog.setCallback(new GameLiveDialog.GameLiveCallback() {
            @Override
            public void onGameSelected(GameLiveBean.DataBean data) {
                // 处理选中的游戏数据
                setGameType(LiveStreamPlaySlideActivity.this, "2");
                HashMap map = ParamsBuilder.getBaseParams();
                map.put("game_id", "" + data.getGame_id());
                map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                map.put("user_id_live", getLiveUserId(LiveStreamPlaySlideActivity.this));
                map.put("game_type", getGameType(LiveStreamPlaySlideActivity.this));
                map.put("is_pin", "0");
                getPresenter(LiveStreamPlaySlideActivity.this)
                        .loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);

            }
        });

        setUpWebView();

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // registration has to stay in the setup path.
        // one RECORD_AUDIO request, known to the seat request's piece as recordAudioLauncher
        permissionLauncher = recordAudioLauncher = registerForActivityResult(
                new RequestPermission(),
                isGranted -> onPermissionResult(this, (Boolean) isGranted)
        );
    }

    /**
     * Screen for watching live rooms; fragments and dataModels are indexed by currentPosition, and
     * nearly every method reads the current room's LiveContentFragment through that index, so
     * currentPosition must stay within the fragments list.
     */

    public Timer roomTimer;

    public int reviewPromptCount;

    public ActivityResultLauncher<String> recordAudioLauncher;

    public Runnable mainPendingRunnable;

    public CountDownTimer countDownTimerGift;

    public AgoraVoiceEngine mAgoraEngine;

    public LiveKitEngine livekitEngine;

    public CountDownTimer countDownTimerPKGameTapOver;

    public LiveUserDetailDialog userDetailDialog;

    public CountDownTimer countDownTimerPKGameTap;

    public String chatGroupId;

    public int pinProductType;

    public boolean isJoinRequested;

    public String hostId;

    public boolean isActivityDestroyed;

    public boolean isCallAccepted;

    public int typeWelcomeUse;

    public CountDownTimer countDownTimerOutRoom;

    public boolean isChangeLock;

    public long lastActionTime;

    public int chatPanelVisibility;

    public int chatToolsVisibility;

    public String blockedState;

    public boolean isEndRoom;

    @Override
    public void initEvent() {
        super.initEvent();

        PushListenerHolder.instance.setListener(new PushListenerHolder.PushListener() {
            @Override
            public void onMessage(String title, Map map) {
                // The push callback can arrive off the main thread, so handling is posted to the
                // UI thread before views or fragments are touched.
                LiveStreamPlaySlideActivity.this.runOnUiThread(() -> handleNotification(title, map));
            }

            public final void handleNotification(String title, Map map) {
                Logger.log("NotificationListener : " + title);

                String typeNoti;
                // When the map has no "type=" text, typeNoti is empty rather than null, so the
                // equals checks below run on a value.
                if (map.toString().contains("type=")) {
                    typeNoti = (String) map.get("type");
                } else {
                    typeNoti = "";
                }

                Logger.log("NotificationListener : " + typeNoti);

                // A chat block records chatBlockState "1", which resetPkPunish's updateChatInputState
                // reads to close the chat input; it adds no chat line.
                if (typeNoti.equals("block_chat_live")) {
                    Logger.log("NotificationListener : " + "block_chat_live");
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.chatBlockState = "1";
                    LiveStreamPlaySlideActivity.resetPkPunish(activity);
                    return;
                }
                // Any other push is shown in the current room's chat as a system line with sender
                // "0000" and colour #f7eb92, the same format used for level notices.
                Logger.log("NotificationListener : " + "addMessageList");
                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                        .get(currentPosition)).addChatMessage("0000", "",
                        title, "0", "#f7eb92",
                        "", "0", "", "", "", "", 0, null);
            }
        });
    }

    public final void endLiveRoom() {
        Logger.log("live_end_room");
        // isEndRoom is set before any teardown, so a second call, or one made while isPendingJoin
        // is set, does nothing.
        if (!isEndRoom && !isPendingJoin) {
            Logger.log("live_end_room !isBooEndRoom && !booChanageLock");
            isEndRoom = true;
            releasePlayer(0);

            if (fragments.get(currentPosition) != null) {
                // A failure in stopPolling is only printed, so the rest of the teardown still
                // runs.
                try {
                    ((LiveContentFragment) fragments.get(currentPosition)).stopPolling();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Exit call, preference clearing and voice release happen only if the room was joined;
            // otherwise only the player, polling and loading dialog are stopped.
            if (hasJoined) {
                Logger.log("live_end_room booJoin");
                if (typeWelcomeUse == 1) {
                    Logger.log("live_end_room typeWelcomeUse");
                    SocketManager.INSTANCE.emitLiveExitRoom();
                } else {
                    ChatRcLeaveRoom joinNew = new ChatRcLeaveRoom();
                    // Room id prefers the fragment's liveTag and falls back to roomId when liveTag
                    // is empty.
                    if (!((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                        joinNew.setRoom_id(((LiveContentFragment) fragments.get(currentPosition)).liveTag);
                    } else {
                        joinNew.setRoom_id(roomId);
                    }
                    joinNew.setUser_id(UserPreferences.getUserId());
                }
                LogFiles.writeLog(logTag + " exit_room_live " + " >> viewID = " + viewId);

                // user_id is sent only when logged in and order_no only when non-empty; orderNo
                // must be non-null here.
                HashMap<String, String> hashMap = ParamsBuilder.getBaseParams();
                hashMap.put("room_id", roomId);
                hashMap.put("view_id", viewId);
                hashMap.put("end_live", endLiveSource);
                hashMap.put("chat_time", "" + chatTimeSeconds);
                if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    hashMap.put("user_id", UserPreferences.getUserId());
                }
                if (!orderNo.equals("")) {
                    hashMap.put("order_no", orderNo);
                }
                // Stored watch, live-data and game-stream values are cleared, and the room socket
                // is dropped, before the exit request is queued; saveWatchStreamIds then stores
                // the ids of the room just left.
                UserPreferences.setWatchStream("");
                AppPreferences.setLiveDataAtk("");
                UserPreferences.setGameLiveStream("");
                SocketManager.INSTANCE.disconnect();

                UserPreferences.saveWatchStreamIds(roomId, viewId,
                        orderNo);

                Logger.log("live_end_room : API live_exit_room ");

                mPresenter.loadNetData(
                        UrlConfig.getWebUrl() + "/live/live_exit_room",
                        hashMap, UserJoinRoomBean.class, false);

                if (liveKitEngine != null) {
                    liveKitEngine.disconnectVoiceRoom();
                }

                if (agoraEngine != null) {
                    agoraEngine.release();
                }
            }
        }
    }

    public final void applyPkTheme() {
        // setProgressDrawable swaps in a new drawable, so the old bounds are captured here and
        // applied to the new one at the end; without that the bar would draw at the new drawable's
        // own bounds.
        Rect bounds = binding.itemLiveViewStreamWatch.seekBarPK.getProgressDrawable().getBounds();
        // Side "A" uses the pink/blue order with the "me" artwork on the me views; any other
        // value, including empty, mirrors the colours and swaps the me/other artwork.
        if (((LiveContentFragment) fragments.get(currentPosition)).pinExtra.equals("A")) {
            binding.itemLiveViewStreamWatch.seekBarPK.setProgressDrawable(getResources().getDrawable(R.drawable.sb_progress_pk_a));
            binding.itemLiveViewStreamWatch.imgPkScoreMe.setImageResource(R.mipmap.pk_scoreicon_pink);
            binding.itemLiveViewStreamWatch.imgPkScoreOther.setImageResource(R.mipmap.pk_scoreicon_blue);
            binding.itemLiveViewStreamWatch.meBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank31.setImageResource(R.mipmap.pk_rankshare_me_3);
            binding.itemLiveViewStreamWatch.meBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank21.setImageResource(R.mipmap.pk_rankshare_me_2);
            binding.itemLiveViewStreamWatch.meBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank11.setImageResource(R.mipmap.pk_rankshare_me_1);
            binding.itemLiveViewStreamWatch.otherBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank3Other3.setImageResource(R.mipmap.pk_rankshare_other_3);
            binding.itemLiveViewStreamWatch.otherBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank2Other2.setImageResource(R.mipmap.pk_rankshare_other_2);
            binding.itemLiveViewStreamWatch.otherBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank1Other1.setImageResource(R.mipmap.pk_rankshare_other_1);
        } else {
            binding.itemLiveViewStreamWatch.seekBarPK.setProgressDrawable(getResources().getDrawable(R.drawable.sb_progress_pk_b));
            binding.itemLiveViewStreamWatch.imgPkScoreMe.setImageResource(R.mipmap.pk_scoreicon_blue);
            binding.itemLiveViewStreamWatch.imgPkScoreOther.setImageResource(R.mipmap.pk_scoreicon_pink);
            binding.itemLiveViewStreamWatch.otherBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank3Other3.setImageResource(R.mipmap.pk_rankshare_me_3);
            binding.itemLiveViewStreamWatch.otherBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank2Other2.setImageResource(R.mipmap.pk_rankshare_me_2);
            binding.itemLiveViewStreamWatch.otherBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            binding.itemLiveViewStreamWatch.imgPkRank1Other1.setImageResource(R.mipmap.pk_rankshare_me_1);
            binding.itemLiveViewStreamWatch.meBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank31.setImageResource(R.mipmap.pk_rankshare_other_3);
            binding.itemLiveViewStreamWatch.meBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank21.setImageResource(R.mipmap.pk_rankshare_other_2);
            binding.itemLiveViewStreamWatch.meBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            binding.itemLiveViewStreamWatch.imgPkRank11.setImageResource(R.mipmap.pk_rankshare_other_1);
        }
        binding.itemLiveViewStreamWatch.seekBarPK.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Join request for view types other than "0": gift_id and pwd are added only then. The
     * checksum is md5 of view_type + roomId + salt, e.g. view_type "1" and roomId "42" hash "142"
     * followed by the salt.
     */
    public void requestJoinRoom(String boolJoinLary, String boolJoinGuest, String boolJoinSeat) {
        isJoinRequested = true;
        // Pending items from the previous room are dropped before joining.
        if (pendingItems.size() > 0) {
            pendingItems.clear();
        }
        HashMap<String, String> hashMap = ParamsBuilder.getBaseParams();
        hashMap.put("room_id", roomId);
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            hashMap.put("user_id", UserPreferences.getUserId());
        }
        hashMap.put("view_type", boolJoinLary);
        hashMap.put("chksum_view_type", Md5Hasher.md5(boolJoinLary + roomId + AppConfig.getHashSalt()));
        if (!TextUtils.equals("0", boolJoinLary)) {
            hashMap.put("gift_id", boolJoinGuest);
            hashMap.put("pwd", boolJoinSeat);
        }
        mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/live_join_room", hashMap);
        // Both flags are reset as soon as the request is queued, not when the response arrives.
        isCallAccepted = false;
        checkUserRoomOne = false;
    }

    /**
     * Accepts a JSONArray, a single JSONObject, or a string holding either; any other value, or a
     * blank string, gives an empty list. Only the first item is shown; the rest are only logged.
     */
    public final void applyPinProduct(Object pinRaw) {
        String pinId = "";
        String pinImage = "";
        String pinLinkUrl = "";
        String pinDataStr = "";
        try {
            JSONArray products;
            if (pinRaw instanceof JSONArray) {
                products = (JSONArray) pinRaw;
            } else if (pinRaw instanceof JSONObject) {
                products = new JSONArray().put(pinRaw);
            } else if (pinRaw instanceof String && !((String) pinRaw).trim().isEmpty()) {
                String trimmed = ((String) pinRaw).trim();
                products = trimmed.startsWith("{") ? new JSONArray().put(new JSONObject(trimmed)) : new JSONArray(trimmed);
            } else {
                products = new JSONArray();
            }
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                Logger.log("applyPinProduct item id=" + p.optString("id") + " img=" + p.optString("img") + " link="
                        + p.optString("link") + " open_type=" + p.optString("open_type") + " title="
                        + p.optString("title") + " detail=" + p.optString("detail") + " price="
                        + p.optString("price") + " game_id=" + p.optString("game_id"));
            }
            if (products.length() > 0) {
                JSONObject first = products.getJSONObject(0);
                pinId = first.optString("id");
                pinImage = first.optString("img");
                pinLinkUrl = first.optString("link");
                pinDataStr = first.toString();
            }
        } catch (Exception ex) {
            Logger.log("applyPinProduct parse Exception : " + ex);
        }

        // 1 only when the first item has a non-empty id.
        pinProductType = !pinId.isEmpty() ? 1 : 0;

        if (fragments.get(currentPosition) != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).showPinProduct(pinId, pinImage, pinLinkUrl,
                    pinDataStr);
        }
        Logger.log("applyPinProduct id=" + pinId);
    }

    public void requestRecordAudioPermission() {
        recordAudioLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void live_end() {

    }

    /**
     * Same join request as requestJoinRoom but with no gift or password fields; it also hides the
     * keyboard and leaves isJoinRequested unchanged.
     */
    @Override
    public void live_join_room(String type) {
        if (pendingItems.size() > 0) {
            pendingItems.clear();
        }
        UiTextUtils.hideKeyboardForActivity(this);
        HashMap<String, String> hashMap = ParamsBuilder.getBaseParams();
        hashMap.put("room_id", roomId);
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            hashMap.put("user_id", UserPreferences.getUserId());
        }
        hashMap.put("view_type", type);
        hashMap.put("chksum_view_type",
                Md5Hasher.md5(type + roomId + AppConfig.getHashSalt()));
        mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/live_join_room", hashMap);
        isCallAccepted = false;
        checkUserRoomOne = false;
    }

    /**
     * true for a null or empty list; if reading the data throws, the exception is logged and false
     * is returned.
     */
    public Boolean isAgoraDataEmpty(UserJoinRoomBean.DataBean body) {
        boolean check = false;
        try {
            ArrayList agoraData = (ArrayList) body.getAgora_data();
            if (agoraData == null || agoraData.size() == 0) {
                check = true;
            }
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
        }
        return check;
    }

    /**
     * true saves the current visibility of both views and then hides them; false restores the
     * saved values. Calling true twice saves GONE and loses the original state, and calling false
     * first restores the int default 0, which is View.VISIBLE.
     */
    public void toggleChatVisibility(boolean enable) {
        if (enable) {
            chatPanelVisibility = binding.itemLiveViewStreamWatch.chatPanel.getVisibility();
            chatToolsVisibility = binding.itemLiveViewStreamWatch.chatTools.getVisibility();
            binding.itemLiveViewStreamWatch.chatPanel.setVisibility(View.GONE);
            binding.itemLiveViewStreamWatch.chatTools.setVisibility(View.GONE);
        } else {
            binding.itemLiveViewStreamWatch.chatPanel.setVisibility(chatPanelVisibility);
            binding.itemLiveViewStreamWatch.chatTools.setVisibility(chatToolsVisibility);
        }
    }

    public void showGoldTag(String name) {
        binding.itemLiveViewStreamWatch.goldTagRoot.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.goldTagBackground.setVisibility(View.VISIBLE);
        binding.itemLiveViewStreamWatch.goldTagDefault.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.goldTagText.setText(name);
        binding.itemLiveViewStreamWatch.goldTagText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        binding.itemLiveViewStreamWatch.goldTagBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gold_color_raduis, null));
    }

    /**
     * true for a null or empty gift guide; an exception is logged and gives false.
     */
    public Boolean isGiftGuideEmpty(UserJoinRoomBean.DataBean body) {
        boolean check = false;
        try {
            ArrayList dataGiftGuide = (ArrayList) body.getData_gift_guide();
            if (dataGiftGuide == null || dataGiftGuide.size() == 0) {
                check = true;
            }
        } catch (Exception e) {
            Logger.log("check data giftGuide exception e " + e);
        }
        return check;
    }

    /**
     * Reset UI after the game dialog closes.
     */
    public final void onGameDialogClosed() {
        // Activity is finishing or destroyed -> do nothing
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The game icon is reset before the view restore, so a failure in the restore still leaves
        // the icon inactive.
        setGameIconActive(false);
        try {
            restoreGameFullPushView();
        } catch (Exception e) {
            Logger.log("onGameDialogClosed EXCEPTION " + Log.getStackTraceString(e));
        }
    }

    /**
     * true for a null or empty seat list; an exception is logged and gives false.
     */
    public Boolean isSeatListEmpty(UserJoinRoomBean.DataBean body) {
        boolean check = false;
        try {
            ArrayList seatList = (ArrayList) body.getSeat_list();
            if (seatList == null || seatList.size() == 0) {
                check = true;
            }
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
        }
        return check;
    }

    public void openGameFromBanner(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            Logger.log("openGameFromBanner: game_id empty");
            return;
        }
        // Marks a game as opened and fixes game_type to "2" and is_pin to "0" before requesting
        // play.
        isGameOpened = true;
        gameType2 = "2";
        HashMap<String, String> hashMap = ParamsBuilder.getBaseParams();
        hashMap.put("game_id", gameId);
        hashMap.put("room_id", roomId);
        hashMap.put("user_id_live", liveUserId);
        hashMap.put("game_type", gameType2);
        hashMap.put("is_pin", "0");
        mPresenter.loadNetData("/Game/play_game", hashMap, GameCenterBean.DataGameBean.class, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult ");
        // Request code 111 rejoins with view type "0" whatever the result code was.
        if (requestCode == 111) {
            Logger.log("onActivityResult REQUEST_CODE");
            live_join_room("0");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketCallEnd(ChatSocketCallEndEvent event) {
        Logger.log(logTag + "onChatSocketCallEnd " + event.getResponse());
        JSONObject data = event.getResponse().optJSONObject("data");
        // data may arrive as a JSON string instead of an object; if that string does not parse,
        // the event is dropped.
        if (data == null) {
            try { data = new JSONObject(event.getResponse().optString("data", "{}")); }
            catch (Exception ex) { Logger.log(logTag + "onChatSocketCallEnd data parse error " + ex); return; }
        }
        String group_id = data.optString("group_id");
        // Call-end events for another chat group, or with no group id, are ignored so they do not
        // restart this room's player.
        if (group_id.isEmpty() || !group_id.equals(coverUrl)) {
            Logger.log(logTag + "onChatSocketCallEnd group_id mismatch (event=" + group_id + ", current=" + coverUrl + ") -> ignore");
            return;
        }
        // The player is rebuilt only when a play URL is known.
        if (playUrl != null) {
            Logger.log(logTag + " onChatSocketCallEnd runOnUiThread : new nodePlayer ");
            setUpTxPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketNotify(ChatSocketNotifyEvent event) {
        JSONObject data = event.getResponse().optJSONObject("data");
        if (data == null) return;
        JSONObject message = data.optJSONObject("message");
        if (message == null) return;

        // Level notices add a chat line and return early, so they never reach the preview handling
        // below.
        if (TextUtils.equals(message.optString("type"), "level")) {
            Logger.log(logTag + "onChatSocketNotify type=level " + message);
            // add to live chat
            ((LiveContentFragment) fragments.get(currentPosition)).addChatMessage(
                    "0000", "",
                    message.optString("content"), "0", "#f7eb92",
                    "", "0", "", "", "", "", 0, null);
            // refresh level gate views immediately
            String notifyLevel = message.optString("user_level");
            // An empty user_level leaves the stored level and the gate views as they are.
            if (notifyLevel != null && !notifyLevel.equals("")) {
                UserPreferences.setIsLevelRank(notifyLevel);
                refreshLevelGates();
                updateChatInputState();
            }
            return;
        }

        // Any other notify message is treated as a preview update for the user in user_id.
        String user_id_socket = message.optString("user_id");
        String previewUrl = data.optString("preview");
        ((LiveContentFragment) fragments.get(currentPosition)).showPreview(user_id_socket, previewUrl);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // currentPosition is restored before super.onCreate so base setup sees the saved position.
        if (bundle != null) {
            currentPosition = bundle.getInt("current");
            Logger.log("savedInstanceState onCreate current : " + currentPosition);
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        Logger.log(logTag + " check 1  onDestroy");
        // Sockets and room state are closed before the fragment is told the activity is ending;
        // pending callbacks and the gift timer are cleared before the player is released.
        SocketManager.INSTANCE.disconnect();
        PkSocketManager.INSTANCE.disconnect();
        if (fragments.get(currentPosition) != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).onActivityDestroy();
        }
        if (liveKitEngine != null) {
            liveKitEngine.disconnectVoiceRoom();
        }
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (mainPendingRunnable != null) {
            mainHandler.removeCallbacks(mainPendingRunnable);
            mainPendingRunnable = null;
        }
        if (countDownTimerGift != null) {
            countDownTimerGift.cancel();
            countDownTimerGift = null;
        }
        // Unregister only if registered, because EventBus throws for an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releasePlayer(0);
        try {
            boolean isReviewApp = (Boolean) Prefs.get("review_app", Boolean.TRUE);
            Logger.log("App isReviewApp : " + isReviewApp);
            Logger.log("App isReviewApp num : " + reviewPromptCount);
            // The review flow is requested only while "review_app" is true (the default) and
            // reviewPromptCount is below 2.
            if (isReviewApp && reviewPromptCount < 2) {
                long firstInstallTime = getPackageManager()
                        .getPackageInfo("com.telteto.vgame", PackageManager.GET_META_DATA).firstInstallTime;
                Logger.log("App isReviewApp installed : " + firstInstallTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(firstInstallTime));
                // Eligible once a full day has passed since install, e.g. installed at 10:00 on
                // one day, eligible after 10:00 the next.
                calendar.add(Calendar.DATE, 1);
                Date now = new Date();
                Logger.log("App isReviewApp Calendar : " + calendar.getTime());
                Logger.log("App isReviewApp Calendar : " + now);
                Logger.log("App isReviewApp Calendar after : " + calendar.getTime().after(now));
                Logger.log("App isReviewApp Calendar before : " + calendar.getTime().before(now));
                // ask for an in-app review once a day has passed since install
                if (calendar.getTime().before(now)) {
                    Logger.log("App isReviewApp Calendar : " + calendar.after(now));
                    ReviewManager reviewManager = ReviewManagerFactory.create(this);
                    reviewManager.requestReviewFlow()
                            .addOnCompleteListener(task -> requestAppReview(reviewManager, task));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GiftAnimPlayer.getInstance().unregister();
        endLiveSource = "view_owner";
        Logger.log("live_end_room onDestroy");
        // onDestroy runs on the main thread, so runOnUiThread runs finishLiveRoom at once, before
        // the timer and dialog cleanup below; it sees endLiveSource as "view_owner" only because
        // that is assigned just above.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveStreamPlaySlideActivity.finishLiveRoom(LiveStreamPlaySlideActivity.this);
            }
        });
        live_end();
        releaseGameResources();
        if (countDownTimerOutRoom != null) {
            countDownTimerOutRoom.cancel();
            countDownTimerOutRoom = null;
        }
        if (countDownTimerPKGameTapOver != null) {
            countDownTimerPKGameTapOver.cancel();
        }
        if (userDetailDialog != null && userDetailDialog.isAdded()) {
            userDetailDialog.dismiss();
        }
        if (roomTimer != null) {
            roomTimer.cancel();
        }
        cancelRefreshTimer();
        // Set last, just before super.onDestroy, after all cleanup above has run.
        isActivityDestroyed = true;
        super.onDestroy();
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        // Matched by the last two path segments, as the requests go to several hosts.
        switch (url.substring(url.lastIndexOf('/', url.lastIndexOf('/') - 1))) {
            case "/live/live_join_room":
            case "/live/wait_join_room":
            case "/live/reconnect_join_room":
                // The answer can come before the pager has built the selected page's view; the
                // room is filled in once that view exists.
                if (((LiveContentFragment) fragments.get(currentPosition)).binding == null) {
                    getWindow().getDecorView().postDelayed(() -> onSuccess(url, data), 50L);
                    break;
                }
                // A locked room answers with its waiting room, which the room-enter task puts on the page.
                if (url.endsWith("/live/wait_join_room")) {
                    UserWaitRoomBean waitRoom = new Gson().fromJson((String) data, UserWaitRoomBean.class);
                    onUserWaitRoom(waitRoom);
                    (roomTimer = new Timer()).schedule(new RoomEnterTask(this, waitRoom), 0L);
                    break;
                }
                handleJoinRoom((String) data);
                break;
            case "/live/viewusers":
                // the room's viewers fill the viewer row, as a leave does after it takes one out
                userList.clear();
                if (((LiveUserViewBean) data).getData() != null) userList.addAll(((LiveUserViewBean) data).getData());
                ((LiveContentFragment) fragments.get(currentPosition)).updateUserList(userList);
                break;
            case "/Game/play_game":
                onGameOpened((GameCenterBean.DataGameBean) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String url, String code, Object msg) {
        // Strip the host prefixes so only the endpoint path is compared
        String path = url.replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(baseUrl, "");
        // Requests are matched by endpoint path only, so the web, API and base hosts are stripped
        // first.
        switch (path) {
            case "/live/live_join_room":
            case "/live/wait_join_room":
                // A failed join turns swiping back on, so the viewer can move to another room.
                binding.itemLiveViewStreamWatch.vpVertical.setUserInputEnabled(true);
                TextUtils.equals(code, "live_end");
                return;
            case "/Gift/giveGift":
                hideBanner();
                return;
            // Leaving proceeds even if the exit request fails.
            case "/live/live_exit_room":
                finish();
                return;
            // Failures from these two gift endpoints are dropped without reaching the base
            // handler.
            case "/Gift/live_press_give":
            case "/Gift/giftList2":
                break;
            default:
                // Message-log failures are never passed to the base handler; every other unmatched
                // path is.
                if (!path.contains(UrlConfig.INSTANCE.getUploadLogUrl().replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(baseUrl, ""))) {
                    Logger.debug("test !url.contains(BaseUrl.getApi_message_log()");
                    super.onFailed(path, code, msg);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endLiveSource = "view_owner";
            Logger.debug("live_end_room onKeyDown " + fromSource + " | room_id " + roomId);
            if (TextUtils.equals(fromSource, "playplaylist")) {
                if (isMuted2) {
                    EventBus.getDefault().post(new MessageEvent(10, 10, String.valueOf(roomId)));
                    isMuted2 = false;
                }
            }
            // Order matters: the exit is reported and the room ended before the result is set and
            // the activity finishes.
            setUserExitRoom("0");

            hideBanner();
            endLiveRoom();

            Intent returnIntent = new Intent();
            // The caller gets the room list back as the result data.
            returnIntent.putExtra("data", dataModels);
            setResult(RESULT_OK, returnIntent);
            // Every element of dataModels must be a MoreLiveBean.DataBean, or this cast throws
            // before finish runs.
            for (int i = 0; i < dataModels.size(); i++) {

                Logger.debug("dataModels DestroyView " + i + " " + ((MoreLiveBean.DataBean) dataModels.get(i)).getCcuid_now());
            }
            finish();

            // Returning true consumes the back key, so the default back handling never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("check 1 intent " + intent.getStringExtra("room_type"));
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (agoraEngine != null)
            agoraEngine.release();
        if (livePlayer != null) {
            // Only liveType "1" pauses the TX player, and liveType must be set whenever livePlayer
            // exists.
            if (liveType.equals("1")) {
                livePlayer.pause();
            }
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // The chat listener is detached while paused and reattached in onResume.
        chatPresenter.setPositionListener(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LiveStreamPlayPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        // Must pair with the detach in onPause so chat events reach only a visible screen.
        chatPresenter.setPositionListener(this);

        AppPreferences.placeholderText = AppPreferences.liveWatchPage;
        // These two flags are set here and reversed in onStop, so they reflect whether the screen
        // is in the foreground.
        isKicked = true;
        bonusActive = false;

        giftIndex = 0;

        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.hide();
        }
        if (livePlayer != null) {
            if (liveType.equals("1")) {
                Logger.debug("ExoPlayer test onresume " + livePlayer.isPlaying());
                Logger.debug("ExoPlayer test onresume " + playerState);
                // Playback resumes only if the last player event recorded was play-begin.
                if (playerState == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    Logger.debug("ExoPlayer test onresume STATE_READY");
                    livePlayer.resumeLive();
                }
            }

        }
        if (exoPlayer != null) {
            exoPlayer.play();
        }
        Logger.debug("test onresume Liveslideac " + isHost);
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        if (isHost) {
            // Cleared before the request, so the join is sent only once per set flag, and only
            // when no TX player exists yet.
            isHost = false;
            if (livePlayer == null) {
                if (TextUtils.equals("1", roomType)) {
                    HashMap<String, String> data2 = ParamsBuilder.getBaseParams();
                    data2.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        data2.put("user_id", UserPreferences.getUserId());
                    }
                    mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/wait_join_room", data2);
                } else {
                    HashMap<String, String> data2 = ParamsBuilder.getBaseParams();
                    data2.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        data2.put("user_id", UserPreferences.getUserId());
                    }
                    data2.put("view_type", roomType);
                    // The checksum hashes roomType, roomId and the salt concatenated; roomType "2"
                    // and roomId "88" hash "288" plus the salt.
                    data2.put("chksum_view_type", Md5Hasher.md5(roomType + roomId + AppConfig.getHashSalt()));
                    mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/live_join_room", data2);
                }

            }
        }
        // countdownTimer3 is cancelled but never nulled, so this restart of playUrl runs on every
        // resume once it has been set.
        if (countdownTimer3 != null) {
            if (livePlayer != null) {
                livePlayer.startPlay(playUrl, 0);
            }
            countdownTimer3.cancel();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug("onSaveInstanceState : LiveStreamPlaySlideActivity");
        outState.putInt("current", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (checkServiceRunning(CallEndService.class) && isLogin()) {
            VideoServiceActivity.isVideoOpen = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("check 1 onStop");
        LogFiles.writeLog(logTag + " onStop ");
        isKicked = false;
        bonusActive = true;
        if (VideoServiceActivity.isVideoOpen) {
            Logger.debug("check 1 VideoServiceActivity isReceived");
            // The player is released only when the video activity is open.
            releasePlayer(1);
        }

        // Cancelling and nulling here as well as in onPause keeps a repeated cancel a no-op.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Network-recovery calls arriving within 3000 ms of the previous accepted one are dropped.
     */
    private static final long RECOVER_DEBOUNCE_MS = 3000L;

    public String extraText;

    public boolean touchActive;

    public boolean readyFlag;

    public String lastText;

    public final void switchMicMute() {
        ((LiveContentFragment) fragments.get(currentPosition)).setToggleListener(new LiveContentFragment.ToggleListener() {
            @Override
            public void onToggle(boolean isMuted) {
                if (!isMuted) {

                    // When getLiveTitle returns "2", the role is switched through the chat panel.
                    // Otherwise the mic is toggled on the engine. A toggle reporting "not muted"
                    // leads to role "1" or a disabled mic, plus applyPlayState(true).
                    if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                        getVoiceEngine(LiveStreamPlaySlideActivity.this).setLiveRole("1", "OnClickswitch !ismute");
                    } else {
                        getLiveKitEngine(LiveStreamPlaySlideActivity.this).setMicEnabled(false, true);
                    }
                    applyPlayState(LiveStreamPlaySlideActivity.this, true);

                } else {
                    try {
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                            getVoiceEngine(LiveStreamPlaySlideActivity.this).setLiveRole("0", "OnClickswitch ismute");
                        } else {
                            getLiveKitEngine(LiveStreamPlaySlideActivity.this).setMicEnabled(true, true);
                        }
                        applyPlayState(LiveStreamPlaySlideActivity.this, false);

                    } catch (Exception e) {
                        Logger.log("SetSwitchMuic Exception " + e);
                        // The exception is logged and then rethrown unchecked, so it propagates
                        // out of onToggle instead of being swallowed.
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    public void checkRecordPermission() {

        Logger.log("checkPermissionRequest " + ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO));

        Logger.log("checkPermissionRequest " + shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO));
        // The seat request is sent only when RECORD_AUDIO is already granted. Otherwise the
        // permission flow below runs and no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            // For liveType "2", the coupon and seat come from the input dialog. Every other type
            // requests a seat only after the banner is dismissed, with coupon "0".
            if (liveType.equals("2")) {
                SeatInputDialog seatInputDialog = SeatInputDialog.newInstance(anchorId, false);
                seatInputDialog.show(getSupportFragmentManager(), "");
                seatInputDialog.setOnValuePairListener(new SeatInputDialog.OnValuePairListener() {
                    @Override
                    public void onValuesSelected(String value1, String value2) {
                        HashMap map = ParamsBuilder.getBaseParams();
                        map.put("seat_no", value2);
                        map.put("other_user_id", getLiveUserId(LiveStreamPlaySlideActivity.this));
                        map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                        map.put("group_id", channelName);
                        map.put("coupon", value1);
                        getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", map, BaseBeanRequestLive.class, false);
                    }
                });
            } else {
                BannerDialog bannerDialog = BannerDialog.create(this);
                bannerDialog.setDismissListener(new BannerDialog.DismissListener() {
                    @Override
                    public void onDismissed() {

                        HashMap map = ParamsBuilder.getBaseParams();
                        map.put("seat_no", getPkAnchorId(LiveStreamPlaySlideActivity.this));
                        map.put("other_user_id", getLiveUserId(LiveStreamPlaySlideActivity.this));
                        map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                        map.put("group_id", channelName);
                        map.put("coupon", "0");
                        getPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", map, BaseBeanRequestLive.class, false);
                    }
                });
                bannerDialog.show(getSupportFragmentManager(), "RequestSeatVoiceDialog");

            }

        } else {
            // Android returns true here after an earlier denial that was not marked "don't ask
            // again". In that case the explanation dialog is shown instead of the system prompt.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showPermissionDialog();
            } else {
                Logger.log("checkPermissionRequest else ");
                requestRecordAudioPermission();

            }
        }
    }

    public final void startPlayback(String url) {
        // With no player, the URL is ignored and nothing plays.
        if (exoPlayer != null) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(url));
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();

            exoPlayer.setPlayWhenReady(true);

        }
    }

    public final void bindAutoSendGiftTouch(
            FrameLayout touchView,
            FrameLayout hintLayout, GiftLiveBean.MoreGiftBean bean, boolean isSuggest, boolean paixu, String tempmyMoney, boolean isSend
    ) {
        boolean autoFrame = isSend;
        Logger.log("setTouchAutoSendGift getAuto_send_gift_delay " + bean.getAuto_send_gift_delay());

        Logger.log("setTouchAutoSendGift getGift_id " + bean.getGift_id());

        Logger.log("setTouchAutoSendGift isSuggest " + isSuggest);

        Logger.log("setTouchAutoSendGift money " + tempmyMoney);

        if (bean.getAuto_send_gift_delay() != null) {

            String money = tempmyMoney;

            // Commas are stripped before parsing, so "1,5" becomes 15 seconds (15000 ms) and "1.5"
            // becomes 1500 ms. A value that is not numeric throws NumberFormatException here.
            long delay = Math.round(Double.parseDouble(bean.getAuto_send_gift_delay().replace(",", "")) * 1000);
            ((LiveContentFragment) fragments.get(currentPosition)).binding.autoSendText.setText(getString(R.string.text_auto_gift));

            Runnable repeatRunnable = new Runnable() {
                @Override
                public void run() {

                    // The repeat loop ends, and is not reposted, when neither isPlaying nor
                    // isNetLost holds.
                    if (!isPlaying(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                        return;
                    }

                    touchView.startAnimation(AnimationUtils.loadAnimation(getActivityContext(LiveStreamPlaySlideActivity.this), R.anim.zoom_in_gift));

                    if (paixu) {
                        // Double.parseDouble throws on a non-numeric money string, which ends this
                        // repeat run.
                        giftPanel.sendGiftLive(bean, Double.parseDouble(money));

                    } else {
                        if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                            if (isSuggest) {
                                sendGift(bean);
                            } else {
                                getGiftDialog(LiveStreamPlaySlideActivity.this).sendAutoGift(bean);
                            }
                            Logger.log("setTouchAutoSendGift repeatRunnable getGift_id " + bean.getGift_id());
                        }
                    }

                    // The runnable reposts itself every delay ms. It stops only through the check
                    // above or through removeCallbacks on ACTION_UP and ACTION_CANCEL.
                    getMainHandler(LiveStreamPlaySlideActivity.this).postDelayed(this, delay);
                }
            };

            // Each call replaces the repeating runnable, so the most recent bean and money are the
            // ones auto-sent.
            pendingRunnable = repeatRunnable;

            // This runnable is created only once, so it keeps the hintLayout from the first call
            // even when later calls pass another layout.
            if (delayedRunnable == null) {

                delayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isPlaying(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                            hintLayout.setVisibility(View.GONE);

                        }
                    }
                };
            }

            touchView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setBlocked(LiveStreamPlaySlideActivity.this, true);
                            setLastActionTime(LiveStreamPlaySlideActivity.this, System.currentTimeMillis());
                            if (isPlaying(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                                if (hintLayout.getVisibility() != View.VISIBLE) {

                                    hintLayout.setVisibility(View.VISIBLE);
                                }

                                // Auto-send starts only if the finger is still down after delay
                                // ms. ACTION_UP and ACTION_CANCEL remove this post, so a release
                                // before then sends no repeats.
                                getMainHandler(LiveStreamPlaySlideActivity.this).postDelayed(getPendingRunnable(LiveStreamPlaySlideActivity.this), delay);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            setBlocked(LiveStreamPlaySlideActivity.this, false);
                            getMainHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                            // A short tap sends a single gift
                            if (System.currentTimeMillis() - getLastActionTime(LiveStreamPlaySlideActivity.this) < delay) {
                                touchView.startAnimation(AnimationUtils.loadAnimation(getContext(LiveStreamPlaySlideActivity.this), R.anim.zoom_in_gift));

                                // While the network is lost, no gift is sent. The PK state is
                                // refreshed and the fragment's gift progress is updated instead.
                                if (isNetLost(LiveStreamPlaySlideActivity.this)) {

                                    Logger.log("setTouchAutoSendGift stopAutoSendGift money " + tempmyMoney);

                                    refreshPk(LiveStreamPlaySlideActivity.this);
                                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateGiftProgress(bean, tempmyMoney);

                                } else {
                                    if (paixu) {

                                        giftPanel.sendGiftLive(bean, Double.parseDouble(tempmyMoney));
                                    } else {
                                        if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                                            if (isSuggest) {
                                                sendGift(bean);
                                            } else {
                                                getGiftDialog(LiveStreamPlaySlideActivity.this).sendAutoGift(bean);
                                            }
                                            Logger.log("setTouchAutoSendGift repeatRunnable getGift_id " + bean.getGift_id());
                                        }
                                    }
                                }

                            }
                            // Removing before reposting keeps only one pending callback, so rapid
                            // taps push the 3000 ms timeout back instead of stacking callbacks.
                            getMainHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getDelayedRunnable(LiveStreamPlaySlideActivity.this));
                            getMainHandler(LiveStreamPlaySlideActivity.this).postDelayed(getDelayedRunnable(LiveStreamPlaySlideActivity.this), 3000);

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            setBlocked(LiveStreamPlaySlideActivity.this, false);
                            getMainHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                            break;
                    }
                    // Every event is consumed, so this view keeps receiving the rest of the
                    // gesture, including ACTION_UP and ACTION_CANCEL.
                    return true;
                }
            });

            ((LiveContentFragment) fragments.get(currentPosition)).setCloseListener(() -> retryGiftSend(bean, money));

            // The first call with isSend true sets isFirstLoad2 and starts the loop at once
            // without a touch. Later calls skip this block while the flag stays set.
            if (autoFrame && !isFirstLoad2) {
                isFirstLoad2 = true;
                mainHandler.post(pendingRunnable);

                ((LiveContentFragment) fragments.get(currentPosition)).binding.autoFrame.setVisibility(View.INVISIBLE);
                ((LiveContentFragment) fragments.get(currentPosition)).binding.itemGiftListTime.getRoot().setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void startLoad() {

    }

    public final void onNetworkRecovered(String from) {
        long now = System.currentTimeMillis();
        // The timestamp is stored before the destroyed and pending-join checks, so a call skipped
        // by those checks still starts a new 3000 ms debounce window.
        if (now - lastEventTime < RECOVER_DEBOUNCE_MS) {
            Logger.log(logTag + " recoverAfterNetwork skip debounce (from=" + from + ")");
            return;
        }
        lastEventTime = now;
        if (destroyed || isPendingJoin) {
            Logger.log(logTag + " recoverAfterNetwork skip booEndRoom=" + destroyed + " booChanageLock=" + isPendingJoin);
            return;
        }

        isLivePaused = false;
        // TextUtils.equals is null-safe, so a null roomType counts as not locked rather than
        // throwing.
        boolean isLocked = TextUtils.equals("1", roomType);
        Logger.log(logTag + " recoverAfterNetwork RUN (from=" + from + ") isLockRoom=" + isLocked + " room_type=" + roomType + " linkStreamLockType=" + anchorName2 + " room_id=" + roomId + " link_rtmp=" + playUrl);

        // Recovery always runs on the main thread, so this method may be called from any thread.
        runOnUiThread(() -> recoverAfterNetwork(isLocked));
    }

    public final void initTapCounter() {

        if (rankLimit == 0) {

            return;
        }

        chatHelper = new TouchHeartEffect(mContext, ((LiveContentFragment) fragments.get(currentPosition)).binding.imgGift, ((LiveContentFragment) fragments.get(currentPosition)).binding.frameViewGift);
        // The timer runs 2000 ms with ticks every 1000 ms. Only onFinish does work, 2 s after the
        // last start.
        countDownTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // A heart event is emitted only once the count reaches 5 or more. For example, a
                // count of 3 sends nothing when the timer finishes.
                if (getLikeSendCount(LiveStreamPlaySlideActivity.this) >= 5) {
                    SocketManager.INSTANCE.emitLiveSendHeart(String.valueOf(getLikeSendCount(LiveStreamPlaySlideActivity.this)));
                }

            }
        };
        ((LiveContentFragment) fragments.get(currentPosition)).setImageLoader(new LiveContentFragment.ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, ViewGroup frameLayout, String idType) {

                if (idType.equals("UP")) {

                    // Cancelling and then starting restarts the 2 s window on every "UP", so the
                    // emit happens 2 s after the last tap. Any other idType cancels without
                    // restarting.
                    countDownTimer.cancel();
                    getLiveChatManager(LiveStreamPlaySlideActivity.this).spawnHeart();
                    setLikeSendCount(LiveStreamPlaySlideActivity.this, getLikeSendCount(LiveStreamPlaySlideActivity.this) + 1);
                    countDownTimer.start();
                } else {
                    countDownTimer.cancel();

                }

            }
        });

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // Without a focused view there is no window token to pass, so there is nothing to hide.
        if (focusView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /*
     * Media player setup and teardown, the PK and seat handling, the background voice update,
     * and two inner classes: the page adapter and the game JavaScript bridge.
     */

    public String TAG = "watch ls";

    public Boolean gamePlaying;

    public ArrayList getExtraFragments(){
        return dataModels;
    }

    public void restoreGameFullPushView() {
        // The game flag is cleared before the views are restored. A failure in
        // restoreWatchFullPushView is logged, not rethrown, so the reset above it still stands.
        this.gamePlaying = false;
        // liveType must be non-null here; only type "3" has a game icon to switch off.
        if (this.liveType.equals("3")) {
            setGameIconActive(false);
        }
        updateGameStatusView();
        try {
            restoreWatchFullPushView();
        } catch (Exception e) {
            Logger.log("restoreGameFullPushViewIfNeeded EXCEPTION " + Log.getStackTraceString(e));
        }

    }

    public final void closeViewPk() {
        Logger.log("closeViewPK start");
        // The countdown is cancelled before the PK views are hidden.
        if (closeViewTimer != null) {
            closeViewTimer.cancel();
        }
        // The PK bar and badges turn INVISIBLE and keep their layout space, while the other PK
        // views turn GONE.
        binding.itemLiveViewStreamWatch.pkBarLayout.setVisibility(View.INVISIBLE);
        binding.itemLiveViewStreamWatch.pkTimerLayout.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkResultLayout.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkContainer.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkAnchorLayout.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.imgResultMe.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.imgResultOther.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkStartAnim.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkOpponentLayout.setVisibility(View.GONE);
        binding.itemLiveViewStreamWatch.pkLeftBadge.setVisibility(View.INVISIBLE);
        binding.itemLiveViewStreamWatch.pkRightBadge.setVisibility(View.INVISIBLE);
        clearEffectImages();
        binding.itemLiveViewStreamWatch.pkVideoLayout.setVisibility(View.GONE);
        Logger.log("closeViewPK close");
    }

    /**
     * State 1 stops only the main TX player and state 2 only the PK TX player. Any other value
     * stops both and also releases the ExoPlayer. Each released field is set to null, so repeated
     * calls do nothing.
     */
    public final void releasePlayer(int state) {
        Logger.log("TxVideoView releasePlayer " + state);
        if (state == 1) {
            if (livePlayer != null) {
                livePlayer.pause();
                livePlayer.stopPlay(false);
                livePlayer = null;
            }
        } else if (state == 2) {
            if (pkLivePlayer != null) {
                pkLivePlayer.pause();
                pkLivePlayer.stopPlay(false);
                pkLivePlayer = null;
            }
        } else {
            if (livePlayer != null) {
                livePlayer.pause();
                livePlayer.stopPlay(false);
                livePlayer = null;
            }
            if (pkLivePlayer != null) {
                pkLivePlayer.pause();
                pkLivePlayer.stopPlay(false);
                pkLivePlayer = null;
            }
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        }
    }

    public final void setUpTxPlayer() {
        // Any existing player is stopped first, so only one TX player renders into txVideoView.
        if (livePlayer != null) {
            livePlayer.pause();
            livePlayer.stopPlay(false);
            livePlayer = null;
        }
        Logger.log("TxVideoView setUpTxVideoView " + (livePlayer == null));
        Logger.log("TxVideoView link_rtmp " + playUrl);
        livePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        // Up to 5 reconnect attempts, spaced by an interval of 3.
        txLivePlayConfig.setConnectRetryCount(5);
        txLivePlayConfig.setConnectRetryInterval(3);
        livePlayer.setConfig(txLivePlayConfig);
        livePlayer.setPlayerView(binding.itemLiveViewStreamWatch.txLiteAv);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Every play event code is forwarded to setPkStatus; network status is ignored.
                LiveStreamPlaySlideActivity.setPkStatus(LiveStreamPlaySlideActivity.this, i);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    public final void restartExoPlayer() {
        // The old ExoPlayer is released before a new one is built, so two instances never share
        // playerView.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        Logger.log("TxVideoView rerun setUpTxVideoView " + (livePlayer == null));
        Logger.log("TxVideoView rerun link_rtmp " + playUrl);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setDefaultRequestProperties(AppUtils.getRequestHeaders());

        exoPlayer = new ExoPlayer.Builder(mContext)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .setLoadControl(AppUtils.buildLoadControl())
                .build();
        binding.itemLiveViewStreamWatch.videoView.setPlayer(exoPlayer);
        // The built-in controller is hidden because the custom seek bar and duration text drive
        // seeking.
        binding.itemLiveViewStreamWatch.videoView.setUseController(false);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Falling behind the live window is recovered in place, by resetting to the
                // default position and preparing again, and it does not use up a retry.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    Logger.log(TAG + " runOnUiThread : new exoplayer onPlayerError " + error.getMessage());
                    exoPlayer.seekToDefaultPosition();
                    exoPlayer.prepare();
                } else {
                    Logger.log(TAG + " runOnUiThread : new exoplayer else onPlayerError " + error.getMessage());
                    // Any other error retries up to maxRetryCount times (this piece's maxRetries),
                    // each after pkDuration ms on delayHandler. With 3, three delayed replays are tried; a fourth
                    // error only reaches the else branch and nothing more is scheduled.
                    if (errorCount < maxRetryCount) {
                        errorCount++;
                        delayHandler.postDelayed(this::retryPlay, pkDuration);
                    } else {
                        int maxCount = maxRetryCount;
                    }
                }
            }

            public final void retryPlay() {
                replayStream(LiveStreamPlaySlideActivity.this, getPlayUrl(LiveStreamPlaySlideActivity.this));
            }

            @Override
            public void onPlaybackStateChanged(int i) {
                Logger.log(TAG + " runOnUiThread : onPlaybackStateChanged = " + i);
                switch (i) {
                    case Player.STATE_ENDED:
                        // Ended playback of pk type "2" outside PK mode asks the server whether to
                        // join a waiting room. Every other ended stream loops from position 0,
                        // because the repeat mode is off.
                        if (getRoomType(LiveStreamPlaySlideActivity.this).equals("2") && !isPkMode(LiveStreamPlaySlideActivity.this)) {
                            HashMap<String, String> mHashMap = ParamsBuilder.getBaseParams();
                            mHashMap.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                            // user_id is sent only when a non-empty id is stored.
                            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                                mHashMap.put("user_id", UserPreferences.getUserId());
                            }
                            getPresenter(LiveStreamPlaySlideActivity.this).loadNetData2(UrlConfig.getWebUrl() + "/live/wait_join_room", mHashMap);
                        } else {
                            exoPlayer.seekTo(0L);
                            exoPlayer.play();
                        }
                        Logger.log("test room id " + getRoomId(LiveStreamPlaySlideActivity.this));
                        Logger.log("test room_type " + getRoomType(LiveStreamPlaySlideActivity.this));
                        break;
                    case Player.STATE_READY:
                        // The loading profile is hidden only when the current page has an empty
                        // liveTag. currentPosition must be a valid index into the pager items.
                        if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).liveTag.equals("")) {
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).hideLoadingProfile();
                            Logger.log("nodePlayer : 1102 goneLoadingProfile");
                        }
                        binding.itemLiveViewStreamWatch.linearProgressVideo.setVisibility(View.VISIBLE);
                        // The seek bar works in milliseconds. The label uses seconds, so 125000 ms
                        // shows as 125 s formatted.
                        binding.itemLiveViewStreamWatch.seekBarVideo.setMax((int) exoPlayer.getDuration());
                        String durationText = AppConfig.formatVideoDuration(exoPlayer.getDuration() / 1000);
                        binding.itemLiveViewStreamWatch.tvSeekTimeAll.setText(durationText);

                        // The progress loop starts only when no pending runnable exists, so
                        // repeated READY states do not stack loops. Once posted, the loop reposts
                        // itself every 200 ms until it is removed from the worker handler.
                        if (getPendingRunnable(LiveStreamPlaySlideActivity.this) == null) {
                            setUiRunnable(LiveStreamPlaySlideActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    Player ep = exoPlayer;
                                    // The player is read into a local and null-checked because
                                    // releasing it sets the field to null while the loop may still
                                    // be posted.
                                    if (ep != null) {
                                        int pos = (int) ep.getCurrentPosition();
                                        binding.itemLiveViewStreamWatch.seekBarVideo.setProgress(pos);
                                    }
                                    getWorkerHandler(LiveStreamPlaySlideActivity.this).postDelayed(this, 200);
                                }
                            });
                            getWorkerHandler(LiveStreamPlaySlideActivity.this).post(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                        }
                        binding.itemLiveViewStreamWatch.seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar arg0) {
                                binding.itemLiveViewStreamWatch.linearSeekTime.setVisibility(View.GONE);
                                exoPlayer.seekTo(retryCount2);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar arg0) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                                // Only drags by the user are handled. The chosen position is kept
                                // in retryCount2, and the player seeks once when the finger lifts
                                // rather than on every drag step.
                                if (arg2) {
                                    try {
                                        String texts = AppConfig.formatVideoDuration(arg1 / 1000L);
                                        binding.itemLiveViewStreamWatch.tvSeekTime.setText(String.valueOf(texts));
                                        Logger.log("test onProgressChanged $p1 $p2 ${p0?.progress}");
                                    } catch (Exception e) {
                                        Logger.log("PlaPlayException split $e");
                                    }
                                    Logger.log("test onProgressChanged $p1 $p2 ${p0?.progress}");
                                    binding.itemLiveViewStreamWatch.linearSeekTime.setVisibility(View.VISIBLE);
                                    retryCount2 = arg1;
                                }
                            }
                        });
                        break;
                }
            }
        });
        MediaItem mediaItem = MediaItem.fromUri(playUrl);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.play();
    }

    public final void setUserExitRoom(String status) {
        Logger.log("SetuserExitRoom isMySeat " + this.isAutoPlay);
        Logger.log("SetuserExitRoom seatNo " + this.seatNo);
        Logger.log("SetuserExitRoom orderNo " + this.orderNo);
        Logger.log("SetuserExitRoom groupId " + this.roomName);
        // The exit request is sent only while this user holds a seat, as set by
        // restoreMySeatOnJoin. The stored game stream is cleared before the request.
        if (this.isAutoPlay) {
            UserPreferences.setGameLiveStream("");
            Logger.log("setUserExitRoom : loadNetData");
            HashMap<String, String> mHashMap = ParamsBuilder.getBaseParams();
            mHashMap.put("seat_no", this.seatNo);
            mHashMap.put("order_no", this.orderNo);
            mHashMap.put("group_id", this.roomName);
            mHashMap.put("type_exit", status);
            mPresenter.loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_exit", mHashMap, BaseBean.class, false);
        }
    }

    public final void saveRoomInfo() {
        // Room id, view id and the in-room value (taken from chatDraft) are stored on the socket
        // manager before the join is emitted.
        SocketManager.INSTANCE.setRoomId(this.roomId);
        SocketManager.INSTANCE.setViewId(this.viewId);
        SocketManager.INSTANCE.setInRoom(this.chatDraft);
        SocketManager.INSTANCE.emitLiveJoin();
    }

    public boolean autoSettleAsAnchor;

    public int bgImgDelay;

    public final void restoreMySeatOnJoin(ArrayList<UserJoinRoomBean.DataBean.SeatList> oldSeats, String groupId) {
        // Muted is reset first, so a user with no matching seat ends up unmuted.
        this.isMuted = false;

        String myUserId = UserPreferences.getUserId();

        if (oldSeats == null || TextUtils.isEmpty(myUserId)) {
            return;
        }

        // Index 0 is skipped; only the following seats are matched against the current user
        for (int i = 1; i < oldSeats.size(); ++i) {
            UserJoinRoomBean.DataBean.SeatList item = oldSeats.get(i);
            // The first seat held by this user that has a non-empty order number wins. It makes
            // the user auto-play that seat, registers the order on the socket and updates the
            // sound state of the current page.
            if (myUserId.equals(item.getUser_id()) && !TextUtils.isEmpty(item.getOrder_no())) {
                this.seatNo = String.valueOf(item.getSeat_no());
                this.orderNo = item.getOrder_no();
                this.roomName = (groupId != null) ? groupId : "";
                this.isAutoPlay = true;

                SocketManager.INSTANCE.setOrderNo(orderNo);

                ((LiveContentFragment) fragments.get(currentPosition)).updateSoundState(orderNo, seatNo, roomName);
                // Only "1" counts as muted; any other value leaves the sound enabled.
                this.isMuted = "1".equals(item.is_mute());
                ((LiveContentFragment) fragments.get(currentPosition)).setSoundEnabled(!isMuted);

                Logger.log("restoreMySeatOnJoin seatNo=" + seatNo + " orderNo=" + orderNo + " groupId=" + roomName + " is_mute=" + item.is_mute());
                break;
            }
        }
    }

    public final void handleBgVoice(JSONObject jsonObject) {
        // Background voice applies only to live type "3", and it needs at least one page to load
        // into.
        if (!this.liveType.equals("3") || fragments.isEmpty()) {
            return;
        }

        String voiceUrl = "";

        try {
            // "data", when present, holds a JSON string that is parsed again. If that parsing
            // fails, bg_voice is read from the top-level object instead.
            JSONObject data = jsonObject.has("data") ? new JSONObject(jsonObject.getString("data")) : jsonObject;
            voiceUrl = data.optString("bg_voice");
        } catch (Exception e) {
            voiceUrl = jsonObject.optString("bg_voice");
            Logger.log("onLiveBgVoice parse data Exception : " + Log.getStackTraceString(e));
        }

        // An empty url leaves the previous background voice and view unchanged.
        if (!voiceUrl.isEmpty()) {
            bgVoiceUrl = voiceUrl;
            ((LiveContentFragment) fragments.get(currentPosition)).loadBackground(voiceUrl);
        }
    }

    public static ArrayList getFragments(LiveStreamPlaySlideActivity activity) {
        return activity.fragments;
    }

    public static void setRoomType(LiveStreamPlaySlideActivity activity, String value) {
        activity.roomType = value;
    }

    public static void setRoomChanging(LiveStreamPlaySlideActivity activity, boolean value) {
        activity.isPendingJoin = value;
    }

    public static void setLoading(LiveStreamPlaySlideActivity activity, boolean value) {
        activity.isLoading = value;
    }

    public static SendGiftModelBean getSendGiftModel(LiveStreamPlaySlideActivity activity) { return activity.sendGiftModel; }
    public static void setSendGiftModel(LiveStreamPlaySlideActivity activity, SendGiftModelBean bean) { activity.sendGiftModel = bean; }
    public static PmChatDialogFragment getChatDialog(LiveStreamPlaySlideActivity activity) { return activity.bottomDialog; }
    public static boolean isNetLost(LiveStreamPlaySlideActivity activity) { return activity.netLost; }
    public static void setNetLost(LiveStreamPlaySlideActivity activity, boolean lost) { activity.netLost = lost; }
    public static String getLiveTitle(LiveStreamPlaySlideActivity activity) { return activity.liveTitle; }
    public static String getOrderNo(LiveStreamPlaySlideActivity activity) { return activity.orderNo; }
    public static void setOrderNo(LiveStreamPlaySlideActivity activity, String orderNo) { activity.orderNo = orderNo; }
    public static String getGroupId(LiveStreamPlaySlideActivity activity) { return activity.groupId; }
    public static void setGroupId(LiveStreamPlaySlideActivity activity, String groupId) { activity.groupId = groupId; }
    public static void setSeatNo(LiveStreamPlaySlideActivity activity, String seatNo) { activity.seatNo = seatNo; }
    public static void setCoupon(LiveStreamPlaySlideActivity activity, String coupon) { activity.couponCode = coupon; }
    public static void setGameDialog(LiveStreamPlaySlideActivity activity, InviteGameDialog dialog) { activity.gameDialog = dialog; }
    public static String getInviteMode(LiveStreamPlaySlideActivity activity) { return activity.inviteMode; }
    public static String getSeatStatus(LiveStreamPlaySlideActivity activity) { return activity.seatStatus; }
    public static boolean getSeatOpen(LiveStreamPlaySlideActivity activity) { return activity.seatOpen; }
    public static void changeSeatState(LiveStreamPlaySlideActivity activity, String status) { activity.seatStatus = status; activity.exitSeat(); }
    public static void leaveLive(LiveStreamPlaySlideActivity activity) { activity.endLiveRoom(); }
    public static int getSocketMode(LiveStreamPlaySlideActivity activity) { return activity.socketMode; }
    public static void setStateCode(LiveStreamPlaySlideActivity activity, int state) { activity.stateCode = state; }
    public static CountDownTimer getSendGiftTimer(LiveStreamPlaySlideActivity activity) { return activity.sendGiftTimer; }
    public static void setSendGiftTimer(LiveStreamPlaySlideActivity activity, CountDownTimer timer) { activity.sendGiftTimer = timer; }
    public static boolean isRoomConnected(LiveStreamPlaySlideActivity activity) { return activity.roomConnected; }
    public static boolean isGiftShowEnabled(LiveStreamPlaySlideActivity activity) { return activity.giftShowEnabled; }
    public static boolean isLivePaused(LiveStreamPlaySlideActivity activity) { return activity.isLivePaused; }
    public static boolean isChatEnabled(LiveStreamPlaySlideActivity activity) { return activity.isPendingJoin; }
    public static boolean isPlaying(LiveStreamPlaySlideActivity activity) { return activity.isPlaying; }
    public static boolean isPkMode(LiveStreamPlaySlideActivity activity) { return activity.isPkMode; }
    public static String getPkAnchorId(LiveStreamPlaySlideActivity activity) { return activity.pkAnchorId; }
    public static String getTargetGiftId(LiveStreamPlaySlideActivity activity) { return activity.targetGiftId; }
    public static String getTargetGiftId2(LiveStreamPlaySlideActivity activity) { return activity.targetGiftId2; }
    public static String getTargetGiftId3(LiveStreamPlaySlideActivity activity) { return activity.targetGiftId3; }
    public static int getTargetCount1(LiveStreamPlaySlideActivity activity) { return activity.firstCount; }
    public static void setTargetCount1(LiveStreamPlaySlideActivity activity, int value) { activity.firstCount = value; }
    public static int getTargetCount2(LiveStreamPlaySlideActivity activity) { return activity.targetCount2; }
    public static int getTargetCount3(LiveStreamPlaySlideActivity activity) { return activity.targetCount3; }
    public static String getOpponentId(LiveStreamPlaySlideActivity activity) { return activity.opponentId; }
    public static void setOpponentId(LiveStreamPlaySlideActivity activity, String id) { activity.opponentId = id; }
    public static void setRoundId(LiveStreamPlaySlideActivity activity, String roundId) { activity.pkRoundId = roundId; }
    public static void setPkRoomId(LiveStreamPlaySlideActivity activity, String roomId) { activity.pkRoomId = roomId; }
    public static void setPkPresenter(LiveStreamPlaySlideActivity activity, ChatPresenter presenter) { activity.chatInputPanel = presenter; }
    public static void setPkPartnerUserId(LiveStreamPlaySlideActivity activity, String userId) { activity.pkPartnerUserId = userId; }
    public static void setPendingRunnable(LiveStreamPlaySlideActivity activity, Runnable runnable) { activity.pendingRunnable = runnable; }
    public static void setAudioStatus(LiveStreamPlaySlideActivity activity, boolean enabled) { activity.audioEnabled = enabled; }
    public static void setAutoPlay(LiveStreamPlaySlideActivity activity, boolean autoPlay) { activity.isAutoPlay = autoPlay; }
    public static void setCoverUrl(LiveStreamPlaySlideActivity activity, String url) { activity.coverUrl = url; }
    public static void setAnchorNickname(LiveStreamPlaySlideActivity activity, String name) { activity.anchorNickname = name; }
    public static String getUiSubType(LiveStreamPlaySlideActivity activity) { return activity.uiSubType; }
    public static void setUiSubType(LiveStreamPlaySlideActivity activity, String type) { activity.uiSubType = type; }
    public static void setMainUrl(LiveStreamPlaySlideActivity activity, String url) { activity.baseUrl = url; }
    public static void setBlocked(LiveStreamPlaySlideActivity activity, boolean blocked) { activity.isBlocked = blocked; }
    public static void setLastActionTime(LiveStreamPlaySlideActivity activity, long time) { activity.lastActionTime = time; }
    public static long getLastActionTime(LiveStreamPlaySlideActivity activity) { return activity.lastActionTime; }
    public static int getLikeSendCount(LiveStreamPlaySlideActivity activity) { return activity.likeSendCount; }
    public static String getPlayUrl(LiveStreamPlaySlideActivity activity) { return activity.playUrl; }
    public static String getFollowStatus(LiveStreamPlaySlideActivity activity) { return activity.followStatus; }
    public static String getUserNickname(LiveStreamPlaySlideActivity activity) { return activity.nickname; }
    public static String getPublicRtmp(LiveStreamPlaySlideActivity activity) { return activity.publicRtmp; }
    public static void setTypeWelcomeUse(LiveStreamPlaySlideActivity activity, int role) { activity.typeWelcomeUse = role; }
    public static void setBlockedState(LiveStreamPlaySlideActivity activity, String state) { activity.blockedState = state; }
    public static void setBlockedMe(LiveStreamPlaySlideActivity activity, String state) { activity.blockedMe = state; }
    public static void setGift231Description(LiveStreamPlaySlideActivity activity, String text) { activity.gift231Description = text; }
    public static void setGameShown(LiveStreamPlaySlideActivity activity, boolean visible) { activity.isGameShown = visible; }
    public static void handleNetworkRecovered(LiveStreamPlaySlideActivity activity, String from) { activity.onNetworkRecovered(from); }
    public static void showPkReward(LiveStreamPlaySlideActivity activity, String dataJson) { activity.showRewardDialog(dataJson); }
    public static void setLikeSendCount(LiveStreamPlaySlideActivity activity, int count) { activity.likeSendCount = count; }
    public static void replayStream(LiveStreamPlaySlideActivity activity, String url) { activity.startPlayback(url); }
    public static void handlePositionChanged(LiveStreamPlaySlideActivity activity, int event) { activity.lastPlayerEvent = event; }
    public static void applyPlayState(LiveStreamPlaySlideActivity activity, boolean micOn) { activity.isMicOn = micOn; }
    public static void updateBonusEndTime(LiveStreamPlaySlideActivity activity, int count) { activity.bonusCount = count; }
    public static void applySentGift(LiveStreamPlaySlideActivity activity, GiftLiveBean.MoreGiftBean gift) { activity.sendGiftToChat(gift); }
    public static void handleSentGift(LiveStreamPlaySlideActivity activity, GiftLiveBean.MoreGiftBean gift) { activity.sendGiftToChat(gift); }
    public static void handleUnlockGift(LiveStreamPlaySlideActivity activity) { activity.showGiftAnimation(activity.sendGiftModel); }
    public static void handleActionSevenGift(LiveStreamPlaySlideActivity activity, SendGiftModelBean bean) { activity.showGiftAnimation(bean); }
    public static void handleBonus(LiveStreamPlaySlideActivity activity, GiftLiveBean.DataBonusBean bonus) { activity.showBonusCountdown(bonus); }
    public static void dispatchScore(LiveStreamPlaySlideActivity activity, String receiverId, List<GiftLiveBean.DataRankBean> rank, GiftLiveBean.ScoreBean score1, GiftLiveBean.ScoreBean score2) {
        activity.updatePkRanking(receiverId, rank, score1, score2);
    }
    /** Received gifts show in the current page's gift strip when gifts are shown. */
    public static void resetLiveState(LiveStreamPlaySlideActivity activity) {
        if (activity.giftShowEnabled) ((LiveContentFragment) activity.fragments.get(activity.currentPosition)).binding.llgiftcontent.showGift(activity.sendGiftModel);
    }
    /** Cartoon gifts play in the current page's gift layout. */
    public static void handleCartoonGift(LiveStreamPlaySlideActivity activity, SendGiftModelBean bean) {
        if (activity.giftAnimationView == null) return;
        activity.giftAnimationView.setCartoonContainer(((LiveContentFragment) activity.fragments.get(activity.currentPosition)).binding.giftLayout);
        activity.giftAnimationView.setCartoonGift(bean);
        activity.giftAnimationView.showCartoonGift();
    }
    /** On a page change the gift view is dropped, so the next gift builds one on the new page. */
    public static void removeGiftViewAnim(LiveStreamPlaySlideActivity activity) {
        if (activity.giftAnimationView == null) return;
        activity.giftAnimationView.removeWarpView();
        activity.giftAnimationView = null;
    }
    public static void preparePkViews(LiveStreamPlaySlideActivity activity) { activity.applyPkTheme(); }
    public static void updatePkHeader(LiveStreamPlaySlideActivity activity) { activity.applyPkTheme(); }
    public static void relayPkData(LiveStreamPlaySlideActivity activity, PKLiveBean.VjListData me, PKLiveBean.VjListData other) { activity.loadVjAvatars(me, other); }
    public static void resetPkLayout(LiveStreamPlaySlideActivity activity) { activity.closeViewPk(); }
    public static void showPkPanel(LiveStreamPlaySlideActivity activity) { setPkPanelVisible(activity, View.VISIBLE); }
    public static void restoreLiveLayout(LiveStreamPlaySlideActivity activity) { setPkPanelVisible(activity, View.GONE); }
    private static void setPkPanelVisible(LiveStreamPlaySlideActivity activity, int visibility) {
        activity.binding.itemLiveViewStreamWatch.pkLayout.setVisibility(visibility);
        activity.binding.itemLiveViewStreamWatch.viewPkTop.setVisibility(visibility);
    }
    public static void setRoomId(LiveStreamPlaySlideActivity activity, String roomId) { activity.roomId = roomId; }
    public static void handleNoCoupon(LiveStreamPlaySlideActivity activity) {
        Toast.makeText(activity.mContext, activity.getString(R.string.text_no_coupon), Toast.LENGTH_SHORT).show();
    }
    public static void refreshLiveView(LiveStreamPlaySlideActivity activity) { activity.hideLoadingProfile(); }
    public static void handleWelcomeBroadcast(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) { activity.setLiveUsers(welcome); }
    public static void refreshAngpaoViews(LiveStreamPlaySlideActivity activity) { activity.isGiftSending = false; }
    public static void handleEndRoom(LiveStreamPlaySlideActivity activity, ChatRcLeaveRoom leave) { activity.onLeaveRoom(leave); }
    public static void refreshLiveViews(LiveStreamPlaySlideActivity activity) { activity.releasePlayer(0); }
    public static void refreshGiftState(LiveStreamPlaySlideActivity activity) { if (activity.loadingDialog != null) activity.loadingDialog.dismiss(); }
    public static String getRoomName(LiveStreamPlaySlideActivity activity) {
        return activity.roomName;
    }

    public static LoadingDialog getLoadingDialog(LiveStreamPlaySlideActivity activity) {
        return activity.loadingDialog;
    }

    public static Runnable getCheckRunnable(LiveStreamPlaySlideActivity activity) {
        return activity.checkRunnable;
    }

    public static void setGift511Description(LiveStreamPlaySlideActivity activity, String value) {
        activity.gift511Description = value;
    }

    public static void setGift230Description(LiveStreamPlaySlideActivity activity, String value) {
        activity.gift230Description = value;
    }

    public static void setPkStatus(LiveStreamPlaySlideActivity activity, int value) {
        activity.pkStatus = value;
    }

    public static void setMuted(LiveStreamPlaySlideActivity activity, Boolean value) {
        activity.muted = value;
    }

    public static void setLockState(LiveStreamPlaySlideActivity activity, int value) {
        activity.lockState = value;
    }

    public static void setJoinPending(LiveStreamPlaySlideActivity activity, boolean value) {
        activity.joinPending = value;
    }

    public static void setGameType(LiveStreamPlaySlideActivity activity, String value) {
        activity.gameType2 = value;
    }

    public static void setCheckRunnable(LiveStreamPlaySlideActivity activity, Runnable value) {
        activity.checkRunnable = value;
    }

    public static ArrayList getDataList(LiveStreamPlaySlideActivity activity) {
        return activity.dataList;
    }

    public boolean streamReady;

    public boolean roomReady;

    public static String getCurrentUserId(LiveStreamPlaySlideActivity activity) { return com.telteto.vgame.data.UserPreferences.getUserId(); }
    public static String getApiBaseUrl(LiveStreamPlaySlideActivity activity) { return activity.baseUrl; }
    public static ArrayList getOnlineUsers(LiveStreamPlaySlideActivity activity) { return activity.onlineUsers; }
    public static String getPkId(LiveStreamPlaySlideActivity activity) { return activity.pkId; }
    public static boolean getStreamReady(LiveStreamPlaySlideActivity activity) { return activity.streamReady; }
    public static void setStreamReady(LiveStreamPlaySlideActivity activity, boolean ready) { activity.streamReady = ready; }
    public static void setRoomReady(LiveStreamPlaySlideActivity activity, boolean ready) { activity.roomReady = ready; }
    public static void setPkSocketRoundId(LiveStreamPlaySlideActivity activity, String roundId) { activity.pkSocketRoundId = roundId; }
    public static void setPkSocketUrl(LiveStreamPlaySlideActivity activity, String url) { activity.pkSocketUrl = url; }
    public static void showKeyboard(LiveStreamPlaySlideActivity activity, EditText editText) { activity.showSoftInput(editText); }
    public static void finishLiveRoom(LiveStreamPlaySlideActivity activity) { activity.endLiveRoom(); }
    public static void leaveLiveRoom(LiveStreamPlaySlideActivity activity) { activity.endLiveRoom(); }
    public static void stopPlayback(LiveStreamPlaySlideActivity activity) { activity.releasePlayer(0); }
    public static void stopIdleLive(LiveStreamPlaySlideActivity activity) { activity.releasePlayer(0); }
    public static void joinPkRound(LiveStreamPlaySlideActivity activity, String pkId, String roundId) { activity.bindLiveKitCallbacks(pkId, roundId); }
    public static void handleAnnounceGift(LiveStreamPlaySlideActivity activity, ChatRcAnnounceGift gift) { activity.showAnnounceGift(gift); }
    public static void onPermissionResult(LiveStreamPlaySlideActivity activity, Boolean isGranted) { activity.checkPermissionRequest(isGranted); }
    public static void onViewerCountAnimationFinished(LiveStreamPlaySlideActivity activity) { activity.startViewerCountAnimation(); }
}
