/*
 * Hosts a live-stream room screen, both for broadcasting and for watching, and covers camera
 * pushing through a beauty renderer, gifts, PK matches, calls, games, red packets and notices. The
 * constructor sets defaults for a large set of public fields. It also builds the listeners and
 * countdown timers that later feed results back into the activity. The static helpers at the end
 * read or write single fields, or forward a socket event or bean to a private handler method, so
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

import app.auth.AppConfig;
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
import com.faceunity.nama.listener.FURendererListener;
import camera.CameraController;
import camera.CameraHelper;
import app.util.ParamsBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.Locale;
import java.util.Timer;
import face.beauty.FilterManager;
import com.telteto.vgame.base.BaseActivity;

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
import app.adapter.GameAdapter;
import app.adapter.GameFrameAdapter;
import app.adapter.MenuAdapter;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;
import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telteto.vgame.R;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.CountdownFragment;
import com.telteto.vgame.dialog.MenuDialog;
import org.json.JSONArray;
import org.json.JSONObject;
import app.log.Logger;
import app.util.AppUtils;
import app.util.AssetTextReader;
import java.util.Random;
import java.util.TimerTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBeanStartLive;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.PmPopUpBean;
import com.telteto.vgame.dialog.LockRoomGiftDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceGift;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import java.util.function.Consumer;
import databinding.LiveGridBinding;
import com.telteto.vgame.bean.SoundEffectBean;
import com.telteto.vgame.bean.RecommendFollowListBean;
import com.telteto.vgame.dialog.FollowDialogFragment;
import databinding.LiveToolsBinding;
import adapter.GridItemAdapter;
import androidx.appcompat.app.AppCompatActivity;
import android.opengl.GLSurfaceView;
import android.os.Message;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.auth.Md5Hasher;
import app.camera.Defaults;
import app.camera.GameManager;
import com.faceunity.core.faceunity.FUAIKit;
import com.faceunity.core.faceunity.FURenderKit;
import app.log.LogFiles;
import app.log.UiTextUtils;
import camera.CameraRenderer;
import camera.CameraUtils;
import com.pridelix.StreamPusher.utils.ALog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.telteto.vgame.dialog.ConfirmDialog;
import face.beauty.FaceBeautyParams;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import android.graphics.Color;
import android.widget.CompoundButton;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.LiveCouponDialog;
import com.telteto.vgame.dialog.ReportDialog;
import face.beauty.FaceBeautyUtil;
import io.ThreadUtils;
import java.nio.ByteBuffer;
import app.util.GiftAnimPlayer;
import app.util.GiftListPresenter;
import app.util.RoomTags;
import app.live.SocketManager;
import app.adapter.HomeBannerAdapter;
import android.os.Build;
import android.util.Log;
import app.settings.PreferenceStore;
import app.binding.LiveCommonBinding;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telteto.vgame.bean.AnnouncesBean;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.BgMusicDialogFragment;
import com.telteto.vgame.dialog.BgMusicDialogFragment2;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import app.util.DialogHelper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import binding.PinGameBarBinding;
import com.telteto.vgame.bean.CheckRoomBean;
import com.telteto.vgame.bean.LivePauseBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import kotlin.Pair;
import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;
import app.live.announce.LiveCallInviteDialog;
import okhttp3.ResponseBody;
import app.util.ParamsBuilder;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.LiveEndRoomBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.dialog.CouponDialog2;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import java.io.IOException;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Looper;
import android.text.Html;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapter.PkRankAdapter;
import app.util.DeepLinkHelper;
import app.util.WebAppBridge;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.telteto.vgame.bean.MenuPreLiveBean;
import com.telteto.vgame.dialog.RedPocketDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import app.util.DialogLayouts;
import app.live.PkSocketManager;
import inapp.InAppDialog;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.animation.LinearInterpolator;
import com.telteto.vgame.bean.GiveMessageBean;
import com.telteto.vgame.bean.LivePressBean;
import com.telteto.vgame.dialog.CommitDialog;
import databinding.IncludeChatLevelBinding;
import java.io.UnsupportedEncodingException;
import app.adapter.AvatarListAdapter;
import app.agora.AgoraVoiceEngine;
import com.telteto.vgame.rong.live.message.ChatRcPKAgain;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import com.google.android.gms.ads.MobileAds;
import com.telteto.vgame.rong.live.message.ChatRcPKExit;
import app.util.StatusBarUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import com.telteto.vgame.rong.live.message.ChatRcPKReady;
import app.motion.GameLiveDialog;
import app.util.AppState;
import com.telteto.vgame.bean.PkLiveNewBean;
import com.telteto.vgame.dialog.PkTimeSelectDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKPunishEnd;
import com.telteto.vgame.rong.live.message.ChatRcPKResult;
import com.telteto.vgame.bean.CallsJoinBean;
import com.telteto.vgame.service.ServiceCallbacks;
import com.telteto.vgame.service.SoundService;
import app.util.ActivityHelper;
import app.motion.PushListenerHolder;
import android.widget.TextView;
import com.telteto.vgame.dialog.GameSelectFragment;
import com.telteto.vgame.rong.live.message.ChatRcPKSettingsTime;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;
import com.telteto.vgame.dialog.PkRankDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKStart;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.view.Menu;
import android.view.WindowManager;
import android.view.Gravity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.ChatSocketCallEndEvent;
import com.telteto.vgame.bean.ChatSocketNotifyEvent;
import com.telteto.vgame.dialog.PkLiveDialog;
import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.VideoBusBean;
import com.telteto.vgame.service.CallEndService;
import android.util.DisplayMetrics;
import app.adapter.LiveEndRoomAdapter;
import com.telteto.vgame.bean.BaseBeanEditLiveGame;
import com.telteto.vgame.bean.CallStartBean;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.ProductListBean;
import com.telteto.vgame.dialog.DashBoardLiveDialogFragment;
import databinding.LiveFooterBinding;
import databinding.LiveHeaderBinding;
import databinding.LiveOverlayBinding;
import java.io.File;
import org.json.JSONException;

import app.util.ImageLoader;

import android.net.Network;
import androidx.recyclerview.widget.RecyclerView;
import com.telteto.vgame.dialog.GiftDialog2;
import com.telteto.vgame.rong.live.message.ChatRcSeatsRoom;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.telteto.vgame.dialog.SpinLuckyDialog;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.telteto.vgame.dialog.TargetGiftDialogFragment;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.res.ResourcesCompat;
import com.telteto.vgame.rong.live.message.ChatRcConnect;
import com.telteto.vgame.rong.live.message.ChatRcGift;

/**
 * Gets handler messages through Handler.Callback (uiHandler is built with this as its callback).
 * As a SensorEventListener it gets sensor updates once initBeautyRenderer registers it. It also
 * takes position and chat-action callbacks from list and dialog components.
 */
public class LiveStreamActivity extends AppCompatActivity implements
        Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so this value is shared by every instance in the process and outlives a single
     * activity being destroyed and recreated.
     */
    /**
     * Static, so the value is shared across instances. It is set to true as soon as the countdown
     * dialog is shown, before the start request has been sent or answered.
     */
    /**
     * These static flags belong to the class, not to one screen, so every instance reads and
     * overwrites the same values.
     */
    /**
     * A boxed Boolean, so it stays null until startLive sets it to TRUE.
     */
  /**
   * Static, so it outlives this instance; onDestroy and a failed /live/livestream request reset it
   * to false.
   */
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them. It is set to true when the start countdown is shown, before the start request is sent.
     */
    public static boolean isLiveStarted;

    /**
     * Static, so one value is shared by every instance of this activity for as long as the process
     * lives.
     */
    /**
     * Static, so these flags are shared by every instance and can be read without a reference to
     * the activity.
     */
    /**
     * Static, so one flag is shared by every instance of the activity for as long as the process
     * lives.
     */
    /**
     * Static, so other classes can see without an instance that a live call screen is open;
     * initData sets it to true.
     */
    /**
     * Static, so one value is shared by every instance of this activity and can be read without a
     * reference to one.
     */
    public static boolean inLiveCall;

    /**
     * Static and shared process-wide; it holds an int that any instance can overwrite.
     */
    /**
     * Written with this instance's hashCode just before SPManager.init during the type "0" setup,
     * so it holds the identity of the last instance that ran that setup.
     */
                 // ใช้จับเวลา PK
    public static int activityHashCode;

    /**
     * Static buffering flag shared across instances, like the other static flags above.
     */
    /**
     * Static and shared across instances; handleGiveAngpaoResult resets it to false once a
     * red-packet result has been parsed.
     */
    public static boolean isBuffering;

    public Toast toast;

    public FilterManager filterManager;

    public UnlockGiftDialog unlockGiftDialog;

    public GameManager liveSession;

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

    public Timer heartbeatTimer;

    public ChatPresenter announcementView;

    public LoadingDialog loadingDialog;

    public String callUserUid;

    public GiftLiveDialogFragment2 giftLiveDialog;

    public String callUserName;

    public GameLiveDialogFragment gameLiveDialog;

    public ShareDialog shareDialog;

    public String callUserAvatar;

    /**
     * Gift event currently being handled by setGiftShowAnimation; the rain listener reads it again
     * later, so it may by then hold a newer gift.
     */
    public SendGiftModelBean sendGiftModel;

    public GiftRankDialog giftRankDialog;

    public String callGroupId;

    /**
     * Created by the first announced gift and reused afterwards, so all gifts go through one
     * queue.
     */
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

    /**
     * Cleared in unregisterRecoverNetworkCallback whether or not unregistering succeeds.
     */
    /**
     * Kept so registerNetworkCallback registers at most once; it is reset to null when
     * registration throws, so a later call can try again.
     */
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

    public GameManager beautyRenderer;

    public BasePresenter presenter;

    public CameraController cameraController;

    public PreLiveStreamBean.DataTicketBean ticketBean;

    public Timer onlineTimer;

    public Timer pkTimer;

    /**
     * These strings start empty rather than null, so concatenating or comparing them before the
     * server fills them does not throw.
     */
    /**
     * Call group id, sent with both the start-call and end-call requests and forwarded to the call
     * service.
     */
    public String groupId = "";

    /**
     * Read with equals in showGiftDialog2, together with avatarUrl, so both must be non-null by
     * then.
     */
    /**
     * With clickedUserName, records which PK profile, own or opponent, was last tapped and opened
     * the gift dialog.
     */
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

    /**
     * cameraState is unboxed in showInputBar, so it must be non-null before the input bar opens or
     * a NullPointerException is thrown.
     */
    public Boolean inputShown = false;

    /**
     * Shrinking frameLive is only allowed while this is true.
     */
    /**
     * True while the full game web view is open. A second openGameFullPushView call then only
     * reloads the URL, and keyboard offsets subtract the height of linearFrame.
     */
    /**
     * True while the full game push view is open. It guards restoreGameFullPushView and keeps
     * webGame visible when the input bar opens.
     */
    public boolean isFollowed;

    /**
     * Filled from the room response. resetGiftPanel turns a value of 1 back to 0.
     */
    public int roomType;

    /**
     * Boxed Booleans are set in the constructor, mostly to the shared Boolean.FALSE; a later
     * assignment of null would make auto-unboxing in an if throw.
     */
    /**
     * Read by updateGameViewState: true opens the game panel, false closes it. Being boxed, it
     * must be non-null by then.
     */
    /**
     * Boxed Booleans start as null, so unboxing one before it is assigned throws a
     * NullPointerException.
     */
    public Boolean isFollowing = false;

    public Boolean hasLockPermission = false;

    public String hostName;

    public String hostAvatar;

    public Boolean hasGiftPermission = false;

    public Boolean isLive = false;

    /**
     * cameraOff, isMicMuted and isFlashOn unlock chat modes "511", "231" and "230" in
     * updateChatInputState; while one is false, that mode shows a level hint and blocks sending.
     */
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

    /**
     * Passed as is to both camera renderers when switching, and checked in mentionUser to hide the
     * tap overlays.
     */
    /**
     * Unboxed in onPositionChanged when the keyboard closes, so it must be set before that path
     * runs.
     */
    public Boolean cameraState = false;

    public int bgMusic;

    /**
     * hostUid and roomTopic start as empty strings rather than null.
     */
    public String hostUid = "";

    public String hostLevel;

    public String hostNoble;

    public String hostFans;

    public String hostSign;

    public int fansCount;

    public int followCount;

    public Boolean anchorMode = false;

    public Boolean adminMode = false;

    public Boolean mutedByAdmin = false;

    public boolean floatingWindow;

    public boolean mirrorEnabled;

    public long liveStartTime;

    public long liveEndTime;

    public Boolean hasRedPacket = false;

    public Boolean hasLuckyBag = false;

    public String shortUrl;

    public String videoQuality;

    public String liveMode;

    /**
     * The string fields start as "" instead of null because the code tests emptiness with
     * TextUtils.equals("", value).
     */
    /**
     * These strings start as "" rather than null because several checks compare them against ""
     * with TextUtils.equals, and null never equals "".
     */
    /**
     * Written into the SPManager config just before the push starts. The empty default means no
     * URL is set.
     */
    /**
     * Push target handed to SPManager each time restartPushStream runs, so it must be set before a
     * restart.
     */
    /**
     * RTMP push link for this room. It is set from link_rtmp when the room loads and replaced by a
     * new private_rtmp on reconnect. While it is still empty, an incoming call invite does not
     * start ringing.
     */
    public String rtmpUrl = "";

    public String playUrl;

    public boolean playing;

    public String roomCode;

    public String roomName;

    public String roomPassword;

    public boolean firstLoad;

    public boolean paused;

    public LiveRoomFragment liveRoomFragment;

    public Boolean pushing = false;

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
    /**
     * Read by submitLiveRoom as the lowest allowed level_chat. countdownSeconds is raised to this
     * value when it is smaller.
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

    public String liveId = "";

    public String liveTitle = "";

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

    /**
     * Written by applyBgVoice and passed to the fragment on game start and stop.
     */
    public String pkRoomId = "";

    public List pkUsers;

    public String pkTargetUid;

    public String pkTargetName;

    public String pkTargetAvatar;

    public String pkTargetRoom;

    public String pkResult;

    public boolean pkInvited;

    public java.util.TimerTask requestTask;

    public Boolean beautyEnabled = false;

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

    public String streamUrl = "";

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

    public Boolean menuShown = false;

    public Boolean gameShown = false;

    public Boolean chatShown = false;

    public int unreadCount;

    public LayoutStartLiveBinding startLiveBinding;

    public StartGameLiveBinding startGameBinding;

    public StartSoundLiveBinding startSoundBinding;

    /**
     * Ids of pinned games, oldest first. toggleGamePin keeps it to two entries and onPinIconClick
     * empties it by replacing it with a new list.
     */
    /**
     * Game id strings; only the first two are ever shown as banners.
     */
    public ArrayList bannerList = new ArrayList<>();

    public MenuAdapter menuAdapter;

    /**
     * Holds GameLiveBean.DataBean entries. showGameBanners searches it for the image of each
     * banner's game.
     */
    /**
     * Raw list handed unchanged to GameSelectFragment by showSelectGameDialog, so the picker sees
     * whatever the list holds when the dialog opens.
     */
    /**
     * Main game list, replaced by each list response that no side request was waiting for. A null
     * data field becomes an empty list.
     */
    public ArrayList gameList = new ArrayList<>();

    /**
     * In a liveType "3" room, a non-empty value makes startLive open the game view and call
     * playGame2 with this URL.
     */
    public String gameUrl = "";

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

    public FURendererListener renderListener;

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

    public Handler handler;

    /**
     * True while a reconnect is in progress. onPushEvent uses it to choose between the reconnect
     * path and the room-type path when a push error arrives.
     */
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

  /**
   * Reset to 0 when /live/reconnect_livestream fails.
   */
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
    public Boolean noticeRead = false;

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
        bottomBarVisibility = View.GONE;
        viewerCount = 0;
        likeCount = 0;
        topBarVisibility = View.GONE;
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
        // pickAudioFile launches it with the MIME types {"audio/*"}, so the contract takes a String array.
        resultLauncher = audioPickerLauncher = registerForActivityResult(new OpenMultipleDocuments(), result -> addBgMusicTracks((List) result));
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
        mainUrl = UrlConfig.getMainUrl();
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
        bannerList = new ArrayList<>();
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
        renderListener = new FURendererListener() {
            @Override
            public void onTrackStatusChanged(FUAIProcessorEnum type, int status) {
                LiveStreamActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FUAIProcessorEnum processorType = FUAIProcessorEnum.HUMAN_PROCESSOR;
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
                    LiveStreamActivity.getBeautyController(LiveStreamActivity.this).refresh();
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
                HashMap map = ParamsBuilder.getBaseParams();
                map.put("user_uid", UserPreferences.getUserUid());
                // callGroupId and callType are read when the timer finishes, not when it is built,
                // so they must be set before the timer runs out.
                map.put("group_id", LiveStreamActivity.this.callGroupId);
                map.put("end_type", "end_no_received");
                map.put("type_call", LiveStreamActivity.this.callType);
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(UrlConfig.getSiteUrl() + "/CallNew/end_call", map, BaseBean.class, true);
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
        seatOneParams = new LinkedHashMap<>();
        seatTwoParams = new LinkedHashMap<>();
        seatThreeParams = new LinkedHashMap<>();
        giftMap = new LinkedHashMap<>();
        basketNames = new LinkedHashMap<>();
        basketIcons = new LinkedHashMap<>();
        basketValues = new LinkedHashMap<>();
        basketItems = new LinkedHashMap<>();
        mainHandler2 = new Handler();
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
                activity.live_end();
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
     * Sends the gift model to dispatchGiftAnimation rather than storing it; setSendGiftModel is
     * the one that stores it.
     */
    public static void handleSendGift(LiveStreamActivity activity, SendGiftModelBean model) {
        activity.dispatchGiftAnimation(model);
    }

    /**
     * Sets up the shared GameManager singleton for external OES camera textures. It sets
     * facing, orientation, FPS mark, synchronous read-back, the matrices and the render listener,
     * all from cameraFacing as it stands now. A later setCameraFacing call does not update the
     * renderer unless this method runs again. The renderer is set up whether or not beauty is
     * enabled; only the controller and the sensor depend on beautyEnabled.
     */
    private void initBeautyRenderer() {
        (beautyRenderer = GameManager.getInstance()).setTextureType(FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE);
        beautyRenderer.setCameraPosition(cameraFacing == 1 ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK);
        // The input orientation is looked up for the current cameraFacing, so front and back
        // cameras can report different sensor rotations.
        beautyRenderer.setPreviewRotation(CameraHelper.getCameraOrientation(cameraFacing));
        beautyRenderer.setFpsMarkEnabled(true);
        beautyRenderer.setReadBackSync(true);
        // For the front camera (1), input and buffer use CCROT0_FLIPVERTICAL and output uses
        // CCROT0. For the back camera it is reversed: input CCROT0 and output CCROT0_FLIPVERTICAL.
        // So exactly one vertical flip applies on either path.
        beautyRenderer.setFlipRotation(cameraFacing == 1 ? FUTransformMatrixEnum.CCROT0_FLIPVERTICAL : FUTransformMatrixEnum.CCROT0);
        beautyRenderer.setRotation(cameraFacing == 1 ? FUTransformMatrixEnum.CCROT0_FLIPVERTICAL : FUTransformMatrixEnum.CCROT0);
        beautyRenderer.setRotationMode(cameraFacing == 1 ? FUTransformMatrixEnum.CCROT0 : FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
        // Passing false tells the renderer not to create an EGL context of its own.
        beautyRenderer.setCreateEglContext(false);
        beautyRenderer.setRenderListener(renderListener);
        if (beautyEnabled) {
            // A new controller is built each time this runs with beautyEnabled true, replacing any
            // earlier one.
            beautyController = beautyParams = stickerManager = new BeautyController(0);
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

    public static GameManager getLiveSession(LiveStreamActivity activity) {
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
        activity.showBonusCountdown(bean);
    }

    public static ArStickerBottomSheet getArStickerSheet(LiveStreamActivity activity) {
        return activity.arStickerDialog;
    }

    public static int getFrameRate(LiveStreamActivity activity) {
        return activity.frameRate;
    }

    public static void setEncodeWidth(LiveStreamActivity activity, int width) {
        activity.encodeWidth = width;
    }


    public static void onShowVjInfo(LiveStreamActivity activity, PKLiveBean.VjListData data) {
        activity.showOpponentProfile(data);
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


    /**
     * Passes both VJ entries to showPkMatch in the order given.
     */
    public static void onShowPkMatch(LiveStreamActivity activity, PKLiveBean.VjListData data, PKLiveBean.VjListData data2) {
        activity.setVjAvatars(data, data2);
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


    /**
     * Forwards a title and content pair to showTipDialog.
     */
    public static void onShowTipDialog(LiveStreamActivity activity, String title, String content) {
        activity.showErrorDialog(title, content);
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

    /** Socket events (room and PK sockets) go to the handler of their event. */
    public static void showGiftAnnounce(LiveStreamActivity activity, JSONObject json) {
        activity.showGiftAnnounce(json);
    }

    public static void showGachaponAnnounce(LiveStreamActivity activity, JSONObject json) {
        activity.showGachaponAnnounce(json);
    }

    public static void handleLiveMessage(LiveStreamActivity activity, JSONObject json) {
        activity.handleLiveMessage(json);
    }

    public static void handleSendGiftMessage(LiveStreamActivity activity, JSONObject json) {
        activity.onSendGiftResponse(json);
    }

    public static void handleGiveAngpaoResult(LiveStreamActivity activity, JSONObject json) {
        activity.handleGiveAngpaoResult(json);
    }

    public static void handlePkStartMessage(LiveStreamActivity activity, JSONObject json) {
        activity.onLivePkStart(json);
    }

    public static void handlePkSettingTimeMessage(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePkSettingTime(json);
    }

    public static void handlePkReadyMessage(LiveStreamActivity activity, JSONObject json) {
        activity.onLivePkReady(json);
    }

    public static void handlePkResultMessage(LiveStreamActivity activity, JSONObject json) {
        activity.onLivePkResult(json);
    }

    public static void handlePkAgainMessage(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePkAgain(json);
    }

    public static void handleLeaveRoom(LiveStreamActivity activity, JSONObject json) {
        activity.handleLeaveRoom(json);
    }

    public static void dispatchSeatModeEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleSeatMode(json);
    }

    public static void dispatchPinProductEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePinProduct(json);
    }

    public static void dispatchPmEvent(LiveStreamActivity activity, JSONObject json) {
        activity.onLivePrivateMessage(json);
    }

    public static void dispatchPauseRoomEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePauseResponse(json);
    }

    public static void dispatchPkRoomEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePkRoomResponse(json);
    }

    public static void onLiveGiveResult(LiveStreamActivity activity, JSONObject json) {
        activity.onLiveGiveResult(json);
    }

    public static void handleLiveJoin(LiveStreamActivity activity, JSONObject json) {
        activity.handleLiveJoin(json);
    }

    public static void onLiveChangeLock(LiveStreamActivity activity, JSONObject json) {
        activity.onLiveChangeLock(json);
    }

    public static void dispatchSeatMaxEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleSeatMax(json);
    }

    public static void dispatchPackRemoveEvent(LiveStreamActivity activity, JSONObject json) {
        activity.onPackRemoveWarp(json);
    }

    public static void onLiveChangeUnLock(LiveStreamActivity activity, JSONObject json) {
        activity.onLiveChangeUnLock(json);
    }

    public static void onLiveExit(LiveStreamActivity activity, JSONObject json) {
        activity.onLiveExit(json);
    }

    public static void dispatchPinMessageEvent(LiveStreamActivity activity, JSONObject json) {
        activity.handleLivePinMessage(json);
    }

    public static void onLiveBgVoice(LiveStreamActivity activity, JSONObject json) {
        activity.onLiveBgVoice(json);
    }

    public static void handleLiveHeart(LiveStreamActivity activity, JSONObject json) {
        activity.handleLiveHeart(json);
    }

    public static void handleLiveGame(LiveStreamActivity activity, JSONObject json) {
        activity.handleLiveGame(json);
    }

    public static void showGameAnnounce(LiveStreamActivity activity, JSONObject json) {
        activity.showGameAnnounce(json);
    }


    public static String currentTab(LiveStreamActivity activity) {
        return activity.currentTab;
    }

    public static Runnable getAutoSendGiftRunnable(LiveStreamActivity activity) {
        return activity.autoSendGiftRunnable;
    }

    public static PreferenceStore getBeautyFilter(LiveStreamActivity activity) {
        return activity.beautyFilter;
    }

    public static TouchHeartEffect getHeartEffect(LiveStreamActivity activity) {
        return activity.heartEffect;
    }

    public static Runnable getHideLayoutRunnable(LiveStreamActivity activity) {
        return activity.hideLayoutRunnable;
    }

    public static long getLastActionTime(LiveStreamActivity activity) {
        return activity.lastActionTime;
    }

    public static int getLinkMicCount(LiveStreamActivity activity) {
        return activity.linkMicCount;
    }

    public static GameManager getLiveHelper(LiveStreamActivity activity) {
        return activity.beautyRenderer;
    }

    public static String getLiveTitle(LiveStreamActivity activity) {
        return activity.liveTitle;
    }

    public static String getOwnerName(LiveStreamActivity activity) {
        return activity.ownerName;
    }

    public static String getPkRoomId(LiveStreamActivity activity) {
        return activity.pkRoomId;
    }

    public static int getPkState(LiveStreamActivity activity) {
        return activity.pkState;
    }

    public static String getPopFlag(LiveStreamActivity activity) {
        return activity.popFlag;
    }

    public static String getPushUrl(LiveStreamActivity activity) {
        return activity.pushUrl;
    }

    public static RedPacketViewDialog getRedPacketViewDialog(LiveStreamActivity activity) {
        return activity.redPacketViewDialog;
    }

    public static PreLiveStreamBean.DataTicketBean getTicketBean(LiveStreamActivity activity) {
        return activity.ticketData;
    }

    public static PreLiveStreamBean.DataWatchLiveConfig getWatchLiveConfig(LiveStreamActivity activity) {
        return activity.watchLiveConfig;
    }

    public static boolean isFrontCamera(LiveStreamActivity activity) {
        return activity.frontCamera;
    }

    public static String liveTopic(LiveStreamActivity activity) {
        return activity.liveTopic;
    }

    public static String mbullText(LiveStreamActivity activity) {
        return activity.mbullText;
    }

    public static String mdollText(LiveStreamActivity activity) {
        return activity.mdollText;
    }

    public static void setMdollText(LiveStreamActivity activity, String text) { activity.mdollText = text; }
    public static void setMbullText(LiveStreamActivity activity, String text) { activity.mbullText = text; }
    public static void setCurrentTab(LiveStreamActivity activity, String tab) { activity.currentTab = tab; }

    public static void setBasketName(LiveStreamActivity activity, String value) {
        activity.basketName = value;
    }

    public static void setCallerAvatar(LiveStreamActivity activity, String value) {
        activity.callerAvatar = value;
    }

    public static void setCameraState(LiveStreamActivity activity, Boolean value) {
        activity.cameraState = value;
    }

    public static void setConnectedCount(LiveStreamActivity activity, int value) {
        activity.connectedCount = value;
    }

    public static void setFrontCamera(LiveStreamActivity activity, boolean value) {
        activity.frontCamera = value;
    }

    public static void setHeartEffect(LiveStreamActivity activity, TouchHeartEffect value) {
        activity.heartEffect = value;
    }

    public static void setLastActionTime(LiveStreamActivity activity, long value) {
        activity.lastActionTime = value;
    }

    public static void setLinkMicCount(LiveStreamActivity activity, int value) {
        activity.linkMicCount = value;
    }

    public static void setLockType(LiveStreamActivity activity, String value) {
        activity.couponLabel = value;
    }

    public static ShareDialog shareDialog(LiveStreamActivity activity) {
        return activity.shareDialog;
    }

    /*
     * Drives a watermark overlay on the stream screen and loads a word list. startWatermark loads an
     * animated image into binding.ivWatermark through Glide. When the result is a WebpDrawable, a
     * Timer polls its frame index every 400 ms; past frame 110 it re-anchors the view at one of five
     * gravity values and hands the layout change back to the UI thread. loadSensitiveWords takes its
     * JSON from a stored preference or a bundled asset and appends each entry of its "word" array to
     * gameList2. Both methods depend on fields set elsewhere: context and binding for the first,
     * gameList2 for the second.
     */

    /**
     * These flags are static, so their values are shared by every instance of this activity and
     * outlive any single one.
     */
    public static boolean isStreaming;

    public static boolean isActivityAlive;

    public static int currentRoomType;

    public static boolean isMinimized;


    public SPSurfaceView surfaceView;

    public CountDownTimer giftCountDownTimer;

    public LinearLayout.LayoutParams layoutParams;

    public CountDownTimer heartbeatCountDownTimer;


    public PreLiveStreamBean.DataWatchLiveConfig dataWatchLiveConfig;

    /**
     * Set by confirmRoomLock to the MD5 of the four-digit PIN; a non-empty value means a password
     * lock was chosen.
     */
    public String lockPin = "";

    public String anchorName = "";

    public CountdownFragment countdownFragment;

    public String anchorAvatar;

    /**
     * Id of the user who placed the incoming call. It is forwarded to CallEndService as "otherUid"
     * and used for the request parameters when a call is started.
     */
    public String callerId;

    public String callerName;

    /**
     * Gift bean for the first target slot. An empty gift id counts as no gift in updateGiftCount.
     */
    /**
     * The three target gifts chosen in TargetGiftDialogFragment. Each incoming target-gift
     * response is matched against them by gift id.
     */
    public GiftLiveBean.MoreGiftBean selectedGift;

    public String callerAvatar;

    public GiftLiveBean.MoreGiftBean secondGift;

    public String callerNick;

    public GiftLiveBean.MoreGiftBean thirdGift;

    public String shareTitle;

    public String shareContent;

    public String shareUrl;

    public String shareImage;

    public String pkAnchorId;

    public String pkAnchorName;

    public RedPacketViewDialog redPacketDialog;

    public SettingPreVoiceLiveDialog settingVoiceDialog;

    public MenuDialog menuDialog;

    public Runnable pendingRunnable;

    public Runnable refreshRunnable;


    public Context context;

    public PreLiveStreamBean.DataTicketBean dataTicketBean;

    /**
     * startWatermark creates this before the image load starts, because the Glide callback
     * schedules its polling task on this field.
     */
    public Timer watermarkTimer;

    public String messageJson = "";

    public String pushUrl = "";

    /**
     * Boxed Booleans start as null. giftVisible is unboxed in onSocketConnected, so it must be
     * assigned before that callback can run while isBroadcasting is true.
     */
    /**
     * Mirrors the microphone state: TRUE while a pause mutes the mic, FALSE after the pause ends.
     */
    public Boolean isMuted = false;

    public boolean isFrontCamera = false;

    public int onlineCount = 0;

    public Boolean isFirstEnter = false;

    public String roomId = "";

    public Boolean isAudioOnly = false;

    /**
     * Static, so every instance of this screen shares it; in the code here only refreshLiveRoom
     * writes it, and only ever sets it true.
     */
    public static boolean isPkMode;

    public int pkStatus;

    /**
     * Channel name from the agora data of the "/CallNew/join" response, forwarded to the call
     * service once the call starts.
     */
    public String channelName;

    public String token;

    /**
     * Chooses the setup branch: "0" builds the menu-based start screen, "2" opens the start
     * dialog, and any other value uses setUpStartLiveView. It must be non-null, because equals is
     * called on it.
     */
    /**
     * Compared with "2" and "3" when the keyboard closes, so it must be non-null; for those two
     * values updateGameViewState is skipped.
     */
    /**
     * "2" selects the Agora seat room and "3" the LiveKit voice room. startLive calls equals on
     * it, so it must not be null.
     */
    public String liveType = "";

    public String streamMode;

    public String notice;

    public Boolean isRecording = false;

    public boolean isBeautyOn;

    public Boolean isSoundMixing = false;

    public String musicUrl;

    /**
     * Selects the chat input mode in updateChatInputState. A switch on a null String throws
     * NullPointerException, so it must hold a value, even if only "".
     */
    /**
     * A give message is sent only when this is not the empty string.
     */
    public String giftId;


    public CountDownTimer startCountDownTimer;

    public ArrayList musicList;

    public Timer announceTimer;

    public String announcement;

    public String followCountText;

    public String pkGuestName;

    public String pkGuestAvatar;

    public String pkGuestRoomId;

    public int pkScore;

    public String ticketId;

    /**
     * loadSensitiveWords fills this list. It must already hold a list when that method runs, and
     * entries are appended rather than replaced.
     */
    /**
     * Entries are read as strings and used as case-insensitive regular expressions by
     * maskBannedWords.
     */
    public List gameList2 = new ArrayList<>();

    public String inviteCode;

    public String lotteryId;

    public String lotteryName;

    public String lotteryUrl;

    public String redPacketId;

    public boolean isRedPacketShown;


    public boolean isGameStarted;

    public boolean isGameOpened;

    public boolean isCallConnected;

    public List moreGiftList;

    public String callId;

    public String callUserId;

    public boolean isCalling;

    public int callMode;

    /**
     * Used as the expanded height of the live menu container. alignFrameLiveToMenuBottom fills it
     * from the anchor's measured height, and expansion is refused while it is zero or less.
     */
    public int beautyLevel;

    public int whitenLevel;

    public int smoothLevel;

    public String filterName;

    public String basketId;

    public String basketName;

    public final LinkedHashMap seatOneParams;

    public final LinkedHashMap seatTwoParams;

    public final LinkedHashMap seatThreeParams;

    public String lotteryType;


    public int orientation;

    public ChangePreviewSizeListener changePreviewSizeListener;

    /**
     * Value prefilled into the chat-level editor, but only when it lies within
     * chatLevelMin..chatLevelMax.
     */
//han mic
    /**
     * Holds the number the user entered, once confirmFillNumber has accepted it as within
     * minNumber..maxNumber.
     */
    public int countdownSeconds;

    /**
     * Set once by showBannerIcon. While it is non-null, later banner icon payloads are ignored.
     */
    public CountDownTimer countDownTimer;

    public boolean isSensorRegistered;

    public boolean isShaking;

    public boolean isBannerShown;

    public Handler mainHandler;

    public boolean isClosing;

    /**
     * Denominator of the target label written by updateGiftCount.
     */
    public int heartCount;

    /**
     * These hold View visibility constants that restoreGameFullPushView reapplies: chatVisibility
     * to btnLeaveRoom, frameRate to txLiteAvPk, viewerCount to imgPkScoreMe, giftCount to
     * textView13.
     */
    public int giftCount;

    public boolean isGuideShown;

    public String guideText;

    public String bgImageUrl;

    public String coverUrl = "";

    public String title;

    public String tag;

    public boolean isHost;

    public int liveSeconds;

    public boolean isDestroyed;

    public Boolean isMirror = false;

    // Shows the watermark animation and moves it to a random edge position each time the
    // animation has passed frame 110.
    private void startWatermark() {
        // One Random serves every tick of the timer task, so each move is a fresh draw. The same
        // position can come up twice in a row, which leaves the view where it was.
        Random random = new Random();
        // A 60 dp square converted to pixels for this context. This single LayoutParams object is
        // changed on the timer thread and reapplied on the UI thread, so every move reuses it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(60, context), AppUtils.dpToPx(60, context));
        // This is assigned before the load starts because onResourceReady reads the field to
        // schedule its task.
        watermarkTimer = new Timer();
        // The starting gravity is the same value as case 0 below. It only reaches the view once
        // the drawable turns out to be a WebpDrawable.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        binding.ivWatermark.setVisibility(View.VISIBLE);
        binding.ivWatermark.setAlpha(0.5f);
        // With transparent placeholder and error colours, nothing visible shows while loading or
        // after a failure. DiskCacheStrategy.ALL keeps both the source and the decoded data on
        // disk for later loads.
        RequestBuilder<Drawable> webpDraw = Glide.with(binding.ivWatermark).asDrawable().load(R.mipmap.ic_watermask_start).error(R.color.transparent).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent);
        webpDraw.listener(new RequestListener<Drawable>() {
            // Returning false lets Glide apply the transparent error drawable to the view as
            // usual, and no timer is scheduled on failure.
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                // Only a WebpDrawable has a frame index to poll. For any other drawable, the view
                // keeps its existing layout and never moves.
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) drawable;
                    binding.ivWatermark.setLayoutParams(layoutParams);
                    // The task runs once at once and then every 400 ms on the Timer's own
                    // background thread, not on the UI thread.
                    watermarkTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // While the animation stays at or past frame 110, each 400 ms tick
                            // draws again, so one pass through those frames can move the view
                            // several times. For example, if those frames lasted 1.2 s, there
                            // would be about three moves.
                            if (webpDrawable.getFrameIndex() >= 110) {
                                // nextInt(5) yields 0 to 4, one value per case, so every draw sets
                                // a gravity and the switch needs no default.
                                switch (random.nextInt(5)) {
                                    case 0:
                                        layoutParams.gravity = Gravity.TOP | Gravity.START;
                                        break;
                                    case 1:
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                                        break;
                                    case 2:
                                        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                                        break;
                                    case 3:
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                                        break;
                                    case 4:
                                        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                                        break;
                                }
                                // Views may only be changed on the UI thread, so the new gravity
                                // is posted there. setLayoutParams also requests the relayout that
                                // makes the move visible.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivWatermark.setLayoutParams(layoutParams);
                                    }
                                });
                            }
                        }
                    }, 0, 400);
                    // Returning false in both branches lets Glide still set the drawable on
                    // ivWatermark itself; the listener only adds the timer.
                    return false;
                }
                return false;
            }
        }).into(binding.ivWatermark);
    }

    // Loads the sensitive word list from the stored preference, falling back to the bundled asset.
    private void loadSensitiveWords() {
        String json;
        // A null preference and an empty one both count as absent, so a stored empty string never
        // overrides the bundled asset.
        if (AppPreferences.getIsSensitiveWord() == null || TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
            // The bundled file is parsed exactly like the stored preference, so it must hold the
            // same JSON shape.
            json = AssetTextReader.readAssetText("sensitiveword.json");
            Logger.debug("ListWords = getJson");
        } else {
            json = AppPreferences.getIsSensitiveWord();
            Logger.debug("ListWords = getSensitiveWord");
        }

        try {
            // Either source must be a JSON object with a "word" array. Anything the parser or the
            // lookup rejects lands in the catch below.
            JSONArray jSONArray = new JSONObject(json).getJSONArray("word");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Using null as the fallback means entries for which optString yields null are
                // skipped instead of being added as text.
                String n = jSONArray.optString(i, null);
                if (n != null) {
                    // Words are appended in array order, duplicates included, after whatever
                    // gameList2 already holds, so calling the method twice doubles the entries.
                    gameList2.add(n);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public beauty.BeautyManager beautyManager;

    public int streamState;

    public AgoraVoiceEngine voiceEngine;

    public adapter.SoundLiveAdapter soundAdapter;

    public LockRoomPopupBinding lockBinding;

    public LiveToolsBinding toolsBinding;

    public ArStickerBottomSheet stickerSheet;

    public GiftLiveBean.MoreGiftBean moreGift;

    public String selectedSeat;

    public String selectedGameName;

    public SettingPreVoiceLiveDialog settingDialog;

    public GridItemAdapter gridAdapter;

    public CountDownTimer viewerTimer;


    public CountDownTimer liveTimer;

    public CameraRenderer cameraRenderer;

    public GameManager gameManager;

    /**
     * Ticket settings taken from the "/live/pre_livestream" response.
     */
    public PreLiveStreamBean.DataTicketBean ticketData;

    public Timer countTimer;

    public boolean settingEnabled = false;

    public boolean isPushing = false;

    public ArrayList gridItems = new ArrayList<>();

    public boolean isPaused = false;

    public Boolean useHighQuality = false;

    public Boolean isMicOn = false;

    public Boolean isCameraOn = false;

    public boolean isFullScreen;

    /**
     * Holds the original layout width of the PK score box parent, saved before that width is
     * switched to WRAP_CONTENT.
     */
    /**
     * Read back as the width of the parent layout of imgPkScoreOther when the full game view
     * closes.
     */
    public int selectedIndex;

    public int pageIndex;

    public int lockCount;

    public Boolean isStopped = false;

    public Boolean isGiftHeld = false;

    public String soundCategory;

    public String backgroundUrl;

    /**
     * Passed to PkSocketManager.connect during network recovery, and the PK socket is only
     * reconnected when it is non-empty.
     */
    public String statusText;

    public app.adapter.LiveViewerAdapter liveInfoFragment;

    /**
     * Bits per second picked in configureVideoResolution: 512000 for PK, 1048576 for 480p and
     * 614400 otherwise.
     */
    public int bitrate;

    public int cameraId;

    public boolean isStreamStarted;

    public String selectedGameId;

    public String chatRoomId;

    public helper.StreamStateHandler streamStateHandler;

    public boolean isAutoPlay;

    /**
     * Stays false in the code here until the first keyboard callback sets it; that first callback
     * stops after adjusting the layout.
     */
    public boolean isKeepAlive;

    public boolean isAudience;

    /**
     * The game id that updateGameInfoCard looks up in gameList3; if it is empty, the selected-game
     * card is hidden.
     */
    /**
     * Set by showAvatarAndName and compared in showVoiceApplyDialog to decide between the
     * game-open and game-close items; the empty default counts as no game.
     */
    public String roomTopic = "";

    public String coinText;

    public String liveTopic;

    public ArrayList bgDataList;

    public ArrayList seatList;

    public boolean isGameMode;

    public int heatValue;

    /**
     * Compared as text with "1" in setupLiveView, so only the value 1 keeps the "Free" menu item.
     */
    public int bonusCount;

    public ArrayList spinList;

    /**
     * Boxed flag that joinLiveRoom and handleSocketError test directly; while it is true, neither
     * joins nor rejoins. Unboxing a null value throws NullPointerException, so it must be assigned
     * before either method runs.
     */
    public Boolean giftVisible = false;

    /**
     * Boxed Boolean fields such as this one and isLiveStarted2 can be null; live_end unboxes
     * isLiveStarted2, so it must be set before that call.
     */
    public Boolean bonusVisible = false;

    public LiveGridBinding gridBinding;

    public StartSoundLiveBinding soundBinding;

    public String voiceSeatMax = "";

    public final LinkedHashMap giftMap;

    public int lastState;

    /**
     * Current shrink state of frameLive. setFrameShrunk compares against it so that repeated calls
     * with the same value do nothing.
     */
    public boolean alignReady;

    public boolean isLoadingGames;

    public boolean isHeatRunning;

    public long lastActionTime;

    public int fakeViewerCount;

    public int realViewerCount;

    public boolean isFluctuating;

    public static void runUpdateRoomState(LiveStreamActivity activity) {
        activity.updateRoomState();
    }

    public static String getChatRoomId(LiveStreamActivity activity) {
        return activity.chatRoomId;
    }

    public static void setFollowing(LiveStreamActivity activity, Boolean following) {
        activity.isFollowing = following;
    }

    public static void runHandleSocketText(LiveStreamActivity activity, String text) {
        activity.handleSocketText(text);
    }

    public static void runUpdateViewerState(LiveStreamActivity activity) {
        activity.updateViewerState();
    }

    public static String getStreamKey(LiveStreamActivity activity) {
        return activity.streamKey;
    }

    public static void setGameMode(LiveStreamActivity activity, boolean gameMode) {
        activity.isGameMode = gameMode;
    }

    public static void runHandleRoomMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleRoomMessage(message);
    }

    public static void runUpdateGiftState(LiveStreamActivity activity) {
        activity.updateGiftState();
    }

    public static LoadingDialog getLoadingDialog(LiveStreamActivity activity) {
        return activity.loadingDialog;
    }

    public static void setSettingEnabled(LiveStreamActivity activity, boolean enabled) {
        activity.settingEnabled = enabled;
    }

    public static void runHandleGiftMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleGiftMessage(message);
    }

    public static void runUpdateSeatState(LiveStreamActivity activity) {
        activity.updateSeatState();
    }

    public static SendGiftModelBean getSendGiftModel(LiveStreamActivity activity) {
        return activity.sendGiftModel;
    }

    public static void setMicOn(LiveStreamActivity activity, Boolean micOn) {
        activity.isMicOn = micOn;
    }

    public static void runHandleUserMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleUserMessage(message);
    }

    public static void runShowAnnounceGift(LiveStreamActivity activity, ChatRcAnnounceGift gift) {
        activity.playAnnounceGift(gift);
    }

    public static app.camera.GameManager getGameManager(LiveStreamActivity activity) {
        return activity.gameManager;
    }

    public static void setHeatRunning(LiveStreamActivity activity, boolean running) {
        activity.isHeatRunning = running;
    }

    public static void runHandleCountMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleCountMessage(message);
    }

    public static void runShowLeaveRoom(LiveStreamActivity activity, ChatRcLeaveRoom room) {
        activity.handleLeaveRoom(room);
    }

    public static void runHandleNoticeMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleNoticeMessage(message);
    }

    public static void runShowWelcome(LiveStreamActivity activity, ChatRcWelcome welcome) {
        activity.receiveWelcome(welcome);
    }

    public static int getCameraId(LiveStreamActivity activity) {
        return activity.cameraId;
    }

    public static void setVoiceSeatMax(LiveStreamActivity activity, String seatMax) {
        activity.voiceSeatMax = seatMax;
    }

    public static void runHandleStatusMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleStatusMessage(message);
    }

    public static void runUpdateTimerState(LiveStreamActivity activity) {
        activity.updateTimerState();
    }

    public static Handler getMainHandler(LiveStreamActivity activity) {
        return activity.mainHandler;
    }

    public static void setStatusText(LiveStreamActivity activity, String text) {
        activity.statusText = text;
    }

    public static void runHandleRankMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleRankMessage(message);
    }

    public static void runUpdateSpinState(LiveStreamActivity activity) {
        activity.updateSpinState();
    }

    public static camera.CameraRenderer getCameraRenderer(LiveStreamActivity activity) {
        return activity.cameraRenderer;
    }

    public static void setChatRoomId(LiveStreamActivity activity, String roomId) {
        activity.chatRoomId = roomId;
    }

    public static void runHandleSpinMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleSpinMessage(message);
    }

    public static void runHandleSendGift(LiveStreamActivity activity, SendGiftModelBean bean) {
        handleSendGift(activity, bean);
    }

    // Targets of the forwarders above.
    public final void refreshLiveInfo() {
        refreshLiveRoom();
    }

    public final void refreshPkView() {
        updatePkButton();
    }

    public final void stopLive(boolean endRoom, boolean closeSocket, boolean finishScreen) {
        if (endRoom) SocketManager.INSTANCE.emitLiveEndRoom();
        if (closeSocket) SocketManager.INSTANCE.disconnect();
        if (finishScreen) finish();
    }

    public final void showNotice(String text) {
        toastShow(text);
    }

    public final void updateRoomState() {
        refreshLiveRoom();
    }

    public final void handleSocketText(String text) {
        try {
            handleLiveMessage(new JSONObject(text));
        } catch (JSONException e) {
            Logger.log("handleSocketText " + e.getMessage());
        }
    }

    public final void updateViewerState() {
        startViewerFluctuation();
    }

    public final void updateGiftState() {
        liveFragment.showGiftAnimation();
    }

    public final void updateSeatState() {
        updateSeatPermissions();
    }

    public final void updateTimerState() {
        startHeatTimer();
    }

    public final void updateSpinState() {
        updatePkButton();
    }

    public final void handleRoomMessage(socket.SocketMessage message) {
        showAnnounceRoom(message.data);
    }

    public final void handleGiftMessage(socket.SocketMessage message) {
        onLiveGiveResult(message.data);
    }

    public final void handleUserMessage(socket.SocketMessage message) {
        handleLiveJoin(message.data);
    }

    public final void handleCountMessage(socket.SocketMessage message) {
        handleLiveHeart(message.data);
    }

    public final void handleNoticeMessage(socket.SocketMessage message) {
        showAnnounceWarp(message.data);
    }

    public final void handleStatusMessage(socket.SocketMessage message) {
        handleLivePauseResponse(message.data);
    }

    public final void handleRankMessage(socket.SocketMessage message) {
        onSendGiftResponse(message.data);
    }

    public final void handleSpinMessage(socket.SocketMessage message) {
        showGachaponAnnounce(message.data);
    }

    public final void applyLockChange() {
        refreshLiveRoom();
    }

    public final void updateLiveUi() {
        updatePkButton();
        updateSeatPermissions();
    }

    public final void onInputExtraClick(View view) {
        toolsBinding.layoutPanel.setVisibility(View.VISIBLE);
    }

    public final void onBonusClick(View view) {
        showGiftDialog();
    }

    public String pkTeamKey = "";

    public final void setPkTeamKey(String key) {
        basketRoomId = pkTeamKey = key;
    }

    public final void loadSoundList(String category) {
        HashMap map = ParamsBuilder.getBaseParams();
        if (category != null) map.put("type", category);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/Gift/soundtList", map, SoundEffectBean.class, false);
    }

    public final void loadGridData() {
        loadSoundList(soundCategory);
    }

    public final void initRoomViews() {
        initInputViews();
    }

    public final void initGiftPanel() {
        lockBinding = giftBinding = binding.includeLock;
    }

    public final void initMenuPanel() {
        toolsBinding = LiveToolsBinding.inflate(getLayoutInflater(), binding.layoutContainer, true);
        gridBinding = LiveGridBinding.inflate(getLayoutInflater(), toolsBinding.layoutPanel, true);
        toolsBinding.layoutPanel.setVisibility(View.GONE);
        gridBinding.btnConfirm.setOnClickListener(this::onCloseToolsClick);
        setupGrid();
    }

    public final void bindListeners() {
        giftBinding.btnLock.setOnClickListener(this::onGiftLockClick);
    }

    // Counts heatSeconds down to zero, once a second.
    public final void startHeatTimer() {
        if (heatTimer != null) heatTimer.cancel();
        isHeatRunning = true;
        heatTimer = new CountDownTimer(heatSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                heatSeconds = (int) (left / 1000L);
            }

            @Override
            public void onFinish() {
                isHeatRunning = false;
            }
        }.start();
    }

    // Posts /live/check_room every 30 seconds while the room is live.
    public final void startHeartbeat() {
        if (heartbeatTimer != null) heartbeatTimer.cancel();
        // the delayed check that onFailed starts from the third check_room failure on, and that a
        // check_room success restarts under its other name (checkRoomTimer)
        if (checkRoomRetryTimer == null) checkRoomTimer = checkRoomRetryTimer = new CountDownTimer(AppPreferences.getSendCheckRoom() * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
            }

            @Override
            public void onFinish() {
                checkRoom();
            }
        };
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> checkRoom());
            }
        }, 30000L, 30000L);
    }

    // Asks for the follow recommendations; the reply opens FollowDialogFragment.
    public static void showRecommendDialog(LiveStreamActivity activity) {
        HashMap map = ParamsBuilder.getBaseParams();
        map.put("user_id", UserPreferences.getUserId());
        map.put("page", 1);
        activity.presenter.loadNetData("/Userinfo/recommend_follow_list", map, RecommendFollowListBean.class, false);
    }

    // Drifts the displayed viewer count toward a random target derived from the real count.
    public final void startViewerFluctuation() {
        if (!com.telteto.vgame.data.AppPreferences.isReady && !isFluctuating) {
            isFluctuating = true;
            CountDownTimer timer = this.viewerTimer;
            if (timer != null) {
                timer.cancel();
            }
            int base = this.realViewerCount;
            int range;
            int target;
            if (base == 0) {
                range = 10;
                target = 30;
            } else {
                target = base * 49;
                range = 25;
            }
            Random random = new Random();
            int goal;
            int gap;
            boolean up;
            if (fakeViewerCount >= target) {
                int lower = target - range;
                goal = random.nextInt(target - lower) + lower;
                gap = fakeViewerCount - target;
                up = false;
            } else {
                goal = random.nextInt(range + target - target) + target;
                gap = target - fakeViewerCount;
                up = true;
            }
            boolean increasing = up;
            int distance = gap;
            this.viewerTimer = new CountDownTimer(20000, 1000L) {
                @Override
                public void onFinish() {
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    activity.isFluctuating = false;
                    activity.startViewerFluctuation();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (increasing) {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        int count = activity.fakeViewerCount;
                        if (count > goal) {
                            activity.viewerTimer.onFinish();
                        } else {
                            int step = distance;
                            if (step > 1000) {
                                activity.fakeViewerCount = count + 100;
                            } else if (step < 100) {
                                count++;
                                activity.fakeViewerCount = count;
                            } else if (step < 300) {
                                count += 4;
                                activity.fakeViewerCount = count;
                            } else if (step < 500) {
                                count += 15;
                                activity.fakeViewerCount = count;
                            } else if (step < 1000) {
                                count += 50;
                                activity.fakeViewerCount = count;
                            } else {
                                count++;
                                activity.fakeViewerCount = count;
                            }
                        }
                    } else {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        int count = activity.fakeViewerCount;
                        if (count < goal) {
                            activity.viewerTimer.onFinish();
                        } else {
                            int step = distance;
                            if (step > 1000) {
                                activity.fakeViewerCount = count - 100;
                            } else if (step < 100) {
                                count--;
                                activity.fakeViewerCount = count;
                            } else if (step < 300) {
                                count -= 4;
                                activity.fakeViewerCount = count;
                            } else if (step < 500) {
                                count -= 15;
                                activity.fakeViewerCount = count;
                            } else if (step < 1000) {
                                count -= 50;
                                activity.fakeViewerCount = count;
                            } else {
                                count--;
                                activity.fakeViewerCount = count;
                            }
                        }
                    }
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    activity.liveInfoFragment.setViewerCount(activity.fakeViewerCount);
                }
            }.start();
        }
    }

    public final void onCloseToolsClick(View view) {
        lockCount = 0;
        toolsBinding.layoutPanel.setVisibility(View.GONE);
        gridBinding.btnConfirm.setEnabled(true);
        common.ClickTracker.trackClick(view);
    }

    public final void updateOnUi(int value) {
        runOnUiThread(new ErrorExitRunnable(this, value));
    }

    public final void setUpForSound() {
        StartSoundLiveBinding inflated = chatBarBinding = soundBinding = StartSoundLiveBinding.inflate(getLayoutInflater());
        binding.layoutContainer.addView(inflated.getRoot());
        Glide.with(context).load(com.telteto.vgame.data.UserPreferences.getIcon()).circleCrop().into(soundBinding.profilePreLive);
        boolean auditMode = com.telteto.vgame.data.AppPreferences.isReady;
        int hidden = 8;
        if (auditMode) {
            soundBinding.btnGame.setVisibility(View.GONE);
        }
        LiveStreamActivity activity = this;
        soundBinding.btnGame.setOnClickListener(view -> activity.showGameList(view));
        adapter.SoundLiveAdapter soundListAdapter = soundAdapter = new adapter.SoundLiveAdapter(context);
        soundBinding.recyclerVoiceList.setAdapter(soundListAdapter);
        loadSoundList(soundCategory);
        soundBinding.btnBonus.setVisibility(!com.telteto.vgame.data.AppPreferences.isReady ? View.VISIBLE : hidden);
        soundBinding.btnBonus.setOnClickListener(view -> activity.onBonusClick(view));
        soundBinding.linearSetting.setOnClickListener(new View.OnClickListener() {
            public final void onSwitchChanged(boolean checked) {
                LiveStreamActivity.setSettingEnabled(LiveStreamActivity.this, checked);
            }

            @Override
            public void onClick(View view) {
                SettingPreVoiceLiveDialog dialog = SettingPreVoiceLiveDialog.newInstance(
                        LiveStreamActivity.getContext(LiveStreamActivity.this), 80,
                        LiveStreamActivity.getCurrentBackground(LiveStreamActivity.this),
                        LiveStreamActivity.getCurrentSeat(LiveStreamActivity.this),
                        LiveStreamActivity.getCurrentVoiceMode(LiveStreamActivity.this));
                dialog.setBackgroundList(LiveStreamActivity.this.bgDataList);
                dialog.setGameList(LiveStreamActivity.getGameList(LiveStreamActivity.this));
                LiveStreamActivity.setSettingDialog(LiveStreamActivity.this, dialog);
                dialog.selectGame(LiveStreamActivity.getSelectedGameId(LiveStreamActivity.this));
                dialog.setGameType(!com.telteto.vgame.data.AppPreferences.isReady
                        && LiveStreamActivity.isGameRequired(LiveStreamActivity.this));
                dialog.setToggleListener(checked -> onSwitchChanged(checked));
                if (!com.telteto.vgame.data.AppPreferences.isReady) {
                    LiveStreamActivity.setLoadingGames(LiveStreamActivity.this, true);
                    HashMap map = ParamsBuilder.getBaseParams();
                    map.put("game_type", "4");
                    map.put("live_type", LiveStreamActivity.getLiveType(LiveStreamActivity.this));
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData("/Game/list_game", map, GameLiveBean.class, false);
                }
                dialog.setCallback(new SettingPreVoiceLiveDialog.DialogCallback() {
                    @Override
                    public void onGameSelected(String value) {
                        LiveStreamActivity.setSelectedGameName(LiveStreamActivity.this, value);
                        LiveStreamActivity.runApplySelectedGame(LiveStreamActivity.this);
                    }

                    @Override
                    public void onUrlClick(String url) {
                        LiveStreamActivity.setCurrentBackground(LiveStreamActivity.this, url);
                        Glide.with(LiveStreamActivity.this.soundBinding.getRoot()).load(url).into(new CustomTarget() {
                            public void applyBackground(Drawable drawable, Transition transition) {
                                LiveStreamActivity.this.soundBinding.getRoot().setBackground(drawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {}

                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                applyBackground((Drawable) resource, transition);
                            }
                        });
                    }

                    @Override
                    public void onSeatChanged(String value) {
                        LiveStreamActivity.setCurrentSeat(LiveStreamActivity.this, value);
                        LiveStreamActivity.setVoiceSeatMax(LiveStreamActivity.this, value);
                    }

                    @Override
                    public void onVoiceModeChanged(String value) {
                        LiveStreamActivity.setCurrentVoiceMode(LiveStreamActivity.this, value);
                    }
                });
                dialog.show(LiveStreamActivity.this.getSupportFragmentManager(), "");
            }
        });
        app.log.Logger.debug("SetUpForSound mapListBg " + bgDataList.size());
        bgDataList.forEach(new Consumer() {
            public void logBgData(PreLiveStreamBean.BgData data) {
                app.log.Logger.debug("SetUpForSound mapListBg bgData " + data);
            }

            @Override
            public void accept(Object item) {
                logBgData((PreLiveStreamBean.BgData) item);
            }
        });
        if (bgDataList.size() > 0) {
            backgroundUrl = ((PreLiveStreamBean.BgData) bgDataList.get(0)).getImages();
            Glide.with(soundBinding.getRoot()).load(((PreLiveStreamBean.BgData) bgDataList.get(0)).getImages()).into(new CustomTarget() {
                public void applyBackground(Drawable drawable, Transition transition) {
                    LiveStreamActivity.this.soundBinding.getRoot().setBackground(drawable);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {}

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyBackground((Drawable) resource, transition);
                }
            });
        }
        soundBinding.editTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                LiveStreamActivity.this.soundBinding.tvTopicCount.setText(sequence.length() + "/30");
            }
        });
        soundBinding.ivClose.setOnClickListener(view -> activity.onCloseClick(view));
        soundBinding.btnLive.setOnClickListener(new View.OnClickListener() {
            public final void startLiveStream() {
                HashMap map = ParamsBuilder.getBaseParams();
                map.put("live_type", LiveStreamActivity.getLiveType(LiveStreamActivity.this));
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(com.telteto.vgame.data.UrlConfig.getApiUrl() + "/live/start_livestream", map,
                        BaseBeanStartLive.class, false);
                LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).show();
            }

            @Override
            public void onClick(View view) {
                if (!com.telteto.vgame.data.AppPreferences.isReady && LiveStreamActivity.isGameRequired(LiveStreamActivity.this)
                        && LiveStreamActivity.getSelectedGameId(LiveStreamActivity.this).isEmpty()) {
                    LiveStreamActivity activity1 = LiveStreamActivity.this;
                    activity1.toastShow(activity1.getString(com.telteto.vgame.R.string.text_alert_select_game));
                    return;
                }
                LiveStreamActivity.getBinding(LiveStreamActivity.this).previewContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
                LiveStreamActivity.this.soundBinding.btnLive.setVisibility(View.INVISIBLE);
                LiveStreamActivity activity1 = LiveStreamActivity.this;
                activity1.liveTopic = activity1.soundBinding.editTopic.getText().toString();
                if (LiveStreamActivity.this.liveTopic.length() <= 30) {
                    LiveStreamActivity.setCountdownDialog(LiveStreamActivity.this, new CountdownFragment());
                    LiveStreamActivity.getCountdownDialog(LiveStreamActivity.this).setCount(3);
                    LiveStreamActivity.getCountdownDialog(LiveStreamActivity.this).setCancelable(false);
                    LiveStreamActivity.getCountdownDialog(LiveStreamActivity.this).setListener(() -> startLiveStream());
                    LiveStreamActivity.getCountdownDialog(LiveStreamActivity.this)
                            .show(LiveStreamActivity.this.getSupportFragmentManager(), "StartLiveDialog");
                    LiveStreamActivity.isLiveStarted = true;
                    return;
                }
                LiveStreamActivity activity2 = LiveStreamActivity.this;
                activity2.toastShow(activity2.getString(com.telteto.vgame.R.string.text_alert_topic));
                LiveStreamActivity.this.soundBinding.btnLive.setVisibility(View.VISIBLE);
            }
        });
    }

    public List getDataSpin(ArrayList list) {
        app.log.Logger.debug("getDataSpin " + list.toString());
        List result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PmPopUpBean.SpinData data = (PmPopUpBean.SpinData) list.get(i);
            result.add(new BannerBean.DataBean(data.getImg(), data.getTitle(), "", data.getUi_type(), data.getSpin_id(),
                    "4"));
        }
        return result;
    }

    public final void initStreamer() {
        surfaceView.setScalingType(SPSurfaceView.SPScalingType.SCALE_ASPECT_FIT);
        isStreamStarted = false;
        (pushConfig = SPManager.getConfig()).setCameraId(cameraId);
        try {
            streamStateHandler = new helper.StreamStateHandler(this);
            cameraId = 1;
            SPManager.AudioSourceMode mode = SPManager.AudioSourceMode.AUDIORECORD_MODE;
            bitrate = 819200;
            videoRatio = SPManager.VideoRatio.RATIO_16_9;
            String appId = getResources().getString(com.telteto.vgame.R.string.appId);
            String authKey = getResources().getString(com.telteto.vgame.R.string.authKey);
            pushConfig.setAudioSourceMode(mode);
            pushConfig.setEncoderMode(0);
            pushConfig.setDecoderMode(0);
            pushConfig.setAudioPlayMode(0);
            pushConfig.setFps(24);
            pushConfig.setVideoBitrate(819200);
            pushConfig.setAppIdAndAuthKey(appId, authKey);
            pushConfig.setHasVideo(true);
            pushConfig.setHasAudio(true);
            pushConfig.setSoftEncodeStrategy(1);
            configureVideoResolution(false, useHighQuality, false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final void onGiftLockClick(View view) {
        if (lockBinding.ivCheckbox.getDrawable().getConstantState()
                == getResources().getDrawable(com.telteto.vgame.R.mipmap.btn_checkbox_hl).getConstantState()) {
            lockBinding.layoutLockTip.setVisibility(View.GONE);
            LockRoomGiftDialog dialog = new LockRoomGiftDialog();
            dialog.setListener(new RoomGiftSelectListener(this));
            dialog.show(getSupportFragmentManager(), "giftLockRoomDialog");
        }
    }

    public final void postMessage(String message) {
        if (isStopped) {
            return;
        }
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.toastShow(message));
    }

    public final void setupGrid() {
        gridAdapter = new GridItemAdapter(context, gridItems);
        gridBinding.rvGrid.setLayoutManager(new GridLayoutManager(context, 4));
        gridBinding.rvGrid.setAdapter(gridAdapter);
        loadGridData();
        LiveStreamActivity activity = this;
        gridAdapter.setOnItemClickListener((id, name, image, position) -> activity.onGridItemClick(id, name, image, position));
    }

    // A grid tap selects that entry and enables the confirm button.
    public final void onGridItemClick(String id, String name, String image, int position) {
        selectedIndex = position;
        gridBinding.btnConfirm.setEnabled(true);
    }

    /*
     * Runs a live-broadcast screen that pushes a camera stream and reacts to status messages from
     * SPManager. initHandlers builds two Handlers that map numeric status codes to actions: switching
     * encoder mode, updating PK-room counters, logging the push server's IP, and ending the live after
     * a long run of zero-speed reports. initRenderer attaches a GL camera renderer whose callbacks
     * pass camera orientation and each preview frame to the live helper, and may switch encoder mode
     * from a bitrate ratio. confirmRoomLock checks the lock popup's PIN and gift choices before
     * enabling the live button, and startPlayer rebuilds a TXLivePlayer on cacheKey.
     */

    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    public static boolean isLiveShowing;

    public FaceBeautyParams audioMixer;

    public int liveStatus;

    public int roomCategory;

    public LockRoomPopupBinding giftBinding;

    public BgMusicPlayerManager bgMusicPlayerManager;

    public SettingPreVoiceLiveDialog settingPreVoiceLiveDialog;

    public CameraRenderer streamController;

    public PreLiveStreamBean.DataTicketBean dataTicket;

    public Timer timer;

    /**
     * Used by startPlayer as the address handed to TXLivePlayer.startPlay.
     */
    /**
     * Holds the order number passed to showPausedOverlay.
     */
    /**
     * Key passed to reconnectToRoom by the help button that showInviteEntry sets up.
     */
    /**
     * A non-empty value is required before recoverBroadcasterAfterNetwork restarts the player.
     */
    public String cacheKey = "";

    public ArrayList muteList = new ArrayList<>();

    public String couponCode = "";

    public String pullUrl = "";

    public String giftNum;

    public String couponLabel;

    /**
     * Supplies the current pkId and roundId used by every PK request here, the bottom menu that
     * holds the PK settings, and the result overlay toggle.
     */
    public LiveRoomFragment liveFragment;

    public int filterIndex;

    /**
     * Compared with 4 in the 3303 branch of mainHandler; only values above 4 produce the
     * connectivity toast.
     */
    public int lastHeat;

    public StartSoundLiveBinding startSoundLiveBinding;

    public boolean liveIsBlocked;

    public long startTime;

    /**
     * Handler() with no Looper argument binds to the calling thread's Looper, so both handlers run
     * their cases on the thread that calls this method. The method also registers the push error
     * listener and turns mirroring off.
     */
    public final void initHandlers() {
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1101:
                        // Only this exact error text triggers the fallback; any other 1101 message
                        // is ignored. Both encoder and decoder modes are set to 1 and
                        // SPManager.init is called again with the config from getPusherConfig, so
                        // the SDK is re-initialised with the changed modes.
                        if (msg.obj.toString().equals("encoderMode =0 error mode!")) {
                            // 硬编不支持，自动切换到软编
                            toastShow("Hard editing is not supported, automatically switch to soft editing");
                            pushConfig.setEncoderMode(1);
                            pushConfig.setDecoderMode(1);
                            SPManager.init(LiveStreamActivity.this, pushConfig);
                        }
                        break;

                    // These four codes share one action: re-syncing the stored push state.
                    case 2001:
                    case 2105:
                    case 3302:
                    case 3305:
                        syncPushState();
                        break;

                    case 3347:
                        SPManager.getPushState();
                        break;

                    case 3303:
                        // Always yields "(3303) ", since only this case reaches the line; with
                        // lastHeat 5 the toast reads "Please check internet (3303) ".
                        String strShort = "(" + msg.what + ") ";
                        if (lastHeat > 4) {
                            Toast.makeText(LiveStreamActivity.this, "Please check internet " + strShort, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };

        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Messages with a null obj are dropped for every code, even codes such as 5306
                // that never read obj.
                if (msg != null && msg.obj != null) {
                    Logger.log("SPManager : " + msg.what);
                    switch (msg.what) {
                        case 1002:
                        case 1110:
                        case 1111:
                        // All four codes log the same text and clear the front-camera flag, but
                        // only when it is currently set.
                        case 1114: { // 编码速度慢
                            msg.obj.toString();
                            Logger.log("SPManager : STATE_RECORD_PERIOD_NOT_ENOUGH");
                            if (isFrontCamera(LiveStreamActivity.this)) {
                                setFrontCamera(LiveStreamActivity.this, false);
                            }
                            break;
                        }

                        case 1003:
                        case 1112:
                        case 1502:
                            msg.obj.toString();
                            Logger.log("SPManager : STATE_RECORD_RECORD_COMPLETE");
                            break;

                        case 5308: {
                            Logger.log("SPManager : STATE_VIDEO_RESOLUTION_CHANGED");
                            try {
                                ALog.i("ls ", (String) msg.obj);
                                // obj must be JSON text; a parse failure surfaces as
                                // JSONException and is only printed. The live button is made
                                // visible only while the push URL is the empty string.
                                JSONObject resolution = new JSONObject((String) msg.obj);
                                int w = resolution.optInt("w");
                                int h = resolution.optInt("h");

                                if (TextUtils.equals("", getPushUrl(LiveStreamActivity.this))) {
                                    startLiveBinding.btnLive.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                        case 5310:
                            // obj is parsed as a decimal integer; Integer.parseInt throws
                            // NumberFormatException on non-numeric text, and nothing in this
                            // handler catches it.
                            setConnectedCount(LiveStreamActivity.this, Integer.parseInt((String) msg.obj));
                            updatePushStats();
                            break;

                        case 5301: {
                            Logger.log("SPManager : STATE_PUSH_SUCCESS");
                            try {
                                String url = getPushUrl(LiveStreamActivity.this);
                                String target = url.replace("rtmp", "http");
                                URL aURL = new URL(target);
                                String host = aURL.getHost();
                                // Resolves the host by DNS only to write the IP to the log files;
                                // lookup or URL failures are printed and the push is not affected.
                                InetAddress ia = InetAddress.getByName(host);
                                String ip = ia.getHostAddress();
                                Logger.log("InetAddress : " + ip + " " + host);

                                LogFiles.writeLog("ls  PUSH SUCCESS >> " + ip);

                            } catch (UnknownHostException | MalformedURLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        break;

                        case 5302:
                            // The parsed value is stored, then read back through getPkWinCount;
                            // the link-mic count works as a run counter of consecutive reports at
                            // or below zero.
                            pushSpeed = Integer.parseInt((String) msg.obj);
                            updatePushStats();

                            // the live ends after more than 20 consecutive reports of zero push speed
                            if (pushSpeed <= 0) {
                                Logger.log("mPushSpeedError : " + getLinkMicCount(LiveStreamActivity.this));
                                // The check runs before the increment. Starting from 0, reports 1
                                // to 21 raise the counter to 21, and report 22 sees 21 > 20 and
                                // calls live_end. Every later zero report calls it again, and VIP
                                // guests are never ended this way.
                                if (getLinkMicCount(LiveStreamActivity.this) > 20
                                        && !Boolean.TRUE.equals(isAdmin)) {

                                    LogFiles.writeLog("ls PushSpeed = 0 20sec");
                                    live_end();

                                }
                                setLinkMicCount(LiveStreamActivity.this, getLinkMicCount(LiveStreamActivity.this) + 1);
                            } else {
                                // Any positive report resets the run, so only consecutive zero
                                // reports count.
                                setLinkMicCount(LiveStreamActivity.this, 0);
                            }
                            break;

                        case 5304:
                            // Same pattern as 5310 and 5302: parse obj as an integer, store it,
                            // then refresh the PK room display.
                            encodeFps = Integer.parseInt((String) msg.obj);
                            updatePushStats();
                            break;

                        case 5305:
                            pushFps = Integer.parseInt((String) msg.obj);
                            updatePushStats();
                            break;

                        // Unlike the other uiHandler cases this one ignores obj and only asks
                        // SPManager for its push state.
                        case 5306: {
                            Logger.log("SPManager : STATE_CAMERA_OPEN_SUCCESS");
                            SPManager.getPushState();
                            break;
                        }

                        default:
                            break;
                    }
                }
            }
        };

        // SDK errors skip both handlers and go straight to onPushError.
        SPManager.setOnErrorListener((status, errInfo) -> onPushEvent(status, errInfo));

        // Mirroring is turned off on both flags when the handlers are set up.
        SPManager.setMirror(false, false);
    }

    /**
     * Validates the lock popup and, when at least one lock type is chosen, sets roomType to 1 and
     * re-enables the live button. A checkbox counts as ticked when its drawable's ConstantState is
     * the same as that of the highlighted checkbox mipmap, because drawables loaded from one
     * resource share a ConstantState.
     */
    public final void confirmRoomLock(View v) {

        if (giftBinding.iconPointPin.getDrawable().getConstantState()
                == (getResources().getDrawable(R.mipmap.btn_checkbox_hl).getConstantState())) {

            // Any empty PIN box aborts with a toast before anything is hashed.
            if (TextUtils.equals("", giftBinding.editPin1.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin2.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin3.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin4.getText().toString())) {
                toastShow(getString(R.string.text_confirm_lock_room_pass));
                return;
            }

            String passwordString = giftBinding.editPin1.getText().toString()
                    + giftBinding.editPin2.getText().toString()
                    + giftBinding.editPin3.getText().toString()
                    + giftBinding.editPin4.getText().toString();

            if (!TextUtils.equals("", passwordString)) {
                if (passwordString.length() < 4) {
                    toastShow(getString(R.string.text_confirm_lock_room_pass));
                    return;
                }
            }

            // Only the MD5 digest of the concatenated digits is kept; if the password box is
            // unticked, lockPin keeps whatever value it already had.
            this.lockPin = Md5Hasher.md5(passwordString);
        }

        if (giftBinding.iconPointGift.getDrawable().getConstantState()
                == (getResources().getDrawable(R.mipmap.btn_checkbox_hl).getConstantState())) {
            // A ticked gift box needs a non-empty couponCode.
            if (TextUtils.equals("", couponCode)) {
                toastShow(getString(R.string.text_confirm_lock_room_gift));
                return;
            }
        }

        // A password lock is refused unless a gift is also set, so after this check a non-empty
        // lockPin always comes with a non-empty couponCode.
        if (!TextUtils.equals("", this.lockPin)) {
            if (TextUtils.equals("", couponCode)) {
                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                return;
            }
        }

        // Neither lock set only shows a toast; the method does not return here, so it still runs
        // the audience branch and hides the keyboard.
        if (TextUtils.equals("", couponCode) && TextUtils.equals("", this.lockPin)) {
            toastShow(getString(R.string.text_confirm_lock_room_gift_pass));
        } else {
            this.roomType = 1;
            giftBinding.containerLayout.setVisibility(View.GONE);
            updateMenuItem("Lock", true, R.mipmap.icon_lock_1);
            startLiveBinding.btnLive.setEnabled(true);
        }

        // For an audience session a confirmation dialog describes the new lock; couponLabel
        // records the kind, "3" for gift plus password and "1" for gift only.
        if (this.isAudience) {
            String msg = "";

            if (!TextUtils.equals("", couponCode)
                    && !TextUtils.equals("", this.lockPin)) {
                this.couponLabel = "3";
                // For example pullUrl "Rose" and giftNum "10" produce "Rose x10", then the
                // pieces text, then " , Password".
                msg = pullUrl + " x" + giftNum + getString(R.string.text_pieces)
                        + " , " + "Password";

            } else if (!TextUtils.equals("", this.lockPin)
                    && TextUtils.equals("", couponCode)) {

                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                return;
            } else if (!TextUtils.equals("", couponCode)
                    && TextUtils.equals("", this.lockPin)) {
                this.couponLabel = "1";
                msg = pullUrl + " x" + giftNum + getString(R.string.text_pieces);
            }

            // The dialog appears only when a gift lock was described; its listener gets both the
            // activity and the dialog.
            if (!msg.equals("")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show();
                confirmDialog.setListener(new ChangeLockDialogListener(this, confirmDialog));
                confirmDialog.setDescription(getString(R.string.text_confirm_change_lock, msg));
            }
        }

        // Early returns above skip this, so the keyboard stays open when validation fails.
        UiTextUtils.hideKeyboardForView(v);
    }

    /**
     * Forwards to liveFragment, which must already be assigned when this is called.
     */
    public void updateJrPoints(String jrPoints, String type) {
        liveFragment.updateJrPoints(jrPoints, type);
    }

    /**
     * A previous player is stopped and dropped only if it is still playing; a new TXLivePlayer is
     * always created and rendered into txLiteAvPk.
     */
    public final void startPlayer() {

        if (livePlayer != null) {
            if (livePlayer.isPlaying()) {
                livePlayer.pause();
                livePlayer.stopPlay(true);
                livePlayer = null;
            }
        }

        livePlayer = new TXLivePlayer(context);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        // Connection retries are capped at 5 attempts with an interval setting of 3 between them.
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        livePlayer.setConfig(mPlayConfig);
        livePlayer.setPlayerView(binding.txLiteAvPk);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onNetStatus(Bundle bundle) {

            }

            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Play events go to handlePlayEvent, while network-status bundles are ignored.
                Logger.log("PK player event " + event);
            }
        });

        int islive = 0;

        // Plays cacheKey with the play type fixed at islive, which is always 0 here.
        livePlayer.startPlay(cacheKey, islive);
    }

    /**
     * Returns how far the keyboard reaches above the navigation bar.
     * ViewCompat.getRootWindowInsets gives null before the root view is attached, which yields 0.
     */
    public final int getBottomInset() {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(binding.getRoot());
        if (windowInsets == null) {
            return 0;
        }

        int imeInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int navInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

        // For example an IME inset of 900 and a nav bar inset of 120 give 780; with the keyboard
        // hidden, 0 - 120 is clamped to 0.
        return Math.max(0, imeInset - navInset);
    }

    /**
     * setEGLContextClientVersion must come before setRenderer, and setRenderMode only after it, as
     * GLSurfaceView requires; the created renderer is also kept in streamController.
     */
    public final void initRenderer(GLSurfaceView glSurfaceView) {
        Logger.log("ARMCHECK initLayout");

        audioMixer = new FaceBeautyParams();
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(streamController = new CameraRenderer(this, cameraId, glSurfaceView, new CameraRenderer.CameraCallback() {

            @Override
            public void onPreviewStarted(int cameraId, int imageOrientation, boolean isLandscapeMode) {
                Logger.log("LiveStreamAc onCamera " + cameraId + " | " + imageOrientation + " | " + isLandscapeMode);
                LiveStreamActivity.this.cameraId = cameraId;

                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).setCameraPosition(cameraId == 1 ? CameraFacingEnum.CAMERA_FRONT : CameraFacingEnum.CAMERA_BACK);
                    getLiveHelper(LiveStreamActivity.this).setPreviewRotation(CameraUtils.getCameraOrientation(cameraId));
                    getLiveHelper(LiveStreamActivity.this).setFlipRotation(getCameraId(LiveStreamActivity.this) == 1 ? FUTransformMatrixEnum.CCROT0_FLIPVERTICAL : FUTransformMatrixEnum.CCROT0);
                    getLiveHelper(LiveStreamActivity.this).setRotation(getCameraId(LiveStreamActivity.this) == 1 ? FUTransformMatrixEnum.CCROT0_FLIPVERTICAL : FUTransformMatrixEnum.CCROT0);
                    getLiveHelper(LiveStreamActivity.this).setRotationMode(getCameraId(LiveStreamActivity.this) == 1 ? FUTransformMatrixEnum.CCROT0_FLIPVERTICAL : FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
                    if (isLandscapeMode) {
                        getLiveHelper(LiveStreamActivity.this).setRotationMode(getCameraId(LiveStreamActivity.this) == 1 ? FUTransformMatrixEnum.CCROT0 : FUTransformMatrixEnum.CCROT0_FLIPVERTICAL);
                    }
                }
            }

            @Override
            public void onSurfaceCreated() {
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).stop();
                }
            }

            @Override
            public void onRelease() {
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).release();
                }
            }

            @Override
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public int processFrame(byte[] data, int width, int height, int degrees, float[] transform, float[] modelViewMatrix, long timestamp) {
                if (data == null) return 0;
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    // The quality check runs on every frame while Defaults.defaultFlag is above 1.
                    if (Defaults.defaultFlag > 1) {
                        updateQuality();
                    }

                    long before = System.nanoTime();
                    int result = 0;
                    if (getBeautyController(LiveStreamActivity.this).isFaceReady()) {
                        result = getLiveHelper(LiveStreamActivity.this).processFrameTexture(width, height, degrees);
                    } else {
                        result = getLiveHelper(LiveStreamActivity.this).processFrameBytes(data, width, height, degrees);
                    }

                    long after = System.nanoTime();
                    return result;
                } else {
                    return 0;
                }
            }

            // A face confidence of at least 0.95 selects blur type 3 with the blur mask on; anything
            // lower selects blur type 2 with the mask off. For example 0.96 gives type 3 and 0.90
            // gives type 2. Type and mask are written only when the type differs, so repeated
            // frames leave a settled beauty model alone.
            public final void updateQuality() {
                if (FUAIKit.getInstance().getFaceProcessorGetConfidenceScore(0) >= 0.95) {
                    if (FURenderKit.getInstance().getFaceBeauty() != null && FURenderKit.getInstance().getFaceBeauty().getBlurType() != 3) {
                        FURenderKit.getInstance().getFaceBeauty().setBlurType(3);
                        FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(true);
                    }
                } else {
                    if (FURenderKit.getInstance().getFaceBeauty() != null && FURenderKit.getInstance().getFaceBeauty().getBlurType() != 2) {
                        FURenderKit.getInstance().getFaceBeauty().setBlurType(2);
                        FURenderKit.getInstance().getFaceBeauty().setEnableBlurUseMask(false);
                    }
                }
            }
        }));

        // Keeps the screen awake for as long as the preview surface is shown.
        glSurfaceView.setKeepScreenOn(true);

        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Opens a detail dialog for the VJ's user id under the tag "liveViewUserDetail". Block actions
     * go to a VjUserActionListener that holds this activity and the VJ data.
     */
    public final void showUserDetail(PKLiveBean.VjListData blockVjData, View layout) {
        final LiveUserDetailDialog dialog = new LiveUserDetailDialog(blockVjData.getUser_id());
        dialog.setLiveType(liveType);
        dialog.setBlockActionListener(new VjUserActionListener(this, blockVjData));
        dialog.show(getSupportFragmentManager(), "liveViewUserDetail");
    }

    /**
     * Forwards the reward text to liveFragment, which must already be assigned.
     */
    public void showMTokenReward(String msg) {
        liveFragment.showMTokenReward(msg);
    }

    /*
     * Runs the host's pre-broadcast screen and the steps that start a live stream. setupLiveView
     * branches on liveType. For "0" it inflates the start-live layout, builds a menu whose actions go
     * to helpers that take the activity, and drops menu items according to preferences and flags. It
     * also wires the content-mode toggle, the topic counter and the start button, which runs a
     * three-step countdown and then posts the start request. For any other type it releases the camera
     * renderer and face engine and shows a different start view. Socket callbacks re-join the room
     * while broadcasting, and the banner and viewer-info methods fill their panels.
     */
    /**
     * Most state sits in public fields, and much of it is also read through helpers such as
     * getGiftId, getRoomId and getLiveType that take this activity as an argument, so writes here are
     * visible to that code.
     */

    /**
     * Built on first use by showTicketDialog and reused after that; toggleTicketLock sets it to
     * null so the next showTicketDialog builds a new one from the current ticketData.
     */
    public UnlockGiftDialog couponDialog;

    public BeautyController beautyParams;

    public ProfilePkBinding bottomBar;

    public LinearLayout.LayoutParams openedMenuParams;

    /**
     * A copy of webGame's layout params, taken before its height is set to 70% of the screen.
     */
    /**
     * Layout params that restoreGameFullPushView gives back to webGame and then clears to null, so
     * a later restore does not apply them again.
     */
    public LinearLayout.LayoutParams closedMenuParams;

    public GiftLiveBean.MoreGiftBean giftSlot2;

    public GameLiveDialogFragment gameDialog;

    public GameManager faceEngine;

    /**
     * Cancelled and cleared by live_end before the room is closed.
     */
    public Timer pollTimer2;

    /**
     * These string fields start as "" rather than null, so equals and TextUtils.equals checks on
     * them work before any value is assigned.
     */
    public String lastCode = "";

    /**
     * Game order number, refreshed by a room load and by a saved game edit.
     */
    public String orderGameNo = "";

    public ArrayList hashTags = new ArrayList<>();

    public ArrayList giftItems = new ArrayList<>();

    /**
     * Guards the play-game start in setupTouchAutoSendGift, so only one repeat loop is started
     * through mainHandler2.
     */
    public boolean isAutoSendStarted;

    /**
     * Chosen quantities for slots one, two and three, each capped by the matching giftLimit field
     * when summed.
     */
    public int callCount;

    public int backgroundRes;

    /**
     * toggleTicketLock treats a value above zero as an active lock and clears it to 0;
     * showTicketDialog also sets it to 0 before opening the dialog.
     */
    /**
     * A seatCount above zero means a ticket is locked, and showGiftSelectDialog clears it.
     * beautyLevel is reset to 0 on restore.
     */
    public int seatCount;

    public Boolean switchOpen = false;

    public boolean isBroadcasting;

    public String faceUnityController;

    public boolean isPkAccepted;

    public String pkTitle;

    public String exitReason;

    public boolean isAutoPlay2;

    /**
     * When equal to 1, handleSocketError may rejoin even if the socket-mode preference is not "1".
     */
    public int guestMicCount;

    public List micSlotList;

    public StartGameLiveBinding adPresenter;

    public LayoutStartLiveBinding giftSender;

    public ArrayList menuItems;

    /**
     * Builds the whole start-live UI for the current liveType. The close, VJ-register and
     * leave-room buttons are wired after the branch, so every type gets them.
     */
    public final void setupLiveView() {
        // Clears the container first, so a repeated call replaces the inflated layout instead of
        // stacking a second copy on it.
        binding.frameStartLive.removeAllViews();
        new GiftListPresenter(this).loadGiftListByType(RoomTags.getLiveTag());
        GiftAnimPlayer.getInstance().register();
        if (liveType.equals("0")) {
            menuItems = new ArrayList<>();
            startLiveBinding = giftSender = LayoutStartLiveBinding.inflate(this.getLayoutInflater());

            binding.frameStartLive.addView(giftSender.getRoot());
            // Action strings not listed in the switch fall through with no effect. removeMenuItem
            // and updateMenuItem below edit menuItems, the list this adapter was built with.
            menuAdapter = new MenuAdapter(menuItems, LiveStreamActivity.this, new MenuAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int position, String action) {
                    switch (action) {
                        case "Basket":
                            showBasketDialog();
                            break;
                        case "PinGame":
                            showSelectPinGameDialog();
                            break;
                        case "Share":
                            showLiveDialog();
                            break;
                        case "Free":
                            showCouponDialog();
                            break;
                        case "Ticket":
                            showTicketDialog();
                            break;
                        case "Call":
                            updateUserState();
                            break;
                        case "Chat":
                            toggleLevelPanel();
                            break;
                        case "Switch":
                            switchCamera();
                            break;
                        case "Filter":
                            // The filter frame is hidden before the topic helper runs. The touch
                            // overlay and the beauty dismiss callback below are the paths that
                            // show it again.
                            giftSender.frameFilter.setVisibility(View.GONE);
                            setupFaceUnityView();
                            break;
                        case "Gift":
                            showGiftSelectDialog();
                            break;
                        case "Lock":
                            toggleTicketLock();
                            break;
                    }
                }
            });

            initMenuItems();
            initGiftViews();
            setupSeatGrid();
            // The content-mode row appears only when the sensitive-live preference is exactly "1".
            // A custom label replaces the default text only when the sensitive title is non-empty.
            if (UserPreferences.getSensitiveLive().equals("1")) {
                giftSender.linearContentMode.setVisibility(View.VISIBLE);
            }else {
                giftSender.linearContentMode.setVisibility(View.GONE);
            }
            if (!UserPreferences.getSensitiveTitle().equals("")) {
                giftSender.tvSensitive.setText(UserPreferences.getSensitiveTitle());
            }
            giftSender.linearContentMode.setOnClickListener(v -> {
                if (giftSender.rbContentMode.isChecked()) {
                    giftSender.rbContentMode.setChecked(false);
                } else {
                    giftSender.rbContentMode.setChecked(true);
                }
            });
            // The touch listener returns true, so the radio button never handles its own touches.
            // The toggle happens once, on ACTION_UP, which avoids the double flip the built-in
            // click handling would add.
            giftSender.rbContentMode.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    giftSender.rbContentMode.setChecked(!giftSender.rbContentMode.isChecked());
                }
                return true;
            });
            // The row click and the touch path both end here, so setLandscapeFlag always receives
            // the new checked state.
            giftSender.rbContentMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Logger.log("rbContentMode oncheck " + isChecked);
                setLandscapeFlag(this,isChecked);
            });

            // The "Lock" item survives only when the lock-room preference is "1" and
            // AppPreferences.isReady is false. With "1" and isReady true it is removed and the
            // fragment's bottom bar is hidden, so liveFragment must already be set.
            if (!TextUtils.equals("1", UserPreferences.getButtonLockRoom()) || AppPreferences.isReady) {
                removeMenuItem("Lock");
                if(liveFragment.bottomBar != null){
                    liveFragment.hideView(liveFragment.bottomBar);
                }
            }

            if (!TextUtils.equals("1", String.valueOf(isWatchLiveGetCoupon)) || AppPreferences.isReady) {
                removeMenuItem("Free");
            }

            // The unlock dialog is built only when ticket data exists, its lock value is non-zero
            // and the app is not ready. In every other case the "Ticket" item is removed.
            if (ticketData != null && ticketData.getTicket_lock() != 0 && !AppPreferences.isReady) {
                couponDialog = new UnlockGiftDialog(context, ticketData);
            } else {
                removeMenuItem("Ticket");
            }

            /** Pre Open Button Start*/
            giftSender.btnLive.setEnabled(false);
            // Enable the start button after a short delay
            new Handler().postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    // Runs 1000 ms later on the Looper of the thread that created the Handler.
                    // Until then the start button stays disabled.
                    showStartButton();
                }
            }, 1000);
            /**Pre Open Button End*/

            giftSender.editTopic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The counter is shown when the field gains focus and is never hidden again
                    // when focus is lost.
                    if (hasFocus) {
                        giftSender.tvTopicCount.setVisibility(View.VISIBLE);
                    }
                }
            });
            giftSender.editTopic.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length against a limit of 30; for example 12 characters
                    // display as "12/30". The field itself is not capped here, and the limit is
                    // enforced when the start button is pressed.
                    giftSender.tvTopicCount.setText("" + s.length() + "/30");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            initGiftViews();

            // The "Call" item stays only when the call hint is not 2 and the app is not ready. A
            // user status of "1" or empty gives the active icon, and any other status gives the
            // inactive one.
            if (AppPreferences.getSystemCallHint() != 2 && !AppPreferences.isReady) {
                Logger.log("User Status = " + UserPreferences.getIsStatus());
                if (!TextUtils.equals(UserPreferences.getIsStatus(), "1") && !TextUtils.equals(UserPreferences.getIsStatus(), "")) {
                    updateMenuItem("Call", false, R.mipmap.ic_live_call_inac);
                } else {
                    updateMenuItem("Call", false, R.mipmap.ic_live_call_ac);
                }
            } else {
                removeMenuItem("Call");
            }

            giftSender.btnLive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When the container is visible, a press only hides it and clears the
                    // gift-slot flag. Starting the stream needs a further press.
                    if (giftBinding.containerLayout.getVisibility() == View.VISIBLE) {
                        giftBinding.containerLayout.setVisibility(View.GONE);
                        giftPanelShown = false;
                    } else {
                        // This listener returns false, so touches on the content view still reach
                        // the views beneath it.
                        getBinding(LiveStreamActivity.this).contentView.setOnTouchListener((view, motionEvent) -> false);
                        giftSender.btnLive.setVisibility(View.INVISIBLE);
                        // A gift id and a lock pin together give type "3". A lock pin
                        // alone shows the password-only toast and stops. A gift id alone gives type
                        // "1", and with neither the type is left unchanged.
                        if (!TextUtils.equals("", getGiftId(LiveStreamActivity.this)) && !TextUtils.equals("", getLockPin(LiveStreamActivity.this))) {
                            setLockType(LiveStreamActivity.this,"3");
                        } else {
                            if (!TextUtils.equals("", getLockPin(LiveStreamActivity.this))) {
                                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                                return;
                            }
                            if (!TextUtils.equals("", getGiftId(LiveStreamActivity.this))) {
                                setLockType(LiveStreamActivity.this,"1");
                            }
                        }

                        liveTopic = giftSender.editTopic.getText().toString();

                        // The length check is inclusive: 30 characters start the countdown, while
                        // 31 show the alert and make the button visible again.
                        if (liveTopic.length() <= 30) {
                            setCountdownDialog(LiveStreamActivity.this,new CountdownFragment());
                            getCountdownDialog(LiveStreamActivity.this).setCount(3);
                            getCountdownDialog(LiveStreamActivity.this).setCancelable(false);

                            // startLive runs only when the countdown listener fires, so the
                            // request is sent after the count of 3 ends. The dialog cannot be
                            // cancelled, so the user cannot back out of it.
                            getCountdownDialog(LiveStreamActivity.this).setListener(() -> startLive());
                            getCountdownDialog(LiveStreamActivity.this).show(getSupportFragmentManager(), "StartLiveDialog");
                            isLiveStarted = true;
                        } else {
                            toastShow(getString(R.string.text_alert_topic));
                            giftSender.btnLive.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Adds live_type to the base request parameters and asks the presenter to load
                // /live/start_livestream, parsed as BaseBeanStartLive. The start dialog is shown
                // while the request is running.
                public final void startLive() {
                    HashMap params = ParamsBuilder.getBaseParams();
                    params.put("live_type", getLiveType(LiveStreamActivity.this));
                    getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/start_livestream", params, BaseBeanStartLive.class, false);
                    getLoadingDialog(LiveStreamActivity.this).show();
                }
            });

            // In the ready state these three items go as well, on top of the "Lock", "Free",
            // "Ticket" and "Call" items already removed above.
            if (AppPreferences.isReady) {
                // Remove all items
                removeMenuItem("Share");
                removeMenuItem("PinGame");
                removeMenuItem("Chat");
            }

            activityHashCode = this.hashCode();
            // pushConfig must be prepared before this runs, because the streaming manager is
            // initialised with it here.
            SPManager.init(this, pushConfig);
            // The beauty panel is configured only when isAutoPlay2 is set. Any exception while
            // attaching the dismiss callback is logged and setup carries on.
            if (isAutoPlay2) {
                giftSender.faceunityControl.applyConfig(beautyParams, false);
                try {
                    giftSender.faceunityControl.setMyListener(new FaceUnityView.DismissCallback() {
                        @Override
                        public void onControlDismissed() {
                            giftSender.frameFilter.setVisibility(View.VISIBLE);
                            giftSender.dummyFrame.setVisibility(View.GONE);

                            if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                                // Saves the current beauty parameters only when they exist,
                                // together with the orientation listener's model and the beauty
                                // list.
                                FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getBeautyController(LiveStreamActivity.this).getModel(), ThreadUtils.defaultList());
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.log("Exception voewControl " + e);
                }
            }
            // A pre-processing handler for YUV frames is installed only when isPkAccepted is set.
            // Its callback body is empty.
            if (isPkAccepted) {

                SPManager.setPreProcessHandler(new SPManager.PreProcessHandler() {
                    @Override
                    public void handleYuvData(ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, int i, int i1, int i2, int i3, int i4) {
                    }
                });
            }

            // Without the beauty panel the "Filter" item is removed, since nothing would be there
            // to open.
            if (!isAutoPlay2) {
                removeMenuItem("Filter");
            }

            // Touching the overlay restores the filter frame, hides the placeholder and saves
            // beauty settings on ACTION_DOWN. It returns false so the gesture still reaches the
            // views below.
            giftSender.touchOverlay.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    giftSender.frameFilter.setVisibility(View.VISIBLE);
                    giftSender.dummyFrame.setVisibility(View.GONE);

                    if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                        FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getBeautyController(LiveStreamActivity.this).getModel(), ThreadUtils.defaultList());
                    }
                }
                return false; // Return false so the event is not consumed here
            });

        }

        else {
            // The other types do not use the camera preview, so the renderer and face engine are
            // stopped and set to null. Later null checks then skip them.
            if(streamController != null){
                streamController.pause();
                streamController = null;
            }
            if(faceEngine != null){
                faceEngine.stop();
                faceEngine = null;
            }
            if(liveType.equals("2")){
                setupStartLiveDialog();
            }
            else {
                setUpForSound();
            }
        }

        binding.imgClose.setOnClickListener(this::onRefreshClick);
        // The VJ registration button is shown for every IsVj value except "2".
        if(!TextUtils.equals("2", UserPreferences.getIsVj())){
            binding.btnRegisterVj.setVisibility(View.VISIBLE);
        }
        else{
            binding.btnRegisterVj.setVisibility(View.GONE);
        }
        binding.btnRegisterVj.setOnClickListener(this::openWebLink);
        binding.btnLeaveRoom.setOnClickListener(this::onCloseClick);

    }

    // Re-joins the live room once the socket is connected again while broadcasting
    public final void onSocketConnected() {
        Logger.log("Socket OnConnected ");
        // A re-join needs either the RC-or-socket preference set to "1" or guestMicCount equal to
        // 1. On top of that, the host must be broadcasting with giftVisible false.
        if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || guestMicCount == 1) {
            if (isBroadcasting && !giftVisible) {
                Logger.log("Socket OnConnected -> re-join live room " + roomId);
                // joinLiveRoom is passed to SocketManager.runWhenLoggedIn rather than called
                // directly.
                SocketManager.INSTANCE.runWhenLoggedIn(LiveStreamActivity.this::joinLiveRoom);
            }
        }
    }

    public final void rejoinRoom() {
        // Reconnects using the game socket URL from UrlConfig.
        connectLiveRoom(UrlConfig.getGameSocketUrl());
    }

    public final void onGameOptionClick(View view) {
        // adPresenter must already be inflated, because its option image and text are passed to
        // updateGameOption.
        StartGameLiveBinding gameBinding = adPresenter;
        showSelectGameDialog(gameBinding.imgSelectedGame, gameBinding.tvSelectedGameName);
    }

    /**
     * Expects the list to hold BannerBean.DataBean items. The adapter and the click listener both
     * receive this same list.
     */
    public void showBanner(List list) {
        binding.layoutBanner.setVisibility(View.VISIBLE);
        ArrayList imageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imageList.add(((BannerBean.DataBean) list.get(i)).getImg());
        }
        // The indicator is shown only for two or more banners, and it is never hidden again here.
        if (list.size() > 1) {
            binding.bannerIndicator.setVisibility(View.VISIBLE);
        }
        binding.banner.setIndicator(binding.bannerIndicator, false);
        // Advances the banner every 5000 ms.
        binding.banner.setLoopTime(5000L);
        binding.banner.setAdapter(new HomeBannerAdapter(list));
        // Clicks pass the original list, the clicked item and its position on to onBannerClick.
        binding.banner.setOnBannerListener((data, position) -> onBannerItemClick(list, data, position));
    }

    /**
     * An empty viewer ID hides the coupon entry. Any other value shows it with a transparent
     * progress ring and wires a click that opens the coupon list.
     */
    public final void showViewerInfo(LiveUserViewBean.DataBean data, String ViewerUserID) {
        if (!"".equals(ViewerUserID)) {
            binding.linearGetCoupon.setVisibility(View.VISIBLE);
            binding.progressView.setRimColor(Color.TRANSPARENT);
            binding.progressView.setInnerContourColor(Color.TRANSPARENT);
            binding.progressView.setOuterContourColor(Color.TRANSPARENT);
            binding.linearGetCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveCouponDialog liveCouponDialog = new LiveCouponDialog();
                    liveCouponDialog.show(getSupportFragmentManager(), "");
                    liveCouponDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                    liveCouponDialog.setListener(new LiveCouponDialog.LiveCouponListener() {
                        @Override
                        public void onCouponSelected(String userID) {

                            // The detail dialog is built for the user picked in the coupon dialog,
                            // but its profile image and live data come from the data passed to
                            // showViewerInfo.
                            LiveUserDetailDialog userDetailDialog = new LiveUserDetailDialog(userID);
                            userDetailDialog.setOwnerRoom(true);
                            userDetailDialog.setLiveType(getLiveType(LiveStreamActivity.this));
                            userDetailDialog.setUserIdreceiver(UserPreferences.getUserId());
                            userDetailDialog.setLiveUserData(data);
                            userDetailDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            userDetailDialog.setProfileImage(data.getUser_logo());
                            userDetailDialog.setBlockActionListener(new LiveUserDetailDialog.BlockActionListener() {
                                @Override
                                public void onBlockStatusChanged(String status, String userId) {
                                }

                                @Override
                                public void onReportRequested() {
                                    // A report request opens a report dialog for the picked user.
                                    // onBlockStatusChanged does nothing.
                                    new ReportDialog(LiveStreamActivity.this, userID).show();
                                }
                            });
                            userDetailDialog.show(getSupportFragmentManager(), "liveViewUserDetail");
                        }
                    });

                }
            });
        } else {
            binding.linearGetCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * A disconnect is only logged. Re-joining happens later in onSocketConnected.
     */
    public final void onSocketDisconnected() {
        Logger.log("Socket Disconnected ");
    }

    /*
     * Runs a live-stream room screen: it connects a socket for the room, passes each incoming event to
     * a matching static dispatch helper, and keeps the room's views in step with shared fields such as
     * the pinned-game list, the ticket lock values, the chat-level thresholds and the viewer list.
     * Socket callbacks and presenter requests bring data in, and the UI methods read the same fields
     * (giftVisible, isFollowing, giftId and the per-mode level flags) to decide which views show and
     * whether sending is enabled. Work that may arrive from socket callbacks is posted with
     * runOnUiThread before it touches views. Many methods call liveFragment.getBinding() and use the
     * result directly, so the fragment must exist before they run.
     */

    /**
     * Retry timer that is cancelled before an unlock request is sent.
     */
    /**
     * Started at the end of startLive, and only if something has assigned it.
     */
    public CountDownTimer checkRoomRetryTimer;

  /**
   * Counts check_room failures that had no usable response; past 2 the retry timer takes over from
   * the immediate refresh.
   */
    public int checkRoomRetryCount;

    /**
     * Counts round-timer ticks; once it passes 3 the PK badge in the bottom bar is hidden.
     */
    public int pkTickCount;

    /**
     * Holds the countdown digit currently shown, set to 3 at round start and lowered by one at
     * each animation end.
     */
    public int maxPkTurns;

    public int pkPunishCount;

    public int pkScoreA;

    public int pkBonusCount;

    /**
     * Carries autoSendGiftRunnable; resetLiveView removes any pending copy before posting, so at
     * most one copy is queued from that path.
     */
 // Whether repeat sending has started
    public final Handler mainHandler2;

    /**
     * handleModeChange forwards a position change only when its first argument equals this value.
     */
    /**
     * The keyboard height from the previous position callback, used to measure how far the
     * keyboard dropped.
     */
    public int bullCount;

    public CountDownTimer heatTimer;

    public ChatLevelDialogBinding chatView;

    public StartSoundLiveBinding chatBarBinding;

    public SettingPreVoiceLiveDialog confirmDialog3;

 // Repeat sending task
    /**
     * Built only on the first setupTouchAutoSendGift call and kept after that, so it holds the
     * layout passed on that first call.
     */
    public Runnable hideLayoutRunnable;

    public BasePresenter presenter2;

    /**
     * levelHornWarp, levelHornAll and levelHornRoom are the numbers shown in the locked-mode hint
     * for modes "511", "231" and "230".
     */
    public int levelHornWarp;

    public String chatText;

    /**
     * Unboxed by startLive when the request path is "/live/change_lock", so it must be set before
     * that call.
     */
    /**
     * isMicMuted, isFlashOn and cameraOff are not set from device state here;
     * updateSeatPermissions derives all three from the rank thresholds and the VJ flag.
     */
    public boolean isMicMuted;

    public int levelHornAll;

    /**
     * chatLevelMin and chatLevelMax bound the value that toggleLevelPanel will prefill into the
     * chat-level editor.
     */
    public int chatLevelMin;

    /**
     * Static, so it is shared by every instance. While true, welcomes are queued in
     * pendingWelcomes and the audience list view is not refreshed.
     */
    public boolean isFlashOn;

    /**
     * levelHornRoom, levelHornAll and levelHornWarp are rank thresholds read by
     * updateSeatPermissions; each is compared against the stored level rank with >=.
     */
    public int levelHornRoom;

    public int chatLevelMax;

    /** 重新PK 倒计时 */
    public CountDownTimer countdownTimer;

    /**
     * Set when a delayed handleModeChange has been scheduled, so the next visible-keyboard
     * callback clears the flag instead of scheduling another.
     */
    public boolean isAutoStart;

    public boolean isPortraitMode;

    /**
     * Raw list whose items are cast to GameLiveBean.DataBean when updateGameInfoCard searches it.
     */
    public ArrayList gameList3 = new ArrayList<>();

    /**
     * Visibility reapplied to imgResultOtherReady on restore.
     */
    public int bannerCount;

    /**
     * Game entries of type GameLiveBean.DataBean shown through the presenter adapter;
     * toggleGamePin reads an entry by position and flips its select flag.
     */
    public ArrayList gameList4 = new ArrayList<>();

    /**
     * Set once the end-of-room teardown in live_end has begun, so later calls skip that teardown.
     */
  /**
   * Set to false when ending the room fails. While true, onPause leaves the chat client, camera
   * and renderer running, and check_room codes are ignored.
   */
    public boolean isGameClosing;

    /**
     * While this is true, checkAndRefreshGame does not schedule checkRoom.
     */
    /**
     * Set while the list request sent by toggleGameList is pending.
     */
  /**
   * isGameListPending and isMuted3 record which view is waiting on /Game/list_game; on failure
   * each one set is cleared and its view opens with an empty list.
   */
    public boolean isGameListPending = false;

    public boolean isMuted3 = false;

    /**
     * The three PK timers are always cancelled and nulled together when a PK-again push arrives,
     * so that callbacks from the previous round cannot reach the new one.
     */
    /**
     * When a punishment ends, this timer is finished early by hand and then set to null.
     */
    /** 惩罚倒计时 */
    /**
     * Created in onLivePkStart but started only when the countdown animation ends, and set back to
     * null in its own onFinish.
     */
    public CountDownTimer pkStartTimer;

    /** 准备惩罚 倒计时 */
    public CountDownTimer pkExitTimer;

    /**
     * Sent as the chat_time parameter when the room is ended.
     */
    public int chatTime = 0;

    public boolean isMuted2 = false;

    public boolean cameraOn = false;

    /**
     * Counts viewers added by handleWelcome; it rises by one only when a user id is new to
     * chatMessages.
     */
    /**
     * Counter raised by one for each unlocking user not already in the live user list; repeat
     * unlocks by the same user leave it unchanged.
     */
    public int eyeLevel;

    public LinearLayout.LayoutParams menuLayoutParams;

    /**
     * Visibility reapplied to linearTvTargetGift on restore.
     */
    public int bottomViewHeight;

    public boolean isDisplayState;

    /**
     * Viewer entries of type LiveUserViewBean.DataBean. handleWelcome adds a user only if the same
     * user id is not already present.
     */
    public ArrayList chatMessages = userList;

    public String gift511Description;

    /**
     * Reassigned on every setupTouchAutoSendGift call, so it always sends the gift from the most
     * recent call.
     */
    public Runnable autoSendGiftRunnable;

    /**
     * Must be non-null before showGiftSelectDialog, which calls equals on it. An empty value means
     * no title is passed to the dialog.
     */
    public String bannerData = "";

    /**
     * Caches the result of isSamsungDevice; null means not computed yet.
     */
    public Boolean lastResult;

    public CountDownTimer loadingTimer;

 // Time of the last touch-down
    /**
     * Milliseconds left before the ten-minute reconnect check. The timer lowers it by 1000 on each
     * tick.
     */
    public int countdownMillis;

    public Boolean isFollowing2 = false;

    public String currentUserId;

    public String noticeText;

    public String tipText;

    /**
     * Time in milliseconds of the last rejoin started by handleSocketError, used to allow at most
     * one rejoin every 5000 ms.
     */
    public long joinTime;

    public PreferenceStore beautyFilter;

    /**
     * Connects the shared SocketManager singleton to roomCode and installs one listener. Each
     * callback passes this activity and the unchanged payload to a static helper that forwards it
     * to an instance method. Helper names do not always match event names (for example onGift goes
     * to showGiftAnnounce), so trace an event by the mapping below, not by the names.
     */
    public final void connectLiveRoom(String roomCode) {
        SocketManager.INSTANCE.connect(roomCode, true);
        SocketManager.INSTANCE.setListener(new SocketManager.SocketListener() {
            @Override
            public void onLiveLeave(JSONObject jsonObject) {
                handleLeaveRoom(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatMode(JSONObject jsonObject) {
                dispatchSeatModeEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPinProduct(JSONObject jsonObject) {
                dispatchPinProductEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatRoom(JSONObject jsonObject) {
                handleLiveSeatRoom(jsonObject);
            }

            @Override
            public void onPm(JSONObject jsonObject) {
                dispatchPmEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPauseRoom(JSONObject jsonObject) {
                dispatchPauseRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onWelcome(JSONObject jsonObject) {
                onLiveWelcome(jsonObject);
            }

            @Override
            public void onPkRoom(JSONObject jsonObject) {
                dispatchPkRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSendGift(JSONObject jsonObject) {
                handleSendGiftMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAngpaoResult(JSONObject jsonObject) {
                handleGiveAngpaoResult(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onMessage(JSONObject jsonObject) {
                handleLiveMessage(LiveStreamActivity.this, jsonObject);
            }

            // From here on, several payloads go to the announcement helpers: gifts to
            // showGiftAnnounce, gachapon to showGachaponAnnounce, and the 511, 231 and 230
            // announcements to the warp, all and room handlers, as the sender's giftId picks them.
            @Override
            public void onGift(JSONObject jsonObject) {
                showGiftAnnounce(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onGachapon(JSONObject jsonObject) {
                showGachaponAnnounce(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounce511(JSONObject jsonObject) {
                showAnnounceWarp(jsonObject);
            }

            @Override
            public void onAnnounce231(JSONObject jsonObject) {
                handleAnnounceAll(jsonObject);
            }

            @Override
            public void onAnnounce230(JSONObject jsonObject) {
                showAnnounceRoom(jsonObject);
            }

            @Override
            public void onGiveResult(JSONObject jsonObject) {
                onLiveGiveResult(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onWatermark(JSONObject jsonObject) {
                handleWaterMark(jsonObject);
            }

            @Override
            public void onJoin(JSONObject jsonObject) {
                handleLiveJoin(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onChangeLock(JSONObject jsonObject) {
                onLiveChangeLock(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatMax(JSONObject jsonObject) {
                dispatchSeatMaxEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPackRemove(JSONObject jsonObject) {
                dispatchPackRemoveEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onChangeUnlock(JSONObject jsonObject) {
                onLiveChangeUnLock(LiveStreamActivity.this, jsonObject);
            }

            // Connection lifecycle callbacks carry no payload, so only the activity is passed on.
            @Override
            public void onConnected() {
                onSocketConnected();
            }

            @Override
            public void onDisconnected() {
                onSocketDisconnected();
            }

            // The socket reports errors on two channels: onError goes to handleSocketErrorEvent
            // and onSocketError goes to updateTopicFromMenu, each with the raw error text.
            @Override
            public void onError(String error) {
                handleSocketError(error);
            }

            @Override
            public void onSocketError(String error) {
                logSocketError(error);
            }

            @Override
            public void onLiveClose(JSONObject jsonObject) {
                onLiveExit(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPinMessage(JSONObject jsonObject) {
                dispatchPinMessageEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onBgVoice(JSONObject jsonObject) {
                onLiveBgVoice(LiveStreamActivity.this, jsonObject);
            }

            // Heartbeat payloads go to handleChatMessage and onHeart payloads to handleLiveHeart.
            @Override
            public void onHeartbeat(JSONObject jsonObject) {
                onLiveEvent(jsonObject);
            }

            @Override
            public void onLiveUnlockRoom(JSONObject jsonObject) {
                handleUnlockRoom(jsonObject);
            }

            @Override
            public void onHeart(JSONObject jsonObject) {
                handleLiveHeart(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onLogin(JSONObject jsonObject) {
                onLoginResponse(jsonObject);
            }

            @Override
            public void onEndRoom(JSONObject jsonObject) {
                onLiveExit(jsonObject);
            }

            @Override
            public void onGame(JSONObject jsonObject) {
                handleLiveGame(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounceGame(JSONObject jsonObject) {
                showGameAnnounce(LiveStreamActivity.this, jsonObject);
            }
        });
    }

    /**
     * Taps linearSetting in code so its own click listener runs. The View argument is ignored, and
     * the signature matches View.OnClickListener.onClick.
     */
    public final void triggerButtonClick(View view) {
        chatBarBinding.linearSetting.performClick();
    }

    /**
     * When show is true, each view takes the visibility held in an int field (frameRate for
     * trShop, bannerCount for imgMore, viewerCount for imgDashBoard, giftCount for layoutPk,
     * bottomViewHeight for layoutChatMsg), so those fields must hold valid View visibility
     * constants. When show is false, every view is GONE. If imgGame's parent is a LinearLayout,
     * its width becomes selectedIndex when shown and -2 (WRAP_CONTENT) when hidden.
     */
    public final void setToolbarVisible(boolean show) {
        LiveCommonBinding liveCommonBinding = liveFragment.getBinding();
        liveCommonBinding.trShop.setVisibility(show ? frameRate : LinearLayout.GONE);
        liveCommonBinding.imgMore.setVisibility(show ? bannerCount : LinearLayout.GONE);
        liveCommonBinding.imgDashBoard.setVisibility(show ? viewerCount : LinearLayout.GONE);
        liveCommonBinding.layoutPk.setVisibility(show ? giftCount : LinearLayout.GONE);
        liveCommonBinding.layoutChatMsg.setVisibility(show ? bottomViewHeight : LinearLayout.GONE);
        View linearLayout = (View) liveCommonBinding.imgGame.getParent();
        if (linearLayout instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            linearLayoutParams.width = show ? selectedIndex : -2;
            linearLayout.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * When isFollowing is true, this shows the game web view and its frame, turns off swiping on
     * swipeRevealLayout and marks the game button blue. Otherwise it reverses all of these. The
     * early return keeps the two branches apart.
     */
    public final void updateGameViewState() {
        Logger.log("SetViewGAme status " + isFollowing);
        if (isFollowing) {
            liveFragment.getBinding().swipeRevealLayout.setSwipeEnabled(false);
            binding.webGame.setVisibility(android.view.View.VISIBLE);
            binding.linearFrame.setVisibility(android.view.View.VISIBLE);
            liveFragment.getBinding().imgGame.setBackgroundResource(R.drawable.bg_cicle_menu_blue);
            return;
        }
        liveFragment.getBinding().swipeRevealLayout.setSwipeEnabled(true);
        binding.webGame.setVisibility(android.view.View.GONE);
        binding.linearFrame.setVisibility(android.view.View.GONE);
        // Loading about:blank replaces the game page, so its content stops running while the panel
        // is hidden.
        binding.webGame.loadUrl("about:blank");
        liveFragment.getBinding().imgGame.setBackgroundResource(R.drawable.bg_cicle_menu_right);
    }

    /**
     * Only expiry errors, whose text contains "time is expired" or "ret":"1002", can start a
     * rejoin. A rejoin is skipped while giftVisible is true and also needs the socket-mode
     * preference "1" or guestMicCount 1. Example: joinTime 4000 and an error at 10000 gives a gap
     * of 6000 > 5000, so rejoinRoom is posted and joinTime becomes 10000. A second error at 12000
     * gives a gap of 2000 and is ignored.
     */
    public final void handleSocketError(String error) {
        Logger.log("Socket onError " + error);
        if (error.contains("time is expired") || error.contains("\"ret\":\"1002\"")) {
            if (giftVisible) {
                return;
            }
            if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || guestMicCount == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - joinTime > 5000) {
                    joinTime = currentTimeMillis;
                    Logger.log("ls  handleError 1002 -> initNewSocket() (auth ใหม่)");
                    // rejoinRoom is posted to the main thread because this method is reached from
                    // socket callbacks.
                    runOnUiThread(() -> rejoinRoom());
                }
            }
        }
    }

    /**
     * checkRoom is scheduled on the main thread only when the send-check-room setting is above
     * zero and no game is closing.
     */
    public final void checkAndRefreshGame() {
        if (AppPreferences.getSendCheckRoom() > 0 && !isGameClosing) {
            runOnUiThread(() -> checkRoom());
        }
    }

    /**
     * A tap with pins present clears them all and restores the plain pin icon. A tap with no pins
     * requests the game list so the user can choose games to pin.
     */
    public final void onPinIconClick(android.view.View view) {
        if (!bannerList.isEmpty()) {
            bannerList = new ArrayList();
            chatBarBinding.icSelectPinGame.setImageResource(R.mipmap.ic_pin_game);
        } else {
            requestGameList();
        }
    }

    /**
     * When a lock is active (seatCount > 0), this clears every lock field, resets the lock icon
     * and menu item, and drops couponDialog. It then resets the gift and coupon selections and
     * toggles the lock popup. The start button is disabled while the popup is visible and enabled
     * again when it closes.
     */
    public final void toggleTicketLock() {
        if (seatCount > 0) {
            liveFragment.getBinding().imgLockTicket.setImageResource(R.mipmap.ic_lock_ticket_0);
            updateMenuItem("Lock", false, R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            couponCode = "";
            giftNum = "";
            lockPin = "";
            couponDialog = null;
        }
        resetTargetGift();
        resetFreeCoupon();
        if (giftBinding.containerLayout.getVisibility() != View.VISIBLE) {
            giftBinding.containerLayout.setVisibility(android.view.View.VISIBLE);
            giftSender.btnLive.setEnabled(false);
            return;
        }
        giftBinding.containerLayout.setVisibility(android.view.View.GONE);
        giftSender.btnLive.setEnabled(true);
    }

    /**
     * giftId picks the input mode. "" is plain chat, and "230", "231" and "511" each depend on
     * their own flag. With the flag true, input behaves like plain chat: one line, no hint, and
     * send enabled if text is present. With it false, a level hint appears, the editor gets zero
     * lines and send is disabled. Example: giftId "231", isMicMuted false and levelHornAll 20 give
     * a hint formatted with "20" and a disabled send button. Any other id leaves the views as they
     * are.
     */
    public final void updateChatInputState() {
        String type = giftId;
        switch (type) {
            case "":
                binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                binding.editTextMsg.setMaxLines(1);
                // Send is only switched on here when text exists; with empty text its current
                // enabled state is kept.
                if (binding.editTextMsg.length() > 0) {
                    binding.sendMsg.setEnabled(true);
                    break;
                }
                break;
            case "230":
                if (isFlashOn) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornRoom)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booRoom " + isFlashOn);
                return;
            case "231":
                if (isMicMuted) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornAll)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booAll " + isMicMuted);
                return;
            case "511":
                if (cameraOff) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornWarp)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booWrap " + cameraOff);
                return;
            default:
                return;
        }
    }

    public final void logSocketError(String error) {
        Logger.log("Socket onErrorSocket " + error);
    }

    /**
     * Returns true when no root insets are available (getRootWindowInsets gives null for a view
     * not attached to a window) or when the inset type from WindowInsetsCompat.Type.ime() is
     * visible.
     */
    public final boolean checkWindowInsets() {
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(binding.getRoot());
        return windowInsetsCompat == null || windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime());
    }

    public final void onPlayerButtonClick(android.view.View view) {
        showProfileDialog();
    }

    /**
     * Clears seatCount and the gift, coupon and panel selections before showing the dialog, so no
     * earlier lock state stays on screen alongside it. The dialog is built once from ticketData
     * and then reused, and a listener is attached on each call.
     */
    public final void showTicketDialog() {
        seatCount = 0;
        resetTargetGift();
        resetFreeCoupon();
        resetGiftPanel();
        if (couponDialog == null) {
            couponDialog = new UnlockGiftDialog(context, ticketData);
        }
        couponDialog.setListener(new UnlockGiftDialog.UnlockGiftListener() {
            @Override
            public void onUnlock(String giftId, String giftName, String amount, String pinCode) {
                // On unlock, the lock value comes from the ticket bean, the flag becomes 1 and the
                // entered pin parts are stored before the Ticket menu item is marked active.
                setTicketLock(LiveStreamActivity.this, getTicketBean(LiveStreamActivity.this).getTicket_lock());
                setRoomType(LiveStreamActivity.this, 1);
                setGiftId(LiveStreamActivity.this, giftId);
                setGiftNum(LiveStreamActivity.this, amount);
                setLockPin(LiveStreamActivity.this, pinCode);
                updateMenuItem("Ticket", true, R.mipmap.ic_lock_ticket_1);
            }

            @Override
            public void onDismiss() {
                // On dismiss, every ticket lock field goes back to 0 or "" and the Ticket menu
                // item is marked inactive.
                updateMenuItem("Ticket", false, R.mipmap.ic_lock_ticket_0);
                setTicketLock(LiveStreamActivity.this, 0);
                setRoomType(LiveStreamActivity.this, 0);
                setGiftId(LiveStreamActivity.this, "");
                setGiftNum(LiveStreamActivity.this, "");
                setLockPin(LiveStreamActivity.this, "");
            }
        });
        couponDialog.show();
    }

    public final void noOp() {
    }

    public final void parseLiveData(JSONObject jsonObject) {
        try {
            new JSONObject(jsonObject.getString("data"));
        } catch (Exception unused) {
        }
    }

    /**
     * Compares Build.MANUFACTURER, trimmed and ignoring case, with a fixed vendor name. The result
     * is computed once and served from lastResult afterwards, because the manufacturer does not
     * change while the app runs.
     */
    public final boolean isSamsungDevice() {
        if (lastResult == null) {
            lastResult = Build.MANUFACTURER.trim().equalsIgnoreCase("samsung");
        }
        return lastResult;
    }

    /**
     * position indexes gameList4 and gameId is the game id kept in bannerList. Selecting a third
     * game first unpins the oldest one. Example: pins [A, B] and selecting C removes A, clears A's
     * select flag and leaves [B, C]. The adapter is refreshed after both paths, and the PinGame
     * menu item shows active whenever at least one pin remains.
     */
    public final void toggleGamePin(String str, String str2, String gameId, int position) {
        GameLiveBean.DataBean dataBean = (GameLiveBean.DataBean) gameList4.get(position);
        if (dataBean.isSelect()) {
            dataBean.setSelect(false);
            bannerList.remove(gameId);
        } else {
            // At most two games can be pinned; the oldest pin is dropped first.
            if (bannerList.size() >= 2) {
                String oldestGameId = (String) bannerList.get(0);
                bannerList.remove(0);
                for (Object item : gameList4) {
                    GameLiveBean.DataBean dataBean2 = (GameLiveBean.DataBean) item;
                    if (dataBean2.getGame_id().equals(oldestGameId)) {
                        dataBean2.setSelect(false);
                        break;
                    }
                }
            }
            dataBean.setSelect(true);
            bannerList.add(gameId);
        }
        gameFrameAdapter.notifyDataSetChanged();
        updateMenuItem("PinGame", !bannerList.isEmpty(), bannerList.isEmpty() ? R.mipmap.ic_pin_game : R.mipmap.ic_pin_game_a);
    }

    /**
     * A status of "1" or "" sends state "3"; any other status sends state "1". The request starts
     * from ParamsBuilder's base parameters with "state" added.
     */
    public final void updateUserState() {
        String str;
        if (TextUtils.equals(UserPreferences.getIsStatus(), "1") || TextUtils.equals(UserPreferences.getIsStatus(), "")) {
            str = "3";
        } else {
            str = "1";
        }
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("state", str);
        presenter2.loadNetData("/Userinfo/setUserState", params, BaseBean.class, false);
    }

    /**
     * Each entry becomes a case-insensitive regular expression, and every match is replaced by as
     * many asterisks as the entry has characters; the char array starts filled with '\0', which is
     * then replaced by '*'. Example: entry "bad" turns "Bad day" into "*** day". Entries are
     * matched literally, so regex metacharacters in an entry have no special meaning.
     */
    public String maskBannedWords(String text) {
        String maskedText = text;
        for (String word : (List<String>) gameList2) {
            String regex = "(?i)" + Pattern.quote(word);
            String mask = new String(new char[word.length()]).replace('\0', '*');
            maskedText = maskedText.replaceAll(regex, mask);
        }
        return maskedText;
    }

    public final void handleAnnounceAll(final JSONObject jsonObject) {
        Logger.log("onLiveAnnounceAll response " + jsonObject.toString());
        // Parsing and forwarding run on the main thread. The outer catch covers a missing or
        // invalid "data" field, and the inner catch covers building the message from its UTF-8
        // bytes. Either way the failure is only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jSONObject = new JSONObject(jsonObject.getString("data"));
                    try {
                        ChatRcAnnounceAll chatRcAnnounceAll = new ChatRcAnnounceAll(jSONObject.toString().getBytes("UTF-8"));
                        // Only messages with a non-null text reach the fragment; others are
                        // dropped without a log line.
                        if (chatRcAnnounceAll.getMessage() != null) {
                            Logger.log("chatRcAnnounceAll : Message" + chatRcAnnounceAll.getMessage());
                            liveFragment.forwardAnnounceAll(chatRcAnnounceAll);
                        }
                    } catch (Exception e2) {
                        Logger.log("onLiveAnnounceAll Exception : " + Log.getStackTraceString(e2));
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceAll parse data Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Does nothing while giftVisible is true. Otherwise it gives the singleton the room id and
     * owner id before calling emitLiveJoin, so both are set when the join is emitted.
     */
    public final void joinLiveRoom() {
        if (!giftVisible) {
            SocketManager.INSTANCE.setRoomId(roomId);
            SocketManager.INSTANCE.setOwnerUserId(currentUserId);
            SocketManager.INSTANCE.emitLiveJoin();
        }
    }

    public final void showStartButton() {
        giftSender.btnLive.setEnabled(true);
        giftSender.btnLive.setVisibility(View.VISIBLE);
    }

    /**
     * The first branch opens a panel that is hidden or gone. It
     * clears any earlier error and prefills countdownSeconds only inside
     * chatLevelMin..chatLevelMax. Example: min 1, max 100 and countdown 150 leave the field empty.
     * The start button stays disabled while the panel is open.
     */
    public final void toggleLevelPanel() {
        if (chatView.contentLayout.getVisibility() != View.VISIBLE) {
            chatView.contentLayout.setVisibility(android.view.View.VISIBLE);
            chatView.tvError.setText("");
            int countdown = countdownSeconds;
            if (countdown > chatLevelMax || countdown < chatLevelMin) {
                chatView.editTextChatLevel.setText("");
            } else {
                chatView.editTextChatLevel.setText(String.valueOf(countdown));
            }
            giftSender.btnLive.setEnabled(false);
            return;
        }
        chatView.contentLayout.setVisibility(View.GONE);
        giftSender.btnLive.setEnabled(true);
    }

    /**
     * A welcome with in_room "0" is only logged; it neither forwards nor changes the viewer list.
     * Guardian ranks "1" to "3" are forwarded to the fragment as a welcome banner.
     */
    public final void handleWelcome(ChatRcWelcome chatRcWelcome) {
        Logger.log("Welcome >> inRoom 0 " + chatRcWelcome.getIn_room() + " = " + chatRcWelcome.getUser_id());
        if (TextUtils.equals("0", chatRcWelcome.getIn_room())) {
            LogFiles.writeLog("ls  Welcome >> inRoom 0 " + chatRcWelcome.getUser_id());
            return;
        }
        if (TextUtils.equals("1", chatRcWelcome.getRank_guardian()) || TextUtils.equals("2", chatRcWelcome.getRank_guardian()) || TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
            liveFragment.forwardWelcome(chatRcWelcome);
        }
        boolean found = false;
        // The scan looks for the same user id across the whole list. Example: ids [7, 9] and a
        // welcome for 9 mean no new entry and no change to eyeLevel.
        if (chatMessages.size() > 0) {
            for (int i = 0; i < chatMessages.size(); i++) {
                if (((LiveUserViewBean.DataBean) chatMessages.get(i)).getUser_id().equals(chatRcWelcome.getUser_id())) {
                    found = true;
                }
            }
        }
        if (!found) {
            LiveUserViewBean.DataBean dataBean = new LiveUserViewBean.DataBean();
            dataBean.setUser_id(chatRcWelcome.getUser_id());
            dataBean.setUser_name(chatRcWelcome.getUser_name());
            dataBean.setUser_logo(chatRcWelcome.getUser_logo());
            dataBean.setIs_vip(chatRcWelcome.getIs_vip());
            dataBean.setRank_guardian(chatRcWelcome.getRank_guardian());
            dataBean.setVip_rank(chatRcWelcome.getVip_rank());
            // The VIP rank image path is resolved now from the rank value, so the list item has no
            // lookup left to do later.
            dataBean.setVip_rank_image(AppPreferences.getRankFilePath(chatRcWelcome.getVip_rank(), "img"));
            chatMessages.add(dataBean);
            eyeLevel++;
        }
        // The fragment gets the full list after every in-room welcome, even when no user was
        // added.
        liveFragment.updateLiveUsers(chatMessages);
        LogFiles.writeLog("ls  Welcome >> " + chatRcWelcome.getUser_id());
    }

    /*
     * Runs a live-stream room screen. It turns server push payloads and chat messages into UI updates
     * on a LiveRoomFragment and into shared room state. JSON handlers unwrap a "data" string into an
     * object and pick fields from it. Each then posts announcement rows to a lazily created
     * ChatPresenter, queues a gift animation or forwards a typed message to the fragment. Room state
     * such as roomId, currentUserId, pkRoomId, seatList and currentGameId is written by some handlers
     * and read by others, so game start and stop pass along whatever pkRoomId the last bg-voice
     * payload set. Audience and welcome lists are kept in step on join and leave, and background music
     * runs through a BgMusicPlayerManager whose two dialogs hand off to each other.
     */

    /**
     * Baseline layout for frameLive. setFrameShrunk builds copies of it both to shrink and to
     * restore, so the stored value itself is never changed.
     */
    /**
     * A copy of frameLive's layout params, taken before openGameFullPushView shrinks the live
     * frame.
     */
    /**
     * Saved frameLive params, reapplied once on restore and then set to null.
     */
    public ConstraintLayout.LayoutParams constraintParams;

    public LinearLayout.LayoutParams topLayoutParams;

    /**
     * Created lazily by whichever announce handler runs first, and shared by both announce paths.
     */
    public ChatPresenter announceView;

    public MenuDialog confirmDialog2;

    public TouchHeartEffect chatController2;

    /**
     * Empty when no game is running. Set to the game id on a start payload and reset on stop.
     */
    public String currentGameId = "";

    public boolean isPkInviting;

    /**
     * LiveUserViewBean.DataBean entries. handleLeaveRoom removes one per leave and lowers
     * audienceCount with it.
     */
    public ArrayList audienceList = userList;

    public String pkName;

    public DialogHelper dialogHelper;

    /**
     * ChatRcWelcome messages held while minimized instead of being handled at once.
     */
    public ArrayList pendingWelcomes = messageList;

    public int audienceCount;

    public boolean fullscreen;

    /**
     * Parses the "announce_gachapon" object inside the response's "data" string and adds one
     * announcement row. The Thai or English text is chosen by the stored language. All parsing
     * runs on the UI thread. A JSONException from a missing key or bad JSON only prints a stack
     * trace, and nothing is shown.
     */
    public final void showGachaponAnnounce(JSONObject response) {
        runOnUiThread(new Runnable() {
            // Helper kept on the Runnable so the lambda below can reach the shared announceView.
            public final void addAnnounce(ChatPresenter.AnnounceItem item) {
                LiveStreamActivity.this.announceView.addItem(item);
            }

            @Override
            public void run() {
                try {
                    String data = response.getString("data");
                    JSONObject bodyAnnounce = new JSONObject(data).getJSONObject("announce_gachapon");
                    String couponGachapon = bodyAnnounce.getString("gachapon_coupon");
                    String jackpotGachapon = bodyAnnounce.getString("gachapon_jackpot");
                    String jackpot_typeGachapon = bodyAnnounce.getString("gachapon_jackpot_type");
                    String userLogo = bodyAnnounce.getString("gachapon_user_logo");
                    String userName = bodyAnnounce.getString("gachapon_user_name");
                    String giftIconGachapon = bodyAnnounce.getString("gachapon_gift_icon");
                    String userIdGachapon = bodyAnnounce.getString("gachapon_user_id");
                    String is_vip = bodyAnnounce.getString("gachapon_is_vip");
                    String vip_rank = bodyAnnounce.getString("gachapon_vip_rank");

                    String messageGachapon = bodyAnnounce.getString("gachapon_message_th");
                    String messageEnGachapon = bodyAnnounce.getString("gachapon_message_en");

                    // Initialize announceView if null
                    if (announceView == null) {
                        // The presenter binds to the fragment's announcement container, so
                        // liveFragment must already have a binding when the first announcement arrives.
                        announceView = new ChatPresenter(getContext(LiveStreamActivity.this), liveFragment.getBinding().fragmentAnnounce);
                    }

                    // Language check for message
                    String language = new PreferenceStore(getContext(LiveStreamActivity.this)).getLanguageVgame();
                    // Any language other than "th" falls back to the English message.
                    String message = language.equals("th") ? messageGachapon : messageEnGachapon;

                    // Create announcement item
                    ChatPresenter.AnnounceItem item = new ChatPresenter.AnnounceItem(
                            message,
                            "Announce_gachapon",
                            userLogo,
                            userName,
                            couponGachapon,
                            userIdGachapon,
                            is_vip,
                            vip_rank,
                            jackpot_typeGachapon,
                            jackpotGachapon,
                            giftIconGachapon,
                            ""
                    );

                    // Show the announcement only with a coupon value and while announcements are not suppressed
                    if (!TextUtils.equals("", couponGachapon) && !AppPreferences.isReady) {
                        // The code is already on the UI thread here, so runOnUiThread runs the add
                        // immediately rather than posting it.
                        runOnUiThread(() -> addAnnounce(item));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads "bg_voice" and, when it is non-empty, stores it in pkRoomId and hands it to the
     * fragment as its gift base URL. An empty value leaves both untouched.
     */
    public final void applyBgVoice(JSONObject body) {
        String bgVoice = getStringFromResponse(body, "bg_voice");
        Logger.log("onLiveBgVoice parsed bg_voice=" + bgVoice);
        if (bgVoice.isEmpty()) return;

        pkRoomId = bgVoice;
        liveFragment.setBaseUrlGift(bgVoice);
    }

    /**
     * Bound as a click handler. It does nothing but open the end-live dialog.
     */
    public final void onRefreshClick(View v) {
        showEndLiveDialog();
    }

    /**
     * Rebuilds an announced gift as a SendGiftModelBean and queues it for animation. The sender
     * and receiver arrive as JSON strings, which Gson decodes into DataUser objects.
     */
    public final void playAnnounceGift(ChatRcAnnounceGift chatRcAnnounceGift) {
        ChatRcAnnounceGift.DataUser dataUser = new Gson().fromJson(chatRcAnnounceGift.getData_send(), ChatRcAnnounceGift.DataUser.class);
        ChatRcAnnounceGift.DataUser dataReceive = new Gson().fromJson(chatRcAnnounceGift.getData_receive(), ChatRcAnnounceGift.DataUser.class);
        SendGiftModelBean sendGiftModelBean = new SendGiftModelBean();
        sendGiftModelBean.setAction_type(chatRcAnnounceGift.getAction_type());
        sendGiftModelBean.setIsCartoon(chatRcAnnounceGift.getIsCartoon());
        sendGiftModelBean.setEnglishName(chatRcAnnounceGift.getEnglishName());
        sendGiftModelBean.setGift_id(chatRcAnnounceGift.getGift_id());
        sendGiftModelBean.setGift_name(chatRcAnnounceGift.getGift_name());
        sendGiftModelBean.setSign_through(true);

        sendGiftModelBean.setUser_id(dataUser.getUser_id());
        sendGiftModelBean.setUser_name(dataUser.getUser_name());
        sendGiftModelBean.setUser_pic(dataUser.getUser_logo());

        sendGiftModelBean.setUser_id_receiver(dataReceive.getUser_id());
        sendGiftModelBean.setUser_name_receiver(dataReceive.getUser_name());

        // A warp is decoded only when it is present and is not the literal empty JSON array "[]".
        // Otherwise the bean carries no warp.
        if (chatRcAnnounceGift.getData_warp() != null && !chatRcAnnounceGift.getData_warp().equals("[]")) {
            AnnouncesBean.DataWarp dataWarp = new Gson().fromJson(chatRcAnnounceGift.getData_warp(), AnnouncesBean.DataWarp.class);
            sendGiftModelBean.setDataWarp(dataWarp);
            Logger.log("ChatRcAnnounceGift : getData_warp");
        }
        // Built once, with warp disabled, the room id as animation name and the current user set.
        // Later gifts reuse it, so a later change to roomId or currentUserId does not reach it.
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, liveFragment.getBinding().giftContainer);
            giftAnimationView.setWarpDisabled(true);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(currentUserId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(String errorMessage) {
                    LiveStreamActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }
        // The gift is enqueued first and playNext is asked afterwards, so every gift passes
        // through the view's queue rather than playing directly.
        giftAnimationView.enqueue(sendGiftModelBean);
        giftAnimationView.playNext();
    }

    /**
     * Rebuilds the background music manager for the current LiveKitEngine. Open music dialogs are
     * dismissed first, because they were handed the old manager. The old manager is released
     * before it is replaced, and the listener is attached to each new instance. Then the button
     * and panel are shown and wired to the player dialog.
     */
    public final void initBgMusic() {
        dismissBgMusicDialogs();

        if (bgMusicManager != null) {
            bgMusicManager.release();
        }
        bgMusicManager = new BgMusicPlayerManager(this, liveKitEngine);

        bgMusicManager.addListener(bgMusicListener);

        ImageView mBgMusicBtn = liveFragment.getBinding().bgMusicButton;
        mBgMusicBtn.setVisibility(View.VISIBLE);
        liveFragment.getBinding().bgMusicPanel.setVisibility(View.VISIBLE);
        mBgMusicBtn.setOnClickListener(this::onBgMusicClick);
        updateMusicButton();
    }

    /**
     * Follows the same flow as the gachapon announcement, but reads top-level fields of the "data"
     * object and passes "data_game" as the item's last argument. Before adding the row, it
     * installs an item listener so that tapping a game leads to a confirmation and then a
     * "/Game/play_game" request.
     */
    public final void showGameAnnounce(JSONObject response) {
        runOnUiThread(new Runnable() {
            public final void addAnnounce(ChatPresenter.AnnounceItem item) {
                LiveStreamActivity.this.announceView.addItem(item);
            }

            @Override
            public void run() {
                try {
                    String dataGameObj = response.getString("data");
                    JSONObject chatRcJsonObject = new JSONObject(dataGameObj);

                    chatRcJsonObject.getString("room_id");
                    String user_id = chatRcJsonObject.getString("user_id");
                    String user_logo = chatRcJsonObject.getString("user_logo");
                    String user_name = chatRcJsonObject.getString("user_name");
                    String message_en = chatRcJsonObject.getString("message_en");
                    String message_th = chatRcJsonObject.getString("message_th");
                    String dataGame = chatRcJsonObject.getString("data_game");

                    Logger.log("dataGAme OnLive AnnGAme " + dataGame);

                    if (announceView == null) {
                        announceView = new ChatPresenter(getContext(LiveStreamActivity.this), liveFragment.getBinding().fragmentAnnounce);
                    }

                    PreferenceStore beautyFilter = getBeautyFilter(LiveStreamActivity.this);
                    String messsage_vgame = beautyFilter.getLanguageVgame().equals("th") ? message_th : message_en;
                    ChatPresenter.AnnounceItem item = new ChatPresenter.AnnounceItem(
                            messsage_vgame,
                            "Announce_game",
                            user_logo,
                            user_name,
                            "",
                            user_id,
                            "",
                            "",
                            "9",
                            "",
                            "",
                            dataGame
                    );

                    // Installed again on every game announcement, on the shared presenter.
                    announceView.setItemListener(new ChatPresenter.ItemListener() {
                        @Override
                        public void onGameClick(String gameId, String gameKind, String gameType, String openScreen) {
                            ConfirmDialog dialog = new ConfirmDialog(getContext(LiveStreamActivity.this));
                            // With a fragment present, a running pin shows the PK-running toast and
                            // a game of type "3" its own toast; both return before any listener is
                            // set. Any other game shows the confirm dialog.
                            if (liveFragment != null) {
                                if (liveFragment.hasPinPermission) {
                                    toastShow(getString(com.telteto.vgame.R.string.text_pk_running));
                                    return;
                                } else if (gameType.equals("3")) {
                                    toastShow(getString(com.telteto.vgame.R.string.text_lucky_game_vj_cant_out_live));
                                    return;
                                } else {
                                    dialog.show();
                                }
                            } else {
                                dialog.show();
                            }
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCommit() {
                                    Logger.log("test OnClik gameId " + gameId);
                                    Logger.log("test OnClik gameKind " + gameKind);
                                    Logger.log("test OnClik gameType " + gameType);
                                    Logger.log("test OnClik openScreen " + openScreen);
                                    // The request uses the base signed params plus the game, room,
                                    // live user and type; is_pin is always "0" here. setLastNotice
                                    // tags the reply as "game_center" before the load starts.
                                    HashMap params = ParamsBuilder.getBaseParams();
                                    params.put("game_id", "" + gameId);
                                    params.put("room_id", getRoomId(LiveStreamActivity.this));
                                    params.put("user_id_live", getCurrentUserId(LiveStreamActivity.this));
                                    params.put("game_type", gameType);
                                    params.put("is_pin", "0");
                                    setLastNotice(LiveStreamActivity.this, "game_center");
                                    getPresenter(LiveStreamActivity.this).loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean.class, false);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setDescription("ต้องการเปิดเกม " + gameKind);
                        }
                    });

                    // Unlike gachapon, no coupon is required here; only the suppression flag
                    // decides whether the row is added.
                    if (!AppPreferences.isReady) {
                        runOnUiThread(() -> addAnnounce(item));
                    }

                } catch (JSONException e) {
                    // Malformed announce payloads are ignored
                }
            }
        });
    }

    /**
     * Hides both game banner slots without touching bannerList, so showGameBanners can bring them
     * back.
     */
    public final void hideAnnounceViews() {
        liveFragment.getBinding().gameBanner1.setVisibility(View.GONE);
        liveFragment.getBinding().gameBanner2.setVisibility(View.GONE);
    }

    /**
     * Opens the URL from UrlConfig.getLineUrl in whatever app handles ACTION_VIEW.
     */
    public final void openWebLink(View view) {
        final Uri uri = Uri.parse(UrlConfig.getLineUrl());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Applies a leave message only when it names this room or the fragment's linked room. The
     * first audience entry with the leaving user id is removed and the count is lowered by one.
     * Breaking right after the remove keeps the index loop valid. The list view is refreshed only
     * when not minimized, but removeAudience on the fragment runs in both cases.
     */
    public final void handleLeaveRoom(ChatRcLeaveRoom room) {
        if (!TextUtils.equals(room.getRoom_id(), roomId) && !TextUtils.equals(room.getRoom_id(), liveFragment.linkedRoomId)) {
            return;
        }
        Logger.log("ChatRcLeaveRoom : UserAll " + audienceList.size());
        for (int i = 0; i < audienceList.size(); i++) {
            if (TextUtils.equals(room.getUser_id(), ((LiveUserViewBean.DataBean) audienceList.get(i)).getUser_id())) {
                audienceList.remove(i);
                audienceCount--;
                break;
            }
        }
        // Drop any welcome still queued for the leaving user
        if (pendingWelcomes.size() > 0) {
            for (int i = 0; i < pendingWelcomes.size(); i++) {
                if (TextUtils.equals(room.getUser_id(), ((ChatRcWelcome) pendingWelcomes.get(i)).getUser_id())) {
                    pendingWelcomes.remove(i);
                    break;
                }
            }
        }
        if (!isMinimized) {
            liveFragment.updateAudienceList(audienceList);
        }
        liveFragment.removeAudience(room.getUser_id());
    }

    /**
     * Fills two fixed banner slots from the first two bannerList ids. For example, with bannerList
     * ["12"] and game 12 in gameList, slot 1 shows game 12's image and opens it on tap, and slot 2
     * is hidden. Entries past the second are ignored.
     */
    public final void showGameBanners() {
        ImageView[] banners = {liveFragment.getBinding().gameBanner1, liveFragment.getBinding().gameBanner2};
        for (int i = 0; i < 2; i++) {
            if (i < bannerList.size()) {
                String gameId = (String) bannerList.get(i);
                // Look up the banner image of this game, empty when it is not listed
                String image = "";
                for (int j = 0; j < gameList.size(); j++) {
                    GameLiveBean.DataBean bean = (GameLiveBean.DataBean) gameList.get(j);
                    if (bean.getGame_id().equals(gameId)) {
                        image = bean.getImages();
                        break;
                    }
                }
                banners[i].setVisibility(View.VISIBLE);
                Glide.with(context).load(image).into(banners[i]);
                // gameId is a new local on each pass, so each slot's lambda keeps its own id.
                banners[i].setOnClickListener(view -> onGameBannerClick(gameId, view));
            } else {
                banners[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses "data" and passes it, UTF-8 encoded, as a ChatRcAnnounceGift to showAnnounceGift. The
     * two try blocks log a bad "data" string apart from a failure in building or showing the
     * message. Both failures end without showing anything.
     */
    public final void showGiftAnnounce(JSONObject response) {
        Logger.log("onLiveAnnounceGift response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceGift parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceGift chatRcAnnounceGift = new ChatRcAnnounceGift(chatRcJsonObject.toString().getBytes("UTF-8"));
                    playAnnounceGift(chatRcAnnounceGift);
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceGift Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Drives game start and stop from the "type_action" field; values other than "1" and "2"
     * change nothing. On start, the id is stored before loadGame reads it. On stop, the id is
     * cleared after the fragment is notified. Either way, refreshGameViews sees the new state.
     */
    public final void handleLiveGame(JSONObject body) {
        JSONObject data;
        try {
            data = new JSONObject(body.getString("data"));
        } catch (Exception e) {
            Logger.log("onLiveGame parse data Exception : " + Log.getStackTraceString(e));
            return;
        }
        String typeAction = data.optString("type_action");
        String gameId = data.optString("game_id");
        // "1" starts a game, "2" ends it
        if (typeAction.equals("1")) {
            currentGameId = gameId;
            // The fragment receives the current topic, room, user, seats, and the pkRoomId last
            // set by applyBgVoice.
            liveFragment.onGameStarted(roomTopic, roomId, currentUserId, seatList, pkRoomId);
            openGameFromMessage(currentGameId);
            updateGameViewState();
            return;
        }
        if (typeAction.equals("2")) {
            liveFragment.onGameStopped(roomTopic, roomId, currentUserId, seatList, pkRoomId);
            liveFragment.setGameVisible(false);
            currentGameId = "";
            updateGameViewState();
        }
    }

    public final void onCloseClick(View view) {
        finish();
    }

    /**
     * When no room is linked, every welcome is shown. A shown welcome always gets its chat line.
     * While minimized, though, the welcome is queued in pendingWelcomes instead of going to
     * handleWelcome, and a later leave by that user can drop it from the queue.
     */
    public final void receiveWelcome(ChatRcWelcome welcome) {
        Boolean show = Boolean.FALSE;
        // In a linked room only welcomes for this room's owner are shown
        if (!liveFragment.linkedRoomId.equals("")) {
            if (welcome.getOwner_user_id().equals(currentUserId)) {
                show = Boolean.TRUE;
            }
        } else {
            show = Boolean.TRUE;
        }
        if (show) {
            liveFragment.addChatMessage(welcome, " Welcome ~ ", null);
            if (isMinimized) {
                pendingWelcomes.add(welcome);
                Logger.log("listChatRcWelcome = " + welcome.getUser_id() + " : " + welcome.getUser_name());
                return;
            }
            handleWelcome(welcome);
        }
    }

    /**
     * Shows the player dialog only when a manager exists and no dialog with the same tag is
     * attached, so repeated taps do not stack copies. Dismissing it opens the playlist, whose
     * confirm comes back here, so the two dialogs alternate.
     */
    public final void showBgMusicPlayer() {
        if (bgMusicManager == null) return;
        if (getSupportFragmentManager().findFragmentByTag("bgMusicPlayerDialog") != null) return;

        BgMusicDialogFragment dialog = new BgMusicDialogFragment();
        dialog.setMusicPlayer(bgMusicManager);
        dialog.setOnDismiss(() -> showBgMusicPlaylist());
        dialog.show(getSupportFragmentManager(), "bgMusicPlayerDialog");
    }

    /**
     * Uses the same two-stage parse as the gift announce. A room announcement reaches the fragment
     * only when it carries a message.
     */
    public final void showAnnounceRoom(JSONObject response) {
        Logger.log("onLiveAnnounceRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceRoom parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceRoom chatRcAnnounceRoom = new ChatRcAnnounceRoom(chatRcJsonObject.toString().getBytes("UTF-8"));
                    if (chatRcAnnounceRoom.getMessage() != null) {
                        liveFragment.forwardAnnounceRoom(chatRcAnnounceRoom);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Reads "room_id" and "data_pin_product" and logs each product's id and image, then the count.
     * The products may come as an array or as non-empty JSON text; anything else counts as empty.
     * For example, the text "[{..},{..}]" parses into two entries and logs count=2. Any parse
     * error is caught and logged.
     */
    public final void handlePinProduct(JSONObject body) {
        try {
            JSONObject data = new JSONObject(body.getString("data"));
            String pinRoomId = data.optString("room_id");
            Object pinProduct = data.opt("data_pin_product");
            // The products arrive either as an array or as its JSON text
            JSONArray products;
            if (pinProduct instanceof JSONArray) {
                products = (JSONArray) pinProduct;
            } else if (pinProduct instanceof String && !((String) pinProduct).isEmpty()) {
                products = new JSONArray((String) pinProduct);
            } else {
                products = new JSONArray();
            }
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                Logger.log("onLivePinProduct item id=" + product.optString("id") + " img=" + product.optString("img"));
            }
            Logger.log("onLivePinProduct room=" + pinRoomId + " live_Room=" + roomId + " count=" + products.length());
            pinRoomId.equals(roomId);
        } catch (Exception e) {
            Logger.log("onLivePinProduct parse Exception : " + e);
        }
    }

    public final void onBgMusicClick(View view) {
        showBgMusicPlayer();
    }

    /**
     * Starts a banner icon timer from the first JSON object received; arrays and other elements
     * are only logged. Once countDownTimer is set, later calls do nothing, so only one timer is
     * started.
     */
    public final void showBannerIcon(JsonElement json) {
        if (countDownTimer == null) {
            Gson gson = new Gson();
            if (json instanceof com.google.gson.JsonArray) {
                Logger.log("setDataBannerIcon getDataBannerIcon JSONArray");
                return;
            }
            if (json instanceof com.google.gson.JsonObject) {
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject");
                HomeListBean.DataBannerIcon _dataBannerIcon = gson.fromJson(json, HomeListBean.DataBannerIcon.class);
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject : " + json);
                // Passes 5000 and 1000 ms along with the decoded icon. Keeping the started timer
                // makes the null check above block a second one.
                countDownTimer = new BannerIconTimer(this, 5000L, 1000L, _dataBannerIcon).start();
                return;
            }
            Logger.log("setDataBannerIcon getDataBannerIcon else");
        }
    }

    /**
     * Guarded like the player dialog. Cancel goes to openAudioPicker, and confirm reopens the
     * player.
     */
    public final void showBgMusicPlaylist() {
        if (bgMusicManager == null) return;
        if (getSupportFragmentManager().findFragmentByTag("bgMusicPlaylistDialog") != null) return;

        BgMusicDialogFragment2 dialog = new BgMusicDialogFragment2();
        dialog.setMusicManager(bgMusicManager);
        dialog.setCancelAction(() -> pickAudioFile());
        dialog.setConfirmAction(() -> showBgMusicPlayer());
        dialog.show(getSupportFragmentManager(), "bgMusicPlaylistDialog");
    }

    /**
     * Uses the same two-stage parse. The warp message is forwarded only when data_warp is present.
     */
    public final void showAnnounceWarp(JSONObject response) {
        Logger.log("onLiveAnnounceWrap response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceWrap parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceWarp chatRcAnnounceWarp = new ChatRcAnnounceWarp(chatRcJsonObject.toString().getBytes("UTF-8"));
                    if (chatRcAnnounceWarp.getData_warp() != null) {
                        Logger.log("chatRcAnnounceWarp : DataWarp" + chatRcAnnounceWarp.getData_warp());
                        liveFragment.forwardAnnounceWarp(chatRcAnnounceWarp);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceWrap Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Stores "voice_seat_max" before parsing, so voiceSeatMax keeps the text even when it is not a
     * number. For example, " 8 " trims to 8 and the fragment resizes to 8 seats, while "x" only
     * logs the NumberFormatException. An empty value changes nothing.
     */
    public final void applyVoiceSeatMax(JSONObject body) {
        String seatMax = getStringFromResponse(body, "voice_seat_max");
        if (seatMax.isEmpty()) return;

        voiceSeatMax = seatMax;
        try {
            liveFragment.resizeSeats(Integer.parseInt(seatMax.trim()));
        } catch (NumberFormatException e) {
            Logger.log("onLiveSeatMax parse Exception : " + e.getMessage());
        }
    }

    /**
     * Banner tap handler. The view is not used; only the bound game id is opened.
     */
    public final void onGameBannerClick(String gameId, View view) {
        openGameFromBanner(gameId);
    }

    /*
     * Runs the broadcaster's side of a live room. It builds the host tool menu, wires the chat input
     * and the room fragment's callbacks, sets up gift missions, voice-room settings and pin-game
     * choices, and reacts to push-engine events and room socket messages. Socket callbacks such as
     * onLiveExit, onLiveBgVoice and onLiveChangeLock do their view work through runOnUiThread. Push
     * events go to the handler, and error events are routed to handlePushError or restartPush.
     * Listeners created here read shared fields such as lockState, roomId, the seat settings and the
     * PK scores, so those fields must hold current values before the listeners fire.
     */
    /**
     * Serves as the room socket listener, the presenter's view, the chat-action target of the user
     * detail dialog and a sensor listener. It also implements Handler.Callback.
     */

    public CountDownTimer leftEmojiTimer;

    public CountDownTimer rightEmojiTimer;

    public LivePresenter keyboardWatcher;

    public Timer statsTimer;

    /**
     * These three start as empty strings rather than null, so string building and comparisons on
     * them work before real values arrive.
     */
    public String userId = "";

    public String userName = "";

    public String userAvatar = "";

    public String voiceBackground = "";

    /**
     * Raw lists. backgroundList and pinGameList are handed to the settings and pin-game dialogs.
     * selectedPinGames is replaced wholesale by onPinGamesSelected, never edited in place.
     */
    public ArrayList backgroundList = new ArrayList<>();

    public ArrayList pinGameList = new ArrayList<>();

    public ArrayList selectedPinGames = new ArrayList<>();

    public String shareImageUrl;

    public String shareType;

    public int lockPrice;

    public Boolean isAdmin = false;

    public String voiceSeatCount;

    public String seatMode;

    public String voiceTheme;

    /**
     * Set to true on every push error event in onPushEvent and never cleared in this code.
     */
    public boolean pushErrorOccurred;

    public int pushSpeed;

    public int pushFps;

    public int encodeFps;

    public boolean isPortrait;

    /**
     * Final, so it must be registered once while the activity is built. pickAudioFile only
     * launches it; the chosen file comes back through the launcher's own callback.
     */
    public ActivityResultLauncher<String[]> audioPickerLauncher;

    public String endLiveReason;

    /**
     * 0 means an unlocked room and 1 a locked one. The pause listener refuses to pause at 1, and
     * the gift mission dialog switches to the "live_lock" scene at 1.
     */
    public int lockState;

    public ArrayList seatCountList;

    public List themeList;

    /**
     * initTargetGift only adds to this total, so the label shows the sum of every mission list
     * passed in, plus whatever value the field already held.
     */
    public int targetGiftTotal;

    public int targetGiftProgress;

    public int targetGift1;

    public int targetGift2;

    public int targetGift3;

    /**
     * Counts push errors received while reconnecting. Every such error that does not contain "15"
     * increments it before the restart check.
     */
    public int reconnectErrorCount;

    public PinGameBarBinding pinGameBinding;

    /**
     * restartPush is only called from onPushEvent while this is 0.
     */
    public int reLiveLockTime;

    /**
     * These PK scores feed both emoji methods, which compare an incoming gift value against them
     * and their sum.
     */
    public int rightPkScore;

    public int leftPkScore;

    /**
     * Appends the host tools in a fixed order, each with a localized label, an icon and a key
     * string. The adapter is notified once after all eleven items are added, not after each one,
     * so menuAdapter must exist before this runs.
     */
    public final void initMenuItems() {
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_switch_camera), com.telteto.vgame.R.mipmap.icon_change_camera,
                "Switch");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_filter), com.telteto.vgame.R.mipmap.icon_beautiful_face, "Filter");
        addMenuItem(getString(com.telteto.vgame.R.string.text_share_playplay), com.telteto.vgame.R.mipmap.ic_share_live_new, "Share");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_call), com.telteto.vgame.R.mipmap.ic_live_call_ac, "Call");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_gift_mission), com.telteto.vgame.R.mipmap.ic_setting_target_gift,
                "Gift");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_ticket), com.telteto.vgame.R.mipmap.ic_lock_ticket_0, "Ticket");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_lock), com.telteto.vgame.R.mipmap.icon_lock_0, "Lock");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_chat_lv), com.telteto.vgame.R.mipmap.img_chat_level, "Chat");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_free_coupon), com.telteto.vgame.R.mipmap.ic_setting_free_coupon,
                "Free");
        addMenuItem(getString(com.telteto.vgame.R.string.text_pin_game), com.telteto.vgame.R.mipmap.ic_pin_game, "PinGame");
        addMenuItem(getString(com.telteto.vgame.R.string.text_basket_live), com.telteto.vgame.R.mipmap.ic_bag_white, "Basket");
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * The show request is posted 50 ms later on a new Handler tied to the calling thread's looper,
     * so it runs after the current message finishes. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     * Any exception thrown while posting, for example from a thread without a looper, is
     * swallowed.
     */
    public void showKeyboard(EditText editText) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) LiveStreamActivity.this.getSystemService("input_method")).showSoftInput(editText, 1);
                }
            }, 50L);
        } catch (Exception e) {}
    }

    /**
     * Only logs the raw response on the calling thread. The view work in applyBgVoice is then
     * posted to the UI thread with the same response.
     */
    public final void onLiveBgVoice(JSONObject response) {
        Logger.debug("onLiveBgVoice response " + response);
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.applyBgVoice(response));
    }

    public final void updateSeatMode(JSONObject response) {
        // An empty value from the response leaves the previous seat mode in place, so a message
        // without "seat_mode" cannot blank the setting.
        String seatModeValue = response.optString("seat_mode");
        if (!seatModeValue.isEmpty()) {
            seatMode = seatModeValue;
        }
    }

    public final void pickAudioFile() {
        audioPickerLauncher.launch(new String[]{"audio/*"});
    }

    /**
     * Shows the mission strip, totals the target quantities and opens the mission dialog when
     * tapped. Each quantity goes through Integer.parseInt, so a non-numeric target_qty throws
     * NumberFormatException and stops the setup part way through.
     */
    public void initTargetGift(String missionId, String missionTitle, ArrayList list) {
        binding.layoutTargetGift.setVisibility(View.VISIBLE);
        // The first three targets are also kept one by one
        for (int i = 0; i < list.size(); i++) {
            // Example: targets "5", "10", "20", "3" add 38 to the total and store 5, 10 and 20 in
            // targetGift1 to targetGift3. The fourth target only counts toward the total. The
            // total and the first three are also updateGiftCount's heartCount and giftLimit1 to 3.
            heartCount = targetGiftTotal += Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        giftLimit3 = targetGift3 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
                    }
                } else {
                    giftLimit2 = targetGift2 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
                }
            } else {
                giftLimit1 = targetGift1 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
            }
        }
        // The progress label always starts at 0, even when the mission may already have progress.
        binding.tvTargetGift.setText("0/" + targetGiftTotal);
        binding.layoutTargetGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock state is turned into text and compared with "1": a locked room uses the
                // "live_lock" gift scene, and any other state uses "live".
                String giftScene = TextUtils.equals("1", String.valueOf(LiveStreamActivity.getRoomType(LiveStreamActivity.this)))
                        ? "live_lock" : "live";
                // A fresh dialog is built on every tap. The mission id and title are captured from
                // this method's arguments, while the target user, the signed-in user and the
                // device id are read at tap time.
                LiveStreamActivity.this.targetGiftDialog = new TargetGiftLiveDialogFragment();
                LiveStreamActivity activity = LiveStreamActivity.this;
                activity.targetGiftDialog.setArguments(missionId, missionTitle, LiveStreamActivity.getTargetUserId(activity), "",
                        giftScene, UserPreferences.getUserId(), UserPreferences.getNickname(),
                        giftApiUrl);
                LiveStreamActivity activity1 = LiveStreamActivity.this;
                // The dialog is shown with an empty tag, and its listener is set right after each
                // new instance is shown.
                activity1.targetGiftDialog.show(activity1.getSupportFragmentManager(), "");
                LiveStreamActivity.this.targetGiftDialog.setListener(new TargetGiftLiveDialogFragment.TargetGiftListener() {
                    @Override
                    public void onUserSelected(String text) {}

                    @Override
                    public void onNoCoupon() {
                        // After a recharge in the mission dialog, the chat view is refreshed.
                        LiveStreamActivity.stopAutoSendGift(LiveStreamActivity.this);
                    }

                    @Override
                    public void onGiftSent(GiftLiveBean.MoreGiftBean bean, String comboText) {
                        // The gift frame is made visible first so that both the effect and the
                        // floating gift below have a visible container.
                        LiveStreamActivity.this.liveRoomFragment.getBinding().layoutGift.frameGift.setVisibility(View.VISIBLE);
                        Logger.debug("ls  SendGift >> gift :" + bean.getGift_id());
                        Logger.debug("ls  SendGift >> getReceive_bonus_text :" + bean.getReceive_bonus_text());
                        if (bean.getData_rank() != null) {
                            Logger.debug("ls  SendGift >> Data_rank :" + bean.getData_rank());
                        }
                        if (bean.getScore1() != null) {
                            Logger.debug("ls  SendGift >> getScore1 :" + bean.getScore1().getUser_id());
                            Logger.debug("ls  SendGift >> getScore1 :" + bean.getScore1().getScore());
                        }
                        if (bean.getScore2() != null) {
                            Logger.debug("ls  SendGift >> getScore2 :" + bean.getScore2().getUser_id());
                            Logger.debug("ls  SendGift >> getScore2 :" + bean.getScore2().getScore());
                        }
                        LogFiles.writeLog("ls  SendGift >> gift :" + bean.getName());
                        // Sent-gift bookkeeping runs before any animation, whatever the order item
                        // type.
                        sendGift(bean);
                        // The gift effect is skipped for order items of action types 1 and 4
                        if (TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getOrder_item_no(), "")
                                || !TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getAction_type(),
                                "1") && !TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this)
                                .getAction_type(), "4")) {
                            LiveStreamActivity.this.liveRoomFragment.showGiftEffect(bean, comboText);
                        }
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        // The floating gift animation runs for every sent gift, including those
                        // whose effect was skipped above.
                        setupTouchAutoSendGift(activity.liveRoomFragment.getBinding().layoutGift.frameGift,
                                LiveStreamActivity.this.liveRoomFragment.getBinding().frameGiftBig, bean, false, comboText);
                        // A gacha message is added to the chat as a system-style line with sender
                        // "0000" and a fixed yellow color. A null or empty message adds nothing.
                        if (bean.getGachapon_message() != null && !bean.getGachapon_message().equals("")) {
                            LiveStreamActivity.this.liveRoomFragment.addMessage("0000", "", bean.getGachapon_message(), "0",
                                    "#f7eb92", "", "0", "", "", "", "", 0, null);
                        }
                    }

                    @Override
                    public void onDismiss() {}
                });
            }
        });
    }

    /**
     * Copies the engine's current video and preview sizes into fields, then renders them together
     * with pushSpeed, bitrate and the fps fields. This method does not update those last four
     * values, so they show whatever was last stored. Bitrate is divided by 1024 with integer math,
     * for example 1500000 shows as "1464k".
     */
    public final void updatePushStats() {
        SPManager.PushState pushState = SPManager.getPushState();
        videoHeight = pushState.videoHeight;
        videoWidth = pushState.videoWidth;
        previewHeight = pushState.previewHeight;
        previewWidth = pushState.previewWidth;
        String stats = "height :" + videoHeight + "\nwidth: " + videoWidth + "\npreview height:" + previewHeight
                + "\npreview widht:" + previewWidth + "\nspeed: " + pushSpeed + "KB/S\nbitrate :" + bitrate / 1024
                + "k\nencode fps:" + encodeFps + "\npush fps:" + pushFps;
        // The text is set before the host check, so the label holds current numbers even when it
        // ends up hidden.
        binding.tvPushStats.setText(stats);
        // The stats stay visible only on the test server
        if (UrlConfig.getApiUrl().contains("dev-server.example")) {
            return;
        }
        // This method never makes the label visible again.
        binding.tvPushStats.setVisibility(View.GONE);
    }

    public final void onLiveChangeLock(JSONObject response) {
        // Calls toString on the response, so a null response throws before anything is scheduled.
        Logger.debug("onLiveChangeLock response " + response.toString());
        LiveStreamActivity activity = this;
        // applyLockChange takes no arguments; the response is only logged here.
        runOnUiThread(() -> activity.applyLockChange());
    }

    public final void releaseGiftAnimation() {
        // Null-checked because the gift view may never have been created. The field still points
        // to the released view afterwards.
        GiftAnimationView view = giftAnimationView;
        if (view != null) {
            view.removeWarpView();
        }
    }

    public final void onPreVoiceSettingSaved(String[] values) {
        // Expects at least four entries in the order seat mode, seat count, theme, background, as
        // built in showPreVoiceSettingDialog.
        showVoiceApplyDialog(values[0], values[1], values[2], values[3]);
    }

    /**
     * Wires the chat input bar and the room fragment callbacks. It reads liveRoomFragment and
     * binding, so both must already be set, and it starts the keyboard watcher first.
     */
    public final void initInputViews() {
        keyboardWatcher.showPanel();
        LiveStreamActivity activity = this;
        binding.viewInputOutside.setOnClickListener(view -> activity.hideSoftInput());
        binding.btnInputExtra.setOnClickListener(view -> activity.onInputExtraClick(view));
        binding.editTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The send button is only toggled while the input allows at least one line. Typing
                // "a" enables it and deleting back to empty disables it. With maxLines at 0, the
                // button keeps its current state.
                if (LiveStreamActivity.getBinding(LiveStreamActivity.this).editTextMsg.getMaxLines() > 0) {
                    if (sequence.length() > 0) {
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).sendMsg.setEnabled(true);
                        return;
                    }
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).sendMsg.setEnabled(false);
                }
            }
        });
        // Starts disabled because the input is empty until the first text change.
        binding.sendMsg.setEnabled(false);
        binding.sendMsg.setOnClickListener(view -> activity.onSendMessageClick(view));
        liveRoomFragment.getBinding().btnChat.setOnClickListener(view -> activity.showInputBar(view));
        liveRoomFragment.setOnTextListener(text -> activity.insertAtMention(text));
        liveRoomFragment.setItemStateListener(new LiveRoomFragment.ItemStateListener() {
            @Override
            public void onBonusStateChanged(boolean active) {
                // The active and inactive states switch the icon and the container together: an
                // inactive bonus uses the inactive icon and is hidden (GONE), and an active one
                // uses the active icon and is visible.
                if (!active) {
                    LiveStreamActivity.this.liveRoomFragment.getBinding().imgBonusItem
                            .setImageResource(com.telteto.vgame.R.mipmap.ic_bonus_item_unactive);
                    LiveStreamActivity.this.liveRoomFragment.getBinding().layoutBonusItem.setVisibility(View.GONE);
                    return;
                }
                LiveStreamActivity.this.liveRoomFragment.getBinding().imgBonusItem
                        .setImageResource(com.telteto.vgame.R.mipmap.ic_bonus_item_active);
                LiveStreamActivity.this.liveRoomFragment.getBinding().layoutBonusItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardStateChanged(boolean active) {
                // Same pattern as the bonus item, applied to the reward icon and its container.
                if (!active) {
                    LiveStreamActivity.this.liveRoomFragment.getBinding().imgReward
                            .setImageResource(com.telteto.vgame.R.mipmap.ic_lg_reward_unactive);
                    LiveStreamActivity.this.liveRoomFragment.getBinding().layoutReward.setVisibility(View.GONE);
                    return;
                }
                LiveStreamActivity.this.liveRoomFragment.getBinding().imgReward
                        .setImageResource(com.telteto.vgame.R.mipmap.ic_lg_reward_active);
                LiveStreamActivity.this.liveRoomFragment.getBinding().layoutReward.setVisibility(View.VISIBLE);
            }
        });
        liveRoomFragment.setPauseListener(new LiveRoomFragment.PauseListener() {
            @Override
            public void onPauseClick() {
                // Pausing is allowed only outside PK and in an unlocked room
                if (!LiveStreamActivity.isPkActive(LiveStreamActivity.this)
                        && LiveStreamActivity.getRoomType(LiveStreamActivity.this) == 0) {
                    // The pause request sends the signed user parameters plus room_id to
                    // /Live/start_pause and parses the reply as LivePauseBean.
                    HashMap map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                    map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(UrlConfig.getApiUrl() + "/Live/start_pause", map, LivePauseBean.class);
                    return;
                }
                // Both toasts can appear together when the room is in PK and locked. Any other
                // lock value outside PK, for example 2, sends no request and shows no toast.
                if (LiveStreamActivity.isPkActive(LiveStreamActivity.this)) {
                    Toast.makeText(LiveStreamActivity.this, com.telteto.vgame.R.string.text_can_not_pause_live_in_pk, Toast.LENGTH_SHORT)
                            .show();
                }
                if (LiveStreamActivity.getRoomType(LiveStreamActivity.this) == 1) {
                    Toast.makeText(LiveStreamActivity.this, com.telteto.vgame.R.string.text_can_not_pause_live_lock, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        liveRoomFragment.setWatermarkListener(new LiveRoomFragment.WatermarkListener() {
            @Override
            public void onWatermarkChanged(boolean open) {
                // The watermark toggle goes to /Live/edit_watermark as "1" for open and "0" for
                // closed, and reuses LivePauseBean for the reply.
                HashMap map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                if (open) {
                    map.put("is_watermark_open", "1");
                } else {
                    map.put("is_watermark_open", "0");
                }
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(UrlConfig.getApiUrl() + "/Live/edit_watermark", map, LivePauseBean.class);
            }
        });
    }

    public final void showPreVoiceSettingDialog() {
        // Seeds the dialog with the current seat count, seat mode and theme. The background is
        // passed separately as both the selected item and the list's current choice.
        SettingPreVoiceLiveDialog dialog = SettingPreVoiceLiveDialog.newInstance(context, 80, voiceSeatCount, seatMode, voiceTheme);
        dialog.setSeatOptions(seatCountList);
        dialog.setGameList((ArrayList) themeList);
        dialog.setSelectedBackground(voiceBackground);
        dialog.setBackgroundList(backgroundList, voiceBackground);
        // Current choices in order: seat mode, seat count, theme, background
        String[] values = {seatMode, voiceSeatCount, voiceTheme, voiceBackground};
        dialog.setCallback(new SettingPreVoiceLiveDialog.DialogCallback() {
            @Override
            public void onUrlClick(String value) {
                // current is the same array as values, not a copy. Writing slot 3 here is what the
                // save handler later reads.
                String[] current = values;
                current[3] = value;
                // After each edit, the full set of four current choices is rechecked and the
                // result enables or disables saving. Example: picking theme "T2" sets slot 2, and
                // save then applies (seatMode, voiceSeatCount, "T2", voiceBackground).
                dialog.setAuthorized(isVoiceSettingChanged(current[0], current[1],
                        current[2], value));
            }

            @Override
            public void onGameSelected(String value) {
                String[] current = values;
                current[2] = value;
                dialog.setAuthorized(isVoiceSettingChanged(current[0], current[1],
                        value, current[3]));
            }

            @Override
            public void onSeatChanged(String value) {
                String[] current = values;
                current[1] = value;
                dialog.setAuthorized(isVoiceSettingChanged(current[0], value,
                        current[2], current[3]));
            }

            @Override
            public void onVoiceModeChanged(String value) {
                String[] current = values;
                current[0] = value;
                dialog.setAuthorized(isVoiceSettingChanged(value, current[1],
                        current[2], current[3]));
            }
        });
        LiveStreamActivity activity = this;
        // Saving passes the shared array, so it carries every edit made since the dialog opened.
        dialog.setCloseAction(() -> activity.onPreVoiceSettingSaved(values));
        dialog.show(getSupportFragmentManager(), "SettingPreVoiceLiveDialog");
    }

    /**
     * Only logs the response; no view or field changes on unlock.
     */
    public final void onLiveChangeUnLock(JSONObject response) {
        Logger.debug("onLiveChangeUnLock response " + response.toString());
    }

    /**
     * Receives push-engine events. It forwards every event to the handler before acting, so error
     * events reach the handler too.
     */
    public final void onPushEvent(int what, String message) {
        // The event code becomes the message's what and the text becomes its obj.
        handler.obtainMessage(what, message).sendToTarget();
        // 3303 is the push error event
        if (what == 3303) {
            Logger.debug("ls SPManager : Error = " + message + " what : " + what + ": Rc = " + reconnecting
                    + " isReConnectError : " + reconnectErrorCount + " timeReLiveLock : " + reLiveLockTime
                    + " roomtype : " + roomType + " timeReLiveLock : " + reLiveLockTime);
            pushErrorOccurred = true;
            if (reconnecting) {
                // contains is a substring test, so any error text holding "15" anywhere takes the
                // handlePushError(303) path.
                if (message.contains("15")) {
                    runOnUiThread(new ErrorDialogRunnable(this, 303));
                    return;
                }
                // Example: while reconnecting, an error without "15" and with reLiveLockTime at 0
                // raises the count to 1 and restarts the push. With reLiveLockTime above 0, only
                // the count and the flag change.
                if (++reconnectErrorCount >= 1 && reLiveLockTime == 0) {
                    restartPushStream();
                    return;
                }
            } else if (roomType == 0 && message.contains("15")) {
                runOnUiThread(new ErrorDialogRunnable(this, 303));
            }
        }
    }

    public final void onPinGamesSelected(List games) {
        // The dialog's list is copied into a new ArrayList, so later changes to it do not alter
        // the selection. The icon shows the highlighted variant whenever at least one game is
        // chosen.
        ArrayList selected = selectedPinGames = new ArrayList<>(games);
        pinGameBinding.imgPinGame.setImageResource(selected.isEmpty() ? com.telteto.vgame.R.mipmap.ic_pin_game
                : com.telteto.vgame.R.mipmap.ic_pin_game_a);
    }

    public final void updateLeftPkEmoji(String value) {
        // A missing parsed number counts as 0.0, so an unreadable value can never trigger the
        // happy emoji.
        Pair result = AppUtils.parseLocalizedNumber(value.toString());
        double parseDouble;
        if (result.getFirst() != null) {
            parseDouble = Double.parseDouble(((Number) result.getFirst()).toString());
        } else {
            parseDouble = 0.0;
        }
        // Checks run in order and the first match wins. Example with left 30 and right 70: total
        // 100 gives cryLimit 35 and angryLimit 15 (integer division). An incoming 80 beats right,
        // so happy_2 shows; an incoming 10 falls through to cry because 30 is under 35.
        int left = pkScoreMe;
        int right = pkScoreOther;
        int total = left + right;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        // A side still at 0 that receives any positive value gets the plain happy emoji.
        if (left == 0 && parseDouble > 0.0) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < right && parseDouble > right) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < cryLimit) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_cry, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < angryLimit) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_angry, leftEmojiTimer);
        }
    }

    /**
     * Shows an animated WebP for 5 seconds and then hides the view; the timer passed in is
     * cancelled first.
     */
    public final void showPkEmoji(ImageView imageView, int resId, CountDownTimer countdownTimer) {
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
        Glide.with(this).load(resId).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof WebpDrawable) {
                    imageView.setVisibility(View.VISIBLE);
                    timer.start();
                }
                return false;
            }
        }).into(imageView);
    }

    public final void showSelectPinGameDialog() {
        // The dialog receives the full game list. The argument 2 is passed to the select listener
        // as given, and the chosen games come back through onPinGamesSelected.
        GameSelectFragment dialog = new GameSelectFragment(context);
        dialog.setGameList(pinGameList);
        LiveStreamActivity activity = this;
        dialog.setSelectionLimit(2, list -> activity.onPinGamesSelected(list));
        dialog.show(getSupportFragmentManager(), "SelectPinGameDialog");
    }

    /**
     * Socket events delivered here are ignored.
     */
    public final void onLiveEvent(JSONObject response) {}

    public final void checkRoom() {
        // The room id is written to the log file before the request goes out.
        LogFiles.writeLog("send : check_room " + roomId);
        // Uses the base signed parameters rather than the user parameters, adding only room_id and
        // live_type, and parses the reply as CheckRoomBean.
        HashMap map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("live_type", liveType);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/check_room", map, CheckRoomBean.class, false);
    }

    public final void hidePreStartAndPlay() {
        // The pre-start panel is hidden (GONE) before the player starts.
        binding.layoutPreStart.setVisibility(View.GONE);
        startPlayer();
    }

    /**
     * Mirrors updateLeftPkEmoji for the right side. Example with left 80 and right 20: total 100
     * gives cryLimit 35, so right at 20 shows the cry emoji unless the incoming value exceeds 80,
     * which gives happy_2.
     */
    public final void updateRightPkEmoji(String value) {
        Pair result = AppUtils.parseLocalizedNumber(value.toString());
        double parseDouble;
        if (result.getFirst() != null) {
            parseDouble = Double.parseDouble(((Number) result.getFirst()).toString());
        } else {
            parseDouble = 0.0;
        }
        int left = pkScoreMe;
        int right = pkScoreOther;
        int total = left + right;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        if (right == 0 && parseDouble > 0.0) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < left && parseDouble > left) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < cryLimit) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_cry, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < angryLimit) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_angry, rightEmojiTimer);
        }
    }

    /**
     * No-op.
     */
    public final void onIdle() {}

    public final void onLiveExit(JSONObject response) {
        // All parsing and dialog work runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "data" field holds JSON as a string, so it is parsed a second time. A
                    // missing or malformed field throws and lands in the catch below.
                    JSONObject data = new JSONObject(response.getString("data"));
                    String message = data.optString("message");
                    // The end reason is stored before the checks, so it is kept even when no
                    // dialog follows.
                    LiveStreamActivity.setEndLiveReason(LiveStreamActivity.this, data.optString("end_live"));
                    Logger.debug("onLiveExit message = " + message);
                    Logger.debug("onLiveExit end_live = " + LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this));
                    // The owner ending the live or a received call do not show the exit dialog
                    if (!LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("")
                            && !LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("live_owner")
                            && !LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("receive_call")) {
                        // The dialog is built for every other non-empty reason, but it is only
                        // shown when the message has non-blank text.
                        ConfirmDialog dialog = new ConfirmDialog(LiveStreamActivity.getContext(LiveStreamActivity.this));
                        if (message != null && !message.trim().equals("")) {
                            dialog.show();
                            dialog.setMessage(message);
                        }
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCommit() {
                                dialog.dismiss();
                            }
                        });
                        // The single-button look is applied only to a dialog that is actually
                        // showing.
                        if (dialog.isShowing()) {
                            dialog.setCancelVisible(false);
                            dialog.setCommitText(LiveStreamActivity.getContext(LiveStreamActivity.this)
                                    .getString(com.telteto.vgame.R.string.text_ok));
                        }
                        // Ends the live for every reason that passes the check above, even when no
                        // dialog was shown because the message was blank.
                        LiveStreamActivity.this.live_end();
                    }
                    return;
                } catch (Exception e) {
                    Logger.debug("onLiveExit parse Exception : " + e);
                    return;
                }
            }
        });
    }

    /*
     * Drives a live-stream room screen. It ends a room or a PK pause through network requests, pauses
     * and resumes a player, shrinks or restores the live video frame, and counts down a pause. It also
     * turns gift red-packet results into chat messages with rank data, starts PK rounds, and checks
     * coupon settings entered in a dialog. The methods share mutable fields that later calls rely on:
     * roomId, orderNo, the liveFragment and binding views, presenter2, watchLiveConfig and the last
     * coupon inputs. Network calls go through presenter2 or getPresenter, and view updates always run
     * on the UI thread, reached through runOnUiThread or a posted runnable.
     */
    /**
     * The activity is also the Handler callback, sensor listener, position listener and user-detail
     * chat listener, so those callbacks all arrive on this single instance and share its fields.
     */

    /**
     * Static, so the flag is shared by every instance of this activity rather than held per room.
     */
    public static boolean isInLiveRoom;

    public Timer statusTimer;

    public String streamId = "";

    public ArrayList itemList = new ArrayList<>();

    public boolean isStarted = false;

    public float aspectRatio;

    public int pkRound;

    public int micSeatIndex;

    public String avatarUrl2 = "";

    /**
     * Passed to the round-time picker as the round length it starts from.
     */
    /**
     * Round length exactly as received from the PK time setting; handleLivePkSettingTime parses it
     * as whole seconds.
     */
    public String roundTime;

    public String orderNo;

    /**
     * Queue of pending welcome messages that handleGiveAngpaoResult replays and then clears. Every
     * element must be a ChatRcWelcome, because each entry is cast to that type, and the list must
     * be non-null before that method runs.
     */
    public ArrayList effectList = messageList;

    public boolean isReconnecting;

    public String binder;

    public int floatClosed;

    public LinearLayout.LayoutParams previewLayoutParams;

    public String binder2;

    /**
     * Posts the end-room request with the room id, the user uid and avatarUrl2 as end_live.
     * avatarUrl2 is empty while no end reason is set, and must stay non-null, because equals is
     * called on it. clearPendingActions runs right after the request is issued, not after its
     * response arrives.
     */
    public final void requestEndRoom() {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("user_uid", UserPreferences.getUserUid());
        map.put("end_live", avatarUrl2);
        // group_id is sent only for the "receive_call" case, and only when a non-empty groupId is
        // known.
        if (avatarUrl2.equals("receive_call") && groupId != null && !groupId.isEmpty()){
            map.put("group_id", groupId);
        }
        // Concatenation turns the int into its decimal text; for example, 0 is sent as "0".
        map.put("chat_time", chatTime+"");
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/live/getEndroom", map, LiveEndRoomBean.class,false);

        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The clicked view is not used. The method shows the progress bar, pauses the player if one
     * exists, and calls onRoomReady 2000 ms later through the decor view's message queue, so the
     * call happens on the UI thread.
     */
    public final void onPauseButtonClicked(View btnResume) {
        binding.progressBarWatchPk.setVisibility(View.VISIBLE);
        if (livePlayer != null) {
            livePlayer.pause();
        }
        getWindow().getDecorView().postDelayed(() -> startPlayer(), 2000);
    }

    /**
     * Does nothing unless the start-live layout binding exists. It loads beautyParams into the
     * FaceUnity panel and shows the filter frame. When the panel is dismissed, the filter frame is
     * hidden again and the main layout is shown.
     */
    public final void setupFaceUnityView() {
        if (!(giftSender == null)) {
            giftSender.faceunityControl.applyConfig(beautyParams, false);
            giftSender.faceunityControl.setMyListener(new FaceUnityView.DismissCallback() {
                @Override
                public void onControlDismissed() {
                    giftSender.frameFilter.setVisibility(View.GONE);
                    giftSender.linearMain.setVisibility(View.VISIBLE);
                    // Saving is skipped when there are no face-beauty params. Otherwise the params
                    // and the orientation listener's model are handed to updateAndSave with the
                    // shared executor, so the save runs off the click path.
                    if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                        FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getBeautyController(LiveStreamActivity.this).getModel(), ThreadUtils.defaultList());
                    }
                }
            });
            giftSender.frameFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the timer that closes the room; scheduleCloseTimer replaces it on each call.
     */
    public Timer retryTimer;

    /**
     * Calls cancelHideTimer before creating a new Timer, so only the most recently scheduled close
     * is expected to fire.
     */
    public final void scheduleCloseTimer() {
        cancelHideTimer();
        retryTimer = new Timer();
        // Close the room on the UI thread after 10 seconds
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so closeRoom is moved to
                // the UI thread before it touches views.
                runOnUiThread(() -> closeGiftPanel());
            }
        }, 10000);
    }

    /**
     * Logs the raw response, then always handles it on the UI thread, whatever thread delivered
     * the response.
     */
    public final void handleLiveGameResponse(JSONObject json) {
        Logger.logInfo("onLiveGame response " + json.toString());
        runOnUiThread(() -> handleLiveGame(json));
    }

    /**
     * A null or empty list, or a missing music manager, makes this a no-op, so callers can pass
     * the server list through without checks.
     */
    public final void addBgMusicTracks(final List musicList) {
        if (musicList != null && !musicList.isEmpty() && bgMusicManager != null) {
            bgMusicManager.addTracks(musicList);
        }
    }

    /**
     * Stores the order number in cacheKey, starts the player and shows the start-PK overlay inside
     * the fragment. A tap on that overlay goes to onPauseButtonClicked. The fragment binding must
     * already exist.
     */
    public final void showPausedOverlay(String orderNo1) {
        binding.txLiteAvPk.setVisibility(View.VISIBLE);
        cacheKey = orderNo1;
        startPlayer();
        liveFragment.getBinding().includeViewStartPk.setVisibility(View.VISIBLE);
        liveFragment.getBinding().includeViewStartPk.setOnClickListener(this::onPauseButtonClicked);
    }

    /**
     * Acts only when frames may shrink, a baseline layout is known and the requested state differs
     * from the current one. For example, calling with true twice shrinks once; on the second call
     * shrink equals alignReady, so the method returns without changes. The menu bottom cap is set
     * to the opposite of the shrink flag.
     */
    public final void setFrameShrunk(boolean shrink) {
        if (isFollowed && constraintParams != null && shrink != alignReady) {
            alignReady = shrink;
            setliMenuBottomAllCapped(!shrink);

            if (shrink) {
                // Shrunk frame: a third of the screen width, pinned to the top-right corner
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(constraintParams);
                // Width is a third of the display in pixels; for example, a 1080 px wide screen
                // gives a 360 px frame.
                params.width = getResources().getDisplayMetrics().widthPixels / 3;
                params.height = AppUtils.dpToPx(150, context);
                params.startToStart = -1;
                params.bottomToBottom = -1;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topMargin = AppUtils.dpToPx(20, context);
                params.rightMargin = AppUtils.dpToPx(10, context);
                params.bottomMargin = AppUtils.dpToPx(5, context);

                // The new params are applied to the frame, while constraintParams stays the
                // untouched baseline for the later restore.
                binding.frameLive.setLayoutParams(params);
                // The stored ratio is reset to 0 whenever the frame is shrunk.
                aspectRatio = 0;

                // Posted to the root view so the alignment runs only after the new layout params
                // have been applied in a layout pass.
                binding.getRoot().post(() -> alignFrameLiveToMenuBottom());
            } else {
                // Restores the frame from a fresh copy of the baseline rather than reusing the
                // shrunk params.
                binding.frameLive.setLayoutParams(new ConstraintLayout.LayoutParams(constraintParams));
            }

            Logger.logInfo("setFrameLiveShrunk: shrink=" + shrink);
        }
    }

    /**
     * CountDownTimer takes milliseconds and ticks every 1000 ms, so a value of 60000 gives about
     * 60 updates of the pause-time label. When the countdown ends, the pause-end request is
     * posted. The new timer replaces the pauseTimer reference.
     */
    public final void startPauseCountdown(Long time) {
        pauseTimer = new CountDownTimer(time, 1000)
        {
            public void onTick(long millisUntilFinished) {
                getBinding(LiveStreamActivity.this).tvPauseTime.setText(AppUtils.INSTANCE.formatDuration(millisUntilFinished));
            }

            public void onFinish() {
                // Set before the end_pause request goes out, so the flag is already true even if
                // the request fails.
                isPauseTimeout = true;
                HashMap<String, String> map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                map.put("room_id", roomId);
                // orderNo must already hold the current pause order, because it is read only when
                // the countdown finishes.
                map.put("order_no", orderNo);
                getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl()+"/Live/end_pause", map, LivePauseBean.class);

            }
        }.start();
    }

    /**
     * All work runs on the UI thread. If the "data" string cannot be parsed, the method logs and
     * returns before any state changes. Otherwise it resets buffering and gift state, refreshes
     * the fragment's messages and replays the queued welcomes. Then it builds a RankSpecialBean
     * for the gift message and, only if the current user is not in either rank list, posts a
     * follow-up result request.
     */
    public final void handleGiveAngpaoResult(JSONObject result) {
        Logger.logInfo("onLiveGiveAngpaoResult response "+result.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(result.getString("data"));
                } catch (Exception e) {
                    Logger.logInfo("onLiveGiveAngpaoResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                isBuffering = false;
                giftSending = false;
                liveFragment.onMessageDataSetChanged();
                // Each queued welcome is shown locally and also forwarded to the fragment. The
                // queue is then emptied, so the same welcome is never replayed twice.
                if (effectList.size()>0){
                    for (int i = 0;i<effectList.size();i++){
                        handleWelcome((ChatRcWelcome) effectList.get(i));
                        liveFragment.forwardVipWelcome((ChatRcWelcome) effectList.get(i));
                        Logger.logInfo("listChatRcWelcome = "+((ChatRcWelcome) effectList.get(i)).getUser_id() +" : "+((ChatRcWelcome) effectList.get(i)).getUser_name());
                    }
                    effectList.clear();
                }
                try {
                    String room_id = data.optString("room_id");
                    String order_item_no = data.optString("order_item_no");
                    JSONObject usergive = data.optJSONObject("usergive");
                    String gift_icon = data.optString("gift_icon");
                    String gift_name = data.optString("gift_name");
                    String englishName = data.optString("englishName");
                    String show_rank_limit = data.optString("show_rank_limit");
                    JSONArray rankdata = data.optJSONArray("rankdata");
                    JSONArray rankdata_all = data.optJSONArray("rankdata_all");

                    // A missing usergive object is parsed as "{}", so userinfo is never null,
                    // though its fields may be empty.
                    AuthDetailBean.DataBean userinfo = new Gson().fromJson(usergive != null ? usergive.toString() : "{}", AuthDetailBean.DataBean.class);
                    boolean isChokRankList = false;
                    RankSpecialBean rankSpecialBean = new RankSpecialBean();
                    // The PK room id is the default message; it is replaced only when the current
                    // user is found in a rank list.
                    rankSpecialBean.setMessage(getPkRoomId(LiveStreamActivity.this));
                    rankSpecialBean.setGift_name(gift_name);
                    rankSpecialBean.setUser_name(userinfo.getUser_name());
                    if (!TextUtils.isEmpty(englishName)) {
                        rankSpecialBean.setEngName(englishName);
                    }
                    rankSpecialBean.setUser_logo(userinfo.getUser_logo());
                    rankSpecialBean.setIs_vip(userinfo.is_vip());
                    rankSpecialBean.setVip_rank(userinfo.getVip_rank());
                    rankSpecialBean.setUser_level(userinfo.getUser_level());
                    rankSpecialBean.setVip_rank_image(AppPreferences.getRankFilePath(userinfo.getVip_rank(), "img"));
                    rankSpecialBean.setAction_type("4");
                    // An empty limit falls back to "10".
                    if (!TextUtils.isEmpty(show_rank_limit)) {
                        rankSpecialBean.setShow_rank_limit(show_rank_limit);
                    } else {
                        rankSpecialBean.setShow_rank_limit("10");
                    }
                    // Ranks are numbered from 1 in array order, so the third entry gets number 3.
                    ArrayList<RankSpecialBean.RankData> rankDatas = new ArrayList<>();
                    if (rankdata != null) {
                        for (int k = 0; k < rankdata.length(); k++) {
                            JSONObject rankDetailJson = rankdata.optJSONObject(k);
                            String user_id = rankDetailJson.optString("user_id").trim();
                            String user_name = rankDetailJson.optString("user_name").trim();
                            String user_logo = rankDetailJson.optString("user_logo").trim();
                            String is_vip = rankDetailJson.optString("is_vip").trim();

                            String vip_rank = rankDetailJson.optString("vip_rank").trim();
                            String money = rankDetailJson.optString("money").trim();

                            // When the current user appears, the message becomes the reward text
                            // with that entry's money. A later matching entry would overwrite it.
                            if (user_id.equals(UserPreferences.getUserId())) {
                                rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                isChokRankList = true;
                            }

                            RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                            rankData.setNumber(k + 1);
                            rankData.setUser_id(user_id);
                            rankData.setUser_name(user_name);
                            rankData.setUser_logo(user_logo);
                            rankData.setIs_vip(is_vip);
                            rankData.setVip_rank(vip_rank);
                            rankData.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                            rankData.setMoney(money);
                            rankDatas.add(rankData);
                        }
                        rankSpecialBean.setRankData(rankDatas);
                    }
                    // The full list is scanned only when the user was not found in the top list,
                    // and only to set the reward message; none of its entries are added to
                    // rankDatas.
                    if (rankdata_all != null && !isChokRankList){
                        for (int k_all = 0; k_all < rankdata_all.length(); k_all++) {
                            JSONObject rankDetailJson = rankdata_all.optJSONObject(k_all);
                            String user_id = rankDetailJson.optString("user_id").trim();
                            String money = rankDetailJson.optString("money").trim();
                            if ((user_id.equals(UserPreferences.getUserId()))) {
                                rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                isChokRankList = true;
                            }
                        }
                    }
                    // user_level goes through Integer.parseInt. A non-numeric level throws, the
                    // outer catch logs it, and in that case neither the chat message nor the
                    // follow-up request is sent.
                    liveFragment.addMessage(
                            rankSpecialBean.getUser_name(),
                            rankSpecialBean.getUser_name(),
                            getString(R.string.text_send) + " " + rankSpecialBean.getGift_name(),
                            "0",
                            "0",
                            rankSpecialBean.getUser_logo(),
                            rankSpecialBean.getIs_vip(),
                            "",
                            rankSpecialBean.getVip_rank(),
                            rankSpecialBean.getVip_rank_image(),
                            gift_icon,
                            Integer.parseInt(rankSpecialBean.getUser_level()),
                            rankSpecialBean
                    );
                    // The gift result is reported back to the server only for users who did not
                    // appear in either rank list.
                    if (!isChokRankList) {
                        try {
                            ApiService apiService = (ApiService) RetrofitClient.getClient().create(ApiService.class);
                            HashMap<String, String> map = ParamsBuilder.getBaseParams();
                            ParamsBuilder.addCommonParams(map);
                            map.put("room_id", room_id);
                            map.put("order_item_no", order_item_no);

                            ApiCallback callback = new ApiCallback() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onSuccess(Object o) {
                                    // The generic callback result is cast to ResponseBody and
                                    // passed to the typed overload below.
                                    ResponseBody response = (ResponseBody) o;
                                    onSuccess(response);
                                }

                                public void onSuccess(ResponseBody response) {
                                    // Stays true unless the body's ret field equals "1001". A
                                    // parse or read exception also leaves it true, which writes
                                    // the failure line to the log file.
                                    boolean failed = true;
                                    try {
                                        String json = response.string();
                                        if (TextUtils.equals("1001", new JSONObject(json).getString("ret"))) {
                                            failed = false;
                                            LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket url " + "1001");
                                        }
                                        Logger.logInfo("gift_give_user_result" + json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (failed) {
                                        LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket url false");
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket Failure");
                                }
                            };

                            // The form post goes to the Gift endpoint on the activity's base URL
                            // and is registered with the presenter through addSubscription,
                            // together with the callback.
                            getPresenter(LiveStreamActivity.this).addSubscription(apiService.postForm(giftApiUrl + "/Gift/live_give_user_result", map), callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket");
                    }
                } catch (Exception e) {
                    Logger.logInfo("onLiveGiveAngpaoResult Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Dismisses the call invite dialog if there is one, re-enables the PK rank button when the
     * fragment binding exists, and drops the dialog reference. liveFragment itself must be
     * non-null.
     */
    public final void stopGameAndEnable() {
        if (callManager != null) {
            callManager.dismiss();
        }
        if (liveFragment.getBinding() != null) {
            liveFragment.getBinding().imgPkRank3.setEnabled(true);
        }
        callManager = null;
    }

    public LiveCallInviteDialog callManager;

    /**
     * The view argument is not used. The method sends pk_start with the PK and round ids from the
     * message and the stored roundTime, then cancels and clears any pending PK start timer.
     */
    /**
     * Sends pk_start for the given PK and round with the stored roundTime; with cancelStartTimer
     * the pending PK start countdown is cancelled too, as startPkRound does.
     */
    public final void sendPkRequest(String pkId, String roundId, boolean cancelStartTimer) {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("pk_id", pkId);
        map.put("round_id", roundId);
        map.put("round_time", roundTime);
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/live/pk_start", map, BaseBean.class, false);
        if (cancelStartTimer && pkStartTimer != null) {
            pkStartTimer.cancel();
            pkStartTimer = null;
        }
    }

    public final void startPkRound(ChatRcPKRoom chatRcPKRoom, View v) {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("pk_id", chatRcPKRoom.getPk_id());
        map.put("round_id", chatRcPKRoom.getRound_id());
        map.put("round_time", roundTime);

        presenter2.loadNetData(UrlConfig.getApiUrl()+"/live/pk_start", map,BaseBean.class,false);

        if (pkStartTimer != null) {
            pkStartTimer.cancel();
            pkStartTimer = null;
        }
    }

    public String couponEachPerson = "";

    public String couponDistributed = "";

    /**
     * Resets the gift panel. If a ticket seat setup exists, it clears that setup: the menu item
     * and button get the locked ticket icon, and the ticket fields and dialog reference are reset.
     * It then opens the coupon dialog with limits from watchLiveConfig, which must be loaded
     * first.
     */
    public final void showCouponDialog() {

        resetGiftPanel();
        if (seatCount > 0) {
            updateMenuItem("Ticket", Boolean.FALSE, R.mipmap.ic_lock_ticket_0);
            liveFragment.getBinding().imgResultMeReady.setImageResource(R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            couponCode = "";
            giftNum = "";
            lockPin = "";
            couponDialog = null;
        }

        CouponDialog2 dialog = new CouponDialog2();
        dialog.setLimits(watchLiveConfig.getDistributed_min(),
                watchLiveConfig.getDistributed_max(),
                watchLiveConfig.getCoupon_each_min(),
                watchLiveConfig.getCoupon_each_max(),
                watchLiveConfig.getRemark());
        // 显示对话框
        dialog.show(getSupportFragmentManager(), "");

        // Earlier inputs are filled back in only when both are non-empty; both fields must be
        // non-null here.
        if (!couponDistributed.equals("") && !couponEachPerson.equals("")){
            dialog.setCouponValues(couponDistributed, couponEachPerson);
        }

        dialog.setListener(new CouponDialog2.CouponListener() {
            @Override
            public void onConfirm(String couponForFree, String couponPerWatch) {

                Logger.logInfo("test oncommit checkdata couponForFree "+couponForFree);
                Logger.logInfo("test oncommit checkdata couponPerWatch "+couponPerWatch);
                Logger.logInfo("test oncommit checkdata getDistributed_min "+getWatchLiveConfig(LiveStreamActivity.this).getDistributed_min());
                Logger.logInfo("test oncommit checkdata getDistributed_max "+getWatchLiveConfig(LiveStreamActivity.this).getDistributed_max());
                Logger.logInfo("test oncommit checkdata getCoupon_each_min "+getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_min());
                Logger.logInfo("test oncommit checkdata getCoupon_each_max "+getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_max());

                // The inputs are stored before validation, so rejected values are still filled
                // back in the next time the dialog opens.
                couponDistributed = couponForFree;
                couponEachPerson = couponPerWatch;

                if (!couponDistributed.equals("") && !couponEachPerson.equals("")){
                    int couponFree = Integer.parseInt(couponDistributed);
                    int eachWatch = Integer.parseInt(couponEachPerson);
                    // Both values must be positive, and the total must split evenly per viewer.
                    // For example, 100 and 10 give a remainder of 0 and go on to the range check;
                    // 100 and 30 leave a remainder of 10 and show a toast; 0 for either value
                    // shows the other toast.
                    if (eachWatch > 0 && couponFree > 0) {
                        if (couponFree % eachWatch == 0) {
                            // With limits of 50 to 500 for the total and 5 to 20 per viewer, 100
                            // and 10 pass: the coupon type is set to Free and the dialog closes. A
                            // total of 600 would fail here and show a toast instead.
                            if (couponFree >= getWatchLiveConfig(LiveStreamActivity.this).getDistributed_min() &&
                                    couponFree <= getWatchLiveConfig(LiveStreamActivity.this).getDistributed_max() &&
                                    eachWatch >= getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_min() &&
                                    eachWatch <= getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_max()) {
                                updateMenuItem("Free", Boolean.TRUE, R.mipmap.ic_setting_free_coupon);
                                // 确保dialog不为null
                                if (dialog != null) {
                                    // 在这里关闭对话框
                                    dialog.dismiss();
                                }
                            } else {
                                toastShow("ราคาไม่ถูกต้อง");
                            }
                        } else {
                            toastShow("ราคาไม่ถูกต้อง");
                        }
                    } else {
                        toastShow("กรุณากรอกตัวเลข");
                    }
                }
                Logger.logInfo("LiveStreamAc couponPerWatch " + couponPerWatch);
                Logger.logInfo("LiveStreamAc couponForFree " + couponForFree);
            }

            @Override
            public void onDismiss() {
                Logger.logInfo("test dialog setting watch live");
                // Closing the dialog in any way restores the watch-live settings.
                updateMenuItem("Free", !TextUtils.isEmpty(couponDistributed), R.mipmap.ic_setting_free_coupon);
            }
        });
    }

    /**
     * Static, so every instance of the activity shares this value.
     */
    public static boolean isBeautyEnabled;

    public Context mContext;

    public BeautyController mBeautyParams;

    public boolean mIsStartCamera = false;

    /**
     * Only the exact value "1" lets reconnectLiveStream send the reconnect request.
     */
    public String reconnectFlag;

    public int bonusCount2;

    public String liveTagView;

    public FaceBeautyParams mAudioMixer;

    /**
     * Cleared of PK ids and pointed back at the user's own room when a PK ends; showGiftDialog2
     * shows it.
     */
    public GiftLiveDialogFragment2 giftDialog;

    /**
     * Press dialog for the newest press gift; any older one is dismissed before this field is
     * replaced.
     */
    public GiftRankDialog boomDialog;

    public Boolean giftFlag = false;

    public String goodId;

    public String roomTag;

    public String liveTagAction;

    /**
     * WebView JS Bridge - ใช้สำหรับเรียก android.closeGame() จาก JS
     */
    public class GameJsBridge {
        @JavascriptInterface
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        public void closeGame() {
            // JavaScript interface calls arrive on a background thread rather than the main
            // thread, so the WebView work is posted to the view's UI thread.
            getBinding(LiveStreamActivity.this).webGame.post(() -> {  // Run on UI thread to safely manipulate WebView
                setGamePlaying(LiveStreamActivity.this, Boolean.FALSE);
                // After stepping back in history, about:blank is loaded so that no game page stays
                // active. The floating view and notice are then refreshed for the closed game.
                getBinding(LiveStreamActivity.this).webGame.goBack();
                getBinding(LiveStreamActivity.this).webGame.loadUrl("about:blank");
                updateGameViewState();
                restoreGameFullPushView();
            });
        }
    }

    public final void startVideoPk(ChatRcPKRoom dataPK) {

      String pkPart;
        if (!dataPK.getData1().contains(UserPreferences.getUserId())) {
            pkPart = dataPK.getData1();
        } else {
            pkPart = dataPK.getData2();
        }
        Logger.log("ChatRcPKBattle jsonPK: " + pkPart);
        try {
            JSONObject jsonObject = new JSONObject(pkPart);
            jsonObject.getString("user_id");
            jsonObject.getString("user_name");
            jsonObject.getString("user_logo");
            String tvPublicRtmpPk = jsonObject.getString("public_rtmp"); // rtmp url ของ live PK
            liveTagView = jsonObject.getString("room_id"); // room_id ของ live PK
            HashMap<String, String> params = ParamsBuilder.getBaseParams();
            params.put("room_id", liveTagView);
            params.put("view_id","");
            params.put("room_id_me", roomId);
            Logger.log("ChatRcPKBattle check room_id " + liveTagView);
            Logger.log("ChatRcPKBattle check live_Room " + roomId);
            if (TextUtils.equals(reconnectFlag,"1")&&!TextUtils.equals(reconnectFlag,"")) {
                presenter2.loadNetData2(com.telteto.vgame.data.UrlConfig.getApiUrl()+"/live/reconnect_join_room",
                        params);
            } else {
                // live pk
                getWindow().getDecorView().postDelayed(() -> showPausedOverlay(tvPublicRtmpPk), 1000);
            }
            Logger.log("ChatRcPKBattle check rtmpUrl " + rtmpUrl);
            Logger.log("ChatRcPKBattle check lenght " + tvPublicRtmpPk);

            // The gift match data is only read once the PK data above has parsed
            try {

                String pkUseMatch = dataPK.getData_match();
                JSONObject json = new JSONObject(pkUseMatch);
                JSONArray dataGift = json.getJSONArray("data_gift");
                if (json.has("match_id")){
                    String matchId = json.getString("match_id");
                    if (!matchId.isEmpty()){
                        if (giftDialog != null) {
                            giftDialog.setMatchId(matchId);
                        }
                    }
                }
                ArrayList<PKLiveBean.DataPkRc> listData = new ArrayList<>();
                for (int i = 0; i < dataGift.length(); i++) {
                    Logger.log("ChatRcPKBattle for " + dataGift.get(i));
                    Gson gson2 = new Gson();
                    Type type2 = new TypeToken<PKLiveBean.DataPkRc>() {}.getType();
                    PKLiveBean.DataPkRc data = gson2.fromJson(String.valueOf(dataGift.get(i)), type2);
                    listData.add(data);
                }
                Logger.log("ChatRcPKBattle listData after " + listData.toString());

                if (listData.size() > 0) {
                    binding.frameRv.setVisibility(View.VISIBLE);
                    if(listData.size() > 2){
                        float dpWidth = 270;
                        float density = getResources().getDisplayMetrics().density;
                        int pixelWidth = (int) (dpWidth * density);
                        binding.frameRv.getLayoutParams().width = pixelWidth;
                    }else {
                        binding.frameRv.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LiveStreamActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    binding.rvShowGift.setLayoutManager(layoutManager);
                    PkRankAdapter menuListAdapter = new PkRankAdapter(listData , this);
                    binding.rvShowGift.setAdapter(menuListAdapter);

                }

            }catch (Exception e) {
                Logger.log("catch Exception "+e);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("ChatRcPKBattle JSONException " + e);
        }

        Logger.log("startVideoPK getRound_id " + (dataPK.getRound_id() == ""));

        binding.btnStartPk.setVisibility(View.VISIBLE);
        binding.seekBarPk.setEnabled(false);
        binding.seekBarPk.setVisibility(View.VISIBLE);
        binding.viewPkTop.setVisibility(View.VISIBLE);
        binding.viewPkClick.setVisibility(View.VISIBLE);
        binding.viewPkCenter.setVisibility(View.VISIBLE);
        binding.viewPkCenterBottom.setVisibility(View.VISIBLE);
        binding.frameLiveWatch.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams frameLiveParams = (ConstraintLayout.LayoutParams) binding.frameLive.getLayoutParams();
        frameLiveParams.width = 0;
        frameLiveParams.height = 0;
        frameLiveParams.topToTop = binding.frameLiveWatch.getId();
        frameLiveParams.endToStart = binding.frameLiveWatch.getId();
        frameLiveParams.bottomToBottom = binding.frameLiveWatch.getId();
        binding.frameLive.setLayoutParams(frameLiveParams);
        Logger.log("startVideoPK start getRound_id "+ dataPK.getRound_id());
        Logger.log("startVideoPK start getRound_time_default "+ (dataPK.getRound_time_default() == null));
        if (dataPK.getRound_time_default() != null) {
            roundTime =  dataPK.getRound_time_default();
            Logger.log("round_time_default != null "+ roundTime);
        }else {
            roundTime = "0";
            Logger.log("round_time_default == null "+ roundTime);
        }
        Logger.log("getBooOwnerAccept "+liveFragment.bottomMenu.isOwnerAccepted());
        if (!liveFragment.bottomMenu.isOwnerAccepted()) {
            liveFragment.getBinding().tvBonusNumberMe.setVisibility(View.VISIBLE);

            sendPkRequest(dataPK.getPk_id(),"1",true);
        }

        // round time in seconds shown as mm:ss
        int totalSeconds = Integer.parseInt(roundTime);
        String pkTime = String.format("%02d", totalSeconds / 60) + ":" + String.format("%02d", totalSeconds % 60);

        binding.tvPkTime.setText(Html.fromHtml(
                "<font color='#feabd3'>P</font>" +
                        "<font color='#4ab8f6'><b>K </font></b>" +
                        "<font color='#ffff00'>"+pkTime+"</font>",
                Html.FROM_HTML_MODE_COMPACT));
        binding.tvPkTime.setVisibility(View.VISIBLE);

        int preTime=0;
        try {
            preTime = Integer.parseInt(dataPK.getCooldown_time_start());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (preTime > 0) {
            pkStartTimer = new CountDownTimer(preTime * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);

                    getBinding(LiveStreamActivity.this).btnStartPk
                            .setText(getString(R.string.text_pk_start) + " (" + secondsLeft + ")");
                }

                @Override
                public void onFinish() {
                    getBinding(LiveStreamActivity.this).btnStartPk.setText(getString(R.string.text_pk_start));
                    HashMap<String, String> params = ParamsBuilder.getBaseParams();
                    params.put("room_id", getRoomId(LiveStreamActivity.this));
                    params.put("pk_id", dataPK.getPk_id());
                    params.put("round_id", dataPK.getRound_id());
                    params.put("round_time", roundTime);
                    getPresenter(LiveStreamActivity.this).loadNetData(
                            com.telteto.vgame.data.UrlConfig.getApiUrl() + "/live/pk_start",
                            params,
                            BaseBean.class,
                            false
                    );
                    CountDownTimer timer = pkStartTimer;
                    if (timer != null) {
                        timer.cancel();
                        pkStartTimer = null;
                    }
                }
            }.start();
        }
        binding.btnStartPk.setOnClickListener(view -> startPkRound(dataPK, view));

        liveFragment.getBinding().frameFullMe.setOnClickListener(view -> {
            onPkJoinClick(dataPK, view);
        });

    }

    public final void onPkJoinClick(ChatRcPKRoom dataPK, View view) {
        sendPkRequest(dataPK.getPk_id(),dataPK.getRound_id(),false);
    }

    public final void showPkDialog() {
        gameDialog = GameLiveDialogFragment.newInstance(mContext, UserPreferences.getUserId());
        gameDialog.setGameType(2);
    }

    public final boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (giftSender != null && giftSender.editTopic.isFocused()) {
                Rect outRect = new Rect();
                giftSender.editTopic.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {

                    hideSoftInput();
                    giftSender.editTopic.clearFocus();
                }
            }
        }
        return false;
    }

    /**
     * กำหนดค่า WebView ให้รองรับ JS / popup / auto-scale
     */
    public void setupWebView() {
        WebSettings webSettings = binding.webGame.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);          // Allow access to files
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);     // ไม่ zoom
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);    // Enable geolocation
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webGame.setInitialScale(1);

        // Bridge JS -> android.closeGame()
        binding.webGame.addJavascriptInterface(new GameJsBridge(), "android");
        WebAppBridge.Companion.addBridge(binding.webGame, this);

        binding.webGame.setWebViewClient(new WebViewClient() {

            private void loadWebViewDelayed(WebView webView) {
                measureWebPage(webView, "\u0e2b\u0e19\u0e48\u0e27\u0e07 2500ms", true);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // ดัก resource ถ้าจำเป็น
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isAudienceMode) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> loadWebViewDelayed(view),
                            2500
                    );
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext(LiveStreamActivity.this)).create();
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
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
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
                if (request.getUrl() != null && DeepLinkHelper.handleLink(view.getContext(), request.getUrl().toString())) {
                    return true;
                }
                // ให้ WebView load ตามปกติ
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    public final void onLiveGiveResult(JSONObject response) {
        Logger.log("onLiveGiveResult response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final JSONObject data;
                try {
                    data= new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveGiveResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                if (loadingDialog != null) loadingDialog.dismiss();

                if(boomDialog != null){
                    try {
                        JSONObject usergive = data.optJSONObject("usergive");
                        String gift_icon = data.optString("gift_icon");
                        String gift_name = data.optString("gift_name");
                        String show_rank_limit = data.optString("show_rank_limit");
                        String room_id = data.optString("room_id");
                        String order_item_no = data.optString("order_item_no");
                        Boolean isReward = false;

                        JSONArray rankdata = data.optJSONArray("rankdata");
                        JSONArray rankdata_all = data.optJSONArray("rankdata_all");

                        AuthDetailBean.DataBean usergiveBean = new Gson().fromJson(usergive != null ? usergive.toString() : "{}", AuthDetailBean.DataBean.class);

                        RankSpecialBean rankSpecialBean = new RankSpecialBean();
                        rankSpecialBean.setMessage(getPkRoomId(LiveStreamActivity.this));
                        rankSpecialBean.setGift_name(gift_name);
                        rankSpecialBean.setUser_name(usergiveBean.getUser_name());
                        rankSpecialBean.setUser_logo(usergiveBean.getUser_logo());
                        rankSpecialBean.setIs_vip(usergiveBean.is_vip());
                        rankSpecialBean.setUser_level(usergiveBean.getUser_level());
                        rankSpecialBean.setVip_rank(usergiveBean.getVip_rank());
                        rankSpecialBean.setVip_rank_image(AppPreferences.getRankFilePath(usergiveBean.getVip_rank(), "img"));
                        rankSpecialBean.setAction_type("1");
                        if (!TextUtils.isEmpty(show_rank_limit)) {
                            rankSpecialBean.setShow_rank_limit(show_rank_limit);
                        } else {
                            rankSpecialBean.setShow_rank_limit("10");
                        }

                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        if (rankdata != null) {
                            for (int i=0; i < rankdata.length(); i++) {
                                JSONObject item = rankdata.getJSONObject(i);

                                String user_id = item.optString("user_id").trim();
                                String user_name = item.optString("user_name").trim();
                                String user_logo = item.optString("user_logo").trim();
                                String is_vip = item.optString("is_vip").trim();
                                String vip_rank = item.optString("vip_rank").trim();
                                String money = item.optString("money").trim();

                                if (user_id.equals(UserPreferences.getUserId())){
                                    isReward = true;
                                    rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                }

                                RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                                rankData.setNumber(i + 1);
                                rankData.setUser_id(user_id);
                                rankData.setUser_name(user_name);
                                rankData.setUser_logo(user_logo);
                                rankData.setIs_vip(is_vip);
                                rankData.setVip_rank(vip_rank);
                                rankData.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                                rankData.setMoney(money);

                                rankDataList.add(rankData);
                            }
                            rankSpecialBean.setRankData(rankDataList);
                        }

                        if (rankdata_all != null && !isReward) {
                            for (int i = 0; i < rankdata_all.length(); i++) {
                                JSONObject rankdata_allObj = rankdata_all.getJSONObject(i);
                                String user_id = rankdata_allObj.optString("user_id").trim();
                                String money = rankdata_allObj.optString("money").trim();

                                if (user_id.equals(UserPreferences.getUserId())) {
                                    isReward = true;
                                    rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                }
                            }
                        }

                        String finalGift_icon = gift_icon;
                        boomDialog.setRankListener(new GiftRankDialog.RankListener() {
                            @Override
                            public void onRankDataReady(SendGiftModelBean rankdata,  RankSpecialBean rankBean) {
                                liveFragment.addMessage(rankdata.getOther_user_id(), rankdata.getUser_name(), getString(R.string.text_send) + " " + rankdata.getGift_name() , "0","0",rankdata.getUser_pic(), rankdata.getIs_vip(),"",rankdata.getVip_rank(), rankdata.getVip_rank_image(),finalGift_icon, Integer.parseInt(rankSpecialBean.getUser_level()), rankBean);

                            }
                        });

                        if (!isReward) {
                            try {
                                ApiService api = RetrofitClient.getClient().create(ApiService.class);
                                HashMap<String, String> params = ParamsBuilder.getBaseParams();
                                ParamsBuilder.addCommonParams(params);

                                params.put("room_id", room_id);
                                params.put("order_item_no", order_item_no);

                                getPresenter(LiveStreamActivity.this).addSubscription(api.postForm(giftApiUrl + "/Gift/live_give_user_result", params), new ApiCallback<ResponseBody>() {
                                    @Override
                                    public void onFailure(String errorMsg) {
                                        if (rankSpecialBean.getMessage() != null) {
                                            boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                                        }
                                        LogFiles.writeLog( "ls " + " live_give_result >> Boom Failure" );
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody res) {
                                        boolean isTrue = true;
                                        try {
                                            String body = res.string();
                                            JSONObject json = new JSONObject(body);
                                            if (TextUtils.equals("1001", json.getString("ret"))){
                                                String money_result = json.getString("money_result");
                                                if (rankSpecialBean.getMessage() != null) {
                                                    boomDialog.showRank(getString(R.string.text_mission_reward_get_coupons, money_result), rankSpecialBean);
                                                }
                                                LogFiles.writeLog( "ls " + " live_give_result >> Boom url 1001" );
                                                isTrue = false;
                                            }
                                            Logger.log("gift_give_user_result" +  body);
                                        } catch (JSONException | IOException e) {
                                            e.printStackTrace();
                                        }

                                        if(isTrue){
                                            if (rankSpecialBean.getMessage() != null) {
                                                boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                                            }
                                            LogFiles.writeLog( "ls " + " live_give_result >> Boom url false" );
                                        }

                                    }

                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (rankSpecialBean.getMessage() != null) {
                                boomDialog.showRank(rankSpecialBean.getMessage(), rankSpecialBean);
                            }
                            LogFiles.writeLog( "ls " + " live_give_result >> Boom GiveResult" );
                        }

                    } catch (Exception e) {
                        Logger.log("onLiveGiveResult Exception : " + Log.getStackTraceString(e));
                    }

                }
            }

        });
    }

    /*
     * Runs a live-stream viewing room: it plays the stream, reacts to socket events for hearts, joins,
     * leaves and chat, sends chat and gifts, and plays gift animations over the room's fragment.
     * Socket handlers wrap their view work in runOnUiThread, and most display work goes through
     * liveFragment's binding, so liveFragment must be set before any handler or gift callback runs.
     * Outgoing chat is pushed over a socket unless the socket flag is "0" and is also posted as a
     * signed HTTP request. giftAnimationView is shared state, created lazily by whichever of the two
     * animation methods runs first and reused after that. reconnectToRoom either asks the server to
     * reconnect or pauses the player and restarts it after two seconds through onStreamReady.
     */
    /**
     * Serves as the handler callback, position listener, presenter view, chat-action listener and
     * sensor listener for the room, so presenters, dialogs and sockets call back into this one
     * instance.
     */

    public GiftLiveBean.MoreGiftBean moreGiftFirst;

    public GiftLiveBean.MoreGiftBean moreGiftSecond;

    public GiftLiveBean.MoreGiftBean moreGiftThird;

    public TouchHeartEffect heartEffect;

    public boolean isLiveMode = false;

    public ArrayList likeList = new ArrayList<>();

    public ArrayList rankList = new ArrayList<>();

    /**
     * Set to TRUE by showRechargeDialog when it opens a LoginDialog.
     */
    public Boolean loginDialogShown = false;

    /**
     * Set by handleLiveJoin as soon as a join response arrives, even one that carries no token.
     */
    public boolean liveJoined;

    /**
     * Filled from data.token_id in the join response and left unchanged when that key is missing.
     */
    public String tokenId;

    public int fanCount;

    public String guestUserId;

    public String popFlag;

    public CameraRenderer chatClient;

    public boolean cameraFlag;

    public String apiBaseUrl = "";

    public Boolean pauseEnding = false;

    public String targetUserId = "";

    /**
     * Parses the heart count from the socket payload as a string, turns it into a number of
     * animation rounds and plays them on the shared heart effect, all on the UI thread.
     */
    public final void handleLiveHeart(JSONObject json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int qty = Integer.parseInt(json.getString("qty"));
                    Logger.log("heartQty : " + qty);
                    // One round per 20 hearts, kept between 1 and 5
                    int roundShow = qty / 20;
                    // Worked values: qty 7 gives 7/20 = 0, raised to 1; qty 45 gives 2; qty 130
                    // gives 6, capped at 5.
                    if (roundShow < 1) roundShow = 1;
                    if (roundShow > 5) roundShow = 5;
                    Logger.log("roundShow : " + roundShow);

                    // The effect is built once, on the fragment's heart and gift layouts, and
                    // reused for later heart events.
                    if (getHeartEffect(LiveStreamActivity.this) == null) {
                        setHeartEffect(LiveStreamActivity.this,
                                new TouchHeartEffect(getContext(LiveStreamActivity.this), liveFragment.getBinding().heartLayout, liveFragment.getBinding().giftAnimationLayout));
                    }
                    getHeartEffect(LiveStreamActivity.this).spawnHeartBurst(roundShow);
                } catch (JSONException e) {
                    Logger.log("onLiveHeart JSONException : " + e.getMessage());
                }
            }
        });
    }

    /**
     * Records that the login dialog has been shown, then opens a LoginDialog on the stored
     * context.
     */
    public final void showRechargeDialog() {
        this.loginDialogShown = Boolean.TRUE;
        LoginDialog loginDialog = new LoginDialog(this.context);
        loginDialog.show();
    }

    /**
     * The popup takes no space while hidden.
     */
    public final void hideGiftPopup(View ignored) {
        this.lockRoomPopupBinding.popupLockRoom.setVisibility(View.GONE);
    }

    /**
     * Plays a cartoon-style gift animation, creating the shared GiftAnimationView on first use
     * with the room id and current user id.
     */
    public final void showGiftAnimation(SendGiftModelBean gift) {
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(
                    LiveStreamActivity.this,
                    liveFragment.getBinding().giftAnimationLayout
            );
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(currentUserId);

            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed(String gift) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }

        // The cartoon container is set on every call, so the view always draws into the fragment's
        // current cartoonGiftLayout.
        if (giftAnimationView != null) {
            giftAnimationView.setCartoonContainer(liveFragment.getBinding().cartoonGiftLayout);
        }

        // The gift has to be set before showCartoonGift so that the animation plays this gift.
        giftAnimationView.setCartoonGift(gift);
        giftAnimationView.showCartoonGift();
    }

    /**
     * Clears the paused state in both the activity and the fragment, restarts the auto-send
     * runnable, hides the gift panel mask (8 is GONE) and makes the floating gift frame invisible
     * (4 is INVISIBLE).
     */
    public final void resetLiveView() {
        paused = false;
        this.liveFragment.setPaused(false);
        // Removing before posting keeps repeated resets from stacking several copies of the
        // runnable.
        mainHandler2.removeCallbacks(autoSendGiftRunnable);
        mainHandler2.post(autoSendGiftRunnable);
        this.liveFragment.getBinding().giftPanel.panelMask.setVisibility(View.GONE);
        this.liveFragment.getBinding().floatingGiftFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles the socket join reply, marking the room as joined first and then taking token_id
     * from the nested data object if both keys exist.
     */
    public final void handleLiveJoin(JSONObject json) {
        Logger.log("Socket onLiveJoinResponse " + json);
        this.liveJoined = true;
        try {
            // A reply without data, or without token_id, leaves tokenId unchanged.
            if (!json.has("data")) return;
            JSONObject o = (JSONObject) json.get("data");
            if (!o.has("token_id")) return;
            tokenId = o.getString("token_id");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("Socket onLoginResponse JSONException " + e.getMessage());
        }

    }

    /**
     * Passes the change on to onPositionChanged only when the first value matches bullCount; all
     * other values are ignored.
     */
    public final void handleModeChange(int i1, int i2) {
        if (bullCount == i1) {
            onPositionChanged(i1, i2);
        }
    }

    /**
     * Rejects empty input with a toast, masks banned words, and then either sends a targeted
     * message or broadcasts a room chat line over socket and HTTP.
     */
    public void sendChatMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            toastShow("Massage Null");
            return;
        }

        // The masked text is kept in chatText, so both the targeted and the broadcast paths send
        // the filtered version.
        chatText = maskBannedWords(msg);
        // Any targetUserId other than "" goes to sendGiveMessage, including null, because
        // TextUtils.equals("", null) is false.
        if (!TextUtils.equals("", targetUserId)) {
            sendGiveMessage(chatText);
            return;
        }

        ChatRcMessage chatRcMessage = new ChatRcMessage();
        chatRcMessage.setUser_id(UserPreferences.getUserId());
        chatRcMessage.setUser_name(UserPreferences.getNickname());
        chatRcMessage.setUser_logo(UserPreferences.getIcon());
        chatRcMessage.setContent(chatText);
        chatRcMessage.setIs_vip(UserPreferences.getUserIsVip());
        chatRcMessage.setChat_color(UserPreferences.getUserLiveChatColor());
        chatRcMessage.setVip_rank(UserPreferences.getVipRank());
        chatRcMessage.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
        chatRcMessage.setUser_level(UserPreferences.getUserLevel());
        chatRcMessage.setOwner_user_id(UserPreferences.getUserId());
        chatRcMessage.setStatus_user_type(UserPreferences.getStatusUserType());
        // A socket flag of "0" skips the socket push only; the HTTP post below still goes out.
        if (!TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
            // When the fragment has a PK room id, the PK socket carries the message; otherwise the
            // normal room socket does. Both get trimmed text, while the HTTP request gets the
            // untrimmed text.
            if (!TextUtils.equals("", this.liveFragment.getPkRoomId())) {
                PkSocketManager.INSTANCE.emitLiveMessage(this.chatText.trim());
            } else {
                SocketManager.INSTANCE.emitLiveMessage(this.chatText.trim());
            }
        }
        HashMap<String, String> sendMessageParams = ParamsBuilder.getBaseParams();
        sendMessageParams.put("type_chat", "2");
        sendMessageParams.put("user_uid", UserPreferences.getUserUid());
        sendMessageParams.put("user_id", UserPreferences.getUserId());
        sendMessageParams.put("other_user_id", this.currentUserId);
        sendMessageParams.put("room_id", this.roomId);
        sendMessageParams.put("message", this.chatText);
        // The checksum is the MD5 of "2", the user uid, the user id and currentUserId joined with
        // no separator; for uid "a", id "b" and other "c" it hashes "2abc".
        sendMessageParams.put("check_sum", Md5Hasher.md5("2" + UserPreferences.getUserUid() + UserPreferences.getUserId() + this.currentUserId));
        // With no chat URL configured, the HTTP copy of the message is not sent.
        if (!TextUtils.equals("", UrlConfig.getUserToken())) {
            this.presenter2.loadNetData2(UrlConfig.getUserToken(), sendMessageParams);
        }
        // Clearing both the field and the input box after sending keeps the text from being sent
        // again.
        this.chatText = "";
        this.binding.editTextMsg.setText("");
    }

    /**
     * Builds a new gift dialog on every call and stores it in giftDialog, replacing any earlier
     * instance, then sets it up with the preset gifts, room lock status, user and room ids, and a
     * listener that routes gift events into the fragment.
     */
    public final void showGiftDialog() {
        giftDialog = GiftLiveDialogFragment2.newInstance(context, UserPreferences.getUserId());
        giftDialog.setApiBaseUrl(apiBaseUrl);

        // Only the first preset is null-checked, and the second and third are read whenever it is
        // set, so all three must be assigned together.
        if (moreGiftFirst != null) {
            giftDialog.addTargetId(moreGiftFirst.getGift_id());
            giftDialog.addTargetId(moreGiftSecond.getGift_id());
            giftDialog.addTargetId(moreGiftThird.getGift_id());
        }

        // roomType 1 marks a locked room; any other value is treated as an ordinary live room.
        if (roomType == 1) {
            Logger.log("setGiftLiveDialog = live_lock");
            giftDialog.setLiveStatus(RoomTags.getLiveLockTag());
        } else {
            Logger.log("setGiftLiveDialog = live");
            giftDialog.setLiveStatus(RoomTags.getLiveTag());
        }

        giftDialog.setUserInfo(UserPreferences.getUserId(), UserPreferences.getNickname());
        giftDialog.setVjId(UserPreferences.getUserId());
        giftDialog.setRoomId(roomId);
        giftDialog.setLiveRoom(roomId);

        giftDialog.setListener(new GiftLiveDialogFragment2.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean gift) {
                // Previews show a floating gift unless the action type is "1" or "4", always with
                // the sticker flag off and source "-1".
                if (!TextUtils.equals(gift.getAction_type(), "1")
                        && !TextUtils.equals(gift.getAction_type(), "4")) {
                    setupTouchAutoSendGift(liveFragment.getBinding().giftPanel.giftFrame,
                            liveFragment.getBinding().floatingGiftFrame,
                            gift,
                            false,
                            "-1"
                    );
                }
            }

            @Override
            public void onInsufficientBalance() {
                stopAutoSendGift(LiveStreamActivity.this);
            }

            @Override
            public void onGiftSendStart(GiftLiveBean.MoreGiftBean gift) {

            }

            @Override
            public void onTopUp() {
                // The gift dialog is dismissed only if it is still attached, then the in-app
                // purchase dialog opens in its place.
                if (giftDialog.isAdded()) {
                    giftDialog.dismissDialog();
                }

                InAppDialog dialog = new InAppDialog();
                dialog.setListener2(new InAppDialog.PayListener() {
                    @Override
                    public void onSuccess2(String result) {

                    }

                    @Override
                    public void onFailed(String reason) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, String source, boolean isSticker) {
                // Makes the gift frame visible before the gift is shown in it.
                liveFragment.getBinding().giftPanel.giftFrame.setVisibility(android.view.View.VISIBLE);

                Logger.log("ls  SendGift >> gift :" + gift.getGift_id());
                Logger.log("ls  SendGift >> getReceive_bonus_text :" + gift.getReceive_bonus_text());

                if (gift.getData_rank() != null) {
                    Logger.log("ls  SendGift >> Data_rank :" + gift.getData_rank());
                }
                if (gift.getScore1() != null) {
                    Logger.log("ls  SendGift >> getScore1 :" + gift.getScore1().getUser_id());
                    Logger.log("ls  SendGift >> getScore1 :" + gift.getScore1().getScore());
                }
                if (gift.getScore2() != null) {
                    Logger.log("ls  SendGift >> getScore2 :" + gift.getScore2().getUser_id());
                    Logger.log("ls  SendGift >> getScore2 :" + gift.getScore2().getScore());
                }

                LogFiles.writeLog("ls  SendGift >> gift :" + gift.getName());

                sendGift(gift);

                // Progress is shown when the order item number is empty, or when the action type
                // is neither "1" nor "4". For example, action "1" with order item "X" skips this
                // block, while action "1" with an empty order item shows it.
                if (TextUtils.equals(
                        getSendGiftModel(LiveStreamActivity.this).getOrder_item_no(),
                        ""
                ) || (!TextUtils.equals(
                        getSendGiftModel(LiveStreamActivity.this).getAction_type(),
                        "1"
                ) && !TextUtils.equals(
                        getSendGiftModel(LiveStreamActivity.this).getAction_type(),
                        "4"
                ))) {
                    // PK rooms show the frozen amount for the source instead of the normal gift
                    // progress.
                    if (isGiftPanelLocked(LiveStreamActivity.this)) {
                        liveFragment.showFreezeAmount(source);
                    } else {
                        liveFragment.showGiftProgress(gift, source);
                    }
                }

                // Unlike a preview, a sent gift always shows a floating gift, with the real
                // sticker flag and source.
                setupTouchAutoSendGift(liveFragment.getBinding().giftPanel.giftFrame,
                        liveFragment.getBinding().floatingGiftFrame,
                        gift,
                        isSticker,
                        source
                );

                // A non-empty gachapon message is added to the chat as a system-style line with id
                // "0000" and colour #f7eb92.
                if (gift.getGachapon_message() != null && !gift.getGachapon_message().equals("")) {
                    liveFragment.addMessage(
                            "0000",
                            "",
                            gift.getGachapon_message(),
                            "0",
                            "#f7eb92",
                            "",
                            "0",
                            "",
                            "",
                            "",
                            "",
                            0,
                            null
                    );
                }
            }

            @Override
            public void onAutoSend(GiftLiveBean.MoreGiftBean gift, String source) {
                RedPocketDialog dialog = new RedPocketDialog(
                        getContext(LiveStreamActivity.this),
                        gift
                );

                dialog.setCancelable(false);
                dialog.setRoomName(
                        getOwnerName(LiveStreamActivity.this)
                );
                dialog.setLiveUserId(
                        getCurrentUserId(LiveStreamActivity.this)
                );
                dialog.setRoomId(
                        getLiveId(LiveStreamActivity.this)
                );

                // PK and round ids are passed only when the fragment has a non-empty pkId.
                if (!liveFragment.pkId.equals("")) {
                    dialog.setPkId(liveFragment.pkId);
                    dialog.setRoundId(liveFragment.roundId);
                }

                dialog.setAmount(source);

                // Lock state 0 means "live" and any other value means "live_lock"; this path reads
                // lockState, while showGiftDialog decides by roomType.
                if (getRoomType(LiveStreamActivity.this) == 0) {
                    dialog.setSource("live");
                } else {
                    dialog.setSource("live_lock");
                }

                DialogLayouts.showFullscreen(dialog);

                // The gift dialog is dismissed after the confirmation is shown, and only if it is
                // still attached.
                if (giftDialog.isAdded()) {
                    giftDialog.dismissDialog();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Stops auto play and cancels the heat countdown; when no timer exists, only the flag changes.
     */
    public final void stopPauseTimer() {
        this.isAutoPlay2 = false;
        CountDownTimer countDownTimer = this.heatTimer;
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Turns a socket leave event into a ChatRcLeaveRoom message and shows it on the UI thread.
     */
    public final void handleLeaveRoom(JSONObject json) {
        Logger.log("Socket onLiveLeaveRoom " + json);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatRcLeaveRoom msg = new ChatRcLeaveRoom();
                try {
                    // Missing user_id or room_id keys become "" rather than null. The local roomId
                    // here shadows the field and does not change it.
                    String userId = "";
                    String roomId = "";
                    if (json.has("user_id")) {
                        userId = json.getString("user_id");
                    }
                    if (json.has("room_id")) {
                        roomId = json.getString("room_id");
                    }
                    msg.setUser_id(userId);
                    msg.setRoom_id(roomId);
                    handleLeaveRoom(msg);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Hides the loading view and stores the URL in streamUrl before startPlayer runs, so the field
     * holds this URL when playback starts.
     */
    public final void onStreamReady(String streamUrl3) {
        this.binding.loadingView.setVisibility(View.GONE);
        this.streamUrl = streamUrl3;
        this.startPlayer();
    }

    /**
     * Does nothing when roomId is exactly "". Otherwise it sets the shared static isPkMode and
     * starts the RC connect timer.
     */
    public void refreshLiveRoom() {
        if (TextUtils.equals("", roomId)) return;
        isPkMode = true;
        startRcConnectTimer();
    }

    /**
     * Plays a gift on one side of the screen, creating the shared GiftAnimationView if needed,
     * like showGiftAnimation.
     */
    public final void dispatchGiftAnimation(SendGiftModelBean gift) {
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(
                    LiveStreamActivity.this,
                    liveFragment.getBinding().giftAnimationLayout
            );
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(currentUserId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed(String gift) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }

        if (giftAnimationView != null) {
            // A gift whose receiver is the current user plays in the top container, and one whose
            // receiver is the guest plays in the bottom one; gifts for anyone else are not shown.
            if (gift.getUser_id_receiver().equals(currentUserId)) {
                giftAnimationView.setTopContainer(binding.topGiftContainer);
                giftAnimationView.setTopGift(gift);
                giftAnimationView.playTopGift();
            } else if (gift.getUser_id_receiver().equals(guestUserId)) {
                giftAnimationView.setBottomContainer(binding.bottomGiftContainer);
                giftAnimationView.setBottomGift(gift);
                giftAnimationView.playBottomGift();
            }
        }
    }

    /**
     * Marks that the pause is ending before the request, then posts the room and order number to
     * /Live/end_pause and expects a LivePauseBean back through the presenter.
     */
    public final void requestPauseEnd() {
        pauseEnding = Boolean.TRUE;
        HashMap map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
        map.put("room_id", roomId);
        map.put("order_no", orderNo);
        this.presenter2.loadNetData(UrlConfig.getApiUrl() + "/Live/end_pause", map, LivePauseBean.class);
    }

    /**
     * Adds an unselected menu entry; menuItems is not created in this code, so it must exist
     * before the first call.
     */
    public final void addMenuItem(String title, int drawableId, String descLabel) {
        MenuPreLiveBean item = new MenuPreLiveBean(title, drawableId, false, descLabel);
        menuItems.add(item);
    }

    /**
     * Rebuilds a chat message from the socket payload on the UI thread and adds it to the
     * fragment; optString turns missing keys into empty strings.
     */
    public final void handleLiveMessage(JSONObject json) {
        Logger.log("onLiveMessage response " + json.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatRcMessage msg = new ChatRcMessage();
                    msg.setUser_id(json.optString("user_id"));
                    msg.setUser_name(json.optString("user_name"));
                    msg.setUser_logo(json.optString("user_logo"));
                    msg.setIs_vip(json.optString("is_vip"));
                    msg.setChat_color(json.optString("chat_color"));
                    msg.setVip_rank(json.optString("vip_rank"));
                    msg.setVip_rank_image(json.optString("vip_rank_image"));
                    msg.setUser_level(json.optString("user_level"));
                    msg.setOwner_user_id(json.optString("owner_user_id"));
                    msg.setStatus_user_type(json.optString("status_type_user"));

                    // in_room is copied only for messages from other users, so the user's own
                    // echoed messages leave it unset.
                    if (!json.optString("user_id").equals(getCurrentUserId(LiveStreamActivity.this))) {
                        msg.setIn_room(json.optString("in_room"));
                    }

                    msg.setContent(json.optString("message"));
                    msg.setIs_pop(json.optString("is_pop"));

                    // The popup flag from the server applies only when this room's pop flag is
                    // "1"; in every other case is_pop is forced to "0".
                    if (!TextUtils.equals(getPopFlag(LiveStreamActivity.this), "1")) {
                        msg.setIs_pop("0");
                    }

                    LiveRoomFragment fragment = liveFragment;
                    // If the fragment is not attached yet, the message is dropped.
                    if (fragment != null) {
                        fragment.addChatMessage(msg, null);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveMessage parse Exception : " + e);
                }
            }
        });
    }

    /**
     * Shows the loading view (0 is VISIBLE) and pauses the player. It then either sends a
     * reconnect request to the server or schedules a local restart.
     */
    public final void reconnectToRoom(String rtmpUrl, android.view.View rootView) {
        this.binding.loadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        // room_id carries liveTagView and room_id_me carries this room's id, which lets the server
        // tell the joined room apart from the user's own room.
        map.put("room_id", liveTagView);
        map.put("view_id", "");
        map.put("room_id_me", roomId);
        Logger.log("ChatRcPKBattle check room_id " + liveTagView);
        Logger.log("ChatRcPKBattle check live_Room " + roomId);
        // When reconnectFlag is "1", the player is paused and the server reconnect request is
        // sent, and nothing restarts playback locally on this path.
        if (TextUtils.equals(reconnectFlag, "1") && !TextUtils.equals(reconnectFlag, "")) {
            TXLivePlayer p = this.livePlayer;
            if (p != null) p.pause();
            this.presenter2.loadNetData2(UrlConfig.getApiUrl() + "/live/reconnect_join_room", map);
            return;
        }
        TXLivePlayer player2 = this.livePlayer;
        if (player2 != null) player2.pause();
        // After a 2000 ms delay, onStreamReady hides the loader and restarts playback with the
        // parameter URL; the rtmpUrl field is not used or changed here.
        getWindow().getDecorView().postDelayed(() -> onStreamReady(rtmpUrl), 2000L);
    }

    /**
     * Forwards to updateChatDialog with the user id, the flag and a null third argument.
     */
    public final void reloadLiveRoom(String userId, boolean enable) {
        updateVoiceApply(userId, enable, null);
    }

    /*
     * Drives one live room screen: it turns incoming gift events into animations, receive totals,
     * press-to-give dialogs or a red packet rain, and sends the follow-up gift requests through the
     * shared presenter. It also opens the chat input with a mention, applies pinned messages and
     * products that arrive off the UI thread, toggles game list panels, keeps the music button icon
     * and spin in step with playback, and runs the leave, end and unlock dialogs. Nearly all state
     * sits in public fields that the dialogs, listeners and LiveRoomFragment read back. Most methods
     * assume liveFragment, presenter, binding and giftSender are already set. Requests go out as a
     * base parameter map plus a path under apiPath, the api base or a bare path.
     */
    /**
     * Handles its own handler messages, gift position callbacks, presenter view callbacks, chat
     * actions from the user detail dialog and sensor events, so a single instance is the listener for
     * all of them.
     */

    public static boolean liveActive;

    // True while a red packet rain dialog is running
    public static boolean redRainRunning;

    public int pkState;

    public int roomIndex;

    /**
     * Spins the music button while music plays; built lazily in updateMusicButton and set back to
     * null when playback stops.
     */
    public ObjectAnimator bannerAnimator;

    public VoiceSettingApplyDialog voiceApplyDialog;

    public SettingPreVoiceLiveDialog preVoiceDialog;

    public LinearLayout.LayoutParams linearParams;

    public String pendingText;


    public String topicText;

    public BasketLiveDialog basketDialog;

    public int pkIndex;

    public String streamApiBase;

    public String seatUrl;

  /**
   * Only consulted when neither list_game flag above is set; it then opens the voice dialog with
   * an empty gameList3.
   */
    public boolean isGameListOpen;

    /**
     * Visibility that linearIdDate had before setControlsHidden(true), restored by
     * setControlsHidden(false).
     */
    public int savedIdDateVisibility;

    public CountDownTimer giftCountdown;

    /**
     * The press fields below hold a snapshot of the sender and gift taken when a press or rain
     * gift arrives.
     */
    public String pressTitle;

    public String pressGiftName;

    public String pressUserName;

    public String pressUserPic;

    public String pressIsVip;

    public String pressVipRank;

    public String pressVipIcon;

    public String pressActionType;

    public int pressSeconds;

    public int lockType;


    public boolean isDisplayingComment;

    public boolean connecting;

    public String apiPath;

    /**
     * Last known totals stay in these fields between gifts, so a gift that updates only one of
     * them still shows the other.
     */
    public String mdollText;

    public String mbullText;

    public int bonusSeconds;

    public Boolean isLockChanged = false;

    public boolean isLoadViewLive;

    public boolean isDisplayOn;

    /**
     * Shows one incoming gift. The shared animation view is created first. Action type "1" opens a
     * press dialog and action type "4" starts a red packet rain, both only when there is an order
     * number. Other gifts go to the gift show view. When the current user is the receiver, the
     * receive and bonus texts are refreshed as well.
     */
    public final void setGiftShowAnimation() {
        // The animation view is built once and reused, bound to the fragment's gift layout and the
        // current room and user.
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, liveFragment.getBinding().giftLayout);
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(userId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                    Logger.log("IsCartoon");
                }

                @Override
                public void onFailed(String message) {
                }
            });
        }
        // Returns only after the animation view exists, so it is ready even when no gift model is
        // set yet.
        if (sendGiftModel == null) {
            Logger.log("setGiftShowAnimation sendBean return");
            return;
        }
        Logger.log("setGiftShowAnimation mDoll");
        // Effect types "1", "2" and "3" skip the queued animation; for example type "2" sets
        // isNoneGift, so addGift and play are not called, while a null or "5" type plays it.
        boolean isNoneGift;
        if (sendGiftModel.getPack_effect_type() != null && (sendGiftModel.getPack_effect_type().equals("1")
                || sendGiftModel.getPack_effect_type().equals("2") || sendGiftModel.getPack_effect_type().equals("3"))) {
            isNoneGift = true;
        } else {
            isNoneGift = false;
        }
        Logger.log("checkGiftAnimation getPack_effect_type " + sendGiftModel.getPack_effect_type());
        Logger.log("checkGiftAnimation booNoneGift " + isNoneGift);
        if (!isNoneGift) {
            giftAnimationView.enqueue(sendGiftModel);
            giftAnimationView.playNext();
        }
        Logger.log("setGiftShowAnimation mDoll else ");
        // Only the receiver updates the totals shown in the fragment.
        if (sendGiftModel.getUser_id_receiver().equals(userId)) {
            Logger.log("setGiftShowAnimation mDoll else Show mdoll");
            if (sendGiftModel.getMdoll_receive_all() != null && sendGiftModel.getPack_gift_id_ref().equals("218")
                    || sendGiftModel.getGift_id().equals("218")) {
                mdollText = getString(com.telteto.vgame.R.string.text_mdoll) + " : " + sendGiftModel.getMdoll_receive_all();
                Logger.log("ChatRcGift mDoll " + mdollText);
            }
            if (sendGiftModel.getMbull_receive_all() != null && sendGiftModel.getPack_gift_id_ref().equals("693")
                    || sendGiftModel.getGift_id().equals("693")) {
                mbullText = getString(com.telteto.vgame.R.string.text_mbull) + " : " + sendGiftModel.getMbull_receive_all();
                Logger.log("ChatRcGift mBull " + mbullText);
            }
            // Show type: 3 = both, 2 = mbull only, 1 = mdoll only
            String receiveText = String.valueOf(showTypeReceiveBonus).equals("3") ? mdollText + "     " + mbullText
                    : String.valueOf(showTypeReceiveBonus).equals("2") ? mbullText
                    : String.valueOf(showTypeReceiveBonus).equals("1") ? mdollText : "";
            // With show type "3" the two totals are joined by five spaces; any type other than "1"
            // to "3" gives an empty text.
            liveFragment.setReceiveText(receiveText);
            // Bonus text replaces the fragment's value only when the bonus show type is "2" and
            // the text is neither null nor empty.
            if (String.valueOf(showTypeLgReward).equals("2") && !TextUtils.equals(sendGiftModel.getReceive_bonus_text(), "")
                    && sendGiftModel.getReceive_bonus_text() != null) {
                liveFragment.setBonusText(sendGiftModel.getReceive_bonus_text());
            }
        }
        // An order number plus action type "1" means a gift that viewers press within a time
        // limit.
        if (!TextUtils.equals(sendGiftModel.getOrder_item_no(), "") && TextUtils.equals(sendGiftModel.getAction_type(), "1")) {
            closeGiftPanel();
            Dialog oldBoomDialog = boomDialog;
            if (oldBoomDialog != null) {
                oldBoomDialog.dismiss();
            }
            Logger.log("specialBoomDialog Open");
            // The bean is captured here, so the press listener and the timer keep working on this
            // gift even if sendGiftModel is replaced meanwhile.
            SendGiftModelBean bean = sendGiftModel;
            pressTitle = "";
            pressUserName = bean.getUser_name();
            pressUserPic = bean.getUser_pic();
            pressIsVip = bean.getIs_vip();
            pressVipRank = bean.getVip_rank();
            pressVipIcon = AppPreferences.getRankFilePath(bean.getVip_rank(), "img");
            pressGiftName = bean.getGift_name();
            pressSeconds = bean.getTime_press();
            pressActionType = bean.getAction_type();
            boomDialog = new GiftRankDialog(context, "boom");
            boomDialog.setGift(bean);
            // Back and outside taps cannot close the press dialog.
            boomDialog.setCancelable(false);
            boomDialog.setClickListener(new GiftRankDialog.GiftClickListener() {
                @Override
                public void onGiftSelected(SendGiftModelBean pressBean) {
                    // isPressed guards against a second request; the dialog is marked pressed
                    // before the request is sent, so quick repeated taps send one press.
                    if (!LiveStreamActivity.this.boomDialog.isGiven()) {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        activity.boomDialog.showGiveEffect(LiveStreamActivity.getPressGiftName(activity));
                        HashMap<String, String> params = ParamsBuilder.getBaseParams();
                        params.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                        params.put("order_item_no", pressBean.getOrder_item_no());
                        params.put("no", "1");
                        // PK fields go along only while a PK is active, which means pkId is not
                        // the empty string.
                        if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                            params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                            params.put("round_id", LiveStreamActivity.this.liveFragment.roundId);
                        }
                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_press_give",
                                params, LivePressBean.class, false);
                        LogFiles.writeLog("ls   live_press_give >>" + bean.getOrder_item_no());
                    }
                }
            });
            DialogHelper.show(boomDialog);
            LogFiles.writeLog("ls  live_press_give >> ChatRcPressGive");
            if (sendGiftModel.getUser_id_receiver().equals(userId)) {
                // The receiver asks for the result once the press time is over
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = ParamsBuilder.getBaseParams();
                        params.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                        params.put("order_item_no", bean.getOrder_item_no());
                        if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                            params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                            params.put("round_id", LiveStreamActivity.this.liveFragment.roundId);
                        }
                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_give_result",
                                params, BaseBean.class, false);
                        LogFiles.writeLog("ls   live_give_result >>" + bean.getOrder_item_no());
                    }
                }, pressSeconds * 1000);
            }
        } else if (!TextUtils.equals(sendGiftModel.getOrder_item_no(), "") && TextUtils.equals(sendGiftModel.getAction_type(), "4")) {
            closeGiftPanel();
            SendGiftModelBean rainBean = sendGiftModel;
            pressTitle = "";
            pressUserName = rainBean.getUser_name();
            pressUserPic = rainBean.getUser_pic();
            pressIsVip = rainBean.getIs_vip();
            pressVipRank = rainBean.getVip_rank();
            pressVipIcon = AppPreferences.getRankFilePath(rainBean.getVip_rank(), "img");
            pressGiftName = rainBean.getGift_name();
            pressSeconds = rainBean.getTime_press();
            pressActionType = rainBean.getAction_type();
            // The gift panel, the fragment popup and the menu are all closed, so the rain dialog
            // is the only one showing.
            if (giftDialog.isAdded()) {
                giftDialog.closeDialog();
            }
            Dialog dialog = liveFragment.popupDialog;
            if (dialog != null && dialog.isShowing()) {
                liveFragment.popupDialog.dismiss();
                liveFragment.popupDialog = null;
            }
            Dialog oldMenuDialog = menuDialog;
            if (oldMenuDialog != null && oldMenuDialog.isShowing()) {
                menuDialog.dismiss();
                menuDialog = null;
            }
            redRainRunning = true;
            // The rain dialog gets the room, order number, amount per packet, press time and PK
            // ids, and calls back when the rain ends or has a message.
            redPacketDialog = new RedPacketViewDialog(RoomTags.getLiveTag(), this, roomId, rainBean.getOrder_item_no(),
                    rainBean.getQty_each(), rainBean.getTime_press(), liveFragment.pkId, liveFragment.roundId,
                    new RedPacketViewDialog.RedPacketListener() {
                @Override
                public void onDismissed(String rainRoomId, String orderItemNo) {
                    // Only the receiver reports the rain result, one second after the rain ends.
                    if (LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getUser_id_receiver()
                            .equals(LiveStreamActivity.getUserId(LiveStreamActivity.this))) {
                        LiveStreamActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> sendGiveResult(rainRoomId, orderItemNo), 1000L);
                    }
                }

                @Override
                public void onMessage(String message) {
                    toastShow(message);
                }

                // Posts the rain result and then clears redRainRunning; it adds pk_id during a PK
                // but no round_id.
                public final void sendGiveResult(String rainRoomId, String orderItemNo) {
                    Logger.log("redPacketViewHelper endRain");
                    HashMap<String, String> params = ParamsBuilder.getBaseParams();
                    params.put("room_id", rainRoomId);
                    params.put("order_item_no", orderItemNo);
                    if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                        params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                    }
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_give_result",
                            params, BaseBean.class, false);
                    LogFiles.writeLog("ls  live_give_result RedRain >>" + orderItemNo);
                    LiveStreamActivity.redRainRunning = false;
                }
            });
            // Sender line for the rain header, for example the user name, the localized send word
            // and the gift name separated by single spaces.
            String senderText = sendGiftModel.getUser_name() + " " + getString(com.telteto.vgame.R.string.text_send) + " "
                    + sendGiftModel.getGift_name();
            redPacketDialog.setUserData(sendGiftModel.getUser_pic(), sendGiftModel.getIs_vip(), sendGiftModel.getVip_rank(), senderText);
            redPacketDialog.setBackendType(sendGiftModel.getType_animation());
            redPacketDialog.setEnglishName(sendGiftModel.getEnglishName());
            redPacketDialog.setLink(sendGiftModel.getLink());
            DialogHelper.show(redPacketDialog);
            new Handler().postDelayed(() -> {}, sendGiftModel.getTime_press() * 1000);
        } else {
            Logger.log("ChatRcGift showGift " + sendGiftModel.getUser_id());
            if (!TextUtils.equals(UserPreferences.getUserId(), sendGiftModel.getUser_id())) {
                liveFragment.getBinding().giftShowView.showGift(sendGiftModel);
            }
        }
        LogFiles.writeLog("ls  Get gift >> " + sendGiftModel.getGift_name() + " x" + sendGiftModel.getGift_number());
    }

    /**
     * Opens or closes the game layer; the first open sends a list request, and later opens reuse
     * the list already loaded.
     */
    public final void toggleGameList() {
        if (giftSender.framePinGamePanel.getVisibility() == View.VISIBLE) {
            giftSender.framePinGamePanel.setVisibility(View.GONE);
            return;
        }
        giftSender.framePinGamePanel.setVisibility(View.VISIBLE);
        // Re-attached on every open so the close control always hides this popup.
        giftSender.imgClosePinGame.setOnClickListener(this::hideGiftPopup);

        // Tránh load lại nếu đã có dữ liệu
        if (gameAdapter != null && gameList != null && !gameList.isEmpty()) {
            return;
        }

        // The list is hidden behind a progress indicator until the response arrives.
        giftSender.rvPinGame.setVisibility(View.GONE);
        giftSender.progressGame.setVisibility(View.VISIBLE);
        isGameListPending = true;
        HashMap<String, String> obj = ParamsBuilder.getBaseParams();
        // Requests game type "2" with is_select_pin set, using a path without the apiPath prefix.
        obj.put("game_type", "2");
        obj.put("live_type", liveType);
        obj.put("is_select_pin", "1");
        presenter.loadNetData("/Game/list_game", obj, GameLiveBean.class, false);
    }

    /**
     * Uses showLeaveDialog in its non-exit mode, so title becomes the dialog message and message
     * is the URL opened on confirm.
     */
    public void showErrorDialog(String title, String message) {
        showLeaveDialog(title, message, false);
    }

    /**
     * Only logs the pause response.
     */
    public final void handleLivePauseResponse(JSONObject result) {
        Logger.log("onLivePauseRoom response " + result.toString());
    }

    /**
     * Shows the PK view and starts the player; the help button then reconnects with the same cache
     * key, which is also kept in the field.
     */
    public final void showInviteEntry(String cacheKey) {
        binding.txLiteAvPk.setVisibility(View.VISIBLE);
        this.cacheKey = cacheKey;
        startPlayer();
        liveFragment.getBinding().liveHelpButton.setVisibility(View.VISIBLE);

        liveFragment.getBinding().liveHelpButton.setOnClickListener(view -> reconnectToRoom(cacheKey, view));
        binding.progressBarWatchPk.setVisibility(View.GONE);
    }

    /**
     * Updates are dropped when no apply dialog is open.
     */
    public final void updateVoiceApply(String userId, boolean isApply, String message) {
        VoiceSettingApplyDialog dialog = voiceApplyDialog;
        if (dialog != null) {
            dialog.updateApply(userId, isApply, message);
        }
    }

    /**
     * Sends a message tied to the selected gift in this room, adding the PK id during a PK, and
     * clears the draft at once without waiting for the response.
     */
    public final void sendGiveMessage(String message) {
        if (!TextUtils.equals("", giftId)) {
            HashMap<String, String> params = ParamsBuilder.getUserParams(UserPreferences.getUserId());
            params.put("room_id", roomId);
            params.put("type", "live");
            params.put("gift_id", giftId);
            params.put("message", message);
            if (!liveFragment.pkId.equals("")) {
                params.put("pk_id", liveFragment.pkId);
            }

            presenter.loadNetData(apiPath + "/Gift/give_message", params, GiveMessageBean.class);
            chatText = "";
            binding.editTextMsg.setText("");
        }
    }

    /**
     * The finally block clears the callback on every path, including the early return and a failed
     * unregister, so a second call does nothing.
     */
    public final void unregisterRecoverNetworkCallback() {
        try {
            if (networkCallback == null) {
                return;
            }
            // "connectivity" is the standard connectivity service name.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception exception) {
            Logger.log("ls  unregisterRecoverNetworkCallback Exception " + exception);
            return;
        } finally {
            networkCallback = null;
        }
    }

    /**
     * Adds a window flag and locks the screen to portrait.
     */
    public void beforeOncreate() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A follow change from the user sheet needs no action here.
     */
    @Override
    public void onFollowChanged(String userId) {
    }

    /**
     * In exit mode only the confirm button shows, and confirming closes the screen. Otherwise
     * confirm opens url in a viewer and closes the screen, and cancel closes the screen as well.
     * The title is always the close-before text and msg is the body. The dialog is shown before it
     * is set up.
     */
    public void showLeaveDialog(String msg, String url, boolean isForExitLive) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(this.context);

            dialog.show();
            dialog.setCommitText(isForExitLive ? getString(com.telteto.vgame.R.string.text_submit) : getString(com.telteto.vgame.R.string.text_click));
            dialog.setTitleVisible(true);
            dialog.setCancelVisible(!isForExitLive);
            dialog.setTitle(getString(com.telteto.vgame.R.string.text_close_before));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCommit() {
                    if (isForExitLive) {
                        dialog.dismiss();
                        finish();
                        return;
                    }
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(myIntent);
                    finish();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setMessage(msg);
        } catch (Exception exception) {
        }
    }

    /**
     * Pin updates arrive as JSON with a data string. Parsing and display run on the UI thread, and
     * only pins for the current room are shown.
     */
    public final void handleLivePinMessage(JSONObject result) {
        Logger.log("onLivePinMessage response " + result.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data_response = new JSONObject(result.getString("data"));
                    String room_id = data_response.optString("room_id");
                    String pin_message = data_response.optString("pin_message");
                    Logger.log("onLivePinMessage Pin_message : " + pin_message);
                    Logger.log("onLivePinMessage RoomID : " + room_id);
                    Logger.log("onLivePinMessage live_Room : " + LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    if (room_id.equals(LiveStreamActivity.getRoomId(LiveStreamActivity.this))) {
                        // The pinned message arrives as Base64-encoded JSON
                        byte[] decoded = Base64.decode(pin_message, 0);
                        String decodedString = "";
                        try {
                            decodedString = new String(decoded, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Logger.log("onLivePinMessage json : " + decodedString);
                        ChatRcMessage update_pin = new ChatRcMessage();
                        // If decoding yields an empty string, an empty message object is shown in
                        // place of parsed content.
                        if (!decodedString.equals("")) {
                            update_pin = new Gson().fromJson(decodedString, ChatRcMessage.class);
                        }
                        LiveRoomFragment liveRoomFragment = LiveStreamActivity.this.liveFragment;
                        if (null != liveRoomFragment) {
                            liveRoomFragment.showChatMessage(update_pin);
                        }
                    }
                } catch (Exception exception) {
                    Logger.log("onLivePinMessage parse Exception : " + exception);
                }
            }
        });
    }

    /**
     * Sends a request for game type "4" and marks the list as open; the clicked view is not used.
     */
    public final void showGameList(View view) {
        isGameListOpen = true;
        HashMap<String, String> obj = ParamsBuilder.getBaseParams();
        obj.put("game_type", "4");
        obj.put("live_type", liveType);
        presenter.loadNetData("/Game/list_game", obj, GameLiveBean.class, false);
    }

    /**
     * Hiding saves the current visibility before setting it to GONE. For example VISIBLE is saved,
     * hidden, then restored on unhide; hiding twice in a row saves GONE, so the later unhide keeps
     * it hidden.
     */
    public void setControlsHidden(boolean isHidden) {
        if (isHidden) {
            savedIdDateVisibility = binding.linearIdDate.getVisibility();
            binding.linearIdDate.setVisibility(View.GONE);
            return;
        }
        binding.linearIdDate.setVisibility(savedIdDateVisibility);
    }

    /**
     * Sets the pause icon and a spin while music plays, and the idle icon when it does not; a null
     * manager counts as not playing.
     */
    public final void updateMusicButton() {
        ImageView musicBtn = liveFragment.getBinding().musicButton;
        boolean isPlaying = bgMusicManager != null && bgMusicManager.isPlaying();

        // Update icon
        musicBtn.setImageResource(
                isPlaying ? com.telteto.vgame.R.mipmap.ic_music_pause : com.telteto.vgame.R.mipmap.ic_music_red
        );

        if (isPlaying) {
            if (bannerAnimator == null) {
                // One full turn every 4000 ms at constant speed, repeated without end.
                bannerAnimator = ObjectAnimator.ofFloat(musicBtn, View.ROTATION, 0f, 360f);
                bannerAnimator.setDuration(4000);
                bannerAnimator.setInterpolator(new LinearInterpolator());
                bannerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }

            // The isStarted check stops a second call from restarting the spin from zero.
            if (!bannerAnimator.isStarted()) {
                bannerAnimator.start();
            }
        } else {
            // Cancelling leaves the button at its current angle; the animator is nulled so the
            // next play builds a new one that starts at 0.
            if (bannerAnimator != null) {
                bannerAnimator.cancel();
                bannerAnimator = null;
            }
        }
    }

    /**
     * Matches by fully qualified class name against every entry the activity manager returns.
     */
    public boolean checkServiceRunning(Class serviceClass) {
        for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getSystemService("activity"))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShowTa(String username) {
        Logger.log("TEST TA profile stream");
        // Live type "3" skips the game view update.
        if (!liveType.equals("3")) {
            updateGameViewState();
        }
        if (liveFragment.setPanelsVisible(true)) {
            isDisplayOn = false;
            liveFragment.dismissBottomSheet();
            binding.editTextMsg.requestFocus();
            binding.liMenuChat.setVisibility(View.VISIBLE);

            showKeyboard(binding.editTextMsg);
            // The web game is hidden while following is set and followed is not.
            if (isFollowing && !isFollowed) {
                binding.webGame.setVisibility(View.GONE);
            }
            inputShown = Boolean.TRUE;

            // Append mention
            String mention = "@" + username + ", ";
            binding.editTextMsg.setText(mention);
            int length = binding.editTextMsg.getText().length();
            binding.editTextMsg.setSelection(length);
            // When cameraState is true the PK and profile tap overlays are hidden while the input
            // is open.
            if (cameraState) {
                binding.viewPkClick.setVisibility(View.GONE);
                binding.viewClickProfileOther.setVisibility(View.INVISIBLE);
                binding.viewClickProfileMe.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the end-live dialog built for the current lock type, unless the fragment has pin
     * permission, in which case only a toast is shown. The listeners are attached either way.
     */
    public void showEndLiveDialog() {
        try {
            final CommitDialog dialog = new CommitDialog(this.context);
            dialog.setType(roomType);

            LiveRoomFragment liveRoomFragment = liveFragment;
            if (liveRoomFragment != null) {
                if (liveRoomFragment.hasPinPermission) {
                    toastShow(getString(com.telteto.vgame.R.string.text_pk_running));
                } else {
                    dialog.show();
                }
            } else {
                dialog.show();
            }

            dialog.setUnlockListener(new CommitDialog.UnlockListener() {
                @Override
                public void onUnlock() {
                    // Unlocking cancels the pending retry timer first, marks the lock as changed,
                    // then posts an unlock with type_lock "0" and shows the start dialog.
                    CountDownTimer timer = LiveStreamActivity.this.checkRoomRetryTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    HashMap<String, String> obj1 = ParamsBuilder.getBaseParams();
                    LiveStreamActivity.setLockChanged(LiveStreamActivity.this, Boolean.TRUE);
                    obj1.put("room_type", "" + LiveStreamActivity.getRoomType(LiveStreamActivity.this));
                    obj1.put("chat_time", "" + LiveStreamActivity.getChatTime(LiveStreamActivity.this));
                    obj1.put("type_live", UserPreferences.getUserTypeLive());
                    obj1.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    obj1.put("type_lock", "0");
                    obj1.put("end_live", "change_unlock");
                    // This request uses the full URL from UrlConfig rather than the apiPath
                    // prefix.
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(UrlConfig.getApiUrl() + "/live/change_lock", obj1,
                            UserLiveRoomBean.class, false);
                    LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).show();
                }
            });

            dialog.setListener(new CommitDialog.CommitListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onCommit() {
                    // The owner ends the live and records "live_owner" as the reason; anyone else
                    // just closes the screen.
                    if (LiveStreamActivity.isLiveOwner(LiveStreamActivity.this)) {
                        LiveStreamActivity.setEndLiveReason(LiveStreamActivity.this, "live_owner");
                        LiveStreamActivity.this.live_end();
                        dialog.dismiss();
                        LogFiles.writeLog("ls  Exit Live >> Click");
                        return;
                    }
                    LiveStreamActivity.this.finish();
                }
            });

            dialog.setMessage(getString(com.telteto.vgame.R.string.text_end_live));
        } catch (Exception exception) {
        }
    }

    /**
     * Pin product responses are handled on the UI thread.
     */
    public final void handleLivePinProduct(JSONObject result) {
        Logger.log("onLivePinProduct response " + result.toString());
        runOnUiThread(() -> handlePinProduct(result));
    }

    /**
     * Switches whichever renderers exist, passing both the same cameraState.
     */
    public final void switchCamera() {
        if (cameraDisplay != null) {
            cameraDisplay.switchCamera(this, cameraState);
        }
        if (streamController != null) {
            streamController.switchCamera(this, cameraState);
        }
    }

    /*
     * Runs the host side of a live-stream room and keeps its overlays in step with server pushes and
     * user actions. Basket entries live in three insertion-ordered maps that share one key; the basket
     * dialog reads them and rewrites all three at once. The live menu container expands and collapses
     * through saved layout params, and the live frame is aligned beneath it using the same stored open
     * height. A PK-again push cancels the running PK timers, resets the PK overlay and arms the button
     * that posts the next pk_start request. Mic muting is sent to one of three audio paths chosen by
     * liveType, and changes to voice-room settings are compared against cached values before any edit
     * request is sent.
     */
    /**
     * Screen-level state is held in public fields so that the nested callbacks and timers below can
     * read and reset it while the activity lives.
     */

    public AgoraVoiceEngine agoraEngine;

    public AvatarListAdapter seatAdapter;

    /**
     * Holds a copy of the menu container's params taken just before it is expanded; a non-null
     * value means there is something for the collapse path to restore.
     */
    public LinearLayout.LayoutParams savedMenuParams;

    public AvatarListAdapter avatarListAdapter;

    public FaceBeautyParams faceBeautyParams;

    public Timer pollTimer;

    /**
     * Tracks whether the menu container is currently expanded, so repeated calls that ask for the
     * same state do nothing.
     */
    public boolean isFullLocation;

    /**
     * This field and chatVisibility are passed straight to setVisibility on expansion, so they
     * must hold View visibility constants.
     */
    /**
     * Visibility reapplied to linearIdDate on restore.
     */
    public int bitrateLevel;

    public int chatVisibility;

    public boolean isLiveCall;

    public String roomId2;

    public String retryUrl;

    /**
     * toggleMic treats true as "mic muted": it unmutes when the value is true and mutes when it is
     * false.
     */
    /**
     * Unboxed in restartPushStream to choose the muteMic argument, so it has to hold a value
     * before a push restart.
     */
    public Boolean isHostMode = false;

    public int pkScoreLeft;

    public int pkScoreRight;

    public String extraId;

    /**
     * Marks the next play_game response as started from a banner. It is read and cleared at once,
     * so it affects one response only.
     */
    public boolean gameFromBanner;

    /**
     * These three maps share the same keys in the same insertion order. Their values() lists
     * therefore line up index by index when they are handed to the basket dialog.
     */
    /**
     * Its emptiness alone decides whether startLive treats a product as pinned.
     */
    /**
     * Three maps keyed by the same product id. submitLiveRoom walks basketNames in insertion order
     * and looks up the same key in basketIcons for the link and in basketValues for a JSON string
     * of extra fields.
     */
    public final LinkedHashMap basketNames;

    public final LinkedHashMap basketIcons;

    public final LinkedHashMap basketValues;

    public String basketRoomId = "";

    /**
     * The dialog receives fresh list copies of the maps; because every map is filled in the same
     * key order, index i in each list refers to the same entry.
     */
    public final void showBasketDialog() {
        basketDialog = BasketLiveDialog.newInstance(70,
                new ArrayList<>(basketNames.keySet()),
                new ArrayList<>(basketNames.values()),
                new ArrayList<>(basketIcons.values()),
                new ArrayList<>(basketValues.values()),
                basketRoomId);
        // Pinning an entry in the dialog forwards only its key to setPkTeamKey.
        basketDialog.setPinListener(key -> setPkTeamKey(key));
        basketDialog.setCallback(new BasketLiveDialog.BasketCallback() {
            @Override
            public void onSelectionChanged(ArrayList keys, ArrayList values, ArrayList pkNames, ArrayList groups) {
                // All three maps are cleared before the rebuild so they always hold the same key
                // set; rewriting only one of them would misalign the parallel lists on the next
                // open.
                LiveStreamActivity.getBasketNames(LiveStreamActivity.this).clear();
                LiveStreamActivity.getBasketIcons(LiveStreamActivity.this).clear();
                LiveStreamActivity.getBasketValues(LiveStreamActivity.this).clear();
                for (int i = 0; i < keys.size(); i++) {
                    // skip duplicate keys
                    if (!LiveStreamActivity.getBasketNames(LiveStreamActivity.this).containsKey(keys.get(i))) {
                        LiveStreamActivity.getBasketNames(LiveStreamActivity.this)
                                .put((String) keys.get(i), i < values.size() ? (String) values.get(i) : "");
                        LiveStreamActivity.getBasketIcons(LiveStreamActivity.this)
                                .put((String) keys.get(i), i < pkNames.size() ? (String) pkNames.get(i) : "");
                        LiveStreamActivity.getBasketValues(LiveStreamActivity.this)
                                .put((String) keys.get(i), i < groups.size() ? (String) groups.get(i) : "{}");
                    }
                }
                // The Basket menu item is switched on exactly when at least one entry survived the
                // rebuild.
                updateMenuItem("Basket",
                        !LiveStreamActivity.getBasketNames(LiveStreamActivity.this).isEmpty(), R.mipmap.ic_bag_white);
            }

            @Override
            public void onPageRequested(Integer response, int page) {
                // Page requests from the dialog are forwarded to the activity together with the
                // response code.
                LiveStreamActivity.this.fireProductList(response, page);
            }
        });
        basketDialog.show(getSupportFragmentManager(), "BasketLiveDialog");
        // Loads the first product page right after the dialog is shown, so it fills without
        // waiting for a scroll.
        fireProductList(null, 1);
    }

    /**
     * Expands (open) or collapses the live menu container. Expansion is skipped while beautyLevel
     * has not been measured; in that case isFullLocation stays false and a later call can try
     * again.
     */
    public final void setliMenuBottomAllCapped(boolean open) {
        if (open == isFullLocation) return;

        View btnTopBottomH16Binding = liveFragment.getBinding().container;
        View btnContainerH9 = liveFragment.getBinding().frameFilter;
        View btnContainerH16 = liveFragment.getBinding().dummyFrame;

        if (open) {
            if (beautyLevel <= 0) return;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnTopBottomH16Binding.getLayoutParams();
            // The copy is taken before the params are changed, so collapsing restores the original
            // height and weight.
            savedMenuParams = new LinearLayout.LayoutParams(params);
            params.height = beautyLevel;
            // The weight is set to zero so that the LinearLayout uses the fixed height instead of
            // sharing space by weight.
            params.weight = 0f;
            btnTopBottomH16Binding.setLayoutParams(params);

            // A pending animation is cleared first so that it cannot hide the view again after it
            // is made visible.
            btnContainerH9.clearAnimation();
            btnContainerH9.setVisibility(View.VISIBLE);
            binding.linearIdDate.setVisibility(bitrateLevel);
            btnContainerH16.setVisibility(chatVisibility);
            setToolbarVisible(true);
        } else {

            // Collapse only acts when saved params exist. With none, the views are left as they
            // are, but isFullLocation is still set to false below.
            LinearLayout.LayoutParams params = savedMenuParams;
            if (params != null) {

                btnTopBottomH16Binding.setLayoutParams(params);
                savedMenuParams = null;

                btnContainerH9.setVisibility(View.GONE);
                binding.linearIdDate.setVisibility(View.GONE);
                btnContainerH16.setVisibility(View.GONE);
                setToolbarVisible(false);
            }
        }

        isFullLocation = open;
        Logger.log("setLiMenuBottomAllCapped: cap=" + open + " openHeight=" + beautyLevel);
    }

    /**
     * Exactly one of the two views is visible: the "no data" text when bannerList is null or
     * empty, the list otherwise.
     */
    public final void updateEmptyState() {
        boolean isEmpty = bannerList == null || bannerList.isEmpty();
        giftSender.tvPinGameNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        giftSender.rvPinGame.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    // hide soft keyboard when touching outside a focused input
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that begins inside an input and moves out does
        // not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (giftSender != null && giftSender.editTopic.isFocused()) {
                android.graphics.Rect outRect = new android.graphics.Rect();
                giftSender.editTopic.getGlobalVisibleRect(outRect);
                // Raw coordinates are in screen space, which matches the global visible rect; a
                // touch outside the focused input hides the keyboard and drops focus.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideSoftInput();
                    giftSender.editTopic.clearFocus();
                }
            }
            // The second input is checked separately, so whichever of the two holds focus is
            // handled.
            if (chatBarBinding != null && chatBarBinding.editTopic.isFocused()) {
                android.graphics.Rect outRect = new android.graphics.Rect();
                chatBarBinding.editTopic.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideSoftInput();
                    chatBarBinding.editTopic.clearFocus();
                }
            }
        }
        // The event is always passed on, so the touch that closes the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Places frameLive at the top edge of the live menu container and sizes it to that container's
     * height. It does nothing until both isFollowed and alignReady are true.
     */
    public final void alignFrameLiveToMenuBottom() {
        if (!isFollowed || !alignReady) return;

        final View anchor = liveFragment.getBinding().container;

        final int anchorH = anchor.getHeight();
        // The first measured height becomes beautyLevel, which also enables expansion in
        // setliMenuBottomAllCapped.
        if (beautyLevel <= 0 && anchorH > 0) {
            beautyLevel = anchorH;
        }

        // Live menu top Y relative to parent of frameLive
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int[] parentLoc = new int[2];
        ((android.view.View) binding.frameLive.getParent()).getLocationOnScreen(parentLoc);
        // Both locations are screen coordinates, so their difference is the anchor's offset inside
        // frameLive's parent. For an anchor at y=400 and a parent at y=100 this gives 300.
        int anchorBottom = loc[1] - parentLoc[1];

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.frameLive.getLayoutParams();

        // Match the anchor height, keeping the aspect ratio.
         if (anchorH > 0) {
             // The ratio is taken once, from the first width and height seen, and then kept. For a
             // width of 540 and a height of 960 it is 0.5625; a later height of 800 then gives a
             // width of round(800 × 0.5625) = 450.
             if (aspectRatio <= 0f) aspectRatio = (float) lp.width / anchorH;
             lp.height = anchorH;
             lp.width = Math.round(anchorH * aspectRatio);
         }
         // A negative offset leaves the current top margin unchanged.
         if (anchorBottom >= 0) lp.topMargin = anchorBottom;
         binding.frameLive.setLayoutParams(lp);
         Logger.log("alignFrameLiveToLiMenuBottomAll: frameLive.height=" + anchorH
                 + " width=" + lp.width + " topMargin=" + anchorBottom + " aspectRatio=" + aspectRatio);
    }

    /**
     * Called off the UI thread with the push payload. All parsing and view work is posted to the
     * main thread, and failures are only logged.
     */
    public final void handleLivePkAgain(JSONObject dataJson) {
        Logger.log("onLivePkAgain response " + dataJson.toString());
        runOnUiThread(new Runnable() {
            // Sends pk_start for the round carried by the push. It is wired to the start button
            // below, so a tap sends the request immediately, without waiting for the cooldown.
            public final void onAgainClick(ChatRcPKAgain again, View v) {
                // ask the server to start the PK round
                HashMap params = ParamsBuilder.getBaseParams();
                params.put("room_id", getRoomId(LiveStreamActivity.this));
                params.put("pk_id", again.getPk_id());
                params.put("round_id", again.getRound_id());
                params.put("round_time", roundTime);
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(UrlConfig.getApiUrl() + "/live/pk_start", params, BaseBean.class, false);
            }

            @Override
            public void run() {
                try {
                    // The "data" field is itself a JSON string and is parsed a second time. If it
                    // is missing or malformed, the outer catch logs the error and nothing in the
                    // UI changes.
                    JSONObject data = new JSONObject(dataJson.getString("data"));

                    try {
                        // The message object is built from the UTF-8 bytes of that inner JSON.
                        ChatRcPKAgain again = new ChatRcPKAgain(data.toString().getBytes("UTF-8"));

                        // check if pk_start button countdown is available, cancel it
                        if (pkStartTimer != null) {
                            pkStartTimer.cancel();
                            pkStartTimer = null;
                        }

                        // reset countdown pk time
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }

                        // reset countdown pk exit
                        if (pkExitTimer != null) {
                            pkExitTimer.cancel();
                            pkExitTimer = null;
                        }

                        // Both PK counters go back to zero together with the score texts further
                        // down.
                        pkScoreA = 0;
                        pkBonusCount = 0;

                        //show button startPK
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.VISIBLE);

                        // update layout
                        liveFragment.updateLayoutForMode(false);
                        // Pin permission is revoked for the new round, and the bottom tab is shown
                        // only when the bottom menu is not covering it.
                        liveFragment.hasPinPermission = false;
                        // show the bottom tab while the bottom menu is not showing
                        if (!liveFragment.bottomMenu.isShowing()) {
                            liveFragment.getBinding().bottomTab.setVisibility(View.VISIBLE);
                        }

                        // ensure PK layout visible
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).frameLiveWatch.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).viewPkTop.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).viewPkClick.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).viewPkCenterBottom.setVisibility(View.VISIBLE);

                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankMe.setVisibility(View.INVISIBLE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankOther.setVisibility(View.INVISIBLE);

                        // reset timer display
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.GONE);

                        // reset button PK-Again + result
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvLiveTime.setVisibility(View.GONE);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                        Logger.log("startVideoPK start");

                        // reset data + properties
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank1.setImageResource(0);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank2.setImageResource(0);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank3.setImageResource(0);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank1Other.setImageResource(0);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank2Other.setImageResource(0);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).imgPkRank3Other.setImageResource(0);

                        bottomBar.container.setVisibility(View.GONE);

                        // create init string countdown PK
                        String timeStringPk;

                        // roundTime is a count of seconds shown as mm:ss; "185" becomes 03:05. A
                        // non-numeric value throws here, and the inner catch logs it after the
                        // timers have already been cancelled, leaving the rest of the reset
                        // undone.
                        int mins = Integer.parseInt(roundTime) / 60;
                        int secs = Integer.parseInt(roundTime) % 60;

                        timeStringPk = "" + String.format("%02d", mins) + ":" + String.format("%02d", secs);

                        String huongDanPk = "<font color='#feabd3'>P</font>"
                                + "<font color='#4ab8f6'><b>K </font></b>"
                                + "<font color='#ffff00'>" + timeStringPk + "</font>";

                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml(huongDanPk, 63));
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.VISIBLE);

                        // show score + reset progress
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkScoreMe.setText("0");
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkScoreOther.setText("0");
                        // A progress of 50 out of 100 puts the bar in the middle, showing an even
                        // score at the start.
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setMax(100);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setProgress(50);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setPadding(0, 0, 0, 0);

                        // pass the new PK round to the gift dialog and the live fragment
                        giftDialog.setPkInfo( again.getPk_id(), again.getRound_id());
                        liveFragment.startPkRound(again.getPk_id(), again.getRound_id());

                        giftDialog.setLoadNew(true);

                        // pk_start button countdown
                        int cdTime = 0;
                        // A missing or non-numeric cooldown leaves cdTime at 0, so no countdown
                        // starts and the button keeps whatever label it had.
                        try {
                            cdTime = Integer.parseInt( again.getCooldown_time_start());
                        } catch (NumberFormatException e) {}

                        if (cdTime > 0) {
                            // The timer runs for cdTime seconds and ticks once a second. The int
                            // multiply is converted to a long only after it is computed.
                            pkStartTimer = new CountDownTimer( cdTime * 1000, 1000L) {
                                @Override
                                public void onFinish() {
                                    // When the cooldown ends, the label is restored and pk_start
                                    // is sent without a tap. The field is then nulled so that the
                                    // next PK-again push finds no timer to cancel.
                                    LiveStreamActivity.getBinding(LiveStreamActivity.this).btnStartPk
                                            .setText(getString(R.string.text_pk_start));
                                    // call API pk_start to start round again after countdown ends
                                    HashMap params = ParamsBuilder.getBaseParams();
                                    params.put("room_id", getRoomId(LiveStreamActivity.this));
                                    params.put("pk_id", again.getPk_id());
                                    params.put("round_id", again.getRound_id());
                                    params.put("round_time", roundTime);
                                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                            .loadNetData(UrlConfig.getApiUrl() + "/live/pk_start", params, BaseBean.class, false);
                                    if (pkStartTimer != null) {
                                        pkStartTimer.cancel();
                                        pkStartTimer = null;
                                    }
                                }

                                @Override
                                public void onTick(long millis) {
                                    // Integer division truncates, so 9,400 ms remaining is shown
                                    // as "(9)".
                                    int totalSecs = (int) (millis / 1000);
                                    LiveStreamActivity.getBinding(LiveStreamActivity.this).btnStartPk
                                            .setText(getString(R.string.text_pk_start) + " (" + (totalSecs) + ")");
                                }
                            }.start();
                        }

                        // The listener is replaced on every push, so a tap always refers to the
                        // latest round's ids.
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).btnStartPk
                                .setOnClickListener(v -> onAgainClick(again, v));

                        // Only data1 is checked for null, but data2 is parsed alongside it and is
                        // dereferenced for the right side.
                        if (again.getData1() != null) {
                            Gson gson = new Gson();
                            PKLiveBean.VjListData left = gson.fromJson( again.getData1(), PKLiveBean.VjListData.class);
                            PKLiveBean.VjListData right = gson.fromJson( again.getData2(), PKLiveBean.VjListData.class);
                            LiveStreamActivity.onShowPkMatch(LiveStreamActivity.this, left, right);

                            // update number wins
                            if (left.getNum_win() != null) {
                                int n = Integer.parseInt(left.getNum_win());
                                if (n > 0) {
                                    if (LiveStreamActivity.getCurrentUserId(LiveStreamActivity.this).equals(left.getUser_id())) {
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvNumWinMe.setText("x" + n);
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutNumWinMe.setVisibility(View.VISIBLE);
                                    } else {
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvNumWinOther.setText("x" + n);
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutNumWinOther.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (right.getNum_win() != null) {
                                int n = Integer.parseInt(right.getNum_win());
                                if (n > 0) {
                                    if (LiveStreamActivity.getCurrentUserId(LiveStreamActivity.this).equals(right.getUser_id())) {
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvNumWinMe.setText("x" + n);
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutNumWinMe.setVisibility(View.VISIBLE);
                                    } else {
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).tvNumWinOther.setText("x" + n);
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutNumWinOther.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        Logger.log("onLivePkAgain Exception : " + Log.getStackTraceString(e));
                    }

                } catch (Exception e) {
                    Logger.log("onLivePkAgain parse data Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * liveType "2" changes the agoraEngine role and the seat state, "3" toggles the liveKitEngine
     * mic, and any other type mutes or unmutes through SPManager. The early returns keep the
     * SPManager call for those other types only.
     */
    public final void toggleMic(ImageView imageSound) {
        if (isHostMode) {
            // currently muted: unmute
            isHostMode = Boolean.FALSE;
            if (imageSound != null) imageSound.setImageResource(R.mipmap.shipin_sound_open);
            if (liveType.equals("2")) {
                // On unmute the role is set to "0" before the seat is marked unmuted; on mute the
                // seat is updated first and the role is then set to "1".
                agoraEngine.setLiveRole("0", "");
                muteSeat(false);
                return;
            }
            if (liveType.equals("3")) {
                // The liveKitEngine call is guarded because that engine may not exist yet; the
                // seat state is updated even when it is null.
                if (liveKitEngine != null) liveKitEngine.setMicEnabled(true, true);
                muteSeat(false);
                return;
            }
            SPManager.muteMic(0);
        } else {
            // mute
            isHostMode = Boolean.TRUE;
            if (imageSound != null) imageSound.setImageResource(R.mipmap.shipin_sound_off);
            if (liveType.equals("2")) {
                muteSeat(true);
                agoraEngine.setLiveRole("1", "");
                return;
            }
            if (liveType.equals("3")) {
                muteSeat(true);
                if (liveKitEngine != null) liveKitEngine.setMicEnabled(false, true);
                return;
            }
            SPManager.muteMic(1);
        }
    }

    /**
     * A null or empty id is logged and ignored. The flag is set before delegating, so it is
     * already true while openGameFromMessage runs.
     */
    public void openGameFromBanner(String bannerGameId) {
        if (TextUtils.isEmpty(bannerGameId)) {
            Logger.log("openGameFromBanner: game_id empty");
            return;
        }
        gameFromBanner = true;
        openGameFromMessage(bannerGameId);
    }

    /**
     * Rebuilds the voice seat grid from the seat count. It does nothing until both the chat bar
     * binding and the adapter exist.
     */
    public final void setupSeatGrid(String seatMaxStr) {
        if (chatBarBinding == null || seatAdapter == null) return;
        int max;
        // A value that cannot be parsed, or a count of zero or less, falls back to 9 seats.
        try {
            max = Integer.parseInt(seatMaxStr);
        } catch (Exception e) {
            max = 9;
        }
        if (max <= 0) max = 9;

        int maxIndex = 0;
        // seatList holds the seat indices 0 to max−1, and maxIndex ends equal to max.
        seatList = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            seatList.add(i);
            maxIndex = maxIndex + 1;
        }
        // More than 9 seats switches to 5 columns with compact items. With 10 seats this gives two
        // rows of 5.
        boolean useFiveSpanGrid = maxIndex > 9;
        int spans = 4;
        if (useFiveSpanGrid) spans = 5;

        GridLayoutManager glm = new GridLayoutManager(context, spans);
        // spans is reassigned above, so it cannot be captured by the anonymous lookup; these
        // copies are effectively final and can be.
        boolean fiveSpan = useFiveSpanGrid;
        int grid = spans;
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // In the 4-column layout seat 0 spans the whole row. With 9 seats this gives seat
                // 0 alone on the first row and then two rows of 4.
                if (fiveSpan) return 1;
                return pos == 0 ? grid : 1;
            }
        });
        seatAdapter.setCompact(useFiveSpanGrid);
        chatBarBinding.recyclerVoiceList.setLayoutManager(glm);
        seatAdapter.setItems(seatList);
    }

    /**
     * Compares each requested voice-room setting with its cached field, sends one edit request for
     * each change, and returns the paths it sent. The cached fields are not updated here, and
     * every argument must be non-null.
     */
    public final ArrayList getEditedPaths(String seatMode, String seatMax, String bgVoice, String liveGame) {
        ArrayList editedPaths = new ArrayList();

        // compare seat_mode with current value
        if (!seatMode.isEmpty() && !seatMode.equals(statusText)) {
            String path = "/Live/edit_seat_mode";
            fireEditVoiceSetting(path, "seat_mode", seatMode,
                    "voice_seat_max", seatMax);
            editedPaths.add(path);
        }

        // compare voice_seat_max with current value
        if (!seatMax.isEmpty() && !seatMax.equals(voiceSeatMax)) {
            String path = "/Live/edit_seat_max";
            fireEditVoiceSetting(path, "voice_seat_max", seatMax,
                    "seat_mode", seatMode);
            editedPaths.add(path);
        }

        // compare bg_voice with current value
        if (!bgVoice.isEmpty() && !bgVoice.equals(pkRoomId)) {
            String path = "/Live/edit_bg_voice";
            fireEditVoiceSetting(path, "bg_voice", bgVoice, null, null);
            editedPaths.add(path);
        }

        // compare live_game with current value: type "1" sets a new game, type "2" clears the current one
        if (liveGame.isEmpty()) {
            if (!roomTopic.isEmpty()) {
                editLiveGame(roomId2, roomTopic, "2");
                editedPaths.add("/Live/edit_live_game");
            }
        } else if (!liveGame.equals(roomTopic)) {
            editLiveGame(roomId2, liveGame, "1");
            editedPaths.add("/Live/edit_live_game");
        }

        // The list holds at most four paths, in the order the requests were sent.
        return editedPaths;
    }

    /*
     * Drives a live room screen. It handles PK exit and punishment-end events by tearing down timers,
     * animations and PK overlays on the UI thread. It also opens the gift and game dialogs, asks
     * presenter2 to launch a game, and moves the chat menu and fragment container as the soft keyboard
     * height changes. Before openGameFullPushView hides views or resizes the web game and live frame,
     * it saves their visibilities, widths and layout params into fields so they can be put back later.
     * Keyboard handling keeps the last height in bullCount and uses isDisplayOn and isAutoStart to
     * ignore the first callback and to schedule at most one delayed mode change.
     */
    /**
     * Receives keyboard position changes through PositionListener and chat actions through
     * LiveUserDetailDialog.ChatActionListener, and registers as a Handler callback and a sensor
     * listener. Most of its state lives in public fields that helpers elsewhere read and write.
     */

    public static int defaultCameraId;

    /**
     * Cancelled and cleared when a PK ends, so a leftover blink does not keep running on hidden
     * views.
     */
    /**
     * Reused for every step of the PK countdown; its listener restarts it until maxPkTurns reaches
     * 1.
     */
    public Animation blinkAnimation;

    public AvatarListAdapter avatarAdapter;

    public LinearLayout.LayoutParams liveMenuParams;

    /**
     * Together with bottomViewHeight, viewerCount, giftCount, targetGiftVisibility, bitrateLevel
     * and chatVisibility, holds view visibilities saved by openGameFullPushView before it hides
     * those views.
     */
    public int txLiteAvPkVisibility;

    public int targetGiftVisibility;

    public String extraG2;

    public String extraG3;

    public String extraG4;

    public long roundEndTime;

    public long maxFileSize;

    public ArrayList giftHistory;

    public String currentTab;

    /**
     * When set, a PK exit shows the out-of-PK dialog once and then clears this flag.
     */
    /**
     * Set when a PK result arrives while a punishment timer is still held; while it is true, the
     * result images and reward text are not drawn for later results.
     */
    public boolean isCallEnded;

    /**
     * Logs the exit event, then does all parsing and view teardown on the UI thread, because the
     * event can arrive from a socket thread.
     */
    public final void handleLivePkExit(org.json.JSONObject response) {
        Logger.log("onLivePkExit response " + response.toString());
        runOnUiThread(new Runnable() {
            // Refreshes the PK views with false, the current PK state and true; it runs one second
            // after the teardown below has hidden the views.
            public final void restoreLiveViews() {
                configureVideoResolution(false, useHighQuality, true);
            }

            @Override
            public void run() {
                org.json.JSONObject data;
                try {
                    // If "data" is missing or cannot be read, the method logs and returns before
                    // anything is disconnected, so the PK state stays as it was.
                    data = new org.json.JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkExit parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    // The parsed exit message is used only to log its pk id further down.
                    ChatRcPKExit exit = new ChatRcPKExit(data.toString().getBytes("UTF-8"));
                    Logger.log("onLivePkExit disconnect PkSocketManager");
                    // The PK socket is dropped and the main socket's PK room is cleared before the
                    // UI changes, so no more PK events reach the hidden views.
                    PkSocketManager.INSTANCE.disconnect();
                    SocketManager.INSTANCE.setPkId("");
                    liveFragment.setOverlayVisible(false);
                    isPkStarted = false;
                    // out of the PK: the live can be ended again, and the top row the PK hid shows again
                    liveFragment.hasPinPermission = false;
                    liveFragment.setMenuVisible(true);
                    // Each timer and the animation is cancelled and set to null; later handlers
                    // such as handleLivePkPunishEnd check for null and so do nothing.
                    if (blinkAnimation != null) {
                        blinkAnimation.cancel();
                        blinkAnimation = null;
                    }
                    if (pkStartTimer != null) {
                        pkStartTimer.cancel();
                        pkStartTimer = null;
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    if (pkExitTimer != null) {
                        pkExitTimer.cancel();
                        pkExitTimer = null;
                    }
                    // These result and ready images are hidden on every exit, even when the
                    // fragment holds no PK id.
                    getBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).imgResultMeReady.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).imgResultOtherReady.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).imgResultEmojiOther.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).imgResultEmojiMe.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                    bottomBar.container.setVisibility(View.GONE);
                    Logger.log("ChatRcPKExit isClickOutPk " + liveFragment.getSeatMode());
                    Logger.log("ChatRcPKExit isOutCurrentPk " + isCallEnded);
                    Logger.log("ChatRcPKExit liveStreamPlayCommonFragment.pkRoomID " + liveFragment.pkId);
                    // Shown only when the exit follows an ended call and the fragment is not in
                    // seat mode. The flag is cleared first, so one exit gives at most one dialog.
                    if (isCallEnded && !liveFragment.getSeatMode()) {
                        ConfirmDialog dialog = new ConfirmDialog(getContext(LiveStreamActivity.this));
                        isCallEnded = false;
                        dialog.show();
                        // Both callbacks are empty, so closing the dialog only dismisses it.
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCommit() {

                            }
                        });
                        // Hiding the description and the aux button and setting the cancel text to
                        // confirm leaves a one-button notice.
                        dialog.setDescriptionVisible(Boolean.FALSE);
                        dialog.setTitle(getString(com.telteto.vgame.R.string.text_pk_out));
                        dialog.setAuxButtonVisible(false);
                        dialog.setCancelText(getString(com.telteto.vgame.R.string.text_confirm));
                    }
                    // Full teardown runs only when the fragment still holds a PK id; pkId must be
                    // non-null because equals is called on it.
                    if (!liveFragment.pkId.equals("")) {
                        pkScoreOther = 0;
                        pkScoreMe = 0;
                        Logger.log("chatRcPKExit " + exit.getPk_id());
                        // Puts the bitrate view back at index 1 of the grid menu and the rank view
                        // at an index equal to the column count.
                        liveFragment.addGridMenuItem(liveFragment.getBinding().mTvBitrate, 1);
                        liveFragment.addGridMenuItem(liveFragment.getBinding().imgPkRank1Other, liveFragment.getBinding().gridMenu.getColumnCount());
                        liveFragment.getBinding().includeViewStartPk.setVisibility(View.GONE);
                        setCameraState(LiveStreamActivity.this, Boolean.FALSE);
                        Logger.log("chatRcPKExit true");
                        if (pkStartTimer != null) {
                            pkStartTimer.cancel();
                        }
                        if (getPkDialog(LiveStreamActivity.this) != null && LiveStreamActivity.getPkDialog(LiveStreamActivity.this).isShowing()) {
                            getPkDialog(LiveStreamActivity.this).dismiss();
                        }
                        if (giftDialog != null && giftDialog.isAdded()) {
                            giftDialog.dismiss();
                        }
                        // Removes every PK id and match id from the gift dialog and points it back
                        // at the user's own id, nickname and room, so gifts sent next go to this
                        // room.
                        giftDialog.setPkInfo("", "");
                        clickedUserId = "";
                        clickedUserName = "";
                        liveFragment.cancelGiftTimer();
                        getBinding(LiveStreamActivity.this).frameRv.setVisibility(View.GONE);
                        giftDialog.setPkInfo("", "");
                        giftDialog.setPkIds("", "");
                        giftDialog.setMatchId("");
                        giftDialog.setLoadNew(true);
                        giftDialog.setUserInfo(UserPreferences.getUserId(), UserPreferences.getNickname());
                        giftDialog.setLiveRoom(getRoomId(LiveStreamActivity.this));
                        liveFragment.resetPkState();
                        liveFragment.updateLayoutForMode(true);
                        liveFragment.updateProgressDrawable(true);
                        getBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.GONE);
                        if (liveFragment.getBinding().tvBonusNumberMe != null) {
                            liveFragment.getBinding().tvBonusNumberMe.setVisibility(View.GONE);
                        }
                        getBinding(LiveStreamActivity.this).viewPkTop.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).viewPkClick.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).viewPkCenter.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).viewPkCenterBottom.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).frameLiveWatch.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).seekBarPk.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                        getBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                        getBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                        getBinding(LiveStreamActivity.this).txLiteAvPk.setVisibility(View.GONE);
                        // Waits 1000 ms so the views hidden above are in place before
                        // restoreLiveViews runs.
                        getWindow().getDecorView().postDelayed(() -> restoreLiveViews(), 1000L);
                        runOnUiThread(() -> {
                            // Sets frameLive back to full width and height, undoing the shrink
                            // made when the game view opened; the cast needs frameLive to sit in a
                            // ConstraintLayout.
                            final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding(LiveStreamActivity.this).frameLive.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            getBinding(LiveStreamActivity.this).frameLive.setLayoutParams(layoutParams);
                        });
                    }
                    // Runs whenever parsing succeeded and nothing above threw, whether or not a PK
                    // id was present.
                    liveFragment.setRoomFrozen(false);
                } catch (Exception e) {
                    // An exception stops the teardown partway; the steps already done stay
                    // applied.
                    Logger.log("onLivePkExit Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Picks the gift target: the clicked user when both clickedUserId and avatarUrl are non-empty,
     * otherwise the user's own id and nickname. For example, clickedUserId "" sends to self. The
     * close timer is scheduled even when the dialog is already showing.
     */
    public final void closeGiftPanel() {
        if (giftDialog != null && giftDialog.isAdded()) giftDialog.dismiss();
    }

    public final void showGiftDialog2() {
        if (!this.giftDialog.isAdded()) {
            if (!this.clickedUserId.equals("") && !this.avatarUrl.equals("")) {
                this.giftDialog.setUserInfo(this.clickedUserId, this.avatarUrl);
            } else {
                this.giftDialog.setUserInfo(UserPreferences.getUserId(), UserPreferences.getNickname());
            }
            this.giftDialog.setLiveRoom(this.roomId);
            this.giftDialog.show(getSupportFragmentManager(), "giftDialog");
            this.liveFragment.updateProgressDrawable(true);
        }
        this.scheduleCloseTimer();
    }

    public void openGameFromMessage(String gameId) {
        // An empty or null game id only logs; no request is sent.
        if (TextUtils.isEmpty(gameId)) {
            Logger.log("openGameFromMessage: game_id empty");
            return;
        }
        // Starts from the signed base parameters and adds the game, room and live user ids, with
        // game_type "2" and is_pin "0".
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("game_id", gameId);
        params.put("room_id", this.roomId);
        params.put("user_id_live", this.currentUserId);
        params.put("game_type", "2");
        params.put("is_pin", "0");
        this.currentTab = "game_center";
        // The response is read as GameCenterBean.DataGameBean; the tab is set to game_center
        // before the request is sent.
        this.presenter2.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean.class, false);
    }

    public final void resetStreamLayout() {
        this.applyStreamLayout();
    }

    /**
     * Sets frameLive back to full width and height in its ConstraintLayout.
     */
    public final void applyStreamLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.frameLive.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.frameLive.setLayoutParams(layoutParams);
    }

    /**
     * The PK entry shows only when the stored is_button_pk flag is "1".
     */
    public final void updatePkButton() {
        liveFragment.getBinding().layoutPk.setVisibility(TextUtils.equals("1", UserPreferences.getCpButtonPk()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the first game in gameList3 whose id equals roomTopic. For example, roomTopic "12"
     * with ids "7" and "12" picks the second item. Without a chat bar binding the method does
     * nothing; with no match it hides the card.
     */
    public final void updateGameInfoCard() {
        if (this.chatBarBinding == null) return;
        GameLiveBean.DataBean target = null;
        if (!this.roomTopic.isEmpty()) {
            for (Object obj : this.gameList3) {
                GameLiveBean.DataBean item = (GameLiveBean.DataBean) obj;
                if (this.roomTopic.equals(item.getGame_id())) {
                    target = item;
                    break;
                }
            }
        }
        if (target == null) {
            this.chatBarBinding.linearSelectedGame.setVisibility(View.GONE);
            return;
        }
        this.chatBarBinding.tvSelectedGameName.setText(target.getName());
        // Glide loads the game image cropped to a circle, using the stored context.
        Glide.with(this.context).load(target.getImages()).circleCrop().into(this.chatBarBinding.imgSelectedGame);
        this.chatBarBinding.linearSelectedGame.setVisibility(View.VISIBLE);
    }

    public void fixStatusBar() {
        // Applies colorAccent to the status bar, with 0f passed as the last argument.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.telteto.vgame.R.color.colorAccent), 0f);
    }

    @Override
    public void onPositionChanged(int keyboardHeight, int bottomNavBarHeight) {
        ConstraintLayout.LayoutParams layoutParams;
        int marginBottom;
        int height = keyboardHeight;
        int bottom = bottomNavBarHeight;

        boolean isVisible = height > 150 && (height > 400 || checkWindowInsets());
        // Keyboard just closed: it is gone or shrank by more than 150px
        boolean isVisible2 = !isVisible && (height <= 150 || this.bullCount - height > 150);
        // The drop test above reads bullCount before this line overwrites it. For example, 800
        // then 100 counts as just closed; 300 then 200 without insets does not, since the drop is
        // only 100 and 200 is above 150.
        this.bullCount = height;

        layoutParams = (ConstraintLayout.LayoutParams) this.binding.frameFragmentView.getLayoutParams();

        if (isVisible) {

            // A positive bottom inset is used as the margin in place of the raw keyboard height.
            final int bottomMargin = getBottomInset();
            // Only the first visible callback with no inset schedules handleModeChange, 250 ms
            // later with that callback's heights. The next visible callback clears the flag
            // instead, so schedules and skips alternate.
            if (bottomMargin > 0 || this.isAutoStart) {
                isAutoStart = false;
            } else {
                this.isAutoStart = true;
                this.binding.getRoot().postDelayed(() -> handleModeChange(height, bottom), 250);

            }

            if (bottomMargin > 0) {
                marginBottom = bottomMargin;
            } else {
                marginBottom = height;
            }

            // While the game web view is open, the live area already takes space, so its height is
            // subtracted with a floor of zero. For example, a 900 px margin with a 1200 px frame
            // gives 0.
            if (isFollowed) {
                final int live_area_height = binding.linearFrame.getHeight();
                marginBottom = Math.max(0, marginBottom - live_area_height);
            }

            // The negative translation lifts the menu by the same amount as the container's bottom
            // margin.
            this.binding.liMenuChat.setTranslationY(-marginBottom);

            layoutParams.bottomMargin = marginBottom;

        } else {
            this.isAutoStart = false;
            this.binding.liMenuChat.setTranslationY(0);
            layoutParams.bottomMargin = 0;
        }

        this.binding.frameFragmentView.setLayoutParams(layoutParams);

        // The first callback only adjusts the layout and marks the display as on.
        if (!this.isDisplayOn) {
            this.isDisplayOn = true;
            return;
        }

        // While the keyboard is shown, the closing logic below must not run.
        if (isVisible) {
            return;
        }

        // setPanelsVisible(false) is called only when the keyboard just closed, and its result
        // decides whether the chat menu is hidden and the PK click and gift views come back.
        if (isVisible2 && this.liveFragment.setPanelsVisible(false)) {
            this.isDisplayOn = true;
            this.binding.liMenuChat.setVisibility(View.GONE);
            if (!this.liveType.equals("2") && !this.liveType.equals("3")) {
                this.updateGameViewState();
            }
            this.inputShown = Boolean.FALSE;
            // Unboxing a null cameraState here would throw.
            if (this.cameraState) {
                this.binding.viewPkClick.setVisibility(View.VISIBLE);
                this.binding.viewClickProfileOther.setVisibility(View.VISIBLE);
                this.binding.viewClickProfileMe.setVisibility(View.VISIBLE);
                this.binding.rvShowGift.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins the bean's "ret" value and the message with a space and trims the result. For example,
     * ret "1" and "ok" give "1 ok"; a null bean and null message give "". If serialization fails,
     * the prefix is left empty.
     */
    public final String buildResultMessage(Object bean, String message) {
        String prefix = "";
        if (bean != null) {
            try {
                prefix = new org.json.JSONObject(new Gson().toJson(bean)).optString("ret", "");
            } catch (Exception unused) {
                prefix = "";
            }
        }
        if (message == null) {
            message = "";
        }
        return (prefix + " " + message).trim();
    }

    /**
     * Cancels the PK start timer, then calls its onFinish directly so its finishing logic runs
     * now, not at the end of the countdown. The field is cleared even when it was already null.
     */
    public final void handleLivePkPunishEnd(org.json.JSONObject response) {
        Logger.log("onLivePkPunishEnd response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log("chatRcPKPunishEnd");
                    if (pkStartTimer != null) {
                        Logger.log("chatRcPKPunishEnd onFinish");
                        pkStartTimer.cancel();
                        pkStartTimer.onFinish();
                    }
                    pkStartTimer = null;
                } catch (Exception e) {
                    Logger.log("onLivePkPunishEnd Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * onGameClose runs in both branches; the game dialog is shown only when isFaceReady accepts
     * the web game view.
     */
    public final void openGameDialog() {
        if (this.liveFragment.isFaceReady(this.binding.webGame)) {
            this.onGameClose();
            if (this.gameDialog == null) showPkDialog(); // builds the game list dialog, which nothing else did
            this.gameDialog.show(getSupportFragmentManager(), "gameDialog");
        } else {
            this.onGameClose();

        }
    }

    /**
     * Opens the game web view at 70% of the screen height, for example 1680 px on a 2400 px
     * screen. It shrinks the live frame and hides PK and menu views after saving their state for a
     * later restore.
     */
    public final void openGameFullPushView(String url) {
        if (this.isFollowed) {
            Logger.log("openGameFullPushView SKIP re-entry — already open, just reload url");
            this.binding.webGame.loadUrl(url);
            return;
        }

        // Marks the view as open and pauses the fragment before anything loads, so a second call
        // takes the reload-only path above.
        this.isFollowed = true;
        this.aspectRatio = 0f;
        this.liveFragment.isPaused = true;

        setupWebView();

        // A scale of 0 leaves the WebView on its default scaling.
        this.binding.webGame.setInitialScale(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.webGame.getLayoutParams();
        // Copies the params before changing them, so closedMenuParams keeps the old height.
        this.closedMenuParams = new LinearLayout.LayoutParams(layoutParams);

        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);

        this.binding.webGame.setLayoutParams(layoutParams);
        this.binding.linearFrame.requestLayout();
        this.binding.frameFragmentView.requestLayout();

        this.updateGameViewState();
        // Registers the web view with the Google Mobile Ads SDK before the game page loads.
        MobileAds.registerWebView(this.binding.webGame);

        this.binding.webGame.loadUrl(url);

        final int i = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) this.binding.frameLive.getLayoutParams();
        // Keeps a copy of frameLive's params taken before setFrameShrunk changes them.
        this.constraintParams = new ConstraintLayout.LayoutParams(layoutParams1);
        this.alignReady = false;
        this.beautyLevel = 0;
        this.fullscreen = false;

        setFrameShrunk(true);

        Animation animation = AnimationUtils.loadAnimation(this, com.telteto.vgame.R.anim.slide_up_live_menu);
        liveFragment.getBinding().btnStartPk.startAnimation(animation);
        liveFragment.getBinding().btnStartPk.setVisibility(View.GONE);

        // Save the original state
        this.chatVisibility = this.liveFragment.getBinding().btnLeaveRoom.getVisibility();
        // Each visibility is read before the view is hidden, so the stored values are the ones to
        // restore.
        this.liveFragment.getBinding().btnLeaveRoom.setVisibility(View.GONE);
        this.txLiteAvPkVisibility = this.liveFragment.getBinding().txLiteAvPk.getVisibility();
        this.bottomViewHeight = this.liveFragment.getBinding().imgResultOtherReady.getVisibility();
        this.viewerCount = this.liveFragment.getBinding().imgPkScoreMe.getVisibility();
        this.giftCount = this.liveFragment.getBinding().textView13.getVisibility();
        this.targetGiftVisibility = this.liveFragment.getBinding().linearTvTargetGift.getVisibility();
        this.bitrateLevel = this.binding.linearIdDate.getVisibility();

        // Hide Views
        this.liveFragment.getBinding().txLiteAvPk.setVisibility(View.GONE);

        this.liveFragment.getBinding().imgResultOtherReady.setVisibility(View.GONE);

        this.liveFragment.getBinding().imgPkScoreMe.setVisibility(View.GONE);

        this.liveFragment.getBinding().textView13.setVisibility(View.GONE);

        this.liveFragment.getBinding().linearTvTargetGift.setVisibility(View.GONE);

        this.binding.linearIdDate.setVisibility(View.GONE);
        // Let the PK score box wrap its content, keeping its old width
        final View parent = (View) this.liveFragment.getBinding().imgPkScoreOther.getParent();
        // The width is changed only when the parent is a LinearLayout; otherwise selectedIndex
        // keeps its earlier value.
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
            this.selectedIndex = layParams.width;
            layParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            parent.setLayoutParams(layParams);
        }

        // Post the final alignment
        this.binding.getRoot().post(() -> LiveStreamActivity.this.alignFrameLiveToMenuBottom());
    }

    /*
     * Tallies gift-target progress across three gift slots, sets up the room-lock popup with a masked
     * four-digit PIN and a gift-target option, clears the free-coupon menu state, and marks PK
     * readiness from a server message. The bindings giftBinding, chatView, binding and liveFragment
     * are dereferenced without checks, so they must be set before initGiftViews, updateGiftCount or
     * onLivePkReady run. updateGiftCount reads the slot beans, counts and limits straight from fields
     * on every call, so callers must store new values there before calling it. PK responses may arrive
     * on any thread; the views change only inside runOnUiThread.
     */

    // Sums the chosen quantity of each gift slot, capped at its limit, and shows it against the target.
    public void updateGiftCount(int giftCount, String giftId, String giftName) {
        // Starts at zero, so when every slot is null or has an empty gift id the label reads "0/"
        // followed by heartCount.
        int countCompany = 0;
        Logger.log("UpdateCheck " + giftCount + " | " + callCount + " | " + callTimeout + " | " + giftLimit1);
        Logger.log("UpdateCheck 2 " + giftCount + " | " + callTimeout + " | " + callTimeout + " | " + giftLimit2);
        Logger.log("UpdateCheck 3 " + giftCount + " | " + giftCount3 + " | " + giftCount3 + " | " + giftLimit3);
        // A null first slot, or one with an empty gift id, adds nothing to the total.
        if (selectedGift != null) {
            if (selectedGift.getGift_id().equals("")) {
                countCompany = 0;
            } else {
                // The first slot assigns rather than adds, so this block must run before the other
                // two. Each count is capped at its limit. For example, callCount 7 with giftLimit1
                // 5 gives 5, callTimeout 2 with giftLimit2 3 adds 2, and an empty third slot adds
                // 0, for a total of 7.
                countCompany = callCount;
                if (countCompany > giftLimit1) {
                    countCompany = giftLimit1;
                }
            }
        }
        if (giftSlot2 != null) {
            if (!giftSlot2.getGift_id().equals("")) {
                if (callTimeout > giftLimit2) {
                    countCompany += giftLimit2;
                } else {
                    countCompany += callTimeout;
                }
            }
        }

        if (giftSlot3 != null) {
            if (!giftSlot3.getGift_id().equals("")) {
                if (giftCount3 > giftLimit3) {
                    countCompany += giftLimit3;
                } else {
                    countCompany += giftCount3;
                }
            }
        }
        // The numerator is the capped total. heartCount is shown unchanged as the denominator.
        binding.tvTargetGift.setText(countCompany + "/" + heartCount);
        // The open dialog gets the raw arguments, not the capped total, and is skipped when no
        // dialog has been created.
        if (targetGiftDialog != null)
            targetGiftDialog.updateGiftCount(giftCount, giftId, giftName);
    }

    // Shows every character of the PIN as '*'.
    /**
     * Shows every character of the field as '*'. Length and subSequence are passed through to the
     * real text.
     */
    public class MaskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Wraps the field's current text on every call instead of building a masked string, so
            // the display follows the text as it changes.
            return new MaskedCharSequence(source);
        }

        public class MaskedCharSequence implements CharSequence {
            /**
             * Holds the reference it was given, so its length always matches the field's text.
             */
            public CharSequence mSource;

            public MaskedCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public char charAt(int index) {
                // The index is ignored, so every position shows '*' whatever the real character
                // is.
                return '*';
            }

            @Override
            public int length() {
                // The masked text has the same length as the input, so "12" shows as "**" and the
                // cursor positions still match.
                return mSource.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }

    public static boolean isRunning;

    public TargetGiftLiveDialogFragment followDialog;

    public GiftLiveBean.MoreGiftBean giftSlot3;

    public String giftTargetText;

    public int rotateDegrees;

    public Boolean allMenu = false;

    public int callTimeout;

    public int giftCount3;

    public int giftLimit1;

    public int giftLimit2;

    public int giftLimit3;

    /**
     * Puts the lock popup into its starting state and wires its listeners: options and level
     * layout hidden, gift icon greyed by a colour filter, and the PIN boxes masked, disabled and
     * empty.
     */
    public final void initGiftViews() {
        giftBinding.layoutOptions.setVisibility(View.GONE);
        chatView.layoutLevel.setVisibility(View.GONE);
        giftBinding.iconGift.setImageResource(R.mipmap.ic_gift_new);
        giftBinding.iconGift.setColorFilter(getResources().getColor(R.color.ccf5f5f5));
        // Each box gets its own watcher, built around that same box.
        giftBinding.editPin1.addTextChangedListener(new PinTextWatcher(giftBinding.editPin1));
        giftBinding.editPin1.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.editPin2.addTextChangedListener(new PinTextWatcher(giftBinding.editPin2));
        giftBinding.editPin2.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.editPin3.addTextChangedListener(new PinTextWatcher(giftBinding.editPin3));
        giftBinding.editPin3.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.editPin4.addTextChangedListener(new PinTextWatcher(giftBinding.editPin4));
        giftBinding.editPin4.setTransformationMethod(new MaskTransformationMethod());
        // Delete clears the digit and moves focus back to the previous one, on key-down only, so
        // the key-up that reaches the previous field clears nothing more.
        giftBinding.editPin1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it after being cleared.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    giftBinding.editPin1.setText("");
                }
                return false;
            }
        });
        giftBinding.editPin2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    giftBinding.editPin2.setText("");
                    giftBinding.editPin1.requestFocus();
                }
                return false;
            }
        });
        giftBinding.editPin3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    giftBinding.editPin3.setText("");
                    giftBinding.editPin2.requestFocus();
                }
                return false;
            }
        });
        giftBinding.editPin4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    giftBinding.editPin4.setText("");
                    giftBinding.editPin3.requestFocus();
                }
                return false;
            }
        });
        // The PIN stays read-only until the PIN checkbox is ticked below.
        giftBinding.editPin1.setEnabled(false);
        giftBinding.editPin2.setEnabled(false);
        giftBinding.editPin3.setEnabled(false);
        giftBinding.editPin4.setEnabled(false);
        giftBinding.editPin1.setText("");
        giftBinding.editPin2.setText("");
        giftBinding.editPin3.setText("");
        giftBinding.editPin4.setText("");
        giftBinding.editPin1.requestFocus();
        giftBinding.tvChooseGift.setText("Choose");
        giftBinding.tvChooseGift.setBackgroundResource(R.color.transparent);
        giftBinding.iconPointPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("iconPointPin : " + giftBinding.iconPointPin.getDrawable());
                // The tick state is read from the current drawable, compared by constant state
                // with the unchecked image, so both states depend on exactly these two mipmaps.
                if (giftBinding.iconPointPin.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.btn_checkbox_nr).getConstantState()) {
                    giftBinding.iconPointPin.setImageResource(R.mipmap.btn_checkbox_hl);
                    giftBinding.editPin1.setEnabled(true);
                    giftBinding.editPin2.setEnabled(true);
                    giftBinding.editPin3.setEnabled(true);
                    giftBinding.editPin4.setEnabled(true);
                    giftBinding.editPin1.requestFocus();
                } else {
                    giftBinding.iconPointPin.setImageResource(R.mipmap.btn_checkbox_nr);
                    giftBinding.editPin1.setEnabled(false);
                    giftBinding.editPin2.setEnabled(false);
                    giftBinding.editPin3.setEnabled(false);
                    giftBinding.editPin4.setEnabled(false);
                    giftBinding.editPin1.setText("");
                    giftBinding.editPin2.setText("");
                    giftBinding.editPin3.setText("");
                    giftBinding.editPin4.setText("");
                    // Unticking also clears all four digits and calls setTargetGift with an empty
                    // string.
                    setLockPin(LiveStreamActivity.this, "");
                }
            }
        });
        giftBinding.iconPointGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking removes the grey filter and gives the choose button a pink background.
                // Unticking greys the icon again and calls all three target quantity setters with
                // empty strings.
                if (giftBinding.iconPointGift.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.btn_checkbox_nr).getConstantState()) {
                    giftBinding.iconPointGift.setImageResource(R.mipmap.btn_checkbox_hl);
                    giftBinding.iconGift.setImageResource(R.mipmap.ic_gift_new);
                    giftBinding.iconGift.setColorFilter(getResources().getColor(R.color.transparent));
                    giftBinding.tvChooseGift.setBackgroundResource(R.drawable.bg_pink);
                } else {
                    giftBinding.iconGift.setImageResource(R.mipmap.ic_gift_new);
                    giftBinding.iconPointGift.setImageResource(R.mipmap.btn_checkbox_nr);
                    giftBinding.iconGift.setColorFilter(getResources().getColor(R.color.ccf5f5f5));
                    setGiftId(LiveStreamActivity.this, String.valueOf(""));
                    setGiftNum(LiveStreamActivity.this, "");
                    setGiftName(LiveStreamActivity.this, "");
                    giftBinding.tvChooseGift.setText("Choose");
                    giftBinding.tvChooseGift.setBackgroundResource(R.color.transparent);
                }

            }
        });

        // TextUtils.equals returns false for a null user type instead of throwing. The Chat, Gift
        // and Free entries are removed only when the type is not "2" and hideMenus is set.
        if (!TextUtils.equals("2", UserPreferences.getStatusUserType()) && AppPreferences.isReviewMode) {
            removeMenuItem("Chat");
            removeMenuItem("Gift");
            removeMenuItem("Free");
        }
        // Method references send these clicks to this activity's own handlers.
        chatView.btnConfirmChatLevel.setOnClickListener(this::confirmFillNumber);
        chatView.btnEndLive.setOnClickListener(v -> showEndLiveDialog());
        giftBinding.btnLock.setOnClickListener(this::onGiftLockClick);
        giftBinding.btnConfirmLockRoom.setOnClickListener(this::confirmRoomLock);
        giftBinding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer instance is passed because this anonymous listener's own this is the
                // listener.
                showGiftTargetDialog(LiveStreamActivity.this);
            }
        });

    }

    /**
     * Empties both coupon fields, then updates the Free menu entry with false and the free-coupon
     * icon.
     */
    public final void resetFreeCoupon() {
        couponDistributed = "";
        couponEachPerson = "";
        updateMenuItem("Free", false, R.mipmap.ic_setting_free_coupon);
    }

    public final void onLivePkReady(JSONObject response) {
        Logger.log("onLivePkReady response " + response.toString());

        // Only the log line above runs on the calling thread. Parsing and every view change happen
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson = null;
                try {
                    // The payload is a JSON string inside the "data" field. If it fails to parse,
                    // the error is logged and nothing on screen changes.
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkReady parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    // The parsed data is turned back into UTF-8 bytes because ChatRcPKReady is
                    // built from bytes.
                    ChatRcPKReady pkReady = new ChatRcPKReady(dataJson.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcPKReady : " + pkReady.getUser_id());
                    // The sender's user id picks the badge. When it equals the current user the
                    // "me" ready image is shown, otherwise the opponent's.
                    if (pkReady.getUser_id().equals(getCurrentUserId(LiveStreamActivity.this))) {
                        getBinding(LiveStreamActivity.this).imgResultMeReady.setVisibility(View.VISIBLE);
                        getBinding(LiveStreamActivity.this).imgResultMeReady.setImageResource(R.mipmap.ic_pk_ready);
                    } else {
                        getBinding(LiveStreamActivity.this).imgResultOtherReady.setVisibility(View.VISIBLE);
                        getBinding(LiveStreamActivity.this).imgResultOtherReady.setImageResource(R.mipmap.ic_pk_ready);
                    }

                    // Any exception in this block is caught and logged. A badge set earlier in the
                    // block stays visible even if a later step throws.
                    if (liveFragment.getBinding().coverUrl != null) {
                        liveFragment.getBinding().coverUrl.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.log("onLivePkReady Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });

    }

    /*
     * Runs the broadcaster's side of a live room. startLive takes the room response, starts the RTMP
     * push through SPManager, copies the room and anchor fields into this activity, then pushes them
     * into liveFragment and wires its buttons, listeners and timers. For liveType "2" it joins an
     * Agora voice channel with seat management, and for "3" it connects a LiveKit voice room and may
     * load a game. playGame and muteSeat send signed requests through presenter, and resetGiftPanel
     * returns the lock/pin popup to its unchecked state. liveFragment, binding, presenter,
     * loadingDialog and bottomDialog must all be set before startLive runs.
     */
    /**
     * handleMessage always returns false, so this class never consumes a Handler message itself.
     */


    public String couponState;

    public String rewardState;

    public CountDownTimer bonusCountdown;


    public CountdownFragment bottomDialog;

    public String giftNote;

    public GiftLiveBean.MoreGiftBean previousGift;

    public String pinCode = "";

    public String pinIconUrl;

    public String lockDescText;

    public String redEnvCode;

    public Runnable heartbeatRunnable;

    public CountDownTimer liveCountdown;

    /**
     * Only a non-empty value makes startLive call setPkState, passing pkExtra along with it.
     */
    public String pkValue = "";

    public String pkExtra = "";

    /**
     * An empty string hides the web dashboard layout. Any other value shows it and loads this URL.
     */
    public String webDashBoard = "";

    public boolean hasStarted = false;

    public int streamWidth;

    public int streamHeight;

    public int giftIndex;

    public String pinValue;

    public String giftValue;

    public String lockValue;

    /**
     * Passed to initRoomMode only while basketNames is empty. Otherwise the room mode is forced to
     * 1.
     */
    public int storeOpen;

    public String seatConfig;

    public int pushPreviewHeight;

    public int pushPreviewWidth;

    public String liveTypeName;

    public String anchorLevel;

    public String anchorNick;

    public List wordList;

    public String liveUserId;

    public String liveName;

    public String liveImage;

    public boolean showBeautyButtons;

    public String giftBaseUrl;

    public boolean isGameRunning;

    public int seatIndex;

    public Boolean isSeatLocked = false;

    public Boolean isGiftLocked = false;

    public LayoutStartLiveBinding layoutStartBinding;

    public String requestTag;

    public String lastRequest;

    public boolean isPinned;

    public final LinkedHashMap basketItems;

    public String userNickname;

    public boolean frontCamera;

    public boolean isGameDialogShown;

    public int sortOrder;

    public String gift230Description;

    public String gift231Description;

    public int heatSeconds;

    /**
     * url is the request path that produced bean. "/live/change_lock" marks a refresh after a lock
     * change: the system message is skipped, the saved mic state is reapplied, and zero mdoll or
     * mbull counts do not replace the stored texts. Any exception, including a null or non-numeric
     * rating star, lands in the catch, which dismisses bottomDialog, clears AppState.isLiveRunning
     * and finishes the activity.
     */
    public final void startLive(UserLiveRoomBean bean, String url) {
        // Set before the try, so the flag is already on if anything below throws. The catch then
        // turns it off again.
        AppState.isLiveRunning = true;

        try {
            loadingDialog.dismiss();
            LogFiles.writeLog("ls  StartLive >>  room_id:" + roomId);

            // Saves the room id together with the current user's uid.
            UserPreferences.saveLiveStreamIds(roomId, UserPreferences.getUserUid());
            beforeOncreate();
            isLiveStarted = Boolean.TRUE;
            AppState.isLiveRunning = true;
            // The pre-live panel (topic, menu, start button) gives way to the room's controls.
            binding.frameStartLive.setVisibility(View.GONE);
            binding.frameFragmentView.setVisibility(View.VISIBLE);
            // The banner is created only when the fragment's layout has a notice container.
            // Otherwise noticeBanner keeps its previous value.
            if (liveFragment.getBinding().noticeContainer != null) {
                noticeBanner = new NoticeBanner(this, liveFragment.getBinding().noticeContainer);
            }

            // The RTMP URL has to be in the config before startPushStream. The preview size is
            // read only after pushing starts.
            SPManager.setConfig(SPManager.getConfig().setRtmpUrl(rtmpUrl));
            SPManager.startPushStream();
            pushPreviewHeight = SPManager.getPushState().previewHeight;
            pushPreviewWidth = SPManager.getPushState().previewWidth;

            liveName = bean.getData().getLive_name();
            liveImage = bean.getData().getLive_image();
            String live_user_uid = bean.getData().getLive_user_uid();
            liveUserId = bean.getData().getLive_user_id();
            // The anchor's user id is also registered with SocketManager as the room owner.
            SocketManager.INSTANCE.setOwnerUserId(liveUserId);
            bean.getData().getStatus_follow();
            String is_vip = bean.getData().is_vip();
            String rating_star = bean.getData().getRating_star();
            String is_vj = bean.getData().is_vj();
            String live_describe = bean.getData().getLive_describe();
            roomType = bean.getData().getRoom_type();
            groupId = bean.getData().getGroup_id();
            liveFragment.setGroupId(groupId);
            liveFragment.setUserNickname(userNickname);
            AppPreferences.setLiveViewData(roomId, liveUserId, "");

            // A null target list leaves targetLayout untouched. An empty list hides it, and a
            // non-empty one is shown through showTargetData.
            if (bean.getData().getTarget_data() != null) {
                if (bean.getData().getTarget_data().size() > 0) {
                    initTargetGift(bean.getData().getRoom_id(), bean.getData().getTarget_title(), bean.getData().getTarget_data());
                } else {
                    binding.targetLayout.setVisibility(View.GONE);
                }
            }

            liveFragment.setBaseUrlLive(UrlConfig.getApiUrl());
            liveFragment.setBaseUrlGift(giftBaseUrl);
            liveFragment.bindVjLiveInfo(liveImage, liveName, is_vip, bean.getData().getVip_rank(), bean.getData().getVip_rank_image());
            liveFragment.hideBannerView();
            liveFragment.showEmptyState();
            liveFragment.showGiftAnimation();
            liveFragment.setRoomId(roomId);

            if (!TextUtils.equals(pkValue, "")) {
                liveFragment.setPkState(pkValue, pkExtra);
            }

            Logger.debug("LiveSteam Check Dash " + (webDashBoard == ""));
            Logger.debug("LiveSteam Check Dash " + TextUtils.equals(webDashBoard, ""));
            Logger.debug("LiveSteam Check Dash " + webDashBoard.equals(""));
            Logger.debug("LiveSteam Check Dash webDashBoard " + webDashBoard);

            if (!TextUtils.equals(webDashBoard, "")) {
                liveFragment.getBinding().webDashboardLayout.setVisibility(View.VISIBLE);
                liveFragment.setWebDashboardUrl(webDashBoard);
            } else {
                liveFragment.getBinding().webDashboardLayout.setVisibility(View.GONE);
            }

            // A pinned product makes the store show as open.
            boolean empty = basketNames.isEmpty();
            Logger.debug("setIsStoreOpen is_store_open=" + storeOpen + " hasPinProduct=" + !empty);
            // A non-empty basket forces room mode 1 whatever storeOpen holds. For example,
            // storeOpen 0 with one pinned entry gives 1, while storeOpen 0 with an empty basket
            // gives 0.
            liveFragment.initRoomMode(!empty ? 1 : storeOpen);

            liveFragment.showCallButton();
            // parseInt throws for a null or non-numeric rating_star, and that ends in the catch
            // below.
            liveFragment.showGiftImage(is_vj, Integer.parseInt(rating_star));
            liveFragment.setCallPlayId(liveUserId);

            // A flag of 1 shows "CallPlay ID : " followed by the anchor id. Any other value blanks
            // the label.
            if (bean.getData().is_show_label_user_id() == 1) {
                binding.tvUserId.setText("CallPlay ID : " + liveUserId);
            } else {
                binding.tvUserId.setText("");
            }

            // Both date labels get the same current date, or both are blanked.
            if (bean.getData().is_show_label_date() == 1) {
                AppUtils utils = AppUtils.INSTANCE;
                binding.tvDate.setText(utils.getCurrentDate());
                binding.tvDateEnd.setText(utils.getCurrentDate());
            } else {
                binding.tvDate.setText("");
                binding.tvDateEnd.setText("");
            }

            // This starting value of "1" is replaced later by the chat zone setting from the room
            // config.
            liveFragment.updateSeatLock("1");
            liveFragment.setWords(wordList);
            // A voice room ("3") hides every control here. Later branches re-enable only the parts
            // they need.
            if (liveType.equals("3")) {
                liveFragment.hideAllControls();
            }

            // Prefixing "" turns the int into the String that applyRoomType expects.
            liveFragment.applyRoomType("" + roomType);
            liveFragment.setupBanners(bean.getData().getData_banner());
            liveFragment.scheduleRetry();
            liveFragment.updateVisibilityByStatus("1");

            // A room type other than 1 shows the label. The "2" and "3" branches below hide it
            // again.
            if (roomType != 1) {
                liveFragment.getBinding().roomTypeLabel.setVisibility(View.VISIBLE);
            }

            // Seat-based voice room: the status view, control layouts and swipe are disabled, and
            // CloseGameListener handles refresh.
            if (liveType.equals("2")) {
                boolean agoraEmpty = isAgoraDataEmpty(bean.getData());
                liveFragment.getBinding().roomTypeLabel.setVisibility(View.GONE);
                liveFragment.updateVisibilityByStatus("0");
                liveFragment.disableControlLayouts();
                liveFragment.setOnRefreshListener(new CloseGameListener(this));
                // The Agora channel is joined only when the data is both non-empty by
                // isAgoraDataEmpty and non-null.
                if (!agoraEmpty && bean.getData().getAgora_data() != null) {
                    Gson gson = new Gson();
                    // Serialising and re-parsing with Gson turns whatever getAgora_data returns
                    // into a typed DataAgora.
                    UserLiveRoomBean.DataAgora dataAgora = gson.fromJson(gson.toJson(bean.getData().getAgora_data()),
                            UserLiveRoomBean.DataAgora.class);
                    (agoraEngine = AgoraVoiceEngine.getInstance(context)).setCallListener(new VoiceSeatListener(this));
                    agoraEngine.joinLiveChannel(dataAgora.getData_token(), dataAgora.getChannel_name(),
                            UserPreferences.getUserId(), "0");
                }

                liveFragment.getBinding().swipeLayout.setSwipeEnabled(false);
                liveFragment.initLiveRoom(liveType, gameUrl, roomId, liveUserId, seatList, seatCount, groupId);
                liveFragment.setOnManageSeatListener(new SeatActionListener(this));
            } else if (liveType.equals("3")) {
                liveFragment.getBinding().roomTypeLabel.setVisibility(View.GONE);
                boolean voiceEmpty = isVoiceDataEmpty(bean.getData());
                liveFragment.getBinding().swipeLayout.setSwipeEnabled(false);

                if (!gameUrl.equals("")) {
                    liveFragment.initVoiceGameLive(liveType, roomId, liveUserId, seatList, seatConfig);
                    playGame2(gameUrl);
                } else {
                    liveFragment.initVoiceLive(liveType, roomId, liveUserId, seatList, seatConfig);
                }

                // The game list button is hidden while AppPreferences.isReady is true and shown
                // otherwise.
                liveFragment.getBinding().btnGameList.setVisibility(AppPreferences.isReady ? View.GONE : View.VISIBLE);
                updateVoiceIcon();
                liveFragment.getBinding().btnGameList.setOnClickListener(view1 -> showGameList(view1));
                liveFragment.setOnManageSeatListener(new SeatActionListener2(this));
                // The voice data is converted to a LiveKitTokenResponse the same way as the Agora
                // data. A new LiveKitEngine is created on each call, and background music starts
                // only after the connect call.
                if (!voiceEmpty && bean.getData().getVoice_data() != null) {
                    Gson gson = new Gson();
                    LiveKitEngine.LiveKitTokenResponse response = gson.fromJson(gson.toJson(bean.getData().getVoice_data()),
                            LiveKitEngine.LiveKitTokenResponse.class);
                    (liveKitEngine = new LiveKitEngine(context)).setVoiceRoomListener(new LiveKitVoiceRoomListener(this));
                    liveKitEngine.connectVoiceRoom(response);
                    initBgMusic();
                }
            }

            Logger.debug("MDOLL : getVj " + UserPreferences.getIsVj());

            String doll;
            // An IsVj value of "2" shows coupons, rewards, bonus and the doll counters. Any other
            // value shows coupons and rewards but turns off the pause layout and watermark.
            if (TextUtils.equals("2", UserPreferences.getIsVj())) {
                liveFragment.updateCouponVisibility(couponState);
                liveFragment.updateRewardVisibility(rewardState);
                liveFragment.showLgReward(bean.getData().getLg_reward());

                String bonusText;
                // TextUtils.equals accepts null, so this test is safe to run before the null
                // check. A null or empty text becomes "0".
                if (!TextUtils.equals(bean.getData().getReceive_bonus_text(), "")
                        && bean.getData().getReceive_bonus_text() != null) {
                    bonusText = bean.getData().getReceive_bonus_text();
                } else {
                    bonusText = "0";
                }

                liveFragment.showBonusText(bonusText);
                // A count of 0 on a lock-change refresh keeps the earlier mdollText, and a
                // negative count never changes it. For example, getMdoll 5 sets AppState.mdollCount
                // to 5 and the text to the mdoll label followed by " : 5".
                if (bean.getData().getMdoll() == 0 && "/live/change_lock".equals(url)) {
                    Logger.debug("MDOLL : getMdoll 0 Url.live_change_lock " + url);
                } else if (bean.getData().getMdoll() >= 0) {
                    AppState.mdollCount = bean.getData().getMdoll();
                    mdollText = this.getString(R.string.text_mdoll) + " : " + bean.getData().getMdoll();
                    Logger.debug("MDOLL : mDollShow " + mdollText);
                }

                // The watermark is switched off only when the flag is 0. Otherwise this code
                // leaves it as it is.
                if (bean.getData().is_show_button_water_make() == 0) {
                    liveFragment.updateWaterMark(false);
                }

                if (bean.getData().getMbull() == 0 && "/live/change_lock".equals(url)) {
                    Logger.debug("MDOLL : getMbull 0 Url.live_change_lock " + url);
                } else if (bean.getData().getMbull() >= 0) {
                    mbullText = this.getString(R.string.text_mbull) + " : " + bean.getData().getMbull();
                    Logger.debug("MDOLL : mBullShow " + mbullText);
                }

                // Show type "3" joins both texts with five spaces, "2" shows only mbull, "1" only
                // mdoll, and anything else shows nothing.
                if (UserPreferences.getCpShowTypeDoll().equals("3")) {
                    doll = mdollText + "     " + mbullText;
                } else if (UserPreferences.getCpShowTypeDoll().equals("2")) {
                    doll = mbullText;
                } else if (UserPreferences.getCpShowTypeDoll().equals("1")) {
                    doll = mdollText;
                } else {
                    doll = "";
                }

                Logger.debug("MDOLL : ShowTypeDoll " + UserPreferences.getCpShowTypeDoll());
                Logger.debug("MDOLL : strDoll " + doll);
                liveFragment.showDollText(doll);
            } else {
                liveFragment.updateCouponVisibility(couponState);
                liveFragment.updateRewardVisibility(rewardState);
                liveFragment.updateLayoutPause(false);
                liveFragment.updateWaterMark(false);
            }

            // A null token or JR value is sent to the fragment as an empty string.
            if (bean.getData().getMToken() != null) {
                liveFragment.showMTokenReward(bean.getData().getMToken());
            } else {
                liveFragment.showMTokenReward("");
            }

            if (bean.getData().getJrData() != null) {
                liveFragment.showJrReward(bean.getData().getJrData());
            } else {
                liveFragment.showJrReward("");
            }

            liveFragment.bindArrowButtons();

            // Builds the anchor profile from the fields read above. The follow state always starts
            // as "0".
            LiveUserViewBean.DataBean anchor = new LiveUserViewBean.DataBean();
            anchor.setUser_uid(live_user_uid);
            anchor.setUser_id(liveUserId);
            anchor.setUser_logo(liveImage);
            anchor.setUser_name(liveName);
            anchor.setIs_vip(is_vip);
            anchor.setRating_star(Integer.parseInt(rating_star));
            anchor.setUser_describe(live_describe);
            anchor.setIsfollow("0");

            liveFragment.setRoomId(roomId);
            liveFragment.setInteractiveEnabled(true);
            liveFragment.setAnchorUser(anchor);

            Logger.debug("livestream getIs_coupon_distributed " + bean.getData().is_coupon_distributed());
            Logger.debug("livestream getCoupon_each_person " + bean.getData().getCoupon_each_person());

            // The per-person coupon text is shown only when is_coupon_distributed is 1.
            if (bean.getData().is_coupon_distributed() == 1) {
                showViewerInfo(anchor, bean.getData().getCoupon_each_person());
            } else {
                showViewerInfo(anchor, "");
            }

            // A non-zero ticket lock shows the lock view and marks the room as locked. Otherwise
            // the view is hidden and the room is marked unlocked. Neither happens if the layout
            // has no lock view.
            if (ticketData != null && ticketData.getTicket_lock() != 0) {
                if (liveFragment.getBinding().ticketLockView != null) {
                    liveFragment.getBinding().ticketLockView.setVisibility(View.VISIBLE);
                    liveFragment.setTicketUnlocked(false);
                }
            } else if (liveFragment.getBinding().ticketLockView != null) {
                liveFragment.getBinding().ticketLockView.setVisibility(View.GONE);
                liveFragment.hideView(liveFragment.getBinding().ticketLockView);
                liveFragment.setTicketUnlocked(true);
            }

            // Fragment callbacks are routed back to this activity's camera, mic, gift dialog and
            // game dialog methods.
            liveFragment.setCallbackListener(() -> switchCamera());
            liveFragment.setOnAvatarLoadListener(view1 -> toggleMic((ImageView) view1));
            liveFragment.setOnDismissListener(() -> showGiftDialog2());
            liveFragment.setOnCloseListener(() -> openGameDialog());
            showGameBanners();

            // Set on GameLiveDialog statically, so each startLive call replaces the previous
            // listener.
            GameLiveDialog.setCallback(new GamePlayListener(this));
            liveFragment.getBinding().btnResolution.setOnClickListener(new ResolutionToggleClickListener(this));

            liveFragment.getBinding().btnMirror.setOnClickListener(new MirrorToggleClickListener(this));

            // When beauty buttons are off, the beauty and AR buttons are hidden through the
            // fragment's hideView.
            if (showBeautyButtons) {
                liveFragment.getBinding().btnBeauty.setVisibility(View.VISIBLE);
                liveFragment.getBinding().btnAr.setVisibility(View.VISIBLE);
            } else {
                liveFragment.hideView(liveFragment.getBinding().btnBeauty);
                liveFragment.hideView(liveFragment.getBinding().btnAr);
            }

            liveFragment.getBinding().btnPanelToggle.setOnClickListener(new PanelToggleClickListener(this));

            liveFragment.getBinding().btnLock.setOnClickListener(new LockClickListener(this));

            liveFragment.getBinding().dummyFrame.setOnTouchListener(new DummyFrameTouchListener(this));

            liveFragment.getBinding().btnBeauty.setOnClickListener(new FaceUnityOpenListener(this));

            liveFragment.getBinding().btnAr.setOnClickListener(new ArDialogOpenListener(this));

            String soundEffectZone = bean.getData().getConflive().getSound_effect_zone();
            String chatZone = bean.getData().getConflive().getChat_zone();
            String giftZone = bean.getData().getConflive().getGift_zone();
            bean.getData().getConflive().getCall_zone();
            bean.getData().getConflive().getDelay_chat();
            bean.getData().getConflive().getBuy_chat();
            gift230Description = bean.getData().getGift_230_description();
            gift231Description = bean.getData().getGift_231_description();
            gift511Description = bean.getData().getGift_511_description();

            // The config's chat, gift and sound effect zones now replace the earlier placeholder
            // settings.
            liveFragment.updateSeatLock(chatZone);
            liveFragment.updateBadgeVisibility(giftZone);
            liveFragment.updateSoundEffectLayout(soundEffectZone);
            String systemMsg;
            // A language setting of "th" picks the Thai system message. Every other language gets
            // the English one.
            if (TextUtils.equals("th", beautyFilter.getLanguageVgame())) {
                systemMsg = bean.getData().getConflive().getMessage_system_th();
            } else {
                systemMsg = bean.getData().getConflive().getMessage_system_en();
            }

            // A normal start posts the system message under sender "0000" in colour #f7eb92. A
            // lock-change refresh instead reapplies the mic state, calling muteMic(0) when unmuted
            // and muteMic(1) when muted, and sets the icon if the view exists.
            if (!url.equals("/live/change_lock")) {
                liveFragment.addMessage("0000", "", systemMsg, "0", "#f7eb92", "", "0", "",
                        "", "", "", 0, null);
            } else if (!isMicMuted) {
                if (liveFragment.getBinding().ivMic != null) {
                    liveFragment.getBinding().ivMic.setImageResource(R.mipmap.shipin_sound_open);
                }

                SPManager.muteMic(0);
            } else {
                if (liveFragment.getBinding().ivMic != null) {
                    liveFragment.getBinding().ivMic.setImageResource(R.mipmap.shipin_sound_off);
                }

                SPManager.muteMic(1);
            }

            liveFragment.updateBadgeVisibility(giftZone);

            if (liveFragment != null) {
                liveFragment.updateLockIcon(bean.getData().getType_lock());
            }

            // These run only after the fragment is fully bound: gift animation, listeners, stream
            // layout, then the heat timer.
            liveFragment.showGiftAnimation();
            bindListeners();
            resetStreamLayout();
            startHeatTimer();
            Logger.debug("LiveStream " + (checkRoomRetryTimer == null));
            if (checkRoomRetryTimer != null) {
                checkRoomRetryTimer.start();
            }

            // Warp data, when present, is handed to the gift animation view.
            if (bean.getData().getData_warp() != null) {
                giftAnimationView.showWarp(bean.getData().getData_warp());
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            bottomDialog.dismiss();
            AppState.isLiveRunning = false;
            finish();
        }

    }

    /**
     * Sends a signed request to start a pinned game (game_type "2", is_pin "1") in this room. The
     * path goes to presenter without the API base URL, unlike muteSeat, and the result is parsed
     * as GameCenterBean.DataGameBean.
     */
    public final void playGame(String gameId) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("game_id", gameId);
        params.put("room_id", roomId);
        params.put("user_id_live", liveUserId);
        params.put("game_type", "2");
        params.put("is_pin", "1");

        // requestTag is set just before the request is sent.
        requestTag = "game_center";

        presenter.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean.class, false);
    }

    /**
     * Sets the mute state of seat "0" in the current room and group: true sends "1" and false
     * sends "0".
     */
    public final void muteSeat(boolean mute) {
        String isMute = mute ? "1" : "0";

        HashMap params = ParamsBuilder.getBaseParams();
        params.put("seat_no", "0");
        params.put("room_id", roomId);
        params.put("group_id", groupId);
        params.put("is_mute", isMute);

        // Here the full URL is built from the configured API base, and the reply is parsed as a
        // plain BaseBean.
        String url = UrlConfig.getApiUrl() + "/Live/seat_mute";
        presenter.loadNetData(url, params, BaseBean.class, false);
    }

    /**
     * Logs the message and returns false, so it never marks a message as handled.
     */
    @Override
    public boolean handleMessage(Message message) {
        Logger.debug("ls handleMessage : " + message);
        Logger.debug("ls handleMessage : " + message.what);
        return false;
    }

    public final void setSortOrder(int order) {
        sortOrder = order;
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Returns the lock popup to its starting state. It hides the container, sets the label back to
     * "Choose", unchecks the pin and gift boxes, empties the pin, gift and lock values, and
     * re-enables the live button.
     */
    public final void resetGiftPanel() {
        isAudience = false;
        giftBinding.containerLayout.setVisibility(View.GONE);
        giftBinding.tvGiftNumberLock.setText("Choose");
        giftBinding.tvGiftNumberLock.setBackgroundResource(R.color.transparent);
        giftSender.btnLive.setEnabled(true);
        giftBinding.iconPointPin.setImageResource(R.mipmap.btn_checkbox_nr);
        giftBinding.iconPointGift.setImageResource(R.mipmap.btn_checkbox_nr);
        pinValue = "";
        giftValue = "";
        lockValue = "";
        // The four pin fields are disabled and cleared, and focus goes back to the first one.
        giftBinding.editPin1.setEnabled(false);
        giftBinding.editPin2.setEnabled(false);
        giftBinding.editPin3.setEnabled(false);
        giftBinding.editPin4.setEnabled(false);
        giftBinding.editPin1.setText("");
        giftBinding.editPin2.setText("");
        giftBinding.editPin3.setText("");
        giftBinding.editPin4.setText("");
        giftBinding.editPin1.requestFocus();
        giftBinding.iconGift.setImageResource(R.mipmap.ic_gift_new);
        giftBinding.iconGift.setColorFilter(this.getResources().getColor(R.color.ccf5f5f5));

        // Only a room type of 1 also clears the gift icon tint, sets the lock button back to
        // "Lock" and drops roomType to 0. A second call therefore skips this block.
        if (roomType == 1) {
            giftBinding.iconGift.setImageResource(R.mipmap.ic_gift_new);
            giftBinding.iconGift.setColorFilter(this.getResources().getColor(R.color.transparent));
            updateMenuItem("Lock", Boolean.FALSE, R.mipmap.icon_lock_0);
            roomType = 0;
        }

    }

    /*
     * Handles the PK flow of a live room. When a PK result arrives, it switches to the UI thread,
     * works out which side is the current user, shows both results, and chains several countdowns that
     * end in a pk_exit request. The three CountDownTimer fields are shared state. The prepare timer's
     * finish starts the punishment timer, whose finish starts the rematch countdown, whose finish
     * posts pk_exit. A draw skips to one timer that posts pk_exit itself. A single click handler on
     * btnPkAgain either ends the punishment or asks for a rematch, based on the label the timers last
     * wrote. The activity also posts a follow prompt to the room and opens the PK round-time picker.
     */
    /**
     * In the shown code, the timer fields are only read and replaced inside the runOnUiThread block
     * and the timers' own callbacks, so all of that state is touched on the main thread.
     */

    public int avatarPositionVariable;

    public int minGiftTime;

    public String pkType;

    public Boolean giftFlag2 = false;

    public Boolean btnBonusFlag = false;

    public Boolean giftFlag3 = false;

    public int itemIndex;

    public int itemCount;

    public ArrayList dataList;

    /**
     * Called with the raw PK result, whose "data" member holds the serialized ChatRcPKResult.
     * Timers and views are only touched inside runOnUiThread, so this may be called from a non-UI
     * thread.
     */
    public final void onLivePkResult(JSONObject response) {
        Logger.log("onLivePkResult response " + response.toString());
        // CountDownTimer delivers its callbacks on the looper of the thread that created it.
        // Building every timer inside this Runnable keeps onTick and onFinish on the main thread,
        // where they may update views.
        runOnUiThread(new Runnable() {

            // 重新PK / 结束惩罚 按钮点击
            public void onPkAgainClick(ChatRcPKResult chatRcPKResult, View view) {
                // The same button serves two purposes, and its current label decides which. After
                // the prepare countdown, a side whose result is "1" sees text_pk_end_punish and
                // ends the punishment. Any other label means rematch or revenge.
                if (TextUtils.equals(getBinding(LiveStreamActivity.this).btnPkAgain.getText(), getString(R.string.text_pk_end_punish))) {
                    Logger.log("chatRcPKResult btn_pk_again text_pk_end_punish");
                    ChatRcPKPunishEnd chatRcPKPunishEnd = new ChatRcPKPunishEnd();
                    chatRcPKPunishEnd.setPk_id(liveFragment.pkId);
                    chatRcPKPunishEnd.setRound_id(liveFragment.roundId);
                    // With the setting at "0", the punish-end message is built but nothing is
                    // emitted. Any other value sends live_pk_punish_end over the socket.
                    if (TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                        return;
                    }
                    PkSocketManager.INSTANCE.emitSendDataRoom("live_pk_punish_end");
                    return;
                }
                // Stopping the rematch countdown first keeps its onFinish from also posting
                // pk_exit after the user has asked for a rematch.
                if (null != countdownTimer) {
                    countdownTimer.cancel();
                }
                Logger.log("chatRcPKResult btn_pk_again pk_again");
                HashMap<String, String> map = ParamsBuilder.getBaseParams();
                map.put("round_id", liveFragment.roundId);
                // pk_id comes from the result message, while round_id comes from the fragment's
                // current state.
                map.put("pk_id", chatRcPKResult.getPk_id());
                getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_again", map, BaseBean.class, false);
            }

            @Override
            public void run() {
                JSONObject data;
                // If "data" is missing or not valid JSON, the handler logs the error and returns
                // before any view or timer is changed.
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkResult parse data Exception : " + android.util.Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKResult chatRcPKResult = new ChatRcPKResult(data.toString().getBytes("UTF-8"));
                    Logger.log("chatRcPKResult " + chatRcPKResult.getPk_id());
                    // A held punishment timer means an earlier result's sequence is still live.
                    // Nothing in the shown code resets this flag.
                    if (null != pkStartTimer) {
                        isCallEnded = true;
                    }

                    liveFragment.setOverlayVisible(true);

                    // Clears the gift dialog's PK and match ids and flags it to load again, so
                    // gifts are no longer tied to the finished round.
                    giftDialog.setPkIds("", "");
                    giftDialog.setMatchId("");
                    giftDialog.setLoadNew(true);
                    getBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    getBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKResult.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKResult.getData2(), PKLiveBean.VjListData.class);
                    Logger.log("data1 " + data1.getUser_id() + " " + data1.getResult());
                    Logger.log("data2 " + data2.getUser_id() + " " + data2.getResult());
                    final PKLiveBean.VjListData data_other;
                    final PKLiveBean.VjListData data_me;

                    // If the current user matches neither side's user_id, data2 is treated as the
                    // current user's side.
                    if (getCurrentUserId(LiveStreamActivity.this).equals(data1.getUser_id())) {
                        data_me = data1;
                        data_other = data2;
                    } else {
                        data_me = data2;
                        data_other = data1;
                    }

                    setOpponentUserId(LiveStreamActivity.this, data_other.getUser_id());

                    // Results are drawn only when no earlier punishment was running. The draw
                    // check further down reads whatever drawable imgResultMe holds at that point.
                    if (!isCallEnded) {
                        setPkResultIcon(data_me.getResult(), getBinding(LiveStreamActivity.this).imgResultMe);
                        setPkResultIcon(data_other.getResult(), getBinding(LiveStreamActivity.this).imgResultOther);
                        showRewardDialog(chatRcPKResult.getData_reward());
                        getBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.VISIBLE);
                        getBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.VISIBLE);
                    }

                    //重试间隔 秒
                    int timeAgain = Integer.parseInt(chatRcPKResult.getCooldown_time_again());
                    //惩罚时间 秒
                    int timePunish = Integer.parseInt(chatRcPKResult.getPunish_time());

                    int timePrepare = Integer.parseInt(chatRcPKResult.getPrepare_punish_time());

                    Logger.log("chatRcPKResult timeAgain   = " + timeAgain);
                    Logger.log("chatRcPKResult timePunish  = " + timePunish);
                    Logger.log("chatRcPKResult timePrepare = " + timePrepare);

                    // 计算分钟、秒钟
                    int minute = timePunish / 60;
                    int second = timePunish % 60;
                    String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second);
                    getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));

                    // Cancelling and dropping the old rematch countdown keeps a repeated result
                    // from leaving two timers that would each post pk_exit.
                    if (null != countdownTimer) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }

                    // Built now but not started; the punishment timer's onFinish starts it later.
                    // With timeAgain 10, it ticks about once a second for 10 s before onFinish
                    // posts pk_exit.
                    countdownTimer = new CountDownTimer(timeAgain * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 秒
                            int second = (int) (millisUntilFinished / 1000);

                            String result_data = "";
                            // A result of "1" labels the button text_pk_again; any other value
                            // labels it text_pk_end_revenge.
                            if (data_me.getResult().equals("1")) {
                                result_data = getString(R.string.text_pk_again);
                            } else {
                                result_data = getString(R.string.text_pk_end_revenge);
                            }
                            getBinding(LiveStreamActivity.this).btnPkAgain.setText(result_data + "(" + second + ")");
                            Logger.log("chatRcPKResult time pk_again " + second);
                        }

                        @Override
                        public void onFinish() {
                            Logger.log("chatRcPKResult time pk_again onFinish");
                            HashMap<String, String> map2 = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                            map2.put("pk_id", liveFragment.pkId);
                            map2.put("round_id", liveFragment.roundId);

                            // This fires only if the user has not clicked the rematch button,
                            // because the click handler cancels this timer first.
                            getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_exit", map2, BaseBean.class);
                        }
                    };

                    Logger.log("chatRcPKResult imgResultMe != null " + (null != getBinding(LiveStreamActivity.this).imgResultMe.getDrawable()));
                    if (null != getBinding(LiveStreamActivity.this).imgResultMe.getDrawable()) {

                        // Drawables loaded from the same resource share one ConstantState.
                        // Comparing by reference therefore tells whether imgResultMe is showing
                        // ic_pk_draw, which selects the draw path.
                        if (getBinding(LiveStreamActivity.this).imgResultMe.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState()) {
                            // On a draw there is no prepare or punishment phase. The punishment
                            // time is hidden, and the button is shown at once with its own
                            // countdown.
                            pkStartTimer = null;
                            getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.GONE);
                            getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                            //平局时，倒计时结束后调用退出接口
                            pkStartTimer = new CountDownTimer(timeAgain * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    int second = (int) (millisUntilFinished / 1000);

                                    String result_data = "";
                                    if (data_me.getResult().equals("1")) {
                                        result_data = getString(R.string.text_pk_again);
                                    } else {
                                        result_data = getString(R.string.text_pk_end_revenge);
                                    }
                                    getBinding(LiveStreamActivity.this).btnPkAgain.setText(result_data + "(" + second + ")");
                                    Logger.log("chatRcPKResult time pk_draw " + second);
                                }

                                public void onFinish() {
                                    // An empty pkId means the PK has already been cleared, so
                                    // there is nothing to exit.
                                    if (!liveFragment.pkId.equals("")) {
                                        HashMap<String, String> map2 = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                                        map2.put("pk_id", liveFragment.pkId);
                                        map2.put("round_id", liveFragment.roundId);
                                        getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_exit", map2, BaseBean.class);
                                        Logger.log("chatRcPKResult time pk_draw onFinish");
                                    }
                                }
                            }.start();
                        } else {
                            // Non-draw path, step one: show the prepare countdown for timePrepare
                            // seconds. Any earlier prepare timer is cancelled first so only one of
                            // them drives this label.
                            getBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.VISIBLE);
                            if (null != pkExitTimer) {
                                pkExitTimer.cancel();
                                pkExitTimer = null;
                            }
                            pkExitTimer = new CountDownTimer(timePrepare * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // The null checks guard against the binding's views having
                                    // gone away before the timer fires.
                                    if (getBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                        int second = (int) (millisUntilFinished / 1000);
                                        getBinding(LiveStreamActivity.this).tvPkTimePrepare.setText(getString(R.string.text_pk_prepare) + " (" + second + ")");
                                    }

                                }

                                public void onFinish() {
                                    if (getBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                        getBinding(LiveStreamActivity.this).tvPkTimePrepare.setText("");
                                        getBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                                    }
                                    if (getBinding(LiveStreamActivity.this).btnPkAgain != null) {
                                        // After preparation, only a side whose result is "1" gets
                                        // the button, labelled to end the punishment. The other
                                        // side has the button hidden.
                                        if (data_me.getResult().equals("1")) {
                                            getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                            getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_punish);
                                        } else {
                                            getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                                        }
                                    }
                                    // pkStartTimer is assigned synchronously just below, while
                                    // this onFinish runs later on the same thread. By then the
                                    // field already holds the new punishment timer, which this
                                    // call starts.
                                    if (null != pkStartTimer) {
                                        pkStartTimer.start();
                                    }
                                }
                            }.start();

                            // An older punishment timer is cancelled before the field is replaced,
                            // so its onFinish cannot start the rematch countdown early.
                            if (null != pkStartTimer) {
                                pkStartTimer.cancel();
                            }
                            // Step two: the punishment countdown, started by the prepare timer's
                            // finish. It rewrites tvPkTime each second in mm:ss, for example 61 s
                            // left shows "01:01".
                            pkStartTimer = new CountDownTimer(timePunish * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // 秒
                                    long second = millisUntilFinished / 1000;

                                    // 计算分钟、秒钟
                                    int minute = (int) second / 60;
                                    int second2 = (int) second % 60;
                                    String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second2);
                                    getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                    Logger.log("chatRcPKResult time punish " + second);
                                }

                                public void onFinish() {
                                    Logger.log("chatRcPKResult time punish onFinish");
                                    // The final label is written by hand because the last onTick
                                    // usually fires with about a second still left.
                                    getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 0:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                    if (data_me.getResult().equals("1")) {
                                        getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_again);
                                    } else {
                                        getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_revenge);
                                    }

                                    getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                    // Clearing the field tells a later result that no punishment
                                    // is running, so that result's images are still drawn.
                                    pkStartTimer = null;
                                    //时间结束后开始倒数
                                    if (null != countdownTimer) {
                                        countdownTimer.start();
                                    }
                                }
                            };
                        }
                    } else {
                        getBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.VISIBLE);
                        if (null != pkExitTimer) {
                            pkExitTimer.cancel();
                            pkExitTimer = null;
                        }
                        // Same prepare countdown as the non-draw branch; its finish starts the
                        // punishment timer assigned below.
                        pkExitTimer = new CountDownTimer(timePrepare * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                if (getBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                    int second = (int) (millisUntilFinished / 1000);
                                    getBinding(LiveStreamActivity.this).tvPkTimePrepare.setText(getString(R.string.text_pk_prepare) + " (" + second + ")");
                                }

                            }

                            public void onFinish() {
                                if (getBinding(LiveStreamActivity.this).tvPkTimePrepare != null) {
                                    getBinding(LiveStreamActivity.this).tvPkTimePrepare.setText("");
                                    getBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                                }

                                if (getBinding(LiveStreamActivity.this).btnPkAgain != null) {
                                    if (data_me.getResult().equals("1")) {
                                        getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);
                                        getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_punish);
                                    } else {
                                        getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                                    }
                                }

                                // Starts the punishment timer that the code below assigns before
                                // this callback can run.
                                if (null != pkStartTimer) {
                                    pkStartTimer.start();
                                }
                            }
                        }.start();

                        // Stops any earlier punishment timer so only the new one can start the
                        // rematch countdown.
                        if (null != pkStartTimer) {
                            pkStartTimer.cancel();
                        }

                        // Punishment countdown shown in mm:ss; when it finishes, it labels the
                        // button and starts the rematch countdown.
                        pkStartTimer = new CountDownTimer(timePunish * 1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // 秒
                                long second = millisUntilFinished / 1000;

                                // 计算分钟、秒钟
                                int minute = (int) second / 60;
                                int second2 = (int) second % 60;
                                String str = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second2);
                                getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + str + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                Logger.log("chatRcPKResult time punish " + second);
                            }

                            public void onFinish() {
                                Logger.log("chatRcPKResult time punish onFinish");
                                getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 0:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                if (data_me.getResult().equals("1")) {
                                    getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_again);
                                } else {
                                    getBinding(LiveStreamActivity.this).btnPkAgain.setText(R.string.text_pk_end_revenge);
                                }

                                getBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.VISIBLE);

                                // Clearing the field here also makes isCallEnded stay false for
                                // the next result, so its result images are drawn.
                                pkStartTimer = null;
                                //时间结束后开始倒数
                                if (null != countdownTimer) {
                                    countdownTimer.start();
                                }
                            }
                        };
                    }

                    //倒计时中出现重新pk按钮的点击事件
                    getBinding(LiveStreamActivity.this).btnPkAgain.setOnClickListener(view -> onPkAgainClick(chatRcPKResult, view));
                } catch (Exception e) {
                    // Any failure after parsing, such as a null field in the result beans or a bad
                    // number, ends here with a log. Timers built before the failure are left as
                    // they are.
                    Logger.log("onLivePkResult Exception : " + android.util.Log.getStackTraceString(e));
                }
            }
        });
    }

    //发送关注我的消息到房间
    public final void sendFollowPush() {
        // Sends only the base request parameters plus the room id, through the activity's
        // presenter field rather than the getPresenter helper used by the PK code.
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/SendPushFollowMe", map, BaseBean.class, false);
    }

    /**
     * 打开 pk 时长等设置
     */
    public final void openPkSetting(String roomId1, String pkId, boolean isWaitPK) {
        // Round-time options come from the bottom menu's PK settings. When any level of that chain
        // is null, an empty list is passed so the dialog still opens without a
        // NullPointerException.
        ArrayList<String> list = null;
        PkLiveNewBean pkLiveBean = liveFragment.bottomMenu.getPkLiveBean();
        if (null != pkLiveBean && null != pkLiveBean.getData() && null != pkLiveBean.getData().getRound_time()) {
            list = pkLiveBean.getData().getRound_time();
        } else {
            Logger.log("openPkSetting getPkLiveBean() is null, \u0e43\u0e0a\u0e49 list \u0e27\u0e48\u0e32\u0e07\u0e41\u0e17\u0e19\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e01\u0e31\u0e19 NullPointerException");
            list = new ArrayList<>();
        }
        PkTimeSelectDialog pkTimeSelectDialog = new PkTimeSelectDialog(context, list, roundTime);
        // When waiting for a PK, "300" is preselected instead of the round time held in roundTime.
        if (isWaitPK) {
            pkTimeSelectDialog.setSelectedRound("300");
        }
        pkTimeSelectDialog.setCancelable(true);
        DialogLayouts.showBottomWide(pkTimeSelectDialog);
        // The listener is attached after the dialog is shown. A chosen round is passed to
        // setPkRoundTime together with the room and PK ids given to this method.
        pkTimeSelectDialog.setListener(round -> setPkRoundTime(roomId1, pkId, round));
    }

    /*
     * Hosts a live-stream room screen and reacts to push events, camera changes and bonus timers.
     * initData registers a call-push callback, then builds the live view and places liveFragment into
     * a hidden container. On each incoming call push, the callback stores the caller's details, asks
     * the presenter to join the call group, marks the user's state as "1" once, and closes any open
     * gift panel or dialog. initEvent sends other pushed messages into the fragment's chat list unless
     * they are typed block_chat_live. showBonusCountdown runs two separate countdowns, one for the
     * current user and one for the other side, and each timer field is cancelled before it is
     * replaced.
     */

    public CountDownTimer giftCountdown2;

    public boolean bonusText;

    public Boolean bonusFlag = false;

    /**
     * Shows a bonus countdown either on the current user's panel or on the other side's panel,
     * depending on who receives the bonus.
     */
    public final void showBonusCountdown(GiftLiveBean.DataBonusBean dataBonus) {
        int icon = R.mipmap.ic_pk_bonus_new;
        // The cooldown comes as a string of seconds; Integer.parseInt throws NumberFormatException
        // if it is not a plain integer, and the exception leaves this method before any view is
        // touched.
        int duration = Integer.parseInt(dataBonus.getCooldown_bonus());

        // The match is against the receive id, so when currentUserId owns the bonus the "Me" views
        // are used, and in every other case the "Other" views.
        if (dataBonus.getReceive_id().equals(currentUserId)) {
            // ── "Me" setup ────────────────────────────────────────
            binding.layoutBonusFireMe.setVisibility(View.VISIBLE);
            // The progress bar counts seconds: a cooldown of "5" gives a maximum of 5, and each
            // tick lowers the progress toward 0.
            binding.progressBarFireMe.setMax(duration);
            Glide.with(binding.imgBonusFireMe).asGif().load(icon).into(binding.imgBonusFireMe);

            // Cancelling the previous timer stops two timers from writing to the same views when a
            // new bonus arrives before the old one ends.
            if (giftCountdown2 != null) {
                giftCountdown2.cancel();
            }

            // The total time is the cooldown in milliseconds with one tick per second, so "5"
            // gives 5000 ms.
            giftCountdown2 = new CountDownTimer(duration * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getBinding(LiveStreamActivity.this).progressBarFireMe != null) {
                        // Integer division truncates: a tick with 4990 ms left shows 4, not 5.
                        int remaining = (int) (millisUntilFinished / 1000L);
                        getBinding(LiveStreamActivity.this).progressBarFireMe.setProgress(remaining);
                        getBinding(LiveStreamActivity.this).tvBonusNumberMe.setText("" + remaining);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the panel is reset to progress 0, hidden and its text cleared, so
                    // it is empty for the next bonus.
                    if (getBinding(LiveStreamActivity.this).progressBarFireMe != null) getBinding(LiveStreamActivity.this).progressBarFireMe.setProgress(0);
                    if (getBinding(LiveStreamActivity.this).layoutBonusFireMe != null)
                        getBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    if (getBinding(LiveStreamActivity.this).tvBonusNumberMe != null) getBinding(LiveStreamActivity.this).tvBonusNumberMe.setText("");
                    if (giftCountdown2 != null) {
                        // Clearing the field means the next call finds no timer to cancel.
                        giftCountdown2 = null;
                    }
                }
            }.start();
        } else {    // ── "Other" setup ─────────────────────────────────────
            binding.layoutBonusFireOther.setVisibility(View.VISIBLE);
            binding.progressBarFireOther.setMax(duration);
            Glide.with(binding.imgBonusFireOther).asGif().load(icon).into(binding.imgBonusFireOther);

            if (bonusCountdown != null) {
                bonusCountdown.cancel();
            }

            // A timer independent of giftCountdown2, so bonuses for both sides can count down at
            // the same time.
            bonusCountdown = new CountDownTimer(duration * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getBinding(LiveStreamActivity.this).progressBarFireOther != null) {
                        int remaining = (int) (millisUntilFinished / 1000L);
                        getBinding(LiveStreamActivity.this).progressBarFireOther.setProgress(remaining);
                        getBinding(LiveStreamActivity.this).tvBonusNumberOther.setText("" + remaining);
                    }
                }

                @Override
                public void onFinish() {
                    if (getBinding(LiveStreamActivity.this).progressBarFireOther != null) getBinding(LiveStreamActivity.this).progressBarFireOther.setProgress(0);
                    if (getBinding(LiveStreamActivity.this).layoutBonusFireOther != null)
                        getBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    if (getBinding(LiveStreamActivity.this).tvBonusNumberOther != null) getBinding(LiveStreamActivity.this).tvBonusNumberOther.setText("");
                    if (bonusCountdown != null) {
                        bonusCountdown = null;
                    }
                }
            }.start();
        }
    }

    public final void updateVoiceIcon() {
        // When the watermark flag is set, the mic-style voice icon is shown; otherwise the plain
        // game voice icon.
        if (liveFragment.getWatermarkEnabled()) {
            liveFragment.getBinding().voiceIcon.setImageResource(R.mipmap.ic_mic_game_voice);
        } else {
            liveFragment.getBinding().voiceIcon.setImageResource(R.mipmap.ic_game_voice);
        }
    }

    public void initData(Bundle savedInstanceState) {
        // Set before anything else so that code checking inLiveCall or currentPage sees this
        // screen as active.
        inLiveCall = true;
        AppPreferences.currentPage = AppPreferences.PAGE_LIVE_STREAM;

        ServiceCallbacks.setOnServicePushListener(new ServiceCallbacks.ServicePushListener() {
            @Override
            public void onPushReceived(String title, String message, String namePush2, String typePush, String cacheControl, String etag, String eventCalls2) {
                try {
                    basketId = title;
                    setBasketName(LiveStreamActivity.this, cacheControl);
                    callerId = title;
                    callerNick = message;
                    groupId = namePush2;
                    callerName = typePush;
                    anchorAvatar = "";
                    callerAvatar = etag;
                    callType = eventCalls2;

                    // The join request carries the base parameters plus the user uid, user id,
                    // group id and call type, and its reply is parsed as CallsJoinBean.
                    HashMap params = ParamsBuilder.getBaseParams();
                    params.put("user_uid", UserPreferences.getUserUid());
                    params.put("user_id", UserPreferences.getUserId());
                    params.put("group_id", groupId);
                    params.put("type_call", callType);
                    getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getSiteUrl() + "/CallNew/join", params, CallsJoinBean.class, true);

                    // Each push raises the stored call-notify counter by one, for example from 2
                    // to 3.
                    UserPreferences.setCallNotify(UserPreferences.getCallNotify() + 1);
                    setCallerAvatar(LiveStreamActivity.this, "");

                    liveFragment.getBinding().imgPkRank3.setEnabled(false);

                    // The state request is sent only when the cached status is not "1", and the
                    // cache is then set to "1", so later pushes skip both the request and the icon
                    // change.
                    if (!TextUtils.equals(UserPreferences.getIsStatus(), "1")) {
                        HashMap params1 = ParamsBuilder.getBaseParams();
                        params1.put("state", "1");
                        getPresenter(LiveStreamActivity.this).loadNetData("/Userinfo/setUserState", params1, BaseBean.class, false);
                        UserPreferences.setIsStatus("1");
                        liveFragment.getBinding().imgPkRank3.setImageResource(R.mipmap.ic_live_call_ac);
                    }

                    // The inner try lets a failure while closing the gift panel still reach the
                    // gift dialog check below.
                    try {
                        androidx.fragment.app.DialogFragment giftPanel = liveFragment.giftPanel;
                        if (giftPanel != null && giftPanel.isAdded()) {
                            liveFragment.giftPanel.dismiss();
                            // SoundService is stopped only when the gift panel was actually added.
                            stopService(new Intent(getContext(LiveStreamActivity.this), SoundService.class));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    androidx.fragment.app.DialogFragment gemDialog = giftDialog;
                    if (gemDialog != null && gemDialog.isAdded()) {
                        giftDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // The auto-play flag is read from GameManager before the live view is set up.
        isAutoPlay2 = GameManager.isEffectsEnabled();
        ActivityHelper.attach(this);
        setupLiveView();
        loadSensitiveWords();
        keyboardWatcher = keyboardHeightProvider = chatHelper = new LivePresenter(this);
        // The fragment container starts hidden, and liveFragment is then attached into it through
        // the fragment manager.
        binding.frameFragmentView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameFragmentView, liveFragment).commit();
    }

    public void initEvent() {
        // Pushed messages are handled inside runOnUiThread, because the fragment's chat views must
        // only be changed on the UI thread.
        PushListenerHolder.instance.setListener((eventCall, webViews) ->
                runOnUiThread(() -> {
                    // Check if type is "block_chat_live"
                    String type = webViews.toString().contains("type=")
                            ? (String) webViews.get("type") : "";
                    if (type.equals("block_chat_live")) return;

                    // Every shown message is added with the fixed colour #f7eb92 and the other
                    // arguments fixed, so only the event text changes.
                    liveFragment.addMessage("0000", "", eventCall,
                            "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }));
    }

    public void onCameraChanged(boolean blocked, int cameraID) {
        Logger.debug("mCameraID = " + cameraID);

        // Camera id 0 hides the progress view; any other id shows it in mode 1 when blocked and
        // mode 2 when not, for example id 1 with blocked true gives mode 1.
        if (cameraID == 0) {
            if (liveFragment.getBinding().progressView != null) {
                liveFragment.hideView(liveFragment.getBinding().progressView);
            }
        } else {
            if (blocked) {
                if (liveFragment.getBinding().progressView != null) {
                    liveFragment.addGridMenuItem(liveFragment.getBinding().progressView, 1);
                }
            } else {
                if (liveFragment.getBinding().progressView != null) {
                    liveFragment.addGridMenuItem(liveFragment.getBinding().progressView, 2);
                }
            }
        }

        // isKeepAlive is cleared after every camera change, whichever branch ran.
        isKeepAlive = false;
    }

    /*
     * Puts the live stream screen into PK mode and keeps its PK, gift and game pieces in step.
     * handleLivePkRoomResponse parses the PK room reply and connects the PK socket. It then switches
     * the layout, colours each side by team, resets the scores, and wires the two profile areas to the
     * gift dialog. handleLivePkSettingTime turns the round length into a coloured timer label. The
     * smaller methods request the game list, open the game picker, fill the opponent card and clear
     * the target gift choice. All of them share the public fields below. giftDialog, liveFragment and
     * binding must exist before a PK reply arrives, and work from callbacks is posted with
     * runOnUiThread.
     */

    /**
     * Static, so one value is shared by every instance of this activity rather than kept per
     * screen.
     */
    public static boolean isShowing;

    public LinearLayout.LayoutParams liveLayoutParams;

    public String streamTitle;

    public String liveRoomId;

    public String pkUserName;

    /**
     * Set to true by requestGameList just before the /Game/list_game request goes out, so it marks
     * that a request was started, not that a reply came back.
     */
    public boolean isGameListRequested = false;

    public String clickedUserName;

    /**
     * Reset to an empty string, not null, by resetTargetGift, together with the three gift slots.
     */
    public String targetGiftName;

    public Boolean isPkStarted = false;

    public String selectedValue;

    public int clickCount;

    /**
     * Only the log line runs on the calling thread; all parsing and view work is posted to the UI
     * thread. The work is split into three try blocks: an unreadable data field stops everything,
     * while a socket failure is logged and the PK layout is still set up.
     */
    public final void handleLivePkRoomResponse(JSONObject response) {
        Logger.log("onLivePkRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            // Shared handler for both PK profile tap areas. clicking is one element captured by
            // both listeners, so a tap on either side locks both for 500 ms; two taps 200 ms apart
            // open the dialog once. If the gift dialog is already shown, the tap goes to
            // giftDialog.dismiss() and the lock is not touched.
            public final void onProfileClick(boolean[] clicking, PKLiveBean.VjListData selfData,
                                             PKLiveBean.VjListData otherData, View view) {
                if (LiveStreamActivity.this.giftDialog.isAdded()) {
                    LiveStreamActivity.this.giftDialog.dismiss();
                    return;
                }
                switch (view.getId()) {
                    case com.telteto.vgame.R.id.view_click_profile_me:
                        Logger.log("binding.viewClickProfileMe");
                        if (!clicking[0]) {
                            clicking[0] = true;
                            // The dialog opens only when it is not already added and isInCall is
                            // false; otherwise the tap just hides the soft keyboard, and the lock
                            // is still released after the delay.
                            if (!LiveStreamActivity.this.giftDialog.isAdded() && !LiveStreamActivity.isInCall(LiveStreamActivity.this)) {
                                LiveStreamActivity.this.giftDialog.setUserInfo(selfData.getUser_id(), selfData.getUser_name());
                                LiveStreamActivity.this.giftDialog.setLiveRoom(selfData.getRoom_id());
                                LiveStreamActivity activity = LiveStreamActivity.this;
                                activity.giftDialog.show(activity.getSupportFragmentManager(), "giftDialog");
                                LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                                // This branch passes true to updateProgressDrawable and the
                                // opponent branch passes false, so the fragment learns which side
                                // was tapped.
                                LiveStreamActivity.this.liveFragment.updateProgressDrawable(true);
                                LiveStreamActivity.this.clickedUserId = selfData.getUser_id();
                                LiveStreamActivity.this.clickedUserName = selfData.getUser_name();
                            } else {
                                LiveStreamActivity.this.hideSoftInput();
                            }
                            // ignore repeated taps for half a second
                            LiveStreamActivity.this.getWindow().getDecorView().postDelayed(() -> clicking[0] = false, 500L);
                        }
                        break;
                    case com.telteto.vgame.R.id.view_click_profile_other:
                        Logger.log("binding.viewClickProfileOther");
                        if (!clicking[0]) {
                            clicking[0] = true;
                            if (!LiveStreamActivity.this.giftDialog.isAdded() && !LiveStreamActivity.isInCall(LiveStreamActivity.this)) {
                                LiveStreamActivity.this.giftDialog.setUserInfo(otherData.getUser_id(), otherData.getUser_name());
                                LiveStreamActivity.this.giftDialog.setLiveRoom(selfData.getRoom_id());
                                LiveStreamActivity activity = LiveStreamActivity.this;
                                activity.giftDialog.show(activity.getSupportFragmentManager(), "giftDialog");
                                LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                                LiveStreamActivity.this.liveFragment.updateProgressDrawable(false);
                                LiveStreamActivity.this.clickedUserId = otherData.getUser_id();
                                LiveStreamActivity.this.clickedUserName = otherData.getUser_name();
                            } else {
                                LiveStreamActivity.this.hideSoftInput();
                            }
                            LiveStreamActivity.this.getWindow().getDecorView().postDelayed(() -> clicking[0] = false, 500L);
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void run() {
                JSONObject dataJson;
                try {
                    // The payload sits as a JSON string under data; if it cannot be read, the
                    // method returns and the screen stays as it was.
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    String socketUrl = dataJson.optString("url_socket_pk_live");
                    // The socket url, pk id and round id come from the same data object; the
                    // socket is connected and initPkScore called only when the url is non-empty.
                    if (!socketUrl.isEmpty()) {
                        String pkId = dataJson.optString("pk_id");
                        String roundId = dataJson.optString("round_id");
                        LiveStreamActivity.setPkSocketUrl(LiveStreamActivity.this, socketUrl);
                        Logger.log("onLivePkRoom connect PkSocketManager to PK url: " + socketUrl);
                        PkSocketManager.INSTANCE.connect(socketUrl);
                        LiveStreamActivity.this.connectPkSocket(pkId, roundId);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkRoom connect PkSocketManager Exception : " + Log.getStackTraceString(e));
                }
                try {
                    // ChatRcPKRoom is built from the UTF-8 bytes of the whole data object; its
                    // getters supply the two player records, the pk id and the round id used
                    // below.
                    ChatRcPKRoom room = new ChatRcPKRoom(dataJson.toString().getBytes("UTF-8"));
                    // All three effect views are cleared, but only when the fragment binding has a
                    // first effect view.
                    if (LiveStreamActivity.this.liveFragment.getBinding().effectView != null) {
                        LiveRoomFragment fragment = LiveStreamActivity.this.liveFragment;
                        fragment.clearEffectView(fragment.getBinding().effectView);
                        LiveRoomFragment fragment1 = LiveStreamActivity.this.liveFragment;
                        fragment1.clearEffectView(fragment1.getBinding().secondEffectView);
                        LiveRoomFragment fragment2 = LiveStreamActivity.this.liveFragment;
                        fragment2.clearEffectView(fragment2.getBinding().thirdEffectView);
                    }
                    // The started flag is set before any layout change; if a later step throws, it
                    // stays set, since the catch below only logs.
                    LiveStreamActivity.setPkStarted(LiveStreamActivity.this, Boolean.TRUE);
                    // the PK room is open: the inviter's waiting sheet (whose Cancel would cancel this PK) closes
                    if (LiveStreamActivity.this.liveFragment.bottomMenu != null) LiveStreamActivity.this.liveFragment.bottomMenu.dismiss();
                    Logger.log("chatRcPKRoom Data1: " + room.getData1());
                    Logger.log("chatRcPKRoom Data2: " + room.getData2());
                    Logger.log("chatRcPKRoom getData_match: " + room.getData_match());
                    Logger.log("chatRcPKRoom andStreamMode=" + LiveStreamActivity.getStreamMode(LiveStreamActivity.this));
                    LiveStreamActivity.resetPkState(LiveStreamActivity.this);
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    activity.configureVideoResolution(true, LiveStreamActivity.isFullScreen(activity), true);
                    LiveStreamActivity.this.liveFragment.getBinding().layoutTopMenu.setVisibility(View.GONE);
                    LiveStreamActivity.this.liveFragment.setMenuVisible(false);
                    LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                    LiveStreamActivity.this.startVideoPk(room);
                    // Timer label on, live info gone, and both PK marks INVISIBLE rather than
                    // GONE, so they keep their space and the views around them do not shift.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.VISIBLE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveInfo.setVisibility(View.GONE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPkMarkLeft.setVisibility(View.INVISIBLE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPkMarkRight.setVisibility(View.INVISIBLE);
                    LiveStreamActivity.showPkViews(LiveStreamActivity.this);
                    LiveStreamActivity.this.bottomBar.layoutGame.setVisibility(View.GONE);
                    // Both player records are parsed from the room's JSON strings with Gson; which
                    // one is the local user is decided only by comparing user ids.
                    PKLiveBean.VjListData data = (PKLiveBean.VjListData) new Gson()
                            .fromJson(room.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data1 = (PKLiveBean.VjListData) new Gson()
                            .fromJson(room.getData2(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData otherData;
                    PKLiveBean.VjListData selfData;
                    // If data belongs to the current user, data1 is the opponent. In every other
                    // case data1 is taken as the local side, even when neither id matches.
                    if (LiveStreamActivity.getCurrentUserId(LiveStreamActivity.this).equals(data.getUser_id())) {
                        LiveStreamActivity.setOpponent(LiveStreamActivity.this, data1);
                        otherData = data1;
                        selfData = data;
                    } else {
                        LiveStreamActivity.setOpponent(LiveStreamActivity.this, data);
                        selfData = data1;
                        otherData = data;
                    }
                    LiveStreamActivity.setOpponentUserId(LiveStreamActivity.this, otherData.getUser_id());
                    LiveStreamActivity.onShowPkMatch(LiveStreamActivity.this, data, data1);
                    // pkTeam comes from the local side's record and picks the colour scheme below.
                    // Team A puts the pink score icon and the "me" rank images on the left; any
                    // other value mirrors them to the right. A null team throws at the equals
                    // call, and the outer catch then leaves the rest of the setup undone.
                    LiveStreamActivity.this.liveFragment.pkTeam = selfData.getTeam();
                    Logger.log("liveStreamPlayCommonFragment.pkTeam = " + LiveStreamActivity.this.liveFragment.pkTeam);
                    // The old drawable's bounds are saved before it is replaced and set back on
                    // the new drawable after the padding is cleared, so the bar keeps its previous
                    // size.
                    Rect bounds = LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.getProgressDrawable().getBounds();
                    if (LiveStreamActivity.this.liveFragment.pkTeam.equals("A")) {
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk
                                .setProgressDrawable(LiveStreamActivity.this.getResources()
                                .getDrawable(com.telteto.vgame.R.drawable.sb_progress_pk_a));
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconLeft
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_pink);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconRight
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_blue);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_1);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_1);
                    } else {
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk
                                .setProgressDrawable(LiveStreamActivity.this.getResources()
                                .getDrawable(com.telteto.vgame.R.drawable.sb_progress_pk_b));
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconLeft
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_blue);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconRight
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_pink);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_1);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_1);
                    }
                    // Scores, result texts and result panels are reset, so the new PK starts from
                    // 0 to 0 with no result shown.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkScoreMe.setText("0");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkScoreOther.setText("0");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkResultLeft.setText("");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkResultRight.setText("");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPkResultLeft.setVisibility(View.GONE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPkResultRight.setVisibility(View.GONE);
                    // Max 100 with progress 50 draws the bar split evenly, matching both scores
                    // starting at 0.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setMax(100);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setProgress(50);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.setPadding(0, 0, 0, 0);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).seekBarPk.getProgressDrawable().setBounds(bounds);
                    // The gift dialog and the fragment get the same pk and round ids from the room
                    // before the dialog is switched into PK mode.
                    LiveStreamActivity.this.giftDialog.setPkInfo(room.getPk_id(), room.getRound_id());
                    LiveStreamActivity.this.liveFragment.setPkRound(room.getPk_id(), room.getRound_id());
                    LiveStreamActivity.this.giftDialog.setPkMode(true);
                    // A one-element array lets onProfileClick change the lock, since locals
                    // captured by the lambda must be effectively final. One listener instance
                    // serves both tap views, which is what makes the lock shared.
                    boolean[] clicking = {false};
                    PKLiveBean.VjListData clickSelfData = selfData;
                    PKLiveBean.VjListData clickOtherData = otherData;
                    View.OnClickListener listener = view -> onProfileClick(clicking, clickSelfData, clickOtherData, view);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).viewClickProfileMe.setOnClickListener(listener);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).viewClickProfileOther.setOnClickListener(listener);
                } catch (Exception e) {
                    Logger.log("onLivePkRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Lets network or socket callbacks refresh the UI; runOnUiThread runs updateLiveUi at once if
     * already on the UI thread, and otherwise posts it.
     */
    public final void updateLiveUiOnMainThread() {
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.updateLiveUi());
    }

    /**
     * Opens the game picker on the current gameList. The selection callback passes the text view
     * before the image view, the reverse of this method's parameter order, followed by the three
     * values the picker reports.
     */
    /**
     * The picked game becomes selectedGameId, which the start button checks; its name and image
     * go to the given views.
     */
    public final void onGameSelected(TextView nameView, ImageView imageView, String gameId, String name, String image) {
        selectedGameId = gameId;
        nameView.setText(name);
        GlideImageLoader.loadCenterCropUrl(context, image, imageView);
    }

    public final void showSelectGameDialog(ImageView view, TextView view1) {
        GameSelectFragment gameSelectFragment = new GameSelectFragment(context);
        gameSelectFragment.setGameList(gameList);
        LiveStreamActivity activity = this;
        gameSelectFragment.setGameSelectedListener((first, second, third) -> activity.onGameSelected(view1, view, first, second, third));
        gameSelectFragment.show(getSupportFragmentManager(), "SelectGameLiveDialog");
    }

    /**
     * Fills the opponent card from a PK player record. The avatar and VIP rank image load through
     * GlideImageLoader, and the VIP badge follows is_vip. A tap on the card opens that user's
     * detail through showUserDetail with the same record.
     */
    public final void showOpponentProfile(PKLiveBean.VjListData data) {
        GlideImageLoader.loadCircleWithPlaceholder(context, data.getUser_logo(), binding.ivOpponentAvatar);
        UserDisplayUtils.setCrownIcon(binding.ivOpponentVip, data.is_vip());
        GlideImageLoader.loadCenterCropUrl(context, AppPreferences.getRankFilePath(data.getVip_rank(), "img"), binding.ivOpponentVipRank);
        binding.tvOpponentName.setText(data.getUser_name());
        LiveStreamActivity activity = this;
        binding.viewOpponentProfile.setOnClickListener(view -> activity.showUserDetail(data, view));
    }

    /**
     * Marks the gift target setting off with the default gift icon, then sets all three gift slots
     * to null and the name to an empty string.
     */
    public final void resetTargetGift() {
        updateMenuItem("Gift", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_setting_target_gift);
        selectedGift = null;
        giftSlot2 = null;
        giftSlot3 = null;
        targetGiftName = "";
    }

    /**
     * Like handleLivePkRoomResponse, only the log runs on the calling thread. A bad data field, or
     * a round time that is not a whole number, is logged and leaves the label unchanged.
     */
    public final void handleLivePkSettingTime(JSONObject response) {
        Logger.log("onLivePkSettingTime response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKSettingsTime time = new ChatRcPKSettingsTime(dataJson.toString().getBytes("UTF-8"));
                    LiveStreamActivity.this.roundTime = time.getRound_time();
                    Logger.log("ChatRcPKSettingsTime Pk_id = " + time.getPk_id());
                    Logger.log("ChatRcPKSettingsTime pk_round_time = " + LiveStreamActivity.this.roundTime);
                    Object[] secondsArgs = new Object[1];
                    Object[] minutesArgs = new Object[1];
                    // roundTime is whole seconds: 300 gives 5 and 0, shown as 05:00; 125 gives 2
                    // and 5, shown as 02:05. Minutes are not capped at 59, so 3700 shows as 61:40.
                    int totalSeconds = Integer.parseInt(LiveStreamActivity.this.roundTime);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    StringBuilder builder = new StringBuilder().append("");
                    minutesArgs[0] = minutes;
                    StringBuilder builder1 = builder.append(String.format("%02d", minutesArgs)).append(":");
                    secondsArgs[0] = seconds;
                    String timeText = builder1.append(String.format("%02d", secondsArgs)).toString();
                    // The mm:ss text is wrapped in its own font tag after a two-coloured PK
                    // marker, and the markup is parsed with Html.fromHtml before it is set.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime
                            .setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>"
                            + timeText + "</font>", 63));
                    return;
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });
    }

    public final void setSelectedValue(String value) {
        selectedValue = value;
    }

    /**
     * Asks the presenter to load the game list for the current liveType, with GameLiveBean as the
     * expected type. game_type, live_type and is_select_pin are added on top of the base
     * parameters from ParamsBuilder.
     */
    public final void requestGameList() {
        // Set before the call, so the flag is already true even if the request later fails.
        isGameListRequested = true;
        HashMap map = ParamsBuilder.getBaseParams();
        map.put("game_type", "2");
        map.put("live_type", liveType);
        map.put("is_select_pin", "1");
        presenter.loadNetData("/Game/list_game", map, GameLiveBean.class, false);
    }

    /*
     * Runs the streamer side of a live room's PK round and its shutdown. A server message goes into
     * onLivePkStart, which resets the shared score and counter fields, plays a 3‑2‑1 countdown by
     * chaining one reusable Animation, and only then starts a CountDownTimer that reports /live/pk_end
     * when it finishes. During the round, updatePkRanking fills the rank avatars and the score bar
     * from pkScoreMe and pkScoreOther, so it depends on onLivePkStart having zeroed them first.
     * live_end cancels the polling timers, stops the sound service, schedules the end-room request and
     * offers the end dialog, guarded by isGameClosing so that part runs once.
     */
    /**
     * Implements several callback interfaces; the public fields below are state shared between the PK
     * round, the live-room fragment and the end-of-stream flow.
     */

    public long intervalMs;

    public ActivityResultLauncher<String[]> permissionLauncher;

    public Boolean isLiveStarted2 = false;

    public ArrayList recommendList;

    /**
     * This score and pkScoreMe are the last whole-number scores parsed in updatePkRanking and feed
     * the score bar.
     */
    public int pkScoreOther;

    public int pkScoreMe;

    public boolean isDataLoaded;

    /**
     * Fills up to three supporter avatars on one side and updates both score labels and the score
     * bar. An empty rankList leaves every avatar unchanged, and a null score bean leaves that
     * side's stored score as it was.
     */
    public final void updatePkRanking(String userIdReceiver, List<GiftLiveBean.DataRankBean> rankList, GiftLiveBean.ScoreBean firstScore, GiftLiveBean.ScoreBean secondScore, String action) {
        if (rankList.size() > 0) {
            Logger.log("PKRanking : user_id_receiver = " + userIdReceiver);
            // The receiver decides the column: the current user's supporters go into the left
            // slots, everyone else's into the right slots.
            if (userIdReceiver.equals(currentUserId)) {
                if (rankList.size() > 0) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(0).getUser_logo(), binding.ivRankLeft1);
                } else {
                    // Clearing the image keeps a slot from showing an avatar from an earlier,
                    // longer ranking.
                    binding.ivRankLeft1.setImageResource(0);
                }
                if (rankList.size() > 1) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(1).getUser_logo(), binding.ivRankLeft2);
                } else {
                    binding.ivRankLeft2.setImageResource(0);
                }
                if (rankList.size() > 2) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(2).getUser_logo(), binding.ivRankLeft3);
                } else {
                    binding.ivRankLeft3.setImageResource(0);
                }
            } else {
                if (rankList.size() > 0) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(0).getUser_logo(), binding.ivRankRight1);
                } else {
                    binding.ivRankRight1.setImageResource(0);
                }
                if (rankList.size() > 1) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(1).getUser_logo(), binding.ivRankRight2);
                } else {
                    binding.ivRankRight2.setImageResource(0);
                }
                if (rankList.size() > 2) {
                    GlideImageLoader.loadCenterCropUrl(context, rankList.get(2).getUser_logo(), binding.ivRankRight3);
                } else {
                    binding.ivRankRight3.setImageResource(0);
                }
            }
        }

        // Either score bean may belong to either streamer, so the side is picked by matching the
        // user id rather than by argument position.
        if (firstScore != null) {
            if (currentUserId.equals(firstScore.getUser_id())) {
                updateLeftPkEmoji(firstScore.getScore());
                binding.tvPkScoreMe.setText(AppConfig.formatDecimalString(firstScore.getScore()));
                // The parsed value is turned back into text and then into a double, and the int
                // cast drops the fraction, so "12.7" is stored as 12. When the value is null, the
                // earlier score stays.
                Pair parsed = AppUtils.parseLocalizedNumber(firstScore.getScore().toString());
                if (parsed.getFirst() != null) {
                    pkScoreMe = (int) Double.parseDouble(((Number) parsed.getFirst()).toString());
                }
                Logger.log("score1_me : " + pkScoreMe);
            } else {
                updateRightPkEmoji(firstScore.getScore());
                binding.tvPkScoreOther.setText(AppConfig.formatDecimalString(firstScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(firstScore.getScore().toString());
                if (parsed.getFirst() != null) {
                    pkScoreOther = (int) Double.parseDouble(((Number) parsed.getFirst()).toString());
                }
                Logger.log("score1_other : " + pkScoreOther);
            }
        }

        if (secondScore != null) {
            if (currentUserId.equals(secondScore.getUser_id())) {
                updateLeftPkEmoji(secondScore.getScore());
                binding.tvPkScoreMe.setText(AppConfig.formatDecimalString(secondScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(secondScore.getScore().toString());
                if (parsed.getFirst() != null) {
                    pkScoreMe = (int) Double.parseDouble(((Number) parsed.getFirst()).toString());
                }
                Logger.log("score2_me : " + pkScoreMe);
            } else {
                updateRightPkEmoji(secondScore.getScore());
                binding.tvPkScoreOther.setText(AppConfig.formatDecimalString(secondScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(secondScore.getScore().toString());
                if (parsed.getFirst() != null) {
                    pkScoreOther = (int) Double.parseDouble(((Number) parsed.getFirst()).toString());
                }
                Logger.log("score2_other : " + pkScoreOther);
            }
        }

        Logger.log("PKRanking : trackScoreMe = " + pkScoreMe);
        Logger.log("PKRanking : trackScoreOther = " + pkScoreOther);

        Logger.log("PKRanking : action = " + action);

        // The bar's maximum is the sum of both scores and its progress is this streamer's share:
        // with 30 against 70 the max is 100 and the progress 30.
        int seekMax = pkScoreMe + pkScoreOther;
        Logger.log("PKRanking : seekMax = " + seekMax);
        binding.seekBarPk.setMax(seekMax);
        binding.seekBarPk.setProgress(pkScoreMe, true);

        // No score yet on either side: show an even split
        if (pkScoreMe == 0 && pkScoreOther == 0) {
            binding.seekBarPk.setMax(100);
            binding.seekBarPk.setProgress(50);
            binding.seekBarPk.setPadding(0, 0, 0, 0);
        }

        // A disabled SeekBar ignores touches, so the bar only displays the score split.
        binding.seekBarPk.setEnabled(false);
    }

    /**
     * Returns true when the list from getAgora_data is null or has no entries. Any exception,
     * including one thrown because data is null, is logged and reported as false (not empty).
     */
    public Boolean isAgoraDataEmpty(UserLiveRoomBean.DataBean data) {
        try {
            boolean agoraDataEmpty = data.getAgora_data() == null || ((List) data.getAgora_data()).size() == 0;
            return agoraDataEmpty ? true : false;
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
            return false;
        }
    }

    /**
     * Parses the message's "data" field and builds a ChatRcPKStart from its UTF-8 bytes. All view
     * work runs on the UI thread. If parsing fails, the error is logged and nothing on screen
     * changes.
     */
    public final void onLivePkStart(JSONObject response) {
        Logger.log("onLivePkStart response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkStart parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKStart chatRcPKStart = new ChatRcPKStart(jsonObject.toString().getBytes("UTF-8"));

                    Logger.log("chatRcPKStart " + chatRcPKStart.getPk_id());

                    getBinding(LiveStreamActivity.this).layoutPkWaiting.setVisibility(View.GONE);

                    // These resets must come before any score update: updatePkRanking reads
                    // pkScoreMe and pkScoreOther, and the countdown reads maxPkTurns starting from
                    // 3.
                    isCallEnded = false;
                    liveFragment.setRoomFrozen(false);
                    liveFragment.setOverlayVisible(false);

                    pkScoreOther = 0;
                    pkScoreMe = 0;
                    pkTickCount = 0;
                    maxPkTurns = 3;

                    liveFragment.hasPinPermission = true;

                    getBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setImageResource(R.mipmap.ic_pk_ready);
                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setImageResource(R.mipmap.ic_pk_ready);

                    getBinding(LiveStreamActivity.this).layoutPkLeft.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).layoutPkRight.setVisibility(View.VISIBLE);

                    // The rank dialog opens only after layoutRankLeft becomes visible at the end
                    // of the countdown. Each round registers new listeners, so the dialog gets the
                    // pk and round ids of the current message.
                    getBinding(LiveStreamActivity.this).btnRankLeft.setOnClickListener(view -> {
                        if (getBinding(LiveStreamActivity.this).layoutRankLeft.getVisibility() == View.VISIBLE) {
                            PkRankDialog pkRankDialog = new PkRankDialog();
                            pkRankDialog.setUrlPrefix(giftApiUrl);
                            pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                            pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                            pkRankDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            pkRankDialog.setFirstUserId(getCurrentUserId(LiveStreamActivity.this));
                            pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                        }
                    });

                    getBinding(LiveStreamActivity.this).btnRankRight.setOnClickListener(view -> {
                        if (getBinding(LiveStreamActivity.this).layoutRankRight.getVisibility() == View.VISIBLE) {
                            PkRankDialog pkRankDialog = new PkRankDialog();
                            pkRankDialog.setUrlPrefix(giftApiUrl);
                            pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                            pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                            pkRankDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            pkRankDialog.setFirstUserId(getCurrentUserId(LiveStreamActivity.this));
                            pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                        }
                    });
                    getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.VISIBLE);
                    // round_time is a count of seconds. If it is not numeric, parseInt throws, the
                    // outer catch logs the error, and the rest of the setup is skipped.
                    int time = Integer.parseInt(chatRcPKStart.getRound_time());
                    Logger.log("chatRcPKStart time " + time);

                    // Cancelling the earlier timer stops an older round from still ticking and
                    // posting its own pk_end.
                    if (pkStartTimer != null) {
                        pkStartTimer.cancel();
                    }
                    liveFragment.gameCode = chatRcPKStart.getRound_time();

                    // Runs for round_time seconds with one tick per second; for example, 300 gives
                    // a 05:00 countdown.
                    pkStartTimer = new CountDownTimer(time * 1000, 1000L) {
                        public void onTick(long millisUntilFinished) {
                            // For example, 125000 ms left gives 125 seconds, which shows as
                            // "02:05".
                            int totalSeconds = (int) (millisUntilFinished / 1000);
                            int minutes = totalSeconds / 60;
                            int seconds = totalSeconds % 60;
                            String timeString = "" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                            String pkHtml = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>";

                            String combinedHtml = pkHtml + "<font color='#ffff00'>" + timeString + "</font>";
                            getBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml(combinedHtml, Html.FROM_HTML_MODE_COMPACT));

                            // The counter is never reset inside the timer, so the badge disappears
                            // on the fourth tick and stays hidden for the rest of the round.
                            pkTickCount++;
                            if (pkTickCount > 3) {
                                bottomBar.imgViewStart.setVisibility(View.GONE);
                            }
                        }

                        // Sends the round's pk, round and time values to /live/pk_end through the
                        // presenter. Clearing the field means a later round start or countdown end
                        // finds no timer left to cancel or start.
                        public void onFinish() {
                            HashMap<String, String> params = ParamsBuilder.getBaseParams();
                            params.put("pk_id", chatRcPKStart.getPk_id());
                            params.put("round_id", chatRcPKStart.getRound_id());
                            params.put("round_time", chatRcPKStart.getRound_time());
                            getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_end", params, BaseBean.class, false);

                            pkStartTimer = null;
                        }
                    };
                    getBinding(LiveStreamActivity.this).ivPkCountdown.setVisibility(View.VISIBLE);

                    // Dropping the previous animation means its listener can no longer move a
                    // stale countdown forward at the same time as the new one.
                    if (blinkAnimation != null) {
                        blinkAnimation.cancel();
                        blinkAnimation = null;
                    }
                    blinkAnimation = AnimationUtils.loadAnimation(getContext(LiveStreamActivity.this), R.anim.anim_start_live);
                    // Trace from maxPkTurns 3: the first end lowers it to 2 and shows num_pk_2,
                    // the second lowers it to 1 and shows num_pk_1, and the third takes the else
                    // branch and starts the round, so the animation plays three times.
                    blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                // Count down 3, 2, 1 before the PK round starts
                                if (maxPkTurns > 1) {
                                    maxPkTurns--;
                                    // The digit image is looked up by resource name, so a drawable
                                    // named num_pk_N must exist for each digit shown.
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(getMipmapId(getContext(LiveStreamActivity.this), "num_pk_" + maxPkTurns));
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.startAnimation(blinkAnimation);
                                } else {
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(0);
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setVisibility(View.GONE);

                                    bottomBar.imgViewStart.setVisibility(View.VISIBLE);

                                    // Rocks the badge through 0, 5, 0, -5 and 0 degrees in 200 ms,
                                    // then repeats 15 more times, about 3.2 seconds in all.
                                    ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(bottomBar.imgViewStart, "rotation", 0, 5, 0, -5, 0);
                                    shakeAnim.setDuration(200);
                                    shakeAnim.setRepeatCount(15);
                                    shakeAnim.start();

                                    getBinding(LiveStreamActivity.this).layoutRankLeft.setVisibility(View.VISIBLE);
                                    getBinding(LiveStreamActivity.this).layoutRankRight.setVisibility(View.VISIBLE);

                                    // Gives the gift dialog the ids of this round and calls
                                    // setLoadNew(true) on it.
                                    giftDialog.setPkIds(chatRcPKStart.getPk_id(), chatRcPKStart.getRound_id());
                                    giftDialog.setLoadNew(true);

                                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setVisibility(View.GONE);
                                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setVisibility(View.GONE);

                                    // The round clock starts only here, after the countdown, so
                                    // the displayed time matches round_time.
                                    if (pkStartTimer != null) {
                                        pkStartTimer.start();
                                    }
                                }
                            } catch (Exception e) {
                                // A failure at any step is logged and the countdown stops at that
                                // step; the round timer has not started yet.
                                Logger.log("onAnimationEnd Exception " + e.getMessage());
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // The first pass shows num_pk_3; later digits are set in onAnimationEnd.
                    getBinding(LiveStreamActivity.this).ivPkCountdown.startAnimation(blinkAnimation);
                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(getMipmapId(getContext(LiveStreamActivity.this), "num_pk_3"));
                } catch (Exception e) {
                    Logger.log("onLivePkStart Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });
    }

    /**
     * Keeps the chosen time in roundTime, then sends it with the room, pk and round ids to
     * /live/pk_set_round_time. Any reply is handled by the presenter's view callbacks.
     */
    public final void setPkRoundTime(String pkId, String roundId, String time) {
        this.roundTime = time;

        HashMap<String, String> params = ParamsBuilder.getBaseParams();
        params.put("room_id", roomId);
        params.put("pk_id", pkId);
        params.put("round_id", roundId);
        params.put("round_time", roundTime);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/pk_set_round_time", params, BaseBean.class, false);
    }

    /**
     * Opens the share dialog with the signed-in user's stored name, id and avatar, tagged with
     * ui_sub_type "live".
     */
    public void showLiveDialog() {
        ShareDialog shareDialog = new ShareDialog(this);

        Bundle bundle = new Bundle();

        bundle.putString("ui_sub_type", "live");
        bundle.putString("user_name", UserPreferences.getNickname());
        bundle.putString("user_id", UserPreferences.getUserId());
        bundle.putString("user_logo", UserPreferences.getIcon());

        // Arguments are set before show because a fragment's arguments cannot be changed once it
        // is attached; room info is passed afterwards through setRoomInfo.
        shareDialog.setArguments(bundle);
        shareDialog.show(getSupportFragmentManager(), "");
        shareDialog.setRoomInfo(roomId, rtmpUrl, String.valueOf(roomType), UrlConfig.getApiUrl());
    }

    /**
     * Puts the current user's avatar in the "me" slot and the opponent's in the "other" slot
     * whatever the argument order. If vjData is not the current user, it is treated as the
     * opponent. A null user id in vjData throws.
     */
    public final void setVjAvatars(PKLiveBean.VjListData vjData, PKLiveBean.VjListData otherVjData) {
        if (vjData.getUser_id().equals(currentUserId)) {
            GlideImageLoader.loadCenterCropUrl(context, vjData.getUser_logo(), bottomBar.imgProfileStartPkMe);
            GlideImageLoader.loadCenterCropUrl(context, otherVjData.getUser_logo(), bottomBar.imgProfileStartPkOther);
            return;
        }
        GlideImageLoader.loadCenterCropUrl(context, otherVjData.getUser_logo(), bottomBar.imgProfileStartPkMe);
        GlideImageLoader.loadCenterCropUrl(context, vjData.getUser_logo(), bottomBar.imgProfileStartPkOther);
    }

    /**
     * Every call disconnects the PK socket and, if the stream started, requests the pause end. The
     * rest runs only once, unless roomId is empty: then only the timers are cancelled and
     * isGameClosing stays false, so a later call can retry.
     */
    public void live_end() {
        PkSocketManager.INSTANCE.disconnect();
        if (isLiveStarted2) {
            requestPauseEnd();
        }

        if (!isGameClosing) {
            if (pollTimer2 != null) {
                pollTimer2.cancel();
                pollTimer2 = null;
            }
            if (checkRoomRetryTimer != null) {
                checkRoomRetryTimer.cancel();
                checkRoomRetryTimer = null;
            }
            if (heartbeatTimer != null) heartbeatTimer.cancel(); // the room's check_room heartbeat ends with it
            // An empty roomId means no room to close; the service, layout and end-room steps are
            // skipped.
            if (!TextUtils.equals(roomId, "")) {
                isGameClosing = true;
                stopService(new Intent(context, SoundService.class));
                // Hiding the tool and info layouts stops further input while the room is closing.
                binding.layoutLiveTools.setVisibility(View.INVISIBLE);
                binding.layoutLiveInfo.setVisibility(View.INVISIBLE);

                // The end-room request runs one second later through a Handler bound to the
                // calling thread's Looper, so this method must be called on a thread that has one.
                new Handler().postDelayed(this::requestEndRoom, 1000);

                // Rooms whose liveType is "2" skip onGameClose; liveType must be non-null here.
                if (!liveType.equals("2")) {
                    onGameClose();
                }

                cancelHideTimer();

                // The end dialog is shown on the UI thread only when it exists and
                // canShowEndDialog allows it; errors from show are ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getLoadingDialog(LiveStreamActivity.this) != null && !isFinishing()) {
                            try {
                                getLoadingDialog(LiveStreamActivity.this).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true when the seat list is null or empty. As in isAgoraDataEmpty, a null data or any
     * other exception is logged and reported as false.
     */
    public Boolean isSeatListEmpty(UserLiveRoomBean.DataBean data) {
        try {
            boolean seatListEmpty = data.getSeat_list() == null || ((List) data.getSeat_list()).size() == 0;
            return seatListEmpty ? true : false;
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
            return false;
        }
    }

    /*
     * Runs a live-broadcast screen. onCreate sets up the presenter, EventBus, layout binding, camera
     * and network callback, then requests the pre-livestream data while a loading dialog that cannot
     * be cancelled is shown. Socket payloads arrive as JSONObject values: from the chat socket through
     * the EventBus subscribers, from the PK socket through the listener that connectPkSocket installs,
     * and from the private-message handler. Most of them are applied to liveFragment on the UI thread.
     * Pushing goes through the static SPManager, which restartPushStream releases and reinitialises,
     * and which reconnectLiveStream releases before asking the server to reconnect. Room settings held
     * in fields such as anchorName, voiceSeatMax, pkRoomId and roomTopic are compared with proposed
     * values before the apply dialog is shown.
     */
    /**
     * Registers itself as the Handler, position, view, chat-action and sensor callback, so its
     * lifetime bounds all of those callbacks; onCreate registers it with EventBus for the two
     * chat-socket subscribers below.
     */

    /**
     * Static, so the flag is shared by every instance of the screen and readable without a
     * reference to one.
     */
    public static boolean isLiveActive;

    public static boolean isPkActive;

    public CountDownTimer chatTimer;

    public VoiceSettingApplyDialog chatDialog;


    public boolean heatRunning = false;

    public String roomTrcUrl;

    public Boolean isShareEnabled = false;

    public int connectedCount;

    public CountDownTimer gameTimer;

  /**
   * Counts consecutive /CallNew/end_call failures and bounds how often callTimeoutTimer is
   * restarted.
   */
    public int endCallRetryCount;

    public boolean shouldRestartPush;

    public int pkAllCount;

    public String pkUserId;

    /**
     * Called with a full socket response whose payload sits under "data"; all parsing and UI work
     * runs inside runOnUiThread because liveFragment and the dialogs are view objects.
     */
    public final void onLivePrivateMessage(JSONObject jsonObject) {
        Logger.log("onLivePrivateMessage response " + jsonObject.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                // If "data" is missing or not an object, getJSONObject throws, the stack trace is
                // logged and the message is dropped with no UI change.
                try {
                    data = jsonObject.getJSONObject("data");
                } catch (Exception e) {
                    Logger.log("onLivePrivateMessage parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                String type = data.optString("type");
                Logger.log("onLivePrivateMessage type = " + type);

                switch (type) {

                    case "jackpot_3_share":
                        // Jackpot shares post the "message" text as a system-style chat line with
                        // a fixed highlight colour, then redraw the seats.
                        liveFragment.addMessage(
                                "0000",
                                "",
                                data.optString("message"),
                                "0",
                                "#f7eb92",
                                "",
                                "0",
                                "",
                                "",
                                "",
                                "",
                                0,
                                null
                        );
                        liveFragment.refreshSeatsUi();
                        break;

                    case "pk_reject": {
                        Logger.log("onLivePrivateMessage type = pk_reject");
                        // The pending PK invitation view in the bottom menu is cancelled only when
                        // that dialog exists; the toast reads the "messages" key, not "message".
                        PkLiveDialog dialog = liveFragment.bottomMenu;
                        if (dialog != null) {
                            dialog.cancelDataView();
                        }
                        toastShow(data.optString("messages"));
                        break;
                    }
                    case "pk": {
                        Logger.log("onLivePrivateMessage type = pk");

                        // The whole data object is mapped onto PKLiveBean.PKData with Gson, so
                        // field names in the payload must match that bean.
                        PKLiveBean.PKData pkData = new Gson().fromJson(data.toString(), PKLiveBean.PKData.class);
                        Logger.log("PKData Pk_id : " + pkData.getPk_id());
                        Logger.log("PKData user_id : " + pkData.getOther_user_id());
                        Logger.log("PKData user_name : " + pkData.getOther_user_name());
                        Logger.log("PKData countdown_start : " + pkData.getCountdown_start());
                        Logger.log("PKData data_match : " + pkData.getData_match());

                        liveFragment.setRoomTitle(getLiveTitle(LiveStreamActivity.this));
                        liveFragment.setLinkedRoomId(getLiveId(LiveStreamActivity.this));
                        // The PK dialog stays hidden while another popup is on screen. If the
                        // red-packet dialog exists it alone decides: showing means skip, hidden
                        // means show. boomDialog is only consulted when there is no red-packet
                        // dialog. For example, red-packet dialog present but hidden and boomDialog
                        // showing still gives a PK dialog.
                        if (getRedPacketViewDialog(LiveStreamActivity.this) != null) {
                            Logger.log("TextMessage redPacketViewDialog ");
                            if (!getRedPacketViewDialog(LiveStreamActivity.this).isShowing()) {
                                Logger.log("TextMessage redPacketViewDialog != show");
                                liveFragment.showPkDialog(pkData);
                            }
                        } else if (boomDialog != null) {
                            Logger.log("TextMessage specialBoomDialog ");
                            if (!boomDialog.isShowing()) {
                                Logger.log("TextMessage specialBoomDialog != show");
                                liveFragment.showPkDialog(pkData);
                            }
                        } else liveFragment.showPkDialog(pkData);

                        break;
                    }
                    case "seat_request": {

                        // Missing keys become empty strings through optString, so liveFragment
                        // receives "" rather than null.
                        String seatNoR = data.optString("seat_no");
                        String userIdR = data.optString("user_id");

                        liveFragment.setSeatRequest(seatNoR, userIdR);

                        break;
                    }

                    case "system_message": {
                        String msg = "";
                        boolean isPlay = false;
                        // A "th" language setting selects message_th; every other language,
                        // including an unset one, falls back to message_en.
                        if (TextUtils.equals("th", getBeautyFilter(LiveStreamActivity.this).getLanguageVgame())) {
                            msg = data.optString("message_th");
                        } else {
                            msg = data.optString("message_en");
                        }
                        String iconRes = data.optString("is_button_play");
                        // Only the exact string "1" turns on the play button; "true" or "2" leave
                        // it off.
                        if (TextUtils.equals("1", iconRes)) {
                            isPlay = true;
                        }
                        // The colour defaults to the same highlight used for other system lines
                        // when the payload gives none.
                        String color = data.optString("font_color", "#f7eb92");

                        liveFragment.addGameMessage(
                                "0000",
                                "",
                                msg,
                                "0",
                                color,
                                "",
                                "0",
                                "",
                                "",
                                "",
                                "",
                                0,
                                null,
                                isPlay,
                                data.optString("game_id")
                        );
                        break;
                    }

                    // Unrecognised types are logged and otherwise ignored, so new server types do
                    // nothing until a case is added.
                    default:
                        Logger.log("onLivePrivateMessage unknown type : " + type);
                }
            }
        });
    }

    /**
     * Records the id in roomTopic even when both views are null, because showVoiceApplyDialog
     * later compares against it. The avatar is loaded through Glide with the activity context and
     * cropped to a circle.
     */
    public final void showAvatarAndName(TextView tvRoomName, ImageView ivProfileAvatar, String id, String room_name, String profile_img) {
        roomTopic = id;
        if (tvRoomName != null) {
            tvRoomName.setText(room_name);
        }

        if (ivProfileAvatar != null) {
            Glide.with(context)
                    .load(profile_img)
                    .circleCrop()
                    .into(ivProfileAvatar);
        }
    }

    /**
     * Builds one bullet item per setting that differs from the current room state and shows the
     * apply dialog only when at least one exists. An empty argument means "not proposed" for the
     * first three. For example, andStreamMode "1" with anchorName "0" adds the mode item, and
     * andSeat "" while roomTopic is "g5" adds the game-close item. If every value matches, the
     * method returns without a dialog.
     */
    public final void showVoiceApplyDialog(String andStreamMode, String andSeatMode, String andGameType, String andSeat) {
        List<String> items = new ArrayList<>();

        if (!andStreamMode.isEmpty() && !andStreamMode.equals(anchorName)) {
            items.add("• " + getString(R.string.text_voice_apply_item_mode));
        }

        if (!andSeatMode.isEmpty() && !andSeatMode.equals(voiceSeatMax)) {
            // The seat item is formatted with the current maximum first and the proposed one
            // second.
            items.add("• " + getString(R.string.text_voice_apply_item_seat, voiceSeatMax, andSeatMode));
        }

        if (!andGameType.isEmpty() && !andGameType.equals(pkRoomId)) {
            items.add("• " + getString(R.string.text_voice_apply_item_bg));
        }

        // andSeat is compared with roomTopic: empty means close an open game, and a different
        // value means open one.
        if (andSeat.isEmpty()) {
            if (!roomTopic.isEmpty()) {
                items.add("• " + getString(R.string.text_voice_apply_item_game_close));
            }
        } else if (!andSeat.equals(roomTopic)) {
            items.add("• " + getString(R.string.text_voice_apply_item_game_open));
        }

        if (items.isEmpty()) return;

        chatDialog = new VoiceSettingApplyDialog();
        chatDialog.setItems(items);
        // The lambda captures the proposed values, so applying uses what was shown in the dialog
        // even if the fields change meanwhile.
        chatDialog.setOnApplyListener(() ->
                buildApplyItems(andStreamMode, andSeatMode, andGameType, andSeat)
        );
        chatDialog.show(getSupportFragmentManager(), "VoiceSettingApplyDialog");
    }

    /**
     * Installs the event listener on the shared PkSocketManager but does not connect; the caller
     * must call connect afterwards, as recoverBroadcasterAfterNetwork does. Each socket event is
     * forwarded to a static handler that takes this activity as its first argument.
     */
    public final void connectPkSocket(final String pkId, final String roundId) {
        PkSocketManager pkSocketManager = PkSocketManager.INSTANCE;
        pkSocketManager.setListener(new PkSocketManager.PkSocketListener() {
            @Override
            public void onSendGift(JSONObject response) {
                handleSendGiftMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLiveGiveAngpaoResult(JSONObject response) {
                handleGiveAngpaoResult(LiveStreamActivity.this, response);
            }

            @Override
            public void onLiveMessage(JSONObject response) {
                handleLiveMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounceGift(JSONObject response) {
                showGiftAnnounce(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounceGachapon(JSONObject response) {
                showGachaponAnnounce(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounce511(JSONObject response) {
                showAnnounceWarp(response);
            }

            @Override
            public void onAnnounce231(JSONObject response) {
                handleAnnounceAll(response);
            }

            @Override
            public void onAnnounce230(JSONObject response) {
                showAnnounceRoom(response);
            }

            @Override
            public void onLivePkStart(JSONObject response) {
                handlePkStartMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkPunishEnd(JSONObject response) {
                handleLivePkPunishEnd(response);
            }

            @Override
            public void onLivePkExit(JSONObject response) {
                handleLivePkExit(response);
            }

            @Override
            public void onLivePkSettingTime(JSONObject response) {
                handlePkSettingTimeMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkReady(JSONObject response) {
                handlePkReadyMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkResult(JSONObject response) {
                handlePkResultMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkAgain(JSONObject response) {
                handlePkAgainMessage(LiveStreamActivity.this, response);
            }

            // Room, round, PK and owner ids are set on the singleton only once the connection is
            // up, using the pkId and roundId captured when the listener was built.
            @Override
            public void onConnected() {
                pkSocketManager.setPkId(pkId);
                pkSocketManager.setRoomId(getRoomId(LiveStreamActivity.this));
                pkSocketManager.setRoundId(roundId);
                pkSocketManager.setOwnerUserId(getCurrentUserId(LiveStreamActivity.this));
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * A null or empty voice list gives true. If reading the body throws, for example on a null
     * body, the exception is logged and the method returns false.
     */
    public Boolean isVoiceDataEmpty(UserLiveRoomBean.DataBean body) {
        Boolean isEmpty = false;

        try {
            if (body.getVoice_data() == null || ((List) body.getVoice_data()).size() == 0) {
                isEmpty = true;
            }
        } catch (Exception b) {
            Logger.log("check data DataSound exception e " + b);
        }
        return isEmpty;
    }

    /**
     * Logs the raw response on the calling thread and defers applyVoiceSeatMax to the UI thread.
     */
    public final void handleSeatMax(JSONObject response) {
        Logger.log("onLiveSeatMax response " + response);
        runOnUiThread(() -> applyVoiceSeatMax(response));
    }

    /**
     * Thin wrapper that the apply-dialog listener calls; it returns whatever getEditedPaths builds
     * from the four proposed values.
     */
    public final List buildApplyItems(String andStreamMode, String andSeatMode, String andGameType, String andSeat) {
        return getEditedPaths(andStreamMode, andSeatMode, andGameType, andSeat);
    }

    /**
     * Tears down and rebuilds the pusher with pushConfig, then sets rtmpUrl before starting. The
     * start is posted one second later on the decor view, so the preview-size reads that follow it
     * still run before the push begins.
     */
    public final void restartPushStream() {
        SPManager.release();

        SPManager.init(LiveStreamActivity.this, pushConfig); // 初始化推流相关资源
        SPManager.onResume();
        updatePushStats();

        previewHeight = SPManager.getPushState().previewHeight;
        previewWidth = SPManager.getPushState().previewWidth;

        SPManager.setConfig(SPManager.getConfig().setRtmpUrl(rtmpUrl));
        // The delayed start depends on the window still being attached; both preview-size reads
        // happen immediately because postDelayed returns at once.
        getWindow().getDecorView().postDelayed(() -> {
            SPManager.startPushStream();// 启动推流
        }, 1000);

        previewHeight = SPManager.getPushState().previewHeight;
        previewWidth = SPManager.getPushState().previewWidth;

        // The mic setting is applied right after init, before the delayed start: muteMic(0) when
        // isHostMode is false, muteMic(1) when it is true.
        if (!isHostMode) {
            SPManager.muteMic(0);
        } else {
            SPManager.muteMic(1);
        }
    }

    /**
     * Counts every attempt, even those that send nothing, and always releases the pusher first.
     * The server request goes out only when reconnectFlag is "1".
     */
    public final void reconnectLiveStream() {
        reconnectCount++;
        SPManager.release(); // 释放推流相关资源

        HashMap params = ParamsBuilder.getBaseParams();
        params.put("room_id", roomId);
        params.put("room_id_me", roomId);

        if (TextUtils.equals(reconnectFlag, "1") && !TextUtils.equals(reconnectFlag, "")) {
            presenter2.loadNetData2(UrlConfig.getApiUrl() + "/live/reconnect_livestream", params);
        }
    }

    /**
     * Each flag is true when the stored level rank reaches its threshold or the VJ flag is "2".
     * For example, rank "12" with thresholds 10, 15 and 20 gives isMicMuted true, isFlashOn false
     * and cameraOff false, while VJ "2" makes all three true. The rank string must parse as an
     * integer, otherwise Integer.valueOf throws NumberFormatException.
     */
    public final void updateSeatPermissions() {
        if (Integer.valueOf(UserPreferences.getIsLevelRank()) >= levelHornAll
                || TextUtils.equals("2", UserPreferences.getIsVj())) {
            isMicMuted = true;
        } else {
            isMicMuted = false;
        }
        if (Integer.valueOf(UserPreferences.getIsLevelRank()) >= levelHornRoom
                || TextUtils.equals("2", UserPreferences.getIsVj())) {
            isFlashOn = true;
        } else {
            isFlashOn = false;
        }

        if (Integer.valueOf(UserPreferences.getIsLevelRank()) >= levelHornWarp || TextUtils.equals("2", UserPreferences.getIsVj())) {
            cameraOff = true;
        } else {
            cameraOff = false;
        }
    }

    /**
     * Same pattern as handleSeatMax: log on the caller's thread, apply the seat mode on the UI
     * thread.
     */
    public final void handleSeatMode(JSONObject response) {
        Logger.log("onLiveSeatMode response " + response);
        runOnUiThread(() -> updateSeatMode(response));
    }

    /**
     * The stream recovery only runs when mobile is true. With wifi also true, the pusher is
     * released and the server is asked to reconnect; with mobile alone, the push is rebuilt
     * locally. The chat socket and PK socket checks run for every call, whatever the flags.
     */
    public final void recoverBroadcasterAfterNetwork(boolean mobile, boolean wifi) {
        if (mobile) {
            if (wifi) {
                // Ask the server to reconnect the stream instead of restarting the push locally
                SPManager.release();
                HashMap params = ParamsBuilder.getBaseParams();
                params.put("room_id", roomId);
                params.put("room_id_me", roomId);
                presenter2.loadNetData2(UrlConfig.getApiUrl() + "/live/reconnect_livestream", params);
            } else {
                restartPushStream();
            }
            // The player is restarted only when one exists and a cache key is set, so a screen
            // with no player session skips this.
            if (livePlayer != null && !TextUtils.isEmpty(cacheKey)) {
                Logger.log("ls  recoverBroadcasterAfterNetwork -> setUpTxVideoViewPk()");
                startPlayer();
            }
        }

        // Rejoins the room whenever the main socket is down, independent of the network-type
        // flags.
        if (!SocketManager.INSTANCE.isSocketConnected()) {
            rejoinRoom();
        }

        // PK recovery needs both an active pkId and statusText for the connect call.
        // connectPkSocket runs first so the listener is in place before onConnected fires.
        if (!liveFragment.pkId.equals("") && !TextUtils.isEmpty(statusText)) {
            PkSocketManager socketPk = PkSocketManager.INSTANCE;
            if (!socketPk.isConnected()) {
                Logger.log("ls  recoverBroadcasterAfterNetwork -> PkSocketManager.connect() " + statusText);
                connectPkSocket(liveFragment.pkId, liveFragment.roundId);
                socketPk.connect(statusText);
            }
        }
    }

    /**
     * Reads a key from the "data" payload when present, otherwise from the response itself. If
     * building the nested object throws, the key is read from the top level instead. A null
     * optString result is turned into "".
     */
    public final String getStringFromResponse(JSONObject response, String nickname) {
        try {
            JSONObject json = response.has("data")
                    ? new JSONObject(response.getString("data"))
                    : response;

            String v = json.optString(nickname);
            if (v == null) {
                return "";
            }
            return v;
        } catch (Exception e) {
            return response.optString(nickname);
        }
    }

    public final void setupSeatGrid() {
        // Five fixed columns with scrolling disabled both ways, so the grid lays out all items at
        // once inside its parent. menuAdapter must be created before this runs.
        giftSender.rvMenuLive.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        giftSender.rvMenuLive.setAdapter(menuAdapter);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the activity started with request code 145 returns, whatever its result code, the
        // end-live button is shown again and the child-open flag is cleared.
        if (requestCode == 145) {
            binding.endLive.setVisibility(View.VISIBLE);
            AppState.isChildActivityOpen = false;
        }

    }

    /**
     * Delivered on the main thread by EventBus, so the delayed call below is posted from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketCallEnd(ChatSocketCallEndEvent event) {
        Logger.log("ls onChatSocketCallEnd " + event.getResponse());

        // The payload may hold "data" as a nested object or as a JSON string, so both forms are
        // tried. A missing key parses "{}", which leaves group_id empty and the event ignored.
        JSONObject data = event.getResponse().optJSONObject("data");
        if (data == null) {
            try {
                data = new JSONObject(event.getResponse().optString("data", "{}"));
            } catch (Exception e) {
                Logger.log("ls onChatSocketCallEnd data parse error " + e);
                return;
            }
        }

        String payloadGroupId = data.optString("group_id");
        // Only an end event for the current call group stops the game. An empty group id never
        // matches, and the stop waits two seconds.
        if (!payloadGroupId.isEmpty() && payloadGroupId.equals(groupId)) {
            getWindow().getDecorView().postDelayed(
                    () -> {
                        stopGameAndEnable();
                    },
                    2000
            );
        } else {
            Logger.log("ls onChatSocketCallEnd group_id mismatch (event=" + payloadGroupId + ", current=" + groupId + ") -> ignore");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatSocketNotify(ChatSocketNotifyEvent event1) {

        // Missing "data" or "message" objects end the handler silently.
        JSONObject data1 = event1.getResponse().optJSONObject("data");
        if (data1 == null) return;

        JSONObject message = data1.optJSONObject("message");
        if (message == null) return;

        if (TextUtils.equals(message.optString("type"), "level")) {
            Logger.log("ls onChatSocketNotify type=level " + message);
            liveFragment.addMessage(
                    "0000",
                    "",
                    message.optString("content"),
                    "0",
                    "#f7eb92",
                    "",
                    "0",
                    "",
                    "",
                    "",
                    "",
                    0,
                    null
            );

            // The stored level rank is replaced only by a non-empty value. updateSeatPermissions
            // reads it, so later permission checks use the new level.
            String lvl = message.optString("user_level");

            if (lvl != null && !lvl.equals("")) {
                UserPreferences.setIsLevelRank(lvl);
            }
        } else {
            // user_id comes from the message while preview comes from the outer data object.
            String userId = message.optString("user_id");
            String imgType = data1.optString("preview");

            liveFragment.refreshRoomList(userId, imgType);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept before beforeOncreate so that code can read the saved state.
        savedState = savedInstanceState;
        beforeOncreate();

        // The presenter must be attached before the pre-livestream request below, since its
        // results are delivered back to this view.
        presenter = presenter2 = new BasePresenter();
        presenter2.attachView(this);

        App.getInstance().addActivity(this);
        // EventBus rejects a second registration of the same subscriber, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The binding has to be set as content view before initCamera and the include lookups,
        // which read its views.
        binding = ActivityLiveStreamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The room layer (chat, viewers, seats, controls) sits in frameFragmentView; liveFragment
        // and liveRoomFragment name the same fragment.
        liveFragment = liveRoomFragment;
        getSupportFragmentManager().beginTransaction().replace(binding.frameFragmentView.getId(), liveRoomFragment).commitNow();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initBeautyRenderer();
        initHandlers();

        registerBackCallback();

        liveType = getIntent().getStringExtra("live_type");
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("live_type", liveType);
        // The request is sent before the loading dialog is shown; the dialog cannot be cancelled,
        // so the screen is blocked until something dismisses it.
        presenter2.loadNetData("/live/pre_livestream", params, PreLiveStreamBean.class);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        lockRoomBinding = lockRoomPopupBinding = lockBinding = giftBinding = binding.includeLock;
        chatView = binding.includeChatLevel;
        bottomBar = binding.includeViewStartPk;
        binding.contentView.setOnTouchListener((v, event2) ->
                hideKeyboardOnTouch(v, event2));

        // context is used by showAvatarAndName for Glide, so avatar loads need onCreate to have
        // reached this line.
        isHost = true;
        instance = mContext = context = this;
        // Allow sharing file:// URIs without a FileUriExposedException
        try {
            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
            m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        beautyFilter = new PreferenceStore(LiveStreamActivity.this);

        fixStatusBar();

        LogFiles.writeLog("ls  Open >> " + getNetworkType());

        // Registered last, after the presenter, fragment bindings and fields used by recovery are
        // in place.
        registerNetworkCallback();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /*
     * Runs a live streaming screen that pushes a camera stream through SPManager, and reacts to failed
     * server requests. The lifecycle callbacks pause, resume and tear down the push stream, camera
     * display, renderer, chat client, sockets and timers. onFailed matches each failed request by its
     * path and runs the recovery for that path. The two halves share fields: onFailed sets flags and
     * retry counters that the lifecycle code reads, and starts timers that onDestroy cancels. The
     * static isLiveStarted and inLiveCall flags are visible to other classes and are cleared when the
     * screen is destroyed.
     */

  public NoticeBanner chatMessageHandler;

  public int viewWidth;

  public int viewHeight;

  public boolean isAudienceMode;

  @Override
  public void onPause() {
    super.onPause();
    // Media components are left running while the game is closing.
    if (!isGameClosing) {
      if (chatClient != null) {
        chatClient.pause();
      }
      if (cameraDisplay != null) {
        cameraDisplay.onPause();
      }
      if (streamController != null) {
        streamController.pause();
      }
    }

    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }

    // A non-null andStreamMode marks an SPManager push session. Push and record stop here;
    // onResume restarts the push only for a non-empty roomId while giftVisible is false.
    if (andStreamMode != null) {
      SPManager.stopPushStream();
      SPManager.stopRecord();
      SPManager.onPause();
    }

    // The position listener is detached while paused and attached again in onResume, so callbacks
    // only reach a visible screen.
    if (chatHelper != null) {
      chatHelper.setPositionListener(null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debug("test Onresume " + (andStreamMode == null));
    if (andStreamMode != null) {
      if (!roomId.equals("") && !giftVisible) {
        SPManager.startPushStream();
      }
      SPManager.onResume();
      if (chatClient != null) chatClient.resume();
      if (cameraDisplay != null) cameraDisplay.onResume();
    }
    if (streamController != null) streamController.resume();

    // isAudienceMode is true between onResume and onStop.
    isAudienceMode = true;
    AppPreferences.placeholderText = AppPreferences.livePlayPage;
    if (chatHelper != null) {
      chatHelper.setPositionListener(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // If CallEndService is running, the in-call flag is cleared and this screen closes instead of
    // starting.
    if (checkServiceRunning(CallEndService.class)) {
      ServiceCallbacks.callListener.onCallMuted(false);
      finish();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    isAudienceMode = false;
    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }
  }

  @Override
  public void onDestroy() {
    // Media, the network callback and the audio mode are released before sockets and timers; the
    // mode goes back to MODE_NORMAL so call audio routing does not persist.
    releaseMedia();
    unregisterRecoverNetworkCallback();
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    audioManager.setMode(AudioManager.MODE_NORMAL);
    App.getInstance().removeActivity(this);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }
    if (chatHelper != null) {
      chatHelper.release();
    }
    SocketManager.INSTANCE.disconnect();
    PkSocketManager.INSTANCE.disconnect();

    inLiveCall = false;
    isLiveStarted = false;
    // The server is told the live session ended only when giftVisible is false.
    if (!giftVisible) {
      live_end();
    }
    if (cameraDisplay != null) {
      cameraDisplay.onDestroy();
    }

    if (chatMessageHandler != null) {
      chatMessageHandler = null;
    }
    if (pollTimer2 != null) {
      pollTimer2.cancel();
      pollTimer2 = null;
    }
    if (checkRoomRetryTimer != null) {
      checkRoomRetryTimer.cancel();
      checkRoomRetryTimer = null;
    }
    if (heartbeatTimer != null) heartbeatTimer.cancel();

    cancelHideTimer();
    // Passing null removes every pending message and runnable, so no delayed UI work runs on a
    // destroyed activity.
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
    if (uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
    }

    if (agoraEngine != null) {
      agoraEngine.release();
    }

    AppState.isLiveRunning = false;

    GiftAnimPlayer.getInstance().unregister();
    if (boomDialog != null && boomDialog.isShowing()) {
      boomDialog.dismiss();
    }

    SPManager.release();
    SPManager.removeSticker(null);
    SPManager.stopPushStream();
    SPManager.stopRecord();

    if (heatTimer != null) heatTimer.cancel();

    // Other subscribers are asked to refresh person data once this screen goes away.
    EventBus.getDefault().post(new MessageEvent(EventConstants.PERSON, EventConstants.REFRESH));

    Glide.get(this).clearMemory();
    if (presenter2 != null) {
      presenter2.detachView();
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.hide();
    }
    // The current beauty model is saved on a background executor, only when beauty params were
    // created.
    if (audioMixer != null) FaceBeautyUtil.updateAndSave(audioMixer, beautyParams.getModel(), ThreadUtils.defaultList());
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoBusBean status) {
    Logger.debug("status.content = " + status.content);
  }

  @Override
  public void onFailed(String requestUrl, String error_msg, Object originalRequest) {
    // strip the host prefixes so only the request path is matched
    requestUrl = requestUrl.replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(apiBaseUrl, "").replace(UrlConfig.getSiteUrl(), "");
    switch (requestUrl) {
      case "/live/getEndroom":
        if (loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
        isGameClosing = false;
        Toast.makeText(this.context, "End Room Live Failed", Toast.LENGTH_SHORT).show();
        // Failing to end the room clears isGameClosing, so the screen stays usable and media
        // pausing works again.
        updateOnUi(304);
        LogFiles.writeLog("ls onFailed end_room_live " + error_msg);
        return;
      case "/Live/edit_live_game":
      case "/Live/edit_bg_voice":
      case "/Live/edit_seat_mode":
      case "/Live/edit_seat_max":
        updateVoiceApply(requestUrl, false, buildResultMessage(originalRequest, error_msg));
        return;
      case "/Game/list_game":
        // Both flags can be set at once; each is cleared before its view opens, so a later failure
        // does not reopen it.
        if (isGameListPending || isMuted3) {
          gameList4 = new ArrayList();
          if (isGameListPending) {
            isGameListPending = false;
            toggleGameList();
          }
          if (isMuted3) {
            isMuted3 = false;
            showSelectPinGameDialog();
          }
          return;
        } else if (isGameListOpen) {
          isGameListOpen = false;
          gameList3 = new ArrayList();
          showPreVoiceSettingDialog();
          return;
        } else {
          return;
        }
      case "/Gift/live_press_give":
        LogFiles.writeLog("ls  live_press_give = onFailed " + error_msg);
        return;
      case "/CallNew/end_call":
        toastShow("ERROR");
        // The count rises before the check, so failures 1 to 3 restart callTimeoutTimer. On the
        // fourth failure the count is 4, control leaves the switch and nothing more runs.
        int end_call_count = this.endCallRetryCount + 1;
        this.endCallRetryCount = end_call_count;
        if (end_call_count >= 0 && end_call_count < 4) {
          this.callTimeoutTimer.start();
          return;
        }
        break;
      case "/CallNew/accept":
        break;
      case "/live/livestream":
        UserLiveRoomBean userLiveRoom = (UserLiveRoomBean) originalRequest;
        toastShow(error_msg);
        // A failed stream start clears the stored stream data and rebuilds the live view so the
        // user can try again.
        UserPreferences.setLiveStream("");
        AppPreferences.setLiveDataAtk("");
        LogFiles.writeLog("ls onFailed " + "info_live" + " " + error_msg);
        loadingDialog.dismiss();
        isLiveStarted = false;
        setupLiveView();
        return;
      case "/Userinfo/setUserState":
        toastShow(error_msg);
        return;
      case "/Gift/live_give_result":
        LogFiles.writeLog("ls  live_give_result = onFailed " + error_msg);
        return;
      case "/live/reconnect_livestream":
        reconnectCount = 0;
        return;
      case "/live/pre_livestream":
        PreLiveStreamBean preLiveStream = (PreLiveStreamBean) originalRequest;
        // When ret is "1011", an error dialog is built from the response code and URL. Otherwise
        // the leave dialog shows the response code, or error_msg when there is no response or its
        // code is empty.
        if (preLiveStream == null || !"1011".equals(preLiveStream.getRet())) {
          showLeaveDialog((preLiveStream == null || TextUtils.isEmpty(preLiveStream.getCode())) ? error_msg : preLiveStream.getCode(), "", true);
        } else {
          showErrorDialog(preLiveStream.getCode(), preLiveStream.getUrl());
        }
        loadingDialog.dismiss();
        return;
      case "/live/change_lock":
        toastShow(error_msg);
        Logger.debug("TEST " + "live_change_lock" + " " + error_msg);
        // beautyEnabled is set back to false when the lock change fails.
        this.beautyEnabled = false;
        loadingDialog.dismiss();
        return;
      case "/live/check_room":
        try {
          CheckRoomBean checkRoomBean = (CheckRoomBean) originalRequest;
          // Any non-null response returns at once. It hands its code on only when ret is "1002",
          // the game is not closing and the code is non-empty. Only a null response, or one that
          // fails the cast and is caught, reaches the retry logic.
          if (checkRoomBean != null) {
            if (TextUtils.equals("1002", checkRoomBean.getRet()) && !isGameClosing && !TextUtils.equals("", checkRoomBean.getCode())) {
              runOnUiThread(new ErrorDialogRunnable(this, Integer.parseInt("" + checkRoomBean.getCode())));
              LogFiles.writeLog("ls  " + "CheckRoom" + " " + checkRoomBean.getRet());
              return;
            }
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        this.checkRoomRetryCount++;
        // Failures 1 and 2 refresh at once through checkAndRefreshGame; from the third onward the
        // delayed checkRoomRetryTimer is started instead.
        if (this.checkRoomRetryCount > 2) {
          Logger.debug("check_room onFailed start");
          this.checkRoomRetryTimer.start();
          return;
        }
        Logger.debug("check_room isCheckRoom");
        checkAndRefreshGame();
        return;
      case "/live/pk_end":
        break;
      case "/live/pk_exit":
        // All three PK timers are cancelled and nulled first, so no pending tick can show PK views
        // again after they are hidden below.
        if (pkStartTimer != null) {
          pkStartTimer.cancel();
          pkStartTimer = null;
        }
        if (countdownTimer != null) {
          countdownTimer.cancel();
          countdownTimer = null;
        }
        if (pkExitTimer != null) {
          pkExitTimer.cancel();
          pkExitTimer = null;
        }

        binding.imgResultMe.setVisibility(View.GONE);
        binding.imgResultOther.setVisibility(View.GONE);
        binding.imgResultMeReady.setVisibility(View.GONE);
        binding.imgResultOtherReady.setVisibility(View.GONE);
        binding.imgResultEmojiOther.setVisibility(View.GONE);
        binding.imgResultEmojiMe.setVisibility(View.GONE);
        binding.tvPkTimePrepare.setVisibility(View.GONE);
        bottomBar.container.setVisibility(View.GONE);

        return;
      default:
        // A null error_msg falls through to the generic "Unknown exception" toast.
        if (error_msg != null) {
          if (error_msg.equals("USER_ID_HAS_BEEN_BANNED")) {
            // Underscores become spaces, so the toast reads "USER ID HAS BEEN BANNED". The login
            // screen opens, but this activity is not finished here.
            Toast.makeText(this, error_msg.replace("_", " "), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
          } else if (error_msg.contains("PERMISSION_TO_ERR")) {
            // The dialog cannot be dismissed by back or outside touch, and confirming finishes
            // every activity in the task.
            ConfirmDialog customManagerDialog = new ConfirmDialog(context);
            customManagerDialog.show();
            customManagerDialog.setListener(new ConfirmDialog.ConfirmListener() {
              @Override
              public void onCancel() {}

              @Override
              public void onCommit() {
                finishAffinity();
              }
            });
            customManagerDialog.setDescription(error_msg);
            customManagerDialog.setCancelText(context.getString(com.telteto.vgame.R.string.text_ok));
            customManagerDialog.setAuxButtonVisible(false);
            customManagerDialog.setCancelable(false);
          } else {
            // The user token path is normalised the same way as requestUrl. Failures on that path,
            // SendPushFollowMe and close_game get no toast.
            if (!TextUtils.equals(requestUrl, UrlConfig.getUserToken().replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(apiBaseUrl, "").replace(UrlConfig.getSiteUrl(), ""))
                    && !TextUtils.equals(requestUrl, "/live/SendPushFollowMe")
                    && !TextUtils.equals(requestUrl, "/Game/close_game")) {
              Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
            }
            Logger.debug("fail : Alert = " + error_msg + " " + requestUrl + " | " + UrlConfig.getUserToken());
          }
          // This runs after every branch above, including the banned case. The original request
          // object is serialised with Gson and parsed again to read its ret and code fields.
          if (originalRequest != null) {
            try {
              String json_str = new Gson().toJson(originalRequest);
              Logger.debug("fail : strJson = " + json_str);
              if (!TextUtils.equals("", json_str)) {
                JSONObject root_rule_json = new JSONObject(json_str);
                String ret = root_rule_json.getString("ret");
                String code = root_rule_json.optString("code");
                // 65535 is the largest char value and means "no match". The constants below are
                // the String hashCodes of "8001" (1715961) and "8004" (1715964); equals confirms
                // the match after the hash test.
                char c = 65535;
                int hashCode = ret.hashCode();
                if (hashCode != 1715961) {
                  if (hashCode == 1715964 && ret.equals("8004")) {
                    c = 1;
                  }
                } else if (ret.equals("8001")) {
                  c = 0;
                }
                // For "8001" the code is shown, the live session is ended and the socket is
                // dropped. The recharge dialog opens after 3000 ms, posted on the decor view.
                if (c == 0) {
                  Logger.debug("LoginDialog 8001");
                  Toast.makeText(this.context, code, Toast.LENGTH_SHORT).show();
                  live_end();
                  SocketManager.INSTANCE.disconnect();
                  getWindow().getDecorView().postDelayed(() -> showRechargeDialog(), 3000);
                  return;
                } else if (c == 1) {
                  // Unlike the permission dialog, this one keeps the default cancelable setting;
                  // confirming still finishes every activity in the task.
                  ConfirmDialog customManagerDialog2 = new ConfirmDialog(context);
                  customManagerDialog2.show();
                  customManagerDialog2.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCancel() {}

                    @Override
                    public void onCommit() {
                      finishAffinity();
                    }
                  });
                  customManagerDialog2.setDescription(code);
                  customManagerDialog2.setCancelText(context.getString(com.telteto.vgame.R.string.text_ok));
                  customManagerDialog2.setAuxButtonVisible(false);
                  return;
                } else {
                  return;
                }
              }
              return;
            } catch (JSONException e2) {
              e2.printStackTrace();
              return;
            }
          }
          return;
        }
        Toast.makeText(this, "Unknown exception", Toast.LENGTH_SHORT).show();
        return;
    }
  }

  /**
   * Sensor readings are received but ignored.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {}

    /*
     * Handles the successful network responses of the anchor's live-stream screen. Each response's URL
     * is reduced to its API path, and a switch then updates the activity's shared fields, the views,
     * the stream pusher, the socket and the dialogs for that path. Earlier responses supply state that
     * later ones read. "/live/pre_livestream" stores the pause length, stream mode and welcome type.
     * "/live/livestream" stores the RTMP link, stream name and gift API URL. "/CallNew/join" gathers
     * the call data that "/CallNew/start" forwards to a service. "/live/getEndroom" tears the stream
     * down and fills the end-of-live summary. Polling, pausing, reconnecting and game lists are driven
     * by pending flags and timers that the cases set, consume and restart.
     */
    /**
     * Anchor-side live room activity, acting as the view that receives successful presenter responses
     * in onSuccess. Almost all of its state is kept in public fields that several response cases read
     * and write.
     */


    public BeautyController stickerManager;

    public int minLevelChatLive;

    public int maxLevelChatLive;

    public String showTypeReceiveBonus;

    public String showTypeLgReward;


    public LiveHeaderBinding headerBinding;

    public LiveFooterBinding footerBinding;

    public boolean isRefreshing;

    public BasketLiveDialog productListDialog;

    public LivePresenter keyboardHeightProvider;

    public LiveCallInviteDialog callInviteDialog;

    public GameLiveDialogFragment gameCenterDialog;

    /**
     * Token from the same agora data as channelName, forwarded to the call service under
     * "data_token".
     */
    public String dataToken;

    public MenuDialog roomMoreDialog;

    public String callerGold;

    public CameraRenderer previewController;

    public String callerTitle;

    public String callerLogo;

    /**
     * gold1 to gold4 hold the G1 to G4 label gold values from "/CallNew/join" and are forwarded as
     * the "g1" to "g4" service extras.
     */
    public String gold1;

    public String gold2;

    public String gold3;

    public String gold4;

    public String callLabelType;

    public String isUserCallLabel;

    public SettingPreVoiceLiveDialog liveSettingDialog;

    public ArStickerBottomSheet arStickerDialog;

    public CountDownTimer pauseTimer;

    public GameManager effectEngine;

    /**
     * Keeps its previous value, initially empty, whenever the room response carries a null is_pk.
     * The same holds for isPkInvite.
     */
    public String isPk = "";

    public String isPkInvite = "";

    /**
     * Dashboard link. It is overwritten by a lock change every time, but by a room load only when
     * the response carries a non-null value.
     */
    public String webDashboard = "";

    public String gameListType = "";

    public boolean isInitialized = false;

    /**
     * Set when the game dialog is waiting for the main game list. A "/Game/list_game" response
     * clears it and hands the list to the dialog.
     */
    public boolean gameListPending = false;

    /**
     * List that serves the top and bottom game strips. It is filled only by a list response that
     * arrives while topGamesPending or bottomGamesPending is set.
     */
    public ArrayList sideGameList = new ArrayList<>();

    /**
     * topGamesPending and bottomGamesPending route the next game list response to the side strips
     * instead of the main list. Each one is cleared as its strip is shown.
     */
    public boolean topGamesPending = false;

    public boolean bottomGamesPending = false;

    public Boolean isGamePlaying = false;

    public float scale;

    public boolean isLandscape;

    public int keyboardHeight;

    public int bottomMargin;

    public int isStoreOpen;

    /**
     * Set to TRUE once the end-room summary has been shown. While it is set, a later
     * pre-livestream response does not start pushing again.
     */
    public Boolean isLiveEnded = false;

    public String liveCode;

    /**
     * When set, the next main game list response opens the game list right after storing it, and
     * the flag is cleared first so this happens once.
     */
    public boolean openGameListPending;

    public int shareCount;

    public Handler notifyHandler;

    public String pressMessage;

    /**
     * Empty while the room is live. In that state a played game opens inside the room, and any
     * other value sends it to OpenGameActivity instead. A pause timeout sets it to
     * "pause_live_timeout", and the room's end sets "live_end" when no reason is set yet.
     */
    public String liveEndReason = "";

    /**
     * Image loaded into the pause overlay when a pause starts.
     */
    public String pauseImageUrl;

    public String linkStreamLock;

    public CameraRenderer streamHelper;

    /**
     * Gift API base URL from the room response. Incoming URLs have it stripped as well, so gift
     * endpoints served from that host reach the same switch labels.
     */
    public String giftApiUrl = "";

    /**
     * Round time attached to the PK round-time message built after "/live/pk_set_round_time"
     * succeeds.
     */
    public String pkRoundTime;

    public int typeWelcomeUse;

    /**
     * When 1, the welcome message is shown on room load even if the socket flag is not "1".
     */
    public int isHeartOpen;

    /**
     * Pause length read from pre-livestream. It is multiplied by 1000 for the countdown, so a
     * value of 300 gives a 300000 ms timer.
     */
    public int pauseLiveTime;

    public int isWatchLiveGetCoupon;

    public ArrayList bgData;

    public List seatOptions;

    public String isShowPop;

    /**
     * Order number returned by "/Live/start_pause". The pause button needs it to end that same
     * pause.
     */
    public String pauseOrderNo;

    public int seatMax;

    public int bgVoiceMode;

    /**
     * Once the pause has timed out, the pause button shows the end screen instead of requesting an
     * end to the pause. An end-pause response in this state closes the live.
     */
    public Boolean isPauseTimeout = false;

    /**
     * TRUE from a successful start_pause until the next end_pause response.
     */
    public Boolean isPausing = false;

    /**
     * Asks for the live to end as soon as the pause overlay has been cleared by an end-pause
     * response. It is reset to FALSE before live_end runs.
     */
    public Boolean endAfterPause = false;

    /**
     * reconnectAttempts and reconnectCount are both reset to 0 whenever a reconnect yields a new
     * private RTMP link.
     */
    public int reconnectAttempts;

    public LiveOverlayBinding overlayBinding;

    public String roomMode;

    public boolean isLiving;

    /**
     * Drives the room check polling. Each successful check_room response starts it again, and a
     * lock change cancels the pending run.
     */
    public CountDownTimer checkRoomTimer;

    /**
     * Turns url into a bare path and switches on exact, case-sensitive string matches, so
     * "/live/..." and "/Live/..." are separate labels. A url built as UrlConfig.getApiUrl() +
     * "/Live/end_pause" reduces to "/Live/end_pause". A request made with a bare path such as
     * "/Game/play_game" passes through unchanged. Paths with no matching label fall to default and
     * are ignored. Each case casts result to the bean class that its request asked for; the
     * reconnect cases get the raw JSON string.
     */
    @Override
    public void onSuccess(String url, Object result) {
        String baseUrl = UrlConfig.getApiUrl();
        // Stays empty unless the doll show type in check_room is "1", "2" or "3".
        String dollText = "";
        // Strip the known hosts so only the API path is left for dispatching
        String path = url.replace(baseUrl, "").replace(UrlConfig.getApiUrl(), "").replace(giftApiUrl, "")
                .replace(UrlConfig.getSiteUrl(), "").replace(giftApiUrl, "");
        // Shown in place of an empty score coupon on the end screen, and in place of an empty or
        // null bonus text.
        String fallback = "0";
        switch (path) {
            case "/Gift/soundtList":
                {
                    ArrayList sounds = new ArrayList<>();
                    for (SoundEffectBean.DataBean tab : ((SoundEffectBean) result).getData()) sounds.addAll(tab.getMore());
                    if (soundAdapter != null) soundAdapter.setNewData(sounds);
                    gridItems.clear();
                    gridItems.addAll(sounds);
                    if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
                    return;
                }
            case "/Userinfo/recommend_follow_list":
                {
                    FollowDialogFragment dialog = new FollowDialogFragment();
                    dialog.setFollowListBean((RecommendFollowListBean) result);
                    dialog.show(getSupportFragmentManager(), "recommendFollow");
                    return;
                }
            case "/Userinfo/Money":
                {
                    MoneyData data = (MoneyData) result;
                    giftDialog.setBalance(data.getBalance());
                    return;
                }
            case "/Userinfo/setUserState":
                // While an invite dialog exists, the status response changes nothing.
                if (callInviteDialog != null) {
                    break;
                }
                // The status toggles. Any stored value other than "1" or empty becomes "1" with
                // the active call icon, for example "3" becomes "1". A stored "1" or an empty
                // value becomes "3" with the inactive icon.
                if (!TextUtils.equals(UserPreferences.getIsStatus(), "1")
                        && !TextUtils.equals(UserPreferences.getIsStatus(), "")) {
                    UserPreferences.setIsStatus("1");
                    updateMenuItem("Call", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_live_call_ac);
                    toastShow(getString(com.telteto.vgame.R.string.text_alert_status_1));
                    return;
                }
                UserPreferences.setIsStatus("3");
                updateMenuItem("Call", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_live_call_inac);
                toastShow(getString(com.telteto.vgame.R.string.text_alert_status_3));
                return;
            case "/Live/edit_live_game":
                orderGameNo = ((BaseBeanEditLiveGame) result).getOrder_game_no();
                updateVoiceApply("/Live/edit_live_game", true, "");
                return;
            case "/live/change_lock":
                {
                    // Stops the pending room check before the room is set up again. This case
                    // never restarts it.
                    CountDownTimer timer = checkRoomTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    resetGiftPanel();
                    UserLiveRoomBean bean = (UserLiveRoomBean) result;
                    levelHornRoom = bean.getData().getLevel_horn_room();
                    levelHornAll = bean.getData().getLevel_horn_all();
                    levelHornWarp = bean.getData().getLevel_horn_warp();
                    roomType = bean.getData().getRoom_type();
                    webDashboard = bean.getData().getWeb_dashborad();
                    Logger.log("TEST level_horn : " + levelHornRoom);
                    Logger.log("TEST level_horn : " + levelHornAll);
                    Logger.log("TEST level_horn : " + levelHornWarp);
                    updateSeatPermissions();
                    // View.GONE. The lock overlay is hidden once the lock change is accepted.
                    binding.lockLayout.setVisibility(View.GONE);
                    // The pusher is torn down and rebuilt in this order: release, clear the
                    // sticker, init with the stored pushConfig, resume. setupPushConfig then runs
                    // on the fresh instance.
                    SPManager.release();
                    SPManager.removeSticker(null);
                    SPManager.init(this, pushConfig);
                    SPManager.onResume();
                    updatePushStats();
                    if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || typeWelcomeUse == 1) {
                        joinLiveRoom();
                    }
                    // The watermark button is shown only when the response flag is 1 and the room
                    // type just stored is 1.
                    liveFragment.setWatermarkButtonVisible(bean.getData().is_show_button_water_make() == 1 && roomType == 1);
                    // Closes the loading dialog opened for the lock change before the shared room
                    // setup below runs.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // falls through: after a lock change the room is set up again like a new stream
            case "/live/livestream":
                {
                    // Reached by a room load and, through the fall-through, by a lock change. Both
                    // read the same UserLiveRoomBean shape, but path keeps its original value,
                    // which the branch at the end uses.
                    UserLiveRoomBean bean = (UserLiveRoomBean) result;
                    Logger.log("rat_code = " + bean.getRet());
                    Logger.log("live_stream keyboardHeightProvider = " + (keyboardHeightProvider == null));
                    // Local copy so the null check and the listener registration see the same
                    // provider instance.
                    LivePresenter provider = keyboardHeightProvider;
                    if (provider != null) {
                        provider.setPositionListener(this);
                    }
                    // Resets the close button to the plain close icon with no background or
                    // padding, and clears the top container before the room views are rebuilt.
                    binding.btnClose.setBackground(null);
                    binding.btnClose.setImageResource(com.telteto.vgame.R.mipmap.icon_close);
                    binding.btnClose.setPadding(0, 0, 0, 0);
                    binding.topContainer.removeAllViews();
                    ImageLoader.loadImageOrFile(this, bean.getData().getLive_image(), binding.ivLiveCover);
                    ImageLoader.loadLargeImage(this, bean.getData().getLive_image(), binding.ivEndBackground);
                    // Drops any gift model from an earlier room state.
                    sendGiftModel = null;
                    rtmpUrl = bean.getData().getLink_rtmp();
                    orderGameNo = bean.getData().getOrder_game_no();
                    isStoreOpen = bean.getData().is_store_open();
                    if (bean.getData().is_pk() != null) {
                        isPk = bean.getData().is_pk();
                    }
                    if (bean.getData().is_pk_invite() != null) {
                        isPkInvite = bean.getData().is_pk_invite();
                    }
                    // The spin button needs a non-empty spin list and AppPreferences.isReady
                    // false. Otherwise the spin layout is hidden.
                    if (bean.getData().getSpin_data() != null && bean.getData().getSpin_data().size() > 0
                            && !AppPreferences.isReady) {
                        showBanner(getDataSpin(bean.getData().getSpin_data()));
                    } else {
                        binding.spinLayout.setVisibility(View.GONE);
                    }
                    if (bean.getData().getWeb_dashborad() != null) {
                        webDashboard = bean.getData().getWeb_dashborad();
                    }
                    Logger.log("link_rtmp : " + rtmpUrl);
                    Logger.log("isStoreOpen : " + isStoreOpen);
                    apiBaseUrl = giftApiUrl = giftBaseUrl = bean.getData().getUrl_api_gift();
                    roomId = bean.getData().getRoom_id();
                    currentUserId = bean.getData().getLive_user_id();
                    connectLiveRoom(UrlConfig.getGameSocketUrl());
                    // The stream name is stored both here and on the socket singleton before the
                    // connect listener is set, so joinRoom can use it.
                    String name = streamName = bean.getData().getStreamName();
                    SocketManager socketManager = SocketManager.INSTANCE;
                    socketManager.setStreamName(name);
                    if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || typeWelcomeUse == 1) {
                        joinLiveRoom();
                    }
                    // Joins the socket room whenever the socket reports a connection.
                    socketManager.runWhenLoggedIn(() -> SocketManager.INSTANCE.emitLiveJoin());
                    linkStreamLock = bean.getData().getLink_stream_lock();
                    // Seat data is parsed only when setupSeatMode returns false. The Gson round
                    // trip turns the loosely typed seat list into an ArrayList of
                    // UserLiveRoomBean.ListSeat through the TypeToken type.
                    if (!isSeatListEmpty(bean.getData()) && bean.getData().getSeat_list() != null
                            && bean.getData().getSeat_list().toString() != "") {
                        Gson gson = new Gson();
                        String seatJson = gson.toJson(bean.getData().getSeat_list());
                        ArrayList list = (ArrayList) gson.fromJson(seatJson,
                                new TypeToken<ArrayList<UserLiveRoomBean.ListSeat>>() {}.getType());
                        Logger.log("LiveStreamSlide check " + seatJson);
                        seatList = list;
                    }
                    Logger.log("getLinkStreamLock : " + linkStreamLock);
                    // The PK button flag is persisted only when present, and updatePkButton then
                    // reads the stored preference.
                    if (bean.getData().is_button_pk() != null) {
                        UserPreferences.setCpButtonPk(bean.getData().is_button_pk());
                    }
                    updatePkButton();
                    // Horn levels are stored before updateHornLevels so it sees this response's
                    // values.
                    levelHornAll = bean.getData().getLevel_horn_all();
                    levelHornRoom = bean.getData().getLevel_horn_room();
                    levelHornWarp = bean.getData().getLevel_horn_warp();
                    updateSeatPermissions();
                    initRoomViews();
                    // Preview size is read from the push state only after setupPushConfig has
                    // applied the configuration.
                    updatePushStats();
                    previewHeight = SPManager.getPushState().previewHeight;
                    previewWidth = SPManager.getPushState().previewWidth;
                    // View.VISIBLE. Shows the live layout.
                    binding.layoutLive.setVisibility(View.VISIBLE);
                    // The AR sticker sheet is built only when an effect engine exists. Its dismiss
                    // callback re-enables swiping in the room fragment.
                    if (effectEngine != null && liveType != "2") {
                        arStickerDialog = new ArStickerBottomSheet(streamName, stickerManager);
                        arStickerDialog.setBaseUrl(giftApiUrl);
                        arStickerDialog.setDismissListener(new ArStickerBottomSheet.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Logger.log("OnDismiss ar sticker ");
                                LiveStreamActivity.this.liveFragment.getBinding().swipeLayout.setSwipeEnabled(true);
                            }
                        });
                    }
                    initGiftPanel();
                    initMenuPanel();
                    showGiftDialog();
                    // Banner icons follow the same isReady gate as the spin button.
                    if (bean.getData().getData_banner_icon() != null && !AppPreferences.isReady) {
                        showBannerIcon(bean.getData().getData_banner_icon());
                    } else {
                        Logger.log("LiveStream Review Close BannerIcon");
                    }
                    // Room info is applied on the UI thread. The 5-second onLiveStarted call is
                    // skipped for "/live/change_lock" because path still holds that value after
                    // the fall-through. Any exception here breaks out and skips the heartbeat and
                    // the fragment's loaded callback.
                    try {
                        new Timer();
                        runOnUiThread(() -> startLive(bean, path));
                        if (!path.equals("/live/change_lock")) {
                            getWindow().getDecorView().postDelayed(() -> sendFollowPush(), 5000L);
                        }
                        LogFiles.writeLog("ls onSuccess info_live");
                        startHeartbeat();
                        liveFragment.onLiveInfoLoaded();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            // These three settings endpoints share one handler that receives the path to know
            // which setting was saved.
            case "/Live/edit_bg_voice":
            case "/Live/edit_seat_mode":
            case "/Live/edit_seat_max":
                updateVoiceApply(path, true, "");
                return;
            case "/live/pk_start":
                // Hides the start-PK button once the server accepts the PK start.
                binding.btnStartPk.setVisibility(View.GONE);
                return;
            case "/live/pk_set_round_time":
                // Only in socket mode "0" is the round-time message built from the fragment's
                // current PK and round ids. Other modes break out with no action.
                if (TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                    ChatRcPKSettingsTime time = new ChatRcPKSettingsTime();
                    time.setPk_id(liveFragment.pkId);
                    time.setRound_id(liveFragment.roundId);
                    time.setRound_time(pkRoundTime);
                    return;
                }
                break;
            case "/CallNew/start":
                {
                    // Uses the call data gathered from "/CallNew/join" together with the start
                    // response's alert step, coupon total, deduct flag, flat minute and next gold.
                    CallStartBean bean = (CallStartBean) result;
                    // The in-room web game and camera preview are released before the call service
                    // takes over.
                    binding.webGame.destroy();
                    if (streamController != null) streamController.release();
                    Intent serviceIntent = new Intent(context, CallEndService.class);
                    serviceIntent.putExtra("user_name", callerName);
                    serviceIntent.putExtra("user_logo", callerLogo);
                    serviceIntent.putExtra("otherUid", callerId);
                    serviceIntent.putExtra("channel_name", channelName);
                    serviceIntent.putExtra("data_token", dataToken);
                    serviceIntent.putExtra("group_id", groupId);
                    serviceIntent.putExtra("isStream", true);
                    serviceIntent.putExtra("type_call", callType);
                    serviceIntent.putExtra("g1", gold1);
                    serviceIntent.putExtra("g2", gold2);
                    serviceIntent.putExtra("g3", gold3);
                    serviceIntent.putExtra("g4", gold4);
                    serviceIntent.putExtra("type_call_label", callLabelType);
                    serviceIntent.putExtra("step_alert", bean.getStep_alert());
                    serviceIntent.putExtra("total_coupon_call", bean.getTotal_coupon_call());
                    serviceIntent.putExtra("is_deduct_call", bean.is_deduct_call());
                    serviceIntent.putExtra("is_user_call_label", isUserCallLabel);
                    serviceIntent.putExtra("flat_minute", bean.getFlat_minute());
                    serviceIntent.putExtra("next_gold", bean.getNext_gold());
                    // The service is started 2 seconds later on the main looper, with the flags
                    // set on the intent just before the start.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            LiveStreamActivity.this.startService(serviceIntent);
                        }
                    }, 2000L);
                    return;
                }
            case "/Live/start_pause":
                {
                    // Stores the order number first so the pause button's end_pause request can
                    // send it.
                    orderNo = pauseOrderNo = ((LivePauseBean) result).getOrder_no();
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int widthPixels = metrics.widthPixels;
                    int heightPixels = metrics.heightPixels;
                    // The pause box takes 80% of the screen width and 50% of the height. On a 1080
                    // x 2340 display that gives 864 x 1170, and the waiting GIF at half of each
                    // gets 432 x 585.
                    int pauseHeight = heightPixels * 50 / 100;
                    int pauseWidth = widthPixels * 80 / 100;
                    Logger.log("JoinTest Width " + pauseHeight + " | " + widthPixels);
                    Logger.log("JoinTest Height " + pauseWidth + " | " + heightPixels);
                    ViewGroup.LayoutParams layoutParams = binding.layoutPause.getLayoutParams();
                    layoutParams.width = pauseWidth;
                    layoutParams.height = pauseHeight;
                    binding.layoutPause.requestLayout();
                    // One TRUE value marks the mic as muted here and is reused at the end to set
                    // isPausing.
                    Boolean paused = isMuted = Boolean.TRUE;
                    if (liveFragment.getBinding().soundIcon != null) {
                        liveFragment.getBinding().soundIcon.setImageResource(com.telteto.vgame.R.mipmap.shipin_sound_off);
                    }
                    SPManager.muteMic(1);
                    Glide.with(context).load(pauseImageUrl).into(binding.ivPauseImage);
                    // Countdown in milliseconds. See pauseLiveTime.
                    startPauseCountdown(Long.parseLong(String.valueOf(pauseLiveTime * 1000)));
                    binding.layoutPause.setVisibility(View.VISIBLE);
                    binding.pauseOverlay.setVisibility(View.VISIBLE);
                    binding.ivPauseImage.setVisibility(View.VISIBLE);
                    // View.GONE. The camera surface is hidden behind the pause overlay.
                    binding.surfaceContainer.setVisibility(View.GONE);
                    ViewGroup.LayoutParams gifParams = binding.ivPauseGif.getLayoutParams();
                    gifParams.width = pauseWidth / 2;
                    gifParams.height = pauseHeight / 2;
                    binding.ivPauseGif.requestLayout();
                    File file = AppUtils.loadAssetToCache(this, "ic_waiting_pause_live.gif");
                    // The waiting GIF is loaded only if the asset file could be obtained.
                    if (file != null) {
                        Glide.with(context).load(file).into(binding.ivPauseGif);
                    }
                    binding.btnPauseAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.log("live stream btn pause " + LiveStreamActivity.this.isPauseTimeout);
                            // Before the timeout the button asks the server to end this pause,
                            // using the room id and pauseOrderNo. After the timeout it switches
                            // straight to the end-of-live layout.
                            if (!LiveStreamActivity.this.isPauseTimeout) {
                                HashMap map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                                map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                                map.put("order_no", LiveStreamActivity.this.pauseOrderNo);
                                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                        .loadNetData(UrlConfig.getApiUrl() + "/Live/end_pause", map,
                                        LivePauseBean.class);
                                return;
                            }
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPause.setVisibility(View.GONE);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPauseImage.setVisibility(View.GONE);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLive.setVisibility(View.GONE);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveEnd.setVisibility(View.VISIBLE);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).ivEndBackground.setVisibility(View.VISIBLE);
                        }
                    });
                    isPausing = paused;
                    return;
                }
            case "/Game/play_game":
                {
                    GameCenterBean.DataGameBean bean = (GameCenterBean.DataGameBean) result;
                    // An empty end reason means the room is still live, so the game opens inside
                    // it. Otherwise the game link and open_screen value are passed to
                    // OpenGameActivity.
                    if (liveEndReason.equals("")) {
                        GameLiveDialogFragment dialog = gameDialog;
                        if (dialog != null && dialog.isVisible()) {
                            dialog.dismiss();
                        }
                        isGamePlaying = Boolean.TRUE;
                        String gameUrl = bean.getData().getUrl_game();
                        // The banner flag is read and cleared before branching, so the next
                        // play_game response starts from false.
                        boolean fromBanner = gameFromBanner;
                        gameFromBanner = false;
                        // For live type "3", a hybrid-ready fragment in "voice_hybrid" mode plays
                        // the game itself. Otherwise a dashboard dialog (70) opens, and a
                        // hybrid-ready fragment is also told the dialog opened.
                        if (liveType.equals("3")) {
                            if (liveFragment.isHybridGameReady() && "voice_hybrid".equals(roomMode)) {
                                liveFragment.playHybridGame(gameUrl);
                                return;
                            }
                            DashBoardLiveDialogFragment dialogFragment = DashBoardLiveDialogFragment.newInstance(this, 70);
                            dialogFragment.setUrl(gameUrl);
                            dialogFragment.setRunDelayedChecks(true);
                            dialogFragment.show(getSupportFragmentManager(), "");
                            if (liveFragment.isHybridGameReady()) {
                                liveFragment.onGameDialogOpened();
                                return;
                            }
                            break;
                        }
                        // Outside type "3", a game not started from a banner and with no PK
                        // running (empty pkId) opens in the inline web view with the banner
                        // detail. A banner game or a game during PK uses the dialog.
                        if (!fromBanner && liveFragment.pkId.equals("")) {
                            openGameFullPushView(gameUrl);
                            liveFragment.showBannerDetail(bean.getData().inner(), binding.webGame);
                            return;
                        }
                        DashBoardLiveDialogFragment dialogFragment = DashBoardLiveDialogFragment.newInstance(this, 70);
                        dialogFragment.setUrl(gameUrl);
                        dialogFragment.setRunDelayedChecks(true);
                        dialogFragment.show(getSupportFragmentManager(), "");
                        return;
                    }
                    Logger.log("Url.game_play + /Game/play_game");
                    String gameUrl = bean.getData().getUrl_game();
                    String openScreen = bean.getData().getOpen_screen();
                    Intent intent = new Intent(this, OpenGameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("link", gameUrl);
                    intent.putExtra("open_screen", openScreen);
                    startActivity(intent);
                    return;
                }
            case "/Gift/live_give_result":
                {
                    LogFiles.writeLog("ls  live_give_result = Success");
                    return;
                }
            case "/Gift/give_message":
                {
                    GiveMessageBean bean = (GiveMessageBean) result;
                    LogFiles.writeLog("room_id = " + streamName + " give_msg = " + bean.getItem_orderno());
                    return;
                }
            case "/Live/end_pause":
                {
                    // One FALSE value clears isPausing here and is reused below for isMuted and
                    // endAfterPause.
                    Boolean resumed = Boolean.FALSE;
                    isPausing = resumed;
                    // A pause that ran out turns into a close. The timeout layout and GIF replace
                    // the waiting ones, the button text changes, and live_end runs.
                    if (isPauseTimeout) {
                        liveEndReason = "pause_live_timeout";
                        binding.pauseTimeoutLayout.setVisibility(View.VISIBLE);
                        binding.pauseWaitingLayout.setVisibility(View.GONE);
                        File file = AppUtils.loadAssetToCache(this, "ic_limit_time_out.gif");
                        if (file != null) {
                            Glide.with(context).load(file).into(binding.ivPauseGif);
                        }
                        binding.btnPauseAction.setText("Close the live room");
                        live_end();
                        return;
                    }
                    // Resuming happens only while the pause overlay is visible (View.VISIBLE). The
                    // countdown is cancelled and cleared, the camera surface returns, the overlay
                    // is hidden and the mic is unmuted.
                    if (liveFragment.getBinding() != null && binding.layoutPause.getVisibility() == View.VISIBLE) {
                        CountDownTimer timer = pauseTimer;
                        if (timer != null) {
                            timer.cancel();
                            pauseTimer = null;
                        }
                        binding.layoutPause.setVisibility(View.GONE);
                        binding.surfaceContainer.setVisibility(View.VISIBLE);
                        binding.pauseOverlay.setVisibility(View.GONE);
                        binding.ivPauseImage.setVisibility(View.GONE);
                        isMuted = resumed;
                        if (liveFragment.getBinding().soundIcon != null) {
                            liveFragment.getBinding().soundIcon.setImageResource(com.telteto.vgame.R.mipmap.shipin_sound_open);
                        }
                        SPManager.muteMic(0);
                        // A close that was requested during the pause runs now that the overlay is
                        // gone.
                        if (endAfterPause) {
                            endAfterPause = resumed;
                            live_end();
                            return;
                        }
                    }
                    break;
                }
            case "/Game/list_game":
                {
                    GameLiveBean bean = (GameLiveBean) result;
                    // With no side request pending, the response is the main list. It goes to the
                    // waiting dialog if gameListPending is set, then opens the list if
                    // openGameListPending is set.
                    if (!topGamesPending && !bottomGamesPending) {
                        ArrayList<GameLiveBean.DataBean> data;
                        if (bean.getData() != null) {
                            data = bean.getData();
                        } else {
                            data = new ArrayList<>();
                        }
                        gameList = data;
                        if (gameListPending) {
                            gameListPending = false;
                            GameLiveDialogFragment dialog = gameLiveDialog;
                            if (dialog != null) {
                                dialog.setGameList(data);
                            }
                        }
                        if (openGameListPending) {
                            openGameListPending = false;
                            openGameDialog();
                            return;
                        }
                        break;
                    }
                    // A side request was pending. Both strips can be served by the same response
                    // when both flags are set.
                    sideGameList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                    if (topGamesPending) {
                        topGamesPending = false;
                        showGameBanners();
                    }
                    if (bottomGamesPending) {
                        bottomGamesPending = false;
                        showGameBanners();
                        return;
                    }
                    break;
                }
            case "/Live/product_list":
                {
                    BasketLiveDialog dialog = basketDialog;
                    // Products are passed on only when the dialog exists and the result really is
                    // a ProductListBean. Otherwise nothing happens.
                    if (dialog != null && result instanceof ProductListBean) {
                        dialog.onProductResponse((ProductListBean) result);
                        return;
                    }
                    break;
                }
            case "/live/getEndroom":
                {
                    // The live is taken down in order: leave the socket room, stop the session,
                    // release the camera, disconnect the voice room. After that the end summary is
                    // built.
                    SocketManager.INSTANCE.emitLiveExitRoom();
                    GameManager session = liveSession;
                    if (session != null) {
                        session.stop();
                    }
                    if (streamController != null) streamController.release();
                    LiveKitEngine engine = liveKitEngine;
                    if (engine != null) {
                        engine.disconnectVoiceRoom();
                    }
                    if (liveEndReason.equals("")) liveEndReason = "live_end";
                    LiveEndRoomBean endRoom = (LiveEndRoomBean) result;
                    LiveEndRoomBean.DataLive nativeBanner = new LiveEndRoomBean.DataLive();
                    ArrayList moreList = new ArrayList<>();
                    // moreList collects only entries with a non-null user id and is built before
                    // the native banner is inserted. It therefore never contains the banner, while
                    // the adapter list does.
                    for (int i = 0; i < endRoom.getData_live().size(); i++) {
                        if (((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getUser_id() != null) {
                            MoreLiveBean.DataBean moreBean = new MoreLiveBean.DataBean();
                            moreBean.setRoom_id(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getRoom_id());
                            moreBean.setSmallpic(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getUser_logo());
                            moreBean.setUser_logo(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getUser_logo());
                            moreBean.setIdx(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getUser_id());
                            moreBean.setRoom_type(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getRoom_type());
                            moreBean.setType_lock(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i)).getType_lock());
                            moreBean.setUrl_api_live(((LiveEndRoomBean.DataLive) endRoom.getData_live().get(i))
                                    .getUrl_api_live());
                            moreList.add(moreBean);
                        }
                    }
                    if (endRoom.getData_live().size() > 0) {
                        binding.rvMoreLive.setVisibility(View.VISIBLE);
                    }
                    // With at least two rooms, ads on, native banner type 1 and isReady false, a
                    // banner entry is inserted at index 2. Five rooms become six adapter items
                    // with the banner third.
                    if (endRoom.getData_live().size() >= 2 && AppPreferences.getCpAdmobBannerOpen() == 1
                            && AppPreferences.getCpAdsEndLive() == 1 && !AppPreferences.isReady) {
                        nativeBanner.setUi_sub_type("banner_native");
                        nativeBanner.setUser_id(String.valueOf(AppPreferences.getCpAdsEndLive()));
                        endRoom.getData_live().add(2, nativeBanner);
                    }
                    // Orientation 0 is horizontal in LinearLayoutManager, so the more-live list
                    // scrolls sideways.
                    LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
                    LiveEndRoomAdapter adapter = new LiveEndRoomAdapter(endRoom.getData_live(), this, new LiveEndRoomAdapter.OnRoomActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tap reads the adapter list at the tapped position and opens the
                            // slide player with the room fields and the full moreList.
                            if (endRoom.getData_live().size() <= 0) {
                                return;
                            }
                            Intent intent = new Intent(LiveStreamActivity.this, LiveStreamPlaySlideActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("url_api_live",
                                    ((LiveEndRoomBean.DataLive) endRoom.getData_live().get(position)).getUrl_api_live());
                            intent.putExtra("room_id",
                                    ((LiveEndRoomBean.DataLive) endRoom.getData_live().get(position)).getRoom_id());
                            intent.putExtra("smallpic",
                                    ((LiveEndRoomBean.DataLive) endRoom.getData_live().get(position)).getUser_logo());
                            intent.putExtra("room_type",
                                    ((LiveEndRoomBean.DataLive) endRoom.getData_live().get(position)).getRoom_type());
                            intent.putExtra("user_id",
                                    ((LiveEndRoomBean.DataLive) endRoom.getData_live().get(position)).getUser_id());
                            intent.putExtra("position", position);
                            intent.putExtra("more", moreList);
                            LiveStreamActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onGameClick(String gameId) {
                            // Playing a game needs a stored user id. Without one, a login dialog
                            // is shown instead. The request uses the bare path, so its response
                            // reaches the "/Game/play_game" case.
                            if (UserPreferences.getUserId() != "") {
                                HashMap map = ParamsBuilder.getBaseParams();
                                Logger.log("paramsOnGameClick $params");
                                map.put("game_id", gameId);
                                map.put("game_type", "3");
                                map.put("is_pin", "0");
                                LiveStreamActivity.setLastNotice(LiveStreamActivity.this, "game_center");
                                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                        .loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);
                                return;
                            }
                            new LoginDialog(LiveStreamActivity.this).show();
                        }

                        @Override
                        public void onGameDetailClick(String wheelId) {
                            SpinLuckyDialog.Companion.newInstance(wheelId).show(LiveStreamActivity.this.getSupportFragmentManager(), "");
                        }

                        public void onLinkClick(String link) {
                            DashBoardLiveDialogFragment linkDialog = DashBoardLiveDialogFragment.newInstance(LiveStreamActivity.this, 75);
                            linkDialog.setUrl(link);
                            linkDialog.show(LiveStreamActivity.this.getSupportFragmentManager(), "");
                        }
                    }, "LinearLayout");
                    binding.rvMoreLive.setAdapter(adapter);
                    binding.rvMoreLive.setLayoutManager(manager);
                    // Marks the live as over. isLiveEnded keeps a later pre-livestream response
                    // from pushing again.
                    isLiving = false;
                    isLiveEnded = Boolean.TRUE;
                    binding.btnClose.setVisibility(View.GONE);
                    // The loading dialog is closed on the UI thread, and an exception from the
                    // dismiss is only logged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this) != null
                                    && LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).isShowing()) {
                                try {
                                    LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).dismiss();
                                    return;
                                } catch (Exception e) {
                                    Logger.log("Exception loadingsdk " + e);
                                    return;
                                }
                            }
                        }
                    });
                    endRoom.getLive_name();
                    String totalAudience = endRoom.getTotal_audience();
                    String liveTime = endRoom.getLive_time();
                    endRoom.getReceived_coin();
                    String receivedCoupon = endRoom.getReceived_coupon();
                    String receiveScoreCoupon = endRoom.getReceive_score_coupon();
                    String receiveMdoll = String.valueOf(endRoom.getReceive_mdoll());
                    String receiveMbull = String.valueOf(endRoom.getReceive_mbull());
                    binding.tvTotalAudience.setText(totalAudience);
                    binding.tvLiveTime.setText(liveTime);
                    binding.tvReceivedCoupon.setText(AppConfig.formatAmount(receivedCoupon));
                    // An empty score coupon shows the fallback "0".
                    String scoreCoupon = !TextUtils.equals(receiveScoreCoupon, "") ? receiveScoreCoupon : fallback;
                    binding.tvScoreCoupon.setText(scoreCoupon);
                    Logger.log("MDOLL : ShowTypeDoll " + UserPreferences.getCpShowTypeDoll());
                    // Doll show type "3" shows both rows, "2" the bull row only and "1" the doll
                    // row only. Any other value hides the whole doll and bull container.
                    if (UserPreferences.getCpShowTypeDoll().equals("3")) {
                        binding.layoutMbull.setVisibility(View.VISIBLE);
                        binding.layoutMdoll.setVisibility(View.VISIBLE);
                    } else if (UserPreferences.getCpShowTypeDoll().equals("2")) {
                        binding.layoutMbull.setVisibility(View.VISIBLE);
                        binding.layoutMdoll.setVisibility(View.GONE);
                    } else if (UserPreferences.getCpShowTypeDoll().equals("1")) {
                        binding.layoutMdoll.setVisibility(View.VISIBLE);
                        binding.layoutMbull.setVisibility(View.GONE);
                    } else {
                        binding.layoutDollBull.setVisibility(View.GONE);
                    }
                    // Outside mdoll mode "2", the doll and bull container and the extra reward row
                    // are hidden whatever the show type chose.
                    if (!TextUtils.equals(UserPreferences.getCpShowTypeDoll(), "2")) {
                        binding.layoutDollBull.setVisibility(View.GONE);
                        binding.layoutExtraReward.setVisibility(View.GONE);
                    }
                    if (AppPreferences.isReady) {
                        binding.layoutExtraReward.setVisibility(View.GONE);
                    }
                    binding.tvReceiveMdoll.setText(receiveMdoll);
                    binding.tvReceiveMbull.setText(receiveMbull);
                    // After a pause timeout, the pause button's handler shows the end screen, so
                    // it is switched here only otherwise.
                    if (!isPauseTimeout) {
                        binding.layoutLive.setVisibility(View.GONE);
                        binding.layoutLiveEnd.setVisibility(View.VISIBLE);
                        binding.ivEndBackground.setVisibility(View.VISIBLE);
                    }
                    // Final teardown: clear the streaming flag, stop recording, release the
                    // pusher, clear the stored live stream and ATK, and disconnect the socket.
                    AppState.isStreaming = false;
                    SPManager.stopRecord();
                    SPManager.release();
                    UserPreferences.setLiveStream("");
                    AppPreferences.setLiveDataAtk("");
                    SocketManager.INSTANCE.disconnect();
                    LogFiles.writeLog("ls onSuccess end_room_live");
                    return;
                }
            case "/live/pk_exit":
                // Clears the PK info in the fragment and marks the PK as exited in the gift
                // dialog.
                liveFragment.setPkInfo("", "");
                giftDialog.setPkExited(true);
                return;
            case "/live/check_room":
                {
                    CheckRoomBean bean = (CheckRoomBean) result;
                    // Counters update only in mdoll mode "2" with data present. A negative count
                    // leaves the earlier text in place, and a missing token or jackpot becomes an
                    // empty string.
                    if (TextUtils.equals("2", UserPreferences.getCpShowTypeDoll()) && bean.getData() != null) {
                        if (bean.getData().getMdoll() >= 0) {
                            AppState.mdollCount = bean.getData().getMdoll();
                            mdollText = getString(com.telteto.vgame.R.string.text_mdoll) + " : " + bean.getData().getMdoll();
                        }
                        if (bean.getData().getMbull() >= 0) {
                            mbullText = getString(com.telteto.vgame.R.string.text_mbull) + " : " + bean.getData().getMbull();
                        }
                        if (bean.getData().getMtoken() != null) {
                            showMTokenReward(bean.getData().getMtoken());
                        } else {
                            showMTokenReward("");
                        }
                        if (bean.getData().getJr() != null) {
                            liveFragment.showJrReward(bean.getData().getJr());
                        } else {
                            liveFragment.showJrReward("");
                        }
                        liveFragment.setLgReward(bean.getData().getLg_reward());
                        String bonusText = !TextUtils.equals(bean.getData().getReceive_bonus_text(), "")
                                && bean.getData().getReceive_bonus_text() != null
                                ? bean.getData().getReceive_bonus_text() : fallback;
                        liveFragment.setReceiveBonusText(bonusText);
                        // With type "3", mdoll 12 and mbull 3, the fragment shows the doll text ":
                        // 12" and the bull text ": 3" joined by five spaces.
                        if (UserPreferences.getCpShowTypeDoll().equals("3")) {
                            dollText = mdollText + "     " + mbullText;
                        } else if (UserPreferences.getCpShowTypeDoll().equals("2")) {
                            dollText = mbullText;
                        } else if (UserPreferences.getCpShowTypeDoll().equals("1")) {
                            dollText = mdollText;
                        }
                        liveFragment.setDollInfo(dollText);
                    }
                    // Restarted after every check_room success, even when mdoll mode is off, so
                    // the checks keep polling.
                    checkRoomTimer.start();
                    return;
                }
            case "/CallNew/join":
                {
                    CallsJoinBean bean = (CallsJoinBean) result;
                    // Stores the call's channel, token, gold tiers and label for the later start
                    // request and service intent.
                    channelName = bean.getData().getAgora_data().getChannel_name();
                    dataToken = bean.getData().getAgora_data().getData_token();
                    gold1 = bean.getData().getData_call().getData_label().getUser_label_gold().getG1();
                    gold2 = bean.getData().getData_call().getData_label().getUser_label_gold().getG2();
                    gold3 = bean.getData().getData_call().getData_label().getUser_label_gold().getG3();
                    gold4 = bean.getData().getData_call().getData_label().getUser_label_gold().getG4();
                    callLabelType = bean.getData().getData_call().getData_label().getType_call_label();
                    isUserCallLabel = bean.getData().getData_call().getData_label().is_user_call_label();
                    // Call type "1" takes the caller's video gold, and any other type takes the
                    // voice gold.
                    if (callType == "1") {
                        callerGold = bean.getData().getData_call().getData_vdo().getUser_gold();
                    } else {
                        callerGold = bean.getData().getData_call().getData_voice().getUser_voice_gold();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only one invite dialog is created. If one already exists, this
                            // response shows nothing new.
                            if (LiveStreamActivity.getCallManager(LiveStreamActivity.this) != null) {
                                return;
                            }
                            Logger.log("GetCall : onpushcall " + LiveStreamActivity.this.callerTitle + " "
                                    + LiveStreamActivity.this.callerGold + " " + LiveStreamActivity.this.callerId);
                            LiveStreamActivity.setCallManager(LiveStreamActivity.this, new LiveCallInviteDialog(LiveStreamActivity.this));
                            LiveCallInviteDialog dialog = LiveStreamActivity.getCallManager(LiveStreamActivity.this);
                            LiveStreamActivity activity = LiveStreamActivity.this;
                            dialog.show(activity.callerLogo, activity.callerName, activity.callType, activity.callerTitle, activity.callerGold,
                                    new LiveCallInviteDialog.CallDialogListener() {
                                @Override
                                public void onPositive() {
                                    // Answering stops recording, releases the pusher, stops
                                    // pushing and the stream, and disconnects the socket before
                                    // the call status is set to "receive_call".
                                    SPManager.stopRecord();
                                    SPManager.release();
                                    SPManager.stopPushStream();
                                    LiveStreamActivity.this.stopPlayer();
                                    SocketManager.INSTANCE.disconnect();
                                    LiveStreamActivity.setLiveStateFlag(LiveStreamActivity.this, Boolean.TRUE);
                                    LiveStreamActivity.setCallStatus(LiveStreamActivity.this, "receive_call");
                                    LiveStreamActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this) != null) {
                                                try {
                                                    LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).show();
                                                } catch (Exception ignored) {}
                                            }
                                        }
                                    });
                                    // The effect engine is released and cleared before live_end
                                    // runs.
                                    if (LiveStreamActivity.getEffectEngine(LiveStreamActivity.this) != null) {
                                        LiveStreamActivity.getEffectEngine(LiveStreamActivity.this).release();
                                        LiveStreamActivity.setEffectEngine(LiveStreamActivity.this, null);
                                    }
                                    LiveStreamActivity.this.live_end();
                                    if (LiveStreamActivity.getCallManager(LiveStreamActivity.this) != null) {
                                        LiveStreamActivity.getCallManager(LiveStreamActivity.this).dismiss();
                                    }
                                    // If the call has not started, the anchor is left on the end
                                    // screen. Otherwise "/CallNew/start" is requested, and its
                                    // response launches the call service.
                                    if (!LiveStreamActivity.this.isLive) {
                                        AppState.isStreaming = false;
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveEnd.setVisibility(View.VISIBLE);
                                    } else {
                                        HashMap map = ParamsBuilder.getUserParams(LiveStreamActivity.this.callerId);
                                        map.put("user_uid", UserPreferences.getUserUid());
                                        map.put("group_id", LiveStreamActivity.this.groupId);
                                        map.put("type_call", LiveStreamActivity.this.callType);
                                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                                .loadNetData(UrlConfig.getSiteUrl() + "/CallNew/start", map,
                                                CallStartBean.class, false);
                                        LiveStreamActivity.this.overridePendingTransition(0, 0);
                                    }
                                    LogFiles.writeLog("ls  Click Answer");
                                }

                                @Override
                                public void onNegative() {
                                    LogFiles.writeLog("ls  Click Hang up");
                                    Logger.log("CancelListener onPushCall ");
                                    // Hanging up sends end_call with "end_by_self". Two seconds
                                    // later the invite is dismissed and the fragment's confirm
                                    // button is enabled again.
                                    HashMap map = ParamsBuilder.getBaseParams();
                                    map.put("user_uid", UserPreferences.getUserUid());
                                    map.put("group_id", LiveStreamActivity.this.groupId);
                                    map.put("end_type", "end_by_self");
                                    map.put("type_call", LiveStreamActivity.this.callType);
                                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                            .loadNetData(UrlConfig.getSiteUrl() + "/CallNew/end_call", map,
                                            BaseBean.class, true);
                                    LiveStreamActivity.this.getWindow().getDecorView().postDelayed(this::finishHangUp, 2000L);
                                }

                                public final void finishHangUp() {
                                    if (LiveStreamActivity.getCallManager(LiveStreamActivity.this) != null) {
                                        LiveStreamActivity.getCallManager(LiveStreamActivity.this).dismiss();
                                    }
                                    LiveStreamActivity.this.liveFragment.getBinding().confirmButton.setEnabled(true);
                                }
                            });
                        }
                    });
                    // Ringing starts only when a push link exists. Otherwise the case breaks out.
                    if (!TextUtils.equals("", rtmpUrl)) {
                        callInviteDialog.playRingtone(this);
                        return;
                    }
                    break;
                }
            case "/live/start_livestream":
                {
                    BaseBeanStartLive live = (BaseBeanStartLive) result;
                    // Only ret "1001" proceeds. The live API and socket URLs fall back to the
                    // default API and socket URLs when the response gives empty or blank ones, and
                    // then the stream is started.
                    if (live.getRet().equals("1001")) {
                        String urlApiLive = live.getData().getUrl_api_live();
                        if (!urlApiLive.isEmpty() && !urlApiLive.isBlank()) {
                            UrlConfig.setApiUrl(urlApiLive);
                            UrlConfig.setWebUrl(urlApiLive); // the room's API, as the viewer's screen sets it (kick, block)
                        } else {
                            UrlConfig.setApiUrl(UrlConfig.getApiUrl());
                        }
                        String urlSocketLive = live.getData().getUrl_socket_live();
                        if (!urlSocketLive.isEmpty() && !urlSocketLive.isBlank()) {
                            UrlConfig.setGameSocketUrl(urlSocketLive);
                        } else {
                            UrlConfig.setGameSocketUrl(UrlConfig.getSocketUrl());
                        }
                        submitLiveRoom();
                        return;
                    }
                    break;
                }
            case "/live/pre_livestream":
                {
                    PreLiveStreamBean bean = (PreLiveStreamBean) result;
                    // The same URL choice as start_livestream: a blank url_api_live gives
                    // UrlConfig.getApiUrl(), and a blank socket URL gives
                    // UrlConfig.getSocketUrl().
                    String urlApiLive = bean.getData().getUrl_api_live();
                    if (!urlApiLive.isEmpty() && !urlApiLive.isBlank()) {
                        UrlConfig.setApiUrl(urlApiLive);
                    } else {
                        UrlConfig.setApiUrl(UrlConfig.getApiUrl());
                    }
                    String urlSocketLive = bean.getData().getUrl_socket_live();
                    if (!urlSocketLive.isEmpty() && !urlSocketLive.isBlank()) {
                        UrlConfig.setGameSocketUrl(urlSocketLive);
                    } else {
                        UrlConfig.setGameSocketUrl(UrlConfig.getSocketUrl());
                    }
                    // Copies the room configuration that later cases rely on: pause length, stream
                    // mode, welcome type, chat level range, bonus display, watch config,
                    // background and seat options.
                    ticketData = bean.getData().getData_ticket();
                    andStreamMode = bean.getData().getAnd_stream_mode();
                    typeWelcomeUse = bean.getData().getType_welcome_use();
                    isHeartOpen = bean.getData().is_heart_open();
                    minLevelChatLive = bean.getData().getMin_level_chat_live();
                    maxLevelChatLive = bean.getData().getMax_level_chat_live();
                    showTypeReceiveBonus = String.valueOf(bean.getData().getShow_type_receive_bonus());
                    showTypeLgReward = String.valueOf(bean.getData().getShow_type_lg_reward());
                    pauseLiveTime = bean.getData().getPause_live_time();
                    isWatchLiveGetCoupon = bean.getData().is_watch_live_get_coupon();
                    watchLiveConfig = bean.getData().getData_watch_live_config();
                    bgDataList = bgData = bean.getData().getBg_data();
                    seatOptions = bean.getData().parseSeatOptions();
                    Logger.log("pre_livestream choose_seat_max raw=" + bean.getData().getChoose_seat_max() + " parsed="
                            + seatOptions);
                    isShowPop = bean.getData().is_show_pop();
                    Logger.log("liveStram andStramMode " + andStreamMode);
                    // On the UI thread a new push surface is created and added to the container.
                    // The pusher, data and events are set up only after it is in place.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LiveStreamActivity.setSurfaceView(LiveStreamActivity.this,
                                    new SPSurfaceView(LiveStreamActivity.getContext(LiveStreamActivity.this)));
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).surfaceContainer.setVisibility(View.VISIBLE);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).surfaceContainer
                                    .addView(LiveStreamActivity.getSurfaceView(LiveStreamActivity.this));
                            LiveStreamActivity.setupPusher(LiveStreamActivity.this);
                            LiveStreamActivity activity = LiveStreamActivity.this;
                            activity.initData(activity.savedState);
                            LiveStreamActivity.this.initEvent();
                        }
                    });
                    // Pushing starts only with a known stream name and a live that has not ended.
                    // Resuming the pusher, helper and camera display happens either way.
                    if (!streamName.equals("") && !isLiveEnded) {
                        SPManager.startPushStream();
                    }
                    SPManager.onResume();
                    CameraRenderer helper = streamHelper;
                    if (helper != null) {
                        helper.resume();
                    }
                    CameraDisplayDoubleInputMultithread display = cameraDisplay;
                    if (display != null) {
                        display.onResume();
                    }
                    // The loading dialog is closed half a second after this response.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).dismiss();
                        }
                    }, 500L);
                    return;
                }
            case "/live/reconnect_livestream":
                try {
                    // The result is the raw JSON string. Only ret "9999" with a private_rtmp that
                    // is non-empty and differs from the current one reconnects. Any other "9999"
                    // result ends the live.
                    String body = (String) result;
                    JSONObject json = new JSONObject(body);
                    String ret = json.getString("ret");
                    String code = json.getString("code");
                    if (TextUtils.equals("9999", ret)) {
                        String privateRtmp = json.getJSONObject("data").getString("private_rtmp");
                        if (!TextUtils.equals(rtmpUrl, privateRtmp) && !TextUtils.equals("", privateRtmp)) {
                            rtmpUrl = privateRtmp;
                            reconnectCount = 0;
                            reconnectAttempts = 0;
                            Logger.log("recon : " + rtmpUrl);
                            // The extra file log entry is written only when the configured domain
                            // matches the one checked here.
                            if (UrlConfig.getApiUrl().contains("test.streamhost.example")) {
                                LogFiles.writeLog("ls  reconnect_room >> rtmp:" + rtmpUrl);
                            }
                            // In stream mode "2" the pusher is not rebuilt. Otherwise it is
                            // initialised again before the new link is applied.
                            if (!andStreamMode.equals("2")) {
                                SPManager.init(this, pushConfig);
                                SPManager.onResume();
                                updatePushStats();
                                previewHeight = SPManager.getPushState().previewHeight;
                                previewWidth = SPManager.getPushState().previewWidth;
                            }
                            // The reconnect is applied one second later on the UI thread. It saves
                            // the room, sets the new RTMP link on the config, starts pushing and
                            // re-reads the preview size. The mic is muted again only if it was
                            // muted before, and then the reconnecting layout is hidden.
                            new Timer().schedule(new TimerTask() {
                                public final void applyReconnect() {
                                    AppState.isStreaming = true;
                                    LogFiles.writeLog("ls  reconnect_room >> room_id:"
                                            + LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                                    UserPreferences.saveLiveStreamIds(LiveStreamActivity.getRoomId(LiveStreamActivity.this),
                                            UserPreferences.getUserUid());
                                    AppPreferences.setLiveViewData(LiveStreamActivity.getRoomId(LiveStreamActivity.this),
                                            LiveStreamActivity.getRoomCode(LiveStreamActivity.this), "");
                                    LiveStreamActivity.setReconnected(LiveStreamActivity.this, Boolean.TRUE);
                                    AppState.isStreaming = true;
                                    SPManager.setConfig(SPManager.getConfig()
                                            .setRtmpUrl(LiveStreamActivity.getRtmpUrl(LiveStreamActivity.this)));
                                    SPManager.startPushStream();
                                    LiveStreamActivity.setPreviewHeight(LiveStreamActivity.this,
                                            SPManager.getPushState().previewHeight);
                                    LiveStreamActivity.setPreviewWidth(LiveStreamActivity.this,
                                            SPManager.getPushState().previewWidth);
                                    Logger.log("recon : " + LiveStreamActivity.isMicMuted(LiveStreamActivity.this));
                                    if (!LiveStreamActivity.isMicMuted(LiveStreamActivity.this)) {
                                        SPManager.muteMic(0);
                                    } else {
                                        SPManager.muteMic(1);
                                    }
                                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutReconnecting.setVisibility(View.GONE);
                                }

                                @Override
                                public void run() {
                                    LiveStreamActivity.this.runOnUiThread(this::applyReconnect);
                                }
                            }, 1000L);
                        } else {
                            live_end();
                        }
                    } else if (TextUtils.equals("1003", ret)) {
                        live_end();
                    } else {
                        toastShow(code);
                    }
                    LogFiles.writeLog("ls  reconnect_room >> room_id:" + code);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case "/live/reconnect_join_room":
                try {
                    JSONObject json = new JSONObject((String) result);
                    // Any ret other than "9999", or a null public_rtmp, leaves this case without
                    // action.
                    if (!TextUtils.equals("9999", json.getString("ret"))) {
                        break;
                    }
                    String publicRtmp = json.getJSONObject("data").getString("public_rtmp");
                    Logger.log("link_rtmp wait_reconnect : " + publicRtmp);
                    if (publicRtmp == null) {
                        break;
                    }
                    try {
                        LogFiles.writeLog("ls  reConnectRTM Pk Room");
                        Logger.log("link_rtmp wait_reconnect : " + publicRtmp);
                        try {
                            // The PK stream is reconnected to the public link one second later
                            // through the decor view.
                            getWindow().getDecorView().postDelayed(() -> showPausedOverlay(publicRtmp), 1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "/Gift/live_press_give":
                {
                    // Keeps the message_all text from the press-give response.
                    pressMessage = ((LivePressBean) result).getMessage_all();
                    LogFiles.writeLog("ls  live_press_give = Success");
                    return;
                }
            // Paths with no case here are ignored.
            default:
                break;
        }
    }

    /*
     * Runs the broadcaster side of a live room. It sets the stream pusher's resolution, bitrate and
     * audio routing, and turns server pushes (seat lists, room unlocks, rewards, watermark) into
     * updates on liveFragment, always on the UI thread. It watches the default network so that a loss
     * followed by a return leads to a debounced broadcaster reconnect. It sizes the embedded game
     * frame from canvas sizes measured in a WebView. The methods share binding, pushConfig,
     * liveFragment and the start, end and net-lost flags, so these must be set before any handler here
     * runs.
     */
    /**
     * Also serves as the Handler callback, the sensor listener and the chat-action listener for the
     * user detail dialog, so those sources call straight into this activity's state.
     */

    /**
     * Minimum gap between two reconnect runs in recoverBroadcasterAfterNetwork; bursts of network
     * events inside this window collapse into one.
     */
    private static final long RECOVER_DEBOUNCE_MS = 3000L;

    public static boolean FLAG;

    public static int mobile_height;

    public LinearLayout.LayoutParams frameLayoutParams;

    public String roomToken = "";

    public Boolean booLiveEnd = false;

    public Boolean booStartLive = false;

    /**
     * Set by the network callback's onLost and cleared when a recovery run starts; onAvailable
     * only acts while it is set.
     */
    public boolean booNetLost;

    /**
     * Wall-clock millis of the last recovery that passed the debounce check; 0 at start, so the
     * first recovery is never skipped.
     */
    public long lastRecoverTime;

    public int supplementSocket;

    /**
     * Route passed back to playGame2 by replayCurrentRoute; null or empty means there is nothing
     * to replay.
     */
    public String currentRoute;

    /**
     * Each time the window regains focus, for example after a dialog or another app,
     * resetGameState runs again; losing focus does nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            resetGameState();
        }
    }

    /**
     * Returns one of "WIFI", "MOBILE", "DISCONNECT" or "unknown". Wi-Fi wins when both networks
     * are up. The mobile lookup runs first, so if it throws, the result is "unknown" even when
     * Wi-Fi is connected.
     */
    public final String getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean mobileConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
                return "WIFI";
            }
            if (mobileConnected) {
                return "MOBILE";
            }
            return "DISCONNECT";
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Called with the server's seat push. The parsing and the fragment update happen inside
     * runOnUiThread, so this can be called from any thread.
     */
    public final void handleLiveSeatRoom(org.json.JSONObject response) {
        // ลอง parse JSON
        Logger.log("onLiveSeatRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                org.json.JSONObject jsonObject;
                try {
                    // nest data
                    jsonObject = new org.json.JSONObject(response.getString("data"));

                } catch (Exception ex) {
                    Logger.log("onLiveSeatRoom parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }

                try {
                    ChatRcSeatsRoom chatRcSeatsRoom;
                    // The inner payload is re-encoded as UTF-8 bytes so ChatRcSeatsRoom can be
                    // built from it; its seat_list string is then read back as a list of seats
                    // with Gson.
                    chatRcSeatsRoom = new ChatRcSeatsRoom(jsonObject.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcSeatsRoom " + chatRcSeatsRoom.getSeat_list());
                    ArrayList<UserLiveRoomBean.ListSeat> arrayseat = new Gson().fromJson(chatRcSeatsRoom.getSeat_list(), new TypeToken<ArrayList<UserLiveRoomBean.ListSeat>>() {
                    }.getType());
                    // Only logs each seat. If any step in this block throws, updateSeatList is
                    // skipped and the fragment keeps its old seats.
                    for (int i = 0; i < arrayseat.size(); i++) {
                        Logger.log("ChatRcSeatsRoom for " + arrayseat.get(i).toString());
                    }
                    //อัพเดท sit
                    liveFragment.updateSeatList(arrayseat);
                } catch (Exception ex) {
                    Logger.log("onLiveSeatRoom Exception : " + Log.getStackTraceString(ex));

                }
            }
        });
    }

    // result is the "scrollHeight,canvasWidth,canvasHeight" string measured in the game page
    public final void onGameCanvasMeasured(String tag, WebView webView, boolean applyHeight, String result) {
        if (result != null) {
            try {
                String[] parts = result.replace("\"", "").trim().split(",");
                if (parts.length != 3) {
                    Logger.log("openGameFullPushView canvas measure [" + tag + "] : unexpected result = " + result);
                    return;
                }
                double scrollHeight = Double.parseDouble(parts[0]);
                double canvasWidth = Double.parseDouble(parts[1]);
                double canvasHeight = Double.parseDouble(parts[2]);
                int webViewWidth = webView.getWidth();
                StringBuilder builder = new StringBuilder();
                builder.append("openGameFullPushView canvas measure [");
                builder.append(tag);
                builder.append("] : scrollHeight(css)=");
                builder.append(scrollHeight);
                builder.append(", canvas.width=");
                builder.append(canvasWidth);
                builder.append(", canvas.height=");
                builder.append(canvasHeight);
                builder.append(", webviewWidthPx=");
                builder.append(webViewWidth);
                // The negated comparisons also reject NaN sizes. A zero canvas or a WebView not
                // yet laid out (width 0) only logs the measure with a fixed suffix and leaves the
                // layout unchanged.
                if (!(canvasWidth > 0.0) || !(canvasHeight > 0.0) || webViewWidth <= 0) {
                    Logger.log(builder.append(", (\u0e44\u0e21\u0e48\u0e1e\u0e1a <canvas> \u0e2b\u0e23\u0e37\u0e2d\u0e2d\u0e48\u0e32\u0e19\u0e02\u0e19\u0e32\u0e14\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49)")
                            .toString());
                    return;
                }
                float screenHeight = getResources().getDisplayMetrics().heightPixels;
                // The height is capped at 70% of the screen. Example: WebView 1080 px wide with a
                // 720 by 1280 canvas gives 1080 * 1280 / 720 = 1920, and on a 2400 px screen the
                // cap is 1680.
                int maxHeight = (int) (0.7F * screenHeight);
                int expectedHeight = (int) (webViewWidth * (canvasHeight / canvasWidth));
                Logger.log(builder.append(", ratioExpectedHeightPx=").append(expectedHeight).append(" (vs maxHeightPx=")
                        .append(maxHeight).append(")").toString());
                // When applyHeight is false the measure is only logged. This lets a caller check
                // the numbers without resizing the frame.
                if (applyHeight) {
                    int gameHeight = expectedHeight <= maxHeight ? expectedHeight : maxHeight;
                    // A height under 100 dp is ignored. Otherwise frameGame takes it, the frame is
                    // marked shrunk when it covers at least half the screen (1680 of 2400 does),
                    // and frameLive is realigned in a posted runnable so the new layout params
                    // have been measured first.
                    if (gameHeight >= AppUtils.dpToPx(100, context)) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.frameGame.getLayoutParams();
                        layoutParams.height = gameHeight;
                        binding.frameGame.setLayoutParams(layoutParams);
                        setFrameShrunk(gameHeight >= screenHeight * 0.5F);
                        binding.getRoot().post(() -> alignFrameLiveToMenuBottom());
                    }
                }
            } catch (Exception e) {
                Logger.log("openGameFullPushView canvas measure [" + tag + "] Exception " + e);
            }
        }
    }

    /**
     * Passes currentRoute, not the local copy, to playGame2; both are the same value here because
     * nothing runs in between.
     */
    public void replayCurrentRoute() {
        String route = currentRoute;
        if (route != null && !route.isEmpty()) {
            playGame2(currentRoute);
        }
    }

    /**
     * Pauses SPManager first so the new audio mode and resolution are applied while pushing is
     * halted. Pushing only restarts here when forceRestartPush is true; otherwise the caller must
     * restart it.
     */
    public final void configureVideoResolution(boolean booPK, boolean is480p, boolean forceRestartPush) {
        SPManager.onPause();
        AudioManager audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        // Samsung devices get in-call mode; all others get communication mode. The speakerphone is
        // switched on in both PK and normal paths.
        if (isSamsungDevice()) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);

        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        }

        int width, height;
        if (booPK) {
            // PK pushes a small 240x424 frame at 512000 bps. Echo cancellation is turned on for PK
            // except on Samsung, where the existing setting is left as it is.
            bitrate = 500   *  1024; // bitrate for PK
            if (!isSamsungDevice())
                pushConfig.setEchoCancellation(true);

            audioManager.setSpeakerphoneOn(true);
            Logger.log("SpeakerphoneOn : " + audioManager.isSpeakerphoneOn() + " , booPK=" + booPK + " , device=" + Build.MANUFACTURER);
            width = 240;
            height = 424;
        } else {

            if (is480p) {
                bitrate = 1024 * 1024;
                width = 480;
                height = 852;
            } else {
                bitrate = 600 *  1024;
                width = 360;
                height = 640;
            }
            // Outside PK, echo cancellation is always switched off, and the size is 480x852 at
            // 1048576 bps or 360x640 at 614400 bps.
            pushConfig.setEchoCancellation(false);

            audioManager.setSpeakerphoneOn(true);

        }

        // When no renderer exists and liveType is "0", a new GLSurfaceView takes the old view's
        // layout params, is appended to the same parent, replaces the old surface view, and is
        // handed to initRenderer. For liveType "2" frameLive is emptied and shows backgroundRes
        // instead.
        if (streamController == null && liveType.equals("0")) {
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            GLSurfaceView surfaceView2 = new GLSurfaceView(LiveStreamActivity.this);
            ViewGroup viewGroup = (ViewGroup) surfaceView.getParent();
            viewGroup.addView(surfaceView2, layoutParams);
            viewGroup.removeView(surfaceView);
            initRenderer(surfaceView2);
        } else {

            if ("2".equals(liveType)) {
                binding.frameLive.removeAllViews();
                binding.frameLive.setBackgroundResource(backgroundRes);
            }
        }
        // VIDEO_RESOLUTION_CUSTOM is one shared value reached by a static name, so the width and
        // height written here remain on it until the next call overwrites them.
        SPManager.VideoResolution resolution =
                SPManager.VideoResolution.VIDEO_RESOLUTION_CUSTOM;
        resolution.setWidth(width);
        resolution.setHeight(height);

        // The resolution goes into pushConfig together with the current videoRatio, so videoRatio
        // must be set before this runs.
        pushConfig.setVideoResolution(resolution, videoRatio, true);

        if (forceRestartPush) {
            restartPushStream();
        }

    }

    /**
     * A resource id of 0 leaves each ImageView with no drawable, which blanks the three rank
     * images on both PK sides.
     */
    public final void clearSeatImages() {
        binding.imgPkRank1.setImageResource(0);
        binding.imgPkRank2.setImageResource(0);
        binding.imgPkRank3.setImageResource(0);
        binding.imgPkRank1Other.setImageResource(0);
        binding.imgPkRank2Other.setImageResource(0);
        binding.imgPkRank3Other.setImageResource(0);
    }

    /**
     * Handles an unlock push on the UI thread. The gift part and the welcome part sit in separate
     * try blocks, so a bad gift_data still lets the system message and the user list update go
     * through.
     */
    public final void handleUnlockRoom(org.json.JSONObject response) {
        // ลอง parse JSON
        Logger.log("onLiveUnLockRoom response " + response.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                org.json.JSONObject jsonObject;
                try {
                    // nest data
                    jsonObject = new org.json.JSONObject(response.getString("data"));

                } catch (Exception ex) {
                    Logger.log("onLiveUnLockRoom parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }

                // optString returns an empty string for any missing key, so later comparisons and
                // setters never receive null from these fields.
                String userId = jsonObject.optString("user_id");
                String userName = jsonObject.optString("user_name");
                String userLogo = jsonObject.optString("user_logo");
                String isVip = jsonObject.optString("is_vip");
                String chatColor = jsonObject.optString("chat_color");
                String rankGuardian = jsonObject.optString("rank_guardian");
                String imgGuardian = jsonObject.optString("img_guardian");
                String vipRank = jsonObject.optString("vip_rank");
                org.json.JSONObject giftObj = jsonObject.optJSONObject("gift_data");
                if (giftObj != null) {
                    try {
                        Logger.log("onLiveUnLockRoom gift_data " + giftObj);
                        // A new SendGiftModelBean is passed to setSendGiftModel first, then every
                        // field is written through getSendGiftModel. The gift count defaults to 1
                        // when gift_num is absent. The receiver comes from getCurrentCallId and
                        // getLiveId, and the sender is the unlocking user.
                        setSendGiftModel(LiveStreamActivity.this, new SendGiftModelBean());
                        //set
                        getSendGiftModel(LiveStreamActivity.this).setGift_id(giftObj.optString("gift_id"));
                        getSendGiftModel(LiveStreamActivity.this).setGift_name(giftObj.optString("name"));
                        getSendGiftModel(LiveStreamActivity.this).setGift_pic(giftObj.optString("icon"));
                        getSendGiftModel(LiveStreamActivity.this).setGift_number(giftObj.optInt("gift_num", 1));
                        getSendGiftModel(LiveStreamActivity.this).setAction_type(giftObj.optString("action_type"));
                        getSendGiftModel(LiveStreamActivity.this).setEnglishName(giftObj.optString("englishName"));
                        getSendGiftModel(LiveStreamActivity.this).setIsCartoon(giftObj.optString("isCartoon"));
                        getSendGiftModel(LiveStreamActivity.this).setGachapon(giftObj.optString("gachapon"));
                        getSendGiftModel(LiveStreamActivity.this).setMdoll_receive_all(giftObj.optString("mdoll_receive_all"));
                        getSendGiftModel(LiveStreamActivity.this).setPack_gift_id_ref(giftObj.optString("pack_gift_id_ref"));
                        getSendGiftModel(LiveStreamActivity.this).setUser_id_receiver(getCurrentUserId(LiveStreamActivity.this));//ผู้รับของของ
                        getSendGiftModel(LiveStreamActivity.this).setUser_name_receiver(getLiveId(LiveStreamActivity.this));
                        getSendGiftModel(LiveStreamActivity.this).setUser_id(userId);//ผู้ส่งของ
                        getSendGiftModel(LiveStreamActivity.this).setUser_name(userName);//ผู้ส่งของ
                        // refreshPage runs only after every field is set, and only when gift_data
                        // was present.
                        dispatchGiftAnimation(getSendGiftModel(LiveStreamActivity.this));
                    } catch (Exception ex) {
                        Logger.log("onLiveUnLockRoom gift Exception : " + Log.getStackTraceString(ex));

                    }
                }

                try {
                    LogFiles.writeLog("ls UnlockRoom : " + userId);//user_id
                    //set obj
                    ChatRcWelcome chatRcWelcome = new ChatRcWelcome();
                    chatRcWelcome.setUser_id(userId);
                    chatRcWelcome.setUser_name(userName);
                    chatRcWelcome.setUser_logo(userLogo);
                    chatRcWelcome.setIs_vip(isVip);
                    chatRcWelcome.setChat_color(chatColor);
                    chatRcWelcome.setRank_guardian(rankGuardian);
                    chatRcWelcome.setImg_guardian(imgGuardian);
                    chatRcWelcome.setVip_rank(vipRank);
                    chatRcWelcome.setVip_rank_image(AppPreferences.getRankFilePath(vipRank, "img"));
                    // Posts a system chat line naming the user in colour #f7eb92, using the fixed
                    // id "0000".
                    liveFragment.addMessage("0000", "", ""
                            + getString(R.string.text_msg_system)
                            + " : " + userName + " unlock the room", "0", "#f7eb92", "", "0",
                            "", "", "", "", 0, null);

                    liveFragment.onMessageDataSetChanged();
                    // Only guardian ranks "1", "2" and "3" are forwarded as a welcome; any other
                    // value, including empty, is not. TextUtils.equals accepts a null rank.
                    if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("2", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
                        liveFragment.forwardWelcome(chatRcWelcome);
                    }
                    //add user only if not already in the list
                    boolean alreadyListed = false;
                    // Users are matched by user_id. Example: if the user is already in the list,
                    // no entry is added and eyeLevel stays the same, but the fragment still
                    // receives the list.
                    if (getAudienceList(LiveStreamActivity.this).size() > 0) {
                        for (int i = 0; i < getAudienceList(LiveStreamActivity.this).size(); i++) {
                            if (((LiveUserViewBean.DataBean) getAudienceList(LiveStreamActivity.this).get(i)).getUser_id().equals(chatRcWelcome.getUser_id())) {
                                alreadyListed = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyListed) {
                        //set obj
                        LiveUserViewBean.DataBean user = new LiveUserViewBean.DataBean();
                        user.setUser_id(chatRcWelcome.getUser_id());
                        user.setUser_name(chatRcWelcome.getUser_name());
                        user.setUser_logo(chatRcWelcome.getUser_logo());
                        user.setIs_vip(chatRcWelcome.getIs_vip());
                        user.setRank_guardian(chatRcWelcome.getRank_guardian());
                        user.setVip_rank(chatRcWelcome.getVip_rank());
                        user.setVip_rank_image(AppPreferences.getRankFilePath(vipRank, "img"));
                        getAudienceList(LiveStreamActivity.this).add(user);
                        eyeLevel = eyeLevel + 1;
                    }
                    liveFragment.updateLiveUsers(getAudienceList(LiveStreamActivity.this));
                } catch (Exception ex) {
                    Logger.log("onLiveUnLockRoom welcome Exception : " + Log.getStackTraceString(ex));

                }
            }
        });

    }

    /**
     * Tears down first (hide timer, live_end, SPManager.release) and then shows a one-button
     * dialog titled with the message. Any exception along the way is only printed, so a failure in
     * the teardown also stops the dialog from showing.
     */
    public final void showExitAlert(String message) {
        try {
            cancelHideTimer();
            live_end();
            SPManager.release();
            LogFiles.writeLog("ls  Exit Live CheckRoom >> " + message);
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setListener(new DialogCancelListener(this, confirmDialog));
            confirmDialog.setDescription(getString(R.string.text_alert_error));
            confirmDialog.setTitle(message);
            confirmDialog.setAuxButtonVisible(false);
            confirmDialog.setCancelText(context.getString(R.string.text_ok));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when socket mode is "1" or supplementSocket is 1, and only while the broadcast has
     * started and not ended. Reconnect itself is posted to the UI thread.
     */
    public final void recoverBroadcasterAfterNetwork(String from) {
        boolean socketMode = TextUtils.equals("1", UserPreferences.getUseRcOrSocket());
        boolean isLockRoom = true;
        if (!socketMode && supplementSocket != 1) {
            Logger.log("ls  recoverBroadcasterAfterNetwork skip (RC mode, no supplement socket, from=" + from + ")");
            return;
        }
        if (booStartLive && !booLiveEnd) {
            long now = System.currentTimeMillis();
            // ignore repeated recover requests within the debounce window
            if (now - lastRecoverTime < RECOVER_DEBOUNCE_MS) {
                Logger.log("ls  recoverBroadcasterAfterNetwork skip debounce (from=" + from + ")");
                return;
            }
            lastRecoverTime = now;
            booNetLost = false;
            // The room is treated as locked only when roomType is 1; every other type reconnects
            // as unlocked.
            if (roomType != 1) {
                isLockRoom = false;
            }
            Logger.log("ls  recoverBroadcasterAfterNetwork RUN (from=" + from + ") isLockRoom=" + isLockRoom
                    + " room_type=" + roomType + " rtmpUrl=" + rtmpUrl);
            // Copied into an effectively final local so the lambda can capture it.
            boolean lockRoom = isLockRoom;
            runOnUiThread(() -> recoverBroadcasterAfterNetwork(socketMode, lockRoom));
            return;
        }
        Logger.log("ls  recoverBroadcasterAfterNetwork skip booStartLive=" + booStartLive + " booLiveEnd=" + booLiveEnd);
    }

    /**
     * Shows the "reward_live" dialog when the reward_live user is the signed-in user, otherwise
     * the "reward_view" dialog. Both objects are then read again only for logging. Exceptions of
     * type org.json.JSONException are dropped without a log.
     */
    public final void showRewardDialog(String data) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
            org.json.JSONObject jsonObjectLive = jsonObject.getJSONObject("reward_live");
            String userId = jsonObjectLive.getString("user_id");

            if (userId.equals(UserPreferences.getUserId())) {
                GiftDialog2 dailog = GiftDialog2.newInstance(data, "reward_live");
                dailog.show(getSupportFragmentManager(), "");
            } else {
                GiftDialog2 dailog = GiftDialog2.newInstance(data, "reward_view");
                dailog.show(getSupportFragmentManager(), "");
            }

            org.json.JSONObject jsonObjectLive2 = jsonObject.getJSONObject("reward_live");
            Logger.log("LiveStream check data reward_live " + jsonObjectLive2);

            org.json.JSONObject jsonObjectLive3 = jsonObject.getJSONObject("reward_view");
            Logger.log("LiveStream check data reward_view " + jsonObjectLive3);

        } catch (org.json.JSONException ex) {
        }
    }

    /**
     * Remembers the tapped user for later use. The gift dialog targets the passed liveRoom only
     * when it is non-empty and cameraState is true. Example: an empty liveRoom, or cameraState
     * false, sends the gift to this activity's roomId.
     */
    @Override
    public void onShowReward(String user_id, String avatar_image, String liveRoom) {

        clickedUserId = user_id;
        avatarUrl = avatar_image;

        giftDialog.setUserInfo(user_id, avatar_image);

        if (!liveRoom.equals("") && cameraState) {
            giftDialog.setLiveRoom(liveRoom);
        } else {
            giftDialog.setLiveRoom(roomId);
        }

        giftDialog.show(getSupportFragmentManager(), "giftDialog");
        // The fragment's gift timer is cancelled after the dialog is shown; the null check allows
        // a gift dialog before the fragment exists.
        if (liveFragment != null) {
            liveFragment.cancelGiftTimer();
        }
    }

    /**
     * Resets to empty strings rather than null, so later readers can compare them without a null
     * check.
     */
    public final void clearGiftInfo() {

        avatarUrl = "";
        clickedUserId = "";
    }

    /**
     * Only logs the push; the watermark response has no other effect here.
     */
    public final void handleWaterMark(org.json.JSONObject response) {
        Logger.log("onLiveWaterMark response " + response.toString());

    }

    /**
     * Stops every SPManager activity and drops all pending messages and callbacks on both handlers
     * (a null token matches all), so no queued work runs after the error. The dialog's listener
     * receives the message.
     */
    public final void showErrorAndRelease(String message) {
        SPManager.release();
        SPManager.removeSticker(null);
        SPManager.stopPushStream();
        SPManager.stopRecord();
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setListener(new SocketLoginFailedListener(this, confirmDialog, message));
        confirmDialog.setDescription(getString(R.string.text_alert_error));
        confirmDialog.setAuxButtonVisible(false);
        confirmDialog.setCancelText(context.getString(R.string.text_ok));
        confirmDialog.setTitle(message);
    }

    /**
     * Registering twice would deliver events twice, so an existing callback returns early; a
     * missing ConnectivityManager quietly skips registration.
     */
    public final void registerNetworkCallback() {
        // Register a recover network callback
        // because the network could be on-off easily
        try {
            if (networkCallback != null) return;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm == null) return;

            networkCallback = new ConnectivityManager.NetworkCallback() {

                // Default network callbacks arrive on a ConnectivityManager thread, so onAvailable
                // moves to the UI thread before calling callShowNotice.
                private void recoverNetwork() {
                    recoverBroadcasterAfterNetwork("network onAvailable");
                }

                @Override
                public void onAvailable(Network network) {
                    Logger.log("ls  NetworkCallback onAvailable (booNetLost=" + isNetLost(LiveStreamActivity.this) + ")");
                    // A network that becomes available without a prior onLost, such as the first
                    // callback right after registration, is ignored.
                    if (!isNetLost(LiveStreamActivity.this)) return;
                    runOnUiThread(this::recoverNetwork);
                }

                @Override
                public void onLost(Network network) {
                    // Only marks the loss; recovery waits until the next onAvailable.
                    setNetLost(LiveStreamActivity.this, true);
                    Logger.log("ls  NetworkCallback onLost -> booNetLost=true");
                }
            };

            // Follows whichever network the system treats as default, so a switch from Wi-Fi to
            // mobile shows up as a loss followed by an available event.
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            Logger.log("ls  registerRecoverNetworkCallback Exception " + e);
            networkCallback = null;
        }
    }

    /**
     * Result "1" shows the win icon and "2" the lose icon. Any other value, including empty, shows
     * the draw icon with a 60 dp bottom margin instead of 50. The "me" view gets its 20 dp gap on
     * the right; the other side gets it on the left.
     */
    public final void setPkResultIcon(String resultPK, ImageView imgResultWin) {
        int mergin_left = 20;
        int mergin_right = 0;
        if (imgResultWin.getId() == binding.imgResultMe.getId()) {
            mergin_left = 0;
            mergin_right = 20;
        }

        if (resultPK.equals("1")) {
            ((ViewGroup.MarginLayoutParams) imgResultWin.getLayoutParams()).setMargins(AppUtils.dpToPx(mergin_left, context), 0, AppUtils.dpToPx(mergin_right, context), AppUtils.dpToPx(50, context));
            ((RequestBuilder) Glide.with(imgResultWin).load(Integer.valueOf(R.mipmap.ic_pk_win_new)).override(120, 120)).into(imgResultWin);
        } else if (resultPK.equals("2")) {
            // On a loss the other side's left margin drops from 20 dp to 10 dp; the "me" side
            // keeps its win margins.
            if (imgResultWin.getId() == binding.imgResultOther.getId()) {
                mergin_left = 10;
            }

            ((ViewGroup.MarginLayoutParams) imgResultWin.getLayoutParams()).setMargins(AppUtils.dpToPx(mergin_left, context), 0, AppUtils.dpToPx(mergin_right, context), AppUtils.dpToPx(50, context));
            ((RequestBuilder) Glide.with(imgResultWin).load(Integer.valueOf(R.mipmap.ic_pk_lose_new)).override(120, 120)).into(imgResultWin);
        } else {
            ((ViewGroup.MarginLayoutParams) imgResultWin.getLayoutParams()).setMargins(AppUtils.dpToPx(mergin_left, context), 0, AppUtils.dpToPx(mergin_right, context), AppUtils.dpToPx(60, context));
            imgResultWin.setImageResource(R.mipmap.ic_pk_draw);
        }
    }

    /**
     * Removes only the first item whose type matches; later duplicates stay in the list. The
     * adapter is refreshed even when nothing was removed or the list is empty.
     */
    public final void removeMenuItem(String menuType) {
        if (menuItems != null && menuItems.size() > 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                MenuPreLiveBean menuPreLiveBean = (MenuPreLiveBean) menuItems.get(i);
                if (menuPreLiveBean.getType().equals(menuType)) {
                    menuItems.remove(i);
                    break;
                }
            }
        }
        // Called through the base Adapter type; notifyDataSetChanged redraws every row because no
        // single position is reported.
        RecyclerView.Adapter adapter = menuAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * Runs a live-stream room screen. It handles socket messages (login, welcome, warp removal) by
     * updating fields or posting work to the UI thread, and it switches the chat input between plain
     * chat and three broadcast modes through the megaphone icons. It also tears down the player, the
     * animator and the background music. Many fields are filled elsewhere in the class and later read
     * by submitLiveRoom, which turns them into one signed parameter map and posts it through
     * presenter2. The broadcast mode is kept twice, as the drawable shown in tyMegaPhone and as
     * giftId, and the two methods that change the mode keep both in step.
     */

    public Timer heartbeatTimer2;

    public String diamondText;

    /**
     * An empty giftId means plain chat. "230", "511" and "231" are set by toggleNotice and
     * switchTextStyle to match the icon shown in tyMegaPhone. tokenId is filled by
     * onLoginResponse.
     */
    public String allHint;

    /**
     * Only a ret of "1001" counts as success. Any other ret passes the code field to showTopicOnUi
     * and leaves tokenId untouched. On success, tokenId is replaced only when data.token_id
     * exists, so a success reply without it keeps the earlier token.
     */
    public final void onLoginResponse(final JSONObject data) {
        Logger.log("Socket onLoginResponse " + data);
        try {
            if (!TextUtils.equals(data.optString("ret"), "1001")) {
                toastShow(data.optString("code"));
                return;
            }

            if (data.has("data")) {
                JSONObject dataObj = (JSONObject) data.get("data");
                if (dataObj.has("token_id")) {
                    tokenId = dataObj.getString("token_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("Socket onLoginResponse JSONException " +e.getMessage());
        }
    }

    /**
     * Opens ShareDialog in its profile mode, filled from the stored user id, nickname and icon,
     * with an empty description.
     */
    public final void showProfileDialog() {
        ShareDialog profileDialog = new ShareDialog(this);

        Bundle args = new Bundle();
        args.putString("ui_sub_type", "profile");
        args.putString("user_id", UserPreferences.getUserId());
        args.putString("user_name", UserPreferences.getNickname());
        args.putString("user_logo", UserPreferences.getIcon());
        args.putString("user_desc", "");

        profileDialog.setArguments(args);
        profileDialog.show(getSupportFragmentManager(), "");

        // Implement listener to handle profile actions
        profileDialog.setProfileListener(new ShareDialog.ShareProfileListener() {
            @Override
            public void onBlockChat() {
            }

            @Override
            public void onTransfer() {
            }

            @Override
            public void onBlacklist() {
            }
        });
    }

    /**
     * Updates the image and flag of the first menu entry whose type matches, then stops, so later
     * entries with the same type are left alone. The adapter is refreshed even when nothing
     * matched or the list is null or empty.
     */
    public final void updateMenuItem(String type, Boolean isSet, int img) {
        if(menuItems != null && menuItems.size() > 0) {
            for(int it = 0; it < menuItems.size(); it++) {
                if(((MenuPreLiveBean) menuItems.get(it)).getType().equals(type)) {
                    ((MenuPreLiveBean) menuItems.get(it)).setImg(img);
                    ((MenuPreLiveBean) menuItems.get(it)).setSet(isSet);
                    break;
                }
            }
        }
        if(menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    public final void toggleNotice(View view) {
        // The shown icon is identified by comparing ConstantState references with freshly loaded
        // resources. This relies on Android sharing one ConstantState per cached drawable
        // resource, so no separate on/off flag is kept.
        Drawable.ConstantState currentState = binding.iconMegaPhone.getDrawable().getConstantState();
        Drawable.ConstantState targetState = getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState();

        // Turning on restores the mode already shown in tyMegaPhone, so reopening keeps the last
        // choice. Room gives "230", warp gives "511", and anything else, such as all, gives "231".
        if (currentState == targetState) {
            // Switch to "on" image
            binding.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_hl);
            binding.tyMegaPhone.setVisibility(View.VISIBLE);

            // Update hint and giftId based on tyMegaPhone state
            Drawable.ConstantState roomState = getResources().getDrawable(R.mipmap.live_text_room).getConstantState();
            Drawable.ConstantState warpState = getResources().getDrawable(R.mipmap.live_text_warp).getConstantState();
            Drawable.ConstantState currentText = binding.tyMegaPhone.getDrawable().getConstantState();
            if (currentText == roomState) {
                binding.editTextMsg.setHint(gift230Description);
                giftId = "230";
            } else if (currentText == warpState) {
                binding.editTextMsg.setHint(gift511Description);
                giftId = "511";
            } else {
                giftId = "231";
                binding.editTextMsg.setHint(allHint);

            }
        } else {
            // Switch back to default
            binding.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_nr);
            binding.tyMegaPhone.setVisibility(View.GONE);
            binding.editTextMsg.setHint(getString(R.string.text_hint_edit_text));
            giftId = "";
        }
        // Called on both branches so the input reflects the new giftId.
        updateChatInputState();
    }

    /**
     * Closes whichever of the two background-music dialogs is attached, looking each one up by the
     * tag it was shown with. A tag with no fragment, or with a fragment that is not a
     * DialogFragment, is skipped.
     */
    public final void dismissBgMusicDialogs() {
        // 1. Danh sách các Tag cần kiểm tra
        String[] tags = {
                "bgMusicPlayerDialog",
                "bgMusicPlaylistDialog",

        };

        for (String tag : tags) {
            // 2. Tìm Fragment bằng Tag
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                // 3. Kiểm tra nếu đó là Dialog thì đóng lại
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }
            }
        }

    }

    /**
     * Makes the image visible only once Glide delivers an animated WebP, then hides it five
     * seconds later. The timer passed in is cancelled first. The new timer is held only by the
     * listener, so the caller cannot reach it through this method.
     */
    public final void loadCountdownImage(ImageView imageView, int rawResId, CountDownTimer countDownTimer) {
        if(countDownTimer != null){
            countDownTimer.cancel(); // Stop timer trước đó nếu có
        }

        // Runs 5000 ms with 1000 ms ticks. Only onFinish does anything, hiding the view.
        CountDownTimer countDownTimerNew = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                imageView.setVisibility(View.GONE);
            }
        };

        Glide.with(context)
                .load(rawResId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Non-WebP results, such as a static image, are still set into the view by
                        // Glide. Visibility and the timer are not touched in that case, so the
                        // view keeps whatever visibility it had.
                        if (resource instanceof WebpDrawable) {
                            imageView.setVisibility(View.VISIBLE);
                            countDownTimerNew.start();
                        }
                        // Returning false lets Glide go on to place the resource into the target.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Cancels the previous toast before showing the new one, so rapid messages replace each other
     * instead of queueing. The application context is used so the toast does not hold the
     * activity.
     */
    public void toastShow(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Nulls heartbeatTimer2 after cancelling it, so a second call does nothing and later code can
     * see that no timer is running.
     */
    public final void cancelHideTimer() {
        if (heartbeatTimer2 != null) {
            heartbeatTimer2.cancel();
            heartbeatTimer2 = null;
        }
    }

    /**
     * Only banners whose web_open_type is "4" do anything. Each such banner opens SpinLuckyDialog
     * for its own game id, read from the same list position.
     */
    public final void onBannerItemClick(List gameList, Object o, int position) {
        String nvt_name = ((BannerBean.DataBean) gameList.get(position)).getWeb_open_type();
        if (TextUtils.equals("4", nvt_name)) {
            SpinLuckyDialog luckyGameDialog = SpinLuckyDialog.Companion.newInstance(((BannerBean.DataBean) gameList.get(position)).getGame_id());
            luckyGameDialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void onLiveWelcome(final JSONObject data) {
        Logger.log("Socket onLiveWelcome " + data);
        // Parsing and showWelcome are posted with runOnUiThread, so they run on the main thread
        // whichever thread delivers the socket message.
        runOnUiThread(() -> {
            ChatRcWelcome response = new Gson().fromJson(data.toString(), ChatRcWelcome.class);

            // Unless getDiamondText returns "1", is_pop is forced to "0" before the welcome is
            // shown.
            if (!TextUtils.equals(getDiamondText(LiveStreamActivity.this), "1")) {
                response.setIs_pop("0");
            }
            receiveWelcome(response);
        });
    }

    /**
     * Each resource is nulled after release, so repeated calls skip it.
     */
    public final void releaseMedia() {
        dismissBgMusicDialogs();
        if (bannerAnimator != null) {
            bannerAnimator.cancel();
            bannerAnimator = null;
        }
        if (bgMusicManager != null) {
            bgMusicManager.release();
            bgMusicManager = null;
        }
    }

    public final void onPackRemoveWarp(JSONObject data) {
        Logger.log("onPackRemoveWarp response " + data.toString());
        // Only logs the payload and posts releaseGiftAnimation (the warp view comes off) to the main thread. The payload's
        // content is never inspected.
        runOnUiThread(this::releaseGiftAnimation);
    }

    /**
     * Cycles room → all → warp → room, setting the hint, giftId and icon together. For example,
     * with room showing, one tap gives hint allHint, giftId "231" and the all icon. An
     * unrecognised drawable falls to the room case.
     */
    public final void switchTextStyle(View view) {
        Drawable.ConstantState roomState = getResources().getDrawable(R.mipmap.live_text_room).getConstantState();
        Drawable.ConstantState allState = getResources().getDrawable(R.mipmap.live_text_all).getConstantState();
        Drawable.ConstantState currentState = binding.tyMegaPhone.getDrawable().getConstantState();

        if (currentState == roomState) {
            binding.editTextMsg.setHint(allHint);
            giftId="231";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_all);
        } else if (currentState == allState) {
            binding.editTextMsg.setHint(gift511Description);
            giftId="511";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_warp);
        } else {
            binding.editTextMsg.setHint(gift230Description);
            giftId="230";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_room);
        }
        updateChatInputState();
    }

    public final void stopPlayer() {
        // Acts only when a player exists and is playing. A paused player is left as it is, and
        // livePlayer keeps its reference.
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
    }

    /**
     * Builds the request from fields set earlier and posts it once. Strings compared with equals
     * must be non-null whenever their branch is reached, and an empty string means the parameter
     * is left out.
     */
    public final void submitLiveRoom() {
        HashMap<String, String> params = ParamsBuilder.getBaseParams();

        params.put("room_type", "" + roomType);
        params.put("type_live", UserPreferences.getUserTypeLive());
        params.put("live_type", String.valueOf(liveType));
        // A liveType of "2" sends roomTopic as game_id. A liveType of "3" adds the voice fields,
        // each only when non-empty: voiceSeatMax, anchorName as seat_mode, pkRoomId as bg_voice,
        // and roomTopic as game_id.
        if (liveType.equals("2")) {
            params.put("game_id", roomTopic);
        }
        if (liveType.equals("3")) {
            if (!voiceSeatMax.equals("")) {
                params.put("voice_seat_max", voiceSeatMax);//han mic
            }
            if (!anchorName.equals("")) {
                params.put("seat_mode", anchorName);
            }
            if (!pkRoomId.equals("")) {
                params.put("bg_voice", pkRoomId);
            }
            if (!roomTopic.equals("")) {
                params.put("game_id", roomTopic);
            }
        }
        // For roomType 1, type_lock comes from seatCount and from whether a pwd (lockPin) is set.
        // seatCount 1 gives "6" with a pwd and "4" without one; seatCount 2 gives "7" or "5"; any
        // other seatCount sends couponLabel as it is. For example, seatCount 2 with lockPin ""
        // sends type_lock "5" and no pwd.
        if (roomType == 1) {
            // String concatenation turns a null couponCode or giftNum into the text "null"
            // rather than throwing.
            params.put("gift_id", "" + couponCode);
            params.put("gift_num", "" + giftNum);
            if (!lockPin.equals("")) {
                params.put("pwd", "" + lockPin);
            }
            Logger.log("gift_Lock_pin : " + lockPin);
            if (seatCount == 1) {
                if (!lockPin.equals("")) {
                    params.put("type_lock", "6");
                } else {
                    params.put("type_lock", "4");
                }
            } else if (seatCount == 2) {
                if (!lockPin.equals("")) {
                    params.put("type_lock", "7");
                } else {
                    params.put("type_lock", "5");
                }
            } else {
                params.put("type_lock", couponLabel);
            }
        }
        // level_chat is clamped up to lastOrientation, and the field itself is overwritten. For
        // example, countdownSeconds 2 with lastOrientation 5 sends 5 and leaves countdownSeconds
        // at 5.
        if (countdownSeconds < lastOrientation) {
            countdownSeconds = lastOrientation;
        }
        params.put("level_chat", String.valueOf(countdownSeconds));
        // The topic goes through maskBannedWords before it is sent.
        params.put("topic_live", maskBannedWords(liveTopic));
        if (!couponDistributed.equals(""))
            params.put("coupon_distributed", couponDistributed);
        if (!couponEachPerson.equals(""))
            params.put("coupon_each_person", couponEachPerson);
        // Up to three target gifts are sent, each only when its slot is non-null with a non-empty
        // id. They are numbered by slot, so an empty slot 1 leaves a gap instead of moving slot 2
        // down.
        if (selectedGift != null && !selectedGift.getGift_id().equals("")) {
            params.put("target_gift_id_1", selectedGift.getGift_id());
            params.put("target_qty_1", String.valueOf(selectedGift.getGift_number()));
        }
        if (giftSlot2 != null && !giftSlot2.getGift_id().equals("")) {
            params.put("target_gift_id_2", giftSlot2.getGift_id());
            params.put("target_qty_2", String.valueOf(giftSlot2.getGift_number()));
        }
        if (giftSlot3 != null && !giftSlot3.getGift_id().equals("")) {
            params.put("target_gift_id_3", giftSlot3.getGift_id());
            params.put("target_qty_3", String.valueOf(giftSlot3.getGift_number()));
        }
        params.put("is_sensitive", isGameMode ? "1" : "0");
        if (!bannerData.equals(""))
            params.put("target_title", bannerData);
        // data_pin_game follows the order of bannerList, not gameList4. Each pinned id takes the
        // first game with that id, and ids missing from gameList4 are dropped. A failed put is
        // caught per item, so a partly filled object is still added.
        if (!bannerList.isEmpty()) {
            JSONArray dataArr = new JSONArray();
            for (Object pinned : bannerList) {
                String p = (String) pinned;
                for (Object gameObj : gameList4) {
                    GameLiveBean.DataBean game = (GameLiveBean.DataBean) gameObj;
                    if (game.getGame_id().equals(p)) {
                        JSONObject item = new JSONObject();
                        try {
                            item.put("game_id", game.getGame_id());
                            item.put("images", game.getImages());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dataArr.put(item);
                        break;
                    }
                }
            }
            params.put("data_pin_game", dataArr.toString());
        }
        // --- XÂY DỰNG JSON MẢNG GIỎ HÀNG ---
        if (!basketNames.isEmpty()) {
            JSONArray productListArray = new JSONArray();
            // TẠO MẢNG LƯU CÁC KHÓA (ID)
            JSONArray idListArray = new JSONArray();

            try {
                // DUYỆT QUA MAP CHÍNH VÀ MERGE DỮ LIỆU (Không dùng break)
                for (java.util.Map.Entry<String, String> entry : (java.util.Set<java.util.Map.Entry<String, String>>) basketNames.entrySet()) {
                    JSONObject item = new JSONObject();
                    item.put("id", entry.getKey());
                    item.put("img", entry.getValue());
                    String link = (String) basketIcons.get(entry.getKey());
                    item.put("link", link != null ? link : "");
                    String descStr = (String) basketValues.get(entry.getKey());
                    if (descStr != null) {// gộp các trường bổ sung vào item
                        JSONObject extra = new JSONObject(descStr);
                        Iterator<String> keys = extra.keys();
                        while (keys.hasNext()) {
                            String k = keys.next();
                            item.put(k, extra.get(k));
                        }
                    }
                    productListArray.put(item);
                    // Vì 1 khóa xuất hiện 1 lần duy nhất, 1 key tương ứng 1 ID
                    idListArray.put(entry.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // product_id is sent only when basketRoomId is non-empty and is also a key of
            // basketNames.
            if (basketRoomId != null && !basketRoomId.isEmpty()) {
                // Kiểm tra khóa này có tồn tại trong map không
                if (basketNames.containsKey(basketRoomId)) {
                    params.put("product_id", basketRoomId);
                }
            }

            // Đẩy mảng ID ra ngoài
            params.put("product_id_list", idListArray.toString());
        }

        // The reply is requested as UserLiveRoomBean.
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/live/livestream", params, UserLiveRoomBean.class, false);
    }

    /**
     * Sends one game change for a room. orderGameNo is read from the field rather than passed in,
     * so it must be set before the call. The reply is requested as BaseBeanEditLiveGame.
     */
    public final void editLiveGame(String room_id, String game_id, String type_action) {
        HashMap<String, String> params = ParamsBuilder.getBaseParams();
        params.put("room_id", room_id);
        params.put("game_id", game_id);
        params.put("type_action", type_action);
        params.put("order_game_no", orderGameNo);
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/Live/edit_live_game", params, BaseBeanEditLiveGame.class, false);
    }

    /*
     * Holds the state of a live room screen and reacts to it. A send-gift server response becomes a
     * SendGiftModelBean on the main thread, which is then sent to gift display, target-gift counters,
     * bonus handling and ranking. Chat sending is throttled to one message per three seconds. Signed
     * parameter maps for voice-setting and product-list requests go through presenter2. The layout
     * saved when the full game push view opened is put back when it closes. Many public int and params
     * fields are only snapshots that restoreGameFullPushView writes back, so they must hold the values
     * to restore before it runs with isFollowed true.
     */

    public LinearLayout.LayoutParams liveParams;

    public String currentTabId;

    public String currentAnchor;

    public String anchorName2;

    /**
     * Both default to false, so onSendMessageClick refuses to send until enableSendMessage has run
     * at least once.
     */
    public boolean canSendMessage;

    public String extraG1;

    public String extraLabel, extraTag, extraValue;

    public Boolean isGiftPending3 = false;

    public ArStickerBottomSheet giftDialog2;

    /**
     * Does nothing when no renderer exists. The boxed cameraState is passed through as it is.
     */
    public final void updateStreamState() {
        if (streamController != null) {
            streamController.switchCamera(this, cameraState);
        }
    }

    /**
     * Copies the SDK push flag into isPkInviting and the active camera id into cameraId.
     * frontCamera serves as the flag for a running local recording.
     */
    public void syncPushState() {
        SPManager.PushState pushState = SPManager.getPushState();
        SPConfig config = SPManager.getConfig();
        isPkInviting = pushState.isPushing;
        cameraId = config.getCameraId();
        // Stop the local recording once pushing has ended
        if (!isPkInviting && frontCamera) {
            // The flag is cleared before stopping, so later syncs while not pushing do not call
            // stopRecord again.
            frontCamera = false;
            SPManager.stopRecord();
        }
    }

    /**
     * Handles a gift event. If the "data" field cannot be parsed, only a log is written and no UI
     * state changes.
     */
    public final void onSendGiftResponse(JSONObject value) {
        Logger.logTagged("handleSendGift", "onSendGift response " + value.toString());
        JSONObject d;
        try {
            d = new JSONObject(value.getString("data"));
        } catch (JSONException e) {
            Logger.log("onSendGift parse data Exception : " + Log.getStackTraceString(e));
            return;
        }
        // Everything after parsing runs on the main looper, because the handlers below touch
        // views.
        new Handler(Looper.getMainLooper()).post(() -> {

            // A fresh bean is installed for each response, so fields of an earlier gift never
            // carry over. Every getSendGiftModel call below reads this bean.
            setSendGiftModel(this, new SendGiftModelBean());
            getSendGiftModel(this).setGift_id(d.optString("gift_id"));
            getSendGiftModel(this).setGift_name(d.optString("gift_name"));
            getSendGiftModel(this).setGift_pic(d.optString("gift_icon"));
            getSendGiftModel(this).setLink(d.optString("link"));
            // gift_number defaults to 1 when absent. qty_each and angpao_effect_type fall back to
            // 0.
            getSendGiftModel(this).setGift_number(d.optInt("gift_number", 1));
            getSendGiftModel(this).setAction_type(d.optString("action_type"));
            getSendGiftModel(this).setEnglishName(d.optString("englishName"));
            getSendGiftModel(this).setIsCartoon(d.optString("isCartoon"));
            getSendGiftModel(this).setDate_time(d.optString("date_time"));
            getSendGiftModel(this).setQty_each(d.optInt("qty_each"));
            getSendGiftModel(this).setType_animation(d.optInt("angpao_effect_type", 0));
            getSendGiftModel(this).setOrder_item_no(d.optString("order_item_no"));
            getSendGiftModel(this).setUser_id(d.optString("sender_user_id"));
            // The other-user id is filled with the sender id as well.
            getSendGiftModel(this).setOther_user_id(d.optString("sender_user_id"));
            getSendGiftModel(this).setUser_name(d.optString("sender_user_name"));
            getSendGiftModel(this).setUser_pic(d.optString("sender_user_logo"));
            getSendGiftModel(this).setIs_vip(d.optString("sender_is_vip"));
            getSendGiftModel(this).setVip_rank(d.optString("sender_vip_rank"));
            getSendGiftModel(this).setVip_rank_image(d.optString("sender_vip_rank_image"));
            getSendGiftModel(this).setUser_id_receiver(d.optString("receiver_user_id"));
            getSendGiftModel(this).setUser_name_receiver(d.optString("receiver_user_name"));
            getSendGiftModel(this).setGachapon(d.optString("gachapon"));
            getSendGiftModel(this).setGachapon_jackpot(d.optString("gachapon_jackpot"));
            getSendGiftModel(this).setGachapon_jackpot_time(d.optString("gachapon_jackpot_time"));
            getSendGiftModel(this).setGachapon_jackpot_type(d.optString("gachapon_jackpot_type"));

            getSendGiftModel(this).setMdoll_receive_all(d.optString("mdoll_receive_all"));
            getSendGiftModel(this).setMbull_receive_all(d.optString("mbull_receive_all"));
            getSendGiftModel(this).setMtoken_receive_all(d.optString("mtoken_receive_all"));
            getSendGiftModel(this).setJr_receive_all(d.optString("jr_receive_all"));
            getSendGiftModel(this).setJr_point(d.optString("jr_point"));

            getSendGiftModel(this).setPack_effect_type(d.optString("pack_effect_type"));
            getSendGiftModel(this).setPack_gift_id_ref(d.optString("pack_gift_id_ref"));

            getSendGiftModel(this).setIs_target_gift(d.optString("is_gift_target"));
            getSendGiftModel(this).setStop_send_gift(d.optString("stop_send_gift"));
            getSendGiftModel(this).setAuto_send_gift_delay(d.optString("auto_send_gift_delay"));
            getSendGiftModel(this).setReceive_bonus_text(d.optString("receive_bonus_text"));
            getSendGiftModel(this).setGift_icon_random(d.optString("gift_icon_random"));

            // The four nested parses share one try. A bad value, such as score1 not being an
            // object, skips the parses after it, but the handling below still runs with those
            // fields left unset.
            try {
                if (d.has("data_rank")) {
                    // The anonymous subclass keeps the generic List element type so Gson can build
                    // DataRankBean items.
                    Type listType = new TypeToken<List<GiftLiveBean.DataRankBean>>() {
                    }.getType();
                    getSendGiftModel(this).setData_rank(new Gson().fromJson(d.getJSONArray("data_rank").toString(), listType));
                }
                if (d.has("score1"))
                    getSendGiftModel(this).setScore1(new Gson().fromJson(d.getJSONObject("score1").toString(), GiftLiveBean.ScoreBean.class));
                if (d.has("score2"))
                    getSendGiftModel(this).setScore2(new Gson().fromJson(d.getJSONObject("score2").toString(), GiftLiveBean.ScoreBean.class));
                if (d.has("data_bonus"))
                    getSendGiftModel(this).setData_bonus(new Gson().fromJson(d.getJSONObject("data_bonus").toString(), GiftLiveBean.DataBonusBean.class));
            } catch (Exception e) {
                Logger.log("onSendGift parse data_rank/score1/score2/data_bonus Exception : " + Log.getStackTraceString(e));
            }

            Logger.log("onSendGift getReceive_bonus_text " + getSendGiftModel(this).getReceive_bonus_text());

            // Only isCartoon "3" triggers the send-gift animation here.
            if (TextUtils.equals(getSendGiftModel(this).getIsCartoon(), "3")) {
                showGiftAnimation(getSendGiftModel(this));
            }

            // JR and token rewards are shown only for action_type "8", when both JR fields are
            // non-null and the receiver is the logged-in user.
            if (TextUtils.equals(getSendGiftModel(this).getAction_type(), "8") &&
                    getSendGiftModel(this).getJr_point() != null &&
                    getSendGiftModel(this).getJr_receive_all() != null &&
                    TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), UserPreferences.getUserId())) {
                updateJrPoints(getSendGiftModel(this).getJr_point(), getSendGiftModel(this).getJr_receive_all());
                showMTokenReward(getSendGiftModel(this).getMtoken_receive_all());
            }

            // action_type "7" goes to handleSendGift. The other branches do not depend on this
            // one.
            if (TextUtils.equals(getSendGiftModel(this).getAction_type(), "7")) {
                handleSendGift(this, getSendGiftModel(this));
            }

            // Count target gifts sent to the current user
            if (TextUtils.equals(getSendGiftModel(this).getIs_target_gift(), "1")) {
                // The three slots are checked independently, so a gift id present in two slots
                // updates both. For example, if slot 1 holds gift "12" and the response carries
                // gift "12", 5 units, to the current user, the first slot's count grows by 5
                // and updateGiftCount(5, "12", sender) runs.
                if (selectedGift != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), selectedGift.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), getCurrentUserId(this))) {
                    callCount += getSendGiftModel(this).getGift_number();
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
                if (giftSlot2 != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), giftSlot2.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), getCurrentUserId(this))) {
                    callTimeout += getSendGiftModel(this).getGift_number();
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
                if (giftSlot3 != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), giftSlot3.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), getCurrentUserId(this))) {
                    giftCount3 += getSendGiftModel(this).getGift_number();
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
            }

            // Runs for every parsed response, whatever its action type.
            dispatchGiftAnimation(getSendGiftModel(this));

            // Bonus Gift
            if (getSendGiftModel(this).getData_bonus() != null) {
                onShowBonus(this, getSendGiftModel(this).getData_bonus());
            }

            // Refresh Score / Ranking
            if (getSendGiftModel(this).getData_rank() != null && (TextUtils.equals(pkUserId, getSendGiftModel(this).getUser_id_receiver()) || getCurrentUserId(this).equals(getSendGiftModel(this).getUser_id_receiver()))) {
                handleScoreUpdate(this, getSendGiftModel(this).getUser_id_receiver(), getSendGiftModel(this).getData_rank(), getSendGiftModel(this).getScore1(), getSendGiftModel(this).getScore2(), getSendGiftModel(this).getAction_type());
            }

        });
    }

    /**
     * A non-empty argument that differs from the stored value counts as a change, and empty
     * anchor, seat or PK values are ignored. An empty topic means clearing it, so it is a change
     * only when a topic is stored. Example: all four arguments empty with roomTopic "News" returns
     * true. Arguments must be non-null.
     */
    public final boolean isVoiceSettingChanged(String anchor, String seatMax, String pkRoom, String topic) {
        if (!anchor.isEmpty() && !anchor.equals(currentAnchor)) return true;
        if (!seatMax.isEmpty() && !seatMax.equals(voiceSeatMax)) return true;
        if (!pkRoom.isEmpty() && !pkRoom.equals(pkRoomId)) return true;
        if (!topic.isEmpty()) return !topic.equals(roomTopic);
        return !roomTopic.isEmpty();
    }

    /**
     * mode is appended to the API base URL as the endpoint path, and the reply is parsed as
     * BaseBean. The extra pair is added only when both its key and value are non-null and the
     * value is non-empty.
     */
    public final void fireEditVoiceSetting(String mode, String key, String value, String extraKey, String extraValue) {
        HashMap params = ParamsBuilder.getBaseParams();
        params.put("room_id", roomId);
        params.put(key, value);
        if (extraKey != null && extraValue != null && !extraValue.isEmpty()) {
            params.put(extraKey, extraValue);
        }
        Logger.log("fireEditVoiceSetting " + mode + " " + params);
        presenter2.loadNetData(UrlConfig.getApiUrl() + mode, params, BaseBean.class, false);
    }

    public final void enableSendMessage() {
        canSendMessage = true;
    }

    /**
     * Empty text is ignored silently. Otherwise the flag is cleared before sending, so a second
     * tap within 3000 ms shows the speed toast instead of sending.
     */
    public final void onSendMessageClick(View view) {
        if (binding.editTextMsg.getText().length() > 0) {
            if (canSendMessage) {
                canSendMessage = false;
                sendChatMessage(binding.editTextMsg.getText().toString());
                // The handler is bound to the calling thread's looper, which is the UI thread for
                // click callbacks.
                new Handler().postDelayed(this::enableSendMessage, 3000);
            } else {
                toastShow(getString(R.string.text_send_msg_speed));
            }
        }
    }

    /**
     * Page is sent only together with a type. With typeProduct null the page argument is dropped
     * and only the base parameters go out. Example: (2, 3) sends type_product "2" and page "3".
     */
    public final void fireProductList(Integer typeProduct, int page) {
        HashMap params = ParamsBuilder.getBaseParams();
        if (typeProduct != null) {
            params.put("type_product", "" + typeProduct);
            params.put("page", String.valueOf(page));
        }

        Logger.log("fireProductList /Live/product_list " + params);
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/Live/product_list", params, ProductListBean.class, false);
    }

    public final void measureWebPage(WebView wv, String which, boolean hasCamera) {
        // The script returns "scrollHeight,canvasWidth,canvasHeight", with -1 for both canvas
        // values when the page has no canvas, for example "1800,720,1280". WebView delivers it
        // JSON-encoded, so the string arrives wrapped in quotes.
        wv.evaluateJavascript("(function(){var c=document.querySelector('canvas');var cw=c?c.width:-1;var ch=c?c.height:-1;return document.body.scrollHeight+','+cw+','+ch;})();", s -> {
            onGameCanvasMeasured(which, wv, hasCamera, s);
        });
    }

    /**
     * resetGiftPanel runs first, then any locked ticket is released, before the dialog is built
     * from the current slots.
     */
    public final void showGiftSelectDialog() {
        resetGiftPanel();

        // Release a locked ticket before picking new target gifts
        if (seatCount > 0) {
            // Releasing the ticket resets its menu icon and the fragment icon, and clears the
            // ticket-related fields and the coupon dialog.
            updateMenuItem("Ticket", Boolean.valueOf(false), R.mipmap.ic_lock_ticket_0);

            liveFragment.getBinding().imgResultMeReady.setImageResource(R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            anchorName2 = "";
            giftNum = "";
            couponCode = "";
            couponDialog = null;
        }

        TargetGiftDialogFragment m = new TargetGiftDialogFragment();

        // Slots whose gift id is empty are not passed to the dialog, so it opens with those
        // positions unset.
        if (selectedGift != null && !"".equals(selectedGift.getGift_id()))
            m.setFirstGift(selectedGift);
        if (giftSlot2 != null && !"".equals(giftSlot2.getGift_id()))
            m.setSecondGift(giftSlot2);
        if (giftSlot3 != null && !"".equals(giftSlot3.getGift_id()))
            m.setThirdGift(giftSlot3);

        if (!bannerData.equals("")) {
            m.setTitle(bannerData);
        }

        m.show(getSupportFragmentManager(), "");

        m.setSelectionListener(new TargetGiftDialogFragment.GiftSelectionListener() {
            @Override
            public void onConfirm(GiftLiveBean.MoreGiftBean gift1, GiftLiveBean.MoreGiftBean gift2, GiftLiveBean.MoreGiftBean gift3, String bannerMessage) {
                Logger.log("OnCommit Live Stream " + gift1 + " | " + (gift1 == null));
                Logger.log("OnCommit Live Stream " + gift2 + " | " + (gift2 == null));
                Logger.log("OnCommit Live Stream " + gift3 + " | " + (gift3 == null));

                // All three gifts are dereferenced, so the dialog must return non-null beans. Null
                // ids become "" so the empty-id checks above treat those slots as unset next time.
                if (gift1.getGift_id() == null) {
                    gift1.setGift_id("");
                }
                if (gift2.getGift_id() == null) {
                    gift2.setGift_id("");
                }
                if (gift3.getGift_id() == null) {
                    gift3.setGift_id("");
                }

                selectedGift = gift1;
                giftSlot2 = gift2;
                giftSlot3 = gift3;
                bannerData = bannerMessage;
                // Marks the Gift menu entry as configured once all three slots and the banner are
                // stored.
                updateMenuItem("Gift", true, R.mipmap.ic_setting_target_gift_done);
            }

            @Override
            public void onCancel() {
                liveTopic(LiveStreamActivity.this);
            }
        });
    }

    /**
     * Runs only once per open, because the flag is cleared before any restoring. A second call
     * logs and returns.
     */
    public final void restoreGameFullPushView() {
        Logger.log("restoreGameFullPushViewIfNeeded called, isGameFullPushOpen=" + isFollowed);
        if (!isFollowed) {
            Logger.log("restoreGameFullPushViewIfNeeded SKIP — isGameFullPushOpen already false");
            return;
        }
        isFollowed = false;

        liveFragment.isPaused = false;
        liveFragment.showBannerDetail(null, null);
        if (closedMenuParams != null) {
            binding.webGame.setLayoutParams(closedMenuParams);
            closedMenuParams = null;
        }

        // The bottom menu cap is lifted, and the beauty and alignment state go back to their
        // defaults.
        setliMenuBottomAllCapped(false);

        beautyLevel = 0;
        alignReady = false;

        if (constraintParams != null) {
            binding.frameLive.setLayoutParams(constraintParams);
            constraintParams = null;
        }
        ((View) binding.frameFragmentView.getParent()).bringToFront();

        // The slide animation starts before the button is made visible, so it shows while
        // entering.
        Animation slideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down_live_menu);
        liveFragment.getBinding().btnStartPk.startAnimation(slideDown2);
        liveFragment.getBinding().btnStartPk.setVisibility(View.VISIBLE);

        // Restore the visibilities saved when the full game view was opened
        liveFragment.getBinding().btnLeaveRoom.setVisibility(chatVisibility);
        liveFragment.getBinding().txLiteAvPk.setVisibility(frameRate);
        liveFragment.getBinding().imgResultOtherReady.setVisibility(bannerCount);
        liveFragment.getBinding().imgPkScoreMe.setVisibility(viewerCount);
        liveFragment.getBinding().textView13.setVisibility(giftCount);
        binding.linearIdDate.setVisibility(bitrateLevel);

        // The saved width is applied only when the parent is a LinearLayout, because the params
        // cast needs that type.
        View parentLayout = (View) liveFragment.getBinding().imgPkScoreOther.getParent();
        if (parentLayout instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
            layoutParams.width = selectedIndex;
            parentLayout.setLayoutParams(layoutParams);
        }
        liveFragment.getBinding().linearTvTargetGift.setVisibility(bottomViewHeight);
    }

    /**
     * Does nothing unless the fragment reports that its panels became visible.
     */
    public final void showInputBar(View view) {
        if (liveFragment.setPanelsVisible(true)) {
            isDisplayOn = false;
            // Setting the text again and placing the selection at its length puts the cursor at
            // the end before focus and the keyboard arrive.
            String text = binding.editTextMsg.getText() + "";
            binding.editTextMsg.setText(text);
            binding.editTextMsg.setSelection(text.length());

            binding.editTextMsg.requestFocus();
            binding.liMenuChat.setVisibility(View.VISIBLE);
            showKeyboard(binding.editTextMsg);
            // The game web view stays visible only when the full game push view is open.
            if (!isFollowed) {
                binding.webGame.setVisibility(View.GONE);
            }
            inputShown = true;
            if (cameraState) {
                binding.viewPkClick.setVisibility(View.GONE);
                binding.viewClickProfileOther.setVisibility(View.INVISIBLE);
                binding.viewClickProfileMe.setVisibility(View.INVISIBLE);
                binding.rvShowGift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When nothing has focus, a new View stands in so the token lookup has a view to call.
     */
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getCurrentFocus() == null ? new View(this) : getCurrentFocus()).getWindowToken(), 0);
    }

    /*
     * Runs the host side of a live game stream. A setup panel lets the host pick a game, a topic and a
     * number. A three-second countdown then sends the request that starts the stream, and later
     * requests launch the chosen game in an embedded web view. Gift sending builds a message from the
     * stored user profile and the gift data, shows it through the live room fragment, and repeats
     * while a press is held or the panel is locked; posted runnables re-check shared hold and lock
     * flags. Network calls go through the presenter with signed base parameters, and a one-second
     * timer counts down ten minutes before showing a recommendation dialog.
     */
    /**
     * The activity acts as its own handler callback, presenter view, chat-action listener and sensor
     * listener, so the callbacks for all of these arrive here and share the public fields below.
     */

    /**
     * Lower bound, inclusive, for the number accepted by confirmFillNumber; maxNumber is the
     * inclusive upper bound.
     */
    public int minNumber;

    public int maxNumber;

    public LockRoomPopupBinding lockRoomBinding;

    public RedPacketViewDialog confirmDialog;

    public boolean isPkOngoing;

    public boolean beautifyOn;

    public String pkUid;

    public String isPkReconnect;

    public String pkId2;

    public NodeLiveBean nodeInfo;


    public boolean isPushing2;

    /**
     * Starts a ten-minute countdown on a java.util.Timer. The timer thread only posts to the UI
     * thread, so countdownMillis and the dialog are touched on the main thread alone.
     */
    public final void startRcConnectTimer(){
        // 10 * 60000 = 600000 ms. The first tick runs at once, at delay 0, so the count reaches 0
        // on the 600th tick, about 599 seconds in.
        countdownMillis = 10*60000;
        pollTimer2 = new Timer();
        pollTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownMillis -= 1000;
                        if (countdownMillis <= 0) {
                            // The timer is cancelled only inside this branch. If the chat key is
                            // still empty at zero, the timer keeps ticking, the count goes
                            // negative, and this check repeats every second.
                            if (!TextUtils.equals("", getChatRoomId(LiveStreamActivity.this))) {
                                // The ChatRcConnect object is built only when the use-RC-or-socket
                                // preference is anything other than "1".
                                if (!TextUtils.equals("1",UserPreferences.getUseRcOrSocket())){
                                    new ChatRcConnect().setUser_id(UserPreferences.getUserId());
                                    Logger.d("chatRcConnect : sendMessage");
                                }
                                LogFiles.writeLog("ls RcConnect timerConnect");
                                // The null check and reset keep a second cancel from running, and
                                // let a later startRcConnectTimer create a fresh timer.
                                if (pollTimer2 != null){
                                    pollTimer2.cancel();
                                    pollTimer2 = null;
                                }
                                showRecommendDialog(LiveStreamActivity.this);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Records the chosen game and asks the server to start it for the basket room. The presenter
     * parses the response as GameCenterBean.DataGameBean.
     */
    public final void playGame2(String gameId) {
        this.selectedGameId = gameId;
        currentTab = "voice_hybrid";
        HashMap<String, String> pram = ParamsBuilder.getBaseParams();
        pram.put("game_id", gameId);
        // The same basketRoomId is sent as both room_id and group_id.
        pram.put("room_id", basketRoomId);
        pram.put("group_id", basketRoomId);
        pram.put("user_id_live", currentUserId);
        pram.put("game_type", "4");
        pram.put("is_pin", "0");
        String api = "/Game/play_game";
        presenter2.loadNetData(api, pram, GameCenterBean.DataGameBean.class, false);
    }

    public final void resetGameState() {
    }

    /**
     * Clears the playing flag and refreshes the game views before the restore step. Any exception
     * thrown by the restore is logged instead of ending the activity.
     */
    public void onGameClose() {
        Logger.d("gameOnClose called");

        isGamePlaying = false;
        updateGameViewState();
        try {
            restoreGameFullPushView();
        } catch (Exception e) {
            Logger.d("restoreGameFullPushViewIfNeeded EXCEPTION " + Log.getStackTraceString(e));
        }

    }

    /**
     * The callback is registered with enabled = true and bound to this activity's lifecycle, so it
     * handles every back press while the activity is alive.
     */
    public final void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // VIP guests leave straight away; everyone else goes through the end-live
                        // dialog.
                        if (Boolean.TRUE.equals(isAdmin)){
                            finish();
                        }else {
                            showEndLiveDialog();
                        }
                    }
                });
    }

    public final void insertAtMention(String userName) {
        String content = binding.editTextMsg.getText() + "@" + userName + ", ";
        binding.editTextMsg.setText(content);
        int selectionEnd = binding.editTextMsg.getText().length();
        binding.editTextMsg.setSelection(selectionEnd);
    }

    /**
     * Builds a ChatRcGift from the stored sender profile plus a JSON map of the gift fields. It
     * then converts that JSON into a SendGiftModelBean and hands the bean to the live fragment's
     * gift view.
     */
    public final void sendGift(final GiftLiveBean.MoreGiftBean data) {
        ChatRcGift chatRcGift = new ChatRcGift();
        chatRcGift.setUser_id(UserPreferences.getUserId());
        chatRcGift.setUser_name(UserPreferences.getNickname());
        chatRcGift.setUser_logo(UserPreferences.getIcon());
        chatRcGift.setIs_vip(UserPreferences.getUserIsVip());
        Logger.d("sendGiftApi : receive_bonus_text " + data.getReceive_bonus_text());
        chatRcGift.setReceive_bonus_text(data.getReceive_bonus_text());

        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("other_user_id", UserPreferences.getUserId());
        params.put("user_name", UserPreferences.getNickname());
        params.put("user_pic", UserPreferences.getIcon());
        // Action type "6" is a random gift, so the random gift id and picture replace the regular
        // gift id and icon.
        if (data.getAction_type().equals("6")) {
            Logger.d("sendGiftApi : Action_type 6 " + data.getGift_random_id());
            params.put("gift_id", data.getGift_random_id());
            params.put("gift_pic", data.getGift_random_pic());
        } else {
            Logger.d("sendGiftApi : Action_type else " + data.getGift_id());
            params.put("gift_id", data.getGift_id());
            params.put("gift_pic", data.getIcon());
        }
        params.put("gift_name", data.getName());
        params.put("gift_number", "" + data.getNumber());
        params.put("isCartoon", data.getIsCartoon());
        params.put("englishName", data.getEnglishName());
        params.put("time_press", data.getTime_press());
        params.put("link", data.getLink());
        params.put("gachapon", data.getGachapon());
        params.put("action_type", data.getAction_type());
        params.put("order_item_no", data.getOrder_item_no());
        params.put("gachapon_jackpot", data.getGachapon_jackpot());
        params.put("gachapon_jackpot_time", data.getGachapon_jackpot_time());
        params.put("gachapon_jackpot_type", data.getGachapon_jackpot_type());
        params.put("date_time", data.getDate_time());
        params.put("mdoll_receive_all", data.getMdoll_receive_all());
        params.put("mbull_receive_all", data.getMbull_receive_all());
        params.put("pack_effect_type", data.getPack_effect_type());
        params.put("pack_gift_id_ref", data.getPack_gift_id_ref());
        params.put("gift_icon_random", data.getGift_icon_random());
        params.put("mtoken_receive_all", data.getMtoken_receive_all());
        params.put("jr_receive_all", data.getJr_receive_all());
        params.put("jr_point", data.getJr_point());
        params.put("auto_send_gift_delay", data.getAuto_send_gift_delay());
        params.put("receive_bonus_text", data.getReceive_bonus_text());
        params.put("is_vip", UserPreferences.getUserIsVip());
        params.put("vip_rank", UserPreferences.getVipRank());
        params.put("vip_rank_image", AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
        params.put("is_gift_target", data.getIs_target_gift());
        if (data.getStop_send_gift() != "") {
            params.put("stop_send_gift", data.getStop_send_gift());
        }
        // Optional fields are added only when non-null, so they are missing from the JSON entirely
        // rather than sent as null.
        if (data.getData_bonus() != null) {
            params.put("data_bonus", data.getData_bonus());
        }
        if (data.getData_rank() != null) {
            params.put("data_rank", data.getData_rank());
        }
        if (data.getScore1() != null) {
            params.put("score1", data.getScore1());
        }
        if (data.getScore2() != null) {
            params.put("score2", data.getScore2());
        }
        // The receiver id is attached only when currentUserId is non-empty, and the receiver name
        // only when liveName is non-empty. Both values are read from the gift data.
        if (!currentUserId.equals("")) {
            Logger.d("sendGiftApi user_id_receiver : " + data.getUser_id());
            params.put("user_id_receiver", data.getUser_id());
        }
        if (!TextUtils.equals(liveName, "")) {
            Logger.d("sendGiftApi user_name_receiver : " + data.getUser_name());
            params.put("user_name_receiver", data.getUser_name());
        }
        chatRcGift.setGift(gson.toJson(params));

        TextUtils.equals("0",UserPreferences.getUseRcOrSocket());

        // Converting the map's JSON back through Gson turns the untyped map into a typed
        // SendGiftModelBean; the sender id is then set on the result.
        sendGiftModel = gson.fromJson(chatRcGift.getGift(), SendGiftModelBean.class);
        sendGiftModel.setUser_id(UserPreferences.getUserId());

        // The animation is skipped only when the gift has a non-empty order_item_no and its action
        // type is "1". For example, order "A1" with type "1" is not shown, while order "A1" with
        // type "2" is.
        if (TextUtils.equals(sendGiftModel.getOrder_item_no(), "") || !TextUtils.equals(sendGiftModel.getAction_type(), "1"))
            liveFragment.getBinding().giftShowView.showGift(sendGiftModel);
    }

    /**
     * Wires press-and-hold and lock-to-repeat sending onto a gift button v and its auto-send
     * layout. The repeat delay comes from the gift's auto_send_gift_delay. When isPlayGame is
     * true, repeat sending may also start at once.
     */
    /**
     * Ends a locked auto-send: the repeat runnable is taken off the handler and the gift button
     * comes back in place of the auto-send layout.
     */
    public final void stopAutoSendGift() {
        isGiftLocked = false;
        if (autoSendGiftRunnable != null) mainHandler.removeCallbacks(autoSendGiftRunnable);
        liveFragment.getBinding().layoutGiftButton.setVisibility(View.VISIBLE);
        liveFragment.getBinding().autoSendBinding.layoutAutoSend.setVisibility(View.GONE);
    }

    public final void setupTouchAutoSendGift(final FrameLayout v,final FrameLayout layout,
                                        final GiftLiveBean.MoreGiftBean data,
                                        final boolean isPlayGame, final String messageText) {
        Logger.d("setTouchAutoSendGift " + data.getAuto_send_gift_delay());
        // With no delay value, no listeners are attached and the button keeps whatever handlers it
        // already had.
        if (data.getAuto_send_gift_delay() == null) {
            return;
        }
        // Commas are stripped before parsing; a value that is still not numeric makes
        // Double.parseDouble throw NumberFormatException. For example, "0.8" becomes 800 ms, and
        // "1,5" becomes 15 seconds.
        double delaySeconds = Double.parseDouble(data.getAuto_send_gift_delay().replace(",", ""));
        final long delayMillis = Math.round(delaySeconds * 1000);

        liveFragment.getBinding().tvAutoGift.setText(getString(R.string.text_auto_gift));
        // define repeat sending tasks
        autoSendGiftRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends itself on the first run that finds the gift neither held nor
                // locked, so releasing the button or unlocking the panel stops further sends.
                if (!isHoldingGift(LiveStreamActivity.this) && !isGiftPanelLocked(LiveStreamActivity.this))
                    return;

                v.startAnimation(AnimationUtils.loadAnimation(getContext(LiveStreamActivity.this), R.anim.zoom_in_gift));

                if (giftDialog != null) {
                    giftDialog.sendGift(data);
                }

                // Reschedules itself on the post handler. The touch handler removes it from that
                // same handler when the press is released.
                getMainHandler(LiveStreamActivity.this).postDelayed(this, delayMillis); // Keep sending while held or locked
            }
        };

        if (hideLayoutRunnable == null) {
            hideLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isHoldingGift(LiveStreamActivity.this)&&
                            !isGiftPanelLocked(LiveStreamActivity.this)) {
                        layout.setVisibility(View.GONE);
                    }
                }
            };
        }

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // A press marks the gift as held, records the press time, and, unless the
                    // panel is locked, shows the layout. The first repeat is scheduled delayMillis
                    // later, so a short tap never reaches the runnable.
                    case MotionEvent.ACTION_DOWN:
                        setHoldingGift(LiveStreamActivity.this, true);
                        setLastActionTime(LiveStreamActivity.this, System.currentTimeMillis()); // trigger time

                        if (isHoldingGift(LiveStreamActivity.this)&&
                                !isGiftPanelLocked(LiveStreamActivity.this)) {
                            if (layout.getVisibility() != View.VISIBLE){
                                layout.setVisibility(View.VISIBLE);
                            }
                            getMainHandler(LiveStreamActivity.this).postDelayed(getAutoSendGiftRunnable(LiveStreamActivity.this), delayMillis);

                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Both ACTION_UP and ACTION_CANCEL clear the hold and remove any pending
                        // repeat. The single send and the hide timer below run only for ACTION_UP.
                        setHoldingGift(LiveStreamActivity.this, false);
                        // Cancel delayed repeat tasks
                        getMainHandler(LiveStreamActivity.this).removeCallbacks(getAutoSendGiftRunnable(LiveStreamActivity.this));

                        if (event.getAction() == MotionEvent.ACTION_UP) {

                            // A release within the auto-send delay counts as a click
                            if (System.currentTimeMillis() - getLastActionTime(LiveStreamActivity.this) < delayMillis) {
                                v.startAnimation(AnimationUtils.loadAnimation(getContext(LiveStreamActivity.this), R.anim.zoom_in_gift));
                                // While locked, a tap refreshes the chat view and shows the
                                // progress view instead of sending another gift.
                                if (isGiftPanelLocked(LiveStreamActivity.this) ){
                                    stopAutoSendGift(LiveStreamActivity.this);
                                    liveFragment.showGiftProgress(data,messageText);
                                }else {
                                    if (giftDialog != null) {
                                        giftDialog.sendGift(data);
                                    }
                                }

                            }

                            // Hide the layout a few seconds after release
                            getMainHandler(LiveStreamActivity.this).removeCallbacks(getHideLayoutRunnable(LiveStreamActivity.this));
                            // The earlier hide request is removed first, so each release restarts
                            // the 3000 ms wait. When it fires, the runnable still keeps the layout
                            // visible if the gift is held or locked again.
                            getMainHandler(LiveStreamActivity.this).postDelayed(getHideLayoutRunnable(LiveStreamActivity.this), 3000);
                        }
                        break;
                }
                // Returning true consumes every touch event on v, so any click listener on v never
                // fires; clicks are handled here instead.
                return true;
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on the layout locks the panel and posts the repeat runnable right
                // away. Because the panel is locked, the runnable keeps sending without a held
                // press. Later taps only refresh and show the progress view.
                if (!isGiftPanelLocked(LiveStreamActivity.this)){
                    setGiftPanelLocked(LiveStreamActivity.this,true);
                    getMainHandler(LiveStreamActivity.this).post(getAutoSendGiftRunnable(LiveStreamActivity.this));
                    liveFragment.getBinding().layoutGiftButton.setVisibility(View.INVISIBLE);
                    liveFragment.getBinding().autoSendBinding.layoutAutoSend.setVisibility(View.VISIBLE);
                }else {
                    stopAutoSendGift(LiveStreamActivity.this);
                    liveFragment.showGiftProgress(data,messageText);
                }
            }
        });

        // Start repeat sending
        if (isPlayGame && !isAutoSendStarted) {
            // The flag is set before posting, so a repeat call with isPlayGame does not start a
            // second loop. The runnable still checks the hold and lock flags on its first run.
            isAutoSendStarted = true;
            mainHandler2.post(autoSendGiftRunnable);
            liveFragment.getBinding().layoutGiftButton.setVisibility(View.INVISIBLE);
            liveFragment.getBinding().autoSendBinding.layoutAutoSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the entered number against the inclusive range minNumber..maxNumber. Only a valid
     * value is stored, closes the input, enables the start button and hides the keyboard.
     */
    public final void confirmFillNumber(View view) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which the catch turns into
            // the general "fill information" hint.
            int input = Integer.valueOf(chatView.editTextChatLevel.getText().toString().trim());
            // For example, with min 1 and max 100, "150" shows the range hint and keeps the input
            // open, while " 50 " is trimmed and accepted as 50.
            if (input > maxNumber || input < minNumber) {
                chatView.tvNumberHint.setText(getString(R.string.text_fill_number_min_max, minNumber, maxNumber));
                return;
            }
            countdownSeconds = input;
            chatView.layoutFillNumber.setVisibility(View.GONE);
            startLiveBinding.btnLive.setEnabled(true);
            UiTextUtils.hideKeyboardForView(view);
        } catch (Exception e) {
            chatView.tvNumberHint.setText(getString(R.string.text_fill_information));
        }
    }

    /**
     * May be called off the main thread, so the alert is shown via runOnUiThread. Nothing is shown
     * while giftVisible is true.
     */
    public final void postGameUpdate(String msg) {
        if (!giftVisible) {
            runOnUiThread(() -> showExitAlert(msg));
        }
    }

    /**
     * Inflates the game start panel into frameStartLive, styles the close button, and loads the
     * host avatar. It also requests the game list and wires the start button to the countdown and
     * the start-stream request.
     */
    public final void setupStartLiveDialog() {
        adPresenter = startGameBinding = StartGameLiveBinding.inflate(getLayoutInflater());

        binding.frameStartLive.addView(startGameBinding.getRoot());

        binding.imgClose.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cicle_pink_pre, null));
        binding.imgClose.setImageResource(R.mipmap.ic_x_close_pre);
        // 10 dp of padding on every side, converted to pixels for the current screen density.
        binding.imgClose.setPadding(AppUtils.dpToPx(10, context), AppUtils.dpToPx(10, context),
                AppUtils.dpToPx(10, context), AppUtils.dpToPx(10, context));

        ((RequestBuilder) Glide.with(context).load(UserPreferences.getIcon()).circleCrop()).into(startGameBinding.profilePreLive);

        Random random = new Random();
        // nextInt(3) yields 0 to 2, so randomNumber is 1, 2 or 3 and picks one of bg_live_game_1
        // to bg_live_game_3.
        int randomNumber = random.nextInt(3) + 1;
        Logger.d("LiveStream Random " + randomNumber);
        switch (randomNumber) {
            case 1: backgroundRes = R.mipmap.bg_live_game_1; break;
            case 2: backgroundRes = R.mipmap.bg_live_game_2; break;
            case 3: backgroundRes = R.mipmap.bg_live_game_3; break;
            case 4: backgroundRes = R.mipmap.bg_live_game_4; break;
            default: backgroundRes = 0; break;
        }
        startGameBinding.getRoot().setBackgroundResource(backgroundRes);

        HashMap<String, String> pram = ParamsBuilder.getBaseParams();
        pram.put("game_type", "4");
        pram.put("live_type", liveType);
        String api = "/Game/list_game";
        // The game-list response is parsed as GameLiveBean. The user's game choice sets
        // selectedGameId, which the start button checks.
        presenter2.loadNetData(api, pram, GameLiveBean.class, false);

        startGameBinding.imgBeauty.setOnClickListener(v -> setupFaceUnityView());

        startGameBinding.editTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        startGameBinding.btnLive.setOnClickListener(new View.OnClickListener() {
            // Sends the start-stream request and shows the start dialog. Unlike the game requests,
            // this URL is built from UrlConfig.getApiUrl() plus the path.
            public final void startLive() {
                    {
                        HashMap<String, String> pram = ParamsBuilder.getBaseParams();
                        pram.put("live_type", getLiveType(LiveStreamActivity.this));
                        String url = UrlConfig.getApiUrl() + "/live/start_livestream";
                        getPresenter(LiveStreamActivity.this).loadNetData(url, pram, BaseBeanStartLive.class, false);

                        getLoadingDialog(LiveStreamActivity.this).show();
                    }
            }
            @Override
            public void onClick(View view) {

                // Starting requires a chosen game; with an empty id, only a toast is shown and the
                // button stays visible.
                if (getSelectedGameId(LiveStreamActivity.this).equals("")) {
                    toastShow(getString(R.string.text_alert_select_game));
                    return;
                }
                // The new listener returns false, so touches on layoutContent are not consumed and
                // pass on to other handlers.
                getBinding(LiveStreamActivity.this).layoutContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // Hiding the button keeps a second tap from opening another countdown; it is shown
                // again only if the topic is rejected.
                startGameBinding.btnLive.setVisibility(View.INVISIBLE);
                liveTopic = startGameBinding.editTopic.getText().toString();
                // Topics of up to 30 characters are accepted. A 31-character topic shows the topic
                // alert and brings the button back.
                if (liveTopic.length() <= 30) {
                    setCountdownDialog(LiveStreamActivity.this, new CountdownFragment());
                    getCountdownDialog(LiveStreamActivity.this).setCount(3);
                    getCountdownDialog(LiveStreamActivity.this).setCancelable(false);
                    // The start request is sent only when the three-second countdown finishes. The
                    // dialog is not cancelable, so the countdown cannot be dismissed partway.
                    getCountdownDialog(LiveStreamActivity.this).setListener(() -> startLive());
                    getCountdownDialog(LiveStreamActivity.this).show(getSupportFragmentManager(), "StartLiveDialog");
                    isLiveStarted = true;
                } else {
                    toastShow(getString(R.string.text_alert_topic));
                    startGameBinding.btnLive.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Steps focus across the four PIN boxes in lockRoomBinding. Typing one character moves
     * forward, and clearing a box moves back. The first box never moves back and the last never
     * moves forward.
     */
    public class PinTextWatcher implements TextWatcher {
        public View view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Branches on the id of the view this watcher was built with, so each box needs its
            // own watcher instance.
            switch (view.getId()) {
                case R.id.editPin1: {
                    if (text.length() == 1) {
                        lockRoomBinding.editPin2.requestFocus();
                    }
                }
                break;
                case R.id.editPin2: {
                    if (text.length() == 1) {
                        lockRoomBinding.editPin3.requestFocus();
                    } else if (text.length() == 0) {
                        lockRoomBinding.editPin1.requestFocus();
                    }
                }
                break;
                case R.id.editPin3: {
                    if (text.length() == 1) {
                        lockRoomBinding.editPin4.requestFocus();
                    } else if (text.length() == 0) {
                        lockRoomBinding.editPin2.requestFocus();
                    }
                }
                break;
                case R.id.editPin4: {
                    if (text.length() == 0) {
                        lockRoomBinding.editPin3.requestFocus();
                    }
                }
                break;
                default:
                    break;
            }
        }

        public PinTextWatcher(View view) {
            this.view = view;
        }
    }

    public static String getRoomId(LiveStreamActivity activity) {
        return activity.roomId;
    }

    public static LiveCallInviteDialog getCallManager(LiveStreamActivity activity) {
        return activity.callManager;
    }

    public static Context getContext(LiveStreamActivity activity) {
        return activity.context;
    }

    public static String getFaceUnityController(LiveStreamActivity activity) {
        return activity.faceUnityController;
    }

    public static String getEndLiveReason(LiveStreamActivity activity) {
        return activity.endLiveReason;
    }

    public static LinkedHashMap getBasketNames(LiveStreamActivity activity) {
        return activity.basketNames;
    }

    public static void setGiftId(LiveStreamActivity activity, String value) {
        activity.couponCode = value;
    }

    public static UnlockGiftDialog getUnlockGiftDialog(LiveStreamActivity activity) {
        return activity.couponDialog;
    }

    public static int getRoomType(LiveStreamActivity activity) {
        return activity.roomType;
    }

    public static void setRoomType(LiveStreamActivity activity, int value) {
        activity.roomType = value;
    }

    public static void setMirrorEnabled(LiveStreamActivity activity, boolean value) {
        activity.mirrorEnabled = value;
    }

    public static boolean isPkActive(LiveStreamActivity activity) {
        return activity.isPkStarted;
    }

    public static boolean isMicMuted(LiveStreamActivity activity) {
        return activity.isMicMuted;
    }

    public static String getSelectedGameId(LiveStreamActivity activity) {
        return activity.selectedGameId;
    }

    public static String getLockType(LiveStreamActivity activity) {
        return activity.couponLabel;
    }

    public static String getLiveType(LiveStreamActivity activity) {
        return activity.liveType;
    }

    public static String getGiftId(LiveStreamActivity activity) {
        return activity.couponCode;
    }

    public static GameManager getEffectEngine(LiveStreamActivity activity) {
        return activity.effectEngine;
    }

    public static LinkedHashMap getBasketValues(LiveStreamActivity activity) {
        return activity.basketValues;
    }

    public static LinkedHashMap getBasketIcons(LiveStreamActivity activity) {
        return activity.basketIcons;
    }

    public static void setSurfaceView(LiveStreamActivity activity, SPSurfaceView value) {
        activity.surfaceView = value;
    }

    public static void setSettingDialog(LiveStreamActivity activity, SettingPreVoiceLiveDialog value) {
        activity.settingDialog = value;
    }

    public static void setSelectedGameName(LiveStreamActivity activity, String value) {
        activity.selectedGameName = value;
    }

    public static void setPkStarted(LiveStreamActivity activity, Boolean value) {
        activity.isPkStarted = value;
    }

    public static void setLockChanged(LiveStreamActivity activity, Boolean value) {
        activity.isLockChanged = value;
    }

    public static void setLoadingGames(LiveStreamActivity activity, boolean value) {
        activity.isLoadingGames = value;
    }

    public static void setGiftName(LiveStreamActivity activity, String value) {
        activity.giftName = value;
    }

    public static void setEndLiveReason(LiveStreamActivity activity, String value) {
        activity.avatarUrl2 = activity.endLiveReason = value;
    }

    public static void setEffectEngine(LiveStreamActivity activity, GameManager value) {
        activity.effectEngine = value;
    }

    public static void setCallStatus(LiveStreamActivity activity, String value) {
        activity.callStatus = value;
    }

    public static void setCallManager(LiveStreamActivity activity, LiveCallInviteDialog value) {
        activity.callManager = value;
    }

    public static boolean isFullScreen(LiveStreamActivity activity) {
        return activity.isFullScreen;
    }

    public static String getUserId(LiveStreamActivity activity) {
        return activity.userId;
    }

    public static String getTargetUserId(LiveStreamActivity activity) {
        return activity.targetUserId;
    }

    public static SPSurfaceView getSurfaceView(LiveStreamActivity activity) {
        return activity.surfaceView;
    }

    public static String getStreamMode(LiveStreamActivity activity) {
        return activity.streamMode;
    }

    public static String getRoomCode(LiveStreamActivity activity) {
        return activity.roomCode;
    }

    public static LiveKitEngine getLiveKitEngine(LiveStreamActivity activity) {
        return activity.liveKitEngine;
    }

    public static Handler getHandler(LiveStreamActivity activity) {
        return activity.handler;
    }

    public static ArrayList getGameList(LiveStreamActivity activity) {
        return activity.gameList;
    }

    public static String getCurrentUserId(LiveStreamActivity activity) {
        return activity.currentUserId;
    }

    public String voiceMode;
    public boolean isCallStarted;
    public String pkSocketUrl;
    public PKLiveBean.VjListData opponent;
    public android.app.Dialog pkDialog;

    public static String getCurrentBackground(LiveStreamActivity activity) { return activity.backgroundUrl; }
    public static void setCurrentBackground(LiveStreamActivity activity, String url) { activity.backgroundUrl = url; }
    public static String getCurrentSeat(LiveStreamActivity activity) { return activity.selectedSeat; }
    public static void setCurrentSeat(LiveStreamActivity activity, String seat) { activity.selectedSeat = seat; }
    public static String getCurrentVoiceMode(LiveStreamActivity activity) { return activity.voiceMode; }
    public static void setCurrentVoiceMode(LiveStreamActivity activity, String mode) { activity.voiceMode = mode; }
    public static boolean isGameRequired(LiveStreamActivity activity) { return activity.isGameMode; }
    public static CountdownFragment getCountdownDialog(LiveStreamActivity activity) { return activity.countdownFragment; }
    public static void setCountdownDialog(LiveStreamActivity activity, CountdownFragment dialog) { activity.bottomDialog = activity.countdownFragment = dialog; }
    public static android.app.Dialog getPkDialog(LiveStreamActivity activity) { return activity.pkDialog; }
    public static String getApiBase(LiveStreamActivity activity) { return activity.apiBaseUrl; }
    public static int getChatTime(LiveStreamActivity activity) { return activity.chatTime; }
    public static String getDiamondText(LiveStreamActivity activity) { return activity.diamondText; }
    public static String getPressGiftName(LiveStreamActivity activity) { return activity.pressGiftName; }
    public static boolean isCallStarted(LiveStreamActivity activity) { return activity.isCallStarted; }
    public static boolean isInCall(LiveStreamActivity activity) { return inLiveCall; }
    public static boolean isLiveOwner(LiveStreamActivity activity) { return activity.isHost; }
    public static void setGamePlaying(LiveStreamActivity activity, Boolean playing) { activity.isGamePlaying = playing; }
    public static void setLandscapeFlag(LiveStreamActivity activity, boolean landscape) { activity.isLandscape = landscape; }
    public static void setLastNotice(LiveStreamActivity activity, String notice) { activity.notice = notice; }
    public static void setLiveStateFlag(LiveStreamActivity activity, Boolean live) { activity.isLive = live; }
    public static void setReconnected(LiveStreamActivity activity, Boolean reconnected) { activity.isReconnecting = reconnected; }
    public static void setOpponent(LiveStreamActivity activity, PKLiveBean.VjListData data) { activity.opponent = data; }
    public static void setOpponentUserId(LiveStreamActivity activity, String userId) { activity.pkUserId = userId; }
    public static void setPkSocketUrl(LiveStreamActivity activity, String url) { activity.pkSocketUrl = url; }
    public static FaceBeautyParams getFaceBeautyParams(LiveStreamActivity activity) { return activity.audioMixer; }
    public static void recordExitReason(LiveStreamActivity activity, String reason) { activity.exitReason = reason; }
    public static Handler getUiHandler(LiveStreamActivity activity) { return activity.uiHandler; }
    public static String getLockPin(LiveStreamActivity activity) { return activity.lockPin; }
    public static void setLockPin(LiveStreamActivity activity, String pin) { activity.lockPin = pin; }
    public static int getTicketLock(LiveStreamActivity activity) { return activity.seatCount; }
    public static void setTicketLock(LiveStreamActivity activity, int lock) { activity.seatCount = lock; }
    public static String getGiftNum(LiveStreamActivity activity) { return activity.giftNum; }
    public static void setGiftNum(LiveStreamActivity activity, String num) { activity.giftNum = num; }
    public static boolean isHoldingGift(LiveStreamActivity activity) { return Boolean.TRUE.equals(activity.isGiftHeld); }
    public static void setHoldingGift(LiveStreamActivity activity, boolean holding) { activity.isGiftHeld = holding; }
    public static boolean isGiftPanelLocked(LiveStreamActivity activity) { return Boolean.TRUE.equals(activity.isGiftLocked); }
    public static void setGiftPanelLocked(LiveStreamActivity activity, boolean locked) { activity.isGiftLocked = locked; }
    public static void stopAutoSendGift(LiveStreamActivity activity) { activity.stopAutoSendGift(); }
    public static ArrayList getAudienceList(LiveStreamActivity activity) { return activity.audienceList; }
    public static boolean isNetLost(LiveStreamActivity activity) { return activity.booNetLost; }
    public static void setNetLost(LiveStreamActivity activity, boolean lost) { activity.booNetLost = lost; }
    public static void resetPkState(LiveStreamActivity activity) {
        activity.pkScoreMe = 0;
        activity.pkScoreOther = 0;
        activity.pkTickCount = 0;
    }
    public static void showPkViews(LiveStreamActivity activity) {
        activity.binding.layoutPkLeft.setVisibility(View.VISIBLE);
        activity.binding.layoutPkRight.setVisibility(View.VISIBLE);
    }
    public static void setupPusher(LiveStreamActivity activity) { activity.initStreamer(); }
    public static void runApplySelectedGame(LiveStreamActivity activity) {
        activity.roomTopic = activity.selectedGameName;
        activity.updateGameInfoCard();
    }
    public static void refreshBgMusicState(LiveStreamActivity activity) { activity.updateMusicButton(); }
    public static void showGiftTargetDialog(LiveStreamActivity activity) {
        LockRoomGiftDialog dialog = new LockRoomGiftDialog();
        dialog.setListener(new RoomGiftSelectListener(activity));
        dialog.show(activity.getSupportFragmentManager(), "giftLockRoomDialog");
    }
    public static Boolean isHdEnabled(LiveStreamActivity activity) { return activity.useHighQuality; }
    public static void setHdMode(LiveStreamActivity activity, Boolean hd) { activity.useHighQuality = hd; }
    public static void setPanelVisible(LiveStreamActivity activity, boolean visible) { activity.giftVisible = visible; }
}
