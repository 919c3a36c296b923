/*
 * Shows a three-column grid of one user's videos, fetched page by page from a URL passed in
 * through the fragment's arguments, and lets the user watch, edit, resell or delete each video.
 * initData reads the arguments, builds the adapter and registers the activity-result launcher.
 * startLoad resets the paging state and calls loadData, and onSuccess appends each new page to
 * mList and stores the page token the server returns. Flags set in the adapter callbacks, together
 * with the launched activity's result code, decide in onResume whether a returning user gets a
 * full reload or keeps the current list.
 */
package app.live2

import app.adapter.PlayListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.telteto.vgame.R
import com.telteto.vgame.activity.EditPlayPlayVideoActivity
import com.telteto.vgame.activity.PlayPlayMainActivity
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.MenuDialog
import app.binding.FragmentProfileDetailPlayplayBinding
import app.log.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.ParamsBuilder

class PlayPlayListFragment : MvpFragment<FragmentProfileDetailPlayplayBinding>() {
    /**
     * Handles the delete menu: a click on the item at the stored index closes the menu and opens a
     * second confirmation dialog for the same video.
     */
    class DeleteOptionListener(
        private val position: Int,
        private val menu: MenuDialog,
        private val fragment: PlayPlayListFragment,
        private val vid: String
    ) : MenuDialog.MenuItemClickListener {

        override fun onMenuItemClick(position: Int) {
            if (position == this.position) {
                menu.dismiss()
                val dialog = ConfirmDialog(fragment.mContext).apply {
                    // DeleteConfirmListener receives the dialog itself, so either button can
                    // dismiss it.
                    setListener(DeleteConfirmListener(this, vid, fragment))
                    show()
                    setDescription(fragment.getString(R.string.text_please_confirm_again))
                    setCancelText(fragment.getString(R.string.text_delete))
                    setCommitText(fragment.getString(R.string.text_cancel))
                    setCancelVisible(true)
                    setAuxButtonVisible(true)
                }
            }
        }

        /**
         * Confirmation step for a delete; only onCommit reaches the server, and onCancel just
         * closes the dialog.
         */
        class DeleteConfirmListener(
            private val dialog: ConfirmDialog,
            private val vid: String,
            private val fragment: PlayPlayListFragment
        ) : ConfirmDialog.ConfirmListener {

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onCommit() {
                dialog.dismiss()
                val params = ParamsBuilder.getBaseParams()
                params["vid"] = vid
                params["ref_account"] = UserPreferences.getCpRefAcc()
                // The reply comes back through onSuccess or onFailed, which match it by this exact
                // URL, so both must build the string the same way.
                fragment.mPresenter.loadNetData(UrlConfig.clientVersion + "/PlayPlay/remove_video",
                    params, BaseBean::class.java)
            }
        }
    }

    private lateinit var mContext: Context
    /**
     * Backing list owned by the adapter; it may hold an extra native-ad placeholder entry that
     * dataList lacks.
     */
    private var mList: MutableList<PlayPlayBean.DataPlayPlay>? = null
    private var adapter: PlayListAdapter? = null
    private val spanCount = 3
    /**
     * Token of the first page; startLoad resets page to it, and onSuccess compares against it to
     * decide whether an empty reply means an empty profile.
     */
    private var pageDefault = "0"
    private var page = "0"
    /**
     * Last page token whose items were appended; onSuccess uses it so the same page is never
     * appended twice.
     */
    private var lastRequestedPage = ""
    private var otherUserId = ""
    private var linkUrl: String? = ""
    private var isBuy = "1"
    /**
     * Server items only, without ad placeholders; onWatchVideo searches it to find the tapped
     * video's index.
     */
    private var dataList: MutableList<PlayPlayBean.DataPlayPlay> = mutableListOf()

    private var isPausedFragment = false
    /**
     * When true, the next startLoad returns early and keeps the current list.
     */
    private var skipNextLoad = false
    /**
     * Set by the delete, edit and resell callbacks so the next resume reloads instead of keeping
     * the list.
     */
    private var editPending = false
    private var isLoadingData = false  // Track if we're loading new data

