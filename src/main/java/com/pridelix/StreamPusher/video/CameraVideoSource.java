/*
 * Captures camera frames as GL textures, runs each through a filter chain and draws the result to
 * an SPSurfaceView. The chain is an effect filter, a style filter, user GLFilters, an optional
 * pre-processor, stickers and overlay skin filters. It also feeds encode and data listeners,
 * either through an RGBA ImageReader or a GL readback converted to I420. Public setters mostly
 * store state or queue Runnables in pendingTasks, which the view's render callback drains before
 * each draw, so GL work runs on the thread that invokes those callbacks. setDisplayPreview must
 * come first: it creates the EGL context that startPreview requires. cameraLock guards the camera
 * proxy, viewLock the view and EGL context, listenerLock the listeners and bitmapLock the snapshot
 * handshake.
 */
package com.pridelix.StreamPusher.video;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.event.UserEvent;
import com.pridelix.StreamPusher.filter.FilterGroup;
import com.pridelix.StreamPusher.filter.MultiStickerMixFilter;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.helper.CameraUtils;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.rtc.DeviceNames;
import com.pridelix.StreamPusher.rtc.EglContextHolder;
import com.pridelix.StreamPusher.rtc.EglSurface;
import com.pridelix.StreamPusher.rtc.PreviewHelper;
import com.pridelix.StreamPusher.rtc.RtcUtils;
import com.pridelix.StreamPusher.rtc.SourceHelper;
import com.pridelix.StreamPusher.rtc.VideoCapturer;
import com.pridelix.StreamPusher.rtc.VideoRenderer;
import com.pridelix.StreamPusher.rtc.YuvGlDrawer;
import com.pridelix.StreamPusher.rtc.YuvTextureRenderer;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPStickerController;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.pridelix.StreamPusher.sdk.SPVideoFilter;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.FrameAbandoner;
import com.pridelix.StreamPusher.utils.ImageUtils;

