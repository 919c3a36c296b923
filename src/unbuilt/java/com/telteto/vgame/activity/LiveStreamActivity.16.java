/*
 * Runs the broadcaster's side of a live room. startLive takes the room response, starts the RTMP
 * push through SPManager, copies the room and anchor fields into this activity, then pushes them
 * into liveFragment and wires its buttons, listeners and timers. For liveType "2" it joins an
 * Agora voice channel with seat management, and for "3" it connects a LiveKit voice room and may
 * load a game. playGame and muteSeat send signed requests through presenter, and resetGiftPanel
 * returns the lock/pin popup to its unchecked state. liveFragment, binding, presenter,
 * loadingDialog and bottomDialog must all be set before startLive runs.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.agora.AgoraVoiceEngine;
import app.live.announce.GiftAnimationView;
import app.live.announce.LiveCallInviteDialog;
import announce.LiveRoomObserver;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.StartGameLiveBinding;
import androidx.appcompat.app.AppCompatActivity;
import dashboard.DashboardController;
import helper.LiveHelper;
import app.live.SocketManager;
import com.telteto.vgame.dialog.LoadingDialog;
import app.log.LogFiles;
import app.log.Logger;
import app.motion.GameLiveDialog;
import app.live2.LiveRoomFragment;
import app.settings.PreferenceStore;
import app.util.AppState;
import app.util.AppUtils;
import app.util.RequestSigner;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CountdownFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.display.ChangePreviewSizeListener;
import com.telteto.vgame.utils.livekit.LiveKitEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

/**
 * handleMessage always returns false, so this class never consumes a Handler message itself.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so one flag is shared by every instance of the activity for as long as the process
     * lives.
     */
    public static boolean inLiveCall;
    public PreferenceStore beautyFilter;
    public LiveHelper liveHelper;
    public String couponState;
    public String rewardState;
    public ActivityLiveStreamBinding binding;
    public AgoraVoiceEngine agoraEngine;
    public LockRoomPopupBinding giftBinding;
    public LiveKitEngine liveKitEngine;
    public CountDownTimer giftCountdown;
    public LinearLayout.LayoutParams layoutParams;
    public CountDownTimer bonusCountdown;
    public LiveRoomObserver roomObserver;
    public LiveCallInviteDialog callManager;
    public LoadingDialog loadingDialog;
    public String roomTitle;
    public String roomCover;
    public CountdownFragment bottomDialog;
    public SendGiftModelBean sendGiftModel;
    public String giftNote;
    public GiftAnimationView giftAnimationView;
    public GiftLiveBean.MoreGiftBean selectedGift;
    public NoticeBanner noticeBanner;
    public GiftLiveBean.MoreGiftBean previousGift;
    public String giftName;
    public String giftIcon;
    public Handler uiHandler;
    public String pinCode;
    public String pinIconUrl;
    public String lockDescText;
    public String redEnvCode;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Runnable heartbeatRunnable;
    public CountDownTimer liveCountdown;
    public Context context;
    public BasePresenter presenter;
    public PreLiveStreamBean.DataTicketBean ticketData;
    /**
     * Written into the SPManager config just before the push starts. The empty default means no
     * URL is set.
     */
    public String rtmpUrl = "";
    /**
     * Only a non-empty value makes startLive call setPkState, passing pkExtra along with it.
     */
    public String pkValue = "";
    public String pkExtra = "";
    /**
     * An empty string hides the web dashboard layout. Any other value shows it and loads this URL.
     */
    public String webDashBoard = "";
    /**
     * In a liveType "3" room, a non-empty value makes startLive open the game view and call
     * playGame2 with this URL.
     */
    public String gameUrl = "";
    public ArrayList giftQueue = new ArrayList<>();
    public boolean hasStarted = false;
    public int retryCount = 0;
    public int streamWidth;
    public int streamHeight;
    public int giftCount;
    public int giftIndex;
    public String pinValue;
    public String giftValue;
    public String lockValue;
    /**
     * Passed to initRoomMode only while basketNames is empty. Otherwise the room mode is forced to
     * 1.
     */
    public int storeOpen;
    /**
     * A boxed Boolean, so it stays null until startLive sets it to TRUE.
     */
    public Boolean isLiveStarted;
    public String roomId;
    public String seatConfig;
    public String liveTitle;
    public LiveRoomFragment liveFragment;
    /**
     * Unboxed by startLive when the request path is "/live/change_lock", so it must be set before
     * that call.
     */
    public Boolean isMicMuted;
    public int pushPreviewHeight;
    public int pushPreviewWidth;
    public int onlineCount;
    public boolean isReconnecting;
    public ArrayList giftList;
    public Timer heartbeatTimer;
    public String liveTag;
    public String liveTypeName;
    public String anchorLevel;
    public String anchorAvatar;
    public String anchorNick;
    /**
     * Filled from the room response. resetGiftPanel turns a value of 1 back to 0.
     */
    public int roomType;
    public List wordList;
    public String liveUserId;
    public String liveName;
    public String liveImage;
    public boolean showBeautyButtons;
    public boolean isAudience;
    public String giftBaseUrl;
    public String mdollText;
    public String mbullText;
    public boolean isGameRunning;
    public int seatIndex;
    public String orderNo;
    /**
     * "2" selects the Agora seat room and "3" the LiveKit voice room. startLive calls equals on
     * it, so it must not be null.
     */
    public String liveType;
    public String groupId;
    public int seatCount;
    public ArrayList seatList;
    public Boolean isSeatLocked;
    public Boolean isGiftLocked;
    public StartGameLiveBinding startGameBinding;
    public LayoutStartLiveBinding layoutStartBinding;
    public String requestTag;
    public String lastRequest;
    public boolean isPinned;
    /**
     * Its emptiness alone decides whether startLive treats a product as pinned.
     */
    public final LinkedHashMap basketNames;
    public final LinkedHashMap basketItems;
    public String userNickname;
    public DashboardController dashboardController;
    public ChangePreviewSizeListener previewSizeListener;
    public boolean frontCamera;
    public boolean isMirror;
    public ArrayList gameList;
    public boolean isGameDialogShown;
    public final Handler mainHandler;
    public final Handler backgroundHandler;
    public long lastActionTime;
    /**
     * Started at the end of startLive, and only if something has assigned it.
     */
    public CountDownTimer checkRoomRetryTimer;
    public int bonusCount;
    public int sortOrder;
    public boolean isClosing;
    public String gift511Description;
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
            liveFragment.setRoomNotice2(groupId);
            liveFragment.setUserNickname(userNickname);
            AppPreferences.setLiveViewData(roomId, liveUserId, "");

            // A null target list leaves targetLayout untouched. An empty list hides it, and a
            // non-empty one is shown through showTargetData.
            if (bean.getData().getTarget_data() != null) {
                if (bean.getData().getTarget_data().size() > 0) {
                    showTargetData(bean.getData().getRoom_id(), bean.getData().getTarget_title(), bean.getData().getTarget_data());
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
                // negative count never changes it. For example, getMdoll 5 sets AppState.counter
                // to 5 and the text to the mdoll label followed by " : 5".
                if (bean.getData().getMdoll() == 0 && "/live/change_lock".equals(url)) {
                    Logger.debug("MDOLL : getMdoll 0 Url.live_change_lock " + url);
                } else if (bean.getData().getMdoll() >= 0) {
                    AppState.counter = bean.getData().getMdoll();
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
                if (UserPreferences.getShowTypeDoll().equals("3")) {
                    doll = mdollText + "     " + mbullText;
                } else if (UserPreferences.getShowTypeDoll().equals("2")) {
                    doll = mbullText;
                } else if (UserPreferences.getShowTypeDoll().equals("1")) {
                    doll = mdollText;
                } else {
                    doll = "";
                }

                Logger.debug("MDOLL : ShowTypeDoll " + UserPreferences.getShowTypeDoll());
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
            liveFragment.setOnAvatarLoadListener(view1 -> toggleMic(view1));
            liveFragment.setOnDismissListener(() -> showGiftDialog2());
            liveFragment.setOnCloseListener(() -> openGameDialog());
            refreshGameBanners();

            // Set on GameLiveDialog statically, so each startLive call replaces the previous
            // listener.
            GameLiveDialog.setGamePlayInterface(new GamePlayListener(this));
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
            showGiftAnimation();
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

            bottomDialog.dismissDialog();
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
        HashMap params = RequestSigner.getBaseParams();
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

        HashMap params = RequestSigner.getBaseParams();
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
        startGameBinding.btnLive.setEnabled(true);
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
            updateLockButton("Lock", Boolean.FALSE, R.mipmap.icon_lock_0);
            roomType = 0;
        }

    }
}
