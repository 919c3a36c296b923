/*
 * Shows a ranked list of users loaded from "/live/charmList_Live" and opens a user's profile when
 * a row is tapped. newInstance stores user_id, type and status as arguments, and initData reads
 * them back. The first startLoad clears the list and sends one request. onSuccess appends the
 * returned rows, records the page and updates the empty-state view. Each row is drawn by
 * bindItemData, and type "2" switches rows from showing a rank number to showing a guardian name
 * and image.
 */
package app.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.LoginHelper
import app.binding.BaseEmptyListBinding
import app.config.PrefsStore
import app.dialog.LiveUserProfileDialog
import app.dialog.ReportDialog
import app.log.Logger
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.ConcernBean

@SuppressLint("ValidFragment")
class CharmRankFragment :
    BaseCallListFragment<ConcernBean.DataBean, BaseEmptyListBinding>() {
    /**
     * Receives data.like after each successful list response; while it is null the value is
     * dropped.
     */
    private var likeListener: OnLikeListener? = null
    /**
     * Page value sent as the "page" parameter; it is reset to "0" on the first load and otherwise
     * holds the server's last returned page as text.
     */
    private var page = "0"
    private var userId: String? = ""
    private var type: String? = ""
    private var status: String? = ""
    /**
     * Filled from list_guardian in initData; because it is lateinit, onSuccess must not run before
     * initData.
     */
    private lateinit var strGuardianName: Array<String>
    /**
     * Stays true until the first request is sent; later startLoad calls only refresh the empty
     * state and send no request.
     */
    private var firstLoad = true

    override fun getViewBinding(): BaseEmptyListBinding {
        return  BaseEmptyListBinding.inflate(layoutInflater)
    }

    /**
     * requireArguments throws if the fragment was created without a bundle, so build it with
     * newInstance.
     */
    override fun initData() {
        super.initData()
        strGuardianName = resources.getStringArray(R.array.list_guardian)
        userId = requireArguments().getString("user_id")
        type = requireArguments().getString("type")
        status = requireArguments().getString("status")
        Logger.requireMessage("user_id = $userId")
        // Load-more is off, so every row comes from the single request made on the first
        // startLoad.
        binding.superRecyclerView.setLoadMoreEnabled(false)
    }

    /**
     * Left empty because the request is sent from startLoad instead.
     */
    override fun loadData(){}

    override fun <B : Any?> onFailed(url: String, msg: String, baseObj: B) {
        super.onFailed(url, msg, baseObj)
    }

    /**
     * Only the charm list URL is handled and other URLs fall through. Any exception, such as a
     * failed cast of baseObj, is logged, and completeLoad still runs so the loading indicator
     * stops.
     */
    override fun <B : Any?> onSuccess(url: String, baseObj: B) {
        try {
            when (url) {
                "/live/charmList_Live" -> {
                    val data = baseObj as ConcernBean
                    // Rows are appended only when isNull equals "0"; otherwise the list is kept as
                    // it is, but the empty-state check below still runs.
                    if (TextUtils.equals(data.isNull, "0")) {
                        mList.addAll(data.data)
                        // Stored as text; for example, a returned page of 2 becomes "2".
                        page = "" + data.page
                        mAdapter.notifyDataSetChanged()
                        if (likeListener != null) likeListener!!.onLike(data.like)
                        if (!PrefsStore.enabled){
                            // Names are assigned by list position from list_guardian. Rows past
                            // the end of that array keep the name they already have.
                            for (i in 0 until minOf(mList.size, strGuardianName.size)) {
                                val bean = mList[i]
                                bean.guardianName = strGuardianName[i]
                            }
                        }
                    }

                    // With no rows, the empty panel is shown with its image hidden and a black "no
                    // more data" message.
                    if (mList.size > 0) {
                        binding.noEmpty.visibility = View.GONE
                    } else {
                        binding.noEmpty.visibility = View.VISIBLE
                        binding.imgEmpty.visibility = View.GONE
                        binding.tvEmpty.text = resources.getString(R.string.text_no_more_data)
                        binding.tvEmpty.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(), R.color.black
                            )
                        )
                    }
                    binding.superRecyclerView.completeLoad()
                }
            }
        } catch (e: Exception) {
            Logger.requireMessage("onSuccess $url failed: $e")
            binding.superRecyclerView.completeLoad()
        }
    }

    override fun startLoad() {
        if (firstLoad) {
            page = "0"
            mList.clear()
            mAdapter.notifyDataSetChanged()

            val map = UrlSigner.buildBaseParams()
            map["page"] = page
            map["user_id"] = userId
            map["type"] = type
            mPresenter.loadNetData(
                "/live/charmList_Live",
                map,
                ConcernBean::class.java
            )
            // Cleared as soon as the request is sent, not when it returns, so a second startLoad
            // before the response does not send a duplicate.
            firstLoad = false
        } else {
            // Later calls only match the empty panel to the current list and stop the loading
            // indicator.
            if (mList.size > 0) {
                binding.noEmpty?.visibility = View.GONE
            } else {
                binding.noEmpty?.visibility = View.VISIBLE
                binding.imgEmpty?.visibility = View.GONE
                binding.tvEmpty?.text = resources.getString(R.string.text_no_more_data)
                binding.tvEmpty?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.black
                    )
                )
            }

            binding.superRecyclerView.completeLoad()
        }
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_guardian
    }

    override fun bindItemData(
        helper: BaseViewHolder, bean: ConcernBean.DataBean?
    ) {
        val mTvNum = helper.getView<TextView>(R.id.number)
        // Rank is the adapter position plus one; for example, position 0 shows "1".
        mTvNum.text = "" + (helper.adapterPosition + 1)

        val mImgRank = helper.getView<ImageView>(R.id.icRank)
        if (mImgRank != null) {
            Glide.with(mImgRank).load(bean?.img_guardian).fitCenter().into(mImgRank)
        }

        val mTvRankName = helper.getView<TextView>(R.id.nameGuardian)
        mTvRankName.text = bean?.guardianName

        // With type "2", the guardian name and image replace the number. Any other type hides the
        // name with GONE and the image with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.equals(type, "2")) {
            mTvRankName.visibility = View.VISIBLE
            mImgRank.visibility = View.VISIBLE
            mTvNum.visibility = View.GONE
        } else {
            mTvRankName.visibility = View.GONE
            mImgRank.visibility = View.INVISIBLE
            mTvNum.visibility = View.VISIBLE
        }

        val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        // An empty result from buildRankUrl means there is no badge, so the VIP rank icon is made
        // INVISIBLE instead of being loaded.
        val vipRank = PrefsStore.buildRankUrl(bean?.vip_rank, "img")
        if (!TextUtils.equals("", vipRank)) {
            imgVipRank.visibility = View.VISIBLE
            Glide.with(imgVipRank).load(vipRank).fitCenter().into(imgVipRank)
        } else {
            imgVipRank.visibility = View.INVISIBLE
        }

        // money_total is turned into a string first and then formatted by formatStringWithCommas.
        helper.setText(
            R.id.mTvMoney, LoginHelper.formatStringWithCommas(
                "${bean?.money_total}"
            )
        )
        helper.setText(R.id.name, bean?.user_name)
        val imgVip = helper.getView<ImageView>(R.id.img_vip)
        UserViewUtils.setCrownVisibility(imgVip, bean?.is_vip)
        ImageLoader.loadAvatar(
            activity, bean?.user_logo, helper.getView<View>(
                cn.nodemedia.R.id.icon
            ) as ImageView
        )

        val img = helper.getView<ImageView>(R.id.icRank)
        Glide.with(img).load(bean?.img_guardian).fitCenter().into(img)
    }


    /**
     * Does nothing when user_id is an empty string. When status is "live", it opens a profile
     * dialog whose onRefresh opens a ReportDialog for the same user. Any other status starts
     * ProfileDetailActivity with the id as the "uid" extra.
     */
    override fun onItemClick(
        view: View, position: Int, bean: ConcernBean.DataBean?
    ) {
        if (TextUtils.equals("", bean?.user_id)) return
        if (TextUtils.equals("live", status)) {
            val profileDialog = LiveUserProfileDialog(bean!!.user_id)
            profileDialog.listener = object : LiveUserProfileDialog.ProfileListener {
                override fun onRefresh() {
                    ReportDialog(activity!!, bean.user_id).show()
                }

                override fun onFollowChanged(userUid: String) {}
            }
            profileDialog.show(childFragmentManager, "liveViewUserDetail")
        } else {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", bean?.user_id)
            startActivity(intent)
        }
    }

    /**
     * Callback that receives the like value from each list response.
     */
    interface OnLikeListener {
        fun onLike(data: String?)
    }

    companion object {
        /**
         * Puts the three values under the keys that initData reads back.
         */
        fun newInstance(
            user_id: String?, type: String?, status: String?
        ): CharmRankFragment {
            val fragment = CharmRankFragment()
            val args = Bundle()
            args.putString("user_id", user_id)
            args.putString("type", type)
            args.putString("status", status)
            fragment.setArguments(args)
            return fragment
        }
    }
}