    override fun getViewBinding(): FragmentProfileDetailPlayplayBinding {
        return FragmentProfileDetailPlayplayBinding.inflate(layoutInflater)
    }

    fun setListener(listener: ListChangeListener) {
        this.listener = listener
    }

    /**
     * mList must be non-null here, because initData creates it first; without an attached
     * activity, adapter stays null.
     */
    private fun setupRecyclerView() {
        adapter = activity?.let {
            PlayListAdapter(mList!!, it, isBuy, object : PlayListAdapter.PlayActionListener {
                override fun onDeleteVideo(position: Int, vid: String) {
                    editPending = true
                    showDeleteDialog(vid)
                }

                override fun onWatchVideo(position: Int, vid: String) {
                    editPending = false

                    // Find the position of the clicked video, defaulting to the first one
                    var newIndex = 0
                    // Example: with vids a, b, c in dataList, tapping c gives index 2; an unknown
                    // vid leaves index 0.
                    for (index in dataList.indices) {
                        if (dataList[index].vid == vid) {
                            newIndex = index
                            break
                        }
                    }

                    val intent = Intent(activity, PlayPlayMainActivity::class.java).apply {
                        putExtra("position", newIndex)
                        // mList is created as an ArrayList in initData, which this cast relies on.
                        putParcelableArrayListExtra("vdo", mList as ArrayList<PlayPlayBean.DataPlayPlay>?)
                        putExtra("url", linkUrl)
                        putExtra("page", page)
                        putExtra("is_buy", isBuy)
                        putExtra("other_user_id", otherUserId)
                        putExtra("from", "fromProfile")
                    }
                    // Launches through the launcher registered in initData; handleActivityResult
                    // records the result code that onResume reads.
                    resultLauncher?.launch(intent)
                }

                override fun onEditVideo(vid: String, duration: String) {
                    Logger.debug("test click edit $vid")
                    editPending = true
                    val intent = Intent(activity, EditPlayPlayVideoActivity::class.java).apply {
                        putExtra("vid", vid)
                        putExtra("type", "edit")
                        putExtra("duration", duration)
                    }
                    resultLauncher?.launch(intent)
                }

                override fun onResellVideo(vid: String, duration: String) {
                    editPending = true
                    Logger.debug("test click onClickResell $vid")
                    val intent = Intent(activity, EditPlayPlayVideoActivity::class.java).apply {
                        putExtra("vid", vid)
                        putExtra("type", "resell")
                        putExtra("duration", duration)
                    }
                    resultLauncher?.launch(intent)
                }

                override fun onDisqualifiedClick(vid: String, duration: String) {
                    ConfirmDialog(mContext).apply {
                        show()
                        setDescription(getString(R.string.text_expired_disqualified))
                        setTitle(getString(R.string.text_msg_expired_disqualified))
                        setCancelVisible(false)
                        setAuxButtonVisible(true)
                    }
                }
            })
        }
        binding.superRecycler.setLayoutManager(GridLayoutManager(activity, spanCount))
        binding.superRecycler.setAdapter(adapter)
        // Scrolling to the end calls loadData with the stored page token, while pull-to-refresh
        // goes through startLoad and starts again from the first page.
        binding.superRecycler.setLoadMoreEnabled(true)
        binding.superRecycler.setOnLoadMoreListerner { refreshLayout -> onLoadMoreEvent(refreshLayout) }
        binding.superRecycler.setOnRefreshListerner { refreshLayout -> onRefreshEvent(refreshLayout) }
    }

    private fun showEmptyState() {
        binding.superRecycler.finishLoad()
        binding.noEmpty.visibility = View.VISIBLE
    }

    /**
     * Only stores the code; startLoad clears it back to 0 and onResume reads it.
     */
    private fun handleActivityResult(result: ActivityResult) {
        Logger.debug("test result lancher " + result.resultCode)
        resultCode = result.resultCode
    }

    var resultLauncher: ActivityResultLauncher<Intent>? = null

    private var resultCode = 0

    private fun showDeleteDialog(vid: String) {
        val s: MutableList<String> = ArrayList()
        s.add(getString(R.string.text_delete))
        // The menu has a single entry, so this is 0, the index DeleteOptionListener compares
        // clicks against.
        val position = s.size - 1
        val menuDialog = MenuDialog(mContext, s).apply {
            setInputListener(DeleteOptionListener(position, this, this@PlayPlayListFragment, vid))
            setCancelable(true)
            show()
        }
    }

