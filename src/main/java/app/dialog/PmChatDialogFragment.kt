package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ChatAdapter
import app.adapter.ConversationAdapter2
import app.binding.PmChatBinding
import user.store.UserDao
import user.store.UserInfo2
import app.config.PrefsStore
import app.config.SessionPrefs
import app.log.AppUtils
import app.log.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.AssetTextReader
import app.util.ParamsBuilder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ConversationBean
import com.telteto.vgame.bean.LoginBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.rong.MessageStatus
import com.telteto.vgame.rong.RongMessageBean

import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.TimeUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

import java.util.Comparator
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * DialogFragment for private messaging and chat.
 */
class PmChatDialogFragment : DialogFragment() , BaseView {

    /**
     * Set to this fragment in onCreate; syncConversations reads the gift preview strings through
     * it.
     */
    private var self: PmChatDialogFragment? = null
    private var binding: PmChatBinding? = null
    /**
     * The last toast made by toastShow, cancelled before the next one is shown so that toasts
     * never queue up.
     */
    private var MyToast: Toast? = null
    /**
     * Created in setupAdapter over listConversationBeans; several handlers dereference it with !!,
     * so they depend on setupAdapter having run first.
     */
    private var mChatAdapter: ConversationAdapter2? = null
    private var listener: PmListener? = null
    /**
     * Set after a send attempt, whether it succeeded or failed, and cleared by showChatWith;
     * exitEditMode reloads the conversation list only while it is true.
     */
    private var needRefreshRongIm = false
    /**
     * Total unread count for the list. syncConversations adds each counted conversation's unread
     * number, opening a chat subtracts that row's number, and addChatMessage subtracts one per
     * message it shows; PmListener.onUnreadChanged receives the result.
     */
    var Unread = 0
    //count unread number
    private val listConversationBeans: MutableList<ConversationBean?> = ArrayList()
    /**
     * Rows of the open chat, with the newest at index 0; chatRecycler uses a reversed layout, so
     * index 0 is drawn at the bottom.
     */
    private val pmChatListData: MutableList<ConversationBean?> = ArrayList()
    /**
     * Issues the server requests; replies come back to onSuccess or onFailed keyed by request
     * path, once onCreate has attached this view.
     */
    private val load_NetData: BasePresenter = BasePresenter()
    private val gson = Gson()
    /**
     * Set through setVjUserIdValue. The row with this uid is flagged isVJ and sorted first, and
     * while it is empty syncConversations asks for no VJ lookup.
     */
    private var vjUserId = ""
    /**
     * Uid of the chat shown in the chat pane, and empty while the list shows; handleUserInfo and
     * addChatMessage compare incoming ids against it.
     */
    private var pmChatUId = ""
    /**
     * Set by openChatWithUser when the requested user has no row. While it is non-empty,
     * handleUserInfo opens the chat of each non-VJ row it adds.
     */
    private var openChatWithUser = ""
    /**
     * "0" lets onFollowRequested send a follow request, after which it becomes "1"; the value is
     * copied into the VJ row as isVJFollow.
     */
    var VJfollow = ""
    /**
     * liveId and liveIdUserID are passed on to LiveUserProfileDialog as lockState and
     * currentUserId.
     */
    var liveId = ""
    var liveIdUserID = ""
    /**
     * Filled once by loadSensitiveWords; filterSensitiveWords uses each entry as a pattern.
     */
    private var sensitiveWords: MutableList<String>  = ArrayList<String>()

    /**
     * Callbacks to the host: setActive(true) in onStart and setActive(false) in onDestroyView,
     * onUnreadChanged with the Unread total, and onUserChanged with the new VJfollow value after a
     * follow.
     */
    interface PmListener {
        fun setActive(active: Boolean)
        fun onUserChanged(userId: String)
        fun onUnreadChanged(unread: Int)
    }


    /**
     * Handles the touch event on the EditText.
     *
     * @param v The touched view.
     * @param event The MotionEvent that triggered the touch event.
     * @return True if the touch event is consumed, false otherwise.
     */
    private fun onEditTouch(v: View?, event: MotionEvent?): Boolean {
        Logger.requireMessage("binding?.editTextMsg? = OnTouch")
        // The 200 ms delay lets the soft keyboard open and the layout settle before the list jumps
        // to the newest message.
        requireActivity().getWindow().getDecorView().postDelayed({
            scrollListToTop()
        }, 200)

        // Returning false leaves the touch to the EditText, so it still takes focus and moves its
        // cursor.
        return false
    }

