/*
 * Shows the current user's follow list page by page and lets each row be unfollowed or opened as a
 * profile. startLoad resets page to "1" and clears the list, and loadData posts that page to
 * /Userinfo/followlist. onSuccess appends the returned rows and stores the server's page value,
 * which the next loadData sends. Every presenter reply comes back through onSuccess or onFailed,
 * chosen by URL. With the "shareplay" argument set, rows hide their unfollow controls and a tap
 * hands the chosen user id back to the hosting activity instead of loading a profile.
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ConcernBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConcernFragment : BaseCallListFragment<ConcernBean.DataBean, EmptyListFragmentBinding>() {

    /**
     * Sent unchanged as the page request parameter. "1" marks the first page, and after each
     * successful list reply it holds the page value from the server.
     */
    private var page = "0"

    private var removeButton: Button? = null

    /**
     * Read once in initData from the "shareplay" argument and left false when there are no
     * arguments. When true, a row tap picks and returns a user instead of opening a profile, and
     * bindItemData hides the unfollow controls.
     */
    private var sharePlay = false
    override fun getViewBinding(): EmptyListFragmentBinding {
        return EmptyListFragmentBinding.inflate(layoutInflater)
    }
    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun initData() {
        super.initData()
        // The guard stops a repeated initData from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val arguments = arguments
        if (arguments != null) {
            sharePlay = arguments.getBoolean("shareplay")
        }
    }

    override fun loadData() {
        val params = ParamsBuilder.baseParams()!!
        params["user_id"] = UserPreferences.getUserId()
        params["page"] = page
        mPresenter.loadNetData("/Userinfo/followlist", params, ConcernBean::class.java)
    }

    /**
     * Sticky, so a FOLLOW/REFRESH event posted before this fragment registered is still delivered
     * when it registers. It then triggers a list refresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(events: MessageEvent) {
        if (events.getType() == EventConstants.FOLLOW && events.getAction() == EventConstants.REFRESH) {
            binding.superRecyclerView.autoRefresh()
        }
    }

    override fun onItemClick(view: View, position: Int, dataBean: ConcernBean.DataBean) {
        if (sharePlay) {
            val intent = Intent()
            intent.putExtra("user_id", dataBean.getUser_id())
            // The caller receives result code 18 with the user_id extra. The activity closes right
            // after, so no profile request is made.
            requireActivity().setResult(18, intent)
            requireActivity().finish()
        } else {
            val params = ParamsBuilder.baseParams()!!
            params["other_user_id"] = dataBean.getUser_id()
            params["is_view_profile"] = "1"
            // The profile screen opens only after this request succeeds. Both outcomes are handled
            // in onSuccess and onFailed.
            mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", params, AuthDetailBean::class.java, true)
        }
    }

    override fun <B> onFailed(url: String, msg: String, o: B) {
        when (url) {
            "/Userinfo/unFollow" -> {
                // Re-enables the button that the row's click listener disabled. Returning here
                // skips the base class handling for this URL.
                removeButton!!.isClickable = true
                return
            }
            // The list's own failure still reaches the base class below.
            "/Userinfo/followlist" -> binding.superRecyclerView.finishLoad()
            "/Userinfo/getUserDetailinfo_v2" -> {
                // A failed profile lookup shows the server message in a dialog that back or an
                // outside tap cannot dismiss. The auxiliary button is hidden, and committing
                // refreshes the list.
                val confirmDialog = ConfirmDialog(requireActivity())
                confirmDialog.show()
                confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                    override fun onCommit() {
                        binding.superRecyclerView.autoRefresh()
                    }

                    override fun onCancel() {}
                })
                confirmDialog.setDescription(msg)
                confirmDialog.setCancelText(requireActivity().getString(R.string.text_ok))
                confirmDialog.setAuxButtonVisible(false)
                confirmDialog.setCancelable(false)
                return
            }
        }
        super.onFailed(url, msg, o)
    }

    override fun <B> onSuccess(url: String, o: B) {
        when (url) {
            "/Userinfo/followlist" -> {
                val concernBean = o as ConcernBean
                // isNull "0" means rows came back. Example: a refresh sets page to "1", and a
                // reply with isNull "1" then shows the empty view. The same reply after page has
                // moved on only ends the load.
                if (TextUtils.equals(concernBean.isNull, "0")) {
                    mList.addAll(concernBean.getData())
                    page = "" + concernBean.getPage()
                    binding.noEmpty.visibility = View.GONE
                    mAdapter.notifyDataSetChanged()
                } else if (page == "1") {
                    binding.noEmpty.visibility = View.VISIBLE
                }
                binding.superRecyclerView.finishLoad()
            }

            "/Userinfo/getUserDetailinfo_v2" -> {
                val physicalTransBean = o as AuthDetailBean
                val user_id = physicalTransBean.data.user_id
                val profileIntent = Intent(getActivity(), ProfileDetailActivity::class.java)
                // If a ProfileDetailActivity is already in the task, the activities above it are
                // closed rather than another copy being stacked on top.
                profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                profileIntent.putExtra("uid", user_id)
                startActivity(profileIntent)
            }

            "/Userinfo/unFollow" -> {
                removeButton!!.isClickable = true
            }
        }
    }

    /**
     * Resetting page and clearing the rows before loadData makes every refresh start from the
     * first page instead of appending to the old list.
     */
    override fun startLoad() {
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        helper.setText(R.id.name, item.getUser_name())
        helper.setText(R.id.idxUser, "id: " + item.getUser_id())


        val mIvGm = helper.getView<ImageView>(R.id.img_vip)
        UserDisplayUtils.setCrownIcon(
            mIvGm, item.is_vip,
        )

        // The field removeButton holds the button of the most recently tapped row. The unfollow
        // callbacks restore clickability through it.
        val rowButton = helper.getView<Button>(R.id.btnRemove)
        val removeIndicator = helper.getView<View>(R.id.indicatorItem)

        if (sharePlay) {
            rowButton.visibility = View.GONE
            removeIndicator.visibility = View.GONE
        } else {
            rowButton.visibility = View.VISIBLE
            removeIndicator.visibility = View.VISIBLE
        }

        GlideImageLoader.loadCircleForFragment(
            this, item.getUser_logo(), helper.getView(R.id.icon)
        )

        var mIvVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        // An empty path means this vip_rank has no rank image, so the icon is hidden. The else
        // branch is needed because a recycled row view may still show the previous item's icon.
        val imageurl = AppPreferences.getRankFilePath(item.getVip_rank(), "img")
        if (!TextUtils.equals("", imageurl)) {
            mIvVipRank.visibility = View.VISIBLE
            Glide.with(mIvVipRank).load(imageurl)
                .fitCenter().into(mIvVipRank)

        } else {
            mIvVipRank.visibility = View.GONE
        }


        rowButton.let {
            it.setOnClickListener { v ->
                removeButton = it
                // The row is taken out of the adapter before the unfollow request is sent, so the
                // list changes at once. The callbacks only make the button clickable again and
                // never put the row back.
                it.isClickable = false
                mAdapter.remove(helper.getAdapterPosition())
                mAdapter.notifyItemRemoved(helper.getAdapterPosition())
                mAdapter.notifyDataSetChanged()

                val params = ParamsBuilder.getUserParams(item.getUser_id())
                mPresenter.loadNetData("/Userinfo/unFollow", params, BaseBean::class.java, false)
            }
        }
    }
}
