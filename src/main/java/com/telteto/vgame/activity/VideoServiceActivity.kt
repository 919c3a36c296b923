package com.telteto.vgame.activity

import app.agora.AgoraVoiceEngine
import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import face.beauty.FaceBeautyParams
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.MoneyData
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ActionDialog
import com.telteto.vgame.dialog.ArStickerBottomSheet
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.rong.call.GroupRcHelp
import app.beauty.BeautyController
import androidx.core.content.ContextCompat
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import app.camera.GameManager
import com.telteto.vgame.dialog.LoadingDialog
import inapp.InAppDialog
import app.util.ParamsBuilder
import app.live.ChatSocketManager
import java.util.Timer
import android.app.Dialog
import app.log.Logger
import com.telteto.vgame.app.App
import com.telteto.vgame.dialog.PriceConfirmDialog
import com.telteto.vgame.dialog.CommitDialog
import com.telteto.vgame.rong.call.ChatRcWaterMarkCall
import kotlinx.coroutines.MainScope
import camera.CameraRenderer
import camera.CameraUtils
import app.util.AppUtils
import app.util.DialogHelper
import app.util.LicenseChecker
import app.live.announce.GiftAnimationView
import face.beauty.LiveRoom
import app.live.announce.JackpotEffects
import app.live.announce.NativeAdsView
import app.live.announce.NoticeBanner
import app.binding.VideoActivityBinding
import kotlinx.coroutines.CoroutineScope
import android.hardware.Camera
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.faceunity.FURenderKit
import com.bumptech.glide.Glide
import com.telteto.vgame.service.ServiceCallbacks
import com.telteto.vgame.service.CallEndService
import com.faceunity.core.enumeration.FUAIProcessorEnum
import kotlin.jvm.internal.Ref
import com.faceunity.nama.listener.FURendererListener
import app.camera.Defaults
import app.util.DeviceInfo
import app.util.GlideImageLoader
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.view.Gravity
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import app.util.DeepLinkHelper
import app.util.UserDisplayUtils
import app.util.WebAppBridge
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import user.store.UserDao
import user.store.UserInfo2
import app.live.announce.DragHelper
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.AnimationHelper
import app.binding.CallLabelBinding
import app.binding.LayoutCallLabel2Binding
import app.binding.LayoutCallLabelSmallBinding
import app.binding.LayoutCallLabelSmallBinding2
import app.format.NumberFormatter
import app.log.UiTextUtils
import app.settings.PreferenceStore
import app.util.AppState
import app.util.Prefs
import app.util.GiftListPresenter
import app.util.SlideAnimations
import call.DataTypeCall
import com.telteto.vgame.view.RewardLayout
import java.util.ArrayList
import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telteto.vgame.bean.ChatSocketCallGiftEvent
import com.telteto.vgame.bean.ChatSocketCallHelpEvent
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.ConfirmDialog2
import com.telteto.vgame.rong.call.GroupRcGift
import app.auth.AppConfig
import org.json.JSONObject
import app.log.LogFiles
import app.util.GiftAnimPlayer
import java.util.Random
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.Accelerometer
import com.telteto.vgame.bean.ChatSocketCallRejectEvent
import com.telteto.vgame.bean.ChatSocketCallRequestEvent
import com.telteto.vgame.bean.ChatSocketCallWatermarkEvent
import face.beauty.FaceBeautyUtil
import io.ThreadUtils
import android.view.MotionEvent
import com.telteto.vgame.bean.ChangePriceBean
import com.telteto.vgame.bean.ChannelKeyBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.bean.MessageEvent
import live.GameLiveHub

/**
 * Video call activity with remote video and a draggable local video window.
 */
class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), CoroutineScope by MainScope() {

