package app.live2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import app.log.Logger

import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.ProfileWatcherBean
import com.telteto.vgame.bean.ProfileWatcherBean.DataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.rong.RongIMUtils

import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ParamsBuilder

import app.binding.EmptyListFragmentBinding
import app.binding.UserCardBinding
import androidx.viewbinding.ViewBinding

/**
 * Pages through the profile-watcher list from "/Userinfo/look_profile_list". The page to request
 * comes from each response's page field. onLoadPage keeps the same page from being appended twice.
 */
class ProfileWatcherFragment : BaseListFragment<DataBean,EmptyListFragmentBinding>() {

    companion object Factory {
        /**
         * Builds the fragment with no arguments, so all paging state starts at its defaults.
         */
        fun create(): ProfileWatcherFragment {
            Logger.log("newInstance of fm list profile watcher")
            val fragment = ProfileWatcherFragment()
            return fragment
        }
    }
    /**
     * Set in initData, so loading images, starting chats and opening profiles only work after
     * initData has run.
     */
    private lateinit var mContext: Context

    private var initPage = "0"
    /**
     * The page sent with the next request. It starts at initPage "0" and is then replaced by each
     * successful response's page value.
     */
    private var currentPage = (initPage).toString()
    /**
     * The page whose items were last appended. An empty value means nothing has been appended
     * since the last reset.
     */
    private var onLoadPage = ""

    /**
     * Holds is_hide_profile from the most recent successful response.
     */
    var idHideProfile = ""

    override fun initData() {
        super.initData()
        mContext = requireContext()

        // Opening the list clears the new-supporter notification flag.
        AppPreferences.setNotifyNewSupporterStatus(false)

        binding.superRecyclerView.setLoadMoreEnabled(true)

    }

    override fun initEvent() {
        super.initEvent()

        // Load-more requests currentPage, which onSuccess has already moved to the next page.
        binding.superRecyclerView.setOnLoadMoreListerner { refreshLayout ->
            loadData()
        }

    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams().apply {
            put("page", currentPage)
        }
        mPresenter.loadNetData("/Userinfo/look_profile_list",params,ProfileWatcherBean::class.java)
    }

    private var isPause:Boolean = false
    /**
     * Set when the fragment resumes after a pause. The next startLoad consumes it and only stops
     * the loading indicator, so the current list is kept.
     */
    private var needRefresh = false
    override fun onPause() {
        super.onPause()
        isPause = true
    }
    override fun onResume() {
        super.onResume()
        if (isPause) {
            isPause = false
            needRefresh = true
            binding.superRecyclerView.autoRefresh()
        }
    }

    /**
     * Only this endpoint's failures stop the loading indicator; every failure is then passed to
     * the base class.
     */
    override fun <B> onFailed(url: String?, msg: String?, error: B) {
        if (url == "/Userinfo/look_profile_list") {
            binding.superRecyclerView.finishLoading()
        }
        super.onFailed(url, msg, error)
    }
    /**
     * A null or wrongly typed response skips all updates but still stops the loading indicator.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == "/Userinfo/look_profile_list") {
            val resp = data as? ProfileWatcherBean
            if (resp != null) {
                updateLastWatchedTime(resp)
                appendListData(resp)

                idHideProfile = resp.is_hide_profile
                currentPage = resp.page.toString()
            }
            binding.superRecyclerView.finishLoading()
        }
    }

    // Only the first page carries the newest watch time
    fun updateLastWatchedTime(resp: ProfileWatcherBean) {
        if (TextUtils.equals(initPage,currentPage)) {
            var lastTimeGift = ""
            try {
                // An empty or null data list throws here and is treated as no time.
                lastTimeGift = resp.data[0].lasttime_notify
            } catch (e: Exception) {
                Logger.log("error on get data[0] for lastTimeGift")
                lastTimeGift = ""
            }

            var lastTimeGiftLong: Long = 0

            // A non-numeric value becomes 0, so only a positive numeric time is stored, and it is
            // stored as the original string.
            if (lastTimeGift != "") {
                try {
                    lastTimeGiftLong = lastTimeGift.toLong()
                } catch (e: Exception) {
                    Logger.log("can not convert string to long")
                    Logger.log("error=$e")
                    lastTimeGiftLong = 0
                }
            }

            if (lastTimeGiftLong > 0) {
                Logger.log("setLastNewProfileWatchedOnDateTime=${lastTimeGift}")
                AppPreferences.setCpLastNewProfileWatcherOnDateTime(lastTimeGift)
            }
        }
    }

    fun appendListData(resp: ProfileWatcherBean) {
        val dataSize = resp.data?.size ?: 0
        Logger.log("fm list profile watcher dataSize=${dataSize}")
        if (dataSize > 0) {
            // If the same page arrives again, its items are not appended a second time.
            if (!TextUtils.equals(onLoadPage,currentPage)) {
                onLoadPage = currentPage
                mList.addAll(resp.data)
                refreshList()
                binding.noEmpty.visibility = View.GONE
            }
        } else {
            // No items on the first page shows the empty view. No items on a later page only hides
            // it, and the earlier items stay in the list.
            if (TextUtils.equals(currentPage,initPage)) {
                binding.noEmpty.visibility = View.VISIBLE
            } else {
                binding.noEmpty.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(view: View?, position: Int, data: DataBean) {

    }

    /**
     * Unless a resume just set needRefresh, this resets to the first page and reloads from
     * scratch.
     */
    override fun startLoad() {
        if (needRefresh) {
            needRefresh = false
            binding.superRecyclerView.finishLoading()
        } else {
            mList.clear()
            refreshList()
            currentPage = initPage
            onLoadPage = ""
            loadData()
        }
    }

