/*
 * Shows each VIP plan as a buy label followed by the plan name and a formatted price, and reports
 * taps to a listener set through setListener. Until setListener is called, taps are ignored.
 */
package com.telteto.vgame.adapter.vip

import app.auth.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.bean.VipBuyBean

class VipBuyAdapter :
    BaseQuickAdapter<VipBuyBean.VipBuyData, BaseViewHolder> {
    /* Properties or Fields */
    private var listener: VipSelectListener? = null

    constructor(
        layoutResId: Int,
        data: ArrayList<VipBuyBean.VipBuyData>
    ) : super(
        layoutResId, data
    )

    /* Override Method */
    override fun convert(helper: BaseViewHolder, item: VipBuyBean.VipBuyData) {
        // The label is the buy string, a space, then vip_name.
        helper.setText(
            R.id.tvDay,
            "${mContext.getString(R.string.text_buy)} ${item.vip_name}"
        )
        helper.setText(
            R.id.tvPrice,
            AppConfig.formatDecimalString(item.vip_price)
        );

        // The handler is set on each bind so a recycled row passes its current plan. The interface
        // allows null, but this call always passes a non-null item.
        helper.itemView.setOnClickListener {
            listener?.onVipSelected(item)
        }
    }


    /* Other Method */
    fun setListener(vipSelectListener: VipSelectListener) {
        this.listener = vipSelectListener
    }

    interface VipSelectListener {
        fun onVipSelected(vipBuyData: VipBuyBean.VipBuyData?)
    }
}
