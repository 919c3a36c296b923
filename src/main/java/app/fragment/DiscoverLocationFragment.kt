/*
 * Shows a paged list of users from the "/index/discover_uidlocation" endpoint in a recycler, with
 * filters for sex, user type and age range. loadData and startLoad call requestList, which sends
 * the current filter fields and the page cursor. onSuccess appends the returned rows, stores the
 * server's next page value and toggles the empty state. The age-filter dialog is stored in the
 * companion, so every instance shares it: setFilterDialog must run before initData for the confirm
 * listener to be attached, and any instance's onDestroy clears it. Tapping a row opens the profile
 * pager, and a row's chat icon opens a private chat.
 */
package app.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.DiscoverLocationBinding
import app.dialog.AgeFilterDialog
import app.log.AppUtils
import app.log.LogFiles
import app.log.Logger
import app.config.PrefsStore
import app.config.SessionPrefs
import app.model.FilterModel

import app.util.DateUtils
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.UserViewUtils
import app.util.UrlSigner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.telteto.vgame.R
import com.telteto.vgame.activity.ProfileDetailPagerActivity
import com.telteto.vgame.bean.AgeFilterBean
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.rong.RongIMUtils
import io.rong.imkit.RongIM

class DiscoverLocationFragment : com.telteto.vgame.base.BaseCallListFragment<HomeListBean.DataBean, DiscoverLocationBinding>(), View.OnClickListener {

    /**
     * Page cursor sent with each request: "0" asks for the first page, and onSuccess replaces it
     * with the page value the server returns.
     */
    private var page = "0"
    private val type = "10"
    private var sex = ""
    private var userType = ""
    /**
     * Age bounds start at 18 to 78 and change only when the filter dialog confirms; sex and
     * userType stay empty until then.
     */
    private var ageMax: String? = "78"
    private var ageMin: String? = "18"
    private var maxDistance = 200
    companion object Factory {
        fun create(): DiscoverLocationFragment {
            return DiscoverLocationFragment()
        }

        /**
         * Kept in the companion, so every fragment instance reads and writes the same dialog
         * reference.
         */
        private var filterDialog: AgeFilterDialog? = null
        fun getFilterDialog(): AgeFilterDialog? {
            return filterDialog
        }
    }

    fun setFilterDialog(dialog: AgeFilterDialog?) {
        filterDialog = dialog
    }

    /**
     * Clears the shared dialog, so a later initData on any instance attaches no listener unless
     * setFilterDialog is called again.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterDialog = null
    }

    override fun getViewBinding(): DiscoverLocationBinding {
        return DiscoverLocationBinding.inflate(layoutInflater)
    }

    /**
     * Passes the whole loaded list and the tapped position, so the detail screen can page through
     * the same users starting at this one.
     */
    override fun onItemClick(view: View, position: Int, dataBean: HomeListBean.DataBean) {
        val intent = Intent(activity, ProfileDetailPagerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", dataBean.user_id)
        intent.putExtra("more", mList)
        intent.putExtra("position", position)
        startActivity(intent)

        LogFiles.writeLog( "fm entertain : location to profile")

        app.util.AppUtils.trackPageEvent("DisCover","Location")
    }

    override fun loadData() {
        super.loadData()
        requestList()
    }
    /**
     * Resets to the first page and empties the adapter before loading, so rows from the old filter
     * are not mixed with new results.
     */
    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter?.notifyDataSetChanged()
        loadData()
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.filter.setOnClickListener(this);
        binding.itemDiscoverFilter.btnSubmit.setOnClickListener(this);
        binding.itemDiscoverFilter.btnClose.setOnClickListener(this)
    }
    override fun initData() {
        super.initData()
        binding.superRecyclerView.showLoading()
        binding.superRecyclerView.isNestedScrollingEnabled = false
        // The listener is attached only if a dialog was set before initData runs.
        if (filterDialog != null) {
            filterDialog!!.setListener(object : AgeFilterDialog.FilterListener
            {
                override fun onDismiss() {
                    getFilterDialog()!!.dismiss()
                }

                override fun onConfirm(
                    strType: String,
                    lust: String,
                    city: String,
                    vip: String,
                    age: AgeFilterBean
                ) {
                    Logger.requireMessage("type : " + strType)
                    Logger.requireMessage("lust : " + lust)
                    Logger.requireMessage("city : " + city)
                    val model = FilterModel()
                    model.sex = lust
                    model.type = strType
                    model.city = city
                    model.vip = vip

                    // Only sex, user type and the age bounds reach requestList; a confirm resets
                    // the list to page "0" and reloads with them.
                    sex = lust
                    userType = strType
                    ageMin = age.min
                    ageMax = age.max

                    startLoad()

                    getFilterDialog()!!.dismiss()

                }

            })
        }

        // The filter button appears only when PrefsStore.enabled is false; bindItemData blanks the
        // last-online text under the same flag.
        if (!PrefsStore.enabled) {
            binding.filter.visibility = View.VISIBLE
        } else {
            binding.filter.visibility = View.GONE
        }

    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_discover_location
    }

