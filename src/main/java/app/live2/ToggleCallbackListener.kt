/*
 * Passes the PK state chosen in the PK dialog to the fragment, which updates its PK icon.
 */
package app.live2

import com.telteto.vgame.dialog.PkLiveDialog

class ToggleCallbackListener(val fragment: LiveRoomFragment) : PkLiveDialog.PkLiveDialogListener {
    override fun onPkStateChanged(isPk: Boolean) {
        fragment.updatePkIcon(isPk)
    }
}
