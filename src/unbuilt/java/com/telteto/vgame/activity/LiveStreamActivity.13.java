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
package com.telteto.vgame.activity;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.AvatarListAdapter;
import app.adapter.SeatListAdapter;
import app.agora.AgoraVoiceEngine;
import com.telteto.vgame.base.BaseActivity;
import app.beauty.BeautyController;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.ProfilePkBinding;
import app.binding.StartSoundLiveBinding;
import org.json.JSONObject;
import app.live.announce.ChatPresenter;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.live2.LiveRoomFragment;
import app.log.Logger;
import app.util.DialogHelper;
import app.util.RequestSigner;
import camera.CameraRenderer;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.BasketLiveDialog;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKAgain;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import com.telteto.vgame.view.CustomLinearLayoutManager;
import face.beauty.FaceBeautyParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;

/**
 * Screen-level state is held in public fields so that the nested callbacks and timers below can
 * read and reset it while the activity lives.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so these flags are shared by every instance and can be read without a reference to
     * the activity.
     */
    public static boolean inLiveCall;
    public static boolean isLiveStarted;
    public static boolean isBuffering;
    public BeautyController beautyController;
    public CameraRenderer cameraRenderer;
    public int countdownSeconds;
    /**
     * The three PK timers are always cancelled and nulled together when a PK-again push arrives,
     * so that callbacks from the previous round cannot reach the new one.
     */
    public CountDownTimer pkStartTimer;
    public CountDownTimer countdownTimer;
    public ActivityLiveStreamBinding binding;
    public AgoraVoiceEngine agoraEngine;
    public SeatListAdapter seatAdapter;
    public CountDownTimer pkExitTimer;
    public LiveKitEngine liveKitEngine;
    public ChatLevelDialogBinding chatView;
    public ProfilePkBinding bottomBar;
    public boolean isBroadcasting;
    public boolean isFlashOn;
    public SPSurfaceView surfaceView;
    public BasketLiveDialog basketDialog;
    /**
     * Holds a copy of the menu container's params taken just before it is expanded; a non-null
     * value means there is something for the collapse path to restore.
     */
    public LinearLayout.LayoutParams savedMenuParams;
    public LinearLayout.LayoutParams closedMenuParams;
    public GiftLiveDialogFragment2 giftDialog;
    public SendGiftModelBean sendGiftModel;
    public String anchorName;
    public NoticeBanner noticeBanner;
    public String anchorAvatar;
    public ChatPresenter chatPresenter;
    public String callerName;
    public String lastCode;
    public MenuDialog menuDialog;
    public ConnectivityManager.NetworkCallback networkCallback;
    public AvatarListAdapter avatarListAdapter;
    public Context context;
    public FaceBeautyParams faceBeautyParams;
    public Timer pollTimer;
    public String liveId = "";
    public String streamUrl = "";
    public String roomTopic = "";
    public ArrayList bannerList = new ArrayList<>();
    public Boolean isFollowing;
    public boolean isFollowed;
    public float aspectRatio;
    public boolean alignReady;
    /**
     * Used as the expanded height of the live menu container. alignFrameLiveToMenuBottom fills it
     * from the anchor's measured height, and expansion is refused while it is zero or less.
     */
    public int beautyLevel;
    /**
     * Tracks whether the menu container is currently expanded, so repeated calls that ask for the
     * same state do nothing.
     */
    public boolean isFullLocation;
    public int previewHeight;
    /**
     * This field and chatVisibility are passed straight to setVisibility on expansion, so they
     * must hold View visibility constants.
     */
    public int bitrateLevel;
    public int chatVisibility;
    public int retryCount;
    public Boolean lastResult;
    public boolean cameraOff;
    public boolean isLiveCall;
    public long lastActionTime;
    public Boolean giftVisible;
    public String roomId2;
    public String voiceSeatMax;
    public String statusText;
    public String pkRoomId;
    public String orderGameNo;
    public String retryUrl;
    public LiveRoomFragment liveFragment;
    /**
     * toggleMic treats true as "mic muted": it unmutes when the value is true and mutes when it is
     * false.
     */
    public Boolean isHostMode;
    public int pkScoreLeft;
    public int pkScoreRight;
    public int bannerCount;
    public String extraId;
    public DialogHelper dialogHelper;
    public String roundTime;
    public String liveType;
    public LayoutStartLiveBinding giftSender;
    public StartSoundLiveBinding chatBarBinding;
    public ArrayList seatList;
    public boolean gameFromBanner;
    /**
     * These three maps share the same keys in the same insertion order. Their values() lists
     * therefore line up index by index when they are handed to the basket dialog.
     */
    public final LinkedHashMap basketNames;
    public final LinkedHashMap basketIcons;
    public final LinkedHashMap basketValues;
    public String basketRoomId;
    public long lastClickTime;
    public int pkScoreA;
    public int pkBonusCount;
    public Boolean giftFlag;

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
                LiveStreamActivity.setMenuItemState(LiveStreamActivity.this, "Basket",
                        !LiveStreamActivity.getBasketNames(LiveStreamActivity.this).isEmpty(), R.mipmap.ic_bag_white);
            }

            @Override
            public void onPageRequested(Integer response, int page) {
                // Page requests from the dialog are forwarded to the activity together with the
                // response code.
                LiveStreamActivity.notifyBasketPage(LiveStreamActivity.this, response, page);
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
                HashMap params = RequestSigner.getBaseParams();
                params.put("room_id", LiveStreamActivity.shareDialog(LiveStreamActivity.this));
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
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.VISIBLE);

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
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).frameLiveWatch.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).viewPkTop.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).viewPkClick.setVisibility(View.VISIBLE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).viewPkCenterBottom.setVisibility(View.VISIBLE);

                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutRankMe.setVisibility(View.INVISIBLE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutRankOther.setVisibility(View.INVISIBLE);

                        // reset timer display
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.GONE);

                        // reset button PK-Again + result
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnPkAgain.setVisibility(View.GONE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvLiveTime.setVisibility(View.GONE);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgResultOther.setVisibility(View.GONE);
                        Logger.log("startVideoPK start");

                        // reset data + properties
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank1.setImageResource(0);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank2.setImageResource(0);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank3.setImageResource(0);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank1Other.setImageResource(0);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank2Other.setImageResource(0);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).imgPkRank3Other.setImageResource(0);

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

                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvPkTime.setText(Html.fromHtml(huongDanPk, 63));
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.VISIBLE);

                        // show score + reset progress
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvPkScoreMe.setText("0");
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvPkScoreOther.setText("0");
                        // A progress of 50 out of 100 puts the bar in the middle, showing an even
                        // score at the start.
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).seekBarPk.setMax(100);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).seekBarPk.setProgress(50);
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).seekBarPk.setPadding(0, 0, 0, 0);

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
                                    LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnStartPk
                                            .setText(getString(R.string.text_pk_start));
                                    // call API pk_start to start round again after countdown ends
                                    HashMap params = RequestSigner.getBaseParams();
                                    params.put("room_id", LiveStreamActivity.shareDialog(LiveStreamActivity.this));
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
                                    LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnStartPk
                                            .setText(getString(R.string.text_pk_start) + " (" + (totalSecs) + ")");
                                }
                            }.start();
                        }

                        // The listener is replaced on every push, so a tap always refers to the
                        // latest round's ids.
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnStartPk
                                .setOnClickListener(v -> onAgainClick(again, v));

                        // Only data1 is checked for null, but data2 is parsed alongside it and is
                        // dereferenced for the right side.
                        if (again.getData1() != null) {
                            Gson gson = new Gson();
                            PKLiveBean.VjListData left = gson.fromJson( again.getData1(), PKLiveBean.VjListData.class);
                            PKLiveBean.VjListData right = gson.fromJson( again.getData2(), PKLiveBean.VjListData.class);
                            LiveStreamActivity.handlePkVjData(LiveStreamActivity.this, left, right);

                            // update number wins
                            if (left.getNum_win() != null) {
                                int n = Integer.parseInt(left.getNum_win());
                                if (n > 0) {
                                    if (LiveStreamActivity.currentUser(LiveStreamActivity.this).equals(left.getUser_id())) {
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvNumWinMe.setText("x" + n);
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutNumWinMe.setVisibility(View.VISIBLE);
                                    } else {
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvNumWinOther.setText("x" + n);
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutNumWinOther.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            if (right.getNum_win() != null) {
                                int n = Integer.parseInt(right.getNum_win());
                                if (n > 0) {
                                    if (LiveStreamActivity.currentUser( LiveStreamActivity.this).equals(right.getUser_id())) {
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvNumWinMe.setText("x" + n);
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutNumWinMe.setVisibility(View.VISIBLE);
                                    } else {
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).tvNumWinOther.setText("x" + n);
                                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).layoutNumWinOther.setVisibility(View.VISIBLE);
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

        CustomLinearLayoutManager glm = new CustomLinearLayoutManager(context, spans);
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

}
