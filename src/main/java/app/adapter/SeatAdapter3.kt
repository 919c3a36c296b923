/*
 * Binds voice-room seats from a SeatList. bindSeat sets the name, the avatar or lock/plus
 * placeholder, the VIP frame, and online, talking and mute marks. Each image view stores the URL
 * last loaded into it in its view tag, so rebinding with the same URL skips a reload.
 * SeatImageListener clears the frame's tag when a frame fails to load, so the next bind requests
 * it again. Seat taps reach OnSeatClickListener only after setOnSeatClickListener is called.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoiceLiveItemBinding2
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telteto.vgame.R
import com.telteto.vgame.bean.UserJoinRoomBean

/**
 * The seats list is read directly by getItemCount and onBindViewHolder, so changes to it only
 * appear after RecyclerView is notified.
 */
class SeatAdapter3(private val context: Context, private val seats: MutableList<UserJoinRoomBean.DataBean.SeatList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While this is null, touches on a seat are still consumed but not reported.
     */
    private var listener: OnSeatClickListener? = null

    fun setOnSeatClickListener(listener: OnSeatClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return seats.size
    }

    private fun bindSeat(seat: UserJoinRoomBean.DataBean.SeatList, binding: VoiceLiveItemBinding2,position: Int) {

        // An empty user_name shows the seat number instead, e.g. seat_no 3 shows "3".
        if (seat.user_name != "") {
            binding.tvName.text = seat.user_name
        } else {
            binding.tvName.text = "${seat.seat_no}"
        }
        val defaultSize = AppUtils.dpToPx(26, context)
        val vipRankSize = AppUtils.dpToPx(20, context)

        // The avatar is 26dp without a VIP frame and 20dp with one; the frame image itself is
        // requested at the 26dp size.
        val size = if (seat.vip_rank_image == "") {
            defaultSize
        } else {
            vipRankSize
        }

        val res = context.resources
        val params = binding.imgProfile.layoutParams
        params.width = size
        params.height = size
        binding.imgProfile.layoutParams = params
        // The avatar check comes first, so a locked seat with a logo still shows the photo with no
        // padding. Otherwise the lock icon gets 7dp padding and the plus icon 4dp.
        val paddingPx = when {
            seat.user_logo != "" -> 0
            seat.is_lock == "1" -> AppUtils.dpToPx(7, context)
            else -> AppUtils.dpToPx(4, context)
        }
        binding.imgProfile.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

        if (seat.user_logo != "") {
            val currentLogoTag = binding.imgProfile.tag
            // The tag holds the URL already loaded, so a rebind with the same logo skips the
            // request. The tint is removed because the placeholder branch tints the view, which
            // would recolor a photo.
            if (currentLogoTag != seat.user_logo) {
                // 移除 imgProfile 的着色效果
                ImageViewCompat.setImageTintList(binding.imgProfile, null)
                // Nothing is written to or read from the disk cache, and the image is decoded at
                // the avatar's pixel size before the circle crop.
                Glide.with(binding.imgProfile).load(seat.user_logo).diskCacheStrategy(DiskCacheStrategy.NONE).override(size, size).circleCrop().into(binding.imgProfile)

                binding.imgProfile.tag = seat.user_logo
            }
        } else {
            // 如果 user_logo 为空，清除缓存并重置 tag
            if (binding.imgProfile.tag != null) {
                // Clearing cancels any pending avatar load, so a late result cannot replace the
                // placeholder set just below.
                Glide.with(binding.imgProfile).clear(binding.imgProfile)
                binding.imgProfile.tag = null
            }

            // Locked empty seats show a gray lock icon; open empty seats show a white plus icon.
            if (seat.is_lock == "1") {
                binding.imgProfile.setImageResource(R.mipmap.ic_lock_seats)
                ImageViewCompat.setImageTintList(binding.imgProfile, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)))
            } else {
                binding.imgProfile.setImageResource(R.drawable.ic_plus)
                ImageViewCompat.setImageTintList(binding.imgProfile, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
            }
        }

        if (seat.vip_rank_image != "") {
            val currentTag = binding.imgVipRank.tag
            if (currentTag != seat.vip_rank_image) {
                // SeatImageListener gets the 26dp default size so that a failed frame can restore
                // the avatar to full size.
                Glide.with(binding.imgVipRank).load(seat.vip_rank_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(defaultSize, defaultSize)
                    .listener(SeatImageListener(seat,binding,defaultSize))
                    .into(binding.imgVipRank)
                binding.imgVipRank.tag = seat.vip_rank_image
            }
        } else {
            // 如果图片为空，清除缓存并重置 tag
            if (binding.imgVipRank.tag != null) {
                Glide.with(binding.imgVipRank).clear(binding.imgVipRank)
                binding.imgVipRank.tag = null
            }
        }
        // With a frame the ring behind the avatar is transparent; without one it is purple.
        binding.linearImg.background = if (seat.vip_rank_image != "") {
            ResourcesCompat.getDrawable(res, R.drawable.bg_oval_tranparent, null)
        } else {
            ResourcesCompat.getDrawable(res, R.drawable.bg_oval_purple, null)
        }

        // imgOnline is shown when isOnline is false and hidden when it is true.
        if (seat.isOnline) {
            binding.imgOnline.visibility = View.GONE
        } else {
            binding.imgOnline.visibility = View.VISIBLE
        }

        // A talking seat gets a green ring; any other seat's ring is reset to transparent.
        if (seat.isTalking) {
            binding.linearBg.background = ResourcesCompat.getDrawable(res, R.drawable.bg_oval_green, null)
        } else {
            binding.linearBg.background = ResourcesCompat.getDrawable(res, R.drawable.bg_oval_tranparent, null)
        }

        // The seat is reported on ACTION_DOWN, not on release. The parent is barred from
        // intercepting on that down event, and any later action, including move, lifts the bar.
        // Returning true consumes every event, so the root never sees a normal click. The position
        // and seat are the ones captured at bind time, and a null user_id is sent as "".
        binding.root.setOnTouchListener { v, event ->

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 阻止父视图拦截触摸事件
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                    listener?.onSeatClick("${seat.seat_no}",seat.is_lock,
                        seat.user_id?:"",position,seat.order_no)
                }

                else -> {
                    // 其他事件时释放父视图的触摸事件拦截
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener true
        }
        // Only is_mute "1" shows the mute icon on a black circle with 2dp padding. Otherwise the
        // view is INVISIBLE, so it keeps its space in the layout.
        if (seat.is_mute.equals("1")) {
            binding.viewStatus.visibility = View.VISIBLE
            binding.viewStatus.background =
                ResourcesCompat.getDrawable(res, R.drawable.bg_cicle_beauty_black, null)
            binding.viewStatus.setPadding(
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context)
            )

            // 加载新图片
            Glide.with(context).load(R.mipmap.shipin_sound_off).into(binding.viewStatus)

        } else {
            // 设置不可见
            binding.viewStatus.visibility = View.INVISIBLE
        }
    }
    /**
     * onCreateViewHolder only creates SeatViewHolder, so every bound holder passes this check.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val seat = seats[position]
        if (holder is SeatViewHolder) {
            bindSeat(seat, holder.binding,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =  VoiceLiveItemBinding2.inflate(LayoutInflater.from(parent.context), parent,  false)
        return SeatViewHolder(binding)
    }

        inner class SeatViewHolder(val binding: VoiceLiveItemBinding2) : RecyclerView.ViewHolder(binding.root)

    interface OnSeatClickListener {
        fun onSeatClick(seatNo: String, isLock: String, userId: String,position: Int,order_no : String)
    }
}
