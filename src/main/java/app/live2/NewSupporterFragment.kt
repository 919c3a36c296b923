package app.live2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.ChatNotifyBean
import com.telteto.vgame.bean.ChatNotifyBean.DataBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.rong.RongIMUtils
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.live.announce.NativeAdsView
import org.greenrobot.eventbus.ThreadMode
import app.binding.EmptyListFragmentBinding
import app.binding.UserCardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.viewbinding.ViewBinding

class NewSupporterFragment : BaseListFragment<DataBean, EmptyListFragmentBinding?>() {
    lateinit var mContext: Context
    private var responseBean: ChatNotifyBean? = null
    private var adsBean: DataBean? = null
    private var isPaused = false
    private var needsRefresh = false
    private var page = "0"
    private var firstPage = "0"

    // pagination tracking
    private var lastLoadedPage = ""

    // binding of the item that is being bound
    private var itemBinding: UserCardBinding? = null

    // status values of a notification item
    private val statusUnread = "0"

    private val statusRead = "1"

    @Suppress("unused")
    private val statusOther = "2"
    override fun onItemClick(view: View, i: Int, dataBean: DataBean) {
        // Not used - clicks are handled in bindClickListeners().
    }

    override fun bindItemData(helper: BaseViewHolder?, item: DataBean?) {
        val iconView = helper?.getView<ImageView>(R.id.icon)
        // itemBinding is only valid during this call. bindSupporterView and bindClickListeners
        // read it, so they must run inside bindItemData.
        itemBinding = if (iconView != null) UserCardBinding.bind(helper!!.itemView) else null

        // A null item leaves the recycled views exactly as they were.
        if (item != null) {
            bindSupporterView(item, helper!!)
            bindClickListeners(item)
        }

        // the binding is only used while the item is bound
        itemBinding = null
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_supporter
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return binding!!
    }

    override fun initData() {
        super.initData()
        // Binding and the click handlers use mContext, so they must not run before initData.
        mContext = requireContext()

        // reset notify flag.
        AppPreferences.setNotifyNewSupporterStatus(false)

        // register for EventBus messages
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding!!.superRecyclerView.setLoadMoreEnabled(true)
    }

    override fun initEvent() {
        super.initEvent()
        binding!!.superRecyclerView.setOnLoadMoreListerner { loadData() }
    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        // page starts as firstPage and is then whatever the last response returned as the next
        // page.
        params["page"] = page
        mPresenter!!.loadNetData("/Userinfo/chat_notify_list", params, ChatNotifyBean::class.java)
    }

    override fun startLoad() {
        // a refresh started from onResume() only has to be finished.
        if (needsRefresh) {
            needsRefresh = false
            binding!!.superRecyclerView.finishLoading()
            return
        }

        // clear all current list items.
        mList.clear()
        refreshList()

        // reset pagination data and load the first page.
        val firstPage = firstPage
        page = firstPage
        lastLoadedPage = ""
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // unregister from EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // handle state "pausing" for current fragment.
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    // handle state "resuming" for current fragment.
    override fun onResume() {
        super.onResume()

        // refresh the list when coming back after a pause.
        if (isPaused) {
            isPaused = false
            // isPaused is only set in onPause, so the first onResume after creation does not take
            // this path.
            needsRefresh = true
            binding!!.superRecyclerView.startRefresh()
        }
    }

    override fun <B> onSuccess(method: String, rs: B) {
        // request new supporters list.
        if (TextUtils.equals(method, "/Userinfo/chat_notify_list")) {
            // process the result data.
            responseBean = rs as? ChatNotifyBean

            // A fresh entry is made for every response, so each page that gets an ad holds its own
            // instance.
            adsBean = DataBean()

            if (responseBean != null) {
                // if data array has more than 4 items -> insert an Ads item into the data list.
                if (AppPreferences.getCpAdmobBannerOpen() == 1) {
                    // A null or empty data list counts as 0 entries.
                    val size = if (responseBean!!.data == null || responseBean!!.data.size == 0) 0 else responseBean!!.data.size
                    // An ad is only added when both preference checks pass and the page has at
                    // least 5 entries.
                    if (size > 4 && AppPreferences.getCpAdmobBannerOpen() == 1 && !AppPreferences.isReady) {
                        adsBean?.isAds = "ADS"
                        if (responseBean!!.data != null && responseBean!!.data.size != 0) {
                            // The ad entry goes in as the fifth element, which is why more than 4
                            // entries are required. It is added to the response data, so it
                            // reaches mList with that page and shifts the later supporters down by
                            // one.
                            (responseBean!!.data as MutableList).add(4, adsBean!!)
                        }
                    }
                }

                // Runs before page is advanced to the server's next value, so both this and
                // updateList compare against the page that was requested, not the page still to be
                // loaded.
                saveLastNotifyTime(responseBean!!)

                // now update to list UI.
                updateList(responseBean!!)

                // page to load next.
                page = responseBean!!.page.toString()
            }
            // Runs even when rs is not a ChatNotifyBean, so the indicator always stops after this
            // request.
            binding!!.superRecyclerView.finishLoading()
        }
    }

    override fun <B> onFailed(method: String, errorEvent: String, throwable: B) {
        if (TextUtils.equals(method, "/Userinfo/chat_notify_list")) {
            // On failure page keeps its value, so the next load-more asks for the same page again.
            binding!!.superRecyclerView.finishLoading()
        }
        super.onFailed(method, errorEvent, throwable)
    }

    // reloads the list when a message of type 11 with data "1001" arrives.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(events: MessageEvent) {
        Logger.log("test events.type notifynewsupport " + events.type)
        Logger.log("test events.action notifynewsupport " + events.action)
        Logger.log("test events.data notifynewsupport " + events.data)
        if (events.type == 11 && events.data == "1001") {
            // Same reset as startLoad, but without the needsRefresh check.
            mList.clear()
            refreshList()
            page = firstPage
            lastLoadedPage = ""
            loadData()
        }
    }

