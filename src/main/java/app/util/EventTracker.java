package app.util;

import android.os.SystemClock;

import app.log.Logger;

/** Times a screen session and counts the events played in it (gift animations); stop() logs both. */
public final class EventTracker {
    private static final EventTracker instance = new EventTracker();
    private long startedAt;
    private int events;

    public static EventTracker getInstance() {
        return instance;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        events = 0;
    }

    public void track() {
        events++;
    }

    public void stop() {
        Logger.log("EventTracker: " + events + " events in " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
