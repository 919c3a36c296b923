/*
 * Shows a paged list of received coupons, with pull to refresh, load more and a scroll-to-top
 * button. startLoad clears the list, resets page to "0" and calls loadData, which sends the
 * current page. onSuccess appends the results and stores the page the server returns for the next
 * load more. CouponAdapter2 shares the coupons list and gets two callbacks: a user click opens the
 * profile, and a confirm sends a transfer request. The confirm reply marks that row as confirmed.
 * A MessageEvent with type 9 and action 9 starts a refresh when a user uid is stored.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CouponAdapter2
import app.binding.ActivityHistoryCouponListBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.CouponToWillmallBean
import com.telteto.vgame.bean.HistoryCouponListBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.UserPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
class HistoryCouponListActivity : MvpActivity<ActivityHistoryCouponListBinding>(), View.OnClickListener {
    private lateinit var adapter: CouponAdapter2
    /**
     * Lets the anonymous listener objects refer to the activity, since this inside them means the
     * listener.
     */
    private val self = this
    /**
     * Built once and reused for every transfer request, so each confirm overwrites its "id".
     */
    val param = ParamsBuilder.getBaseParams()
    /**
     * Sent as is; after each list response it becomes the page the server returned, and startLoad
     * sets it back to "0".
     */
    private var page = "0"

    /**
     * Read when the transfer reply arrives; each new confirm overwrites it.
     */
    private var clickedPosition = 0
    /**
     * True while the scroll-to-top button is hidden and false while it is shown.
     */
    private var toolbarVisible = true
    /**
     * At 0, any distance scrolled in the toggling direction flips the button on the next scroll
     * callback.
     */
    private val scrollThreshold = 0
    /**
     * Signed total: positive while scrolling down with the button hidden, negative while scrolling
     * up with it shown.
     */
    private var scrollDistance = 0
    /**
     * The adapter holds this same list, so changes made here show after a notify call.
     */
    private var coupons = ArrayList<HistoryCouponListBean.CouponData>()
    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBar.settitle(getString(R.string.text_received_coupon_detail))

        val recyclerView = binding.superRecyclerView.recyclerView
        val layoutManager = LinearLayoutManager(this)

        recyclerView.layoutManager = layoutManager
        adapter = CouponAdapter2(coupons, self, mPresenter, object : CouponAdapter2.CouponClickListener {
            override fun onCouponUserClicked(userId: String, adapterPosition: Int) {
                val intent = Intent(self, ProfileDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", userId)
                startActivity(intent)
            }

            override fun onCouponConfirmed(couponId: String, adapterPosition: Int) {
                param.put("id", couponId)
                clickedPosition = adapterPosition
                mPresenter.loadNetData("/Transfer/transfer_coupon_to_winmall", param, CouponToWillmallBean::class.java, false)
            }

        })

        recyclerView.adapter = adapter

        // A pull to refresh calls startLoad, which restarts from page "0".
        binding.superRecyclerView.setOnRefreshListerner(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                startLoad()
                Logger.log("TEST onRefresh send")
            }
        })

        // Load more keeps the current page and appends to the list.
        binding.superRecyclerView.setOnLoadMoreListerner {

            loadData()

        }

        binding.superRecyclerView.startRefresh()
    }

    fun loadData() {
        Logger.log("loadData ")
        val requestParams = ParamsBuilder.getBaseParams()
        requestParams["page"] = page
        Logger.log("pageLoad =>" + page)
        mPresenter.loadNetData("/Userinfo/history_transfer_list", requestParams, HistoryCouponListBean::class.java)
    }


    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Because it is sticky, the last MessageEvent posted is also delivered when the subscriber
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events?.type == 9) {
            if (events?.action == 9) {
                // With no stored uid the refresh is skipped.
                if (TextUtils.isEmpty(UserPreferences.getUserUid())) {
                    return
                }
                binding.superRecyclerView.startRefresh()
            }
        }
    }

    override fun <B> onFailed(tag: String?, message: String?, result: B) {
        super.onFailed(tag, message, result)
    }

    override fun <B> onSuccess(tag: String?, result: B) {
        if (tag == "/Userinfo/history_transfer_list") {
            val bean = result as HistoryCouponListBean
            // For example, page "0" returning 10 items leaves 10 coupons, and the next load more
            // sends the page from that reply.
            if (bean.data.size > 0) {
                coupons.addAll(bean.data)
            }
            Logger.log("mList " + coupons.size)
            // Appending "" converts the numeric page to a String.
            page = bean.page.toString() + ""
            Logger.log("page=>Sucess " + page)
            binding.layoutLoading.visibility = View.GONE
            binding.superRecyclerView.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()

            // Example with threshold 0 and the button hidden: scrolling down by dy=5 first adds 5,
            // then on the next callback 5 > 0 shows the button and resets the total to 0.
            binding.superRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Show the scroll-to-top button after scrolling down far enough, hide it after scrolling back up
                    if (scrollDistance > scrollThreshold && toolbarVisible) {
                        binding.imgToTopScroll.visibility = View.VISIBLE
                        toolbarVisible = false
                        scrollDistance = 0
                    } else if (scrollDistance < -scrollThreshold && !toolbarVisible) {
                        binding.imgToTopScroll.visibility = View.GONE
                        toolbarVisible = true
                        scrollDistance = 0
                    }

                    // Accumulate the distance scrolled in the direction that toggles the button next
                    if ((toolbarVisible && dy > 0) || (!toolbarVisible && dy < 0)) {
                        scrollDistance += dy
                    }
                }
            })

            binding.imgToTopScroll.setOnClickListener {
                binding.superRecyclerView.recyclerView.smoothScrollToPosition(0)
            }

        } else if (tag == "/Transfer/transfer_coupon_to_winmall") {
            val bean = result as CouponToWillmallBean
            // Marks the row as confirmed in place and redraws only that row, without reloading the
            // list.
            coupons.get(clickedPosition).is_confirm = "1"
            adapter.notifyItemChanged(clickedPosition)
        }
        // Runs for both tags, ending any refresh or load-more indicator.
        binding.superRecyclerView.finishLoad()
    }

    override fun getViewBinding() = ActivityHistoryCouponListBinding.inflate(layoutInflater)
    override fun startLoad() {
        Logger.log("startLoad : Come")
        // The list is emptied before the request, so it stays empty until the reply arrives.
        coupons.clear()
        page = "0"
        loadData()
    }

}
