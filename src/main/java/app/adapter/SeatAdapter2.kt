/*
 * Renders room seats in a RecyclerView. Each cell shows the occupant's name, avatar, an optional
 * VIP frame, the imgOnline marker, a talking ring and a mute badge; an empty seat shows a lock or
 * plus icon instead of an avatar. onCreateViewHolder inflates a cell and shrinks it in compact
 * mode, and onBindViewHolder hands each seat to bindSeat, which sizes the views and loads images
 * through Glide. Image view tags hold the last requested URL, so a rebind with the same URL skips
 * the reload. A touch-down on a cell reports the seat to the listener given to setListener.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.R
import com.telteto.vgame.bean.UserJoinRoomBean
import app.binding.VoiceLiveItemBinding
import app.log.Logger
import app.util.AppUtils

class SeatAdapter2(
    private val context: Context,
    private val listDataSeat: List<UserJoinRoomBean.DataBean.SeatList>,
    private val compact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: SeatActionListener? = null
    /**
     * Sizes in dp: compact mode uses 50 for the seat and 35 for the avatar, otherwise 60 and 42.
     * The smaller avatar leaves room for the VIP frame, which is drawn at the full seat size.
     */
    private val seatSizeDp: Int = if (compact) 50 else 60
    private val avatarSizeDp: Int = if (compact) 35 else 42

    /**
     * Called on touch-down with the seat's fields. All values are strings except the adapter
     * position.
     */
    interface SeatActionListener {
        fun onSeatAction(seatNo: String, isLock: String, userId: String, position: Int, orderNo: String)
    }

    fun setListener(listener: SeatActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = listDataSeat.size

    /**
     * Sets every view state on both branches of each condition, because recycled holders still
     * carry the previous seat's images, tags and visibilities.
     */
    fun bindSeat(data: UserJoinRoomBean.DataBean.SeatList, binding: VoiceLiveItemBinding, position: Int) {
        // With an empty user name, the cell shows the seat number instead.
        if (data.user_name != "") {
            binding.tvName.text = data.user_name
        } else {
            binding.tvName.text = data.seat_no.toString()
        }

        Logger.log("VoiceLiveAdapter data.vip_rank_image position : ${position} \n viprankimage ${data.vip_rank_image}")

        val seatPx = AppUtils.dpToPx(seatSizeDp, context)
        var avatarPx = AppUtils.dpToPx(avatarSizeDp, context)
        // With no VIP frame, the avatar grows to the whole seat. In non-compact mode, for example,
        // it goes from 42dp to 60dp.
        if (data.vip_rank_image == "") {
            avatarPx = seatPx
        }

        val imgProfileLayout = binding.imgProfile.layoutParams
        imgProfileLayout.width = avatarPx
        imgProfileLayout.height = avatarPx
        binding.imgProfile.layoutParams = imgProfileLayout

        // A loaded photo fills the view with no inset. The lock icon gets a 10dp inset and the
        // plus icon gets 5dp.
        val avatarPadding: Int = when {
            data.user_logo != "" -> 0
            data.is_lock == "1" -> AppUtils.dpToPx(10, context)
            else -> AppUtils.dpToPx(5, context)
        }

        binding.imgProfile.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding)

        if (data.user_logo != "") {
            // Skips the request when this view already asked for the same URL. The tint is cleared
            // first because the lock and plus icons left one set.
            if (binding.imgProfile.tag != data.user_logo) {
                ImageViewCompat.setImageTintList(binding.imgProfile, null)
                Glide.with(binding.imgProfile)
                    .load(data.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(avatarPx, avatarPx)
                    .circleCrop()
                    .into(binding.imgProfile)
                binding.imgProfile.tag = data.user_logo
            }
        } else {
            // Cancels or clears any earlier avatar load, so a late result cannot cover the lock or
            // plus icon on a recycled holder.
            if (binding.imgProfile.tag != null) {
                Glide.with(binding.imgProfile).clear(binding.imgProfile)
                binding.imgProfile.tag = null
            }
            when {
                data.is_lock == "1" -> {
                    binding.imgProfile.setImageResource(R.mipmap.ic_lock_seats)
                    ImageViewCompat.setImageTintList(binding.imgProfile, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)))
                }
                else -> {
                    binding.imgProfile.setImageResource(R.drawable.ic_plus)
                    ImageViewCompat.setImageTintList(binding.imgProfile, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)))
                }
            }
        }

        // The frame loads at the full seat size, and its listener handles a failed load.
        if (data.vip_rank_image != "") {
            if (binding.imgVipRank.tag != data.vip_rank_image) {
                Glide.with(binding.imgVipRank)
                    .load(data.vip_rank_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(seatPx, seatPx)
                    .listener(SeatImageLoadListener(data, binding, seatPx))
                    .into(binding.imgVipRank)
                binding.imgVipRank.tag = data.vip_rank_image
            }
        } else {
            if (binding.imgVipRank.tag != null) {
                Glide.with(binding.imgVipRank).clear(binding.imgVipRank)
                binding.imgVipRank.tag = null
            }
        }

        // With a frame, the oval background is transparent so the frame shows. Without one, it is
        // purple.
        binding.linearImg.background = if (data.vip_rank_image != "") {
            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_tranparent, null)
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_purple, null)
        }

        // imgOnline is shown only when the seat is not online.
        if (data.isOnline) {
            binding.imgOnline.visibility = View.GONE
        } else {
            binding.imgOnline.visibility = View.VISIBLE
        }

        if (data.isTalking) {
            binding.linearBg.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_green, null)
        } else {
            binding.linearBg.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_tranparent, null)
        }

        // Reports the seat on touch down and keeps the parent from intercepting the gesture.
        binding.getRoot().setOnTouchListener(object : View.OnTouchListener {
            // Returning true consumes every event, so the root never produces its own clicks. The
            // seat is reported on ACTION_DOWN, before the finger lifts, using the position
            // captured when the cell was bound.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(true)
                        listener?.onSeatAction(
                            data.seat_no.toString(),
                            data.is_lock,
                            data.user_id ?: "",
                            position,
                            data.order_no
                        )
                        Logger.log("GameLiveSeatAdapter ACTION_DOWN check")
                    }
                    else -> {
                        // Every other action, including UP and CANCEL, lets the parent intercept
                        // again.
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return true
            }
        })

        // The mute badge gets a 3dp inset on each side, and its icon is a local mipmap loaded
        // through Glide.
        if (data.is_mute.equals("1")) {
            binding.viewStatus.visibility = View.VISIBLE
            binding.viewStatus.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_cicle_beauty_black, null)
            binding.viewStatus.setPadding(
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context)
            )
            Glide.with(context).load(R.mipmap.shipin_sound_off).into(binding.viewStatus)
        } else {
            binding.viewStatus.visibility = View.GONE
        }
    }

    /**
     * Holds the seat, binding and seat size from the bind that started the frame load. If the
     * frame fails, it switches the avatar to the frameless layout.
     */
    class SeatImageLoadListener(
        private val seat: UserJoinRoomBean.DataBean.SeatList,
        private val binding: VoiceLiveItemBinding,
        private val sizePx: Int
    ) : RequestListener<Drawable> {

        // Without the VIP frame the avatar takes the full seat size.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("VoiceLiveAdapter onLoadFailed ${seat.vip_rank_image} \n ${e?.message}")
            // Resetting the tag makes the next bind request the frame again.
            binding.imgVipRank.tag = null
            // sizePx is the seat size, so the avatar takes the space the frame would have used.
            val layoutParams = binding.imgProfile.layoutParams
            layoutParams.width = sizePx
            layoutParams.height = sizePx
            binding.imgProfile.layoutParams = layoutParams

            // Reloads the photo at the new size so the circle crop matches. The imgProfile tag is
            // left unchanged because it already holds this URL.
            if (seat.user_logo != "") {
                Glide.with(binding.imgProfile)
                    .load(seat.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(sizePx, sizePx)
                    .circleCrop()
                    .into(binding.imgProfile)
            }
            // Returning false lets Glide still pass the failure on to the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("VoiceLiveAdapter onResourceReady ${seat.vip_rank_image}")
            // Returning false lets Glide put the drawable into imgVipRank as usual.
            return false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val seat = listDataSeat[position]
        // onCreateViewHolder only ever returns SeatViewHolder, so this check always passes.
        if (holder is SeatViewHolder) {
            bindSeat(seat, holder.getBinding(), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VoiceLiveItemBinding.inflate(inflater, parent, false)

        // In compact mode, the four image views start at the seat size. bindSeat still resizes
        // imgProfile on every bind.
        if (compact) {
            val seatPx = AppUtils.dpToPx(seatSizeDp, context)
            for (view in listOf(
                binding.linearImg,
                binding.imgVipRank,
                binding.imgProfile,
                binding.imgProfile2
            )) {
                val layoutParams = view.layoutParams
                layoutParams.width = seatPx
                layoutParams.height = seatPx
                view.layoutParams = layoutParams
            }

            // The name uses 11sp text on a single line and ends in an ellipsis when it is too
            // long.
            binding.tvName.textSize = 11f
            binding.tvName.maxLines = 1
            binding.tvName.ellipsize = TextUtils.TruncateAt.END
            binding.conLayout.setPadding(
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context)
            )

            // The top margin is applied only when tvName's parent uses margin layout params;
            // otherwise this step is skipped.
            val params = binding.tvName.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                params.topMargin = AppUtils.dpToPx(2, context)
                binding.tvName.layoutParams = params
            }
        }

        return SeatViewHolder(binding)
    }

    inner class SeatViewHolder(
        private val binding: VoiceLiveItemBinding
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Gives bindSeat access to the inflated views of this cell.
         */
        fun getBinding(): VoiceLiveItemBinding = binding
    }
}
