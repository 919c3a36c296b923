/*
 * Encodes video frames with a MediaCodec H.264 or H.265 encoder that takes its input from a
 * Surface: each queued frame is drawn with OpenGL onto that surface, and the compressed output is
 * read back as packets. A frame listener fills a concurrent queue. Each encodeFrame call applies
 * any pending bitrate change, polls one frame, builds the EGL render target on the first frame,
 * drains pending encoder output, then draws the frame by type (1 raw YUV bytes, 2 a texture frame,
 * 3 an I420 frame with a texture). Encoded packets are dropped until a key frame appears, then
 * tagged and handed to the listener and observer.
 */
package com.pridelix.StreamPusher.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.Surface;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.packet.TextureFrame;
import com.pridelix.StreamPusher.rtc.EglContextHolder;
import com.pridelix.StreamPusher.rtc.EglEnvironment;
import com.pridelix.StreamPusher.rtc.I420Drawer;
import com.pridelix.StreamPusher.rtc.TextureFactory;
import com.pridelix.StreamPusher.rtc.VideoRenderer;
import com.pridelix.StreamPusher.rtc.YuvTextureRenderer;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

@TargetApi(18)
public class VideoSurfaceEncoder extends BaseEncoder {
    protected MediaCodec codec = null;
    protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    protected SPSurfaceView surfaceView = null;
    protected VideoConfig config = null;
    protected ByteBuffer[] outputBuffers = null;

    private boolean firstFrame = true;

    private VideoDrawFilter filter = null;
    private Surface inputSurface;

    protected ConcurrentLinkedQueue<Packet> frameQueue = null;

    private I420Drawer yuvRenderer;
    private EglEnvironment eglRenderer;
    private EGLContext eglContext = null;
    private ByteBuffer yBuffer = null;
    private ByteBuffer uBuffer = null;
    private ByteBuffer vBuffer = null;
    private int[] textures = null;
    private final YuvTextureRenderer.YuvTextureSet yuvTextureUploader = new YuvTextureRenderer.YuvTextureSet();
    protected final Object codecLock = new Object();

    /**
     * Producer side of frameQueue: called by the frame source, it only enqueues and leaves all
     * drawing to encodeFrame.
     */
    FrameSource.FrameListener frameListener = new FrameSource.FrameListener() {
        @Override
        public void onFrame(Packet frame) {
            // type 1: yuv frame, keep at most one pending
            if (frame.type == 1 && frameQueue.size() > 1) {
                // With two or more packets already queued, the oldest packet, of any type, is
                // dropped and released before the new one is added, so a queue of 2 goes to 1 and
                // back to 2.
                ALog.e(tag, "Drop yuv frame !");
                Packet old = frameQueue.poll();
                old.release();
            }
            frameQueue.offer(frame);
        }
    };

    public VideoSurfaceEncoder(VideoConfig config, SPSurfaceView surfaceView) {
        tag = "VideoSurfaceEncoder";
        this.config = config;
        this.surfaceView = surfaceView;
        frameQueue = new ConcurrentLinkedQueue<Packet>();
    }

    /**
     * Returns the codec's output index or info code; an IllegalStateException is reported and
     * yields -1, which equals MediaCodec.INFO_TRY_AGAIN_LATER, so the caller sees no data.
     */
    private int dequeueOutput(long timeoutUs) {
        int ret = -1;
        try {
            ret = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        } catch (IllegalStateException e) {
            ALog.e(tag, "dequeueOutputBuffer Exception ", e);
            ErrorReport.create(3345)
                    .setMessage("Video encoding failed")
                    .setDelay(2000L)
                    .send();
        }
        return ret;
    }

