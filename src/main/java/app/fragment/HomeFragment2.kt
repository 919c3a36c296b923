/*
 * Builds the home screen: a horizontal tab strip (a RecyclerView with TabAdapter) kept in step
 * with a ViewPager of child fragments. Both are filled from the menu that "/index/get_menu"
 * returns or, when that request fails, from the copy of the last successful response kept in
 * PreferenceStore. initData wires the clicks and sends the menu request. onSuccess and onFailed
 * tell responses apart by stripping the base URL prefixes from the request URL. The live button
 * shows a one-time policy dialog, then requests "/live/pre_livestream", whose response updates the
 * secondary URLs and chat levels before camera and microphone permissions are requested.
 */
package app.fragment

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.account.LoginHelper
import app.adapter.TabAdapter
import app.adapter.TabPagerAdapter
import app.binding.FragmentHomeNewBinding
import app.config.SessionPrefs
import app.config.UrlConfig
import app.dialog.OtherLoginDialog
import app.dialog.WebDialog2
import app.log.Logger
import app.login.LoadingDialog
import app.util.AppUtils
import app.util.Prefs
import app.settings.PreferenceStore
import app.util.UrlSigner
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.AuthAgreementActivity
import com.telteto.vgame.activity.LiveStreamActivity
import com.telteto.vgame.activity.RankActivity
import com.telteto.vgame.activity.SearchActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.IndexHeadBean
import com.telteto.vgame.bean.PreLiveStreamBean
import com.telteto.vgame.bean.TabHomeBean

class HomeFragment2 : MvpFragment<FragmentHomeNewBinding>() {

    /**
     * Last "/live/pre_livestream" response; startLiveStream copies its ticket, stream mode and
     * welcome type into the intent only when its data is non-null.
     */
    private var preLiveStream: PreLiveStreamBean? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Chat level limits read from the pre-livestream response; they stay 0 until that response
     * arrives and are sent as the "minChat" and "maxChat" extras.
     */
    private var minLevelChat = 0
    private var maxLevelChat = 0
    /**
     * Sent unchanged as horn level extras by startLiveStream; nothing in this class reassigns
     * them.
     */
    private var levelHornRoom: String? = "0"
    private var levelHornAll: String? = "0"
    private var levelHornWarp: String? = "0"

    override fun getViewBinding(): FragmentHomeNewBinding {
        return FragmentHomeNewBinding.inflate(layoutInflater)
    }

    /**
     * titles, tabs and fragments are parallel lists: index i of each describes pager page i. They
     * are cleared and refilled together on every menu load, and the pager adapter is built
     * directly over titles and fragments.
     */
    private val titles = ArrayList<String>()
    private val tabs = ArrayList<TabHomeBean>()
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: TabPagerAdapter? = null
    private var tabAdapter: TabAdapter? = null
    /**
     * Index of the page being shown; it is updated by tab clicks, page changes and selectTab.
     */
    private var currentPosition = 0
    /**
     * Page opened after a menu load, and the fallback page used by onResume and by the cached
     * path's login check.
     */
    private var defaultPosition = 0
    /**
     * Stays -1 until a "live_call" item gets a page, so onResume's comparison can never match
     * before that. When several such items exist, the last one wins.
     */
    private var liveCallPosition = -1
    /**
     * Assigned in initData; onSuccess and onFailed read and write the menu cache through it, so
     * initData must run before any menu response is handled.
     */
    private lateinit var cache: PreferenceStore
    private var loadingDialog: LoadingDialog? = null

    /**
     * Opens the search screen with CLEAR_TOP and records a "Home"/"Search" page event; the view
     * argument is not used.
     */
    private fun onSearchClick(view: View) {
        val search = Intent(activity, SearchActivity::class.java)
        search.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        requireActivity().startActivity(search)
        AppUtils.trackPageEvent("Home", "Search")
    }

    private fun onRankClick(view: View) {
        startActivity(RankActivity::class.java)
        AppUtils.trackPageEvent("Home", "Rank")
    }

