/*
 * Listens to the confirm dialog for buying one VIP plan. Commit sends a "/VIP/BuyVIP" request with
 * that plan's vip_id through the fragment's presenter, closes the dialog and posts a
 * PERSON/REFRESH event. Cancel only closes the dialog.
 */
package app.live2

import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.VipBuyBean
import com.telteto.vgame.dialog.ConfirmDialog
import app.log.LogFiles
import org.greenrobot.eventbus.EventBus
import app.util.ParamsBuilder

class VipBuyDialogCallback(
    private val vipData: VipBuyBean.VipBuyData,
    private val instance: VipBuyFragment,
    private val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmListener {

    override fun onCommit() {
        LogFiles.writeLog("fm vip : buy")
        // Throws NullPointerException if the base parameters come back null.
        val params = ParamsBuilder.getBaseParams()!!
        params["vip_id"] = vipData.vip_id
        VipBuyFragment.getPresenter(instance).loadNetData2("/VIP/BuyVIP", params)
        dialog.dismiss()

        // Posted right after the request is sent, not after it succeeds.
        val eventModel = MessageEvent(EventConstants.PERSON, EventConstants.REFRESH)
        EventBus.getDefault().post(eventModel)
    }


    override fun onCancel() {
        dialog.dismiss()
    }
}
