/*
 * Shows two sides of a PK round as ranking columns in a dialog. Callers set baseUrl, pkId,
 * roundId, roomId and myUserId before the view is created, and once the view exists the ranking
 * request is sent through the presenter. The presenter returns the reply to onSuccess, which puts
 * the entry matching myUserId on the left and fills each column's avatar, name, VIP badges, follow
 * button and ranking list. A follow tap sends its own request through the same presenter and marks
 * the button as followed without waiting for the reply.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RankingAdapter
import app.binding.DialogPkLiveRankingBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PKLiveBean

class PkRankDialog : BottomSheetDialogFragment(), BaseView {

    /**
     * Set in onCreateView. Every use goes through ?., so when binding is null those view updates
     * do nothing.
     */
    private var binding: DialogPkLiveRankingBinding? = null
    /**
     * Attached in onCreate so that replies to loadNetData calls made here reach this fragment's
     * onSuccess and onFailed.
     */
    private val mPresenter = BasePresenter()

    /**
     * Prepended to the ranking request path, then stripped from the callback's where value so it
     * can be matched against "/live/pk_rank".
     */
    var baseUrl: String = ""
    var pkId: String = ""
    var roundId: String = ""
    var roomId: String = ""
    var myUserId: String = ""

    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Returns a new Dialog with a translucent fullscreen theme in place of the one super
        // created, whose result is discarded.
        val dialog = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        // requestFeature must be called before the dialog's content is set, which the fragment
        // does later.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPkLiveRankingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping layoutNone dismisses the dialog.
        binding?.layoutNone?.setOnClickListener { onCloseClick(it) }

        // The ids are read when the view is created, so changing the fields afterwards does not
        // affect this request.
        val paramsEx = UrlSigner.buildBaseParams()
        paramsEx["round_id"] = roundId
        paramsEx["pk_id"] = pkId
        paramsEx["room_id"] = roomId

        // The reply comes back through onSuccess or onFailed with where carrying the full URL.
        mPresenter.loadNetData(
            "$baseUrl/live/pk_rank",
            paramsEx,
            PKLiveBean.PKRankList::class.java,
            false
        )
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun <B> onSuccess(where: String?, r: B) {
        // A reply can arrive after the dialog is gone. Without this check, requireActivity and
        // getString would throw.
        if (!isAdded) return
        // For example, with baseUrl "B", the where value "B/live/pk_rank" becomes "/live/pk_rank".
        // The replace is case-sensitive and removes every occurrence.
        val whereN = where?.replace(baseUrl, "", false)
        when (whereN) {
            "/live/pk_rank" -> {
                val rankList = r as PKLiveBean.PKRankList

                val data1: PKLiveBean.PKRankListData
                val data2: PKLiveBean.PKRankListData

                // Only data1's user_id is compared. If myUserId is "7", data1 is "3" and data2 is
                // "9", then data2 ("9") goes to the left column.
                if (myUserId == rankList.data.data1.user_id) {
                    // data1是自己
                    data1 = rankList.data.data1
                    data2 = rankList.data.data2
                } else {
                    data1 = rankList.data.data2
                    data2 = rankList.data.data1
                }
                bindFirstRank(data1, rankList.data.limit_show)
                bindSecondRank(data2, rankList.data.limit_show)
            }
        }
    }

    /**
     * A failed ranking request leaves both columns unfilled.
     */
    override fun <B> onFailed(where: String?, msg: String?, r: B) {
        val whereN = where?.replace(baseUrl, "", false)
        when (whereN) {
            "/live/pk_rank" -> {

            }
        }
    }

    /**
     * Fills the left-hand column from data1.
     */
    private fun bindFirstRank(data1: PKLiveBean.PKRankListData, limitShow: String) {
        val dataRank = data1.data_rank
        //头像
        ImageLoader.loadAvatar(
            requireActivity(),
            data1.user_logo,
            binding?.imgIconL
        )
        //用户名
        binding?.tvNameL?.text = data1.user_name
        //vip
        UserViewUtils.setCrownVisibility(binding?.imgVipL, data1.is_vip)
        //vip等级
        if ((data1.vip_rank == "") || (data1.vip_rank == "0")) {
            binding?.imgVipRankL?.visibility = View.GONE
        } else {
            ImageLoader.loadImageOrFile(
                context,
                PrefsStore.buildRankUrl(data1.vip_rank, "img"),
                binding?.imgVipRankL
            )
            binding?.imgVipRankL?.visibility = View.VISIBLE
        }

        //关注
        if (data1.user_id != null && data1.user_id != SessionPrefs.getUserId()) {
            if (data1.status_follow == "1") {
                binding?.btnFollowL?.text = getString(R.string.text_has_follow)
                binding?.btnFollowL?.isEnabled = false
            } else {
                binding?.btnFollowL?.text = getString(R.string.text_follow)
                binding?.btnFollowL?.isEnabled = true
            }
        } else {
            binding?.btnFollowL?.visibility = View.INVISIBLE
        }
        // The click sends setFollow with a path that has no baseUrl prefix. It then flips the
        // button at once, whatever the reply turns out to be.
        binding?.btnFollowL?.setOnClickListener {
            val params = UrlSigner.buildUserParams(data1.user_id)
            this.mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)

            binding?.btnFollowL?.text = getString(R.string.text_has_follow)
            binding?.btnFollowL?.isEnabled = false
        }

        //排行list
        var showCount = 10
        if (limitShow != "") {
            val num = Integer.parseInt(limitShow)
            if (num > 0) showCount = num
        }

        binding?.recyclerViewL?.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // RankingAdapter receives the whole data_rank list along with showCount.
        binding?.recyclerViewL?.adapter = RankingAdapter(requireActivity(), dataRank, showCount)
    }

    /**
     * Fills the right-hand column from data2 by the same steps as bindFirstRank, using the R
     * views.
     */
    private fun bindSecondRank(data2: PKLiveBean.PKRankListData, limitShow: String) {
        val dataRank = data2.data_rank
        //头像
        ImageLoader.loadAvatar(
            requireActivity(),
            data2.user_logo,
            binding?.imgIconR
        )
        //用户名
        binding?.tvNameR?.text = data2.user_name
        //vip
        UserViewUtils.setCrownVisibility(binding?.imgVipR, data2.is_vip)
        //vip等级
        if ((data2.vip_rank == "") || (data2.vip_rank == "0")) {
            binding?.imgVipRankR?.visibility = View.GONE
        } else {
            ImageLoader.loadImageOrFile(
                context,
                PrefsStore.buildRankUrl(data2.vip_rank, "img"),
                binding?.imgVipRankR
            )
            binding?.imgVipRankR?.visibility = View.VISIBLE
        }

        //关注
        if (data2.user_id != null && data2.user_id != SessionPrefs.getUserId()) {
            if ((data2.status_follow == "1") && (data2.user_id != SessionPrefs.getUserId())) {
                binding?.btnFollowR?.text = getString(R.string.text_has_follow)
                binding?.btnFollowR?.isEnabled = false
            } else {
                binding?.btnFollowR?.text = getString(R.string.text_follow)
                binding?.btnFollowR?.isEnabled = true
            }
        } else {
            binding?.btnFollowR?.visibility = View.INVISIBLE
        }
        // Same follow request as the left button, sent for data2's user_id.
        binding?.btnFollowR?.setOnClickListener {
            val params = UrlSigner.buildUserParams(data2.user_id)
            this.mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)

            binding?.btnFollowR?.text = getString(R.string.text_has_follow)
            binding?.btnFollowR?.isEnabled = false
        }


        //排行list
        var showCount = 10
        if (limitShow != "") {
            val num = Integer.parseInt(limitShow)
            if (num > 0) showCount = num
        }

        binding?.recyclerViewR?.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding?.recyclerViewR?.adapter = RankingAdapter(requireActivity(), dataRank, showCount)
    }

}
