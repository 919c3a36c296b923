package com.faceunity.core.faceunity;

/** Stand-in for FaceUnity Nama's FUAIKit: face-processor settings (landmark quality, small-face detection). */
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

    /** Confidence of the face tracked at the index; no face is ever tracked here, so 0. */
    public float getFaceProcessorGetConfidenceScore(int index) {
        return 0f;
    }

}
