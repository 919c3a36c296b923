/*
 * Shows the user's supporters and profile watchers in a two-page ViewPager, with custom tab
 * buttons and a title-bar right button that opens a VIP bottom sheet. initData builds the two
 * fragments and records their positions as tab indices. For users whose stored VIP flag is not
 * "1", it also fetches the personal center so its VIP fields can be passed to the sheet. Toggling
 * the sheet's switch writes hideProfile on the profile-watcher fragment and posts
 * edit_hide_profile. Replies for both endpoints are routed by URL in onSuccess and onFailed.
 * selectTab keeps tab colors, currentTab and the right button in step with the page shown.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTabAdapter
import app.binding.NotifyNewSupporterListBinding
import app.live2.NewSupporterFragment
import app.live2.ProfileWatcherFragment
import app.log.LogFiles
import app.log.Logger
import app.util.ParamsBuilder
import com.google.android.gms.ads.AdRequest
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PersonBean
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.VipBottomSheetDialog

class NotifyNewSupporterListActivity : MvpActivity<NotifyNewSupporterListBinding>()
{

    private var supporterFragment: NewSupporterFragment? = null
    private var profileFragment: ProfileWatcherFragment? = null

    /**
     * Tab indices are the fragments' positions in the pager list, so supporterTab ends up 0 and
     * profileTab 1; currentTab follows the page shown.
     */
    var supporterTab = 0
    var profileTab = 0
    var currentTab = 0

    var profileStatus: String = ""
    /**
     * Filled only by the personalCenter reply; for VIP users that request is skipped, and these
     * stay empty strings when handed to the sheet.
     */
    var balance: String = ""
    var isVip = ""
    var remainVip = ""
    var chatColor = ""
    var expireVip = ""
    var vipRank = ""
    var vipRankImage = ""

    val adRequest: AdRequest = AdRequest.Builder().build()

    override fun initData(savedInstanceState: Bundle?)
    {

        mTitleBar.settitle(getString(R.string.text_my_supporter))

        LogFiles.writeLog("watch : a notify new supporter")

        val fragmentList: ArrayList<Fragment> = arrayListOf()
        val titleList: ArrayList<String> = arrayListOf()

        // One title per fragment, in the same order as fragmentList.
        titleList.add("tetse")
        titleList.add("tetse")

        supporterFragment = NewSupporterFragment.newInstance()
        profileFragment = ProfileWatcherFragment.create()

        fragmentList.add(supporterFragment!!)
        supporterTab = fragmentList.size - 1
        // A ViewPager starts on page 0, so the supporter tab begins as current.
        currentTab = supporterTab

        fragmentList.add(profileFragment!!)
        profileTab = fragmentList.size - 1

        val adapter = FragmentTabAdapter(supportFragmentManager, titleList, fragmentList)
        binding.viewPager.setAdapter(adapter)

        Logger.log("test NotifyNewSupport " + UserPreferences.getUserIsVip())
        // Personal-center data is fetched only to fill the VIP sheet for non-VIP users.
        if (UserPreferences.getUserIsVip() != "1") {
            val params = ParamsBuilder.baseParams()
            mPresenter.loadNetData(
                "/Userinfo/personalCenter",
                params,
                PersonBean::class.java
            )
        }
    }

    override fun initEvent()
    {
        super.initEvent()
        // Swipes reach selectTab through onPageSelected, so tab state follows both swipes and
        // button taps.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.supporterTabButton.setOnClickListener {
            // The buttons only move the pager; the highlight changes when onPageSelected calls
            // selectTab.
            if (currentTab != supporterTab) binding.viewPager.setCurrentItem(supporterTab)
        }

        binding.profileTabButton.setOnClickListener {
            if (currentTab != profileTab) binding.viewPager.setCurrentItem(profileTab)
        }

        binding.titleBar.setOnRightButtonClickListener {

            Logger.log("test right click isHideProfile " + profileFragment?.idHideProfile)
            Logger.log("test right click getIsVip " + UserPreferences.getUserIsVip())

            val textComponent2 = VipBottomSheetDialog(this)

            val bundle = Bundle()
            // The sheet receives the fragment's current hideProfile plus the cached
            // personal-center fields under these keys.
            bundle.putString("status", profileFragment?.idHideProfile)
            bundle.putString("coupon", balance)
            bundle.putString("is_vip", isVip)
            bundle.putString("remain_vip", remainVip)
            bundle.putString("chat_color", chatColor)
            bundle.putString("expire_vip", expireVip)
            bundle.putString("is_vip_rank", vipRank)
            bundle.putString("img_vip_rank", vipRankImage)

            textComponent2.arguments = bundle
            textComponent2.show(supportFragmentManager, "")

            textComponent2.setListener(object : VipBottomSheetDialog.ToggleListener {
                override fun onToggled(isChecked: Boolean) {
                    Logger.log("test switchBottomFrag onSwitch $isChecked")
                    val params = ParamsBuilder.baseParams()
                    // An unchecked switch stores "1" and a checked one "0"; that same value goes
                    // to the title bar and to the is_hide_profile request parameter.
                    if (isChecked.not()) {
                        getProfileFragment()?.idHideProfile = "1"
                    } else {
                        getProfileFragment()?.idHideProfile = "0"
                    }

                    binding.titleBar.updateRightButton(true, getProfileFragment()?.idHideProfile)

                    params!!["is_hide_profile"] = getProfileFragment()?.idHideProfile
                    mPresenter.loadNetData(
                        "/Userinfo/edit_hide_profile",
                        params,
                        BaseBean::class.java
                    )
                }
            })
        }
    }

    fun getProfileFragment(): ProfileWatcherFragment? {
        return profileFragment
    }

    override fun getViewBinding(): NotifyNewSupporterListBinding
    {

        return NotifyNewSupporterListBinding.inflate(layoutInflater)
    }

    override fun <B> onFailed(url: String?, message: String?, t: B)
    {
        when (url)
        {
            "/Userinfo/edit_hide_profile" ->
            {

                // On failure the payload is cast to BaseBean and its code is shown in a toast.
                val baseBean: BaseBean = t as BaseBean
                Toast.makeText(this@NotifyNewSupporterListActivity, baseBean.code, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun <B> onSuccess(url: String?, data: B)
    {
        when (url)
        {
            "/Userinfo/edit_hide_profile" ->
            {

                val baseBean: BaseBean = data as BaseBean

                // A toast appears only when the code is "success"; any other code on this path
                // shows nothing.
                if (baseBean.code == "success") Toast.makeText(this@NotifyNewSupporterListActivity, baseBean.code, Toast.LENGTH_SHORT).show()
            }

            "/Userinfo/personalCenter" ->
            {

                val baseBean: PersonBean = data as PersonBean

                // Caches the VIP fields for the right-button sheet; nothing is redrawn here.
                balance = baseBean.data.balance
                isVip = baseBean.data.is_vip
                remainVip = baseBean.data.remain_vip
                chatColor = baseBean.data.chat_color
                expireVip = baseBean.data.expire_vip
                vipRank = baseBean.data.is_vip_rank
                vipRankImage = baseBean.data.vip_rank_image
            }

        }
    }

    /**
     * Nothing is loaded here; this screen's only startup request is made in initData.
     */
    override fun startLoad()
    {

    }

    private fun selectTab(index: Int) {

        // Resetting both tabs first means only the selected one ends up highlighted.
        resetTabColors()

        val colorPri = getColor(R.color.app_pink)

        if (index == supporterTab) {
            Logger.log("selected on tab supporter")
            binding.supporterTabText.setTextColor(colorPri)
            binding.supporterTabIndicator.visibility = View.VISIBLE
            // The first argument is false on the supporter page and true on the profile page; the
            // fragment's hideProfile is passed either way.
            binding.titleBar.updateRightButton(false, profileFragment?.idHideProfile)
        } else if (index == profileTab) {
            Logger.log("selected on tab profile watcher " + profileFragment?.idHideProfile)
            // profileStatus keeps the last non-empty hideProfile seen on this tab.
            if (profileFragment?.idHideProfile != "") {
                profileStatus = profileFragment?.idHideProfile!!
            }
            binding.profileTabText.setTextColor(colorPri)
            binding.profileTabIndicator.visibility = View.VISIBLE

            binding.titleBar.updateRightButton(true, profileFragment?.idHideProfile)
        }

        // Stored last, so the button handlers skip moving to the page already shown.
        currentTab = index
    }

    private fun resetTabColors() {
        // Unselected style: dark text and an INVISIBLE indicator, which keeps its space in the
        // layout.
        val colorSec = getColor(R.color.c1C1C1C)

        binding.supporterTabText.setTextColor(colorSec)
        binding.supporterTabIndicator.visibility = View.INVISIBLE
        binding.profileTabText.setTextColor(colorSec)
        binding.profileTabIndicator.visibility = View.INVISIBLE
    }

    companion object

}
