/*
 * report() logs the simple class name of the Context passed to the constructor, e.g.
 * "StatsReporter: opened SettingsActivity" for a Context of that class.
 */
package app.util;

import android.content.Context;

import app.log.Logger;

/** Logs that a screen was opened. */
public final class StatsReporter {
    private final Context context;

    public StatsReporter(Context context) {
        this.context = context;
    }

    public void report() {
        Logger.log("StatsReporter: opened " + context.getClass().getSimpleName());
    }
}
