package timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.MainActivity;

/**
 * Call-timer state: keepTimer skips one stopTimer in MvpActivity.onResume; showNotification posts the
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

    public static void showNotification(Context context, String otherUid, Bitmap icon, String userName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("channel-callplay", "CallPlay", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "channel-callplay")
                .setContentTitle(userName)
                .setSmallIcon(R.mipmap.logo)
                .setContentText(context.getString(R.string.text_missed_call) + "... " + context.getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setLargeIcon(icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .build();
        manager.notify(Integer.parseInt(otherUid), notification);
    }
}
