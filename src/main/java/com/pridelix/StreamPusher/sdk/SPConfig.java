/*
 * Settings as plain fields with defaults set at construction. Each setter stores its argument
 * unchanged, with no range or null check, and returns this, so calls chain, for example new
 * SPConfig().setFps(30).setHasAudio(false). Resolution, ratio and the custom-source flag are set
 * together by one setter, and so are appId and authKey.
 */
package com.pridelix.StreamPusher.sdk;

/** Settings the app hands to SPManager; setters chain. */
public class SPConfig {
    /**
     * Camera index, 1 by default.
     */
    private int cameraId = 1;
    private SPManager.AudioSourceMode audioSourceMode = SPManager.AudioSourceMode.AUDIORECORD_MODE;
    /**
     * The mode fields are plain ints with 0 as default; no named values for them are defined here.
     */
    private int encoderMode = 0;
    private int decoderMode = 0;
    private int audioPlayMode = 0;
    /**
     * Frame rate defaults to 24; varFramerate is a separate flag and does not change it.
     */
    private int fps = 24;
    private boolean varFramerate = false;
    private String rtmpUrl = "";
    private SPSurfaceView surfaceView;
    /**
     * Default 819200; setVideoBitrate accepts any int, including 0 or a negative one.
     */
    private int videoBitrate = 819200;
    private boolean hasAudio = true;
    private boolean hasVideo = true;
    private boolean cameraManualFocusMode = false;
    private boolean autoBitrate = false;
    /**
     * Record limits default to 15000 and, for GIF, 5000; the GIF limit has getters and setters
     * spelled with GIF in capitals.
     */
    private long maxRecordDuration = 15000;
    private long gifMaxRecordDuration = 5000;
    /**
     * 100L makes the product long from the start: 100 * 1024 * 1024 = 104,857,600.
     */
    private long maxRecordFileSize = 100L * 1024 * 1024;
    private SPManager.VideoType recordVideoType = SPManager.VideoType.TYPE_SHORT_VIDEO;
    /**
     * A fresh proxy with enabled false, null host and credentials and port 0, so getSocks5Proxy is
     * non-null until null is set.
     */
    private Socks5Proxy socks5Proxy = new Socks5Proxy();
    private int softEncodeStrategy = 0;
    private int audioSampleRate = 44100;
    private boolean echoCancellation = false;
    /**
     * Defaults are 540P and 16:9, with customSource false.
     */
    private SPManager.VideoResolution videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_540P;
    private SPManager.VideoRatio videoRatio = SPManager.VideoRatio.RATIO_16_9;
    private boolean customSource;
    private String appId = "";
    private String authKey = "";

    public static class Socks5Proxy {
        public boolean enabled;
        public String ip;
        public int port;
        public String username;
        public String pwd;

