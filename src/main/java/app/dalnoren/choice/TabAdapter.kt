package app.dalnoren.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpTabInfo
import app.layouts.MessageBinding
import util.TabState
import androidx.viewbinding.ViewBindings

/**
 * Adapter class for the RecyclerView used in the top tab layout.
 *
 * This class is responsible for managing the list of tabs in the RecyclerView.
 * It binds the tab data to the corresponding views, handles tab selection events,
 * and reports tab selection through the `TabClickListener`.
 *
 * Dependencies:
 * - `MainViewHolder`: A ViewHolder class that holds the views for each tab item.
 * - `MessageBinding`: The binding built from the inflated `lp_item_main` layout.
 * - `LpTabInfo`: The data model class that contains the list of tabs.
 * - `TabClickListener`: An interface that defines the callback for when a tab is selected.
 *
 * Input parameters:
 * - `context`: The context used for accessing resources like colors.
 * - `list`: The list of tab data (LpTabInfo) that the adapter will display.
 * - `onClickListener`: A listener (TabClickListener) to communicate tab selection events.
 *
 * Outputs:
 * - Displays tabs in the RecyclerView, marking the selected tab and triggering the callback when a tab is clicked.
 */
class TabAdapter(
    private val context: Context,
    private val list: LpTabInfo,
    private val onClickListener: TabClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clears every flag before setting one, so exactly one tab is marked afterwards. Position must
     * index list.data.
     */
    fun selectTab(position: Int) {
        for (i in list.data.indices) {
            list.data[i].boo = false
        }
        list.data[position].boo = true
        // Rebinds every row, so the previously marked tab also loses its highlight.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTab(holder as MainViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Marks the stored selection before any bind, so it shows highlighted on first display.
        // TabState.selectedTab must be a valid index into list.data.
        list.data[TabState.selectedTab].boo = true
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lp_item_main, parent, false)
        val tabName = R.id.tabName
        val tabNameView: TextView? = ViewBindings.findChildViewById(view, tabName)
        // Fails at creation, naming the missing ID, instead of failing later during bind.
        if (tabNameView == null) {
            val resourceName = view.resources.getResourceName(tabName)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return MainViewHolder(
            MessageBinding(
                view as ConstraintLayout,
                tabNameView
            )
        )
    }

    fun bindTab(holder: MainViewHolder, position: Int) {
        holder.mainBinding.messageText.text = list.data[position].category_name

        holder.mainBinding.rootLayout.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so the callback never fires
            // twice for the same tab.
            if (TabState.selectedTab != position) {
                // TabState is updated before the callback, so the listener reads the new
                // selection.
                TabState.selectedTab = position
                onClickListener.onTabSelected(position)
                selectTab(position)
            }
        }

        // Both branches set color and background because holders are recycled; a reused view would
        // otherwise keep another tab's highlight.
        if (list.data[position].boo) {
            holder.mainBinding.messageText.setTextColor(
                context.getColor(
                    R.color.lp_pink_tab
                )
            )
            holder.mainBinding.messageText.setBackgroundResource(R.mipmap.lp_tab_background)
        } else {
            holder.mainBinding.messageText.setTextColor(
                context.getColor(
                    R.color.lp_white
                )
            )
            holder.mainBinding.messageText.background = null
        }
    }
}
