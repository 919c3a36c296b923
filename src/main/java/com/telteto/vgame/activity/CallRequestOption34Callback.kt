/*
 * Handles the price dialog's choices for call option "34". Commit and sale-price click both mute
 * local audio, set the "34" label and issue the same "/CallNew/request" call. Only the amount
 * differs: fourthMinutes for commit, getFourthAmount() for the sale price.
 */
package com.telteto.vgame.activity

import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.PriceConfirmDialog
import app.util.ParamsBuilder

internal class CallRequestOption34Callback(private val activity: VideoServiceActivity) : PriceConfirmDialog.CommitListener {
    override fun onCommit() {
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("34")
        // The non-null assertion throws if baseParams() yields null.
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        // The amount is read at click time, so later changes to fourthMinutes are picked up.
        params.put("amount", activity.fourthMinutes)
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
    }

    override fun onSalePriceClick() {
        activity.setLocalMuted(true)
        activity.setCallTypeLabel("34")
        val params: HashMap<String, String?> = ParamsBuilder.baseParams()!!
        params.put("type_call", activity.callId)
        params.put("group_id", activity.getGroupId())
        params.put("amount", activity.getFourthAmount())
        params.put("is_label_first", activity.getCallStatus())
        params.put("old_type_call", activity.getOldCallType())
        activity.getPresenterBase()
                .loadNetData(UrlConfig.siteUrl + "/CallNew/request", params, BaseBean::class.java, false)
    }

    /**
     * Cancel leaves the call untouched.
     */
    override fun onCancel() {}
}
