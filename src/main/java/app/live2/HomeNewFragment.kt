/*
 * Drives the home screen: it requests the menu, turns each menu entry into a page fragment plus a
 * tab in a horizontal strip, and keeps the strip, the ViewPager and the top bar in step. titles,
 * tabBeans, fragments and the per-load tabData list grow together, so one index names the same
 * entry in each list. selectTab, the page listener and the lifecycle callbacks all work from that
 * index and from the static selectedTab and playPlayIndex. Responses arrive through onSuccess and
 * onFailed, keyed by path: the menu builds the pager (from cache on failure), play_game opens the
 * game screen, and pre_livestream leads to the permission request and then the live screen.
 */
package app.live2

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTabAdapter
import app.animation.FrameAnimator
import app.binding.FragmentHomeNewBinding
import app.log.Logger
import app.settings.PreferenceStore
import com.telteto.vgame.dialog.LoadingDialog
import app.util.AppUtils
import app.util.ParamsBuilder
import app.util.ThemeManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamActivity
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.activity.NotifyNewSupporterListActivity
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.activity.PlayPlayAllActivity
import com.telteto.vgame.activity.RankActivity
import com.telteto.vgame.activity.SearchActivity
import com.telteto.vgame.adapter.TabHomeAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.IndexHeadBean
import com.telteto.vgame.bean.PreLiveStreamBean
import com.telteto.vgame.bean.RecommendFollowListBean
import com.telteto.vgame.bean.TabHomeBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.bean.PmPopUpBean
import com.telteto.vgame.dialog.FollowDialogFragment
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.PopUpPmDialog
import androidx.core.widget.ImageViewCompat

/**
 * Home screen: the tab strip and the pager are built from /index/get_index_menu; when that
 * request fails, the last cached menu is used instead.
 */
class HomeNewFragment : MvpFragment<FragmentHomeNewBinding>() {

    /**
     * Chat level bounds taken from the pre_livestream response and passed to the live screen as
     * the minChat and maxChat extras.
     */
    private var minChatLevel = 0
    private var maxChatLevel = 0
    /**
     * Horn levels passed as extras to the live screen; the code shown here never assigns them, so
     * they stay "0".
     */
    private var hornRoomLevel = "0"
    private var hornAllLevel = "0"
    private var hornWarpLevel = "0"

    /**
     * Tab titles in pager order; they are the same length and order as tabBeans and fragments,
     * because every menu entry adds to all three or to none.
     */
    private var titles: MutableList<String> = ArrayList()
    private var tabBeans: MutableList<TabHomeBean> = ArrayList()
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Rebuilt on each menu load and on each layout toggle from imgUi, always over the same three
     * lists.
     */
    private var pagerAdapter: FragmentTabAdapter? = null
    private var tabAdapter: TabHomeAdapter? = null
    private var defaultIndex = 0          // index of the tab matching data.default_type
    private var followIndex: Int = -1     // position of the live_call tab
    /**
     * Holds the menu JSON written after a successful load and read back in onFailed; it is created
     * in initData, and the !! uses depend on that order.
     */
    private var dataCache: PreferenceStore? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * The last pre_livestream response; handlePermissionResult reads its stream fields after the
     * permission dialog returns.
     */
    private var preLiveStream: PreLiveStreamBean? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Flips the bell icon between two frames; it is created in initBellAnimation, which must run
     * before updateBellAnimation uses it.
     */
    private var bellAnimator: FrameAnimator? = null
    private var gameDialog: PopUpPmDialog? = null
    /**
     * Set only by showRecommendDialog when the list is not empty; it is shown from the popup's
     * onConfirm.
     */
    private var recommendDialog: FollowDialogFragment? = null

    override fun getViewBinding(): FragmentHomeNewBinding =
        FragmentHomeNewBinding.inflate(layoutInflater)

    fun getRecommendDialog(): FollowDialogFragment? = recommendDialog


