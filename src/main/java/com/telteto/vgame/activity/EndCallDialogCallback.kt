/*
 * Listens to the end-call confirmation. Both buttons dismiss the dialog, but only confirming
 * reports an "end_by_self" event.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.service.ServiceCallbacks
import kotlin.jvm.internal.Ref

internal class EndCallDialogCallback(private val dialog: ConfirmDialog, private val isOutgoing: Ref.BooleanRef) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onCommit() {
        dialog.dismiss()
        val serviceCallback: ServiceCallbacks.CallListener? = ServiceCallbacks.getOnCallListener()
        if (serviceCallback != null) {
            // The Ref is read at click time. If no call listener is registered, nothing is
            // reported.
            serviceCallback.onCallEvent("end_by_self", isOutgoing.element, "vc >> IsCall Click popupCallEnd")
        }
    }
}
