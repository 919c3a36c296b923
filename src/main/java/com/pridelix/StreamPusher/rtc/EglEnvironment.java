package com.pridelix.StreamPusher.rtc;

import android.opengl.EGLContext;

/** An EGL context of a source's own thread, shared with the context the app hands in. */
public class EglEnvironment extends EglSurface {
    public static class ContextSource extends EglContextSource {
        public ContextSource(EGLContext context) {
            super(context);
        }
    }

    public EglEnvironment(EglContextSource shared, int[] configAttributes) {
        super(shared, configAttributes);
    }
}
