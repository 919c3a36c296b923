/*
 * Drives a live-stream room screen. It ends a room or a PK pause through network requests, pauses
 * and resumes a player, shrinks or restores the live video frame, and counts down a pause. It also
 * turns gift red-packet results into chat messages with rank data, starts PK rounds, and checks
 * coupon settings entered in a dialog. The methods share mutable fields that later calls rely on:
 * roomId, orderNo, the liveFragment and binding views, presenter2, watchLiveConfig and the last
 * coupon inputs. Network calls go through presenter2 or getPresenter, and view updates always run
 * on the UI thread, reached through runOnUiThread or a posted runnable.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.GameFrameAdapter;
import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;
import app.beauty.BeautyController;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.LiveCallInviteDialog;
import app.live.announce.PositionListener;
import app.live2.LiveRoomFragment;
import app.log.LogFiles;
import app.log.Logger;
import okhttp3.ResponseBody;
import app.util.AppUtils;
import app.util.ParamsBuilder;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.LiveEndRoomBean;
import com.telteto.vgame.bean.LivePauseBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CouponDialog2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.TicketDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import androidx.appcompat.app.AppCompatActivity;
import face.beauty.FaceBeautyUtil;
import io.ThreadUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is also the Handler callback, sensor listener, position listener and user-detail
 * chat listener, so those callbacks all arrive on this single instance and share its fields.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so the flag is shared by every instance of this activity rather than held per room.
     */
    public static boolean isInLiveRoom;
    /**
     * Static and shared across instances; handleGiveAngpaoResult resets it to false once a
     * red-packet result has been parsed.
     */
    public static boolean isBuffering;
    public TicketDialog couponDialog;
    public BeautyController beautyParams;
    public LiveKitEngine liveKitEngine;
    public BgMusicPlayerManager bgMusicManager;
    public TXLivePlayer livePlayer;
    public String groupId;
    public String shareUrl;
    public Handler handler;
    public MenuDialog menuDialog;
    public BasePresenter presenter2;
    public Timer statusTimer;
    /**
     * Holds the order number passed to showPausedOverlay.
     */
    public String cacheKey = "";
    public String pushUrl = "";
    public String streamId = "";
    public String liveType = "";
    public ArrayList itemList = new ArrayList<>();
    public boolean isStarted = false;
    public Boolean isFrontCamera;
    public float aspectRatio;
    public int pkRound;
    public int micSeatIndex;
    public int giftComboCount;
    public String roomId;
    public String anchorName;
    public int retryCount;
    public int reconnectCount;
    public int pageIndex;
    public String liveCover;
    public String liveTitle;
    public String avatarUrl2;
    public String roundTime;
    public String orderNo;
    public Boolean isFollowing2;
    public LayoutStartLiveBinding giftSender;
    /**
     * Queue of pending welcome messages that handleGiveAngpaoResult replays and then clears. Every
     * element must be a ChatRcWelcome, because each entry is cast to that type, and the list must
     * be non-null before that method runs.
     */
    public ArrayList effectList;
    public boolean isReconnecting;
    public long lastClickTime;

    public ActivityLiveStreamBinding binding;

    public String rtmpUrl = "";
    public String binder;
    public int floatClosed;
    public LinearLayout.LayoutParams previewLayoutParams;
    public String binder2;
    public LiveRoomFragment liveFragment;
    public Context context;
    /**
     * Baseline layout for frameLive. setFrameShrunk builds copies of it both to shrink and to
     * restore, so the stored value itself is never changed.
     */
    public ConstraintLayout.LayoutParams constraintParams;
    public GameFrameAdapter presenter;
    /**
     * Current shrink state of frameLive. setFrameShrunk compares against it so that repeated calls
     * with the same value do nothing.
     */
    public boolean alignReady;
    public int viewerCount;
    /**
     * Shrinking frameLive is only allowed while this is true.
     */
    public boolean isFollowed;
    /**
     * Sent as the chat_time parameter when the room is ended.
     */
    public int retryCount2 = 0;

    /**
     * Posts the end-room request with the room id, the user uid and avatarUrl2 as end_live.
     * avatarUrl2 must be non-null, because equals is called on it. clearPendingActions runs right
     * after the request is issued, not after its response arrives.
     */
    public final void requestEndRoom() {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("user_uid", UserPreferences.getUserUid());
        map.put("end_live", avatarUrl2);
        // group_id is sent only for the "receive_call" case, and only when a non-empty groupId is
        // known.
        if (avatarUrl2.equals("receive_call") && groupId != null && !groupId.isEmpty()){
            map.put("group_id", groupId);
        }
        // Concatenation turns the int into its decimal text; for example, 0 is sent as "0".
        map.put("chat_time", retryCount2+"");
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/live/getEndroom", map, LiveEndRoomBean.class,false);

        clearPendingActions();
    }

    /**
     * The clicked view is not used. The method shows the progress bar, pauses the player if one
     * exists, and calls onRoomReady 2000 ms later through the decor view's message queue, so the
     * call happens on the UI thread.
     */
    public final void onPauseButtonClicked(View btnResume) {
        binding.progressBarWatchPk.setVisibility(View.VISIBLE);
        if (livePlayer != null) {
            livePlayer.pause();
        }
        getWindow().getDecorView().postDelayed(() -> onRoomReady(), 2000);
    }

    /**
     * Does nothing unless the start-live layout binding exists. It loads beautyParams into the
     * FaceUnity panel and shows the filter frame. When the panel is dismissed, the filter frame is
     * hidden again and the main layout is shown.
     */
    public final void setupFaceUnityView() {
        if (!(giftSender == null)) {
            giftSender.faceunityControl.applyConfig(beautyParams, false);
            giftSender.faceunityControl.setMyListener(new FaceUnityView.DismissCallback() {
                @Override
                public void onDismiss2() {
                    giftSender.frameFilter.setVisibility(View.GONE);
                    giftSender.linearMain.setVisibility(View.VISIBLE);
                    // Saving is skipped when there are no face-beauty params. Otherwise the params
                    // and the orientation listener's model are handed to updateAndSave with the
                    // shared executor, so the save runs off the click path.
                    if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                        FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getOrientationListener(LiveStreamActivity.this).getModel(), ThreadUtils.getExecutor());
                    }
                }
            });
            giftSender.frameFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the timer that closes the room; scheduleCloseTimer replaces it on each call.
     */
    public Timer retryTimer;

    /**
     * Calls cancelHideTimer before creating a new Timer, so only the most recently scheduled close
     * is expected to fire.
     */
    public final void scheduleCloseTimer() {
        cancelHideTimer();
        retryTimer = new Timer();
        // Close the room on the UI thread after 10 seconds
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so closeRoom is moved to
                // the UI thread before it touches views.
                runOnUiThread(() -> closeRoom(LiveStreamActivity.this));
            }
        }, 10000);
    }

    /**
     * Logs the raw response, then always handles it on the UI thread, whatever thread delivered
     * the response.
     */
    public final void handleLiveGameResponse(JSONObject json) {
        Logger.logInfo("onLiveGame response " + json.toString());
        runOnUiThread(() -> handleGameAction(json));
    }

    public PreLiveStreamBean.DataWatchLiveConfig watchLiveConfig;
    public int linkMicCount;
    public int seatCount;

    /**
     * A null or empty list, or a missing music manager, makes this a no-op, so callers can pass
     * the server list through without checks.
     */
    public final void addBgMusicTracks(final List musicList) {
        if (musicList != null && !musicList.isEmpty() && bgMusicManager != null) {
            bgMusicManager.addTracks(musicList);
        }
    }

    /**
     * Stores the order number in cacheKey, starts the player and shows the start-PK overlay inside
     * the fragment. A tap on that overlay goes to onPauseButtonClicked. The fragment binding must
     * already exist.
     */
    public final void showPausedOverlay(String orderNo1) {
        binding.txLiteAvPk.setVisibility(View.VISIBLE);
        cacheKey = orderNo1;
        startPlayer();
        liveFragment.getBinding().includeViewStartPk.setVisibility(View.VISIBLE);
        liveFragment.getBinding().includeViewStartPk.setOnClickListener(this::onPauseButtonClicked);
    }

    /**
     * Acts only when frames may shrink, a baseline layout is known and the requested state differs
     * from the current one. For example, calling with true twice shrinks once; on the second call
     * shrink equals alignReady, so the method returns without changes. The menu bottom cap is set
     * to the opposite of the shrink flag.
     */
    public final void setFrameShrunk(boolean shrink) {
        if (isFollowed && constraintParams != null && shrink != alignReady) {
            alignReady = shrink;
            setMenuBottomCapped(!shrink);

            if (shrink) {
                // Shrunk frame: a third of the screen width, pinned to the top-right corner
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(constraintParams);
                // Width is a third of the display in pixels; for example, a 1080 px wide screen
                // gives a 360 px frame.
                params.width = getResources().getDisplayMetrics().widthPixels / 3;
                params.height = AppUtils.dpToPx(150, context);
                params.t = -1;
                params.l = -1;
                params.i = ConstraintLayout.LayoutParams.PARENT_ID;
                params.v = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topMargin = AppUtils.dpToPx(20, context);
                params.rightMargin = AppUtils.dpToPx(10, context);
                params.bottomMargin = AppUtils.dpToPx(5, context);

                // The new params are applied to the frame, while constraintParams stays the
                // untouched baseline for the later restore.
                binding.frameLive.setLayoutParams(params);
                // The stored ratio is reset to 0 whenever the frame is shrunk.
                aspectRatio = 0;

                // Posted to the root view so the alignment runs only after the new layout params
                // have been applied in a layout pass.
                binding.getRoot().post(() -> alignFrameLiveToMenuBottom());
            } else {
                // Restores the frame from a fresh copy of the baseline rather than reusing the
                // shrunk params.
                binding.frameLive.setLayoutParams(new ConstraintLayout.LayoutParams(constraintParams));
            }

            Logger.logInfo("setFrameLiveShrunk: shrink=" + shrink);
        }
    }

    public CountDownTimer countDownTimer;
    public CountDownTimer pkStartTimer;

    /**
     * CountDownTimer takes milliseconds and ticks every 1000 ms, so a value of 60000 gives about
     * 60 updates of the pause-time label. When the countdown ends, the pause-end request is
     * posted. The new timer replaces the countDownTimer reference.
     */
    public final void startPauseCountdown(Long time) {
        countDownTimer = new CountDownTimer(time, 1000)
        {
            public void onTick(long millisUntilFinished) {
                getLayoutBinding(LiveStreamActivity.this).tvPauseTime.setText(AppUtils.INSTANCE.formatDuration(millisUntilFinished));
            }

            public void onFinish() {
                // Set before the end_pause request goes out, so the flag is already true even if
                // the request fails.
                isFollowing2 = true;
                HashMap<String, String> map = ParamsBuilder.getUserParams(UserPreferences.getUserId());
                map.put("room_id", getOwnerRoomId(LiveStreamActivity.this));
                // orderNo must already hold the current pause order, because it is read only when
                // the countdown finishes.
                map.put("order_no", orderNo);
                getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl()+"/Live/end_pause", map, LivePauseBean.class);

            }
        }.start();
    }

    /**
     * All work runs on the UI thread. If the "data" string cannot be parsed, the method logs and
     * returns before any state changes. Otherwise it resets buffering and gift state, refreshes
     * the fragment's messages and replays the queued welcomes. Then it builds a RankSpecialBean
     * for the gift message and, only if the current user is not in either rank list, posts a
     * follow-up result request.
     */
    public final void handleGiveAngpaoResult(JSONObject result) {
        Logger.logInfo("onLiveGiveAngpaoResult response "+result.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(result.getString("data"));
                } catch (Exception e) {
                    Logger.logInfo("onLiveGiveAngpaoResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                isBuffering = false;
                clearGiftState(LiveStreamActivity.this);
                liveFragment.onMessageDataSetChanged();
                // Each queued welcome is shown locally and also forwarded to the fragment. The
                // queue is then emptied, so the same welcome is never replayed twice.
                if (effectList.size()>0){
                    for (int i = 0;i<effectList.size();i++){
                        showWelcome(LiveStreamActivity.this, (ChatRcWelcome) effectList.get(i));
                        liveFragment.forwardVipWelcome((ChatRcWelcome) effectList.get(i));
                        Logger.logInfo("listChatRcWelcome = "+((ChatRcWelcome) effectList.get(i)).getUser_id() +" : "+((ChatRcWelcome) effectList.get(i)).getUser_name());
                    }
                    effectList.clear();
                }
                try {
                    String room_id = data.optString("room_id");
                    String order_item_no = data.optString("order_item_no");
                    JSONObject usergive = data.optJSONObject("usergive");
                    String gift_icon = data.optString("gift_icon");
                    String gift_name = data.optString("gift_name");
                    String englishName = data.optString("englishName");
                    String show_rank_limit = data.optString("show_rank_limit");
                    JSONArray rankdata = data.optJSONArray("rankdata");
                    JSONArray rankdata_all = data.optJSONArray("rankdata_all");

                    // A missing usergive object is parsed as "{}", so userinfo is never null,
                    // though its fields may be empty.
                    AuthDetailBean.DataBean userinfo = new Gson().fromJson(usergive != null ? usergive.toString() : "{}", AuthDetailBean.DataBean.class);
                    boolean isChokRankList = false;
                    RankSpecialBean rankSpecialBean = new RankSpecialBean();
                    // The PK room id is the default message; it is replaced only when the current
                    // user is found in a rank list.
                    rankSpecialBean.setMessage(getPkRoomId(LiveStreamActivity.this));
                    rankSpecialBean.setGift_name(gift_name);
                    rankSpecialBean.setUser_name(userinfo.getUser_name());
                    if (!TextUtils.isEmpty(englishName)) {
                        rankSpecialBean.setEngName(englishName);
                    }
                    rankSpecialBean.setUser_logo(userinfo.getUser_logo());
                    rankSpecialBean.setIs_vip(userinfo.is_vip());
                    rankSpecialBean.setVip_rank(userinfo.getVip_rank());
                    rankSpecialBean.setUser_level(userinfo.getUser_level());
                    rankSpecialBean.setVip_rank_image(AppPreferences.getRankFilePath(userinfo.getVip_rank(), "img"));
                    rankSpecialBean.setAction_type("4");
                    // An empty limit falls back to "10".
                    if (!TextUtils.isEmpty(show_rank_limit)) {
                        rankSpecialBean.setShow_rank_limit(show_rank_limit);
                    } else {
                        rankSpecialBean.setShow_rank_limit("10");
                    }
                    // Ranks are numbered from 1 in array order, so the third entry gets number 3.
                    ArrayList<RankSpecialBean.RankData> rankDatas = new ArrayList<>();
                    if (rankdata != null) {
                        for (int k = 0; k < rankdata.length(); k++) {
                            JSONObject rankDetailJson = rankdata.get(k);
                            String user_id = rankDetailJson.optString("user_id").trim();
                            String user_name = rankDetailJson.optString("user_name").trim();
                            String user_logo = rankDetailJson.optString("user_logo").trim();
                            String is_vip = rankDetailJson.optString("is_vip").trim();

                            String vip_rank = rankDetailJson.optString("vip_rank").trim();
                            String money = rankDetailJson.optString("money").trim();

                            // When the current user appears, the message becomes the reward text
                            // with that entry's money. A later matching entry would overwrite it.
                            if (user_id.equals(UserPreferences.getUserId())) {
                                rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                isChokRankList = true;
                            }

                            RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                            rankData.setNumber(k + 1);
                            rankData.setUser_id(user_id);
                            rankData.setUser_name(user_name);
                            rankData.setUser_logo(user_logo);
                            rankData.setIs_vip(is_vip);
                            rankData.setVip_rank(vip_rank);
                            rankData.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                            rankData.setMoney(money);
                            rankDatas.add(rankData);
                        }
                        rankSpecialBean.setRankData(rankDatas);
                    }
                    // The full list is scanned only when the user was not found in the top list,
                    // and only to set the reward message; none of its entries are added to
                    // rankDatas.
                    if (rankdata_all != null && !isChokRankList){
                        for (int k_all = 0; k_all < rankdata_all.length(); k_all++) {
                            JSONObject rankDetailJson = rankdata_all.get(k_all);
                            String user_id = rankDetailJson.optString("user_id").trim();
                            String money = rankDetailJson.optString("money").trim();
                            if ((user_id.equals(UserPreferences.getUserId()))) {
                                rankSpecialBean.setMessage(getString(R.string.text_mission_reward_get_coupons, money));
                                isChokRankList = true;
                            }
                        }
                    }
                    // user_level goes through Integer.parseInt. A non-numeric level throws, the
                    // outer catch logs it, and in that case neither the chat message nor the
                    // follow-up request is sent.
                    liveFragment.addMessage(
                            rankSpecialBean.getUser_name(),
                            rankSpecialBean.getUser_name(),
                            getString(R.string.text_send) + " " + rankSpecialBean.getGift_name(),
                            "0",
                            "0",
                            rankSpecialBean.getUser_logo(),
                            rankSpecialBean.getIs_vip(),
                            "",
                            rankSpecialBean.getVip_rank(),
                            rankSpecialBean.getVip_rank_image(),
                            gift_icon,
                            Integer.parseInt(rankSpecialBean.getUser_level()),
                            rankSpecialBean
                    );
                    // The gift result is reported back to the server only for users who did not
                    // appear in either rank list.
                    if (!isChokRankList) {
                        try {
                            ApiService apiService = (ApiService) RetrofitClient.getClient().create(ApiService.class);
                            HashMap<String, String> map = ParamsBuilder.getBaseParams();
                            ParamsBuilder.addCommonParams(map);
                            map.put("room_id", room_id);
                            map.put("order_item_no", order_item_no);

                            ApiCallback callback = new ApiCallback() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onSuccess(Object o) {
                                    // The generic callback result is cast to ResponseBody and
                                    // passed to the typed overload below.
                                    ResponseBody response = (ResponseBody) o;
                                    onSuccess(response);
                                }

                                public void onSuccess(ResponseBody response) {
                                    // Stays true unless the body's ret field equals "1001". A
                                    // parse or read exception also leaves it true, which writes
                                    // the failure line to the log file.
                                    boolean failed = true;
                                    try {
                                        String json = response.getBody();
                                        if (TextUtils.equals("1001", new JSONObject(json).getString("ret"))) {
                                            failed = false;
                                            LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket url " + "1001");
                                        }
                                        Logger.logInfo("gift_give_user_result" + json);
                                    } catch (WrappedException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    if (failed) {
                                        LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket url false");
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket Failure");
                                }
                            };

                            // The form post goes to the Gift endpoint on the activity's base URL
                            // and is registered with the presenter through addSubscription,
                            // together with the callback.
                            getPresenter(LiveStreamActivity.this).addSubscription(apiService.postForm(getBaseUrl(LiveStreamActivity.this) + "/Gift/live_give_user_result", map), callback);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogFiles.writeLog("ls  live_give_angpao_result >> RedPacket");
                    }
                } catch (Exception e) {
                    Logger.logInfo("onLiveGiveAngpaoResult Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Dismisses the call invite dialog if there is one, re-enables the PK rank button when the
     * fragment binding exists, and drops the dialog reference. liveFragment itself must be
     * non-null.
     */
    public final void stopGameAndEnable() {
        if (callManager != null) {
            callManager.dismiss();
        }
        if (liveFragment.getBinding() != null) {
            liveFragment.getBinding().imgPkRank3.setEnabled(true);
        }
        callManager = null;
    }

    public LiveCallInviteDialog callManager;

    public String hostUid = "";

    /**
     * The view argument is not used. The method sends pk_start with the PK and round ids from the
     * message and the stored roundTime, then cancels and clears any pending PK start timer.
     */
    public final void startPkRound(ChatRcPKRoom chatRcPKRoom, View v) {
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        map.put("room_id", roomId);
        map.put("pk_id", chatRcPKRoom.getPk_id());
        map.put("round_id", chatRcPKRoom.getRound_id());
        map.put("round_time", roundTime);

        presenter2.loadNetData(UrlConfig.getApiUrl()+"/live/pk_start", map,BaseBean.class,false);

        if (pkStartTimer != null) {
            pkStartTimer.cancel();
            pkStartTimer = null;
        }
    }
    public String couponEachPerson;
    public String couponDistributed;
    public String anchorId;
    public String anchorName3;
    public String couponCode;
    public String couponLabel;
    public int roomType;
    /**
     * Resets the gift panel. If a ticket seat setup exists, it clears that setup: the menu item
     * and button get the locked ticket icon, and the ticket fields and dialog reference are reset.
     * It then opens the coupon dialog with limits from watchLiveConfig, which must be loaded
     * first.
     */
    public final void showCouponDialog() {

        resetGiftPanel();
        if (seatCount > 0) {
            updateMenuItem("Ticket", Boolean.FALSE, R.mipmap.ic_lock_ticket_0);
            liveFragment.getBinding().imgResultMeReady.setImageResource(R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            couponCode = "";
            anchorName3 = "";
            anchorId = "";
            couponDialog = null;
        }

        CouponDialog2 dialog = new CouponDialog2();
        dialog.setLimits(watchLiveConfig.getDistributed_min(),
                watchLiveConfig.getDistributed_max(),
                watchLiveConfig.getCoupon_each_min(),
                watchLiveConfig.getCoupon_each_max(),
                watchLiveConfig.getRemark());
        // 显示对话框
        dialog.show(getSupportFragmentManager(), "");

        // Earlier inputs are filled back in only when both are non-empty; both fields must be
        // non-null here.
        if (!couponDistributed.equals("") && !couponEachPerson.equals("")){
            dialog.setCouponValues(couponDistributed, couponEachPerson);
        }

        dialog.setListener(new CouponDialog2.CouponListener() {
            @Override
            public void onCouponSubmit(String couponForFree, String couponPerWatch) {

                Logger.logInfo("test oncommit checkdata couponForFree "+couponForFree);
                Logger.logInfo("test oncommit checkdata couponPerWatch "+couponPerWatch);
                Logger.logInfo("test oncommit checkdata getDistributed_min "+getWatchLiveConfig(LiveStreamActivity.this).getDistributed_min());
                Logger.logInfo("test oncommit checkdata getDistributed_max "+getWatchLiveConfig(LiveStreamActivity.this).getDistributed_max());
                Logger.logInfo("test oncommit checkdata getCoupon_each_min "+getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_min());
                Logger.logInfo("test oncommit checkdata getCoupon_each_max "+getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_max());

                // The inputs are stored before validation, so rejected values are still filled
                // back in the next time the dialog opens.
                couponDistributed = couponForFree;
                couponEachPerson = couponPerWatch;

                if (!couponDistributed.equals("") && !couponEachPerson.equals("")){
                    int couponFree = Integer.parseInt(couponDistributed);
                    int eachWatch = Integer.parseInt(couponEachPerson);
                    // Both values must be positive, and the total must split evenly per viewer.
                    // For example, 100 and 10 give a remainder of 0 and go on to the range check;
                    // 100 and 30 leave a remainder of 10 and show a toast; 0 for either value
                    // shows the other toast.
                    if (eachWatch > 0 && couponFree > 0) {
                        if (couponFree % eachWatch == 0) {
                            // With limits of 50 to 500 for the total and 5 to 20 per viewer, 100
                            // and 10 pass: the coupon type is set to Free and the dialog closes. A
                            // total of 600 would fail here and show a toast instead.
                            if (couponFree >= getWatchLiveConfig(LiveStreamActivity.this).getDistributed_min() &&
                                    couponFree <= getWatchLiveConfig(LiveStreamActivity.this).getDistributed_max() &&
                                    eachWatch >= getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_min() &&
                                    eachWatch <= getWatchLiveConfig(LiveStreamActivity.this).getCoupon_each_max()) {
                                setCouponType(LiveStreamActivity.this, "Free", Boolean.TRUE, R.mipmap.ic_setting_free_coupon);
                                // 确保dialog不为null
                                if (dialog != null) {
                                    // 在这里关闭对话框
                                    dialog.w();
                                }
                            } else {
                                toastShow("ราคาไม่ถูกต้อง");
                            }
                        } else {
                            toastShow("ราคาไม่ถูกต้อง");
                        }
                    } else {
                        toastShow("กรุณากรอกตัวเลข");
                    }
                }
                Logger.logInfo("LiveStreamAc couponPerWatch " + couponPerWatch);
                Logger.logInfo("LiveStreamAc couponForFree " + couponForFree);
            }

            @Override
            public void onDismiss() {
                Logger.logInfo("test dialog setting watch live");
                // Closing the dialog in any way restores the watch-live settings.
                restoreWatchSettings(LiveStreamActivity.this);
            }
        });
    }

}
