/*
 * Shows a ranked list of users fetched from a charm-list route, with each row showing either a
 * rank number or a guardian title, plus money total, VIP badges and avatar. newInstance packs the
 * user id, list type, mode and live status into the arguments, and initData reads them back.
 * startLoad sends one request on its first call; later calls only refresh the empty-state view and
 * stop the loading indicator. onSuccess accepts only the two charm-list routes, appends the rows,
 * assigns guardian titles by row position and toggles the empty view. onItemClick opens a live
 * user dialog or a profile screen, depending on the mode.
 */
package app.live2

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.auth.AppConfig
import app.binding.EmptyListFragmentBinding
import app.log.Logger
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.LiveUserDetailDialog
import com.telteto.vgame.dialog.ReportDialog

@SuppressLint("ValidFragment")
class GuardianListFragment : BaseCallListFragment<ConcernBean.DataBean?, EmptyListFragmentBinding>() {
    /**
     * Titles read from R.array.list_guardian in initData; onSuccess indexes them by row position.
     */
    lateinit var guardianNames: Array<String>
    var listType: String? = ""
    var userMode: String? = ""
    var selectedId: String? = ""
    /**
     * Picks the request target in startLoad: 1 uses apiUrl, 2 uses webUrl, and any other value
     * sends the bare "/index/charmList_Live" route.
     */
    var liveStatus = 0
    /**
     * Reset to "0" before the first request and then overwritten with the page value from each
     * accepted response.
     */
    var page = "0"
    /**
     * Lets startLoad issue a network request only once per fragment instance; it is cleared right
     * after that request is sent.
     */
    var isFirstLoad = true

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_guardian
    }

    /**
     * Must run before startLoad, because the request parameters and the choice of URL come from
     * the fields filled here.
     */
    override fun initData() {
        super.initData()
        guardianNames = this.getResources().getStringArray(R.array.list_guardian)
        selectedId = requireArguments().getString("user_id")
        listType = requireArguments().getString("type")
        userMode = requireArguments().getString("status")
        liveStatus = requireArguments().getInt("status_live")
        Logger.log("user_id = " + selectedId)
        // Load-more is disabled, so the list holds only what the single startLoad request returns.
        binding.superRecyclerView.setLoadMoreEnabled(false)
    }

    override fun loadData() {
    }

    /**
     * Failures get no handling here beyond what the base class does.
     */
    override fun <B> onFailed(url: String, msg: String, response: B) {
        super.onFailed(url, msg, response)
    }

    /**
     * Handles responses for every request made through the presenter, so the route check below
     * filters out everything except the charm list.
     */
    override fun <B> onSuccess(url: String, response: B) {
        try {
            Logger.log("onSuccess baseUrl = " + url)
            // Strip the host prefixes so only the route is compared
            var routePath = url
            routePath = routePath.replace(UrlConfig.webUrl, "")
            routePath = routePath.replace(UrlConfig.apiUrl, "")
            Logger.log("onSuccess baseUrl = " + routePath)
            // Any other route returns at once, before the list, the empty view or completeLoad are
            // touched.
            if (!(routePath == "/index/charmList_Live" || routePath == "/live/charmList_Live")) {
                return
            }
            Logger.log("onSuccess data_guardian")
            val concernBean = response as ConcernBean
            // Rows are added only when isNull equals "0"; any other value still falls through to
            // the empty-state check below. Rows are appended, not replaced, so the list is only
            // emptied by the clear in startLoad.
            if (TextUtils.equals(concernBean.isNull, "0")) {
                mList.addAll(concernBean.getData())
                page = "" + concernBean.getPage()
                mAdapter.notifyDataSetChanged()
                // Titles are assigned only while AppPreferences.isReady is false; otherwise rows
                // keep the guardian_name sent by the server.
                if (AppPreferences.isReady == false) {
                    // Guardian titles are assigned by list position
                    for (i in 0 until minOf(mList.size, guardianNames.size)) {
                        val data: ConcernBean.DataBean = mList[i]!!
                        // Row i gets guardianNames[i], so the first row takes the first entry of
                        // R.array.list_guardian. Rows past the end of that array keep their name.
                        data.setGuardian_name(guardianNames[i])
                    }
                }
            }
            val binding: EmptyListFragmentBinding = this.binding
            // With no rows, the empty panel shows the no-more-data text in black and hides its
            // image.
            if (mList.size > 0) {
                binding.noEmpty.setVisibility(View.GONE)
            } else {
                binding.noEmpty.setVisibility(View.VISIBLE)
                binding.imgEmpty.setVisibility(View.GONE)
                binding.tvEmpty.setText(this.getResources().getString(R.string.text_no_more_data))
                binding.tvEmpty.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            }
            binding.superRecyclerView.completeLoad()
        } catch (e: Exception) {
            // After a failure part-way through, the adapter refresh and completeLoad are retried
            // inside runCatching so that the loading indicator still stops.
            Logger.log("onSuccess error = " + e)
            runCatching {
                mAdapter.notifyDataSetChanged()
                binding.superRecyclerView.completeLoad()
            }
        }
    }

    override fun startLoad() {
        if (isFirstLoad) {
            page = "0"
            mList.clear()
            mAdapter.notifyDataSetChanged()
            // The request carries the base parameters plus page, user_id and type.
            val method = ParamsBuilder.getBaseParams()!!
            method.put("page", page)
            method.put("user_id", selectedId)
            method.put("type", listType)
            // Example: liveStatus 1 requests apiUrl + "/live/charmList_Live"; onSuccess strips
            // apiUrl again before comparing routes.
            if (liveStatus != 1) {
                if (liveStatus != 2) {
                    mPresenter.loadNetData("/index/charmList_Live", method, ConcernBean::class.java)
                } else {
                    mPresenter.loadNetData(UrlConfig.webUrl + "/live/charmList_Live", method, ConcernBean::class.java)
                }
            } else {
                mPresenter.loadNetData(UrlConfig.apiUrl + "/live/charmList_Live", method, ConcernBean::class.java)
            }
            isFirstLoad = false
        } else {
            // Later calls send no request; they only re-evaluate the empty state for the rows
            // already loaded.
            val binding: EmptyListFragmentBinding = this.binding
            if (mList.size > 0) {
                binding.noEmpty.setVisibility(View.GONE)
            } else {
                try {
                    binding.noEmpty.setVisibility(View.VISIBLE)
                    binding.imgEmpty.setVisibility(View.GONE)
                    binding.tvEmpty.setText(this.getResources().getString(R.string.text_no_more_data))
                    binding.tvEmpty.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                } catch (e: Exception) {
                }
            }
            binding.superRecyclerView.completeLoad()
        }
    }

    override fun bindItemData(helper: BaseViewHolder, bean: ConcernBean.DataBean?) {
        val number: TextView = helper.getView(R.id.number)
        // The rank shown is the adapter position plus one, so the first row reads "1".
        number.setText("" + (helper.getAdapterPosition() + 1))
        val icRank = helper.getView<ImageView>(R.id.icRank)
        if (icRank != null) {
            Glide.with(icRank)
                .load(bean?.getImg_guardian())
                .fitCenter()
                .into(icRank)
        }
        val guardianName: TextView = helper.getView(R.id.nameGuardian)
        guardianName.setText(bean?.getGuardian_name())
        // List type "2" shows the guardian title and image in place of the number. Other types
        // hide the title, set the image to INVISIBLE so it keeps its space, and show the number.
        if (TextUtils.equals(listType, "2")) {
            guardianName.setVisibility(View.VISIBLE)
            icRank.setVisibility(View.VISIBLE)
            number.setVisibility(View.GONE)
        } else {
            guardianName.setVisibility(View.GONE)
            icRank.setVisibility(View.INVISIBLE)
            number.setVisibility(View.VISIBLE)
        }
        val binding: ImageView = helper.getView(R.id.img_vip_rank)
        // An empty path from getRankFilePath hides the VIP rank badge but keeps its space.
        val avatarUrl = AppPreferences.getRankFilePath(bean?.getVip_rank(), "img")
        if (!TextUtils.equals("", avatarUrl)) {
            binding.setVisibility(View.VISIBLE)
            Glide.with(binding)
                .load(avatarUrl)
                .fitCenter()
                .into(binding)
        } else {
            binding.setVisibility(View.INVISIBLE)
        }
        helper.setText(R.id.mTvMoney, AppConfig.formatDecimalString(bean?.getMoney_total().toString()))
        helper.setText(R.id.name, bean?.getUser_name())
        val icon: ImageView = helper.getView(R.id.img_vip)
        UserDisplayUtils.setCrownIcon(icon, bean?.is_vip)
        GlideImageLoader.loadCircleAvatar(this.getActivity(), bean?.getUser_logo(), helper.getView<View>(R.id.icon) as ImageView)
        val rankIcon: ImageView = helper.getView(R.id.icRank)
        Glide.with(rankIcon)
            .load(bean?.getImg_guardian())
            .fitCenter()
            .into(rankIcon)
        val number1: ImageView = helper.getView(R.id.imageView12)
        val mTvMoney = helper.getView<TextView>(R.id.mTvMoney)
        // The money icon and amount are shown only when money_total is neither null nor empty.
        if (bean?.getMoney_total() != null && bean?.getMoney_total() != "") {
            number1.setVisibility(View.VISIBLE)
            mTvMoney.setVisibility(View.VISIBLE)
        } else {
            number1.setVisibility(View.GONE)
            mTvMoney.setVisibility(View.GONE)
        }
    }

    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(this.getLayoutInflater())
    }

    /**
     * Example: while isReady is true, tapping the row at position 0 only shows a toast of the
     * ranking text followed by " 1". An empty user id does nothing.
     */
    override fun onItemClick(view: View, position: Int, bean: ConcernBean.DataBean?) {
        if (AppPreferences.isReady) {
            toastShow(getString(R.string.text_ranking) + " " + (position + 1))
            return
        }
        if (TextUtils.equals("", bean?.getUser_id())) {
            return
        }
        // "live" mode opens a user dialog whose report action opens a ReportDialog for the same
        // user; any other mode opens the profile screen with CLEAR_TOP set.
        if (TextUtils.equals("live", userMode)) {
            val liveViewBeanID = bean!!.getUser_id()
            val userDetailDialog = LiveUserDetailDialog(liveViewBeanID)
            userDetailDialog.setBlockActionListener(object : LiveUserDetailDialog.BlockActionListener {
                override fun onReportRequested() {
                    val hostActivity = this@GuardianListFragment.getActivity()!!
                    val reportDialog = ReportDialog(hostActivity, bean?.getUser_id())
                    reportDialog.show()
                }

                // Block status changes are ignored here.
                override fun onBlockStatusChanged(status: String, userId: String) {
                }
            })
            userDetailDialog.show(this.getChildFragmentManager(), "liveViewUserDetail")
        } else {
            val intent = Intent(this.getActivity(), ProfileDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("uid", bean?.getUser_id())
            this.startActivity(intent)
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones initData reads back.
         */
        fun newInstance(userId: String?, type: String?, status: String?, statusLive: Int): GuardianListFragment {
            val fragment = GuardianListFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putString("type", type)
            bundle.putString("status", status)
            bundle.putInt("status_live", statusLive)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
