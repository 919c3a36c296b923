/*
 * Handles the two buttons of the VIP purchase confirmation dialog. Commit sends the buy request
 * for the chosen item through the fragment's presenter, and both buttons close the dialog.
 */
package app.fragment

import app.dialog.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import app.log.LogFiles
import app.util.UrlSigner
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.VipBuyBean

class BuyConfirmListener(
    private val item: VipBuyBean.VipBuyData,
    private val fragment: VipBuyFragment,
    private val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener2 {

    override fun onCommit() {
        LogFiles.writeLog("fm vip : buy")
        val map = UrlSigner.buildBaseParams()
        map["vip_id"] = item.vip_id
        fragment.presenter().loadNetData2("/VIP/BuyVIP", map)
        dialog.dismiss()
        // Posted right after the request is sent, before any server reply reaches
        // VipBuyFragment.onSuccess.
        EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
