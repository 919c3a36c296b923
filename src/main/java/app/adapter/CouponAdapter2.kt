/*
 * Shows a list of received coupon records, one row per entry, with the user's ID, name, time,
 * coupon amount and a round avatar. Each row is filled in onBindViewHolder straight from the
 * backing list, which the adapter reads but never changes. Taps on the avatar or on the confirm
 * button go to the CouponClickListener given at construction, together with the row position, so
 * the caller decides what happens next.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.bean.HistoryCouponListBean

class CouponAdapter2(
    private val mDataList: ArrayList<HistoryCouponListBean.CouponData>,
    private val mContext: Context,
    private val mPresenter: BasePresenter,
    private val couponClickListener: CouponClickListener
) : RecyclerView.Adapter<CouponAdapter2.CouponViewHolder>() {

    /**
     * Row callbacks: the first gets the row's user_id and the second gets the coupon's id, and
     * both also get the position the row was bound at.
     */
    interface CouponClickListener {
        fun onCouponUserClicked(userId: String, position: Int)
        fun onCouponConfirmed(couponId: String, position: Int)
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only has to set text
     * and images.
     */
    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userIdView: TextView = itemView.findViewById(R.id.userId)
        val userNameView: TextView = itemView.findViewById(R.id.userName)
        val dateTimeView: TextView = itemView.findViewById(R.id.dateTime)
        val valueView: TextView = itemView.findViewById(R.id.valueCoupon)
        val avatarView: ImageView = itemView.findViewById(R.id.imgProfile)
        val confirmView: TextView = itemView.findViewById(R.id.btnOk)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history_coupon_list,
            parent,
            false
        )
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val item = mDataList[position]

        holder.userIdView.text = "ID: ${item.user_id}"
        holder.userNameView.text = item.user_name
        holder.dateTimeView.text = item.ctime
        // Shows the amount followed by the localized coupon label; for example, coupon_receive
        // "50" gives "50 " plus that label.
        holder.valueView.text = "${item.coupon_receive} ${mContext.getString(R.string.text_coupon)}"

        Glide.with(holder.itemView)
            .load(item.user_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarView)

        // Both branches set the visibility, so a recycled row never keeps the button state of its
        // previous item; the button shows only when is_confirm equals "0".
        holder.confirmView.visibility = if (item.is_confirm == "0") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listeners capture the item and position from this bind.
        holder.avatarView.setOnClickListener {
            couponClickListener.onCouponUserClicked(item.user_id, position)
        }
        holder.confirmView.setOnClickListener {
            couponClickListener.onCouponConfirmed(item.id, position)
        }
    }

    override fun getItemCount(): Int = mDataList.size
}
