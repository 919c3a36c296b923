/*
 * Does the same seat request bookkeeping for one seat, picked by index in the fragment's seat
 * list, but redraws the rank adapter. Accepting empties the seat's request list. Rejecting drops
 * one request by the given user. Both reset the status once nothing is pending, then forward to
 * the message listener's onReport or onSendMessage. Confirm sends forwardUserId along, and
 * onReject opens a report dialog. An index outside the seat list makes each lookup throw.
 */
package app.live2

import com.telteto.vgame.dialog.ReportDialog
import com.telteto.vgame.dialog.RequestSeatDialog
import app.live2.LiveRoomFragment.getRankAdapter
import app.live2.LiveRoomFragment.getSeatList
import app.log.Logger

class SeatRequestListener2(val fragment: LiveRoomFragment, val index: Int, val forwardUserId: String) : RequestSeatDialog.RequestSeatListener {
    override fun onSeatAccepted(orderNo: String, groupId: String, userIdRv: String) {
        // A null request list leaves the status untouched.
        if (getSeatList(fragment)[index].listRequest != null) {
            if (getSeatList(fragment)[index].listRequest != null) {
                getSeatList(fragment)[index].listRequest!!.clear()
            }
            getSeatList(fragment)[index].status = ""
        }
        if (getRankAdapter(fragment) != null) {
            getRankAdapter(fragment)?.notifyDataSetChanged()
        }
        if (fragment.messageListener != null) {
            fragment.messageListener!!.onReport(orderNo, groupId)
        }
    }

    override fun onSeatRejected(orderNo: String, groupId: String, userIdRv: String) {
        if (getSeatList(fragment)[index].listRequest != null) {
            // Drop the first request of the rejected user
            for (i in getSeatList(fragment)[index].listRequest!!.indices) {
                Logger.log("listSeat " + i + " " + getSeatList(fragment)[index].listRequest?.get(i)?.user_id)
                Logger.log("listSeat userid $userIdRv")
                // The !! throws on a request whose user_id is null.
                if (getSeatList(fragment)[index].listRequest?.get(i)?.user_id!! == userIdRv) {
                    getSeatList(fragment)[index].listRequest?.removeAt(i)
                    break
                }
            }
        }
        Logger.log("listSeat userid " + getSeatList(fragment)[index].listRequest?.size)
        // The status is cleared only when the list exists and is now empty.
        if (getSeatList(fragment)[index].listRequest != null && getSeatList(fragment)[index].listRequest!!.size == 0) {
            getSeatList(fragment)[index].status = ""
        }
        if (getRankAdapter(fragment) != null) {
            getRankAdapter(fragment)?.notifyDataSetChanged()
        }
        if (fragment.messageListener != null) {
            fragment.messageListener!!.onSendMessage(orderNo, groupId)
        }
    }

    override fun onConfirm(orderNo: String, groupId: String) {
        if (fragment.messageListener != null) {
            fragment.messageListener!!.onFollowUser(orderNo, groupId, forwardUserId)
        }
    }

    /**
     * Shows the report dialog for userId and does not touch the seat list.
     */
    override fun onReject(userId: String) {
        ReportDialog(fragment.requireActivity(), userId).show()
    }
}
