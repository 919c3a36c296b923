/*
 * Shows a bottom-sheet profile card for one user in a live room or chat. It loads that user's
 * details from the server and offers follow, message, reward, mention, report, block and kick
 * actions. Callers create it with a user id, then pass the room, lock, bot flag, owner flag and
 * listeners through setters before showing it. In onViewCreated it either requests
 * /Userinfo/getUserDetailinfo_v2 through the attached presenter or, for a bot or an empty id,
 * binds a LiveUserViewBean handed in beforehand. The presenter answers through onSuccess and
 * onFailed, which branch on the request path, and taps are ignored while the progress bar is still
 * visible.
 */
package com.telteto.vgame.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.rong.live.message.ChatRcBlock
import app.binding.DialogLiveViewUserDetailBinding
import app.log.LogFiles
import app.log.Logger
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.ParamsBuilder
import app.util.UserViewUtils
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

class LiveUserDetailDialog(userId: String) : BottomSheetDialogFragment(), BaseView, View.OnClickListener {
    /**
     * Null until onCreateView runs. bindLiveUser and bindAuthDetail dereference it with !!, so
     * they may only run while the view exists.
     */
    private var binding: DialogLiveViewUserDetailBinding? = null
    /**
     * Set through setLiveUserData. Bound only on the local path in onViewCreated, that is, when
     * userId is empty or isBot is "1".
     */
    private var liveUserData: LiveUserViewBean.DataBean? = null
    /**
     * Payload of the last successful detail request, null before it arrives. Messaging, blocking,
     * reward, mention and the follow request all check it first.
     */
    private var authDetail: AuthDetailBean.DataBean? = null
    /**
     * When true, block requests add room_id, tapping the avatar does not open the profile page,
     * the report dialog hides its detail button and the labor link is not opened.
     */
    private var ownerRoom = false
    /**
     * When true, the message button only dismisses the sheet instead of opening a private chat.
     */
    private var fromChat = false
    /**
     * "1" skips the server lookup on open and makes blocking a local toast. A profile page is
     * opened only when it is exactly "0".
     */
    private var isBot = ""
    private var userId = ""
    /**
     * "gift" or "ticket" picks the lock icon in bindAuthDetail. The same value is passed to the
     * private chat fragment as liveId.
     */
    private var lockType = ""
    private var roomId = ""
    private var liveType = ""
    /**
     * Public and compared with userId in several places: the lock icon, the kick dialog's block
     * flag, and finishing the activity after a block.
     */
    var userIdreceiver = ""
    private var userLogo = ""
    private var closeListener: OnCloseListener? = null
    private var inviteSeatListener: OnInviteSeatListener? = null
    private var blockListener: BlockActionListener? = null
    private var reportDialog: UserActionDialog? = null
    /**
     * Attached in onViewCreated and detached in onDestroyView. Each loadNetData result returns to
     * onSuccess or onFailed, keyed by the request path string.
     */
    val presenter = BasePresenter()
    /**
     * Recreated on every onViewCreated and shown from the message button as a child fragment.
     */
    private var pmDialogFragment: PmChatDialogFragment? = null

    /**
     * Declared as a fun interface, so callers can pass a lambda to setOnInviteSeatListener.
     */
    fun interface OnInviteSeatListener {
        fun onInviteSeat()
    }

    /**
     * No setter exists for this. It is reached by casting the host activity, so these calls do
     * nothing when the activity does not implement it.
     */
    interface ChatActionListener {
        fun onFollowChanged(userId: String)
        fun onShowReward(userId: String, userName: String, roomId: String)
        fun onShowTa(userName: String)
    }

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * The report entry opens the report dialog only when this listener is set. That is what keeps
     * the !! in onReportClick from failing when the dialog is opened from there.
     */
    interface BlockActionListener {
        fun onReportRequested()
        fun onBlockStatusChanged(status: String, userId: String)
    }

    /**
     * Used for the error dialog shown on a failed bot lookup. Both callbacks deliberately do
     * nothing.
     */
    private class NoOpUserDialogListener : ConfirmDialog.ConfirmListener {
        override fun onCommit() = Unit
        override fun onCancel() = Unit
    }
    /**
     * The primary constructor's id. loadUserDetail can later replace it, and every later action
     * targets the replaced id.
     */
    init {
        this.userId = userId
    }

