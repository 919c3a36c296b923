/*
 * Shows a four-column grid of live games taken from the fragment arguments and hands the tapped
 * game to the listener held by GameLiveHub. Its list data comes only from newInstance; startLoad
 * and onSuccess do nothing. The fragment is registered on EventBus from initData until onDestroy,
 * and MessageEvent types 12 and 13 make it redraw the grid.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.GameAdapter
import app.binding.GiftListBinding
import app.log.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.bean.MessageEvent
import live.GameLiveHub
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播游戏列表
 */
class GiftListFragment : MvpFragment<GiftListBinding>() {

    companion object Factory {
        /**
         * The one argument key, shared by newInstance for writing and initData for reading.
         */
        val extraKey =//key
            "EXTRA_KEY"

        fun newInstance(dataBean: ArrayList<GameLiveBean.DataBean>): GiftListFragment {
            val f = GiftListFragment()
            val bundle = Bundle()

            // ArrayList is Serializable, which lets the whole list travel in the Bundle.
            bundle.putSerializable(extraKey, dataBean)

            f.arguments = bundle
            return f
        }
    }

    lateinit var listData: ArrayList<GameLiveBean.DataBean>
    private var adapter: GameAdapter? = null
    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }


    override fun initData() {
        // EventBus throws when the same subscriber registers twice, so registration is guarded in
        // case initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        Logger.requireMessage("GiftListFragment = initData")

        listData = ArrayList<GameLiveBean.DataBean>()
        // Requires a fragment built by newInstance: a missing argument fails this cast to a
        // non-null list.
        listData = requireArguments().getSerializable(extraKey) as ArrayList<GameLiveBean.DataBean>

        Logger.requireMessage("GiftViewFragment = beanData  ${listData.size}")

        // The adapter shares the listData instance, so onGiftItemClick's position maps straight
        // onto the tapped cell.
        adapter = GameAdapter(context, R.layout.item_dialog_game_list, listData)

        //我们需要gridLayoutManager，一行放4个
        val manager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        //设置Adapter
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            onGiftItemClick(quickAdapter, view, position)
        }
    }

    private fun onGiftItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Nothing happens when no listener is set on GameLiveHub.
        GameLiveHub.INSTANCE.getListener()?.onData(listData[position])
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.requireMessage("GiftListFragment = onActivityCreated")

    }


    /**
     * 加载数据
     */
    override fun startLoad() {

    }


    /**
     * Being sticky, the most recent sticky MessageEvent is delivered as soon as the fragment
     * registers, and it is handled on the main thread so the adapter can be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        when (events.type) {
            12 -> {
                refreshOnSelect()
                Logger.requireMessage("GiftListFragment = GIFT_SELECT")
            }
            13 -> {
                adapter?.notifyDataSetChanged()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        Logger.requireMessage("GiftListFragment = onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.requireMessage("GiftListFragment = onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.requireMessage("GiftListFragment = onStop")
    }

    override fun onDestroy() {
        // Pairs with the registration in initData, so the bus holds no reference once the fragment
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun refreshOnSelect() {
        try {
            Logger.requireMessage("selectClick")
            adapter?.notifyDataSetChanged()
        } catch (ex: Exception) {
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {

    }


}
