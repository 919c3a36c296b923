/*
 * Reacts to purchase and dialog events from a chapter screen. It reformats AppLog.wallet into the
 * main activity's coupon text, reloads the chapter list after a purchase and finishes the activity
 * on close.
 */
package app.dalnoren.callback

import app.util2.AppLog
import com.zensatec.dalnoren.activity.LpMainActivity
import listener.ChangeListener
import java.text.DecimalFormat

class ChapterPurchaseListener(@JvmField val activity: LpMainActivity) : ChangeListener {

    /**
     * The wallet shows AppLog.wallet as already updated by the purchase, then the chapter list is
     * reloaded.
     */
    override fun onBuySuccess() {
        AppLog.log("onBuyChapter ${AppLog.wallet}")
        val formatted = DecimalFormat("#,###,###,###,###.##")
            .format(AppLog.wallet.toDouble())
        activity.binding.tvCoupon.text = formatted
        activity.loadChapterList()
    }

    /**
     * Refreshes only the wallet text and does not reload the chapter list.
     */
    override fun onSuccess() {
        val formatted = DecimalFormat("#,###,###,###,###.##")
            .format(AppLog.wallet.toDouble())
        activity.binding.tvCoupon.text = formatted
    }

    override fun onClose() {
        activity.finish()
    }
}
