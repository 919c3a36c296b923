/*
 * Reacts to the user detail dialog opened from a chat message: it reports that message's sender,
 * or refreshes follow state and hides the user action layout.
 */
package app.live2

import android.view.View
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.ReportDialog
import com.telteto.vgame.rong.live.message.ChatRcMessage
import app.live2.LiveRoomFragment.setIsFollow

class ChatMessageCallback(val fragment: LiveRoomFragment, val chatMessage: ChatRcMessage) : LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        // The !! throws if the fragment has no activity when the report is requested.
        ReportDialog(fragment.activity!!, chatMessage.user_id).show()
    }

    override fun onBlockStatusChanged(userId: String, extra: String) {
        setIsFollow(fragment, userId)
        fragment.binding!!.userActionLayout.visibility = View.INVISIBLE
    }
}
