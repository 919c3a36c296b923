/*
 * Audio pipe for AudioFormat2 formats and Packet data whose subclasses must accept a MixMode
 * selection.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.packet.Packet;

public abstract class AudioMixer2 extends AudioPipe<AudioFormat2, Packet> {
    public enum MixMode {
        NONE,
        MIC_ONLY,
        BGM_ONLY,
        MIXED
    }

    public abstract void setMode(MixMode mode);
}
