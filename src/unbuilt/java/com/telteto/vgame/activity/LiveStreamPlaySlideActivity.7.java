package com.telteto.vgame.activity;

import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Glide;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.GiftDialog;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKExit;
import com.telteto.vgame.rong.live.message.ChatRcPKReady;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import announce.AnnounceController;
import app.live.announce.PositionListener;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.live.PkSocketManager;
import app.log.Logger;
import media.PlaybackItem;
import app.live2.LiveContentFragment;
import app.util.RequestSigner;
import app.util.RoomTags;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Live room screen with swipeable pages. It reacts to PK (head-to-head) socket events, bonus
 * countdowns and seat mute requests, and updates the shared liveLayout for whichever page is
 * current.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    /**
     * Static, so one value is shared by every instance of this activity in the process.
     */
    public static boolean giveAngpaoPending;
    public RedPacketViewDialog pkDialog;
    public PlaybackItem playbackItem;
    public CountDownTimer countDownTimer;
    public int countdownTime;
    public ExoPlayer exoPlayer;
    public GiftRankDialog giftRankDialog;
    public TXLivePlayer livePlayer;
    public AnnounceController announceController;
    public TXLivePlayer pkLivePlayer;
    public CountDownTimer closeViewTimer;
    public CountDownTimer pkTimer;
    public GiftDialog giftDialog;
    public CountDownTimer autoSendTimer2;
    public ConstraintLayout.LayoutParams constraintParams;
    public String streamUrl;
    public CountDownTimer boomTimer;
    public LinearLayout.LayoutParams layoutParams;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public ConnectivityManager.NetworkCallback networkCallback;
    public boolean fullScreen;
    public int pageIndex;
    public String matchId;
    public boolean isPendingJoin;
    public String coverUrl;
    public String backupUrl;
    public String cdnUrl;
    public String pkRoundId;
    public String anchorName;
    public String anchorAvatar;
    public boolean isPkMode;
    public String seatNo;
    public String roomName;
    public String chatRoomId;
    public String pkId;
    public String giftLabel;
    public String imageUrl;
    public String anchorName2;
    public String liveUserId;
    public String today;
    public String gameType2;
    public ArrayList fragments;
    public int currentPosition;
    public ArrayList pendingItems;
    public boolean isFirstLoad2;
    public String roomType;
    public String balance;
    public boolean bonusActive;
    public String pkPunish;
    public String pkStatus;
    public String liveUserName;
    public boolean isFirstClick;
    public int bonusCount;
    public int playerState;
    public boolean muteBroadcastAll;
    public int giftIndex;
    public String fragmentId;

    /**
     * Parses the PK exit payload and tears down PK UI on the main thread. If the "data" field
     * cannot be parsed, it returns before anything is reset, including the socket.
     */
    private void handlePkExit(JSONObject json) {
        Logger.log("onLivePkExit response " + json.toString());
        this.runOnUiThread(new Runnable() {
            // Restores the video view to full size once the PK has ended.
            private void resetLayout() {
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) LiveStreamPlaySlideActivity.this.binding.liveLayout.videoLayout.getLayoutParams();
                lp.width = -1;
                lp.height = -1;
                LiveStreamPlaySlideActivity.this.binding.liveLayout.videoLayout.setLayoutParams(lp);
            }

            @Override
            public void run() {
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(json.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkExit parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    Logger.log("chatRcPKExit " + new ChatRcPKExit(dataObj.toString().getBytes("UTF-8")).getPk_id());
                    // The PK socket and the pending share, receive and loading state are reset for
                    // every exit that parses, even when the current page has an empty liveTag.
                    PkSocketManager.INSTANCE.disconnect4();
                    LiveStreamPlaySlideActivity.setPendingShareUrl(LiveStreamPlaySlideActivity.this, "");
                    LiveStreamPlaySlideActivity.setReceiveText(LiveStreamPlaySlideActivity.this, "");
                    LiveStreamPlaySlideActivity.setLoading(LiveStreamPlaySlideActivity.this, false);
                    LiveStreamPlaySlideActivity.this.binding.liveLayout.pkContainer.setVisibility(8);
                    LiveStreamPlaySlideActivity.resetPkLayout(LiveStreamPlaySlideActivity.this);
                    // The full layout and dialog reset runs only when the fragment at
                    // currentPosition has a non-empty liveTag. fragments must hold
                    // LiveContentFragment items and currentPosition must be a valid index, or the
                    // cast or get() throws and the catch below only logs it.
                    if (!((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).liveTag.equals("")) {
                        Logger.log("chatRcPKExit true");
                        // Stop the close countdown so it cannot fire onFinish after the PK state
                        // below has already been cleared.
                        CountDownTimer var = LiveStreamPlaySlideActivity.this.closeViewTimer;
                        if (var != null) {
                            var.cancel();
                        }
                        LiveStreamPlaySlideActivity.updatePkStage(LiveStreamPlaySlideActivity.this, 2);
                        LiveStreamPlaySlideActivity.refreshPk(LiveStreamPlaySlideActivity.this);
                        LiveStreamPlaySlideActivity.this.binding.liveLayout.pkStatusLeft.setVisibility(8);
                        LiveStreamPlaySlideActivity.this.binding.liveLayout.pkStatusRight.setVisibility(8);
                        LiveStreamPlaySlideActivity.this.binding.liveLayout.pkInfoView.setVisibility(8);
                        if (LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this) != null && LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this).isShowing()) {
                            LiveStreamPlaySlideActivity.getPkDialog(LiveStreamPlaySlideActivity.this).dismiss();
                        }
                        if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this) != null && LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded()) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).dismissPanel();
                        }
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkDetails("", "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkBannerText("", "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkStatus("");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkVisible(true);
                        LiveStreamPlaySlideActivity.setPkId2(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.setSeatUserId(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.setPkPartnerName(LiveStreamPlaySlideActivity.this, "");
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkRoomInfo(LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this), LiveStreamPlaySlideActivity.getRoomName(LiveStreamPlaySlideActivity.this));
                        // A PK type of "1" gives the gift panel the lock tag; any other value,
                        // including null, gives the plain live tag.
                        if (TextUtils.equals("1", LiveStreamPlaySlideActivity.getPkType(LiveStreamPlaySlideActivity.this))) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setTitleTag(RoomTags.getLiveLockTag());
                        } else {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setTitleTag(RoomTags.getLiveTag());
                        }
                        LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkRoomId(LiveStreamPlaySlideActivity.getRoomId2(LiveStreamPlaySlideActivity.this));
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).restorePinCard();
                        ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(true);
                        LiveStreamPlaySlideActivity.restoreLiveLayout(LiveStreamPlaySlideActivity.this);
                        // runOnUiThread runs the action at once when already on the main thread.
                        // The video view is therefore resized to MATCH_PARENT (-1) right after
                        // restoreLiveLayout, not in a later frame.
                        LiveStreamPlaySlideActivity.this.runOnUiThread(() -> resetLayout());
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkExit Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    public static boolean isPkRunning(LiveStreamPlaySlideActivity act) {
        return act.isFirstLoad2;
    }

    /**
     * Returns roomType. handlePkExit compares this value with "1".
     */
    public static String getPkType(LiveStreamPlaySlideActivity act) {
        return act.roomType;
    }

    public static void setPkRoomTitle(LiveStreamPlaySlideActivity act, String v) {
        act.gameType2 = v;
    }

    public static void dispatchPkA(LiveStreamPlaySlideActivity act, JSONObject json) {
        act.onLivePauseRoom(json);
    }

    public static void resetPkState2(LiveStreamPlaySlideActivity act) {
        act.updateGameStatusView();
    }

    public static BasePresenter getMainPresenter(LiveStreamPlaySlideActivity act) {
        return act.mPresenter;
    }

    /**
     * Ends the punishment phase early. The close timer is cancelled and onFinish is then called by
     * hand, so its end-of-countdown work runs now instead of when the time would have run out.
     */
    private void handlePkPunishEnd(JSONObject json) {
        Logger.log("onLivePkPunishEnd response " + json.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.log("chatRcPKPunishEnd");
                if (closeViewTimer != null) {
                    Logger.log("chatRcPKPunishEnd onFinish");
                    closeViewTimer.cancel();
                    closeViewTimer.onFinish();
                }
                // Cleared even when no timer was set, so a repeated end event does not call
                // onFinish a second time.
                closeViewTimer = null;
            }
        });
    }

    /**
     * Asks the server to mute (is_mute "1") or unmute ("0") the seat held in seatNo. roomName is
     * sent as both room_id and group_id.
     */
    private void requestSeatMute(boolean muted) {
        String flag = muted ? "1" : "0";
        HashMap params = RequestSigner.getBaseParams();
        params.put("seat_no", seatNo);
        params.put("room_id", roomName);
        params.put("group_id", roomName);
        params.put("is_mute", flag);
        mPresenter.loadNetData(UrlConfig.getWebUrl() + "/Live/seat_mute", params, BaseBean.class, false);
    }

    public static String getPkTitle(LiveStreamPlaySlideActivity act) {
        return act.balance;
    }

    public static String getPkOpponentId(LiveStreamPlaySlideActivity act) {
        return act.anchorName;
    }

    public static void setPkPartnerName(LiveStreamPlaySlideActivity act, String v) {
        act.pkRoundId = v;
    }

    public static void dispatchPkB(LiveStreamPlaySlideActivity act, JSONObject json) {
        act.onLivePinMessage(json);
    }

    public static void resetPkPunish(LiveStreamPlaySlideActivity act) {
        act.updateChatInputState();
    }

    public static BasePresenter getLivePresenter2(LiveStreamPlaySlideActivity act) {
        return act.mPresenter;
    }

    /**
     * Shows the ready badge for whichever side sent the PK ready event. A payload whose "data"
     * cannot be parsed is logged and ignored.
     */
    private void handlePkReady(JSONObject json) {
        Logger.log("onLivePkReady response " + json.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject(json.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkReady parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKReady ready = new ChatRcPKReady(dataObj.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcPKReady : " + ready.getUser_id());
                    // The current room's own anchor (liveUserId) is drawn on the left, any other
                    // user on the right. A null user id throws here and is only logged.
                    if (ready.getUser_id().equals(LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this))) {
                        binding.liveLayout.pkReadyLeft.setVisibility(View.VISIBLE);
                        binding.liveLayout.pkReadyLeft.setImageResource(R.mipmap.ic_pk_ready);
                    } else {
                        binding.liveLayout.pkReadyRight.setVisibility(View.VISIBLE);
                        binding.liveLayout.pkReadyRight.setImageResource(R.mipmap.ic_pk_ready);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkReady Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Starts the bonus countdown on the side of the receiving anchor: left when the receiver is
     * liveUserId, right otherwise. Each side keeps its own timer, so both can run at once.
     */
    private void showBonusCountdown(GiftLiveBean.DataBonusBean b) {
        Integer gif = R.mipmap.ic_pk_bonus_new;
        // The cooldown is in whole seconds and is also the progress bar maximum. A non-numeric or
        // null value makes parseInt throw before any view changes.
        int duration = Integer.parseInt(b.getCooldown_bonus());
        if (b.getReceive_id().equals(liveUserId)) {
            binding.liveLayout.bonusLayoutLeft.setVisibility(View.VISIBLE);
            binding.liveLayout.bonusProgressLeft.setMax(duration);
            Glide.with(binding.liveLayout.bonusGifLeft).asGif().load(gif).into(binding.liveLayout.bonusGifLeft);
            CountDownTimer var = this.pkTimer;
            // Cancel any earlier left countdown first so only one timer drives bonusProgressLeft.
            // Without this, an old timer's onFinish could hide the layout while the new one is
            // still counting.
            if (var != null) {
                var.cancel();
            }
            // Example: a cooldown of "30" gives a 30000 ms timer that ticks every 1000 ms against
            // a bar with a maximum of 30.
            pkTimer = new CountDownTimer((long) (duration * 1000), 1000L) {
                @Override
                public void onFinish() {
                    if (binding.liveLayout.bonusProgressLeft != null) {
                        binding.liveLayout.bonusProgressLeft.setProgress(0);
                    }
                    if (binding.liveLayout.bonusLayoutLeft != null) {
                        binding.liveLayout.bonusLayoutLeft.setVisibility(View.INVISIBLE);
                    }
                    // Clear the field once finished so a later bonus does not cancel a timer that
                    // has already ended.
                    if (pkTimer != null) {
                        pkTimer = null;
                    }
                }

                @Override
                public void onTick(long millis) {
                    if (binding.liveLayout.bonusProgressLeft != null) {
                        // Remaining milliseconds are truncated to whole seconds, so 12400 ms left
                        // shows as 12 and the final partial second shows as 0.
                        int sec = (int) (millis / 1000L);
                        binding.liveLayout.bonusProgressLeft.setProgress(sec);
                    }
                }
            };
            pkTimer.start();
        } else {
            binding.liveLayout.bonusLayoutRight.setVisibility(View.VISIBLE);
            binding.liveLayout.bonusProgressRight.setMax(duration);
            Glide.with(binding.liveLayout.bonusGifRight).asGif().load(gif).into(binding.liveLayout.bonusGifRight);
            CountDownTimer var = this.autoSendTimer2;
            // Same rule as the left side: replace the running right-side timer instead of stacking
            // a second one.
            if (var != null) {
                var.cancel();
            }
            autoSendTimer2 = new CountDownTimer((long) (duration * 1000), 1000L) {
                @Override
                public void onFinish() {
                    if (binding.liveLayout.bonusProgressRight != null) {
                        binding.liveLayout.bonusProgressRight.setProgress(0);
                    }
                    if (binding.liveLayout.bonusLayoutRight != null) {
                        binding.liveLayout.bonusLayoutRight.setVisibility(View.INVISIBLE);
                    }
                    // Clear the field once finished, as on the left side.
                    if (autoSendTimer2 != null) {
                        autoSendTimer2 = null;
                    }
                }

                @Override
                public void onTick(long millis) {
                    if (binding.liveLayout.bonusProgressRight != null) {
                        int sec = (int) (millis / 1000L);
                        binding.liveLayout.bonusProgressRight.setProgress(sec);
                    }
                }
            };
            autoSendTimer2.start();
        }
    }

    public static ArrayList getPagerItems(LiveStreamPlaySlideActivity act) {
        return act.fragments;
    }

    public static String getSeatNo(LiveStreamPlaySlideActivity act) {
        return act.seatNo;
    }

    public static void setPkUserId3(LiveStreamPlaySlideActivity act, String v) {
        act.matchId = v;
    }

    public static void dispatchPkC(LiveStreamPlaySlideActivity act, JSONObject json) {
        act.onLivePinProduct2(json);
    }

    public static void dispatchWelcome(LiveStreamPlaySlideActivity act, ChatRcWelcome msg) {
        act.onRcWelcome(msg);
    }

    public static BasePresenter getChatPresenter(LiveStreamPlaySlideActivity act) {
        return act.mPresenter;
    }
}