import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CameraVideoSource extends FrameSource {

    /**
     * Repeat calls are ignored until hideWaterMarkLogo(). The last argument becomes the skin-filter
     * intensity.
     */
    @Override
    public synchronized void showWaterMarkLogo(final String style, final float intensity, final float density, final float smoothness, final float rosiness, float whiteness) {
        // Guarded by styleStarted alone, so a second call with different values is ignored rather
        // than applied until hideWaterMarkLogo() clears the flag.
        if (styleStarted) {
            return;
        }
        styleStarted = true;
        filterIntensity = whiteness;
        // One WaterMarkDrawer is shared by the logo and the time watermark; it is created by
        // whichever show call comes first and is never set back to null, so later show calls reuse
        // it.
        if (stickerManager == null)
            stickerManager = new WaterMarkDrawer(config);
        // The style values are captured as finals and applied on the render thread when
        // drainPendingTasks() runs, not inside this synchronized call.
        postTask(new Runnable() {
            @Override
            public void run() {
                stickerManager.setLogo(style, intensity, density, smoothness, rosiness);
            }
        });
    }

    /**
     * Repeat calls are ignored until hideWaterMarkTime(). The parameters are applied on the render thread
     * through postTask().
     */
    @Override
    public synchronized void showWaterMarkTime(final float smoothness, final float whiteness, final float rosiness, final int level, float intensity) {
        if (beautyStarted) {
            return;
        }
        beautyStarted = true;
        // filterIntensity is read only when a SkinFilter is constructed, so changing it here does
        // not affect a skin filter that already exists.
        filterIntensity = intensity;
        if (stickerManager == null)
            stickerManager = new WaterMarkDrawer(config);
        postTask(new Runnable() {
            @Override
            public void run() {
                // The time watermark is initialised and started together on the render thread;
                // startPreview() calls start() again while beautyStarted is set, so the watermark
                // resumes after a stop/start cycle.
                stickerManager.initTimeWatermark(smoothness, whiteness, rosiness, level);
                stickerManager.start();
            }
        });
    }

    @Override
    public synchronized void toggleFlip() {
        // The flip preference is stored per orientation class and camera, e.g. rotation 90 with
        // cameraId 1 uses "camera_portrait_rotation_flip_1". cameraRotation stays -1 until
        // loadFlipSetting() runs, so the landscape key is used before then.
        String key = (cameraRotation == 90 || cameraRotation == 270) ? CAMERA_PORTRAIT_ROTATION_FLIP : CAMERA_LANDSCAPE_ROTATION_FLIP;
        key = key + config.cameraId;
        // preferences is null until loadFlipSetting() has run once; until then this method changes
        // nothing, not even flipEnabled.
        if (preferences != null) {
            // The toggle inverts the stored value for the current key, not flipEnabled, so after a
            // rotation or camera switch it flips that key's own setting.
            boolean flip = preferences.getBoolean(key, false);
            flip = !flip;
            flipEnabled = flip;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, flipEnabled);
            // commit() writes synchronously, so the new value is on disk before this synchronized
            // method returns.
            editor.commit();
        }
    }

    @Override
    public synchronized void setTorch(final int flashMode) {
        synchronized (cameraLock) {
            if (cameraProxy != null) {
                // Only flashMode 1 turns the torch on; every other value sends "off".
                cameraProxy.setFlashMode(flashMode == 1 ? "torch" : "off");
            }
        }
    }

    @Override
    public synchronized void hideWaterMarkLogo() {
        if (!styleStarted) {
            return;
        }
        // The release runs later on the render thread. The skin filters are dropped only when the
        // manager reports no overlay bitmap, so they stay while the time watermark still supplies
        // one.
        postTask(new Runnable() {
            @Override
            public void run() {
                if (stickerManager != null) {
                    stickerManager.releaseLogo();
                    overlayBitmap = stickerManager.getOverlayBitmap();
                    if (overlayBitmap == null) {
                        if (backSkinFilter != null) {
                            backSkinFilter.release();
                            backSkinFilter = null;
                        }
                        if (frontSkinFilter != null) {
                            frontSkinFilter.release();
                            frontSkinFilter = null;
                        }
                    }
                }
            }
        });
        // The flag is cleared before the queued release has run. A show call made right after
        // queues its setLogo behind the release, and the FIFO queue keeps that order.
        styleStarted = false;
    }

    /**
     * Same rule as hideWaterMarkLogo(): the skin filters are released only once the manager has no overlay
     * left.
     */
    @Override
    public synchronized void hideWaterMarkTime() {
        if (!beautyStarted) {
            return;
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                if (stickerManager != null) {
                    // The drawer is stopped and released but kept, so a later showWaterMarkTime()
                    // reuses the same instance.
                    stickerManager.stop();
                    stickerManager.release();
                }
                if (stickerManager != null) {
                    overlayBitmap = stickerManager.getOverlayBitmap();
                    if (overlayBitmap == null) {
                        if (backSkinFilter != null) {
                            backSkinFilter.release();
                            backSkinFilter = null;
                        }
                        if (frontSkinFilter != null) {
                            frontSkinFilter.release();
                            frontSkinFilter = null;
                        }
                    }
                }
            }
        });
        beautyStarted = false;
    }

    /**
     * Reassigned on every startPreview() through createFrameListener(); it receives texture and
     * raw preview frames from the capturer.
     */
    private VideoCapturer.CapturerListener cameraFrameListener;

    @Override
    public synchronized void start() {
        ALog.i(TAG, "start ...");
        // startPreview() returns quietly when the camera permission is missing, the EGL context is
        // gone or the camera is already running.
        startPreview();
    }

    @Override
    public synchronized void stop() {
        ALog.i(TAG, "stop ...");
        stopPreview();
    }

    @Override
    public synchronized void switchCamera() {
        synchronized (cameraLock) {
            if (cameraProxy != null) {
                // The switch listener is created once and cached; when the switch completes it
                // updates config.cameraId and reloads the flip setting for the new camera.
                cameraProxy.switchCamera(createSwitchListener());
            }
        }
    }

    public synchronized void setCameraParameter(int type, boolean enable) {
        synchronized (cameraLock) {
            if (cameraProxy != null) {
                cameraProxy.setParameter(type, enable);
            }
        }
    }

    private static final String TAG = "VideoSource";
    private static final String CAMERA_LANDSCAPE_ROTATION_FLIP = "camera_landscape_rotation_flip_";
    private static final String CAMERA_PORTRAIT_ROTATION_FLIP = "camera_portrait_rotation_flip_";

    /**
     * width and height set the output frame size; the constructor derives every buffer size from
     * them.
     */
    private VideoConfig config;
    /**
     * only used for single egl to filter and render
     */
    private EglContextHolder eglCore = null;
    private SourceHelper sourceHelper = null;
    private YuvGlDrawer frameRenderer = null;
    /**
     * Non-null while capture is running; most reads and writes happen under cameraLock.
     */
    private RtcUtils cameraProxy;
    private PreviewHelper previewHelper;
    /**
     * Direct buffers are allocated once in startPreview() from the sizes computed in the
     * constructor, and stopPreview() only clears them.
     */
    private ByteBuffer yBuffer = null;
    private ByteBuffer uBuffer = null;
    private ByteBuffer vBuffer = null;
    private ByteBuffer rgbaBuffer = null;

    /**
     * Byte counts for one output frame; the constructor fills them from config.width *
     * config.height.
     */
    private int yuvSize = 0;
    private int ySize = 0;
    private int uSize = 0;
    private int vSize = 0;
    private int rgbaSize = 0;
    private RandomAccessFile logFile = null;
    /**
     * Orientation that selected the current flip preference key; -1 until loadFlipSetting() runs.
     */
    private int cameraRotation = -1;
    private SharedPreferences preferences;
    private boolean flipEnabled = false;

    /**
     * Rate limiter built with config.fps; the capture callback asks it whether each incoming
     * texture frame should be dropped.
     */
    private FrameAbandoner frameTimer = null;
    /**
     * Guards the camera proxy.
     */
    private final Object cameraLock = new Object();
    /**
     * Guards the display view and its EGL context.
     */
    private final Object viewLock = new Object();
    private RtcUtils.CameraListener cameraListener;
    private SPSurfaceView surfaceView;
    /**
     * A single VideoFrame reused for every captured frame; the capture callback overwrites it and
     * the render callbacks read it, including textureId, which processFrame replaces with the
     * encode texture.
     */
    private VideoRenderer.VideoFrame frame;
    /**
     * Starts at the first enum constant; processFrame compares its ordinal with the effect
     * filter's current type to decide when to reinitialise.
     */
    private SPManager.FilterType filterType = SPManager.FilterType.values()[0];
    private VideoFilterRenderer effectFilter = null;
    private VideoDrawFilter displayFilter = null;
    private FilterRenderer styleFilter = null;
    private String styleFilterModel = "";
    private int styleFilterLevel = 5;
    /**
     * Synchronized list, but every iteration in this class also locks the list itself, as a
     * synchronized list requires for safe iteration.
     */
    private List<GLFilter> customFilters = Collections.synchronizedList(
            new ArrayList<GLFilter>(5));
    private FilterGroup customGroupFilter = null;
    /**
     * Set by setFilter/setFilters and by surface destruction; processFrame consumes it to rebuild
     * or destroy the FilterGroup once.
     */
    private boolean filtersChanged = false;
    /**
     * Every sticker is added to both filters so either the normal or the mirrored variant can be
     * drawn depending on the camera's flip flags.
     */
    private MultiStickerMixFilter normalStickerFilter = new MultiStickerMixFilter(false);
    private MultiStickerMixFilter mirroredStickerFilter = new MultiStickerMixFilter(true);
    private WaterMarkDrawer stickerManager = null;
    private Bitmap overlayBitmap = null;
    private float filterIntensity = 1.f;
    /**
     * lastTime and lastUpdateTime throttle overlay refreshes in applyStyleFilter to one per
     * second.
     */
    private long lastTime;
    private SkinFilter backSkinFilter;
    private SkinFilter frontSkinFilter;
    private long lastUpdateTime = 0;
    private YuvConvertor yuvConvertor = null;
    private boolean beautyStarted = false;
    private boolean styleStarted = false;
    /**
     * Starts true and is set false when either ImageReader listener throws; nothing in this class
     * sets it back, so the readback path is used from then on.
     */
    private boolean useImageReader = true;
    private ImageReader imageReader = null;
    private Surface imageSurface = null;
    private EglSurface imageRenderer = null;
    private VideoDrawFilter imageFilter = null;
    /**
     * Set while an encode listener is attached.
     * see {@link #renderPreview()}
     */
    private boolean hasDataListener = false;

    private YuvTextureRenderer.Callback rendererCallback;
    private RtcUtils.CameraSwitchListener cameraSwitchListener;
    /**
     * bitmapRequested, bitmapLock and capturedBitmap form the snapshot handshake between
     * captureBitmap() and the render thread.
     */
    private boolean bitmapRequested = false;
    private Object bitmapLock = new Object();
    private Bitmap capturedBitmap = null;
    private ImageReader previewImageReader = null;
    private Surface previewSurface = null;
    private HandlerThread imageThread = null;
    private YuvPreProcessor preProcessor = null;
    /**
     * FIFO of work that must run on the render thread; filled by postTask() and emptied by
     * drainPendingTasks(), startPreview() and stopPreview().
     */
    private final LinkedList<Runnable> pendingTasks;

    /**
     * Tears down the snapshot pipeline built by setupPreviewReader(). The handler thread is quit
     * only if setupPreviewReader() created one, because the imageThread field is set in no other
     * place.
     */
    public void releasePreviewResources() {
        if (previewRenderer != null) {
            previewRenderer.release();
            previewRenderer = null;
        }
        if (previewFilter != null) {
            previewFilter.release();
            previewFilter = null;
        }
        if (bufferRenderer != null) {
            bufferRenderer.release();
            bufferRenderer = null;
        }
        if (surfaceView != null) {
            surfaceView.switchCurrent();
        }
        if (previewImageReader != null) {
            previewImageReader.close();
            previewImageReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (imageThread != null) {
            imageThread.quit();
            imageThread = null;
        }
    }

    /**
     * Each task is taken under the lock but run outside it, so posting threads are not blocked
     * while GL work runs. Tasks posted during the drain run in the same pass, because the loop
     * ends only when the queue is empty.
     */
    public void drainPendingTasks() {
        while (true) {
            Runnable task;
            synchronized (pendingTasks) {
                if (pendingTasks.isEmpty()) {
                    break;
                }
                task = pendingTasks.removeFirst();
            }
            task.run();
        }
    }

    /**
     * Builds one of two snapshot targets: an RGBA ImageReader with an EGL surface on the view's
     * context, or a YuvGlDrawer used for a direct readback. Which one depends on useImageReader at
     * call time, and each is built only once.
     */
    public void setupPreviewReader() {
        if (useImageReader) {
            if (previewImageReader == null) {
                // Two buffered images are enough because each image is closed right after it is
                // inspected.
                previewImageReader = ImageReader.newInstance(config.width, config.height, PixelFormat.RGBA_8888, 2);
                previewSurface = previewImageReader.getSurface();
                Handler handler;

                // Image callbacks go to the caller's looper when it has one; otherwise a dedicated
                // HandlerThread supplies the looper, and releasePreviewResources() quits it later.
                if (Looper.myLooper() != null) {
                    handler = new Handler(Looper.myLooper());
                } else {
                    imageThread = new HandlerThread("ImageReaderListenerThread");
                    imageThread.start();
                    handler = new Handler(imageThread.getLooper());
                }

                previewImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        try {
                            Image image = previewImageReader.acquireNextImage();
                            synchronized (bitmapLock) {
                                // Images that arrive while no snapshot is pending are simply
                                // closed. Checking and clearing the flag under bitmapLock means a
                                // single image answers each request.
                                if (bitmapRequested) {
                                    bitmapRequested = false;
                                    capturedBitmap = ImageUtils.imageToBitmap(image, config.width, config.height);
                                    bitmapLock.notify();
                                }
                            }
                            image.close();
                        } catch (Exception e) {
                            // Any failure here also switches the encode path to readback, because
                            // renderDispatch reads the same flag.
                            useImageReader = false;
                            e.printStackTrace();
                        }
                    }
                }, handler);

                // The EGL surface is created on the view's EGL context so that texture ids
                // produced by the filter chain can be drawn into the reader's surface.
                previewRenderer = new EglSurface(surfaceView.getEglContext(), EglContextHolder.DEFAULT_CONFIG);
                previewRenderer.createSurface(previewSurface);
            }
        } else {
            if (bufferRenderer == null) {
                bufferRenderer = new YuvGlDrawer(surfaceView.getEglContext(), true);
            }
        }
    }

    /**
     * Blocks the caller for up to 2000 ms until the render thread produces a snapshot of the
     * preview texture. If neither snapshot target exists, nothing notifies and the call returns
     * null after the timeout.
     */
    public Bitmap captureBitmap() {
        if (cameraProxy != null) {
            try {
                synchronized (bitmapLock) {
                    bitmapRequested = true;
                    // wait() releases bitmapLock, which lets the ImageReader listener or
                    // renderWithPreviewReader take it, store the bitmap and notify.
                    bitmapLock.wait(2000);
                    bitmapRequested = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Bitmap ret;
            synchronized (bitmapLock) {
                // The bitmap is taken and cleared in one step, so each captured bitmap is returned
                // at most once and a late result from a timed-out request is returned by the next
                // call.
                ret = capturedBitmap;
                capturedBitmap = null;
            }
            return ret;
        }
        return null;
    }

    /**
     * Render callbacks from the preview surface view.
     */
    public class RenderCallback implements YuvTextureRenderer.Callback {

        @Override
        public int onProcessFrame(int width, int height, int textureId, float[] transform, boolean forFrontCamera, boolean flipMatrix) {
            // The front-camera flag becomes needsHorizontalFlip and flipMatrix becomes
            // needsVerticalFlip.
            return processFrame(width, height, forFrontCamera, flipMatrix);
        }

        @Override
        public void onBeforeDraw(int width, int height, int textureId, float[] transform) {
            // Queued setter work such as stickers and watermarks runs here, before the frame is
            // drawn, on the thread that draws it.
            drainPendingTasks();
        }

        @Override
        public void onDrawDone(int width, int height, int curTextureId) {
            // no-op
        }

        @Override
        public void onAfterDraw(int width, int height, int textureId, float[] transform) {
            // After the preview is on screen, the frame is handed to the encode and data
            // listeners.
            renderPreview();
        }

        @Override
        public void onSurfaceCreated() {
            ALog.i(TAG, "onSurfaceCreated ..." + Thread.currentThread());
        }

        @Override
        public void onSurfaceDestroyed() {
            // GL objects made for the destroyed surface are freed. filtersChanged is raised again
            // when filters remain, so the next processFrame rebuilds the group on the new surface.
            if (customGroupFilter != null) {
                ALog.i(TAG, "mCustomizeGroupFilter.destroy();");
                customGroupFilter.destroy();
                customGroupFilter = null;
                filtersChanged = !customFilters.isEmpty();
            }
            ALog.i(TAG, "onSurfaceDestroyed ..." + Thread.currentThread());
            // The sticker filters are destroyed but kept; applyNormalSticker and
            // applyMirroredSticker call init() again whenever isInitialized() reports false.
            if (normalStickerFilter != null) {
                normalStickerFilter.destroy();
            }
            if (mirroredStickerFilter != null) {
                mirroredStickerFilter.destroy();
            }

        }

        @Override
        public void onFirstFrameRendered() {
            ALog.i(TAG, "onFirstFrameRendered ...");
        }

        public CameraVideoSource getOwner() {
            return CameraVideoSource.this;
        }
    }

    /**
     * Runs the filter chain on the current camera frame, draws the preview
     * and returns the preview texture.
     */
    private int processFrame(int displayWidth, int displayHeight, boolean needsHorizontalFlip, boolean needsVerticalFlip) {
        boolean needGetData = false;
        // dirty is reset for each frame and is set only when a skin filter draws onto the encode
        // texture.
        frame.dirty = false;
        // The vertical flag is kept on the frame and is later passed to dispatchRender as the flip
        // for the encode output.
        frame.mirrored = needsVerticalFlip;
        int newWidth = config.width;
        int newHeight = config.height;
        // With no data listener, the output swaps to match the frame orientation. For example,
        // config 1280x720 with rotation 90 gives 720x1280, and config 720x1280 with rotation 0
        // gives 1280x720. With a data listener the config size is kept.
        if (dataListener == null) {
            int rotation = frame.rotation;
            if (config.width > config.height ? rotation == 90 || rotation == 270 : rotation == 0 || rotation == 180) {
                newWidth = config.height;
                newHeight = config.width;
            }
        }

        // Filters are created lazily here, not in the constructor, because they need the GL
        // context that is current during this callback.
        if (effectFilter == null) {
            effectFilter = new VideoFilterRenderer();
            effectFilter.init();
        }
        // The effect filter is reinitialised only when the requested type changes. If initFilter
        // returns -1, error 3346 is reported and the type falls back to NONE, so the next frame
        // does not retry.
        if (filterType.ordinal() != effectFilter.getFilterType()) {
            int ret = effectFilter.initFilter(filterType.ordinal(), surfaceView.getContext());
            if (ret == -1) {
                ErrorReport.create(3346)
                           .put("The current filter not support !")
                           .report();
                filterType = SPManager.FilterType.NONE;
                effectFilter.initFilter(filterType.ordinal(), surfaceView.getContext());
            }
            effectFilter.setFilterLevel(filterType.getLevel());
        }
        effectFilter.setSize(newWidth, newHeight, newWidth, newHeight);
        float[] transform = YuvTextureRenderer.getTransformMatrix(frame.transform, frame.rotation);
        int tex = effectFilter.drawFrame(frame.textureId, flipEnabled, transform);

        if (styleFilter == null) {
            styleFilter = new FilterRenderer(config);
        }
        // The style filter is reloaded only when the model name changes; a level-only change takes
        // the cheaper setLevel path below.
        if (!styleFilterModel.equals(styleFilter.getFilterName())) {
            styleFilter.setFilter(styleFilterModel, surfaceView.getContext());
            styleFilter.setLevel(styleFilterLevel);
        }
        if (styleFilterLevel != styleFilter.getLevel()) {
            styleFilter.setLevel(styleFilterLevel);
        }
        styleFilter.setSize(newWidth, newHeight, newWidth, newHeight);
        tex = styleFilter.applyFilter(tex);

        // apply GLFilter
        if (filtersChanged) {
            filtersChanged = false;
            if (customFilters.size() > 0) {
                ArrayList<GLFilter> filters = new ArrayList<GLFilter>();
                filters.addAll(customFilters);
                if (customGroupFilter == null) {
                    customGroupFilter = new FilterGroup(filters);
                } else {
                    customGroupFilter.destroy();
                    customGroupFilter.setFilters(filters);
                }
                // needGetData becomes true when any filter wants raw preview bytes, and it is sent
                // to the camera below so preview frames are delivered only while such a filter
                // exists.
                for (GLFilter filter : filters) {
                    if (filter instanceof SPVideoFilter.CameraPreviewFrameListener) {
                        needGetData = true;
                        break;
                    }
                }
                customGroupFilter.init();
                // Filters that track the camera learn the current camera id and orientation right
                // after init; onCameraOpened informs them again after each open.
                for (GLFilter filter : filters) {
                    if (filter instanceof SPVideoFilter.CameraChangeListener) {
                        ((SPVideoFilter.CameraChangeListener) filter).onCameraChanged(
                                config.cameraId, CameraUtils.getOrientation());
                    }
                }
            } else {
                // An empty list destroys the group, so frames skip the custom stage.
                if (customGroupFilter != null) {
                    customGroupFilter.destroy();
                    customGroupFilter = null;
                }
            }
            if (cameraProxy != null) {
                cameraProxy.setPreviewFrameEnabled(needGetData);
            }
        }
        if (customGroupFilter != null) { // apply customer filters
            // Flip and sizes are pushed every frame, so a flip toggle or orientation swap takes
            // effect without a rebuild.
            customGroupFilter.setFlip(flipEnabled);
            customGroupFilter.onDisplaySizeChanged(newWidth, newHeight);
            customGroupFilter.onOutputSizeChanged(newWidth, newHeight);
            tex = customGroupFilter.onDrawFrame(tex);
        }

        // The pre-processor reads its input through frame.textureId, so that field is set first,
        // and its rendered output replaces the texture for every later stage.
        if (preProcessor != null && preProcessor.hasPreProcessHandler()) {
            frame.textureId = tex;
            preProcessor.onVideoFrame(frame, null);
            tex = preProcessor.renderFrame();
        }

        // From here tex is the encode texture and preTexId the preview texture. When both flip
        // flags match, one DOUBLE sticker pass serves both. When they differ, each gets its own
        // pass: with the horizontal flag set and the vertical flag clear, encode uses the normal
        // stickers (ENCODE) and preview the mirrored ones (PRIVIEW).
        int preTexId = tex;
        //Apply sticker
        if (needsHorizontalFlip == needsVerticalFlip) {
            if (needsVerticalFlip) {
                tex = applyMirroredSticker(tex, newWidth, newHeight, 0, SPStickerController.DrawStickerType.DOUBLE);
            } else {
                tex = applyNormalSticker(tex, newWidth, newHeight, 0, SPStickerController.DrawStickerType.DOUBLE);
            }
            preTexId = tex;
        } else {
            if (needsVerticalFlip) {
                tex = applyMirroredSticker(tex, newWidth, newHeight, 0, SPStickerController.DrawStickerType.ENCODE);
                preTexId = applyNormalSticker(preTexId, newWidth, newHeight, 0, SPStickerController.DrawStickerType.PRIVIEW);
            } else {
                tex = applyNormalSticker(tex, newWidth, newHeight, 0, SPStickerController.DrawStickerType.ENCODE);
                preTexId = applyMirroredSticker(preTexId, newWidth, newHeight, 0, SPStickerController.DrawStickerType.PRIVIEW);
            }
        }

        // applyStyleFilter always puts the overlay on the preview texture. The encode texture gets
        // it only while an encode or data listener exists: it goes through its own skin filter
        // when the flip flags differ, and reuses the preview texture when they match.
        if (stickerManager != null) {
            overlayBitmap = stickerManager.getOverlayBitmap();
            preTexId = applyStyleFilter(needsHorizontalFlip, preTexId);
            if (overlayBitmap != null) {
                if (dataListener != null || hasDataListener) {
                    if (needsVerticalFlip != needsHorizontalFlip) {
                        SkinFilter filter;
                        if (needsVerticalFlip) {
                            if (frontSkinFilter == null) {
                                // frontSkinFilter is always built with flip true and
                                // backSkinFilter with flip false, here and in applyStyleFilter, so
                                // either method can reuse the filter the other created.
                                frontSkinFilter = new SkinFilter(needsVerticalFlip, filterIntensity);
                                frontSkinFilter.setImage(overlayBitmap);
                            }
                            frontSkinFilter.setSize(newWidth, newHeight, newWidth, newHeight);
                            filter = frontSkinFilter;
                        } else {
                            if (backSkinFilter == null) {
                                backSkinFilter = new SkinFilter(needsVerticalFlip, filterIntensity);
                                backSkinFilter.setImage(overlayBitmap);
                            }
                            backSkinFilter.setSize(newWidth, newHeight, newWidth, newHeight);
                            filter = backSkinFilter;
                        }

                        tex = filter.apply(tex);
                        frame.dirty = true;
                    } else {
                        tex = preTexId;
                    }
                }
            }
        }

        if (displayFilter == null) {
            displayFilter = new VideoDrawFilter();
            displayFilter.init();
        }
        // The preview is drawn at the view's size from a texture of the output size, flipped by
        // the front-camera flag.
        displayFilter.setSize(displayWidth, displayHeight, newWidth, newHeight);
        displayFilter.setFlipped(needsHorizontalFlip);
        displayFilter.draw(preTexId);

        // The encode texture is left on the shared frame; renderPreview reads it after the draw.
        frame.textureId = tex;
        // Snapshots use the preview texture, so a captured bitmap shows what is on screen,
        // including preview-only stickers.
        if (bitmapRequested) {
            renderWithPreviewReader(preTexId, frame.transform, frame.captureTimeMs, needsHorizontalFlip);
        }
        return preTexId;
    }

    /**
     * Called when capture starts, when the frame rotation changes and after a camera switch, so
     * flipEnabled always follows the current orientation class and camera id.
     */
    private void loadFlipSetting() {
        cameraRotation = CameraUtils.getOrientation();
        String key = (cameraRotation == 90 || cameraRotation == 270) ? CAMERA_PORTRAIT_ROTATION_FLIP : CAMERA_LANDSCAPE_ROTATION_FLIP;
        key = key + config.cameraId;
        preferences = Manager.appContext.getSharedPreferences(
                "ws_config", Context.MODE_PRIVATE);
        if (preferences != null)
            flipEnabled = preferences.getBoolean(key, false);
    }

    private YuvGlDrawer bufferRenderer = null;
    private EglSurface previewRenderer = null;
    private VideoDrawFilter previewFilter = null;

    /**
     * Snapshot rendering. The readback path fills the bitmap and notifies right away; the
     * ImageReader path only draws into the reader surface, and its listener produces the bitmap
     * later.
     */
    private void renderWithPreviewReader(int tex, float[] transform, long timestamp, boolean flip) {

        if (bufferRenderer != null) {
            ((Buffer) rgbaBuffer).rewind();
            bufferRenderer.setFlip(flip);
            bufferRenderer.drawToBuffer(rgbaBuffer, config.width, config.height, config.width, tex, transform);

            synchronized (bitmapLock) {
                capturedBitmap = ImageUtils.bufferToBitmap(rgbaBuffer, config.width, config.height);
                bitmapLock.notify();
            }
        } else if (previewImageReader == null) {
            // No snapshot target has been built, so nothing is drawn and the waiting
            // captureBitmap() call times out.
            return;
        } else {
            previewRenderer.makeCurrent();
            if (previewFilter == null) {
                previewFilter = new VideoDrawFilter();
                previewFilter.init();
            }
            try {
                previewFilter.setSize(config.width, config.height, config.width, config.height);
                previewFilter.setFlipped(flip);
                previewFilter.draw(tex);
                previewRenderer.swapBuffers();
            } catch (RuntimeException e) {
                ALog.e(TAG, "drawByFilter failed", e);
            }
            // The reader surface is detached even after a failed draw, and the view's
            // switchCurrent() follows, as in the other paths that draw into their own targets.
            previewRenderer.detachCurrent();
        }

        surfaceView.switchCurrent();
    }

    /**
     * Readback encode path: the texture is drawn into rgbaBuffer, converted to I420 and sent as a
     * type 1 packet. For 1280x720 that is 3,686,400 RGBA bytes becoming a 1,382,400-byte YUV
     * packet.
     */
    private void renderToBuffer(int tex, float[] transform, long timestamp, boolean flip) {
        ((Buffer) rgbaBuffer).rewind();
        if (frameRenderer == null) {
            frameRenderer = new YuvGlDrawer(surfaceView.getEglContext(), flip);
        }
        frameRenderer.setFlip(flip);
        frameRenderer.drawToBuffer(rgbaBuffer, config.width, config.height, config.width, tex, transform);
        surfaceView.switchCurrent();
        if (yuvConvertor == null) {
            yuvConvertor = new YuvConvertor();
        }

        ((Buffer) rgbaBuffer).rewind();
        Packet dataPacket = Packet.obtain(yuvSize);
        dataPacket.allocate(yuvSize);
        yuvConvertor.convertABGRToI420(rgbaBuffer.array(), dataPacket.getBuffer(), rgbaSize, config.width,
                config.height, config.width, config.height);
        dataPacket.timestamp = timestamp;
        dataPacket.type = 1;
        if (encodeListener != null) {
            encodeListener.onFrame(dataPacket);
        }
        // An active data listener receives texture packets from sendFrame instead, so only an
        // inactive one gets these YUV bytes.
        if (dataListener != null && !dataListener.active) {
            dataListener.onFrame(dataPacket);
        }
    }

    /**
     * ImageReader encode path: the texture is drawn into the reader's surface, and its listener
     * converts each RGBA image to an I420 packet. The reader is rebuilt whenever config.width or
     * config.height no longer match it.
     */
    private void setupImageCapture(int tex, boolean flip) {
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(config.width, config.height, PixelFormat.RGBA_8888, 2);
            imageSurface = imageReader.getSurface();
            if (yuvConvertor == null) {
                yuvConvertor = new YuvConvertor();
            }

            // A null handler makes ImageReader deliver callbacks on the looper of the thread that
            // registers the listener.
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    try {
                        Image image = imageReader.acquireNextImage();
                        ByteBuffer imgBuffer = image.getPlanes()[0].getBuffer();
                        // The row stride is passed on because reader rows may be wider than width
                        // * 4 bytes.
                        int rawStride = image.getPlanes()[0].getRowStride();
                        if (imgBuffer != null) {
                            // Image timestamps are in nanoseconds and packets carry milliseconds,
                            // e.g. 5,000,000,000 ns becomes 5000.
                            long timeStamp = image.getTimestamp() / 1000 / 1000;

                            Packet p = Packet.obtain(yuvSize);
                            p.allocate(yuvSize);

                            YuvConvertor.convertABGRToYUVI420(imgBuffer, p.getBuffer(), rawStride, config.width, config.height);

                            p.timestamp = timeStamp;
                            p.type = 1;

                            if (encodeListener != null) {
                                encodeListener.onFrame(p);
                            }
                            if (dataListener != null && !dataListener.active) {
                                dataListener.onFrame(p);
                            }
                        }
                        image.close();
                    } catch (Exception e) {
                        // fall back to the buffer path from now on
                        useImageReader = false;
                        e.printStackTrace();
                    }
                }
            }, null);

            imageRenderer = new EglSurface(surfaceView.getEglContext(),
                    EglContextHolder.DEFAULT_CONFIG);
            imageRenderer.createSurface(imageSurface);
            imageRenderer.makeCurrent();

            if (imageFilter == null) {
                imageFilter = new VideoDrawFilter();
                imageFilter.init();
                imageFilter.setSize(config.width, config.height, config.width, config.height);
            }
        } else {
            // The size check compares against the reader's own dimensions, so a changed config
            // size rebuilds the reader, its surface and the EGL surface.
            if (config.width == imageReader.getWidth() && config.height == imageReader.getHeight()) {
                imageRenderer.makeCurrent();
            } else {
                if (imageRenderer != null) {
                    imageRenderer.release();
                    imageRenderer = null;
                }
                if (imageReader != null) {
                    imageReader.close();
                    imageReader = null;
                }
                if (imageSurface != null) {
                    imageSurface.release();
                    imageSurface = null;
                }
                // The recursive call builds the new reader and draws the frame itself, so
                // returning here avoids a second draw.
                setupImageCapture(tex, flip);
                return;
            }
        }
        drawImageFrame(tex, flip);
        surfaceView.switchCurrent();
    }

    /**
     * A failed draw is only logged, and the surface is detached either way so the next frame can
     * make it current again.
     */
    private void drawImageFrame(int tex, boolean flip) {
        try {
            imageFilter.setFlipped(flip);
            imageFilter.setSize(config.width, config.height, config.width, config.height);
            imageFilter.draw(tex);
            imageRenderer.swapBuffers();
        } catch (RuntimeException e) {
            ALog.e(TAG, "drawByFilter failed", e);
        }

        imageRenderer.detachCurrent();
    }

    /**
     * Chooses the encode path for each frame.
     */
    private void renderDispatch(int tex, float[] transform, long timestamp, boolean flip) {
        if (useImageReader) {
            setupImageCapture(tex, flip);
        } else {
            renderToBuffer(tex, transform, timestamp, flip);
        }
    }

    private void dispatchRender(int tex, float[] transform, long timestamp, boolean flip,
                                boolean flipToHorizontal) {
        // The encode flip comes from the frame's mirrored value, which renderPreview passes as
        // flipToHorizontal.
        renderDispatch(tex, transform, timestamp, flipToHorizontal);
    }

    /**
     * Sends a type 3 packet that carries the shared VideoFrame as its attachment instead of pixel
     * data; that same object is overwritten by the next captured frame.
     */
    private void sendFrame(int tex, float[] transform, long timestamp) {
        Packet p = Packet.obtain(1);
        p.attachment = frame;
        p.timestamp = timestamp;
        p.type = 3;
        if (dataListener != null) {
            dataListener.onFrame(p);
        }
    }

    @Override
    public void setEncodeListener(FrameSource.FrameListener callback) {
        synchronized (listenerLock) {
            encodeListener = callback;
            // hasDataListener only records whether an encode listener is attached; renderPreview
            // uses it to decide whether to render encode output.
            hasDataListener = (callback != null);
        }
    }

    @Override
    public void setDataListener(FrameSource.FrameListener callback) {
        ALog.d(TAG, "setDataListener " + callback);
        synchronized (listenerLock) {
            // The frame-rate limiter is reset to config.fps each time a data listener is set or
            // cleared.
            frameTimer.setFrameRate(config.fps);
            dataListener = callback;
        }
        ALog.d(TAG, "setDataListener done ...");
    }

    @Override
    public void setFilterType(SPManager.FilterType type) {
        // A new type is applied lazily by processFrame. Setting the same type again re-applies
        // that type's level at once, provided the effect filter exists.
        if (filterType != type) {
            this.filterType = type;
        } else if (effectFilter != null) {
            effectFilter.setFilterLevel(filterType.getLevel());
        }
    }

    @Override
    public synchronized void setStyleFilterModel(String styleModel, int styleLevel) {
        ALog.i(TAG, "setStyleFilterModel : " + styleModel + ", level : " + styleLevel);
        // Null is stored as an empty model name, so processFrame can compare names without a null
        // check.
        this.styleFilterModel = (styleModel == null ? "" : styleModel);
        this.styleFilterLevel = styleLevel;
    }

    @Override
    public void setFilter(GLFilter filter) {
        // Replaces the whole list, so a null filter removes every custom filter; the next frame
        // rebuilds or destroys the group.
        customFilters.clear();
        if (filter != null) {
            customFilters.add(filter);
        }
        filtersChanged = true;
    }

    @Override
    public void setFilters(List<GLFilter> filters) {
        customFilters.clear();
        if (filters != null && filters.size() > 0) {
            customFilters.addAll(filters);
        }
        filtersChanged = true;
    }

    @Override
    public void setPreProcessHandler(SPManager.PreProcessHandler handler) {
        // Does nothing after close(), because close() sets preProcessor to null.
        if (preProcessor != null) {
            preProcessor.setPreProcessHandler(handler);
        }
    }

    /**
     * With no data listener, encode output is rendered only when an encode listener exists, and
     * the frame is marked done. With an active data listener, the texture frame is passed on and
     * renderFrameDone is not called here. With an inactive one, readback runs unconditionally,
     * outside listenerLock, to feed both listeners.
     */
    private void renderPreview() {
        synchronized (listenerLock) {
            if (dataListener == null) {
                if (hasDataListener) {
                    dispatchRender(frame.textureId, frame.transform, frame.captureTimeMs, frame.dirty, frame.mirrored);
                }
                VideoRenderer.renderFrameDone(frame);
                return;
            }
            if (dataListener.active) {
                if (hasDataListener) {
                    dispatchRender(frame.textureId, frame.transform, frame.captureTimeMs, frame.dirty, frame.mirrored);
                }
                sendFrame(frame.textureId, frame.transform, frame.captureTimeMs);
                return;
            }
        }
        dispatchRender(frame.textureId, frame.transform, frame.captureTimeMs, frame.dirty, frame.mirrored);
        VideoRenderer.renderFrameDone(frame);
    }

    private void startPreview() {
        ALog.d(TAG, "startPreview ...");
        // Without the camera permission, error 3341 is reported and nothing is allocated or
        // opened.
        if (Manager.appContext.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ALog.e(TAG, "Without permission to open camera !");
            ErrorReport.create(3341)
                       .put("Without permission to open camera !")
                       .put(0)
                       .report();
            return;
        }
        if (yBuffer == null) {
            yBuffer = ByteBuffer.allocateDirect(ySize);
            uBuffer = ByteBuffer.allocateDirect(uSize);
            vBuffer = ByteBuffer.allocateDirect(vSize);
            rgbaBuffer = ByteBuffer.allocateDirect(rgbaSize);
        }
        synchronized (cameraLock) {
            // eglCore is created only by setDisplayPreview and nulled by close, so starting before
            // setDisplayPreview or after close stops here.
            if (eglCore == null) {
                ALog.e(TAG, "Egl has already been released!");
                return;
            }
            if (cameraProxy == null) {
                previewHelper = PreviewHelper.create("preview helper", eglCore.getContext());

                // A known device name opens the camera by name; otherwise it is opened by its
                // numeric id.
                String targetId = DeviceNames.getDeviceName(config.cameraId);
                try {
                    ALog.i(TAG, "deviceName:" + targetId);
                    if (targetId != null)
                        cameraProxy = RtcUtils.create(targetId, createCameraListener(), true);
                    else {
                        cameraProxy = RtcUtils.createById(config.cameraId, createCameraListener(), true);
                    }
                    cameraProxy.setConfig(config);
                    cameraProxy.startCapture(
                            config.captureWidth,
                            config.captureHeight,
                            config.fps,
                            previewHelper,
                            surfaceView.getContext(),
                            createFrameListener()
                    );
                } catch (Exception e) {
                    ALog.e(TAG, "startCapture exception ", e);
                }
                surfaceView.setCameraProxy(this.cameraProxy);
            } else {
                ALog.e(TAG, "Camera has already been started!");
                return;
            }
        }
        // Tasks queued before the camera started, such as sticker or watermark setup, are
        // discarded here.
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }

        // The time watermark resumes only if it was showing when stopPreview() stopped it.
        if (stickerManager != null && beautyStarted) {
            stickerManager.start();
        }
    }


    private void stopPreview() {
        ALog.d(TAG, "stopPreview ...");
        // The proxy and preview helper are disposed under cameraLock so switchCamera, setTorch and
        // similar calls never reach a disposed proxy.
        synchronized (cameraLock) {
            if (cameraProxy != null) {
                try {
                    cameraProxy.stopCapture();
                    cameraProxy.dispose();
                    cameraProxy = null;
                } catch (Exception e) {
                    // ignored
                }
            }
            if (previewHelper != null) {
                previewHelper.dispose();
                previewHelper = null;
            }
            if (surfaceView != null) {
                surfaceView.setCameraProxy(null);
            }
        }
        if (sourceHelper != null) {
            sourceHelper.release();
            throw null;
        }
        // GL filters are released but processFrame recreates each one lazily on the next frame
        // after a restart.
        if (effectFilter != null) {
            effectFilter.release();
            effectFilter = null;
        }
        if (styleFilter != null) {
            styleFilter.release();
            styleFilter = null;
        }
        if (displayFilter != null) {
            displayFilter.release();
            displayFilter = null;
        }
        if (imageFilter != null) {
            imageFilter.release();
            imageFilter = null;
        }
        if (imageRenderer != null) {
            imageRenderer.release();
            imageRenderer = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (imageSurface != null) {
            imageSurface.release();
            imageSurface = null;
        }

        // The buffers are cleared for reuse rather than freed; startPreview() allocates them only
        // while yBuffer is null.
        if (yBuffer != null) {
            ((Buffer) yBuffer).clear();
            ((Buffer) uBuffer).clear();
            ((Buffer) vBuffer).clear();
            ((Buffer) rgbaBuffer).clear();
        }
        // beautyStarted stays set, which lets startPreview() restart the watermark.
        if (stickerManager != null && beautyStarted) {
            stickerManager.stop();
        }
        if (backSkinFilter != null) {
            backSkinFilter.release();
            backSkinFilter = null;
        }
        if (frontSkinFilter != null) {
            frontSkinFilter.release();
            frontSkinFilter = null;
        }
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
        ALog.d(TAG, "stopPreview done ...");
    }

    @Override
    public synchronized void close() {
        ALog.d(TAG, "close ... " + this);
        // The pre-processor is released first and is not recreated, so pre-processing stays off
        // for the rest of this object's life.
        if (preProcessor != null) {
            preProcessor.release();
            preProcessor = null;
        }
        if (cameraProxy != null) {
            cameraProxy.setPreviewFrameEnabled(false);
        }
        stopPreview();
        // The EGL context and the view are released under viewLock; a later startPreview() returns
        // early until setDisplayPreview() supplies a new context.
        synchronized (viewLock) {
            if (eglCore != null) {
                eglCore.release();
                eglCore = null;
            }
            if (surfaceView != null) {
                surfaceView.release();
            }
            try {
                if (logFile != null) {
                    logFile.close();
                }
                logFile = null;
            } catch (Exception e) {
                // ignored
            }
            customFilters.clear();
            filtersChanged = false;
        }
        ALog.d(TAG, "close done... " + this);
    }

    @Override
    public synchronized void setDisplayPreview(SPSurfaceView view) {
        synchronized (viewLock) {
            // A null view is rejected before any state changes, and the camera is not started.
            if (view == null) {
                ALog.e(TAG, "Invalid view!");
                return;
            }
            ALog.d(TAG, "setDisplayPreview ... " + this);
            surfaceView = view;

            if (preProcessor != null) {
                preProcessor.setSurfaceView(surfaceView);
            }

            // A fresh EGL context is created on every call; the view is initialised with it and
            // with a new RenderCallback, and the camera starts after the lock is released.
            eglCore = EglContextHolder.create();
            try {
                surfaceView.init(eglCore.getContext(), createRenderCallback());
            } catch (Exception e) {
                ALog.e(TAG, "init exception ", e);
            }
        }
        startPreview();
        ALog.d(TAG, "setDisplayPreview done ... " + this);
    }

    /**
     * A new listener is created for each camera start and kept in cameraListener.
     */
    private RtcUtils.CameraListener createCameraListener() {
        cameraListener = new RtcUtils.CameraListener() {
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onFirstFrameAvailable() {
                ALog.i(TAG, "onFirstFrameAvailable ...");
            }

            @Override
            public void onCameraOpening(int camera) {
                ALog.i(TAG, "onCameraOpening cameraId:" + camera);
            }

            @Override
            public void onCameraOpened(final int camera) {
                ALog.i(TAG, "onCameraOpened cameraId:" + camera);
                // The torch is forced off on every open, including opens after a switch.
                cameraProxy.setFlashMode("off");//make sure the torch is off
                ErrorReport.create(5306)
                           .put(camera)
                           .report();
                BasicEvent.create(5306)
                          .put(camera)
                          .report();
                // Filters are told about the new camera on the render thread, while the list is
                // locked for iteration.
                postTask(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (customFilters) {
                            for (GLFilter filter : customFilters) {
                                if (filter instanceof SPVideoFilter.CameraChangeListener) {
                                    ((SPVideoFilter.CameraChangeListener) filter).onCameraChanged(
                                            camera, CameraUtils.getOrientation());
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onCameraFreezed(String error) {
                ALog.e(TAG, "onCameraFreezed: " + error);
                ErrorReport.create(3342).setMessage("Hardware error:camera-" + error).report();
            }

            @Override
            public void onCameraError(String error) {
                ALog.e(TAG, "onCameraError: " + error);
                ErrorReport.create(3342)
                           .put("Hardware error:camera-" + error)
                           .put(0)
                           .report();
            }
        };
        return cameraListener;
    }

    private RtcUtils.CameraSwitchListener createSwitchListener() {
        // The switch listener is built once and reused for every switch.
        if (cameraSwitchListener != null) {
            return cameraSwitchListener;
        }
        cameraSwitchListener = new RtcUtils.CameraSwitchListener() {
            @Override
            public void onCameraSwitchError(String error) {
                ALog.e(TAG, "onCameraSwitchError: " + error);
                ErrorReport.create(3342).setMessage("Hardware error:camera-" + error).report();
            }

            @Override
            public void onCameraSwitchPending(String desc) {
                ALog.e(TAG, "onCameraSwitchPending: " + desc);
                ErrorReport.create(3347)
                           .put(desc)
                           .report();
            }

            @Override
            public void onCameraSwitchDone(boolean front) {
                ALog.d(TAG, "onCameraSwitchDone isFrontCamera = " + front);
                // The new id is a standard camera facing constant, and the flip preference is
                // reloaded for that camera.
                config.cameraId = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                loadFlipSetting();
            }
        };
        return cameraSwitchListener;
    }

    private VideoCapturer.CapturerListener createFrameListener() {
        cameraFrameListener = new VideoCapturer.CapturerListener() {
            @Override
            public void onTextureFrameCaptured(int textureId, int width, int height, float[] mtx, int rotation, long timestampNs) {
                // A rotation change reloads the flip preference for the new orientation class and
                // posts user event 5007.
                if (frame.rotation != rotation) {
                    loadFlipSetting();
                    UserEvent.create(5007)
                             .post();
                }
                frame.update(textureId, width, rotation, height, mtx, previewHelper);
                frame.outputReady = true;
                // Dropped frames return their texture to the preview helper at once; kept frames
                // go to the view, whose render callback runs processFrame.
                if (frameTimer.shouldDropFrame()) { //frame rate control
                    if (previewHelper != null) {
                        previewHelper.returnTextureFrame();
                    }
                } else {
                    surfaceView.renderFrame(frame);
                }
            }

            @Override
            public void onPreviewFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp) {
                // Raw preview bytes reach only filters that implement CameraPreviewFrameListener,
                // with the current camera id added.
                synchronized (customFilters) {
                    for (GLFilter filter : customFilters) {
                        if (filter instanceof SPVideoFilter.CameraPreviewFrameListener) {
                            ((SPVideoFilter.CameraPreviewFrameListener) filter).onCameraPreviewFrameCaptured(
                                    data, width, height, config.cameraId, rotation, timestamp);
                        }
                    }
                }
            }

            @Override
            public void onCapturerStarted(boolean success) {
                ALog.d(TAG, "onCapturerStarted " + success);
                // The flip preference is first loaded once capture has started successfully.
                if (success) {
                    loadFlipSetting();
                }
            }
        };
        return cameraFrameListener;
    }

    private YuvTextureRenderer.Callback createRenderCallback() {
        rendererCallback = new RenderCallback();
        return rendererCallback;
    }

    @Override
    public synchronized void selectCamera(int cameraId) {
        synchronized (cameraLock) {
            if (cameraProxy != null) {
                cameraProxy.selectCamera(cameraId);
            }
        }
    }

    public synchronized void addSticker(final SPStickerController controller) {
        // The sticker is added on the render thread, to both filters, so that GL state is touched
        // only while the view draws.
        postTask(new Runnable() {
            @Override
            public void run() {
                normalStickerFilter.addSticker(controller);
                mirroredStickerFilter.addSticker(controller);
            }
        });
    }

    public synchronized void removeSticker(final SPStickerController controller) {
        postTask(new Runnable() {
            @Override
            public void run() {
                normalStickerFilter.removeSticker(controller);
                mirroredStickerFilter.removeSticker(controller);
            }
        });
    }

    /**
     * Queued tasks run only when the view draws a frame, and startPreview() or stopPreview()
     * discard any still waiting.
     */
    public void postTask(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    /**
     * Puts the overlay bitmap onto the preview texture, using the front filter when flip is set
     * and the back filter otherwise. Only the back path marks frame.dirty.
     */
    private int applyStyleFilter(boolean flip, int tex) {
        if (overlayBitmap != null) {
            if (flip) {
                if (frontSkinFilter == null) {
                    frontSkinFilter = new SkinFilter(flip, filterIntensity);
                    frontSkinFilter.setImage(overlayBitmap);
                }
                lastTime = System.currentTimeMillis();
                // The overlay image is pushed to both filters at most once per second: with the
                // last refresh at 10000 ms, 10800 ms does not refresh but 11001 ms does.
                if (lastTime - lastUpdateTime > 1000) { //to update delay
                    lastUpdateTime = lastTime;
                    frontSkinFilter.setImage(overlayBitmap);
                    if (backSkinFilter != null) {
                        backSkinFilter.setImage(overlayBitmap);
                    }
                }

                frontSkinFilter.setSize(config.width, config.height, config.width, config.height);
                return frontSkinFilter.apply(tex);
            }
            if (backSkinFilter == null) {
                backSkinFilter = new SkinFilter(flip, filterIntensity);
                backSkinFilter.setImage(overlayBitmap);

            }
            lastTime = System.currentTimeMillis();
            if (lastTime - lastUpdateTime > 1000) { //to update delay
                lastUpdateTime = lastTime;
                backSkinFilter.setImage(overlayBitmap);
                if (frontSkinFilter != null) {
                    frontSkinFilter.setImage(overlayBitmap);
                }
            }
            backSkinFilter.setSize(config.width, config.height, config.width, config.height);
            tex = backSkinFilter.apply(tex);
            frame.dirty = true;
        }
        return tex;
    }

    private int applyNormalSticker(int texture, int width, int height, int profile, SPStickerController.DrawStickerType type) {
        // With no stickers the texture passes through unchanged and the filter is not initialised.
        if (!normalStickerFilter.hasStickers()) {
            return texture;
        }
        if (!normalStickerFilter.isInitialized()) {
            normalStickerFilter.init();
        }
        // Every caller in this class passes profile 0, so the angle given is 360.
        normalStickerFilter.setRotation(Rotation.fromInt(360 - profile), false, false);
        normalStickerFilter.onOutputSizeChanged(width, height);
        return normalStickerFilter.drawStickers(texture, type);
    }

    private int applyMirroredSticker(int texture, int width, int height, int profile, SPStickerController.DrawStickerType type) {
        if (!mirroredStickerFilter.hasStickers()) {
            return texture;
        }
        if (!mirroredStickerFilter.isInitialized()) {
            mirroredStickerFilter.init();
        }
        // With profile 0 the first branch runs, setting the first boolean to true for the mirrored
        // stickers.
        if (profile % 180 == 0) {
            mirroredStickerFilter.setRotation(Rotation.fromInt(360 - profile), true, false);
        } else {
            mirroredStickerFilter.setRotation(Rotation.fromInt(360 - profile), false, false);
        }
        mirroredStickerFilter.onOutputSizeChanged(width, height);
        return mirroredStickerFilter.drawStickers(texture, type);
    }

    public CameraVideoSource(VideoConfig config) {
        this.config = config;
        // For 1280x720: 921,600 pixels, Y 921,600 bytes, U and V 230,400 each, I420 1,382,400 and
        // RGBA 3,686,400.
        int pixels = config.width * config.height;
        yuvSize = pixels * 3 / 2;
        ySize = pixels;
        uSize = pixels / 4;
        vSize = uSize;
        rgbaSize = pixels * 4;
        frameTimer = new FrameAbandoner(config.fps);
        frame = new VideoRenderer.VideoFrame();
        // The pre-processor exists from construction, so setPreProcessHandler works until close()
        // releases it.
        preProcessor = new YuvPreProcessor(this.config);
        pendingTasks = new LinkedList<>();
    }
}
