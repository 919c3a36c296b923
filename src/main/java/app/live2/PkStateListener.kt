/*
 * Forwards the PK dialog's PK on/off state to the live room so it can update its icon.
 */
package app.live2

import com.telteto.vgame.dialog.PkLiveDialog

/**
 * LiveRoomFragment 的回调。
 */
class PkStateListener(private val liveRoom: LiveRoomFragment) : PkLiveDialog.PkLiveDialogListener {
    override fun onPkStateChanged(isPk: Boolean) {
        liveRoom.updatePkIcon(isPk)
    }
}