    /**
     * Copies a packed I420 frame (Y plane, then U, then V) into three reusable direct buffers
     * sized once from config and wraps them with strides w, w/2, w/2. For 640x480, Y takes 307200
     * bytes and U and V 76800 each, with U starting at 307200 and V at 384000. The returned frame
     * shares these buffers, so the next call overwrites its planes.
     */
    private VideoRenderer.I420Frame splitYuvFrame(Packet frame) {
        int w = config.width;
        int h = config.height;
        int ySize = w * h;
        int uvSize = ySize / 4;

        if (yBuffer == null) {
            yBuffer = ByteBuffer.allocateDirect(ySize);
        }
        if (uBuffer == null) {
            uBuffer = ByteBuffer.allocateDirect(uvSize);
        }
        if (vBuffer == null) {
            vBuffer = ByteBuffer.allocateDirect(uvSize);
        }
        yBuffer.put(frame.getBuffer(), 0, ySize);
        uBuffer.put(frame.getBuffer(), ySize, uvSize);
        vBuffer.put(frame.getBuffer(), ySize + uvSize, uvSize);
        // Rewind each buffer, since put advanced its position and the uploader must read from the
        // start.
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();
        int strides[] = {w, w / 2, w / 2};
        ByteBuffer byteBuffers[] = {yBuffer, uBuffer, vBuffer};
        VideoRenderer.I420Frame videoFrame = new VideoRenderer.I420Frame();
        videoFrame.setYuvData(w, h, 0, strides, byteBuffers, null);
        return videoFrame;
    }

    /**
     * Takes at most one output buffer from the encoder. Returns false when no data was available
     * or the start code is missing, which ends the drain loop in encodeFrame. Returns true when a
     * buffer was consumed, whether emitted or dropped, so the loop keeps reading.
     */
    private boolean handleEncodedFrame() {
        boolean found = false;
        // Output is copied into a packet of width*height bytes, which bounds the encoded frame
        // size it can hold.
        Packet outPacket = Packet.allocate(config.width * config.height);
        byte[] buf = outPacket.getBuffer();
        int length = 0;
        // read h264/h265 encoded data
        int index = dequeueOutput(2000L);
        if (index >= 0) {
            ByteBuffer buffer = outputBuffers[index];
            buffer.position(bufferInfo.offset);
            buffer.get(buf, 0, bufferInfo.size);
            length = bufferInfo.size;
            // The codec buffer is handed back right after the copy; render is false because
            // encoder output is not shown on a surface.
            releaseOutput(index, false);
        }
        // These info codes carry no data: length stays 0 and the method returns false after
        // refreshing the cached buffer array or logging the new format.
        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            outputBuffers = codec.getOutputBuffers();
        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat format = codec.getOutputFormat();
            ALog.e(tag, format.toString());
        }
        outPacket.setLength(length);
        if (length == 0) {
            outPacket.release();
            return false;
        }

        // parse NAL unit type (codecType 0: H.264, otherwise H.265)
        int type = 0;
        // Accepts a 4-byte (00 00 00 01) or 3-byte (00 00 01) start code. For H.264 the NAL type
        // is the low 5 bits of the header byte. For H.265 the whole first header byte is kept, so
        // the standard type is that value shifted right by one, e.g. 64 gives VPS (32) and 38
        // gives IDR_W_RADL (19).
        if (buf[0] == 0 && buf[1] == 0 && buf[2] == 0 && buf[3] == 1) {
            found = true;
            if (config.codecType == 0) {
                type = buf[4] & 0x1f;
            } else {
                type = buf[4] & 0xff;
            }
        }
        if (!found) {
            if (buf[0] == 0 && buf[1] == 0 && buf[2] == 1) {
                found = true;
                if (config.codecType == 0) {
                    type = buf[3] & 0x1f;
                } else {
                    type = buf[3] & 0xff;
                }
            }
        }
        if (!found) {
            ALog.e(tag, "NAL units are not preceeded by 0x00000001");
            ErrorReport.create(3345)
                    .setMessage("Video encoding failed")
                    .report();
            outPacket.release();
            return false;
        }

