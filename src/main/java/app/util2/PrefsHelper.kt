/*
 * Stores and reads Base64-encoded strings in private preferences, using java.util.Base64 from API
 * 26 and android.util.Base64 below it.
 */
package app.util2

import android.content.Context
import android.os.Build
import java.io.Serializable
import java.util.Base64

/**
 * Decodes the remembered user id; if decoding throws, the raw stored value is returned unchanged.
 */
fun getUserIdRemember(mContext: Context): Serializable? {
    val value = mContext.getSharedPreferences("AppPreferences_Loveplay", Context.MODE_PRIVATE)
        .getString("KEY_PREFS_REMEMBER_USER_ID", "")
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String(Base64.getDecoder().decode(value))
        } else {
            String(android.util.Base64.decode(value, android.util.Base64.DEFAULT))
        }
    } catch (e: Exception) { value }
}

/**
 * Encodes objects before storing it under key; apply commits asynchronously, so a read right after
 * may race the disk write but sees the in-memory value.
 */
fun saveRemember(mContext: Context, key: String, objects: String) {
    val editor = mContext.getSharedPreferences("AppPreferences_Loveplay", Context.MODE_PRIVATE).edit()
    objects?.let {
        editor.putString(key,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(it.toString().toByteArray())
            } else {
                android.util.Base64.encodeToString(it.toString().toByteArray(), android.util.Base64.DEFAULT)
            }
        )
    }
    editor.apply()
}
