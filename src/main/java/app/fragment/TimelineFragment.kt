/*
 * Shows a paged, filterable feed of user posts, with buttons to chat with a poster and open a
 * poster's profile. Filter fields and the page cursor go into each feed request, and startLoad
 * resets the cursor and list before fetching. onSuccess appends feed pages and also handles two
 * other responses. A CheckPromotion result may prompt the user, then a MyMoney request follows;
 * its ret code picks a loading dialog, a mic permission request, a retry dialog or a toast.
 * usePromotion and otherUid are shared by that flow and by startCall and startPrivateChat.
 */
package app.fragment

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdBannerHelper
import app.binding.PostFragmentBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import com.telteto.vgame.dialog.LoadingDialog
import app.log.AppUtils
import app.log.Logger
import app.model.FilterModel
import app.ui.BaseChatActivity

import app.util.DateUtils
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.AddPostActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCallListFragment
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.MyMoney
import com.telteto.vgame.bean.TimeLineBean
import com.telteto.vgame.rong.RongIMUtils
import com.telteto.vgame.view.ScrollDistanceListener
import io.rong.imkit.RongIM
import java.util.Locale
import websocket.ChatWebSocket

/**
 * 动态列表
 */
class TimelineFragment : BaseCallListFragment<TimeLineBean.DataBean, PostFragmentBinding>() {

    companion object Factory {
        fun newInstance(): TimelineFragment {
            val f = TimelineFragment()
            return f
        }
    }

    /**
     * Page cursor sent with each feed request. It is reset to "0" by startLoad and replaced with
     * the server's page value after each successful load.
     */
    private var page = "0"                             //第几页
    private var sex = ""                               //性别
    private var userType = "0"                         //用户类型
    private var city = ""                              //所在城市
    private var vipFilter = "0"                        //vip 筛选
    private var loadingDialog: LoadingDialog? = null
    private var otherUid: String? = null
    private var scrollListener: ScrollDistanceListener? = null
    /**
     * Passed to ScrollDistanceListener as the distance at which it switches between its hide and
     * show callbacks.
     */
    private val scrollThreshold = 200

    override fun getItemLayoutById(): Int {
        return R.layout.item_post_fragment
    }

    override fun getViewBinding(): PostFragmentBinding {
        return PostFragmentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        binding.recyclerView.startRefresh()
        val adView = binding.bannerAds.adView
        val adContainer = binding.bannerAds.layoutBannerAll
        AdBannerHelper.load(adView, adContainer)

        // The callbacks work in reverse: onHide shows the scroll-to-top image, and onShow hides it
        // again.
        scrollListener = object : ScrollDistanceListener(scrollThreshold) {
            override fun onHide() {
                binding.imgToTopScroll.visibility = View.VISIBLE
            }

            override fun onShow() {
                binding.imgToTopScroll.visibility = View.GONE
            }
        }

        binding.recyclerView.recyclerView.addOnScrollListener(scrollListener!!)


        loadingDialog = LoadingDialog(requireActivity())

        setupPlaceholder()

        //单独筛选国家
        Logger.requireMessage("Country ${SessionPrefs.getUserCountry()}")

        // Only the country decides the starting city filter: "th" in any case gives "TH", any
        // other country gives "ZZ". With no stored country, city stays empty.
        SessionPrefs.getUserCountry()?.lowercase(Locale.getDefault())?.let {
            city = if (TextUtils.equals("th", it)) {
                "TH"
            } else {
                "ZZ"
            }

        }
    }

    private fun setupPlaceholder() {
    }

    override fun loadData() {
        super.loadData()
        val params = UrlSigner.buildBaseParams()
        params["page"] = page
        params["user_type"] = userType
        params["sex"] = sex
        // Upper-cased before sending, so a filter city of "th" is sent as "TH".
        params["user_city"] = city.uppercase(Locale.getDefault())
        params["is_vip"] = vipFilter

        mPresenter.loadNetData("/Userinfo/TimeLine_post", params, TimeLineBean::class.java)
    }

