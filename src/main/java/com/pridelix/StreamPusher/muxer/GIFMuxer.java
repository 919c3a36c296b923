/*
 * Records frames from a frame source into a GIF file, named from the output path plus ".gif",
 * through native recorder methods. setupCallbacks registers a listener that copies each frame into
 * a small queue, and writeFrames writes queued frames in order. Before each write it updates
 * recordDuration from the elapsed time and stops once the limit is reached. initOutput sets up the
 * recorder and header only when video exists, and stop writes the trailer and closes the recorder
 * under the same condition.
 */
package com.pridelix.StreamPusher.muxer;

import com.pridelix.StreamPusher.BaseMuxer;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.packet.Packet;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GIFMuxer extends BaseMuxer {
    private native void writeHeader();

    private native void writePacket(byte[] data, int len);

    private native void writeTrailer();

    private native void initRecorder(String output, int w, int h, int fps);

    private native void closeRecorder();

    private Queue<Packet> frameQueue = new ConcurrentLinkedQueue<>();

    public GIFMuxer(String output) {
        super(output + ".gif");
    }

    /**
     * Holds at most 6 frames, since a frame arriving while more than 5 are queued is dropped.
     * Payload, length and type are copied but not the timestamp, because frames are written
     * without one.
     */
    private void enqueueFrame(Packet frame) {
        if (frameQueue.size() > 5) return;//gif 缓存
        int len = frame.getLength();
        Packet videoFrame = Packet.obtain(len);
        System.arraycopy(frame.getData(), 0, videoFrame.getData(), 0, frame.getLength());
        videoFrame.setLength(len);
        videoFrame.type = frame.type;
        frameQueue.add(videoFrame);
    }

    @Override
    public void initOutput() {
        if (hasVideo()) {
            initRecorder(filePath, videoConfig.width, videoConfig.height, videoConfig.frameRate);
            writeHeader();
        }
    }

    @Override
    public void writeFrames() {
        while (!frameQueue.isEmpty()) {
            Packet frame = frameQueue.poll();
            if (frame == null) {
                return;
            }
            // Duration comes from elapsedTime rather than frame timestamps and is checked before
            // each write, so the file ends at the limit.
            long dura = elapsedTime();

            if (isLimitReached(dura)) {
                stop();
                return;
            }
            recordDuration = dura;
            writePacket(frame.getData(), frame.getLength());
            videoFrameCount++;
            frame.release();
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException ignore) {
        }
    }

    @Override
    public synchronized void start() {
        if (running) return;
        setupCallbacks();
        super.start();
        running = true;
        startTimestamp = recordDuration = videoFrameCount = 0;
        // Without video it posts event 1110 after the session state is set; setupCallbacks
        // attached no listener in that case.
        if (!hasVideo()) {
            BasicEvent.create(1110).setInfo("Record failed, no video data").post();
            return;
        }
    }

    @Override
    public synchronized void stop() {
        if (!running) return;
        // The source is detached first so no frames are queued while the file is finalized; the
        // queue is then emptied and nulled, and setupCallbacks recreates it.
        if (frameSource != null) frameSource.setListener(null);
        super.stop();
        if (hasVideo()) {
            writeTrailer();
            closeRecorder();
        }
        if (frameQueue != null) {
            frameQueue.clear();
            frameQueue = null;
        }
        notifyStopped();
        running = false;
    }

    public void setupCallbacks() {
        if (frameQueue == null) {
            frameQueue = new ConcurrentLinkedQueue<>();
        }
        frameListener = new FrameSource.FrameListener() {
            @Override
            public void onFrame(Packet frame) {
                enqueueFrame(frame);
            }
        };

        if (hasVideo()) frameSource.setListener(frameListener);
    }
}
