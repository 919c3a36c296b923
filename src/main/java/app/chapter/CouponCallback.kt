/*
 * Handles both outcomes of a purchase made from ChapterListFragment. Success stores the coupon
 * string in AppLog.wallet, calls LpConfigKit's BuySuccess and reloads the current category's
 * chapters. Failure shows a toast and opens an UnlockPromptDialog whose listener is a
 * TopUpListener.
 */
package app.chapter

import android.widget.Toast
import app.util2.AppLog
import app.listener.ChoiceListener
import com.zensatec.dalnoren.LpConfigKit
import com.zensatec.dalnoren.R
import lp.dialog.UnlockPromptDialog

class CouponCallback(val fragment: ChapterListFragment) : ChoiceListener {

    override fun onPurchased(coupon: String) {

        AppLog.wallet = coupon
        LpConfigKit(fragment.mContext).BuySuccess()
        fragment.loadChapters(fragment.categoryId, true)
    }

    override fun onPurchaseFailed() {

        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.lp_text_not_enough), Toast.LENGTH_SHORT).show()

        // เปิด Dialog ให้ไปเติมเหรียญ
        val dialog = UnlockPromptDialog()
        dialog.mListener = TopUpListener(fragment)
        dialog.show(fragment.childFragmentManager, "TopUp")
    }
}
