/*
 * Shows each clan as a row with a name, a line link and a radio button, and reports when a row's
 * button turns on. The checked state drawn comes only from the item's isSelected at bind time, and
 * the adapter never changes isSelected itself. The listener receives the clan id and the row's
 * current adapter position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTopUpClanBinding
import app.log.Logger
import com.telteto.vgame.bean.TopUpClanBean

class ClanTopUpAdapter(private val listData: List<TopUpClanBean.DataClanTopUp>,
                       private val comeListener: OnClanCheckedListener
                           )
    :
    RecyclerView.Adapter<ClanTopUpAdapter.ClanHolder>(){
    /**
     * Starts as the constructor's listener. Because it is a public nullable var, it can be
     * replaced or cleared, and a cleared listener means checks are no longer reported.
     */
    var listener: OnClanCheckedListener? = comeListener
    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClanHolder {
        val itemBinding =
            ItemTopUpClanBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ClanHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ClanHolder, position: Int) {
        val pos = listData[position]
        holder.binding.tvNameTopUp.text = pos.nameClan
        holder.binding.tvLineTopUp.text = pos.linkLine
        // The old listener is removed first, so setting isChecked on a recycled row does not fire
        // a callback left over from the item it showed before.
        holder.binding.radioTopUpList.setOnCheckedChangeListener(null)
        holder.binding.radioTopUpList.isChecked = pos.isSelected
        holder.binding.radioTopUpList.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton, p1: Boolean) {
                // Only a change to checked is reported, and unchecking is ignored. The position
                // sent is absoluteAdapterPosition at click time, not the bind-time position.
                if (p1){
                    listener?.onClanChecked(pos.id,(holder.absoluteAdapterPosition))
                    Logger.log("p1 $p1 | position $position | p0 ${p0.isChecked}")
                }
            }
        })


    }


    inner class ClanHolder(
        val binding: ItemTopUpClanBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnClanCheckedListener{
        fun onClanChecked(id: String,  position:Int)
    }
}
