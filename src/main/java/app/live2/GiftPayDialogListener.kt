/*
 * On an invite-seat request, shows a seat input dialog and hands the chosen value, together with
 * gameName, to PriceSelectListener so it is announced in the room.
 */
package app.live2

import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.SeatInputDialog

/**
 * LiveRoomFragment 的回调。
 */
class GiftPayDialogListener(private val liveRoom: LiveRoomFragment, private val gameName: String) :
    LiveUserDetailDialog.OnInviteSeatListener {
    override fun onInviteSeat() {
        val seatInputDialog = SeatInputDialog.newInstance(
            "",
            true
        )
        seatInputDialog.show(liveRoom.requireActivity().supportFragmentManager, "")
        seatInputDialog.setOnSingleValueListener(PriceSelectListener(liveRoom, gameName))
    }
}
