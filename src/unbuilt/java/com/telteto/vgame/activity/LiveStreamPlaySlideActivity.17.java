package com.telteto.vgame.activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.ReportDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import app.log.LogFiles;
import app.log.Logger;
import app.log.UiTextUtils;
import app.binding.LiveStreamPlayBinding;
import app.util.DialogLayouts;
import app.util.RequestSigner;
import java.util.ArrayList;
import java.util.HashMap;
import app.live2.LiveContentFragment;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    public GiftLiveDialogFragment2 giftDialog;
    public GameLiveDialogFragment liveDialog;
    public InviteGameDialog gameDialog;
    public String rankType;
    public RedPacketViewDialog giftDialog2;
    public int pageIndex;
    public GiftAnimationView giftAnimationView;
    public NoticeBanner chatController;
    public TargetGiftLiveDialogFragment giftPanel;
    public String pkId;
    public boolean isHost;
    public String logTag = "watch ls";
    public Boolean announceFlag;
    public Boolean isPaused2;
    public int headerVisibility;
    public int savedVisibility;
    public String roomId;
    public String roomType;
    public String liveType;
    public String coverUrl;
    public String anchorName;
    public String anchorLevel;
    public String roomTitle;
    public String gameCode;
    public String cdnUrl;
    public int rankLimit;
    public String opponentId;
    public String functionCode;
    public String liveUserId;
    public String liveUserName;
    public String fullUrl;
    public String gameType2;
    public int apiHost;
    public ArrayList<LiveContentFragment> fragments;
    public int currentPosition;
    public ArrayList onlineUsers;
    public boolean destroyed;
    public String bgVoiceUrl;
    public boolean isFirstLoad;
    public boolean bonusActive;
    public String fullUrl2;
    public String pendingGifttName;
    public int retryCount2;
    public CountDownTimer giftCountdown;
    public boolean isPendingJoin;
    public String gameResult;
    public int likeCount;
    public int errorCount;
    public int giftTotal;
    public int followCount;
    public int coinTotal;
    public int pendingGiftCount;
    public int targetCount3b;
    public String callApiPath;
    public String callApiParams;
    public int firstCount;
    public boolean isFirstLoad2;
    public int playerState;
    public int lastPlayerEvent;
    public boolean autoPlayFlag;
    public String giftDescDefault;
    public String giftDescFirst;
    public String allHint;
    public String chatTypeKey2;

    /**
     * Fills the target progress text as received/target, where each target counts its received
     * quantity only up to its own target. For example, targets 5 and 3 with 7 and 2 received give
     * "7/8", not "9/8". Integer.parseInt throws NumberFormatException when a target_qty is not a
     * plain integer.
     */
    public void showTargetGiftDialog(String userIdLive, ArrayList<UserJoinRoomBean.DataBean.DataTarget> targetList, String movieId, String roomId) {

        binding.streamWatchItem.giftProgressView.setVisibility(View.VISIBLE);

        int totalreset = 0;
        int totalTargetAll = 0;

        for (int i = 0; i < targetList.size(); i++) {
            Logger.debug("Check Target Gift " + i + " " + targetList.get(i).getTarget_qty());
            Logger.debug("Check Target Gift " + i + " " + targetList.get(i).getReceive_qty());

            // received gifts count only up to each target quantity
            if (targetList.get(i).getReceive_qty() <= Integer.parseInt(targetList.get(i).getTarget_qty())) {
                totalreset += targetList.get(i).getReceive_qty();
                Logger.debug("Check Target Gift " + targetList.get(i).getTarget_qty());
            } else {
                totalreset += Integer.parseInt(targetList.get(i).getTarget_qty());
            }

            totalTargetAll += Integer.parseInt(targetList.get(i).getTarget_qty());
        }


        binding.streamWatchItem.progressText.setText(totalreset + "/" + totalTargetAll);


        // Each tap creates a new TargetGiftLiveDialogFragment and stores it in giftPanel, which
        // updateTargetProgress later forwards counts to.
        binding.streamWatchItem.giftProgressView.setOnClickListener(v -> {


            // PK type "1" sends gifts as "live_lock", and every other type sends them as "live".
            String giftType = "";
            if (TextUtils.equals("1", getPkType(this)))
                giftType = "live_lock";
            else {
                giftType = "live";
            }

            giftPanel = new TargetGiftLiveDialogFragment();
            giftPanel.setArguments(getRoomId2(this), userIdLive, roomId, "content", giftType, getLiveUserId(this), movieId, getApiBaseUrl(this));
            giftPanel.setPkId(getRankText(this), getPkOpponentId(this));

            getGiftDialog(this).setLoadNew(true);
            giftPanel.setMatchId(getAnchorAvatar(this));
            giftPanel.showDialog(getSupportFragmentManager(), "");
            giftPanel.setGiftList(getOnlineUsers(this));

            giftPanel.setListener(new TargetGiftLiveDialogFragment.TargetGiftListener() {
                @Override
                public void onUserSelected(String userId) {

                    Logger.debug(" id " + userId);
                    LiveUserDetailDialog prfileDetailDialog = new LiveUserDetailDialog(userId);
                    prfileDetailDialog.setLiveType(getLiveTitle(LiveStreamPlaySlideActivity.this));
                    // Both lookups use currentPosition at the time of the tap, so they read the
                    // page that is showing then.
                    prfileDetailDialog.setLiveUserData(((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).userViewData);

                    prfileDetailDialog.setBotFlag(((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).userViewData.getIsBot());
                    prfileDetailDialog.setRoomId(getRoomId2(LiveStreamPlaySlideActivity.this));
                    prfileDetailDialog.setBlockListener(new LiveUserDetailDialog.BlockActionListener() {
                        @Override
                        public void onReport() {
                            DialogLayouts.showFullscreen(new ReportDialog(LiveStreamPlaySlideActivity.this, userId));
                        }

                        @Override
                        public void onMessage(String message, String id) {

                        }
                    });

                    prfileDetailDialog.setCloseListener(new LiveUserDetailDialog.OnCloseListener() {
                        @Override
                        public void onClose() {

                            Logger.debug("test onclick profile prfileDetailDialog");
                            // Reads the page at currentPosition when the dialog closes, which can
                            // differ from the page that opened it.
                            if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).profileClickListener != null) {
                                ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).profileClickListener.onProfileClick();
                            }
                        }
                    });
                    prfileDetailDialog.showDialog(getSupportFragmentManager(), "liveViewUserDetail");

                }

                @Override
                public void onNoCoupon() {

                    handleNoCoupon(LiveStreamPlaySlideActivity.this);
                }

                @Override
                public void onGiftSent(GiftLiveBean.MoreGiftBean moreGiftBean, String money) {

                    // A running countdown is cancelled and cleared before the sent gift is
                    // handled.
                    if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                        setSeatTimer(LiveStreamPlaySlideActivity.this, null);
                    }
                    Logger.debug("onSendGiftSuccess GiftLiveBean mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                    Logger.debug("onSendGiftSuccess GiftLiveBean User_id " + moreGiftBean.getUser_id());
                    Logger.debug("onSendGiftSuccess GiftLiveBean getReceive_bonus_text " + moreGiftBean.getReceive_bonus_text());
                    Logger.debug("onSendGiftSuccess GiftLiveBean data gold " + moreGiftBean.getGold());
                    Logger.debug("onSendGiftSuccess GiftLiveBean money" + money);
                    LogFiles.writeLog(logTag + " SendGift >> gift :" + moreGiftBean.getName());

                    handleSentGift(LiveStreamPlaySlideActivity.this, moreGiftBean);

                    // The fragment's progress and gift animation update only while the socket is
                    // ready. One of these must also hold: the gift has no order item number, its
                    // action type is not "1", or no PK is in progress.
                    if ((TextUtils.equals(moreGiftBean.getOrder_item_no(), "")
                            || !TextUtils.equals(moreGiftBean.getAction_type(), "1")
                            || !isPkInProgress(LiveStreamPlaySlideActivity.this))
                            && isSocketReady(LiveStreamPlaySlideActivity.this)) {
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateGiftProgress(moreGiftBean, money);

                        showGiftPanel(LiveStreamPlaySlideActivity.this, ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.giftListTimeItem.itemContainer, ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.autoFrame, moreGiftBean, false, true, money, false);
                    }

                    // A non-empty gachapon message is appended to the current page's chat as a
                    // system line.
                    if (moreGiftBean.getGachapon_message() != null && !moreGiftBean.getGachapon_message().equals("")) {
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage("0000", "", moreGiftBean.getGachapon_message(), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                    }

                }

                @Override
                public void onDismiss() {
                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).setDialogShowing(false);
                }
            });

        });
    }


    /**
     * The current mode is read from the drawable's constant state, so these checks depend on the
     * icons being set from the same mipmap resources. Turning notices on picks the chat type from
     * the scope icon: room gives "230", warp gives "511", and anything else gives "231". Turning
     * them off clears it to "".
     */
    public final void toggleNotice(View v) {
        if (binding.streamWatchItem.noticeButton.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState())
        {
            binding.streamWatchItem.noticeButton.setImageResource(R.mipmap.live_btn_notice_hl);
            binding.streamWatchItem.noticeTypeIcon.setVisibility(View.VISIBLE);

            if (binding.streamWatchItem.noticeTypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {

                binding.streamWatchItem.messageInput.setHint(giftDescFirst);
                chatTypeKey2 = "230";
            } else {
                if (binding.streamWatchItem.noticeTypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_warp).getConstantState()) {
                    binding.streamWatchItem.messageInput.setHint(giftDescDefault);
                    chatTypeKey2 = "511";
                } else {
                    chatTypeKey2 = "231";
                    binding.streamWatchItem.messageInput.setHint(allHint);
                }
            }
        } else {
            binding.streamWatchItem.noticeButton.setImageResource(R.mipmap.live_btn_notice_nr);
            binding.streamWatchItem.noticeTypeIcon.setVisibility(View.GONE);

            binding.streamWatchItem.messageInput.setHint(getString(R.string.text_hint_edit_text));
            chatTypeKey2 = "";
        }

        // Runs after chatTypeKey2 is set so the input reflects the new type.
        updateChatInputState();
    }

    /**
     * Builds the progress text from three capped pairs: min(followCount, likeCount) +
     * min(coinTotal, errorCount) + min(pendingGiftCount, giftTotal), over targetCount3b. For
     * example, 3 and 2, 10 and 5, 1 and 4 give 2 + 5 + 1 = "8/targetCount3b".
     */
    public void updateTargetProgress(int position, String keyName, String Qty) {

        Logger.debug("UpdateCheck " + position + " | " + followCount + " | " + coinTotal + " | " + likeCount);
        Logger.debug("UpdateCheck 2 " + position + " | " + coinTotal + " | " + coinTotal + " | " + errorCount);
        Logger.debug("UpdateCheck 3 " + position + " | " + pendingGiftCount + " | " + pendingGiftCount + " | " + giftTotal);

        // This local shadows the field firstCount, so the field is not changed here.
        int firstCount = 0;

        if (followCount > likeCount) {
            firstCount = likeCount;
        } else {
            firstCount = followCount;
        }

        int totalCount = 0;
        if (coinTotal <= errorCount)
            totalCount = firstCount + coinTotal;
        else
            totalCount = firstCount + errorCount;

        int dataUpdate = 0;
        if (pendingGiftCount <= giftTotal)
            dataUpdate = totalCount + pendingGiftCount;
        else
            dataUpdate = totalCount + giftTotal;

        binding.streamWatchItem.progressText.setText(dataUpdate + "/" + targetCount3b);

        Logger.debug("after UpdateCheck " + position + " | " + followCount + " | " + coinTotal + " | " + likeCount);
        Logger.debug("after UpdateCheck 2 " + position + " | " + coinTotal + " | " + coinTotal + " | " + errorCount);
        Logger.debug("after UpdateCheck 3 " + position + " | " + pendingGiftCount + " | " + pendingGiftCount + " | " + giftTotal);

        Logger.debug("after dataUpdate/totalTargetAll  " + dataUpdate + "/" + targetCount3b);

        // giftPanel stays null until the progress view has been tapped once, so the count is only
        // forwarded after that.
        if (giftPanel != null) {
            giftPanel.updateGiftCount(position, keyName, Qty);
        }


    }

    /**
     * Cycles the scope from room to all, from all to warp, and from any other icon back to room.
     * Each step sets the hint, the chat type code and the icon together.
     */
    public final void switchTextScope(View v) {
        if (binding.streamWatchItem.noticeTypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {

            binding.streamWatchItem.messageInput.setHint(allHint);
            chatTypeKey2 = "231";

            binding.streamWatchItem.noticeTypeIcon.setImageResource(R.mipmap.live_text_all);
        } else if (binding.streamWatchItem.noticeTypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_all).getConstantState()) {
            binding.streamWatchItem.messageInput.setHint(giftDescDefault);
            chatTypeKey2 = "511";
            binding.streamWatchItem.noticeTypeIcon.setImageResource(R.mipmap.live_text_warp);
        } else {
            binding.streamWatchItem.messageInput.setHint(giftDescFirst);
            chatTypeKey2 = "230";
            binding.streamWatchItem.noticeTypeIcon.setImageResource(R.mipmap.live_text_room);
        }

        updateChatInputState();
    }

    public final void onPlayerStateChanged(int feedback) {
        // a repeated state is ignored
        if (playerState == feedback ) {
            return;
        }

        // Each handler is posted with runOnUiThread so that view work runs on the main thread
        // whatever thread delivers the event.
        switch (feedback) {
            case -2301: // NET_DISCONNECT
                runOnUiThread(() -> {
                    handleNetDisconnect();
                });
                break;

            case 2007: // PLAY_EVT_PLAY_LOADING
                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_LOADING ");
                String pkRoomID = ((LiveContentFragment) fragments.get(currentPosition)).liveTag;
                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_LOADING pkRoomID " + pkRoomID);

                // liveTag must not be null here, because equals is called on it. An empty tag
                // brings up the info view.
                if (pkRoomID.equals("")) {
                    ((LiveContentFragment) fragments.get(currentPosition)).showInfoView();
                }

                // Loading is not handled while a countdown exists, after destroy, or while a join
                // is pending.
                boolean shouldHandle = giftCountdown != null || destroyed || isPendingJoin;
                if (!shouldHandle) {
                    runOnUiThread(() -> {
                        handlePlayLoading();
                    });
                }

                break;
            case 2103:
                runOnUiThread(() -> {
                    showReconnecting();
                });
                break;

            case 2004:
                // A 2004 event that follows a 2006 returns here before playerState is assigned, so
                // the stored state keeps its previous value.
                boolean shouldHandlePlayBegin = lastPlayerEvent ==2006;
                if (shouldHandlePlayBegin) {
                    return;
                }
                runOnUiThread(() -> {
                    handlePlayBegin();
                });

                break;

            case 2006: //PLAY_EVT_PLAY_END

                Logger.debug("TxVideoView updateState PLAY_EVT_PLAY_END goneLoadingProfile");
                break;
        }
        // The state is recorded only after the switch, so the duplicate check above compares
        // against the last event that was not skipped.
        playerState = feedback;
    }


    public final void allowSendMessage() {
        autoPlayFlag = true;
    }

    /**
     * Empty input is ignored. After a send, autoPlayFlag stays false for 3000 ms, and sends made
     * during that time only show a toast.
     */
    public final void sendMessage(View v) {
        if (binding.streamWatchItem.messageInput.getText().length() > 0) {
            if (autoPlayFlag) {
                autoPlayFlag = false;
                sendChatMessage(binding.streamWatchItem.messageInput.getText().toString());
                // new Handler() binds to the calling thread's looper. The delayed reset still runs
                // if the activity finishes first.
                new Handler().postDelayed(this::allowSendMessage, 3000);
            } else {
                toastShow(getString(R.string.text_send_msg_speed));
            }
        }
    }

    public final void refreshGameIcon() {
        // isPaused2 is a Boolean and is unboxed here, so a null value throws NullPointerException.
        if (!isPaused2) {
            setGameIconActive(false);
        }
    }

    /**
     * A position outside fragments, or any other exception, is logged and leaves the icon
     * unchanged.
     */
    public final void setGameIconActive(boolean active) {
        try {
            LiveContentFragment item = (LiveContentFragment) fragments.get(currentPosition);
            if (item == null || item.binding == null || item.binding.game1Image == null) {
                return;
            }
            int drawableRes = active
                    ? R.drawable.bg_cicle_menu_blue
                    : R.drawable.bg_cicle_menu_right;

            item.binding.game1Image.setBackgroundResource(drawableRes);
        } catch (Exception e) {
            Logger.debug("setGameIconActive EXCEPTION " + Log.getStackTraceString(e));
        }
    }

    public final void updateInputEnabled() {
        // Live type "3" leaves the pager's swipe setting as it is. A null liveType throws here.
        if (!liveType.equals("3")) {
            binding.streamWatchItem.chatPager.setUserInputEnabled(true);
        }

    }


    /**
     * The one-element array acts as a mutable click lock shared with the delayed lambda, so a
     * second tap within 500 ms is ignored. If the gift dialog is already added, it is only reset.
     */
    public final void onPkGiftClick(boolean[] giftdialogfragment, PKLiveBean.VjListData pkLiveBean, PKLiveBean.VjListData pkLiveBeanRight, View showBottom) {

        Logger.debug("warp : onPKGiftClickListener");

        UiTextUtils.hideKeyboardForView(showBottom);

        if (giftDialog.isAdded())
            giftDialog.resetState();
        else {
            int id = showBottom.getId();
            if (id == R.id.view_click_profile_me) {
                Logger.debug("view_click_profile_me");
                if (!giftdialogfragment[0]) {
                    giftdialogfragment[0] = true;

                    // announceFlag is unboxed, so it must be non-null. When the dialog cannot be
                    // shown, only the keyboard is hidden.
                    if (!giftDialog.isAdded() && !announceFlag){
                        giftDialog.setLiveRoom(pkLiveBean.getRoom_id());
                        giftDialog.setUserInfo(pkLiveBean.getUser_id(), pkLiveBean.getUser_name());
                        giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");

                        ((LiveContentFragment) fragments.get(currentPosition)).dismissCountdown();
                        ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(true);

                    }
                    else hideKeyboard();

                    // blocks repeated clicks for half a second
                    getWindow().getDecorView().postDelayed(() -> giftdialogfragment[0] = false, 500);

                }
            } else if (id == R.id.view_click_profile_other){
                Logger.debug("view_click_profile_other");
                if (!giftdialogfragment[0]) {
                    giftdialogfragment[0] = true;

                    if (!giftDialog.isAdded() && !announceFlag) {
                        // The room id comes from pkLiveBean for both sides, and only the user
                        // comes from pkLiveBeanRight.
                        giftDialog.setLiveRoom(pkLiveBean.getRoom_id());
                        giftDialog.setUserInfo(pkLiveBeanRight.getUser_id(), pkLiveBeanRight.getUser_name());
                        giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");

                        ((LiveContentFragment) fragments.get(currentPosition)).dismissCountdown();
                        ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(false);
                    }
                    else {
                        hideKeyboard();
                    }

                    getWindow().getDecorView().postDelayed(() -> giftdialogfragment[0] = false, 500);
                }
            }
        }

    }

    /**
     * The call object is passed into its own listener so the listener can act on it when the call
     * starts.
     */
    public final void startCall() {

        BaseCall call = new BaseCall(this, liveUserId, "");
        call.callOut(callApiPath, callApiParams, new CallStartListener(this, call));
    }

    /**
     * The gift goes to fullUrl2 and pendingGifttName when both are non-empty, and to the live user
     * otherwise. Either field being null throws. hideBanner runs whether or not the dialog was
     * shown.
     */
    public final void openGiftDialog() {
        if (!giftDialog.isAdded()) {

            if (!this.fullUrl2.equals("")&&!this.pendingGifttName.equals(""))
                giftDialog.setUserInfo(this.fullUrl2, this.pendingGifttName);
            else {
                giftDialog.setUserInfo(liveUserId, liveUserName);
            }
            giftDialog.showDialog(getSupportFragmentManager(), "giftDialog");
            ((LiveContentFragment) fragments.get(currentPosition)).setDialogShowing(true);
            ((LiveContentFragment) fragments.get(currentPosition)).setProgressColor(true);

        }
        hideBanner();
    }


    /**
     * restoreGameFullPushView runs in both branches. Only when onMenuBackPressed returns true is
     * the game icon highlighted and the game dialog shown.
     */
    public final void showGameDialog() {

        if (((LiveContentFragment) fragments.get(currentPosition)).onMenuBackPressed(binding.streamWatchItem.menuWebView, binding.streamWatchItem.menuLayout)) {
            restoreGameFullPushView();

            setGameIconActive(true);
            liveDialog.showDialog(getSupportFragmentManager(), "gameDialog");

        } else {
            restoreGameFullPushView();
        }
    }

    /**
     * Sets gameType2 to "2" as a side effect and sends it with a fixed is_pin of "1". The request
     * keys are added on top of the base parameters from RequestSigner.
     */
    public final void requestPlayGame(String game_id) {

        gameType2 = "2";
        HashMap<String, String> map = RequestSigner.getBaseParams();

        map.put("game_id", game_id);
        map.put("room_id", roomId);
        map.put("user_id_live", liveUserId);
        map.put("game_type", gameType2);
        map.put("is_pin", "1");

        mPresenter.loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);


    }

}
