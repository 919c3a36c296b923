/*
 * Replaces RtmpPusher's native calls with Java code. rtmpInit creates and connects an
 * RtmpPublisher for the URL and returns a numeric handle; the send calls look that handle up and
 * forward to its publisher, and rtmpFree removes and closes it. Send calls with an unknown or
 * freed handle return -1, while the global-init, socks, auto-bitrate, video-type, drop-time and
 * memory calls do nothing.
 */
package com.pridelix.StreamPusher.rtmp;

import com.pridelix.StreamPusher.BaseEncoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import librtmp.RtmpPublisher;

/** RtmpPusher's native methods, done by the librtmp stand-in in stubs/java. */
@Implements(value = RtmpPusher.class, isInAndroidSdk = false)
public class ShadowRtmpPusher {
    /**
     * Handles of live publishers; the concurrent map lets calls on different threads add, find and
     * remove entries without locking.
     */
    private static final Map<Long, RtmpPublisher> publishers = new ConcurrentHashMap<>();
    /**
     * Starts at 1, so 0 is never a handle, and every init gets a new number even after frees.
     */
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private static RtmpPublisher get(long handle) {
        return publishers.get(handle);
    }

    @Implementation
    protected void rtmpGlobalInit(int mode) {
    }

    @Implementation
    protected static void rtmpOpenSocket5(String ip, int port, String user, String pwd) {
    }

    @Implementation
    protected static void rtmpCloseSocket5() {
    }

    @Implementation
    protected long rtmpInit(String url) {
        RtmpPublisher publisher = new RtmpPublisher(url);
        // The connection is made inside init, before the handle is returned.
        publisher.connect();
        long handle = nextHandle.getAndIncrement();
        publishers.put(handle, publisher);
        return handle;
    }

    @Implementation
    protected void rtmpFree(long handle) {
        // Because the entry is removed, a second free of the same handle finds nothing and does
        // nothing.
        RtmpPublisher p = publishers.remove(handle);
        if (p != null) p.close();
    }

    @Implementation
    protected int rtmpSendMetaData(long handle, int vWidth, int vHeight, int vFps, int vBitrate, int aSampleRate, int aChannelCount, int aBitrate) {
        RtmpPublisher p = get(handle);
        // -1 means no publisher for the handle; otherwise the publisher's own result is returned.
        return p == null ? -1 : p.sendMetaData(vWidth, vHeight, vFps, vBitrate, aSampleRate, aChannelCount, aBitrate);
    }

    @Implementation
    protected int rtmpSendVideoHeader(long handle, byte[] sps, int spsSize, byte[] pps, int ppsSize, byte[] sei, int seiSize) {
        RtmpPublisher p = get(handle);
        // The SEI arguments are not passed on; only SPS and PPS reach the publisher.
        return p == null ? -1 : p.sendVideoHeader(sps, spsSize, pps, ppsSize);
    }

    @Implementation
    protected int rtmpSendVideo(long handle, int type, int w, int h, int timeStamp, byte[] in, int inSize) {
        RtmpPublisher p = get(handle);
        // Type, width and height are dropped; only the timestamp and the data go through.
        return p == null ? -1 : p.sendVideo(timeStamp, in, inSize);
    }

    @Implementation
    protected int rtmpSendAccHeader(long handle, int sampleRate, int channelCount) {
        RtmpPublisher p = get(handle);
        return p == null ? -1 : p.sendAacHeader(sampleRate, channelCount);
    }

    @Implementation
    protected int rtmpSendAudio(long handle, int type, int sampleRate, int channelCount, int timeStamp, byte[] in, int inSize) {
        RtmpPublisher p = get(handle);
        // Type, sample rate and channel count are dropped; only the timestamp and the data go
        // through.
        return p == null ? -1 : p.sendAudio(timeStamp, in, inSize);
    }

    @Implementation
    protected void rtmpSetAutoBitrate(long handle, int minBt, int maxBt, int curBt, BaseEncoder videoEncoder) {
    }

    @Implementation
    protected void rtmpSetVidoeType(long handle, int type) {
    }

    @Implementation
    protected void rtmpSetDropTime(long handle, int dropTime) {
    }

    @Implementation
    protected void rtmpSetMaxMemory(long handle, int maxMemory) {
    }
}
