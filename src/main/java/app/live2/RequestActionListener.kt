/*
 * Forwards the join request dialog's actions to the fragment's message listener: accept goes to
 * onReport, invite to onAnnounce and reject to onSendMessage. Each action does nothing when no
 * listener is set.
 */
package app.live2

import com.telteto.vgame.dialog.RequestJoinDialog

class RequestActionListener(val fragment: LiveRoomFragment, val roomKey: String) : RequestJoinDialog.SeatActionListener {
    override fun onAccept(orderNo: String, groupId: String) {
        if (fragment.messageListener != null) {
            fragment.messageListener!!.onReport(orderNo, groupId)
        }
    }

    override fun onInvite(userId: String) {
        if (fragment.messageListener != null) {
            // Passes "0" where PriceInputCallback passes the entered price, and roomKey fills both
            // the first and the fourth argument.
            fragment.messageListener!!.onAnnounce(roomKey, userId, "0", roomKey)
        }
    }

    override fun onReject(orderNo: String, groupId: String) {
        if (fragment.messageListener != null) {
            fragment.messageListener!!.onSendMessage(orderNo, groupId)
        }
    }
}
