/*
 * Shows the signed-in user's conversations in two tabs: ordinary chats in mList and pending chat
 * requests in listRequestChat, each behind its own MessageAdapter that is swapped into one
 * recycler view. Server responses arrive through the presenter in onSuccess and onFailed. The
 * chat_room_list reply rebuilds both lists, using local RequestChatDao records to decide which tab
 * a room belongs to. Socket notifications and RongMessageBean events from EventBus then patch
 * single rows or trigger a full reload, and a select mode on the chat tab drives bulk hide and
 * delete. initEvent relies on initData having run first, because it uses requestChatAdapter,
 * isAllSelected!! and the header views that initData and initHead create.
 */
package app.live2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMessageBinding
import org.json.JSONObject
import app.live.announce.NativeAdsView
import app.log.LogFiles
import app.log.Logger
import app.util.AppUtils
import app.util.AppState
import app.util.DeviceInfo
import app.util.ParamsBuilder
import app.util.StatusBarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.CallLogActivity
import com.telteto.vgame.activity.HideMsgListActivity
import com.telteto.vgame.adapter.MessageAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatRoomListBean
import com.telteto.vgame.bean.ChatSocketNotifyEvent
import com.telteto.vgame.bean.ConversationBean
import com.telteto.vgame.bean.RequestChatBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.MenuDialog
import com.telteto.vgame.dialog.PopupMenuHelper
import com.telteto.vgame.rong.MessageStatus
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.rong.RongMessageBean
import com.youth.banner.Banner
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import requestchat.RequestChatDao
import requestchat.RequestChatModel
import user.store.UserDao
import user.store.UserHideHelper
import user.store.UserHideInfo
import user.store.UserInfo2

/**
 * The view binding comes from getViewBinding, and every binding access in this class depends on
 * the base class having inflated it.
 */
class MessageFragment : MvpFragment<FragmentMessageBinding>() {

    /**
     * Counts request rows whose local record has isRead == 0, and drives the tvNumberOfRequest
     * badge. It is rebuilt from zero on each chat_room_list success, reset again by
     * refreshRequestChatData, and lowered by one when an unread request row is tapped.
     */
    private var numberOfUnreadRequestChat = 0
    /**
     * Guards against overlapping chat_request_list calls. loadDataOnRequestChatTab sets it before
     * sending, and it is cleared in both onSuccess and onFailed for that path, so a lost response
     * would block later loads.
     */
    private var isLoadingRequestChat = false
    private var isLoadedRequestChat = false
    /**
     * Assigned at the start of initData. RequestChatDao calls and tab colour lookups made before
     * that point would throw UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Filled by the AdLoader callback in initData and read by addHeaderBanner to decide whether a
     * header stays. onDestroy destroys it and sets it back to null.
     */
    private var nativeAd: NativeAd? = null

    /**
     * The header views below come from fragment_message_head and stay null until initHead runs.
     * That is why later code reaches them with ?. or !!.
     */
    private var mTvServiceNum: TextView? = null
    private var mTvSelectTotal: TextView? = null
    private var mTvSelectHide: TextView? = null
    private var mClearLayout: LinearLayout? = null
    private var mTvNoticall: TextView? = null
    private var imageNoticallTry: ImageView? = null

    // ── Tab header ──
    private var flTabChat: ViewGroup? = null
    private var flTabRequest: ViewGroup? = null
    private var tvTabChat: TextView? = null
    private var tvTabRequest: TextView? = null
    private var lineUnderTabChat: View? = null
    private var lineUnderTabRequest: View? = null
    /**
     * Badge for the request tab. Only setShowUnreadRequestChat changes its text and visibility.
     */
    private var tvNumberOfRequest: TextView? = null

    /**
     * Adapter for the chat tab over mList. It is nullable, but after initData most code
     * dereferences it with !!.
     */
    private var adapter: MessageAdapter? = null
    private lateinit var requestChatAdapter: MessageAdapter
    /**
     * True while the chat tab is in multi-select mode. setModule flips it at its end, and
     * setINverse and showDeleteDialog set it to false directly when a bulk action is confirmed.
     */
    private var isSelectable = false
    private var isAllSelected: CheckBox? = null
    /**
     * Number shown in the Delete and Hide labels after setModule or select-all. onSelectionChanged
     * writes those labels from its own recount and does not update this field.
     */
    private var countNumber = 0
    private val tabChat = 0
    private val tabRequest = 1
    /**
     * Starts on tabChat. It changes only in onTabSelected, which returns early when the same tab
     * is picked again.
     */
    private var currentTab = tabChat
    /**
     * Page value sent as "page" with chat_request_list. refreshRequestChatData resets it to "0",
     * and it is replaced with response.page after each successful request-list load.
     */
    private var page = "0"
    private var room_id = "-1"
    /**
     * Request-tab rows. The only places that fill it are the chat_room_list branch of onSuccess,
     * and it is cleared together with mList there.
     */
    private val listRequestChat: ArrayList<ConversationBean> = ArrayList()
    /**
     * Built once and reused for every ad load from this fragment.
     */
    private val adRequest = AdRequest.Builder().build()
    /**
     * Read once when the fragment is constructed, so addHeaderBanner uses this snapshot. initData,
     * by contrast, reads the same preference fresh before loading an ad.
     */
    private val ADMOB_ENABLE = AppPreferences.getCpAdmobBannerOpen()

