package gldebug;

import android.opengl.GLES20;

public class GlErrorChecker {
    /** Throws when GL has an error pending after the named operation. */
    public static void check(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
