/*
 * Base for one stage in the audio chain. Upstream pushes into sink, the subclass converts the
 * format and each packet, and the results go out through chain to whatever sink is attached to it.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.packet.Packet;

public abstract class AudioFilter {

    protected AudioSinkBase<AudioFormat2, Packet> sink = new InputSink();
    protected AudioPipe<AudioFormat2, Packet> chain = new AudioPipe<>();

    public AudioSinkBase<AudioFormat2, Packet> getSink() {//for other filter to connect
        return sink;
    }

    public AudioPipe<AudioFormat2, Packet> getChain() {//for other filter to connect
        return chain;
    }

    abstract public AudioFormat2 transformFormat(AudioFormat2 format);

    abstract public Packet processData(Packet packet);

    abstract public void release();

    public class InputSink extends AudioSinkBase<AudioFormat2, Packet> {

        @Override
        public void onFormat(AudioFormat2 format) {
            AudioFormat2 tmp = transformFormat(format);
            chain.onFormat(tmp);
        }

        @Override
        public void onData(Packet packet) {
            if (packet != null) {
                //skip empty packet and release packet
                if (packet.getLength() > 0) {
                    packet = processData(packet);
                    // A null result from processData drops the packet at this stage instead of
                    // passing it on.
                    if (packet != null) {
                        chain.onData(packet);
                    }
                } else {
                    packet.release();
                }
            }
        }

        @Override
        public void onEnd(boolean close) {
            // The filter frees its own resources before the end signal moves on, so stages further
            // down end after it.
            release();
            chain.onEnd(close);
        }
    }
}
