/*
 * Shows the basket as a dialog pinned to the bottom of the screen, with a row of tabs and a
 * product list, and keeps the picked products and one optional pinned product across all tabs.
 * onCreate rebuilds the selection from the fragment arguments. The first onProductResponse builds
 * the tabs, and later responses are matched against the pending requests in typeproductPagination.
 * Taps go through toggleItem or togglePinned into publishSelection, which pushes the state to the
 * adapter, the count label, the pin listener and the callback. The three selection maps always
 * share the same keys, and a pinned id is kept only while it is one of those keys.
 */
package com.telteto.vgame.dialog

import app.adapter.ProductListAdapter
import app.adapter.TabAdapter2
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BasketDialogBinding
import com.telteto.vgame.R
import com.telteto.vgame.bean.ProductListBean
import com.telteto.vgame.bean.ProductListBean.ProductItem
import app.log.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Bottom dialog that shows the product basket in tabs (one tab per `type_product`),
 * lists each tab's products page by page, and lets the user pin one product
 * and pick any number of products.
 *
 * The dialog does not load products itself. It asks for a page through
 * [BasketCallback.onPageRequested], receives the result in [onProductResponse],
 * and reports the picked items with [BasketCallback.onSelectionChanged].
 */
class BasketLiveDialog : DialogFragment() {
    /**
     * State of one tab: page is the last page merged into items, and a tab with loaded false asks
     * for page 1 when it is selected. hasMore is passed straight to setNoMoreData, so true marks
     * the list as finished.
     */
    class TabGroup(
        val typeProduct: Int,
        val title: String,
        var page: Int,
        val items: ArrayList<ProductItem>,
        var loaded: Boolean,
        var hasMore: Boolean = false,
    )

    /**
     * Receives the pinned id, or an empty string when nothing is pinned, each time the selection
     * is published.
     */
    fun interface PinListener {
        fun onPinChanged(id: String)
    }

    private var binding: BasketDialogBinding? = null
    /**
     * Percentage of the screen height given to the window by applyLayoutParams.
     */
    private var heightPercent: Int = 70

    /**
     * Tabs in the order of the first response, so an index here matches a position in the tab
     * strip.
     */
    private val typeproduct = ArrayList<TabGroup>()
    /**
     * One pending request per type_product; a newer request replaces the older one, and the entry
     * is removed once a response answers it.
     */
    private val typeproductPagination = HashMap<Int, PageRequest>()
    private var currentTabIndex = 0
    private var tabAdapter: TabAdapter2? = null
    private val itemAdapter = ProductListAdapter()

    /**
     * Pinned id; an empty string means nothing is pinned.
     */
    private var selectedIds: String = ""

    /**
     * Picked id to image, in pick order, so the lists sent to the callback stay aligned and
     * ordered; the link and extras maps below use the same keys.
     */
    private val selectedItems = LinkedHashMap<String, String>()
    private val selectedItemLinks = HashMap<String, String>()
    private val selectedItemExtras = HashMap<String, String>()

    private var singleSelect: Boolean = false
    /**
     * type_product of the tab where the last pick happened, reset to 0 on unpick.
     */
    private var pickedTab: Int = 0

    private var callback: BasketCallback? = null
    private var pinListener: PinListener? = null

    /**
     * Stays false until the first response, so the empty label is not shown while the first load
     * is running.
     */
    private var productsLoaded = false
    /**
     * Deferred list refresh after a load-more; it is run by whichever comes first, the end of the
     * finish animation or the 1500 ms post.
     */
    private var pendingScroll: Runnable? = null


    private fun runPendingScroll() {
        val action = pendingScroll ?: return
        // Cleared before running, so the second trigger finds null and does nothing.
        pendingScroll = null
        action.run()
    }

