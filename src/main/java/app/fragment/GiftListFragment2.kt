package app.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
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

/**
 * Shows one page of gifts, four per row, from the list given to newInstance.
 */
class GiftListFragment2() :
    MvpFragment<GiftListBinding>() {

    companion object Factory {
        private val extraKeyName = "EXTRA_KEY"
        fun getExtraKey():String
        {
            return extraKeyName
        }
        fun newInstance(dataBean: java.util.ArrayList<GiftLiveBean.MoreGiftBean>): GiftListFragment2 {
            val fragment = GiftListFragment2()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
    }

    private  var  adapter: MoreGiftAdapter?=null
    /**
     * Index into the tapped gift's list_amount options. It is shared by all gifts on this page and
     * reset to 0 whenever a gift is freshly selected.
     */
    private var selectedAmountIndex=0

    override fun <B : Any?> onSuccess(first: String?, three: B?) {
    }

    override fun initData() {

        // EventBus throws if the same subscriber registers twice, so initData re-running must skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        Logger.requireMessage("GiftListFragment = initData");
        // The key must match the one newInstance writes through getExtraKey.
        listData =requireArguments().getSerializable(extraKeyName) as ArrayList<GiftLiveBean.MoreGiftBean>
        Logger.requireMessage("GiftViewFragment = beanData  "+listData.size);
        adapter = MoreGiftAdapter(context, R.layout.item_dialog_gift_live, listData)

        val manager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        adapter?.setOnItemClickListener { _, _, position ->
            if (GiftLiveHub.INSTANCE.text == "lock_room") {
                // GIFT_SELECT makes every subscribed gift page clear its selections. Because the
                // subscriber is MAIN and this runs on the main thread, the clear finishes before
                // select is set below.
                EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                selectedAmountIndex = 0;
                listData[position].select=(true)
                listData[position].number=(0)

                GiftLiveHub.INSTANCE.listener?.onMoreGift(listData[position])
            } else {

                // Tapping an already selected gift cycles its amount, except action_type "1" or
                // "4", which re-select at 1.
                if (listData[position].select && !TextUtils.equals("1",listData[position].action_type) && !TextUtils.equals("4",listData[position].action_type) ) {

                    // list_amount is "|"-separated. For "1|10|99" a fresh selection gives 1, and
                    // further taps give 10, 99, then 1 again, because the index advances before it
                    // is read. A non-numeric entry makes toInt throw.
                    val tokenizer: Array<String> =
                        listData[position].list_amount.split("\\|".toRegex()).toTypedArray()
                    if (selectedAmountIndex < tokenizer.size - 1) {
                        selectedAmountIndex++
                        Logger.requireMessage("amount ++ : " + selectedAmountIndex)
                    } else {
                        selectedAmountIndex = 0;
                        Logger.requireMessage("amount 0")
                    }
                    Logger.requireMessage("amount : " + selectedAmountIndex)

                    listData[position].number=(tokenizer[selectedAmountIndex].toInt())


                    GiftLiveHub.INSTANCE.listener?.onMoreGift(listData[position])
                } else {
                    EventBus.getDefault().post(MessageEvent(EventConstants.GIFT_SELECT, EventConstants.GIFT_SELECT))
                    selectedAmountIndex = 0;
                    listData[position].select=(true)

                    listData[position].number=(1)

                    GiftLiveHub.INSTANCE.listener?.onMoreGift(listData[position])

                }
            }

            adapter?.notifyDataSetChanged();
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.requireMessage("GiftListFragment = onActivityCreated");
    }

    override fun startLoad() {
    }

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }
    lateinit var  listData: ArrayList<GiftLiveBean.MoreGiftBean>

    /**
     * Being sticky, this also receives the last postSticky event at registration time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type==EventConstants.GIFT_SELECT){
            clearSelection()
            Logger.requireMessage("GiftListFragment = GIFT_SELECT");
        }else if (events.type==EventConstants.GIFT_CLICK){
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.requireMessage("GiftListFragment = onResume");
    }
    override fun onStart() {
        super.onStart()
        Logger.requireMessage("GiftListFragment = onStart");
    }
    override fun onStop() {
        super.onStop()
        Logger.requireMessage("GiftListFragment = onStop");
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Registration in initData happens before listData is assigned. A sticky GIFT_SELECT event
     * delivered at that moment reaches here with listData uninitialized, and the catch absorbs
     * that exception.
     */
    fun clearSelection(){
        try {
            Logger.requireMessage("selectClick");

            for (morelist in listData)
            {
                morelist.select = false

            }
            adapter?.notifyDataSetChanged()
        }catch (e:Exception){

        }
    }


}
