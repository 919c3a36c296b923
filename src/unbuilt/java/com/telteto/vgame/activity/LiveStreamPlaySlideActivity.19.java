package com.telteto.vgame.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import com.google.gson.Gson;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GetFreeLiveCouponBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveEndRoomBean;
import com.telteto.vgame.bean.LiveJoinRoomFailBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.FindAgentDialog;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import inapp.InAppDialog;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.SocketManager;
import app.live2.LiveContentFragment;
import com.telteto.vgame.dialog.LoadingDialog;
import app.log.LogFiles;
import app.log.Logger;
import app.util.RequestSigner;

/**
 * Watch screen for live rooms that the user slides between. The fragments and dataModels lists are
 * indexed by currentPosition, and each join result updates the entry at that position.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback,
        PositionListener, LiveUserDetailDialog.ChatActionListener {

    public GiftLiveDialogFragment2 giftDialog;
    public Runnable pendingRunnable;
    public Runnable delayedRunnable;
    public LoadingDialog loadingDialog;
    public LiveKitEngine liveKitEngine;
    public String couponRoomId;
    public RechargeDialog liveDialog2;
    public GiftRankDialog boomDialog;
    public ChatPresenter chatInputPanel;
    public GiftAnimationView giftAnimationView;
    public String gameText;
    public String gameText2;
    public LinearLayout.LayoutParams layoutParams;
    /**
     * Prefix for lines written to the log file.
     */
    public String logTag = "watch ls";
    public Boolean isMuted2;
    public Boolean fullPushActive;
    public int playerState;
    public int lastPlayerEvent;
    public int headerVisibility;
    public String roomId;
    public int liveMode;
    public String matchId;
    public String nickname;
    public boolean isPkMode;
    public String viewId;
    public String playUrl;
    public String liveType;
    public boolean isLandscape;
    public boolean isPkMode2;
    public String baseUrl;
    public String roomName;
    public String orderNo;
    public String anchorLevel;
    public String roomId2;
    public String anchorAvatar;
    public String playUrl2;
    public String liveUserId;
    public String costCoin;
    public String liveUserName;
    public String lockType;
    public String durationText;
    public String giftName;
    public String inRoomFlag;
    public String blockedByMe;
    public String blockedMe;
    public String fromSource;
    public int chatLevel;
    public int clickCount;
    public int allChatLevel;
    public int apiHost;
    public int apiHost2;
    public ArrayList fragments;
    public ArrayList dataModels;
    public int currentPosition;
    public boolean isPaused;
    public boolean isPkRunningFlag;
    public boolean destroyed;
    public boolean isJoined;
    public boolean hasJoined;
    public boolean isKeyboardVisible;
    public String roomType;
    public int gameType;
    public int rankLimit;
    public int chatTimeSeconds;
    public int couponType;
    public String giftApiUrl;
    public boolean bonusActive;
    public String backupUrl;
    public String giftIdA;
    public String enterRoomId;
    public String bgImageUrl;
    public int likeCount;
    public int errorCount2;
    public int followCount;
    public int giftTotal;
    public int coinTotal;
    public int pendingGiftCount;
    public int targetCount3b;
    public boolean isAnnounceShowing;
    public final Handler mainHandler;
    public String chatBlockState;
    public String callApiPath;
    public String callApiParams;
    public boolean isPkMode3;
    public boolean isPendingJoin;
    public int ccuValue;
    public boolean isLiveBlockedFlag;
    public int ackCount;
    public int pendingCount;
    public boolean autoPlayFlag;

    /**
     * Hides the banner, point text and game seat frame of the watch item.
     */
    public void hideSlideViews() {
        ((LiveStreamPlayBinding) this.binding).streamWatchItem.bannerLive.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) this.binding).streamWatchItem.jrPointText.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) this.binding).streamWatchItem.liveGameSeatFrame.setVisibility(View.GONE);
    }

    /**
     * Builds the end-of-live screen from the list of other live rooms in the response. The gift
     * dialog is dismissed first if it is attached.
     */
    public final void handleVjEnd(LiveJoinRoomFailBean bean) {
        if (this.giftDialog != null && this.giftDialog.isAdded()) {
            this.giftDialog.w();
        }

        final ArrayList<UserJoinRoomBean.DataBean.DataLive> list = new ArrayList<>();
        // getData_live() must not be null. An empty list skips the user list, but the PK view is
        // still closed and the end view still shown.
        if (bean.getData_live().size() > 0) {

            for (int i = 0; i < bean.getData_live().size(); ++i) {
                final UserJoinRoomBean.DataBean.DataLive dataLive = new UserJoinRoomBean.DataBean.DataLive();
                final LiveJoinRoomFailBean.DataLive dataLive2 = bean.getData_live().get(i);
                dataLive.setUi_sub_type(dataLive2.getUi_sub_type());
                dataLive.setUser_id(dataLive2.getUser_id());
                dataLive.set_vip(dataLive2.is_vip());
                dataLive.setUser_describe(dataLive2.getUser_describe());
                dataLive.setUser_name(dataLive2.getUser_name());
                dataLive.setRating_star(dataLive2.getRating_star());
                dataLive.setRoom_type(dataLive2.getRoom_type());
                dataLive.setType_lock(dataLive2.getType_lock());
                dataLive.setUser_country(dataLive2.getUser_country());
                dataLive.setVip_rank(dataLive2.getVip_rank());
                dataLive.setUser_logo(dataLive2.getUser_logo());
                dataLive.setCcuid_now(dataLive2.getCcuid_now());
                dataLive.setSpeak_language(dataLive2.getSpeak_language());
                dataLive.setUrl_api_live(dataLive2.getUrl_api_live());
                dataLive.setLive_order_num(dataLive2.getLive_order_num());
                // Banners are copied only when present. Otherwise the entry keeps no banner list.
                if (dataLive2.getData() != null && dataLive2.getData().size() > 0) {

                    final ArrayList<LiveEndRoomBean.DataLive.DataBannerSmall> list2 = new ArrayList<>();
                    for (int j = 0; j < dataLive2.getData().size(); ++j) {
                        Logger.log("test Json array dataBanner " + j + " " + dataLive2.getData().get(j));

                        final LiveEndRoomBean.DataLive.DataBannerSmall dataBannerSmall = new LiveEndRoomBean.DataLive.DataBannerSmall();
                        final LiveJoinRoomFailBean.DataLive.DataBanner dataBanner = dataLive2.getData().get(j);
                        dataBannerSmall.setImg(dataBanner.getImg());
                        dataBannerSmall.setName(dataBanner.getName());
                        dataBannerSmall.setWeb_open_type(dataBanner.getWeb_open_type());
                        dataBannerSmall.setGame_id(dataBanner.getGame_id());
                        dataBannerSmall.setLink(dataBanner.getLink());
                        list2.add(dataBannerSmall);
                    }
                    dataLive.setDataBanner(list2);
                }

                list.add(dataLive);
                ((LiveContentFragment) this.fragments.get(this.currentPosition)).showUserList(list);
            }
        }

        // The PK view is closed before the end view is shown.
        this.closeViewPk();
        ((LiveContentFragment) this.fragments.get(this.currentPosition)).showEndLive(bean.getLive_name(),
                bean.getLive_image(), bean.getStatus_follow(), bean.getLive_user_id());
    }

    public final void showGuardian(ChatRcWelcome chatRcWelcome) {

        Logger.log("Guardian : setGuardian");

        ((LiveContentFragment) this.fragments.get(this.currentPosition)).showWelcome(chatRcWelcome);
    }

    /**
     * Opens the detail dialog for one PK participant. The block listener keeps the participant
     * data it was created with.
     */
    public final void showUserDetail(PKLiveBean.VjListData vjList, View view) {

        final LiveUserDetailDialog liveUserDetailDialog = new LiveUserDetailDialog(vjList.getUser_id());
        liveUserDetailDialog.setLiveType(this.liveType);

        liveUserDetailDialog.setBlockListener(new UserDetailBlockListener(this, vjList));
        liveUserDetailDialog.K(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "liveViewUserDetail");
    }


    /**
     * The first call only shows the timer layout and posts pendingRunnable, so giftData and
     * totalValue from that call are not applied. Later calls hide the banner and pass the progress
     * on. Nothing here resets isAnnounceShowing.
     */
    public final void handleGiftProgress(GiftLiveBean.MoreGiftBean giftData, String totalValue) {
        if (!this.isAnnounceShowing) {
            this.isAnnounceShowing = true;
            // pendingRunnable is posted as it stands, so it must be assigned before the first gift
            // progress arrives.
            this.mainHandler.post(this.pendingRunnable);
            ((FragmentContentBinding) ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .binding).autoFrame.setVisibility(View.INVISIBLE);
            ((FragmentContentBinding) ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .binding).giftListTimeItem.timeLayout.setVisibility(View.VISIBLE);
        } else {
            this.hideBanner();
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .updateGiftProgress(giftData, totalValue);
        }
    }

    /**
     * Handles every join result code. The steps up to clearInputs run for all codes, and a failure
     * in clearInputs is ignored so the result handling still happens.
     */
    public final void handleJoinRoom(String response) {
        UserJoinRoomBean userJoinRoomBean = new Gson().fromJson(response, UserJoinRoomBean.class);
        Logger.log("SetJoinRoom current " + this.currentPosition + " | " + roomId + " | " + this.roomType);
        this.clearPendingGift();
        // updateInputEnabled is scheduled 1 second later on the decor view, whatever code the
        // server returned.
        this.getWindow().getDecorView().postDelayed(this::updateInputEnabled, 1000L);
        this.beforeOncreate();
        try {
            ((LiveContentFragment) this.fragments.get(this.currentPosition)).clearInputs();
        } catch (Exception ignored) {
        }

        // 1001 and 9999 both lead to a joined room; every other code is handled below
        if (TextUtils.equals(userJoinRoomBean.getRet(), "1001")
                || TextUtils.equals(userJoinRoomBean.getRet(), "9999")) {
            // A response for a room other than the current one is dropped here, before any state
            // changes. This is also the only path that skips the adjustPublishMargin call after
            // the branches.
            if (!this.roomId.equals(userJoinRoomBean.getData().getRoom_id())) {
                return;
            }

            this.chatTimeSeconds = 0;
            this.giftApiUrl = userJoinRoomBean.getData().getUrl_api_gift();
            // A pending PK flag is turned into the landscape flag once the join succeeds, and then
            // cleared.
            if (this.isPkMode2) {
                this.isLandscape = true;
                this.isPkMode2 = false;
            }
            this.roomId = userJoinRoomBean.getData().getRoom_id();
            SocketManager.INSTANCE.setRoomId(this.roomId);
            this.isJoined = true;
            // is_pop is passed to the socket manager as its string form.
            SocketManager.INSTANCE.setIsPop(userJoinRoomBean.getData().is_pop() + "");
            if (userJoinRoomBean.getData().getTarget_title() != null) {
                this.backupUrl = userJoinRoomBean.getData().getTarget_title();
            }
            this.couponRoomId = userJoinRoomBean.getData().getCoupon_each_person();
            couponType = userJoinRoomBean.getData().getWatch_duration_get_coupon();
            // is_pause 1 sets isKeyboardVisible, and that flag drives applyPauseLayout. Any other
            // value clears it.
            if (userJoinRoomBean.getData().is_pause() == 1) {
                this.isKeyboardVisible = true;
            } else {
                this.isKeyboardVisible = false;
            }
            Logger.log("SetJoinRoom " + this.isKeyboardVisible);
            Logger.log("SetJoinRoom is_pause " + userJoinRoomBean.getData().is_pause());
            this.applyPauseLayout(this.isKeyboardVisible);
            if (userJoinRoomBean.getData().is_coupon_distributed() == 1) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap baseParams = RequestSigner.getBaseParams();
                        // The room id is read when the runnable fires, 500 ms later. If the user
                        // has moved to another room by then, the coupon check is sent for that
                        // room.
                        baseParams.put("room_id", LiveStreamPlaySlideActivity.roomIdOf(LiveStreamPlaySlideActivity.this));
                        LiveStreamPlaySlideActivity.presenterOf(LiveStreamPlaySlideActivity.this)
                                .loadNetData(UrlConfig.getApiBaseUrl()
                                        + "/Live/watch_live_coupon_check",
                                baseParams, GetFreeLiveCouponBean.class, false);


                    }
                }, 500L);
            } else {
                // When no coupon is distributed, the banner, point text and game seat views are
                // hidden instead of running the coupon check.
                this.hideSlideViews();
            }
            final boolean isGiftGuideEmpty = this.isGiftGuideEmpty(userJoinRoomBean
                    .getData());
            // The gift guide is serialized and parsed back into DataGiftGuide, and only its
            // gift_id is kept in costCoin. When the guide is null, empty or reported empty by
            // isGiftGuideEmpty, costCoin becomes "".
            if (userJoinRoomBean.getData().getData_gift_guide() != null && !isGiftGuideEmpty
                    && !userJoinRoomBean.getData().getData_gift_guide().toString().isEmpty()) {
                final Gson gson = new Gson();
                this.costCoin = ((UserJoinRoomBean.DataGiftGuide) gson
                        .fromJson(gson.toJson(userJoinRoomBean.getData().getData_gift_guide()),
                                UserJoinRoomBean.DataGiftGuide.class)).getGift_id();
            } else {
                this.costCoin = "";
            }

            // Spin banners and the banner icon are only set up while AppPreferences.isReady is
            // false.
            if (userJoinRoomBean.getData().getSpin_data() != null && userJoinRoomBean.getData().getSpin_data().size() > 0
                    && !AppPreferences.isReady) {
                Logger.log("setJoinRoom getSpin_data "
                        + userJoinRoomBean.getData().getSpin_data().toString());
                this.setupBanner(this.convertSpinData(userJoinRoomBean.getData().getSpin_data()));
            } else {
                ((LiveStreamPlayBinding) this.binding).streamWatchItem.vjLiveEndImage.setVisibility(View.GONE);
            }
            if (userJoinRoomBean.getData().getData_banner_icon() != null && !AppPreferences.isReady) {
                this.setBannerIcon(userJoinRoomBean.getData().getData_banner_icon());
            } else {
                Logger.log("LiveStreamPlaySlide Review Close BannerIcon");
            }
            this.liveMode = userJoinRoomBean.getData().is_store_open();
            this.nickname = userJoinRoomBean.getData().getData_msell_pin();
            Logger.log("setJoinRoom is_store_open " + this.liveMode);
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setRoom_id(this.roomId);
            this.viewId = userJoinRoomBean.getData().getView_id();
            SocketManager.INSTANCE.setViewId(this.viewId);
            this.giftName = userJoinRoomBean.getData().getStatus_follow();
            this.playUrl = userJoinRoomBean.getData().getPublic_rtmp();
            this.liveType = userJoinRoomBean.getData().getLive_type();
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setRoomType(this.liveType);
            this.anchorLevel = userJoinRoomBean.getData().getLink_stream_lock();
            this.blockedMe = userJoinRoomBean.getData().is_block();
            this.blockedByMe = userJoinRoomBean.getData().is_block_me();
            this.chatLevel = userJoinRoomBean.getData().getLevel_chat();
            this.clickCount = userJoinRoomBean.getData().getLevel_horn_room();

            this.allChatLevel = userJoinRoomBean.getData().getLevel_horn_all();
            this.apiHost = userJoinRoomBean.getData().getLevel_horn_warp();

            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setRoom_type(userJoinRoomBean.getData().getRoom_type());
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setType_lock(userJoinRoomBean.getData().getType_lock());
            ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition))
                    .setIs_user_call_receive(userJoinRoomBean.getData().is_user_call_receive());
            final String rank_guardian = userJoinRoomBean.getData().getRank_guardian();
            final String img_guardian = userJoinRoomBean.getData().getImg_guardian();
            final String user_name = userJoinRoomBean.getData().getJson_data().getUser_name();
            final String user_logo = userJoinRoomBean.getData().getJson_data().getUser_logo();
            final String vip_rank = userJoinRoomBean.getData().getJson_data().getVip_rank();
            this.liveUserId = userJoinRoomBean.getData().getJson_data().getUser_id();
            // The socket manager gets the room owner id, room id, view id and in-room flag. These
            // must be set before initSocketLive and the join emit below.
            SocketManager.INSTANCE.setOwnerUserId(this.liveUserId);
            ((LiveContentFragment) this.fragments.get(this.currentPosition)).setInRoom("1");
            this.inRoomFlag = "1";
            SocketManager.INSTANCE.setInRoom("1");
            this.liveUserName = userJoinRoomBean.getData().getJson_data().getUser_name();
            this.lockType = userJoinRoomBean.getData().getJson_data().getUser_uid();
            this.durationText = userJoinRoomBean.getData().getJson_data().getUser_logo();
            final String is_vip = userJoinRoomBean.getData().getJson_data().is_vip();
            this.callApiParams = userJoinRoomBean.getData().getJson_data().is_vj();
            this.callApiPath = userJoinRoomBean.getData().getUser_gold();
            // rating_star must be a numeric string. Otherwise parseInt throws and nothing below
            // runs, including the joinLiveRoom call that receives this value.
            final int parseInt = Integer.parseInt(userJoinRoomBean.getData().getJson_data().getRating_star());
            this.anchorAvatar = userJoinRoomBean.getData().getDate_time();
            this.ccuValue = userJoinRoomBean.getData().getCcuid_now();
            gameType = userJoinRoomBean.getData().getType_welcome_use();
            Logger.log("ChatRcWelcome : setJoinRoom typeWelcomeUse " + gameType);
            rankLimit = userJoinRoomBean.getData().is_heart_open();
            // targetCount3b is reset and then summed over every target entry. Entry 0 fills
            // giftIdA, giftTotal and likeCount, and entry 1 fills enterRoomId, coinTotal and
            // errorCount2. Entries 2 and later all write the same third set of fields, so the last
            // one wins. For target_qty 10, 20, 5 the result is targetCount3b 35, likeCount 10,
            // errorCount2 20 and followCount 5.
            this.targetCount3b = 0;
            if (userJoinRoomBean.getData().getData_Target() != null && userJoinRoomBean.getData().getData_Target().size() > 0) {
                for (int i = 0; i < userJoinRoomBean.getData().getData_Target().size(); ++i) {
                    if (i == 0) {
                        this.giftIdA = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // target_qty. That aborts the rest of the join handling, including the
                        // socket join and the flags set near the end.
                        this.targetCount3b += Integer
                                .parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.giftTotal = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.likeCount = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    } else if (i == 1) {
                        this.enterRoomId = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        this.targetCount3b += Integer
                                .parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.coinTotal = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.errorCount2 = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    } else {
                        this.bgImageUrl = userJoinRoomBean.getData().getData_Target().get(i).getGift_id();
                        this.targetCount3b += Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                        this.pendingGiftCount = userJoinRoomBean.getData().getData_Target().get(i).getReceive_qty();
                        this.followCount = Integer.parseInt(userJoinRoomBean.getData().getData_Target().get(i).getTarget_qty());
                    }
                }
                Logger.log("live_join_room _ " + this.giftIdA);
                Logger.log("live_join_room _ " + this.enterRoomId);
                Logger.log("live_join_room _ " + this.bgImageUrl);
                // The target gift dialog opens 500 ms later with the target list from this
                // response.
                new Handler(this.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTargetGiftDialog(userJoinRoomBean.getData().getTarget_title(),
                                userJoinRoomBean.getData().getData_Target(), targetGiftParamOf(LiveStreamPlaySlideActivity
                                        .this), user_logo);
                    }
                }, 500L);

            } else {
                ((LiveStreamPlayBinding) this.binding).streamWatchItem.profilePicEndImage.setVisibility(View.GONE);
            }

            // The room, view and base URL ids are saved before the socket join starts.
            UserPreferences.saveWatchStreamIds(this.roomId, this.viewId, this.baseUrl);
            AppPreferences.setLiveViewData(this.roomId, this.liveUserId, this.viewId);
            // When UseRcOrSocket is "1", the socket is joined if either the welcome type or the
            // heart flag is 1. Otherwise only welcome type 1 joins the socket.
            boolean bl;
            if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket())) {
                bl = this.gameType == 1 || this.rankLimit == 1;
            } else {
                bl = this.gameType == 1;
            }
            if (bl) {
                // The stored socket URL is only replaced when the room reports a different one.
                // initSocketLive then runs with that URL.
                if (!UrlConfig.getSocketUrl().equals(userJoinRoomBean.getData().getUrl_socket_live())) {
                    UrlConfig.setSocketUrl(userJoinRoomBean.getData().getUrl_socket_live());
                }
                this.initSocketLive();
                // The callbacks are nested so the live join is emitted only after login and the
                // welcome only after the join. The welcome is skipped for users whose hide status
                // is "1".
                SocketManager.INSTANCE.runWhenLoggedIn(() -> {
                    SocketManager.INSTANCE.emitLiveJoin();
                    SocketManager.INSTANCE.runWhenJoined(() -> {
                        if (!UserPreferences.getStatusUserTypeIsHide().equals("1")) {
                            SocketManager.INSTANCE.emitLiveSendWelcome();
                        }
                    });
                });
            }
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setLiveTagVisible(userJoinRoomBean.getData().is_admob_live_open());
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setTouchDismiss(((LiveStreamPlayBinding) this.binding).streamWatchItem.menuBottom);
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .updateStoreState(this.liveMode, false);
            if (userJoinRoomBean.getData().getJrData() != null) {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .setRewardText(userJoinRoomBean.getData().getJrData());
            } else {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .setRewardText("");
            }
            if (userJoinRoomBean.getData().is_sell_coupon() != null) {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .showBanner(userJoinRoomBean.getData().is_sell_coupon().getImage(),
                                userJoinRoomBean.getData().is_sell_coupon().is_sell());
            } else {
                ((LiveContentFragment) this.fragments.get(this.currentPosition))
                        .showBanner("", 0);
            }
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .setOnCloseListener(new LiveContentFragment.CloseCallback() {
                        @Override
                        public void onClose3() {
                            final FindAgentDialog findAgent = FindAgentDialog.Companion.newInstance();
                            findAgent.K(getSupportFragmentManager(), "");
                            findAgent.setListener(
                                    new FindAgentDialog.FindAgentListener() {
                                        @Override
                                        public void onFailure(String s) {
                                            findAgent.w();
                                        }

                                        @Override
                                        public void onFindAgent(String s) {
                                            // The agent result is acted on after 3 seconds. A null
                                            // id shows a short toast, and any other id opens a
                                            // private chat. The dialog is dismissed in both cases.
                                            new Handler(Looper.getMainLooper())
                                                    .postDelayed(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Logger.log("OnFinish " + s);
                                                                    if (s == null) {
                                                                        // A duration of 0 is Toast.LENGTH_SHORT.
                                                                        Toast.makeText(LiveStreamPlaySlideActivity.toastContextOf(LiveStreamPlaySlideActivity.this), "NotFound Buyer Now...", 0).show();
                                                                    } else {
                                                                        RongIMUtils
                                                                                .startPrivateChat(
                                                                                        LiveStreamPlaySlideActivity.chatContextOf(LiveStreamPlaySlideActivity.this),
                                                                                        s,
                                                                                        "livegoldman");
                                                                    }
                                                                    findAgent.w();
                                                                }
                                                            },
                                                            3000L);
                                        }
                                    });
                        }
                    });
            // The pinned shop is only shown when the join response had a pin value.
            if (this.nickname != null) {
                ((LiveContentFragment) this.fragments.get(
                        this.currentPosition)).showPinShop(this.nickname);

            }
            final String data_pin_product = userJoinRoomBean.getData().getData_pin_product();
            // A null or empty pinned product leaves the current pin untouched.
            if (data_pin_product != null && !data_pin_product.isEmpty()) {
                applyPinProduct(data_pin_product);
            }
            this.chatBlockState = userJoinRoomBean.getData().is_block_user_chat_me();
            refreshLevelGates();
            updateChatInputState();
            // These flags are set only after the room UI is filled in, so a failed parse above
            // leaves hasJoined false and isPendingJoin unchanged.
            this.destroyed = false;
            this.hasJoined = true;
            this.isPendingJoin = false;
            ((LiveContentFragment) this.fragments.get(this.currentPosition))
                    .scheduleTimeout(this.giftName, this.liveUserId);
            initTapCounter();
            initGiftDialog();
            // The final room setup runs on the UI thread with the values captured above.
            runOnUiThread(() -> joinLiveRoom(userJoinRoomBean, user_logo, user_name, is_vip, vip_rank, parseInt, rank_guardian, img_guardian));


        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1333")) {
            this.isLandscape = false;
            this.isPkMode2 = false;
            try {
                this.roomId = new JSONObject(response).getString("room_id");
                this.roomType = "1";
                ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition)).setRoom_id(this.roomId);
                ((MoreLiveBean.DataBean) this.dataModels.get(this.currentPosition)).setRoom_type(this.roomType);
                this.isPaused = false;
                final HashMap baseParams2 = RequestSigner.getBaseParams();
                baseParams2.put("room_id", this.roomId);
                // user_id is only sent when a non-empty id is stored.
                if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    baseParams2.put("user_id", UserPreferences.getUserId());
                }
                this.mPresenter.loadNetData2(UrlConfig.getApiBaseUrl() + "/live/wait_join_room", baseParams2);
            } catch (WrappedException ignored) {
                ignored.printStackTrace();
            }
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1003")) {
            Logger.log("check live streamslide 1003");
            // Result code 1003 is only passed back when the screen was opened from the
            // conversation activity.
            if (fromSource != null && fromSource.equals("conversation_activity")) {
                this.setResult(1003);
            }
            this.isLandscape = false;
            isPkMode2 = false;
            fullPushActive = true;
            ((LiveStreamPlayBinding) this.binding).streamWatchItem.bottomAllLayout.setText("");
            final LiveJoinRoomFailBean liveJoinRoomFailBean = new Gson().fromJson(response,
                    LiveJoinRoomFailBean.class);
            if (this.boomDialog != null && this.boomDialog.isShowing()) {
                this.boomDialog.dismiss();
            }
            // destroyed is set before handleVjEnd is posted, so code checking it sees the room as
            // ended while the end view is still being built.
            this.destroyed = true;
            this.runOnUiThread(() -> handleVjEnd(liveJoinRoomFailBean));
            Logger.log("vj_end_live = 1003");
            LogFiles.writeLog(this.logTag + " VJ EndRoom >> ");
            this.loadingDialog.dismiss();
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1004")) {
            this.isLandscape = false;
            isPkMode2 = false;
            final ConfirmDialog confirmDialog = new ConfirmDialog(this.mContext);
            // The listener and description are set after show, so the dialog is already visible
            // when they are applied.
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                    confirmDialog.cancel();
                }

                @Override
                public void onCommit() {
                    confirmDialog.dismiss();
                    final InAppDialog inAppDialog = new InAppDialog();
                    inAppDialog.setListener2(new InAppDialog.PayListener() {
                        @Override
                        public void onSuccess2(String s) {

                        }

                        @Override
                        public void onFailed(String s) {

                        }
                    });
                    inAppDialog.K(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "inApp");
                }
            });
            confirmDialog.setDescription(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
        } else if (TextUtils.equals(userJoinRoomBean.getRet(), "1002")) {
            this.isLandscape = false;
            isPkMode2 = false;
            this.toastShow(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
            try {
                // A null inRoomFlag throws inside this try and is only printed, so the screen
                // stays open. The screen closes 1 second later only when the user was already
                // marked as in the room.
                if (this.inRoomFlag.equals("1")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveStreamPlaySlideActivity.this.finish();
                        }
                    }, 1000L);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            this.toastShow(userJoinRoomBean.getCode());
            this.loadingDialog.dismiss();
        }
        ((LiveContentFragment) this.fragments.get(this.currentPosition)).adjustPublishMargin();
    }
}
