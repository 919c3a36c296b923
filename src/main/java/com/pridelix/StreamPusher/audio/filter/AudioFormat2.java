package com.pridelix.StreamPusher.audio.filter;

/** A PCM format: rate, channels and bytes per sample, with the native resampler's codes for them. */
public class AudioFormat2 {
    public int sampleRate;
    public int channelNum;
    public int byteWidth;
    public int encoding;
    public int channelLayout;

    public AudioFormat2(int sampleRate, int channelNum, int byteWidth) {
        this.sampleRate = sampleRate;
        this.channelNum = channelNum;
        this.byteWidth = byteWidth;
        this.encoding = encodingFor(byteWidth);
        this.channelLayout = layoutFor(channelNum);
    }

    /** Sample format code: 0 unsigned 8 bit, 1 signed 16 bit, 2 signed 32 bit. */
    public static int encodingFor(int byteWidth) {
        return byteWidth == 1 ? 0 : byteWidth == 4 ? 2 : 1;
    }

    /** Channel layout mask: 4 is mono (front centre), 3 is stereo (front left and right). */
    public static int layoutFor(int channelNum) {
        return channelNum == 1 ? 4 : 3;
    }

    public boolean matches(AudioFormat2 other) {
        return other != null && sampleRate == other.sampleRate && channelNum == other.channelNum
                && byteWidth == other.byteWidth;
    }
}
