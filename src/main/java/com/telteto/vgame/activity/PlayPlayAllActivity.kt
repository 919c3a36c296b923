/*
 * Shows a tabbed, paged grid of PlayPlay videos with an optional banner carousel and a delayed
 * promotional popup. startLoad requests the menu list. Its reply fills the parallel tabs and menus
 * lists and calls selectTab(0), which stores that menu's url in menuUrl and requests the first
 * page. onSuccess routes every reply by comparing its url with the menu endpoint, menuUrl, the
 * game endpoint and the experience endpoint, so menuUrl must be set before a video page is
 * requested. Video taps open PlayPlayMainActivity through launcherGoPlayMain, and its result marks
 * the returned ids as unlocked.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telteto.vgame.R
import com.telteto.vgame.adapter.TabHomeAdapter
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.GetExpBean
import com.telteto.vgame.bean.HomeListBean.DataBannerIcon
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.bean.PlayPlayBean.DataBanner
import com.telteto.vgame.bean.PlayPlayBean.DataPlayPlay
import com.telteto.vgame.bean.PlayPlayGetMenuBean
import com.telteto.vgame.bean.PlayPlayGetMenuBean.DataMenu
import com.telteto.vgame.bean.TabHomeBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.BannerPopupFragment
import com.telteto.vgame.dialog.SpinLuckyDialog
import com.telteto.vgame.inapp.InAppSDK
import com.telteto.vgame.dialog.LoginDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import app.adapter.PlayPlayAdapter
import app.binding.PlayPlayBinding
import app.live.announce.DraggableItemView
import app.log.Logger
import app.util.AppUtils
import app.util.BannerClickHandler
import app.util.LuckyDragPopup
import app.util.MissionProgressHelper
import app.util.ParamsBuilder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import java.util.Locale
import java.util.Random

/**
 * Implements PlayPlayAdapter.OnItemClickListener, so taps on video cells arrive in onItemClick.
 */
class PlayPlayAllActivity : MvpActivity<PlayPlayBinding>(), PlayPlayAdapter.OnItemClickListener {

    private var tabAdapter: TabHomeAdapter? = null
    /**
     * Built over the videos list, so every change to videos below is followed by a notify call on
     * this adapter.
     */
    var videoAdapter: PlayPlayAdapter? = null
    
    /**
     * Index of the current tab in both menus and tabs. Load more, refresh and onItemClick all read
     * menus at this index, so menus must hold an entry there before they run.
     */
    private var selectedMenuIndex = 0
    /**
     * Page value sent with the next video request. It is reset to 0 on refresh or tab change, then
     * replaced by the page field of each non-empty reply.
     */
    private var pageNumber = 0
    /**
     * Endpoint of the selected menu. onSuccess treats a reply as video data only when its url
     * equals this value, so a late reply for an earlier tab with a different url is dropped.
     */
    private var menuUrl: String = ""
    /**
     * True while a load-more request is pending. An empty reply then keeps the existing list
     * instead of showing the empty layout.
     */
    private var isLoadingMore = false
    /**
     * Tab index on which selectTab shows the right-hand title-bar button. It is set while the menu
     * reply is parsed.
     */
    private var seriesTabPosition = 0
    private var tabLayoutManager: LinearLayoutManager? = null
    
    lateinit var launcherGoPlayMain: ActivityResultLauncher<Intent>
    /**
     * Shared by setupBannerIcon, the timer's own onFinish and the lifecycle callbacks. Whichever
     * runs last clears it to null.
     */
    var bannerIconTimer: CountDownTimer? = null

    private var cachedList: MutableList<Any> = arrayListOf()
    /**
     * tabs and menus are appended together, so index n in one list describes the same menu as
     * index n in the other.
     */
    private val tabs = ArrayList<TabHomeBean>()
    private val menus = ArrayList<DataMenu>()
    /**
     * Backing list of videoAdapter. Native ad placeholder items are also inserted into it.
     */
    val videos = ArrayList<DataPlayPlay>()

