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
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.MenuAdapter;
import app.live.announce.PositionListener;
import announce.PositionTracker;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.ProfilePkBinding;
import org.json.JSONObject;
import com.telteto.vgame.dialog.LoadingDialog;
import app.log.LogFiles;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.live2.LiveRoomFragment;
import app.live.PkSocketManager;
import app.live.SocketManager;
import app.util.AppState;
import util.LiveConfig;
import app.util.RequestSigner;

import com.bumptech.glide.Glide;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.ChatSocketCallEndEvent;
import com.telteto.vgame.bean.ChatSocketNotifyEvent;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PkLiveDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.dialog.VoiceSettingApplyDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the Handler, position, view, chat-action and sensor callback, so its
 * lifetime bounds all of those callbacks; onCreate registers it with EventBus for the two
 * chat-socket subscribers below.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so the flag is shared by every instance of the screen and readable without a
     * reference to one.
     */
    public static boolean isLiveActive;
    public static boolean isPkActive;
    public PreferenceStore beautyFilter;
    public CountDownTimer chatTimer;
    /**
     * levelHornRoom, levelHornAll and levelHornWarp are rank thresholds read by
     * updateSeatPermissions; each is compared against the stored level rank with >=.
     */
    public int levelHornRoom;
    public ActivityLiveStreamBinding binding;
    public int levelHornAll;
    public CountDownTimer giftCountdown;
    public LockRoomPopupBinding giftBinding;
    public int levelHornWarp;
    public ChatLevelDialogBinding chatView;
    /**
     * isMicMuted, isFlashOn and cameraOff are not set from device state here;
     * updateSeatPermissions derives all three from the rank thresholds and the VJ flag.
     */
    public boolean isMicMuted;
    public ProfilePkBinding bottomBar;
    public boolean isFlashOn;
    public boolean cameraOff;
    public VoiceSettingApplyDialog chatDialog;
    public TXLivePlayer livePlayer;
    public ConstraintLayout.LayoutParams constraintParams;
    public String couponLabel;
    public CountDownTimer pkStartTimer;
    public CountDownTimer pkExitTimer;
    public LinearLayout.LayoutParams linearParams;
    public CountDownTimer callTimeoutTimer;
    public PositionTracker positionTracker;
    public LoadingDialog loadingDialog;
    public GiftRankDialog boomDialog;
    public String groupId;
    public RedPacketResultDialog confirmDialog2;
    public ConnectivityManager.NetworkCallback networkCallback;
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public Bundle savedState;
    public Runnable autoSendGiftRunnable;
    public Runnable hideLayoutRunnable;
    public Context context;
    public BasePresenter presenter2;
    /**
     * Push target handed to SPManager each time restartPushStream runs, so it must be set before a
     * restart.
     */
    public String rtmpUrl = "";
    /**
     * A non-empty value is required before recoverBroadcasterAfterNetwork restarts the player.
     */
    public String cacheKey = "";
    public String hostUid = "";
    public String liveTitle = "";
    public String lastCode = "";
    /**
     * Set by showAvatarAndName and compared in showVoiceApplyDialog to decide between the
     * game-open and game-close items; the empty default counts as no game.
     */
    public String roomTopic = "";
    public boolean heatRunning = false;
    public boolean cameraOn = false;
    public ArrayList gameList3 = new ArrayList<>();
    public Boolean isAutoPlay;
    public boolean alignReady;
    public float aspectRatio;
    public boolean isBuffering;
    public int viewerCount;
    public int bannerCount;
    public String anchorName3;
    public String roomTrcUrl;
    public String title;
    public Boolean isShareEnabled;
    public String roomId;
    public String voiceSeatMax;
    public String anchorName;
    public String pkRoomId;
    /**
     * Passed to PkSocketManager.connect during network recovery, and the PK socket is only
     * reconnected when it is non-empty.
     */
    public String statusText;
    public LiveRoomFragment liveFragment;
    /**
     * Unboxed in restartPushStream to choose the muteMic argument, so it has to hold a value
     * before a push restart.
     */
    public Boolean isHostMode;
    public SPConfig pushConfig;
    public int previewHeight;
    public int previewWidth;
    public int pkPunishCount;
    public int heatValue;
    public boolean inLiveCall;
    /**
     * Only the exact value "1" lets reconnectLiveStream send the reconnect request.
     */
    public String reconnectFlag;
    public LiveConfig liveConfig;
    public boolean isPkInviting;
    public String liveType;
    public LayoutStartLiveBinding giftSender;
    public MenuAdapter menuAdapter;
    public int reconnectCount;
    public int connectedCount;
    public CountDownTimer gameTimer;
    public long lastActionTime;
    public int eyeLevel;
    public int endCallRetryCount;
    public boolean shouldRestartPush;
    public int pkAllCount;
    public int bullCount;
    public boolean isFollowed;
    public String anchorId;
    public String pkUserId;
    public int countdownMillis;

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
                        liveFragment.setRoomNotice(getLiveId(LiveStreamActivity.this));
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
                        if (TextUtils.equals("th", getBeautyFilter(LiveStreamActivity.this).getLanguage())) {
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
                dispatchChatEvent(LiveStreamActivity.this, response);
            }

            @Override
            public void onLiveMessage(JSONObject response) {
                handleLiveMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounceGift(JSONObject response) {
                handleWelcomeMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounceGachapon(JSONObject response) {
                handleGiftMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounce511(JSONObject response) {
                handleMuteMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounce231(JSONObject response) {
                handleJoinMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onAnnounce230(JSONObject response) {
                handleKickMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkStart(JSONObject response) {
                handlePkStartMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkPunishEnd(JSONObject response) {
                handlePkPunishEndMessage(LiveStreamActivity.this, response);
            }

            @Override
            public void onLivePkExit(JSONObject response) {
                handlePkExitMessage(LiveStreamActivity.this, response);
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
                pkSocketManager.setOwnerUserId(getOwnerUserId(LiveStreamActivity.this));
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
            if (body.getVoice_data() == null || body.getVoice_data().size() == 0) {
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
        showPushStats();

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

        HashMap params = RequestSigner.getBaseParams();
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
        runOnUiThread(() -> applySeatMode(response));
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
                HashMap params = RequestSigner.getBaseParams();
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
        presenter2 = new BasePresenter();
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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initCamera();
        initHandlers();

        registerBackCallback();

        liveType = getIntent().getStringExtra("live_type");
        HashMap params = RequestSigner.getBaseParams();
        params.put("live_type", liveType);
        // The request is sent before the loading dialog is shown; the dialog cannot be cancelled,
        // so the screen is blocked until something dismisses it.
        presenter2.loadNetData("/live/pre_livestream", params, PreLiveStreamBean.class);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        giftBinding = binding.includeLock;
        chatView = binding.includeChatLevel;
        bottomBar = binding.includeViewStartPk;
        binding.contentView.setOnTouchListener((v, event2) ->
                hideKeyboardOnTouch(v, event2));

        // context is used by showAvatarAndName for Glide, so avatar loads need onCreate to have
        // reached this line.
        context = this;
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

}
