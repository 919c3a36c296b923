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
import chat.ChatPresenterHolder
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
import compat.PermissionCompat
import databinding.ActivityVideoServiceBinding
import app.beauty.BeautyController
import app.camera.GameManager
import helper.CallNotificationManager
import helper.CountDownHelper
import com.telteto.vgame.dialog.LoadingDialog
import helper.NativeAdLoader
import inapp.InAppDialog
import log.Logger
import meeting.OnMeetingInfoListener
import request.RequestHelper
import app.util.RequestSigner
import scope.UiScope
import scope.UiScopes
import app.live.ChatSocketManager
import java.util.Timer

/**
 * UI scope calls are delegated to a scope made once per activity instance by UiScopes.create().
 */
class VideoServiceActivity : MvpActivity<ActivityVideoServiceBinding>(), UiScope by UiScopes.create() {

    // Bridge exposed to the game page so it can close the game itself.
    inner class WebJsInterface {
        /**
         * Only methods carrying this annotation can be called from the page's JavaScript; without
         * it, closeGame is invisible to the game.
         */
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.d("WebViewJavaScriptInterface : closeGame")
            // The bridge method runs off the main thread, so all WebView calls are posted to the
            // view's UI thread. Going back and then loading about:blank stops the game page before
            // the call state is reset.
            binding.gameWebView.post {
                binding.gameWebView.goBack()
                binding.gameWebView.loadUrl("about:blank")
                onGameClosed(this@VideoServiceActivity)
            }
        }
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
    private var isDelayedInit: Boolean = false
    private var isFirstJoin: Boolean = false
    private var isMuted: Boolean = false
    private var heartbeatTick: Int = 0
    private var countDownCircleIndex: Int = 0
    private var giftCheckLeft: Int = 0
    private var isJoined: Boolean = false
    private var isCallActive: Boolean = false
    private var canEnd: Boolean = false
    private var isPipMode: Boolean = false
    private var hideWaitAd: Boolean = false
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null
    private var bottomSheet: GameLiveDialogFragment? = null
    private var isBlurBackground: Boolean = false
    private var countDownHelper: CountDownHelper? = null
    private var remoteUid: Int = 0
    private var mOnMeetingInfoListener: OnMeetingInfoListener? = null
    private var countDownTimer: CountDownTimer? = null
    private var priceDialog: CallDialog? = null
    private var mCallNotificationManager: CallNotificationManager? = null
    private var newPrice: String? = null
    private var chatPresenter: ChatPresenterHolder? = null
    private var agoraEngine: AgoraVoiceEngine? = null
    private var answerCountDownTimer: CountDownTimer? = null
    private var loadingDialog: LoadingDialog? = null
    private var authDetail: AuthDetailBean? = null
    private var balanceDialog: GiftLiveDialogFragment2? = null
    private var freeCallTimer: Timer? = null
    private var pendingGift: SendGiftModelBean? = null
    private var isReleased: Boolean = false
    private var countDownIndex: Int = 0
    private var requestHelper: RequestHelper? = null
    private var currentOrientation: Int = 0
    private var beautyController: BeautyController? = null
    private var gameManager: GameManager? = null
    private var beautyParams: FaceBeautyParams? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var isFrontCamera: Boolean? = null
    private var arDialog: ArStickerBottomSheet? = null
    private var isSwitchingCamera: Boolean = false
    private var radarVisible: Boolean = true
    private var nonGameStatus: Int = 2
    private var page: Int = 1
    private var channelId: String? = ""
    private var status: String? = "0"
    private var groupId: String? = ""
    private var userGameChange1: String? = ""
    private var userGameChange2: String? = ""
    private var otherUid: String? = ""
    private var viewMode: String? = ""
    private var isFirstLoad: Boolean = true
    private var gameId: String? = ""
    private var channelName: String? = ""
    private var dataToken: String? = ""
    private var agoraUid: String? = ""
    private var isFrontBlur: Boolean = true
    private var isEyeOpen: Boolean = true
    private var isBlurOn: Boolean = true
    private var showControls: Boolean = true
    private var callKind: String? = ""
    private var gameUrl: String? = ""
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
    /**
     * Both dialogs are created on first use, not when the activity is built.
     */
    private val closeGameDialog: ConfirmDialog by lazy { createCloseGameDialog(this) }
    private val commitDialog: CommitDialog by lazy { createDialog(this) }
    private var isButtonGame: String? = ""
    private var isGamePlaying: String? = ""
    private var fromCountry: String? = ""
    private val buttonIds: CallPanel = CallPanel()
    private val otherButtonIds: CallPanel = CallPanel()
    private val luckyIcons: Array<Int> = arrayOf(
        R.mipmap.ic_lucky_coupon,
        R.mipmap.ic_lucky_coupon_x2,
        R.mipmap.ic_x2
    )

