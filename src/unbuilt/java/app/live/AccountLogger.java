package app.live;

import com.telteto.vgame.data.UserPreferences;

import app.log.LogFiles;
import app.log.Logger;

/**
 * Writes to the app log which signed-in user left the session and from which screen. Callers run
 * it before the session is cleared, while the user id can still be read.
 */
public final class AccountLogger {
    private AccountLogger() {
    }

    public static void log(String source) {
        String line = "account logout user=" + UserPreferences.getUserId() + " from=" + source;
        Logger.log(line);
        LogFiles.writeLog(line);
    }
}
