/*
 * Shows background images, marks one as selected and reports the chosen image URL through
 * onSelected. The selection starts at the item whose images field equals initialUrl, and each tap
 * moves it to the tapped row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBgThemeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telteto.vgame.bean.PreLiveStreamBean

class BackgroundAdapter(
    private val items: ArrayList<PreLiveStreamBean.BgData>, initialUrl: String,  private val onSelected: (String) -> Unit) :
    RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {

    /**
     * When no item matches, indexOfFirst gives -1 and coerceAtLeast turns it into 0, so the first
     * background is marked.
     */
    private var selectedIndex: Int =  items.indexOfFirst { it.images == initialUrl }.coerceAtLeast(0)

    inner class BackgroundViewHolder(val binding: ItemBgThemeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val binding = ItemBgThemeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BackgroundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        val item = items[position]

        Glide.with(holder.binding.bgThemeImage.context)
            .load(item.images)
            .transform(RoundedCorners(16))
            .into(holder.binding.bgThemeImage)

        holder.binding.selectedImage.visibility =
            if (position == selectedIndex) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter row, so the tap is
            // ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener

            val previous = selectedIndex
            selectedIndex = pos
            // Only the old and new rows are rebound. When both are the same index, that row is
            // refreshed twice.
            notifyItemChanged(previous)
            notifyItemChanged(selectedIndex)

            onSelected(item.images)
        }
    }

    override fun getItemCount(): Int = items.size
}
