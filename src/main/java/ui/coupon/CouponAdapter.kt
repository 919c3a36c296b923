/*
 * Binds a list of nPay items to coupon rows in a RecyclerView, with the row layout chosen by the
 * dialog-mode flag given at construction. Each item's name is split on spaces. Its first word,
 * formatted by AppConfig, fills the price text, and outside dialog mode its second word fills the
 * description. The buy button shows the item's price string and forwards clicks, with the button
 * and the position, to the listener set through setListener.
 */
package ui.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.payment.nPay
import com.telteto.vgame.R

class CouponAdapter(
    private val listArray: ArrayList<nPay>,
    private val context: Context,
    private var isDialogMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnBuyClickListener {
        fun onBuyClick(itemView: View, position: Int)
    }

    private var listener: OnBuyClickListener? = null

    fun setListener(listener: OnBuyClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return listArray.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CouponViewHolder) {
            // With limit 0 every piece is kept. Outside dialog mode the name must hold at least
            // one space, since index 1 is read.
            val productNameDetails = listArray[position].name.split(
                " ",
                ignoreCase = false,
                limit = 0
            )
            holder.priceView.text = AppConfig.formatDecimalString(productNameDetails[0])
            if (isDialogMode) {
                // Dialog rows blank the description so that a reused view keeps no text from an
                // earlier item.
                holder.docView.text = ""
            } else {
                holder.docView.text = productNameDetails[1]
            }
            holder.btnBuy.text = listArray[position].price
            // Each bind replaces the click handler, so the captured position is always the one
            // bound most recently.
            holder.btnBuy.setOnClickListener { onBuyClicked(holder, position, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(isDialogMode) {
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_coupon_dialog,
                parent,
                false
            )
            return CouponViewHolder(view)
        }else{
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_coupon,
                parent,
                false
            )
            return CouponViewHolder(view)
        }
    }

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val couponImage: ImageView = view.findViewById(R.id.imageView)
        val priceView: TextView = view.findViewById(R.id.mTvPrice)
        val docView: TextView = view.findViewById(R.id.mTvDoc)
        val btnBuy: Button = view.findViewById(R.id.btnBuy)
    }

    /**
     * Nothing happens until setListener is called; the holder's buy button, not the view argument,
     * is passed on.
     */
    private fun onBuyClicked(holder: RecyclerView.ViewHolder, position: Int, view:View) {
        listener?.onBuyClick(
            (holder as CouponViewHolder).btnBuy, position
        )
    }
}
