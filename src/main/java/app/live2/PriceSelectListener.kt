/*
 * Forwards a chosen seat price to the room's message listener as an announcement with roomKey,
 * gameName and pkUserId; nothing is sent when that listener is null.
 */
package app.live2

import com.telteto.vgame.dialog.SeatInputDialog

/**
 * LiveRoomFragment 的回调。
 */
class PriceSelectListener(private val liveRoom: LiveRoomFragment, private val gameName: String) :
    SeatInputDialog.OnSingleValueListener {
    override fun onValueSelected(price: String) {
        if (liveRoom.messageListener != null) {
            liveRoom.messageListener!!.onAnnounce(
                liveRoom.roomKey,
                gameName,
                price,
                liveRoom.pkUserId
            )
        }
    }
}
