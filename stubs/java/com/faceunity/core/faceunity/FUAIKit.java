package com.faceunity.core.faceunity;

/** Stand-in for FaceUnity Nama's FUAIKit: face-processor settings (landmark quality, small-face detection) and the face confidence score. */
public class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();
    private int landmarkQuality;
    private boolean detectSmallFace;

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    public void faceProcessorSetFaceLandmarkQuality(int quality) {
        landmarkQuality = quality;
    }

    public void fuFaceProcessorSetDetectSmallFace(boolean enable) {
        detectSmallFace = enable;
    }

    /** No face is tracked without the native renderer, so every face scores 0. */
    public float fuFaceProcessorGetConfidenceScore(int faceIndex) {
        return 0f;
    }

}
