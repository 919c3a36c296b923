package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's FUExternalInputEnum (input source). */
public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA
}
