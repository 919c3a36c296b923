/*
 * Loads the game-center data from the request path passed in the "link" extra, then builds a
 * header banner and one tab per game category. Network responses come back to onSuccess, which
 * picks a branch by the request tag. A response whose tag equals link fills the banner and the
 * tabs. A "/Game/play_game" response opens OpenGameActivity with the returned game URL. A banner
 * click first requests the banner's details, then hands the click to BannerClickHandler with two
 * callbacks: one sends the play_game request, which needs a login, and the other shows the spin
 * dialog.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTabAdapter
import app.binding.GameCenterBinding
import app.live2.GameListFragment
import app.log.Logger
import app.util.BannerClickHandler
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.BannerDetailBean
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.SpinLuckyDialog
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class GameCenterActivity : MvpActivity<GameCenterBinding>() {

    /**
     * Created in the link branch of onSuccess, with one fragment for each entry in bean.data.
     */
    var pagerAdapter: FragmentTabAdapter? = null

    /**
     * tabTitles and tabFragments are parallel lists, so index i in both belongs to category i;
     * onSuccess only appends to them and never clears them here.
     */
    var tabTitles = ArrayList<String>()
    var tabFragments = ArrayList<GameListFragment>()

    /**
     * Serves both as the request path for the main load and as the tag that onSuccess compares to
     * recognise that response.
     */
    var link = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Set before startLoad, which sends it as the request path.
        link = intent.getStringExtra("link").toString()
        setTitle(getString(R.string.text_game_center)) // the title bar's setTitle(String); Kotlin's title property set only the window's title

        startLoad()
    }

    override fun getViewBinding() = GameCenterBinding.inflate(layoutInflater)

    /**
     * Leaves every failure to the base class.
     */
    override fun <B> onFailed(tag: String?, message: String?, result: B) {
        super.onFailed(tag, message, result)
    }

    override fun <B> onSuccess(tag: String?, result: B) {
        if (tag == link) {
            val bean = result as GameCenterBean
            val bannerList = bean.data_banner
            if (bannerList.isNotEmpty()) {
                // The adapter and the click listener both use bannerList, so a click position
                // indexes the same item the banner shows.
                binding.headerBanner.banner.setAdapter(BannerAdapter2(bannerList))
                binding.headerBanner.banner.setOnBannerListener { _, position ->
                    val d = bannerList[position]
                    Logger.log("bannerDataLong ${d.web_open_type}")
                    // Called by the dispatcher with a game id. When logged in it sends play_game
                    // with game_type "3", and the second branch of onSuccess handles the reply;
                    // otherwise it shows the login dialog.
                    val onPlayGame = BannerClickHandler.OnWebActionListener { gameId ->
                        if (isLogin()) {
                            val params = ParamsBuilder.getBaseParams()
                            Logger.log("paramsOnGameClick $params")
                            params["game_id"] = gameId
                            params["game_type"] = "3"
                            mPresenter.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean::class.java, false)
                        } else {
                            LoginDialog(this).show()
                        }
                    }
                    // A logged-out user gets no dialog here, unlike onPlayGame.
                    val onSpinGame = BannerClickHandler.OnWebActionListener { gameId ->
                        if (isLogin()) {
                            SpinLuckyDialog.newInstance(gameId).show(supportFragmentManager, "")
                        }
                    }
                    // Without banner details the banner's own fields are used
                    BannerClickHandler.requestBanner(d.banner_id, "1", {
                        BannerClickHandler.dispatchBannerClick(this, d.web_open_type, d.game_id, d.link, d.name, null, onPlayGame, onSpinGame)
                    }) { detail: BannerDetailBean.Data ->
                        BannerClickHandler.dispatchBannerClick(
                            this, detail.web_open_type, detail.game_id, detail.link, d.name, detail.inner(),
                            onPlayGame, onSpinGame, openType = detail.open_type
                        )
                    }
                }
                binding.headerBanner.banner.setVisibility(View.VISIBLE)
            } else {
                binding.headerBanner.banner.setVisibility(View.GONE)
            }
            // For two categories A and B, tabTitles becomes [A, B] and the fragments are
            // newInstance(0, A's data) and newInstance(1, B's data).
            for (i in 0 until bean.data.size) {
                tabTitles.add(bean.data[i].title)
                tabFragments.add(GameListFragment.newInstance(i, bean.data[i].data))
            }
            pagerAdapter = FragmentTabAdapter(supportFragmentManager, tabTitles, tabFragments)
            binding.callLogViewpager.setAdapter(pagerAdapter)
            binding.tabs.setTabGravity(TabLayout.GRAVITY_FILL)
            // setupWithViewPager takes the tab labels from the adapter, so the adapter has to be
            // set first.
            binding.tabs.setupWithViewPager(binding.callLogViewpager)
            // Every callback of this listener is empty.
            binding.callLogViewpager.addOnPageChangeListener(BannerPageChangeListener())
            return
        }

        // This is the reply to the request that onPlayGame sends.
        if (tag == "/Game/play_game") {
            Logger.log("Url.game_play + " + tag)
            val bean = result as GameCenterBean.DataGameBean
            val link = bean.data.url_game
            val screen = bean.data.open_screen
            val intent = Intent(this, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", link)
            intent.putExtra("open_screen", screen)
            startActivity(intent)
        }
    }


    override fun startLoad() {
        val requestParams = ParamsBuilder.getBaseParams()
        // The response is parsed as GameCenterBean, which is the type that onSuccess casts to for
        // the link tag.
        mPresenter.loadNetData(link, requestParams, GameCenterBean::class.java, false)
    }


    /**
     * Loads each banner's data.img with Glide. Nothing is bound when the holder or its image view
     * is null.
     */
    class BannerAdapter2(mDatas: List<BannerBean.DataBean>) : BannerImageAdapter<BannerBean.DataBean>(mDatas) {
        override fun onBindView(holder: BannerImageHolder?, data: BannerBean.DataBean?, position: Int, size: Int) {
            if (holder == null) return
            val imageView = holder.imageView ?: return
            Glide.with(imageView)
                .load(data?.img)
                .into(imageView)
        }
    }

    class BannerPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }
}
