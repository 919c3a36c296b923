/*
 * Draws a bound texture over the full quad with one shared vertex shader. The constructor builds a
 * program from it and a fragment shader and keeps the texture target, draw binds the texture and
 * both matrices and renders four vertices as a triangle strip, and release deletes the program;
 * draw and release issue GLES20 calls, so they need a current GL context.
 */
package filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Draws a 2D texture as a full quad through a vertex (MVP) and a texture matrix. */
public class TextureFilter {
    private static final String VERTEX = "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\n"
            + "void main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";
    /**
     * Corners in strip order bottom-left, bottom-right, top-left, top-right make two triangles
     * covering clip space; TEX gives the matching 0..1 texture corners.
     */
    private static final FloatBuffer QUAD = floats(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    private static final FloatBuffer TEX = floats(new float[]{0, 0, 1, 0, 0, 1, 1, 1});
    private final int target;
    private int program;

    public TextureFilter() {
        this(GLES20.GL_TEXTURE_2D, "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\n"
                + "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
    }

    protected TextureFilter(int target, String fragmentShader) {
        this.target = target;
        program = com.pridelix.StreamPusher.filter.gl.GlUtil.createProgram(VERTEX, fragmentShader);
    }

    private static FloatBuffer floats(float[] v) {
        FloatBuffer fb = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // A direct buffer in native byte order, 4 bytes per float; rewinding to 0 makes GL read
        // from the first vertex.
        fb.put(v).position(0);
        return fb;
    }

    public void draw(int textureId, float[] texMatrix, float[] mvpMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        // Texture coordinates pass through texMatrix: with identity, corner (1, 1) samples (1, 1);
        // aTextureCoord gets only x and y, so z and w default to 0 and 1.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int pos = GLES20.glGetAttribLocation(program, "aPosition");
        int tc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, QUAD);
        GLES20.glEnableVertexAttribArray(tc);
        GLES20.glVertexAttribPointer(tc, 2, GLES20.GL_FLOAT, false, 0, TEX);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tc);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            // Zeroing program makes a second release do nothing.
            program = 0;
        }
    }
}
