/*
 * Shows tab titles in equal-width cells and tracks one selected index. Tapping a tab other than
 * the selected one reports its position through onTabClick. The highlight moves only when the
 * caller then calls selectTab, which rebinds the old and the new tab.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductTabItemBinding

class TabAdapter2(
    private val titles: MutableList<String>,
    private val onTabClick: (position: Int) -> Unit
) : RecyclerView.Adapter<TabAdapter2.TabViewHolder>() {

    private var selectedIndex = 0

    inner class TabViewHolder(val binding: ProductTabItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = ProductTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = TabViewHolder(binding)

        // Tabs share the available width equally.
        val lp = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        /**
         * Width comes from the parent's measured size when the holder is created. For example,
         * 1080px across 4 tabs with 8px side margins gives 270 - 16 = 254px. If the parent is not
         * yet measured, the XML width is kept.
         */
        val parentWidth = parent.measuredWidth - parent.paddingLeft - parent.paddingRight
        if (parentWidth > 0 && titles.isNotEmpty()) {
            lp.width = parentWidth / titles.size - lp.leftMargin - lp.rightMargin
        }

        return holder
    }


    override fun getItemCount() = titles.size
    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = holder
        tab.binding.tabTitle.text = titles[position]

        // The selected state drives the tab's selector drawables and colours.
        tab.binding.root.isSelected = position == selectedIndex

        tab.binding.root.setOnClickListener {
            // Tapping the tab that is already selected does nothing.
            if (position != selectedIndex) {
                onTabClick.invoke(position)
            }
        }
    }


    /**
     * Rebinds only the previous and the new tab. If they are the same, that tab is simply rebound
     * twice.
     */
    fun selectTab(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        notifyItemChanged(oldIndex)
        notifyItemChanged(index)
    }

}
