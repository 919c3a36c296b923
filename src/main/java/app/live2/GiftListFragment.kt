/*
 * Fills the grid from a serialized list passed under EXTRA_KEY, and redraws it when sticky
 * MessageEvents of type 12 or 13 arrive on the main thread. The fragment registers with the
 * default EventBus in initData and unregisters in onDestroy, so it receives events only between
 * those calls. The list, the adapter and the click handler all share one listData instance, so a
 * grid position always maps to the same list index.
 */
package app.live2

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import live.GameLiveHub
import com.telteto.vgame.R
import com.telteto.vgame.adapter.GameLiveRecyclerAdapter
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.bean.MessageEvent
import app.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.binding.FragmentGiftListBinding

/**
 * A four-column grid of live games. A tapped item is handed to GameLiveHub's listener.
 */
class GiftListFragment : MvpFragment<FragmentGiftListBinding>() {
    /**
     * Replaced in initData by the list from the arguments. The adapter and the click handler both
     * read this same list.
     */
    lateinit var listData: ArrayList<GameLiveBean.DataBean>
    private var adapter: GameLiveRecyclerAdapter? = null

    override fun getViewBinding(): FragmentGiftListBinding {
        return FragmentGiftListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        Logger.log("GiftListFragment = initData")
        listData = ArrayList<GameLiveBean.DataBean>()
        // The cast throws if the argument is missing or of another type, so the fragment has to be
        // created through newInstance.
        val beanData =
            requireArguments().getSerializable(extraKey) as ArrayList<GameLiveBean.DataBean>
        listData = beanData
        Logger.log("GiftViewFragment = beanData  " + listData.size)

        this.adapter =
            GameLiveRecyclerAdapter(context, R.layout.item_dialog_game_list, listData)
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding!!.listView.setLayoutManager(layoutManager)
        binding!!.listView.setAdapter(adapter)

        // position indexes listData. For example, the fifth tile, at row 2 and column 1 of the
        // four-column grid, is position 4. Nothing happens if GameLiveHub has no listener set.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val callback = GameLiveHub.INSTANCE.getListener()
            if (callback != null) {
                val bean = this.listData.get(position)
                callback.onData(bean)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("GiftListFragment = onActivityCreated")
    }

    /**
     * Because the subscription is sticky, an event of these types posted before registration is
     * still delivered once the fragment registers. Types 12 and 13 both redraw the grid, and 12
     * also logs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        when (events.type) {
            12 -> {
                refreshAdapter()
                Logger.log("GiftListFragment = GIFT_SELECT")
            }

            13 -> {
                if (this.adapter != null) adapter!!.notifyDataSetChanged()
            }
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

    /**
     * Unregistering before super.onDestroy stops the bus from delivering events to a fragment that
     * is being destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun startLoad() {}

    override fun <B> onSuccess(url: String?, data: B) {
    }

    companion object {
        /**
         * Argument key shared by newInstance and initData.
         */
        val extraKey = "EXTRA_KEY"

        fun newInstance(dataBean: ArrayList<GameLiveBean.DataBean>): GiftListFragment {
            val fragment = GiftListFragment()
            val bundle = Bundle()
            bundle.putSerializable(extraKey, dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Redraws every item from listData. Any exception thrown by the redraw is caught and dropped.
     */
    fun refreshAdapter() {
        try {
            Logger.log("selectClick")
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }
}
