/*
 * Shows a paged list of users linked to one image id, fetched from the "/Userinfo/view_like"
 * endpoint. The image id is put into the arguments by create and read back in initData. loadData
 * sends it with the current page token and the session user uid. onSuccess appends the returned
 * rows, stores the next page token and passes the like count to an optional listener. startLoad
 * resets the page and empties the list before loading, so it refreshes rather than appends, and
 * tapping a row opens that row's user profile.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView

import app.binding.BaseEmptyListBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils

import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.ConcernBean

@SuppressLint("ValidFragment")
class ConcernListFragment : BaseCallListFragment<ConcernBean.DataBean, BaseEmptyListBinding>() {
    /**
     * Page token sent with each request. It starts at "0" and is replaced by the page value of
     * each successful response, so the next loadData call asks for that page.
     */
    private var page = "0"
    private val defaultPage = "0"
    private var likeListener: LikeListener? = null
    /**
     * Null when create was given null or the arguments are missing, and it is then sent as is in
     * the id_img parameter.
     */
    private var idImg: String? = ""

    interface LikeListener {
        fun onLikeCount(like: String?)
    }
    fun setLikeListener(likeListener: LikeListener?) {
        this.likeListener = likeListener
    }
    override fun initData() {
        super.initData()
        idImg = arguments?.getString("id_img")
        Logger.requireMessage("id_img = $idImg")
    }

    /**
     * Resetting the token and clearing the rows first keeps a fresh first page from being appended
     * after stale rows.
     */
    override fun startLoad() {
        page = defaultPage
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun getItemLayoutById(): Int = R.layout.item_fragment_concern

    override fun getViewBinding(): BaseEmptyListBinding {
        return BaseEmptyListBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, position: Int, data: ConcernBean.DataBean) {
        val uid = data.user_id
        val myIntent = Intent(activity, ProfileDetailActivity::class.java)
        myIntent.putExtra("uid", uid)
        startActivity(myIntent)
    }

    /**
     * Rows are added only when isNull equals "0", but finishLoading runs either way, so the
     * loading indicator also stops on an empty result. An exception thrown earlier in the block,
     * such as a failed cast of o, is swallowed and then finishLoading is not reached.
     */
    override fun <B> onSuccess(url: String, o: B) {
        try {
            if (url == "/Userinfo/view_like") {
                val fans = o as ConcernBean
                if (TextUtils.equals(fans.isNull, "0")) {
                    mList.addAll(fans.data)
                    // For example, a response page of 2 stores "2", and the next load requests
                    // page "2".
                    page = "" + fans.page
                    mAdapter.notifyDataSetChanged()
                    likeListener?.onLikeCount(fans.like)
                }
                binding.superRecyclerView.finishLoading()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Stops the loading indicator for this endpoint only, then hands every failure to the base
     * class.
     */
    override fun <B> onFailed(url: String, msg: String, o: B) {
        try {
            if (url == "/Userinfo/view_like") {
                binding.superRecyclerView.finishLoading()
            }
        } catch (_: Exception) {
        }
        super.onFailed(url, msg, o)
    }

    override fun loadData() {
        val pb = UrlSigner.buildBaseParams()
        pb["page"] = page
        pb["user_uid"] = SessionPrefs.getUserUid()
        pb["id_img"] = idImg
        mPresenter.loadNetData("/Userinfo/view_like", pb, ConcernBean::class.java)
    }

    override fun bindItemData(
        helper: BaseViewHolder,
        item: ConcernBean.DataBean
    ) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: " + item.user_id)
        UserViewUtils.setCrownVisibility(helper.getView<ImageView>(R.id.img_vip), item.is_vip)
        // Every row hides the remove button, so this list offers no removal.
        helper.getView<Button>(R.id.btnRemove).visibility = View.GONE
        val ivAvatar = helper.getView<ImageView>(cn.nodemedia.R.id.icon)
        ImageLoader.loadForFragment(
                this@ConcernListFragment,
                item.user_logo, ivAvatar
            )
        // The rank badge image comes from a URL that PrefsStore builds from vip_rank.
        ImageLoader.loadImageOrFile(activity,
            PrefsStore.buildRankUrl(item.vip_rank, "img"),
            helper.getView<ImageView>(R.id.img_vip_rank));
    }

    companion object {
        /**
         * The image id travels in the arguments bundle, so it is read in initData rather than
         * passed to a constructor.
         */
        fun create(idImg: String?): ConcernListFragment {
            val bundle = Bundle()
            val followersListFragment = ConcernListFragment()
            bundle.putString("id_img", idImg)
            followersListFragment.arguments = bundle
            return followersListFragment
        }
    }
}
