/*
 * On an invite-seat request, shows a seat input dialog and hands the chosen value to
 * PriceSelectWithUserListener, so the announcement carries this bean's user_id rather than a game
 * name.
 */
package app.live2

import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.SeatInputDialog

/**
 * LiveRoomFragment 的回调。
 */
class UserPayDialogListener(private val liveRoom: LiveRoomFragment, private val bean: LiveUserViewBean.DataBean) :
    LiveUserDetailDialog.OnInviteSeatListener {
    override fun onInviteSeat() {
        val seatInputDialog = SeatInputDialog.newInstance(
            "",
            true
        )
        seatInputDialog.show(liveRoom.requireActivity().supportFragmentManager, "")
        seatInputDialog.setOnSingleValueListener(PriceSelectWithUserListener(liveRoom, bean))
    }
}
