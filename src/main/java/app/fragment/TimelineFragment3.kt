/*
 * Hosts a two-tab pager, with a timeline tab and a post tab, under a shared header of
 * notification, post and filter buttons. initData registers for EventBus, wires the header
 * buttons, creates both child fragments and one filter dialog per tab, and then calls startLoad to
 * build the pager. currentPage is updated by the pager listener and decides which child and dialog
 * the header buttons act on. Sticky MessageEvents set or clear the "is_time_line_notification"
 * preference, which controls the notification dot. The post tab is added only when
 * PrefsStore.enabled is false.
 */
package app.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import app.binding.TimelinePageBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.dialog.AgeFilterDialog
import app.log.Logger
import app.model.FilterModel
import app.util.AppUtils
import app.util.DialogHelper
import app.util.Prefs
import app.util.UrlSigner
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.activity.NotificationAllActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.AgeFilterBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimelineFragment3 : MvpFragment<TimelinePageBinding>() {
    override fun getViewBinding(): TimelinePageBinding {
        return TimelinePageBinding.inflate(layoutInflater)
    }
    /**
     * Replaced by a new adapter on each startLoad call.
     */
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Index of the selected tab, where 0 is the timeline tab and 1 is the post tab; startLoad uses
     * it to restore the selection.
     */
    private var currentPage = 0

    /**
     * Each tab has its own dialog and filter model, so choices made on one tab never reach the
     * other.
     */
    private var timelineFilterDialog: AgeFilterDialog? = null
    private var postFilterDialog: AgeFilterDialog? = null

    private var timelineFragment: TimelineFragment2? = null
    private var postFragment: TimelineFragment? = null

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment?>()
    private val timelineFilter = FilterModel() // bộ lọc cho Timeline
    private val postFilter = FilterModel()     // bộ lọc cho Post


    /**
     * The dot is visible only when the stored flag is true and the timeline tab is selected. Any
     * exception is swallowed, which leaves the dot as it was.
     */
    fun updateNotificationDot() {
        try {
            val isNewTimeline = Prefs.get("is_time_line_notification", false) as Boolean
            binding.imgEvenNotification.visibility = if (isNewTimeline && currentPage == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (e: Exception) {
        }
    }

    override fun initData() {
        // The check matters because EventBus throws if the same subscriber is registered twice,
        // and initData can run again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        Logger.requireMessage("getButtonSearch = " + SessionPrefs.getIsButtonSearch())
        val map = UrlSigner.buildBaseParams()
        if (isLogin) {
            if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
                map["user_uid"] = SessionPrefs.getUserUid()
            }
            if (!TextUtils.isEmpty(SessionPrefs.getUserId())) {
                map["user_id"] = SessionPrefs.getUserId()
            }
        }

        binding.imgEvenHome.setOnClickListener {
            val intent = Intent(activity, NotificationAllActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            AppUtils.trackPageEvent(
                "Timeline",
                "NotificationAll"
            )
        }

        // Delegates to the child fragment of the selected tab, so the timeline child opens photo
        // adding and the post child opens post adding.
        binding.lvPost.setOnClickListener {
            if (currentPage == 0) {
                timelineFragment!!.openAddPhoto()
                AppUtils.trackPageEvent(
                    "Timeline",
                    "AddTimelinePost"
                )
            } else {
                postFragment!!.openAddPost()
                AppUtils.trackPageEvent(
                    "Timeline",
                    "AddPost"
                )
            }
        }

        binding.imgRight.setOnClickListener {
            if (currentPage == 0) {
                // Returns early if the dialog has not been created yet. Otherwise the dialog is
                // passed to DialogHelper.prepare and set up with the VIP button and middle row
                // shown and progress hidden.
                timelineFilterDialog?: return@setOnClickListener
                // Timeline đang được chọn
                DialogHelper.prepare(timelineFilterDialog!!)
                timelineFilterDialog!!.hideVipButton(false)
                timelineFilterDialog!!.setMiddleRowVisible(true)
                timelineFilterDialog!!.hideProgress()
            } else {
                postFilterDialog?: return@setOnClickListener
                // Post đang được chọn
                DialogHelper.prepare(postFilterDialog!!)
                postFilterDialog!!.hideVipButton(false)
                postFilterDialog!!.setMiddleRowVisible(true)
                postFilterDialog!!.hideProgress()
            }
        }

        // The children must exist before startLoad, which puts them into the pager's fragment
        // list.
        timelineFragment = TimelineFragment2.create(timelineFilter)
        postFragment = TimelineFragment.newInstance()

        val country = SessionPrefs.getUserCountry().uppercase()
        // Region is "TH" only when the uppercased country is "TH" (for example, "th" becomes
        // "TH"); every other country gets "ZZ".
        val region = if ("TH" == country) "TH" else "ZZ"

        timelineFilterDialog = AgeFilterDialog(requireActivity(), region)
        timelineFilterDialog!!.setCancelable(true)
        // On confirm, the dialog's choices are copied into timelineFilter, with lust going to sex
        // and the age bean going to minAge/maxAge. The filter is then pushed to the timeline child
        // and the dialog is closed.
        timelineFilterDialog!!.setListener(object : AgeFilterDialog.FilterListener {
            override fun onConfirm(type: String, lust: String, city: String, isVip: String, age: AgeFilterBean) {
                Logger.requireMessage("type : $type")
                Logger.requireMessage("lust : $lust")
                Logger.requireMessage("city : $city")
                timelineFilter.sex = lust
                timelineFilter.type = type
                timelineFilter.city = city
                timelineFilter.vip = isVip
                timelineFilter.minAge = age.min
                timelineFilter.maxAge = age.max
                applyTimelineFilter()
                timelineFilterDialog!!.dismiss()
            }

            override fun onDismiss() {
                timelineFilterDialog!!.dismiss()
            }
        })

        postFilterDialog = AgeFilterDialog(requireActivity(), region)
        postFilterDialog!!.setCancelable(true)
        // Same flow as the timeline dialog, but it writes postFilter and pushes the result to the
        // post child.
        postFilterDialog!!.setListener(object : AgeFilterDialog.FilterListener {
            override fun onConfirm(type: String, lust: String, city: String, isVip: String, age: AgeFilterBean) {
                Logger.requireMessage("type : $type")
                Logger.requireMessage("lust : $lust")
                Logger.requireMessage("city : $city")
                postFilter.sex = lust
                postFilter.type = type
                postFilter.city = city
                postFilter.vip = isVip
                postFilter.minAge = age.min
                postFilter.maxAge = age.max
                applyPostFilter()
                postFilterDialog!!.dismiss()
            }

            override fun onDismiss() {
                postFilterDialog!!.dismiss()
            }
        })

        // Sets the header for currentPage before the pager exists, because the page listener only
        // fires when the page changes.
        updateAddButton()
        startLoad()
        // When enabled, the filter button is hidden, and startLoad also leaves out the post tab.
        if (PrefsStore.enabled){
            binding.imgRight.setVisibility(View.GONE)
        }
    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Being sticky, the last posted event is delivered as soon as this fragment registers. Action
     * 8 sets the flag and PERSON clears it, and every event refreshes the dot.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {

        if (events.type == EventConstants.TIMELINE && events.action == 8) {
            Prefs.put("is_time_line_notification", true)

        }else if (events.type == EventConstants.TIMELINE
            && events.action == EventConstants.PERSON) {
            Prefs.put("is_time_line_notification", false)
        }
        updateNotificationDot()
    }

    override fun <B : Any?> onFailed(url: String, msg: String, baseObj: B) {
        super.onFailed(url, msg, baseObj)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun <B : Any?> onSuccess(url: String, baseObj: B) {

    }

    /**
     * Rebuilds the titles and fragments lists from scratch and attaches a new adapter to the pager
     * and tab bar. The timeline tab is always first, and the post tab is added second only when
     * PrefsStore.enabled is false.
     */
    override fun startLoad() {
        titles.clear()
        fragments.clear()

        titles.add(getString(R.string.name_menu_timeline))
        Logger.requireMessage("filterModel : ${timelineFilter.summary}")
        fragments.add(timelineFragment)

        if (!PrefsStore.enabled){
            titles.add(getString(R.string.text_add_post))
            fragments.add(postFragment)
        }

        pagerAdapter = TabPagerAdapter(childFragmentManager, titles, fragments)
        binding.callLogViewpager.adapter = pagerAdapter

        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER)
        binding.callLogTab.setupWithViewPager(binding.callLogViewpager)


        binding.callLogViewpager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps currentPage in step with the pager, so the header buttons and filters act
                // on the visible tab.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    updateAddButton()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        )

        // Returns the pager to the previously selected tab after the adapter is replaced.
        binding.callLogViewpager.currentItem = currentPage
    }

    /**
     * On the timeline tab, the notification button is shown, the add label says timeline, and the
     * dot follows the stored flag. On the post tab, both the button and the dot are hidden and the
     * label says post.
     */
    private fun updateAddButton() {
        if (currentPage == 0) {
            binding.imgEvenHome.visibility = View.VISIBLE
            binding.tvPost.text = resources.getString(R.string.text_add_timeline)
            val isNewTimeline =
                Prefs.get("is_time_line_notification", false) as Boolean

            if (isNewTimeline) {
                binding.imgEvenNotification.visibility = View.VISIBLE
            } else {
                binding.imgEvenNotification.visibility = View.GONE
            }
        } else {
            binding.imgEvenHome.visibility = View.GONE
            binding.imgEvenNotification.visibility = View.GONE
            binding.tvPost.text = resources.getString(R.string.text_add_post)
        }
    }

    /**
     * Sends the filter to the post child if it exists, then sets the pager to currentPage so the
     * selected tab stays in view.
     */
    private fun applyPostFilter() {
        if (postFragment != null) {
            postFragment!!.applyFilter(postFilter)
        }
        binding.callLogViewpager.setCurrentItem(currentPage)
    }

    /**
     * Sends the filter to the timeline child and keeps the pager on the selected tab.
     */
    private fun applyTimelineFilter() {
        timelineFragment!!.applyFilter(timelineFilter)
        binding.callLogViewpager.setCurrentItem(currentPage)
    }
}
