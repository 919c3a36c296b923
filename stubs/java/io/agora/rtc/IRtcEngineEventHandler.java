package io.agora.rtc;

/** Stand-in for Agora RTC 3.x (io.agora.rtc; its native engine cannot load in a JVM): what the engine reports. */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
}
