/*
 * Shows a paged, filterable feed of user photo posts in a vertical list and handles the per-row
 * actions: liking, gifting, sharing, commenting, reporting, blocking and deleting. newInstance
 * packs the filter and list endpoint into arguments. initData reads them, builds the shared
 * dialogs and the scroll listener, and must run before loadData or any row click. loadData posts
 * the current page and filters to the presenter, and onSuccess and onFailed route each reply by
 * its endpoint string, appending rows, reloading or opening dialogs. Several fields (userId,
 * picId, clickedPosition, userGold, isVj) carry state from a click to a later dialog callback,
 * activity result or request.
 */
package app.live2

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHomeTimelineBinding
import org.json.JSONObject
import org.json.JSONException
import app.model.FilterModel
import app.live.announce.NativeAdsView
import app.log.Logger
import app.log.UiTextUtils
import app.util.AppUtils
import app.util.DialogLayouts
import app.util.GlideImageLoader
import app.util.Prefs
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.AddPhotoTimeLineActivity
import com.telteto.vgame.activity.CommentTimeLineActivity
import com.telteto.vgame.activity.NotificationAllActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.activity.ReportActivity
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MyMoney
import com.telteto.vgame.bean.TimeLineBean
import com.telteto.vgame.bean.TimeLineBean.DataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.DeleteDialog
import com.telteto.vgame.dialog.GiftDialog
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.dialog.RechargeDialog
import com.telteto.vgame.dialog.SensitiveEditDialog
import com.telteto.vgame.dialog.ShareDialog
import com.telteto.vgame.dialog.UserActionDialog
import com.telteto.vgame.rong.RongIMUtils
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Rows are DataBean items kept in the base class's mList and drawn by mAdapter with item_timeline.
 * Local changes reach the screen by mutating a bean and then calling notifyDataSetChanged.
 */
class TimeLineFragment : BaseListFragment<DataBean, FragmentHomeTimelineBinding>() {

    /**
     * Row index of the post opened in the comment screen. onActivityResult writes the returned
     * counts back into mList at this index, so it must be set before startActivityForResult.
     */
    private var clickedPosition = 0

    private var itemPosition: Int = 0
    /**
     * Author id of the row last acted on through the more button. The action dialog callbacks,
     * startPrivateChat and startCall all read it instead of taking an argument.
     */
    private var userId: String? = null
    private var rechargeDialog: RechargeDialog? = null
    private var moreDialog: UserActionDialog? = null
    private var deleteAlbumDialog: DeleteDialog? = null
    /**
     * Post id awaiting deletion. onMoreClick or shareTimeline sets it, and deleteAlbum or the
     * share dialog's onDelete callback reads it later.
     */
    private var picId: String? = null
    private val scrollThreshold: Int = 0
    /**
     * Accumulates dy only in the direction that would flip isHeaderVisible, and is reset to 0 on
     * each flip. isHeaderVisible true means the to-top button is hidden.
     */
    private var scrollDistance: Int = 0
    private var isHeaderVisible = true
    private var isLoading = false

    private val emptyText = ""
    private val startPage = "1"
    /**
     * Next page to request, as a string. "0" marks the first page, and onSuccess replaces it with
     * the page value the server returns.
     */
    private var page = "0"
    /**
     * Copied from the tapped row by onCallClick and passed on by startCall together with isVj.
     */
    private var userGold = ""
    private var isVj = ""
    private val sortOrder = "0"
    private val spanCount = 2

    private var headerView: View? = null
    /**
     * Filter values sent with each list request. initData overwrites them from the arguments, and
     * applyFilter overwrites them from a FilterModel.
     */
    private var sexId: String? = "0"
    private var userType: String? = "0"
    private var cityId: String? = ""
    /**
     * Endpoint of the list request. onSuccess recognises the list reply by comparing its url with
     * this value.
     */
    private var listUrl: String? = ""

    private var filterExtra = ""

    override fun getItemLayoutById(): Int {
        return R.layout.item_timeline
    }

    override fun getListViewBindingLayout(): androidx.viewbinding.ViewBinding? {
        return null
    }


    override fun getViewBinding(): FragmentHomeTimelineBinding {
        return FragmentHomeTimelineBinding.inflate(layoutInflater)
    }


