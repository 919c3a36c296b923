/*
 * Provides logging calls for info, debug, warning, error and verbose levels, each with and without
 * a Throwable. Every method body is empty, so calls such as ALog.d in the validation code produce
 * no output and the DEBUG and TAG constants change nothing here.
 */
package cnc.cad.validsdk;

public class ALog {
    public static final boolean DEBUG = true;

    public static final String TAG = "ValidSdk";

    public static void i(String className, String info) {
    }

    public static void d(String className, String info) {
    }

    public static void w(String className, String info) {
    }

    public static void e(String className, String info) {
    }

    public static void v(String className, String info) {
    }

    public static void i(String className, String info, Throwable tr) {
    }

    public static void d(String className, String info, Throwable tr) {
    }

    public static void w(String className, String info, Throwable tr) {
    }

    public static void e(String className, String info, Throwable tr) {
    }

    public static void v(String className, String info, Throwable tr) {
    }
}
