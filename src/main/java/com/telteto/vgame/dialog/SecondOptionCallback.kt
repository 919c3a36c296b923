/*
 * Works like the first-option callback but with a nullable conversation. It requires an attached
 * fragment and a non-null conversation and uid.
 */
package com.telteto.vgame.dialog

import com.telteto.vgame.bean.ConversationBean

class SecondOptionCallback(private val fragment: PmChatDialogFragment,
                           private val conversation: ConversationBean?
) : LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        ReportDialog(fragment.activity!!, conversation?.uid!!).show()
        fragment.dismiss()
    }

    override fun onBlockStatusChanged(status: String, userId: String) {}
}