    /**
     * No-argument constructor so the framework can re-instantiate the fragment. In that case
     * userId comes back from the bundle in onCreate.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation. Each read falls back to the value already in the
        // field.
        savedInstanceState?.let {
            userId = it.getString("detail_user_id", userId)
            userIdreceiver = it.getString("detail_user_id_receiver", userIdreceiver)
            ownerRoom = it.getBoolean("detail_owner_room", ownerRoom)
            fromChat = it.getBoolean("detail_from_chat", fromChat)
            isBot = it.getString("detail_is_bot", isBot)
            lockType = it.getString("detail_lock_type", lockType)
            roomId = it.getString("detail_room_id", roomId)
            liveType = it.getString("detail_live_type", liveType)
        }
    }

    /**
     * Keys must match those read in onCreate. The data beans, listeners and dialogs are not
     * written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("detail_user_id", userId)
        outState.putString("detail_user_id_receiver", userIdreceiver)
        outState.putBoolean("detail_owner_room", ownerRoom)
        outState.putBoolean("detail_from_chat", fromChat)
        outState.putString("detail_is_bot", isBot)
        outState.putString("detail_lock_type", lockType)
        outState.putString("detail_room_id", roomId)
        outState.putString("detail_live_type", liveType)
    }


    /**
     * Overrides the sheet's style with the app's bottom sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DialogLiveViewUserDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter is attached only while a view
        // exists.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // A disabled view does not deliver clicks, so the listener registered on layoutBlock later
        // stays inert.
        binding?.layoutBlock?.isEnabled = false
        setupReportDialog()
        pmDialogFragment = PmChatDialogFragment.newInstance()
        Logger.log("LiveViewUserDetailDialog userid $userId")
        Logger.log("LiveViewUserDetailDialog isBot $isBot")
        Logger.log("LiveViewUserDetailDialog dataBean user_id " + liveUserData?.getUser_id())
        Logger.log("LiveViewUserDetailDialog dataAuthDetailBean user_id " + authDetail?.user_id)
        Logger.log("LiveViewUserDetailDialog Userid user_id " + UserPreferences.getUserId())
        Logger.log("LiveViewUserDetailDialog isOwnerRoom $ownerRoom")
        Logger.log("LiveViewUserDetailDialog userIdReceiver $userIdreceiver = user_id $userId")
        // Server path: any non-empty id that is not a bot. For example, userId "123" with isBot
        // "0" triggers a request. Empty "" or isBot "1" falls through to the local bean.
        if (!TextUtils.equals("", userId) && !TextUtils.equals("1", isBot)) {
            Logger.log("LiveViewUserDetailDialog startLoad")
            loadUserDetail(userId)
        } else {
            // The progress bar is hidden only when a local bean was supplied. Otherwise it stays
            // visible, and onClick keeps ignoring taps.
            if (liveUserData != null) {
                Logger.log("LiveViewUserDetailDialog dataBean  != null")
                bindLiveUser(liveUserData)
                binding?.progressBar!!.visibility = View.GONE
            }
            Logger.log("LiveViewUserDetailDialog dataBean null")
            // On the local path the top-up/clan row and the story area are always hidden, whether
            // or not a bean was bound.
            binding?.linearTopUpClan?.visibility = View.GONE
            binding?.scView?.visibility = View.GONE
        }

        // Runs after both paths, so isReady hides the top-up/clan row in every case.
        if (AppPreferences.isReady) {
            binding?.linearTopUpClan?.visibility = View.GONE
        }

        // Only liveType "2" shows the invite-seat button. It starts with whatever visibility the
        // layout gives it.
        if (liveType == "2") {
            binding?.imgInviteSeat?.visibility = View.VISIBLE
        }

        bindClickListeners()
    }

    /**
     * Registers this fragment as the click listener for the dialog's views.
     */
    private fun bindClickListeners() {
        binding?.layoutReport?.setOnClickListener(this)
        binding?.layoutConcern?.setOnClickListener(this)
        binding?.dialogliveview?.setOnClickListener(this)
        binding?.detailsMsg?.setOnClickListener(this)
        binding?.layoutTa?.setOnClickListener(this)
        binding?.layoutReward?.setOnClickListener(this)
        binding?.layoutDetail?.setOnClickListener(this)
        binding?.layoutBlock?.setOnClickListener(this)
        binding?.icon?.setOnClickListener(this)
        binding?.btnImageClose?.setOnClickListener(this)
        binding?.uid?.setOnClickListener(this)
        binding?.imgReportAdmin?.setOnClickListener(this)
        binding?.imgInviteSeat?.setOnClickListener(this)
    }

