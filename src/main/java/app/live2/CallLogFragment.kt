/*
 * Shows the call history for one callType as a paged list loaded from the server, and lets the
 * user delete one entry or all entries. loadData sends the current page token. onSuccess picks a
 * branch by the URL path left after removing siteUrl, appends the returned rows to mList and ends
 * the refresh. startLoad resets the token and empties the list before loading again. A row whose
 * user_id is "NATIVEADS" can be put into a page so that bindCallLogItem shows a native ad in that
 * slot. Delete requests go through the same presenter, and their responses start a new refresh.
 */
package app.live2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.EmptyListFragmentBinding
import app.live.announce.NativeAdsView
import app.log.Logger
import com.telteto.vgame.dialog.LoadingDialog
import app.util.DeviceInfo
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CallLogBean
import com.telteto.vgame.bean.CallLogBean.DataBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.MessageDialog

/**
 * callType picks the endpoint, where "4" means the try-to-call list. It is also sent as the "type"
 * parameter on every list request.
 */
class CallLogFragment(private val callType: String) : BaseCallListFragment<Any, EmptyListFragmentBinding>() {

    /**
     * Page token for the next request. "0" asks for the first page, each successful page replaces
     * it with the server's page value, and startLoad puts it back to "0".
     */
    var page: String = "0"
    /**
     * Created in initData. It is shown while a single delete is in flight and dismissed by that
     * request's success or failure.
     */
    var loadingDialog: LoadingDialog? = null

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // The dialog is built here, before any long press can open a delete that shows it.
        loadingDialog = LoadingDialog(requireActivity())
        binding.superRecyclerView.startRefresh()
        // A long press opens the delete confirmation instead of the normal click.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            onItemLongClickDelete(adapter, view, position)
        }
    }

    override fun loadData() {
        super.loadData()
        val params = ParamsBuilder.getBaseParams()
        params["page"] = page
        params["type"] = callType
        // For example, callType "4" requests user_try_to_call_list, and any other value, such as
        // "1", requests history_log.
        val url = if (callType == "4") {
            UrlConfig.siteUrl + "/Userinfo/user_try_to_call_list"
        } else {
            UrlConfig.siteUrl + "/CallNew/history_log"
        }
        mPresenter.loadNetData(url, params, CallLogBean::class.java)
    }


    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_call_log
    }

    override fun bindItemData(holder: BaseViewHolder, item: Any?) {
        bindCallLogItem(holder, item as DataBean)
    }


    override fun onItemClick(view: View, position: Int, item: Any?) {
        showResultDialog(view, position, item as DataBean)
    }

    override fun <B> onSuccess(url: String, response: B) {
        // Responses are matched by path alone; a path not listed here is ignored.
        when (url.replace(UrlConfig.siteUrl, "")) {
            "/CallNew/history_log" -> {
                val result = response as CallLogBean
                val nativeAdsDataBean = DataBean()
                // isNull "0" means rows came back. Any other value keeps the page token and only
                // turns the empty view on if no earlier page has filled the list.
                if (TextUtils.equals(result.isNull, "0")) {
                    // Example: a response with page 2 makes the next request send "2".
                    page = result.page.toString() + ""
                    // The ad row goes in only when this page has at least 5 rows, both ad settings
                    // equal 1 and isReady is false. Inserting at index 4 makes it the fifth row of
                    // the page, so a 10-row page becomes 11 rows. Every page that qualifies gets
                    // its own ad row.
                    if (result.data.size >= 5) {
                        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsChatCallList() ==1 && !AppPreferences.isReady) {
                            nativeAdsDataBean.user_id = "NATIVEADS"
                            (result.data as MutableList).add(4, nativeAdsDataBean)
                        }
                    }
                    // Rows are appended, so pages build up until startLoad clears mList.
                    mList.addAll(result.data)
                    mAdapter.notifyDataSetChanged()
                } else {
                    if (mList.isEmpty()) {
                        setEmpty(true)
                    } else {
                        setEmpty(false)
                    }
                }
                // Runs in both branches so the refresh indicator always stops after a list
                // response.
                binding.superRecyclerView.finishRefresh()
            }
            "/CallNew/delete_log" -> {
                // The single delete is done: the loading dialog closes and the list refreshes.
                loadingDialog?.dismiss()
                binding.superRecyclerView.startRefresh()
            }
            "/CallNew/delete_all_log" -> {
                // After clearing all logs, the first page is requested again with the same
                // callType, into an empty list: the refresh that deleteAllLogs started may have
                // listed the rows before the server deleted them. Only the missed and received
                // lists delete, so startLoad's request is history_log.
                startLoad()
            }
            "/Userinfo/user_try_to_call_list" -> {
                // Same handling as the history_log branch, for the try-to-call list.
                val result = response as CallLogBean
                val nativeAdsDataBean = DataBean()
                if (TextUtils.equals(result.isNull, "0")) {
                    page = result.page.toString() + ""
                    if (result.data.size >= 5) {
                        if (AppPreferences.getCpAdmobBannerOpen() == 1 && AppPreferences.getCpAdsChatCallList() ==1 && !AppPreferences.isReady) {
                            nativeAdsDataBean.user_id = "NATIVEADS"
                            (result.data as MutableList).add(4, nativeAdsDataBean)
                        }
                    }
                    mList.addAll(result.data)
                    mAdapter.notifyDataSetChanged()
                } else {
                    if (mList.isEmpty()) {
                        setEmpty(true)
                    } else {
                        setEmpty(false)
                    }
                }
                binding.superRecyclerView.finishRefresh()
            }
        }
    }

    override fun <B> onFailed(url: String, msg: String, response: B) {
        // Each known request ends the refresh indicator. A failed single delete also closes its
        // loading dialog, and then the base class gets the failure.
        when (url.replace(UrlConfig.siteUrl, "")) {
            "/CallNew/history_log" -> binding.superRecyclerView.finishRefresh()
            "/CallNew/delete_all_log" -> binding.superRecyclerView.finishRefresh()
            "/CallNew/delete_log" -> {
                loadingDialog?.dismiss()
                binding.superRecyclerView.finishRefresh()
            }
            "/Userinfo/user_try_to_call_list" -> binding.superRecyclerView.finishRefresh()
        }
        super.onFailed(url, msg, response)
    }

    override fun startLoad() {
        // The page token, the rows and the adapter are all reset before loading, so the first page
        // is not appended after stale rows.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    /**
     * The same row layout holds either an ad or a call entry. Holders are reused, so both views
     * have their visibility set each time in both directions.
     */
    fun bindCallLogItem(helper: BaseViewHolder, item: DataBean) {
        val viewAds = helper.getView<ConstraintLayout>(R.id.viewMain)
        val nativeAdView = helper.getView<NativeAdView>(R.id.adsNative)
        if (item.user_id == "NATIVEADS") {
            val nativeAdsView = NativeAdsView()
            val nativeAdvancedUnitId = requireActivity().getString(R.string.id_admob_native_message_chat_list)
            nativeAdsView.showNativeAd(requireActivity(),nativeAdView,nativeAdvancedUnitId, AppPreferences.getCpAdsChatCallList())
            viewAds.visibility = View.GONE
            nativeAdView.visibility = View.VISIBLE
            // Returns early, so an ad row's call views stay hidden and are not bound.
            return
        } else {
            viewAds.visibility = View.VISIBLE
            nativeAdView.visibility = View.GONE
        }
        helper
            .setText(R.id.name, item.user_name)
            .setText(R.id.uid, "ID : " + item.user_id)
        // A non-empty dateTime is formatted; otherwise ctime is shown unchanged.
        if (item.dateTime != "") {
            helper.setText(R.id.time, DeviceInfo.formatDateTime(item.dateTime))
        } else {
            helper.setText(R.id.time, item.ctime)
        }

        val contenTextView: TextView = helper.getView(R.id.content)
        val contentIcon: ImageView = helper.getView(R.id.imgCall)
        val contentClick: TextView = helper.getView(R.id.contentClick)
        // Empty content falls back to state_busy_text.
        if (item.content != "") {
            contenTextView.text = item.content
        } else {
            contenTextView.text = item.state_busy_text
        }
        // state_call "2" gives pink text, hides the click hint and shows an icon chosen by
        // type_call "1" or "2". Any other state gives grey text, hides the icon and shows the
        // hint.
        if (item.state_call == "2") {
            contentClick.visibility = View.GONE
            contenTextView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.app_pink
                )
            )
            contentIcon.visibility = View.VISIBLE
            if (item.type_call == "1") {
                contentIcon.setImageResource(R.mipmap.ic_vdo_call_pink_new)
            } else if (item.type_call == "2") {
                contentIcon.setImageResource(R.mipmap.ic_call_pink_new)
            }
        } else {
            contentIcon.visibility = View.GONE
            contentClick.visibility = View.VISIBLE
            contenTextView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.a79eaa
                )
            )
        }
        // A non-empty state_busy_text overrides the styling above, but only for type_call "1" or
        // "2": yellow text, the matching try-call status icon, and no hint. Any other type_call
        // keeps the state_call styling.
        if (item.state_busy_text != "") {
            if (item.type_call == "1") {
                contentIcon.visibility = View.VISIBLE
                contentClick.visibility = View.GONE
                contenTextView.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.app_yellow
                    )
                )
                contentIcon.setImageResource(R.mipmap.ic_try_call_status_1)
            } else if (item.type_call == "2") {
                contentIcon.visibility = View.VISIBLE
                contentClick.visibility = View.GONE
                contenTextView.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.app_yellow
                    )
                )
                contentIcon.setImageResource(R.mipmap.ic_try_call_status_2)
            }
        }
        GlideImageLoader.loadFitCenterAuto(
            activity,
            AppPreferences.getRankFilePath(item.vip_rank, "img"),
            helper.getView(R.id.img_vip_rank)
        )

        val icon = item.user_logo
        val imageView = helper.getView<ImageView>(R.id.icon)
        GlideImageLoader.loadCircleForFragment(
            this,
            icon,
            imageView,
        )

        // Tapping the avatar opens the profile screen with this row's user_id as "uid".
        helper.getView<View>(R.id.icon).setOnClickListener {
            startProfile(item, it)
        }
        UserDisplayUtils.setCrownIcon(helper.getView(R.id.img_vip), item.is_vip)
    }

    private fun doNothing() {}

    /**
     * Reads the row from mList at position rather than from item. The dialog opens only for
     * state_call "1" while isReady is false, and every other row ignores the click.
     */
    fun showResultDialog(view: View, position: Int, item: DataBean) {
        Logger.log("testDAta " + mList.get(position))
        if ((mList.get(position) as DataBean).state_call == "1") {
            if (!AppPreferences.isReady) {
                val commonDialog = MessageDialog(requireActivity())
                commonDialog.show()
                // Cancel does nothing more here.
                commonDialog.setListener(object : MessageDialog.CancelListener {
                    override fun onCancel() {
                        doNothing()
                    }
                })
                commonDialog.setNote(getString(R.string.text_result_call_title))
                // The row's four content_ fields fill the dialog's title, footer, body and
                // subtitle.
                commonDialog.setTitle((mList.get(position) as DataBean).content_voice)
                commonDialog.setFooter((mList.get(position) as DataBean).content_vdo)
                commonDialog.setContent((mList.get(position) as DataBean).content_label)
                commonDialog.setSubtitle((mList.get(position) as DataBean).content)
            }
        }
    }

    /**
     * The refresh starts before the request is sent. The delete_all_log response then calls
     * startLoad, and a failure only stops the refresh.
     */
    fun deleteAllLogs(type: String) {
        binding.superRecyclerView.startRefresh()
        val params = ParamsBuilder.getBaseParams()
        params["type"] = type
        mPresenter.loadNetData(
            UrlConfig.siteUrl + "/CallNew/delete_all_log",
            params,
            BaseBean::class.java,
            true
        )
    }

    private fun startProfile(item: DataBean, view: View?) {
        val intent =
            Intent(getActivity(), ProfileDetailActivity::class.java)
        intent.putExtra(
            "uid",
            item.user_id
        )
        startActivity(intent)
    }

    /**
     * Asks for confirmation under the row's user name. Returning true consumes the long press, so
     * no normal click follows.
     */
    private fun onItemLongClickDelete(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val commonDialog = ConfirmDialog(requireActivity())
        commonDialog.show()
        commonDialog.setListener(object : ConfirmDialog.ConfirmListener{
            override fun onCancel() {
                commonDialog.dismiss()
            }
            override fun onCommit() {
                val params = ParamsBuilder.getBaseParams()
                // order_no is added only when it is non-null and non-empty; otherwise delete_log
                // is sent without it.
                if((mList.get(position) as DataBean).order_no != null && (mList.get(position) as DataBean).order_no != ""){
                    params["order_no"] = (mList.get(position) as DataBean).order_no
                }
                mPresenter.loadNetData(
                    UrlConfig.siteUrl + "/CallNew/delete_log",
                    params,
                    CallLogBean::class.java
                )
                commonDialog.dismiss()
                // Stays open until the delete_log response dismisses it.
                loadingDialog?.show()
            }
        })
        commonDialog.setDescription(getString(R.string.text_call_delete_select))
        commonDialog.setTitle((mList.get(position) as DataBean).user_name)
        return true
    }
}
