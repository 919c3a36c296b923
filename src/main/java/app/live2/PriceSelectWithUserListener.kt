/*
 * Forwards a chosen seat price to the room's message listener as an announcement. Where
 * PriceSelectListener passes gameName, it passes the bean's user_id; it does nothing when the
 * listener is null.
 */
package app.live2

import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.dialog.SeatInputDialog

/**
 * LiveRoomFragment 的回调。
 */
class PriceSelectWithUserListener(private val liveRoom: LiveRoomFragment, private val bean: LiveUserViewBean.DataBean) :
    SeatInputDialog.OnSingleValueListener {
    override fun onValueSelected(price: String) {
        if (liveRoom.messageListener != null) {
            liveRoom.messageListener!!.onAnnounce(
                liveRoom.roomKey,
                bean.user_id,
                price,
                liveRoom.pkUserId
            )
        }
    }
}
