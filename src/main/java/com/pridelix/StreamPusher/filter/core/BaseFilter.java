/*
 * Turns the camera's external OES texture into an ordinary 2D texture. onOutputSizeChanged
 * allocates an RGBA texture and a framebuffer of that size, and drawToTexture renders the OES
 * texture through the current texture matrix into it. Until a positive size is set, drawToTexture
 * hands the OES id back unchanged.
 */
package com.pridelix.StreamPusher.filter.core;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.rtc.GlPrograms;

/** Copies the camera's OES texture, turned by its texture matrix, into a 2D texture of the output size. */
public class BaseFilter {
    private final GlPrograms programs = new GlPrograms();
    /**
     * Identity until the camera's transform is given through setTextureMatrix.
     */
    private float[] textureMatrix = GlPrograms.IDENTITY;
    private int width;
    private int height;
    private int framebuffer;
    private int texture;

    public void init() {
    }

    public void setTextureMatrix(float[] matrix) {
        textureMatrix = matrix;
    }

    public void onDisplaySizeChanged(int width, int height) {
    }

    public void onOutputSizeChanged(int width, int height) {
        // The same size keeps the existing framebuffer; destroy zeroes the size, so the first call
        // after it always rebuilds.
        if (this.width == width && this.height == height) return;
        releaseFramebuffer();
        this.width = width;
        this.height = height;
        // A zero or negative size leaves framebuffer at 0, which drawToTexture treats as
        // pass-through.
        if (width <= 0 || height <= 0) return;
        texture = com.pridelix.StreamPusher.rtc.TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        framebuffer = fb[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int drawToTexture(int oesTexture) {
        if (framebuffer == 0) return oesTexture;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        programs.draw(GlPrograms.OES, new int[]{oesTexture}, textureMatrix, 0, 0, width, height);
        // Unbinding sends later drawing back to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return texture;
    }

    private void releaseFramebuffer() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            framebuffer = texture = 0;
        }
    }

    public void destroy() {
        releaseFramebuffer();
        programs.release();
        width = height = 0;
    }
}
