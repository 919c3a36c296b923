/*
 * Drives an Android MediaCodec hardware encoder for H.264 or H.265 video. Raw I420 frames from a
 * FrameSource are queued, converted to NV12 or NV21 when the chosen color format is semi-planar,
 * fed to the codec, and the drained output goes to the encoded listeners as one Packet.
 * probeEncoder builds a temporary codec, encodes a prepared frame until the parameter sets appear,
 * stores them in the VideoConfig and releases the codec. start creates the codec and installs the
 * frame listener before super.start, and stop undoes this. encodeFrame shares codec, the buffer
 * arrays and bufferInfo with createCodec and releaseCodec, which guard creation and teardown with
 * codecLock.
 */
package com.pridelix.StreamPusher.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Marked for API 16, the platform level that introduced MediaCodec.
 */
@TargetApi(16)
public class VideoHwEncoder extends BaseEncoder {

    private static final String TAG = "VideoHwEncoder";

    protected VideoConfig config;
    protected MediaCodec codec = null;
    /**
     * A single BufferInfo is reused by every output dequeue, so its offset and size describe only
     * the most recently dequeued buffer.
     */
    protected MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Set by createCodec when the encoder's color format is semi-planar. encodeFrame then converts
     * each I420 frame to NV12, or to NV21 when the specifically named AVC encoder exists.
     * releaseCodec clears both flags.
     */
    protected boolean needNv12Convert = false;
    protected boolean needNv21Convert = false;

    /**
     * Fetched after codec.start. Indexes returned by the dequeue calls point into these arrays, so
     * outputBuffers must be fetched again after INFO_OUTPUT_BUFFERS_CHANGED.
     */
    protected ByteBuffer[] inputBuffers = null;
    protected ByteBuffer[] outputBuffers = null;

    protected RandomAccessFile dumpFile = null;

    /**
     * Holds at most two pending raw frames, because the listener in start drops the oldest one
     * before adding a third.
     */
    protected ConcurrentLinkedQueue<Packet> frameQueue = null;
    /**
     * Serializes the null check and create in createCodec with the stop, release and null in
     * releaseCodec.
     */
    protected final Object codecLock = new Object();

    public VideoHwEncoder(VideoConfig config) {
        tag = TAG;
        this.config = config;
        frameQueue = new ConcurrentLinkedQueue<Packet>();
    }

