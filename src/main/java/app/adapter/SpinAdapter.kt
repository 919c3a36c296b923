package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGachaLuckyBinding
import com.bumptech.glide.Glide
import com.telteto.vgame.bean.SpinDataBean

class SpinAdapter(private val items: List<SpinDataBean.DataSpinDetail>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Use large count for infinite loop effect
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGachaLuckyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpinViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Int.MAX_VALUE positions wrap onto the real list. For example, with 8 items, position 17
        // binds item 1. An empty list reports no items, so nothing is bound here.
        val actualPosition = position % items.size // cycle index back into real range

        val item = items[actualPosition]
        val view = (holder as SpinViewHolder).binding

        // An empty amount falls back to the prize name.
        if (item.amout == ""){
            view.tvName.text = item.name
        }else{
            view.tvName.text = item.amout
        }

        Glide.with(view.imgPrize).load(item.icon)
            .into(view.imgPrize)
    }

    inner class SpinViewHolder(val binding: ItemGachaLuckyBinding) :
        RecyclerView.ViewHolder(binding.root)
}
