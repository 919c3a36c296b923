/*
 * Shows a paged feed of timeline posts from an endpoint passed in at creation, with filters, an
 * optional native ad row and per-row chat and profile actions. initData reads the endpoint, starts
 * the refresh indicator, adds a scroll listener that toggles the back-to-top button, and sets a
 * default city from the user's country. loadData then sends the paging and filter values to the
 * presenter. onSuccess either appends a page to the base class's mList or, for
 * "/Userinfo/MyMoney", branches on that response's result codes into a recharge dialog, an audio
 * permission request, a retry dialog or a toast. bindItemData renders either an ad row or a post
 * row from the same item layout.
 */
package app.live2

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.PostFragmentBinding
import app.model.FilterModel
import app.live.announce.NativeAdsView
import app.live.announce.ScrollLoadListener
import app.log.Logger
import app.log.UiTextUtils
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.DialogHelper
import app.util.GlideImageLoader
import app.util.ParamsBuilder
import app.util.UserDisplayUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.AddPostActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.MyMoney
import com.telteto.vgame.bean.TimeLineBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.RechargeDialog
import com.telteto.vgame.rong.RongIMUtils
import java.util.Locale

class TimelineFragment3 :
    BaseCallListFragment<TimeLineBean.DataBean, PostFragmentBinding>() {

    // ---------------- UI ----------------
    private var dialog: RechargeDialog? = null
    /**
     * Receives pageSize and, through its two callbacks, only controls the visibility of the
     * back-to-top image.
     */
    private var scrollListener: ScrollLoadListener? = null

    // ---------------- Paging ----------------
    private var page: String = "0"
    /**
     * Passed only to ScrollLoadListener and never sent as a request parameter.
     */
    private val pageSize = 200

    // ---------------- Filters ----------------
    private var sex: String = ""
    /**
     * This filter is sent with every request, and applyFilter replaces it together with sex, city
     * and isVip.
     */
    private var userType: String = "0"
    /**
     * Starts as "" and is set in initData from the stored user country, and loadData sends it
     * uppercased.
     */
    private var city: String = ""
    private var isVip: String = "0"

    // ---------------- Chat ----------------
    private var targetUserId: String? = null

    private var filterStatus: String = "0"

    // ---------------- Ads ----------------
    private var adItem: TimeLineBean.DataBean? = null

    // ---------------- Data ----------------
    private var timelineResponse: TimeLineBean? = null
    /**
     * Taken from the "url" argument. onSuccess and onFailed compare against it to recognise this
     * tab's responses, so the same class can serve different feeds.
     */
    private var requestUrl: String = ""

    companion object {
        /**
         * initData reads "url" through requireArguments, which throws when no arguments are set,
         * so instances need this factory.
         */
        fun newInstance(url: String): TimelineFragment3 {
            val args = Bundle()
            val fragment = TimelineFragment3()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    // ---------------- Lifecycle ----------------
    override fun initData() {
        super.initData()

        // A missing "url" argument leaves the endpoint as "".
        requestUrl = requireArguments().getString("url", "")

        binding.recyclerView.startRefresh()

        scrollListener = object : ScrollLoadListener(pageSize) {
            override fun onScrolledAway() {
                binding.imgToTopScroll.visibility = View.VISIBLE
            }

            override fun onReachedTop() {
                binding.imgToTopScroll.visibility = View.GONE
            }
        }
        binding.recyclerView.recyclerView.addOnScrollListener(scrollListener!!)

        dialog = RechargeDialog(requireActivity())

        setupListeners()

        Logger.debug("Country ${UserPreferences.getUserCountry()}")
        if (UserPreferences.getUserCountry() != null) {
            // A country of "th" in any letter case maps to "TH", any other non-null country maps
            // to "ZZ", and a null country leaves city as "".
            city = if (UserPreferences.getUserCountry().lowercase(Locale.ROOT) == "th") "TH" else "ZZ"
        }
    }

    override fun loadData() {
        // The base class's loadData runs before the request is built.
        super.loadData()

        val params = ParamsBuilder.getBaseParams()!!
        params["page"] = page
        params["user_type"] = userType
        params["sex"] = sex
        // Uppercasing makes a lower-case city from applyFilter match the form of the defaults set
        // in initData.
        params["user_city"] = city.uppercase()
        params["is_vip"] = isVip

        mPresenter.loadNetData(requestUrl, params, TimeLineBean::class.java)
    }

    // ---------------- Load control ----------------
    override fun startLoad() {
        // Resetting the cursor and clearing mList before the request makes the first page replace
        // the old feed instead of extending it.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    // ---------------- Data callbacks ----------------
    override fun <B> onSuccess(url: String, result: B) {
        if (url == requestUrl) {
            timelineResponse = result as TimeLineBean

            // A new blank item is created for every response, and it is titled "ADS" only when
            // both ad flags equal 1. bindItemData uses that title to tell an ad row from a post.
            adItem = TimeLineBean.DataBean()

            if (AppPreferences.getCpAdmobBannerOpen() == 1 &&
                AppPreferences.getCpAdsTimelinePost() == 1
            ) {
                adItem?.title = "ADS"
                // Insert the native ad at index 2, or at the end of a shorter page
                val data = timelineResponse?.data
                if (data != null && data.size != 0) {
                    // Each loaded page gets its own ad row, and an empty or null page gets none. A
                    // page of 5 posts places the ad third, at index 2, and a page of 1 places it
                    // at index 1.
                    data.add(minOf(2, data.size), adItem)
                }
            }

            // The server's page value becomes the cursor for the next loadData call.
            page = timelineResponse?.page.toString()

            mList.addAll(timelineResponse?.data!!)
            mAdapter.notifyDataSetChanged()

            // The empty state reflects the whole accumulated list, not only the page that just
            // arrived.
            if (mList.isEmpty()) setEmpty(true) else setEmpty(false)

            binding.recyclerView.finishLoading()

        } else if (url == "/Userinfo/MyMoney") {
            // This branch expects the raw response to be a JSON string and parses it with Gson.
            val entry = Gson().fromJson(result as String, MyMoney::class.java)
            if (TextUtils.equals(entry.ret, "1002")) {
                if (TextUtils.equals(entry.res, "1")) {
                    DialogHelper.showDialog(dialog)
                } else {
                    // entry.code is passed as the message. Because this url is not requestUrl, the
                    // loading indicator is untouched and only the base handler acts.
                    onFailed(url, entry.code, result)
                }

            } else if (TextUtils.equals(entry.ret, "1001")) {
                // The outcome comes back through onRequestPermissionsResult below.
                AudioPermissionHelper.requestAudioPermissions(this)

            } else if (TextUtils.equals(entry.ret, "1003")) {
                val builder = AlertDialog.Builder(activity)
                // The dialog cannot be dismissed without OK, and OK reloads the feed through
                // onRetryClick.
                builder.setTitle(entry.code).setCancelable(false)
                    .setPositiveButton(
                        getString(R.string.text_ok)
                    ) { di, i -> onRetryClick(di, i) }
                builder.create().show()

            } else {
                toastShow(entry.code)
            }
        }
    }

    override fun <B> onFailed(url: String, msg: String, result: B) {
        // A failure of this tab's own request stops the loading indicator; every failure still reaches the base
        // handler.
        if (url == requestUrl) {
            binding.recyclerView.finishLoading()
        }
        super.onFailed(url, msg, result)
    }

    // ---------------- Adapter ----------------
    override fun getItemLayoutById(): Int {
        return R.layout.item_post_fragment
    }

    override fun bindItemData(helper: BaseViewHolder, data: TimeLineBean.DataBean) {

        // ===== ADS ITEM
        val linearLayout = helper.getView<LinearLayout>(R.id.linearLayout)
        val bannerNative = helper.getView<LinearLayout>(R.id.bannerNative)
        val adContainer = bannerNative.findViewById<NativeAdView>(R.id.adsContent)

        if (data.title == "ADS") {
            activity?.let {
                NativeAdsView().showNativeAd(
                    it, adContainer!!,
                    getString(R.string.id_admob_native_timeline),
                    AppPreferences.getCpAdsTimelinePost()
                )
            }
            // Visibility is set in both branches because rows are recycled: a holder that showed
            // an ad can later show a post, and the reverse. The return skips all post binding for
            // the ad row.
            bannerNative.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE
            linearLayout.visibility = View.GONE
            return
        } else {
            bannerNative.visibility = View.GONE
            adContainer.visibility = View.GONE
            linearLayout.visibility = View.VISIBLE
        }

        // ===== AGE
        val age = DeviceInfo.getAge(data.user_birthday)
        val tvAge = helper.getView<TextView>(R.id.age)
        tvAge.text = "$age ${getString(R.string.text_year)}"

        // ===== NAME
        helper.getView<TextView>(R.id.tvName)
            .text = UiTextUtils.truncate(data.user_name, 10)

        // ===== BIRTHDAY VISIBILITY
        if ("0" != data.user_birthday) {
            // A birthday of "0" hides the age label, even though its text was already set above.
            tvAge.visibility = View.VISIBLE
        } else {
            tvAge.visibility = View.GONE
        }

        // ===== RATING STAR
        val imgStar = helper.getView<ImageView>(R.id.img_star)
        // rating_star is converted with toInt, so a value that is not an integer throws
        // NumberFormatException during binding.
        GlideImageLoader.loadFitCenterAuto(
            context,
            AppPreferences.getRatingStarImages(data.rating_star.toInt()),
            imgStar
        )

        // ===== VJ LABEL
        val imgVjLabel = helper.getView<ImageView>(R.id.img_star)
        if (TextUtils.equals("2", data.is_vj)) {
            imgVjLabel.visibility = View.VISIBLE
        } else {
            imgVjLabel.visibility = View.GONE
        }

        // ===== DESCRIBE
        helper.getView<TextView>(R.id.describe).text = data.title

        // ===== SEX (dùng UserDisplayUtils)
        val sexText = UserDisplayUtils.getSexText(activity, data.user_sex)
        val sexView = helper.getView<TextView>(R.id.sex)
        sexView.text = sexText
        UserDisplayUtils.setSexLabel(activity, sexView, data.user_sex)

        // ===== ONLINE & VIP RANK
        val imgOnline = helper.getView<ImageView>(R.id.imgOnline)
        val imgVipRankImage = helper.getView<ImageView>(R.id.imgVipRankImage)
        val imgIcon      = helper.getView<ImageView>(R.id.icon)

        // A non-empty rank image shrinks the avatar to 40dp and loads that image. Otherwise the
        // avatar becomes 50dp and the Glide request is cleared, so a recycled row does not keep
        // another user's rank image.
        if (data.vip_rank_image != "") {
            val params: ViewGroup.LayoutParams = imgIcon.layoutParams
            params.width = AppUtils.dpToPx(40, requireActivity())
            params.height = AppUtils.dpToPx(40, requireActivity())
            imgIcon.layoutParams = params
            GlideImageLoader.loadFitCenterWithListener(
                activity,
                data.vip_rank_image,
                imgVipRankImage
            )
        } else {
            Glide.with(this).clear(imgVipRankImage)
            val params: ViewGroup.LayoutParams = imgIcon.layoutParams
            params.width = AppUtils.dpToPx(50, requireActivity())
            params.height = AppUtils.dpToPx(50, requireActivity())
            imgIcon.layoutParams = params
        }

        // Only a state of "1" shows the online indicator.
        if (TextUtils.equals("1", data.state)) {
            imgOnline.visibility = View.VISIBLE
        } else {
            imgOnline.visibility = View.GONE
        }

        // ===== VIP RANK IMAGE
        val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        val path = AppPreferences.getRankFilePath(data.vip_rank, "img")

        // An empty rank file path hides the rank badge, again set in both branches for recycled
        // rows.
        if (!TextUtils.equals("", path)) {
            imgVipRank.visibility = View.VISIBLE
            activity?.let { Glide.with(it).load(path).fitCenter().into(imgVipRank) }
        } else {
            imgVipRank.visibility = View.GONE
        }

        // ===== AVATAR
        GlideImageLoader.loadCircleForFragment(this, data.user_logo, imgIcon)

        // ===== VIP CROWN (UserDisplayUtils)
        val vipIcon = helper.getView<ImageView>(R.id.img_vip)
        UserDisplayUtils.setCrownIcon(vipIcon, data.is_vip)

        // CHAT
        val imgChat = helper.getView<ImageView>(R.id.imgChat)
        // The chat icon appears only on posts that have a user id and whose author is not the
        // signed-in user.
        if (!TextUtils.isEmpty(data.user_id) &&
            !TextUtils.equals(UserPreferences.getUserId(), data.user_id)
        ) {
            imgChat.visibility = View.VISIBLE
        } else {
            imgChat.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it captures the current row's data rather
        // than that of a recycled one.
        imgChat.setOnClickListener { v ->
            if (UserPreferences.getKycChat() == "1") {
                // A KYC chat flag of "1" shows the verification dialog instead of opening the
                // chat, and startChat applies the same check.
                AppUtils.showVerifyDialog(requireActivity())
            } else {
                RongIMUtils.startPrivateChat(
                    activity, data.user_id, data.user_name
                )
                AppUtils.trackPageEvent("Timeline", "Post Chat")
            }
        }

    }

    // ---------------- Filters ----------------
    fun applyFilter(filterModel: FilterModel) {
        // All four filters are replaced, and startLoad then restarts from page "0" with a cleared
        // list.
        userType = filterModel.type
        sex = filterModel.sex
        city = filterModel.city
        isVip = filterModel.vip

        startLoad()
    }

    // ---------------- Private chat ----------------
    fun startChat() {
        if (UserPreferences.getKycChat() == "1") {
            AppUtils.showVerifyDialog(requireActivity())
        } else {
            // Opens the chat with targetUserId and a generic title string rather than a user name.
            RongIMUtils.startPrivateChat(
                activity, targetUserId, getString(R.string.text_private_chat)
            )
        }
    }

    override fun getViewBinding(): PostFragmentBinding {
        return PostFragmentBinding.inflate(layoutInflater);
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so AudioPermissionHelper can finish the request started in the
        // "1001" branch of onSuccess.
        AudioPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)

    }

    fun setupViews() {

    }

    // ---------------- Setup UI ----------------
    private fun setupListeners() {

    }


    // ---------------- Navigation ----------------
    fun openAddPost() {
        val options = ActivityOptions.makeCustomAnimation(
            activity, R.anim.pickerview_slide_in_bottom, R.anim.pickerview_slide_out_bottom
        )
        val intent = Intent(activity, AddPostActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 111 is the one onActivityResult checks for.
        startActivityForResult(intent, 111, options.toBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 111 together with RESULT_OK reloads the feed, and any other result leaves it
        // unchanged.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Post was successfully created, reload the feed
            startLoad()
        }
    }

    // ---------------- Retry ----------------
    private fun onRetryClick(di: DialogInterface?, i: Int) {
        // The dialog and button arguments are ignored, so every OK press reloads from the first
        // page.
        startLoad()
    }

    override fun onItemClick(view: View, position: Int, data: TimeLineBean.DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The post author's id is passed as "uid" to the profile screen.
        intent.putExtra("uid", data.user_id)
        startActivity(intent)
        AppUtils.trackPageEvent("Timeline", "Post ProfileDetail")
    }
}
