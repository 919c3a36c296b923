package com.pridelix.StreamPusher;

/** A decoder fed by a FrameSource of encoded frames. */
public abstract class BaseDecoder {
    public interface DecoderListener {
        default void onDecoded(int what, Object payload) {
        }
    }

    protected FrameSource source;
    protected DecoderListener listener;

    public BaseDecoder setSource(FrameSource source) {
        this.source = source;
        return this;
    }

    public void setDecoderListener(DecoderListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    public void stop() {
    }

    /** Drops what is waiting to be decoded. */
    public void flush() {
    }

    public void release() {
        stop();
        source = null;
    }
}
