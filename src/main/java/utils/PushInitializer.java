package utils;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telteto.vgame.data.UserPreferences;

import app.log.Logger;

/**
 * Starts push (FCM) in the main process: asks for this device's push token and stores it, so the
 * login and logout calls can send it ("token").
 */
public final class PushInitializer {

    public static void start(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                UserPreferences.setTokenPush(task.getResult());
            } else {
                Logger.log("push token : " + task.getException());
            }
        });
    }
}
