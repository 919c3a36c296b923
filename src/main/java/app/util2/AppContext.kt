package app.util2

import android.content.Context

/**
 * The application context of the running process, read from the framework's current application,
 * so helpers without a Context of their own (Prefs, AppConfig) need no Application instance.
 */
object AppContext {
    @JvmStatic
    val context: Context?
        get() = try {
            (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?)
                ?.applicationContext
        } catch (e: Exception) {
            null
        }
}
