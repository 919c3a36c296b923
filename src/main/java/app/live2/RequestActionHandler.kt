package app.live2

import com.telteto.vgame.dialog.RequestJoinDialog

/**
 * Passes the accept, invite and reject actions of the join request dialog
 * on to the fragment's message listener.
 */
class RequestActionHandler(
    val fragment: LiveRoomFragment,
    val roomKey: String
) : RequestJoinDialog.SeatActionListener {

    /**
     * With no message listener set, each action is ignored.
     */
    override fun onAccept(orderNo: String, groupId: String) {
        fragment.messageListener?.onReport(orderNo, groupId)
    }

    override fun onInvite(userId: String) {
        // Sends "0" in the price slot and roomKey in both the first and last positions.
        fragment.messageListener?.onAnnounce(roomKey, userId, "0", roomKey)
    }

    override fun onReject(orderNo: String, groupId: String) {
        fragment.messageListener?.onSendMessage(orderNo, groupId)
    }
}
