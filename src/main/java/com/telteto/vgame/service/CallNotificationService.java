/*
 * Shows a missed-call notification, using the caller's picture as the large icon when it can be
 * downloaded. onStartCommand copies the caller name, image link and other user's id from the start
 * intent, starts a CallNotificationTask that snapshots them, and stops the service. The task
 * fetches the bitmap on a pool thread, then builds and posts the notification on the main thread,
 * using the other user's id as the notification id.
 */
package com.telteto.vgame.service;

import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.activity.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("Registered")
public class CallNotificationService extends Service {
    public Context context;
    public String callerName = "";
    public String imageUrl = "";
    public String otherUid = "0";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        try {
            // getStringExtra gives null for a missing extra; a null intent throws here, and the
            // catch leaves the values from the previous start in place.
            callerName = intent.getStringExtra("name");
            imageUrl = intent.getStringExtra("image");
            otherUid = intent.getStringExtra("mOtherUid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an image value of exactly "" skips the notification; a missing extra is null, which
        // passes this check, and the task then gets no bitmap and posts without a large icon.
        if (!TextUtils.equals(imageUrl, "")) {
            new CallNotificationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // The task is already queued and keeps running after this. It copied the service fields
        // when it was created.
        stopService(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Copies callerName and imageUrl from the service when it is created, so a later start cannot
     * change what an earlier task shows. uid is also fixed at creation.
     */
    public class CallNotificationTask extends AsyncTask<String, Integer, Bitmap> {

        public Bitmap loadImage(String... strings) {
            return downloadBitmap(taskImageUrl);
        }

        public Bitmap downloadBitmap(String url) {
            HttpURLConnection connection = null;
            try {
                URL urlconn = new URL(url);
                connection = (HttpURLConnection) urlconn.openConnection();
                // Both limits are 2000 ms, so a stalled connect or read gives up after two seconds
                // and the method returns null.
                connection.setReadTimeout(2000);
                connection.setConnectTimeout(2000);
                connection.setDoInput(true);
                connection.connect();
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                String err = e.getMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return loadImage(strings);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread after doInBackground, even when the download failed and
            // bitmap is null.
            showNotification(bitmap);
        }

        /**
         * Evaluated when the task is constructed inside onStartCommand, so otherUid must hold a
         * decimal integer at that moment.
         */
        public int uid = Integer.parseInt(otherUid);
        private final String taskCallerName = callerName;
        private final String taskImageUrl = imageUrl;
        public String packageName = "com.telteto.vgame";

        public void showNotification(Bitmap bitmap) {
            try {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "channel-callplay";
                    String appName = "CallPlay";
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH);
                    // Creating a channel whose id already exists does not change its importance,
                    // so calling this for every notification leaves that channel as it is.
                    mNotificationManager.createNotificationChannel(channel);
                }
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings a running MainActivity to the front and hands
                // it the intent instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                String title = taskCallerName;
                String message = getString(R.string.text_missed_call) + "... " + getString(R.string.app_name);
                // This literal must stay equal to CHANNEL_ID above so the notification lands on
                // the channel just created.
                Notification notification = new NotificationCompat.Builder(context, "channel-callplay")
                        .setContentTitle(title)
                        .setSmallIcon(R.mipmap.logo)
                        .setContentText(message)
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(bitmap)
                        .setGroup(packageName)
                        .setColor(0xFFFF4444)
                        .build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                // Posting with the same id replaces the earlier notification, so repeated missed
                // calls from one user show as a single entry.
                mNotificationManager.notify(uid, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
