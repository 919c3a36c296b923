package com.telteto.vgame.display;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.File;

/**
 * The AR display of the live screen: beauty parameters (BaseDisplay), one sticker at a time, the
 * original-picture toggle and the camera in use. Changes reach the render thread in order through
 * the view's queue.
 */
public class CameraDisplayDoubleInputMultithread extends BaseDisplay {
    private volatile boolean beautifyEnabled;
    private volatile boolean showOriginal;
    private volatile boolean stickerEnabled;
    private volatile String stickerPath;
    private volatile boolean frontCamera = true;
    private volatile boolean paused;

    public CameraDisplayDoubleInputMultithread(GLSurfaceView glSurfaceView) {
        super(glSurfaceView);
    }

    public void enableBeautify(boolean enabled) {
        beautifyEnabled = enabled;
        setHumanActionDetectConfig();
    }

    public boolean isBeautifyEnabled() {
        return beautifyEnabled && !showOriginal;
    }

    /** While set, the picture is shown without beauty or stickers. */
    public void setShowOriginal(boolean original) {
        showOriginal = original;
    }

    public void enableSticker(boolean enabled) {
        stickerEnabled = enabled;
        setHumanActionDetectConfig();
    }

    /** Replaces the sticker with the package at path; a path that is no file leaves none. */
    public void changeSticker(final String path) {
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                stickerPath = path != null && new File(path).isFile() ? path : null;
            }
        });
    }

    public void removeAllStickers() {
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                stickerPath = null;
            }
        });
    }

    public String getStickerPath() {
        return stickerEnabled && !showOriginal ? stickerPath : null;
    }

    /** Moves to the other camera; cameraState is the screen's state, passed through unchanged. */
    public void switchCamera(Context context, boolean cameraState) {
        frontCamera = !frontCamera;
        setHumanActionDetectConfig();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void onResume() {
        if (!paused) return;
        paused = false;
        mGlSurfaceView.onResume();
    }

    public void onPause() {
        if (paused) return;
        paused = true;
        mGlSurfaceView.onPause();
    }

    public void onDestroy() {
        onPause();
        stickerEnabled = false;
        stickerPath = null;
    }
}
