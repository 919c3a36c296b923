/*
 * Shows one user's videos in a three-column grid that pages through a server list, and lets the
 * viewer open, edit, resell or delete them. initData reads the arguments set by newInstance,
 * builds the adapter and registers the result launcher. A refresh goes through startLoad, which
 * either keeps the current list or clears it and calls loadData. onSuccess appends each new page,
 * adds an ad placeholder when the ad preferences allow it, and stores the next page value;
 * onFailed reports errors. onResume, the tap handlers and the launcher result set flags that
 * decide whether the next startLoad reloads.
 */
package fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.PlayListAdapter
import app.binding.FragmentProfileDetailPlayplayBinding
import app.log.Logger
import app.util.ParamsBuilder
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

class PlayListFragment : MvpFragment<FragmentProfileDetailPlayplayBinding>() {
    private val spanCount = 3
    private lateinit var mContext: Context
    /**
     * List shown by the grid. The same instance is handed to PlayListAdapter, so it is changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private var mList: MutableList<PlayPlayBean.DataPlayPlay>? = null
    /**
     * Holds only the items the server returned, never the ad placeholder. onWatchVideo searches it
     * by vid.
     */
    private var mListAll: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private var adapter: PlayListAdapter? = null
    /**
     * Page value sent as the "page" parameter. startLoad resets it to pageDefault, and onSuccess
     * replaces it with the page value the server returns.
     */
    private var page = "0"
    /**
     * First page value, read from PAGE_DEFAULT. An empty response for this page shows the empty
     * view, while an empty later page hides it.
     */
    private var pageDefault = "0"
    /**
     * Page whose items were last appended. onSuccess skips a response whose page equals it, so a
     * repeated request for the same page adds no duplicates; startLoad clears it.
     */
    private var lastPage = ""
    private var userId = ""
    private var mUrl = ""
    /**
     * Sent as is_buy and passed to both the adapter and the player screen; it becomes "0" when the
     * argument is missing.
     */
    private var isBuy = "0"
    private var mReloadListener: ReloadListener? = null
    /**
     * Launches the player, edit and resell screens, and its result sets openEdit.
     */
    var launcher: ActivityResultLauncher<Intent>? = null
        private set
    /**
     * True while a list request is outstanding, and cleared when onSuccess or onFailed sees mUrl.
     * onResume checks it so a first resume does not start a second load while one is running.
     */
    private var mIsMainPlayFragmentLoadedData: Boolean = false
    /**
     * Set in onPause, so the next onResume can tell a return from another screen apart from the
     * first display.
     */
    private var isPausedFragment = false
    /**
     * Set when a launched screen returns any code other than 0 (RESULT_CANCELED), which forces the
     * next refresh to reload.
     */
    private var openEdit: Boolean = false
    /**
     * Set when edit, delete or resell is tapped, so the next refresh reloads even if the launched
     * screen was cancelled.
     */
    private var openEditPendingEdit: Boolean = false

    /**
     * Lets the host react to a pull-to-refresh before this fragment reloads its own list.
     */
    interface ReloadListener {
        fun onReload()
    }

    /**
     * Ends the loading indicator and shows the empty view; loadData uses it when there is no URL
     * to load from.
     */
    private fun showEmpty() {
        binding.superRecycler.finishLoad()
        binding.noEmpty.setVisibility(View.VISIBLE)
    }

