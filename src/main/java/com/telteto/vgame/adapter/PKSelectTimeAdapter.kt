/*
 * Lists selectable durations, labelled in seconds below 60 and in whole minutes otherwise, and
 * passes the raw time string of a tapped row to the listener. A tap clears every item's status
 * flag, marks the tapped item and redraws, so after a tap only that item uses the selected
 * background.
 */
package com.telteto.vgame.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.bean.PKLiveBean

class PKSelectTimeAdapter(
        layoutResId: Int,
        data: List<PKLiveBean.TimeData>,
        onClickListener: TimeSelectListener
) :
        BaseQuickAdapter<PKLiveBean.TimeData, BaseViewHolder>(layoutResId, data) {
    /* Properties or Fields */

    private var listener: TimeSelectListener = onClickListener

    interface TimeSelectListener {
        fun onClick(time: String)
    }

    /* Override Method */
    override fun convert(helper: BaseViewHolder, timeData: PKLiveBean.TimeData) {
        // time must parse as an Int, because toInt throws otherwise. Minutes use integer division,
        // so "45" shows 45 with the second label and "90" shows 1 with the minute label.
        helper
                .setText(
                        R.id.mTextView,
                        if (timeData.time.toInt() < 60)
                            "${timeData.time.toInt()} ${mContext.getString(R.string.text_second)}"
                        else "${(timeData.time.toInt() / 60)} ${mContext.getString(R.string.text_minute)}"
                )
                .setTextColor(R.id.mTextView, ContextCompat.getColor(mContext, R.color.white))

        if (timeData.status) {
            helper.setBackgroundRes(R.id.mTextView, R.drawable.bg_auth_btn)
        } else {
            helper.setBackgroundRes(R.id.mTextView, R.drawable.status_last_online)
        }

        helper.itemView.setOnClickListener {
            // Clearing first and then setting the flag leaves only the tapped item true. The
            // listener runs before the flag is set, so during the callback every status is false.
            clearStatus()
            listener.onClick(timeData.time)
            timeData.status = true
            notifyDataSetChanged()
        }
    }


    /* Other method */
    fun clearStatus() {
        // Mutates the shared data list in place without notifying the view, so callers must
        // redraw, as the click handler does with notifyDataSetChanged.
        for (i in 0 until data.size) {
            data[i].status = false
        }
    }
}
