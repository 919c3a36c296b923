/*
 * Shows the signed-in user's follow list as a paged list where one row can be selected, and
 * reports each clicked user to a listener. initData builds the adapter and recycler, then
 * startLoad clears the list, resets the page and calls loadData, which posts to
 * /Userinfo/followlist through the presenter. onSuccess appends the returned users, stores the
 * returned page and sets the empty view. Refresh calls startLoad again, while load-more calls
 * loadData with the stored page.
 */
package app.live2

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SharePlayAdapter
import app.binding.FragmentShareFollowPlayBinding
import app.util.ParamsBuilder
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.bean.SharePlayPlayBean
import com.telteto.vgame.data.UserPreferences

class ConcernListFragment : MvpFragment<FragmentShareFollowPlayBinding>() {

    interface OnUserSelectedListener {
        fun onUserSelected(userId: String, userName: String, userLogo: String, isVip: String, vipRank: String)
    }

    var adapter: SharePlayAdapter? = null
    var items: MutableList<SharePlayPlayBean> = mutableListOf()
    /**
     * The page sent with the next request; startLoad sets it to "1", and each response with rows
     * replaces it with the page value the server returns.
     */
    private var page: String = "0"
    private var listener: OnUserSelectedListener? = null

    fun setListener(listener: OnUserSelectedListener) {
        this.listener = listener
    }

    override fun getViewBinding(): FragmentShareFollowPlayBinding {
        return FragmentShareFollowPlayBinding.inflate(layoutInflater)
    }

    override fun initData() {
        adapter = SharePlayAdapter(
            items, requireActivity(),
            object : SharePlayAdapter.OnShareUserClickListener {
                override fun onUserClicked(i: Int, userId: String, userName: String, userLogo: String, userIsVip: String, userVipRank: String) {
                    // A row that was selected is cleared, and any other row is set only if it is
                    // the clicked one. Example: rows 0..2 with row 1 selected; clicking row 2
                    // leaves only 2 selected, while clicking row 1 again leaves nothing selected.
                    for (j in items.indices) {
                        if (items[j].isClick) {
                            items[j].isClick = false
                        } else {
                            items[j].isClick = j == i
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // The listener hears about the clicked user even when that click cleared the
                    // selection.
                    listener?.onUserSelected(userId, userName, userLogo, userIsVip, userVipRank)
                }
            }
        )
        binding!!.superRecyclerView.setLayoutManager(
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        )
        binding!!.superRecyclerView.setAdapter(adapter)
        binding!!.superRecyclerView.setOnRefreshListerner { refreshLayout -> startLoad() }
        binding!!.superRecyclerView.setOnLoadMoreListerner { loadMoreLayout -> loadData() }
        startLoad()
    }

    override fun startLoad() {
        page = "1"
        items.clear()
        adapter?.notifyDataSetChanged()
        loadData()
    }

    fun loadData() {
        val params = ParamsBuilder.getBaseParams()!!
        params["user_id"] = UserPreferences.getUserId()
        params["page"] = page
        mPresenter.loadNetData("/Userinfo/followlist", params, ConcernBean::class.java)
    }

    override fun <B> onSuccess(url: String, data: B) {
        if (url == "/Userinfo/followlist") {
            val followListBean = data as ConcernBean
            // An isNull of "0" means rows came back; they are appended, so load-more pages build
            // up after the existing items.
            if (TextUtils.equals(followListBean.isNull, "0")) {
                for (i in followListBean.data.indices) {
                    val item = followListBean.data[i]
                    items.add(
                        SharePlayPlayBean(
                            item.user_name,
                            item.user_logo,
                            "",
                            item.user_id,
                            item.is_vip,
                            item.vip_rank,
                            0, ""
                        )
                    )
                }
                page = StringBuilder().append(followListBean.page).toString()
                binding!!.noEmpty.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            } else if (page == "1") {
                binding!!.noEmpty.visibility = View.VISIBLE
            }
            binding!!.superRecyclerView.stopLoading()
        }
    }

    override fun <B> onFailed(url: String, msg: String, data: B) {
        if (url == "/Userinfo/followlist") {
            binding!!.superRecyclerView.stopLoading()
        }
        super.onFailed(url, msg, data)
    }
}
