package com.google.mlkit.vision.face;

/** Stand-in for ML Kit face detection (not served): hands out detectors. */
public final class FaceDetection {
    public static FaceDetector getClient(FaceDetectorOptions options) { return new FaceDetector(options); }
}
