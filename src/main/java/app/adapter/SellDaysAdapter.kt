/*
 * Shows sellable day counts as tappable cards and reports a tap on an enabled card with its
 * position and day value. Card colors come from each item's isEnable and isSelected at bind time,
 * and the adapter never changes these flags itself.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSellDaysBinding
import com.telteto.vgame.R
import com.telteto.vgame.bean.SellDaysBean

class SellDaysAdapter(
    private val list: List<SellDaysBean>,
    private val context: Context,
    listenerOnclickDays: OnDayClickListener
)
    :
    RecyclerView.Adapter<SellDaysAdapter.SellDayHolder>(){
    /**
     * Public and nullable, so it can be cleared, after which taps are ignored.
     */
    var listener: OnDayClickListener? = listenerOnclickDays
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellDayHolder {
        val itemBinding =
            ItemSellDaysBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return SellDayHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SellDayHolder, position: Int) {
        val pos = list[position]

        // The label is tvDays, then a space, then the text_days string.
        holder.binding.tvSellDays.text = "${pos.tvDays} ${context.getString(R.string.text_days)}"

        // Disabled cards are gray with white text, and enabled cards white with black text. The
        // second block then overrides the first only for a selected card, making it accent with
        // white text whether or not it is enabled.
        if (!pos.isEnable){
            holder.binding.linearCard.background = ResourcesCompat.getDrawable(context.resources, R.color.gray, null)
            holder.binding.tvSellDays.setTextColor(ResourcesCompat.getColor(context.resources,R.color.white,null))
        }else{
            holder.binding.linearCard.background = ResourcesCompat.getDrawable(context.resources, R.color.white, null)
            holder.binding.tvSellDays.setTextColor(ResourcesCompat.getColor(context.resources,R.color.black,null))
        }

        if(pos.isSelected){
            holder.binding.linearCard.background = ResourcesCompat.getDrawable(context.resources, R.color.colorAccent, null)
            holder.binding.tvSellDays.setTextColor(ResourcesCompat.getColor(context.resources,R.color.white,null))
        }else{
            if (pos.isEnable){
                holder.binding.linearCard.background = ResourcesCompat.getDrawable(context.resources, R.color.white, null)
                holder.binding.tvSellDays.setTextColor(ResourcesCompat.getColor(context.resources,R.color.black,null))
            }
        }

        // A tap on a disabled card does nothing. An enabled card reports the position captured at
        // bind time, not one read at tap time.
        holder.binding.linearCard.setOnClickListener {
            if (pos.isEnable){
                listener?.onDaySelected(position,pos.tvDays)
            }
        }
    }

    inner class SellDayHolder(
        val binding: ItemSellDaysBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnDayClickListener{
        fun onDaySelected(position: Int, days:String)
    }
}
