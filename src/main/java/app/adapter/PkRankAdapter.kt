/*
 * Shows one icon per ranking entry using the gift item layout. Only the image view is filled in,
 * and the adapter has no click handling.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftItemBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.PKLiveBean

class PkRankAdapter(
    private val listData: ArrayList<PKLiveBean.DataPkRc>,
    private val mContext: Context
) : RecyclerView.Adapter<PkRankAdapter.PkViewHolder>() {

    inner class PkViewHolder(val binding: GiftItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkViewHolder {
        val binding = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PkViewHolder, position: Int) {
        val item = listData[position]
        // When the icon string is empty, the view's Glide load is cleared, so a recycled view
        // shows no image left over from its previous entry.
        if (item.icon != "") {
            Glide.with(mContext)
                .load(item.icon)
                .into(holder.binding.giftImage)
        } else {
            Glide.with(mContext).clear(holder.binding.giftImage)
        }
    }

    override fun getItemCount(): Int = listData.size
}
