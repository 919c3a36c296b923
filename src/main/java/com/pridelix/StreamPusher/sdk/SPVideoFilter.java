package com.pridelix.StreamPusher.sdk;

import com.pridelix.StreamPusher.filter.gl.GLFilter;

/** A filter the app adds to the camera picture; it learns whether the picture is mirrored. */
public class SPVideoFilter extends GLFilter {
    public interface CameraChangeListener {
        void onCameraChanged(int cameraId, int orientation);
    }

    public interface CameraPreviewFrameListener {
        void onCameraPreviewFrameCaptured(byte[] data, int width, int height, int cameraId, int rotation, long timestamp);
    }

    protected boolean flip;

    public SPVideoFilter() {
        super();
    }

    public SPVideoFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }
}
