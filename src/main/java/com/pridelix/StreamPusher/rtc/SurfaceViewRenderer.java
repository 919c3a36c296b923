/*
 * Shows frames on a SurfaceView from a HandlerThread of its own. init starts that thread and
 * builds the EGL wrapper and YuvTextureRenderer on it. The holder callbacks attach and detach the
 * window surface on that thread, and renderFrame posts each frame there to be drawn and swapped.
 * Frames that cannot be drawn go back through VideoRenderer.renderFrameDone, so their texture
 * returns to the capturer.
 */
package com.pridelix.StreamPusher.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView that draws camera frames on a render thread of its own, in an EGL context shared
 * with the source's, handing each frame to the source's render callback.
 */
public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback {
    private HandlerThread renderThread;
    private Handler renderHandler;
    private EglSurface egl;
    private YuvTextureRenderer renderer;
    private YuvTextureRenderer.Callback callback;
    private RtcUtils cameraProxy;
    private boolean localMirror;
    private boolean remoteMirror;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void init(final EglSurface.EglContextSource sharedContext, YuvTextureRenderer.Callback callback) {
        // Calling init twice first stops the earlier thread and context.
        release();
        this.callback = callback;
        renderThread = new HandlerThread("SurfaceViewRenderer");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        // Blocks until egl and renderer exist, so getEglContext returns a context as soon as init
        // returns.
        ThreadUtils.invokeAtFrontUninterruptibly(renderHandler, new Runnable() {
            @Override
            public void run() {
                egl = new EglSurface(sharedContext, EglContextHolder.CONFIG_SURFACE);
                renderer = new YuvTextureRenderer();
            }
        });
        // A surface made before init fired surfaceCreated while renderHandler was null, so that
        // call is replayed here.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            surfaceCreated(getHolder());
        }
    }

    public EglSurface.EglContextSource getEglContext() {
        return egl == null ? null : egl.getContext();
    }

    /** Makes the view's context current again after another one was used on the render thread. */
    public void switchCurrent() {
        if (egl != null && egl.hasSurface()) egl.makeCurrent();
    }

    public void setCameraProxy(RtcUtils proxy) {
        cameraProxy = proxy;
    }

    public void setMirror(boolean localMirror, boolean remoteMirror) {
        this.localMirror = localMirror;
        this.remoteMirror = remoteMirror;
    }

    public boolean isRemoteMirror() {
        return remoteMirror;
    }

    public void renderFrame(final VideoRenderer.VideoFrame frame) {
        Handler h = renderHandler;
        // With no render thread, or a post refused because the looper has quit, the frame is
        // handed back at once.
        if (h == null || !h.post(new Runnable() {
            @Override
            public void run() {
                draw(frame);
            }
        })) {
            VideoRenderer.renderFrameDone(frame);
        }
    }

    private void draw(VideoRenderer.VideoFrame frame) {
        // Before init, or after surfaceDestroyed or release, the frame is only handed back.
        if (egl == null || !egl.hasSurface()) {
            VideoRenderer.renderFrameDone(frame);
            return;
        }
        egl.makeCurrent();
        // Mirror is front XOR localMirror: front with localMirror false gives true, front with
        // localMirror true gives false, and back with localMirror true gives true.
        boolean front = cameraProxy != null && cameraProxy.isFrontCamera();
        renderer.drawFrame(frame, callback, surfaceWidth, surfaceHeight, front, front != localMirror);
        egl.swapBuffers();
        // With a callback set, the frame is not handed back here.
        if (callback == null) VideoRenderer.renderFrameDone(frame);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        if (renderHandler == null) return;
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips when there is no wrapper yet or a surface is already attached, so the
                // replay from init and the holder's own call do not attach it twice.
                if (egl == null || egl.hasSurface()) return;
                egl.createSurface(holder.getSurface());
                egl.makeCurrent();
                if (callback != null) callback.onSurfaceCreated();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Both are 0 until the first surfaceChanged, and they are read by draw on the render
        // thread.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderHandler == null) return;
        // Blocks so the surface is no longer used once this returns; renderer.release also resets
        // its first-frame flag.
        ThreadUtils.invokeAtFrontUninterruptibly(renderHandler, new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSurfaceDestroyed();
                if (egl != null) {
                    if (egl.hasSurface()) {
                        egl.makeCurrent();
                        renderer.release();
                    }
                    egl.detachCurrent();
                    egl.releaseSurface();
                }
            }
        });
    }

    public void release() {
        if (renderHandler == null) return;
        // GL teardown jumps the queue; draws still queued then run after it, find egl null and
        // hand their frames back.
        ThreadUtils.invokeAtFrontUninterruptibly(renderHandler, new Runnable() {
            @Override
            public void run() {
                if (egl != null) {
                    if (egl.hasSurface()) {
                        egl.makeCurrent();
                        renderer.release();
                    }
                    egl.release();
                    egl = null;
                }
            }
        });
        ThreadUtils.waitForThread(renderThread);
        renderThread = null;
        renderHandler = null;
    }
}
