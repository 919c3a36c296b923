package com.telteto.vgame.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.res.ResourcesCompat;

import app.agora.AgoraVoiceEngine;
import app.auth.AppConfig;
import app.auth.Md5Hasher;
import app.binding.LiveStreamPlayBinding;
import app.log.LogFiles;
import app.log.Logger;
import app.log.UiTextUtils;
import app.live2.LiveContentFragment;
import org.json.JSONArray;
import org.json.JSONObject;
import live.LiveRoomListener;
import live.LiveRoomSession;
import live.LiveRoomSocket;
import live.LiveRoomState;
import com.telteto.vgame.dialog.LoadingDialog;
import app.motion.PushListenerHolder;
import app.live.PkSocketManager;
import app.live.SocketManager;
import app.util.GiftAnimPlayer;
import app.util.Prefs;
import app.util.RequestSigner;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.ChatSocketCallEndEvent;
import com.telteto.vgame.bean.ChatSocketNotifyEvent;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for watching live rooms; fragments and dataModels are indexed by currentPosition, and
 * nearly every method reads the current room's LiveContentFragment through that index, so
 * currentPosition must stay within the fragments list.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, LiveRoomListener, GiftRankDialog.Listener {

    public Timer roomTimer;
    public int reviewPromptCount;
    public ActivityResultLauncher<String> recordAudioLauncher;
    public Runnable mainPendingRunnable;
    public LoadingDialog loadingDialog;
    public CountDownTimer countDownTimerGift;
    public AgoraVoiceEngine mAgoraEngine;
    public LiveKitEngine livekitEngine;
    public CountDownTimer countDownTimerPKGameTapOver;
    public LiveUserDetailDialog userDetailDialog;
    public LiveRoomSession liveRoomSession;
    public LiveRoomState liveRoomState;
    public CountDownTimer countDownTimerPKGameTap;
    public String chatGroupId;
    public LiveRoomSocket liveRoomSocket;
    public Runnable pendingRunnable;
    public String logTag = "watch ls";
    public Boolean isFirstLoad;
    public int playerState;
    public String roomId;
    public int pinProductType;
    public String viewId;
    public String playUrl;
    public boolean isJoinRequested;
    public String orderNo;
    public String hostId;
    public String liveUserId;
    public String gameType;
    public ArrayList fragments;
    public ArrayList dataModels;
    public int currentPosition;
    public ArrayList pendingItems;
    public boolean checkUserRoomOne;
    public boolean isActivityDestroyed;
    public boolean isCallAccepted;
    public boolean hasJoined;
    public String endLiveSource;
    public int typeWelcomeUse;
    public int chatTimeSeconds;
    public CountDownTimer countDownTimerOutRoom;
    public boolean isChangeLock;
    public Handler handler;
    public boolean isGameOpened;
    public final Handler mainHandler;
    public long lastActionTime;
    public int chatPanelVisibility;
    public int chatToolsVisibility;
    public String blockedState;
    public boolean isEndRoom;
    public boolean isLandscape;
    public int retryCount;

    @Override
    public void initEvent() {
        super.initEvent();

        PushListenerHolder.INSTANCE.addListener(new PushListenerHolder.PushListener() {
            @Override
            public void onNotification(String title, Map map) {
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

                // A chat block only records blockedState "1" and resets the PK punish state; it
                // adds no chat line.
                if (typeNoti.equals("block_chat_live")) {
                    Logger.log("NotificationListener : " + "block_chat_live");
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.blockedState = "1";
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
        // isEndRoom is set before any teardown, so a second call, or one made while isChangeLock
        // is set, does nothing.
        if (!isEndRoom && !isChangeLock) {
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
                HashMap<String, String> hashMap = RequestSigner.getBaseParams();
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
                SocketManager.INSTANCE.disconnectRoom();

                UserPreferences.saveWatchStreamIds(roomId, viewId,
                        orderNo);

                Logger.log("live_end_room : API live_exit_room ");

                mPresenter.loadNetData(
                        UrlConfig.getWebUrl() + "/live/live_exit_room",
                        hashMap, UserJoinRoomBean.class, false);

                if (livekitEngine != null) {
                    livekitEngine.disconnectVoiceRoom();
                }

                if (mAgoraEngine != null) {
                    mAgoraEngine.release();
                }
            }
        }
    }

    public final void applyPkTheme() {
        // setProgressDrawable swaps in a new drawable, so the old bounds are captured here and
        // applied to the new one at the end; without that the bar would draw at the new drawable's
        // own bounds.
        Rect bounds = ((LiveStreamPlayBinding) binding).scoreItem.pkProgressBar.getProgressDrawable().getBounds();
        // Side "A" uses the pink/blue order with the "me" artwork on the me views; any other
        // value, including empty, mirrors the colours and swaps the me/other artwork.
        if (((LiveContentFragment) fragments.get(currentPosition)).pinExtra.equals("A")) {
            ((LiveStreamPlayBinding) binding).scoreItem.pkProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.sb_progress_pk_a));
            ((LiveStreamPlayBinding) binding).scoreItem.pkScoreIconLeft.setImageResource(R.mipmap.pk_scoreicon_pink);
            ((LiveStreamPlayBinding) binding).scoreItem.pkScoreIconRight.setImageResource(R.mipmap.pk_scoreicon_blue);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank3.setImageResource(R.mipmap.pk_rankshare_me_3);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank2.setImageResource(R.mipmap.pk_rankshare_me_2);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank1.setImageResource(R.mipmap.pk_rankshare_me_1);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank3.setImageResource(R.mipmap.pk_rankshare_other_3);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank2.setImageResource(R.mipmap.pk_rankshare_other_2);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank1.setImageResource(R.mipmap.pk_rankshare_other_1);
        } else {
            ((LiveStreamPlayBinding) binding).scoreItem.pkProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.sb_progress_pk_b));
            ((LiveStreamPlayBinding) binding).scoreItem.pkScoreIconLeft.setImageResource(R.mipmap.pk_scoreicon_blue);
            ((LiveStreamPlayBinding) binding).scoreItem.pkScoreIconRight.setImageResource(R.mipmap.pk_scoreicon_pink);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank3.setImageResource(R.mipmap.pk_rankshare_me_3);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank2.setImageResource(R.mipmap.pk_rankshare_me_2);
            ((LiveStreamPlayBinding) binding).scoreItem.otherBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_me);
            ((LiveStreamPlayBinding) binding).scoreItem.otherRank1.setImageResource(R.mipmap.pk_rankshare_me_1);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground3.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank3.setImageResource(R.mipmap.pk_rankshare_other_3);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground2.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank2.setImageResource(R.mipmap.pk_rankshare_other_2);
            ((LiveStreamPlayBinding) binding).scoreItem.meBackground1.setBackgroundResource(R.mipmap.pk_rankshare_img_other);
            ((LiveStreamPlayBinding) binding).scoreItem.meRank1.setImageResource(R.mipmap.pk_rankshare_other_1);
        }
        ((LiveStreamPlayBinding) binding).scoreItem.pkProgressBar.getProgressDrawable().setBounds(bounds);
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
        HashMap<String, String> hashMap = RequestSigner.getBaseParams();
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
                JSONObject p = products.getJsonObject(i);
                Logger.log("applyPinProduct item id=" + p.optString("id") + " img=" + p.optString("img") + " link="
                        + p.optString("link") + " open_type=" + p.optString("open_type") + " title="
                        + p.optString("title") + " detail=" + p.optString("detail") + " price="
                        + p.optString("price") + " game_id=" + p.optString("game_id"));
            }
            if (products.length() > 0) {
                JSONObject first = products.getJsonObject(0);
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
        HashMap<String, String> hashMap = RequestSigner.getBaseParams();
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
            chatPanelVisibility = ((LiveStreamPlayBinding) binding).scoreItem.chatPanel.getVisibility();
            chatToolsVisibility = ((LiveStreamPlayBinding) binding).scoreItem.chatTools.getVisibility();
            ((LiveStreamPlayBinding) binding).scoreItem.chatPanel.setVisibility(View.GONE);
            ((LiveStreamPlayBinding) binding).scoreItem.chatTools.setVisibility(View.GONE);
        } else {
            ((LiveStreamPlayBinding) binding).scoreItem.chatPanel.setVisibility(chatPanelVisibility);
            ((LiveStreamPlayBinding) binding).scoreItem.chatTools.setVisibility(chatToolsVisibility);
        }
    }

    public void showGoldTag(String name) {
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagRoot.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagBackground.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagDefault.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagText.setText(name);
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        ((LiveStreamPlayBinding) binding).scoreItem.goldTagBackground.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_gold_color_raduis, null));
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
        gameType = "2";
        HashMap<String, String> hashMap = RequestSigner.getBaseParams();
        hashMap.put("game_id", gameId);
        hashMap.put("room_id", roomId);
        hashMap.put("user_id_live", liveUserId);
        hashMap.put("game_type", gameType);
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
        if (group_id.isEmpty() || !group_id.equals(chatGroupId)) {
            Logger.log(logTag + "onChatSocketCallEnd group_id mismatch (event=" + group_id + ", current=" + chatGroupId + ") -> ignore");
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
            Logger.log("savedInstanceState onCreate dataModels : " + dataModels.size());
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        Logger.log(logTag + " check 1  onDestroy");
        // Sockets and room state are closed before the fragment is told the activity is ending;
        // pending callbacks and the gift timer are cleared before the player is released.
        liveRoomSocket.close();
        clearRoomState();
        SocketManager.INSTANCE.disconnectRoom();
        PkSocketManager.INSTANCE.disconnect();
        if (fragments.get(currentPosition) != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).onActivityDestroy();
        }
        if (livekitEngine != null) {
            livekitEngine.disconnectVoiceRoom();
        }
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        if (mainPendingRunnable != null) {
            mainHandler.removeCallbacks(mainPendingRunnable);
            mainPendingRunnable = null;
        }
        if (liveRoomState != null) {
            liveRoomState = null;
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
        if (liveRoomSession != null) {
            liveRoomSession = null;
        }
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
                            .addOnCompleteListener(task -> onReviewFlowComplete(reviewManager, task));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GiftAnimPlayer.getInstance().release();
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
        if (userDetailDialog != null && userDetailDialog.isShowing()) {
            userDetailDialog.dismiss();
        }
        if (roomTimer != null) {
            roomTimer.cancel();
        }
        // Set last, just before super.onDestroy, after all cleanup above has run.
        isActivityDestroyed = true;
        super.onDestroy();
    }
}
