package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util.AppState;

/**
 * Keeps AppState's process flags in step with the activities: isAppRunning while any activity
 * exists, isAppForeground while any is started (read by the push and call handlers).
 */
public final class ActivityTracker {
    private static int created;
    private static int started;

    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppState.isAppRunning = ++created > 0;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AppState.isAppForeground = ++started > 0;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppState.isAppForeground = --started > 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppState.isAppRunning = --created > 0;
            }
        });
    }
}
