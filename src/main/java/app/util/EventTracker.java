package app.util;

import android.os.SystemClock;

import app.log.Logger;

/** Counts the tracked events of a screen visit: start() opens the visit, track() counts one, stop() logs the visit's length and count. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private long startedAt;
    private int events;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        startedAt = SystemClock.elapsedRealtime();
        events = 0;
    }

    public synchronized void track() {
        events++;
    }

    public synchronized void stop() {
        if (startedAt != 0) {
            Logger.log("EventTracker visit " + (SystemClock.elapsedRealtime() - startedAt) + " ms, " + events + " events");
        }
        startedAt = 0;
        events = 0;
    }
}
