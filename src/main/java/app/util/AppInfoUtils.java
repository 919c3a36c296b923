/*
 * Reads the app's version name and checks for an active network, using the context of the App
 * singleton in both cases.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.telteto.vgame.app.App;

public abstract class AppInfoUtils {

    /**
     * Returns an empty string when the package manager cannot find this app's own package.
     */
    public static String getVersionName() {
        PackageManager manager = App.getInstance().getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(App.getInstance().getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // With no active network a short toast is shown. Any exception from showing it is
            // printed and ignored, so the check still returns.
            if (activeNetworkInfo == null) {
                try {
                    Toast.makeText(App.getInstance().getApplicationContext(), "Network is not stable..please try again", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        // Queries the active network again instead of reusing activeNetworkInfo, so the result
        // reflects the state at return time.
        return cm.getActiveNetworkInfo() != null;
    }

}