        // is waiting key frame ?
        if (config.codecType == 0) {
            // Types 6, 7 and 8 are SEI, SPS and PPS. An IDR slice may follow them in the same
            // buffer, so the rest is scanned for a 3-byte start code followed by type 5; if found,
            // the whole packet counts as a key frame.
            if (type == 6 || type == 7 || type == 8) {
                if (buf.length >= 3) {
                    boolean findKey = false;
                    // Stopping below length-3 keeps buf[j+3] inside the copied data.
                    for (int j = 3; j < length - 3; j++) {
                        if (buf[j] == 0 && buf[j + 1] == 0 && buf[j + 2] == 1
                                && (buf[j + 3] & 0x1f) == 5) {
                            ALog.i(tag, "find key frame after type = " + type);
                            type = 5;
                            findKey = true;
                            break;
                        }
                    }
                    if (findKey) {
                        waitingKeyFrame = false;
                    }
                }
                // Parameter sets alone before any key frame are dropped, and true keeps the drain
                // going. Once waitingKeyFrame is false, a parameter-only packet is emitted as a
                // non-key packet.
                if (waitingKeyFrame) {
                    ALog.d(tag, "SPS or PPS present in the stream.");
                    outPacket.release();
                    return true;
                }
            } else if (type == 5) {
                waitingKeyFrame = false;
            }
        } else {
            // H.265 VPS, SPS or PPS headers: a packet under 75 bytes is dropped and stops the
            // drain loop, while a longer one ends the wait for a key frame.
            if (type == 64 || type == 66 || type == 68) {
                ALog.d(tag, "SPS or PPS present in the stream.");
                if (length < 75) {
                    outPacket.release();
                    return false;
                }
                waitingKeyFrame = false;
            } else if (type == 38 || type == 40) {
                waitingKeyFrame = false;
            }
        }

