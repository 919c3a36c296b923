/*
 * Shows a game center screen with a banner strip above a tabbed pager, where each tab is a
 * GameListFragment filled from one list response. initData reads the list URL from the arguments
 * and calls startLoad, which sends the request only when a user id is stored. onSuccess tells
 * responses apart by URL: the list response rebuilds the tabs or updates them in place, and the
 * play_game response opens OpenGameActivity. refresh sets refreshPending so the next list response
 * can reuse the existing tab fragments. Banner taps go through the companion's onBannerClick,
 * which asks BannerClickHandler for the banner's detail and then dispatches a link, a game launch
 * or a game dialog.
 */
package app.live2

import app.adapter.FragmentTabAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.SpinLuckyDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.log.Logger
import app.util.BannerClickHandler
import app.util.ParamsBuilder
import app.binding.GameCenterBinding

class GameCenterFragment : MvpFragment<GameCenterBinding>() {
    /**
     * Endpoint for the game list, read from the "url_list" argument. It is also the key onSuccess
     * matches to recognise the list response, and it stays empty until initData runs.
     */
    var urlList: String = ""
    /**
     * Set by refresh and cleared by every list response in onSuccess, so the in-place tab update
     * is tried only for the first list response after a refresh.
     */
    var refreshPending: Boolean = false
    /**
     * Tab titles and their fragments are kept index-aligned. Both are cleared and refilled
     * together on a rebuild, and these same list objects are handed to FragmentTabAdapter.
     */
    val titles = ArrayList<String?>()
    val fragments = ArrayList<Fragment?>()
    /**
     * Null until the first list response builds tabs; the in-place update path needs it to be
     * non-null.
     */
    private var pagerAdapter: FragmentTabAdapter? = null
    /**
     * A single listener instance, so a rebuild can remove it before adding it again and it never
     * ends up registered twice on the pager.
     */
    private val pageChangeListener = PageChangeListener()

    override fun getViewBinding(): GameCenterBinding {
        return GameCenterBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Kotlin's toString on a null String? gives the text "null" rather than throwing, so
        // urlList is never a Kotlin null even when the argument is missing.
        urlList = requireArguments().getString("url_list").toString()
        binding!!.titleBar.visibility = View.GONE
        startLoad()
    }

    /**
     * With an empty user id nothing is sent and the screen keeps what it already shows. Otherwise
     * the response arrives at onSuccess under urlList and is parsed as GameCenterBean.
     */
    override fun startLoad() {
        Logger.log("GameRefresh [หน้าแม่ GameCenterFragment] startLoad urlList=" + urlList + " login=" + (UserPreferences.getUserId() != ""))
        if (UserPreferences.getUserId() != "") {
            val params: HashMap<String?, String?> = ParamsBuilder.getBaseParams()
            mPresenter.loadNetData(urlList, params, GameCenterBean::class.java, false)
        }
    }

    /**
     * Loads each banner image with Glide.
     */
    class BannerAdapter2(dataList: List<BannerBean.DataBean?>) :
        BannerImageAdapter<BannerBean.DataBean?>(dataList) {
        /**
         * If the holder or its image view is null, that position is left unbound. A null data item
         * hands a null model to Glide.
         */
        override fun onBindView(
            holder: BannerImageHolder?,
            data: BannerBean.DataBean?,
            position: Int,
            size: Int
        ) {
            if (holder != null) {
                val imageView = holder.imageView
                if (imageView != null) {
                    Glide.with(imageView).load(data?.img)
                        .into(imageView)
                }
            }
        }
    }

