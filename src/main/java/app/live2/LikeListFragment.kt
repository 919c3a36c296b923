/*
 * Shows a paged list of the users who liked one image, whose id is passed in through the fragment
 * arguments. newInstance stores the id, initData reads it back, and loadData sends it with the
 * page cursor to the view_like endpoint through the base class presenter. onSuccess appends rows,
 * takes the next cursor from the response and passes the like count to an optional listener.
 * startLoad resets the cursor and list before fetching again, and tapping a row opens that user's
 * profile.
 */
package app.live2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.EmptyListFragmentBinding
import app.log.Logger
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

/**
 * 喜欢列表
 */
@SuppressLint("ValidFragment")
class LikeListFragment : BaseCallListFragment<ConcernBean.DataBean, EmptyListFragmentBinding>() {

    /**
     * Page cursor for each request. After every result with isNull "0" it is replaced by the
     * response's page, so a first request with "0" that returns page 1 makes the next loadData
     * send "1".
     */
    private var page = "0"
    private val defaultPage = "0"
    /**
     * Null when the arguments are missing or lack the "id_img" key, and then sent as null in the
     * params.
     */
    private var imgId: String? = ""

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun initData() {
        super.initData()
        val args = arguments
        imgId = args?.getString("id_img")
        Logger.log("id_img = $imgId")
    }

    override fun loadData() {
        val params = ParamsBuilder.getBaseParams()
        params["page"] = page
        params["user_uid"] = UserPreferences.getUserUid()
        params["id_img"] = imgId
        mPresenter.loadNetData("/Userinfo/view_like", params, ConcernBean::class.java)
    }

    /**
     * Stops the loading indicator only for the like request. Any exception there is ignored, so
     * the base onFailed still runs.
     */
    override fun <B> onFailed(url: String, msg: String, jsonObj: B) {
        try {
            if (url == "/Userinfo/view_like") {
                binding.superRecyclerView.finishLoad()
            }
        } catch (e: Exception) {

        }
        super.onFailed(url, msg, jsonObj)
    }

    override fun <B> onSuccess(url: String, data: B) {
        try {
            when (url) {
                "/Userinfo/view_like" -> {
                    val listBean = data as ConcernBean
                    // Rows are appended and the cursor advanced only when isNull equals "0".
                    // Otherwise the list stays unchanged, but finishLoad still ends the loading
                    // state.
                    if (TextUtils.equals(listBean.isNull, "0")) {
                        mList.addAll(listBean.data)
                        page = "" + listBean.page
                        mAdapter.notifyDataSetChanged()
                        listener?.onLikeCount(listBean.like)
                    }
                    binding.superRecyclerView.finishLoad()
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * The order matters: the cursor and list must be reset before loading, because onSuccess only
     * appends, and stale rows would otherwise stay in front of the new first page.
     */
    override fun startLoad() {
        page = defaultPage
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        val headUrl = item.user_logo
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.idxUser, "id: " + item.user_id)
        val imgVip = helper.getView<ImageView>(R.id.img_vip)
        UserDisplayUtils.setCrownIcon(imgVip, item.is_vip)
        val btnRemove = helper.getView<Button>(R.id.btnRemove)
        // This list has no remove action, so the button is always hidden.
        btnRemove.visibility = View.GONE

        GlideImageLoader.loadCircleForFragment(this, headUrl, helper.getView<ImageView>(R.id.icon))

        // vip等级
        val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        val vipFileName = AppPreferences.getRankFilePath(item.vip_rank, "img")
        GlideImageLoader.loadFitCenterAuto(activity, vipFileName, imgVipRank)
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }


    override fun onItemClick(view: View, position: Int, data: ConcernBean.DataBean) {
        val userId = data.user_id

        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", userId)

        startActivity(intent)
    }

    companion object {
        fun newInstance(imgId: String?): LikeListFragment {
            val fragment = LikeListFragment()
            val bundle = Bundle()
            bundle.putString("id_img", imgId)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface LikeCountListener {
        fun onLikeCount(likeCount: String?)
    }

    /**
     * Optional, so onLikeCount is skipped while no listener has been set through setListener.
     */
    private var listener: LikeCountListener? = null

    fun setListener(listener: LikeCountListener?) {
        this.listener = listener
    }

}
