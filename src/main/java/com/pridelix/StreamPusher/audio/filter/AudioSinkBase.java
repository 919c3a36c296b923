package com.pridelix.StreamPusher.audio.filter;

/** Receiving end of an AudioPipe: a format first, then data, then an end signal. */
public abstract class AudioSinkBase<F, D> {
    public void setFormat(F format) {
        onFormat(format);
    }

    public void onFormat(F format) {
        onFormatChanged(format);
    }

    public void onFormatChanged(F format) {
    }

    public void onData(D data) {
        onPacket(data);
    }

    public void onPacket(D data) {
    }

    public void onStateChanged(boolean state) {
    }

    public void onEnd(boolean close) {
    }

    public void close(boolean release) {
        onEnd(release);
    }
}
