/*
 * Shows another user's profile from a single detail request and drives the actions offered on it.
 * initData reads the user id from the arguments built by newInstance, sets up the photo strip and
 * calls startLoad. onSuccess then fills the views, caches the response in authDetail and
 * detailData, and creates the gift and info dialogs; when the profile has a video, it also sets
 * videoUrl and starts a looping ExoPlayer. The player is released in onPause and onStop and
 * rebuilt in onResume. Taps go through onClick, and most of its actions need a login and read the
 * cached detail, so they wait for the response.
 */
package app.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PhotoAdapter
import app.binding.ProfileDetailBinding2
import app.auth.AppConfig
import app.config.PrefsStore
import app.config.SessionPrefs
import app.config.UrlConfig
import common.AppUtils
import app.dialog.ConfirmDialog
import app.dialog.GiftLiveDialogFragment
import com.telteto.vgame.dialog.LoadingDialog
import app.dialog.OtherLoginDialog
import app.dialog.UserInfoDialog
import app.log.Logger
import app.util.ChatTypes
import app.util.DialogHelper
import app.util.EventTracker
import app.util.ImageLoader
import app.util.ProfileOptions
import app.util.UrlSigner
import app.util.UserViewUtils
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity
import com.telteto.vgame.activity.TimeLineActivity
import com.telteto.vgame.base.BaseCall
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.bean.HomeListBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MoreLiveBean
import com.telteto.vgame.bean.MyMoney
import com.telteto.vgame.bean.PhotoModel
import com.telteto.vgame.inapp.InAppSDK
import com.telteto.vgame.rong.RongIMUtils
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import java.util.ArrayList

class UserProfileFragment : MvpFragment<ProfileDetailBinding2>(), View.OnClickListener {

    /**
     * Builds the fragment with its arguments bundle; initData later reads "mOtherUid" and
     * "position" back from it, so the keys here and there must stay in step.
     */
    companion object FACTORY {
        @JvmStatic
        fun newInstance(
            dataModel: HomeListBean.DataBean,
            position: Int
        ): UserProfileFragment {
            val fragment = UserProfileFragment()
            val args = Bundle()
            args.putString("mOtherUid", dataModel.user_id)
            args.putString("video", dataModel.video)
            args.putInt("position", position)
            fragment.arguments = args
            Logger.requireMessage("setVideoProfile f = $position")
            return fragment
        }
    }

    /**
     * Profile owner's id, read from the arguments in initData and used to build the request
     * parameters, the share link and the call and chat targets. When it is null or empty, initData
     * hides the chat, follow and video call buttons.
     */
    private var mOtherUid: String? = ""
    /**
     * Holds the room_type of the loaded detail and is passed as the room type when the live status
     * opens the stream player.
     */
    private var onPromotionChoice = ""
    /**
     * Holds url_api_live from the detail, forwarded to the stream player under the same extra
     * name.
     */
    private var liveApiUrl = ""
    /**
     * Holds the "position" argument; the code here only stores it.
     */
    private var onMoneyRetry = 0
    private var player: ExoPlayer? = null

    private var mPlaybackStateListener: Player.Listener? = null
    /**
     * Video URL taken from the first detail response that carries a video; an empty value makes
     * initializePlayer show the avatar still instead of playing.
     */
    private var videoUrl = ""
    private var onAvatarClick = ""
    private var extraText = ""
    private var spareText = ""
    /**
     * Holds public_rtmp from the detail, sent as the rtmp extra to the stream player.
     */
    private var remark: String? = null
    /**
     * Value sent as isUsePromotion with each MyMoney request, set to "0" or "1" just before the
     * request goes out.
     */
    private var usePromotion = "0"
    /**
     * user_logo from the detail, converted with toString, so a null logo becomes the text "null";
     * used for the preview still and the live stream extras.
     */
    private var avatarUrl = ""

    private var photoAdapter: PhotoAdapter? = null
    private val photoData = ArrayList<PhotoModel>()

    /**
     * Whole detail response; it is null until the first getUserDetailinfo success, and
     * initializePlayer and the chat button check it before reading detailData.
     */
    private var authDetail: AuthDetailBean? = null
    private var detailData: AuthDetailBean.DataBean? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created anew on each detail response, so the info button does nothing until the first one
     * arrives.
     */
    private var infoDialog: UserInfoDialog? = null
    /**
     * Created by showGiftDialog once the detail has both a user id and a name; until then the gift
     * button's null-checked call shows nothing.
     */
    private var giftDialog: GiftLiveDialogFragment? = null
    /**
     * room_id from the detail, passed to the stream player when the live status is tapped.
     */
    private var roomId: String? = null

