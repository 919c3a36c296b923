/*
 * Answers a counter-offer shown in a call dialog. Cancelling posts to "/CallNew/reject" and
 * confirming posts to "/CallNew/accept", each with the group id, call type and amount fixed at
 * construction. After either request is issued, the activity's price dialog, if any, is dismissed
 * and its reference cleared.
 */
package com.telteto.vgame.activity

import app.log.Logger
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.CallDialog
import app.util.ParamsBuilder

internal class OfferDialogCallback(private val groupId: String, private val typeCall: String, private val activity: VideoServiceActivity, amount: String?) : CallDialog.OfferListener {
    /**
     * Kept as given, possibly null. The same value is sent on both reject and accept.
     */
    private val amount: String?

    init {
        this.amount = amount
    }

    override fun onClickCancel(dialog: CallDialog) {
        Logger.info("onClickCancel()")
        // A null base map throws through the non-null assertion.
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("group_id", groupId)
        params.put("type_call", typeCall)
        Logger.info("reject new offer amount=" + amount)
        params.put("amount", amount)
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/reject", params, BaseBean::class.java, true)
        // Clearing the reference after dismissing means later checks see no open dialog.
        if (activity.priceDialog != null) {
            val priceDialog = activity.priceDialog!!
            priceDialog.dismiss()
            activity.priceDialog = null
        }
    }

    /**
     * The price from the dialog is only logged. The request carries the amount captured at
     * construction.
     */
    override fun onClickConfirm(dialog: CallDialog, price: String?) {
        Logger.info("onClickConfirm(" + price + ") , price==null=" + (price == null))
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("group_id", groupId)
        params.put("type_call", typeCall)
        // Only the accept request includes old_type_call.
        params.put("old_type_call", activity.getOldCallType())
        params.put("amount", amount)
        Logger.info("testTypeCall : " + activity.getOldCallType() + " typecalltype : " + activity.callId + " messagecontent : " + typeCall)
        Logger.info("accept new offer amount=" + amount)
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/accept", params, BaseBean::class.java, true)
        if (activity.priceDialog != null) {
            val priceDialog = activity.priceDialog!!
            priceDialog.dismiss()
            activity.priceDialog = null
        }
    }
}
