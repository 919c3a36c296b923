/*
 * Stores simple values in one private SharedPreferences file named after this class's simple name.
 * getPreferences opens that file for a context. putValue picks the typed editor call from the
 * value's runtime type and commits it asynchronously through apply.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    private static final String prefsName = PrefsHelper.class.getSimpleName();

    private PrefsHelper() {}

    public final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026FS, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    public final void putValue(SharedPreferences preferences, String key, Object value) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor;
        // A null value goes down the String branch, and putString with null removes the key.
        if (value == null ? true : value instanceof String) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            // Any other type, such as Double or Short, throws before an editor is opened, so
            // nothing is written.
            if (!(value instanceof Long)) {
                throw new UnsupportedOperationException("Not yet implemented");
            }
            editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putLong(key, ((Number) value).longValue());
        }
        // apply updates the in-memory preferences at once and saves to disk in the background, so
        // a read that follows sees the value without waiting.
        editor.apply();
    }
}
