/*
 * Reacts to the user detail dialog opened for the room owner: it reports the owner's user id, or
 * refreshes follow state for the given user and hides the user action layout.
 */
package app.live2

import android.view.View
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.ReportDialog
import app.live2.LiveRoomFragment.getOwnerUserId
import app.live2.LiveRoomFragment.setIsFollow

class OwnerActionListener(val fragment: LiveRoomFragment) : LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        ReportDialog(fragment.activity!!, getOwnerUserId(fragment)).show()
    }

    override fun onBlockStatusChanged(userId: String, extra: String) {
        setIsFollow(fragment, userId)
        fragment.binding!!.userActionLayout.visibility = View.INVISIBLE
    }
}
