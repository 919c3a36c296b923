/*
 * A bottom-sheet dialog that shares a video, profile, timeline post or live room with another user
 * of the app, or hands a link to other installed apps. Fragment arguments and setter calls fill
 * its many string fields. onViewCreated fires the first requests through presenter and builds four
 * horizontal rows backed by shared mutable lists; every server reply comes back through onSuccess
 * or onFailed, keyed by the request path. Picking a person stores that target in the other*
 * fields. The send button then runs check_chat, whose reply picks add_share or share_video, and
 * the reply to that call finishes the share.
 */
package com.telteto.vgame.dialog

import app.adapter.ShareAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.ReportActivity
import com.telteto.vgame.activity.SharePlayPlayActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatRoomListBean
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.SharePlayPlayBean
import com.telteto.vgame.bean.TokenBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.rong.chat.ChatRcShare
import com.telteto.vgame.rong.chat.ChatRcShareLive
import com.telteto.vgame.rong.chat.ChatRcShareProfile
import com.telteto.vgame.rong.chat.ChatRcShareTimeLine
import app.binding.CustomLayoutBottomShareDialogBinding
import app.log.Logger
import app.recent.RecentShareDao
import app.recent.RecentShareModel
import requestchat.RequestChatDao
import app.util.AppUtils
import app.util.ParamsBuilder

/**
 * Acts as the presenter's BaseView, so results of every loadNetData call made here return to
 * onSuccess or onFailed on this instance. The constructor's context is kept in a field and is used
 * for toasts, intents, Glide, the DAOs and the adapters, while copyToClipboard and
 * loadShareTargets use the fragment's own getContext().
 */
class ShareDialog(mContext: Context) : BottomSheetDialogFragment(), BaseView {
    /**
     * Listeners are optional and null by default. A menu action whose listener was not set does
     * nothing, but the dialog is still dismissed afterwards.
     */
    private var timelineListener: ShareTimelineListener? = null
    private var profileListener: ShareProfileListener? = null
    private var liveListener: ShareLiveListener? = null
    private var mainListener: ShareMainListener? = null
    var binding: CustomLayoutBottomShareDialogBinding? = null
    var followAdapter: ShareAdapter? = null
    var latestAdapter: ShareAdapter? = null
    var reportAdapter: ShareAdapter? = null
    var socialAdapter: ShareAdapter? = null
    /**
     * Shadows Fragment's getContext in Kotlin property syntax, so "context" here always means the
     * constructor argument, not the host the fragment is attached to.
     */
    private val context: Context = mContext
    /**
     * Each list is handed by reference to one ShareAdapter in onViewCreated. Items are added to
     * the list, and then notifyDataSetChanged is called, so the adapter and the list must stay the
     * same objects.
     */
    var followList: MutableList<SharePlayPlayBean> = ArrayList()
    /**
     * Holds the full recent-share history, while latestList holds at most four recent entries plus
     * a trailing "more" item. Only the full history is passed to the picker activity.
     */
    var vdoShareList: MutableList<SharePlayPlayBean> = ArrayList()
    var latestList: MutableList<SharePlayPlayBean> = ArrayList()
    var chatRoomList: MutableList<SharePlayPlayBean> = ArrayList()
    var menuList: MutableList<SharePlayPlayBean> = ArrayList()
    /**
     * Must stay index-aligned with shareIconList: loadShareTargets adds one icon for each entry,
     * in the same order (copy, each app, more), and socialAdapter reads icons by position.
     */
    var shareAppList: MutableList<SharePlayPlayBean> = ArrayList()
    var shareIconList: MutableList<Drawable> = ArrayList()
    var vid: String = ""
    var roomId: String = ""
    var rtmp: String = ""
    var roomType: String = ""
    var roomUrl: String = ""
    var idImage: String = ""
    var imgTimeline: String = ""
    var title: String = ""
    var commentNum: String = ""
    var activeLike: String = ""
    var like: String = ""
    var giftId: String = ""
    var giftNum: String = ""
    var giftName: String = ""
    var giftIcon: String = ""
    var giftGold: String = ""
    var isVip: String = ""
    var vipRank: String = ""
    var vipRankImage: String = ""
    var isLock: String = ""
    var isUnlock: String = ""
    var shareUserId: String = ""
    var otherUserName: String = ""
    var userDisplayName: String = ""
    var otherIsVip: String = ""
    var otherVipRank: String = ""
    var otherLogo: String = ""
    var userLogo: String = ""
    var userDesc: String = ""
    var otherUserId: String = ""
    var shareType: String = ""
    var pathImg: String = ""
    /**
     * Stays 0 until Glide delivers the cover bitmap. shareVideo sends these values as text, so a
     * share sent before the image loads carries "0".
     */
    var frameWidth: Int = 0
    var frameHeight: Int = 0
    /**
     * Kept as text because it goes straight into the request map. It is replaced by the page value
     * from each successful followlist response.
     */
    var page: String = "1"
    /**
     * Set to true when the follow list came back empty and recommended users were shown instead.
     * It is passed to the picker as the "second" extra.
     */
    var recommendMode: Boolean = false
    /**
     * Filled from the check_chat reply. isChatStatusMe only changes when the reply carries that
     * field, so a missing field keeps the value from an earlier reply.
     */
    var isChatStatus: String = ""
    var isChatStatusMe: String = ""
    var uiSubType: String = ""
    var posWatch: String = ""
    var shareUrl: String = ""
    /**
     * Must be attached in onViewCreated before any request is sent; every load* method here goes
     * through it.
     */
    val presenter = BasePresenter()

