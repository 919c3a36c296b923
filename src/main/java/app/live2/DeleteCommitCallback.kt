/*
 * Handles the buttons of the delete confirmation dialog. On commit it sends a remove_video request
 * for the fragment's current video through the fragment's presenter, with the video id and the
 * stored account as parameters. If there is no current play list entry, it shows a failure toast
 * instead. Both buttons dismiss the dialog first.
 */
package app.live2

import com.telteto.vgame.R
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import app.util.ParamsBuilder

class DeleteCommitCallback(
    private val dialog: ConfirmDialog,
    private val fragment: PlayPlayListFragment2
) : ConfirmDialog.ConfirmListener {

    override fun onCommit() {
        dialog.dismiss()
        if (fragment.playListBean != null) {
            val params = ParamsBuilder.getBaseParams()!!
            params["vid"] = fragment.playListBean?.vid
            params["ref_account"] = UserPreferences.getCpRefAcc()
            fragment.basePresenter.loadNetData(
                UrlConfig.clientVersion + "/PlayPlay/remove_video",
                params,
                BaseBean::class.java
            )
        } else {
            fragment.toastShow(fragment.getString(R.string.REFRESH_FOOTER_FAILED))
        }
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
