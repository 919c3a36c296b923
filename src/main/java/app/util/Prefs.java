/*
 * Every method goes through preferences(), which looks the file up again from AppContext on each
 * call. put and get test the same classes in the same order, so a value reads back when the
 * default has the class it was written with.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.AppContext;

/**
 * The app's key-value store: one SharedPreferences file. put stores a value by its type; get reads
 * the key as the type of the default and returns the default when the key is unset.
 */
public final class Prefs {
    public static final String FILE_NAME = "share_data";

    private Prefs() {
    }

    public static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any class other than the four tested, such as Double 2.5, is stored as its toString text
     * "2.5"; a null value goes to putString(null), which removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * A default of the wrong class for the stored value makes SharedPreferences throw
     * ClassCastException, e.g. put("n", 5) followed by get("n", 5L).
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Null or unlisted defaults read a string, so get("k", 2.5) returns a String, not a
        // Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
