package com.telteto.vgame.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.agora.AgoraVoiceEngine;
import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.live2.LiveContentFragment;
import app.log.LogFiles;
import app.log.Logger;
import okhttp3.ResponseBody;
import app.util.ParamsBuilder;

import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    /**
     * This flag is static, so it is shared by every instance of this activity. It is cleared only
     * after an angpao result with parseable data.
     */
    public static boolean giveAngpaoPending;
    public LinearLayout.LayoutParams chatLayoutParams;
    public GameLiveDialogFragment liveDialog;
    public RedPacketViewDialog redPacketDialog;
    public AgoraVoiceEngine agoraEngine;
    public GiftAnimationView giftAnimationView;
    public NoticeBanner noticeBanner;
    public ConstraintLayout.b_2 constraintParams;
    public boolean isPaused;
    public String logTag = "watch ls";
    public Boolean fullPushActive;
    public Boolean isMuted;
    public int playerState;
    public int headerVisibility;
    public int footerVisibility;
    public int menuVisibility;
    public int chatVisibility;
    public String roomId;
    public boolean isGiftShowing;
    public String enterRoomId;
    public String pkId;
    public String pkRoundId;
    public String giftName;
    public String liveUserId;
    public String gameName;
    public String pendingText;
    public int giftQueueSize;
    public ArrayList fragments;
    public int currentPosition;
    public boolean isBlocked;
    public ArrayList pendingItems;
    public int chatTimeSeconds;
    public int gameType;
    public int likeCount;
    public String liveRoomId;
    public int maxRetries;
    public int chatTypeKey;
    public int headEffectId;
    public boolean isPkMode;
    public long lastActiveTime;
    public boolean hasTier2Access;
    public boolean bonusActive;
    public ArrayList pendingWelcomes;
    public boolean isRoomLocked;
    public int rankLimit;
    public int errorCount;
    public String apiHost;

    /**
     * 创建淘金 GameLiveDialogFragment，关闭时刷新游戏图标
     */
    private void initDialog() {
        liveDialog = GameLiveDialogFragment.newInstance(mContext, com.telteto.vgame.data.UserPreferences.getUserId());
        liveDialog.setGameType(2);
        liveDialog.setDismissCallback(new GameLiveDialogFragment.DismissCallback() {
            @Override
            public void onDismiss() {
                refreshGameIcon();
            }
        });
    }

    /**
     * These static accessors take the activity as a parameter to reach its fields and methods from
     * outside the instance.
     */
    public static String getPendingText(LiveStreamPlaySlideActivity activity) {
        return activity.pendingText;
    }

    public static void setGiftShowing(LiveStreamPlaySlideActivity activity, boolean showing) {
        activity.isGiftShowing = showing;
    }

    public static void applySeatMute(LiveStreamPlaySlideActivity activity, boolean mute) {
        activity.requestSeatMute(mute);
    }

    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static String getPkRoundId(LiveStreamPlaySlideActivity activity) {
        return activity.pkRoundId;
    }

    public static void setPkMode(LiveStreamPlaySlideActivity activity, boolean pkMode) {
        activity.isPkMode = pkMode;
    }

    public static void handleLiveChangeLock(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveChangeLockResponse(response);
    }

    public static void startBonusCountdown(LiveStreamPlaySlideActivity activity, GiftLiveBean.DataBonusBean bean) {
        activity.showBonusCountdown(bean);
    }

    public static BasePresenter getMvpPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    /**
     * The response is logged on the calling thread, and onLiveGame always runs on the UI thread.
     */
    private void handleLiveGame(JSONObject response) {
        Logger.log("onLiveGame response " + response.toString());
        runOnUiThread(() -> this.onLiveGame(response));
    }

    /**
     * The view is created once and stays bound to the giftFrame of the page that was current at
     * that moment. Only the cartoon container is re-pointed to the current page on every call.
     */
    private void showGiftAnimation(SendGiftModelBean sendGiftModelBean) {
        if (this.giftAnimationView == null) {
            // This assumes currentPosition is a valid index into fragments and that the item is a
            // LiveContentFragment with a FragmentContentBinding.
            this.giftAnimationView = new GiftAnimationView(this, ((FragmentContentBinding) ((LiveContentFragment) this.fragments.get(this.currentPosition)).binding).giftFrame);
            this.giftAnimationView.setWarpDisabled(false);
            this.giftAnimationView.setAnimationName(this.roomId);
            this.giftAnimationView.setCurrentUserId(this.liveUserId);
            this.giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(final String str) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }
        if (this.giftAnimationView != null) {
            this.giftAnimationView.setCartoonContainer(((FragmentContentBinding) ((LiveContentFragment) this.fragments.get(this.currentPosition)).binding).giftCartoonFrame);
        }
        this.giftAnimationView.setCartoonGift(sendGiftModelBean);
        this.giftAnimationView.showCartoonGift();
    }

    /**
     * If "data" is missing or does not parse, this returns before giveAngpaoPending is cleared, so
     * the flag stays set and queued welcomes stay queued.
     */
    private void handleGiveAngpaoResult(final JSONObject response) {
        Logger.log("onLiveGiveAngpaoResult response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data;
                try {
                    data = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveGiveAngpaoResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                giveAngpaoPending = false;
                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).onNewMessage();
                refreshAngpaoViews(LiveStreamPlaySlideActivity.this);
                // Welcomes queued while the angpao result was pending are flushed in list order.
                // Each is dispatched and shown on the current page, then the queue is emptied.
                if (pendingWelcomes.size() > 0) {
                    for (int j = 0; j < pendingWelcomes.size(); j++) {
                        dispatchWelcome(LiveStreamPlaySlideActivity.this, (ChatRcWelcome) pendingWelcomes.get(j));
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).showWelcomeMessage((ChatRcWelcome) pendingWelcomes.get(j));
                        Logger.log("listChatRcWelcome = " + ((ChatRcWelcome) pendingWelcomes.get(j)).getUser_id() + " : " + ((ChatRcWelcome) pendingWelcomes.get(j)).getUser_name());
                    }
                    pendingWelcomes.clear();
                }
                // Any exception in this block, such as a bad rank entry or a user_level that
                // Integer.parseInt rejects, is only logged. The chat line and the result request
                // are then skipped, while the flag reset and the welcome flush above have already
                // run.
                try {
                    // The ranking bean and chat line are built only while a PK is in progress.
                    if (isPkInProgress(LiveStreamPlaySlideActivity.this)) {
                        String roomIdValue = data.optString("room_id");
                        String orderItemNo = data.optString("order_item_no");
                        JSONObject userGive = data.optJSONObject("usergive");
                        String giftIcon = data.optString("gift_icon");
                        String giftNameValue = data.optString("gift_name");
                        String engName = data.optString("englishName");
                        String showRankLimit = data.optString("show_rank_limit");
                        JSONArray rankData = data.optJSONArray("rankdata");
                        JSONArray rankDataAll = data.optJSONArray("rankdata_all");
                        // When usergive is absent, the bean is parsed from "{}", so userBean is
                        // never null and holds default field values.
                        AuthDetailBean.DataBean userBean = (AuthDetailBean.DataBean) new Gson()
                                .fromJson(userGive != null ? userGive.toString() : "{}", AuthDetailBean.DataBean.class);
                        RankSpecialBean rankSpecialBean2 = new RankSpecialBean();
                        // The reward message is the default. It is replaced by the coupon message
                        // with that user's money when the current user appears in either ranking.
                        rankSpecialBean2.setMessage(getRewardMessage(LiveStreamPlaySlideActivity.this));
                        rankSpecialBean2.setGift_name(giftNameValue);
                        if (!TextUtils.isEmpty(engName)) {
                            rankSpecialBean2.setEngName(engName);
                        }
                        rankSpecialBean2.setUser_name(userBean.getUser_name());
                        rankSpecialBean2.setUser_logo(userBean.getUser_logo());
                        rankSpecialBean2.setIs_vip(userBean.is_vip());
                        rankSpecialBean2.setVip_rank(userBean.getVip_rank());
                        rankSpecialBean2.setVip_rank_image(com.telteto.vgame.data.VipRankHelper.getVipRankImage(userBean.getVip_rank(), "img"));
                        rankSpecialBean2.setUser_level(userBean.getUser_level());
                        rankSpecialBean2.setAction_type("4");
                        // An empty show_rank_limit falls back to "10".
                        if (!TextUtils.isEmpty(showRankLimit)) {
                            rankSpecialBean2.setShow_rank_limit(showRankLimit);
                        } else {
                            rankSpecialBean2.setShow_rank_limit("10");
                        }
                        Logger.log("Gift_icon = " + giftIcon);
                        Logger.log("onLiveGiveAngpaoResult = rank_limit : " + showRankLimit);
                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        boolean isSelfRank = false;
                        // Without rankdata, setRankData is never called on the bean.
                        if (rankData != null) {
                            for (int i = 0; i < rankData.length(); i++) {
                                JSONObject jsonObject = rankData.getJSONObject(i);
                                String userId = jsonObject.optString("user_id").trim();
                                String userName = jsonObject.optString("user_name").trim();
                                String userLogo = jsonObject.optString("user_logo").trim();
                                String isVip = jsonObject.optString("is_vip").trim();
                                String vipRank = jsonObject.optString("vip_rank").trim();
                                String money = jsonObject.optString("money").trim();
                                if (userId.equals(com.telteto.vgame.data.UserPreferences.getUserId())) {
                                    rankSpecialBean2.setMessage(getString(com.telteto.vgame.R.string.text_mission_reward_get_coupons, money));
                                    isSelfRank = true;
                                }
                                RankSpecialBean.RankData rankDataItem = new RankSpecialBean.RankData();
                                // Numbers are 1-based in array order: index 0 gets number 1.
                                rankDataItem.setNumber(i + 1);
                                rankDataItem.setUser_id(userId);
                                rankDataItem.setUser_name(userName);
                                rankDataItem.setUser_logo(userLogo);
                                rankDataItem.setIs_vip(isVip);
                                rankDataItem.setVip_rank(vipRank);
                                rankDataItem.setVip_rank_image(com.telteto.vgame.data.VipRankHelper.getVipRankImage(vipRank, "img"));
                                rankDataItem.setMoney(money);
                                rankDataList.add(rankDataItem);
                            }
                            rankSpecialBean2.setRankData(rankDataList);
                        }
                        // rankdata_all is scanned only when the current user was not found in
                        // rankdata. It can change only the message and adds nothing to the
                        // displayed list.
                        if (rankDataAll != null && !isSelfRank) {
                            for (int j = 0; j < rankDataAll.length(); j++) {
                                JSONObject jsonObject2 = rankDataAll.getJSONObject(j);
                                String userId = jsonObject2.optString("user_id").trim();
                                String money = jsonObject2.optString("money").trim();
                                if (userId.equals(com.telteto.vgame.data.UserPreferences.getUserId())) {
                                    rankSpecialBean2.setMessage(getString(com.telteto.vgame.R.string.text_mission_reward_get_coupons, money));
                                    isSelfRank = true;
                                }
                            }
                        }
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage(rankSpecialBean2.getUser_name(), rankSpecialBean2.getUser_name(), getString(com.telteto.vgame.R.string.text_send) + " " + rankSpecialBean2.getGift_name(), "0", "0", rankSpecialBean2.getUser_logo(), rankSpecialBean2.getIs_vip(), "", rankSpecialBean2.getVip_rank(), rankSpecialBean2.getVip_rank_image(), giftIcon, Integer.parseInt(rankSpecialBean2.getUser_level()), rankSpecialBean2);
                        // The result request is sent only when the current user is in neither
                        // ranking. Otherwise just the RedPacket log line is written.
                        if (!isSelfRank) {
                            try {
                                ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
                                HashMap params = ParamsBuilder.getBaseParams();
                                ParamsBuilder.addCommonParams(params);
                                params.put("room_id", roomIdValue);
                                params.put("order_item_no", orderItemNo);
                                // The call is tied to the presenter's subscriptions, and the URL
                                // is the API base URL plus the result path.
                                getApiPresenter(LiveStreamPlaySlideActivity.this).addSubscription(apiService.request(getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_give_user_result", params), new ApiCallback() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                                    }

                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        // This hands the untyped result to the ResponseBody
                                        // overload below. The cast assumes the client always
                                        // delivers a ResponseBody.
                                        onSuccess((ResponseBody) result);
                                    }

                                    public void onSuccess(ResponseBody httpResponse) {
                                        // ret 1001 is logged on its own; any other result or a parse error logs the RedPacket line
                                        boolean logRedPacket = true;
                                        try {
                                            String body = httpResponse.string();
                                            if (TextUtils.equals("1001", new JSONObject(body).getString("ret"))) {
                                                LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket url 1001");
                                                logRedPacket = false;
                                            }
                                            Logger.log("gift_give_user_result" + body);
                                        } catch (WrappedException e) {
                                            e.printStackTrace();
                                        } catch (IOException e2) {
                                            e2.printStackTrace();
                                        }
                                        if (logRedPacket) {
                                            LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LogFiles.writeLog(logTag + " live_give_angpao_result >> RedPacket");
                        }
                    }
                } catch (Exception e) {
                    Logger.log("onLiveGiveAngpaoResult Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * For every exit event, end_live is recorded and the end room is handled. The steps after the
     * user id check run only when the exiting user is the host of this stream.
     */
    private void handleLiveExit(JSONObject response) {
        Logger.log("onLiveExit response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(response.getString("data"));
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String userLogo = data.optString("user_logo");
                    setLastEvent(LiveStreamPlaySlideActivity.this, data.optString("end_live"));
                    Logger.log("live_end_room onLiveExit");
                    handleEndRoom(LiveStreamPlaySlideActivity.this);
                    Logger.log("onLiveExit : " + getLiveTitle(LiveStreamPlaySlideActivity.this));
                    String roomName = getRoomName(LiveStreamPlaySlideActivity.this);
                    // The names are read before this check, but an exit by anyone other than the
                    // host returns here.
                    if (!TextUtils.equals(userId, getLiveUserId(LiveStreamPlaySlideActivity.this))) {
                        return;
                    }

                    if (getRankDialog(LiveStreamPlaySlideActivity.this) != null && getRankDialog(LiveStreamPlaySlideActivity.this).isShowing()) {
                        getRankDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    }
                    // From here the activity is marked as leaving, and the pending input text is
                    // cleared.
                    setLeaving(LiveStreamPlaySlideActivity.this, true);
                    binding.streamWatchItem.inputText.setText("");
                    // The countdown is nulled after cancel so later code does not see a cancelled
                    // timer.
                    if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                        setGiftCountdown(LiveStreamPlaySlideActivity.this, null);
                    }
                    // The end screen appears after a 2000 ms delay. The timer thread hands the
                    // work to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> finishVjEnd(userName, userLogo, roomName, userId));
                        }

                        private void finishVjEnd(String vjName, String vjAvatar, String liveTitle, String vjUid) {
                            // The bonus end time is reset to 0 once the host has left.
                            updateBonusEndTime(LiveStreamPlaySlideActivity.this, 0);
                            // A failure resetting the gift dialog is ignored so the live views are
                            // still refreshed.
                            try {
                                getGiftDialog(LiveStreamPlaySlideActivity.this).reset();
                            } catch (Exception e) {
                            }
                            refreshLiveViews(LiveStreamPlaySlideActivity.this);
                            // currentPosition is read when the timer fires, not when the exit
                            // arrived. The end screen is shown only if that fragment is still
                            // attached.
                            if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).isAdded()) {
                                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).showEndLive(vjName, vjAvatar, liveTitle, vjUid);
                            }
                            restoreGameFullPushView();
                        }
                    }, 2000L);
                    // These log lines run right away, before the delayed end screen.
                    Logger.log("vj_end_live = onLiveExit");
                    LogFiles.writeLog(logTag + " VJ EndRoom >> ");
                } catch (Exception e) {
                    Logger.log("onLiveExit parse Exception : " + e);
                }
            }
        });
    }
}
