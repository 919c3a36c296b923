/*
 * Runs the broadcaster side of a live room. It sets the stream pusher's resolution, bitrate and
 * audio routing, and turns server pushes (seat lists, room unlocks, rewards, watermark) into
 * updates on liveFragment, always on the UI thread. It watches the default network so that a loss
 * followed by a return leads to a debounced broadcaster reconnect. It sizes the embedded game
 * frame from canvas sizes measured in a WebView. The methods share binding, pushConfig,
 * liveFragment and the start, end and net-lost flags, so these must be set before any handler here
 * runs.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuAdapter;
import camera.CameraRenderer;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;
import app.live.announce.PositionListener;
import app.live2.LiveRoomFragment;
import app.log.LogFiles;
import app.log.Logger;
import app.util.AppUtils;
import app.util.DialogHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.MenuPreLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.GiftDialog2;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.rong.live.message.ChatRcSeatsRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Also serves as the Handler callback, the sensor listener and the chat-action listener for the
 * user detail dialog, so those sources call straight into this activity's state.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Minimum gap between two reconnect runs in recoverBroadcasterAfterNetwork; bursts of network
     * events inside this window collapse into one.
     */
    private static final long RECOVER_DEBOUNCE_MS = 3000L;

    public static boolean FLAG;
    public static int mobile_height;
    public SensorManager sensorManager;
    public ActivityLiveStreamBinding binding;
    public SPSurfaceView surfaceView;
    public LinearLayout.LayoutParams frameLayoutParams;
    public GiftLiveDialogFragment2 giftDialog;
    public Handler mainHandler;
    public Handler uiHandler;
    /**
     * Kept so registerNetworkCallback registers at most once; it is reset to null when
     * registration throws, so a later call can try again.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public SPManager.VideoRatio videoRatio;
    public Context context;
    public CameraRenderer streamController;
    public String rtmpUrl = "";
    public String liveTitle = "";
    public String roomToken = "";
    public ArrayList gameList4 = new ArrayList<>();
    public String clickedUserId;
    public String avatarUrl;
    public Boolean cameraState;
    public int guestMicCount;
    public Boolean booLiveEnd;
    public Boolean booStartLive;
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
    public String roomId;
    public String pkRoomId;
    public LiveRoomFragment liveFragment;
    public SPConfig pushConfig;
    public int selectedIndex;
    /**
     * Bits per second picked in configureVideoResolution: 512000 for PK, 1048576 for 480p and
     * 614400 otherwise.
     */
    public int bitrate;
    public long lastActionTime;
    public final BgMusicPlayerManager.Listener bgMusicListener;
    public int roomType;
    public String streamUrl;
    public DialogHelper dialogHelper;
    public boolean isGameMode;
    public boolean isAudience;
    public int supplementSocket;
    public boolean cameraFlag;
    public String liveType;
    public int backgroundRes;
    public LayoutStartLiveBinding giftSender;
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    /**
     * Route passed back to playGame2 by replayCurrentRoute; null or empty means there is nothing
     * to replay.
     */
    public String currentRoute;
    public long lastClickTime;
    /**
     * Counter raised by one for each unlocking user not already in the live user list; repeat
     * unlocks by the same user leave it unchanged.
     */
    public int eyeLevel;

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
                        // A new SendGiftModelBean is passed to setPendingGift first, then every
                        // field is written through getSendGiftModel. The gift count defaults to 1
                        // when gift_num is absent. The receiver comes from getCurrentCallId and
                        // getLiveId, and the sender is the unlocking user.
                        setPendingGift(LiveStreamActivity.this, new SendGiftModelBean());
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
                        getSendGiftModel(LiveStreamActivity.this).setUser_id_receiver(getCurrentCallId(LiveStreamActivity.this));//ผู้รับของของ
                        getSendGiftModel(LiveStreamActivity.this).setUser_name_receiver(getLiveId(LiveStreamActivity.this));
                        getSendGiftModel(LiveStreamActivity.this).setUser_id(userId);//ผู้ส่งของ
                        getSendGiftModel(LiveStreamActivity.this).setUser_name(userName);//ผู้ส่งของ
                        // refreshPage runs only after every field is set, and only when gift_data
                        // was present.
                        refreshPage(LiveStreamActivity.this);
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

                    resetPreview(LiveStreamActivity.this);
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
                    if (getLiveUsers(LiveStreamActivity.this).size() > 0) {
                        for (int i = 0; i < getLiveUsers(LiveStreamActivity.this).size(); i++) {
                            if (((LiveUserViewBean.DataBean) getLiveUsers(LiveStreamActivity.this).get(i)).getUser_id().equals(chatRcWelcome.getUser_id())) {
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
                        getLiveUsers(LiveStreamActivity.this).add(user);
                        eyeLevel = eyeLevel + 1;
                    }
                    liveFragment.updateLiveUsers(getLiveUsers(LiveStreamActivity.this));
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
        boolean socketMode = TextUtils.equals("1", UserPreferences.getSocketMode());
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
            runOnUiThread(() -> reconnectBroadcaster(socketMode, lockRoom));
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
    public void showGiftDialog(String user_id, String avatar_image, String liveRoom) {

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
                    callShowNotice(LiveStreamActivity.this, "network onAvailable");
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

}
