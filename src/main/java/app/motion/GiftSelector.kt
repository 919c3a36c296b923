package app.motion

import com.telteto.vgame.bean.GiftLiveBean

/**
 * Shared state of the open gift sheet: its mode ("lock_room" or the room tag) and the listener
 * that the gift grid pages report the chosen gift to.
 */
object GiftSelector {
    interface GiftUpdateListener {
        fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean)
    }

    private var source = ""
    private var listener: GiftUpdateListener? = null

    fun setSource(source: String) {
        this.source = source
    }

    fun currentMode(): String = source

    fun setListener(listener: GiftUpdateListener?) {
        this.listener = listener
    }

    fun selectListener(): GiftUpdateListener? = listener
}
