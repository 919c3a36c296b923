/*
 * Shows a private-message dialog with two tabbed lists (ordinary conversations and pending chat
 * requests) and a chat view that replaces the lists when a row is opened. In socket mode ("1" from
 * UserPreferences.getUseRcOrSocket) the lists come from the chat_room_list request; in mode "0"
 * the existing list is only re-sorted. Network replies return through onSuccess and onFailed,
 * keyed by request path, and EventBus socket events feed new messages and list reloads. Opening a
 * chat sends check_chat and, in socket mode, chat_message_history, and both replies must arrive
 * before the chat-status upgrade check runs. The host is told about visibility, unread totals and
 * follow changes through PmChatListener.
 */
package com.telteto.vgame.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.adapter.PmLiveMessageAdapter
import com.telteto.vgame.adapter.PmLiveMessageChatAdapter
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatMessageHistoryBean
import com.telteto.vgame.bean.ChatRoomListBean
import com.telteto.vgame.bean.ChatSocketNewMessageEvent
import com.telteto.vgame.bean.ChatSocketNotifyEvent
import com.telteto.vgame.bean.ConversationBean
import com.telteto.vgame.bean.RequestChatBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.rong.MessageStatus
import com.telteto.vgame.rong.RongMessageBean
import app.auth.Md5Hasher
import app.binding.PmLiveDialogBinding
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import requestchat.RequestChatDao
import app.live.ChatSocketManager
import app.log.LogFiles
import app.log.Logger
import app.log.UiTextUtils
import user.store.UserDao
import user.store.UserHideHelper
import user.store.UserInfo2
import app.util.AppUtils
import app.util.AssetTextReader
import app.util.DeviceInfo
import app.util.ParamsBuilder

/**
 * PM chat dialog.
 * Tab 0 = conversation list
 * Tab 1 = request chat list
 */
class PmChatDialogFragment : DialogFragment(), BaseView {

    /**
     * Unread total for the conversation tab only; request rows never add to it. It is rebuilt from
     * zero on each chat_room_list reply, lowered as rows are opened or deleted, and each change is
     * reported through onUnreadChanged.
     */
    var unreadCount = 0
    /**
     * Host callback, null until setPmChatListener; every call site uses ?. so events are dropped
     * while it is unset.
     */
    private var listener: PmChatListener? = null
    /**
     * Self reference set in onCreate; onFailed reads a string through it.
     */
    private var instance: PmChatDialogFragment? = null
    private var binding: PmLiveDialogBinding? = null

    /**
     * Set once the chat_message_history reply has been applied; cleared by the back button and by
     * reject, so the next chat waits for its own history.
     */
    private var historyLoaded = false
    /**
     * Set only when a check_chat reply with ret "1001" is processed without an exception; together
     * with historyLoaded it gates onGotHistoryMessagesAndGotCheckChat.
     */
    private var checkChatLoaded = false
    /**
     * 0 after leaving a chat, 1 once history holds any message, 2 once it holds messages from both
     * this user and the other side; chat_update_status is only requested at 2.
     */
    private var chatFromPeople = 0
    /**
     * Filtered text and target of the last send tap; prepareSendMessage refuses to run while
     * either is null, and openChat clears both.
     */
    private var pendingMessage: String? = null
    private var pendingConversation: ConversationBean? = null

    /**
     * Last parsed check_chat reply; the accept branch reads VIP fields from it, and it keeps the
     * previous chat's data until a new reply arrives.
     */
    private var tokenBean: TokenBean? = null
    /**
     * Number of request rows whose local record has isRead 0; drives the request badge through
     * updateRequestBadge.
     */
    private var unreadRequestCount = 0
    /** 0 = conversation tab, 1 = request tab. */
    private var currentTab = 0
    /**
     * Page value from the last chat_request_list reply.
     */
    private var requestChatPage = 0

    /**
     * Count views inside the two custom tab views; only requestCountView has its visibility
     * toggled.
     */
    private var messageCountView: TextView? = null
    private var requestCountView: TextView? = null
    /**
     * At most one free-chat expiry countdown; startExpireTimer replaces it, and it is cancelled on
     * back and in onDestroy.
     */
    private var expireTimer: CountDownTimer? = null
    /**
     * Last toast shown, kept so toastShow can cancel it before showing the next.
     */
    private var toast: Toast? = null

    /**
     * Both list adapters are built in setupViews over the backing lists below and swapped into the
     * same recycler by switchPmTab; they must exist before initEvent attaches click listeners.
     */
    private var messageAdapter: PmLiveMessageAdapter? = null
    private var requestAdapter: PmLiveMessageAdapter? = null
    /**
     * Recreated on every openChat over chatMessages.
     */
    private var chatAdapter: PmLiveMessageChatAdapter? = null

    /**
     * Set by a successful send; the back button reloads the list only while it is true, then
     * clears it. openChat resets it.
     */
    private var needRefresh = false

    /**
     * Backing list of messageAdapter, ordered by sortConversations with VJ rows first, then newest
     * first.
     */
    private val conversations = mutableListOf<ConversationBean>()
    /**
     * Messages of the open chat; index 0 is the newest and is drawn at the bottom by the reverse
     * layout.
     */
    private val chatMessages = mutableListOf<ConversationBean>()
    /**
     * Backing list of requestAdapter; filled only by the chat_room_list reply.
     */
    private val requestConversations = mutableListOf<ConversationBean>()
    /**
     * Attached to this fragment in onCreate; replies come back through onSuccess and onFailed with
     * the request path as tag.
     */
    private val presenter = BasePresenter()
    private val gson = Gson()

    /**
     * Uid set by setFreeChatDate; the matching row is flagged isVJ, which sorts it first, and it
     * is the target of the follow request.
     */
    private var vjUid = ""
    /**
     * Uid of the chat on screen, empty while the lists are shown; socket messages are ignored
     * while it is empty, and check_chat, the expiry timer and chat_update_status use it.
     */
    private var openUserId = ""
    /**
     * Uid that setOpenChat could not find locally; while it is non-empty, handleTokenSuccess opens
     * the chat it adds to the list.
     */
    private var pendingOpenUserId = ""
    /**
     * "0" means not followed; onFollowClick turns it into "1", and chat_room_list and
     * handleTokenSuccess copy it onto the VJ row.
     */
    var vjFollow = ""
    /**
     * liveId and liveRoom are only passed on to the user detail dialogs (setLockType and
     * userIdreceiver).
     */
    var liveId = ""
    var liveRoom = ""
    /**
     * chatStatus (other side) and chatStatusMe (this user) are strings from check_chat;
     * chat_update_status sets both to "1" and a send sets chatStatusMe to "1". They choose the
     * send flags and whether the chat menu shows.
     */
    private var chatStatus = ""
    private var chatStatusMe = ""
    /**
     * Diagnostic trail for one send. It grows while sending and is written with LogFiles.writeLog,
     * then emptied, on back, dismiss, reject or a failed send.
     */
    private var sendLog = ""
    /**
     * Set to "1" by an accepted request and copied into the accept branch's extras.
     */
    private var acceptStatus = ""
    /**
     * chatRequestId and otherUserId come from the latest check_chat reply and are the ids the
     * accept and reject buttons send; chatRequestId also decides whether openChat shows the
     * request bar.
     */
    private var chatRequestId = ""
    private var otherUserId = ""
    /**
     * Filled from JSON by loadSensitiveWords; filterSensitiveWords applies each entry as a
     * pattern.
     */
    private val sensitiveWords = mutableListOf<String>()

    companion object PmChatCompanion {
        @JvmStatic
        fun newInstance(): PmChatDialogFragment {
            return PmChatDialogFragment()
        }

        // Kept in the companion, so the flag is shared by every instance in the process and
        // outlives any one dialog; the chat list's touch listener reads it.
        private var scrollToTopEnabled = false

        @JvmStatic
        fun setScrollToTopOnTouch(enabled: Boolean) {
            scrollToTopEnabled = enabled
        }
    }

