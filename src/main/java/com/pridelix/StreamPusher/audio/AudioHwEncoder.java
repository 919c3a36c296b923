/*
 * Encodes raw PCM into AAC-LC with a MediaCodec encoder, taking audio through onBuffer and handing
 * each encoded frame to encodedListener and encodedObserver. Incoming packets are cut into fixed
 * 2048-byte chunks; bytes that do not fill a chunk are kept in pendingBytes and joined to the
 * front of the next packet. For each full chunk it queues one input buffer, then drains all ready
 * output into one packet stamped with the current time. start opens the codec and stop closes it;
 * the codec field and buffer arrays are shared under lock.
 */
package com.pridelix.StreamPusher.audio;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.audio.filter.AudioFilterManager;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

@TargetApi(16)
public class AudioHwEncoder extends BaseEncoder implements AudioFilterManager.OutputListener {

    private MediaCodec codec = null;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Bytes per input buffer fed to the codec; set to 2048 in openCodec and also used as the
     * codec's max input size.
     */
    private int inputChunkSize = 0;
    /**
     * Holds the tail of earlier packets that did not fill a chunk; pendingCount is how many of its
     * leading bytes are valid.
     */
    private byte[] pendingBytes = new byte[0];
    private int pendingCount = 0;

    private ByteBuffer[] inputBuffers = null;
    private ByteBuffer[] outputBuffers = null;
    private AudioConfig config = null;
    private final Object lock = new Object();

    public AudioHwEncoder(AudioConfig cfg) {
        config = cfg;
    }

    /**
     * Returns 0 on success and -1 if the codec rejects the call because of its state.
     */
    private int queueInput(int index, int offset, int size, long pts, int flag) {
        try {
            codec.queueInputBuffer(index, offset, size, pts, flag);
            return 0;
        } catch (IllegalStateException exc) {
            ALog.e("AudioHwEncoder", "queueInputBuffer Exception ", exc);
            return -1;
        }
    }

    /**
     * -1 also equals MediaCodec.INFO_TRY_AGAIN_LATER, so a state error ends the drain loop in
     * onBuffer the same way an empty output queue does.
     */
    private int dequeueOutput(long timeout) {
        try {
            return codec.dequeueOutputBuffer(bufferInfo, timeout);
        } catch (IllegalStateException exc) {
            ALog.e("AudioHwEncoder", "dequeueOutputBuffer Exception ", exc);
        }
        return -1;
    }

