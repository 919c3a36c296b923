/*
 * Takes a screenshot through a media projection at the display's full pixel size and density.
 * startCapture builds the projection, image reader and mirroring virtual display, reports that
 * capture will start, and schedules a poll on a private handler thread every 5 ms until an image
 * arrives or the retries run out. acquireBitmap turns the RGBA plane into a bitmap and crops away
 * row padding. The listener then receives the bitmap followed by a finish or an error, after which
 * the thread is quit and all projection resources are released.
 */
package com.pridelix.StreamPusher.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.pridelix.StreamPusher.sdk.SPScreenShot;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;

public class MediaProjectionShot {
    private Context context;

    private int width;
    private int height;
    private int densityDpi;
    private MediaProjection projection = null;
    private WindowManager windowManager = null;
    private ImageReader imageReader= null;
    private VirtualDisplay virtualDisplay= null;
    private HandlerThread workerThread = null;
    private Handler handler = null;

    private SPScreenShot.ScreenCaptureListener listener = null;

    public MediaProjectionShot(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(metrics);

        densityDpi = metrics.densityDpi;

        // Width and height are read once, when the object is built.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }


    private Bitmap acquireBitmap() {
        Image image = imageReader.acquireLatestImage();

        if (null == image) {
            return null;
        }

        int w	= image.getWidth();
        int h	= image.getHeight();

        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int ps = planes[0].getPixelStride();
        int rs = planes[0].getRowStride();
        // Row stride may include padding; widen the bitmap to cover it, then crop
        int rp = (rs - ps * w) / ps;

        Bitmap bitmap = Bitmap.createBitmap(rp + w, h, Bitmap.Config.ARGB_8888);

        // The last row may carry no padding, so the buffer can be short of the padded bitmap.
        if (buffer.remaining() < bitmap.getByteCount()) {
            // The short buffer is copied into a full-size one and rewound so copyPixelsFromBuffer
            // reads from its start; the missing tail bytes stay zero and fall in the padding that
            // is cropped off.
            buffer = ByteBuffer.allocate(bitmap.getByteCount()).put(buffer);
            buffer.rewind();
        }
        bitmap.copyPixelsFromBuffer(buffer);
        // Cropping to w x h removes the padding columns, after which the wide bitmap is recycled.
        Bitmap ret = Bitmap.createBitmap(bitmap, 0, 0, w, h);
        bitmap.recycle();

        image.close();

        return ret;
    }

    private void releaseResources() {
        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (null != imageReader) {
            imageReader.close();
        }

        if (null != projection) {
            projection.stop();
            projection = null;
        }
    }

    private void startMirror(Intent data) {

        // An existing projection is reused; releaseResources clears it after each run, so normally
        // a new one is obtained from the permission intent.
        if (null == projection) {
            MediaProjectionManager mgr = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            try {
                projection = mgr.getMediaProjection(Activity.RESULT_OK, data);
            } catch (IllegalStateException e) {
                // On failure the projection stays null, and startCapture checks for that and
                // returns before anything is scheduled.
                if ( null != listener) {
                    listener.onScreenCaptureError(2,
                            "previously gotten MediaProjection has not yet been stopped");
                }
                ALog.w("MediaProjectionShot",
                        "start screen shot failed: previously gotten MediaProjection has not yet been stopped");
                return;
            }
        }

        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        virtualDisplay = projection.createVirtualDisplay("screen-shot-mirror",
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
    }

    private void scheduleCapture(final int remaining, final int retry) {
        // remaining counts the screenshots still to take, and retry counts the empty polls for the
        // current one.
        if (remaining < 1) {
            return;
        }

        // The thread is created on first use within a run and is quit and nulled when the run
        // ends.
        if (null == workerThread) {
            workerThread = new HandlerThread("screenshot_thread");
            workerThread.start();
            handler = new Handler(workerThread.getLooper(), null);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = acquireBitmap();
                if (null == bitmap) {
                    ALog.i("MediaProjectionShot", "capture nothing , retry again.");
                    // Each empty poll reschedules after another 5 ms, so up to 201 polls, at least
                    // about a second of waiting, are made before an error is reported.
                    if (retry < 200) {
                        scheduleCapture(remaining, retry + 1);
                        return;

                    } else {
                        ALog.e("MediaProjectionShot", "screen shot failed: capture nothing");
                        if (null != listener) {
                            listener.onScreenCaptureError(2,
                                    "capture nothing");
                        }
                    }

                } else {
                    ALog.i("MediaProjectionShot", "capture success , retain " + (remaining - 1) + " bitmap to capture");
                    if (null != listener) {
                        listener.onScreenCaptured(bitmap);
                    }

                    // A further shot restarts the retry count at zero; the last shot reports
                    // finish and falls through to teardown.
                    if (remaining != 1) {
                        scheduleCapture(remaining-1, 0);
                        return;

                    } else {
                        if (null != listener) {
                            listener.onScreenCaptureFinish();
                        }
                    }
                }

                // Teardown is reached after the final shot or once retries are exhausted; the
                // early returns above skip it while polling continues.
                if (null != workerThread) {
                    workerThread.quit();
                    workerThread = null;
                }

                releaseResources();
            }
        }, 5);
    }

    public void startCapture(Intent data) {
        startMirror(data);
        if (null == projection) {
            return;
        }

        if (null != listener) {
            listener.onScreenCaptureWillStart();
        }

        // Only one screenshot is requested per call.
        scheduleCapture(1, 0);
    }

    public void setListener(SPScreenShot.ScreenCaptureListener listener) {
        this.listener = listener;
    }
}