    override fun getTheme(): Int {
        return R.style.NoBackgroundDialogTheme
    }

    /**
     * Each setter only stores the listener. Call it before the user can tap a menu item, since the
     * click handlers read the field at click time.
     */
    fun setLiveListener(listener: ShareLiveListener) {
        Logger.log("set Share ListenerLive ")
        this.liveListener = listener
    }

    fun setMainListener(listener: ShareMainListener) {
        Logger.log("set Share ListenerMain ")
        this.mainListener = listener
    }

    fun setProfileListener(listener: ShareProfileListener) {
        Logger.log("set Share ListenerProfile ")
        this.profileListener = listener
    }

    fun setTimelineListener(listener: ShareTimelineListener) {
        Logger.log("set Share ListenerTimeLine ")
        this.timelineListener = listener
    }

    fun loadChatRoomList() {
        val map = ParamsBuilder.getBaseParams()
        presenter.loadNetData("/Userinfo/chat_room_list", map, ChatRoomListBean::class.java)
    }

    /**
     * Sends the current page value, so a later call after a success asks for the page the server
     * reported last.
     */
    fun loadFollowList() {
        val map = ParamsBuilder.getBaseParams()
        map["user_id"] = UserPreferences.getUserId()
        map["page"] = page
        presenter.loadNetData("/Userinfo/followlist", map, ConcernBean::class.java)
    }

    override fun hideLoading() {
    }

