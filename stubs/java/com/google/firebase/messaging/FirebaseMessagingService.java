package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for Firebase Cloud Messaging (no push service can be reached here): the service push messages and new tokens are handed to. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    /** The service as the OS starts it for a push: on the app's context (FirebaseMessaging.deliver). */
    void attach(Context base) { attachBaseContext(base); }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
