package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.video.AgoraVideoFrame;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * Stand-in for Agora RTC 4.x's RtcEngine (its native engine cannot load in a JVM). No media flows: the engine keeps
 * the state the app sets (channel, role, mute, video, speaker) and reports joins, leaves and role changes to its
 * handler on the main thread, as the SDK does. Nobody else is ever in the channel.
 */
public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int role = 2;
    boolean audioEnabled, videoEnabled, speakerphone, localAudioMuted, localVideoMuted, externalVideoSource;
    VideoEncoderConfiguration videoConfiguration;

    private RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return -2;
        if (options.clientRoleType != null) role = options.clientRoleType;
        channel = channelId;
        main.post(() -> handler.onJoinChannelSuccess(channelId, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public int setClientRole(int newRole) {
        int old = role;
        role = newRole;
        if (channel != null && old != newRole) main.post(() -> handler.onClientRoleChanged(old, newRole, new ClientRoleOptions()));
        return 0;
    }

    public int setChannelProfile(int profile) { return 0; }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        videoConfiguration = configuration;
        return 0;
    }

    public int setExternalVideoSource(boolean enable, boolean useTexture, Constants.ExternalVideoSourceType type) {
        externalVideoSource = enable;
        return 0;
    }

    /** Frames go nowhere: there is no remote side. True when the engine takes them (external source on). */
    public boolean pushExternalVideoFrame(AgoraVideoFrame frame) { return externalVideoSource; }

    /** No remote video ever arrives, so the canvas stays empty. */
    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }
}
