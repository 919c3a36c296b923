/*
 * Captures the screen through a media projection, converts each kept frame from RGBA to I420, and
 * pushes it to a sink frame source. start() either reuses a permission result cached on the
 * capture activity or launches that activity and waits for its listener callback. Both paths end
 * in startProjection, which creates a worker handler thread and then the projection, image reader
 * and virtual display bound to that thread. Frames arrive in onImageAvailable on that thread and
 * are thinned by a frame-rate limiter, and stop() tears everything down. The capturing flag,
 * guarded by the instance lock, lets a late permission result be ignored after stop.
 */
package com.pridelix.StreamPusher.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.event.ErrorEvent;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.rtc.SdkUtils;
import com.pridelix.StreamPusher.sdk.SPScreenCaptureActivity;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.FrameAbandoner;
import com.pridelix.StreamPusher.video.VideoConfig;
import com.pridelix.StreamPusher.video.YuvConvertor;

import java.nio.ByteBuffer;
import java.util.Objects;

public class MediaProjectionRecorder
        implements ImageReader.OnImageAvailableListener {

    private Context context = null;
    private VideoConfig config = null;

    private MediaProjection projection = null;
    private ImageReader imageReader= null;
    private VirtualDisplay virtualDisplay = null;

    private HandlerThread workerThread = null;
    private Handler handler = null;
    /**
     * Rate limiter built from the configured frame rate; onImageAvailable asks it, once per image,
     * whether to skip that image.
     */
    private FrameAbandoner frameBuffer = null;
    protected FrameSource sink = null;
    private boolean capturing  = false;
    /**
     * Bytes in one I420 frame, set in the constructor; for 1280x720 that is 1280*720*3/2 =
     * 1,382,400, and each pushed packet is sized to it.
     */
    private int frameSize = 0;

    private int densityDpi;

    /**
     * Fires when the system ends the projection on its own; releaseProjection unregisters it
     * first, so an ordinary stop raises no error event.
     */
    private MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            ALog.i("MediaProjectionRecorder", "MediaProjection stopped ...");
            ErrorEvent.create(1117).setMessage("screen record stopped, evicted").post();
        }
    };

    public MediaProjectionRecorder(Context context, VideoConfig cfg) {
        this.context = context;
        this.config = cfg;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        densityDpi = metrics.densityDpi;

        frameBuffer = new FrameAbandoner(config.frameRate);
        // I420 frame size
        frameSize = config.width * config.height * 3 / 2;
    }

    private void startThread() {
        // A second call leaves the existing thread and handler in place.
        if (null != handler) {
            ALog.e("MediaProjectionRecorder", "Thread has already been created!");
            return;
        }

        ALog.i("MediaProjectionRecorder", "create thread");
        workerThread = new HandlerThread("MediaProjectionRecorder");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    private void releaseProjection() {

        ALog.i("MediaProjectionRecorder", "releaseProjection");

        // The virtual display is released before the reader whose surface it renders into is
        // closed, and the projection is stopped last.
        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (null != imageReader) {
            imageReader.close();
        }

        if (null != projection) {
            projection.unregisterCallback(projectionCallback);
            projection.stop();
            projection = null;
        }
    }

    private void releaseAll() {
        releaseProjection();
        releaseThread();
    }

    private void releaseThread() {
        ALog.i("MediaProjectionRecorder", "release thread");
        // quit ends the looper, and handler is cleared together with the thread so startThread can
        // create both afresh on the next start.
        if (null != workerThread) {
            workerThread.quit();
            SdkUtils.deleteThreadEx(workerThread);
            workerThread = null;
            handler = null;
        }
    }

    private boolean requestPermission() {
        ALog.i("MediaProjectionRecorder", "startSreenCaptureActivity");
        try{
            Intent screenCapActIntent = new Intent(context, SPScreenCaptureActivity.class);
            screenCapActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(screenCapActIntent);

            // The listener is registered right after the activity is launched; it runs under the
            // instance lock, so it waits until start() has finished setting capturing.
            SPScreenCaptureActivity.setProjectionPermissionListener(new SPScreenCaptureActivity.RequestProjectionPermissionsResult() {
                @Override
                public void onRequestProjectionPermissionsResult(Intent data) {
                    Objects.toString(data);
                    synchronized (MediaProjectionRecorder.this) {
                        // If stop() ran before the result arrived, capturing is false and the
                        // result is ignored; otherwise a null intent means permission was refused,
                        // and an error event is posted.
                        if (capturing) {
                            if (null != data) {
                                MediaProjectionRecorder.this.startProjection(data);
                                capturing = true;

                            } else {
                                ALog.i("MediaProjectionRecorder", "onRequestProjectionPermissionsResult to get screen record permission failed.");
                                ErrorEvent.create(1117).setMessage("screen record stopped, permission deny").post();
                                capturing = false;
                            }

                            // The listener is cleared once a result has been handled, so a later
                            // result cannot restart capture.
                            SPScreenCaptureActivity.setProjectionPermissionListener(null);
                        }
                    }
                }
            });

            return true;

        } catch (Exception e) {
            ALog.e("MediaProjectionRecorder", "Start screen capture activity failed, message:" + e.getMessage());
            return false;
        }
    }

    public synchronized void start() {
        // A permission result cached on the capture activity lets capture begin at once without
        // launching the activity.
        Intent data = SPScreenCaptureActivity.sResultData;
        if (null != data) {
            startProjection(data);
        } else if(!requestPermission()){
            ALog.i("MediaProjectionRecorder", "startSreenCaptureActivity to get creen record permission failed.");
            capturing = false;
            return;
        }

        // capturing becomes true even while the permission request is still pending, and the
        // listener checks this flag before starting the projection.
        capturing = true;
    }

    public synchronized void stop() {
        releaseAll();
        capturing = false;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image;

        try {
            // The reader holds a single image; any failure or empty result simply skips this
            // callback.
            image = reader.acquireLatestImage();
            if (null == image) {
                return;
            }

        } catch (Exception e) {
            return;
        }

        // Every acquired image must be closed, dropped ones included, or the single-image reader
        // cannot hand out the next frame.
        if (null == sink || frameBuffer.shouldDropFrame()) {
            image.close();
            return;
        }

        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            // Rows may be padded, so the row stride rather than width*4 is passed to the converter
            // to locate each row.
            int rowStride = image.getPlanes()[0].getRowStride();
            if (null != buffer) {
                Packet pkt = Packet.obtain(frameSize);
                pkt.setSize(frameSize);
                pkt.type = 1;
                pkt.timestamp = image.getTimestamp();

                YuvConvertor.convertABGRToYUVI420(buffer, pkt.getData(),
                        rowStride, config.width, config.height);

                sink.pushFrame(pkt);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The image is closed whether the conversion and push succeed or throw.
            image.close();
        }
    }

    private void createProjection(Intent data) {
        ALog.i("MediaProjectionRecorder", "createProjection");
        if (null != projection) {
            ALog.e("MediaProjectionRecorder", "MediaProjection has already been created!");
            return;
        }

        MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            projection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);

        } catch (IllegalStateException e) {
            // If an earlier projection was never stopped, the system refuses a new one; the error
            // is posted, and no reader or display is created.
            ErrorEvent.create(1117)
                    .setMessage("screen record stopped, previously gotten MediaProjection has not yet been stopped")
                    .post();
            return;
        }

        // Projection callbacks and image notifications go to the worker handler, which is why
        // startProjection creates the thread first.
        projection.registerCallback(projectionCallback, handler);

        // The reader uses the configured output size, so the auto-mirroring virtual display
        // renders the default display at width x height rather than at the physical screen size.
        imageReader = ImageReader.newInstance(config.width, config.height, PixelFormat.RGBA_8888, 1);
        imageReader.setOnImageAvailableListener(MediaProjectionRecorder.this, handler);

        virtualDisplay = projection.createVirtualDisplay("screen-mirror",
                config.width, config.height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    private void startProjection(Intent data) {
        startThread();
        createProjection(data);
    }

    public void setSink(FrameSource sink) {
        this.sink = sink;
    }
}
