/*
 * Shows a vertical, paged list of recommended users from the "/index/search_recommend" endpoint
 * and lets a host pick one of them. initData builds the adapter over the shared items list, wires
 * refresh and load-more, and starts the first load. startLoad resets the page cursor and the list
 * before calling loadData, while load-more keeps the cursor returned by the last response.
 * onSuccess appends every returned user except the signed-in one, and each tap updates the
 * selection flags and passes that user's fields to the listener registered through
 * setSelectListener.
 */
package app.live2

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SharePlayAdapter
import app.binding.FragmentShareFollowPlayBinding
import app.util.ParamsBuilder
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.SharePlayPlayBean
import com.telteto.vgame.data.UserPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
class RecommendFragment : MvpFragment<FragmentShareFollowPlayBinding>() {

    /**
     * Cursor sent as the "page" parameter: startLoad resets it to "0", and each successful
     * response overwrites it with the server's page value, so the next load-more requests that
     * page.
     */
    private var page: String = "0"
    /**
     * The adapter holds this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    var items: MutableList<SharePlayPlayBean> = ArrayList()
    var adapter: SharePlayAdapter? = null
    /**
     * Stays null until setSelectListener is called, and until then a tap only changes the row
     * highlight.
     */
    private var listener: OnUserSelectListener? = null

    interface OnUserSelectListener {
        fun onUserSelected(
            userId: String,
            userName: String,
            userLogo: String,
            userIsVip: String,
            userVipRank: String
        )
    }

    fun setSelectListener(listener: OnUserSelectListener) {
        this.listener = listener
    }

    // =====================
    // Init
    // =====================
    override fun initData() {

        adapter = SharePlayAdapter(
            items,
            requireActivity(),
            object : SharePlayAdapter.OnShareUserClickListener {
                override fun onUserClicked(
                    pos: Int,
                    userId: String,
                    userName: String,
                    userLogo: String,
                    userIsVip: String,
                    userVipRank: String
                ) {

                    // Logic xử lý chọn user
                    for (i in items.indices) {
                        val item = items[i]
                        // A row that is already marked is cleared, and an unmarked row becomes
                        // marked only at the tapped position. With row 1 marked, tapping row 2
                        // leaves only row 2 marked, while tapping row 1 again leaves no row
                        // marked.
                        if (item.isClick) {
                            item.isClick = false
                        } else {
                            item.isClick = (i == pos)
                        }
                    }

                    // Up to two rows change per tap, so the whole list is redrawn.
                    adapter?.notifyDataSetChanged()

                    listener?.onUserSelected(
                        userId,
                        userName,
                        userLogo,
                        userIsVip,
                        userVipRank
                    )
                }
            }
        )

        binding.superRecyclerView.apply {
            setLayoutManager(
                LinearLayoutManager(
                    requireActivity(),
                    RecyclerView.VERTICAL,
                    false
                )
            )
            setAdapter(this@RecommendFragment.adapter)
        }

        binding.superRecyclerView.setOnRefreshListerner { onRefresh(it) }
        binding.superRecyclerView.setOnLoadMoreListerner { onLoadMore(it) }

        // The first request runs only after the adapter and the swipe handlers are attached.
        startLoad()
    }

    // =====================
    // Swipe handlers
    // =====================
    private fun onRefresh(refreshLayout: RefreshLayout) {
        startLoad()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more does not reset anything: it sends the page value stored from the previous
        // response and appends to the list.
        loadData()
    }

    // =====================
    // Data
    // =====================
    fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["type"] = "22"
        params["page"] = page

        mPresenter.loadNetData(
            "/index/search_recommend",
            params,
            HomeListBean::class.java
        )
    }

    override fun startLoad() {
        // Clearing and notifying before the request keeps old rows from staying on screen while
        // the first page loads.
        page = "0"
        items.clear()
        adapter?.notifyDataSetChanged()
        loadData()
    }

    // =====================
    // Network callbacks
    // =====================
    override fun <B> onFailed(url: String, msg: String, result: B) {
        // Only this fragment's own request stops the loading indicator, and every failure still
        // reaches the base handler.
        if (url == "/index/search_recommend") {
            binding.superRecyclerView.finishLoading()
        }
        super.onFailed(url, msg, result)
    }

    override fun <B> onSuccess(url: String, result: B) {

        if (url == "/index/search_recommend") {

            val bean = result as HomeListBean
            // Rows are appended only when isNull equals "0".
            val isSuccess = TextUtils.equals(bean.isNull, "0")

            if (isSuccess) {

                binding.noEmpty.visibility = View.GONE
                for (i in bean.data.indices) {
                    val item = bean.data[i]

                    // The signed-in user is left out of the recommendations.
                    if (item.user_id != UserPreferences.getUserId()) {
                        // Only the name, logo, id, VIP flag and rank come from the response, and
                        // the other constructor slots get "" and 0.
                        items.add(
                            SharePlayPlayBean(
                                item.user_name,
                                item.user_logo,
                                "",
                                item.user_id,
                                item.is_vip,
                                item.vip_rank,
                                0,
                                ""
                            )
                        )
                    }
                }

                page = bean.page.toString()
                adapter?.notifyDataSetChanged()

            } else if (page.toInt() <= 1) {
                // The empty-state view is shown only when a no-data response arrives while the
                // cursor is at most 1. A no-data response on later pages leaves the list and the
                // view as they are.
                binding.noEmpty.visibility = View.VISIBLE
            }

            // The indicator stops for both data and no-data responses.
            binding.superRecyclerView.finishLoading()
        }
    }

    // =====================
    // Binding
    // =====================
    override fun getViewBinding(): FragmentShareFollowPlayBinding {
        return FragmentShareFollowPlayBinding.inflate(layoutInflater)
    }
}
