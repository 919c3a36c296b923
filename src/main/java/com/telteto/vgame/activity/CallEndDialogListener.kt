package com.telteto.vgame.activity

import com.telteto.vgame.service.CallEndService
import app.dialog.ConfirmDialog

class CallEndDialogListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener2 {
    override fun onCommit() {
        // The dialog is closed before ending the call. With no call service running, no call is
        // ended.
        dialog.dismiss()
        CallEndService.instance?.endCall("end_by_self", true, "vc >> IsCall Click popupCallEnd")
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
