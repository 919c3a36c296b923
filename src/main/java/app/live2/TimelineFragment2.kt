/*
 * Shows a three-column grid of one user's timeline entries, paging through the server list at
 * linkUrl and opening the timeline screen when an entry is tapped. Loading runs from startLoad to
 * loadData, then to the presenter, and back through onSuccess or onFailed. currentPage and
 * lastPage carry the paging cursor between those calls, and isLoadingData marks a request in
 * flight. onResume triggers autoRefresh and may set skipNextLoad, which startLoad consumes once to
 * keep the current list. Entries titled "NATIVEADS" are drawn as native ads instead of timeline
 * cells.
 */
package app.live2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyListFragmentBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.activity.TimeLineActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.TimeLineBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout

class TimelineFragment2 : BaseListFragment<TimeLineBean.DataBean, EmptyListFragmentBinding>() {

    private lateinit var mContext: Context
    /**
     * Set in onPause, then read and cleared in onResume, so a return to the screen can be told
     * apart from a resume with no earlier pause.
     */
    private var isPausedFragment = false
    /**
     * One-shot flag: startLoad clears it and, while it is set, skips clearing and reloading the
     * list.
     */
    private var skipNextLoad = false
    /**
     * True from the request in loadData until onSuccess or onFailed sees the matching url;
     * onResume only refreshes a never-paused fragment while this is false.
     */
    private var isLoadingData = false
    private var resetListener: ResetListener? = null

    private val spanCount = 3
    /**
     * currentPage is the page sent with the next request and is replaced by the page the server
     * returns; lastPage is the last requested page whose data was appended. Example: currentPage
     * "0", response page 1, so its data is appended, lastPage becomes "0" and the next load asks
     * for "1".
     */
    private var defaultPage = "0"
    private var currentPage = "0"
    private var lastPage = ""
    private var userId = ""
    private var linkUrl=""

    interface ResetListener {
        fun onReset()
    }

    companion object {
        /**
         * The three strings go into the arguments under the keys that initData reads back.
         */
        fun newInstance(userId: String, linkUrl: String, pageDefault: String): TimelineFragment2 {
            Logger.debug("newInstance of fm list timeline")
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putString("LINK_URL", linkUrl)
            bundle.putString("PAGE_DEFAULT", pageDefault)
            Logger.debug("bundle : $bundle")
            val imageListFragment = TimelineFragment2()
            imageListFragment.arguments = bundle
            return imageListFragment
        }
    }

    override fun initData() {
        super.initData()
        mContext = requireContext()
        userId = requireArguments().getString("USER_ID") ?: ""
        linkUrl = requireArguments().getString("LINK_URL") ?: ""
        // A missing argument falls back to "0", and startLoad resets currentPage to this value on
        // every full reload.
        defaultPage = requireArguments().getString("PAGE_DEFAULT") ?: "0"
        binding.superRecyclerView.setLoadMoreEnabled(true)
        // Rebuilds the empty view's layout params with the same width and height, pinned
        // top-centre 50dp down.
        val oldParams: ViewGroup.LayoutParams = binding.noEmpty.getLayoutParams()
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(oldParams.width, oldParams.height)
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.setMargins(0, AppUtils.dpToPx(50, mContext), 0, 0)
        binding.noEmpty.setLayoutParams(params)
    }

    override fun initEvent() {
        super.initEvent()
        // Load-more reuses loadData unchanged, because onSuccess has already advanced currentPage
        // to the next page.
        binding.superRecyclerView.setOnLoadMoreListerner { refreshLayout ->
            onLoadMore2(refreshLayout)
        }
        binding.superRecyclerView.setOnRefreshListerner { refreshLayout -> onRefresh2(refreshLayout) }
    }

