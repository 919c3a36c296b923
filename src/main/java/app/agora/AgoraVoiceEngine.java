/*
 * Wraps one RtcEngine as a lazily created process-wide singleton for one-to-one calls and live
 * audio rooms, along with the ringtone played while a call is pending. getInstance creates the
 * engine. setCallType or startLocalVideo then pick voice or video, and joinChannel or
 * joinLiveChannel enter a channel. release stops the ringtone, leaves the channel, destroys the
 * engine and clears the singleton, so the next getInstance builds a new one. Engine callbacks that
 * change state or reach the CallEventListener are posted to the app's main handler first. Public
 * fields keep the current button icons and eye flags for the call screen.
 */
package app.agora;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UserPreferences;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.UserInfo;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class AgoraVoiceEngine {
    /**
     * Singleton slot: getInstance sets it and release sets it back to null.
     */
    public static AgoraVoiceEngine instance;
    /**
     * Current ringtone player, or null when none is prepared. playRingtone releases any earlier
     * player before building a new one, and stopRingtone releases it and nulls it.
     */
    public android.media.MediaPlayer ringPlayer;
    /**
     * Written by setCallFlag and read by playRingtone with equals, so it must be set before
     * playRingtone runs. Only the exact value "false" lets the system default ringtone play.
     */
    public String ringtoneSetting;
    public RtcEngine engine;
    /**
     * Receives the events that eventHandler forwards on the main thread. While it is null, join
     * and offline events are only logged and isRemoteJoined does not change.
     */
    public AgoraVoiceEngine.CallEventListener callListener;
    public VideoCanvas videoCanvas;
    /**
     * Holds the SurfaceView that setupRemoteView creates for the remote user's video; its tag is
     * that user's uid.
     */
    public SurfaceView localView;
    /**
     * True from onUserJoined until onUserOffline, and getRemoteCoverVisibility reads it.
     */
    public boolean isRemoteJoined = false;
    /**
     * These three flags are the inputs to updateEyeBackgrounds; setEyeVisibility sets all three
     * together.
     */
    public boolean isEyeOpen = true;
    public boolean isFaceEye = true;
    public boolean isSwitchCamera = false;
    /**
     * Tracks the mute button: toggleMute keeps it and voiceImg in step with the button's selected
     * state.
     */
    public boolean isVoiceClosed = false;
    /**
     * Icon resource ids for the mute, blur and speaker buttons. toggleMute updates voiceImg and
     * toggleSpeaker updates speakerImg; no method in this class changes blurImg.
     */
    public int voiceImg = R.mipmap.shipin_sound_open;
    public int blurImg = R.mipmap.shipin_mohu_open;
    public int speakerImg = R.mipmap.ic_speaker_call;
    /** The view over the local video: while it is selected (masked), no local video is sent. */
    public View localVideoView;
    public int voiceVolume = 8;

    /**
     * Passed to RtcEngine.create in init, so it has to exist before init runs; the field
     * initializer ensures that.
     */
    public IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
            Logger.log("AgoraEngine onRemoteAudioStats " + remoteAudioStats.uid + " | " + remoteAudioStats.plcCount);
        }

        public void onLocalUserRegistered(int uid, String account) {
            Logger.log("AgoraEngine onLocalUserRegistered " + uid + " | " + account);
        }

        public void onActiveSpeaker(int uid) {
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    Logger.log("AgoraEngine onActiveSpeaker " + uid);
                }
            });
        }

        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.log("AgoraEngine onJoinChannelSuccess " + channel + " | " + uid + " | " + elapsed);
        }

        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            Logger.log("AgoraEngine onRemoteAudioStateChanged " + uid + " | " + state + " | " + reason + " | " + elapsed);
        }

        public void onUserInfoUpdated(int uid, UserInfo userAccount) {
            Logger.log("AgoraEngine onUserInfoUpdated " + uid + " | " + userAccount.uid);
        }

        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, final int totalVolume) {
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    // Forwards only the first speaker's uid together with the total volume, all as
                    // strings, and an empty array forwards nothing. joinLiveChannel sets how often
                    // these reports arrive.
                    if (AgoraVoiceEngine.this.callListener != null && speakers.length > 0) {
                        AgoraVoiceEngine.this.callListener.onAudioVolumeIndication2("onAudioVolumeIndication size " + String.valueOf(speakers.length), String.valueOf(speakers[0].uid), String.valueOf(totalVolume));
                    }
                }
            });
        }

        public void onUserJoined(final int uid, int elapsed) {
            Logger.log("AgoraEngine onUserJoined " + uid + " | " + elapsed);
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    if (AgoraVoiceEngine.this.callListener != null) {
                        // The flag is set only when a listener is present.
                        AgoraVoiceEngine.this.isRemoteJoined = true;
                        AgoraVoiceEngine.this.callListener.onUserJoined2(uid);
                    }

                }
            });
        }

        public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapsed) {
            Logger.log("AgoraEngine onAudioSubscribeStateChanged " + channel + " | " + uid + " | " + oldState + " | " + newState + " | " + elapsed);
        }

        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapsed) {
            Logger.log("AgoraEngine onAudioPublishStateChanged " + channel + " | " + oldState + " | " + newState + " | " + elapsed);
        }

        public void onClientRoleChanged(int oldRole, final int newRole, ClientRoleOptions newRoleOptions) {
            Logger.log("AgoraEngine onClientRoleChanged " + oldRole + " | " + newRole + " | " + newRoleOptions.getAudienceLatencyLevel());
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    if (AgoraVoiceEngine.this.callListener != null) {
                        // Reports the local user id read from preferences, not a uid from the
                        // event. Integer.parseInt throws on the main thread if the stored id is
                        // not a decimal int.
                        AgoraVoiceEngine.this.callListener.onClientRoleChanged2(Integer.parseInt(UserPreferences.getUserId()), newRole);
                    }
                }
            });
        }

        public void onUserMuteAudio(final int uid, final boolean muted) {
            Logger.log("AgoraEngine onUserMuteAudio " + uid + " | " + muted);
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    if (AgoraVoiceEngine.this.callListener != null) {
                        AgoraVoiceEngine.this.callListener.onUserMuteAudio2(uid, muted);
                    }
                }
            });
        }

        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        public void onUserOffline(final int uid, int reason) {
            Logger.log("AgoraEngine onUserOffline " + uid + " | " + reason);
            App.getInstance().mainHandler.post(new Runnable() {
                public void run() {
                    if (AgoraVoiceEngine.this.callListener != null) {
                        // Cleared before the listener is called, so during the callback
                        // getRemoteCoverVisibility already returns VISIBLE.
                        AgoraVoiceEngine.this.isRemoteJoined = false;
                        AgoraVoiceEngine.this.callListener.onUserOffline2(uid);
                    }
                }
            });
        }
    };

    /**
     * Only the first caller's Context reaches RtcEngine.create. Later contexts are ignored until
     * release clears instance.
     */
    public static AgoraVoiceEngine getInstance(Context ctx) {
        if (instance == null) {
            instance = new AgoraVoiceEngine();
            instance.init(ctx);
        }

        return instance;
    }

    public void init(Context ctx) {
        try {
            // If create throws, the error is printed and engine stays null. Methods that check
            // engine for null then return without effect.
            engine = RtcEngine.create(ctx, UserPreferences.getAppIdAgora(), eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * An argument of "1" enables video; any other value turns video off and routes audio to the
     * speakerphone. In both cases the encoder is then set to 840x480 at 15 fps, fixed portrait and
     * mirrored. Frames come from an external source of raw video frames (useTexture false), not
     * from the SDK's own capture.
     */
    public void startLocalVideo(String whereFrom) {
        if (engine == null) {
            return;
        }

        Logger.log("agoraE - startLocalVdoWithAr " + whereFrom);
        if (whereFrom.equals("1")) {
            this.engine.enableVideo();
        } else {
            this.engine.disableVideo();
            this.engine.setEnableSpeakerphone(true);
        }

        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_840x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED;
        this.engine.setVideoEncoderConfiguration(configuration);
        this.engine.setExternalVideoSource(true, false, Constants.ExternalVideoSourceType.VIDEO_FRAME);
    }

    /**
     * The ringtone and the channel are dropped while engine is still set, then RtcEngine.destroy
     * frees the SDK engine. Nulling both fields lets the next getInstance start a new one.
     */
    public void release() {
        stopRingtone();
        leaveChannel();

        RtcEngine.destroy();

        engine = null;
        instance = null;
    }

    /**
     * Decides from the three flags which of the two views gets the hide-eye background. With eyes
     * open: in face-eye mode both are cleared and ivface is made transparent; otherwise the image
     * goes on iveye, or on ivface when the camera is switched. With eyes closed: without face-eye
     * both are covered. With face-eye, the cover goes on iveye when switched, and on ivface when
     * not; for example, false, true, false covers ivface and clears iveye.
     */
    public void updateEyeBackgrounds(View ivface, View iveye) {
        if (this.isEyeOpen) {
            if (this.isFaceEye) {
                ivface.setBackgroundColor(Color.TRANSPARENT);
                iveye.setBackgroundResource(0);
            } else if (!this.isSwitchCamera) {
                ivface.setBackgroundResource(0);
                iveye.setBackgroundResource(R.mipmap.bg_call_hide_eye);
            } else {
                iveye.setBackgroundResource(0);
                ivface.setBackgroundResource(R.mipmap.bg_call_hide_eye);
            }
        } else {
            if (!this.isFaceEye) {
                iveye.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                ivface.setBackgroundResource(R.mipmap.bg_call_hide_eye);
            } else if (this.isSwitchCamera) {
                iveye.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                ivface.setBackgroundResource(0);
            } else {
                ivface.setBackgroundResource(R.mipmap.bg_call_hide_eye);
                iveye.setBackgroundResource(0);
            }
        }

    }

    public boolean isRemoteJoined() {
        return this.isRemoteJoined;
    }

    /** The cover over the remote video shows until the remote user has joined. */
    public int getRemoteCoverVisibility() {
        return isRemoteJoined ? View.GONE : View.VISIBLE;
    }

    public void setLocalVideoView(View view) {
        this.localVideoView = view;
    }

    /** Sends the local video unless its view is selected (masked). */
    public void refreshLocalVideo() {
        if (engine != null) {
            // A null view counts as unmasked, so the stream is sent.
            engine.muteLocalVideoStream(localVideoView != null && localVideoView.isSelected());
        }
    }

    /** Call kind "2" (and 2000-2999) is voice only, on the speaker; every other kind sends video. */
    public void setCallType(String type) {
        if (engine == null) {
            return;
        }
        // Matches "2" and any four-character string that starts with "2", such as "2005"; "25" and
        // "20000" take the video branch. Only the voice branch changes the audio route.
        if (type.equals("2") || (type.length() == 4 && type.startsWith("2"))) {
            engine.disableVideo();
            engine.setEnableSpeakerphone(true);
        } else {
            engine.enableVideo();
        }
    }

    public RtcEngine getEngine() {
        return this.engine;
    }

    /**
     * May return null when no default ringtone is set; playRingtone then uses the bundled sound.
     */
    public final Uri getDefaultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Joins a one-to-one channel with profile 0 and role 1 set only in the options. getId is
     * parsed as the int uid, so a non-numeric id throws before any join. Unlike joinLiveChannel,
     * it sets no role on the engine and asks for no volume reports. engine must be non-null.
     */
    public void joinChannel(String appToken, String channelId, String getId) {
        Logger.log("joinChannel agora " + appToken);
        Logger.log("joinChannel agora " + channelId);
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.channelProfile = 0; //join normal audio or video call
        options.clientRoleType = 1; //join normal audio or video call
        this.engine.joinChannel(appToken, channelId, Integer.parseInt(getId), options);
    }

    /**
     * Enters a live room with channel profile 1, set on both the engine and the options.
     * clientRole "0" becomes role 1 (logged as broadcaster); any other value becomes role 2 with
     * audienceLatencyLevel 1. Audio is subscribed automatically and video is not. Volume reports
     * come every 200 ms with smoothing 3 and no voice detection, and onAudioVolumeIndication
     * receives them.
     */
    public void joinLiveChannel(String token, String channel, String userId, String clientRole) {
        engine.enableAudio();
        engine.setChannelProfile(1);

        ChannelMediaOptions options = new ChannelMediaOptions();
        options.channelProfile = 1;

        if (clientRole.equals("0")) {
            engine.setClientRole(1);
            Logger.log("joinChannel agora 0 :CLIENT_ROLE_BROADCASTER");
        } else {
            engine.setClientRole(2);
            options.audienceLatencyLevel = 1;
            Logger.log("joinChannel agora else :CLIENT_ROLE_AUDIENCE");
        }

        options.autoSubscribeAudio = true;
        options.autoSubscribeVideo = false;

        engine.enableAudioVolumeIndication(200, 3, false);

        Logger.log("joinChannel LiveGame agora " + token);
        Logger.log("joinChannel LiveGame agora " + channel);

        engine.joinChannel(token, channel,Integer.parseInt(userId), options);
    }

    /**
     * Any exception is swallowed, including the one thrown when engine is null, so release still
     * finishes after a failed init.
     */
    public final void leaveChannel() {
        try {
            this.engine.leaveChannel();
        } catch (Exception e) {
        }
    }

    /**
     * The button's selected state means muted. The method flips that state, updates isVoiceClosed
     * and voiceImg, and then mutes from the new state. For example, an unselected button becomes
     * selected and muteLocalAudioStream(true) is sent.
     */
    public void toggleMute(ImageView ivVoice) {
        if (ivVoice.isSelected()) {
            this.isVoiceClosed = false;
            this.voiceImg = R.mipmap.shipin_sound_open;
            ivVoice.setSelected(false);
            ivVoice.setImageResource(R.mipmap.shipin_sound_open);
        } else {
            this.isVoiceClosed = true;
            this.voiceImg = R.mipmap.shipin_sound_off;
            ivVoice.setSelected(true);
            ivVoice.setImageResource(R.mipmap.shipin_sound_off);
        }
        this.engine.muteLocalAudioStream(ivVoice.isSelected());
    }

    /**
     * Only the exact string "false" allows playRingtone to use the system ringtone.
     */
    public void setCallFlag(String flag) {
        this.ringtoneSetting = flag;
        Logger.log("setDeDuctCall agora " + flag + " " + this.ringtoneSetting);
    }

    public void enableVideo() {
        this.engine.enableVideo();
    }

    public void setCallListener(AgoraVoiceEngine.CallEventListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Uses the same mapping as joinLiveChannel ("0" gives role 1, anything else role 2) but leaves
     * the latency level alone. Does nothing when engine is null.
     */
    public void setLiveRole(String roleNew, String where) {
        if (engine != null) {
            Logger.log("setRoleChannelLiveGame agora type " + roleNew + " | where " + where);
            if (roleNew.equals("0")) {
                engine.setClientRole(1);
            } else {
                engine.setClientRole(2);
            }
        }
    }

    /**
     * The button's selected state means speaker off. The last call passes the negation of the new
     * state, so going from selected to unselected sends setEnableSpeakerphone(true), and the
     * opposite direction ends with false.
     */
    public void toggleSpeaker(ImageView speaker) {
        Logger.log("Test setSpeakerphone " + speaker.isSelected());

        if (speaker.isSelected()) {
            this.speakerImg = R.mipmap.ic_speaker_call;
            speaker.setImageResource(R.mipmap.ic_speaker_call);
            speaker.setSelected(false);
        } else {
            this.engine.setEnableSpeakerphone(false);
            speaker.setSelected(true);
            this.speakerImg = R.mipmap.ic_speaker_mute_call;
            speaker.setImageResource(R.mipmap.ic_speaker_mute_call);
        }
        engine.setEnableSpeakerphone(!speaker.isSelected());
    }

    /**
     * Releases any earlier player first, so at most one player exists. If there is no default
     * ringtone, or ringtoneSetting is anything other than "false", it plays a sound bundled with
     * the app through a resource URI; otherwise it plays the system default. Both paths use
     * ringtone audio attributes. If setup fails, ringPlayer is left null and nothing plays.
     * prepare() is synchronous, so start can follow right away.
     */
    public void playRingtone(Context context) {
        if (ringPlayer != null) {
            try {
                if (ringPlayer.isPlaying()) {
                    ringPlayer.stop();
                }

                ringPlayer.release();
            } catch (Exception ignored) {
            }

            ringPlayer = null;
        }

        Uri ringtoneUri = null;
        try {
            ringtoneUri = getDefaultRingtoneUri(context);
        } catch (Exception ignored) {
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // A lookup that threw also reaches this branch, because ringtoneUri stays null.
        if (ringtoneUri == null || !ringtoneSetting.equals("false")) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131886131");
            try {
                ringPlayer = new MediaPlayer();
                ringPlayer.setAudioAttributes(audioAttributes);
                ringPlayer.setDataSource(context, uri);
                ringPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();

                ringPlayer = null;
            }
        } else {
            try {
                ringPlayer = new MediaPlayer();
                ringPlayer.setAudioAttributes(audioAttributes);
                ringPlayer.setDataSource(context, ringtoneUri);
                ringPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();

                ringPlayer = null;
            }
        }

        if (ringPlayer != null && ringPlayer.isPlaying()) {
            ringPlayer.reset();
        }

        if (ringPlayer != null) {
            ringPlayer.start();
        }
    }

    /**
     * Stops the ringtone without releasing it; stopRingtone does the release later. It then
     * replaces the container's contents with a new SurfaceView and binds remote uid getId to that
     * view with render mode 1. The view is tagged with the uid.
     */
    public void setupRemoteView(Application app, ViewGroup container, int getId) {
        android.media.MediaPlayer mediaPlayer = ringPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (this.engine != null) {
            try {
                container.removeAllViews();
                this.localView = new SurfaceView(app.getBaseContext());
                container.addView(localView);
                videoCanvas = new VideoCanvas(localView, 1, getId);
                engine.setupRemoteVideo(videoCanvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.localView.setTag(getId);
        }
    }

    /**
     * Does nothing when no player exists. Because ringPlayer becomes null, a second call returns
     * immediately.
     */
    public void stopRingtone() {
        if (this.ringPlayer != null) {
            this.ringPlayer.stop();
            this.ringPlayer.release();
            this.ringPlayer = null;
        }
    }

    /**
     * Stores the three flags and redraws both backgrounds in the same call, so the views match the
     * stored flags afterwards.
     */
    public void setEyeVisibility(boolean inEyeOpen, boolean inFaceOpen, boolean inSwapCam, View ivFace, View ivEye) {
        this.isEyeOpen = inEyeOpen;
        this.isFaceEye = inFaceOpen;
        this.isSwitchCamera = inSwapCam;
        updateEyeBackgrounds(ivFace, ivEye);
    }

    /**
     * Callbacks that eventHandler posts on the main handler. Each method with the suffix "2"
     * matches the SDK event of the same base name.
     */
    public interface CallEventListener {
        void onUserJoined2(int uid);

        void onUserOffline2(int uid);

        void onUserMuteAudio2(int uid, boolean muted);

        void onClientRoleChanged2(int uid, int newRole);

        void onAudioVolumeIndication2(String msg, String uid, String totalVolume);
    }
}
