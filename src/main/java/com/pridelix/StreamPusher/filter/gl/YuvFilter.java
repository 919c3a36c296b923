/*
 * Converts three single-channel plane textures, given as Y, U, V in that order, into one RGB
 * texture. draw binds U and V to units 1 and 2, then lets the base draw bind Y to unit 0 and
 * render into the output framebuffer.
 */
package com.pridelix.StreamPusher.filter.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/** Turns three I420 plane textures into one RGB texture of the output size. */
public class YuvFilter extends GLFilter {
    /**
     * Reads each plane's red channel and centers U and V on zero by subtracting 0.5 before mixing
     * them into RGB.
     */
    private static final String FRAGMENT = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nuniform sampler2D uTexture;\nuniform sampler2D vTexture;\n"
            + "void main() {\n  highp float y = texture2D(inputImageTexture, textureCoordinate).r;\n"
            + "  highp float u = texture2D(uTexture, textureCoordinate).r - 0.5;\n"
            + "  highp float v = texture2D(vTexture, textureCoordinate).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.77 * u, 1.0);\n}";
    private FloatBuffer texCoords;

    public YuvFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n"
                + "void main() {\n  gl_Position = position;\n  textureCoordinate = inputTextureCoordinate.xy;\n}", FRAGMENT);
    }

    public void setTextureCoords(FloatBuffer texCoords) {
        this.texCoords = texCoords;
    }

    public int draw(int[] yuvTextures) {
        // The program must be current for the sampler assignments below.
        GLES20.glUseProgram(programId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[1]);
        // Uniform locations are looked up again on every draw.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "uTexture"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[2]);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, "vTexture"), 2);
        // Y goes last because the base draw binds unit 0 and leaves it active; null coordinates
        // fall back to the defaults.
        return onDrawFrame(yuvTextures[0], cubeBuffer, texCoords != null ? texCoords : textureBuffer);
    }

    public int drawYuvTextures(int[] yuvTextures) {
        return draw(yuvTextures);
    }
}