    /**
     * Sets up the screen in a fixed order: cache, loading dialog and icons first, then the menu
     * request, then the click handlers, and last the bell state. The menu request only starts
     * loading; the tabs appear later in onSuccess or onFailed.
     */
    override fun initData() {
        (activity as MainActivity).showAvatarIfHome()
        dataCache = PreferenceStore(activity)
        Logger.log("getButtonSearch = " + UserPreferences.getButtonSearch())
        loadingDialog = activity?.let { LoadingDialog(it) }

        isLogin()
        checkSpecialStatus()

        loadPlayPlayIcon()


        // user_uid and user_id are added only when logged in and each value is present, so a
        // logged-out request carries only the base params.
        val params = ParamsBuilder.getBaseParams()
        if (isLogin()) {
            if (!UserPreferences.getUserUid().isNullOrEmpty())
                params!!["user_uid"] = UserPreferences.getUserUid()
            if (!UserPreferences.getUserId().isNullOrEmpty())
                params!!["user_id"] = UserPreferences.getUserId()
        }

        // Must come before updateBellAnimation at the end of this method, which calls into
        // bellAnimator.
        initBellAnimation()

        mPresenter.loadNetData("/index/get_index_menu", params, IndexHeadBean::class.java)
        binding.imgRight.setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java).apply {
                // CLEAR_TOP reuses an existing SearchActivity in the task rather than stacking
                // another one above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            requireActivity().startActivity(intent)
            AppUtils.trackPageEvent("Home", "Search")
        }
        binding.btnLive.setOnClickListener { goLive() }
binding.imgEvenHome?.setOnClickListener { startActivity(RankActivity::class.java)
            AppUtils.trackPageEvent("Home", "Rank")}
        // Play-play, the bell and going live all share the same pattern: open the screen when
        // logged in, otherwise show a LoginDialog if the fragment is still attached to a context.
        binding.imgPlayPlay.setOnClickListener {
            if (isLogin())
            {
                startActivity(PlayPlayAllActivity::class.java)
                AppUtils.trackPageEvent("Home", "PlayPlay")
            }
        else if (context != null){LoginDialog(requireContext()).show()}
        }
        binding.ivBtnBell.setOnClickListener {
            if (isLogin())
           { startActivity(NotifyNewSupporterListActivity::class.java)
               AppUtils.trackPageEvent("Home", "NotiNewSupporter")}
else if (context != null)  LoginDialog(requireContext()).show()
        }

        // Value 1 shows ic_windows_2 and any other value shows ic_windows_1; the imgUi click
        // handler flips between the same two icons.
        if (UserPreferences.getUiHome() == 1) {
            binding.imgUi!!.setImageResource(R.mipmap.ic_windows_2)
        } else {
            binding.imgUi!!.setImageResource(R.mipmap.ic_windows_1)
        }
        // This is read during setup, possibly before the first layout pass, so it can log 0. The
        // delayed log below reads the height again after 2 s.
        val mHeight = binding.llTopBar.height
        Logger.log("onItemClickListener llTopBar.height $mHeight")


        tabAdapter = TabHomeAdapter(activity, R.layout.item_tab_home, tabBeans)
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerTab.layoutManager = layoutManager
        binding.recyclerTab.adapter = tabAdapter
        // Selecting a tab here also sets the pager's current item. That change fires
        // onPageSelected, which calls selectTab again and applies the login gate for the page.
        tabAdapter?.setOnItemClickListener { adapter, view, position ->
            Logger.log("onItemClickListener $position $selectedTab")
            previousTab = selectedTab
            selectTab(position)
            selectedTab = position
            binding.callLogViewpager.currentItem = position
        }
        // Flips the stored UI mode between 1 and 2 and then rebuilds the pager adapter so the
        // pages are recreated. The selected tab is restored afterward. The button stays
        // unclickable for 2 s so that repeated taps cannot rebuild the adapter again while it is
        // still settling.
        binding.imgUi?.setOnClickListener {
            binding.imgUi?.isClickable = false
            if (UserPreferences.getUiHome() == 1) {
                UserPreferences.setUiHome(2)
                binding.imgUi?.setImageResource(R.mipmap.ic_windows_1)
            } else {
                UserPreferences.setUiHome(1)
                binding.imgUi?.setImageResource(R.mipmap.ic_windows_2)
            }
            pagerAdapter = FragmentTabAdapter(childFragmentManager, titles, fragments)
            binding.callLogViewpager.adapter = pagerAdapter
            binding.callLogViewpager.currentItem = selectedTab
            Handler().postDelayed({ binding.imgUi?.isClickable = true }, 2000)
        }
        Handler().postDelayed({
            val mHeight = binding.llTopBar.height
            Logger.log("onItemClickListener llTopBar.height $mHeight")
        }, 2000)