    override fun getItemLayoutById(): Int = R.layout.item_supporter

    override fun bindItemData(holder: BaseViewHolder?, data: DataBean?) {
        val itemBinding= holder?.itemView
        // The row binding is kept in a field only while this call runs. The helper methods read it
        // through safe calls, so outside this call, or with a null holder, they do nothing.
        bind = if (itemBinding != null) UserCardBinding.bind(itemBinding) else null

        data?.let {
            bindUserInfo(it)
            bindClickListeners(it)
        }

        bind = null
    }

    fun bindUserInfo(data: DataBean) {
        GlideImageLoader.loadCircleWithPlaceholder(mContext, data.user_logo,  bind?.iconView)
        bind?.userNameView?.text = data.user_name
        bind?.descriptionView?.text = data.user_describe

        val datetime = formatTime(data.lasttime_notify)
        bind?.dateView?.text = datetime

        // Colours are set again on every bind so that a reused row view does not keep the previous
        // row's appearance.
        bind?.rootContainer?.setBackgroundResource(R.color.transparent)
        bind?.userNameView?.setTextColor(resources.getColor(R.color.black))
        bind?.descriptionView?.setTextColor(resources.getColor(R.color.a79eaa))

        updateStatusIcons()
    }

    fun updateStatusIcons() {
        // Every row shows the message button and hides the mini heart button, though both get chat
        // listeners.
        bind?.messageButton?.visibility = View.VISIBLE
        bind?.miniHeartButton?.visibility = View.GONE
    }

    fun formatTime(lastTimeGift: String): String {
        var lastTimeGiftLong: Long = 0

        // An empty time returns empty. A non-numeric time such as "abc" is logged and returns "".
        if (TextUtils.equals(lastTimeGift,"")) return lastTimeGift

        var datetime = ""

        try {
            lastTimeGiftLong = lastTimeGift.toLong()

            datetime = AppUtils.formatTimestamp(lastTimeGiftLong)
            datetime = AppUtils.normalizeDateTime(datetime)

        } catch (e: Exception) {
            Logger.log("error on convert long time to date time")
            Logger.log("error=$e")
        }

        return datetime
    }


    private var bind: UserCardBinding? = null

    override fun getViewBinding(): EmptyListFragmentBinding {
       return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun getListViewBindingLayout(): ViewBinding {
       return binding
    }

    fun startChat(userId: String, name: String) {
        // When the KYC chat preference equals "1", the verify dialog is shown and no chat is
        // started.
        val isKycChat = UserPreferences.getKycChat() == "1"
        if (isKycChat) {
            AppUtils.showVerifyDialog(mContext)
            return
        }

        RongIMUtils.startPrivateChat(mContext, userId, name)
    }

    fun openUserProfile(uid: String) {
        Logger.log("openUserProfile uid=${uid}")
        val intent = Intent(mContext, ProfileDetailActivity::class.java)
        // If ProfileDetailActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid",uid)
        startActivity(intent)
    }

    /**
     * Rebinds every visible row. This is called after whole-list changes such as a clear or an
     * append.
     */
    private fun refreshList() {
        // notify adapter
        mAdapter.notifyDataSetChanged()

    }


    fun bindClickListeners(data: DataBean) {

        // Tapping the avatar opens the profile; tapping either button starts a chat.
        bind?.iconView?.setOnClickListener {
            openUserProfile(data.user_id)
        }

        bind?.miniHeartButton?.setOnClickListener {
            startChat(data.user_id, data.user_name)
        }

        bind?.messageButton?.setOnClickListener {
            startChat(data.user_id, data.user_name)
        }
    }

}
