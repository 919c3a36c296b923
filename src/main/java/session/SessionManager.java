package session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.live.ChatSocketManager;
import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.service.OnlineService;

/**
 * The parts of a signed-in session that run beside the screens: the online service (presence), the
 * IM client's login and the chat socket. initSession starts them for a stored token (the start after a
 * log-in keeps the process, so App.onCreate's IM login has not seen it); clearSession stops them.
 */
public final class SessionManager {
    private SessionManager() {
    }

    public static void initSession(Context context) {
        if (TextUtils.isEmpty(UserPreferences.getToken())) {
            return;
        }
        context.startService(new Intent(context, OnlineService.class));
        App.getInstance().initRongCloud();
    }

    public static void clearSession(Context context) {
        context.stopService(new Intent(context, OnlineService.class));
        ChatSocketManager.INSTANCE.disconnect();
    }
}
