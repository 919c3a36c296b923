/*
 * Pushes encoded audio and video to an RTMP server through native calls, with one static queue
 * between the producers and a single push thread. bindFrameListener creates the static listener
 * that queues each encoded packet, prunes the queue by measured delay and updates fps and bitrate
 * statistics. It must run before startPush, which hands that listener to the encoders. The push
 * thread connects, sends metadata and codec headers, and polls the queue until stopPush clears
 * pushing; it then frees the connection and empties the queue. pushFrame is a separate entry point
 * that pulls SPS and PPS out of raw frames and feeds them through the same listener.
 */
package com.pridelix.StreamPusher.rtmp;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.collector.BitRateReportEvent;
import com.pridelix.StreamPusher.collector.QosCollector;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.NetworkEstimator;
import com.pridelix.StreamPusher.video.VideoConfig;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RtmpPusher {
    public boolean started;
    /**
     * Static, so every pusher instance shares one queue: encoder threads offer to it and the push
     * thread polls from it.
     */
    private static Queue<Packet> mFrameQueue = new ConcurrentLinkedQueue<>();
    private static Handler handler = new Handler(Looper.getMainLooper());
    private String url = "";
    private SPManager.RtmpPushMode rtmpPushMode = SPManager.RtmpPushMode.MODE_TCP;
    /**
     * Filled by extractSpsPps from pushed frames, and preferred over the config's sps and pps when
     * connect sends the video header.
     */
    private byte[] sps = null;
    private byte[] pps = null;
    private VideoConfig videoCfg = null;
    private AudioConfig audioCfg = null;
    private BaseEncoder videoSrc = null;
    private BaseEncoder audioSrc = null;
    /**
     * Native connection handle; 0 means not connected, which sendNextFrame and disconnect check.
     */
    private long rtmpHandle = 0;
    private Thread pushThread = null;
    private volatile boolean pushing = false;
    public boolean enabled = true;
    private final Object lock = new Object();

    /**
     * Static and shared by all instances; pushFrame reads it once into a local, so a concurrent
     * unbind cannot null it mid-call.
     */
    private static BaseEncoder.EncodedListener frameListener;

    public static Queue getFrameQueue() {

        return mFrameQueue;
    }

    /**
     * connect to rtmp url
     */
    private void connect() {
        ALog.i("RtmpPusher", "connect ...");
        // The push mode is passed as its enum ordinal, so the native side depends on the order of
        // the RtmpPushMode constants.
        rtmpGlobalInit(rtmpPushMode.ordinal());
        rtmpHandle = rtmpInit(url);
        int ret;
        if (videoCfg != null) {
            if (videoCfg.autoBitrate) {
                // With auto bitrate on, the native side gets the min, max and current bitrate plus
                // the video encoder; stopPush later passes null for the encoder.
                rtmpSetAutoBitrate(rtmpHandle, videoCfg.bitrateConfig.getMinBitrate(), videoCfg.bitrateConfig.getMaxBitrate(),
                    videoCfg.bitrate, videoSrc);
             }
        }
        if(videoCfg != null) {
            // Maps codecType 2 to native type 1 and every other value to 0.
            rtmpSetVidoeType(rtmpHandle, (videoCfg.codecType == 2)?1:0);
        }
        rtmpSetDropTime(rtmpHandle, 2000);
        rtmpSetMaxMemory(rtmpHandle, 50);
        // A missing config sends zeros for its fields, and bitrates are divided by 1024, so
        // 2,048,000 becomes 2000.
        ret = rtmpSendMetaData(rtmpHandle, videoCfg == null ? 0 : videoCfg.width, videoCfg == null ? 0 : videoCfg.height,
            videoCfg == null ? 0 : videoCfg.frameRate, videoCfg == null ? 0 : videoCfg.bitrate / 1024
            , audioCfg == null ? 0 : audioCfg.sampleRate, audioCfg == null ? 0 : audioCfg.channels,
            audioCfg == null ? 0 : audioCfg.bitrate / 1024);
        ALog.i("RtmpPusher", "rtmpSendMetaData result " + ret);
        // A negative result posts event 5000 with payload false and returns here, so no codec
        // headers are sent on this handle.
        if (ret < 0) {
            BasicEvent.create(5000).setPayload(Boolean.FALSE).post();
            ErrorReport.create(3305).setMessage("Pushstream send meta data failed").report();
            return;
        }
        if (videoSrc != null && videoCfg != null) {
            byte[] csps = sps;
            byte[] cpps = pps;
            if (csps == null) {
                csps = videoCfg.sps;
            }
            if (cpps == null) {
                cpps = videoCfg.pps;
            }
            byte[] csei = videoCfg.sei;
            // SPS and PPS are both required for the header; SEI is optional and is sent as null
            // with size 0 when absent.
            if (csps != null && cpps != null) {
                if (csei != null)
                    ret = rtmpSendVideoHeader(rtmpHandle, csps, csps.length, cpps, cpps.length, csei, csei.length);
                else
                    ret = rtmpSendVideoHeader(rtmpHandle, csps, csps.length, cpps, cpps.length, null, 0);
                QosCollector.countAmtOfData(csps.length + cpps.length);
                ALog.i("RtmpPusher", "rtmpSendVideoHeader result " + ret);
            } else {
                ALog.e("RtmpPusher", "sps or pps invalid");
                if (audioSrc == null){
                    BasicEvent.create(5000).setPayload(Boolean.FALSE).post();
                    ErrorReport.create(3305).setMessage("There is no audio , but sps or pps invalid,stop push.").report();
                } else{
                    ErrorReport.create(3345).setMessage("sps or pps invalid").report();
                    // With audio present, the video side is dropped and connect runs again on a
                    // fresh handle. The recursion ends because videoSrc is now null, so this
                    // branch is skipped on the second pass.
                    videoSrc = null;
                    videoCfg = null;
                    ALog.e("RtmpPusher", "There is no video  , reconect try to send audio only");
                    disconnect();
                    connect();
                    return;
                }
            }
        }
        if (audioSrc != null && audioCfg != null) {
            // The audio header carries only sample rate and channels.
            ret = rtmpSendAccHeader(rtmpHandle, audioCfg.sampleRate, audioCfg.channels);
            ALog.i("RtmpPusher", "rtmpSendAccHeader result " + ret);
        }
    }

    public static void enableSocks5(final String ip, final int port, final String user, final String pwd) {
        ALog.i("RtmpPusher", "enableSocks5 ip:" + ip
                + ", port:" + port + ", username:" + user
                + ", pwd:" + (pwd == null ? null : "******"));

        rtmpOpenSocket5(ip, port, user, pwd);
    }

    public static void disableSocks5() {
        ALog.i("RtmpPusher", "disableSocks5 ...");

        rtmpCloseSocket5();
    }

    /**
     * disconnect rtmp url
     */
    private void disconnect() {
        ALog.d("RtmpPusher", "disconnect ...");
        if (rtmpHandle != 0) {
            rtmpFree(rtmpHandle);
            rtmpHandle = 0;
        }
    }

    /**
     * send the next frame in queue
     */
    private void sendNextFrame() {
        // Returns at once, without sleeping, when not connected.
        if (rtmpHandle == 0) {
            ALog.e("RtmpPusher", "Rtmp disconnected!");
            return;
        }

        Packet packet = mFrameQueue.poll();//pull  to  push
        if (packet == null) {
            // An empty queue sleeps 1 ms so the push loop does not spin.
            sleepQuietly(1);
        } else {
            int result = 0;
            int pkt_type = packet.type;
            // Type 10 marks audio; every other type goes out as video with the configured width
            // and height, and the timestamp is cut to int.
            if (pkt_type == 10) {
                if (audioCfg != null) {
                    result = rtmpSendAudio(rtmpHandle, pkt_type,
                        audioCfg.sampleRate, audioCfg.channels,
                        (int) packet.timestamp, packet.getData(), packet.getSize());
                }
            } else {
                if (videoCfg != null) {
                    result = rtmpSendVideo(rtmpHandle, pkt_type,
                        videoCfg.width, videoCfg.height,
                        (int) packet.timestamp, packet.getData(), packet.getSize());
                }
            }
            if (result < 0) {
                ALog.e("RtmpPusher", "send result = " + result);
                ErrorReport.create(3304).setMessage("Pushstream tranmission failed").report();
            } else {
                QosCollector.countAmtOfData(packet.getSize());
            }
            // Recycled whether or not the send succeeded.
            packet.recycle();
        }
    }

    private long videoFrameCount;

    private long lastAudioTimestamp;

    private long lastVideoTimestamp;

    private int encodeFrameCount = 0;
    private long fpsWindowStart = 0;
    private long bitrateWindowStart = 0;
    private long bitrateBytes = 0;

    public RtmpPusher() {
    }

    /**
     * Acts only on frames of at least 128 bytes that start with a 00 00 00 01 start code. If the
     * first NAL is an SPS (type 7), sps takes bytes 0..i including the start code. For example, a
     * next start code at 20 gives a 20-byte sps and offset 20. Each scan stops at the next
     * 4-byte start code; without one, nothing more is taken.
     */
    private void extractSpsPps(Packet frame) {
        byte[] bs = frame.getData();
        int len = frame.getSize();
        // Frames under 128 bytes are passed through untouched.
        if (len < 128) {
            return;
        }

        if (bs[0] != 0x00 || bs[1] != 0x00 || bs[2] != 0x00 || bs[3] != 0x01) {
            return;
        }

        int i = 4;
        if ((bs[4] & 0x1f) == 7) {
            while (i + 3 < len && (bs[i + 0] != 0x00 || bs[i + 1] != 0x00 || bs[i + 2] != 0x00 || bs[i + 3] != 0x01)) {
                i++;
            }
            if (i + 3 >= len) {
                return;
            }
            sps = new byte[i];
            System.arraycopy(bs, 0, sps, 0, i);
            ALog.i("RtmpPusher", "input sps " + Base64.encodeToString(sps, 0, sps.length, Base64.NO_WRAP));
            frame.setOffset(i);
        } else {
            i = 0;
        }
        // the PPS NAL type is read right after the start code that follows the SPS
        int end = i + 4;
        // Worked example: an SPS ending at 20 puts end at 24, the PPS type byte. A next start code
        // at 28 gives pps bytes 20 to 27, 8 bytes including its start code, and offset 28. Without
        // an SPS, i is 0 and byte 4 is checked for type 8.
        if (end < len && (bs[end] & 0x1f) == 8) {
            while (end + 3 < len && (bs[end + 0] != 0x00 || bs[end + 1] != 0x00 || bs[end + 2] != 0x00 || bs[end + 3] != 0x01)) {
                end++;
            }
            // With no start code after the PPS, pps is left unchanged and the offset stays at the
            // SPS end.
            if (end + 3 >= len) {
                return;
            }
            pps = new byte[end - i];
            System.arraycopy(bs, i, pps, 0, pps.length);
            ALog.i("RtmpPusher", "input pps " + Base64.encodeToString(pps, 0, pps.length, Base64.NO_WRAP));
            frame.setOffset(end);
        }
    }

    /**
     * @param ref pusher whose next frame is sent
     */
    public static void runSendStep(RtmpPusher ref) {
        ref.sendNextFrame();
    }

    public static void runConnect(RtmpPusher ref) {
        ref.connect();
    }

    public static void runDisconnect(RtmpPusher ref) {
        ref.disconnect();
    }

    public RtmpPusher setVideoSource(BaseEncoder videoEncoder, VideoConfig videoCfg) {
        this.videoSrc = videoEncoder;
        this.videoCfg = videoCfg;

        return this;
    }

    public RtmpPusher setAudioSource(BaseEncoder audioEncoder, AudioConfig audioCfg) {
        this.audioSrc = audioEncoder;
        this.audioCfg = audioCfg;

        return this;
    }

    public RtmpPusher setPushMode(SPManager.RtmpPushMode pushMode) {
        this.rtmpPushMode = pushMode;

        return this;
    }

    public RtmpPusher setUrl(String url) {
        this.url = url;

        return this;
    }

    public RtmpPusher bindFrameListener() {

        frameListener = new BaseEncoder.EncodedListener() {

            @Override
            public void onEncoded(Packet frame) {
                // Frames that arrive after stopPush clears pushing are ignored rather than queued.
                if (!isPushing(RtmpPusher.this)) {

                    return;
                }

                long timestamp = frame.timestamp;
                int type = frame.type;
                long delay = 0;

                mFrameQueue.offer(frame);// push to  pull
                Packet peek = mFrameQueue.peek();
                if (peek != null) {
                    // The delay is the newest frame's timestamp minus the oldest queued one. For
                    // example, 1600 against a head at 1000 gives 600, which sets the drop level
                    // NetworkEstimator applies to the queue.
                    delay = timestamp - peek.timestamp;
                }
                int dropLevel = NetworkEstimator.getInstance().computeDropLevel(delay);
                NetworkEstimator.getInstance().dropFrames(dropLevel, mFrameQueue);
                recordFps(RtmpPusher.this, type, timestamp);//统计编码后帧率
                recordBitrate(RtmpPusher.this, type, timestamp, frame.getSize());//统计推流码率
            }
        };
        return this;
    }

    public void unbindFrameListener() {
        frameListener = null;
    }

    public static boolean isPushing(RtmpPusher rtmpPusher) {
        return rtmpPusher.pushing;
    }

    /**
     * Synchronized on the instance as well as on lock, so startPush and stopPush cannot overlap.
     */
    public synchronized void startPush() {

        ALog.i("RtmpPusher", "start ...");

        synchronized (lock) {
            if (null != pushThread) {

                return;
            }

            // With no source at all, only an error is reported and no thread starts.
            if (null == videoSrc && null == audioSrc) {
                ALog.e("RtmpPusher", "There is neither video nor audio , no need start push.");
                ErrorReport.create(3305).setMessage("There is neither video nor audio , start push failed.").report();
            } else {
                pushing = true;
                pushThread = new Thread() {
                    @Override
                    public void run() {
                        // Raises the push thread's priority above the default before connecting.
                        android.os.Process.setThreadPriority(-3);
                        runConnect(RtmpPusher.this);
                        while (isPushing(RtmpPusher.this)) {
                            runSendStep(RtmpPusher.this);
                        }
                        // Disconnect and the queue clear run on this thread after the loop, so the
                        // handle is freed only once sending has stopped.
                        runDisconnect(RtmpPusher.this);
                        getFrameQueue().clear();
                    }
                };

                pushThread.start();

                // The fps window restarts on each start; the bitrate window is reset in stopPush
                // instead.
                encodeFrameCount = 0;
                fpsWindowStart = 0;

                if (null != videoSrc) {
                    videoSrc.setEncodedListener(frameListener);
                }

                if (null != audioSrc) {
                    audioSrc.setEncodedListener(frameListener);
                }
            }
        }
    }

    public synchronized void stopPush() {
        ALog.i("RtmpPusher", "stop ...");
        // Encoders are detached first so no new frames are queued while the thread winds down.
        if (videoSrc != null)
            videoSrc.setEncodedListener(null);
        if (audioSrc != null)
            audioSrc.setEncodedListener(null);
        // Runs while the push thread may still hold the handle, and replaces the encoder reference
        // on the native side with null.
        if (videoCfg != null && videoCfg.autoBitrate) {
            rtmpSetAutoBitrate(rtmpHandle, videoCfg.bitrateConfig.getMinBitrate(), videoCfg.bitrateConfig.getMaxBitrate(),
                videoCfg.bitrate, null);
        }

        synchronized (lock) {
            if (null != pushThread) {
                pushing = false;
                pushThread.interrupt();
                try {
                    pushThread.join();
                } catch (InterruptedException ignore) {
                }
                pushThread = null;
            }
        }
        // Cleared after the join, once the push thread has emptied the queue.
        Packet.clearPool();

        bitrateWindowStart = 0;
    }

    private void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * @param ref       pusher that counts the frame
     * @param type      frame type, 10 for audio
     * @param timestamp frame timestamp
     */
    public static void recordFps(RtmpPusher ref, int type, long timestamp) {
        ref.updateFps(type, timestamp);
    }

    private synchronized void updateFps(int type, long timestamp) {
        if (type == 10) {

            // audio frames are not counted

            return;
        }

        // Only video frames are counted; audio returns above.
        encodeFrameCount++;

        if (0 == fpsWindowStart) {
            fpsWindowStart = timestamp;
        }

        // The 5000-unit window is divided by 5, giving frames per second when timestamps are
        // milliseconds: 150 frames gives 30. The frame that crosses the boundary stays in the
        // closing window.
        if (timestamp - fpsWindowStart >= 5000) {
            int result = encodeFrameCount / 5;
            ALog.i("RtmpPusher", "encode fps:" + result);
            ErrorReport.create(5305).setMessage(String.valueOf(result)).report();
            encodeFrameCount = 0;

            fpsWindowStart = timestamp;
        }
    }

    /**
     * @param ref       pusher that counts the frame
     * @param type      frame type, 10 for audio
     * @param timestamp frame timestamp
     * @param size      frame size
     */
    public static void recordBitrate(RtmpPusher ref, int type, long timestamp, long size) {
        ref.updateBitrate(type, timestamp, size);
    }

    private synchronized void updateBitrate(int type, long timestamp, long size) {
        if (type == 10) {
            lastAudioTimestamp = timestamp;
        } else {
            videoFrameCount++;
            lastVideoTimestamp = timestamp;
        }

        // Audio and video bytes both count toward one bitrate, unlike updateFps.
        if (0 == bitrateWindowStart) {
            bitrateWindowStart = timestamp;
        }

        bitrateBytes += size;

        long result = 0;
        // For example, 1,250,000 bytes over the window yields 1,000,000, reported together with
        // the latest audio and video timestamps.
        if (timestamp - bitrateWindowStart >= 10000) {
            result = bitrateBytes * 8 / 10;/*Byte 转 bit 再除以10s*/
            QosCollector.report(
                new BitRateReportEvent(String.valueOf(result),
                    String.valueOf(lastAudioTimestamp),
                    String.valueOf(lastVideoTimestamp),
                    "0", "0")
            );
            bitrateBytes = 0;
            videoFrameCount = 0;
            bitrateWindowStart = timestamp;
        }
    }

    public boolean isEnabled() {

        return enabled;
    }

    /**
     * push frame to rtmp  server
     *
     * @param frame encoded video frame
     * @return always true
     */
    public boolean pushFrame(Packet frame) {
        // May set sps, pps and the frame's offset; frames with no header found keep type 0.
        extractSpsPps(frame);
        frame.type = 0;

        // A positive offset means header bytes were stripped, so the rest goes into a fresh pooled
        // packet marked type 1.
        if (frame.getOffset() > 0) {
            Packet delayFrame = Packet.obtain(frame.getSize());
            System.arraycopy(frame.getData(), frame.getOffset(), delayFrame.getData(), delayFrame.getOffset(), frame.getSize());
            delayFrame.setSize(frame.getSize());
            delayFrame.type = 1;
            frame = delayFrame;
        }
        BaseEncoder.EncodedListener listener = frameListener;
        if (listener != null) {
            // Timestamps are restamped from the encoder clock plus 180 rather than kept from the
            // frame; with no listener bound, the frame is not queued.
            frame.timestamp = BaseEncoder.getCurrentTime() + 180L;
            listener.onEncoded(frame);
        }

        return true;
    }

    // Native methods
    private native void rtmpGlobalInit(int mode);

    private static native void rtmpOpenSocket5(String ip, int port, String user, String pwd);

    private static native void rtmpCloseSocket5();

    private native long rtmpInit(String url);

    private native void rtmpFree(long handle);

    private native int rtmpSendMetaData(long handle, int vWidth, int vHeight, int vFps, int vBitrate,
                                        int aSampleRate, int aChannelCount, int aBitrate);

    private native int rtmpSendVideoHeader(long handle, byte[] sps, int spsSize, byte[] pps, int ppsSize, byte[] sei, int seiSize);

    private native int rtmpSendVideo(long handle, int type, int w, int h, int timeStamp, byte[] in, int inSize);

    private native int rtmpSendAccHeader(long handle, int sampleRate, int channelCount);

    private native int rtmpSendAudio(long handle, int type, int sampleRate, int channelCount, int timeStamp, byte[] in, int inSize);

    private native void rtmpSetAutoBitrate(long handle, int minBt, int maxBt, int curBt, BaseEncoder videoEncoder);

    private native void rtmpSetVidoeType(long handle, int type);

    private native void rtmpSetDropTime(long handle, int dropTime);

    private native void rtmpSetMaxMemory(long handle, int maxMemory);

}
