package io.agora.rtc2;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): what the engine reports. */
public abstract class IRtcEngineEventHandler {
    /**
     * This stub has only uid and one count, while the SDK's RemoteAudioStats carries many more
     * fields.
     */
    public static class RemoteAudioStats {
        public int uid;
        public int plcCount;
    }

    /**
     * The SDK's AudioVolumeInfo carries more fields than the uid and volume here.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLocalUserRegistered(int uid, String userAccount) {}

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onActiveSpeaker(int uid) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onRemoteAudioStats(RemoteAudioStats stats) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapsed) {}

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
}
