/*
 * Player dialog listener: success shows AppLog.balance as a grouped number in the coupon text,
 * close finishes the activity, and buy success does nothing.
 */
package app.dalnoren.callback

import app.util2.AppLog
import com.zensatec.dalnoren.activity.LpPlayerActivity
import listener.ChangeListener
import java.text.DecimalFormat

class PlayerDialogListener(private val activity: LpPlayerActivity) : ChangeListener {

    override fun onSuccess() {
        activity.binding.tvCoupon.text =
            DecimalFormat("#,###,###,###,###.##").format(
                AppLog.balance.toDouble()
            )

    }

    override fun onClose() {
        activity.finish()
    }

    override fun onBuySuccess() {

    }
}
