/*
 * Answers the game-cancel confirmation. Cancel only dismisses the dialog, while commit leaves it
 * open and posts the activity's group and game ids to /Game/game_cancel through the activity's
 * presenter.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.dialog.ConfirmDialog
import app.util.ParamsBuilder

class CancelGameListener(private val vs: VideoServiceActivity, private val confirmDialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {
        confirmDialog.dismiss()
    }

    override fun onCommit() {
        val paramsMap = ParamsBuilder.getBaseParams()!!
        paramsMap["group_id"] = vs.groupId
        paramsMap["game_id"] = vs.gameId
        vs.getPresenterBase().loadNetData("/Game/game_cancel", paramsMap, BaseBean::class.java, true)
    }
}