        if (!waitingKeyFrame) {
            boolean isKeyframe;
            if (config.codecType == 0) {
                isKeyframe = (type == 5);
            } else {
                // An H.265 key frame is an IDR (38, 40), a CRA (42), or a VPS-led packet longer
                // than 80 bytes.
                isKeyframe = (type == 38
                        || (type == 64 && length > 80)
                        || type == 40
                        || type == 42);
            }
            // Type 1 marks a key frame and 0 any other frame; the packet is not released here, so
            // the listener and observer receive it intact.
            outPacket.type = isKeyframe ? 1 : 0;
            outPacket.timestamp = currentTimestamp();
            if (encodedListener != null) {
                encodedListener.onEncoded(outPacket);
            }
            if (encodedObserver != null) {
                encodedObserver.onEncoded(outPacket);
            }
            return true;
        } else {
            // Output before the first key frame is discarded, but true keeps reading.
            ALog.d(tag, "waiting key frame");
            outPacket.release();
            return true;
        }
    }

    /**
     * Empties frameQueue, returning texture frames through their release callback and I420 frames
     * through renderFrameDone before releasing each packet, so producers get back frames that were
     * never encoded.
     */
    private void drainFrameQueue() {
        while (true) {
            Packet frame = frameQueue.poll();
            if (frame == null) {
                break;
            }
            if (frame.attachment == null) {
                frame.release();
                continue;
            }
            switch (frame.type) {
                case 2:
                    TextureFrame textureFrame = (TextureFrame) frame.attachment;
                    textureFrame.releaseCallback.onRelease(textureFrame);
                    break;
                case 3:
                    VideoRenderer.I420Frame videoFrame = (VideoRenderer.I420Frame) frame.attachment;
                    VideoRenderer.renderFrameDone(videoFrame);
                    break;
            }
            frame.release();
        }
    }

    @Override
    protected void startEncoding() {
        // The codec and its input surface are created before the listener is attached, so frames
        // arrive only after a target exists.
        createCodec();
        if (frameSource != null) {
            frameListener.enabled = true;
            frameSource.setFrameListener(frameListener);
        }
    }

    @Override
    protected void stopEncoding() {
        releaseCodec();
        // The next encoded frame then rebuilds the EGL target on the new codec's input surface.
        firstFrame = true;
    }

    @Override
    public synchronized void start() {
        ALog.d(tag, "start ...");
        super.start();
    }

    @Override
    public synchronized void stop() {
        // The listener is detached before draining, so no frame arrives after the queue is
        // emptied. Clearing eglContext makes the next texture frame count as a context change.
        super.stop();
        if (frameSource != null) {
            frameSource.setFrameListener((FrameSource.FrameListener) null);
        }
        drainFrameQueue();
        eglContext = null;
    }

    public void createCodec() {
        ALog.d(tag, "createCodec ...");
        MediaFormat format;
        String mimeType;
        if (config.codecType == 0) {
            mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                    config.width, config.height);
        } else {
            mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC,
                    config.width, config.height);
        }

        // COLOR_FormatSurface makes the codec take input from createInputSurface instead of byte
        // buffers, and KEY_I_FRAME_INTERVAL 1 asks for a key frame about every second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        if (config.constantBitrate) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        }
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        // An existing codec is kept, so repeated calls create nothing new.
        synchronized (codecLock) {
            if (codec == null) {
                try {
                    codec = MediaCodec.createEncoderByType(mimeType);
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    inputSurface = codec.createInputSurface();
                    codec.start();
                    codec.getInputBuffers();
                    // Cached array indexed by dequeueOutputBuffer results; it is refreshed when
                    // the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
                    outputBuffers = codec.getOutputBuffers();
                } catch (Exception e) {
                    ALog.e(tag, "MediaCodec.createEncoderByType Exception ", e);
                    ErrorReport.create(3343)
                            .setMessage("create video encoder exception")
                            .report();
                }
            }
        }
    }

    public void releaseCodec() {
        ALog.d(tag, "releaseCodec ...");
        synchronized (codecLock) {
            if (codec != null) {
                // Stop or release failures are only logged and the reference is still cleared, so
                // a later createCodec builds a fresh codec.
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception e) {
                    ALog.e(tag, "stop exception ", e);
                }
                codec = null;
            }
            if (filter != null) {
                filter.release();
                filter = null;
            }
            if (yuvRenderer != null) {
                yuvRenderer.release();
                yuvRenderer = null;
            }
            if (textures != null) {
                GLES20.glDeleteTextures(3, textures, 0);
                textures = null;
            }
            if (eglRenderer != null) {
                eglRenderer.release();
                eglRenderer = null;
            }
            // The input surface is released last, after the EGL environment that draws into it.
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
        }
    }

    @Override
    public void onBitrateChange(int bitrate) {
        super.onBitrateChange(bitrate);
        // Only records the new rate; encodeFrame passes config.bitrate to the running codec
        // through setParameters once configChanged is set.
        config.bitrate = bitrate;
        notifyConfigChanged();
    }

    private void releaseOutput(int index, boolean render) {
        try {
            codec.releaseOutputBuffer(index, render);
        } catch (IllegalStateException e) {
            ALog.e(tag, "releaseOutputBuffer Exception ", e);
        }
    }

    @Override
    public void encodeFrame() {
        //check bitrate changed
        if (configChanged) {
            // Applied on the encoding thread, so bitrate updates reach the codec between frames.
            Bundle bitrate = new Bundle();
            bitrate.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, this.config.bitrate);
            codec.setParameters(bitrate);
            configChanged = false;
        }

        Packet frame = frameQueue.poll();
        if (frame == null) {
            try {
                // With the queue empty, a 1 ms sleep keeps the encoding loop from spinning.
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            return;
        }

        // The context check comes before first-frame setup: a new EGL context releases the old GL
        // objects and sets firstFrame, so initRenderTarget below rebuilds them on the new shared
        // context for this same frame.
        if (frame.type == 2) {
            TextureFrame textureFrame = (TextureFrame) frame.attachment;
            // EGLContext change
            onEglContextChanged(textureFrame.eglContext);
        }

        // After setup, all pending encoder output is drained before drawing; the loop ends when
        // handleEncodedFrame returns false.
        if (firstFrame) {
            initRenderTarget(frame);
            firstFrame = false;
        }

        // handle encoded data
        while (handleEncodedFrame()) {
        }

        switch (frame.type) {
            case 1:
                VideoRenderer.I420Frame videoFrame = splitYuvFrame(frame);
                //draw yuv texture
                drawYuv(videoFrame);
                break;
            case 2:
                TextureFrame textureFrame = (TextureFrame) frame.attachment;
                //draw texture
                drawFilter(textureFrame.textureId, false);
                // The texture goes back to its producer once drawn onto the codec surface.
                textureFrame.releaseCallback.onRelease(textureFrame);
                break;
            case 3:
                VideoRenderer.I420Frame image = (VideoRenderer.I420Frame) frame.attachment;
                //draw texture
                drawFilter(image.textureId, image.flipped);
                VideoRenderer.renderFrameDone(image);
                break;
        }
        frame.release();
    }

    @Override
    public synchronized boolean probe() {
        // Support is decided only by ChoiceListHolder for the current config.
        boolean support = true;
        ChoiceListHolder choiceHolder = new ChoiceListHolder(config);
        if (!choiceHolder.isSupported()) {
            support = false;
        }
        return support;
    }

    /**
     * Flip and size are set on every draw. swapBuffers on the EGL surface built over the codec's
     * input surface submits the frame to the encoder. A RuntimeException is logged and the frame
     * is skipped.
     */
    private void drawFilter(int textureId, boolean flipMatrix) {
        try {
            filter.setFlipped(flipMatrix);
            filter.setSize(config.width, config.height, config.width, config.height);
            filter.draw(textureId);
            eglRenderer.swapBuffers();
        } catch (RuntimeException e) {
            ALog.e(tag, "drawByFilter failed", e);
        }
    }

    /**
     * Builds the EGL environment on the codec input surface according to the first frame's type.
     * Type 1 uses its own context, type 2 shares the texture frame's context so its texture id can
     * be sampled, and type 3 shares the surface view's context. A missing TextureFrame or null
     * surfaceView leaves eglRenderer unset.
     */
    private void initRenderTarget(Packet frame) {
        switch (frame.type) {
            case 1:
                eglRenderer = new EglEnvironment(null, EglContextHolder.CONFIG_SURFACE);
                eglRenderer.createSurface(inputSurface);
                eglRenderer.makeCurrent();
                // An unpack alignment of 1 lets rows of any width upload tightly, as the U and V
                // planes are w/2 bytes wide.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                yuvRenderer = new I420Drawer();
                break;
            case 2:
                // With eglContext cleared, the next texture frame is treated as a context change.
                if (frame.attachment == null || !(frame.attachment instanceof TextureFrame)) {
                    eglContext = null;
                    ALog.e(tag, "frame not found TextureFrame instance");
                    return;
                }
                TextureFrame textureFrame = (TextureFrame) frame.attachment;
                eglContext = textureFrame.eglContext;
                eglRenderer = new EglEnvironment(new EglEnvironment.ContextSource(eglContext), EglContextHolder.CONFIG_SURFACE);
                eglRenderer.createSurface(inputSurface);
                eglRenderer.makeCurrent();
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                if (filter == null) {
                    filter = new VideoDrawFilter();
                    filter.init();
                    filter.setSize(config.width, config.height, config.width, config.height);
                }
                break;
            case 3:
                if (surfaceView != null) {
                    eglRenderer = new EglEnvironment((EglEnvironment.ContextSource) surfaceView.getEglContext(), EglContextHolder.CONFIG_SURFACE);
                    eglRenderer.createSurface(inputSurface);
                    eglRenderer.makeCurrent();
                    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                    if (filter == null) {
                        filter = new VideoDrawFilter();
                        filter.init();
                        filter.setSize(config.width, config.height, config.width, config.height);
                    }
                }
                break;
        }
    }

    /**
     * The same context is a no-op. Otherwise the GL objects tied to the previous context are torn
     * down and firstFrame is set, so the render target is rebuilt on the next frame.
     */
    private void onEglContextChanged(EGLContext context) {
        if (context.equals(eglContext)) {
            return;
        }
        ALog.i(tag, "mEglContext changed : " + eglContext + " --> " + context);
        if (filter != null) {
            filter.release();
            filter = null;
        }
        if (yuvRenderer != null) {
            yuvRenderer.release();
            yuvRenderer = null;
        }
        if (textures != null) {
            GLES20.glDeleteTextures(3, textures, 0);
            textures = null;
        }
        if (eglRenderer != null) {
            eglRenderer.release();
            eglRenderer = null;
        }
        firstFrame = true;
    }

    /**
     * Three textures for Y, U and V are created on first use and reused for later frames; each
     * frame is drawn over the full config size and swapped into the encoder.
     */
    private void drawYuv(VideoRenderer.I420Frame videoFrame) {
        try {
            eglRenderer.makeCurrent();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // upload yuv texture
            if (textures == null) {
                textures = new int[3];
                for (int i = 0; i < 3; i++) {
                    textures[i] = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
                }
            }
            yuvTextureUploader.uploadYuvData(textures, videoFrame.width, videoFrame.height, videoFrame.yuvStrides, videoFrame.yuvPlanes);

            // draw texture
            yuvRenderer.drawYuv(textures, videoFrame.samplingMatrix, 0, 0, config.width, config.height);

            eglRenderer.swapBuffers();
        } catch (RuntimeException e) {
            ALog.e(tag, "drawYuv failed", e);
        }
    }
}
