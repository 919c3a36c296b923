/*
 * Shows one tab's games as a two-column grid inside GameCenterFragment and starts the game the
 * user taps. The list comes in through the fragment arguments from newInstance, or later through
 * updateImageList, and is held in gameList. loadData copies that list into the adapter without any
 * network call. In startLoad, a pull-down is handed to the parent by tab index, while a start
 * within 1500 ms of setRefresh (which onResume calls) just rebinds the held list. A tap requests
 * the game's play link, and onSuccess launches OpenGameActivity with it.
 */
package app.live2

import app.util.GlideImageLoader
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.AppConfig
import app.binding.BaseListFragmentBinding
import app.log.Logger
import app.util.ImageLoader
import app.util.ParamsBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.OpenGameActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.dialog.LoginDialog
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * แท็บเล็กใน [GameCenterFragment]
 */
@SuppressLint("ValidFragment") // 添加注解以抑制警告
class GameListFragment : BaseListFragment<GameCenterBean.DataGameListBean, BaseListFragmentBinding>() {
    val defaultValue: String = "0"
    val initialValue: String = "0"
    /**
     * Carries the tapped game's state from onItemClick to the play_game response, and stays "1"
     * until a game is tapped.
     */
    var playState : String ="1"
    /**
     * A null list is shown as an empty grid by loadData.
     */
    private var gameList : List<GameCenterBean.DataGameListBean>? = null
    private var gameIndex : Int = 0

    /** เวลาที่เรียก setRefresh ล่าสุด ใช้ใน [startLoad] */
    private var lastRefreshTime = 0L


