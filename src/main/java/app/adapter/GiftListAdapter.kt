/*
 * Shows gift entries from the caller's list in a RecyclerView, one row per
 * GiftLiveBean.MoreGiftBean. Each bind picks the display name from the language preference, draws
 * a framed or plain background from the item's select flag, sets the gold text and coupon icon,
 * and loads the icon with Glide. Taps go to OnGiftClickListener with the row position and item.
 * The adapter never changes select itself, so the caller updates the list and notifies the
 * adapter.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTargetGiftLiveBinding
import app.settings.PreferenceStore
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.bean.GiftLiveBean

/**
 * The list is stored as given, not copied, so the caller's edits show once it notifies the
 * adapter.
 */
class GiftListAdapter(
    private val items: MutableList<GiftLiveBean.MoreGiftBean>,
    private val context: Context,
    targetListener: OnGiftClickListener,
) :
    RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {
    /**
     * Read on every bind, so a language change shows only after rows are rebound.
     */
    var languageHelper: PreferenceStore? = PreferenceStore(context)
    var listener: OnGiftClickListener? = targetListener

    inner class GiftViewHolder(val binding: ItemTargetGiftLiveBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = ItemTargetGiftLiveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val item = items[position]
        // Any value other than "th", or a null helper, falls back to name.
        if(languageHelper?.getLanguageVgame()=="th")holder.binding.tvName.text=item.nameTH else holder.binding.tvName.text=item.name
        // Both branches set the background, so a recycled row never keeps the previous item's
        // frame.
        if (item.select){
            holder.binding.linearFramePic.background=ResourcesCompat.getDrawable(context.resources,R.drawable.bg_gray_and_stoke,null)
        }else{
            holder.binding.linearFramePic.setBackgroundColor(ResourcesCompat.getColor(context.resources,R.color.picture_color_e,null))
        }
        holder.binding.root.setOnClickListener {
            if(languageHelper?.getLanguageVgame()=="th")item.nameTH else item.name
            // The position is the one captured when this row was bound.
            listener?.onGiftClick(position,item)
        }
        // Action type "4" shows no gold amount
        if(item.action_type=="4"){
            holder.binding.money.text=""
            holder.binding.imgCoupon.visibility=View.GONE
        }else{
            holder.binding.money.text=item.gold
            holder.binding.imgCoupon.visibility=View.VISIBLE
        }
        // Glide loads the icon asynchronously, and the request is scoped to the adapter's context.
        Glide.with(context).load(item.icon).into(holder.binding.pic)
    }

    override fun getItemCount(): Int = items.size

    interface OnGiftClickListener{
        fun onGiftClick(position: Int,item:GiftLiveBean.MoreGiftBean)
    }
}
