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
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.log.LogFiles;
import app.log.Logger;
import app.auth.Md5Hasher;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LivePauseBean;
import com.telteto.vgame.bean.MenuPreLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftSendDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.LoginDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcMessage;

import com.telteto.vgame.base.BaseActivity;
import app.util.DialogLayouts;
import app.util.DialogHelper;
import app.util.RequestSigner;
import app.util.RoomTags;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import app.live.PkSocketManager;
import app.live.SocketManager;
import app.live.announce.GiftAnimationView;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LockRoomPopupBinding;

import app.live2.LiveRoomFragment;

import inapp.InAppDialog;
import app.adapter.GameFrameAdapter;
import app.adapter.MenuAdapter;

import org.json.JSONObject;
import app.error.WrappedException;

/**
 * Serves as the handler callback, position listener, presenter view, chat-action listener and
 * sensor listener for the room, so presenters, dialogs and sockets call back into this one
 * instance.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so every instance of this screen shares it; in the code here only refreshLiveRoom
     * writes it, and only ever sets it true.
     */
    public static boolean isPkMode;
    public static boolean isBeautyEnabled;
    public Toast toast;
    public ActivityLiveStreamBinding binding;
    public TXLivePlayer livePlayer;
    public GiftLiveDialogFragment2 giftDialog;
    public SendGiftModelBean sendGiftModel;
    public GiftAnimationView giftAnimationView;
    public String callerName;
    public GiftLiveBean.MoreGiftBean moreGiftFirst;
    public GiftLiveBean.MoreGiftBean moreGiftSecond;
    public GiftLiveBean.MoreGiftBean moreGiftThird;
    public MenuDialog confirmDialog2;
    public SettingPreVoiceLiveDialog confirmDialog3;
    public ConnectivityManager.NetworkCallback networkCallback;
    public GameFrameAdapter presenter;
    public Runnable autoSendGiftRunnable;
    public CountDownTimer heatTimer;
    public TouchHeartEffect heartEffect;
    public Context context;
    public BasePresenter presenter2;
    public Timer pollTimer2;
    /**
     * These strings start as "" rather than null because several checks compare them against ""
     * with TextUtils.equals, and null never equals "".
     */
    public String rtmpUrl = "";
    public String streamUrl = "";
    public String cacheKey = "";
    public String lastCode = "";
    public boolean isLiveMode = false;
    public boolean isRecording = false;
    public ArrayList likeList = new ArrayList<>();
    public ArrayList rankList = new ArrayList<>();
    public ArrayList giftList = new ArrayList<>();
    public boolean isGameListPending = false;
    public boolean isMuted3 = false;
    public int retryCount2 = 0;
    public Boolean inputShown;
    public String anchorName;
    public String anchorName3;
    public Boolean beautyEnabled;
    public int previewWidth;
    public int selectedIndex;
    public String avatarUrl;
    /**
     * Set to TRUE by showRechargeDialog when it opens a LoginDialog.
     */
    public Boolean loginDialogShown;
    /**
     * Set by handleLiveJoin as soon as a join response arrives, even one that carries no token.
     */
    public boolean liveJoined;
    public boolean isAudience;
    public long joinTime;
    public Boolean giftVisible;
    public String roomId;
    public String couponEachPerson;
    /**
     * Filled from data.token_id in the join response and left unchanged when that key is missing.
     */
    public String tokenId;
    public String liveTagView;
    public LiveRoomFragment liveFragment;
    public int giftCount;
    public int fanCount;
    public int liveStatus;
    public String clickedUserId;
    public int roomType;
    public String currentUserId;
    public String guestUserId;
    public String popFlag;
    public String reconnectFlag;
    public DialogHelper chatClient;
    public boolean cameraFlag;
    public boolean isBroadcasting;
    public String apiBaseUrl;
    public int lockState;
    public String orderNo;
    public String giftId;
    public Boolean pauseEnding;
    public LockRoomPopupBinding lockRoomPopupBinding;
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    public boolean paused;
    /**
     * Carries autoSendGiftRunnable; resetLiveView removes any pending copy before posting, so at
     * most one copy is queued from that path.
     */
    public final Handler mainHandler2;
    public long lastActionTime;
    public boolean isAutoPlay2;
    public String chatText;
    public String targetUserId;
    /**
     * handleModeChange forwards a position change only when its first argument equals this value.
     */
    public int bullCount;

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
                                new TouchHeartEffect(getContext4(LiveStreamActivity.this), liveFragment.getBinding().heartLayout, liveFragment.getBinding().giftAnimationLayout));
                    }
                    getHeartEffect(LiveStreamActivity.this).showHearts(roundShow);
                } catch (WrappedException e) {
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
     * 8 is View.GONE, so the popup takes no space while hidden.
     */
    public final void hideGiftPopup(View ignored) {
        this.lockRoomPopupBinding.popupContainer.setVisibility(8);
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
        this.liveFragment.getBinding().giftPanel.panelMask.setVisibility(8);
        this.liveFragment.getBinding().floatingGiftFrame.setVisibility(4);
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
        } catch (WrappedException e) {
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
        chatRcMessage.setUser_name(UserPreferences.getUserName());
        chatRcMessage.setUser_logo(UserPreferences.getUserLogo());
        chatRcMessage.setContent(chatText);
        chatRcMessage.setIs_vip(UserPreferences.getIsVip());
        chatRcMessage.setChat_color(UserPreferences.getChatColor());
        chatRcMessage.setVip_rank(UserPreferences.getVipRank());
        chatRcMessage.setVip_rank_image(AppPreferences.getVipRankValue(UserPreferences.getVipRank(), "img"));
        chatRcMessage.setUser_level(UserPreferences.getUserLevel());
        chatRcMessage.setOwner_user_id(UserPreferences.getUserId());
        chatRcMessage.setStatus_user_type(UserPreferences.getStatusUserType());
        // A socket flag of "0" skips the socket push only; the HTTP post below still goes out.
        if (!TextUtils.equals("0", UserPreferences.getSocketFlag())) {
            // When the fragment has a PK room id, the PK socket carries the message; otherwise the
            // normal room socket does. Both get trimmed text, while the HTTP request gets the
            // untrimmed text.
            if (!TextUtils.equals("", this.liveFragment.getPkRoomId())) {
                PkSocketManager.INSTANCE.emitLiveMessage(this.chatText.trim());
            } else {
                SocketManager.INSTANCE.sendLiveMessage(this.chatText.trim());
            }
        }
        HashMap<String, String> sendMessageParams = RequestSigner.getBaseParams();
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
        if (!TextUtils.equals("", UrlConfig.getChatUrl())) {
            this.presenter2.loadNetData2(UrlConfig.getChatUrl(), sendMessageParams);
        }
        // Clearing both the field and the input box after sending keeps the text from being sent
        // again.
        this.chatText = "";
        this.binding.chatInput.setText("");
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
            giftDialog.setLiveStatus(RoomTags.liveLock());
        } else {
            Logger.log("setGiftLiveDialog = live");
            giftDialog.setLiveStatus(RoomTags.live());
        }

        giftDialog.setUserInfo(UserPreferences.getUserId(), UserPreferences.getUserName());
        giftDialog.setVjId(UserPreferences.getUserId());
        giftDialog.setRoomId(roomId);
        giftDialog.setLiveRoom(roomId);

        giftDialog.setListener(new GiftLiveDialogFragment2.GiftSendListener() {
            @Override
            public void onGiftPreview(GiftLiveBean.MoreGiftBean gift) {
                // Previews show a floating gift unless the action type is "1" or "4", always with
                // the sticker flag off and source "-1".
                if (!TextUtils.equals(gift.getAction_type(), "1")
                        && !TextUtils.equals(gift.getAction_type(), "4")) {
                    showFloatingGift(
                            LiveStreamActivity.this,
                            liveFragment.getBinding().giftPanel.giftFrame,
                            liveFragment.getBinding().floatingGiftFrame,
                            gift,
                            false,
                            "-1"
                    );
                }
            }

            @Override
            public void onRefresh() {
                refreshChatView(LiveStreamActivity.this);
            }

            @Override
            public void onGiftClicked(GiftLiveBean.MoreGiftBean gift) {

            }

            @Override
            public void onRecharge() {
                // The gift dialog is dismissed only if it is still attached, then the in-app
                // purchase dialog opens in its place.
                if (giftDialog.isAdded()) {
                    giftDialog.dismissDialog();
                }

                InAppDialog dialog = new InAppDialog();
                dialog.setListener2(new InAppDialog.PayListener() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailed(String reason) {

                    }
                });
                dialog.showDialog(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onSendGift(GiftLiveBean.MoreGiftBean gift, String source, boolean isSticker) {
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

                showGiftBean(LiveStreamActivity.this, gift);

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
                    if (isPkRoom(LiveStreamActivity.this)) {
                        liveFragment.showFreezeAmount(source);
                    } else {
                        liveFragment.showGiftProgress(gift, source);
                    }
                }

                // Unlike a preview, a sent gift always shows a floating gift, with the real
                // sticker flag and source.
                showFloatingGift(
                        LiveStreamActivity.this,
                        liveFragment.getBinding().giftPanel.giftFrame,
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
            public void onConfirmSend(GiftLiveBean.MoreGiftBean gift, String source) {
                GiftSendDialog dialog = new GiftSendDialog(
                        getContext4(LiveStreamActivity.this),
                        gift
                );

                dialog.setClosable(false);
                dialog.setDeviceId(
                        getDeviceId(LiveStreamActivity.this)
                );
                dialog.setOwnerName(
                        getOwnerName(LiveStreamActivity.this)
                );
                dialog.setCurrentUserId(
                        getCurrentUserId(LiveStreamActivity.this)
                );
                dialog.setLiveId(
                        getLiveId(LiveStreamActivity.this)
                );

                // PK and round ids are passed only when the fragment has a non-empty pkId.
                if (!liveFragment.pkId.equals("")) {
                    dialog.setPkId(liveFragment.pkId);
                    dialog.setRoundId(liveFragment.roundId);
                }

                dialog.setSource(source);

                // Lock state 0 means "live" and any other value means "live_lock"; this path reads
                // lockState, while showGiftDialog decides by roomType.
                if (getLockState(LiveStreamActivity.this) == 0) {
                    dialog.setLiveType("live");
                } else {
                    dialog.setLiveType("live_lock");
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
                    showLeaveRoom(LiveStreamActivity.this, msg);
                } catch (WrappedException e) {
                }
            }
        });
    }

    /**
     * Hides the loading view and stores the URL in streamUrl before startPlayer runs, so the field
     * holds this URL when playback starts.
     */
    public final void onStreamReady(String streamUrl3) {
        this.binding.loadingView.setVisibility(8);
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
        HashMap map = RequestSigner.getUserParams(UserPreferences.getUserId());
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
        this.binding.loadingView.setVisibility(0);
        HashMap<String, String> map = RequestSigner.getBaseParams();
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
        updateChatDialog(userId, enable, null);
    }
}
