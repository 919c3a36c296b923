package app.dalnoren.callback

import app.util2.LpLib
import com.zensatec.dalnoren.activity.LpMainActivity
import events.ChangeListener
import java.text.DecimalFormat

class ChapterPurchaseListener(@JvmField val activity: LpMainActivity) : ChangeListener {

    /**
     * The wallet shows LpLib.coins as already updated by the purchase, then the chapter list is
     * reloaded.
     */
    override fun onBuySuccess() {
        LpLib.log("onBuyChapter ${LpLib.coins}")
        val formatted = DecimalFormat("#,###,###,###,###.##")
            .format(LpLib.coins.toDouble())
        activity.binding.tvWallet.text = formatted
        LpMainActivity.loadChapterList(activity)
    }

    override fun refreshWalletText() {
        val formatted = DecimalFormat("#,###,###,###,###.##")
            .format(LpLib.coins.toDouble())
        activity.binding.tvWallet.text = formatted
    }

    /**
     * Cancelling the purchase closes the activity.
     */
    override fun onBuyCancel() {
        activity.finish()
    }
}
