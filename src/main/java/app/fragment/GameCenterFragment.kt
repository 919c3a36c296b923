/*
 * Shows a game center screen: an optional image banner above tabs, with one game list page per
 * category, all built from a single response for the request path passed in at creation. initData
 * reads that path and calls startLoad, which asks the presenter for a GameCenterBean. The
 * presenter answers in onSuccess, which fills the banner and rebuilds every tab page. A banner tap
 * with a link opens that link in a web activity.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import app.binding.GameCenterBinding
import app.config.SessionPrefs
import app.util.UrlSigner
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.activity.OpenWebActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BannerBean
import com.telteto.vgame.bean.GameCenterBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 游戏
 */
class GameCenterFragment : MvpFragment<GameCenterBinding>() {

    companion object Factory {
        /**
         * Stores the request path under "url_list", the same key initData reads back. A fragment
         * made any other way has no arguments, and requireArguments() then throws.
         */
        fun newInstance(url: String?): GameCenterFragment {
            val f = GameCenterFragment()
            val bundle = Bundle()
            bundle.putString("url_list", url)
            f.setArguments(bundle)
            return f
        }
    }

    /**
     * The tab titles and page fragments are index-aligned: titles[i] labels fragments[i]. Both are
     * refilled together on each successful load.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    private val pageChangeListener = PageChangeListener()
    private var titles = ArrayList<String>()
    private var fragments = ArrayList<Fragment>()
    private var url = ""

    override fun getViewBinding(): GameCenterBinding {
        return GameCenterBinding.inflate(layoutInflater)
    }

    override fun initData() {
        url = requireArguments().getString("url_list").toString()
        binding.titleBar.visibility = View.GONE

        startLoad()
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // The presenter reports results by request path, so responses for any other path are
        // ignored here.
        if (url == this.url) {
            val gameCenterBean = data as GameCenterBean

            val dataBanner = gameCenterBean.data_banner
            // With banner entries, the banner is bound and shown. With none, it is hidden so no
            // empty strip is left above the tabs.
            if (dataBanner.isNotEmpty()) {
                if (null != binding.headerBanner.banner) {
                    binding.headerBanner.banner.setAdapter(BannerAdapter2(dataBanner))
                    // The click position indexes the same dataBanner list the adapter was built
                    // from. Entries with an empty link do nothing when tapped.
                    binding.headerBanner.banner.setOnBannerListener { _, position ->
                        if (!TextUtils.equals(
                                "",
                                dataBanner[position].link
                            )
                        ) {
                            val intent = Intent(requireActivity(), OpenWebActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("link", dataBanner[position].link)
                            intent.putExtra("title", dataBanner[position].name)
                            intent.putExtra("type", "banner")
                            startActivity(intent)
                        }
                    }

                    binding.headerBanner.banner.visibility = View.VISIBLE
                }
            } else {
                if (null != binding.headerBanner.banner) {
                    binding.headerBanner.banner.visibility = View.GONE
                }
            }

            // Clearing first means a repeated load replaces the tabs instead of adding to them.
            // For example, three categories loaded twice still give three pages.
            titles!!.clear()
            fragments!!.clear()
            for (index in 0 until gameCenterBean.data.size) {
                titles!!.add(gameCenterBean.data[index].title)
                // Each page gets its tab index and that category's own data list.
                fragments!!.add(
                    GameListFragment.newInstance(
                        index,
                        gameCenterBean.data[index].data
                    )
                )
            }

            // The child fragment manager ties the page fragments' lifecycle to this fragment
            // rather than to the activity.
            pagerAdapter = TabPagerAdapter(childFragmentManager!!, titles, fragments)
            if (null != binding?.callLogViewpager) {
                binding.callLogViewpager.adapter = pagerAdapter
                // onSuccess can run more than once, so the listener is removed before being added
                // again. This keeps a single registration on the pager.
                binding.callLogViewpager.removeOnPageChangeListener(pageChangeListener)
                binding.callLogViewpager.addOnPageChangeListener(pageChangeListener)
            }
            if (null != binding?.tabs) {
                binding.tabs.tabGravity = TabLayout.GRAVITY_CENTER
                // Builds the tabs from the pager's adapter, so the adapter has to be set on the
                // pager before this call.
                binding.tabs.setupWithViewPager(binding.callLogViewpager)
            }
        }
    }

    override fun startLoad() {
        // Loads nothing while the stored user id is empty, and the screen then stays as inflated.
        if (SessionPrefs.getUserId() != "") {
            val parms = UrlSigner.buildBaseParams()
            mPresenter.loadNetData(url, parms, GameCenterBean::class.java, false)
        }
    }


    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        super.onFailed(url, msg, data)
    }


    /**
     * Loads each banner entry's img into the holder's image view with Glide. Binding is skipped
     * when the holder or its image view is null.
     */
    class BannerAdapter2(list: List<BannerBean.DataBean>) :
        BannerImageAdapter<BannerBean.DataBean>(list) {

        override fun onBindView(
            holder: BannerImageHolder?,
            data: BannerBean.DataBean?,
            position: Int,
            size: Int
        ) {
            holder?.imageView?.let {
                Glide.with(it).load(data?.img).into(it)
            }
        }
    }

}
