/*
 * Draws camera frames on the view's current EGL surface. getTransformMatrix turns the camera
 * matrix by the frame rotation. drawFrame either draws the OES texture itself or, when a Callback
 * is given, leaves the drawing to it and reports before, process, done and after in that order.
 * YuvTextureSet is a separate uploader of I420 planes into three luminance textures.
 */
package com.pridelix.StreamPusher.rtc;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;

/**
 * Draws camera frames on a view's surface. The owner's Callback sees each frame: it may replace
 * the texture (filters) before the draw and read the result after it.
 */
public class YuvTextureRenderer {
    public interface Callback {
        int onProcessFrame(int width, int height, int textureId, float[] transform, boolean forFrontCamera, boolean flipMatrix);

        void onBeforeDraw(int width, int height, int textureId, float[] transform);

        void onAfterDraw(int width, int height, int textureId, float[] transform);

        void onDrawDone(int width, int height, int curTextureId);

        void onSurfaceCreated();

        void onSurfaceDestroyed();

        void onFirstFrameRendered();
    }

    /** Uploads I420 planes into three luminance textures. */
    public static class YuvTextureSet {
        private ByteBuffer copy;

        public void uploadYuvData(int[] textures, int width, int height, int[] strides, ByteBuffer[] planes) {
            // Chroma planes are half size, rounded down: width 641 gives 320.
            int[] widths = {width, width / 2, width / 2};
            int[] heights = {height, height / 2, height / 2};
            // Luminance rows of odd widths are not 4-byte aligned, so unpacking must use alignment
            // 1.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            for (int i = 0; i < 3; i++) {
                ByteBuffer plane = planes[i];
                // Padded rows are packed tight: width 640 with stride 704 copies 640 bytes from
                // each row start 0, 704, 1408 and so on.
                if (strides[i] != widths[i]) {
                    int size = widths[i] * heights[i];
                    // The copy buffer only grows and is reused across planes and calls.
                    if (copy == null || copy.capacity() < size) copy = ByteBuffer.allocateDirect(size);
                    copy.clear();
                    for (int row = 0; row < heights[i]; row++) {
                        ByteBuffer line = plane.duplicate();
                        line.position(row * strides[i]);
                        line.limit(row * strides[i] + widths[i]);
                        copy.put(line);
                    }
                    copy.flip();
                    plane = copy;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, widths[i], heights[i], 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
            }
        }
    }

    /** The camera's texture matrix turned by the frame rotation about the texture centre. */
    public static float[] getTransformMatrix(float[] transform, int rotation) {
        // Translates to the texture centre, rotates rotation degrees about z and translates back,
        // so for example 90 turns about (0.5, 0.5).
        float[] base = transform != null ? transform : GlPrograms.IDENTITY;
        float[] rotate = new float[16];
        Matrix.setIdentityM(rotate, 0);
        Matrix.translateM(rotate, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(rotate, 0, rotation, 0, 0, 1);
        Matrix.translateM(rotate, 0, -0.5f, -0.5f, 0);
        float[] out = new float[16];
        // base * rotate: the rotation acts on texture coordinates before the camera matrix.
        Matrix.multiplyMM(out, 0, base, 0, rotate, 0);
        return out;
    }

    private final GlPrograms programs = new GlPrograms();
    private boolean firstFrame = true;

    /** Draws one frame on the current surface of viewWidth x viewHeight. */
    public void drawFrame(VideoRenderer.VideoFrame frame, Callback callback, int viewWidth, int viewHeight,
                          boolean frontCamera, boolean mirror) {
        float[] transform = getTransformMatrix(frame.transform, frame.rotation);
        if (callback != null) callback.onBeforeDraw(frame.width, frame.height, frame.textureId, transform);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (callback != null) {
            // The renderer itself draws nothing here; the texture id from onProcessFrame only goes
            // on to onDrawDone.
            int tex = callback.onProcessFrame(viewWidth, viewHeight, frame.textureId, transform, frontCamera, mirror);
            callback.onDrawDone(viewWidth, viewHeight, tex);
        } else {
            programs.draw(GlPrograms.OES, new int[]{frame.textureId}, transform, 0, 0, viewWidth, viewHeight);
        }
        if (callback != null) {
            callback.onAfterDraw(frame.width, frame.height, frame.textureId, transform);
            // firstFrame is true only until the first drawFrame, and release sets it true again.
            if (firstFrame) callback.onFirstFrameRendered();
        }
        firstFrame = false;
    }

    public void release() {
        programs.release();
        firstFrame = true;
    }
}
