/*
 * Shows a four-column grid of gifts in which a tap leaves only the tapped gift selected, and
 * reports each pick to an OnGiftSelectListener. The gift list comes from the "KEY_GIFT" argument
 * in onCreate, and the view comes from a lazily inflated binding. The adapter is built in
 * onViewCreated over that same list, so selection flags set on the beans show up on the next
 * redraw. clearSelection lets the owner drop the selection from outside.
 */
package app.live2

import app.adapter.GiftListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telteto.vgame.bean.GiftLiveBean
import app.binding.TargetGiftListBinding

class GiftSelectFragment : Fragment() {
    var label: String = ""
    /**
     * Empty until onCreate reads the arguments. The adapter and both selection loops work on this
     * list.
     */
    var gifts: MutableList<GiftLiveBean.MoreGiftBean> = ArrayList<GiftLiveBean.MoreGiftBean>()
    var giftAdapter: GiftListAdapter? = null
    var listener: OnGiftSelectListener? = null

    private fun createBinding() = TargetGiftListBinding.inflate(layoutInflater)

    /**
     * Inflated on first use and kept for the fragment's lifetime, so onCreateView returns the same
     * root view every time it runs.
     */
    val giftBinding: TargetGiftListBinding by lazy { createBinding() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = arguments
        if (extras != null) {
            // The cast assumes newInstance stored an ArrayList here. With no arguments the list
            // stays empty.
            gifts = extras.getSerializable("KEY_GIFT") as ArrayList<GiftLiveBean.MoreGiftBean>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return giftBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftAdapter = GiftListAdapter(gifts, requireActivity(), object : GiftListAdapter.OnGiftClickListener {
            // Sets the flag on every gift, true only at the tapped position, then redraws and
            // notifies the listener. For example, tapping position 2 of 5 gifts clears positions
            // 0, 1, 3 and 4.
            override fun onGiftClick(position: Int, dataSelected: GiftLiveBean.MoreGiftBean) {
                for (i in gifts.indices) {
                    gifts.get(i).setSelect(i == position)
                }
                if (giftAdapter != null) giftAdapter!!.notifyDataSetChanged()

                if (listener != null) listener!!.onGiftSelected(dataSelected)
            }
        })
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        giftBinding.recyclerView.setLayoutManager(layoutManager)
        giftBinding.recyclerView.setAdapter(giftAdapter)
    }

    /**
     * The fragment only ever passes the tapped bean, which is not null.
     */
    interface OnGiftSelectListener {
        fun onGiftSelected(gift: GiftLiveBean.MoreGiftBean?)
    }

    fun setOnGiftSelectListener(listener: OnGiftSelectListener) {
        this.listener = listener
    }

    /**
     * Unselects every gift and redraws. Before onViewCreated the adapter is null, so only the
     * flags change.
     */
    fun clearSelection() {
        for (i in gifts.indices) {
            gifts.get(i).setSelect(false)
        }
        if (giftAdapter != null) giftAdapter!!.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the list under "KEY_GIFT" for onCreate to read.
         */
        fun newInstance(dataBean: ArrayList<GiftLiveBean.MoreGiftBean>): GiftSelectFragment {
            val contentFragment = GiftSelectFragment()
            val bundle = Bundle()
            bundle.putSerializable("KEY_GIFT", dataBean)
            contentFragment.arguments = bundle
            return contentFragment
        }
    }
}