    /**
     * Dispatches on the request URL: the list URL refreshes the banners and tabs,
     * "/Game/play_game" launches a game, and any other URL is ignored. data is cast to the bean
     * class that the matching request asked for.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == urlList) {
            val bean = data as GameCenterBean
            val bannerBeans = bean.data_banner

            // An empty banner list hides the strip. A non-empty one gets a fresh adapter and
            // listener and is made visible again, so a later response undoes an earlier hide.
            if (bannerBeans.isEmpty()) {
                if (binding!!.headerBanner.banner != null) {
                    binding!!.headerBanner.banner.visibility = View.GONE
                }
            } else {
                if (binding!!.headerBanner.banner != null) {
                    binding!!.headerBanner.banner.setAdapter(
                        BannerAdapter2(
                            bannerBeans
                        )
                    )
                    // The clicked banner is looked up by position in the bannerBeans list captured
                    // here, not taken from the click payload.
                    binding!!.headerBanner.banner
                        .setOnBannerListener { data1: Any?, position: Int ->
                            onBannerClick(bannerBeans, this, data1, position)
                        }
                    binding!!.headerBanner.banner.visibility = View.VISIBLE
                }
            }

            // This local shadows the field. It is compared below against a snapshot of
            // this.titles, so order matters: ["Hot","New"] matches a field holding ["Hot","New"]
            // but not ["New","Hot"].
            val titles = bean.data.map { it.title }
            // Same tabs as before: update the existing tab fragments instead of rebuilding them
            if (refreshPending &&
                pagerAdapter != null &&
                titles == this.titles.toList() &&
                fragments.size == titles.size &&
                fragments.all { it is GameListFragment }
            ) {
                refreshPending = false
                Logger.log("GameRefresh [หน้าแม่ GameCenterFragment] อัปเดตรายการในแท็บเล็กเดิม " + titles.size + " แท็บ")
                // Tab i receives the game list at response index i. This is valid because the
                // titles matched in count and order and the fragment count was checked.
                for (i in bean.data.indices) {
                    (fragments[i] as GameListFragment).updateImageList(bean.data[i].data)
                }
            } else {
                // Every other case rebuilds the tabs: the first load, a response not preceded by
                // refresh, changed titles, or any tab that is not a GameListFragment.
                refreshPending = false
                // The old tab fragments are removed from the child fragment manager with
                // commitNow, which runs synchronously, so they are gone before the new adapter is
                // attached.
                if (!fragments.isEmpty()) {
                    val transaction = childFragmentManager.beginTransaction()
                    for (fragment in fragments) {
                        transaction.remove(fragment!!)
                    }
                    transaction.commitNow()
                }
                // Remembers the selected tab across the rebuild. For example, tab 2 is reselected
                // if the new response has at least 3 tabs; otherwise no tab is selected
                // explicitly.
                val currentTab = binding!!.callLogViewpager.currentItem
                this.titles.clear()
                fragments.clear()
                for (i in bean.data.indices) {
                    this.titles.add(bean.data[i].title)
                    // Each tab is built from its position and the game list of the matching
                    // response entry.
                    fragments.add(
                        GameListFragment.newInstance(
                            i,
                            bean.data[i].data
                        )
                    )
                }
                pagerAdapter = FragmentTabAdapter(
                    childFragmentManager, this.titles,
                    fragments
                )
                if (binding!!.callLogViewpager != null) {
                    binding!!.callLogViewpager.adapter = pagerAdapter
                    if (currentTab >= 0 && currentTab < fragments.size) {
                        // Passing false skips the page-scroll animation.
                        binding!!.callLogViewpager.setCurrentItem(currentTab, false)
                    }
                    binding!!.callLogViewpager.removeOnPageChangeListener(pageChangeListener)
                    binding!!.callLogViewpager.addOnPageChangeListener(pageChangeListener)
                }
                if (binding!!.tabs != null) {
                    binding!!.tabs.setTabGravity(TabLayout.GRAVITY_FILL)
                    // setupWithViewPager builds the tabs from the pager adapter's page titles, so
                    // it must run after the adapter is set.
                    binding!!.tabs.setupWithViewPager(binding!!.callLogViewpager)
                }
            }
        } else if (url == "/Game/play_game") {
            Logger.log("Url.game_play + /Game/play_game")
            val bean = data as GameCenterBean.DataGameBean
            val urlGame = bean.data.url_game
            val openScreen = bean.data.open_screen
            val intent = Intent(activity, OpenGameActivity::class.java)
            // CLEAR_TOP clears any activities that sit above an existing OpenGameActivity in the
            // task before this launch is delivered.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", urlGame)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)
        }
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}


        override fun onPageSelected(position: Int) {}


        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * A tab calls this to ask for new data. index is only logged, and the whole list is reloaded.
     * If no user id is stored, startLoad sends nothing and refreshPending stays set until the next
     * list response.
     */
    fun refresh(index: Int) {
        Logger.log("GameRefresh [หน้าแม่ GameCenterFragment] รับคำสั่งรีเฟรชจากแท็บเล็ก index=" + index)
        refreshPending = true
        startLoad()
    }

