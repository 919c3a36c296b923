/*
 * Shows one tab's slice of a series' episodes in a grid with spanCount columns, with no refresh,
 * no load-more and no network requests. The episodes come from the constructor and are put into
 * mList once in initData, and hasResumed, set in onResume, stops them being added again when the
 * view is built again. Each row shows the episode number or "Trailer", a lock state, and a
 * selected look with an animated wave. A tap reports the episode's index in the whole list,
 * position plus firstTabPosition, through the callback set with setCallback.
 */
package app.live2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyListFragmentBinding
import app.log.Logger
import app.util.AppUtils
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.SeriesEpDataBean.DataForDialogListEp
import androidx.core.widget.ImageViewCompat

/**
 * firstTabPosition is the whole-list index of this page's first episode. For example, with 10,
 * tapping the row at position 3 reports 13.
 */
class SeriesEpisodeListFragment(
    private val episodeList: MutableList<DataForDialogListEp>,
    private val spanCount: Int,
    private val firstTabPosition: Int
) : BaseListFragment<Any, EmptyListFragmentBinding>() {
    /**
     * Lets the fragment manager re-create the page. The episodes and callback can't be restored,
     * so such a page shows no episodes.
     */
    constructor() : this(ArrayList(), 5, 0)

    /**
     * Assigned at the start of initData. bindEpisodeItem reads it for colors, so rows must not be
     * bound before initData has run.
     */
    private lateinit var mContext: Context
    private var callback: OnEpisodeClickListener? = null  // 存储监听器

    private val logTag = "PlayPlaySeriesBottomListEpFragment"
    /**
     * Stays false until the first onResume, then true for the life of the instance.
     */
    private var hasResumed = false

    // 定义回调接口
    interface OnEpisodeClickListener {
        fun onSelected(itemIndex: Int)
    }

    // 设置回调的方法
    fun setCallback(callback: OnEpisodeClickListener) {
        this.callback = callback
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        Logger.log("$logTag getViewBinding()")
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun getListViewBindingLayout(): EmptyListFragmentBinding{
        Logger.log("$logTag getListViewBindingLayout()")
        return binding
    }

    override fun initData() {
        mContext = requireContext()
        super.initData()
        Logger.log("$logTag initData()")

        // The whole list is supplied up front, so pulling to refresh or load more would have
        // nothing to fetch.
        mSuperRecycler.setRefreshEnabled(false)
        mSuperRecycler.setLoadMoreEnabled(false)
        val gridLayoutManager = GridLayoutManager(mContext,spanCount)
        mSuperRecycler.setLayoutManager(gridLayoutManager)

        //首次进入时添加数据，恢复后不再重新添加
        if(!hasResumed){
            mList.addAll(episodeList)
        }
    }

    override fun onResume() {
        super.onResume()
        hasResumed = true  //进入程序一次后就设置为true
    }

    override fun getItemLayoutById(): Int {
        Logger.log("$logTag getItemLayoutById()")
        return R.layout.item_layout_episode
    }

    override fun bindItemData(holder: BaseViewHolder, item: Any?) {
        bindEpisodeItem(holder, item as DataForDialogListEp?)
    }

    fun bindEpisodeItem(holder: BaseViewHolder?, ep: DataForDialogListEp?){
        Logger.log("$logTag bindItemData()")
        if (holder != null && ep != null) {
            // If any of the three views is missing, the row is left unbound.
            val tvEpisode = holder.getView<TextView>(R.id.tvEpisode) ?: return
            val imgLock = holder.getView<ImageView>(R.id.imgLock) ?: return
            val ivGifWave = holder.getView<ImageView>(R.id.ivGifWave) ?: return

            // The layout's text size, read on a row's first bind and kept on the view.
            val defaultTextSize = tvEpisode.getTag(R.id.tvEpisode) as? Float
                ?: tvEpisode.textSize.also { tvEpisode.setTag(R.id.tvEpisode, it) }
            // An empty or zero episode number shows "Trailer" at 12sp. Otherwise the saved size is
            // restored in pixels, because textSize returns pixels, so a reused row that showed a
            // trailer gets its normal size back.
            if(AppUtils.isEmptyOrZero(ep.epNumberType.epNumber)){
                tvEpisode.text = "Trailer"
                tvEpisode.textSize = 12f
            }else{
                tvEpisode.text = ep.epNumberType.epNumber
                tvEpisode.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            }
            // A locked episode shows either a pink lock or a grey unlock image, chosen by
            // isUseLockIcon; an unlocked episode hides the image.
            if(ep.isLocked){
                imgLock.visibility = View.VISIBLE
                if(ep.isUseLockIcon){
                    imgLock.setImageResource(R.mipmap.ic_btn_lock)
                    ImageViewCompat.setImageTintList(imgLock, ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.app_pink)))
                }else{
                    imgLock.setImageResource(R.mipmap.ic_btn_unlock)
                    ImageViewCompat.setImageTintList(imgLock, ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.app_color_grey)))
                }
            } else{
                imgLock.visibility = View.GONE
            }
            // A selected row replaces its number with the wave animation, whatever the Trailer
            // check above wrote.
            val isSelected = ep.isSelected
            //当前item是否被选中
            if (isSelected) {
                tvEpisode.setBackgroundResource(R.color.colorAccent) // 选中时设置背景颜色
                tvEpisode.setTextColor(
                    ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.white,
                        null
                    )
                ) // 设置文字颜色为白色
                // 设置锁定图标的颜色
                if(ep.isLocked){
                    imgLock.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.MULTIPLY)
                }
                // 显示波浪图标并加载波浪动画
                tvEpisode.text = ""
                ivGifWave.visibility = View.VISIBLE
                Glide.with(ivGifWave).load(R.mipmap.ic_gif_wave).into(ivGifWave)
            } else {
                tvEpisode.setBackgroundResource(R.color.gray_edit_gold_bg) // 未选中时设置背景
                tvEpisode.setTextColor(
                    ResourcesCompat.getColor(
                        mContext.resources,
                        R.color.black,
                        null
                    )
                ) // 设置文字颜色为黑色

                // 隐藏波浪图标
                ivGifWave.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        onEpisodeItemClick(view, position, item as DataForDialogListEp?)
    }

    fun onEpisodeItemClick(view: View?, position: Int, item: DataForDialogListEp?){
        Logger.log("$logTag onItemClick(position=$position) , mFirstPositionOfTab=$firstTabPosition")
        // With no callback set, a tap is ignored.
        callback?.onSelected(position+firstTabPosition)
    }

    /**
     * Makes no requests, so there are no responses to handle.
     */
    override fun <B> onSuccess(url: String, response: B) {}

    /**
     * Nothing to load, since mList is filled only in initData.
     */
    override fun startLoad() {}
}
