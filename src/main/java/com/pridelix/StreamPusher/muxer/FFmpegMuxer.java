/*
 * Records encoded audio and video into a file through native recorder methods. setupCallbacks
 * registers one listener on both encoders that copies each packet into a bounded per-stream queue.
 * writeFrames drains those queues: it holds back audio and drops video until a key frame arrives,
 * trims audio that is more than 50 away from that key frame, and writes each packet with a
 * timestamp relative to its stream's first packet. initOutput must configure the recorder, declare
 * its streams and write the header before packets are written. stop writes the trailer, closes the
 * recorder and renames the temporary file to the output file, while static native callbacks report
 * duration and limits that make writeFrames end the session.
 */
package com.pridelix.StreamPusher.muxer;

import android.annotation.SuppressLint;
import android.media.AudioFormat;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.BaseMuxer;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FFmpegMuxer extends BaseMuxer {
    private native void writeHeader();

    private native void writeTrailer();

    private native void initRecorder(String salfile, String dstFile, long videoMaxSize, long videoMaxDuration);

    private native void initVideoStream(int width, int height, int linesize_0, int linesize_1, int bitrate, int sps_pps_exited, byte[] sps, int sps_len, byte[] pps, int pps_len, byte[] extradata, int extradata_len);

    private native void writeVideoPacket(byte[] data, int len, long timestamp, boolean iFrame);

    private native void initAudioStream(int sample_rate, int channels, int bitrate, int sample_size);

    private native void writeAudioPacket(byte[] data, int len, long timestamp);

    private native void closeRecorder();

    /**
     * Filled from the encoder callback and drained by writeFrames, hence a concurrent queue; both
     * are set to null on shutdown and recreated by setupCallbacks.
     */
    private Queue<Packet> audioQueue = new ConcurrentLinkedQueue<>();
    private Queue<Packet> videoQueue = new ConcurrentLinkedQueue<>();
    /**
     * Timestamp of each stream's first written packet since start, where 0 means none yet; every
     * later packet is written as its offset from this value.
     */
    private long audioStartTime;
    private long videoStartTime;
    /**
     * Static so the static native callback onMaxLimitCallback can set it; start clears it and
     * writeFrames checks it before every packet write.
     */
    private static boolean maxLimitReached;

    public FFmpegMuxer(String output) {
        super(output);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void initOutput() {

        // outputPath and videoType must already be set on params, because the MuxerParameters
        // constructor leaves both unset.
        final String outFile = params.getOutputPath();
        long maxSize = 0;
        long maxDuration = 0;
        // Only one limit reaches the recorder: short videos get the duration limit, long videos
        // the size limit, and any other type passes 0 for both.
        if (params.getVideoType() == SPManager.VideoType.TYPE_SHORT_VIDEO) {
            maxDuration = params.getMaxRecordDuration();
        } else if (params.getVideoType() == SPManager.VideoType.TYPE_LONG_VIDEO) {
            maxSize = params.getMaxFileSize();
        }
        // The recorder writes to filePath plus a temporary suffix, and stop renames that file to
        // outputFile once the trailer is written.
        initRecorder(filePath + ".streampusher.tmp", outFile, maxSize, maxDuration);

        if (hasVideo()) {
            // Profile 2 passes the SPS with flag 1; any other profile passes flag 0 and no SPS,
            // while PPS and extra data are passed in both cases.
            if (videoConfig.profile == 2) {
                initVideoStream(videoConfig.width, videoConfig.height, videoConfig.frameRate, videoConfig.frameRate, videoConfig.bitrate,
                        1, videoConfig.sps, videoConfig.sps.length, videoConfig.pps, videoConfig.pps.length,
                        videoConfig.extraData, videoConfig.extraData.length);

            } else {
                initVideoStream(videoConfig.width, videoConfig.height, videoConfig.frameRate, videoConfig.frameRate, videoConfig.bitrate,
                        0, null, 0, videoConfig.pps, videoConfig.pps.length,
                        videoConfig.extraData, videoConfig.extraData.length);

            }
        }

        if (hasAudio()) {
            // The PCM encoding constant is passed as the sample size argument.
            initAudioStream(audioConfig.sampleRate, audioConfig.channels, audioConfig.bitrate, AudioFormat.ENCODING_PCM_16BIT);
        }

        writeHeader();

    }

    @Override
    public void writeFrames() {

        // Each pass takes at most one packet from each queue, so audio and video interleave until
        // both queues are empty.
        while (audioQueue.size() > 0 || videoQueue.size() > 0) {

            if (audioQueue.size() > 0) {
                // Before sync, audio stays queued so the key-frame alignment below can still trim
                // it.
                if (avSynced) {
                    Packet frame = audioQueue.poll();
                    if (frame == null) {
                        return;
                    }
                    // Example: if the first audio packet after start has timestamp 5000, a later
                    // one at 5023 is written with 23.
                    if (audioStartTime == 0) {
                        audioStartTime = frame.timestamp;
                    }

                    //check duration
                    if (maxLimitReached || isLimitReached(recordDuration)) {
                        // When the recorder has reported its limit or isLimitReached says the
                        // duration is used up, releaseQueues detaches the encoders and stops the
                        // muxer; the current packet is not written.
                        releaseQueues();
                        return;
                    }

                    long dura = frame.timestamp - audioStartTime;
                    writeAudioPacket(frame.getData(), frame.getLength(), dura);

                    audioFrameCount++;
                    frame.release();
                }
            }


            if (videoQueue.size() > 0) {
                Packet frame = videoQueue.poll();
                if (frame == null) {
                    return;
                }


                // Until synced, any video packet that is not a key frame (type 1) is polled,
                // discarded, and ends this pass.
                if (!avSynced) {
                    if (frame.type == 1 || avSynced) {
                        // Example: a key frame at 1000 with audio queued at 900, 940 and 960 drops
                        // 900 (off by 100) and 940 (off by 60), then keeps 960 (off by 40) and
                        // marks the streams synced.
                        int vPTS = (int) frame.timestamp;
                        long diffPTS = 0;
                        // drop queued audio until it is within 50 of the first key frame
                        while (true) {
                            if (audioQueue.size() > 0) {
                                diffPTS = Math.abs(audioQueue.peek().timestamp - vPTS);
                                if (diffPTS > 50) {
                                    audioQueue.poll();
                                    ALog.e("FFmpegMuxer", "drop audio frame ...for sync!");
                                }
                            }

                            // diffPTS starts at 0, so an empty audio queue syncs at once; the loop
                            // also ends when trimming empties the queue.
                            if (diffPTS <= 50 || audioQueue.size() <= 0) {
                                avSynced = true;

                                break;
                            }
                        }

                    } else {
                        ALog.d("FFmpegMuxer", "drop video frame ...waiting I frame !");
                        return;
                    }
                }


                if (videoStartTime == 0) {
                    videoStartTime = frame.timestamp;
                }

                //check duration
                if (maxLimitReached || isLimitReached(recordDuration)) {
                    releaseQueues();
                    return;
                }

                long dura = frame.timestamp - videoStartTime;
                writeVideoPacket(frame.getData(), frame.getLength(), dura, frame.type == 1);
                videoFrameCount++;
                frame.release();

            }
        }

        try {
            // A short pause after draining, so repeated calls on empty queues do not spin.
            Thread.sleep(1);
        } catch (InterruptedException ignore) {
        }
    }

    @Override
    public synchronized void start() {

        // Repeat calls while running are ignored, and canStart can refuse the session.
        if (running) {
            return;
        }

        if (!canStart()) {
            return;
        }

        // Queues and listeners are set up first, then the base start runs, and every counter and
        // start time is reset so a new session inherits nothing from the last one.
        setupCallbacks();
        super.start();

        startTimestamp = 0;

        running = true;

        audioFrameCount = 0;
        videoFrameCount = 0;


        audioStartTime = 0;
        videoStartTime = 0;

        // The static flag must be cleared here, or a limit hit in the previous session would stop
        // this one at its first packet.
        maxLimitReached = false;
        finished = false;
    }


    @Override
    public synchronized void stop() {


        if (!running) {
            return;
        }

        // Encoders are detached first so no more packets are queued while the file is finalized.
        if (audioEncoder != null) {
            audioEncoder.setListener(null);
        }

        if (videoEncoder != null) {
            videoEncoder.setListener(null);
        }


        // Audio queued without sync: if video is still queued, this sleeps in 20 ms steps until
        // writeFrames has drained the video queue, waits once more, and drops the audio if no key
        // frame synced the streams; with no video queued, the audio is dropped at once.
        if (!avSynced) {
            if (audioQueue.size() > 0) {

                if (videoQueue.size() > 0) {
                    while (videoQueue.size() > 0) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException ignore) {
                        }
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ignore) {
                    }
                    if (!avSynced) {
                        audioQueue.clear();
                        avSynced = true;
                    }
                } else {
                    audioQueue.clear();
                    avSynced = true;
                }
            }
        }

        super.stop();

        // Reset so the next session again waits for a key frame.
        avSynced = false;

        // The trailer must come before closing the recorder, and the temporary file is renamed to
        // outputFile only after both.
        writeTrailer();

        closeRecorder();


        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }

        if (videoQueue != null) {
            videoQueue.clear();
            videoQueue = null;
        }

        File shortVedioFile = new File(filePath + ".streampusher.tmp");
        if (shortVedioFile.exists()) {
            shortVedioFile.renameTo(outputFile);
        }

        notifyStopped();

        running = false;

    }

    /**
     * Copies payload, length and timestamp (plus type, for video) into a packet from
     * Packet.obtain, so the queue holds its own data. A new packet is dropped when its queue
     * already holds more than 20, so each queue peaks at 21, and packets for a stream the muxer
     * lacks are ignored.
     */
    private void enqueuePacket(Packet frame, boolean audio) {
        if (audio && hasAudio()) {
            if (audioQueue.size() > 20) {
                return;
            }

            int len = frame.getLength();
            Packet audioFrame = Packet.obtain(len);
            System.arraycopy(frame.getData(), 0, audioFrame.getData(), 0, frame.getLength());
            audioFrame.setLength(len);

            audioFrame.timestamp = frame.timestamp;
            audioQueue.add(audioFrame);

        } else if (!audio && hasVideo()) {
            if (videoQueue.size() > 20) {
                return;
            }

            int len = frame.getLength();
            Packet videoFrame = Packet.obtain(len);
            System.arraycopy(frame.getData(), 0, videoFrame.getData(), 0, frame.getLength());
            videoFrame.setLength(len);

            videoFrame.timestamp = frame.timestamp;
            videoFrame.type = frame.type;
            videoQueue.add(videoFrame);

        }
    }

    /**
     * Used by writeFrames when a limit is reached: detaches encoders, empties and nulls both
     * queues, then stop finalizes the file and skips its own queue cleanup because the queues are
     * already null.
     */
    private void releaseQueues() {

        if (audioEncoder != null) {
            audioEncoder.setListener(null);
        }

        if (videoEncoder != null) {
            videoEncoder.setListener(null);
        }

        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }

        if (videoQueue != null) {
            videoQueue.clear();
            videoQueue = null;
        }
        stop();
    }

    /**
     * Recreates queues that stop or releaseQueues set to null. One listener serves both encoders,
     * sending packets of type 10 to the audio queue and all others to the video queue. Without
     * video, avSynced is set at once so audio is written without waiting for a key frame.
     */
    public void setupCallbacks() {
        if (audioQueue == null) {
            audioQueue = new ConcurrentLinkedQueue<Packet>();
        }
        if (videoQueue == null) {
            videoQueue = new ConcurrentLinkedQueue<Packet>();
        }

        encodedListener = new BaseEncoder.EncodedListener() {
            @Override
            public void onEncoded(Packet frame) {
                enqueuePacket(frame, frame.type == 10);
            }
        };

        if (hasAudio()) {
            audioEncoder.setListener(encodedListener);
        }

        if (hasVideo()) {
            videoEncoder.setListener(encodedListener);
        } else {
            avSynced = true;
        }
    }


    /**
     * Called from native code; stores the recorded duration in the shared recordDuration that
     * writeFrames passes to isLimitReached, and ignores the second argument.
     */
    @SuppressWarnings("unused")
    public static void onRecordStopCallback(long maxVavTime, long f) {
        recordDuration = maxVavTime;
        ALog.d("FFmpegMuxer", "onRecordStopCallback:" + recordDuration);
    }

    /**
     * Called from native code when the recorder hits its limit; the next writeFrames pass then
     * releases the queues and stops.
     */
    @SuppressWarnings("unused")
    public static void onMaxLimitCallback(int type) {
        maxLimitReached = true;
    }


}
