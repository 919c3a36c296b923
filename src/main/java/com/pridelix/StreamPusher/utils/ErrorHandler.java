/*
 * Acts as a thread's uncaught-exception handler: when a context is held it logs the failure
 * through ALog and, for an OutOfMemoryError, writes a heap dump to external storage, then hands
 * the exception to the stored default handler if there is one. The single shared instance comes
 * from the synchronized getInstance.
 */
package com.pridelix.StreamPusher.utils;

import android.content.Context;
import android.os.Debug;
import android.os.Environment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ErrorHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ErrorHandler";
    private static ErrorHandler sInstance;
    private Context mContext = null;
    private Thread.UncaughtExceptionHandler mDefaultHandler = null;

    public static synchronized ErrorHandler getInstance() {
        if (sInstance == null) {
            sInstance = new ErrorHandler();
        }
        return sInstance;
    }

    private ErrorHandler() {
    }

    public void attach(Context context) {
    }

    public void dettach(Context context) {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (mContext != null) {
            ALog.e(TAG, "Thread(" + t + ") got an uncaught exception: ", e);
            // Exact class match, so subclasses of OutOfMemoryError get no heap dump.
            if (e.getClass().equals(OutOfMemoryError.class)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault());
                // The name is the package name followed directly by the timestamp and .hprof, with
                // no separator; dump failures are ignored.
                String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + mContext
                        .getPackageName() + dateFormat.format(new Date(System.currentTimeMillis())) + ".hprof";
                try {
                    Debug.dumpHprofData(fileName);
                } catch (IOException e2) {
                }
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
