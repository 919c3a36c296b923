/*
 * Runs a live streaming screen that pushes a camera stream through SPManager, and reacts to failed
 * server requests. The lifecycle callbacks pause, resume and tear down the push stream, camera
 * display, renderer, chat client, sockets and timers. onFailed matches each failed request by its
 * path and runs the recovery for that path. The two halves share fields: onFailed sets flags and
 * retry counters that the lifecycle code reads, and starts timers that onDestroy cancels. The
 * static isLiveStarted and inLiveCall flags are visible to other classes and are cleared when the
 * screen is destroyed.
 */
package com.telteto.vgame.activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.log.LogFiles;
import app.log.Logger;

import app.beauty.BeautyController;

import com.bumptech.glide.Glide;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.CheckRoomBean;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.bean.VideoBusBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.CustomManagerDialog;
import com.telteto.vgame.dialog.GiftRankDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;
import app.util.AppState;
import app.util.DialogHelper;
import app.util.GiftAnimPlayer;
import java.util.ArrayList;
import java.util.Timer;

import app.live.SocketManager;
import app.live.PkSocketManager;

import app.live.announce.PositionListener;
import app.live.announce.LivePresenter;
import app.live.announce.NoticeBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import app.binding.ProfilePkBinding;
import app.binding.ActivityLiveStreamBinding;
import app.agora.AgoraVoiceEngine;
import com.telteto.vgame.dialog.LoadingDialog;
import camera.CameraRenderer;
import face.beauty.FaceBeautyParams;
import face.beauty.FaceBeautyUtil;
import io.ThreadUtils;
import app.error.WrappedException;
import org.json.JSONObject;

