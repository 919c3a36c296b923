package app.util;

/**
 * Process-wide static values, each starting as false, an empty string or zero, except loginEnabled.
 */
public abstract class AppState {
    public static boolean isAppRunning = false;
    public static boolean isFromEndApp = false;
    public static boolean isAppForeground = false;
    public static boolean flagD = false;
    public static boolean flagE = false;
    /** The user whose chat is open ("0" once it is closed); pushes from that user are not shown. */
    public static String currentTargetId = "";
    public static int mdollCount = 0;
    public static boolean forceKillCountDown = false;
    public static boolean isCallFromNotification = false;
    public static boolean isChildActivityOpen = false;
    public static boolean isLiveRunning = false;
    public static boolean isLovePlayOpen = false;
    public static boolean isStreaming = false;
    public static boolean loginEnabled = true;
    public static boolean randomDialogEnabled = false;
    public static boolean skipLoadUpdate = false;
    public static boolean statusVjLive = false;
    /** "0" while no chat room is open. */
    public static String statusMessage = "0";
    public static String text = "";
    public static int counter = 0;
}
