/*
 * Wraps a MediaProjectionShot so that only one screenshot run is active at a time, relaying its
 * listener callbacks to the caller's listener. startCapture registers this object with the shot
 * and sets capturing. A finish or an error detaches it and clears the flag so the next capture can
 * start.
 */
package com.pridelix.StreamPusher.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.pridelix.StreamPusher.sdk.SPScreenShot;

public class ScreenShot implements SPScreenShot.ScreenCaptureListener {

    private MediaProjectionShot projectionShot = null;
    private SPScreenShot.ScreenCaptureListener listener = null;
    private boolean capturing = false;

    public ScreenShot(Context context) {
        projectionShot = new MediaProjectionShot(context);
    }

    public void setListener(SPScreenShot.ScreenCaptureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScreenCaptureFinish() {
        projectionShot.setListener(null);

        if (null != listener) {
            listener.onScreenCaptureFinish();
        }

        projectionShot.setListener(null);
        capturing = false;
    }

    @Override
    public void onScreenCaptureError(int error, String msg) {
        if (null != listener) {
            // Errors are forwarded with code 2 and the shot's message, whatever code was received.
            listener.onScreenCaptureError(2, msg);
        }

        projectionShot.setListener(null);
        capturing = false;
    }

    @Override
    public void onScreenCaptured(Bitmap image) {
        if( null != listener) {
            listener.onScreenCaptured(image);
        }
    }

    @Override
    public void onScreenCaptureWillStart() {
        if (null != listener) {
            listener.onScreenCaptureWillStart();
        }
    }

    public boolean startCapture(Intent data) {
        // A call made while a run is still in progress returns false and starts nothing.
        if (capturing) {
            return false;
        }

        projectionShot.setListener(this);
        projectionShot.startCapture(data);

        capturing = true;

        return true;
    }
}
