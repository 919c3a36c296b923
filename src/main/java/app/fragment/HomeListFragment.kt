/*
 * Shows a two-column grid of call or live entries, loaded page by page from the URL held in an
 * IndexHeadBean.DataBean argument. onCreate reads the arguments, and initData sets up the grid,
 * EventBus and the refresh and load-more callbacks, then starts an automatic refresh. A refresh
 * runs startLoad, which resets page and clears homeList. loadData then builds the request
 * parameters and sends the request through the presenter, and onSuccess or onFailed ends the
 * loading indicator. homeList collects every page and banner row and is resubmitted to the adapter
 * after each change; in live mode a tap opens the player for a result, whose room states
 * handleActivityResult writes back into homeList and moreLiveList.
 */
package app.fragment

import app.adapter.HomeListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.base.MvpFragment
import com.youth.banner.Banner
import app.config.SessionPrefs
import app.binding.HomeListCallsBinding
import app.dialog.OtherLoginDialog
import app.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.UrlSigner

class HomeListFragment : MvpFragment<HomeListCallsBinding>() {
    private var adapter: HomeListAdapter? = null
    /**
     * Live rooms taken from homeList after each live page; passed to the player as its list and
     * kept in step by handleActivityResult.
     */
    private var moreLiveList: java.util.ArrayList<com.telteto.vgame.bean.MoreLiveBean.DataBean> = java.util.ArrayList()
    /**
     * Every row shown so far, across all pages and including banner rows; only startLoad clears
     * it.
     */
    private var homeList: java.util.ArrayList<com.telteto.vgame.bean.HomeListBean.DataBean> = java.util.ArrayList()
    /**
     * Sent as the page parameter. It is reset to dataBean.default_page on refresh and replaced by
     * the server's page value after each response with data, so load-more asks for the next page.
     */
    private var page = "0"
    /**
     * These keys are shared by newInstance, onCreate and initData, so each must match on both the
     * writing and the reading side.
     */
    private val KEY_EXTRA = "extra_key"
    private val KEY_URL = "EXTRA_URL"
    private val KEY_SHOW = "extra_show"
    private val KEY_TYPE = "EXTRA_TYPE"
    private var url: String? = null
    /**
     * Read with Bundle.getInt, so a missing value reads as 0; only 0 makes loadData ask the
     * presenter to show loading.
     */
    private var loadMode: Int? = null
    private var dataBean: com.telteto.vgame.bean.IndexHeadBean.DataBean? = null
    private var showBanner: String? = null
    private var listType: String? = null
    /**
     * Set by the first live page that has data and never cleared; it chooses the live-player
     * branch of the click handler.
     */
    private var hasLiveData = false

    override fun getViewBinding(): HomeListCallsBinding {
        return HomeListCallsBinding.inflate(layoutInflater)
    }

    val isHasLiveData: Boolean
        get() = hasLiveData

    /**
     * isClickLocked sits in the companion, so a tap in one HomeListFragment blocks taps in every
     * instance until it is released.
     */
    companion object {
        // Keeps rapid taps from opening the live room more than once
        var isClickLocked = false

        /**
         * dataBean is a required argument because initData, loadData and startLoad dereference it
         * with !!.
         */
        @JvmStatic
        fun newInstance(loadMode: Int, dataBean: com.telteto.vgame.bean.IndexHeadBean.DataBean, showBanner: String, listType: String): HomeListFragment {
            val fragment = HomeListFragment()
            val args = Bundle()
            args.putInt(fragment.KEY_EXTRA, loadMode)
            args.putSerializable(fragment.KEY_URL, dataBean)
            args.putString(fragment.KEY_SHOW, showBanner)
            args.putString(fragment.KEY_TYPE, listType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Wraps all banners of one response into a single full-width "banner_long" row appended to
     * homeList; a null or empty banner list adds nothing.
     */
    fun addBanners(userBean: com.telteto.vgame.bean.HomeListBean) {
        if (userBean.data_banner != null && userBean.data_banner.size > 0) {
            val dataBean = com.telteto.vgame.bean.HomeListBean.DataBean()
            dataBean.data = java.util.ArrayList()
            dataBean.ui_sub_type = "banner_long"
            dataBean.order_number = "1"
            for (banner in userBean.data_banner) {
                val dataBanner = com.telteto.vgame.bean.HomeListBean.DataBanner()
                dataBanner.name = banner.name
                dataBanner.img = banner.img
                dataBanner.link = banner.link
                dataBanner.order_number = banner.order_number
                dataBean.data.add(dataBanner)
            }
            homeList.add(dataBean)
        }
    }

    /**
     * Hands the adapter a new list copy each time, so later changes to homeList do not alter the
     * list the adapter already holds, though the row objects are shared.
     */
    fun updateAdapter(datas: List<com.telteto.vgame.bean.HomeListBean.DataBean>) {
        Logger.i("dataModels updateList")
        adapter?.submitList(datas.toMutableList())
    }

    override fun initData() {
        // Without a context the adapter stays null, and every later ?. call on it does nothing.
        adapter = context?.let { HomeListAdapter(it) }
        val linearLayoutManager = GridLayoutManager(context, 2)
        // Call, live and small-banner rows take one of the two spans, so two fit side by side;
        // long banners and any other type fill the whole row.
        linearLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter?.getItemViewType(position)) {
                    adapter?.viewTypeCall, adapter?.viewTypeLive, adapter?.viewTypeBannerSmall -> 1
                    adapter?.viewTypeBannerLong -> 2
                    else -> 2
                }
            }
        })