    /**
     * Returns 0, or -1 when the codec throws IllegalStateException. Both callers in this class
     * ignore the result.
     */
    private int queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        int status = 0;
        try {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        } catch (IllegalStateException e) {
            status = -1;
            ALog.e(TAG, "queueInputBuffer Exception ", e);
        }
        return status;
    }

    /**
     * Returns a buffer index or an INFO_* code. An IllegalStateException is mapped to -1, the same
     * value as INFO_TRY_AGAIN_LATER, so callers treat a failure like an empty output.
     */
    private int dequeueOutputBuffer(long timeoutUs) {
        int status = 0;
        try {
            status = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
        } catch (IllegalStateException e) {
            status = -1;
            ALog.e(TAG, "dequeueOutputBuffer Exception ", e);
        }
        return status;
    }


    /**
     * Walks every codec registered on the device, looking for an AVC encoder with one exact name.
     * createCodec uses the answer to choose NV21 rather than NV12 input.
     */
    private boolean hasIttiamEncoder() {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    if (codecInfo.getName().equalsIgnoreCase("OMX.ittiam.video.encoder.avc")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Returns true only when a temporary codec yields both SPS and PPS within the search time
     * limit. createCodec skips creation when codec is already set, so a call during encoding would
     * reuse the running codec and then release it.
     */
    @Override
    public synchronized boolean probe() {
        boolean ret = false;
        try {
            // Checks by reflection whether the MediaCodec class exists on this platform.
            Class.forName("android.media.MediaCodec");
        } catch (ClassNotFoundException exc) {
            ALog.i(TAG, "Phone does not support the MediaCodec API");
            return false;
        }
        // An I420 frame is width*height luma plus two quarter-size chroma planes. For example,
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] i420Buffer = new byte[config.width * config.height * 3 / 2];
        byte[] data = YuvConvertor.allocateFrame(config.width * config.height);

        // The frame prepared in data is fed to the codec repeatedly by searchSpsAndPps.
        YuvConvertor.prepareFrame(data, i420Buffer,
                config.width, config.height);

        try {
            createCodec();
            ret = searchSpsAndPps(data, 0, data.length);
            releaseCodec();
        } catch (Exception e) {
            ALog.e(TAG, "Exception ", e);
        }
        return ret;
    }

    /**
     * The order is codec first, then the frame listener, then BaseEncoder.start. Without a codec
     * nothing more is started.
     */
    @Override
    public synchronized void start() {
        ALog.d(TAG, "start ...");
        createCodec();
        if (codec == null) {
            return;
        }
        FrameSource.FrameListener rawFrameListener = new FrameSource.FrameListener() {
            @Override
            public void onFrame(Packet packet) {
                // Keeps latency low. When two frames are already waiting, the oldest is released
                // before the new one is queued.
                if (frameQueue.size() > 1) {
                    ALog.e(TAG, "Drop yuv frame !");
                    frameQueue.poll().release();
                }
                frameQueue.offer(packet);
            }
        };
        if (frameSource != null) {
            frameSource.setFrameListener(rawFrameListener);
        }
        super.start();
    }

    @Override
    public synchronized void stop() {
        super.stop();

        // Detaching the listener stops new frames reaching frameQueue. Frames already queued stay
        // there.
        if (frameSource != null) {
            frameSource.setFrameListener((FrameSource.FrameListener) null);
        }
        releaseCodec();

        // Failures while closing the dump file are ignored.
        try {
            if (dumpFile != null) {
                dumpFile.close();
            }
            dumpFile = null;
        } catch (Exception e) {

        }
    }

    /**
     * Builds the MediaFormat from config and starts a codec only when none exists. The color
     * format is looked up among encoders of the type config.codecType selects. When the
     * encoder cannot be created, codec stays null.
     */
    public void createCodec() {
        ALog.d(TAG, "createCodec ...");

        // Milliseconds per frame. For example, 25 fps gives 40.0.
        frameInterval = 1000.0 / config.frameRate;
        ALog.d(TAG, "video interval: " + frameInterval);

        int format = findColorFormat(config.codecType == 0 ?
                MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC);
        // Semi-planar formats interleave U and V, so I420 input must be converted. The planar
        // formats take frames unchanged.
        if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                || format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar
                || format == MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar
                || format == MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar
                ) {
            if (hasIttiamEncoder()) {
                needNv21Convert = true;
            } else {
                needNv12Convert = true;
            }
        }


        // codecType 0 selects H.264, and any other value selects H.265.
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(config.codecType == 0 ?
                MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC, config.width, config.height);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.frameRate);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, format);
        // Requests one key frame per second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        synchronized (codecLock) {
            if (codec == null) {
                try {
                    codec = MediaCodec.createEncoderByType(config.codecType == 0 ?
                            MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC);
                } catch (Exception e) {
                    ALog.e(TAG, "MediaCodec.createEncoderByType Exception ", e);

                    ErrorReport.create(3343)
                            .setMessage("create video encoder exception")
                            .send();
                    return;
                }
                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();

                // Taken after start. Their indexes match those returned by the dequeue helpers.
                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            }
        }
    }

    /**
     * Stops and releases the codec if present, then nulls it so the next createCodec builds a
     * fresh one. Exceptions from stop or release are logged, and the reference is still cleared.
     */
    public void releaseCodec() {
        ALog.d(TAG, "releaseCodec ...");
        synchronized (codecLock) {
            if (codec != null) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception e) {
                    ALog.e(TAG, "stop exception ", e);
                }

                codec = null;
            }
        }

        // reset flags
        needNv12Convert = false;
        // Cleared so that the next createCodec works out the conversion again from the color
        // format.
        needNv21Convert = false;
        ALog.d(TAG, "releaseCodec done!");
    }

    /**
     * Stores the new rate in config. encodeFrame pushes config.bitrate to the running codec
     * whenever BaseEncoder.isLiveMode is set.
     */
    @Override
    public void onBitrateChange(int bitrate) {
        super.onBitrateChange(bitrate);
        config.bitrate = bitrate;
        BaseEncoder.requestBitrateUpdate();
    }

    /**
     * Uses the same exception mapping as dequeueOutputBuffer. A result of -1, whether from a
     * timeout or a failure, means no input is queued.
     */
    private int dequeueInputBuffer(long timeoutUs) {
        int status = 0;
        try {
            status = codec.dequeueInputBuffer(timeoutUs);
        } catch (IllegalStateException e) {
            status = -1;
            ALog.e(TAG, "dequeueInputBuffer Exception ", e);
        }
        return status;
    }

    /**
     * Takes the first encoder that supports mimeType and returns the first format it lists that is
     * also in the accepted list. If that encoder lists none of them, the next encoder is checked.
     * With no match at all, it falls back to COLOR_FormatYUV420Planar.
     */
    private int findColorFormat(String mimeType) {
        ALog.d(TAG, "getSupportedFormat ...");
        int[] formats = {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar
        };
        // choose the first encoder
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    ALog.d(TAG, "codec name: " + codecInfo.getName());
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                    for (int k = 0; k < capabilities.colorFormats.length; k++) {
                        int format = capabilities.colorFormats[k];
                        ALog.d(TAG, "format " + format + ", 0x" + Integer.toHexString(format));
                        for (int l = 0; l < formats.length; l++) {
                            if (format == formats[l]) {
                                ALog.d(TAG, "supported format " + format + ", 0x" + Integer.toHexString(format));
                                return format;
                            }
                        }
                    }
                }
            }
        }
        return formats[0];
    }

    /**
     * Handles at most one queued raw frame per call. It applies a pending bitrate, converts the
     * frame if needed and queues it with a blocking wait. It then drains all ready output into one
     * packet and forwards it, unless the packet is SPS or PPS or arrives before the first key
     * frame.
     */
    @Override
    public void encodeFrame() {
        if (BaseEncoder.isLiveMode) {
            // 更新码率
            Bundle bps = new Bundle();
            bps.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, config.bitrate);
            codec.setParameters(bps);
            // Cleared so the bitrate parameter is sent once per request.
            BaseEncoder.isLiveMode = false;
        }

        Packet packet = frameQueue.poll();
        // With an empty queue, the call sleeps 1 ms to avoid a busy loop when called repeatedly.
        if (packet == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
            return;
        }

        //convert packet color format if needed
        if (needNv21Convert || needNv12Convert) {
            // A pooled packet of the same size receives the converted frame. The original is
            // released and replaced, so only one packet is released below.
            Packet node = Packet.obtain(packet.getSize());
            if (needNv21Convert) {
                YuvConvertor.convertI420ToNV21(packet.getData(), node.getData(),
                        config.width, config.height);
            } else {
                YuvConvertor.convertI420ToNV12(packet.getData(), node.getData(),
                        config.width, config.height);
            }
            node.setSize(packet.getSize());
            packet.release();
            packet = node;
        }

        // yuv data to codec
        ByteBuffer buffer = null;
        // A timeout of -1 blocks until an input buffer is free. On failure the frame is just
        // released and skipped.
        int index = dequeueInputBuffer(-1);
        if (index >= 0) {

            buffer = inputBuffers[index];
            buffer.clear();
            buffer.put(packet.getData(), packet.getOffset(), packet.getSize());

            // The presentation time comes from BaseEncoder.currentTimeUs when the frame is queued,
            // not from the packet.
            queueInputBuffer(index, packet.getOffset(),
                    packet.getSize(), BaseEncoder.currentTimeUs(), 0);
        }
        packet.release();

        // 读取编码后的数据
        Packet targetPacket = Packet.obtain(config.width * config.height);
        byte[] encodedData = targetPacket.getData();
        // The first dequeue blocks until output appears. The loop then drains further ready
        // buffers with a zero timeout and appends each one to encodedData at pos.
        index = dequeueOutputBuffer(-1);
        int pos = 0;
        ByteBuffer outputBuffer = null;
        while (index >= 0) {
            outputBuffer = outputBuffers[index];
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.get(encodedData, pos, bufferInfo.size);
            pos += bufferInfo.size;

            releaseOutputBuffer(index, false);
            index = dequeueOutputBuffer(0);
        }
        // The loop ends on the first negative code, and only that code is handled here. A
        // buffer-set change therefore refreshes outputBuffers for the next call.
        if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            outputBuffers = codec.getOutputBuffers();
        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            ALog.e(TAG, codec.getOutputFormat().toString());
        }

        targetPacket.setSize(pos);
        if (pos == 0) {
            ALog.e(TAG, "drop frame");
            return;
        }

        // Only Annex B output with a 4-byte start code is accepted. Byte 4 is the NAL header. For
        // H.264 its low 5 bits give the type: 7 is SPS, 8 is PPS and 5 is IDR. For H.265 bits 1-6
        // give it: 32 to 34 are VPS, SPS and PPS, and 19 to 21 are IDR_W_RADL, IDR_N_LP and CRA.
        if (encodedData[0] == 0x00 &&
                encodedData[1] == 0x00 &&
                encodedData[2] == 0x00 &&
                encodedData[3] == 0x01) {
            boolean h264 = config.codecType == 0;
            int type = h264 ? encodedData[4] & 0x1F : (encodedData[4] >> 1) & 0x3F;
            boolean keyFrame = h264 ? type == 5 : type >= 19 && type <= 21;
            // Parameter-set packets are not forwarded. probeEncoder stores them in config instead.
            if (h264 ? type == 7 || type == 8 : type >= 32 && type <= 34) {
                ALog.d(TAG, "SPS or PPS present in the stream.");
                return;
            }
            if (keyFrame) {
                // we received an i-frame, must be ok now
                waitingKeyFrame = false;
            }

            // we are waiting for an i-frame
            if (waitingKeyFrame) {
                ALog.d(TAG, "waiting key frame");
                return;
            }

            // The key flag and timestamp are set just before delivery to both listeners.
            targetPacket.keyFrame = (keyFrame ? 1 : 0);
            targetPacket.timestamp = BaseEncoder.packetTimestamp();

            if (encodedObserver != null) {
                encodedObserver.onEncoded(targetPacket);
            }
            if (encodedListener != null) {
                encodedListener.onEncoded(targetPacket);
            }

        } else {
            ALog.e(TAG, "NAL units are not preceeded by 0x00000001");
            ErrorReport.create(3345)
                    .setMessage("Video encoding failed")
                    .send();
        }
    }

    /**
     * An IllegalStateException is logged and swallowed.
     */
    private void releaseOutputBuffer(int index, boolean render) {
        try {
            codec.releaseOutputBuffer(index, render);
        } catch (IllegalStateException e) {
            ALog.e(TAG, "releaseOutputBuffer Exception ", e);
        }
    }

    /**
     * Feeds the same raw frame, passed in as pps, into the codec until both SPS and PPS are known
     * or the time limit passes. They come either from csd-0 and csd-1 of the output format or from
     * parsing small output buffers.
     */
    private boolean searchSpsAndPps(byte[] pps, int offset, int length) {
        ALog.d(TAG, "searchSPSandPPS offset: " + offset + ", length: " + length);
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();

        byte[] sliceBuffer = new byte[128];
        long startMs = BaseEncoder.currentTimeUs();
        // One frame period in microseconds, the unit MediaCodec timeouts use. For example, 30 fps
        // gives 33333.
        long timeoutUs = 1000000L / config.frameRate;
        long diffMs = 0;

        byte[] sps = null;
        byte[] pre = null;
        byte[] vps = null;

        // scan positions, set back to the first NAL body for each output buffer
        int i = 4;
        int j = 4;

        // Runs until the time limit passes or both SPS and PPS are found. The format-changed
        // branch also breaks out directly.
        while (diffMs < 3000000L && !(sps != null && pre != null)) {
            int index = dequeueInputBuffer(timeoutUs);
            if (index >= 0) {
                ByteBuffer buffer = inputBuffers[index];
                buffer.clear();
                buffer.put(pps, offset, length);
                queueInputBuffer(index, offset, length, BaseEncoder.currentTimeUs(), 0);
            }

            index = codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat mediaFormat = codec.getOutputFormat();
                if (config.codecType == 0) { //h264
                    // The first 4 bytes of each csd buffer, the start code, are skipped, so config
                    // stores the bare NAL units.
                    ByteBuffer SPSB = mediaFormat.getByteBuffer("csd-0");
                    sps = new byte[SPSB.capacity() - 4];
                    SPSB.position(4);
                    SPSB.get(sps, 0, sps.length);

                    ByteBuffer PPSB = mediaFormat.getByteBuffer("csd-1");
                    pre = new byte[PPSB.capacity() - 4];
                    PPSB.position(4);
                    PPSB.get(pre, 0, pre.length);
                    break;
                }

                // For HEVC, csd-0 holds VPS, SPS and PPS in a row, each after a 4-byte start code.
                // For example, after the leading code is skipped, a 24-byte VPS, a 40-byte SPS and
                // a 7-byte PPS give 79 bytes. Then position0 is 24 and position1 is 68, and pre is
                // 79 - 72 = 7 bytes.
                ByteBuffer h265 = mediaFormat.getByteBuffer("csd-0");
                byte[] csd0 = new byte[h265.capacity() - 4];
                h265.position(4);
                h265.get(csd0, 0, csd0.length);

                int position0 = 0;
                while (!(csd0[position0] == 0x00 &&
                        csd0[position0 + 1] == 0x00 &&
                        csd0[position0 + 2] == 0x00 &&
                        csd0[position0 + 3] == 0x01)) {
                    position0++;
                }
                // copy csd-0 data to vps
                vps = new byte[position0];
                System.arraycopy(csd0, 0, vps, 0, position0);

                int position1 = position0 + 4;
                while (!(csd0[position1] == 0x00 &&
                        csd0[position1 + 1] == 0x00 &&
                        csd0[position1 + 2] == 0x00 &&
                        csd0[position1 + 3] == 0x01)) {
                    position1++;
                }
                sps = new byte[position1 - (position0 + 4)];
                // copy csd-0 data to sps
                System.arraycopy(csd0, position0 + 4, sps, 0, sps.length);

                // copy csd-0 data to pps
                pre = new byte[csd0.length - (position1 + 4)];
                System.arraycopy(csd0, position1 + 4, pre, 0, pre.length);
                break;

            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
            } else if (index >= 0) {
                // Only buffers under 128 bytes fit in sliceBuffer. Larger ones, such as encoded
                // frames, are released without parsing.
                if (bufferInfo.size < 128) {
                    ByteBuffer outputBuffer = outputBuffers[index];
                    outputBuffer.get(sliceBuffer, 0, bufferInfo.size);
                    if (bufferInfo.size > 0) {
                        if (sliceBuffer[0] == 0x00 &&
                                sliceBuffer[1] == 0x00 &&
                                sliceBuffer[2] == 0x00 &&
                                sliceBuffer[3] == 0x01) {

                            // i searches for the next start code, and j marks where the current
                            // NAL body starts. For example, with a 22-byte buffer laid out as
                            // start code, 10-byte SPS, start code, 4-byte PPS, i stops at 14,
                            // giving an SPS from 4 to 14. Then j becomes 18, i runs to the end at
                            // 22, and the PPS is 4 bytes.
                            for (i = j = 4; i < bufferInfo.size; i = j) {
                                do {
                                    if (sliceBuffer[i] == 0x00 &&
                                            sliceBuffer[i + 1] == 0x00 &&
                                            sliceBuffer[i + 2] == 0x00 &&
                                            sliceBuffer[i + 3] == 0x01) {
                                        break;
                                    } else {
                                        i++;
                                    }
                                } while ((i + 3) < bufferInfo.size);

                                // No further start code was found, so the NAL runs to the end of
                                // the buffer.
                                if ((i + 3) >= bufferInfo.size) {
                                    i = bufferInfo.size;
                                }

                                // H.264 types come from the low 5 bits. The HEVC checks compare
                                // the whole first header byte, where 64, 66 and 68 are VPS, SPS
                                // and PPS with a zero layer bit.
                                if ((sliceBuffer[j] & 0x1f) == 7) { // sps
                                    sps = new byte[i - j];
                                    System.arraycopy(sliceBuffer, j, sps, 0, sps.length);
                                } else if ((sliceBuffer[j] & 0x1f) == 8) { // pps
                                    pre = new byte[i - j];
                                    System.arraycopy(sliceBuffer, j, pre, 0, pre.length);
                                } else if ((sliceBuffer[j] & 0xff) == 64) { // vps
                                    vps = new byte[i - j];
                                    System.arraycopy(sliceBuffer, j, vps, 0, vps.length);
                                } else if ((sliceBuffer[j] & 0xff) == 66) { // sps
                                    sps = new byte[i - j];
                                    System.arraycopy(sliceBuffer, j, sps, 0, sps.length);
                                } else if ((sliceBuffer[j] & 0xff) == 68) { // pps
                                    pre = new byte[i - j];
                                    System.arraycopy(sliceBuffer, j, pre, 0, pre.length);
                                }
                                j = i + 4;
                            }

                        }

                    }
                }
                // Every dequeued output buffer is returned to the codec, whether it was parsed or
                // not.
                codec.releaseOutputBuffer(index, false);
            }

            diffMs = BaseEncoder.currentTimeUs() - startMs;
        }

        // Nothing is written to config unless both SPS and PPS were found. vps is written only
        // when one was found.
        if (sps == null || pre == null) {
            return false;
        }

        config.sps = sps;
        config.pps = pre;
        if (vps != null) {
            config.vps = vps;
            ALog.d(TAG, "search vps " + android.util.Base64.encodeToString(vps, 0, vps.length, android.util.Base64.NO_WRAP));
        }

        ALog.d(TAG, "search sps " + android.util.Base64.encodeToString(sps, 0, sps.length, android.util.Base64.NO_WRAP) + ", pps " + android.util.Base64.encodeToString(pre, 0, pre.length, android.util.Base64.NO_WRAP));
        return true;
    }
}
