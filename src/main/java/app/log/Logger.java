/*
 * Writes to Android's log under the single tag "vgame". The alias methods forward to log at info
 * level or to debug, and isVerbose logs at verbose level. The tagged variants put the caller's tag
 * in front of the message instead of using it as the log tag.
 */
package app.log;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    public static final String TAG = "vgame";

    private Logger() {
    }

    public static final void requireMessage(String message) {
        // Throws when message is null, through Kotlin's parameter check.
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public static void log(String message) {
        // String.valueOf turns a null message into "null" instead of failing.
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        debug(message);
    }

    public static void i(String message) {
        log(message);
    }

    public static void info(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        log(message);
    }

    public static void message(String message) {
        log(message);
    }

    public static void isVerbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logTag(String tag, String message) {
        Log.i(TAG, tag + " " + message);
    }

    public static void logWithTag(String tag, String message) {
        logTag(tag, message);
    }

    public static void logTagged(String tag, String message) {
        logTag(tag, message);
    }
}
