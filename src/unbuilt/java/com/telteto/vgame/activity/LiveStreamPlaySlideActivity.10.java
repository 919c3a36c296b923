package com.telteto.vgame.activity;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PkRankDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.rong.live.message.ChatRcPKStart;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import controller.LiveController;
import app.binding.LiveStreamPlayBinding;
import app.live2.LiveContentFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.live.SocketManager;
import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.RequestSigner;
import org.greenrobot.eventbus.EventBus;

/**
 * Watch screen for live rooms. fragmentList holds one LiveContentFragment per page, and
 * currentPosition picks the page that chat and seat updates are sent to.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements
        BeseLivePlayStream
        , Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener
{
    public Runnable delayedRunnable;
    public TargetGiftLiveDialogFragment giftDialog;
    public LiveController liveController;
    public LiveKitEngine liveKitEngine;
    public InviteGameDialog gameDialog;
    public GiftRankDialog boomDialog;
    public NoticeBanner chatController;
    public GiftAnimationView giftAnimationView;
    public CountDownTimer closeViewTimer;
    public CountDownTimer giftTimer;
    public CountDownTimer pkTimer;
    public RedPacketViewDialog giftDialog2;
    public CountDownTimer cryEmojiTimer;
    public LinearLayout.LayoutParams layoutParams;
    public CountDownTimer bonusTimer;
    public Boolean isMuted;
    public boolean isAutoPlay;
    public int screenWidth;
    public int screenHeight;
    public String streamUrl;
    public String callApiPath;
    public String roomId;
    public String anchorId;
    public String pkId;
    public String viewId;
    public String liveType;
    public String costCoin;
    public String lastGiftRoomId;
    public boolean bonusActive;
    public String liveUserId;
    public String seatNo;
    public int clickCount;
    public int likeCount;
    public int chatLevel;
    public int allChatLevel;
    public ArrayList roomList;
    public int currentPosition;
    public ArrayList fragmentList;
    public ArrayList giftList;
    public boolean isJoined;
    public boolean isPendingJoin;
    public boolean isBlocked;
    public boolean isKicked;
    public List messageList;
    public String orderNo;
    public boolean frameShrunk;
    public String groupId;
    public int playerState;
    public boolean isReceiver;
    public long lastClickTime;
    public String couponCode;
    public boolean audioMode;
    public int retryCount;
    public int pkLeftScore;
    public int pkRightScore;

    private void handlePkStart(org.json.JSONObject data) {
        Logger.log("onLivePkStart response " + data.toString());
        // Everything below touches views, so it runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject pkData;
                // A payload whose "data" cannot be parsed stops the handler before any PK view
                // changes.
                try {
                    pkData = new org.json.JSONObject(data.getString("data"));
                } catch (Exception ex) {
                    Logger.log("onLivePkStart parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }
                try {
                    ChatRcPKStart pkStart = new ChatRcPKStart(pkData.toString().getBytes("UTF-8"));
                    // Both scores start from zero for each new PK.
                    pkLeftScore = 0;
                    pkRightScore = 0;
                    binding.streamWatchItem.leftReadyImage.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.rightReadyImage.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.leftReadyImage.setImageResource(R.mipmap.ic_pk_ready);
                    binding.streamWatchItem.rightReadyImage.setImageResource(R.mipmap.ic_pk_ready);
                    binding.streamWatchItem.pkScoreBar.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.pkTimeText.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.pkScoreLayout.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.leftRankArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The rank list becomes visible only when the countdown ends, so this
                            // dialog cannot open before the round has started. It is also skipped
                            // while the live view is paused.
                            if (binding.streamWatchItem.leftRankList.getVisibility() == View.VISIBLE) {
                                if (!isLivePaused(LiveStreamPlaySlideActivity.this)) {
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setUrlPrefix(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(pkStart.getPk_id());
                                    pkRankDialog.setRoundId(pkStart.getRound_id());
                                    pkRankDialog.setRoomId(getCurrentRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setFirstUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.showDialog(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        }
                    });
                    binding.streamWatchItem.rightRankArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (binding.streamWatchItem.rightRankList.getVisibility() == View.VISIBLE) {
                                if (!isLivePaused(LiveStreamPlaySlideActivity.this)) {
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setUrlPrefix(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(pkStart.getPk_id());
                                    pkRankDialog.setRoundId(pkStart.getRound_id());
                                    pkRankDialog.setRoomId(getCurrentRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setFirstUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.showDialog(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        }
                    });
                    // A round_time that is not a whole number throws here, and the outer catch
                    // only logs it. In that case the ready images and the PK bar stay shown, but
                    // no countdown or timer runs.
                    int chatRcPKStartTimeSecond = Integer.parseInt(pkStart.getRound_time());
                    Logger.log("chatRcPKStart time " + chatRcPKStartTimeSecond);
                    if (closeViewTimer != null) closeViewTimer.cancel();

                    // Round timer, started once the 3-2-1 countdown has finished
                    closeViewTimer = new CountDownTimer(chatRcPKStartTimeSecond * 1000, 1000) {
                        int tickCount = 0;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left become mm:ss. For example, 125000 ms gives 125 s,
                            // shown as 02:05.
                            int seconds = (int) (millisUntilFinished / 1000);

                            int minutes = seconds / 60;
                            seconds = seconds % 60;

                            String timeText = "" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                            binding.streamWatchItem.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + timeText + "</font>", Html.FROM_HTML_MODE_COMPACT));
                            // tickCount is 0 on the first tick, so the VS icon is hidden from the
                            // fifth tick on, about four seconds into the round.
                            if (tickCount > 3) {
                                binding.streamWatchItem.pkVsLayout.vsIcon.setVisibility(View.GONE);
                            }
                            tickCount++;
                        }

                        @Override
                        public void onFinish() {
                            closeViewTimer = null;
                        }
                    };

                    binding.streamWatchItem.pkCountdownImage.setVisibility(View.VISIBLE);
                    Animation countdownAnimation = AnimationUtils.loadAnimation(getAnimationContext(LiveStreamPlaySlideActivity.this), R.anim.anim_start_live);
                    countdownAnimation.setAnimationListener(new Animation.AnimationListener() {
                        int cnt = 3;

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The listener restarts the same animation itself. The image goes
                            // num_pk_3, then num_pk_2, then num_pk_1, and the end branch runs only
                            // after the num_pk_1 pass ends. That makes three passes of
                            // anim_start_live before the round begins.
                            if (cnt > 1) {
                                cnt--;
                                binding.streamWatchItem.pkCountdownImage.setImageResource(getMipmapIdFor(LiveStreamPlaySlideActivity.this, getCountdownContext(LiveStreamPlaySlideActivity.this), "num_pk_" + cnt));
                                binding.streamWatchItem.pkCountdownImage.startAnimation(countdownAnimation);
                            } else {
                                binding.streamWatchItem.pkCountdownImage.setImageResource(0);
                                binding.streamWatchItem.pkCountdownImage.setVisibility(View.GONE);
                                binding.streamWatchItem.pkVsLayout.vsIcon.setVisibility(View.VISIBLE);
                                // Wobble of ±5 degrees. One pass takes 200 ms, and a repeat count
                                // of 15 gives 16 passes, about 3.2 s of shaking.
                                ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.streamWatchItem.pkVsLayout.vsIcon, "rotation", 0f, 5f, 0f, -5f, 0f);
                                rotate.setDuration(200);
                                rotate.setRepeatCount(15);
                                rotate.start();
                                binding.streamWatchItem.pkVsLayout.vsIcon.setVisibility(View.VISIBLE);
                                binding.streamWatchItem.leftRankList.setVisibility(View.VISIBLE);
                                binding.streamWatchItem.rightRankList.setVisibility(View.VISIBLE);
                                // PK and round ids are stored only once the countdown ends. Rank
                                // taps before that are already blocked because the rank lists are
                                // still hidden.
                                getPkPanel(LiveStreamPlaySlideActivity.this).setPkInfo(pkStart.getPk_id(), pkStart.getRound_id());
                                setPkId(LiveStreamPlaySlideActivity.this, pkStart.getPk_id());
                                setRoundId(LiveStreamPlaySlideActivity.this, pkStart.getRound_id());
                                binding.streamWatchItem.rightReadyImage.setVisibility(View.GONE);
                                binding.streamWatchItem.leftReadyImage.setVisibility(View.GONE);
                                // The null check skips the start when the timer has already
                                // finished and cleared itself in onFinish.
                                if (closeViewTimer != null) closeViewTimer.start();

                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    binding.streamWatchItem.pkCountdownImage.startAnimation(countdownAnimation);
                    // The first digit is set after startAnimation. The listener later swaps in the
                    // following digits.
                    binding.streamWatchItem.pkCountdownImage.setImageResource(getMipmapIdFor(LiveStreamPlaySlideActivity.this, getInitialContext(LiveStreamPlaySlideActivity.this), "num_pk_3"));
                } catch (Exception ex) {
                    Logger.log("onLivePkStart Exception : " + Log.getStackTraceString(ex));
                }
            }
        });
    }

    // The own user's avatar goes into the first slot
    private void loadVjAvatars(PKLiveBean.VjListData vjListData1, PKLiveBean.VjListData vjListData2) {
        // When the first entry does not match liveUserId, the two are swapped. This includes the
        // case where neither entry matches, and then the second entry goes on the left.
        if (vjListData1.getUser_id().equals(liveUserId)) {
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData1.getUser_logo(), binding.streamWatchItem.pkVsLayout.leftAvatar);
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData2.getUser_logo(), binding.streamWatchItem.pkVsLayout.rightAvatar);
        } else {
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData2.getUser_logo(), binding.streamWatchItem.pkVsLayout.leftAvatar);
            GlideImageLoader.loadCircleThumbnail(mContext, vjListData1.getUser_logo(), binding.streamWatchItem.pkVsLayout.rightAvatar);
        }
    }

    public static InviteGameDialog getGameDialog(LiveStreamPlaySlideActivity instance) {
        return instance.gameDialog;
    }

    public static GiftRankDialog getRankDialog(LiveStreamPlaySlideActivity instance) {
        return instance.boomDialog;
    }

    public static void setPkId(LiveStreamPlaySlideActivity instance, String value) {
        instance.pkId = value;
    }

    public static void handleRoundUpdate(LiveStreamPlaySlideActivity instance, org.json.JSONObject payload) {
        instance.setPkStatus(payload);
    }

    public static void runUpdateViewState(LiveStreamPlaySlideActivity instance, int state) {
        instance.updateViewState(state);
    }

    /**
     * Handles socket messages aimed at this viewer. The message type decides the branch, and a
     * missing type becomes an empty string that falls to the default case.
     */
    private void handlePrivateMessage(org.json.JSONObject data) {
        Logger.log("onLivePrivateMessage response " + data.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject msg;
                try {
                    msg = data.getJSONObject("data");
                } catch (Exception ex) {
                    Logger.log("onLivePrivateMessage parse data Exception : " + Log.getStackTraceString(ex));
                    return;
                }

                String msgType = msg.optString("type");
                Logger.log("onLivePrivateMessage type = " + msgType);
                switch (msgType) {
                    case "seat_accept":
                        try {
                            // Order, group and seat are stored before anything else. The socket
                            // layer gets the same order number, so later socket traffic carries
                            // it.
                            setOrderNo(LiveStreamPlaySlideActivity.this, msg.getString("order_no"));
                            setGroupId(LiveStreamPlaySlideActivity.this, msg.getString("group_id"));
                            setSeatNo(LiveStreamPlaySlideActivity.this, msg.getString("seat_no"));
                            SocketManager.INSTANCE.setOrderNo(getOrderNo(LiveStreamPlaySlideActivity.this));
                            // With invite mode "0" the user must accept or decline in a dialog.
                            // Any other mode confirms the seat at once, with no dialog.
                            if (getInviteMode(LiveStreamPlaySlideActivity.this).equals("0")) {
                                setCoupon(LiveStreamPlaySlideActivity.this, msg.getString("coupon"));
                                // Only one invitation dialog is kept open. An older one is
                                // dismissed and dropped before the new one is shown.
                                if (getGameDialog(LiveStreamPlaySlideActivity.this) != null) {
                                    getGameDialog(LiveStreamPlaySlideActivity.this).dismissDialog();
                                    setGameDialog(LiveStreamPlaySlideActivity.this, null);
                                }
                                setGameDialog(LiveStreamPlaySlideActivity.this, InviteGameDialog.create(getRoomName(LiveStreamPlaySlideActivity.this), getRoomId(LiveStreamPlaySlideActivity.this), getSeatUserId(LiveStreamPlaySlideActivity.this)));
                                getGameDialog(LiveStreamPlaySlideActivity.this).showDialog(getSupportFragmentManager(), "");
                                getGameDialog(LiveStreamPlaySlideActivity.this).setInviteListener(new InviteGameDialog.InviteListener() {

                                    @Override
                                    public void onAccept() {
                                        // Order and group are read when the button is tapped, not
                                        // when the dialog opens. A newer seat_accept therefore
                                        // changes what gets confirmed.
                                        HashMap<String, String> param = RequestSigner.getBaseParams();
                                        param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                        param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                        getConfirmPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_confirm", param, BaseBean.class, false);
                                    }

                                    @Override
                                    public void onDecline() {
                                        HashMap<String, String> param = RequestSigner.getBaseParams();
                                        param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                        param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                        getRejectPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_reject", param, BaseBean.class, false);
                                    }
                                });
                            } else {
                                // Confirm the seat right away
                                HashMap<String, String> param = RequestSigner.getBaseParams();
                                param.put("order_no", getOrderNo(LiveStreamPlaySlideActivity.this));
                                param.put("group_id", getGroupId(LiveStreamPlaySlideActivity.this));
                                getSeatPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_confirm", param, BaseBean.class, false);
                            }
                        } catch (org.json.JSONException ex) {
                            Logger.log("onLivePrivateMessage type seat_accept Exception " + ex.getMessage());
                        }
                        break;
                    case "owner_blocked":
                    case "police_view_kicked":
                        try {
                            String jin_msg = msg.optString("message");
                            // Kicks and blocks for any room other than the current one are
                            // ignored.
                            if (msg.getString("room_id").equals(getCurrentRoomId(LiveStreamPlaySlideActivity.this))) {
                                setLastEvent(LiveStreamPlaySlideActivity.this, msgType);
                                Logger.log("live_end_room onLivePrivateMessage type = " + msgType);
                                // With seat status "2" while the seat is open, the seat state is
                                // changed before leaving the live room.
                                if (getSeatStatus(LiveStreamPlaySlideActivity.this).equals("2") && getSeatOpen(LiveStreamPlaySlideActivity.this)) {
                                    changeSeatState(LiveStreamPlaySlideActivity.this, "2");
                                }
                                leaveLive(LiveStreamPlaySlideActivity.this);
                                final ConfirmDialog confirmDialog = new ConfirmDialog(getDialogContext(LiveStreamPlaySlideActivity.this));
                                confirmDialog.show();
                                // Both buttons close this screen. Only commit also posts
                                // MessageEvent(9, 9) before finishing.
                                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onCancel() {
                                        confirmDialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onCommit() {
                                        confirmDialog.dismiss();
                                        EventBus.getDefault().post(new MessageEvent(9, 9));
                                        finish();
                                    }
                                });
                                confirmDialog.setDescription(jin_msg);
                                // Only the cancel button is shown, relabelled as OK. The dialog
                                // therefore always ends through onCancel.
                                confirmDialog.setAuxButtonVisible(false);
                                confirmDialog.setCancelText(getStringContext(LiveStreamPlaySlideActivity.this).getString(R.string.text_ok));
                            }
                        } catch (Exception ex) {
                            Logger.log("onLivePrivateMessage type owner_blocked/police_view_kicked Exception : " + Log.getStackTraceString(ex));
                        }
                        break;
                    case "jackpot_3_share":
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).addChatMessage("0000", "", msg.optString("message"), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).scheduleGiftRefresh();
                        break;
                    // No action for this type in this handler.
                    case "pk":
                        break;
                    case "seat_reject":
                        try {
                            String seatNo = msg.getString("seat_no");
                            Logger.log("onLivePrivateMessage seat_reject " + seatNo);
                            // Clearing the seat and order, and pushing the empty order to the
                            // socket layer, stops later requests from carrying the rejected order.
                            // The request view for the rejected seat is cleared too.
                            setSeatNo(LiveStreamPlaySlideActivity.this, "");
                            setOrderNo(LiveStreamPlaySlideActivity.this, "");
                            SocketManager.INSTANCE.setOrderNo(getOrderNo(LiveStreamPlaySlideActivity.this));
                            ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateRequestView(seatNo, "");
                        } catch (Exception ex) {
                            Logger.log("onLivePrivateMessage type seat_reject Exception : " + Log.getStackTraceString(ex));
                        }
                        break;

                    default:
                        Logger.log("onLivePrivateMessage unknown type : " + msgType);
                        break;
                }
            }
        });
    }

}