    /**
     * Tab strip callback. selectTab updates the highlight first, then the pager follows. When the
     * page actually changes, setCurrentItem also fires the page listener, which calls selectTab
     * again for the same index.
     */
    private fun onTabItemClick(w: Int) {
        selectTab(w)
        currentPosition = w
        binding.callLogViewpager.setCurrentItem(w)
    }

    /**
     * Flips the stored home UI mode between 1 and 2; the icon always shows the mode you would
     * switch to, so mode 1 shows ic_windows_2. The button stays disabled for 2 seconds so rapid
     * taps cannot rebuild the pager repeatedly.
     */
    private fun onWindowToggleClick(view: View) {
        val clickUI = binding.imgUi
        clickUI?.setClickable(false)
        if (SessionPrefs.getUiHome() == 1) {
            SessionPrefs.setUiHome(2)
            binding.imgUi?.setImageResource(R.mipmap.ic_windows_1)
        } else {
            SessionPrefs.setUiHome(1)
            binding.imgUi?.setImageResource(R.mipmap.ic_windows_2)
        }
        // A new adapter over the same titles and fragments rebuilds the pages. Setting an adapter
        // returns the ViewPager to page 0, so the next line restores the page.
        pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        binding.callLogViewpager.adapter = pagerAdapter
        // Preserve current selected UI tab.
        binding.callLogViewpager?.setCurrentItem(currentPosition)
        // The no-argument Handler posts to the looper of the calling thread, here the main thread
        // of the click.
        Handler().postDelayed({
            enableWindowToggle()
        }, 2_000)
    }

    /**
     * Lambda held as a property so the delayed post can re-enable the UI toggle button.
     */
    private val enableWindowToggle = { binding.imgUi?.setClickable(true) }

    /**
     * Logged-in users see the agreement dialog until they confirm it once per user id; after that
     * each click goes straight to the pre-livestream request. Logged-out users get the login
     * dialog instead. Cancelling the agreement does nothing.
     */
    private fun onLiveClick(view: View) {
        // Prevent rapid repeated clicks.
        if (HomeListFragment.isClickLocked) return
        // The lock is a flag on HomeListFragment, so it also blocks whatever code checks it there,
        // for one second after any branch below.
        HomeListFragment.isClickLocked = true

        if (isLogin()) {
            // The key holds the user id, so each account sees the agreement once; a missing key
            // defaults to true, which means the dialog is shown.
            val isPolicy = Prefs.get("live_policy" + SessionPrefs.getUserId(), true) as Boolean
            if (isPolicy) {
                WebDialog2
                    .create2(
                        getString(R.string.text_agreement_vj),
                        LoginHelper.termPolicyUrl,
                        object : WebDialog2.OnDialogListener {
                            override fun onConfirm() {
                                // Storing false here makes later clicks by this user skip the
                                // dialog and take the else branch.
                                Prefs.put(
                                    "live_policy" + SessionPrefs.getUserId(),
                                    java.lang.Boolean.FALSE
                                )
                                // Dismissed in the pre-livestream branch of onSuccess or onFailed.
                                loadingDialog?.show()
                                val map = UrlSigner.buildBaseParams()
                                // This request is sent as a full URL with the secondary base;
                                // onSuccess strips that prefix to recognise it.
                                mPresenter.loadNetData(
                                    UrlConfig.getBaseUrlSecondary() + "/live/pre_livestream",
                                    map,
                                    PreLiveStreamBean::class.java,
                                    false
                                )
                            }

                            override fun onCancel() {

                            }
                        }
                    )
                    .show(childFragmentManager, "webSelectDialog")
            } else {
                loadingDialog?.show()
                val map = UrlSigner.buildBaseParams()
                mPresenter.loadNetData(
                    UrlConfig.getBaseUrlSecondary() + "/live/pre_livestream",
                    map,
                    PreLiveStreamBean::class.java,
                    false
                )
            }
        } else {
            OtherLoginDialog(requireActivity()).show()
        }
        // Releases the shared click lock after one second, whichever branch ran.
        Handler().postDelayed({ resetLiveClick() }, 1_000)
    }

