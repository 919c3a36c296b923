/*
 * Lists seat requests, each row showing the requester's circular avatar, name and an optional
 * coupon count, plus two buttons. Each button reports the row's order number, position and user id
 * to the listener. That listener is set after construction through setSeatListener, and until then
 * taps do nothing.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.DataSeat
import app.binding.ItemListRequestSeatLayoutBinding

class SeatAdapter(
    private val seats: MutableList<DataSeat>,
    private val context: Context
) : RecyclerView.Adapter<SeatAdapter.SeatViewHolder>() {

    private var seatListener: SeatActionListener? = null

    interface SeatActionListener {
        fun onFirstAction(orderNo: String, position: Int,user_id:String)
        fun onSecondAction(orderNo: String, position: Int,user_id:String)
    }

    // Sets the listener for the seat actions
    fun setSeatListener(listener: SeatActionListener) {
        this.seatListener = listener
    }

    inner class SeatViewHolder(val binding: ItemListRequestSeatLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val binding =
            ItemListRequestSeatLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        val item = seats[position]
        // Glide ties the load to the image view, so a recycled row's earlier request is replaced
        // by this one.
        Glide.with(holder.binding.imgProfile)
            .load(item.user_logo)
            .circleCrop() // Apply rounded circle transformation to the image
            .into(holder.binding.imgProfile)
        holder.binding.tvName.setText(item.user_name)
        // An empty coupon hides the badge.
        if(item.coupon!=""){
            // The coupon string is parsed as a Double and truncated, so "3.9" shows 3 and "0.5"
            // counts as 0 and is hidden; a non-numeric string throws NumberFormatException.
            if(item.coupon.toDouble().toInt()==0){
                holder.binding.tvCoupon.visibility = View.GONE
            } else {
                holder.binding.tvCoupon.visibility = View.VISIBLE
            }
            // The text is written even when the badge is hidden.
            holder.binding.tvCoupon.setText(item.coupon.toDouble().toInt().toString())
        } else {
            holder.binding.tvCoupon.visibility = View.GONE
        }
        // The reject button maps to onFirstAction; the position is the one captured when this row
        // was bound.
        holder.binding.btnListReject.setOnClickListener {
            seatListener?.onFirstAction(item.order_no, position,item.user_id)

        }

        // Set click listener for the second button (btnListRequest)
        holder.binding.btnListRequest.setOnClickListener {
            seatListener?.onSecondAction(item.order_no, position,item.user_id) // Trigger second button click callback
        }
    }

    override fun getItemCount() = seats.size
}
