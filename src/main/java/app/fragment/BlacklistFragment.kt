package app.fragment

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
import java.util.ArrayDeque

/**
 * General blacklist, using the same flow as the chat blacklist but with /Userinfo/blacklist and
 * /Userinfo/cancelBlack. Text colours come from the layout.
 */
class BlacklistFragment : BaseCallListFragment<BlackListBean.DataBean, BaseEmptyListBinding>() {

    private var pendingItem: BlackListBean.DataBean? = null
    private val pendingItems = ArrayDeque<BlackListBean.DataBean>()
    /**
     * Page sent as "page". It is "1" after startLoad and then whatever page the last accepted
     * response reported.
     */
    private var page = "0"

    class UnblockCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            Logger.requireMessage("TEST BLOCK CHAT block 2" + " onSuccess()")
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
        optionsHttp.put("page", page)
        mPresenter.loadNetData(
            "/Userinfo/blacklist",
            optionsHttp,
            BlackListBean::class.java,
            true
        )
    }

    override fun <B : Any?> onFailed(first: String, second: String, three: B?) {
        if (first == "/Userinfo/cancelBlack") pendingItems.poll()
        super.onFailed(first, second, three)
    }

    override fun <B : Any?> onSuccess(first: String, three: B?) {
        if (first == "/Userinfo/blacklist") {
            val bean: BlackListBean = three as BlackListBean
            // Rows are appended only when isNull is "0". completeLoad always runs so loading
            // stops.
            if (TextUtils.equals("0", bean.getIsNull())) {
                this.page = "" + bean.getPage()
                this.mList.addAll(bean.getData())
                this.mAdapter.notifyDataSetChanged()
            }
            binding.superRecyclerView.completeLoad()
        } else if (first == "/Userinfo/cancelBlack") {
            val userJoinRoomBean: UserJoinRoomBean = three as UserJoinRoomBean
            this.pendingItem = pendingItems.poll()
            toastShow(userJoinRoomBean.code)
            // Only ret "1001" drops the row. Other values only show the toast.
            if (userJoinRoomBean.ret == "1001") {

                // The RongIM blacklist is cleared only when neither is_block is "YES" nor
                // is_block_user_chat is "1".
                if (userJoinRoomBean.data.is_block == "YES" || userJoinRoomBean.data.is_block_user_chat == "1") {

                } else {
                    RongIMClient.getInstance().removeFromBlacklist(this.pendingItem?.user_id,UnblockCallback())
                }
                this.pendingItem?.let { this.mList.remove(it) }
                this.mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun startLoad() {
        // Restart at page "1" with an empty list so rows are not duplicated.
        this.page = "1"
        this.mList.clear()
        this.mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        ImageLoader.loadForFragment(this, item.user_logo, helper.getView(cn.nodemedia.R.id.icon))
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.uid, "ID ：" + item.user_id)
        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.is_vip)
        ImageLoader.loadImageOrFile(
            context,
            PrefsStore.buildRankUrl(item.vip_rank, "img"),
            helper.getView(R.id.img_vip_rank)
        )
        helper.getView<View>(R.id.delete).setOnClickListener { view ->
            val optionsHttp = UrlSigner.buildBaseParams()
            optionsHttp.put("user_id", item.user_id)
            // The cancelBlack reply removes this row. Taps are remembered in the order sent.
            pendingItems.add(item)
            mPresenter.loadNetData(
                "/Userinfo/cancelBlack",
                optionsHttp,
                UserJoinRoomBean::class.java,
                false
            )
        }
        helper.getView<View>(io.rong.imkit.R.id.parent).setOnClickListener { view ->
        }
    }

    override fun getViewBinding() = BaseEmptyListBinding.inflate(layoutInflater)
    override fun onItemClick(
        view: View?,
        i: Int,
        bean: BlackListBean.DataBean?
    ) {
        TODO("Not yet implemented")
    }
}
