/*
 * Holds a directory path under external storage, a shared static dialog reference, and a check for
 * whether a package is installed.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public abstract class VersionCheckUtils {
    /**
     * The path is built once, when the class loads, from the external storage root.
     */
    public static final String versionCheckerDir = Environment.getExternalStorageDirectory() + "/VersionChecker/";

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only lookup success matters, and NameNotFoundException maps to false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return false;
    }

    public static androidx.appcompat.app.AlertDialog updateDialog;

}
