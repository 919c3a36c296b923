/*
 * Runs a camera SurfaceTexture on its own handler thread and hands its OES texture to one
 * listener, one frame at a time. Each frame arrival sets pendingFrame. tryDeliverFrame latches the
 * newest image only when no earlier frame is still out, and returnTextureFrame() clears that state
 * and tries again. pendingFrame, textureInUse and disposed are only touched on the handler thread,
 * while listener can be swapped from any thread. dispose() puts off teardown until an outstanding
 * frame has been returned.
 */
package com.pridelix.StreamPusher.rtc;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns the camera's SurfaceTexture and its OES texture on a thread of its own. A new frame is
 * taken only after the last one was handed back with returnTextureFrame().
 */
public class PreviewHelper {
    public interface OnTextureFrameAvailableListener {
        void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    private final HandlerThread thread;
    private final Handler handler;
    private EglSurface egl;
    private int oesTextureId;
    private SurfaceTexture surfaceTexture;
    private volatile OnTextureFrameAvailableListener listener;
    /**
     * Several arrivals while a frame is out collapse into this one flag; updateTexImage then takes
     * the newest image.
     */
    private boolean pendingFrame;
    private boolean textureInUse;
    /**
     * Set by dispose(); from then on, a returned frame leads to release instead of a new delivery.
     */
    private boolean disposed;

    public static PreviewHelper create(String threadName, final EglSurface.EglContextSource sharedContext) {
        return new PreviewHelper(threadName, sharedContext);
    }

    private PreviewHelper(String threadName, final EglSurface.EglContextSource sharedContext) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                egl = new EglSurface(sharedContext, EglContextHolder.CONFIG_PBUFFER);
                egl.createDummySurface();
                // The context must be current on this thread before the texture is made, because
                // GL calls act on the calling thread's current context.
                egl.makeCurrent();
                oesTextureId = TextureFactory.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                surfaceTexture = new SurfaceTexture(oesTextureId);
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture st) {
                        pendingFrame = true;
                        tryDeliverFrame();
                    }
                }, handler);
            }
        });
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Handler getHandler() {
        return handler;
    }

    public void startListening(OnTextureFrameAvailableListener listener) {
        this.listener = listener;
    }

    public void stopListening() {
        listener = null;
    }

    /**
     * Must be called once for each delivered frame; until then, no new frame is handed out.
     */
    public void returnTextureFrame() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                textureInUse = false;
                if (disposed) release();
                else tryDeliverFrame();
            }
        });
    }

    private void tryDeliverFrame() {
        // The listener is read once, so a concurrent stopListening() cannot null it between the
        // check and the call.
        final OnTextureFrameAvailableListener current = listener;
        if (disposed || !pendingFrame || textureInUse || current == null) return;
        textureInUse = true;
        pendingFrame = false;
        egl.makeCurrent();
        surfaceTexture.updateTexImage();
        // A fresh array is made for each frame, because the listener may keep it after the call
        // returns.
        float[] matrix = new float[16];
        surfaceTexture.getTransformMatrix(matrix);
        current.onTextureFrameAvailable(oesTextureId, matrix, surfaceTexture.getTimestamp());
    }

    public void dispose() {
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                disposed = true;
                listener = null;
                // If a frame is still out, release waits for returnTextureFrame().
                if (!textureInUse) release();
            }
        });
    }

    private void release() {
        // A null egl marks teardown as done, so a second release returns at once.
        if (egl == null) return;
        egl.makeCurrent();
        GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
        surfaceTexture.release();
        egl.release();
        egl = null;
        // quitSafely lets messages already posted run before the looper stops.
        thread.quitSafely();
    }
}
