/*
 * Runs one video call on the Agora engine: one shared instance starts the device ringtone as soon
 * as it is built. It also starts the YUV pre-processor and creates the RtcEngine, after which
 * callers join a channel and show the local preview and then the remote stream in SurfaceViews.
 * Engine callbacks for users joining or leaving are re-posted to the app's mainHandler and handed
 * to the registered UserStateListener. startLocalVideo and startRemoteVideo create the surfaces
 * and canvases that switchViewsWithAnimation later moves between the big and small frames, so both
 * must run before a swap. updateViews stores three display flags that choose which frames get a
 * cover image, and release tears everything down and clears the instance so the next getInstance
 * builds a new one.
 */
package app.call;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telteto.vgame.R;
import com.telteto.vgame.app.App;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.videoprp.AgoraYuvEnhancer;

import java.io.IOException;

import app.util.ViewAnimatorUtils;

import app.log.Logger;

import app.config.SessionPrefs;

public class CallVideoManager {
    /**
     * Set by getInstance and cleared by release.
     */
    private static CallVideoManager instance;

    private AgoraYuvEnhancer yuvEnhancer;
    private MediaPlayer ringtonePlayer;

    /**
     * Receives join and leave events after they have been moved onto mainHandler; uid is the
     * remote user's id as reported by the engine.
     */
    public interface UserStateListener{
        void onUserJoined2(int uid);
        void onUserOffline2(int uid);
    }
    private UserStateListener listener;
    private RtcEngine rtcEngine;
    private SurfaceView mLocalSurfaceView;
    private VideoCanvas localCanvas;
    private VideoCanvas remoteCanvas;
    private SurfaceView remoteSurface;
    /**
     * Passed to RtcEngine.create; each callback posts a Runnable so the listener runs on
     * mainHandler, and the listener field is read only when that Runnable runs, so a listener set
     * or cleared in between is the one used.
     */
    private IRtcEngineEventHandler iRtcEngineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            App.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserJoined2(uid);
                    }

                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            App.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUserOffline2(uid);
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        }
    };

    /**
     * Can return null when the user has no default ringtone, which sends initRingtonePlayer to its
     * in-package fallback.
     */
    private Uri getRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * The init order matters because initRingtonePlayer starts playback, so the ringtone sounds
     * before the engine exists; only the first call's context is used, and later calls return the
     * same object until release clears it.
     */
    public static CallVideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new CallVideoManager();
            instance.initRingtonePlayer(context);
            instance.initYuvEnhancer(context);
            instance.initRtcEngine(context);
        }
        return instance;
    }

    /**
     * Any exception, including one from a null rtcEngine after a failed create, is swallowed so
     * release can go on to destroy the engine.
     */
    private void leaveChannel() {
        try {
            rtcEngine.leaveChannel();
        } catch (Exception e) {
        }
    }

    /**
     * MediaPlayer.create returns null on failure, so each branch falls back to a manual
     * setDataSource and prepare; on any error that player is released and ringtonePlayer stays
     * null, which every later use checks.
     */
    private void initRingtonePlayer(Context context) {
        Uri ringtoneUri = null;
        try {
            ringtoneUri = getRingtoneUri(context);
        }catch (Exception e){
        }
        if (ringtoneUri != null) {
            try {
                ringtonePlayer = MediaPlayer.create(context, ringtoneUri);
            } catch (Exception e) {
            }
            if (ringtonePlayer == null) {
                ringtonePlayer = new MediaPlayer();
                try {
                    // The manual path plays the ringtone on the music stream.
                    ringtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    ringtonePlayer.setDataSource(context, getRingtoneUri(context));
                    ringtonePlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }
            }
        } else {
            // No default ringtone is set, so a resource URI inside this app's own package is used
            // instead.
            ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820572");
            try {
                ringtonePlayer = MediaPlayer.create(context, ringtoneUri);
            } catch (Exception e) {
            }
            if (ringtonePlayer == null) {
                ringtonePlayer = new MediaPlayer();
                try {
                    ringtonePlayer.setDataSource(context,ringtoneUri);
                    ringtonePlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }
            }
        }
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.reset();
        }
        // Playback starts here, so creating the instance rings straight away until
        // startRemoteVideo or stopRingtone silences it.
        if (ringtonePlayer != null)
            ringtonePlayer.start();
    }

    /**
     * Pre-processing stays on for the life of the instance; release stops it.
     */
    private void initYuvEnhancer(Context context) {
        yuvEnhancer = new AgoraYuvEnhancer(context);
        yuvEnhancer.StartPreProcess();
    }

    /**
     * Uses the app id from SessionPrefs and the handler above; on failure rtcEngine stays null,
     * which toggleMute, startLocalVideo and startRemoteVideo check, while joinChannel,
     * switchCamera and switchViewsWithAnimation assume the engine exists.
     */
    public void initRtcEngine(Context context) {
        try {
            rtcEngine = RtcEngine.create(context, SessionPrefs.getAppIdAgora(), iRtcEngineEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order is pre-processor, ringtone, channel, then the static engine; clearing instance makes
     * the next getInstance create a fresh manager, which rings again.
     */
    public void release() {
        if (yuvEnhancer != null) {
            yuvEnhancer.StopPreProcess();
            yuvEnhancer = null;
        }
        stopRingtone();
        leaveChannel();

        RtcEngine.destroy();
        rtcEngine = null;
        instance = null;
    }

    /**
     * Reapplies the same cover table as updateViews from the flags saved by its last call, without
     * changing them; before any call the defaults are showSelf true, showSelfYou true, selfBig
     * false, which leaves both covers cleared.
     */
    public void updateViewBackgrounds(View mVBigBackground, View mVSmallBackground) {
        if (showSelf) { // 显示自己
            Log.e("upDateView","showself true");
            if (!showSelfYou) { //不是你
                Log.e("upDateView","showselfYou false");
                if (!selfBig) {
                    Log.e("upDateView","showself true big");
                    mVBigBackground.setBackgroundResource(0);
                    mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                } else {
                    Log.e("upDateView","showself true small");
                    mVSmallBackground.setBackgroundResource(0);
                    mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                }
            } else { //是你
                Log.e("upDateView","showselfYou true");
                mVBigBackground.setBackgroundColor(Color.TRANSPARENT);
                mVSmallBackground.setBackgroundResource(0);
            }
        } else {  //不显示自己
            Log.e("upDateView","showself false");
            if (!showSelfYou) { //不是你
                Log.e("upDateView","showselfYou false");
                Log.e("upDateView","showself false big");
                mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                Log.e("upDateView","showself false small");
                mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
            } else { //是你
                Log.e("upDateView","showselfYou true");
                if (selfBig) {
                    Log.e("upDateView","showself false big");
                    mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                    mVBigBackground.setBackgroundResource(0);
                } else {
                    Log.e("upDateView","showself false small");
                    mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                    mVSmallBackground.setBackgroundResource(0);
                }
            }
        }
    }

    /**
     * myUid must be a decimal integer string, e.g. "1024" joins as uid 1024, and anything else
     * throws NumberFormatException before joining; the empty string is the optional-info argument.
     */
    public void joinChannel(String token, String channelName, String myUid) {
        Logger.requireMessage("joinChannel agora " + token);
        Logger.requireMessage("joinChannel agora " + channelName);
        rtcEngine.joinChannel(token, channelName, "", Integer.parseInt(myUid));
    }

    /**
     * Mirror the mute state and its icon in public fields so they can be read without the button
     * view.
     */
    public  boolean muted = false;
    public int audioIcon = R.mipmap.shipin_sound_open;

    /**
     * The button's selected state is the source of truth: an unselected button becomes selected,
     * so muted turns true, the off icon shows and the local audio stream is muted; a second tap
     * reverses all three.
     */
    public void toggleMute(ImageView mIvChronProgressMute) {
        boolean newSelected = !mIvChronProgressMute.isSelected();
        muted = newSelected;
        audioIcon = newSelected ? R.mipmap.shipin_sound_off : R.mipmap.shipin_sound_open;
        mIvChronProgressMute.setSelected(newSelected);
        mIvChronProgressMute.setImageResource(audioIcon);
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mIvChronProgressMute.isSelected());
        }
    }

    /**
     * Mirror the blur overlay's visibility and button icon, starting hidden.
     */
    public int blurVisibility = View.GONE;
    public int blurIcon = R.mipmap.shipin_mohu_open;

    /**
     * Only GONE counts as hidden: an INVISIBLE overlay takes the else branch and becomes GONE, so
     * the toggle follows the view's state, not blurVisibility.
     */
    public void toggleBlur(FrameLayout mFrameBlur, ImageView mIvChronProgressHang1) {
        if (mFrameBlur.getVisibility() == View.GONE) {
            blurVisibility = View.VISIBLE;
            blurIcon = R.mipmap.shipin_mohu_off;
            mFrameBlur.setVisibility(View.VISIBLE);
            mIvChronProgressHang1.setImageResource(R.mipmap.shipin_mohu_off);
        } else {
            blurVisibility = View.GONE;
            blurIcon = R.mipmap.shipin_mohu_open;
            mFrameBlur.setVisibility(View.GONE);
            mIvChronProgressHang1.setImageResource(R.mipmap.shipin_mohu_open);
        }
    }

    /**
     * A zoom-in animation runs first, and when it ends the zoom-out starts and the surfaces are
     * moved; selfBig true means the local view ends up in the big frame.
     */
    public void switchViewsWithAnimation(
            FrameLayout mFlayoutSmall,
            FrameLayout mFlayoutBig,
            boolean selfBig,
            View mVBigBackground,
            View mVSmallBackground,
            boolean showSelf,
            boolean showSelfYou
    ) {

        AnimatorSet animatorSet = ViewAnimatorUtils.createZoomInAnimator(mFlayoutBig, mFlayoutSmall);
        // 监听动画开始
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks clicks on the big background until onAnimationEnd re-enables them.
                mVBigBackground.setClickable(false);
                if (!showSelf) {
                    // With showSelf false both frames show the blur drawable while animating;
                    // updateViews replaces it at the end.
                    mVBigBackground.setBackgroundResource(R.drawable.bg_of_blur);
                    mVSmallBackground.setBackgroundResource(R.drawable.bg_of_blur);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 开始第二个动画
                ViewAnimatorUtils.createZoomOutAnimator(mFlayoutBig, mFlayoutSmall).start();
                // Both frames are emptied before re-adding because a view can have only one
                // parent; adding a surface still held by the other frame would throw
                // IllegalStateException.
                if (selfBig) {
                    //切换后，本地大画面在底层配置，远端小画面在顶层配置
                    mFlayoutBig.removeAllViews();
                    mFlayoutSmall.removeAllViews();

                    mFlayoutBig.addView(mLocalSurfaceView);
                    rtcEngine.setupRemoteVideo(remoteCanvas);
                    mLocalSurfaceView.setZOrderOnTop(true);
                    remoteSurface.setZOrderMediaOverlay(true);
                    rtcEngine.setupLocalVideo(localCanvas);
                    mFlayoutSmall.addView(remoteSurface);
                    // Final z-order here: the local surface is neither on top nor a media overlay
                    // while the remote one is a media overlay, so the small remote view draws over
                    // the big local one.
                    mLocalSurfaceView.setZOrderOnTop(false);
                    mLocalSurfaceView.setZOrderMediaOverlay(false);
                } else {
                    //远端大画面在底层配置，本地小画面在顶层配置
                    mFlayoutBig.removeAllViews();
                    mFlayoutSmall.removeAllViews();

                    mFlayoutBig.addView(remoteSurface);
                    rtcEngine.setupRemoteVideo(remoteCanvas);
                    mLocalSurfaceView.setZOrderOnTop(false);
                    remoteSurface.setZOrderMediaOverlay(false);
                    mFlayoutSmall.addView(mLocalSurfaceView);
                    rtcEngine.setupLocalVideo(localCanvas);
                    // Final z-order here: the local surface is on top and a media overlay, so the
                    // small local view draws over the big remote one.
                    mLocalSurfaceView.setZOrderOnTop(true);
                    mLocalSurfaceView.setZOrderMediaOverlay(true);
                }
                mVBigBackground.setClickable(true);
                // Stores this call's flags in the fields and recomputes the covers for the new
                // layout.
                updateViews(showSelf, showSelfYou, selfBig, mVBigBackground, mVSmallBackground);
            }
        });
        // 启动第一个动画
        animatorSet.start();
    }

    /**
     * Written only by updateViews and read by updateViewBackgrounds; selfBig true means the local
     * view sits in the big frame, as laid out by switchViewsWithAnimation.
     */
    boolean showSelf = true;  //是否显示自己
    boolean showSelfYou = true;  //显示自己或者显示你的封面
    boolean selfBig = false;  //自己即将要是大屏

    /**
     * Both flags true clears both covers; showSelf true with showSelfYou false puts the hide-eye
     * image on whichever frame holds the local view; showSelf false with showSelfYou true puts it
     * on the frame holding the remote view; both false covers both. Resource 0 removes a
     * background.
     */
    public void updateViews(
            boolean showSelf,
            boolean showSelfYou,
            boolean selfBig,
            View mVBigBackground,
            View mVSmallBackground) {
        this.showSelf = showSelf;
        this.showSelfYou = showSelfYou;
        this.selfBig = selfBig;
        if (showSelf) { // 显示自己
            Log.e("upDateView","showself true");
            if (!showSelfYou) { //不是你
                Log.e("upDateView","showselfYou false");
                if (!selfBig) {
                    Log.e("upDateView","showself true big");
                    mVBigBackground.setBackgroundResource(0);
                    mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                } else {
                    Log.e("upDateView","showself true small");
                    mVSmallBackground.setBackgroundResource(0);
                    mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                }
            } else { //是你
                Log.e("upDateView","showselfYou true");
                mVBigBackground.setBackgroundColor(Color.TRANSPARENT);
                mVSmallBackground.setBackgroundResource(0);
            }
        } else {  //不显示自己
            Log.e("upDateView","showself false");
            if (!showSelfYou) { //不是你
                Log.e("upDateView","showselfYou false");
                Log.e("upDateView","showself false big");
                mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                Log.e("upDateView","showself false small");
                mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
            } else { //是你
                Log.e("upDateView","showselfYou true");
                if (selfBig) {
                    Log.e("upDateView","showself false big");
                    mVSmallBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                    mVBigBackground.setBackgroundResource(0);
                } else {
                    Log.e("upDateView","showself false small");
                    mVBigBackground.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                    mVSmallBackground.setBackgroundResource(0);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops delivery because each posted callback checks it.
     */
    public void setListener(UserStateListener listener) {
        this.listener = listener;
    }

    /**
     * Enables video at 840x480, 15 fps, fixed portrait, replaces mBigView's children with a new
     * renderer surface bound to the current user id, then starts the preview; does nothing without
     * an engine, and SessionPrefs.getUserId must parse as an integer.
     */
    public void startLocalVideo(Application application, ViewGroup mBigView) {
        if (rtcEngine != null) {
            rtcEngine.enableVideo();
            //设置视频配置
            rtcEngine.setVideoEncoderConfiguration(
                    new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480,
                            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                            0,
                            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            mBigView.removeAllViews();
            mLocalSurfaceView = RtcEngine.CreateRendererView(application.getBaseContext());
            mBigView.addView(mLocalSurfaceView);
            localCanvas = new VideoCanvas(mLocalSurfaceView, 1, Integer.parseInt(SessionPrefs.getUserId()));
            rtcEngine.setupLocalVideo(localCanvas);
            //设置本地视图置顶
            try {
                // Places the local surface above the window while it is the only video;
                // startRemoteVideo lowers it again.
                mLocalSurfaceView.setZOrderOnTop(true);
                mLocalSurfaceView.setZOrderMediaOverlay(true);
            }catch (Exception e){
                Log.e("mLocalSurfaceView","startLocalVideo false");
                e.printStackTrace();
            }
            //开启预览
            rtcEngine.startPreview();
        }

    }

    /**
     * Stops the ringtone without releasing it, then replaces group's children with a new surface
     * bound to uid; the canvas and surface are kept for later swaps.
     */
    public void startRemoteVideo(Application application, ViewGroup group, int uid) {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
        }
        if (rtcEngine != null) {
            group.removeAllViews();
            Log.e("mLocalSurfaceView","startRemoteVideo");
            remoteSurface = RtcEngine.CreateRendererView(application.getBaseContext());
            remoteCanvas = new VideoCanvas(remoteSurface, 1, uid);
            group.addView(remoteSurface);
            rtcEngine.setupRemoteVideo(remoteCanvas);
            try {
                // Lowers the local surface so the remote one is not covered; if startLocalVideo
                // has not run, mLocalSurfaceView is null and the exception is caught and logged.
                mLocalSurfaceView.setZOrderOnTop(false);
                mLocalSurfaceView.setZOrderMediaOverlay(false);
            }catch (Exception e){
                Log.e("mLocalSurfaceView","startRemoteVideo false");
                e.printStackTrace();
            }
            remoteSurface.setTag(uid);
        }
    }

    /**
     * Nulling the player lets repeat calls and startRemoteVideo skip it.
     */
    public void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Assumes the engine was created.
     */
    public void switchCamera() {
        rtcEngine.switchCamera();
    }
}
