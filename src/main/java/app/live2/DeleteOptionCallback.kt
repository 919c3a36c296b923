/*
 * Reacts only to the menu item whose id equals deleteItemId. It closes the menu and opens a
 * confirmation dialog wired to DeleteCommitCallback, and ignores every other id.
 */
package app.live2

import com.telteto.vgame.R
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.MenuDialog

class DeleteOptionCallback(
    private val deleteItemId: Int,
    private val menuDialog: MenuDialog,
    private val fragment: PlayPlayListFragment2
) : MenuDialog.MenuItemClickListener {
    override fun onMenuItemClick(id: Int) {
        if (id == deleteItemId) {
            menuDialog.dismiss()
            val dialog = ConfirmDialog(fragment.mContext)
            // The callback is given the dialog so that either button can dismiss it.
            dialog.setListener(DeleteCommitCallback(dialog, fragment))
            dialog.show()
            // The texts and button visibility are applied after show().
            dialog.setDescription(fragment.getString(R.string.text_please_confirm_again))
            dialog.setCancelText(fragment.getString(R.string.text_delete))
            dialog.setCommitText(fragment.getString(R.string.text_cancel))
            dialog.setCancelVisible(true)
            dialog.setAuxButtonVisible(true)
        }
    }
}
