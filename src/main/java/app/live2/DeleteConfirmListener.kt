/*
 * Handles both buttons of the delete confirmation. Each first dismisses the dialog. Commit then
 * asks the fragment's presenter to remove the current episode's video, or shows a failure toast
 * when there is no episode.
 */
package app.live2

import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog

class DeleteConfirmListener(
    private val dialog: ConfirmDialog,
    private val fragment: PlayPlaySeriesFragment
) : ConfirmDialog.ConfirmListener {

    override fun onCommit() {
        dialog.dismiss()

        if (fragment.episode != null) {
            // The double-bang throws if the builder returns null, so the remove request is never
            // sent in that case.
            val params = ParamsBuilder.getBaseParams()!!
            params.put("vid", fragment.episode?.vid)
            params.put("ref_account", UserPreferences.getCpRefAcc())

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
