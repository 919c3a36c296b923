/*
 * Drives one live room screen: it turns incoming gift events into animations, receive totals,
 * press-to-give dialogs or a red packet rain, and sends the follow-up gift requests through the
 * shared presenter. It also opens the chat input with a mention, applies pinned messages and
 * products that arrive off the UI thread, toggles game list panels, keeps the music button icon
 * and spin in step with playback, and runs the leave, end and unlock dialogs. Nearly all state
 * sits in public fields that the dialogs, listeners and LiveRoomFragment read back. Most methods
 * assume liveFragment, presenter, binding and giftSender are already set. Requests go out as a
 * base parameter map plus a path under apiPath, the api base or a bare path.
 */
package com.telteto.vgame.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.GameFrameAdapter;
import com.telteto.vgame.base.BaseActivity;
import camera.CameraRenderer;
import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiveMessageBean;
import com.telteto.vgame.bean.LivePressBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserData;
import com.telteto.vgame.data.VipConfig;
import com.telteto.vgame.dialog.BasketLiveDialog;
import com.telteto.vgame.dialog.CommitDialog;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.PressGiftDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.VoiceSettingApplyDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import app.binding.ActivityLiveStreamBinding;
import databinding.IncludeChatLevelBinding;
import app.binding.LayoutStartLiveBinding;
import app.live2.LiveRoomFragment;
import org.json.JSONObject;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import liveroom.RoomController;
import app.log.LogFiles;
import app.log.Logger;
import util.ActivityHolder;
import util.DialogUtils;
import util.LiveRoomTask;
import util.ParamsBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles its own handler messages, gift position callbacks, presenter view callbacks, chat
 * actions from the user detail dialog and sensor events, so a single instance is the listener for
 * all of them.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    public static boolean liveActive;
    // True while a red packet rain dialog is running
    public static boolean redRainRunning;
    public int pkState;
    public ActivityLiveStreamBinding binding;
    public int roomIndex;
    public IncludeChatLevelBinding chatView;
    public BgMusicPlayerManager bgMusicManager;
    /**
     * Spins the music button while music plays; built lazily in updateMusicButton and set back to
     * null when playback stops.
     */
    public ObjectAnimator bannerAnimator;
    public VoiceSettingApplyDialog voiceApplyDialog;
    public SettingPreVoiceLiveDialog preVoiceDialog;
    public ConstraintLayout.LayoutParams constraintParams;
    public LinearLayout.LayoutParams linearParams;
    public String pendingText;
    public GiftLiveDialogFragment2 giftDialog;
    /**
     * Gift event currently being handled by setGiftShowAnimation; the rain listener reads it again
     * later, so it may by then hold a newer gift.
     */
    public SendGiftModelBean sendGiftModel;
    /**
     * Press dialog for the newest press gift; any older one is dismissed before this field is
     * replaced.
     */
    public PressGiftDialog boomDialog;
    public GiftAnimationView giftAnimationView;
    public RoomController roomController;
    public String topicText;
    public RedPacketViewDialog redPacketDialog;
    public MenuDialog menuDialog;
    public BasketLiveDialog basketDialog;
    /**
     * Cleared in unregisterRecoverNetworkCallback whether or not unregistering succeeds.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public GameFrameAdapter gameAdapter;
    public Context context;
    public BasePresenter presenter;
    public CameraRenderer streamController;
    /**
     * Key passed to reconnectToRoom by the help button that showInviteEntry sets up.
     */
    public String cacheKey = "";
    public String hostUid = "";
    public String liveTitle = "";
    public String lastCode = "";
    public String roomTopic = "";
    public boolean cameraOn = false;
    public ArrayList gameList = new ArrayList<>();
    public ArrayList bannerList = new ArrayList<>();
    /**
     * Set while the list request sent by toggleGameList is pending.
     */
    public boolean isGameListPending = false;
    public boolean isMuted = false;
    public int retryCount = 0;
    public Boolean inputShown;
    public String clickedUserId;
    /**
     * Passed as is to both camera renderers when switching, and checked in mentionUser to hide the
     * tap overlays.
     */
    public Boolean cameraState;
    public Boolean isFollowing;
    public boolean isFollowed;
    public boolean isAudience;
    public int pkIndex;
    public int liveStatus;
    public String pkRoomId;
    public String anchorName;
    public int levelHornWarp;
    public Boolean isBlocked;
    public String roomId;
    public String streamApiBase;
    public String seatUrl;
    public boolean isGameListOpen;
    public LiveRoomFragment liveFragment;
    public int linkMicCount;
    public boolean isKeepAlive;
    public int beautyLevel;
    /**
     * Visibility that linearIdDate had before setControlsHidden(true), restored by
     * setControlsHidden(false).
     */
    public int savedIdDateVisibility;
    public CountDownTimer giftCountdown;
    /**
     * The press fields below hold a snapshot of the sender and gift taken when a press or rain
     * gift arrives.
     */
    public String pressTitle;
    public String pressGiftName;
    public String pressUserName;
    public String pressUserPic;
    public String pressIsVip;
    public String pressVipRank;
    public String pressVipIcon;
    public String pressActionType;
    public int pressSeconds;
    public int lockType;
    public String userId;
    public LiveRoomTask liveTask;
    public boolean isDisplayingComment;
    public boolean connecting;
    public String apiPath;
    public int roomType;
    /**
     * Last known totals stay in these fields between gifts, so a gift that updates only one of
     * them still shows the other.
     */
    public String mdollText;
    public String mbullText;
    public int bonusSeconds;
    public String liveType;
    public Boolean isLockChanged;
    public LayoutStartLiveBinding giftSender;
    public boolean isLoadViewLive;
    public long lastActionTime;
    /**
     * Retry timer that is cancelled before an unlock request is sent.
     */
    public CountDownTimer checkRoomRetryTimer;
    public String chatText;
    /**
     * A give message is sent only when this is not the empty string.
     */
    public String giftId;
    public boolean isDisplayOn;

    /**
     * Shows one incoming gift. The shared animation view is created first. Action type "1" opens a
     * press dialog and action type "4" starts a red packet rain, both only when there is an order
     * number. Other gifts go to the gift show view. When the current user is the receiver, the
     * receive and bonus texts are refreshed as well.
     */
    public final void setGiftShowAnimation() {
        // The animation view is built once and reused, bound to the fragment's gift layout and the
        // current room and user.
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, liveFragment.getBinding().giftLayout);
            giftAnimationView.setActive(true);
            giftAnimationView.setRoomId(roomId);
            giftAnimationView.setUserId(userId);
            giftAnimationView.setCallback(new GiftAnimationView.Callback() {
                @Override
                public void onSuccess() {
                    Logger.log("IsCartoon");
                }

                @Override
                public void onFailed(String message) {
                }
            });
        }
        // Returns only after the animation view exists, so it is ready even when no gift model is
        // set yet.
        if (sendGiftModel == null) {
            Logger.log("setGiftShowAnimation sendBean return");
            return;
        }
        Logger.log("setGiftShowAnimation mDoll");
        // Effect types "1", "2" and "3" skip the queued animation; for example type "2" sets
        // isNoneGift, so addGift and play are not called, while a null or "5" type plays it.
        boolean isNoneGift;
        if (sendGiftModel.getPack_effect_type() != null && (sendGiftModel.getPack_effect_type().equals("1")
                || sendGiftModel.getPack_effect_type().equals("2") || sendGiftModel.getPack_effect_type().equals("3"))) {
            isNoneGift = true;
        } else {
            isNoneGift = false;
        }
        Logger.log("checkGiftAnimation getPack_effect_type " + sendGiftModel.getPack_effect_type());
        Logger.log("checkGiftAnimation booNoneGift " + isNoneGift);
        if (!isNoneGift) {
            giftAnimationView.addGift(sendGiftModel);
            giftAnimationView.play();
        }
        Logger.log("setGiftShowAnimation mDoll else ");
        // Only the receiver updates the totals shown in the fragment.
        if (sendGiftModel.getUser_id_receiver().equals(userId)) {
            Logger.log("setGiftShowAnimation mDoll else Show mdoll");
            if (sendGiftModel.getMdoll_receive_all() != null && sendGiftModel.getPack_gift_id_ref().equals("218")
                    || sendGiftModel.getGift_id().equals("218")) {
                mdollText = getString(com.telteto.vgame.R.string.text_mdoll) + " : " + sendGiftModel.getMdoll_receive_all();
                Logger.log("ChatRcGift mDoll " + mdollText);
            }
            if (sendGiftModel.getMbull_receive_all() != null && sendGiftModel.getPack_gift_id_ref().equals("693")
                    || sendGiftModel.getGift_id().equals("693")) {
                mbullText = getString(com.telteto.vgame.R.string.text_mbull) + " : " + sendGiftModel.getMbull_receive_all();
                Logger.log("ChatRcGift mBull " + mbullText);
            }
            // Show type: 3 = both, 2 = mbull only, 1 = mdoll only
            String receiveText = UserData.getReceiveShowType().equals("3") ? mdollText + "     " + mbullText
                    : UserData.getReceiveShowType().equals("2") ? mbullText
                    : UserData.getReceiveShowType().equals("1") ? mdollText : "";
            // With show type "3" the two totals are joined by five spaces; any type other than "1"
            // to "3" gives an empty text.
            liveFragment.setReceiveText(receiveText);
            // Bonus text replaces the fragment's value only when the bonus show type is "2" and
            // the text is neither null nor empty.
            if (UserData.getBonusShowType().equals("2") && !TextUtils.equals(sendGiftModel.getReceive_bonus_text(), "")
                    && sendGiftModel.getReceive_bonus_text() != null) {
                liveFragment.setBonusText(sendGiftModel.getReceive_bonus_text());
            }
        }
        // An order number plus action type "1" means a gift that viewers press within a time
        // limit.
        if (!TextUtils.equals(sendGiftModel.getOrder_item_no(), "") && TextUtils.equals(sendGiftModel.getAction_type(), "1")) {
            closeGiftPanel();
            Dialog oldBoomDialog = boomDialog;
            if (oldBoomDialog != null) {
                oldBoomDialog.dismiss();
            }
            Logger.log("specialBoomDialog Open");
            // The bean is captured here, so the press listener and the timer keep working on this
            // gift even if sendGiftModel is replaced meanwhile.
            SendGiftModelBean bean = sendGiftModel;
            pressTitle = "";
            pressUserName = bean.getUser_name();
            pressUserPic = bean.getUser_pic();
            pressIsVip = bean.getIs_vip();
            pressVipRank = bean.getVip_rank();
            pressVipIcon = VipConfig.getVipRankValue(bean.getVip_rank(), "img");
            pressGiftName = bean.getGift_name();
            pressSeconds = bean.getTime_press();
            pressActionType = bean.getAction_type();
            boomDialog = new PressGiftDialog(context, "boom");
            boomDialog.setGift(bean);
            // Back and outside taps cannot close the press dialog.
            boomDialog.setCancelable(false);
            boomDialog.setPressListener(new PressGiftDialog.PressListener() {
                @Override
                public void onPress(SendGiftModelBean pressBean) {
                    // isPressed guards against a second request; the dialog is marked pressed
                    // before the request is sent, so quick repeated taps send one press.
                    if (!LiveStreamActivity.this.boomDialog.isPressed()) {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        activity.boomDialog.markPressed(LiveStreamActivity.getPressName(activity));
                        HashMap<String, String> params = ParamsBuilder.getBaseParams();
                        params.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                        params.put("order_item_no", pressBean.getOrder_item_no());
                        params.put("no", "1");
                        // PK fields go along only while a PK is active, which means pkId is not
                        // the empty string.
                        if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                            params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                            params.put("round_id", LiveStreamActivity.this.liveFragment.roundId);
                        }
                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_press_give",
                                params, LivePressBean.class, false);
                        LogFiles.writeLog("ls   live_press_give >>" + bean.getOrder_item_no());
                    }
                }
            });
            DialogUtils.showSafely(boomDialog);
            LogFiles.writeLog("ls  live_press_give >> ChatRcPressGive");
            if (sendGiftModel.getUser_id_receiver().equals(userId)) {
                // The receiver asks for the result once the press time is over
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = ParamsBuilder.getBaseParams();
                        params.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                        params.put("order_item_no", bean.getOrder_item_no());
                        if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                            params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                            params.put("round_id", LiveStreamActivity.this.liveFragment.roundId);
                        }
                        LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                                .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_give_result",
                                params, BaseBean.class, false);
                        LogFiles.writeLog("ls   live_give_result >>" + bean.getOrder_item_no());
                    }
                }, pressSeconds * 1000);
            }
        } else if (!TextUtils.equals(sendGiftModel.getOrder_item_no(), "") && TextUtils.equals(sendGiftModel.getAction_type(), "4")) {
            closeGiftPanel();
            SendGiftModelBean rainBean = sendGiftModel;
            pressTitle = "";
            pressUserName = rainBean.getUser_name();
            pressUserPic = rainBean.getUser_pic();
            pressIsVip = rainBean.getIs_vip();
            pressVipRank = rainBean.getVip_rank();
            pressVipIcon = VipConfig.getVipRankValue(rainBean.getVip_rank(), "img");
            pressGiftName = rainBean.getGift_name();
            pressSeconds = rainBean.getTime_press();
            pressActionType = rainBean.getAction_type();
            // The gift panel, the fragment popup and the menu are all closed, so the rain dialog
            // is the only one showing.
            if (giftDialog.isAdded()) {
                giftDialog.closeDialog();
            }
            Dialog dialog = liveFragment.popupDialog;
            if (dialog != null && dialog.isShowing()) {
                liveFragment.popupDialog.dismiss();
                liveFragment.popupDialog = null;
            }
            Dialog oldMenuDialog = menuDialog;
            if (oldMenuDialog != null && oldMenuDialog.isShowing()) {
                menuDialog.dismiss();
                menuDialog = null;
            }
            redRainRunning = true;
            // The rain dialog gets the room, order number, amount per packet, press time and PK
            // ids, and calls back when the rain ends or has a message.
            redPacketDialog = new RedPacketViewDialog(ActivityHolder.getCurrent(), this, roomId, rainBean.getOrder_item_no(),
                    rainBean.getQty_each(), rainBean.getTime_press(), liveFragment.pkId, liveFragment.roundId,
                    new RedPacketViewDialog.RainListener() {
                @Override
                public void onRainFinished(String rainRoomId, String orderItemNo) {
                    // Only the receiver reports the rain result, one second after the rain ends.
                    if (LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getUser_id_receiver()
                            .equals(LiveStreamActivity.getUserId(LiveStreamActivity.this))) {
                        LiveStreamActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> sendGiveResult(rainRoomId, orderItemNo), 1000L);
                    }
                }

                @Override
                public void onRainMessage(String message) {
                    LiveStreamActivity.showRainMessage(LiveStreamActivity.this, message);
                }

                // Posts the rain result and then clears redRainRunning; it adds pk_id during a PK
                // but no round_id.
                public final void sendGiveResult(String rainRoomId, String orderItemNo) {
                    Logger.log("redPacketViewHelper endRain");
                    HashMap<String, String> params = ParamsBuilder.getBaseParams();
                    params.put("room_id", rainRoomId);
                    params.put("order_item_no", orderItemNo);
                    if (!LiveStreamActivity.this.liveFragment.pkId.equals("")) {
                        params.put("pk_id", LiveStreamActivity.this.liveFragment.pkId);
                    }
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(LiveStreamActivity.getApiBase(LiveStreamActivity.this) + "/Gift/live_give_result",
                            params, BaseBean.class, false);
                    LogFiles.writeLog("ls  live_give_result RedRain >>" + orderItemNo);
                    LiveStreamActivity.redRainRunning = false;
                }
            });
            // Sender line for the rain header, for example the user name, the localized send word
            // and the gift name separated by single spaces.
            String senderText = sendGiftModel.getUser_name() + " " + getString(com.telteto.vgame.R.string.text_send) + " "
                    + sendGiftModel.getGift_name();
            redPacketDialog.setSender(sendGiftModel.getUser_pic(), sendGiftModel.getIs_vip(), sendGiftModel.getVip_rank(), senderText);
            redPacketDialog.setAnimationType(sendGiftModel.getType_animation());
            redPacketDialog.setEnglishName(sendGiftModel.getEnglishName());
            redPacketDialog.setLink(sendGiftModel.getLink());
            DialogUtils.showSafely(redPacketDialog);
            new Handler().postDelayed(() -> {}, sendGiftModel.getTime_press() * 1000);
        } else {
            Logger.log("ChatRcGift showGift " + sendGiftModel.getUser_id());
            if (!TextUtils.equals(UserData.getUserId(), sendGiftModel.getUser_id())) {
                liveFragment.getBinding().giftShowView.showGift(sendGiftModel);
            }
        }
        LogFiles.writeLog("ls  Get gift >> " + sendGiftModel.getGift_name() + " x" + sendGiftModel.getGift_number());
    }

    /**
     * Opens or closes the game layer; the first open sends a list request, and later opens reuse
     * the list already loaded.
     */
    public final void toggleGameList() {
        if (giftSender.layerGame.getVisibility() == View.VISIBLE) {
            giftSender.layerGame.setVisibility(View.GONE);
            return;
        }
        giftSender.layerGame.setVisibility(View.VISIBLE);
        // Re-attached on every open so the close control always hides this popup.
        giftSender.viewCloseGame.setOnClickListener(this::hideGiftPopup);

        // Tránh load lại nếu đã có dữ liệu
        if (gameAdapter != null && gameList != null && !gameList.isEmpty()) {
            return;
        }

        // The list is hidden behind a progress indicator until the response arrives.
        giftSender.recyclerGame.setVisibility(View.GONE);
        giftSender.progressGame.setVisibility(View.VISIBLE);
        isGameListPending = true;
        HashMap<String, String> obj = ParamsBuilder.getBaseParams();
        // Requests game type "2" with is_select_pin set, using a path without the apiPath prefix.
        obj.put("game_type", "2");
        obj.put("live_type", liveType);
        obj.put("is_select_pin", "1");
        presenter.loadNetData("/Game/list_game", obj, GameLiveBean.class, false);
    }

    /**
     * Uses showLeaveDialog in its non-exit mode, so title becomes the dialog message and message
     * is the URL opened on confirm.
     */
    public void showErrorDialog(String title, String message) {
        showLeaveDialog(title, message, false);
    }

    /**
     * Only logs the pause response.
     */
    public final void handleLivePauseResponse(JSONObject result) {
        Logger.log("onLivePauseRoom response " + result.toString());
    }

    /**
     * Shows the PK view and starts the player; the help button then reconnects with the same cache
     * key, which is also kept in the field.
     */
    public final void showInviteEntry(String cacheKey) {
        binding.txLiteAvPk.setVisibility(View.VISIBLE);
        this.cacheKey = cacheKey;
        startPlayer();
        liveFragment.getBinding().liveHelpButton.setVisibility(View.VISIBLE);

        liveFragment.getBinding().liveHelpButton.setOnClickListener(view -> reconnectToRoom(cacheKey, view));
        binding.progressBarWatchPk.setVisibility(View.GONE);
    }

    /**
     * Updates are dropped when no apply dialog is open.
     */
    public final void updateVoiceApply(String userId, boolean isApply, String message) {
        VoiceSettingApplyDialog dialog = voiceApplyDialog;
        if (dialog != null) {
            dialog.updateApply(userId, isApply, message);
        }
    }

    /**
     * Sends a message tied to the selected gift in this room, adding the PK id during a PK, and
     * clears the draft at once without waiting for the response.
     */
    public final void sendGiveMessage(String message) {
        if (!TextUtils.equals("", giftId)) {
            HashMap<String, String> params = ParamsBuilder.getUserParams(UserData.getUserId());
            params.put("room_id", roomId);
            params.put("type", "live");
            params.put("gift_id", giftId);
            params.put("message", message);
            if (!liveFragment.pkId.equals("")) {
                params.put("pk_id", liveFragment.pkId);
            }

            presenter.loadNetData(apiPath + "/Gift/give_message", params, GiveMessageBean.class);
            chatText = "";
            binding.editTextMsg.setText("");
        }
    }

    /**
     * The finally block clears the callback on every path, including the early return and a failed
     * unregister, so a second call does nothing.
     */
    public final void unregisterRecoverNetworkCallback() {
        try {
            if (networkCallback == null) {
                return;
            }
            // "connectivity" is the standard connectivity service name.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception exception) {
            Logger.log("ls  unregisterRecoverNetworkCallback Exception " + exception);
            return;
        } finally {
            networkCallback = null;
        }
    }

    /**
     * Adds a window flag and locks the screen to portrait.
     */
    public void beforeOncreate() {
        getWindow().addFlags(128);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Chat clicks on a user need no action here.
     */
    @Override
    public void onUserClick(String userId) {
    }

    /**
     * In exit mode only the confirm button shows, and confirming closes the screen. Otherwise
     * confirm opens url in a viewer and closes the screen, and cancel closes the screen as well.
     * The title is always the close-before text and msg is the body. The dialog is shown before it
     * is set up.
     */
    public void showLeaveDialog(String msg, String url, boolean isForExitLive) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(this.context);

            dialog.show();
            dialog.setCommitText(isForExitLive ? getString(com.telteto.vgame.R.string.text_submit) : getString(com.telteto.vgame.R.string.text_click));
            dialog.setTitleVisible(true);
            dialog.setCancelVisible(!isForExitLive);
            dialog.setTitle(getString(com.telteto.vgame.R.string.text_close_before));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCommit() {
                    if (isForExitLive) {
                        dialog.dismiss();
                        finish();
                        return;
                    }
                    Intent myIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(myIntent);
                    finish();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setMessage(msg);
        } catch (Exception exception) {
        }
    }

    /**
     * Pin updates arrive as JSON with a data string. Parsing and display run on the UI thread, and
     * only pins for the current room are shown.
     */
    public final void handleLivePinMessage(JSONObject result) {
        Logger.log("onLivePinMessage response " + result.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data_response = new JSONObject(result.getString("data"));
                    String room_id = data_response.optString("room_id");
                    String pin_message = data_response.optString("pin_message");
                    Logger.log("onLivePinMessage Pin_message : " + pin_message);
                    Logger.log("onLivePinMessage RoomID : " + room_id);
                    Logger.log("onLivePinMessage live_Room : " + LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    if (room_id.equals(LiveStreamActivity.getRoomId(LiveStreamActivity.this))) {
                        // The pinned message arrives as Base64-encoded JSON
                        byte[] decoded = Base64.decode(pin_message, 0);
                        String decodedString = "";
                        try {
                            decodedString = new String(decoded, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Logger.log("onLivePinMessage json : " + decodedString);
                        ChatRcMessage update_pin = new ChatRcMessage();
                        // If decoding yields an empty string, an empty message object is shown in
                        // place of parsed content.
                        if (!decodedString.equals("")) {
                            update_pin = new Gson().fromJson(decodedString, ChatRcMessage.class);
                        }
                        LiveRoomFragment liveRoomFragment = LiveStreamActivity.this.liveFragment;
                        if (null != liveRoomFragment) {
                            liveRoomFragment.showChatMessage(update_pin);
                        }
                    }
                } catch (Exception exception) {
                    Logger.log("onLivePinMessage parse Exception : " + exception);
                }
            }
        });
    }

    /**
     * Sends a request for game type "4" and marks the list as open; the clicked view is not used.
     */
    public final void showGameList(View view) {
        isGameListOpen = true;
        HashMap<String, String> obj = ParamsBuilder.getBaseParams();
        obj.put("game_type", "4");
        obj.put("live_type", liveType);
        presenter.loadNetData("/Game/list_game", obj, GameLiveBean.class, false);
    }

    /**
     * Hiding saves the current visibility before setting it to GONE. For example VISIBLE is saved,
     * hidden, then restored on unhide; hiding twice in a row saves GONE, so the later unhide keeps
     * it hidden.
     */
    public void setControlsHidden(boolean isHidden) {
        if (isHidden) {
            savedIdDateVisibility = binding.linearIdDate.getVisibility();
            binding.linearIdDate.setVisibility(View.GONE);
            return;
        }
        binding.linearIdDate.setVisibility(savedIdDateVisibility);
    }

    /**
     * Sets the pause icon and a spin while music plays, and the idle icon when it does not; a null
     * manager counts as not playing.
     */
    public final void updateMusicButton() {
        ImageView musicBtn = liveFragment.getBinding().musicButton;
        boolean isPlaying = bgMusicManager != null && bgMusicManager.isPlaying();

        // Update icon
        musicBtn.setImageResource(
                isPlaying ? com.telteto.vgame.R.mipmap.ic_music_pause : com.telteto.vgame.R.mipmap.ic_music_red
        );

        if (isPlaying) {
            if (bannerAnimator == null) {
                // One full turn every 4000 ms at constant speed, repeated without end.
                bannerAnimator = ObjectAnimator.ofFloat(musicBtn, View.ROTATION, 0f, 360f);
                bannerAnimator.setDuration(4000);
                bannerAnimator.setInterpolator(new LinearInterpolator());
                bannerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            }

            // The isStarted check stops a second call from restarting the spin from zero.
            if (!bannerAnimator.isStarted()) {
                bannerAnimator.start();
            }
        } else {
            // Cancelling leaves the button at its current angle; the animator is nulled so the
            // next play builds a new one that starts at 0.
            if (bannerAnimator != null) {
                bannerAnimator.cancel();
                bannerAnimator = null;
            }
        }
    }

    /**
     * Matches by fully qualified class name against every entry the activity manager returns.
     */
    public boolean checkServiceRunning(Class serviceClass) {
        for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getSystemService("activity"))
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void mentionUser(String username) {
        Logger.log("TEST TA profile stream");
        // Live type "3" skips the game view update.
        if (!liveType.equals("3")) {
            updateGameViewState();
        }
        if (liveFragment.setPanelsVisible(true)) {
            isDisplayOn = false;
            liveFragment.dismissBottomSheet();
            binding.editTextMsg.requestFocus();
            binding.liMenuChat.setVisibility(View.VISIBLE);

            showKeyboard(binding.editTextMsg);
            // The web game is hidden while following is set and followed is not.
            if (isFollowing && !isFollowed) {
                binding.webGame.setVisibility(View.GONE);
            }
            inputShown = Boolean.TRUE;

            // Append mention
            String mention = "@" + username + ", ";
            binding.editTextMsg.setText(mention);
            int length = binding.editTextMsg.getText().length();
            binding.editTextMsg.setSelection(length);
            // When cameraState is true the PK and profile tap overlays are hidden while the input
            // is open.
            if (cameraState) {
                binding.viewPkClick.setVisibility(View.GONE);
                binding.viewClickProfileOther.setVisibility(View.INVISIBLE);
                binding.viewClickProfileMe.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the end-live dialog built for the current lock type, unless the fragment has pin
     * permission, in which case only a toast is shown. The listeners are attached either way.
     */
    public void showEndLiveDialog() {
        try {
            final CommitDialog dialog = new CommitDialog(this.context);
            dialog.setType(lockType);

            LiveRoomFragment liveRoomFragment = liveFragment;
            if (liveRoomFragment != null) {
                if (liveRoomFragment.hasPinPermission) {
                    toastShow(getString(com.telteto.vgame.R.string.text_pk_running));
                } else {
                    dialog.show();
                }
            } else {
                dialog.show();
            }

            dialog.setUnlockListener(new CommitDialog.UnlockListener() {
                @Override
                public void onUnlock() {
                    // Unlocking cancels the pending retry timer first, marks the lock as changed,
                    // then posts an unlock with type_lock "0" and shows the start dialog.
                    CountDownTimer timer = LiveStreamActivity.this.checkRoomRetryTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    HashMap<String, String> obj1 = ParamsBuilder.getBaseParams();
                    LiveStreamActivity.setLockChanged(LiveStreamActivity.this, Boolean.TRUE);
                    obj1.put("room_type", "" + LiveStreamActivity.getRoomType(LiveStreamActivity.this));
                    obj1.put("chat_time", "" + LiveStreamActivity.getChatTime(LiveStreamActivity.this));
                    obj1.put("type_live", UserData.getUserTypeLive());
                    obj1.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    obj1.put("type_lock", "0");
                    obj1.put("end_live", "change_unlock");
                    // This request uses the full URL from UrlConfig rather than the apiPath
                    // prefix.
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(UrlConfig.getApiUrl() + "/live/change_lock", obj1,
                            UserLiveRoomBean.class, false);
                    LiveStreamActivity.getStartDialog(LiveStreamActivity.this).show();
                }
            });

            dialog.setListener(new CommitDialog.CommitListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onCommit() {
                    // The owner ends the live and records "live_owner" as the reason; anyone else
                    // just closes the screen.
                    if (LiveStreamActivity.isLiveOwner(LiveStreamActivity.this)) {
                        LiveStreamActivity.setEndReason(LiveStreamActivity.this, "live_owner");
                        LiveStreamActivity.this.live_end();
                        dialog.dismiss();
                        LogFiles.writeLog("ls  Exit Live >> Click");
                        return;
                    }
                    LiveStreamActivity.this.finish();
                }
            });

            dialog.setMessage(getString(com.telteto.vgame.R.string.text_end_live));
        } catch (Exception exception) {
        }
    }

    /**
     * Pin product responses are handled on the UI thread.
     */
    public final void handleLivePinProduct(JSONObject result) {
        Logger.log("onLivePinProduct response " + result.toString());
        runOnUiThread(() -> handlePinProduct(result));
    }

    /**
     * Switches whichever renderers exist, passing both the same cameraState.
     */
    public final void switchCamera() {
        if (cameraDisplay != null) {
            cameraDisplay.switchCamera(this, cameraState);
        }
        if (streamController != null) {
            streamController.switchCamera(this, cameraState);
        }
    }
}
