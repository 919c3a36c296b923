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
package com.telteto.vgame.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.MoreLiveAdapter;
import adapter.RoomAdapter;
import com.telteto.vgame.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.BaseBeanEditLiveGame;
import com.telteto.vgame.bean.BaseBeanStartLive;
import com.telteto.vgame.bean.CallStartBean;
import com.telteto.vgame.bean.CallsJoinBean;
import com.telteto.vgame.bean.CheckRoomBean;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiveMessageBean;
import com.telteto.vgame.bean.LiveEndRoomBean;
import com.telteto.vgame.bean.LivePauseBean;
import com.telteto.vgame.bean.LivePressBean;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.ProductListBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ArStickerBottomSheet;
import com.telteto.vgame.dialog.DashBoardLiveDialogFragment;
import com.telteto.vgame.dialog.GameCenterDialog;
import com.telteto.vgame.dialog.GameLiveDialog;
import com.telteto.vgame.dialog.GiftLiveDialog;
import com.telteto.vgame.dialog.LiveSettingDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.ProductListDialog;
import com.telteto.vgame.dialog.RoomMoreDialog;
import com.telteto.vgame.dialog.WebLinkDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.rong.live.message.ChatRcPKSettingsTime;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.utils.livekit.LiveKitEngine;

import control.LiveController;
import app.binding.ActivityLiveStreamBinding;
import databinding.LiveFooterBinding;
import databinding.LiveHeaderBinding;
import databinding.LiveOverlayBinding;
import effect.EffectEngine;
import format.NumberFormatter;
import app.live2.LiveRoomFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import com.telteto.vgame.dialog.LoadingDialog;
import logging.FileLog;
import app.log.Logger;
import media.LiveSession;
import com.google.gson.reflect.TypeToken;
import app.live.SocketManager;
import sticker.StickerManager;
import app.util.AppState;
import util.FileUtils;
import util.ImageLoader;
import app.util.RequestSigner;
import util.StreamHelper;
import widget.KeyboardHeightProvider;
import app.live.announce.LiveCallInviteDialog;
import widget.LiveHelper;
import app.live.announce.PositionListener;
import widget.PreviewController;

