package com.telteto.vgame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import androidx.media3.exoplayer.ExoPlayer;

import app.binding.LiveStreamPlayBinding;
import app.live.announce.LivePresenter;
import app.live.announce.PositionListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;
import java.util.ArrayList;
import java.util.HashMap;
import app.log.LogFiles;
import logging.Logger;
import app.util.RequestSigner;
import app.auth.AppConfig;
import app.auth.Md5Hasher;
import com.telteto.vgame.dialog.LoadingDialog;
import voice.VoiceEngine;
import org.greenrobot.eventbus.EventBus;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    public LoadingDialog loadingDialog;
    public CountDownTimer countdownTimer;
    public VoiceEngine voiceEngine;
    public ExoPlayer exoPlayer;
    public TXLivePlayer livePlayer;
    public LivePresenter chatPresenter;
    public CountDownTimer countdownTimer3;
    public String logTag = "watch ls";
    public Boolean isMuted2;
    public String roomId;
    public String playUrl;
    public String liveType;
    public String fromSource;
    public ArrayList dataModels;
    public int currentPosition;
    public boolean isKicked;
    public boolean isHost;
    public boolean isFirstLoad;
    public String roomType;
    public String endLiveSource;
    public String baseUrl;
    public int giftIndex;
    public boolean bonusActive;
    public int playerState;

    @Override
    public void onFailed(String url, String code, Object msg) {
        // Strip the host prefixes so only the endpoint path is compared
        String path = url.replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(baseUrl, "");
        // Requests are matched by endpoint path only, so the web, API and base hosts are stripped
        // first.
        switch (path) {
            case "/live/live_join_room":
            case "/live/wait_join_room":
                // A failed join turns swiping back on, so the viewer can move to another room.
                binding.streamWatchItem.viewPager.setUserInputEnabled(true);
                TextUtils.equals(code, "live_end");
                return;
            case "/Gift/giveGift":
                hideBanner();
                return;
            // Leaving proceeds even if the exit request fails.
            case "/live/live_exit_room":
                finish();
                return;
            // Failures from these two gift endpoints are dropped without reaching the base
            // handler.
            case "/Gift/live_press_give":
            case "/Gift/giftList2":
                break;
            default:
                // Message-log failures are never passed to the base handler; every other unmatched
                // path is.
                if (!path.contains(UrlConfig.getMessageLogUrl().replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(baseUrl, ""))) {
                    Logger.debug("test !url.contains(BaseUrl.getApi_message_log()");
                    super.onFailed(path, code, msg);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            endLiveSource = "view_owner";
            Logger.debug("live_end_room onKeyDown " + fromSource + " | room_id " + roomId);
            if (TextUtils.equals(fromSource, "playplaylist")) {
                if (isMuted2) {
                    EventBus.getDefault().post(new MessageEvent(10, 10, String.valueOf(roomId)));
                    isMuted2 = false;
                }
            }
            // Order matters: the exit is reported and the room ended before the result is set and
            // the activity finishes.
            setUserExitRoom("0");

            hideBanner();
            endLiveRoom();

            Intent returnIntent = new Intent();
            // The caller gets the room list back as the result data.
            returnIntent.putExtra("data", dataModels);
            setResult(RESULT_OK, returnIntent);
            // Every element of dataModels must be a MoreLiveBean.DataBean, or this cast throws
            // before finish runs.
            for (int i = 0; i < dataModels.size(); i++) {

                Logger.debug("dataModels DestroyView " + i + " " + ((MoreLiveBean.DataBean) dataModels.get(i)).getCcuid_now());
            }
            finish();

            // Returning true consumes the back key, so the default back handling never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("check 1 intent " + intent.getStringExtra("room_type"));
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        if (voiceEngine != null)
            voiceEngine.release();
        if (livePlayer != null) {
            // Only liveType "1" pauses the TX player, and liveType must be set whenever livePlayer
            // exists.
            if (liveType.equals("1")) {
                livePlayer.pause();
            }
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // The chat listener is detached while paused and reattached in onResume.
        chatPresenter.setListener(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LiveStreamPlayPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        // Must pair with the detach in onPause so chat events reach only a visible screen.
        chatPresenter.setListener(this);

        AppPreferences.placeholderText = AppPreferences.liveWatchPage;
        // These two flags are set here and reversed in onStop, so they reflect whether the screen
        // is in the foreground.
        isKicked = true;
        bonusActive = false;

        giftIndex = 0;

        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.hide();
        }
        if (livePlayer != null) {
            if (liveType.equals("1")) {
                Logger.debug("ExoPlayer test onresume " + livePlayer.isPlaying());
                Logger.debug("ExoPlayer test onresume " + playerState);
                // Playback resumes only if the last player event recorded was play-begin.
                if (playerState == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    Logger.debug("ExoPlayer test onresume STATE_READY");
                    livePlayer.resumeLive();
                }
            }

        }
        if (exoPlayer != null) {
            exoPlayer.play();
        }
        Logger.debug("test onresume Liveslideac " + isHost);
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        if (isHost) {
            // Cleared before the request, so the join is sent only once per set flag, and only
            // when no TX player exists yet.
            isHost = false;
            if (livePlayer == null) {
                if (TextUtils.equals("1", roomType)) {
                    HashMap<String, String> data2 = RequestSigner.getBaseParams();
                    data2.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        data2.put("user_id", UserPreferences.getUserId());
                    }
                    mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/wait_join_room", data2);
                } else {
                    HashMap<String, String> data2 = RequestSigner.getBaseParams();
                    data2.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        data2.put("user_id", UserPreferences.getUserId());
                    }
                    data2.put("view_type", roomType);
                    // The checksum hashes roomType, roomId and the salt concatenated; roomType "2"
                    // and roomId "88" hash "288" plus the salt.
                    data2.put("chksum_view_type", Md5Hasher.md5(roomType + roomId + AppConfig.getHashSalt()));
                    mPresenter.loadNetData2(UrlConfig.getWebUrl() + "/live/live_join_room", data2);
                }

            }
        }
        // countdownTimer3 is cancelled but never nulled, so this restart of playUrl runs on every
        // resume once it has been set.
        if (countdownTimer3 != null) {
            if (livePlayer != null) {
                livePlayer.startPlay(playUrl, 0);
            }
            countdownTimer3.cancel();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debug("onSaveInstanceState : LiveStreamPlaySlideActivity");
        outState.putInt("current", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (checkServiceRunning(CallEndService.class) && isLogin()) {
            ServiceCallbacks.instance.getOnCallListener().setActive(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("check 1 onStop");
        LogFiles.writeLog(logTag + " onStop ");
        isKicked = false;
        bonusActive = true;
        if (VideoServiceActivity.isVideoOpen) {
            Logger.debug("check 1 VideoServiceActivity isReceived");
            // The player is released only when the video activity is open.
            releasePlayer(1);
        }

        // Cancelling and nulling here as well as in onPause keeps a repeated cancel a no-op.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


}
