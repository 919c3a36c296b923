/*
 * Turns a room's join data into the live screen: run posts applyRoomData to the UI thread.
 * applyRoomData copies the UserWaitRoomBean into the activity's fields, the SocketManager
 * singleton, the chat dialog and the pager item at activity.currentPosition. The same pass wires
 * that page's callbacks back to this task, so the gift dialog, the game menu back check and the
 * locked-room unlock dialogs all act on this task's activity. Every unlock path shows the
 * activity's loading dialog around requestJoinRoom, and applyRoomData dismisses that dialog as its
 * last step.
 */
package com.telteto.vgame.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.auth.AppConfig;
import app.live.SocketManager;
import app.log.LogFiles;
import app.log.Logger;
import app.util.AppUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import kotlin.Pair;

import java.util.TimerTask;

public class RoomEnterTask extends TimerTask {
    /**
     * Activity whose fields, views and static accessors every method reads and writes. All page
     * work targets its pager item at currentPosition.
     */
    public final LiveStreamPlaySlideActivity activity;
    public final UserWaitRoomBean bean;

    public RoomEnterTask(LiveStreamPlaySlideActivity activity, UserWaitRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, so the view work is posted to
        // the main thread instead of being done here.
        activity.runOnUiThread(() -> {
            applyRoomData(bean);
        });
    }

    /**
     * Installed as the page's show-gift callback. Opens the gift dialog with a user and name pair,
     * then marks the page's gift state and progress color active.
     */
    public final void showGiftDialog() {
        // Skips everything while the dialog fragment is already added, so a repeated tap neither
        // adds it twice nor marks the page again.
        if (!LiveStreamPlaySlideActivity.getGiftDialog(activity).isAdded()) {
            // Both pending values must be non-empty to be used. For example, fullUrl set but
            // pendingGiftName "" falls back to the live user id and room name. Neither field may
            // be null, since equals is called on it.
            if (!activity.fullUrl.equals("") && !activity.pendingGiftName.equals("")) {
                LiveStreamPlaySlideActivity.getGiftDialog(activity).setUserInfo(activity.fullUrl, activity.pendingGiftName);
            } else {
                LiveStreamPlaySlideActivity.getGiftDialog(activity).setUserInfo(LiveStreamPlaySlideActivity.getLiveUserId(activity), LiveStreamPlaySlideActivity.getRoomName(activity));
            }
            LiveStreamPlaySlideActivity.getGiftDialog(activity).showDialog(activity.getSupportFragmentManager(), "giftDialog");

            LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setGiftActive(true);
            LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setProgressColor(true);
        }
    }

