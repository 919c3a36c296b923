/*
 * Shows a two-tab pager of user lists, lets the person pick one user, and returns that user's
 * details to the calling screen. initData reads the intent. When "type" is "latest", the tabs are
 * a ShareListFragment and a SharePlayListFragment, fed by the "vdoShare" and "vdoChat" lists. Any
 * other type shows a ConcernListFragment and a RecommendFragment. Every fragment callback writes
 * the picked user into the user fields and toggles selectedUserId, which drives the right title
 * button. Changing page clears the selections, and the right button calls submitResult, which sets
 * result code 18 and finishes.
 */
package com.telteto.vgame.activity

import app.adapter.FragmentTabAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.SharePlayBinding
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.SharePlayPlayBean
import app.live2.ConcernListFragment
import app.live2.RecommendFragment
import app.live2.ShareListFragment
import app.live2.SharePlayListFragment
import app.log.Logger

class SharePlayPlayActivity : MvpActivity<SharePlayBinding>() {


    /**
     * Built once in initData from titles and fragments; the pager reads tab labels and pages from
     * it by index.
     */
    var pagerAdapter: FragmentTabAdapter? = null
    /**
     * Its concrete type depends on contentType, and onPageSelected casts it back on the same test,
     * so the two must stay in step.
     */
    var firstFragment: Fragment? = null
    var secondFragment: Fragment? = null
    private var showSecondTab = false
    val titles: MutableList<String> = mutableListOf()
    val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Starts empty and is replaced only when the "vdoShare" extra exists, so it is never null when
     * its size is read in initData.
     */
    var shareList: MutableList<SharePlayPlayBean> = arrayListOf()
    var chatList: MutableList<SharePlayPlayBean> = arrayListOf()

    var firstTitle: String = ""
    var secondTitle: String = ""