    /**
     * Scrolls the RecyclerView to the top.
     */
    private fun scrollListToTop() {
        // Position 0 is the newest message because of the reversed layout and the newest-first
        // order of pmChatListData.
        binding?.chatRecycler?.scrollToPosition(0)
    }
    /**
     * Handles the click event for the send button.
     *
     * @param vChatData The ChatData object representing the recipient of the message.
     * @param pmAdapter The ChatAdapter used to display the chat messages.
     * @param view The View that was clicked.
     */
    private fun onSendClick(vChatData: ConversationBean, pmAdapter: ChatAdapter, view: View?) {
        //send text messages
        val editable = binding?.editTextMsg?.text
        // The text is trimmed and then masked, and the masked text is what is both sent and echoed
        // locally.
        val msg = filterSensitiveWords(editable.toString().trim())
        Logger.requireMessage("sendTextMessage = " + msg)
        // Local echo of the outgoing message. select = true marks it as the user's own, the same
        // flag showChatWith gives history messages with SEND direction.
        val mChatData = ConversationBean()
        mChatData.setSelect(true)
        mChatData.setUid(SessionPrefs.getUserId())
        mChatData.setLogo(SessionPrefs.getIcon())
        mChatData.setName(SessionPrefs.getNickname())
        mChatData.setLastMessage(msg)
        val userInfo = UserInfo(
            SessionPrefs.getUserId(),
            SessionPrefs.getNickname(),
            Uri.parse(SessionPrefs.getIcon())
        )
        // This userInfo, with its JSON extra, travels in the message content. syncConversations
        // reads such userInfo from a conversation's latest message into UserDao.
        val extra = HashMap<String,String>()
        // These fields travel as a JSON string in userInfo.extra. syncConversations saves them to
        // UserDao, and later reads is_vip and vip_rank back by parsing that extra as
        // LoginBean.DataBean.
        extra["is_vip"] = SessionPrefs.getUserIsVip()
        extra["vip_rank"] = SessionPrefs.getVipRank()
        extra["vip_rank_image"] = PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img")
        extra["os"] = "android"
        userInfo.setExtra(Gson().toJson(extra))
        val mTextMessage =
            TextMessage.obtain(msg)
        val mMessage = Message.obtain(
            vChatData.getUid(),
            Conversation.ConversationType.PRIVATE,
            mTextMessage
        )
        // The sender's userInfo is attached to the message content, so the receiving side can read
        // the name, portrait and VIP extra without a lookup.
        if (mMessage != null) {
            mMessage.getContent().setUserInfo(userInfo)
        }
        if (RongIM.getInstance() != null) {
            // Sent with empty push content and null push data; the push notice is requested
            // separately from the server in onSuccess.
            RongIM.getInstance().sendMessage(mMessage, "", null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {
                }

                // On success, the echo row is inserted at index 0 (the newest), and
                // /Push/push_chat is asked to notify the recipient with "nickname : text" as both
                // content and message.
                override fun onSuccess(message: Message) {
                    Logger.requireMessage("sendTextMessage = onSuccess")
                    binding?.chatRecycler?.scrollToPosition(0)
                    pmAdapter.notifyDataSetChanged()
                    binding?.editTextMsg?.setText("")
                    // Makes exitEditMode reload the conversation list, so this conversation's
                    // preview and time are updated there.
                    needRefreshRongIm = true
                    pmChatListData.add(0, mChatData)
                    val vParams = ParamsBuilder.buildUserParams(vChatData.getUid())
                    vParams["content"] = SessionPrefs.getNickname() + " : " + msg
                    vParams["message"] = SessionPrefs.getNickname() + " : " + msg
                    vParams["type"] = "message"
                    load_NetData.loadNetData(
                        "/Push/push_chat",
                        vParams,
                        BaseBean::class.java
                    )
                }

                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                    Logger.requireMessage("sendTextMessage = onError " + errorCode.value + " " + errorCode.message)
                    // Only error code 405 is shown to the user, as the blocked-chat text; other
                    // codes are only logged.
                    if (errorCode.value == 405) {
                        val mText = getString(R.string.text_block_chat_me_message)
                        toastShow(mText)
                    }
                    // On failure the input is still cleared and a list refresh is still scheduled,
                    // but no echo row is added.
                    binding?.chatRecycler?.scrollToPosition(0)
                    pmAdapter.notifyDataSetChanged()
                    binding?.editTextMsg?.setText("")
                    needRefreshRongIm = true
                }
            })
        } else {
            Logger.requireMessage("sendTextMessage = RongIM.getInstance() = null")
        }

    }

    /**
     * Reads the word list stored in PrefsStore when it is non-null and non-empty, and otherwise
     * the bundled asset sensitiveword.json. The JSON must be an object whose "word" array holds
     * strings, each appended in order; a JSONException stops the reading and leaves whatever was
     * added before it.
     */
    private fun loadSensitiveWords() {
        var sensitiveJson: String?
        sensitiveJson = if (PrefsStore.getSensitiveWord() != null && !TextUtils.equals("", PrefsStore.getSensitiveWord())) {
            PrefsStore.getSensitiveWord()
        } else {
            AssetTextReader.readAssetText("sensitiveword.json")
        }
        try {
            val jsonWord = JSONObject(sensitiveJson)
            val jWord = jsonWord.getJSONArray("word")
            for (i in 0 until jWord.length()) {
                val wrd = jWord.getString(i)
                sensitiveWords.add(wrd)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a chat with the specified user.
     *
     * @param openId The ID of the user to open the chat with.
     */
    private fun openChatWithUser(openId: String) {
        // Looks for a row whose uid matches. On a match it opens that chat, subtracts the row's
        // unread count from Unread and sets the row to "0"; for example, Unread 7 with a row at
        // "3" becomes 4. If there is no match, or the list is empty, it remembers openId and asks
        // check_chat, so that handleUserInfo can add the row and open the chat.
        Logger.requireMessage("PM setOpenChat $openId")
        Logger.requireMessage("PM setOpenChat " + listConversationBeans.size)
        var forSetOpenChat = false
        if (listConversationBeans.size > 0) {
            // The list is hidden as soon as it has any rows, before a match is known.
            binding?.superRecyclerView?.visibility = View.GONE
            for (i in listConversationBeans.indices) {
                Logger.requireMessage("PM setOpenChat $openId:" + listConversationBeans.get(i)!!.uid)
                if (openId == listConversationBeans.get(i)!!.uid) {
                    Logger.requireMessage("PM setOpenChat true")
                    // Without a RongIM instance, a match still ends the search and no request is
                    // made, but no chat is opened.
                    if (RongIM.getInstance() != null) {
                        //clear conversation.
                        showChatWith(listConversationBeans.get(i)!!)
                        // An empty unread string is skipped; any other value goes through toInt,
                        // which throws on non-numeric text.
                        if (listConversationBeans.get(i)!!.getUnReadNumber() != "") {
                            Unread =
                                Unread - listConversationBeans.get(i)!!.getUnReadNumber()!!.toInt()
                        }
                        listConversationBeans.get(i)!!.setUnReadNumber("0")
                        listener?.onUnreadChanged(Unread)
                        mChatAdapter!!.notifyDataSetChanged()
                    }
                    forSetOpenChat = true
                    break
                }
            }
        }
        if (!forSetOpenChat) {
            Logger.requireMessage("PM setOpenChat false")
            openChatWithUser = openId
            val vParams = ParamsBuilder.buildUserParams(openId)
            load_NetData.loadNetData2(
                "/Userinfo/check_chat",
                vParams
            )
        }
    }

    /**
     * Sets the types of conversation that can receive read receipts.
     */
    private fun setReadReceiptTypes() {
        val conversationTypes = arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.CUSTOMER_SERVICE,
            Conversation.ConversationType.SYSTEM
        )
        // Called whenever a chat is opened and for each message shown live in the open chat.
        RongIM.getInstance()
            .setReadReceiptConversationTypeList(*conversationTypes)
    }

    /**
     * Sorts the listConversationBeans list based on time and VJ flag.
     */
    private fun sortConversations() {
        // Sort first by time
        listConversationBeans.sortWith(Comparator { mSortData1, mSortData2 ->
            if (mSortData1!!.getDateTime() != null && mSortData2!!.getDateTime() != null) {
                // Newer dates sort first; a pair where either date is null compares as equal.
                return@Comparator mSortData2.getDateTime()!!.compareTo(mSortData1.getDateTime())
            }
            0
        })

        // Sort then by VJ flag
        listConversationBeans.sortWith(Comparator { mSortData1, mSortData2 ->
            mSortData2!!.isVJ().compareTo(mSortData1!!.isVJ())
        })
    }

    /**
     * Deletes selected chats from the listConversationBeans list and RongIM database.
     */
    private fun deleteSelectedChats() {
        // Each selected row's messages are deleted in Rong. Rows leave the list only in the
        // success callback, while failures show the error message in a toast.
        for (i in listConversationBeans.indices.reversed()) {
            if (listConversationBeans[i]!!.select) {
                // The uid is captured now because the callback runs later, when index i may no
                // longer point at the same row.
                val deletedUid = listConversationBeans[i]!!.uid
                RongIM.getInstance().deleteMessages(
                    Conversation.ConversationType.PRIVATE,
                    listConversationBeans.get(i)!!.uid,
                    object : RongIMClient.ResultCallback<Boolean>() {
                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                            toastShow("Fail : " + errorCode.message)
                        }

                        override fun onSuccess(aBoolean: Boolean?) {
                            val csCenterId = requireActivity().getString(R.string.id_call_center)
                            // The customer-service conversation has its messages deleted but keeps
                            // its row in the list.
                            // The row is looked up again, as earlier removals or a list refresh
                            // may have moved it.
                            val index = listConversationBeans.indexOfFirst { it?.uid == deletedUid }
                            if (index >= 0 && !TextUtils.equals(
                                    csCenterId,
                                    deletedUid
                                )
                            ) {
                                listConversationBeans.removeAt(index)
                                mChatAdapter!!.notifyItemRemoved(index)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Handles a check_chat reply whose ret is "1001". Null fields become empty strings. The user
     * is saved to UserInfoCache and to Rong's user cache with an extra carrying the logo and VIP
     * fields. A reply for the open chat only sets its block banners; any other reply adds or
     * replaces that user's conversation entry.
     */
    private fun handleUserInfo(successString: String) {
        Logger.requireMessage("getTokenSuccess : $successString")
        // Built from TokenBean. Only user_name, user_logo, is_vip and vip_rank are null-checked;
        // user_id is used as it comes.
        val mTokenBean = gson.fromJson(
            successString,
            TokenBean::class.java
        )
        var mName = ""
        var mLogo = ""
        var mIsVip = ""
        var mVipRank = ""
        val userId = mTokenBean.data.user_id
        if (mTokenBean.data.user_name !=null) mName = mTokenBean.data.user_name
        if (mTokenBean.data.user_logo != null) mLogo = mTokenBean.data.user_logo
        if (mTokenBean.data.is_vip != null) mIsVip = mTokenBean.data.is_vip
        if (mTokenBean.data.vip_rank != null) mVipRank = mTokenBean.data.vip_rank
        val mConversationBean = ConversationBean()
        mConversationBean.uid = userId
        mConversationBean.name = mName
        mConversationBean.logo = mLogo
        mConversationBean.is_vip = mIsVip
        mConversationBean.vip_rank = mVipRank
        mConversationBean.vip_rank_image = PrefsStore.buildRankUrl(mVipRank, "img")
        val json = Gson()
        val extra = HashMap<String, String?>()
        extra["user_logo"] = mLogo
        extra["is_vip"] = mIsVip
        extra["vip_rank"] = mVipRank
        extra["vip_rank_image"] = PrefsStore.buildRankUrl(mVipRank, "img")
        val according = json.toJson(extra)
        // Saved to UserDao under userId with the extra JSON, so syncConversations and the chat
        // rows can later show this name, logo and VIP rank without another request.
        val cachedUser = UserInfo2(userId, mName, Uri.parse(mLogo).toString(), according)
        UserDao.save(context, cachedUser)
        val userInfo = UserInfo(userId, mName, Uri.parse(mLogo))
        userInfo.extra = json.toJson(extra)
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
        // The reply counts as the open chat's only while the chat pane is showing and its user_id
        // equals pmChatUId.
        if (binding?.inputLayout?.visibility == View.VISIBLE && userId == pmChatUId) {
            if (mTokenBean.data.is_suspend != null) {
                // is_suspend "1" hides the input row and shows the deleted-account text, any other
                // value shows the input, and a null value changes nothing.
                if ((mTokenBean.data.is_suspend == "1")) {
                    binding?.deletedLayout?.setVisibility(View.GONE)
                    binding?.deletedText?.setVisibility(View.VISIBLE)
                    binding?.deletedText?.setText(getString(R.string.text_been_deleted))
                } else {
                    binding?.deletedLayout?.setVisibility(View.VISIBLE)
                    binding?.deletedText?.setVisibility(View.GONE)
                }
            }
            if ((mTokenBean.data.level_chat_pm != null && mTokenBean.data.level_chat_pm != "")) {
                Logger.requireMessage("PMDialog userLevel " + SessionPrefs.getIsLevelRank() + "chatLevel : " + mTokenBean.data.level_chat_pm)
                // The input row is hidden when the current user's level is below the required one.
                // For example, level 3 against a required 5 hides it and shows 5 in levelText,
                // while level 5 or more shows it; non-numeric values throw, and onSuccess catches
                // the exception.
                if (SessionPrefs.getIsLevelRank().toInt() < mTokenBean.data.level_chat_pm.toInt()) {
                    binding?.deletedLayout?.setVisibility(View.GONE)
                    binding?.levelText?.setVisibility(View.VISIBLE)
                    binding?.levelText?.setText(getString(R.string.text_been_deleted_level, mTokenBean.data.level_chat_pm))
                } else {
                    binding?.deletedLayout?.setVisibility(View.VISIBLE)
                    binding?.levelText?.setVisibility(View.GONE)
                }
            }
        } else {
            // A non-VJ user's existing row is removed and the new row is appended; the VJ user's
            // row is inserted at index 0 with the VJ flag and follow state, and the sort below
            // puts both in place.
            if (mConversationBean.uid != vjUserId) {

                val mDataForDelete = listConversationBeans
                    .firstOrNull { TextUtils.equals(it!!.uid, mConversationBean.uid) }
                mDataForDelete?.let {
                    listConversationBeans.remove(it)
                }
                listConversationBeans.add(mConversationBean)
                // Opens a chat requested earlier through openChat that had no row at the time.
                if (openChatWithUser != "") {
                    showChatWith(mConversationBean)
                }

            } else if (mConversationBean.uid == vjUserId) {
                mConversationBean.isVJ = true
                mConversationBean.isVJFollow = VJfollow
                listConversationBeans.add(0, mConversationBean)
            }
            sortConversations()
            mChatAdapter?.notifyDataSetChanged()
            binding?.superRecyclerView?.refreshComplete()

        }
    }

    /**
     * Clears the unread message count for all conversations, then refreshes
     * the list and notifies the listener.
     */
    private fun clearAllUnread() {
        // Every row is set to "0" and Rong is asked to clear each private conversation's unread
        // status, with one toast per callback. Unread is reset inside the loop, so with an empty
        // list it keeps its value but is still reported.
        for (i in listConversationBeans.indices.reversed()) {
            listConversationBeans[i]!!.setUnReadNumber("0")
            Unread = 0
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                Conversation.ConversationType.PRIVATE,
                listConversationBeans.get(i)!!.uid,
                object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        toastShow("Success")
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                        toastShow("Fail : " + errorCode.message)
                    }
                })
        }

        mChatAdapter?.notifyDataSetChanged()
        listener?.onUnreadChanged(Unread)
    }
    private fun onEditButtonClick(view: View) {
        // The button's label is the mode state: the delete label enters edit mode, and the submit
        // label deletes the selected rows and leaves edit mode. Any other label, such as the user
        // name set by showChatWith, makes the click do nothing.
        if (binding?.btnEdit?.text == getString(R.string.text_pm_delete)) {
            binding?.btnEdit?.text = getString(R.string.text_submit)
            mChatAdapter?.setEditMode(true)
        } else if (binding?.btnEdit?.text == getString(R.string.text_submit)) {
            binding?.btnEdit?.text = getString(R.string.text_pm_delete)
            deleteSelectedChats()
            mChatAdapter?.setEditMode(false)
        }
    }

    private fun onClearUnreadClick(view: View) {
        clearAllUnread()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Same steps as onChatSelected in setupAdapter: open the chat, take its unread count off
     * Unread and zero the row.
     */
    private fun onConversationItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (RongIM.getInstance() != null) {

            showChatWith(listConversationBeans[position]!!)

            if (listConversationBeans[position]!!.getUnReadNumber() != "") {
                Unread = Unread - listConversationBeans[position]!!.getUnReadNumber()!!.toInt()
            }
            listConversationBeans[position]!!.setUnReadNumber("0")
            listener?.onUnreadChanged(Unread)
            mChatAdapter!!.notifyDataSetChanged()

        }
    }

    private fun onRefreshEvent(refreshLayout: RefreshLayout) {
        // Posts a REFRESH event that onMeaasgeEvent receives on the main thread, where it reloads
        // the list through refreshConversationList.
        EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
    }

    /**
     * Closes the open chat and returns to the conversation list.
     *
     * @param view The view that triggers the exit action.
     */
    private fun exitEditMode(view: View) {
        // Hide specific views
        binding?.levelText?.visibility = View.GONE
        // Hides both banners set by handleUserInfo, so they don't carry over to the next chat.
        binding?.deletedLayout?.visibility = View.GONE

        // Reset UI elements
        binding?.btnEdit?.text = getString(R.string.text_pm_delete)

        // Clear the chat user ID
        pmChatUId = ""

        // Show/hide specific views
        binding?.inputLayout?.visibility = View.GONE
        binding?.superRecyclerView?.visibility = View.VISIBLE
        binding?.clearUnreadText?.visibility = View.VISIBLE
        binding?.btnCancel?.visibility = View.GONE

        // Refresh the conversation list if needRefreshRongIm is true
        if (needRefreshRongIm) {
            // Reloads only after a send attempt, so that the changed conversation's preview and
            // time are brought up to date.
            refreshConversationList(requireActivity())
            needRefreshRongIm = false
        }

        AppUtils.hideKeyboardForView(this.view)
    }

    /**
     * Touches that reach the root view, and aren't taken by a child, dismiss the dialog; returning
     * true consumes them.
     */
    private fun onRootTouch(v: View?, event: MotionEvent?): Boolean {
        dismiss()
        return true
    }

    private fun setupAdapter() {
        binding?.superRecyclerView?.setLayoutManager(LinearLayoutManager(activity))
        // The adapter shares listConversationBeans by reference, so every change to the list needs
        // one of the notify calls.
        mChatAdapter = ConversationAdapter2(activity, R.layout.item_pm_message, listConversationBeans)
        binding?.superRecyclerView?.setAdapter(mChatAdapter)
        // onChatSelected opens the chat and settles its unread count; onAvatarClicked opens the
        // profile dialog, whose onRefresh shows ReportDialog for that user and closes this dialog.
        mChatAdapter!!.setListener(object : ConversationAdapter2.OnConversationActionListener {
            override fun onChatSelected(position: Int) {
                if (RongIM.getInstance() != null) {
                    showChatWith(listConversationBeans[position]!!)
                    if (listConversationBeans[position]!!.getUnReadNumber() != "") {
                        Unread = Unread - listConversationBeans[position]!!.getUnReadNumber()!!.toInt()
                    }
                    listConversationBeans[position]!!.setUnReadNumber("0")
                    listener?.onUnreadChanged(Unread)
                    mChatAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onAvatarClicked(item: ConversationBean) {
                val mChatUid = item.uid
                val dialogFragment = LiveUserProfileDialog(mChatUid)
                dialogFragment.listener = object : LiveUserProfileDialog.ProfileListener {
                    override fun onFollowChanged(follow: String) {
                    }

                    override fun onRefresh() {
                        ReportDialog(activity!!, item.uid).show()
                        dismiss()
                    }
                }
                Logger.requireMessage("pmLiveDialogFragment $liveId")
                dialogFragment.liveRoomMode = true
                dialogFragment.lockState = liveId
                dialogFragment.currentUserId = liveIdUserID
                dialogFragment.show(childFragmentManager, "LiveViewUserDetail")
            }

            override fun onFollowRequested(item: ConversationBean) {
                // The follow request, for vjUserId and not for item.uid, is sent only when
                // VJfollow is "0"; in every case VJfollow becomes "1" and the host is told.
                if (TextUtils.equals("0", VJfollow)) {
                    val params = ParamsBuilder.buildUserParams(vjUserId)
                    load_NetData.loadNetData(
                        "/Userinfo/setFollow",
                        params,
                        BaseBean::class.java,
                        false
                    )
                }
                VJfollow = "1"
                mChatAdapter?.notifyDataSetChanged()
                listener?.onUserChanged(VJfollow)
            }
        })
        mChatAdapter?.notifyDataSetChanged()
    }

    /**
     * Switches from the list to the chat pane for d. It then requests d's check_chat data for the
     * banners, loads up to 50 history messages into pmChatListData and rebinds the input listeners
     * to this chat.
     */
    private fun showChatWith(d: ConversationBean) {
        binding?.superRecyclerView?.visibility = View.GONE
        binding?.inputLayout?.visibility = View.VISIBLE
        binding?.btnCancel?.visibility = View.VISIBLE
        binding?.clearUnreadText?.visibility = View.GONE

        pmChatListData.clear()
        // The cast throws if d.uid is null.
        pmChatUId = d.uid as String
        // A new chat starts with no pending refresh; only a send in this chat sets it again.
        needRefreshRongIm = false
        // The edit button shows the chat partner's name, a label that onEditButtonClick ignores,
        // so the button is inert while a chat is open.
        binding?.btnEdit?.text = d.name
        // Prepare and load network data for the chat
        val vParams = ParamsBuilder.buildUserParams(pmChatUId)
        // The reply reaches handleUserInfo, and since the pane is now visible and pmChatUId
        // matches, it only sets the block banners.
        load_NetData.loadNetData2("/Userinfo/check_chat", vParams)

        // Set up the RecyclerView layout manager and touch listener
        val mRedPacketLinearLayoutManager = LinearLayoutManager(activity)
        // With a reversed layout, index 0 of pmChatListData is drawn at the bottom, where the
        // newest message belongs.
        mRedPacketLinearLayoutManager.reverseLayout = true
        binding?.chatRecycler?.layoutManager = mRedPacketLinearLayoutManager
        binding?.chatRecycler?.setOnTouchListener { v, event -> onChatAreaTouch(v, event)  }

        // Create and set the chat adapter
        val pmAdapter = ChatAdapter(activity, R.layout.item_dialog_pm_message, pmChatListData)
        pmAdapter.setListener{
           showUserDetail(it)
        }



        binding?.chatRecycler?.adapter = pmAdapter

        // Set read receipt types
        setReadReceiptTypes()

        // Clear the unread message status for the chat conversation
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            Conversation.ConversationType.PRIVATE,
            d.uid,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {}
                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            }
        )

        // Load the latest 50 messages of this private conversation
        Logger.requireMessage("HistoryMessages setDataPmChat uid = " + d.uid)
        var sentTime: Long = 0
        // The code treats messages[0] as the newest message: rows are appended in list order to a
        // list shown newest-first, and the read receipt below uses messages[0].sentTime.
        RongIMClient.getInstance().getHistoryMessages(
            Conversation.ConversationType.PRIVATE,
            d.uid,
            -1,
            50,
            object : RongIMClient.ResultCallback<List<Message>?>() {
                override fun onSuccess(messages: List<Message>?) {
                    if (messages != null) {
                        for (mText in messages) {
                            Logger.requireMessage("HistoryMessages content = " + mText.content)
                            Logger.requireMessage("HistoryMessages messageId = " + mText.messageId)
                            Logger.requireMessage("HistoryMessages targetId = " + mText.targetId)
                            Logger.requireMessage("HistoryMessages senderUserId = " + mText.senderUserId)
                            Logger.requireMessage("HistoryMessages messageDirection = " + mText.messageDirection)
                            Logger.requireMessage("HistoryMessages extra = " + mText.extra)
                            // Name and logo come only from the UserDao cache; an uncached sender
                            // shows an empty name and logo.
                            val cachedUser = UserDao.get(context, mText.senderUserId)
                            val mConversationBeans =
                                ConversationBean()
                            // Messages sent by this user get select = true, matching the local
                            // echo rows made by onSendClick.
                            if (mText.messageDirection.toString() == "SEND") {
                                mConversationBeans.setSelect(true)
                            } else {
                                mConversationBeans.setSelect(false)
                            }
                            mConversationBeans.uid = mText.senderUserId
                            val mName: String
                            if (cachedUser != null) {
                                mConversationBeans.logo = cachedUser.portraitUri.toString()
                                mName = cachedUser.name
                            } else {
                                mConversationBeans.logo = ""
                                mName = ""
                            }
                            mConversationBeans.name = mName
                            val d = Date(mText.receivedTime)
                            mConversationBeans.setDateTime(d)
                            // Kept only for the log line after the loop.
                            sentTime = mText.sentTime
                            Logger.requireMessage("HistoryMessages " + mText.content)
                            if (mText.content is TextMessage) {
                                val mTextMessage = mText.content as TextMessage
                                mConversationBeans.setLastMessage(mTextMessage.content)
                                Logger.requireMessage("HistoryMessages TextMessage = " + mTextMessage.content)
                                Logger.requireMessage("HistoryMessages TextMessage extra = " + mTextMessage.extra)
                            } else if (mText.content is RichContentMessage) {
                                val mRichContentMessage =
                                    mText.content as RichContentMessage
                                Logger.requireMessage("HistoryMessages richContentMessage = " + mRichContentMessage.title)
                                // Rich content titles are compared in lower case: "call" shows the
                                // call label, "gift" shows the content, and any other title leaves
                                // the preview unset.
                                if (TextUtils.equals("call", mRichContentMessage.title.lowercase())) {
                                    mConversationBeans.setLastMessage(getString(R.string.text_pm_call))
                                } else if (TextUtils.equals(
                                        "gift",
                                        mRichContentMessage.title.lowercase()
                                    )
                                ) {
                                    TextUtils.equals(SessionPrefs.getUserId(), mText.senderUserId)
                                    mConversationBeans.setLastMessage(mRichContentMessage.content)
                                }
                            } else if (mText.content is ImageMessage) {
                                mConversationBeans.setLastMessage(getString(R.string.text_pm_picture))
                            } else if (mText.content is VoiceMessage || mText.content is HQVoiceMessage) {
                                mConversationBeans.setLastMessage(getString(R.string.text_pm_voice))
                            }
                            pmChatListData.add(mConversationBeans)
                        }
                        binding?.chatRecycler?.scrollToPosition(0)
                        pmAdapter.notifyDataSetChanged()
                    }
                    Logger.requireMessage("HistoryMessages sendReadReceiptMessage = $sentTime")

                    // The read receipt is sent only when history is non-empty, using the newest
                    // message's sent time.
                    if (messages != null && messages.isNotEmpty()) {
                        val messAsry = messages[0]
                        RongIMClient.getInstance().sendReadReceiptMessage(
                            Conversation.ConversationType.PRIVATE,
                            d.uid,
                            messAsry.sentTime,
                            object : IRongCallback.ISendMessageCallback {
                                override fun onAttached(message: Message) {}
                                override fun onSuccess(message: Message) {}
                                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {}
                            }
                        )
                    }
                    pmAdapter.notifyDataSetChanged()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    pmAdapter.notifyDataSetChanged()
                }
            }
        )

        // Set the click listener for the input layout and EditText
        binding?.inputLayout?.setOnClickListener { v -> onSendBarClick(v) }
        binding?.editTextMsg?.setOnTouchListener { v, event -> onEditTouch(v, event) }
        binding?.btnSend?.setOnClickListener { v -> onSendClick(d, pmAdapter, v) }
    }

    /**
     * Active only while the shared scrollOnTouch flag is set: it hides the keyboard and returns to
     * the newest message after 200 ms. Returning false lets the list still scroll.
     */
    private fun onChatAreaTouch(v: View?, event: MotionEvent?): Boolean {
        if (scrollOnTouch) {
            AppUtils.hideKeyboardForView(view)
            requireActivity().getWindow().getDecorView().postDelayed({
                resetListScroll()
            }, 200)
        }
        return false
    }

    private fun resetListScroll() {
        binding?.chatRecycler?.scrollToPosition(0)
    }

    /**
     * Same profile dialog as onAvatarClicked, reached from a message row in the chat pane instead
     * of from the conversation list.
     */
    private fun showUserDetail(item: ConversationBean) {
        val mChatUid = item.uid
        val dialogFragment = LiveUserProfileDialog(mChatUid)
        dialogFragment.listener = object : LiveUserProfileDialog.ProfileListener {
            override fun onRefresh() {
                ReportDialog(activity!!, item.uid).show()
                dismiss()
            }

            override fun onFollowChanged(follow: String) {

            }
        }
        Logger.requireMessage("pmLiveDialogFragment 2 $liveId")
        dialogFragment.lockState = liveId
        dialogFragment.liveRoomMode = true
        dialogFragment.currentUserId = liveIdUserID
        dialogFragment.show(childFragmentManager, "LiveViewUserDetail")
    }

    private fun onSendBarClick(v: View?) {
        // Hides the keyboard, then after 200 ms, once the layout has settled, shows the newest
        // message.
        AppUtils.hideKeyboardForView(view)
        requireActivity().getWindow().getDecorView().postDelayed({
            scrollListToTopOnClick()
        }, 200)
    }

    private fun scrollListToTopOnClick() {
        binding?.chatRecycler?.scrollToPosition(0)
    }

    /**
     * Opens a chat with a specific user after a short delay.
     *
     * @param id_user The ID of the user to open the chat with.
     */
    fun openChat(id_user: String) {
        // The no-argument Handler uses the calling thread's Looper. The lookup runs 500 ms later
        // and sees whatever listConversationBeans holds by then.
        Handler().postDelayed({ openChatWithUser(id_user) }, 500)
    }

    /**
     * Filters sensitive words in the given message.
     *
     * @param string The message to filter.
     * @return The filtered message.
     */
    fun filterSensitiveWords(string: String): String {
        // Entries are applied in list order, so later patterns see the stars added by earlier
        // ones. With the word "bad", "so bad" becomes "so ***"; the pattern "a+" (two characters)
        // turns "aaaa" into "**"; an empty entry matches between characters, puts nothing there
        // and leaves the text unchanged.
        var curMessage = string
        for (ma in sensitiveWords) {
            // The mask is as long as the word entry: CharArray(n) holds n NUL chars, each turned
            // into '*', so "abc" becomes "***". Each entry is used as a regular expression, not as
            // literal text, unless it is not a valid pattern.
            val replace = String(CharArray(ma.length)).replace('\u0000', '*', false)
            curMessage = (try { Regex(ma) } catch (e: IllegalArgumentException) { Regex(Regex.escape(ma)) }).replace(curMessage, replace)
        }
        return curMessage
    }

    /**
     * Sets the VJ user ID value.
     *
     * @param id_Vj The VJ user ID value.
     */
    fun setVjUserIdValue(id_Vj: String) {
        // Needs to be set before a refresh, so that syncConversations can flag the VJ row and
        // decide whether to request its data.
        vjUserId = id_Vj
    }


    /**
     * Adds a chat message to the RecyclerView.
     *
     * @param id The ID of the sender.
     * @param messageText The message text.
     */
    fun addChatMessage(id: String, messageText: String) {
        // Shows an incoming message only when the chat pane is open with its sender. In that case
        // the row goes in at index 0, Rong's unread status is cleared and Unread drops by one; the
        // total is reported in either case.
        Logger.requireMessage("addDataChat id = $id")

        val isChatUIVisible = binding?.inputLayout?.visibility == View.VISIBLE
        val isChatUserSame = pmChatUId == id

        if (isChatUIVisible && isChatUserSame) {
            Logger.requireMessage("addDataChat messageText = $messageText")
            // Name and logo come from UserDao, and an uncached sender gets empty strings.
            val cachedUser = UserDao.get(context, id)
            val newMessage = ConversationBean().apply {
                uid = id
                name = cachedUser?.name ?: ""
                logo = cachedUser?.portraitUri?.toString() ?: ""
                select = false
                lastMessage = messageText
            }

            pmChatListData.add(0, newMessage)
            binding?.chatRecycler?.scrollToPosition(0)
            binding?.chatRecycler?.adapter?.notifyDataSetChanged()

            RongIMClient.getInstance().clearMessagesUnreadStatus(
                Conversation.ConversationType.PRIVATE,
                id,
                object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {}
                    override fun onError(errorCode: RongIMClient.ErrorCode) {}
                }
            )

            // One message shown live takes one off the total; for example, 4 becomes 3.
            Unread--
            setReadReceiptTypes()
        }
        listener?.onUnreadChanged(Unread)
    }


    /**
     * Must run after setupAdapter: with mChatAdapter still null, the item-click listener would be
     * skipped without any error.
     */
    fun initEvent() {
        binding?.btnCancel?.setOnClickListener { v -> exitEditMode(v) }
        binding?.btnEdit?.setOnClickListener { v -> onEditButtonClick(v) }
        binding?.clearUnreadText?.setOnClickListener { v -> onClearUnreadClick(v) }
        binding?.btnClose?.setOnClickListener { v -> onCloseClick(v) }
        mChatAdapter?.setOnItemClickListener { adapter, view, position ->
            onConversationItemClick(
                adapter,
                view,
                position
            )
        }
        // Pull-to-refresh goes through the EventBus REFRESH event, not straight to
        // refreshConversationList.
        binding?.superRecyclerView?.setOnRefreshListerner { onRefreshEvent(it) }
        binding?.superRecyclerView?.setLoadMoreEnabled(false)
        if (listConversationBeans.size <= 0) {
            Logger.requireMessage("Pm recycler_view c")
        }

        binding?.editTextMsg?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The send button is enabled whenever the text is non-empty, whitespace included;
                // onSendClick trims it later.
                if (s.length > 0) {
                    binding?.btnSend?.isEnabled = true
                } else {
                    binding?.btnSend?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {
                Logger.requireMessage("Pm afterTextChanged")
            }
        })
        mChatAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        self = this
        // The guard prevents a second registration, which EventBus would reject; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without this, the presenter's replies don't reach onSuccess or onFailed.
        load_NetData.attachView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the dialog gets its content. ADJUST_PAN moves
        // the window up instead of resizing it, so the input row stays above the keyboard.
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        val window = dialog.window
        window!!.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The binding stays set after the view is destroyed; every use goes through ?. because it
        // is null before this point.
        binding = PmChatBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Together with onStart, tells the host whether the dialog is showing.
        listener?.setActive(false)
    }

    /**
     * A failed check_chat only refreshes the list and stops the pull-to-refresh spinner; other
     * paths are ignored.
     */
    override fun <T : Any?> onFailed(s: String?, code: String?, t: T) {
        if (s == "/Userinfo/check_chat") {
            mChatAdapter?.notifyDataSetChanged()
            binding?.superRecyclerView?.refreshComplete()
        }
    }

    /**
     * Runs on the main thread, so the list and its adapter are changed on the UI thread.
     * requireActivity throws if the fragment is no longer attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun onMeaasgeEvent(rongMessageBean: RongMessageBean) {
        if (rongMessageBean.mMessageStatus == MessageStatus.REFRESH) {
            Logger.requireMessage("RongIMClient rongIMRefresh REFRESH")
            refreshConversationList(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        listener?.setActive(true)
    }

    override fun <T : Any?> onSuccess(s: String?, t: T) {
        if (s == "/Userinfo/check_chat") {
            // For check_chat, the presenter delivers the raw response text. Only ret "1001" is
            // handled, and any parsing or handling exception is printed and dropped.
            val successRet = t as String
            try {
                val respJson = JSONObject(successRet)
                val ret = respJson.getString("ret")
                if (ret == "1001") {
                    handleUserInfo(successRet)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.rootLayout?.setOnTouchListener { v, event -> onRootTouch(v, event) }
        
        // The word list, then the adapter, then the listeners; initEvent needs the adapter that
        // setupAdapter creates.
        loadSensitiveWords()
        setupAdapter()
        initEvent()
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * Appends one row per usable private conversation to listConversationBeans and adds its unread
     * count to Unread. It returns check_chat params for the VJ when vjUserId is set but no
     * conversation belongs to it, and null otherwise. A null list returns the VJ params at once,
     * and any exception returns null, leaving the rows added so far.
     */
    private fun syncConversations(conversations: List<Conversation?>?, context: Context): HashMap<String, String>? {
        if (conversations == null) {
            return if (vjUserId == "") null else ParamsBuilder.buildUserParams(vjUserId)
        }

        var vjUserInConversations = false
        try {
            Logger.requireMessage("RongIMClient size = " + conversations.size)

            for (i in conversations.indices) {
                // Picks the other party. If the target isn't the current user, the targetId is
                // used unless it starts with "SP", in which case senderUserId is used; if the
                // target is the current user, senderUserId is used. Example: me "100", target
                // "200" gives "200"; target "SP5" with sender "300" gives "300".
                val sId = if (!TextUtils.equals(SessionPrefs.getUserId(), conversations[i]!!.targetId)) {
                    val getTargetId = conversations[i]!!.targetId
                    val booSp = getTargetId.startsWith("SP")
                    if (!booSp) {
                        conversations[i]!!.targetId
                    } else {
                        conversations[i]!!.senderUserId
                    }
                } else {
                    conversations[i]!!.senderUserId
                }
                // Checked before the empty-id skip, so an empty vjUserId matches an empty id.
                if (vjUserId == sId) {
                    vjUserInConversations = true
                }
                Logger.requireMessage("RongIMClient ID = $sId")
                if (TextUtils.equals("", sId)) {
                    continue
                }

                // Non-private conversations are skipped: the first branch does nothing.
                if (conversations[i]!!.conversationType != Conversation.ConversationType.PRIVATE) {

                } else {


                    val mConversation = conversations[i]!!
                    val mListData = ConversationBean()
                    val customerServiceId = context.getString(R.string.id_call_center)
                    // Unread counts leave out the customer-service conversation and the user's own
                    // id.
                    if (TextUtils.equals(customerServiceId, sId) || TextUtils.equals(SessionPrefs.getUserId(), sId)) {
                    } else {
                        Logger.requireMessage("RongIMClient userInfo = numberUnRead+++ " + sId + " = " + mConversation.unreadMessageCount)
                        Unread = Unread + mConversation.unreadMessageCount
                    }

                    // The customer-service conversation never gets a row, though its unread count
                    // was already left out above.
                    if (TextUtils.equals(context.getString(R.string.id_call_center), sId)) {
                        continue
                    }
                    var userInfo: UserInfo? = null
                    try {
                        // The type of the latest message decides the preview text and which
                        // userInfo is cached. Other types leave the preview unset and cache
                        // nothing.
                        when (mConversation.latestMessage) {
                            is TextMessage -> {
                                userInfo = (conversations[i]!!.latestMessage as TextMessage).userInfo
                                // A text message's preview is its first searchable word entry.
                                mListData.setLastMessage(mConversation.latestMessage.searchableWord[0])
                            }
                            is RichContentMessage -> {
                                val mRichContentMessage = conversations[i]!!.latestMessage as RichContentMessage
                                userInfo = mRichContentMessage.userInfo
                                if (TextUtils.equals("call", mRichContentMessage.title.lowercase())) {
                                    mListData.setLastMessage(mRichContentMessage.content)
                                } else if (TextUtils.equals("gift", mRichContentMessage.title.lowercase())) {
                                    // The gift preview depends on who sent it: the sent-gift text
                                    // when the attached userInfo is the current user, and the
                                    // received-gift text otherwise.
                                    mListData.setLastMessage(
                                        if (TextUtils.equals(SessionPrefs.getUserId(), userInfo?.userId)) {
                                            "[ " + self?.getString(R.string.send_gift) + " ]"
                                        } else {
                                            "[ " + self?.getString(R.string.get_gift) + " ]"
                                        }
                                    )
                                }
                            }
                            is ImageMessage -> {
                                userInfo = (conversations[i]!!.latestMessage as ImageMessage).userInfo
                                mListData.setLastMessage("[ " + getString(R.string.text_picture) + " ]")
                            }
                            is VoiceMessage -> {
                                userInfo = (conversations[i]!!.latestMessage as VoiceMessage).userInfo
                                mListData.setLastMessage("[ " + getString(R.string.text_send_voice) + " ]")
                            }
                            is HQVoiceMessage -> {
                                userInfo = (conversations[i]!!.latestMessage as HQVoiceMessage).userInfo
                                mListData.setLastMessage("[ " + getString(R.string.text_send_voice) + " ]")
                            }
                        }

                        // Caches whichever user the content carries; for text sent through
                        // onSendClick, that is the current user, not the partner.
                        if (userInfo != null) {
                            val cachedUser = UserInfo2(
                                userInfo.userId,
                                userInfo.name,
                                userInfo.portraitUri.toString(),
                                userInfo.extra
                            )
                            UserDao.save(context, cachedUser)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Time text, millisecond value and Date all come from receivedTime; the
                        // Date is what sortConversations compares.
                        mListData.setTime(TimeUtils.formatTime(context, mConversation.receivedTime))
                        mListData.setLongTime(mConversation.receivedTime)
                        mListData.setDateTime(Date(mListData.getLongTime()))
                        mListData.setUnReadNumber("" + mConversation.unreadMessageCount)
                        mListData.uid = sId
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Name, logo and VIP fields come from the cached user for sId. With no cached
                    // user, the row is appended with blanks and without the VJ flag.
                    val cachedUser = UserDao.get(context, sId)
                    if (cachedUser != null && !cachedUser.equals("")) {
                        Logger.requireMessage("userInfo : " + cachedUser.name)
                        Logger.requireMessage("userInfo getExtra : " + cachedUser.extra)
                        mListData.name = cachedUser.name
                        mListData.logo = cachedUser.portraitUri.toString()
                        if (cachedUser.extra != null) {
                            // The extra JSON is read as LoginBean.DataBean for is_vip and
                            // vip_rank, the fields that onSendClick and handleUserInfo write.
                            val extraJson = gson.fromJson(cachedUser.extra, LoginBean.DataBean::class.java)
                            mListData.is_vip = extraJson.is_vip
                            mListData.setVip_rank_image(PrefsStore.buildRankUrl(extraJson.vip_rank, "img"))
                        } else {
                            mListData.name = ""
                            mListData.logo = ""
                            mListData.setIs_vip("0")
                            mListData.setVip_rank_image("")
                        }


                            // The VJ row goes to the front; sortConversations keeps it first,
                            // because of its VJ flag.
                            if (vjUserId == sId) {
                                    Logger.requireMessage("booVjLive true : 0 $sId")
                                    mListData.isVJ = true
                                    mListData.isVJFollow = VJfollow
                                    listConversationBeans.add(0, mListData)
                            } else {
                                listConversationBeans.add(mListData)
                                Logger.requireMessage("booVjLive true : 1 $sId")
                            }

                    } else {
                        mListData.name = ""
                        mListData.logo = ""
                        mListData.setIs_vip("0")
                        mListData.setVip_rank_image("")
                        listConversationBeans.add(mListData)
                    }

                    // The loop stops once the list holds more than 50 rows, that is at 51.
                    if (listConversationBeans.size > 50) {

                        break

                    }
                }
            }

            // Only when no conversation matched the VJ is its data requested, so that
            // handleUserInfo can add the VJ row.
            if (!vjUserInConversations) {
                return if (vjUserId == "") null else ParamsBuilder.buildUserParams(vjUserId)
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    //call this to refresh RongIm
    fun refreshConversationList(context: Context) {
        // The request is asynchronous. On success it resets Unread and the list, rebuilds them
        // through syncConversations, asks for the VJ's data when needed, reports the total and
        // sorts; on error it sorts the existing rows and stops the spinner.
        Logger.requireMessage("RongIMClient rongIMRefresh")
        RongIMClient.getInstance()
            .getConversationList(object : RongIMClient.ResultCallback<List<Conversation?>?>() {
                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    if (binding?.superRecyclerView != null) {
                        sortConversations()
                        binding?.superRecyclerView?.refreshComplete()
                    }
                    Logger.requireMessage("RongIMClient onError " + errorCode.message)
                }

                override fun onSuccess(conversations: List<Conversation?>?) {
                    Logger.requireMessage("RongIMClient onSuccess $conversations")

                    Unread = 0
                    listConversationBeans.clear()
                    // The adapter is told at once that the list is empty, before syncConversations
                    // refills it.
                    mChatAdapter?.notifyDataSetChanged()
                    val loadNetDataParams = syncConversations(conversations, context)
                    if (loadNetDataParams !=null) {
                        try {
                            load_NetData.loadNetData2("/Userinfo/check_chat", loadNetDataParams)
                        } catch (e: Exception) {
                            // a failed request leaves the list as it is
                        }
                    }
                    Logger.requireMessage("RongIMClient onNumberUnRead ")
                    listener?.onUnreadChanged(Unread)
                    if (binding?.superRecyclerView != null) {
                        sortConversations()
                        binding?.superRecyclerView?.refreshComplete()
                    }
                }
            }, Conversation.ConversationType.PRIVATE)
        // Runs straight away on the rows the list holds now, before either callback has run.
        sortConversations()
    }

    fun setListenerValue(listenerValue: PmListener) {
        listener = listenerValue
    }


    /**
     * Cancelling the previous toast lets a burst of messages, such as one per row in
     * clearAllUnread, end with only the last one showing.
     */
    fun toastShow(mText: String) {
        if (MyToast != null) {
            MyToast!!.cancel()
        }
        MyToast =  Toast.makeText(activity, mText, Toast.LENGTH_SHORT)
        MyToast?.show()
    }
    companion object {
        /**
         * Kept in the companion object, so a single value is shared by every instance of this
         * dialog.
         */
        private var scrollOnTouch = false

        @JvmStatic
        fun updateScrollOnTouch(value: Boolean) {
            scrollOnTouch = value
        }

        @JvmStatic
        fun newInstance(): PmChatDialogFragment {
             // Creates the dialog without arguments; the caller sets the listener, VJ id and live
             // fields afterwards.
             return PmChatDialogFragment()
        }
    }
}
