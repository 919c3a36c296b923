/*
 * Forwards a commit on the price confirmation dialog to the fragment's tip-coupon request, and
 * ignores cancel and sale-price taps.
 */
package app.live2

import com.telteto.vgame.dialog.PriceConfirmDialog

class ConfirmCallback(private val fragment: PlayPlayListFragment2) : PriceConfirmDialog.CommitListener {

    override fun onCancel() {
    }

    override fun onCommit() {
        fragment.requestTipCoupon()
    }

    override fun onSalePriceClick() {
    }
}
