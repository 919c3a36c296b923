package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;

import announce.AnnouncementQueue;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import org.json.JSONObject;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceGift;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import helper.LiveRoomHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.error.WrappedException;
import app.live2.LiveContentFragment;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.util.RequestSigner;

/**
 * Screen that plays live rooms from a list of LiveContentFragment pages; socket and chat handlers
 * below always act on the page at currentPosition. The public static accessors expose private
 * state and methods to the anonymous classes and other callers.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener,
        LiveUserDetailDialog.ChatActionListener {
    // While true, incoming welcome messages are queued instead of shown
    public static boolean welcomeShowing;
    public Runnable keyboardRunnable;
    public Runnable checkRunnable;
    public RedPacketViewDialog redPacketDialog;
    public CountDownTimer bannerIconTimer;
    public LiveRoomHelper liveHelper;
    public CountDownTimer countdownTimer;
    public InviteGameDialog inviteGameDialog;
    public ExoPlayer exoPlayer;
    public GiftAnimationView giftAnimation;
    public TouchHeartEffect touchHeartEffect;
    public String noticeText;
    public LinearLayout.LayoutParams linearParams;
    public ConstraintLayout.LayoutParams constraintParams;
    public ConnectivityManager.NetworkCallback recoverNetworkCallback;
    public String tag = "watch ls";
    public Boolean announceFlag;
    public float videoRatio;
    public String roomTitle;
    public String roomName;
    public String liveUserId;
    public String roomType;
    public String seatId;
    public String blockedMe;
    public String allHint;
    public ArrayList fragments;
    public int currentPosition;
    public boolean isFirstLoad;
    public boolean isPaused;
    public boolean isMuted;
    public String playUrl;
    public String playUrl2;
    public ArrayList dataList;
    public List lastRoomIds;
    public String endLiveSource;
    public String overlayId;
    public boolean isPkMode;
    public boolean isInputShown;
    public final Handler mainHandler;
    public boolean isReconnecting;
    public long lastActiveTime;
    public int diamondTotal;
    public int likeTotal;
    public ArrayList welcomeQueue;
    public boolean isCountingDown;
    public boolean isClosing;
    public String durationText;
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
            setWelcomeList(welcome);
        }
    }

    public static LiveRoomHelper getLiveHelper(LiveStreamPlaySlideActivity activity) {
        return activity.liveHelper;
    }

    public static void setInviteGameDialog(LiveStreamPlaySlideActivity activity, InviteGameDialog dialog) {
        activity.inviteGameDialog = dialog;
    }

    public static void accessUpdateRoomState(LiveStreamPlaySlideActivity activity) {
        activity.updateRoomState();
    }

    public static void accessHandleLeaveRoom(LiveStreamPlaySlideActivity activity, ChatRcLeaveRoom room) {
        activity.handleLeaveRoom(room);
    }

    /**
     * getPresenter, obtainPresenter and presenterOf all return the same mPresenter.
     */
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

    public static void accessHandleRoomMessage(LiveStreamPlaySlideActivity activity, String message) {
        activity.handleRoomMessage(message);
    }

    public static void accessHandleWelcome(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) {
        activity.handleWelcome(welcome);
    }

    public static BasePresenter obtainPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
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
                                new AnnouncementQueue(LiveStreamPlaySlideActivity.contextForGachaponBanner(activity),
                                ((FragmentContentBinding) ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding).announceContainer));
                    }
                    // Any language other than "th" gets the English text.
                    String message = new PreferenceStore(LiveStreamPlaySlideActivity.contextForLanguage(LiveStreamPlaySlideActivity.this)).getLanguage()
                            .equals("th") ? messageTh : messageEn;
                    // Announcements with an empty coupon are dropped, as is everything while the
                    // global hideAnnouncements switch is on.
                    if (!TextUtils.equals("", coupon) && !AppPreferences.hideAnnouncements) {
                        LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this)
                                .enqueue(new AnnouncementQueue.AnnounceItem(message, "Announce_gachapon", userLogo, userName, coupon, userId, isVip,
                                vipRank, jackpotType, jackpot, giftIcon, ""));
                    }
                } catch (WrappedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getAllHint(LiveStreamPlaySlideActivity activity) {
        return activity.allHint;
    }

    public static void setGiftAnimation(LiveStreamPlaySlideActivity activity, GiftAnimationView animation) {
        activity.giftAnimation = animation;
    }

    public static void accessHandleRoomStatus(LiveStreamPlaySlideActivity activity, String status) {
        activity.handleRoomStatus(status);
    }

    public static void accessUpdateMuteState(LiveStreamPlaySlideActivity activity, Boolean state) {
        activity.updateMuteState(state);
    }

    /**
     * contextOf, obtainContext and hostContextOf all return the same mContext.
     */
    public static Context contextOf(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onLiveAnnounceGame(JSONObject response) {
        runOnUiThread(new Runnable() {
            // Only called once getAnnouncementQueue is non-null, which run() ensures before
            // scheduling it.
            public final void enqueueAnnouncement(AnnouncementQueue.AnnounceItem item) {
                LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this).enqueue(item);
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
                                new AnnouncementQueue(LiveStreamPlaySlideActivity.contextForGameBanner(activity),
                                ((FragmentContentBinding) ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding).announceContainer));
                    }
                    String message = LiveStreamPlaySlideActivity.getPreferenceStore(LiveStreamPlaySlideActivity.this).getLanguage().equals("th")
                            ? messageTh : messageEn;
                    // The coupon, VIP and jackpot fields stay empty for games; the game payload
                    // goes in the last argument.
                    AnnouncementQueue.AnnounceItem item = new AnnouncementQueue.AnnounceItem(message, "Announce_game", userLogo, userName, "", userId, "", "", "9", "", "",
                            dataGame);
                    // Every game announcement installs a fresh click listener on the shared queue.
                    // The gameType and gameName it acts on come from the clicked banner, not from
                    // this item.
                    LiveStreamPlaySlideActivity.getAnnouncementQueue(LiveStreamPlaySlideActivity.this).setOnGameClickListener(new AnnouncementQueue.OnGameClickListener() {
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
                            ConfirmDialog dialog = new ConfirmDialog(LiveStreamPlaySlideActivity.contextForDialog(LiveStreamPlaySlideActivity.this));
                            dialog.show();
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCommit() {
                                    Logger.log("test OnClik gameId " + gameId);
                                    Logger.log("test OnClik gameName " + gameName);
                                    Logger.log("test OnClik gameType " + gameType);
                                    Logger.log("test OnClik openScreen " + openScreen);
                                    // RequestSigner.getBaseParams() supplies the common request
                                    // fields; the game fields are added on top.
                                    HashMap map = RequestSigner.getBaseParams();
                                    map.put("game_id", "" + gameId);
                                    map.put("room_id", LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                                    map.put("user_id_live",
                                            LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    map.put("game_type", gameType);
                                    map.put("is_pin", "0");
                                    // The play_game request is sent before the room is left, so it
                                    // still carries this room's id and live user.
                                    LiveStreamPlaySlideActivity.presenterForGame(LiveStreamPlaySlideActivity.this)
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
                            dialog.setContent(content);
                        }
                    });
                    if (!AppPreferences.hideAnnouncements) {
                        // This is already the UI thread, so runOnUiThread runs the enqueue
                        // immediately rather than deferring it.
                        LiveStreamPlaySlideActivity.this.runOnUiThread(() -> enqueueAnnouncement(item));
                    }
                } catch (WrappedException e) {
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
            // JSONObject here is org.json.JSONObject from the imports, not Gson's class, so only
            // that type reaches the timer branch.
            if (element instanceof JSONObject) {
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
        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).inputBar.inputLayout.setVisibility(8);
        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).inputMask.setVisibility(4);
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

    public static void setRoomName(LiveStreamPlaySlideActivity activity, String name) {
        activity.roomName = name;
    }

    public static void accessOnLiveSocketEvent(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveSocketEvent(response);
    }

    public static void accessRefreshLiveInfo(LiveStreamPlaySlideActivity activity) {
        activity.refreshLiveInfo();
    }

    public static BasePresenter presenterOf(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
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

    public static void accessSetKeyboardShown(LiveStreamPlaySlideActivity activity, boolean shown) {
        activity.setKeyboardShown(shown);
    }

    public static Context obtainContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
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

    public static void setDurationText(LiveStreamPlaySlideActivity activity, String durationText) {
        activity.durationText = durationText;
    }

    public static void accessOnLiveAnnounceGachapon(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveAnnounceGachapon(response);
    }

    public static void accessHandleSendGift(LiveStreamPlaySlideActivity activity, SendGiftModelBean bean) {
        activity.handleSendGift(bean);
    }

    public static Context hostContextOf(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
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
}
