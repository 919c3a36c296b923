/*
 * Drives one android.hardware.Camera device on a PreviewHelper's thread. startCapture posts
 * openCamera to that thread, which picks size, frame rate and focus, attaches the helper's
 * SurfaceTexture and starts the preview. Texture frames come back through the helper's listener
 * and go to the CapturerListener with the chosen size and the sensor orientation. Preview bytes go
 * there too when they are enabled or when texture capture is off. Switching, flash and callback
 * changes are posted to the same thread, and stopCapture runs closeCamera there.
 */
package com.pridelix.StreamPusher.rtc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.SystemClock;

import com.pridelix.StreamPusher.video.VideoConfig;

import java.util.List;

/**
 * The camera (android.hardware.Camera) feeding the preview: frames go into the PreviewHelper's
 * SurfaceTexture, and with preview-frame data on, the NV21 bytes also go to the listener.
 * All camera calls run on the helper's thread.
 */
public class RtcUtils {
    public interface CameraListener {
        void onCameraError(String error);

        void onCameraFreezed(String error);

        void onCameraOpening(int cameraId);

        void onCameraOpened(int cameraId);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    public interface CameraSwitchListener {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String error);

        void onCameraSwitchPending(String desc);
    }

    private final CameraListener events;
    private final boolean captureToTexture;
    /**
     * The index passed to Camera.open; the create() path checks it through DeviceNames, while
     * createById does not.
     */
    private int cameraId;
    private Camera camera;
    private Camera.CameraInfo info;
    private PreviewHelper helper;
    private Handler handler;
    private VideoCapturer.CapturerListener frameListener;
    private VideoConfig config;
    /**
     * Holds the requested size until applyParameters replaces it with the supported size it
     * picked.
     */
    private int width;
    private int height;
    private int fps;
    private boolean varFramerate;
    private boolean previewFrameEnabled;
    private boolean firstFrame;
    /**
     * Set while a camera switch is posted and cleared once it runs, so overlapping switches are
     * refused.
     */
    private boolean switching;

    private RtcUtils(int cameraId, CameraListener events, boolean captureToTexture) {
        this.cameraId = cameraId;
        this.events = events;
        this.captureToTexture = captureToTexture;
    }

    public static RtcUtils create(String deviceName, CameraListener events, boolean captureToTexture) {
        int index = DeviceNames.getIndex(deviceName);
        if (index < 0) throw new IllegalArgumentException("Unknown camera " + deviceName);
        return new RtcUtils(index, events, captureToTexture);
    }

    public static RtcUtils createById(int cameraId, CameraListener events, boolean captureToTexture) {
        return new RtcUtils(cameraId, events, captureToTexture);
    }

    public void setConfig(VideoConfig config) {
        this.config = config;
        this.varFramerate = config.varFramerate;
    }

    /**
     * Static and volatile so any thread can read which camera was last opened. It is set before
     * Camera.open, so a failed open still updates it.
     */
    private static volatile int currentCameraId;

    /** The camera the last opened capturer is using. */
    public static int getCameraId() {
        return currentCameraId;
    }

