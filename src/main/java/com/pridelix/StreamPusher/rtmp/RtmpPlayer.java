/*
 * Plays an RTMP stream in one of two modes chosen by enableSwDecoder. One mode is a native player
 * held as a handle; the other is a Java pipeline of an RtmpSource feeding a VideoDecoder and an
 * AudioHwDecoder, with a background thread that keeps trimming stale frames. The display view and
 * URL must be set before start, which checks authentication, sets up the renderer and builds one
 * of the two modes. Two locks split the state: lock guards the source, decoders, delay buffers and
 * native handle, while lockThread guards the loop thread. stop ends the thread first, then
 * releases everything under lock, including the display view.
 */
package com.pridelix.StreamPusher.rtmp;

import android.os.SystemClock;

import com.pridelix.StreamPusher.BaseDecoder;
import com.pridelix.StreamPusher.DelayBuffer;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.audio.AudioHwDecoder;
import com.pridelix.StreamPusher.rtc.EglContextHolder;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.video.VideoConfig;
import com.pridelix.StreamPusher.video.VideoDecoder;

public class RtmpPlayer {

    private final String tag = "RtmpPlayer";

    private RtmpSource rtmpSource;

    private BaseDecoder videoDecoder;
    private BaseDecoder audioDecoder;

    private DelayBuffer videoDelayBuffer;
    private DelayBuffer audioDelayBuffer;

    private SPSurfaceView displayView;

    private String rtmpUrl = "";

    /**
     * Chosen before start; when true, start uses createMediaPlayer instead of the Java decoders.
     */
    private boolean useSwDecoder = false;

    private long startTime = 0;

    private int videoClearCount = 0;
    private int audioClearCount = 0;

    private FrameSource.SourceListener sourceListener;

    public RtmpPlayer() {

    }

    private final Object lock = new Object();

    private final Object lockThread = new Object();

    private Thread playThread = null;
    /**
     * Volatile because the loop thread reads it through isRunning while stop clears it from
     * another thread.
     */
    private volatile boolean playing = false;

    private VideoConfig videoConfig = new VideoConfig();
    private AudioConfig audioConfig = new AudioConfig();

    private EglContextHolder mEglContextHolder = null;

    public interface OnStartListener {

    }

    public RtmpPlayer enableOpenSL() {
        ALog.i(tag, "enableOpenSL ...");

        return this;
    }

    public RtmpPlayer enableSwDecoder() {
        ALog.i(tag, "enableSwDecoder ...");

        useSwDecoder = true;

        return this;
    }

    public SPSurfaceView getDisplayView() {
        ALog.i(tag, "getDisplayView " + displayView);

        return displayView;
    }

    /**
     * Called repeatedly by the play thread. The 50 ms sleep paces that loop, and an interrupt from
     * stop cuts the sleep short and is ignored so the loop can re-check playing.
     */
    public void clearStaleFrames() {
        long videoDelay = 0L;
        long audioDelay = 0L;

        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {

        }

        // Each delay is the gap between the source's time and the buffer's timestamp; it stays 0
        // when that buffer is absent, so the checks below do not fire.
        synchronized (lock) {
            if (null != videoDelayBuffer) {
                videoDelay = rtmpSource.getStartTime() - videoDelayBuffer.getTimestamp();
                videoDelayBuffer.update();
            }

            if (null != audioDelayBuffer) {
                audioDelay = rtmpSource.getCurrentTime() - audioDelayBuffer.getTimestamp();
                audioDelayBuffer.update();
            }

            // Over 750 counts as backlog. For example, a delay of 900 flushes the audio decoder,
            // resets the audio buffer to the source's current time and raises the logged count by
            // one.
            if (audioDelay > 3 * 250L) {
                ALog.e(tag, "player clear audio, delay:" + audioDelay + ", count:" + (++audioClearCount));

                audioDecoder.flush();

                audioDelayBuffer.reset(rtmpSource.getCurrentTime()).apply();
            }

            // Video is only flushed; its delay buffer is not reset here.
            if (videoDelay > 3 * 250L) {
                ALog.e(tag, "player clear video, delay:" + videoDelay + ", count:" + (++videoClearCount));

                videoDecoder.flush();
            }
        }
    }

    /**
     * Acquires the EGL context at most once while a view is set, so a second start reuses it; an
     * init failure is logged and start carries on.
     */
    private void initRenderer() {
        if (null != displayView && null == mEglContextHolder) {
            mEglContextHolder = EglContextHolder.acquire();

            try {
                displayView.init(mEglContextHolder.getEglContext(), null);
            } catch (Exception ex) {
                ALog.e(tag, "init exception ", ex);
            }
        }
    }

