package app.log;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    /**
     * Private constructor, so INSTANCE is the only instance.
     */
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void requireMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public static void log(String message) {
        Log.i("vgame", message);
    }

    public static void debug(String message) {
        Log.d("vgame", message);
    }
}
