package com.telteto.vgame.activity

import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.service.ServiceCallbacks
import kotlin.jvm.internal.j0_2

/**
 * Both buttons close the dialog; only commit ends the call.
 */
internal class EndCallDialogCallback(private val dialog: ConfirmDialog, private val isOutgoing: j0_2) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onCommit() {
        dialog.dismiss()
        val serviceCallback: ServiceCallbacks.OnCallListener? = ServiceCallbacks.getOnCallListener()
        // With no call listener registered, a commit only closes the dialog.
        if (serviceCallback != null) {
            serviceCallback.onCallEvent("end_by_self", isOutgoing.a, "vc >> IsCall Click popupCallEnd")
        }
    }
}