    /**
     * Rows are recycled, so every optional view is set to VISIBLE or GONE in both branches;
     * otherwise a state from a previous user would stay on the reused row.
     */
    override fun bindItemData(helper: BaseViewHolder, item: HomeListBean.DataBean) {
        val age = DateUtils.getAge(item.user_birthday)
        val tvAge: TextView = helper.getView<View>(R.id.age) as TextView
        tvAge.text = "$age " + getString(R.string.text_year)
        // A birthday of "0" hides the age, even though the text was already set from it.
        if (TextUtils.equals("0", item.user_birthday)) {
            tvAge.visibility = View.GONE
        } else {
            tvAge.visibility = View.VISIBLE
        }
        val imgStar: ImageView = helper.getView<View>(R.id.img_star) as ImageView
        // The star image is always loaded, but it is shown only when is_vj is "2".
        ImageLoader.loadImageOrFile(context, PrefsStore.getRatingStarImage(item.rating_star), imgStar)
        if (TextUtils.equals("2", item.is_vj)) {
            imgStar.visibility = View.VISIBLE
        } else {
            imgStar.visibility = View.GONE
        }
        val isOnline: TextView = helper.getView<View>(R.id.is_online) as TextView
        // When is_online is "1", the status view becomes an 18 by 18 pixel centred dot. Otherwise
        // it wraps its content and shows last_online as text on a transparent background.
        if (item.is_online == "1") {
            val params = LinearLayout.LayoutParams(18, 18)
            isOnline.layoutParams = params
            params.gravity = Gravity.CENTER
            isOnline.setBackgroundResource(R.drawable.status_online)

        } else {
            isOnline.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            if (!PrefsStore.enabled) {
                isOnline.text = item.last_online
            } else {
                isOnline.text = ""
            }
            isOnline.setTextColor(ContextCompat.getColor(requireActivity(), R.color.a79eaa))
            isOnline.setBackgroundResource(R.color.transparent)
        }

        Logger.requireMessage("DiscoverLocation : is_online " + item.is_online)

        val gender: String = UserViewUtils.getGenderText(activity, item.user_sex)
        val sex: TextView = helper.getView<View>(R.id.sex) as TextView
        sex.text = gender
        UserViewUtils.setGenderView(activity, sex, item.user_sex)

        UserViewUtils.getCallStatusText(context, item.state)
        // Shows the name cut by AppUtils.truncate at 10 and the distance with "km" appended, for
        // example "3.5" becomes "3.5km".
        helper.setText(R.id.name, AppUtils.truncate(item.user_name, 10))
            .setText(R.id.content, item.duration_km + "km")
            .setText(R.id.describe, item.user_describe)
        val logo = item.user_logo
        ImageLoader.loadForFragment(this, logo, helper.getView<View>(R.id.icon) as ImageView)

        val imgVipId: ImageView = helper.getView<View>(R.id.img_vip) as ImageView
        UserViewUtils.setCrownVisibility(imgVipId, item.is_vip)

        val vipRank: ImageView = helper.getView<View>(R.id.img_vip_rank) as ImageView
        // The rank badge is loaded only when vip_rank is not the empty string, and the image URL
        // comes from PrefsStore.buildRankUrl.
        if (!TextUtils.equals("", item.vip_rank)) {
            vipRank.visibility = View.VISIBLE
            Glide.with(vipRank).load(PrefsStore.buildRankUrl(item.vip_rank, "img")).fitCenter().into(vipRank)
        } else {
            vipRank.visibility = View.GONE
        }
        //聊天

        val btnChat: ImageView = helper.getView<View>(R.id.imgChat) as ImageView
        // The chat button is hidden when the row has no user_id or is the signed-in user.
        if (!TextUtils.isEmpty(item.user_id) && !TextUtils.equals(SessionPrefs.getUserId(), item.user_id)) {
            btnChat.visibility = View.VISIBLE
        } else {
            btnChat.visibility = View.GONE
        }

        // The chat opens only when RongIM.getInstance() returns an instance.
        btnChat.setOnClickListener {
            if (RongIM.getInstance() != null) {
                RongIMUtils.startPrivateChat(activity, item.user_id, item.user_name)
            }
        }
    }