    /**
     * 启动加载数据
     */
    override fun startLoad() {
        // The order matters: the cursor and list are reset, and the adapter told, before the
        // request, so the next onSuccess append starts from an empty list.
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun <B> onSuccess(url: String, data: B) {

        when (url) {
            "/Userinfo/TimeLine_post" -> {
                val dataBean = data as TimeLineBean
                // Stores the page value the server returned, which the next loadData call sends as
                // "page".
                page = "" + dataBean.page
                mList.addAll(dataBean.data)
                mAdapter.notifyDataSetChanged()
                // Checks the whole accumulated list rather than this page, so an empty later page
                // does not show the empty state.
                if (mList.isEmpty()) {
                    setEmpty(true)
                } else {
                    setEmpty(false)
                }

                binding.recyclerView.finishRefresh()
                return
            }
            "/Userinfo/MyMoney" -> {
                // This path is requested with loadNetData2 and arrives as a raw JSON string, which
                // is parsed here into MyMoney.
                val json = data as String
                val dataBean = Gson().fromJson(json, MyMoney::class.java)
                // Branches on ret. With 1002, res "1" shows the loading dialog and any other res
                // goes through onFailed with code as the message. 1001 asks for mic permission,
                // and 1003 shows a dialog that cannot be cancelled. Any other ret is toasted.
                if (TextUtils.equals("1002", dataBean.ret)) {
                    if (TextUtils.equals("1", dataBean.res)) {
                        DialogHelper.show(loadingDialog)
                    } else {
                        onFailed(url, dataBean.code, data)
                    }
                } else if (TextUtils.equals("1001", dataBean.ret)) {

                    LiveMicPermissionHelper.requestMicPermission(this)
                } else if (TextUtils.equals("1003", dataBean.ret)) {
                    val builder = AlertDialog.Builder(activity)
                    builder
                            .setTitle(dataBean.code)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.text_ok)) { dialog, which ->
                                onRetryChoice(
                                    dialog,
                                    which
                                )
                            }

                    val alertDialog = builder.create()
                    alertDialog.show()
                } else {
                    toastShow(dataBean.code)
                }
                return
            }
            "/Userinfo/CheckPromotion" -> {
                val json = data as String
                val dataBean = Gson().fromJson(json, BaseBean::class.java)
                Logger.requireMessage("rat:${dataBean.ret}")
                Logger.requireMessage("code:${dataBean.code}")



                // Any ret except "1003" skips the prompt and requests MyMoney at once with
                // isUsePromotion "0".
                if (dataBean.ret != "1003") {
                    usePromotion = "0"
                    val params = UrlSigner.buildUserParams(otherUid)
                    params["isUsePromotion"] = usePromotion
                    mPresenter.loadNetData2("/Userinfo/MyMoney", params)
                    return
                }

                // The positive button shows text_no and the negative button shows text_ok. Both go
                // to onPromotionChoice, which decides by the button pressed.
                val builder = AlertDialog.Builder(activity)
                val listener = DialogInterface.OnClickListener { dialog, which -> onPromotionChoice(dialog, which) }
                builder
                        .setTitle(dataBean.code)
                    .setPositiveButton(
                        getString(R.string.text_no),
                        listener)
                    .setNegativeButton(
                        getString(R.string.text_ok),
                        listener)
                val alertDialog = builder.create()
                alertDialog.show()

                return
            }
        }
    }

    override fun <B> onFailed(url: String, msg: String, data: B) {
        // Stops the refresh indicator for a failed feed request too; otherwise it would keep
        // spinning.
        if (url == "/Userinfo/TimeLine_post") {
            binding.recyclerView.finishRefresh()
        }
        super.onFailed(url, msg, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 111 matches the request code used by openAddPost, so a post saved with RESULT_OK
            // reloads the feed from page "0".
            111 -> if (resultCode == Activity.RESULT_OK) {
                startLoad()
            }
        }
    }

    /**
     * 再试一次确定
     */
    private fun onRetryChoice(dialog: DialogInterface, which: Int) {
        // The retry dialog's OK reloads the whole feed rather than repeating the MyMoney request.
        startLoad()
    }

    private fun onPromotionChoice(dialog: DialogInterface, which: Int) {
        val params: HashMap<String, String>
        // The negative button (labelled text_ok) sets usePromotion to "1" and the positive button
        // (labelled text_no) sets it to "0". Any other button returns without sending a request.
        when (which) {
          DialogInterface.BUTTON_NEGATIVE -> {
              usePromotion = "1"
              params = UrlSigner.buildUserParams(otherUid)
          }
          DialogInterface.BUTTON_POSITIVE -> {
              usePromotion = "0"
              params = UrlSigner.buildUserParams(otherUid)
          }
          else -> return
        }
        params["isUsePromotion"] = usePromotion
        mPresenter.loadNetData2("/Userinfo/MyMoney", params)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to LiveMicPermissionHelper, which handles the request started in the
        // 1001 branch.
        LiveMicPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * 打开添加Post
     */
    fun openAddPost() {
        val options = ActivityOptions.makeCustomAnimation(activity, R.anim.pickerview_slide_in_bottom, R.anim.pickerview_slide_out_bottom)
        val intent = Intent(activity, AddPostActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Started for a result with code 111, which onActivityResult checks to reload the list.
        startActivityForResult(intent, 111, options.toBundle())
    }

    override fun bindItemData(viewHolder: BaseViewHolder, dataBean: TimeLineBean.DataBean) {
        val age = DateUtils.getAge(dataBean.user_birthday)
        // The age text is set even when the birthday is "0"; the check below then hides that view.
        viewHolder.getView<TextView>(R.id.age).text = age.toString() + " " + getString(R.string.text_year)
        viewHolder.getView<TextView>(R.id.tvName).text = AppUtils.truncate(dataBean.user_name, 10)

        if (!TextUtils.equals("0", dataBean.user_birthday)) {
            viewHolder.getView<TextView>(R.id.age).visibility = View.VISIBLE
        } else {
            viewHolder.getView<TextView>(R.id.age).visibility = View.GONE
        }

        // rating_star must parse as an Int or toInt() throws. The star image is always loaded but
        // is visible only when is_vj is "2".
        ImageLoader.loadImageOrFile(context, PrefsStore.getRatingStarImage(dataBean.rating_star.toInt()), viewHolder.getView(R.id.img_star) as ImageView)
        if (TextUtils.equals("2", dataBean.is_vj)) {
            viewHolder.getView<View>(R.id.img_star).visibility = View.VISIBLE
        } else {
            viewHolder.getView<View>(R.id.img_star).visibility = View.GONE

        }
        viewHolder.getView<TextView>(R.id.describe).text = dataBean.title
        val txt: String? = UserViewUtils.getGenderText(activity, dataBean.user_sex)
        viewHolder.getView<TextView>(R.id.sex).text = txt
        UserViewUtils.setGenderView(activity, viewHolder.getView(R.id.sex) as TextView, dataBean.user_sex)

        if (TextUtils.equals("1", dataBean.state)) {
            viewHolder.getView<View>(R.id.imgOnline).visibility = View.VISIBLE
        } else {
            viewHolder.getView<View>(R.id.imgOnline).visibility = View.GONE
        }
        val rankUrl = PrefsStore.buildRankUrl(dataBean.vip_rank, "img")
        // A rank icon is shown only when buildRankUrl returns a non-empty URL, and it loads only
        // while the fragment has an activity.
        if (!TextUtils.equals("", rankUrl)) {
            val iconImg = viewHolder.getView<ImageView>(R.id.img_vip_rank)
            viewHolder.getView<View>(R.id.img_vip_rank).visibility = View.VISIBLE
            activity?.let {
                Glide.with(it).load(rankUrl).fitCenter().into(iconImg)
            }
        } else {
            viewHolder.getView<View>(R.id.img_vip_rank).visibility = View.GONE
        }

        ImageLoader.loadForFragment(this, dataBean.user_logo, viewHolder.getView(R.id.icon) as ImageView)
        UserViewUtils.setCrownVisibility(viewHolder.getView<View>(R.id.img_vip) as ImageView, dataBean.is_vip)

        val imgChatView = viewHolder.getView<View>(R.id.imgChat)
        // The chat button is shown only for posts that have a user id other than the signed-in
        // user's own.
        if (!TextUtils.isEmpty(dataBean.user_id) && !TextUtils.equals(SessionPrefs.getUserId(), dataBean.user_id)) {
            imgChatView.visibility = View.VISIBLE
        } else {
            imgChatView.visibility = View.GONE
        }
        // The click listener is set again on every bind because holders are recycled, so it always
        // carries the current row's post.
        imgChatView.setOnClickListener { view -> onChatClick(dataBean, view) }
    }

    private fun onChatClick(dataBean: TimeLineBean.DataBean, view: View) {
        // Opens the private chat and records the analytics event only when RongIM.getInstance()
        // returns an instance; otherwise the tap does nothing.
        if (RongIM.getInstance() != null) {

            RongIMUtils.startPrivateChat(activity, dataBean.user_id, dataBean.user_name)

            app.util.AppUtils.trackPageEvent("Timeline", "Post Chat")
        }
    }

    /**
     * 列表item的点击监听
     */
    override fun onItemClick(view: View, position: Int, item: TimeLineBean.DataBean) {
        // Opens the poster's profile, passing their user_id as "uid".
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", item.user_id)
        startActivity(intent)

        app.util.AppUtils.trackPageEvent("Timeline", "Post ProfileDetail")
    }


    /**
     * 应用筛选条件
     */
    fun applyFilter(filterModel: FilterModel) {
        // Replaces all four filters, then startLoad restarts from page "0" so no results from the
        // old filter remain.
        city = filterModel.city
        sex = filterModel.sex
        userType = filterModel.type
        vipFilter = filterModel.vip
        startLoad()
    }


    //私聊
    private var usePromotion = "0"
    fun startPrivateChat() {
        // Opens a chat with otherUid, using the text_private_chat string as the conversation title
        // instead of a user name.
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(activity, otherUid, getString(R.string.text_private_chat))
        }
    }

    fun startCall() {
        // On a successful send, the call screen opens with otherUid and the current usePromotion
        // value. On failure, a toast is shown and the socket is closed and opened again under the
        // same tag.
        if (ChatWebSocket.sendMessage("")) {
            val intent = Intent(activity, BaseChatActivity::class.java)
            intent.putExtra("otherUid", otherUid)
            intent.putExtra("iscall", true)
            intent.putExtra("isUsePromotion", usePromotion)
            startActivity(intent)
        } else {
            toastShow("" + getString(R.string.text_network_please_try_again_later))
            ChatWebSocket.closeWebSocket("AuthDetailActivity")
            ChatWebSocket.getChatWebSocket("AuthDetailActivity")
        }
    }


}