    private fun publishSelection() {

        // Drops the pin when its item is no longer picked, for example after an unpick or a tab
        // refresh.
        if (selectedIds.isNotEmpty() && !selectedItems.containsKey(selectedIds)) {
            selectedIds = ""
        }
        itemAdapter.setSelectedIds(selectedItems.keys)
        itemAdapter.selectedId = selectedIds
        updateCountLabel()
        pinListener?.onPinChanged(selectedIds)

        Logger.log("BasketLiveDialog  picked ids=${selectedItems.keys} pinned=$selectedIds")
        Logger.log(
            "BasketLiveDialog  picked all (id=img)=$selectedItems links(id=link)=$selectedItemLinks",
        )

        // Looks up each picked id in the loaded tabs; ids restored from arguments whose tab has
        // not loaded log null.
        selectedItems.keys.forEach { id ->
            val item = typeproduct.firstNotNullOfOrNull { tab -> tab.items.firstOrNull { it.id == id } }
            Logger.log("BasketLiveDialog  picked item id=$id: $item")
        }
        // Four parallel lists in pick order; a missing link becomes "" and missing extras become
        // "{}".
        callback?.onSelectionChanged(
            ArrayList(selectedItems.keys),
            ArrayList(selectedItems.values),
            ArrayList(selectedItems.keys.map { selectedItemLinks[it].orEmpty() }),
            ArrayList(selectedItems.keys.map { selectedItemExtras[it] ?: "{}" }),
        )
    }

    private fun onItemPicked(item: ProductItem) {
        toggleItem(item)
    }
    private fun onCartClicked(item: ProductItem) {
        // The cart button picks in single-select mode and pins otherwise.
        if (singleSelect) toggleItem(item) else togglePinned(item)
    }
    private fun onRefreshRequested(it: RefreshLayout) {
        // Drops the picks from the current tab before asking for page 1 again, so the reloaded
        // list starts without them.
        removeCurrentTabSelections()
        requestPage(more = false)
    }
    private fun onLoadMoreRequested(it: RefreshLayout) { requestPage(more = true) }
    /**
     * Thin wrappers used as method references by listeners and posts.
     */
    private fun refreshItemsDeferred() = showItems()
    private fun runPendingScrollDelayed() = runPendingScroll()
    private fun onLoadSettled() = runPendingScroll()
    private fun selectTabFromLambda(index: Int) = selectTab(index)

    class PageRequest(
        val append: Boolean,
        val page: Int,
    )

    interface BasketCallback {
        fun onPageRequested(typeProduct: Int?, page: Int)
        fun onSelectionChanged(
            ids: ArrayList<String>,
            imgs: ArrayList<String>,
            links: ArrayList<String>,
            extras: ArrayList<String>,
        )
    }

