/*
 * Runs a live-streaming session: it builds the camera, custom or screen video source, the audio
 * source, the encoders, the RTMP pusher and the muxer, then routes frames from sources through
 * encoders to the pusher or recorder. Most public request methods only post a UserEvent; the
 * controlListener built in initListeners receives these events and runs the matching private
 * method that does the work. initialize must run first, because postEvent returns false until
 * controlListener exists, and event 0 builds the pipeline that later events use. Four more
 * subscribers turn error, auth, state and BasicEvent traffic into pushState updates and calls to
 * the listeners that SPManager holds. The push* methods feed caller-supplied frames straight into
 * the current sources, guarded by recordLock against a concurrent release.
 */
package com.pridelix.StreamPusher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.audio.AudioHwEncoder;
import com.pridelix.StreamPusher.audio.AudioSource;
import com.pridelix.StreamPusher.audio.AudioSwEncoder;
import com.pridelix.StreamPusher.audio.CustomAudioSource;
import com.pridelix.StreamPusher.audio.OpenSLRecorder;
import com.pridelix.StreamPusher.audio.filter.AudioFileParser;
import com.pridelix.StreamPusher.audio.filter.AudioFileSwParser;
import com.pridelix.StreamPusher.audio.filter.AudioFilterManager;
import com.pridelix.StreamPusher.audio.filter.AudioFormat2;
import com.pridelix.StreamPusher.audio.filter.HwAudioFilePlayer;
import com.pridelix.StreamPusher.collector.FuncProcEvent;
import com.pridelix.StreamPusher.collector.PushStartEvent;
import com.pridelix.StreamPusher.collector.PushStopEvent;
import com.pridelix.StreamPusher.collector.QosCollector;
import com.pridelix.StreamPusher.event.AuthEvent;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.event.ErrorEvent;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.event.Event;
import com.pridelix.StreamPusher.event.EventBus;
import com.pridelix.StreamPusher.event.Subscriber;
import com.pridelix.StreamPusher.event.UserEvent;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.helper.CameraUtils;
import com.pridelix.StreamPusher.helper.ResolutionUtils;
import com.pridelix.StreamPusher.muxer.FFmpegMuxer;
import com.pridelix.StreamPusher.muxer.GIFMuxer;
import com.pridelix.StreamPusher.muxer.MuxerParameters;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.rtc.RtcManager;
import com.pridelix.StreamPusher.rtc.RtcUtils;
import com.pridelix.StreamPusher.rtc.SurfaceViewRenderer;
import com.pridelix.StreamPusher.rtmp.RtmpPusher;
import com.pridelix.StreamPusher.screen.MediaProjectionRecorder;
import com.pridelix.StreamPusher.sdk.OnErrorListener;
import com.pridelix.StreamPusher.sdk.SPAudioPlayer;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPStickerController;
import com.pridelix.StreamPusher.sdk.SPVideoFilter;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.StorageUtil;
import com.pridelix.StreamPusher.utils.ValidityChecker;
import com.pridelix.StreamPusher.video.CameraVideoSource;
import com.pridelix.StreamPusher.video.CustomVideoSource;
import com.pridelix.StreamPusher.video.VideoConfig;
import com.pridelix.StreamPusher.video.VideoSurfaceEncoder;
import com.pridelix.StreamPusher.video.VideoSwEncoder;
import com.pridelix.StreamPusher.video.YuvConvertor;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Process-wide singleton that owns every pipeline object and serialises control work through
 * events.
 */
public class Manager {
    private static final String TAG = "Manager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile Manager instance = null;
    /**
     * Live state of the session, mutated by the event handlers (for example BasicEvent 5000 sets
     * isPushing) and read by the guards that block reconfiguration while pushing.
     */
    private SPManager.PushState pushState;
    /**
     * Guards the pushState.hasVideo and hasAudio reads when encoders are wired into the pusher or
     * muxer, and the rewiring done when event 5306 arrives.
     */
    private final Object pushLock;
    /**
     * Orders postEvent against the lazy creation of controlListener, so a request either sees the
     * subscriber or returns false.
     */
    private final Object eventLock;
    private PushConfig config;
    private VideoConfig videoConfig;
    private AudioConfig audioConfig;
    private MuxerParameters muxerConfig;
    /**
     * Held while the video encoder or video source is replaced or released, and while a pushed
     * frame is handed to videoSource, so a frame never reaches a source that is being torn down.
     */
    private final Object recordLock;
    private BaseMuxer muxer;
    private BaseEncoder videoEncoder;
    private BaseEncoder audioEncoder;
    private FrameSource videoSource;
    /**
     * Frame sink filled by MediaProjectionRecorder during screen pushes; it may be the same object
     * as videoSource when that is already a CustomVideoSource.
     */
    private FrameSource screenVideoSource;
    /**
     * Non-null only after a screen push has started and until stopPushStreamIndeed stops it;
     * isScreenCapturing reports exactly this.
     */
    private MediaProjectionRecorder screenCapture;
    private FrameSource audioSource;
    private AudioFilterManager audioFilter;
    private SPAudioPlayer audioPlayer;
    private RtcManager rtcManager;
    /**
     * Main-looper handler, created lazily by the audio source builders and used to create and
     * release RtcManager on the main thread.
     */
    private Handler handler;
    /**
     * Scratch buffers for NV21 to I420 conversion, sized from videoConfig by allocateBuffers and
     * dropped whenever the video size may change.
     */
    private ByteBuffer nv21YBuffer;
    private ByteBuffer nv21UvBuffer;
    private ByteBuffer i420YBuffer;
    private ByteBuffer i420UBuffer;
    private ByteBuffer i420VBuffer;
    /**
     * Created once in the constructor and reused across pushes; configureRtmpPusher and the 5306
     * handler rebind its sources.
     */
    private RtmpPusher rtmpPusher;
    private ValidityChecker authenticator;
    /**
     * The subscriber that executes UserEvent commands; postEvent refuses to post while it is null.
     */
    private Subscriber controlListener;
    private Subscriber errorListener;
    private Subscriber authListener;
    private Subscriber stateListener;
    private Subscriber pushStateListener;
    /**
     * Application context stored once on the first initialize; static so the background file
     * cleanup and the audio builders can reach it.
     */
    public static Context appContext;

    static {
        // Native libraries load when the class first initialises, before any instance exists, so
        // native calls from the pusher or converters can resolve.
        System.loadLibrary("rtmp");
        System.loadLibrary("adapter");
    }

    /**
     * Private so getInstance is the only way to obtain the manager; only the locks, the push state
     * and the pusher exist at this point.
     */
    private Manager() {
        pushState = new SPManager.PushState();
        pushLock = new Object();
        eventLock = new Object();
        config = null;
        videoConfig = null;
        audioConfig = null;
        muxerConfig = null;
        recordLock = new Object();
        videoEncoder = null;
        audioEncoder = null;
        videoSource = null;
        screenVideoSource = null;
        screenCapture = null;
        audioSource = null;
        audioFilter = null;
        audioPlayer = null;
        rtcManager = null;
        handler = null;
        nv21YBuffer = null;
        nv21UvBuffer = null;
        i420YBuffer = null;
        i420UBuffer = null;
        i420VBuffer = null;
        rtmpPusher = new RtmpPusher();
        authenticator = null;
        controlListener = null;
        errorListener = null;
        authListener = null;
        stateListener = null;
        pushStateListener = null;
    }

