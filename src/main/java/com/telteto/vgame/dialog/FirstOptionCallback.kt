/*
 * Handles a report request by opening a ReportDialog for the conversation's uid, then dismissing
 * the fragment; block-status changes are ignored.
 */
package com.telteto.vgame.dialog

import com.telteto.vgame.bean.ConversationBean

class FirstOptionCallback(
    private val fragment: PmChatDialogFragment,
    private val conversation: ConversationBean
) : LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        ReportDialog(fragment.activity!!, conversation.uid).show()
        fragment.dismiss()
    }

    override fun onBlockStatusChanged(status: String, userId: String) {}
}
