/*
 * Shows a four-column grid of gifts passed in through the fragment arguments and tracks which gift
 * is selected and with what amount. The tap handler set up in initData marks the tapped gift as
 * selected and sets its number from its bar-separated list_amount, or to 0 in lock_room mode. It
 * then hands the gift to GiftSelector's listener. Before a new selection it posts GIFT_SELECT on
 * EventBus, and every registered subscriber, this one included, clears its marks in onEvent. The
 * amountIndex field is shared by all taps in this fragment.
 */
package app.live2

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telteto.vgame.R
import com.telteto.vgame.adapter.GiftLiveRecyclerAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import app.binding.FragmentGiftListBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.log.Logger
import app.motion.GiftSelector
import org.greenrobot.eventbus.ThreadMode

class GiftListFragment2 : MvpFragment<FragmentGiftListBinding>() {
    override fun startLoad() {
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Logger.log("GiftListFragment = initData")
        // These keys are written by newInstance. requireArguments throws if no arguments were set,
        // and a missing key yields null, which fails the cast to the non-null list type.
        listData = requireArguments().getSerializable(extraKey) as ArrayList<GiftLiveBean.MoreGiftBean>
        listTargetId = requireArguments().getSerializable(giftListKey) as ArrayList<String>
        Logger.log("GiftViewFragment = beanData  " + listData.size)
        giftAdapter = GiftLiveRecyclerAdapter(context, R.layout.item_dialog_gift_live, listData, listTargetId)
        val layoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = giftAdapter
        // In lock_room mode a tap always selects the gift with number 0 and never cycles amounts.
        // GIFT_SELECT is posted before the item is marked, so old selections are cleared first.
        giftAdapter?.setOnItemClickListener { _, _, i ->
            if (GiftSelector.currentMode() == "lock_room") {
                EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                amountIndex = 0
                listData[i].select = true
                listData[i].number = 0
                GiftSelector.selectListener()?.onGiftSelected(listData[i])
            } else {
                // Only a gift that is already selected and whose action_type is neither "1" nor
                // "4" cycles its amount. Unselected gifts, and gifts of those two types, start a
                // fresh selection.
                if (listData[i].select && !TextUtils.equals(listData[i].action_type, "1") && !TextUtils.equals(listData[i].action_type, "4")) {
                    // Repeated taps on a selected gift cycle through its preset amounts
                    val listAmount = listData[i].list_amount
                    // The pattern is an escaped bar, so "1|10|99" splits into "1", "10" and "99".
                    val amount =
                        Regex("\\" + "|").split(listAmount, 0)
                            .toTypedArray()
                    // With "1|10|99", successive taps move amountIndex 0 to 1 to 2 and back to 0,
                    // giving numbers 10, 99 and then 1.
                    if (amountIndex < amount.size - 1) {
                        ++amountIndex
                        Logger.log("amount ++ : $amountIndex")
                    } else {
                        amountIndex = 0
                        Logger.log("amount 0")
                    }
                    Logger.log("amount : $amountIndex")
                    // toInt throws NumberFormatException if the entry is not a whole number, for
                    // example when list_amount is empty.
                    listData[i].number = amount[amountIndex].toInt()
                    GiftSelector.selectListener()?.onGiftSelected(listData[i])
                } else {
                    EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                    val listAmount = listData[i].list_amount
                    val amount =
                        Regex("\\" + "|").split(listAmount, 0)
                            .toTypedArray()
                    amountIndex = 0
                    listData[i].select = true
                    listData[i].number = amount[amountIndex].toInt()
                    GiftSelector.selectListener()?.onGiftSelected(listData[i])
                }
            }
            giftAdapter?.notifyDataSetChanged()
        }
    }

    lateinit var listData: ArrayList<GiftLiveBean.MoreGiftBean>
    lateinit var listTargetId: ArrayList<String>

    /**
     * Position in the selected gift's amount list. It holds one value for the whole fragment and
     * is reset to 0 whenever a new selection starts.
     */
    private var amountIndex = 0
    private var giftAdapter: GiftLiveRecyclerAdapter? = null

    override fun <B> onSuccess(tag: String?, o: B) {
    }

    /**
     * Any exception is swallowed. This covers an event that arrives before listData is assigned,
     * since registration in initData happens before the lists are read.
     */
    fun clearSelection() {
        try {
            Logger.log("selectClick")
            for (item in listData) {
                item.select = false
            }
            giftAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun getViewBinding(): FragmentGiftListBinding {
        return FragmentGiftListBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("GiftListFragment = onActivityCreated")
    }

    /**
     * GIFT_SELECT clears every selection and GIFT_CLICK only redraws. All other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // sticky = true also delivers the latest sticky MessageEvent, if one exists, right at
        // registration. MAIN runs this on the UI thread, and it runs directly when the event is
        // posted from the UI thread.
        when (events.type) {
            EventConstants.GIFT_SELECT -> {
                clearSelection()
                Logger.log("GiftListFragment = GIFT_SELECT")
            }
            EventConstants.GIFT_CLICK -> giftAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log("GiftListFragment = onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.log("GiftListFragment = onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.log("GiftListFragment = onStop")
    }

    override fun onDestroy() {
        // Pairs with the register call in initData, so events keep arriving until the fragment is
        // destroyed, not just until it stops.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        fun newInstance(
            dataBean: ArrayList<GiftLiveBean.MoreGiftBean>,
            listIdTarget: ArrayList<String>
        ): GiftListFragment2 {
            val newFragment = GiftListFragment2()
            val bundle = Bundle()
            bundle.putSerializable(extraKey, dataBean)
            bundle.putSerializable(giftListKey, listIdTarget)
            newFragment.arguments = bundle
            return newFragment
        }

        /**
         * Bundle keys shared by newInstance and initData.
         */
        val extraKey: String = "EXTRA_KEY"
        val giftListKey: String = "GIFT_LIST"
    }
}
