/*
 * Wraps one native reverb processor shared by the whole class, with enabled tracking whether it is
 * initialized. Every method is synchronized on the class, so init, processing, level changes and
 * release never overlap.
 */
package com.pridelix.StreamPusher.audio.filter;

public class AudioReverb {
    private static final native int reverbConvert(byte[] inBuffer, int inOffset, int inSize, byte[] outBuffer);

    private static final native void reverbInit(int rate, int layout);

    private static final native void reverbRelease();

    private static final native void reverbSetLevel(int level);

    private static boolean enabled;

    public static synchronized int process(byte[] inBuffer, int inOffset, int inSize, byte[] outBuffer) {
        // Before init() or after release(), nothing is written to outBuffer and 0 is returned.
        if (!enabled) return 0;
        return reverbConvert(inBuffer, inOffset, inSize, outBuffer);
    }

    public static synchronized void release() {
        if (enabled) reverbRelease();

        enabled = false;
    }

    public static synchronized void setLevel(int level) {
        if (!enabled) return;

        reverbSetLevel(level);
    }

    public static synchronized void init(AudioFormat2 format) {
        // Only the first init() after a release reaches the native side. Later calls keep the
        // earlier format.
        if (!enabled) {
            reverbInit(format.sampleRate, format.channelLayout);
        }

        enabled = true;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }
}
