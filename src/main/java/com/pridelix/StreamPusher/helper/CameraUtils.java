package com.pridelix.StreamPusher.helper;

import android.hardware.Camera;

import com.pridelix.StreamPusher.Manager;

/** Orientation of the camera in use, kept by id for the push and the preview. */
public class CameraUtils {
    private static int currentCameraId = 0;

    public static void setCurrentCameraId(int cameraId) {
        currentCameraId = cameraId;
    }

    /** The sensor's clockwise orientation; 90 when the camera can't be asked. */
    public static int getOrientation() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(currentCameraId, info);
            return info.orientation;
        } catch (RuntimeException e) {
            return 90;
        }
    }

    /** How far the picture must turn for the display as it is held now. */
    public static int getRotation() {
        int degrees = 0;
        if (Manager.appContext != null) {
            android.view.WindowManager wm = (android.view.WindowManager) Manager.appContext.getSystemService(android.content.Context.WINDOW_SERVICE);
            if (wm != null) degrees = wm.getDefaultDisplay().getRotation() * 90;
        }
        int orientation = getOrientation();
        boolean front = false;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(currentCameraId, info);
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (RuntimeException ignore) {
        }
        return front ? (orientation + degrees) % 360 : (orientation - degrees + 360) % 360;
    }
}
