package com.pridelix.StreamPusher;

import android.os.SystemClock;

/**
 * A play-out clock: the stream time that should be showing now. update() moves it on by the wall
 * time gone since the last call; reset(t).apply() puts it at t.
 */
public class DelayBuffer {
    private long timestamp;
    private long pending = -1;
    private long lastUpdate = -1;

    public synchronized long getTimestamp() {
        return timestamp;
    }

    public synchronized void update() {
        long now = SystemClock.elapsedRealtime();
        if (lastUpdate >= 0) timestamp += now - lastUpdate;
        lastUpdate = now;
    }

    public synchronized DelayBuffer reset(long timestamp) {
        pending = timestamp;
        return this;
    }

    public synchronized void apply() {
        if (pending >= 0) {
            timestamp = pending;
            pending = -1;
            lastUpdate = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void release() {
        timestamp = 0;
        pending = lastUpdate = -1;
    }
}
