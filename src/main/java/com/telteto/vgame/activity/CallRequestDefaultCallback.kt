/*
 * Handles the price dialog's choices for call option "31". Both commit paths mute local audio, set
 * the label and post the same parameters to "/CallNew/request". They differ only in where the
 * amount comes from. Cancelling does nothing.
 */
package com.telteto.vgame.activity

import app.log.Logger
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.PriceConfirmDialog
import app.util.ParamsBuilder

internal class CallRequestDefaultCallback(private val activity: VideoServiceActivity) : PriceConfirmDialog.CommitListener {
    override fun onCommit() {
        // Muting and labelling happen before the request is sent, whatever its outcome.
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("31")
        // baseParams() is asserted non-null, so a null result throws before any request goes out.
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        // The amount is the activity's firstMinutes value as it stands at click time.
        params.put("amount", activity.firstMinutes)
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
        Logger.info("testTypeCall : " + activity.getOldCallType() + " " + activity.callId)
    }

    override fun onSalePriceClick() {
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("31")
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        // The sale path takes getFirstAmount() and converts it with toString() before putting it.
        params.put("amount", activity.getFirstAmount().toString())
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
        Logger.info("testTypeCall : " + activity.getOldCallType() + " " + activity.callId)
    }

    /**
     * Cancel leaves mute state and label unchanged, since neither is set before a commit.
     */
    override fun onCancel() {}
}
