/*
 * Fills each random gift row with its formatted gold amount and its icon. The rows are
 * display-only, with no click handling.
 */
package com.telteto.vgame.adapter

import android.widget.ImageView
import app.auth.AppConfig
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.bean.GiftDataRandomBean

class GiftItemDataRandomAdapter :
    BaseQuickAdapter<GiftDataRandomBean.DataRandomBean, BaseViewHolder> {


    constructor(
        layoutResId: Int,
        data: ArrayList<GiftDataRandomBean.DataRandomBean>
    ) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: GiftDataRandomBean.DataRandomBean?) {
        helper.setText(
            R.id.tvCoupon,
            item?.gold?.let {
                AppConfig.formatDecimalString(
                    it
                )
            }
        )

        val imgGift = helper.getView<ImageView>(R.id.imgGift)
        GlideImageLoader.loadFitCenterAuto(mContext, item?.icon, imgGift)
    }
}
