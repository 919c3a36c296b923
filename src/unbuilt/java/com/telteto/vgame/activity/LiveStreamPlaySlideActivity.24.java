package com.telteto.vgame.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.media3.exoplayer.ExoPlayer;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBeanRequestLive;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.BannerDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PmChatDialogFragment;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.SeatInputDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import app.live2.LiveContentFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import app.live.SocketManager;
import app.log.Logger;
import o4.u0_2;
import app.util.RequestSigner;
import z3.w_2;
import androidx.core.content.ContextCompat;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback,
        PositionListener, LiveUserDetailDialog.ChatActionListener {

    public final Handler uiHandler;
    public String logTag = "watch ls";

    public int headerVisibility;
    public int savedVisibility;

    /**
     * Network-recovery calls arriving within 3000 ms of the previous accepted one are dropped.
     */
    private static final long RECOVER_DEBOUNCE_MS = 3000L;

    public long lastEventTime;

    public long lastAuthErrorMs;
    public final Handler mainHandler;
    public NoticeBanner chatController;
    public String roomId;
    public String roomType;
    public String anchorName2;
    public String viewId;
    public String liveType;
    public String playUrl;
    public String nickname;

    public PmChatDialogFragment bottomDialog;

    public ExoPlayer exoPlayer;
    public boolean isPendingJoin;
    public Boolean isMuted2;
    public String channelName;

    public int retryCount2;

    public Timer heartbeatTimer;

    public int allChatLevel;
    public String chatTypeKey;
    public int anchorLevel;

    public GiftLiveBean.MoreGiftBean moreGift;
    public CountDownTimer countDownTimer;
    public CountDownTimer giftCountdown;
    public GiftAnimationView giftAnimationView;
    public boolean destroyed;
    public boolean isLivePaused;

    public int clickCount;
    public boolean isPaused3;

    public TouchHeartEffect chatHelper;

    public boolean isGiftShowing;
    public boolean isAnnounceShowing;

    public Runnable pendingRunnable;
    public Runnable delayedRunnable;

    public String anchorId;

    public TargetGiftLiveDialogFragment giftPanel;

    public CountDownTimer pkTimer;

    public LinearLayout.LayoutParams layoutParams;
    public int ackCount;

    public boolean bonusActive;

    public RedPacketViewDialog giftDialog2;
    public boolean isFirstLoad2;

    // Zero disables the tap counter set up in initTapCounter()
    public int tapCounterFlag;

    public String giftIdA;

    public CountDownTimer autoSendTimer2;

    public ArrayList fragments;

    public ArrayList pendingItems;
    public String streamUrl;
    public boolean isKeyboardVisible;

    public int currentPosition;

    public String extraText;
    public boolean touchActive;
    public boolean readyFlag;
    public String lastText;

    public final void switchMicMute() {
        ((LiveContentFragment) fragments.get(currentPosition)).setToggleListener(new LiveContentFragment.ToggleListener() {
            @Override
            public void onToggle(boolean isMuted) {
                if (!isMuted) {

                    // When getLiveTitle returns "2", the role is switched through the chat panel.
                    // Otherwise the mic is toggled on the engine. A toggle reporting "not muted"
                    // leads to role "1" or a disabled mic, plus applyPlayState(true).
                    if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                        getChatPanel(LiveStreamPlaySlideActivity.this).setLiveRole("1", "OnClickswitch !ismute");
                    } else {
                        getLiveKitEngine(LiveStreamPlaySlideActivity.this).setMicEnabled(false, true);
                    }
                    applyPlayState(LiveStreamPlaySlideActivity.this, true);

                } else {
                    try {
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                            getChatPanel(LiveStreamPlaySlideActivity.this).setLiveRole("0", "OnClickswitch ismute");
                        } else {
                            getLiveKitEngine(LiveStreamPlaySlideActivity.this).setMicEnabled(true, true);
                        }
                        applyPlayState(LiveStreamPlaySlideActivity.this, false);

                    } catch (Exception e) {
                        Logger.log("SetSwitchMuic Exception " + e);
                        // The exception is logged and then rethrown unchecked, so it propagates
                        // out of onToggle instead of being swallowed.
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    public void checkRecordPermission() {

        Logger.log("checkPermissionRequest " + ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO));

        Logger.log("checkPermissionRequest " + shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO));
        // The seat request is sent only when RECORD_AUDIO is already granted. Otherwise the
        // permission flow below runs and no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

            // For liveType "2", the coupon and seat come from the input dialog. Every other type
            // requests a seat only after the banner is dismissed, with coupon "0".
            if (liveType.equals("2")) {
                SeatInputDialog seatInputDialog = SeatInputDialog.newInstance(anchorId, false);
                seatInputDialog.K(getSupportFragmentManager(), "");
                seatInputDialog.setOnSingleValueListener(new SeatInputDialog.OnValuePairListener() {
                    @Override
                    public void onValuePair(String value1, String value2) {
                        HashMap map = RequestSigner.getBaseParams();
                        map.put("seat_no", value2);
                        map.put("other_user_id", getLiveUserId(LiveStreamPlaySlideActivity.this));
                        map.put("room_id", getRoomId2(LiveStreamPlaySlideActivity.this));
                        map.put("group_id", channelName);
                        map.put("coupon", value1);
                        getMainPresenter(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", map, BaseBeanRequestLive.class, false);
                    }
                });
            } else {
                BannerDialog bannerDialog = BannerDialog.create(this);
                bannerDialog.setDismissListener(new BannerDialog.DismissListener() {
                    @Override
                    public void onDismissed() {

                        HashMap map = RequestSigner.getBaseParams();
                        map.put("seat_no", getPkAnchorId(LiveStreamPlaySlideActivity.this));
                        map.put("other_user_id", getLiveUserId(LiveStreamPlaySlideActivity.this));
                        map.put("room_id", getRoomId2(LiveStreamPlaySlideActivity.this));
                        map.put("group_id", channelName);
                        map.put("coupon", "0");
                        getLivePresenter2(LiveStreamPlaySlideActivity.this).loadNetData(UrlConfig.getWebUrl() + "/Live/seat_request", map, BaseBeanRequestLive.class, false);
                    }
                });
                bannerDialog.K(getSupportFragmentManager(), "RequestSeatVoiceDialog");

            }

        } else {
            // Android returns true here after an earlier denial that was not marked "don't ask
            // again". In that case the explanation dialog is shown instead of the system prompt.
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showPermissionDialog();
            } else {
                Logger.log("checkPermissionRequest else ");
                requestRecordAudioPermission();

            }
        }
    }

    public final void startPlayback(String url) {
        // With no player, the URL is ignored and nothing plays.
        if (exoPlayer != null) {
            f4.a_2.a_3 factory = new f4.a_2.a_3();
            u0_2 mediaSource = new u0_2.b_2(factory).d(w_2.c(url));
            exoPlayer.N(mediaSource);
            exoPlayer.prepare();

            exoPlayer.n(true);

        }
    }

    public final void bindAutoSendGiftTouch(
            FrameLayout touchView,
            FrameLayout hintLayout, GiftLiveBean.MoreGiftBean bean, boolean isSuggest, boolean paixu, String tempmyMoney, boolean isSend
    ) {
        boolean autoFrame = isSend;
        Logger.log("setTouchAutoSendGift getAuto_send_gift_delay " + bean.getAuto_send_gift_delay());

        Logger.log("setTouchAutoSendGift getGift_id " + bean.getGift_id());

        Logger.log("setTouchAutoSendGift isSuggest " + isSuggest);

        Logger.log("setTouchAutoSendGift money " + tempmyMoney);

        if (bean.getAuto_send_gift_delay() != null) {

            String money = tempmyMoney;

            // Commas are stripped before parsing, so "1,5" becomes 15 seconds (15000 ms) and "1.5"
            // becomes 1500 ms. A value that is not numeric throws NumberFormatException here.
            long delay = Math.round(Double.parseDouble(bean.getAuto_send_gift_delay().replace(",", "")) * 1000);
            ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).autoSendText.setText(getString(R.string.text_auto_gift));

            Runnable repeatRunnable = new Runnable() {
                @Override
                public void run() {

                    // The repeat loop ends, and is not reposted, when neither isWatching nor
                    // isNetLost holds.
                    if (!isWatching(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                        return;
                    }

                    touchView.startAnimation(AnimationUtils.loadAnimation(getActivityContext3(LiveStreamPlaySlideActivity.this), R.anim.zoom_in_gift));

                    if (paixu) {
                        // Double.parseDouble throws on a non-numeric money string, which ends this
                        // repeat run.
                        giftPanel.sendGiftLive(bean, Double.parseDouble(money));

                    } else {
                        if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                            if (isSuggest) {
                                sendGift(bean);
                            } else {
                                getGiftDialog(LiveStreamPlaySlideActivity.this).sendAutoGift(bean);
                            }
                            Logger.log("setTouchAutoSendGift repeatRunnable getGift_id " + bean.getGift_id());
                        }
                    }

                    // The runnable reposts itself every delay ms. It stops only through the check
                    // above or through removeCallbacks on ACTION_UP and ACTION_CANCEL.
                    getUiHandler(LiveStreamPlaySlideActivity.this).postDelayed(this, delay);
                }
            };

            // Each call replaces the repeating runnable, so the most recent bean and money are the
            // ones auto-sent.
            pendingRunnable = repeatRunnable;

            // This runnable is created only once, so it keeps the hintLayout from the first call
            // even when later calls pass another layout.
            if (delayedRunnable == null) {

                delayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isWatching(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                            hintLayout.setVisibility(View.GONE);

                        }
                    }
                };
            }

            touchView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setBlocked(LiveStreamPlaySlideActivity.this, true);
                            setStartTime(LiveStreamPlaySlideActivity.this, System.currentTimeMillis());
                            if (isWatching(LiveStreamPlaySlideActivity.this) && !isNetLost(LiveStreamPlaySlideActivity.this)) {
                                if (hintLayout.getVisibility() != View.VISIBLE) {

                                    hintLayout.setVisibility(View.VISIBLE);
                                }

                                // Auto-send starts only if the finger is still down after delay
                                // ms. ACTION_UP and ACTION_CANCEL remove this post, so a release
                                // before then sends no repeats.
                                getUiHandler(LiveStreamPlaySlideActivity.this).postDelayed(getPendingRunnable2(LiveStreamPlaySlideActivity.this), delay);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            setBlocked(LiveStreamPlaySlideActivity.this, false);
                            getUiHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getPendingRunnable2(LiveStreamPlaySlideActivity.this));
                            // A short tap sends a single gift
                            if (System.currentTimeMillis() - getPlayDuration(LiveStreamPlaySlideActivity.this) < delay) {
                                touchView.startAnimation(AnimationUtils.loadAnimation(getAppContext(LiveStreamPlaySlideActivity.this), R.anim.zoom_in_gift));

                                // While the network is lost, no gift is sent. The PK state is
                                // refreshed and the fragment's gift progress is updated instead.
                                if (isNetLost(LiveStreamPlaySlideActivity.this)) {

                                    Logger.log("setTouchAutoSendGift stopAutoSendGift money " + tempmyMoney);

                                    refreshPkState(LiveStreamPlaySlideActivity.this);
                                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateGiftProgress(bean, tempmyMoney);

                                } else {
                                    if (paixu) {

                                        giftPanel.sendGiftLive(bean, Double.parseDouble(tempmyMoney));
                                    } else {
                                        if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                                            if (isSuggest) {
                                                sendGift(bean);
                                            } else {
                                                getGiftDialog(LiveStreamPlaySlideActivity.this).sendAutoGift(bean);
                                            }
                                            Logger.log("setTouchAutoSendGift repeatRunnable getGift_id " + bean.getGift_id());
                                        }
                                    }
                                }

                            }
                            // Removing before reposting keeps only one pending callback, so rapid
                            // taps push the 3000 ms timeout back instead of stacking callbacks.
                            getCallbackHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getPendingRunnable3(LiveStreamPlaySlideActivity.this));
                            getCallbackHandler(LiveStreamPlaySlideActivity.this).postDelayed(getPendingRunnable3(LiveStreamPlaySlideActivity.this), 3000);

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            setBlocked(LiveStreamPlaySlideActivity.this, false);
                            getUiHandler(LiveStreamPlaySlideActivity.this).removeCallbacks(getPendingRunnable2(LiveStreamPlaySlideActivity.this));
                            break;
                    }
                    // Every event is consumed, so this view keeps receiving the rest of the
                    // gesture, including ACTION_UP and ACTION_CANCEL.
                    return true;
                }
            });

            ((LiveContentFragment) fragments.get(currentPosition)).setCloseListener(() -> retryGiftSend(bean, money));

            // The first call with isSend true sets isFirstLoad2 and starts the loop at once
            // without a touch. Later calls skip this block while the flag stays set.
            if (autoFrame && !isFirstLoad2) {
                isFirstLoad2 = true;
                mainHandler.post(pendingRunnable);

                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).autoFrame.setVisibility(View.INVISIBLE);
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).giftListTimeItem.timeLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void startLoad() {

    }

    public final void onNetworkRecovered(String from) {
        long now = System.currentTimeMillis();
        // The timestamp is stored before the destroyed and pending-join checks, so a call skipped
        // by those checks still starts a new 3000 ms debounce window.
        if (now - lastEventTime < RECOVER_DEBOUNCE_MS) {
            Logger.log(logTag + " recoverAfterNetwork skip debounce (from=" + from + ")");
            return;
        }
        lastEventTime = now;
        if (destroyed || isPendingJoin) {
            Logger.log(logTag + " recoverAfterNetwork skip booEndRoom=" + destroyed + " booChanageLock=" + isPendingJoin);
            return;
        }

        isLivePaused = false;
        // TextUtils.equals is null-safe, so a null roomType counts as not locked rather than
        // throwing.
        boolean isLocked = TextUtils.equals("1", roomType);
        Logger.log(logTag + " recoverAfterNetwork RUN (from=" + from + ") isLockRoom=" + isLocked + " room_type=" + roomType + " linkStreamLockType=" + anchorName2 + " room_id=" + roomId + " link_rtmp=" + playUrl);

        // Recovery always runs on the main thread, so this method may be called from any thread.
        runOnUiThread(() -> recoverAfterNetwork(isLocked));
    }

    public final void initTapCounter() {

        if (tapCounterFlag == 0) {

            return;
        }

        chatHelper = new TouchHeartEffect(mContext, ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).giftImage, ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).giftFrame);
        // The timer runs 2000 ms with ticks every 1000 ms. Only onFinish does work, 2 s after the
        // last start.
        countDownTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // A heart event is emitted only once the count reaches 5 or more. For example, a
                // count of 3 sends nothing when the timer finishes.
                if (getPageIndex(LiveStreamPlaySlideActivity.this) >= 5) {
                    SocketManager.INSTANCE.emitLiveSendHeart(String.valueOf(getPageIndex(LiveStreamPlaySlideActivity.this)));
                }

            }
        };
        ((LiveContentFragment) fragments.get(currentPosition)).setImageLoader(new LiveContentFragment.ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, ViewGroup frameLayout, String idType) {

                if (idType.equals("UP")) {

                    // Cancelling and then starting restarts the 2 s window on every "UP", so the
                    // emit happens 2 s after the last tap. Any other idType cancels without
                    // restarting.
                    countDownTimer.cancel();
                    getLiveChatManager(LiveStreamPlaySlideActivity.this).showHeart();
                    setComboCount(LiveStreamPlaySlideActivity.this, getPageIndex(LiveStreamPlaySlideActivity.this) + 1);
                    countDownTimer.start();
                } else {
                    countDownTimer.cancel();

                }

            }
        });

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // Without a focused view there is no window token to pass, so there is nothing to hide.
        if (focusView == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
}
