package com.bytedance.sdk.openadsdk.stats;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the Pangle/ByteDance ad SDK's EventReporter: reports SDK events; with no ad backend here they go to the log. */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() { return INSTANCE; }

    public void report(String event, JSONObject data) { Log.i("EventReporter", event + " " + data); }
}
