/*
 * Shows follow-related lists as tabs over the call log layout. When AppPreferences.isReady is
 * false, a recommended-follow tab is placed first, giving three tabs; otherwise there are two.
 * Titles and fragments are built under the same condition so their indexes match. They then go to
 * FragmentTabAdapter, and the pager opens the tab named by the "page" extra.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.widget.TextView
import app.adapter.FragmentTabAdapter
import app.ads.BannerAds
import app.binding.CallLogBinding
import app.live2.ConcernFragment
import app.live2.FansFragment
import app.live2.RecommendFollowFragment
import app.util.StatusBarUtils
import androidx.fragment.app.Fragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseActivity
import com.telteto.vgame.data.AppPreferences

class ConcernListActivity : BaseActivity<CallLogBinding>() {
    private var pagerAdapter: FragmentTabAdapter? = null
    private var initialPage = 0
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()

    override fun getViewBinding(): CallLogBinding {
        return CallLogBinding.inflate(layoutInflater)
    }

    override fun initData(extraBundle: Bundle?) {
        // The "page" index counts from the first tab present. So 1 opens the subscribe-me tab when
        // the recommended tab is shown, and the follow-me tab when it is not.
        initialPage = intent.getIntExtra("page", 0)
        val s = AppPreferences.isReady
        val bindView = binding
        // activity_call_log is shared with the call log, whose title the layout holds
        findViewById<TextView>(R.id.call_log_title).setText(R.string.social_follow_list_title)
        // Banner visibility follows the follow-list ad setting.
        BannerAds.updateBannerVisibility(
            bindView.bannerShow.adView,
            bindView.bannerShow.root,
            AppPreferences.getCpAdsMeFollow()
        )
        // The same isReady check guards the recommended fragment below, so the title and fragment
        // lists stay the same length.
        if (!AppPreferences.isReady) tabTitles.add(mContext.getString(R.string.text_maybe_subscribe_me))
        tabTitles.add(mContext.getString(R.string.text_subscribe_me))
        tabTitles.add(getString(R.string.text_follow_me))
        if (!AppPreferences.isReady) tabFragments.add(RecommendFollowFragment())
        tabFragments.add(ConcernFragment())
        tabFragments.add(FansFragment())
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, tabTitles, tabFragments)
        bindView.callLogPager.adapter = pagerAdapter
        // Tabs fill the available width
        bindView.callLogTab.tabGravity = 0
        bindView.callLogTab.setupWithViewPager(bindView.callLogPager)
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
