/*
 * Converts incoming PCM packets to a fixed output format using AudioResampler. transformFormat
 * must run first because it sets up the resampler and sizes the buffers; until then, processData
 * passes packets through. processData cuts input into blocks of 1024 sample frames and resamples
 * each full block. It returns one call's output as a single packet and carries any shorter tail
 * over to the next call. release shuts the resampler down.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

import java.util.LinkedList;

public class MixFilter extends AudioFilter {
    private AudioFormat2 inputFormat = null;
    private AudioFormat2 outputFormat = null;
    public enum ResamplerState { // 重采样状态
        IDLE,
        INITED
    }
    /**
     * processData checks this to choose between resampling and pass-through, and only
     * transformFormat sets it to INITED.
     */
    private ResamplerState state = ResamplerState.IDLE;
    private int bufferSize = 2048;
    private byte[] accumBuffer = null;
    private byte[] resampleBuffer = null;
    private byte[] outputBuffer = null;
    /**
     * Bytes of a partial block waiting in accumBuffer; both buffering paths store only less than a
     * block, so this stays below bufferSize between calls.
     */
    private int bufferedBytes = 0;

    private LinkedList<Packet> pendingChunks = new LinkedList<Packet>();

    /**
     * A null format falls back to a fixed default output format.
     */
    public MixFilter(AudioFormat2 format) {
        if (null == format) {
            outputFormat = new AudioFormat2(44100, 1, 2);
        } else {
            outputFormat = format;
        }
    }

    @Override
    public AudioFormat2 transformFormat(AudioFormat2 f) {
        // Re-initializes only when a non-null format differs from the last one, so repeated calls
        // with the same format keep the partial block.
        if (f != null && !f.matches(inputFormat)) {
            inputFormat = f;
            ALog.i("AudioResamplerFilter", "doFormatChanged resamle from mInFormat sampleRate : "+inputFormat.sampleRate+", channelNum : "+inputFormat.channelNum+", byteWidth: " + inputFormat.byteWidth);
            ALog.i("AudioResamplerFilter", "doFormatChanged resamle to mOutFormat sampleRate : "+outputFormat.sampleRate+", channelNum : "+outputFormat.channelNum+", byteWidth: " + outputFormat.byteWidth);

            if (AudioResampler.isInitialized()) {
                AudioResampler.release();
            }
            int outputSize = AudioResampler.initResampler(inputFormat, outputFormat);
            // 每次缓存1024个采样帧，即 1024*channel*byteWidth 个字节
             bufferSize = 1024 * inputFormat.channelNum * inputFormat.byteWidth;
            // Example: stereo input with two bytes per sample gives 1024 * 2 * 2 = 4096 bytes per
            // block, and both block buffers have this size.
            accumBuffer = new byte[bufferSize];
            resampleBuffer = new byte[bufferSize];

            // 重采样输出缓冲区
            if(outputSize <= 0) {
                // When init reports no output size, four input blocks are reserved for output,
                // which is 16384 bytes in the stereo example.
                outputBuffer = new byte[1024 * inputFormat.channelNum * inputFormat.byteWidth * 4];
            } else {
                outputBuffer = new byte[outputSize + 2048];
            }
            // Any partial block from the previous format is dropped, since its bytes would not
            // match the new layout.
            bufferedBytes = 0;
            state = ResamplerState.INITED;
        }
        return state == ResamplerState.INITED ? outputFormat : f;
    }

    /**
     * The new format is only stored; the resampler uses it at the next re-initialization in
     * transformFormat.
     */
    public void setOutputFormat(AudioFormat2 format) {
        if(format == null) {
            return ;
        }
        this.outputFormat = format;
    }

    @Override
    public Packet processData(Packet packet) {
        if (state != ResamplerState.INITED) {
            return packet;
        }

        // Fast path: the packet cannot complete a block, so it is appended to the partial block
        // and null is returned, meaning no output yet.
        if (packet.length() < bufferSize - bufferedBytes) {
            // 数据不足一个缓冲块，先缓存起来，装满后再处理
            System.arraycopy(packet.data(), packet.offset(), accumBuffer, bufferedBytes, packet.length());
            bufferedBytes += packet.length();
            packet.setOffset(packet.offset() + packet.length());
            packet.release();
            return null;
        }
        // 取出原有的不足一个缓冲块的数据，合并成一个完整的缓冲块
        if (bufferedBytes > 0) {
            System.arraycopy(accumBuffer, 0, resampleBuffer, 0, bufferedBytes);
        }
        int totalLength = 0;
        do {
            // Example with 4096-byte blocks, 1000 bytes carried and a 5000-byte packet: the first
            // pass copies 3096 bytes and resamples, and the second sees 1904 bytes left, stores
            // them and stops.
            int bytesLeft = bufferSize - bufferedBytes; // 补满一个缓冲块还需要的字节数
            if (packet.length() < bytesLeft) {
                // in order to accumulate enough data, buffer the incoming data and return
                System.arraycopy(packet.data(), packet.offset(), accumBuffer, 0, packet.length());
                bufferedBytes = packet.length();
                packet.setOffset(packet.offset() + packet.length());
                packet.release();
                break;
            }

            // 填满缓冲块后进行重采样
            System.arraycopy(packet.data(), packet.offset(), resampleBuffer, bufferedBytes, bytesLeft);
            packet.setOffset(packet.offset() + bytesLeft);
            bufferedBytes = 0;

            // Output size varies with the rate ratio; a result of zero or less queues nothing for
            // this block.
            int outputSize = AudioResampler.convert(resampleBuffer, outputBuffer);
            // 每次重采样的输出单独开辟一个内存块缓存
            if (outputSize > 0) {
                DataPacket audioFrame = DataPacket.obtain(outputSize);
                audioFrame.write(outputBuffer, 0, outputSize);

                pendingChunks.add(audioFrame);
                totalLength += outputSize;
            }
        } while (true);
        // A single chunk is returned as is, while several are copied into one packet of
        // totalLength bytes and released. null means all input was buffered.
        Packet resultPacket = null;
        if(totalLength > 0) {
            if(pendingChunks.size() == 1) {
                resultPacket = pendingChunks.get(0);
            } else if(pendingChunks.size() > 1){
                resultPacket = DataPacket.obtain(totalLength);
                for(Packet item : pendingChunks) {
                    resultPacket.write(item.data(), item.offset(), item.length());
                    item.release();
                }
            }
            pendingChunks.clear();
        }
        return resultPacket;
    }

    @Override
    public void release() {
        // state returns to IDLE only when a resampler was initialized, and inputFormat is cleared
        // along with the partial-block count.
        if (AudioResampler.isInitialized()) {
            AudioResampler.release();
            state = ResamplerState.IDLE;
        }
        bufferedBytes = 0;
        inputFormat = null;
        pendingChunks.clear();
    }
}
