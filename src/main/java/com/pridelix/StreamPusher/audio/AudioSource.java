/*
 * Captures microphone audio with AudioRecord as mono 16-bit PCM at the configured sample rate and
 * delivers it to the listener in chunks of chunkSize bytes. start opens the recorder, then starts
 * a thread that calls readChunk until stop clears the running flag; stop joins that thread before
 * releasing the recorder and any audio effects. In mode 1 the voice communication source is used
 * and echo cancellation, noise suppression and gain control are attached to the session. While
 * disabled the source keeps reading but sends chunks of zeros.
 */
package com.pridelix.StreamPusher.audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.utils.ALog;

import java.util.Arrays;

public class AudioSource extends FrameSource {
    private AudioRecord recorder = null;

    private AudioEffects effects = null;

    private AudioConfig config = null;

    /**
     * Size in bytes of each delivered packet; 2048 bytes is 1024 mono 16-bit samples.
     */
    public static int chunkSize = 2048;
    /**
     * Bytes already read into buffer toward the current chunk.
     */
    private int readOffset = 0;
    private byte[] buffer = null;
    private final Object openLock = new Object();
    private final Object threadLock = new Object();
    private Thread readThread = null;
    /**
     * volatile so the read thread sees stop clearing it.
     */
    private volatile boolean running = false;
    /**
     * When set, each completed chunk is overwritten with zeros before delivery, so the stream
     * keeps flowing as silence.
     */
    private boolean zeroFill = false;

    public AudioSource(AudioConfig cfg) {
        config = cfg;
    }

    /** Mode 1 captures for a call: echo cancelling source and effects. */
    private boolean useVoiceCommunication() {
        return mode == 1;
    }

    private int bestAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling does not stop capture; it only switches zeroFill on.
        super.setEnabled(enabled);
        zeroFill = !enabled;
    }

    public static boolean isRunning(AudioSource is) {
        return is.running;
    }

    public static void readOnce(AudioSource is) {
        is.readChunk();
    }

    private boolean openRecorder() {
        Integer level = 1;
        synchronized (openLock) {
            // Opens only once; if a recorder already exists the method just returns true.
            if (recorder == null) {
                boolean hasPermission = Manager.appContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    ALog.e("AudioSource", "Without permission to open mic !");
                    ErrorReport.of(3371)
                            .setMessage("Without permission to open mic !")
                            .setLevel(level)
                            .send();
                    return false;
                }

                // The recorder is always mono 16-bit, whatever config.channels says, and its
                // buffer is twice the platform minimum.
                int min_buf_size = AudioRecord.getMinBufferSize(config.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                int buf_size = min_buf_size * 2;

                // A fresh buffer holds exactly one chunk.
                buffer = new byte[chunkSize];
                try {
                    ALog.d("AudioSource", "sample_rate: " + config.sampleRate);
                    int source = bestAudioSource();
                    if (useVoiceCommunication())
                        source = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

                    recorder = new AudioRecord(source, config.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, buf_size);

                    // A constructed but uninitialized AudioRecord must be released; this report is
                    // sent at once, while the exception path below schedules it with a 5000 ms
                    // delay.
                    if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                        recorder.release();
                        recorder = null;
                        ErrorReport.of(3342)
                                .setMessage("Hardware error:mic-init fail")
                                .setLevel(level)
                                .send();
                        return false;
                    }
                } catch (Exception exception) {
                    ALog.e("AudioSource", "Exception: ", exception);
                    recorder = null;
                    ErrorReport.of(3342)
                            .setMessage("Hardware error:mic-init fail")
                            .setLevel(level)
                            .setDelay(5000L)
                            .sendDelayed();
                    return false;
                }

                // Effects are attached only after recording starts, using the live session id.
                recorder.startRecording();

                if (useVoiceCommunication()) {
                    effects = new AudioEffects(recorder.getAudioSessionId());
                    effects.enableAec().enableNs().enableAgc();
                }
            }
            return true;
        }
    }

    private void readChunk() {
        // With no recorder the read thread sleeps 10 ms per call instead of spinning.
        if (recorder == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            return;
        }

        // Reads only what is missing from the current chunk, so short reads add up across calls.
        // Example: reads of 1000, 1000 and 48 bytes fill the 2048-byte chunk on the third call,
        // which resets readOffset and emits one packet.
        int ret = recorder.read(buffer, this.readOffset, chunkSize - this.readOffset);
        // A negative return is an error code: a delayed report is scheduled and the thread backs
        // off 10 ms without advancing readOffset.
        if (ret < 0) {
            ALog.e("AudioSource", "An error occured with the AudioRecord API !");
            ErrorReport.of(3342)
                    .setMessage("Hardware error:mic-evicted")
                    .setDelay(5000L)
                    .sendDelayed();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            return;
        }

        // A zero-length read is reported with a longer 20000 ms delay and does not stop the loop.
        if (ret == 0) {
            ErrorReport.of(3342)
                    .setMessage("Hardware error:mic-evicted")
                    .setDelay(20000L)
                    .sendDelayed();
        }

        this.readOffset += ret;

        if (this.readOffset >= chunkSize) {
            this.readOffset = 0;
            if (zeroFill) {
                Arrays.fill(buffer, (byte) 0);
            }

            if (listener != null) {
                DataPacket pkt = DataPacket.obtain(chunkSize);
                pkt.setData(buffer);
                listener.onFrame(pkt);
            }
        }
    }

    private void releaseRecorder() {
        synchronized (openLock) {
            if (recorder != null) {
                // stop applies only while recording, so it is guarded; release runs in every case.
                if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    recorder.stop();
                }

                recorder.release();
                recorder = null;
            }

            //关闭Android回声消除器
            if (effects != null) {
                effects.releaseAec()
                        .releaseNs()
                        .releaseAgc();
                effects = null;
            }
        }
    }

    @Override
    public void start() {
        ALog.d("AudioSource", "start ...");
        // Without a recorder no thread is started and super.start is not called.
        if (!openRecorder()) {
            ALog.e("AudioSource", "create AudioRecord Failed,no need to start AudioSource thread.");
            return;
        }
        ALog.d("AudioSource", "start ..." + this);
        synchronized (threadLock) {
            // A second start while the thread exists returns early, so only one read thread runs.
            if (readThread != null) {
                return;
            }

            // Set before the thread starts so its loop condition is true on the first check.
            running = true;
            readThread = new Thread("AudioSource") {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                    while (isRunning(AudioSource.this)) {
                        readOnce(AudioSource.this);
                    }

                    ALog.d("AudioSource", "exiting ..." + this);
                }
            };
            readThread.start();
        }

        ALog.d("AudioSource", "start done " + this);
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        ALog.d("AudioSource", "stop ... " + this);
        synchronized (threadLock) {
            if (readThread != null) {
                // notify thread to exit.
                running = false;
                // wait for the thread to exit.
                readThread.interrupt();
                try {
                    readThread.join();
                } catch (InterruptedException ignored) {
                }
                readThread = null;
            }
        }

        ALog.d("AudioSource", "stop done " + this);
        // Runs after the join, so the recorder is not released while readChunk may still be
        // reading from it.
        releaseRecorder();
    }
}
