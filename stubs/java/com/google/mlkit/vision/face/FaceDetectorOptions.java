/*
 * Only the performance mode is kept; ML Kit's landmark, contour and classification settings are
 * absent.
 */
package com.google.mlkit.vision.face;

/** Stand-in for ML Kit face detection (not served): detector settings. */
public class FaceDetectorOptions {
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;
    final int performanceMode;

    private FaceDetectorOptions(int performanceMode) { this.performanceMode = performanceMode; }

    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public FaceDetectorOptions build() { return new FaceDetectorOptions(performanceMode); }
    }
}
