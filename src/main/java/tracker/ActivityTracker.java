/*
 * Counts live activities through lifecycle callbacks registered on the application. Each creation
 * increments the counter and each destruction decrements it. After every change,
 * AppState.isAppRunning is set to whether the count is above zero. The started, resumed, paused
 * and stopped states play no part.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppState;

/**
 * Keeps AppState.isAppRunning ("app running", read by the call service and the push handler) true while
 * any activity of the app exists.
 */
public final class ActivityTracker {
    /**
     * Activities created but not yet destroyed.
     */
    private static int created;

    /**
     * Meant to be called once per process, because a second call registers a second set of
     * callbacks and every activity would then be counted twice.
     */
    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // For example, when the first activity is created the count goes from 0 to 1 and
                // the flag becomes true.
                AppState.isAppRunning = ++created > 0;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When the last activity is destroyed the count returns to 0 and the flag becomes
                // false.
                AppState.isAppRunning = --created > 0;
            }
        });
    }
}
