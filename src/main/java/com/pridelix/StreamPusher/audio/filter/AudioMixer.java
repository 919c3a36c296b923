/*
 * Mixes two byte arrays of PCM samples with separate gains through one native method. A factory
 * returns one of three subclasses chosen by MixType; none of them adds Java code.
 */
package com.pridelix.StreamPusher.audio.filter;

public abstract class AudioMixer {
    public enum MixType {
        COMPRESS,
        SUM,
        AVERAGE
    }

    public native void nativeMixShortAudio(byte[] rawAudio1, int rawSize1, float Gain1,
                                           byte[] rawAudio2, int rawSize2, float Gain2,
                                           byte[] mixedAudio, int mixedSize, int numSamplesPerChannel);

    public static AudioMixer create(MixType type) {
        // Each MixType maps to its own subclass. The default branch also returns CompressMixer.
        switch (type) {
            case COMPRESS:
                return new CompressMixer();
            case SUM:
                return new SumMixer();
            case AVERAGE:
                return new AverageMixer();
            default:
                return new CompressMixer();
        }
    }

    public static class CompressMixer extends AudioMixer {
        private CompressMixer() {
        }
    }

    public static class SumMixer extends AudioMixer {
        private SumMixer() {
        }
    }

    public static class AverageMixer extends AudioMixer {
        private AverageMixer() {
        }
    }
}
