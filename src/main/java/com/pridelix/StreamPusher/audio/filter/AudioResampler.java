/*
 * Wraps one native resampler whose state is global to the class. initResampler runs the native
 * init when the formats differ or nothing is initialized yet, and release() undoes it.
 */
package com.pridelix.StreamPusher.audio.filter;

public class AudioResampler {
    private static final native int resamplerInit(int inRate, int inChannelLayout, int inBitCount,
                                                  int outRate, int outChannelLayout, int outBitCount);

    private static final native int resamplerConvert(byte[] inBuffer, byte[] outBuffer);

    private static final native void resamplerRelease();

    private static boolean formatMatched;
    private static boolean initialized;

    public static int initResampler(AudioFormat2 inFormat, AudioFormat2 outFormat) {
        int result = 0;

        formatMatched = sameFormat(inFormat, outFormat);

        // Example: the first call always runs native init. A later call with identical formats
        // returns 0 without touching the native side. A later call with different formats runs
        // init again without a release first.
        if (!formatMatched | !initialized) {
            result = resamplerInit(inFormat.sampleRate, inFormat.channelLayout, inFormat.encoding,
                                   outFormat.sampleRate, outFormat.channelLayout, outFormat.encoding);
        }

        // Set even when native init was skipped, so release() always calls the native release
        // after any initResampler call.
        initialized = true;

        return result;
    }

    public static void release() {
        // Native release is called whenever a native init has run since the last release.
        if (initialized) {
            resamplerRelease();
        }

        initialized = false;
        formatMatched = false;
    }

    public static int convert(byte[] inBuffer, byte[] outBuffer) {
        return resamplerConvert(inBuffer, outBuffer);
    }

    private static boolean sameFormat(AudioFormat2 inFormat, AudioFormat2 outFormat) {
        return inFormat.matches(outFormat);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
