/*
 * Shows the user's private chat conversations as a list fed by the Rong IM client, and keeps that
 * list in step through RongMessageBean events on EventBus. A REFRESH event comes from becoming
 * visible or from pull-to-refresh. It runs loadConversations, which rebuilds conversationList (the
 * adapter's backing list) and conversationMap (lookup by target uid) from scratch. SENT and
 * READMESSAGE events patch entries in place. The call-center conversation never becomes a row; it
 * only drives an unread badge in the header. Edit mode lets rows be selected and deleted. Server
 * replies for "/Userinfo/check_chat" fill in names and VIP data and re-sort the list. initEvent
 * dereferences the adapter and header views, so it relies on initData having run first.
 */
package app.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ConversationAdapter
import app.ads.AdBannerHelper
import app.binding.MessageListBinding
import user.store.UserInfo2
import user.store.UserDao
import app.config.PrefsStore
import app.config.SessionPrefs
import app.dialog.ConfirmDialog
import app.log.Logger
import app.util.AppUtils
import app.util.StatusBarUtils
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.CalllogActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ConversationBean
import com.telteto.vgame.bean.LoginBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.rong.MessageStatus
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.rong.RongMessageBean
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.TimeUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ResultCallback
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The nullable binding type parameter is why every view access below goes through binding!!.
 */
