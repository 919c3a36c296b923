/*
 * Renders the seats of a live room in a RecyclerView: a name, an avatar or lock/empty icon, a
 * speaking ring, and a request or mute badge for each seat. seatMode selects one of two holder
 * classes at creation. onBindViewHolder looks up the seat at the position, and both holder kinds
 * feed the same views into bindSeat. Before drawing, bindSeat cancels any Glide load on the avatar
 * and clears leftover avatar and badge styling, so recycled rows start clean. Touches report the
 * seat's full details to the LiveSeatClickListener set through setListener.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.GameLiveItemBinding
import app.log.Logger
import app.util.AppUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telteto.vgame.R
import com.telteto.vgame.bean.UserLiveRoomBean
import androidx.core.view.ViewCompat
class LiveRoomSeatAdapter(val context: Context, val seats:List<UserLiveRoomBean.ListSeat>,val seatMode:Int)
    :  RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Gets the seat number as text; name, logo, order number, status and lock flag with null
     * turned into empty text; then the position and the user id.
     */
    interface LiveSeatClickListener {
        fun onSeatClick(
            seatNo: String,
            userName: String,
            userLogo: String,
            orderNo: String,
            status: String,
            isLock: String,
            position: Int,
            id: String // user id of the seat
        )
    }



    /**
     * Stays null until setListener runs; until then touches are swallowed without a callback.
     */
    private var listener: LiveSeatClickListener? = null

    fun setListener(listener: LiveSeatClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return seats.size
    }

    override fun getItemViewType(position: Int): Int {
        // Same type for every position, chosen once by seatMode: 1 for mode 1, 0 for anything
        // else.
        return if(seatMode == 1) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One layout serves both holder kinds; viewType only picks the wrapper class.
        if (viewType == 1) {
            val binding = GameLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LiveSeatViewHolderAlt(binding)
        }
        val binding = GameLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LiveSeatViewHolder(binding)
    }

    /**
     * Draws one seat, first resetting state that a recycled row may still hold, then setting the
     * new values.
     */
    fun bindSeat(
        tvName: TextView,
        root: ConstraintLayout,
        viewStatus: ImageView,
        data: UserLiveRoomBean.ListSeat,
        viewProfile: ImageView,
        linearBgTalking: FrameLayout,
        position: Int
    ) {
        // With no name the label shows the seat number instead, e.g. "7" for seat_no 7.
        if (data.user_name != "") {
            tvName.text = data.user_name
        } else {
            tvName.text = "${data.seat_no}"
        }

        // Green ring marks a speaking user, white a silent one.
        if (data.isTalking) {
            linearBgTalking.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_green, null)
        } else {
            linearBgTalking.background =
                ResourcesCompat.getDrawable(context.resources, R.drawable.bg_oval_white, null)
        }

        // Removes lock styling from a previous bind. The Glide clear cancels any logo load still
        // in flight, so it cannot land on top of the icon chosen below.
        ViewCompat.setBackgroundTintList(viewProfile, null)
        viewProfile.setPadding(0,0,0,0)
        Glide.with(viewProfile).clear(viewProfile)

        // A logo takes precedence over the lock flag; only seats without a logo show the lock or
        // the empty-seat icon. Logos are circle-cropped and never written to disk cache.
        if (data.user_logo != "")
            Glide.with(viewProfile)
                .load(data.user_logo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .into(viewProfile)
        else if (data.is_lock == "1") {
            viewProfile.setImageResource(R.mipmap.ic_lock_seats)

            // A gray tint behind a 5dp inset gives the lock icon a gray circular backdrop.
            ViewCompat.setBackgroundTintList(
                viewProfile,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray))
            )
            viewProfile.setPadding(
                AppUtils.dpToPx(5, context),
                AppUtils.dpToPx(5, context),
                AppUtils.dpToPx(5, context),
                AppUtils.dpToPx(5, context)
            )
        }
        else {
            viewProfile.setImageResource(R.mipmap.ic_seat_game_live)
        }

        // Installed fresh on each bind, so the callback carries the data and position of the seat
        // last bound to this row.
        root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    // Reports the seat as soon as the finger goes down, not on lift.
                    MotionEvent.ACTION_DOWN -> {
                        // Keeps the parent from intercepting the rest of this touch sequence.
                        v?.parent?.requestDisallowInterceptTouchEvent(true)

                        // Click event callback
                        listener?.onSeatClick(
                            "${data.seat_no}",
                            data.user_name ?: "",
                            data.user_logo ?: "",
                            data.order_no ?: "",
                            data.status ?: "",
                            data.is_lock ?: "",
                            position,
                            data.user_id ?: ""
                        )
                        Logger.log("GameLiveSeatAdapter ACTION_DOWN check")
                    }
                    else -> {
                        // Every other action gives interception back to the parent.
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Consuming all events means a click listener on the root would never be called.
                return true
            }
        })

        // Clears the 3dp mute padding a recycled badge may still have.
        viewStatus.setPadding(0,0,0,0)
        // Pending request: animated invite image, no backdrop. Otherwise the badge is hidden.
        if (data.status == "request") {
            viewStatus.visibility = View.VISIBLE
            Glide.with(context).load(R.mipmap.ic_invite_animation)
                .into(viewStatus)
            viewStatus.background = null
        } else {
            viewStatus.visibility = View.GONE
            viewStatus.background = null
        }

        // Runs last so mute wins: if a seat is both requesting and muted, this later Glide load
        // replaces the invite animation, and the badge shows the sound-off icon on a black circle.
        if(data.is_mute.equals("1")){
            viewStatus.visibility = View.VISIBLE
            viewStatus.background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_cicle_beauty_black, null)
            viewStatus.setPadding(
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context),
                AppUtils.dpToPx(3, context)
            )

            Glide.with(context).load(R.mipmap.shipin_sound_off)
                .into(viewStatus)
        }
    }

    /**
     * Either holder kind is bound the same way from the seat at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = seats[position]

        if(holder is LiveSeatViewHolder){
            bindSeat(
                holder.binding.tvName,
                holder.binding.conLayout,
                holder.binding.viewStatus,
                item,
                holder.binding.imgProfile,
                holder.binding.linearBg,
                position
            )
        }else if(holder is LiveSeatViewHolderAlt){
            bindSeat(
                holder.binding.tvName,
                holder.binding.conLayout,
                holder.binding.viewStatus,
                item,
                holder.binding.imgProfile,
                holder.binding.linearBg,
                position
            )
        }
    }

    /**
     * The two holder classes are identical; being separate classes only keeps the two seat modes'
     * view types apart.
     */
    inner class LiveSeatViewHolder(val binding:GameLiveItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class LiveSeatViewHolderAlt(val binding:GameLiveItemBinding) : RecyclerView.ViewHolder(binding.root)
}
