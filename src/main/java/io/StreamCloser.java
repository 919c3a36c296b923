package io;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import kotlin.ExceptionsKt;

public abstract class StreamCloser {
    // Closes the stream; a failure while closing is attached to the pending cause instead of replacing it
    public static final void closeWithError(Closeable closeable, Throwable cause) throws IOException, IllegalAccessException, InvocationTargetException {
        // A null stream is ignored, and no exception is raised.
        if (closeable == null) {
            return;
        }
        // With no pending cause, a close failure propagates to the caller unchanged.
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            ExceptionsKt.addSuppressed(cause, closeException);
        }
    }
}
