/*
 * Shows one user's profile page with a looping video, built from the user id and video URL passed
 * in the fragment arguments. initData reads those arguments, decides which action buttons to show,
 * requests the user detail and attaches an ExoPlayer. onSuccess receives every network reply,
 * keyed by its URL path, fills the views and caches authDetail and userData, which the click
 * handlers and later replies then read. Follow, unfollow and the promotion and balance checks all
 * go through mPresenter and come back to onSuccess. The player is built lazily by attachPlayer,
 * stopped on pause, on stop and by hidePlayer, started by showConversation, and released in
 * onDestroyView.
 */
package app.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.FragmentMatchingBinding
import app.config.PrefsStore
import app.config.SessionPrefs
import app.config.UrlConfig
import com.telteto.vgame.dialog.LoadingDialog
import app.dialog.OtherLoginDialog
import app.log.Logger
import app.util.DateUtils
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.UrlSigner
import app.util.UserViewUtils
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.MatchingActivity
import com.telteto.vgame.activity.ProfileDetailActivity
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MyMoney
import com.telteto.vgame.rong.RongIMUtils
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class VideoProfileFragment : MvpFragment<FragmentMatchingBinding>(), View.OnClickListener {
    /**
     * Whole detail reply, null until the getUserDetailinfo response arrives; the chat tap checks
     * it to tell whether loading has finished.
     */
    private var authDetail: AuthDetailBean? = null
    /**
     * The data part of authDetail. The follow tap, startCall and the MyMoney branch read it, so
     * they depend on the detail reply having arrived first.
     */
    private var userData: AuthDetailBean.DataBean? = null
    /**
     * Profile owner's id from the arguments. Comparing it with SessionPrefs.getUserId tells
     * whether the page shows the viewer's own profile.
     */
    private var otherUid: String? = ""
    /**
     * Created in initData; it is shown only from the MyMoney branch, when ret is "1002" and res is
     * "1".
     */
    private var profileLoader: LoadingDialog? = null
    /**
     * Video URI from the arguments; when it is empty, attachPlayer builds no player at all.
     */
    private var videoUrl: String? = ""
    /**
     * Null until attachPlayer builds it, and set back to null in onDestroyView so the next onStart
     * or onResume builds a new one.
     */
    private var player: ExoPlayer? = null
    /**
     * Either "0" or "1", sent as isUsePromotion with each MyMoney request.
     */
    private var usePromotion: String = "0"

    companion object {
        @JvmStatic
        fun newInstance(bean: HomeListBean.DataBean, position: Int): VideoProfileFragment {
            val fragment = VideoProfileFragment()
            val args = Bundle().apply {
                putString("mOtherUid", bean.user_id)
                putString("video", bean.video)
                putInt("position", position)
            }
            fragment.arguments = args
            Logger.requireMessage("setVideoProfile f = $position")
            return fragment
        }
    }

    override fun getViewBinding(): FragmentMatchingBinding {
        return FragmentMatchingBinding.inflate(layoutInflater)
    }

    /**
     * When otherUid is the literal "11", the whole block is skipped, so no loader, detail request
     * or player is set up and the layout keeps its defaults.
     */
    override fun initData() {
        otherUid = requireArguments().getString("mOtherUid")
        videoUrl = requireArguments().getString("video")
        Logger.requireMessage("mOtherUid =$otherUid")
        if (!TextUtils.equals("11", otherUid)) {
            // Chat is shown only for a non-empty id that differs from the signed-in user. An empty
            // id or the viewer's own id hides chat, follow and video call, while the first branch
            // leaves follow and video call as the layout set them.
            if (!TextUtils.isEmpty(otherUid) && !TextUtils.equals(SessionPrefs.getUserId(), otherUid)) {
                binding.imgChat.visibility = View.VISIBLE
            } else {
                // 自己
                binding.imgChat.visibility = View.GONE
                binding.imgFollow.visibility = View.GONE
                binding.imgVideoCall.visibility = View.GONE
            }
            profileLoader = LoadingDialog(requireActivity())
            startLoad()

            // The player view is shown and the preview hidden before any reply arrives; onSuccess
            // shows the preview again when videoState is "0".
            binding.videoPlayerView.visibility = View.VISIBLE
            binding.imgPreview.visibility = View.GONE
            attachPlayer()

        }
    }

    /**
     * All seven views share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.imgFollow.setOnClickListener(this)
        binding.imgVideoCall.setOnClickListener(this)
        binding.imgChat.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.imgGift.setOnClickListener(this)
        binding.imgChange.setOnClickListener(this)
        binding.mFlVideo.setOnClickListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * stop leaves the player idle but keeps its media item, so showConversation can prepare and
     * play it again.
     */
    private fun stopPlayer() {
        if (player != null) {
            player!!.stop()
        }
    }
     /**
      * ExoPlayer needs prepare again after stop, so this works both for a newly built player and
      * after stopPlayer. It does nothing while the player is null.
      */
     fun showConversation() {
        Logger.requireMessage("imVisibleNow $player")
        if (player != null) {
            player!!.setPlayWhenReady(true)
            player!!.prepare()

        }
    }

    /**
     * 附加到视频显示面板
     */
     private fun attachPlayer() {
        // An empty or missing videoUrl skips attaching. The player is built once, with the video as
        // its item; showConversation prepares and plays it and hidePlayer stops it.
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        // The media item is set only when the player is built, so a later videoUrl is not picked
        // up while this player exists. REPEAT_MODE_ONE loops the single clip.
        if (player == null) {
            player = ExoPlayer.Builder(requireContext()).build()
            player!!.setMediaItem(MediaItem.fromUri(videoUrl!!))
            player!!.setRepeatMode(Player.REPEAT_MODE_ONE)
        }
        if (binding.videoPlayerView != null) {
            // The player is bound again on each call, so a player that already exists is attached
            // to whatever view the binding currently holds.
            binding.videoPlayerView.setPlayer(player)
        }
    }
     /**
      * Stops playback without releasing the player; showConversation can start it again.
      */
     fun hidePlayer() {
        stopPlayer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code matches the one used in the mFlVideo branch. On an OK result, playback
        // restarts and the detail is requested again, so the views are refilled from a fresh
        // reply.
        if (resultCode == Activity.RESULT_OK && requestCode == 3 * 59) {
            Logger.requireMessage("onActivityResult = player = $player")
            showConversation()
            startLoad()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // isfollow "0" sends setFollow and "1" sends unFollow, while any other value sends
        // nothing. The FOLLOW refresh event is posted right after the request is queued, not after
        // its reply.
        if (id == R.id.imgFollow) { // 关注
            if (isLogin()) {
                if (userData != null) {
                    if (TextUtils.equals("0", userData!!.isfollow)) {
                        val params = UrlSigner.buildUserParams(otherUid)
                        mPresenter.loadNetData("/Userinfo/setFollow", params,BaseBean::class.java,false)
                    } else if (TextUtils.equals("1", userData!!.isfollow)) {
                        val params = UrlSigner.buildUserParams(otherUid)
                        mPresenter.loadNetData("/Userinfo/unFollow", params,BaseBean::class.java,false)
                    }
                    EventBus.getDefault().post( MessageEvent(EventConstants.FOLLOW, EventConstants.REFRESH))
                } else {
                    toastShow(getString(R.string.text_Network_loading_please_wait))
                }
            } else {

                val loginDialog = OtherLoginDialog(requireActivity())
                loginDialog.show()
                return
            }
        } else if (id == R.id.imgVideoCall) { // 视频通话
            // A signed-in tap goes to MicPermissionHelper; the permission results come back
            // through onRequestPermissionsResult.
            if (isLogin()) {
                MicPermissionHelper.requestMicPermission(this)
            } else {
                val loginDialog = OtherLoginDialog(requireActivity())

                loginDialog.show()
            }
        } else if (id == R.id.imgChat) { // 聊天界面
            if (isLogin()) {
                // Until the detail response has arrived authDetail is null, and the tap only asks
                // to wait. An empty user id or an uninitialised RongIM instance opens no chat.
                if (authDetail == null) {
                    toastShow(getString(R.string.text_Network_loading_please_wait))
                    return
                }
                if (TextUtils.isEmpty(authDetail!!.data.user_id)) {
                    return
                }
                if (RongIM.getInstance() == null) {
                    return
                }
                RongIMUtils.startPrivateChat(requireActivity(), authDetail!!.data.user_id, authDetail!!.data.user_name)
            } else {
                val loginDialog = OtherLoginDialog(requireActivity())
                loginDialog.show()
            }
        } else if (id == R.id.imgShare) { // 分享
            // Example: a base share URL followed by "/42" when otherUid is "42". Sharing needs no
            // login.
            val shareProfileUrl = UrlConfig.getShareProfileUrl() + "/" + otherUid
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareProfileUrl)
            }
            startActivity(Intent.createChooser(sendIntent, "Share"))
        } else if (id == R.id.imgGift) { // 礼物
            // Signed-in users get no action from this tap; only signed-out users see the login
            // dialog.
            if (!isLogin()) {
                val loginDialog = OtherLoginDialog(requireActivity())
                loginDialog.show()
            }
        } else if (id == R.id.imgChange) { // 下一个资料
            // Moves the host MatchingActivity's pager one page forward. If the host is some other
            // activity or is missing, the cast throws, the exception is caught and printed, and
            // the tap does nothing.
            try {
                (activity as MatchingActivity).viewPager.setCurrentItem((activity as MatchingActivity?)!!.viewPager.currentItem + 1)
            }catch (e:Exception){
                e.printStackTrace()
            }

        } else if (id == R.id.mFlVideo) { // 资料详情
            // Opens the detail page for otherUid, and its result returns to onActivityResult under
            // the same request code.
            val specifiedJump = Intent(getActivity(), ProfileDetailActivity::class.java)
            specifiedJump.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            specifiedJump.putExtra("uid", otherUid)
            startActivityForResult(specifiedJump, 3 * 59)
        }
    }


    /**
     * Uses otherUid and a generic title string instead of the detail reply's user name, so it
     * works before authDetail has arrived.
     */
    fun openPrivateChat() {
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(getActivity(), otherUid, getString(R.string.text_private_chat))
        }
    }

    /**
     * A BaseCall is built only while a context exists. The price and is_vj come from userData, and
     * its !! throws if the detail reply has not arrived yet.
     */
    fun startCall() {
        val callOut: BaseCall?
        callOut = if (context != null) BaseCall(context as Activity, otherUid!!, "") else null
        callOut?.callOut(userData!!.user_gold, userData!!.is_vj, CallListener())
    }

    /**
     * Both callbacks are empty, so a call's start and its errors are not reported back to this
     * fragment.
     */
    class CallListener : BaseCall.onCallBack {
        override fun onStart(msg: String?) {}
        override fun onError(msg: String?) {}
    }

    /**
     * The branches receive different bean types. The detail reply arrives as AuthDetailBean, while
     * CheckPromotion and MyMoney arrive as raw JSON strings that are parsed here with Gson.
     */
    override fun <B : Any?> onSuccess(url: String, bean: B) {
        when (url) {
            "/Userinfo/getUserDetailinfo" -> {
                val bean: AuthDetailBean? = bean as AuthDetailBean
                authDetail =bean
                userData = authDetail!!.data

                binding.detailsName.text = if (userData!= null) userData?.user_name else ""
                // userData!! on the next line throws anyway if data is null, so the null checks in
                // this branch do not cover that case.
                val birthString = if (userData!= null) userData!!.user_birthday else ""
                val addressString:String? = userData!!.user_address
                val addressPass = !TextUtils.isEmpty(addressString)
                val sb: String?
                sb = if (TextUtils.isEmpty(birthString) && !addressPass) {
                    getString(R.string.text_no_information)
                } else if (!TextUtils.isEmpty(birthString) && !addressPass) {
                    DateUtils.getAge(userData!!.user_birthday) + " " + getString(R.string.text_year)
                } else if (TextUtils.isEmpty(birthString) && addressPass) {
                    userData!!.user_address
                } else {
                    DateUtils.getAge(if (userData!= null) userData!!.user_birthday else "") + " " + getString(R.string.text_year) + " " +
                            if (userData!= null) userData!!.user_address else ""
                }
                binding.detailsUid.setText("ID:" + (if (userData!= null) userData!!.user_id else "") + "  " + sb)
                binding.detailsStatus.setText(if (userData!= null) userData!!.user_describe else "")

                binding.detailsCallPercent.setText(getString(R.string.text_call_duration) + " " + UserViewUtils.firstNotBlank(if (userData!= null) userData!!.callScale else "", "") )
                binding.detailsAlltimeText.setText(getString(R.string.text_call_duration) + " " + UserViewUtils.firstNotBlank(if (userData!= null) userData!!.callTime else "", ""))

                // A null vip_rank also differs from "" for TextUtils.equals, so it shows the rank
                // view as well. The image URL comes from PrefsStore.buildRankUrl with "img".
                if (!TextUtils.equals("", if (userData!= null) userData?.vip_rank else "")) {
                    binding.imgVipRank.visibility = View.VISIBLE
                    ImageLoader.loadImageOrFile(activity, PrefsStore.buildRankUrl(if (userData!= null) userData!!.vip_rank else "", "img"),
                            binding.imgVipRank)
                } else {
                    binding.imgVipRank.visibility = View.GONE
                }
                // Only videoState "0" brings the preview back, using user_logo. Any other value
                // leaves the video view from initData showing.
                if (TextUtils.equals("0", if (userData!= null) userData!!.videoState else "")) {
                    /**
                     *  不可见到可见
                     */
                    binding.imgPreview.visibility = View.VISIBLE
                    ImageLoader.loadBitmap(activity, if (userData!= null) userData!!.user_logo else null, binding.imgPreview)
                }

                UserViewUtils.setCrownVisibility(binding.imgVip, if (userData!= null) userData!!.is_vip else "")
                // The star image is always loaded, but it is visible only when is_vj is "2".
                ImageLoader.loadImageOrFile(context, PrefsStore.getRatingStarImage(userData!!.rating_star), binding.imgStar)
                if (TextUtils.equals("2", if (userData!= null) userData!!.is_vj else "")) {
                    binding.imgStar.visibility = View.VISIBLE
                } else {
                    binding.imgStar.visibility = View.GONE
                }
                // is_live "1" takes precedence over state. Otherwise the text comes from
                // getCallStatusText, and states "1" to "4" pick an icon; any other state keeps
                // whatever icon was there before.
                if (TextUtils.equals("1", if (userData!= null) userData!!.is_live else "")) {
                    binding.mTvOnline.text = getString(R.string.text_Live)
                    binding.imgStatus.setImageResource(R.drawable.ic_status_live)
                } else {
                    val currentStatus = UserViewUtils.getCallStatusText(context, if (userData!= null) userData!!.state else "")
                    binding.mTvOnline.text = currentStatus
                    when (if (userData!= null) userData!!.state else "") {
                        "1" -> binding.imgStatus.setImageResource(R.drawable.ic_status_online)
                        "2" -> binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
                        "3" -> binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
                        "4" -> binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
                        else -> {}
                    }
                }
                // Example: gold "30" gives "<video call text> 30 <per-minute text>".
                val call = getString(R.string.text_video_call) + " " + (if (userData!= null) userData!!.user_gold else "") + " " + getString(R.string.text_point_to_minute)
                binding.detailsCall.text = call
                binding.detailsCall.text = call
                binding.mLiCall.visibility = View.VISIBLE
                binding.mFrameStatus.visibility = View.VISIBLE
                // Values other than "0" and "1" leave the follow icon unchanged.
                if (TextUtils.equals("0", if (userData!= null) userData!!.isfollow else "")) {
                    binding.imgFollow.setImageResource(R.mipmap.ic_follow_new)
                } else if (TextUtils.equals("1", if (userData!= null)  userData!!.isfollow else "")) {
                    binding.imgFollow.setImageResource(R.mipmap.ic_unfollow_new)
                }
            }
            "/Userinfo/setFollow" -> {
                // Updating the cached isfollow makes the next follow tap send unFollow; the
                // unFollow branch below does the reverse.
                binding.imgFollow.setImageResource(R.mipmap.ic_unfollow_new)
                // 设置联网查询结果
                userData!!.isfollow = "1"
                EventBus.getDefault()
                        .post(MessageEvent(5, EventConstants.REFRESH))
            }
            "/Userinfo/unFollow" -> {
                bean as BaseBean
                binding.imgFollow.setImageResource(R.mipmap.ic_follow_new)
                userData!!.isfollow = "0"
                EventBus.getDefault()
                        .post(MessageEvent(5, EventConstants.REFRESH))
            }
            "/Userinfo/CheckPromotion" -> {
                // A ret of "1003" asks the user with a dialog titled by code, and
                // onPromotionChoice handles the buttons. Note that the positive button is labelled
                // text_no and the negative button text_ok. Any other ret goes straight to MyMoney
                // with the promotion off.
                val s = bean as String
                val objectClass = BaseBean::class.java
                val baseRes = Gson().fromJson(s, objectClass)
                Logger.requireMessage("rat:" + baseRes.ret)
                Logger.requireMessage("code:" + baseRes.code)
                if (baseRes.ret == "1003") {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(baseRes.code)
                    val fragment = this
                    val onClickListener = DialogInterface.OnClickListener { dialog, which -> fragment.onPromotionChoice(fragment, dialog, which) }
                    builder.setPositiveButton(getString(R.string.text_no), onClickListener)
                    builder.setNegativeButton( getString(R.string.text_ok), onClickListener)
                    builder.create().show()
                } else {
                    usePromotion = "0"
                    val param = UrlSigner.buildUserParams(otherUid)
                    param["isUsePromotion"] = usePromotion
                    mPresenter.loadNetData2("/Userinfo/MyMoney", param)
                }
            }
            "/Userinfo/MyMoney" -> {
                // ret "1002" with res "1" shows the loader, and any other res goes to onFailed.
                // "1001" continues to the microphone permission request, "1003" shows a dialog
                // that cannot be cancelled and whose button reloads the detail, and any other ret
                // shows code as a toast.
                val s = bean as String
                val objectClass = MyMoney::class.java
                val myMoney = Gson().fromJson(s, objectClass)
                if (TextUtils.equals(myMoney.ret, "1002")) {
                    if (TextUtils.equals(myMoney.res, "1")) {
                        DialogHelper.showDialog(profileLoader)
                    } else onFailed(url, myMoney.code, bean)
                } else if (TextUtils.equals(myMoney.ret, "1001")) {
                    MicPermissionHelper.requestMicPermission(this)
                } else if (TextUtils.equals(myMoney.ret, "1003")) {
                    val builder2 = AlertDialog.Builder(activity)
                    val fragment2 = this
                    builder2.setTitle(myMoney.code).setCancelable(false).setPositiveButton(getString(R.string.text_ok), DialogInterface.OnClickListener { dialog, which -> fragment2.onRetryClick(fragment2, dialog, which) })
                    builder2.create().show()
                } else {
                    toastShow(myMoney.code)
                }
                // The status refresh reads the cached userData, not the MyMoney reply; the reply's
                // data only decides whether the refresh runs.
                if (myMoney.data != null) {
                    // 设置联网查询结果
                    if (TextUtils.equals("1", userData!!.is_live)) {
                        binding.mTvOnline.text = getString(R.string.text_Live)
                        binding.imgStatus.setImageResource(R.drawable.ic_status_live)
                    } else {
                        val currentStatus = UserViewUtils.getCallStatusText(context, userData!!.state)
                        binding.mTvOnline.text = currentStatus
                        when (userData!!.state) {
                            "1" -> binding.imgStatus.setImageResource(R.drawable.ic_status_online)
                            "2" -> binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
                            "3" -> binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
                            "4" -> binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
                            else -> {}
                        }
                    }

                }
            }
        }
    }

    /**
     * f is always this fragment, as passed by the listener. Both buttons send the same MyMoney
     * request and differ only in isUsePromotion: the negative button sends "1" and the positive
     * sends "0". Cancelling the dialog without pressing a button sends nothing.
     */
    private fun onPromotionChoice(f: VideoProfileFragment, dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                f.usePromotion = "1"
                val param2 = UrlSigner.buildUserParams(f.otherUid)
                param2["isUsePromotion"] = f.usePromotion
                f.mPresenter.loadNetData2("/Userinfo/MyMoney", param2)
            }
            DialogInterface.BUTTON_POSITIVE -> {
                f.usePromotion = "0"
                val param2 = UrlSigner.buildUserParams(f.otherUid)
                param2["isUsePromotion"] = f.usePromotion
                f.mPresenter.loadNetData2("/Userinfo/MyMoney", param2)
            }
        }
    }

    /**
     * dialog and which are ignored; any press simply repeats the detail request.
     */
    private fun onRetryClick(f: VideoProfileFragment, dialog: DialogInterface, which: Int) {
        f.startLoad()
    }

    override fun startLoad() {
        // Same test as in initData: an empty id or the viewer's own id uses buildBaseParams
        // instead of params for the target user.
        val params = if (!TextUtils.isEmpty(otherUid) && !TextUtils.equals(otherUid, SessionPrefs.getUserId())) {
            UrlSigner.buildUserParams(otherUid)
        } else {
            UrlSigner.buildBaseParams()
        }
        mPresenter.loadNetData<AuthDetailBean>("/Userinfo/getUserDetailinfo", params,AuthDetailBean::class.java,true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * super runs before the release, and the view binding no longer holds this player afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The player is built again by attachPlayer when the view comes back.
        player?.release()
        player = null
    }

    /**
     * Both onPause and onStop only stop the player. The resume hooks rebuild it only when it is
     * null, and they never start playback; only showConversation does that.
     */
    override fun onPause() {
        super.onPause()
        Logger.requireMessage("sss_mat :onPause")
        stopPlayer()
    }

    override fun onResume() {
        super.onResume()
        Logger.requireMessage("sss_mat :onResume")
        if (player == null) {
            attachPlayer()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        Logger.requireMessage("sss :onStart")
        if (player == null) {
            attachPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.requireMessage("sss_mat :onStop")
        stopPlayer()
    }

    /**
     * Forwards the grant results to MicPermissionHelper, which handled the request from the
     * video-call tap and from MyMoney's "1001" branch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MicPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }
}