    /**
     * Installed as the page's refresh listener. The pager item decides whether its menu web view
     * and layout handled a back press.
     */
    public final void checkGameDialog() {
        // The game push view is restored either way. Only a true result also flags the game as
        // shown and opens the game dialog under the tag "gameDialog".
        if (LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).onMenuBackPressed(activity.binding.itemLiveViewStreamWatch.menuWebView, activity.binding.itemLiveViewStreamWatch.menuLayout)) {
            activity.restoreGameFullPushView();

            LiveStreamPlaySlideActivity.setGameShown(activity, true);

            LiveStreamPlaySlideActivity.getLiveDialog(activity).show(activity.getSupportFragmentManager(), "gameDialog");
        } else {
            activity.restoreGameFullPushView();
        }
    }

    /**
     * Installed as the page's stream callback with this task's bean, and picks the unlock flow by
     * precedence. A typed password comes first, then lock types "5" and "7", then any other lock
     * type as a gift unlock. The paths end in requestJoinRoom with code "2", "4" or "1"
     * respectively: the password path at once, the others on commit of a ConfirmDialog.
     */
    public final void showUnlockDialog(UserWaitRoomBean bean, String password, FrameLayout view) {
        if (!TextUtils.equals("", password)) {
            LiveStreamPlaySlideActivity.getLoadingDialog(activity).show();
            // The password route requests at once with no confirmation, showing the loading dialog
            // before logging.
            activity.requestJoinRoom("2", bean.getData().getGift_id(), password);
            LogFiles.writeLog(activity.logTag + " LockRoom >> " + "UnLock Pass");
        } else if (TextUtils.equals("5", bean.getData().getType_lock()) || TextUtils.equals("7", bean.getData().getType_lock())) {
            // Ticket unlock names the gift and count without a coin price, and commit sends code
            // "4" through UnlockTicketListener. The dialog is shown before its listener and text
            // are set, and any exception is only printed.
            try {
                ConfirmDialog confirmDialog2 = new ConfirmDialog(LiveStreamPlaySlideActivity.getContext(activity));
                confirmDialog2.show();
                confirmDialog2.setListener(new UnlockTicketListener(this, confirmDialog2, "4", bean));
                confirmDialog2.setDescription(activity.getString(R.string.text_con_unlock_1) + " " + bean.getData().getGift_name() + " x" + bean.getData().getGift_num() + " " + activity.getString(R.string.text_con_unlock_2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ConfirmDialog confirmDialog;
            try {
                // Gift unlock builds its dialog on the host context and confirms through
                // UnlockGiftListener with code "1".
                confirmDialog = new ConfirmDialog(LiveStreamPlaySlideActivity.getHostContext(activity));
                confirmDialog.show();
                confirmDialog.setListener(new UnlockGiftListener(this, confirmDialog, "1", bean));
                // The price is gift_gold with ".00" removed, parsed as an int, times gift_num,
                // then formatted by AppConfig.formatIntWithCommas. For example, "150.00" and "3"
                // give 450. A value such as "150.50", or a count that is not an integer, throws
                // NumberFormatException, which the catch only prints.
                confirmDialog.setDescription(activity.getString(R.string.text_con_unlock_1) + " " + bean.getData().getGift_name() + " x" + bean.getData().getGift_num() + " " + activity.getString(R.string.text_con_unlock_2) + " (" + AppConfig.formatIntWithCommas(Integer.parseInt(bean.getData().getGift_gold().replace(".00", "")) * Integer.parseInt(bean.getData().getGift_num())) + " " + activity.getString(R.string.text_coupon) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the room in a fixed order. Room and socket values come first, then the socket join,
     * then the page's header, lock, seats and shop. After that come the host's profile and
     * callbacks, then the welcome and system line, and finally the loading dialog is dismissed.
     * Each pager item call re-reads currentPosition, which must index the item list.
     */
    public final void applyRoomData(UserWaitRoomBean bean) {
        // The pending room id comes from url_api_gift, and the live socket URL is stored globally
        // before the room id is logged and pushed to the page.
        LiveStreamPlaySlideActivity.setPendingRoomId(activity, bean.getData().getUrl_api_gift());
        UrlConfig.setGameSocketUrl(bean.getData().getUrl_socket_live());
        LogFiles.writeLog(activity.logTag + " LockRoom >> " + LiveStreamPlaySlideActivity.getRoomId(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setGiftBaseUrl(LiveStreamPlaySlideActivity.getApiBaseUrl(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setLiveBaseUrl(UrlConfig.getWebUrl());
        // The page's in-room flag and the activity's chat draft both start at "0", pending join is
        // cleared and PK mode is set.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setInRoom("0");
        LiveStreamPlaySlideActivity.setChatDraft(activity, "0");
        LiveStreamPlaySlideActivity.setPendingJoin(activity, false);
        LiveStreamPlaySlideActivity.setPkMode(activity, true);

        // SocketManager is a singleton. Its room id and in-room value are set here, before any
        // join below is emitted.
        SocketManager socketManager = SocketManager.INSTANCE;
        socketManager.setRoomId(LiveStreamPlaySlideActivity.getRoomId(activity));
        socketManager.setInRoom(LiveStreamPlaySlideActivity.getShareUrl(activity));
        // parseLocalizedNumber returns a number and string pair. typeWelcomeUse changes only when
        // the number part is non-null; otherwise the activity keeps its earlier value.
        Pair<Number, String> welcomeUse = AppUtils.parseLocalizedNumber(bean.getData().getType_welcome_use());
        if (welcomeUse.getFirst() != null) {
            LiveStreamPlaySlideActivity.setTypeWelcomeUse(activity, ((Number) welcomeUse.getFirst()).intValue());
        }
        // Socket route, taken when the global preference is "1" or the activity's socket mode is
        // 1. Audience state is reset now and emitLiveJoin is handed to runWhenLoggedIn. The same
        // test picks the welcome route further down.
        if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || LiveStreamPlaySlideActivity.getSocketMode(activity) == 1) {
            LiveStreamPlaySlideActivity.resetAudienceState(activity);
            socketManager.runWhenLoggedIn(() -> {
                SocketManager.INSTANCE.emitLiveJoin();
            });
        }

        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).showBottomBar();
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).showLockView(bean.getData());
        // Host info comes from json_data, and the rank image path is looked up from vip_rank with
        // the "img" kind.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).showVjLiveInfo(bean.getData().getJson_data().getUser_logo(), bean.getData().getJson_data().getUser_name(), bean.getData().getJson_data().getIs_vip(), bean.getData().getJson_data().getVip_rank(), AppPreferences.getRankFilePath(bean.getData().getJson_data().getVip_rank(), "img"));
        // The menu takes the row's width that the gift and like part beside it leaves (weight 1,
        // as the layout gives it), with a 6 dp start margin converted to pixels for this
        // activity's display.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttonParams.setMargins(AppUtils.dpToPx(6, LiveStreamPlaySlideActivity.getActivityContext(activity)), 0, 0, 0);
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).binding.liMenuBottom.setLayoutParams(buttonParams);
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).binding.liMenuBottom.requestLayout();
        // Countdowns, the placeholder and the notice view are cleared so the live content shows,
        // with updateLayoutState run between these view changes.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).dismissCountdown();
        activity.binding.itemLiveViewStreamWatch.placeholderView.setVisibility(View.GONE);
        activity.updateLayoutState();
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).cancelGiftCountdown();
        activity.binding.itemLiveViewStreamWatch.noticeView.setVisibility(View.GONE);
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).cancelGiftCountdown();

        // Follow state pairs status_follow with the host's user id, before content and header are
        // reset.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).updateFollowState(bean.getData().getStatus_follow(), bean.getData().getJson_data().getUser_id());
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).showContentView();
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).resetHeaderState();
        LiveStreamPlaySlideActivity.setBlockedState(activity, bean.getData().getIs_block());
        LiveStreamPlaySlideActivity.setBlockedMe(activity, bean.getData().getIs_block_me());
        // Owner logo, name, seats, room id, RTMP URL and subtitle come from values the activity
        // already holds, not from the bean.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setOwnerLogo(LiveStreamPlaySlideActivity.getOwnerLogo(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setOwnerName(LiveStreamPlaySlideActivity.getLiveUserName(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setDataList(LiveStreamPlaySlideActivity.getSeatList(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).updateShopEntry("0");
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setRoomId(LiveStreamPlaySlideActivity.getRoomId(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setRtmpUrl(LiveStreamPlaySlideActivity.getPublicRtmp(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setSubtitle(LiveStreamPlaySlideActivity.getRoomType(activity));
        // Store state comes from the bean and the pinned shop is cleared with an empty string. The
        // badge uses is_vj with rating_star, which must be an integer string or parseInt throws.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setStoreOpen(bean.getData().getIs_store_open(), true);
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).showPinShop("");
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).updateBadge(bean.getData().getJson_data().getIs_vj(), Integer.parseInt(bean.getData().getJson_data().getRating_star()));
        LiveStreamPlaySlideActivity.setSeatNo(activity, bean.getData().getRank_guardian());
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setPageTag(LiveStreamPlaySlideActivity.getUserNickname(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setRewardVisible(bean.getData().getConflive().getChat_zone());
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).playGiftAnimation(bean.getData().getConflive().getGift_zone());
        // The host's id and name are stored on the activity here, so later getLiveUserId calls
        // (owner id, free chat date and the welcome) read this room's host.
        LiveStreamPlaySlideActivity.setLiveUserId(activity, bean.getData().getJson_data().getUser_id());
        LiveStreamPlaySlideActivity.setLiveUserName(activity, bean.getData().getJson_data().getUser_name());
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setOwnerUserId(LiveStreamPlaySlideActivity.getLiveUserId(activity));
        LiveStreamPlaySlideActivity.refreshLiveView(activity);

        // Profile copy of the host for the page's live user view. rating_star is parsed a second
        // time under the same integer rule, and isfollow repeats status_follow.
        final LiveUserViewBean.DataBean data = new LiveUserViewBean.DataBean();
        data.setUser_id(bean.getData().getJson_data().getUser_id());
        data.setUser_logo(bean.getData().getJson_data().getUser_logo());
        data.setUser_name(bean.getData().getJson_data().getUser_name());
        data.setIs_vip(bean.getData().getJson_data().getIs_vip());
        data.setRating_star(Integer.parseInt(bean.getData().getJson_data().getRating_star()));
        data.setVip_rank(bean.getData().getJson_data().getVip_rank());
        data.setVip_rank_image(AppPreferences.getRankFilePath(bean.getData().getJson_data().getVip_rank(), "img"));
        data.setUser_describe(bean.getData().getJson_data().getUser_describe());
        data.setIsfollow(bean.getData().getStatus_follow());

        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setBanners(bean.getData().getData_banner());
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setLiveUser(data);
        // These callbacks capture this task, so gift, refresh and chat taps run against this
        // activity and, for unlock, this bean.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setShowGiftCallback(this::showGiftDialog);
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setRefreshListener(this::checkGameDialog);
        // The chat dialog gets the host id for its free chat date and the activity's follow status
        // before any open from the chat icon.
        LiveStreamPlaySlideActivity.getChatDialog(activity).setFreeChatDate(LiveStreamPlaySlideActivity.getLiveUserId(activity));
        LiveStreamPlaySlideActivity.getChatDialog(activity).setVjFollow(LiveStreamPlaySlideActivity.getFollowStatus(activity));
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).binding.imgChatMsg.setOnClickListener(new PmLiveClickListener(this));

        // The system line is the _th message when the app language is "th", and the _en one for
        // any other value.
        String systemMessage = TextUtils.equals("th", LiveStreamPlaySlideActivity.getAppPrefs(activity).getLanguageVgame()) ? bean.getData().getConflive().getMessage_system_th() : bean.getData().getConflive().getMessage_system_en();

        // All three gift descriptions are stored on the activity, but only the 230 and 231 ones
        // also go to the page.
        LiveStreamPlaySlideActivity.setGift230Description(activity, bean.getData().getGift_230_description());
        LiveStreamPlaySlideActivity.setGift231Description(activity, bean.getData().getGift_231_description());
        LiveStreamPlaySlideActivity.setGift511Description(activity, bean.getData().getGift_511_description());

        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setRoomInfo(bean.getData().getGift_230_description(), bean.getData().getGift_231_description());

        Logger.log("ChatRcWelcome : Rank_guardian " + bean.getData().getRank_guardian());
        Logger.log("ChatRcWelcome : Img_guardian " + bean.getData().getImg_guardian());
        Logger.log("ChatRcWelcome : booChanageLock " + LiveStreamPlaySlideActivity.isChatEnabled(activity));
        Logger.log("ChatRcWelcome : typeWelcomeUse " + LiveStreamPlaySlideActivity.getSocketMode(activity));

        // The welcome flow runs only while the activity's chat flag is false. It ends by resetting
        // the page's PK state and posting the system line.
        if (!LiveStreamPlaySlideActivity.isChatEnabled(activity)) {
            Logger.log("StatusTypeUser = " + UserPreferences.getStatusUserType() + " : " + UserPreferences.getStatusUserTypeIsHide());

            if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || LiveStreamPlaySlideActivity.getSocketMode(activity) == 1) {
                // The welcome is handed to runWhenJoined. The hidden flag is read inside the
                // callback when it runs, and "1" suppresses the emit.
                socketManager.runWhenJoined(() -> {
                    if (!UserPreferences.getStatusUserTypeIsHide().equals("1")) {
                        SocketManager.INSTANCE.emitLiveSendWelcome();
                    }
                });
            } else {
                if (!UserPreferences.getStatusUserTypeIsHide().equals("1") && LiveStreamPlaySlideActivity.getSocketMode(activity) == 0) {
                    ChatRcWelcome chatRcWelcome = new ChatRcWelcome();
                    chatRcWelcome.setUser_id(UserPreferences.getUserId());
                    chatRcWelcome.setUser_name(UserPreferences.getNickname());
                    chatRcWelcome.setUser_logo(UserPreferences.getIcon());
                    chatRcWelcome.setIs_vip(UserPreferences.getUserIsVip());
                    chatRcWelcome.setChat_color(UserPreferences.getUserLiveChatColor());
                    chatRcWelcome.setRank_guardian(bean.getData().getRank_guardian());
                    chatRcWelcome.setImg_guardian(bean.getData().getImg_guardian());
                    chatRcWelcome.setVip_rank(UserPreferences.getVipRank());
                    chatRcWelcome.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                    chatRcWelcome.setUser_level(UserPreferences.getIsLevelRank());
                    chatRcWelcome.setIn_room("0");
                    chatRcWelcome.setOwner_user_id(LiveStreamPlaySlideActivity.getLiveUserId(activity));
                    chatRcWelcome.setStatus_user_type(UserPreferences.getStatusUserType());
                }
            }

            LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).resetPkState();
            // Posted as a system entry with id "0000" and color #f7eb92; the remaining arguments
            // stay empty, "0" or null.
            LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).addChatMessage("0000", "", systemMessage, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
        }

        // The page hands back a typed password and its container, and the unlock uses the bean
        // captured in this pass.
        LiveStreamPlaySlideActivity.getPagerItems(activity).get(activity.currentPosition).setStreamCallback((pwd, fullContainer) -> {
            this.showUnlockDialog(bean, pwd, fullContainer);
        });

        // Last steps: the welcome broadcast runs with null and PK state is reset at activity
        // level. Then the loading dialog that the unlock paths show is dismissed.
        LiveStreamPlaySlideActivity.handleWelcomeBroadcast(activity, null);
        LiveStreamPlaySlideActivity.resetPkState2(activity);
        LiveStreamPlaySlideActivity.getLoadingDialog(activity).dismiss();
    }
}
