/*
 * Gives access to the app's shared preferences through app.account.PrefsHelper and writes single
 * typed values to them, each in its own androidx edit block.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object PrefsStore {

    @JvmField
    val TAG: String = PrefsStore::class.java.simpleName

    fun getPreferences(context: Context): SharedPreferences {
        return app.account.PrefsHelper.INSTANCE.getPreferences(context)
    }

    fun putValue(prefs: SharedPreferences, key: String, value: Any?) = with(prefs) {
        when (value) {
            // A null value is stored through putString as null. Any type other than String, Int,
            // Boolean, Float or Long throws UnsupportedOperationException.
            null, is String -> edit { putString(key, value as? String) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
