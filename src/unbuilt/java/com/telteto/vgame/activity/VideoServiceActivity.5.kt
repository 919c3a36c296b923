package com.telteto.vgame.activity

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.agora.AgoraVoiceEngine
import app.animation.AnimationHelper
import app.beauty.BeautyController
import app.binding.CallLabelBinding
import app.binding.LayoutCallLabel2Binding
import app.binding.LayoutCallLabelSmallBinding
import app.binding.LayoutCallLabelSmallBinding2
import app.binding.VideoActivityBinding
import app.camera.GameManager
import app.format.NumberFormatter
import app.live.announce.GiftAnimationView
import app.live.announce.JackpotEffects
import app.live.announce.NativeAdsView
import app.live.announce.NoticeBanner
import app.log.Logger
import app.log.UiTextUtils
import app.settings.PreferenceStore
import app.util.BalanceFormatter
import app.util.CallHelper
import app.util.Consts
import app.util.GiftListPresenter
import app.util.GlideImageLoader
import app.util.SlideAnimations
import app.util.UserDisplayUtils
import call.DataTypeCall
import camera.CameraRenderer
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ArStickerBottomSheet
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.service.ServiceCallbacks
import com.telteto.vgame.view.RewardLayout
import face.beauty.FaceBeautyParams
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Call screen driven by ServiceCallbacks. Most public fields are set from intent extras or service
 * callbacks, and the UI is rebuilt from them on each onSessionInfo.
 */
class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), CoroutineScope by MainScope() {

    companion object {

    }

    var isWhoPlay = false
    var callId: String? = null
    var connectedStatus = 0
    var isCloseDialog = false
    var callStatus = 0
    var remoteWidth = 0
    var isCall = false
    var isHideFlatCall = false
    var isHideFlat = false
    var isDelayedInit = false
    private var scaleFactor = 0f
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null
    private var arStickerSheet: ArStickerBottomSheet? = null
    var noticeBanner: NoticeBanner? = null
    var secondCall = 0
    private var beautyController: BeautyController? = null
    private var countDownTimer: CountDownTimer? = null
    private var callStateHolder: JackpotEffects? = null
    var sessionId: String? = null
    private var rtcEngine: PreferenceStore? = null
    private var agoraEngine: AgoraVoiceEngine? = null
    private var bonusTimer: CountDownTimer? = null
    private var giftAnimationView: GiftAnimationView? = null
    private var authDetail: AuthDetailBean? = null
    private var giftDialog: GiftLiveDialogFragment2? = null
    private var lastGift: SendGiftModelBean? = null
    var isArEnabled = false
    var remoteHeight = 0
    private var callHelper: CallHelper? = null
    var optionMode = 0
    private var cameraRenderer: CameraRenderer? = null
    private var gameManager: GameManager? = null
    private var beautyParams: FaceBeautyParams? = null
    private var glSurfaceView: GLSurfaceView? = null
    var isWebLoaded: Boolean? = null
    private var gameDialog: GameLiveDialogFragment? = null
    var isFreeCall = false
    var isShowFlatRate = true
    var promoMode = 2
    var minuteBalance = 1
    var groupId = ""
    var totalPrice = "0"
    var typeCall = ""
    var otherUserId = ""
    var isUserCallLabel = ""
    var labelStyle = ""
    var priceOld = ""
    var baseMinuteCall = ""
    var inviteType = ""
    var flatRateMinute = ""
    var coupon = ""
    var isDeduct = ""
    var callMode = ""
    /**
     * Holds whatever the service passed in onSessionInfo; the labelled video branch casts each
     * element to DataTypeCall.
     */
    var listTypeCall: List<*> = ArrayList<Any?>()
    var freeCallFlag = ""
    var videoState = ""
    var totalAmount = ""
    var roomId: String? = null
    var channelName: String? = null
    var token: String? = null
    /**
     * Filled with the full label views whenever a voice session is set up; null until then, so
     * every use goes through `?.`.
     */
    val callLabelViews = CallLabelViews()
    val callLabelSmallViews = CallLabelViews()

