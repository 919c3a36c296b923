/*
 * Builds and shows a popup menu of three fixed actions anchored to a view, and forwards the chosen
 * item to the registered OnMenuSelectListener. The helper is its own item-click handler, so the
 * ids added in show are the ones matched in onMenuItemClick.
 */
package com.telteto.vgame.dialog

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.telteto.vgame.R

class PopupMenuHelper(
    private val context: Context,
    private val anchorView: View
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Item ids that onMenuItemClick maps back to listener callbacks; each must stay distinct.
     */
    private val MENU_IGNORE: Int = 1
    private val MENU_HIDE_CHAT_ROOM: Int = 2
    private val MENU_MULTI_SELECT: Int = 3
    interface OnMenuSelectListener {
        fun onHideChatRoom()
        fun onIgnore()
        fun onMultiSelect()
    }
    private lateinit var popupMenu: PopupMenu
    private var listener: OnMenuSelectListener? = null

    fun setOnSelectListener(listener: OnMenuSelectListener) {
        this.listener = listener
    }

    /**
     * Creates a fresh PopupMenu on every call and adds the items in the order ignore, hide chat
     * room, multi-select. It then inflates R.menu.empty_menu into the same menu after them.
     */
    fun show() {
        popupMenu = PopupMenu(context, anchorView)

        val menu: Menu = popupMenu.menu
        menu.add(0, MENU_IGNORE, 0, context.getString(R.string.text_pm_ignore))
        menu.add(0, MENU_HIDE_CHAT_ROOM, 0, context.getString(R.string.text_hided_chat_room))
        menu.add(0, MENU_MULTI_SELECT, 0, context.getString(R.string.text_multi_select))

        popupMenu.menuInflater.inflate(R.menu.empty_menu, menu)

        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()
    }
    /**
     * Returns true for every click, marking it handled even for ids other than 1 to 3; without a
     * listener the click is dropped.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            MENU_IGNORE -> listener?.onIgnore()
            MENU_HIDE_CHAT_ROOM -> listener?.onHideChatRoom()
            MENU_MULTI_SELECT -> listener?.onMultiSelect()
        }
        return true
    }
}
