/*
 * Binds menu entries to rows that show the name with an optional gravity and a text style. The
 * selected entry gets a trailing image and the pink colour, while other entries hide the image and
 * use the other colour.
 */
package com.telteto.vgame.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.dialog.MenuDialog

class TextMenuAdapter :
    BaseQuickAdapter<MenuDialog.MenuItem2, BaseViewHolder> {

    /* Constructor */
    constructor(
        layoutResId: Int,
        listMenu: List<MenuDialog.MenuItem2?>
    ) : super(layoutResId, listMenu)

    /* Override Method */
    override fun convert(helper: BaseViewHolder, item: MenuDialog.MenuItem2?) {
        // Null items and layouts without tvMenuName are skipped without binding anything.
        if (item == null) return

        val mText = helper.getView<TextView?>(R.id.tvMenuName)
        if (mText == null) return

        mText.setText(item.menuName)

        if (item.gravity != null) {
            // Gravity is applied only when it is set, so otherwise a recycled row keeps the
            // gravity of its previous item.
            mText.setGravity(item.gravity!!)
        }

        // textStyle is used twice: to derive a typeface from the view's current one, and as the
        // style argument.
        mText.setTypeface(Typeface.create(mText.getTypeface(), item.textStyle), item.textStyle)

        val mImageAfterTextMenu = helper.getView<ImageView?>(R.id.imageAfterTextMenu)
        // Without imageAfterTextMenu, binding stops here and the text colour is left unchanged, so
        // selection is not shown.
        if (mImageAfterTextMenu == null) return

        if (item.selected) {
            mImageAfterTextMenu.setVisibility(View.VISIBLE)
            mText.setTextColor(mContext.getResources().getColor(R.color.app_pink))
        } else {
            mImageAfterTextMenu.setVisibility(View.GONE)
            mText.setTextColor(mContext.getResources().getColor(R.color.d221d23))
        }
    }
}
