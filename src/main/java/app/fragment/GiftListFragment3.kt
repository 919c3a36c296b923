/*
 * Shows one page of gifts in a four-column grid and reports the gift the user picks, and its
 * amount, to the listener held by GiftLiveHub. The gift list comes from the arguments that
 * newInstance writes. initData reads them, builds the adapter and installs a click handler. Every
 * tap that selects a gift first posts GIFT_SELECT on the default EventBus. Each registered
 * instance answers in onEvent through clearSelection, so a newly selected gift starts with every
 * other gift cleared, including gifts on other pages that share the bus. amountIndex is page-wide
 * state that the click handler resets and advances.
 */
package app.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MoreGiftAdapter
import app.binding.GiftListBinding
import app.log.Logger
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import live.GiftLiveHub
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftListFragment3 : MvpFragment<GiftListBinding>() {
    private var adapter: MoreGiftAdapter? = null

    /**
     * Position in the selected gift's list_amount options. There is one counter for the whole
     * page, not one per gift, and it goes back to 0 whenever a gift is newly selected.
     */
    private var amountIndex = 0

    lateinit var listData: ArrayList<GiftLiveBean.MoreGiftBean>

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Logger.requireMessage("GiftListFragment = initData")
        // The cast is unchecked. It only holds when the fragment was built through newInstance,
        // and requireArguments throws if no arguments were set.
        listData = requireArguments().getSerializable(GIFT_KEY) as ArrayList<GiftLiveBean.MoreGiftBean>
        Logger.requireMessage("GiftViewFragment = beanData  " + listData.size)
        adapter = MoreGiftAdapter(context, R.layout.item_dialog_gift_live, listData)
        // Four columns, so a page of 8 gifts from GiftPagerFragment fills two rows.
        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(adapter)
        if (adapter != null) {
            // There are three cases. If the hub text is "lock_room", the gift is selected with
            // number 0. If the gift is already selected and its action_type is neither "1" nor
            // "4", the tap cycles its amount. Otherwise it is selected with number 1. Each case
            // passes the bean to the hub listener.
            adapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->
                if (GiftLiveHub.INSTANCE.text == "lock_room") {
                    // The GIFT_SELECT event goes out before this item's select is set. onEvent
                    // clears every select flag on GIFT_SELECT.
                    EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                    // In lock_room mode every tap re-selects with number 0, even on a gift that is
                    // already selected, so the amount never cycles.
                    amountIndex = 0
                    listData!![i].select = true
                    listData!![i].number = 0
                    GiftLiveHub.INSTANCE.listener?.onMoreGift(listData!![i])
                } else if (listData!![i].select && !TextUtils.equals(
                        listData!![i].action_type,
                        "1"
                    ) && !TextUtils.equals(listData!![i].action_type, "4")
                ) {
                    // Tapping an already selected gift steps through its amount options
                    val list_amount: String = listData!![i].list_amount
                    // For example, list_amount "1|10|66" splits into 3 parts. Starting from index
                    // 0, repeated taps give 10, 66, then 1, and the cycle repeats. Each part must
                    // parse as Int at the toInt call below.
                    val strings =
                        list_amount.split("\\|".toRegex()).toTypedArray()
                    // The index wraps to 0 after the last option instead of running past the
                    // array.
                    if (amountIndex < strings.size - 1) {
                        amountIndex++
                        Logger.requireMessage("amount ++ : $amountIndex")
                    } else {
                        amountIndex = 0
                        Logger.requireMessage("amount 0")
                    }
                    Logger.requireMessage("amount : $amountIndex")
                    listData!![i].number = strings[amountIndex].toInt()
                    GiftLiveHub.INSTANCE.listener?.onMoreGift(listData!![i])
                } else {
                    // The click runs on the main thread and the subscriber uses ThreadMode.MAIN,
                    // so every instance has already cleared its flags when this post returns. The
                    // select set below therefore stays.
                    EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                    amountIndex = 0
                    listData!![i].select = true
                    // A fresh selection starts at 1, not at the first list_amount option.
                    listData!![i].number = 1
                    GiftLiveHub.INSTANCE.listener?.onMoreGift(listData!![i])
                }
                // The whole grid is refreshed because clearSelection changed the select flags of
                // other items too.
                if (adapter != null) adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun startLoad() {
    }

    /**
     * Sticky means a GIFT_SELECT already posted as sticky is delivered at register time. That is
     * before listData is assigned in initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)

    fun onEvent(messageEvent: MessageEvent) {
        // Events of any other type are ignored.
        if (messageEvent.type == EventConstants.GIFT_SELECT) {
            clearSelection()
            Logger.requireMessage("GiftListFragment = GIFT_SELECT")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.requireMessage("GiftListFragment = onActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Logger.requireMessage("GiftListFragment = onStart")
    }

    override fun onResume() {
        super.onResume()
        Logger.requireMessage("GiftListFragment = onResume")
    }

    override fun onStop() {
        super.onStop()
        Logger.requireMessage("GiftListFragment = onStop")
    }

    override fun onDestroy() {
        // The isRegistered check makes this a no-op if initData never registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun <B> onSuccess(url: String, bean: B) {
    }

    /**
     * This runs for GIFT_SELECT events. If it is called before initData, listData is still
     * uninitialized, and the catch drops that case.
     */
    fun clearSelection() {
        try {
            Logger.requireMessage("selectClick")
            // Only the select flags are cleared. The number values and amountIndex stay as they
            // were.
            for (moreGiftBean in listData) {
                moreGiftBean.select = false
            }
            if (adapter != null) adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val GIFT_KEY = "EXTRA_KEY"
        fun getExtraKey(): String {
            return GIFT_KEY
        }

        /**
         * The list is stored as a Serializable under GIFT_KEY, which is the key initData reads
         * back.
         */
        fun newInstance(dataBean: ArrayList<GiftLiveBean.MoreGiftBean>): GiftListFragment3 {
            val fragment = GiftListFragment3()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
    }
}
