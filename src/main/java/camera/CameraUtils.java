package camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import app.log.Logger;

import java.util.List;

/**
 * CameraUtilities contains some camera config routines
 */
public abstract class CameraUtils {
    /**
     * Set the camera to continuous autofocus mode
     * @param params camera parameters.
     */
    public static void setContinuousFocus(Camera.Parameters params) {
        // Preference order is continuous video, then continuous picture, then auto. If none is
        // listed, the current focus mode is left unchanged.
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        String focusMode = params.getFocusMode();
    }
    /**
     * Returns the requested size only on an exact width and height match. The chosen size is also
     * written into parameters, and the caller must still apply them with setParameters.
     */
    public static int[] chooseBestPreviewSize(Camera.Parameters parameters, int camera_preview_width, int camera_preview_height) {

        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        String tempString = "[";
        for (Camera.Size s : supportedPreviewSizes) {
            tempString += "[" + s.width + ", " + s.height + "]" + ", ";
        }
        tempString += "]";

        for (Camera.Size s : supportedPreviewSizes) {
            if (s.width == camera_preview_width && s.height == camera_preview_height) {
                parameters.setPreviewSize(camera_preview_width,camera_preview_height);
                return new int[]{camera_preview_width, camera_preview_height};
            }
        }

        // If we didn't hit any of the preferred conditions, go with the recommended
        // value, but also set the parameters so the camera can start
        Camera.Size previewSize = parameters.getPreferredPreviewSizeForVideo();
        if (previewSize == null) {
            previewSize = parameters.getPreviewSize();
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        return new int[]{previewSize.width, previewSize.height};
    }

    /**
     * Compute the clockwise rotation of the camera
     * @return the sensor orientation of the camera with the given facing, or 90 if there is none
     */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }
        if(cameraId < 0)//if there is no such camera
            return 90;
        else
            return info.orientation;
    }

    /**
     * Set the camera display orientation
     * @param activity calling activity. Used to get display rotation.
     * @param cameraId camera id.
     * @param camera camera object.
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Logger.log("SetCameraDisplay rotation " + rotation);
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        Logger.log("SetCameraDisplay degrees " + degrees);
        Logger.log("SetCameraDisplay orientation " + info.orientation);
        int result;
        // Front: orientation 270 at rotation 0 gives (270 + 0) % 360 = 270, then (360 - 270) % 360
        // = 90. Back: orientation 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        Logger.log("SetCameraDisplay result " + result);
        camera.setDisplayOrientation(result);
    }
}
