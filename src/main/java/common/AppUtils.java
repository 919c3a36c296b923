/*
 * Reads and writes string values in the login module's preference file, kept by PrefsHelper, and
 * answers a few device questions. All writes go through saveValue and all reads through
 * getStoredValue, which returns "" for an absent key. Most other public methods are aliases that
 * end in one of these, in getCountryCode or in clearCache.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import app.account.LoginHelper;
import app.account.PrefsHelper;
import app.auth.AppConfig;

/**
 * The login module's device and account helpers. Its values live in the login module's preference
 * file (PrefsHelper), next to the login-method list that LoginSDK caches there.
 */
public final class AppUtils {
    private static final String USER_ID = "user_id";
    private static final String USER_UID = "user_uid";
    private static final String LAST_LOGIN_TYPE = "last_login_type";
    private static final String LOGIN_ACCOUNT = "login_account";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // The preferences are fetched from PrefsHelper on every call; this class caches nothing.
        return PrefsHelper.INSTANCE.getPreferences(context);
    }

    public static void saveValue(Context context, String key, String value) {
        PrefsHelper.INSTANCE.putValue(prefs(context), key, value);
    }

    public static String getStoredValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        saveValue(context, key, value);
    }

    /** The remembered login of a login type: the account, or "account@_&password". */
    public static void setLoginCache(Context context, String loginType, String value) {
        // The key is the login type string itself, so saving again for the same type replaces that
        // type's earlier entry.
        saveValue(context, loginType, value);
    }

    public static String getLoginCache(Context context, String loginType) {
        return getStoredValue(context, loginType);
    }

    public static void saveUserId(Context context, String userId) {
        saveValue(context, USER_ID, userId);
    }

    public static void setUserId(Context context, String userId) {
        saveUserId(context, userId);
    }

    public static String getUserId(Context context) {
        return getStoredValue(context, USER_ID);
    }

    public static String getAppUserId(Context context) {
        return getUserId(context);
    }

    public static void saveUserUid(Context context, String userUid) {
        saveValue(context, USER_UID, userUid);
    }

    public static void setUserUid(Context context, String userUid) {
        saveUserUid(context, userUid);
    }

    public static void clearUserInfo(Context context) {
        // Removes only the user id and uid; the last login type, account and login caches stay.
        // apply writes to disk in the background, while reads in this process see the change at
        // once.
        prefs(context).edit().remove(USER_ID).remove(USER_UID).apply();
    }

    public static void saveLastLoginType(Context context, String loginType) {
        saveValue(context, LAST_LOGIN_TYPE, loginType);
    }

    public static String getLastLoginType(Context context) {
        return getStoredValue(context, LAST_LOGIN_TYPE);
    }

    /** Remembers the login type and the account of a finished sign-up or login. */
    public static void saveLoginData(Context context, String loginType, String account) {
        saveLastLoginType(context, loginType);
        saveValue(context, LOGIN_ACCOUNT, account);
    }

    public static void saveLogin(Context context, String loginType, String account) {
        saveLoginData(context, loginType, account);
    }

    public static void saveLoginSession(Context context, String loginType, String account) {
        saveLoginData(context, loginType, account);
    }

    /** The login-method list LoginSDK last received, or "". */
    public static String getCachedConfig(Context context) {
        // The key comes from LoginHelper, so this reads the same entry that module caches its list
        // under.
        return getStoredValue(context, LoginHelper.getLoginDataKey());
    }

    public static String getCachedLoginConfig(Context context) {
        return getCachedConfig(context);
    }

    /** The country of the mobile network, else of the SIM, else of the locale, upper case ("TH"). */
    public static String getCountryCode(Context context) {
        // Each source is tried only when the one before gave null or "": network, then SIM, then
        // default locale. With no network country and SIM "th", the result is "TH". With no
        // telephony service and a locale without a country, the result is "".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? null : tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(code) && tm != null) {
            code = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps upper-casing fixed whatever the device language, so "i" always becomes
        // "I".
        return code.toUpperCase(Locale.US);
    }

    public static String getCountryNameCode(Context context) {
        return getCountryCode(context);
    }

    /**
     * This and the next three methods return the same country code as getCountryCode.
     */
    public static String getDeviceInfo(Context context) {
        return getCountryCode(context);
    }

    public static String getHashToken(Context context) {
        return getCountryCode(context);
    }

    public static String getLocation(Context context) {
        return getCountryCode(context);
    }

    public static String getCity(Context context) {
        return getCountryCode(context);
    }

    public static String getLocaleCode(Context context) {
        // The language of the first configured locale, such as "en", not a country.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives "" instead of an exception.
            return "";
        }
    }

    public static String getIpAddress(Context context) {
        return AppConfig.getWifiIpAddress(context);
    }

    public static void clearCache(Context context) {
        // Empties the cache directory but leaves the directory itself.
        delete(context.getCacheDir());
    }

    public static void clearAppCache(Context context) {
        clearCache(context);
    }

    private static void delete(File dir) {
        // listFiles gives null for a path that is not a readable directory, which ends that
        // branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, so a directory is already empty when its own delete runs; a
                // failed delete is ignored and the loop goes on.
                delete(file);
            }
            file.delete();
        }
    }
}