    /**
     * Passed to BaseCall.callOut by callUser; neither the start nor the error callback does
     * anything here.
     */
    private class CallCallback : BaseCall.onCallBack {
        override fun onError(msg: String?) {
        }

        override fun onStart(msg: String?) {
        }
    }

    /**
     * Starts looping playback of videoUrl, or shows the avatar still when there is no video. Each
     * call builds a new ExoPlayer, so it is reached only while player is null: onResume checks
     * that, and the detail handler calls it only right after first setting videoUrl.
     */
    private fun initializePlayer() {
        // Before the detail response arrives there is nothing to decide from, so the call does
        // nothing.
        if (authDetail != null) {
            Logger.requireMessage("imVisibleNow initializePlayer $videoUrl")
            // An empty URL or a null video in the latest detail both fall back to the still, and
            // releasePlayer then drops any player left over.
            if (TextUtils.equals("", videoUrl) || detailData!!.video == null) {
                binding.previewImage.visibility = View.VISIBLE
                ImageLoader.loadBitmap(activity,avatarUrl, binding.previewImage)
                releasePlayer()
                Logger.requireMessage("imVisibleNow initializePlayer releasePlayer")
            } else {
                player = ExoPlayer.Builder(requireContext()).build()
                player?.addListener(object : Player.Listener {
                    // Because && binds tighter than ||, the still is hidden when playing and ready
                    // (3 is Player.STATE_READY) or whenever buffering (2 is
                    // Player.STATE_BUFFERING), even while play is paused.
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        Logger.requireMessage(" playWhenReady : $playWhenReady = $playbackState")
                        // The preview image covers the video for every other playback state
                        if (playWhenReady && playbackState == 3 || playbackState == 2) {
                            binding.previewImage.visibility = View.GONE
                        } else {
                            binding.previewImage.visibility = View.VISIBLE
                            ImageLoader.loadBitmap(activity, getAvatarUrl(), binding.previewImage)
                        }
                    }
                })
                // The still is hidden before playback starts; the listener shows it again for idle
                // or ended states.
                binding.previewImage.visibility = View.GONE
                binding.videoPlayerView.setPlayer(player)
                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                player?.setMediaItem(mediaItem)
                player?.prepare()
                // REPEAT_MODE_ONE makes the single item loop until the player is released.
                player?.setRepeatMode(Player.REPEAT_MODE_ONE)
                player?.play()
                if (binding.videoPlayerView != null) {
                    binding.videoPlayerView.setPlayer(player)
                }
                Logger.requireMessage("imVisibleNow initializePlayer start")
            }
        }
    }

    /**
     * Stops and frees the player and detaches it from the view. With no player it does nothing, so
     * onPause followed by onStop releases only once.
     */
    private fun releasePlayer() {
        if (player != null) {
            Logger.requireMessage("initializePlayer stop")
            player!!.stop()
            player!!.release()
            player = null
            mPlaybackStateListener = null

            // Detaching keeps the view from holding a released player.
            binding.videoPlayerView.setPlayer(null)
        }
    }


    /**
     * Builds the gift dialog for the given target but does not show it; the gift button shows it
     * later. It is called on each detail response that has a user id and name, and each call
     * replaces the previous dialog.
     */
    private fun showGiftDialog(idx: String, name: String) {
        giftDialog =
            GiftLiveDialogFragment.FACTORY.create(requireActivity(),mOtherUid!!)
        giftDialog!!.setSendType(ChatTypes.getChatType())
        giftDialog!!.setTarget(idx, name)
        giftDialog!!.setListener(object : GiftLiveDialogFragment.GiftSendListener{
             override fun onGiftSelected(bean: GiftLiveBean.MoreGiftBean?) {

            }

            override fun onGiftSent(bean: GiftLiveBean.MoreGiftBean?, status: Int) {

                // Only gifts flagged isCartoon "1" trigger an animation. It is posted sticky, so a
                // subscriber that registers after the post still receives the latest GiftPlay.
                if (TextUtils.equals("1", bean?.isCartoon)) {
                    Logger.requireMessage("IsCartoon : 1 = " + bean?.englishName)
                    EventBus.getDefault().postSticky(
                        GiftPlay(binding.imageLayout, bean?.englishName)
                    )
                }
            }

            // Top-up leaves the profile: the gift dialog is dismissed if attached, the session ids
            // are copied through AppUtils, and the in-app purchase screen opens with type 1.
            override fun onTopUp() {
                if (giftDialog!!.isAdded) {
                    giftDialog!!.dismiss()
                }
                AppUtils.setUserId(activity!!, SessionPrefs.getUserId())
                AppUtils.setUserUid(activity!!, SessionPrefs.getUserUid())
                val intent = Intent(this@UserProfileFragment.activity, InAppSDK::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.putExtra("type", 1)
                this@UserProfileFragment.startActivity(intent)
            }

            override fun onSpecialGift(bean: GiftLiveBean.MoreGiftBean?, quantity: Int) {

            }

            override fun onGiftPreview(bean: GiftLiveBean.MoreGiftBean?) {

            }

            override fun onDismiss() {

            }
        })
    }

    /**
     * Opens a private chat with mOtherUid, titled with the generic private chat string, and only
     * when the chat client instance exists.
     */
    fun openPrivateChat() {
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(activity, mOtherUid, getString(R.string.text_private_chat))
        }
    }

    /**
     * Places an outgoing call to mOtherUid using the cached user_gold and is_vj values, so
     * detailData must already be loaded. With no context, baseCall is null and no call is made.
     */
    fun callUser() {
        val baseCall = context?.let {
            BaseCall(
                it as Activity,
                mOtherUid!!, ""
            )
        }
        baseCall?.callOut(
            detailData!!.user_gold,
            detailData!!.is_vj,CallCallback()
        )
    }

    /**
     * Runs once the binding exists: it reads the arguments, sets button visibility from the
     * session and settings, sets up the photo strip and starts the detail request. The video view
     * is made visible with the still hidden here, and the detail handler later decides which of
     * the two stays.
     */
    override fun initData() {
        mOtherUid = requireArguments().getString("mOtherUid")
        onMoneyRetry = requireArguments().getInt("position")
        Logger.requireMessage("TEST USER ID $mOtherUid")
        Logger.requireMessage("TEST USER ID "+SessionPrefs.getUserId())
        // Own profile or a missing id hides chat, follow and call. In the other case only chat is
        // forced visible; follow waits for the detail's isfollow.
        if (TextUtils.isEmpty(mOtherUid) || TextUtils.equals(SessionPrefs.getUserId(), mOtherUid)) {
            Logger.requireMessage("TEST USER ID true "+SessionPrefs.getUserId())
            binding.imgChat.visibility = View.GONE
            binding.imgFollow.visibility = View.GONE
            binding.imgVideoCall.visibility = View.GONE
        } else {
            Logger.requireMessage("TEST USER ID false "+SessionPrefs.getUserId())
            binding.imgChat.visibility = View.VISIBLE
        }

       // This check runs after the own-profile branch, so it sets the final visibility of
       // imgVideoCall in both cases.
       if (PrefsStore.getSystemCallHint() == 2) {
            binding.imgVideoCall.visibility = View.GONE
            binding.callText.visibility = View.GONE
        } else {
            binding.imgVideoCall.visibility = View.VISIBLE
            binding.callText.visibility = View.VISIBLE
        }
        // When the PrefsStore flag is on, share is removed and the call text is made INVISIBLE,
        // which keeps its space in the layout.
        if (PrefsStore.enabled) {
            binding.imgShare.visibility = View.GONE
            binding.callText.visibility = View.INVISIBLE
        }
        EventTracker.getInstance().start()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The adapter shares photoData, which startLoad clears before each detail request.
        photoAdapter = PhotoAdapter(R.layout.item_photo, photoData)
        binding.recycler.layoutManager = linearLayoutManager
        binding.recycler.adapter = photoAdapter
        loadingDialog = LoadingDialog(requireActivity())
        // A photo tap opens the timeline for mOtherUid with request code 100 for a logged-in user,
        // the same as the album image; a guest gets the login dialog.
        photoAdapter!!.setListener {
            if (isLogin) {
                val intent = Intent(activity, TimeLineActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                intent.putExtra("OtherUid", mOtherUid)
                startActivityForResult(intent, 100)
            } else {
                OtherLoginDialog(requireActivity()).show()
            }
        }
        startLoad()
        binding.videoPlayerView.visibility = View.VISIBLE
        binding.previewImage.visibility = View.GONE
    }

    /**
     * Only a RESULT_OK return from request code 100, the timeline, is handled, and only by
     * logging.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                Logger.requireMessage("onActivityResult = player = $player")
            }
        }
    }


    /**
     * Routes taps on the eight views registered in setUpViewButton. The follow, video call, chat,
     * gift and live status actions need a login and otherwise show the login dialog; guardian,
     * share and info do not.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgFollow->{
                 if (isLogin) {
                     if (detailData!=null){
                         // isfollow "0" sends a follow and "1" an unfollow, and onSuccess then
                         // updates isfollow. Any other value sends nothing, yet the refresh event
                         // below is still posted.
                         if (TextUtils.equals("0",detailData!!.isfollow)){
                             val params = UrlSigner.buildUserParams(mOtherUid)
                             mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java,false)
                         }else if (TextUtils.equals("1",detailData!!.isfollow)){
                             val params = UrlSigner.buildUserParams(mOtherUid)
                             mPresenter.loadNetData("/Userinfo/unFollow", params, BaseBean::class.java,false)
                         }
                         // The refresh event goes out as soon as the request is queued, before its
                         // result is known.
                         EventBus.getDefault().post(
                             MessageEvent(
                                 EventConstants.FOLLOW,
                                 EventConstants.REFRESH
                             )
                         )
                     }else{
                         // detailData is null until the detail response arrives, so the tap asks
                         // the user to wait.
                         toastShow(getString(R.string.text_Network_loading_please_wait))
                     }
                 } else {
                     OtherLoginDialog(requireActivity()).show()
                 }

            }
            R.id.imgVideoCall->{
                if (isLogin) {
                    // The outcome of the microphone request comes back through
                    // onRequestPermissionsResult, which hands it to the same helper.
                    VoicePermissionHelper.requestMicPermission(this)
                } else {
                    OtherLoginDialog(requireActivity()).show()
                }
            }
            R.id.imgChat->{
                if (isLogin) {
                    // The chat target comes from the loaded detail rather than from mOtherUid, so
                    // it needs both a response and a non-empty user_id.
                    if (authDetail == null) {
                        toastShow(getString(R.string.text_Network_loading_please_wait))
                        return
                    }
                    if (TextUtils.isEmpty(authDetail!!.data.user_id)) {
                        return
                    }
                    if (RongIM.getInstance() != null) {
                        RongIMUtils.startPrivateChat(
                            requireActivity(),
                            authDetail!!.data.user_id,
                            authDetail!!.data.user_name
                        )
                    }
                } else {
                    OtherLoginDialog(requireActivity()).show()
                }
            }
            // giftDialog stays null until a detail response with a user id and name, so the tap
            // does nothing before that.
            R.id.imgGift->{
                if (isLogin) {
                    giftDialog?.show(
                        this.childFragmentManager,
                        "DialogGift"
                    )
                } else {
                    OtherLoginDialog(requireActivity()).show()
                }
            }
            // Shown with showNow on the parent fragment manager and without a login check; nothing
            // is shown while no fragment manager is attached.
            R.id.imgGuardian->{
                val guardianDialogFragment =
                    GuardianDialogFragment.newInstance(mOtherUid, null)
                if (fragmentManager != null) {
                    guardianDialogFragment.showNow(requireFragmentManager(), "TAG")
                }
            }
            // The share text is the profile share base URL with the user id appended after a
            // slash, sent as plain text through the system chooser.
            R.id.imgShare->{
                val url = UrlConfig.getShareProfileUrl() + "/" + mOtherUid
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                startActivity(shareIntent)
            }
            R.id.imgInfo->{
                infoDialog?.show()
            }
            // Acts only when the cached detail has is_live "1"; detailData must be loaded, because
            // it is read without a null check.
            R.id.framStatus->{
                if (TextUtils.equals("1", detailData!!.is_live)) {
                    if (isLogin) {
                        // A one-element list is built so the stream player receives both the
                        // single-room extras and the "more" list, and position 0 points at that
                        // only entry. smallpic is taken from user_logo, which here equals
                        // avatarUrl.
                        val list = ArrayList<MoreLiveBean.DataBean>()
                        val dataBean = MoreLiveBean.DataBean()
                        dataBean.rtmp = remark
                        dataBean.room_id = roomId
                        dataBean.smallpic = avatarUrl
                        dataBean.user_logo = avatarUrl
                        dataBean.idx = mOtherUid
                        dataBean.room_type = onPromotionChoice
                        dataBean.url_api_live = liveApiUrl
                        list.add(dataBean)
                        val intent = Intent(
                            activity,
                            LiveStreamPlaySlideActivity::class.java
                        )
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        intent.putExtra("url_api_live", list[0].url_api_live)
                        intent.putExtra("room_id", list[0].room_id)
                        intent.putExtra("rtmp", list[0].rtmp)
                        intent.putExtra("smallpic", list[0].user_logo)
                        intent.putExtra("room_type", list[0].room_type)
                        intent.putExtra("position", 0)
                        intent.putExtra("more", list)
                        startActivity(intent)
                    } else {
                        OtherLoginDialog(requireActivity()).show()
                    }

                }
            }

        }
    }



    /**
     * The check keeps unregister from running when this fragment is not registered with EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * A failed detail request shows a non-cancelable dialog with the server message, and its OK
     * button finishes the host activity. Other URLs, including MyMoney failures forwarded from
     * onSuccess, go to the base handling.
     */
    public override fun <B> onFailed(url: String?, msg: String?, baseBean: B) {
        if (url == "/Userinfo/getUserDetailinfo") {
            val dialog = ConfirmDialog(requireActivity())
            dialog.show()
            dialog.setListener(object : ConfirmDialog.ConfirmDialogListener2 {
                override fun onCancel() {
                }

                override fun onCommit() {
                    requireActivity().finish()
                }
            })
            dialog.setDetailText(msg)
            dialog.setCommitText(requireActivity().getString(R.string.text_ok))
            dialog.setHintVisible(false)
            dialog.setCancelable(false)
        } else {
            super.onFailed(url, msg, baseBean)
        }
    }

    /**
     * Releasing here and in onStop means the player never outlives a pause; onResume rebuilds it.
     */
    override fun onPause() {
        super.onPause()
         Logger.requireMessage("sss :onPause")
        releasePlayer()
    }

    /**
     * Hands the result to VoicePermissionHelper, so the microphone request from the video call
     * button or from a MyMoney 1001 reply can complete.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        VoicePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        Logger.requireMessage("sss :onResume")
        // onPause and onStop always clear player, so resuming rebuilds it. Before the detail
        // response arrives, initializePlayer does nothing, and the detail handler starts playback
        // itself if it arrives while resumed.
        if(player  ==null){
            initializePlayer()
        }
    }


    override fun onStart() {
        super.onStart()
        Logger.requireMessage("sss :onStart")
    }

    /**
     * Second release point; if onPause already released the player, this does nothing.
     */
    override fun onStop() {
        super.onStop()
        Logger.requireMessage("sss :onStop")
        releasePlayer()
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * Handles each successful request by URL. CheckPromotion and MyMoney arrive as raw JSON
     * strings and are parsed with Gson here, while the follow results and the detail arrive as
     * beans.
     */
    public override fun <B> onSuccess(url: String, baseBean: B) {
        when (url) {
            "/Userinfo/CheckPromotion" -> {
                // ret "1003" asks the user about the promotion before requesting MyMoney; any
                // other ret requests MyMoney at once with usePromotion "0".
                val s = baseBean as String
                val bean = Gson().fromJson(s, BaseBean::class.java)
                Logger.requireMessage("rat:" + bean.ret)
                Logger.requireMessage("code:" + bean.code)
                if (bean.ret == "1003") {
                    val alert = AlertDialog.Builder(activity)
                    alert.setTitle(bean.code)
                    val listener = DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                usePromotion = "0"
                                val params2 = UrlSigner.buildUserParams(mOtherUid)
                                params2["isUsePromotion"] = usePromotion
                                mPresenter.loadNetData2("/Userinfo/MyMoney", params2)
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                usePromotion = "1"
                                val params3 = UrlSigner.buildUserParams(mOtherUid)
                                params3["isUsePromotion"] = usePromotion
                                mPresenter.loadNetData2("/Userinfo/MyMoney", params3)
                            }
                        }
                    }
                    // The buttons are crossed: the positive button, labeled text_no, sends "0",
                    // and the negative button, labeled text_ok, sends "1".
                    alert.setPositiveButton(getString(R.string.text_no), listener)
                    alert.setNegativeButton(getString(R.string.text_ok), listener)
                    val dialog = alert.create()
                    dialog.show()
                } else {
                    usePromotion = "0"
                    val params2 = UrlSigner.buildUserParams(mOtherUid)
                    params2["isUsePromotion"] = usePromotion
                    mPresenter.loadNetData2("/Userinfo/MyMoney", params2)
                }
            }
            "/Userinfo/setFollow" -> {
                // Following hides the button, marks the cached detail as followed, then posts
                // refresh event code 5.
                binding.imgFollow.visibility = View.GONE
                detailData!!.isfollow = "1"
              EventBus.getDefault().post(
                    MessageEvent(
                        5,
                        EventConstants.REFRESH
                    )
                )
            }
            "/Userinfo/unFollow" -> {
                val s = baseBean as BaseBean

                // Unfollowing only marks the cached detail; the follow button is shown again only
                // after a new detail response.
                detailData!!.isfollow = "0"
                EventBus.getDefault().post(
                    MessageEvent(
                        5,
                        EventConstants.REFRESH
                    )
                )
            }
            "/Userinfo/MyMoney" -> {
                // Comes back through loadNetData2 as a raw string. ret decides the next step, and
                // the status views are refreshed afterwards.
                val s = baseBean as String
                val myMoney2 = Gson().fromJson(s, MyMoney::class.java)
                // ret "1002" with res "1" shows the loading dialog; any other res goes to
                // onFailed, which passes MyMoney failures to the base handler.
                if (TextUtils.equals(myMoney2.ret, "1002")) {
                    if (TextUtils.equals(myMoney2.res, "1")) {
                        DialogHelper.showDialog(loadingDialog)
                    } else {
                        onFailed(url, myMoney2.code, baseBean)
                    }
                } else if (TextUtils.equals(myMoney2.ret, "1001")) {
                    // ret "1001" starts the microphone permission flow, the same path as the video
                    // call button.
                    VoicePermissionHelper.requestMicPermission(this)
                } else if (TextUtils.equals(myMoney2.ret, "1003")) {
                    // ret "1003" shows a non-cancelable alert whose OK reloads the whole detail
                    // through startLoad.
                    val alert = AlertDialog.Builder(activity)
                    alert.setTitle(myMoney2.code).setCancelable(false)
                        .setPositiveButton(
                            getString(R.string.text_ok)
                        ) { dialog, which ->
                            startLoad()
                        }
                    val dialog = alert.create()
                    dialog.show()
                } else {
                    toastShow(myMoney2.code)
                }
                // When data is present, the live or call state text and icon are refreshed from
                // the cached detailData, not from this response, so detailData must already be
                // loaded.
                if (myMoney2.data != null) {
                    if (TextUtils.equals("1", detailData!!.is_live)) {
                        binding.detailsStatus.text = getString(R.string.text_Live)
                        binding.imgStatus.setImageResource(R.drawable.ic_status_live)
                        return
                    } else {
                        val state = UserViewUtils.getCallStatusText(
                            context,
                            detailData!!.state
                        )
                        binding.detailsStatus.text = state
                        // States other than "1" to "4" keep whatever icon was set before.
                        when (detailData!!.state) {
                            "1" ->{
                                binding.imgStatus.setImageResource(R.drawable.ic_status_online)
                            }
                            "2" ->{
                                binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
                            }
                            "3" ->{
                                binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
                            }
                            "4" ->{
                                binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
                            }
                        }
                    }
                }
                return
            }
            "/Userinfo/getUserDetailinfo" -> {
                // Caches the response first, because the chat button, initializePlayer and the
                // MyMoney branch read authDetail and detailData.
                authDetail = baseBean as AuthDetailBean
                detailData = authDetail!!.data
                binding.buttonMenuRight.visibility = View.VISIBLE
                binding.detailsName.text = detailData?.user_name
                // A new info dialog replaces the old one on each response.
                infoDialog = UserInfoDialog(requireActivity(), detailData!!)
                roomId = detailData?.room_id
                remark = detailData?.public_rtmp
                // toString turns a null user_logo, room_type or url_api_live into the text "null".
                avatarUrl = detailData?.user_logo.toString()
                onPromotionChoice = detailData?.room_type.toString()
                liveApiUrl = detailData?.url_api_live.toString()
                // The gift dialog is rebuilt only when both id and name are present; otherwise any
                // earlier dialog stays.
                if (detailData?.user_id != null&&detailData?.user_name != null) {
                    showGiftDialog(detailData?.user_id!!,detailData?.user_name!!)
                }
                // Any exception while looking up the flag for the lower-cased country code is
                // swallowed, and the flag image is left unchanged.
                try {
                    binding.flagImage.setImageResource(
                        AppConfig.getFlagResourceByCode(
                            detailData!!.user_country.lowercase()
                        )
                    )
                } catch (ignored: Exception) {
                }

                ImageLoader.loadAvatar(requireActivity(),detailData?.user_logo,binding.imgInfo)

                // user_level is read as a whole-number string for the rank lookup. A null or
                // non-numeric level, or no matching rank, hides the level badge.
                val dataLevel = detailData?.user_level?.toIntOrNull()?.let { PrefsStore.findLevelRank(it) }
                if (dataLevel != null) {
                    binding.itemLevelRank.layoutUserLevel.visibility = View.VISIBLE
                    // With a rank image, the bare level number goes next to the image; without
                    // one, the text reads "Lv" plus the level, for example "Lv12". The rank
                    // background loads in both cases.
                    if (dataLevel.img != "") {
                        binding.itemLevelRank.tvUserLevel.text = detailData?.user_level
                        binding.itemLevelRank.imgUserLevel.visibility = View.VISIBLE
                        ImageLoader.loadGifOrSmall(context,dataLevel.img,binding.itemLevelRank.imgUserLevel)

                    } else {
                        binding.itemLevelRank.imgUserLevel.visibility = View.GONE
                        binding.itemLevelRank.tvUserLevel.text = "Lv" + detailData?.user_level
                    }
                    ImageLoader.loadGifOrSmall(activity,dataLevel.bg,binding.itemLevelRank.bgUserLevel)
                } else {
                    binding.itemLevelRank.layoutUserLevel.visibility = View.GONE
                }

                UserViewUtils.setCrownVisibility(binding.imgVip, detailData?.is_vip)
                detailData?.user_birthday
                // String concatenation prints a null user_id as "ID : null".
                binding.detailsUid.text =
                    "ID : " + detailData?.user_id
                binding.detailsStory.text = detailData?.user_describe
                // Both lines use the text_call_duration label, one followed by callScale and the
                // other by callTime, each passed through firstNotBlank with an empty fallback.
                binding.callPercentText.text =
                    getString(R.string.text_call_duration) + ' ' + UserViewUtils.firstNotBlank(
                        detailData?.callScale,
                        ""
                    )
                binding.allTimeText.text =
                    getString(R.string.text_call_duration) + ' ' + UserViewUtils.firstNotBlank(
                        detailData?.callTime,
                        ""
                    )

                // String concatenation prints a null follow_num or fans_num as "null".
                binding.followNumText.text = getString(R.string.text_follow) + " : " +
                        detailData?.follow_num + " | " +
                        getString(R.string.text_follow_me) + " : " +
                        detailData?.fans_num

                try {
                    Logger.requireMessage("initializePlayer = State : " +detailData?.videoState)
                    Logger.requireMessage("initializePlayer = Video : " +detailData?.video)
                } catch (e : java.lang.Exception) {
                    e.printStackTrace()
                }

                // videoState "0" or a null video means no playback: the still is shown and any
                // running player is released.
                if(TextUtils.equals("0",detailData?.videoState)||detailData?.video == null){
                    binding.previewImage.visibility = View.VISIBLE
                    ImageLoader.loadBitmap(activity,avatarUrl, binding.previewImage)
                    releasePlayer()
                }else{
                    Logger.requireMessage("initializePlayer = "+videoUrl +" getVideo : "+detailData?.video)
                    // videoUrl is filled only while empty. A later detail response, for example
                    // after the reload from the MyMoney 1003 dialog, keeps the first URL and does
                    // not start playback again here. Playback starts here only while resumed;
                    // otherwise onResume starts it.
                    if (TextUtils.equals("", videoUrl)) {
                            videoUrl = detailData?.video.toString()
                            if (isResumed) {
                                initializePlayer()
                            }
                    }
                }

                // vip_rank "" or "0" hides the VIP rank image; other values load the rank's "img"
                // URL built by PrefsStore.
                if (TextUtils.equals("", detailData?.vip_rank)||TextUtils.equals("0", detailData?.vip_rank)) {
                    binding.imgVipRank.visibility = View.GONE
                } else {
                    ImageLoader.loadImageOrFile(
                        activity,
                        PrefsStore.buildRankUrl(detailData?.vip_rank,"img"),
                        binding.imgVipRank
                    )
                    binding.imgVipRank.visibility = View.VISIBLE
                }

                // The language row shows only when the label for preferred_language is non-blank
                // after trimming; the untrimmed label is what gets displayed.
                val options = ProfileOptions(context)
                if (TextUtils.isEmpty(
                        options.getLanguageLabel(
                            detailData!!.preferred_language
                        ).trim()
                    )
                ) {
                    binding.languageLayout.visibility = View.GONE
                } else {
                    binding.languageLayout.visibility = View.VISIBLE
                    binding.languageText.text = options.getLanguageLabel(
                        detailData!!.preferred_language
                    )
                }

                // The star image is loaded for every profile but stays visible only when is_vj is
                // "2", below.
                ImageLoader.loadImageOrFile(
                    context,
                    PrefsStore.getRatingStarImage(detailData!!.rating_star),
                    binding.imgStar
                )

                if (TextUtils.equals("1", detailData?.speak_language)) {
                    binding.imgSpeakEn.visibility = View.VISIBLE
                } else {
                    binding.imgSpeakEn.visibility = View.GONE
                }
                if (TextUtils.equals("2", detailData?.is_vj)) {
                    binding.imgStar.visibility = View.VISIBLE
                } else {
                    binding.imgStar.visibility = View.GONE
                }
                // With the PrefsStore flag on, the last-online text is cleared, to match the share
                // button and call text hidden in initData.
                if (PrefsStore.enabled) {
                    binding.tvOnline.text =
                        ""
                } else {
                    binding.tvOnline.text =
                        detailData?.last_online
                }

                // Distance shows only when is_location is "1"; otherwise it is INVISIBLE, so the
                // row keeps its space.
                if (detailData?.is_location == "1") {
                    if (detailData?.duration_km != null &&
                        detailData?.duration_km != ""
                    ) {
                        // A value such as "3.5" shows as "3.5 km", and the literal "null" shows as
                        // "0.00 km". Any "null" inside other values is stripped before the unit is
                        // added.
                        if (detailData?.duration_km != "null"
                        ) {
                            val s = detailData!!.duration_km
                                .replace("null", "")
                            binding.distanceText.text = "$s km"
                        } else binding.distanceText.text =
                            "0.00 km"
                    } else{
                        binding.distanceText.text = "0.00 km"
                    }
                    binding.distanceText.visibility = View.VISIBLE
                } else {
                    binding.distanceText.visibility = View.INVISIBLE
                }

                // Same mapping as in the MyMoney branch: is_live "1" wins over the call state, and
                // states outside "1" to "4" leave the icon unchanged.
                if (TextUtils.equals("1", detailData?.is_live)) {
                    binding.detailsStatus.text = getString(R.string.text_Live)
                    binding.imgStatus.setImageResource(R.drawable.ic_status_live)
                } else {
                    val stateText = UserViewUtils.getCallStatusText(
                        context,
                        detailData?.state
                    )
                    binding.detailsStatus.text = stateText
                    when (detailData?.state) {
                        "1" -> binding.imgStatus.setImageResource(R.drawable.ic_status_online)
                        "2" -> binding.imgStatus.setImageResource(R.drawable.ic_status_inline)
                        "3" -> binding.imgStatus.setImageResource(R.drawable.ic_status_busy)
                        "4" -> binding.imgStatus.setImageResource(R.drawable.ic_status_offline)
                    }
                }
                // The status frame is made visible here, after detailData has been set, and its
                // tap handler reads is_live from it.
                binding.framStatus.visibility = View.VISIBLE

                // The call text is user_gold formatted by formatDecimalString, then a space and
                // the text_point_to_minute label.
                val s = AppConfig.formatDecimalString(detailData!!.user_gold) + " " + getString(R.string.text_point_to_minute)

                binding.callText.text = s

                // inNullAlbum "0" loads a cover: the second album image when there are at least
                // two, otherwise the first. The cover then opens the timeline like a photo tap
                // does.
                if (TextUtils.equals(
                        detailData?.inNullAlbum,
                        "0"
                    )
                ) {
                    if (authDetail!!.data.AlbumList.size >= 2) {
                        ImageLoader.loadLargeImage(
                            activity,
                            authDetail!!.data.AlbumList[1].img,binding.albumImage
                        )
                    } else {
                        ImageLoader.loadLargeImage(
                            activity,
                            authDetail!!.data.AlbumList[0].img,binding.albumImage
                        )
                    }
                    binding.albumImage.setOnClickListener {
                        if (isLogin) {
                            val intent = Intent(activity, TimeLineActivity::class.java)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                            intent.putExtra("OtherUid", mOtherUid)
                            startActivityForResult(intent, 100)
                        } else {
                            OtherLoginDialog(requireActivity()).show()
                        }
                    }

                }

                // On the user's own profile the call layout turns INVISIBLE and keeps its space.
                if (authDetail?.data?.user_id == SessionPrefs.getUserId()) {
                    binding.videoCallLayout.visibility = View.INVISIBLE
                } else {
                    binding.videoCallLayout.visibility = View.VISIBLE
                }

                // isfollow "0" shows follow except on the user's own profile, "1" hides it, and
                // any other value leaves it as it is.
                if (TextUtils.equals("0", detailData?.isfollow)) {
                    if (!TextUtils.equals(SessionPrefs.getUserId(), mOtherUid)) {
                        binding.imgFollow.visibility = View.VISIBLE
                    }
                } else if (TextUtils.equals("1", detailData?.isfollow)) {
                    binding.imgFollow.visibility = View.GONE
                }

                return
            }
        }
    }

    /**
     * Clears the photo list and requests the detail for mOtherUid. It is used by initData and by
     * the OK of the MyMoney 1003 alert. The bean type must be AuthDetailBean, because the detail
     * handler casts to it.
     */
    override fun startLoad() {
        photoData.clear()
        val params = UrlSigner.buildUserParams(mOtherUid)
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo", params, AuthDetailBean::class.java, true)
    }

    /**
     * Read by the player listener to reload the still when playback is not showing.
     */
    fun getAvatarUrl(): String {
        return avatarUrl
    }

    /**
     * Registers this fragment as the click listener for the eight action views handled in onClick.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.let {
            it.imgFollow.setOnClickListener(this)
            it.imgVideoCall.setOnClickListener(this)
            it.imgChat.setOnClickListener(this)
            it.imgShare.setOnClickListener(this)
            it.imgGift.setOnClickListener(this)
            it.imgInfo.setOnClickListener(this)
            it.framStatus.setOnClickListener(this)
            it.imgGuardian.setOnClickListener(this)
        }

    }

    /**
     * Inflates the profile layout binding used as binding throughout the fragment.
     */
    override fun getViewBinding(): ProfileDetailBinding2 = ProfileDetailBinding2.inflate(layoutInflater)

}
