/*
 * Shows a scrolling feed of posts with like, comment and gift counts, loaded page by page from
 * "/userinfo/timeline" using the sex, type, city and VIP filters held in fields. initData reads
 * the filter arguments, builds the dialogs and listeners, and starts the first refresh. loadData
 * sends the request, and onSuccess handles every response by matching on its URL. bindItemData
 * wires each row's views to the private handlers, which update the row's item right away and then
 * send requests through the presenter. Some fields are shared across these steps: userId is set
 * when a post's menu is opened and read by the menu actions, calls and promotion requests, and
 * pendingPosition is set before the comment screen opens and read when it returns.
 */
package app.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.binding.TimelineBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.config.UrlConfig
import app.dialog.DeleteDialog
import app.dialog.FilteredEditDialog
import app.dialog.GiftSendDialog
import com.telteto.vgame.dialog.LoadingDialog
import app.dialog.OtherLoginDialog
import app.dialog.UserMenuDialog
import app.log.AppUtils
import app.log.Logger
import app.model.FilterModel

import app.util.DialogHelper
import app.util.ImageLoader
import app.util.Prefs
import app.util.UrlSigner
import app.util.UserViewUtils

import com.chad.library.adapter.base.BaseViewHolder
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
import com.telteto.vgame.rong.RongIMUtils

import io.rong.imkit.RongIM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

/**
 * Relies on the inherited mList, mAdapter, mPresenter, binding and isLogin; the row type is
 * TimeLineBean.DataBean and the screen binding is TimelineBinding.
 */
class TimelineFragment2 : BaseListFragment<TimeLineBean.DataBean, TimelineBinding>() {

    /**
     * With a threshold of 0, any net movement in one direction, held for one scroll callback, is
     * enough to toggle the scroll-to-top button.
     */
    private var scrollThreshold = 0  // Threshold for scrolling distance
    /**
     * Sums dy only in the direction that would toggle the button, and is reset to 0 after each
     * toggle.
     */
    private var scrollOffset = 0  // Total scroll distance
    /**
     * True from the start and again after an upward scroll hides the scroll-to-top button; false
     * while a downward scroll has made the button visible.
     */
    private var topButtonVisible = true
    private var isLast = false
    private val myLogo = ""
    private val defaultValue = ""
    private val defaultType = "1"
    /**
     * Kept as a string because it is sent as-is in the "page" parameter. startLoad resets it to
     * "0", and each non-empty timeline response replaces it with the server's page value.
     */
    private var page = "0"
    /**
     * List index of the row whose comment screen is open; onActivityResult writes the returned
     * counts into this row.
     */
    private var pendingPosition: Int = 0
    /**
     * GOLD and IS_VJ are copied from the tapped post in onCallClick and later passed to
     * BaseCall.callOut by startCall.
     */
    private var GOLD = ""
    private var IS_VJ = ""
    private var pos: Int = 0
    private var userId: String? = null
    /**
     * Sent as "isUsePromotion": "1" or "0", chosen in onPromotionChoice or forced to "0" when
     * CheckPromotion does not return 1003.
     */
    private var promotionFlag = "0"
    /**
     * All three dialogs stay null until initData creates them, so handlers that use them with !!
     * must run after initData.
     */
    private var loadingDialog: LoadingDialog? = null
    private var moreMenuDialog: UserMenuDialog? = null
    private var albumDialog: DeleteDialog? = null
    /**
     * id_img of one of the user's own posts, set by onMoreClick and sent as "userPicId" by
     * deleteAlbumPhoto.
     */
    private var picId: String? = null
    /**
     * The four filter fields below are sent by loadData as "sex", "user_type", "user_city" and
     * "is_vip".
     */
    private var user_lust: String? = "0"
    private var user_type: String? = "0"
    private var user_city: String? = ""
    private var user_hot: String? = ""


    /**
     * Shares a profile link for the post's author through the system chooser, for example the
     * share-profile base URL followed by "/42" for user_id 42. All private handlers take the
     * fragment as a parameter; bindItemData and initData pass this.
     */
    private fun onShareClick(item: TimeLineBean.DataBean, timelineFragment2: app.fragment.TimelineFragment2, view: android.view.View) {
        val shareText = UrlConfig.getShareProfileUrl() + "/" + item.user_id
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share")
        timelineFragment2.startActivity(shareIntent)
        app.util.AppUtils.trackPageEvent("Timeline", "Share Timeline")
    }

