/*
 * A static front for the push SDK: the last config given and the two listeners live in static
 * fields here, and every other call is passed to the process-wide Manager with its result returned
 * as is. init hands the context and config to the Manager, and setConfig replaces the config
 * later. The enums carry the settings the caller chooses, and PushState is the snapshot that
 * getPushState returns.
 */
package com.pridelix.StreamPusher.sdk;

import android.content.Context;

import com.pridelix.StreamPusher.Manager;

import java.nio.ByteBuffer;

/** The push SDK's static entry: each call goes to the process-wide Manager. */
public class SPManager {
    /**
     * Starts as a default SPConfig until init or setConfig replaces it; getConfig passes whichever
     * object is current to exportConfig.
     */
    private static SPConfig config = new SPConfig();
    /**
     * Stored only through the setter below and read back through its getter; setting null clears
     * it.
     */
    private static OnErrorListener onErrorListener;
    private static OnStateListener onStateListener;

    /**
     * Each entry holds its short side, long side, and the lower and upper bitrate as multiples of
     * 1024, e.g. 720P gives 720 x 1280 with 819200 to 1843200.
     */
    public enum VideoResolution {
        VIDEO_RESOLUTION_360P(360, 640, 400 * 1024, 800 * 1024),
        VIDEO_RESOLUTION_480P(480, 854, 500 * 1024, 1000 * 1024),
        VIDEO_RESOLUTION_540P(540, 960, 600 * 1024, 1200 * 1024),
        VIDEO_RESOLUTION_720P(720, 1280, 800 * 1024, 1800 * 1024),
        /**
         * CUSTOM starts at 360 x 640 with the widest range (204800 to 2048000); its size is meant
         * to be changed through the setters.
         */
        VIDEO_RESOLUTION_CUSTOM(360, 640, 200 * 1024, 2000 * 1024);

        private int width;
        private int height;
        private final int minBitrate;
        private final int maxBitrate;

        VideoResolution(int width, int height, int minBitrate, int maxBitrate) {
            this.width = width;
            this.height = height;
            this.minBitrate = minBitrate;
            this.maxBitrate = maxBitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * An enum constant exists once per process, so this changes the width for every holder of
         * the constant, not for one config.
         */
        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getMinBitrate() {
            return minBitrate;
        }

        public int getMaxBitrate() {
            return maxBitrate;
        }
    }

    public enum VideoRatio { RATIO_16_9, RATIO_4_3 }

    public enum VideoType { TYPE_SHORT_VIDEO, TYPE_LONG_VIDEO }

    /** Built-in filters, by ordinal as the filter factory numbers them, with the level each runs at. */
    public enum FilterType {
        /**
         * Like the size setters above, setLevel changes the single shared constant, so a level set
         * once applies wherever that filter is used.
         */
        NONE("none", 0), SMOOTH("smooth", 5), SHARPEN("sharpen", 5);

        private final String alias;
        private int level;

        FilterType(String alias, int level) {
            this.alias = alias;
            this.level = level;
        }

        public String getAlias() {
            return alias;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Returns the same constant so a call can be chained, e.g. SMOOTH.setLevel(3) passed
         * straight to a setter.
         */
        public FilterType setLevel(int level) {
            this.level = level;
            return this;
        }
    }

    public enum OutputFormat { MUXER_OUTPUT_FLV, MUXER_OUTPUT_MPEG_4, MUXER_OUTPUT_GIF }

    public enum PushStreamType { TYPE_CAMERA, TYPE_SCREEN }

    public enum AudioSourceMode { AUDIORECORD_MODE, OPENSLES_MODE }

    public enum RtmpPushMode { MODE_TCP, MODE_QUIC }

    public interface OnStateListener {
        void onState(int state, String info);
    }

    public interface PreProcessHandler {
        void handleYuvData(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int strideY,
                           int strideUV, int rotation);
    }

    /** What the pusher is doing now; getPushState() hands out a copy. */
    public static class PushState implements Cloneable {
        public boolean isPushing;
        public boolean isRecording;
        public boolean isMute;
        public boolean hasVideo;
        public boolean hasAudio;
        public boolean isFlashing;
        public boolean isSupportFlash;
        public boolean audioLoopActive;
        public int audioReverbLevel;
        public FilterType filter = FilterType.NONE;
        public int previewWidth;
        public int previewHeight;
        public int videoWidth;
        public int videoHeight;

        /**
         * After reset every flag is false except hasVideo and hasAudio, which become true; a newly
         * constructed PushState leaves those two false until reset is called.
         */
        public void reset() {
            isPushing = isRecording = isMute = isFlashing = isSupportFlash = audioLoopActive = false;
            hasVideo = hasAudio = true;
            audioReverbLevel = 0;
            filter = FilterType.NONE;
            previewWidth = previewHeight = videoWidth = videoHeight = 0;
        }

        @Override
        public PushState clone() throws CloneNotSupportedException {
            return (PushState) super.clone();
        }
    }

    /**
     * The static config is stored before the Manager call, so getConfig sees it even if initialize
     * throws.
     */
    public static void init(Context context, SPConfig spConfig) {
        config = spConfig;
        Manager.getInstance().initialize(context, spConfig);
    }

    public static SPConfig getConfig() {
        return Manager.getInstance().exportConfig(config);
    }

    /**
     * The new config is kept here even when the Manager returns false and does not apply it.
     */
    public static boolean setConfig(SPConfig spConfig) {
        config = spConfig;
        return Manager.getInstance().requestApplyConfig(spConfig);
    }

    public static PushState getPushState() {
        PushState state = Manager.getInstance().getPushStateCopy();
        // When the Manager has no state, a new PushState is returned in its constructed form
        // (hasVideo and hasAudio false), not in its reset form.
        return state != null ? state : new PushState();
    }

    public static boolean startPushStream() {
        // This entry point always asks for camera pushing; TYPE_SCREEN is not requested here.
        return Manager.getInstance().requestStartPush(PushStreamType.TYPE_CAMERA);
    }

    public static boolean stopPushStream() {
        return Manager.getInstance().requestStopPush();
    }

    public static boolean stopRecord() {
        return Manager.getInstance().requestStopRecord();
    }

    public static boolean muteMic(int state) {
        return Manager.getInstance().requestMuteMic(state);
    }

    public static boolean onResume() {
        return Manager.getInstance().requestResume();
    }

    public static boolean onPause() {
        return Manager.getInstance().requestPause();
    }

    public static boolean release() {
        return Manager.getInstance().requestRelease();
    }

    public static boolean removeSticker(SPStickerController stickerController) {
        return Manager.getInstance().requestRemoveSticker(stickerController);
    }

    public static boolean setMirror(boolean isLocalMirror, boolean isRemoteMirror) {
        return Manager.getInstance().setPreviewMirror(isLocalMirror, isRemoteMirror);
    }

    public static boolean pushTextureFrame(int textureId, int rotation, long pts) {
        return Manager.getInstance().pushVideoTexture(textureId, rotation, pts);
    }

    public static void setPreProcessHandler(PreProcessHandler handler) {
        Manager.getInstance().requestSetPreProcessHandler(handler);
    }

    public static void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public static OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public static void setOnStateListener(OnStateListener listener) {
        onStateListener = listener;
    }

    public static OnStateListener getOnStateListener() {
        return onStateListener;
    }
}
