/*
 * One GL filter stage built on GlFilter's program and attribute locations. onOutputSizeChanged
 * allocates an RGBA texture and framebuffer of the output size. onDrawFrame binds that
 * framebuffer, applies queued uniform changes, draws a four-vertex strip from the input texture
 * and returns the framebuffer's texture. With drawToFramebuffer off, the stage draws into whatever
 * framebuffer and viewport are bound and returns its input id. Uniform setters only queue work
 * under a lock, and the GL call happens at the next draw after glUseProgram has made this program
 * current.
 */
package com.pridelix.StreamPusher.filter.gl;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.GlFilter;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A filter stage: draws its input texture through its program into a framebuffer of the output
 * size and returns that framebuffer's texture. Uniform setters take effect at the next draw.
 */
public class GLFilter extends GlFilter {
    /**
     * Uniform updates waiting for the next draw, run first-in first-out.
     */
    private final LinkedList<Runnable> pendingUniforms = new LinkedList<>();
    protected int displayWidth;
    protected int displayHeight;
    /**
     * Subclasses clear this to draw straight into the caller's target; then no framebuffer is ever
     * made.
     */
    protected boolean drawToFramebuffer = true;
    private int framebuffer;
    private int framebufferTexture;

    public GLFilter() {
        super();
    }

    public GLFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public int getProgram() {
        return programId;
    }

    public void onDestroy() {
        releaseFramebuffer();
    }

    @Override
    public void onDestroyed() {
        onDestroy();
    }

    public void onOutputSizeChanged(int width, int height) {
        // Keeps the framebuffer when the size is unchanged; with none yet, the size is applied
        // again, so a stage without a framebuffer always records the new size.
        if (width == outputWidth && height == outputHeight && framebuffer != 0) return;
        setOutputSize(width, height);
        releaseFramebuffer();
        if (!drawToFramebuffer || width <= 0 || height <= 0) return;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        framebufferTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        // GLES 2.0 needs clamp-to-edge wrapping and no mipmap filter for textures whose sizes are
        // not powers of two, which output sizes often are.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                framebufferTexture, 0);
        // Unbinds both so the caller's later GL calls don't touch this texture or framebuffer.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public void setLevel(int level) {
    }

    private void releaseFramebuffer() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{framebufferTexture}, 0);
            framebuffer = framebufferTexture = 0;
        }
    }

    /** Draws; returns the output texture, or the input when the stage is not ready. */
    public int onDrawFrame(int textureId, FloatBuffer cube, FloatBuffer texCoords) {
        // isInitialized comes from GlFilter; before init, or in framebuffer mode before a
        // framebuffer exists, the input goes back untouched.
        if (!isInitialized) return textureId;
        if (drawToFramebuffer) {
            if (framebuffer == 0) return textureId;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            // The viewport is set only in framebuffer mode; otherwise the caller's viewport
            // stands, which is how stickers are placed.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
        }
        GLES20.glUseProgram(programId);
        // Runs after glUseProgram because glUniform calls write to the current program.
        synchronized (pendingUniforms) {
            while (!pendingUniforms.isEmpty()) pendingUniforms.removeFirst().run();
        }
        // Rewinds each buffer before handing it to GL, since the same buffers are shared by many
        // draws.
        cube.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(positionLocation);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        // -1 means no input texture; the sampler and texture unit are left as they were.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputTextureLocation, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (!drawToFramebuffer) return textureId;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return framebufferTexture;
    }

    private void onDraw(Runnable r) {
        synchronized (pendingUniforms) {
            pendingUniforms.addLast(r);
        }
    }

    /**
     * The value is captured when the setter is called; the vector setters capture the array by
     * reference, so changing it before the draw changes what is sent.
     */
    protected void setFloat(final int location, final float value) {
        onDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    protected void setFloatVec2(final int location, final float[] value) {
        onDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform2fv(location, 1, value, 0);
            }
        });
    }

    protected void setFloatVec4(final int location, final float[] value) {
        onDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4fv(location, 1, value, 0);
            }
        });
    }
}
