package app.live2

import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.dialog.SeatInputDialog
import app.live2.LiveRoomFragment.getPkUserId
import app.live2.LiveRoomFragment.getRoomKey

/**
 * Passes the price entered in the seat input dialog, together with the
 * selected viewer, on to the fragment's message listener.
 */
class PriceInputCallback(
    val fragment: LiveRoomFragment,
    val viewerBean: LiveUserViewBean.DataBean
) : SeatInputDialog.OnSingleValueListener {

    override fun onValueSelected(price: String) {
        // With no message listener set, the entered price is dropped.
        val listener = fragment.messageListener ?: return
        // The last argument is the PK user id, where the invite handlers send roomKey.
        listener.onAnnounce(
            getRoomKey(fragment),
            viewerBean.user_id,
            price,
            getPkUserId(fragment)
        )
    }
}