public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView,
        ConfirmDialog.ConfirmListener, SensorEventListener {
  /**
   * Static, so it outlives this instance; onDestroy and a failed /live/livestream request reset it
   * to false.
   */
  public static boolean isLiveStarted;
  public static boolean inLiveCall;
  public FaceBeautyParams audioMixer;
  public BeautyController beautyParams;
  public CountDownTimer pkStartTimer;
  public CountDownTimer countdownTimer;
  public ActivityLiveStreamBinding binding;
  public AgoraVoiceEngine agoraEngine;
  public CountDownTimer pkExitTimer;
  public ProfilePkBinding bottomBar;
  public String andStreamMode;
  public LinearLayout.LayoutParams layoutParams;
  public LivePresenter chatHelper;
  public CountDownTimer autoEndTimer;
  public LoadingDialog loadingDialog;
  public SendGiftModelBean sendGiftModel;
  public GiftRankDialog boomDialog;
  public NoticeBanner chatMessageHandler;
  public Handler mainHandler;
  public Handler uiHandler;
  public CameraDisplayDoubleInputMultithread cameraDisplay;
  public CountDownTimer heatTimer;
  public Context context;
  public BasePresenter presenter2;
  public CameraRenderer streamController;
  public Timer pollTimer2;
  public String liveTitle = "";
  public String lastCode = "";
  public String roomTopic = "";
  public ArrayList gameList3 = new ArrayList();
  public ArrayList gameList4 = new ArrayList();
  /**
   * isGameListPending and isMuted3 record which view is waiting on /Game/list_game; on failure
   * each one set is cleared and its view opens with an empty list.
   */
  public boolean isGameListPending = false;
  public boolean isMuted3 = false;
  public int screenWidth;
  public int screenHeight;
  public int viewWidth;
  public int viewHeight;
  public Boolean isMuted;
  public Boolean giftVisible;
  public Boolean beautyEnabled;
  public String roomId;
  /**
   * Only consulted when neither list_game flag above is set; it then opens the voice dialog with
   * an empty gameList3.
   */
  public boolean isGameListOpen;
  public int chatVisibility;
  public int selectedIndex;
  public String giftName;
  public boolean isAudienceMode;
  public DialogHelper chatClient;
  public String apiBaseUrl;
  /**
   * Reset to 0 when /live/reconnect_livestream fails.
   */
  public int reconnectCount;
  /**
   * Counts consecutive /CallNew/end_call failures and bounds how often callTimeoutTimer is
   * restarted.
   */
  public int endCallRetryCount;
  public CountDownTimer callTimeoutTimer;
  /**
   * Set to false when ending the room fails. While true, onPause leaves the chat client, camera
   * and renderer running, and check_room codes are ignored.
   */
  public boolean isGameClosing;
  public CountDownTimer checkRoomRetryTimer;
  /**
   * Counts check_room failures that had no usable response; past 2 the retry timer takes over from
   * the immediate refresh.
   */
  public int checkRoomRetryCount;

  @Override
  public void onPause() {
    super.onPause();
    // Media components are left running while the game is closing.
    if (!isGameClosing) {
      if (chatClient != null) {
        chatClient.pause();
      }
      if (cameraDisplay != null) {
        cameraDisplay.onPause();
      }
      if (streamController != null) {
        streamController.pause();
      }
    }

    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }

    // A non-null andStreamMode marks an SPManager push session. Push and record stop here;
    // onResume restarts the push only for a non-empty roomId while giftVisible is false.
    if (andStreamMode != null) {
      SPManager.stopPushStream();
      SPManager.stopRecord();
      SPManager.onPause();
    }

    // The position listener is detached while paused and attached again in onResume, so callbacks
    // only reach a visible screen.
    if (chatHelper != null) {
      chatHelper.setPositionListener(null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debug("test Onresume " + (andStreamMode == null));
    if (andStreamMode != null) {
      if (!roomId.equals("") && !giftVisible) {
        SPManager.startPushStream();
      }
      SPManager.onResume();
      if (chatClient != null) chatClient.resume();
      if (cameraDisplay != null) cameraDisplay.onResume();
    }
    if (streamController != null) streamController.resume();

    // isAudienceMode is true between onResume and onStop.
    isAudienceMode = true;
    AppPreferences.placeholderText = AppPreferences.livePlayPage;
    if (chatHelper != null) {
      chatHelper.setPositionListener(this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // If CallEndService is running, the in-call flag is cleared and this screen closes instead of
    // starting.
    if (checkServiceRunning(CallEndService.class)) {
      ServiceCallbacks.instance.getOnCallListener().setInCall(false);
      finish();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    isAudienceMode = false;
    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }
  }

  @Override
  public void onDestroy() {
    // Media, the network callback and the audio mode are released before sockets and timers; the
    // mode goes back to MODE_NORMAL so call audio routing does not persist.
    releaseMedia();
    unregisterRecoverNetworkCallback();
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    audioManager.setMode(AudioManager.MODE_NORMAL);
    App.getInstance().removeActivity(this);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (autoEndTimer != null) {
      autoEndTimer.cancel();
      autoEndTimer = null;
    }
    if (chatHelper != null) {
      chatHelper.release();
    }
    SocketManager.INSTANCE.disconnect2();
    PkSocketManager.INSTANCE.disconnect4();

    inLiveCall = false;
    isLiveStarted = false;
    // The server is told the live session ended only when giftVisible is false.
    if (!giftVisible) {
      live_end();
    }
    if (cameraDisplay != null) {
      cameraDisplay.onDestroy();
    }

    if (chatMessageHandler != null) {
      chatMessageHandler = null;
    }
    if (pollTimer2 != null) {
      pollTimer2.cancel();
      pollTimer2 = null;
    }
    if (checkRoomRetryTimer != null) {
      checkRoomRetryTimer.cancel();
      checkRoomRetryTimer = null;
    }

    cancelHideTimer();
    // Passing null removes every pending message and runnable, so no delayed UI work runs on a
    // destroyed activity.
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
    if (uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
    }

    if (agoraEngine != null) {
      agoraEngine.destroy();
    }

    AppState.liveRunning = false;

    GiftAnimPlayer.getInstance().unregister();
    if (boomDialog != null && boomDialog.isShowing()) {
      boomDialog.dismiss();
    }

    SPManager.release();
    SPManager.removeSticker(null);
    SPManager.stopPushStream();
    SPManager.stopRecord();

    if (heatTimer != null) heatTimer.cancel();

    // Other subscribers are asked to refresh person data once this screen goes away.
    EventBus.getDefault().post(new MessageEvent(EventConstants.PERSON, EventConstants.REFRESH));

    Glide.get(this).clearMemory();
    if (presenter2 != null) {
      presenter2.detachView();
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.hide();
    }
    // The current beauty model is saved on a background executor, only when beauty params were
    // created.
    if (audioMixer != null) FaceBeautyUtil.updateAndSave(audioMixer, beautyParams.getModel(), ThreadUtils.executor());
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(VideoBusBean status) {
    Logger.debug("status.content = " + status.content);
  }

  @Override
  public void onFailed(String requestUrl, String error_msg, Object originalRequest) {
    // strip the host prefixes so only the request path is matched
    requestUrl = requestUrl.replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(apiBaseUrl, "").replace(UrlConfig.getSiteUrl(), "");
    switch (requestUrl) {
      case "/live/getEndroom":
        if (loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
        isGameClosing = false;
        Toast.makeText(this.context, "End Room Live Failed", Toast.LENGTH_SHORT).show();
        // Failing to end the room clears isGameClosing, so the screen stays usable and media
        // pausing works again.
        showHeatOnUi(304);
        LogFiles.append("ls onFailed end_room_live " + error_msg);
        return;
      case "/Live/edit_live_game":
      case "/Live/edit_bg_voice":
      case "/Live/edit_seat_mode":
      case "/Live/edit_seat_max":
        updateChatDialog(requestUrl, false, buildResultMessage(originalRequest, error_msg));
        return;
      case "/Game/list_game":
        // Both flags can be set at once; each is cleared before its view opens, so a later failure
        // does not reopen it.
        if (isGameListPending || isMuted3) {
          gameList4 = new ArrayList();
          if (isGameListPending) {
            isGameListPending = false;
            setUpGiftView();
          }
          if (isMuted3) {
            isMuted3 = false;
            showPinGameDialog();
          }
          return;
        } else if (isGameListOpen) {
          isGameListOpen = false;
          gameList3 = new ArrayList();
          showPreVoiceDialog();
          return;
        } else {
          return;
        }
      case "/Gift/live_press_give":
        LogFiles.append("ls  live_press_give = onFailed " + error_msg);
        return;
      case "/CallNew/end_call":
        toastShow("ERROR");
        // The count rises before the check, so failures 1 to 3 restart callTimeoutTimer. On the
        // fourth failure the count is 4, control leaves the switch and nothing more runs.
        int end_call_count = this.endCallRetryCount + 1;
        this.endCallRetryCount = end_call_count;
        if (end_call_count >= 0 && end_call_count < 4) {
          this.callTimeoutTimer.start();
          return;
        }
        break;
      case "/CallNew/accept":
        break;
      case "/live/livestream":
        UserLiveRoomBean userLiveRoom = (UserLiveRoomBean) originalRequest;
        toastShow(error_msg);
        // A failed stream start clears the stored stream data and rebuilds the live view so the
        // user can try again.
        UserPreferences.setLiveStream("");
        AppPreferences.setLiveDataAtk("");
        LogFiles.append("ls onFailed " + "info_live" + " " + error_msg);
        loadingDialog.dismiss();
        isLiveStarted = false;
        setupLiveView();
        return;
      case "/Userinfo/setUserState":
        toastShow(error_msg);
        return;
      case "/Gift/live_give_result":
        LogFiles.append("ls  live_give_result = onFailed " + error_msg);
        return;
      case "/live/reconnect_livestream":
        reconnectCount = 0;
        return;
      case "/live/pre_livestream":
        PreLiveStreamBean preLiveStream = (PreLiveStreamBean) originalRequest;
        // When ret is "1011", an error dialog is built from the response code and URL. Otherwise
        // the leave dialog shows the response code, or error_msg when there is no response or its
        // code is empty.
        if (preLiveStream == null || !"1011".equals(preLiveStream.getRet())) {
          showLeaveDialog((preLiveStream == null || TextUtils.isEmpty(preLiveStream.getCode())) ? error_msg : preLiveStream.getCode(), "", true);
        } else {
          showErrorDialog(preLiveStream.getCode(), preLiveStream.getUrl());
        }
        loadingDialog.dismiss();
        return;
      case "/live/change_lock":
        toastShow(error_msg);
        Logger.debug("TEST " + "live_change_lock" + " " + error_msg);
        // beautyEnabled is set back to false when the lock change fails.
        this.beautyEnabled = false;
        loadingDialog.dismiss();
        return;
      case "/live/check_room":
        try {
          CheckRoomBean checkRoomBean = (CheckRoomBean) originalRequest;
          // Any non-null response returns at once. It hands its code on only when ret is "1002",
          // the game is not closing and the code is non-empty. Only a null response, or one that
          // fails the cast and is caught, reaches the retry logic.
          if (checkRoomBean != null) {
            if (TextUtils.equals("1002", checkRoomBean.getRet()) && !isGameClosing && !TextUtils.equals("", checkRoomBean.getCode())) {
              handleCheckRoomCode("" + checkRoomBean.getCode());
              LogFiles.append("ls  " + "CheckRoom" + " " + checkRoomBean.getRet());
              return;
            }
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        this.checkRoomRetryCount++;
        // Failures 1 and 2 refresh at once through checkAndRefreshGame; from the third onward the
        // delayed checkRoomRetryTimer is started instead.
        if (this.checkRoomRetryCount > 2) {
          Logger.debug("check_room onFailed start");
          this.checkRoomRetryTimer.start();
          return;
        }
        Logger.debug("check_room isCheckRoom");
        checkAndRefreshGame();
        return;
      case "/live/pk_end":
        break;
      case "/live/pk_exit":
        // All three PK timers are cancelled and nulled first, so no pending tick can show PK views
        // again after they are hidden below.
        if (pkStartTimer != null) {
          pkStartTimer.cancel();
          pkStartTimer = null;
        }
        if (countdownTimer != null) {
          countdownTimer.cancel();
          countdownTimer = null;
        }
        if (pkExitTimer != null) {
          pkExitTimer.cancel();
          pkExitTimer = null;
        }

        binding.imgResultMe.setVisibility(View.GONE);
        binding.imgResultOther.setVisibility(View.GONE);
        binding.imgResultMeReady.setVisibility(View.GONE);
        binding.imgResultOtherReady.setVisibility(View.GONE);
        binding.imgResultEmojiOther.setVisibility(View.GONE);
        binding.imgResultEmojiMe.setVisibility(View.GONE);
        binding.tvPkTimePrepare.setVisibility(View.GONE);
        bottomBar.container.setVisibility(View.GONE);

        return;
      default:
        // A null error_msg falls through to the generic "Unknown exception" toast.
        if (error_msg != null) {
          if (error_msg.equals("USER_ID_HAS_BEEN_BANNED")) {
            // Underscores become spaces, so the toast reads "USER ID HAS BEEN BANNED". The login
            // screen opens, but this activity is not finished here.
            Toast.makeText(this, error_msg.replace("_", " "), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
          } else if (error_msg.contains("PERMISSION_TO_ERR")) {
            // The dialog cannot be dismissed by back or outside touch, and confirming finishes
            // every activity in the task.
            CustomManagerDialog customManagerDialog = new CustomManagerDialog(context);
            customManagerDialog.show();
            customManagerDialog.setListener(new CustomManagerDialog.onDialogListener() {
              @Override
              public void onCancel() {}

              @Override
              public void onCommit() {
                finishAffinity();
              }
            });
            customManagerDialog.setDescription(error_msg);
            customManagerDialog.setCancelText(context.getString(com.telteto.vgame.R.string.text_ok));
            customManagerDialog.setAuxButtonVisible(false);
            customManagerDialog.setCancelable(false);
          } else {
            // The user token path is normalised the same way as requestUrl. Failures on that path,
            // SendPushFollowMe and close_game get no toast.
            if (!TextUtils.equals(requestUrl, UrlConfig.getUserToken().replace(UrlConfig.getWebUrl(), "").replace(UrlConfig.getApiUrl(), "").replace(apiBaseUrl, "").replace(UrlConfig.getSiteUrl(), ""))
                    && !TextUtils.equals(requestUrl, "/live/SendPushFollowMe")
                    && !TextUtils.equals(requestUrl, "/Game/close_game")) {
              Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
            }
            Logger.debug("fail : Alert = " + error_msg + " " + requestUrl + " | " + UrlConfig.getUserToken());
          }
          // This runs after every branch above, including the banned case. The original request
          // object is serialised with Gson and parsed again to read its ret and code fields.
          if (originalRequest != null) {
            try {
              String json_str = new Gson().toJson(originalRequest);
              Logger.debug("fail : strJson = " + json_str);
              if (!TextUtils.equals("", json_str)) {
                JSONObject root_rule_json = new JSONObject(json_str);
                String ret = root_rule_json.getString("ret");
                String code = root_rule_json.getString("code");
                // 65535 is the largest char value and means "no match". The constants below are
                // the String hashCodes of "8001" (1715961) and "8004" (1715964); equals confirms
                // the match after the hash test.
                char c = 65535;
                int hashCode = ret.hashCode();
                if (hashCode != 1715961) {
                  if (hashCode == 1715964 && ret.equals("8004")) {
                    c = 1;
                  }
                } else if (ret.equals("8001")) {
                  c = 0;
                }
                // For "8001" the code is shown, the live session is ended and the socket is
                // dropped. The recharge dialog opens after 3000 ms, posted on the decor view.
                if (c == 0) {
                  Logger.debug("LoginDialog 8001");
                  Toast.makeText(this.context, code, Toast.LENGTH_SHORT).show();
                  live_end();
                  SocketManager.INSTANCE.disconnect2();
                  getWindow().getDecorView().postDelayed(() -> showRechargeDialog(), 3000);
                  return;
                } else if (c == 1) {
                  // Unlike the permission dialog, this one keeps the default cancelable setting;
                  // confirming still finishes every activity in the task.
                  CustomManagerDialog customManagerDialog2 = new CustomManagerDialog(context);
                  customManagerDialog2.show();
                  customManagerDialog2.setListener(new CustomManagerDialog.onDialogListener() {

                    @Override
                    public void onCancel() {}

                    @Override
                    public void onCommit() {
                      finishAffinity();
                    }
                  });
                  customManagerDialog2.setDescription(code);
                  customManagerDialog2.setCancelText(context.getString(com.telteto.vgame.R.string.text_ok));
                  customManagerDialog2.setAuxButtonVisible(false);
                  return;
                } else {
                  return;
                }
              }
              return;
            } catch (WrappedException e2) {
              e2.printStackTrace();
              return;
            }
          }
          return;
        }
        Toast.makeText(this, "Unknown exception", Toast.LENGTH_SHORT).show();
        return;
    }
  }

  /**
   * Sensor readings are received but ignored.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {}
}
