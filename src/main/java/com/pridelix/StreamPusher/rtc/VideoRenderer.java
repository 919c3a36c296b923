package com.pridelix.StreamPusher.rtc;

import java.nio.ByteBuffer;

/** The frames the capturer and the app hand to the renderers, and their hand-back. */
public class VideoRenderer {
    /** A camera texture frame, or a frame of I420 planes. */
    public static class VideoFrame {
        public int width;
        public int height;
        public int rotation;
        public int textureId;
        public float[] transform;
        public float[] samplingMatrix;
        /** Capture time in milliseconds. */
        public long captureTimeMs;
        public long timestamp;
        public boolean dirty;
        public boolean mirrored;
        public boolean outputReady;
        public int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        PreviewHelper owner;

        public void update(int textureId, int width, int rotation, int height, float[] transform, PreviewHelper owner) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.transform = transform;
            this.samplingMatrix = transform;
            this.owner = owner;
            this.timestamp = this.captureTimeMs = android.os.SystemClock.elapsedRealtime();
        }

        public void setYuvData(int width, int height, int rotation, int[] strides, ByteBuffer[] planes, float[] matrix) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.yuvStrides = strides;
            this.yuvPlanes = planes;
            this.samplingMatrix = matrix;
            this.textureId = 0;
        }
    }

    /** A frame of I420 planes, or of a texture. */
    public static class I420Frame {
        public int width;
        public int height;
        public int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        public int rotationDegree;
        public boolean flipped;
        public float[] samplingMatrix = GlPrograms.IDENTITY.clone();
        public int textureId;

        public void setYuvData(int width, int height, int rotation, int[] strides, ByteBuffer[] planes, float[] matrix) {
            this.width = width;
            this.height = height;
            rotationDegree = rotation;
            yuvStrides = strides;
            yuvPlanes = planes;
            if (matrix != null) samplingMatrix = matrix;
        }
    }

    /** The renderer is done with the frame: its texture goes back to the capturer. */
    public static void renderFrameDone(VideoFrame frame) {
        PreviewHelper owner = frame.owner;
        frame.owner = null;
        if (owner != null) owner.returnTextureFrame();
    }

    /** Drops the frame's planes and strides once it is drawn. */
    public static void renderFrameDone(I420Frame frame) {
        frame.yuvPlanes = null;
        frame.yuvStrides = null;
    }
}
