/*
 * Holds one shared default text value that can be reassigned at runtime.
 */
package app.log;

public abstract class Constants {
    public static String defaultText = "";
}