    /**
     * Stores the request and returns; the camera opens later on the helper's thread, and
     * onCapturerStarted reports the outcome.
     */
    public void startCapture(int width, int height, int fps, PreviewHelper helper, Context context,
                             VideoCapturer.CapturerListener listener) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.helper = helper;
        this.handler = helper.getHandler();
        this.frameListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = openCamera();
                if (frameListener != null) frameListener.onCapturerStarted(ok);
            }
        });
    }

    private boolean openCamera() {
        try {
            events.onCameraOpening(cameraId);
            currentCameraId = cameraId;
            camera = Camera.open(cameraId);
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            applyParameters();
            camera.setPreviewTexture(helper.getSurfaceTexture());
            camera.setErrorCallback(new Camera.ErrorCallback() {
                @Override
                public void onError(int error, Camera c) {
                    events.onCameraError(error == Camera.CAMERA_ERROR_SERVER_DIED ? "Camera server died" : "Camera error " + error);
                }
            });
            setPreviewCallback();
            firstFrame = true;
            helper.startListening(new PreviewHelper.OnTextureFrameAvailableListener() {
                @Override
                public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
                    // A frame that arrives after the camera has closed is handed back at once, so
                    // the helper can deliver again.
                    if (camera == null) {
                        helper.returnTextureFrame();
                        return;
                    }
                    if (firstFrame) {
                        events.onFirstFrameAvailable();
                        firstFrame = false;
                    }
                    if (frameListener != null) {
                        // The frame listener now holds the texture and must return it through the
                        // helper, or no further frame is delivered.
                        frameListener.onTextureFrameCaptured(oesTextureId, width, height, transformMatrix,
                                frameOrientation(), timestampNs);
                    } else {
                        // With no frame listener, for example after dispose(), each texture is
                        // returned at once.
                        helper.returnTextureFrame();
                    }
                }
            });
            camera.startPreview();
            events.onCameraOpened(cameraId);
            return true;
        } catch (Exception e) {
            // Any failure, including setParameters rejecting a value, closes whatever was opened;
            // closeCamera does nothing if Camera.open itself failed. String.valueOf turns a null
            // message into "null".
            closeCamera();
            events.onCameraError(String.valueOf(e.getMessage()));
            return false;
        }
    }

    private void applyParameters() {
        Camera.Parameters params = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // Picks the supported size whose pixel count is nearest the request, keeping the
                // earlier size on a tie. Example: 1280x720 asks for 921600 pixels; 1920x1080
                // misses by 1152000 and 640x480 by 614400, so 640x480 wins.
                if (best == null || Math.abs(s.width * s.height - width * height) < Math.abs(best.width * best.height - width * height)) {
                    best = s;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
            width = best.width;
            height = best.height;
            // The chosen size is written back into config so that later stages use the camera's
            // real dimensions.
            if (config != null) {
                config.cameraWidth = width;
                config.cameraHeight = height;
            }
        }
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges != null && !ranges.isEmpty()) {
            int[] pick = ranges.get(0);
            for (int[] r : ranges) {
                // Camera fps ranges are given in frames per second times 1000. The first range
                // that reaches fps is taken, and unless varFramerate is set it must be fixed. For
                // 30 fps, [15000, 30000] is skipped and [30000, 30000] is taken. Without a match,
                // the first listed range is used.
                if (r[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] >= fps * 1000
                        && (varFramerate || r[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] == r[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])) {
                    pick = r;
                    break;
                }
            }
            params.setPreviewFpsRange(pick[0], pick[1]);
        }
        List<String> focus = params.getSupportedFocusModes();
        if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(params);
    }

    private void setPreviewCallback() {
        if (camera == null) return;
        // Byte frames are needed when texture capture is off or the app has asked for them;
        // otherwise the callback is removed so no bytes are delivered.
        if (previewFrameEnabled || !captureToTexture) {
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    if (frameListener != null) {
                        // This timestamp is in milliseconds from elapsedRealtime, while texture
                        // frames carry the SurfaceTexture's nanosecond time.
                        frameListener.onPreviewFrameCaptured(data, width, height, frameOrientation(),
                                SystemClock.elapsedRealtime());
                    }
                }
            });
        } else {
            camera.setPreviewCallback(null);
        }
    }

    private int frameOrientation() {
        // The sensor's mount angle in degrees, or 0 until a camera has been opened.
        return info == null ? 0 : info.orientation;
    }

    private void closeCamera() {
        if (camera == null) return;
        // Texture delivery stops before the camera goes, so no frame reaches the listener for a
        // released camera.
        helper.stopListening();
        // Exceptions from stopping the preview are ignored so that release() still runs.
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignore) {
        }
        camera.release();
        camera = null;
        events.onCameraClosed();
    }

    public void stopCapture() {
        // handler is null until startCapture has run, so there is no camera to close.
        if (handler == null) return;
        ThreadUtils.invokeAtFrontUninterruptibly(handler, new Runnable() {
            @Override
            public void run() {
                closeCamera();
            }
        });
    }

    public void dispose() {
        // Only drops the frame listener: the camera keeps running, texture frames are returned at
        // once and preview bytes are dropped.
        frameListener = null;
    }

    /** Moves to the next camera. */
    public void switchCamera(final CameraSwitchListener listener) {
        if (Camera.getNumberOfCameras() < 2) {
            if (listener != null) listener.onCameraSwitchError("No camera to switch to.");
            return;
        }
        // Wraps around: with 2 cameras, id 1 goes to 0.
        selectCamera((cameraId + 1) % Camera.getNumberOfCameras(), listener);
    }

    public void selectCamera(int id) {
        selectCamera(id, null);
    }

    private void selectCamera(final int id, final CameraSwitchListener listener) {
        if (handler == null || switching) {
            if (listener != null) listener.onCameraSwitchPending("Camera switch already in progress.");
            return;
        }
        switching = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Closing, changing the id and reopening all run in one message, so no other
                // camera call on this thread falls in between.
                closeCamera();
                cameraId = id;
                boolean ok = openCamera();
                switching = false;
                if (listener == null) return;
                // On success, openCamera has refreshed info, so facing belongs to the new camera.
                if (ok) listener.onCameraSwitchDone(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
                else listener.onCameraSwitchError("Failed to open camera " + id);
            }
        });
    }

    public void setFlashMode(final String mode) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (camera == null) return;
                Camera.Parameters params = camera.getParameters();
                List<String> modes = params.getSupportedFlashModes();
                // A mode the camera does not list is ignored, with no callback.
                if (modes != null && modes.contains(mode)) {
                    params.setFlashMode(mode);
                    camera.setParameters(params);
                }
            }
        });
    }

    /** A new frame rate, fixed or variable, for the next time the camera opens. */
    public void setParameter(int fps, boolean varFramerate) {
        // Read by applyParameters on the next open; the running camera keeps its current range.
        this.fps = fps;
        this.varFramerate = varFramerate;
    }

    public void setPreviewFrameEnabled(final boolean enabled) {
        previewFrameEnabled = enabled;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the callback is swapped on the camera's thread; if there is no
                    // handler yet, the flag takes effect when openCamera runs.
                    setPreviewCallback();
                }
            });
        }
    }

    public boolean isFrontCamera() {
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    SurfaceTexture surfaceTexture() {
        return helper == null ? null : helper.getSurfaceTexture();
    }
}
