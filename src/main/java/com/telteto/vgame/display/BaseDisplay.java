/*
 * Holds shared state for a GLSurfaceView-based display: a 30-slot table of default beauty values,
 * a filter strength and a detection config mask. Changing a beauty value writes one slot and then
 * resets the detection config. Work meant for the render thread is posted through the surface's
 * event queue.
 */
package com.telteto.vgame.display;

import android.opengl.GLSurfaceView;

public class BaseDisplay {

    private String TAG = BaseDisplay.class.getSimpleName();

    protected long mDetectConfig = 0;
    protected boolean mNeedAnimalDetect = false;
    protected GLSurfaceView mGlSurfaceView;

    public static final float MAKEUP_HIGHLIGHT_STRENGTH_RATIO = 0.7f;
    public static final float MAKEUP_HAIRDYE_STRENGTH_RATIO = 0.22f;

    // 默认美颜参数
    protected float[] mBeautifyParams = {
            0.31f,
            0.65f,
            0.4f,
            0.20f,
            0.11f,
            0.10f,

            0.00f,
            0.00f,
            0.00f,
            0.00f,

            0.15f,
            0.20f,
            0.0f,

            0.0f,
            0.0f,
            0.0f,

            0.0f,
            0.00f,
            0.00f,
            0.00f,
            0.00f,

            0.00f,
            0.00f,
            0.00f,
            0.00f,
            0.00f,

            0.00f,
            0.00f,
            0.32f,
            0.0f
    };

    protected float mFilterStrength = 0.8f;

    public BaseDisplay(GLSurfaceView glSurfaceView) {
        this.mGlSurfaceView = glSurfaceView;
    }

    public void initBeauty() { }

    /**
     * whatParam must be in 0..29, or the array write throws ArrayIndexOutOfBoundsException. Every
     * change also resets mDetectConfig to 0.
     */
    public void setBeautyParam(int whatParam, float value) {
        mBeautifyParams[whatParam] = value;
        setHumanActionDetectConfig();
    }

    public void setHumanActionDetectConfig() {
        mDetectConfig = 0;
    }

    public void setPerformanceHint(int hint) {
        // queueEvent makes the runnable run on the GL thread, not on the caller's thread.
        mGlSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
