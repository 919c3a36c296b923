package app.util;

import android.app.Activity;
import android.view.WindowManager;

/** Window setup shared by the live screens: the screen stays on while the activity is shown. */
public final class ActivityHelper {
    private ActivityHelper() {}

    public static void attach(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
