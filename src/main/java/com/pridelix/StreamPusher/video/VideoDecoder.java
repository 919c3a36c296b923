/*
 * Decodes H.264 packets from the inherited frame source with MediaCodec, rendering onto the view's
 * surface. start creates and starts the decoder at config.width x config.height and then
 * subscribes to the source; each packet goes through decode, which queues its bytes and renders
 * every output that is ready. lock protects codec between the source's calls and start, flush and
 * stop.
 */
package com.pridelix.StreamPusher.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.pridelix.StreamPusher.BaseDecoder;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

/** Decodes the pulled H.264 frames with MediaCodec straight onto the view's surface. */
public class VideoDecoder extends BaseDecoder {
    private final VideoConfig config;
    private final SPSurfaceView view;
    private final Object lock = new Object();
    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public VideoDecoder(VideoConfig config, SPSurfaceView view) {
        this.config = config;
        this.view = view;
    }

    @Override
    public void start() {
        synchronized (lock) {
            // A second start while a decoder exists returns at once and does not subscribe again.
            if (codec != null) return;
            try {
                // With no view the decoder is configured without an output surface.
                Surface surface = view == null ? null : view.getHolder().getSurface();
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                codec.configure(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, config.width, config.height),
                        surface, null, 0);
                codec.start();
            } catch (Exception e) {
                ALog.e("VideoDecoder", "create decoder exception ", e);
                // A decoder that failed in configure or start is freed, and no listener is added,
                // so nothing is decoded.
                if (codec != null) codec.release();
                codec = null;
                return;
            }
        }
        if (source != null) {
            source.setListener(new FrameSource.FrameListener() {
                @Override
                public void onFrame(Packet packet) {
                    decode(packet);
                }
            });
        }
    }

    private void decode(Packet packet) {
        synchronized (lock) {
            // Packets that arrive before start succeeds or after stop are freed and dropped.
            if (codec == null) {
                packet.release();
                return;
            }
            // Waits up to 10000 microseconds (10 ms) for an input slot; if none is free the packet
            // is freed without being decoded.
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(in);
                buffer.clear();
                buffer.put(packet.getData(), packet.getOffset(), packet.getSize());
                // The packet timestamp is multiplied by 1000 to get the presentation time in
                // microseconds, e.g. 40 becomes 40000.
                codec.queueInputBuffer(in, 0, packet.getSize(), packet.timestamp * 1000, 0);
            }
            // The bytes have already been copied into the codec's buffer, so the packet can be
            // freed whether or not it was queued.
            packet.release();
            // Drains without waiting: each ready output is released with render true to show it on
            // the surface, and any negative code, such as a format change, ends the loop until the
            // next packet.
            for (int out = codec.dequeueOutputBuffer(info, 0); out >= 0; out = codec.dequeueOutputBuffer(info, 0)) {
                codec.releaseOutputBuffer(out, true);
            }
        }
    }

    @Override
    public void flush() {
        synchronized (lock) {
            if (codec != null) codec.flush();
        }
    }

    @Override
    public void stop() {
        // Unsubscribing first stops new decode calls; a call already waiting on the lock then
        // finds codec null and drops its packet.
        if (source != null) source.setListener(null);
        synchronized (lock) {
            if (codec != null) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception e) {
                    ALog.e("VideoDecoder", "stop exception ", e);
                }
                codec = null;
            }
        }
    }
}
