/*
 * Runs the streamer side of a live room's PK round and its shutdown. A server message goes into
 * onLivePkStart, which resets the shared score and counter fields, plays a 3‑2‑1 countdown by
 * chaining one reusable Animation, and only then starts a CountDownTimer that reports /live/pk_end
 * when it finishes. During the round, updatePkRanking fills the rank avatars and the score bar
 * from pkScoreMe and pkScoreOther, so it depends on onLivePkStart having zeroed them first.
 * live_end cancels the polling timers, stops the sound service, schedules the end-room request and
 * offers the end dialog, guarded by isGameClosing so that part runs once.
 */
package com.telteto.vgame.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.PkRankDialog;
import com.telteto.vgame.dialog.ShareDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKStart;
import com.telteto.vgame.service.SoundService;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import camera.CameraRenderer;
import app.auth.AppConfig;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ProfilePkBinding;
import app.live2.LiveRoomFragment;
import app.camera.GameManager;
import org.json.JSONObject;
import launcher.ActivityLauncher;
import app.log.Logger;
import app.live.PkSocketManager;
import tuple.Pair;
import com.telteto.vgame.base.BaseActivity;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.GlideImageLoader;
import app.util.RequestSigner;
import com.telteto.vgame.dialog.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Implements several callback interfaces; the public fields below are state shared between the PK
 * round, the live-room fragment and the end-of-stream flow.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    public static boolean inLiveCall;
    public int previewHeight;
    /**
     * Reused for every step of the PK countdown; its listener restarts it until maxPkTurns reaches
     * 1.
     */
    public Animation blinkAnimation;
    /**
     * Created in onLivePkStart but started only when the countdown animation ends, and set back to
     * null in its own onFinish.
     */
    public CountDownTimer pkStartTimer;
    public ActivityLiveStreamBinding binding;
    public LiveKitEngine liveKitEngine;
    public ProfilePkBinding bottomBar;
    public LinearLayout.LayoutParams layoutParams;
    public LoadingDialog loadingDialog;
    public GiftLiveDialogFragment2 giftDialog;
    public SendGiftModelBean sendGiftModel;
    public MenuDialog menuDialog;
    public SPManager.VideoRatio videoRatio;
    public TouchHeartEffect touchHeartEffect;
    public Context context;
    public CameraRenderer cameraRenderer;
    public BasePresenter presenter;
    public GameManager gameManager;
    /**
     * Cancelled and cleared by live_end before the room is closed.
     */
    public Timer pollTimer2;
    public String rtmpUrl = "";
    public String roomTopic = "";
    public String lastCode = "";
    public Boolean isFollowing;
    public int viewerCount;
    public int selectedIndex;
    public int bannerCount;
    public int lastHeat;
    /**
     * Boxed Boolean fields such as this one and isLiveStarted2 can be null; live_end unboxes
     * isLiveStarted2, so it must be set before that call.
     */
    public Boolean bonusVisible;
    public int giftCount;
    public Boolean isMuted;
    public boolean isAutoStart;
    public long lastActionTime;
    public String roomId;
    public String anchorName;
    public String voiceSeatMax;
    public LiveRoomFragment liveFragment;
    public int countdownSeconds;
    public long intervalMs;
    public int retryCount;
    public final ActivityLauncher permissionLauncher;
    public int roomType;
    public String currentUserId;
    public DialogHelper dialogHelper;
    public boolean isKeepAlive;
    public String roundTime;
    public String liveType;
    public Boolean isLiveStarted2;
    public int liveStatus;
    public ArrayList effectList;
    /**
     * Set once the end-of-room teardown in live_end has begun, so later calls skip that teardown.
     */
    public boolean isGameClosing;
    public ArrayList recommendList;
    public long startTime;
    public CountDownTimer checkRoomRetryTimer;
    public boolean isCallEnded;
    /**
     * Counts round-timer ticks; once it passes 3 the PK badge in the bottom bar is hidden.
     */
    public int pkTickCount;
    /**
     * Holds the countdown digit currently shown, set to 3 at round start and lowered by one at
     * each animation end.
     */
    public int maxPkTurns;
    /**
     * This score and pkScoreMe are the last whole-number scores parsed in updatePkRanking and feed
     * the score bar.
     */
    public int pkScoreOther;
    public int pkScoreMe;
    public boolean isDataLoaded;

    /**
     * Fills up to three supporter avatars on one side and updates both score labels and the score
     * bar. An empty rankList leaves every avatar unchanged, and a null score bean leaves that
     * side's stored score as it was.
     */
    public final void updatePkRanking(String userIdReceiver, List<GiftLiveBean.DataRankBean> rankList, GiftLiveBean.ScoreBean firstScore, GiftLiveBean.ScoreBean secondScore, String action) {
        if (rankList.size() > 0) {
            Logger.log("PKRanking : user_id_receiver = " + userIdReceiver);
            // The receiver decides the column: the current user's supporters go into the left
            // slots, everyone else's into the right slots.
            if (userIdReceiver.equals(currentUserId)) {
                if (rankList.size() > 0) {
                    GlideImageLoader.loadImage(context, rankList.get(0).getUser_logo(), binding.ivRankLeft1);
                } else {
                    // Clearing the image keeps a slot from showing an avatar from an earlier,
                    // longer ranking.
                    binding.ivRankLeft1.setImageResource(0);
                }
                if (rankList.size() > 1) {
                    GlideImageLoader.loadImage(context, rankList.get(1).getUser_logo(), binding.ivRankLeft2);
                } else {
                    binding.ivRankLeft2.setImageResource(0);
                }
                if (rankList.size() > 2) {
                    GlideImageLoader.loadImage(context, rankList.get(2).getUser_logo(), binding.ivRankLeft3);
                } else {
                    binding.ivRankLeft3.setImageResource(0);
                }
            } else {
                if (rankList.size() > 0) {
                    GlideImageLoader.loadImage(context, rankList.get(0).getUser_logo(), binding.ivRankRight1);
                } else {
                    binding.ivRankRight1.setImageResource(0);
                }
                if (rankList.size() > 1) {
                    GlideImageLoader.loadImage(context, rankList.get(1).getUser_logo(), binding.ivRankRight2);
                } else {
                    binding.ivRankRight2.setImageResource(0);
                }
                if (rankList.size() > 2) {
                    GlideImageLoader.loadImage(context, rankList.get(2).getUser_logo(), binding.ivRankRight3);
                } else {
                    binding.ivRankRight3.setImageResource(0);
                }
            }
        }

        // Either score bean may belong to either streamer, so the side is picked by matching the
        // user id rather than by argument position.
        if (firstScore != null) {
            if (currentUserId.equals(firstScore.getUser_id())) {
                updateLeftEmoji(firstScore.getScore());
                binding.tvScoreLeft.setText(AppConfig.formatDecimalString(firstScore.getScore()));
                // The parsed value is turned back into text and then into a double, and the int
                // cast drops the fraction, so "12.7" is stored as 12. When the value is null, the
                // earlier score stays.
                Pair parsed = AppUtils.parseLocalizedNumber(firstScore.getScore().toString());
                if (parsed.getValue() != null) {
                    pkScoreMe = (int) Double.parseDouble(((Number) parsed.getValue()).toString());
                }
                Logger.log("score1_me : " + pkScoreMe);
            } else {
                updateRightEmoji(firstScore.getScore());
                binding.tvScoreRight.setText(AppConfig.formatDecimalString(firstScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(firstScore.getScore().toString());
                if (parsed.getValue() != null) {
                    pkScoreOther = (int) Double.parseDouble(((Number) parsed.getValue()).toString());
                }
                Logger.log("score1_other : " + pkScoreOther);
            }
        }

        if (secondScore != null) {
            if (currentUserId.equals(secondScore.getUser_id())) {
                updateLeftEmoji(secondScore.getScore());
                binding.tvScoreLeft.setText(AppConfig.formatDecimalString(secondScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(secondScore.getScore().toString());
                if (parsed.getValue() != null) {
                    pkScoreMe = (int) Double.parseDouble(((Number) parsed.getValue()).toString());
                }
                Logger.log("score2_me : " + pkScoreMe);
            } else {
                updateRightEmoji(secondScore.getScore());
                binding.tvScoreRight.setText(AppConfig.formatDecimalString(secondScore.getScore()));
                Pair parsed = AppUtils.parseLocalizedNumber(secondScore.getScore().toString());
                if (parsed.getValue() != null) {
                    pkScoreOther = (int) Double.parseDouble(((Number) parsed.getValue()).toString());
                }
                Logger.log("score2_other : " + pkScoreOther);
            }
        }

        Logger.log("PKRanking : trackScoreMe = " + pkScoreMe);
        Logger.log("PKRanking : trackScoreOther = " + pkScoreOther);

        Logger.log("PKRanking : action = " + action);

        // The bar's maximum is the sum of both scores and its progress is this streamer's share:
        // with 30 against 70 the max is 100 and the progress 30.
        int seekMax = pkScoreMe + pkScoreOther;
        Logger.log("PKRanking : seekMax = " + seekMax);
        binding.seekPkScore.setMax(seekMax);
        binding.seekPkScore.setProgress(pkScoreMe, true);

        // No score yet on either side: show an even split
        if (pkScoreMe == 0 && pkScoreOther == 0) {
            binding.seekPkScore.setMax(100);
            binding.seekPkScore.setProgress(50);
            binding.seekPkScore.setPadding(0, 0, 0, 0);
        }

        // A disabled SeekBar ignores touches, so the bar only displays the score split.
        binding.seekPkScore.setEnabled(false);
    }

    /**
     * Returns true when the list from getAgora_data is null or has no entries. Any exception,
     * including one thrown because data is null, is logged and reported as false (not empty).
     */
    public Boolean isAgoraDataEmpty(UserLiveRoomBean.DataBean data) {
        try {
            boolean agoraDataEmpty = data.getAgora_data() == null || data.getAgora_data().size() == 0;
            return agoraDataEmpty ? true : false;
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
            return false;
        }
    }

    /**
     * Parses the message's "data" field and builds a ChatRcPKStart from its UTF-8 bytes. All view
     * work runs on the UI thread. If parsing fails, the error is logged and nothing on screen
     * changes.
     */
    public final void onLivePkStart(JSONObject response) {
        Logger.log("onLivePkStart response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkStart parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKStart chatRcPKStart = new ChatRcPKStart(jsonObject.toString().getBytes("UTF-8"));

                    Logger.log("chatRcPKStart " + chatRcPKStart.getPk_id());

                    getBinding(LiveStreamActivity.this).layoutPkWaiting.setVisibility(View.GONE);

                    // These resets must come before any score update: updatePkRanking reads
                    // pkScoreMe and pkScoreOther, and the countdown reads maxPkTurns starting from
                    // 3.
                    isCallEnded = false;
                    liveFragment.setRoomFrozen(false);
                    liveFragment.setOverlayVisible(false);

                    pkScoreOther = 0;
                    pkScoreMe = 0;
                    pkTickCount = 0;
                    maxPkTurns = 3;

                    liveFragment.hasPinPermission = true;

                    getBinding(LiveStreamActivity.this).btnStartPk.setVisibility(View.GONE);
                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setImageResource(R.mipmap.ic_pk_ready);
                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setImageResource(R.mipmap.ic_pk_ready);

                    getBinding(LiveStreamActivity.this).layoutPkLeft.setVisibility(View.VISIBLE);
                    getBinding(LiveStreamActivity.this).layoutPkRight.setVisibility(View.VISIBLE);

                    // The rank dialog opens only after layoutRankLeft becomes visible at the end
                    // of the countdown. Each round registers new listeners, so the dialog gets the
                    // pk and round ids of the current message.
                    getBinding(LiveStreamActivity.this).btnRankLeft.setOnClickListener(view -> {
                        if (getBinding(LiveStreamActivity.this).layoutRankLeft.getVisibility() == View.VISIBLE) {
                            PkRankDialog pkRankDialog = new PkRankDialog();
                            pkRankDialog.setUrlPrefix(getDeviceId(LiveStreamActivity.this));
                            pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                            pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                            pkRankDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            pkRankDialog.setFirstUserId(getCurrentUserId(LiveStreamActivity.this));
                            pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                        }
                    });

                    getBinding(LiveStreamActivity.this).btnRankRight.setOnClickListener(view -> {
                        if (getBinding(LiveStreamActivity.this).layoutRankRight.getVisibility() == View.VISIBLE) {
                            PkRankDialog pkRankDialog = new PkRankDialog();
                            pkRankDialog.setUrlPrefix(getDeviceId(LiveStreamActivity.this));
                            pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                            pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                            pkRankDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            pkRankDialog.setFirstUserId(getCurrentUserId(LiveStreamActivity.this));
                            pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                        }
                    });
                    getBinding(LiveStreamActivity.this).tvPkTimer.setVisibility(View.VISIBLE);
                    // round_time is a count of seconds. If it is not numeric, parseInt throws, the
                    // outer catch logs the error, and the rest of the setup is skipped.
                    int time = Integer.parseInt(chatRcPKStart.getRound_time());
                    Logger.log("chatRcPKStart time " + time);

                    // Cancelling the earlier timer stops an older round from still ticking and
                    // posting its own pk_end.
                    if (pkStartTimer != null) {
                        pkStartTimer.cancel();
                    }
                    liveFragment.gameCode = chatRcPKStart.getRound_time();

                    // Runs for round_time seconds with one tick per second; for example, 300 gives
                    // a 05:00 countdown.
                    pkStartTimer = new CountDownTimer(time * 1000, 1000L) {
                        public void onTick(long millisUntilFinished) {
                            // For example, 125000 ms left gives 125 seconds, which shows as
                            // "02:05".
                            int totalSeconds = (int) (millisUntilFinished / 1000);
                            int minutes = totalSeconds / 60;
                            int seconds = totalSeconds % 60;
                            String timeString = "" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                            String pkHtml = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>";

                            String combinedHtml = pkHtml + "<font color='#ffff00'>" + timeString + "</font>";
                            getBinding(LiveStreamActivity.this).tvPkTimer.setText(Html.fromHtml(combinedHtml, Html.FROM_HTML_MODE_COMPACT));

                            // The counter is never reset inside the timer, so the badge disappears
                            // on the fourth tick and stays hidden for the rest of the round.
                            pkTickCount++;
                            if (pkTickCount > 3) {
                                bottomBar.ivPkBadge.setVisibility(View.GONE);
                            }
                        }

                        // Sends the round's pk, round and time values to /live/pk_end through the
                        // presenter. Clearing the field means a later round start or countdown end
                        // finds no timer left to cancel or start.
                        public void onFinish() {
                            HashMap<String, String> params = RequestSigner.getBaseParams();
                            params.put("pk_id", chatRcPKStart.getPk_id());
                            params.put("round_id", chatRcPKStart.getRound_id());
                            params.put("round_time", chatRcPKStart.getRound_time());
                            getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/pk_end", params, BaseBean.class, false);

                            pkStartTimer = null;
                        }
                    };
                    getBinding(LiveStreamActivity.this).ivPkCountdown.setVisibility(View.VISIBLE);

                    // Dropping the previous animation means its listener can no longer move a
                    // stale countdown forward at the same time as the new one.
                    if (blinkAnimation != null) {
                        blinkAnimation.cancel();
                        blinkAnimation = null;
                    }
                    blinkAnimation = AnimationUtils.loadAnimation(getContext4(LiveStreamActivity.this), R.anim.anim_start_live);
                    // Trace from maxPkTurns 3: the first end lowers it to 2 and shows num_pk_2,
                    // the second lowers it to 1 and shows num_pk_1, and the third takes the else
                    // branch and starts the round, so the animation plays three times.
                    blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                // Count down 3, 2, 1 before the PK round starts
                                if (maxPkTurns > 1) {
                                    maxPkTurns--;
                                    // The digit image is looked up by resource name, so a drawable
                                    // named num_pk_N must exist for each digit shown.
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(getResourceIdByName(LiveStreamActivity.this, getContext4(LiveStreamActivity.this), "num_pk_" + maxPkTurns));
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.startAnimation(blinkAnimation);
                                } else {
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(0);
                                    getBinding(LiveStreamActivity.this).ivPkCountdown.setVisibility(View.GONE);

                                    bottomBar.ivPkBadge.setVisibility(View.VISIBLE);

                                    // Rocks the badge through 0, 5, 0, -5 and 0 degrees in 200 ms,
                                    // then repeats 15 more times, about 3.2 seconds in all.
                                    ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(bottomBar.ivPkBadge, "rotation", 0, 5, 0, -5, 0);
                                    shakeAnim.setDuration(200);
                                    shakeAnim.setRepeatCount(15);
                                    shakeAnim.start();

                                    getBinding(LiveStreamActivity.this).layoutRankLeft.setVisibility(View.VISIBLE);
                                    getBinding(LiveStreamActivity.this).layoutRankRight.setVisibility(View.VISIBLE);

                                    // Gives the gift dialog the ids of this round and calls
                                    // setLoadNew(true) on it.
                                    giftDialog.setPkIds(chatRcPKStart.getPk_id(), chatRcPKStart.getRound_id());
                                    giftDialog.setLoadNew(true);

                                    getBinding(LiveStreamActivity.this).ivPkReadyLeft.setVisibility(View.GONE);
                                    getBinding(LiveStreamActivity.this).ivPkReadyRight.setVisibility(View.GONE);

                                    // The round clock starts only here, after the countdown, so
                                    // the displayed time matches round_time.
                                    if (pkStartTimer != null) {
                                        pkStartTimer.start();
                                    }
                                }
                            } catch (Exception e) {
                                // A failure at any step is logged and the countdown stops at that
                                // step; the round timer has not started yet.
                                Logger.log("onAnimationEnd Exception " + e.getMessage());
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // The first pass shows num_pk_3; later digits are set in onAnimationEnd.
                    getBinding(LiveStreamActivity.this).ivPkCountdown.startAnimation(blinkAnimation);
                    getBinding(LiveStreamActivity.this).ivPkCountdown.setImageResource(getResourceIdByName(LiveStreamActivity.this, getContext4(LiveStreamActivity.this), "num_pk_3"));
                } catch (Exception e) {
                    Logger.log("onLivePkStart Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });
    }

    /**
     * Keeps the chosen time in roundTime, then sends it with the room, pk and round ids to
     * /live/pk_set_round_time. Any reply is handled by the presenter's view callbacks.
     */
    public final void setPkRoundTime(String pkId, String roundId, String time) {
        this.roundTime = time;

        HashMap<String, String> params = RequestSigner.getBaseParams();
        params.put("room_id", roomId);
        params.put("pk_id", pkId);
        params.put("round_id", roundId);
        params.put("round_time", roundTime);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/pk_set_round_time", params, BaseBean.class, false);
    }

    /**
     * Opens the share dialog with the signed-in user's stored name, id and avatar, tagged with
     * ui_sub_type "live".
     */
    public void showLiveDialog() {
        ShareDialog shareDialog = new ShareDialog(this);

        Bundle bundle = new Bundle();

        bundle.putString("ui_sub_type", "live");
        bundle.putString("user_name", UserPreferences.getNickname());
        bundle.putString("user_id", UserPreferences.getUserId());
        bundle.putString("user_logo", UserPreferences.getIcon());

        // Arguments are set before show because a fragment's arguments cannot be changed once it
        // is attached; room info is passed afterwards through setRoomInfo.
        shareDialog.setArguments(bundle);
        shareDialog.show(getSupportFragmentManager(), "");
        shareDialog.setRoomInfo(roomId, rtmpUrl, String.valueOf(roomType), UrlConfig.getApiUrl());
    }

    /**
     * Puts the current user's avatar in the "me" slot and the opponent's in the "other" slot
     * whatever the argument order. If vjData is not the current user, it is treated as the
     * opponent. A null user id in vjData throws.
     */
    public final void setVjAvatars(PKLiveBean.VjListData vjData, PKLiveBean.VjListData otherVjData) {
        if (vjData.getUser_id().equals(currentUserId)) {
            GlideImageLoader.loadImage(context, vjData.getUser_logo(), bottomBar.ivAvatarMe);
            GlideImageLoader.loadImage(context, otherVjData.getUser_logo(), bottomBar.ivAvatarOther);
            return;
        }
        GlideImageLoader.loadImage(context, otherVjData.getUser_logo(), bottomBar.ivAvatarMe);
        GlideImageLoader.loadImage(context, vjData.getUser_logo(), bottomBar.ivAvatarOther);
    }

    /**
     * Every call disconnects the PK socket and, if the stream started, requests the pause end. The
     * rest runs only once, unless roomId is empty: then only the timers are cancelled and
     * isGameClosing stays false, so a later call can retry.
     */
    public void live_end() {
        PkSocketManager.INSTANCE.disconnect();
        if (isLiveStarted2) {
            requestPauseEnd();
        }

        if (!isGameClosing) {
            if (pollTimer2 != null) {
                pollTimer2.cancel();
                pollTimer2 = null;
            }
            if (checkRoomRetryTimer != null) {
                checkRoomRetryTimer.cancel();
                checkRoomRetryTimer = null;
            }
            // An empty roomId means no room to close; the service, layout and end-room steps are
            // skipped.
            if (!TextUtils.equals(roomId, "")) {
                isGameClosing = true;
                stopService(new Intent(context, SoundService.class));
                // Hiding the tool and info layouts stops further input while the room is closing.
                binding.layoutLiveTools.setVisibility(View.INVISIBLE);
                binding.layoutLiveInfo.setVisibility(View.INVISIBLE);

                // The end-room request runs one second later through a Handler bound to the
                // calling thread's Looper, so this method must be called on a thread that has one.
                new Handler().postDelayed(this::requestEndRoom, 1000);

                // Rooms whose liveType is "2" skip onGameClose; liveType must be non-null here.
                if (!liveType.equals("2")) {
                    onGameClose();
                }

                cancelHideTimer();

                // The end dialog is shown on the UI thread only when it exists and
                // canShowEndDialog allows it; errors from show are ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getStartDialog(LiveStreamActivity.this) != null && canShowEndDialog(LiveStreamActivity.this)) {
                            try {
                                getStartDialog(LiveStreamActivity.this).show();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns true when the seat list is null or empty. As in isAgoraDataEmpty, a null data or any
     * other exception is logged and reported as false.
     */
    public Boolean isSeatListEmpty(UserLiveRoomBean.DataBean data) {
        try {
            boolean seatListEmpty = data.getSeat_list() == null || data.getSeat_list().size() == 0;
            return seatListEmpty ? true : false;
        } catch (Exception e) {
            Logger.log("check data seatList exception e " + e);
            return false;
        }
    }
}
