package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.log.Logger
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.dialog.PriceConfirmDialog
import app.util.DeepLinkHelper
import app.util.DensityUtils
import app.util.GlideImageLoader
import app.util.UserDisplayUtils
import app.util.WebAppBridge
import app.agora.AgoraVoiceEngine
import java.util.Timer
import kotlin.coroutines.CoroutineContext
import face.beauty.FaceBeautyParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import user.store.UserDao
import user.store.UserInfo2
import app.live.announce.DragHelper
import app.live.announce.JackpotEffects
import app.live.announce.NoticeBanner
import app.binding.VideoActivityBinding

/**
 * Video call activity with remote video and a draggable local video window.
 */
class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), CoroutineScope {

    private var remoteUid = 0
    private var groupId = ""
    private var otherUid = ""
    private var callerName: String? = null
    private var calleeName: String? = null
    private var channelName = ""
    private var dataToken = ""
    private var agoraUid = ""

    private var isCall = false
    private var isStreamFlag = false

    companion object {
        var isVideoOpen = false
    }

    private var agoraEngine: AgoraVoiceEngine? = null
    private var callStateHolder: JackpotEffects? = null

    private var glSurfaceView: GLSurfaceView? = null
    private lateinit var callTag: String

    // 1 is Video Call, 2 is Audio Call
    private var callKind: String = ""

    private var isAudioActive = false
    private var isConnected2 = false
    private var hasPendingOffer = false

    private var balanceDialog: GiftLiveDialogFragment2? = null

    private var callState = ""
    private var isPlaying = false

    private var volume = 0f
    private var balance = "0"

    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private var priceDialog: CallDialog? = null
    private var gameDialog: GameLiveDialogFragment? = null

    private var balance2 = ""
    private var isVj = ""

    private var inviteText: String = ""

