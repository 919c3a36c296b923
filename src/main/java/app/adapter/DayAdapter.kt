/*
 * Shows a list of duration choices as cards, formatting each hour count as hours or whole days and
 * coloring each card by its selected and enabled flags. The list and its flags are only read here.
 * A tap on an enabled card goes to the listener given at construction, with the item's raw hour
 * string and its position. The caller is left to change the flags and refresh the list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telteto.vgame.R
import com.telteto.vgame.bean.SellDaysBean
import app.binding.ItemSellDaysBinding

class DayAdapter(
    private val days: List<SellDaysBean>, private val context: Context,private val outListener: DayClickListener
) : RecyclerView.Adapter<DayAdapter.DayViewHolder>() {

    /**
     * Holds the constructor's listener; it is nullable, so the click handler calls it with a safe
     * call.
     */
    private var dayClickListener: DayClickListener? = null

    interface DayClickListener {
        fun onDayClick(days: String,position: Int)
    }

    init {
        dayClickListener = outListener
    }

    inner class DayViewHolder(val binding: ItemSellDaysBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =
            ItemSellDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = days[position]
        // Values above 24 are shown in whole days by integer division, so "72" shows 3 days and
        // "36" shows 1, while exactly "24" stays in hours. tvDays must parse as an Int or toInt
        // throws.
        if(item.tvDays.toInt() > 24){
            val tiya=item.tvDays.toInt()/24
            holder.binding.tvSellDays.text = tiya.toString()+" "+context.getString(R.string.text_days)
        }else{
            holder.binding.tvSellDays.text = item.tvDays+" "+context.getString(R.string.text_hour)
        }
        // The click passes the unformatted tvDays string and the position from this bind; taps on
        // disabled cards are ignored.
        holder.binding.linearCard.setOnClickListener {
           if(item.isEnable){
               dayClickListener?.onDayClick(item.tvDays,position)
           }
        }
        // Selection wins over the enabled flag: a selected card is accent-colored with white text
        // even when it is disabled.
        if (item.isSelected) {
            holder.binding.linearCard.background =
                ResourcesCompat.getDrawable(context.resources, R.color.colorAccent, null)
            holder.binding.tvSellDays.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.white,
                    null
                )
            )
        } else {
            // Unselected items are reset: enabled ones to white with black text, disabled ones to gray
            // with white text, as in SellDaysAdapter.
            if (item.isEnable) {
                holder.binding.linearCard.background =
                    ResourcesCompat.getDrawable(context.resources, R.color.white, null)
                holder.binding.tvSellDays.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.black,
                        null
                    )
                )
            } else {
                holder.binding.linearCard.background =
                    ResourcesCompat.getDrawable(context.resources, R.color.gray, null)
                holder.binding.tvSellDays.setTextColor(
                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                )
            }
        }


    }


    override fun getItemCount() = days.size
}
