package com.telteto.vgame.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.LogFiles;
import app.log.Logger;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.RedPocketDialog;
import app.util.DialogLayouts;
import app.util.FileUtils;
import app.util.RequestSigner;
import app.util.RoomTags;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;

import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;

import controller.LiveController;

import inapp.InAppDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.live2.LiveContentFragment;

import okhttp3.ResponseBody;

import app.settings.PreferenceStore;

/**
 * Viewer screen for a live stream, with pages of LiveContentFragment. The static methods take the
 * activity as an explicit argument so that anonymous and outside classes can read and write its
 * fields through one instance.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
    implements BeseLivePlayStream,
        Handler.Callback,
        PositionListener,
        LiveUserDetailDialog.ChatActionListener {
    public GiftLiveDialogFragment2 giftDialog;
    public RedPacketViewDialog redPacketViewDialog;
    public LiveController liveController;
    public CountDownTimer sendGiftTimer;
    public int playerState;
    public GiftAnimationView giftAnimationView;
    public NoticeBanner noticeBanner;
    public ConstraintLayout.LayoutParams constraintParams;
    public String channelName;
    public String orderNo;
    public LinearLayout.LayoutParams layoutParams;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public boolean isForeground;
    public String logTag = "watch ls";
    public Boolean fullPushActive;
    public Boolean announceFlag;
    public Boolean muted;
    public float aspectRatio;
    public boolean isLandscape;
    public boolean isPaused;
    public int chatTimeSeconds;
    public int likeCount;
    public int pendingCount;
    public int bonusCount;
    public int giftQueueSize;
    public int headerVisibility;
    public String roomId;
    public String roomId2;
    public boolean bonusActive;
    public String coverUrl;
    public String bgVoiceUrl;
    public String anchorName;
    public String chatHint;
    public String giftHint;
    public String liveUserId;
    public String pkUserId;
    public String liveUserName;
    public String durationText;
    public String giftName;
    public int pageCount;
    public ArrayList fragments;
    public int currentPosition;
    public boolean pendingJoin;
    public ArrayList pendingItems;
    public String rankMessage;
    public boolean netLost;
    public String balance;
    public String costDiamond;
    public String roomType;
    public int apiHost;
    public String bgImageUrl;
    public String baseUrl;
    public boolean frameShrunk;
    public String extraTargetId1;
    public String extraTargetId2;
    public String extraTargetId3;
    public int seatIndex;
    public ArrayList pendingWelcomes;
    public int savedPosition;
    public int retryCount;
    public boolean destroyed;
    public int leftPkScore;
    public int rightPkScore;

    /**
     * Builds the gift dialog for the current anchor. Every value is copied in here, so liveUserId,
     * liveUserName, baseUrl, roomId, roomType and the extra target ids must already be set.
     */
    private void initGiftDialog() {
        giftDialog = GiftLiveDialogFragment2.newInstance(mContext, liveUserId);
        giftDialog.setUserInfo(liveUserId, liveUserName);
        giftDialog.setApiPrefix(baseUrl);
        // A null extraTargetId1 also passes this check. Once it passes, targets 2 and 3 are added
        // even when they are empty or null.
        if (!"".equals(extraTargetId1)) {
            giftDialog.addTargetId(extraTargetId1);
            giftDialog.addTargetId(extraTargetId2);
            giftDialog.addTargetId(extraTargetId3);
        }
        // Only a roomType of exactly "1" selects the lock tag. Null or any other value gets the
        // regular live tag.
        if (TextUtils.equals("1", roomType)) {
            giftDialog.setLiveStatus(RoomTags.getLiveLockTag());
        } else {
            giftDialog.setLiveStatus(RoomTags.getLiveTag());
        }

        // roomId serves as both the room id and the live room. The VJ is always the anchor in
        // liveUserId.
        giftDialog.setRoomId(roomId);
        giftDialog.setLiveRoom(roomId);
        giftDialog.setVjId(liveUserId);

        // Every callback reaches the page at currentPosition and casts it to LiveContentFragment.
        // That page must exist and be of that type when the callback fires.
        giftDialog.setListener(new GiftLiveDialogFragment2.GiftSendListener() {
            @Override
            public void onGiftChosen(GiftLiveBean.MoreGiftBean gift) {
                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).updateGiftProgress(gift, "-1");
                // Action types "1" and "4" skip the panel. Other types show it right away with the
                // "-1" amount and no combo.
                if (!TextUtils.equals(gift.getAction_type(), "1") && !TextUtils.equals(gift.getAction_type(), "4")) {
                    showGiftPanel(LiveStreamPlaySlideActivity.this,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).giftListTimeItem.giftContainer,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).autoFrame, gift, false, false, "-1", false);
                }
            }

            @Override
            public void onInsufficientBalance() {
                isPkRunning(LiveStreamPlaySlideActivity.this);
                refreshPkState(LiveStreamPlaySlideActivity.this);
            }

            @Override
            public void onGiftSendStart(GiftLiveBean.MoreGiftBean gift) {
            }

            @Override
            public void onTopUp() {
                // dismiss() is guarded because closing a DialogFragment can throw, for example
                // after the activity state is saved. The purchase dialog below opens either way.
                if (getGiftDialog(LiveStreamPlaySlideActivity.this).getDialog().isShowing()) {
                    try {
                        getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The pay callbacks do nothing, so a purchase made here does not change this
                // screen.
                InAppDialog appDialog = new InAppDialog();
                appDialog.setPayListener(new InAppDialog.PayListener() {
                    @Override
                    public void onPaySuccess(String message) {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });

                appDialog.show(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, String amount, boolean isCombo) {
                Logger.debug("onSuccess GiftLiveBean mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                Logger.debug("onSuccess GiftLiveBean User_id " + gift.getUser_id());
                Logger.debug("onSuccess GiftLiveBean getReceive_bonus_text " + gift.getReceive_bonus_text());
                Logger.debug("onSuccess GiftLiveBean mGiftLiveBean " + gift.getGold());
                Logger.debug("onSuccess GiftLiveBean mGiftLiveBean " + gift.toString());
                Logger.debug("onSuccess GiftLiveBean money " + amount);
                LogFiles.writeLog(logTag + " SendGift >> gift :" + gift.getName());

                // The pending send timer is stopped and cleared before the gift is applied, so it
                // cannot fire after this success.
                if (getSendGiftTimer(LiveStreamPlaySlideActivity.this) != null) {
                    getSendGiftTimer(LiveStreamPlaySlideActivity.this).cancel();
                    setSendGiftTimer(LiveStreamPlaySlideActivity.this, null);
                }

                applySentGift(LiveStreamPlaySlideActivity.this, gift);

                // The panel is skipped only when the gift has an order item number, has action
                // type "1", and a PK is in progress. The socket must be ready in every case.
                if ((TextUtils.equals(gift.getOrder_item_no(), "")
                        || !TextUtils.equals(gift.getAction_type(), "1")
                        || !isPkInProgress(LiveStreamPlaySlideActivity.this))
                        && isSocketReady(LiveStreamPlaySlideActivity.this)) {
                    // While the network is lost, the page shows the freeze state with the amount
                    // instead of advancing the gift progress.
                    if (!isNetLost(LiveStreamPlaySlideActivity.this)) {
                        ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).updateGiftProgress(gift, amount);
                    } else {
                        ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).showFreezeState(amount);
                    }

                    Logger.debug("ARMLOG setTouchAutoSendGift onCalBAcGiftLive onSuccess " + gift.getGift_id());
                    showGiftPanel(LiveStreamPlaySlideActivity.this,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).giftListTimeItem.giftContainer,
                            ((FragmentContentBinding) (((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).
                                    binding)).autoFrame, gift, false, false, amount, isCombo);
                }

                // A gachapon message is posted as a chat line from sender "0000" in colour
                // #f7eb92. A null or empty message posts nothing.
                if (gift.getGachapon_message() != null && !gift.getGachapon_message().equals("")) {
                    ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).addChatMessage("0000",
                            "",
                            gift.getGachapon_message(), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }
            }

            @Override
            public void onRedPocketSend(GiftLiveBean.MoreGiftBean gift, String amount) {
                // The red pocket is sent to roomId2, not to the roomId that the gift dialog uses.
                RedPocketDialog dialog = new RedPocketDialog(getHostContext(LiveStreamPlaySlideActivity.this), gift);
                dialog.setLiveMode(true);
                dialog.setApiBaseUrl(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                dialog.setRoomId(getRoomId2(LiveStreamPlaySlideActivity.this));
                dialog.setLiveUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                dialog.setRoomName(getRoomName(LiveStreamPlaySlideActivity.this));
                dialog.setAmount(amount);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The cache is cleared on every dismiss, whether or not a red pocket was
                        // sent.
                        FileUtils.clearAngpaoCache(LiveStreamPlaySlideActivity.this);

                        Logger.debug("ondissmiss redPocket");
                    }
                });

                if (!((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).equals("")) {
                    dialog.setLiveTag(((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).liveTag);
                    dialog.setProductName((((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).productName));
                }
                // PK type "1" marks the red pocket source as "live_lock". Anything else, null
                // included, is "live".
                if (TextUtils.equals("1", getPkType(LiveStreamPlaySlideActivity.this))) {
                    dialog.setSource("live_lock");
                } else {
                    dialog.setSource("live");
                }

                DialogLayouts.showFullscreen(dialog);
                // The gift dialog is closed only after the full-screen red pocket dialog has been
                // shown.
                getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
            }

            // Resets the page flag so that the page knows the gift dialog is no longer open.
            @Override
            public void onDismiss() {
                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).setGiftDialogShowing(false);
            }
        });
    }

    public static String getRankMessage(LiveStreamPlaySlideActivity activity) {
        return activity.rankMessage;
    }

    public static void setPendingJoin(LiveStreamPlaySlideActivity activity, boolean pendingJoin) {
        activity.pendingJoin = pendingJoin;
    }

    public static void handleGiveGiftResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onGiveGiftResponse(response);
    }

    public static void handlePkVjData(LiveStreamPlaySlideActivity activity, PKLiveBean.VjListData data) {
        activity.updatePkVjData(data);
    }

    public static PreferenceStore getAppPrefs(LiveStreamPlaySlideActivity activity) {
        return activity.appPrefs;
    }

    /**
     * Handles the server result of a give. The work runs on the UI thread because it changes
     * dialogs and chat. The response must hold a "data" field with JSON text. If parsing fails,
     * the method returns before any state is refreshed.
     */
    private void onLiveGiveResult(JSONObject response) {
        Logger.debug("onLiveGiveResult response " + response.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject res;
                try {
                    res = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.debug("onLiveGiveResult parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                // Gift state is refreshed for every parsed result, even when no rank is shown.
                refreshGiftState(LiveStreamPlaySlideActivity.this);

                Logger.debug("onLiveGiveResult gift_icon = " + res.optString("gift_icon"));
                Logger.debug("onLiveGiveResult room_id = " + res.optString("room_id"));
                Logger.debug("onLiveGiveResult order_item_no = " + res.optString("order_item_no"));

                // The rank is built and shown only while a rank dialog exists and a PK is in
                // progress.
                if (getRankDialog(LiveStreamPlaySlideActivity.this) != null && isPkInProgress(LiveStreamPlaySlideActivity.this)) {
                    try {
                        JSONObject usergive = res.optJSONObject("usergive");
                        String gift_icon = res.optString("gift_icon");
                        String gift_name = res.optString("gift_name");
                        String show_rank_limit = res.optString("show_rank_limit");
                        String room_id = res.optString("room_id");
                        String order_item_no = res.optString("order_item_no");
                        JSONArray rankData = res.optJSONArray("rankdata");
                        JSONArray rankDataAll = res.optJSONArray("rankdata_all");

                        // A missing "usergive" is parsed from "{}". This gives a bean with default
                        // fields, not null, so the getters below are safe to call.
                        AuthDetailBean.DataBean user = new Gson().fromJson(
                                (usergive != null ? usergive.toString() : "{}"), AuthDetailBean.DataBean.class);
                        RankSpecialBean rankSpecial = new RankSpecialBean();

                        Logger.debug("msgRankSpecial onLiveGiveResult " + getRankMessage(LiveStreamPlaySlideActivity.this));

                        // The message starts as rankMessage. It is replaced only if the current
                        // user is found in one of the rankings.
                        rankSpecial.setMessage(getRankMessage(LiveStreamPlaySlideActivity.this));
                        rankSpecial.setGift_name(gift_name);
                        rankSpecial.setUser_name(user.getUser_name());
                        rankSpecial.setUser_logo(user.getUser_logo());
                        rankSpecial.setIs_vip(user.is_vip());
                        rankSpecial.setAction_type("1");
                        rankSpecial.setVip_rank(user.getVip_rank());
                        rankSpecial.setVip_rank_image(AppPreferences.getRankFilePath(user.getVip_rank(), "img"));
                        rankSpecial.setUser_level(user.getUser_level());

                        // An empty or missing show_rank_limit falls back to "10".
                        if (!TextUtils.isEmpty(show_rank_limit)) {
                            rankSpecial.setShow_rank_limit(show_rank_limit);
                        } else {
                            rankSpecial.setShow_rank_limit("10");
                        }


                        ArrayList<RankSpecialBean.RankData> rankDataList = new ArrayList<>();
                        // set when the current user appears in one of the rankings
                        boolean rankDataUser = false;

                        // Entries are numbered from 1 in server order, so element 0 gets number 1
                        // and element 4 gets number 5.
                        if (rankData != null) {
                            for (int i = 0; i < rankData.length(); i++) {
                                JSONObject rank = rankData.getJSONObject(i);
                                String user_id_r = rank.optString("user_id").trim();
                                String user_name = rank.optString("user_name").trim();
                                String user_logo = rank.optString("user_logo").trim();
                                String is_vip = rank.optString("is_vip").trim();
                                String vip_rank = rank.optString("vip_rank").trim();
                                String money_rank = rank.optString("money").trim();

                                // If the user id appears more than once, the last matching entry's
                                // money sets the message.
                                if (user_id_r.equals(UserPreferences.getUserId())) {
                                    rankSpecial.setMessage(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_rank));
                                    rankDataUser = true;
                                }

                                RankSpecialBean.RankData rankData1 = new RankSpecialBean.RankData();
                                rankData1.setNumber(i + 1);
                                rankData1.setUser_id(user_id_r);
                                rankData1.setUser_name(user_name);
                                rankData1.setUser_logo(user_logo);
                                rankData1.setIs_vip(is_vip);
                                rankData1.setVip_rank(vip_rank);
                                rankData1.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                                rankData1.setMoney(money_rank);
                                rankDataList.add(rankData1);
                            }
                            rankSpecial.setRankData(rankDataList);
                        }

                        // rankdata_all is read only to find the current user's money for the
                        // message. Its entries never join the displayed list, and it is skipped
                        // once rankdata has matched.
                        if (rankDataAll != null && !rankDataUser) {
                            for (int i = 0; i < rankDataAll.length(); i++) {
                                JSONObject rank = rankDataAll.getJSONObject(i);
                                String user_id_all = rank.optString("user_id").trim();
                                String money_rank_all = rank.optString("money").trim();
                                if (user_id_all.equals(UserPreferences.getUserId())) {
                                    rankSpecial.setMessage(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_rank_all));
                                    rankDataUser = true;
                                }
                            }
                        }

                        // This is a final copy so the listener below can capture the icon.
                        final String giftIcon = gift_icon;

                        // The listener is registered before any showRank call below. user_level
                        // must be an integer string, because Integer.parseInt throws otherwise.
                        getRankDialog(LiveStreamPlaySlideActivity.this).setRankListener(new GiftRankDialog.RankListener() {
                            @Override
                            public void onRankDataReady(SendGiftModelBean sendGiftModel, RankSpecialBean rankBean) {
                                ((LiveContentFragment) (getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition))).addChatMessage(sendGiftModel.getOther_user_id(),
                                        sendGiftModel.getUser_name(),
                                        LiveStreamPlaySlideActivity.this.getString(R.string.text_send) + " " + sendGiftModel.getGift_name(), "0", "0",
                                        sendGiftModel.getUser_pic(), sendGiftModel.getIs_vip(),
                                        "", sendGiftModel.getVip_rank(), sendGiftModel.getVip_rank_image(), giftIcon,
                                        Integer.parseInt(rankBean.getUser_level()), rankBean);
                            }
                        });

                        // When the user is in neither ranking, the server is asked for this user's
                        // result of the order, keyed by room_id and order_item_no.
                        if (rankDataUser == false) {
                            try {
                                ApiService apiService = (ApiService) RetrofitClient.getClient().create(ApiService.class);
                                HashMap<String, String> params = RequestSigner.getBaseParams();
                                RequestSigner.addCommonParams(params);
                                params.put("room_id", room_id);
                                params.put("order_item_no", order_item_no);
                                String url = getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_give_user_result";

                                ApiCallback<ResponseBody> callback = new ApiCallback<ResponseBody>() {
                                    @Override
                                    public void onBegin() {
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody httpResponse) {
                                        boolean failed = true;

                                        try {
                                            String json = httpResponse.string();
                                            JSONObject toHttp = new JSONObject(json);

                                            // Only ret "1001" counts as success. The message then
                                            // becomes the reward text built from money_result.
                                            if (TextUtils.equals("1001", toHttp.getString("ret"))) {
                                                String money_user = toHttp.getString("money_result");
                                                failed = false;

                                                if (rankSpecial.getMessage() != null) {
                                                    getRankDialog(LiveStreamPlaySlideActivity.this).showRank(LiveStreamPlaySlideActivity.this.getString(R.string.text_mission_reward_get_coupons, money_user), rankSpecial);
                                                }
                                                LogFiles.writeLog(logTag + " live_give_result >> Boom url 1001");
                                            }

                                            Logger.debug("gift_give_user_result" + json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Any other ret, a JSON error or a read error falls back
                                        // to the message built locally.
                                        if (failed) {
                                            if (rankSpecial.getMessage() != null) {
                                                getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                                            }
                                            LogFiles.writeLog(logTag + " live_give_result >> Boom url false");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        if (rankSpecial.getMessage() != null) {
                                            getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                                        }
                                        LogFiles.writeLog(logTag + " live_give_result >> Boom");
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };

                                // The request runs through the presenter's subscriptions, not as a
                                // direct call.
                                getPresenterOf(LiveStreamPlaySlideActivity.this).addSubscription(apiService.postForm(url, params), callback);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The user was found locally, so the rank is shown without a server
                            // request.
                            if (rankSpecial.getMessage() != null) {
                                getRankDialog(LiveStreamPlaySlideActivity.this).showRank(rankSpecial.getMessage(), rankSpecial);
                            }
                        }

                        LogFiles.writeLog(logTag + " live_give_result >> GiveResult");
                    } catch (Exception ex) {
                        Logger.debug("onLiveGiveResult Exception : " + Log.getStackTraceString(ex));
                    }
                }
            }
        });
    }

    /**
     * Plays a received gift animation. The view is created once and bound to the gift frame of the
     * page that is current at creation. Later page changes keep that first frame.
     */
    private void showGiftAnimation(SendGiftModelBean sendGiftModel) {
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, ((FragmentContentBinding) (((LiveContentFragment) (fragments.get(currentPosition))).
                    binding)).giftFrame);
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setRoomId(roomId);
            giftAnimationView.setCurrentUserId(liveUserId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(String msg) {
                    LiveStreamPlaySlideActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }

        // Gifts to the anchor play in the top container and return. Gifts to the PK opponent play
        // in the bottom container. Gifts to any other receiver play nothing.
        if (giftAnimationView != null) {
            if (sendGiftModel.getUser_id_receiver().equals(liveUserId)) {
                giftAnimationView.setTopContainer(((LiveStreamPlayBinding) binding).streamWatchItem.topGiftContainer);
                giftAnimationView.setTopGift(sendGiftModel);
                giftAnimationView.playTopGift();
                return;
            }
            if (sendGiftModel.getUser_id_receiver().equals(pkUserId)) {
                giftAnimationView.setBottomContainer(((LiveStreamPlayBinding) binding).streamWatchItem.bottomGiftContainer);
                giftAnimationView.setBottomGift(sendGiftModel);
                giftAnimationView.playBottomGift();
            }
        }
    }

    public static NoticeBanner getNoticeBanner(LiveStreamPlaySlideActivity activity) {
        return activity.noticeBanner;
    }

    public static void setCostDiamond(LiveStreamPlaySlideActivity activity, String costDiamond) {
        activity.costDiamond = costDiamond;
    }

    public static void handleLiveChangeUnLockResponse(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveChangeUnLockResponse(response);
    }

    public static void handlePkScore(LiveStreamPlaySlideActivity activity, String pkId, List list, GiftLiveBean.ScoreBean leftScore,
            GiftLiveBean.ScoreBean rightScore) {
        activity.updatePkScore(pkId, list, leftScore, rightScore);
    }

    /**
     * Returns the stored mContext, not the activity itself.
     */
    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }
}
