package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's CameraFacingEnum (camera facing). */
public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
