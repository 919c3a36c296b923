package com.pridelix.StreamPusher.packet;

/** A pooled packet of audio samples or of one encoded frame. */
public class AudioFrame extends Packet {
    public AudioFrame(int capacity) {
        super(capacity);
    }

    public static AudioFrame obtain(int size) {
        AudioFrame p = take(AudioFrame.class, size);
        return p != null ? p : new AudioFrame(size);
    }

    public static AudioFrame allocate(int size) {
        return new AudioFrame(size);
    }
}
