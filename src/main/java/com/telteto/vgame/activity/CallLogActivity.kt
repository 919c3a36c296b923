/*
 * Shows call history in four tabs, each a CallLogFragment built with its own type code. initData
 * first runs startLoad to fill the matching title and fragment lists, then attaches them to the
 * pager. The starting tab comes from the intent, unless a pending call notification moves it to
 * the all-calls tab. The delete control opens a bottom dialog whose actions call deleteAllLogs on
 * the missed or received fragment. The only reply handled here is the delete-all URL, shown as a
 * toast of its code.
 */
package com.telteto.vgame.activity

import android.os.Bundle
import android.view.View
import app.adapter.FragmentTabAdapter
import app.binding.CallLogBinding
import app.live2.CallLogFragment
import app.util.DialogLayouts
import app.util.StatusBarUtils
import androidx.fragment.app.Fragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.FullScreenActionDialog
import com.telteto.vgame.rong.MessageStatus
import com.telteto.vgame.rong.RongMessageBean
import org.greenrobot.eventbus.EventBus
class CallLogActivity : MvpActivity<CallLogBinding>(), BaseView {
    private var pagerAdapter: FragmentTabAdapter? = null
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * In startLoad, position 0 uses "4", position 1 uses "1" (all), position 2 uses "2" (missed),
     * and position 3 uses "3" (received), in the order of the tab titles.
     */
    private val firstTabFragment = CallLogFragment("4")
    private val receivedTabFragment = CallLogFragment("3")
    private val missedTabFragment = CallLogFragment("2")
    private val allTabFragment = CallLogFragment("1")
    /**
     * Index 1, the all-calls tab, opens when the intent carries no extras.
     */
    private var defaultPage = 1
    /**
     * These getters expose the fragment instances that the delete dialog acts on.
     */
    fun getReceivedTabFragment(): CallLogFragment {
        return receivedTabFragment
    }

    fun getMissedTabFragment(): CallLogFragment {
        return missedTabFragment
    }

    override fun initData(extraBundle: Bundle?) {
        // startLoad must run before the adapter is built, because the adapter receives the lists
        // that startLoad fills.
        startLoad()
        if (intent.extras != null) {
            // When any extras exist, the "defaultpage" string extra is parsed as the tab index, so
            // "2" opens the missed-calls tab.
            defaultPage = (intent.getStringExtra("defaultpage").toString()).toInt()
        }
        pagerAdapter = FragmentTabAdapter(supportFragmentManager, tabTitles, tabFragments)
        val bindView = binding
        bindView.callLogPager.adapter = pagerAdapter
        // The pager keeps up to three pages on each side of the current one, which with four tabs
        // covers every tab.
        bindView.callLogPager.setOffscreenPageLimit(3)
        bindView.callLogPager.setCurrentItem(defaultPage, false)
        // Tabs fill the available width
        bindView.callLogTab.tabGravity = 0
        bindView.callLogTab.setupWithViewPager(bindView.callLogPager)
        // A pending call notification count is cleared and a READMESSAGE event is posted. The
        // pager then jumps to the all-calls tab, overriding defaultPage.
        if (UserPreferences.getCallNotify() > 0) {
            UserPreferences.setCallNotify(0)
            EventBus.getDefault().post(RongMessageBean(MessageStatus.READMESSAGE))
            bindView.callLogPager.currentItem = 1
        }
        // The try-call counter is only reset here, and no tab change follows.
        if (UserPreferences.getTryCallNotify() > 0) {
            UserPreferences.setTryCallNotify(0)
        }
        bindView.deleteImage.visibility = View.VISIBLE
    }

    override fun <B> onSuccess(url: String?, data: B) {
        when (url) {
            "/CallNew/delete_all_log" -> {
                toastShow((data as BaseBean).code)
            }
        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        val bindView = binding
        bindView.backImage.setOnClickListener { finish() }
        bindView.deleteImage.setOnClickListener {
            // Four buttons are labelled with the call categories, the fourth using the same
            // literal as the first tab title. Only three actions are wired.
            val dialog = FullScreenActionDialog(mContext)
            DialogLayouts.showBottom(dialog)
            dialog.setHeaderText(getString(R.string.text_call_delete))
            dialog.setButtonText(1, getString(R.string.text_call_all))
            dialog.setButtonText(2, getString(R.string.text_miss_call))
            dialog.setButtonText(3, getString(R.string.text_received_call))
            dialog.setButtonText(4, "พยายามติดต่อ")
            dialog.setListener(object : FullScreenActionDialog.ActionListener {
                // Primary and secondary both act on the missed-tab fragment, passing "2" and "1".
                // Tertiary passes "3" to the received-tab fragment, and each action dismisses the
                // dialog after its call.
                override fun onPrimaryAction() {
                    getMissedTabFragment().deleteAllLogs("2")
                    dialog.dismiss()
                }

                override fun onSecondaryAction() {
                    getMissedTabFragment().deleteAllLogs("1")
                    dialog.dismiss()
                }

                override fun onTertiaryAction() {
                    getReceivedTabFragment().deleteAllLogs("3")
                    dialog.dismiss()
                }
            })
        }
    }

    override fun smartPadding() {
        // Pads the root layout below the status bar and tints the status bar with the primary
        // color.
        StatusBarUtils.adjustViewForStatusBar(this, findViewById(R.id.parent_call_log))
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0f)
    }

    override fun getViewBinding(): CallLogBinding {
        return CallLogBinding.inflate(layoutInflater)
    }

    /**
     * Clearing first lets repeated calls rebuild the lists without duplicates. The same four
     * fragment instances are reused each time.
     */
    override fun startLoad() {
        tabTitles.clear()
        tabFragments.clear()
        tabTitles.add("พยายามติดต่อ")
        tabTitles.add(getString(R.string.text_call_all))
        tabTitles.add(getString(R.string.text_miss_call))
        tabTitles.add(getString(R.string.text_received_call))
        tabFragments.add(firstTabFragment)
        tabFragments.add(allTabFragment)
        tabFragments.add(missedTabFragment)
        tabFragments.add(receivedTabFragment)
    }
}
