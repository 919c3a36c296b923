/*
 * Binds a list of live-room seat records to RecyclerView tiles and reports touches on a tile to a
 * registered listener. Each tile shows a name, an avatar or placeholder icon, an optional VIP
 * frame, and offline, talking and mute indicators. onCreateViewHolder inflates each tile and, in
 * compact mode, shrinks its image layers and name text. onBindViewHolder hands the tile's views to
 * bindSeat, which sizes the avatar and sets backgrounds and images from the seat record. The image
 * views keep the last requested URL in their tag so that rebinding the same seat skips a reload,
 * and ImageLoadListener resizes and reloads the avatar when the VIP frame fails to load.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.VoiceLiveItemBinding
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
 * Adapter positions index straight into seats, and compact chooses the smaller dp sizes used by
 * both view creation and binding.
 */
class VoiceLiveSeatAdapter(
    private val context: Context,
    private val seats: List<UserLiveRoomBean.ListSeat>,
    private val compact: Boolean
) : RecyclerView.Adapter<VoiceLiveSeatAdapter.SeatViewHolder>() {

    /**
     * Receives the seat's fields as strings, with null fields replaced by empty strings, plus the
     * adapter position of the touched tile.
     */
    interface OnSeatClickListener {
        fun onSeatClick(
            seatNo: String,
            userName: String,
            userLogo: String,
            orderNo: String,
            status: String,
            isLock: String,
            pos: Int,
            userId: String
        )
    }

    /**
     * Outer tile size in dp, used for the frame layer and for an avatar that has no frame.
     */
    private val avatarSize = if (compact) 50 else 60
    /**
     * Avatar size in dp when a VIP frame is shown, so the avatar sits inside the frame; in normal
     * mode that is a 42dp avatar inside a 60dp frame.
     */
    private val vipRankSize = if (compact) 35 else 42
    /**
     * Stays null until setListener is called, and touches are still consumed while it is null.
     */
    private var listener: OnSeatClickListener? = null

    inner class SeatViewHolder(val binding: VoiceLiveItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = seats.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val binding = VoiceLiveItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // In compact mode, shrink the image layers of the seat tile and
        // use a smaller single-line name.
        if (compact) {
            // All four image layers get the same square size so they stack exactly on top of each
            // other.
            val sizePx = AppUtils.dpToPx(avatarSize, context)
            listOf(
                binding.linearImg,
                binding.imgVipRank,
                binding.imgProfile,
                binding.imgProfile2
            ).forEach { view ->
                view.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = sizePx
                    height = sizePx
                }
            }
            binding.tvName.textSize = 11f
            binding.tvName.maxLines = 1
            binding.tvName.ellipsize = android.text.TextUtils.TruncateAt.END
            binding.conLayout.setPadding(
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context),
                AppUtils.dpToPx(2, context)
            )
            (binding.tvName.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = AppUtils.dpToPx(2, context)
                binding.tvName.layoutParams = it
            }
        }

        return SeatViewHolder(binding)
    }

    fun setListener(listener: OnSeatClickListener) {
        this.listener = listener
    }

    fun bindSeat(
        tvName: TextView,
        root: ConstraintLayout,
        viewStatus: ImageView,
        data: UserLiveRoomBean.ListSeat,
        viewProfile: ImageView,
        linearBgTalking: FrameLayout,
        imgOnline: ImageView,
        imgVipRank: ImageView,
        linearImg: FrameLayout,
        position: Int
    ) {
        // A seat with an empty name shows its seat number instead; a null name also takes the
        // first branch, because null is not equal to "".
        if (data.user_name!="") {
            tvName.text = data.user_name
        }else{
            tvName.text = data.seat_no.toString()
        }
        Logger.log("VoiceLiveAdapterVJ data.vip_rank_image "+data.vip_rank_image)

        val sizePx = AppUtils.dpToPx(avatarSize, context)
        val vipRankPx = AppUtils.dpToPx(vipRankSize, context)

        // Without a VIP frame the avatar takes the full tile size
        var avatarSizePx = vipRankPx
        if (data.vip_rank_image.equals(""))
            avatarSizePx = sizePx


        viewProfile.updateLayoutParams<ViewGroup.LayoutParams> {
            width = avatarSizePx
            height = avatarSizePx
        }
        // A seat with a photo gets no padding, a locked empty seat gets 10dp so the lock icon is
        // inset, and an open empty seat gets 5dp around the plus icon.
        val padding = if (!data.user_logo.equals("")) 0
        else if (data.is_lock.equals("1")) AppUtils.dpToPx(10,context)
        else AppUtils.dpToPx(5,context)

        viewProfile.setPadding(padding,padding,padding,padding)




        if (data.vip_rank_image != "") {
            // Comparing with the tag skips reloading the frame when a recycled tile is bound to
            // the same URL again.
            if (imgVipRank.tag != data.vip_rank_image) {
                // The listener receives the avatar view and full tile size so it can enlarge and
                // reload the avatar if this frame fails.
                Glide.with(imgVipRank)
                    .load(data.vip_rank_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(sizePx, sizePx)
                    .listener(ImageLoadListener(data,viewProfile,sizePx))
                    .into(imgVipRank)
                imgVipRank.tag = data.vip_rank_image
            }
        } else {
            // Only clear if we previously had an image
            if (imgVipRank.tag != null) {
                // Clearing removes the previous seat's frame from a recycled tile and cancels any
                // load still pending.
                Glide.with(imgVipRank).clear(imgVipRank)
                imgVipRank.tag = null
            }
        }

        if (data.vip_rank_image != "") {
            // With a frame image the oval background is transparent so the frame supplies the
            // ring; without one a purple oval is drawn.
            linearImg.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_oval_tranparent,
                null
            )
        } else {
            linearImg.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_oval_purple,
                null
            )
        }

        // imgOnline acts as an offline marker: it is shown only when the seat's user is not
        // online.
        if (data.is_online)
            imgOnline.visibility = View.GONE
        else
            imgOnline.visibility = View.VISIBLE

        if (data.isTalking) {
            // A green oval behind the avatar marks a seat whose user is currently talking.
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

        if (data.user_logo != "") {
            if (viewProfile.tag != data.user_logo) {
                // Removes the tint that the lock or plus placeholder branch may have left on a
                // recycled view; otherwise the photo would be tinted.
                ImageViewCompat.setImageTintList(viewProfile, null);

                Glide.with(viewProfile)
                    .load(data.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(avatarSizePx, avatarSizePx)
                    .circleCrop()
                    .into(viewProfile)

                viewProfile.tag = data.user_logo
            }
        } else {
            // Clear the previously loaded image
            if (viewProfile.tag != null) {
                Glide.with(viewProfile).clear(viewProfile)
                viewProfile.tag = null
            }

            // Empty seats show a gray lock icon when locked and a white plus icon when open.
            if (data.is_lock.equals("1")) {
                viewProfile.setImageResource(R.mipmap.ic_lock_seats)
                ImageViewCompat.setImageTintList(viewProfile, ColorStateList.valueOf(ContextCompat.getColor(this.context,R.color.gray)))
            } else {
                viewProfile.setImageResource(R.drawable.ic_plus)
                ImageViewCompat.setImageTintList(viewProfile, ColorStateList.valueOf(ContextCompat.getColor(this.context,R.color.white)))
            }
        }

        // The touch handler is replaced on every bind so it captures this seat's data and
        // position. The click fires on press rather than release. While the finger is down the
        // parent is told not to intercept, and any other action releases it. Returning true
        // consumes every event, so no ordinary click listener would run.
        root.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onSeatClick(
                    data.seat_no.toString(),
                    data.user_name ?: "",
                    data.user_logo ?: "",
                    data.order_no ?: "",
                    data.status ?: "",
                    data.is_lock ?: "",
                    position,
                    data.user_id ?: ""
                )
                Logger.log("GameLiveSeatAdapter ACTION_DOWN check")
            } else {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            true
        }


        // Mute icon
        if (data.is_mute == "1") {
            viewStatus.visibility = View.VISIBLE
            viewStatus.background = ResourcesCompat.getDrawable(
                context.resources, R.drawable.bg_cicle_beauty_black, null
            )
            viewStatus.setPadding(
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context)
            )
            // The mute icon is reloaded on every bind; unlike the frame and avatar, it has no tag
            // check.
            Glide.with(context).load(R.mipmap.shipin_sound_off).into(viewStatus)
        } else {
            viewStatus.visibility = View.GONE
        }

        data.is_online
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        // The seat at the same index as the adapter position supplies the data.
        val data = seats[position]
        bindSeat(
            holder.binding.tvName,
            holder.binding.conLayout,
            holder.binding.viewStatus,
            data,
            holder.binding.imgProfile,
            holder.binding.linearBg,
            holder.binding.imgOnline,
            holder.binding.imgVipRank,
            holder.binding.linearImg,
            position
        )
    }

    /**
     * Watches the VIP frame load. If it fails, the avatar takes the full tile size, because no
     * frame will surround it.
     */
    class ImageLoadListener(
        private val data: UserLiveRoomBean.ListSeat,
        private val imgProfile: ImageView,
        private val sizePx: Int
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            Logger.log("VoiceLiveAdapterVJ onLoadFailed ${data.vip_rank_image} \n ${e?.message}")
            // Forget the requested URL so the next bind requests the frame again and this handler runs.
            (target as? ImageViewTarget<*>)?.getView()?.tag = null
            // The avatar was sized for a frame during bind, so it is enlarged to the full tile
            // size here.
            imgProfile.updateLayoutParams<ViewGroup.LayoutParams> {
                width = sizePx
                height = sizePx
            }
            // The photo is loaded again at the new size; an empty logo keeps its placeholder icon.
            if (data.user_logo != "") {
                Glide.with(imgProfile)
                    .load(data.user_logo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(sizePx, sizePx)
                    .circleCrop()
                    .into(imgProfile)
            }
            // Returning false lets Glide carry on with its normal failure handling on the frame
            // view.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Only logs; returning false lets Glide set the frame drawable on its view as usual.
            Logger.log("VoiceLiveAdapterVJ onResourceReady ${data.vip_rank_image}")

            return false
        }
    }
}
