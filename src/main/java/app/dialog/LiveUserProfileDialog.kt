/*
 * Shows a bottom-sheet profile card for one user in a live room and runs the follow, reward, chat,
 * block and report actions for that user. Once the view is created, the card is filled in one of
 * two ways. If the id is empty or the user is a bot, it binds a preloaded LiveUserViewBean.
 * Otherwise it requests the user's detail through BasePresenter, which reports back to onSuccess
 * or onFailed keyed by the endpoint path. The detail is kept in authDetail, and most click actions
 * need it; clicks count only after the progress bar is gone. Follow, reward and chat dismiss the
 * sheet and hand off to the host activity through ProfileActionHandler, while blocking posts to
 * the server and then updates the RongIM blacklist.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.LiveUserViewBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.rong.live.message.ChatRcBlock
import app.binding.UserDetailDialogBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.log.LogFiles
import app.log.Logger
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import org.greenrobot.eventbus.EventBus

/**
 * The userId argument is the profile to show; an empty string means no server lookup, and the card
 * is then filled from liveUserData instead.
 */
class LiveUserProfileDialog(userId: String) : BottomSheetDialogFragment(), BaseView, View.OnClickListener {

    /**
     * Null until onCreateView inflates it; the bind methods use !! on it, so they must only run
     * while the view exists.
     */
    private var binding: UserDetailDialogBinding? = null
    private var userId: String
    /**
     * Detail from /Userinfo/getUserDetailinfo, assigned in onSuccess just before bindAuthDetail;
     * it stays null in the empty-id or bot path, and most click branches check it before acting.
     */
    private var authDetail: AuthDetailBean.DataBean? = null
    /**
     * Built in onViewCreated with this dialog's moderation callbacks; the report row resets and
     * reconfigures it on each tap.
     */
    private var moderationDialog: UserMenuDialog? = null
    /**
     * Created in onViewCreated and shown as a child fragment of this dialog when the message row
     * is tapped outside live-room mode.
     */
    private var pmChatDialog: PmChatDialogFragment? = null
    /**
     * URL of the bound avatar, kept so that tapping the avatar can load the full-size image into
     * layoutFullProfile.
     */
    private var avatarUrl: String = ""

    /**
     * This activity must implement to support in room follow user and reward action.
     */
    interface ProfileActionHandler {
        /**
         * Called only after this dialog has dismissed itself, once /Userinfo/setFollow has
         * succeeded.
         */
        fun onFollow(userId: String)

        /**
         * @param roomId the user's live room id, or an empty string when the user is not live.
         */
        fun onReward(userId: String, userName: String, roomId: String)

        /**
         * Receives only the user name, taken from authDetail.
         */
        fun onChat(userName: String)
    }

    /**
     * Optional callbacks to whoever opened the dialog: onRefresh fires when the moderation menu's
     * report item is chosen, and onFollowChanged receives "1" after a successful follow.
     */
    interface ProfileListener {
        fun onRefresh()

        fun onFollowChanged(isFollow: String)
    }

    /**
     * Stores the constructor argument; onCreate may overwrite it from saved state, and
     * loadUserDetail sets it again before requesting.
     */
    init {
        this.userId = userId
    }

    /**
     * The no-argument form lets the framework re-create the fragment; userId then comes back from
     * the bundle in onCreate.
     */
    constructor() : this("")

