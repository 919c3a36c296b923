package com.telteto.vgame.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.adapter.HomeBannerAdapter;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PmPopUpBean;
import com.telteto.vgame.bean.SendGiftBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.BannerDialog;
import com.telteto.vgame.dialog.DashBoardLiveDialogFragment;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.SeatInputDialog;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.rong.live.message.ChatRcGift;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import app.live2.LiveContentFragment;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.log.LogFiles;
import app.log.Logger;
import app.util.AppUtils;
import app.util.Prefs;
import app.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.Task;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    public GameLiveDialogFragment liveDialog;
    public SendGiftModelBean pendingGift;
    public InviteGameDialog inviteGameDialog;
    public GiftAnimationView giftAnimationView;
    public boolean hasTier1Access;
    public boolean hasTier2Access;
    public boolean isPaused2;
    public boolean isPaused3;
    public String logTag = "watch ls";
    public Boolean fullPushActive;
    public boolean roomConnected;
    public int playerState;
    public String roomId;
    public String matchId;
    public String pendingRoomId;
    public String liveType;
    public String pkId;
    public String giftLabel;
    public String anchorName;
    public boolean booEditOpen;
    public String seatNo;
    public String rtcToken;
    public String rtcUid;
    public String agoraRoomId;
    public String gameRoomId;
    public String lastProfile;
    public String liveUserId;
    public String liveUserName;
    public String gameType2;
    public int chatLevel;
    public int clickCount;
    public int allChatLevel;
    public int wrapChatLevel;
    public ArrayList fragments;
    public ArrayList dataModels;
    public int currentPosition;
    public boolean isPaused;
    public ArrayList pendingItems;
    public boolean hasJoined;
    public String balance;
    public String lastGiftRoomId;
    public String giftIdA;
    public String enterRoomId;
    public String bgImageUrl;
    public boolean isGameOpened;
    public String chatBlockState;
    public int pendingCount;
    public boolean bonusActive;
    public int giftCount;
    public int giftQueueSize;
    public String chatTypeKey;

    /**
     * Builds the gift payload as a map, serialises it to JSON for the chat message, then reads the
     * same JSON back into a SendGiftModelBean for the local animation. Both therefore carry the
     * same field set.
     */
    private void sendGiftToChat(GiftLiveBean.MoreGiftBean bean) {
        ChatRcGift chatRcGift = new ChatRcGift();
        chatRcGift.setUser_id(UserPreferences.getUserId());
        chatRcGift.setUser_name(UserPreferences.getNickname());
        chatRcGift.setUser_logo(UserPreferences.getIcon());
        chatRcGift.setIs_vip(UserPreferences.getUserIsVip());
        chatRcGift.setReceive_bonus_text(bean.getReceive_bonus_text());
        Logger.log("livesteamplaysilde sendGiftApi : receive_bonus_text " + bean.getReceive_bonus_text());
        HashMap<String, Object> map = new HashMap<>();
        map.put("other_user_id", UserPreferences.getUserId());

        map.put("user_name", UserPreferences.getNickname());
        map.put("user_pic", UserPreferences.getIcon());
        // Action type "6" sends the random gift's id and picture in place of the gift's own. A
        // null action type throws here.
        if (bean.getAction_type().equals("6")) {
            Logger.log("sendGiftApi : Action_type 6 " + bean.getGift_random_id());
            map.put("gift_id", bean.getGift_random_id());
            map.put("gift_pic", bean.getGift_random_pic());
        } else {
            Logger.log("sendGiftApi : Action_type else " + bean.getGift_id());
            map.put("gift_id", bean.getGift_id());
            map.put("gift_pic", bean.getIcon());
        }
        map.put("gift_name", bean.getName());
        map.put("gift_number", bean.getNumber() + "");
        map.put("isCartoon", bean.getIsCartoon());
        map.put("englishName", bean.getEnglishName());
        map.put("time_press", bean.getTime_press());

        map.put("link", bean.getLink());
        map.put("gachapon", bean.getGachapon());
        map.put("action_type", bean.getAction_type());
        map.put("order_item_no", bean.getOrder_item_no());
        map.put("gachapon_jackpot", bean.getGachapon_jackpot());
        map.put("gachapon_jackpot_time", bean.getGachapon_jackpot_time());
        map.put("gachapon_jackpot_type", bean.getGachapon_jackpot_type());

        map.put("date_time", bean.getDate_time());
        map.put("mdoll_receive_all", bean.getMdoll_receive_all());
        map.put("mbull_receive_all", bean.getMbull_receive_all());
        map.put("pack_effect_type", bean.getPack_effect_type());
        map.put("pack_gift_id_ref", bean.getPack_gift_id_ref());
        map.put("gift_icon_random", bean.getGift_icon_random());
        map.put("receive_bonus_text", bean.getReceive_bonus_text());
        map.put("mtoken_receive_all", bean.getMtoken_receive_all());

        map.put("jr_receive_all", bean.getJr_receive_all());
        map.put("jr_point", bean.getJr_point());
        map.put("auto_send_gift_delay", bean.getAuto_send_gift_delay());
        map.put("is_vip", UserPreferences.getUserIsVip());
        map.put("vip_rank", UserPreferences.getVipRank());
        map.put("vip_rank_image", AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));

        if (bean.getData_bonus() != null) {
            map.put("data_bonus", bean.getData_bonus());
        }
        if (bean.getData_rank() != null) {
            map.put("data_rank", bean.getData_rank());
        }

        if (bean.getScore1() != null) {
            map.put("score1", bean.getScore1());
        }
        if (bean.getScore2() != null) {
            map.put("score2", bean.getScore2());
        }
        // The receiver fields are added whenever liveUserId is not exactly "". TextUtils.equals
        // treats null as different from "", so a null id also adds them.
        if (!TextUtils.equals(liveUserId, "")) {
            map.put("user_id_receiver", bean.getUser_id());
        }
        if (!TextUtils.equals(liveUserName, "")) {
            map.put("user_name_receiver", bean.getUser_name());
        }
        map.put("is_gift_target", bean.getIs_target_gift());
        if (!TextUtils.equals(bean.getStop_send_gift(), "")) {
            map.put("stop_send_gift", bean.getIs_target_gift());
        }

        Gson gson = new Gson();

        String jsonGift = gson.toJson(map);
        Logger.log("jsonGift : " + jsonGift);

        chatRcGift.setGift(jsonGift);

        // A hidden user in a room whose current fragment has an empty liveTag gets no local
        // animation. The method returns after the payload is built.
        if (UserPreferences.getStatusUserTypeIsHide().equals("1") &&
                ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            return;
        }

        TextUtils.equals("0", UserPreferences.getUseRcOrSocket());
        Logger.log("jsonGift : chatRcGift " + chatRcGift.getGift());
        pendingGift = gson.fromJson(chatRcGift.getGift(), SendGiftModelBean.class);
        Logger.log("jsonGift : sendBean " + pendingGift.getUser_name());
        Logger.log("show gift = mBean gson");

        // The gift animation is shown only while isPaused is true.
        if ((TextUtils.equals(pendingGift.getOrder_item_no(), "") || !TextUtils.equals(pendingGift.getAction_type(), "1") || !TextUtils.equals(pendingGift.getAction_type(), "4") || !hasJoined) && isPaused) {
            Logger.log("show gift = onSuccess");
            Logger.log("show gift number = " + pendingGift.getGift_number());
            Logger.log("show gift = current = " + currentPosition);
            // The round-tripped bean has no user_id, because the map sends the id as
            // other_user_id, so it is set here before display.
            pendingGift.setUser_id(UserPreferences.getUserId());
            ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).giftContent.showGift(pendingGift);
        }
    }

    /**
     * Chat is open only when chatBlockState is exactly "0". A null or any other value shows the
     * block hint and disables the whole chat layout.
     */
    private void updateChatInputState() {
        if (chatBlockState != null && chatBlockState.equals("0")) {
            binding.streamWatchItem.layoutChat.setEnabled(true);
            // A null chatTypeKey throws here, since a switch on a String dereferences it. Unknown
            // keys leave the input as it was, apart from the enabled layout.
            switch (chatTypeKey) {
                default:
                    break;
                // Each key pairs an access flag with the level shown in the hint: "" uses
                // hasTier1Access with chatLevel, "230" uses isPaused2 with clickCount, "231" uses
                // hasTier2Access with allChatLevel, and "511" uses isPaused3 with wrapChatLevel.
                case "":
                    if (hasTier1Access) {
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.GONE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(1);
                        // The send button is enabled only if text is already typed. An empty field
                        // leaves the button in whatever state it had.
                        if (binding.streamWatchItem.etChatMessage.length() > 0) {
                            binding.streamWatchItem.btnSendMessage.setEnabled(true);
                        }
                    } else {
                        binding.streamWatchItem.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(chatLevel)));
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(0);
                        binding.streamWatchItem.btnSendMessage.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booChat " + hasTier1Access);
                    break;

                case "230":
                    if (isPaused2) {
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.GONE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(1);
                        if (binding.streamWatchItem.etChatMessage.length() > 0) {
                            binding.streamWatchItem.btnSendMessage.setEnabled(true);
                        }
                    } else {
                        binding.streamWatchItem.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(clickCount)));
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(0);
                        binding.streamWatchItem.btnSendMessage.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booRoom " + isPaused2);
                    break;

                case "231":
                    if (hasTier2Access) {
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.GONE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(1);
                        if (binding.streamWatchItem.etChatMessage.length() > 0) {
                            binding.streamWatchItem.btnSendMessage.setEnabled(true);
                        }
                    } else {
                        binding.streamWatchItem.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(allChatLevel)));
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(0);
                        binding.streamWatchItem.btnSendMessage.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booAll " + hasTier2Access);
                    break;

                case "511":
                    if (isPaused3) {
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.GONE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(1);
                        if (binding.streamWatchItem.etChatMessage.length() > 0) {
                            binding.streamWatchItem.btnSendMessage.setEnabled(true);
                        }
                    } else {
                        binding.streamWatchItem.tvChatLevelHint
                                .setHint(getString(R.string.text_live_chat_level, String.valueOf(wrapChatLevel)));
                        binding.streamWatchItem.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.streamWatchItem.etChatMessage.setMaxLines(0);
                        binding.streamWatchItem.btnSendMessage.setEnabled(false);
                    }
                    Logger.log("typeGiveMessage booWrap " + isPaused3);
                    break;
            }
        } else {
            binding.streamWatchItem.tvChatLevelHint.setHint(getString(R.string.text_live_chat_block));
            binding.streamWatchItem.tvChatLevelHint.setVisibility(View.VISIBLE);
            binding.streamWatchItem.etChatMessage.setMaxLines(0);
            binding.streamWatchItem.btnSendMessage.setEnabled(false);
            binding.streamWatchItem.layoutChat.setEnabled(false);
        }
    }

    /**
     * Entries map one to one and in order. Every element must be a PmPopUpBean.SpinData, or the
     * cast throws.
     */
    public List<BannerBean.DataBean> convertSpinData(ArrayList arrayList){
        Logger.log("getDataSpin " + arrayList.toString());
        List<BannerBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            PmPopUpBean.SpinData spinData = (PmPopUpBean.SpinData) arrayList.get(i);
            BannerBean.DataBean data = new BannerBean.DataBean(
                    spinData.getImg(),
                    spinData.getTitle(),
                    "",
                    spinData.getUi_type(),
                    spinData.getSpin_id(),
                    "4"
            );
            list.add(data);
        }
        return list;
    }

    /**
     * Only type "3" rooms with loaded pages react. The "data" field is a JSON string that is
     * parsed a second time.
     */
    public final void onLiveGame(org.json.JSONObject jsonObject) {
        if (liveType.equals("3") && !fragments.isEmpty()) {
            org.json.JSONObject data;
            try {
                data = new org.json.JSONObject(jsonObject.getString("data"));
            } catch (Exception e) {
                Logger.log("onLiveGame parse data Exception : " + Log.getStackTraceString(e));
                return;
            }

            String status = data.optString("type_action");
            String gameId = data.optString("game_id");

            LiveContentFragment currentFragment = (LiveContentFragment) fragments.get(currentPosition);
            // type_action "1" shows the game layout and "2" shows the cover. Other values are
            // ignored.
            if (status.equals("1")) {
                currentFragment.showGameLayout(gameRoomId, gameId, roomId, lastProfile, liveUserId);
            } else if (status.equals("2")) {
                currentFragment.showGameCover(gameRoomId);
            }
        }
    }

    /**
     * Checks the balance first. If the balance is too low, the banner is hidden, a toast is shown,
     * and no request is made.
     */
    public void sendGift(GiftLiveBean.MoreGiftBean bean) {
        Logger.log("send Gift Main getGold " + bean.getGold());
        Logger.log("send Gift Main checkMoney " + balance);
        // Both values are parsed as doubles, so a null or non-numeric gold or balance throws here.
        // An equal amount is allowed.
        if (Double.parseDouble(bean.getGold()) > Double.parseDouble(balance)) {
            hideBanner();
            Toast.makeText(mContext, getString(R.string.text_no_coupon), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = RequestSigner.getUserParams(liveUserId);

        params.put("gift_id", bean.getGift_id());
        params.put("gift_number", String.valueOf(bean.getNumber()));
        params.put("room_id", roomId);
        params.put("type", "live");

        // A gift id that matches any of these three fields is flagged as a target gift. anchorName
        // is set to the same "1"/"0" flag.
        if (giftIdA.equals(bean.getGift_id()) || enterRoomId.equals(bean.getGift_id())
                || bgImageUrl.equals(bean.getGift_id())) {
            params.put("is_gift_target", "1");
            anchorName = "1";
        } else {
            params.put("is_gift_target", "0");
            anchorName = "0";
        }

        // The PK fields are sent only when pkId is not exactly "". match_id is added only when it
        // is also non-empty.
        if (!TextUtils.equals("", pkId)) {
            params.put("pk_id", pkId);
            params.put("round_id", giftLabel);
            if (!matchId.equals("")) {
                params.put("match_id", matchId);
            }
        }

        Logger.log(logTag + "gift_send_gift = " + liveUserId);
        // Records which room this request was made for, since roomId can change before the
        // response arrives.
        lastGiftRoomId = roomId;
        mPresenter.loadNetData(UrlConfig.getMainUrl() + "/Gift/giveGift", params,
                SendGiftBean.class, false);

        // Log-file errors are caught so they cannot affect a request that has already been sent.
        try {
            LogFiles.writeLog(" Send Gift : " + bean.getName() + " x" + bean.getNumber());
        } catch (Exception e) {
            Logger.log(logTag + "SendGiftMain catch saveToFile = " + e.getMessage());
        }
    }

    /**
     * Treats the pager as a loop with a copy page at each end. Example: with 5 data models
     * (indices 0..4), pos 0 jumps to 3, pos 4 jumps to 1, and 1..3 stay put. currentPosition keeps
     * the requested pos, not the index it jumps to.
     */
    public void scrollToPage(int pos) {
        currentPosition = pos;
        // With zero or one data model the pager is not moved, but currentPosition is still
        // updated.
        if (dataModels.size() > 1) {
            if (pos == 0) {
                // Passing false jumps straight to the page without an animated scroll.
                binding.streamWatchItem.viewPager.setCurrentItem(dataModels.size() - 2, false);
            } else if (pos == dataModels.size() - 1) {
                binding.streamWatchItem.viewPager.setCurrentItem(1, false);
            } else {
                binding.streamWatchItem.viewPager.setCurrentItem(pos, false);
            }
        }
    }

    /**
     * Pin pushes for any room other than roomId are dropped. Parse errors are logged and ignored.
     */
    public final void onLivePinProduct(org.json.JSONObject jsonObject) {
        try {
            org.json.JSONObject data = new org.json.JSONObject(jsonObject.getString("data"));
            String roomIdPush = data.optString("room_id");
            Logger.log("onLivePinProduct room=" + roomIdPush + " room_id=" + roomId);
            if (!roomIdPush.equals(roomId))
                return;
            applyPinProduct(data.opt("data_pin_product"));
        } catch (Exception e) {
            Logger.log("onLivePinProduct parse Exception : " + e);
        }
    }

    @Override
    public LiveStreamPlayBinding getViewBinding() {
        return LiveStreamPlayBinding.inflate(getLayoutInflater());
    }

    /**
     * Handles only type "3" rooms that have at least one page loaded.
     */
    public final void onLiveSeatMax(org.json.JSONObject jsonObject) {
        if (!liveType.equals("3") || fragments.isEmpty())
            return;

        int voiceSeatMax;
        try {
            // Accepts the payload with or without a "data" wrapper. A wrapped "data" value must
            // itself be a JSON string.
            org.json.JSONObject data = jsonObject.has("data") ? new org.json.JSONObject(jsonObject.getString("data")) : jsonObject;
            // trim allows surrounding whitespace. An empty or non-numeric value aborts without
            // changing the seat count.
            voiceSeatMax = Integer.parseInt(data.optString("voice_seat_max").trim());
        } catch (Exception e) {
            Logger.log("onLiveSeatMax parse Exception : " + Log.getStackTraceString(e));
            return;
        }

        ((LiveContentFragment) fragments.get(currentPosition)).updateSeatCount(voiceSeatMax);
    }

    public void sendPageMessage(String msg1, String msg2) {
        ((LiveContentFragment) fragments.get(currentPosition)).animateGiftCount(msg1, msg2);
    }

    /**
     * Welcome messages with in_room "0" are ignored completely, including the guardian welcome.
     */
    public final void onRcWelcome(ChatRcWelcome mBean) {
        Logger.log("RcWelcome In_room : " + mBean.getIn_room());
        Logger.log("RcWelcome getRank_guardian : " + mBean.getRank_guardian());
        if (TextUtils.equals("0", mBean.getIn_room())) {
            return;
        }
        setLiveUsers(mBean);
        // Only guardian ranks "1", "2" and "3" get the special welcome.
        if (TextUtils.equals("1", mBean.getRank_guardian()) ||
                TextUtils.equals("2", mBean.getRank_guardian()) ||
                TextUtils.equals("3", mBean.getRank_guardian())) {
            showGuardianWelcome(mBean);
        }
        // A user already in pendingItems only triggers a list refresh. No duplicate entry is added
        // and pendingCount does not grow.
        if (pendingItems.size() > 0) {
            for (int i = 0; i < pendingItems.size(); i++) {
                String userId = ((LiveUserViewBean.DataBean) pendingItems.get(i)).getUser_id();
                if (userId.equals(mBean.getUser_id())) {
                    ((LiveContentFragment) fragments.get(currentPosition)).refreshUserList(pendingItems);
                    return;
                }
            }
        }
        // New users are appended, counted in pendingCount, and the current page's list is
        // refreshed.
        LiveUserViewBean.DataBean obj = new LiveUserViewBean.DataBean();
        obj.setUser_id(mBean.getUser_id());
        obj.setUser_name(mBean.getUser_name());
        obj.setUser_logo(mBean.getUser_logo());
        obj.setIs_vip(mBean.getIs_vip());
        obj.setRank_guardian(mBean.getRank_guardian());
        obj.setVip_rank(mBean.getVip_rank());
        obj.setVip_rank_image(AppPreferences.getRankFilePath(mBean.getVip_rank(), "img"));
        pendingItems.add(obj);
        pendingCount++;
        ((LiveContentFragment) fragments.get(currentPosition)).refreshUserList(pendingItems);
    }

    public final void stopPlayer() {
        if (giftAnimationView != null) {
            giftAnimationView.removeWarpView();
        }
    }

    public void setupBanner(List<BannerBean.DataBean> banners){
        binding.streamWatchItem.layoutBanner.setVisibility(View.VISIBLE);
        ArrayList area = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            area.add(banners.get(i).getImg());
        }

        // The indicator is shown only when there is more than one banner to page through.
        if (banners.size() > 1) {
            binding.streamWatchItem.bannerIndicator.setVisibility(View.VISIBLE);
        }
        binding.streamWatchItem.banner.setIndicator(binding.streamWatchItem.bannerIndicator, false);
        // Each banner page shows for 5000 ms (5 s) before advancing.
        binding.streamWatchItem.banner.setLoopTime(5000L);
        binding.streamWatchItem.banner.setAdapter(new HomeBannerAdapter(banners));
        binding.streamWatchItem.banner.setOnBannerListener((data, position) -> openGameDialog(banners, data, position));
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This app needs you to allow this permission in order to function.Will you allow it");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Choosing "Yes" requests the audio permission and records it in the
                // limit-permission preference. "No" just closes the dialog.
                requestRecordAudioPermission();
                getAppPrefs2(LiveStreamPlaySlideActivity.this).setLimitPermission(true);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public final void checkPermissionRequest(Boolean isGranted) {
        Logger.log("checkPermissionRequest else requestPermissionLauncher " + isGranted);
        // When granted, type "2" rooms open the seat input dialog and all other types open the
        // voice seat request dialog.
        if (isGranted) {
            if (liveType.equals("2")) {
                SeatInputDialog inputDialog = SeatInputDialog.newInstance(seatNo, false);
                inputDialog.K(getSupportFragmentManager(), "");
                inputDialog.setSeatListener(new CouponSeatListener(this));
            } else {
                BannerDialog gameDialogFragment = BannerDialog.create(this);
                gameDialogFragment.setDismissListener(new VoiceSeatRequestListener(this));
                gameDialogFragment.K(getSupportFragmentManager(), "RequestSeatVoiceDialog");
            }
        } else if (appPrefs.isLimitPermission()) {
            // When denied, the prompt is repeated only if the limit-permission preference is set.
            // Otherwise nothing is shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This app needs you to allow this permission in order to function.Will you allow it");
            builder.setPositiveButton("Yes", new PermissionRetryListener(this));
            builder.setNegativeButton("No", new PermissionDeclineListener(this));
            builder.create().show();
        }
    }

    public final void requestAppReview(ReviewManager manager, Task task) {
        Logger.log("App isReviewApp addOnCompleteListener : isSuccessful " + task.isSuccessful());
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            if (reviewInfo != null) {
                manager.a(LiveStreamPlaySlideActivity.this, reviewInfo).c(reviewTask -> {
                    // review_app is cleared only after a ReviewInfo was obtained and the review
                    // flow completed, so a failed request leaves the flag as it was.
                    Prefs.put("review_app", false);
                    Logger.log("App isReviewApp review_app : " + Prefs.get("review_app", true));
                });
            }
        }
    }

    /**
     * Users with the KYC chat flag "1" get the verify dialog in place of the private chat.
     */
    public void openPrivateChat() {
        if(UserPreferences.getKycChat().equals("1")){
            AppUtils.showVerifyDialog(mContext);
        }else{
            RongIMUtils.startPrivateChat(
                    LiveStreamPlaySlideActivity.this,
                    liveUserId,
                    getString(R.string.text_private_chat));
        }
    }

    /**
     * The id is stored before startLivePlayer runs.
     */
    public final void setRoomId(String roomId) {
        pendingRoomId = roomId;
        startLivePlayer();
    }

    public final void onUserWaitRoom(UserWaitRoomBean bean){
        // A null data object counts as not type "3", so swiping is enabled. This method only ever
        // enables swiping and never disables it.
        if(!TextUtils.equals(bean.getData()==null ? null : bean.getData().getLive_type(), "3")) {
            binding.streamWatchItem.viewPager.setUserInputEnabled(true);
        }
    }

    public void logWatchLiveCall() {
        AppUtils.trackEvent("WatchLive", "Call");
    }

    /**
     * gameType2 "2" opens the game inside the live room. Any other value starts OpenGameActivity
     * with the game link and screen orientation.
     */
    public final void onGameOpened(GameCenterBean.DataGameBean mBean) {
        String mBeanAutoGames;
        int levelRequirement = 70;
        if (gameType2.equals("2")) {
            if (liveDialog != null && liveDialog.isVisible()) {
                liveDialog.w();
            }

            fullPushActive = true;
            mBeanAutoGames = mBean.getData().getUrl_game();
            // wasOpen captures the flag before it is cleared. The branches below depend on the
            // value from before this call.
            boolean wasOpen = isGameOpened;

            isGameOpened = false;

            // The game icon turns active for a type "3" room, a game that was already open, or a
            // fragment with a non-empty liveTag.
            if (liveType.equals("3")
                    || wasOpen || !((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                setGameIconActive(true);
            }

            // Type "3" rooms always get the dashboard dialog plus the game cover on the current
            // page.
            if (liveType.equals("3")) {
                DashBoardLiveDialogFragment gameDialogFragment = DashBoardLiveDialogFragment.newInstance(this, levelRequirement);
                gameDialogFragment.setUrl(mBeanAutoGames);
                gameDialogFragment.setRunDelayedChecks(true);
                gameDialogFragment.setOnDismissCallback(() -> onGameDialogClosed());
                gameDialogFragment.K(getSupportFragmentManager(), "");
                ((LiveContentFragment) fragments.get(currentPosition)).showGameCoverIfReady();
            } else if (!wasOpen && ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                // The full-push game is used only on a first open in a fragment with an empty
                // liveTag. Later opens fall through to the dashboard dialog.
                openGameFullPush(mBeanAutoGames);
                ((LiveContentFragment) fragments.get(currentPosition)).showBannerDetail(mBean.getData().inner(), binding.streamWatchItem.layoutBannerDetail);
            } else {
                DashBoardLiveDialogFragment gameDialogFragment = DashBoardLiveDialogFragment.newInstance(this, levelRequirement);
                gameDialogFragment.setUrl(mBeanAutoGames);
                gameDialogFragment.setRunDelayedChecks(true);
                gameDialogFragment.setOnDismissCallback(() -> onGameDialogClosed());
                gameDialogFragment.K(getSupportFragmentManager(), "");
            }
        } else {
            Logger.log("Url.game_play + /Game/play_game");
            String urlGame = mBean.getData().getUrl_game();
            String orientGame = mBean.getData().getOpen_screen();
            Intent intent = new Intent(this, OpenGameActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an OpenGameActivity already in the task and drops the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("link", urlGame);
            intent.putExtra("open_screen", orientGame);
            startActivity(intent);
        }
    }

}
