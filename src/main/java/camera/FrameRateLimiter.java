package camera;

import android.os.SystemClock;

/**
 * FrameRateLimiter limits the pace of frames according to the preferred frame rate.
 */
public abstract class FrameRateLimiter {

    public static long lastFrameTime;
    public static long frameIntervalMs = 33;

    /**
     * Sleeps the caller until frameIntervalMs have passed since the previous call. The state is
     * static, so all callers share one pace.
     */
    public static void throttleFrame() {
        long elapsed = SystemClock.elapsedRealtime() - lastFrameTime;
        long wait = frameIntervalMs - elapsed;
        if (wait > 0) SystemClock.sleep(wait); // don't submit frames more often than every frameIntervalMs
        lastFrameTime = SystemClock.elapsedRealtime();
    }
}
