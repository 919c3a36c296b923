/*
 * On each apply, the input texture is first drawn by a plain GLFilter into an output texture of
 * width x height, then the overlay bitmap is drawn into that texture through a framebuffer with a
 * shader that scales its colour. The GL objects are made lazily on the first apply and freed by
 * release, so both must run on the thread that holds the GL context. setSize must come before
 * apply so that the copy and viewport have a size.
 */
package com.pridelix.StreamPusher.video;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.filter.gl.StickerRenderer;
import com.pridelix.StreamPusher.rtc.GlPrograms;
import com.pridelix.StreamPusher.rtc.TextureFactory;

import java.nio.FloatBuffer;

/**
 * Lays the watermark overlay (logo and time) over a frame: the frame is copied into a texture of
 * its own and the overlay blended on top at the given opacity (intensity), mirrored when flip is set.
 */
public class SkinFilter {
    /**
     * The fragment shader multiplies all four channels, alpha included, by this value, e.g. 0.5
     * halves both the colour and the opacity of the logo.
     */
    private final float intensity;
    private final GLFilter copy = new GLFilter();
    private final StickerRenderer blend = new StickerRenderer(
            "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n"
                    + "void main() {\n  gl_Position = position;\n  textureCoordinate = inputTextureCoordinate.xy;\n}",
            "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform lowp float intensity;\n"
                    + "void main() {\n  gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * intensity;\n}");
    private final FloatBuffer cube = GlPrograms.floats(CoordinateUtil.CUBE);
    private final FloatBuffer frameCoords = GlPrograms.floats(CoordinateUtil.TEXTURE_COORDS);
    /**
     * Built once from flip, so mirroring cannot change after construction.
     */
    private final FloatBuffer overlayCoords;
    private Bitmap image;
    /**
     * Marks that the bitmap must be uploaded on the next apply; unchanged bitmaps are not uploaded
     * again on each frame.
     */
    private boolean imageChanged;
    private int overlayTexture;
    private int width;
    private int height;
    private boolean initialized;

    public SkinFilter(boolean flip, float intensity) {
        this.intensity = intensity;
        overlayCoords = GlPrograms.floats(CoordinateUtil.getRotation(Rotation.NORMAL, flip, true));
    }

    public void setImage(Bitmap image) {
        this.image = image;
        imageChanged = true;
    }

    /**
     * Only the output size is kept; the display size is ignored.
     */
    public void setSize(int displayWidth, int displayHeight, int outputWidth, int outputHeight) {
        width = outputWidth;
        height = outputHeight;
    }

    public int apply(int textureId) {
        // Lazy setup ties the programs to the GL context current at the first apply.
        if (!initialized) {
            copy.init();
            blend.init();
            initialized = true;
        }
        // Set on each frame so that a size change from setSize takes effect on the next frame.
        copy.onOutputSizeChanged(width, height);
        int out = copy.onDrawFrame(textureId, cube, frameCoords);
        // If the copy produced no separate texture there is nothing to draw into, and the input
        // passes through unchanged; the same applies when there is no usable bitmap.
        if (out == textureId || image == null || image.isRecycled()) return textureId;
        // The overlay texture is made once and reused; only its contents are replaced.
        if (overlayTexture == 0) overlayTexture = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
        if (imageChanged) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
            // texImage2D sizes the texture from the bitmap itself, so a new image of another size
            // also resizes the texture.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
            imageChanged = false;
        }
        // A framebuffer is made for each frame only to make out the draw target, and is deleted
        // after the draw.
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, out, 0);
        GLES20.glViewport(0, 0, width, height);
        // glUniform affects the program in use, so the blend program is selected before intensity
        // is set.
        GLES20.glUseProgram(blend.getProgram());
        GLES20.glUniform1f(GLES20.glGetUniformLocation(blend.getProgram(), "intensity"), intensity);
        blend.onDrawFrame(overlayTexture, cube, overlayCoords);
        // Binding back to the default framebuffer keeps later drawing from landing in out.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fb, 0);
        return out;
    }

    /**
     * Clearing initialized lets a later apply build the programs again.
     */
    public void release() {
        if (overlayTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = 0;
        }
        if (initialized) {
            copy.destroy();
            blend.destroy();
            initialized = false;
        }
    }
}
