/*
 * Handles report and block actions from a user-detail dialog for one user bean, with the same
 * logic as FollowDialogListener. When isBot equals "1", a report gets only the success toast and
 * the follow flag stays unchanged on block changes. Other beans get a report dialog for their
 * user_id, and a block change updates the bean and refreshes the room's user adapter.
 */
package app.live2

import android.text.TextUtils
import android.widget.Toast

import app.log.Logger

import com.telteto.vgame.R
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.ReportDialog

/**
 * LiveRoomFragment 的回调。
 */
class UserActionListener(private val bean: LiveUserViewBean.DataBean, private val liveRoom: LiveRoomFragment) :
    LiveUserDetailDialog.BlockActionListener {
    override fun onReportRequested() {
        Logger.log("IsBot : " + bean.isBot)
        if (TextUtils.equals("1", bean.isBot)) {
            Toast.makeText(liveRoom.activity, liveRoom.activity!!.getString(R.string.text_send_success), Toast.LENGTH_SHORT).show()
            return
        }
        val reportDialog = ReportDialog(liveRoom.activity!!, bean.user_id)
        reportDialog.show()
    }

    override fun onBlockStatusChanged(follow: String, link: String) {
        if (!TextUtils.equals("1", bean.isBot)) {
            bean.setIsfollow(follow)
            if (liveRoom.userAdapter != null) {
                liveRoom.userAdapter!!.notifyDataSetChanged()
            }
        }
    }
}
