package com.telteto.vgame.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import androidx.media3.exoplayer.ExoPlayer;
import app.binding.LiveStreamPlayBinding;
import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import app.log.Logger;
import com.google.gson.reflect.TypeToken;

/**
 * Live-stream player screen. The static accessors below take the activity as an argument, so
 * helpers and callbacks can read and write its fields and call its handlers.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    public RedPacketViewDialog redPacketDialog;
    public ExoPlayer exoPlayer;
    public TouchHeartEffect chatHelper;
    public boolean hasTier1Access;
    public boolean isKicked;
    public boolean destroyed;
    public ConnectivityManager.NetworkCallback networkCallback;
    public String logTag = "watch ls";
    public Boolean fullScreen;
    public Boolean fullPushActive;
    public boolean foreground;
    public String roomId;
    public String playUrl;
    public ArrayList listItems;
    public Timer refreshTimer;
    public boolean autoPlayFlag;
    public boolean muted;
    public String endLiveSource;
    public String fullUrl;
    public String pendingGiftName;
    public int gameType;
    public CountDownTimer autoSendTimer;
    public String giftInput;
    public int giftTotal;
    public int coinTotal;
    public int targetCount2;
    public int targetCount3;
    public int followCount;
    public Handler handler;
    public boolean announceShowing;
    public boolean bonusActive;
    public boolean paused;
    public String enterRoomId;
    public String giftDescDefault;
    public String giftDescFirst;
    public String allHint;

    // Parses a send-gift response and applies the resulting gift on the UI thread.
    private void handleSendGiftResponse(JSONObject response) {
        Logger.logWithTag("handleSendGift", "onSendGift response " + response.toString());
        final JSONObject data;
        try {
            data = new JSONObject(response.getString("data"));
        } catch (WrappedException e) {
            Logger.log("onSendGift parse data Exception : " + Log.getStackTraceString(e));
            return;
        }

        // The parse above runs on the calling thread. Everything after it touches views and the
        // shared gift model, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh model replaces the previous one before any field is set, so no value
                // from an earlier gift carries into this one. Every later read goes through
                // getSendGiftModel, so this line must stay first.
                setSendGiftModel(LiveStreamPlaySlideActivity.this, new SendGiftModelBean());
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_id(data.optString("gift_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_name(data.optString("gift_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_pic(data.optString("gift_icon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setLink(data.optString("link"));
                // A missing gift_number counts as 1, so the target counters below still move by at
                // least one.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_number(data.optInt("gift_number", 1));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setAction_type(data.optString("action_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setEnglishName(data.optString("englishName"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIsCartoon(data.optString("isCartoon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setDate_time(data.optString("date_time"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setQty_each(data.optInt("qty_each"));
                // A missing angpao_effect_type gives 0.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setType_animation(data.optInt("angpao_effect_type", 0));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setOrder_item_no(data.optString("order_item_no"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id(data.optString("sender_user_id"));
                // The sender id fills both user_id and other_user_id. The receiver is kept
                // separately, in user_id_receiver.
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setOther_user_id(data.optString("sender_user_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name(data.optString("sender_user_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_pic(data.optString("sender_user_logo"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIs_vip(data.optString("sender_is_vip"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setVip_rank(data.optString("sender_vip_rank"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setVip_rank_image(data.optString("sender_vip_rank_image"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id_receiver(data.optString("receiver_user_id"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name_receiver(data.optString("receiver_user_name"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon(data.optString("gachapon"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot(data.optString("gachapon_jackpot"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot_time(data.optString("gachapon_jackpot_time"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon_jackpot_type(data.optString("gachapon_jackpot_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMdoll_receive_all(data.optString("mdoll_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMbull_receive_all(data.optString("mbull_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setMtoken_receive_all(data.optString("mtoken_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setJr_receive_all(data.optString("jr_receive_all"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setJr_point(data.optString("jr_point"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_effect_type(data.optString("pack_effect_type"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_gift_id_ref(data.optString("pack_gift_id_ref"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setIs_target_gift(data.optString("is_gift_target"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setStop_send_gift(data.optString("stop_send_gift"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setAuto_send_gift_delay(data.optString("auto_send_gift_delay"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setReceive_bonus_text(data.optString("receive_bonus_text"));
                getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_icon_random(data.optString("gift_icon_random"));

                // One try covers all four nested parts. If data_rank fails to parse, score1,
                // score2 and data_bonus are skipped too. The flat fields set above stay in place
                // and handling goes on.
                try {
                    if (data.has("data_rank")) {
                        Type dataRankType = new TypeToken<List<GiftLiveBean.DataRankBean>>() {
                        }.getType();
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setData_rank((List) new Gson().fromJson(data.getJSONArray("data_rank").toString(), dataRankType));
                    }
                    if (data.has("score1")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setScore1((GiftLiveBean.ScoreBean) new Gson().fromJson(data.getJSONObject("score1").toString(), GiftLiveBean.ScoreBean.class));
                    }
                    if (data.has("score2")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setScore2((GiftLiveBean.ScoreBean) new Gson().fromJson(data.getJSONObject("score2").toString(), GiftLiveBean.ScoreBean.class));
                    }
                    if (data.has("data_bonus")) {
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setData_bonus((GiftLiveBean.DataBonusBean) new Gson().fromJson(data.getJSONObject("data_bonus").toString(), GiftLiveBean.DataBonusBean.class));
                    }
                } catch (Exception e) {
                    Logger.log("onSendGift parse data_rank/score1/score2/data_bonus Exception : " + Log.getStackTraceString(e));
                }

                // This runs before the action_type, isCartoon and target checks, so those branches
                // see the reset state.
                resetLiveState(LiveStreamPlaySlideActivity.this);
                // The jr values are forwarded only for action type "8", only when both are
                // present, and only when the receiver is this room's other id.
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getAction_type(), "8") && getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_point() != null && getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_receive_all() != null && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOtherId(LiveStreamPlaySlideActivity.this))) {
                    sendPageMessage(getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_point(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getJr_receive_all());
                }
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getIsCartoon(), "3")) {
                    handleCartoonGift(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this));
                }
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getAction_type(), "7")) {
                    handleActionSevenGift(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this));
                }

                Logger.log("sendBean getGift_id = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id());
                Logger.log("sendBean targetGiftId = " + getTargetGiftId(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean targetGiftId2 = " + getTargetGiftId2(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean targetGiftId3 = " + getTargetGiftId3(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean mOtherUid = " + getOtherUid(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean mOtherID = " + getOtherId(LiveStreamPlaySlideActivity.this));
                Logger.log("sendBean sendBean.getUser_id_receiver() = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver());
                Logger.log("sendBean sendBean.getUser_id() = " + getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());

                // The three target checks are independent. If two target ids are equal, one gift
                // raises both counters and calls updateTargetProgress twice. A counter grows by
                // gift_number, for example 5 + 3 = 8.
                if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getIs_target_gift(), "1")) {
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOtherId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount1(LiveStreamPlaySlideActivity.this, getTargetCount1(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId2(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOtherId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount2(LiveStreamPlaySlideActivity.this, getTargetCount2(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                    if (TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getTargetGiftId3(LiveStreamPlaySlideActivity.this)) && TextUtils.equals(getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getOtherId(LiveStreamPlaySlideActivity.this))) {
                        setTargetCount3(LiveStreamPlaySlideActivity.this, getTargetCount3(LiveStreamPlaySlideActivity.this) + getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number());
                        updateTargetProgress(getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_number(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getGift_id(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id());
                    }
                }

                if (getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_bonus() != null) {
                    handleBonus(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_bonus());
                }
                // Scores are dispatched only when data_rank parsed. score1 and score2 may still be
                // null here.
                if (getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_rank() != null) {
                    dispatchScore(LiveStreamPlaySlideActivity.this, getSendGiftModel(LiveStreamPlaySlideActivity.this).getUser_id_receiver(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getData_rank(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getScore1(), getSendGiftModel(LiveStreamPlaySlideActivity.this).getScore2());
                }
            }
        });
    }

    public static String getRoomId(LiveStreamPlaySlideActivity activity) {
        return activity.roomId;
    }

    public static CountDownTimer getAutoSendTimer(LiveStreamPlaySlideActivity activity) {
        return activity.autoSendTimer;
    }

    public static void setPlayUrl(LiveStreamPlaySlideActivity activity, String value) {
        activity.playUrl = value;
    }

    public static void onLiveWaterMark(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLiveWaterMark(response);
    }

    public static Context getHostContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void clearPendingGift() {
        // These are reset to empty strings, not null.
        this.pendingGiftName = "";
        this.fullUrl = "";
    }

    /**
     * Watches the default network so playback can recover after the connection drops.
     */
    private void registerNetworkCallback() {
        try {
            // Returns early if a callback is already registered, so each activity registers at
            // most one.
            if (this.networkCallback != null) return;
            android.net.ConnectivityManager cm =
                    (android.net.ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) return;
            // Android calls these methods on a ConnectivityManager thread, not the UI thread.
            this.networkCallback = new android.net.ConnectivityManager.NetworkCallback() {

                public final void notifyRecovered() {
                    handleNetworkRecovered(LiveStreamPlaySlideActivity.this, "network onAvailable");
                }

                @Override
                public void onAvailable(android.net.Network network) {
                    Logger.log(logTag + " NetworkCallback onAvailable (booNetLost=" + isNetLost(LiveStreamPlaySlideActivity.this) + ")");
                    // Android calls onAvailable right after registration whenever a default
                    // network exists. This check makes recovery run only after onLost has set the
                    // flag first.
                    if (!isNetLost(LiveStreamPlaySlideActivity.this)) return;
                    // Recovery moves to the UI thread before it touches the player or views.
                    runOnUiThread(() -> notifyRecovered());
                }

                @Override
                public void onLost(android.net.Network network) {
                    setNetLost(LiveStreamPlaySlideActivity.this, true);
                    Logger.log(logTag + " NetworkCallback onLost -> booNetLost=true");
                }
            };
            cm.registerDefaultNetworkCallback(this.networkCallback);
        } catch (Exception e) {
            Logger.log(logTag + " registerRecoverNetworkCallback Exception " + e);
            // Clearing the field lets a later call try to register again.
            this.networkCallback = null;
        }
    }

    public static boolean isAnnounceShowing(LiveStreamPlaySlideActivity activity) {
        return activity.announceShowing;
    }

    public static TouchHeartEffect getLiveChatManager(LiveStreamPlaySlideActivity activity) {
        return activity.chatHelper;
    }

    public static void setTargetCount2(LiveStreamPlaySlideActivity activity, int value) {
        activity.targetCount2 = value;
    }

    public static void onLiveWelcome(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLiveWelcome(response);
    }

    public static BasePresenter getPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    private void loadCurrentRoom() {
        // The room's live callbacks are registered against the game socket URL from UrlConfig.
        registerLiveCallbacks(UrlConfig.getGameSocketUrl());
    }

    public static boolean isForeground(LiveStreamPlaySlideActivity activity) {
        return activity.foreground;
    }

    public static int getGameType(LiveStreamPlaySlideActivity activity) {
        return activity.gameType;
    }

    public static void setTargetCount3(LiveStreamPlaySlideActivity activity, int value) {
        activity.targetCount3 = value;
    }

    public static void onLoginResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.handleLoginResponse(response);
    }

    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void cancelRefreshTimer() {
        // The field is read once into a local, so the null check and the cancel act on the same
        // Timer.
        Timer t = this.refreshTimer;
        if (t != null) {
            // A cancelled java.util.Timer cannot schedule new tasks. Nulling the field means a
            // later refresh must create a new Timer, and a second cancel does nothing.
            t.cancel();
            this.refreshTimer = null;
            Logger.log("Timer cancel");
        }
    }
}
