package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's FUInputTextureEnum (input texture kind). */
public enum FUInputTextureEnum {
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