    private fun onLoadMoreEvent(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onRefreshEvent(refreshLayout: RefreshLayout) {
        // Notifies the host before reloading, so it can refresh related data.
        listener?.onListChanged()
        startLoad()
    }

    /**
     * Fills in missing arguments with defaults: an empty user id and link, "0" for is_buy and the
     * first page.
     */
    override fun initData() {
        Logger.debug("init data playplay")
        if (null == mList) {
            mList = ArrayList()
        }
        mContext = requireContext()

        otherUserId = requireArguments().getString("USER_ID")?: ""
        linkUrl = requireArguments().getString("LINK_URL")?: ""
        isBuy = requireArguments().getString("IS_BUY")?: "0"
        pageDefault = requireArguments().getString("PAGE_DEFAULT")?: "0"

        setupRecyclerView()
        // Registered here, while the fragment is being created, so the adapter callbacks can
        // launch activities later.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleActivityResult(result) }
    }

    /**
     * A null or empty linkUrl shows the empty view and sends no request; otherwise it requests the
     * page token currently held in page.
     */
    fun loadData() {
        Logger.debug("loadData")
        val url = linkUrl
        if (url == null) {
            showEmptyState()
            Logger.debug("rejected, Because linkUrl is null")
            return
        }
        if (url.isEmpty()) {
            Logger.debug("rejected, Because linkUrl is empty")
            showEmptyState()
            return
        }
        // Cleared in onSuccess or onFailed for linkUrl; while set, a plain onResume does not start
        // a refresh.
        isLoadingData = true
        val params = ParamsBuilder.getBaseParams()
        params["page"] = page
        params["ref_account"] = UserPreferences.getCpRefAcc()
        params["is_buy"] = isBuy
        params["other_user_id"] = otherUserId
        mPresenter.loadNetData(linkUrl, params, PlayPlayBean::class.java)
    }

    /**
     * A list-load failure shows a dialog that cannot be dismissed by tapping outside it, and its
     * commit button closes the whole activity; a failed delete only shows a toast.
     */
    override fun <B> onFailed(url: String?, errorMsg: String?, errorBean: B) {
        if (url == linkUrl) {
            isLoadingData = false
            binding.superRecycler.finishLoad()

            val dialog = ConfirmDialog(requireActivity())
            dialog.show()
            dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCancel() {}

                override fun onCommit() {
                    requireActivity().finish()
                }
            })
            dialog.setDescription(errorMsg)
            dialog.setCancelText(requireActivity().getString(R.string.text_ok))
            dialog.setAuxButtonVisible(false)
            dialog.setCancelable(false)
        } else if (url == UrlConfig.clientVersion + "/PlayPlay/remove_video") {
            toastShow(getString(R.string.REFRESH_FOOTER_FAILED))
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause fm list play play lock mList.size=${mList?.size} , isPausedFragment=$isPausedFragment , isLoadingData=$isLoadingData")
        isPausedFragment = true
    }

    /**
     * Coming back from a pause, for example from a launched activity, the list is kept only when
     * no edit or delete is pending, the result code is 0 and the list has items. Example: after
     * watching a video and returning with code 0 and 12 items, skipNextLoad becomes true, so a
     * refresh that reaches startLoad stops early.
     */
    override fun onResume() {
        Logger.debug("onResume fm list play play lock mList.size=${mList?.size} , isPausedFragment=$isPausedFragment , isLoadingData=$isLoadingData")
        super.onResume()
        if (isPausedFragment) {
            isPausedFragment = false
            skipNextLoad = !editPending && resultCode == 0 && mList!!.size > 0
            binding.superRecycler.autoRefresh()
        } else {
            // Don't refresh if we're already loading data
            if (!isLoadingData) {
                // On a first resume with no load running, skipNextLoad is cleared so the refresh
                // reloads.
                skipNextLoad = false
                binding.superRecycler.autoRefresh()
            }
        }
    }

