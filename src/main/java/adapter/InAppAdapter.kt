/*
 * Shows top-up products in a RecyclerView, inflating the compact dialog row in dialog mode and the
 * full row otherwise. Each bind splits the product name on spaces, formats the first word as a
 * number, and wires the buy button to the single listener given through setListener.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppConfig
import app.payment.PaymentItem
import com.telteto.vgame.R

/**
 * Top-up products of the pay dialog: the coin amount (first word of the name), the rest of the name
 * outside dialog mode, and a buy button with the price that reports the row's position.
 */
class InAppAdapter(
    private val items: ArrayList<PaymentItem>,
    private val context: Context,
    private val isDialogMode: Boolean
) : RecyclerView.Adapter<InAppAdapter.ItemHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Null until setListener runs; taps before that do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(
        LayoutInflater.from(context).inflate(if (isDialogMode) R.layout.item_coupon_dialog else R.layout.item_coupon, parent, false)
    )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // A name without spaces yields one word, so words[0] always exists and the description is
        // empty.
        val words = items[position].name.split(" ")
        // Non-numeric text comes back unchanged, e.g. "1000 Coins" shows "1,000" while "Gold Pack"
        // shows "Gold".
        holder.priceView.text = AppConfig.formatDecimalString(words[0])
        holder.docView.text = if (isDialogMode) "" else words.drop(1).joinToString(" ")
        holder.btnBuy.text = items[position].price
        // The position is read at click time, so rows that moved after binding report their
        // current position.
        holder.btnBuy.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val priceView: TextView = view.findViewById(R.id.mTvPrice)
        val docView: TextView = view.findViewById(R.id.mTvDoc)
        val btnBuy: Button = view.findViewById(R.id.btnBuy)
    }
}