    /**
     * Has two roles. When the view is the heart, it flips active_like on the bean and posts the
     * new state to PressLike. For any other view, it opens the comment screen with the post's
     * fields as extras and waits for result 101. onLikeClick calls it after adjusting the count,
     * so the flip here must come after that count change.
     */
    override fun onItemClick(view: View, position: Int, dataBean: DataBean) {
        if (view.id == R.id.imgHeart) {
            var isLike = "0"
            // active_like "0" becomes "1", and any other value, including "", becomes "0". The
            // request carries the new state, not the old one.
            if (TextUtils.equals("0", dataBean.active_like)) {
                isLike = "1"
                dataBean.active_like = "1"
            } else {
                isLike = "0"
                dataBean.active_like = "0"
            }

            val param = ParamsBuilder.getBaseParams()
            param.put("id_img", dataBean.id_img)
            param.put("user_id_follow", dataBean.user_id)
            param.put("is_like", isLike)

            // This reply arrives in onSuccess as a raw String, which is parsed there for the
            // PressLike branch.
            mPresenter.loadNetData2("/Userinfo/PressLike", param)
        } else {
            // Remembered so that onActivityResult can update this same row.
            clickedPosition = position
            val intent = Intent(activity, CommentTimeLineActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("user_id", dataBean.user_id)
            intent.putExtra("id_img", dataBean.id_img)
            intent.putExtra("img", dataBean.img)
            intent.putExtra("name", dataBean.user_name)
            intent.putExtra("user_logo", dataBean.user_logo)
            intent.putExtra("title", dataBean.title)
            intent.putExtra("numComment", dataBean.commentNum)
            intent.putExtra("isLike", dataBean.active_like)
            intent.putExtra("numLike", dataBean.like)
            intent.putExtra("gift_id", dataBean.gift_id)
            intent.putExtra("gift_num", dataBean.gift_num)
            intent.putExtra("gift_name", dataBean.gift_name)
            intent.putExtra("gift_icon", dataBean.gift_icon)
            intent.putExtra("gift_gold", dataBean.gift_gold)
            intent.putExtra("is_vip", dataBean.is_vip)
            intent.putExtra("vip_rank", dataBean.vip_rank)
            intent.putExtra("vip_rank_image", AppPreferences.getRankFilePath(dataBean.vip_rank, "img"))
            // 101 is the only request code that onActivityResult matches.
            startActivityForResult(intent, 101)

            AppUtils.trackPageEvent("Timeline", "View CommentTimeLine")
        }
    }


    /**
     * Binds one recycled row. Avatar margins, the rank frame and the heart icon are set in both
     * outcomes of their branches, so nothing from the previous bean stays on screen. The whole
     * body is inside a try, so an exception stops binding the rest of that row and is only
     * printed.
     */
    override fun bindItemData(helper: BaseViewHolder, dataBean: DataBean) {
        try {
            val nav_menu_header = helper.getView<ImageView>(R.id.imgCall)
            val nav_menu_header1 = helper.getView<ImageView>(R.id.imgHeart)
            val nav_menu_header2 = helper.getView<ImageView>(R.id.imgShare)
            val tv_follower = helper.getView<TextView>(R.id.tvLike)
            val tv_date = helper.getView<TextView>(R.id.tvTimeOnline)
            val tv_sign = helper.getView<TextView>(R.id.sign)
            val tv_comment = helper.getView<TextView>(R.id.tvNumComment)
            val imgReport = helper.getView<ImageView>(R.id.imgReport)
            val icon_wallpaper = helper.getView<ImageView>(R.id.icon_time_line)
            val iconImage = helper.getView<ImageView>(R.id.icon)
            val imgVipRankView = helper.getView<ImageView>(R.id.imgVipRankImage)
            val imgVip = helper.getView<ImageView>(R.id.img_vip)
            UserDisplayUtils.setCrownIcon(imgVip, dataBean.is_vip)
            val imgGift = helper.getView<ImageView>(R.id.imgGift)
            val tv_gift = helper.getView<TextView>(R.id.tvMyNumGift)
            val imgSendGift = helper.getView<ImageView>(R.id.imgSendGift)

            helper.setText(R.id.name, dataBean.user_name)

            // Each image load has its own try, so a failed post image does not skip the avatar or
            // the rest of the row.
            try {
                GlideImageLoader.loadFitCenterDefault(context, dataBean.img, icon_wallpaper)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                GlideImageLoader.loadCircleThumbnail(context, dataBean.user_logo, iconImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With a non-empty rank frame, the avatar is inset 10 dp on every side and the frame
            // is loaded. Otherwise the margins return to 0 and the frame image is cleared.
            if (!dataBean.vip_rank_image.equals("")) {
                val params = iconImage.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(AppUtils.dpToPx(10, requireActivity()), AppUtils.dpToPx(10, requireActivity()), AppUtils.dpToPx(10, requireActivity()), AppUtils.dpToPx(10, requireActivity()))
                iconImage.setLayoutParams(params)
                GlideImageLoader.loadFitCenterWithListener(context, dataBean.vip_rank_image, imgVipRankView)
            } else {
                val params = iconImage.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                iconImage.setLayoutParams(params)
                imgVipRankView.setImageDrawable(null)
            }

            tv_follower.text = dataBean.like
            tv_date.text = dataBean.date
            tv_comment.text = dataBean.commentNum

            if (TextUtils.equals("", dataBean.gift_id) || TextUtils.equals("0", dataBean.gift_id)) {
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.GONE
            } else {
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.VISIBLE
            }
            if (TextUtils.equals("", dataBean.gift_num) || TextUtils.equals("0", dataBean.gift_num)) {
                imgGift.visibility = View.GONE
            } else {
                imgGift.visibility = View.GONE
            }
            tv_gift.visibility = View.VISIBLE
            tv_gift.text = dataBean.gift_num
            GlideImageLoader.loadFitCenterCached(context, dataBean.gift_icon, imgGift)
            GlideImageLoader.loadFitCenterCached(context, dataBean.gift_icon, imgSendGift)

            val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
            GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(dataBean.vip_rank, "img"), imgVipRank)

            // Listeners are replaced on every bind, so each lambda captures this row's bean and
            // views rather than those of an earlier bean.
            imgSendGift.setOnClickListener { v -> openGiftDialog(dataBean, tv_gift, v) }
            iconImage.setOnClickListener { v -> openProfile(dataBean, v) }

            tv_sign.setLinkTextColor(Color.BLUE)
            Logger.log("" + tv_sign.toString() + " tvSign = " + dataBean.title)
            val text = dataBean.title
            // trim leading and trailing whitespace / control characters
            var start = 0
            var end = text.length - 1
            var startFound = false
            // Example: title "  hi\n" gives start 2 and end 3, so finalText is "hi". An empty or
            // all-whitespace title ends with start one past end, which gives an empty string. Any
            // character up to and including space counts as whitespace, so tabs and newlines are
            // trimmed too.
            while (start <= end) {
                val ch = text[if (startFound) end else start]
                val isWhitespace = ch <= ' '
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!isWhitespace) break
                    end--
                }
            }
            val finalText = text.subSequence(start, end + 1).toString()
            UiTextUtils.setExpandableText(tv_sign, finalText, 3)
            if (TextUtils.equals("0", dataBean.active_like)) {
                nav_menu_header1.setImageResource(R.mipmap.ic_heart)
            } else {
                nav_menu_header1.setImageResource(R.mipmap.ic_heart_active)
            }

            nav_menu_header1.setOnClickListener { v -> onLikeClick(dataBean, nav_menu_header1, tv_follower, v) }

            if (!AppPreferences.isReady) {
                nav_menu_header2.visibility = View.VISIBLE
            }
            nav_menu_header2.setOnClickListener { v -> shareTimeline(dataBean, v) }
            if (!TextUtils.isEmpty(dataBean.user_id) && !TextUtils.equals(UserPreferences.getUserId(), dataBean.user_id)) {
                nav_menu_header.visibility = View.GONE
            } else {
                nav_menu_header.visibility = View.GONE
            }

            nav_menu_header.setOnClickListener { v -> onCallClick(dataBean, v) }
            imgReport.setOnClickListener { v -> onMoreClick(dataBean, v) }

            // Tapping the like count opens the sheet listing who liked this post.
            tv_follower.setOnClickListener { v -> showLikeList(dataBean, v) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog gets the post and its current gift fields. Its listener value is handed to
     * sendGift together with this row's gift count view.
     */
    private fun openGiftDialog(dataBean: DataBean, tv_gift: TextView, v: View) {
        var dialog = GiftDialog(requireActivity(), dataBean.user_id, dataBean.id_img, dataBean.gift_id, dataBean.gift_icon, dataBean.gift_gold, dataBean.user_name)
        dialog.setListener { giftID -> sendGift(dataBean, tv_gift, giftID) }
        DialogLayouts.showFullscreen(dialog)
    }

    /**
     * Requires login before anything changes. When logged in, it updates both the bean and the
     * visible count, then rebinds the list so the stored and shown values agree.
     */
    private fun sendGift(dataBean: DataBean, tv_gift: TextView, giftID: Int) {
        if (!isLogin()) {
            val loginDialog = LoginDialog(requireActivity())
            loginDialog.show()
            return
        }
        // An empty gift_num counts as 0. The listener value is added to the count:
        // gift_num "3" and 2 give "5".
        var numTotalGift = (dataBean.gift_num.toIntOrNull() ?: 0) + giftID
        dataBean.gift_num = "" + numTotalGift
        tv_gift.text = numTotalGift.toString()

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the profile screen for the post's author, passing user_id under "uid".
     */
    private fun openProfile(dataBean: DataBean, wallpaper: View) {
        val profileIntent = Intent(activity, ProfileDetailActivity::class.java)
        profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        profileIntent.putExtra("uid", dataBean.user_id)
        startActivity(profileIntent)
    }

    /**
     * Adjusts the count from the state before the toggle, then delegates the flip and the request
     * to onItemClick. Example: active_like "0" and like "4" show the active heart and "5", after
     * which onItemClick sets active_like "1" and sends is_like "1". like must parse as an integer,
     * because Integer.parseInt throws otherwise and this listener has no try.
     */
    private fun onLikeClick(dataBean: DataBean, nav_menu_header1: ImageView, tv_follower: TextView, v: View) {
        if (TextUtils.equals("0", dataBean.active_like)) {
            nav_menu_header1.setImageResource(R.mipmap.ic_heart_active)
            val numLike = Integer.parseInt(dataBean.like)
            dataBean.like = "" + (numLike + 1)
            tv_follower.text = dataBean.like.toString()
        } else {
            nav_menu_header1.setImageResource(R.mipmap.ic_heart)
            val numLike = Integer.parseInt(dataBean.like)
            dataBean.like = "" + (numLike - 1)
            tv_follower.text = dataBean.like.toString()
        }
        onItemClick(nav_menu_header1, itemPosition, dataBean)

        AppUtils.trackPageEvent("Timeline", "Like Timeline")
    }

    /**
     * Stores the post id in picId before showing the dialog, so the dialog's onDelete callback can
     * send it. The dialog gets the author in its arguments and the post fields through
     * setShareData. Each callback posts to its own endpoint, and onSuccess handles the replies by
     * url.
     */
    private fun shareTimeline(dataBean: DataBean, sender: View) {
        this.picId = dataBean.id_img
        val shareDialog = ShareDialog(requireActivity())
        val args = Bundle()
        args.putString("ui_sub_type", "timeline")
        args.putString("user_id", dataBean.user_id)
        args.putString("user_name", dataBean.user_name)
        args.putString("user_logo", dataBean.user_logo)
        args.putString("user_desc", dataBean.title)
        shareDialog.arguments = args
        shareDialog.show(requireActivity().supportFragmentManager,"")
        shareDialog.setShareData(
                dataBean.id_img,
                dataBean.img,
                dataBean.title,
                dataBean.commentNum,
                dataBean.active_like,
                dataBean.like,
                dataBean.gift_id,
                dataBean.gift_num,
                dataBean.gift_name,
                dataBean.gift_icon,
                dataBean.gift_gold,
                dataBean.is_vip,
                dataBean.vip_rank,
                AppPreferences.getRankFilePath(dataBean.vip_rank, "img")
        )

        shareDialog.setTimelineListener(object : ShareDialog.ShareTimelineListener {
            override fun onBlockChat() {
                Logger.log("Test on click timeline onClickBlockChat")
                // The block and blacklist callbacks use the captured bean's user_id, not the
                // userId field.
                val remarkParams = ParamsBuilder.getUserParams(dataBean.user_id)
                mPresenter.loadNetData("/Userinfo/add_chatblack", remarkParams, BaseBean::class.java, false)
            }

            override fun onBlacklist() {
                Logger.log("Test on click timeline onClickBlackList")
                val blacklistParams = ParamsBuilder.getUserParams(dataBean.user_id)
                mPresenter.loadNetData("/Userinfo/addBlack", blacklistParams, BaseBean::class.java, false)
            }

            override fun onDelete() {
                val deleteParams = ParamsBuilder.getBaseParams()
                deleteParams.put("userPicId", picId)
                mPresenter.loadNetData("/Userinfo/delAlbum", deleteParams, BaseBean::class.java, false)
            }

        })

        AppUtils.trackPageEvent("Timeline", "Share Timeline")
    }

    /**
     * Logged-out users get the login dialog. Otherwise the row's gold and vj values are stored for
     * startCall, and the audio permission request begins.
     */
    private fun onCallClick(dataBean: DataBean, v: View) {
        if (!isLogin()) {
            val loginDialog = LoginDialog(requireActivity())
            loginDialog.show()
        } else {
            userGold = dataBean.user_gold
            isVj = dataBean.is_vj
            requestAudioPermissions()
        }
    }

    /**
     * Own posts, or posts without a user id, open the delete dialog with picId set to this post.
     * Other authors' posts open the action dialog with its detail button hidden. Both dialogs are
     * created in initData, which must have run first.
     */
    private fun onMoreClick(dataBean: DataBean, de: View) {
        if (isLogin()) {
            userId = dataBean.user_id
            if (TextUtils.isEmpty(userId) || TextUtils.equals(UserPreferences.getUserId(), userId)) {
                this.picId = dataBean.id_img
                DialogLayouts.showFullscreen(deleteAlbumDialog)
            } else {
                DialogLayouts.showBottomWide(moreDialog)
                moreDialog!!.hideDetailButton()
            }
        } else {
            val loginDialog = LoginDialog(requireActivity())
            loginDialog.show()
        }
    }

    /**
     * The sheet starts with the current like count and reports a new one back. The listener writes
     * that value onto the bean and rebinds the list.
     */
    private fun showLikeList(dataBean: DataBean, v: View) {
        val sheet = ImageLikeSheet.newInstance(dataBean.id_img, dataBean.like)
        sheet.setListener(object : ImageLikeSheet.OnLikeCountListener {
            override fun onLikeCountChanged(newLikeCount: String?) {
                dataBean.like = newLikeCount
                mAdapter.notifyDataSetChanged()
            }
        })
        sheet.show(childFragmentManager, "TAG")
    }

    fun openAddPhotoTimeLine() {
        startActivity(AddPhotoTimeLineActivity::class.java)
    }

    /**
     * When getKycChat returns "1", the verify dialog is shown instead and no chat starts.
     * Otherwise the chat opens with the stored userId.
     */
    fun startPrivateChat() {
        if (TextUtils.equals(UserPreferences.getKycChat(), "1")) {
            AppUtils.showVerifyDialog(requireActivity())
            return
        }
        RongIMUtils.startPrivateChat(activity, userId, getString(R.string.text_private_chat))
    }

    /**
     * Builds a call for userId with the userGold and isVj stored by onCallClick. userId must be
     * non-null here. Without a context, call is null and nothing happens.
     */
    fun startCall() {
        val call = context?.let { BaseCall(it as Activity, userId!!, "") }
        call?.callOut(userGold, isVj, object : BaseCall.onCallBack {
            override fun onStart(result: String?) {}

            override fun onError(error: String?) {}
        })
    }

    /**
     * Reads the arguments written by newInstance under the same keys. When a country is stored for
     * the user, it then overrides cityId: "th" in any letter case gives "TH", and any other
     * country gives "ZZ". It registers for events, builds the dialogs that click handlers use
     * later, wires the two header buttons and shows the loading state. headerView is inflated here
     * for showNativeAd.
     */
    override fun initData() {
        super.initData()
        sexId = requireArguments().getString("LUST_ID")
        userType = requireArguments().getString("TYPE_ID")
        cityId = requireArguments().getString("CITY_ID")
        listUrl = requireArguments().getString("url")
        Logger.log("user_lust = $sexId")

        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val country = UserPreferences.getUserCountry()
        if (country != null) {
            if (TextUtils.equals(country.lowercase(), "th")) {
                cityId = "TH"
            } else {
                cityId = "ZZ"
            }
        }

        moreDialog = UserActionDialog(requireActivity())
        deleteAlbumDialog = DeleteDialog(requireActivity())
        rechargeDialog = RechargeDialog(requireActivity())
        Logger.log("User.getUser_id() " + UserPreferences.getUserId())

        // The check runs before dy is added, so a flip happens on the callback after the distance
        // passes scrollThreshold. Example with threshold 0 and the button hidden: dy 12 makes
        // scrollDistance 12, then the next callback sees 12 > 0, shows the button and resets to 0.
        // Scrolling in the other direction is not counted until a flip.
        binding.superRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (scrollDistance > scrollThreshold && isHeaderVisible) {
                    binding.toTopScrollImage.visibility = View.VISIBLE
                    isHeaderVisible = false
                    scrollDistance = 0
                } else if (scrollDistance < -scrollThreshold && !isHeaderVisible) {
                    binding.toTopScrollImage.visibility = View.GONE
                    isHeaderVisible = true
                    scrollDistance = 0
                }


                if ((isHeaderVisible && dy > 0) || (!isHeaderVisible && dy < 0)) {
                    scrollDistance += dy
                }
            }
        })

        binding.toTopScrollImage.setOnClickListener { view -> scrollToTop(view) }
        binding.evenHomeImage.setOnClickListener { view -> openNotifications(view) }

        moreDialog!!.setActionListener(object : UserActionDialog.ActionListener {
            override fun onDetailClick() {}

            // Both block callbacks send userId, the author set by onMoreClick, and onSuccess shows
            // the same success toast for both endpoints.
            override fun onBlackClick() {
                if (!isLogin()) {
                    LoginDialog(activity!!).show()
                    return
                }
                val param = ParamsBuilder.getUserParams(userId)
                mPresenter.loadNetData("/Userinfo/addBlack", param, BaseBean::class.java, false)
            }

            override fun onReportClick() {
                val intent = Intent(activity, ReportActivity::class.java)
                intent.putExtra("uid", userId)
                startActivity(intent)
            }

            override fun onBlockChatClick() {
                if (!isLogin()) {
                    LoginDialog(activity!!).show()
                    return
                }
                val param = ParamsBuilder.getUserParams(userId)
                mPresenter.loadNetData("/Userinfo/add_chatblack", param, BaseBean::class.java, false)
            }

            override fun onTransferCouponClick() {}

            // The remark typed into the edit dialog is sent with userId to ban_user.
            override fun onBanClick(text: String) {
                val banDialog = SensitiveEditDialog(requireActivity(), getString(R.string.text_ban_des))
                banDialog.setListener { content ->
                    val banParams = ParamsBuilder.getUserParams(userId)
                    banParams.put("remark", content)
                    mPresenter.loadNetData("/Userinfo/ban_user", banParams, BaseBean::class.java, false)
                }
                banDialog.show()
            }
        })

        // Confirming the delete dialog runs deleteAlbum with the picId stored by onMoreClick.
        deleteAlbumDialog!!.setListener { deleteAlbum() }

        binding.superRecyclerView.showLoading()
        headerView = View.inflate(requireActivity(), R.layout.header_banner, null)

    }

    private fun scrollToTop(view: View) {
        binding.superRecyclerView.recyclerView.smoothScrollToPosition(0)
    }

    private fun openNotifications(view: View) {
        val intent = Intent(activity, NotificationAllActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Posts picId to delAlbum after a login check. On success, onSuccess reloads the list from
     * page 0.
     */
    private fun deleteAlbum() {
        if (!isLogin()) {
            val loginDialog = LoginDialog(requireActivity())
            loginDialog.show()
            return
        }
        val param = ParamsBuilder.getBaseParams()
        param.put("userPicId", picId)
        mPresenter.loadNetData("/Userinfo/delAlbum", param, BaseBean::class.java, false)
    }

    /**
     * OK button of the alert shown for MyMoney ret "1003". It restarts the list from the first
     * page.
     */
    private fun onConfirmReload(di: DialogInterface, i: Int) {
        startLoad()
    }

    override fun initEvent() {
        super.initEvent()

    }

    /**
     * Sends the current page and filters. cityId must be non-null here because of the !!, and it
     * is uppercased, so "th" and "TH" are sent alike. The reply is parsed as TimeLineBean and
     * arrives in onSuccess under listUrl.
     */
    override fun loadData() {
        Logger.log("loadData")
        val param = ParamsBuilder.getBaseParams()
        param.put("page", page)
        param.put("user_type", userType)
        param.put("sex", sexId)
        param.put("user_city", cityId!!.uppercase())
        mPresenter.loadNetData(listUrl, param, TimeLineBean::class.java)
    }

    /**
     * Handles only OK results for request 101 from onItemClick. It copies the like state, like
     * count, comment count and gift count back into the row at clickedPosition. A null intent or
     * an index past the list's end throws inside the try before any field is set, so the row stays
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                try {
                    val isLike = data!!.getStringExtra("isLike")
                    val numLike = data.getStringExtra("numLikeTemp")
                    val numComment = data.getStringExtra("numComment")
                    val numGift = data.getStringExtra("gift_num")
                    (mList.get(clickedPosition) as TimeLineBean.DataBean?)!!.active_like = isLike
                    (mList.get(clickedPosition) as TimeLineBean.DataBean?)!!.like = numLike
                    (mList.get(clickedPosition) as TimeLineBean.DataBean?)!!.commentNum = numComment
                    (mList.get(clickedPosition) as TimeLineBean.DataBean?)!!.gift_num = numGift
                    mAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sticky, so a matching event posted before registration is still delivered once initData
     * registers. Action 8 sets the stored notification flag, EventConstants.PERSON clears it, and
     * other events change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type == EventConstants.TIMELINE && events.action == 8) {
            Prefs.putBoolean("is_time_line_notification", true)
        } else if (events.type == EventConstants.TIMELINE && events.action == EventConstants.PERSON) {
            Prefs.putBoolean("is_time_line_notification", false)
        }
    }

    /**
     * Acts only when both ad settings equal 1. The header is removed and added again, the ad view
     * is shown in place of the banner, and the list scrolls to position 0. In every other case the
     * header is removed. onSuccess calls this when the first page arrives with rows.
     */
    fun showNativeAd() {
        Logger.log("test admob set admob native " + AppPreferences.getCpAdmobBannerOpen())
        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsTimelineTimeline() == 1) {
            removeHeaderView(headerView)
            addHeaderView(headerView)
            val adsView = headerView!!.findViewById<NativeAdView>(R.id.adsContent)
            val banner = headerView!!.findViewById<Banner<*, *>>(R.id.banner)
            adsView.visibility = View.VISIBLE
            banner.visibility = View.GONE
            val activity = getActivity()
            if (activity != null) {
                val adsHelper = NativeAdsView()
                adsHelper.showNativeAd(activity, adsView, getString(R.string.id_admob_native_timeline), AppPreferences.getCpAdsTimelineTimeline())
            }
            binding.superRecyclerView.recyclerView.smoothScrollToPosition(0)
        } else {
            removeHeaderView(headerView)
        }
    }

    /**
     * PressLike failures are ignored entirely, so the local like change stays and the loading
     * indicator is untouched. Any other failure goes to the base handler, stops loading and clears
     * isLoading. onSuccess also calls this for a MyMoney reply with ret "1002" and a res other
     * than "1".
     */
    override fun <B> onFailed(url: String?, msg: String?, response: B) {
        if (url != "/Userinfo/PressLike") {
            super.onFailed(url, msg, response)
            binding.superRecyclerView.stopLoading()
            isLoading = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Dispatches on the request url, and the cast type depends on it: TimeLineBean for listUrl,
     * and a raw String for PressLike and MyMoney. Urls that match no branch, and personalCenter,
     * are ignored.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        if (TextUtils.equals(url, "/Userinfo/add_chatblack") || TextUtils.equals(url, "/Userinfo/addBlack")) {
            toastShow(getString(R.string.text_alert_block_success))
        } else if (TextUtils.equals(url, listUrl)) {
            val timeLineBean = response as TimeLineBean
            Logger.log("timeLineBean " + mList.size)

            // isNull "0" means the reply has rows. Rows are appended, so a fresh list must go
            // through startLoad, which clears mList. Example: on the first request page is "0", so
            // the ad header is set up, and page then takes whatever value the reply carries for
            // the next loadData.
            if (TextUtils.equals(timeLineBean.isNull, "0")) {
                if (TextUtils.equals("0", page)) {
                    showNativeAd()
                }
                mList.addAll(timeLineBean.data)
                page = "" + timeLineBean.page
                mAdapter.notifyDataSetChanged()
                binding.noEmptyLayout.visibility = View.GONE
            } else {
                // An empty reply shows the empty layout only when nothing is listed yet, so an
                // empty later page keeps the existing rows visible.
                if (mList.size == 0) {
                    binding.noEmptyLayout.visibility = View.VISIBLE
                }
                if (TextUtils.equals("0", page)) {
                    mAdapter.notifyDataSetChanged()
                }
            }
            binding.superRecyclerView.stopLoading()
        } else if (TextUtils.equals(url, "/Userinfo/PressLike")) {
            val data = response as String
            try {
                val obj = JSONObject(data)
                // Only ret "1001" with a non-empty order_notification triggers the push request.
                // Only JSONException is caught, so other errors propagate.
                if (TextUtils.equals(obj.getString("ret"), "1001")) {
                    val order_notification = obj.getString("order_notification")
                    if (!TextUtils.equals(order_notification, "")) {
                        val param = ParamsBuilder.getBaseParams()
                        param.put("order_notification", order_notification)
                        mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", param)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (TextUtils.equals(url, "/Userinfo/MyMoney")) {
            val result = response as String
            // Branches on ret. "1002" with res "1" opens the recharge dialog, and other res values
            // go through onFailed with the reply's code as the message. "1001" starts the audio
            // permission request. "1003" shows a non-cancelable alert titled with the code, whose
            // OK reloads the list. Any other ret is shown as a toast.
            val myMoney: MyMoney = Gson().fromJson(result, MyMoney::class.java)
            if (TextUtils.equals(myMoney.getRet(), "1002")) {
                if (TextUtils.equals(myMoney.getRes(), "1")) {
                    DialogLayouts.showFullscreen(rechargeDialog)
                } else {
                    onFailed(url, myMoney.getCode(), response)
                }
            } else if (TextUtils.equals(myMoney.getRet(), "1001")) {
                requestAudioPermissions()
            } else if (TextUtils.equals(myMoney.getRet(), "1003")) {
                val builder = AlertDialog.Builder(getActivity())
                builder.setTitle(myMoney.getCode())
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.text_ok)) { di, i -> onConfirmReload(di, i) }

                val alertDialog = builder.create()
                alertDialog.show()
            } else {
                toastShow(myMoney.getCode())
            }
        } else if (TextUtils.equals(url, "/Userinfo/delAlbum")) {
            // A successful delete reloads from the first page, so the removed post disappears from
            // the list.
            startLoad()
        } else if (TextUtils.equals(url, "/Userinfo/personalCenter")) {

        }
    }

    override fun setLayoutManager() {
        binding.superRecyclerView.setLayoutManager(LinearLayoutManager(activity))
    }

    /**
     * Resets paging and clears mList before loading, so the next list reply rebuilds the list from
     * page "0" and may set up the ad header again.
     */
    override fun startLoad() {
        Logger.log("startLoad : Come")
        page = "0"
        mList.clear()
        loadData()
    }

    /**
     * Replaces the filters and reloads from the first page. filterModel.city replaces cityId
     * without the country override from initData, and it must be non-null for loadData.
     */
    fun applyFilter(filterModel: FilterModel) {
        Logger.log("StarLoadData : Come")
        sexId = filterModel.sex
        userType = filterModel.type
        cityId = filterModel.city
        filterExtra = filterModel.vip
        startLoad()
    }

    companion object {
        /**
         * The bundle keys must match the ones read in initData. url becomes listUrl, which is both
         * the request endpoint and the value that routes list replies in onSuccess.
         */
        fun newInstance(filterModel: FilterModel, url: String): TimeLineFragment {
            val sexId = filterModel.sex
            val typeId = filterModel.type
            val cityID = filterModel.city
            Logger.log("lust : $sexId   type : $typeId   city : $cityID")
            val bundle = Bundle()
            bundle.putString("LUST_ID", sexId)
            bundle.putString("TYPE_ID", typeId)
            bundle.putString("CITY_ID", cityID)
            bundle.putString("url", url)
            Logger.log("bundle : $bundle")
            val fragment = TimeLineFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }


}
