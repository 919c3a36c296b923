/*
 * Subclasses supply initOutput() and writeFrames(), and the base runs the writer thread, says
 * whether there is anything to record, and checks the recording limits. Set the sources and
 * parameters before start(). The thread calls writeFrames() over and over, so stop() takes effect
 * only once the current call returns.
 */
package com.pridelix.StreamPusher;

import android.os.SystemClock;

import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.muxer.MuxerParameters;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.video.VideoConfig;

import java.io.File;

/**
 * Records the encoded stream to a file: start() opens the output and runs writeFrames() on a
 * thread of its own until stop(). When it stops, 1110 tells the app the file's path.
 */
public abstract class BaseMuxer {
    /** Milliseconds recorded so far. */
    protected static long recordDuration;

    protected final String filePath;
    protected final File outputFile;
    protected MuxerParameters params;
    protected VideoConfig videoConfig;
    protected AudioConfig audioConfig;
    protected BaseEncoder videoEncoder;
    protected BaseEncoder audioEncoder;
    protected FrameSource frameSource;
    protected BaseEncoder.EncodedListener encodedListener;
    protected FrameSource.FrameListener frameListener;
    protected volatile boolean running;
    protected volatile boolean finished;
    protected volatile boolean avSynced;
    protected long startTimestamp;
    protected long videoFrameCount;
    protected long audioFrameCount;
    /**
     * Marks the current writer: the loop in start() runs only while this still points at its own
     * thread, so clearing or replacing it ends that thread.
     */
    private volatile Thread writeThread;

    public BaseMuxer(String output) {
        filePath = output;
        outputFile = new File(output);
    }

    public abstract void initOutput();

    public abstract void writeFrames();

    public void setParameters(MuxerParameters params) {
        this.params = params;
    }

    public void setFrameSource(FrameSource source) {
        frameSource = source;
    }

    public void setVideoSource(BaseEncoder encoder, VideoConfig config) {
        videoEncoder = encoder;
        videoConfig = config;
    }

    public void setAudioSource(BaseEncoder encoder, AudioConfig config) {
        audioEncoder = encoder;
        audioConfig = config;
    }

    /**
     * Video counts when it has a config and either an encoder or a raw frame source; audio needs
     * both its encoder and its config.
     */
    public boolean hasVideo() {
        return videoConfig != null && (videoEncoder != null || frameSource != null);
    }

    public boolean hasAudio() {
        return audioEncoder != null && audioConfig != null;
    }

    protected boolean canStart() {
        return params != null && (hasVideo() || hasAudio());
    }

    /** Milliseconds since the first call after start. */
    protected long elapsedTime() {
        // The first call stores now as the base, so it returns 0.
        long now = SystemClock.elapsedRealtime();
        if (startTimestamp == 0) startTimestamp = now;
        return now - startTimestamp;
    }

    /**
     * Checks run in this order: a .gif path is bounded by the GIF duration, a short video by the
     * record duration, and anything else by the bytes already on disk. For a short video with a
     * max record duration of 15000, 14999 is still within and 15000 reaches the limit.
     */
    protected boolean isLimitReached(long duration) {
        if (params == null) return false;
        if (filePath.endsWith(".gif")) return duration >= params.getMaxGifDuration();
        if (params.getVideoType() == SPManager.VideoType.TYPE_SHORT_VIDEO) {
            return duration >= params.getMaxRecordDuration();
        }
        return outputFile.length() >= params.getMaxFileSize();
    }

    public synchronized void start() {
        initOutput();
        final Thread t = new Thread("Muxer") {
            @Override
            public void run() {
                while (writeThread == this) writeFrames();
            }
        };
        writeThread = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = writeThread;
        writeThread = null;
        // A writer that calls stop() on itself must not join itself, which would only wait out the
        // timeout. Other callers wait up to 2 s for the last writeFrames() call to return.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                // join() clears the interrupt flag when it throws, so this restores it for the
                // caller to see.
                Thread.currentThread().interrupt();
            }
        }
    }

    protected void notifyStopped() {
        finished = true;
        BasicEvent.create(1110).setInfo(outputFile.getPath()).post();
    }
}
