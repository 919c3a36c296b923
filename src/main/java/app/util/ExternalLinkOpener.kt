/*
 * Checks that a link is http or https with a host. A non-Activity context opens it straight away.
 * A live Activity first gets a ConfirmDialog, and the link opens only from its commit callback.
 * launchExternal is the single place that fires the ACTION_VIEW intent and absorbs its failures.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.dialog.ConfirmDialog

/**
 * ยูทิลเปิดลิงก์ภายนอก
 * — ตรวจลิงก์ http/https แล้วถามยืนยันก่อนเปิดด้วยแอพภายนอก
 */
object ExternalLinkOpener {

    // openLink เปิดลิงก์ให้ผู้ใช้ยืนยันก่อน (http/https เท่านั้น)
    @JvmStatic
    fun openLink(context: Context, link: String?) {
        val url = link?.trim().orEmpty() // ตัดช่องว่างหน้าหลัง
        if (url.isEmpty()) return // ว่างก็ไม่ทำอะไร
        // รับ http/https สถานเดียว ไม่สน domain — ถ้าไม่มี "://" จะใส่ https:// ให้
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            Logger.d("ExternalLink ไม่อนุญาต link=$link")
            return
        }
        val host = uri.host
        if (host.isNullOrEmpty()) {
            Logger.d("ExternalLink ไม่อนุญาต link=$link")
            return
        }
        // context ไม่ใช่ Activity → เปิดตรงโดยไม่ถาม
        if (context !is Activity) {
            launchExternal(context, uri)
            return
        }
        // ห้ามแสดง dialog ถ้า Activity กำลังปิด/ทำลาย
        if (context.isFinishing || context.isDestroyed) return
        val confirmDialog = ConfirmDialog(context)
        // show runs before the setters, so the title, button texts and listener are applied to a
        // dialog already on screen.
        confirmDialog.show()
        confirmDialog.setDescriptionVisible(false)          // ไม่ใช้ description
        confirmDialog.setTitle(context.getString(R.string.text_open_external_confirm))
        confirmDialog.setCancelText(context.getString(R.string.text_open_external_open))
        confirmDialog.setCommitText(context.getString(R.string.text_cancel))
        // Only onCommit opens the link. onCancel leaves it unopened.
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {} // ยกเลิก → ไม่ทำอะไร
            override fun onCommit() { launchExternal(context, uri) } // เปิดเบราว์เซอร์
        })
    }

    // launchExternal เปิด link ด้วยแอพภายนอก (ACTION_VIEW) — จาก Activity ไม่ต้อง NEW_TASK
    private fun launchExternal(context: Context, uri: Uri) {
        Logger.d("ExternalLink open external link=$uri")
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // กัน crash เมื่อ context ไม่ใช่ Activity
            // Failures, such as no app able to view the link, are caught and logged, so callers
            // never see an exception.
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.d("ExternalLink open external failed: $e")
        }
    }
}