    private val resetLiveClick = { HomeListFragment.isClickLocked = false }

    private fun setupLiveButton() {
        // The button is visible only when the stored flag equals "1". In the success path, later
        // page changes set visibility by page type alone, whatever this flag says.
        binding.btnLive?.visibility =
            if (TextUtils.equals("1", SessionPrefs.getIsButtonLiveUser())) View.VISIBLE else View.GONE
        binding.btnLive?.setOnClickListener({ view: View -> onLiveClick(view) })
    }

    /**
     * w must be a valid index into tabs, or the tabs[w] access throws. All select flags are
     * cleared so that exactly one tab is marked, and then the strip is scrolled.
     */
    private fun selectTab(w: Int) {
        for (tab in tabs) {
            tab.select = false
        }
        tabs[w].select = true
        currentPosition = w
        // Prepare center position.
        var scrollPosition = w
        // With more than two tabs, selecting tab 1 scrolls to 0 so the first tab stays in view.
        // For example, with 5 tabs, w=1 scrolls to 0, while w=3 puts tab 3 at the left edge
        // (offset 0).
        if (w == 1 && tabs.size > 2) scrollPosition = 0
        tabAdapter?.notifyDataSetChanged()
        layoutManager?.scrollToPositionWithOffset(scrollPosition, 0)
    }

    /**
     * Sets up the cache, loading dialog and live button before sending the menu request, then
     * wires the clicks, the UI icon and the tab strip. The loading dialog is created only when the
     * fragment has an activity.
     */
    override fun initData() {
        cache = PreferenceStore(activity)
        Logger.requireMessage("getButtonSearch = " + SessionPrefs.getIsButtonSearch())

        activity?.also { loadingDialog = LoadingDialog(it) }
        setupLiveButton()

        // The user_uid and user_id parameters are added only when the user is logged in and each
        // stored value is non-empty.
        val map = UrlSigner.buildBaseParams()
        if (isLogin()) {
            if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
                map["user_uid"] = SessionPrefs.getUserUid()!!
            }
            if (!TextUtils.isEmpty(SessionPrefs.getUserId())) {
                map["user_id"] = SessionPrefs.getUserId()!!
            }
        }
        // Sent as a relative path. The response handlers strip both the mirror URL and the
        // secondary base URL, so either prefix leads to the same match.
        mPresenter.loadNetData("/index/get_menu", map, IndexHeadBean::class.java)
        binding.imgRight.setOnClickListener { view ->
            onSearchClick(view)
        }
        binding.imgEvenHome?.setOnClickListener { view ->
            onRankClick(view)
        }
        // The same inverted mapping as the toggle: mode 1 shows ic_windows_2, and any other value
        // shows ic_windows_1.
        binding.imgUi?.setImageResource(
            if (SessionPrefs.getUiHome() == 1) R.mipmap.ic_windows_2
            else R.mipmap.ic_windows_1
        )
        tabAdapter = TabAdapter(requireContext(), tabs)
        // A horizontal layout manager kept in a field so selectTab can scroll the strip.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerTab?.layoutManager = layoutManager
        binding.recyclerTab?.adapter = tabAdapter

        tabAdapter?.setCallback(object : TabAdapter.TabSelectListener {
            override fun onTabSelected(position: Int) = onTabItemClick(position) // Select tab.
        })

