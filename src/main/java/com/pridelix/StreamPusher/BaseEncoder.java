package com.pridelix.StreamPusher;

import android.os.SystemClock;

import com.pridelix.StreamPusher.packet.Packet;

/**
 * An encoder fed by a FrameSource. start() runs encodeFrame() on its own thread until stop().
 * Timestamps count from the first one taken after resetTimestamps().
 */
public abstract class BaseEncoder {
    /** Set when a new bitrate waits to reach the codec; the encoder clears it once applied. */
    public static volatile boolean isLiveMode = false;
    private static volatile long baseTimeMs = 0;

    protected FrameSource frameSource;
    protected volatile EncodedListener encodedListener;
    protected volatile EncodedListener encodedObserver;
    private Thread encodeThread;
    private volatile boolean encoding;
    protected int bitrate;
    protected String tag = "BaseEncoder";
    /** Milliseconds per frame at the configured rate. */
    protected double frameInterval;
    /** Encoded frames are dropped until the first key frame. */
    protected volatile boolean waitingKeyFrame = true;
    protected volatile boolean configChanged;
    /** Text to carry in SEI on the next key frames, and on how many more. */
    protected final Object seiLock = new Object();
    protected String seiText;
    protected int seiRepeat;

    public interface EncodedListener {
        void onEncoded(Packet frame);
    }

    public static void resetTimestamps() {
        baseTimeMs = 0;
    }

    /** Milliseconds since the first call after resetTimestamps(). */
    public static long getCurrentTime() {
        long now = SystemClock.elapsedRealtime();
        if (baseTimeMs == 0) baseTimeMs = now;
        return now - baseTimeMs;
    }

    public static long packetTimestamp() {
        return getCurrentTime();
    }

    public static long currentTimeUs() {
        return getCurrentTime() * 1000L;
    }

    public static void requestBitrateUpdate() {
        isLiveMode = true;
    }

    protected long currentTimestamp() {
        return getCurrentTime();
    }

    protected long currentPts() {
        return currentTimeUs();
    }

    public BaseEncoder setFrameSource(FrameSource source) {
        frameSource = source;
        return this;
    }

    /** The pusher's listener. */
    public void setEncodedListener(EncodedListener l) {
        encodedListener = l;
    }

    /** The recorder's listener. */
    public void setListener(EncodedListener l) {
        encodedObserver = l;
    }

    protected static long nowUs() {
        return System.nanoTime() / 1000L;
    }

    protected void notifyConfigChanged() {
        configChanged = true;
    }

    public void onBitrateChange(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setEncoderModel(String modelPath, int level) {
    }

    public abstract boolean probe();

    public abstract void encodeFrame();

    /** Runs in start() before the encode thread, to open what the encoder draws into. */
    protected void startEncoding() {
    }

    /** Runs in stop() once the encode thread has ended. */
    protected void stopEncoding() {
    }

    public synchronized void start() {
        if (encodeThread != null) return;
        startEncoding();
        encoding = true;
        waitingKeyFrame = true;
        encodeThread = new Thread(getClass().getSimpleName()) {
            @Override
            public void run() {
                while (encoding) encodeFrame();
            }
        };
        encodeThread.start();
    }

    public synchronized void stop() {
        encoding = false;
        if (encodeThread != null) {
            encodeThread.interrupt();
            try {
                encodeThread.join(1000);
            } catch (InterruptedException ignore) {
            }
            encodeThread = null;
            stopEncoding();
        }
    }
}
