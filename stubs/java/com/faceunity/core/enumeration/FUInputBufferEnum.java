package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's FUInputBufferEnum (input buffer format). */
public enum FUInputBufferEnum {
    FU_FORMAT_NV21_BUFFER
}
