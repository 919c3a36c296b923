/*
 * Encodes PCM audio with a native encoder reached through a long handle, cutting incoming packets
 * into frames of the size the native side asks for. onBuffer joins saved leftover bytes with new
 * data into frameBuffer and calls encodeFrame once per full frame. encodeFrame runs the native
 * encoder and passes non-empty output to encodedListener and encodedObserver with the current
 * time. start creates the handle and sizes the buffers, stop frees it, and handle 0 means closed.
 */
package com.pridelix.StreamPusher.audio;

import com.pridelix.StreamPusher.BaseEncoder;
import com.pridelix.StreamPusher.audio.filter.AudioFilterManager;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioSwEncoder extends BaseEncoder implements AudioFilterManager.OutputListener
{
    private AudioConfig config = null;

    /**
     * 一帧需要输入的数据大小为frameSize，new byte[frameSize] 用来编码音频数据
     **/
    private int frameSize = 0;

    /**
     * 未凑满一帧的剩余数据，大小为frameSize
     **/
    private byte[] leftover = new byte[0];
    private int leftoverCount = 0;

    /**
     * Native encoder handle; 0 means none is open, and encodeFrame then produces nothing.
     */
    private long handle = 0;

    private byte[] frameBuffer = null;
    private final Object lock = new Object();

    public AudioSwEncoder(AudioConfig cfg)
    {
        tag = "AudioSwEncoder";
        this.config = cfg;
    }

    public native long initAudio(int sample_rate, int channels, int bitrate);

    public native void uninitAudio(long handle);

    public native int getInputSize(long handle);

    public native int encodeAudio(long handle, byte[] input, int size, byte[] output);

    private void openEncoder()
    {
        synchronized (lock) {
            handle = initAudio(config.sampleRate, config.channels, config.bitrate);

            // The native side decides how many input bytes one frame needs; frameBuffer and
            // leftover are sized from it, so start must run before onBuffer.
            int bufSize = getInputSize(handle);
            ALog.i(tag, "mHandle:" + handle + ", inputSize:"
                    + bufSize
                    + ", sample:" + config.sampleRate
                    + ", channel:" + config.channels
            );
            this.frameSize = bufSize;
            this.frameBuffer = new byte[this.frameSize];

            this.leftover = new byte[frameSize];
            leftoverCount = 0;
        }
    }

    private void closeEncoder()
    {
        synchronized (lock) {
            if (handle != 0) {
                uninitAudio(handle);
                handle = 0;
            }
        }
    }

    @Override
    public void encodeFrame()
    {
        // The output packet gets frameSize bytes of room, the same as one input frame.
        DataPacket pkt = DataPacket.obtain(this.frameSize);

        int ret = 0;
        synchronized (lock) {
            if(handle != 0){
                ret = encodeAudio(handle, frameBuffer, this.frameSize, pkt.getData());
            }
        }
        pkt.setSize(ret);
        //音频丢帧是不允许的，但这里还是做个保护
        if (ret == 0) {
            ALog.e(tag, "drop frame");
            return;
        }
        pkt.type = 10;
        // 用当前时间覆盖重设时间戳
        pkt.timestamp = currentTimestamp();

        if (encodedListener != null) {
            encodedListener.onEncoded(pkt);
        }

        if (encodedObserver != null) {
            encodedObserver.onEncoded(pkt);
        }
    }

    @Override
    public boolean probe()
    {
        try {
            // A trial open and close; only an exception from the native calls makes the probe
            // fail.
            openEncoder();
            closeEncoder();
        } catch (Exception e) {
            ALog.e(tag, "Exception ", e);
            return false;
        }
        return true;
    }

    @Override
    public void start()
    {
        ALog.i(tag, "start ...");
        openEncoder();
    }

    @Override
    public void stop()
    {
        closeEncoder();
    }

    @Override
    public void onBuffer(Packet pkt)
    {
        // [leftover][frameSize] [left..]
        while (pkt.getSize() + leftoverCount >= frameSize) {
            // Example: with frameSize 2048, 300 leftover bytes and a 2000-byte packet, the 300
            // bytes go first, 1748 bytes from the packet fill the rest, the offset moves by 1748
            // and one frame is encoded; the remaining 252 bytes become the new leftover.
            if (leftoverCount > 0) {
                System.arraycopy(leftover, 0, frameBuffer, 0, leftoverCount);
            }
            System.arraycopy(pkt.getData(), pkt.getOffset(), frameBuffer, leftoverCount, frameSize - leftoverCount);

            pkt.setOffset(pkt.getOffset() + frameSize - leftoverCount);

            // reset leftover
            leftoverCount = 0;

            encodeFrame();
        }

        // Fewer than frameSize bytes can remain here, because the loop has taken every full frame.
        if (pkt.getSize() > 0) {
            System.arraycopy(pkt.getData(), pkt.getOffset(), leftover, leftoverCount, pkt.getSize());
            leftoverCount += pkt.getSize();
        }
    }
}
