/*
 * Shows the signed-in user's block list one page at a time and lets each row be unblocked.
 * loadData sends the current page to the blacklist endpoint. onSuccess appends the returned rows,
 * keeps the page value the server sends back for the next request, toggles the empty view and ends
 * the loading state. Tapping a row's delete view sends a cancelBlack request for that user and
 * queues the row, and the queue is consumed by the cancelBlack replies in first-in first-out
 * order. startLoad clears everything and starts again.
 */
package app.live2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.binding.EmptyListFragmentBinding
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BlackListBean
import com.telteto.vgame.bean.UserJoinRoomBean
import com.telteto.vgame.data.AppPreferences

class BlackListFragment : BaseCallListFragment<BlackListBean.DataBean,EmptyListFragmentBinding>() {
    /**
     * Sent as the "page" parameter. After each successful load it is replaced by the server's page
     * value. startLoad resets it to "1".
     */
    var page="0"
    var selectedUser: BlackListBean.DataBean? = null
    /**
     * Rows whose cancelBlack request has been sent but has not yet been answered. bindItemData
     * adds to it, and onSuccess or onFailed takes from it.
     */
    private val pendingUnblock = ArrayDeque<BlackListBean.DataBean>()

    override fun getViewBinding(): EmptyListFragmentBinding {
       return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_activity_black;
    }

    override fun initData() {
        super.initData()


    }

    override fun onItemClick(view: View, i: Int, bean: BlackListBean.DataBean) {
        TODO("Not yet implemented")
    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["page"] = page
        mPresenter.loadNetData("/Userinfo/blacklist", params, BlackListBean::class.java,true)
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        // A failed unblock still pops the oldest pending row, so later replies stay paired with
        // their own rows; the row stays in the list.
        if (url == "/Userinfo/cancelBlack") {
            pendingUnblock.removeFirstOrNull()
        }
        super.onFailed(url, msg, o)
    }

    override fun <B> onSuccess(url: String, o: B) {
        if (url == "/Userinfo/blacklist") {
            val userBean: BlackListBean = o as BlackListBean

            // An isNull of "0" means the reply carries rows. Any other value leaves the list and
            // page unchanged, but the empty view and the loading state below are still updated.
            if (TextUtils.equals("0",userBean.isNull)){
                page=""+userBean.page
                mList.addAll(userBean.data)
                mAdapter.notifyDataSetChanged()
            }
            // The empty state depends on the whole accumulated list, not just this page.
            if (mList.isNotEmpty()) {
               setEmpty(false)
            } else {
                setEmpty(true)
            }
            binding.superRecyclerView.finishLoading()

        } else if (url == "/Userinfo/cancelBlack") {

            val bean: UserJoinRoomBean = o as UserJoinRoomBean
            // The entry is popped before ret is checked, so a rejected unblock also uses up its
            // queue entry.
            val unblocked = pendingUnblock.removeFirstOrNull()
            toastShow(bean.code)
            // The row leaves the list only when ret is "1001". Any other ret leaves it listed.
            if (bean.ret== "1001") {
                if (!TextUtils.equals(bean.data.is_block,"YES") ) {
                    TextUtils.equals(bean.data.is_block_user_chat,"1")
                }

                mList.remove(unblocked)
                mAdapter.notifyDataSetChanged()

            }
        }
    }

    override fun startLoad() {
        page="1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        GlideImageLoader.loadCircleForFragment(this@BlackListFragment,item.user_logo, helper.getView(R.id.icon))
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.uid, "ID \uff1a" + item.user_id)
        UserDisplayUtils.setCrownIcon(helper.getView<ImageView>(R.id.img_vip), item.is_vip)
        GlideImageLoader.loadFitCenterAuto(context,AppPreferences.getRankFilePath(item.vip_rank, "img"), helper.getView<ImageView>(R.id.img_vip_rank))
        // The listener is set again on every bind, so a recycled holder's click sends the user_id
        // of the row it currently shows.
        helper.getView<View>(R.id.delete).setOnClickListener {
            val params = ParamsBuilder.getBaseParams()
            params["user_id"] = item.user_id
            mPresenter.loadNetData("/Userinfo/cancelBlack", params, UserJoinRoomBean::class.java, false)
            // selectedUser holds the last tapped row. Each unblock reply removes the oldest row
            // still waiting for its reply.
            selectedUser = item
            pendingUnblock.addLast(item)
        }
        helper.getView<View>(R.id.parent).setOnClickListener {
        }
    }

}
