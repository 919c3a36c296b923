/*
 * Shows the home tabs as a row. The selected tab gets dark text and a 2dp gray underline; the rest
 * get gray text and no underline. Taps report the tab's position through the TabSelectListener set
 * by setCallback. Changing select flags and refreshing the list are left to the caller.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTabHomeBinding
import app.util.AppUtils
import com.telteto.vgame.R
import com.telteto.vgame.bean.TabHomeBean

class TabAdapter(private val context: Context, val tabs:ArrayList<TabHomeBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Callback interface
    interface TabSelectListener {
        fun onTabSelected(position: Int)
    }

    private var callback: TabSelectListener? = null

    fun setCallback(callback: TabSelectListener) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemTabHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = tabs.get(position)
        (holder as TabViewHolder).binding.tvName.text = item.tabName

        // Styling follows only each tab's own select flag; this adapter never sets or clears it.
        if(tabs.get(position).select){
            holder.binding.tvName.setTextColor(getColorValue(R.color.app_color_black))
            holder.binding.viewIndicator.visibility = View.VISIBLE
            holder.binding.viewIndicator.setBackgroundResource(R.color.gray626262)
            // Get current layout params
            val params = holder.binding.viewIndicator.layoutParams
              // The underline height is set to 2dp each time a selected tab is bound.
              params.height = AppUtils.dpToPx(2,context)
            holder.binding.viewIndicator.layoutParams = params
        }else{
            holder.binding.tvName.setTextColor(getColorValue(R.color.gray626262))
            holder.binding.viewIndicator.visibility = View.GONE
        }

        // Passes the position captured at bind time; with no callback set, taps do nothing.
        holder.binding.root.setOnClickListener {

                callback?.onTabSelected(position)

        }
    }

    inner class TabViewHolder(val binding: ItemTabHomeBinding) : RecyclerView.ViewHolder(binding.root)

    private fun  getColorValue(color:Int):Int{
        return context.getColor(color)
    }
}