    override fun initData(bundle: Bundle?) {
        Logger.log("initData=> Video")

        window.addFlags(4194689)

        binding.waterMarkLiveUser.setTextWaterMark(UserPreferences.getUser_id())

        Handler(Looper.getMainLooper())

        App.getInstance().cancelKillAppCountDown()
        // setShowWhenLocked and setTurnScreenOn exist only from API 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        setContentView(binding.root)
        rtcEngine = PreferenceStore(this)

        // PictureInPictureParams.Builder exists only from API 26, so pipParamsBuilder stays null
        // on older devices and every use must null-check it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Initialize the parameter builder for PIP mode
            pipParamsBuilder = PictureInPictureParams.Builder()
        }

        initAllForAr2()

        ensureCallPermissions()

        readIntentExtras()

        updateMinuteTexts()

        // isDelayedInit comes from readIntentExtras, so this check must stay after it. The rejoin
        // runs 500 ms later on the main looper.
        if (isDelayedInit) {
            Handler(mainLooper).postDelayed({ onRejoinClick(this) }, 500)
        }

        // Must exist before any gift callback runs, since both gift handlers dereference
        // callStateHolder with `!!`.
        callStateHolder = JackpotEffects(mContext, binding.frameViewJackpotCoupon)

        GiftListPresenter(this).loadGiftList()

        // Relies on otherUserId already being filled by readIntentExtras above.
        giftDialog = GiftLiveDialogFragment2.newInstance(mContext, otherUserId)

        binding.llgiftcontent.setGiftItemRes(R.layout.gift_animation_item)

