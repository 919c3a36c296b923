/*
 * Shows two block lists as tabs in a view pager, reusing the call log layout. initData builds
 * matching title and fragment lists and hands them to FragmentTabAdapter. It then links the tab
 * bar to the pager and opens the tab named by the "page" extra. The banner's visibility follows
 * the blacklist ad setting, and the back control only finishes the activity.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.widget.TextView
import app.binding.CallLogBinding
import app.live2.BlackListFragment
import app.live2.BlackListFragment2
import app.adapter.FragmentTabAdapter
import app.ads.BannerAds
import app.util.StatusBarUtils
import androidx.fragment.app.Fragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseActivity
import com.telteto.vgame.data.AppPreferences

class BlacksListActivity : BaseActivity<CallLogBinding>() {
    private var pagerAdapter: FragmentTabAdapter? = null
    private var initialPage = 0
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()

    override fun getViewBinding(): CallLogBinding {
        return CallLogBinding.inflate(layoutInflater)
    }

    override fun initData(extraBundle: Bundle?) {
        // The "page" extra picks the starting tab: 0 for the blacklist and 1 for the chat/live
        // block list. It defaults to 0 when absent.
        initialPage = intent.getIntExtra("page", 0)
        val bindView = binding
        // activity_call_log is shared with the call log, whose title the layout holds
        findViewById<TextView>(R.id.call_log_title).setText(R.string.social_block_list_title)
        BannerAds.updateBannerVisibility(
            bindView.bannerShow.adView,
            bindView.bannerShow.root,
            AppPreferences.getCpAdsMeBlacklist()
        )
        // Titles and fragments are added in the same order, so index i of each list describes the
        // same tab.
        tabTitles.add(getString(R.string.text_blacklist))
        tabTitles.add(getString(R.string.text_block_chat_live))
        tabFragments.add(BlackListFragment())
        tabFragments.add(BlackListFragment2(R.color.f2c2c2c, R.color.a79eaa))
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, tabTitles, tabFragments)
        bindView.callLogPager.adapter = pagerAdapter
        // Tabs fill the available width
        bindView.callLogTab.tabGravity = 0
        bindView.callLogTab.setupWithViewPager(bindView.callLogPager)
        // Setting currentItem last moves both the pager and the linked tab bar to the requested
        // tab.
        bindView.callLogPager.currentItem = initialPage
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        val bindView = binding
        bindView.backImage.setOnClickListener { finish() }
    }

    override fun smartPadding() {
        // Pads the root layout below the status bar and tints the status bar with the primary
        // color.
        StatusBarUtils.adjustViewForStatusBar(this, findViewById(R.id.parent_call_log))
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0f)
    }
}
