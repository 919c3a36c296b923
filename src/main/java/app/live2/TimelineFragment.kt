/*
 * Hosts a tab pager whose tabs are built from the server's timeline menu, plus a header whose
 * notification, add and filter controls follow the selected page. initData registers for EventBus,
 * wires the header clicks, creates one filter dialog per filterable tab and calls startLoad, whose
 * "/index/get_timeline_menu" response reaches onSuccess to build the tabs and adapter.
 * currentPage, changed only by page selection, chooses which tab the add and filter buttons act
 * on. Applied filters live in two FilterModel objects pushed to their tab; sticky MessageEvents
 * set a stored flag that drives the notification dot.
 */
package app.live2

import app.fragment.DiscoverOnlineFragment

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.log.Logger

import com.google.android.gms.ads.AdRequest
import com.telteto.vgame.R
import com.telteto.vgame.activity.NotificationAllActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.AgeFilterBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.IndexHeadBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.FilterDialog

import app.util.AppUtils
import app.util.DialogLayouts
import app.util.Prefs
import app.util.ParamsBuilder

import java.util.Locale

import org.greenrobot.eventbus.ThreadMode

import app.binding.TimelinePageBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.adapter.FragmentTabAdapter

import app.model.FilterModel

class TimelineFragment : MvpFragment<TimelinePageBinding>() {

    // Tab adapter
    private var pagerAdapter: FragmentTabAdapter? = null
    /**
     * Index of the selected pager page; page 0 is the timeline tab whenever the menu included one,
     * because onSuccess always adds it first.
     */
    private var currentPage = 0

    // Filter dialogs
    private var timelineFilterDialog: FilterDialog? = null
    /**
     * Both dialogs are created in initData; until then they are null and the filter button does
     * nothing.
     */
    private var postFilterDialog: FilterDialog? = null

    private val tabTitles: MutableList<String> = ArrayList()
    /**
     * Parallel lists: the title at index i labels the fragment at index i, so onSuccess clears and
     * fills them together.
     */
    private val tabFragments: MutableList<Fragment> = ArrayList()

    // Filter models
    private val timelineFilter = FilterModel()
    /**
     * The timeline model is handed to the timeline tab when it is created, so filters chosen
     * earlier carry over when the menu is reloaded.
     */
    private val postFilter = FilterModel()

    override fun getViewBinding(): TimelinePageBinding = TimelinePageBinding.inflate(layoutInflater)

    /**
     * Set in onSuccess and left null when the menu has no item of that ui_type, which makes the
     * add and filter calls on it no-ops.
     */
    @JvmField
    var timelineTab: TimeLineFragment? = null

    @JvmField
    var postTab: TimelineFragment3? = null

    @JvmField
    var lastOnlineTab: DiscoverOnlineFragment? = null

    private val adRequest = AdRequest.Builder().build()

    /**
     * Notification click, bound to imgEvenHome.
     */
    fun onNotificationClick(view: View) {
        val intent = Intent(activity, NotificationAllActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        AppUtils.trackPageEvent("Timeline", "NotificationAll")
    }

    /**
     * Add button click, bound to lvPost.
     */
    fun onAddClick(view: View) {
        // On page 0, a KYC value of "1" shows the verify dialog instead, and nothing is tracked;
        // every other page goes to the post tab.
        if (currentPage == 0) {
            if (UserPreferences.getKycTimeLine().equals("1")) {
                AppUtils.showVerifyDialog(requireActivity())
                return
            }
            timelineTab?.openAddPhotoTimeLine()
            AppUtils.trackPageEvent("Timeline", "AddTimelinePost")
        } else {
            postTab?.openAddPost()
            AppUtils.trackPageEvent("Timeline", "AddPost")
        }
    }

    /**
     * Filter button click, bound to imgRight.
     */
    fun onFilterClick(view: View) {
        // Page 0 opens the timeline filter, any other page the post filter; each dialog is
        // reconfigured the same way on every opening.
        if (currentPage == 0) {
            timelineFilterDialog?.let {
                DialogLayouts.showBottom(it)
                it.hideVipBadge(false)
                it.setHintVisible(true)
                it.hideNotice()
            }
        } else {
            postFilterDialog?.let {
                DialogLayouts.showBottom(it)
                it.hideVipBadge(false)
                it.setHintVisible(true)
                it.hideNotice()
            }
        }
    }

    override fun initData() {
        // The guard keeps a repeated initData from registering twice; with the sticky
        // subscription, the last posted MessageEvent is delivered on registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Logger.log("getButtonSearch = ${UserPreferences.getButtonSearch()}")

        val map = ParamsBuilder.getBaseParams()
        if (isLogin()) {
            if (!UserPreferences.getUserUid().isNullOrEmpty()) {
                map["user_uid"] = UserPreferences.getUserUid()
            }
            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                map["user_id"] = UserPreferences.getUserId()
            }
        }

        // Click listeners
        binding.imgEvenHome.setOnClickListener { onNotificationClick(it) }
        binding.lvPost.setOnClickListener { onAddClick(it) }
        binding.imgRight.setOnClickListener { onFilterClick(it) }

        // Filter dialogs setup
        var country: String = UserPreferences.getUserCountry().uppercase(Locale.ROOT)
        if (!TextUtils.equals("TH", country)) {
            country = "ZZ"
        }

        // Timeline filter dialog
        timelineFilterDialog = FilterDialog(requireActivity(), country)
        timelineFilterDialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setListener(object : FilterDialog.FilterListener {
                // Copies all six chosen values into timelineFilter, pushes them to the timeline
                // tab, then closes the dialog.
                override fun onApply(type: String, lust: String, city: String, is_vip: String, age: AgeFilterBean) {
                    Logger.log("type : $type")
                    Logger.log("lust : $lust")
                    Logger.log("city : $city")
                    timelineFilter.setSex(lust)
                    timelineFilter.setType(type)
                    timelineFilter.setCity(city)
                    timelineFilter.setVip(is_vip)
                    timelineFilter.setMinAge(age.min)
                    timelineFilter.setMaxAge(age.max)
                    refreshTimelineTabItem()
                    timelineFilterDialog!!.dismiss()
                }

                override fun onClose() {
                    timelineFilterDialog!!.dismiss()
                }
            })
        }

