package app.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.BaseEmptyListBinding
import app.config.PrefsStore
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BlackListBean
import com.telteto.vgame.bean.UserJoinRoomBean
import io.rong.imlib.RongIMClient

/**
 * Lists users blocked from chat. The name and ID text colours are resource ids chosen by the host
 * and applied on every bind.
 */
class ChatBlacklistFragment() :
    BaseCallListFragment<BlackListBean.DataBean, BaseEmptyListBinding>() {

    /** The colours go in the arguments, so the fragment manager can re-create the list. */
    constructor(nameColorRes: Int, uidColorRes: Int) : this() {
        arguments = Bundle().apply { putInt("name_color", nameColorRes); putInt("uid_color", uidColorRes) }
    }

    private val nameColorRes: Int get() = requireArguments().getInt("name_color")
    private val uidColorRes: Int get() = requireArguments().getInt("uid_color")

    private var pendingItem2: BlackListBean.DataBean? = null
    private val pendingItems2 = ArrayDeque<BlackListBean.DataBean>()
    /**
     * Holds the page number as a string and is sent as "page". startLoad resets it to "1", and
     * each accepted list response replaces it with the page the server returns.
     */
    private var page2 = "0"

    class ChatUnblockCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            Logger.requireMessage("TEST BLOCK CHAT block 1" + " onSuccess()")
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }
    }
    override fun getItemLayoutById(): Int {
        return R.layout.item_activity_black
    }

    override fun initData() {
        super.initData()
    }

    override fun loadData() {
        val optionsHttp = UrlSigner.buildBaseParams()
        optionsHttp.put("page", page2)
        mPresenter.loadNetData(
            "/Userinfo/chat_blacklist",
            optionsHttp,
            BlackListBean::class.java,
            true
        )
    }

    override fun <B : Any?> onFailed(first: String, second: String, three: B?) {
        super.onFailed(first, second, three)
        if (first == "/Userinfo/cancel_chatblack") {
            this.pendingItems2.removeFirstOrNull()
        }
    }

    override fun <B : Any?> onSuccess(first: String, three: B?) {
        if (first == "/Userinfo/chat_blacklist") {
            val bean: BlackListBean = three as BlackListBean
            // Rows are appended only when isNull is "0". completeLoad still runs either way, so
            // the loading indicator always stops.
            if (TextUtils.equals("0", bean.getIsNull())) {
                this.page2 = "" + bean.getPage()
                // Appends rather than replaces, so pages accumulate. startLoad empties mList
                // before the first page so a reload starts clean.
                this.mList.addAll(bean.getData())
                this.mAdapter.notifyDataSetChanged()
            }
            binding.superRecyclerView.completeLoad()
        } else if (first == "/Userinfo/cancel_chatblack") {
            val userJoinRoomBean: UserJoinRoomBean = three as UserJoinRoomBean
            this.pendingItem2 = this.pendingItems2.removeFirstOrNull()
            toastShow(userJoinRoomBean.code)
            // Only ret "1001" drops the row. Any other ret just shows the code as a toast.
            if (userJoinRoomBean.ret == "1001") {

                // When the reply says the user is still blocked (is_block "YES" or
                // is_block_user_chat "1"), the RongIM blacklist is left as is. Otherwise the user
                // is also removed from it.
                if (userJoinRoomBean.data.is_block == "YES" || userJoinRoomBean.data.is_block_user_chat == "1") {

                } else {
                    RongIMClient.getInstance().removeFromBlacklist(this.pendingItem2?.user_id, ChatUnblockCallback())
                }
                // The row of the oldest unanswered tap is removed from mList by equality.
                this.pendingItem2?.let { this.mList.remove(it) }
                this.mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun startLoad() {
        this.page2 = "1"
        this.mList.clear()
        this.mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        ImageLoader.loadForFragment(this, item.user_logo, helper.getView(cn.nodemedia.R.id.icon))
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.uid, "ID ：" + item.user_id)
        helper.setTextColor(R.id.name, this.resources.getColor(this.nameColorRes))
        helper.setTextColor(R.id.uid, this.resources.getColor(this.uidColorRes))
        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.is_vip)
        ImageLoader.loadImageOrFile(
            context,
            PrefsStore.buildRankUrl(item.vip_rank, "img"),
            helper.getView(R.id.img_vip_rank)
        )
        helper.getView<View>(R.id.delete).setOnClickListener { view ->
            val optionsHttp = UrlSigner.buildBaseParams()
            optionsHttp.put("user_id", item.user_id)
            mPresenter.loadNetData(
                "/Userinfo/cancel_chatblack",
                optionsHttp,
                UserJoinRoomBean::class.java,
                false
            )
            // Queues the tapped row so each cancel_chatblack reply drops the row it answers, in
            // tap order.
            this.pendingItems2.addLast(item)
        }
        helper.getView<View>(io.rong.imkit.R.id.parent).setOnClickListener { view ->
        }
    }

    override fun getViewBinding() = BaseEmptyListBinding.inflate(layoutInflater)
    override fun onItemClick(view: View?, i: Int, bean: BlackListBean.DataBean?) {
        TODO("Not yet implemented")
    }
}
