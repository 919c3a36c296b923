/*
 * Shows one tab of a home feed as a two-column grid and routes taps on its rows to players, games,
 * dialogs and web detail. onCreate reads the tab arguments, and initData builds the adapter and
 * grid and calls startLoad. startLoad resets the page and clears dataList, then calls loadData,
 * which turns the tab URL's query string into request parameters. onSuccess dispatches on the
 * response URL. The tab's own URL appends story, banner, item and optional ad rows to dataList and
 * resubmits it. The clip, game, series and banner URLs open screens. Live tiles start the player
 * through resultLauncher, and handleLiveResult writes its returned counts back into dataList and
 * liveList.
 */
package app.live2

import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeListAdapter
import app.binding.BannerItemBinding
import app.binding.BannerSmallBinding
import app.binding.HomeCallsListBinding
import app.binding.HomeSeriesItemBinding
import app.binding.HomeUiItemBinding
import app.log.Logger
import app.util.ParamsBuilder
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.activity.PlayPlayMainActivity
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.IndexHeadBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MoreLiveBean
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.bean.SeriesEpDataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.SpinLuckyDialog
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantSuspendModifier",
    "EnumEntryName", "RegExpRedundantEscape", "DEPRECATION", "PrivatePropertyName")
class HomeListFragment : MvpFragment<HomeCallsListBinding>() {
    /**
     * Argument keys shared by newInstance, which writes the bundle, and by onCreate and initData,
     * which read it back.
     */
    private val extraKeyName = "extra_key"
    private val urlKeyName = "EXTRA_URL"
    private val showKeyName = "extra_show"
    private val typeKeyName = "EXTRA_TYPE"
    /**
     * Page value sent as the "page" parameter. startLoad resets it to the tab's default_page, and
     * each list response with items replaces it with the page the server returned, so the next
     * load-more asks for that page.
     */
    private var page = "0"
    /**
     * Kept from the tapped series tile so the series-episode response handler can forward the sub
     * type and vid to the player.
     */
    private var uiSubType = "0"
    private var vid = "0"
    /**
     * Tab descriptor from the arguments. startLoad, loadData and initData dereference it with !!,
     * so every instance needs it in its arguments.
     */
    private var headData: IndexHeadBean.DataBean? = null
    /**
     * Path of the tab URL with any query string cut off. onSuccess treats a response as the tab's
     * list only when its URL equals this value.
     */
    private var currentUrl: String? = null
    /**
     * Layout int from the arguments. loadData passes isFresh as true only when it is 0.
     */
    private var loadType: Int? = null
    /**
     * Picks the onSuccess branch: "call", or "live" / "live_game". With any other value a list
     * response only ends the loading state.
     */
    private var dataType: String? = null
    private var mode = "1"
    private var bannerShow: String? = null
    /**
     * Set once a live or live_game response brings items, and never reset in this class. It
     * decides whether a tile tap opens the live player or the profile pager.
     */
    var hasLive = false
        private set
    private var adapter: HomeListAdapter? = null
    /**
     * Live rows converted for the player. It is rebuilt from all of dataList on each live
     * response, so it spans every page loaded so far.
     */
    private var liveList = ArrayList<MoreLiveBean.DataBean>()
    /**
     * Every row the adapter shows, including the synthetic story, banner and ad rows. Adapter
     * click positions index straight into this list.
     */
    private var dataList = ArrayList<HomeListBean.DataBean>()
    /**
     * Created as a property initializer so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires. Only RESULT_OK results
     * reach handleLiveResult.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            handleLiveResult(result.resultCode, result.data)
        }
    }
    /**
     * User ids of the latest story section, in server order. They are passed to the clip player as
     * list_id_story.
     */
    val storyIds = ArrayList<String>()
    /**
     * Name of the banner most recently requested by loadBanner. It is handed to openWebDetail when
     * the banner response arrives, so overlapping requests all use the last name.
     */
    private var bannerName = ""

    /**
     * Implemented by the host activity of a "live" tab, which receives the whole first-page
     * response.
     */
    interface OnSetPopupIcon {
        fun showPopupIcon(homeListBean: HomeListBean?)
    }

    /**
     * Implemented by the host activity of a "live" tab, which is told when the user pulls to
     * refresh.
     */
    interface OnRefreshListener {
        fun onRefreshRequested(isRefresh: Boolean)
    }



