/*
 * Binds each VIP benefit row to its description text and an image loaded from the item's images
 * value. The rows are display-only, with no click handling.
 */
package com.telteto.vgame.adapter.vip

import android.widget.ImageView
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.bean.VipBuyBean

class VipDescriptionAdapter :
    BaseQuickAdapter<VipBuyBean.VipDesData, BaseViewHolder> {
    constructor(
        layoutResId: Int, data: ArrayList<VipBuyBean.VipDesData>
    ) : super(
        layoutResId, data
    )

    /* Override Method */
    override fun convert(helper: BaseViewHolder, item: VipBuyBean.VipDesData) {
        helper.setText(R.id.tv_des, item.des_name)

        var viewId: ImageView = helper.getView<ImageView>(R.id.img_des)
        GlideImageLoader.loadFitCenterAuto(
            mContext,
            item.images,
            viewId
        )

    }
}