    override fun <B> onFailed(url: String?, e: String?, data: B) {
        super.onFailed(url, e, data)
    }

    companion object {
        /**
         * Stores url under "url_list", which initData reads back.
         */
        fun newInstance(url: String?): GameCenterFragment {
            val fragment = GameCenterFragment()
            val bundle = Bundle()
            bundle.putString("url_list", url)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * When isLogin is false, this shows LoginDialog. Otherwise it requests "/Game/play_game"
         * with game_id and game_type "3" added to the base params, and onSuccess opens the game
         * when the response arrives.
         */
        private fun playGame(fragment: GameCenterFragment, gameId: String?) {
            if (fragment.isLogin()) {
                val params: HashMap<String?, String?> = ParamsBuilder.getBaseParams()
                Logger.log("paramsOnGameClick $params")
                params["game_id"] = gameId
                params["game_type"] = "3"
                fragment.mPresenter.loadNetData(
                    "/Game/play_game",
                    params,
                    GameCenterBean.DataGameBean::class.java,
                    false
                )
            } else {
                LoginDialog(fragment.requireActivity()).show()
            }
        }

        /**
         * gameId must be non-null. The dialog is shown on the activity's fragment manager with an
         * empty tag.
         */
        private fun showGameDialog(fragment: GameCenterFragment, gameId: String?) {
            SpinLuckyDialog.newInstance(gameId!!).show(
                fragment.requireActivity().supportFragmentManager,
                ""
            )
        }

        /**
         * Dispatches using the list banner's own web_open_type, game_id, link and name, with null
         * in place of detail data.
         */
        private fun openBannerLink(
            fragment: GameCenterFragment,
            dataBean: BannerBean.DataBean?,
            onPlayGame: BannerClickHandler.OnWebActionListener?,
            onShowGameDialog: BannerClickHandler.OnWebActionListener?
        ) {
            val activity = fragment.requireActivity()
            BannerClickHandler.dispatchBannerClick(
                activity,
                dataBean!!.web_open_type,
                dataBean.game_id,
                dataBean.link,
                dataBean.name,
                null,
                onPlayGame,
                onShowGameDialog
            )
        }

        /**
         * Dispatches using the fetched detail's web_open_type, game_id, link, inner() and
         * open_type. Only the name is taken from the list banner.
         */
        private fun openBannerDetail(
            fragment: GameCenterFragment,
            dataBean: BannerBean.DataBean?,
            onPlayGame: BannerClickHandler.OnWebActionListener?,
            onShowGameDialog: BannerClickHandler.OnWebActionListener?,
            data: BannerDetailBean.Data
        ) {
            val activity = fragment.requireActivity()
            BannerClickHandler.dispatchBannerClick(
                activity,
                data!!.web_open_type,
                data.game_id,
                data.link,
                dataBean!!.name,
                data.inner(),
                onPlayGame,
                onShowGameDialog,
                openType = data.open_type
            )
        }

        /**
         * Asks BannerClickHandler.requestBanner about the tapped banner with "1". Its first
         * callback opens the banner from the list data, and its second opens it from the returned
         * detail. position indexes bannerBeans.
         */
        private fun onBannerClick(
            bannerBeans: List<BannerBean.DataBean?>,
            fragment: GameCenterFragment,
            data: Any?,
            position: Int
        ) {
            val dataBean = bannerBeans[position]
            Logger.log("bannerDataLong " + dataBean!!.web_open_type)
            // These are callbacks the dispatcher can invoke with a game id: one sends the play
            // request, and the other shows SpinLuckyDialog.
            val onPlayGame = BannerClickHandler.OnWebActionListener { gameId: String? ->
                playGame(
                    fragment,
                    gameId
                )
            }
            val onShowGameDialog =
                BannerClickHandler.OnWebActionListener { gameId: String? -> showGameDialog(fragment, gameId) }
            BannerClickHandler.requestBanner(
                dataBean.banner_id,
                "1",
                {
                    openBannerLink(
                        fragment,
                        dataBean,
                        onPlayGame,
                        onShowGameDialog
                    )
                },
                { data1: BannerDetailBean.Data ->
                    openBannerDetail(
                        fragment, dataBean,
                        onPlayGame, onShowGameDialog, data1
                    )
                }
            )
        }
    }
}