    // Stores the notify time of the first item when the first page is loaded.
    fun saveLastNotifyTime(response: ChatNotifyBean) {
        // the current page must be the first page.
        if (TextUtils.equals(firstPage, page)) {
            var strLastTimeGift = ""
            try {
                // An empty data list throws here. The exception is caught, the string stays "" and
                // nothing is stored.
                strLastTimeGift = response.data[0].lasttime_notify
            } catch (e: Exception) {
                Logger.log("error on get data[0] for lastTimeGift")
            }
            var lastTimeGiftLong: Long = 0

            // parse the timestamp
            if (!TextUtils.equals(strLastTimeGift, "")) {
                try {
                    lastTimeGiftLong = strLastTimeGift.toLong()
                } catch (e: Exception) {
                    Logger.log("can not convert string to long")
                    Logger.log("error=$e")
                }
            }
            // Zero, negative and unparsable values are never saved. When a value is saved, it is
            // the original string, not the parsed number.
            if (lastTimeGiftLong > 0) {
                Logger.log("setLastNewSupporterWatchedOnDateTime=$strLastTimeGift")
                AppPreferences.setLastNewSupporterWatcherOnDateTime(strLastTimeGift)
            }
        }
    }

    // update the list UI when API success with actual data.
    fun updateList(response: ChatNotifyBean) {
        val dataSize = response.data?.size ?: 0
        Logger.log("fm list new supporter dataSize=$dataSize")

        // receive actual data.
        if (dataSize > 0) {
            // a page that was already added is not added again.
            if (!TextUtils.equals(lastLoadedPage, page)) {
                // update data to current list.
                lastLoadedPage = page
                mList.addAll(response.data)
                refreshList()

                // hide no-data indication
                binding!!.noEmpty.visibility = View.GONE
            } else {
                return
            }
        } else {
            // handle changing components' visibility for empty states.

            // first page loaded without any data -> show indication.
            if (TextUtils.equals(page, firstPage)) {
                // Only an empty first page shows the indication. An empty later page just means
                // there is nothing more to load.
                binding!!.noEmpty.visibility = View.VISIBLE
            } else {
                // otherwise, pagination with no data to load-> hide indication.
                binding!!.noEmpty.visibility = View.GONE
            }
        }
    }

    // redraw the whole list.
    private fun refreshList() {
        mAdapter.notifyDataSetChanged()
    }

    // click listeners binding for each item of the list.
    fun bindClickListeners(item: DataBean) {
        // user profile opener.
        itemBinding?.iconView?.setOnClickListener { v: View -> onProfileClicked(item, v) }

        // open a private chat.
        itemBinding?.miniHeartButton?.setOnClickListener { v: View -> onChatClicked(item, v) }

        // open a private chat.
        itemBinding?.messageButton?.setOnClickListener { v: View -> onChatButtonClicked(item, v) }
    }

    // opens the profile of the item's user.
    private fun onProfileClicked(item: DataBean, v: View) {
        openUserProfile(item.user_id)
    }

    // opens a private chat with the item's user.
    private fun onChatClicked(item: DataBean, v: View) {
        openChat(item.user_id, item.user_name)
    }

    // opens a private chat with the item's user.
    private fun onChatButtonClicked(item: DataBean, v: View) {
        openChat(item.user_id, item.user_name)
    }