    companion object {
        private const val KEY_HEIGHT = "KEY_HEIGHT"
        private const val KEY_IDS = "KEY_IDS"
        private const val KEY_IMGS = "KEY_IMGS"
        private const val KEY_LINKS = "KEY_LINKS"
        private const val KEY_EXTRAS = "KEY_EXTRAS"
        private const val KEY_PINNED = "KEY_PINNED"
        private const val KEY_SINGLE = "KEY_SINGLE"

        /**
         * The four lists are parallel by index; onCreate fills any shorter list with defaults.
         */
        @JvmStatic
        fun newInstance(
            heightPercent: Int,
            ids: ArrayList<String>,
            imgs: ArrayList<String>,
            links: ArrayList<String>,
            extras: ArrayList<String>,
            pinnedId: String = "",
        ): BasketLiveDialog = BasketLiveDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_PINNED, pinnedId)
                putInt(KEY_HEIGHT, heightPercent)
                putStringArrayList(KEY_IDS, ids)
                putStringArrayList(KEY_IMGS, imgs)
                putStringArrayList(KEY_LINKS, links)
                putStringArrayList(KEY_EXTRAS, extras)
            }
        }

        fun createSingle(
            heightPercent: Int,
            currentId: String,
        ): BasketLiveDialog {
            // An empty currentId gives no pick; otherwise one pick with an empty image and link
            // and "{}" extras, and no pin.
            val ids = ArrayList<String>().apply { if (currentId.isNotEmpty()) add(currentId) }
            val arrs = ArrayList(ids.map { "" })
            val links = ArrayList(ids.map { "" })
            val extras = ArrayList(ids.map { "{}" })
            return newInstance(heightPercent, ids, arrs, links, extras).apply {
                // Added to the bundle after newInstance has built it; onCreate reads it later.
                arguments?.putBoolean(KEY_SINGLE, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        heightPercent = arguments?.getInt(KEY_HEIGHT, 70) ?: 70
        singleSelect = arguments?.getBoolean(KEY_SINGLE, false) ?: false
        val ids = arguments?.getStringArrayList(KEY_IDS).orEmpty()
        val imgs = arguments?.getStringArrayList(KEY_IMGS).orEmpty()
        val links = arguments?.getStringArrayList(KEY_LINKS).orEmpty()
        val extras = arguments?.getStringArrayList(KEY_EXTRAS).orEmpty()
        // A duplicate id keeps its first position in the LinkedHashMap but takes the later values:
        // ids [a, b, a] with images [x, y, z] give a→z, b→y.
        ids.forEachIndexed { index, id ->
            selectedItems[id] = imgs.getOrElse(index) { "" }
            selectedItemLinks[id] = links.getOrElse(index) { "" }
            selectedItemExtras[id] = extras.getOrElse(index) { "{}" }
        }
        // A pinned id only counts in multi-select mode and when it is among the picked items
        selectedIds = arguments?.getString(KEY_PINNED).orEmpty().takeIf { !singleSelect && selectedItems.containsKey(it) }.orEmpty()
        // The adapter shows selection controls only in multi-select mode.
        itemAdapter.selectionMode = !singleSelect
        itemAdapter.setSelectedIds(selectedItems.keys)
        itemAdapter.selectedId = selectedIds
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BasketDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerTabs?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.recyclerBasket?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerBasket?.adapter = itemAdapter

        itemAdapter.onItemClick = ::onItemPicked
        itemAdapter.onSelectClick = ::onCartClicked
        updateCountLabel()

        binding?.smartRefreshBasket?.apply {
            setOnRefreshListener(::onRefreshRequested)
            setOnLoadMoreListener(::onLoadMoreRequested)

            setOnMultiListener(object : SimpleMultiListener() {
                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                    // LoadFinish followed by None marks the end of the load-more finish animation.
                    if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) onLoadSettled()
                }
            })
        }

        // If a response arrived before the view existed, the tabs are built here; otherwise the
        // list is emptied and the tab strip gets no adapter.
        setupTabs()
        applyLayoutParams()
    }

    override fun onDestroyView() {
        // The tab adapter belongs to the destroyed view; onViewCreated builds a new one.
        tabAdapter = null
        binding = null
        super.onDestroyView()
    }

    fun getPickedTab(): Int = pickedTab

    fun setCallback(callback: BasketCallback?) {
        this.callback = callback
    }

    fun setPinListener(listener: PinListener?) {
        pinListener = listener
    }

    private fun applyLayoutParams() {
        val metrics = DisplayMetrics()
        dialog?.window?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Integer arithmetic: 2000 px at 70 percent gives 1400 px.
        val h = (metrics.heightPixels * heightPercent) / 100
        dialog?.window?.apply {
            // No dimming and a transparent, unpadded decor view, so only the dialog's own layout
            // shows, full width at the bottom.
            setDimAmount(0F)
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            decorView.setBackgroundColor(Color.TRANSPARENT)
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, h)
        }
    }

    private fun setupTabs() {
        val binding = binding ?: return
        if (typeproduct.isEmpty()) {
            binding.recyclerTabs.adapter = null
            itemAdapter.items = listOf()
            updateEmptyState()
            return
        }
        val adapter = TabAdapter2(typeproduct.map { it.title }.toMutableList(), { selectTabFromLambda(it) })
        // currentTabIndex survives view recreation, so the same tab is highlighted again.
        adapter.selectTab(currentTabIndex)
        binding.recyclerTabs.adapter = adapter
        tabAdapter = adapter
        showItems()
    }

    private fun selectTab(index: Int) {
        currentTabIndex = index
        tabAdapter?.selectTab(index)

        val tab = typeproduct[index]
        // Sets the footer state for the new tab before its items are shown.
        binding?.smartRefreshBasket?.setNoMoreData(tab.hasMore)
        showItems()
        // Tabs that already loaded show their cached items without a request.
        if (!tab.loaded) requestPage(more = false)
        updateEmptyState()
    }

    private fun currentTab(): TabGroup? = typeproduct.getOrNull(currentTabIndex)

    private fun requestPage(more: Boolean) {
        val tab = currentTab() ?: run {
            binding?.smartRefreshBasket?.finishRefresh()
            binding?.smartRefreshBasket?.finishLoadMore()
            return
        }
        // For a tab at page 3, load-more asks for 4 and refresh asks for 1.
        val page = if (more) tab.page + 1 else 1
        // Stored before the callback runs, so a response delivered inside that call still finds
        // its request.
        typeproductPagination[tab.typeProduct] = PageRequest(more, page)
        Logger.log("BasketLiveDialog  request type_product=${tab.typeProduct} page=$page more=$more")
        callback?.onPageRequested(tab.typeProduct, page)
    }

    private fun showItems() {
        val tab = currentTab() ?: return
        itemAdapter.items = tab.items
        updateEmptyState()
    }

    private fun toggleItem(item: ProductItem) {
        val id = item.id ?: return
        Logger.log("BasketLiveDialog  item clicked (${if (selectedItems.containsKey(id)) "unpick" else "pick"}): $item")
        if (selectedItems.containsKey(id)) {
            selectedItems.remove(id)
            selectedItemLinks.remove(id)
            selectedItemExtras.remove(id)
            // The picked tab is reset on any unpick, even if other items stay picked.
            pickedTab = 0
        } else {
            if (singleSelect) {
                // Single-select keeps at most one pick, so a new pick replaces the old one.
                selectedItems.clear()
                selectedItemLinks.clear()
                selectedItemExtras.clear()
            }
            pickedTab = currentTab()?.typeProduct ?: 0
            selectedItems[id] = item.img?.trim().orEmpty()
            selectedItemLinks[id] = item.link?.trim().orEmpty()
            selectedItemExtras[id] = item.toPinExtraJson().toString()
        }
        publishSelection()
        // In single-select mode any tap, including an unpick, closes the dialog after the result
        // is published.
        if (singleSelect) dismissAllowingStateLoss()
    }

    private fun togglePinned(item: ProductItem) {
        val id = item.id ?: return
        Logger.log("BasketLiveDialog  cart clicked (${if (selectedIds == id) "unpin" else "pin"}): $item")
        // Tapping the pinned item unpins it but leaves it picked.
        if (selectedIds == id) {
            selectedIds = ""
        } else {
            selectedIds = id

            // Pinning an item that is not picked yet also picks it
            if (!selectedItems.containsKey(id)) {
                selectedItems[id] = item.img?.trim().orEmpty()
                selectedItemLinks[id] = item.link?.trim().orEmpty()
                selectedItemExtras[id] = item.toPinExtraJson().toString()
            }
        }
        publishSelection()
    }

    private fun removeCurrentTabSelections() {
        val tab = currentTab() ?: return
        val ids = tab.items.mapNotNull { it.id }
        val changed = ids.fold(false) { removed, id ->
            selectedItemLinks.remove(id)
            selectedItemExtras.remove(id)
            // remove is evaluated before `|| removed`, so it runs for every id; the other order
            // would stop removing once one removal had succeeded.
            selectedItems.remove(id) != null || removed
        }
        // Publishes only if at least one id from the tab was actually picked.
        if (changed) publishSelection()
    }

    private fun updateCountLabel() {
        binding?.tvSelectedCount?.apply {
            visibility = if (singleSelect) View.GONE else View.VISIBLE
            text = getString(R.string.text_basket_selected_count, selectedItems.size)
        }
    }

    fun onProductResponse(bean: ProductListBean) {
        // A null data list counts as an empty response.
        val data = bean.data.orEmpty()
        Logger.log(
            "BasketLiveDialog  onProductResponse tabs=${data.map { "${it.type_product}:${it.title} page=${it.page} size=${it.data?.size}" }}"
        )
        productsLoaded = true
        // The first response builds every tab at page 1; a tab is loaded only if it came with
        // items, so an empty tab asks again when selected.
        if (typeproduct.isEmpty()) {
            data.forEach { tab ->
                val items = ArrayList(tab.data.orEmpty())
                typeproduct.add(
                    TabGroup(tab.type_product, tab.title.orEmpty(), 1, items, items.isNotEmpty())
                )
            }
            currentTabIndex = 0
            setupTabs()
            binding?.smartRefreshBasket?.finishRefresh()
            binding?.smartRefreshBasket?.finishLoadMore()
            return
        }

        val scrolledTypes = HashMap<Int, Boolean>()
        // Answer the pending requests whose type is in the response; a single pending request takes any response
        val targets = typeproductPagination.keys.filter { type -> data.any { it.type_product == type } }
            .ifEmpty { listOfNotNull(typeproductPagination.keys.singleOrNull()) }
        targets.forEach { type ->
            val req = typeproductPagination.remove(type) ?: return@forEach
            val tab = typeproduct.find { it.typeProduct == type } ?: return@forEach
            val items = data.firstOrNull { it.type_product == type }?.data.orEmpty()
            if (req.append) {
                val existingIds = tab.items.mapNotNull { it.id }.toHashSet()
                // existingIds.add returns false for ids already present or already seen earlier in
                // the same page, so those items are skipped; items without an id are always added.
                val newItems = items.filter { it.id == null || existingIds.add(it.id) }
                tab.items.addAll(newItems)
                tab.page = req.page
                // An appended page with no new items marks the tab finished.
                tab.hasMore = newItems.isEmpty()
            } else {
                tab.items.clear()

                tab.items.addAll(items)
                tab.page = 1
                tab.hasMore = false
            }

            tab.loaded = true
            scrolledTypes[type] = req.append
        }

        val refresher = binding?.smartRefreshBasket
        val current = currentTab()
        if (current != null && scrolledTypes.containsKey(current.typeProduct)) {
            // An appended page shows its items only after the load-more animation ends, or after
            // 1500 ms if the animation has not ended by then.
            if (scrolledTypes[current.typeProduct] == true) {
                // Show the appended items once the load-more animation has finished
                pendingScroll = Runnable { refreshItemsDeferred() }
                refresher?.finishLoadMore(0, true, current.hasMore)
                refresher?.postDelayed(::runPendingScrollDelayed, 1500)
            } else {
                refresher?.finishRefresh()
                refresher?.finishLoadMore()
                refresher?.setNoMoreData(current.hasMore)
                showItems()
            }
        } else if (current != null && !typeproductPagination.containsKey(current.typeProduct)) {
            refresher?.finishRefresh()
            refresher?.finishLoadMore()
        }
        updateEmptyState()
    }

    private fun updateEmptyState() {
        val binding = binding ?: return
        val tab = currentTab()
        // The empty label appears only after the first response, and only when there are no tabs
        // or the current tab has no items and no request pending.
        val empty = productsLoaded && (
            typeproduct.isEmpty() ||
                (tab != null && tab.items.isEmpty() && !typeproductPagination.containsKey(tab.typeProduct))
            )
        binding.tvNoData.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
