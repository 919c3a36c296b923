/*
 * Drives a live room screen. It handles PK exit and punishment-end events by tearing down timers,
 * animations and PK overlays on the UI thread. It also opens the gift and game dialogs, asks
 * presenter2 to launch a game, and moves the chat menu and fragment container as the soft keyboard
 * height changes. Before openGameFullPushView hides views or resizes the web game and live frame,
 * it saves their visibilities, widths and layout params into fields so they can be put back later.
 * Keyboard handling keeps the last height in bullCount and uses isDisplayOn and isAutoStart to
 * ignore the first callback and to schedule at most one delayed mode change.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.beauty.BeautyController;

import com.bumptech.glide.Glide;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKExit;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.util.StatusBarHelper;
import app.util.RequestSigner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import app.live.SocketManager;
import app.live.PkSocketManager;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.binding.StartSoundLiveBinding;
import app.binding.ProfilePkBinding;
import app.binding.ActivityLiveStreamBinding;
import app.log.Logger;
import app.camera.GameManager;
import camera.CameraRenderer;
import face.beauty.FaceBeautyParams;

import app.live2.LiveRoomFragment;
import app.adapter.GameFrameAdapter;
import app.adapter.AvatarListAdapter;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Receives keyboard position changes through PositionListener and chat actions through
 * LiveUserDetailDialog.ChatActionListener, and registers as a Handler callback and a sensor
 * listener. Most of its state lives in public fields that helpers elsewhere read and write.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so every instance of the activity shares this value.
     */
    public static boolean isBeautyEnabled;
    public static int defaultCameraId;
    public GameManager gameManager;
    public BeautyController beautyController;
    public SensorManager sensorManager;
    /**
     * Cancelled and cleared when a PK ends, so a leftover blink does not keep running on hidden
     * views.
     */
    public Animation blinkAnimation;
    /**
     * When a punishment ends, this timer is finished early by hand and then set to null.
     */
    public CountDownTimer pkStartTimer;
    public CountDownTimer countdownTimer;
    public ActivityLiveStreamBinding binding;
    public AvatarListAdapter avatarAdapter;
    public CountDownTimer pkExitTimer;
    public LiveKitEngine liveKitEngine;
    public ProfilePkBinding bottomBar;
    /**
     * A copy of frameLive's layout params, taken before openGameFullPushView shrinks the live
     * frame.
     */
    public ConstraintLayout.LayoutParams constraintParams;
    public String pkRoomId;
    public LinearLayout.LayoutParams liveMenuParams;
    /**
     * A copy of webGame's layout params, taken before its height is set to 70% of the screen.
     */
    public LinearLayout.LayoutParams closedMenuParams;
    /**
     * Cleared of PK ids and pointed back at the user's own room when a PK ends; showGiftDialog2
     * shows it.
     */
    public GiftLiveDialogFragment2 giftDialog;
    public GameLiveDialogFragment gameDialog;
    public SendGiftModelBean sendGiftModel;
    public String anchorName3;
    public String anchorAvatar;
    public String streamUrl;
    public String andStreamMode;
    public RedPacketResultDialog confirmDialog2;
    public GameFrameAdapter presenter;
    public TouchHeartEffect chatController2;
    public Context context;
    public CameraRenderer streamController;
    public BasePresenter presenter2;
    public FaceBeautyParams beautyParams;
    public Timer pollTimer;
    public String liveTitle = "";
    /**
     * The game id that updateGameInfoCard looks up in gameList3; if it is empty, the selected-game
     * card is hidden.
     */
    public String roomTopic = "";
    public boolean isMuted2 = false;
    /**
     * Raw list whose items are cast to GameLiveBean.DataBean when updateGameInfoCard searches it.
     */
    public ArrayList gameList3 = new ArrayList<>();
    public ArrayList bannerList = new ArrayList<>();
    public boolean isGameListPending = false;
    public int retryCount2 = 0;
    public Boolean inputShown;
    /**
     * Read with equals in showGiftDialog2, together with avatarUrl, so both must be non-null by
     * then.
     */
    public String clickedUserId;
    public String avatarUrl;
    /**
     * Unboxed in onPositionChanged when the keyboard closes, so it must be set before that path
     * runs.
     */
    public Boolean cameraState;
    public Boolean isMuted;
    /**
     * True while the full game web view is open. A second openGameFullPushView call then only
     * reloads the URL, and keyboard offsets subtract the height of linearFrame.
     */
    public boolean isFollowed;
    public float aspectRatio;
    public boolean alignReady;
    public int beautyLevel;
    public boolean fullscreen;
    /**
     * Together with bottomViewHeight, viewerCount, giftCount, targetGiftVisibility, bitrateLevel
     * and chatVisibility, holds view visibilities saved by openGameFullPushView before it hides
     * those views.
     */
    public int txLiteAvPkVisibility;
    public int bottomViewHeight;
    public int viewerCount;
    public int giftCount;
    public int targetGiftVisibility;
    public int bitrateLevel;
    public int chatVisibility;
    /**
     * Holds the original layout width of the PK score box parent, saved before that width is
     * switched to WRAP_CONTENT.
     */
    public int selectedIndex;
    public Boolean isFollowing;
    public String liveTagView;
    public String statusText;
    public int guestMicCount;
    public int bonusCount2;
    public Boolean giftVisible;
    public Boolean bonusVisible;
    public boolean isAutoSendStarted;
    public Boolean beautyEnabled;
    public String roomId;
    public String orderGameNo;
    public String extraG2;
    public String extraG3;
    public String extraG4;
    public LiveRoomFragment liveFragment;
    public SPConfig pushConfig;
    public int previewWidth;
    public int previewHeight;
    public int frameRate;
    public long roundEndTime;
    public long maxFileSize;
    public CountDownTimer giftCountdown;
    public String reconnectFlag;
    public String currentUserId;
    public String couponLabel;
    public boolean isBroadcasting;
    public int lastHeat;
    /**
     * Compared with "2" and "3" when the keyboard closes, so it must be non-null; for those two
     * values updateGameViewState is skipped.
     */
    public String liveType;
    public Boolean isFollowing2;
    public int countdownSeconds;
    public StartSoundLiveBinding chatBarBinding;
    public ArrayList giftHistory;
    public String currentTab;
    /**
     * Stays false in the code here until the first keyboard callback sets it; that first callback
     * stops after adjusting the layout.
     */
    public boolean isKeepAlive;
    public final Handler backgroundHandler;
    /**
     * When set, a PK exit shows the out-of-PK dialog once and then clears this flag.
     */
    public boolean isCallEnded;
    public boolean isDisplayOn;
    /**
     * The keyboard height from the previous position callback, used to measure how far the
     * keyboard dropped.
     */
    public int bullCount;
    /**
     * Set when a delayed handleModeChange has been scheduled, so the next visible-keyboard
     * callback clears the flag instead of scheduling another.
     */
    public boolean isAutoStart;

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
                updatePkViews(LiveStreamActivity.this, false, getPkState(LiveStreamActivity.this), true);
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
                    SocketManager.INSTANCE.updatePkRoom("");
                    liveFragment.setOverlayVisible(false);
                    clearPkState(LiveStreamActivity.this);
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
                    getLayoutBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).imgResultMeReady.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).imgResultOtherReady.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).imgResultEmojiOther.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).imgResultEmojiMe.setVisibility(View.GONE);
                    getLayoutBinding(LiveStreamActivity.this).tvPkTimePrepare.setVisibility(View.GONE);
                    bottomBar.container.setVisibility(View.GONE);
                    Logger.log("ChatRcPKExit isClickOutPk " + liveFragment.getSeatMode());
                    Logger.log("ChatRcPKExit isOutCurrentPk " + isCallEnded);
                    Logger.log("ChatRcPKExit liveStreamPlayCommonFragment.pkRoomID " + liveFragment.pkId);
                    // Shown only when the exit follows an ended call and the fragment is not in
                    // seat mode. The flag is cleared first, so one exit gives at most one dialog.
                    if (isCallEnded && !liveFragment.getSeatMode()) {
                        ConfirmDialog dialog = new ConfirmDialog(getContext4(LiveStreamActivity.this));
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
                        resetPkFields(LiveStreamActivity.this);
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
                        resetGiftState(LiveStreamActivity.this);
                        liveFragment.cancelGiftTimer();
                        getLayoutBinding(LiveStreamActivity.this).frameRv.setVisibility(View.GONE);
                        giftDialog.setPkInfo("", "");
                        giftDialog.setPkIds("", "");
                        giftDialog.setMatchId("");
                        giftDialog.setLoadNew(true);
                        giftDialog.setUserInfo(UserPreferences.getUserId(), UserPreferences.getNickname());
                        giftDialog.setLiveRoom(shareDialog(LiveStreamActivity.this));
                        liveFragment.resetPkState();
                        liveFragment.updateLayoutForMode(true);
                        liveFragment.updateProgressDrawable(true);
                        getLayoutBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.GONE);
                        if (liveFragment.getBinding().tvBonusNumberMe != null) {
                            liveFragment.getBinding().tvBonusNumberMe.setVisibility(View.GONE);
                        }
                        getLayoutBinding(LiveStreamActivity.this).viewPkTop.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).viewPkClick.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).viewPkCenter.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).viewPkCenterBottom.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).imgResultMe.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).frameLiveWatch.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).seekBarPk.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                        getLayoutBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                        getLayoutBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                        getLayoutBinding(LiveStreamActivity.this).txLiteAvPk.setVisibility(View.GONE);
                        // Waits 1000 ms so the views hidden above are in place before
                        // restoreLiveViews runs.
                        getWindow().getDecorView().postDelayed(() -> restoreLiveViews(), 1000L);
                        runOnUiThread(() -> {
                            // Sets frameLive back to full width and height, undoing the shrink
                            // made when the game view opened; the cast needs frameLive to sit in a
                            // ConstraintLayout.
                            final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutBinding(LiveStreamActivity.this).frameLive.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            getLayoutBinding(LiveStreamActivity.this).frameLive.setLayoutParams(layoutParams);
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
        HashMap params = RequestSigner.getBaseParams();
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
        StatusBarHelper.apply(this, getResources().getColor(com.telteto.vgame.R.color.colorAccent), 0f);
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
}
