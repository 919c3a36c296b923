/*
 * Shows a two-sided PK ranking sheet, with each side giving one contestant and a list of their
 * ranked supporters. Once the view is created, it asks for the ranking of the set pk, round and
 * room ids through the presenter. onSuccess then splits the reply between bindLeftRank and
 * bindRightRank, putting the side whose user_id equals firstUserId on the left. The public id and
 * prefix fields are read only when the request is built in onViewCreated, so callers set them
 * before the sheet is shown.
 */
package com.telteto.vgame.dialog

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PKLiveBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences

import app.util.UserDisplayUtils
import app.util.GlideImageLoader
import app.util.ParamsBuilder

import app.binding.DialogPkLiveRankingBinding

import app.adapter.RankAdapter

class PkRankDialog : BottomSheetDialogFragment(), BaseView {

    private var binding: DialogPkLiveRankingBinding? = null
    private val presenter = BasePresenter()

    /**
     * Added in front of the ranking path when it is requested, and removed from the callback type
     * so it matches the "/live/pk_rank" branch.
     */
    var urlPrefix: String = ""
    var pkId: String = ""
    var roundId: String = ""
    var roomId: String = ""
    /**
     * Compared only with data1.user_id to decide which half of the reply goes on the left.
     */
    var firstUserId: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // A full-screen translucent Dialog is built and returned in place of the one super
        // creates. requestFeature has to run before any content is added to this window.
        val dialog = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Nền trong suốt
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached in onCreate so the presenter has this view before the request made in
        // onViewCreated.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPkLiveRankingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.layoutNone?.setOnClickListener {
            dismiss() // Đóng dialog khi chạm
        }

        // Gọi API lấy BXH PK
        val param = ParamsBuilder.getBaseParams()!!
        param["round_id"] = roundId
        param["pk_id"] = pkId
        param["room_id"] = roomId

        presenter.loadNetData("$urlPrefix/live/pk_rank", param, PKLiveBean.PKRankList::class.java, false)
    }

    override fun <B> onSuccess(type: String?, data: B) {
        // A reply can arrive after the fragment is detached, and the bind methods call
        // requireActivity, which throws when there is no activity.
        if (!isAdded) return
        val action = type?.replace(urlPrefix, "")

        when (action) {
            "/live/pk_rank" -> {
                val rankData = data as PKLiveBean.PKRankList
                val firstRank = rankData.data.data1
                // With firstUserId "12" and data1.user_id "12", data1 goes left and data2 goes
                // right. With any other data1 id, data2 goes left instead.
                if (firstUserId == firstRank.user_id) {
                    bindLeftRank(rankData.data.data1, rankData.data.limit_show)
                    bindRightRank(rankData.data.data2, rankData.data.limit_show)
                } else {
                    bindLeftRank(rankData.data.data2, rankData.data.limit_show)
                    bindRightRank(rankData.data.data1, rankData.data.limit_show)
                }
            }
        }
    }

    override fun <B> onFailed(type: String?, message: String?, data: B) {
        val action = type?.replace(urlPrefix, "")

        when (action) {
            "/live/pk_rank" -> {}
        }
    }

    /**
     * Fills the left-hand views from one contestant's entry, using limitShow to cap how many rows
     * the list shows.
     */
    fun bindLeftRank(left: PKLiveBean.PKRankListData, limitShow: String) {
        val listData = left.data_rank
        GlideImageLoader.loadCircleAvatar(requireActivity(), left.user_logo, binding?.imgIconL)
        binding?.tvNameL?.text = left.user_name

        // Hiển thị VIP icon
        UserDisplayUtils.setCrownIcon(binding?.imgVipL, left.is_vip)

        // Hiển thị rank Vip (nếu có)
        if (left.vip_rank != "" && left.vip_rank != "0")
        {
            // A rank image is loaded only when vip_rank is non-empty and not "0"; otherwise the
            // view is set to GONE and takes no space.
            GlideImageLoader.loadFitCenterAuto(
                context,
                AppPreferences.getRankFilePath(left.vip_rank, "img"),
                binding?.imgVipRankL
            )
            binding?.imgVipRankL?.visibility = View.VISIBLE
        }
        else
        {
            binding?.imgVipRankL?.visibility = View.GONE
        }

        // btn_follow
        if (left.user_id != null && left.user_id != UserPreferences.getUserId()) {
            // status_follow "1" means the user is already followed, so the button is disabled and
            // its text reads as followed.
            if (left.status_follow == "1") {
                binding?.btnFollowL?.text = getString(R.string.text_has_follow)
                binding?.btnFollowL?.isEnabled = false
            } else {
                binding?.btnFollowL?.text = getString(R.string.text_follow)
                binding?.btnFollowL?.isEnabled = true
            }
        } else {
            // When the contestant is the signed-in user or has no id, the button is INVISIBLE and
            // still keeps its space in the layout.
            binding?.btnFollowL?.visibility = View.INVISIBLE
        }

        // The follow call is sent without urlPrefix, and the button switches to followed at once
        // without waiting for the reply. That reply's type matches no branch in onSuccess.
        binding?.btnFollowL?.setOnClickListener {
            val map = ParamsBuilder.getUserParams(left.user_id)
            presenter.loadNetData("/Userinfo/setFollow" ,map, BaseBean::class.java, false)
            binding?.btnFollowL?.text = getString(R.string.text_has_follow)
            binding?.btnFollowL?.isEnabled = false
        }

        // limitShow "5" gives 5, while "", "0" or "-3" give the default of 10.
        var limit = 10
        if (limitShow != "") {
            limit = limitShow.toInt()
            if (limit <= 0)
                limit = 10
        }

        binding?.recyclerViewL?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // A new layout manager and adapter are set on every bind, which replaces any list shown
        // before.
        binding?.recyclerViewL?.adapter = RankAdapter(requireActivity(), listData, limit)
    }

    /**
     * Does the same work as bindLeftRank, but on the right-hand views.
     */
    fun bindRightRank(right: PKLiveBean.PKRankListData, limitShow: String) {
        val listData = right.data_rank
        GlideImageLoader.loadCircleAvatar(requireActivity(), right.user_logo, binding?.imgIconR)
        binding?.tvNameR?.text = right.user_name

        // Hiển thị VIP icon
        UserDisplayUtils.setCrownIcon(binding?.imgVipR, right.is_vip)


        // Hiển thị rank Vip (nếu có)
        if (right.vip_rank != "" && right.vip_rank != "0")
        {
            GlideImageLoader.loadFitCenterAuto(
                context,
                AppPreferences.getRankFilePath(right.vip_rank, "img"),
                binding?.imgVipRankR
            )
            binding?.imgVipRankR?.visibility = View.VISIBLE
        }
        else
        {
            binding?.imgVipRankR?.visibility = View.GONE
        }

        // btn follow
        if (right.user_id != null && right.user_id != UserPreferences.getUserId()) {
            if (right.status_follow == "1" &&  right.user_id != UserPreferences.getUserId()) {
                binding?.btnFollowR?.text = getString(R.string.text_has_follow)
                binding?.btnFollowR?.isEnabled = false
            } else {
                binding?.btnFollowR?.text = getString(R.string.text_follow)
                binding?.btnFollowR?.isEnabled = true
            }
        } else {
            binding?.btnFollowR?.visibility = View.INVISIBLE
        }
        // This works like the left follow button: it sends the request and marks the button as
        // followed right away.
        binding?.btnFollowR?.setOnClickListener {
            val map = ParamsBuilder.getUserParams(right.user_id)
            presenter.loadNetData("/Userinfo/setFollow" ,map, BaseBean::class.java, false)
            binding?.btnFollowR?.text = getString(R.string.text_has_follow)
            binding?.btnFollowR?.isEnabled = false
        }

        // The same limit rule as the left side: any empty or non-positive value becomes 10.
        var limit = 10
        if (limitShow != "") {
            limit = limitShow.toInt()
            if (limit <= 0)
                limit = 10
        }

        binding?.recyclerViewR?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding?.recyclerViewR?.adapter = RankAdapter(requireActivity(), listData, limit)
    }

    /**
     * No progress indicator is shown while requests run.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
}
