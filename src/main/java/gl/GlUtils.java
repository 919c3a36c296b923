package gl;

import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.Matrix;

/** Textures and the preview's vertex transform. */
public class GlUtils {
    /** The full-screen quad as x, y pairs (triangle strip). */
    public static final float[] SOURCE_COORDS = {-1, -1, 1, -1, -1, 1, 1, 1};

    public static int createTexture(int target) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(target, tex[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
        return tex[0];
    }

    /**
     * The matrix that fills a view of viewWidth x viewHeight with an image of imageWidth x
     * imageHeight, cropping the overflow evenly, mirrored for a mirrored front camera. coords, a
     * quad, is scaled the same way in place.
     */
    public static float[] computeCropMatrix(float[] coords, int viewWidth, int viewHeight, int imageWidth, int imageHeight,
                                           int cameraFacing, boolean mirror) {
        float sx = 1f;
        float sy = 1f;
        if (viewWidth > 0 && viewHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            float imageAspect = (float) imageWidth / imageHeight;
            float viewAspect = (float) viewWidth / viewHeight;
            if (imageAspect > viewAspect) sx = imageAspect / viewAspect;
            else sy = viewAspect / imageAspect;
        }
        if (mirror && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) sx = -sx;
        for (int i = 0; i + 1 < coords.length; i += 2) {
            coords[i] *= sx;
            coords[i + 1] *= sy;
        }
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        Matrix.scaleM(m, 0, sx, sy, 1f);
        return m;
    }
}
