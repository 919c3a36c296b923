package com.telteto.vgame.activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.rong.live.message.ChatRcPKResult;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.agora.AgoraVoiceEngine;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.live.announce.PositionListener;
import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;
import java.util.ArrayList;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback,
        PositionListener, LiveUserDetailDialog.ChatActionListener {
    public TargetGiftLiveDialogFragment giftPanel;
    public AgoraVoiceEngine agoraEngine;
    public LiveKitEngine liveKitEngine;
    public TXLivePlayer livePlayer;
    public CountDownTimer closeViewTimer;
    public CountDownTimer giftTimer;
    public RedPacketViewDialog giftDialog2;
    public CountDownTimer pkTimer;
    public Boolean fullPushActive;
    public float aspectRatio;
    public boolean isForeground;
    public boolean isPkMode;
    public String playUrl;
    public String streamTitle;
    public String anchorName;
    public boolean isPkMode2;
    public String liveUserName;
    public String anchorId;
    public String anchorName2;
    public String pkUserId;
    public String anchorAvatar;
    public String costDiamond;
    public String costCoin;
    public String giftName;
    public ArrayList pendingItems;
    public String giftIdA;
    public String blockedMe;
    public boolean bonusActive;
    public int playerState;

    /**
     * Handles a PK result message. It shows both sides' results and rewards, then runs a
     * preparation countdown followed by a punishment countdown.
     */
    private void onLivePkResult(JSONObject jsonObject2) {
        Logger.log("onLivePkResult response " + jsonObject2.toString());

        // The handler updates views, so all of its work runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson = null;
                try {
                    dataJson = new JSONObject(jsonObject2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkResult parse data Exception : " + Log.getStackTraceString(e));
                    // If the data field is missing or cannot be parsed, the message is dropped and
                    // the views are left unchanged.
                    return;
                }
                ChatRcPKResult chatRcPKResult = null;
                try {
                    chatRcPKResult = new ChatRcPKResult(dataJson.toString().getBytes("UTF-8"));

                    Logger.log("chatRcPKResult " + chatRcPKResult.getPk_id());

                    // Clears the PK ids and names before the results are shown.
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkInfo("", "");
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkIdText("");
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkActive(true);
                    setPkId2(LiveStreamPlaySlideActivity.this, "");
                    setSeatUserId(LiveStreamPlaySlideActivity.this, "");
                    setPkPartnerName(LiveStreamPlaySlideActivity.this, "");

                    // The live PK info panels are hidden while the result and the punishment time
                    // are displayed.
                    binding.streamWatchItem.pkInfoLeft.setVisibility(View.INVISIBLE);
                    binding.streamWatchItem.pkInfoRight.setVisibility(View.INVISIBLE);
                    binding.streamWatchItem.pkPunishTimeText.setVisibility(View.VISIBLE);

                    PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKResult.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKResult.getData2(), PKLiveBean.VjListData.class);

                    Logger.log("data1 " + data1.getUser_id() + " " + data1.getResult());
                    Logger.log("data2 " + data2.getUser_id() + " " + data2.getResult());

                    Logger.log("data1 " + chatRcPKResult.getData1());
                    Logger.log("data2 " + chatRcPKResult.getData2());

                    // The first entry must belong to the current live user
                    if (!getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data1.getUser_id())) {
                        // The entries are swapped whenever data1 is not the live user, even if
                        // data2 is not the live user either.
                        PKLiveBean.VjListData tmp = data1;
                        data1 = data2;
                        data2 = tmp;
                    }

                    loadImageInto(LiveStreamPlaySlideActivity.this, data1.getResult(), binding.streamWatchItem.pkResultLeft);
                    loadImageInto(LiveStreamPlaySlideActivity.this, data2.getResult(), binding.streamWatchItem.pkResultRight);
                    binding.streamWatchItem.pkResultLeft.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.pkResultRight.setVisibility(View.VISIBLE);
                    binding.streamWatchItem.pkPrepareText.setVisibility(View.VISIBLE);
                    showPkReward(LiveStreamPlaySlideActivity.this, chatRcPKResult.getData_reward());

                    // parseInt throws on null or non-numeric values. The outer catch handles that,
                    // but the result images set above stay visible and no timer starts. timeAgain
                    // is only logged.
                    int timeAgain = Integer.parseInt(chatRcPKResult.getCooldown_time_again());

                    int timePunish = Integer.parseInt(chatRcPKResult.getPunish_time());
                    int timePrepare = Integer.parseInt(chatRcPKResult.getPrepare_punish_time());

                    Logger.log("chatRcPKResult timeAgain  = " + timeAgain);
                    Logger.log("chatRcPKResult timePunish  = " + timePunish);
                    Logger.log("chatRcPKResult timePrepare  = " + timePrepare);

                    // The minutes are not capped at 59. For example, 125 s shows 02:05 and 3600 s
                    // shows 60:00.
                    int minute = timePunish / 60;
                    int seconds = timePunish % 60;
                    String timePunishStr = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                    binding.streamWatchItem.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timePunishStr + "</font>", Html.FROM_HTML_MODE_COMPACT));

                    // When the current user's result is "3", neither countdown runs. The punish
                    // text then keeps the fixed value set above.
                    if (!data1.getResult().equals("3")) {
                        // Preparation countdown; the punishment countdown starts when it ends
                        new CountDownTimer(timePrepare * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                if (binding.streamWatchItem.pkPrepareText != null) {
                                    // Integer division truncates, so the shown seconds are rounded
                                    // down.
                                    int seconds = (int) (l / 1000);

                                    binding.streamWatchItem.pkPrepareText.setText(getString(R.string.text_pk_prepare) + " (" + seconds + ")");
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (binding.streamWatchItem.pkPrepareText != null) {
                                    binding.streamWatchItem.pkPrepareText.setText("");
                                    binding.streamWatchItem.pkPrepareText.setVisibility(View.GONE);
                                }

                                // The field is read when the preparation countdown ends, so this
                                // starts whichever punishment timer is stored at that moment:
                                // normally the one assigned below, or none if it has already
                                // finished and been cleared.
                                if (closeViewTimer != null)
                                    closeViewTimer.start();
                            }
                        }.start();


                        // Cancels any earlier punishment countdown so that two timers never write
                        // to the same text view.
                        if (closeViewTimer != null) {
                            closeViewTimer.cancel();
                        }

                        // Created but not started here. The preparation timer's onFinish starts
                        // it, so the punishment countdown follows the preparation countdown.
                        closeViewTimer = new CountDownTimer(timePunish * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                long time = millisUntilFinished / 1000;
                                int minute = (int) (time / 60);
                                int seconds = (int) (time % 60);

                                String timeStr = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                                binding.streamWatchItem.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeStr + "</font>", Html.FROM_HTML_MODE_COMPACT));

                                Logger.log("chatRcPKResult time " + time);
                            }

                            @Override
                            public void onFinish() {
                                Logger.log("chatRcPKResult time onFinish");
                                // Sets 00:00 explicitly, because the last tick can fire with a
                                // second or more still remaining.
                                binding.streamWatchItem.pkPunishTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 00:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                // Cleared so that a later preparation finish or a later result
                                // does not start or cancel this finished timer.
                                closeViewTimer = null;
                            }
                        };

                    }


                } catch (Exception e) {
                    Logger.log("onLivePkResult Exception : " + Log.getStackTraceString(e));
                }

            }
        });
    }

    /**
     * Stores the opponent's id and binds the opponent's avatar, VIP state, rank and name. The
     * click handler receives the same data object.
     */
    private void showPkUserInfo(PKLiveBean.VjListData data) {
        pkUserId = data.getUser_id();
        GlideImageLoader.loadAvatar(mContext, data.getUser_logo(), binding.streamWatchItem.userAvatar);
        UserDisplayUtils.showVip(binding.streamWatchItem.vipIcon, data.is_vip());
        GlideImageLoader.loadImage(mContext, AppPreferences.getRankFilePath(data.getVip_rank(), "img"), binding.streamWatchItem.vipRankImage);
        binding.streamWatchItem.userNameText.setText(data.getUser_name());
        LiveStreamPlaySlideActivity activity = this;
        binding.streamWatchItem.userInfoLayout.setOnClickListener(view -> activity.onPkUserClick(data, view));
    }

    public static String getLiveUserName(LiveStreamPlaySlideActivity activity) {
        return activity.liveUserName;
    }

    public static void setGiftIdA(LiveStreamPlaySlideActivity activity, String giftId) {
        activity.giftIdA = giftId;
    }

    /**
     * Static forwarder that lets callers holding an activity reference deliver a live message to
     * it.
     */
    public static void dispatchLiveMessage(LiveStreamPlaySlideActivity activity, JSONObject jsonObject) {
        activity.onLiveMessage(jsonObject);
    }

    public static void callSetupEditText(LiveStreamPlaySlideActivity activity, EditText text) {
        activity.setupEditText(text);
    }

    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

}
