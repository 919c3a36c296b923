/*
 * Confirms leaving a PK. On commit it freezes the room and posts either an exit or an end request
 * through the room's presenter; cancel only dismisses the dialog.
 */
package app.live2

import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog

import app.util.ParamsBuilder

/**
 * LiveRoomFragment 的回调。
 */
class PkCommitListener(private val liveRoom: LiveRoomFragment, private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {
    override fun onCommit() {
        liveRoom.setRoomFrozen(true)
        // Users without pin permission, or with talking enabled, send pk_exit with user params.
        // Only pin-permitted users with talking disabled end the round through pk_end, sending
        // is_exit=1 and gameCode as round_time.
        if (!liveRoom.hasPinPermission || liveRoom.talkingEnabled) {
            val map = ParamsBuilder.getUserParams(UserPreferences.getUserId())!!
            map["pk_id"] = liveRoom.pkId
            map["round_id"] = liveRoom.roundId
            liveRoom.presenter.loadNetData(UrlConfig.apiUrl + "/live/pk_exit", map, BaseBean::class.java)
        } else {
            val map = ParamsBuilder.getBaseParams()
            map["pk_id"] = liveRoom.pkId
            map["round_id"] = liveRoom.roundId
            map["round_time"] = liveRoom.gameCode
            map["is_exit"] = "1"
            liveRoom.presenter.loadNetData(UrlConfig.apiUrl + "/live/pk_end", map, BaseBean::class.java, false)
        }
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
