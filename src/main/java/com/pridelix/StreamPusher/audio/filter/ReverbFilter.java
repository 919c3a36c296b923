/*
 * Runs PCM packets through AudioReverb and returns the reverberated copy in place of the original.
 * transformFormat records the format and restarts the unit when the push state asks for reverb.
 * setReverbLevel turns the unit on or off at run time. processData passes packets through while
 * the unit is off or no format is known.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;

public class ReverbFilter extends AudioFilter {
    private AudioFormat2 format = null;
    private byte[] reverbBuffer = null;

    private void allocReverbBuffer() {
        // Initializes only when the unit is not already enabled, which is why transformFormat
        // releases it before calling this.
        if (format != null && !AudioReverb.isEnabled() ) {
            reverbBuffer = new byte[format.channelNum * 1024 * format.byteWidth * 2];
            AudioReverb.init(format);
        }
    }

    private void releaseReverb() {
        if (AudioReverb.isEnabled()) {
            AudioReverb.release();
        }
    }

    @Override
    public AudioFormat2 transformFormat(AudioFormat2 f) {
        if (f != null && !f.matches(format)) {
            format = f;
            if (SPManager.getPushState().audioReverbLevel > 0) {
                if (AudioReverb.isEnabled()) {
                    releaseReverb();
                }
                allocReverbBuffer();
            }
        }
        return f;
    }

    @Override
    public Packet processData(Packet packet) {
        if (!AudioReverb.isEnabled()) {
            // 混响单元未初始化就直接跳过
            return packet;
        }

        if (format == null) {
            ALog.e("AudioReverbFilter", "error , mFormat is null");
            return packet;
        }

        // The count is in frames, not bytes: 4096 bytes of stereo two-byte samples give 1024
        // frames.
        int count = packet.length() / format.byteWidth / format.channelNum;
        int reverbLength = AudioReverb.process(packet.data(), packet.offset(),  count, reverbBuffer);
        if (reverbLength > 0) {
            // 混响后的data，覆盖掉原始的packet
            Packet audioFrame = DataPacket.obtain(reverbLength);
            audioFrame.write(reverbBuffer, 0, reverbLength);
            packet.release();
            return audioFrame;
        }
        return packet;
    }

    @Override
    public void release() {
        releaseReverb();
        format = null;
    }

    public synchronized void setReverbLevel(int level) {
        // The level is clamped to 0..5 and the clamped value is reported. With no format yet, init
        // is skipped but the level is still passed on.
        if (level <= 0) {
            releaseReverb();
            level = 0;
        } else {
            allocReverbBuffer();
            if (level > 5) {
                level = 5;
            }
            AudioReverb.setLevel(level);
        }

        // 统计数据,通知混响等级设置成功
        BasicEvent info = BasicEvent.create(5006)
                .addParam(level);
        info.send();
    }
}
