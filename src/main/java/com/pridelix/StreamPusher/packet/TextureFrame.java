package com.pridelix.StreamPusher.packet;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.rtc.GlPrograms;
import com.pridelix.StreamPusher.rtc.TextureFactory;

import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A texture of a GL context, lent to the encoder: refCount counts its users and releaseCallback
 * takes it back when the last one is done.
 */
public class TextureFrame {
    public interface ReleaseCallback {
        void onRelease(TextureFrame frame);
    }

    public EGLContext eglContext;
    public int textureId;
    public int width;
    public int height;
    public Integer extraValue;
    public final AtomicInteger refCount = new AtomicInteger();
    public ReleaseCallback releaseCallback;

    public TextureFrame(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    /** Texture coordinates for a frame turned by the given degrees, rows top first. */
    public static FloatBuffer getTextureCoords(int rotation) {
        return GlPrograms.floats(CoordinateUtil.getTextureCoords(Rotation.fromInt(rotation), false, true));
    }

    public void create() {
        textureId = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTexture(Integer textureId) {
        this.textureId = textureId;
    }

    public void release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