        // The page starts from the server-given default_page instead of the initial "0".
        if (requireArguments().getSerializable(KEY_URL) != null) {
            dataBean = requireArguments().getSerializable(KEY_URL) as com.telteto.vgame.bean.IndexHeadBean.DataBean?
            page = dataBean!!.default_page
        }
        if (requireArguments().getString(KEY_SHOW) != null) {
            showBanner = requireArguments().getString(KEY_SHOW)
        }
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initData can run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A pull-to-refresh reloads from the first page.
        binding.recyclerView.setOnRefreshListerner { refreshLayout ->
            refreshLayout.setEnableHeaderTranslationContent(false)
            startLoad()
            // In live mode the host activity must implement OnRefreshListener, or this cast
            // throws.
            if (listType == "live") {
                (activity as OnRefreshListener).onRefresh(true)
            }
            Logger.i("TEST onRefresh send")
        }
        // Load-more keeps homeList and requests the current page value, which the last response
        // set.
        binding.recyclerView.setOnLoadMoreListerner { loadData() }
        // The first load goes through the same refresh callback, so it also resets page and clears
        // homeList.
        setRefresh()
        binding.recyclerView.setLayoutManager(linearLayoutManager)
        binding.recyclerView.setAdapter(adapter)
        page = dataBean!!.default_page
        binding.layoutEmpty.tvEmpty.text = resources.getString(R.string.no_result_found)
    }

    /**
     * The launcher is registered in a property initializer because the Activity Result API
     * requires registration before the fragment is created.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            handleActivityResult(result.resultCode, result.data)
        }
    }

    /**
     * Builds the parameter map from the base parameters, the query string of dataBean.url, the
     * optional filter and page, then lets the presenter fetch a HomeListBean.
     */
    fun loadData() {
        var loadingAllow = false
        if (loadMode == 0) {
            loadingAllow = true
        }
        val map: HashMap<String, String> = UrlSigner.buildBaseParams()
        url = dataBean!!.url
        // Example: "api/list?sort=new&lang=en" sends the request to "api/list" with sort=new and
        // lang=en added to the map.
        if (!TextUtils.equals("", dataBean!!.url)) {
            val urlListBean = dataBean!!.url
            if (urlListBean.contains("?")) {
                val encodedHalves = dataBean!!.url.split("?").toTypedArray()
                url = encodedHalves[0]
                val params = encodedHalves[1].split("&").toTypedArray()
                for (param in params) {
                    // A pair without "=" has no index 1, so the catch skips it; a value that
                    // itself holds "=" keeps only the part before its next "=".
                    val encodedHalves1 = param.split("=").toTypedArray()
                    try {
                        map[encodedHalves1[0]] = encodedHalves1[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The filter is added after the query pairs, so it replaces a query parameter with the
        // same name.
        if (dataBean!!.filter != null) {
            map[dataBean!!.filter] = dataBean!!.filter_select
        }
        // Set last, so it always replaces any page parameter taken from the URL.
        map["page"] = page
        mPresenter.loadNetDataAll(url, map, com.telteto.vgame.bean.HomeListBean::class.java, loadingAllow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            loadMode = bundle.getInt(KEY_EXTRA)
            dataBean = bundle.getSerializable(KEY_URL) as com.telteto.vgame.bean.IndexHeadBean.DataBean?
            showBanner = bundle.getString(KEY_SHOW)
            listType = bundle.getString(KEY_TYPE)
            Logger.i("homeListBean onCreate $dataBean")
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered; when both type and action
     * are 9 and a user uid is stored, the list reloads through the refresh path.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: com.telteto.vgame.bean.MessageEvent) {
        if (events.type == 9 && events.action == 9) {
            if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
                binding.recyclerView.autoRefresh()
            }
        }
    }

    /**
     * Takes the response and handles it according to listType. An unexpected response type is
     * caught and logged, and any other listType only ends the loading indicator.
     */
    override fun <B> onSuccess(url: String, params: B) {
        if (listType == "call") {
            try {
                val homeListBean = params as com.telteto.vgame.bean.HomeListBean
                // The first call pushes the rows held before this response; the one below shows
                // the result.
                updateAdapter(homeList)
                // Runs for every response with banners, so a later page appends its banner row
                // after the rows already loaded.
                addBanners(homeListBean)
                // New rows and the next page are taken only when isNull is "0"; otherwise page
                // stays unchanged.
                if (TextUtils.equals(homeListBean.isNull, "0")) {
                    page = "" + homeListBean.page
                    homeList.addAll(homeListBean.data)
                }
                updateAdapter(homeList)
                if (homeList.size > 0) {
                    binding.layoutEmpty.root.visibility = View.GONE
                } else {
                    binding.layoutEmpty.root.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Logger.i("homeListBean catch " + e.message)
            }
        } else if (listType == "live") {
            try {
                val homeListBean = params as com.telteto.vgame.bean.HomeListBean
                addBanners(homeListBean)
                if (TextUtils.equals(homeListBean.isNull, "0")) {
                    hasLiveData = true
                    page = "" + homeListBean.page
                    homeList.addAll(homeListBean.data)
                    updateAdapter(homeList)
                    moreLiveList = java.util.ArrayList<com.telteto.vgame.bean.MoreLiveBean.DataBean>()
                    // The list is rebuilt from all of homeList, not only the new page, and rows
                    // without user_id, such as banner rows, are left out.
                    for (i in homeList.indices) {
                        if (homeList[i].user_id != null) {
                            val dataBean = com.telteto.vgame.bean.MoreLiveBean.DataBean()
                            dataBean.rtmp = homeList[i].rtmp
                            dataBean.room_id = homeList[i].room_id
                            dataBean.smallpic = homeList[i].user_logo
                            dataBean.user_logo = homeList[i].user_logo
                            dataBean.idx = homeList[i].user_id
                            dataBean.room_type = homeList[i].room_type
                            dataBean.type_lock = homeList[i].type_lock
                            dataBean.url_api_live = homeList[i].url_api_live
                            dataBean.ccuid_now = homeList[i].ccuid_now
                            Logger.i("mListLive size = " + dataBean.room_id)
                            moreLiveList.add(dataBean)
                        }
                    }
                    adapter?.setListener(object : HomeListAdapter.ItemActionListener {
                        override fun onFirstAction(text: String) {}
                        override fun onSecondAction(text: String) {}
                        override fun onStoryClick(userId: String) {}
                        override fun onBannerAction(bannerId: String, type: String, name: String) {}
                        // Here position is the adapter position, which this code uses as an index
                        // into homeList.
                        override fun onItemClick(position: Int, bannerId: String, type: String) {
                            if (isHasLiveData) {
                                // Users who are not logged in get the login dialog, and no lock is
                                // taken.
                                if (isLogin) {
                                    if (!isClickLocked) {
                                        if (homeList.size <= 0) {
                                            return
                                        }
                                        // Every logged-in tap posts a release 3000 ms later, even
                                        // a tap ignored while locked, so the lock clears at the
                                        // latest 3 s after the last tap.
                                        isClickLocked = true
                                        val intent = Intent(activity, LiveStreamPlaySlideActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                        // The extras are read from homeList at the adapter
                                        // position, while "more" carries the filtered
                                        // moreLiveList, so "position" counts only the rows
                                        // before it that moreLiveList keeps.
                                        intent.putExtra("url_api_live", homeList[position].url_api_live)
                                        intent.putExtra("room_id", homeList[position].room_id)
                                        intent.putExtra("rtmp", homeList[position].rtmp)
                                        intent.putExtra("smallpic", homeList[position].user_logo)
                                        intent.putExtra("room_type", homeList[position].room_type)
                                        intent.putExtra("user_id", homeList[position].user_id)
                                        // Example: homeList is [banner, A, B, C] and C at position
                                        // 3 is tapped; two rows before it have user_id, so 2 is
                                        // sent, which is C's index in moreLiveList.
                                        intent.putExtra("position", homeList.subList(0, position).count { it.user_id != null })
                                        intent.putExtra("more", moreLiveList)
                                        for (dataBean: com.telteto.vgame.bean.MoreLiveBean.DataBean in moreLiveList) {
                                            Logger.i("test rcchat mlive l " + dataBean.idx)
                                            Logger.i("test rcchat mlive l " + dataBean.url_api_live)
                                            Logger.i("test rcchat mlive l " + dataBean.room_id)
                                            Logger.i("test rcchat mlive l " + dataBean.rtmp)
                                            Logger.i("test rcchat mlive l " + dataBean.user_logo)
                                            Logger.i("test rcchat mlive l " + dataBean.room_type)
                                        }
                                        // The player's result comes back through resultLauncher
                                        // into handleActivityResult.
                                        resultLauncher.launch(intent)
                                    }
                                    // Release the click lock after a short delay
                                    Handler().postDelayed({ isClickLocked = false }, 3000)
                                } else {
                                    val dialog = OtherLoginDialog(requireContext())
                                    dialog.show()
                                }
                            } else {
                                // This opens the profile pager with the full homeList and the
                                // unfiltered adapter position.
                                val intent = Intent(activity, ProfileDetailPagerActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.putExtra("uid", homeList[position].user_id)
                                intent.putExtra("more", homeList)
                                intent.putExtra("position", position)
                                startActivity(intent)
                            }
                        }
                    })
                    Logger.i("mListLive size = " + moreLiveList.size)
                }
                // Runs even when the response had no data, so the empty view matches the current
                // homeList.
                updateAdapter(homeList)
                if (homeList.size > 0) {
                    binding.layoutEmpty.root.visibility = View.GONE
                } else {
                    binding.layoutEmpty.root.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Logger.i("homeListBean catch " + e.message)
            }
        }
        // Ends the refresh or load-more spinner whether the response was used or failed to cast.
        binding.recyclerView.finishLoading()
    }

    /**
     * Only ends the spinner; homeList and page stay as they were, so the next load-more asks for
     * the same page again.
     */
    override fun <B> onFailed(url: String, msg: String, params: B) {
        Logger.i("homeListBean url failed $url")
        binding.recyclerView.finishLoading()
    }

    /**
     * Clears homeList before loading, but the adapter keeps showing its previous copy until
     * onSuccess submits the new one.
     */
    override fun startLoad() {
        Logger.i("startLoad()")
        page = dataBean!!.default_page
        homeList.clear()
        loadData()
    }

    /**
     * Holds the views of a call card. Each id must exist in the inflated layout, since a null
     * lookup fails when assigned to these non-null properties.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgStatus: ImageView
        val imgVip: ImageView
        val name: TextView
        val sign: TextView
        val tvCallCost: TextView
        val icon: ImageView
        val ratingStar: ImageView
        val flag: ImageView
        val flStatus: FrameLayout
        val tvStatus: TextView
        val flCallCost: FrameLayout
        val imgVipRank: ImageView
        val imgSpeakEn: ImageView

        init {
            imgStatus = itemView.findViewById(R.id.imgStatus)
            imgVip = itemView.findViewById(R.id.img_vip)
            name = itemView.findViewById(R.id.name)
            sign = itemView.findViewById(R.id.sign)
            tvCallCost = itemView.findViewById(R.id.tvCallCost)
            icon = itemView.findViewById(cn.nodemedia.R.id.icon)
            ratingStar = itemView.findViewById(R.id.rating_star)
            flag = itemView.findViewById(R.id.flag)
            flStatus = itemView.findViewById(R.id.flStatus)
            tvStatus = itemView.findViewById(R.id.tvStatus)
            flCallCost = itemView.findViewById(R.id.flCallCost)
            imgVipRank = itemView.findViewById(R.id.img_vip_rank)
            imgSpeakEn = itemView.findViewById(R.id.img_speak_en)
        }
    }

    /**
     * The live card adds views for the lock, coupon, PK and speaking overlays on top of the user
     * card's views.
     */
    class LiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgStatus: ImageView
        val imgVip: ImageView
        val name: TextView
        val sign: TextView
        val tvCallCost: TextView
        val icon: ImageView
        val ratingStar: ImageView
        val flag: ImageView
        val flStatus: FrameLayout
        val tvStatus: TextView
        val flCallCost: FrameLayout
        val imgVipRank: ImageView
        val layoutLockRoom: FrameLayout
        val imgCouponDense: ImageView
        val imgLockRoom: ImageView
        val imgPk: ImageView
        val imgSpeakEn: ImageView
        val imgMdoll: ImageView

        init {
            imgStatus = itemView.findViewById(R.id.imgStatus)
            imgVip = itemView.findViewById(R.id.img_vip)
            name = itemView.findViewById(R.id.name)
            sign = itemView.findViewById(R.id.sign)
            tvCallCost = itemView.findViewById(R.id.tvCallCost)
            icon = itemView.findViewById(cn.nodemedia.R.id.icon)
            ratingStar = itemView.findViewById(R.id.rating_star)
            flag = itemView.findViewById(R.id.flag)
            flStatus = itemView.findViewById(R.id.flStatus)
            tvStatus = itemView.findViewById(R.id.tvStatus)
            flCallCost = itemView.findViewById(R.id.flCallCost)
            imgVipRank = itemView.findViewById(R.id.img_vip_rank)
            layoutLockRoom = itemView.findViewById(R.id.layout_lock_room)
            imgCouponDense = itemView.findViewById(R.id.img_coupon_dense)
            imgLockRoom = itemView.findViewById(R.id.img_lock_room)
            imgPk = itemView.findViewById(R.id.img_pk)
            imgSpeakEn = itemView.findViewById(R.id.img_speak_en)
            imgMdoll = itemView.findViewById(R.id.img_mdoll)
        }
    }

    /**
     * Star projections let the holder keep any Banner without fixing its data or adapter types.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: Banner<*, *>

        init {
            banner = itemView.findViewById(R.id.banner)
        }
    }

    /**
     * Same as BannerViewHolder, with a title label above the banner.
     */
    class BannerNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val banner: Banner<*, *>

        init {
            banner = itemView.findViewById(R.id.banner)
            tvName = itemView.findViewById(R.id.tvName)
        }
    }

    /**
     * Merges the room states returned by the player into both lists, matching each returned idx
     * against homeList.user_id and moreLiveList.idx.
     */
    private fun handleActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val dataBeans = intent?.extras?.get("data")
            // The result must carry a "data" extra holding this list type; if it is missing, the
            // cast throws.
            val infoBeans = dataBeans as ArrayList<com.telteto.vgame.bean.MoreLiveBean.DataBean>
            for (i in infoBeans.indices) {
                val infoBean = infoBeans[i]
                for (j in homeList.indices) {
                    val homeListBean = homeList[j]
                    // A matching user gets its viewer value, room id, room type and lock flag
                    // replaced; several rows with the same user_id all get updated.
                    if (infoBean.idx == homeListBean.user_id) {
                        homeListBean.ccuid_now = infoBean.ccuid_now
                        homeListBean.room_id = infoBean.room_id
                        homeListBean.room_type = infoBean.room_type
                        homeListBean.type_lock = infoBean.type_lock
                        Logger.i("dataModels forEach mList " + homeListBean.ccuid_now)
                    }
                }
                for (j in moreLiveList.indices) {
                    val moreLiveBean = moreLiveList[j]
                    if (infoBean.idx == moreLiveBean.idx) {
                        moreLiveBean.ccuid_now = infoBean.ccuid_now
                        moreLiveBean.room_id = infoBean.room_id
                        moreLiveBean.room_type = infoBean.room_type
                        moreLiveBean.type_lock = infoBean.type_lock
                    }
                }
            }
            // Rows were changed in place, so notifyDataSetChanged rebinds every row even if
            // submitList finds no change between the shared row objects.
            updateAdapter(homeList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Triggers the refresh callback set in initData, which shows the header and calls startLoad.
     */
    fun setRefresh() {
        binding.recyclerView.autoRefresh()
    }

    /**
     * Implemented by the host activity in live mode; it is called with true on every
     * pull-to-refresh.
     */
    interface OnRefreshListener {
        fun onRefresh(status: Boolean)
    }

}
