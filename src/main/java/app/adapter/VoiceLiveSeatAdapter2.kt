/*
 * Shows each seat of a list as a small round cell and reports presses on it. onCreateViewHolder
 * inflates the item binding, onBindViewHolder hands the seat at that index to
 * SeatViewHolder.bindSeat, and bindSeat passes the bound views to updateSeatView. updateSeatView
 * sets the name, avatar size and padding, VIP frame, backgrounds, online and mute badges, and the
 * touch handler. View tags record the last requested image URL so that rebinding the same seat
 * starts no new load. When the VIP frame fails to load, SeatImageListener enlarges the avatar and
 * loads it again.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.VoiceLiveItem2Binding
import app.log.Logger
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.R
import com.telteto.vgame.bean.UserLiveRoomBean

/**
 * Seats are read by index on every bind, so the item count and positions follow the list passed in
 * here.
 */
class VoiceLiveSeatAdapter2(
    private val context: Context,
    private val seats: List<UserLiveRoomBean.ListSeat>
) : RecyclerView.Adapter<VoiceLiveSeatAdapter2.SeatViewHolder>() {
    /**
     * Stays null until setListener is called, and presses before that are dropped by the safe call
     * in the touch handler.
     */
    private var listener: OnSeatClickListener? = null

    interface OnSeatClickListener {
        /**
         * Every text argument is non-null: null seat fields arrive as "", and seatNo is seat_no
         * converted with toString().
         */
        fun onSeatClick(
            seatNo: String,
            userName: String,
            userLogo: String,
            orderNo: String,
            status: String,
            isLock: String,
            position: Int,
            userId: String
        )
    }

    fun setListener(listener: OnSeatClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val binding = VoiceLiveItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        val seat = seats[position]
        // The position passed here is captured at bind time and later sent unchanged to the
        // listener on each press.
        holder.bindSeat(seat, position)
    }

    override fun getItemCount(): Int = seats.size

    inner class SeatViewHolder(val binding: VoiceLiveItem2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindSeat(seat: UserLiveRoomBean.ListSeat, position: Int) {
            binding.apply {
                updateSeatView(
                    tvName,
                    conLayout,
                    viewStatus,
                    seat,
                    imgProfile,
                    linearBg,
                    imgOnline,
                    imgVipRank,
                    linearImg,
                    position
                )
            }

        }
    }

    /**
     * Attached only to VIP frame requests, but it holds the avatar view and the full 26dp size,
     * because a failed frame means the avatar should fill the cell.
     */
    class SeatImageListener(
        private val seat: UserLiveRoomBean.ListSeat,
        private val view: ImageView,
        private val size: Int
    ) :
         RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("VoiceLiveSeatAdapterHorizontal onResourceReady ${seat.vip_rank_image}")
            // Returning false lets Glide place the frame drawable into its target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("VoiceLiveSeatAdapterHorizontal onLoadFailed ${seat.vip_rank_image} \n ${e?.message}")
            // Forget the requested URL so the next bind requests the frame again and this handler runs.
            (target as? ImageViewTarget<*>)?.getView()?.tag = null
            // Reassigning layoutParams after changing them asks the view for a new layout pass, so
            // the new size takes effect.
            view.apply {
                layoutParams.height = size
                layoutParams.width = size
                layoutParams = layoutParams
            }
            // Loads the avatar again at the larger size without changing the avatar's tag. A seat
            // without a logo keeps its icon and only grows.
            if (seat.user_logo != "") {
                Glide.with(view).load(seat.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).apply {
                        override(size, size)
                        circleCrop()
                    }.into(view)
            }
            // Returning false leaves the failed frame request to Glide's normal failure handling.
            return false
        }
    }

    /**
     * Most steps set a value in both branches, because a recycled view may still show the state of
     * an earlier seat.
     */
    fun updateSeatView(
        tvName: TextView,
        root: ConstraintLayout,
        viewStatus: ImageView,
        seat: UserLiveRoomBean.ListSeat,
        viewProfile: ImageView,
        linearBgTalking: FrameLayout,
        imgOnline: ImageView,
        imgVipRank: ImageView,
        linearImg: FrameLayout,
        position: Int
    ) {
        if (seat.user_name != "") {
            tvName.text = seat.user_name
        } else {
            // An empty name falls back to the seat number, so every cell shows some label.
            tvName.text = seat.seat_no.toString()
        }

        // 设置头像尺寸
        val maxSize = AppUtils.dpToPx(26, context)
        // With a VIP frame the avatar is 20dp inside a 26dp frame. Without one, the avatar takes
        // the full 26dp.
        var size = AppUtils.dpToPx(20, context)
        if (seat.vip_rank_image == "") {
            size = maxSize
        }
        viewProfile.layoutParams.apply {
            width = size
            height = size
        }.let { viewProfile.layoutParams = it }

        // 设置内边距
        val padding = when {
            // A logo fills the circle with no padding. A lock icon gets 7dp of inset and the plus
            // icon gets 4dp, which shrinks the icon inside the same circle.
            seat.user_logo != "" -> 0
            seat.is_lock == "1" ->  AppUtils.dpToPx(7, context)
            else -> AppUtils.dpToPx(4, context)
        }
        viewProfile.setPadding(padding, padding, padding, padding)

        // 加载VIP等级图片
        if (seat.vip_rank_image != "") {
            // The tag holds the URL last requested for this recycled view, so rebinding the same
            // seat starts no new load. It is set as the request starts and cleared on failure, so
            // a failed URL is retried on a later bind.
            if ( imgVipRank.tag != seat.vip_rank_image) {
                imgVipRank.tag = seat.vip_rank_image
                Glide.with(imgVipRank)
                    .load(seat.vip_rank_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(maxSize, maxSize)
                    .listener(SeatImageListener(seat ,viewProfile, maxSize))
                    .into(imgVipRank)
            }

        } else if (  imgVipRank.tag != null) {
            // Clears a frame left over from the seat this view showed before, so a recycled cell
            // shows no stale frame.
            Glide.with(imgVipRank).clear(imgVipRank)
            imgVipRank.tag = null
        }
        // 设置座位背景颜色
        linearImg.background = if (seat.vip_rank_image != "") {
            // The background is transparent behind a VIP frame and a purple circle otherwise.
            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_tranparent, null)
        } else  {
            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_purple, null)
        }

        // 设置在线状态
        if (seat.is_online) {
            // The badge is shown only when the user is not online.
            imgOnline.visibility = View.GONE
        } else {
            imgOnline.visibility = View.VISIBLE
        }

        // 设置说话状态
        if (seat.isTalking) {
            linearBgTalking.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_oval_green,
                null
            )
        } else {
            linearBgTalking.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_oval_tranparent,
                null
            )
        }

        // 加载头像
        if (seat.user_logo != "") {
            // The tint is removed before loading because the lock and plus icons below set one,
            // and it would otherwise colour the photo.
            if (viewProfile.tag != seat.user_logo) {
                ImageViewCompat.setImageTintList(viewProfile, null)
                Glide.with(viewProfile)
                    .load(seat.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(size, size)
                    .circleCrop()
                    .into(viewProfile)
                viewProfile.tag = seat.user_logo
            }
        } else {
            if (viewProfile.tag != null) {
                // Cancelling the earlier request first stops a pending logo load from replacing
                // the icon set below.
                Glide.with(viewProfile)
                    .clear(viewProfile)
                viewProfile.tag = null
            }
            // Only the string "1" counts as locked, and any other value shows the plus icon.
            if (seat.is_lock == "1") {
                viewProfile.setImageResource(R.mipmap.ic_lock_seats)
                ImageViewCompat.setImageTintList(viewProfile,  ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)))
            } else {
                viewProfile.setImageResource(R.drawable.ic_plus)
                ImageViewCompat.setImageTintList(viewProfile,  ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
            }
        }

        // 设置点击事件
        root.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下时，要求父控件不拦截事件
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                    // The seat and the position come from this bind, and the listener is read when
                    // the press happens.
                    listener?.onSeatClick(
                        seat.seat_no.toString(),
                        seat.user_name ?: "",
                        seat.user_logo ?: "",
                        seat.order_no ?: "",
                        seat.status ?: "",
                        seat.is_lock  ?: "",
                        position,
                        seat.user_id ?: ""
                    )
                }
                else -> {
                    // 其他事件时，不再要求父控件不拦截事件
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            // 消耗事件，不传递给父控件
            true
        }

        // 设置静音状态
        if (seat.is_mute == "1") {
            // Only the string "1" counts as muted, and the icon is loaded through Glide on each
            // bind of a muted seat.
            viewStatus.visibility = View.VISIBLE
            viewStatus.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_cicle_beauty_black,
                null
            )
            viewStatus.setPadding(
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context)
            )
            Glide.with(context).load(R.mipmap.shipin_sound_off)
                .into(viewStatus)
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when mute changes.
            viewStatus.visibility = View.INVISIBLE
        }
    }
}
