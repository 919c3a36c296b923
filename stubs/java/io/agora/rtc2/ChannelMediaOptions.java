package io.agora.rtc2;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): how a channel is joined. */
public class ChannelMediaOptions {
    public Integer channelProfile;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
}
