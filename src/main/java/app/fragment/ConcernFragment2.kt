/*
 * Lists the users the signed-in user follows, one page at a time, and lets each row unfollow that
 * user or open their profile. loadData sends the user id and the current page to the follow-list
 * endpoint. onSuccess and onFailed, called through the base class's presenter, append results, end
 * the recycler's load animation and re-enable remove buttons. startLoad resets paging and reloads
 * from the first page. A sticky EventBus subscription, registered in initData and removed in
 * onDestroy, starts an auto refresh when a follow refresh is announced elsewhere.
 */
package app.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.BaseEmptyListBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注列表
 */
class ConcernFragment2 : BaseCallListFragment<ConcernBean.DataBean, BaseEmptyListBinding>() {

    /**
     * Kept as a string because it goes straight into the request params. startLoad sets it to "1",
     * and each accepted response replaces it with the page value the server returns.
     */
    private var page = "0"
    /**
     * Shared across all rows: it points at the last tapped remove button, which the unfollow
     * callbacks make clickable again.
     */
    private var removeButton: Button? = null

    override fun getViewBinding(): BaseEmptyListBinding =
        BaseEmptyListBinding.inflate(layoutInflater)

    override fun getItemLayoutById(): Int = R.layout.item_fragment_concern

    override fun initData() {
        super.initData()
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // initData calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadData() {
        val params = UrlSigner.buildBaseParams()
        params["user_id"] = SessionPrefs.getUserId()
        params["page"] = page
        mPresenter.loadNetData("/Userinfo/followlist", params, ConcernBean::class.java)
    }

    override fun <B> onSuccess(reqUrl: String, t: B) {
        if (reqUrl == "/Userinfo/followlist") {
            val bean = t as ConcernBean
            // Rows are appended and the page advanced only when isNull is "0"; any other value
            // leaves the list and page unchanged, though the load animation is still ended below.
            if (TextUtils.equals(bean.isNull, "0")) {
                mList.addAll(bean.data)
                page = "${bean.page}"
                mAdapter.notifyDataSetChanged()
            }
            binding.superRecyclerView.completeLoad()
        } else if (reqUrl == "/Userinfo/unFollow") {
            removeButton?.isClickable = true
        }
    }

    override fun <B> onFailed(reqUrl: String, errCode: String, error: B) {
        if (reqUrl == "/Userinfo/followlist") {
            binding.superRecyclerView.completeLoad()
        } else if (reqUrl == "/Userinfo/unFollow") {
            removeButton?.isClickable = true
            // A failed unfollow reloads from page one, which brings back the row already removed
            // locally in onRemoveClicked.
            startLoad()
        }
        super.onFailed(reqUrl, errCode, error)
    }

    /**
     * Because the subscription is sticky, the latest MessageEvent posted before registration is
     * delivered on register, so a refresh announced while this screen did not exist still triggers
     * one once it subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: MessageEvent) {
        // Only the FOLLOW type with the REFRESH action reacts; every other event is ignored.
        if (event.type == EventConstants.FOLLOW && event.action == EventConstants.REFRESH) {
            binding.superRecyclerView.autoRefresh()
        }
    }

    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: ${item.user_id}")

        val userVipImg: ImageView = helper.getView(R.id.img_vip)
        UserViewUtils.setCrownVisibility(userVipImg, item.is_vip)

        // Each row's remove button is looked up on bind; removeButton is set only when one is tapped.
        val btnRemove: Button = helper.getView(R.id.btnRemove)

        val userLogo = item.user_logo
        val userLogoView: ImageView = helper.getView(cn.nodemedia.R.id.icon)
        ImageLoader.loadForFragment(this, userLogo, userLogoView)

        val rankImg: ImageView = helper.getView(R.id.img_vip_rank)
        val rankUrl = PrefsStore.buildRankUrl(item.vip_rank, "img")
        // Visibility is set in both branches because rows are recycled; without the GONE branch, a
        // row with no rank URL could keep a previous user's rank image.
        if (!TextUtils.equals("", rankUrl)) {
            rankImg.setVisibility(View.VISIBLE)
            Glide.with(rankImg).load(rankUrl).fitCenter().into(rankImg)
        } else {
            rankImg.setVisibility(View.GONE)
        }

        // The listener captures this holder and item, so the position to remove is read from the
        // holder when the button is tapped, not when the row is bound.
        btnRemove.setOnClickListener { onRemoveClicked(helper, item, it) }
    }

    override fun startLoad() {
        // Paging restarts at "1" and the list is emptied before the request is sent, so the first
        // response fills an empty list.
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun onItemClick(view: View, position: Int, data: ConcernBean.DataBean) {
        val userId = data.user_id
        // Opens the tapped user's profile, passing their user_id as uid.
        val i = Intent(getActivity(), ProfileDetailActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        i.putExtra("uid", userId)
        startActivity(i)
    }

    private fun onRemoveClicked(helper: BaseViewHolder, item: ConcernBean.DataBean, view: View) {
        removeButton = view as Button
        removeButton?.isClickable = false
        // The row leaves the list before the unfollow request is sent. Both onSuccess and onFailed
        // make the button clickable again; onFailed also reloads the list.
        mAdapter.remove(helper.adapterPosition)
        mAdapter.notifyItemRemoved(helper.adapterPosition)
        mAdapter.notifyDataSetChanged()
        // The unfollow request carries only the removed user's id; its result is matched in
        // onSuccess and onFailed by the /Userinfo/unFollow path.
        val p = UrlSigner.buildUserParams(item.user_id)
        mPresenter.loadNetData("/Userinfo/unFollow", p, BaseBean::class.java, false)
    }
}
