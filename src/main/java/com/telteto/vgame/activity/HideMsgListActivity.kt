/*
 * Lists the chat rooms the user has hidden and lets the user un-hide each one. startLoad requests
 * "/Userinfo/chat_room_list" with is_hide "1", and onSuccess replaces the list and switches the
 * empty view. A tap on a row's button removes the user locally, then either sends chat_edit_hide
 * with is_hide "0" when the row has a room id or reloads at once. Both paths set the chat-tab
 * refresh flag before reloading. removedUserId carries the uid from the tap to the log line
 * written after the server replies.
 */
package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.BaseListBinding
import app.log.LogFiles
import app.log.Logger
import app.util.ImageLoader
import app.util.ParamsBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseListActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatRoomListBean
import com.telteto.vgame.data.AppPreferences
import androidx.viewbinding.ViewBinding
import user.store.UserHideHelper

class HideMsgListActivity : BaseListActivity<ChatRoomListBean.DataBean, BaseListBinding>() {

    /**
     * Prefix for the entries written to LogFiles.
     */
    private val logTag = "a hide msg"


    /**
     * Assigned in initData before the first load. The row click uses a safe call, so while this is
     * null a tap does nothing.
     */
    var deleteListener : OnDeleteListener? = null
    /**
     * Set on each tap and read when chat_edit_hide succeeds, so after several quick taps the log
     * names the latest one.
     */
    private var removedUserId = ""

    override fun getItemLayoutById(): Int {
        return R.layout.item_activity_black
    }

    override fun getViewBinding() = BaseListBinding.inflate(layoutInflater)

    override fun getListViewBindingLayout(): ViewBinding {
        return binding
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.titleBar.settitle(getString(R.string.text_hided_chat_room))
        deleteListener = createDeleteListener()
        binding.emptyLayout.tvEmpty.setText(getString(R.string.text_no_more_data))
        LogFiles.writeLog("watch : $logTag")
        startLoad()
    }

    public override fun bindItemData(helper: BaseViewHolder?, bean: ChatRoomListBean.DataBean?) {
        ImageLoader.loadUserWithLoadingPlaceholder(mContext, bean?.user_logo, helper?.getView<ImageView>(R.id.icon))
        helper?.getView<TextView>(R.id.name)?.text = bean?.user_name
        helper?.getView<TextView>(R.id.uid)?.text = bean?.user_id
        // The row is the block list's; here its button un-hides the chat.
        helper?.getView<TextView>(R.id.delete)?.setText(R.string.text_unhide)
        helper?.getView<TextView>(R.id.delete)?.setOnClickListener {
            if (bean == null) return@setOnClickListener
            deleteListener?.onDelete(bean)
        }
    }

    fun createDeleteListener(): OnDeleteListener {
        return object : OnDeleteListener {
            override fun onDelete(item: ChatRoomListBean.DataBean) {
                // A null user_id becomes "" and is still passed to removeHiddenUser.
                val uid = item.user_id ?: ""
                Logger.log("onClickDelete uid=$uid")
                Logger.log("delete result=" + UserHideHelper.removeHiddenUser(mContext, uid))
                removedUserId = uid

                val chatRoomId = item.room_chat_id
                // With no room id there is no server call, so this branch sets the refresh flag
                // and reloads itself, matching the chat_edit_hide reply branch.
                if (chatRoomId.length > 0) {
                    val params = ParamsBuilder.getBaseParams()
                    params["room_chat_id"] = chatRoomId
                    params["is_hide"] = "0"
                    mPresenter.loadNetData("/Userinfo/chat_edit_hide", params, BaseBean::class.java)
                } else {
                    AppPreferences.setIsRefreshDataOnChatTab(true)
                    LogFiles.writeLog("$logTag : remove $removedUserId")
                    startLoad()
                }
            }
        }
    }

    override fun <B> onSuccess(tag: String?, result: B) {
        if ("/Userinfo/chat_room_list" == tag) {
            // A result of another type returns early, so the list stays as it was.
            val bean = result as? ChatRoomListBean ?: return
            // There is no paging: each list response replaces the whole contents.
            mList.clear()
            val count = bean.data.size
            LogFiles.writeLog("$logTag : hide msg size=$count")
            if (count > 0) {
                binding.emptyLayout.root.visibility = View.GONE
                mList.addAll(bean.data)
            } else {
                binding.emptyLayout.root.visibility = View.VISIBLE
            }
            refreshList()
            mSuperRecycler.finishLoad()
            return
        }

        if ("/Userinfo/chat_edit_hide" == tag) {
            // The flag tells the chat tab to reload its data, and startLoad fetches the list again
            // so the un-hidden room drops out.
            AppPreferences.setIsRefreshDataOnChatTab(true)
            LogFiles.writeLog("$logTag : remove $removedUserId")
            startLoad()
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        mAdapter.notifyDataSetChanged()
    }

    override fun startLoad() {
        val params = ParamsBuilder.getBaseParams()
        // "1" asks for hidden rooms only; un-hiding sends "0" for the same field.
        params["is_hide"] = "1"
        mPresenter.loadNetData("/Userinfo/chat_room_list", params, ChatRoomListBean::class.java)
    }

    override fun onItemClick(helper: View?, position: Int, item: ChatRoomListBean.DataBean?) {
    }

    public interface OnDeleteListener {
        fun onDelete(item: ChatRoomListBean.DataBean)
    }
}
