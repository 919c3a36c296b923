/*
 * Lists announcements fetched from /index/Announce_list in a linear RecyclerView supplied by
 * BaseListActivity. startLoad resets the page to "0", empties mList and calls loadData. onSuccess
 * appends the reply to mList, refreshes the adapter and toggles the empty view. Each row shows the
 * message and start date, plus a "more" label that opens OpenGameActivity with the announcement's
 * url and message when the url is non-empty.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BaseListBinding
import app.util.ParamsBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.base.BaseListActivity
import com.telteto.vgame.bean.AnnounceBean
import androidx.viewbinding.ViewBinding

class AnnounceActivity : BaseListActivity<AnnounceBean.DataBean?, BaseListBinding>() {
    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    /**
     * Sent as the page parameter; startLoad sets it to "0".
     */
    private var pageIndex = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_announce
    }

    override fun bindItemData(helper: BaseViewHolder?, bean: AnnounceBean.DataBean?) {
        helper?.setText(R.id.tvMessage, bean?.announce_message)?.setText(
            R.id.tvTime,
            bean?.start_date
        )
        val moreTextView = helper?.getView<TextView>(R.id.tvMore)
        // Any url other than the empty string, null included, shows the "more" label. An empty url
        // leaves the label blank.
        if (bean?.url != "") {
            moreTextView?.text = getString(R.string.text_more)
        } else {
            moreTextView?.text = ""
        }
        // The listener is set on every row but starts OpenGameActivity only when the url is not
        // empty. CLEAR_TOP closes any activities above an existing OpenGameActivity in the task.
        moreTextView?.setOnClickListener {
            if (bean?.url != "") {
                val linkIntent = Intent(mContext, OpenGameActivity::class.java)
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                linkIntent.putExtra("link", bean?.url)
                linkIntent.putExtra("title", bean?.announce_message)
                startActivity(linkIntent)
            }
        }
    }

    override fun onItemClick(v: View?, position: Int, item: AnnounceBean.DataBean?) {
    }

    override fun initData(extraBundle: Bundle?) {
        super.initData(extraBundle)
        setTitle(getString(R.string.text_setting_notify))
        val bindView = binding
        bindView.recyclerView.e()
        bindView.recyclerView.c(false)
    }

    override fun setLayoutManager() {
        val bindView = binding
        // Rows are laid out in a single vertical list.
        bindView.recyclerView.setLayoutManager(LinearLayoutManager(this))
    }

    override fun startLoad() {
        pageIndex = "0"
        mList.clear()
        loadData()
    }

    override fun loadData() {
        val map = ParamsBuilder.baseParams()!!
        map["page"] = pageIndex
        mPresenter.loadNetData(
            "/index/Announce_list",
            map,
            AnnounceBean::class.java
        )
    }

    override fun <B> onFailed(url: String?, message: String?, data: B) {
        super.onFailed(url, message, data)
        val bindView = binding
        bindView.recyclerView.a()
    }

    /**
     * Replies are appended, so startLoad must clear mList first to avoid repeated rows. An empty
     * result shows the no-more-data text.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        if (url == "/index/Announce_list") {
            val announceBean = data as AnnounceBean
            mList.addAll(announceBean.data)
            mAdapter.notifyDataSetChanged()
            val bindView = binding
            bindView.recyclerView.a()
            if (mList.size > 0) {
                bindView.emptyLayout.emptyContainer.visibility = View.GONE
            } else {
                bindView.emptyLayout.emptyContainer.visibility = View.VISIBLE
                bindView.emptyLayout.emptyText.text =
                    getString(R.string.text_no_more_data)
            }
        }
    }

    override fun getViewBinding(): BaseListBinding {
        return BaseListBinding.inflate(layoutInflater)
    }
}
