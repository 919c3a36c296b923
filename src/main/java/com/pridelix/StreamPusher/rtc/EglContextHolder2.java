package com.pridelix.StreamPusher.rtc;

/** A holder of its own root context, for a pre-processor that renders apart from the preview. */
public class EglContextHolder2 {
    private final EglContextHolder holder = EglContextHolder.create();

    public EglSurface.EglContextSource getContext() {
        return holder.getContext();
    }

    public void release() {
        holder.release();
    }
}