    private void initListeners() {
        BaseDecoder.DecoderListener decoderListener = new BaseDecoder.DecoderListener() {

        };

        sourceListener = new FrameSource.SourceListener() {

        };
    }

    public void start() {
        ALog.i(tag, "start ...");

        // Without authentication nothing is created, and stop has nothing to release.
        if (!Manager.getInstance().authenticate()) {
            ALog.e(tag, "without auth ...");

            return;
        }

        initRenderer();

        String error = null;
        synchronized (lock) {
            if (useSwDecoder) {
                // A non-zero handle means a native player already exists.
                if (0 != mediaPlayerHandle) {
                    error = "player already create ...";
                } else {
                    ALog.i(tag, "createMediaPlayer url " + rtmpUrl);
                    mediaPlayerHandle = createMediaPlayer(displayView, rtmpUrl);

                    // Returns from inside the lock, so the software path never starts the
                    // clear-stale thread.
                    return;
                }
            } else {
                if (null != rtmpSource) {
                    error = "already start ...";
                } else {
                    videoDecoder = new VideoDecoder(videoConfig, displayView);
                    audioDecoder = new AudioHwDecoder(audioConfig);

                    if (null == videoDecoder) {
                        error = "Unsupport decoder !";
                    } else {
                        startTime = SystemClock.elapsedRealtime();

                        initListeners();

                        rtmpSource = new RtmpSource(videoConfig, audioConfig);
                        rtmpSource.setSourceListener(sourceListener);

                        rtmpSource.setUrl(rtmpUrl).start();
                    }
                }
            }
        }

        if (null != error) {
            ALog.e(tag, error);

            return;
        }

        synchronized (lockThread) {
            // A thread left from an earlier start is kept, so only one loop runs at a time.
            if (null != playThread) {

                return;
            }

            playing = true;
            playThread = new Thread() {
                @Override
                public void run() {
                    while(isRunning(RtmpPlayer.this)) {
                        clearStaleFrames();
                    }
                }
            };

            playThread.start();
        }

        ALog.i(tag, "start done ...");
    }

    public static boolean isRunning(RtmpPlayer rtmpPlayer) {
        return rtmpPlayer.playing;
    }

    /**
     * Zero means no native player; stop destroys the player and resets this to zero.
     */
    private long mediaPlayerHandle = 0;

    public void stop() {
        ALog.i(tag, "stop ...");

        // The thread is stopped before lock is taken, so clearStaleFrames cannot touch decoders
        // being released. Setting playing to false before interrupt lets the loop exit once its
        // sleep is cut short.
        synchronized (lockThread) {
            if (null != playThread) {
                playing = false;

                playThread.interrupt();

                try {
                    playThread.join();
                } catch (InterruptedException ignored) {

                }

                playThread = null;
            }
        }

        synchronized (lock) {
            if (0 != mediaPlayerHandle) {
                destroyMediaPlayer(mediaPlayerHandle);

                mediaPlayerHandle = 0;
            }

            if (null != rtmpSource) {
                rtmpSource.stop();

                rtmpSource = null;
            }

            if (null != videoDecoder) {
                videoDecoder.release();

                videoDecoder = null;
            }

            if (null != audioDecoder) {
                audioDecoder.release();

                audioDecoder = null;
            }

            if (null != videoDelayBuffer) {
                videoDelayBuffer.release();

                videoDelayBuffer = null;
            }

            if (null != audioDelayBuffer) {
                audioDelayBuffer.release();

                audioDelayBuffer = null;
            }

            // The view is released and dropped, so setDisplayView must be called again before
            // another start.
            if (null != displayView) {
                displayView.release();

                displayView = null;
            }

            if (null != mEglContextHolder) {
                mEglContextHolder.release();
                mEglContextHolder = null;
            }
        }

        ALog.i(tag, "stop done ...");
    }

    public RtmpPlayer setOnStartListener(OnStartListener onStartListener) {
        ALog.i(tag, "setOnStartListener " + onStartListener);

        return this;
    }

    public RtmpPlayer setDisplayView(SPSurfaceView sPSurfaceView) {
        ALog.i(tag, "setDisplayView " + sPSurfaceView);

        displayView = sPSurfaceView;

        return this;
    }

    public RtmpPlayer setRtmpUrl(String rtmpUrl) {
        ALog.i(tag, "setRtmpUrl " + rtmpUrl);

        this.rtmpUrl = rtmpUrl;

        return this;
    }

    private native long createMediaPlayer(SPSurfaceView surfaceView, String rtmpUrl);

    private native long destroyMediaPlayer(long handle);
}
