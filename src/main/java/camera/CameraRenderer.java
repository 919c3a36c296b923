/*
 * Drives a legacy Android camera preview into an external OES texture and draws it each GL frame.
 * Every frame goes to a CameraCallback for processing, and the result is pushed either to an
 * RtcEngine as read-back RGBA pixels or to SPManager as a texture. Work spans three threads: a
 * HandlerThread reached through cameraHandler opens, starts and closes the camera, the
 * GLSurfaceView thread creates textures and draws, and the UI thread shows and hides the error
 * dialog. Preview cannot start until onSurfaceCreated has set oesTextureId. Camera failures close
 * the camera and show a retry dialog.
 */
package camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;

import app.log.Logger;

import filter.OesTextureFilter;
import filter.TextureFilter;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.activity.LiveStreamActivity;

import gl.GlUtils;

import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.AgoraVideoFrame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import gldebug.GlErrorChecker;

/**
 * CameraRenderer displays camera feed with OpenGL textures.
 * Handles camera lifecycle and texture filters
 */
public class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback {

    // Callbacks
    public GLSurfaceView glView;
    public CameraCallback callback;
    public Activity activity;

    // GL
    public int textureId;
    public int viewWidth, viewHeight;
    public SurfaceTexture surfaceTexture;
    /**
     * A value of -1 means unset: getWidth and getHeight replace it with the preview size on first
     * use, and later preview size changes no longer affect it.
     */
    public int customWidth = -1, customHeight = -1;
    public TextureFilter textureFilter;
    public OesTextureFilter oesFilter;
    public int oesTextureId;
    /**
     * Initial texture transform, overwritten by getTransformMatrix on each drawn frame where
     * updateTexImage succeeds.
     */
    public float[] texMatrix = {0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1};
    /**
     * Crop matrix from GlUtils.computeCropMatrix; it stays null until onSurfaceChanged, or an
     * openCamera with a known view size, computes it.
     */
    public float[] transformMatrix;

    // Camera
    public boolean paused;
    /**
     * True between a successful startPreview and closeCamera; it stops startPreview from
     * restarting an active preview and tells RetryClickListener whether a retry is needed.
     */
    public boolean previewing;
    public Camera camera;
    /**
     * Requested preview size; openCamera overwrites it with the size chooseBestPreviewSize
     * actually applied.
     */
    public int previewWidth = 1280;
    public int previewHeight = 720;
    /**
     * Replaced by the opened camera's CameraInfo.orientation in openCamera.
     */
    public int sensorOrientation = 270;
    public int cameraFacing;
    public boolean mirrored = false;
    /**
     * Three NV21 callback buffers, allocated on the first startPreview from the preview size at
     * that moment and reused after every camera reopen while that size stays the same.
     */
    public byte[][] previewBuffers;
    /**
     * Last NV21 buffer delivered by onPreviewFrame; it is one of previewBuffers and is handed
     * straight back to the camera, so onDrawFrame copies it before use.
     */
    public byte[] latestFrame;
    /**
     * Render-thread copy of latestFrame, allocated with that frame's length and reallocated when
     * the length changes; it stays null until the first preview frame arrives.
     */
    public byte[] frameCopy;
    /**
     * Handler on the camera HandlerThread; it is null after stopRenderThread, so methods that post
     * through it need construction or resume to have run since the last pause.
     */
    public Handler cameraHandler;

    //Agora
    public boolean pushToAgora = false;
    public boolean agoraReady = false;
    public RtcEngine rtcEngine = null;
    /**
     * True while readBuffer belongs to the current frame: getReadBuffer reuses it, and onDrawFrame
     * resets the flag after each push so the next frame allocates a fresh buffer.
     */
    public boolean bufferStale = false;
    public ByteBuffer readBuffer = null;

    public AlertDialog errorDialog = null;

