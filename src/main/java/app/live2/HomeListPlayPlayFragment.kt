/*
 * Shows a vertically paged feed in a ViewPager2 whose pages are fragments built from a paged list
 * response, with native ads inserted between them. startLoad requests page "0". onSuccess turns
 * each returned item into a list, live or banner fragment and appends it to both playItems and
 * fragments. It builds a fresh adapter for the first batch and only notifies the adapter for later
 * ones, then requests a native ad that onNativeAdLoaded spreads through the newly added pages.
 * Selecting the last data page requests the next page, and dataIndexOf maps pager positions back
 * to playItems indices by skipping ad pages. A shared mission timer in
 * MissionProgressHelper.TimerState is bound, cancelled or hidden as pages change and as the
 * fragment pauses and resumes.
 */
package app.live2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.HomeListPlayBinding
import app.log.Logger
import app.util.MissionProgressHelper
import app.util.ParamsBuilder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.telteto.vgame.R
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GetExpBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.LoginDialog
import com.google.android.gms.ads.nativead.NativeAdOptions
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions

class HomeListPlayPlayFragment : MvpFragment<HomeListPlayBinding>() {
    private var isReloading = false
    /**
     * True while a next-page request is in flight, so onPageSelected sends at most one at a time;
     * onSuccess and onFailed clear it only for responses to listUrl.
     */
    var loadingMore = false
    private var adapter: PlayPagerAdapter? = null
    var currentPosition = 0
    /**
     * Lets onNativeAdLoaded insert ads once per loaded batch; it is cleared by reload and just
     * before each next-page request.
     */
    var adInserted = false
    /**
     * Index in fragments where the next ad-insertion pass starts; it moves to the end of the list
     * after each pass and goes back to 0 in startLoad.
     */
    private var processedCount = 0
    var listUrl = ""
    /**
     * Data items in arrival order with no ad entries, so its indices differ from pager positions
     * once ads are inserted.
     */
    var playItems: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private val cachedItems = ArrayList<Any>()
    /**
     * Pager pages, ads included; the inner adapter reads this field on every call, so assigning a
     * new list is seen by the adapter.
     */
    var fragments = ArrayList<Fragment>()
    /**
     * "0" means the first page is next; after each list response it holds the page value the
     * server returned, which the next-page request sends back.
     */
    var page = "0"
    private var mAdsPlaystart = 2
    private var mAdsPlayInterval = 0
    private var mAdsPlayDefaultInterval = 0
    private var mAdsPlayCount = 0
    /**
     * Ad loading and ad insertion both require this to equal 1.
     */
    private var cpAdmobVersion = 0
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getViewBinding(): HomeListPlayBinding {
        return HomeListPlayBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(url_list: String) =
            HomeListPlayPlayFragment().apply {
                arguments = Bundle().apply {
                    putString("url_list_pp", url_list)
                }
            }
    }


    init {
        // Ad insertion settings (getAdmobBannerInsert returns a String)
        mAdsPlayInterval = AppPreferences.getCpAdmobBannerInsert().toInt()
        // Derived from the insert interval; with an interval of 6 this starts at 4 and is restored
        // to the same value by reload.
        mAdsPlayDefaultInterval = mAdsPlayInterval - 2
        mAdsPlayCount = 1
        cpAdmobVersion = AppPreferences.getCpAdmobBannerOpen()
    }

    // ============================================================
    // RELOAD
    // ============================================================
    private fun reload() {
        // Resets every paging and ad counter before the first page is requested again; disabling
        // swipes keeps the user off pages that are about to vanish.
        adInserted = false;
        binding.viewPager.setUserInputEnabled(false)
        page = "0"
        mAdsPlayDefaultInterval = mAdsPlayInterval - 2
        mAdsPlaystart = 2
        mAdsPlayCount = 1
        // New list objects replace the old ones, and the adapter picks them up because it reads
        // the fields, so notifyDataSetChanged shows an empty pager until startLoad's response
        // arrives.
        playItems = ArrayList();
        fragments = ArrayList()

        adapter?.notifyDataSetChanged()
        startLoad()
    }