    /**
     * Id of the user currently toggled on, or "" when none; each callback compares the tapped id
     * with it to choose between select and deselect.
     */
    var selectedUserId: String? = ""
    var userId: String? = ""
    var userName: String? = ""
    var userLogo: String? = ""
    var userIsVip: String? = ""
    var userVipRank: String? = ""
    /**
     * Any value other than "latest" picks the concern and recommend tabs, including "null", which
     * toString yields when the extra is missing.
     */
    var contentType = ""
    override fun getViewBinding(): SharePlayBinding {
        return SharePlayBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.title.settitle(getString(R.string.text_share_playplay))
        binding.title.setOnLeftButtonClickListener {
            finishActivity()
        }

        val bundle = Bundle()
        // The "shareplay" flag is passed to the first fragment in both branches; the
        // RecommendFragment gets no arguments at all.
        bundle.putBoolean("shareplay", true)
        // The extra is read twice: once to test for null and once to cast, so a missing list keeps
        // the empty default.
        if (intent.getParcelableArrayListExtra<SharePlayPlayBean>("vdoShare") != null) {
            shareList = intent.getParcelableArrayListExtra<SharePlayPlayBean>("vdoShare") as MutableList<SharePlayPlayBean>
        }
        if (intent.getParcelableArrayListExtra<SharePlayPlayBean>("vdoChat") != null) {
            chatList = intent.getParcelableArrayListExtra<SharePlayPlayBean>("vdoChat") as MutableList<SharePlayPlayBean>
        }
        // The button is shown but disabled until a fragment reports a selection.
        binding.title.btnRight.visibility = View.VISIBLE
        binding.title.btnRight.isEnabled = false
        // Only consulted in the non-"latest" branch when choosing the opening tab.
        showSecondTab = intent.getBooleanExtra("second", false)
        Logger.log("test list share " + shareList)
        Logger.log("test list chat " + chatList)
        contentType = intent.getStringExtra("type").toString()
        if (contentType == "latest") {
            bundle.putParcelableArrayList("vdoShare", shareList as ArrayList<SharePlayPlayBean>)
            firstTitle = getString(R.string.text_current_share_playplay)
            secondTitle = getString(R.string.text_latest_chat_playplay)

            firstFragment = ShareListFragment()
            (firstFragment as ShareListFragment).arguments = bundle
            (firstFragment as ShareListFragment).setListener(object :
                ShareListFragment.OnUserSelectedListener {
                override fun onUserSelected(
                    userId: String?,
                    userName: String?,
                    userLogo: String?,
                    userIsVip: String?,
                    userVipRank: String?,
                ) {
                    // The user fields are overwritten on every tap, deselect included; only the
                    // button and selectedUserId toggle.
                    this@SharePlayPlayActivity.userId = userId
                    this@SharePlayPlayActivity.userName = userName
                    this@SharePlayPlayActivity.userLogo = userLogo
                    this@SharePlayPlayActivity.userIsVip = userIsVip
                    this@SharePlayPlayActivity.userVipRank = userVipRank
                    // Inside the callback, userId is the parameter. Example: with selectedUserId
                    // "" and a tap on "7", the button is enabled and selectedUserId becomes "7". A
                    // second tap on "7" disables the button and resets it to "".
                    binding.title.btnRight.isEnabled = selectedUserId != userId
                    selectedUserId = if (selectedUserId == userId) "" else userId
                }
            })

            val bundle2 = Bundle()
            bundle2.putBoolean("shareplay", true)
            secondFragment = SharePlayListFragment()
            bundle2.putParcelableArrayList("vdoChat", chatList as ArrayList<SharePlayPlayBean>)

            secondFragment?.arguments = bundle2
            (secondFragment as SharePlayListFragment).listener = (object :
                SharePlayListFragment.OnUserSelectedListener {
                // Same toggle as the first tab, with non-null parameters.
                override fun onUserSelected(
                    userId: String,
                    userName: String,
                    userLogo: String,
                    userIsVip: String,
                    userVipRank: String,
                ) {
                    this@SharePlayPlayActivity.userId = userId
                    this@SharePlayPlayActivity.userName = userName
                    this@SharePlayPlayActivity.userLogo = userLogo
                    this@SharePlayPlayActivity.userIsVip = userIsVip
                    this@SharePlayPlayActivity.userVipRank = userVipRank
                    binding.title.btnRight.isEnabled = selectedUserId != userId
                    selectedUserId = if (selectedUserId == userId) "" else userId
                }
            })

        } else {

            firstTitle = getString(R.string.text_subscribe_me)
            secondTitle = getString(R.string.text_search_recommend)

            // Receives the same bundle as the "latest" branch's first tab, without any list in it.
            firstFragment = ConcernListFragment()

            (firstFragment as ConcernListFragment).arguments = bundle
            (firstFragment as ConcernListFragment).setListener(object :
                ConcernListFragment.OnUserSelectedListener {
                override fun onUserSelected(
                    userId: String,
                    userName: String,
                    userLogo: String,
                    userIsVip: String,
                    userVipRank: String,
                ) {
                    this@SharePlayPlayActivity.userId = userId
                    this@SharePlayPlayActivity.userName = userName
                    this@SharePlayPlayActivity.userLogo = userLogo
                    this@SharePlayPlayActivity.userIsVip = userIsVip
                    this@SharePlayPlayActivity.userVipRank = userVipRank
                    binding.title.btnRight.isEnabled = selectedUserId != userId
                    selectedUserId = if (selectedUserId == userId) "" else userId
                }
            })
            // Wired with setSelectListener rather than setListener, but it runs the same toggle.
            secondFragment = RecommendFragment()
            (secondFragment as RecommendFragment).setSelectListener(object:RecommendFragment.OnUserSelectListener{
                override fun onUserSelected(
                    userId: String,
                    userName: String,
                    userLogo: String,
                    userIsVip: String,
                    userVipRank: String,
                ) {
                    this@SharePlayPlayActivity.userId = userId
                    this@SharePlayPlayActivity.userName = userName
                    this@SharePlayPlayActivity.userLogo = userLogo
                    this@SharePlayPlayActivity.userIsVip = userIsVip
                    this@SharePlayPlayActivity.userVipRank = userVipRank
                    binding.title.btnRight.isEnabled = selectedUserId != userId
                    selectedUserId = if (selectedUserId == userId) "" else userId
                }

            })
        }



        // Set after both branches, so the button works the same for either pair of tabs.
        binding.title.setOnRightButtonClickListener {
            submitResult()
        }

        // Titles and fragments are added in matching order, so index 0 pairs the first title with
        // the first fragment.
        titles.add(firstTitle)
        titles.add(secondTitle)

        // Both branches assign both fragments, so these !! assertions hold.
        fragments.add(firstFragment!!)
        fragments.add(secondFragment!!)

        pagerAdapter = FragmentTabAdapter(supportFragmentManager, titles, fragments)
        binding.callLogViewpager.adapter = pagerAdapter
        binding.callLogTab.tabGravity = TabLayout.GRAVITY_FILL
        binding.callLogTab.setupWithViewPager(binding.callLogViewpager)
        // Example: with type "latest" and an empty share list, the pager opens on tab 1 (the chat
        // list). Otherwise, the "second" extra decides.
        binding.callLogViewpager.currentItem = 0
        if (contentType == "latest") {
            if(shareList.size == 0){
                binding.callLogViewpager.currentItem = 1
            }
        } else {
            if(showSecondTab) {
                binding.callLogViewpager.currentItem = 1
            }
        }
        // The listener is added after currentItem is set, so the opening jump to tab 1 does not
        // run the clearing below.
        binding.callLogViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Selections made on one tab are dropped on both lists, so a user picked on the old
            // page cannot be submitted from the new one.
            override fun onPageSelected(position: Int) {
                Logger.log("change page " + position + " " + firstFragment + "}")
                // 切换页面时清除两个列表中的选中状态
                if (contentType == "latest") {
                    val shareFra = firstFragment as ShareListFragment
                    val shareListFra = secondFragment as SharePlayListFragment

                    val shareList =
                        shareFra.shareList
                    val shareListList =
                        shareListFra.items
                    // Each call also empties the stored user fields, so running it twice only
                    // repeats that reset.
                    clearSelections(shareList)
                    clearSelections(shareListList)
                    // The adapters are told to redraw so the cleared flags show; a null adapter is
                    // skipped.
                    shareFra.adapter?.notifyDataSetChanged()
                    shareListFra.adapter?.notifyDataSetChanged()
                } else {
                    var concernFra = firstFragment as ConcernListFragment
                    var recommendFra = secondFragment as RecommendFragment
                    val concernList =
                        concernFra.items
                    val recommendList =
                        recommendFra.items
                    clearSelections(concernList)
                    clearSelections(recommendList)
                    concernFra.adapter?.notifyDataSetChanged()
                    recommendFra.adapter?.notifyDataSetChanged()
                }
                // With the button disabled and selectedUserId "", the next tap on any user counts
                // as a new selection.
                binding.title.btnRight.isEnabled = false
                selectedUserId = ""
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Closes without calling setResult, so the caller gets no user data.
     */
    private fun finishActivity() {

        finish()
    }


    override fun startLoad() {
    }

    override fun <B> onSuccess(t: String?, t1: B) {
    }

    /**
     * Turns off isClick on every item in the list and blanks all five user fields, so submitResult
     * does nothing until a fragment reports a new pick.
     */
    fun clearSelections(list: List<SharePlayPlayBean>) {
        for (item in list) {
            if (item.isClick) {
                item.setClick(false)
            }
        }
        userId = ""
        userName = ""
        userLogo = ""
        userIsVip = ""
        userVipRank = ""
    }

    private fun submitResult() {
        // An empty userId means no pick is stored, and the screen then stays open.
        if (userId != "") {
            val resultIntent = Intent()
            // 将提交的结果数据存入resultIntent
            resultIntent.putExtra("user_id", userId)
            resultIntent.putExtra("user_name", userName)
            resultIntent.putExtra("user_logo", userLogo)
            resultIntent.putExtra("user_isvip", userIsVip)
            resultIntent.putExtra("user_viprank", userVipRank)
            // 设置结果码，以便源Activity可以根据结果码进行处理
            val resultCode = 18
            setResult(resultCode, resultIntent)

            // 关闭当前Activity
            finish()
        }
    }
}