    /**
     * CameraRenderer listener
     */
    public interface CameraCallback{
        /**
         * Invoked when the camera fresh frame is available
         * @param in input buffer, may be null
         * @param textureID input texture id
         * @param w frame width
         * @param h frame height
         * @param cropMatrix buffer crop/scale matrix
         * @param textureTransform input texture transform matrix
         * @param timestamp frame timestamp in nanoseconds
         * @return filtered texture id
         */
        int processFrame(byte[] in, int textureID, int w, int h, float[] cropMatrix, float[] textureTransform, long timestamp);
        void onSurfaceCreated();
        void onSurfaceChanged(int w, int h);
        void onPreviewStarted(int cameraFacing, int sensorOrientation, boolean mirrored);
        void onRelease();
    }
    /**
     * Starts the camera thread at once so cameraHandler exists for the posts in onSurfaceCreated
     * and in the public camera methods.
     */
    public CameraRenderer(Activity activity, int cameraFacing, GLSurfaceView view, CameraCallback callback) {
        this.activity = activity;
        glView = view;
        this.callback = callback;
        this.cameraFacing = cameraFacing; //1 front, 0 rear
        startRenderThread();
    }

    /***
     * On GL surface created callback.
     * @param unused gl10
     * @param config configuration.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        String name = Thread.currentThread().getName();
        String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
        String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        Logger.log("ARMCheck onSurfaceCreated");
        textureFilter = new TextureFilter();
        oesFilter = new OesTextureFilter();
        // Creates the external texture the SurfaceTexture will target; startPreview waits for this
        // id to be non-zero.
        oesTextureId = GlUtils.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // Opening is posted to the camera thread so the camera and its preview callbacks run there
        // rather than on the GL thread.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                openCamera(cameraFacing, mirrored);
                startPreview();
            }
        });
        callback.onSurfaceCreated();
    }

    /***
     * On GL surface changed callback.
     * @param unused gl10
     * @param w surface width.
     * @param h surface height.
     */
    @Override
    public void onSurfaceChanged(GL10 unused, int w, int h) {
        GLES20.glViewport(0, 0, w, h);

        // Crop matrix fitting the preview into the w x h surface, with preview height passed
        // before width; openCamera recomputes it when the preview size changes.
        transformMatrix = GlUtils.computeCropMatrix(Arrays.copyOf(GlUtils.SOURCE_COORDS, GlUtils.SOURCE_COORDS.length),
                w, h, previewHeight, previewWidth, cameraFacing, mirrored);
        viewWidth = w;
        viewHeight = h;
        callback.onSurfaceChanged(w, h);
    }

    /***
     * On GL draw frame callback.
     * @param unused gl10
     */
    @Override
    public void onDrawFrame(GL10 unused) {
        // Nothing is drawn until onSurfaceCreated has built the filters and startPreview has
        // created surfaceTexture, or while a camera switch or reopen has set paused.
        if (textureFilter == null || surfaceTexture == null || paused)
            return;
        // updateTexImage latches the newest camera image into oesTextureId; a failure is ignored
        // and the frame keeps the previous texture matrix.
        try {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
        } catch (Exception ignore) { }
        if (!paused) {
            // Copies the shared frame into a render-thread array sized to it, for example
            // 1,382,400 bytes at 1280x720. Before the first preview frame, frameCopy is null and
            // processFrame receives null.
            if (latestFrame != null) {
                if (frameCopy == null || frameCopy.length != latestFrame.length)
                    frameCopy = new byte[latestFrame.length];
                System.arraycopy(latestFrame, 0, frameCopy, 0, latestFrame.length);
            }
            // process frame with callback
            textureId = callback.processFrame(frameCopy, oesTextureId, previewWidth, previewHeight,
                    transformMatrix, texMatrix, surfaceTexture.getTimestamp());
        }
        // Millisecond wall-clock time, used only as the RtcEngine frame timestamp; the SPManager
        // path uses System.nanoTime converted to microseconds.
        final long presentationTime = System.currentTimeMillis();

        // The read-back takes the framebuffer as it stands before this frame's clear and draw, at
        // getWidth x getHeight.
        if(pushToAgora && agoraReady && rtcEngine != null) {
            AgoraVideoFrame videoFrame = new AgoraVideoFrame();
            videoFrame.format = 4;
            videoFrame.buf = readPixels().array();
            videoFrame.stride = getWidth();
            videoFrame.height = getHeight();
            videoFrame.syncMode = false;
            videoFrame.rotation = 180;
            videoFrame.timeStamp = presentationTime;
            rtcEngine.pushExternalVideoFrame(videoFrame);
            // Marks readBuffer as used so the next getReadBuffer allocates a new one instead of
            // rewriting the array just pushed.
            bufferStale = false;
        } else {
            // Rotation is 270 for the front camera and 90 for any other facing.
            SPManager.pushTextureFrame(textureId, cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90, (System.nanoTime() / 1000));
        }
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        // A non-positive id from processFrame means there is no filtered texture, so the raw OES
        // texture is drawn instead.
        if (!paused) {
            if (textureId > 0)
                textureFilter.draw(textureId, texMatrix, transformMatrix);
            else if (oesTextureId > 0)
                oesFilter.draw(oesTextureId, texMatrix, transformMatrix);
            // Requests the next frame immediately, keeping rendering continuous while unpaused;
            // throttleFrame below sets the pace.
            glView.requestRender();
        }

        // Sleeps so frames are at least frameIntervalMs apart, 33 ms by default, which is about 30
        // frames per second.
        FrameRateLimiter.throttleFrame();
    }

