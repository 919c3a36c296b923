package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether an app (by package name) is installed on the device, e.g. the Play Store for updates. */
public final class PackageChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }
}