    /**
     * Needs a logged-in user; otherwise it shows the login dialog and stops. It stores the
     * author's gold and VJ values before asking for the microphone permission, and the permission
     * result comes back through onRequestPermissionsResult.
     */
    private fun onCallClick(timelineFragment2: app.fragment.TimelineFragment2, item: TimeLineBean.DataBean, view: android.view.View) {
        if (!timelineFragment2.isLogin()) {
            OtherLoginDialog(timelineFragment2.requireActivity()).show()
            return
        }
        timelineFragment2.GOLD = item.user_gold
        timelineFragment2.IS_VJ = item.getIs_vj()
        CallPermissionHelper.requestMicPermission(timelineFragment2)
    }

    /**
     * For another user's post, it records that user in userId, which the menu listener actions in
     * initData read, and opens the user menu without its detail view. For the user's own post, or
     * one with an empty user_id, it records the image id and opens the delete dialog.
     */
    private fun onMoreClick(timelineFragment2: app.fragment.TimelineFragment2, item: TimeLineBean.DataBean, view: android.view.View) {
        if (timelineFragment2.isLogin()) {
            timelineFragment2.userId = item.user_id
            if (!TextUtils.isEmpty(timelineFragment2.userId) && !TextUtils.equals(SessionPrefs.getUserId(), timelineFragment2.userId)) {
                DialogHelper.showMenu(timelineFragment2.moreMenuDialog)
                timelineFragment2.moreMenuDialog!!.hideDetailView()
            } else {
                timelineFragment2.picId = item.id_img
                DialogHelper.show(timelineFragment2.albumDialog)
            }
        } else {
            OtherLoginDialog(timelineFragment2.requireActivity()).show()
        }
    }

    /**
     * Opens the sheet of users who liked the post as a child fragment. showNow commits it at once.
     * When the sheet reports a new count, the count is written into the item and the whole list is
     * redrawn so the row shows it.
     */
    private fun onLikeListClick(item: TimeLineBean.DataBean, timelineFragment2: app.fragment.TimelineFragment2, view: android.view.View) {
        val fragment = LikeSheetDialog.factory.create(item.id_img, item.like)
        fragment.setOnCountChangedListener(object : LikeSheetDialog.OnCountChangedListener {
            override fun onCountChanged(count: String) {
                item.like = count
                timelineFragment2.mAdapter.notifyDataSetChanged()
            }
        })
        val fm: FragmentManager = timelineFragment2.getChildFragmentManager()
        fragment.showNow(fm, "TAG")
    }

    /**
     * The dialog gets the post's gift details. Its listener receives the number of gifts sent,
     * which onGiftSent adds to the row's count.
     */
    private fun onGiftClick(timelineFragment2: app.fragment.TimelineFragment2, item: TimeLineBean.DataBean, tvMyNumGift: TextView, view: android.view.View) {
        val giftSendDialog = GiftSendDialog(timelineFragment2.requireActivity(), item.user_id, item.id_img, item.gift_id, item.gift_icon, item.gift_gold, item.user_name)
        giftSendDialog.setListener { giftCount ->
            onGiftSent(timelineFragment2, item, tvMyNumGift, giftCount)
        }
        DialogHelper.show(giftSendDialog)
    }

    /**
     * Adds the sent gifts to the count without a server round trip, for example gift_num "5" plus
     * 3 gives "8" in both the item and the visible TextView. gift_num must parse as an integer;
     * Integer.parseInt throws NumberFormatException otherwise, and this runs in a dialog callback
     * outside bindItemData's try block.
     */
    private fun onGiftSent(timelineFragment2: app.fragment.TimelineFragment2, item: TimeLineBean.DataBean, tvMyNumGift: TextView, giftCount: Int) {
        if (!timelineFragment2.isLogin()) {
            OtherLoginDialog(timelineFragment2.requireActivity()).show()
            return
        }
        var num = Integer.parseInt(item.gift_num)
        num += giftCount
        item.gift_num = "" + num
        tvMyNumGift.text = "" + num
        timelineFragment2.mAdapter.notifyDataSetChanged()
    }