/**
 * Anchor-side live room activity, acting as the view that receives successful presenter responses
 * in onSuccess. Almost all of its state is kept in public fields that several response cases read
 * and write.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    public static boolean isBuffering;
    public static int activityHashCode;
    public static boolean inLiveCall;
    public LiveController liveController;
    public StickerManager stickerManager;
    public int minLevelChatLive;
    public SensorManager sensorManager;
    public int maxLevelChatLive;
    public String showTypeReceiveBonus;
    public String showTypeLgReward;
    public int levelHornRoom;
    public ActivityLiveStreamBinding binding;
    public LiveSession liveSession;
    public int levelHornAll;
    public RoomAdapter roomAdapter;
    public LiveHeaderBinding headerBinding;
    public LiveKitEngine liveKitEngine;
    public int levelHornWarp;
    public LiveFooterBinding footerBinding;
    public boolean isRefreshing;
    public ObjectAnimator bannerAnimator;
    public ProductListDialog productListDialog;
    public String andStreamMode;
    public LinearLayout.LayoutParams linearParams;
    public LinearLayout.LayoutParams closedMenuParams;
    public KeyboardHeightProvider keyboardHeightProvider;
    public PreLiveStreamBean.DataWatchLiveConfig watchLiveConfig;
    public LiveCallInviteDialog callInviteDialog;
    public LoadingDialog loadingDialog;
    /**
     * Id of the user who placed the incoming call. It is forwarded to CallEndService as "otherUid"
     * and used for the request parameters when a call is started.
     */
    public String callerId;
    public GiftLiveDialog giftDialog;
    /**
     * Channel name from the agora data of the "/CallNew/join" response, forwarded to the call
     * service once the call starts.
     */
    public String channelName;
    public GameCenterDialog gameCenterDialog;
    /**
     * Token from the same agora data as channelName, forwarded to the call service under
     * "data_token".
     */
    public String dataToken;
    public SendGiftModelBean sendGiftModel;
    public RoomMoreDialog roomMoreDialog;
    /**
     * Call group id, sent with both the start-call and end-call requests and forwarded to the call
     * service.
     */
    public String groupId;
    public String callerName;
    public String callerGold;
    public PreviewController previewController;
    public String callerTitle;
    public String callerLogo;
    public Handler mainHandler;
    public String callType;
    public Handler uiHandler;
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
    public LiveSettingDialog liveSettingDialog;
    public GameLiveDialog gameLiveDialog;
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public Bundle savedState;
    public ArStickerBottomSheet arStickerDialog;
    public Runnable hideLayoutRunnable;
    public LiveHelper liveHelper;
    public CountDownTimer pauseTimer;
    public Context context;
    public BasePresenter presenter;
    public EffectEngine effectEngine;
    /**
     * Ticket settings taken from the "/live/pre_livestream" response.
     */
    public PreLiveStreamBean.DataTicketBean ticketData;
    public Timer pollTimer;
    /**
     * RTMP push link for this room. It is set from link_rtmp when the room loads and replaced by a
     * new private_rtmp on reconnect. While it is still empty, an incoming call invite does not
     * start ringing.
     */
    public String rtmpUrl = "";
    public String pullUrl = "";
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
     * Main game list, replaced by each list response that no side request was waiting for. A null
     * data field becomes an empty list.
     */
    public ArrayList gameList = new ArrayList<>();
    /**
     * List that serves the top and bottom game strips. It is filled only by a list response that
     * arrives while topGamesPending or bottomGamesPending is set.
     */
    public ArrayList sideGameList = new ArrayList<>();
    public ArrayList bannerList = new ArrayList<>();
    /**
     * topGamesPending and bottomGamesPending route the next game list response to the side strips
     * instead of the main list. Each one is cleared as its strip is shown.
     */
    public boolean topGamesPending = false;
    public boolean bottomGamesPending = false;
    public int retryCount = 0;
    public Boolean isFrontCamera;
    public Boolean isGamePlaying;
    public float scale;
    public boolean isLandscape;
    public boolean isFlashOn;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public int keyboardHeight;
    public int bottomMargin;
    public Boolean isBeautyOn;
    public int beautyLevel;
    public String liveTitle;
    public String liveCover;
    public String liveNotice;
    public String liveTag;
    public int viewerCount;
    public int isStoreOpen;
    /**
     * Set to TRUE once the end-room summary has been shown. While it is set, a later
     * pre-livestream response does not start pushing again.
     */
    public Boolean isLiveEnded;
    public long lastClickTime;
    public Boolean isFollowing;
    public String streamName;
    public String liveCode;
    /**
     * Game order number, refreshed by a room load and by a saved game edit.
     */
    public String orderGameNo;
    /**
     * When set, the next main game list response opens the game list right after storing it, and
     * the flag is cleared first so this happens once.
     */
    public boolean openGameListPending;
    public LiveRoomFragment liveFragment;
    /**
     * Mirrors the microphone state: TRUE while a pause mutes the mic, FALSE after the pause ends.
     */
    public Boolean isMuted;
    public SPConfig pushConfig;
    public int previewHeight;
    public int previewWidth;
    public int giftCount;
    public int heartCount;
    public int fanCount;
    public int shareCount;
    public boolean isCameraOn;
    public int cameraId;
    public Handler notifyHandler;
    public String pressMessage;
    public String anchorName;
    public String anchorAvatar;
    public String roomId;
    public int roomType;
    public String roomTitle;
    /**
     * Empty while the room is live. In that state a played game opens inside the room, and any
     * other value sends it to OpenGameActivity instead. A pause timeout sets it to
     * "pause_live_timeout".
     */
    public String liveEndReason;
    /**
     * Image loaded into the pause overlay when a pause starts.
     */
    public String pauseImageUrl;
    public String linkStreamLock;
    public StreamHelper streamHelper;
    public boolean isKeepAlive;
    /**
     * Gift API base URL from the room response. Incoming URLs have it stripped as well, so gift
     * endpoints served from that host reach the same switch labels.
     */
    public String giftApiUrl;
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
    public String mdollText;
    public String mbullText;
    /**
     * Order number returned by "/Live/start_pause". The pause button needs it to end that same
     * pause.
     */
    public String pauseOrderNo;
    public int seatMode;
    public int seatMax;
    public int bgVoiceMode;
    public String liveType;
    public String liveMode;
    public ArrayList seatList;
    /**
     * Once the pause has timed out, the pause button shows the end screen instead of requesting an
     * end to the pause. An end-pause response in this state closes the live.
     */
    public Boolean isPauseTimeout;
    /**
     * TRUE from a successful start_pause until the next end_pause response.
     */
    public Boolean isPausing;
    /**
     * Asks for the live to end as soon as the pause overlay has been cleared by an end-pause
     * response. It is reset to FALSE before live_end runs.
     */
    public Boolean endAfterPause;
    /**
     * reconnectAttempts and reconnectCount are both reset to 0 whenever a reconnect yields a new
     * private RTMP link.
     */
    public int reconnectAttempts;
    public LiveOverlayBinding overlayBinding;
    public String roomMode;
    /**
     * Marks the next play_game response as started from a banner. It is read and cleared at once,
     * so it affects one response only.
     */
    public boolean gameFromBanner;
    public int reconnectCount;
    public CountDownTimer countDownTimer;
    public boolean isLiving;
    public ArrayList effectList;
    public final Handler handler;
    /**
     * Drives the room check polling. Each successful check_room response starts it again, and a
     * lock change cancels the pending run.
     */
    public CountDownTimer checkRoomTimer;
    public int bannerCount;
    public boolean alignReady;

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
        String baseUrl = UrlConfig.getBaseUrl();
        // Stays empty unless the doll show type in check_room is "1", "2" or "3".
        String dollText = "";
        // Strip the known hosts so only the API path is left for dispatching
        String path = url.replace(baseUrl, "").replace(UrlConfig.getApiUrl(), "").replace(giftApiUrl, "")
                .replace(UrlConfig.getSiteUrl(), "").replace(giftApiUrl, "");
        // Shown in place of an empty score coupon on the end screen, and in place of an empty or
        // null bonus text.
        String fallback = "0";
        switch (path) {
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
                    setMenuIcon("Call", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_live_call_ac);
                    toastShow(getString(com.telteto.vgame.R.string.text_alert_status_1));
                    return;
                }
                UserPreferences.setIsStatus("3");
                setMenuIcon("Call", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_live_call_inac);
                toastShow(getString(com.telteto.vgame.R.string.text_alert_status_3));
                return;
            case "/Live/edit_live_game":
                orderGameNo = ((BaseBeanEditLiveGame) result).getOrder_game_no();
                onLiveSettingSaved("/Live/edit_live_game", true);
                return;
            case "/live/change_lock":
                {
                    // Stops the pending room check before the room is set up again. This case
                    // never restarts it.
                    CountDownTimer timer = checkRoomTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    hideLockCountdown();
                    UserLiveRoomBean bean = (UserLiveRoomBean) result;
                    levelHornRoom = bean.getData().getLevel_horn_room();
                    levelHornAll = bean.getData().getLevel_horn_all();
                    levelHornWarp = bean.getData().getLevel_horn_warp();
                    roomType = bean.getData().getRoom_type();
                    webDashboard = bean.getData().getWeb_dashborad();
                    Logger.log("TEST level_horn : " + levelHornRoom);
                    Logger.log("TEST level_horn : " + levelHornAll);
                    Logger.log("TEST level_horn : " + levelHornWarp);
                    updateHornLevels();
                    // View.GONE. The lock overlay is hidden once the lock change is accepted.
                    binding.lockLayout.setVisibility(8);
                    // The pusher is torn down and rebuilt in this order: release, clear the
                    // sticker, init with the stored pushConfig, resume. setupPushConfig then runs
                    // on the fresh instance.
                    SPManager.release();
                    SPManager.removeSticker(null);
                    SPManager.init(this, pushConfig);
                    SPManager.onResume();
                    setupPushConfig();
                    if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || typeWelcomeUse == 1) {
                        showWelcomeMessage();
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
                    KeyboardHeightProvider provider = keyboardHeightProvider;
                    if (provider != null) {
                        provider.setPositionListener(this);
                    }
                    // Resets the close button to the plain close icon with no background or
                    // padding, and clears the top container before the room views are rebuilt.
                    binding.btnClose.setBackground(null);
                    binding.btnClose.setImageResource(com.telteto.vgame.R.mipmap.icon_close);
                    binding.btnClose.setPadding(0, 0, 0, 0);
                    binding.topContainer.removeAllViews();
                    ImageLoader.loadImage(this, bean.getData().getLive_image(), binding.ivLiveCover);
                    ImageLoader.loadBackground(this, bean.getData().getLive_image(), binding.ivEndBackground);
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
                        showSpinButton(buildSpinList(bean.getData().getSpin_data()));
                    } else {
                        binding.spinLayout.setVisibility(8);
                    }
                    if (bean.getData().getWeb_dashborad() != null) {
                        webDashboard = bean.getData().getWeb_dashborad();
                    }
                    Logger.log("link_rtmp : " + rtmpUrl);
                    Logger.log("isStoreOpen : " + isStoreOpen);
                    giftApiUrl = bean.getData().getUrl_api_gift();
                    // The stream name is stored both here and on the socket singleton before the
                    // connect listener is set, so joinRoom can use it.
                    String name = streamName = bean.getData().getStreamName();
                    SocketManager socketManager = SocketManager.INSTANCE;
                    socketManager.setStreamName(name);
                    if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || typeWelcomeUse == 1) {
                        showWelcomeMessage();
                    }
                    // Joins the socket room whenever the socket reports a connection.
                    socketManager.setOnConnectedListener(() -> SocketManager.INSTANCE.joinRoom());
                    linkStreamLock = bean.getData().getLink_stream_lock();
                    // Seat data is parsed only when setupSeatMode returns false. The Gson round
                    // trip turns the loosely typed seat list into an ArrayList of
                    // UserLiveRoomBean.ListSeat through the TypeToken type.
                    if (!setupSeatMode(bean.getData()) && bean.getData().getSeat_list() != null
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
                        UserPreferences.setButtonPk(bean.getData().is_button_pk());
                    }
                    updatePkButton();
                    // Horn levels are stored before updateHornLevels so it sees this response's
                    // values.
                    levelHornAll = bean.getData().getLevel_horn_all();
                    levelHornRoom = bean.getData().getLevel_horn_room();
                    levelHornWarp = bean.getData().getLevel_horn_warp();
                    updateHornLevels();
                    initRoomViews();
                    // Preview size is read from the push state only after setupPushConfig has
                    // applied the configuration.
                    setupPushConfig();
                    previewHeight = SPManager.getPushState().previewHeight;
                    previewWidth = SPManager.getPushState().previewWidth;
                    // View.VISIBLE. Shows the live layout.
                    binding.layoutLive.setVisibility(0);
                    // The AR sticker sheet is built only when an effect engine exists. Its dismiss
                    // callback re-enables swiping in the room fragment.
                    if (effectEngine != null && liveType != "2") {
                        arStickerDialog = new ArStickerBottomSheet(streamName, stickerManager);
                        arStickerDialog.setGiftApiUrl(giftApiUrl);
                        arStickerDialog.setOnDismissListener(new ArStickerBottomSheet.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Logger.log("OnDismiss ar sticker ");
                                LiveStreamActivity.this.liveFragment.getBinding().swipeLayout.setSwipeEnabled(true);
                            }
                        });
                    }
                    initGiftPanel();
                    initMenuPanel();
                    // Banner icons follow the same isReady gate as the spin button.
                    if (bean.getData().getData_banner_icon() != null && !AppPreferences.isReady) {
                        showBannerIcons(bean.getData().getData_banner_icon());
                    } else {
                        Logger.log("LiveStream Review Close BannerIcon");
                    }
                    // Room info is applied on the UI thread. The 5-second onLiveStarted call is
                    // skipped for "/live/change_lock" because path still holds that value after
                    // the fall-through. Any exception here breaks out and skips the heartbeat and
                    // the fragment's loaded callback.
                    try {
                        new Timer();
                        runOnUiThread(() -> applyRoomInfo(bean, path));
                        if (!path.equals("/live/change_lock")) {
                            getWindow().getDecorView().postDelayed(() -> onLiveStarted(), 5000L);
                        }
                        FileLog.write("ls onSuccess info_live");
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
                onLiveSettingSaved(path, true);
                return;
            case "/live/pk_start":
                // Hides the start-PK button once the server accepts the PK start.
                binding.btnStartPk.setVisibility(8);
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
                    previewController.release();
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
                            serviceIntent.addFlags(335544320);
                            LiveStreamActivity.this.startService(serviceIntent);
                        }
                    }, 2000L);
                    return;
                }
            case "/Live/start_pause":
                {
                    // Stores the order number first so the pause button's end_pause request can
                    // send it.
                    pauseOrderNo = ((LivePauseBean) result).getOrder_no();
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
                    binding.layoutPause.setVisibility(0);
                    binding.pauseOverlay.setVisibility(0);
                    binding.ivPauseImage.setVisibility(0);
                    // View.GONE. The camera surface is hidden behind the pause overlay.
                    binding.surfaceContainer.setVisibility(8);
                    ViewGroup.LayoutParams gifParams = binding.ivPauseGif.getLayoutParams();
                    gifParams.width = pauseWidth / 2;
                    gifParams.height = pauseHeight / 2;
                    binding.ivPauseGif.requestLayout();
                    File file = FileUtils.getAssetFile(this, "ic_waiting_pause_live.gif");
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
                                HashMap map = RequestSigner.getUserParams(UserPreferences.getUserId());
                                map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                                map.put("order_no", LiveStreamActivity.this.pauseOrderNo);
                                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                        .loadNetData(UrlConfig.getApiUrl() + "/Live/end_pause", map,
                                        LivePauseBean.class);
                                return;
                            }
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPause.setVisibility(8);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPauseImage.setVisibility(8);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLive.setVisibility(8);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveEnd.setVisibility(0);
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).ivEndBackground.setVisibility(0);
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
                        GameCenterDialog dialog = gameCenterDialog;
                        if (dialog != null && dialog.isVisible()) {
                            gameCenterDialog.dismiss();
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
                            openGameView(gameUrl);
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
                    intent.addFlags(67108864);
                    intent.putExtra("link", gameUrl);
                    intent.putExtra("open_screen", openScreen);
                    startActivity(intent);
                    return;
                }
            case "/Gift/live_give_result":
                {
                    FileLog.write("ls  live_give_result = Success");
                    return;
                }
            case "/Gift/give_message":
                {
                    GiveMessageBean bean = (GiveMessageBean) result;
                    FileLog.write("room_id = " + streamName + " give_msg = " + bean.getItem_orderno());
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
                        binding.pauseTimeoutLayout.setVisibility(0);
                        binding.pauseWaitingLayout.setVisibility(8);
                        File file = FileUtils.getAssetFile(this, "ic_limit_time_out.gif");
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
                    if (liveFragment.getBinding() != null && binding.layoutPause.getVisibility() == 0) {
                        CountDownTimer timer = pauseTimer;
                        if (timer != null) {
                            timer.cancel();
                            pauseTimer = null;
                        }
                        binding.layoutPause.setVisibility(8);
                        binding.surfaceContainer.setVisibility(0);
                        binding.pauseOverlay.setVisibility(8);
                        binding.ivPauseImage.setVisibility(8);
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
                            GameLiveDialog dialog = gameLiveDialog;
                            if (dialog != null) {
                                dialog.setGameList(data, gameListType);
                            }
                        }
                        if (openGameListPending) {
                            openGameListPending = false;
                            openGameList();
                            return;
                        }
                        break;
                    }
                    // A side request was pending. Both strips can be served by the same response
                    // when both flags are set.
                    sideGameList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                    if (topGamesPending) {
                        topGamesPending = false;
                        showTopGames();
                    }
                    if (bottomGamesPending) {
                        bottomGamesPending = false;
                        showBottomGames();
                        return;
                    }
                    break;
                }
            case "/Live/product_list":
                {
                    ProductListDialog dialog = productListDialog;
                    // Products are passed on only when the dialog exists and the result really is
                    // a ProductListBean. Otherwise nothing happens.
                    if (dialog != null && result instanceof ProductListBean) {
                        dialog.setProducts((ProductListBean) result);
                        return;
                    }
                    break;
                }
            case "/live/getEndroom":
                {
                    // The live is taken down in order: leave the socket room, stop the session,
                    // release the camera, disconnect the voice room. After that the end summary is
                    // built.
                    SocketManager.INSTANCE.leaveRoom();
                    LiveSession session = liveSession;
                    if (session != null) {
                        session.stop();
                    }
                    releaseCamera();
                    LiveKitEngine engine = liveKitEngine;
                    if (engine != null) {
                        engine.disconnectVoiceRoom();
                    }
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
                        binding.rvMoreLive.setVisibility(0);
                    }
                    // With at least two rooms, ads on, native banner type 1 and isReady false, a
                    // banner entry is inserted at index 2. Five rooms become six adapter items
                    // with the banner third.
                    if (endRoom.getData_live().size() >= 2 && AppPreferences.getAdsEnabled() == 1
                            && AppPreferences.getNativeBannerType() == 1 && !AppPreferences.isReady) {
                        nativeBanner.setUi_sub_type("banner_native");
                        nativeBanner.setUser_id(String.valueOf(AppPreferences.getNativeBannerType()));
                        endRoom.getData_live().add(2, nativeBanner);
                    }
                    // Orientation 0 is horizontal in LinearLayoutManager, so the more-live list
                    // scrolls sideways.
                    LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
                    MoreLiveAdapter adapter = new MoreLiveAdapter(endRoom.getData_live(), this, new MoreLiveAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The tap reads the adapter list at the tapped position and opens the
                            // slide player with the room fields and the full moreList.
                            if (endRoom.getData_live().size() <= 0) {
                                return;
                            }
                            Intent intent = new Intent(LiveStreamActivity.this, LiveStreamPlaySlideActivity.class);
                            intent.addFlags(67108864);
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
                                HashMap map = RequestSigner.getBaseParams();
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
                        public void onLinkClick(String link) {
                            WebLinkDialog.Companion.newInstance(link).show(LiveStreamActivity.this.getSupportFragmentManager(), "");
                        }
                    }, "LinearLayout");
                    binding.rvMoreLive.setAdapter(adapter);
                    binding.rvMoreLive.setLayoutManager(manager);
                    // Marks the live as over. isLiveEnded keeps a later pre-livestream response
                    // from pushing again.
                    isLiving = false;
                    isLiveEnded = Boolean.TRUE;
                    binding.btnClose.setVisibility(8);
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
                    binding.tvReceivedCoupon.setText(NumberFormatter.formatAmount(receivedCoupon));
                    // An empty score coupon shows the fallback "0".
                    String scoreCoupon = !TextUtils.equals(receiveScoreCoupon, "") ? receiveScoreCoupon : fallback;
                    binding.tvScoreCoupon.setText(scoreCoupon);
                    Logger.log("MDOLL : ShowTypeDoll " + UserPreferences.getCpShowTypeDoll());
                    // Doll show type "3" shows both rows, "2" the bull row only and "1" the doll
                    // row only. Any other value hides the whole doll and bull container.
                    if (UserPreferences.getCpShowTypeDoll().equals("3")) {
                        binding.layoutMbull.setVisibility(0);
                        binding.layoutMdoll.setVisibility(0);
                    } else if (UserPreferences.getCpShowTypeDoll().equals("2")) {
                        binding.layoutMbull.setVisibility(0);
                        binding.layoutMdoll.setVisibility(8);
                    } else if (UserPreferences.getCpShowTypeDoll().equals("1")) {
                        binding.layoutMdoll.setVisibility(0);
                        binding.layoutMbull.setVisibility(8);
                    } else {
                        binding.layoutDollBull.setVisibility(8);
                    }
                    // Outside mdoll mode "2", the doll and bull container and the extra reward row
                    // are hidden whatever the show type chose.
                    if (!TextUtils.equals(UserPreferences.getMdollMode(), "2")) {
                        binding.layoutDollBull.setVisibility(8);
                        binding.layoutExtraReward.setVisibility(8);
                    }
                    if (AppPreferences.isReady) {
                        binding.layoutExtraReward.setVisibility(8);
                    }
                    binding.tvReceiveMdoll.setText(receiveMdoll);
                    binding.tvReceiveMbull.setText(receiveMbull);
                    // After a pause timeout, the pause button's handler shows the end screen, so
                    // it is switched here only otherwise.
                    if (!isPauseTimeout) {
                        binding.layoutLive.setVisibility(8);
                        binding.layoutLiveEnd.setVisibility(0);
                        binding.ivEndBackground.setVisibility(0);
                    }
                    // Final teardown: clear the streaming flag, stop recording, release the
                    // pusher, clear the stored live stream and ATK, and disconnect the socket.
                    AppState.isStreaming = false;
                    SPManager.stopRecord();
                    SPManager.release();
                    UserPreferences.setLiveStream("");
                    AppPreferences.setLiveDataAtk("");
                    SocketManager.INSTANCE.disconnect2();
                    FileLog.write("ls onSuccess end_room_live");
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
                    if (TextUtils.equals("2", UserPreferences.getMdollMode()) && bean.getData() != null) {
                        if (bean.getData().getMdoll() >= 0) {
                            AppState.mdollCount = bean.getData().getMdoll();
                            mdollText = getString(com.telteto.vgame.R.string.text_mdoll) + " : " + bean.getData().getMdoll();
                        }
                        if (bean.getData().getMbull() >= 0) {
                            mbullText = getString(com.telteto.vgame.R.string.text_mbull) + " : " + bean.getData().getMbull();
                        }
                        if (bean.getData().getMtoken() != null) {
                            setMtoken(bean.getData().getMtoken());
                        } else {
                            setMtoken("");
                        }
                        if (bean.getData().getJr() != null) {
                            setJackpot("", bean.getData().getJr());
                        } else {
                            setJackpot("", "");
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
                                    LiveStreamActivity.this.stopStream();
                                    SocketManager.INSTANCE.disconnect2();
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
                                    if (!LiveStreamActivity.isCallStarted(LiveStreamActivity.this)) {
                                        AppState.isStreaming = false;
                                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveEnd.setVisibility(0);
                                    } else {
                                        HashMap map = RequestSigner.getUserParams(LiveStreamActivity.this.callerId);
                                        map.put("user_uid", UserPreferences.getUserUid());
                                        map.put("group_id", LiveStreamActivity.this.groupId);
                                        map.put("type_call", LiveStreamActivity.this.callType);
                                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                                .loadNetData(UrlConfig.getSiteUrl() + "/CallNew/start", map,
                                                CallStartBean.class, false);
                                        LiveStreamActivity.this.overridePendingTransition(0, 0);
                                    }
                                    FileLog.write("ls  Click Answer");
                                }

                                @Override
                                public void onNegative() {
                                    FileLog.write("ls  Click Hang up");
                                    Logger.log("CancelListener onPushCall ");
                                    // Hanging up sends end_call with "end_by_self". Two seconds
                                    // later the invite is dismissed and the fragment's confirm
                                    // button is enabled again.
                                    HashMap map = RequestSigner.getBaseParams();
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
                        callInviteDialog.startRing();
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
                            UrlConfig.setLiveApiUrl(urlApiLive);
                        } else {
                            UrlConfig.setLiveApiUrl(UrlConfig.getApiUrl());
                        }
                        String urlSocketLive = live.getData().getUrl_socket_live();
                        if (!urlSocketLive.isEmpty() && !urlSocketLive.isBlank()) {
                            UrlConfig.setLiveSocketUrl(urlSocketLive);
                        } else {
                            UrlConfig.setLiveSocketUrl(UrlConfig.getSocketUrl());
                        }
                        startLiveStream();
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
                        UrlConfig.setLiveApiUrl(urlApiLive);
                    } else {
                        UrlConfig.setLiveApiUrl(UrlConfig.getApiUrl());
                    }
                    String urlSocketLive = bean.getData().getUrl_socket_live();
                    if (!urlSocketLive.isEmpty() && !urlSocketLive.isBlank()) {
                        UrlConfig.setLiveSocketUrl(urlSocketLive);
                    } else {
                        UrlConfig.setLiveSocketUrl(UrlConfig.getSocketUrl());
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
                    bgData = bean.getData().getBg_data();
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
                            LiveStreamActivity.getBinding(LiveStreamActivity.this).surfaceContainer.setVisibility(0);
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
                    StreamHelper helper = streamHelper;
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
                            if (UrlConfig.getDomain().contains("test.streamhost.example")) {
                                FileLog.write("ls  reconnect_room >> rtmp:" + rtmpUrl);
                            }
                            // In stream mode "2" the pusher is not rebuilt. Otherwise it is
                            // initialised again before the new link is applied.
                            if (!andStreamMode.equals("2")) {
                                SPManager.init(this, pushConfig);
                                SPManager.onResume();
                                setupPushConfig();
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
                                    FileLog.write("ls  reconnect_room >> room_id:"
                                            + LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                                    UserPreferences.setLiveRoom(LiveStreamActivity.getRoomId(LiveStreamActivity.this),
                                            UserPreferences.getUserUid());
                                    AppPreferences.setLiveRoomInfo(LiveStreamActivity.getRoomId(LiveStreamActivity.this),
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
                                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutReconnecting.setVisibility(8);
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
                    FileLog.write("ls  reconnect_room >> room_id:" + code);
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
                        FileLog.write("ls  reConnectRTM Pk Room");
                        Logger.log("link_rtmp wait_reconnect : " + publicRtmp);
                        try {
                            // The PK stream is reconnected to the public link one second later
                            // through the decor view.
                            getWindow().getDecorView().postDelayed(() -> reconnectPkStream(publicRtmp), 1000L);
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
                    FileLog.write("ls  live_press_give = Success");
                    return;
                }
            // Paths with no case here are ignored.
            default:
                break;
        }
    }
}
