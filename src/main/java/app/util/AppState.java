package app.util;

/**
 * Process-wide static values, each starting as false, an empty string or zero.
 */
public abstract class AppState {
    public static boolean flagA = false;
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = false;
    public static boolean flagE = false;
    public static String text = "";
    public static int counter = 0;
}
