package app.live2

import com.telteto.vgame.dialog.ReportDialog
import com.telteto.vgame.dialog.RequestSeatDialog

/**
 * LiveRoomFragment 的回调。
 */
class SeatRequestListener(private val liveRoom: LiveRoomFragment, private val index: Int, private val FirstUserId: String?) : RequestSeatDialog.RequestSeatListener {
    override fun onAccept(orderNo: String, groupId: String, userIdRv: String) {
        if (liveRoom.seatList[index].listRequest != null) {
            liveRoom.seatList[index].listRequest?.clear()
            liveRoom.seatList[index].status = ""
        }
        if (liveRoom.gameAdapter != null) {
            liveRoom.gameAdapter!!.notifyDataSetChanged()
        }
        if (liveRoom.messageListener != null) {
            liveRoom.messageListener!!.onReport(orderNo, groupId)
        }
    }

    override fun onReject(orderNo: String, groupId: String, userIdRv: String) {
        if (liveRoom.seatList[index].listRequest != null) {
            for (i in liveRoom.seatList[index].listRequest?.indices!!) {
                if (liveRoom.seatList[index].listRequest?.get(i)?.user_id!! == userIdRv) {
                    liveRoom.seatList[index].listRequest?.removeAt(i)
                    break
                }
            }
        }
        val listRequest = liveRoom.seatList[index].listRequest
        if (listRequest != null) {
            if (listRequest.size == 0) liveRoom.seatList[index].status = ""
        }
        if (liveRoom.gameAdapter != null) {
            liveRoom.gameAdapter!!.notifyDataSetChanged()
        }
        if (liveRoom.messageListener != null) {
            liveRoom.messageListener!!.onSendMessage(orderNo, groupId)
        }
    }

    override fun onClose(orderNo: String, groupId: String) {
        if (liveRoom.messageListener != null) {
            liveRoom.messageListener!!.onFollowUser(orderNo, groupId, FirstUserId)
        }
    }

    override fun onUserClick(userId: String) {
        val reportDialog = ReportDialog(
            liveRoom.requireActivity(),
            userId
        )
        reportDialog.show()
    }
}
