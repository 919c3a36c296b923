package session;

import android.content.Context;
import android.content.Intent;

import com.telteto.vgame.activity.LoginActivity;

/** The server ended this session (signed in elsewhere): stop the session and show the login screen with that notice. */
public final class LogoutHelper {
    private LogoutHelper() {
    }

    public static void handleForceLogout(Context context) {
        SessionManager.clearSession(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
