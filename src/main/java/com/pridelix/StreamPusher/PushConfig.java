/*
 * The constructor copies each setting from the app's SPConfig into public fields, which the
 * Manager reads and may change, and derives a few more from them. confId, rtmpPushMode and
 * audioChannels keep the defaults given here, since the constructor does not set them.
 */
package com.pridelix.StreamPusher;

import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;

/** The Manager's working copy of the app's SPConfig. */
public class PushConfig {
    public String appId;
    public String authKey;
    public boolean needAuth;
    public String confId = "";
    public String rtmpUrl;
    public SPManager.RtmpPushMode rtmpPushMode = SPManager.RtmpPushMode.MODE_TCP;
    public SPConfig.Socks5Proxy socks5Proxy = new SPConfig.Socks5Proxy();
    public SPSurfaceView surfaceView;
    public boolean hasVideo;
    public boolean hasAudio;
    public boolean cameraSourceEnabled;
    public int cameraId;
    public boolean manualFocusMode;
    public int encoderMode;
    public int decoderMode;
    public int audioPlayMode;
    public int softEncodeStrategy;
    public int fps;
    public boolean varFramerate;
    public int videoBitrate;
    public boolean autoBitrate;
    public SPManager.VideoResolution videoResolution;
    public SPManager.VideoRatio videoRatio;
    public SPManager.AudioSourceMode audioSourceMode;
    public boolean useAudioRecord;
    public boolean echoCancellation;
    public int audioSampleRate;
    public int audioChannels = 1;
    public int audioBitrate;
    public boolean audioEnabled;
    public long maxRecordDuration;
    public long maxGifDuration;
    public long maxFileSize;
    public long recordMaxDuration;
    public long gifMaxDuration;
    public long recordMaxSize;
    public SPManager.VideoType recordVideoType;

    public PushConfig(SPConfig c) {
        appId = c.getAppId();
        authKey = c.getAuthKey();
        // Authentication is needed as soon as either the app id or the key is non-empty.
        needAuth = !appId.isEmpty() || !authKey.isEmpty();
        rtmpUrl = c.getRtmpUrl();
        socks5Proxy.clone(c.getSocks5Proxy());
        surfaceView = c.getSurfaceView();
        hasVideo = c.getHasVideo();
        hasAudio = c.getHasAudio();
        // The camera is the source unless the app feeds its own frames.
        cameraSourceEnabled = !c.isCustomSource();
        cameraId = c.getCameraId();
        manualFocusMode = c.getCameraManualFocusMode();
        encoderMode = c.getEncoderMode();
        decoderMode = c.getDecoderMode();
        audioPlayMode = c.getAudioPlayMode();
        softEncodeStrategy = c.getSoftEncodeStrategy();
        fps = c.getFps();
        varFramerate = c.isVarFramerate();
        videoBitrate = c.getVideoBitrate();
        autoBitrate = c.isAutoBitrate();
        videoResolution = c.getVideoResolution();
        videoRatio = c.getVideoRatio();
        audioSourceMode = c.getAudioSourceMode();
        // True only for the AUDIORECORD_MODE source; every other mode leaves it false.
        useAudioRecord = audioSourceMode == SPManager.AudioSourceMode.AUDIORECORD_MODE;
        echoCancellation = c.getEchoCancellation();
        audioSampleRate = c.getAudioSampleRate();
        // This is the sample rate times 16 bits, over 8 bits per byte, which is the byte rate of
        // 16-bit single-channel samples; 44100 gives 44100 * 16 / 8 = 88200.
        audioBitrate = audioSampleRate * 16 / 8;
        // Starts equal to hasAudio but is a separate field, so later changes to one do not follow
        // the other.
        audioEnabled = hasAudio;
        // Each limit is stored under two names, which hold the same value at construction.
        maxRecordDuration = recordMaxDuration = c.getMaxRecordDuration();
        maxGifDuration = gifMaxDuration = c.getGIFMaxRecordDuration();
        maxFileSize = recordMaxSize = c.getMaxRecordFileSize();
        recordVideoType = c.getRecordVideoType();
    }
}