    private fun setupBannerIcon(selectedBannerIcon: JsonElement?) {
        // Returns while a countdown is still pending, so repeated first-page replies do not stack
        // popups.
        if (bannerIconTimer != null) return
        
        val gson = Gson()
        Logger.debug("setDataBannerIcon getDataBannerIcon JsonObject $selectedBannerIcon")
        
        val bannerIcon = gson.fromJson(
            selectedBannerIcon,
            DataBannerIcon::class.java
        )
        Logger.debug("setDataBannerIcon getDataBannerIcon JsonObject : $selectedBannerIcon")
        
        // Stored so that onPause, onStop and onDestroy can cancel it before it shows anything.
        val timer = PlayPlayAllBannerIconTimer(bannerIcon, this)
        timer.start()
        bannerIconTimer = timer
    }

    override fun getViewBinding(): PlayPlayBinding {
        return PlayPlayBinding.inflate(layoutInflater)
    }

    /**
     * Sets up both lists, refresh and load-more, the title-bar button, the experience request and
     * the result launcher. It ends with startLoad, whose menu reply drives everything else.
     */
    override fun initData(extras: Bundle?) {
        AppPreferences.placeholderText = AppPreferences.playPlayAllPage
        binding.titleBar.settitle("PLAYPLAY")

        tabAdapter = TabHomeAdapter(this, R.layout.item_tab_playplay_all, tabs)
        videoAdapter = PlayPlayAdapter(this, videos, this, false, "")
        
        tabLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTab.run {
            layoutManager = tabLayoutManager
            adapter = tabAdapter
        }
        tabAdapter?.setOnItemClickListener { adapter, view, position ->
            onMenuItemClick(this, adapter, view, position)
        }

        binding.recyclerView.run {
            // Refresh drops all loaded videos and asks the current menu again from page 0.
            setOnRefreshListerner {
                isLoadingMore = false
                pageNumber = 0
                videos.clear()
                videoAdapter?.notifyDataSetChanged()
                loadMenuVideos(selectedMenuIndex)
            }
            setOnLoadMoreListerner {
                // Marks a load-more request, then builds the same parameters loadMenuVideos would
                // for the selected menu, sending the current pageNumber.
                isLoadingMore = true
                Logger.debug("test loadmore")
                val params = ParamsBuilder.baseParams()
                if (menus[selectedMenuIndex].type != null) {
                    params!!.put("type", menus[selectedMenuIndex].type)
                }
                params!!.put("ref_account", UserPreferences.getCpRefAcc())
                params.put("page", pageNumber.toString())
                mPresenter.loadNetData(menuUrl, params, PlayPlayBean::class.java, false)
            }
        }

        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            adapter = videoAdapter
        }

        binding.titleBar.setOnRightButtonClickListener {
            Logger.debug("pp all - onClick right btn")
            startActivity(Intent(mContext, MyPlayPlayPlusActivity::class.java))
            AppUtils.trackPageEvent("playplayall_act", "myplayplayplus")
        }

        // Experience request. Its reply is handled in onSuccess under "/Userinfo/get_exp".
        val params = ParamsBuilder.baseParams()
        params!!.put("type", "7")
        mPresenter.loadNetData("/Userinfo/get_exp", params, GetExpBean::class.java, false)

        // onItemClick launches through this launcher, so it must be registered before any video
        // can be tapped.
        launcherGoPlayMain = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                Logger.debug("onActivityResult : " + result.resultCode)
                Logger.debug("onActivityResult : " + result.data)

