/*
 * Lists products with a title, trimmed detail, formatted price and rounded image, plus selection
 * or buy controls. Selection has two independent states: the selectedIds set, filled by
 * setSelectedIds, and the single pinned selectedId. selectionMode decides which of them drives the
 * cart icon and the row highlight. Changes to either state notify only the affected rows with
 * PAYLOAD_SELECTION, and the payload bind reruns bindSelection and bindActions without reloading
 * text or images. buyEnabled and selectionMode do not notify, so they should be set before items
 * is assigned.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductBasketBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telteto.vgame.R
import com.telteto.vgame.bean.ProductListBean
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {
    /**
     * Ids of multi-selected items.
     */
    private val selectedIds = LinkedHashSet<String>()
    /**
     * A plain field with no notify, so a change shows only on rows bound afterwards.
     */
    var buyEnabled: Boolean = false
    var selectionMode: Boolean = false
    /**
     * Assigning the current value returns early. Otherwise only rows whose id equals the old or
     * new value are notified, and rows with a null id are skipped. Changing from "a" to "b"
     * refreshes row a and row b.
     */
    var selectedId: String = ""
        set(value) {
            val previous = field
            if (previous == value) return
            field = value
            items.forEachIndexed { index, item ->
                val itemId = item.id ?: return@forEachIndexed
                if (itemId == previous || itemId == value) {
                    notifyItemChanged(index, PAYLOAD_SELECTION)
                }
            }
        }
    /**
     * onItemClick also fires from the buy/open button in buy mode.
     */
    var onItemClick: ((ProductListBean.ProductItem) -> Unit)? = null
    var onSelectClick: ((ProductListBean.ProductItem) -> Unit)? = null

    inner class ProductViewHolder(val binding: ItemProductBasketBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductBasketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvProductTitle.text = item.title.orEmpty()
        // Whitespace-only detail trims to empty, which hides the view on the next line.
        holder.binding.tvProductDetail.text = item.detail?.trim().orEmpty()
        holder.binding.tvProductDetail.visibility =
            if (holder.binding.tvProductDetail.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        val price = item.price?.trim().orEmpty()
        // The escaped prefix character is put before the formatted number, so "1200" shows as the
        // prefix followed by "1,200.00".
        holder.binding.tvProductPrice.text = "\u0E3F${formatPrice(price)}"
        holder.binding.tvProductPrice.visibility =
            if (price.isEmpty() || (buyEnabled && item.isNotProduct())) View.GONE else View.VISIBLE
        // Converts 12 dp to pixels, so a density of 2.0 gives 24 px.
        val radiusPx = (12 * holder.binding.root.resources.displayMetrics.density).toInt()
        Glide.with(holder.binding.imgProduct)
            .load(item.img?.trim())
            .transform(CenterCrop(), RoundedCorners(radiusPx))
            .into(holder.binding.imgProduct)

        // bindActions must run after bindSelection, because in buy mode it hides the check, cart
        // and badge that bindSelection may have shown.
        bindSelection(holder, item)
        bindActions(holder, item)

        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
        holder.binding.imgCart.setOnClickListener {
            onSelectClick?.invoke(item)
        }
    }

    /**
     * Any payload other than PAYLOAD_SELECTION, or none, falls through to the full bind. The click
     * listeners set by the last full bind stay in place.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_SELECTION)) {
            bindSelection(holder, items[position])
            bindActions(holder, items[position])
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Compares old and new membership for each item and notifies only the rows that changed. Old
     * {a,b} and new {b,c} refreshes rows a and c. Duplicate ids collapse in the set.
     */
    fun setSelectedIds(ids: Collection<String>) {
        val oldSelectedIds = HashSet(selectedIds)
        selectedIds.clear()
        selectedIds.addAll(ids)
        items.forEachIndexed { index, item ->
            val itemId = item.id ?: return@forEachIndexed
            if (oldSelectedIds.contains(itemId) != selectedIds.contains(itemId)) {
                notifyItemChanged(index, PAYLOAD_SELECTION)
            }
        }
    }

    var items: List<ProductListBean.ProductItem> = emptyList()
        set(value) {
            // Copies the list, so later edits to the caller's list have no effect until items is
            // assigned again. Every row is then rebound.
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    private fun bindSelection(
        holder: ProductViewHolder,
        item: ProductListBean.ProductItem
    ) {
        val selected = isSelected(item)
        val selectedPinned = item.id != null && item.id == selectedId
        // In selectionMode the check shows multi-selection while the cart and the row show the
        // pinned id. Outside selectionMode all three follow the multi-selection set.
        holder.binding.imgCheck.visibility = if (selectionMode) View.VISIBLE else View.GONE
        holder.binding.imgCheck.isSelected = selected
        holder.binding.imgCart.isSelected = if (selectionMode) selectedPinned else selected
        holder.binding.tvPinBadge.visibility = if (selectionMode && selectedPinned) View.VISIBLE else View.GONE
        holder.binding.root.isSelected = if (selectionMode) selectedPinned else selected
    }

    private fun bindActions(
        holder: ProductViewHolder,
        item: ProductListBean.ProductItem
    ) {
        // Without buy mode the cart shows and the button is hidden. The check and badge keep what
        // bindSelection set.
        if (!buyEnabled) {
            holder.binding.btnProductAction.visibility = View.GONE
            holder.binding.imgCart.visibility = View.VISIBLE
            return
        }
        holder.binding.imgCheck.visibility = View.GONE
        holder.binding.imgCart.visibility = View.GONE
        holder.binding.tvPinBadge.visibility = View.GONE
        holder.binding.btnProductAction.visibility = View.VISIBLE
        // Items where isNotProduct() is true get the open label, all others the buy label.
        holder.binding.btnProductAction.setText(
            if (item.isNotProduct()) R.string.text_open else R.string.text_buy
        )
        holder.binding.btnProductAction.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    private fun formatPrice(price: String): String {
        // Commas are stripped before parsing, so "1,234.5" formats as "1,234.50". Text that cannot
        // be parsed is returned unchanged.
        val value = price.replace(",", "").toBigDecimalOrNull()
            ?: return price
        // US symbols keep the comma grouping and dot decimal whatever the device locale.
        return DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US)).format(value)
    }

    private fun isSelected(item: ProductListBean.ProductItem): Boolean {
        // An item with a null id is never selected.
        val id = item.id ?: return false
        return selectedIds.contains(id)
    }

    companion object {
        /**
         * Matched by equality in the payload list.
         */
        private const val PAYLOAD_SELECTION = "select"
    }
}
