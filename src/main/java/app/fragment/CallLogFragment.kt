/*
 * Lists call records of the type given to the constructor, page by page, and lets the user delete
 * one record or all of them. startLoad resets page to "0", empties mList and calls loadData, which
 * sends page and type to the history endpoint. onSuccess appends the returned rows and keeps the
 * returned page for the next request. A confirmed long press sends delete_log and shows
 * progressDialog until the reply arrives, then restarts the refresh; deleteAll sends
 * delete_all_log and reloads through startLoad. A failure of any of these three requests stops the
 * refresh indicator before the base class handles it.
 */
package app.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.BaseEmptyListBinding
import app.config.PrefsStore
import app.dialog.ConfirmDialog
import app.login.LoadingDialog
import app.util.DateUtils
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CallLogBean

class CallLogFragment(private val callType: String) :
    BaseCallListFragment<CallLogBean.DataBean, BaseEmptyListBinding>() {

    private var progressDialog: LoadingDialog? = null
    /**
     * Starts at "0"; after each successful load it takes the page value the server returns, so a
     * reply carrying page 2 makes the next loadData send "2".
     */
    private var page = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_call_log
    }

    override fun initData() {
        super.initData()
        progressDialog = LoadingDialog(requireActivity())
        binding.superRecyclerView.startRefresh()
        // A long press asks for confirmation before deleting a single record
        mAdapter.setOnItemLongClickListener { adapter, view, positiong ->
            val dialog = ConfirmDialog(requireActivity())
            dialog.show()
            dialog.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                override fun onCommit() {
                    val paramsDelete: HashMap<String, String> = UrlSigner.buildBaseParams()
                    // The server identifies the record by order_no; the row stays in mList until
                    // the reload that follows a successful reply.
                    paramsDelete["order_no"] = mList[positiong].order_no
                    mPresenter.loadNetData("/CallNew/delete_log", paramsDelete, CallLogBean::class.java)
                    dialog.dismiss()
                    progressDialog?.show()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.setDetailText(getString(R.string.text_call_delete_select))
            dialog.setMessage(mList[positiong].user_name)
            // Returning true consumes the long press, so the row's click handler does not also
            // open the profile.
            true
        }
    }

    override fun loadData() {
        super.loadData()
        val paramsUser: HashMap<String, String> = UrlSigner.buildBaseParams()
        paramsUser["page"] = page
        paramsUser["type"] = callType
        mPresenter.loadNetData("/CallNew/history_log", paramsUser, CallLogBean::class.java)
    }

    override fun <B> onSuccess(url: String, o: B) {
        when (url) {
            "/CallNew/history_log" -> {
                val bean = o as CallLogBean
                // Rows are appended and page advanced only when isNull equals "0"; in any other
                // case the list, the page and the empty state stay as they were, but the refresh
                // still finishes.
                if (TextUtils.equals(bean.isNull, "0")) {
                    page = "${bean.page}"
                    mList.addAll(bean.data)
                    mAdapter.notifyDataSetChanged()
                    setEmpty(mList.isEmpty())
                }
                binding.superRecyclerView.finishRefresh()
            }

            "/CallNew/delete_all_log" -> {
                // After everything is deleted, loading starts again from the first page, into an
                // empty list: the refresh that deleteAll started may have listed the rows before
                // the server deleted them.
                startLoad()
            }

            "/CallNew/delete_log" -> {
                // Dismisses the dialog shown on confirm, then reloads so the deleted row
                // disappears.
                progressDialog?.dismiss()
                binding.superRecyclerView.startRefresh()
            }
        }
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        when (url) {
            "/CallNew/history_log", "/CallNew/delete_all_log", "/CallNew/delete_log" -> {
                binding.superRecyclerView.finishRefresh()
                // Only a single delete shows progressDialog, so only its failure dismisses it.
                if (url == "/CallNew/delete_log") progressDialog?.dismiss()
            }
        }
        super.onFailed(url, msg, o)
    }

    override fun startLoad() {
        // Clearing before loadData matters: onSuccess appends, so a reload without clearing would
        // repeat the rows.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: CallLogBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
            .setText(cn.nodemedia.R.id.time, DateUtils.formatTimestamp(item.dateTime))
            .setText(R.id.uid, "ID : ${item.user_id}")


        val content = helper.getView<TextView>(io.rong.imkit.R.id.content)
        content.text = item.content
        content.setTextColor(
            if (item.state_call == "2") {
                ContextCompat.getColor(requireActivity(), R.color.app_pink)
            } else {
                ContextCompat.getColor(requireActivity(), R.color.a79eaa)
            }
        )

        val url = PrefsStore.buildRankUrl(item.vip_rank, "img")
        val imageView = helper.getView<ImageView>(R.id.img_vip_rank)
        ImageLoader.loadImageOrFile(activity, url, imageView)

        val photoUrl = item.user_logo
        val photoImage = helper.getView<ImageView>(cn.nodemedia.R.id.icon)
        ImageLoader.loadForFragment(this, photoUrl, photoImage)

        val crown = helper.getView<ImageView>(R.id.img_vip)
        UserViewUtils.setCrownVisibility(crown, item.is_vip)
    }

    override fun getViewBinding(): BaseEmptyListBinding {
        return BaseEmptyListBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, position: Int, dataBean: CallLogBean.DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", dataBean.user_id)
        startActivity(intent)
    }

    fun deleteAll(t: String) {
        // The indicator runs until the delete_all_log reply; on success the reply calls startLoad,
        // and on failure it finishes the refresh.
        binding.superRecyclerView.startRefresh()
        val paramsDelete: HashMap<String, String> = UrlSigner.buildBaseParams()
        paramsDelete["type"] = t
        mPresenter.loadNetData("/CallNew/delete_all_log", paramsDelete, BaseBean::class.java, true)
    }
}