    // binding the actual supporter item to the view.
    fun bindSupporterView(item: DataBean, helper: BaseViewHolder) {
        Logger.log("check item.isads out " + item.isAds)

        // an item is either a native ad or a supporter
        val itemBackground = helper.getView<ConstraintLayout>(R.id.conView)
        val adsContent = helper.getView<LinearLayout>(R.id.bannerNative)
        val adsView = adsContent.findViewById<NativeAdView>(R.id.adsContent)

        // the "ADS" marker is set on the item inserted in onSuccess().
        if (TextUtils.equals(item.isAds, "ADS")) {
            Logger.log("check item.isads " + item.isAds)
            val activity: FragmentActivity? = activity
            // The native ad is only requested while attached to an activity. The ad views are made
            // visible either way.
            if (activity != null) {
                val nativeAdsView = NativeAdsView()
                nativeAdsView.showNativeAd(activity, adsView!!, getString(R.string.id_admob_native_sup_notify), AppPreferences.getCpAdsSupporter())
            }
            adsContent.visibility = View.VISIBLE
            adsView.visibility = View.VISIBLE
            itemBackground.visibility = View.GONE
        } else {
            // if item is normal, don't show ads -> show content of the list item.
            adsContent.visibility = View.GONE
            adsView.visibility = View.GONE
            itemBackground.visibility = View.VISIBLE

            // load the avatar of the list item.
            GlideImageLoader.loadCircleWithPlaceholder(mContext, item.user_logo, itemBinding?.iconView)

            itemBinding?.userNameView?.text = item.user_name
            itemBinding?.descriptionView?.text = item.type_notity_text

            // format the notify timestamp to a date time.
            val lastNotifyDate = formatTime(item.lasttime_notify)
            itemBinding?.dateView?.text = lastNotifyDate

            // --- set the item style based on its status value.
            val itemStatus = item.status

            val rootView = itemBinding?.rootContainer
            // Status "0" gets the highlighted style. "1", "2" and any other value get the
            // default style.
            if (itemStatus == statusUnread) {
                // highlighted style
                rootView?.setBackgroundResource(R.drawable.bg_shade_pink_to_white_hor)
                itemBinding?.userNameView?.setTextColor(resources.getColor(R.color.app_pink))
                itemBinding?.descriptionView?.setTextColor(resources.getColor(R.color.black))
                showUnreadState()
            } else {
                // default style
                rootView?.setBackgroundResource(R.color.transparent)
                itemBinding?.userNameView?.setTextColor(resources.getColor(R.color.black))
                itemBinding?.descriptionView?.setTextColor(resources.getColor(R.color.a79eaa))
                showReadState()
            }
        }
    }

    private fun openChat(uid: String, title: String) {
        val kycStatus = UserPreferences.getKycChat()
        // When the stored value is "1", the verify dialog is shown in place of the chat.
        val isPass = TextUtils.equals(kycStatus, "1")
        if (isPass) {
            AppUtils.showVerifyDialog(mContext)
            return
        }
        // open the private chat screen.
        RongIMUtils.startPrivateChat(mContext, uid, title)
    }

    private fun openUserProfile(userId: String) {
        // console log
        Logger.log("openUserProfile uid=$userId")

        // clear the activities above an existing profile screen
        val intent = Intent(mContext, ProfileDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", userId)
        startActivity(intent)
    }

    private fun showReadState() {
        // show the message button instead of the mini heart button.
        itemBinding?.messageButton?.visibility = View.VISIBLE
        itemBinding?.miniHeartButton?.visibility = View.GONE
    }

    fun showUnreadState() {
        // show the mini heart button instead of the message button.
        itemBinding?.miniHeartButton?.visibility = View.VISIBLE
        itemBinding?.messageButton?.visibility = View.GONE
    }

    private fun formatTime(dateTime: String): String {
        // an empty value is returned as it is.
        var result = ""
        if (TextUtils.equals(dateTime, "")) {
            result = dateTime
            return result
        }
        try {
            // A value that is not a number throws here, and "" is returned. For example, "abc"
            // gives "".
            val longTime = dateTime.toLong()
            // now format timestamp (long) dateTime to desired layout date (String)
            result = AppUtils.normalizeDateTime(AppUtils.formatTimestamp(longTime))
            return result
        } catch (e: Exception) {
            Logger.log("error on convert long time to date time")
            Logger.log("error=$e")
        }
        return result
    }

    companion object {
        fun newInstance(): NewSupporterFragment {
            Logger.log("newInstance of fm list new supporter")
            return NewSupporterFragment()
        }
    }
}