    // ============================================================
    // NATIVE AD INSERTION (one ad every mAdsPlayInterval pages)
    // ============================================================


    private fun onNativeAdLoaded(ad: NativeAd) {
        // Only the first ad delivered per batch is used; any others are ignored until adInserted
        // is cleared.
        if (adInserted) return
        adInserted = true

        // The range is fixed before insertion starts, so inserted ads do not extend it; i equal to
        // processedCount is skipped so that no ad goes at the very start of a batch. Example:
        // processedCount 0, ten pages and an interval of 4 give ads at index 3 and then 7 (after
        // the first shift), so three data pages sit between ads.
        for (i in processedCount until fragments.size + 1) {
            if (cpAdmobVersion == 1) {
                if (i % mAdsPlayInterval == 0 && i != processedCount) {
                    fragments.add(i - 1, NativeAdFragment(ad, "trend"))
                }
            }
        }

        adapter?.notifyDataSetChanged()
        // Records the grown size so that the next batch's pass starts after the ads placed here.
        processedCount = fragments.size
    }

    // ============================================================
    // SETUP VIEWPAGER
    // ============================================================
    fun setupViewPager() {
        // Each call builds a new adapter, so FragmentStateAdapter re-creates its pages from the
        // current fragments list.
        adapter = PlayPagerAdapter(requireActivity())
        binding.viewPager.adapter = adapter
        // Unregisters the previous callback so that repeated setup does not fire onPageSelected
        // more than once per page change.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Nothing happens on page changes while logged out, so currentPosition keeps its
                // last value.
                if (isLogin()) {
                    currentPosition = position
                    // Is -1 for ad pages, which skips the data checks below.
                    val dataPos = dataIndexOf(position)
                    // The data index is bounds-checked against playItems before it is used to index it.
                    if (dataPos >= 0 && dataPos < playItems.size) {
                        // Reaching the last loaded data page asks for the next page, using the
                        // page token from the last response.
                        if (playItems.lastIndex == dataPos && !loadingMore) {
                            Logger.log("onSuccess HomeListPlayPlayFragment url loadmore")
                            adInserted = false
                            loadingMore = true
                            val params = ParamsBuilder.getBaseParams()!!
                            params["ref_account"] = UserPreferences.getCpRefAcc()
                            params["page"] = "$page"


                            mPresenter.loadNetData(
                                listUrl,
                                params,
                                PlayPlayBean::class.java,
                                false
                            )
                        }
                        // Paid items that are still locked stop the shared mission timer and hide
                        // its progress frame.
                        if (playItems[dataPos].is_buy == "1" && playItems[dataPos].is_unlock == "0") {
                            if (MissionProgressHelper.TimerState.timer != null) {
                                MissionProgressHelper.TimerState.timer?.cancel()
                                MissionProgressHelper.TimerState.timer = null
                                binding.frameGetExp.visibility = View.GONE
                            }
                        }
                    }
                    // Mission progress is bound only when the selected page is the last data item
                    // and is a list item; if binding throws, the shared timer is stopped and the
                    // frame hidden.
                    if (fragments.isNotEmpty() && playItems.isNotEmpty() && playItems.lastIndex == dataPos && playItems[dataPos].ui_sub_type== "playplay_list") {
                        try {
                            Logger.log("test HomeListPlayPlayFragment onPageSelected try")
                            MissionProgressHelper().bindProgress(
                                binding.progressView,
                                binding.frameGetExp,
                                requireContext()
                            )
                        } catch (e: Exception) {
                            if (MissionProgressHelper.TimerState.timer != null) {
                                MissionProgressHelper.TimerState.timer?.cancel()
                                MissionProgressHelper.TimerState.timer = null
                                binding.frameGetExp.visibility = View.GONE
                            }
                            Logger.log("test HomeListPlayPlayFragment onPageSelected Exception $e ")
                        }
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Hands the existing fragment instances from fragments to ViewPager2 instead of creating new
     * ones.
     */
    inner class PlayPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        private var itemIds: MutableList<Long>
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Overridden together with getItemId so that ids are fragment hash codes; when the list
         * changes, FragmentStateAdapter keeps the state of fragments still present and drops the
         * rest.
         */
        override fun containsItem(itemId: Long): Boolean {
            return fragments.any { it.hashCode().toLong() == itemId }
        }

        override fun getItemId(position: Int): Long {
            return fragments[position].hashCode().toLong()
        }

        override fun getItemCount(): Int = fragments.size

        init {
            // itemIds holds the ids captured when the adapter is built. onSuccess
            // builds a fresh adapter for the first page.
            itemIds = fragments.map { it.hashCode().toLong() }.toMutableList()
        }

        /**
         * Takes a pager position; the data index is computed before removal because dataIndexOf
         * reads fragments, and ad pages have no playItems entry to remove.
         */
        fun removeItem(id: Int) {
            val dataIndex = dataIndexOf(id)
            fragments.removeAt(id)
            if (dataIndex in playItems.indices) playItems.removeAt(dataIndex)
            notifyItemRangeChanged(id, fragments.size)
            notifyItemRemoved(id)
            // Moves the pager to the page before the removed one.
            binding.viewPager.setCurrentItem(id - 1)
            notifyDataSetChanged()
        }
    }

    /**
     * Maps a pager position to a playItems index by subtracting the ad pages before it, e.g. pages
     * [D,D,D,Ad,D] give position 4 → 3; out-of-range and ad positions give -1.
     */
    private fun dataIndexOf(position: Int): Int {
        if (position !in fragments.indices || fragments[position] is NativeAdFragment) return -1
        return position - fragments.subList(0, position).count { it is NativeAdFragment }
    }

    /**
     * Marks every list fragment whose item belongs to userid as followed; the match uses
     * Fragment.toString, which starts with the class's simple name, and then casts the fragment to
     * PlayPlayListFragment2.
     */
    fun followUser(userid: String) {
        if (fragments.isNotEmpty()) {
            fragments.forEach {
                if (it.toString().contains("PlayPlayListFragment")) {
                    val data = it as PlayPlayListFragment2
                    if (data.playListBean?.user_id == userid) {
                        Logger.log("test HomeListPlayPlayFragment setUpFollow ${data.playListBean?.user_id} ")
                        data.playListBean?.isFollow = "1"
                    }
                }
            }
        }
    }

    /**
     * Loads one native ad for the batch just added; a failure is only logged, so that batch gets
     * no ad pages.
     */
    fun loadNativeAd() {
        if (cpAdmobVersion == 1 && AppPreferences.getCpAdsHomeTrend() == 1) {
            val videoOptions =
                VideoOptions.Builder().setStartMuted(false).setCustomControlsRequested(true)
                    .build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(1).build()


            val builder = AdLoader.Builder(
                requireContext(),
                getString(R.string.id_admob_native_trend)
            )
            // The ad is delivered to onNativeAdLoaded, which places it between the pages.
            val adLoader = builder.forNativeAd {
                onNativeAdLoaded(it)
            }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger.log("NativeAdsView Full : onAdFailedToLoad $adError")
                    }
                    override fun onAdLoaded() {}
                }).withNativeAdOptions(adOptions).build()

            adLoader.loadAd(AdRequest.Builder().build())

        }
    }

    override fun initData() {
        (activity as MainActivity).hideAvatarView()
        // Registering only once avoids EventBus's error on a repeated register when initData runs
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val args = requireArguments()
        // Because of the string template, a missing argument becomes the text "null".
        listUrl = "${args.getString("url_list_pp")}"
        // The adapter and callback are set up before the first request, so onSuccess for page "0"
        // replaces them with fresh ones.
        setupViewPager()
        Logger.log("testurlplayplay : $listUrl")
        startLoad()
        binding.swipeRefresh.setOnRefreshListener {
            reload()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (fragments.isNotEmpty()) {
            val data = fragments[currentPosition]
            Logger.log("test HomeListPlayPlayFragment onDestroy $data }")
        }
    }


    /**
     * Sticky delivery means the most recent MessageEvent posted before registration is also
     * handled when initData registers.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        sticky = true
    )
    fun onEvent(events: MessageEvent) {
        Logger.log("test events.type homelistplayplay ${events.type}")
        Logger.log("test events.action homelistplayplay ${events.action}")
        Logger.log("test events.data homelistplayplay ${events.data}")
        // Type 10 carries a room id in data; the first live page showing that room is removed, and
        // the loop stops because removal shifts later positions.
        if (events.type == 10 && events.data != "") {
            for (position in 0 until fragments.size) {
                val fragment = fragments[position]
                if (fragment.toString().contains("PlayPlayLiveFragment")) {
                    val data = fragment as PlayPlayLiveFragment
                    if (data.roomId == events.data) {
                        adapter?.removeItem(position)
                        break
                    }
                }
            }
        }
    }

    override fun <B> onFailed(errCode: String?, errMsg: String?, obj: B) {
        super.onFailed(errCode, errMsg, obj)
        Logger.log("testPlay ${errCode.toString()}")
        Logger.log("testPlay ${UrlConfig.fallbackUrl}")
        // Only failures of the list request, which report listUrl as errCode, stop the refresh
        // spinner, clear the loading flags and re-enable swiping.
        if (errCode == listUrl) {
            binding.swipeRefresh.isRefreshing = false
            loadingMore = false
            isReloading = false
            binding.viewPager.setUserInputEnabled(true)
        }
    }


    override fun onPause() {
        super.onPause()
        // ViewPager2 pages are forwarded this fragment's pause by hand, and the shared mission
        // timer is stopped so it does not run in the background.
        if (fragments.isNotEmpty()) {
            Logger.log("test onpause $currentPosition ${fragments[currentPosition]}")
            if (MissionProgressHelper.TimerState.timer != null) {
                MissionProgressHelper.TimerState.timer?.cancel()
                MissionProgressHelper.TimerState.timer = null
                binding.frameGetExp.visibility = View.GONE
            }
            fragments[currentPosition].onPause()
        }

    }

    override fun onResume() {
        super.onResume()
         Logger.log("test HomeListPlayPlayFragment onResume")
        if (fragments.isNotEmpty()) {
            try {
                // The cast throws for any page that is not a list fragment, which sends control to
                // the catch block that stops the timer; progress is bound only for list pages.
                val data = fragments[currentPosition] as PlayPlayListFragment2
                Logger.log("test HomeListPlayPlayFragment onResume try")
                MissionProgressHelper().bindProgress(
                    binding.progressView,
                    binding.frameGetExp,
                    requireContext()
                )
            } catch (e: Exception) {
                if (MissionProgressHelper.TimerState.timer != null) {
                    MissionProgressHelper.TimerState.timer?.cancel()
                    MissionProgressHelper.TimerState.timer = null
                    binding.frameGetExp.visibility = View.GONE
                }
              Logger.log("test HomeListPlayPlayFragment onResume Exception $e ")
            }

        }
        if (fragments.isNotEmpty()) {
            // Only a logged-in user gets the current page resumed; otherwise a login dialog is
            // shown and the page stays paused.
            if (isLogin()) {
                fragments[currentPosition].onResume()
            } else {
                LoginDialog(requireContext()).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (fragments.isNotEmpty()) {
            val data = fragments[currentPosition]
            Logger.log("test HomeListPlayPlayFragment onStart $data }")
        }
    }

    override fun onStop() {
        super.onStop()
        if (fragments.isNotEmpty()) {
            val data = fragments[currentPosition]
            Logger.log("test HomeListPlayPlayFragment onStop $data }")
        }
    }

    override fun <B> onSuccess(action: String?, obj: B) {
        Logger.log("testPlay ${action.toString()}")
        Logger.log("testPlay ${UrlConfig.fallbackUrl}")
        if (action == listUrl) {
            // Reads the response that belongs to this fragment's list request; the other handled
            // action is the mission experience request sent by startLoad.
            val playList = obj as PlayPlayBean
            loadingMore = false
            isReloading = false
            Logger.log("onSuccess HomeListPlayPlayFragment url $action")
            Logger.log("onSuccess HomeListPlayPlayFragment size ${playList.data.size}")
            Logger.log("onSuccess HomeListPlayPlayFragment page $page | ${playList.page}")
            for (cd in playList.data.indices) {
                // A top-level is_show_call, when present, overrides the value on each item.
                if (playList.is_show_call != null) {
                    playList.data[cd].is_show_call = playList.is_show_call
                }
                Logger.log("armCheck homeListPlayPlay playList.data[i].is_show_call " + playList.data[cd].is_show_call)
                Logger.log("armCheck homeListPlayPlay playList.is_show_call " + playList.is_show_call)
                playItems.add(playList.data[cd])
                if (playList.data.isNotEmpty()) {
                    // Each item type gets its own page fragment: "playplay_list" a list page with
                    // follow forwarding, "playplay_live" a live page, and any other type a banner
                    // page; cd is the index within this batch only.
                    if (playList.data[cd].ui_sub_type == "playplay_list") {
                        fragments.add(
                            PlayPlayListFragment2.newInstance(
                                playList.data[cd],
                                cd,
                                "no"
                            ).apply {
                                setPlayPlayListener(object :
                                    PlayPlayListFragment2.PlayPlayListener {
                                    override fun onPlayStateChanged(
                                        id: String,
                                        position: Int
                                    ) {
                                        Logger.log("test HomeListPlayPlayFragment onClickFollow userId : $id | position : $position")
                                        followUser(id)
                                    }

                                    override fun onUnlockChanged(state: Boolean, id: String) {}

                                    override fun onBackPressed() {}
                                })
                            })
                    } else if (playList.data[cd].ui_sub_type == "playplay_live") {
                        fragments.add(
                            PlayPlayLiveFragment.newInstance(playList.data[cd], cd)
                        )
                    } else {
                        fragments.add(PlayBannerFragment.newInstance(playList.data[cd], cd))
                    }
                }
            }
            binding.swipeRefresh.isRefreshing = false
            binding.viewPager.setUserInputEnabled(true)
            // Page "0" here means this was the first batch, so a new adapter is built; later
            // batches only notify the existing one.
            if (page != "0") {
                adapter?.notifyDataSetChanged()
            } else {
                setupViewPager()
            }
            page = playList.page
           // Asks for an ad for the pages just added, after page has moved on so that
           // processedCount marks where insertion begins.
           loadNativeAd()

        } else if (action == "/Userinfo/get_exp") {
            val getData = obj as GetExpBean
            // Reaching the daily limit marks the shared timer state as running.
            if (getData.data.exp_per_day >= getData.data.exp_limit_per_day
                    .toInt()
            ) {
                // User has already finished with missons
                MissionProgressHelper.TimerState.running = true
            }
        }
    }

    override fun startLoad() {
        Logger.log("onSuccess HomeListPlayPlayFragment startLoad")
        // Only the first page is requested here, and only for a logged-in user; later pages are
        // requested from onPageSelected. The mission experience request goes out alongside it, and
        // its result is handled in onSuccess.
        if (isLogin() && page == "0") {
            processedCount = 0
            Logger.log("test HomeListPlayPlayFragment startLoad")
            val params = ParamsBuilder.getBaseParams()!!
            params["ref_account"] = UserPreferences.getCpRefAcc()
            params["page"] = page
            mPresenter.loadNetData(listUrl, params, PlayPlayBean::class.java, false)

            val paramsMissionProgress = ParamsBuilder.getBaseParams()!!
            paramsMissionProgress["type"] = "7"
            mPresenter.loadNetData("/Userinfo/get_exp", paramsMissionProgress, GetExpBean::class.java, false)
        }
    }
}
