/*
 * Binds each contact entry's name and logo into a list row and forwards row taps to an optional
 * listener registered through setListener. The listener can be set or replaced at any time,
 * because each click reads the current field rather than a copy taken at bind time.
 */
package com.telteto.vgame.adapter

import android.widget.ImageView
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.bean.LoadUpdateBean

class FollowUsAdapter :
    BaseQuickAdapter<LoadUpdateBean.DataContactUS, BaseViewHolder> {

    private var listener: ContactClickListener? = null

    /* Constructor */

    constructor(layoutResId: Int, data: ArrayList<LoadUpdateBean.DataContactUS>) :
            super(layoutResId, data)

    /* Override Method */

    override fun convert(helper: BaseViewHolder, item: LoadUpdateBean.DataContactUS) {
        helper.setText(R.id.tvName, item.name)

        val imageView = helper.getView<ImageView>(R.id.image)
        GlideImageLoader.loadFitCenterAuto(mContext, item.logo, imageView)

        // The handler is reassigned on every bind so a recycled row reports the item it currently
        // shows. Taps made before setListener is called do nothing.
        helper.itemView.setOnClickListener {
            listener?.onContactSelected(item)
        }
    }


    /* Other Method */
    fun setListener(contactClickListener: ContactClickListener?) {
        this.listener = contactClickListener
    }


    interface ContactClickListener {
        fun onContactSelected(contactUS: LoadUpdateBean.DataContactUS?)
    }


}
