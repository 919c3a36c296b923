/*
 * Glide listener for a seat's VIP frame image. A successful load is only logged. A failed load
 * clears the frame's URL tag, restores the avatar to the passed size, and reloads the avatar photo
 * at that size. Both callbacks return false, so Glide still does its own handling of the target
 * afterwards.
 */
package app.adapter

import android.graphics.drawable.Drawable
import app.binding.VoiceLiveItemBinding2
import app.log.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.bean.UserJoinRoomBean

class SeatImageListener(private val seat: UserJoinRoomBean.DataBean.SeatList,
                private val binding: VoiceLiveItemBinding2,
                private val size: Int) : RequestListener<Drawable> {
    private fun handleResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        Logger.log("VoiceLiveSeatAdapterHorizontalForUser onResourceReady ${seat.vip_rank_image}" )
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Logger.log("VoiceLiveSeatAdapterHorizontalForUser onLoadFailed ${seat.vip_rank_image} \n ${e?.message}" )
        // Resetting the tag makes the next bind request the frame again.
        binding.imgVipRank.tag = null
        // size is the 26dp default from bindSeat; it undoes the 20dp avatar size that bindSeat
        // used because a frame was expected.
        val params = binding.imgProfile.layoutParams
        params.width = size
        params.height = size
        binding.imgProfile.layoutParams = params

        // Seats without a logo keep their placeholder, resized only.
        if (seat.user_logo != "") {
            Glide.with(binding.imgProfile).load(seat.user_logo).diskCacheStrategy(DiskCacheStrategy.NONE).override(size, size).circleCrop().into(binding.imgProfile)
        }

        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
      return  handleResourceReady(resource,model,target,dataSource,isFirstResource)
    }
}
