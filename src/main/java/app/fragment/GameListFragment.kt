package app.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.account.LoginHelper
import app.binding.BaseListFragmentBinding
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * Shows a game list handed in through the arguments in a two-column grid. The list itself is never
 * fetched over the network.
 */
@SuppressLint("ValidFragment")
open class GameListFragment : BaseListFragment<GameCenterBean.DataGameListBean, BaseListFragmentBinding>() {
    private val initialType = "0"
    private val initialPage = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_item_fragment_home_ui_2
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    override fun initData() {
        super.initData()
        // Reads the list stored by newInstance under "EXTRA_URL". If it is null, loadData shows an
        // empty grid.
        gameList= requireArguments().getSerializable("EXTRA_URL") as List<GameCenterBean.DataGameListBean>?
        extraKey = requireArguments().getInt("extra_key")
        setBanner()
    }

    override fun initEvent() {
        super.initEvent()
    }


    private var gameList: List<GameCenterBean.DataGameListBean>? = null
    private var extraKey = 0
    /**
     * State of the last tapped game. It is captured in onItemClick and forwarded as the "state"
     * extra when /Game/play_game answers. Starts as "1".
     */
    private var gameState="1"

    /**
     * Clears mList and then refills it from gameList, so repeated loads never duplicate tiles.
     */
    override fun loadData() {
        this.mList.clear()
        val list = gameList
        if (list!=null)
            this.mList.addAll(list)
        this.mAdapter.notifyDataSetChanged()
        binding.superRecyclerView.completeLoad()
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent?) {

    }

    override fun <B: Any?> onFailed(first: String, second: String, three: B?) {
        super.onFailed(first, second, three)
    }

    override fun <B : Any?> onSuccess(first: String, three: B?) {
        if (first == "/Game/play_game") {
            val inside = (three as GameCenterBean.DataGameBean).data.url_game
            val state=""+gameState
            val timestampGmt7 = LoginHelper.timestampGmt7

            val intent = Intent(activity, OpenGameActivity::class.java)
            // If OpenGameActivity is already in the task, CLEAR_TOP finishes the activities above
            // it and reuses it instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            Logger.requireMessage("ActivityGame 2 "+state)
            intent.putExtra("link", inside)
            intent.putExtra("state", state);
            startActivity(intent)
        }
    }




    override fun setLayoutManager() {

        binding.superRecyclerView.setLayoutManager(GridLayoutManager(activity, 2))

    }

    /**
     * Needs no request; it just repopulates from the arguments.
     */
    override fun startLoad() {
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder?, item: GameCenterBean.DataGameListBean?) {
         if (item!=null)
        {
         helper?.setText(R.id.name, item?.name)

            ImageLoader.loadBitmapAvatarWithPlaceholder(
                context,
                item?.images,
                 helper?.getView(cn.nodemedia.R.id.icon))
            // A game tile shows only name, image and player text, so the remaining views of the
            // item layout are hidden.
            helper?.getView<ImageView>(R.id.rating_star)?.visibility=View.GONE
            helper?.setText(R.id.tvStatus, item?.player);
            helper?.getView<LinearLayout>(R.id.layout_sign)?.visibility = View.GONE;
            helper?.getView<FrameLayout>(R.id.flCallCost)?.visibility = View.GONE;
            helper?.getView<ImageView>(R.id.img_vip_rank)?.visibility = View.GONE;

        }


    }

    override fun getViewBinding(): BaseListFragmentBinding {
        return BaseListFragmentBinding.inflate(layoutInflater)

    }
    override fun onItemClick(
            view: View?,
            i: Int,
            bean: GameCenterBean.DataGameListBean?
    ) {
        val optionsHttp = UrlSigner.buildBaseParams()

        optionsHttp.put("game_id", bean?.game_id)

        // With a null bean or state this becomes the string "null", because toString on a nullable
        // returns "null".
        gameState = bean?.state.toString();
        Logger.requireMessage("ActivityGame 1 "+bean?.state);

        mPresenter.loadNetData("/Game/play_game", optionsHttp, GameCenterBean.DataGameBean::class.java, false)

    }


    companion object Factory {
        /**
         * The list must be Serializable at runtime. Otherwise the cast throws ClassCastException
         * before the fragment is built.
         */
        fun newInstance(i: Int, list: List<GameCenterBean.DataGameListBean>?): GameListFragment {
            val fragment = GameListFragment()
            val args = Bundle()
            args.putInt("extra_key", i)
            args.putSerializable("EXTRA_URL", list as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }


}
