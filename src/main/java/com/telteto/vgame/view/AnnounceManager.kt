/*
 * Queues announcement chat messages and shows each one as a banner that scrolls right to left
 * across frameView on the main thread. addAnnounce turns a room, all or warp message into an
 * AnnouncesBean, appends it, and posts showAnnounce. showAnnounce builds a banner from the queue
 * head, picks one of three lanes in turn, styles it by type, animates it and dequeues the head.
 * Warp banners can be tapped: onWarpClicked asks for confirmation, then either scrolls the host
 * pager to the target or records the warp as pending and finishes the host activity.
 * startPendingWarp later turns a pending warp into a new LiveStreamPlaySlideActivity launch, and
 * warpLocked blocks both paths.
 */
package com.telteto.vgame.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.bean.AnnouncesBean
import com.telteto.vgame.bean.MoreLiveBean
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp

import app.dialog.ConfirmDialog

import app.util.ImageLoader
import app.util.LevelBadgeHelper
import app.util.UserViewUtils

import app.log.Logger

import org.json.JSONObject

class AnnounceManager(private val activity: Activity, private val frameView: FrameLayout) {
    /**
     * Text view of the warp banner whose warp was confirmed; startPendingWarp makes it unclickable
     * after launching.
     */
    private var warpView: TextView? = null
    /**
     * FIFO queue of announcements waiting to be drawn; only the head (index 0) is read, and
     * showAnnounce removes it whether drawing succeeds or fails.
     */
    private val announces: ArrayList<AnnouncesBean> = ArrayList()
    /**
     * Lane index 0, 1 or 2 for the next banner; showAnnounce advances it 0, 1, 2, 0, giving top
     * margins 1050, 1200, 900 in that order.
     */
    private var slot = 0
    /**
     * Compared with a warp's room_id in onWarpClicked; on a match the dialog only tells the user
     * they are already there.
     */
    private var currentRoomId: String = ""

    /**
     * When set, warping to another room is refused.
     */
    private var warpLocked = false

    /**
     * True once a warp is confirmed but its target is not in the host pager's list;
     * startPendingWarp acts on it once and clears it.
     */
    private var pending = false
    /**
     * Raw JSON of the confirmed warp's data, parsed again by startPendingWarp.
     */
    private var warpData: String? = null

