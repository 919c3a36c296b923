package com.pridelix.StreamPusher.rtc;

import android.hardware.Camera;

public class DeviceNames {
    /** "Camera i, Facing front|back, Orientation n" for a camera index, or null when it can't be read. */
    public static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            return null;
        }
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /** The index in a name made by getDeviceName, or -1. */
    static int getIndex(String deviceName) {
        try {
            return Integer.parseInt(deviceName.substring(7, deviceName.indexOf(',')));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
