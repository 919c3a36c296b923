/*
 * The collect methods write static fields of QosEvent, so every event reported afterwards carries
 * the latest values. report() hands the event to one background thread, which wraps and writes
 * events one at a time in the order they were reported.
 */
package com.pridelix.StreamPusher.collector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Gathers the push's QoS facts that every report carries, and sends the reports off the caller's thread. */
public class QosCollector {
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static void collectAppId(String appId) {
        QosEvent.mAppId = appId;
    }

    public static void collectConfId(String confId) {
        QosEvent.mConfId = confId;
    }

    public static void collectPushUrl(String url) {
        QosEvent.mPushUrl = url;
    }

    public static void collectAvgEncFps(String fps) {
        QosEvent.mAvgEncFps = fps;
    }

    public static void collectAvgPushFps(String fps) {
        QosEvent.mAvgPushFps = fps;
    }

    /**
     * Synchronized because += reads and then writes, and concurrent callers could otherwise lose
     * counts.
     */
    public static synchronized void countAmtOfData(int bytes) {
        QosEvent.mAmtOfData += bytes;
    }

    public static void report(final QosEvent event) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                event.wrapInfo().write();
            }
        });
    }
}