        // The listener is registered before notifyViewCreated is called at the end of the setup,
        // so callbacks raised from that call find it in place.
        ServiceCallbacks.setOnServiceListener(object :
            ServiceCallbacks.ServiceListener {
            // Fields are written on the calling thread, while all UI changes go through
            // runOnUiThread. The Runnables read fields such as labelStyle and optionMode when they
            // run, not when they are posted.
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
                runOnUiThread(Runnable {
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
                    binding.tvBalance.text = BalanceFormatter.getBalanceText()
                    binding.layoutFlatRate.visibility = View.GONE
                    binding.layoutWaiting.visibility = View.GONE
                })

                // A non-numeric typeCall such as "" or "abc" leaves -1, which routes to the plain
                // video branch below.
                var typeCallInt = -1
                try {
                    typeCallInt = typeCall.toInt()
                } catch (e: Exception) {
                }
                Logger.log("onViewCreate typeCallInt=$typeCallInt")

                // Routing examples: "2" or "2500" take the voice branch, "33" takes the labelled
                // video branch, and "7" or an unparsable value take the plain video branch.
                when (typeCallInt) {
                    2, in 2000..2999 -> {
                        setCallFlagVisible(false)

                        // 语音通话
                        runOnUiThread(Runnable {
                            refreshCallState()
                            // labelStyle "2" selects CallLabelBinding with
                            // LayoutCallLabelSmallBinding; any other value selects the "2" layout
                            // variants. removeAllViews runs before addView, so a repeated
                            // onSessionInfo replaces the label instead of stacking a second one.
                            if (labelStyle == "2") {
                                val labelBinding = CallLabelBinding.inflate(layoutInflater)
                                binding.layoutCallLabel.removeAllViews()
                                binding.layoutCallLabel.addView(labelBinding.root)
                                callLabelViews.layoutLabel = labelBinding.layoutLabel
                                callLabelViews.layoutType31 = labelBinding.layoutType31
                                callLabelViews.layoutType32 = labelBinding.layoutType32
                                callLabelViews.layoutType33 = labelBinding.layoutType33
                                callLabelViews.layoutType34 = labelBinding.layoutType34
                                callLabelViews.ivType31 = labelBinding.ivType31
                                callLabelViews.ivType32 = labelBinding.ivType32
                                callLabelViews.ivType33 = labelBinding.ivType33
                                callLabelViews.ivType34 = labelBinding.ivType34
                                callLabelViews.tvType31 = labelBinding.tvType31
                                callLabelViews.tvType32 = labelBinding.tvType32
                                callLabelViews.tvType33 = labelBinding.tvType33
                                callLabelViews.tvType34 = labelBinding.tvType34
                                val smallBinding = LayoutCallLabelSmallBinding.inflate(layoutInflater)
                                binding.layoutCallLabelSmall.removeAllViews()
                                binding.layoutCallLabelSmall.addView(smallBinding.root)
                                // Only the layout fields of the small holder are filled; its icon
                                // and text fields stay null.
                                callLabelSmallViews.layoutLabel = smallBinding.layoutLabel
                                callLabelSmallViews.layoutType31 = smallBinding.layoutType31
                                callLabelSmallViews.layoutType32 = smallBinding.layoutType32
                                callLabelSmallViews.layoutType33 = smallBinding.layoutType33
                                callLabelSmallViews.layoutType34 = smallBinding.layoutType34
                            } else {
                                val labelBinding = LayoutCallLabel2Binding.inflate(layoutInflater)
                                binding.layoutCallLabel.removeAllViews()
                                binding.layoutCallLabel.addView(labelBinding.root)
                                callLabelViews.layoutLabel = labelBinding.layoutLabel
                                callLabelViews.layoutType31 = labelBinding.layoutType31
                                callLabelViews.layoutType32 = labelBinding.layoutType32
                                callLabelViews.layoutType33 = labelBinding.layoutType33
                                callLabelViews.layoutType34 = labelBinding.layoutType34
                                callLabelViews.ivType31 = labelBinding.ivType31
                                callLabelViews.ivType32 = labelBinding.ivType32
                                callLabelViews.ivType33 = labelBinding.ivType33
                                callLabelViews.ivType34 = labelBinding.ivType34
                                callLabelViews.tvType31 = labelBinding.tvType31
                                callLabelViews.tvType32 = labelBinding.tvType32
                                callLabelViews.tvType33 = labelBinding.tvType33
                                callLabelViews.tvType34 = labelBinding.tvType34
                                val smallBinding = LayoutCallLabelSmallBinding2.inflate(layoutInflater)
                                binding.layoutCallLabelSmall.removeAllViews()
                                binding.layoutCallLabelSmall.addView(smallBinding.root)
                                callLabelSmallViews.layoutLabel = smallBinding.layoutLabel
                                callLabelSmallViews.layoutType31 = smallBinding.layoutType31
                                callLabelSmallViews.layoutType32 = smallBinding.layoutType32
                                callLabelSmallViews.layoutType33 = smallBinding.layoutType33
                                callLabelSmallViews.layoutType34 = smallBinding.layoutType34
                            }
                            // Clicks are bound after both holders point at the freshly inflated
                            // views, so the listeners attach to the views now on screen.
                            bindCallLabelClicks()
                            setCallLabelShown(true)
                            updateLabelPrices()
                            // The full label shows only when isUserCallLabel is "1" and not ready;
                            // otherwise the hint layout takes its place.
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
                            if (!isCallCenterFrom("type voice call")) {
                                binding.btnCallCenter.visibility = View.VISIBLE
                            }
                            if (!AppPreferences.isReady) {
                                binding.videoItemTime.visibility = View.VISIBLE
                            }
                            if (UserPreferences.getGameSwitch() == "1" && !AppPreferences.isReady) {
                                binding.layoutGame.visibility = View.VISIBLE
                            } else {
                                binding.layoutGame.visibility = View.GONE
                            }
                            binding.layoutBottom.visibility = View.VISIBLE
                            binding.layoutVideoCall.visibility = View.GONE
                            // Flat rate is offered in voice calls only for callMode "2", when it
                            // is not hidden, not ready, the user label is off and isShowFlatRate
                            // is true.
                            if (callMode == "2" && !hideFlatCall && !AppPreferences.isReady && isUserCallLabel != "1" && isShowFlatRate) {
                                binding.layoutFlatRate.visibility = View.VISIBLE
                            }
                        })
                    }

                    in 31..34 -> {
                        // Resetting secondCall to 0 means onCallEnded will not open the review
                        // screen unless onDataReceived later stores a positive status again.
                        secondCall = 0
                        setCallFlagVisible(false)

                        runOnUiThread(Runnable {
                            binding.layoutLocalVideo.visibility = View.VISIBLE
                            binding.layoutFlatRate.visibility = View.GONE
                            // For whoPlay, every purchased entry in listTypeCall hides its own
                            // label item, and onCallTypeApplied runs once per purchased entry. The
                            // other side hides only the item matching the current typeCall.
                            if (whoPlay) {
                                callLabelViews.layoutLabel?.visibility = View.VISIBLE
                                binding.layoutLabelHint.visibility = View.GONE
                                val size = listTypeCall.size
                                for (i in 0 until size) {
                                    // Entries must be DataTypeCall; any other element type throws
                                    // ClassCastException here.
                                    val itemType = (listTypeCall[i] as DataTypeCall).type
                                    if ((listTypeCall[i] as DataTypeCall).isPurchased) {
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
                            setCallLabelShown(true)
                            updateLabelPrices()
                            if (closeDialog) {
                                loadingDialog.dismiss()
                            }
                            binding.layoutVideoControls.visibility = View.VISIBLE
                            binding.localForgroundB.visibility = View.VISIBLE
                            // The preview is switched off only while no AR sticker sheet has been
                            // created.
                            if (arStickerSheet == null) {
                                setPreview(false)
                            }
                            // The timer and paid-call controls appear only for a non-free call
                            // with minuteBalance above zero; minuteBalance starts at 1.
                            if (!isFreeCall && minuteBalance > 0) {
                                binding.layoutTimer.visibility = View.VISIBLE
                                if (!isCallCenterFrom("type call with label")) {
                                    binding.btnCallCenter.visibility = View.VISIBLE
                                }
                                if (!AppPreferences.isReady) {
                                    binding.videoItemTime.visibility = View.VISIBLE
                                }
                                if (UserPreferences.getGameSwitch() == "1" && !AppPreferences.isReady) {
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

                        binding.arDialog.attach(beautyController, false)
                        binding.arDialog.setMyListener(FaceUnityDismissListener(this@VideoServiceActivity))

                        isArEnabled = false
                    }

                    else -> {
                        secondCall = 0

                        runOnUiThread(Runnable {
                            // Plain video calls hide both label rows; the guide shows only when
                            // shouldShowGuide() is true and not ready.
                            if (shouldShowGuide() && !AppPreferences.isReady) {
                                showGuide()
                            }
                            binding.layoutLocalVideo.visibility = View.VISIBLE
                            binding.layoutVideoControls.visibility = View.VISIBLE
                            callLabelViews.layoutLabel?.visibility = View.GONE
                            callLabelSmallViews.layoutLabel?.visibility = View.GONE
                            if (!isFreeCall && minuteBalance > 0) {
                                binding.layoutTimer.visibility = View.VISIBLE
                                if (!isCallCenterFrom("type vdo call")) {
                                    binding.btnCallCenter.visibility = View.VISIBLE
                                }
                                if (!AppPreferences.isReady) {
                                    binding.videoItemTime.visibility = View.VISIBLE
                                }
                                if (UserPreferences.getGameSwitch() == "1" && !AppPreferences.isReady) {
                                    binding.layoutGame.visibility = View.VISIBLE
                                } else {
                                    binding.layoutGame.visibility = View.GONE
                                }
                                binding.layoutVoiceCall.visibility = View.GONE
                                binding.layoutVideoCall.visibility = View.VISIBLE
                                binding.layoutBottom.visibility = View.VISIBLE
                                // Same flat-rate rule as the voice branch, minus the user-label
                                // check, and only inside the paid-call block.
                                if (callMode == "2" && !hideFlatCall && !AppPreferences.isReady && isShowFlatRate) {
                                    binding.layoutFlatRate.visibility = View.VISIBLE
                                }
                            }
                            refreshCallState()
                        })
                        binding.localForgroundB.setVisibility(View.VISIBLE)
                        agoraEngine?.refreshLocalVideo()

                        binding.arDialog.attach(beautyController, false)
                        binding.arDialog.setMyListener(FaceUnityHideListener(this@VideoServiceActivity))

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
                // Only an unanswered call while not ready goes to the no-receive screen; every
                // other end, including an unanswered call while ready, targets the review screen.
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
                Logger.log("test total secondCall " + secondCall)
                Logger.log("test total callTime $callTime")
                Logger.log("test total endType $endType")
                Logger.log("test total Consts.isAppRunning " + Consts.isAppRunning)
                Logger.log("test total Consts.isAppForeGround " + Consts.isAppForeGround)
                Logger.log(
                    "test total Consts.App.getInstance().contains " + App.getInstance().contains(
                        MainActivity::class.java
                    )
                )

                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and
                // drops the activities above it.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                intent.putExtra("totalPrice", totalPrice)
                intent.putExtra("groupId", groupId)
                intent.putExtra("endType", endType)
                intent.putExtra("typeCall", typeCall)
                intent.putExtra("callTime", callTime)

                // The local copy lets the compiler smart-cast authDetail to non-null for the
                // direct `data` access.
                val bean = authDetail
                if (bean != null) {
                    intent.putExtra("otherUsername", bean.data.user_name)
                    intent.putExtra("otherUserIsVj", bean.data.is_vj())
                }

                if (authDetail != null) {
                    intent.putExtra(
                        "pic",
                        authDetail?.data?.user_logo
                    )
                }

                // The review screen opens only when a connected call time was recorded (secondCall
                // > 0), MainActivity is in the stack and the call was answered. The no-receive
                // screen opens only for "end_no_received" with showNoReceive and not ready. The
                // two endType tests exclude each other, so at most one activity starts.
                if (secondCall > 0 && App.getInstance().contains(MainActivity::class.java)
                    && endType != "end_no_received"
                ) {
                    startActivity(intent)
                }

                if (endType == "end_no_received" && showNoReceive && !AppPreferences.isReady) {
                    startActivity(intent)
                }

                // The activity always finishes, even when neither branch started a screen, for
                // example "end_no_received" while AppPreferences.isReady is true.
                finish()
            }

            override fun onInviteReceived(
                stepAlert: String,
                coupon: String,
                isDeductCall: String,
                isHideFlat: Boolean,
                nextGold: String
            ) {
                Logger.log("onCutTime step_alert : $stepAlert")
                Logger.log("onCutTime is_deduct_call : $isDeductCall")
                Logger.log("onCutTime isDeduct : " + isDeduct)
                Logger.log("onCutTime isHideFlat : $isHideFlat")
                this@VideoServiceActivity.coupon = coupon
                this@VideoServiceActivity.isHideFlat = isHideFlat
                onPermissionCheck()

                // The banner is created lazily on the first invite and reused afterwards.
                if (noticeBanner == null) {
                    noticeBanner = NoticeBanner(this@VideoServiceActivity, binding.fragmentAnnounce)
                }
                // Skipped while a message is already showing or when the user id is empty.
                if (!noticeBanner!!.isShowing() && !UserPreferences.getUser_id().equals("")) {
                    Logger.log("TEST MESSAGE 2")
                    noticeBanner!!.showMessage(2)
                }
                // isDeduct still holds the value from an earlier invite here; it is only updated
                // further down in this method, so a first "1" shows the deduct layout but not the
                // alert until the next call.
                if (!AppPreferences.isReady && isDeduct == "1") {
                    // Step "3" swaps the price icon and blinks the alert; step "1" also turns the
                    // text red. The blink fades alpha 0→1 over 1000 ms and reverses forever until
                    // cleared. Any other step clears the alert only if videoItemTime has an
                    // animation attached.
                    if (stepAlert == "3") {
                        setPriceSlotIcon(R.mipmap.img_coupon_y)
                        binding.tvEndCallAlert.text = getString(R.string.text_end_call_alert_1)
                        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                        animation.duration = 1000
                        animation.startOffset = 20
                        animation.repeatMode = Animation.REVERSE
                        animation.repeatCount = Animation.INFINITE
                        binding.tvEndCallAlert.startAnimation(animation)
                    } else if (stepAlert == "1") {
                        setPriceSlotIcon(R.mipmap.img_coupon_p)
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
                // In this method isDeduct is only ever set to "1"; no value here sets it back.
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
                        // Flat rate shows here only when isHideFlat is true, callMode is "2", this
                        // side is not whoPlay, not ready, and freeCallFlag is not "1".
                        if (isHideFlat && callMode == "2" && !isWhoPlay && !AppPreferences.isReady
                            && freeCallFlag != "1"
                        ) {
                            binding.layoutFlatRate.visibility = View.VISIBLE
                        }
                        binding.tvCoupon.text = NumberFormatter.format(coupon)
                    }
                )
            }

            override fun onErrorCode(status: Int) {
                // The running call timer is cancelled before the status is stored and a fresh 1000
                // ms task starts below.
                if (callTimer != null) {
                    callTimer?.cancel()
                }
                connectedStatus = status
                binding.cardView7.setVisibility(View.GONE)
                binding.iconAppSwap.setVisibility(View.GONE)
                // User logo and name are refreshed only while a countdown timer exists.
                if (countDownTimer != null) {
                    setUserInfoLogo(authDetail?.data?.user_logo)

                    setUserNameText(authDetail?.data?.user_name)
                }
                SlideAnimations.slideApart(binding.reject, binding.answer)
                    .addListener(CallAnswerAnimatorListener(this@VideoServiceActivity))
                runOnUiThread(
                    Runnable {
                        refreshCallState()
                    }
                )
                resetWebView()
                Timer().schedule(CallTimerTask(this@VideoServiceActivity), 0, 1000)

            }

            override fun onServiceReady() {
                Logger.log("vdo service listener.onGroupRcCallAccept()")
                // A pending group call dialog is closed and its state cleared, so a later accept
                // does not reuse it.
                if (groupCallDialog != null) {
                    groupCallDialog!!.w()
                    groupCallDialog = null
                    groupCallInfo = null
                }
                toastShow(getString(R.string.text_successful))
            }

            override fun onDataReceived(mAgoraEngines: AgoraVoiceEngine, uid: Int, status: Int) {
                Logger.log("Video setCallBack()")
                agoraEngine = mAgoraEngines
                // A positive status is stored as secondCall and starts a 1000 ms refresh task.
                // Zero or less is treated as the remote user joining with this uid.
                if (status > 0) {
                    secondCall = status
                    Timer().schedule(CallTimerRefreshTask(this@VideoServiceActivity), 0, 1000)
                } else {
                    setRemoteUserJoined(uid)
                }

                // When the app is not marked running, applying the video state is delayed 500 ms
                // and any failure is only printed; the return skips the immediate path below.
                if (!Consts.isAppRunning) {
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        try {
                            mAgoraEngines.applyVideoState(videoState)
                            if (videoState == "1") {
                                setPreview(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 500)
                    return
                }
                mAgoraEngines.applyVideoState(videoState)
                if (videoState == "1") {
                    setPreview(true)
                }
            }

        })

        ServiceCallbacks.handler!!.notifyViewCreated()

        binding.llgiftcontent.setInitListener(object : RewardLayout.GiftAnimationListener {
            override fun buildOutAnimation(): AnimationSet {
                return AnimationHelper.getOutAnimation(this@VideoServiceActivity)
            }

            override fun showGiftView(view: View?) {
                val anim = AnimationHelper.getInAnimation(this@VideoServiceActivity)
                view!!.visibility = View.VISIBLE
                view.startAnimation(anim)
            }

            // Fills a newly shown gift row. The model is stored as the view tag with the current
            // time as latestRefreshTime.
            override fun onGiftShown(view: View?, giftAnimModel: SendGiftModelBean?): View {
                val ivGift = view!!.findViewById<ImageView>(R.id.iv_gift_img)
                val ivAvt = view.findViewById<ImageView>(R.id.user_pic)

                val tvBonus = view.findViewById<TextView>(R.id.tv_bonus)
                val layoutBonusTime =
                    view.findViewById<LinearLayout>(R.id.layout_bonus_time)
                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                setGiftCountText(llGift!!, "x" + giftAnimModel!!.gift_number)
                llGift.startAnimation(
                    AnimationUtils.loadAnimation(
                        mContext, R.anim.zoom_out
                    )
                )
                if (giftAnimModel.user_pic != null) {
                    GlideImageLoader.loadAvatar(
                        mContext,
                        giftAnimModel.user_pic,
                        ivAvt
                    )
                }

                if (giftAnimModel.gift_pic != null) {
                    GlideImageLoader.loadImage(
                        mContext,
                        giftAnimModel.gift_pic, ivGift
                    )
                }

                giftAnimModel.giftCount = giftAnimModel.giftCount
                giftAnimModel.latestRefreshTime = System.currentTimeMillis()
                view.setTag(giftAnimModel)
                if (giftAnimModel.gift_id == "218") {
                    callStateHolder!!.showCouponGift(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                } else if (giftAnimModel.gift_id == "693") {
                    callStateHolder!!.showCouponGift(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                }

                // A jackpot effect runs only when gachapon_jackpot is non-null, non-empty and not
                // "0".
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
                    // Types "3" and "2" play the positioned jackpot effect. Posting after 100 ms
                    // lets the row be laid out, so getLocationOnScreen and height are real.
                    // Example: a row at y = 800 with height 120 gives centerY 860.
                    if (typeEffect.equals("3") || typeEffect.equals("2")) {

                        window.decorView.postDelayed(object : Runnable {
                            override fun run() {
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)
                                val centerY = location[1] + view.height / 2
                                Logger.log(
                                    "str_jackpot onUpdate " + UserPreferences.getUser_id() + " == " + giftAnimModel.user_id
                                )
                                // Only the sender of the gift gets the 200 ms vibration and the
                                // flying animation; every viewer gets showJackpot below.
                                if (UserPreferences.getUser_id() == giftAnimModel.user_id) {
                                    runOnUiThread {
                                        Logger.log("str_jackpot onUpdate Vibrator")
                                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                        // VibrationEffect exists only from API 26; older devices
                                        // use the deprecated duration overload.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            vibrator.vibrate(
                                                VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
                                            )
                                        } else {
                                            vibrator.vibrate(200)
                                        }
                                    }
                                    // The effect starts at x = 200 px on the row's vertical centre
                                    // and flies to jackpotTargetX and jackpotTargetY.
                                    callStateHolder!!.setAnchor(200.0f, centerY)
                                    callStateHolder!!.setTargetPosition(jackpotTargetX, jackpotTargetY)

                                    if (typeEffect.equals("3")) {
                                        Logger.log(
                                            "typeEffect is 3"
                                        )
                                        callStateHolder!!.playBigJackpot(jackpotSizes)
                                    } else {
                                        Logger.log(
                                            "typeEffect is not 3"
                                        )
                                        callStateHolder!!.playJackpot()
                                    }
                                }
                                callStateHolder!!.showJackpot(
                                    binding.frameViewJackpotCoupon,
                                    str_jackpot!!,
                                    centerY,
                                    typeEffect!!
                                )
                            }
                        }, 100.toLong())
                    } else {

                        // Other jackpot types show the multiplier badge on the row. The previous
                        // countdown is cancelled first so it cannot hide the new badge early.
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

                        // The badge text is set after 100 ms, and this countdown hides the badge
                        // after 2000 ms.
                        bonusTimer = HideLayoutCountDownWithDuration(layoutBonusTime, 2000)
                            .start()
                    }
                }
                return view
            }

            // Refreshes a row that is already on screen. The bonus badge is hidden first, so it
            // reappears only when this update carries a jackpot.
            override fun onGiftUpdated(view: View?, giftAnimModel: SendGiftModelBean?): View {
                val ivGift = view!!.findViewById<View>(R.id.iv_gift_img) as ImageView
                val ivAvt = view.findViewById<View>(R.id.user_pic) as ImageView
                val userName = view.findViewById<TextView>(R.id.tv_user_name)
                val tvGiftname = view.findViewById<TextView>(R.id.tv_gift_name)
                val tvBonus = view.findViewById<TextView>(R.id.tv_bonus)
                val layoutBonusTime =
                    view.findViewById<LinearLayout>(R.id.layout_bonus_time)
                layoutBonusTime.visibility = View.INVISIBLE
                val layoutGift =
                    view.findViewById<LinearLayout>(R.id.rl)
                layoutGift.setBackgroundResource(R.drawable.bg_anim_gift)

                val img_vip = view.findViewById<ImageView>(R.id.img_vip)
                val img_vip_rank =
                    view.findViewById<ImageView>(R.id.img_vip_rank)

                GlideImageLoader.loadIcon(
                    mContext,
                    AppPreferences.getRankFilePath(
                        giftAnimModel!!.vip_rank,
                        "img"
                    ), img_vip_rank
                )
                UserDisplayUtils.setVipIcon(img_vip, giftAnimModel.is_vip)

                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                setGiftCountText(llGift!!, "x" + giftAnimModel.gift_number)
                // giftCount follows the latest gift_number, so the row shows the newest count.
                giftAnimModel.giftCount = giftAnimModel.gift_number
                llGift.startAnimation(
                    AnimationUtils.loadAnimation(
                        mContext, R.anim.zoom_out
                    )
                )
                if (giftAnimModel.user_pic != null) {
                    GlideImageLoader.loadAvatar(
                        mContext,
                        giftAnimModel.user_pic,
                        ivAvt
                    )
                }

                if (giftAnimModel.gift_pic != null) {
                    GlideImageLoader.loadImage(
                        mContext,
                        giftAnimModel.gift_pic, ivGift
                    )
                }

                val ivGift2 =
                    view.findViewById<View>(R.id.iv_gift_img_2) as ImageView
                // The second gift image is used only for action_type "6" when a random icon is
                // present.
                if (giftAnimModel.gift_icon_random != null && giftAnimModel.action_type == "6") {
                    GlideImageLoader.loadImage(
                        mContext,
                        giftAnimModel.gift_icon_random, ivGift2
                    )
                } else {
                    GlideImageLoader.loadImage(
                        mContext, "", ivGift2
                    )
                }

                // The user name is cut to 15 characters, and the send text plus gift name to 11.
                userName.text = UiTextUtils.truncate(giftAnimModel.user_name, 15)
                tvGiftname.text = UiTextUtils.truncate(
                    getString(R.string.text_send) + " " + giftAnimModel.gift_name,
                    11
                )
                if (giftAnimModel.gift_id == "218") {
                    callStateHolder!!.showCouponGift(
                        binding.frameViewJackpotCoupon,
                        giftAnimModel.gift_pic
                    )
                } else if (giftAnimModel.gift_id == "693") {
                    callStateHolder!!.showCouponGift(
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
                                    "str_jackpot onInit " + UserPreferences.getUser_id() + " == " + giftAnimModel.user_id
                                )
                                if (UserPreferences.getUser_id() == giftAnimModel.user_id) {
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
                                    callStateHolder!!.setAnchor(200.0f, centerY)
                                    callStateHolder!!.setTargetPosition(jackpotTargetX, jackpotTargetY)

                                    if (typeEffect.equals("3")) {
                                        Logger.log(
                                            "typeEffect is 3"
                                        )
                                        callStateHolder!!.playBigJackpot(jackpotSizes)
                                    } else {
                                        Logger.log(
                                            "typeEffect is not 3"
                                        )
                                        callStateHolder!!.playJackpot()
                                    }
                                }
                                callStateHolder!!.showJackpot(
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

                        // Same badge flow as in onGiftShown, but without an explicit duration.
                        bonusTimer = HideLayoutCountDown(layoutBonusTime)
                            .start()
                    }
                }
                return view
            }
        })

        bindPrimaryViews()
        bindClickListeners()
        // A positive secondCall means the call is already connected, so controls are restored from
        // the engine. agoraEngine must already be set or the `!!` throws; in this file it is
        // assigned only in onDataReceived.
        if (secondCall > 0) {
            startCallTimer()
            binding.cardView7.visibility = View.GONE
            binding.iconAppSwap.visibility = View.GONE
            binding.ivMute.isSelected = agoraEngine!!.isMuted
            binding.ivMute.setImageResource(agoraEngine!!.muteIcon)
            binding.viewRemoteCover.visibility = agoraEngine!!.remoteCoverVisibility
            binding.ivSpeaker.setImageResource(agoraEngine!!.speakerIcon)
        } else {
            Logger.log("testiscall1 : " + isCall + " " + inviteType)
            // A call not yet started shows the invite panel; inviteType "1" means a video invite,
            // any other value a voice invite.
            if (!isCall) {
                binding.layoutCalling.visibility = View.INVISIBLE
                binding.layoutInvite.visibility = View.VISIBLE
                if (inviteType == "1") {
                    binding.tvInviteText.text = getString(R.string.text_invite_you_to_video_chat)
                } else {
                    binding.tvInviteText.text = getString(R.string.text_invite_you_to_voice_chat)
                }
            } else {
                binding.layoutCalling.visibility = View.VISIBLE
            }
        }
        NativeAdsView.AdsEvents
            .setListener(object : NativeAdsView.AdsEvents.Listener {
                // The close button is shown only while an ad has loaded.
                override fun onAdFailed() {
                    Logger.log("NativeAdsView MyNativeAdsView : onAdFailedToLoad ")
                    binding.imgClose.setVisibility(View.GONE)
                }

                override fun onAdLoaded() {
                    Logger.log("NativeAdsView MyNativeAdsView : onAdLoaded ")
                    binding.imgClose.setVisibility(View.VISIBLE)
                }
            })
        startLoad()
    }

    /**
     * Shows the multiplier badge for a jackpot value. toInt() throws on non-numeric text, and a
     * null value throws at the `!!`. Zero or negative values leave the badge as it was. Example:
     * "3" slides in from 100 px left over 100 ms and reads "3" followed by the text_times string.
     */
    private fun setTextTimes(
        str_jackpot: String?,
        layoutBonusTime: LinearLayout,
        tvBonus: TextView,
        videoServiceActivity: VideoServiceActivity
    ) {
        if (str_jackpot!!.toInt() > 0) {
            layoutBonusTime.visibility = View.VISIBLE
            val anim: Animation = TranslateAnimation(-100f, 0f, 0f, 0f)
            anim.duration = 100
            layoutBonusTime.startAnimation(anim)
            tvBonus.text = str_jackpot + " " + videoServiceActivity.getString(R.string.text_times)
        }
    }

}
