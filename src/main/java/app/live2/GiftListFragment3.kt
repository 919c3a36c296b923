/*
 * Shows one page of gifts in a four-column grid and turns taps into a gift selection passed to
 * GiftSelector's listener. initData reads the gift list and target ids that newInstance packed
 * into the arguments, registers the page on the default EventBus and wires the adapter and click
 * handler. Tapping a new gift posts GIFT_SELECT, which every registered page, this one included,
 * handles in onEvent by clearing its select flags before the tapped gift is marked. Tapping the
 * already selected gift instead steps through its amounts, using selectedAmountIndex as per-page
 * state. Registration is undone in onDestroy.
 */
package app.live2

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentGiftListBinding
import app.log.Logger
import app.motion.GiftSelector
import com.telteto.vgame.R
import com.telteto.vgame.adapter.GiftLiveRecyclerAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftListFragment3 : MvpFragment<FragmentGiftListBinding>(){

    /**
     * Index into the '|'-separated list_amount of the selected gift. It is reset to 0 whenever a
     * gift is newly selected, so it only has meaning for the one selected item on this page.
     */
    private var selectedAmountIndex =0

    /**
     * Set in initData and shared with the adapter, so changes to select and number show in the
     * rows after notifyDataSetChanged.
     */
    lateinit var listData :ArrayList<MoreGiftBean>
    lateinit var listTargetGiftId :ArrayList<String>

    var adapter : GiftLiveRecyclerAdapter? = null


    companion object{
        private const val extraKey  = "EXTRA_KEY"
        private const val giftListKey  = "GIFT_LIST"

        /**
         * initData reads both lists back under these same keys, so a page built without these
         * arguments fails there.
         */
        fun newInstance( dataBean :ArrayList<MoreGiftBean>,   targetGiftId : ArrayList<String>):GiftListFragment3{
            val fragment = GiftListFragment3()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            args.putSerializable(getGiftListKey(), targetGiftId)
            fragment.arguments = args
            return fragment
        }

        fun getExtraKey(): String {
            return extraKey
        }

        fun getGiftListKey(): String {
            return giftListKey
        }
    }



    override fun startLoad() {
    }

    override fun initData() {
        // EventBus throws if an already registered subscriber registers again, so a repeated
        // initData must skip this.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        Logger.log("GiftListFragment = initData")

        // Unchecked casts that rely on newInstance having stored exactly these list types.
        listData = requireArguments().getSerializable(extraKey) as ArrayList<MoreGiftBean>
        listTargetGiftId = requireArguments().getSerializable(giftListKey) as ArrayList<String>

        Logger.log("GiftViewFragment = beanData  ${listData.size}")
        adapter = GiftLiveRecyclerAdapter(
            context,
            R.layout.item_dialog_gift_live,
            listData ,
            listTargetGiftId
        )



        // Four columns, vertical; with the eight-gift pages that GiftPagerFragment builds, this
        // gives two rows.
        val layoutManager = GridLayoutManager(context , 4 , RecyclerView.VERTICAL, false )
        binding.listView.apply {
            this.layoutManager = layoutManager
            // Inside apply, a bare adapter means the RecyclerView's property, so the qualified
            // reference is needed to reach the fragment's field.
            adapter = this@GiftListFragment3.adapter
        }


        adapter?.setOnItemClickListener { adapter, view, pos ->
            val bean = GiftSelector
            // In lock_room mode the gift is selected with number 0, and list_amount is not parsed.
            if (bean.currentMode() == "lock_room") {
                // GIFT_SELECT clears the selection in every page
                EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                selectedAmountIndex = 0
                // When posted from the main thread, a MAIN-mode subscriber runs before post
                // returns, so selectClick has already cleared every flag before the tapped gift is
                // marked here.
                listData[pos].select = true
                listData[pos].number= 0
                GiftSelector.selectListener()?.onGiftSelected(listData[pos])

            } else if (listData[pos].select && !TextUtils.equals(listData[pos].action_type, "1") && !TextUtils.equals(listData[pos].action_type, "4")) {
                // An already selected gift cycles through its offered amounts
                var mList = Regex("\\|").split(listData[pos].list_amount, 0).toTypedArray()
                // Wraps around: for list_amount "1|10|99", the first selection gives 1, and later
                // taps give 10, 99 and then 1 again. Gifts with action_type "1" or "4" skip this
                // branch and are reselected at their first amount.
                if (selectedAmountIndex < mList.size - 1) {
                    selectedAmountIndex += 1
                    Logger.log("GiftViewFragment amount ++ : $selectedAmountIndex")
                } else
                {
                    Logger.log("GiftViewFragment amount 0")
                    selectedAmountIndex = 0
                }

                Logger.log("GiftViewFragment amount : $selectedAmountIndex")

                // toInt throws NumberFormatException if the chosen entry is not a plain integer.
                listData[pos].number = mList[selectedAmountIndex].toInt()
                GiftSelector.selectListener()?.onGiftSelected(listData[pos])

            } else {
                EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                var mList = Regex("\\|").split(listData[pos].list_amount, 0).toTypedArray()
                selectedAmountIndex = 0

                listData[pos].select = true
                // A fresh selection always starts at the first listed amount.
                listData[pos].number = mList[selectedAmountIndex].toInt()
                GiftSelector.selectListener()?.onGiftSelected(listData[pos])
            }

            // The whole list is redrawn because both the cleared and the new selection may have
            // changed; other pages redraw themselves in selectClick.
            this@GiftListFragment3.adapter?.notifyDataSetChanged()

        }


    }

    override fun <B> onSuccess(jsonElement: String?, msg: B) {
    }

    /**
     * Clears every select flag on this page. Any exception, such as listData not yet being set, is
     * caught and ignored, which leaves the page unchanged.
     */
    private fun selectClick() {
        try {
            Logger.log("selectClick")
            for (i in listData.indices) {
                listData[i].select = false
            }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }

    }


    /**
     * With sticky = true, a sticky MessageEvent already held by EventBus is delivered when
     * initData registers; events sent with plain post, as on this page, reach only pages that are
     * already registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // GIFT_SELECT is posted on every item click, so each registered page clears its own selection.
        when (events.type) {

            // All other event types are ignored.
            EventConstants.GIFT_SELECT -> {
                selectClick()
                Logger.log("GiftListFragment = GIFT_SELECT")
            }


        }
    }




    override fun getViewBinding(): FragmentGiftListBinding {
        return FragmentGiftListBinding.inflate(layoutInflater)
    }

    override fun onStop() {
        super.onStop()
        Logger.log("GiftListFragment = onStop")

    }

    /**
     * Pairs with the registration in initData so a destroyed page no longer receives GIFT_SELECT.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("GiftListFragment = onActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Logger.log("GiftListFragment = onStart")

    }

    override fun onResume() {
        super.onResume()
        Logger.log("GiftListFragment = onResume")
    }
}