    // Bridge exposed to the game page so it can close the game itself.
    /** JavaScript bridge of the game page loaded in the web view. */
    inner class WebJsInterface {
        /**
         * JavascriptInterface methods are called on a WebView background thread, not the main
         * thread, so the body only posts a Runnable and does all web view work inside it on the
         * view's own thread.
         */
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.log("WebViewJavaScriptInterface : closeGame")
            // Going back, then loading about:blank, then onGameClosed leaves no game page on
            // screen. onGameClosed ends in resetCallState, which hides the web container and
            // restores the game button.
            binding.webViewGame.post(Runnable {
                binding.webViewGame.goBack()
                binding.webViewGame.loadUrl("about:blank")
                onGameClosed(this@VideoServiceActivity)
            })
        }

    }

    // After going back, about:blank is loaded so no game page stays visible; only then is the
    // game closed.
    private fun resetWebView() {
        binding.webViewGame.goBack()
        binding.webViewGame.loadUrl("about:blank")
        // Shared with the game-closing bridge call; onErrorCode also runs this to tear down any
        // game page when the call hits an error.
        onGameClosed(this)
    }

    private var isLoadmore: Boolean = false

    private var calleIdKey: String? = null

    private var dataSign: String? = null

    private var uid: Int = 0

    private var role: Int = 0

    private var mCurMaxVideoWidth: Int = 0

    private var isAdmin: Int = 0

    private var isCallVjCall: Int = 0

    private var isFrontEyeOpen: Boolean = false

    private var isCardPause: Int = 0

    var isDelayedInit = false

    private var isFirstJoin: Boolean = false

    /**
     * Not the microphone state. onScreenTap uses it to remember that the call controls are hidden
     * (true) or shown (false) and flips it on every tap once a remote uid is known.
     */
    private var isMuted: Boolean = false

    private var heartbeatTick: Int = 0

    private var countDownCircleIndex: Int = 0

    private var giftCheckLeft: Int = 0

    private var isJoined: Boolean = false

    /**
     * Read by the hang-up guard, the offer-price button and the reject and request handlers. The
     * gift dialog's onDismiss sets it to false.
     */
    var isCallActive = false

    /**
     * Set by setCallEnding. It lifts the hang-up guard for users whose getIsVj() is "2" and is one
     * of the conditions for showing the offer-price button in onScreenTap.
     */
    private var canEnd: Boolean = false

    private var isPipMode: Boolean = false

    /**
     * Set once the waiting-screen ad is closed; ensureCallPermissions then stops loading it again,
     * even when it is called again by onInviteReceived.
     */
    private var hideWaitAd: Boolean = false

    private var downX: Float = 0f

    private var downY: Float = 0f

    /**
     * Created only on API 26 and up, where PictureInPictureParams exists; it stays null on older
     * devices.
     */
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null

    var bottomSheet: GameLiveDialogFragment? = null

    private var isBlurBackground: Boolean = false


    /**
     * Uid of the remote stream, 0 while unknown. It is set from the intent's remoteUid, by
     * applyRemoteUser and also by setCallType(Int). A positive value makes hangUpCall ask for
     * confirmation, lets onScreenTap toggle the controls, and is the tag clearRemoteView looks
     * for.
     */
    private var remoteUid: Int = 0


    /**
     * Only its presence is read here: onErrorCode refills the other user's name and picture from
     * the profile when it is set.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * The single open offer dialog, whether sent or received. Every path that closes it also sets
     * it to null, so a later event cannot dismiss a stale instance.
     */
    var priceDialog: CallDialog? = null


    /**
     * Price the local user offered, kept until /CallNew/change_price succeeds so it can become the
     * amount of the chained /CallNew/request. Null means no offer is pending; a failed request or
     * a missing type clears it.
     */
    var newPrice: String? = null

    private var chatPresenter: GiftAnimationView? = null

    /**
     * Handed over by the service in onDataReceived and null before that. Click handlers check it
     * or use ?., so taps before then do nothing, but the connected branch of initData dereferences
     * it with !!.
     */
    var agoraEngine: AgoraVoiceEngine? = null

    private var answerCountDownTimer: CountDownTimer? = null

    private var loadingDialog: LoadingDialog? = null

    var authDetail: AuthDetailBean? = null


    private var freeCallTimer: Timer? = null

    private var pendingGift: SendGiftModelBean? = null

    private var isReleased: Boolean = false

    private var countDownIndex: Int = 0


    private var currentOrientation: Int = 0


    /**
     * Singleton frame processor configured in initFilter. The camera callbacks in setCameraDisplay
     * init it when a surface is created, reconfigure it when a preview starts and release it with
     * the renderer.
     */
    private var gameManager: GameManager? = null

    private var beautyParams: FaceBeautyParams? = null

    var glSurfaceView: GLSurfaceView? = null

    private var isFrontCamera: Boolean? = null

    var arDialog: ArStickerBottomSheet? = null

    private var isSwitchingCamera: Boolean = false

    private var radarVisible: Boolean = true

    private var nonGameStatus: Int = 2

    private var page: Int = 1

    /**
     * Value given to setUserInfo and read back through currentText; onScreenTap brings
     * layoutService back only when it is "1".
     */
    private var channelId: String? = ""

    private var status: String? = "0"

    /**
     * Identifies the call on the server and in socket events; reject and request events with
     * another group_id are ignored. readIntentExtras uses toString() on the extra, so a missing
     * key gives the text "null", not an empty string.
     */
    @JvmField
    var groupId = ""

    private var userGameChange1: String? = ""

    private var userGameChange2: String? = ""

    /**
     * User id of the other party, from the intent. Socket gifts are shown only when sent by this
     * id, and call_help and call_watermark messages are addressed to it.
     */
    @JvmField var otherUid: String = ""

    private var viewMode: String? = ""

    private var isFirstLoad: Boolean = true

    /**
     * Set from the game picked in the GameLiveHub listener and sent as game_id with game_create or
     * play_game.
     */
    var gameId: String? = ""

    var channelName: String? = null

    private var dataToken: String? = ""

    private var agoraUid: String? = ""

    /**
     * Set from the peer's call_help event: true when the peer sent eye_open "0", false for any
     * other value. onBlurClick re-applies the blur only while this is true.
     */
    @JvmField var isFrontBlur: Boolean = true

    /**
     * Eye toggle used outside view mode "2". What reaches the peer is the opposite: turning it off
     * sends eye_open "1", turning it on sends "0".
     */
    @JvmField var isEyeOpen: Boolean = true

    /**
     * Local blur switch of view mode "2". A call_help event re-applies the blur only while this is
     * on.
     */
    @JvmField var isBlurOn: Boolean = true

    private var showControls: Boolean = true

    // 1 is Video Call, 2 is Audio Call
    @JvmField var callKind: String = ""

    /**
     * Last URL passed to setGameUrl; an empty string until then.
     */
    val gameUrl: String
        get() = linkGame

    private var gameName: String? = ""

    private var roomName: String? = ""

    private var isOffer: String? = ""

    private var calleName: String? = ""

    private var callKindHelp: String? = ""

    private var telPrefix: String? = ""

    private var userGame1: String? = ""

    private var gender: String? = ""

    private var userGame2: String? = ""

    private var dataGender: String? = ""

    private var dataUserId: String? = ""

    private var isCardEnd: String? = ""

    private var dataList: List<Any?> = ArrayList()

    private var isCanCall: String? = ""

    private var calleId: String? = ""

    private var callTypeExtra: String? = ""

    private var reason: String? = ""

    private val closeGameDialog: ConfirmDialog by lazy { createCloseGameDialog(this) }

    private val commitDialog: CommitDialog by lazy { CommitDialog(this) }

    private var isButtonGame: String? = ""

    private var isGamePlaying: String? = ""

    private var fromCountry: String? = ""

    /**
     * The four label buttons (textFirst to textFourth) and their minute texts (textFifth to
     * textEighth). Assigned in init, so the panel itself is never null, but its views start null
     * and every access here goes through ?. or a null check.
     */
    val buttonIds: CallPanel

    private val otherButtonIds: CallPanel = CallPanel()

    /**
     * Icons handed to startRaining for a jackpot of type "3", only on the sender's own screen.
     */
    private val luckyIcons: Array<Int> = arrayOf(
        R.mipmap.ic_lucky_coupon,
        R.mipmap.ic_lucky_coupon_x2,
        R.mipmap.ic_x2
    )

    // Loads the waiting-screen ad when camera and microphone are granted, otherwise asks for them.
    private fun ensureCallPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED
        ) {
            // The waiting ad loads only with no call kind set, the ad not closed before and the
            // waiting panel showing. When initData calls this, callKind is still empty because
            // readIntentExtras runs right after it, so that first decision never sees the intent's
            // type_call.
            if (callKind == "" && !hideWaitAd && binding.layoutWaiting.visibility == View.VISIBLE) {
                val nativeAdLoader = NativeAdsView()
                val nativeContentAdView: NativeAdView = binding.adsNative.nativeAdView
                val adUnitId = getString(R.string.id_admob_native_wait_call)
                nativeAdLoader.showNativeAd(this, nativeContentAdView, adUnitId, 0)
            }
            // runOnUiThread lets this check also be reached from service callbacks such as
            // onInviteReceived, which calls it on every charge step through onPermissionCheck.
            runOnUiThread { hidePermissionHint(this) }
            return
        }
        // With either permission missing, both are requested again and the hint panel is shown;
        // the panel itself then acts as a retry button that requests them once more.
        requestCameraAndAudioPermission()
        runOnUiThread { showPermissionHint(this) }
        binding.layoutPermission.setOnClickListener { view -> onPermissionRetryClick(this, view) }
    }

    /**
     * Local watermark switch flipped by onWatermarkClick. The peer receives it as is_on in a
     * call_watermark message and shows its call tip only for "1".
     */
    private var isWatermarkOn = false

    lateinit var calleeLabel: String

    /**
     * Reject counters for the four labels; in the dialogs they only feed the log line next to each
     * price.
     */
    private var countRejectVideo1: Int = 0

    private var countRejectVideo2: Int = 0

    private var countRejectVideo3: Int = 0

    private var countRejectVideo4: Int = 0

    var isCall = false

    /**
     * Set by onCallTypeApplied once a label type is open. The four label dialogs then show the
     * per-minute price and bonus instead of the send buttons.
     */
    private var isInCall = false

    /**
     * Together with callPackageType it gates the four label dialogs: while a package type other
     * than 0 is set and this is false, a tap only shows a toast.
     */
    private var packageGiftEnabled = false

    private var isAudioActive = false

    /**
     * Screen point the jackpot effect flies to, the top centre of the coupon frame. It is measured
     * 500 ms after each scheduleCloseCheck so the layout has settled.
     */
    private var jackpotX = 0f

    private var jackpotY = 0f

    private var jackpotEffects: JackpotEffects? = null

    private var callPackageType: Int = 0

    private var liveRoom: LiveRoom? = null

    private var giftDialog: GiftLiveDialogFragment2? = null

    lateinit var callerLabel: String

    private var giftAnimationView: GiftAnimationView? = null

    /**
     * Countdown of the repeat-gift bar from showGiftBanner, null while the bar is hidden. Its
     * presence also lets setPreviewVisible(false) show the coupon frame again, and onErrorCode
     * cancels it.
     */
    var callTimer: CountDownTimer? = null

    var noticeBanner: NoticeBanner? = null

    private var callDialog: CallDialog? = null

    /**
     * Timer of the ringing countdown. startWaitingCountdown cancels the previous one before
     * starting another, so only one label updater runs, and onDestroy cancels it.
     */
    var heartbeatTimer: Timer? = null

    /**
     * Gift currently being shown, built by createSendGiftModel or from a socket event. The cartoon
     * callbacks read whichever value is current when the animation starts, not the one present
     * when it was queued.
     */
    private var sendGiftModel: SendGiftModelBean? = null

    /**
     * getPicSizes uses it as a once-only flag: after the first call the cached halfWidth and
     * flatRateCount are returned unchanged.
     */
    var isGiftSent: Boolean = false

    /**
     * Cached width of the small local window; flatRateCount below holds its height. Both come from
     * getPicSizes.
     */
    private var halfWidth: Int = 0


    private var flatRateCount: Int = 0

    private var cameraRenderer: CameraRenderer? = null

    /**
     * Created in initFilter with level 0. onPrepare refreshes it when the renderer is ready, and
     * its face-ready state decides whether processFrame uses the texture path or the byte path.
     */
    var beautyHolder: BeautyController? = null

    /**
     * Where the local camera shows: true in the big container, false in the small one, null until
     * the first addGlSurfaceView. setupLocalVideo treats null like true, and
     * showLocalVideoOnCameraResumed compares against it to skip a needless swap.
     */
    var isOnline: Boolean? = null

    /**
     * coroutineContext is overridden to return this scope's context, so launch calls in this
     * activity use this scope rather than the MainScope passed to the delegation.
     */
    private val coroutineScope = MainScope()

    @JvmField var isActive = true

    var callMode = ""

    /**
     * 1 selects the front camera in initFilter, which matches
     * Camera.CameraInfo.CAMERA_FACING_FRONT; the same number is handed to CameraRenderer as the
     * camera to open.
     */
    private var cameraFacing: Int = 1

    private var remoteLabel = ""

    private var isCameraReady = true

    /**
     * Per-minute prices of label types 31 to 34, read from the intent extras g1 to g4. They fill
     * the minute texts and the label dialogs, and a reject event grows them into the offer amounts
     * amountLabel1 to amountLabel4.
     */
    private var amountPoint1 = ""

    @JvmField var amountPoint2: String = ""

    private var amountPoint3 = ""

    private var amountPoint4 = ""

    /**
     * Sale prices for the four labels. A value that is empty, "0" or equal to the matching
     * amountPoint hides the sale section of that label's dialog.
     */
    private var newAmountPoint1 = ""

    private var newAmountPoint2 = ""

    private var newAmountPoint3 = ""

    private var newAmountPoint4 = ""

    /**
     * When not empty, it appears as the note and, with a leading "+ ", as the footer of the label
     * dialogs.
     */
    private var bonusAmountPoint = ""

    /**
     * One dialog shared by the four label taps and by incoming label requests. Each use sets its
     * texts and commit listener again after show(), so whatever set them last wins.
     */
    private val priceConfirmDialog by lazy { PriceConfirmDialog(this) }

    /**
     * Creating it needs mContext, so it must not be touched before the base activity has set that
     * context.
     */
    private val bottomOverlay by lazy {
        Dialog(mContext!!, com.telteto.vgame.R.style.CustomTransparentDialogTheme)
    }

    /**
     * Name and picture URL shown while waiting, taken from the intent; calleeName holds the
     * picture URL. If either is empty both are set to null, so updateAuthDetail falls back to the
     * profile for both.
     */
    private var callerName: String? = null

    private var calleeName: String? = null

    private var callTag: String? = null

    val backgroundPanel: CallPanel

    private val foregroundPanel: CallPanel

    private val badgeIcons : Array<Int> = Array(7) { 0 }

    /**
     * true hides the coupon frame while a dialog or the preview covers the call; false shows it
     * again, but only while the repeat-gift countdown in callTimer is running.
     */
    private fun setPreviewVisible(visible: Boolean) {
        if (visible) binding.frameViewJackpotCoupon
            .visibility = View.INVISIBLE
        else if (callTimer != null) binding.frameViewJackpotCoupon
            .visibility = View.VISIBLE
    }

    // Stores the screen position of the jackpot view's top centre
    private fun updateJackpotPosition() {
        val location = IntArray(2)
        binding.frameViewJackpotCoupon.getLocationOnScreen(location)
        // Example: a 200 px wide frame whose left edge is at x 440 gives jackpotX 540, and its top
        // edge becomes jackpotY. The effect origins use the same screen coordinates.
        jackpotX = (location[0] + binding.frameViewJackpotCoupon.width / 2).toFloat()
        jackpotY = location[1].toFloat()
        Logger.log("PositionJackPot : X $jackpotX  Y $jackpotY")
    }

    fun onTopLeftClick(view: View?) {
        // Blocked while a call package is active unless package gifts are enabled; the same guard
        // heads the other three label handlers.
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        Logger.log("test btnG1 $isInCall")
        // The four label handlers share this shape and differ only in the price pair (amountPoint
        // and newAmountPoint 1 to 4), the title string and the commit callback for label 31, 32,
        // 33 or 34.
        getGiftDialog().show()
        // Before any label is bought the dialog offers the send and commit buttons; once one is
        // open (isInCall) it shows the per-minute price and, if set, the bonus instead.
        if (!isInCall) {
            getGiftDialog().setButtonsVisible(true)
            getGiftDialog().setCommitVisible(true)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_top_left))
        } else {
            getGiftDialog().setButtonsVisible(false)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_top_left))
            getGiftDialog().setPriceText(amountPoint1 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setNoteText(bonusText)
            }
        }
        Logger.log("newAmountG1 $newAmountPoint1 / AmountG1 $amountPoint1")
        // The sale section appears only for a real new price: not empty, not "0" and different
        // from the current one. Example: amountPoint1 "300" with newAmountPoint1 "250" shows the
        // sale line, while newAmountPoint1 "300" hides it.
        if (newAmountPoint1 != "" && newAmountPoint1 != "0" && newAmountPoint1 != amountPoint1) {
            Logger.log("test countRejectVdo $countRejectVideo1")
            // The logged value uses integer division and sits outside the try, so amountPoint1
            // must parse as a number here. Example: "250" gives 250 / 100 = 2, multiplied by
            // countRejectVideo1 * 50.
            Logger.log("test countRejectVdo " + amountPoint1.toDouble().toInt() / 100 * (countRejectVideo1 * 50))
            if (isInCall) {
                // Inside a paid call the price row is shown next to the sale line; before that it
                // stays hidden.
                getGiftDialog().setLinearVisible(true)
            } else {
                getGiftDialog().setLinearVisible(false)
            }
            // An exception while building the footer or sale text is only logged; the dialog keeps
            // whatever texts were set before.
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setFooterText(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint1)
                getGiftDialog().setBodyText(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setLinearVisible(false)
        }
        // Head text and commit listener are set after show() on every tap, replacing those left by
        // the previous label or request.
        getGiftDialog().setHeadText(getString(com.telteto.vgame.R.string.text_call_label))
        // CallRequestDefaultCallback serves label 31; the other three handlers pass
        // CallRequestOption32Callback, CallRequestOption33Callback and
        // CallRequestOption34Callback.
        getGiftDialog().setCommitListener(CallRequestDefaultCallback(this))
    }

    fun onTopRightClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setCommitVisible(true)
            getGiftDialog().setButtonsVisible(true)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_top_right))
        } else {
            getGiftDialog().setButtonsVisible(false)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_top_right))
            getGiftDialog().setPriceText(amountPoint2 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setNoteText(bonusText)
            }
        }
        Logger.log("newAmountG2 $newAmountPoint2 / AmountG2 $amountPoint2")
        // Same sale test as label 31, applied to the second price pair.
        if (newAmountPoint2 != "" && newAmountPoint2 != "0" && newAmountPoint2 != amountPoint2) {
            Logger.log("test countRejectVdo $countRejectVideo2")
            Logger.log("test countRejectVdo " + amountPoint2.toDouble().toInt() / 100 * (countRejectVideo2 * 50))
            if (isInCall) {
                getGiftDialog().setLinearVisible(true)
            } else {
                getGiftDialog().setLinearVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setFooterText(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint2)
                getGiftDialog().setBodyText(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setLinearVisible(false)
        }
        getGiftDialog().setHeadText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCommitListener(CallRequestOption32Callback(this))
    }

    fun onBottomLeftClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setCommitVisible(true)
            getGiftDialog().setButtonsVisible(true)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_bottom_left))
        } else {
            getGiftDialog().setButtonsVisible(false)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_bottom_left))
            getGiftDialog().setPriceText(amountPoint3 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setNoteText(bonusText)
            }
        }
        Logger.log("newAmountG3 $newAmountPoint3 / AmountG3 $amountPoint3")
        // Same sale test as label 31, applied to the third price pair.
        if (newAmountPoint3 != "" && newAmountPoint3 != "0" && newAmountPoint3 != amountPoint3) {
            Logger.log("test countRejectVdo $countRejectVideo3")
            Logger.log("test countRejectVdo " + amountPoint3.toDouble().toInt() / 100 * (countRejectVideo3 * 50))
            if (isInCall) {
                getGiftDialog().setLinearVisible(true)
            } else {
                getGiftDialog().setLinearVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setFooterText(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint3)
                getGiftDialog().setBodyText(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setLinearVisible(false)
        }
        getGiftDialog().setHeadText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCommitListener(CallRequestOption33Callback(this))
    }

    fun onBottomRightClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setCommitVisible(true)
            getGiftDialog().setButtonsVisible(true)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_bottom_right))
        } else {
            getGiftDialog().setButtonsVisible(false)
            getGiftDialog().setTitleText(getString(com.telteto.vgame.R.string.text_send_label_bottom_right))
            getGiftDialog().setPriceText(amountPoint4 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setNoteText(bonusText)
            }
        }
        Logger.log("newAmountG4 $newAmountPoint4 / AmountG4 $amountPoint4")
        // Same sale test as label 31, applied to the fourth price pair.
        if (newAmountPoint4 != "" && newAmountPoint4 != "0" && newAmountPoint4 != amountPoint4) {
            Logger.log("test countRejectVdo $countRejectVideo4")
            Logger.log("test countRejectVdo " + amountPoint4.toDouble().toInt() / 100 * (countRejectVideo4 * 50))
            if (isInCall) {
                getGiftDialog().setLinearVisible(true)
            } else {
                getGiftDialog().setLinearVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setFooterText(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint4)
                getGiftDialog().setBodyText(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setLinearVisible(false)
        }
        getGiftDialog().setHeadText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCommitListener(CallRequestOption34Callback(this))
    }

    fun loadWaitCallNativeAd(view: View?) {
        // Loads the waiting-screen native ad with no checks, unlike ensureCallPermissions, which
        // first looks at permissions, call kind, the closed flag and the waiting panel.
        val nativeAdsView = NativeAdsView()
        val nativeContentAdView: NativeAdView = binding!!.adsNative.nativeAdView
        val adUnitId = getString(com.telteto.vgame.R.string.id_admob_native_wait_call)
        nativeAdsView.showNativeAd(this, nativeContentAdView, adUnitId, 0)
    }

    /**
     * Local state and the icon flip on every tap, but the peer is told only when
     * UserPreferences.getUseRcOrSocket() returns "1"; is_on is sent as "1" or "0".
     */
    fun onWatermarkClick(view: View?) {
        val call = ChatRcWaterMarkCall()
        if (!this.isWatermarkOn) {
            this.isWatermarkOn = true
            call.is_on = "1"
            binding!!.btnWaterMarkLive.setImageResource(com.telteto.vgame.R.mipmap.ic_watermark_live_open)
        } else {
            this.isWatermarkOn = false
            call.is_on = "0"
            binding!!.btnWaterMarkLive.setImageResource(com.telteto.vgame.R.mipmap.ic_watermark_live_close)
        }

        if (TextUtils.equals(UserPreferences.getUseRcOrSocket(), "1")) {
            ChatSocketManager.emitSendDataPm(
                "call_watermark", otherUid, mapOf("is_on" to call.is_on)
            )
        }
    }

    fun getPicSizes(): List<Int> {
        // Computed once and then cached: the width is 60% of half the screen width, the height a
        // quarter of the screen height less 27 dp. Example: a 1080-wide screen gives 540 * 0.6 =
        // 324, a 2400-high one gives 600 minus 27 dp in pixels.
        if (!isGiftSent) {
            val i = App.screenWidth / 2
            halfWidth = (i.toDouble() * 0.6).toInt()
            flatRateCount =
                App.screenHeight / 4 - AppUtils.dpToPx(27, mContext!!)
            isGiftSent = true
        }
        return listOf(halfWidth, flatRateCount)
    }

    override fun getViewBinding(): VideoActivityBinding {
        return VideoActivityBinding.inflate(layoutInflater)
    }

    fun initAllForAr() {
        Logger.log("VideoServiceActivity - initAllForAr()")
        // onResume and onPause start and stop this lateinit accelerometer, so this must run before
        // the first onResume.
        mAccelerometer = Accelerometer(mContext!!)
        Logger.log("isCheckSTLicense=" + this.callMode + " (0=false, 1=true, 2=null)")
        LicenseChecker.checkLicense(mContext)
    }

    fun initFilter() {
        // Sets the shared processor up for external OES camera textures. For the front camera the
        // flip and rotation matrices are mirrored vertically while the rotation mode is left
        // unmirrored; the back camera gets the opposite pair. onPreviewStarted sets them again
        // once the opened camera id is known.
        this.gameManager = GameManager.getInstance()
        gameManager?.setTextureType(com.faceunity.core.enumeration.FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE)
        gameManager?.setCameraPosition(
            if (this.cameraFacing == 1) com.faceunity.core.enumeration.CameraFacingEnum.CAMERA_FRONT
            else com.faceunity.core.enumeration.CameraFacingEnum.CAMERA_BACK
        )

        gameManager?.setPreviewRotation(CameraUtils.getCameraOrientation(this.cameraFacing))
        gameManager?.setFpsMarkEnabled(true)
        gameManager?.setReadBackSync(true)
        gameManager?.setFlipRotation(
            if (this.cameraFacing == 1) com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
            else com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0
        )
        gameManager?.setRotation(
            if (this.cameraFacing == 1) com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
            else com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0
        )
        gameManager?.setRotationMode(
            if (this.cameraFacing == 1) com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0
            else com.faceunity.core.enumeration.FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
        )
        // The processor does not create its own EGL context; its init is called from
        // onSurfaceCreated of the camera renderer instead.
        gameManager?.setCreateEglContext(false)
        this.gameManager?.setRenderListener(createCallbackListener())

        Logger.log("initFilter: mFURenderer $gameManager")
        // The beauty controller starts at level 0; onPrepare refreshes it each time the renderer
        // is prepared.
        this.beautyHolder = BeautyController(0)

    }

    fun isSwitchOn(): Boolean {
        // Reports isCall, set from the intent's iscall extra; true shows the calling panel in
        // initData, false the invite panel.
        return isCall
    }

    private fun isCallCenter(from: String): Boolean {
        val userType = this.authDetail?.data?.user_type
        Logger.log("Video service isCallCenter(from=$from) user_type=$userType")
        // True only for user_type 8; the from text just labels the log. Callers show the
        // call-center button when this returns false.
        return this.authDetail?.data?.user_type == 8
    }

    val isPackageGiftEnabled: Boolean
        get() {
            return packageGiftEnabled
        }

    val currentText: String?
        get() {
            return channelId
        }

    val canEndCall: Boolean
        get() {
            return canEnd
        }

    private lateinit var mGLSurfaceView: GLSurfaceView

    var callPlayer: CameraRenderer? = null

    private var faceBeautyParams: FaceBeautyParams? = null

    var isPlaying: Boolean = false

    private var callState: Int = 2


    @JvmField
    var callDuration = 0

    fun addGlSurfaceView(inBigView: Boolean) {
        Logger.debug("addGLSurfaceInBigView(boolean=$inBigView)")
        isOnline = inBigView
        // A new surface is made on every call, and both containers are emptied first, so no old
        // surface or remote view stays attached to either one.
        mGLSurfaceView = GLSurfaceView(mContext)
        binding.remoteVideo.removeAllViews()
        binding.localVideoB.removeAllViews()
        // The small window is made visible only once the remote user has joined; before that it
        // keeps its earlier visibility.
        if (agoraEngine != null && agoraEngine!!.isRemoteJoined()) {
            binding.fLocalVideoB.visibility = View.VISIBLE
            binding.localVideoB.visibility = View.VISIBLE
            Logger.debug("addGLSurfaceInBigView set show fLocalVideoB, localVideoB")
        }
        when (isOnline) {
            // Local big: the camera goes into remoteVideo and the remote stream into the small
            // localVideoB. Local small: the reverse, with the remote stream filling remoteVideo.
            true -> {
                binding.remoteVideo.addView(mGLSurfaceView)
                if (agoraEngine != null) {
                    if (agoraEngine!!.isRemoteJoined()) {
                        agoraEngine!!.setupRemoteView(
                            application,
                            binding.localVideoB,
                            remoteUid
                        )
                    }
                }
            }

            else -> {
                if (agoraEngine != null) {
                    if (agoraEngine!!.isRemoteJoined()) {
                        agoraEngine!!.setupRemoteView(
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

    // Rebuilds the camera display where the local video now stands (big until it is moved).
    fun setupLocalVideo() {
        // Called through onGameReady from outside; it rebuilds the surface and renderer, not just
        // the view placement.
        setCameraDisplay(isOnline != false)
    }

    // The remote stream goes in whichever container the local surface does not use.
    fun applyRemoteUser(uid: Int) {
        remoteUid = uid
        agoraEngine?.setupRemoteView(application, if (isOnline == true) binding.localVideoB else binding.remoteVideo, uid)
    }

    // The mute button is selected while muted, so it is toggled only when it disagrees.
    fun applyVoiceEnabled(enabled: Boolean) {
        // Example: the button is selected (muted) and enabled is true, so mute is toggled off;
        // when unmuted and enabled is true, nothing changes.
        if (binding.ivMute.isSelected == enabled) agoraEngine?.toggleMute(binding.ivMute)
    }

    // Leaves the channel and joins it again with the stored token, channel name and uid.
    fun retryConnect() {
        agoraEngine?.leaveChannel()
        onRejoinClick(this)
    }

    fun createCallbackListener(): FURendererListener {
        return object : FURendererListener {
            override fun onPrepare() {
                // onPrepare refreshes the beauty settings each time the renderer is prepared; the
                // tracking, release and fps callbacks are ignored.
                beautyHolder?.refresh()
            }

            override fun onTrackStatusChanged(state: FUAIProcessorEnum, code: Int) {
            }

            override fun onRelease() {
            }

            override fun onFpsChanged(progress: Double, total: Double) {
            }
        }
    }

    fun isVoiceCall(): Boolean {
        var isVoice = false
        try {
            // Voice means typeCall "2" or 2000 to 2999: "2500" is voice, "31" is not, and an empty
            // or non-numeric value fails toInt and counts as video.
            typeCall.toInt().let {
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
        if (name == null) {
            return
        }
        // The same name goes on the no-answer, nickname and main name views; a null name leaves
        // all three as they were.
        binding.noanswerName.text = name
        binding.tvNickName.text = name
        binding.name.text = name
    }

    /**
     * Set the other user's image
     */
    fun setOtherUserImg(imgUrl: String?) {
        Logger.debug("Video service setOtherUserImg(imgUrl=$imgUrl)")
        if (imgUrl == null) {
            return
        }
        // Circle avatar on both icons, and the same picture loaded as a center-cropped bitmap for
        // the background.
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
        // Order matters: addGlSurfaceView makes a new mGLSurfaceView, GLSurfaceView needs the EGL
        // client version set before setRenderer, and the render mode can only be set after
        // setRenderer.
        addGlSurfaceView(showLocalVdoInBigView)
        faceBeautyParams = FaceBeautyParams()
        mGLSurfaceView.setEGLContextClientVersion(2)
        callPlayer = CameraRenderer(
            this,
            cameraFacing,
            mGLSurfaceView,
            object : CameraRenderer.CameraCallback {
                override fun onSurfaceCreated() {
                    // Each new surface initialises the frame processor again, and onRelease below
                    // releases it, so every rebuild of the display pairs one init with one
                    // release.
                    gameManager?.init(mContext)
                }

                override fun onSurfaceChanged(width: Int, height: Int) {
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
                    // Returns 0 when pixels is null or gameManager is null.
                    var output: Int? = 0
                    pixels?.let {
                        if (gameManager != null) {
                            // The blur type changes only when defaultFlag is above 1. A face score
                            // of 0.95 or more sets blur type 3 with the blur mask; anything lower
                            // sets blur type 2 without it. Nothing is written when the level already
                            // matches or when the config is null, so the config is not rewritten
                            // on every frame.
                            if (Defaults.defaultFlag > 1) {
                                // update beauty level according to rate
                                if (FUAIKit.getInstance().getFaceProcessorGetConfidenceScore(0) >= 0.95) {
                                    if (!(FURenderKit.getInstance().faceBeauty != null && FURenderKit.getInstance().faceBeauty?.blurType == 3)) {
                                        FURenderKit.getInstance().faceBeauty?.setBlurType(3)
                                        FURenderKit.getInstance().faceBeauty?.setEnableBlurUseMask(true)
                                    }
                                } else {
                                    if (!(FURenderKit.getInstance().faceBeauty != null && FURenderKit.getInstance().faceBeauty?.blurType == 2)) {
                                        FURenderKit.getInstance().faceBeauty?.setBlurType(2)

                                        FURenderKit.getInstance().faceBeauty?.setEnableBlurUseMask(false)
                                    }
                                }
                            }
                            System.nanoTime()
                            // With the face processor ready the texture path is used; otherwise
                            // the raw camera bytes are processed. Both return the output texture
                            // id handed back to the renderer.
                            output = if (beautyHolder != null && beautyHolder!!.isFaceReady()) {
                                gameManager!!.processFrameTexture(faceW, faceH, mirror)
                            } else {
                                gameManager!!.processFrameBytes(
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
                    // callState is reused to hold the id of the camera actually opened (1 front, 0
                    // back, as in Camera.CameraInfo), replacing any value read from the intent.
                    callState = cameraId
                    if (gameManager != null) {
                        gameManager?.setCameraPosition(
                            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
                        )
                        gameManager?.setPreviewRotation(
                            CameraUtils.getCameraOrientation(
                                cameraId
                            )
                        )

                        gameManager?.setFlipRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) FUTransformMatrixEnum.CCROT0_FLIPVERTICAL else FUTransformMatrixEnum.CCROT0)
                        gameManager?.setRotation(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) FUTransformMatrixEnum.CCROT0_FLIPVERTICAL else FUTransformMatrixEnum.CCROT0)
                        // Both branches choose FLIPVERTICAL, so without mirroring the rotation
                        // mode is a vertical flip on either camera; when mirror is set it becomes
                        // CCROT0 on either camera.
                        gameManager?.setRotationMode(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) FUTransformMatrixEnum.CCROT0_FLIPVERTICAL else FUTransformMatrixEnum.CCROT0_FLIPVERTICAL)
                        if (mirror) {
                            gameManager?.setRotationMode(if (callState == Camera.CameraInfo.CAMERA_FACING_FRONT) FUTransformMatrixEnum.CCROT0 else FUTransformMatrixEnum.CCROT0)
                        }
                    }
                }

                override fun onRelease() {
                    if (gameManager != null) {
                        gameManager!!.release()
                    }
                }
            })
        callPlayer!!.pushToAgora = true
        mGLSurfaceView.setRenderer(callPlayer)
        mGLSurfaceView.keepScreenOn = true
        // RENDERMODE_WHEN_DIRTY draws only when requestRender is called, not continuously;
        // keepScreenOn holds the screen on while this surface is attached.
        mGLSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    fun checkCameraPermission() {
        Logger.debug("VideoServiceActivity checkPermissionCAMERA")
        // No permission is read here: it only hides the RlMes2 panel and the renderer's dialog.
        binding.RlMes2.setVisibility(View.GONE)
        callPlayer?.hideDialog()
    }

    var bitrate: Int = 0

    var lastStatus = 0

    private var callPlayMode = 0

    @JvmField var otherUserId: String = ""

    private var isConnected = false

    private var remoteName = ""

    private var linkGame = ""


    val callEndDialog by lazy {
        // Not cancelable, so it closes only through its buttons or the dismiss calls in
        // resetCallState, the play_game success and the game_cancel failure.
        ConfirmDialog(this).apply { setCancelable(false) }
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
        // A running blink is cleared first so two listeners never swap the icon at the same time.
        if (binding.videoItemTime.animation != null) {
            binding.videoItemTime.clearAnimation()
        }
        // Alpha stays at 1, so the animation only serves as a 500 ms ticker. Each repeat bumps the
        // counter: odd repeats show drawableId and even ones the white coupon, the first swap
        // coming after 500 ms.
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

    fun getFirstAmount() = newAmountPoint1

    fun getSecondAmount() = newAmountPoint2

    fun getThirdAmount() = newAmountPoint3

    fun getFourthAmount() = newAmountPoint4

    fun getOldCallType() = callKind

    fun getPresenterBase() = mPresenter

    fun setCallTypeLabel(label: String) {
        callId = label
    }

    fun getGiftModel() = sendGiftModel

    /**
     * Returns the shared price-confirm dialog used by the label flows, not the gift dialog
     * fragment held in giftDialog.
     */
    fun getGiftDialog() = priceConfirmDialog

    // Same ticking task the accept path starts: one step a second updates the call time.
    fun startCallTimer() {
        Timer().schedule(CallTimerTask(this), 0, 1000)
    }

    fun setSpeakerOn(speakerOn: Boolean) {
        isConnected = speakerOn
    }

    fun setCallDuration(duration: Int) {
        callDuration = duration
    }

    /**
     * Example: amountPoint1 "300" shows "300" followed by a space and the per-minute text; an
     * empty price leaves only the space and the unit.
     */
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
        // Writes remoteUid, not a call type; setCallType(String) below is the one that sets
        // callKind.
        remoteUid = callType
    }

    fun setVideoWidth(width: Int) {
        // Width lands in lastStatus and is read back through videoWidth2; the height below goes
        // into bitrate and videoHeight2.
        lastStatus = width
    }

    fun setVideoHeight(height: Int) {
        bitrate = height
    }

    private var parent: String? = null

    fun setGameUrl(url: String) {
        linkGame = url
    }

    // Play type "1" is a created game, which needs a confirmed cancel before it is closed.
    fun setPlayType(playType: String?) {
        isGamePlaying = playType
    }

    fun getRemoteName(): String {
        return remoteName
    }

    private var userCallId = ""

    var typeCall = ""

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
        // Shared end of a game: closes the confirm dialog, hides and blanks the web view, restores
        // the game button, and through scheduleCloseCheck measures the jackpot target again once
        // the layout settles.
        callEndDialog.dismiss()
        binding.parentWebView.visibility = View.GONE
        binding.webViewGame.loadUrl("about:blank")
        binding.ivGame.setBackgroundResource(R.drawable.bg_cicle_menu_right)
        parent = ""
        scheduleCloseCheck()
    }

    // Ends the call, or asks for confirmation first when a remote user is set.
    fun hangUpCall() {
        // noAnswer is a Ref so the dialog callback sees the value taken now: true when no
        // connected time was recorded (callDuration 0).
        val noAnswer = Ref.BooleanRef()
        noAnswer.element = callDuration == 0
        // A user whose getIsVj() is "2" cannot hang up on a known remote user until canEnd or
        // isCallActive is set; onHangupClick checks the same before calling this.
        if (((!canEnd && (!isCallActive))) && (remoteUid != 0)) {
            if (UserPreferences.getIsVj() == "2") {
                toastShow(getString(R.string.text_can_not_hangup))
                return
            }
        }
        // With no remote user (0 or less) the call ends at once as end_by_self; otherwise the user
        // confirms in a dialog first.
        if (remoteUid <= 0) {
            CallEndService.instance?.endCall("end_by_self", noAnswer.element,
                "vc >> IsCall Click popupCallEnd")
        } else {
            var userName = ""
            var duration = 0
            // A missing profile throws inside the try before duration is copied, so the message
            // then shows an empty name and a duration of 0 instead of failing.
            try {
                userName = authDetail!!.data.user_name
                duration = callDuration
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Every "00:00" in the formatted duration becomes "00"; the end-call words follow,
            // then the other user's name on a new line.
            val message =
                (mContext.getString(R.string.text_end_call_popup_call) + " " + DeviceInfo.getHMS(
                    duration.toLong()
                ).replace(
                    "00:00",
                    "00",
                    false
                ) + " " + mContext.getString(R.string.text_end_call_popup_s)
                        + System.getProperty("line.separator") + userName)
            val callEndConfirmDialog = ConfirmDialog(mContext)
            callEndConfirmDialog.show()
            callEndConfirmDialog.setListener(EndCallDialogCallback(callEndConfirmDialog, noAnswer))
            callEndConfirmDialog.setDescription(message)
            callEndConfirmDialog.setTitle(mContext.getString(R.string.text_end_call_popup))
        }
    }

    fun createSendGiftModel(bean: GiftLiveBean.MoreGiftBean): SendGiftModelBean? {
        // Sender fields come from the local preferences and receiver fields from the gift bean.
        // For action_type "6" the random gift's id and picture replace the normal ones, and the
        // gachapon user and coupon fields start empty.
        sendGiftModel = SendGiftModelBean().also { it.setUser_id(UserPreferences.getUserId()) }
        sendGiftModel?.setUser_name(UserPreferences.getNickname())
        sendGiftModel?.setUser_pic(UserPreferences.getIcon())
        sendGiftModel?.setOther_user_id(otherUid)
        sendGiftModel?.setIs_vip(UserPreferences.getUserIsVip())
        sendGiftModel?.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"))
        sendGiftModel?.setVip_rank(UserPreferences.getVipRank())
        if (bean.getAction_type() == "6") {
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
        // The same instance is also kept in sendGiftModel, so the caller and the cartoon callbacks
        // share it.
        return sendGiftModel
    }

    fun prepareCallView() {
    }

    val optionPanelLabels: CallPanel

    private var isStreamFlag = false

    private var callStateHolder: JackpotEffects? = null

    private var isConnected2 = false

    private var hasPendingOffer = false

    private var volume = 0f

    private var balance = "0"

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private var gameDialog: GameLiveDialogFragment? = null

    @JvmField var balance2: String = ""

    private var isVj = ""

    private var inviteText: String = ""

    override fun beforeOncreate() {
        super.beforeOncreate()

        // Runs before the window is created, so the counter already includes this screen when
        // initData starts.
        counter()

        Logger.log("VideoService getPermissionForSS ${AppPreferences.getCpPermissionSs()}")

        // FLAG_SECURE blocks screenshots and screen recording of this window when the preference
        // is "0"; any other value clears it.
        if(AppPreferences.getCpPermissionSs()=="0"){
            window.setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }else{
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    // Counts the call screens opened in this process.
    private fun counter() {
        AppState.counter++
    }

    fun getCallStatus(): String = balance

    private var timer: Timer? = null

    var announceFragment: NoticeBanner? = null

    var callId: String? = null

    private var amountOldText: String = ""

    private var giftName: String = ""

    /**
     * Writes hasPendingOffer: a reject event for a label grows its price only while this is true,
     * and then clears it.
     */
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

    fun updateCallButtons(buttonId: String?, status: String) {
        // Status "1" (request sent) greys all four buttons and marks the named one as in progress;
        // any other status only resets the named button's text to open. Example: ("32", "1") greys
        // all four and puts the process text on textSecond.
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
        // Returns "1" when all four panel layouts are visible, else "2"; a null layout counts as
        // hidden because null is not true.
        if (buttonIds.layoutBottom?.isVisible == true && buttonIds.layoutLeft?.isVisible == true &&
            buttonIds.layoutRight?.isVisible == true && buttonIds.layoutCenter?.isVisible == true) {
            return "1"
        } else {
            return "2"
        }
    }

    private var remoteId: String? = null


    fun getGameHelper(): FaceBeautyParams? = faceBeautyParams  // Getter for analytics helper

    private var callerName2: String = ""

    fun setUserInfo(userData: String) {
        channelId = userData
    }

    fun getGroupId(): String = groupId

    fun getRemoteId(): String? = remoteId

    fun getRoomTitle(): String = inviteText

    fun setRoomTitle(label: String) { inviteText = label }

    fun readIntentExtras() {
        agoraUid = UserPreferences.getUserId()
        // Marks the call screen as open in the companion until onDestroy clears it.
        isVideoOpen = true
        binding.tvMes3.isSelected = true
        val extras = intent.extras
        if (extras != null) {
            try {
                this.callerName2 = extras.getString("user_name", "")
                // toString() on a missing extra yields the text "null", so is_vj, group_id,
                // data_token, channel_name and otherUid never end up null here.
                isVj = extras.getString("is_vj").toString()
                // A missing or non-numeric state keeps the earlier callState.
                callState = extras.getString("state")?.toIntOrNull() ?: callState
                groupId = extras.getString("group_id").toString()
                balance2 = extras.getString("balance", "")
                dataToken = extras.getString("data_token").toString()
                channelName = extras.getString("channel_name").toString()
                otherUid = extras.getString("otherUid").toString()
                isCall = extras.getBoolean("iscall", false)
                isStreamFlag = extras.getBoolean("isStream", false)

                // Keys checked with containsKey keep their defaults when absent, unlike the plain
                // reads above.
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

                // Both values must be present; if either is empty both are dropped, so name and
                // picture then both come from the profile.
                if (callerName == "" || calleeName == "") {
                    callerName = null
                    calleeName = null
                }

            } catch (e: Exception) {
                // Any exception ends the reading early; fields read before it keep their new
                // values and the rest keep their old ones.
                e.printStackTrace()
                Logger.log("TryCatchVdoServ")
            }
        }

        Logger.log("setValueDefault : $isCall $callKind $remoteUid")
    }

    fun getMipmapResId(context: Context, resourceName: String): Int {
        val resources = context.resources
        val packageName = context.packageName
        // Returns 0 when no mipmap has that name, which is getIdentifier's value for not found.
        return resources.getIdentifier("mipmap/$resourceName", null, packageName)
    }

    fun updateAuthDetail() {
        val authdetail = authDetail
        if (authdetail != null) {
            // Intent values for picture and name take precedence over the profile.
            setOtherUserImg(calleeName ?: authdetail!!.data.user_logo)
            setOtherUserName(callerName ?: authdetail!!.data.user_name)

            giftDialog?.setUserInfo(otherUid, authdetail!!.data.user_name)

            // The ID line shows only when callPlayMode is 1, as set by setCallStatus(Int);
            // otherwise it is cleared.
            if (callPlayMode == 1) {
                binding.tvIdx.text = "CallPlay ID " + authdetail!!.data.user_id
            } else {
                binding.tvIdx.text = ""
            }

            isVj = UserPreferences.getIsVj()

            if (callKind == "2") {
                binding.flBlur.visibility = View.VISIBLE
            }

            // With a remote user known, the blur button shows for every call kind except "2".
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

            // VIP data is stored as JSON next to the user's id, name and picture in the local user
            // store.
            val vipDataMap: MutableMap<String, String> = HashMap()
            vipDataMap["is_vip"] = isVip
            vipDataMap["vip_rank"] = vipRank
            vipDataMap["vip_rank_image"] = vipImage

            val gson = Gson()
            val vip = gson.toJson(vipDataMap)
            UserDao.save(this, UserInfo2(userid, userName, Uri.parse(userPic).toString(), vip))

            // Price hints show only when isCall is false, before a remote user joins and while
            // AppPreferences.isReady is false.
            if (!isCall) {
                Logger.log("test videoAc remoteId $remoteUid")
                Logger.log("test videoAc AppData.openReviewApp ${AppPreferences.isReady}")

                // A profile whose is_vj is "2", seen by a user whose own value is not "2", gets
                // flat-rate hints: callKind "1" uses the video prices, any other kind the voice
                // prices. text_flat_call receives the flat minutes first and the flat price
                // second.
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
                    // When neither side is "2", a single coupon hint replaces the flat-rate lines.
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

    // The calling panel shows only while this side is still ringing; the ringtone stops with it.
    private fun setCallingState(calling: Boolean) {
        binding.layoutCalling.visibility = if (calling) View.VISIBLE else View.GONE
        if (!calling) agoraEngine?.stopRingtone()
    }

    // Once the call runs, the ringing, invite and waiting panels give way to the call itself.
    private fun refreshCallState() {
        setCallingState(false)
        binding.layoutInvite.visibility = View.GONE
        binding.layoutIncomingCall.visibility = View.GONE
        binding.layoutWaiting.visibility = View.GONE
    }

    // Moves the local video into a small draggable window in the top-end corner
    fun showSmallLocalVideo() {
        agoraEngine?.setCallType(callKind)
        setCallingState(false)
        binding.viewCallOverlay.visibility = View.GONE
        // Size is the cached getPicSizes pair, placed 27 dp from the top and 5 dp from the end.
        val size = getPicSizes()
        val params = FrameLayout.LayoutParams(size[0], size[1])
        params.setMargins(0, AppUtils.dpToPx(27, mContext!!), AppUtils.dpToPx(5, mContext!!), 0)
        params.gravity = Gravity.TOP or Gravity.END
        binding.fLocalVideoB.layoutParams = params
        val dragHelper = DragHelper(binding.fLocalVideoB, this)
        // The container must already be laid out; before layout its width and height read as 0 and
        // the drag bounds would be empty.
        dragHelper.setParentSize(binding.flVideoContainer.width, binding.flVideoContainer.height)
        dragHelper.edgeInset = AppUtils.dpToPx(5, mContext!!)
        dragHelper.setViewSize(size[0], size[1])
        dragHelper.setOnDragListener(object : DragHelper.OnDragListener {
            override fun onDragEnd() {
                if (isPlaying) {
                    launch { }
                }
            }
        })
        // false moves the camera into the small window; showLocalVideoOnCameraResumed returns
        // early when it is already there or the call is voice.
        showLocalVideoOnCameraResumed(false)
    }

    fun setupWebView(url: String?) {
        val ws: WebSettings = binding.webViewGame.settings
        // JavaScript, DOM storage and mixed content are enabled for the game page; an initial
        // scale of 1 with wide viewport and overview mode lets the page fit the screen width.
        ws.javaScriptEnabled = true
        ws.allowFileAccess = true
        ws.displayZoomControls = false
        ws.builtInZoomControls = false
        ws.loadWithOverviewMode = true
        ws.useWideViewPort = true
        ws.setSupportMultipleWindows(false)
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.setGeolocationEnabled(true)
        ws.domStorageEnabled = true
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webViewGame.setInitialScale(1)
        // Registered under the name "android", so page script reaches closeGame as
        // window.android.closeGame().
        binding.webViewGame.addJavascriptInterface(WebJsInterface(), "android")
        WebAppBridge.addBridge(binding.webViewGame, this)

        binding.webViewGame.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Deep links go to DeepLinkHelper; any other URL loads in this same view instead
                // of an outside browser. The String overload serves older WebView versions and the
                // request overload newer ones.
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

            // The handler is only ever cancelled: whichever button is pressed, a page with a
            // certificate error does not load, and until a button is pressed the load waits.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                Logger.log("onReceivedSslError")
                val builder = AlertDialog.Builder(mContext).create()
                var message = "Certificate error."
                // Error kinds not listed keep the general message.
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
                // Tell the user about the certificate error; the page is not loaded
                message += " The page will not be loaded."
                builder.setMessage(message)
                builder.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    "OK"
                ) { dialog, which ->
                    Logger.log("CHECK : Button ok pressed")
                    handler.cancel()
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

        // Registers the view with the Mobile Ads SDK before the page loads, so ads inside the game
        // page can use it.
        MobileAds.registerWebView(binding.webViewGame)
        binding.webViewGame.loadUrl(url)
    }

    var isWhoPlay = false

    var connectedStatus = 0

    var isCloseDialog = false

    @JvmField
    var callStatus = 0

    var remoteWidth = 0

    var isHideFlatCall = false

    var isHideFlat = false

    var scaleFactor: Float = 0F



    var sessionId: String? = null

    private var rtcEngine: PreferenceStore? = null

    private var bonusTimer: CountDownTimer? = null

    private var lastGift: SendGiftModelBean? = null

    var isArEnabled = false

    var remoteHeight = 0


    var optionMode = 0

    var isWebLoaded: Boolean? = null

    var isFreeCall = false

    var isShowFlatRate = true

    var promoMode = 2

    var minuteBalance = 1

    var totalPrice = "0"

    var isUserCallLabel = ""

    var labelStyle = ""

    var priceOld = ""

    var baseMinuteCall = ""

    var flatRateMinute = ""

    var coupon = ""

    var isDeduct = ""

    var listTypeCall: List<*> = ArrayList<Any?>()

    var freeCallFlag = ""

    var videoState = ""

    var totalAmount = ""

    var roomId: String? = null

    var token: String? = null

    /**
     * Views of the full label bar, filled when onSessionInfo inflates a label layout and null
     * until then.
     */
    val callLabelViews = CallLabelViews()

    /**
     * Views of the small label bar; only layoutLabel and the four item views are ever filled.
     */
    val callLabelSmallViews = CallLabelViews()

    // Both label bars (full and small) show or hide together.
    private fun setCallLabelShown(shown: Boolean) {
        val visibility = if (shown) View.VISIBLE else View.GONE
        callLabelViews.layoutLabel?.visibility = visibility
        callLabelSmallViews.layoutLabel?.visibility = visibility
    }

    // The billing mark (jifei) tells this side that the other one pays for a label call.
    private fun setCallFlagVisible(visible: Boolean) {
        binding.jifei.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // A bought label type makes this a paid call: the label dialogs show its prices from now on.
    private fun onCallTypeApplied() {
        isInCall = true
    }

    // The label guide is shown once per install.
    private fun shouldShowGuide(): Boolean = !Prefs.getBoolean(KEY_LABEL_GUIDE, false)

    // The guide overlay covers the call until tapped; moving the local video to its small window
    // also hides it.
    private fun showGuide() {
        // The flag is written before the overlay shows, so the guide appears at most once even if
        // the screen closes before it is tapped.
        Prefs.putBoolean(KEY_LABEL_GUIDE, true)
        binding.viewCallOverlay.visibility = View.VISIBLE
        binding.viewCallOverlay.setOnClickListener { it.visibility = View.GONE }
    }

    // Each label item (31-34) opens its price dialog, on the full and the small bar alike.
    private fun bindCallLabelClicks() {
        for (views in listOf(callLabelViews, callLabelSmallViews)) {
            views.layoutType31?.setOnClickListener { view -> onTopLeftClick(view) }
            views.layoutType32?.setOnClickListener { view -> onTopRightClick(view) }
            views.layoutType33?.setOnClickListener { view -> onBottomLeftClick(view) }
            views.layoutType34?.setOnClickListener { view -> onBottomRightClick(view) }
        }
    }

    override fun initData(bundle: Bundle?) {
        Logger.log("initData=> Video")

        // Lets the call screen show over the lock screen and keeps the screen on; on API 27 and up
        // setShowWhenLocked and setTurnScreenOn below do the same.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )

        // The user's own id is drawn as the watermark text over the call.
        binding.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUserId())

        Handler(Looper.getMainLooper())

        // Cancels App's kill-app countdown now that a call screen is open.
        App.getInstance().cancelKillAppCountDown()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        setContentView(binding.root)
        rtcEngine = PreferenceStore(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Initialize the parameter builder for PIP mode
            pipParamsBuilder = PictureInPictureParams.Builder()
        }

        // initAllForAr runs before initFilter, and both run before the permission check and the
        // intent reading.
        initAllForAr()
        initFilter()

        ensureCallPermissions()

        // Fills otherUid, groupId, the prices and callKind that everything after this depends on.
        readIntentExtras()

        // Shows the g1 to g4 prices just read, on whichever minute texts exist.
        updateMinuteTexts()

        // With isDelayedInit set, the channel is joined 500 ms later with the intent's token,
        // channel name and the user's own id.
        if (isDelayedInit) {
            Handler(mainLooper).postDelayed({ onRejoinClick(this) }, 500)
        }

        // Drives the floating images, coupons and jackpot effects drawn in the coupon frame.
        callStateHolder = JackpotEffects(mContext, binding.frameViewJackpotCoupon)

        GiftListPresenter(this).loadGiftList()

        // Relies on otherUid already being filled by readIntentExtras above.
        giftDialog = GiftLiveDialogFragment2.newInstance(mContext, otherUid)

        binding.llgiftcontent.setGiftItemRes(R.layout.gift_animation_item)

        // The listener is registered before the service is told (callListener.onCallEnded) at the
        // end of the setup, so the engine it hands back finds it in place.
        ServiceCallbacks.setOnServiceListener(object :
            ServiceCallbacks.ServiceListener {
            override fun onSessionInfo(
                typeCall: String,
                isUserCallLabel: String,
                closeDialog: Boolean,
                hideFlatCall: Boolean,
                amountOld: String,
                whoPlay: Boolean,
                multiTypeCall: List<*>,
                status: Int,
                baseMinuteCall: String,
                width: Int,
                height: Int,
                flatMinute: String,
                webLoaded: Boolean,
                nextGold: String
            ) {
                // The session values are stored first, so the UI blocks below and later taps read
                // the current ones.
                this@VideoServiceActivity.typeCall = typeCall
                this@VideoServiceActivity.isUserCallLabel = isUserCallLabel
                isHideFlatCall = hideFlatCall
                priceOld = amountOld
                isCloseDialog = closeDialog
                isWhoPlay = whoPlay
                listTypeCall = multiTypeCall
                callStatus = status
                this@VideoServiceActivity.baseMinuteCall = baseMinuteCall
                remoteWidth = width
                remoteHeight = height
                flatRateMinute = flatMinute
                isWebLoaded = webLoaded
                Logger.log("onViewCreate typeCall : $typeCall")
                Logger.log("onViewCreate isUserCallLabel : $isUserCallLabel")
                Logger.log("onViewCreate isWhoPlay : $isWhoPlay")
                Logger.log("onViewCreate priceOld : $priceOld")
                Logger.log("onViewCreate priceOld : $priceOld")
                Logger.log("onViewCreate listTypeCall : $listTypeCall")
                Logger.log("onViewCreate iscall : $isCall")
                Logger.log("onViewCreate test : " + typeCall + " " + isFreeCall + " " + minuteBalance + " " + whoPlay)
                Logger.log("onViewCreate baseMinuteCall : $baseMinuteCall")
                Logger.log("onViewCreate flatRateMinute : $flatRateMinute")
                // View updates are posted to the main thread with runOnUiThread.
                runOnUiThread(Runnable {
                    // While AppPreferences.isReady is set, the call info and option panels stay
                    // hidden.
                    if (!AppPreferences.isReady) {
                        binding.layoutCallInfo.visibility = View.VISIBLE
                        if (optionMode == 1) {
                            binding.layoutOption.visibility = View.VISIBLE
                        }
                    }
                    binding.layoutCallControls.visibility = View.VISIBLE
                    binding.layoutVideoControls.visibility = View.GONE
                    if (promoMode == 1 && !AppPreferences.isReady) {
                        binding.layoutPromo.visibility = View.VISIBLE
                    } else {
                        binding.layoutPromo.visibility = View.GONE
                    }
                    // The service hands the user's gold (user_gold of /CallNew/start) in the baseMinuteCall slot.
                    binding.tvBalance.text = AppConfig.formatAmount(baseMinuteCall)
                    binding.layoutFlatRate.visibility = View.GONE
                    binding.layoutWaiting.visibility = View.GONE
                })

                // A typeCall that is not a number stays -1 and takes the plain video branch.
                // Example: "2" and "2100" are voice, "33" is a label call, "1" or "" is video.
                var typeCallInt = -1
                try {
                    typeCallInt = typeCall.toInt()
                } catch (e: Exception) {
                }
                Logger.log("onViewCreate typeCallInt=$typeCallInt")

                when (typeCallInt) {
                    2, in 2000..2999 -> {
                        setCallFlagVisible(false)

                        // 语音通话
                        runOnUiThread(Runnable {
                            refreshCallState()
                            // labelStyle "2" uses CallLabelBinding for the full bar; any other
                            // value uses LayoutCallLabel2Binding. Each inflate replaces the old
                            // views in both bars.
                            if (labelStyle == "2") {
                                val labelBinding = CallLabelBinding.inflate(layoutInflater)
                                binding.layoutCallLabel.removeAllViews()
                                binding.layoutCallLabel.addView(labelBinding.root)
                                callLabelViews.layoutLabel = labelBinding.container
                                callLabelViews.layoutType31 = labelBinding.viewLabel1
                                callLabelViews.layoutType32 = labelBinding.viewLabel2
                                callLabelViews.layoutType33 = labelBinding.viewLabel3
                                callLabelViews.layoutType34 = labelBinding.viewLabel4
                                callLabelViews.ivType31 = labelBinding.imgG1
                                callLabelViews.ivType32 = labelBinding.imgG2
                                callLabelViews.ivType33 = labelBinding.imgG3
                                callLabelViews.ivType34 = labelBinding.imgG4
                                callLabelViews.tvType31 = labelBinding.tvLabelG1
                                callLabelViews.tvType32 = labelBinding.tvLabelG2
                                callLabelViews.tvType33 = labelBinding.tvLabelG3
                                callLabelViews.tvType34 = labelBinding.tvLabelG4
                                val smallBinding = LayoutCallLabelSmallBinding.inflate(layoutInflater)
                                binding.layoutCallLabelSmall.removeAllViews()
                                binding.layoutCallLabelSmall.addView(smallBinding.root)
                                callLabelSmallViews.layoutLabel = smallBinding.container
                                callLabelSmallViews.layoutType31 = smallBinding.viewLabel1
                                callLabelSmallViews.layoutType32 = smallBinding.viewLabel2
                                callLabelSmallViews.layoutType33 = smallBinding.viewLabel3
                                callLabelSmallViews.layoutType34 = smallBinding.viewLabel4
                            } else {
                                val labelBinding = LayoutCallLabel2Binding.inflate(layoutInflater)
                                binding.layoutCallLabel.removeAllViews()
                                binding.layoutCallLabel.addView(labelBinding.root)
                                callLabelViews.layoutLabel = labelBinding.llLabel
                                callLabelViews.layoutType31 = labelBinding.viewLabel1
                                callLabelViews.layoutType32 = labelBinding.viewLabel2
                                callLabelViews.layoutType33 = labelBinding.viewLabel3
                                callLabelViews.layoutType34 = labelBinding.viewLabel4
                                callLabelViews.ivType31 = labelBinding.imgG1
                                callLabelViews.ivType32 = labelBinding.imgG2
                                callLabelViews.ivType33 = labelBinding.imgG3
                                callLabelViews.ivType34 = labelBinding.imgG4
                                callLabelViews.tvType31 = labelBinding.tvLabelG1
                                callLabelViews.tvType32 = labelBinding.tvLabelG2
                                callLabelViews.tvType33 = labelBinding.tvLabelG3
                                callLabelViews.tvType34 = labelBinding.tvLabelG4
                                val smallBinding = LayoutCallLabelSmallBinding2.inflate(layoutInflater)
                                binding.layoutCallLabelSmall.removeAllViews()
                                binding.layoutCallLabelSmall.addView(smallBinding.root)
                                callLabelSmallViews.layoutLabel = smallBinding.container
                                callLabelSmallViews.layoutType31 = smallBinding.viewLabel1
                                callLabelSmallViews.layoutType32 = smallBinding.viewLabel2
                                callLabelSmallViews.layoutType33 = smallBinding.viewLabel3
                                callLabelSmallViews.layoutType34 = smallBinding.viewLabel4
                            }
                            // Binding after inflation attaches the listeners to the new views
                            // rather than to the discarded ones.
                            bindCallLabelClicks()
                            setCallLabelShown(true)
                            updateMinuteTexts()
                            // With the label feature on and isReady false, the full bar shows and
                            // the guide appears once; otherwise a hint replaces the bar.
                            if (isUserCallLabel == "1" && !AppPreferences.isReady) {
                                if (shouldShowGuide()) {
                                    showGuide()
                                }
                                callLabelViews.layoutLabel?.visibility = View.VISIBLE
                                binding.layoutLabelHint.visibility = View.GONE
                            } else {
                                callLabelViews.layoutLabel?.visibility = View.GONE
                                binding.layoutLabelHint.visibility = View.VISIBLE
                            }
                            binding.layoutTimer.visibility = View.GONE
                            binding.layoutVoiceCall.visibility = View.VISIBLE
                            if (!isCallCenter("type voice call")) {
                                binding.btnCallCenter.visibility = View.VISIBLE
                            }
                            if (!AppPreferences.isReady) {
                                binding.videoItemTime.visibility = View.VISIBLE
                            }
                            if (UserPreferences.getButtonGameCall() == "1" && !AppPreferences.isReady) {
                                binding.layoutGame.visibility = View.VISIBLE
                            } else {
                                binding.layoutGame.visibility = View.GONE
                            }
                            binding.layoutBottom.visibility = View.VISIBLE
                            binding.layoutVideoCall.visibility = View.GONE
                            // The flat-rate panel needs callMode "2", no hiding by the service,
                            // isReady false, no label feature and isShowFlatRate.
                            if (callMode == "2" && !hideFlatCall && !AppPreferences.isReady && isUserCallLabel != "1" && isShowFlatRate) {
                                binding.layoutFlatRate.visibility = View.VISIBLE
                            }
                        })
                    }

                    in 31..34 -> {
                        // Resetting callDuration to 0 means onCallEnded will not open the review
                        // screen unless onDataReceived later stores a positive status again.
                        callDuration = 0
                        setCallFlagVisible(false)

                        runOnUiThread(Runnable {
                            binding.layoutLocalVideo.visibility = View.VISIBLE
                            binding.layoutFlatRate.visibility = View.GONE
                            // With whoPlay, every open type in listTypeCall hides its item on both
                            // bars; each entry must be a DataTypeCall or the cast throws. Without
                            // it only the current typeCall's item is hidden and the billing mark
                            // shows.
                            if (whoPlay) {
                                callLabelViews.layoutLabel?.visibility = View.VISIBLE
                                binding.layoutLabelHint.visibility = View.GONE
                                val size = listTypeCall.size
                                for (i in 0 until size) {
                                    val itemType = (listTypeCall[i] as DataTypeCall).typeCall
                                    if ((listTypeCall[i] as DataTypeCall).isOpen) {
                                        onCallTypeApplied()
                                        when (itemType) {
                                            "31" -> {
                                                callLabelViews.layoutType31?.visibility = View.INVISIBLE
                                                callLabelSmallViews.layoutType31?.visibility = View.INVISIBLE
                                            }
                                            "32" -> {
                                                callLabelViews.layoutType32?.visibility = View.INVISIBLE
                                                callLabelSmallViews.layoutType32?.visibility = View.INVISIBLE
                                            }
                                            "33" -> {
                                                callLabelViews.layoutType33?.visibility = View.INVISIBLE
                                                callLabelSmallViews.layoutType33?.visibility = View.INVISIBLE
                                            }
                                            "34" -> {
                                                callLabelViews.layoutType34?.visibility = View.INVISIBLE
                                                callLabelSmallViews.layoutType34?.visibility = View.INVISIBLE
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                }
                            } else {
                                onCallTypeApplied()
                                setCallFlagVisible(true)
                                when (typeCall) {
                                    "31" -> {
                                        callLabelViews.layoutType31?.visibility = View.INVISIBLE
                                        callLabelSmallViews.layoutType31?.visibility = View.INVISIBLE
                                    }
                                    "32" -> {
                                        callLabelViews.layoutType32?.visibility = View.INVISIBLE
                                        callLabelSmallViews.layoutType32?.visibility = View.INVISIBLE
                                    }
                                    "33" -> {
                                        callLabelViews.layoutType33?.visibility = View.INVISIBLE
                                        callLabelSmallViews.layoutType33?.visibility = View.INVISIBLE
                                    }
                                    "34" -> {
                                        callLabelViews.layoutType34?.visibility = View.INVISIBLE
                                        callLabelSmallViews.layoutType34?.visibility = View.INVISIBLE
                                    }
                                    else -> {
                                    }
                                }
                            }
                            // If no voice session inflated the bars before, the item fields are
                            // null and all the ?. calls in this block do nothing.
                            setCallLabelShown(true)
                            updateMinuteTexts()
                            if (closeDialog) {
                                loadingDialog?.dismiss()
                            }
                            binding.layoutVideoControls.visibility = View.VISIBLE
                            binding.localForgroundB.visibility = View.VISIBLE
                            if (arDialog == null) {
                                setPreviewVisible(false)
                            }
                            // Timer, call-center, coupon and game buttons show only for a call
                            // that is not free and still has minutes.
                            if (!isFreeCall && minuteBalance > 0) {
                                binding.layoutTimer.visibility = View.VISIBLE
                                if (!isCallCenter("type call with label")) {
                                    binding.btnCallCenter.visibility = View.VISIBLE
                                }
                                if (!AppPreferences.isReady) {
                                    binding.videoItemTime.visibility = View.VISIBLE
                                }
                                if (UserPreferences.getButtonGameCall() == "1" && !AppPreferences.isReady) {
                                    binding.layoutGame.visibility = View.VISIBLE
                                } else {
                                    binding.layoutGame.visibility = View.GONE
                                }
                                binding.layoutVoiceCall.visibility = View.GONE
                                binding.layoutVideoCall.visibility = View.VISIBLE
                                binding.layoutBottom.visibility = View.VISIBLE
                            }
                            callLabelSmallViews.layoutLabel?.visibility = View.VISIBLE
                            agoraEngine?.refreshLocalVideo()
                            // Every label item still shown: hide the label row
                            if (callLabelViews.layoutType31?.visibility == View.VISIBLE
                                && callLabelViews.layoutType32?.visibility == View.VISIBLE
                                && callLabelViews.layoutType33?.visibility == View.VISIBLE
                                && callLabelViews.layoutType34?.visibility == View.VISIBLE
                            ) {
                                // Reached only when every item is still VISIBLE. With uninflated
                                // bars, null is neither VISIBLE nor INVISIBLE, so neither this
                                // check nor the next one matches.
                                callLabelViews.layoutLabel?.visibility = View.GONE
                                binding.localForgroundB.isClickable = true
                            }
                            // Every label item used up: lock the local video mask
                            if (callLabelViews.layoutType31?.visibility == View.INVISIBLE
                                && callLabelViews.layoutType32?.visibility == View.INVISIBLE
                                && callLabelViews.layoutType33?.visibility == View.INVISIBLE
                                && callLabelViews.layoutType34?.visibility == View.INVISIBLE
                            ) {
                                refreshCallState()
                                binding.localForgroundB.isClickable = false
                                binding.localForgroundB.visibility = View.VISIBLE
                                binding.ivLocalMask.isSelected = true
                                agoraEngine?.setLocalVideoView(binding.ivLocalMask)
                                agoraEngine?.refreshLocalVideo()
                            }
                        })

                        // The beauty panel shows the controller's settings; in this branch it
                        // closes through FaceUnityDismissListener, while the video branch uses
                        // FaceUnityHideListener.
                        binding.faceunityControl.applyConfig(beautyHolder, false)
                        binding.faceunityControl.setMyListener(FaceUnityDismissListener(this@VideoServiceActivity))

                        isArEnabled = false
                    }

                    else -> {
                        // Plain video also resets callDuration, with the same effect on the review
                        // screen as in the label branch.
                        callDuration = 0

                        runOnUiThread(Runnable {
                            // The guide also appears once for a plain video call, unless isReady
                            // is set.
                            if (shouldShowGuide() && !AppPreferences.isReady) {
                                showGuide()
                            }
                            binding.layoutLocalVideo.visibility = View.VISIBLE
                            binding.layoutVideoControls.visibility = View.VISIBLE
                            callLabelViews.layoutLabel?.visibility = View.GONE
                            callLabelSmallViews.layoutLabel?.visibility = View.GONE
                            if (!isFreeCall && minuteBalance > 0) {
                                binding.layoutTimer.visibility = View.VISIBLE
                                if (!isCallCenter("type vdo call")) {
                                    binding.btnCallCenter.visibility = View.VISIBLE
                                }
                                if (!AppPreferences.isReady) {
                                    binding.videoItemTime.visibility = View.VISIBLE
                                }
                                if (UserPreferences.getButtonGameCall() == "1" && !AppPreferences.isReady) {
                                    binding.layoutGame.visibility = View.VISIBLE
                                } else {
                                    binding.layoutGame.visibility = View.GONE
                                }
                                binding.layoutVoiceCall.visibility = View.GONE
                                binding.layoutVideoCall.visibility = View.VISIBLE
                                binding.layoutBottom.visibility = View.VISIBLE
                                if (callMode == "2" && !hideFlatCall && !AppPreferences.isReady && isShowFlatRate) {
                                    binding.layoutFlatRate.visibility = View.VISIBLE
                                }
                            }
                            refreshCallState()
                        })
                        binding.localForgroundB.setVisibility(View.VISIBLE)
                        agoraEngine?.refreshLocalVideo()

                        binding.faceunityControl.applyConfig(beautyHolder, false)
                        binding.faceunityControl.setMyListener(FaceUnityHideListener(this@VideoServiceActivity))

                    }
                }
            }

            override fun onCallEnded(
                typeCall: String,
                endType: String,
                callTime: String,
                showNoReceive: Boolean
            ) {
                val intent: Intent
                // end_no_received with isReady false builds the no-receive screen; every other
                // case builds the review screen.
                if (endType == "end_no_received" && !AppPreferences.isReady) {
                    intent = Intent(
                        this@VideoServiceActivity,
                        EndCallNoReceiveActivity::class.java
                    )
                } else {
                    intent = Intent(
                        this@VideoServiceActivity,
                        ReviewAllCallActivity::class.java
                    )
                }
                Logger.log("test total total " + totalAmount)
                Logger.log("test total callDuration " + callDuration)
                Logger.log("test total callTime $callTime")
                Logger.log("test total endType $endType")
                Logger.log("test total AppState.isAppRunning " + AppState.isAppRunning)
                Logger.log("test total AppState.isAppForeground " + AppState.isAppForeground)
                Logger.log(
                    "test total Consts.App.getInstance().contains " + App.getInstance().hasActivity(
                        MainActivity::class.java
                    )
                )

                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and removes
                // the activities above it.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                intent.putExtra("totalPrice", totalPrice)
                intent.putExtra("groupId", groupId)
                intent.putExtra("endType", endType)
                intent.putExtra("typeCall", typeCall)
                intent.putExtra("callTime", callTime)

                val bean = authDetail
                if (bean != null) {
                    intent.putExtra("otherUsername", bean.data.user_name)
                    intent.putExtra("otherUserIsVj", bean.data.is_vj)
                }

                if (authDetail != null) {
                    intent.putExtra(
                        "pic",
                        authDetail?.data?.user_logo
                    )
                }

                // The review screen opens only when a connected call time was recorded (callDuration
                // > 0), MainActivity is in the stack and the call was answered. The no-receive
                // screen opens only for "end_no_received" with showNoReceive and not ready. The
                // two endType tests exclude each other, so at most one activity starts.
                if (callDuration > 0 && App.getInstance().hasActivity(MainActivity::class.java)
                    && endType != "end_no_received"
                ) {
                    startActivity(intent)
                }

                if (endType == "end_no_received" && showNoReceive && !AppPreferences.isReady) {
                    startActivity(intent)
                }

                // The call screen closes whether or not another screen was started.
                finish()
            }

            override fun onInviteReceived(
                stepAlert: String,
                coupon: String,
                isDeductCall: String,
                isHideFlat: Boolean,
                nextGold: String,
                balance: String
            ) {
                Logger.log("onCutTime step_alert : $stepAlert")
                Logger.log("onCutTime is_deduct_call : $isDeductCall")
                Logger.log("onCutTime isDeduct : " + isDeduct)
                Logger.log("onCutTime isHideFlat : $isHideFlat")
                this@VideoServiceActivity.coupon = coupon
                this@VideoServiceActivity.isHideFlat = isHideFlat
                // Each charge step checks the permissions again, which may also reload the waiting
                // ad.
                onPermissionCheck(this@VideoServiceActivity)

                // The banner is made on first use; announcements load with argument 2 only when it
                // is not already showing and a user id exists.
                if (noticeBanner == null) {
                    noticeBanner = NoticeBanner(this@VideoServiceActivity, binding.fragmentAnnounce)
                }
                if (!noticeBanner!!.isShowing() && !UserPreferences.getUserId().equals("")) {
                    Logger.log("TEST MESSAGE 2")
                    noticeBanner!!.loadAnnouncements(2)
                }
                // isDeduct still holds the value from an earlier invite here; it is only updated
                // further down in this method, so the incoming flag is checked as well.
                if (!AppPreferences.isReady && (isDeduct == "1" || isDeductCall == "1")) {
                    // Step "3": yellow coupon blink and a blinking alert. Step "1": pink coupon
                    // blink and a red blinking alert. Any other step clears the blink if one is
                    // running.
                    if (stepAlert == "3") {
                        startCouponAnimation(R.mipmap.img_coupon_y)
                        binding.tvEndCallAlert.text = getString(R.string.text_end_call_alert_1)
                        // Fades from 0 to 1 over 1000 ms after a 20 ms offset, then back, with no
                        // end.
                        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                        animation.duration = 1000
                        animation.startOffset = 20
                        animation.repeatMode = Animation.REVERSE
                        animation.repeatCount = Animation.INFINITE
                        binding.tvEndCallAlert.startAnimation(animation)
                    } else if (stepAlert == "1") {
                        startCouponAnimation(R.mipmap.img_coupon_p)
                        binding.tvEndCallAlert.text = getString(R.string.text_end_call_alert_1)
                        binding.tvEndCallAlert.setTextColor(Color.RED)
                        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                        animation.duration = 1000
                        animation.startOffset = 20
                        animation.repeatMode = Animation.REVERSE
                        animation.repeatCount = Animation.INFINITE
                        binding.tvEndCallAlert.startAnimation(animation)
                    } else if (binding.videoItemTime.animation != null) {
                        binding.videoItemTime.clearAnimation()
                        binding.tvEndCallAlert.clearAnimation()
                        binding.tvEndCallAlert.text = ""
                    }
                }
                // Only "1" marks the call as deducted; a later invite with "0" does not clear
                // isDeduct.
                if (isDeductCall != "false" && isDeductCall == "1") {
                    isDeduct = isDeductCall
                    if (!AppPreferences.isReady) {
                        runOnUiThread(
                            Runnable {
                                binding.layoutDeductCall.visibility = View.VISIBLE
                            }
                        )
                    }
                }
                runOnUiThread(
                    Runnable {
                        // Flat-rate panel for callMode "2" when the service asks for it, unless
                        // isWhoPlay is set, isReady is set or freeCallFlag is "1".
                        if (isHideFlat && callMode == "2" && !isWhoPlay && !AppPreferences.isReady
                            && freeCallFlag != "1"
                        ) {
                            binding.layoutFlatRate.visibility = View.VISIBLE
                        }
                        binding.tvCoupon.text = NumberFormatter.format(coupon)
                        // the caller's coins after this minute's charge (user_gold of start, coupon of cut_time)
                        binding.tvBalance.text = AppConfig.formatAmount(balance)
                    }
                )
            }

            override fun onErrorCode(status: Int) {
                // Stops the repeat-gift bar and stores the error status.
                if (callTimer != null) {
                    callTimer?.cancel()
                }
                connectedStatus = status
                binding.cardView7.setVisibility(View.GONE)
                binding.iconAppSwap.setVisibility(View.GONE)
                // When a wait timer is set, the other user's name and picture are refilled from
                // the profile.
                if (countDownTimer != null) {
                    setOtherUserImg(authDetail?.data?.user_logo)

                    setOtherUserName(authDetail?.data?.user_name)
                }
                // Answer and reject buttons slide apart; BindingAnimatorListener handles the end
                // of that animation.
                SlideAnimations.slideApart(binding.reject, binding.answer)
                    .addListener(BindingAnimatorListener(this@VideoServiceActivity))
                runOnUiThread(
                    Runnable {
                        refreshCallState()
                    }
                )
                // Closes any game page, then starts a CallTimerTask that runs at once and then
                // every 1000 ms.
                resetWebView()
                Timer().schedule(CallTimerTask(this@VideoServiceActivity), 0, 1000)

            }

            override fun onServiceReady() {
                Logger.log("vdo service listener.onGroupRcCallAccept()")
                // A pending offer dialog is closed and the pending price cleared before the
                // success toast.
                if (priceDialog != null) {
                    priceDialog!!.dismiss()
                    priceDialog = null
                    newPrice = null
                }
                toastShow(getString(R.string.text_successful))
            }

            override fun onDataReceived(mAgoraEngines: AgoraVoiceEngine, uid: Int, status: Int) {
                Logger.log("Video setCallBack()")
                agoraEngine = mAgoraEngines
                // A positive status (the call's elapsed ms) is stored as callDuration and starts a
                // 1000 ms refresh task. Zero or less means not answered yet: uid carries the ring
                // time left, which the waiting label counts down.
                if (status > 0) {
                    callDuration = status
                    Timer().schedule(CallTimerRefreshTask(this@VideoServiceActivity), 0, 1000)
                } else {
                    startWaitingCountdown(uid)
                }

                // When AppState.isAppRunning is false, the local video starts after 500 ms instead
                // of at once; any exception there is printed and ignored.
                if (!AppState.isAppRunning) {
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        try {
                            mAgoraEngines.startLocalVideo(videoState)
                            // videoState "1" also hides the coupon frame.
                            if (videoState == "1") {
                                setPreviewVisible(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500)
                    return
                }
                mAgoraEngines.startLocalVideo(videoState)
                if (videoState == "1") {
                    setPreviewVisible(true)
                }
            }

        })

        // The !! throws if no call listener is registered with ServiceCallbacks at this point.
        ServiceCallbacks.callListener!!.onCallEnded()

        binding.llgiftcontent.setInitListener(object : RewardLayout.GiftAnimationListener {
            // RewardLayout uses these to animate gift rows: in and out animations, onGiftShown for
            // a new row and onGiftUpdated when an existing row is refreshed.
            override fun buildOutAnimation(): AnimationSet {
                return AnimationHelper.getOutAnimation(this@VideoServiceActivity)
            }

            override fun showGiftView(view: View?) {
                val anim = AnimationHelper.getInAnimation(this@VideoServiceActivity)
                view!!.visibility = View.VISIBLE
                view.startAnimation(anim)
            }

            override fun onGiftShown(view: View?, giftAnimModel: SendGiftModelBean?): View {
                val ivGift = view!!.findViewById<ImageView>(R.id.iv_gift_img)
                val ivAvt = view.findViewById<ImageView>(R.id.user_pic)

                val tvBonus = view.findViewById<TextView>(R.id.tv_bonus)
                val layoutBonusTime =
                    view.findViewById<LinearLayout>(R.id.layout_bonus_time)
                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                // The count is drawn as number images, for example "x3".
                showNumbers(llGift!!, "x" + giftAnimModel!!.gift_number)
                llGift.startAnimation(
                    AnimationUtils.loadAnimation(
                        mContext, R.anim.zoom_out
                    )
                )
                if (giftAnimModel.user_pic != null) {
                    GlideImageLoader.loadCircleWithPlaceholder(
                        mContext,
                        giftAnimModel.user_pic,
                        ivAvt
                    )
                }

                if (giftAnimModel.gift_pic != null) {
                    GlideImageLoader.loadCenterCropUrl(
                        mContext,
                        giftAnimModel.gift_pic, ivGift
                    )
                }

                giftAnimModel.giftCount = giftAnimModel.giftCount
                giftAnimModel.latestRefreshTime = System.currentTimeMillis()
                // The model is stored as the row's tag so the row can be matched to its gift
                // later.
                view.setTag(giftAnimModel)
                // Gift ids 218 and 693 also play floating images over the coupon frame.
                if (giftAnimModel.gift_id == "218") {
                    callStateHolder!!.playFloatingImages(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                } else if (giftAnimModel.gift_id == "693") {
                    callStateHolder!!.playFloatingImages(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                }

                // A jackpot effect needs a value that is not null, not empty and not "0". Types
                // "3" and "2" fly from the row to the coupon frame; any other type shows a times
                // badge on the row.
                if (giftAnimModel.gachapon_jackpot != null && !TextUtils.equals(
                        "",
                        giftAnimModel.gachapon_jackpot
                    ) &&
                    !TextUtils.equals("0", giftAnimModel.gachapon_jackpot)
                ) {
                    val str_jackpot = giftAnimModel.gachapon_jackpot
                    Logger.log(
                        "str_jackpot onUpdate $str_jackpot"
                    )
                    val typeEffect = giftAnimModel.gachapon_jackpot_type
                    Logger.log(
                        "str_jackpot onUpdate $str_jackpot"
                    )
                    if (typeEffect.equals("3") || typeEffect.equals("2")) {

                        // Posted 100 ms later so the row already has a screen position; centerY is
                        // its vertical centre on screen.
                        window.decorView.postDelayed(object : Runnable {
                            override fun run() {
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                val centerY = location[1] + view.height / 2
                                Logger.log(
                                    "str_jackpot onUpdate " + UserPreferences.getUserId() + " == " + giftAnimModel.user_id
                                )
                                // Only the sender's own screen vibrates for 200 ms and shows the
                                // flying icons or coupons; startJackpot runs for any sender.
                                if (UserPreferences.getUserId() == giftAnimModel.user_id) {
                                    runOnUiThread {
                                        Logger.log("str_jackpot onUpdate Vibrator")
                                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            vibrator.vibrate(
                                                VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
                                            )
                                        } else {
                                            vibrator.vibrate(200)
                                        }
                                    }
                                    // The effect starts at x = 200 px on the row's vertical centre
                                    // and flies to jackpotX and jackpotY.
                                    callStateHolder!!.setOrigin(200.0f, centerY.toFloat())
                                    callStateHolder!!.setTarget(jackpotX, jackpotY)

                                    if (typeEffect.equals("3")) {
                                        Logger.log(
                                            "typeEffect is 3"
                                        )
                                        callStateHolder!!.startRaining(luckyIcons)
                                    } else {
                                        Logger.log(
                                            "typeEffect is not 3"
                                        )
                                        callStateHolder!!.showCoupons()
                                    }
                                }
                                callStateHolder!!.startJackpot(
                                    binding.frameViewJackpotCoupon,
                                    str_jackpot!!,
                                    centerY,
                                    typeEffect!!
                                )
                            }
                        }, 100.toLong())
                    } else {

                        // A new badge cancels the previous hide timer so an old timer cannot hide
                        // it early.
                        if (bonusTimer != null) {
                            bonusTimer?.cancel()
                        }
                        window.decorView
                            .postDelayed(Runnable {

                                setTextTimes(
                                    str_jackpot,
                                    layoutBonusTime,
                                    tvBonus,
                                    this@VideoServiceActivity
                                )
                            }, 100)

                        // HideLayoutCountDownWithDuration gets 2000 here, while onGiftUpdated uses
                        // HideLayoutCountDown without a duration.
                        bonusTimer = HideLayoutCountDownWithDuration(layoutBonusTime, 2000)
                            .start()
                    }
                }
                return view
            }

            override fun onGiftUpdated(view: View?, giftAnimModel: SendGiftModelBean?): View {
                val ivGift = view!!.findViewById<View>(R.id.iv_gift_img) as ImageView
                val ivAvt = view.findViewById<View>(R.id.user_pic) as ImageView
                val userName = view.findViewById<TextView>(R.id.tv_user_name)
                val tvGiftname = view.findViewById<TextView>(R.id.tv_gift_name)
                val tvBonus = view.findViewById<TextView>(R.id.tv_bonus)
                val layoutBonusTime =
                    view.findViewById<LinearLayout>(R.id.layout_bonus_time)
                // The badge starts hidden; setTextTimes may show it again 100 ms later.
                layoutBonusTime.visibility = View.INVISIBLE
                val layoutGift =
                    view.findViewById<LinearLayout>(R.id.rl)
                layoutGift.setBackgroundResource(R.drawable.bg_anim_gift)

                val img_vip = view.findViewById<ImageView>(R.id.img_vip)
                val img_vip_rank =
                    view.findViewById<ImageView>(R.id.img_vip_rank)

                GlideImageLoader.loadFitCenterDefault(
                    mContext,
                    AppPreferences.getRankFilePath(
                        giftAnimModel!!.vip_rank,
                        "img"
                    ), img_vip_rank
                )
                UserDisplayUtils.setCrownIcon(img_vip, giftAnimModel.is_vip)

                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                showNumbers(llGift!!, "x" + giftAnimModel.gift_number)
                // The row's count becomes the new gift_number.
                giftAnimModel.giftCount = giftAnimModel.gift_number
                llGift.startAnimation(
                    AnimationUtils.loadAnimation(
                        mContext, R.anim.zoom_out
                    )
                )
                if (giftAnimModel.user_pic != null) {
                    GlideImageLoader.loadCircleWithPlaceholder(
                        mContext,
                        giftAnimModel.user_pic,
                        ivAvt
                    )
                }

                if (giftAnimModel.gift_pic != null) {
                    GlideImageLoader.loadCenterCropUrl(
                        mContext,
                        giftAnimModel.gift_pic, ivGift
                    )
                }

                val ivGift2 =
                    view.findViewById<View>(R.id.iv_gift_img_2) as ImageView
                // A random gift (action_type "6") shows its drawn icon in the second slot;
                // otherwise an empty URL is loaded into that slot.
                if (giftAnimModel.gift_icon_random != null && giftAnimModel.action_type == "6") {
                    GlideImageLoader.loadCenterCropUrl(
                        mContext,
                        giftAnimModel.gift_icon_random, ivGift2
                    )
                } else {
                    GlideImageLoader.loadCenterCropUrl(
                        mContext, "", ivGift2
                    )
                }

                // The sender name is cut to 15 characters and the gift text to 11 by
                // UiTextUtils.truncate.
                userName.text = UiTextUtils.truncate(giftAnimModel.user_name, 15)
                tvGiftname.text = UiTextUtils.truncate(
                    getString(R.string.text_send) + " " + giftAnimModel.gift_name,
                    11
                )
                if (giftAnimModel.gift_id == "218") {
                    callStateHolder!!.playFloatingImages(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                } else if (giftAnimModel.gift_id == "693") {
                    callStateHolder!!.playFloatingImages(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                }
                Logger.log(
                    "onInit " + giftAnimModel.user_id
                )
                if (giftAnimModel.gachapon_jackpot != null && !TextUtils.equals(
                        "",
                        giftAnimModel.gachapon_jackpot
                    ) &&
                    !TextUtils.equals("0", giftAnimModel.gachapon_jackpot)
                ) {
                    val str_jackpot = giftAnimModel.gachapon_jackpot
                    Logger.log(
                        "str_jackpot $str_jackpot"
                    )
                    val typeEffect = giftAnimModel.gachapon_jackpot_type
                    Logger.log(
                        "str_jackpot onUpdate $str_jackpot"
                    )
                    if (typeEffect.equals("3") || typeEffect.equals("2")) {

                        window.decorView.postDelayed(object : Runnable {
                            override fun run() {
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                val centerY = location[1] + view.height / 2
                                Logger.log(
                                    "str_jackpot onInit " + UserPreferences.getUserId() + " == " + giftAnimModel.user_id
                                )
                                if (UserPreferences.getUserId() == giftAnimModel.user_id) {
                                    runOnUiThread {
                                        Logger.log("str_jackpot onInit Vibrator")
                                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            vibrator.vibrate(
                                                VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
                                            )
                                        } else {
                                            vibrator.vibrate(200)
                                        }
                                    }
                                    callStateHolder!!.setOrigin(200.0f, centerY.toFloat())
                                    callStateHolder!!.setTarget(jackpotX, jackpotY)

                                    if (typeEffect.equals("3")) {
                                        Logger.log(
                                            "typeEffect is 3"
                                        )
                                        callStateHolder!!.startRaining(luckyIcons)
                                    } else {
                                        Logger.log(
                                            "typeEffect is not 3"
                                        )
                                        callStateHolder!!.showCoupons()
                                    }
                                }
                                callStateHolder!!.startJackpot(
                                    binding.frameViewJackpotCoupon,
                                    str_jackpot!!,
                                    centerY,
                                    typeEffect!!
                                )
                            }
                        }, 100.toLong())
                    } else {

                        if (bonusTimer != null) {
                            bonusTimer!!
                                .cancel()
                        }
                        window.decorView
                            .postDelayed(Runnable {

                                setTextTimes(str_jackpot, layoutBonusTime, tvBonus, this@VideoServiceActivity)
                            }, 100)

                        bonusTimer = HideLayoutCountDown(layoutBonusTime)
                            .start()
                    }
                }
                return view
            }
        })

        // Click wiring comes after the dialogs and listeners it calls into have been created.
        bindPrimaryViews()
        bindClickListeners()
        // A positive callDuration means the call is already connected, so controls are restored from
        // the engine. agoraEngine must already be set or the `!!` throws; in this file it is
        // assigned only in onDataReceived.
        if (callDuration > 0) {
            // Restores the controls from the engine's current mute, cover and speaker state
            // instead of the defaults.
            startCallTimer()
            binding.cardView7.visibility = View.GONE
            binding.iconAppSwap.visibility = View.GONE
            binding.ivMute.isSelected = agoraEngine!!.isVoiceClosed
            binding.ivMute.setImageResource(agoraEngine!!.voiceImg)
            binding.viewRemoteCover.visibility = agoraEngine!!.remoteCoverVisibility
            binding.ivSpeaker.setImageResource(agoraEngine!!.speakerImg)
        } else {
            Logger.log("testiscall1 : " + isCall + " " + callKind)
            // A call not yet started shows the invite panel; callKind "1" means a video invite,
            // any other value a voice invite.
            if (!isCall) {
                binding.layoutCalling.visibility = View.INVISIBLE
                binding.layoutInvite.visibility = View.VISIBLE
                if (callKind == "1") {
                    binding.tvInviteText.text = getString(R.string.text_invite_you_to_video_chat)
                } else {
                    binding.tvInviteText.text = getString(R.string.text_invite_you_to_voice_chat)
                }
            } else {
                binding.layoutCalling.visibility = View.VISIBLE
            }
        }
        // The close button of the waiting ad shows only once an ad has loaded, and hides again if
        // loading fails.
        NativeAdsView.AdsEvents
            .setListener(object : NativeAdsView.AdsEvents.Listener {
                override fun onAdFailed() {
                    Logger.log("NativeAdsView MyNativeAdsView : onAdFailedToLoad ")
                    binding.imgClose.setVisibility(View.GONE)
                }

                override fun onAdLoaded() {
                    Logger.log("NativeAdsView MyNativeAdsView : onAdLoaded ")
                    binding.imgClose.setVisibility(View.VISIBLE)
                }
            })
        // Requests the other user's profile; the answer fills authDetail and the header through
        // onSuccess.
        startLoad()
    }

    private fun setTextTimes(
        str_jackpot: String?,
        layoutBonusTime: LinearLayout,
        tvBonus: TextView,
        videoServiceActivity: VideoServiceActivity
    ) {
        // str_jackpot must be an integer string. Example: "3" shows "3" plus the times text,
        // sliding in from 100 px to the left over 100 ms; 0 or less shows nothing.
        if (str_jackpot!!.toInt() > 0) {
            layoutBonusTime.visibility = View.VISIBLE
            val anim: Animation = TranslateAnimation(-100f, 0f, 0f, 0f)
            anim.duration = 100
            layoutBonusTime.startAnimation(anim)
            tvBonus.text = str_jackpot + " " + videoServiceActivity.getString(R.string.text_times)
        }
    }

    var lastErrorCode: Int = 0

    var currentAmount = 0

    var blurBackground = false

    @JvmField var anchorId: String = ""

    @JvmField var callInfo: String = ""

    var amountLabel1: String = ""

    var amountLabel2: String = ""

    var amountLabel3: String = ""

    var itemList: List<Any> = ArrayList()

    fun showLocalVideoOnCameraResumed(isTransitionPending: Boolean) {
        // No change when the camera already sits where asked or the call is voice; the ringtone
        // stops if the remote user has joined.
        if (isOnline == isTransitionPending || isVoiceCall()) {
            agoraEngine?.let { engine ->
                if (engine.isRemoteJoined()) engine.stopRingtone()
            }
            return
        }
        // arDialog is cleared and then rebuilt below, so each swap gives a new sticker sheet.
        arDialog = null
        // The renderer pauses during the swap and resumes at the end only if the activity is
        // resumed (isPlaying).
        if (isPlaying) callPlayer?.pause()
        setCameraDisplay(isTransitionPending)
        Logger.debug("showLocalVdoInBigViewOnCameraResumed() oldCameraId=" + -1 + " oldNeedSticker=" + false + " oldStickerPath=" + "" + " oldNeedBeauty=" + false)
        if (arDialog == null) {
            arDialog = ArStickerBottomSheet("", beautyHolder!!)
            arDialog?.setBaseUrl(UrlConfig.mainUrl)
            arDialog?.setDismissListener(DismissListener())
        }
        val engine = agoraEngine
        // The renderer receives the engine and whether the remote user has joined; a null engine
        // counts as not joined.
        callPlayer!!.setRtcEngine(engine?.getEngine())
        callPlayer!!.agoraReady = engine?.isRemoteJoined() ?: false
        // Big: full screen size. Small: the cached small-window size from getPicSizes.
        if (isTransitionPending) {
            callPlayer!!.setSize(App.screenWidth, App.screenHeight)
            Logger.debug("showLocalVdoInBigViewOnCameraResumed() set cameraDisplay width and height = big")
        } else {
            val rtcSize = this.getPicSizes()
            callPlayer!!.setSize((rtcSize[0] as Number).toInt(), (rtcSize[1] as Number).toInt())
            Logger.debug("showLocalVdoInBigViewOnCameraResumed() set cameraDisplay width and height = small")
        }
        if (isPlaying) callPlayer!!.resume()
    }

    fun initGiftDialog() {
        // The game sheet is built once with gameType 1 and reused on later taps.
        if (bottomSheet == null) {
            bottomSheet = GameLiveDialogFragment.newInstance(
                mContext, UserPreferences.getUserId()
            )
            bottomSheet?.gameType = 1
        }
    }

    fun showCancelDialog() {
        val dialog = ConfirmDialog2(this)
        dialog.setListener(object : ConfirmDialog2.ConfirmListener {
            override fun onAccept() {
            }

            // Cancel re-enables the label buttons; accept does nothing.
            override fun onCancel() {
                setButtonsEnabled(true)
            }
        })
        dialog.show()
    }

    fun setupGiftListener() {
        // With no group id the listener is never installed. giftDialog must already be set, or
        // the !! below throws.
        if (TextUtils.equals("", this.groupId)) return

        giftDialog!!.setLiveStatus("Call")
        giftDialog!!.setGroupId(this.groupId)

        giftDialog!!.setListener(object : GiftLiveDialogFragment2.GiftSendListener {
            override fun onGiftSent(giftModel: GiftLiveBean.MoreGiftBean?, money: String, isCartoon: Boolean) {
                // Shows the call's spending total as reported by the gift dialog.
                binding.totalGift.text = giftDialog!!.getConsumptionCall()

                // Gift types "1" and "4" skip the repeat-gift bar.
                if (!TextUtils.equals(giftModel!!.action_type, "1") &&
                    !TextUtils.equals(giftModel.action_type, "4")
                ) {
                    showGiftBanner(giftModel, money)
                }

                // Tapping the repeat bar sends the same gift again with a zoom on its icon.
                binding.layoutGiftTimes.layoutGift.setOnClickListener { view ->
                    if (giftDialog != null) {
                        giftDialog!!.sendGift(giftModel)
                        binding.layoutGiftTimes.imgGift.startAnimation(
                            AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                        )
                    }
                }

                LogFiles.writeLog("Call SendGift >> gift :" + giftModel.name)

                sendGiftModel = createSendGiftModel(giftModel)
                // The gift goes out as JSON in a group gift message, then shows in the row list
                // and the full-screen queue.
                GroupRcGift().setContent(Gson().toJson(sendGiftModel))
                binding.llgiftcontent.showGift(sendGiftModel)

                // The full-screen player is created for the first gift and reused after that.
                if (chatPresenter == null) {
                    chatPresenter = GiftAnimationView(this@VideoServiceActivity, binding.frameViewGift)
                    chatPresenter!!.setCartoonCallback(
                        GiftAnimationCallback(this@VideoServiceActivity)
                    )
                }

                chatPresenter!!.enqueue(sendGiftModel)
                chatPresenter!!.playNext()
            }

            override fun onDismiss() {
                isCallActive = false
            }

            override fun onTopUp() {
                try {
                    giftDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                InAppDialog().show(supportFragmentManager, "inApp")
            }

            override fun onInsufficientBalance() {
            }

            override fun onGiftSelected(giftModel: GiftLiveBean.MoreGiftBean?) {
                // Selecting a gift shows the bar with money "-1", so no countdown starts until it
                // is really sent.
                showGiftBanner(giftModel!!, "-1")

                if (!TextUtils.equals(giftModel.action_type, "1") &&
                    !TextUtils.equals(giftModel.action_type, "4")
                ) {
                    binding.layoutGiftTimes.layoutGift.setOnClickListener { view ->
                        if (giftDialog != null) {
                            binding.layoutGiftTimes.imgGift.startAnimation(
                                AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                            )
                            giftDialog!!.sendGift(giftModel)
                        }
                    }
                }
            }

            override fun onGiftSendStart(giftModel: GiftLiveBean.MoreGiftBean?) {
            }

            override fun onAutoSend(giftModel: GiftLiveBean.MoreGiftBean?, money: String) {
            }
        })
    }

    fun startWaitingCountdown(duration: Int) {
        // Only when isCall is set does the ringing countdown run.
        if (!this.isCall) return
        var remainingMs = duration
        heartbeatTimer?.cancel()
        val timeoutTimer = Timer()
        heartbeatTimer = timeoutTimer
        // Refreshes the waiting label once per second
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // The first run comes at once and subtracts 1000 first. Example: 30000 first
                    // shows the label for 29000 ms; a leading "00:00:" is cut from the formatted
                    // time.
                    remainingMs -= 1000
                    binding.tvCalltext.setText(
                        getString(R.string.text_waiting_accept)
                                + DeviceInfo.getHMS(remainingMs.toLong()).replace("00:00:", "")
                    )
                }
            }
        }, 0L, 1000L)
    }

    fun showGiftBanner(mGiftLiveBean: GiftLiveBean.MoreGiftBean, money: String) {
        val actionType = mGiftLiveBean.action_type
        // Types "1" and "4" never show the bar; a running one is stopped and hidden.
        if (TextUtils.equals(actionType, "1") || TextUtils.equals(actionType, "4")) {
            if (callTimer != null) {
                callTimer!!.cancel()
                binding.layoutGiftTimes.layoutGift.setVisibility(View.INVISIBLE)
                callTimer = null
            }
            return
        }
        GlideImageLoader.loadGifOrImage(mContext, mGiftLiveBean.icon, binding.layoutGiftTimes.imgGift)
        showNumbers(binding.layoutGiftTimes.llGift, "x" + mGiftLiveBean.number)
        // money must parse as a number; a negative value such as "-1" from a selection shows icon
        // and count but starts no countdown.
        if (money.toDouble() >= 0.0) {
            binding.layoutGiftTimes.tvGiftMoney.setText(AppConfig.formatDecimalString(money))
            binding.layoutGiftTimes.progressBarGift.setProgress(100)
            if (callTimer != null) {
                callTimer!!.cancel()
                callTimer = null
            }
            // The repeat-gift bar stays for 61 seconds, counting down each second
            callTimer = object : CountDownTimer(61000L, 1000L) {
                override fun onTick(ms: Long) {
                    // Progress starts at 100 and then shows the whole seconds left, about 61 down.
                    binding.layoutGiftTimes.progressBarGift.setProgress((ms / 1000).toInt())
                }

                override fun onFinish() {
                    binding.layoutGiftTimes.layoutGift.setVisibility(View.INVISIBLE)
                    callTimer = null
                    Logger.debug("progressBarGift onFinish")
                }
            }.start()
        }
    }

    fun showWatermarkAnimation() {
        val random = Random()
        // The icon is 60 dp square and moves inside a 150 dp frame anchored top-start.
        val density = resources.displayMetrics.density
        val iconParams = LinearLayout.LayoutParams(
            (density * 60).toInt(), (density * 60).toInt()
        )
        val frameWidth = AppUtils.dpToPx(150, this.mContext)
        val frameHeight = AppUtils.dpToPx(150, this.mContext)
        val frameParams = FrameLayout.LayoutParams(frameWidth, frameHeight)
        val timer = Timer()
        frameParams.gravity = Gravity.TOP or Gravity.START
        // The user's own id is shown at half alpha with the icon.
        binding.iconAppSwap.setVisibility(View.VISIBLE)
        binding.idSwap.setVisibility(View.VISIBLE)
        binding.idSwap.setText(UserPreferences.getUserId())
        binding.iconAppSwap.setAlpha(0.5f)
        Glide.with(this).load(R.mipmap.ic_watermask_start)
            .optionalTransform(
                WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop())
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    glideException: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only an animated WebP starts the moves: RandomGravityTask every 400 ms and
                    // OverlayImageTarget on the animation callbacks. Returning false lets Glide
                    // still set the image on the view.
                    return if (resource is WebpDrawable) {
                        resource.registerAnimationCallback(OverlayImageTarget(this@VideoServiceActivity))
                        binding.iconAppSwap.setLayoutParams(iconParams)
                        binding.LiimgIconApp.setLayoutParams(frameParams)
                        timer.schedule(
                            RandomGravityTask(
                                resource, random, frameParams, this@VideoServiceActivity
                            ), 0, 400
                        )
                        false
                    } else false
                }
            }).into(binding.iconAppSwap)
    }

    override fun onBackPressed() {
        // Back goes through hangUpCall and never calls super, so it cannot close the screen by
        // itself; any exception is ignored.
        try {
            hangUpCall()
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallGift(event: ChatSocketCallGiftEvent) {
        val response = event.response
        // data may arrive as an object or as a JSON string; text that does not parse drops the
        // event.
        val data: JSONObject = response.optJSONObject("data") ?: try {
            JSONObject(response.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.debug("onChatSocketCallGift data parse error $e")
            return
        }
        val senderId = data.optString("sender_user_id")
        val receiverId = data.optString("receiver_user_id")
        // Only gifts from this call's other user to this user are shown.
        if (senderId == this.otherUid && receiverId == UserPreferences.getUserId()) {
            val bean = SendGiftModelBean()
            bean.setUser_id(senderId)
            bean.setUser_name(data.optString("sender_user_name"))
            bean.setUser_pic(data.optString("sender_user_logo"))
            bean.setVip_rank(data.optString("sender_vip_rank"))
            bean.setIs_vip(data.optString("sender_is_vip"))
            bean.setUser_id_receiver(receiverId)
            bean.setUser_name_receiver(data.optString("receiver_user_name"))
            bean.setGift_id(data.optString("gift_id"))
            bean.setGift_name(data.optString("gift_name"))
            bean.setGift_pic(data.optString("gift_icon"))
            bean.setGift_icon_random(data.optString("gift_icon_random"))
            // A missing count defaults to 1 and a missing jackpot to 0, which the row listener
            // treats as no jackpot.
            bean.setGift_number(data.optInt("gift_receive_number", 1))
            bean.setAction_type(data.optString("action_type"))
            bean.setIsCartoon(data.optString("isCartoon"))
            bean.setEnglishName(data.optString("englishName"))
            bean.setLink(data.optString("link"))
            bean.setGachapon_jackpot(data.optInt("gachapon_jackpot", 0).toString())
            bean.setGachapon_jackpot_type(
                data.optInt(
                    "gachapon_jackpot_type",
                    0
                ).toString()
            )
            sendGiftModel = bean
            binding.llgiftcontent.showGift(bean)
            if (chatPresenter == null) {
                chatPresenter = GiftAnimationView(
                    this, binding.frameViewGift
                )
                // The callback is set only when the player is first created; onStart reads
                // sendGiftModel at play time, which is the newest gift.
                chatPresenter?.setCartoonCallback(object : GiftAnimationView.GiftAnimationCallback {
                    override fun onStart() {
                        GiftAnimPlayer.getInstance().register()
                        EventBus.getDefault()
                            .post(GiftPlay(binding.frameView, sendGiftModel?.englishName))
                        Logger.debug("IsCartoon : " + sendGiftModel?.englishName + "")
                    }

                    override fun onFailed(string: String) {
                        runOnUiThread { binding.frameViewGift.setVisibility(View.GONE) }
                    }
                })
            }
            chatPresenter?.enqueue(bean)
            chatPresenter?.playNext()
            LogFiles.writeLog("vc Socket : call_gift")
        } else {
            Logger.debug(
                "onChatSocketCallGift skip: senderId=" + senderId + " receiverId=" + receiverId + " ไม่ตรงกับสายปัจจุบัน otherId=" + this.otherUid
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallHelp(event: ChatSocketCallHelpEvent) {
        val res = event.response
        Logger.debug("onChatSocketCallHelp raw response: $res")
        val data = res.optJSONObject("data") ?: JSONObject()
        // eye_open "0" sets isFrontBlur; any other value, including a missing field, clears it.
        // The blur is applied again only while isBlurOn is set.
        isFrontBlur = TextUtils.equals("0", data.optString("eye_open"))
        if (agoraEngine != null && isBlurOn) runOnUiThread { notifyBlurState(this) }
        LogFiles.writeLog("vc Socket : call_help")
    }

    /**
     * Panel whose texts and layouts the reject and request handlers read; it is a separate
     * instance from buttonIds.
     */
    val callPanel = CallPanel()

    private var amountLabel4 = ""

    /**
     * Reject counters per label: offerCount1 for 31, maxRetries for 32, lastErrorCode for 33 and
     * offerCount4 for 34.
     */
    private var offerCount1 = 0

    private var offerCount4 = 0

    private var maxRetries = 0

    private var callType: String = ""

    private var isSpeakerOn: Boolean = true

    private var notifyDialog: GiftLiveDialogFragment2? = null

    private lateinit var mAccelerometer: Accelerometer

    //Group Call Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallReject(event: ChatSocketCallRejectEvent) {

        val jobject = event.response

        val data = jobject.optJSONObject("data") ?: try {
            JSONObject(jobject.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.log("onChatSocketCallReject data parse error $e")
            return
        }

        // Events without a group_id or for another group are ignored.
        val group = data.optString("group_id")
        if (group.isEmpty() || group != groupId) {
            Logger.log("onChatSocketCallReject group_id mismatch (event=$group, current=$groupId) -> ignore")
            return
        }

        val typeCall = data.optString("type_call")
        val amount = data.optString("amount")

        Logger.log("test GroupRcCallReject isvj $callType $isCallActive $hasPendingOffer")
        // A non-numeric type_call becomes -1 and matches no branch, so only the logs run.
        val typeNum = try { typeCall.toInt() } catch (e: Exception) { -1 }

        Logger.log("GroupRcCallReject typeCallInt=$typeNum")

        when {
            // 1000 to 1999: a rejected offer closes the offer dialog.
            typeNum in 1000..1999 -> {
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                    newPrice = null
                }
                if (callType == "2") toastShow(getString(R.string.text_offer_was_rejected))
            }

            // Voice types also re-enable and repaint the label buttons.
            typeNum == 2 || typeNum in 2000..2999 -> {
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                    newPrice = null
                }
                if (callType == "2") toastShow(getString(R.string.text_offer_was_rejected))
                setButtonsEnabled(true)
                setButtonsPinkBackground()
            }
            typeNum == 31->{
                setButtonsEnabled(true)
                setButtonsPinkBackground()
                callPanel.textFirst?.text = getString(R.string.text_open)
                // With an offer pending during an active call, each reject raises the price by 50
                // per whole 100. Example: amountPoint1 "250" gives 250 / 100 = 2, so the first
                // reject gives 2 * 50 + 250 = 350 and the second 450; "199" grows by only 50 each
                // time.
                if (isCallActive && hasPendingOffer) {
                    offerCount1++
                    currentAmount = amountPoint1.toDouble().toInt() / 100 * (offerCount1 * 50) + amountPoint1.toDouble().toInt()
                    amountLabel1 = currentAmount.toString()
                    hasPendingOffer = false
                }
            }
            typeNum == 32->{
                setButtonsEnabled(true)
                setButtonsPinkBackground()
                callPanel.textSecond?.text = getString(R.string.text_open)
                if (isCallActive && hasPendingOffer) {
                    maxRetries++
                    currentAmount = amountPoint2.toDouble().toInt() / 100 * (maxRetries * 50) + amountPoint2.toDouble().toInt()
                    amountLabel2 = currentAmount.toString()
                    hasPendingOffer = false
                }
            }
            typeNum == 33->{
                setButtonsEnabled(true)
                setButtonsPinkBackground()
                callPanel.textThird?.text = getString(R.string.text_open)
                if (isCallActive && hasPendingOffer) {
                    lastErrorCode++
                    currentAmount = amountPoint3.toDouble().toInt() / 100 * (lastErrorCode * 50) + amountPoint3.toDouble().toInt()
                    amountLabel3 = currentAmount.toString()
                    hasPendingOffer = false
                }
            }
            typeNum == 34->{
                setButtonsEnabled(true)
                setButtonsPinkBackground()
                callPanel.textFourth?.text = getString(R.string.text_open)
                if (isCallActive && hasPendingOffer) {
                    offerCount4++
                    currentAmount = amountPoint4.toDouble().toInt() / 100 * (offerCount4 * 50) + amountPoint4.toDouble().toInt()
                    amountLabel4 = currentAmount.toString()
                    hasPendingOffer = false
                }
            }
        }
        Logger.log("GroupRcCallReject $typeCall $isCallActive $callType")
        Logger.log("GroupRcCallReject amount reject $amount")
        Logger.log("GroupRcCallReject amountG1 $offerCount1 $amountPoint1 $amountLabel1")
        Logger.log("GroupRcCallReject amountG2 $maxRetries $amountPoint2 $amountLabel2")
        Logger.log("GroupRcCallReject amountG3 $lastErrorCode $amountPoint3 $amountLabel3")
        Logger.log("GroupRcCallReject amountG4 $offerCount4 $amountPoint4 $amountLabel4")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallRequest(event: ChatSocketCallRequestEvent) {

        val jobject = event.response

        val data = jobject.optJSONObject("data") ?: try {
            JSONObject(jobject.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.log("onChatSocketCallRequest data parse error $e")
            return
        }

        val group = data.optString("group_id")
        if (group.isEmpty() || group != groupId) {
            Logger.log("onChatSocketCallRequest group_id mismatch (event=$group, current=$groupId) -> ignore")
            return
        }

        val typeCall = data.optString("type_call")
        val amount = data.optString("amount")
        Logger.log("ขึ้นถามข้อเสนอการเปิดกล้อง type_cell $typeCall $amount $amountLabel1")

        // A type_call that does not parse becomes null and falls into the request branch.
        val typeNum = try {
            val n = typeCall.toInt()
            Logger.log("type_call.toInt()=$n")
            n
        } catch (e: Exception) {
            Logger.log("type_call.toInt()=error=$e")
            null
        }

        when (typeNum) {
            in 1000..2999 -> { //Offer
                priceDialog?.dismiss()
                priceDialog = null
                val priceDialog = CallDialog(CallDialog.Mode.CONFIRM, OfferDialogCallback(
                    group, typeCall, this, amount
                ))
                this.priceDialog = priceDialog
                priceDialog.setCancelable(false)
                priceDialog.show(supportFragmentManager, "User got new offer from VJ")
                priceDialog.setMessage(getString(R.string.text_n_coupon_per_minutes, amount))
            }

            else -> { //In case of request, not offer.
                // Any other type is a request to open a label or video; the shared price dialog
                // asks whether to accept it.
                getGiftDialog().show()
                getGiftDialog().setCommitVisible(false)
                getGiftDialog().setButtonsVisible(true)

                // The price row shows unless callType is "2" or the call is not active.
                if (callType != "2" && isCallActive) {
                    getGiftDialog().setLinearVisible(true)
                } else {
                    getGiftDialog().setLinearVisible(false)
                }

                // This body text is replaced below by description.
                getGiftDialog().setBodyText(getString(R.string.text_request_label))
                var description = getString(R.string.text_request_label)
                val messageEn: String

                // Types 31 to 34 get their label titles; anything else is treated as a video
                // request.
                when (typeCall) {
                    "31" -> messageEn = getString(R.string.text_receive_label_top_left)
                    "32" -> messageEn = getString(R.string.text_receive_label_top_right)
                    "33" -> messageEn = getString(R.string.text_receive_label_bottom_left)
                    "34" -> messageEn = getString(R.string.text_receive_label_bottom_right)
                    else -> {
                        messageEn = getString(R.string.text_receive_vdo_call)
                        description = getString(R.string.text_vdo_call)
                    }
                }

                getGiftDialog().apply {
                    setBodyText(description)
                    setTitleText(messageEn)
                    setPriceText("$amount ${ getString(R.string.text_point_to_minute) }")
                    // When otherUserId is set it is shown as the note together with the per-minute
                    // unit.
                    if (otherUserId != "") {
                        setNoteText("$otherUserId ${ getString(R.string.text_point_to_minute) }")
                    }
                    setDescriptionText(getString(R.string.text_is_accept))
                }

                getGiftDialog().setCommitListener(object : PriceConfirmDialog.CommitListener {
                    override fun onCommit() {
                        setPreviewVisible(true)
                        Logger.log("GroupRcCallRequest $typeCall")

                        // Accepting a type "1" request marks imgSpeaker unselected and then
                        // toggles the speaker through the engine.
                        if (typeCall == "1") {
                            binding.imgSpeaker.isSelected = false
                            agoraEngine?.toggleSpeaker(binding.imgSpeaker)
                        }

                        val paramsMap = ParamsBuilder.getBaseParams()
                        paramsMap["group_id"] = group
                        paramsMap["type_call"] = typeCall
                        paramsMap["old_type_call"] = getOldCallType()
                        paramsMap["amount"] = amount
                        Logger.log("testTypeCall : ${getOldCallType()} typecalltype : ${callId} messagecontent : $typeCall")
                        Logger.log("amount : $amount")
                        //สถานะกดรับลูก
                        if (typeCall.contains("3")) {
                            // Applies to any type containing "3", which covers 31 to 34:
                            // is_label_first is "1" when all four callPanel layouts show, else
                            // "2".
                            val buttonLayoutOpen =
                                callPanel.layoutBottom?.visibility == View.VISIBLE &&
                                        callPanel.layoutLeft?.visibility == View.VISIBLE &&
                                        callPanel.layoutRight?.visibility == View.VISIBLE &&
                                        callPanel.layoutCenter?.visibility == View.VISIBLE
                            if (buttonLayoutOpen) {
                                paramsMap["is_label_first"] = "1"
                            } else {
                                paramsMap["is_label_first"] = "2"
                            }
                        }

                        // The result comes back to onSuccess or onFailed as /CallNew/accept, and
                        // both reset the callId button to open.
                        getPresenterBase().loadNetData(
                            UrlConfig.siteUrl + "/CallNew/accept",
                            paramsMap,
                            BaseBean::class.java,
                            true
                        )

                        getGiftDialog().dismiss()
                    }

                    override fun onCancel() {
                        setPreviewVisible(true)
                        // Rejecting sends the same group, type and amount to /CallNew/reject.
                        val paramsMap = ParamsBuilder.getBaseParams()
                        paramsMap["group_id"] = group
                        paramsMap["type_call"] = typeCall
                        Logger.log("amount reject")
                        paramsMap["amount"] = amount
                        getPresenterBase().loadNetData(
                            UrlConfig.siteUrl + "/CallNew/reject",
                            paramsMap,
                            BaseBean::class.java,
                            true
                        )

                        getGiftDialog().dismiss()
                    }

                    override fun onSalePriceClick() { }
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallWatermark(event: ChatSocketCallWatermarkEvent) {
        val response = event.response
        Logger.log("onChatSocketCallWatermark raw response: $response")
        
        // A missing data object gives an empty is_on, which hides the tip.
        val data = response.optJSONObject("data") ?: JSONObject()
        val isOnStr = data.optString("is_on")
        
        runOnUiThread {
            setCallTipVisible(this, isOnStr)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so it registers only when not
        // yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppPreferences.placeholderText = AppPreferences.callPage
        // mAccelerometer is lateinit from initAllForAr and must be set before the first onResume.
        mAccelerometer.start()
        callPlayer?.resume()
        // isPlaying follows the resumed state; showLocalVideoOnCameraResumed and the drag listener
        // read it.
        isPlaying = true
    }

    override fun onPause() {
        super.onPause()
        mAccelerometer.stop()
        callPlayer?.pause()
        isPlaying = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops socket events from reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Update Call Screen Visibility
        isVideoOpen = false
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        
        // Cleanup UI
        announceFragment = null
        GiftAnimPlayer.getInstance().unregister()
        
        // Notify the service listener
        ServiceCallbacks.callListener?.onCallConnected()
        
        // Cleanup Beauty
        faceBeautyParams?.let { beauty ->
            FaceBeautyUtil.updateAndSave(beauty, beautyHolder?.getModel(), ThreadUtils.defaultList())
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, anyData: B) {
        super.onFailed(url, msg, anyData)
        Logger.log("VideoA : onFailed $msg")
        // Same path stripping as onSuccess, so full and short URLs reach the same case.
        when (url?.replace(UrlConfig.siteUrl, "")) {
            "/CallNew/change_price" -> {
                Logger.log("onFailed change_price")
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                }
            }

            "/CallNew/request" -> {
                // A failed request re-enables the buttons and drops the pending price and its
                // dialog.
                setButtonsEnabled(true)
                newPrice = null
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                }
            }

            "/CallNew/accept" -> {
                val id = callId
                // A failed accept resets the callId button to open, as a success does.
                updateCallButtons(id, "2")
            }

            "/Game/game_create" -> {
                toastShow(msg)
                bottomSheet?.dismiss()
            }

            "/Game/game_cancel" -> {
                toastShow(msg)
                callEndDialog.dismiss()
                bottomSheet?.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onCameraAndAudioPermissionResult(requestCode, grantResults)
    }

    var avatarUrl: String = ""

    var callSubject: String = ""


    var callKind4: String = ""

    private val secondaryButtonIds: CallPanel

    private val numberValues: Array<Int>

    /** Strips the site URL from the request path and handles the response of that API. */
    override fun <B> onSuccess(url: String?, jsonBeanInstance: B) {
        Logger.log("VideoA : onSuccess " + url)
        val apiName = url?.replace(UrlConfig.siteUrl, "")
        when (apiName) {
            "/CallNew/request" -> {
                // Request sent: the buttons are disabled and the callId button shows in progress
                // until a reject event re-enables them.
                setButtonsEnabled(false)
                updateCallButtons(callId, "1")
            }

            "/CallNew/accept" -> {
                updateCallButtons(callId, "2")
            }

            "/CallNew/change_price" -> {
                val changePriceBean = jsonBeanInstance as? ChangePriceBean
                val response = changePriceBean?.type_call
                Logger.log("onSuccess change_price type_call=$response")
                // newPrice, kept since the offer, becomes the amount of a chained /CallNew/request
                // with the server's new type_call and the old callKind. Without a pending price or
                // a type, the price is cleared instead.
                val userId = newPrice
                if (userId != null && response != null) {
                    val params = ParamsBuilder.getBaseParams()
                    params!!.put("group_id", groupId)
                    params.put("type_call", response)
                    params.put("old_type_call", callKind)
                    params.put("amount", userId)
                    mPresenter.loadNetData(
                        UrlConfig.siteUrl + "/CallNew/request",
                        params,
                        BaseBean::class.java,
                        false
                    )
                } else {
                    newPrice = null
                }
            }

            "/Agora/MediaChannelKey" -> {
                val tokenBean = jsonBeanInstance as ChannelKeyBean
                LogFiles.writeLog("vc getCannelKey : " + tokenBean.data)
                // Joins with the fetched key, the intent's channel name and the user's own id.
                agoraEngine?.joinChannel(tokenBean.data, channelName, agoraUid)
            }

            "/Userinfo/Money" -> {
                LogFiles.writeLog("vc get api type money")
                // giftDialog must exist here; initData creates it before any gift tap can fetch
                // the balance.
                giftDialog!!.setBalance((jsonBeanInstance as MoneyData).balance)
            }

            "/Game/play_game" -> {
                val dataBean = jsonBeanInstance as GameCenterBean.DataGameBean
                callEndDialog.dismiss()
                bottomSheet?.dismiss()
                // The game page opens in the web view, the game button turns blue, and the jackpot
                // target is measured again 500 ms later.
                val gameUrl = dataBean.data.url_game
                binding.parentWebView.visibility = View.VISIBLE
                setupWebView(gameUrl)
                binding.ivGame.setBackgroundResource(R.drawable.bg_cicle_menu_blue)
                scheduleCloseCheck()
            }

            "/Game/game_cancel" -> {
            }

            "/Userinfo/setFollow" -> {
                binding.videoConcern.text = getString(R.string.text_have_concern)
                binding.mImgFollow.setImageResource(R.mipmap.ic_live_followed)
                // The flag flips locally so the next tap unfollows; the event tells other screens
                // to refresh.
                authDetail!!.data.isfollow = "1"
                EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
            }

            "/Userinfo/unFollow" -> {
                binding.videoConcern.text = getString(R.string.text_attention)
                binding.mImgFollow.setImageResource(R.mipmap.ic_live_follow)
                authDetail!!.data.isfollow = "0"
                EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
            }

            "/Userinfo/getUserDetailinfo_v2" -> {
                val userInfoBean = jsonBeanInstance as AuthDetailBean
                authDetail = userInfoBean
                updateAuthDetail()
            }
        }
    }

    /** Holds the views of one call panel. */
    class CallPanel {
        var textSecond: TextView? = null
        var layoutRight: LinearLayout? = null
        var layoutBottom: LinearLayout? = null
        var textSixth: TextView? = null
        var textFirst: TextView? = null
        var layoutLeft: LinearLayout? = null
        var layoutCenter: LinearLayout? = null
        var textEighth: TextView? = null
        var textFourth: TextView? = null
        var textSeventh: TextView? = null
        var textThird: TextView? = null
        var textFifth: TextView? = null
        var layoutTop: LinearLayout? = null
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // When the user leaves during a connected call, the remote surface is removed from its
        // container.
        if (callDuration > 0) {
            Logger.log("callDuration : " + callDuration)
            clearRemoteView()
        }
    }

    // Drops the remote stream's surface (the engine tags it with the remote uid) from whichever
    // container holds it.
    private fun clearRemoteView() {
        for (container in listOf(binding.remoteVideo, binding.localVideoB)) {
            // findViewWithTag compares with equals, so the boxed remoteUid matches an Int tag of
            // the same value.
            container.findViewWithTag<View>(remoteUid)?.let { container.removeView(it) }
        }
    }

    /**
     * create text number
     */
    fun showNumbers(layout: LinearLayout, str: String) {
        // Old images are cleared first, so showing a new count does not append to the last one.
        layout.removeAllViews()
        // Splitting on an empty pattern cuts the text between characters; each piece loads the
        // mipmap named num_ plus the piece, and a name with no such mipmap gives id 0.
        val tokens = Regex("").split(str, 0).toTypedArray()
        Logger.log("arrayNumber size : " + tokens.size)
        for (digit in tokens) {
            val imageView = ImageView(this)
            imageView.setAdjustViewBounds(true)
            imageView.setPadding(3, 0, 3, 0)
            imageView.setImageResource(getMipmapResId(this, "num_$digit"))
            layout.addView(imageView)
        }
    }

    /** Attach the click listeners of the four call panel buttons. */
    fun bindPrimaryViews() {
        buttonIds.textFirst?.setOnClickListener { view -> onTopLeftClick(view) }
        buttonIds.textSecond?.setOnClickListener { view -> onTopRightClick(view) }
        buttonIds.textThird?.setOnClickListener { view -> onBottomLeftClick(view) }
        buttonIds.textFourth?.setOnClickListener { view -> onBottomRightClick(view) }
    }

    fun scheduleCloseCheck() {
        // 500 ms after a layout change, the jackpot target is measured again.
        window.decorView.postDelayed({ updateJackpotPosition() }, 500L)
    }

    /** Request the profile of the other user in the call. */
    override fun startLoad() {
        val ss = ParamsBuilder.getBaseParams()
        ss!!.put("other_user_id", otherUid)
        // group_id is sent only when known.
        if (groupId.isNotEmpty()) {
            ss.put("group_id", groupId)
        }
        // The path here has no site URL prefix; onSuccess's replace leaves it unchanged, so it
        // still matches its case there.
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", ss, AuthDetailBean::class.java, true)
    }

    /** Wire the click and touch listeners of the call screen and the game selection callback. */
    fun bindClickListeners() {
        binding.imgClose.setOnClickListener { view -> onNativeAdClick(this, view) }
        binding.btnWaterMarkLive.setOnClickListener { view -> onWatermarkClick(view) }
        binding.btnSticker.setOnClickListener { view -> onArClick(this, view) }
        binding.btnBeauty.setOnClickListener { view -> onVideoSetupClick(this, view) }
        binding.videoItemTime.setOnClickListener { view -> onInAppClick(this, view) }
        binding.mImgFollow.setOnClickListener { view -> onFollowClick(this, view) }
        binding.remoteForground.setOnClickListener { view -> onScreenTap(this, view) }
        binding.itemTimeLinearLayout.imgCloseTime.setOnClickListener { view -> onGiftClose(this, view) }
        binding.hangup.setOnClickListener { view -> onHangupClick(this, view) }
        binding.hangupSecondary.setOnClickListener { view -> onHangupSecondaryClick(this, view) }
        binding.answer.setOnClickListener { view -> onAnswerClick(this, view) }
        binding.soundOff.setOnClickListener { view -> onFilterClick(this, view) }
        // Touching the dummy frame closes the beauty panel and returns false, so the touch is not
        // consumed and still reaches other handlers.
        binding.dummyFrame.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding.frameFilter.visibility = View.GONE
                }
                return false
            }
        })
        binding.reverse.setOnClickListener { view -> onFeedbackClick(this, view) }
        binding.reverseSpeaker.setOnClickListener { view -> onSwitchCameraClick(this, view) }
        binding.blur.setOnClickListener { view -> onBlurClick(this, view) }
        binding.videoGift.setOnClickListener { view -> onGiftClick(this, view) }
        binding.ivGame.setOnClickListener { view -> onGameClick(this, view) }
        GameLiveHub.setListener(object : GameLiveHub.GameLiveListener {
            override fun onData(mGameLiveBean: GameLiveBean.DataBean) {
                Logger.log("setGameViewListener")
                gameId = mGameLiveBean.game_id
                setPlayType(mGameLiveBean.play_type)
                val params = ParamsBuilder.getBaseParams()
                // play_type "1" creates a game first through /Game/game_create; any other type
                // starts play directly, and the page opens when /Game/play_game succeeds.
                if (mGameLiveBean.play_type == "1") {
                    params!!.put("game_id", gameId)
                    params.put("group_id", getGroupId())
                    params.put("user_id_create", UserPreferences.getUserId())
                    params.put("game_type", "1")
                    getPresenterBase()
                        .loadNetData(
                            "/Game/game_create",
                            params,
                            BaseBean::class.java,
                            false
                        )
                } else {
                    params!!.put("game_id", "" + mGameLiveBean.game_id)
                    params.put("group_id", getGroupId())
                    params.put("game_type", "1")
                    getPresenterBase()
                        .loadNetData(
                            "/Game/play_game",
                            params,
                            GameCenterBean.DataGameBean::class.java,
                            false
                        )
                }
            }
        })
        binding.ivChangePrice.setOnClickListener { view -> onPriceOfferClick(this, view) }
    }

    init {
        // The vals declared without an initializer are assigned here, after every property
        // initializer above has run.
        buttonIds = CallPanel()
        optionPanelLabels = CallPanel()
        backgroundPanel = CallPanel()
        foregroundPanel = CallPanel()
        secondaryButtonIds = CallPanel()
        numberValues = Array(7) { 0 }
    }

    companion object {

        /**
         * True from readIntentExtras until onDestroy.
         */
        @JvmField var isVideoOpen: Boolean = false

        private const val KEY_LABEL_GUIDE = "call_label_guide_shown"

        // Hides or shows the call controls when the screen is tapped during a call.
        private fun onScreenTap(activity: VideoServiceActivity, view: View) {
            // Taps do nothing until a remote uid is known; isMuted here means the controls are
            // hidden.
            if (activity.remoteUid > 0) {
                if (!activity.isMuted) {
                    // View.INVISIBLE keeps the view's space, and View.GONE
                    // removes it. Views set to INVISIBLE keep the layout from shifting while
                    // hidden.
                    activity.binding.layoutTop.setVisibility(View.INVISIBLE)
                    activity.binding.layoutTop.setVisibility(View.GONE)
                    activity.binding.layoutService.setVisibility(View.GONE)
                    activity.binding.layoutBottom.setVisibility(View.GONE)
                    activity.binding.layoutCallCenter.setVisibility(View.GONE)
                    activity.binding.ivGame.setVisibility(View.INVISIBLE)
                    activity.binding.ivRecharge.setVisibility(View.GONE)
                    activity.binding.layoutUserActions.setVisibility(View.INVISIBLE)
                    activity.binding.layoutHostActions.setVisibility(View.INVISIBLE)
                    activity.binding.layoutInfo.setVisibility(View.INVISIBLE)
                    activity.binding.ivBack.setVisibility(View.GONE)
                    activity.binding.ivOfferPrice.setVisibility(View.GONE)
                    activity.binding.ivAr.setVisibility(View.GONE)
                    activity.binding.layoutBlur.setVisibility(View.GONE)
                    activity.binding.ivBeauty.setVisibility(View.GONE)
                    activity.isMuted = true
                } else {
                    activity.binding.layoutTop.setVisibility(View.VISIBLE)
                    activity.binding.layoutUserActions.setVisibility(View.VISIBLE)
                    activity.binding.ivBack.setVisibility(View.VISIBLE)
                    activity.binding.layoutInfo.setVisibility(View.VISIBLE)
                    activity.binding.layoutTop.setVisibility(View.VISIBLE)
                    // layoutService returns only when channelId is "1".
                    if (activity.channelId == "1") {
                        activity.binding.layoutService.setVisibility(View.VISIBLE)
                    }
                    activity.binding.layoutBottom.setVisibility(View.VISIBLE)
                    if (!activity.isCallCenter("on click screen")) {
                        activity.binding.layoutCallCenter.setVisibility(View.VISIBLE)
                    }
                    Logger.d("typeCall: " + activity.callKind)
                    // callKind "2" shows the host actions; label kinds 31 to 34 show the user
                    // actions; any other kind may show the offer button and refreshes the game
                    // manager.
                    if (activity.callKind == "2") {
                        activity.binding.layoutHostActions.setVisibility(View.VISIBLE)
                        activity.binding.layoutUserActions.setVisibility(View.INVISIBLE)
                        activity.binding.ivBack.setVisibility(View.GONE)
                        // The offer-price button needs view mode "2", an inactive call, isReady
                        // false, callTypeExtra other than "1", and canEnd.
                        if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady
                            && activity.callTypeExtra != "1" && activity.canEnd
                        ) {
                            activity.binding.ivOfferPrice.setVisibility(View.VISIBLE)
                        }
                    } else if (activity.callKind == "31" || activity.callKind == "32" || activity.callKind == "33" || activity.callKind == "34") {
                        activity.binding.layoutUserActions.setVisibility(View.VISIBLE)
                        activity.binding.layoutHostActions.setVisibility(View.INVISIBLE)
                        activity.binding.ivOfferPrice.setVisibility(View.GONE)
                    } else {
                        if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady && activity.canEnd) {
                            activity.binding.ivOfferPrice.setVisibility(View.VISIBLE)
                        }
                        GameManager.refresh()
                    }
                    if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady) {
                        activity.binding.layoutBlur.setVisibility(View.VISIBLE)
                    }
                    Logger.d("User ButtonGame : " + UserPreferences.getButtonGame())
                    if (UserPreferences.getButtonGameCall() == "1" && !AppPreferences.isReady) {
                        activity.binding.ivGame.setVisibility(View.VISIBLE)
                    } else {
                        activity.binding.ivGame.setVisibility(View.GONE)
                    }
                    if (!AppPreferences.isReady) {
                        activity.binding.ivRecharge.setVisibility(View.VISIBLE)
                    }
                    activity.isMuted = false
                }
            }
        }

        private fun onGiftClose(activity: VideoServiceActivity, view: View) {
            try {
                // Any exception while dismissing, including a null giftDialog, is printed and
                // swallowed, so the in-app dialog below is still shown.
                activity.giftDialog!!.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            InAppDialog().show(activity.supportFragmentManager, "inApp")
        }

        // Closing the waiting-screen ad hides it and keeps it from loading again.
        private fun onNativeAdClick(activity: VideoServiceActivity, view: View) {
            activity.hideWaitAd = true
            activity.binding.adsNative.root.visibility = View.GONE
            view.visibility = View.GONE
        }

        private fun onRoomEvent(activity: VideoServiceActivity, s: String?) {
            activity.setOtherUserImg(s)
        }

        private fun showPermissionHint(activity: VideoServiceActivity) {
            activity.binding.layoutPermission.visibility = View.VISIBLE
            activity.binding.tvPermission.setText(activity.getString(R.string.text_permission_call))
        }

        private fun onHangupClick(activity: VideoServiceActivity, view: View) {
            Logger.d(
                "Call OnClick : hangup isWhoPay "
                    + activity.isCallActive
                    + " | iscanEnd "
                    + activity.canEnd
                    + " | remoteUid "
                    + activity.remoteUid
            )
            // Same guard as hangUpCall, checked here before any panel changes.
            if (
                (!activity.canEnd && !activity.isCallActive)
                &&
                activity.remoteUid != 0
                &&
                UserPreferences.getIsVj() == "2"
            ) {
                activity.toastShow(activity.getString(R.string.text_can_not_hangup))
                return
            }
            // The incoming panel hides unless this is a voice call whose buttonIds.layoutTop
            // exists and is GONE.
            val layoutTop = if (activity.isVoiceCall()) activity.buttonIds.layoutTop else null
            if (layoutTop == null || layoutTop.visibility != View.GONE) {
                activity.binding.layoutIncomingCall.setVisibility(View.GONE)
            }
            activity.hangUpCall()
        }

        private fun onRetryConnect(activity: VideoServiceActivity) {
            activity.retryConnect()
        }

        private fun onArClick(activity: VideoServiceActivity, view: View) {
            // arDialog is built in showLocalVideoOnCameraResumed; a tap before that throws on the
            // !!.
            if (!activity.arDialog!!.isAdded) {
                activity.arDialog!!.show(activity.supportFragmentManager, "ar")
            }
        }

        private fun setCallActive(activity: VideoServiceActivity, active: Boolean) {
            activity.setPreviewVisible(active)
        }

        private fun getLoadingDialog(activity: VideoServiceActivity): LoadingDialog? {
            return activity.loadingDialog
        }

        private fun getCallStatus(activity: VideoServiceActivity): String {
            return activity.getLayoutState()
        }

        private fun onAnswerClick(activity: VideoServiceActivity, view: View) {
            Logger.d("Call OnClick : answer")
            // callTypeExtra "1" keeps the incoming panel on screen.
            if (activity.callTypeExtra != "1") {
                activity.binding.layoutIncomingCall.visibility = View.GONE
            }
            // Answering joins with the intent token, channel and own id; before the engine arrives
            // the tap does nothing.
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!.joinChannel(
                    activity.dataToken,
                    activity.channelName,
                    activity.agoraUid
                )
            }
        }

        private fun onCallSignal(activity: VideoServiceActivity, s: String?) {
            activity.setOtherUserName(s)
        }

        private fun onBlurClick(activity: VideoServiceActivity, view: View) {
            Logger.d(
                "btn blur : " + activity.viewMode + " " + activity.isFrontBlur + " " + activity.isBlurOn
            )
            // View mode "2" toggles the local blur. Turning it off is applied at once; turning it
            // on is applied only while the peer asked for blur (isFrontBlur).
            if (activity.viewMode == "2") {
                if (activity.isBlurOn) {
                    activity.isBlurOn = false
                    activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_off)
                    if (activity.agoraEngine != null) {
                        activity.agoraEngine!!.setEyeVisibility(
                            activity.isEyeOpen,
                            activity.isBlurOn,
                            activity.isBlurBackground,
                            activity.binding.localVideo,
                            activity.binding.remoteVideo
                        )
                    }
                    return
                }
                activity.isBlurOn = true
                activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_open)
                if (activity.isFrontBlur && activity.agoraEngine != null) {
                    activity.agoraEngine!!.setEyeVisibility(
                        activity.isEyeOpen,
                        activity.isBlurOn,
                        activity.isBlurBackground,
                        activity.binding.localVideo,
                        activity.binding.remoteVideo
                    )
                }
            } else {
                // Other modes toggle the eye state and tell the peer: turning it off sends
                // eye_open "1", turning it on sends "0", and the peer's onChatSocketCallHelp turns
                // "0" into isFrontBlur.
                if (activity.isEyeOpen) {
                    activity.isEyeOpen = false
                    activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_off)
                    val groupRcHelp = GroupRcHelp()
                    groupRcHelp.eye_open = "1"
                    // The message goes out only when getUseRcOrSocket() is "1"; the local view
                    // changes either way.
                    if (TextUtils.equals(
                            UserPreferences.getUseRcOrSocket(),
                            "1",
                        )
                    ) {
                        ChatSocketManager.emitSendDataPm(
                            "call_help",
                            activity.otherUid,
                            mapOf(
                                "eye_open" to groupRcHelp.eye_open,
                            ),
                        )
                    }
                    if (activity.agoraEngine != null) {
                        activity.agoraEngine!!.setEyeVisibility(
                            activity.isEyeOpen,
                            activity.isFrontBlur,
                            activity.isBlurBackground,
                            activity.binding.localVideo,
                            activity.binding.remoteVideo
                        )
                    }
                } else {
                    activity.isEyeOpen = true
                    activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_open)
                    val niceGirl = GroupRcHelp()
                    niceGirl.eye_open = "0"
                    if (TextUtils.equals(
                            UserPreferences.getUseRcOrSocket(),
                            "1",
                        )
                    ) {
                        ChatSocketManager.emitSendDataPm(
                            "call_help",
                            activity.otherUid,
                            mapOf(
                                "eye_open" to niceGirl.eye_open,
                            ),
                        )
                    }
                    if (activity.agoraEngine != null) {
                        activity.agoraEngine!!.setEyeVisibility(
                            activity.isEyeOpen,
                            activity.isFrontBlur,
                            activity.isBlurBackground,
                            activity.binding.localVideo,
                            activity.binding.remoteVideo
                        )
                    }
                }
            }
        }

        private fun onPriceOfferClick(activity: VideoServiceActivity, view: View) {
            activity.priceDialog = CallDialog(
                CallDialog.Mode.OFFER,
                PriceOfferListener(activity),
            )
            activity.priceDialog!!.show(
                activity.supportFragmentManager,
                "VJ will offer new price"
            )
            // The dialog is told whether an earlier offer is still waiting for its result.
            activity.priceDialog!!.setHasNewPrice(activity.newPrice != null)
        }

        private fun setCountDownTimer(activity: VideoServiceActivity, timer: CountDownTimer?) {
            activity.countDownTimer = timer
        }

        private fun setNewPrice(activity: VideoServiceActivity, price: String?) {
            activity.newPrice = price
        }

        private fun onGameReady(activity: VideoServiceActivity) {
            activity.setupLocalVideo()
        }

        private fun onGameClick(activity: VideoServiceActivity, view: View) {
            // While the game's page is showing, a running game ("1") needs confirmation before
            // closing. A game that is not running is reset at once.
            if (activity.binding.parentWebView.visibility == View.VISIBLE) {
                if (activity.isGamePlaying == "1") {
                    Logger.d("ivGame closeGameView")
                    val confirmDialog = ConfirmDialog(activity.mContext)
                    confirmDialog.show()
                    confirmDialog.setDescription(
                        activity.getString(R.string.text_close_game)
                    )
                    confirmDialog.setListener(
                        CancelGameListener(activity, confirmDialog),
                    )
                    return
                }
                activity.resetCallState()
                return
            }
            Logger.d("ivGame setGameView")
            // The game sheet is created on the first tap and reused afterwards.
            activity.initGiftDialog()
            if (activity.bottomSheet != null) {
                activity.bottomSheet!!.show(
                    activity.supportFragmentManager,
                    " gameLiveDialog",
                )
            }
        }

        private fun onGameClosed(activity: VideoServiceActivity) {
            activity.resetCallState()
        }

        private fun getArDialog(activity: VideoServiceActivity): ArStickerBottomSheet? {
            return activity.arDialog
        }

        private fun onInAppClick(activity: VideoServiceActivity, view: View) {
            InAppDialog().show(activity.supportFragmentManager, "inApp")
        }

        // Follows the other user if not yet followed, otherwise unfollows.
        private fun onFollowClick(activity: VideoServiceActivity, view: View) {
            if (activity.authDetail != null) {
                if (TextUtils.equals("0", activity.authDetail!!.data.isfollow)) {
                    val params = ParamsBuilder.getUserParams(activity.otherUid)
                    // group_id is added when known; the result flips isfollow in onSuccess.
                    if (!activity.groupId.isNullOrEmpty()) {
                        params!!["group_id"] = activity.groupId
                    }
                    activity.mPresenter.loadNetData(
                        "/Userinfo/setFollow",
                        params,
                        BaseBean::class.java,
                        false
                    )
                    return
                }
            }
            if (activity.authDetail != null) {
                if (TextUtils.equals("1", activity.authDetail!!.data.isfollow)) {
                    val params = ParamsBuilder.getUserParams(activity.otherUid)
                    if (!activity.groupId.isNullOrEmpty()) {
                        params!!["group_id"] = activity.groupId
                    }
                    activity.mPresenter.loadNetData(
                        "/Userinfo/unFollow",
                        params,
                        BaseBean::class.java,
                        false
                    )
                }
            }
        }

        private fun setVoiceEnabled(activity: VideoServiceActivity, enabled: Boolean) {
            activity.applyVoiceEnabled(enabled)
        }

        private fun onRemoteUserJoined(activity: VideoServiceActivity, uid: Int) {
            activity.applyRemoteUser(uid)
        }

        private fun toSendGiftModel(
            activity: VideoServiceActivity,
            gift: GiftLiveBean.MoreGiftBean,
        ): SendGiftModelBean {
            return activity.createSendGiftModel(gift)!!
        }

        private fun onPermissionRetryClick(activity: VideoServiceActivity, view: View) {
            activity.requestCameraAndAudioPermission()
        }

        private fun onGiftClick(activity: VideoServiceActivity, view: View) {
            if (activity.giftDialog != null) {
                // The balance is fetched as the dialog opens; onSuccess sets it on the dialog when
                // it arrives.
                val baseParams = ParamsBuilder.getBaseParams()
                if (!activity.groupId.isNullOrEmpty()) {
                    baseParams!!["group_id"] = activity.groupId
                }
                activity.mPresenter.loadNetData(
                    "/Userinfo/Money",
                    baseParams,
                    MoneyData::class.java,
                    false
                )
                activity.giftDialog!!.show(
                    activity.supportFragmentManager,
                    "giftDialog"
                )
                // Hides the coupon frame while the gift dialog is up.
                activity.setPreviewVisible(true)
            }
        }

        private fun getGiftDialog(activity: VideoServiceActivity): GiftLiveDialogFragment2? {
            return activity.giftDialog
        }

        private fun onHangupSecondaryClick(activity: VideoServiceActivity, view: View) {
            Logger.d(
                "Call OnClick : hangup2 isWhoPay "
                    + activity.isCallActive
                    + " | iscanEnd "
                    + activity.canEnd
                    + " | remoteUid "
                    + activity.remoteUid
            )
            // Same guard and panel handling as onHangupClick, for the second hang-up button.
            if (
                (!activity.canEnd && !activity.isCallActive)
                &&
                activity.remoteUid != 0
                &&
                UserPreferences.getIsVj() == "2"
            ) {
                activity.toastShow(activity.getString(R.string.text_can_not_hangup))
                return
            }
            val layoutTop = if (activity.isVoiceCall()) activity.buttonIds.layoutTop else null
            if (layoutTop == null || layoutTop.visibility != View.GONE) {
                activity.binding.layoutIncomingCall.setVisibility(View.GONE)
            }
            activity.hangUpCall()
        }

        private fun onRejoinClick(activity: VideoServiceActivity) {
            // Joins with the intent values; with no engine yet the call is skipped.
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!.joinChannel(
                    activity.dataToken,
                    activity.channelName,
                    activity.agoraUid
                )
            }
        }

        private fun createCloseGameDialog(activity: VideoServiceActivity): ConfirmDialog {
            return ConfirmDialog(activity)
        }

        private fun onFeedbackClick(activity: VideoServiceActivity, view: View) {
            val xComplainBinding =
                ActionDialog.create()
            xComplainBinding.show(
                activity.supportFragmentManager,
                ""
            )
            xComplainBinding.setListener(
                VideoServiceActivityControlListener(activity),
            )
        }

        private fun onSwitchCameraClick(activity: VideoServiceActivity, view: View) {
            if (activity.agoraEngine != null) {
                // Toggles the speaker through ivSpeaker; nothing happens before the engine
                // arrives.
                activity.agoraEngine!!.toggleSpeaker(activity.binding.ivSpeaker)
            }
        }

        private fun onVideoSetupClick(activity: VideoServiceActivity, view: View) {
            activity.binding.faceunityControl
                .applyConfig(activity.beautyHolder, false)
            activity.binding.faceunityControl.setMyListener(
                FaceUnityHideListener(activity),
            )
            // Shows the beauty panel; touching dummyFrame hides it again.
            activity.binding.frameFilter
                .setVisibility(View.VISIBLE)
        }

        private fun hidePermissionHint(activity: VideoServiceActivity) {
            activity.binding.layoutPermission.visibility = View.GONE
            activity.binding.tvPermission.setText("")
        }

        private fun onAnswerTimeout(activity: VideoServiceActivity) {
            activity.updateMinuteTexts()
        }

        @JvmStatic
        private fun onFilterClick(activity: VideoServiceActivity, view: View) {
            // Toggles mute through ivMute's selected state; nothing happens before the engine
            // arrives.
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!
                    .toggleMute(activity.binding.ivMute)
            }
        }

        private fun notifyBlurState(activity: VideoServiceActivity) {
            if (activity.agoraEngine != null) {
                // Passes isFrontBlur as the blur flag, while onBlurClick's view-mode "2" path
                // passes isBlurOn.
                activity.agoraEngine!!.setEyeVisibility(
                    activity.isEyeOpen,
                    activity.isFrontBlur,
                    activity.isBlurBackground,
                    activity.binding.localVideo,
                    activity.binding.remoteVideo
                )
            }
        }

        private fun onPermissionCheck(activity: VideoServiceActivity) {
            activity.ensureCallPermissions()
        }

        private fun setCallTipVisible(activity: VideoServiceActivity, time: String?) {
            // Only "1" shows the tip; any other value, including null, hides it.
            activity.binding.layoutCallTip.setVisibility(
                if (time == "1") View.VISIBLE else View.GONE,
            )
        }
    }
}
