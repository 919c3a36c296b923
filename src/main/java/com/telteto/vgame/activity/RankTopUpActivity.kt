/*
 * Shows a two-page ranking screen. Each page is a VipRankFragment, told apart only by a "type"
 * argument of "1" or "2", and both sit in a ViewPager2 that cannot be swiped. Pages change only
 * when TabSelectionListener sets the pager's currentItem. Each tab has its own inflated custom
 * view, and the listener restyles both tabs on every selection so that exactly one looks active.
 * The help button opens OpenWebActivity on the VIP rank URL. initData builds the tabs and pages
 * and then calls startLoad, which does nothing here, just as onSuccess does.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.RankTopupBinding
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.data.UrlConfig
import app.live2.VipRankFragment
import app.log.Logger

class RankTopUpActivity : MvpActivity<RankTopupBinding>(), View.OnClickListener {
    val tabTitles = mutableListOf<String>()
    /**
     * Holds the page fragments in tab order, so index 0 must be the general page and index 1 the
     * special page to match the tab positions the listener handles.
     */
    val fragments = mutableListOf<Fragment>()

    override fun getViewBinding(): RankTopupBinding {
        return RankTopupBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.text_grade)) // the title bar's setTitle(String); Kotlin's title property set only the window's title
        tabTitles.add(getString(R.string.text_rank_general))
        tabTitles.add(getString(R.string.text_rank_special))
        val generalRanking: Fragment = VipRankFragment()
        val bundleGeneral = Bundle()
        // "1" goes with tab 0 and "2" with tab 1, and the second page below repeats this pattern.
        bundleGeneral.putString("type", "1")
        generalRanking.arguments = bundleGeneral

        val specialRanking: Fragment = VipRankFragment()
        val bundleSpecial = Bundle()
        bundleSpecial.putString("type", "2")
        specialRanking.arguments = bundleSpecial

        fragments.add(generalRanking)
        fragments.add(specialRanking)
        // The adapter gets the activity's fragment manager and lifecycle, so the pages are
        // attached to this activity.
        val adapter = TabPagerAdapter(fragments, supportFragmentManager, lifecycle)
        binding.rankViewPager.adapter = adapter
        // Nothing here links pager scrolling back to the tab strip, so a swipe would change the
        // page without restyling the tabs. With swiping off, the tab listener alone decides the
        // page.
        binding.rankViewPager.isUserInputEnabled = false
        //setup tab layout
        val originLayout = layoutInflater.inflate(R.layout.custom_tab_rank_layout, null)
        val originText = originLayout.findViewById<TextView>(R.id.tvTab)
        val originImageTab = originLayout.findViewById<LinearLayout>(R.id.bgTab)
        // The first tab starts styled as active, white text on the active background, and the
        // second as inactive, black on the inactive background.
        originText.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.white, null
            )
        )
        originText.text = getString(R.string.text_rank_general)
        originImageTab.setBackgroundResource(R.mipmap.bg_tab_rank_active)

        val root2 = layoutInflater.inflate(R.layout.custom_tab_rank_layout, null)
        val special_text = root2.findViewById<TextView>(R.id.tvTab)
        val special_image = root2.findViewById<LinearLayout>(R.id.bgTab)
        special_text.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.black, null
            )
        )
        special_text.text = getString(R.string.text_rank_special)
        special_image.setBackgroundResource(R.mipmap.bg_tab_rank_unactive)
        val tabLayout = binding.tabLayout

        // The first tab added is selected at once, but the listener is only registered afterwards.
        // That selection never reaches onTabSelected, which is why the starting styles are set by
        // hand above.
        tabLayout.addTab(tabLayout.newTab().setCustomView(originLayout))
        tabLayout.addTab(tabLayout.newTab().setCustomView(root2))
        tabLayout.addOnTabSelectedListener(
            TabSelectionListener(
                originImageTab,
                originText,
                this,
                special_image,
                special_text
            )
        )
        startLoad()
    }

    /**
     * Position maps directly to a list index, so positions 0 to size-1 are valid and each returns
     * the instance built in initData.
     */
    class TabPagerAdapter(
        private val fgmList: List<Fragment>,
        fgmManager: FragmentManager,
        lifeCycle: Lifecycle
    ) : FragmentStateAdapter(fgmManager, lifeCycle) {
        override fun createFragment(position: Int): Fragment {
            return fgmList[position] // Use the list of fragments
        }

        override fun getItemCount(): Int {
            return fgmList.size
        }
    }

    /**
     * Keeps the background and text views of both custom tabs, plus the activity, which gives
     * access to resources and the pager.
     */
    class TabSelectionListener(
        private val generalRankingBg: LinearLayout,
        private val generalRankingText: TextView,
        private val mActivity: RankTopUpActivity,
        private val specialRankingBg: LinearLayout,
        private val specialRankingText: TextView
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab yields a null position, and positions other than 0 or 1 match no branch,
            // so nothing changes in those cases.
            when (tab?.position) {
                0 -> {
                    generalRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_active)
                    generalRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.white,
                            null
                        )
                    )
                    specialRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_unactive)
                    specialRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.black,
                            null
                        )
                    )
                    // Access the ViewPager through the activity reference
                    mActivity.binding.rankViewPager.currentItem = 0
                }

                1 -> {
                    generalRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_unactive)
                    generalRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.black,
                            null
                        )
                    )
                    specialRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_active)
                    specialRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.white,
                            null
                        )
                    )
                    mActivity.binding.rankViewPager.currentItem = 1
                }
            }
        }

        /**
         * Only logs. The tab being left is restyled by onTabSelected, which always sets the styles
         * of both tabs.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            Logger.log("test Pm Live onTabUnselected")
        }

        /**
         * Reapplies the same styles as onTabSelected but leaves the pager alone, since the chosen
         * page is already showing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
            when (tab?.position) {
                0 -> {
                    generalRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_active)
                    generalRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.white,
                            null
                        )
                    )
                    specialRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_unactive)
                    specialRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.black,
                            null
                        )
                    )
                }

                1 -> {
                    generalRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_unactive)
                    generalRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.black,
                            null
                        )
                    )
                    specialRankingBg.setBackgroundResource(R.mipmap.bg_tab_rank_active)
                    specialRankingText.setTextColor(
                        ResourcesCompat.getColor(
                            mActivity.resources,
                            R.color.white,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Called as the last step of initData, after the tabs and pages exist. It has no body here.
     */
    override fun startLoad() {

    }

    override fun setUpViewButton() {
        // The base setup runs first, then this activity is registered as the help button's click
        // handler.
        super.setUpViewButton()
        binding.btnHelp.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch.
        when (v?.id) {
            binding.btnHelp.id -> {
                val myIntent = Intent(mContext, OpenWebActivity::class.java)
                // If an OpenWebActivity is already in the task, the activities above it are
                // cleared and that instance handles the intent.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                myIntent.putExtra("link", UrlConfig.vipRankUrl)
                // The web page title reuses the same string as this screen's title.
                myIntent.putExtra("title", getString(R.string.text_grade))
                startActivity(myIntent)
            }
        }
    }

    /**
     * Nothing is requested from an API in this activity, so there is no result to handle.
     */
    override fun <B> onSuccess(api: String?, data: B) {
    }

}