    /**
     * CLEAR_TOP reuses a ProfileDetailActivity already in the back stack instead of stacking a new
     * one; the profile's user is passed as "uid".
     */
    private fun openProfile(timelineFragment2: app.fragment.TimelineFragment2, item: TimeLineBean.DataBean, view: android.view.View) {
        var mIntent = Intent(timelineFragment2.getActivity(), ProfileDetailActivity::class.java)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mIntent.putExtra("uid", item.user_id)
        timelineFragment2.startActivity(mIntent)
    }

    /**
     * Updates the heart and count before the request is sent. For example, active_like "0" and
     * like "10" become the active heart and "11", and then onItemClick flips active_like to "1"
     * and sends is_like "1". active_like must still hold its old value when onItemClick runs,
     * because that method decides the new state from it.
     */
    private fun onLikeToggle(item: TimeLineBean.DataBean, imgHeart: ImageView, tvLike: TextView, timelineFragment2: app.fragment.TimelineFragment2, view: android.view.View) {
        var numLike: Int
        if (TextUtils.equals("0", item.active_like)) {
            imgHeart.setImageResource(R.mipmap.ic_heart_active)
            numLike = Integer.parseInt(item.like) + 1
        } else {
            imgHeart.setImageResource(R.mipmap.ic_heart)
            numLike = Integer.parseInt(item.like) - 1
        }
        item.like = numLike.toString()
        tvLike.text = item.like
        timelineFragment2.onItemClick(imgHeart, timelineFragment2.pos, item)
        app.util.AppUtils.trackPageEvent("Timeline", "Like Timeline")
    }

    private fun scrollToTop(timelineFragment2: app.fragment.TimelineFragment2, view: android.view.View) {
        timelineFragment2.binding.refreshLayout.recyclerView.smoothScrollToPosition(0)
    }

    private fun openNotifications(timelineFragment2: app.fragment.TimelineFragment2, view: android.view.View) {
        var mIntent = Intent(timelineFragment2.getActivity(), NotificationAllActivity::class.java)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        timelineFragment2.startActivity(mIntent)
    }

    /**
     * Sends a delete request for the post recorded in picId. A success response for
     * "/Userinfo/delAlbum" makes onSuccess call startLoad, which reloads the list from page 0.
     */
    private fun deleteAlbumPhoto(timelineFragment2: app.fragment.TimelineFragment2) {
        if (!timelineFragment2.isLogin()) {
            OtherLoginDialog(timelineFragment2.requireActivity()).show()
            return
        }
        var params = UrlSigner.buildBaseParams()
        params["userPicId"] = timelineFragment2.picId
        timelineFragment2.mPresenter.loadNetData("/Userinfo/delAlbum", params, BaseBean::class.java, false)
    }