    private fun onLoadMore2(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onRefresh2(refreshLayout: RefreshLayout) {
        // The reset listener is told before the list is cleared and reloaded.
        resetListener?.onReset()
        startLoad()
    }

    fun showEmptyState() {
        binding.superRecyclerView.finishLoading()
        binding.noEmpty.setVisibility(View.VISIBLE)
    }

    override fun loadData() {
        Logger.debug("loadData")
        if (linkUrl==null) {
            showEmptyState()
            Logger.debug("rejected, Because linkUrl is null")
            return
        }

        // With no URL, no request is made; the empty view is shown and the loading indicator
        // finished.
        if (linkUrl!!.isEmpty()) {
            Logger.debug("rejected, Because linkUrl is empty")
            showEmptyState()
            return
        }

        isLoadingData = true
        val params = ParamsBuilder.baseParams()
        params["page"] = currentPage
        params["user_id"] = userId
        // The presenter answers through onSuccess or onFailed with this url, which is why both
        // compare url to linkUrl.
        mPresenter.loadNetData(linkUrl, params, TimeLineBean::class.java)
    }

    override fun <B> onSuccess(url: String?, o: B) {
        // Responses for any other URL leave this list untouched.
        if (url == linkUrl) {
            isLoadingData = false
            val dataBean = o as? TimeLineBean
            var data: TimeLineBean.DataBean = TimeLineBean.DataBean()
            if (dataBean != null) {
                val dataSize = dataBean.data.size
                Logger.debug("fm list timeline : dataSize=$dataSize")
                if (dataSize > 0) {
                    // A non-empty response is appended only once per requested page, so a repeated
                    // answer for the same currentPage adds no duplicates.
                    if (!TextUtils.equals(lastPage, currentPage)) {
                        lastPage = currentPage
                        mList.addAll(dataBean.data)
                        refreshAdapter()
                    }
                    binding.noEmpty.setVisibility(View.GONE)
                } else {
                    // An empty first page means the user has no entries and shows the empty view;
                    // an empty later page only means the end was reached, so the view stays
                    // hidden.
                    if (TextUtils.equals(currentPage, defaultPage)) {
                        binding.noEmpty.setVisibility(View.VISIBLE)
                        mList.addAll(dataBean.data)
                        refreshAdapter()
                    } else binding.noEmpty.setVisibility(View.GONE)
                }
                Logger.debug("dataBean.page=" + dataBean.page)
                // The server's page value becomes the cursor even when the response was empty.
                currentPage =
                    dataBean.page.toString()
            }
            // Runs even when the result is not a TimeLineBean, since the safe cast then yields
            // null and skips the list update.
            binding.superRecyclerView.finishLoading()
        }
    }

    private fun refreshAdapter() {
        mAdapter.notifyDataSetChanged()
    }

    override fun <B> onFailed(url: String?, message: String?, checkCode: B) {
        super.onFailed(url, message, checkCode)
        if (url == linkUrl) {
            isLoadingData = false
            binding.superRecyclerView.finishLoading()
            // The failure dialog cannot be cancelled by the user; its commit action closes the
            // whole activity.
            val confirmDialog = ConfirmDialog(requireActivity())
            confirmDialog.show()
            confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCommit() {
                    requireActivity().finish()
                }

                override fun onCancel() {}
            })
            confirmDialog.setDescription(message)
            confirmDialog.setCancelText(requireActivity().getString(R.string.text_ok))
            confirmDialog.setAuxButtonVisible(false)
            confirmDialog.setCancelable(false)
        }
    }

    override fun setLayoutManager() {
        binding.superRecyclerView.setLayoutManager(GridLayoutManager(getActivity(), spanCount))
    }

    override fun bindItemData(holder: BaseViewHolder?, item: TimeLineBean.DataBean?) {
        if (holder == null || item == null) return
        val mainFrame = holder.getView<FrameLayout>(R.id.frameMainTimeLineMini)
        val nativeAdView = holder.getView<NativeAdView>(R.id.nativeAds)
        // Ad entries hide the timeline frame and return before any image loading. Cells are
        // recycled, so the else branch must restore both visibilities.
        if (item.title.equals("NATIVEADS")) {
            mainFrame.visibility = View.GONE
            nativeAdView.visibility = View.VISIBLE
            val nativeAdsView = NativeAdsView()
            nativeAdsView.showNativeAd(
                requireActivity(),
                nativeAdView,
                getString(R.string.id_admob_native_profile_playplay),
                AppPreferences.getCpAdsProfilePp()
            )
            return
        } else {
            mainFrame.visibility = View.VISIBLE
            nativeAdView.visibility = View.GONE
        }
        val icon = holder.getView<ImageView>(R.id.icon_time_line)
        val textSign = holder.getView<TextView>(R.id.sign)
        textSign.visibility = View.GONE
        // Each image load is wrapped on its own, so one failure still lets the avatar and rank
        // images load.
        try {
            GlideImageLoader.loadFitCenterDefault(getContext(), item.img, icon)
        } catch (e: Exception) {
            Logger.debug("can not load img")
        }
        val user_icon = holder.getView<ImageView>(R.id.icon)
        try {
            GlideImageLoader.loadCircleThumbnail(getContext(), item.user_logo, user_icon)
        } catch (e: Exception) {
            Logger.debug("can not load img")
        }
        val img_vip_rank = holder.getView<ImageView>(R.id.img_vip_rank)
        try {
            // The rank image path comes from the entry's vip_rank.
            val urlRank = AppPreferences.getRankFilePath(item.vip_rank,"img")
            GlideImageLoader.loadFitCenterAuto(getContext(), urlRank, img_vip_rank)
        } catch (e: Exception) {
            Logger.debug("can not load img")
        }
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(getLayoutInflater())
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_timeline_mini
    }

    override fun getListViewBindingLayout(): androidx.viewbinding.ViewBinding {
        return binding
    }

    override fun onItemClick(view: View?, position: Int, bean: TimeLineBean.DataBean?) {
        Logger.debug("onItemClick position=$position")
        if (bean == null) return
        val intent = Intent(getActivity(), TimeLineActivity::class.java);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Passes the poster's user id and the tapped grid position to the timeline screen.
        intent.putExtra("OtherUid", bean.user_id)
        intent.putExtra("position", position);
        startActivity(intent);
        AppUtils.trackPageEvent("Timeline","View TimeLine");
    }


    fun setResetListener(listener: ResetListener) {
        resetListener = listener
    }

    override fun startLoad() {
        // Finishes the loading indicator so a refresh stops spinning while the shown list is kept.
        if (skipNextLoad) {
            Logger.debug("startLoad - no load")
            skipNextLoad = false
            binding.superRecyclerView.finishLoading()
        } else {
            Logger.debug("startLoad - start reset data to default")
            // A full reset clears the list, returns currentPage to defaultPage and empties
            // lastPage, so the first response is appended even if its page matches the previous
            // lastPage.
            mList.clear()
            refreshAdapter()
            currentPage = defaultPage
            lastPage = ""
            loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        isPausedFragment = true
    }

    override fun onResume() {
        Logger.debug("onResume fm list timeline mList.size=" + mList.size + " , isPausedFragment=" + isPausedFragment + " , isLoadingData=" + isLoadingData)
        super.onResume()
        if (isPausedFragment) {
            isPausedFragment = false
            // Coming back with data already shown: the refresh below must not reload the list
            skipNextLoad = mList.size > 0
            binding.superRecyclerView.autoRefresh()
            return
        } else if (!isLoadingData) {
            skipNextLoad = false
            binding.superRecyclerView.autoRefresh()
        }
    }
}
