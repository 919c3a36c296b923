package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A {@link Executor} that runs on the main thread.
 */
public final class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts to the main looper and returns at once. The runnable runs later, even when called from
     * the main thread.
     */
    @Override public void execute(Runnable r) {
        handler.post(r);
    }
}
