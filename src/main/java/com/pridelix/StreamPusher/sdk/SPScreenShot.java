package com.pridelix.StreamPusher.sdk;

import android.graphics.Bitmap;

/** Screen capture of one picture: what the capture tells the app. */
public class SPScreenShot {
    public interface ScreenCaptureListener {
        void onScreenCaptureWillStart();

        void onScreenCaptured(Bitmap image);

        void onScreenCaptureFinish();

        void onScreenCaptureError(int code, String message);
    }
}
