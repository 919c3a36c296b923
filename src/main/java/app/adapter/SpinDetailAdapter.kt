/*
 * Lists spin result entries, each showing an icon loaded by Glide and a text label.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.SpinDataBean
import app.binding.GachaListItemBinding

class SpinDetailAdapter(
    private val details: MutableList<SpinDataBean.DataSpinDetail>
) : RecyclerView.Adapter<SpinDetailAdapter.SpinDetailViewHolder>() {

    inner class SpinDetailViewHolder(val binding: GachaListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinDetailViewHolder {
        val binding =
            GachaListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpinDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpinDetailViewHolder, position: Int) {
        val item = details[position]
        // An empty amout falls back to the entry's name; any other value is shown as-is in place
        // of the name.
        if(item.amout==""){
            holder.binding.tvItem.text = item.name
        }else{
            holder.binding.tvItem.text = item.amout
        }
        // The icon URL or path in item.icon is loaded into imgItem, and Glide replaces any earlier
        // request on that view when the holder is reused.
        Glide.with(holder.binding.imgItem)
            .load(item.icon)
            .into(holder.binding.imgItem)
    }

    override fun getItemCount() = details.size
}
