package io.agora.rtc2;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): options of a client role. */
public class ClientRoleOptions {
    public int audienceLatencyLevel;

    public int getAudienceLatencyLevel() { return audienceLatencyLevel; }
}
