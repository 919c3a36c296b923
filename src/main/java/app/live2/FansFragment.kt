/*
 * Lists the users who follow the current user, fetched one page at a time from followmelist using
 * the stored user id. onSuccess appends each page that has data, keeps the server's page value for
 * the next request and hides the empty view. An empty reply shows the empty view only when page is
 * still "0". Both success and failure end the recycler's loading state. startLoad clears the list
 * and reloads from page "0", and tapping a row opens that user's profile, passing the user id as
 * "uid".
 */
package app.live2

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.EmptyListFragmentBinding
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

class FansFragment : BaseCallListFragment<ConcernBean.DataBean,EmptyListFragmentBinding>() {

    /**
     * "0" until the first page that has data arrives. After that it holds whatever page value the
     * server returned.
     */
    var page = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["user_id"] = UserPreferences.getUserId()
        params["page"] = page
        mPresenter.loadNetData("/Userinfo/followmelist", params, ConcernBean::class.java)
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        if (url == "/Userinfo/followmelist") {
            // Loading is ended here before the base class handles the failure, so a failed request
            // does not leave the list spinning.
            binding.superRecyclerView.finishLoading()
        }
        super.onFailed(url, msg, o)
    }

    override fun <B> onSuccess(url: String, o: B) {
        if (url == "/Userinfo/followmelist") {
            val concernBean = o as ConcernBean
            if (TextUtils.equals(concernBean.isNull, "0")) {
                binding.noEmpty.visibility = View.GONE
                mList.addAll(concernBean.data)
                page = "" + concernBean.page
                mAdapter.notifyDataSetChanged()
            } else {
                // page is still "0" only when nothing has loaded since startLoad. An empty later
                // page therefore keeps the existing rows and does not show the empty view.
                if (page == "0") {
                    binding.noEmpty.visibility = View.VISIBLE
                }
            }
            binding.superRecyclerView.finishLoading()
        }
    }

    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: " + item.user_id)
        UserDisplayUtils.setCrownIcon(helper.getView<ImageView>(R.id.img_vip), item.is_vip)
        // The shared concern row layout has a remove button, and follower rows always hide it.
        helper.getView<Button>(R.id.btnRemove).visibility = View.GONE
        GlideImageLoader.loadCircleForFragment(this@FansFragment,item.user_logo, helper.getView<ImageView>(R.id.icon))
        GlideImageLoader.loadFitCenterAuto(activity,AppPreferences.getRankFilePath(item.vip_rank, "img"), helper.getView<ImageView>(R.id.img_vip_rank))
    }


    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, i: Int, dataBean: ConcernBean.DataBean) {
        val userId = dataBean.user_id
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", userId)
        startActivity(intent)
    }


}