                // Only result code 777 is acted on. Every returned id that equals a vid in videos
                // sets that item's is_unlock to "1".
                if (result.resultCode == 777) {
                    val data = result.data
                    val listUpdate = data?.getStringArrayListExtra("list_update")
                    Logger.debug("onActivityResult 777 listUpdate : $listUpdate")

                    if (listUpdate != null && listUpdate.size > 0) {
                        if (videos.size > 0) {
                            var isNotifyDataChanged = false
                            for (id in listUpdate) {
                                for (i in videos.indices) {
                                    if (videos[i].vid == id) {
                                        videos[i].is_unlock = "1"
                                    }

                                    // Large updates refresh the whole list once instead of item by item
                                    if (listUpdate.size < 10) {
                                        videoAdapter?.notifyItemChanged(i)
                                    } else {
                                        isNotifyDataChanged = true
                                    }
                                }
                            }

                            // With 3 returned ids, each position gets its own notifyItemChanged
                            // call. With 12 ids, only this single full refresh runs.
                            if (isNotifyDataChanged) {
                                videoAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })

        startLoad()
    }

    /**
     * Builds the list handed to the player without ad items and finds the tapped item's new index
     * by vid. For example, listData [A, B, ad, C] tapped at 3 gives list [A, B, C] and position 2.
     * Returns without launching when the tapped item has no vid.
     */
    override fun onItemClick(listData: List<DataPlayPlay>, i: Int) {
        var position = i
        Logger.debug("onClickVideo ${listData[0].ui_sub_type}")

        val vid = listData[position].vid ?: return
        var newPosition = i
        val list = ArrayList<DataPlayPlay>()

        // Native ad items are left out of the list handed to the player
        for (index in listData.indices) {
            if (listData[index].ui_sub_type != "NATIVEADS") {
                // If a vid repeats, the last matching index in the filtered list wins.
                if (listData[index].vid == vid) {
                    newPosition = list.size
                }
                list.add(listData[index])
            }
        }

        position = newPosition
        Logger.debug("a pp all onClickVideo position=$i , newPosition=$position")

        val intent = Intent(this, PlayPlayMainActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("ui_sub_type", list[position].ui_sub_type)
        intent.putExtra("vid", list[position].vid)
        intent.putExtra("position", position)
        intent.putParcelableArrayListExtra("vdo", list)
        // The player also receives the current page, menuUrl and type, so it can keep paging the
        // same menu.
        intent.putExtra("page", pageNumber.toString())
        intent.putExtra("url", menuUrl)
        intent.putExtra("from", "fromAllPlayPlay")
        
        if (menus[selectedMenuIndex].type != null) {
            intent.putExtra("type", menus[selectedMenuIndex].type)
        }
        launcherGoPlayMain.launch(intent)
    }

    /**
     * Requests pageNumber of menuUrl for the menu at position, adding type only when it is
     * non-null. The caller must set menuUrl first, because the reply is matched against it.
     */
    fun loadMenuVideos(position: Int) {
        val params = ParamsBuilder.baseParams()
        Logger.debug("test position $position ${menus[position].title}")
        Logger.debug("test position $position ${menus[position].video_tag_id}")
        Logger.debug("test position $position ${menus[position].type}")
        
        if (menus[position].type != null) {
            params!!.put("type", menus[position].type)
        }
        params!!.put("ref_account", UserPreferences.getCpRefAcc())
        params.put("page", pageNumber.toString())
        mPresenter.loadNetData(menuUrl, params, PlayPlayBean::class.java, false)
    }

    companion object {
        /**
         * Tab click handler. It lives in the companion, so the activity is passed in explicitly.
         * It clears the list and resets the page before selectTab, so the new menu starts from
         * page 0 with an empty grid.
         */
        private fun onMenuItemClick(activity: PlayPlayAllActivity, adapter: BaseQuickAdapter<*, *>, view: View, n: Int) {
            Logger.debug("onItemClickListener $n ")
            if (activity.videos.isNotEmpty()) {
                activity.videos.clear()
            }
            activity.videoAdapter?.notifyDataSetChanged()
            activity.pageNumber = 0
            activity.selectedMenuIndex = n
            activity.selectTab(n)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here and clearing the field lets a later first-page reply start a fresh
        // countdown through setupBannerIcon.
        bannerIconTimer?.apply {
            cancel()
            bannerIconTimer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Because onPause also cancels, the popup appears only if the screen stays in the
        // foreground for the whole countdown.
        bannerIconTimer?.apply {
            cancel()
            bannerIconTimer = null
        }
    }

    override fun onStop() {
        super.onStop()
        bannerIconTimer?.apply {
            cancel()
            bannerIconTimer = null
        }
    }

    /**
     * Dispatches each reply by its url. Each branch casts data to the bean type that was requested
     * for that url.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        Logger.debug("onSuccess $url")
        Logger.debug("onSuccess $menuUrl")

        // Menu reply: appends the tabs and menus, then selects the first tab, which triggers the
        // first video request.
        if (url == UrlConfig.clientVersion + "/PlayPlay/get_menu") {
            val list = data as PlayPlayGetMenuBean
            for (i in list.data.indices) {
                // Series tabs are skipped while AppPreferences.isReady is set
                if (!(AppPreferences.isReady && (list.data[i].title.lowercase(Locale.ROOT) == "series" || list.data[i].title.lowercase(Locale.ROOT) == "ซีรี่ย์"))) {
                    tabs.add(TabHomeBean(list.data[i].title, false, false, list.data[i].ui_type))
                    menus.add(list.data[i])
                }
                
                // When a series title is seen, seriesTabPosition takes the index of the last entry
                // in tabs at that moment.
                if (list.data[i].title.lowercase(Locale.ROOT) == "series" || 
                    list.data[i].title == "ซีรี่ย์" || 
                    list.data[i].title == "ซีรีย์") {
                    seriesTabPosition = tabs.size - 1
                    Logger.debug("seriesTabPos=$seriesTabPosition")
                }
            }
            selectTab(0)
            return
        }

        // Video page reply for the selected menu.
        if (url == menuUrl) {
            val item = data as PlayPlayBean
            val nativeAdsItem = DataPlayPlay()

            binding.recyclerView.finishLoading()
            Logger.debug("setDataBannerIcon getDataBannerIcon toString ${item.data_banner_icon}")
            Logger.debug("setDataBannerIcon getDataBannerIcon JsonObject ${item.data_banner_icon is JsonObject}")
            Logger.debug("setDataBannerIcon getDataBannerIcon JsonArray ${item.data_banner_icon is JsonArray}")

            // The popup is only set up when the icon is a JSON object, isReady is false and this
            // reply answers the first page (pageNumber still 0).
            if (item.data_banner_icon is JsonObject && !AppPreferences.isReady && pageNumber == 0) {
                setupBannerIcon(item.data_banner_icon)
            } else {
                Logger.debug("PlayPlayAll Review Close BannerIcon")
            }

            // An empty reply outside load-more shows the empty layout. An empty reply during
            // load-more falls to the else branch, which only shows the list and resets
            // isLoadingMore.
            if (item.data.isEmpty() && !isLoadingMore) {
                videos.clear()
                binding.recyclerView.visibility = View.GONE
                binding.emptyLayout.root.visibility = View.VISIBLE
                binding.emptyLayout.tvEmpty.text = "nodata"
                videoAdapter?.notifyDataSetChanged()
            } else {
                binding.emptyLayout.root.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                if (item.data.isNotEmpty()) {
                    if (item.page != null) {
                        // The reply's page becomes the value sent with the next load-more request.
                        pageNumber = item.page.toInt()
                    }

                    // A native ad slot goes in at index 4 when ads are enabled
                    if (item.data.size >= 5 && 
                        AppPreferences.getCpAdmobBannerOpen() == 1 && 
                        AppPreferences.getCpAdsPpList() == 1 && 
                        !AppPreferences.isReady) {
                        // For example, a page of 6 videos becomes 7 entries, with the ad at index
                        // 4 between the fourth and fifth video.
                        nativeAdsItem.ui_sub_type = "NATIVEADS"
                        item.data.add(4, nativeAdsItem)
                    }

                    for (i in item.data.indices) {
                        // A reply-level is_show_call overrides the value on every item of this
                        // page.
                        if (item.is_show_call != null) {
                            item.data[i].is_show_call = item.is_show_call
                        }

                        Logger.debug("armCheck playplayAll playList.data[i].is_show_call ${item.data[i].is_show_call}")
                        Logger.debug("armCheck playplayAll playList.is_show_call ${item.is_show_call}")
                        videos.add(item.data[i])
                    }
                    videoAdapter?.notifyDataSetChanged()
                }
                isLoadingMore = false
            }

            // The carousel is shown only for a non-empty banner list while isReady is false.
            // Otherwise the banner header is hidden.
            if (item.data_banner != null && item.data_banner.isNotEmpty() && !AppPreferences.isReady) {
                binding.linearBanner.visibility = View.VISIBLE
                binding.headerBanner.banner.visibility = View.VISIBLE
                binding.headerBanner.layoutDefault.imageDefault.visibility = View.GONE
                binding.headerBanner.banner.setIndicator(CircleIndicator(this))
                binding.headerBanner.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                // Starts the carousel at a random banner between 0 and size minus 1.
                val startIndex = Random().nextInt(item.data_banner.size)
                binding.headerBanner.banner.setStartPosition(startIndex)
                binding.headerBanner.banner.setAdapter(PlayPlayAllBannerAdapter(item.data_banner))
                // The listener keeps this reply's bean, so a click indexes its data_banner by the
                // carousel position.
                binding.headerBanner.banner.setOnBannerListener(PlayPlayAllBannerClickListener(item, this))
                return
            }

            binding.linearBanner.visibility = View.GONE
            return
        }

        // Game launch reply: opens OpenGameActivity with the returned link and open_screen.
        if (url == "/Game/play_game") {
            Logger.debug("Url.game_play + /Game/play_game")
            val gameData = data as GameCenterBean.DataGameBean
            val link = gameData.data.url_game
            val openScreen = gameData.data.open_screen

            val intent = Intent(this, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", link)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)
            return
        }

        if (url == "/Userinfo/get_exp") {
            val expData = data as GetExpBean
            // Marks the mission timer running once today's experience reaches the daily limit. For
            // example, exp_per_day 50 with a limit of "50" sets it.
            if (expData.data.exp_per_day >= expData.data.exp_limit_per_day.toInt()) {
                MissionProgressHelper.TimerState.running = true
            }
        }
    }

    /**
     * First request of the screen. Its reply in onSuccess builds the tabs.
     */
    override fun startLoad() {
        val params = ParamsBuilder.baseParams()
        Logger.debug("BaseUrl.url_api_playplay ${UrlConfig.clientVersion}")
        Logger.debug("BaseUrl.playplay_menu /PlayPlay/get_menu")

        params!!.put("ref_account", UserPreferences.getCpRefAcc())
        mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/get_menu", params, PlayPlayGetMenuBean::class.java, false)
    }

    /**
     * Asks for a game link when logged in. Otherwise it shows the login dialog, and no request is
     * made.
     */
    fun playGame(gameId: String) {
        if (isLogin) {
            val params = ParamsBuilder.baseParams()
            Logger.debug("paramsOnGameClick $params")
            params!!.put("game_id", gameId)
            params.put("game_type", "3")
            mPresenter.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean::class.java, false)
        } else {
            LoginDialog(this).show()
        }
    }

    /**
     * Moves the selection flag to one tab, shows the right button only on the series tab when
     * isReady is false, sets menuUrl, then loads that menu's page.
     */
    fun selectTab(position: Int) {
        for (tab in tabs) {
            tab.select = false
        }
        tabs[position].select = true

        binding.titleBar.setRightNewVisible(false)

        if (position == seriesTabPosition && !AppPreferences.isReady) {
            binding.titleBar.showRightButton(true, "1", listOf(R.mipmap.ic_p_plus))
        }

        var recyclerPosition = position
        // For example, tab 1 with three or more tabs scrolls the strip to position 0. Any other
        // tab scrolls to its own position.
        if (position == 1 && tabs.size > 2) {
            recyclerPosition = 0
        }

        menuUrl = menus[position].url
        loadMenuVideos(position)

        tabAdapter?.notifyDataSetChanged()
        videoAdapter?.notifyDataSetChanged()
        tabLayoutManager?.scrollToPositionWithOffset(recyclerPosition, 0)
    }

    /**
     * Loads each banner's img into the holder's image view with Glide.
     */
    private class PlayPlayAllBannerAdapter(dataList: List<DataBanner>) : 
        BannerImageAdapter<DataBanner>(dataList) {
        
        override fun onBindView(holder: BannerImageHolder?, data: DataBanner?, position: Int, size: Int) {
            Glide.with(holder?.imageView!!).load(data?.img).into(holder.imageView!!)
        }
    }

    /**
     * Opens the clicked carousel banner through BannerClickHandler.
     */
    private class PlayPlayAllBannerClickListener(
        private val bean: PlayPlayBean,
        private val activity: PlayPlayAllActivity
    ) : OnBannerListener<Any?> {
        override fun OnBannerClick(data: Any?, position: Int) {
            val banner = bean.data_banner[position]
            // requestBanner takes two callbacks. One dispatches using the banner's own fields. The
            // other dispatches using the detail object passed to it, but both keep the banner's
            // name. Game clicks go to playGame, and the last handler shows SpinLuckyDialog for the
            // game id.
            BannerClickHandler.requestBanner(
                banner.id,
                "1",
                { 
                    BannerClickHandler.dispatchBannerClick(
                        activity,
                        banner.web_open_type,
                        banner.game_id,
                        banner.link,
                        banner.name,
                        null,
                        { gameId ->
                            Logger.debug("onGameClick=> Game $gameId")
                            activity.playGame(gameId)
                        },
                        { gameId -> SpinLuckyDialog.newInstance(gameId).show(activity.supportFragmentManager, "") }
                    )
                },
                { detail ->
                    BannerClickHandler.dispatchBannerClick(
                        activity,
                        detail.web_open_type,
                        detail.game_id,
                        detail.link,
                        banner.name,
                        detail.inner(),
                        { gameId ->
                            Logger.debug("onGameClick=> Game $gameId")
                            activity.playGame(gameId)
                        },
                        { gameId -> SpinLuckyDialog.newInstance(gameId).show(activity.supportFragmentManager, "") },
                        openType = detail.open_type
                    )
                }
            )
        }
    }

    /**
     * Counts down 5000 ms in 1000 ms ticks. onTick only logs, so the popup appears after the full
     * delay.
     */
    private class PlayPlayAllBannerIconTimer(
        private val bannerIcon: DataBannerIcon,
        private val activity: PlayPlayAllActivity
    ) : CountDownTimer(5000, 1000) {
        
        override fun onTick(millisUntilFinished: Long) {
            Logger.debug("setDataBannerIcon setTimeForBannerIcon onTick $millisUntilFinished")
        }

        override fun onFinish() {
            Logger.debug("setDataBannerIcon setTimeForBannerIcon onFinish ${bannerIcon.typeUi}")
            // typeUi "1" shows a draggable popup on the root view. Any other value shows
            // BannerPopupFragment.
            if (bannerIcon.typeUi == "1") {
                val popup = LuckyDragPopup.createPopup(activity.mContext, activity.binding.root, bannerIcon, "5")
                popup.setOnDragMoveListener(PlayPlayAllBannerIconDragListener(bannerIcon, activity))
            } else {
                val dialog = BannerPopupFragment.newInstance(bannerIcon)
                dialog.setBannerClickListener(PlayPlayAllBannerIconDialogListener(activity, bannerIcon))
                dialog.show(activity.supportFragmentManager, "")
            }
            // Clearing the field lets setupBannerIcon start a new countdown on a later first-page
            // reply.
            activity.bannerIconTimer = null
        }

        /**
         * Handles taps on the draggable popup. Drag start and end do nothing.
         */
        private class PlayPlayAllBannerIconDragListener(
            private val bannerIcon: DataBannerIcon,
            private val activity: PlayPlayAllActivity
        ) : DraggableItemView.DragListener {
            override fun onDragStart(itemView: View) {}

            override fun onItemClick(itemView: View) {
                Logger.debug("onDragClick ${bannerIcon.openType}")
                // openType "1" opens the icon's link in OpenWebActivity. "2" opens InAppSDK with
                // type 1. Other values open nothing.
                if (bannerIcon.openType == "1") {
                    val intent = Intent(activity.mContext, OpenWebActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("link", bannerIcon.link)
                    intent.putExtra("type", "banner")
                    activity.startActivity(intent)
                } else if (bannerIcon.openType == "2") {
                    activity.startActivity(Intent(activity.mContext, InAppSDK::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("type", 1)
                    })
                }
                // The popup view is removed after any tap, whichever openType it had.
                activity.binding.root.removeView(itemView)
            }

            override fun onDragEnd(itemView: View) {}
        }

        /**
         * Same routing as the drag listener, driven by the opentype passed from the dialog. This
         * class removes no view.
         */
        private class PlayPlayAllBannerIconDialogListener(
            private val activity: PlayPlayAllActivity,
            private val bannerIcon: DataBannerIcon
        ) : BannerPopupFragment.OnBannerClickListener {
            override fun onBannerClick(opentype: String, typeUi: String) {
                if (opentype == "1") {
                    val intent = Intent(activity.mContext, OpenWebActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("link", bannerIcon.link)
                    intent.putExtra("type", "banner")
                    activity.startActivity(intent)
                } else if (opentype == "2") {
                    activity.startActivity(Intent(activity.mContext, InAppSDK::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("type", 1)
                    })
                }
            }
        }
    }
}
