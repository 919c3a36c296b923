/*
 * Receives the result of spending coupons on a choice in the player screen. On success the new
 * balance goes into AppLog.wallet and tvCoupon, and the next sub-chapter of the choice on screen
 * is loaded. On failure a toast is followed by an unlock prompt whose top-up request is forwarded
 * to LpConfigKit.mCallbackListener.
 */
package app.dalnoren.callback

import android.widget.Toast
import app.util2.AppLog
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.activity.LpPlayerActivity
import com.zensatec.dalnoren.model.LpChapterSubInfo
import app.listener.ChoiceListener
import com.zensatec.dalnoren.LpConfigKit
import lp.dialog.TopUpDialogListener
import lp.dialog.UnlockPromptDialog
import java.text.DecimalFormat

class CouponCallback(
    @JvmField val activity: LpPlayerActivity,
    @JvmField val chapterKey: String,
    @JvmField val chapterInfo: LpChapterSubInfo
) : ChoiceListener {

    override fun onPurchased(balance: String) {
        AppLog.wallet = balance
        activity.binding.tvCoupon.text =
            DecimalFormat("#,###,###,###,###.##")
                .format(balance.toDouble())

        // The next key is read from the choice at viewPager2's current page, so that page selects
        // which branch is loaded.
        activity.loadChapterSub(
            chapterKey,
            chapterInfo.data[0].sub_ct_choise_list[activity.binding.viewPager2.currentItem].sub_ct_choise_index_key_next,
            chapterInfo.data[0].sub_ct_index_key
        )
    }

    override fun onPurchaseFailed() {
        Toast.makeText(activity, activity.getString(R.string.lp_text_not_enough), Toast.LENGTH_SHORT)
            .show()

        // After the toast, a dialog tagged "TopUp" is shown; paying opens the host's top-up.
        val dialog = UnlockPromptDialog()
        dialog.mListener = object : TopUpDialogListener {
            override fun onTopUpRequested() {
                LpConfigKit.mCallbackListener.onOpenTopupDialog(activity, "\u0e40\u0e1b\u0e34\u0e14\u0e2b\u0e19\u0e49\u0e32\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19")
            }
        }
        dialog.show(activity.supportFragmentManager, "TopUp")
    }
}
