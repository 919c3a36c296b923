/*
 * Lists PlayPlay items of two kinds in a two-column grid. Type 1 sits under a like tab, and type 3
 * under a purchase tab that is added only when AppPreferences.isReady is false. initData builds
 * the tabs and adapters, then startLoad fetches the first like page. Tab switches, pull-to-refresh
 * and load-more all go through loadPlayList, which records in loadingLike which list the answer
 * belongs to. onSuccess appends rows to that list, stores the page the server returned, stops any
 * refresh or load-more spinner and redraws the selected tab's adapter. An item click passes the
 * list, its position and the paging state to PlayPlayMainActivity.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import app.adapter.PlayPlayAdapter
import app.binding.MyPlayBinding
import app.log.LogFiles
import app.log.Logger
import app.util.ParamsBuilder

/**
 * Acts as the item-click listener for both adapters, so onItemClick uses selectedTab to decide
 * which list's paging state goes with the click.
 */
class MyPlayPlayActivity : MvpActivity<MyPlayBinding?>(), PlayPlayAdapter.OnItemClickListener {
    var likeAdapter: PlayPlayAdapter? = null
    var purchaseAdapter: PlayPlayAdapter? = null
    /**
     * Position of the tab last selected; refresh, load-more, redraw and item clicks all compare it
     * with likeTabIndex and purchaseTabIndex.
     */
    var selectedTab = 0
    /**
     * Page value from the latest non-empty response for each list; it is sent as the page of the
     * next load-more request and reset to 0 on refresh.
     */
    private var likePage = 0
    private var purchasePage = 0
    /**
     * Set by the refresh and load-more listeners and cleared in onSuccess after the loading state
     * has been finished.
     */
    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * True when the request in flight is for type 1; onSuccess uses it to pick likeList or
     * purchaseList. Its starting value of true is what routes startLoad's rows to likeList.
     */
    private var loadingLike = true
    private val tag = "a my pp"

    val likeList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    val purchaseList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private var currentList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    /** Tab index (0-based) ของ Tab "ชอบ" */
    private var likeTabIndex = 0
    /** Tab index (0-based) ของ Tab "สั่งซื้อ" */
    private var purchaseTabIndex = 0

