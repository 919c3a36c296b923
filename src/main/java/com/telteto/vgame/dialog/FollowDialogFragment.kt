/*
 * Shows a bottom-anchored dialog of recommended users in a three-column grid, where each user can
 * be followed alone or all at once. setFollowList must run before onViewCreated, which copies the
 * list's entries into followList, the list behind FollowAdapter. The two lists therefore hold the
 * same entry objects. Each follow sets isFollow locally, refreshes the grid and posts
 * "/Userinfo/setFollow"; the BaseView callbacks are empty, so replies change nothing.
 */
package com.telteto.vgame.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.FollowAdapter
import app.binding.DialogFollowRecommendBinding
import app.util.ParamsBuilder
import com.telteto.vgame.activity.ConcernListActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.RecommendFollowListBean
import com.telteto.vgame.data.AppPreferences

class FollowDialogFragment : DialogFragment(), BaseView {
    /**
     * Built in onCreate so onCreateView can return its root; null before onCreate.
     */
    var binding : DialogFollowRecommendBinding? = null
    var followListBean : RecommendFollowListBean? = null
    var adapter: FollowAdapter? = null
        private set
    /**
     * Filled in onViewCreated and never cleared here; index i matches entry i of
     * followListBean.data.
     */
    private val followList = mutableListOf<RecommendFollowListBean.DataFollow>()

    private val presenter = BasePresenter()

    /**
     * If this has not run by onViewCreated, no adapter is made and the grid stays empty, though
     * the buttons are still wired.
     */
    fun setFollowList(list: RecommendFollowListBean) {
        followListBean = list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFollowRecommendBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        AppPreferences.setCpGetRecommendFollow("0")
        val display = DisplayMetrics()
        var w = dialog?.window
        // The block below runs only when this same window exists, so it never reads unfilled
        // metrics.
        if (w != null) w.windowManager?.defaultDisplay?.getMetrics(display)
        w = dialog?.window
        if (w != null) {
            w.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val v_w = w.decorView
            v_w.setBackgroundColor(Color.TRANSPARENT) //bg layout

            v_w.minimumWidth = display.widthPixels //fix width
            val popHeight = display.heightPixels
            // Replaces the WRAP_CONTENT height set above, so on a 1080×2340 screen the dialog is
            // 2340 px tall.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, popHeight)


            var layoutParams =  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            v_w.setPadding(0, 0, 0, 0)
            v_w.setLayoutParams(layoutParams)
            v_w.invalidate()
        }
        if (followListBean != null) {
            followListBean?.data?.forEach {
                followList.add(it)
            }
            adapter = FollowAdapter(followList, requireContext())
            adapter?.listener = object : FollowAdapter.OnFollowClickListener {
                override fun onFollowClick(userId: String, position: Int) {
                    // The entry at position is the same object followList holds, so
                    // notifyDataSetChanged shows the new flag.
                    followListBean?.data?.get(position)?.isFollow = true
                    adapter?.notifyDataSetChanged()

                    val params = ParamsBuilder.getUserParams(userId)
                    // The reply is not checked, since onSuccess and onFailed do nothing.
                    presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
                }
            }

            binding?.rvFollowList?.apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@FollowDialogFragment.adapter
            }
        }
        binding?.btnFollowAll?.setOnClickListener(::onFollowAllClick)
        binding?.frameClose?.setOnClickListener(::onCancelClick)
        binding?.tvMoreFollow?.setOnClickListener(::onConcernListClick)
    }

    private fun onFollowAllClick(view: View) {
        // Blocks a second batch; this class never enables it again.
        binding?.btnFollowAll?.isEnabled = false
        // One request per entry, even ones already followed: 6 entries send 6 requests, with one
        // refresh after the loop.
        for (i in followList.indices) {
            followListBean?.data?.get(i)?.isFollow = true
            val params = ParamsBuilder.getUserParams(followList[i].user_id)
            presenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onConcernListClick(view: View) {
        // The dialog stays open behind the new activity.
        startActivity(Intent(activity, ConcernListActivity::class.java).putExtra("page", 0))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun <B> onSuccess(url: String?, result: B) {

    }

    override fun <B> onFailed(url: String?, errMsg: String?, result: B) {

    }
}
