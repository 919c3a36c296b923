/*
 * Runs a live-broadcast screen that pushes a camera stream and reacts to status messages from
 * SPManager. initHandlers builds two Handlers that map numeric status codes to actions: switching
 * encoder mode, updating PK-room counters, logging the push server's IP, and ending the live after
 * a long run of zero-speed reports. initRenderer attaches a GL camera renderer whose callbacks
 * pass camera orientation and each preview frame to the live helper, and may switch encoder mode
 * from a bitrate ratio. confirmRoomLock checks the lock popup's PIN and gift choices before
 * enabling the live button, and startPlayer rebuilds a TXLivePlayer on cacheKey.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.auth.Md5Hasher;
import com.telteto.vgame.base.BaseActivity;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.StartSoundLiveBinding;
import app.adapter.GameFrameAdapter;
import app.adapter.MenuAdapter;
import app.camera.Defaults;
import app.camera.GameManager;
import app.encode.BitrateMonitor;
import app.encode.EncoderManager;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.PositionListener;
import app.live.config.CameraPosition;
import app.live.config.LiveConfig;
import app.live2.LiveRoomFragment;
import app.log.LogFiles;
import app.log.Logger;
import app.log.UiTextUtils;
import camera.CameraRenderer;
import camera.CameraUtils;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import com.telteto.vgame.dialog.VoiceSettingApplyDialog;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import face.beauty.FaceBeautyParams;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;

public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    public static boolean isLiveShowing;
    public FaceBeautyParams audioMixer;
    public VoiceSettingApplyDialog voiceSettingApplyDialog;
    public int liveStatus;
    public String roomTitle;
    public String roomCover;
    public int roomCategory;
    public ActivityLiveStreamBinding binding;
    public LockRoomPopupBinding giftBinding;
    public BgMusicPlayerManager bgMusicPlayerManager;
    public SettingPreVoiceLiveDialog settingPreVoiceLiveDialog;
    public TXLivePlayer livePlayer;
    public Handler mainHandler;
    public Handler uiHandler;
    public UnlockGiftDialog unlockGiftDialog;
    public GameFrameAdapter gameFrameAdapter;
    public Context context;
    public CameraRenderer streamController;
    public PreLiveStreamBean.DataTicketBean dataTicket;
    public Timer timer;
    /**
     * The string fields start as "" instead of null because the code tests emptiness with
     * TextUtils.equals("", value).
     */
    public String rtmpUrl = "";
    /**
     * Used by startPlayer as the address handed to TXLivePlayer.startPlay.
     */
    public String cacheKey = "";
    public String streamUrl = "";
    public boolean isMuted = false;
    public boolean isPaused = false;
    public ArrayList muteList = new ArrayList<>();
    public String couponCode;
    public String pullUrl;
    public String anchorName3;
    /**
     * Set by confirmRoomLock to the MD5 of the four-digit PIN; a non-empty value means a password
     * lock was chosen.
     */
    public String anchorId;
    public String couponLabel;
    public LiveRoomFragment liveFragment;
    public int filterIndex;
    public int cameraId;
    public int roomType;
    public boolean isAudience;
    public String roomNotice;
    public int viewerCount;
    public String liveType;
    /**
     * Compared with 4 in the 3303 branch of mainHandler; only values above 4 produce the
     * connectivity toast.
     */
    public int lastHeat;
    public LayoutStartLiveBinding startLiveBinding;
    public StartSoundLiveBinding startSoundLiveBinding;
    public ArrayList gameList;
    public MenuAdapter menuAdapter;
    public ArrayList menuList;
    public String giftId;
    public boolean liveIsBlocked;
    public long startTime;

    /**
     * Handler() with no Looper argument binds to the calling thread's Looper, so both handlers run
     * their cases on the thread that calls this method. The method also registers the push error
     * listener and turns mirroring off.
     */
    public final void initHandlers() {
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1101:
                        // Only this exact error text triggers the fallback; any other 1101 message
                        // is ignored. Both encoder and decoder modes are set to 1 and
                        // SPManager.init is called again with the config from getPusherConfig, so
                        // the SDK is re-initialised with the changed modes.
                        if (msg.obj.toString().equals("encoderMode =0 error mode!")) {
                            // 硬编不支持，自动切换到软编
                            toastShow("Hard editing is not supported, automatically switch to soft editing");
                            getPusherConfig(LiveStreamActivity.this).setEncoderMode(1);
                            getPusherConfig(LiveStreamActivity.this).setDecoderMode(1);
                            SPManager.init(LiveStreamActivity.this, getPusherConfig(LiveStreamActivity.this));
                        }
                        break;

                    // These four codes share one action: re-syncing the stored push state.
                    case 2001:
                    case 2105:
                    case 3302:
                    case 3305:
                        syncPushState();
                        break;

                    case 3347:
                        SPManager.getPushState();
                        break;

                    case 3303:
                        // Always yields "(3303) ", since only this case reaches the line; with
                        // lastHeat 5 the toast reads "Please check internet (3303) ".
                        String strShort = "(" + msg.what + ") ";
                        if (lastHeat > 4) {
                            Toast.makeText(LiveStreamActivity.this, "Please check internet " + strShort, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        };

        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Messages with a null obj are dropped for every code, even codes such as 5306
                // that never read obj.
                if (msg != null && msg.obj != null) {
                    Logger.log("SPManager : " + msg.what);
                    switch (msg.what) {
                        case 1002:
                        case 1110:
                        case 1111:
                        // All four codes log the same text and clear the front-camera flag, but
                        // only when it is currently set.
                        case 1114: { // 编码速度慢
                            msg.obj.toString();
                            Logger.log("SPManager : STATE_RECORD_PERIOD_NOT_ENOUGH");
                            if (isFrontCamera(LiveStreamActivity.this)) {
                                setFrontCamera(LiveStreamActivity.this, false);
                            }
                            break;
                        }

                        case 1003:
                        case 1112:
                        case 1502:
                            msg.obj.toString();
                            Logger.log("SPManager : STATE_RECORD_RECORD_COMPLETE");
                            break;

                        case 5308: {
                            Logger.log("SPManager : STATE_VIDEO_RESOLUTION_CHANGED");
                            try {
                                ALog.i("ls ", (String) msg.obj);
                                // obj must be JSON text; a parse failure surfaces as
                                // WrappedException and is only printed. The live button is made
                                // visible only while the push URL is the empty string.
                                JSONObject resolution = new JSONObject((String) msg.obj);
                                int w = resolution.optInt("w");
                                int h = resolution.optInt("h");

                                if (TextUtils.equals("", getPushUrl(LiveStreamActivity.this))) {
                                    startLiveBinding.btnLive.setVisibility(View.VISIBLE);
                                }

                            } catch (WrappedException e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                        case 5310:
                            // obj is parsed as a decimal integer; Integer.parseInt throws
                            // NumberFormatException on non-numeric text, and nothing in this
                            // handler catches it.
                            setConnectedCount(LiveStreamActivity.this, Integer.parseInt((String) msg.obj));
                            refreshPkRoom(LiveStreamActivity.this);
                            break;

                        case 5301: {
                            Logger.log("SPManager : STATE_PUSH_SUCCESS");
                            try {
                                String url = getPushUrl(LiveStreamActivity.this);
                                String target = url.replace("rtmp", "http");
                                URL aURL = new URL(target);
                                String host = aURL.getHost();
                                // Resolves the host by DNS only to write the IP to the log files;
                                // lookup or URL failures are printed and the push is not affected.
                                InetAddress ia = InetAddress.getByName(host);
                                String ip = ia.getHostAddress();
                                Logger.log("InetAddress : " + ip + " " + host);

                                LogFiles.writeLog("ls  PUSH SUCCESS >> " + ip);

                            } catch (UnknownHostException | MalformedURLException e1) {
                                e1.printStackTrace();
                            }
                        }
                        break;

                        case 5302:
                            // The parsed value is stored, then read back through getPkWinCount;
                            // the link-mic count works as a run counter of consecutive reports at
                            // or below zero.
                            setPkWinCount(LiveStreamActivity.this, Integer.parseInt((String) msg.obj));
                            refreshPkRoom(LiveStreamActivity.this);

                            // the live ends after more than 20 consecutive reports of zero push speed
                            if (getPkWinCount(LiveStreamActivity.this) <= 0) {
                                Logger.log("mPushSpeedError : " + getLinkMicCount(LiveStreamActivity.this));
                                // The check runs before the increment. Starting from 0, reports 1
                                // to 21 raise the counter to 21, and report 22 sees 21 > 20 and
                                // calls live_end. Every later zero report calls it again, and VIP
                                // guests are never ended this way.
                                if (getLinkMicCount(LiveStreamActivity.this) > 20
                                        && !getVipGuest(LiveStreamActivity.this)) {

                                    LogFiles.writeLog("ls PushSpeed = 0 20sec");
                                    live_end();

                                }
                                setLinkMicCount(LiveStreamActivity.this, getLinkMicCount(LiveStreamActivity.this) + 1);
                            } else {
                                // Any positive report resets the run, so only consecutive zero
                                // reports count.
                                setLinkMicCount(LiveStreamActivity.this, 0);
                            }
                            break;

                        case 5304:
                            // Same pattern as 5310 and 5302: parse obj as an integer, store it,
                            // then refresh the PK room display.
                            setPkHeartCount(LiveStreamActivity.this, Integer.parseInt((String) msg.obj));
                            refreshPkRoom(LiveStreamActivity.this);
                            break;

                        case 5305:
                            setPkLoseCount(LiveStreamActivity.this, Integer.parseInt((String) msg.obj));
                            refreshPkRoom(LiveStreamActivity.this);
                            break;

                        // Unlike the other uiHandler cases this one ignores obj and only asks
                        // SPManager for its push state.
                        case 5306: {
                            Logger.log("SPManager : STATE_CAMERA_OPEN_SUCCESS");
                            SPManager.getPushState();
                            break;
                        }

                        default:
                            break;
                    }
                }
            }
        };

        // SDK errors skip both handlers and go straight to onPushError.
        SPManager.setOnErrorListener((status, errInfo) -> onPushError(status, errInfo));

        // Mirroring is turned off on both flags when the handlers are set up.
        SPManager.setMirror(false, false);
    }


    /**
     * Validates the lock popup and, when at least one lock type is chosen, sets roomType to 1 and
     * re-enables the live button. A checkbox counts as ticked when its drawable's ConstantState is
     * the same as that of the highlighted checkbox mipmap, because drawables loaded from one
     * resource share a ConstantState.
     */
    public final void confirmRoomLock(View v) {

        if (giftBinding.iconPointPin.getDrawable().getConstantState()
                == (getResources().getDrawable(R.mipmap.btn_checkbox_hl).getConstantState())) {

            // Any empty PIN box aborts with a toast before anything is hashed.
            if (TextUtils.equals("", giftBinding.editPin1.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin2.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin3.getText().toString())
                    || TextUtils.equals("", giftBinding.editPin4.getText().toString())) {
                toastShow(getString(R.string.text_confirm_lock_room_pass));
                return;
            }

            String passwordString = giftBinding.editPin1.getText().toString()
                    + giftBinding.editPin2.getText().toString()
                    + giftBinding.editPin3.getText().toString()
                    + giftBinding.editPin4.getText().toString();

            if (!TextUtils.equals("", passwordString)) {
                if (passwordString.length() < 4) {
                    toastShow(getString(R.string.text_confirm_lock_room_pass));
                    return;
                }
            }

            // Only the MD5 digest of the concatenated digits is kept; if the password box is
            // unticked, anchorId keeps whatever value it already had.
            this.anchorId = Md5Hasher.md5(passwordString);
        }

        if (giftBinding.iconPointGift.getDrawable().getConstantState()
                == (getResources().getDrawable(R.mipmap.btn_checkbox_hl).getConstantState())) {
            // A ticked gift box needs a non-empty couponCode.
            if (TextUtils.equals("", couponCode)) {
                toastShow(getString(R.string.text_confirm_lock_room_gift));
                return;
            }
        }

        // A password lock is refused unless a gift is also set, so after this check a non-empty
        // anchorId always comes with a non-empty couponCode.
        if (!TextUtils.equals("", this.anchorId)) {
            if (TextUtils.equals("", couponCode)) {
                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                return;
            }
        }

        // Neither lock set only shows a toast; the method does not return here, so it still runs
        // the audience branch and hides the keyboard.
        if (TextUtils.equals("", couponCode) && TextUtils.equals("", this.anchorId)) {
            toastShow(getString(R.string.text_confirm_lock_room_gift_pass));
        } else {
            this.roomType = 1;
            giftBinding.containerLayout.setVisibility(View.GONE);
            updateMenuItem("Lock", true, R.mipmap.icon_lock_1);
            startLiveBinding.btnLive.setEnabled(true);
        }

        // For an audience session a confirmation dialog describes the new lock; couponLabel
        // records the kind, "3" for gift plus password and "1" for gift only.
        if (this.isAudience) {
            String msg = "";

            if (!TextUtils.equals("", couponCode)
                    && !TextUtils.equals("", this.anchorId)) {
                this.couponLabel = "3";
                // For example pullUrl "Rose" and anchorName3 "10" produce "Rose x10", then the
                // pieces text, then " , Password".
                msg = pullUrl + " x" + anchorName3 + getString(R.string.text_pieces)
                        + " , " + "Password";

            } else if (!TextUtils.equals("", this.anchorId)
                    && TextUtils.equals("", couponCode)) {

                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                return;
            } else if (!TextUtils.equals("", couponCode)
                    && TextUtils.equals("", this.anchorId)) {
                this.couponLabel = "1";
                msg = pullUrl + " x" + anchorName3 + getString(R.string.text_pieces);
            }

            // The dialog appears only when a gift lock was described; its listener gets both the
            // activity and the dialog.
            if (!msg.equals("")) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show();
                confirmDialog.setListener(new LockChangeConfirmListener(this, confirmDialog));
                confirmDialog.setDescription(getString(R.string.text_confirm_change_lock, msg));
            }
        }

        // Early returns above skip this, so the keyboard stays open when validation fails.
        UiTextUtils.hideKeyboardForView(v);
    }

    /**
     * Forwards to liveFragment, which must already be assigned when this is called.
     */
    public void updateJrPoints(String jrPoints, String type) {
        liveFragment.updateJrPoints(jrPoints, type);
    }

    /**
     * A previous player is stopped and dropped only if it is still playing; a new TXLivePlayer is
     * always created and rendered into txLiteAvPk.
     */
    public final void startPlayer() {

        if (livePlayer != null) {
            if (livePlayer.isPlaying()) {
                livePlayer.pause();
                livePlayer.stopPlay(true);
                livePlayer = null;
            }
        }

        livePlayer = new TXLivePlayer(context);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        // Connection retries are capped at 5 attempts with an interval setting of 3 between them.
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        livePlayer.setConfig(mPlayConfig);
        livePlayer.setPlayerView(binding.txLiteAvPk);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onNetStatus(Bundle bundle) {

            }

            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Play events go to handlePlayEvent, while network-status bundles are ignored.
                handlePlayEvent(LiveStreamActivity.this, event);
            }
        });

        int islive = 0;

        // Plays cacheKey with the play type fixed at islive, which is always 0 here.
        livePlayer.startPlay(cacheKey, islive);
    }

    /**
     * Returns how far the keyboard reaches above the navigation bar.
     * ViewCompat.getRootWindowInsets gives null before the root view is attached, which yields 0.
     */
    public final int getBottomInset() {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(binding.getRoot());
        if (windowInsets == null) {
            return 0;
        }

        int imeInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int navInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

        // For example an IME inset of 900 and a nav bar inset of 120 give 780; with the keyboard
        // hidden, 0 - 120 is clamped to 0.
        return Math.max(0, imeInset - navInset);
    }


    /**
     * setEGLContextClientVersion must come before setRenderer, and setRenderMode only after it, as
     * GLSurfaceView requires; the created renderer is also kept in streamController.
     */
    public final void initRenderer(GLSurfaceView glSurfaceView) {
        Logger.log("ARMCHECK initLayout");

        audioMixer = new FaceBeautyParams();
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(streamController = new CameraRenderer(this, cameraId, glSurfaceView, new CameraRenderer.CameraCallback() {

            @Override
            public void onPreviewStarted(int cameraId, int imageOrientation, boolean isLandscapeMode) {
                Logger.log("LiveStreamAc onCamera " + cameraId + " | " + imageOrientation + " | " + isLandscapeMode);
                setCameraId2(LiveStreamActivity.this, cameraId);

                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).setCameraPosition(cameraId == 1 ? CameraPosition.CAMERA_FRONT : CameraPosition.CAMERA_BACK);
                    getLiveHelper(LiveStreamActivity.this).setCameraOrientation(CameraUtils.getCameraOrientation(cameraId));
                    getLiveHelper(LiveStreamActivity.this).setRotation(getCameraId(LiveStreamActivity.this) == 1 ? LiveConfig.CCROT0_FLIPVERTICAL : LiveConfig.CCROT0);
                    getLiveHelper(LiveStreamActivity.this).setMirrorRotation(getCameraId(LiveStreamActivity.this) == 1 ? LiveConfig.CCROT0_FLIPVERTICAL : LiveConfig.CCROT0);
                    getLiveHelper(LiveStreamActivity.this).setPreviewRotation(getCameraId(LiveStreamActivity.this) == 1 ? LiveConfig.CCROT0_FLIPVERTICAL : LiveConfig.CCROT0_FLIPVERTICAL);
                    if (isLandscapeMode) {
                        getLiveHelper(LiveStreamActivity.this).setPreviewRotation(getCameraId(LiveStreamActivity.this) == 1 ? LiveConfig.CCROT0 : LiveConfig.CCROT0_FLIPVERTICAL);
                    }
                }
            }

            @Override
            public void onSurfaceCreated2() {
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).stop();
                }
            }

            @Override
            public void onRelease() {
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    getLiveHelper(LiveStreamActivity.this).release();
                }
            }

            @Override
            public void onSurfaceChanged2(int width, int height) {

            }

            @Override
            public int processFrame(byte[] data, int width, int height, int degrees, float[] transform, float[] modelViewMatrix, long timestamp) {
                if (data == null) return 0;
                if (getLiveHelper(LiveStreamActivity.this) != null) {
                    // The quality check runs on every frame while Defaults.defaultFlag is above 1.
                    if (Defaults.defaultFlag > 1) {
                        updateQuality();
                    }

                    long before = System.nanoTime();
                    int result = 0;
                    if (getOrientationListener(LiveStreamActivity.this).isEnabled()) {
                        result = getLiveHelper(LiveStreamActivity.this).processFrameTexture(width, height, degrees);
                    } else {
                        result = getLiveHelper(LiveStreamActivity.this).processFrameBytes(data, width, height, degrees);
                    }

                    long after = System.nanoTime();
                    return result;
                } else {
                    return 0;
                }
            }

            // A bitrate ratio of at least 0.95 selects encoder mode 3 with the flag true; anything
            // lower selects mode 2 with the flag false. For example 0.96 gives mode 3 and 0.90
            // gives mode 2. Mode and flag are written only when the mode differs, so repeated
            // frames leave a settled encoder alone.
            public final void updateQuality() {
                if (BitrateMonitor.getInstance().getRatio(0) >= 0.95) {
                    if (EncoderManager.getInstance().getEncoder() != null && EncoderManager.getInstance().getEncoder().getMode() != 3) {
                        EncoderManager.getInstance().getEncoder().setMode(3);
                        EncoderManager.getInstance().getEncoder().setFlag(true);
                    }
                } else {
                    if (EncoderManager.getInstance().getEncoder() != null && EncoderManager.getInstance().getEncoder().getMode() != 2) {
                        EncoderManager.getInstance().getEncoder().setMode(2);
                        EncoderManager.getInstance().getEncoder().setFlag(false);
                    }
                }
            }
        }));

        // Keeps the screen awake for as long as the preview surface is shown.
        glSurfaceView.setKeepScreenOn(true);

        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Opens a detail dialog for the VJ's user id under the tag "liveViewUserDetail". Block actions
     * go to a BlockUserListener that holds this activity and the VJ data.
     */
    public final void showUserDetail(PKLiveBean.VjListData blockVjData, View layout) {
        final LiveUserDetailDialog dialog = new LiveUserDetailDialog(blockVjData.getUser_id());
        dialog.setLiveType(liveType);
        dialog.setBlockListener(new BlockUserListener(this, blockVjData));
        dialog.show(getSupportFragmentManager(), "liveViewUserDetail");
    }


    /**
     * Forwards the reward text to liveFragment, which must already be assigned.
     */
    public void showMTokenReward(String msg) {
        liveFragment.showMTokenReward(msg);
    }

}
