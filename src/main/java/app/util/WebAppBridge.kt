/*
 * Receives JSON text from page script through the object that addBridge registers, branches on its
 * action field, and hands validated work to the main thread. A profile message carries a user_id
 * that must match userIdPattern before DeepLinkHelper opens it. An openExternal message carries
 * params.url, which normalizeUrl must accept before ExternalLinkOpener asks for confirmation.
 * Parsing, checks and logging run on the calling thread, while openUrl and openExternal run later
 * on the main looper via mainHandler. The only shared state is the context captured at
 * construction.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject
import org.json.JSONException
import app.log.Logger

/**
 * JS bridge ชื่อ "AppBridge" ให้หน้าเว็บส่งข้อความ JSON มาแจ้งแอป
 *   action "profile"      → เปิดโปรไฟล์ตาม user_id ผ่าน DeepLinkHelper
 *   action "openExternal" → เปิด params.url นอกแอป (ถามยืนยันก่อน) ผ่าน ExternalLinkOpener
 *
 * ฟังก์ชัน addBridge(mWebView, mContext) ยอมรับ null และข้ามเงียบ ๆ
 *
 * JavascriptInterface เรียกจาก worker thread → postMessage จะ post ไป main thread ก่อน
 */
class WebAppBridge(private val context: Context) {

    /**
     * Bound to the main looper so posted work runs on the UI thread, which dialogs and activity
     * starts need. postMessage itself arrives on a WebView background thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String?) {
        Logger.d("WebViewJavaScriptInterface postMessage : $message")
        // Null or empty text returns before parsing, so it is neither logged as an error nor
        // dispatched.
        if (message.isNullOrEmpty()) return
        try {
            val json = JSONObject(message)
            when (json.optString("action")) {
                "profile" -> {
                    val userId = json.optString("user_id").trim()
                    // matches must cover the whole trimmed string, so " user_1" passes once
                    // trimmed, while "user-1" or "a/b" is rejected before anything is posted.
                    if (userId.isEmpty() || !userIdPattern.matches(userId)) {
                        Logger.d("WebViewJavaScriptInterface postMessage profile : user_id ไม่ถูกต้อง '$userId'")
                        return
                    }
                    // The deep link is deferred to the main thread. The user id string is captured
                    // at this point.
                    mainHandler.post { openUrl(userId) }
                }
                "openExternal" -> {
                    val params = json.optJSONObject("params")
                    // A missing params object collapses to an empty string, which normalizeUrl
                    // rejects.
                    val rawUrl = params?.optString("url").orEmpty().trim()
                    // support is only written to the log lines and never changes what happens.
                    val support = json.optString("support")
                    val url = normalizeUrl(rawUrl)
                    if (url == null) {
                        Logger.d("AppBridge openExternal : url ไม่ถูกต้อง/ไม่อนุญาต '$rawUrl' support='$support' (ไม่ทำอะไร)")
                        return
                    }
                    Logger.d("AppBridge openExternal : url='$rawUrl' → '$url' support='$support' (ถามยืนยันก่อนเปิดนอกแอพ)")
                    mainHandler.post { openExternal(url) }
                }
                else -> Logger.d("WebViewJavaScriptInterface postMessage : ไม่รู้จัก action '${json.optString("action")}'")
            }
        } catch (e: JSONException) {
            Logger.d("WebViewJavaScriptInterface postMessage parse error : ${e.message}")
        }
    }

    // openUrl เปิดโปรไฟล์ตาม user id ที่ web ส่งมา (ให้ DeepLinkHelper จัดการ) — เรียกบน main thread
    private fun openUrl(userId: String) {
        DeepLinkHelper.openProfile(context, userId)
    }

    // openExternal เปิดลิงก์ภายนอก (เด้ง dialog ยืนยันก่อนเปิดนอกแอพ ผ่าน ExternalLinkOpener) — เรียกบน main thread
    private fun openExternal(url: String) {
        // The confirmation dialog needs an Activity. A context without one means the link is
        // dropped rather than opened unasked.
        val activity = findActivity(context)
        if (activity == null) {
            Logger.d("AppBridge openExternal : ไม่มี Activity ให้แสดง dialog ยืนยัน '$url' (ไม่ทำอะไร)")
            return
        }
        ExternalLinkOpener.openLink(activity, url)
    }

    // หา Activity จาก context (ไล่ baseContext ของ ContextWrapper) คืน null ถ้าไม่เจอ
    private fun findActivity(ctx: Context): Activity? {
        var curr: Context? = ctx
        // The walk stops at the first base context that is not a wrapper and returns null if no
        // Activity was met on the way.
        while (curr is ContextWrapper) {
            if (curr is Activity) return curr
            curr = curr.baseContext
        }
        return null
    }

    // ตรวจ url จาก JS: ใส่ scheme https ให้ถ้าไม่มี "://", รับเฉพาะ http/https + ต้องมี host
    // คืน null ถ้ารูปแบบผิดหรือไม่อนุญาต
    private fun normalizeUrl(raw: String): String? {
        if (raw.isEmpty()) return null
        val withScheme = if (raw.contains("://")) raw else "https://$raw"
        val uri = try {
            Uri.parse(withScheme)
        } catch (e: Exception) {
            return null
        }
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return null
        val host = uri.host
        if (host.isNullOrEmpty()) return null
        // The text itself is returned, not the parsed Uri, so the only change is the added prefix.
        return withScheme
    }

    companion object {
        // user_id รับเฉพาะตัวอักษรอังกฤษ ตัวเลข และ _
        private val userIdPattern = Regex("[A-Za-z0-9_]+")

        // addBridge ผูกอ็อบเจ็กต์ AppBridge เข้า WebView — ถ้า mWebView/mContext เป็น null ไม่ทำอะไร (ไม่พังทั้งหน้า)
        @JvmStatic
        fun addBridge(mWebView: WebView?, mContext: Context?) {
            if (mWebView != null && mContext != null) {
                // Each call creates a new bridge that holds mContext. Page script reaches it under
                // the name "AppBridge".
                mWebView.addJavascriptInterface(WebAppBridge(mContext), "AppBridge")
            }
        }
    }
}