    /**
     * Dismisses first, then forwards the id to the host activity if it implements
     * ChatActionListener.
     */
    private fun notifyFollowChanged(currentUserId: String) {
        dismiss()
        val listener = activity as? ChatActionListener
        listener?.onFollowChanged(currentUserId)
    }

    /**
     * Same order as notifyFollowChanged. currentRoomId is empty when the user is not live.
     */
    private fun showRewardDialog(currentUserId: String, currentUserName: String, currentRoomId: String) {
        dismiss()
        val listener = activity as? ChatActionListener
        listener?.onShowReward(currentUserId, currentUserName, currentRoomId)
    }

    private fun showTaDialog(currentUserName: String) {
        dismiss()
        val listener = activity as? ChatActionListener
        listener?.onShowTa(currentUserName)
    }

    /**
     * Binds the local bean, which carries no follow state, so the follow button always shows the
     * attention label. Throws on a null bean because of the !! below.
     */
    fun bindLiveUser(dataBean: LiveUserViewBean.DataBean?) {
        binding!!.layoutConcern.visibility = View.VISIBLE
        binding!!.detailsMsg.visibility = View.VISIBLE
        binding!!.layoutTa.visibility = View.VISIBLE
        binding!!.layoutReward.visibility = View.VISIBLE
        userLogo = dataBean!!.getUser_logo()
        ImageLoader.loadUserWithLoadingPlaceholder(context, dataBean.getUser_logo(), binding?.icon)
        UserViewUtils.setCrownVisibility(binding?.imgVip, dataBean.getIs_vip())
        binding?.name?.text = dataBean.getUser_name()
        binding?.ratingStar?.visibility = View.GONE
        binding?.uid?.text = "ID : " + dataBean.getUser_id()
        binding?.tvStory?.text = dataBean.getUser_detail_desc()
        binding!!.concern.setImageResource(R.mipmap.ic_live_follow)
        binding!!.tvConcern.setText(R.string.text_attention)

        // Level rank
        val levelRank = AppPreferences.getLevelRankForLevel(1)
        if (levelRank != null) {
            val data = levelRank
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.VISIBLE
            if (data.img != "") {
                binding?.itemLevelRank?.tvUserLevel?.text = "1"
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.VISIBLE
                ImageLoader.loadGifOrSmall(context, data.img, binding?.itemLevelRank?.imgUserLevel)
            } else {
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.GONE
                binding?.itemLevelRank?.tvUserLevel?.text = "Lv" + 1
            }
            ImageLoader.loadGifOrSmall(context, data.bg, binding?.itemLevelRank?.bgUserLevel)
        } else {
            Logger.log("LevelRankUtils : null")
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.GONE
        }

        // report
        if (userId == UserPreferences.getUserId()) {
            binding?.layoutReport?.visibility = View.INVISIBLE
        } else {
            binding?.layoutReport?.visibility = View.VISIBLE
        }

        // Viewing one's own card greys out follow, message and mention by swapping icons and
        // tinting texts.
        if (TextUtils.equals(UserPreferences.getUserId(), dataBean.getUser_id())) {
            binding?.concern?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(binding?.concern!!)
            }
            binding?.imgMsg?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(binding?.imgMsg!!)
            }
            val disabledColor = context?.let { ContextCompat.getColor(it, R.color.gray_false) }
            disabledColor?.let { color ->
                binding?.ta?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding?.tvTa?.setTextColor(color)
                binding?.tvMsg?.setTextColor(color)
                binding?.tvConcern?.setTextColor(color)
            }
        }
    }

    /**
     * Reads authDetail as well as dataBean (for rating_star below). onSuccess therefore stores
     * authDetail before calling this.
     */
    fun bindAuthDetail(dataBean: AuthDetailBean.DataBean) {

        LogFiles.writeLog("Profile Mini : " + dataBean.user_id + " ")
        binding!!.layoutConcern.visibility = View.VISIBLE
        binding!!.detailsMsg.visibility = View.VISIBLE
        binding!!.layoutTa.visibility = View.VISIBLE
        binding!!.layoutReward.visibility = View.VISIBLE
        userLogo = dataBean.user_logo


        ImageLoader.loadAvatar(requireActivity(), dataBean.user_logo, binding?.icon)
        UserViewUtils.setCrownVisibility(binding?.imgVip, dataBean.is_vip)
        binding!!.name.text = dataBean.user_name

        // Only user_auth "2" shows the verified badge.
        if (dataBean.user_auth == "2")
            binding?.imgVerifyPink?.visibility = View.VISIBLE
        else
            binding?.imgVerifyPink?.visibility = View.GONE

        // A non-empty rank image loads only while an activity is attached. Otherwise the rank view
        // keeps its layout visibility.
        if (dataBean.vip_rank_image != "")
            activity?.let { requestingActivity ->
                binding?.iconRankImage?.let {
                    ImageLoader.loadAvatar(
                        requestingActivity,
                        dataBean.vip_rank_image,
                        it
                    )
                }
            }
        else
            binding?.iconRankImage?.visibility = View.GONE

        // Clamps to at least 1. For example, 0 or -3 becomes 1, while 7 stays 7. The result picks
        // both the rank entry and the badge text.
        val userLevel = dataBean.user_level.toInt().let { if (it <= 0) 1 else it }

        Logger.log("TEST APK " + userId + " " + userIdreceiver)
        Logger.log("TEST APK " + lockType)
        // The lock icon is touched only when the shown user equals userIdreceiver in an owned
        // room. Any lockType other than "gift" or "ticket" hides it.
        if (userId == userIdreceiver && ownerRoom) {
            if (lockType == "gift") {
                binding?.imgLock?.visibility = View.VISIBLE
                binding?.imgLock?.setImageResource(R.mipmap.ic_lock_show_list)


            } else if (lockType == "ticket") {
                binding?.imgLock?.visibility = View.VISIBLE
                binding?.imgLock?.setImageResource(R.mipmap.ic_lock_ticket_0)
            } else
                binding?.imgLock?.visibility = View.GONE
        }

        // Captured by the click lambda below. It stays null when the labor branch is skipped, so
        // tapping then does nothing.
        var dataLabor: AuthDetailBean.DataBean.LaborData? = null
        val levelRank = AppPreferences.getLevelRankForLevel(userLevel)
        if (levelRank != null) {
            val data = levelRank
            Logger.log("LevelRankUtils : Lv ${dataBean}.user_level")
            Logger.log("LevelRankUtils : ${data.img}")
            Logger.log("LevelRankUtils : ${data.bg}")
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.VISIBLE
            if (data.img != "") {
                binding?.itemLevelRank?.tvUserLevel?.text = userLevel.toString()
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.VISIBLE
                ImageLoader.loadGifOrSmall(context, data.img, binding?.itemLevelRank?.imgUserLevel)
            } else {
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.GONE
                binding?.itemLevelRank?.tvUserLevel?.text = "Lv" + userLevel
            }
            ImageLoader.loadGifOrSmall(context, data.bg, binding?.itemLevelRank?.bgUserLevel)
        } else {
            Logger.log("LevelRankUtils : null")
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.GONE
        }

        binding?.tvSubscribe?.text = dataBean.follow_num
        binding?.tvFollowMe?.text = dataBean.fans_num

        // Check labor data
        val laborDataEmpty = hasLaborData(dataBean)
        if (dataBean.labor_data != null && dataBean.labor_data.toString() != "" && !laborDataEmpty) {
            // Converts whatever object labor_data holds into LaborData by writing it to JSON and
            // reading it back.
            val gson = Gson()
            val laborJson = gson.toJson(dataBean.labor_data)
            Logger.log("check profile detail dialog $laborJson")
            val laborData = gson.fromJson(laborJson, AuthDetailBean.DataBean.LaborData::class.java)
            dataLabor = laborData
            binding?.tvTopUpClan?.text = laborData.name
        } else {
            binding?.linearTopUpClan?.visibility = View.INVISIBLE
        }

        // Opens the link in a viewer app only outside an owned room and only when a link was
        // parsed.
        binding?.linearTopUpClan?.setOnClickListener {
            dataLabor?.link?.let { link ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                if (!ownerRoom) startActivity(intent)
            }
        }

        // Runs after the labor branch and overrides it. The row stays only when is_vj is "2" and
        // isReady is false.
        if (dataBean.is_vj != "2" || AppPreferences.isReady) {
            binding?.linearTopUpClan?.visibility = View.GONE
        }

        binding!!.uid.text = "ID : " + dataBean.user_id

        // A missing or empty tagline hides its view instead of showing blank text.
        if (dataBean.user_describe != "" && dataBean.user_describe != null) {
            binding?.describeStatus?.text = dataBean.user_describe
        } else {
            binding?.describeStatus?.visibility = View.GONE
        }

        // An empty story hides the whole scroll area, not just the text.
        if (dataBean.user_detail_desc != "" && dataBean.user_detail_desc != null) {
            binding?.tvStory?.text = dataBean.user_detail_desc
        } else {
            binding?.scView?.visibility = View.GONE
        }
        // While the description is touched, the parent is kept from intercepting, so the text can
        // scroll inside the sheet. Masking the action with ACTION_MASK drops the pointer index,
        // and ACTION_UP hands touches back to the parent. Returning false lets the view still
        // handle the event.
        binding?.tvStory?.setOnTouchListener { v, event ->
            // Specify the current View to disallow parent View from intercepting events.
            if (v.id == binding?.tvStory?.id) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                Logger.log("test getaction " + event.action + " 255 1")
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Only is_vj "2" shows the rating star, taken from authDetail's rating_star.
        if (TextUtils.equals(dataBean.is_vj, "2")) {
            val activity = requireActivity()
            val imageUrl = AppPreferences.getRatingStarImages(
                authDetail!!.rating_star
            )
            ImageLoader.loadImageOrFile(activity, imageUrl, binding?.ratingStar)
            binding!!.ratingStar.visibility = View.VISIBLE
        } else {
            binding!!.ratingStar.visibility = View.GONE
        }


        // Only "0" counts as not followed. Any other value shows the followed icon and label.
        if (TextUtils.equals("0", dataBean.isfollow)) {
            binding?.concern?.setImageResource(R.mipmap.ic_live_follow)
            binding?.tvConcern?.setText(R.string.text_follow)
        } else {
            binding?.concern?.setImageResource(R.mipmap.ic_live_followed)
            binding?.tvConcern?.setText(R.string.text_have_concern)
        }

        // Greys the follow icon when the room owner views their own card.
        if (ownerRoom && TextUtils.equals(UserPreferences.getUserId(), dataBean.user_id)) {
            binding?.concern?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(binding?.concern!!)
            }
        }

        // An empty vip_rank hides the rank image. Otherwise its "img" file path is looked up and
        // loaded.
        if (!TextUtils.equals("", dataBean.vip_rank)) {
            binding?.imgVipRank?.visibility = View.VISIBLE
            val imgUrl = AppPreferences.getRankFilePath(dataBean.vip_rank, "img")
            ImageLoader.loadImageOrFile(context, imgUrl, binding?.imgVipRank)
        } else {
            binding!!.imgVipRank.visibility = View.GONE
        }
        // Same rule as in bindLiveUser: nobody can report themselves.
        if (userId == UserPreferences.getUserId()) {
            binding?.layoutReport?.visibility = View.INVISIBLE
        } else {
            binding?.layoutReport?.visibility = View.VISIBLE
        }

        // For the user's own card, follow, message and mention are disabled as well as greyed.
        // Reward stays enabled.
        if (TextUtils.equals(UserPreferences.getUserId(), dataBean.user_id)) {
            binding!!.layoutConcern.setEnabled(false)
            binding!!.detailsMsg.setEnabled(false)
            binding!!.layoutTa.setEnabled(false)
            binding?.concern?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(binding?.concern!!)
            }
            binding?.imgMsg?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(binding?.imgMsg!!)
            }
            val disabledColor = context?.let { ContextCompat.getColor(it, R.color.gray_false) }
            disabledColor?.let { color ->
                binding?.ta?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding?.tvTa?.setTextColor(color)
                binding?.tvMsg?.setTextColor(color)
                binding?.tvConcern?.setTextColor(color)
            }
        }


    }

    /**
     * Returns true only when labor_data is an empty ArrayList. A non-empty list returns false, and
     * any other type makes the cast fail and also returns false.
     */
    fun hasLaborData(data: AuthDetailBean.DataBean): Boolean {
        return try {
            if ((data.labor_data as ArrayList<*>).isEmpty()) true else false
        } catch (e: Exception) {
            Logger.log("check data Match exception $e")
            false
        }
    }

    /**
     * Builds the report dialog only while an activity is attached. With no activity, reportDialog
     * stays null.
     */
    private fun setupReportDialog() {
        reportDialog = activity?.let { UserActionDialog(it) }
        reportDialog?.setActionListener(object : UserActionDialog.ActionListener {
            // Mirrors the layoutBlock click. A bot gets only a success toast and a dismiss with no
            // request. Without loaded details, only the toast appears and the sheet stays open.
            override fun onBlackClick() {
                if (authDetail != null) {
                    if (!TextUtils.equals("1", isBot)) {
                        Logger.log("setBlockReport : dataAuthDetailBean 0")
                        authDetail?.let { userLiveBean ->

                            val params = ParamsBuilder.getUserParams(userLiveBean.user_id)
                            // room_id is added only for the room owner. The !! assumes the builder
                            // returned a map.
                            if (roomId != "" && ownerRoom) {
                                params!!["room_id"] = roomId
                            }
                            presenter.loadNetData("/Userinfo/addBlack", params, BaseBean::class.java, false)
                            Logger.log("setBlockReport : dataAuthDetailBean 0 let")

                        }
                    } else {
                        Logger.log("setBlockReport : dataAuthDetailBean else")
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                } else {
                    Logger.log("setBlockReport : null")
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.text_alert_block_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Safe to dereference here because the dialog is opened only when blockListener is
            // non-null.
            override fun onReportClick() {
                blockListener!!.onReportRequested()
            }

            // Same branching as onBlackClick but for /Userinfo/add_chatblack. Its success is only
            // logged.
            override fun onBlockChatClick() {
                if (authDetail != null) {
                    if (!TextUtils.equals("1", isBot)) {
                        Logger.log("setBlockReport : dataAuthDetailBean 0")
                        authDetail?.let { userLiveBean ->

                            val params = ParamsBuilder.getUserParams(userLiveBean.user_id)
                            if (roomId != "" && ownerRoom) {
                                params!!["room_id"] = roomId
                            }
                            presenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean::class.java, false)
                            Logger.log("setBlockReport : dataAuthDetailBean 0 let")

                        }
                    } else {
                        Logger.log("setBlockReport : dataAuthDetailBean else")
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                } else {
                    Logger.log("setBlockReport : null")
                    Toast.makeText(
                        requireActivity(),
                        requireActivity().getString(R.string.text_alert_block_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Intentionally does nothing.
            override fun onTransferCouponClick() {
            }

            // Only user types "9" or "5" can kick, and never themselves. The block flag is true
            // when the target equals userIdreceiver.
            override fun onBanClick(liveid: String?) {
                if (UserPreferences.getStatusUserType() == "9" || UserPreferences.getStatusUserType() == "5") {
                    if (userId != UserPreferences.getUserId()) {
                        val blocktDialog = BlockOrKickDialog(requireActivity())
                        Logger.log("ReportView room_id : $roomId")
                        blocktDialog.kickedId = userId
                        blocktDialog.roomId = roomId
                        blocktDialog.block = userIdreceiver == userId
                        blocktDialog.show()
                    }
                }
            }

            // isBot "0" closes through the listener and opens the profile page. Any other value
            // reloads the card's details instead.
            override fun onDetailClick() {
                if (isBot == "0") {
                    closeListener?.onClose()
                    val intent = activity?.let { Intent(it, ProfileDetailActivity::class.java) }
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent?.putExtra("uid", userId)
                    startActivity(intent!!)
                } else {
                    loadUserDetail(userId)
                }
            }
        })
    }

    /**
     * Must be called before the view is created to take effect, because it is read only in
     * onViewCreated.
     */
    fun setLiveUserData(dataBean: LiveUserViewBean.DataBean?) {
        liveUserData = dataBean
    }

    /**
     * Does nothing until both an activity and the view exist.
     */
    fun setProfileImage(imageProfile: String) {
        activity?.let {
            binding?.icon?.let { iconView ->
                ImageLoader.loadAvatar(
                    it,
                    imageProfile,
                    iconView
                )
            }
        }
    }

    /**
     * Read in onViewCreated, so like the other setters it should be called before showing.
     */
    fun setIsBot(isBot: String) {
        this.isBot = isBot
    }

    fun setBlockActionListener(listener: BlockActionListener?) {
        blockListener = listener
    }

    fun setOnInviteSeatListener(listener: OnInviteSeatListener) {
        inviteSeatListener = listener
    }

    fun setOnCloseListener(listener: OnCloseListener?) {
        closeListener = listener
    }

    fun setFromChat(fromChat: Boolean) {
        this.fromChat = fromChat
    }

    fun setRoomId(room_id: String) {
        roomId = room_id
    }

    fun setLockType(isLock: String) {
        lockType = isLock
    }

    fun setOwnerRoom(ownerRoom: Boolean) {
        this.ownerRoom = ownerRoom
    }

    fun setLiveType(typeLive: String) {
        liveType = typeLive
    }

    /**
     * Ignores every tap until the progress bar is GONE, that is, until details loaded or a local
     * bean was bound.
     */
    override fun onClick(view: View) {
        if (binding == null || binding?.progressBar == null || binding?.progressBar?.visibility != View.GONE) return
        when (view.id) {
            R.id.details_msg -> {
                if (authDetail != null) {
                    // Opened from a chat, so closing the card returns to it instead of stacking a
                    // new chat.
                    if (fromChat) {
                        dismiss()
                    } else {
                        // The chat fragment is shown first, then told which user to open.
                        pmDialogFragment?.liveId = lockType
                        pmDialogFragment?.liveRoom = userIdreceiver
                        pmDialogFragment?.show(childFragmentManager, "pmLiveDialogFragment")
                        pmDialogFragment?.setOpenChat(authDetail!!.user_id)
                    }
                }
            }

            // Hides only the expanded profile layer; the sheet stays open.
            R.id.btn_image_close -> {binding?.layoutFullProfile?.visibility = View.GONE}

            // Tapping the root dismisses the sheet.
            R.id.dialog_live_view_user -> {dismiss()}

            R.id.icon -> {
                Logger.log("test userid ${authDetail?.user_id} | ${liveUserData?.getUser_id()} | ${UserPreferences.getUserId()}")
                // Opens the full profile only for a non-empty, non-bot id that is not the viewer,
                // outside an owned room. A bot outside an owned room reloads the details instead.
                if (userId.isNotEmpty() && !ownerRoom && isBot == "0" && UserPreferences.getUserId() != userId) {
                    closeListener?.onClose()
                    val intent = activity?.let { Intent(it, ProfileDetailActivity::class.java) }
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent?.putExtra("uid", userId)
                    startActivity(intent!!)
                } else if (isBot == "1" && !ownerRoom) {
                    loadUserDetail(userId)
                }
            }

            R.id.layoutBlock -> {
                // Nothing happens before details load. A bot gets a local success toast and a
                // dismiss.
                if (authDetail != null) {
                    if (isBot != "1") {

                        authDetail?.let {
                            val params = ParamsBuilder.getUserParams(it.user_id)
                            if (roomId != "" && ownerRoom) {
                                params!!["room_id"] = roomId
                            }
                            presenter.loadNetData("/Userinfo/addBlack", params, BaseBean::class.java, false)
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            requireActivity().getString(R.string.text_alert_block_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                    }
                }
            }

            // Shows the dialog first and then configures it, and only when a BlockActionListener
            // is set.
            R.id.layoutReport -> {
                blockListener?.let {
                    DialogHelper.show(reportDialog)
                    reportDialog?.setNameText(getString(R.string.text_kick_block))
                    reportDialog?.showSecondButton()
                    reportDialog?.setUserData(authDetail)
                    if (ownerRoom)
                        reportDialog?.hideDetailButton()
                }
            }

            R.id.layout_concern -> {
                // Sends the follow request only for a loaded, not-yet-followed user. Otherwise it
                // just redraws the followed state.
                if (authDetail != null && TextUtils.equals("0", authDetail!!.isfollow)) {
                    val params = ParamsBuilder.getUserParams(authDetail!!.user_id)
                    presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
                } else {
                    binding!!.concern.setImageResource(R.mipmap.ic_live_followed)
                    binding!!.tvConcern.setText(R.string.text_have_concern)
                }
            }

            R.id.layout_reward -> {
                authDetail?.let {
                    Logger.log("layout_reward ${it.user_id}")
                    Logger.log("layout_reward ${it.user_name}")
                    Logger.log("layout_reward ${it.room_id}")
                    Logger.log("layout_reward ${it.is_live}")
                    // Passes the room id only when is_live is "1"; otherwise it passes an empty
                    // string.
                    if (it.is_live == "1") {
                        showRewardDialog(it.user_id, it.user_name, it.room_id)
                    } else {
                        showRewardDialog(it.user_id, it.user_name, "")
                    }
                }
            }

            R.id.layout_ta -> {
                authDetail?.let {
                    showTaDialog(it.user_name)
                }
            }

            R.id.uid -> {
                // Copies authDetail's user_id. The toast echoes the label text, including its "ID
                // : " prefix.
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", authDetail?.user_id)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, "Copied " + binding?.uid?.text, Toast.LENGTH_SHORT).show()
            }

            // Forwards to the caller's listener if one was set.
            R.id.imgInviteSeat -> {
                inviteSeatListener?.onInviteSeat()
            }
        }
    }

    /**
     * Left empty; the progress bar is managed directly in onSuccess and onFailed instead.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Overwrites userId, so follow, block and kick afterwards target this id.
     */
    private fun loadUserDetail(next_uid: String) {
        userId = next_uid
        val commonParams = ParamsBuilder.getBaseParams()
        commonParams!!["other_user_id"] = next_uid
        presenter.loadNetData("/Userinfo/getUserDetailinfo_v2", commonParams, AuthDetailBean::class.java, true)
    }

    /**
     * The type is the request path passed to loadNetData. Paths not listed here are ignored.
     */
    override fun <B> onSuccess(type: String, result: B) {
        when (type) {

            "/Userinfo/getUserDetailinfo_v2" -> {
                // authDetail must be stored before bindAuthDetail, because that method reads it.
                val authDetailBean = result as AuthDetailBean
                authDetail = authDetailBean.data
                Logger.log("user_name123 " + authDetail!!.user_name)
                bindAuthDetail(authDetailBean.data)
                binding?.progressBar?.visibility = View.GONE
                binding?.layoutError?.visibility = View.GONE
            }

            "/live/viewusers" -> {

            }

            "/Userinfo/setFollow" -> {
                // Dismisses and notifies the host first, then updates the local state, posts a
                // refresh event and reports "1" to the block listener.
                val currentAuthDetail = authDetail
                if (currentAuthDetail != null) {
                    notifyFollowChanged(currentAuthDetail.user_id)
                }
                Toast.makeText(
                    requireActivity(),
                    requireActivity().getString(R.string.text_follow),
                    Toast.LENGTH_SHORT
                ).show()
                binding?.concern?.setImageResource(R.mipmap.ic_live_followed)
                binding?.tvConcern?.setText(R.string.text_have_concern)
                // The !! holds because the follow request is sent only when authDetail is
                // non-null.
                authDetail!!.isfollow = "1"
                EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
                blockListener?.onBlockStatusChanged("1", authDetail!!.user_id)
            }

            "/Userinfo/addBlack" -> {
                if (!fromChat) {
                    if (userIdreceiver == UserPreferences.getUserId()) {
                        val currentUser = ChatRcBlock()
                        currentUser.setUser_id(userId)
                    }
                }
                LogFiles.writeLog("Profile Mini  Blacklist : " + userId + " ")
                Toast.makeText(
                    context,
                    getString(R.string.text_alert_block_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Blocking the user equal to userIdreceiver posts event 9 and finishes the host
                // activity.
                if (userIdreceiver == userId) {
                    EventBus.getDefault().post(MessageEvent(9, 9))
                    activity?.finish()
                }
            }

            "/Userinfo/add_chatblack" -> {
                val baseBean = result as BaseBean
                LogFiles.writeLog("Profile Mini  block chat live : " + userId + " ")
            }
        }
    }

    /**
     * A failed bot lookup shows a non-cancelable confirm dialog with the server message. Other
     * users get the inline error view instead.
     */
    override fun <B> onFailed(type: String, msg: String, errorBody: B) {
        when (type) {

            "/Userinfo/getUserDetailinfo_v2" -> {
                if (isBot == "1") {
                    val dialog = ConfirmDialog(requireActivity())
                    dialog.show()
                    dialog.setListener(NoOpUserDialogListener())
                    dialog.setDescription(msg)
                    dialog.setCancelText(requireActivity().getString(R.string.text_ok))
                    dialog.setAuxButtonVisible(false)
                    dialog.setCancelable(false)
                } else {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.layoutError?.visibility = View.VISIBLE
                    binding?.tvError?.text = msg
                }
            }

            "/Userinfo/add_chatblack", "/Userinfo/addBlack" -> {
                // Assumes the error body is a BaseBean and shows its code.
                val failedResponse = errorBody as BaseBean
                Toast.makeText(activity, failedResponse.code, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Any other failed path shows the raw message.
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
