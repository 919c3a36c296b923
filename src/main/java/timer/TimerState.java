package timer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.telteto.vgame.service.CallNotificationService;

/**
 * Call-timer state: keepTimer skips one stopTimer in MvpActivity.onResume; showNotification has CallNotificationService post the
 * missed-call notification for a call that could not be joined (one per caller uid); recordJoin takes
 * back that caller's notification once a call with them is joined.
 */
public final class TimerState {
    public static boolean keepTimer = false;
    /** The push type of an incoming call. */
    public static final String TYPE_CALL_START = "call_start";

    public static void recordJoin(Context context, String otherUid) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Integer.parseInt(otherUid));
    }

    /** The missed-call notice is CallNotificationService's (no image extra: the caller holds the avatar as a bitmap, so the notice goes without it). */
    public static void showNotification(Context context, String otherUid, Bitmap icon, String userName) {
        context.startService(new Intent(context, CallNotificationService.class).putExtra("name", userName).putExtra("mOtherUid", otherUid));
    }
}
