package common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

import app.auth.AppConfig;
import app.auth.PrefsStore;

/**
 * The login flow's stored values (in the login SDK's preferences, PrefsStore): the signed-in ids,
 * the remembered account per login type, the last login type and the cached login-method list;
 * plus the device facts the login requests send (app version, province/city) and the cache wipe
 * on logout.
 */
public final class AppUtils {
    private static SharedPreferences prefs(Context context) {
        return PrefsStore.INSTANCE.getPreferences(context);
    }

    public static void saveUserId(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }

    public static void saveUserUid(Context context, String userUid) {
        prefs(context).edit().putString("user_uid", userUid).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }

    public static void clearUserInfo(Context context) {
        prefs(context).edit().remove("user_id").remove("user_uid").apply();
    }

    /** "user" or "user@_&password" as the login page remembered it for this login type. */
    public static String getLoginCache(Context context, String loginType) {
        return prefs(context).getString("login_cache_" + loginType, "");
    }

    public static void setLoginCache(Context context, String loginType, String value) {
        prefs(context).edit().putString("login_cache_" + loginType, value).apply();
    }

    public static String getLastLoginType(Context context) {
        return prefs(context).getString("last_login_type", "");
    }

    public static void saveLastLoginType(Context context, String type) {
        prefs(context).edit().putString("last_login_type", type).apply();
    }

    /** The login-method list last fetched from api_channel_login, or "". */
    public static String getCachedLoginConfig(Context context) {
        return prefs(context).getString(AppConfig.loginDataKey, "");
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The province of the last known position, or "" without one (or without the permission). */
    @SuppressLint("MissingPermission")
    public static String getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null || !Geocoder.isPresent()) return "";
        try {
            List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getAdminArea() == null) return "";
            return addresses.get(0).getAdminArea();
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** Deletes the app's cache files. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
