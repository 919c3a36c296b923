/*
 * Hosts a live-stream room screen and reacts to push events, camera changes and bonus timers.
 * initData registers a call-push callback, then builds the live view and places liveFragment into
 * a hidden container. On each incoming call push, the callback stores the caller's details, asks
 * the presenter to join the call group, marks the user's state as "1" once, and closes any open
 * gift panel or dialog. initEvent sends other pushed messages into the fragment's chat list unless
 * they are typed block_chat_live. showBonusCountdown runs two separate countdowns, one for the
 * current user and one for the other side, and each timer field is cancelled before it is
 * replaced.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.CallsJoinBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.service.ServiceCallbacks;
import com.telteto.vgame.service.SoundService;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import com.telteto.vgame.base.BaseActivity;
import app.util.RequestSigner;
import app.util.ActivityHelper;
import app.camera.GameManager;
import app.log.Logger;
import app.settings.PreferenceStore;
import app.motion.PushListenerHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.live.announce.LivePresenter;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LockRoomPopupBinding;

import app.live2.LiveRoomFragment;

public class LiveStreamActivity extends BaseActivity
        implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so other classes can see without an instance that a live call screen is open;
     * initData sets it to true.
     */
    public static boolean inLiveCall;
    public Toast toast;
    public PreferenceStore beautyFilter;
    public int bitrate;
    public ActivityLiveStreamBinding binding;
    public LockRoomPopupBinding giftBinding;
    public LiveKitEngine liveKitEngine;
    public CountDownTimer giftCountdown2;
    public LinearLayout.LayoutParams closedMenuParams;
    public CountDownTimer bonusCountdown;
    public LinearLayout.LayoutParams layoutParams;
    public LivePresenter chatHelper;
    public String callerId;
    public GiftLiveDialogFragment2 giftDialog;
    public String groupId;
    public String callerName;
    public String anchorAvatar;
    public String callerAvatar;
    public String callerNick;
    public String callType;
    public TouchHeartEffect chatController2;
    public String cacheKey = "";
    public String lastCode = "";
    public String roomTopic = "";
    public boolean isMuted2 = false;
    public ArrayList gameList3 = new ArrayList<>();
    public ArrayList bannerList = new ArrayList<>();
    public int retryCount = 0;
    public boolean bonusText;
    public String anchorId;
    public String anchorName3;
    public Boolean bonusVisible;
    public Boolean giftVisible;
    public long joinTime;
    public Boolean bonusFlag;
    public Boolean giftFlag;
    public String statusText;
    public boolean fullscreen;
    public LiveRoomFragment liveFragment;
    public SPConfig pushConfig;
    public int retryCount2;
    public String streamUrl;
    public String currentUserId;
    public boolean isAutoPlay2;
    public boolean isKeepAlive;
    public final LinkedHashMap basketNames;
    public final LinkedHashMap basketIcons;
    public long lastActionTime;

    /**
     * Shows a bonus countdown either on the current user's panel or on the other side's panel,
     * depending on who receives the bonus.
     */
    public final void showBonusCountdown(GiftLiveBean.DataBonusBean dataBonus) {
        int icon = R.mipmap.ic_pk_bonus_new;
        // The cooldown comes as a string of seconds; Integer.parseInt throws NumberFormatException
        // if it is not a plain integer, and the exception leaves this method before any view is
        // touched.
        int duration = Integer.parseInt(dataBonus.getCooldown_bonus());

        // The match is against the receive id, so when currentUserId owns the bonus the "Me" views
        // are used, and in every other case the "Other" views.
        if (dataBonus.getReceive_id().equals(currentUserId)) {
            // ── "Me" setup ────────────────────────────────────────
            binding.layoutBonusFireMe.setVisibility(View.VISIBLE);
            // The progress bar counts seconds: a cooldown of "5" gives a maximum of 5, and each
            // tick lowers the progress toward 0.
            binding.progressBarFireMe.setMax(duration);
            Glide.with(binding.imgBonusFireMe).asGif().load(icon).into(binding.imgBonusFireMe);

            // Cancelling the previous timer stops two timers from writing to the same views when a
            // new bonus arrives before the old one ends.
            if (giftCountdown2 != null) {
                giftCountdown2.cancel();
            }

            // The total time is the cooldown in milliseconds with one tick per second, so "5"
            // gives 5000 ms.
            giftCountdown2 = new CountDownTimer(duration * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getLayoutBinding(LiveStreamActivity.this).progressBarFireMe != null) {
                        // Integer division truncates: a tick with 4990 ms left shows 4, not 5.
                        int remaining = (int) (millisUntilFinished / 1000L);
                        getLayoutBinding(LiveStreamActivity.this).progressBarFireMe.setProgress(remaining);
                        getLayoutBinding(LiveStreamActivity.this).tvBonusNumberMe.setText("" + remaining);
                    }
                }

                @Override
                public void onFinish() {
                    // On finish the panel is reset to progress 0, hidden and its text cleared, so
                    // it is empty for the next bonus.
                    if (getLayoutBinding(LiveStreamActivity.this).progressBarFireMe != null) getLayoutBinding(LiveStreamActivity.this).progressBarFireMe.setProgress(0);
                    if (getLayoutBinding(LiveStreamActivity.this).layoutBonusFireMe != null)
                        getLayoutBinding(LiveStreamActivity.this).layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    if (getLayoutBinding(LiveStreamActivity.this).tvBonusNumberMe != null) getLayoutBinding(LiveStreamActivity.this).tvBonusNumberMe.setText("");
                    if (giftCountdown2 != null) {
                        // Clearing the field means the next call finds no timer to cancel.
                        giftCountdown2 = null;
                    }
                }
            }.start();
        } else {    // ── "Other" setup ─────────────────────────────────────
            binding.layoutBonusFireOther.setVisibility(View.VISIBLE);
            binding.progressBarFireOther.setMax(duration);
            Glide.with(binding.imgBonusFireOther).asGif().load(icon).into(binding.imgBonusFireOther);

            if (bonusCountdown != null) {
                bonusCountdown.cancel();
            }

            // A timer independent of giftCountdown2, so bonuses for both sides can count down at
            // the same time.
            bonusCountdown = new CountDownTimer(duration * 1000, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getLayoutBinding(LiveStreamActivity.this).progressBarFireOther != null) {
                        int remaining = (int) (millisUntilFinished / 1000L);
                        getLayoutBinding(LiveStreamActivity.this).progressBarFireOther.setProgress(remaining);
                        getLayoutBinding(LiveStreamActivity.this).tvBonusNumberOther.setText("" + remaining);
                    }
                }

                @Override
                public void onFinish() {
                    if (getLayoutBinding(LiveStreamActivity.this).progressBarFireOther != null) getLayoutBinding(LiveStreamActivity.this).progressBarFireOther.setProgress(0);
                    if (getLayoutBinding(LiveStreamActivity.this).layoutBonusFireOther != null)
                        getLayoutBinding(LiveStreamActivity.this).layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    if (getLayoutBinding(LiveStreamActivity.this).tvBonusNumberOther != null) getLayoutBinding(LiveStreamActivity.this).tvBonusNumberOther.setText("");
                    if (bonusCountdown != null) {
                        bonusCountdown = null;
                    }
                }
            }.start();
        }
    }


    public final void updateVoiceIcon() {
        // When the watermark flag is set, the mic-style voice icon is shown; otherwise the plain
        // game voice icon.
        if (liveFragment.getWatermarkEnabled()) {
            liveFragment.getBinding().voiceIcon.setImageResource(R.mipmap.ic_mic_game_voice);
        } else {
            liveFragment.getBinding().voiceIcon.setImageResource(R.mipmap.ic_game_voice);
        }
    }

    public void initData(Bundle savedInstanceState) {
        // Set before anything else so that code checking inLiveCall or currentPage sees this
        // screen as active.
        inLiveCall = true;
        AppPreferences.currentPage = AppPreferences.PAGE_LIVE_STREAM;

        ServiceCallbacks.setListener(new ServiceCallbacks.ServicePushListener() {
            @Override
            public void onPushReceived(String title, String message, String namePush2, String typePush, String cacheControl, String etag, String eventCalls2) {
                try {
                    setBasketIcon(LiveStreamActivity.this, title);
                    setBasketName(LiveStreamActivity.this, cacheControl);
                    callerId = title;
                    callerNick = message;
                    groupId = namePush2;
                    callerName = typePush;
                    anchorAvatar = "";
                    callerAvatar = etag;
                    callType = eventCalls2;

                    // The join request carries the base parameters plus the user uid, user id,
                    // group id and call type, and its reply is parsed as CallsJoinBean.
                    HashMap params = RequestSigner.getBaseParams();
                    params.put("user_uid", UserPreferences.getUserUid());
                    params.put("user_id", UserPreferences.getUserId());
                    params.put("group_id", groupId);
                    params.put("type_call", callType);
                    getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getSiteUrl() + "/CallNew/join", params, CallsJoinBean.class, true);

                    // Each push raises the stored call-notify counter by one, for example from 2
                    // to 3.
                    UserPreferences.setCallNotify(UserPreferences.getCallNotify() + 1);
                    setCallerAvatar(LiveStreamActivity.this, "");

                    liveFragment.getBinding().imgPkRank3.setEnabled(false);

                    // The state request is sent only when the cached status is not "1", and the
                    // cache is then set to "1", so later pushes skip both the request and the icon
                    // change.
                    if (!TextUtils.equals(UserPreferences.getIsStatus(), "1")) {
                        HashMap params1 = RequestSigner.getBaseParams();
                        params1.put("state", "1");
                        getPresenter(LiveStreamActivity.this).loadNetData("/Userinfo/setUserState", params1, BaseBean.class, false);
                        UserPreferences.setIsStatus("1");
                        liveFragment.getBinding().imgPkRank3.setImageResource(R.mipmap.ic_live_call_ac);
                    }

                    // The inner try lets a failure while closing the gift panel still reach the
                    // gift dialog check below.
                    try {
                        androidx.fragment.app.o_2 giftPanel = liveFragment.giftPanel;
                        if (giftPanel != null && giftPanel.isAdded()) {
                            liveFragment.giftPanel.w();
                            // SoundService is stopped only when the gift panel was actually added.
                            stopService(new Intent(getContext4(LiveStreamActivity.this), SoundService.class));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    androidx.fragment.app.o_2 gemDialog = giftDialog;
                    if (gemDialog != null && gemDialog.isAdded()) {
                        giftDialog.w();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // The auto-play flag is read from GameManager before the live view is set up.
        isAutoPlay2 = GameManager.getInstance().isAutoPlay();
        ActivityHelper.attach(this);
        setupLiveView();
        loadSensitiveWords();
        chatHelper = new LivePresenter(this);
        // The fragment container starts hidden, and liveFragment is then attached into it through
        // the fragment manager.
        binding.frameFragmentView.setVisibility(View.GONE);
        getSupportFragmentManager().n().s(R.id.frameFragmentView, liveFragment).i();
    }

    public void initEvent() {
        // Pushed messages are handled inside runOnUiThread, because the fragment's chat views must
        // only be changed on the UI thread.
        PushListenerHolder.instance.setListener((eventCall, webViews) ->
                runOnUiThread(() -> {
                    // Check if type is "block_chat_live"
                    String type = webViews.toString().contains("type=")
                            ? (String) webViews.get("type") : "";
                    if (type.equals("block_chat_live")) return;

                    // Every shown message is added with the fixed colour #f7eb92 and the other
                    // arguments fixed, so only the event text changes.
                    liveFragment.addMessage("0000", "", eventCall,
                            "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }));
    }

    public void onCameraChanged(boolean blocked, int cameraID) {
        Logger.debug("mCameraID = " + cameraID);

        // Camera id 0 hides the progress view; any other id shows it in mode 1 when blocked and
        // mode 2 when not, for example id 1 with blocked true gives mode 1.
        if (cameraID == 0) {
            if (liveFragment.getBinding().progressView != null) {
                liveFragment.hideView(liveFragment.getBinding().progressView);
            }
        } else {
            if (blocked) {
                if (liveFragment.getBinding().progressView != null) {
                    liveFragment.addGridMenuItem(liveFragment.getBinding().progressView, 1);
                }
            } else {
                if (liveFragment.getBinding().progressView != null) {
                    liveFragment.addGridMenuItem(liveFragment.getBinding().progressView, 2);
                }
            }
        }

        // isKeepAlive is cleared after every camera change, whichever branch ran.
        isKeepAlive = false;
    }

}
