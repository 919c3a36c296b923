/*
 * Handles the price buttons of the call dialog for the video activity. Cancel closes the
 * activity's stored priceDialog, and confirm puts the dialog into a waiting state and asks the
 * server to change the price.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.R
import com.telteto.vgame.bean.ChangePriceBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.CallDialog
import app.log.Logger
import app.util.ParamsBuilder

/**
 * 报价回调
 */
class PriceOfferListener(private val vs: VideoServiceActivity) : CallDialog.PriceListener {
    /**
     * The dialog argument is not used: the activity's priceDialog is dismissed and nulled, so a
     * repeated tap finds null and does nothing.
     */
    override fun onClickCancel(dialog: CallDialog) {
        Logger.log("onClickCancel()")
        if (vs.priceDialog != null) {
            vs.priceDialog!!.dismiss()
            vs.priceDialog = null
        }
    }

    override fun onClickConfirm(dialog: CallDialog, price: String?) {
        Logger.log("onClickConfirm($price) , price==null=${price == null}")
        if (price == null) return
        Logger.log("send offer price=$price")
        dialog.setWaiting(true)
        val waitingText = vs.getString(R.string.text_waiting_from_your_interlocutor)
        dialog.setStatusText(waitingText)
        // The offer is kept on the activity in newPrice, because the request carries only the
        // group id.
        vs.newPrice = price
        val paramBuilder = ParamsBuilder.getBaseParams()!!
        paramBuilder["group_id"] = vs.groupId
        vs.getPresenterBase().loadNetData("${UrlConfig.siteUrl}/CallNew/change_price", paramBuilder, ChangePriceBean::class.java, true)
    }
}