    /**
     * Callbacks to the host: visibility on start and on view destruction, follow state after a
     * follow tap, and the conversation unread total.
     */
    interface PmChatListener {
        fun onVisibilityChanged(visible: Boolean)
        fun onFollowUpdated(vjFollow: String?)
        fun onUnreadChanged(unreadCount: Int)
    }

    /**
     * Builds a plain Dialog with the app theme instead of the default one. The title feature has
     * to be requested before any content is set, which DialogFragment does afterwards. ADJUST_PAN
     * moves the window over the keyboard instead of resizing the layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    /**
     * Registers for EventBus only once. A sticky RongMessageBean that was already posted is
     * delivered at registration, before any view exists, and that handler only re-sorts data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter.attachView(this)
    }

    /**
     * The insets listener is attached before the root is returned, so the margins apply on first
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PmLiveDialogBinding.inflate(inflater, container, false)
        applyInsets(binding!!.root)
        return binding?.root
    }

    /**
     * Undoes onCreate: stops the expiry timer, unregisters from EventBus and leaves any joined
     * socket room.
     */
    override fun onDestroy() {
        super.onDestroy()
        expireTimer?.cancel()
        EventBus.getDefault().unregister(this)
        clearRoomState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onVisibilityChanged(false)
    }

    /**
     * A pending send log is flushed with a closing note before the dialog goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (sendLog.isNotEmpty()) {
            sendLog += "user dismiss dialog"
            LogFiles.writeLog(sendLog)
            sendLog = ""
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        listener?.onVisibilityChanged(true)
    }

    /**
     * Order matters here. setupViews creates the adapters that refreshChatList fills and that
     * initEvent attaches listeners to; if initEvent ran first, its ?. calls on the still-null
     * adapters would attach nothing. Any touch on lyPmLive dismisses the dialog and resets the
     * tab, and returning true consumes the touch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lyPmLive?.setOnTouchListener { _, _ ->
            dismiss()
            currentTab = 0
            true
        }
        loadSensitiveWords()
        setupViews()
        refreshChatList(requireActivity())
        initEvent()
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    fun setPmChatListener(listener: PmChatListener) {
        this.listener = listener
    }

    /**
     * Wires the fixed buttons. Back returns from a chat to the lists: it restores the list views,
     * leaves the socket room, clears per-chat state and both load gates, flushes sendLog, reloads
     * the list only after a successful send, stops the expiry timer and hides the keyboard.
     */
    fun initEvent() {
        binding?.btnBack?.setOnClickListener {
            binding?.tvErrorLevel?.visibility = View.GONE
            binding?.liMenuChat?.visibility = View.GONE
            binding?.tvMessage?.text = getString(R.string.text_pm_delete)
            binding?.tabLayout?.visibility = View.VISIBLE
            binding?.llRequestChatParent?.visibility = View.GONE
            openUserId = ""
            clearRoomState()
            binding?.layoutChatMsg?.visibility = View.GONE
            binding?.superRecyclerView?.visibility = View.VISIBLE
            binding?.tvIgnore?.visibility = View.VISIBLE
            binding?.tvExpireChatFree?.visibility = View.GONE
            chatStatus = ""
            chatStatusMe = ""
            checkChatLoaded = false
            historyLoaded = false
            chatFromPeople = 0
            if (sendLog.isNotEmpty()) {
                sendLog += "user click back"
                LogFiles.writeLog(sendLog)
                sendLog = ""
            }
            binding?.btnBack?.visibility = View.GONE
            if (needRefresh) {
                refreshChatList(requireActivity())
                needRefresh = false
            }
            expireTimer?.cancel()
            UiTextUtils.hideKeyboardForView(view)
        }

        // The header text doubles as the mode. The delete label makes rows selectable and switches
        // to submit; submit deletes the selected rows and goes back to the delete label. While a
        // chat is open the header shows the partner's name, so a tap matches neither branch.
        binding?.tvMessage?.setOnClickListener {
            if (binding?.tvMessage?.text == getString(R.string.text_pm_delete)) {
                binding?.tvMessage?.text = getString(R.string.text_submit)
                messageAdapter?.setSelectable(true)
            } else if (binding?.tvMessage?.text == getString(R.string.text_submit)) {
                binding?.tvMessage?.text = getString(R.string.text_pm_delete)
                deleteSelectedConversations()
                messageAdapter?.setSelectable(false)
            }
        }

        // Zeroes every row's unread count and reports the total.
        binding?.tvIgnore?.setOnClickListener {
            clearAllUnread()
        }

        binding?.btnClose?.setOnClickListener {
            currentTab = 0
            this.dismiss()
        }

        // Opening a row also subtracts its unread count from the total. An empty count is skipped;
        // any other value is parsed with toInt, so it must be numeric. Example: total 7 and row
        // "3" give total 4, and the row becomes "0".
        messageAdapter?.setOnItemClickListener { _, _, position ->
            openChat(conversations[position])
            if (conversations[position].unReadNumber != "") {
                unreadCount -= conversations[position].unReadNumber.toInt()
            }
            conversations[position].unReadNumber = "0"
            listener?.onUnreadChanged(unreadCount)
            messageAdapter!!.notifyDataSetChanged()
        }

        // Same handling for request rows: the row's count comes off unreadRequestCount, and
        // onUnreadChanged receives unreadCount.
        requestAdapter?.setOnItemClickListener { _, _, position ->
            openChat(requestConversations[position])
            if (requestConversations[position].unReadNumber != "") {
                unreadRequestCount -= requestConversations[position].unReadNumber.toInt()
            }
            requestConversations[position].unReadNumber = "0"
            listener?.onUnreadChanged(unreadCount)
            requestAdapter!!.notifyDataSetChanged()
        }

        // A refresh gesture reloads through refreshChatList; the reply paths call finishLoading on
        // this view.
        binding?.superRecyclerView?.setOnRefreshListerner { _ ->
            refreshChatList(requireActivity())
        }
        binding?.superRecyclerView?.setRefreshEnabled(false)
        if (conversations.size <= 0) {
            Logger.log("Pm recycler_view c")
        }
        // The send button is enabled only while the field is non-empty.
        binding?.editTextMsg?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                Logger.log("Pm afterTextChanged")
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding?.sendMsg?.isEnabled = s.isNotEmpty()
            }
        })
        messageAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds both list adapters, two custom tab views from the same layout, and the tab listener.
     * The first tab is selected before the listener is added, so no switch callback runs for it,
     * and tabLine1 is shown directly instead.
     */
    fun setupViews() {
        binding?.superRecyclerView?.setLayoutManager(LinearLayoutManager(activity))

        messageAdapter = PmLiveMessageAdapter(activity, R.layout.item_pm_message, conversations)
        requestAdapter = PmLiveMessageAdapter(activity, R.layout.item_pm_message, requestConversations)

        binding?.superRecyclerView?.setAdapter(messageAdapter)

        // Custom tab views from item_tab_pm_live_dialog
        val tabView1 = layoutInflater.inflate(R.layout.item_tab_pm_live_dialog, null)
        val tabTextView1 = tabView1.findViewById<TextView>(R.id.tvTabRequest)
        val tabLine1 = tabView1.findViewById<FrameLayout>(R.id.lineUnderTabRequest)
        messageCountView = tabView1.findViewById(R.id.tvNumberOfRequest)
        tabTextView1.text = getString(R.string.name_menu_mes)
        tabTextView1.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        tabLine1.visibility = View.VISIBLE

        val tabView2 = layoutInflater.inflate(R.layout.item_tab_pm_live_dialog, null)
        val tabTextView2 = tabView2.findViewById<TextView>(R.id.tvTabRequest)
        val tabLine2 = tabView2.findViewById<FrameLayout>(R.id.lineUnderTabRequest)
        requestCountView = tabView2.findViewById(R.id.tvNumberOfRequest)
        tabTextView2.text = getString(R.string.text_request)
        tabTextView2.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

        binding?.tabLayout?.apply {
            addTab(newTab().setCustomView(tabView1))
            addTab(newTab().setCustomView(tabView2))
        }
        updateRequestBadge()

        binding?.tabLayout?.getTabAt(0)?.select()

        // Selecting or reselecting a tab stores its position in currentTab and swaps the adapter.
        // openChat and handleTokenSuccess read currentTab, and a value of 1 makes them treat the
        // chat as a request chat.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentTab = tab!!.position
                Logger.log("test pm onTabSelected " + conversations.size + " | " + tab.position)
                switchPmTab(tab.position, tabLine2, tabLine1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Logger.log("test Pm Live onTabUnselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Logger.log("test pm onTabReselected " + conversations.size + " | " + tab?.position)
                currentTab = tab!!.position
                switchPmTab(tab.position, tabLine2, tabLine1)
            }
        })

        // Same row-open handling as initEvent's item click listener, through the adapter's own
        // listener interface.
        messageAdapter!!.setListener(object : PmLiveMessageAdapter.OnMessageActionListener {
            override fun onItemClick(position: Int) {
                openChat(conversations[position])
                if (conversations[position].unReadNumber != "") {
                    unreadCount -= conversations[position].unReadNumber.toInt()
                }
                conversations[position].unReadNumber = "0"
                listener?.onUnreadChanged(unreadCount)
                messageAdapter!!.notifyDataSetChanged()
            }

            // Opens the user detail dialog for the row's uid in the child fragment manager; a null
            // item throws at item!!.
            override fun onAvatarClick(item: ConversationBean?) {
                val feedDetailDialog = LiveUserDetailDialog(item!!.uid)
                feedDetailDialog.setBlockActionListener(FirstOptionCallback(this@PmChatDialogFragment, item))
                Logger.log("pmLiveDialogFragment $liveId")
                feedDetailDialog.setFromChat(true)
                feedDetailDialog.setLockType(liveId)
                feedDetailDialog.userIdreceiver = liveRoom
                feedDetailDialog.show(childFragmentManager, "LiveViewUserDetail")
            }

            // The follow request is only sent while vjFollow is "0", but the local state becomes
            // "1" and is reported in every case, before any reply arrives.
            override fun onFollowClick(item: ConversationBean?) {
                if ("0" == vjFollow) {
                    val params = ParamsBuilder.getUserParams(vjUid)
                    presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
                }
                vjFollow = "1"
                messageAdapter?.notifyDataSetChanged()
                listener?.onFollowUpdated(vjFollow)
            }
        })

        messageAdapter?.notifyDataSetChanged()
    }

    /**
     * Position 0 shows messageAdapter and 1 shows requestAdapter; both hide the chat layout. Any
     * other value changes nothing.
     */
    private fun switchPmTab(position: Int?, tabLine2: FrameLayout, tabLine1: FrameLayout) {
        if (position == null) return
        when (position) {
            0 -> {
                tabLine2.visibility = View.GONE
                tabLine1.visibility = View.VISIBLE
                binding?.superRecyclerView?.visibility = View.VISIBLE
                binding?.layoutChatMsg?.visibility = View.GONE
                binding?.superRecyclerView?.setAdapter(messageAdapter)
                messageAdapter?.notifyDataSetChanged()
            }
            1 -> {
                tabLine2.visibility = View.VISIBLE
                tabLine1.visibility = View.GONE
                binding?.superRecyclerView?.visibility = View.VISIBLE
                binding?.layoutChatMsg?.visibility = View.GONE
                binding?.superRecyclerView?.setAdapter(requestAdapter)
                requestAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The badge shows only for a positive count; the count itself is not written here.
     */
    private fun updateRequestBadge() {
        Logger.log("setShowUnreadRequestChat numberOfUnreadRequestChat=$unreadRequestCount")
        if (unreadRequestCount > 0) {
            requestCountView?.visibility = View.VISIBLE
        } else {
            requestCountView?.visibility = View.GONE
        }
    }

    private fun applyInsets(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            onApplyInsets(v, insets)
        }
    }

    /**
     * Turns system bar insets into margins on the root and consumes them, so child views do not
     * pad for them again. Example: a 63 px top bar and a 48 px bottom bar give margins (0, 63, 0,
     * 48). The cast requires the root's parent to use MarginLayoutParams.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.setMargins(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        v.layoutParams = mlp
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Switches to the chat view for item and resets per-chat state. The request bar (accept and
     * reject) replaces the chat menu when the request tab is current, or when the item is a
     * request chat and chatRequestId is non-empty. chatRequestId still holds the value from the
     * previous check_chat reply at this point, because this item's check_chat is sent further
     * down.
     */
    fun openChat(item: ConversationBean) {
        binding?.superRecyclerView?.visibility = View.GONE
        binding?.tabLayout?.visibility = View.GONE
        binding?.btnBack?.visibility = View.VISIBLE
        binding?.tvIgnore?.visibility = View.GONE
        binding?.layoutChatMsg?.visibility = View.VISIBLE

        Logger.log("test clickpmchat ${item.isRequestChat} ")
        if (currentTab != 1 && (!item.isRequestChat || chatRequestId == "")) {
            binding?.llRequestChatParent?.visibility = View.GONE
            binding?.tvAskForRequestsChatWithUserName?.visibility = View.GONE
            binding?.liMenuChat?.visibility = View.VISIBLE
        } else {
            binding?.tvAskForRequestsChatWithUserName?.text = getString(R.string.text_ask_of_request_chat, item.name)
            binding?.llRequestChatParent?.visibility = View.VISIBLE
            binding?.tvAskForRequestsChatWithUserName?.visibility = View.VISIBLE
            binding?.liMenuChat?.visibility = View.GONE
        }

        // Accept and reject post the ids from the last check_chat reply; their replies update the
        // local request record and reload the list.
        binding?.tvBtnAccept?.setOnClickListener { _ ->
            Logger.log("test tvBtnAccept")
            val params = ParamsBuilder.getBaseParams()!!
            params["id_chat"] = chatRequestId
            params["other_user_id"] = otherUserId
            presenter.loadNetData("/Userinfo/chat_request_accept", params, BaseBean::class.java)
        }

        binding?.tvBtnCancel?.setOnClickListener { _ ->
            val params = ParamsBuilder.getBaseParams()!!
            params["id_chat"] = chatRequestId
            params["other_user_id"] = otherUserId
            presenter.loadNetData("/Userinfo/chat_request_reject", params, BaseBean::class.java)
        }

        // Drops the previous chat's messages, pending send and log before the new chat's state
        // loads.
        chatMessages.clear()
        pendingMessage = null
        pendingConversation = null
        sendLog = ""
        openUserId = item.uid
        // In socket mode the room id is stored even when the socket is not connected; the join is
        // emitted only while it is connected.
        if (UserPreferences.getUseRcOrSocket() == "1") {
            ChatSocketManager.roomId = item.roomId
            if (ChatSocketManager.isSocketConnected) {
                ChatSocketManager.emitChatJoinRoom()
            }
        }
        needRefresh = false
        binding?.tvMessage?.text = item.name
        val params = ParamsBuilder.getUserParams(openUserId)
        Logger.log("load check chat from setDataPmChat")
        // Its reply, through handleTokenSuccess, sets the status fields, the free-chat banner and
        // the input hint.
        presenter.loadNetData2("/Userinfo/check_chat", params)

        // The reverse layout draws index 0 at the bottom, so history and socket messages both keep
        // the newest message at index 0.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.reverseLayout = true
        binding?.recyclerViewChat?.layoutManager = layoutManager
        // When enabled, touching the list hides the keyboard and scrolls to the newest message 200
        // ms later; returning false lets the list keep handling the touch.
        binding?.recyclerViewChat?.setOnTouchListener { _, _ ->
            if (scrollToTopEnabled) {
                UiTextUtils.hideKeyboardForView(view)
                requireActivity().window.decorView.postDelayed({ binding?.recyclerViewChat?.scrollToPosition(0) }, 200)
            }
            false
        }

        chatAdapter = PmLiveMessageChatAdapter(activity, R.layout.item_dialog_pm_message, chatMessages)
        chatAdapter!!.setListener(object : PmLiveMessageChatAdapter.OnChatActionListener {
            override fun onMessageClick(item: ConversationBean?) {
                val feedDetailDialog = LiveUserDetailDialog(item!!.uid)
                feedDetailDialog.setBlockActionListener(SecondOptionCallback(this@PmChatDialogFragment, item))
                Logger.log("pmLiveDialogFragment 2 $liveId")
                feedDetailDialog.setLockType(liveId)
                feedDetailDialog.setFromChat(true)
                feedDetailDialog.userIdreceiver = liveRoom
                feedDetailDialog.show(childFragmentManager, "LiveViewUserDetail")
            }

            // A null url is passed on as "No".
            override fun onUrlClick(url: String?) {
                val amountInputDialogFragment = AmountInputDialogFragment.newInstance(requireActivity(), 50)
                amountInputDialogFragment.setUrl(url ?: "No")
                amountInputDialogFragment.show(requireActivity().supportFragmentManager, "")
            }
        })
        binding?.recyclerViewChat?.adapter = chatAdapter
        if (UserPreferences.getUseRcOrSocket() == "0") {
            resetChatView()
        } else {
            item.unReadNumber = "0"
        }
        Logger.log("HistoryMessages setDataPmChat uid = " + item.uid)
        if (UserPreferences.getUseRcOrSocket() == "1") {
            loadChatHistory(item)
        }

        binding?.layoutChatMsg?.setOnClickListener { _ ->
            UiTextUtils.hideKeyboardForView(view)
            requireActivity().window.decorView.postDelayed({ binding?.recyclerViewChat?.scrollToPosition(0) }, 200)
        }
        binding?.editTextMsg?.setOnTouchListener { _, _ ->
            Logger.log("binding?.editTextMsg? = OnTouch")
            requireActivity().window.decorView.postDelayed({
                binding?.recyclerViewChat?.scrollToPosition(0)
            }, 200)
            false
        }
        // Send filters the trimmed text, then derives status flags from chatStatusMe and
        // chatStatus. Traced cases: me "1" with other "1" gives me "2", other "2"; me "1" with
        // other "0" gives "2","3"; me "0" gives "1","3"; me "2" with other "0" gives "1","3"; me
        // "2" with other "1" gives "2","3"; me "2" with other "" gives both ""; me "" gives both
        // "". The button is replaced by a spinner until push_chat answers.
        binding?.sendMsg?.setOnClickListener { _ ->
            pendingMessage = filterSensitiveWords(binding?.editTextMsg?.text.toString().trim())
            pendingConversation = item
            Logger.log("beforeSendMessage is push chat")
            var statusOther = "3"
            var statusMe = "2"
            if (chatStatusMe == "1") {
                if (chatStatus == "1") {
                    statusOther = "2"
                }
            } else if (chatStatusMe == "0" || chatStatusMe == "2") {
                if (chatStatusMe == "0" || chatStatus == "0") {
                    statusMe = "1"
                } else if (chatStatus != "1") {
                    statusOther = ""
                    statusMe = ""
                }
            } else {
                statusOther = ""
                statusMe = ""
            }
            Logger.log("before push status_me=$statusMe status_other=$statusOther")
            binding?.sendMsg?.visibility = View.GONE
            binding?.progressBarForBtnSendMsg?.visibility = View.VISIBLE
            sendLog += "send msg to " + item.uid + " - start send push_chat - "
            val paramSend = ParamsBuilder.getUserParams(item.uid)!!
            paramSend["content"] = pendingMessage
            paramSend["message"] = pendingMessage
            paramSend["type"] = "message"
            paramSend["status_me"] = statusMe
            paramSend["status_other"] = statusOther
            // Socket mode adds the room id and type_chat "1".
            if (UserPreferences.getUseRcOrSocket() == "1") {
                paramSend["room_chat_id"] = item.roomId
                paramSend["type_chat"] = "1"
            }
            presenter.loadNetData("/Push/push_chat", paramSend, BaseBean::class.java)

            // The checksum hashes "1", this user's uid, this user's id and the other uid, joined
            // in that order.
            val params2 = ParamsBuilder.getBaseParams()!!
            params2["type_chat"] = "1"
            params2["user_uid"] = UserPreferences.getUserUid()
            params2["user_id"] = UserPreferences.getUserId()
            params2["other_user_id"] = item.uid
            params2["message"] = pendingMessage
            params2["check_sum"] = Md5Hasher.md5("1" + UserPreferences.getUserUid() + UserPreferences.getUserId() + item.uid)
            // This second request is skipped when UrlConfig.userToken returns an empty
            // string.
            if ("" != UrlConfig.userToken) {
                presenter.loadNetData2(UrlConfig.userToken, params2)
            }
        }
    }

    /**
     * An empty date hides the banner; otherwise it shows the formatted start text and sets the
     * expiry countdown for that date.
     */
    fun showFreeChatBanner(date: String) {
        Logger.log("test date icon chat free $date")
        if (date != "") {
            val text = AppUtils.getLocalizedFormattedString(requireActivity(), R.string.text_chat_free_begin, "en", date)
            binding!!.tvExpireChatFree.text = text
            startExpireTimer(date)
            binding!!.tvExpireChatFree.visibility = View.VISIBLE
            return
        }
        binding!!.tvExpireChatFree.visibility = View.GONE
    }

    // Re-checks the chat state once the free chat period ends
    private fun startExpireTimer(timeConfirm: String) {
        // The date is parsed in the device's default time zone. A time that is now or already past
        // returns without a timer, and an unparseable one is logged and returns. Example: an
        // expiry 30 s away gives a 31 000 ms countdown ticking every second, and when it finishes
        // check_chat is sent again for openUserId.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val toDayNow = Date()
        try {
            val timeSet = format.parse(timeConfirm)
            Logger.log("timer timeConfirm : $timeConfirm")
            Logger.log("timer timeSet : $timeSet")
            Logger.log("timer toDaynow : $toDayNow")
            if (toDayNow.after(timeSet)) {
                Logger.log("toDaynow.after(timeSet) : " + toDayNow.after(timeSet))
                return
            }
            if (toDayNow.time > timeSet.time) {
                Logger.log("timer toDaynow.getTime() < timeSet.getTime : " + toDayNow.time + " < " + timeSet.time)
                return
            }
            Logger.log("timer toDaynow.getTime() < timeSet.getTime : " + toDayNow.time + " < " + timeSet.time)
            val millis = timeSet.time - toDayNow.time + 1000
            expireTimer?.cancel()
            expireTimer = object : CountDownTimer(millis, 1000L) {
                override fun onFinish() {
                    val params = ParamsBuilder.getUserParams(openUserId)
                    presenter.loadNetData2("/Userinfo/check_chat", params)
                    Logger.log("timer CountDownTimer End : ")
                }

                override fun onTick(millisUntilFinished: Long) {
                    Logger.log("timer CountDownTimer : $millisUntilFinished")
                }
            }.start()
        } catch (e: ParseException) {
            Logger.log("ParseException e : $e")
        }
    }

    /**
     * Newest first; a null dateTime on either side makes the pair compare as equal.
     */
    private fun compareByDateTime(conv1: ConversationBean, conv2: ConversationBean): Int {
        if (conv1.dateTime == null || conv2.dateTime == null) {
            return 0
        }
        return conv2.dateTime!!.compareTo(conv1.dateTime!!)
    }

    /**
     * Boolean order puts true after false, so reversing the arguments puts VJ rows first.
     */
    private fun compareByVj(item1: ConversationBean, item2: ConversationBean): Int {
        return item2.isVJ.compareTo(item1.isVJ)
    }

    fun resetChatView() {
    }

    /**
     * Runs after both check_chat and chat_message_history, and only the later of the two passes
     * the gate. It requests the status upgrade when both statuses are still "0", both sides have
     * written in the history and a chat is open; the reply then sets both statuses to "1".
     */
    fun onGotHistoryMessagesAndGotCheckChat() {
        if (checkChatLoaded && historyLoaded) {
            Logger.log("onGotHistoryMessagesAndGotCheckChat : is_chat_status=$chatStatus , is_chat_status_me=$chatStatusMe , chatFromPeople=$chatFromPeople , id_user_open_chat=$openUserId")
            if ("0" == chatStatus && "0" == chatStatusMe && chatFromPeople >= 2 && "" != openUserId) {
                val param = ParamsBuilder.getBaseParams()!!
                param["other_user_id"] = openUserId
                presenter.loadNetData("/Userinfo/chat_update_status", param, BaseBean::class.java)
            }
        }
    }

    /**
     * Leaves the socket room only in socket mode and only while a room is set, then clears it, so
     * repeated calls from back, reject and onDestroy emit only once.
     */
    fun clearRoomState() {
        if (UserPreferences.getUseRcOrSocket() == "1" && "" != ChatSocketManager.roomId) {
            ChatSocketManager.emitChatLeaveRoom()
            ChatSocketManager.roomId = ""
        }
    }

    /**
     * Runs after a push_chat success, or the "1008" failure, in mode "0"; it needs the pending
     * text and conversation set by the send tap.
     */
    private fun prepareSendMessage() {
        Logger.log("sendTextMessage = " + pendingMessage)
        if (pendingMessage == null || pendingConversation == null) {
            Logger.log("can not send message with null data")
            return
        }

        val conv = ConversationBean()
        conv.select = true
        conv.uid = UserPreferences.getUserId()
        conv.logo = UserPreferences.getIcon()
        conv.name = UserPreferences.getNickname()
        conv.lastMessage = pendingMessage!!

        val extras = HashMap<String, String>()
        extras["is_vip"] = UserPreferences.getUserIsVip()
        extras["vip_rank"] = UserPreferences.getVipRank()
        extras["vip_rank_image"] = AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img")
        extras["is_chat_status"] = chatStatus
        extras["os"] = "android"

        Gson()
        Logger.log("init data before send message completed")
    }

    /**
     * The reply is handled by the chat_room_list branch, which rebuilds both lists.
     */
    fun loadChatRoomList() {
        val params = ParamsBuilder.getBaseParams()
        presenter.loadNetData("/Userinfo/chat_room_list", params, ChatRoomListBean::class.java)
    }

    /**
     * The reply replaces chatMessages in the chat_message_history branch.
     */
    fun loadChatHistory(item: ConversationBean) {
        val params = ParamsBuilder.getUserParams(item.uid)!!
        params["room_chat_id"] = item.roomId
        presenter.loadNetData("/Userinfo/chat_message_history", params, ChatMessageHistoryBean::class.java, true)
    }

    /**
     * Socket mode reloads from the server; otherwise the list already held is only re-sorted.
     */
    fun refreshChatList(context: Context) {
        if (UserPreferences.getUseRcOrSocket() == "1") {
            loadChatRoomList()
            return
        }
        rongRefresh(context)
    }

    fun rongRefresh(context: Context) {
        Logger.log("RongIMClient rongIMRefresh")
        sortConversations()
    }

    /**
     * Sorts in two passes, by date and then by the VJ flag. sortWith is stable, so the second pass
     * keeps the date order inside each group. Example: A (VJ, older), B (newer), C (newest) become
     * C, B, A and then A, C, B.
     */
    private fun sortConversations() {
        conversations.sortWith(Comparator { conv1, conv2 -> compareByDateTime(conv1, conv2) })
        conversations.sortWith(Comparator { item1, item2 -> compareByVj(item1, item2) })
    }

    /**
     * Walks backwards so that removeAt does not shift rows not yet visited. It acts only in modes
     * other than "0" and never removes the call-center row. Rows with a room id also send a delete
     * request. The total drops by the row's count, with a non-numeric count read as 0, and is
     * clamped at 0: total 2 minus "5" gives 0.
     */
    private fun deleteSelectedConversations() {
        for (i in conversations.indices.reversed()) {
            if (conversations[i].select) {
                if (UserPreferences.getUseRcOrSocket() != "0") {
                    val callCenterId = requireActivity().getString(R.string.id_call_center)
                    if (callCenterId != conversations[i].uid) {
                        val roomId = conversations[i].roomId
                        if (!roomId.isNullOrEmpty()) {
                            val params = ParamsBuilder.getBaseParams()!!
                            params["room_chat_id"] = roomId
                            presenter.loadNetData2("/Userinfo/chat_delete_room", params)
                        }
                        unreadCount -= conversations[i].unReadNumber.toIntOrNull() ?: 0
                        if (unreadCount < 0) unreadCount = 0
                        listener?.onUnreadChanged(unreadCount)
                        conversations.removeAt(i)
                        messageAdapter!!.notifyItemRemoved(i)
                    }
                }
            }
        }
    }

    /**
     * Sets every row's count to "0" and zeroes the total inside the loop.
     */
    private fun clearAllUnread() {
        for (i in conversations.size - 1 downTo 0) {
            conversations[i].unReadNumber = "0"
            unreadCount = 0
        }
        messageAdapter?.notifyDataSetChanged()
        listener?.onUnreadChanged(unreadCount)
    }

    /**
     * Runs 500 ms later on the calling thread's looper. It opens the row whose uid is id_user,
     * searching the conversation list and then the request list, and clears that row's unread
     * count. When no row matches, the uid is stored and check_chat is sent; handleTokenSuccess
     * then adds that user and opens the chat.
     */
    fun setOpenChat(id_user: String) {
        Handler().postDelayed({
            Logger.log("PM setOpenChat $id_user")
            Logger.log("PM setOpenChat " + conversations.size)
            var booOpenChat = false
            if (conversations.size > 0) {
                binding?.superRecyclerView?.visibility = View.GONE
                for (i in 0 until conversations.size) {
                    Logger.log("PM setOpenChat " + id_user + ":" + conversations[i].uid)
                    if (id_user == conversations[i].uid) {
                        Logger.log("PM setOpenChat true")
                        openChat(conversations[i])
                        if (conversations[i].unReadNumber != "") {
                            unreadCount -= conversations[i].unReadNumber.toInt()
                        }
                        conversations[i].unReadNumber = "0"
                        listener?.onUnreadChanged(unreadCount)
                        messageAdapter!!.notifyDataSetChanged()
                        booOpenChat = true
                        break
                    }
                }
            }
            if (requestConversations.size > 0) {
                binding?.superRecyclerView?.visibility = View.GONE
                for (i in 0 until requestConversations.size) {
                    Logger.log("PM setOpenChat " + id_user + ":" + requestConversations[i].uid)
                    if (id_user == requestConversations[i].uid) {
                        Logger.log("PM setOpenChat true")
                        openChat(requestConversations[i])
                        if (requestConversations[i].unReadNumber != "") {
                            unreadRequestCount -= requestConversations[i].unReadNumber.toInt()
                        }
                        requestConversations[i].unReadNumber = "0"
                        listener?.onUnreadChanged(unreadCount)
                        messageAdapter!!.notifyDataSetChanged()
                        booOpenChat = true
                        break
                    }
                }
            }
            // No local row matched, so the chat is looked up on the server instead.
            if (!booOpenChat) {
                Logger.log("PM setOpenChat false")
                pendingOpenUserId = id_user
                val params = ParamsBuilder.getUserParams(id_user)
                Logger.log("load check chat from setOpenChat on booOpenChat is false")
                presenter.loadNetData2("/Userinfo/check_chat", params)
            }
        }, 500L)
    }

    /**
     * Uses the stored word list and falls back to the bundled sensitiveword.json; both must be an
     * object with a "word" array. Malformed JSON prints a trace and keeps the words added so far.
     * Words are appended, so a recreated view adds them a second time.
     */
    private fun loadSensitiveWords() {
        val json = if (AppPreferences.getIsSensitiveWord() != null && !TextUtils.equals("", AppPreferences.getIsSensitiveWord()))
            AppPreferences.getIsSensitiveWord() else AssetTextReader.readAssetText("sensitiveword.json")
        try {
            val jsonArray = JSONObject(json).getJSONArray("word")
            val count = jsonArray.length()
            for (i in 0 until count) {
                val word = jsonArray.getString(i)
                sensitiveWords.add(word!!)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * With no words loaded the text is returned unchanged; words are applied in list order, each
     * to the previous result.
     */
    fun filterSensitiveWords(string: String): String {
        var result = string
        for (word in sensitiveWords) {
            // Each word is used as a regular expression, so characters such as '.' or '*' in a
            // word act as pattern syntax; a word that is not a valid pattern is used as literal
            // text. Every match becomes a run of '*' as long as the word
            // itself: the word "abc" turns "xabcx" into "x***x". String(CharArray(n)) is n NUL
            // characters, which the inner replace turns into '*'.
            result = (try { Regex(word) } catch (e: IllegalArgumentException) { Regex(Regex.escape(word)) }).replace(result, String(CharArray(word.length)).replace('\u0000', '*'))
        }
        return result
    }

    /**
     * Dispatches replies by request path. check_chat arrives as a raw JSON string and is applied
     * only when ret is "1001"; any exception while parsing it or in handleTokenSuccess is printed
     * and leaves checkChatLoaded false.
     */
    override fun <B> onSuccess(tag: String?, data: B) {
        when (tag) {
            "/Userinfo/check_chat" -> {
                val result = data as String
                try {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.getString("ret") == "1001") {
                        handleTokenSuccess(result)
                        checkChatLoaded = true
                        onGotHistoryMessagesAndGotCheckChat()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "/Userinfo/chat_message_history" -> {
                Logger.log("onSuccess chat_message_history")
                // A reply of any other type is ignored.
                val bean = data as? ChatMessageHistoryBean ?: return
                chatMessages.clear()
                var countUser = 0
                var countPeople = 0
                // Reversed so the reply's last entry ends up at index 0, the bottom of the reverse
                // layout; that same last entry's id is sent as read below. ctime is in seconds,
                // and a missing or non-numeric value reads as 0.
                for (item in bean.data!!.messages.asReversed()) {
                    val isMine = item.user_id == UserPreferences.getUserId()
                    if (isMine) {
                        countUser++
                    } else {
                        countPeople++
                    }
                    chatFromPeople = 1
                    val conv = ConversationBean()
                    conv.select = isMine
                    conv.uid = item.user_id
                    conv.logo = item.user_logo
                    conv.name = item.user_name
                    conv.dateTime = Date(1000 * (item.ctime?.toLongOrNull() ?: 0L))
                    // Types "2", "3", "4" and "8" become bracketed labels, and the coupon label
                    // depends on who sent it.
                    conv.lastMessage = when (item.type) {
                        "2" -> "[ " + getString(R.string.text_pm_voice) + " ]"
                        "3" -> "[ " + getString(R.string.text_pm_picture) + " ]"
                        "4" -> "[ " + getString(R.string.text_pm_vdo) + " ]"
                        "8" -> "[ " + (if (isMine) getString(R.string.text_send_coupon) else getString(R.string.text_get_coupon)) + " ]"
                        else -> item.content
                    }
                    chatMessages.add(conv)
                }
                // Example: 3 own messages and 2 from the other side give 2; own messages alone
                // leave it at 1.
                if (countUser > 0 && countPeople > 0) {
                    chatFromPeople = 2
                }
                binding?.recyclerViewChat?.scrollToPosition(0)
                chatAdapter?.notifyDataSetChanged()
                historyLoaded = true
                onGotHistoryMessagesAndGotCheckChat()
                val latestMessage = bean.data!!.messages.lastOrNull()
                if (null != latestMessage) {
                    ChatSocketManager.emitChatReadMessage(latestMessage.id)
                }
            }
            "/Push/push_chat" -> {
                Logger.log("onSuccess push_chat")
                sendLog += "onSuccess push_chat - "
                // A success marks this user as having written, which changes the next send's
                // flags, and sets needRefresh so that back reloads the list.
                chatStatusMe = "1"
                binding?.editTextMsg?.setText("")
                needRefresh = true
                if (UserPreferences.getUseRcOrSocket() == "0") {
                    prepareSendMessage()
                }
                binding?.sendMsg?.visibility = View.VISIBLE
                binding?.progressBarForBtnSendMsg?.visibility = View.GONE
            }
            "/Userinfo/chat_room_list" -> {
                Logger.log("onSuccess chat_room_list")
                val bean = data as? ChatRoomListBean
                if (bean != null) {
                    // Rebuilds both lists and both counts from zero. Rows with an empty uid or the
                    // call-center uid are dropped. A row whose local request record exists and is
                    // not accepted (isAccept != 1) goes to the request tab and counts toward
                    // unreadRequestCount while unread, and its own unread count is not added.
                    // Example: A "3", B "x" and pending unread C give conversations A and B with
                    // total 3, and requests C with count 1.
                    conversations.clear()
                    requestConversations.clear()
                    unreadRequestCount = 0
                    unreadCount = 0
                    for (item in bean.data!!) {
                        val uID = item.user_id
                        if (uID.isNullOrEmpty() || AppUtils.isCallCenterId(requireContext(), uID)) continue
                        val conv = ConversationBean(uID)
                        conv.name = item.user_name ?: ""
                        conv.logo = item.user_logo ?: ""
                        conv.lastMessage = item.last_message_text ?: ""
                        conv.unReadNumber = item.unread_count
                        conv.roomId = item.room_chat_id
                        conv.isMuted = item.is_muted
                        // last_message_at is in seconds; a missing or non-numeric value gives 0,
                        // the epoch.
                        val createdAt = item.last_message_at?.toLongOrNull() ?: 0L
                        conv.longTime = createdAt * 1000
                        conv.dateTime = Date(conv.longTime)
                        conv.time = DeviceInfo.formatTime(requireActivity(), conv.longTime)
                        if (uID == vjUid) {
                            conv.isVJ = true
                            conv.isVJFollow = vjFollow
                        }
                        val requestChat = RequestChatDao.getRequestChat(requireActivity(), UserPreferences.getUserId(), uID)
                        if (requestChat.recordNo >= 0 && requestChat.isAccept != 1) {
                            conv.isRequestChat = true
                            conv.readRequest = requestChat.isRead
                            if (requestChat.isRead == 0) {
                                unreadRequestCount++
                            }
                            requestConversations.add(conv)
                            continue
                        }
                        unreadCount += conv.unReadNumber.toIntOrNull() ?: 0
                        conversations.add(conv)
                    }
                    sortConversations()
                    messageAdapter?.notifyDataSetChanged()
                    requestAdapter?.notifyDataSetChanged()
                    updateRequestBadge()
                    listener?.onUnreadChanged(unreadCount)
                }
                binding?.superRecyclerView?.finishLoading()
            }
            "/Userinfo/chat_request_list" -> {
                Logger.log("onSuccess chat_request_list")
                // Stores a local record for each requester not yet known; existing records,
                // accepted or rejected ones included, stay as they are.
                val bean = data as? RequestChatBean ?: return
                if (bean.data.isNotEmpty()) {
                    for (item in bean.data) {
                        val conversationBean = RequestChatDao.getRequestChat(requireActivity(), UserPreferences.getUserId(), item.user_id)
                        if (conversationBean.recordNo < 0) {
                            conversationBean.idLogin = UserPreferences.getUserId()
                            conversationBean.idUserRequestChat = item.user_id
                            val resultInsert = RequestChatDao.save(requireActivity(), conversationBean)
                            Logger.log("request chat : insertDataResult=$resultInsert")
                        } else {
                            Logger.log("found request chat data existed in db = no insert/update to db")
                        }
                    }
                }
                requestChatPage = bean.page
            }
            "/Userinfo/chat_request_accept" -> {
                // Marks the local record accepted (isAccept 1), unread and not deletable. After
                // the reload this user's row moves to the conversation tab, because only isAccept
                // != 1 rows go to requests.
                val bean = data as BaseBean
                val requestChat = RequestChatDao.getRequestChat(requireActivity(), UserPreferences.getUserId(), otherUserId)
                if (requestChat.recordNo >= 0) {
                    requestChat.isAccept = 1
                    requestChat.isRead = 0
                    requestChat.canDelete = 0
                    val resultInsertForAccept = RequestChatDao.save(requireActivity(), requestChat)
                    Logger.log("accepted and update db.resultInsertForAccept=$resultInsertForAccept")
                }
                Logger.log("onSuccess chat_request_accept")
                AppPreferences.setIsRefreshDataOnRequestChatTab(true)
                binding?.llRequestChatParent?.visibility = View.GONE
                binding?.liMenuChat?.visibility = View.VISIBLE
                acceptStatus = "1"

                // Read from the last check_chat reply; missing fields become "".
                val isVip = tokenBean?.data?.is_vip ?: ""
                val vipRank = tokenBean?.data?.vip_rank ?: ""
                var vipRankPathImage = ""
                tokenBean?.data?.vip_rank?.let {
                    vipRankPathImage = AppPreferences.getRankFilePath(it, "img")
                }
                tokenBean?.data?.user_logo?.let { logo ->
                    Logger.log("USERCHAT avatarForChatRequestAccept $logo")
                    Logger.log("USERCHAT avatarForChatRequestAccept " + Uri.parse(logo))
                }
                val gson = Gson()
                val stringHashMap = HashMap<String, String>()
                stringHashMap["is_vip"] = isVip
                stringHashMap["vip_rank"] = vipRank
                stringHashMap["vip_rank_image"] = vipRankPathImage
                stringHashMap["is_chat_status"] = acceptStatus
                val stringExtra = gson.toJson(stringHashMap)

                refreshChatList(requireActivity())
            }
            "/Userinfo/chat_request_reject" -> {
                // Marks the local record as isAccept 2, then returns to the lists the same way the
                // back button does, but always reloads.
                Logger.log("test chat request reject  $otherUserId")
                val requestChat = RequestChatDao.getRequestChat(requireActivity(), UserPreferences.getUserId(), otherUserId)
                if (requestChat.recordNo >= 0) {
                    requestChat.isAccept = 2
                    requestChat.canDelete = 0
                    requestChat.isRead = 0
                    val resultInsertForReject = RequestChatDao.save(requireActivity(), requestChat)
                    Logger.log("rejected and update db.resultInsertForReject=$resultInsertForReject")
                }
                AppPreferences.setIsRefreshDataOnRequestChatTab(true)

                binding?.tvErrorLevel?.visibility = View.GONE
                binding?.liMenuChat?.visibility = View.GONE
                binding?.tvMessage?.text = getString(R.string.text_pm_delete)
                binding?.tabLayout?.visibility = View.VISIBLE
                binding?.llRequestChatParent?.visibility = View.GONE
                openUserId = ""
                clearRoomState()
                binding?.layoutChatMsg?.visibility = View.GONE
                binding?.superRecyclerView?.visibility = View.VISIBLE
                binding?.tvIgnore?.visibility = View.VISIBLE
                chatStatus = ""
                chatStatusMe = ""
                checkChatLoaded = false
                historyLoaded = false
                chatFromPeople = 0
                if (sendLog.isNotEmpty()) {
                    sendLog += "user click back"
                    LogFiles.writeLog(sendLog)
                    sendLog = ""
                }
                binding?.btnBack?.visibility = View.GONE
                refreshChatList(requireActivity())
                UiTextUtils.hideKeyboardForView(view)
            }
            "/Userinfo/chat_update_status" -> {
                // Only a BaseBean reply sets both statuses to "1"; after that
                // onGotHistoryMessagesAndGotCheckChat no longer matches.
                Logger.log("onSuccess chat_update_status")
                if (data is BaseBean) {
                    Logger.log("app update value : me = 1 , other = 1")
                    chatStatus = "1"
                    chatStatusMe = "1"
                }
            }
        }
    }

    /**
     * Applies a check_chat reply: reads the other user's profile, the chat ids, both statuses, the
     * free-chat date and the fee, and saves the user through UserDao. If the chat view is open it
     * only gates the chat menu; otherwise it updates the conversation list. A null data or
     * data_chat throws at !!, and onSuccess catches it.
     */
    private fun handleTokenSuccess(result: String) {
        Logger.log("getTokenSuccess : $result")
        tokenBean = gson.fromJson(result, TokenBean::class.java)
        val expireDate = tokenBean!!.data!!.data_chat!!.expired_date
        showFreeChatBanner(expireDate)
        Logger.log("date = dateExpiredMe : " + tokenBean!!.data!!.data_chat!!.expired_date_me)
        Logger.log("date = dateExpired : " + tokenBean!!.data!!.data_chat!!.expired_date)
        val userId = tokenBean!!.data!!.user_id
        val userName = tokenBean!!.data!!.user_name ?: ""
        val userLogo = tokenBean!!.data!!.user_logo ?: ""
        val isVip = tokenBean!!.data!!.is_vip ?: ""
        val vipRank = tokenBean!!.data!!.vip_rank ?: ""
        chatRequestId = tokenBean!!.data!!.id_chat ?: ""
        otherUserId = tokenBean!!.data!!.user_id ?: ""
        // If the conversion throws, the status is left empty.
        chatStatus = try {
            tokenBean!!.data!!.is_chat_status.toString()
        } catch (e: Exception) {
            Logger.log("can not convert int to string for is_chat_status error=$e")
            ""
        }
        Logger.log("getTokenSuccess is_chat_status=$chatStatus")
        chatStatusMe = tokenBean!!.data!!.is_chat_status_me ?: ""
        Logger.log("getTokenSuccess is_chat_status_me=$chatStatusMe")
        Logger.log("chat fee=" + tokenBean!!.data!!.data_chat!!.chat_message)

        // An empty or "0" fee uses the plain hint; any other value is shown in the hint.
        if (tokenBean!!.data!!.data_chat!!.chat_message != "" && tokenBean!!.data!!.data_chat!!.chat_message != "0") {
            binding?.editTextMsg?.hint = getString(R.string.text_send_chat_message_price, tokenBean!!.data!!.data_chat!!.chat_message)
        } else {
            binding?.editTextMsg?.hint = getString(R.string.text_hint_edit_text)
        }

        val conversation = ConversationBean()
        conversation.uid = userId
        // check_chat's id_chat is the chat room that chat_room_list names room_chat_id
        conversation.roomId = chatRequestId
        conversation.name = userName
        conversation.logo = userLogo
        conversation.is_vip = isVip
        conversation.vip_rank = vipRank
        conversation.vip_rank_image = AppPreferences.getRankFilePath(vipRank, "img")

        val userGson = Gson()
        val extras = HashMap<String, String>()
        extras["user_logo"] = userLogo
        extras["is_vip"] = isVip
        extras["vip_rank"] = vipRank
        extras["vip_rank_image"] = AppPreferences.getRankFilePath(vipRank, "img")
        extras["is_chat_status"] = chatStatus
        val extraJson = userGson.toJson(extras)
        val userInfo = UserInfo2(userId, userName, Uri.parse(userLogo).toString(), extraJson)
        UserDao.save(context, userInfo)

        // While the chat is open, suspension "1" hides the menu and shows an error, and a required
        // level above the user's hides it and shows a level error. Otherwise the menu is shown
        // only when both statuses are "1" and the request tab is not current. Both level values
        // must parse as integers. The list is left untouched on this path.
        if (binding != null && binding!!.layoutChatMsg != null && binding!!.layoutChatMsg.visibility == View.VISIBLE) {
            if (tokenBean!!.data!!.is_suspend != null) {
                if (tokenBean!!.data!!.is_suspend == "1") {
                    binding!!.liMenuChat.visibility = View.GONE
                    binding!!.tvError.visibility = View.VISIBLE
                    binding!!.tvError.text = getString(R.string.text_been_deleted)
                } else {
                    if (currentTab != 1 && chatStatus == "1" && chatStatusMe == "1") {
                        binding!!.liMenuChat.visibility = View.VISIBLE
                        binding!!.tvError.visibility = View.GONE
                    }
                }
            }

            if (tokenBean!!.data!!.level_chat_pm != null && tokenBean!!.data!!.level_chat_pm != "") {
                Logger.log("PMDialog userLevel ${UserPreferences.getIsLevelRank()}" + "chatLevel : " + tokenBean!!.data!!.level_chat_pm)
                if (UserPreferences.getIsLevelRank().toInt() < tokenBean!!.data!!.level_chat_pm.toInt()) {
                    binding!!.liMenuChat.visibility = View.GONE
                    binding!!.tvErrorLevel.visibility = View.VISIBLE
                    binding!!.tvErrorLevel.text = getString(R.string.text_been_deleted_level, tokenBean!!.data!!.level_chat_pm)
                } else {
                    if (currentTab != 1 && chatStatus == "1" && chatStatusMe == "1") {
                        binding!!.liMenuChat.visibility = View.VISIBLE
                        binding!!.tvError.visibility = View.GONE
                    }
                }
            }
            return
        }

        // For a user other than the VJ, any row with the same uid is replaced. A stored hide flag
        // is kept only while its time matches the conversation's dateTime text; otherwise it is
        // cleared. The row is left out only when it is both hidden and a request, and once added,
        // a pending open opens it.
        if (conversation.uid != vjUid) {
            var existing: ConversationBean? = null
            for (i in conversations.indices) {
                if (TextUtils.equals(conversations[i].uid, conversation.uid)) {
                    existing = conversations[i]
                    break
                }
            }
            if (existing != null) {
                conversations.remove(existing)
            }
            Logger.log("load chat from net - update conversationBean from userMsgInfo")

            val userHideMsgModel = UserHideHelper.getHideInfo(requireContext(), conversation.uid)
            if (userHideMsgModel.time != "") {
                conversation.isHideMsg = userHideMsgModel.hideMsg.toBoolean()
                if (conversation.isHideMsg) {
                    if (conversation.dateTime?.toString() != userHideMsgModel.time) {
                        UserHideHelper.clearHideMsg(requireContext(), conversation.uid)
                        conversation.isHideMsg = false
                    }
                }
            }
            Logger.log("update conversationBean from RequestChatDb")
            val requestChat = RequestChatDao.getRequestChat(requireContext(), UserPreferences.getUserId(), conversation.uid)
            if (requestChat.recordNo >= 0) {
                conversation.isRequestChat = true
                conversation.readRequest = requestChat.isRead
            }

            if (!conversation.isHideMsg || !conversation.isRequestChat) {
                conversations.add(conversation)
                if (pendingOpenUserId != "") {
                    openChat(conversation)
                }
            }
        } else {
            // The VJ row replaces its old copies at index 0, and the sort below keeps VJ rows
            // ahead.
            conversation.isVJ = true
            conversation.isVJFollow = vjFollow
            conversations.removeAll { TextUtils.equals(it.uid, conversation.uid) }
            conversations.add(0, conversation)
        }
        sortConversations()
        messageAdapter?.notifyDataSetChanged()
        binding?.superRecyclerView?.finishLoading()
    }

    /**
     * A check_chat failure only refreshes the list and stops the loader. A push_chat failure with
     * ret "1008" is handled like a success for the status and the button, then shows the error
     * code in a confirm dialog. Other push_chat failures flush sendLog to file and toast the
     * message or a fallback string. Other tags are ignored.
     */
    override fun <B> onFailed(tag: String?, errMessage: String?, data: B) {
        if (tag == "/Userinfo/check_chat") {
            messageAdapter?.notifyDataSetChanged()
            binding?.superRecyclerView?.finishLoading()
            return
        }
        if (tag == "/Push/push_chat") {
            Logger.log("onFailed push_chat")
            val error = data as BaseBean
            if (error.ret == "1008") {
                sendLog += "onSuccess push_chat - "
                chatStatusMe = "1"
                if (UserPreferences.getUseRcOrSocket() == "0") {
                    prepareSendMessage()
                }
                binding?.sendMsg?.visibility = View.VISIBLE
                binding?.progressBarForBtnSendMsg?.visibility = View.GONE
                val confirmDialog = ConfirmDialog(requireActivity())
                confirmDialog.show()
                confirmDialog.setDescription(getString(R.string.text_alert_error))
                confirmDialog.setTitle(error.code)
                confirmDialog.setAuxButtonVisible(false)
                confirmDialog.setCancelText(instance?.getString(R.string.text_ok))
                return
            }
            sendLog += "onFailed push_chat msg=$errMessage"
            LogFiles.writeLog(sendLog)
            sendLog = ""
            binding?.sendMsg?.visibility = View.VISIBLE
            binding?.progressBarForBtnSendMsg?.visibility = View.GONE
            toastShow(errMessage ?: getString(R.string.REFRESH_FOOTER_FAILED))
        }
    }

    /**
     * Cancels the previous toast so a new message replaces it instead of queuing behind it.
     */
    fun toastShow(content: String) {
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    // ====== Rong Event ======
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMeaasgeEvent(rongMessageBean: RongMessageBean) {
        // The subscription is sticky, so the last posted bean also arrives at registration; only
        // REFRESH in mode "0" re-sorts the list.
        if (rongMessageBean.mMessageStatus == MessageStatus.REFRESH) {
            Logger.log("RongIMClient rongIMRefresh REFRESH")
            if (UserPreferences.getUseRcOrSocket() == "0") {
                rongRefresh(requireActivity())
            }
        }
    }

    // ====== Socket Events ======
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketNewMessage(event: ChatSocketNewMessageEvent) {
        // Ignored while no chat is open; otherwise the message is inserted as the newest and the
        // list scrolls to it. Types here are names such as "image" and "video" rather than the
        // numeric codes used in history, and ctime is in seconds, with a missing value giving 0.
        if (openUserId.isEmpty()) return
        Logger.log("onChatSocketNewMessage " + event.response)
        val dataObj = event.response.optJSONObject("data") ?: return
        val type = dataObj.optString("type")
        val userId = dataObj.optString("user_id")
        val select = userId == UserPreferences.getUserId()
        val conv = ConversationBean()
        conv.select = select
        conv.uid = userId
        conv.logo = dataObj.optString("user_logo")
        conv.name = dataObj.optString("user_name")
        conv.dateTime = Date(dataObj.optLong("ctime") * 1000)
        conv.lastMessage = when (type) {
            "image" -> "[ ${getString(R.string.text_pm_picture)} ]"
            "video" -> "[ ${getString(R.string.text_pm_vdo)} ]"
            "voice" -> "[ ${getString(R.string.text_pm_voice)} ]"
            "transfer" -> "[ ${if (select) getString(R.string.text_send_coupon) else getString(R.string.text_get_coupon)} ]"
            else -> dataObj.optString("content")
        }
        chatMessages.add(0, conv)
        chatAdapter?.notifyDataSetChanged()
        binding?.recyclerViewChat?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketNotify(event: ChatSocketNotifyEvent) {
        // In socket mode any notify event reloads the room list.
        Logger.log("onChatSocketNotify PmLive " + event.response)
        if (UserPreferences.getUseRcOrSocket() == "1") {
            refreshChatList(requireActivity())
        }
    }

    /**
     * Only stores the uid as vjUid.
     */
    fun setFreeChatDate(id_Vj: String) {
        this.vjUid = id_Vj
    }
}