    override fun getViewBinding(): MyPlayBinding {
        return MyPlayBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.text_my_playplay)) // the title bar's setTitle(String); Kotlin's title property set only the window's title
        AppPreferences.placeholderText = AppPreferences.playPlayAllPage

        //Tab 1
        binding!!.tabs.addTab(
            binding!!.tabs.newTab().setText(
                getString(R.string.text_my_like)
            )
        )
        // Read from the tab count right after adding, so the like tab gets index 0 and the
        // purchase tab, when added, gets 1.
        likeTabIndex = binding!!.tabs.tabCount - 1
        likeAdapter = PlayPlayAdapter(this, likeList, this,false,"fromMyPlayPlay")

        // The purchase tab and its adapter are created only while AppPreferences.isReady is false;
        // otherwise only the like tab is shown.
        if (!AppPreferences.isReady) {
            //Tab 2
            binding!!.tabs.addTab(
                binding!!.tabs.newTab().setText(
                    R.string.text_my_purchase
                )
            )
            purchaseTabIndex = binding!!.tabs.tabCount - 1
            purchaseAdapter = PlayPlayAdapter(this, purchaseList, this,true,"fromMyPlayPlay")
        }

        // The like list is bound first, matching the first page that startLoad requests.
        setupRecyclerView(likeAdapter!!)

        binding!!.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.debug("check tab position " + tab?.position)
                selectedTab = tab?.position!!
                // A list is fetched only the first time its tab opens; after that its kept rows
                // are shown again. setupRecyclerView runs on every switch and reinstalls the
                // refresh and load-more listeners.
                if (tab?.position == likeTabIndex) {
                    if (likeList.size == 0) loadPlayList("1", "0")
                    setupRecyclerView(likeAdapter!!)
                } else {
                    if (purchaseList.size == 0) loadPlayList("3", "0")
                    setupRecyclerView(purchaseAdapter!!)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        LogFiles.writeLog("watch : $tag")

        startLoad()
    }

    /**
     * Binds the given adapter to the shared RecyclerView with a fresh grid manager. The listeners
     * it sets read selectedTab when they fire, not the adapter passed here.
     */
    fun setupRecyclerView(adapter: PlayPlayAdapter) {
        val recyclerView = binding!!.recyclerView
        val gridLayoutManager = createGridLayoutManager(adapter)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        recyclerView.setOnRefreshListerner { refreshLayout ->
            isRefreshing = true
            if (selectedTab == likeTabIndex) {
                // Page, rows and adapter are cleared before the request, so the reloaded first
                // page is not appended to stale rows.
                likePage = 0
                likeList.clear()
                likeAdapter?.notifyDataSetChanged()
                loadPlayList("1", "0")
            } else if (selectedTab == purchaseTabIndex) {
                purchasePage = 0
                purchaseList.clear()
                purchaseAdapter?.notifyDataSetChanged()
                loadPlayList("3", "0")
            }
        }
        recyclerView.setOnLoadMoreListerner { refreshLayout ->
            isLoadingMore = true
            if (selectedTab == likeTabIndex) {
                // Example: after a like response carrying page "2", load-more sends page "2" with
                // type "1".
                loadPlayList("1", likePage.toString())
            } else if (selectedTab == purchaseTabIndex) {
                loadPlayList("3", purchasePage.toString())
            }
        }
    }

    override fun startLoad() {
        // Requests page 0 of type 1 without setting loadingLike. Unlike loadPlayList, it does not
        // cancel a pending request.
        val params = ParamsBuilder.baseParams()!!
        params.put("type_id", "1")
        params.put("page", "0")
        params.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/my_playplay_v2",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    fun loadPlayList(type_id: String, page: String) {
        val params = ParamsBuilder.baseParams()!!
        // A request still in flight is cancelled, so the only answer that arrives is this one's.
        mPresenter.onUnsubscribe()
        // Set before sending, so onSuccess adds the rows to the list of this request's type.
        loadingLike = type_id == "1"
        params.put("type_id", type_id)
        params.put("page", page)
        params.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/my_playplay_v2",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    /**
     * Rows go to the list of the type of the latest request.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        // Answers for any other URL are ignored.
        if (url == UrlConfig.clientVersion + "/PlayPlay/my_playplay_v2") {
            val playPlayBean = response as PlayPlayBean
            // Each row is appended and the stored page is overwritten with the response's page. An
            // empty data list leaves lists and pages unchanged. Example: 12 rows with page "1" for
            // a like request add 12 rows to likeList and set likePage to 1.
            for (i in 0 until playPlayBean.data.size) {
                if (playPlayBean.data.isNotEmpty()) {
                    if (loadingLike) {
                        likePage = playPlayBean.page.toInt()
                        likeList.add(playPlayBean.data[i])
                    } else {
                        purchasePage = playPlayBean.page.toInt()
                        purchaseList.add(playPlayBean.data[i])
                    }
                }
            }
            // Each flag that is set finishes the RecyclerView's loading state and is cleared, so
            // the next refresh or load-more starts from false.
            if (isRefreshing) {
                binding!!.recyclerView.finishLoading()
                isRefreshing = false
            }
            if (isLoadingMore) {
                isLoadingMore = false
                binding!!.recyclerView.finishLoading()
            }
            // Only the selected tab's adapter is redrawn. Rows added to the other list appear once
            // its tab is selected and its adapter is rebound.
            if (selectedTab == likeTabIndex) {
                likeAdapter?.notifyDataSetChanged()
            } else if (selectedTab == purchaseTabIndex) {
                purchaseAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(listData: List<PlayPlayBean.DataPlayPlay>, position: Int) {
        // The list is cast to MutableList and then to ArrayList for the Parcelable extra, so the
        // cast throws unless the adapter hands over an ArrayList.
        currentList = listData as MutableList<PlayPlayBean.DataPlayPlay>
        Logger.debug("onClickVideo " + (currentList[0].ui_sub_type != null) +" " + currentList[0].ui_sub_type)
        val currentIntent: Intent = Intent(this, PlayPlayMainActivity::class.java)
        val bundle = Bundle()
        currentIntent.putExtra("position", position)
        currentIntent.putParcelableArrayListExtra("vdo", currentList as ArrayList<PlayPlayBean.DataPlayPlay>)

        // URL, page and type let the next screen keep paging the same list, starting from the page
        // last stored for the selected tab.
        val cUrl = UrlConfig.clientVersion + "/PlayPlay/my_playplay_v2"
        val cPage: Int
        val cType: String
        if (selectedTab == likeTabIndex) {
            cPage = likePage
            cType = "1"
        } else {
            cPage = purchasePage
            cType = "3"
        }
        currentIntent.putExtra("url", cUrl)
        currentIntent.putExtra("page",cPage.toString())
        currentIntent.putExtra("type_id_my_pp",cType)
        currentIntent.putExtra("from","fromMyPlayPlay")

        startActivity(currentIntent, bundle)
    }

    fun createGridLayoutManager(adapter: PlayPlayAdapter): GridLayoutManager {
        // Two columns; the lookup decides per item whether it fills one column or both.
        val gridLayoutManager = GridLayoutManager(this, 2)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = AdapterSpanSizeLookup(adapter)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        return gridLayoutManager
    }

    // Items of the adapter's two grid view types take one column, all others the full row
    private class AdapterSpanSizeLookup(private val adapter: PlayPlayAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * Example: two default-type items sit side by side in one row, while an item of any other
         * view type takes both spans and gets a row to itself.
         */
        override fun getSpanSize(position: Int): Int {
            val viewType = adapter.getItemViewType(position)
            // Check the item view type at the given position
            return if (viewType == adapter.defaultViewType) {
                1
            } else if (viewType == adapter.listViewType) {
                1
            } else {
                2 // Use 2 spans for the other view types
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