    companion object {
        // สร้าง Fragment พร้อมรับ index และรายการเกม
        fun newInstance(gameIndex : Int,  data: List<GameCenterBean.DataGameListBean>?): GameListFragment {
            val fragment = GameListFragment()
            val args = Bundle()
            args.putInt("extra_key", gameIndex)
            args.putSerializable("EXTRA_URL", data as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The list is copied, so later changes to the caller's list do not change what is shown. The
     * argument is rewritten so that initData on a recreated fragment restores the newest list. The
     * reload runs only while the fragment is attached and has a view, because loadData uses the
     * binding.
     */
    fun updateImageList(data: List<GameCenterBean.DataGameListBean>?) {
        gameList = data?.toList()

        arguments?.putSerializable("EXTRA_URL", data as Serializable?)

        if (isAdded && view != null) {
            loadData()
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent?){

    }

    override fun initData() {
        super.initData()
        gameList = requireArguments().getSerializable("EXTRA_URL") as List<GameCenterBean.DataGameListBean>?
        gameIndex = requireArguments().getInt("extra_key")
        setBanner()
    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Replaces the adapter's rows with the held list in full and stops the refresh spinner.
     */
    override fun loadData() {
        Logger.log("GameRefresh [แท็บเล็ก GameListFragment index=$gameIndex] loadData size=${gameList?.size}")
        mList.clear()
        gameList?.let { mList.addAll(it) }
        mAdapter.notifyDataSetChanged()
        binding.superRecyclerView.finishRefresh()
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        super.onFailed(url, msg, o)
    }

    override fun onResume() {
        super.onResume()
        // setRefresh records lastRefreshTime before the base refresh, which is how startLoad tells
        // this resume-driven load apart from a later pull-down.
        setRefresh()
    }

    override fun <B> onSuccess(url: String, o: B) {
        when (url) {
            "/Game/play_game" ->{
                val result = o as GameCenterBean.DataGameBean
                val game_url=result.data.url_game
                // The state is taken from playState, set when the game was tapped, not from the
                // response.
                val state = playState
                val open_screen = result.data.open_screen
                AppConfig.getCurrentTimestampGmt7();
                val intent = Intent(getActivity(), OpenGameActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing OpenGameActivity
                // instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                Logger.log("ActivityGame 2 ${state}")
                intent.putExtra("link",game_url)
                intent.putExtra("state",state)
                intent.putExtra("open_screen",open_screen)
                startActivity(intent)

            }
        }
    }




    override fun getItemLayoutById(): Int {
        return R.layout.item_item_fragment_home_ui_2
    }

    override fun getViewBinding(): BaseListFragmentBinding {
        return BaseListFragmentBinding.inflate(layoutInflater);
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    override fun setLayoutManager() {
        // Two columns per row.
        binding.superRecyclerView.setLayoutManager(GridLayoutManager(getActivity(), 2));
    }

    override fun setRefresh() {
        lastRefreshTime = SystemClock.uptimeMillis()
        super.setRefresh()
    }

    override fun startLoad() {
        val parent = parentFragment
        val now = SystemClock.uptimeMillis()
        // True only when more than 1500 ms have passed since the last setRefresh. Example:
        // setRefresh at 10000 ms and startLoad at 10200 ms gives 200, so the list is rebound
        // locally. A pull at 20000 ms gives 10000, so the reload goes to the parent.
        val justRefreshedFromCenter = (now - lastRefreshTime) > 1500L
        if (justRefreshedFromCenter && parent is GameCenterFragment) {
            Logger.log("GameRefresh [แท็บเล็ก GameListFragment index=$gameIndex] ดึงลงจริง → ส่งต่อให้หน้าแม่ยิง urlList ใหม่")
            // 1) รีเซ็ต spinner ที่ค้าง
            // 2) ส่ง index ให้หน้าแม่โหลดรายการใหม่
            binding.superRecyclerView.finishRefresh()
            // The spinner is finished first because no loadData runs in this branch to finish it.
            parent.refresh(gameIndex)
        } else {
            Logger.log("GameRefresh [แท็บเล็ก GameListFragment index=$gameIndex] startLoad (auto/onResume) — ไม่ยิง API ใช้รายการเดิม")
            // เรียก loadData โดยตรง (ไม่ยิง API)
            loadData()
        }
    }

    /**
     * Only the name, image and player text come from the item. Every bind hides the rating star,
     * sign layout, cost frame and VIP badge, so a recycled row never shows them.
     */
    override fun bindItemData(helper: BaseViewHolder?, item: GameCenterBean.DataGameListBean?) {
        item?.let {
            helper?.setText(R.id.name, it.name);
            GlideImageLoader.loadCenterCropUrl(getContext(), it.images,  helper?.getView(R.id.icon))
            val btnFirstCharge = helper?.getView<ImageView>(R.id.rating_star)
            if (btnFirstCharge != null) {
                btnFirstCharge.visibility = View.GONE
            }
            helper?.setText(R.id.tvStatus, it.player);
            val layoutSign = helper?.getView<LinearLayout>(R.id.layout_sign);
            if (layoutSign != null) {
                layoutSign.visibility = View.GONE
            }
            val costIncentive = helper?.getView<FrameLayout>(R.id.flCallCost)
            if (costIncentive != null) {
                costIncentive.visibility = View.GONE
            }
            val imgVip = helper?.getView<ImageView>(R.id.img_vip_rank)
            if (imgVip != null) {
                imgVip.visibility = View.GONE
            }

        }
    }


    override fun onItemClick(view: View?, position: Int, item: GameCenterBean.DataGameListBean?) {
        if (isLogin()){
            // game_type is fixed at "3" for this list. playState is set before the request so that
            // onSuccess reads the tapped game's state. A null item turns it into the text "null".
            val map  = ParamsBuilder.getBaseParams()!!
            map["game_id"] = item?.game_id
            map["game_type"] = "3"
            playState = item?.state.toString()
            Logger.log("ActivityGame 1 ${playState}")
            mPresenter.loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean::class.java,false);
            return
        }else{
            // A user who is not logged in gets the login dialog, and no request is sent.
            val dialog = LoginDialog(requireActivity())
            dialog.show()
        }
    }


}
