/*
 * Handles the price dialog's choices for call option "33". Each commit path mutes local audio,
 * labels the call "33" and posts group, call ids, status and amount to "/CallNew/request". The
 * regular price and the sale price feed the amount from different activity members.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.PriceConfirmDialog
import app.util.ParamsBuilder

internal class CallRequestOption33Callback(private val activity: VideoServiceActivity) : PriceConfirmDialog.CommitListener {
    override fun onCommit() {
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("33")
        // A null base map throws here through the non-null assertion.
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        // The regular commit uses thirdMinutes as the amount.
        params.put("amount", activity.thirdMinutes)
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
    }

    override fun onSalePriceClick() {
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("33")
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        // The sale path uses getThirdAmount() instead.
        params.put("amount", activity.getThirdAmount())
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
    }

    /**
     * Cancelling sends nothing and changes no state.
     */
    override fun onCancel() {}
}