    /**
     * Receives failures for every request this fragment makes, including clip, game and series
     * requests, which therefore also end the refresh and hide the progress view.
     */
    override fun <B> onFailed(url: String?, msg: String?, resp: B) {
        Logger.log("homeListBean url failed $url| msg $msg")
        // Banner failures only show a toast and return, leaving the loading indicator as it was.
        // Other failures finish the refresh or load-more and hide the progress view.
        if (url == "/Index/get_banner") {
            Logger.logWithTag("get_banner", "failed msg=$msg response=$resp")
            toastShow(getString(R.string.text_banner_open_failed))
            return
        }
        binding.recyclerView.finishLoading()
        binding.progressLoading.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Pairs with the registration in initData, which is guarded by isRegistered, so each new view
     * registers once and each destroyed view unregisters.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs when the view is set up. It wires the adapter and grid, reads the arguments again,
     * hooks refresh and load-more, and starts the first load with the progress view visible.
     */
    override fun initData() {
        Logger.log("homeListBean initData mList:" + dataList.size)
        adapter = context?.let { HomeListAdapter(it) }
        val manager = GridLayoutManager(context, 2)
        // With two spans, a size of 1 puts a row in half the width and 2 fills it. Story and long
        // banner rows span both columns, as does any type not listed, while calls, lives, small
        // banners, playlists, video profiles and ads sit two per line.
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val t = adapter?.getItemViewType(i)
                return when (t) {
                    adapter?.viewTypeCall -> 1
                    adapter?.viewTypeLive -> 1
                    adapter?.viewTypeLiveGame -> 1
                    adapter?.viewTypeStory -> 2
                    adapter?.viewTypeBannerSmall -> 1
                    adapter?.viewTypeBannerLong -> 2
                    adapter?.viewTypePlaylist -> 1
                    adapter?.viewTypeVdoProfile -> 1
                    adapter?.viewTypeAds -> 1
                    else -> 2
                }
            }
        })
        // Only a non-null tab bean replaces headData and page, so a bean already read in onCreate
        // survives a missing argument here.
        if (requireArguments().getSerializable(urlKeyName) != null) {
            headData = requireArguments().getSerializable(urlKeyName) as IndexHeadBean.DataBean?
            page = headData!!.default_page
        }

        if (requireArguments().getString(showKeyName) != null) {
            bannerShow = requireArguments().getString(showKeyName)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Pull-to-refresh clears the "no more data" state before reloading from the default page,
        // so load-more works again afterwards. Only "live" tabs notify the host activity.
        binding.recyclerView.setOnRefreshListerner { refreshLayout ->
            refreshLayout.setNoMoreData(false)
            startLoad()
            if (dataType == "live") {
                if (activity != null){
                    (activity as OnRefreshListener)?.onRefreshRequested(true)
                }
            }
            Logger.log("TEST onRefresh send")
        }


        // Load-more reuses the page stored by the last list response and leaves dataList as it is,
        // so the new items are appended.
        binding.recyclerView.setOnLoadMoreListerner { refreshLayout -> loadData() }
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(adapter)
        page = headData!!.default_page
        // The empty view shows this "no result" text whenever the list has no rows.
        binding.layoutEmpty.progressLoading.text = resources.getString(R.string.no_result_found)
        // The progress view stays up until onSuccess or onFailed hides it.
        binding.progressLoading.visibility = View.VISIBLE
        startLoad()
    }

    /**
     * Dispatches every successful response on its URL: the banner detail first, then the tab's own
     * list URL, then the clip, game and series URLs.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        if (url == "/Index/get_banner") {
            // A response that is not a BannerDetailBean, or one without data, counts as a failed
            // banner open.
            val banner = (response as? BannerDetailBean)?.data
            Logger.logWithTag("get_banner", "response(1001) $banner");
            if (banner == null) {
                toastShow(getString(R.string.text_banner_open_failed))
                return
            }
            adapter?.openWebDetail(
                banner.web_open_type,
                banner.game_id,
                banner.link,
                bannerName,
                banner.inner(),
                banner.open_type
            )
            // The banner path returns early, so the refresh and progress state is left untouched,
            // as in onFailed.
            return
        }
        if ((url == currentUrl)) {
            // Sections are appended whenever the response carries them, at the current end of
            // dataList. After startLoad clears the list they lead the first page, while on later
            // pages they follow the rows already loaded.
            if (dataType == "call") {
                try {
                    val homeListBean = response as HomeListBean
                    val ads = HomeListBean.DataBean()

                    addStorySection(homeListBean)
                    addBannerSection(homeListBean)

                    // Items are appended only when isNull equals "0". Any other value leaves page
                    // unchanged and dataList with just the sections added above.
                    if (TextUtils.equals(homeListBean.isNull, "0")) {
                        // Native ad slot at the fifth position when enabled
                        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsHomeCall() == 1) {
                            // With five or more items the ad is inserted at index 4 of this page.
                            // For example, a page of 6 items becomes 7 with the ad fifth, and its
                            // final index in dataList is shifted by every row already there. The
                            // ad is only added while AppPreferences.isReady is false.
                            if (homeListBean.data.size >= 5) {
                                if (!AppPreferences.isReady) {
                                    ads.ui_sub_type = "AdsNative"
                                    ads.user_id = AppPreferences.getCpAdsHomeCall().toString()
                                    homeListBean.data.add(4, ads)
                                }
                            }
                        }
                        page = "" + homeListBean.page
                        dataList.addAll(homeListBean.data)
                    }
                    // Resubmitted even when nothing was added, so the adapter always matches
                    // dataList after a response.
                    refreshAdapter(dataList)
                    if (dataList.size > 0) {
                        binding.layoutEmpty.root.visibility = View.GONE
                    } else {
                        binding.layoutEmpty.root.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Logger.log("homeListBean catch " + e.message)
                }
                // Installed on every call-tab response, replacing the previous listener. On this
                // tab, plain item taps do nothing.
                adapter?.setListener(object : HomeListAdapter.ItemActionListener {
                    override fun onItemClick(position: Int, ui_sub_type: String, vid: String) {
                    }

                    // Asks for the first five clips of the tapped story owner. The
                    // "/PlayPlay/data_clip" branch further down opens the player.
                    override fun onStoryClick(userId: String) {
                        Logger.log("checkDataUserId : $storyIds")
                        val paramsOnGameClick = ParamsBuilder.getBaseParams()
                        paramsOnGameClick["other_user_id"] = userId
                        paramsOnGameClick["page"] = "0"
                        paramsOnGameClick["limit"] = "5"
                        paramsOnGameClick["is_buy"] = ""

                        mPresenter.loadNetData(
                            "/PlayPlay/data_clip",
                            paramsOnGameClick,
                            PlayPlayBean::class.java,
                            false
                        )
                    }

                    override fun onBannerAction(
                        bannerId: String,
                        bannerType: String,
                        bannerName: String
                    ) {
                        loadBanner(bannerId, bannerType, bannerName)
                    }

                    // Logged-in users get a game-launch request, answered by the "/Game/play_game"
                    // branch. Other users see the login dialog.
                    override fun onFirstAction(game_id: String) {
                        if (isLogin()) {
                            val paramsOnGameClick = ParamsBuilder.getBaseParams()
                            Logger.log("paramsOnGameClick $paramsOnGameClick")
                            paramsOnGameClick["game_id"] = game_id
                            paramsOnGameClick["game_type"] = "3"

                            mPresenter.loadNetData(
                                "/Game/play_game",
                                paramsOnGameClick,
                                GameCenterBean.DataGameBean::class.java,
                                false
                            )
                        } else {
                            LoginDialog(activity!!).show()
                        }
                    }

                    // Unlike the other actions, a logged-out tap here simply returns, with no
                    // login dialog.
                    override fun onSecondAction(wheel_id: String) {
                        if (!isLogin()) return
                        SpinLuckyDialog.newInstance(wheel_id).show(requireActivity().supportFragmentManager, "")
                    }
                })
            } else if (dataType == "live" || dataType == "live_game") {
                try {
                    val homeListBean = response as HomeListBean
                    val ads = HomeListBean.DataBean()
                    addStorySection(homeListBean)
                    addBannerSection(homeListBean)



                    // page still holds the requested value here, because it is updated only
                    // further down. So the popup callback fires only for the response to a "0"
                    // page request on a "live" tab.
                    if (dataType == "live" && page == "0") {
                        (activity as OnSetPopupIcon)?.showPopupIcon(homeListBean)
                    }

                    if (TextUtils.equals(homeListBean.isNull, "0")) {
                        // Native ad slot at the fifth position when enabled
                        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsHomeLive() == 1) {
                            if (homeListBean.data.size >= 5) {
                                if (!AppPreferences.isReady) {
                                    ads.ui_sub_type = "AdsNative"
                                    ads.user_id = AppPreferences.getCpAdsHomeLive().toString()
                                    homeListBean.data.add(4, ads)
                                }
                            }
                        }
                        hasLive = true
                        page = "" + homeListBean.page
                        dataList.addAll(homeListBean.data)

                        refreshAdapter(dataList)
                        // Rows with a non-null user_id are converted. The inserted ad row
                        // qualifies because its user_id was set above, and it is filtered out
                        // later by its uiSubType when the player list is built.
                        liveList = ArrayList()
                        for (z in dataList.indices) {
                            if (dataList[z].user_id != null) {
                                val dataBean = MoreLiveBean.DataBean()
                                dataBean.rtmp = dataList[z].rtmp
                                dataBean.room_id = dataList[z].room_id
                                dataBean.smallpic = dataList[z].user_logo
                                dataBean.user_logo = dataList[z].user_logo
                                dataBean.idx = dataList[z].user_id
                                dataBean.room_type = dataList[z].room_type
                                dataBean.type_lock = dataList[z].type_lock
                                dataBean.url_api_live = dataList[z].url_api_live
                                dataBean.ccuid_now = dataList[z].ccuid_now
                                dataBean.uiSubType = dataList[z].ui_sub_type

                                Logger.log("mListLive size = ${dataBean.room_id}")
                                liveList.add(dataBean)
                            }
                        }
                        // Installed after each live response that brings items, replacing the
                        // previous listener.
                        adapter?.setListener(object : HomeListAdapter.ItemActionListener {
                            override fun onItemClick(position: Int, ui_sub_type: String, vid: String) {
                                when (ui_sub_type) {
                                    "playplay_serie_list" -> {
                                        // Series taps need a login and a clear shared loading
                                        // flag. The flag is cleared after 3 seconds whether or not
                                        // the response has arrived, which limits repeated taps.
                                        if (isLogin()) {
                                            if (!isLoading()) {
                                                setLoading(true)

                                                val paramsOnGameClick = ParamsBuilder.getBaseParams()
                                                paramsOnGameClick["vid"] = vid
                                                paramsOnGameClick["ref_account"] = UserPreferences.getCpRefAcc()

                                                // This request uses the client-version URL prefix,
                                                // and the series branch of onSuccess matches that
                                                // same prefixed URL.
                                                mPresenter.loadNetData(
                                                    UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
                                                    paramsOnGameClick,
                                                    SeriesEpDataBean::class.java
                                                )
                                                uiSubType = ui_sub_type
                                                this@HomeListFragment.vid = vid
                                                Handler().postDelayed({ setLoading(false) }, 3000)
                                            }
                                        } else {
                                            LoginDialog(requireContext()).show()
                                        }
                                    }
                                    else -> {
                                        if (isLogin()) {
                                            // Once any live list has loaded, taps open the live
                                            // player. Before that they open the profile pager.
                                            if (hasLive) {
                                                // Both the shared loading flag must be clear and the
                                                // shared live-call flag must be set. The latter
                                                // changes only through setLiveCall.
                                                if (!isLoading() && isLiveCallFlag()) {
                                                    if (dataList.size <= 0) return

                                                    setLoading(true)
                                                    val intent = Intent(activity, LiveStreamPlaySlideActivity::class.java)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    intent.putExtra("url_api_live", dataList[position].url_api_live)
                                                    intent.putExtra("room_id", dataList[position].room_id)
                                                    intent.putExtra("rtmp", dataList[position].rtmp)
                                                    intent.putExtra("smallpic", dataList[position].user_logo)
                                                    intent.putExtra("room_type", dataList[position].room_type)
                                                    intent.putExtra("user_id", dataList[position].user_id)
                                                    // Counts the live rows before the tapped one, which
                                                    // is the tapped row's index within hots when the
                                                    // tapped row itself qualifies. With [story, banner,
                                                    // live A, live B, ad, live C] and a tap at 5, A and
                                                    // B count and the ad does not, giving 2, C's index
                                                    // in [A, B, C].
                                                    intent.putExtra("position", dataList.subList(0, position).count { it.user_id != null && it.ui_sub_type != "AdsNative" && it.room_type != null })
                                                    // The player receives only real live rooms: ad rows
                                                    // and rows without a room_type are skipped.
                                                    val hots = ArrayList<MoreLiveBean.DataBean>()
                                                    for (k in liveList.indices) {
                                                        Logger.log("Check List Live main ${liveList[k].url_api_live}")
                                                        Logger.log("Check List Live main ${liveList[k].rtmp}")
                                                        Logger.log("Check List Live main ${liveList[k].room_type}")
                                                        if ((liveList[k].uiSubType != "AdsNative") && (liveList[k].room_type != null)) {
                                                            hots.add(liveList[k])
                                                        }
                                                    }
                                                    intent.putExtra("more", hots)
                                                    // Launched for a result so the player's updated room
                                                    // data comes back through handleLiveResult.
                                                    resultLauncher!!.launch(intent)
                                                }
                                                // Scheduled even when the launch was skipped, so the
                                                // flag is always cleared 3 seconds after a tap.
                                                Handler().postDelayed({ setLoading(false) }, 3000)
                                            } else {
                                                val intent = Intent(activity, ProfileDetailPagerActivity::class.java)
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                intent.putExtra("uid", dataList[position].user_id)
                                                // The pager receives every non-ad row, including the
                                                // story and banner rows.
                                                val hots = ArrayList<HomeListBean.DataBean>()
                                                for (k in dataList.indices) {
                                                    if (dataList[k].ui_sub_type != "AdsNative") {
                                                        hots.add(dataList[k])
                                                    }
                                                }
                                                intent.putExtra("more", hots)
                                                intent.putExtra("position", position)
                                                startActivity(intent)
                                            }
                                        } else {
                                            LoginDialog(requireContext()).show()
                                        }
                                    }
                                }
                            }

                            override fun onStoryClick(userId: String) {
                                Logger.log("checkDataUserId : $storyIds")
                                val paramsOnGameClick = ParamsBuilder.getBaseParams()
                                Logger.log("paramsOnGameClick $paramsOnGameClick")
                                paramsOnGameClick["other_user_id"] = userId
                                paramsOnGameClick["page"] = "0"
                                paramsOnGameClick["limit"] = "5"
                                paramsOnGameClick["is_buy"] = ""

                                mPresenter.loadNetData(
                                    "/PlayPlay/data_clip",
                                    paramsOnGameClick,
                                    PlayPlayBean::class.java,
                                    false
                                )
                            }



                            override fun onBannerAction(
                                bannerId: String,
                                bannerType: String,
                                bannerName: String
                            ) {
                                loadBanner(bannerId, bannerType, bannerName)
                            }

                            override fun onFirstAction(game_id: String) {
                                if (isLogin()) {
                                    val paramsOnGameClick = ParamsBuilder.getBaseParams()
                                    Logger.log("paramsOnGameClick $paramsOnGameClick")
                                    paramsOnGameClick["game_id"] = game_id
                                    paramsOnGameClick["game_type"] = "3"

                                    mPresenter.loadNetData(
                                        "/Game/play_game",
                                        paramsOnGameClick,
                                        GameCenterBean.DataGameBean::class.java,
                                        false
                                    )
                                } else {
                                    LoginDialog(activity!!).show()
                                }
                            }

                            override fun onSecondAction(wheel_id: String) {
                                if (!isLogin()) return
                                SpinLuckyDialog.newInstance(wheel_id).show(requireActivity().supportFragmentManager, "")
                            }
                        })
                        Logger.log("mListLive size = ${liveList.size}")
                    }
                    Logger.log("homeListBean mList size " + dataList.size)

                    // page here is the server's page if items were added, otherwise the requested
                    // one. When there are no rows or no items on page "0", dataList is cleared,
                    // dropping any story or banner rows just added, and the empty view is shown.
                    // An empty later page keeps the rows already loaded.
                    if (dataList.size > 0 && TextUtils.equals(homeListBean.isNull, "0")) {
                        binding.layoutEmpty.root.visibility = View.GONE
                    } else {
                        if (page == "0") {
                            dataList.clear()
                            binding.layoutEmpty.root.visibility = View.VISIBLE
                        }
                    }
                    // The adapter gets the final list, including the cleared one in the empty
                    // case.
                    refreshAdapter(dataList)
                } catch (e: java.lang.Exception) {
                    Logger.log("homeListBean catch " + e.message)
                }
            }
        } else {
            if (url == "/PlayPlay/data_clip") {
                val data = response as PlayPlayBean
                val clipList = data.data
                // This reads the first clip; an empty data list or a null vid on that clip cancels
                // the launch.
                if (clipList.isNullOrEmpty() || data.data[0].vid == null) return
                val vdo = arrayListOf<PlayPlayBean.DataPlayPlay>()
                for (i in clipList.indices) {
                    // In this response, ad rows are marked "NATIVEADS", not "AdsNative" as in the
                    // home list. If every row is an ad, vdo is empty and the launch is cancelled.
                    if (clipList[i].ui_sub_type != "NATIVEADS") {
                        vdo.add(clipList[i])
                    }
                }
                if (vdo.isEmpty()) return
                val intent = Intent(requireActivity(), PlayPlayMainActivity::class.java)
                val bundle = Bundle()
                // The player opens at the first non-ad clip, with position "0" within the filtered
                // vdo list.
                intent.putExtra("ui_sub_type", vdo[0].ui_sub_type)
                intent.putExtra("vid", vdo[0].vid)
                intent.putExtra("position", "0")
                intent.putParcelableArrayListExtra("vdo", vdo)
                // The story id list is attached only when a story section has been seen.
                if(storyIds.size > 0){
                    intent.putStringArrayListExtra("list_id_story", storyIds)
                }
                intent.putExtra("page", "0")
                intent.putExtra("url", "/PlayPlay/data_clip")
                intent.putExtra("other_user_id", vdo[0].useridx_owner)
                intent.putExtra("from", "fromStory")
                // The empty bundle is passed as launch options, so it carries no extras.
                startActivity(intent, bundle)
            } else if (url == "/Game/play_game") {
                Logger.log("Url.game_play + /Game/play_game")
                // The game URL and open_screen mode from the response are forwarded unchanged to
                // the game screen.
                val gameBean = response as GameCenterBean.DataGameBean
                val urlGame = gameBean.data.url_game
                val openScreen = gameBean.data.open_screen;
                val intent = Intent(activity, OpenGameActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("link", urlGame)
                intent.putExtra("open_screen", openScreen)
                startActivity(intent)
            } else if (url == UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep") {
                Logger.log("test go playplayMain " + uiSubType)
                val seriesEpDataBean = response as SeriesEpDataBean
                Logger.log("test go playplayMain " + seriesEpDataBean.data.detail.video_tag)
                Logger.log("test go playplayMain " + seriesEpDataBean.data.detail.ep_state)
                val intent = Intent(activity, PlayPlayMainActivity::class.java)
                intent.putExtra("series_data", Gson().toJson(seriesEpDataBean.data))
                intent.putExtra("vid", vid)
                intent.putExtra("from", "fromShareChat")
                intent.putExtra("ui_sub_type", uiSubType)
                intent.putExtra("url_more", seriesEpDataBean.data.detail.link_url)
                startActivity(intent)
            }
        }
        // Every non-banner success ends the refresh or load-more and hides the progress view, even
        // when the URL matched no branch.
        binding.recyclerView.finishLoading()
        binding.progressLoading.visibility = View.GONE
    }

    /**
     * Requests banner detail. An empty id is dropped before bannerName changes, so the name from
     * the previous request stays. The response is handled at the top of onSuccess.
     */
    private fun loadBanner(bannerId: String, bannerType: String, name: String) {
        if (bannerId.isEmpty()) {
            Logger.log("get_banner skip: banner_id empty");
            return
        }
        bannerName = name
        val params = ParamsBuilder.getBaseParams()
        params["banner_id"] = bannerId
        params["banner_type"] = bannerType
        params["stay_page"] = AppPreferences.placeholderText
        Logger.log("get_banner >> banner_id=$bannerId banner_type=$bannerType stay_page=${AppPreferences.placeholderText}")
        mPresenter.loadNetData("/Index/get_banner", params, BannerDetailBean::class.java, false)
    }

    /**
     * Resets paging and rows before loading. initData and pull-to-refresh call it, so both always
     * start from the tab's default page.
     */
    override fun startLoad() {
        Logger.log("startLoad()")
        page = headData!!.default_page
        dataList.clear()
        loadData()
    }

    /**
     * Builds the list request from the tab bean and the current page, then sends it to the tab's
     * URL without the query string.
     */
    fun loadData() {
        val isFresh = loadType != null && loadType == 0
        val paramsOnPageChange = ParamsBuilder.getBaseParams()
        currentUrl = headData!!.url
        Logger.log("homeListCallLive urlData 1" + currentUrl)
        // Example: "/Index/live?type=2&sort=hot" sends currentUrl "/Index/live" with type=2 and
        // sort=hot. A pair without "=", such as "flag", fails the index read and is skipped. For
        // "a=b=c" the key is a and the value is b.
        if (!TextUtils.equals("", headData!!.url)) {
            // Query parameters of the tab URL become request parameters
            if (headData!!.url.contains("?")) {
                val urlData = headData!!.url
                val split = urlData.split("?").toTypedArray()
                currentUrl = split[0]
                for (keyValue in split[1].split("&").toTypedArray()) {
                    val theKeyValue = keyValue
                        .split("=")
                        .toTypedArray()
                    try {
                        paramsOnPageChange[theKeyValue[0]] = theKeyValue[1]
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The tab's filter name is sent as a parameter whose value is the selected filter.
        if (headData!!.filter != null) {
            paramsOnPageChange[headData!!.filter] = headData!!.filter_select
        }
        // Set last, so it overrides any "page" pair from the URL query.
        paramsOnPageChange["page"] = page
        mPresenter.loadNetDataAll(
            currentUrl, paramsOnPageChange,
            HomeListBean::class.java, isFresh
        )
    }

    /**
     * Gives the adapter a new copy of the list each time instead of dataList itself. Later adds
     * and clears on dataList do not reach the adapter until the next submit, though the row
     * objects are shared.
     */
    fun refreshAdapter(newPostList: List<HomeListBean.DataBean>) {
        adapter?.submitList(newPostList.toMutableList())
    }

    /**
     * Collapses all of a response's banners into one "banner_long" row with order_number "1",
     * copying each banner's fields in server order. Responses without banners add nothing.
     */
    private fun addBannerSection(homeListBean: HomeListBean) {
        if (homeListBean.data_banner != null && homeListBean.data_banner.size > 0) {
            val firstApi = HomeListBean.DataBean()
            firstApi.data = ArrayList()
            firstApi.ui_sub_type = "banner_long"
            firstApi.order_number = "1"
            for (i in homeListBean.data_banner.indices) {
                val bannerBean = HomeListBean.DataBanner()
                bannerBean.name = homeListBean.data_banner[i].name
                bannerBean.img = homeListBean.data_banner[i].img
                bannerBean.link = homeListBean.data_banner[i].link
                bannerBean.order_number = homeListBean.data_banner[i].order_number
                bannerBean.game_id = homeListBean.data_banner[i].game_id
                bannerBean.web_open_type = homeListBean.data_banner[i].web_open_type
                bannerBean.banner_id = homeListBean.data_banner[i].banner_id
                firstApi.data.add(bannerBean)
            }
            dataList.add(firstApi)
        }
    }

    /**
     * Collapses the stories and quick buttons into one "story" row. storyIds is replaced only when
     * stories are present, and buttons are copied only in that case too.
     */
    private fun addStorySection(homeListBean: HomeListBean) {
        if (homeListBean.data_story != null && homeListBean.data_story.size > 0) {
            storyIds.clear()
            Logger.log("test data_story size " + homeListBean.data_story.size)
            val dataBean = HomeListBean.DataBean()
            dataBean.ui_sub_type = "story"
            dataBean.dataStory = ArrayList()
            dataBean.dataButton = ArrayList()

            for (i in homeListBean.data_story.indices) {
                val homeCall = HomeListBean.DataStory()
                homeCall.user_id = homeListBean.data_story[i].user_id;
                storyIds.add(homeListBean.data_story[i].user_id)
                homeCall.user_logo = homeListBean.data_story[i].user_logo;
                dataBean.dataStory.add(homeCall)
            }
            for (i in homeListBean.data_button.indices) {
                val secondApi = HomeListBean.DataButton()
                secondApi.title = homeListBean.data_button[i].title
                secondApi.type = homeListBean.data_button[i].type
                secondApi.images = homeListBean.data_button[i].images
                dataBean.dataButton.add(secondApi)
            }
            dataList.add(dataBean)
        }
    }

    /**
     * Applies the player's returned room data to every row whose user_id matches a returned idx,
     * and to liveList entries with the same idx. A user seen twice updates both rows.
     */
    private fun handleLiveResult(result: Int, data: Intent?) {
        if (result == Activity.RESULT_OK) {
            val isupdate =
                data?.extras?.get("data") as ArrayList<MoreLiveBean.DataBean>
            for (dataBean in isupdate) {
                dataList.forEach { it ->
                    if (dataBean.idx == it.user_id) {
                        it.ccuid_now = dataBean.ccuid_now
                        it.room_id = dataBean.room_id
                        it.room_type = dataBean.room_type
                        it.type_lock = dataBean.type_lock
                        Logger.log("dataModels forEach mList ${it.ccuid_now}")
                    }
                }
                liveList.forEach {
                    if (dataBean.idx == it.idx) {
                        it.ccuid_now = dataBean.ccuid_now
                        it.room_id = dataBean.room_id
                        it.room_type = dataBean.room_type
                        it.type_lock = dataBean.type_lock
                    }
                }
            }
            // The rows were changed in place and the copy holds the same objects, so the full
            // redraw is what makes the new counts and lock states show.
            refreshAdapter(dataList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reads all four arguments before the view exists, so loadType and dataType are set before
     * initData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, which makes loadData treat such a tab as
            // fresh.
            loadType = arguments!!.getInt(extraKeyName)
            headData = arguments!!.getSerializable(urlKeyName) as IndexHeadBean.DataBean?
            bannerShow = arguments!!.getString(showKeyName)
            dataType = arguments!!.getString(typeKeyName)
            Logger.log("homeListBean onCreate $headData")
        }
    }

    override fun getViewBinding(): HomeCallsListBinding = HomeCallsListBinding.inflate(layoutInflater)

    /**
     * Holder that keeps its generated binding for direct access to the item views.
     */
    class DataViewHolder constructor(val binding: HomeUiItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Sticky, so a retained event is also delivered right when initData registers. For type 9 with
     * action 9, and only while a user uid is stored, the list refreshes itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type == 9 && events.action == 9) {
            if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
                binding.recyclerView.autoRefresh()
            }
        }
    }

    /**
     * Looks up each child view once when the holder is built. The `as` casts require the inflated
     * layout to hold every listed id with that view class, or construction throws.
     */
    class LiveViewHolder constructor(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val statusImage = kotlin.run { itemView.findViewById(R.id.imgStatus) as ImageView }
        val vipImage = kotlin.run { itemView.findViewById(R.id.img_vip) as ImageView }
        val nameText = kotlin.run { itemView.findViewById(R.id.name) as TextView }
        val signText = kotlin.run { itemView.findViewById(R.id.sign) as TextView }
        val callCostText = kotlin.run { itemView.findViewById(R.id.tvCallCost) as TextView }
        val watchCountText = kotlin.run { itemView.findViewById(R.id.tvWatchCount) as TextView }
        val iconImage = kotlin.run { itemView.findViewById(R.id.icon) as ImageView }
        val couponDenseImage = kotlin.run { itemView.findViewById(R.id.img_coupon_dense) as ImageView }
        val ratingStarImage = kotlin.run { itemView.findViewById(R.id.rating_star) as ImageView }
        val flagImage = kotlin.run { itemView.findViewById(R.id.flag) as ImageView }
        val statusLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.flStatus) }
        val vdoProfileLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.layoutVdoProfile) }
        val statusText = kotlin.run { itemView.findViewById<TextView>(R.id.tvStatus) }
        val callCostLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.flCallCost) }
        val vipRankImage = kotlin.run { itemView.findViewById(R.id.img_vip_rank) as ImageView }
        val viewCountImage = kotlin.run { itemView.findViewById(R.id.imgViewCountPP) as ImageView }

        val speakImage = kotlin.run { itemView.findViewById(R.id.img_speak_en) as ImageView }

    }
    /**
     * Holds the views of one profile tile, found once at construction. Each id read with `as` must
     * exist in the layout with the matching view class.
     */
    class ProfileViewHolder constructor(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val statusImage = kotlin.run { itemView.findViewById(R.id.imgStatus) as ImageView }
        val vipImage = kotlin.run { itemView.findViewById(R.id.img_vip) as ImageView }
        val nameText = kotlin.run { itemView.findViewById(R.id.name) as TextView }
        val signText = kotlin.run { itemView.findViewById(R.id.sign) as TextView }
        val callCostText = kotlin.run { itemView.findViewById(R.id.tvCallCost) as TextView }
        val shopLayout = kotlin.run { itemView.findViewById(R.id.flShop) as FrameLayout }
        val iconImage = kotlin.run { itemView.findViewById(R.id.icon) as ImageView }
        val ratingStarImage = kotlin.run { itemView.findViewById(R.id.rating_star) as ImageView }
        val flagImage = kotlin.run { itemView.findViewById(R.id.flag) as ImageView }
        val statusLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.flStatus) }
        val statusText = kotlin.run { itemView.findViewById<TextView>(R.id.tvStatus) }
        val cosIconImage = kotlin.run { itemView.findViewById(R.id.imgIconCos) as ImageView }
        val cosLogoImage = kotlin.run { itemView.findViewById(R.id.imgLogoCos) as ImageView }
        val cosFrame = kotlin.run { itemView.findViewById(R.id.frameCos) as FrameLayout }
        val cosLogoLayout = kotlin.run { itemView.findViewById(R.id.layoutLogoCos) as FrameLayout }
        val callCostLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.flCallCost) }
        val vipRankImage = kotlin.run { itemView.findViewById(R.id.img_vip_rank) as ImageView }
        val lockRoomLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.layout_lock_room) }
        val couponDenseImage = kotlin.run { itemView.findViewById(R.id.img_coupon_dense) as ImageView }
        val couponFreeImage = kotlin.run { itemView.findViewById(R.id.imgCouponFree) as ImageView }
        val lockRoomImage = kotlin.run { itemView.findViewById(R.id.img_lock_room) as ImageView }

        val pkImage = kotlin.run { itemView.findViewById(R.id.img_pk) as ImageView }
        val speakImage = kotlin.run { itemView.findViewById(R.id.img_speak_en) as ImageView }
        val mdollImage = kotlin.run { itemView.findViewById(R.id.img_mdoll) as ImageView }
        val vdoProfileLayout = kotlin.run { itemView.findViewById<FrameLayout>(R.id.layoutVdoProfile) }
        val vdoProfileImage = kotlin.run { itemView.findViewById(R.id.imgVdoProfile) as ImageView }

    }
    /**
     * Holder that keeps its generated binding for direct access to the item views.
     */
    class ItemViewHolder constructor(val binding: HomeSeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    /**
     * Holds the views of one live-game tile, found once at construction. Each id must exist in the
     * layout with the matching view class.
     */
    class GameLiveViewHolder constructor(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val gameLiveImage = kotlin.run { itemView.findViewById(R.id.imgGameLive) as ImageView }
        val iconImage = kotlin.run { itemView.findViewById(R.id.icon) as ImageView }
        val statusText = kotlin.run { itemView.findViewById(R.id.tvStatus) as TextView }
        val signText = kotlin.run { itemView.findViewById(R.id.sign) as TextView }
        val nameText = kotlin.run { itemView.findViewById(R.id.name) as TextView }

        val couponImage = kotlin.run { itemView.findViewById(R.id.img_coupon_dense) as ImageView }
        val statusImage = kotlin.run { itemView.findViewById(R.id.imgStatus) as ImageView }
    }
    /**
     * Holds the container and the native ad view of one ad row. Both ids must be present in the
     * inflated layout.
     */
    class NativeAdViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val linearMain = kotlin.run { itemView.findViewById(R.id.linearMain) as LinearLayout }
        val nativeAdView = kotlin.run { itemView.findViewById(R.id.adsContentSquare) as NativeAdView }
    }

    /**
     * Holds the button strip and the nested profile list of one row.
     */
    class ButtonListViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val buttonLayout = kotlin.run { itemView.findViewById(R.id.linearImgButton) as LinearLayout }
        val profileList = kotlin.run { itemView.findViewById(R.id.rvProfile) as RecyclerView }
    }
    /**
     * Holder that keeps its generated binding for direct access to the item views.
     */
    class StoryItemViewHolder constructor(val binding: BannerItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holder that keeps its generated binding for direct access to the item views.
     */
    class BannerItemViewHolder constructor(val binding: BannerSmallBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The flags here live in the companion, so every instance shares them and they outlast any
     * single fragment.
     */
    companion object {
        /**
         * Guard against repeated taps. It is set on a series or live tap and cleared by a 3-second
         * delayed post.
         */
        private var isLoading = false;
        /**
         * Must be true before a live tile can open the player. Only setLiveCall changes it.
         */
        private var isLiveCall = false;
        @JvmStatic
        fun newInstance(
            layout: Int,
            dataBean: IndexHeadBean.DataBean,
            bannerShow: String,
            ui_type: String
        ): HomeListFragment {
            val fragment = HomeListFragment()
            val args = Bundle()
            args.putInt(fragment.extraKeyName, layout)
            args.putSerializable(fragment.urlKeyName, dataBean)
            args.putString(fragment.showKeyName, bannerShow)
            args.putString(fragment.typeKeyName, ui_type)
            fragment.arguments = args
            return fragment
        }

        fun setLoading(flag: Boolean) {
            isLoading = flag
        }
        fun setLiveCall(flag: Boolean) {
            isLiveCall = flag
        }

        fun isLoading(): Boolean {
            return isLoading
        }
        fun isLiveCallFlag(): Boolean {
            return isLiveCall
        }
    }
}
