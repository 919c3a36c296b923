package io.agora.rtc2.video;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): a raw video frame pushed from outside the engine. */
public class AgoraVideoFrame {
    public int format;
    public byte[] buf;
    public int stride;
    public int height;
    public boolean syncMode;
    public int rotation;
    public long timeStamp;
}
