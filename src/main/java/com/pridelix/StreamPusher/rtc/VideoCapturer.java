package com.pridelix.StreamPusher.rtc;

/** What a capturer tells its owner about each captured frame. */
public class VideoCapturer {
    public interface CapturerListener {
        void onCapturerStarted(boolean success);

        void onTextureFrameCaptured(int textureId, int width, int height, float[] transformMatrix, int rotation, long timestampNs);

        void onPreviewFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp);
    }
}