        // Post filter dialog
        postFilterDialog = FilterDialog(requireActivity(), country)
        postFilterDialog?.let { dialog ->
            dialog.setCancelable(true)
            dialog.setListener(object : FilterDialog.FilterListener {
                // Same as the timeline listener, but fills postFilter and refreshes the post tab.
                override fun onApply(type: String, lust: String, city: String, is_vip: String, age: AgeFilterBean) {
                    Logger.log("type : $type")
                    Logger.log("lust : $lust")
                    Logger.log("city : $city")
                    postFilter.setSex(lust)
                    postFilter.setType(type)
                    postFilter.setCity(city)
                    postFilter.setVip(is_vip)
                    postFilter.setMinAge(age.min)
                    postFilter.setMaxAge(age.max)
                    refreshPostTabItem()
                    postFilterDialog!!.dismiss()
                }

                override fun onClose() {
                    postFilterDialog!!.dismiss()
                }
            })
        }

        // Sets the header for page 0 before any tab exists; the menu then loads asynchronously and
        // builds the tabs in onSuccess.
        updateTabVisibility()
        startLoad()

        if (AppPreferences.isReady) {
            binding.imgRight.visibility = View.GONE
        }
    }

    override fun initEvent() {
        super.initEvent()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // Action 8 marks new timeline notifications and PERSON clears the mark; any other event
        // leaves the flag but still redraws the dot.
        if (events.getType() == EventConstants.TIMELINE && events.getAction() == 8) {
            Prefs.put("is_time_line_notification", true)
        } else if (events.getType() == EventConstants.TIMELINE && events.getAction() == EventConstants.PERSON) {
            Prefs.put("is_time_line_notification", false)
        }
        updateNotificationDot()
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        super.onFailed(url, msg, o)
    }

    override fun <B> onSuccess(url: String, o: B) {
        // Only the menu response is handled; responses for other URLs are ignored.
        if (url == "/index/get_timeline_menu") {
            // Everything is reset first, so a repeated response rebuilds the tabs from scratch
            // instead of appending to them.
            tabTitles.clear()
            tabFragments.clear()
            timelineTab = null
            postTab = null
            lastOnlineTab = null
            var timelineTitle = ""
            var postTitle = ""
            var lastOnlineTitle = ""
            // Unchecked cast that holds because startLoad requests this URL with IndexHeadBean as
            // the result class.
            val bean: IndexHeadBean = o as IndexHeadBean
            if (bean.getData().isNotEmpty()) {
                val count = bean.getData().size
                for (i in 0 until count) {
                    val data = bean.getData()[i]
                    // Items with an empty or unknown ui_type are skipped; a repeated type
                    // overwrites the earlier fragment and title, so each type yields at most one
                    // tab.
                    if (data.getUi_type() != "") {
                        when (data.getUi_type()) {
                            "timeline" -> {
                                timelineTab = TimeLineFragment.Companion.newInstance(
                                    timelineFilter,
                                    data.getUrl()
                                )
                                timelineTitle = data.getTitle()
                            }

                            "post" -> {
                                // In isReady mode no post tab is made, so a timeline, post,
                                // lastonline menu yields page 0 timeline and page 1 last online.
                                if (!AppPreferences.isReady) {
                                    postTab =
                                        TimelineFragment3.Companion.newInstance(data.getUrl())
                                    postTitle = data.getTitle()
                                }
                            }

                            "lastonline" -> {
                                lastOnlineTab = DiscoverOnlineFragment.Factory.create("all")
                                lastOnlineTitle = data.getTitle()
                            }
                        }
                    }
                }
            }

            // Tab order is fixed as timeline, post, last online whatever the menu order; e.g. menu
            // [lastonline, timeline] gives page 0 timeline, page 1 last online.
            if (timelineTab != null) { tabFragments.add(timelineTab!!); tabTitles.add(timelineTitle) }
            if (postTab != null) { tabFragments.add(postTab!!); tabTitles.add(postTitle) }
            if (lastOnlineTab != null) { tabFragments.add(lastOnlineTab!!); tabTitles.add(lastOnlineTitle) }

            pagerAdapter =
                FragmentTabAdapter(childFragmentManager, tabTitles, tabFragments)
            binding.callLogViewpager.adapter = pagerAdapter
            // Keeps up to three pages alive beside the current one, so switching among at most
            // three tabs does not recreate them.
            binding.callLogViewpager.offscreenPageLimit = 3
            // 0 is TabLayout.GRAVITY_FILL, spreading the tabs across the full width.
            binding.callLogTab.tabGravity = 0
            binding.callLogTab.setupWithViewPager(binding.callLogViewpager)
            binding.callLogViewpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Page selection is the only place currentPage changes, and each change re-runs
                // the header layout.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    updateTabVisibility()
                }
            })
            // Reselects the page that was open before the rebuild.
            binding.callLogViewpager.currentItem = currentPage
        }
    }

    /**
     * Adds user_uid and user_id only for a logged-in user and only when each value is non-empty;
     * the response arrives in onSuccess.
     */
    override fun startLoad() {
        // Load timeline and post tab head options
        val map = ParamsBuilder.getBaseParams()
        if (isLogin()) {
            if (!UserPreferences.getUserUid().isNullOrEmpty()) {
                map["user_uid"] = UserPreferences.getUserUid()
            }
            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                map["user_id"] = UserPreferences.getUserId()
            }
        }
        mPresenter.loadNetData(
            "/index/get_timeline_menu",
            map,
            IndexHeadBean::class.java
        )
    }

    private fun updateNotificationDot() {
        // Any failure, such as a stored value that is not a Boolean, is swallowed and leaves the
        // dot unchanged.
        try {
            val isNew = Prefs.get(
                "is_time_line_notification",
                false
            ) as Boolean
            if (isNew) {
                binding.imgEvenNotification.visibility = View.VISIBLE
            } else {
                binding.imgEvenNotification.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows or hides the header controls for the current page.
     */
    private fun updateTabVisibility() {
        Logger.log("test ispage $currentPage")
        // In isReady mode the filter is always hidden; page 0 shows the notification and add
        // controls, every other page hides them, and linearRight is never touched.
        if (AppPreferences.isReady) {
            binding.imgRight.visibility = View.GONE
            when (currentPage) {
                0 -> {
                    binding.imgEvenHome.visibility = View.VISIBLE
                    binding.tvPost.text = resources.getString(R.string.text_add_timeline)
                    binding.lvPost.visibility = View.VISIBLE
                    val isNew = Prefs.get(
                        "is_time_line_notification",
                        false
                    ) as Boolean
                    if (isNew) {
                        binding.imgEvenNotification.visibility = View.VISIBLE
                    } else {
                        binding.imgEvenNotification.visibility = View.GONE
                    }
                }

                else -> {
                    binding.imgEvenHome.visibility = View.GONE
                    binding.lvPost.visibility = View.GONE
                }
            }
            return
        }
        // Normal mode: page 0 shows the full header with the timeline add text and dot; page 2
        // hides the right group; any other page shows filter and add with the post text but no
        // notification.
        when (currentPage) {
            0 -> {
                binding.linearRight.visibility = View.VISIBLE
                binding.imgRight.visibility = View.VISIBLE
                binding.imgEvenHome.visibility = View.VISIBLE
                binding.tvPost.text = resources.getString(R.string.text_add_timeline)
                binding.lvPost.visibility = View.VISIBLE
                val isNew = Prefs.get(
                    "is_time_line_notification",
                    false
                ) as Boolean
                if (isNew) {
                    binding.imgEvenNotification.visibility = View.VISIBLE
                } else {
                    binding.imgEvenNotification.visibility = View.GONE
                }
            }

            // INVISIBLE keeps the group's space; the views inside keep their previous state until
            // page 0 or 1 sets them again.
            2 -> binding.linearRight.visibility = View.INVISIBLE

            else -> {
                binding.linearRight.visibility = View.VISIBLE
                binding.imgRight.visibility = View.VISIBLE
                binding.imgEvenHome.visibility = View.GONE
                binding.imgEvenNotification.visibility = View.GONE
                binding.tvPost.text = resources.getString(R.string.text_add_post)
                binding.lvPost.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshPostTabItem() {
        // Reassigning the same page after the filter is applied keeps the pager on the page the
        // user was viewing.
        postTab?.applyFilter(postFilter)
        binding.callLogViewpager.currentItem = currentPage
    }

    private fun refreshTimelineTabItem() {
        timelineTab?.applyFilter(timelineFilter)
        binding.callLogViewpager.currentItem = currentPage
    }
}
