package io.rong.common.rlog;

import android.util.Log;

/** Stand-in for RongCloud's RLog: writes to the Android log. */
public final class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
