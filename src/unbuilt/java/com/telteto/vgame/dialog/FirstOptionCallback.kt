package com.telteto.vgame.dialog

import com.telteto.vgame.bean.ConversationBean

class FirstOptionCallback(
    private val fragment: PmChatDialogFragment,
    private val conversation: ConversationBean
) : LiveUserDetailDialog.BlockActionListener {
    override fun onReport() {
        // Throws if the fragment is detached. Closes the chat fragment after showing the report
        // dialog.
        ReportDialog(fragment.activity!!, conversation.uid).show()
        fragment.dismiss()
    }

    override fun onResult(action: String?, result: String?) {}
}
