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
 * handler on the main thread, as the SDK does. The channels are kept across the engines of this process: an engine
 * that joins hears of each one already in the channel, and the others hear of its join and its leave.
 */
public class RtcEngine {
    private static RtcEngine instance;
    private static final java.util.Map<String, java.util.Map<RtcEngine, Integer>> CHANNELS = new java.util.HashMap<>();
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int role = 2;
    boolean audioEnabled, videoEnabled, speakerphone, localAudioMuted, localVideoMuted, externalVideoSource;
    VideoEncoderConfiguration videoConfiguration;

    private RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return -2;
        if (options.clientRoleType != null) role = options.clientRoleType;
        leaveChannel();
        channel = channelId;
        main.post(() -> handler.onJoinChannelSuccess(channelId, uid, 0));
        synchronized (CHANNELS) {
            java.util.Map<RtcEngine, Integer> in = CHANNELS.computeIfAbsent(channelId, k -> new java.util.LinkedHashMap<>());
            for (java.util.Map.Entry<RtcEngine, Integer> e : in.entrySet()) {
                int other = e.getValue();
                main.post(() -> handler.onUserJoined(other, 0));
                e.getKey().main.post(() -> e.getKey().handler.onUserJoined(uid, 0));
            }
            in.put(this, uid);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        synchronized (CHANNELS) {
            java.util.Map<RtcEngine, Integer> in = CHANNELS.get(channel);
            Integer uid = in == null ? null : in.remove(this);
            if (uid != null) for (RtcEngine other : in.keySet()) other.main.post(() -> other.handler.onUserOffline(uid, 0));
            if (in != null && in.isEmpty()) CHANNELS.remove(channel);
        }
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