    /**
     * Loads the cover asynchronously only to learn its size. No view shows the bitmap, and nothing
     * here waits for it to finish.
     */
    fun loadCoverImage(url: String?) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // bitmap ที่ได้มาจาก Glide
                    frameWidth = resource.getWidth()
                    frameHeight = resource.getHeight()
                    Logger.log("test check width height " + frameWidth + " | " + frameHeight)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // กรณี cancel
                }
            })
    }

    /**
     * Writes the text as a plain-text clip. The success toast uses the constructor context, not
     * the context passed in, and is only shown if the clipboard then reports a primary clip.
     */
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        Logger.log("test clipbord before ${clipboard.getPrimaryClip()}")

        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)

        if (clipboard.hasPrimaryClip()) {
            Toast.makeText(this.context,"คัดลอกสำเร็จ", Toast.LENGTH_SHORT).show();
        }

        Logger.log("test clipbord after ${clipboard.getPrimaryClip()}")
    }

    /**
     * These values are read only by shareTimeline, and idImage is also sent as id_img in the
     * timeline add_share request. Set them before the user taps send.
     */
    fun setShareData(
        img: String, imgTimeLine: String, title: String, commentNum: String,
        activeLike: String, like: String, giftId: String, giftNum: String, giftName: String,
        giftIcon: String, giftGold: String, isVip: String, vipRank: String, vipRankImage: String
    ) {
        this.idImage = img
        this.imgTimeline = imgTimeLine
        this.title = title
        this.commentNum = commentNum
        this.activeLike = activeLike
        this.like = like
        this.giftId = giftId
        this.giftNum = giftNum
        this.giftName = giftName
        this.giftIcon = giftIcon
        this.giftGold = giftGold
        this.isVip = isVip
        this.vipRank = vipRank
        this.vipRankImage = vipRankImage
    }

    /**
     * Returns from SharePlayPlayActivity, started by the "more" items of the follow and recent
     * rows. A result without a user_id extra, such as a cancel, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(
            "test on activity result " + requestCode + " " + resultCode + " " + data?.getStringExtra(
                "user_id"
            ) + " " + otherUserId + " " + vid
        )
        if (data?.getStringExtra("user_id") != null) {
            // Only one item can be selected at a time, so the first selected item found is cleared
            // and the loop stops. The picked user replaces any row selection.
            for (i in followList.indices) {
                if (followList[i].isClick) {
                    followList[i].isClick = false
                    followAdapter?.notifyDataSetChanged()
                    break
                }
            }
            for (i in latestList.indices) {
                if (latestList[i].isClick) {
                    latestList[i].isClick = false
                    latestAdapter?.notifyDataSetChanged()
                    break
                }
            }
            // The picked user becomes the share target, and check_chat runs at once, just as if
            // send had been pressed. An absent extra becomes the text "null" through toString.
            otherUserId = data?.getStringExtra("user_id").toString()
            otherUserName = data?.getStringExtra("user_name").toString()
            otherLogo = data?.getStringExtra("user_logo").toString()
            otherIsVip = data?.getStringExtra("user_isvip").toString()
            otherVipRank = data?.getStringExtra("user_viprank").toString()

            val map = ParamsBuilder.getUserParams(otherUserId)
            presenter.loadNetData("/Userinfo/check_chat", map, TokenBean::class.java, true)
        }
    }

    /**
     * The binding is inflated here, so it already exists when onCreateView returns its root. If
     * the fragment is recreated, a new binding is made in the same way.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = CustomLayoutBottomShareDialogBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding != null) {
            binding!!.root.setBackgroundResource(R.drawable.bg_card_white_center)
        }

        // A missing key falls back to the empty-string default. With no arguments bundle at all,
        // toString on null gives the text "null".
        vid = arguments?.getString("vid", "").toString()
        shareUserId = arguments?.getString("user_id", "").toString()
        pathImg = arguments?.getString("path_img", "").toString()
        isLock = arguments?.getString("is_lock", "").toString()
        isUnlock = arguments?.getString("is_unlock", "").toString()
        uiSubType = arguments?.getString("ui_sub_type", "").toString()
        posWatch = arguments?.getString("pos_watch", "").toString()
        userDesc = arguments?.getString("user_desc", "").toString()
        userLogo = arguments?.getString("user_logo", "").toString()
        userDisplayName = arguments?.getString("user_name", "").toString()
        Logger.log("Dialog Share $uiSubType")

        return if (binding != null) binding!!.root else null
    }

    /**
     * Failures are matched by the same exact path strings as in onSuccess, so the apiUrl prefix
     * matters here too.
     */
    override fun <B> onFailed(path: String?, message: String?, data: B) {
        // When the follow list fails, the dialog still shows the recent row with a "more" item,
        // and a reduced menu holding only report and a plain chat entry.
        if (path == "/Userinfo/followlist") {
            if (latestList.size > 0) {
                latestList.add(
                    SharePlayPlayBean(getString(R.string.text_more), "", vid, "", "", "", 2, "more", false)
                )
                latestAdapter?.notifyDataSetChanged()
                binding?.tvRecentShare?.visibility = View.VISIBLE
            } else {
                binding?.tvRecentShare?.visibility = View.GONE
            }

            menuList.add(
                SharePlayPlayBean(getString(R.string.text_report), "", "", shareUserId, "", "", 0, "report", false)
            )
            menuList.add(
                SharePlayPlayBean(getString(R.string.text_more), "", "", shareUserId, "", "", 0, "", false)
            )
            followAdapter?.notifyDataSetChanged()
            reportAdapter?.notifyDataSetChanged()
        } else if (path == UrlConfig.apiUrl + "/PlayPlay/share_video") {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            dismiss()
        } else if (path == "/Userinfo/check_chat") {
            Logger.log("SharePlayPlay check_chat onFailed msg=$message")
            // Send was disabled when the request went out, so it is re-enabled here to allow
            // another try.
            binding?.imgSend?.isEnabled = true
            if (message != null && message.isNotEmpty()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Paths are matched against the exact string passed to loadNetData. Some calls prefix
     * UrlConfig.apiUrl and some do not, so an endpoint change must be made both at the
     * request and in the matching branch here and in onFailed.
     */
    override fun <B> onSuccess(path: String?, data: B) {
        // Fills the follow row, then builds the action menu. The menu is built here, not in
        // onViewCreated, so it appears only after this response.
        if (path == "/Userinfo/followlist") {
            val concernBean = data as ConcernBean
            if (TextUtils.equals(concernBean.isNull, "0")) {
                for (i in 0 until concernBean.data.size) {
                    Logger.log("test size " + i + " | " + concernBean.data.size + " | " + (concernBean.data.size - 1))
                    val item = concernBean.data[i]
                    followList.add(
                        SharePlayPlayBean(
                            item.user_name, item.user_logo, vid, item.user_id,
                            item.`is_vip`, item.vip_rank, 1, "logo", false
                        )
                    )
                    // The break after index 3 caps the row at four people. Example: 10 followers
                    // give entries 0 to 3, then "more", 5 items in all.
                    if (i == 3) {
                        break
                    }
                }

                followList.add(
                    SharePlayPlayBean(getString(R.string.text_more), "", vid, "", "", "", 1, "more", false)
                )
                binding?.tvRecentFollow?.visibility = View.VISIBLE
                page = concernBean.page.toString()
            } else {
                recommendMode = true
                binding?.tvRecentFollow?.setText(getString(R.string.text_search_recommend))
                binding?.tvRecentFollow?.visibility = View.VISIBLE
                val map = ParamsBuilder.getBaseParams()
                map["type"] = "22"
                map["page"] = "0"
                presenter.loadNetData(
                    "/index/search_recommend", map,
                    HomeListBean::class.java
                )
            }

            // This runs after both branches above, so it decides the header's final visibility
            // whichever branch ran.
            if (AppPreferences.isReady) {
                binding?.tvRecentFollow?.visibility = View.GONE
            } else {
                binding?.tvRecentFollow?.visibility = View.VISIBLE
            }

            // Menu items for content owned by someone else. Series lists get no items here. A live
            // share gets only the effect item. Profile and other types both get report, blockchat,
            // blacklist and an item with an empty type, which the report row treats as open
            // private chat. Only a profile share adds transfer, and only when
            // AppPreferences.isReady is false.
            if (shareUserId != UserPreferences.getUserId() && uiSubType != "playplay_serie_list") {
                if (uiSubType == "live") {
                    menuList.add(
                        SharePlayPlayBean("effect", "", "", "", "", "", 0, "effect", false)
                    )
                } else if (uiSubType == "profile") {
                    if (!AppPreferences.isReady) {
                        menuList.add(
                            SharePlayPlayBean(getString(R.string.text_transfer_coupon), "", "", "", "", "", 0, "transfer", false)
                        )
                    }
                    menuList.add(
                        SharePlayPlayBean(getString(R.string.text_report), "", vid, shareUserId, "", "", 0, "report", false)
                    )
                    menuList.add(
                        SharePlayPlayBean(
                            getString(R.string.text_block_chat_live), "", vid, shareUserId,
                            "", "", 0, "blockchat", false
                        )
                    )
                    menuList.add(
                        SharePlayPlayBean(
                            getString(R.string.text_add_to_blacklist), "", vid,
                            shareUserId, "", "", 0, "blacklist", false
                        )
                    )
                    menuList.add(
                        SharePlayPlayBean(getString(R.string.name_menu_mes), "", vid, shareUserId, "", "", 0, "", false)
                    )
                } else {
                    menuList.add(
                        SharePlayPlayBean(getString(R.string.text_report), "", vid, shareUserId, "", "", 0, "report", false)
                    )
                    menuList.add(
                        SharePlayPlayBean(
                            getString(R.string.text_block_chat_live), "", vid, shareUserId,
                            "", "", 0, "blockchat", false
                        )
                    )
                    menuList.add(
                        SharePlayPlayBean(
                            getString(R.string.text_add_to_blacklist), "", vid,
                            shareUserId, "", "", 0, "blacklist", false
                        )
                    )
                    menuList.add(
                        SharePlayPlayBean(getString(R.string.name_menu_mes), "", vid, shareUserId, "", "", 0, "", false)
                    )
                }
            }

            // Delete appears only for the user's own timeline post, since setMenuType maps
            // "timeline" to shareType "2".
            if (shareUserId == UserPreferences.getUserId() && shareType == "2") {
                menuList.add(
                    SharePlayPlayBean(getString(R.string.text_delete), "", vid, shareUserId, "", "", 0, "delete", false)
                )
            }

            followAdapter?.notifyDataSetChanged()
            reportAdapter?.notifyDataSetChanged()
            latestAdapter?.notifyDataSetChanged()

            return
        } else if (path == "/index/search_recommend") {
            val homeListBean = data as HomeListBean
            if (TextUtils.equals(homeListBean.isNull, "0")) {
                // Skips the current user and stops as soon as followList reaches four. Example:
                // six results where the third is the user gives results 1, 2, 4 and 5. The size
                // check runs even after a skipped item.
                for (i in 0 until homeListBean.data.size) {
                    Logger.log("test size " + i + " | " + homeListBean.data.size + " | " + (homeListBean.data.size - 1))
                    val item = homeListBean.data[i]
                    if (item.user_id != UserPreferences.getUserId()) {
                        followList.add(
                            SharePlayPlayBean(
                                item.user_name, item.user_logo, vid, item.user_id,
                                item.is_vip, item.vip_rank, 1, "logo", false
                            )
                        )
                    }
                    if (followList.size == 4) {
                        break
                    }
                }

                followList.add(
                    SharePlayPlayBean(getString(R.string.text_more), "", vid, "", "", "", 1, "more", false)
                )
                followAdapter?.notifyDataSetChanged()
                reportAdapter?.notifyDataSetChanged()

                return
            }
        } else if (path == UrlConfig.apiUrl + "/Userinfo/add_share") {
            if (!TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                Logger.log("SharePlayPlay api_add_share success: socket mode -> skip RC share message uiSubType=$uiSubType")
                dismiss()
                Toast.makeText(context, this.getText(R.string.text_successful), Toast.LENGTH_SHORT).show()
                return
            }
            if (uiSubType == "profile") {
                shareProfile()
            } else if (uiSubType == "live") {
                shareLive()
            } else if (uiSubType == "timeline") {
                shareTimeline()
            }
        } else if (path == UrlConfig.apiUrl + "/PlayPlay/share_video") {
            // With "0", shareVideo builds the chat payload. Otherwise the host is told
            // "onSuccess", the target is saved as a recent share so it heads the recent row next
            // time, and the dialog closes.
            if (TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {
                shareVideo()
            } else {
                mainListener?.onShareResult("onSuccess")

                // Built from the other* fields, so the target chosen last, by row tap or by picker
                // result, is what gets stored.
                val recentShareModel = RecentShareModel(
                    otherUserName,
                    otherLogo,
                    vid,
                    otherUserId,
                    otherIsVip,
                    otherVipRank
                )
                RecentShareDao.insertData(context, recentShareModel)

                dismiss()
                Toast.makeText(context, this.getText(R.string.text_successful), Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (path == "/Userinfo/check_chat") {
            // The reply to the send action. It turns two chat-status flags into status_me and
            // status_other, then sends the real share request.
            val chatToken = data as TokenBean

            isChatStatus = chatToken.data.is_chat_status.toString()

            if (chatToken.data.is_chat_status_me != null) {
                isChatStatusMe = chatToken.data.is_chat_status_me.toString()
            }

            var statusMe = ""
            var statusOther = ""

            // status_me/status_other are derived from my chat status and the other user's chat status
            val meOpen = TextUtils.equals(isChatStatusMe, "1")
            val otherOpen = TextUtils.equals(isChatStatus, "1")

            // Worked cases (me, other gives status_me, status_other): 1,1 gives 2,2; 1,0 gives
            // 2,3; 0,0 gives 1,3; 0,1 or 2,1 gives 2,3; 2,0 gives empty, empty. Any other value of
            // isChatStatusMe, including the empty default, leaves both empty.
            if (meOpen) {
                statusMe = "2"
                statusOther = if (otherOpen) "2" else "3"
            } else if (TextUtils.equals(isChatStatusMe, "0") || TextUtils.equals(isChatStatusMe, "2")) {
                if (TextUtils.equals(isChatStatusMe, "0") && TextUtils.equals(isChatStatus, "0")) {
                    statusMe = "1"
                    statusOther = "3"
                } else if (TextUtils.equals(isChatStatus, "1")) {
                    statusMe = "2"
                    statusOther = "3"
                } else {
                    statusMe = ""
                    statusOther = ""
                }
            }

            // shareType is set by setMenuType from uiSubType, so for these three types it is "1",
            // "2" or "3".
            if (uiSubType == "profile" || uiSubType == "live" || uiSubType == "timeline") {
                // profile/live/timeline share uses Userinfo/add_share (no chat status params)
                val map = ParamsBuilder.getBaseParams()
                map["other_user_id"] = otherUserId
                map["share_type"] = shareType
                if (uiSubType == "live") {
                    map["room_id"] = roomId
                }
                // share_user_id is sent only when the caller passed a user_id argument.
                if (shareUserId != "") {
                    map["share_user_id"] = shareUserId
                }
                if (uiSubType == "timeline") {
                    map["id_img"] = idImage
                }

                presenter.loadNetData(UrlConfig.apiUrl + "/Userinfo/add_share", map, BaseBean::class.java)
            } else {
                // other share types go through share_video together with the chat status params
                val map = ParamsBuilder.getBaseParams()
                map["other_user_id"] = otherUserId
                map["type_share"] = "1"
                map["vid"] = vid
                map["ref_account"] = UserPreferences.getCpRefAcc()
                map["path_cover_img_mobile"] = pathImg
                map["pos_watch"] = posWatch
                map["ui_sub_type"] = uiSubType
                map["is_lock"] = isLock
                map["status_me"] = statusMe
                map["status_other"] = statusOther
                if (shareUserId != "") {
                    map["share_user_id"] = shareUserId
                }

                Logger.log(
                    "SharePlayPlay share_video isChatStatusMe=$isChatStatusMe isChatStatus=$isChatStatus status_me=$statusMe status_other=$statusOther"
                )
                presenter.loadNetData(UrlConfig.apiUrl + "/PlayPlay/share_video", map, BaseBean::class.java)
            }
        } else if (path == "/Userinfo/chat_room_list") {
            // Rebuilt from scratch on every reply, so reloading does not duplicate rooms.
            val chatRoomListBean = data as ChatRoomListBean

            chatRoomList.clear()
            for (chatItem in chatRoomListBean.data) {
                val chatTargetUserId = chatItem.user_id
                // A room is skipped when its user id is empty or a call-center id, when a
                // request-chat record exists (recordNo >= 0) that was not accepted (isAccept !=
                // 1), or when the name is empty. A missing logo becomes "".
                if (chatTargetUserId.isNullOrEmpty() || AppUtils.isCallCenterId(
                        context,
                        chatTargetUserId
                    )
                ) {
                    continue
                }

                val recordChat =
                    RequestChatDao.getRequestChat(context, UserPreferences.getUserId(), chatTargetUserId)
                if (recordChat.recordNo >= 0 && recordChat.isAccept != 1) {
                    continue
                }

                val chatName = chatItem.user_name
                if (chatName.isNullOrEmpty()) {
                    continue
                }

                val chatLogo = chatItem.user_logo ?: ""
                chatRoomList.add(
                    SharePlayPlayBean(
                        chatName,
                        chatLogo,
                        vid,
                        chatTargetUserId,
                        "0",
                        "",
                        2,
                        "logo",
                        false
                    )
                )
            }

            return
        }
    }

    /**
     * The order matters. attachView must come before the loads. setMenuType must set shareType
     * before the followlist reply checks it for delete. buildShareUrl must run before
     * loadShareTargets, which copies shareUrl into each social entry.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        presenter.attachView(this)

        loadInitialData()
        loadFollowList()
        setMenuType(uiSubType)
        loadCoverImage(pathImg)
        // Send stays disabled until a person is selected in the follow or recent row.
        binding?.imgSend?.isEnabled = false
        buildShareUrl()
        loadShareTargets()

        // Adapters are created after the requests are sent. Replies that arrive earlier still fill
        // the lists, and the null-safe notify calls simply do nothing until the adapters exist.
        reportAdapter =
            ShareAdapter(menuList, context, object : ShareAdapter.ShareListener {
                override fun onShareTarget(
                    position: Int, vid: String?, userId: String?, type: String?,
                    name: String?, logo: String?, isVip: String?, vipRank: String?
                ) {
                    Logger.log("test click reportadapter " + type)
                    Logger.log("test click reportadapter " + (timelineListener == null))
                    Logger.log("test click reportadapter " + (profileListener == null))
                    Logger.log("test click reportadapter " + (mainListener == null))
                    Logger.log("test click reportadapter " + (liveListener == null))

                    // Menu items carry shareUserId or "" as their user id, so this sets the target
                    // to the content owner. The "!!" fails if the adapter passes null.
                    otherUserId = userId!!

                    when (type) {
                        "report" -> {
                            val intent = Intent(context, ReportActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("uid", userId)
                            intent.putExtra("vid", vid)
                            startActivity(intent)
                        }

                        "transfer" -> {
                            profileListener?.onTransfer()
                        }

                        "delete" -> {
                            timelineListener?.onDelete()
                        }

                        "blockchat" -> {
                            // The same blockchat and blacklist items serve both profile and
                            // timeline hosts, so both listeners are called. Whichever was not set
                            // is skipped.
                            timelineListener?.onBlockChat()
                            profileListener?.onBlockChat()
                        }

                        "blacklist" -> {
                            timelineListener?.onBlacklist()
                            profileListener?.onBlacklist()
                        }

                        "effect" -> {
                            liveListener?.onEffect()
                        }

                        else -> {
                            // When KYC chat verification is required, the verify dialog is shown
                            // and the early return keeps the share dialog open. Every other branch
                            // falls through to dismiss.
                            if (UserPreferences.getKycChat() == "1") {
                                AppUtils.showVerifyDialog(context)
                                return
                            } else {
                                RongIMUtils.startPrivateChat(context, userId, "")
                            }
                        }
                    }

                    dismiss()
                }
            })


        socialAdapter =
            ShareAdapter(shareAppList, context, object : ShareAdapter.ShareListener {
                override fun onShareTarget(
                    position: Int, vid: String?, userId: String?, type: String?,
                    name: String?, logo: String?, isVip: String?, vipRank: String?
                ) {
                    Logger.log("test click socialAdapter " + type + " " + logo)
                    Logger.log("test click socialAdapter " + vid)
                    Logger.log("test click socialAdapter " + (timelineListener == null))
                    Logger.log("test click socialAdapter " + (profileListener == null))
                    Logger.log("test click socialAdapter " + (mainListener == null))
                    Logger.log("test click socialAdapter " + (liveListener == null))
                    // Social entries store shareUrl in the vid slot and the package name in the
                    // logo slot. "logo" sends the link straight to that package. "copy" puts the
                    // link on the clipboard. Anything else, which here means "more", opens the
                    // system chooser.
                    if (type == "logo") {
                        val sharingIntent = Intent()
                        sharingIntent.setAction(Intent.ACTION_SEND)
                        sharingIntent.setPackage(logo)
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, vid)
                        sharingIntent.setType("text/plain")
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(sharingIntent)
                    } else if (type == "copy") {
                        copyToClipboard(getContext()!!, vid)
                    } else {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        shareIntent.setType("text/plain")
                        shareIntent.putExtra(Intent.EXTRA_TEXT, vid)
                        startActivity(Intent.createChooser(shareIntent, "Share"))
                    }
                }
            })
        // Icons come from this separate list rather than from the entries, which is why
        // shareIconList must keep the same order as shareAppList.
        socialAdapter?.iconDrawables = shareIconList

        followAdapter =
            ShareAdapter(followList, context, object : ShareAdapter.ShareListener {
                override fun onShareTarget(
                    position: Int, vid: String?, userId: String?, type: String?,
                    name: String?, logo: String?, isVip: String?, vipRank: String?
                ) {
                    Logger.log("test click followAdapter " + type + " " + logo)
                    Logger.log("test click followAdapter " + (timelineListener == null))
                    Logger.log("test click followAdapter " + (profileListener == null))
                    Logger.log("test click followAdapter " + (mainListener == null))
                    Logger.log("test click followAdapter " + (liveListener == null))
                    // Non-"more" items select a target. Other items open the picker, whose result
                    // returns to onActivityResult.
                    if (type != "more") {
                        Logger.log("test click ShareDialogAdapter $userId")

                        otherUserId = userId!!
                        otherUserName = name!!
                        otherLogo = logo!!
                        otherIsVip = isVip!!
                        otherVipRank = vipRank!!

                        for (i in latestList.indices) {
                            if (latestList[i].isClick) {
                                latestList[i].isClick = false
                                latestAdapter?.notifyDataSetChanged()
                                break
                            }
                        }

                        // Toggles one selection. Tapping the selected item clears every item.
                        // Tapping another item clears the old one and selects only the tapped one.
                        // Example: item 1 selected, tap 2, and only 2 is selected. Tap 2 again,
                        // and nothing is selected.
                        for (i in followList.indices) {
                            if (followList[i].isClick) {
                                followList[i].isClick = false
                            } else {
                                followList[i].isClick = i == position
                            }
                        }

                        // Send is enabled only while the tapped item is still selected, so
                        // deselecting disables it again. otherUserId keeps the last tapped user
                        // either way.
                        binding?.imgSend?.isEnabled = followList[position].isClick
                        followAdapter?.notifyDataSetChanged()
                    } else {
                        val intent = Intent(context, SharePlayPlayActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("shareplay", true)
                        intent.putExtra("type", "follow")
                        intent.putExtra("second", recommendMode)
                        startActivityForResult(intent, 0)
                    }
                }
            })

        latestAdapter =
            ShareAdapter(latestList, context, object : ShareAdapter.ShareListener {
                override fun onShareTarget(
                    position: Int, vid: String?, userId: String?, type: String?,
                    name: String?, logo: String?, isVip: String?, vipRank: String?
                ) {
                    Logger.log("test click latestAdapter " + type + " " + logo)
                    Logger.log("test click latestAdapter " + (timelineListener == null))
                    Logger.log("test click latestAdapter " + (profileListener == null))
                    Logger.log("test click latestAdapter " + (mainListener == null))
                    Logger.log("test click latestAdapter " + (liveListener == null))
                    if (type != "more") {
                        Logger.log("test click latestAdapter $userId")

                        otherUserName = name!!
                        otherLogo = logo!!
                        otherIsVip = isVip!!
                        otherVipRank = vipRank!!
                        otherUserId = userId!!

                        // Mirror of the follow-row handler, so a selection in one row always
                        // clears the other.
                        for (i in followList.indices) {
                            if (followList[i].isClick) {
                                followList[i].isClick = false
                                followAdapter?.notifyDataSetChanged()
                                break
                            }
                        }

                        for (i in latestList.indices) {
                            if (latestList[i].isClick) {
                                latestList[i].isClick = false
                            } else {
                                latestList[i].isClick = i == position
                            }
                        }

                        binding?.imgSend?.isEnabled = latestList[position].isClick
                        latestAdapter?.notifyDataSetChanged()
                    } else {
                        val intent = Intent(context, SharePlayPlayActivity::class.java)
                        intent.putExtra("shareplay", true)
                        intent.putExtra("type", "latest")
                        // The casts hold because both fields were created as ArrayList. The picker
                        // gets the full history and the filtered chat rooms.
                        intent.putParcelableArrayListExtra("vdoShare", vdoShareList as ArrayList<SharePlayPlayBean>)
                        intent.putParcelableArrayListExtra("vdoChat", chatRoomList as ArrayList<SharePlayPlayBean>)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivityForResult(intent, 0)
                    }
                }
            })

        binding?.rvFollowNew?.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding?.rvFollowNew?.setAdapter(followAdapter)

        binding?.rvReportAndChat?.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding?.rvReportAndChat?.setAdapter(reportAdapter)

        binding?.rvLatest?.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding?.rvLatest?.setAdapter(latestAdapter)

        binding?.rvSocial?.setLayoutManager(
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding?.rvSocial?.setAdapter(socialAdapter)

        binding?.imgClose?.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        // Disabled right away so a second tap cannot send check_chat twice. It is re-enabled only
        // by a failed check_chat, and success ends in dismiss or a share call.
        binding?.imgSend?.setOnClickListener(View.OnClickListener { v: View? ->
            if (otherUserId != "") {
                binding?.imgSend?.isEnabled = false
                val map = ParamsBuilder.getUserParams(otherUserId)
                presenter.loadNetData("/Userinfo/check_chat", map, TokenBean::class.java, true)
            }
        })

        binding?.tvRecentShare?.setText(getString(R.string.text_current_share_playplay))
        // The followlist reply may later change this text to the recommend title once
        // recommendMode is set.
        binding?.tvRecentFollow?.setText(getString(R.string.text_share_following))

        // Hides the follow row itself, matching how the followlist reply hides its header when
        // AppPreferences.isReady is true.
        if (AppPreferences.isReady) {
            binding?.rvFollowNew?.visibility = View.GONE
        } else {
            binding?.rvFollowNew?.visibility = View.VISIBLE
        }
    }

    /**
     * buildShareUrl reads roomId for live shares inside onViewCreated, so call this before the
     * dialog's view is created. Otherwise the live link ends in an empty id.
     */
    fun setRoomInfo(roomId: String, rtmp: String, roomType: String, url: String) {
        this.roomId = roomId
        this.rtmp = rtmp
        this.roomType = roomType
        this.roomUrl = url
    }

    fun loadInitialData() {
        // The let block only wraps the call, so chat rooms always load, and then the recent list
        // is rebuilt from local storage.
        chatRoomList.let {
            loadChatRoomList()
        }
        loadShareList()
    }

    /**
     * Lists every installed activity that accepts ACTION_SEND with text/plain. The row is always
     * the copy entry, then one entry for each app in query order, then "more". Each one gets the
     * matching icon pushed to shareIconList.
     */
    fun loadShareTargets() {
        val pm = getContext()?.getPackageManager()

        val sendIntent = Intent(Intent.ACTION_SEND, null as Uri?)
        sendIntent.setType("text/plain")

        // If getContext() is null, pm and resInfos are null, and only the copy and more entries
        // are added.
        val resInfos = pm?.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)

        shareAppList.add(
            SharePlayPlayBean(
                "คัดลอกลิงค์", "", shareUrl,
                "", "", "", 3, "copy", false
            )
        )

        val dr = ResourcesCompat.getDrawable(resources, R.mipmap.ic_share_copy_link, null)
        shareIconList.add(dr!!)

        if (resInfos != null) {
            for (info in resInfos) {
                val appInfo = info.activityInfo.applicationInfo
                val label = appInfo.loadLabel(pm!!)
                val packageCurrent = appInfo.packageName
                val img = appInfo.loadIcon(pm)
                val logo = appInfo.loadLogo(pm)
                val logoRes = appInfo.logo

                Logger.log("Intent : $label $packageCurrent $img $logo $logoRes")
                Logger.log(
                    "Intent : " + appInfo.className + " " + appInfo.flags
                )

                val packageLabel = appInfo.loadLabel(pm).toString()
                val packageShort = appInfo.packageName

                shareAppList.add(
                    SharePlayPlayBean(
                        packageLabel,
                        packageShort,
                        shareUrl,
                        "",
                        "",
                        "",
                        3,
                        "logo",
                        false
                    )
                )

                val d = appInfo.loadIcon(pm)
                shareIconList.add(d)
            }
        }

        shareAppList.add(
            SharePlayPlayBean(
                getString(R.string.text_more),
                "",
                shareUrl, "", "", "", 3,
                "more",
                false
            )
        )

        val drLive = ResourcesCompat.getDrawable(resources, R.mipmap.ic_vdo_live, null)
        shareIconList.add(drLive!!)
    }

    /**
     * Values other than the three handled leave shareType unchanged, with an empty default.
     */
    fun setMenuType(menuType: String?) {
        when (menuType) {
            "profile" -> {
                shareType = "1"
            }

            "timeline" -> {
                shareType = "2"
            }

            "live" -> {
                shareType = "3"
            }
        }
    }

    override fun showLoading() {
    }

    /**
     * Any other uiSubType leaves shareUrl empty, and the copy and app entries then carry an empty
     * link.
     */
    fun buildShareUrl() {
        if (uiSubType == "profile" || uiSubType == "timeline") {
            shareUrl = UrlConfig.shareProfileUrl + shareUserId
        } else if (uiSubType == "playplay_list" || uiSubType == "playplay_serie_list") {
            shareUrl = UrlConfig.referralCode + "?vid=" + vid
        } else if (uiSubType == "live") {
            shareUrl = UrlConfig.promoCode + "/" + roomId
        }
    }

    /**
     * Reads all stored recent shares. Indices 0 to 3 go to the recent row, and every entry goes to
     * vdoShareList for the picker. Both lists are cleared first, so calling this again does not
     * duplicate entries.
     */
    fun loadShareList() {
        latestList.clear()
        vdoShareList.clear()
        val data = RecentShareDao.queryAllData(context)
        Logger.log("test check data list share $data")

        if (data.isNotEmpty()) {
            for (i in data.indices) {
                val model: RecentShareModel = data[i]
                if (i <= 3) {
                    latestList.add(
                        SharePlayPlayBean(
                            model.name,
                            model.logo,
                            model.vid,
                            model.userId,
                            model.isVip,
                            model.vipRank,
                            2,
                            "logo",
                            false
                        )
                    )
                }
                vdoShareList.add(
                    SharePlayPlayBean(
                        model.name,
                        model.logo,
                        model.vid,
                        model.userId,
                        model.isVip,
                        model.vipRank,
                        2,
                        "logo",
                        false
                    )
                )
            }
        }

        // "more" is added only when there is at least one recent share, and the header is hidden
        // otherwise.
        if (latestList.size > 0) {
            latestList.add(
                SharePlayPlayBean(getString(R.string.text_more), "", vid, "", "", "", 2, "more", false)
            )
            binding?.tvRecentShare?.visibility = View.VISIBLE
        } else {
            binding?.tvRecentShare?.visibility = View.GONE
        }
    }

    /**
     * Builds the live-room chat payload from the sharer's own name, logo and room fields, set by
     * setRoomInfo. It runs only after add_share succeeds when getUseRcOrSocket returns "0".
     */
    fun shareLive() {
        Logger.log("test check data api_add_share $otherUserId")
        Logger.log("test check data api_add_share $otherUserName")
        Logger.log("test check data api_add_share $otherLogo")

        val rcLive = ChatRcShareLive()
        val gson = Gson()
        rcLive.user_id = shareUserId
        rcLive.user_name = userDisplayName
        rcLive.img_profile = userLogo
        rcLive.rtmp = rtmp
        rcLive.room_id = roomId
        rcLive.room_type = roomType
        rcLive.url_api_live = roomUrl

        val map = HashMap<String, String>()
        map.put("other_id", shareUserId)
    }

    /**
     * Builds the video chat payload. frame_width and frame_height come from loadCoverImage, and
     * pos_watch is filled only for series shares.
     */
    fun shareVideo() {
        val rcShare = ChatRcShare()
        val gson = Gson()
        rcShare.user_id = UserPreferences.getUserId()
        rcShare.is_lock = isLock
        rcShare.vid = vid
        rcShare.path_cover_img_mobile = pathImg
        rcShare.frame_width = frameWidth.toString()
        rcShare.frame_height = frameHeight.toString()
        rcShare.ui_sub_type = uiSubType
        if (uiSubType == "playplay_serie_list") {
            rcShare.pos_watch = posWatch
        }

        val map = HashMap<String, String>()

        map.put("is_vip", UserPreferences.getUserIsVip())
        map.put("vip_rank", UserPreferences.getVipRank())
        map.put("vip_rank_image", AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"))
        map.put("is_chat_status", isChatStatus)
    }

    /**
     * Builds the profile chat payload from the user_* arguments read in onCreateView.
     */
    fun shareProfile() {
        Logger.log("test check data api_add_share " + otherUserId)
        Logger.log("test check data api_add_share " + otherUserName)
        Logger.log("test check data api_add_share " + otherLogo)

        val rcProfile = ChatRcShareProfile()
        val gson = Gson()
        rcProfile.user_id = shareUserId
        rcProfile.user_name = userDisplayName
        rcProfile.img_profile = userLogo
        rcProfile.descrip = userDesc

        val map = HashMap<String, String>()
        map.put("other_id", shareUserId)
    }

    /**
     * Builds the timeline chat payload. Besides the profile fields, it takes every value stored by
     * setShareData.
     */
    fun shareTimeline() {
        Logger.log("test check data api_add_share " + otherUserId)
        Logger.log("test check data api_add_share " + otherUserName)
        Logger.log("test check data api_add_share " + otherLogo)

        val rcTimeline = ChatRcShareTimeLine()
        val gson = Gson()
        rcTimeline.user_id = shareUserId
        rcTimeline.user_name = userDisplayName
        rcTimeline.img_profile = userLogo
        rcTimeline.descrip = userDesc
        rcTimeline.img_timeline = imgTimeline
        rcTimeline.id_image = idImage
        rcTimeline.title = title
        rcTimeline.commentNum = commentNum
        rcTimeline.activeLike = activeLike
        rcTimeline.like = like
        rcTimeline.giftId = giftId
        rcTimeline.giftNum = giftNum
        rcTimeline.giftName = giftName
        rcTimeline.giftIcon = giftIcon
        rcTimeline.giftGold = giftGold
        rcTimeline.isVip = isVip
        rcTimeline.vipRank = vipRank
        rcTimeline.vipRankImage = vipRankImage

        val map = HashMap<String, String>()
        map.put("other_id", shareUserId)
    }

    interface ShareMainListener {
        /**
         * Called only with "onSuccess", after a share_video success when getUseRcOrSocket does not
         * return "0".
         */
        fun onShareResult(msg: String?)
    }

    /**
     * onTransfer comes from the transfer menu item, which only profile shares get. onBlockChat and
     * onBlacklist are also sent to the timeline listener.
     */
    interface ShareProfileListener {
        fun onBlockChat()
        fun onBlacklist()
        fun onTransfer()
    }

    /**
     * onDelete fires only from the delete item, added for the user's own timeline post.
     */
    interface ShareTimelineListener {
        fun onDelete()
        fun onBlockChat()
        fun onBlacklist()
    }

    interface ShareLiveListener {
        /**
         * Fired by the effect item, which only live shares by another user get.
         */
        fun onEffect()
    }
}
