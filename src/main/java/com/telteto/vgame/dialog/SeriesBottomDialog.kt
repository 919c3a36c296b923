package com.telteto.vgame.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabAdapter
import app.adapter.TextListAdapter
import app.binding.BottomSheetSeriesBinding
import app.live.announce.DragHelper
import app.live2.SeriesEpisodeListFragment
import app.log.Logger
import app.util.AppUtils
import app.util.ParamsBuilder
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.SeriesEpDataBean
import com.telteto.vgame.bean.SeriesEpDataBean.DataForDialogListEp
import com.telteto.vgame.bean.TabHomeBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import org.greenrobot.eventbus.EventBus
/**
 * Bottom dialog listing a series' episodes as tabs, each backed by a pager page. Episode data
 * comes from the constructor, and series details come from the arguments bundle.
 */
class SeriesBottomDialog(private val listData: ArrayList<DataForDialogListEp>) :
    DialogFragment(), BaseView {
    /** The context is taken from the host at attach. */
    constructor(context: Context, listData: ArrayList<DataForDialogListEp>) : this(listData)

    /**
     * Lets the fragment manager re-create the dialog. The episodes can't be restored, so such a
     * dialog shows the series details without episodes.
     */
    constructor() : this(ArrayList())

    private lateinit var context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }
    lateinit var binding: BottomSheetSeriesBinding
    private lateinit var seriesDataAdapter: TextListAdapter
    private var presenter: BasePresenter? = null
    private val tag: String = "SeriesBottomDialog"
    private var imageUrl = ""
    private var title = ""
    private var description = ""
    private var episodeSize = ""
    private var isBuy = ""

    /**
     * value of the "vid" argument
     */
    private var videoId = ""
    private var episodeState = ""
    private var linkUrl = ""
    var source = ""
        private set
    private var episodeCount = ""
    private lateinit var seriesBottomTabEpSetAdapter: TabAdapter

    private var currentTab = 0

    //configs
    private val episodesPerGroup = 5 // Episodes displayed per group fragment
    private val groupsPerTab = 6     // Number of group fragments per tab
    private val visibleRows = 5      // Rows visible in RecyclerView
    private val rowHeightDp = 55     // Height of one row in dp

    private var listener: OnSeriesActionListener? = null
    fun setListener(listenerNew: OnSeriesActionListener) {
        this.listener = listenerNew
    }

    interface OnSeriesActionListener {
        fun onPlayClicked(img: String, description: String?, url: String?)
        fun onLinkClicked(url: String?)
    }

    private val tabItems = ArrayList<TabHomeBean>() // List of tab items
    private val pagerItems = ArrayList<SeriesEpisodeListFragment>() // List of ViewPager fragments

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    /**
     * Appends to tabItems and pagerItems without clearing them, so it must run only once per
     * instance. Example: numbered episodes 1..65 give the tabs "1-30", "31-60" and "61-65".
     */
    private fun groupEpisodes() {
        // Group data by groupsPerTab × episodesPerGroup (6x5=30) / tab
        // for 1 tab = 6 sub groups for each episodesPerGroup(5)

        //eg. groupsPerTab(6) x episodesPerGroup(5) = 30 / tab
        val totalEpisodes = listData.size
        //list of episode in same tab
        var episodeList = ArrayList<DataForDialogListEp>()
        // 6 groups × 5 episodes = 30 numbered episodes per tab.
        var episodesOnTab = groupsPerTab * episodesPerGroup
        var nowTabEpAmount = 0
        var fristEpormax = "1"
        var lastEpOrMax = "1"
        var isTabEnd = false
        var isTabCurrentSelected = false
        var i = 0
        while (i < totalEpisodes) {
            // Only entries with a non-empty, non-zero epNumber count toward the 30 and the tab
            // label. The other entries are still added to the tab, so a tab can hold more than 30
            // items.
            if (!AppUtils.isEmptyOrZero(listData[i].epNumberType.epNumber)) {
                nowTabEpAmount += 1
                lastEpOrMax = listData[i].epNumberType.epNumber
            }

            //add episode episode to tab
            episodeList.add(listData[i])

            //check selected episode in tab
            if (listData[i].isSelected == true) {
                isTabCurrentSelected = true
            }

            //get first episode of tab
            if (nowTabEpAmount == 1 && !AppUtils.isEmptyOrZero(listData[i].epNumberType.epNumber)) {
                // fristEpormax and lastEpOrMax are never reset between tabs, so a tab with no
                // numbered entries reuses the previous tab's label values.
                fristEpormax = listData[i].epNumberType.epNumber
            }
            //check end tab
            if (nowTabEpAmount >= episodesOnTab) {
                isTabEnd = true
            }
            //check end list
            if (i + 1 >= totalEpisodes) {
                // The last item always closes a tab, so a trailing partial tab is kept. An empty
                // list produces no tabs and no pages.
                isTabEnd = true
            }
            if (isTabEnd) {
                //save to show tab viewpager_list_ep set list
                var epSetMax = fristEpormax + "-" + lastEpOrMax
                val tabHomeBean =
                    TabHomeBean(epSetMax, isTabCurrentSelected, false, "")
                tabItems.add(tabHomeBean)
                //note item of now tab EpSet
                if (isTabCurrentSelected) {
                    // If several tabs contain a selected item, the last one wins. If none does,
                    // currentTab stays 0.
                    currentTab = tabItems.size - 1
                    Logger.d("groupingEpisode - nowTabEpSet=$currentTab")
                }

                // The third argument is the listData index of the tab's first item. Example: a
                // 30-item tab closing at i = 59 gives 59 − 29 = 30.
                var fgm = SeriesEpisodeListFragment(
                    episodeList,
                    episodesPerGroup,
                    i - (episodeList.size - 1)
                )
                fgm.setCallback(object : SeriesEpisodeListFragment.OnEpisodeClickListener {
                    override fun onSelected(epNumber: Int) {
                        Logger.d("fgm.setCallback onClickEp epNumber=$epNumber")
                        // source is read when the click happens, so it carries the value taken
                        // from the "from" argument.
                        EventBus.getDefault()
                            .post(MessageEvent(18, epNumber, source))
                    }
                })
                pagerItems.add(fgm)

                //reset tab variable
                episodeList = ArrayList()
                isTabCurrentSelected = false
                isTabEnd = false
                nowTabEpAmount = 0
            }
            i++
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(tag + " onCreateView()")
        binding = BottomSheetSeriesBinding.inflate(inflater)

        binding.root.setBackgroundResource(R.drawable.bg_card_white_center)

        presenter = BasePresenter()
        presenter!!.attachView(this)

        // With no arguments bundle, the safe call gives null, and toString() turns it into the
        // text "null" rather than "".
        imageUrl = (arguments?.getString("img", "").toString())
        title = (arguments?.getString("title", "").toString())
        description = (arguments?.getString("des", "").toString())
        episodeSize = (arguments?.getString("size", "").toString())
        isBuy = (arguments?.getString("is_buy", "").toString())
        videoId = (arguments?.getString("vid", "").toString())
        episodeState = (arguments?.getString("ep_state", "").toString())
        episodeCount = (arguments?.getString("cnt_ep", "").toString())
        source = (arguments?.getString("from", "").toString())
        // The cast is non-null, so a missing "tagseries" entry throws here.
        tagSeries = arguments?.getParcelableArrayList<Parcelable>("tagseries") as MutableList<String>

        Logger.d("test img " + imageUrl)
        Logger.d("test title " + title)
        Logger.d("test vdoDes " + description)
        Logger.d("test sizeEp " + episodeSize)
        Logger.d("test isBuy " + isBuy)
        Logger.d("test vid " + videoId)

        // Details are fetched only when no description was passed. The result arrives in
        // onSuccess, keyed by the same URL string.
        if (description == "") {
            //call api info episode
            val params: HashMap<String, String>? = ParamsBuilder.getBaseParams()
            params!!["vid"] = videoId
            params["ref_account"] = UserPreferences.getCpRefAcc()
            presenter?.loadNetData(
                UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep",
                params,
                SeriesEpDataBean::class.java
            )
        }

        // 5 rows × 55 dp = 275 dp, which is converted to pixels for the pager height.
        val totalItemInRowHeightDp = visibleRows * rowHeightDp
        Logger.d("totalItemInRowHeightDp=$totalItemInRowHeightDp")
        val container = binding.viewPagerListEp
        val params = container.layoutParams
        params.height = AppUtils.dpToPx(totalItemInRowHeightDp, context) // Set height in pixels


        val screenWidth = dialog?.window?.context?.resources?.displayMetrics?.widthPixels
        val screenHeight = dialog?.window?.context?.resources?.displayMetrics?.heightPixels
        // Dragging is set up only when the dialog window reports both screen dimensions.
        if (screenHeight != null && screenWidth != null) {
            //drag screen
            val helper = DragHelper(binding.root)
            helper.setParentSize(screenWidth, screenHeight)
            helper.snapToEdge = true
            // Left, right and top are blocked, so the only way out is dragging downward, which
            // ends in onDismiss.
            helper.setBoundsCallback(object : DragHelper.BoundsCallback {
                override fun isLeftBlocked(): Boolean {
                    return true //can't drag out of the screen to the left
                }

                override fun isRightBlocked(): Boolean {
                    return true //can't drag out of the screen to the right
                }

                override fun isTopBlocked(): Boolean {
                    return true //can't drag out of the screen to the top
                }

                override fun isBottomBlocked(): Boolean {
                    return false  //can drag out of the screen to the bottom
                }

                //dismiss dialog
                override fun onDismiss() {
                    dismiss()
                }
            })
        }


        //animate dialog
        dialog?.window?.attributes?.windowAnimations = R.style.SlideAnimation
        dialog?.window?.setGravity(Gravity.BOTTOM)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter?.detachView()
    }

    override fun <B> onFailed(key: String?, message: String?, data: B) {
    }


    // success load episode
    override fun <B> onSuccess(key: String?, data: B) {
        // The key must match exactly the URL built in onCreateView, including the client version
        // prefix.
        if (key == UrlConfig.clientVersion + "/PlayPlay/list_data_series_ep") {
            val vdoDesBase64: String = (data as SeriesEpDataBean).data.detail.video_des

            //set fullDescription
            description = vdoDesBase64
            val fullDescription = AppUtils.decodeBase64(vdoDesBase64)


            //set fullDescription
            if (fullDescription != null && fullDescription.contains("<")) {
                val styledText: Spanned =
                    Html.fromHtml(fullDescription, Html.FROM_HTML_MODE_COMPACT)
                binding.tvCaptionBottom.text = styledText
            } else {
                binding.tvCaptionBottom.text = fullDescription
            }

            //set
            episodeSize = data.data.detail.cnt_ep.toString()
            linkUrl = data.data.detail.link_url
            Logger.d("test playplay playplay_list_series_ep dialog")
        }
    }

    /**
     * Groups the episodes into tabs, then sets up the tab list, the ViewPager of
     * episode fragments, the click listeners and the series details.
     *
     * @param view               root view
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //create new tab adapter with callback for changepage action
        //need to group alldata to tab in
        groupEpisodes()
        //update viewpager_list_ep ui for change page action
        seriesBottomTabEpSetAdapter = TabAdapter(context, tabItems)
        seriesBottomTabEpSetAdapter.setCallback(object : TabAdapter.TabSelectListener {
            override fun onTabSelected(position: Int) {
                Logger.d(tag + " onClickEp - position=" + position + " , tabName=" + tabItems[position].tabName)
                // Skipping the current page avoids a redundant page change.
                if (position != binding.viewPagerListEp.currentItem) {
                    binding.viewPagerListEp.currentItem = position
                }
            }
        })

        // Set up the ViewPager2 with its adapter
        val pagerAdapter = GroupEpPagerAdapter(pagerItems, this)
        binding.viewPagerListEp.adapter = pagerAdapter
        binding.viewPagerListEp.isUserInputEnabled = true //allow swipe

        binding.viewPagerListEp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(positionNow: Int) {
                super.onPageSelected(positionNow)
                Logger.d("onPageSelected(position=$positionNow)")

                //update current tab to not selected
                tabItems[currentTab].select = false
                currentTab = positionNow

                //update new(now) tab as selected
                tabItems[currentTab].select = true

                //need to update UI
                seriesBottomTabEpSetAdapter.notifyDataSetChanged()
            }
        })

        // tagSeries was filled in onCreateView, which runs before this.
        seriesDataAdapter = TextListAdapter(tagSeries)

        //close dialog when clicking its back arrow
        binding.imgClose.setOnClickListener { v: View ->
            this.onCloseClick(
                v
            )
        }
        binding.tvMore.setOnClickListener { v: View -> this.onPlayClick(v) }
        activity?.let {
            Glide.with(it).load(imageUrl).into(binding.imgLogo)
        }
        binding.tvStatus.text = episodeState
        // Matches "complete" in any letter case, or the Thai label exactly as written.
        val ep_stater = episodeState.lowercase() //อังกฤษ == จบแล้ว
        if (ep_stater == "complete" || episodeState == "จบแล้ว") {
            //เพิ่ม สถานะว่าซีรี่นี้มีทั้งหมดกี่ตอน
            binding.tvLeft.text = getString(R.string.text_all_ep_series, episodeCount)
            binding.tvRight.text = getString(R.string.text_series_state_complete)

            // Set the background of the status to green
            binding.llStatus.setBackgroundResource(R.drawable.bg_green_rectangle_round)
        } else {
            //เพิ่ม สถานะว่าซีรี่นี้มีทั้งหมดกี่ตอน
            binding.tvLeft.text = getString(R.string.text_all_ep_series_to_ep, episodeCount)
            binding.tvRight.text = getString(R.string.text_series_state_ongoing)

            // Set the background of the status to pink
            binding.llStatus.setBackgroundResource(R.drawable.bg_pink_rectangle_round)
        }
        // An empty state hides the whole status badge, even though its texts and background were
        // set above.
        if (episodeState == "") {
            binding.llStatus.visibility = View.GONE
        }
        binding.tvCaption.text = AppUtils.decodeBase64(title!!)

        // decode description
        val vdoDesBase64: String? = AppUtils.decodeBase64(description!!)

        if (vdoDesBase64 != null && vdoDesBase64.contains("<")) {
            val styledText: Spanned = Html.fromHtml(vdoDesBase64, Html.FROM_HTML_MODE_COMPACT)
            binding.tvCaptionBottom.text = styledText
        } else {
            binding.tvCaptionBottom.text = vdoDesBase64
        }


        // tab EP set list
        val customViewPagertab = binding.rvTabEpSet
        val params = customViewPagertab.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        customViewPagertab.layoutParams = params
        customViewPagertab.adapter = seriesBottomTabEpSetAdapter
        customViewPagertab.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        //tag
        val rvtag = binding.rvTag
        rvtag.adapter = seriesDataAdapter
        rvtag.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )

        binding.imgClose.setOnClickListener { v: View -> this.onBackClick(v) }
        binding.llBtnWatchMoreVdo.setOnClickListener { v: View -> this.onBuyClick(v) }

        // When AppPreferences.isReady is true, the watch-more button is hidden and its listener
        // never fires.
        if (AppPreferences.isReady) {
            binding.llBtnWatchMoreVdo.visibility = View.GONE
        }

        // move the ViewPager2 to the selected tab
        if (currentTab != 0) {
            Logger.d("change page to page pos=" + currentTab + "(nowTabEpSet)")
            binding.viewPagerListEp.currentItem = currentTab
        }
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun onBackClick(view: View) {
        this.dismiss()
    }

    private fun onPlayClick(view: View) {
        listener?.onPlayClicked(imageUrl, title, description)
    }

    private fun onBuyClick(view: View) {
        listener?.onLinkClicked(linkUrl)
    }

    private var tagSeries: MutableList<String> = ArrayList()

    /**
     * Returns the pre-built fragments from groupEpisodes instead of creating new ones. It is tied
     * to this dialog's child fragment manager, so the pages go and come back with the dialog.
     */
    class GroupEpPagerAdapter(
        private val items: List<Fragment>,
        fragment: Fragment
    ) :
        FragmentStateAdapter(
            fragment
        ) {
        override fun createFragment(position: Int): Fragment {
            return items[position] // Each ViewPager2 fragment is SeriesEpisodeListFragment
        }

        override fun getItemCount(): Int {
            return items.size // Matches the number of groups
        }
    }
}
