/*
 * Holds one mutable, process-wide static string that any code can reassign.
 */
package app.log;

public abstract class ConstantsHolder {
    public static String value = "";
}