    /***
     * On camera preview frame callback.
     * Camera feed is redirected to [surfaceTexture]. This callback helps to obtain a CPU copy of the frame.
     * @param data frame data.
     * @param camera camera object.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        latestFrame = data;
        this.camera.addCallbackBuffer(data); // return buffer to pool
        // Each camera frame also wakes the GL thread, in addition to onDrawFrame's own requests.
        if (!paused)
            glView.requestRender(); // request new frame rendering
    }

    /**
     * Flips mirrored at once, then on the camera thread closes and reopens the same facing so the
     * crop matrix and onPreviewStarted pick up the new flag; paused stops drawing in the meantime.
     */
    public void toggleMirror() {
        mirrored = !mirrored;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                paused = true;
                closeCamera();
                openCamera(cameraFacing, mirrored);
                startPreview();
                paused = false;
            }
        });
    }

    /**
     * Order matters: GL resources are released on the GL thread before glView.onPause tears down
     * the surface. The wait lasts at most 500 ms, and pause carries on if it times out or is
     * interrupted.
     */
    public void pause() {
        final CountDownLatch latch = new CountDownLatch(1);
        glView.queueEvent(new Runnable() {
            @Override
            public void run() {
                release();
                latch.countDown();
            }
        });
        try {
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignore) {}
        glView.onPause();
        // The close is posted before the thread is stopped, and quitSafely still delivers this
        // already queued message, so the camera is released on its own thread.
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                closeCamera();
            }
        });
        stopRenderThread();
    }

    /**
     * Starts a fresh camera thread and posts an open. release left oesTextureId at 0, so
     * startPreview waits for the post from onSurfaceCreated once glView.onResume recreates the
     * surface. Whichever post runs second finds the camera already open and returns early.
     */
    public void resume() {
        Logger.log("ARMCheck onResume CameraRenderer");
        startRenderThread();
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                openCamera(cameraFacing, mirrored);
                startPreview();
            }
        });
        glView.onResume();
    }

    public void setRtcEngine(RtcEngine rtc) {
        // A null argument is ignored, so an engine that has been set cannot be cleared here.
        if(rtc == null)
            return;
        rtcEngine = rtc;
    }

    /***
     * Open camera facing a given direction
     * @param facing camera facing [CameraInfo#CAMERA_FACING_BACK][CameraInfo#CAMERA_FACING_FRONT]
     * @param mirror mirror flag, used for logging.
     */
    public final void openCamera(int facing, boolean mirror) {
        // Returns at once if a camera is already open, so a caller switching cameras must call
        // closeCamera first. Any failure, including having no cameras, closes the camera and shows
        // the error dialog for the requested facing on the UI thread.
        try{
            if (camera != null)
                return;
            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras <= 0) {
                throw new RuntimeException("No camera");
            }
            int index = 0;
            // Opens the first camera whose facing matches; if none does, camera 0 is opened and
            // cameraFacing becomes 0, whatever was asked.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                if(info.facing == facing){
                    camera = Camera.open(i);
                    cameraFacing = facing;
                    index = i;
                    break;
                }
            }
            if (camera == null) {
                // Reloads info for camera 0, because after an unmatched loop it holds the last
                // camera's data, and sensorOrientation below must describe the camera actually
                // opened.
                Camera.getCameraInfo(0, info);
                camera = Camera.open(0);
                index = 0;
                cameraFacing = 0;
            }

            sensorOrientation = info.orientation;

            CameraUtils.setCameraDisplayOrientation(activity, index, camera);

            Camera.Parameters parameters = camera.getParameters();
            CameraUtils.setContinuousFocus(parameters);
            // Keeps the current previewWidth x previewHeight if supported exactly, for example
            // 1280x720; otherwise it uses the preferred video size, or the current one.
            int[] sizes = CameraUtils.chooseBestPreviewSize(parameters, previewWidth, previewHeight);
            previewWidth = sizes[0];
            previewHeight = sizes[1];
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Recomputes the crop matrix only once onSurfaceChanged has recorded the view size;
            // before that, onSurfaceChanged computes it itself.
            if (viewWidth > 0 && viewHeight > 0)
                transformMatrix = GlUtils.computeCropMatrix(Arrays.copyOf(GlUtils.SOURCE_COORDS, GlUtils.SOURCE_COORDS.length),
                        viewWidth, viewHeight, previewHeight, previewWidth, cameraFacing, mirrored);


            int w = sizes[0];
            int h = sizes[1];

            Logger.log("CameraRenderer getPreviewSize height " + camera.getParameters().getPreviewSize().height);
            Logger.log("CameraRenderer getPreviewSize width " + camera.getParameters().getPreviewSize().width);
            Logger.log("CameraRenderer isMirror " + mirror);
        } catch (Exception ex) {
            closeCamera();
            activity.runOnUiThread(new CameraDialogTask(this, facing));
        }
    }

    public final void closeCamera(){
        // The inner catch lets release run even if stopping the preview fails. Resetting
        // previewing lets a later startPreview start again; with no camera open, this is all the
        // method does.
        try{
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.setPreviewTexture(null);
                    camera.setPreviewCallbackWithBuffer(null);
                } catch (Exception ignore) {}
                camera.release();
                camera = null;
            }
            previewing = false;
        } catch (Exception ex){}
    }

    /**
     * Overrides the size used by getWidth, getHeight and the RtcEngine read-back; a negative value
     * falls back to the preview size on next use.
     */
    public void setSize(int w, int h) {
        customWidth = w;
        customHeight = h;
        Logger.log("CameraDisplay.setWidthAndHeight(w=" + w + " , h=" + h + ")");
    }

    public final void startRenderThread() {
        // Background-priority thread whose looper runs all camera work posted through
        // cameraHandler.
        HandlerThread renderThread = new HandlerThread("CameraRenderer", Process.THREAD_PRIORITY_BACKGROUND);
        renderThread.start();
        cameraHandler = new Handler(renderThread.getLooper());
    }

    /***
     * Start camera preview into the OES texture [oesTextureId], once the GL context has created it.
     * Set preview callback and allocate preview buffers.
     */
    public final void startPreview() {
        // Without the OES texture there is nothing to attach the preview to; onSurfaceCreated
        // posts another startPreview once it exists.
        if (oesTextureId <= 0)
            return;
        try {
            if (camera != null && !previewing) {
                camera.stopPreview();
                // NV21 uses 12 bits per pixel, so 1280x720 needs 1280*720*12/8 = 1,382,400 bytes
                // per buffer.
                int bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
                // Buffers are kept across reopens and reallocated only when the preview size
                // changes.
                if (previewBuffers == null || previewBuffers[0].length != bufferSize) {
                    previewBuffers = new byte[3][bufferSize];
                }
                // set preview and start streaming frames
                camera.setPreviewCallbackWithBuffer(this);
                // All three buffers are queued, so the camera can fill one while others are still
                // waiting to be returned in onPreviewFrame.
                for (byte[] buffer : previewBuffers)
                    camera.addCallbackBuffer(buffer);
                // One SurfaceTexture is reused across camera reopens; it is tied to oesTextureId
                // and recreated only after release clears it.
                if (surfaceTexture == null)
                    surfaceTexture = new SurfaceTexture(oesTextureId);
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
                previewing = true;
                // Reports the facing actually opened, on whichever thread called startPreview.
                callback.onPreviewStarted(cameraFacing, sensorOrientation, mirrored);
            }
        } catch (Exception ex) {
            closeCamera();
            activity.runOnUiThread(new CameraDialogTask(this, cameraFacing));
        }
    }

    /**
     * quitSafely lets messages already queued, such as the closeCamera posted by pause, run before
     * the looper exits; cameraHandler then stays null until startRenderThread.
     */
    public final void stopRenderThread() {
        if (cameraHandler != null) {
            cameraHandler.getLooper().quitSafely();
            cameraHandler = null;
        }
    }

    /**
     * On the camera thread, this flips between front and back, reopens with paused set, and
     * reports the resulting cameraFacing to LiveStreamActivity. That facing is 0 if the requested
     * one was missing.
     */
    public void switchCamera(Activity activity, boolean isMotivated) {
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("CameraRenderer switchCamera mCameraFacing " + cameraFacing);
                // From front the target is back; from back, or any other value, the target is
                // front.
                int facing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                paused = true;
                closeCamera();
                openCamera(facing, mirrored);
                startPreview();
                paused = false;
                if(activity instanceof LiveStreamActivity) {
                    ((LiveStreamActivity) activity).onCameraChanged(isMotivated, cameraFacing);
                }
            }
        });
    }

    /*
     * Release all resources
     */
    public final void release(){
        // Runs on the GL thread, as pause arranges with queueEvent, because it deletes the OES
        // texture and filters in that context. Zeroing oesTextureId makes startPreview wait for a
        // new texture.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (oesTextureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
            oesTextureId = 0;
        }
        if (textureFilter != null) {
            textureFilter.release();
            textureFilter = null;
        }
        if (oesFilter != null) {
            oesFilter.release();
            oesFilter = null;
        }
        hideDialog();
        callback.onRelease();
    }

    /**
     * Defaults to the preview width on first use, for example 1280, and keeps that value even if a
     * later openCamera changes the preview size.
     */
    public final int getWidth() {
        if (customWidth < 0)
            customWidth = previewWidth;
        return customWidth;
    }

    public final int getHeight() {
        if (customHeight < 0)
            customHeight = previewHeight;
        return customHeight;
    }

    public final ByteBuffer getReadBuffer() {
        // Allocates width*height*4 RGBA bytes, for example 1280*720*4 = 3,686,400, once per pushed
        // frame; while bufferStale is true, repeated calls return the same buffer.
        if (bufferStale)
            return readBuffer;

        readBuffer = ByteBuffer.allocateDirect(getWidth() * getHeight() * 4);
        bufferStale = true;
        return readBuffer;
    }

    public final ByteBuffer readPixels() {
        // Every getReadBuffer call here returns the buffer made by the first call, since that call
        // set bufferStale; the rewind resets its position to 0 after the read.
        getReadBuffer().order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, getReadBuffer());
        GlErrorChecker.check("glReadPixels");
        getReadBuffer().rewind();
        return getReadBuffer();
    }

    public void hideDialog(){
        Logger.log("CameraRenderer : hideDialog");
        // Dismissal and clearing happen on the UI thread, the same thread where CameraDialogTask
        // checks errorDialog.
        if(errorDialog != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
        }
    }

}