    /**
     * Builds the request from UrlSigner's base parameters plus the fixed type "10", the page
     * cursor and the current filters. The result arrives in onSuccess or onFailed under the same
     * path.
     */
    fun requestList() {
        val hashMap = UrlSigner.buildBaseParams()
        hashMap["type"] = type
        hashMap["page"] = page
        hashMap["sex"] = sex
        hashMap["age_min"] = ageMin
        hashMap["age_max"] = ageMax
        hashMap["user_type"] = userType
        hashMap["user_id"] = SessionPrefs.getUserId()
        mPresenter.loadNetData("/index/discover_uidlocation", hashMap,  HomeListBean::class.java)
    }

    /**
     * Shows the loading state; onSuccess or onFailed for this endpoint hides it again.
     */
    fun finishRefresh() {
        binding.superRecyclerView.showLoading()
    }

    /**
     * Works like startLoad but calls requestList directly, so super.loadData is skipped.
     */
    fun reloadList() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        requestList()
    }

    /**
     * Appends rather than replaces, so pages build up until startLoad or reloadList clears mList.
     * The empty message shows only when nothing has been loaded at all.
     */
    override fun <B : Any?> onSuccess(url: String, data: B) {
        if (url == "/index/discover_uidlocation") {
            val bean = data as HomeListBean
            page = "" + bean.page
            mList.addAll(bean.data)
            mAdapter.notifyDataSetChanged()
            if (mList.isEmpty()) {
                setEmpty(true)
                binding.tvEmpty.text = resources.getString(R.string.text_no_more_data)
            } else {
                setEmpty(false)
            }
            binding.superRecyclerView.hideLoading()
        }
    }

    /**
     * Hides the loading state only for this endpoint; the base class still handles every failure.
     */
    override fun <B : Any?> onFailed(url: String, msg: String, data: B) {
        if (url == "/index/discover_uidlocation") {
            binding.superRecyclerView.hideLoading()
        }
        super.onFailed(url, msg, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.filter -> {
                if (filterDialog != null) {
                    DialogHelper.showDialog(filterDialog!!)
                    filterDialog!!.hideProgress()
                    filterDialog!!.setBottomRowVisible(true)
                    filterDialog!!.setTopRowVisible(true)
                    filterDialog!!.setBannerVisible(false)
                    filterDialog!!.hideVipButton(false)

                }
            }

            R.id.btn_submit -> {
                Log.e("onViewClicked", "btn_submit : " + AppUtils.fallbackValue + " : " + AppUtils.fallbackLabel)
                // finishRefresh shows the loading state and the list reloads. The filter panel then
                // collapses back to its bar.
                finishRefresh()
                reloadList()
                binding.mLiFitter.visibility = View.VISIBLE
                binding.itemDiscoverFilter.filterContent.visibility = View.GONE
            }
            // Collapses the filter panel back to its bar without reloading.
            R.id.btn_close -> {
                binding.mLiFitter.visibility = View.VISIBLE
                binding.itemDiscoverFilter.filterContent.visibility = View.GONE
            }
        }
    }
}