    override fun initData() {
        mContext = requireContext()
        StatusBarUtils.setStatusBarColor(activity, resources.getColor(R.color.colorPrimary), 0f)
        // EventBus throws if an object registers twice, so the check lets initData run again
        // without failing. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.titleBar.rightText.visibility = View.GONE
        binding.titleBar.settitle(getString(R.string.text_message))
        binding.titleBar.tvTitleView?.setTextColor(Color.BLACK)
        binding.superRecyclerView.setLayoutManager(LinearLayoutManager(activity))

        // mList is declared further down, but Kotlin runs all property initializers at
        // construction, so it is already a non-null list when initData runs.
        adapter = MessageAdapter(activity, R.layout.item_fragment_message, mList)
        requestChatAdapter = MessageAdapter(activity, R.layout.item_fragment_message, listRequestChat)
        binding.superRecyclerView.setAdapter(adapter)
        // On a first run nativeAd is still null. With ADMOB_ENABLE == 1, addHeaderBanner attaches
        // a header and then strips the headers from both adapters again, so no header remains
        // until an ad loads.
        addHeaderBanner(adapter!!)

        Logger.log("check native ad null ${nativeAd == null}")
        // An ad is requested only when none is held yet and both the banner preference and the
        // chat-list ads preference equal 1.
        if (nativeAd == null && AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsChatList() == 1) {
            val adLoader: AdLoader = AdLoader.Builder(
                requireActivity(),
                getString(R.string.id_admob_native_message_chat_list)
            )
                .forNativeAd { unifiedNativeAd -> setNativeAd(unifiedNativeAd) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Logger.log("NativeAdsView : onAdFailedToLoad $adError")
                        Logger.log("test admob : onAdFailedToLoad $adError")
                    }

                    // forNativeAd has already stored the ad by this point. Re-adding the header to
                    // the adapter of the visible tab makes addHeaderBanner keep it and fill it
                    // with the ad. The other tab gets its header later from onTabSelected, when
                    // its headerLayout is null.
                    override fun onAdLoaded() {
                        Logger.log("NativeAdsView : onAdLoaded $nativeAd")
                        Logger.log("test admob : onAdLoaded $nativeAd")
                        if (currentTab == tabChat) {
                            addHeaderBanner(adapter!!)
                        } else {
                            addHeaderBanner(requestChatAdapter)
                        }
                        super.onAdLoaded()
                    }
                }).build()
            adLoader.loadAd(adRequest)
        }

        // initHead has to run before initEvent, because initEvent sets listeners on the views it
        // finds.
        initHead()
        loadChatList()
    }

    @SuppressLint("SetTextI18n")
    private fun initHead() {
        val fragHead = View.inflate(activity, R.layout.fragment_message_head, null)
        val mTvNear = fragHead.findViewById<View>(R.id.near)
        val mTvService = fragHead.findViewById<View>(R.id.service)

        mClearLayout = fragHead.findViewById<View>(R.id.parent_clear) as LinearLayout
        mTvSelectHide = fragHead.findViewById<View>(R.id.select_hide) as TextView
        mTvSelectTotal = fragHead.findViewById<View>(R.id.select_total) as TextView
        isAllSelected = fragHead.findViewById<View>(R.id.all_selected) as CheckBox
        mTvServiceNum = fragHead.findViewById<View>(R.id.service_num) as TextView
        mTvNoticall = fragHead.findViewById<View>(R.id.mTvNoticall) as TextView
        imageNoticallTry = fragHead.findViewById<View>(R.id.mTvNoticallTry) as ImageView

        // hook tabs
        flTabChat = fragHead.findViewById<View>(R.id.flTabChat) as ViewGroup
        flTabRequest = fragHead.findViewById<View>(R.id.flTabRequest) as ViewGroup
        tvTabChat = fragHead.findViewById<View>(R.id.tvTabChat) as TextView
        tvTabRequest = fragHead.findViewById<View>(R.id.tvTabRequest) as TextView
        lineUnderTabChat = fragHead.findViewById<View>(R.id.lineUnderTabChat) as View
        lineUnderTabRequest = fragHead.findViewById<View>(R.id.lineUnderTabRequest) as View
        tvNumberOfRequest = fragHead.findViewById<View>(R.id.tvNumberOfRequest) as TextView

        // Same text and visibility rule that onResume applies again each time the fragment comes
        // back: the line is shown only when the missed-call count is above 0.
        mTvNoticall?.text = "${UserPreferences.getCallNotify()} ${getString(R.string.text_missed_call)}"
        if (UserPreferences.getCallNotify() > 0) {
            mTvNoticall?.visibility = View.VISIBLE
        } else {
            mTvNoticall?.visibility = View.GONE
        }

        mTvNear?.setOnClickListener(::onCallLogClick)
        if (AppPreferences.getSystemCallHint() == 2) {
            // hide ฝั่ง UI
            mTvNear?.visibility = View.GONE
        } else {
            // show ฝั่ง UI
            mTvNear?.visibility = View.VISIBLE
        }
        mTvService?.setOnClickListener(::onCallCenterClick)
        binding.llHeaderMenu.addView(fragHead)
    }

    /**
     * Only the chat adapter gets long-click and selection listeners, so request rows open on tap
     * but have no menu and no select mode.
     */
    override fun initEvent() {
        super.initEvent()

        adapter?.setOnItemClickListener { adapter1, view, position -> onItemClick(adapter1, view, position) }
        requestChatAdapter.setOnItemClickListener { adapter1, view, position -> onRequestItemClick(adapter1, view, position) }
        adapter?.setOnItemLongClickListener { adapter1, view, position -> onItemLongClick(adapter1, view, position) }
        adapter?.setListener { onSelectionChanged() }

        mTvSelectTotal?.setOnClickListener { v: View -> showDeleteDialog(v) }
        mTvSelectHide?.setOnClickListener(::onHideClick)

        // Routes a refresh gesture to onRefresh, which reloads both tabs through
        // refreshRequestChatData.
        binding.superRecyclerView.setOnRefreshListerner {
            onRefresh()
        }
        binding.superRecyclerView.setRefreshEnabled(false)
        binding.superRecyclerView.setLoadMoreEnabled(false)

        // Uses !!, so it throws if initHead has not inflated the header.
        isAllSelected!!.setOnClickListener(::onSelectAllClick)
        binding.ivBtnMore.setOnClickListener(::onMoreClick)
        binding.ivBtnCancel.setOnClickListener(::onCancelSelectClick)

        flTabChat?.setOnClickListener(::onChatTabClick)
        flTabRequest?.setOnClickListener(::onRequestTabClick)
    }

    fun onCallLogClick(view: View) {
        startActivity(CallLogActivity::class.java)
        AppUtils.trackPageEvent("Chat", "Calllog")
    }

    /**
     * Clears the call-center unread badge locally before opening its private chat. The target id
     * and title both come from string resources.
     */
    fun onCallCenterClick(view: View) {
        mTvServiceNum!!.text = "0"
        mTvServiceNum!!.visibility = View.GONE
        RongIMUtils.startPrivateChat(
            requireActivity(),
            requireActivity().getString(R.string.id_call_center),
            requireActivity().getString(R.string.text_call_center)
        )
    }

    /**
     * Only stores the ad. It becomes visible when onAdLoaded calls addHeaderBanner.
     */
    private fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }

    private val TAG = "fm msg"

    /**
     * Chat-tab rows. Elements are nullable, but many loops and click handlers dereference them
     * with !!.
     */
    private val mList: MutableList<ConversationBean?> = ArrayList()
    /**
     * Keyed by uid. getTokenSuccess reads the row to update from it, getTokenFaild removes an
     * entry, and the READMESSAGE event looks here before searching mList.
     */
    private val conversationMap: HashMap<String?, ConversationBean?> = HashMap()
    private var needRefresh: Boolean = false

    override fun getViewBinding() = FragmentMessageBinding.inflate(layoutInflater)

    /**
     * Sorts newest first by comparing rhs to lhs. For example, if lhs is 10:00 and rhs is 11:00,
     * the result is positive, so lhs goes after rhs. If either date is null the pair counts as
     * equal, and a null element throws through lhs!!.
     */
    private fun compareByDate(lhs: ConversationBean?, rhs: ConversationBean?): Int {
        return if (lhs!!.getDateTime() != null && rhs!!.getDateTime() != null) rhs.getDateTime()!!.compareTo(lhs.getDateTime()) else 0
    }

    /**
     * A REFRESH post only triggers a reload in onMeaasgeEvent when getUseRcOrSocket() is "0".
     */
    fun setNeedRefresh(refresh: Boolean) {
        needRefresh = refresh
        if (refresh) {
            EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
        }
    }

    /**
     * For example, a count of 3 shows "3". A count of 0, or below 0 after extra decrements, hides
     * the badge.
     */
    private fun setShowUnreadRequestChat() {
        Logger.log("setShowUnreadRequestChat numberOfUnreadRequestChat="+numberOfUnreadRequestChat)
        if (numberOfUnreadRequestChat > 0) {
            tvNumberOfRequest?.visibility = View.VISIBLE
            tvNumberOfRequest?.text = numberOfUnreadRequestChat.toString()
        } else {
            tvNumberOfRequest?.visibility = View.GONE
        }
    }

    /**
     * Builds the menu anchored on ivBtnMore each time. Its three actions open the hidden-chat
     * list, start mark-all-read through setRead, or toggle select mode through setModule.
     */
    private fun onOptionsItemSelected() {
        val anchor = binding.ivBtnMore
        val popupMenuMore = PopupMenuHelper(requireContext(), anchor)
        popupMenuMore.setOnSelectListener(object : PopupMenuHelper.OnMenuSelectListener {
            override fun onHideChatRoom() {
                startActivity(HideMsgListActivity::class.java)
            }

            override fun onIgnore() {
                setRead()
            }

            override fun onMultiSelect() {
                setModule()
            }
        })
        popupMenuMore.show()
    }

    /**
     * Puts the title bar into select mode by swapping the more button for cancel. It also removes
     * the ad headers from both adapters, so no header row sits above the selectable rows.
     */
    private fun ok() {
        binding.ivBtnMore.visibility = View.GONE
        binding.ivBtnCancel.visibility = View.VISIBLE
        adapter!!.removeAllHeaderView()
        requestChatAdapter.removeAllHeaderView()
    }

    /**
     * Leaves select mode in the title bar and asks addHeaderBanner for both adapters. When there
     * is no ad, or ADMOB_ENABLE is not 1, that call ends with no headers at all.
     */
    private fun noOk() {
        binding.ivBtnMore.visibility = View.VISIBLE
        binding.ivBtnCancel.visibility = View.GONE
        addHeaderBanner(adapter)
        addHeaderBanner(requestChatAdapter)
    }

    /**
     * Confirms hiding the marked chat rows. On commit it leaves select mode first and then calls
     * hideSelected. The marks on the beans are not cleared, so hideSelected still sees them. It is
     * reached from the Hide button and from the row menu.
     */
    fun setINverse() {
        val dialogConfirm: ConfirmDialog = ConfirmDialog(requireActivity())
        dialogConfirm.show()
        dialogConfirm.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {
                dialogConfirm.dismiss()
            }

            override fun onCommit() {
                if (currentTab == tabChat) {
                    adapter!!.setSelectable(false)
                    mClearLayout?.visibility = View.GONE
                    noOk()
                    isSelectable = false
                    adapter!!.notifyDataSetChanged()
                    hideSelected()
                    dialogConfirm.dismiss()
                    AppUtils.trackPageEvent("Chat", "HideMessage")
                }
            }
        })
        dialogConfirm.setCancelText(getString(R.string.text_submit))
        dialogConfirm.setDescription(getString(R.string.text_hide_select))
    }

    /**
     * clearSelection runs first, so both entering and leaving select mode start with no row
     * marked. When entering, it unchecks select-all, shows the clear bar and sets both labels to a
     * count of 0. The flag is flipped only at the end, after the branch has read its old value.
     */
    fun setModule() {
        clearSelection()
        if (isSelectable) {
            adapter!!.setSelectable(false)
            mClearLayout?.visibility = View.GONE
            noOk()
        } else {
            isAllSelected?.isChecked = false
            mClearLayout?.visibility = View.VISIBLE
            ok()
            adapter!!.setSelectable(true)
            countNumber = 0
            mTvSelectTotal!!.text = getString(R.string.text_delete) + " (" + countNumber + ")"
            mTvSelectHide!!.text = getString(R.string.text_hide) + " (" + countNumber + ")"
        }
        isSelectable = !isSelectable
    }

    /**
     * Mark-all-read asks for confirmation first. The action on commit depends on the chat mode
     * chosen in markAllRead.
     */
    private fun setRead() {
        val dialogConfirm = ConfirmDialog(requireActivity())
        dialogConfirm.show()
        dialogConfirm.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {
                dialogConfirm.dismiss()
            }

            override fun onCommit() {
                markAllRead()
                dialogConfirm.dismiss()
                AppUtils.trackPageEvent("Chat", "ignoreAllMessages")
                LogFiles.writeLog("$TAG : set read all msg")
            }
        })
        dialogConfirm.setCancelText(getString(R.string.text_submit))
        dialogConfirm.setDescription(getString(R.string.text_alert_read_message_all))
    }

    private val gson: Gson = Gson()

    /**
     * Each index is read from the list size right after its label is added, giving hide 0 and
     * delete 1. Adding or reordering labels keeps the when branches matched to the right entries.
     */
    private fun showItemMenu(pos: Int) {
        val menuLabels: MutableList<String> = ArrayList()
        menuLabels.add(getString(R.string.text_hide))
        val indexHide = menuLabels.size - 1
        menuLabels.add(getString(R.string.text_delete))
        val indexDelete = menuLabels.size - 1

        val menuDialog = MenuDialog(requireContext(), menuLabels)
        menuDialog.setInputListener(object : MenuDialog.MenuItemClickListener {
            override fun onMenuItemClick(index: Int) {
                // Marks left from select mode or an earlier cancelled menu are cleared, so the
                // pressed row is the only one selected for hide or delete.
                if (isSelectable) setModule()
                clearSelection()
                // Uses the long-pressed position directly as an index into mList, so it relies on
                // the adapter position matching the list index.
                mList[pos]?.setSelect(true)

                when (index) {
                    // setINverse opens its own confirm dialog. On commit, hideSelected removes the
                    // one row just marked.
                    indexHide -> {
                        setINverse()
                    }
                    indexDelete -> {
                        val dialogDelete = ConfirmDialog(requireActivity())
                        dialogDelete.show()
                        dialogDelete.setListener(object : ConfirmDialog.ConfirmListener {
                            override fun onCancel() {
                                dialogDelete.dismiss()
                            }

                            override fun onCommit() {
                                // deleteSelected also notifies after each removal, so the list
                                // redraws again once the row is gone.
                                adapter!!.notifyDataSetChanged()
                                deleteSelected()
                                dialogDelete.dismiss()
                                AppUtils.trackPageEvent("Chat", "DeleteMessage")
                            }
                        })
                        dialogDelete.setCancelText(getString(R.string.text_submit))
                        dialogDelete.setDescription(getString(R.string.text_delete_select))
                    }
                }
            }
        })
        menuDialog.closeable = true
        menuDialog.show()
    }

    /**
     * Inflates a new header on every call. With ADMOB_ENABLE == 1 it replaces the header of the
     * passed adapter, but only if that adapter is one of the two fields. It then keeps the header
     * only when nativeAd is set. Otherwise it clears the headers of both adapters, not just the
     * one passed in. The Banner view is always hidden.
     */
    private fun addHeaderBanner(adapter: MessageAdapter?) {
        val header = View.inflate(requireContext(), R.layout.header_banner, null)
        val adContent = header.findViewById<NativeAdView>(R.id.adsContent)
        val banner = header.findViewById<Banner<*, *>>(R.id.banner)

        if (ADMOB_ENABLE == 1) {
            if (adapter == this.adapter) {
                this.adapter!!.removeAllHeaderView()
                this.adapter!!.addHeaderView(header)
                adContent.visibility = View.VISIBLE
                banner.visibility = View.GONE
            } else if (adapter == requestChatAdapter) {
                requestChatAdapter.removeAllHeaderView()
                requestChatAdapter.addHeaderView(header)
                adContent.visibility = View.VISIBLE
                banner.visibility = View.GONE
            }
            if (nativeAd != null) {
                val view = NativeAdsView()
                view.showNativeAdView(adContent!!, nativeAd!!)
            } else {
                // Reached when ads are on but no ad has loaded. Both adapters lose their headers,
                // including one that already shows an ad on the other tab.
                if (this.adapter!!.headerLayout != null) this.adapter!!.removeAllHeaderView()
                if (requestChatAdapter.headerLayout != null) requestChatAdapter.removeAllHeaderView()
                adContent.visibility = View.GONE
                banner.visibility = View.GONE
            }
        } else {
            if (this.adapter!!.headerLayout != null) this.adapter!!.removeAllHeaderView()
            if (requestChatAdapter.headerLayout != null) requestChatAdapter.removeAllHeaderView()
            adContent.visibility = View.GONE
            banner.visibility = View.GONE
        }
        // Every call scrolls the visible list back to the top.
        binding.superRecyclerView.getRecyclerView().smoothScrollToPosition(0)
    }

    /**
     * Refreshes the missed-call and try-call indicators from preferences. It then consumes the two
     * one-shot refresh flags, which can be set elsewhere while the fragment is not resumed.
     */
    override fun onResume() {
        super.onResume()
        mTvNoticall?.let {
            it.text = "${UserPreferences.getCallNotify()} ${getString(R.string.text_missed_call)}"
            it.visibility = if (UserPreferences.getCallNotify() > 0) View.VISIBLE else View.GONE
        }
        imageNoticallTry?.let {
            it.visibility = if (UserPreferences.getTryCallNotify() > 0) View.VISIBLE else View.GONE
        }
        checkRefreshDataOnChatTabAfterStartSocket()
        checkRefreshDataOnRequestChatTabAfterStartSocket()
    }

    private fun checkRefreshDataOnChatTabAfterStartSocket() {
        Logger.log("checkRequirementForRefreshingDataOnChatTab")
        // The flag is reset before loading, so one set flag causes exactly one reload.
        if (AppPreferences.getIsRefreshDataOnChatTab() == true) {
            Logger.log("required to refresh data on chat tab")
            AppPreferences.setIsRefreshDataOnChatTab(false)
            loadChatList()
        }
    }

    private fun checkRefreshDataOnRequestChatTabAfterStartSocket() {
        Logger.log("checkRequirementForRefreshingDataOnRequestChatTab")
        // refreshRequestChatData also calls loadChatList, so when both flags are set one onResume
        // asks for the room list more than once.
        if (AppPreferences.getIsRefreshDataOnRequestChatTab() == true) {
            Logger.log("required to refresh data on request chat tab")
            AppPreferences.setIsRefreshDataOnRequestChatTab(false)
            refreshRequestChatData()
        }
    }

    private fun clearSelection() {
        // Only touches mList while the chat tab is current, and returns without changes on the
        // request tab.
        if (currentTab == tabChat) {
            for (it in mList) {
                it?.setSelect(false)
            }
        }
    }

    /**
     * Runs only when getUseRcOrSocket() is not "0", and never removes the call-center ids. Each
     * removed row with a room id also sends chat_delete_room through loadNetData2. For example,
     * with three rows where rows 2 and 0 are marked, i = 2 is removed and uid becomes "u2"; i = 1
     * is skipped; i = 0 is removed and uid becomes "u2, u0".
     */
    private fun deleteSelected() {
        var uid = ""
        var startDelete = true

        // Walks backwards so that removeAt(i) only shifts rows that were
        // already visited. Counting up would skip the row after each removal.
        var i = mList.size - 1
        while (i >= 0) {
            if (mList[i]!!.getSelect() && UserPreferences.getUseRcOrSocket() != "0") {
                if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), mList[i]!!.uid))
                    && (!TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), mList[i]!!.uid))
                ) {
                    if (!startDelete) {
                        uid += ", "
                    }
                    uid += mList[i]!!.uid

                    val roomId = mList[i]!!.roomId
                    // A marked row without a room id is still removed locally, but no server call
                    // is made for it.
                    if (!roomId.isNullOrEmpty()) {
                        val params = ParamsBuilder.getBaseParams()!!
                        params.put("room_chat_id", roomId)
                        mPresenter.loadNetData2("/Userinfo/chat_delete_room", params)
                    }

                    mList.removeAt(i)

                    adapter!!.notifyDataSetChanged()
                }
            }
            // only the last index counts as the first entry of the log list
            startDelete = false
            i--
        }

        // The log line is written only when at least one uid was collected.
        if (!TextUtils.equals(uid, "")) {
            Logger.log("set delete msg for uid=$uid")
            LogFiles.writeLog("$TAG : set delete msg of $uid")
        }
    }

    /**
     * In mode "0" unread counts are cleared locally right away. Otherwise chat_read_all goes to
     * the server: success reaches onReadAllSuccess through onSuccess, and failure shows a toast
     * from onFailed.
     */
    private fun markAllRead() {
        if (TextUtils.equals(UserPreferences.getUseRcOrSocket(), "0")) {
            updateReadMsgAfterReadAll()
        } else {
            mPresenter.loadNetData(
                "/Userinfo/chat_read_all",
                ParamsBuilder.getBaseParams(),
                BaseBean::class.java
            )
        }
    }

    /**
     * Hides the call-center badge and sets the unread count to "0" on every row that is not marked
     * hidden, then redraws once.
     */
    private fun updateReadMsgAfterReadAll() {
        mTvServiceNum?.let {
            if (it.visibility == View.VISIBLE) {
                it.text = "0"
                it.visibility = View.GONE
            }
        }

        var i = mList.size - 1
        while (i >= 0) {
            val bean = mList[i]!!
            if (!bean.isHideMsg) {
                bean.setUnReadNumber("0")
            }
            i--
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * The same row and badge reset as updateReadMsgAfterReadAll, applied after the server has
     * accepted chat_read_all.
     */
    fun onReadAllSuccess() {
        mTvServiceNum?.let {
            if (it.visibility == View.VISIBLE) {
                it.text = "0"
                it.visibility = View.GONE
            }
        }

        var i = mList.size - 1
        while (i >= 0) {
            val bean = mList[i]!!
            if (!bean.isHideMsg) {
                bean.setUnReadNumber("0")
            }
            i--
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Sorts mList in place, newest first, using compareByDate. listRequestChat is never sorted
     * here.
     */
    private fun sortChatList() {
        mList.sortWith { lhs, rhs ->
            compareByDate(lhs, rhs)
        }
    }

    /**
     * Only the mode other than "0" asks the server. Its reply rebuilds both tabs in the
     * chat_room_list branch of onSuccess.
     */
    fun loadChatList() {
        if (TextUtils.equals(UserPreferences.getUseRcOrSocket(), "0")) {
            loadLocalChatList()
            return
        }
        loadChatRooms()
    }

    fun loadLocalChatList() {}

    private fun loadChatRooms() {
        val params = ParamsBuilder.getBaseParams()
        mPresenter.loadNetData("/Userinfo/chat_room_list", params, ChatRoomListBean::class.java)
    }

    /**
     * The response must contain data.user_id; JSONObject getters on a missing key throw into the
     * catch in onSuccess.
     */
    private fun getTokenFaild(response: String) {
        Logger.log("$TAG : getTokenFaild( response=$response )")
        // Both the removed map key and the READMESSAGE event use this user_id.
        val uid = JSONObject(response).getJSONObject("data").getString("user_id")
        conversationMap.remove(uid)
        // The map entry is already gone, so onMeaasgeEvent falls back to searching mList by uid
        // and sets that row's unread count to "0".
        EventBus.getDefault().post(RongMessageBean(MessageStatus.READMESSAGE, uid, true))
        adapter?.notifyDataSetChanged()
        binding.superRecyclerView.finishRefresh()
    }

    /**
     * Fills the conversationMap row for the returned user_id with name, logo and VIP fields,
     * turning null fields into "", and saves the same data as a UserInfo2 record. If no map entry
     * exists, model!! throws into the catch in onSuccess before anything is saved.
     */
    private fun getTokenSuccess(response: String) {
        Logger.log("$TAG : getTokenSuccess( response=$response )")
        val data = gson.fromJson(response, TokenBean::class.java)
        val model = conversationMap["" + data.data.user_id]

        val chatUid = data.data.user_id
        val name = if (data.data.user_name != null) data.data.user_name else ""
        val logo = if (data.data.user_logo != null) data.data.user_logo else ""
        val isVip = if (data.data.is_vip != null) data.data.is_vip else ""
        val vip_rank = if (data.data.vip_rank != null) data.data.vip_rank else ""
        model!!.setName(name)
        model.setLogo(logo)
        model.setIs_vip(isVip)
        model.setVip_rank(vip_rank)
        model.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"))

        // This local Gson shadows the field of the same name and is used only to serialize
        // userExtra.
        val gson = Gson()
        val userExtra: HashMap<String, String> = HashMap()
        userExtra["user_logo"] = logo
        userExtra["is_vip"] = isVip
        userExtra["vip_rank"] = vip_rank
        userExtra["vip_rank_image"] = AppPreferences.getRankFilePath(vip_rank, "img")
        val json = gson.toJson(userExtra)

        val userInfo = UserInfo2(chatUid, name, Uri.parse(logo).toString(), json)
        UserDao.save(context, userInfo)

        if (!TextUtils.equals(
                model.uid,
                requireActivity().getString(R.string.id_call_center)
            ) && !TextUtils.equals(
                model.uid,
                requireActivity().getString(R.string.id_call_center_2)
            )
        ) {

            // The loop stops at the first row with the same uid and then removes model itself from
            // mList before appending it again. The sort below places it by date.
            var foundFlag: ConversationBean?
            val index: Iterator<ConversationBean?> = mList.iterator()
            while (index.hasNext()) {
                foundFlag = index.next()
                if (TextUtils.equals(foundFlag!!.uid, model.uid)) {
                    mList.remove(model)
                    break
                }
            }
            mList.add(model)
        } else {
            // Call-center rows are put at the front, but sortChatList then repositions them by
            // date like any other row.
            mList.add(0, model)
        }
        sortChatList()
        adapter?.notifyDataSetChanged()
        binding.superRecyclerView.finishRefresh()
    }

    override fun startLoad() {}

    /**
     * A check_chat failure only redraws and ends the refresh indicator. A chat_request_list
     * failure clears the loading guard so the next load can run, then posts REFRESH. Any other
     * path goes to the base class.
     */
    override fun <B> onFailed(urlPre: String, errMsg: String, data: B) {
        when (urlPre) {
            "/Userinfo/chat_read_all" -> toastShow("Fail : $errMsg")
            "/Userinfo/check_chat" -> {
                adapter?.notifyDataSetChanged()
                binding.superRecyclerView.finishRefresh()
            }
            "/Userinfo/chat_request_list" -> {
                Logger.log("onFailed chat_request_list")
                isLoadingRequestChat = false
                EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
            }
            else -> super.onFailed(urlPre, errMsg, data)
        }
    }

    /**
     * Mirrors deleteSelected, walking backwards so removeAt does not skip rows. Each marked row
     * that is not a call-center row gets a local UserHideInfo record whose hideMsg is "true",
     * because setHideMsg(true) runs just before. It also sends chat_edit_hide with is_hide "1"
     * when the row has a room id.
     */
    private fun hideSelected() {
        var isHide = false
        var uid = ""
        var isHeader = true

        var i = mList.size - 1
        while (i >= 0) {
            val model = mList[i]
            if (model?.getSelect() == true) {
                if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), mList[i]!!.uid))
                    && (!TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), mList[i]!!.uid))
                ) {
                    model.setHideMsg(true)
                    val currentItemDateTime = model.getDateTime()

                    val item = mList[i]
                    if (item != null) {
                        val itemHide = UserHideInfo()
                        itemHide.uid = mList[i]!!.uid
                        itemHide.name = mList[i]!!.getName()
                        itemHide.logo = mList[i]!!.getLogo()
                        itemHide.hideMsg = mList[i]!!.isHideMsg.toString()
                        itemHide.time = currentItemDateTime?.toString() ?: ""
                        UserHideHelper.save(requireContext(), itemHide)

                        val roomId = mList[i]!!.roomId
                        if (roomId.isNotEmpty()) {
                            val params = ParamsBuilder.getBaseParams()!!
                            params.put("room_chat_id", roomId)
                            params.put("is_hide", "1")
                            mPresenter.loadNetData2("/Userinfo/chat_edit_hide", params)
                        }

                        if (!isHeader) {
                            uid += ", "
                        }
                        uid += mList[i]!!.uid
                        mList.removeAt(i)
                        adapter!!.notifyDataSetChanged()
                    }
                    // Set for every hidden row, so the log below is written once at least one row
                    // was hidden.
                    isHide = true
                }
            }
            // only the last index counts as the first entry of the log list
            isHeader = false
            i--
        }

        if (isHide) {
            Logger.log("set hide msg for uid=$uid")
            LogFiles.writeLog("$TAG : set hide msg of $uid")
        }
    }

    /**
     * Dispatches on the request path. Results for paths not listed here are ignored.
     */
    override fun <B> onSuccess(urlPre: String, data: B) {
        when (urlPre) {
            "/Userinfo/chat_room_list" -> {
                Logger.log("onSuccess chat_room_list")
                val roomList = data as? ChatRoomListBean
                if (roomList != null) {
                    // Clear previous data
                    mList.clear()
                    listRequestChat.clear()
                    numberOfUnreadRequestChat = 0

                    for (room in roomList.data) {
                        val uid = room.user_id
                        // Rooms with a null or empty user_id are dropped entirely.
                        if (uid.isNullOrEmpty()) continue
                        val conv = ConversationBean(uid).apply {
                            setName(room.user_name ?: "")
                            setLogo(room.user_logo ?: "")
                            setLastMessage(room.last_message_text ?: "")
                            setUnReadNumber(room.unread_count)
                            setRoomId(room.room_chat_id)
                            setMuted(room.is_muted)
                            // API returns last_message_at in seconds, convert to ms
                            val ctime = room.last_message_at.toLongOrNull() ?: 0L
                            setLongTime(ctime * 1000L)
                            setDateTime(Date(ctime * 1000L))
                            val timeStr = DeviceInfo.formatTime(activity, ctime * 1000L)
                            setTime(timeStr)
                        }
                        // Handle call center
                        if (TextUtils.equals(
                                requireActivity().getString(R.string.id_call_center),
                                uid
                            ) || TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), uid)
                        ) {
                            if (TextUtils.equals(requireActivity().getString(R.string.id_call_center), uid)) {
                                val number = AppUtils.parseLocalizedNumber(room.unread_count).first as Number?
                                if (number?.toDouble() == 0.0) {
                                    mTvServiceNum!!.visibility = View.GONE
                                } else {
                                    mTvServiceNum!!.text = room.unread_count.toString()
                                    mTvServiceNum!!.visibility = View.VISIBLE
                                }
                            }
                            continue
                        }
                        // Check if user has an active request chat
                        val requestChat = RequestChatDao.getRequestChat(mContext, UserPreferences.getUserId(), uid)
                        if (requestChat.recordNo >= 0 && requestChat.isAccept != 1) {
                            conv.setRequestChat(true)
                            conv.setReadRequest(requestChat.isRead)
                            if (requestChat.isRead == 0) {
                                numberOfUnreadRequestChat++
                            }
                            listRequestChat.add(conv)
                        } else {
                            mList.add(conv)
                        }
                    }
                    // Only mList is sorted, so request rows stay in server order.
                    sortChatList()
                    adapter?.notifyDataSetChanged()
                    requestChatAdapter.notifyDataSetChanged()
                    setShowUnreadRequestChat()
                }
                // Runs even when the reply could not be cast, so the refresh indicator always
                // stops.
                binding.superRecyclerView.finishRefresh()
            }
            "/Userinfo/chat_read_all" -> {
                Logger.log("onSuccess chat_read_all")
                onReadAllSuccess()
            }
            "/Userinfo/check_chat", "/Userinfo/get_chat_user" -> {
                // Both paths arrive as raw JSON strings. ret equal to "1001" goes to
                // getTokenSuccess and any other value to getTokenFaild. Exceptions from either are
                // printed and not rethrown.
                val responseJson = data as String
                try {
                    if (JSONObject(responseJson).getString("ret") == "1001") {
                        getTokenSuccess(responseJson)
                    } else {
                        getTokenFaild(responseJson)
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }

            "/Userinfo/chat_request_list" -> {
                Logger.log("onSuccess chat_request_list")
                isLoadingRequestChat = false
                val response = data as? RequestChatBean
                if (response != null) {
                    isLoadedRequestChat = true
                    if (response.data.isNotEmpty()) {
                        for (requestChat in response.data) {
                            var requestChatModel = RequestChatDao.getRequestChat(mContext, UserPreferences.getUserId(), requestChat.user_id)
                            // A new record gets only the login id and the requester id here.
                            // Existing records are left exactly as they are.
                            if (requestChatModel.recordNo < 0) {
                                requestChatModel.idLogin = UserPreferences.getUserId()
                                requestChatModel.idUserRequestChat = requestChat.user_id
                                var insertDataResult = RequestChatDao.save(mContext, requestChatModel)
                                Logger.log("request chat : insertDataResult="+insertDataResult)
                            } else {
                                Logger.log("found request chat data existed in db = no insert/update to db")
                            }
                        }
                    }
                    // Self-heal: any pending request ในฝั่ง local ที่ไม่อยู่ใน server response → ลบทิ้ง
                    val serverUids = response.data.map { it.user_id }.toSet()
                    RequestChatDao.getAllData(mContext, UserPreferences.getUserId())
                        .filter { it.isAccept == 0 && it.idUserRequestChat !in serverUids }
                        .forEach {
                            Logger.log("chat_request_list self-heal: remove stale pending record for uid=${it.idUserRequestChat}")
                            RequestChatDao.deleteRequest(mContext, UserPreferences.getUserId(), it.idUserRequestChat)
                        }
                    // onMeaasgeEvent reloads on REFRESH only when getUseRcOrSocket() is "0". In
                    // the other mode the list is reloaded here instead.
                    EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
                    // This runs after the database writes above, so the chat_room_list reply
                    // splits rooms using the new records.
                    if (!TextUtils.equals(UserPreferences.getUseRcOrSocket(), "0")) loadChatList()
                    page = response.page.toString()

                }
            }
        }
    }

    /**
     * Delivered on the main thread, so handleChatNotify can change mList and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketNotify(event: ChatSocketNotifyEvent) {
        Logger.log("onChatSocketNotify MessageFragment " + event.response)
        handleChatNotify(event.response)
    }


    /**
     * Patches a single chat row from a socket message, or reloads the whole list when it cannot.
     */
    private fun handleChatNotify(resp: JSONObject) {
        val data = resp.optJSONObject("data") ?: return
        val roomId = data.optString("room_id")

        // Unsend notify (data.message present): full refresh instead of partial update.
        if (data.has("message")) {
            Logger.log("onChatNotify room_id=$roomId เป็น unsend notify (data.message) -> fallback to refreshChatList()")
            loadChatList()
            return
        }

        val preview = data.optString("preview")
        // optLong returns 0 when ctime is missing, so the row time becomes 0 ms.
        val ctime = data.optLong("ctime")
        // Only chat-tab rows are searched, so a message for a room on the request tab always takes
        // the full-reload branch.
        val model = mList.find { it?.getRoomId() == roomId }
        if (model != null) {
            val timeMs = ctime * 1000L
            model.setLastMessage(preview)
            model.setLongTime(timeMs)
            model.setDateTime(Date(timeMs))
            val timeStr = DeviceInfo.formatTime(activity, timeMs)
            model.setTime(timeStr)
            // For example, unread "2" becomes "3". An empty or non-numeric count counts as 0 and
            // becomes "1".
            val unreadNum = model.unReadNumber.toIntOrNull() ?: 0
            model.setUnReadNumber((unreadNum + 1).toString())
            sortChatList()
            adapter?.notifyDataSetChanged()
        } else {
            Logger.log("onChatNotify room_id=$roomId not found in mList, fallback to refreshChatList()")
            loadChatList()
        }
    }

    /**
     * sticky = true means EventBus also delivers the most recent event posted with postSticky at
     * the moment this fragment registers, as well as later posts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMeaasgeEvent(messageEv: RongMessageBean) {
        val msgStatus = messageEv.mMessageStatus
        if (msgStatus == MessageStatus.SENT) { //update　chat list
            Logger.log("MessageStatus.SENT dealMessageSent")
            onMessageSent(messageEv)
        } else if (msgStatus === MessageStatus.READMESSAGE) { //set model read
            Logger.log("MessageStatus.SENT READMESSAGE")
            // The conversationMap lookup is tried first. When the uid is not a key there, the
            // first mList row with the same uid is used instead.
            val model = conversationMap[messageEv.otherUid] ?: mList.find { it?.uid == messageEv.otherUid }
            if (model != null) {
                Logger.log("MessageStatus.SENT 0")
                model.setUnReadNumber("0")
                adapter!!.notifyDataSetChanged()
            }
        } else if (msgStatus === MessageStatus.LEAVE_CHAT_ROOM) {
            Logger.log("on MessageStatus.LEAVE_CHAT_ROOM")
            loadChatList()
        } else if (msgStatus === MessageStatus.REFRESH) {
            Logger.log("on MessageStatus.REFRESH")
            // In the other mode this event is ignored. That mode reloads the list from the
            // chat_request_list success branch instead.
            if (TextUtils.equals(UserPreferences.getUseRcOrSocket(), "0")) {
                loadChatList()
            }
        }
    }

    fun onRefresh() {
        refreshRequestChatData()
    }

    /**
     * Resets the request badge count, room_id and page, then reloads the chat list. Outside mode
     * "0" it also loads requests, whose success calls loadChatList again, so the room list is
     * asked for twice.
     */
    fun refreshRequestChatData() {
        Logger.log("refreshRequestChatData")
        numberOfUnreadRequestChat = 0
        room_id = "-1"
        page = "0"
        loadChatList()
        if (!TextUtils.equals(UserPreferences.getUseRcOrSocket(), "0")) {
            loadDataOnRequestChatTab()
        }
    }

    fun loadDataOnRequestChatTab() {
        // Skipped whenever AppState.statusMessage is not "0". In that case the loading guard is
        // not set, so a later call can still run.
        if (!TextUtils.equals(AppState.statusMessage, "0")) {
            Logger.log("loadRequestChatData skipped — currently inside a chat room (AppState.statusMessage=${AppState.statusMessage})")
            return
        }
        if (!isLoadingRequestChat) {
            isLoadingRequestChat = true
            Logger.log("loadRequestChatData")
            val params = ParamsBuilder.getBaseParams()!!
            params.put("page", page)
            mPresenter.loadNetData(
                "/Userinfo/chat_request_list",
                params,
                RequestChatBean::class.java,
            )
        }
    }

    fun onMessageSent(event: RongMessageBean) {}

    /**
     * Unregisters here to match the registration in initData, and releases the native ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * Switching to the chat tab restores the more button and adds a header only if the adapter has
     * none. Switching to the request tab first leaves select mode, then disables and hides the
     * more button. Either way, the recycler view gets the matching adapter.
     */
    private fun onTabSelected(tabToSelect: Int) {
        if (currentTab == tabToSelect) return
        currentTab = tabToSelect

        if (tabToSelect == tabChat) {
            tvTabChat?.setTextColor(mContext.getColor(R.color.app_pink))
            lineUnderTabChat?.visibility = View.VISIBLE
            tvTabRequest?.setTextColor(mContext.getColor(R.color.c1C1C1C))
            lineUnderTabRequest?.visibility = View.GONE
            binding.ivBtnMore.visibility = View.VISIBLE
            binding.ivBtnMore.isClickable = true
            if (adapter!!.headerLayout == null) {
                addHeaderBanner(adapter!!)
            }
            binding.superRecyclerView.setAdapter(adapter)
        } else {
            tvTabRequest?.setTextColor(mContext.getColor(R.color.app_pink))
            lineUnderTabRequest?.visibility = View.VISIBLE
            tvTabChat?.setTextColor(mContext.getColor(R.color.c1C1C1C))
            lineUnderTabChat?.visibility = View.GONE
            if (isSelectable) setModule()
            binding.ivBtnMore.isClickable = false
            binding.ivBtnMore.visibility = View.GONE
            if (requestChatAdapter.headerLayout == null) {
                addHeaderBanner(requestChatAdapter)
            }
            binding.superRecyclerView.setAdapter(requestChatAdapter)
        }
    }

    /**
     * Confirms deleting the marked chat rows. On commit it leaves select mode and then calls
     * deleteSelected, which reads the marks that are still set on the beans.
     */
    private fun showDeleteDialog(view: View?) {
        val dialogDelete = ConfirmDialog(requireActivity())
        dialogDelete.show()
        dialogDelete.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onCancel() {
                dialogDelete.dismiss()
            }

            override fun onCommit() {
                if (currentTab == tabChat) {
                    adapter!!.setSelectable(false)
                    mClearLayout?.visibility = View.GONE
                    noOk()
                    isSelectable = false
                    adapter!!.notifyDataSetChanged()
                    deleteSelected()
                    dialogDelete.dismiss()
                    AppUtils.trackPageEvent("Chat", "DeleteMessage")
                }
            }
        })
        dialogDelete.setCancelText(getString(R.string.text_submit))
        dialogDelete.setDescription(getString(R.string.text_delete_select))
    }

    private fun onHideClick(view: View?) {
        setINverse()
    }

    /**
     * Reads the checkbox after the click has already toggled it. Call-center rows are always
     * unmarked and not counted. For example, five rows with one call-center row and the box
     * checked mark four rows, and both labels show 4.
     */
    fun onSelectAllClick(view: View) {
        if (currentTab == tabChat) {
            var maxLoop = 0
            for (model in mList) {
                if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), model!!.uid))
                    && (!TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), model.uid))
                ) {
                    model.setSelect(isAllSelected!!.isChecked)
                    maxLoop++
                } else {
                    model.setSelect(false)
                }
            }

            if (isAllSelected!!.isChecked) {
                countNumber = maxLoop
            } else {
                countNumber = 0
            }
            mTvSelectTotal!!.text = getString(R.string.text_delete) + " (" + countNumber + ")"
            mTvSelectHide!!.text = getString(R.string.text_hide) + " (" + countNumber + ")"
            adapter!!.notifyDataSetChanged()
        }
    }

    fun onMoreClick(view: View) {
        onOptionsItemSelected()
    }

    fun onCancelSelectClick(view: View) {
        setModule()
    }

    fun onChatTabClick(view: View) {
        onTabSelected(tabChat)
    }

    fun onRequestTabClick(view: View) {
        onTabSelected(tabRequest)
    }

    /**
     * Always returns true, and only opens the hide/delete menu for the pressed row.
     */
    fun onItemLongClick(adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int): Boolean {
        showItemMenu(position)
        return true
    }

    /**
     * Recounts marks from mList after each change. When no row can be selected, 0 equals 0 and
     * select-all ends up checked. The labels use this count, and countNumber is not updated.
     */
    fun onSelectionChanged() {
        var totalNumberOfSelectable = 0
        var totalNumberOfSelected = 0

        for (model in mList) {
            if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), model!!.uid))
                && (!TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), model.uid))
            ) {
                totalNumberOfSelectable++
                if (model.getSelect()) {
                    totalNumberOfSelected++
                }
            }
        }
        if (totalNumberOfSelectable == totalNumberOfSelected) {
            isAllSelected!!.isChecked = true
        } else {
            isAllSelected!!.isChecked = false
        }
        mTvSelectTotal?.text = getString(R.string.text_delete) + " (" + totalNumberOfSelected + ")"
        mTvSelectHide?.text = getString(R.string.text_hide) + " (" + totalNumberOfSelected + ")"
    }



    /**
     * When getKycChat() is "1", a verify dialog is shown instead of the chat. Otherwise the local
     * request record is marked read with the row's time and saved, but only if it exists and was
     * not read. The badge drops by one only when the record had been unread: from 2 to 1 on the
     * first tap, with no change on a second tap.
     */
    fun onRequestItemClick(adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (UserPreferences.getKycChat().equals("1")) {
            AppUtils.showVerifyDialog(requireActivity())
            return
        }
        var requestChat: RequestChatModel = RequestChatDao.getRequestChat(mContext, UserPreferences.getUserId(), listRequestChat[position].getUid())
        val wasUnread = requestChat.recordNo >= 0 && requestChat.isRead == 0
        if (requestChat.recordNo >= 0) {
            val longTime = listRequestChat[position].getLongTime()
            Logger.log("on click item(" + position
                + ") request data=" + requestChat + " longTime=" + longTime)
            if (requestChat.isRead != 1) {
                requestChat.isRead = 1
                requestChat.longTime = listRequestChat[position].getLongTime()
                RequestChatDao.save(mContext, requestChat)
            }
        }
        Logger.log("on click item("+position+") listRequestChat unReadNumber="+listRequestChat[position].getUnReadNumber())
        // Each unread request adds one to the badge, so one is taken off here. The badge hides
        // once the count is 0 or less.
        if (wasUnread) numberOfUnreadRequestChat--
        setShowUnreadRequestChat()
        listRequestChat[position].setUnReadNumber(("0"))
        listRequestChat[position].setReadRequest(1)
        // Setting the adapter again rebinds every request row, so the cleared unread count shows
        // at once.
        binding.superRecyclerView.setAdapter(requestChatAdapter)
        RongIMUtils.startPrivateChat(getActivity(), listRequestChat[position].getUid(), listRequestChat[position].getName())
    }

    /**
     * Opens the chat before clearing the row's unread count locally. No read state is sent to the
     * server from here.
     */
    fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (UserPreferences.getKycChat().equals("1")) {
            AppUtils.showVerifyDialog(requireActivity())
            return
        }
        RongIMUtils.startPrivateChat(activity, mList[position]!!.getUid(), mList[position]!!.getName())
        mList[position]!!.setUnReadNumber(("0"))
        adapter!!.notifyDataSetChanged()
    }
}
