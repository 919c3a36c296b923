/*
 * Compiles, on first use, one of three shader programs for each instance and draws a full-viewport
 * quad with it. The vertex stage passes positions through and multiplies each texture coordinate
 * by texMatrix. The fragment stage samples an OES texture, a 2D texture, or three single-channel
 * plane textures that it turns into RGB. Programs belong to the GL context that is current when
 * draw() first runs for a kind, so draw() and release() must be called on that context's thread.
 */
package com.pridelix.StreamPusher.rtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.gl.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The three shader programs the renderers draw with: an OES camera texture, an RGB texture, or
 * three I420 plane textures, each as a full quad through a texture matrix. One set per GL context.
 */
public class GlPrograms {
    /**
     * A kind indexes both FRAGMENT and programs; draw() binds one texture for OES and RGB, and
     * three for YUV.
     */
    public static final int OES = 0;
    public static final int RGB = 1;
    public static final int YUV = 2;

    private static final String VERTEX = "uniform mat4 texMatrix;\n"
            + "attribute vec4 in_pos;\nattribute vec4 in_tc;\nvarying vec2 tc;\n"
            + "void main() {\n  gl_Position = in_pos;\n  tc = (texMatrix * in_tc).xy;\n}\n";
    /**
     * For YUV, 0.5 is subtracted from the u and v samples so that chroma is centred on zero before
     * the weighted sums give red, green and blue; alpha is fixed at 1.
     */
    private static final String[] FRAGMENT = {
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 tc;\n"
                    + "uniform samplerExternalOES tex;\nvoid main() {\n  gl_FragColor = texture2D(tex, tc);\n}\n",
            "precision mediump float;\nvarying vec2 tc;\nuniform sampler2D tex;\n"
                    + "void main() {\n  gl_FragColor = texture2D(tex, tc);\n}\n",
            "precision mediump float;\nvarying vec2 tc;\nuniform sampler2D y_tex;\nuniform sampler2D u_tex;\n"
                    + "uniform sampler2D v_tex;\nvoid main() {\n  float y = texture2D(y_tex, tc).r;\n"
                    + "  float u = texture2D(u_tex, tc).r - 0.5;\n  float v = texture2D(v_tex, tc).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.77 * u, 1);\n}\n"};
    public static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /**
     * The matrix is column-major, so its last column adds 1 to y: a coordinate (s, t) becomes (s,
     * 1 - t). For example, t = 0 samples row 1 and t = 1 samples row 0.
     */
    public static final float[] FLIP_VERTICAL = {1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
    /**
     * Triangle-strip corners in the order bottom-left, bottom-right, top-left, top-right; TEX
     * lists the matching texture corners in the same order.
     */
    private static final FloatBuffer RECT = floats(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    private static final FloatBuffer TEX = floats(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    /**
     * Zero means the program for that kind is not yet created; release() resets the entries to
     * zero so the next draw builds them again.
     */
    private final int[] programs = new int[3];

    /**
     * Android's GL bindings read vertex data straight from memory, hence a direct buffer in native
     * byte order. The position is reset to 0 so GL starts reading at the first value.
     */
    public static FloatBuffer floats(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    private int program(int kind) {
        if (programs[kind] == 0) {
            programs[kind] = GlUtil.createProgram(VERTEX, FRAGMENT[kind]);
            // A sampler uniform keeps its value inside the program, so the texture units are set
            // once here: 0, 1 and 2 for the planes, matching the glActiveTexture loop in draw().
            GLES20.glUseProgram(programs[kind]);
            if (kind == YUV) {
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programs[kind], "y_tex"), 0);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programs[kind], "u_tex"), 1);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programs[kind], "v_tex"), 2);
            } else {
                GLES20.glUniform1i(GLES20.glGetUniformLocation(programs[kind], "tex"), 0);
            }
        }
        return programs[kind];
    }

    /** Draws the textures into the viewport x, y, w, h of the framebuffer bound now. */
    public void draw(int kind, int[] textures, float[] texMatrix, int x, int y, int w, int h) {
        draw(kind, textures, texMatrix, x, y, w, h, TEX);
    }

    /**
     * texCoords replaces TEX and must list four corners in RECT's order; a null texMatrix falls
     * back to IDENTITY.
     */
    public void draw(int kind, int[] textures, float[] texMatrix, int x, int y, int w, int h, FloatBuffer texCoords) {
        int p = program(kind);
        GLES20.glUseProgram(p);
        int target = kind == OES ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        for (int i = 0; i < (kind == YUV ? 3 : 1); i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(target, textures[i]);
        }
        int pos = GLES20.glGetAttribLocation(p, "in_pos");
        int tc = GLES20.glGetAttribLocation(p, "in_tc");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, RECT);
        GLES20.glEnableVertexAttribArray(tc);
        GLES20.glVertexAttribPointer(tc, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(p, "texMatrix"), 1, false,
                texMatrix == null ? IDENTITY : texMatrix, 0);
        GLES20.glViewport(x, y, w, h);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tc);
        // Each unit is unbound afterwards, so no texture from this draw stays bound for later GL
        // work on the same context.
        for (int i = 0; i < (kind == YUV ? 3 : 1); i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(target, 0);
        }
    }

    public void release() {
        for (int i = 0; i < programs.length; i++) {
            if (programs[i] != 0) GLES20.glDeleteProgram(programs[i]);
            programs[i] = 0;
        }
    }
}
