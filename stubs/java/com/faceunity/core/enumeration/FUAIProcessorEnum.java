package com.faceunity.core.enumeration;

/** Stand-in for FaceUnity Nama's FUAIProcessorEnum (AI processor kind). */
public enum FUAIProcessorEnum {
    FACE_PROCESSOR, HUMAN_PROCESSOR
}
