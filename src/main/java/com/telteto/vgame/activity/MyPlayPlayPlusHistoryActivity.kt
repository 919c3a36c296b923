/*
 * Shows the user's play-play-plus history series as a vertical list with pull-to-refresh and
 * load-more. startLoad and the refresh and load-more handlers all post to the same history_series
 * endpoint through the presenter. onSuccess appends each returned item to items, stores the page
 * the server reports in lastPage, ends any pending refresh or load-more, and redraws the adapter.
 * isRefreshing and isLoadingMore are set before a request and cleared when its reply arrives.
 * Tapping an item hands the whole list, the tapped position and the current page to the series
 * player screen.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PlayPlayAdapter
import app.binding.MyPlayBinding
import app.log.LogFiles
import app.log.Logger
import app.util.ParamsBuilder
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout
class MyPlayPlayPlusHistoryActivity : MvpActivity<MyPlayBinding>(), PlayPlayAdapter.OnItemClickListener {

    /**
     * Built in initData over items, so changes to items appear only after notifyDataSetChanged.
     */
    var adapter: PlayPlayAdapter? = null
    /**
     * Every load and paging branch here runs only while this is 0, and that case always sends
     * type_id "1".
     */
    var listType = 0
    /**
     * Page value from the last non-empty reply; load-more sends it back as the page parameter, and
     * the player screen receives it too.
     */
    var lastPage = 0
    var isRefreshing = false
    var isLoadingMore = false
    val watchTag  = "a my pp plus history"
    val items = arrayListOf<PlayPlayBean.DataPlayPlay>()

    var videoList = mutableListOf<Any>()

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.text_my_play_play_plus_history)) // the title bar's setTitle(String); Kotlin's title property set only the window's title
        binding.tabs.visibility = View.GONE
        adapter = PlayPlayAdapter(this, items, this, false, "fromMyPlayPlayPlusHistory")
        binding.recyclerView.setAdapter(adapter)


        setupList(adapter!!)

                LogFiles.writeLog("watch : $watchTag")
        startLoad()
    }

    private fun setupList(adapter: PlayPlayAdapter) {
        binding.recyclerView.setLayoutManager(createLayoutManager(adapter))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnRefreshListerner { onRefresh(it) }
        binding.recyclerView.setOnLoadMoreListerner { onLoadMore(it) }
    }
    /**
     * Sends one history request for the given type and page; the reply reaches onSuccess under the
     * same URL string.
     */
    private fun loadHistory(type: String, page: String) {
        val params = ParamsBuilder.baseParams()
        params!!["type_id"] = type
        params["page"] = page
        params["ref_account"] = UserPreferences.getCpRefAcc()
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/history_series",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    private fun createLayoutManager(adapter: PlayPlayAdapter):  LinearLayoutManager
    {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun onRefresh(it: RefreshLayout)
    {
        isRefreshing = true

        // onSuccess only appends, so items are cleared and redrawn first; otherwise the fresh page
        // 0 rows would land after the old ones.
        if (listType == 0) {
            lastPage = 0
            items.clear()
            adapter?.notifyDataSetChanged()
            loadHistory("1","0")
        }

    }
    private fun onLoadMore(it: RefreshLayout)
    {
        isLoadingMore = true

        if (listType == 0) {
            // No page arithmetic happens here: the request repeats the page value the server last
            // returned.
            loadHistory("1", lastPage.toString())
        }

    }


    override fun getViewBinding(): MyPlayBinding {
        return MyPlayBinding.inflate(layoutInflater)
    }

    override fun onItemClick(listData: List<PlayPlayBean.DataPlayPlay>, index: Int) {
        videoList = listData as MutableList<Any>
        // Expects a non-empty list of DataPlayPlay entries; the log reads ui_sub_type of the first
        // entry.
        Logger.log("onClickVideo " + ((listData.get(0) as PlayPlayBean.DataPlayPlay).ui_sub_type != null) + " " + (listData.get(0) as PlayPlayBean.DataPlayPlay).ui_sub_type)
        val secondIntent = Intent(this, PlayPlaySeriesMainActivity::class.java)
        val bundle = Bundle()
        secondIntent.putExtra("position", index)
        secondIntent.putParcelableArrayListExtra("vdo", videoList as ArrayList<PlayPlayBean.DataPlayPlay>?)
        var type = ""
        var pageee = 0
        // With listType 0 the player gets type "1" and the current lastPage so it can keep paging
        // the same history endpoint; otherwise it gets an empty type and page "0".
        if (listType == 0){
            type = "1"
            pageee = lastPage
        }
        secondIntent.putExtra("vid", (listData?.get(index) as PlayPlayBean.DataPlayPlay).vid)
        secondIntent.putExtra("url", UrlConfig.clientVersion + "/PlayPlay/history_series")
        secondIntent.putExtra("page", pageee.toString())
        secondIntent.putExtra("type_id_my_pp", type)
        secondIntent.putExtra("from", "fromMyPlayPlayPlusHistory")
        startActivity(secondIntent, bundle)
    }

    override fun <B> onSuccess(url: String?, data: B) {
        when(url){
            UrlConfig.clientVersion + "/PlayPlay/history_series" -> {

                val playPlayPlusBean = data as PlayPlayBean
                // Example: a reply with page "3" and two items appends both and sets lastPage to
                // 3; an empty reply leaves items and lastPage unchanged.
                for (index in 0 until playPlayPlusBean.data.size) {
                    if (!playPlayPlusBean.data.isEmpty() && listType == 0){
                        lastPage = playPlayPlusBean.page.toInt()
                        items.add(playPlayPlusBean.data[index])
                    }
                }

                // Both flags are checked so that whichever gesture started the request is finished
                // on the list.
                if (isRefreshing) {
                    binding.recyclerView.finishLoad()
                    isRefreshing = false
                }

                if (isLoadingMore) {
                    isLoadingMore = false
                    binding.recyclerView.finishLoad()
                }

                if (listType == 0)
                    adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * First load of page 0; unlike onRefresh it neither clears items nor sets isRefreshing, so no
     * finishLoad follows its reply.
     */
    override fun startLoad() {
        val params = ParamsBuilder.baseParams()
        params!!["type_id"] = "1"
        params["page"] = "0"
        params["ref_account"] = UserPreferences.getCpRefAcc()
        mPresenter.loadNetData(
            UrlConfig.clientVersion + "/PlayPlay/history_series",
            params,
            PlayPlayBean::class.java,
            false
        )
    }
}
