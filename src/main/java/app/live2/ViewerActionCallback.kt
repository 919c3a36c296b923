/*
 * When the user detail dialog asks to invite a viewer to a seat, opens a seat input dialog and
 * hands the entered value, with that viewer, to PriceInputCallback.
 */
package app.live2

import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.SeatInputDialog

class ViewerActionCallback(val fragment: LiveRoomFragment, val viewerBean: LiveUserViewBean.DataBean) : LiveUserDetailDialog.OnInviteSeatListener {
    override fun onInviteSeat() {
        val inputDialog = SeatInputDialog.newInstance("", true)
        inputDialog.show(fragment.requireActivity().supportFragmentManager, "")
        inputDialog.setOnSingleValueListener(PriceInputCallback(fragment, viewerBean))
    }
}