    /**
     * The dialog labels are swapped relative to the button roles: the negative button shows
     * text_ok and sets the flag to "1", and the positive button shows text_no and sets it to "0".
     * Either way, the balance is then requested with that flag. Any other button value sends
     * nothing.
     */
    private fun onPromotionChoice(timelineFragment2: app.fragment.TimelineFragment2, di: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_NEGATIVE -> {
                timelineFragment2.promotionFlag = "1"
                var map = UrlSigner.buildUserParams(timelineFragment2.userId)
                map["isUsePromotion"] = timelineFragment2.promotionFlag
                timelineFragment2.mPresenter.loadNetData2("/Userinfo/MyMoney", map)
            }

            DialogInterface.BUTTON_POSITIVE -> {
                timelineFragment2.promotionFlag = "0"
                var map = UrlSigner.buildUserParams(timelineFragment2.userId)
                map["isUsePromotion"] = timelineFragment2.promotionFlag
                timelineFragment2.mPresenter.loadNetData2("/Userinfo/MyMoney", map)
            }
        }
    }

    /**
     * Runs from the 1003 alert in the MyMoney branch and reloads the list from the first page.
     */
    private fun restartLoad(timelineFragment2: app.fragment.TimelineFragment2, di: DialogInterface, i: Int) {
        timelineFragment2.startLoad()
    }

    fun openAddPhoto() {
        startActivity(AddPhotoTimeLineActivity::class.java)
    }


    /**
     * Runs for each row as it is bound. Every listener captures this row's item and views, so
     * rebinding a recycled holder replaces them. The outer try means an exception in one row is
     * logged and leaves the rest of that row unbound, without crashing the list.
     */
    override fun bindItemData(helper: BaseViewHolder, item: TimeLineBean.DataBean) {
        try {
            val imgCall = helper.getView<ImageView>(R.id.imgCall)
            val imgHeart = helper.getView<ImageView>(R.id.imgHeart)
            val imgShare = helper.getView<ImageView>(R.id.imgShare)
            val tvLike = helper.getView<TextView>(R.id.tvLike)
            val tvTimeOnline = helper.getView<TextView>(R.id.tvTimeOnline)
            val sign = helper.getView<TextView>(R.id.sign)
            val tvNumComment = helper.getView<TextView>(R.id.tvNumComment)
            val imgReport = helper.getView<ImageView>(R.id.imgReport)
            val imgProfile = helper.getView<ImageView>(R.id.icon_time_line)
            val icon = helper.getView<ImageView>(cn.nodemedia.R.id.icon)
            val imgVip = helper.getView<ImageView>(R.id.img_vip)
            UserViewUtils.setCrownVisibility(imgVip, item.is_vip)
            val imgGift = helper.getView<ImageView>(R.id.imgGift)
            val tvMyNumGift = helper.getView<TextView>(R.id.tvMyNumGift)
            val imgSendGift = helper.getView<ImageView>(R.id.imgSendGift)
            helper.setText(R.id.name, item.user_name)
            // Each image load has its own try so that a failed load does not stop the texts and
            // listeners below from being set.
            try {
                ImageLoader.loadWithPlaceholder(this.context, item.img, imgProfile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                ImageLoader.loadThumbnail(getContext(), item.user_logo, icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tvLike.text = item.like
            tvTimeOnline.text = item.date
            tvNumComment.text = item.commentNum

            // When gift_id is "" or "0", the send-gift button is hidden; otherwise it is shown.
            // The gift image is hidden in both cases.
            if ("" == item.gift_id || "0" == item.gift_id) {
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.GONE
            } else {
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.VISIBLE
            }
            if (!TextUtils.equals("", item.gift_num)) {
                TextUtils.equals("0", item.gift_num)
            }
            // The gift count is shown for every row with gift_num as its text, whatever the gift
            // checks above decided.
            imgGift.visibility = View.GONE
            tvMyNumGift.visibility = View.VISIBLE
            tvMyNumGift.text = item.gift_num
            ImageLoader.loadWithoutAnimation(getContext(), item.gift_icon, imgGift)
            ImageLoader.loadWithoutAnimation(getContext(), item.gift_icon, imgSendGift)
            val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
            // The rank badge URL is built from the row's vip_rank with the "img" kind; the comment
            // screen receives the same URL.
            val rankUrl = PrefsStore.buildRankUrl(item.vip_rank, "img")
            ImageLoader.loadImageOrFile(this.context, rankUrl, imgVipRank)
            // Gives the listener objects below a name for the fragment, which the private handlers
            // take as an explicit parameter.
            val timelineFragment2 = this
            imgSendGift.setOnClickListener{ onGiftClick(timelineFragment2, item, tvMyNumGift, it)}

            icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                   openProfile(timelineFragment2, item, view)
                }
            })
            Logger.requireMessage(sign.toString() + " tvSign = " + item.title)
            // The title is trimmed of leading and trailing characters at or below the space code
            // point, then passed with a limit argument of 3 to setCollapsibleText.
            AppUtils.setCollapsibleText(sign, item.title.trim { it <= ' ' }, 3)
            // active_like "0" means not liked; any other value shows the active heart. This
            // matches the test in onLikeToggle and onItemClick.
            if (TextUtils.equals("0", item.active_like)) {
                imgHeart.setImageResource(R.mipmap.ic_heart)
            } else {
                imgHeart.setImageResource(R.mipmap.ic_heart_active)
            }
            imgHeart.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                   onLikeToggle(item, imgHeart, tvLike, timelineFragment2, view)
                }
            })
            // INVISIBLE hides the share icon but keeps its space, so the row layout does not
            // shift.
            if (PrefsStore.enabled) {
                imgShare.visibility = View.INVISIBLE
            } else {
                imgShare.visibility = View.VISIBLE
            }
            imgShare.setOnClickListener(View.OnClickListener {
               onShareClick(item, timelineFragment2, it)
            })
            if (!TextUtils.isEmpty(item.user_id) && !TextUtils.equals(SessionPrefs.getUserId(), item.user_id)) {
                imgCall.visibility = View.GONE
            } else {
                imgCall.visibility = View.GONE
            }
            imgCall.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onCallClick(timelineFragment2, item, view)
                }
            })
            // The report icon opens the menu or delete flow in onMoreClick, not the report screen
            // directly.
            imgReport.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                   onMoreClick(timelineFragment2, item, view)
                }
            })
            // Tapping the like count opens the likers sheet; tapping the heart toggles the like.
            tvLike.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onLikeListClick(item, timelineFragment2, view)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getViewBinding(): TimelineBinding {
        val v = TimelineBinding.inflate(layoutInflater)
        return v
    }

    /**
     * Handles two cases. For the heart, it flips active_like and sends the new state to
     * "/userinfo/PressLike". For any other view, it opens the comment screen for result.
     */
    override fun onItemClick(view: View, position: Int, item: TimeLineBean.DataBean) {
        var isLike: String

        // active_like "0" becomes "1" with is_like "1", and any other value becomes "0" with
        // is_like "0".
        if (view.id == R.id.imgHeart) {
            if (TextUtils.equals("0", item.active_like)) {
                item.active_like = "1"
                isLike = "1"
            } else {
                item.active_like = "0"
                isLike = "0"
            }
            var params = UrlSigner.buildBaseParams()

            params["id_img"] = item.id_img
            params["user_id_follow"] = item.user_id
            params["is_like"] = isLike
            // loadNetData2 responses arrive in onSuccess as raw JSON strings, which is why the
            // PressLike branch parses b with JSONObject.
            mPresenter.loadNetData2("/userinfo/PressLike", params)
        } else {
            // Stores the row index before leaving so that the result can be written back to the
            // same row.
            pendingPosition = position
            val mIntent = Intent(getActivity(), CommentTimeLineActivity::class.java)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mIntent.putExtra("user_id", item.user_id)
            mIntent.putExtra("id_img", item.id_img)
            mIntent.putExtra("img", item.img)
            mIntent.putExtra("name", item.user_name)
            mIntent.putExtra("user_logo", item.user_logo)
            mIntent.putExtra("title", item.title)
            mIntent.putExtra("my_logo", myLogo)
            mIntent.putExtra("numComment", item.commentNum)
            mIntent.putExtra("isLike", item.active_like)
            mIntent.putExtra("numLike", item.like)
            mIntent.putExtra("gift_id", item.gift_id)
            mIntent.putExtra("gift_num", item.gift_num)
            mIntent.putExtra("gift_name", item.gift_name)
            mIntent.putExtra("gift_icon", item.gift_icon)
            mIntent.putExtra("gift_gold", item.gift_gold)
            mIntent.putExtra("is_vip", item.is_vip)
            mIntent.putExtra("vip_rank_image", PrefsStore.buildRankUrl(item.vip_rank, "img"))
            // Request code 101 must match the check in onActivityResult, or the returned counts
            // are ignored.
            startActivityForResult(mIntent, 101)
            app.util.AppUtils.trackPageEvent("Timeline", "View CommentTimeLine")
        }
    }


    /**
     * Only sex, type and city are stored in the arguments, under "LUST_ID", "TYPE_ID" and
     * "CITY_ID", which initData reads back. The VIP filter reaches the fragment only through
     * applyFilter.
     */
    companion object Factory {
        fun create(filterModel: FilterModel): TimelineFragment2 {
            val lust: String = filterModel.sex
            val type: String = filterModel.type
            val city: String = filterModel.city
            Logger.requireMessage("lust : $lust   type : $type   city : $city")
            val args = Bundle()
            args.putString("LUST_ID", lust)
            args.putString("TYPE_ID", type)
            args.putString("CITY_ID", city)
            Logger.requireMessage("bundle : $args")
            val fragment = TimelineFragment2()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Replaces all four filters, including VIP, and reloads from page 0. The country-based city
     * override in initData is not applied here, so the given city is used as is.
     */
    fun applyFilter(filterModel: FilterModel) {
        Logger.requireMessage("StarLoadData : Come")
        user_lust = filterModel.sex
        user_type = filterModel.type
        user_city = filterModel.city
        user_hot = filterModel.vip
        startLoad()
    }

    private val span_count = 2

    override fun getItemLayoutById(): Int {
        return R.layout.item_timeline
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    /**
     * The order matters. Arguments are read first, the city is then overridden, and the dialogs
     * are created before the listeners that dereference them with !!. The refresh starts last,
     * once everything it may use is in place.
     */
    override fun initData() {
        super.initData()
        // getString returns null when a key is missing; loadData dereferences user_city with !!,
        // so a city must come either from the arguments or from the country override below.
        user_lust = requireArguments().getString("LUST_ID")
        user_type = requireArguments().getString("TYPE_ID")
        user_city = requireArguments().getString("CITY_ID")
        Logger.requireMessage("user_lust = " + user_lust)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // When a country is stored, it replaces the filter's city: "th" in any letter case gives
        // "TH", and any other country gives "ZZ".
        if (SessionPrefs.getUserCountry() != null) {
            user_city = if (TextUtils.equals("th", SessionPrefs.getUserCountry().lowercase(Locale.getDefault())))
                "TH"
            else
                "ZZ"
        }
        moreMenuDialog = UserMenuDialog(requireActivity())
        albumDialog = DeleteDialog(requireActivity())
        loadingDialog = LoadingDialog(requireActivity())
        Logger.requireMessage("User.getUser_id() " + SessionPrefs.getUserId())
        // Shows the scroll-to-top button after scrolling down and hides it after scrolling up.
        binding.refreshLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Check if scrolling down
                if (scrollOffset > scrollThreshold && topButtonVisible) {
                    binding.scrollTopButton.visibility = View.VISIBLE
                    topButtonVisible = false
                    scrollOffset = 0  // Reset offset after visibility change
                }
                // Check if scrolling up
                else if (scrollOffset < -scrollThreshold && !topButtonVisible) {
                    binding.scrollTopButton.visibility = View.GONE
                    topButtonVisible = true
                    scrollOffset = 0  // Reset offset after visibility change
                }

                // Ensure scrollOffset is only accumulating in the direction of scroll
                if ((topButtonVisible && dy > 0) || (!topButtonVisible && dy < 0)) {
                    scrollOffset += dy
                }
            }
        })
        val timelineFragment2 = this
        binding.scrollTopButton.setOnClickListener{ scrollToTop(timelineFragment2, it)}
        binding.notifyButton.setOnClickListener{ openNotifications(timelineFragment2, it)}
        // Every menu action targets the userId recorded by onMoreClick when the menu was opened.
        moreMenuDialog!!.setListener(object : UserMenuDialog.UserMenuListener {
            override fun onAddBlack() {
                if (!timelineFragment2.isLogin()) {
                    OtherLoginDialog(timelineFragment2.getActivity()!!).show()
                    return
                }
                var map = UrlSigner.buildUserParams(timelineFragment2.userId)
                timelineFragment2.mPresenter.loadNetData("/Userinfo/addBlack", map, BaseBean::class.java, false)
            }

            override fun onReport() {
                val mIntent = Intent(timelineFragment2.getActivity(), ReportActivity::class.java)
                mIntent.putExtra("uid", timelineFragment2.userId)
                timelineFragment2.startActivity(mIntent)
            }

            override fun onDetail() {
            }

            // The reason argument is not used. The remark sent to "/Userinfo/ban_user" is the text
            // the user enters in the edit dialog, which must be non-null because of !!.
            override fun onBan(reason: String) {
                var dig = FilteredEditDialog(timelineFragment2.requireActivity(), timelineFragment2.getString(R.string.text_ban_des))
                dig.setListener(object : FilteredEditDialog.OnTextSubmitListener {
                    override fun onSubmit(des: String?) {
                        var map = UrlSigner.buildUserParams(timelineFragment2.userId)
                        map["remark"] = des!!
                        timelineFragment2.mPresenter.loadNetData("/Userinfo/ban_user", map, BaseBean::class.java, false)
                    }

                })
                dig.show()
            }

            override fun onBlockChat() {
                if (!timelineFragment2.isLogin()) {
                    OtherLoginDialog(timelineFragment2.getActivity()!!).show()
                    return
                }

                var map = app.util.UrlSigner.buildUserParams(timelineFragment2.userId)
                timelineFragment2.mPresenter.loadNetData("/Userinfo/add_chatblack", map, BaseBean::class.java, false)
            }
        })
        // Confirming the delete dialog calls deleteAlbumPhoto, which deletes the post whose image
        // id onMoreClick stored in picId.
        albumDialog!!.setListener { timelineFragment2.deleteAlbumPhoto(timelineFragment2) }
        binding.refreshLayout.startRefresh()
    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Requests the page held in page with the current filters. The result comes back as a
     * TimeLineBean and is handled in onSuccess's timeline branch.
     */
    override fun loadData() {
        Logger.requireMessage("loadData")
        var params = UrlSigner.buildBaseParams()

        params["page"] = page
        params["user_type"] = user_type
        params["sex"] = user_lust
        // The city is upper-cased before it is sent, so a lower-case city from the arguments or
        // from applyFilter matches the "TH"/"ZZ" form.
        params["user_city"] = user_city!!.uppercase(Locale.getDefault())
        params["is_vip"] = user_hot
        mPresenter.loadNetData("/userinfo/timeline", params, TimeLineBean::class.java)
    }

    /**
     * Copies the comment screen's results into the row at pendingPosition. The like count is read
     * from the "numLikeTemp" extra. A null intent or a row index that is no longer in the list
     * (for example after a reload) throws, and the catch logs it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            try {
                val isLike = data!!.getStringExtra("isLike")
                val numLike = data.getStringExtra("numLikeTemp")
                val numComment = data.getStringExtra("numComment")
                val gift_num = data.getStringExtra("gift_num")
                mList[pendingPosition].active_like = isLike
                mList[pendingPosition].like = numLike
                mList[pendingPosition].commentNum = numComment
                mList[pendingPosition].gift_num = gift_num
                mAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sticky delivery means the last matching event posted before registration is delivered as
     * soon as initData registers. TIMELINE events with action 8 set the notification flag, and
     * those with action PERSON clear it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.getType().equals(EventConstants.TIMELINE) && messageEvent.getAction() == 8) {
            Prefs.put("is_time_line_notification", true)
        } else if (messageEvent.getType().equals(EventConstants.TIMELINE) && messageEvent.getAction() == EventConstants.PERSON) {
            Prefs.put("is_time_line_notification", false)
        }
    }

    override fun setLayoutManager() {
        binding.refreshLayout.setLayoutManager(LinearLayoutManager(getActivity()))
    }

    /**
     * Handles each response by its request URL. b is a raw JSON string for the loadNetData2 and
     * CheckPromotion responses and a TimeLineBean for the timeline request, so each branch casts
     * it to the type it expects.
     */
    override fun <B> onSuccess(url: String, b: B) {
        when (url) {

            "/Userinfo/CheckPromotion" -> {
                val s = b as String
                val bn = Gson().fromJson(s, BaseBean::class.java)
                Logger.requireMessage("rat:" + bn.ret)
                Logger.requireMessage("code:" + bn.code)
                // ret "1003" asks the user whether to use a promotion; any other ret goes straight
                // to the balance request with promotionFlag "0".
                if (bn.ret == "1003") {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(bn.code)
                    builder.setPositiveButton(getString(R.string.text_no)) { dialog, which ->
                        onPromotionChoice(
                            this, dialog, which
                        )
                    }
                    builder.setNegativeButton(getString(R.string.text_ok)) { dialog, which ->
                        onPromotionChoice(
                            this, dialog, which
                        )
                    }
                    builder.create().show()
                } else {
                    promotionFlag = "0"
                    val map = UrlSigner.buildUserParams(userId)
                    map["isUsePromotion"] = promotionFlag
                    mPresenter.loadNetData2("/Userinfo/MyMoney", map)
                }
            }
            "/Userinfo/MyMoney" -> {
                val s = b as String
                val myMoney = Gson().fromJson(s, MyMoney::class.java)
                if (TextUtils.equals(myMoney.ret, "1002")) {
                    if (TextUtils.equals(myMoney.res, "1")) {
                        DialogHelper.show(loadingDialog)
                    } else {
                        // myMoney.code must be non-null here; !! throws otherwise.
                        onFailed(url, myMoney.code!!, b)
                    }
                } else if (TextUtils.equals(myMoney.ret, "1001")) {
                    CallPermissionHelper.requestMicPermission(this)
                } else if (TextUtils.equals(myMoney.ret, "1003")) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(myMoney.code)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.text_ok)) { dialog, which ->
                            restartLoad(
                                this, dialog, which
                            )
                        }
                    builder.create().show()
                } else {
                    toastShow(myMoney.code)
                }
                return
            }
            "/Userinfo/delAlbum" -> {
                startLoad()
                return
            }
            "/Userinfo/personalCenter" -> return
            "/userinfo/PressLike" -> {
                val bPressLike = b as String
                try {
                    val jsonObject = JSONObject(bPressLike)
                    if (TextUtils.equals(jsonObject.getString("ret"), "1001") && !TextUtils.equals(jsonObject.getString("order_notification"), "")) {
                        val map = UrlSigner.buildBaseParams()
                        map["order_notification"] = jsonObject.getString("order_notification")
                        mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", map)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }

            "/userinfo/timeline" -> {
                val timeLineBean = b as TimeLineBean
                Logger.requireMessage("timeLineBean " + mList.size)
                // isNull "0" means the page has rows: they are appended, the next page number is
                // taken from the response, and the empty view is hidden.
                if (TextUtils.equals(timeLineBean.getIsNull(), "0")) {
                    mList.addAll(timeLineBean.data)
                    page = "" + timeLineBean.page
                    mAdapter.notifyDataSetChanged()
                    binding.emptyView.visibility = View.GONE
                } else {
                    // An empty page shows the empty view only when no rows are loaded at all, so
                    // reaching the end of a non-empty feed keeps the list visible.
                    if (mList.size == 0) {
                        binding.emptyView.visibility = View.VISIBLE
                    }
                    // On page "0", startLoad has already cleared mList, so the adapter is told to
                    // redraw the now-empty list.
                    if (TextUtils.equals("0", page)) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The refresh indicator is stopped whether or not the page had rows.
                binding.refreshLayout.finishRefresh()
                return
            }
        }
    }

    /**
     * PressLike failures are ignored, so the heart and count changed in onLikeToggle stay as they
     * are. Other failures use the base handling, stop the refresh indicator and reset isLast.
     */
    override fun <B> onFailed(url: String, msg: String, b: B) {
        if (url != "/userinfo/PressLike") {
            super.onFailed(url, msg, b)
            binding.refreshLayout.finishRefresh()
            isLast = false
        }
    }

    /**
     * Hands the permission result, with this fragment, to CallPermissionHelper, the same helper
     * that made the microphone request in onCallClick and the MyMoney branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CallPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * The reset must happen before loadData so that the first page is requested and its rows are
     * not appended after the old ones.
     */
    override fun startLoad() {
        Logger.requireMessage("startLoad : Come")
        page = "0"
        mList.clear()
        loadData()
    }

    /**
     * Needs a non-null userId, which onMoreClick sets, and a context that is an Activity. When the
     * fragment has no context, no call is made. Both callbacks are empty, so start and error
     * messages are not shown.
     */
    fun startCall() {
        val ctx: Context? = context
        val call: BaseCall? = if (ctx != null) {
            BaseCall(ctx as Activity, userId!!, "")
        } else {
            null
        }
        call?.callOut(GOLD, IS_VJ, object : BaseCall.onCallBack {
            override fun onStart(msg: String?) {
            }

            override fun onError(msg: String?) {
            }

        })
    }

    /**
     * Opens a private chat with userId only when the chat library returns an instance.
     */
    fun startPrivateChat() {
        if (RongIM.getInstance() != null)
            RongIMUtils.startPrivateChat(
                activity,
                userId,
                getString(R.string.text_private_chat)
            )
    }

}
