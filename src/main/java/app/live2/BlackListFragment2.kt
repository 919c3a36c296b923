/*
 * Shows the user's chat blacklist as a paged list in which each row has an avatar, name, ID, VIP
 * crown, rank image and a delete button that asks the server to lift the block. startLoad resets
 * to page "1", clears the rows and calls loadData, and onSuccess appends the returned rows and
 * switches the empty view. Each delete tap sends a cancel request and queues its row in
 * pendingItems. Each cancel response or failure takes the front row off that queue, and a success
 * with ret "1001" then removes that row from mList.
 */
package app.live2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.binding.EmptyListFragmentBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BlackListBean
import com.telteto.vgame.bean.UserJoinRoomBean
import com.telteto.vgame.data.AppPreferences
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils

/**
 * nameColor and uidColor are colour resource IDs, because bindItemView resolves them through
 * resources.getColor rather than using them as ARGB values.
 */
class BlackListFragment2(private val nameColor: Int, private val uidColor: Int) :
    BaseCallListFragment<Any, EmptyListFragmentBinding>() {
    /**
     * Holds the row taken from the queue by the latest cancel response, and that row is the one
     * removed from mList.
     */
    private var selectedItem: BlackListBean.DataBean? = null
    /**
     * Rows whose cancel request has not yet produced a response or a failure.
     */
    private val pendingItems = ArrayDeque<BlackListBean.DataBean>()
    /**
     * Starts as "0", becomes "1" in startLoad, and is then replaced by the page value from each
     * non-empty response, so the next loadData sends that value.
     */
    private var page = "0"
    override fun initData() {
        super.initData()
    }

    override fun <B> onSuccess(url: String, bean: B) {
        if (url == "/Userinfo/chat_blacklist") {
            val dataBinding = bean as BlackListBean
            // An isNull of "0" marks a response with rows. Any other value appends nothing, but
            // the empty check and completeLoad below still run.
            if (TextUtils.equals("0", dataBinding.isNull)) {

                // The empty-string concatenation turns whatever type page has into a String.
                page = dataBinding.page.toString() + ""
                mList.addAll(dataBinding.data)
                mAdapter.notifyDataSetChanged()
            }
            // The empty view depends on the whole list, so a later page with no rows keeps the
            // earlier rows visible.
            if (mList.size > 0) {
                setEmpty(false)
            } else {
                setEmpty(true)
            }
            binding.superRecyclerView.completeLoad()

        } else if (url == "/Userinfo/cancel_chatblack") {
            val cancelBean = bean as UserJoinRoomBean
            // The queue is dequeued before ret is checked, so a response that is not a success
            // still uses up its entry. If the queue is empty, selectedItem becomes null and the
            // remove below finds nothing.
            selectedItem = pendingItems.removeFirstOrNull()
            toastShow(cancelBean.code)

            if (cancelBean.ret == "1001") {
                var is_black = cancelBean.data.is_block

                if (is_black != "YES") {
                    var is_black_private = cancelBean.data.is_block_user_chat
                    is_black_private == "1"
                }
                mList.remove(selectedItem)
                mAdapter.notifyDataSetChanged()

            }
        }
    }

    override fun startLoad() {
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun getItemLayoutById() = R.layout.item_activity_black
    fun bindItemView(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        GlideImageLoader.loadCircleForFragment(this, item.user_logo, helper.getView(R.id.icon))
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.uid, "ID ：" + item.user_id)
        // A value that is not a colour resource ID makes getColor throw
        // Resources.NotFoundException.
        helper.setTextColor(R.id.name, resources.getColor(nameColor))
        helper.setTextColor(R.id.uid, resources.getColor(uidColor))
        UserDisplayUtils.setCrownIcon(helper.getView(R.id.img_vip), item.is_vip)
        GlideImageLoader.loadFitCenterAuto(
            context, AppPreferences.getRankFilePath(item.vip_rank, "img"), helper.getView<ImageView>(R.id.img_vip_rank)
        )

        helper.getView<View>(R.id.delete).setOnClickListener { v: View? ->
            val params = ParamsBuilder.getBaseParams()
            params["user_id"] = item.user_id
            mPresenter.loadNetData(
                "/Userinfo/cancel_chatblack", params, UserJoinRoomBean::class.java, false
            )
            // Each cancel response removes the oldest row still queued here, in tap order.
            pendingItems.addLast(item)
        }

        helper.getView<View>(R.id.parent).setOnClickListener { v: View? ->

        }
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }


    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["page"] = page
        mPresenter.loadNetData(
            "/Userinfo/chat_blacklist", params, BlackListBean::class.java, true
        )
    }

    override fun onItemClick(v: View, position: Int, data: Any?) {
        // Any data that is not a BlackListBean.DataBean makes this cast throw ClassCastException,
        // and the same holds in bindItemData.
        handleItemClick(v, position, data as BlackListBean.DataBean)
    }

    fun handleItemClick(v: View, position: Int, bean: BlackListBean.DataBean) {
        TODO("Not yet implemented")
    }

    override fun bindItemData(helper: BaseViewHolder, data: Any?) {
        bindItemView(helper, data as BlackListBean.DataBean)

    }



    override fun <B> onFailed(url: String, msg: String, codeBean: B) {
        super.onFailed(url, msg, codeBean)
        if (url == "/Userinfo/cancel_chatblack") {
            // A failed cancel also drops the front entry so that later responses stay paired with
            // the rows tapped after it.
            pendingItems.removeFirstOrNull()
        }
    }
}