    // Loads the waiting-screen ad when camera and microphone are granted, otherwise asks for them.
    private fun ensureCallPermissions() {
        // Both checks must return 0 before the ad is loaded and the hint hidden; any other result
        // for either permission goes to the request path below.
        if (PermissionCompat.check(this, "android.permission.CAMERA") == 0
            && PermissionCompat.check(this, "android.permission.RECORD_AUDIO") == 0
        ) {
            // The waiting ad loads only while no call kind is set, the ad is not suppressed and
            // the waiting layout is on screen.
            if (callKind == "" && !hideWaitAd && binding.layoutWaiting.visibility == View.VISIBLE) {
                val nativeAdLoader = NativeAdLoader()
                val nativeContentAdView: NativeAdView = binding.layoutNativeAd.nativeContentAdView
                val adUnitId = getString(R.string.id_admob_native_wait_call)
                nativeAdLoader.load(this, nativeContentAdView, adUnitId, AppPreferences.getNativeAdConfig())
            }
            // Hint changes go through runOnUiThread, so this method can be called from any thread.
            runOnUiThread { hidePermissionHint(this) }
            return
        }
        PermissionHelper.requestCameraAndAudioPermission(this)
        runOnUiThread { showPermissionHint(this) }
        // Tapping the hint asks for both permissions again. The hint stays up until a later check
        // finds both granted.
        binding.layoutPermission.setOnClickListener { view -> onPermissionRetryClick(this, view) }
    }

