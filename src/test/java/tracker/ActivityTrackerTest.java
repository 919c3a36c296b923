/*
 * Checks that AppState.isAppRunning, once ActivityTracker.track has hooked the application, stays
 * true while any created activity remains and turns false only when the last one is destroyed.
 */
package tracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** The "app running" flag the call service reads follows the app's activities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTrackerTest {
    @Test public void runningWhileAnActivityExists() {
        ActivityTracker.track(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertTrue(AppState.isAppRunning);
        // One activity is still alive, so the flag must not drop yet.
        first.destroy();
        assertTrue(AppState.isAppRunning);
        second.destroy();
        // The last activity is gone, so the flag turns false.
        assertFalse(AppState.isAppRunning);
    }
}