    override fun beforeOncreate() {
        super.beforeOncreate()

        counter()

        Logger.log("VideoService getPermissionForSS ${AppPreferences.getCpPermissionSs()}")

        if(AppPreferences.getCpPermissionSs()=="0"){
            window.setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }else{
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun getCallStatus(): String = balance
    private var countDownTimer: CountDownTimer? = null
    private var callTimer: CountDownTimer? = null
    private var timer: Timer? = null
    private var announceFragment: NoticeBanner? = null

    private var callId: String = ""
    private var callerLabel: String = ""
    private var amountPoint1: String = ""
    private var amountPoint2: String = ""
    private var amountPoint3: String = ""
    private var amountPoint4: String = ""
    private var amountOldText: String = ""
    private var giftName: String = ""

    private val buttonIds = CallPanel(this)


    fun setLocalMuted(value: Boolean) { hasPendingOffer = value }
    fun setConnected(value: Boolean) { isConnected2 = value }
    fun setAudioActive(value: Boolean) { isAudioActive = value }
    fun setCallStatus(status: String) { balance = status }
    fun setButtonsEnabled(enabled: Boolean) {
        if (enabled) {
            buttonIds.textFirst?.isEnabled = true
            buttonIds.textSecond?.isEnabled = true
            buttonIds.textThird?.isEnabled = true
            buttonIds.textFourth?.isEnabled = true
        } else {
            buttonIds.textFirst?.isEnabled = false
            buttonIds.textSecond?.isEnabled = false
            buttonIds.textThird?.isEnabled = false
            buttonIds.textFourth?.isEnabled = false
        }
    }

    fun updateCallButtons(buttonId: String, status: String) {
        if (status == "1") {
            buttonIds.textFirst?.setBackgroundResource(R.drawable.bg_card_gray)
            buttonIds.textSecond?.setBackgroundResource(R.drawable.bg_card_gray)
            buttonIds.textThird?.setBackgroundResource(R.drawable.bg_card_gray)
            buttonIds.textFourth?.setBackgroundResource(R.drawable.bg_card_gray)
            when (buttonId) {
                "31" -> buttonIds.textFirst?.text = getString(R.string.text_send_label_process)
                "32" -> buttonIds.textSecond?.text = getString(R.string.text_send_label_process)
                "33" -> buttonIds.textThird?.text = getString(R.string.text_send_label_process)
                "34" -> buttonIds.textFourth?.text = getString(R.string.text_send_label_process)
            }
        } else {
            when (buttonId) {
                "31" -> buttonIds.textFirst?.text = getString(R.string.text_open)
                "32" -> buttonIds.textSecond?.text = getString(R.string.text_open)
                "33" -> buttonIds.textThird?.text = getString(R.string.text_open)
                "34" -> buttonIds.textFourth?.text = getString(R.string.text_open)
            }
        }
    }

    fun setCallType(type: String) { callKind = type }
    fun setCallTypeExtra(type: String) { callTypeExtra = type }
    fun setWaitTimer(timer: CountDownTimer?) { countDownTimer = timer }
    fun setSessionLabel(label: String) { callerLabel = label }

    fun getLayoutState(): String {
        if (buttonIds.layoutBottom?.isVisible == true && buttonIds.layoutLeft?.isVisible == true &&
            buttonIds.layoutRight?.isVisible == true && buttonIds.layoutCenter?.isVisible == true) {
            return "1"
        } else {
            return "2"
        }
    }

    private var callPlayMode: Int = 0

    private var remoteId: String? = null
    private var authDetail: AuthDetailBean? = null

    private var channelId = ""

    private val bottomOverlay by lazy {
        PriceConfirmDialog()
    }

    private var analyticsHelper: FaceBeautyParams? = null

    fun getGameHelper(): FaceBeautyParams? = analyticsHelper  // Getter for analytics helper

    private val badgeIcons : Array<Int> = Array(7) { 0 }

    private var callerName2: String = ""

    inner class WebJsInterface {
        private fun VideoServiceActivity.resetWebView() {
            binding.webViewGame.goBack()
            binding.webViewGame.loadUrl("about:blank")
            onGameClosed()
        }

        @SuppressLint("LongLogTag", "JavascriptInterface")
        @JavascriptInterface
        fun closeGame() {
            Logger.log("WebViewJavaScriptInterface : closeGame")
            val activity = this@VideoServiceActivity
            activity.binding.webViewGame.post { activity.resetWebView() }
        }
    }
    fun setUserInfo(userData: String) {
        channelId = userData
    }

    private var callTypeExtra: String = ""


    fun getGroupId(): String = groupId
    fun getRemoteId(): String? = remoteId
    fun getRoomTitle(): String = inviteText
    fun setRoomTitle(label: String) { inviteText = label }

    fun readIntentExtras() {
        agoraUid = UserPreferences.getUser_id()
        isVideoOpen = true
        binding.tvMes3.isSelected = true
        val extras = intent.extras
        if (extras != null) {
            try {
                this.callerName2 = extras.getString("user_name").toString()
                isVj = extras.getString("is_vj").toString()
                callState = extras.getString("state").toString()
                groupId = extras.getString("group_id").toString()
                balance2 = extras.getString("balance").toString()
                dataToken = extras.getString("data_token").toString()
                channelName = extras.getString("channel_name").toString()
                otherUid = extras.getString("otherUid").toString()
                isCall = extras.getBoolean("iscall", false)
                isStreamFlag = extras.getBoolean("isStream", false)

                if (extras.containsKey("remoteUid")) {
                    remoteUid = extras.getInt("remoteUid")
                }

                if (extras.containsKey("type_call")) {
                    callKind = extras.getString("type_call", "")
                }

                if (extras.containsKey("type_call_label")) {
                    callId = extras.getString("type_call_label", "")
                }


                amountPoint1 = extras.getString("g1", "")
                amountPoint2 = extras.getString("g2", "")
                amountPoint3 = extras.getString("g3", "")
                amountPoint4 = extras.getString("g4", "")
                amountOldText = extras.getString("gold_vdo", "")
                giftName = extras.getString("gold_voice_vdo", "")
                callTag = extras.getString("notiNumber", "")

                callerName = extras.getString("text_name_wait_for_answer", "")
                calleeName = extras.getString("url_img_wait_for_answer", "")

                Logger.log("Video service text_name_wait_for_answer=$callerName , url_img_wait_for_answer=$calleeName")


                if (callerName == "" || calleeName == "") {
                    callerName = null
                    calleeName = null
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.log("TryCatchVdoServ")
            }
        }

        Logger.log("setValueDefault : $isCall $callKind $remoteUid")
    }

    fun getMipmapResId(context: Context, resourceName: String): Int {
        val resources = context.resources
        val packageName = context.packageName
        return resources.getIdentifier("mipmap/$resourceName", null, packageName)
    }

    fun updateAuthDetail() {
        val authdetail = authDetail
        if (authdetail != null) {
            setOtherUserImg2(calleeName ?: authdetail!!.data.user_logo)
            setOtherUserName2(callerName ?: authdetail!!.data.user_name)

            balanceDialog?.setUserInfo(otherUid, authdetail!!.data.user_name)

            if (callPlayMode == 1) {
                binding.tvIdx.text = "CallPlay ID " + authdetail!!.data.user_id
            } else {
                binding.tvIdx.text = ""
            }

            isVj = UserPreferences.getVj()

            if (callKind == "2") {
                binding.flBlur.visibility = View.VISIBLE
            }

            if (remoteUid > 0) {
                Logger.log("TEST IS VJ false$isVj")
                if (callKind != "2") {
                    binding.blur.visibility = View.VISIBLE
                } else {
                    binding.blur.visibility = View.GONE
                }
            }

            Logger.log("TEST IS VJ AuthDetail $isVj")
            // add info to user db
            var userid = authdetail!!.data.user_id
            var userName = authdetail!!.data.user_name
            var userPic = authdetail!!.data.user_logo
            var isVip = authdetail!!.data.is_vip
            var vipRank = authdetail!!.data.vip_rank
            var vipImage = AppPreferences.getRankFilePath(vipRank, "img")

            val vipDataMap: MutableMap<String, String> = HashMap()
            vipDataMap["is_vip"] = isVip
            vipDataMap["vip_rank"] = vipRank
            vipDataMap["vip_rank_image"] = vipImage

            val gson = Gson()
            val vip = gson.toJson(vipDataMap)
            UserDao.save(this, UserInfo2(userid, userName, Uri.parse(userPic).toString(), vip))

            if (!isCall) {
                Logger.log("test videoAc remoteId $remoteUid")
                Logger.log("test videoAc AppData.openReviewApp ${AppPreferences.isReady}")

                if (TextUtils.equals(authdetail!!.data.is_vj, "2")) {
                    if (!TextUtils.equals(isVj, "2")) {
                        if (remoteUid <= 0 && !AppPreferences.isReady) {
                            binding.mTvTimeNumberVJ.visibility = View.VISIBLE
                            binding.mTvTimeNumberVJNext.visibility = View.VISIBLE
                            var min: String? = null
                            var flat: String? = null
                            var flatMin: String? = null

                            if (callKind == "1") {
                                min = authdetail!!.data.gold_flat.toInt().toString()
                                flat = authdetail!!.data.gold_flat_minute.toInt().toString()
                                flatMin = authdetail!!.data.user_gold
                            } else {
                                min = authdetail!!.data.voice_gold_flat.toInt().toString()
                                flat = authdetail!!.data.voice_gold_flat_minute.toInt().toString()
                                flatMin = authdetail!!.data.user_voice_gold
                            }

                            binding.mTvTimeNumberVJ?.text = getString(R.string.text_flat_call, flat, min)
                            binding.mTvTimeNumberVJNext?.text =
                                getString(R.string.text_call_next_minute) + " " + getString(
                                    R.string.text_n_coupon_per_minutes,
                                    flatMin
                                )
                        } else {
                            binding.mTvTimeNumberVJ.visibility = View.GONE
                            binding.mTvTimeNumberVJNext.visibility = View.GONE
                        }
                    }
                } else {
                    if (!TextUtils.equals(isVj, "2") && !TextUtils.equals("2", authdetail!!.data.is_vj)) {
                        if (remoteUid <= 0 && !AppPreferences.isReady) {
                            binding.mTvTimeNumberVJ.visibility = View.VISIBLE
                            binding.mTvTimeNumberVJ.text = getString(R.string.text_receive_coupon)
                        } else {
                            binding.mTvTimeNumberVJ.visibility = View.GONE
                            binding.mTvTimeNumberVJNext.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding.mTvTimeNumberVJ.visibility = View.GONE
                binding.mTvTimeNumberVJNext.visibility = View.GONE
            }

            UserDisplayUtils.setCrownIcon(binding.imgVip, authdetail!!.data.is_vip)
            GlideImageLoader.loadFitCenterAuto(
                mContext,
                AppPreferences.getRankFilePath(authdetail!!.data.vip_rank, "img"),
                binding.imgVipRank1
            )

            UserDisplayUtils.setCrownIcon(binding.imgVip1, authdetail!!.data.is_vip)
            GlideImageLoader.loadFitCenterAuto(
                mContext,
                AppPreferences.getRankFilePath(authdetail!!.data.vip_rank, "img"),
                binding.imgVipRank
            )

            // Set follow status
            if (TextUtils.equals("0", authdetail!!.data.isfollow)) {
                binding.videoConcern.text = getString(R.string.text_attention)
                binding.mImgFollow.setImageResource(R.mipmap.ic_live_follow)
            } else if (TextUtils.equals("1", authdetail!!.data.isfollow)) {
                binding.videoConcern.text = getString(R.string.text_have_concern)
                binding.mImgFollow.setImageResource(R.mipmap.ic_live_followed)
            }

            Glide.with(baseContext).load(authdetail!!.data.user_logo).centerCrop().into(binding.bgBlur)
        }
    }

    // Moves the local video into a small draggable window in the top-end corner
    fun showSmallLocalVideo() {
        agoraEngine?.setCallType(callKind)
        setCallingState(false)
        binding.viewCallOverlay.visibility = View.GONE
        val size = getSmallVideoSize()
        val params = FrameLayout.LayoutParams(size[0], size[1])
        params.setMargins(0, DensityUtils.dpToPx(27, mContext), DensityUtils.dpToPx(5, mContext), 0)
        params.gravity = Gravity.TOP or Gravity.END
        binding.fLocalVideoB.layoutParams = params
        val dragHelper = DragHelper(binding.fLocalVideoB, this)
        dragHelper.setParentSize(binding.flVideoContainer.width, binding.flVideoContainer.height)
        dragHelper.setEdgeMargin(DensityUtils.dpToPx(5, mContext))
        dragHelper.setViewSize(size[0], size[1])
        dragHelper.setOnDragListener(object : DragHelper.OnDragListener {
            override fun onDragEnd() {
                if (isPlaying) {
                    launch { }
                }
            }
        })
        refreshVideoViews()
    }

    fun setupWebView(url: String?) {
        val ws: WebSettings = binding.webViewGame.settings
        ws.javaScriptEnabled = true
        ws.allowFileAccess = true
        ws.displayZoomControls = false
        ws.builtInZoomControls = false
        ws.loadWithOverviewMode = true
        ws.useWideViewPort = true
        ws.setSupportMultipleWindows(true)
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.setGeolocationEnabled(true)
        ws.domStorageEnabled = true
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webViewGame.setInitialScale(1)
        binding.webViewGame.addJavascriptInterface(WebJsInterface(), "android")
        WebAppBridge.install(binding.webViewGame, this)

        binding.webViewGame.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (DeepLinkHelper.handleLink(view.context, url)) return true
                view.loadUrl(url)
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (DeepLinkHelper.handleLink(view.context, request.url.toString())) return true
                view.loadUrl(request.url.toString())
                return true
            }

            override fun onLoadResource(view: WebView, url: String) {}

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Logger.log("onReceivedSslError")
                val builder = AlertDialog.Builder(mContext).create()
                var message = "Certificate error."
                when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> {
                        message = "The certificate is not yet valid."
                    }
                    SslError.SSL_EXPIRED -> {
                        message = "The certificate has expired."
                    }
                    SslError.SSL_IDMISMATCH -> {
                        message = "The certificate Hostname mismatch."
                    }
                    SslError.SSL_UNTRUSTED -> {
                        message = "The certificate authority is not trusted."
                    }
                }
                // Let the user decide whether to continue despite the certificate error
                message += " Do you want to continue anyway?"
                builder.setMessage(message)
                builder.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    "OK"
                ) { dialog, which ->
                    Logger.log("CHECK : Button ok pressed")
                    handler.proceed()
                }
                builder.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    "Cancel"
                ) { dialog, which ->
                    Logger.log("CHECK : Button cancel pressed")
                    handler.cancel()
                }
                builder.show()
            }

            override fun onPageFinished(view: WebView, url: String) {}
        }

        MobileAds.registerWebView(binding.webViewGame)
        binding.webViewGame.loadUrl(url)
    }

}