    /**
     * Attached to this view in onViewCreated and detached in onDestroyView; the path string of
     * each request comes back as urlKey in onSuccess or onFailed.
     */
    val presenter = BasePresenter()
    /**
     * Compared with userId to pick the lock icon, to set KickUserDialog.isOwnerRoom and to decide
     * whether a successful block finishes the host activity; also handed to the PM chat dialog.
     */
    var currentUserId: String = ""
    var listener: ProfileListener? = null
    /**
     * Preloaded row used instead of a network load when userId is empty or isBot is "1"; it is not
     * part of the saved state.
     */
    var liveUserData: LiveUserViewBean.DataBean? = null


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    /**
     * When true, block requests carry room_id and the message label is grayed.
     */
    var ownerRoom: Boolean =false
    /**
     * When true, the message row only dismisses the sheet, and a successful block skips sending
     * the group block message.
     */
    var liveRoomMode: Boolean =false
    /**
     * Room used as the kick dialog's channel, as room_id on block requests from the room owner,
     * and as the target of the group block message.
     */
    var roomId: String=""
    /**
     * Compared with "gift" and "ticket" to pick the lock icon when the shown user is
     * currentUserId, and passed to the PM chat dialog as liveId.
     */
    var lockState: String =""
    /**
     * The string "1" skips the detail request. It also makes the block actions show success and
     * dismiss without any server call.
     */
    var isBot: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the same seven keys that onSaveInstanceState writes; each lookup falls back to
        // the current value when its key is missing.
        savedInstanceState?.let {
            userId = it.getString("profile_user_id", userId)
            currentUserId = it.getString("profile_current_user_id", currentUserId)
            ownerRoom = it.getBoolean("profile_owner_room", ownerRoom)
            liveRoomMode = it.getBoolean("profile_live_room_mode", liveRoomMode)
            roomId = it.getString("profile_room_id", roomId)
            lockState = it.getString("profile_lock_state", lockState)
            isBot = it.getString("profile_is_bot", isBot)
        }
    }

    /**
     * listener and liveUserData are not written here, so a re-created dialog starts without them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("profile_user_id", userId)
        outState.putString("profile_current_user_id", currentUserId)
        outState.putBoolean("profile_owner_room", ownerRoom)
        outState.putBoolean("profile_live_room_mode", liveRoomMode)
        outState.putString("profile_room_id", roomId)
        outState.putString("profile_lock_state", lockState)
        outState.putString("profile_is_bot", isBot)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the returned root is what the bottom sheet
        // displays.
        binding = UserDetailDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so each new view gets a freshly attached
        // presenter.
        presenter.detachView()
    }

    /**
     * Needs authDetail to hold data already, because the rating-star branch reads
     * authDetail!!.rating_star rather than the parameter; onSuccess assigns the field first for
     * that reason.
     */
    private fun bindAuthDetail(data: AuthDetailBean.DataBean) {
        LogFiles.writeLog("Profile Mini : " + data.user_id + " ")

        // The four action rows are made visible here, and the own-profile section at the end then
        // disables three of them.
        binding!!.layoutConcern.visibility = View.VISIBLE
        binding!!.detailsMsg.visibility = View.VISIBLE
        binding!!.layoutTa.visibility = View.VISIBLE
        binding!!.layoutReward.visibility = View.VISIBLE

        val imageAvatarUrl = data.user_logo
        // Saved for the full-size avatar overlay that opens when the icon is tapped.
        avatarUrl = imageAvatarUrl
        ImageLoader.loadAvatar(requireActivity(), imageAvatarUrl, binding?.icon)

        UserViewUtils.setCrownVisibility(binding?.imgVip, data.is_vip)

        binding!!.name.text = data.user_name

        // toInt throws on a non-numeric level. Zero or negative levels are shown as 1: "0" and
        // "-3" both become 1, while "12" stays 12.
        var userLevel = data.user_level.toInt()
        if (userLevel <= 0) {
            userLevel = 1
        }

        Logger.requireMessage("TEST APK $userId $currentUserId")
        Logger.requireMessage("TEST APK $lockState")
        // The lock icon is only changed when the shown user is currentUserId; for anyone else
        // imgLock keeps its layout default.
        if (userId == currentUserId) {
            if (lockState == "gift") {
                binding?.imgLock?.visibility = View.VISIBLE
                binding?.imgLock?.setImageResource(R.mipmap.ic_lock_show_list)
            } else if (lockState == "ticket") {
                binding?.imgLock?.visibility = View.VISIBLE
                binding?.imgLock?.setImageResource(R.mipmap.ic_lock_ticket_0)
            } else {
                binding?.imgLock?.visibility = View.GONE
            }
        }


        // Rank assets are looked up for the clamped level; a null result hides the whole level
        // badge.
        val levelRankItem = PrefsStore.findLevelRank(userLevel )
        if (levelRankItem != null) {
            Logger.requireMessage("LevelRankUtils : Lv ${data.user_level}")
            Logger.requireMessage("LevelRankUtils : ${levelRankItem.img}")
            Logger.requireMessage("LevelRankUtils : ${levelRankItem.bg}")

            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.VISIBLE
            // With a rank image, the badge shows the bare number next to it, for example "12".
            // Without one, the image is hidden and the text reads "Lv12". The background is loaded
            // in both cases.
            if (levelRankItem.img != ""){
                binding?.itemLevelRank?.userLevelText?.text = "${userLevel}"
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.VISIBLE
                ImageLoader.loadGifOrSmall(context, levelRankItem.img, binding?.itemLevelRank?.imgUserLevel)
            }else{
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.GONE
                binding?.itemLevelRank?.userLevelText?.text = "Lv$userLevel"
            }
            ImageLoader.loadGifOrSmall(context, levelRankItem.bg, binding?.itemLevelRank?.bgUserLevel)
        }else{
            Logger.requireMessage("LevelRankUtils : null")
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.GONE
        }



        binding?.tvSubscribe?.text = data.follow_num
        binding?.tvFollowMe?.text = data.fans_num
        binding!!.uid.text = "ID : " + data.user_id

        binding!!.describe.text = data.user_describe

        // The rating star appears only when is_vj is "2"; its image comes from PrefsStore by
        // rating_star.
        if (TextUtils.equals(data.is_vj, "2")) {

            ImageLoader.loadImageOrFile(requireActivity(), PrefsStore.getRatingStarImage(authDetail!!.rating_star), binding?.ratingStar)
            binding!!.ratingStar.visibility = View.VISIBLE
        } else {
            binding!!.ratingStar.visibility = View.GONE
        }

        // isfollow "0" means not followed; any other value, including null, shows the followed
        // icon and text.
        if (TextUtils.equals("0", data.isfollow)) {
            binding?.concern?.setImageResource(R.mipmap.ic_live_follow)
            binding?.tvConcern?.setText(R.string.text_follow)
        } else {
            binding?.concern?.setImageResource(R.mipmap.ic_live_followed)
            binding?.tvConcern?.setText(R.string.text_have_concern)
        }

        // For room owners, the message label is grayed whichever user is shown.
        if (ownerRoom) {
            binding?.tvMsg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray))
        }

        // The follow icon gets a gray tint when the room owner views their own profile.
        if (ownerRoom && TextUtils.equals(SessionPrefs.getUserId(), data.user_id)) {
            binding?.concern?.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.gray
                ), PorterDuff.Mode.SRC_IN
            )
        }

        // A non-empty vip_rank is turned into an image URL by PrefsStore.buildRankUrl using the
        // "img" variant.
        if (!TextUtils.equals("", data.vip_rank)) {
            binding?.imgVipRank?.visibility = View.VISIBLE
            ImageLoader.loadImageOrFile(context, PrefsStore.buildRankUrl(data.vip_rank,"img"), binding?.imgVipRank)
        } else {
            binding!!.imgVipRank.visibility = View.GONE
        }

        // Decided by userId, not data.user_id; INVISIBLE hides the report row but keeps its space
        // in the layout.
        if (userId == SessionPrefs.getUserId()) {
            binding?.layoutReport?.visibility = View.INVISIBLE
        } else {
            binding?.layoutReport?.visibility = View.VISIBLE
        }

        // Viewing one's own profile disables the follow, message and chat rows and swaps in gray
        // icons and text; the reward row stays enabled.
        if (TextUtils.equals(SessionPrefs.getUserId(), data.user_id)){
            binding!!.layoutConcern.isEnabled = false
            binding!!.detailsMsg.isEnabled = false
            binding!!.layoutTa.isEnabled = false
            binding?.concern?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(it)
            }
            binding?.imgMsg?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(it)
            }

            // The color is null when the fragment has no context, and then no tint or text color
            // is applied.
            val sColor = context?.let { ContextCompat.getColor(it,R.color.gray_false) }

            if (sColor != null) {
                binding?.ta?.setColorFilter(sColor, PorterDuff.Mode.SRC_IN)
            }
            if (sColor != null) {
                binding?.tvTa?.setTextColor(sColor)
            }
            if (sColor != null) {
                binding?.tvMsg?.setTextColor(sColor)
            }
            if (sColor != null) {
                binding?.tvConcern?.setTextColor(sColor)
            }
        }
    }

    /**
     * Dismisses first, then forwards to the host activity; if the activity does not implement
     * ProfileActionHandler, the call is dropped silently.
     */
    private fun dismissAndNotifyFollow(userId: String) {
        dismiss()
        val listener = activity as? ProfileActionHandler
        listener?.onFollow(userId)
    }

    /**
     * roomId is either the live room id or "", as chosen in onClick; the dismiss-then-forward
     * order is the same as for follow.
     */
    private fun dismissAndReward(userId: String, userName: String, roomId: String) {
        dismiss()
        val listener = activity as? ProfileActionHandler
        listener?.onReward(userId, userName, roomId)
    }

    /**
     * Same dismiss-then-forward order as follow, passing only the name.
     */
    private fun dismissAndChat(userName: String) {
        dismiss()
        val listener = activity as? ProfileActionHandler
        listener?.onChat(userName)
    }

    /**
     * Builds the moderation menu over the current activity; with no activity the field stays null,
     * and the report row then does nothing.
     */
    private fun setupModerationDialog() {
        moderationDialog = activity?.let {
            UserMenuDialog(it).apply {
                setListener(object : UserMenuDialog.UserMenuListener {
                    override fun onBan(data: String?) {
                        // The kick dialog opens only for session user type "9" or "5", and never
                        // against oneself; isOwnerRoom is true when the shown user is
                        // currentUserId.
                        if ((SessionPrefs.getStatusUserType() == "9" || SessionPrefs.getStatusUserType() == "5") && userId != SessionPrefs.getUserId()) {
                            val dialog = KickUserDialog(requireActivity())
                            Logger.requireMessage("ReportView room_id : $roomId")
                            dialog.userId = userId
                            dialog.channel_id = roomId
                            dialog.isOwnerRoom = currentUserId == userId

                            dialog.show()
                        }
                    }

                    override fun onDetail() {

                    }

                    override fun onReport() {
                        // Relies on listener being set; the report row opens this menu only when
                        // listener is non-null.
                        this@LiveUserProfileDialog.listener!!.onRefresh()
                    }

                    override fun onAddBlack() {
                        // Without detail, only the success toast is shown. For a bot ("1"), the
                        // toast is shown and the dialog dismissed. In both cases no request is
                        // sent.
                        if (authDetail != null) {

                            if (TextUtils.equals("1", isBot)) {
                                Logger.requireMessage("setBlockReport : dataAuthDetailBean else")
                                Toast.makeText(
                                    requireActivity(),
                                    requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT
                                ).show()
                                this@LiveUserProfileDialog.dismiss()
                            } else {
                                Logger.requireMessage("setBlockReport : dataAuthDetailBean 0")
                                authDetail?.let {
                                    val params = UrlSigner.buildUserParams(it.user_id)

                                    // room_id is added only when a room is known and this viewer
                                    // owns it; with roomId "" or ownerRoom false, only the user
                                    // parameters are sent.
                                    if (roomId != "") {
                                        if (ownerRoom) {
                                            params["room_id"] = roomId
                                        }

                                    }

                                    presenter.loadNetData("/Userinfo/addBlack", params, BaseBean::class.java, false)
                                    Logger.requireMessage("setBlockReport : dataAuthDetailBean 0 let")
                                }

                            }

                        } else {
                            Logger.requireMessage("setBlockReport : null")
                            Toast.makeText(
                                requireActivity(),
                                requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Mirrors onAddBlack but posts to /Userinfo/add_chatblack, whose success
                    // updates the RongIM blacklist and toasts the server's code.
                    override fun onBlockChat() {
                        if (authDetail != null) {

                            if (TextUtils.equals("1", isBot)) {
                                Logger.requireMessage("setBlockReport : dataAuthDetailBean else")
                                Toast.makeText(
                                    requireActivity(),
                                    requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT
                                ).show()
                                this@LiveUserProfileDialog.dismiss()
                            } else {
                                Logger.requireMessage("setBlockReport : dataAuthDetailBean 0")
                                authDetail?.let {
                                    val params = UrlSigner.buildUserParams(it.user_id)

                                    if (roomId != "") {
                                        if (ownerRoom) {
                                            params["room_id"] = roomId
                                        }

                                    }

                                    presenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean::class.java, false)
                                    Logger.requireMessage("setBlockReport : dataAuthDetailBean 0 let")
                                }

                            }

                        } else {
                            Logger.requireMessage("setBlockReport : null")
                            Toast.makeText(
                                requireActivity(),
                                requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                })
            }
        }
    }

    /**
     * Records userId before the request so the block handlers in onSuccess act on the same user;
     * the response arrives in onSuccess or onFailed under this path.
     */
    private fun loadUserDetail(userId: String) {
        this.userId = userId
        val params = UrlSigner.buildUserParams(userId)
        presenter.loadNetData("/Userinfo/getUserDetailinfo", params, AuthDetailBean::class.java, true)
    }

    /**
     * BaseView hooks left empty; loading is shown through binding.progressBar instead.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Public way to replace the avatar image; it returns quietly when the fragment is detached or
     * the view is gone.
     */
    fun showAvatarImage(image: String) {
        if (activity == null) return
        if (binding == null || (binding?.icon == null)) return
        ImageLoader.loadAvatar(activity, image, binding?.icon)
    }

    /**
     * Called after the initial bind in onViewCreated; every listed view routes to onClick, which
     * dispatches by id.
     */
    private fun bindClickListeners() {
        binding?.layoutReport?.setOnClickListener(this)
        binding?.layoutConcern?.setOnClickListener(this)
        binding?.div?.setOnClickListener(this)
        binding?.detailsMsg?.setOnClickListener(this)
        binding?.layoutTa?.setOnClickListener(this)
        binding?.layoutReward?.setOnClickListener(this)
        binding?.layoutDetail?.setOnClickListener(this)
        binding?.layoutBlock?.setOnClickListener(this)
        binding?.icon?.setOnClickListener(this)
        binding?.btnImageClose?.setOnClickListener(this)
        binding?.uid?.setOnClickListener(this)
        binding?.imgReportAdmin?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Clicks are ignored while the progress bar is visible. In the empty-id or bot path, the
        // bar is hidden only when liveUserData was set.
        if (binding?.progressBar?.visibility == View.GONE) {
            when (view.id) {
                R.id.layoutReport -> {
                    if (listener != null) {
                        // The menu is reset by DialogHelper and switched to the report layout,
                        // with the detail item hidden; without a listener the row does nothing.
                        DialogHelper.resetDialog(moderationDialog)
                        moderationDialog?.setTitle(getString(R.string.text_kick_block))
                        moderationDialog?.hideDetailView()
                        moderationDialog?.showReportItem()
                    }
                }

                R.id.layoutBlock -> {
                    // Needs authDetail. A bot gets the success toast and a dismissal without a
                    // request; other users send /Userinfo/addBlack, with room_id added for room
                    // owners.
                    if (authDetail != null) {

                        if (TextUtils.equals("1", isBot)) {
                            Toast.makeText(
                                requireActivity(),
                                requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        } else {

                            authDetail?.let {
                                val params = UrlSigner.buildUserParams(it.user_id)

                                if (roomId != "") {
                                    if (ownerRoom) {
                                        params["room_id"] = roomId
                                    }

                                }

                                presenter.loadNetData("/Userinfo/addBlack", params, BaseBean::class.java, false)

                            }
                        }

                    }

                }

                R.id.layout_concern -> {
                    if(authDetail!=null)
                    // An unfollowed user ("0") triggers /Userinfo/setFollow, and the UI switches
                    // to followed only after that call succeeds; an already-followed user just
                    // gets the followed icon and text again.
                    if (TextUtils.equals("0", authDetail!!.isfollow)) {
                        val params = UrlSigner.buildUserParams(authDetail!!.user_id)
                        presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
                    } else {
                        binding!!.concern.setImageResource(R.mipmap.ic_live_followed)
                        binding?.tvConcern!!.setText(R.string.text_have_concern)
                    } else {
                        binding!!.concern.setImageResource(R.mipmap.ic_live_followed)
                        binding?.tvConcern!!.setText(R.string.text_have_concern)
                    }

                }

                R.id.layout_reward -> {
                    // Leaves onClick when there is no detail. A live user ("1") has their room_id
                    // passed to the host; otherwise the room is "", so is_live "0" calls
                    // onReward(id, name, "").
                    val authDetailBean = authDetail ?: return
                    Logger.requireMessage("layout_reward ${authDetailBean.user_id}")
                    Logger.requireMessage("layout_reward ${authDetailBean.user_name}")
                    Logger.requireMessage("layout_reward ${authDetailBean.room_id}")
                    Logger.requireMessage("layout_reward ${authDetailBean.is_live}")
                    if (authDetailBean.is_live == "1") {
                        val userId = authDetailBean.user_id
                        val userName = authDetailBean.user_name
                        val roomId = authDetailBean.room_id
                        dismissAndReward(userId, userName, roomId)

                    } else {
                        dismissAndReward(authDetailBean.user_id, authDetailBean.user_name, "")
                    }

                }

                R.id.layout_ta -> {
                    authDetail?.let {
                        dismissAndChat(it.user_name)
                    }

                }

                R.id.icon -> {
                    // Shows the full-size overlay loaded from avatarUrl, which is empty until some
                    // avatar has been bound.
                    binding?.layoutFullProfile?.visibility = View.VISIBLE
                    ImageLoader.loadBitmapAvatar(requireActivity(), avatarUrl, binding?.imgFullProfile)
                }

                R.id.btn_image_close -> {
                    // Returns when the overlay view is unavailable; otherwise it hides the
                    // overlay.
                    binding?.layoutFullProfile ?: return
                    binding?.layoutFullProfile?.visibility = View.GONE
                }

                R.id.dialog_live_view_user -> {
                    dismiss()
                }

                // In live-room mode this only closes the sheet. Otherwise the PM dialog gets
                // lockState and currentUserId, is shown as a child fragment, and is then told
                // which user's chat to open.
                R.id.details_msg -> {//open DM chat
                    if (authDetail != null) {
                        if (liveRoomMode) {
                            dismiss()
                            return
                        }
                        pmChatDialog?.liveId = lockState
                        pmChatDialog?.liveIdUserID = currentUserId
                        pmChatDialog?.show(childFragmentManager, "pmLiveDialogFragment")
                        pmChatDialog?.openChat(authDetail!!.user_id)
                    }
                }

                R.id.uid -> {
                    // Copies the raw user id to the clipboard, while the toast repeats the label
                    // text, for example "ID : 123".
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", authDetail?.user_id)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(activity, "Copied ${binding?.uid?.text}", Toast.LENGTH_SHORT).show()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Dispatched by request path. A failed detail load swaps the spinner for the error panel.
     * Block failures toast the code field of the returned BaseBean. Anything else toasts the
     * message.
     */
    override fun <B> onFailed(urlKey: String, errorMsg: String, errorBean: B) {
        when (urlKey) {
            "/Userinfo/getUserDetailinfo" -> {
                binding?.progressBar?.visibility = View.GONE
                binding?.layoutError?.visibility = View.VISIBLE
                binding?.tvError?.text = errorMsg
            }

            "/Userinfo/addBlack" -> {
                // The cast relies on the presenter passing a BaseBean as errorBean for this path.
                val bean = errorBean as BaseBean
                Toast.makeText(
                    activity, bean.code,
                    Toast.LENGTH_SHORT
                ).show()
            }

            "/Userinfo/add_chatblack" -> {
                val bean = errorBean as BaseBean
                Toast.makeText(
                    activity, bean.code,
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                Toast.makeText(requireActivity(), errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Dispatched by the same path string that was given to loadNetData.
     */
    override fun <B> onSuccess(urlKey: String, dataBean: B) {
        when (urlKey) {
            "/Userinfo/getUserDetailinfo" -> {
                val bean = dataBean as AuthDetailBean
                // authDetail must be set before bindAuthDetail runs, since that method reads
                // rating_star from the field.
                authDetail = bean.data
                bindAuthDetail(bean.data)
                // Hiding the bar also lets onClick start handling taps.
                binding?.progressBar?.visibility = View.GONE
                binding?.layoutError?.visibility = View.GONE
            }

            "/Userinfo/setFollow" -> {
                // The host is notified and the sheet dismissed before the toast and state updates
                // below. isfollow becomes "1", so a later tap shows followed without another
                // request.
                authDetail?.let { dismissAndNotifyFollow(it.user_id) }
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_follow), Toast.LENGTH_SHORT)
                    .show()
                binding?.concern?.setImageResource(R.mipmap.ic_live_followed)
                binding?.tvConcern?.setText(R.string.text_have_concern)
                authDetail!!.isfollow = "1"

                // Posts a refresh event to EventBus subscribers and passes the new state "1" to
                // listener.
                EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
                listener?.onFollowChanged("1")
            }

            "/Userinfo/addBlack" -> {

                // In live-room mode, the user is added to the RongIM blacklist here. Otherwise,
                // when currentUserId is the session user, a ChatRcBlock naming the user is sent to
                // the room group.
                if (liveRoomMode) {
                    RongIM.getInstance().addToBlacklist(userId, object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            Logger.requireMessage("TEST BLOCK CHAT 2 onSuccess()")
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                        }
                    })

                } else {
                    if (currentUserId == SessionPrefs.getUserId()) {
                        val blockMsg = ChatRcBlock()
                        blockMsg.user_id = userId
                        RongIMUtils.sendMessageGroup(roomId, blockMsg)
                    }
                }

                // Runs in every mode, after the mode-specific step above.
                RongIM.getInstance().addToBlacklist(userId, object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }
                })

                LogFiles.writeLog("Profile Mini  Blacklist : $userId ")
                Toast.makeText(context, getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()

                // Blocking the user named by currentUserId posts MessageEvent(9, 9) and closes the
                // host activity.
                if (currentUserId == userId) {
                    EventBus.getDefault().post(MessageEvent(9, 9))
                    activity?.finish()
                }

            }

            "/Userinfo/add_chatblack" -> {
                // The server's code field is toasted only once the RongIM blacklist call reports
                // success; blacklist errors are ignored.
                val bean = dataBean as BaseBean
                RongIM.getInstance().addToBlacklist(userId, object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        Toast.makeText(activity, bean.code, Toast.LENGTH_SHORT).show()
                        Logger.requireMessage("TEST BLOCK CHAT 1 onSuccess()")
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }
                })

                LogFiles.writeLog("Profile Mini  block chat live : $userId ")
            }

            "/live/viewusers" -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the presenter is attached before any request, the moderation and PM
        // dialogs are built before clicks can reach them, and click listeners are bound last.
        presenter.attachView(this)
        binding?.layoutBlock?.isEnabled = false

        setupModerationDialog()

        pmChatDialog = PmChatDialogFragment.newInstance()

        Logger.requireMessage("LiveViewUserDetailDialog userid $userId")
        Logger.requireMessage("LiveViewUserDetailDialog isBot $isBot")
        Logger.requireMessage("LiveViewUserDetailDialog isOwnerRoom $ownerRoom")
        Logger.requireMessage("LiveViewUserDetailDialog userIdReceiver $currentUserId = user_id $userId")


        // With an empty id or a bot, no request is made, and liveUserData, if set, fills the card.
        // Otherwise the detail is fetched and bound later in onSuccess.
        if (TextUtils.equals("", userId) || TextUtils.equals("1", isBot)) {
            val userData = liveUserData
            if (userData != null) {
                Logger.requireMessage("LiveViewUserDetailDialog dataBean  != null")
                bindLiveUserData(userData)
                binding!!.progressBar.visibility = View.GONE
            }
            Logger.requireMessage("LiveViewUserDetailDialog dataBean null")

        } else {
            Logger.requireMessage("LiveViewUserDetailDialog startLoad")
            loadUserDetail(userId)
        }

        bindClickListeners()
    }

    /**
     * Fills the card from the preloaded row without follow, rating or VIP rank data. The rating
     * star is hidden, follow shows the unfollowed icon, and the level badge always uses rank 1.
     * authDetail stays null, so most detail-dependent clicks do nothing.
     */
    private fun bindLiveUserData(it: LiveUserViewBean.DataBean) {
        binding!!.layoutConcern.visibility = View.VISIBLE
        binding!!.detailsMsg.visibility = View.VISIBLE
        binding!!.layoutTa.visibility = View.VISIBLE
        binding!!.layoutReward.visibility = View.VISIBLE

        avatarUrl = it.user_logo

        ImageLoader.loadUserWithLoadingPlaceholder(context, it.user_logo, binding?.icon)


        UserViewUtils.setCrownVisibility(binding?.imgVip, it.is_vip)

        binding?.name?.text = it.user_name

        binding?.ratingStar?.visibility = View.GONE

        binding?.uid?.text = "ID : " + it.user_id

        binding?.describe?.text = it.user_describe
        binding?.concern!!.setImageResource(R.mipmap.ic_live_follow)
        binding?.tvConcern!!.setText(R.string.text_attention)

        // The level is fixed at 1, so the badge reads "1" with a rank image or "Lv1" without one.
        val levelRankItem = PrefsStore.findLevelRank(1)
        if (levelRankItem != null) {
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.VISIBLE
            if (levelRankItem.img != ""){
                binding?.itemLevelRank?.userLevelText?.text = "1"
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.VISIBLE
                ImageLoader.loadGifOrSmall(context, levelRankItem.img, binding?.itemLevelRank?.imgUserLevel)
            }else{
                binding?.itemLevelRank?.imgUserLevel?.visibility = View.GONE
                binding?.itemLevelRank?.userLevelText?.text = "Lv${1}"
            }
            ImageLoader.loadGifOrSmall(context, levelRankItem.bg, binding?.itemLevelRank?.bgUserLevel)
        }else{
            Logger.requireMessage("LevelRankUtils : null")
            binding?.itemLevelRank?.layoutUserLevel?.visibility = View.GONE
        }


        // Same report-row rule as in bindAuthDetail, keyed on userId.
        if (userId == SessionPrefs.getUserId()) {
            binding?.layoutReport?.visibility = View.INVISIBLE
        } else {
            binding?.layoutReport?.visibility = View.VISIBLE
        }

        // The own profile gets the gray icons and text, but unlike bindAuthDetail the rows stay
        // enabled.
        if (TextUtils.equals(SessionPrefs.getUserId(), it.user_id)){

            binding?.concern?.let {
                Glide.with(it).load(R.mipmap.ic_live_follow_false).into(it)
            }
            binding?.imgMsg?.let {
                Glide.with(it).load(R.mipmap.ic_chat_pm_custom_false).into(it)
            }

            val sColor = context?.let { ContextCompat.getColor(it,R.color.gray_false) }

            if (sColor != null) {
                binding?.ta?.setColorFilter(sColor, PorterDuff.Mode.SRC_IN)
            }

            if (sColor != null) {
                binding?.tvTa?.setTextColor(sColor)
            }
            if (sColor != null) {
                binding?.tvMsg?.setTextColor(sColor)
            }

            if (sColor != null) {
                binding?.tvConcern?.setTextColor(sColor)
            }
        }
    }

}
