package com.pridelix.StreamPusher.rtc;

import android.opengl.EGL14;
import android.opengl.EGLExt;

import java.nio.ByteBuffer;

/**
 * A root EGL context that the preview, the capturer and the encoder share textures through.
 * acquire() hands out one process-wide holder, counted; create() a holder of its own.
 */
public class EglContextHolder {
    public static final int[] CONFIG_SURFACE = {
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE};
    public static final int[] CONFIG_PBUFFER = {
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE};
    public static final int[] DEFAULT_CONFIG = CONFIG_SURFACE;

    private static EglContextHolder shared;
    private static int sharedCount;

    /** I420 planes of one frame pushed by the app. */
    public static class FrameInfo {
        public int width;
        public int height;
        public int rotation;
        public int[] strides;
        public ByteBuffer[] planes;

        public FrameInfo(int width, int height, int rotation, int[] strides, ByteBuffer[] planes) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.strides = strides;
            this.planes = planes;
        }
    }

    private EglSurface root;

    private EglContextHolder() {
        root = new EglSurface(null, CONFIG_PBUFFER);
        root.createDummySurface();
    }

    public static EglContextHolder create() {
        return new EglContextHolder();
    }

    public static synchronized EglContextHolder acquire() {
        if (shared == null) shared = new EglContextHolder();
        sharedCount++;
        return shared;
    }

    public EglSurface.EglContextSource getContext() {
        return root.getContext();
    }

    public EglSurface.EglContextSource getEglContext() {
        return getContext();
    }

    public void release() {
        synchronized (EglContextHolder.class) {
            if (this == shared && --sharedCount > 0) return;
            if (this == shared) shared = null;
        }
        if (root != null) {
            root.release();
            root = null;
        }
    }
}
