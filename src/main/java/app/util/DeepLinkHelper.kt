package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import app.log.Logger
import com.telteto.vgame.activity.ProfileDetailActivity

/** Deep-link handler */
object DeepLinkHelper {

    /**
     * Used with matches, so the whole id must be one or more letters, digits or underscores.
     */
    @JvmField
    val ID_PATTERN = Regex("[A-Za-z0-9_]+")

    /** แยก user_id ออกจาก link (รูปแบบ callplay://open_profile?user_id=<id>) หรือคืน null ถ้าไม่ใช่ link */
    @JvmStatic
    fun extractUserId(link: String?): String? {
        if (link == null) return null
        val l = link.trim()
        val scheme = "callplay://open_profile"
        if (!l.startsWith(scheme, ignoreCase = true)) return null

        val tail = l.substring(scheme.length)
        if (tail.isNotEmpty() && !("=?/#&".contains(tail[0]))) return null

        var userId: String? = null
        try {
            // If parsing throws, the error is logged and userId stays null, so the "=" fallback
            // below can still apply.
            userId = Uri.parse(l).getQueryParameter("user_id")
        } catch (e: Exception) {
            Logger.log("DeepLinkHelper parse query error : ${e.message}")
        }

        if ((userId.isNullOrEmpty()) && tail.startsWith("=")) {
            userId = tail.substring(1).takeWhile { it != '?' && it != '&' && it != '#' }
        }
        // Surrounding spaces and slashes are stripped, so " abc/ " becomes "abc".
        userId = userId.orEmpty().trim().trim('/').trim()
        // A bad id becomes "" rather than null, so handleLink still reports the link as handled.
        if (!userId.matches(ID_PATTERN)) userId = ""
        return userId
    }

    /**
     * Handle a profile web/deep link: parses `user_id` from
     * `callplay://open_profile?user_id=<id>` and opens [ProfileDetailActivity] directly.
     * Returns false if [link] isn't a profile link.
     */
    @JvmStatic
    fun handleLink(context: Context?, link: String?): Boolean {
        val userId = extractUserId(link) ?: return false

        if (userId.isEmpty()) {
            Logger.log("DeepLinkHelper handleWebLink open_profile : id ว่างหรือผิดรูป link=$link")
            return true // เป็น profile link แต่ id ไม่ถูกรูป → กิน event ไว้
        }
        // A missing context still consumes the link; nothing is opened.
        if (context == null) {
            Logger.log("DeepLinkHelper handleWebLink open_profile : ไม่มี context uid=$userId")
            return true
        }

        Logger.log("DeepLinkHelper handleWebLink open_profile id=$userId")
        openProfile(context, userId)
        return true
    }

    @JvmStatic
    fun openProfile(context: Context, userId: String) {
        Logger.log("DeepLinkHelper openProfile -> ProfileDetailActivity uid=$userId")
        val intent = Intent(context, ProfileDetailActivity::class.java)
        intent.putExtra("uid", userId)
        // context ไม่ใช่ Activity → ต้องใส่ FLAG_ACTIVITY_NEW_TASK
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun findActivity(context: Context?): Activity? {
        var c = context
        // This walks the baseContext chain and returns null if no Activity is found before a
        // context that is not a ContextWrapper.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
