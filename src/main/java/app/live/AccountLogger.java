package app.live;

import com.telteto.vgame.data.UserPreferences;

import app.log.LogFiles;

/**
 * Notes in the app's log file that the signed-in account is being signed out, and from which
 * screen; called while its user id is still stored, just before the session is cleared.
 */
public final class AccountLogger {

    public static void log(String from) {
        LogFiles.writeLog("logout : user_id=" + UserPreferences.getUserId() + " uid=" + UserPreferences.getUserUid() + " from " + from);
    }

    public static void recordLogin(String from) {
        LogFiles.writeLog("login : user_id=" + UserPreferences.getUserId() + " uid=" + UserPreferences.getUserUid() + " from " + from);
    }
}
