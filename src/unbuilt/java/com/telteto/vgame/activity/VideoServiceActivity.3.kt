package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.JavascriptInterface
import beautydata.BeautyRuntime
import beautydata.BeautyStore
import camera.CameraRenderer
import camera.CameraUtils
import com.bumptech.glide.Glide
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.service.ServiceCallbacks
import app.binding.VideoActivityBinding
import face.beauty.FaceBeautyParams
import facekit.CameraPosition
import facekit.LiveConfig
import facekit.StateInfo
import kotlin.jvm.internal.Ref
import logging.Logger
import mvp.VideoServiceView
import player.PlayerCallback
import app.camera.Defaults
import app.camera.GameManager
import app.util.DeviceInfo
import app.util.GlideImageLoader
import app.agora.AgoraVoiceEngine

class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), VideoServiceView {
    private var isOnline: Boolean? = null
    private lateinit var mGLSurfaceView: GLSurfaceView
    var callPlayer: CameraRenderer? = null
    private var faceBeautyParams: FaceBeautyParams? = null
    private var isPlaying = false
    private var isActive: Boolean = true
    private var callState: Int = 2
    private var cameraFacing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT
    private var gestureGuideManager: GameManager? = null
    private var callDuration = 0
    fun addGlSurfaceView(inBigView: Boolean) {
        Logger.debug("addGLSurfaceInBigView(boolean=$inBigView)")
        // When true, the local GL surface goes in the large remoteVideo container and the remote
        // stream in the small localVideoB. When false, the two are swapped.
        isOnline = inBigView
        mGLSurfaceView = GLSurfaceView(mContext)
        // Both containers are emptied first, so repeated calls do not stack surfaces.
        binding.remoteVideo.removeAllViews()
        binding.localVideoB.removeAllViews()
        // The small container is shown only once the remote user has joined. Nothing here hides it
        // again.
        if (agoraManagers != null && agoraManagers!!.isRemoteJoined()) {
            binding.fLocalVideoB.visibility = View.VISIBLE
            binding.localVideoB.visibility = View.VISIBLE
            Logger.debug("addGLSurfaceInBigView set show fLocalVideoB, localVideoB")
        }
        when (isOnline) {
            true -> {
                binding.remoteVideo.addView(mGLSurfaceView)
                if (agoraManagers != null) {
                    if (agoraManagers!!.isRemoteJoined()) {
                        agoraManagers!!.setupRemoteView(
                            application,
                            binding.localVideoB,
                            remoteUid
                        )
                    }
                }
            }

            else -> {
                if (agoraManagers != null) {
                    if (agoraManagers!!.isRemoteJoined()) {
                        agoraManagers!!.setupRemoteView(
                            application,
                            binding.remoteVideo,
                            remoteUid
                        )
                    }
                }
                binding.localVideoB.addView(mGLSurfaceView)
            }
        }
    }

    fun createCallbackListener(): PlayerCallback {
        return object : PlayerCallback {
            override fun onPrepare() {
                beautyController?.refresh()
            }

            override fun onStateChanged(state: StateInfo, code: Int) {
            }

            override fun onLoading() {
            }

            override fun onProgress(progress: Double, total: Double) {
            }
        }
    }

    inner class WebJsInterface {
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.debug("WebViewJavaScriptInterface : closeGame")
            // JavascriptInterface methods run on a WebView background thread, so the reset is
            // posted to the UI thread.
            binding.webViewGame.post { resetWebView() }
        }

