package com.pridelix.StreamPusher.rtc;

import android.opengl.EGLContext;
import android.view.Surface;

/** EglSurface under its short names: a creates the surface, e makes current, j swaps, f releases. */
public class i_2 extends EglSurface {
    public static class a_2 extends EglContextSource {
        public a_2(EGLContext context) {
            super(context);
        }
    }

    public i_2(a_2 shared, int[] configAttributes) {
        super(shared, configAttributes);
    }

    public void a(Surface surface) {
        createSurface(surface);
    }

    public void e() {
        makeCurrent();
    }

    public void f() {
        release();
    }

    public void j() {
        swapBuffers();
    }
}
