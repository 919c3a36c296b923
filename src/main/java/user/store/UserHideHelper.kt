package user.store

import android.content.Context
import com.google.gson.Gson

/** A chat hidden from the message list: the user, and the time of the last message when it was hidden. */
class UserHideInfo {
    var uid: String = ""
    var name: String = ""
    var logo: String = ""
    var hideMsg: String = ""
    var time: String = ""
}

/** Keeps the hidden chats of this device, one JSON record per user id. */
object UserHideHelper {
    private const val PREFS = "user_hide_msg"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun save(context: Context, info: UserHideInfo) {
        prefs(context).edit().putString(info.uid, Gson().toJson(info)).apply()
    }

    /** The saved record, or an empty one (time "") when the chat was never hidden. */
    @JvmStatic
    fun getHideInfo(context: Context, uid: String): UserHideInfo =
        prefs(context).getString(uid, null)?.let { Gson().fromJson(it, UserHideInfo::class.java) } ?: UserHideInfo()

    @JvmStatic
    fun clearHideMsg(context: Context, uid: String) {
        prefs(context).edit().remove(uid).apply()
    }

    /** Removes the record; true when there was one. */
    @JvmStatic
    fun removeHiddenUser(context: Context, uid: String): Boolean {
        val had = prefs(context).contains(uid)
        prefs(context).edit().remove(uid).apply()
        return had
    }
}