    override fun <B> onSuccess(url: String?, bean: B) {
        if (url == linkUrl) {
            isLoadingData = false
            val dataBean = bean as? PlayPlayBean

            var additionalData = PlayPlayBean.DataPlayPlay()
            if (dataBean != null) {
                val dataSize = dataBean.data.size
                Logger.debug("fm list play play lock : dataSize=$dataSize | $lastRequestedPage")
                if (dataSize > 0) {
                    // Guards against appending the same page twice. Example: lastRequestedPage ""
                    // and page "0" differ, so the items are appended and "0" is recorded. If the
                    // server then returns no new token, the next load asks for "0" again, and that
                    // reply is not appended.
                    if (!TextUtils.equals(lastRequestedPage, page)) {
                        lastRequestedPage = page
                        dataList.addAll(dataBean.data)
                        // With both ad settings on, more than 4 items and isReady false, a
                        // placeholder goes in at index 4. Example: 6 items give 7 entries in mList
                        // but 6 in dataList.
                        if (AppPreferences.getCpAdmobBannerOpen() == 1
                            && AppPreferences.getCpAdsProfilePp() == 1
                            && dataSize > 4
                        ) {
                            if (!AppPreferences.isReady) {
                                additionalData.ui_sub_type = "NATIVEADS"
                                (dataBean.data as MutableList).add(4, additionalData)
                            }
                        }
                        mList?.addAll(dataBean.data)
                        adapter?.notifyDataSetChanged()
                    }
                    binding.noEmpty.visibility = View.GONE
                } else {
                    // An empty reply for the first page means the profile has no videos; an empty
                    // later page only means the end of the list.
                    if (TextUtils.equals(page, pageDefault)) {
                        binding.noEmpty.visibility = View.VISIBLE
                    } else {
                        binding.noEmpty.visibility = View.GONE
                    }
                }
                Logger.debug("dataBean.page=" + if (dataBean.page == null) "null" else dataBean.page)
                // The server returns the next page token. A missing token keeps the current
                // page.
                page = dataBean.page?.toString() ?: page
            }
            // Runs even when the bean is not a PlayPlayBean, so the load-more or refresh indicator
            // always stops.
            binding.superRecycler.finishLoad()
        } else if (url == UrlConfig.clientVersion + "/PlayPlay/remove_video") {
            toastShow(getString(R.string.text_successful))
            // Clears the keep-list flag so the reload after a delete is not skipped.
            skipNextLoad = false  // Allow refresh after delete
            listener?.onListChanged()
            startLoad()
        }
    }

    /**
     * Full reload: unless skipNextLoad is set, it clears pending flags, the result code, both
     * lists and the paging tokens, then requests the first page.
     */
    override fun startLoad() {
        if (skipNextLoad) {
            Logger.debug("startLoad - no load " + mList?.size)
            skipNextLoad = false
            binding.superRecycler.finishLoad()
            return
        }

        // Reset for fresh load
        editPending = false
        resultCode = 0
        dataList.clear()
        Logger.debug("startLoad - start reset data to default")
        // mList must already exist, so this relies on initData having run.
        if (mList?.size!! > 0) {
            mList?.clear()
            adapter?.notifyDataSetChanged()
        }
        page = pageDefault
        lastRequestedPage = ""
        loadData()
    }

    /**
     * Stores the four values as string arguments under the keys that initData reads back.
     */
    companion object Factory {
        fun newInstance(
            userId: String,
            linkUrl: String,
            isBuy: String,
            pageDefault: String,
        ): PlayPlayListFragment {
            Logger.debug("newInstance of fm list play play lock")

            val argument = Bundle()
            argument.putString("USER_ID", userId)
            argument.putString("LINK_URL", linkUrl)
            argument.putString("IS_BUY", isBuy)
            argument.putString("PAGE_DEFAULT", pageDefault)
            Logger.debug("bundle : $argument")
            val fm =
                PlayPlayListFragment()
            fm.arguments = argument
            return fm
        }
    }

    /**
     * Set by the host through setListener; it is called after a pull-to-refresh and after a delete
     * succeeds.
     */
    private var listener: ListChangeListener? = null

    // Define the listener interface
    interface ListChangeListener {
        /**
         * Called before the list reloads from the first page.
         */
        fun onListChanged()
    }
}