    override fun getViewBinding(): FragmentProfileDetailPlayplayBinding {
        return FragmentProfileDetailPlayplayBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is built only when the fragment is attached to an activity; otherwise adapter
     * stays null. Load-more asks for the next page through loadData, while refresh calls the host
     * listener first and then startLoad, which decides whether to reset.
     */
    private fun setupAdapter() {
        adapter = activity?.let {
            PlayListAdapter(
                mList!!,
                it,
                isBuy,
                object : PlayListAdapter.PlayActionListener {

                    override fun onWatchVideo(position: Int, vid: String) {
                        Logger.log("fm list play play : onClickWatch=" + position + " | " + mList!![position].ui_sub_type + " " + vid)
                        var i = 0
                        // Looks the tapped item up by vid in mListAll. If no item matches, the
                        // player opens at index 0.
                        for (element in mListAll.indices) {
                            if (mListAll[element].vid == vid) {
                                i = element
                                break
                            }
                        }

                        val intent =
                            Intent(this@PlayListFragment.activity, PlayPlayMainActivity::class.java)
                        intent.putExtra(
                            "position",
                            i
                        )
                        // The cast relies on mList being the ArrayList created in initData.
                        intent.putParcelableArrayListExtra("vdo", mList as ArrayList<PlayPlayBean.DataPlayPlay>?)
                        intent.putExtra("url", mUrl)
                        intent.putExtra("page", page)
                        intent.putExtra("is_buy", isBuy)
                        intent.putExtra("other_user_id", userId)
                        intent.putExtra("from", "fromProfile")
                        launcher?.launch(
                            intent
                        )
                    }

                    override fun onEditVideo(vid: String, duration: String) {
                        openEditPendingEdit = true
                        Logger.log("test click edit $vid")
                        val intent = Intent(
                            this@PlayListFragment.activity,
                            EditPlayPlayVideoActivity::class.java
                        )
                        intent.putExtra("vid", vid)
                        intent.putExtra("type", "edit")
                        intent.putExtra("duration", duration)
                        launcher?.launch(
                            intent
                        )
                    }

                    override fun onDeleteVideo(position: Int, vid: String) {
                        // Set before the menu appears, so the next refresh reloads even if the
                        // menu is only dismissed.
                        openEditPendingEdit = true

                        showDeleteMenu(vid)
                    }

                    override fun onResellVideo(vid: String, duration: String) {
                        openEditPendingEdit = true

                        Logger.log("test click onClickResell $vid")
                        val intent = Intent(
                            this@PlayListFragment.activity,
                            EditPlayPlayVideoActivity::class.java
                        )
                        intent.putExtra("vid", vid)
                        intent.putExtra("type", "resell")
                        intent.putExtra("duration", duration)
                        launcher?.launch(
                            intent
                        )
                    }

                    // No listener is set on this dialog, so it only informs the user.
                    override fun onDisqualifiedClick(vid: String, duration: String) {
                        val dialog = ConfirmDialog(mContext)
                        dialog.show()

                        dialog.setDescription(getString(R.string.text_expired_disqualified))
                        dialog.setTitle(getString(R.string.text_msg_expired_disqualified))
                        dialog.setCancelVisible(false)
                        dialog.setAuxButtonVisible(true)

                    }

                })
        }

        binding.superRecycler.setLayoutManager(GridLayoutManager(activity, spanCount))
        binding.superRecycler.setAdapter(adapter)
        binding.superRecycler.setLoadMoreEnabled(true)
        binding.superRecycler.setOnLoadMoreListerner { loadData() }
        binding.superRecycler.setOnRefreshListerner {
            if (mReloadListener != null) {
                mReloadListener?.onReload()
            }
            startLoad()
        }
    }

    fun setReloadListener(listener: ReloadListener) {
        mReloadListener = listener
    }

    private fun showDeleteMenu(vid: String) {
        val list = ArrayList<String>()
        list.add(getString(R.string.text_delete))
        // Index of the delete entry, so the click check stays right if more entries are added
        // before it.
        val deleteIndex = list.size - 1

        val menu = MenuDialog(mContext, list)
        menu.setInputListener(object : MenuDialog.MenuItemClickListener {
            override fun onMenuItemClick(position: Int) {
                if (position == deleteIndex) {
                    menu.dismiss()
                    val dialog = ConfirmDialog(mContext)
                    dialog.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onCancel() {
                            dialog.dismiss()
                        }

                        override fun onCommit() {
                            dialog.dismiss()
                            val map = ParamsBuilder.baseParams()!!
                            map["vid"] = vid
                            map["ref_account"] = UserPreferences.getCpRefAcc()
                            // The result arrives in onSuccess or onFailed under the remove_video
                            // URL.
                            mPresenter.loadNetData(
                                UrlConfig.clientVersion + "/PlayPlay/remove_video",
                                map,
                                BaseBean::class.java
                            )
                        }

                    })
                    dialog.show()
                    dialog.setDescription(getString(R.string.text_please_confirm_again))
                    dialog.setCancelText(getString(R.string.text_delete))
                    dialog.setCommitText(getString(R.string.text_cancel))
                    dialog.setCancelVisible(true)
                    dialog.setAuxButtonVisible(true)
                }
            }
        })
        menu.closeable = true
        menu.show()
    }

    /**
     * Copies the arguments into fields before setupAdapter runs, because the adapter takes mList
     * and isBuy when it is built.
     */
    override fun initData() {
        Logger.log("init data playplay")
        if (mList == null) {
            mList = ArrayList()
        }
        mContext = requireContext()
        userId = requireArguments().getString("USER_ID") ?: ""
        mUrl = requireArguments().getString("LINK_URL") ?: ""
        isBuy = requireArguments().getString("IS_BUY") ?: "0"
        pageDefault = requireArguments().getString("PAGE_DEFAULT") ?: "0"
        setupAdapter()

        // The Activity Result API requires registration before the fragment is started, so it is
        // done here and not at launch time.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Logger.log("test result lancher ${result.resultCode}")
            openEdit = result.resultCode != 0

        }

    }

    /**
     * Requests the current page from mUrl with the ref account, the is_buy flag and the profile
     * owner's id. An empty mUrl shows the empty view instead.
     */
    fun loadData() {
        Logger.log("loadData")
        if (mUrl == null) {
            showEmpty()
            Logger.log("rejected, Because linkUrl is null")
            return
        }
        if (mUrl.isEmpty()) {
            Logger.log("rejected, Because linkUrl is empty")
            showEmpty()
            return
        }
        mIsMainPlayFragmentLoadedData = true
        val map = ParamsBuilder.baseParams()!!
        map["page"] = page
        map["ref_account"] = UserPreferences.getCpRefAcc()
        map["is_buy"] = isBuy
        map["other_user_id"] = userId
        mPresenter.loadNetData(mUrl, map, PlayPlayBean::class.java)
    }

    /**
     * A failed list request shows a dialog that cannot be cancelled, whose commit button finishes
     * the host activity. A failed delete only shows a toast, and other URLs are ignored.
     */
    override fun <B> onFailed(url: String?, message: String?, extra: B) {
        if (url == mUrl) {
            mIsMainPlayFragmentLoadedData = false
            binding.superRecycler.finishLoad()
            val dialog = ConfirmDialog(requireActivity())
            dialog.show()
            dialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCancel() {
                }

                override fun onCommit() {
                    requireActivity().finish()
                }
            })
            dialog.setDescription(message)
            dialog.setCancelText(requireActivity().getString(R.string.text_ok))
            dialog.setAuxButtonVisible(false)
            dialog.setCancelable(false)
        } else if (url == UrlConfig.clientVersion + "/PlayPlay/remove_video") {
            toastShow(getString(R.string.REFRESH_FOOTER_FAILED))
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.log("onPause fm list play play mList.size=" + mList?.size + " , isPausedFragment=" + isPausedFragment + " , isLoadingData=" + mIsMainPlayFragmentLoadedData)
        isPausedFragment = true
    }

    override fun onResume() {
        Logger.log("onResume fm list play play mList.size=" + mList?.size + " , isPausedFragment=" + isPausedFragment + " , isLoadingData=" + mIsMainPlayFragmentLoadedData)
        super.onResume()

        // A return from another screen always refreshes. A first resume refreshes only if no list
        // request is already running.
        if (isPausedFragment) {
            isPausedFragment = false
            // Keep the loaded list when coming back without any edit or result
            mNKSkipIfDataIsAvailable = !openEditPendingEdit && !openEdit && mList?.size!! > 0

            // Example: after watching a video with 12 items loaded and a cancelled result, the
            // flag is true, and the next startLoad keeps the 12 items.
            binding.superRecycler.autoRefresh()
        } else
            if (!mIsMainPlayFragmentLoadedData) {
                mNKSkipIfDataIsAvailable = false
                binding.superRecycler.autoRefresh()
            }
    }

    /**
     * When true, the next startLoad keeps the current list and only ends the loading indicator.
     * startLoad clears it after one use.
     */
    private var mNKSkipIfDataIsAvailable = false

    override fun <B> onSuccess(url: String?, data: B) {
        if (url == mUrl) {
            mIsMainPlayFragmentLoadedData = false

            val dataBean = data as? PlayPlayBean
            // Ad placeholder: an empty item whose ui_sub_type is NATIVEADS.
            val soundBean = PlayPlayBean.DataPlayPlay()
            if (dataBean != null) {
                val size = dataBean.data.size
                Logger.log("fm list play play : dataSize=" + size + " | " + lastPage)
                if (size > 0) {
                    // A response for the page already appended is not added again, but it still
                    // updates the empty view and the page value below.
                    if (!TextUtils.equals(lastPage, page)) {
                        lastPage = page
                        mListAll.addAll(dataBean.data)
                        // Example: a page of 6 items, with both ad preferences at 1 and isReady
                        // false, adds 7 entries to mList, with the placeholder at index 4 of that
                        // page. A page of 4 or fewer gets no placeholder.
                        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsProfilePp() == 1 && size > 4 && !AppPreferences.isReady) {
                            try {
                                soundBean.ui_sub_type = "NATIVEADS"
                                (dataBean.data as MutableList<PlayPlayBean.DataPlayPlay>).add(4, soundBean)
                            } catch (e: Exception) {
                            }
                        }
                        mList?.addAll(dataBean.data)
                        adapter?.notifyDataSetChanged()
                    }

                    binding.noEmpty.visibility = View.GONE
                } else {
                    // empty data res from server
                    if (TextUtils.equals(page, pageDefault)) {
                        binding.noEmpty.visibility = View.VISIBLE
                    } else {
                        binding.noEmpty.visibility = View.GONE
                    }
                }
                val page1 = dataBean.page
                Logger.log("dataBean.page=" + (page1 ?: "null"))
                // If the server sends no page, the next request asks for the same page again.
                page = dataBean.page?.toString() ?: page
            }
            binding.superRecycler.finishLoad()
        } else if (url == UrlConfig.clientVersion + "/PlayPlay/remove_video") {
                    toastShow(getString(R.string.text_successful))
                    // Clearing the flag makes the refresh that follows reload from pageDefault, so
                    // the removed video leaves the grid.
                    mNKSkipIfDataIsAvailable = false
                    binding.superRecycler.autoRefresh()
                }
    }

    /**
     * Either keeps the list once, when onResume allowed it, or resets both lists, the paging
     * fields and the edit flags, then loads pageDefault.
     */
    override fun startLoad() {
        if (mNKSkipIfDataIsAvailable) {
            Logger.log("startLoad - no load " + mList?.size)
            mNKSkipIfDataIsAvailable = false
            binding.superRecycler.finishLoad()
        } else {
            openEditPendingEdit = false
            openEdit = false
            Logger.log("startLoad - start reset data to default")
            mList?.clear()
            mListAll.clear()
            // The grid is emptied before the request, so it stays blank until the first page
            // arrives.
            adapter?.notifyDataSetChanged()
            page = pageDefault
            lastPage = ""
            loadData()
        }
    }


    companion object {
        /**
         * Stores each value under the argument key that initData reads back.
         */
        fun newInstance(
                userId: String,
                linkUrl: String,
                isBuy: String,
                pageDefault: String
        ): PlayListFragment {
            Logger.log("newInstance of fm list play play")
            val bundle = Bundle()
            bundle.putString("USER_ID", userId)
            bundle.putString("LINK_URL", linkUrl)
            bundle.putString("IS_BUY", isBuy)
            bundle.putString("PAGE_DEFAULT", pageDefault)
            Logger.log("bundle : $bundle")
            val fragment = PlayListFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
