package com.pridelix.StreamPusher.rtc;

import android.os.HandlerThread;

public class SdkUtils {
    /** Ends a handler thread: its looper quits at once and the thread is waited for. */
    public static void deleteThreadEx(HandlerThread thread) {
        if (thread == null) return;
        thread.quit();
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