class MessageFragment : MvpFragment<MessageListBinding?>() {
    /**
     * Unread badge for the call-center conversation in the header. It is set from the unread count
     * in loadConversations and reset to "0" and hidden when that chat is opened or all messages
     * are marked read.
     */
    private var serviceNumView: TextView? = null
    private var selectTotalView: TextView? = null
    private var clearLayout: LinearLayout? = null
    /**
     * Shows the SessionPrefs call-notify count and is hidden whenever that count is zero.
     */
    private var missedCallView: TextView? = null
    private var adapter: ConversationAdapter? = null
    /**
     * Mirrors the adapter's edit mode. The edit button toggles it, and a confirmed delete clears
     * it.
     */
    private var editMode = false
    private var allSelectedBox: CheckBox? = null
    /**
     * Gates loadConversations: a conversation list that arrives while this is false is discarded
     * and the rows are left as they were.
     */
    private var visibleToUser = false
    /**
     * Set to true at the end of every successful conversation-list callback, whether or not the
     * rows were rebuilt.
     */
    private var pendingRefresh = false
    /**
     * Count shown on the delete button after the edit toggle or the select-all box. The per-row
     * listener computes its own count instead of updating this field.
     */
    private var selectedCount = 0
    /**
     * The same instance is handed to the adapter, so rows change only through mutating this list
     * and then calling notifyDataSetChanged. Item-click positions index into it directly.
     */
    private val conversationList = ArrayList<ConversationBean>()
    /**
     * Keyed by conversation target uid and never given the call-center uid. handleMessageSent can
     * add entries here that have no matching row in conversationList.
     */
    private val conversationMap = HashMap<String, ConversationBean>()
    private val gson = Gson()
    override fun getViewBinding(): MessageListBinding {
        return MessageListBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Uses a plain post, not postSticky, so the REFRESH reaches this fragment only if it is
     * already registered with EventBus.
     */
    fun setVisibleToUser(isVisible: Boolean) {
        visibleToUser = isVisible
        if (isVisible) {
            // Fragment is now visible, request a refresh
            EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
        }
    }


    override fun initData() {

        // The ad banner loads into the binding's banner view first, before the rest of the screen
        // is set up.
        AdBannerHelper.load(binding!!.bannerShow.adView,
            binding!!.bannerShow.getRoot());

        StatusBarUtils.setStatusBarColor(
            getActivity(),
            resources.getColor(R.color.colorPrimary),
            0f
        )
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding!!.titleBar.rightText.visibility = View.GONE
        binding!!.titleBar.settitle(getString(R.string.text_message))
        binding!!.titleBar.tvTitleView?.setTextColor(Color.BLACK)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // The adapter is built around conversationList itself, not a copy, so later list edits
        // show up after a notify.
        adapter = ConversationAdapter(
            activity,
            R.layout.item_fragment_message, conversationList
        )
        binding!!.recyclerView.setAdapter(adapter)
        // Must come after the adapter exists, because initHeader calls adapter!!.addHeaderView.
        initHeader()
    }

    /**
     * Inflates the header and stores its views in the fields used by the event handlers, badge
     * updates and onResume. It then attaches the header to the adapter.
     */
    private fun initHeader() {
        val view = View.inflate(
            activity,
            R.layout.fragment_message_head, null
        )
        val nearView = view.findViewById<View>(R.id.near)
        val serviceView = view.findViewById<View>(R.id.service)
        clearLayout = view.findViewById<View>(R.id.parent_clear) as LinearLayout
        selectTotalView = view.findViewById<View>(R.id.select_total) as TextView
        allSelectedBox = view.findViewById<View>(R.id.all_selected) as CheckBox
        serviceNumView = view.findViewById<View>(R.id.service_num) as TextView
        missedCallView = view.findViewById<View>(R.id.mTvNoticall) as TextView
        // For a count of 3 the text is "3 " followed by the missed-call string. onResume repeats
        // this so the count stays current.
        missedCallView?.text =
            SessionPrefs.getCallNotify().toString() + " " + getString(R.string.text_missed_call)
        if (SessionPrefs.getCallNotify() > 0) missedCallView?.visibility = View.VISIBLE else missedCallView?.visibility =
            View.GONE
        nearView.setOnClickListener { v: View? ->
            startActivity(
                CalllogActivity::class.java
            )
            AppUtils.trackPageEvent("Chat", "Calllog");
        }
        // The call-log entry is hidden only when getSystemCallHint returns 2; any other value
        // shows it.
        if (PrefsStore.getSystemCallHint() == 2) {
            nearView.visibility = View.GONE
        } else {
            nearView.visibility = View.VISIBLE
        }

        // The badge is cleared in the view before the chat opens. This handler does not clear the
        // unread status in the IM client.
        serviceView.setOnClickListener { v ->
            serviceNumView!!.text = "0"
            serviceNumView!!.visibility = View.GONE
            RongIMUtils.startPrivateChat(
                requireActivity(),
                requireActivity().getString(R.string.id_call_center),
                requireActivity().getString(R.string.text_call_center)
            )
        }
        adapter!!.addHeaderView(view)
        adapter!!.notifyDataSetChanged()
    }

    override fun initEvent() {
        super.initEvent()
        // Opening a chat sets that row's unread count to "0" locally. This only happens when
        // RongIM has an instance.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (RongIM.getInstance() != null) {
                RongIMUtils.startPrivateChat(
                    getActivity(),
                    conversationList[position].uid,
                    conversationList[position].name
                )

                conversationList[position].unReadNumber = "0"
                adapter!!.notifyDataSetChanged()
            }
        }
        // Rescans the whole list on every selection change. The call-center row is skipped, so it
        // neither counts as selected nor blocks "all selected". Example: rows A (selected), B (not
        // selected) and the call center give an unchecked box and a label ending in " (1)".
        adapter?.setListener(object : ConversationAdapter.OnSelectChangedListener {
            override fun onChanged() {
                var isSelectedAll = true
                var num = 0
                for (conversationBean in conversationList) {
                    if (TextUtils.equals(
                            conversationBean.uid,
                            requireActivity().getString(R.string.id_call_center)
                        )
                    ) {
                        continue
                    }
                    if (!conversationBean.select) isSelectedAll = false else num++
                }
                allSelectedBox!!.isChecked = isSelectedAll
                selectTotalView?.text = getString(R.string.text_delete) + " (" + num + ")"
            }
        })
        // Deletion only happens after confirmation. On commit, the fragment leaves edit mode in
        // the same way the edit button does, then deletes.
        selectTotalView?.setOnClickListener {
            val confirmDialog = ConfirmDialog(requireActivity())
            confirmDialog.show()
            confirmDialog.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                override fun onCommit() {
                    binding!!.editButton.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.black
                        ), PorterDuff.Mode.SRC_IN
                    )
                    adapter!!.setEditMode(false)
                    editMode = false
                    clearLayout?.visibility = View.GONE
                    adapter!!.notifyDataSetChanged()
                    // Leaving edit mode does not clear the beans' select flags, so
                    // deleteSelectedConversations still finds the rows chosen before the dialog.
                    deleteSelectedConversations()
                    confirmDialog.dismiss()