        private fun resetWebView() {
            // After going back, about:blank is loaded so no game page stays visible. Only then is
            // onGameClosed called.
            binding.webViewGame.goBack()
            binding.webViewGame.loadUrl("about:blank")
            onGameClosed()
        }
    }

    fun isVoiceCall(): Boolean {
        var isVoice = false
        // A non-numeric or empty typeCall throws in toInt and falls back to video.
        try {
            typeCall.toInt().let {
                // Voice types are exactly 2, or any value from 2000 to 2999. For example "2500" is
                // voice, while "3000" and "20" are video.
                if ((it == 2) || (2000 <= it && it < 3000)) {
                    isVoice = true
                }
            }
        } catch (e: Exception) {
            isVoice = false
        }
        Logger.debug("Video service typeCall=$typeCall , isVoiceCall=$isVoice")
        return isVoice
    }

    /**
     * Set the other user's name
     */
    fun setOtherUserName(name: String?) {
        Logger.debug("Video service setOtherUserName(name=$name)")
        // A null name leaves all three labels unchanged.
        if (name == null) {
            return
        }
        binding.noanswerName.text = name
        binding.tvNickName.text = name
        binding.name.text = name
    }

    /**
     * Set the other user's image
     */
    fun setOtherUserImg(imgUrl: String?) {
        Logger.debug("Video service setOtherUserImg(imgUrl=$imgUrl)")
        // A null URL leaves the images untouched. Otherwise the same URL fills two circular
        // avatars and a center-cropped background.
        if (imgUrl == null) {
            return
        }
        GlideImageLoader.loadCircleAvatar(this, imgUrl, binding.icon)
        GlideImageLoader.loadCircleAvatar(this, imgUrl, binding.icon2)

        Glide.with(baseContext)
            .asBitmap()
            .load(imgUrl)
            .centerCrop()
            .into(binding.bgPro)
    }

    /**
     * Set the camera display mode
     * @param showLocalVdoInBigView show local video in big view, show remote video in small view
     */
    fun setCameraDisplay(showLocalVdoInBigView: Boolean) {
        Logger.debug("setCameraDisplay(showLocalVdoInBigView=$showLocalVdoInBigView)")
        Logger.debug("setCameraDisplay(mCurrentCameraId=$cameraFacing)")
        // This creates a fresh mGLSurfaceView, so it must run before the view is configured below.
        addGlSurfaceView(showLocalVdoInBigView)
        faceBeautyParams = FaceBeautyParams()
        // The GLES 2 context must be requested before setRenderer. GLSurfaceView rejects this call
        // once a renderer is set.
        mGLSurfaceView.setEGLContextClientVersion(2)
        callPlayer = CameraRenderer(
            this,
            cameraFacing,
            mGLSurfaceView,
            object : CameraRenderer.CameraCallback {
                override fun onSurfaceCreated2() {
                    gestureGuideManager?.init()
                }

                override fun onSurfaceChanged2(width: Int, height: Int) {
                }

                override fun processFrame(
                    pixels: ByteArray?,
                    faceW: Int,
                    faceH: Int,
                    mirror: Int,
                    matrix: FloatArray?,
                    other: FloatArray?,
                    startNs: Long
                ): Int {
                    // Returns 0 when pixels is null or gestureGuideManager is null.
                    var output: Int? = 0
                    pixels?.let {
                        if (gestureGuideManager != null) {
                            // The beauty level changes only when defaultFlag is above 1. A score
                            // of 0.95 or more sets level 3 and enables beauty; anything lower sets
                            // level 2 and disables it. Nothing is written when the level already
                            // matches or when the config is null, so the config is not rewritten
                            // on every frame.
                            if (Defaults.defaultFlag > 1) {
                                // update beauty level according to rate
                                if (BeautyRuntime.shared.current().score(0) >= 0.95) {
                                    if (!(BeautyStore.holder.current().config() != null && BeautyStore.holder.current().config()?.level() == 3)) {
                                        BeautyStore.holder.current().config()?.setLevel(3)
                                        BeautyStore.holder.current().config()?.setEnabled(true)
                                    }
                                } else {
                                    if (!(BeautyStore.holder.current().config() != null && BeautyStore.holder.current().config()?.level() == 2)) {
                                        BeautyStore.holder.current().config()?.setLevel(2)

                                        BeautyStore.holder.current().config()?.setEnabled(false)
                                    }
                                }
                            }
                            System.nanoTime()
                            // The texture path is used once the face is ready, and the raw byte
                            // path before that.
                            output = if (beautyController != null && beautyController!!.isFaceReady()) {
                                gestureGuideManager!!.processTexture(faceW, faceH, mirror)
                            } else {
                                gestureGuideManager!!.processBytes(
                                    pixels,
                                    faceW,
                                    faceH,
                                    mirror
                                )
                            }
                            System.nanoTime()
                        }
                    }
                    return output ?: 0
                }

                override fun onPreviewStarted(cameraId: Int, previewW: Int, mirror: Boolean) {
                    // From here on, callState holds the camera id (front 1, back 0) instead of its
                    // starting value.
                    callState = cameraId
                    if (gestureGuideManager != null) {
                        gestureGuideManager?.setCameraPosition(
                            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) CameraPosition.CAMERA_FRONT else CameraPosition.CAMERA_BACK
                        )
                        gestureGuideManager?.setCaptureRotation(
                            CameraUtils.getCameraOrientation(
                                cameraId
                            )
                        )

                        // The front camera flips preview and input vertically. The back camera
                        // leaves them unrotated.
                        gestureGuideManager?.setPreviewRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) LiveConfig.CCROT0_FLIPVERTICAL else LiveConfig.CCROT0)
                        gestureGuideManager?.setInputRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) LiveConfig.CCROT0_FLIPVERTICAL else LiveConfig.CCROT0)
                        gestureGuideManager?.setOutputRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) LiveConfig.CCROT0_FLIPVERTICAL else LiveConfig.CCROT0_FLIPVERTICAL)
                        // Mirroring overrides the output rotation set just above with plain CCROT0
                        // for either camera. It must therefore run after that line.
                        if (mirror) {
                            gestureGuideManager?.setOutputRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) LiveConfig.CCROT0 else LiveConfig.CCROT0)
                        }
                    }
                }

                override fun onRelease() {
                    if (gestureGuideManager != null) {
                        gestureGuideManager!!.release()
                    }
                }
            })
        callPlayer!!.pushToAgora = true
        mGLSurfaceView.setRenderer(callPlayer)
        mGLSurfaceView.keepScreenOn = true
        // setRenderer must come before the render mode is set. With RENDERMODE_WHEN_DIRTY, a frame
        // is drawn only when a render is requested.
        mGLSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun checkCameraPermission() {
        Logger.debug("VideoServiceActivity checkPermissionCAMERA")
        binding.rlMes2.setVisibility(View.GONE)
        callPlayer?.hideDialog()
    }

    private var remoteUid = 0
    private var bitrate = 0
    private var lastStatus = 0
    private var callPlayMode = 0
    private var amountPoint1 = ""
    private var amountPoint2 = ""
    private var amountPoint3 = ""
    private var amountPoint4 = ""
    private var otherUserId = ""

    private var canEnd = false
    private var isConnected = false

    private var isCallActive = false
    private var remoteName = ""
    private var linkGame = ""

    private var agoraManagers: AgoraVoiceEngine? = null
    /**
     * The dialog is built on first access and reused afterwards.
     */
    val callEndDialog by lazy {
        ConfirmDialog(
            this,
            R.style.BottomCallEndDialog,
            false
        )
    }
    private var sendGiftModel: SendGiftModelBean? = null

    companion object {
        /**
         * One flag is shared by every instance across the process.
         */
        var isCallScreenVisible = false
    }

    fun setOtherUserId(otherUserId: String) {
        this.otherUserId = otherUserId
    }

    fun setButtonsPinkBackground() {
        buttonIds.textFirst?.setBackgroundResource(R.drawable.btn_pink_round_app)
        buttonIds.textSecond?.setBackgroundResource(R.drawable.btn_pink_round_app)
        buttonIds.textThird?.setBackgroundResource(R.drawable.btn_pink_round_app)
        buttonIds.textFourth?.setBackgroundResource(R.drawable.btn_pink_round_app)
    }

    // Blinks the coupon icon between the white coupon and the given drawable
    fun startCouponAnimation(drawableId: Int) {
        // Any running blink is cleared before a new one starts.
        if (binding.videoItemTime.animation != null) {
            binding.videoItemTime.clearAnimation()
        }
        val anim = AlphaAnimation(1f, 1f)
        anim.duration = 500
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        anim.setAnimationListener(object : Animation.AnimationListener {
            private var transform = 0
            override fun onAnimationStart(animation: Animation) {
                binding.videoItemTime.setImageResource(R.mipmap.img_coupon_w)
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.videoItemTime.setImageResource(R.mipmap.img_coupon_w)
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Each 500 ms repeat switches the image: odd counts show drawableId, and even
                // counts show the white coupon. Start and end always show the white coupon. The
                // repeat is infinite, so it runs until cleared.
                transform++
                if (0 == transform % 2) {
                    binding.videoItemTime.setImageResource(R.mipmap.img_coupon_w)
                } else {
                    binding.videoItemTime.setImageResource(drawableId)
                }
            }
        })
        binding.videoItemTime.startAnimation(anim)
    }

    fun setCallEnding(ending: Boolean) {
        canEnd = ending
    }

    val firstMinutes: String
        get() = amountPoint1

    val secondMinutes: String
        get() = amountPoint2

    val thirdMinutes: String
        get() = amountPoint3

    val fourthMinutes: String
        get() = amountPoint4

    fun setSpeakerOn(speakerOn: Boolean) {
        isConnected = speakerOn
    }

    fun setCallDuration(duration: Int) {
        callDuration = duration
    }

    fun updateMinuteTexts() {
        buttonIds.textFifth?.text = amountPoint1 + " " + getString(R.string.text_point_to_minute)
        buttonIds.textSixth?.text = amountPoint2 + " " + getString(R.string.text_point_to_minute)
        buttonIds.textSeventh?.text = amountPoint3 + " " + getString(R.string.text_point_to_minute)
        buttonIds.textEighth?.text = amountPoint4 + " " + getString(R.string.text_point_to_minute)
    }

    fun setCallStatus(status: Int) {
        callPlayMode = status
    }

    fun setCallType(callType: Int) {
        remoteUid = callType
    }

    fun setVideoWidth(width: Int) {
        lastStatus = width
    }

    fun setVideoHeight(height: Int) {
        bitrate = height
    }

    private var parent: String? = null

    fun setGameUrl(url: String) {
        linkGame = url
    }

    val gameUrl: String
        get() = linkGame

    fun getRemoteName(): String {
        return remoteName
    }

    private var userCallId = ""
    private var typeCall = ""
    val userCallId2: String
        get() = userCallId
    val videoWidth2: Int
        get() = lastStatus
    val videoHeight2: Int
        get() = bitrate

    fun isConnected2(): Boolean {
        return isCallActive
    }

    fun resetCallState() {
        // Reading callEndDialog creates the lazy dialog if it has not been used yet.
        callEndDialog.dismiss()
        binding.parentWebView.visibility = View.GONE
        binding.webViewGame.loadUrl("about:blank")
        binding.ivGame.setBackgroundResource(R.drawable.bg_cicle_menu_right)
        parent = ""
        scheduleCloseCheck()
    }

    // Ends the call, or asks for confirmation first when a remote user is set.
    fun hangUpCall() {
        val noAnswer = Ref.BooleanRef()
        // noAnswer is true only when no call time has been recorded. The same Ref is handed to the
        // end event or to the dialog callback, so both see one value.
        noAnswer.element = callDuration == 0
        // Hang-up is refused only when all four hold: ending is not allowed, the call is not
        // active, remoteUid is non-zero, and the user flag is "2". In every other case it goes on.
        if (((!canEnd && (!isCallActive))) && (remoteUid != 0)) {
            if (UserPreferences.getIsVj() == "2") {
                toastShow(getString(R.string.text_can_not_hangup))
                return
            }
        }
        // A zero or negative remoteUid ends the call at once with no dialog. A positive one asks
        // for confirmation first.
        if (remoteUid <= 0) {
            ServiceCallbacks.instance?.vgameCallEvent("end_by_self", noAnswer.element,
                "vc >> IsCall Click popupCallEnd")
        } else {
            var userName = ""
            var duration = 0
            // If authDetail is null, the !! throws before duration is set. userName then stays
            // empty and duration stays 0, and the dialog is still shown.
            try {
                userName = authDetail!!.getData().getUser_name()
                duration = callDuration
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Every "00:00" in the formatted duration is shortened to "00" before the text is
            // built.
            val message =
                (mContext.getString(R.string.text_end_call_popup_call) + " " + DeviceInfo.getHMS(
                    duration
                ).replace(
                    "00:00",
                    "00",
                    false
                ) + " " + mContext.getString(R.string.text_end_call_popup_s)
                        + System.getProperty("line.separator") + userName)
            // The dialog is shown first, and its listener and texts are set afterwards.
            val callEndConfirmDialog = ConfirmDialog(mContext)
            callEndConfirmDialog.show()
            callEndConfirmDialog.setListener(EndCallDialogCallback(callEndConfirmDialog, noAnswer))
            callEndConfirmDialog.setDescription(message)
            callEndConfirmDialog.setTitle(mContext.getString(R.string.text_end_call_popup))
        }
    }

    fun createSendGiftModel(bean: GiftLiveBean.MoreGiftBean): SendGiftModelBean? {
        // Each call replaces sendGiftModel. Sender fields come from the stored user preferences,
        // and gift and receiver fields come from bean.
        sendGiftModel = SendGiftModelBean().also { it.setUser_id(UserPreferences.getUserId()) }
        sendGiftModel?.setUser_name(UserPreferences.getNickname())
        sendGiftModel?.setUser_pic(UserPreferences.getUserPic())
        sendGiftModel?.setOther_user_id(UserPreferences.getUserId())
        sendGiftModel?.setIs_vip(UserPreferences.getUserIsVip())
        sendGiftModel?.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"))
        sendGiftModel?.setVip_rank(UserPreferences.getVipRank())
        if (sendGiftModel?.getAction_type() == "6") {
            sendGiftModel?.setGift_id(bean.getGift_random_id())
            sendGiftModel?.setGift_pic(bean.getGift_random_pic())
        } else {
            sendGiftModel?.setGift_id(bean.getGift_id())
            sendGiftModel?.setGift_pic(bean.getIcon())
        }
        sendGiftModel?.setGift_name(bean.getName())
        sendGiftModel?.setIsCartoon(bean.getIsCartoon())
        sendGiftModel?.setEnglishName(bean.getEnglishName())
        sendGiftModel?.setGift_number(bean.getNumber())
        sendGiftModel?.setOrder_item_no(bean.getOrder_item_no())
        sendGiftModel?.setTime_press(bean.getTime_press().toInt())
        sendGiftModel?.setLink(bean.getLink())
        sendGiftModel?.setGachapon_user_id("")
        sendGiftModel?.setGachapon_user_name("")
        sendGiftModel?.setGachapon_coupon("")
        sendGiftModel?.setGachapon(bean.getGachapon())
        sendGiftModel?.setGachapon_jackpot(bean.getGachapon_jackpot())
        sendGiftModel?.setGachapon_jackpot_time(bean.getGachapon_jackpot_time())
        sendGiftModel?.setAction_type(bean.getAction_type())
        sendGiftModel?.setDate_time(bean.getDate_time())
        sendGiftModel?.setMdoll_receive_all(bean.getMdoll_receive_all())
        sendGiftModel?.setPack_effect_type(bean.getPack_effect_type())
        sendGiftModel?.setUser_id_receiver(bean.getUser_id())
        sendGiftModel?.setUser_name_receiver(bean.getUser_name())
        sendGiftModel?.setGachapon_jackpot_type(bean.getGachapon_jackpot_type())
        sendGiftModel?.setGift_icon_random(bean.getGift_icon_random())
        return sendGiftModel
    }

    fun prepareCallView() {
    }

    private var authDetail: AuthDetailBean? = null

    val buttonIds: CallPanel
    val optionPanelLabels: CallPanel
    init {
        buttonIds = CallPanel()
        optionPanelLabels = CallPanel()
    }
}