        // Reflect the resolved notify-supporter flag on the red bell dot on init.
        updateBellAnimation()
    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun startLoad() = Unit

    /** Go live (this tab's button and the main screen's More panel): the live settings first, then the camera and microphone. */
    fun goLive() {
        if (isLogin()) {
            loadingDialog?.show()
            mPresenter.loadNetData("/live/pre_livestream", ParamsBuilder.getBaseParams(), PreLiveStreamBean::class.java, false)
        } else if (context != null) LoginDialog(requireContext()).show()
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, which is when the activity-result API requires it.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        handlePermissionResult(permissions)
    }

    /**
     * With an empty result map the loop never runs, so allGranted stays false and the denial toast
     * is shown.
     */
    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // Every requested permission must be granted; the first refusal decides.
        var allGranted = false
        for ((_, isGranted) in permissions) {
            allGranted = isGranted
            if (!allGranted) break
        }

        if (allGranted) {
            var startMe: Intent? = null
            // Choosing the screen: user type "1" goes live only when the KYC flag is "0", and
            // otherwise nothing starts and no message is shown. Type "2" needs the VJ flag "2",
            // and otherwise a toast is shown. Any other type always starts LiveStreamActivity.
            // When startMe stays null, every later call on it is skipped.
            if ("1" == UserPreferences.getUserTypeLive()) {
                startMe = if ("0" == UserPreferences.getKycLive()) {
                    Intent(activity, LiveStreamActivity::class.java)
                } else {
                    null
                }
            } else if ("2" == UserPreferences.getUserTypeLive()) {
                if ("2" == UserPreferences.getIsVj()) {
                    startMe = Intent(activity, LiveStreamActivity::class.java)
                } else {
                    toastShow("Live broadcast only for VJ in the contract.")
                }
            } else {
                startMe = Intent(activity, LiveStreamActivity::class.java)
                Logger.log("Live : checkPermission intent LiveStreamActivity")
            }
            startMe?.putExtra("live_type", "0")
            startMe?.putExtra("minChat", minChatLevel)
            startMe?.putExtra("maxChat", maxChatLevel)
            startMe?.putExtra("level_horn_room", hornRoomLevel)
            startMe?.putExtra("level_horn_all", hornAllLevel)
            startMe?.putExtra("level_horn_warp", hornWarpLevel)
            Logger.log("Live : checkPermission set Data")
            startMe?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The stream extras are added only when the last pre_livestream response had data;
            // without data the live screen gets only the level extras.
            if (preLiveStream?.data != null) {
                startMe?.putExtra("data_ticket", preLiveStream?.data?.data_ticket)
                startMe?.putExtra("and_stream_mode", preLiveStream?.data?.and_stream_mode)
                startMe?.putExtra("type_welcome_use", preLiveStream?.data?.type_welcome_use)
                startMe?.putExtra("is_heart_open", preLiveStream?.data?.is_heart_open)
            }
            startMe?.let { startActivity(it) }
        } else {
            toastShow(getString(R.string.text_permission_live))
        }
    }
    /**
     * A missing flag or a failed read counts as false. When the flag is true and the user is
     * logged in, the animator is paused and the red dot is shown. In every other case the animator
     * is resumed and the dot is hidden.
     */
    fun updateBellAnimation() {
        Logger.log("checkNotifyNewSupporterStatus()")
        val status: Boolean = try {
            val flag = AppPreferences.getNotifyNewSupporterStatus()
            if (flag != null) {
                flag
            } else {
                Logger.log("error on required boolean but got null")
                false
            }
        } catch (e: Exception) {
            Logger.log("error on cast data type")
            false
        }

        if (status && isLogin()) {
            Logger.log("start twinkle bell")
            bellAnimator?.pauseAnimation()
            binding.redPointForBell.visibility = View.VISIBLE
        } else {
            Logger.log("stop twinkle bell")
            bellAnimator?.resume()
            binding.redPointForBell.visibility = View.GONE
        }
    }

    /**
     * The two frames alternate on the bell icon, with R.anim.no_fade used as the transition.
     */
    fun initBellAnimation() {
        bellAnimator =
            FrameAnimator(
                requireContext(),
                binding.ivBtnBell,
                arrayListOf(R.mipmap.ic_bell_b, R.mipmap.ic_bell_b_pre),
                R.anim.no_fade
            )
    }

    /**
     * Checks the live button flag; the result is not used.
     */
    fun checkSpecialStatus() {
        TextUtils.equals("1", UserPreferences.getButtonLiveUser())
    }



    /**
     * loadPlayPlayIcon writes to the binding, so it runs only while the fragment is attached and
     * has a view; calls that come too early or too late are dropped.
     */
    fun reloadIconIfAdded() {
        if (!isAdded || view == null) return
        loadPlayPlayIcon()
    }

    /**
     * Each call replaces gameDialog with a new dialog. onGameClick asks for a game link with
     * game_type "3", and onSuccess opens it in OpenGameActivity.
     */
    fun showGameDialog(data: List<PmPopUpBean.PopUpData>) {
        gameDialog = PopUpPmDialog()
        gameDialog?.setData(
            data, object : PopUpPmDialog.PopUpActionListener {
                override fun onGameClick(id: String) {
                    val params = ParamsBuilder.getBaseParams()
                    Logger.log("paramsOnGameClick $params")
                    params!!["game_id"] = id
                    params["game_type"] = "3"

                    mPresenter.loadNetData(
                        "/Game/play_game", params, GameCenterBean.DataGameBean::class.java, false
                    )
                }

                // An id that is not empty shows the recommend dialog, if one was built, and then
                // posts pm_popup_edit. onSuccess has no branch for that path, so its response does
                // nothing here.
                override fun onConfirm(id: String) {
                    if (id != "") {
                        if (getRecommendDialog() != null) getRecommendDialog()?.show(
                            requireActivity().supportFragmentManager, ""
                        )
                        val params = ParamsBuilder.getBaseParams()
                        Logger.log("paramsOnGameClick $params")
                        params!!["id"] = id
                        mPresenter.loadNetData(
                            "/index/pm_popup_edit", params, GameCenterBean.DataGameBean::class.java, false
                        )
                    }
                }
            })
        gameDialog?.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * If the list is empty, the earlier recommendDialog, possibly null, is kept unchanged.
     */
    fun showRecommendDialog(data: RecommendFollowListBean) {
        if (data.isNull == "0") {
            recommendDialog = FollowDialogFragment()
            recommendDialog!!.followListBean = data
        }
    }

    /**
     * Forwards the flag to HomeListFragment's static setLiveCall; any exception it throws is
     * swallowed, so a failure is silent.
     */
    fun setLiveEnabled(stopP: Boolean) {


        try {
            HomeListFragment.setLiveCall(stopP)
        } catch (e: Exception) {

        }
    }


    /**
     * Highlights the selected tab, tints the top-bar icons, places the pager relative to the
     * top bar and resumes or pauses the play-play page.
     */
    fun selectTab(position: Int) {
        // position must be a valid index into tabBeans and fragments, and fragments must have an
        // entry at playPlayIndex; otherwise the indexing below throws.
        for (i in tabBeans.indices) {
            Logger.log("setTabHome $position ${tabBeans[i].uiType}")
            tabBeans[i].select = false
            tabBeans[i].isTabTrend = false
        }
        tabBeans[position].select = true
        // A play-play tab draws the pager under the top bar: tabs switch to the trend style, the
        // icons are tinted white, and the pager's top is tied to the top bar's top. Any other tab
        // tints the icons black and places the pager below the bar.
        if ("playplay" == tabBeans[position].uiType) {
            (activity as MainActivity).hideAvatarView()
            binding.btnLive.visibility = View.GONE // the clip page runs full height: Go live would cover its end time
            for (i in tabBeans.indices) {
                tabBeans[i].isTabTrend = true
            }

            ImageViewCompat.setImageTintList(
                binding.imgRight,
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
            )
            ImageViewCompat.setImageTintList(
                binding.ivBtnBell,
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
            )
            (binding.callLogViewpager.layoutParams as ConstraintLayout.LayoutParams).apply {
                // -1 clears the constraint from the other branch. Both constraints set at once
                // would conflict, and reassigning layoutParams makes the change take effect.
                topToBottom = -1
                topToTop = binding.llTopBar.id
                binding.callLogViewpager.layoutParams = this
            }

        } else {
            (activity as MainActivity).showAvatarIfHome()
            binding.btnLive.visibility = View.VISIBLE
            ImageViewCompat.setImageTintList(
                binding.imgRight,
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.black))
            )
            ImageViewCompat.setImageTintList(
                binding.ivBtnBell,
                ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.black))
            )
            (binding.callLogViewpager.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = -1
                topToBottom = binding.llTopBar.id
                binding.callLogViewpager.layoutParams = this
            }
        }

        selectedTab = position

        // The pages' lifecycle is forwarded by hand. The play-play page is resumed only when it is
        // the selected tab, and it is paused whenever a tab of another type is selected.
        if ("playplay" == tabBeans[position].uiType) {
            if (position == getPlayPlayIndex()) {
                fragments[getPlayPlayIndex()].onResume()
            }
        } else {
            fragments[getPlayPlayIndex()].onPause()
        }
        // With more than three tabs, the first four keep the strip scrolled to the start.
        val scrollPosition = if (position <= 3 && tabBeans.size > 3) 0 else position
        tabAdapter?.notifyDataSetChanged()
        // For example, with 6 tabs, positions 0 to 3 scroll the strip to 0 and position 5 scrolls
        // it to 5. With 3 tabs, position 2 scrolls to 2.
        layoutManager?.scrollToPositionWithOffset(scrollPosition, 0)
    }

    /**
     * When the theme lookup returns a path, Glide loads that file into the button. Otherwise the
     * bundled ic_playplay_all icon is used.
     */
    fun loadPlayPlayIcon() {
        val path = ThemeManager().findThemeFile("ic_event_pp.png")
        if (path != "") {
            activity?.let { Glide.with(it).load(path).into(binding.imgPlayPlay) }

        } else {
            binding.imgPlayPlay.setImageResource(R.mipmap.ic_playplay_all)
        }
    }

    override fun <B> onSuccess(url: String, bean: B) {
        // The web and API base URLs are stripped so that full URLs match the bare paths below.
        // pre_livestream can replace UrlConfig.apiUrl, and later responses are then matched
        // against the new base.
        when (url.replace(UrlConfig.webUrl, "").replace(UrlConfig.apiUrl, "")) {
            "/Game/play_game" -> {
                Logger.log("Url.game_play + /Game/play_game")
                val result = bean as GameCenterBean.DataGameBean
                var link = result.data.url_game
                var open_screen = result.data.open_screen
                val intent =
                    Intent(requireActivity(), OpenGameActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("link", link)
                        putExtra("open_screen", open_screen)
                    }
                startActivity(intent)
            }

            "/index/get_index_menu" -> {
                val data = bean as IndexHeadBean
                // An empty menu returns early, leaving the current tabs and the cache unchanged.
                if (data.getData().size == 0) return
                titles.clear()
                fragments.clear()
                tabBeans.clear()
                // Cache the menu so it can be restored when the request fails.
                val gson = Gson()
                val json = gson.toJson(data, IndexHeadBean::class.java)
                dataCache!!.setDataHead(json)
                val tabData = ArrayList<IndexHeadBean.DataBean>()
                for (i in 0 until data.getData().size) {
                    val bean = data.getData()[i]
                    // An entry that has a sub-menu always gets a GameTabFragment, whatever its
                    // ui_type, because this check runs first.
                    if (bean.getMenu() != null) {
                        val groupFragment =
                            GameTabFragment.newInstance(bean, data.getDefault_type(), bean.getFilter())
                        fragments.add(groupFragment)
                    } else if ("game" == bean.getUi_type()) {
                        Logger.log("KeyCheck_user = " + UserPreferences.getUserId())
                        // The entry's own URL gets a signed query string with user_id appended.
                        val suffix = ParamsBuilder.buildSignedUrl("?user_id=" + UserPreferences.getUserId())
                        val url = bean.getUrl().toString() + suffix
                        Logger.log("url_game_center = $url")
                        fragments.add(OpenGameWebFragment.newInstance(url, data.getDefault_type()))
                    } else if ("game_center" == bean.getUi_type()) {
                        fragments.add(GameCenterFragment.newInstance(bean.getUrl()))
                    } else if ("web" == bean.getUi_type()) {
                        fragments.add(OpenWebFragment.newInstance(bean.getUrl(), ""))
                    } else if ("live" == bean.getUi_type()) {
                        fragments.add(
                            HomeListFragment.newInstance(
                                1, bean, data.getDefault_type(), bean.getUi_type()
                            )
                        )
                    } else if ("live_call" == bean.getUi_type()) {
                        // titles.size before the add is the index this entry is about to get in
                        // all the parallel lists. playPlayIndex and defaultIndex are set the same
                        // way.
                        followIndex = titles.size
                        fragments.add(HomeListFragment2.newInstance(bean, data.getDefault_type()))
                    } else if ("call" == bean.getUi_type()) {
                        fragments.add(
                            HomeListFragment.newInstance(
                                i, bean, data.getDefault_type(), bean.getUi_type()
                            )
                        )
                    } else if ("playplay" == bean.getUi_type()) {
                        playPlayIndex = titles.size
                        fragments.add(HomeListPlayPlayFragment.newInstance(bean.getUrl()))
                    } else if ("live_game" == bean.getUi_type()) {
                        fragments.add(
                            HomeListFragment.newInstance(
                                1, bean, data.getDefault_type(), bean.getUi_type()
                            )
                        )
                    } else {
                        // An unknown ui_type is skipped before any list is touched, so the lists
                        // stay aligned.
                        continue
                    }
                    // A null ui_type is stored as "", so the "playplay" checks in selectTab
                    // compare against a non-null value.
                    if (bean.getUi_type() != null) {
                        val tabBean = TabHomeBean(bean.getTitle(), false, false, bean.getUi_type())
                        tabBeans.add(tabBean)
                    } else {
                        val tabBean = TabHomeBean(bean.getTitle(), false, false, "")
                        tabBeans.add(tabBean)
                    }
                    // If no entry matches default_type, defaultIndex keeps its previous value,
                    // which is 0 on first load.
                    if (data.getDefault_type() == bean.getType()) {
                        defaultIndex = titles.size
                    }
                    tabData.add(bean)
                    titles.add(bean.getTitle())
                }
                Logger.log("mFragments : size ${fragments.size}")
                pagerAdapter = FragmentTabAdapter(childFragmentManager, titles, fragments)
                binding.callLogViewpager.adapter = pagerAdapter
                binding.callLogViewpager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        selectTab(position)
                        // A page marked use_login "1" bounces a logged-out user back to
                        // defaultIndex and shows the login dialog. Setting currentItem fires this
                        // listener again for the default page.
                        if (tabData[position].getUse_login() != null) {
                            if ("1".equals(tabData[position].getUse_login())) {
                                if (!isLogin()) {
                                    binding.callLogViewpager.currentItem = defaultIndex
                                    LoginDialog(activity!!).show()
                                }
                            }
                        }
                        Logger.log("test onPageSelected $position")
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // selectTab is called directly because onPageSelected may not fire when the
                // current item does not change, such as on a fresh adapter with defaultIndex 0.
                binding.callLogViewpager.currentItem = defaultIndex
                selectTab(defaultIndex)
                val menuJson = Gson().toJson(data)
                dataCache!!.setDataHead(menuJson)
            }

            "/live/pre_livestream" -> {
                if (loadingDialog != null) loadingDialog!!.dismiss()
                preLiveStream = bean as PreLiveStreamBean
                // Missing fields fall back: apiUrl keeps its current value, but gameSocketUrl
                // falls back to UrlConfig.socketUrl, not to its own previous value.
                UrlConfig.apiUrl = preLiveStream?.data?.url_api_live ?: UrlConfig.apiUrl
                UrlConfig.gameSocketUrl = preLiveStream?.data?.url_socket_live ?: UrlConfig.socketUrl
                // A response without data keeps the current chat levels, as handlePermissionResult
                // then starts the live screen without the stream extras.
                minChatLevel = preLiveStream?.data?.min_level_chat_live ?: minChatLevel
                maxChatLevel = preLiveStream?.data?.max_level_chat_live ?: maxChatLevel
                // The result comes back in handlePermissionResult, which then decides whether to
                // start the live screen.
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    )
                )
            }
        }
    }

    /**
     * On failure the loading dialog is closed and the message is shown for going live. For the
     * menu, the cached JSON is rebuilt into tabs.
     */
    override fun <B> onFailed(url: String, msg: String, bean: B) {
        super.onFailed(url, msg, bean)
        when (url.replace(UrlConfig.webUrl, "").replace(UrlConfig.apiUrl, "")) {
            "/live/pre_livestream" -> {
                if (loadingDialog != null) loadingDialog!!.dismiss()
                toastShow(msg)
            }

            "/index/get_index_menu" -> {
                val cacheData = dataCache!!.getDataHead()
                // If no menu was cached, fromJson gives null and nothing is built.
                val data = Gson().fromJson(cacheData, IndexHeadBean::class.java) ?: return
                if (data.getData().size == 0) return
                titles.clear()
                fragments.clear()
                tabBeans.clear()
                val tabData = ArrayList<IndexHeadBean.DataBean>()
                // The cached rebuild differs from the loaded one in several ways. game_center and
                // live_game entries are skipped. "game" pages load the fixed /game/main path with
                // user_uid and user_id in the signed query. web pages receive default_type. The
                // bean's ui_type is stored in the tab as it is.
                for (i in 0 until data.getData().size) {
                    val bean = data.getData()[i]
                    if (bean.getMenu() != null) {
                        val groupFragment = GameTabFragment.newInstance(bean, data.getDefault_type(), bean.getFilter())
                        fragments.add(groupFragment)
                    } else if ("game" == bean.getUi_type()) {
                        Logger.log("KeyCheck_user = " + UserPreferences.getUserId())
                        val suffix = ParamsBuilder.buildSignedUrl("?user_uid=" + UserPreferences.getUserUid() +
                                        "&user_id=" + UserPreferences.getUserId())
                        val url = "/game/main" + suffix
                        Logger.log("url_game_center = $url")
                        fragments.add(OpenGameWebFragment.newInstance(url, data.getDefault_type()))
                    } else if ("web" == bean.getUi_type()) {
                        fragments.add(OpenWebFragment.newInstance(bean.getUrl(), data.getDefault_type()))
                    } else if ("live" == bean.getUi_type()) {
                        fragments.add(HomeListFragment.newInstance(1, bean, data.getDefault_type() ,bean.getUi_type()))
                    } else if ("live_call" == bean.getUi_type()) {
                        followIndex = titles.size
                        fragments.add(HomeListFragment2.newInstance(bean, data.getDefault_type()))
                    } else if ("call" == bean.getUi_type()) {
                        (activity as MainActivity).showAvatarIfHome()
                        fragments.add(HomeListFragment.newInstance(i, bean, data.getDefault_type(), bean.getUi_type()))
                    } else if ("playplay" == bean.getUi_type()) {
                        playPlayIndex = titles.size
                        fragments.add(HomeListPlayPlayFragment.newInstance(bean.getUrl()))
                    } else {
                        // Like the loaded menu, an entry that gets no fragment gets no tab or title.
                        continue
                    }
                    if (data.getDefault_type() == bean.getType()) {
                        defaultIndex = titles.size
                    }
                    val tabBean = TabHomeBean(bean.getTitle(), false, false, bean.getUi_type())
                    tabBeans.add(tabBean)
                    tabData.add(bean)
                    titles.add(bean.getTitle())
                }
                Logger.log("mFragments : size ${fragments.size}")
                pagerAdapter = FragmentTabAdapter(
                    childFragmentManager, titles, fragments
                )
                binding.callLogViewpager.adapter = pagerAdapter
                binding.callLogViewpager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        selectTab(position)
                        if (tabData[position].getUse_login() != null) {
                            if ("1".equals(tabData[position].getUse_login())) {
                                if (!isLogin()) {
                                    binding.callLogViewpager.currentItem = defaultIndex
                                    LoginDialog(activity!!).show()
                                }
                            }
                        }
                        Logger.log("test onPageSelected $position")

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // No explicit selectTab follows here; the tab highlight and tints come from
                // onPageSelected when the page actually changes.
                binding.callLogViewpager.currentItem = defaultIndex
            }
        }
    }

    /**
     * Before handing off to super, this sends a logged-out user away from the live_call tab to the
     * default tab. It resumes the play-play page only if that page is the selected tab, and it
     * hides or shows the avatar to match.
     */
    override fun onResume() {
        Logger.log("test HomeNewFragment onResume isPage ${getSelectedTab()}")
        Logger.log("test HomeNewFragment onResume isIndex $defaultIndex")
        Logger.log("test HomeNewFragment onResume isPageFollow $followIndex")
        Logger.log("test HomeNewFragment onResume isPagePP ${getPlayPlayIndex()}")
        if (!isLogin() && getSelectedTab() == followIndex) {
            binding.callLogViewpager.currentItem = defaultIndex
        }
        // The type of the selected page is found by its class name, so any class whose simple name
        // contains HomeListPlayPlayFragment's name also matches.
        if (fragments.isNotEmpty()) if (fragments[getSelectedTab()].javaClass.simpleName.contains(
                HomeListPlayPlayFragment::class.java.simpleName
            )
        ) {
            if (getSelectedTab() == getPlayPlayIndex()) {
                fragments[getPlayPlayIndex()].onResume()
                (activity as MainActivity).hideAvatarView()
                Logger.log("test HomeNewFragment onResume HomeListPlayPlayFragment isIndex")
            } else {
                (activity as MainActivity).showAvatarIfHome()
            }
        } else {
            (activity as MainActivity).showAvatarIfHome()
        }
        super.onResume()
    }

    /**
     * Pauses the play-play page by hand when it is the selected tab, because selectTab and
     * onResume resume it the same way.
     */
    override fun onPause() {
        if (fragments.isNotEmpty()) if (fragments[getSelectedTab()].javaClass.simpleName.contains(
                HomeListPlayPlayFragment::class.java.simpleName
            )
        ) {
            fragments[getPlayPlayIndex()].onPause()
            Logger.log("test HomeNewFragment onPause HomeListPlayPlayFragment isIndex")
        }
        super.onPause()
    }

    override fun onStop() {
        Logger.log("test HomeNewFragment onPause")
        super.onStop()
    }

    companion object {
        /**
         * This is static, so every instance and every caller of getSelectedTab share it. It is
         * updated by selectTab and by tab clicks.
         */
        @JvmField var selectedTab = 0
        /**
         * Set by the menu load, or by the cached menu when that load fails. Until then it stays
         * 0, so the forwarding in selectTab, onResume and onPause targets the fragment at index 0.
         */
        @JvmField var playPlayIndex = 0
        /**
         * It is written on each tab click; the code shown here never reads it.
         */
        private var previousTab = 0

        fun getSelectedTab(): Int = selectedTab
        fun getPlayPlayIndex(): Int = playPlayIndex
    }
}