    /**
     * Draws the head of the queue as one banner. Every value is read through the manager argument,
     * which addAnnounce passes as this, so it must run after the matching item has been queued.
     */
    @SuppressLint("SetTextI18n")
    private fun showAnnounce(announce: AnnounceManager) {
        val viewAnnounce: View = View.inflate(announce.activity, R.layout.layout_announce, null)
        val imgVip: ImageView = viewAnnounce.findViewById(R.id.imgVip)
        val imgGuardian: ImageView = viewAnnounce.findViewById(R.id.imgGuardian)
        val tvName: TextView = viewAnnounce.findViewById(R.id.tvName)
        val tvAnnounce: TextView = viewAnnounce.findViewById(R.id.mTvAnnounce)
        val tvCoupon: TextView = viewAnnounce.findViewById(R.id.tvCoupon)
        val iconAnnounce: ImageView = viewAnnounce.findViewById(R.id.iconAnnounce)
        val iconAnnounceBg: ImageView = viewAnnounce.findViewById(R.id.iconAnnounceBg)
        val layoutAll: ConstraintLayout = viewAnnounce.findViewById(R.id.layout_all)
        val imgLevel: View = viewAnnounce.findViewById(R.id.layout_level_rank)
        val tvClick: TextView = viewAnnounce.findViewById(R.id.tvClick)

        // Banner width is 80 px per character with an 800 px floor: a 25-character message gives
        // 2000, and a 6-character one stays at 800. The length counts the raw message, including
        // any HTML tags that are later rendered away.
        var w = 800
        val wScreen = 1080
        if (announce.announces[0].message.length * 80 >= w) {
            w = announce.announces[0].message.length * 80
        }
        // Each banner gets its own FrameLayout slot, so the animation moves only that slot and
        // leaves other banners in frameView untouched.
        val slotAnnounce = FrameLayout(announce.activity)
        slotAnnounce.layoutParams = FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT)
        announce.frameView.addView(slotAnnounce)
        slotAnnounce.addView(viewAnnounce)
        val params = FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT)

        // Three vertical lanes, used in rotation
        when (announce.slot) {
            1 -> {
                params.topMargin = 1200
                announce.slot = 2
            }
            2 -> {
                params.topMargin = 900
                announce.slot = 0
            }
            else -> {
                params.topMargin = 1050
                announce.slot = 1
            }
        }
        // The lane margin goes on the inflated content inside the slot, not on the slot itself.
        layoutAll.layoutParams = params
        val type = announce.announces[0].type
        // addAnnounce sets type to "room", "all" or "warp"; anything other than "all" and "warp"
        // gets the red room style.
        if (type == "all") {
            tvAnnounce.setBackgroundResource(R.drawable.bg_live_mega_green)
            iconAnnounceBg.setImageResource(R.mipmap.live_mega_all)
            tvClick.visibility = View.GONE
        } else if (type == "warp") {
            val dataWarp = announce.announces[0].data_warp
            tvAnnounce.setBackgroundResource(R.mipmap.bg_live_mega_warp)
            iconAnnounceBg.setImageResource(R.mipmap.live_mega_warp)
            tvClick.visibility = View.VISIBLE
            // Only warp banners get a click handler; dataWarp is captured now because the queue
            // head is removed before any click can happen.
            layoutAll.setOnClickListener(View.OnClickListener {
                onWarpClicked(announce, dataWarp, tvAnnounce, it)
            })
        } else {
            tvAnnounce.setBackgroundResource(R.drawable.bg_live_mega_red)
            iconAnnounceBg.setImageResource(R.mipmap.live_mega_room)
            tvClick.visibility = View.GONE
        }
        // HTML is rendered only on API 24 and later; older versions show the message string as is,
        // tags included.
        tvAnnounce.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(announce.announces[0].message, Html.FROM_HTML_MODE_COMPACT)
        } else {
            announce.announces[0].message
        }
        // Any exception from binding, loading or animating below lands in the catch, which removes
        // the slot and still dequeues the item.
        try {
            LevelBadgeHelper.bindLevelBadge(announce.activity, announce.announces[0].user_level, imgLevel)
            tvName.text = announce.announces[0].user_name
            if (announce.announces[0].vip_rank_image != "") {
                ImageLoader.loadImageOrFile(
                    announce.activity,
                    announce.announces[0].vip_rank_image,
                    imgGuardian
                )
                imgGuardian.visibility = View.VISIBLE
            } else {
                imgGuardian.visibility = View.GONE
            }
            ImageLoader.loadResized(
                announce.activity,
                announce.announces[0].user_logo, iconAnnounce, 80
            )
            UserViewUtils.setCrownVisibility(imgVip, announce.announces[0].is_vip)
            Logger.requireMessage("announce_gachapon : ${announce.announces[0].announce_gachapon}")
            Logger.requireMessage("numberAn : ${announce.slot}")
            Logger.requireMessage("message : ${announce.announces[0].message.length}")
            // The literal text "null" is treated like an empty value. A parse error or a missing
            // gachapon_jackpot key is swallowed, leaving tvCoupon with its inflated text.
            if (announce.announces[0].announce_gachapon != "" && announce.announces[0].announce_gachapon != "null") {
                try {
                    val announceGachapon = JSONObject(announce.announces[0].announce_gachapon)
                    tvCoupon.text = "[${announce.activity.getString(R.string.text_win)} ${announceGachapon.getString("gachapon_jackpot")} ${announce.activity.getString(R.string.text_times)}]"
                }catch (e: Exception){

                }

            } else {
                tvCoupon.text = ""
            }

            val length = announce.announces[0].message.length
            // The banner moves from 1100 to -3000, or to minus its width when that is wider. That
            // is 18 s for messages over 40 characters and 16 s otherwise.
            val animator = ObjectAnimator.ofFloat(
                slotAnnounce,
                "translationX",
                wScreen.toFloat() + 20,
                (-maxOf(3000, w)).toFloat()
            )
            // Worked: a 50-character message gives w 4000, so the banner ends at -4000 after 18 s;
            // a 30-character one gives w 2400 and ends at -3000 after 16 s.
            if (length > 40) {
                animator.duration = 18000
            } else {
                animator.duration = 16000
            }
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Only the slot's children are removed; the empty slot stays in frameView until
                // clearViews.
                override fun onAnimationEnd(animation: Animator) {
                    slotAnnounce.removeAllViews()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
            // The item is dequeued only after everything above succeeds. If an earlier step
            // throws, its banner is removed and the item is dropped from the queue.
            announce.announces.removeAt(0)
        }catch (e: Exception){
            Logger.requireMessage("announce error : ${e.message}")
            announce.frameView.removeView(slotAnnounce)
            announce.announces.removeAt(0)
        }
    }

    /**
     * Handles a tap on a warp banner. If warping is allowed, it parses the warp JSON and shows a
     * ConfirmDialog whose text and buttons depend on whether the target is the current room; if
     * warping is locked, it shows a refusal dialog. Commit in the informational dialogs and Cancel
     * in the warp dialog make the banner clickable again.
     */
    private fun onWarpClicked(
        announceManager: AnnounceManager,
        strDataWarp: String,
        warpTextView: TextView,
        clickView: View
    ) {
        if (!announceManager.warpLocked) {
            val dataWarp: AnnouncesBean.DataWarp = Gson().fromJson(strDataWarp, AnnouncesBean.DataWarp::class.java)
            val arrayList: MutableList<MoreLiveBean.DataBean> = java.util.ArrayList()
            val item = MoreLiveBean.DataBean()
            item.rtmp = ""
            item.room_id = dataWarp.room_id
            item.smallpic = dataWarp.user_logo
            item.user_logo = dataWarp.user_logo
            item.idx = dataWarp.user_id
            item.room_type = dataWarp.room_type
            item.url_api_live = dataWarp.url_api_live
            arrayList.add(item)
            val dialogEffect = ConfirmDialog(announceManager.activity)
            dialogEffect.show()
            Logger.requireMessage("TEST ROOM ID ${announceManager.currentRoomId} GG ${dataWarp.room_id}")
            // Same room: the dialog is informational, and only Commit dismisses it and re-enables
            // the banner; Cancel does nothing.
            if (announceManager.currentRoomId == dataWarp.room_id) {
                dialogEffect.setHintVisible(false)
                dialogEffect.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                    override fun onCancel() { }
                    override fun onCommit() {
                        clickView.isClickable = true
                        dialogEffect.dismiss()
                    }
                })
                dialogEffect.setDetailText(announceManager.activity.getString(R.string.text_warp_now))
            } else {
                dialogEffect.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                    // The warp is stored before the search so that, if the target is not found,
                    // the pending state is already set when the activity finishes.
                    override fun onCommit() {
                        announceManager.warpData = strDataWarp
                        announceManager.warpView = warpTextView
                        announceManager.pending = true
                        // Requires the manager's activity to be a LiveStreamPlaySlideActivity; any
                        // other activity makes this cast throw.
                        val liveActivity = (announceManager.getActivity() as LiveStreamPlaySlideActivity)
                        if (liveActivity.statusGame) liveActivity.hideGame()
                        // Targets are matched by idx against the warp's user_id; the first match
                        // clears pending and scrolls the pager to that page instead of opening a
                        // new activity.
                        for ((i, item) in (liveActivity.dataModels as List<MoreLiveBean.DataBean>).withIndex()) {
                            Logger.requireMessage("viewPager: To position idx ${item.idx} user_id ${dataWarp.user_id}")
                            if (item.idx == dataWarp.user_id) {
                                announceManager.pending = false
                                liveActivity.scrollToPage(i)
                                return
                            }
                        }
                        Logger.requireMessage("viewPager: To position idx end")
                        // No match: pending stays true and warpData and warpView are kept, so
                        // startPendingWarp can open the room.
                        liveActivity.finish()
                    }

                    override fun onCancel() {
                        clickView.isClickable = true
                        dialogEffect.dismiss()
                    }
                })
                dialogEffect.setDetailText(announceManager.activity.getString(R.string.text_warp_des, dataWarp.user_name?:""))
            }
        } else {
            // Locked: the dialog only explains that warping is refused.
            val dialogEffect = ConfirmDialog(announceManager.activity)
            dialogEffect.show()
            dialogEffect.setHintVisible(false)
            dialogEffect.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                override fun onCancel() { }
                override fun onCommit() {
                    clickView.isClickable = true
                    dialogEffect.dismiss()
                }
            })
            dialogEffect.setDetailText(announceManager.activity.getString(R.string.text_warp_can_not))
        }
        // Runs right after show(), which does not wait, so the banner cannot be tapped again while
        // a dialog is open.
        clickView.isClickable = false
    }

    fun getActivity() : Activity {
        return activity
    }

    /**
     * Consumes a pending warp at most once. pending is cleared before the lock check, so a warp
     * that is pending while locked is dropped rather than kept. The intent carries the target as
     * single extras and as a one-item "more" list at position 0. FLAG_ACTIVITY_CLEAR_TOP clears
     * the activities above an existing instance in the task.
     */
    fun startPendingWarp() {
        if (pending) {
            pending = false
            if (!warpLocked) {
                val dataWarp: AnnouncesBean.DataWarp = Gson().fromJson(warpData, AnnouncesBean.DataWarp::class.java)
                val arrayList: ArrayList<MoreLiveBean.DataBean> = ArrayList()
                val item = MoreLiveBean.DataBean()
                item.rtmp = ""
                item.room_id = dataWarp.room_id
                item.smallpic = dataWarp.user_logo
                item.user_logo = dataWarp.user_logo
                item.idx = dataWarp.user_id
                item.room_type = dataWarp.room_type
                item.url_api_live = dataWarp.url_api_live
                arrayList.add(item)
                val intent = Intent(activity, LiveStreamPlaySlideActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("url_api_live", arrayList[0].url_api_live)
                intent.putExtra("room_id", arrayList[0].room_id)
                intent.putExtra("rtmp", arrayList[0].rtmp)
                intent.putExtra("smallpic", arrayList[0].user_logo)
                intent.putExtra("room_type", arrayList[0].room_type)
                intent.putExtra("user_id", arrayList[0].idx)
                intent.putExtra("position", 0)
                intent.putExtra("more", arrayList)
                activity.startActivity(intent)
                warpView?.isClickable = false
            }
        }
    }

    fun clearViews() {
        frameView ?: return
        // Removes every banner slot, including ones whose animation is still running.
        frameView.removeAllViews()
    }

    fun setWarpView(warpView: TextView?) {
        this.warpView = warpView
    }

    fun setCurrentRoomId(roomId: String) {
        this.currentRoomId = roomId
    }

    /**
     * setPending and setWarpData let a caller set a pending warp directly; both are needed, since
     * startPendingWarp parses warpData whenever pending is true.
     */
    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /**
     * When true, onWarpClicked shows only the refusal dialog and startPendingWarp drops a pending
     * warp.
     */
    fun setWarpLocked(warpLocked: Boolean) {
        this.warpLocked = warpLocked
    }

    fun setWarpData(warpData: String?) {
        this.warpData = warpData
    }

    /**
     * Accepts the three chat message types; each is copied field by field with type "room", "all"
     * or "warp", and only warp messages carry data_warp. One showAnnounce is posted per call, and
     * it consumes whatever is at the queue head when it runs, so messages are shown in arrival
     * order.
     */
    fun addAnnounce(chatObject: Any) {
        if (chatObject is ChatRcAnnounceRoom) {
            announces.add(AnnouncesBean(chatObject.room_id, chatObject.gift_id, chatObject.user_id, chatObject.user_logo, chatObject.user_name,
            chatObject.announce_gachapon, chatObject.message, chatObject.is_vip, chatObject.vip_rank_image, chatObject.user_level, "room", ""
            ))
        } else if (chatObject is ChatRcAnnounceAll) {
            announces.add(AnnouncesBean(chatObject.room_id, chatObject.gift_id, chatObject.user_id, chatObject.user_logo, chatObject.user_name,
                chatObject.announce_gachapon, chatObject.message, chatObject.is_vip, chatObject.vip_rank_image, chatObject.user_level, "all", ""
            ))
        } else if (chatObject is ChatRcAnnounceWarp) {
            announces.add(AnnouncesBean(chatObject.room_id, chatObject.gift_id, chatObject.user_id, chatObject.user_logo, chatObject.user_name,
                chatObject.announce_gachapon, chatObject.message, chatObject.is_vip, chatObject.vip_rank_image, chatObject.user_level, "warp",
                chatObject.data_warp
            ))
        }
        // Posting to the main looper means the banner views are only touched on the main thread,
        // whatever thread calls addAnnounce.
        Handler(Looper.getMainLooper()).post {
            showAnnounce(this)
        }
    }
}