        binding.imgUi?.setOnClickListener { view ->
            onWindowToggleClick(view) // Toggle the home UI mode.
        }

    }

    override fun startLoad() {

    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * The body is cast to the type that matches the path. For example, mirrorUrl +
     * "/index/get_menu" reduces to "/index/get_menu". The prefixes are removed before the base URL
     * is replaced below, so matching uses the old secondary base.
     */
    override fun <B> onSuccess(url: String, body: B) {
        val requestUrl = url
            .replace(UrlConfig.getMirrorUrl(), "")
            .replace(UrlConfig.getBaseUrlSecondary(), "")
        if (requestUrl == "/live/pre_livestream") {
            loadingDialog?.dismiss()
            preLiveStream = body as PreLiveStreamBean
            // Missing URLs keep the current values; later requests and handlers use the new
            // secondary base.
            UrlConfig.setBaseUrlSecondary(preLiveStream?.data?.url_api_live ?: UrlConfig.getBaseUrlSecondary())
            UrlConfig.setSocketUrlSecondary(preLiveStream?.data?.url_socket_live ?: UrlConfig.getSocketUrlSecondary())
            // The !! throws a NullPointerException if the data or either level is absent.
            minLevelChat = preLiveStream?.data?.min_level_chat_live!!
            maxLevelChat = preLiveStream?.data?.max_level_chat_live!!
            // The permission result comes back through onRequestPermissionsResult, which forwards
            // it to the same helper.
            CameraMicPermissionHelper.requestCameraMicPermission(this)
        } else if (requestUrl == "/index/get_menu") {
            val result = body as IndexHeadBean
            // An empty menu leaves the existing tabs, pager and cache untouched.
            if (result.data.size == 0) return

            titles.clear()
            fragments.clear()
            tabs.clear()
            val dataIndices = ArrayList<Int>()
            for (i in result.data.indices) {
                // Prepare fragments.
                var isValid = true
                // menu takes priority over ui_type. Items of an unknown ui_type get no fragment,
                // tab or title. For example, with data [live, other, web] there are two pages and
                // dataIndices is [0, 2].
                if (result.data[i].menu != null) {
                    fragments.add(
                        MenuFragment.newInstance(
                            result.data[i],
                            result.default_type,
                            result.data[i].filter
                        )
                    )
                } else if (TextUtils.equals(
                        "game",
                        result.data[i].ui_type
                    )
                ) { // Add fragment game center url.
                    Logger.requireMessage("KeyCheck_user = " + SessionPrefs.getUserId())
                    Logger.requireMessage("KeyCheck = " + LoginHelper.signingSalt)
                    // The game page URL is the item's URL followed by a signed query that carries
                    // user_id.
                    val game_center = result.data[i].url +
                            UrlSigner.buildWebUrl("?user_id=" + SessionPrefs.getUserId())
                    Logger.requireMessage("url_game_center = $game_center")
                    fragments.add(
                        GameWebFragment.newInstance(game_center, result.default_type)
                    )
                } else if (TextUtils.equals("game_center", result.data[i].ui_type)) {
                    fragments.add(
                        GameCenterFragment.newInstance(result.data[i].url)
                    )
                } else if (TextUtils.equals("web", result.data[i].ui_type)) {
                    fragments.add(
                        OpenWebFragment.newInstance(result.data[i].url, "")
                    )
                } else if (TextUtils.equals("live", result.data[i].ui_type)) {   // live channel
                    // "live" items pass 1 as the first argument, while "call" items below pass the
                    // menu index i.
                    fragments.add(
                        HomeListFragment.newInstance(
                            1, result.data[i], result.default_type,
                            result.data[i].ui_type
                        )
                    )
                } else if (TextUtils.equals("live_call", result.data[i].ui_type)) {   // live & call channel
                    // Read before the tab is added, so tabs.size is the page index this item gets.
                    liveCallPosition = tabs.size
                    fragments.add(HomeListFragment2.newInstance(result.data[i], result.default_type))
                } else if (TextUtils.equals("call", result.data[i].ui_type)) {
                    fragments.add(
                        HomeListFragment.newInstance(
                            i,
                            result.data[i],
                            result.default_type,
                            result.data[i].ui_type
                        )
                    )
                } else {
                    isValid = false
                }

                if (isValid) {
                    // Prepare default position.
                    if (TextUtils.equals(result.default_type, result.data[i].type)) {
                        // The last tab whose type equals default_type wins. If none matches,
                        // defaultPosition keeps its previous value, which starts at 0.
                        defaultPosition = tabs.size
                    }
                    // Records which menu item this page came from, because skipped items make page
                    // and menu indexes differ.
                    dataIndices.add(i)
                    tabs.add(TabHomeBean(result.data[i].title, false, uiType = result.data[i].ui_type))
                    titles.add(result.data[i].title)
                }
            }

            Logger.requireMessage("mFragments : size " + fragments.size)

            // Each load builds a new adapter over the refilled lists.
            pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
            binding.callLogViewpager.adapter = pagerAdapter
            binding.callLogViewpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    selectTab(currentPosition)
                    // dataIndices turns the page position back into its menu item; direct indexing
                    // would point at the wrong item once any item is skipped.
                    val item = result.data[dataIndices[position]]
                    // Check if the page requires login
                    if (item.use_login != null && item.use_login == "1" && !isLogin()) {
                        val dialog = OtherLoginDialog(activity!!)
                        dialog.show()
                    }
                    // Hide the live button on game and web pages
                    binding.btnLive?.visibility =
                        if (TextUtils.equals("game", (item.ui_type))
                            || TextUtils.equals(
                                "game_center",
                                (item.ui_type)
                            )
                            || TextUtils.equals(
                                "web",
                                (item.ui_type)
                            )
                        ) View.GONE
                        else View.VISIBLE

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // If defaultPosition equals the current item, onPageSelected does not fire, so
            // selectTab is called explicitly to set the highlight.
            binding.callLogViewpager.currentItem = defaultPosition

            selectTab(defaultPosition)

            // The whole response is saved as JSON; onFailed reads it back when the menu request
            // fails.
            val jsonHistory = Gson().toJson(result)
            cache.setDataHead(jsonHistory)
        }
    }

    /**
     * Pre-livestream failures dismiss the loading dialog and show the message. Menu failures
     * rebuild the tabs from the cached response, with some differences from the success path: game
     * URLs are built from "/game/main" with user_uid and user_id, web pages receive default_type,
     * and a page that needs login jumps back to defaultPosition.
     */
    override fun <B> onFailed(url: String, msg: String, body: B) {
        super.onFailed(url, msg, body)
        val requestUrl = url
            .replace(UrlConfig.getMirrorUrl(), "")
            .replace(UrlConfig.getBaseUrlSecondary(), "")
        if (requestUrl == "/live/pre_livestream") {
            loadingDialog?.dismiss()
            toastShow(msg)
        } else if (requestUrl == "/index/get_menu") {
            // Load data cache.
            val data = cache.getDataHead()
            // Returns without touching the pager when the cache yields no parsed menu or an empty
            // item list.
            val result = Gson().fromJson(data, IndexHeadBean::class.java) ?: return
            if (result.data.size == 0) return

            titles.clear()
            fragments.clear()
            tabs.clear()
            val dataIndices = ArrayList<Int>()
            for (i in result.data.indices) {
                // Prepare fragments.
                var isValid = true
                if (result.data[i].menu != null) {
                    fragments.add(
                        MenuFragment.newInstance(
                            result.data[i],
                            result.default_type,
                            result.data[i].filter
                        )
                    )
                } else if (TextUtils.equals(
                        "game",
                        result.data[i].ui_type
                    )
                ) { // Add fragment game center url.
                    Logger.requireMessage("KeyCheck_user = " + SessionPrefs.getUserId())
                    Logger.requireMessage("KeyCheck = " + LoginHelper.signingSalt)
                    val game_center =
                        "/game/main" + UrlSigner.buildWebUrl("?user_uid=" + SessionPrefs.getUserUid() + "&user_id=" + SessionPrefs.getUserId())
                    Logger.requireMessage("url_game_center = $game_center")
                    fragments.add(
                        GameWebFragment.newInstance(game_center, result.default_type)
                    )
                } else if (TextUtils.equals("game_center", result.data[i].ui_type)) {
                    fragments.add(
                        GameCenterFragment.newInstance(result.data[i].url)
                    )
                } else if (TextUtils.equals("web", result.data[i].ui_type)) {
                    fragments.add(
                        OpenWebFragment.newInstance(result.data[i].url, result.default_type)
                    )
                } else if (TextUtils.equals("live", result.data[i].ui_type)) {   // live channel
                    fragments.add(
                        HomeListFragment.newInstance(
                            1, result.data[i], result.default_type,
                            result.data[i].ui_type
                        )
                    )
                } else if (TextUtils.equals("live_call", result.data[i].ui_type)) {   // live & call channel
                    liveCallPosition = tabs.size
                    fragments.add(HomeListFragment2.newInstance(result.data[i], result.default_type))
                } else if (TextUtils.equals("call", result.data[i].ui_type)) {
                    fragments.add(
                        HomeListFragment.newInstance(
                            i,
                            result.data[i],
                            result.default_type,
                            result.data[i].ui_type
                        )
                    )
                } else {
                    isValid = false
                }

                // In this cached path only items that got a fragment get a tab and a title.
                if (isValid) {
                    // Prepare default position.
                    if (TextUtils.equals(result.default_type, result.data[i].type)) {
                        defaultPosition = tabs.size
                    }
                    dataIndices.add(i)
                    tabs.add(TabHomeBean(result.data[i].title, false, uiType = result.data[i].ui_type))
                    titles.add(result.data[i].title)
                }
            }

            Logger.requireMessage("mFragments : size " + fragments.size)

            pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
            binding.callLogViewpager.adapter = pagerAdapter
            binding.callLogViewpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                // Unlike the success path, this listener leaves the live button visibility alone.
                override fun onPageSelected(position: Int) {

                    currentPosition = position
                    selectTab(currentPosition)
                    val item = result.data[dataIndices[position]]
                    // Check if the page requires login
                    if (item.use_login != null && item.use_login == "1" && !isLogin()) {
                        val dialog = OtherLoginDialog(activity!!)
                        dialog.show()
                        // Switching back fires this listener again, now for defaultPosition.
                        binding.callLogViewpager.currentItem = defaultPosition
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // No selectTab call follows here, so the tab highlight changes only if this triggers a
            // page change.
            binding.callLogViewpager.currentItem = defaultPosition
        }
    }

    /**
     * Chooses the screen to open. With live type "1", user live "2" opens the live stream and
     * anything else opens the agreement screen. With type "2", only VJ value "2" opens the stream;
     * otherwise a toast is shown and nothing starts. Any other type opens the stream.
     */
    fun startLiveStream() {
        var intent: Intent? = null
        if (TextUtils.equals("1", SessionPrefs.getUserTypeLive())) {
            if (TextUtils.equals("2", SessionPrefs.getUserLive())) {
                intent = Intent(activity, LiveStreamActivity::class.java)
            } else {
                intent = Intent(activity, AuthAgreementActivity::class.java)
            }
        } else {
            if (TextUtils.equals("2", SessionPrefs.getUserTypeLive())) {
                if (TextUtils.equals("2", SessionPrefs.getIsVj())) {
                    intent = Intent(activity, LiveStreamActivity::class.java)
                } else {
                    toastShow("Live broadcast only for VJ in the contract.")
                }
            } else {
                intent = Intent(activity, LiveStreamActivity::class.java)
            }
        }
        // The safe calls skip these extras when no intent was chosen; the return below then ends
        // the method.
        intent?.putExtra("minChat", minLevelChat)
        intent?.putExtra("maxChat", maxLevelChat)
        intent?.putExtra("level_horn_room", levelHornRoom)
        intent?.putExtra("level_horn_all", levelHornAll)
        intent?.putExtra("level_horn_warp", levelHornWarp)
        if (intent == null) return
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The pre-livestream extras are added only after that response has arrived.
        if (preLiveStream?.data != null) {
            intent.putExtra("data_ticket", preLiveStream?.data?.data_ticket)
            intent.putExtra("and_stream_mode", preLiveStream?.data?.and_stream_mode)
            intent.putExtra("type_welcome_use", preLiveStream?.data?.type_welcome_use)
        }

        startActivity(intent)
    }

    override fun onResume() {
        // A logged-out user on the live_call page is moved back to the default page before the
        // fragment resumes.
        if (!isLogin() && currentPosition == liveCallPosition) {
            binding.callLogViewpager.currentItem = defaultPosition
        }
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after super so the helper sees the grant results for its camera and microphone
        // request.
        CameraMicPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }
}
