/*
 * Keeps one offscreen EGL context, made on the first drawToBuffer call, plus one framebuffer and
 * texture reused while the frame size holds. Each call makes that context current, draws the
 * texture with the RGB program, reads the rows into the caller's buffer, and unbinds the
 * framebuffer. detachCurrent frees the calling thread, and release deletes everything on whichever
 * thread calls it.
 */
package com.pridelix.StreamPusher.rtc;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Reads a texture back as RGBA bytes: draws it, in a context of its own shared with the given
 * one, into a framebuffer of the frame's size and reads the pixels out.
 */
public class YuvGlDrawer {
    private final EglSurface.EglContextSource sharedContext;
    private boolean flip;
    private EglSurface egl;
    private GlPrograms programs;
    private int framebuffer;
    private int frameTexture;
    private int frameWidth;
    private int frameHeight;

    public YuvGlDrawer(EglSurface.EglContextSource sharedContext, boolean flip) {
        this.sharedContext = sharedContext;
        this.flip = flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public void setFlipped(boolean flipped) {
        setFlip(flipped);
    }

    /** Writes height rows of stride pixels (4 bytes each) into out. */
    public void drawToBuffer(ByteBuffer out, int width, int height, int stride, int textureId, float[] transform) {
        if (egl == null) {
            // The context is created lazily on the first caller's thread, shared with
            // sharedContext, over a dummy surface since only the framebuffer is drawn to.
            egl = new EglSurface(sharedContext, EglContextHolder.CONFIG_PBUFFER);
            egl.createDummySurface();
            programs = new GlPrograms();
        }
        egl.makeCurrent();
        // The target is stride wide, not width. With width 540 and stride 544 the texture is 544 x
        // height, the draw covers columns 0 to 539, and the last 4 columns keep the clear colour.
        // out must hold stride * height * 4 bytes, for example 544 * 960 * 4 = 2,088,960.
        if (frameWidth != stride || frameHeight != height) {
            releaseFramebuffer();
            frameTexture = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, stride, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            int[] fb = new int[1];
            GLES20.glGenFramebuffers(1, fb, 0);
            framebuffer = fb[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                    frameTexture, 0);
            frameWidth = stride;
            frameHeight = height;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The caller's transform is cloned and left unchanged; with none, the identity is used.
        float[] matrix = transform != null ? transform.clone() : GlPrograms.IDENTITY.clone();
        if (flip) {
            // FLIP_VERTICAL is multiplied in on the left of the transform.
            android.opengl.Matrix.multiplyMM(matrix, 0, GlPrograms.FLIP_VERTICAL, 0, matrix.clone(), 0);
        }
        programs.draw(GlPrograms.RGB, new int[]{textureId}, matrix, 0, 0, width, height);
        GLES20.glReadPixels(0, 0, stride, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, out);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void releaseFramebuffer() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{frameTexture}, 0);
            // Zeroing the size makes the next drawToBuffer reallocate.
            framebuffer = frameTexture = frameWidth = frameHeight = 0;
        }
    }

    public void detachCurrent() {
        if (egl != null) egl.detachCurrent();
    }

    public void release() {
        if (egl == null) return;
        // The deletes need this context current on the calling thread.
        egl.makeCurrent();
        releaseFramebuffer();
        programs.release();
        egl.release();
        egl = null;
    }
}
