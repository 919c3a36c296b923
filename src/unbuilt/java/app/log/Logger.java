package app.log;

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
}
