/*
 * Lists PlayPlay plus items in a single vertical column. Type 1 sits under a like tab, and type 3
 * under a purchase tab that exists only when AppPreferences.isReady is false. A title-bar button
 * opens the history screen. initData builds the tabs and adapters, then startLoad fetches the
 * first like page. Tab switches, refresh and load-more all call loadPlayList, whose loadingLike
 * flag tells onSuccess which list the rows join. onSuccess appends rows, stores the returned page,
 * stops any loading state and redraws the selected tab. An item click opens
 * PlayPlaySeriesMainActivity with the list, position, clicked vid and paging state.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import app.util.AppUtils
import app.util.ParamsBuilder

/**
 * Acts as the item-click listener for both adapters, so onItemClick reads selectedTab to choose
 * which page and type go with the click.
 */
class MyPlayPlayPlusActivity : MvpActivity<MyPlayBinding?>(),
    PlayPlayAdapter.OnItemClickListener {
    var likeAdapter: PlayPlayAdapter? = null
    var purchaseAdapter: PlayPlayAdapter? = null
    /**
     * Position of the tab last selected; refresh, load-more, redraw and item clicks route on it.
     */
    var selectedTab = 0
    /**
     * Page value from the latest non-empty response for each list; it is sent as the next
     * load-more page and reset to 0 on refresh.
     */
    private var likePage = 0
    private var purchasePage = 0
    /**
     * Set by the refresh and load-more listeners and cleared in onSuccess after finishLoading.
     */
    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * True while the request in flight is for type 1; onSuccess uses it to choose likeList or
     * purchaseList.
     */
    private var loadingLike = true
    private val tag = "a my pp plus"

    val likeList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    val purchaseList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private var currentList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    /** Tab index (0-based) ของ Tab "ชอบ" */
    private var likeTabIndex = 0
    /** Tab index (0-based) ของ Tab "สั่งซื้อ" */
    private var purchaseTabIndex = 0

    override fun getViewBinding(): MyPlayBinding {
        return MyPlayBinding.inflate(
            layoutInflater
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.text_my_play_play_plus)) // the title bar's setTitle(String); Kotlin's title property set only the window's title
        // Shows a single right button in the title bar that opens MyPlayPlayPlusHistoryActivity
        // and records a page event. Nothing is shown if mTitleBar is null.
        mTitleBar?.let {
            it.showRightButton(
                true,
                "1",
                listOf(
                    R.mipmap.ic_p_plus_in_book
                )
            )
            it.setOnRightButtonClickListener {
                Logger.debug("my pp plus act - onClick right btn")
                val mIntent = Intent(mContext, MyPlayPlayPlusHistoryActivity::class.java)
                startActivity(mIntent)
                AppUtils.trackPageEvent("myplayplayplus_act","myplayplayplushistory")
            }
        }

        binding!!.tabs.addTab(binding!!.tabs.newTab().setText(getString(R.string.text_my_like)))
        // Taken from the tab count just after adding, so the like tab is index 0 and the purchase
        // tab, when added, is 1.
        likeTabIndex = binding!!.tabs.tabCount - 1
        Logger.debug("tabLikePos=$likeTabIndex")
        // Each tab's adapter gets its own source string, so the adapter can tell the two tabs
        // apart.
        likeAdapter =
            PlayPlayAdapter(this, likeList, this, false, "fromMyPlayPlayPlus_tabLike")

        // The purchase tab and its adapter exist only while AppPreferences.isReady is false.
        if (!AppPreferences.isReady) {
            binding!!.tabs.addTab(binding!!.tabs.newTab().setText(R.string.text_my_purchase))
            purchaseTabIndex = binding!!.tabs.tabCount - 1
            Logger.debug("tabPurchasedPos=$purchaseTabIndex")
            purchaseAdapter =
                PlayPlayAdapter(
                    this,
                    purchaseList,
                    this,
                    true,
                    "fromMyPlayPlayPlus_tabPurchase"
                )
        }

        // The like list is shown first, matching the type 1 page that startLoad requests.
        setupRecyclerView(likeAdapter!!)

        // Add tab selection listener
        binding!!.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.debug("check tab position " + tab?.position)
                selectedTab = tab?.position!!
                // A list is fetched only while it is empty, so returning to a tab shows its kept
                // rows. Every switch rebinds the RecyclerView and reinstalls its listeners.
                if (tab?.position == likeTabIndex) {
                    // Like tab is selected, load like data
                    if (likeList.size == 0) {
                        //step 1: load first page of Like list
                        loadPlayList("1", "0")
                    }
                    setupRecyclerView(likeAdapter!!)
                } else {
                    // Purchase tab is selected, load purchase data
                    if (purchaseList.size == 0) {
                        //step 2: load first page of Purchase list
                        loadPlayList("3", "0")
                    }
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
     * Shared by tab switches, refresh and load-more; it always targets the plus endpoint that
     * onSuccess checks.
     */
    fun loadPlayList(type_id: String, page: String) {
        val params = ParamsBuilder.baseParams()!!
        // A request still in flight is cancelled, so the only answer that arrives is this one's.
        mPresenter.onUnsubscribe()
        // Set before sending, so onSuccess routes this request's rows to the matching list.
        loadingLike = type_id == "1"
        params.put("type_id", type_id)
        params.put("page", page)
        params.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/my_playplay_plus_v2",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    override fun onItemClick(listData: List<PlayPlayBean.DataPlayPlay>, position: Int) {
        // The casts to MutableList and then ArrayList throw unless the adapter passes an
        // ArrayList.
        currentList = listData as MutableList<PlayPlayBean.DataPlayPlay>
        Logger.debug("onClickVideo " + (currentList[0].ui_sub_type != null) +" " + currentList[0].ui_sub_type)
        val currentIntent: Intent = Intent(this, PlayPlaySeriesMainActivity::class.java)
        val bundle = Bundle()
        currentIntent.putExtra("position", position)
        currentIntent.putParcelableArrayListExtra("vdo", currentList as ArrayList<PlayPlayBean.DataPlayPlay>)
        val cUrl = UrlConfig.clientVersion + "/PlayPlay/my_playplay_plus_v2"
        val cPage: Int
        val cType: String
        if (selectedTab == likeTabIndex) {
            cPage = likePage
            cType = "1"
        } else {
            cPage = purchasePage
            cType = "3"
        }
        // Besides the whole list and position, the clicked row's vid is sent on its own. URL, page
        // and type let the series screen continue paging the selected list.
        currentIntent.putExtra("vid", listData.get(position).vid)
        currentIntent.putExtra("url", cUrl)
        currentIntent.putExtra("page",cPage.toString())
        currentIntent.putExtra("type_id_my_pp",cType)
        currentIntent.putExtra("from","fromMyPlayPlayPlus")

        this.startActivity(currentIntent, bundle)
    }

    /**
     * Binds the given adapter with a new vertical manager and sets the refresh and load-more
     * listeners, which check selectedTab when they fire.
     */
    fun setupRecyclerView(adapter: PlayPlayAdapter) {
        val recyclerView = binding!!.recyclerView
        val linearLayoutManager = createLinearLayoutManager(adapter)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        recyclerView.setOnRefreshListerner { refreshLayout ->
            isRefreshing = true
            if (selectedTab == likeTabIndex) {
                // Page, rows and adapter are reset before requesting page 0, so the refreshed rows
                // replace the old ones rather than join them.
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
                // Sends the page stored from the last non-empty response. Example: after page "3",
                // load-more asks for page "3" of type "1".
                loadPlayList("1", likePage.toString())
            } else if (selectedTab == purchaseTabIndex) {
                loadPlayList("3", purchasePage.toString())
            }
        }
    }

    override fun startLoad() {
        val params = ParamsBuilder.baseParams()!!
        // Sets loadingLike so the first page goes to likeList. Unlike loadPlayList, it does not
        // cancel a pending request.
        loadingLike = true
        params.put("type_id", "1")
        params.put("page", "0")
        params.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/my_playplay_plus_v2",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    override fun <B> onSuccess(url: String?, response: B) {
        // Responses for any other URL are ignored.
        if (url == UrlConfig.clientVersion + "/PlayPlay/my_playplay_plus_v2") {
            val playPlayBean = response as PlayPlayBean
            // The target list follows the type of the latest request (an earlier one is cancelled
            // when it is sent); an empty data list adds no rows and keeps the stored page.
            for (i in 0 until playPlayBean.data.size) {
                if (playPlayBean.data.isNotEmpty()) {
                    if (loadingLike) {
                        // Example: a like response with 8 rows and page "2" appends 8 rows to
                        // likeList and sets likePage to 2.
                        likePage = playPlayBean.page.toInt()
                        likeList.add(playPlayBean.data[i])
                    } else {
                        purchasePage = playPlayBean.page.toInt()
                        purchaseList.add(playPlayBean.data[i])
                    }
                }
            }
            // Whichever flag is set finishes the RecyclerView's loading state and is cleared for
            // the next gesture.
            if (isRefreshing) {
                binding!!.recyclerView.finishLoading()
                isRefreshing = false
            }
            if (isLoadingMore) {
                isLoadingMore = false
                binding!!.recyclerView.finishLoading()
            }
            // Only the selected tab's adapter is redrawn. The other list's new rows show when its
            // tab is selected and its adapter is rebound.
            if (selectedTab == likeTabIndex) {
                likeAdapter?.notifyDataSetChanged()
            } else if (selectedTab == purchaseTabIndex) {
                purchaseAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun createLinearLayoutManager(adapter: PlayPlayAdapter): LinearLayoutManager {
        // A plain vertical, non-reversed list, so every item takes the full width and no span
        // lookup is set.
        return LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

}