    companion object {
        /**
         * Shared by every instance of this screen, not kept per activity.
         */
        @JvmStatic var isCallScreenVisible: Boolean = false

        // Hides or shows the call controls when the screen is tapped during a call.
        private fun onScreenTap(activity: VideoServiceActivity, view: View) {
            // Taps do nothing until a remote user is known (remoteUid above 0).
            if (activity.remoteUid > 0) {
                // isMuted works here as the "controls hidden" flag. Each tap flips it, so taps
                // alternate between hiding and restoring.
                if (!activity.isMuted) {
                    // 4 is View.INVISIBLE, which keeps the view's space, and 8 is View.GONE, which
                    // removes it. Views set to INVISIBLE keep the layout from shifting while
                    // hidden.
                    activity.binding.layoutTop.setVisibility(4)
                    activity.binding.layoutTop.setVisibility(8)
                    activity.binding.layoutService.setVisibility(8)
                    activity.binding.layoutBottom.setVisibility(8)
                    activity.binding.layoutCallCenter.setVisibility(8)
                    activity.binding.ivGame.setVisibility(4)
                    activity.binding.ivRecharge.setVisibility(8)
                    activity.binding.layoutUserActions.setVisibility(4)
                    activity.binding.layoutHostActions.setVisibility(4)
                    activity.binding.layoutInfo.setVisibility(4)
                    activity.binding.ivBack.setVisibility(8)
                    activity.binding.ivOfferPrice.setVisibility(8)
                    activity.binding.ivAr.setVisibility(8)
                    activity.binding.layoutBlur.setVisibility(8)
                    activity.binding.ivBeauty.setVisibility(8)
                    activity.isMuted = true
                } else {
                    activity.binding.layoutTop.setVisibility(0)
                    activity.binding.layoutUserActions.setVisibility(0)
                    activity.binding.ivBack.setVisibility(0)
                    activity.binding.layoutInfo.setVisibility(0)
                    activity.binding.layoutTop.setVisibility(0)
                    // The service layout comes back only when channelId is "1". Otherwise it stays
                    // as the hide step left it.
                    if (activity.channelId == "1") {
                        activity.binding.layoutService.setVisibility(0)
                    }
                    activity.binding.layoutBottom.setVisibility(0)
                    // The call-center layout is restored only when isCallCenter2 reports false.
                    if (!activity.isCallCenter2("on click screen")) {
                        activity.binding.layoutCallCenter.setVisibility(0)
                    }
                    Logger.d("typeCall: " + activity.callKind)
                    // Call kind "2" gets the host actions with the back button gone. Kinds "31" to
                    // "34" get the user actions and never the offer-price button. Every other kind
                    // also refreshes GameManager.
                    if (activity.callKind == "2") {
                        activity.binding.layoutHostActions.setVisibility(0)
                        activity.binding.layoutUserActions.setVisibility(4)
                        activity.binding.ivBack.setVisibility(8)
                        // The offer-price button needs viewMode "2", no active call,
                        // AppPreferences.isReady false and canEnd. For kind "2", callTypeExtra
                        // must also not be "1".
                        if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady
                            && activity.callTypeExtra != "1" && activity.canEnd
                        ) {
                            activity.binding.ivOfferPrice.setVisibility(0)
                        }
                    } else if (activity.callKind == "31" || activity.callKind == "32" || activity.callKind == "33" || activity.callKind == "34") {
                        activity.binding.layoutUserActions.setVisibility(0)
                        activity.binding.layoutHostActions.setVisibility(4)
                        activity.binding.ivOfferPrice.setVisibility(8)
                    } else {
                        if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady && activity.canEnd) {
                            activity.binding.ivOfferPrice.setVisibility(0)
                        }
                        GameManager.refresh()
                    }
                    // The blur control returns under the same viewMode, active-call and isReady
                    // conditions as the offer button, but without the canEnd check.
                    if (activity.viewMode == "2" && !activity.isCallActive && !AppPreferences.isReady) {
                        activity.binding.layoutBlur.setVisibility(0)
                    }
                    Logger.d("User ButtonGame : " + UserPreferences.getButtonGame())
                    // The game button shows only when the stored call flag is "1" and isReady is
                    // false; otherwise it is GONE.
                    if (UserPreferences.getButtonGameCall() == "1" && !AppPreferences.isReady) {
                        activity.binding.ivGame.setVisibility(0)
                    } else {
                        activity.binding.ivGame.setVisibility(8)
                    }
                    if (!AppPreferences.isReady) {
                        activity.binding.ivRecharge.setVisibility(0)
                    }
                    activity.isMuted = false
                }
            }
        }

        private fun onGiftClose(activity: VideoServiceActivity, view: View) {
            try {
                // Any exception while dismissing, including a null balanceDialog, is printed and
                // swallowed, so the in-app dialog below is still shown.
                activity.balanceDialog!!.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            InAppDialog().show(activity.supportFragmentManager, "inApp")
        }

        private fun onRoomEvent(activity: VideoServiceActivity, s: String?) {
            activity.setOtherUserImg2(s)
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
            // Hangup is refused when neither canEnd nor isCallActive is set, a remote user is
            // connected and getIsVj() is "2". With remoteUid 0 the hangup always goes through.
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
            // layoutTop is considered only for voice calls. The incoming-call layout is hidden
            // unless a voice call's top layout is already GONE.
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
            // A DialogFragment that is already added cannot be shown again, so repeated taps while
            // the sheet is open do nothing.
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
            // When callTypeExtra is "1", the incoming-call layout stays visible after answering.
            if (activity.callTypeExtra != "1") {
                activity.binding.layoutIncomingCall.visibility = View.GONE
            }
            // Answering without an engine does nothing. Joining uses the token, channel name and
            // uid already stored on the activity.
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!.joinChannel(
                    activity.dataToken,
                    activity.channelName,
                    activity.agoraUid
                )
            }
        }

        private fun onCallSignal(activity: VideoServiceActivity, s: String?) {
            activity.setOtherUserName2(s)
        }

        private fun onBlurClick(activity: VideoServiceActivity, view: View) {
            Logger.d(
                "btn blur : " + activity.viewMode + " " + activity.isFrontBlur + " " + activity.isBlurOn
            )
            // In viewMode "2" the button toggles isBlurOn and passes it as the second engine
            // argument. In other modes it toggles isEyeOpen, tells the other user and passes
            // isFrontBlur instead.
            if (activity.viewMode == "2") {
                if (activity.isBlurOn) {
                    activity.isBlurOn = false
                    activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_off)
                    if (activity.agoraEngine != null) {
                        activity.agoraEngine!!.setEyeVisibility(
                            activity.isEyeOpen,
                            activity.isBlurOn,
                            activity.isBlurBackground,
                            activity.binding.localVideoContainer,
                            activity.binding.remoteVideoContainer
                        )
                    }
                    return
                }
                activity.isBlurOn = true
                activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_open)
                // Turning blur back on reaches the engine only when isFrontBlur is true. Turning
                // it off always reaches the engine.
                if (activity.isFrontBlur && activity.agoraEngine != null) {
                    activity.agoraEngine!!.setEyeVisibility(
                        activity.isEyeOpen,
                        activity.isBlurOn,
                        activity.isBlurBackground,
                        activity.binding.localVideoContainer,
                        activity.binding.remoteVideoContainer
                    )
                }
            } else {
                if (activity.isEyeOpen) {
                    activity.isEyeOpen = false
                    activity.binding.ivBlur.setImageResource(R.mipmap.shipin_mohu_off)
                    val groupRcHelp = GroupRcHelp()
                    // The other user receives "1" when the eye is switched off here and "0" when
                    // it is switched on.
                    groupRcHelp.eye_open = "1"
                    // The eye state is sent over the socket only when getUseRcOrSocket() is "1".
                    // The local engine is updated either way.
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
                            activity.binding.localVideoContainer,
                            activity.binding.remoteVideoContainer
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
                            activity.binding.localVideoContainer,
                            activity.binding.remoteVideoContainer
                        )
                    }
                }
            }
        }

        private fun onPriceOfferClick(activity: VideoServiceActivity, view: View) {
            // A new offer dialog is built on every click and replaces the previous reference.
            activity.priceDialog = CallDialog(
                CallDialog.Mode.OFFER,
                PriceOfferListener(activity),
            )
            activity.priceDialog!!.show(
                activity.supportFragmentManager,
                "VJ will offer new price"
            )
            // Marks whether a new price has already been set. Any non-null newPrice, even an empty
            // one, counts as set.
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
            // While the game layout is showing, a running game ("1") needs confirmation before
            // closing. A game that is not running is reset at once.
            if (activity.binding.layoutGame.visibility == View.VISIBLE) {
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
            activity.setGameView()
            // The game sheet is shown only if it was created earlier. Otherwise only the game view
            // is set up.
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
            // isfollow "0" sends a follow request and returns, and "1" sends an unfollow request.
            // Any other value, or no authDetail, sends nothing.
            if (activity.authDetail != null) {
                if (TextUtils.equals("0", activity.authDetail!!.data.isfollow)) {
                    val params = RequestSigner.getUserParams(activity.otherUid)
                    // group_id is added only when groupId is non-empty. A null groupId counts as
                    // empty.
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
                    val params = RequestSigner.getUserParams(activity.otherUid)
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
            return activity.buildSendGiftModel(gift)
        }

        private fun onPermissionRetryClick(activity: VideoServiceActivity, view: View) {
            PermissionHelper.requestCameraAndAudioPermission(activity)
        }

        private fun onGiftClick(activity: VideoServiceActivity, view: View) {
            if (activity.balanceDialog != null) {
                // The balance is requested each time the gift dialog opens, before it is shown.
                // The preview is then made visible.
                val baseParams = RequestSigner.getBaseParams()
                if (!activity.groupId.isNullOrEmpty()) {
                    baseParams!!["group_id"] = activity.groupId
                }
                activity.mPresenter.loadNetData(
                    "/Userinfo/Money",
                    baseParams,
                    MoneyData::class.java,
                    false
                )
                activity.balanceDialog!!.show(
                    activity.supportFragmentManager,
                    "giftDialog"
                )
                activity.setPreviewVisible(true)
            }
        }

        private fun getGiftDialog(activity: VideoServiceActivity): GiftLiveDialogFragment2? {
            return activity.balanceDialog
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
            // Same guard as onHangupClick: no canEnd, no active call, a remote user present and
            // getIsVj() "2" block the hangup.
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
            // Same rule as onHangupClick: the incoming-call layout is hidden unless a voice call's
            // top layout is already GONE.
            val layoutTop = if (activity.isVoiceCall()) activity.buttonIds.layoutTop else null
            if (layoutTop == null || layoutTop.visibility != View.GONE) {
                activity.binding.layoutIncomingCall.setVisibility(View.GONE)
            }
            activity.hangUpCall()
        }

        private fun onRejoinClick(activity: VideoServiceActivity) {
            // Rejoins with the stored token, channel name and uid. Without an engine this does
            // nothing.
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
            // The listener is attached after show(), so the dialog must not need it while it is
            // being shown.
            val xComplainBinding =
                ActionDialog.getInstance()
            xComplainBinding.show(
                activity.supportFragmentManager,
                ""
            )
            xComplainBinding.setListener(
                FeedbackActionListener(activity),
            )
        }

        private fun onSwitchCameraClick(activity: VideoServiceActivity, view: View) {
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!.toggleSpeaker(activity.binding.ivSpeaker)
            }
        }

        private fun onVideoSetupClick(activity: VideoServiceActivity, view: View) {
            activity.binding.beautyPanel
                .setData(activity.beautyParams, false)
            activity.binding.beautyPanel.setMyListener(
                BeautyPanelListener(activity),
            )
            activity.binding.layoutBeauty
                .setVisibility(View.VISIBLE)
        }

        private fun hidePermissionHint(activity: VideoServiceActivity) {
            activity.binding.layoutPermission.visibility = View.GONE
            // The text is cleared as well as the layout hidden, so an old message cannot reappear
            // when the hint is shown again.
            activity.binding.tvPermission.setText("")
        }

        private fun onAnswerTimeout(activity: VideoServiceActivity) {
            activity.updateMinuteTexts()
        }

        @JvmStatic
        private fun onFilterClick(activity: VideoServiceActivity, view: View) {
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!
                    .toggleMute(activity.binding.ivMute)
            }
        }

        private fun notifyBlurState(activity: VideoServiceActivity) {
            if (activity.agoraEngine != null) {
                activity.agoraEngine!!.setEyeVisibility(
                    activity.isEyeOpen,
                    activity.isFrontBlur,
                    activity.isBlurBackground,
                    activity.binding.localVideoContainer,
                    activity.binding.remoteVideoContainer
                )
            }
        }

        /**
         * Loads the wait ad when both permissions are granted, or asks for them and shows the
         * hint.
         */
        private fun onPermissionCheck(activity: VideoServiceActivity) {
            activity.ensureCallPermissions()
        }

        private fun setCallTipVisible(activity: VideoServiceActivity, time: String?) {
            // Only "1" shows the tip. Null or any other value hides it with GONE.
            activity.binding.layoutCallTip.setVisibility(
                if (time == "1") View.VISIBLE else View.GONE,
            )
        }
    }

}
