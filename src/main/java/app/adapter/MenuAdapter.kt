/*
 * Binds MenuPreLiveBean entries into rows of a label and an icon, and reports taps to
 * OnMenuClickListener with the position and the item's type string. Each tap disables the row and
 * posts a re-enable 500 ms later on the context's main looper, so further taps in that window do
 * not reach the listener. Colours depend on isSet and type. Every branch sets both the text colour
 * and the icon tint, so a recycled row never keeps the previous item's look.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuPreLiveItemBinding
import com.telteto.vgame.R
import com.telteto.vgame.bean.MenuPreLiveBean

class MenuAdapter(
    private val items: MutableList<MenuPreLiveBean>,
    private val context: Context,
    inListener: OnMenuClickListener,
) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    /**
     * Nullable, so the caller can set it to null to stop callbacks.
     */
    var listener: OnMenuClickListener? = inListener

    inner class MenuViewHolder(val binding: MenuPreLiveItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = MenuPreLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvItem.text=item.name
        // img is used as a drawable resource id.
        holder.binding.imgBtn.setImageResource(item.img)
        holder.binding.root.setOnClickListener { view ->
            holder.binding.root.isEnabled = false
            // postDelayed takes milliseconds, so the row accepts taps again half a second later.
            Handler(context.mainLooper).postDelayed({
                holder.binding.root.isEnabled = true
            }, 500)
            // Passing type lets the listener tell entries apart without reading the list.
            listener?.onMenuClick(position,item.type)
        }
        // A set item is tinted with the accent colour, except for the Lock, Call, Ticket and Gift
        // types, which keep their default colours.
        if(item.isSet){
            if(item.type!="Lock" &&
                            item.type!= "Call" &&
                            item.type!= "Ticket" &&
                            item.type!= "Gift"
            ){
                holder.binding.tvItem.setTextColor(ResourcesCompat.getColor(context.resources,R.color.colorAccent,null))
                holder.binding.tvItem.setTextColor(ResourcesCompat.getColor(context.resources,R.color.colorAccent,null))
                ImageViewCompat.setImageTintList(holder.binding.imgBtn, ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorAccent)))
            }else{
                // Passing null clears the tint, so the image shows its own colours.
                ImageViewCompat.setImageTintList(holder.binding.imgBtn, null)
                holder.binding.tvItem.setTextColor(ResourcesCompat.getColor(context.resources,R.color.white,null))
            }
        }else{
            // Items that are not set always get white text and an untinted icon.
            ImageViewCompat.setImageTintList(holder.binding.imgBtn, null)
            holder.binding.tvItem.setTextColor(ResourcesCompat.getColor(context.resources,R.color.white,null))
        }
    }

    interface OnMenuClickListener{
        fun onMenuClick(position: Int, type:String)
    }
}
