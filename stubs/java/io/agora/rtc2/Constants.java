package io.agora.rtc2;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): constants. */
public final class Constants {
    public enum ExternalVideoSourceType { VIDEO_FRAME, ENCODED_VIDEO_FRAME }
}
