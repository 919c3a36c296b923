/*
 * When started while AppState.isAppRunning is false, waits one second on a timer thread, logs the
 * flag and opens StartActivity; either way the service then asks to stop with its own start
 * intent.
 */
package com.telteto.vgame.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telteto.vgame.activity.StartActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.log.Logger;
import app.util.AppState;

public class RemoteNotificationService extends Service {
    Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        if (!AppState.isAppRunning) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    // Cancelling inside the task lets the one-shot timer's thread end after this
                    // run instead of waiting for more tasks.
                    timer.cancel();
                    Logger.requireMessage("isAppRunning = " + AppState.isAppRunning);
                    Intent createIntent = new Intent(context, StartActivity.class);
                    // A service is not an activity context, so the launch needs its own new task.
                    createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(createIntent);
                }
            }, 1000);
        }
        stopService(intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
