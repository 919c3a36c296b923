/*
 * Keeps one pending list of end-of-call recommendations in this singleton and shows it as a
 * CallEndRecommendDialog on whichever screen is currently resumed. register installs lifecycle
 * callbacks: each resume points a weak reference at the new screen and retries the show, and each
 * pause clears that reference. onCallEndResponse filters and stores the list with its call type
 * and timestamp, then posts showIfPossible to the main looper. showIfPossible then does one of
 * three things: it shows the list and clears it, it drops the list (when expired or when
 * AppPreferences.isReady is true), or it leaves the list for the next resume.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.bean.EndCallBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.dialog.CallEndRecommendDialog
import java.lang.ref.WeakReference

/**
 * แนะนำคนตอนจบโทร → โชว์ [CallEndRecommendDialog] บนหน้าที่ resume อยู่
 * ถ้ายังไม่พร้อมจะเก็บเป็น pending ไว้
 */
object CallEndRecommend {

    // เก็บใน ref ไว้ โชว์ทันทีถ้าพร้อม ไม่งั้นรอ activity ถัดไป
    private var pendingList: List<EndCallBean.DataBean>? = null
    private var pendingType = ""
    /**
     * Set from System.currentTimeMillis, so it is compared against the same clock in
     * showIfPossible.
     */
    private var pendingTime = 0L // timestamp ตอน enqueue เอาไว้ตัดทิ้งถ้าค้างนานเกิน
    /**
     * Being weak, this reference does not keep a closed screen in memory, and get() can return
     * null at any time.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /** เรียกจาก onResume ของ activity (ผ่าน registerActivityLifecycleCallbacks) */
    @JvmStatic
    fun trackActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
        // Every resume retries the pending list, so anything deferred below is shown on the next
        // screen that reaches the foreground.
        showIfPossible()
    }

    /** ล้างรายการ pending */
    @JvmStatic
    fun clearPending() {
        pendingList = null
    }

    /** เรียกจาก onPause — ล้าง activityRef ถ้ายังอ้าง activity นี้อยู่ */
    @JvmStatic
    fun clearActivityIfCurrent(activity: FragmentActivity) {
        // The comparison is by identity, so a pause from a different activity leaves the current
        // reference in place.
        if (activityRef?.get() === activity) activityRef = null
    }

    /** ผูก ActivityLifecycleCallbacks เพื่อจับทุก activity ที่ resume/pause */
    @JvmStatic
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only FragmentActivity screens are tracked, because the dialog is shown through
            // supportFragmentManager.
            override fun onActivityResumed(activity: Activity) {
                // ไม่เอา VideoServiceActivity เป็นหน้าโชว์
                if (activity is FragmentActivity && activity !is VideoServiceActivity) trackActivity(activity)
            }
            // onPause = หน้าเลิก resume — ล้างถ้ายึดอยู่
            override fun onActivityPaused(activity: Activity) {
                if (activity is FragmentActivity) clearActivityIfCurrent(activity)
            }
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * show เฉพาะ ui_sub_type == "call" ที่มี user_id
     * โชว์ต่อเมื่อมี item ที่ใช้ได้อย่างน้อย 1 รายการ; null หรือไม่มีรายการที่ใช้ได้ = ไม่โชว์
     */
    @JvmStatic
    fun onCallEndResponse(
        list: List<EndCallBean.DataBean>?, typeCall: String
    ) {
        // สถานะนี้ไม่โชว์คำแนะนำ
        if (AppPreferences.isReady) return
        // For example, three items where one has ui_sub_type "gift" and one has an empty user_id
        // leave one usable item; a null list becomes empty and returns at the next check.
        val usable = if (list != null) list.filter { it.ui_sub_type == "call" && it.user_id.isNotEmpty() } else emptyList()
        Logger.log("CallEndRecommend onCallEndResponse recommend_data=${list?.size} usable=${usable.size} typeCall=$typeCall")
        if (usable.isEmpty()) return
        // A newer response replaces any list still waiting, and its TTL starts again from now.
        pendingList = usable
        pendingType = typeCall
        pendingTime = System.currentTimeMillis()
        // Posting to the main looper lets this be called from any thread, while the fragment
        // transaction in showIfPossible still runs on the main thread.
        Handler(Looper.getMainLooper()).post { showIfPossible() }
    }

    fun showIfPossible() {
        // สถานะนี้ทิ้ง pending ไม่โชว์
        if (AppPreferences.isReady) {
            pendingList = null
            return
        }
        val list = pendingList ?: return
        // เก่าเกิน TTL เลิกโชว์
        if (System.currentTimeMillis() - pendingTime > PAYLOAD_TTL_MS) {
            Logger.log("CallEndRecommend pending expired -> drop")
            pendingList = null
            return
        }
        // ไม่มี activity อ้างอิง → ค้างไว้รอ
        val activity = activityRef?.get() ?: run {
            Logger.log("CallEndRecommend showIfPossible: ยังไม่มีหน้าที่พร้อมโชว์ (รอ activity resume) pending=${list.size}")
            return
        }
        // The list is kept here, so the next resumed screen picks it up.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.log("CallEndRecommend showIfPossible: ${activity.javaClass.simpleName} กำลังปิด -> รอหน้าถัดไป")
            return
        }
        val fm = activity.supportFragmentManager
        // stateSaved / มีโชว์อยู่แล้ว → ค้างไว้ ลองใหม่คราว resume ถัดไป
        if (fm.isStateSaved || fm.findFragmentByTag("CallEndRecommendDialog") != null) {
            Logger.log("CallEndRecommend showIfPossible: ${activity.javaClass.simpleName} โชว์ไม่ได้ stateSaved=${fm.isStateSaved} -> รอรอบถัดไป")
            return
        }
        // pendingType is not reset here; the next onCallEndResponse overwrites it.
        pendingList = null // เคลียร์ก่อน show กันเรียกซ้ำ
        CallEndRecommendDialog().apply {
            setData(list, pendingType)
        }.show(fm, "CallEndRecommendDialog")
        Logger.log("CallEndRecommend show dialog on ${activity.javaClass.simpleName} count=${list.size}")
    }

    // payload ค้างนานกว่านี้ = เลิกโชว์
    private const val PAYLOAD_TTL_MS = 120_000L // 2 นาที
}
