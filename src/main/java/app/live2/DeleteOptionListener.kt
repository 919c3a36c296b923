/*
 * Reacts to a menu choice, and only the item whose index equals deleteIndex does anything. That
 * item closes the menu and opens a ConfirmDialog whose listener, DeleteConfirmListener, is given
 * that same dialog so it can dismiss it.
 */
package app.live2

import com.telteto.vgame.R
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.MenuDialog

class DeleteOptionListener(
    private val deleteIndex: Int,
    private val menuDialog: MenuDialog,
    private val fragment: PlayPlaySeriesFragment
) : MenuDialog.MenuItemClickListener {

    override fun onMenuItemClick(index: Int) {
        if (index == deleteIndex) {
            menuDialog.dismiss()

            val context = fragment.activity
            // A fragment not attached to an activity returns null here, so the click closes the
            // menu without asking for confirmation.
            if (context != null) {
                val confirmDialog = ConfirmDialog(context)
                confirmDialog.setListener(DeleteConfirmListener(confirmDialog, fragment))

                confirmDialog.show()
                confirmDialog.setDescription(fragment.getString(R.string.text_please_confirm_again))
                confirmDialog.setCancelText(fragment.getString(R.string.text_delete))
                confirmDialog.setCommitText(fragment.getString(R.string.text_cancel))
                confirmDialog.setCancelVisible(true)
                confirmDialog.setAuxButtonVisible(true)
            }
        }
    }
}
