package com.telteto.vgame.activity

import call.CallManager
import app.dialog.ConfirmDialog

class CallEndDialogListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmDialogListener2 {
    override fun onCommit() {
        // The dialog is closed before ending the call. If getInstance() returns null, no call is
        // ended.
        dialog.dismiss()
        CallManager.getInstance()?.endCall("end_by_self", true, "vc >> IsCall Click popupCallEnd")
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
