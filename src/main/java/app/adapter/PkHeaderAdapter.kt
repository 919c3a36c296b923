/*
 * Shows a list of PK rows in a RecyclerView, where each row's type_pk string picks its layout: "1"
 * is a list, "2" is a spinner, "3" is a side list, and anything else is a header. Rows of type "4"
 * are also reported as sticky positions, so a StickyHeaderDecoration can look up the nearest
 * header above each item through getHeaderPosition and draw it with bindHeader. List and side rows
 * each build a nested PkUserAdapter, whose user clicks and PK actions go out through
 * PkHeaderListener. The isShowAll flag is toggled from both the in-list header button and the
 * sticky header button, and the new value is reported through onShowAllChanged. Callers supply
 * data through setPkList, setVjList and setSpinnerNames, and each of these refreshes the whole
 * list.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemPkListBinding
import app.binding.PkBattleItemBinding
import app.binding.PkHeaderBinding
import app.log.Logger
import app.util.AppUtils
import app.util.StickyHeaderDecoration.StickyHeaderAdapter
import com.telteto.vgame.R
import com.telteto.vgame.bean.PkLiveNewBean

/**
 * mContext must be an Activity, because the init block casts it to one and the cast throws
 * otherwise.
 */
class PkHeaderAdapter(
    private val mContext: Context,
    listenerPk: PkHeaderListener
) : RecyclerView.Adapter<ViewHolder>(), StickyHeaderAdapter {

    /**
     * The adapter fires onFollow when a nested user is clicked and onInvite for a nested PK
     * action. It fires onSpinnerSelected with the selecting row's own views, and onShowAllChanged
     * after either more button flips isShowAll.
     */
    interface PkHeaderListener {

        fun onFollow(id: String)
        fun onInvite(id: String, typePk: String)
        fun onSpinnerSelected(position: Int, nameSpinner: TextView, recyclerBattle: RecyclerView, empty: TextView)
        fun onShowAllChanged(showAll: Boolean)

    }

    /**
     * The four values 0 to 3 are returned by getItemViewType and matched again in
     * onCreateViewHolder, so they must stay distinct.
     */
    private var spinnerViewType = 0
    private var listViewType = 1
    private var sideViewType = 2
    private var headerViewType = 3
    /**
     * Holds only the nested adapter built most recently, because setupInnerList replaces it on
     * every list or side bind; clearList therefore clears just that one.
     */
    private var innerAdapter: PkUserAdapter? = null
    /**
     * Shared by spinner rows; setSpinnerNames sets it to null so the next spinner bind builds a
     * fresh adapter over the new names.
     */
    private var spinnerAdapter: HiddenArrayAdapter<String>? = null
    /**
     * Read by both the header row and the sticky header, so toggling from either one changes the
     * label the other shows on its next bind.
     */
    private var isShowAll = false
    /**
     * setPkList stores the caller's list itself, so clearList also empties that caller's list.
     */
    private var pkData: MutableList<PkLiveNewBean.DataListPk> = ArrayList()

    private var spinnerData: List<String> = ArrayList()
    /**
     * The localized text_follow string in Thai and in English; the first vj entry's is_list_follow
     * is compared with both to decide whether a header shows its more button.
     */
    private var followLabelThai = ""
    private var followLabelEnglish = ""

    var listener: PkHeaderListener = listenerPk
        private set

    init {
        followLabelThai = AppUtils.getLocalizedString(mContext as Activity, R.string.text_follow,"th")
        followLabelEnglish = AppUtils.getLocalizedString(mContext as Activity, R.string.text_follow,"en")
    }

    inner class SpinnerViewHolder(val binding: PkBattleItemBinding) : ViewHolder(binding.root)

    inner class ListViewHolder(val binding: ItemPkListBinding) : ViewHolder(binding.root)

    inner class SideViewHolder(val binding: ItemPkListBinding) : ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: PkHeaderBinding) : ViewHolder(binding.root)

    override fun getItemCount() = pkData.size

    /**
     * Every row index uses the same layout, so each sticky header is inflated from item_pk_header.
     */
    override fun getLayoutRes(rowIndex: Int): Int {
        return R.layout.item_pk_header
    }

    /**
     * Only type "4" is sticky, even though every type other than 1, 2 and 3 is drawn as a header
     * row. An empty list gives false.
     */
    override fun isStickyPosition(position: Int): Boolean {

        if (pkData.size > 0) {
            return pkData[position].type_pk == "4"
        }

        return false


    }

    /**
     * Walks back from itemPosition to 0 until it finds the first sticky row. For example, with
     * types [4,1,4,3] and item 3, index 3 is skipped and index 2 is returned. When no header lies
     * above the item, it returns NO_POSITION.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        val startFrom = itemPosition
        for (cur in startFrom downTo 0) {
            val isStickPos: Boolean = isStickyPosition(cur)
            if (!isStickPos) continue
            return cur
        }
        return RecyclerView.NO_POSITION
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        // With no header above the item, the header view is collapsed to zero height rather than
        // left showing stale content.
        if (headerPosition == RecyclerView.NO_POSITION) {
            header.layoutParams.height = 0
            return
        }

        if (pkData[headerPosition].type_pk == "4") {
            val headerTitle = header.findViewById<TextView>(R.id.tvTitlePkHeader)
            val imgMoreFriendList = header.findViewById<TextView>(R.id.imgMoreFriendList)

            if (isShowAll) {
                imgMoreFriendList?.text = mContext.getString(R.string.text_less_pk)
            } else {
                imgMoreFriendList?.text = mContext.getString(R.string.text_more_pk)
            }

            // The button starts hidden and is shown only when the row has more than two vj entries
            // and the first entry's is_list_follow matches a follow label. The click listener is
            // attached whenever there are more than two entries, even if the button stays hidden.
            imgMoreFriendList?.visibility = View.GONE
            if (pkData[headerPosition].vj_list.size > 2) {
                if (pkData[headerPosition].vj_list[0].is_list_follow == followLabelThai || pkData[headerPosition].vj_list[0].is_list_follow == followLabelEnglish) {
                    imgMoreFriendList?.visibility = View.VISIBLE
                }
                imgMoreFriendList?.setOnClickListener {
                    onMoreClick(this, it)
                }
            }

            // The title comes from the first vj entry, so a type "4" row needs a non-empty
            // vj_list.
            headerTitle?.text = pkData[headerPosition].vj_list[0].is_list_follow
        }
    }

    /**
     * For example, "2" maps to 0 (spinner), and "4", an empty string or any other unknown value
     * maps to 3 (header).
     */
    override fun getItemViewType(position: Int): Int {
        return when (pkData[position].type_pk) {
            "1" -> listViewType
            "2" -> spinnerViewType
            "3" -> sideViewType
            else -> headerViewType
        }
    }

    fun clearList() {
        this.pkData.clear()
        innerAdapter?.clearItems()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = pkData[position]

        when (holder) {
            is SpinnerViewHolder -> {
                // When there are no spinner names, the spinner container is hidden and nothing
                // else in the row is bound.
                if (spinnerData.size <= 0) {
                    holder.binding.linearSpinner.visibility = View.GONE
                    return
                } else {
                    holder.binding.linearSpinner.visibility = View.VISIBLE
                }

                // The spinner adapter and its selection listener are set up when there is no
                // adapter yet or this holder's spinner does not use the current one.
                if (spinnerAdapter == null || holder.binding.spinPk.adapter !== spinnerAdapter) {
                    // The new adapter wraps spinnerData as it stands now; later changes go through
                    // setSpinnerNames, which forces this branch to run again.
                    spinnerAdapter = HiddenArrayAdapter(
                        mContext,
                        android.R.layout.simple_spinner_item,
                        spinnerData
                    ).apply {
                        setDropDownViewResource(R.layout.custom_drop_down_spinner)
                    }
                    holder.binding.spinPk.adapter = spinnerAdapter
                    holder.binding.spinPk.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            positionListener: Int,
                            id: Long
                        ) {
                            Logger.log("isHeader $positionListener")
                            listener.onSpinnerSelected(positionListener, holder.binding.tvNameSpin, holder.binding.recyclerViewPkBattle, holder.binding.tvErrorPkBattle)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }

                    // Selects the first name as soon as the adapter is attached.
                    holder.binding.spinPk.setSelection(0)

                    var linearSpinnerWidth: Int = 0
                    // The post waits until layout, so the width has been measured. The drop-down
                    // is then made 1.5 times the container width, for example 200 px gives 300 px.
                    // The inner post runs after this one, so it reads the width stored here.
                    holder.binding.linearSpinner.post {
                        linearSpinnerWidth = holder.binding.linearSpinner.width
                        Logger.log("linearSpinner post $position | ${holder.binding.linearSpinner.width}")
                        holder.binding.spinPk.dropDownWidth = (linearSpinnerWidth * 1.5).toInt()
                        holder.binding.spinPk.post {
                            Logger.log("spinPk post $position | ${holder.binding.spinPk.width}")
                            // For example, a spinner 160 px wide in a 200 px container gives
                            // (160-200)*2.5 = -100, which shifts the drop-down 100 px to the left.
                            // The vertical offset equal to the spinner height opens the drop-down
                            // below the spinner.
                            val offset: Double =  (holder.binding.spinPk.width - linearSpinnerWidth) * 2.5
                            Logger.log("spinPk post offset $offset")
                            holder.binding.spinPk.dropDownHorizontalOffset = offset.toInt()
                            holder.binding.spinPk.dropDownVerticalOffset =
                                holder.binding.spinPk.height
                        }
                    }

                    Logger.log("test spinner onitem selected $position | ${holder.binding.linearSpinner.width}")
                    return
                }
            }

            is HeaderViewHolder -> {
                // Header rows need a non-empty vj_list, because their title and the follow check
                // both read the first entry.
                holder.binding.tvTitlePkHeader.text = pkData[position].vj_list[0].is_list_follow
                Logger.log("onBindViewHolder PkHeaderViewHolder dataList[position].vj_list.size > 2 ${pkData[position].vj_list.size > 2}")
                Logger.log("onBindViewHolder PkHeaderViewHolder is_list_follow ${pkData[position].vj_list[0].is_list_follow}")
                Logger.log("onBindViewHolder PkHeaderViewHolder  > 2 && == Follow ${pkData[position].vj_list.size > 2 && pkData[position].vj_list[0].is_list_follow == "Follow"}")
                Logger.log("onBindViewHolder PkHeaderViewHolder position $position")
                Logger.log("onBindViewHolder PkHeaderViewHolder isShowAllFollow $isShowAll")
                // Uses the same visibility rule as bindHeader, so the in-list header and the
                // sticky header agree.
                if (pkData[position].vj_list.size > 2 && (pkData[position].vj_list[0].is_list_follow == followLabelEnglish || pkData[position].vj_list[0].is_list_follow == followLabelThai)) {
                    holder.binding.imgMoreFriendList.visibility = View.VISIBLE
                } else {
                    holder.binding.imgMoreFriendList.visibility = View.GONE
                }
                if (isShowAll) {
                    holder.binding.imgMoreFriendList.text = mContext.getString(R.string.text_less_pk)
                } else {
                    holder.binding.imgMoreFriendList.text = mContext.getString(R.string.text_more_pk)
                }
                holder.binding.imgMoreFriendList.setOnClickListener {
                    onHeaderMoreClick(this, holder, it)
                }
            }

            is ListViewHolder -> {
                // A non-empty vj_list gets a nested list, built with typePk 1 here; an empty
                // vj_list shows tvError instead.
                if (pkData[position].vj_list.size > 0) {
                    holder.binding.recyclerView.visibility = View.VISIBLE
                    holder.binding.tvError.visibility = View.GONE
                    setupInnerList(
                        pkData[position].vj_list,
                        holder.binding.recyclerView,
                        pkData[position].type_pk.toInt(),
                        mContext,
                        listener
                    )
                } else {
                    holder.binding.recyclerView.visibility = View.GONE
                    holder.binding.tvError.visibility = View.VISIBLE
                }
            }

            is SideViewHolder -> {
                // Same as list rows, except the nested adapter receives typePk 3.
                if (pkData[position].vj_list.size > 0) {
                    holder.binding.recyclerView.visibility = View.VISIBLE
                    holder.binding.tvError.visibility = View.GONE
                    setupInnerList(
                        pkData[position].vj_list,
                        holder.binding.recyclerView,
                        pkData[position].type_pk.toInt(),
                        mContext,
                        listener
                    )
                } else {
                    holder.binding.recyclerView.visibility = View.GONE
                    holder.binding.tvError.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * List and side rows share ItemPkListBinding, and any unknown view type is inflated as a
     * header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger.log("onCreateViewHolder $viewType")
        return when (viewType) {
            spinnerViewType -> {
                val binding = PkBattleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpinnerViewHolder(binding)
            }
            sideViewType -> {
                val binding = ItemPkListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SideViewHolder(binding)
            }
            listViewType -> {
                val binding = ItemPkListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ListViewHolder(binding)
            }
            else -> {
                val binding = PkHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    /**
     * Builds a new PkUserAdapter on each call, over a copy of dataVjList made by toMutableList. A
     * typePk of 2 gets a horizontal layout; any other value gets a vertical one with nested
     * scrolling off, so it moves with the outer list. From onBindViewHolder it is called only with
     * 1 or 3.
     */
    fun setupInnerList(dataVjList : List<PkLiveNewBean.DataVjList>, recyclerView: RecyclerView, typePk: Int,
                               context: Context, listener : PkHeaderListener) {
        innerAdapter = PkUserAdapter(dataVjList.toMutableList(), context,
            object : PkUserAdapter.ActionListener {
                override fun onUserClick(userId: String) {
                    listener.onFollow(userId)
                }

                override fun onPkAction(userId: String, inviteTypePk: String) {
                    listener.onInvite(userId, inviteTypePk)
                }
            }, typePk)

        recyclerView.layoutParams

        recyclerView.visibility = View.VISIBLE

        if (typePk == 2) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = innerAdapter
        } else {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = innerAdapter

            recyclerView.isNestedScrollingEnabled = false
        }
        innerAdapter?.notifyDataSetChanged()
    }

    /**
     * Setting the adapter to null makes the next spinner bind rebuild it with the new names and
     * reattach the selection listener.
     */
    fun setSpinnerNames(names: List<String>) {
        this.spinnerData = names
        spinnerAdapter = null
        notifyDataSetChanged()
    }

    fun setPkList(pkList: MutableList<PkLiveNewBean.DataListPk>) {
        this.pkData = pkList
        notifyDataSetChanged()
    }

    /**
     * Replaces vj_list only on the first type "1" row. If no such row exists, the list is just
     * refreshed.
     */
    fun setVjList(vjList: ArrayList<PkLiveNewBean.DataVjList>) {
        for (i in 0 until pkData.size) {
            if (pkData[i].type_pk == "1") {
                pkData[i].vj_list = vjList
                break
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Called only from a HeaderViewHolder bind, so the cast holds. It flips isShowAll, updates the
     * label at once, then notifies the listener.
     */
    private fun onHeaderMoreClick(adapter: PkHeaderAdapter, holder: ViewHolder, v: View) {
        Logger.log("imgMore ${adapter.isShowAll}")
        if (adapter.isShowAll) {
            adapter.isShowAll = false
            (holder as HeaderViewHolder).binding.imgMoreFriendList.text = adapter.mContext.getString(R.string.text_more_pk)
        } else {
            adapter.isShowAll = true
            (holder as HeaderViewHolder).binding.imgMoreFriendList.text = adapter.mContext.getString(R.string.text_less_pk)
        }
        adapter.listener.onShowAllChanged(adapter.isShowAll)

    }

    /**
     * Used by the sticky header. It flips isShowAll without touching the label, which is refreshed
     * the next time bindHeader runs.
     */
    private fun onMoreClick(adapter: PkHeaderAdapter, v: View) {
        Logger.log("imgMore bindHeaderData ${adapter.isShowAll}")
        if (adapter.isShowAll) {
            adapter.isShowAll = false
        } else {
            adapter.isShowAll = true
        }
        adapter.listener.onShowAllChanged(adapter.isShowAll)
    }
}