                    AppUtils.trackPageEvent("Chat", "DeleteMessage");
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                }
            })
            // The commit and detail texts are set after show(), on the dialog that is already
            // open.
            confirmDialog.setCommitText(getString(R.string.text_submit))
            confirmDialog.setDetailText(getString(R.string.text_delete_select))
        }
        // Pull-to-refresh posts REFRESH instead of calling loadConversations directly, so every
        // reload goes through onMeaasgeEvent.
        binding!!.recyclerView.setOnRefreshListerner {
            EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
        }
        binding!!.recyclerView.setLoadMoreEnabled(false)
        // Starts the refresh indicator on entry. loadConversations ends it with finishRefresh on
        // both success and error.
        binding!!.recyclerView.startRefresh()
        // Marking everything read also needs a confirmation; commit runs markAllMessagesRead and
        // then logs the event.
        binding!!.ignoreAllButton.setOnClickListener { v ->
            val confirmDialog = ConfirmDialog(requireActivity())
            confirmDialog.show()
            confirmDialog.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                override fun onCommit() {
                    markAllMessagesRead()
                    confirmDialog.dismiss()

                    AppUtils.trackPageEvent("Chat", "ignoreAllMessages");
                }

                override fun onCancel() {
                    confirmDialog.dismiss()
                }
            })
            confirmDialog.setCommitText(getString(R.string.text_submit))
            confirmDialog.setDetailText(getString(R.string.text_alert_read_message_all))
        }
        // Decides by the old editMode value; the flag is flipped only after the branch. Entering
        // edit mode tints the icon pink, shows the delete bar and resets the label to " (0)".
        // Leaving edit mode restores the black tint and hides the bar.
        binding!!.editButton.setOnClickListener { v: View? ->
            if (editMode) {
                binding!!.editButton.setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.black
                    ), PorterDuff.Mode.SRC_IN
                )
                adapter!!.setEditMode(false)
                clearLayout?.visibility = View.GONE
            } else {
                binding!!.editButton.setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.app_pink
                    ), PorterDuff.Mode.SRC_IN
                )
                clearLayout?.visibility = View.VISIBLE
                adapter!!.setEditMode(true)
                selectedCount = 0
                selectTotalView!!.text =
                    getString(R.string.text_delete) + " (" + selectedCount + ")"
            }
            editMode = !editMode
        }
        // Copies the checkbox state to every row except the call center, which is always forced to
        // unselected. Example: five rows including the call center, checked, give selectedCount 4
        // and a label ending in " (4)"; unchecked gives 0.
        allSelectedBox!!.setOnClickListener { v: View? ->
            var num = 0
            for (selectBean in conversationList) {
                if (TextUtils.equals(
                        selectBean.uid,
                        requireActivity().getString(R.string.id_call_center)
                    )
                ) {
                    selectBean.select = false
                    continue
                }
                selectBean.select = allSelectedBox!!.isChecked
                num++
            }
            if (allSelectedBox!!.isChecked && conversationList != null) selectedCount =
                num else selectedCount = 0
            selectTotalView!!.text = getString(R.string.text_delete) + " (" + selectedCount + ")"
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Left empty; loading is driven by REFRESH events instead.
     */
    override fun startLoad() {
    }

    /**
     * 删除选中的聊天记录
     */
    private fun deleteSelectedConversations() {
        // Walks from the end so removeAt(i) does not shift rows not yet visited. With rows 1 and 3
        // selected, 3 is removed first and index 1 still points to the right bean.
        for (i in conversationList.indices.reversed()) {
            val conversationBean = conversationList[i]
            if (conversationBean.select) {
                // Each selected uid, the call center included, is removed from the IM client and
                // has its messages cleared. Both callbacks ignore the result.
                IMCenter.getInstance().removeConversation(
                    Conversation.ConversationType.PRIVATE,
                    conversationList[i]!!.uid,
                    RemoveConversationCallback()
                )
                RongIM.getInstance().clearMessages(
                    Conversation.ConversationType.PRIVATE,
                    conversationList[i]!!.uid, ClearMessagesCallback()
                )
                //如果是客服，清空信息，不移除列表
                if (!TextUtils.equals(
                        requireActivity().getString(R.string.id_call_center),
                        conversationList[i]!!.uid
                    )
                ) {
                    // Only non-call-center rows leave the list, and the adapter is notified after
                    // each removal. conversationMap is not changed here.
                    conversationList.removeAt(i)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData so the destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handlers update views directly. Being sticky, it also
     * receives the latest postSticky RongMessageBean as soon as it registers. Status values other
     * than SENT, READMESSAGE and REFRESH are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMeaasgeEvent(messageBean: RongMessageBean) {

        if (messageBean.mMessageStatus == MessageStatus.SENT) {
            Logger.requireMessage("MessageStatus.SENT dealMessageSent")
            handleMessageSent(messageBean)
        } else if (messageBean.mMessageStatus == MessageStatus.READMESSAGE) {
            Logger.requireMessage("MessageStatus.SENT READMESSAGE")
            // Only uids held in conversationMap are zeroed, which leaves out the call center and
            // anything removed from the map.
            val conversationBean = conversationMap[messageBean.otherUid]
            if (conversationBean != null) {
                Logger.requireMessage("MessageStatus.SENT 0")
                conversationBean.unReadNumber = "0"
                adapter!!.notifyDataSetChanged()
            }
        } else if (messageBean.mMessageStatus == MessageStatus.REFRESH) {
            loadConversations()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the call-notify count each time the fragment resumes, since it can change while
        // away. The null check covers a resume before the header is built.
        if (missedCallView != null) {
            missedCallView!!.text =
                SessionPrefs.getCallNotify().toString() + " " + getString(R.string.text_missed_call)
            if (SessionPrefs.getCallNotify() > 0) missedCallView!!.visibility =
                View.VISIBLE else missedCallView!!.visibility = View.GONE
        }
    }

    /**
     * 标记全部消息已读
     */
    private fun markAllMessagesRead() {
        // The call center is cleared only if its badge is showing, meaning the last load reported
        // unread messages for it. The toast reports the client's answer.
        if (serviceNumView?.visibility == View.VISIBLE) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                Conversation.ConversationType.PRIVATE, getString(
                    R.string.id_call_center
                ), object : ResultCallback<Boolean>() {
                    override fun onSuccess(likesRead: Boolean?) {
                        toastShow("Success")
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                        toastShow("Fail : " + errorCode.message)
                    }
                })
            serviceNumView!!.text = "0"
            serviceNumView!!.visibility = View.GONE
        }
        // Each row is zeroed locally at once, then the client is asked to clear it. On success a
        // READMESSAGE for that uid is posted, which zeroes the mapped bean again and notifies.
        // readUid is captured per iteration, so each callback posts its own uid.
        for (i in conversationList.indices.reversed()) {
            conversationList[i]!!.unReadNumber = "0"
            val readUid = conversationList[i]!!.uid
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                Conversation.ConversationType.PRIVATE, readUid, object :
                    ResultCallback<Boolean>() {
                    override fun onSuccess(likesRead: Boolean?) {
                        EventBus.getDefault()
                            .post(RongMessageBean(MessageStatus.READMESSAGE, readUid))
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                        toastShow("Fail : " + errorCode.message)
                    }
                })
        }
        // One notify after the loop shows all the local zeros without waiting for the callbacks.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Updates the conversation for the target of a message the user has just sent. An existing
     * entry gets the new time, a zero unread count and a text preview. An unknown uid gets a new
     * bean that is stored only in conversationMap, not in the visible list. Call-center messages
     * are ignored in both paths.
     */
    private fun handleMessageSent(messageBean: RongMessageBean?) {
        val message = messageBean?.mMessage
        if (message != null) {
            val uid = message.targetId
            Logger.requireMessage("MessageStatus.SENTdealMessageSent : $uid")
            val conversationBean = conversationMap[uid]
            if (conversationBean != null) {
                Logger.requireMessage("MessageStatus.SENTdealMessageSent : conversationBean")
                if (TextUtils.equals(requireActivity().getString(R.string.id_call_center), uid)) {
                    return
                }
                // The display string, the millisecond value and the Date all come from
                // receivedTime. sortConversations orders rows by the Date.
                conversationBean.time = TimeUtils.formatTime(activity, message.receivedTime)
                conversationBean.setLongTime(message.receivedTime)
                conversationBean.setDateTime(Date(message.receivedTime))
                conversationBean.unReadNumber = "0"
                if (message.content is TextMessage) {
                    val textMessage = message.content as TextMessage
                    // Only text messages change the preview, using their first searchable word;
                    // other content keeps the previous lastMessage.
                    conversationBean.lastMessage = textMessage.searchableWord[0]
                }
                adapter!!.notifyDataSetChanged()
            } else {
                Logger.requireMessage("MessageStatus.SENTdealMessageSent : new ConversationBean")
                val newConversation = ConversationBean()
                if (TextUtils.equals(requireActivity().getString(R.string.id_call_center), uid)) {
                    return
                }
                if (message.content is TextMessage) {
                    val textMessage = message.content as TextMessage
                    newConversation.lastMessage = textMessage.searchableWord[0]
                }
                newConversation.time = TimeUtils.formatTime(activity, message.receivedTime)
                newConversation.setLongTime(message.receivedTime)
                newConversation.setDateTime(Date(message.receivedTime))
                newConversation.unReadNumber = "0"
                newConversation.uid = uid
                conversationMap[uid] = newConversation
            }
        }
    }

    /**
     * 刷新聊天列表
     */
    private fun loadConversations() {
        // Only PRIVATE conversations are requested, per the type argument at the end. The callback
        // rebuilds both collections, and each rebuild drops any local changes made since the last
        // load.
        RongIMClient.getInstance().getConversationList(
            object : ResultCallback<List<Conversation?>?>() {
                override fun onSuccess(conversations: List<Conversation?>?) {
                    Logger.requireMessage("Conversation Conversation")
                    if (visibleToUser) {
                        // List and map are emptied and the adapter notified before the rebuild, so
                        // stale rows are not shown during it.
                        conversationList.clear()
                        adapter!!.notifyDataSetChanged()
                        conversationMap.clear()
                        // Any exception in the loop, such as a null targetId or bad extra JSON,
                        // stops the rebuild. Rows added before it stay, and the refresh indicator
                        // is still finished.
                        try {
                            if (conversations != null) {
                                var count = conversations.size
                                var i = 0
                                while (i < count) {
                                    val conversation = conversations[i]
                                    // The uid becomes empty when the target is the logged-in
                                    // user's own id, or when it starts with "SP". Empty uids are
                                    // skipped.
                                    var uid = if (!TextUtils.equals(
                                            SessionPrefs.getUserId(),
                                            conversation!!.targetId
                                        )
                                    ) conversation.targetId else ""
                                    if (uid!!.startsWith("SP")) {
                                        uid = ""
                                    }
                                    if (uid != null && !TextUtils.equals("", uid)) {
                                        if (conversation.conversationType == Conversation.ConversationType.PRIVATE) {
                                            Logger.requireMessage("Conversation PRIVATE")
                                            val conversationBean = ConversationBean()
                                            // The call center only updates the header badge; it
                                            // gets no row and no map entry. Example: 5 unread
                                            // shows a visible badge "5", and 0 hides it.
                                            if (TextUtils.equals(
                                                    requireActivity().getString(R.string.id_call_center),
                                                    uid
                                                )
                                            ) {
                                                if (conversation.unreadMessageCount == 0) {
                                                    serviceNumView!!.visibility = View.GONE
                                                } else {
                                                    serviceNumView!!.text =
                                                        "" + conversation.unreadMessageCount
                                                    serviceNumView!!.visibility = View.VISIBLE
                                                }
                                            } else {
                                                // lastMessageInfo sets the preview and returns the
                                                // user info carried in the latest message. That info
                                                // is cached in UserDao; the gift branch shows it can
                                                // describe the current user rather than uid.
                                                val uinfo = lastMessageInfo(conversation, conversationBean)
                                                if (uinfo != null) {
                                                    UserDao.save(
                                                        context, UserInfo2(
                                                            uinfo.userId,
                                                            uinfo.name,
                                                            uinfo.portraitUri.toString(),
                                                            uinfo.extra
                                                        )
                                                    )
                                                }
                                                // Time, unread count and uid are filled inside their
                                                // own try, so a failure here still lets the bean be
                                                // mapped and added with whatever was set before it.
                                                try {
                                                    conversationBean.time =
                                                        TimeUtils.formatTime(
                                                            activity,
                                                            conversation.receivedTime
                                                        )
                                                    conversationBean.setLongTime(conversation.receivedTime)
                                                    conversationBean.setDateTime(
                                                        Date(
                                                            conversationBean.longTime
                                                        )
                                                    )
                                                    conversationBean.unReadNumber =
                                                        "" + conversation.unreadMessageCount
                                                    conversationBean.uid = uid
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                if (!TextUtils.equals(
                                                        activity!!.getString(R.string.id_call_center),
                                                        uid
                                                    )
                                                ) {
                                                    conversationMap[uid] = conversationBean
                                                }
                                                Logger.requireMessage("Conversation targetId : $uid")
                                                Logger.requireMessage(
                                                    "Conversation senderUserId : " + conversation.senderUserId
                                                )
                                                Logger.requireMessage(
                                                    "Conversation senderUserName : " + conversation.senderUserName
                                                )
                                                Logger.requireMessage(
                                                    "Conversation portraitUrl : " + conversation.portraitUrl
                                                )
                                                // Display data comes from the local UserDao cache
                                                // for uid. The extra JSON is parsed as
                                                // LoginBean.DataBean for the VIP flag and for the
                                                // rank image built by buildRankUrl. An uncached uid,
                                                // or one with empty extra, is shown with a blank
                                                // name and logo and is_vip "0".
                                                val cachedInfo = UserDao.get(context, uid)
                                                Logger.requireMessage("Conversation userInfo  : $cachedInfo")
                                                if (cachedInfo != null) {
                                                    Logger.requireMessage("Conversation userInfo ID : " + cachedInfo.id)
                                                    Logger.requireMessage("Conversation userInfo : " + cachedInfo.name)
                                                    Logger.requireMessage("Conversation userInfo getExtra : " + cachedInfo.extra)
                                                    conversationBean.setName(cachedInfo.name)
                                                    conversationBean.setLogo(cachedInfo.portraitUri)
                                                    if (cachedInfo.extra != null && cachedInfo.extra != "") {
                                                        val extraInfo = gson.fromJson(
                                                            cachedInfo.extra,
                                                            LoginBean.DataBean::class.java
                                                        )
                                                        conversationBean.setIs_vip(extraInfo.getIs_vip())
                                                        conversationBean.setVip_rank_image(
                                                            PrefsStore.buildRankUrl(
                                                                extraInfo.getVip_rank(),
                                                                "img"
                                                            )
                                                        )
                                                    } else {
                                                        conversationBean.setName("")
                                                        conversationBean.setLogo("")
                                                        conversationBean.setIs_vip("0")
                                                        conversationBean.setVip_rank_image("")
                                                    }
                                                } else {
                                                    conversationBean.setName("")
                                                    conversationBean.setLogo("")
                                                    conversationBean.setIs_vip("0")
                                                    conversationBean.setVip_rank_image("")
                                                }
                                                // Rows keep the order the client returned them in;
                                                // sortConversations is not called on this path.
                                                conversationList.add(conversationBean)
                                            }
                                        }
                                    }
                                    i++
                                }
                            }
                            binding!!.recyclerView.finishRefresh()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            binding!!.recyclerView.finishRefresh()
                        }
                    }
                    pendingRefresh = true
                }

                // On error only the indicator stops; the current rows remain.
                override fun onError(e: RongIMClient.ErrorCode) {
                    binding!!.recyclerView.finishRefresh()
                }
            }, Conversation.ConversationType.PRIVATE
        ) //设置需要显示的会话类型
    }

    /**
     * For the check_chat call, a failure just redraws and stops the refresh indicator. Failures
     * from other APIs go to the base class.
     */
    override fun <B : Any?> onFailed(api: String, msg: String, bean: B) {
        if (api == "/Userinfo/check_chat") {
            adapter?.notifyDataSetChanged()
            binding!!.recyclerView.finishRefresh()
        } else super.onFailed(api, msg, bean)
    }

    /**
     * The bean is treated as the raw JSON string. A ret of "1001" routes to handleUserInfo and any
     * other ret to handleEmptyChat. Parse errors and exceptions from either handler are printed
     * and swallowed. Other APIs are ignored here.
     */
    override fun <B : Any?> onSuccess(api: String, bean: B) {
        if (api == "/Userinfo/check_chat") {
            val result= bean as String
            try {
                val chatInfo = JSONObject(result)
                if (chatInfo.getString("ret") == "1001") {
                    handleUserInfo(result)
                } else {
                    handleEmptyChat(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the latest message's type to a preview and returns the user info attached to it.
     * RichContentMessage titles are lower-cased, so "Call" matches "call". Other titles leave the
     * preview unset but still return the user info. Unknown types return null, and a thrown
     * exception returns whatever had been found before it.
     */
    private fun lastMessageInfo(
        conversation: Conversation,
        conversationBean: ConversationBean
    ): UserInfo? {
        var uinfo: UserInfo? = null
        try {
            val msg = conversation.latestMessage
            if (msg is TextMessage) {
                val textMessage = msg
                conversationBean.lastMessage = textMessage.searchableWord[0]

                uinfo = msg.userInfo
            } else if (msg is RichContentMessage) {
                uinfo = msg.userInfo
                if (TextUtils.equals("call", msg.title.lowercase(Locale.getDefault()))) {
                    conversationBean.lastMessage = msg.content
                } else if (TextUtils.equals("gift", msg.title.lowercase(Locale.getDefault()))) {
                    // A gift shows the sent-gift text when the attached user is the logged-in
                    // user, and the received-gift text otherwise.
                    if (TextUtils.equals(SessionPrefs.getUserId(), uinfo?.userId)) {
                        conversationBean.lastMessage =
                            "[ " + getString(R.string.send_gift) + " ]"
                    } else {
                        conversationBean.lastMessage =
                            "[ " + getString(R.string.get_gift) + " ]"
                    }
                }
            } else if (msg is ImageMessage) {
                conversationBean.lastMessage =
                    "[ " + getString(R.string.text_picture) + " ]";
                uinfo = msg.userInfo;
            } else if (msg is VoiceMessage) {
                conversationBean.lastMessage =
                    "[ " + getString(R.string.text_send_voice) + " ]";
                uinfo = msg.userInfo
            } else if (msg is HQVoiceMessage) {
                val imageMessage = msg;
                uinfo = imageMessage.userInfo;
                conversationBean.lastMessage = "[ " + getString(R.string.text_send_voice) + " ]";
            }else {
                uinfo = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uinfo
    }


    /**
     * Callbacks that do nothing, so the outcome of removing a conversation in
     * deleteSelectedConversations is not acted on.
     */
    internal class RemoveConversationCallback : ResultCallback<Boolean>() {
        override fun onSuccess(aBoolean: Boolean?) {}
        override fun onError(errorCode: RongIMClient.ErrorCode) {}
    }

    /**
     * Same for clearing messages: success and error are both dropped.
     */
    internal class ClearMessagesCallback : ResultCallback<Boolean>() {
        override fun onSuccess(aBoolean: Boolean?) {}
        override fun onError(errorCode: RongIMClient.ErrorCode) {}
    }

    /**
     * Sorts newest first by dateTime; a pair where either Date is null compares as equal. Example:
     * a 10:05 row comes before a 09:30 row.
     */
    private fun sortConversations() {
        if (this.conversationList != null) {
            this.conversationList.sortWith(
                object : Comparator<ConversationBean> {
                    override fun compare(first: ConversationBean, second: ConversationBean): Int {
                        return if (first.dateTime != null && second.dateTime != null) second.dateTime.compareTo(
                            first.dateTime
                        ) else 0
                    }
                })
        }
    }

    /**
     * Reads data.user_id from the reply, drops that uid from conversationMap and posts a
     * READMESSAGE carrying the uid and true. The row itself stays in conversationList.
     */
    private fun handleEmptyChat(result: String) {
        val data = JSONObject(result)
        val dataJson = data.getJSONObject("data")
        val uid = dataJson.getString("user_id")
        this.conversationMap.remove(uid)
        EventBus.getDefault().post(RongMessageBean(MessageStatus.READMESSAGE, uid, true))
        adapter?.notifyDataSetChanged()
        binding!!.recyclerView.finishRefresh()
    }

    /**
     * Applies server profile data to the mapped bean for data.user_id. That entry must already
     * exist in conversationMap; if it is missing, the !! throws and onSuccess swallows the
     * exception. Null fields become "".
     */
    private fun handleUserInfo(result: String) {
        val info = gson.fromJson(
            result,
            TokenBean::class.java
        )
        val cacheUserId = info.data.user_id
        val cacheName = if (info.data.user_name != null) info.data.user_name else ""
        val cacheLogo = if (info.data.user_logo != null) info.data.user_logo else ""
        val cacheIsVip = if (info.data.is_vip != null) info.data.is_vip else ""
        val cacheVipRank = if (info.data.vip_rank != null) info.data.vip_rank else ""
        // The "" + prefix turns user_id into the string key conversationMap uses.
        val bean: ConversationBean = this.conversationMap["" + info.data.user_id]!!
        bean.setName(cacheName)
        bean.setLogo(cacheLogo)
        bean.setIs_vip(cacheIsVip)
        bean.setVip_rank(cacheVipRank)
        bean.setVip_rank_image(PrefsStore.buildRankUrl(cacheVipRank, "img"))
        // The extra JSON holds user_logo, is_vip, vip_rank and vip_rank_image. loadConversations
        // later parses it as LoginBean.DataBean to read is_vip and vip_rank.
        val extra = gson.toJson(
            hashMapOf<String, String>(
                "user_logo" to cacheLogo,
                "is_vip" to cacheIsVip,
                "vip_rank" to cacheVipRank,
                "vip_rank_image" to PrefsStore.buildRankUrl(cacheVipRank, "img")
            )
        )
        // The profile is written both to the local UserDao cache and to the Rong user-info cache,
        // so the list and the IM screens show the same name and logo.
        UserDao.save(
            context,
            UserInfo2(cacheUserId, cacheName, Uri.parse(cacheLogo).toString(), extra)
        )
        val rongInfo = UserInfo(cacheUserId, cacheName, Uri.parse(cacheLogo))
        rongInfo.setExtra(extra)
        RongUserInfoManager.getInstance().refreshUserInfoCache(rongInfo)

        if (!TextUtils.equals(
                bean.getUid(),
                requireActivity().getString(R.string.id_call_center)
            )
        ) {
            // Any existing row with the same uid is removed before appending, which keeps one row
            // per uid. The sort below then places the row by its dateTime.
            var existing: ConversationBean? = null
            for (item in this.conversationList) {
                if (TextUtils.equals(item.getUid(), bean.getUid())) {
                    existing = item
                    break
                }
            }
            if (existing != null) {
                this.conversationList.remove(existing)
            }
            this.conversationList.add(bean)
        } else {
            // The call center goes to index 0 before sorting. The sort can move it by dateTime
            // like any other row.
            this.conversationList.add(0, bean)
        }
        this.sortConversations()
        adapter?.notifyDataSetChanged()
        binding!!.recyclerView.finishRefresh()
    }
}