    /**
     * Stops audio capture and tears down the filter chain, the RTC manager and any background
     * player; a no-op when no audio source was built.
     */
    private void releaseAudioSource() {
        if (audioSource == null) {
            return;
        }
        ALog.i(TAG, "releaseAudioSource ");
        // Pausing and unbinding the frame listener first stops packets from reaching audioFilter
        // before it is released below.
        audioSource.pause();
        audioSource.setFrameListener(null);
        // RtcManager was created on the main looper, so it is released there too; handler is
        // non-null here because each path that sets audioSource also creates it.
        handler.post(new Runnable() {
            public void run() {
                if (rtcManager != null) {
                    rtcManager.release();
                    rtcManager = null;
                }
            }
        });
        audioFilter.release();
        audioFilter = null;
        audioSource = null;
        // The attached player is stopped and released here because it belongs to the filter chain
        // that is going away.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Nulling the buffers makes pushVideoFrame call allocateBuffers again at the current
     * videoConfig size on the next NV21 frame.
     */
    private void clearByteBuffers() {
        nv21YBuffer = null;
        nv21UvBuffer = null;
        i420YBuffer = null;
        i420UBuffer = null;
        i420VBuffer = null;
    }

    /**
     * Unhooks encoders and the frame listener from the pusher so nothing reaches it after the
     * sources are released.
     */
    private void detachSources() {
        rtmpPusher.setVideoSource(null, null);
        rtmpPusher.setAudioSource(null, null);
        rtmpPusher.unbindFrameListener();
    }

    /**
     * Takes recordLock so pushed frames and a concurrent encoder rebuild cannot see a half-stopped
     * encoder; Java monitors are reentrant, so createVideoEncoder can call this while already
     * holding the lock.
     */
    private void stopVideoEncoder() {
        synchronized (recordLock) {
            if (videoEncoder != null) {
                videoEncoder.stop();
                videoEncoder = null;
            }
        }
    }

    /**
     * Pauses before releasing so capture stops feeding frames first; nulling under recordLock
     * makes the push* methods return false afterwards.
     */
    private void releaseVideoSource() {
        synchronized (recordLock) {
            if (videoSource != null) {
                ALog.i(TAG, "releaseVideoSource ");
                videoSource.pause();
                videoSource.release();
                videoSource = null;
            }
        }
    }

    /**
     * Stops an active push in this order: screen capture, video encoder, audio encoder, then the
     * pusher. The encoder objects are kept, so a later start can reuse them.
     */
    private void stopPushStreamIndeed() {
        ALog.d(TAG, "stopPushStreamIndeed 1");
        if (screenCapture != null) {
            screenCapture.stop();
            screenCapture = null;
        }
        if (videoEncoder != null) {
            videoEncoder.stop();
        }
        ALog.d(TAG, "stopPushStreamIndeed 2");
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        ALog.d(TAG, "stopPushStreamIndeed 3");
        if (rtmpPusher != null) {
            // The filter's output is detached before the pusher stops so processed audio stops
            // flowing into the stopped audio encoder.
            if (audioFilter != null) {
                audioFilter.setOutputListener(null);
            }
            rtmpPusher.stopPush();
        }
        // The pushStateListener turns this event into pushState.isPushing = false, which lets
        // size, bitrate, fps, URL and config changes take effect again.
        BasicEvent.create(5000).setPayload(false).post();
        ALog.d(TAG, "stopPushStreamIndeed 4");
    }

    /**
     * Shares the instance monitor with startRecordIndeed, so a stop cannot interleave with a
     * recorder being prepared; returns false when no recording was ever prepared.
     */
    private synchronized boolean stopRecordIndeed() {
        ALog.d(TAG, "stopRecordIndeed 1");
        if (muxer != null) {
            muxer.stop();
            return true;
        }
        ALog.d(TAG, "stopRecordIndeed 2");
        return false;
    }

    private void switchCameraIndeed() {
        ALog.d(TAG, "switchCameraIndeed 1");
        if (videoSource != null) {
            videoSource.switchCamera();
        }
        ALog.d(TAG, "switchCameraIndeed 2");
    }

    /**
     * Recomputes the camera output size so its orientation matches the current display rotation,
     * and publishes the result to pushState. It does nothing while pushing, because the encoder
     * and pusher already use the old size.
     */
    private void updateVideoSize() {
        if (pushState.isPushing) {
            ALog.i(TAG, "tryToUpdateVideoWH igonred, due to current state is pushing.");
            return;
        }
        if (videoConfig == null) {
            return;
        }
        // Only the camera path is reoriented; custom sources keep whatever size the caller
        // configured.
        if (config.cameraSourceEnabled) {
            videoConfig.rotation = CameraUtils.getRotation();
            int width = videoConfig.width;
            int height = videoConfig.height;
            int rotation = videoConfig.rotation;
            // Landscape dimensions under a 90 or 270 rotation become portrait, and portrait
            // dimensions under 0 or 180 become landscape; for example 1280x720 at rotation 90
            // becomes 720x1280, and 720x1280 at rotation 0 becomes 1280x720.
            if (width > height) {
                if (rotation == 90 || rotation == 270) {
                    videoConfig.width = height;
                    videoConfig.height = width;
                }
            } else if (rotation == 0 || rotation == 180) {
                videoConfig.width = height;
                videoConfig.height = width;
            }
            // Encoder mode 2 uses the same hardware encoders as mode 0 (see createVideoEncoder)
            // but adds this alignment step for the listed chips.
            if (config.encoderMode == 2) {
                Map<String, String> cpuInfo = getCpuInfo();
                String hardware = cpuInfo.get("Hardware");
                // These MediaTek chips need 32-aligned encoder dimensions
                if (hardware != null && (hardware.contains("MT6797") || hardware.contains("MT6795"))) {
                    // Addition binds tighter than &, so this rounds up to a multiple of 32: width
                    // 720 gives (720 + 31) & -32 = 736, while 1280 stays 1280.
                    videoConfig.width = videoConfig.width + 31 & -32;
                    // Only heights 360 and 540 are rounded, to 384 and 544; other heights are left
                    // as they are.
                    if (videoConfig.height == 360 || videoConfig.height == 540) {
                        videoConfig.height = videoConfig.height + 31 & -32;
                    }
                }
            }
            // A changed size is reported as ErrorReport 5308 with a small JSON body, which the
            // stateListener forwards to OnStateListener.onState.
            if (width != videoConfig.width || height != videoConfig.height) {
                String str = "{\"w\":" + videoConfig.width + ",\"h\":" + videoConfig.height + "}";
                ErrorReport.create(5308).setInfo(str).post();
            }
        }
        if (pushState == null) {
            return;
        }
        pushState.videoWidth = videoConfig.width;
        pushState.videoHeight = videoConfig.height;
    }

    /**
     * Routes the gain to the background-music volume of the audio filter; ignored when no audio
     * filter exists.
     */
    private void setAudioGainIndeed(float gain) {
        if (audioFilter != null) {
            audioFilter.setBgmVolume(gain);
        }
    }

    /**
     * Passes the torch mode through to the video source; ignored when there is no source.
     */
    private void flashCameraIndeed(int mode) {
        ALog.d(TAG, "flashCameraIndeed 1");
        if (videoSource != null) {
            videoSource.setTorch(mode);
        }
        ALog.d(TAG, "flashCameraIndeed 2");
    }

    /**
     * level goes directly to the filter's reverb delay; nothing is recorded in pushState here.
     */
    private void switchAudioReverbIndeed(int level) {
        if (audioFilter == null) {
            return;
        }
        ALog.d(TAG, "switchAudioReverbIndeed 1 , level : " + level);
        audioFilter.setReverbDelay(level);
        ALog.d(TAG, "switchAudioLoopIndeed 2");
    }

    /**
     * Stores a new target bitrate in both the config and the video config, unless a push is
     * running or video is disabled. With autoBitrate on, the value is clamped to the bounds of the
     * configured resolution.
     */
    private void setVideoBitrateIndeed(int bitrate) {
        ALog.d(TAG, "setVideoBitrateIndeed 1");
        if (!pushState.isPushing && videoConfig != null) {
            if (config.autoBitrate) {
                SPManager.VideoResolution videoResolution;
                // Only these four resolutions clamp; any other value of config.videoResolution
                // keeps the requested bitrate unchanged.
                switch (config.videoResolution) {
                    case VIDEO_RESOLUTION_360P:
                        videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_360P;
                        // For example, a request below the resolution's minimum becomes that
                        // minimum, and one above its maximum becomes that maximum.
                        if (bitrate < videoResolution.getMinBitrate()) {
                            bitrate = videoResolution.getMinBitrate();
                        } else if (bitrate > videoResolution.getMaxBitrate()) {
                            bitrate = videoResolution.getMaxBitrate();
                        }
                        break;
                    case VIDEO_RESOLUTION_540P:
                        videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_540P;
                        if (bitrate < videoResolution.getMinBitrate()) {
                            bitrate = videoResolution.getMinBitrate();
                        } else if (bitrate > videoResolution.getMaxBitrate()) {
                            bitrate = videoResolution.getMaxBitrate();
                        }
                        break;
                    case VIDEO_RESOLUTION_720P:
                        videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_720P;
                        if (bitrate < videoResolution.getMinBitrate()) {
                            bitrate = videoResolution.getMinBitrate();
                        } else if (bitrate > videoResolution.getMaxBitrate()) {
                            bitrate = videoResolution.getMaxBitrate();
                        }
                        break;
                    case VIDEO_RESOLUTION_480P:
                        videoResolution = SPManager.VideoResolution.VIDEO_RESOLUTION_480P;
                        if (bitrate < videoResolution.getMinBitrate()) {
                            bitrate = videoResolution.getMinBitrate();
                        } else if (bitrate > videoResolution.getMaxBitrate()) {
                            bitrate = videoResolution.getMaxBitrate();
                        }
                }
            }
            config.videoBitrate = bitrate;
            videoConfig.bitrate = bitrate;
            String bitrateStr = String.valueOf(bitrate);
            // The applied bitrate is reported as ErrorReport 5310, which the stateListener
            // forwards to onState.
            ErrorReport.create(5310).setInfo(bitrateStr).post();
        }
        ALog.d(TAG, "setVideoBitrateIndeed 2");
    }

    /**
     * Deletes leftover files with a .tmp extension from the Recorder folder under the app log
     * directory, on a new thread so startup does not wait on disk access.
     */
    private void checkDiskTmpFiles() {
        ALog.i(TAG, "checkDisk ...");
        (new Thread(new Runnable() {
            public void run() {
                File logDir = StorageUtil.getAppLogDir(Manager.appContext);
                if (logDir != null) {
                    File recorderDir = new File(logDir, "Recorder");
                    if (recorderDir.exists()) {
                        for (File f : recorderDir.listFiles()) {
                            // The name is split on dots and only the last part is checked:
                            // "clip.tmp" gives ["clip", "tmp"] and is deleted, while a file named
                            // just "tmp" gives one part and is kept.
                            String[] fileName = f.getName().split("\\.");
                            if (fileName.length > 1 && fileName[fileName.length - 1].equals("tmp")) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        })).start();
    }

    /**
     * Toggles the source's flip state; the call carries no argument, so each event flips it again.
     */
    private void flipCameraIndeed() {
        ALog.d(TAG, "flipCameraIndeed 1");
        if (videoSource != null) {
            videoSource.toggleFlip();
        }
        ALog.d(TAG, "flipCameraIndeed 2");
    }

    /**
     * Parses /proc/cpuinfo into a key-value map; it is used here to look up the "Hardware" line
     * for chip-specific encoder alignment.
     */
    public static Map<String, String> getCpuInfo() {
        Map<String, String> cpuInfo = new HashMap();

        try (Scanner s = new Scanner(new File("/proc/cpuinfo"))) {
            while (s.hasNextLine()) {
                // A line such as "Hardware\t: MT6797" splits on ": " into key "Hardware" and value
                // "MT6797" after trimming; lines without ": " are skipped, and a repeated key
                // keeps its last value.
                String[] vals = s.nextLine().split(": ");
                if (vals.length > 1) {
                    cpuInfo.put(vals[0].trim(), vals[1].trim());
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "getCpuInfoMap error");
        }

        return cpuInfo;
    }

    /**
     * Double-checked locking on the class: the unsynchronized fast path serves every call after
     * the first.
     */
    public static Manager getInstance() {
        if (instance == null) {
            synchronized (Manager.class) {
                if (instance == null) {
                    instance = new Manager();
                }
            }
        }

        return instance;
    }

    /**
     * Only a CameraVideoSource draws watermarks through this path, so custom sources are skipped.
     */
    private void hideWaterMarkLogoIndeed() {
        ALog.d(TAG, "hideWaterMarkLogoIndeed 1");
        if (videoSource != null && CameraVideoSource.class.isInstance(videoSource)) {
            videoSource.hideWaterMarkLogo();
        }
        ALog.d(TAG, "hideWaterMarkLogoIndeed 2");
    }

    /**
     * Same camera-only restriction as the logo path.
     */
    private void hideWaterMarkTimeIndeed() {
        ALog.d(TAG, "hideWaterMarkTimeIndeed 1");
        if (videoSource != null && CameraVideoSource.class.isInstance(videoSource)) {
            videoSource.hideWaterMarkTime();
        }
        ALog.d(TAG, "hideWaterMarkTimeIndeed 2");
    }

    /**
     * Replaces the audio encoder according to encoderMode, stopping any previous one first; with
     * audio disabled it leaves audioEncoder null and reports nothing.
     */
    private void createAudioEncoder() {
        if (audioEncoder != null) {
            audioEncoder.stop();
        }
        if (!config.hasAudio) {
            audioEncoder = null;
        } else {
            // Modes 0 and 2 both use the hardware encoder and mode 1 the software one; any other
            // mode leaves null and posts ErrorEvent 1101 below.
            switch (config.encoderMode) {
                case 0:
                case 2:
                    audioEncoder = new AudioHwEncoder(audioConfig);
                    break;
                case 1:
                    audioEncoder = new AudioSwEncoder(audioConfig);
                    break;
                default:
                    ALog.e(TAG, "encoderMode =" + config.encoderMode + " error mode!");
                    audioEncoder = null;
            }

            if (audioEncoder == null) {
                ALog.e(TAG, "encoderMode =" + config.encoderMode + " error mode!");
                ErrorEvent.create(1101).setInfo("encoderMode =" + config.encoderMode + " error mode!").post();
            }
        }
    }

    /**
     * Builds the audio capture chain used with the AudioRecord source mode: a source, an
     * AudioFilterManager it feeds, and an RtcManager created on the main thread. It releases the
     * previous chain first.
     */
    private void createAudioSource() {
        releaseAudioSource();
        if (!config.hasAudio) {
            audioSource = null;
        } else if (audioConfig == null) {
            audioSource = null;
        } else {
            // Without useAudioRecord the source is a CustomAudioSource, which receives its samples
            // from pushRawAudio instead of a microphone.
            if (!config.useAudioRecord) {
                ALog.e(TAG, "init CustomAudioSource()..");
                audioSource = new CustomAudioSource();
            } else {
                ALog.e(TAG, "init AudioSource()..");
                audioSource = new AudioSource(audioConfig);
                audioSource.setMode(1);
                audioSource.setEnabled(audioConfig.enabled);
            }

            // The filter format takes the configured sample rate and channel count; the filter's
            // output listener is only attached to the encoder when a push starts.
            audioFilter = new AudioFilterManager(new AudioFormat2(audioConfig.sampleRate, audioConfig.channels, 2));
            audioFilter.init();
            if (handler == null) {
                handler = new Handler(appContext.getMainLooper());
            }

            // Posted to the main looper; without the Bluetooth permission the failure is reported
            // as ErrorReport 5311 and rtcManager stays null, while the rest of the audio chain
            // still works.
            handler.post(new Runnable() {
                public void run() {
                    if (appContext.checkCallingOrSelfPermission("android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                        ALog.e(TAG, "Without permission of Bluetooth !");
                        ErrorReport.create(5311).setInfo("Without permission of Bluetooth !").post();
                    } else {
                        rtcManager = RtcManager.create(appContext);
                        rtcManager.setPeerListener(new RtcManager.RtcPeerListener() {
                            public void onPeersChanged(RtcManager.RtcPeer peer, Set<RtcManager.RtcPeer> peers) {
                            }
                        });
                    }
                }
            });
            // Every captured packet is handed to the filter; the null check covers packets that
            // arrive after releaseAudioSource has cleared it.
            audioSource.setFrameListener(new FrameSource.FrameListener() {
                public void onFrame(Packet packet) {
                    if (audioFilter != null) {
                        audioFilter.pushSamples(packet);
                    }
                }
            });
        }
    }

    /**
     * Same chain as createAudioSource but capturing through OpenSLRecorder; used when
     * audioSourceMode is OPENSLES_MODE.
     */
    private void createOpenSLSource() {
        releaseAudioSource();
        if (!config.hasAudio) {
            audioSource = null;
        } else {
            audioSource = new OpenSLRecorder();
            audioFilter = new AudioFilterManager(new AudioFormat2(audioConfig.sampleRate, audioConfig.channels, 2));
            audioFilter.init();
            if (handler == null) {
                handler = new Handler(appContext.getMainLooper());
            }

            handler.post(new Runnable() {
                public void run() {
                    if (appContext.checkCallingOrSelfPermission("android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                        ALog.e(TAG, "Without permission of Bluetooth !");
                        ErrorReport.create(5311).setInfo("Without permission of Bluetooth !").post();
                    } else {
                        rtcManager = RtcManager.create(appContext);
                        rtcManager.setPeerListener(new RtcManager.RtcPeerListener() {
                            public void onPeersChanged(RtcManager.RtcPeer peer, Set<RtcManager.RtcPeer> peers) {
                            }
                        });
                    }
                }
            });
            audioSource.setFrameListener(new FrameSource.FrameListener() {
                public void onFrame(Packet packet) {
                    if (audioFilter != null) {
                        audioFilter.pushSamples(packet);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the video encoder under recordLock so pushed frames never see a half-built encoder,
     * then probes it outside the lock.
     */
    private void createVideoEncoder() {
        synchronized (recordLock) {
            stopVideoEncoder();
            if (!config.hasVideo) {
                videoEncoder = null;
                return;
            }
            switch (config.encoderMode) {
                case 0:
                case 2:
                    // The preview surface view is passed only when the video config asks for
                    // surface rendering; otherwise the encoder gets null.
                    videoEncoder = new VideoSurfaceEncoder(videoConfig, videoConfig.surfaceRendering ? config.surfaceView : null);
                    break;
                case 1:
                    videoEncoder = new VideoSwEncoder(videoConfig);
                    break;
                default:
                    videoEncoder = null;
            }
        }

        // With hasVideo false the method has already returned above, so reaching a null encoder
        // here means encoderMode was not 0, 1 or 2.
        if (videoEncoder != null) {
            videoEncoder.probe();
        } else {
            ALog.e(TAG, "encoderMode =" + config.encoderMode + " error mode!");
            ErrorEvent.create(1101).setInfo("encoderMode =" + config.encoderMode + " error mode!").post();
        }

    }

    /**
     * state 1 means mute, any other value unmute. Since isMute differs from the request once past
     * the first check, toggling it sets it to the requested value; with no audio filter nothing
     * changes.
     */
    private void muteMicIndeed(int state) {
        boolean shouldMute = state == 1;
        ALog.d(TAG, "muteMic : " + shouldMute);
        if (pushState.isMute == shouldMute) {
            return;
        }
        if (audioFilter != null) {
            boolean nextMute = !pushState.isMute;
            pushState.isMute = nextMute;
            audioFilter.setMute(nextMute);
        }
        ALog.d(TAG, "set muteMic " + pushState.isMute);
    }

    /**
     * Builds a fresh muxer for the requested output format and starts it; runs under the instance
     * monitor shared with stopRecordIndeed.
     */
    private synchronized boolean startRecordIndeed(int output) {
        ALog.d(TAG, "startRecordIndeed 1");
        prepareRecorder(output);
        if (muxer != null) {
            muxer.start();
            return true;
        }
        ALog.d(TAG, "startRecordIndeed 2");
        return false;
    }

    /**
     * Enables the filter loop only for state 1; any other state disables it.
     */
    private void switchAudioLoopIndeed(int state) {
        if (audioFilter == null) {
            return;
        }
        ALog.d(TAG, "switchAudioLoopIndeed 1 , state : " + state);
        audioFilter.setLoopActive(state == 1);
        ALog.d(TAG, "switchAudioLoopIndeed 2");
    }

    /**
     * Creates the validator on first use and asks it for the current verdict; only push and record
     * starts, and the public authenticate, go through here.
     */
    private synchronized boolean authenticateIndeed() {
        if (authenticator == null) {
            authenticator = createAuthenticator(config);
        }

        // A null validator means appId or authKey was empty, reported as ErrorEvent 1101.
        if (authenticator == null) {
            ALog.e(TAG, "authenticate appId or authKey is empty, you must provider all of them.");
            ErrorEvent.create(1101).setInfo("appId or authKey is empty").post();
            return false;
        } else {
            // A result of 0 refuses and posts AuthEvent 2001; 1 logs success and falls through to
            // default, so 1 and any value other than 0 or -1 allow; -1 refuses silently apart from
            // the log.
            switch (authenticator.validate(true)) {
                case 0:
                    ALog.e(TAG, "authenticating now, you can do nothing !!!!");
                    AuthEvent.create(2001).setInfo(ValidityChecker.describeError(2001)).post();
                    return false;
                case 1:
                    ALog.i(TAG, "authenticate has successed!!!!");
                default:
                    return true;
                case -1:
                    ALog.e(TAG, "authenticate error, you don't have push stream permission!!!!");
                    return false;
            }
        }
    }

    /**
     * Sizes follow the 4:2:0 layout: for 640x480 the Y planes take 307200 bytes, the interleaved
     * NV21 chroma 153600, and each I420 U and V plane 76800.
     */
    private void allocateBuffers() {
        nv21YBuffer = ByteBuffer.allocateDirect(videoConfig.width * videoConfig.height);
        nv21UvBuffer = ByteBuffer.allocateDirect(videoConfig.width * videoConfig.height / 2);
        i420YBuffer = ByteBuffer.allocateDirect(videoConfig.width * videoConfig.height);
        i420UBuffer = ByteBuffer.allocateDirect(videoConfig.width * videoConfig.height / 4);
        i420VBuffer = ByteBuffer.allocateDirect(videoConfig.width * videoConfig.height / 4);
    }

    /**
     * Prepares the pusher for a new session: it stops any running push, settles the URL, records
     * QoS data, then attaches encoders that match the enabled tracks.
     */
    private void configureRtmpPusher() {
        if (rtmpPusher != null) {
            rtmpPusher.stopPush();
        }

        // processPushUrl returns its argument unchanged, so the URL stays the same whether or not
        // needAuth is set.
        if (config.needAuth) {
            config.rtmpUrl = processPushUrl(config.rtmpUrl);
        }

        QosCollector.collectPushUrl(config.rtmpUrl);
        QosCollector.collectConfId(config.confId);
        // bindFrameListener and the setters chain on the pusher, so the URL and push mode apply to
        // the same object whose listener was just bound.
        rtmpPusher.bindFrameListener().setUrl(config.rtmpUrl).setPushMode(config.rtmpPushMode);
        synchronized (pushLock) {
            // Tracks flagged off in pushState get null sources, so the pusher sends only the
            // enabled media.
            if (pushState.hasVideo) {
                rtmpPusher.setVideoSource(videoEncoder, videoConfig);
            } else {
                rtmpPusher.setVideoSource(null, null);
            }

            if (pushState.hasAudio) {
                rtmpPusher.setAudioSource(audioEncoder, audioConfig);
            } else {
                rtmpPusher.setAudioSource(null, null);
            }

        }
    }

    /**
     * Creates and registers the five event subscribers, each at most once, so repeated initialize
     * calls do not register duplicates.
     */
    private void initListeners() {
        // Double-checked under eventLock because postEvent reads controlListener under the same
        // lock; requests become possible once it is registered.
        if (controlListener == null) {
            synchronized (eventLock) {
                if (controlListener == null) {
                    controlListener = (new Subscriber() {
                        public void onEvent(Event event) {
                            ALog.d(TAG, "event id = " + event.what + ", " + Thread.currentThread());
                            // The sticky copy of this command is removed as soon as it is handled,
                            // so it is not delivered again.
                            UserEvent.removeById(event.what);
                            // Starting a push or a recording needs a successful authentication
                            if ((event.what == 1 || event.what == 13) && !authenticateIndeed()) {
                                return;
                            }

                            switch (event.what) {
                                // Builds the pipeline in dependency order: the video source before
                                // the encoder that reads it, both encoders before
                                // configureRtmpPusher attaches them, then the audio source for the
                                // configured mode. Any other audio mode leaves no audio source.
                                case 0:
                                    checkDiskTmpFiles();
                                    initVideoSource();
                                    createVideoEncoder();
                                    createAudioEncoder();
                                    configureRtmpPusher();
                                    if (config.audioSourceMode == SPManager.AudioSourceMode.AUDIORECORD_MODE) {
                                        createAudioSource();
                                    } else if (config.audioSourceMode == SPManager.AudioSourceMode.OPENSLES_MODE) {
                                        createOpenSLSource();
                                    }
                                    break;
                                case 1:
                                    // The payload is the stream type from requestStartPush; the
                                    // QoS report runs even when the start fails on an empty URL.
                                    startPushStreamIndeed((SPManager.PushStreamType) event.payload);
                                    QosCollector.report(new PushStartEvent(pushState, videoConfig));
                                    break;
                                case 2:
                                    stopPushStreamIndeed();
                                    QosCollector.report(new PushStopEvent("user stop push stream !"));
                                    break;
                                case 3:
                                    switchCameraIndeed();
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.CAMERA, String.valueOf(RtcUtils.getCameraId()), FuncProcEvent.FuncProc.MODIFY));
                                    break;
                                case 4:
                                    flashCameraIndeed((Integer) event.payload);
                                    break;
                                case 5:
                                    muteMicIndeed((Integer) event.payload);
                                    break;
                                case 6:
                                    flipCameraIndeed();
                                    break;
                                case 7:
                                    // The filter's alias and level are reported after the switch,
                                    // so a null payload would fail at getAlias.
                                    SPManager.FilterType filter = (SPManager.FilterType) event.payload;
                                    switchFilterIndeed(filter);
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.BEAUTY, filter.getAlias() + "-" + filter.getLevel(), FuncProcEvent.FuncProc.MODIFY));
                                    break;
                                case 8:
                                    applyConfigIndeed((SPConfig) event.payload);
                                    break;
                                case 9:
                                    onResumeIndeed();
                                    break;
                                case 10:
                                    onPauseIndeed();
                                    break;
                                case 11:
                                    setCameraFocusIndeed((Integer) event.payload);
                                    break;
                                case 12:
                                    switchAudioLoopIndeed((Integer) event.payload);
                                    break;
                                case 13:
                                    startRecordIndeed((Integer) event.payload);
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.RECORD, "1", FuncProcEvent.FuncProc.OPEN));
                                    break;
                                case 14:
                                    stopRecordIndeed();
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.RECORD, "0", FuncProcEvent.FuncProc.CLOSE));
                                    break;
                                case 15:
                                    // Bundle keys here must match those written in
                                    // requestShowWaterMarkTime exactly.
                                    Bundle b = (Bundle) event.payload;
                                    float xoffset = b.getFloat("xoffset");
                                    float yoffset = b.getFloat("yoffset");
                                    float size = b.getFloat("size");
                                    int color = b.getInt("color");
                                    float alpha = b.getFloat("alpha");
                                    showWaterMarkTimeIndeed(xoffset, yoffset, size, color, alpha);
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.WATER, "1", FuncProcEvent.FuncProc.OPEN));
                                    break;
                                case 16:
                                    hideWaterMarkTimeIndeed();
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.WATER, "0", FuncProcEvent.FuncProc.CLOSE));
                                    break;
                                case 17:
                                    // Keys, including "diaplaywidth", must match those written in
                                    // requestShowWaterMarkLogo exactly.
                                    b = (Bundle) event.payload;
                                    String path = b.getString("path");
                                    xoffset = b.getFloat("xoffset");
                                    yoffset = b.getFloat("yoffset");
                                    float width = b.getFloat("diaplaywidth");
                                    float height = b.getFloat("displayheight");
                                    alpha = b.getFloat("alpha");
                                    showWaterMarkLogoIndeed(path, xoffset, yoffset, width, height, alpha);
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.WATER, "1", FuncProcEvent.FuncProc.OPEN));
                                    break;
                                case 18:
                                    hideWaterMarkLogoIndeed();
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.WATER, "0", FuncProcEvent.FuncProc.CLOSE));
                                    break;
                                case 19:
                                    switchAudioReverbIndeed((Integer) event.payload);
                                    QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.AUEFF, String.valueOf(event.payload), FuncProcEvent.FuncProc.MODIFY));
                                    break;
                                case 20:
                                    // The player was already built by createAudioPlayer; here it
                                    // replaces the current one in the filter chain.
                                    SPAudioPlayer pr = (SPAudioPlayer) event.payload;
                                    addAudioPlayerIndeed(pr);
                                    break;
                                case 21:
                                    SPAudioPlayer p = (SPAudioPlayer) event.payload;
                                    removeAudioPlayerIndeed(p);
                                    // Only file parsers carry a description for the QoS report;
                                    // other players are removed without one.
                                    if (p instanceof AudioFileParser) {
                                        QosCollector.report(new FuncProcEvent(FuncProcEvent.FuncName.AUMIX, ((AudioFileParser) p).getDescription(), FuncProcEvent.FuncProc.CLOSE));
                                    }
                                    break;
                                case 22:
                                    float volume = (Float) event.payload;
                                    setAudioVolumeIndeed(volume);
                                    break;
                                case 23:
                                    // Release tears down sources before the encoder and then
                                    // detaches the pusher; the audio encoder and pusher objects
                                    // are kept.
                                    releaseAudioSource();
                                    releaseVideoSource();
                                    stopVideoEncoder();
                                    detachSources();
                                    if (nv21YBuffer != null) {
                                        clearByteBuffers();
                                    }
                                    break;
                                case 24:
                                    setFilterIndeed((SPVideoFilter) event.payload);
                                    break;
                                case 25:
                                    setFilterListIndeed((List) event.payload);
                                    break;
                                case 26:
                                    float gain = (Float) event.payload;
                                    setAudioGainIndeed(gain);
                                    break;
                                case 27:
                                    setPreProcessHandlerIndeed((SPManager.PreProcessHandler) event.payload);
                                    break;
                                case 28:
                                    Bundle b1 = (Bundle) event.payload;
                                    setStyleFilterModelIndeed(b1.getString("path"), b1.getInt("level"));
                                    break;
                                case 29:
                                    String modelPath = (String) event.payload;
                                    setEncoderModelIndeed(modelPath);
                                    break;
                                case 30:
                                    addStickerIndeed((SPStickerController) event.payload);
                                    break;
                                case 31:
                                    removeStickerIndeed((SPStickerController) event.payload);
                                    break;
                                // Posted from elsewhere to refresh the size, for example after a
                                // rotation change; it is ignored while pushing.
                                case 5007:
                                    updateVideoSize();
                            }

                        }
                    }).setTag(UserEvent.class.getSimpleName()).setThreadMode(Subscriber.ThreadMode2.SINGLE);
                    EventBus.getInstance().register(controlListener);
                }
            }
        }

        // Forwards every ErrorEvent to the SDK's OnErrorListener, looked up on each event so a
        // listener set later is still used.
        if (errorListener == null) {
            errorListener = (new Subscriber() {
                public void onEvent(Event event) {
                    OnErrorListener onErrorListener = SPManager.getOnErrorListener();
                    if (onErrorListener != null) {
                        onErrorListener.onError(event.what, event.info);
                    }
                }
            }).setTag(ErrorEvent.class.getSimpleName());
            EventBus.getInstance().register(errorListener);
        }

        // Every branch forwards to OnErrorListener with the same code and info; 2001 comes from
        // authenticateIndeed and 2105 from authenticate.
        if (authListener == null) {
            authListener = (new Subscriber() {
                public void onEvent(Event event) {
                    OnErrorListener onErrorListener = SPManager.getOnErrorListener();
                    int i = event.what;
                    switch (i) {
                        case 2001:
                            if (onErrorListener != null) {
                                onErrorListener.onError(2001, event.info);
                            }
                            break;
                        case 2105:
                            if (onErrorListener != null) {
                                onErrorListener.onError(2105, event.info);
                            }
                            break;
                        default:
                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                    }
                }
            }).setTag(AuthEvent.class.getSimpleName());
            EventBus.getInstance().register(authListener);
        }

        // Handles ErrorReport traffic: some codes change the pipeline, state codes go to
        // OnStateListener, and any unlisted code goes to OnErrorListener.
        if (stateListener == null) {
            stateListener = (new Subscriber() {
                public void onEvent(Event event) {
                    SPManager.OnStateListener onStateListener = SPManager.getOnStateListener();
                    OnErrorListener onErrorListener = SPManager.getOnErrorListener();
                    int i = event.what;
                    switch (i) {
                        // This code stops the push before telling the error listener.
                        case 3305:
                            stopPushStreamIndeed();
                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                            break;
                        case 3341:
                        case 3342:
                        case 3371:
                            synchronized (pushLock) {
                                // Payload 0 and 1 only select the log line; the event is forwarded
                                // either way.
                                if (event.payload != null && (Integer) event.payload == 0) {
                                    ALog.d(TAG, "CAMERA_OPEN_ERROR !");
                                } else if (event.payload != null && (Integer) event.payload == 1) {
                                    ALog.d(TAG, "MIC_OPEN_ERROR: !");
                                }
                            }

                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                            break;
                        case 3343:
                            // The frame count restarts and the encoder is rebound to the current
                            // video source and re-probed.
                            videoConfig.frameCounter = 0;
                            if (videoEncoder != null) {
                                videoEncoder.setFrameSource(videoSource).probe();
                            }
                            break;
                        case 3346:
                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                            break;
                        case 3347:
                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                            break;
                        case 5301:
                            if (onStateListener != null) {
                                onStateListener.onState(5301, String.valueOf(event.info));
                            }
                            break;
                        case 5302:
                            if (onStateListener != null) {
                                onStateListener.onState(5302, event.info);
                            }
                            break;
                        case 5304:
                            QosCollector.collectAvgPushFps(event.info);
                            if (onStateListener != null) {
                                onStateListener.onState(5304, event.info);
                            }
                            break;
                        case 5305:
                            QosCollector.collectAvgEncFps(event.info);
                            if (onStateListener != null) {
                                onStateListener.onState(5305, event.info);
                            }
                            break;
                        case 5306:
                            // A camera-open success enables video on the pusher if it was off,
                            // restarting the push when one is active so the new video source takes
                            // effect.
                            if (config.hasVideo) {
                                synchronized (pushLock) {
                                    if (!rtmpPusher.isEnabled()) {
                                        if (pushState.isPushing) {
                                            rtmpPusher.stopPush();
                                            rtmpPusher.setVideoSource(videoEncoder, videoConfig);
                                            rtmpPusher.enabled = true;
                                            rtmpPusher.startPush();
                                        } else {
                                            rtmpPusher.setVideoSource(videoEncoder, videoConfig);
                                            rtmpPusher.enabled = true;
                                        }

                                        pushState.hasVideo = true;
                                        ALog.d(TAG, "CAMERA_OPEN_SUCCESS: mPushState.hasVideo = true !");
                                    }

                                    // Preview dimensions are swapped for rotation 90 or 270: a
                                    // 1280x720 camera at rotation 90 gives a 720x1280 preview.
                                    if (videoConfig.rotation != 90 && videoConfig.rotation != 270) {
                                        pushState.previewHeight = videoConfig.cameraHeight;
                                        pushState.previewWidth = videoConfig.cameraWidth;
                                    } else {
                                        pushState.previewWidth = videoConfig.cameraHeight;
                                        pushState.previewHeight = videoConfig.cameraWidth;
                                    }
                                }
                            }
                            break;
                        case 5308:
                            if (onStateListener != null) {
                                onStateListener.onState(5308, String.valueOf(event.info));
                            }
                            break;
                        case 5310:
                            if (onStateListener != null) {
                                onStateListener.onState(5310, event.info);
                            }
                            break;
                        default:
                            if (onErrorListener != null) {
                                onErrorListener.onError(event.what, event.info);
                            }
                    }

                }
            }).setTag(ErrorReport.class.getSimpleName());
            EventBus.getInstance().register(stateListener);
        }

        // Applies BasicEvent updates to pushState; it is registered with thread mode POSTING,
        // unlike the SINGLE mode of the command subscriber.
        if (pushStateListener == null) {
            pushStateListener = (new Subscriber() {
                public void onEvent(Event event) {
                    SPManager.OnStateListener onStateListener = SPManager.getOnStateListener();
                    int i = event.what;
                    switch (i) {
                        // These codes pass straight to OnStateListener with their info text.
                        case 1002:
                        case 1003:
                        case 1110:
                        case 1111:
                        case 1112:
                        case 1114:
                        case 1502:
                            if (onStateListener != null) {
                                onStateListener.onState(event.what, event.info);
                            }
                            break;
                        case 5000:
                            // The only handler that sets isPushing, fed by startPushStreamIndeed
                            // (true) and stopPushStreamIndeed (false).
                            pushState.isPushing = (Boolean) event.payload;
                            break;
                        case 5001:
                            pushState.isMute = (Boolean) event.payload;
                            break;
                        case 5002:
                            pushState.isFlashing = (Boolean) event.payload;
                            break;
                        case 5003:
                            pushState.filter = (SPManager.FilterType) event.payload;
                            break;
                        case 5004:
                            pushState.isSupportFlash = (Boolean) event.payload;
                            break;
                        case 5005:
                            pushState.audioLoopActive = (Boolean) event.payload;
                            break;
                        case 5006:
                            pushState.audioReverbLevel = (Integer) event.payload;
                            break;
                        // Payload 1 mirrors the local preview and any other value unmirrors it;
                        // the value is then also reported as text to onState.
                        case 5306:
                            if (config.surfaceView != null) {
                                config.surfaceView.setMirror((Integer) event.payload == 1, false);
                            }

                            if (onStateListener != null) {
                                onStateListener.onState(event.what, String.valueOf(event.payload));
                            }
                    }

                }
            }).setTag(BasicEvent.class.getSimpleName()).setThreadMode(Subscriber.ThreadMode2.POSTING);
            EventBus.getInstance().register(pushStateListener);
        }

    }

    /**
     * Replaces the video source: a CustomVideoSource fed by the push* methods when the camera is
     * off, otherwise a CameraVideoSource drawing its preview into the configured surface view.
     * Either is null when video is disabled.
     */
    private void initVideoSource() {
        releaseVideoSource();
        ALog.i(TAG, "initVideoSource " + config.cameraSourceEnabled);
        if (!config.cameraSourceEnabled) {
            if (videoConfig != null) {
                videoSource = new CustomVideoSource(videoConfig);
            } else {
                videoSource = null;
            }

            // The conversion buffers are dropped so their size follows the possibly new
            // videoConfig.
            if (nv21YBuffer != null) {
                clearByteBuffers();
            }
        } else if (videoConfig != null) {
            ALog.i(TAG, "initVideoSource 2 ...");
            videoSource = new CameraVideoSource(videoConfig);
            videoSource.setDisplayPreview(config.surfaceView);
        } else {
            videoSource = null;
        }
    }

    /**
     * Pauses every live source, including the screen sink; encoders and the pusher are left as
     * they are.
     */
    private void onPauseIndeed() {
        ALog.d(TAG, "onPauseIndeed 1");
        if (videoSource != null) {
            videoSource.pause();
        }
        if (screenVideoSource != null) {
            screenVideoSource.pause();
        }
        if (audioSource != null) {
            audioSource.pause();
        }
        ALog.d(TAG, "onPauseIndeed 2");
    }

    /**
     * The size is refreshed before the camera resumes so a rotation change made while paused is
     * applied; updateVideoSize still skips while pushing.
     */
    private void onResumeIndeed() {
        ALog.d(TAG, "onResumeIndeed 1");
        if (videoSource != null) {
            updateVideoSize();
            videoSource.resume();
        }
        if (screenVideoSource != null) {
            screenVideoSource.resume();
        }
        if (audioSource != null) {
            audioSource.resume();
        }
        ALog.d(TAG, "onResumeIndeed 2");
    }

    private void showWaterMarkTimeIndeed(float xoffset, float yoffset, float size, int color, float alpha) {
        ALog.d(TAG, "showWaterMarkTimeIndeed 1");
        if (videoSource != null) {
            videoSource.showWaterMarkTime(xoffset, yoffset, size, color, alpha);
        }
        ALog.d(TAG, "showWaterMarkTimeIndeed 2");
    }

    /**
     * Mode 1 means manual focus in the config; the raw mode goes to the source.
     */
    private void setCameraFocusIndeed(int mode) {
        config.manualFocusMode = mode == 1;
        if (videoSource != null) {
            videoSource.setCameraFocus(mode);
        }
    }

    /**
     * Stops any previous muxer and builds a new one writing a date-stamped file in the muxer temp
     * directory. output is an ordinal of SPManager.OutputFormat, as requestStartRecord sends.
     */
    private void prepareRecorder(int output) {
        if (muxer != null) {
            muxer.stop();
        }
        if (muxerConfig == null) {
            muxerConfig = new MuxerParameters(config);
        }

        String fileNameNoSuffix = muxerConfig.getDateFormat().format(new Date());
        String tempFileNameNoSuffix = muxerConfig.getTempDir() + File.separator + fileNameNoSuffix;
        // FLV and MP4 get their extension on the temp name, while the GIF muxer receives the bare
        // name.
        switch (SPManager.OutputFormat.values()[output]) {
            case MUXER_OUTPUT_FLV:
                muxer = new FFmpegMuxer(tempFileNameNoSuffix + ".flv");
                muxerConfig.setOutputPath("flv");
                break;
            case MUXER_OUTPUT_MPEG_4:
                muxer = new FFmpegMuxer(tempFileNameNoSuffix + ".mp4");
                muxerConfig.setOutputPath("mp4");
                break;
            case MUXER_OUTPUT_GIF:
                muxer = new GIFMuxer(tempFileNameNoSuffix);
                muxerConfig.setOutputPath(".gif");
        }
        // Like the pusher, the muxer gets only the tracks pushState marks as present, and the
        // video frame source only with video.
        synchronized (pushLock) {
            if (pushState.hasVideo) {
                muxer.setFrameSource(videoSource);
                muxer.setVideoSource(videoEncoder, videoConfig);
            } else {
                muxer.setFrameSource((FrameSource) null);
                muxer.setVideoSource(null, null);
            }

            if (pushState.hasAudio) {
                muxer.setAudioSource(audioEncoder, audioConfig);
            } else {
                muxer.setAudioSource(null, null);
            }
        }
        muxer.setParameters(muxerConfig);
    }

    /**
     * Replaces the whole filter list on the source in a single call.
     */
    private void setFilterListIndeed(List<GLFilter> filterList) {
        ALog.d(TAG, "setFilterIndeed 1");
        if (videoSource != null) {
            videoSource.setFilters(filterList);
        }
        ALog.d(TAG, "setFilterIndeed 2");
    }

    /**
     * Sets microphone volume in the filter; separate from the background-music gain set through
     * event 26.
     */
    private void setAudioVolumeIndeed(float volume) {
        if (audioFilter == null) {
            return;
        }
        audioFilter.setMicVolume(volume);
    }

    /**
     * Camera-only, like the hide path; the first argument is passed through as the logo image
     * path.
     */
    private void showWaterMarkLogoIndeed(String yuvImage, float x, float y, float width, float height, float alpha) {
        ALog.d(TAG, "showWaterMarkLogoIndeed 1");
        if (videoSource != null && CameraVideoSource.class.isInstance(videoSource)) {
            videoSource.showWaterMarkLogo(yuvImage, x, y, width, height, alpha);
        }
        ALog.d(TAG, "showWaterMarkLogoIndeed 2");
    }

    /**
     * The QoS report is sent only when a video source exists to receive the model.
     */
    private void setStyleFilterModelIndeed(String modelPath, int level) {
        ALog.d(TAG, "setStyleFilterModelIndeed 1, modelPath :" + modelPath);
        if (videoSource != null) {
            FuncProcEvent event = new FuncProcEvent(FuncProcEvent.FuncName.FILTER, modelPath + "-" + level, FuncProcEvent.FuncProc.MODIFY);
            QosCollector.report(event);
            videoSource.setStyleFilterModel(modelPath, level);
        }
        ALog.d(TAG, "setStyleFilterModelIndeed 2");
    }

    /**
     * Request methods return postEvent's result, which only says whether the event was posted; the
     * work itself happens later in controlListener. The second argument chooses a sticky event.
     */
    public boolean requestFlipCamera() {
        return this.postEvent(6, false, null);
    }

    public boolean requestSwitchCamera() {
        return this.postEvent(3, false, null);
    }

    public boolean requestPause() {
        return this.postEvent(10, true, null);
    }

    public boolean requestResume() {
        return this.postEvent(9, true, null);
    }

    /**
     * The surface view is dropped right away on the caller's thread; the rest of the release
     * happens through event 23.
     */
    public boolean requestRelease() {
        if (config != null) {
            config.surfaceView = null;
        }
        return this.postEvent(23, true, null);
    }

    public boolean requestStopPush() {
        return this.postEvent(2, false, null);
    }

    public boolean requestStopRecord() {
        return this.postEvent(14, false, null);
    }

    /**
     * Callers get a clone so the live state the handlers mutate is not exposed; a failed clone
     * yields null.
     */
    public SPManager.PushState getPushStateCopy() {
        try {
            return pushState.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the software file parser and falls back to the hardware player when it fails or
     * returns null; only the fallback's IOException reaches the caller. The player is attached
     * through sticky event 20.
     */
    public SPAudioPlayer createAudioPlayer(String path) throws IOException {
        SPAudioPlayer parser = null;

        try {
            parser = AudioFileSwParser.createParser(path);
        } catch (Exception ignored) {
        }

        if (parser == null) {
            parser = HwAudioFilePlayer.createParser(path);
        }

        this.postEvent(20, true, parser);
        return parser;
    }

    private void setFilterIndeed(SPVideoFilter filter) {
        ALog.d(TAG, "setFilterIndeed 1");
        if (videoSource != null) {
            videoSource.setFilter(filter);
        }

        ALog.d(TAG, "setFilterIndeed 2");
    }

    /**
     * The trailing 1 is passed unchanged to the encoder; without an encoder the model is ignored.
     */
    private void setEncoderModelIndeed(String modelPath) {
        if (videoEncoder == null) {
            return;
        }
        videoEncoder.setEncoderModel(modelPath, 1);
    }

    /**
     * Starts a session: it rebuilds the config, registers the listeners, builds media configs for
     * the enabled tracks, then posts event 0 to build the pipeline. It shares the instance monitor
     * with the record and authentication entry points.
     */
    public synchronized void initialize(Context context, SPConfig spConfig) {
        ALog.i(TAG, "init ... ");
        this.config = new PushConfig(spConfig);
        // Only the first context is kept, as its application context, which also initialises
        // logging.
        if (appContext == null) {
            appContext = context.getApplicationContext();
            ALog.init(appContext);
        }
        // Listeners must exist before postEvent at the end, or that post would return false.
        initListeners();
        this.pushState.reset();
        if (config.hasVideo) {
            this.videoConfig = new VideoConfig(appContext, config);
            // The initial camera size is announced as ErrorReport 5308, the same code
            // updateVideoSize uses for changes.
            if (config.cameraSourceEnabled) {
                String str = "{\"w\":" + this.videoConfig.width + ",\"h\":" + this.videoConfig.height + "}";
                ErrorReport.create(5308).setInfo(str).post();
            }
        } else {
            this.pushState.hasVideo = false;
            this.videoConfig = null;
        }
        if (config.hasAudio) {
            this.audioConfig = new AudioConfig(config);
        } else {
            this.pushState.hasAudio = false;
            this.audioConfig = null;
        }
        // The pusher's flags are seeded from the track flags in pushState right after reset.
        this.rtmpPusher.started = this.pushState.hasAudio;
        this.rtmpPusher.enabled = this.pushState.hasVideo;
        this.muxerConfig = new MuxerParameters(this.config);
        this.postEvent(0, true, null);
    }

    public boolean requestSwitchAudioLoop(int state) {
        return postEvent(12, false, state);
    }

    /**
     * Only the current player is detached and cleared; removing a player that was already replaced
     * leaves the chain alone.
     */
    private void removeAudioPlayerIndeed(SPAudioPlayer player) {
        if (audioFilter == null) {
            return;
        }
        if (audioPlayer == player && player instanceof AudioFileParser) {
            audioFilter.detachParser((AudioFileParser) player);
        }
        if (audioPlayer == player) {
            audioPlayer = null;
        }
    }

    public boolean requestHideWaterMarkLogo() {
        return postEvent(18, false, null);
    }

    public boolean requestSwitchAudioReverb(int level) {
        return postEvent(19, false, level);
    }

    /**
     * The state is normalised to 1 or 0 before posting, matching muteMicIndeed.
     */
    public boolean requestMuteMic(int state) {
        return postEvent(5, false, state == 1 ? 1 : 0);
    }

    /**
     * Stickers are only supported on the camera source; other sources ignore the request.
     */
    private void addStickerIndeed(SPStickerController stickerController) {
        if (videoSource != null && videoSource instanceof CameraVideoSource) {
            CameraVideoSource cameraVideoSource = (CameraVideoSource) videoSource;
            cameraVideoSource.addSticker(stickerController);
        }
    }

    private void removeStickerIndeed(SPStickerController stickerController) {
        if (videoSource != null && videoSource instanceof CameraVideoSource) {
            CameraVideoSource cameraVideoSource = (CameraVideoSource) videoSource;
            cameraVideoSource.removeSticker(stickerController);
        }
    }

    /**
     * The previous player is stopped and released before being replaced, so only one player is
     * attached at a time.
     */
    private void addAudioPlayerIndeed(SPAudioPlayer player) {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
        }
        audioPlayer = player;
        // Only file parsers feed the filter chain; other players are kept as audioPlayer without
        // being attached.
        if (audioFilter != null && player instanceof AudioFileParser) {
            audioFilter.attachParser((AudioFileParser) player);
        }
    }

    /**
     * pushState.filter records the type only when a source accepted it.
     */
    private void switchFilterIndeed(SPManager.FilterType type) {
        ALog.d(TAG, "switchFilterIndeed 1");
        if (videoSource != null) {
            videoSource.setFilterType(type);
            pushState.filter = type;
        }
        ALog.d(TAG, "switchFilterIndeed 2");
    }

    /**
     * Applies a new SPConfig while idle and returns false during a push. The steps reuse the
     * setters, which clamp fps and bitrate, then push the values into the muxer and camera.
     */
    private boolean applyConfigIndeed(SPConfig spConfig) {
        if (pushState.isPushing) {
            return false;
        } else {
            setUrlIndeed(spConfig.getRtmpUrl());
            QosCollector.collectPushUrl(spConfig.getRtmpUrl());
            // The bitrate is clamped against config.videoResolution before it is updated further
            // down, so the clamp uses the resolution that was in effect before this call.
            setVideoBitrateIndeed(spConfig.getVideoBitrate());
            setFpsIndeed(spConfig.getFps(), spConfig.isVarFramerate());
            config.autoBitrate = spConfig.isAutoBitrate();
            if (videoConfig != null) {
                videoConfig.autoBitrate = spConfig.isAutoBitrate();
            }
            config.maxFileSize = spConfig.getMaxRecordFileSize();
            config.maxRecordDuration = spConfig.getMaxRecordDuration();
            config.maxGifDuration = spConfig.getGIFMaxRecordDuration();
            config.recordVideoType = spConfig.getRecordVideoType();
            if (muxerConfig != null) {
                muxerConfig.setMaxFileSize(spConfig.getMaxRecordFileSize());
                muxerConfig.setMaxRecordDuration(spConfig.getMaxRecordDuration());
                muxerConfig.setMaxGifDuration(spConfig.getGIFMaxRecordDuration());
                muxerConfig.setVideoType(spConfig.getRecordVideoType());
            }

            // The camera gets the fps just clamped by setFpsIndeed.
            if (videoSource != null && CameraVideoSource.class.isInstance(videoSource)) {
                ((CameraVideoSource) videoSource).setCameraParameter(videoConfig.fps, videoConfig.varFramerate);
            }
            if (config.socks5Proxy != null) {
                config.socks5Proxy.clone(spConfig.getSocks5Proxy());
            }
            config.softEncodeStrategy = spConfig.getSoftEncodeStrategy();

            config.videoResolution = spConfig.getVideoResolution();
            config.videoRatio = spConfig.getVideoRatio();
            if (videoConfig != null) {
                // For preset resolutions the height takes the preset's getWidth value and the
                // width comes from ResolutionUtils, then orientation is fixed exactly as in
                // updateVideoSize; custom resolutions copy width and height as given.
                if (config.videoResolution != SPManager.VideoResolution.VIDEO_RESOLUTION_CUSTOM) {
                    int oldWidth = videoConfig.width;
                    int oldHeight = videoConfig.height;
                    videoConfig.height = config.videoResolution.getWidth();
                    videoConfig.width = ResolutionUtils.calcWidth(appContext, config.videoResolution, config.videoRatio);
                    videoConfig.rotation = CameraUtils.getRotation();
                    int width = videoConfig.width;
                    int height = videoConfig.height;
                    int rotation = videoConfig.rotation;
                    if (width > height) {
                        if (rotation == 90 || rotation == 270) {
                            videoConfig.width = height;
                            videoConfig.height = width;
                        }
                    } else if (rotation == 0 || rotation == 180) {
                        videoConfig.width = height;
                        videoConfig.height = width;
                    }

                    // Only an actual size change is reported as ErrorReport 5308.
                    if (oldWidth != videoConfig.width || oldHeight != videoConfig.height) {
                        String str = "{\"w\":" + videoConfig.width + ",\"h\":" + videoConfig.height + "}";
                        ErrorReport.create(5308).setInfo(str).post();
                    }
                } else {
                    videoConfig.width = config.videoResolution.getWidth();
                    videoConfig.height = config.videoResolution.getHeight();
                }
            }
            return true;
        }
    }

    /**
     * The handler goes straight to the source; it is dropped when no source exists yet.
     */
    private void setPreProcessHandlerIndeed(SPManager.PreProcessHandler handler) {
        ALog.d(TAG, "setPreProcessHandlerIndeed 1");
        if (videoSource != null) {
            ALog.d(TAG, "setPreProcessHandlerIndeed 2");
            videoSource.setPreProcessHandler(handler);
        }

        ALog.d(TAG, "setPreProcessHandlerIndeed 3");
    }

    /**
     * Returns null unless both appId and authKey are non-empty; validation errors are reposted as
     * AuthEvents so authListener passes them to OnErrorListener.
     */
    private ValidityChecker createAuthenticator(PushConfig cfg) {
        if (!TextUtils.isEmpty(cfg.appId) && !TextUtils.isEmpty(cfg.authKey)) {
            QosCollector.collectAppId(cfg.appId);
            ValidityChecker authenticator = new ValidityChecker(appContext, cfg.appId, cfg.authKey);
            authenticator.setErrorListener(new ValidityChecker.ErrorListener() {
                public void onError(int error, String desc) {
                    AuthEvent.create(error).setInfo(desc).post();
                }
            });
            return authenticator;
        } else {
            ALog.e(TAG, "authenticate appId or authKey is empty, you must provider all of them.");
            return null;
        }
    }

    // The URL is returned unchanged.
    public String processPushUrl(String pushUrl) {
        new SparseArray<>();
        return pushUrl;
    }

    /**
     * Fills and returns the caller's object; values the camera may have changed at runtime are
     * first copied back from videoConfig so the export reflects them.
     */
    public SPConfig exportConfig(SPConfig exportCfg) {
        if (config != null) {
            exportCfg.setAudioSampleRate(config.audioSampleRate);
            if (videoConfig != null) {
                config.cameraId = videoConfig.cameraId;
                config.manualFocusMode = videoConfig.manualFocusMode;
                config.autoBitrate = videoConfig.autoBitrate;
            }

            exportCfg.setCameraId(config.cameraId);
            exportCfg.setAudioSourceMode(config.audioSourceMode);
            exportCfg.setEncoderMode(config.encoderMode);
            exportCfg.setDecoderMode(config.decoderMode);
            exportCfg.setAudioPlayMode(config.audioPlayMode);
            exportCfg.setFps(config.fps);
            exportCfg.setVarFramerate(config.varFramerate);
            exportCfg.setRtmpUrl(config.rtmpUrl);
            exportCfg.setSurfaceView(config.surfaceView);
            exportCfg.setVideoBitrate(config.videoBitrate);
            // The last argument is true when the camera is off, that is, when frames come from the
            // push* methods.
            exportCfg.setVideoResolution(config.videoResolution, config.videoRatio, !config.cameraSourceEnabled);
            exportCfg.setHasAudio(config.hasAudio);
            exportCfg.setHasVideo(config.hasVideo);
            ALog.i(TAG, "spConfig.setHasVideo:" + config.hasVideo);
            exportCfg.setCameraManualFocusMode(config.manualFocusMode);
            exportCfg.setAutoBitrate(config.autoBitrate);
            exportCfg.setMaxRecordDuration(config.maxRecordDuration);
            exportCfg.setGIFMaxRecordDuration(config.maxGifDuration);
            exportCfg.setMaxRecordFileSize(config.maxFileSize);
            exportCfg.setRecordVideoType(config.recordVideoType);
            exportCfg.setSocks5Proxy(config.socks5Proxy);
            exportCfg.setSoftEncodeStrategy(config.softEncodeStrategy);
        }
        return exportCfg;
    }

    /**
     * Arguments travel in a Bundle under the keys that event 15 reads back.
     */
    public boolean requestShowWaterMarkTime(float offset_x, float offset_y, float size, int color, float shadowAlpha) {
        Bundle b = new Bundle(5);
        b.putFloat("xoffset", offset_x);
        b.putFloat("yoffset", offset_y);
        b.putFloat("size", size);
        b.putInt("color", color);
        b.putFloat("alpha", shadowAlpha);
        return this.postEvent(15, false, b);
    }

    public boolean requestRemoveSticker(SPStickerController stickerController) {
        return this.postEvent(31, true, stickerController);
    }

    public boolean requestSetAudioVolume(float volume) {
        return this.postEvent(22, false, volume);
    }

    public boolean requestSetCameraFocus(int mode) {
        return this.postEvent(11, false, mode);
    }

    /**
     * Sticky, like the other filter and sticker requests, while the camera controls are posted
     * non-sticky.
     */
    public boolean requestSetFilterList(List<SPVideoFilter> filterList) {
        return this.postEvent(25, true, filterList);
    }

    public boolean requestSetVideoFilter(SPVideoFilter filter) {
        return this.postEvent(24, true, filter);
    }

    /**
     * A null path is refused here without posting.
     */
    public boolean requestSetEncoderModel(String modelPath) {
        if (modelPath == null) {
            return false;
        }
        return this.postEvent(29, true, modelPath);
    }

    public boolean requestShowWaterMarkLogo(String yuvImage, float x, float y, float width, float height, float alpha) {
        Bundle b = new Bundle(6);
        b.putString("path", yuvImage);
        b.putFloat("xoffset", x);
        b.putFloat("yoffset", y);
        b.putFloat("diaplaywidth", width);
        b.putFloat("displayheight", height);
        b.putFloat("alpha", alpha);
        return this.postEvent(17, false, b);
    }

    public boolean requestSetStyleFilter(final String modelPath, final int level) {
        Bundle b = new Bundle(2);
        b.putString("path", modelPath);
        b.putInt("level", level);
        return this.postEvent(28, true, b);
    }

    /**
     * Applied immediately on the caller's thread, not through the event queue; returns false when
     * no surface view is configured.
     */
    public boolean setPreviewMirror(boolean isLocalMirror, boolean isRemoteMirror) {
        SurfaceViewRenderer svr = null;
        if (config != null) {
            svr = config.surfaceView;
        }
        if (svr != null) {
            svr.setMirror(isLocalMirror, isRemoteMirror);
            return true;
        }
        return false;
    }

    public boolean requestSwitchFilter(SPManager.FilterType type) {
        return this.postEvent(7, true, type);
    }

    /**
     * The ordinal is sent so prepareRecorder can map it back with OutputFormat.values().
     */
    public boolean requestStartRecord(SPManager.OutputFormat format) {
        return this.postEvent(13, false, format.ordinal());
    }

    public boolean requestStartPush(SPManager.PushStreamType pushStreamType) {
        return this.postEvent(1, false, pushStreamType);
    }

    public boolean requestAddSticker(SPStickerController stickerController) {
        return this.postEvent(30, true, stickerController);
    }

    /**
     * URL changes are ignored during a push; the pusher gets the new URL immediately otherwise.
     */
    private void setUrlIndeed(String url) {
        ALog.d(TAG, "setUrlIndeed 1");
        if (!pushState.isPushing) {
            config.rtmpUrl = url;
            rtmpPusher.setUrl(url);
            QosCollector.collectPushUrl(url);
        }

        ALog.d(TAG, "setUrlIndeed 2");
    }

    public boolean requestSetAudioGain(float gain) {
        return this.postEvent(26, false, gain);
    }

    /**
     * The player is stopped and released on the caller's thread before the event detaches it from
     * the filter chain.
     */
    public void requestRemoveAudioPlayer(SPAudioPlayer player) {
        if (player == null) {
            return;
        }
        player.stop();
        player.release();
        this.postEvent(21, true, player);
    }

    public boolean requestFlashCamera(int mode) {
        return this.postEvent(4, false, mode == 1 ? 1 : 0);
    }

    public void requestSetPreProcessHandler(SPManager.PreProcessHandler handler) {
        this.postEvent(27, true, handler);
    }

    /**
     * Checked here as well as in applyConfigIndeed, so a refusal during a push is reported to the
     * caller directly.
     */
    public boolean requestApplyConfig(SPConfig spConfig) {
        if (pushState.isPushing) {
            ALog.e(TAG, "正在推流，无法改变配置参数");
            return false;
        } else {
            return this.postEvent(8, true, spConfig);
        }
    }

    /**
     * Starts a push: it fixes the size, marks the push as running, sets up the proxy and frame
     * routing, then starts the pusher and encoders. An empty URL aborts with ErrorReport 3302,
     * which reaches OnErrorListener through the stateListener default branch.
     */
    private boolean startPushStreamIndeed(SPManager.PushStreamType type) {
        if (TextUtils.isEmpty(this.config.rtmpUrl)) {
            ErrorReport.create(3302).setInfo("start push failed, rtmp url is empty").post();
            return false;
        } else {
            ALog.i(TAG, "startPushStreamIndeed 1");
            CameraUtils.setCurrentCameraId(this.config.cameraId);
            // Runs before event 5000 is posted because updateVideoSize returns early once
            // isPushing is true.
            this.updateVideoSize();
            BasicEvent.create(5000).setPayload(true).post();
            // SOCKS5 is turned off first so a proxy from an earlier push does not persist when
            // this config has none or has it disabled.
            RtmpPusher.disableSocks5();
            SPConfig.Socks5Proxy socks5Proxy = this.config.socks5Proxy;
            if (socks5Proxy != null && socks5Proxy.enabled) {
                RtmpPusher.enableSocks5(socks5Proxy.ip, socks5Proxy.port, socks5Proxy.username, socks5Proxy.pwd);
            }

            if (videoEncoder != null && videoSource != null) {
                // For screen pushes the encoder reads from a CustomVideoSource filled by
                // MediaProjectionRecorder; an existing custom video source is reused as that sink,
                // otherwise a new one is created and resumed.
                if (type == SPManager.PushStreamType.TYPE_SCREEN) {
                    if (screenVideoSource == null) {
                        if (videoSource instanceof CustomVideoSource) {
                            screenVideoSource = videoSource;
                        } else {
                            screenVideoSource = new CustomVideoSource(videoConfig);
                            screenVideoSource.resume();
                        }
                    }

                    if (screenCapture == null) {
                        screenCapture = new MediaProjectionRecorder(appContext, videoConfig);
                    }

                    screenCapture.setSink(screenVideoSource);
                    screenCapture.start();
                    videoEncoder.setFrameSource(screenVideoSource);
                } else {
                    videoEncoder.setFrameSource(videoSource);
                }

                videoEncoder.probe();
            }

            // The pusher starts before the encoders, and timestamps are reset before the first
            // encoded frame.
            if (rtmpPusher != null) {
                rtmpPusher.startPush();
            }

            ALog.i(TAG, "startPushStreamIndeed 2");
            BaseEncoder.resetTimestamps();
            if (videoEncoder != null) {
                videoEncoder.start();
            }

            ALog.i(TAG, "startPushStreamIndeed 3");
            if (audioEncoder != null) {
                audioEncoder.start();
                if (audioFilter != null) {
                    // This cast relies on the audio encoder also being the filter's output
                    // listener; from here processed audio flows into it.
                    audioFilter.setOutputListener((AudioFilterManager.OutputListener) audioEncoder);
                }
            }

            ALog.i(TAG, "" + "startPush: " + "hasVideo: " + this.pushState.hasVideo + " hasAudio: " + this.pushState.hasAudio);
            ALog.i(TAG, "startPushStreamIndeed 4");
            return true;
        }
    }

    /**
     * The public check runs only when needAuth is set; otherwise it posts AuthEvent 2105 and
     * returns false.
     */
    public synchronized boolean authenticate() {
        if (config != null && config.needAuth) {
            return authenticateIndeed();
        } else {
            ALog.e(TAG, "authenticate error, you don't have chat permission!!!!");
            AuthEvent.create(2105).setInfo("authenticate error").post();
            return false;
        }
    }

    /**
     * Wraps already encoded audio in a pooled packet and hands it to the pusher; it returns true
     * whether or not it was pushed.
     */
    public boolean pushEncodedAudio(byte[] buf, int offset, int len, long pts) {
        if (rtmpPusher != null) {
            Packet packet = Packet.obtain(len);
            System.arraycopy(buf, offset, packet.getBytes(), packet.getOffset(), len);
            packet.setLength(len);
            packet.timestamp = pts;
            rtmpPusher.pushFrame(packet);
        }

        return true;
    }

    /**
     * Accepts a raw frame for the custom video source; NV21 frames are first converted to I420
     * through the scratch buffers.
     */
    public boolean pushVideoFrame(int format, byte[] buf, int offset, int len, long pts) {
        byte[] i420 = buf;
        if (videoConfig == null) {
            return false;
        } else {
            // NV21 input is converted to I420 before it reaches the video source
            if (format == ImageFormat.NV21) {
                if (nv21YBuffer == null) {
                    allocateBuffers();
                }

                nv21YBuffer.rewind();
                nv21YBuffer.limit(nv21YBuffer.capacity());
                // buf must hold at least width*height*3/2 bytes with Y first and interleaved
                // chroma after it; for 640x480 that is 307200 Y bytes followed by 153600 chroma
                // bytes.
                nv21YBuffer.put(buf, 0, nv21YBuffer.capacity());
                nv21UvBuffer.rewind();
                nv21UvBuffer.limit(nv21UvBuffer.capacity());
                nv21UvBuffer.put(buf, nv21YBuffer.capacity(), nv21UvBuffer.capacity());
                YuvConvertor.convertNV21ToI420(nv21YBuffer, nv21UvBuffer, i420YBuffer, i420UBuffer, i420VBuffer, videoConfig.width, videoConfig.height, videoConfig.width, videoConfig.height, 0);
                // The converted frame fills a new array from index 0 as Y, then U, then V; offset
                // and len below are then applied to this array.
                i420 = new byte[buf.length];
                i420YBuffer.rewind();
                i420YBuffer.limit(i420YBuffer.capacity());
                i420YBuffer.get(i420, 0, i420YBuffer.capacity());
                i420UBuffer.rewind();
                i420UBuffer.limit(i420UBuffer.capacity());
                i420UBuffer.get(i420, i420YBuffer.capacity(), i420UBuffer.capacity());
                i420VBuffer.rewind();
                i420VBuffer.limit(i420VBuffer.capacity());
                i420VBuffer.get(i420, i420YBuffer.capacity() + i420UBuffer.capacity(), i420VBuffer.capacity());
            }

            // videoSource is read under recordLock so releaseVideoSource cannot null it between
            // the check and pushPacket.
            synchronized (recordLock) {
                if (videoSource == null) {
                    return false;
                } else {
                    Packet packet = Packet.obtain(len);
                    System.arraycopy(i420, offset, packet.getBytes(), packet.getOffset(), len);
                    packet.setLength(len);
                    packet.timestamp = pts;
                    // Packet type 1 marks a byte-array frame, as opposed to type 2 textures and
                    // type 4 plane lists below.
                    packet.type = 1;
                    return videoSource.pushPacket(packet);
                }
            }
        }
    }

    /**
     * Forwards a GL texture id and its rotation without copying pixels; the texture must stay
     * valid until the source consumes the packet.
     */
    public boolean pushVideoTexture(int textureId, int rotation, long pts) {
        synchronized (recordLock) {
            if (videoSource == null) {
                return false;
            } else {
                Packet packet = Packet.obtain(1);
                packet.type = 2;
                packet.timestamp = pts;
                packet.attachment = textureId;
                packet.extra = rotation;
                return videoSource.pushPacket(packet);
            }
        }
    }

    /**
     * Accepts separate I420 planes only while a push is running; each plane is copied into a new
     * direct buffer so the caller may reuse its buffers afterwards.
     */
    public boolean pushVideoI420Planes(int format, int width, int height, ByteBuffer[] buffers, int[] strides, int rotation, long pts) {
        if (videoConfig != null && this.pushState.isPushing) {
            synchronized (recordLock) {
                if (videoSource == null) {
                    return false;
                } else {
                    Packet packet = Packet.obtain(1);
                    packet.timestamp = pts;
                    ByteBuffer[] planes = new ByteBuffer[3];

                    for (int i = 0; i < 3; ++i) {
                        planes[i] = ByteBuffer.allocateDirect(buffers[i].capacity());
                        // put reads each source buffer up to its limit, and the rewind afterwards
                        // returns the caller's buffer to position 0.
                        planes[i].put(buffers[i]);
                        buffers[i].rewind();
                        planes[i].rewind();
                    }

                    int[] planeStrides = new int[3];

                    for (int i = 0; i < 3; ++i) {
                        planeStrides[i] = strides[i];
                    }

                    // The consumer reads this list by position: planes, strides, rotation, width,
                    // height.
                    ArrayList frameInfo = new ArrayList(5);
                    frameInfo.add(planes);
                    frameInfo.add(planeStrides);
                    frameInfo.add(rotation);
                    frameInfo.add(width);
                    frameInfo.add(height);
                    packet.extra = frameInfo;
                    packet.type = 4;
                    return videoSource.pushPacket(packet);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Raw PCM is accepted only when audio is configured and a source exists; it goes through the
     * source and the filter chain like captured audio.
     */
    public boolean pushRawAudio(byte[] buf, int offset, int len, long pts) {
        if (audioConfig == null) {
            return false;
        } else if (audioSource != null) {
            Packet packet = Packet.obtain(len);
            System.arraycopy(buf, offset, packet.getBytes(), packet.getOffset(), len);
            packet.setLength(len);
            packet.timestamp = pts;
            return audioSource.pushPacket(packet);
        } else {
            return false;
        }
    }

    /**
     * Returns false before initialize has registered controlListener; otherwise it returns the
     * result of posting the UserEvent.
     */
    private boolean postEvent(int what, boolean isSticky, Object payload) {
        synchronized (eventLock) {
            return controlListener == null ? false : UserEvent.createSticky(what, isSticky).setPayload(payload).post();
        }
    }

    public boolean isScreenCapturing() {
        return screenCapture != null;
    }

    public boolean requestHideWaterMarkTime() {
        return this.postEvent(16, false, null);
    }

    /**
     * Clamps the rate to 5..30 before storing it in both configs: a request of 3 gives 5, 60 gives
     * 30, and 24 stays 24. Ignored during a push or without video.
     */
    private void setFpsIndeed(int __fps, boolean varFramerate) {
        ALog.d(TAG, "setFpsIndeed 1");
        if (!pushState.isPushing && videoConfig != null) {
            int fps = 5;
            if (__fps >= 5) {
                if (__fps > 30) {
                    fps = 30;
                } else {
                    fps = __fps;
                }
            }

            config.fps = fps;
            videoConfig.fps = fps;
            config.varFramerate = varFramerate;
            videoConfig.varFramerate = varFramerate;
        }

        ALog.d(TAG, "setFpsIndeed 2");
    }
}
