/*
 * Lists, page by page, the users returned by /Userinfo/followmelist for the signed-in user id, and
 * opens a profile when a row is tapped. startLoad resets page and mList, loadData requests that
 * page, and onSuccess appends rows and stores the next page value. The remove button is hidden on
 * every row, and tapping a row sends the user id to ProfileDetailActivity.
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
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.ConcernBean

class ConcernFragment : BaseCallListFragment<ConcernBean.DataBean, BaseEmptyListBinding>() {

    /**
     * "0" asks for the first page; each successful reply replaces it with the page value the reply
     * carries.
     */
    private var page = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun loadData() {
        val paramsUser: HashMap<String, String> = UrlSigner.buildBaseParams()
        // The list is always requested for the id stored in SessionPrefs, never for another user.
        paramsUser["user_id"] = SessionPrefs.getUserId()
        paramsUser["page"] = page
        mPresenter.loadNetData("/Userinfo/followmelist", paramsUser, ConcernBean::class.java)
    }

    override fun <B> onSuccess(url: String, o: B) {
        when (url) {
            "/Userinfo/followmelist" -> {
                val bean = o as ConcernBean
                // Rows are appended and page advanced only when isNull equals "0"; the refresh
                // indicator finishes either way.
                if (TextUtils.equals(bean.isNull, "0")) {
                    mList.addAll(bean.data)
                    page = "${bean.page}"
                    mAdapter.notifyDataSetChanged()
                }
                binding.superRecyclerView.finishRefresh()
            }
        }
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        when (url) {
            "/Userinfo/followmelist" -> {
                binding.superRecyclerView.finishRefresh()
            }
        }
        super.onFailed(url, msg, o)
    }

    override fun startLoad() {
        page = "0"
        // Clearing before loadData matters because onSuccess appends, so a reload without clearing
        // would repeat the rows.
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: ${item.user_id}")

        helper.getView<ImageView>(R.id.img_vip).also {
            UserViewUtils.setCrownVisibility(it, item.is_vip)
        }

        helper.getView<Button>(R.id.btnRemove).also {
            // Hidden on every row, so this screen offers no remove action.
            it.setVisibility(View.GONE)
        }

        val photoImage = helper.getView<ImageView>(cn.nodemedia.R.id.icon)
        val photoUrl = item.user_logo
        ImageLoader.loadForFragment(this, photoUrl, photoImage)

        val url = PrefsStore.buildRankUrl(item.vip_rank, "img")
        val imageView = helper.getView<ImageView>(R.id.img_vip_rank)
        ImageLoader.loadImageOrFile(activity, url, imageView)
    }

    override fun getViewBinding(): BaseEmptyListBinding {
        return BaseEmptyListBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, position: Int, dataBean: ConcernBean.DataBean) {
        val userId = dataBean.user_id
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        // ProfileDetailActivity receives the id under the "uid" extra, the same key
        // CallLogFragment uses.
        intent.putExtra("uid", userId)
        startActivity(intent)
    }
}
