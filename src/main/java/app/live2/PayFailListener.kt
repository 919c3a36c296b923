/*
 * Handles user-detail dialog actions. A report request opens a report dialog for gameName, and a
 * block-status change stores the follow value on the room and hides its follow button.
 */
package app.live2

import android.view.View

import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.ReportDialog

/**
 * LiveRoomFragment 的回调。
 */
class PayFailListener(private val liveRoom: LiveRoomFragment, private val gameName: String) :
    LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        val reportDialog = ReportDialog(liveRoom.activity!!, gameName)
        reportDialog.show()
    }

    override fun onBlockStatusChanged(follow: String, link: String) {
        liveRoom.setIsFollow(follow)
        liveRoom.binding.followView.visibility = View.INVISIBLE
    }
}
