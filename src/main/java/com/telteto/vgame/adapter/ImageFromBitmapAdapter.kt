/*
 * Shows a list of bitmaps by reusing a text-menu row layout. Each bind hides the text view, shows
 * the image view and sizes it from the dp width and height given to the constructor, so all rows
 * share one size.
 */
package com.telteto.vgame.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R

class ImageFromBitmapAdapter(
    private val bitmapList: List<Bitmap>,
    private val itemWidth: Int,
    private val itemHeight: Int
) :
    BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_text_full_width, bitmapList) {

    /* Override Method */

    override fun convert(helper: BaseViewHolder, bitmap: Bitmap?) {
        // A null entry returns early, so a recycled row keeps whatever it showed before.
        if (bitmap == null) return

        // flParent bọc theo nội dung
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        helper.getView<FrameLayout>(R.id.flParent).layoutParams = params

        // Ẩn text
        val mText = helper.getView<TextView>(R.id.tvMenuName)
        // Visibility is set on every bind rather than taken from the layout, since rows are
        // recycled.
        mText.visibility = View.GONE

        // Hiển thị và gán bitmap vào ImageView
        val imageView = helper.getView<ImageView>(R.id.ivBtnMenu)
        imageView.visibility = View.VISIBLE
        imageView.setImageBitmap(bitmap)

        // Gán kích thước (dp → px)
        val imageParams = FrameLayout.LayoutParams(
            AppUtils.dpToPx(itemWidth, mContext),
            AppUtils.dpToPx(itemHeight, mContext)
        )
        // Sizes are converted from dp on each bind. For example, itemWidth 40 gives a 40dp-wide
        // image with 2dp on each side, so the wrapping flParent ends up 44dp wide.
        val margin = AppUtils.dpToPx(2, mContext) // margin 2dp
        imageParams.setMargins(margin, margin, margin, margin)
        imageView.layoutParams = imageParams
    }

}
