package com.telteto.vgame.dialog

/**
 * Closes the coupon dialog when the second dialog confirms; cancelling leaves it open.
 */
class TransferDialogListener(private val dialog: CouponTransferDialog)
    :  CouponTransferDialog2.CouponTransferListener {

    override fun onConfirm() {
        dialog.dismiss()
    }

    override fun onCancel() {

    }


}