        /**
         * Copies every field of other into this one; a null other leaves this unchanged, and the
         * strings are shared references.
         */
        public void clone(Socks5Proxy other) {
            if (other == null) return;
            enabled = other.enabled;
            ip = other.ip;
            port = other.port;
            username = other.username;
            pwd = other.pwd;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public SPConfig setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public SPManager.AudioSourceMode getAudioSourceMode() {
        return audioSourceMode;
    }

    public SPConfig setAudioSourceMode(SPManager.AudioSourceMode audioSourceMode) {
        this.audioSourceMode = audioSourceMode;
        return this;
    }

    public int getEncoderMode() {
        return encoderMode;
    }

    public SPConfig setEncoderMode(int encoderMode) {
        this.encoderMode = encoderMode;
        return this;
    }

    public int getDecoderMode() {
        return decoderMode;
    }

    public SPConfig setDecoderMode(int decoderMode) {
        this.decoderMode = decoderMode;
        return this;
    }

    public int getAudioPlayMode() {
        return audioPlayMode;
    }

    public SPConfig setAudioPlayMode(int audioPlayMode) {
        this.audioPlayMode = audioPlayMode;
        return this;
    }

    public int getFps() {
        return fps;
    }

    public SPConfig setFps(int fps) {
        this.fps = fps;
        return this;
    }

    public boolean isVarFramerate() {
        return varFramerate;
    }

    public SPConfig setVarFramerate(boolean varFramerate) {
        this.varFramerate = varFramerate;
        return this;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    /**
     * Stored as given, so null replaces the empty default.
     */
    public SPConfig setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
        return this;
    }

    public SPSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Null until set; the config holds a reference to the view itself.
     */
    public SPConfig setSurfaceView(SPSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public SPConfig setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
        return this;
    }

    /**
     * Boolean getters here mix prefixes: getHasAudio, getHasVideo, getCameraManualFocusMode and
     * getEchoCancellation, beside isVarFramerate, isAutoBitrate and isCustomSource.
     */
    public boolean getHasAudio() {
        return hasAudio;
    }

    public SPConfig setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
        return this;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public SPConfig setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    public boolean getCameraManualFocusMode() {
        return cameraManualFocusMode;
    }

    public SPConfig setCameraManualFocusMode(boolean cameraManualFocusMode) {
        this.cameraManualFocusMode = cameraManualFocusMode;
        return this;
    }

    public boolean isAutoBitrate() {
        return autoBitrate;
    }

    public SPConfig setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
        return this;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public SPConfig setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
        return this;
    }

    public long getGIFMaxRecordDuration() {
        return gifMaxRecordDuration;
    }

    public SPConfig setGIFMaxRecordDuration(long gifMaxRecordDuration) {
        this.gifMaxRecordDuration = gifMaxRecordDuration;
        return this;
    }

    public long getMaxRecordFileSize() {
        return maxRecordFileSize;
    }

    public SPConfig setMaxRecordFileSize(long maxRecordFileSize) {
        this.maxRecordFileSize = maxRecordFileSize;
        return this;
    }

    public SPManager.VideoType getRecordVideoType() {
        return recordVideoType;
    }

    public SPConfig setRecordVideoType(SPManager.VideoType recordVideoType) {
        this.recordVideoType = recordVideoType;
        return this;
    }

    public Socks5Proxy getSocks5Proxy() {
        return socks5Proxy;
    }

    /**
     * Keeps the caller's object itself, so later edits to it show through here, and null is
     * accepted; Socks5Proxy.clone instead copies values into an existing object.
     */
    public SPConfig setSocks5Proxy(Socks5Proxy socks5Proxy) {
        this.socks5Proxy = socks5Proxy;
        return this;
    }

    public int getSoftEncodeStrategy() {
        return softEncodeStrategy;
    }

    public SPConfig setSoftEncodeStrategy(int softEncodeStrategy) {
        this.softEncodeStrategy = softEncodeStrategy;
        return this;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public SPConfig setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
        return this;
    }

    public boolean getEchoCancellation() {
        return echoCancellation;
    }

    public SPConfig setEchoCancellation(boolean echoCancellation) {
        this.echoCancellation = echoCancellation;
        return this;
    }

    public SPManager.VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public SPManager.VideoRatio getVideoRatio() {
        return videoRatio;
    }

    /** customSource: frames come from the app (pushed textures or buffers), not from the camera. */
    public SPConfig setVideoResolution(SPManager.VideoResolution resolution, SPManager.VideoRatio ratio, boolean customSource) {
        this.videoResolution = resolution;
        this.videoRatio = ratio;
        this.customSource = customSource;
        return this;
    }

    public boolean isCustomSource() {
        return customSource;
    }

    /**
     * appId and authKey are only set as a pair and both start as empty strings.
     */
    public SPConfig setAppIdAndAuthKey(String appId, String authKey) {
        this.appId = appId;
        this.authKey = authKey;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAuthKey() {
        return authKey;
    }
}
