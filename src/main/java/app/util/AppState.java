package app.util;

/**
 * Process-wide static values, each starting as false, an empty string or zero, except loginEnabled.
 * flagA is "app running", flagB "opened from the ended call", flagC "app in foreground" (the names
 * their callers log them under).
 */
public abstract class AppState {
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = false;
    public static boolean flagE = false;
    public static boolean forceKillCountDown = false;
    public static boolean loginEnabled = true;
    public static String text = "";
    public static int counter = 0;
}
