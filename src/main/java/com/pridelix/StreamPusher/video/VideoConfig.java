package com.pridelix.StreamPusher.video;

import android.content.Context;

import com.pridelix.StreamPusher.PushConfig;
import com.pridelix.StreamPusher.helper.CameraUtils;
import com.pridelix.StreamPusher.helper.ResolutionUtils;
import com.pridelix.StreamPusher.sdk.SPManager;

/** Size, rate and codec settings of the video stream, and the parameter sets the encoder found. */
public class VideoConfig {
    public int width = 360;
    public int height = 640;
    public int stride = 360;
    public int rotation;
    public int cameraId;
    public int cameraWidth;
    public int cameraHeight;
    /** The size asked of the camera: the video size, long side first. */
    public int captureWidth = 640;
    public int captureHeight = 360;
    public boolean manualFocusMode;
    public int frameRate = 24;
    public int fps = 24;
    public boolean varFramerate;
    public int bitrate = 800 * 1024;
    public boolean autoBitrate;
    /** Ask the encoder for a constant bitrate. */
    public boolean constantBitrate;
    public SPManager.VideoResolution bitrateConfig = SPManager.VideoResolution.VIDEO_RESOLUTION_540P;
    public int codecType;
    public int profile;
    public int encoderMode;
    public boolean surfaceRendering;
    public int frameCounter;
    public byte[] vps;
    public byte[] sps;
    public byte[] pps;
    public byte[] sei;
    public byte[] extraData;
    public android.content.Context context;
    public int threadCount = 1;
    public EncoderParams params = new EncoderParams();

    /** x264 profile (0 baseline, 1 main, 2 high) and speed preset (0 ultrafast ... 8 veryslow). */
    public static class EncoderParams {
        public int profile;
        public int preset;

        public int getProfile() {
            return profile;
        }

        public int getPreset() {
            return preset;
        }
    }

    public VideoConfig() {
    }

    /** The short side comes from the resolution, the long side from its ratio; both follow the rotation. */
    public VideoConfig(Context context, PushConfig config) {
        this.context = context;
        bitrateConfig = config.videoResolution;
        if (config.videoResolution == SPManager.VideoResolution.VIDEO_RESOLUTION_CUSTOM) {
            width = config.videoResolution.getWidth();
            height = config.videoResolution.getHeight();
        } else {
            height = config.videoResolution.getWidth();
            width = ResolutionUtils.calcWidth(context, config.videoResolution, config.videoRatio);
            rotation = CameraUtils.getRotation();
            if (width > height ? rotation == 90 || rotation == 270 : rotation == 0 || rotation == 180) {
                int w = width;
                width = height;
                height = w;
            }
        }
        stride = width;
        captureWidth = Math.max(width, height);
        captureHeight = Math.min(width, height);
        cameraId = config.cameraId;
        manualFocusMode = config.manualFocusMode;
        fps = frameRate = config.fps;
        varFramerate = config.varFramerate;
        bitrate = config.videoBitrate;
        autoBitrate = config.autoBitrate;
        encoderMode = config.encoderMode;
        surfaceRendering = config.surfaceView != null;
    }
}
