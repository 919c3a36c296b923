package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's FUTransformMatrixEnum (input/output transform). */
public enum FUTransformMatrixEnum {
    CCROT0, CCROT0_FLIPVERTICAL
}
