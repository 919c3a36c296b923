/*
 * Shows a three-column grid of users from the "/index/discover_uidonline" endpoint and opens a
 * profile pager when one is tapped. initData reads the "extra_type" argument and sets up the grid.
 * loadData posts the fixed type, the current page and the user id. onSuccess saves the page the
 * server returns and appends either every row or at most six of them, depending on whether
 * extra_type is "all". startLoad resets the page and the list before loading again. bindItemData
 * fills each cell from one HomeListBean.DataBean.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.BaseListFragmentBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.log.LogFiles
import app.util.AppUtils
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.base.BaseListFragment
import com.telteto.vgame.bean.HomeListBean
import java.io.Serializable

class DiscoverOnlineFragment : BaseListFragment<HomeListBean.DataBean, BaseListFragmentBinding>() {

    /**
     * Stays "" unless the argument is present; any value other than "all" makes each response add
     * at most six users.
     */
    private var extraType: String? = ""
    /**
     * Sent as the "page" parameter and replaced by the page number of each successful response;
     * startLoad puts it back to "0".
     */
    private var page = "0"
    /**
     * Sent unchanged as the "type" parameter of every request.
     */
    private val type = "10"

    override fun getViewBinding(): BaseListFragmentBinding {
        return BaseListFragmentBinding.inflate(
            layoutInflater
        )
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_discover_online
    }

    override fun getListViewBindingLayout(): ViewBinding? = null

    override fun initData() {
        super.initData()
        // A missing or null argument keeps the default "", so extraType never becomes null here.
        if (requireArguments().getString("extra_type") != null) {
            extraType = requireArguments().getString("extra_type")
        }
        binding.superRecyclerView.showLoading()
        binding.superRecyclerView.setLayoutManager(GridLayoutManager(activity, 3))
        binding.superRecyclerView.setNestedScrollingEnabled(false)
    }

    override fun loadData() {
        super.loadData()
        val params = UrlSigner.buildBaseParams()
        params["type"] = type
        params["page"] = page
        params["user_id"] = SessionPrefs.getUserId()
        mPresenter.loadNetData("/index/discover_uidonline", params, HomeListBean::class.java)
    }

    /**
     * Only this fragment's endpoint needs its loading state ended here; every failure still
     * reaches the base class.
     */
    override fun <B : Any?> onFailed(url: String, msg: String, o: B) {
        if (url == "/index/discover_uidonline") {
            binding.superRecyclerView.completeLoad()
        }
        super.onFailed(url, msg, o)
    }

    override fun <B : Any?> onSuccess(url: String, o: B) {
        if (url == "/index/discover_uidonline") {
            val mBean = o as HomeListBean
            // The next loadData sends this value back; for example, a response with page 2 makes
            // the next request ask for page "2".
            page = "" + mBean.page
            // For example, a response of ten users adds all ten when extraType is "all" and only
            // the first six otherwise; each later page adds its own first six.
            if (!TextUtils.equals("all", extraType)) {
                val list = mBean.data as ArrayList<HomeListBean.DataBean>
                // Only the first six users are shown outside the full list
                for (i in 0 until minOf(6, list.size)) {
                    (mList as ArrayList<HomeListBean.DataBean>).add(list[i])
                }
            } else {
                mList.addAll(mBean.data)
            }
            mAdapter.notifyDataSetChanged()
            binding.superRecyclerView.completeLoad()
        }
    }

    /**
     * The page and the list are cleared before loading so the new first page does not land after
     * old rows.
     */
    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(
        helper: BaseViewHolder,
        item: HomeListBean.DataBean
    ) {
        val flStatus = helper.getView<View>(R.id.flStatus) as FrameLayout
        val imgStatus = helper.getView<View>(R.id.imgStatus) as ImageView
        val state = UserViewUtils.getCallStatusText(this.context, item.state)
        helper.setText(R.id.tvStatus, item.user_name).setText(R.id.tvStatus, state)
        val rating = helper.getView<View>(R.id.rating_star) as ImageView
        // The rating star is hidden for every user.
        rating.visibility = View.GONE
        // A state other than "1" to "4" sets no icon, so the cell keeps whatever image imgStatus
        // already held.
        when (item.state) {
            "1" -> {
                imgStatus.setImageResource(R.drawable.ic_status_online);
            }
            "2" -> {
                imgStatus.setImageResource(R.drawable.ic_status_inline);
            }
            "3" -> {
                imgStatus.setImageResource(R.drawable.ic_status_busy);
            }
            "4" -> {
                imgStatus.setImageResource(R.drawable.ic_status_offline);
            }
        }
        helper.setText(R.id.name, item.user_name)
            .setText(R.id.sign, "")
        val user_logo = item.user_logo
        val icon = helper.getView<View>(cn.nodemedia.R.id.icon) as ImageView
        ImageLoader.loadBitmapAvatarForFragment(this, user_logo, icon)
        val crown = helper.getView<View>(R.id.img_vip) as ImageView
        UserViewUtils.setCrownVisibility(crown, item.is_vip)
        val vipRank = helper.getView<View>(R.id.img_vip_rank) as ImageView
        // Only an empty vip_rank hides the badge; any other value shows it and loads the image
        // from the URL that PrefsStore.buildRankUrl builds.
        if (!TextUtils.equals("", item.vip_rank)) {
            vipRank.visibility = View.VISIBLE
            val url_Vip_Rank = PrefsStore.buildRankUrl(item.vip_rank, "img")
            ImageLoader.loadImageOrFile(
                this.context,
                url_Vip_Rank,
                vipRank
            )
        } else {
            vipRank.visibility = View.GONE
        }
    }

    override fun onItemClick(
        view: View,
        position: Int,
        dataBean: HomeListBean.DataBean
    ) {
        val intent = Intent(
            this.activity,
            ProfileDetailPagerActivity::class.java
        )
        // With CLEAR_TOP, an existing ProfileDetailPagerActivity in the task is brought forward
        // and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", dataBean.user_id)
        // The whole loaded list and the tapped index go along with the uid, so the pager receives
        // every user shown in the grid.
        intent.putExtra("more", mList as Serializable?)
        intent.putExtra("position", position)
        startActivity(intent)
        LogFiles.writeLog("fm entertain : online to profile")
        AppUtils.trackPageEvent("DisCover", "Online")
    }

    companion object Factory {
        /**
         * The argument is read back in initData; passing "all" shows full pages, and any other
         * value or null shows at most six users per page.
         */
        fun create(extraType: String?): DiscoverOnlineFragment {
            val fragment = DiscoverOnlineFragment()
            val bundle = Bundle()
            bundle.putString("extra_type", extraType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