    private void openCodec() {
        // Resetting the pending state on every open drops any bytes left over from a previous
        // session.
        inputChunkSize = 1024 * 2;
        pendingBytes = new byte[inputChunkSize];
        pendingCount = 0;

        synchronized (lock) {
            if (null == codec) {
                MediaFormat format = new MediaFormat();

                format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
                format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
                format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.channels);
                format.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // Caps each input buffer at one chunk, matching what onBuffer queues.
                format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, inputChunkSize);

                try {
                    codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    codec.start();
                    inputBuffers = codec.getInputBuffers();
                    outputBuffers = codec.getOutputBuffers();

                } catch (Exception exc) {
                    // On any failure the half-built codec is released and left null, which probe
                    // and onBuffer treat as no encoder.
                    ALog.e("AudioHwEncoder", "MediaCodec.createEncoderByType Exception ", exc);
                    ErrorReport.of(3343).setMessage("create audio encoder exception").send();
                    if (codec != null) {
                        codec.release();
                        codec = null;
                    }
                }
            }
        }
    }

    private void closeCodec() {
        synchronized (lock) {
            if (codec != null) {
                try {
                    codec.stop();
                    codec.release();
                } catch (Exception exc) {
                    ALog.e("AudioHwEncoder", "stop exception ", exc);
                }
                codec = null;
            }
        }
    }

    @Override
    public boolean probe() {
        ALog.d("AudioHwEncoder", "probe ...");

        try {
            // Checks that the MediaCodec class exists before trying to build an encoder.
            Class.forName("android.media.MediaCodec");
        } catch (ClassNotFoundException e) {
            ALog.i("AudioHwEncoder", "Phone does not support the MediaCodec API");
            return false;
        }

        try {
            // A trial open and close; success means the device could create and start an AAC
            // encoder with this config.
            openCodec();
            if (null == codec) {
                return false;
            }
            closeCodec();
        } catch (Exception e) {
            ALog.e("AudioHwEncoder", "Exception ", e);
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        ALog.d("AudioHwEncoder", "start ...");
        openCodec();
    }

    @Override
    public void stop() {
        closeCodec();
    }

    @Override
    public void onBuffer(Packet pkt) {
        synchronized (lock) {
            if (null == codec) {
                return;
            }

            // [pending][input_buffer_size] [left..]
            while (pkt.getSize() + pendingCount >= inputChunkSize) {
                // read stream to buffer.
                int inputIndex = dequeueInput(-1);
                // dequeueInput(-1) waits with no timeout for a free input buffer; a negative index
                // skips feeding but still goes on to drain output.
                if (inputIndex >= 0) {
                    inputBuffers[inputIndex].clear();
                    if (pendingCount > 0) {
                        // Completes the pending chunk with the first inputChunkSize - pendingCount
                        // bytes of the packet. Example: pendingCount 500 and a 3000-byte packet
                        // copy 1548 bytes here, advance the offset by 1548 and queue the joined
                        // 2048 bytes; the remaining 1452 are too few for another chunk and are
                        // saved as pending after the loop.
                        System.arraycopy(pkt.getData(), pkt.getOffset(), pendingBytes, pendingCount, inputChunkSize - pendingCount);

                        pkt.setOffset(pkt.getOffset() + inputChunkSize - pendingCount);
                        inputBuffers[inputIndex].put(pendingBytes, 0, inputChunkSize);
                        pendingCount = 0;
                    } else {
                        inputBuffers[inputIndex].put(pkt.getData(), pkt.getOffset(), inputChunkSize);
                        pkt.setOffset(pkt.getOffset() + inputChunkSize);
                    }

                    // Presentation time comes from currentPts at queue time, not from the packet.
                    queueInput(inputIndex, 0, inputChunkSize, currentPts(), 0);
                }

                // encode to dst_packet.
                DataPacket dst_pkt = DataPacket.obtain(inputChunkSize);
                // Output for one chunk is gathered into a packet sized like the input chunk.
                byte[] dst_buffer = dst_pkt.getData();

                // dequeue all output to buffer.
                int outputIndex = dequeueOutput(-1), total = 0;
                // keep dequeuing while output is available.
                while (outputIndex >= 0) {
                    // Each output buffer is appended at offset total, so several encoded buffers
                    // end up back to back in one packet.
                    ByteBuffer bytes = outputBuffers[outputIndex];
                    bytes.position(bufferInfo.offset);
                    bytes.get(dst_buffer, total, bufferInfo.size);
                    total += bufferInfo.size;
                    releaseOutput(outputIndex, false);

                    // Timeout 0 returns at once, so draining stops as soon as no more output is
                    // ready; the first dequeue above waited with no timeout.
                    outputIndex = dequeueOutput(0);
                }

                // The negative index that ended the loop may signal changed output buffers, which
                // must be refetched before the array is indexed again, or a new output format,
                // which is only logged.
                if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    ALog.e("AudioHwEncoder", format.toString());
                }
                dst_pkt.setSize(total);
                if (total == 0) {
                    ALog.e("AudioHwEncoder", "drop frame");
                    return;
                }
                // bufferInfo holds the flags of the last dequeued buffer; when they mark codec
                // config data the packet is not delivered and onBuffer returns.
                if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    return;
                }

                // Same type value that AudioSwEncoder gives its encoded packets.
                dst_pkt.type = 10;
                // 用当前时间覆盖重设时间戳
                dst_pkt.timestamp = currentTimestamp();

                if (encodedListener != null) {
                    encodedListener.onEncoded(dst_pkt);

                }

                if (encodedObserver != null) {
                    encodedObserver.onEncoded(dst_pkt);
                }
            }
        }

        // update the pending bytes.
        if (pkt.getSize() > 0) {
            // Runs outside the lock: whatever remains after full chunks were taken is appended to
            // pendingBytes for the next call.
            System.arraycopy(pkt.getData(), pkt.getOffset(), pendingBytes, pendingCount, pkt.getSize());
            pendingCount += pkt.getSize();
        }
    }

    @Override
    public void encodeFrame() {
    }

    /**
     * Returns -1 on a state error, which onBuffer treats like having no free buffer.
     */
    private int dequeueInput(long timeout) {
        int ret = 0;
        try {
            ret = codec.dequeueInputBuffer(timeout);
        } catch (IllegalStateException exc) {
            ALog.e("AudioHwEncoder", "dequeueInputBuffer Exception ", exc);
            ret = -1;
        }
        return ret;
    }

    private void releaseOutput(int outputIndex, boolean render) {
        try {
            codec.releaseOutputBuffer(outputIndex, render);
        } catch (IllegalStateException exc) {
            ALog.e("AudioHwEncoder", "releaseOutputBuffer Exception ", exc);
        }
    }
}
