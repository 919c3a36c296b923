package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout

import app.agora.AgoraVoiceEngine

import app.live.announce.GiftAnimationView
import app.live.announce.JackpotEffects
import app.live.announce.NoticeBanner

import app.beauty.BeautyController

import camera.CameraRenderer

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.ChatSocketCallGiftEvent
import com.telteto.vgame.bean.ChatSocketCallHelpEvent
import com.telteto.vgame.bean.GiftLiveBean
import com.telteto.vgame.bean.GiftPlay
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.ArStickerBottomSheet
import com.telteto.vgame.dialog.ConfirmDialog2
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.rong.call.GroupRcGift

import app.auth.AppConfig

import app.camera.GameManager

import inapp.InAppDialog

import org.json.JSONObject

import app.log.LogFiles
import logs.Logger

import scope.ActivityScope
import scope.ListenerFactory

import app.util.AppUtils
import app.util.DeviceInfo
import app.util.GiftAnimPlayer
import app.util.GlideImageLoader

import app.binding.VideoActivityBinding

import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), ActivityScope {

    companion object {
        @JvmField
        var isVideoOpen = false
    }

    var lastErrorCode: Int = 0
    var currentAmount = 0
    var lastStatus = 0
    var bitrate: Int = 0
    var isCall = false
    var isCallActive = false
    var isDelayedInit = false
    var scaleFactor: Float = 0F
    var bottomSheet: GameLiveDialogFragment? = null
    var blurBackground = false
    var announceFragment: NoticeBanner? = null
    var countDownTimer: CountDownTimer? = null
    var priceDialog: CallDialog? = null
    private var callStateHolder: JackpotEffects? = null
    var agoraEngine: AgoraVoiceEngine? = null
    var callTimer: CountDownTimer? = null
    private var chatPresenter: GiftAnimationView? = null
    var authDetail: AuthDetailBean? = null
    private var balanceDialog: GiftLiveDialogFragment2? = null
    var heartbeatTimer: Timer? = null
    private var sendGiftModel: SendGiftModelBean? = null
    var isGiftSent: Boolean = false

    var callPlayer: CameraRenderer? = null
    var gameManager: GameManager? = null
    var beautyHolder: BeautyController? = null
    var glSurfaceView: GLSurfaceView? = null

    var isOnline: Boolean? = null
    var arDialog: ArStickerBottomSheet? = null
    var isPlaying: Boolean = false
    val coroutineScope: ActivityScope = ListenerFactory.create()

    @JvmField var isActive = true
    @JvmField var groupId: String = ""
    @JvmField var anchorId: String = ""
    @JvmField var otherUid: String = ""
    @JvmField var callInfo: String = ""
    @JvmField var balance2: String = ""
    @JvmField var channelName: String = ""
    @JvmField var isFrontBlur: Boolean = true
    @JvmField var isEyeOpen: Boolean = true
    @JvmField var isBlurOn: Boolean = true
    @JvmField var callKind: String = ""
    @JvmField var callId: String = ""
    @JvmField var amountPoint2: String = ""
    var amountLabel1: String = ""
    var amountLabel2: String = ""
    var amountLabel3: String = ""
    @JvmField var otherUserId: String = ""

    var itemList: List<Any> = ArrayList()
    private var amountOldText: String = ""
    private var inviteText: String = ""
    lateinit var callerLabel: String
    lateinit var calleeLabel: String
    val buttonIds: CallPanel
    val backgroundPanel: CallPanel

    inner class WebJsInterface {
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.debug("WebViewJavaScriptInterface : closeGame")
            // JavascriptInterface methods run off the UI thread, so the WebView calls are posted
            // to it.
            binding.webViewGame.post {
                binding.webViewGame.goBack()
                binding.webViewGame.loadUrl("about:blank")
                onGameClosed()
            }
        }
    }
    fun showLocalVideoOnCameraResumed(isTransitionPending: Boolean) {
        // isOnline starts null, and null never equals a Boolean argument, so the first resume
        // always passes this check unless the call is voice-only.
        if (isOnline == isTransitionPending || isVoiceCall()) {
            agoraEngine?.let { engine ->
                if (engine.isRemoteJoined()) engine.stopRingtone()
            }
            return
        }
        arDialog = null
        // Playback is paused around the size change and resumed at the end, only if it was
        // playing.
        if (isPlaying) callPlayer?.pause()
        setCameraDisplay2(isTransitionPending)
        Logger.debug("showLocalVdoInBigViewOnCameraResumed() oldCameraId=" + -1 + " oldNeedSticker=" + false + " oldStickerPath=" + "" + " oldNeedBeauty=" + false)
        if (arDialog == null) {
            // beautyHolder must be non-null here or this throws.
            arDialog = ArStickerBottomSheet("", beautyHolder!!)
            arDialog?.setBaseUrl(UrlConfig.getMainUrl())
            arDialog?.setDismissListener(DismissListener())
        }
        val engine = agoraEngine
        callPlayer!!.setRtcEngine(engine?.getRtcEngine())
        // With no engine the renderer is marked not ready.
        callPlayer!!.isAgoraReady = engine?.isRemoteJoined() ?: false
        if (isTransitionPending) {
            callPlayer!!.setSize(App.screenWidth, App.screenHeight)
            Logger.debug("showLocalVdoInBigViewOnCameraResumed() set cameraDisplay width and height = big")
        } else {
            // The first element of picSizes is taken as the width and the second as the height.
            val rtcSize = this.picSizes
            callPlayer!!.setSize((rtcSize[0] as Number).toInt(), (rtcSize[1] as Number).toInt())
            Logger.debug("showLocalVdoInBigViewOnCameraResumed() set cameraDisplay width and height = small")
        }
        if (isPlaying) callPlayer!!.resume()
    }

    fun initGiftDialog() {
        // The sheet is built once and reused on later calls.
        if (bottomSheet == null) {
            bottomSheet = GameLiveDialogFragment.create(
                mContext, UserPreferences.getUser_id()
            )
            bottomSheet?.setGameType(1)
        }
    }

    /**
     * Only cancelling changes state, by unlocking; accepting does nothing here.
     */
    fun showCancelDialog() {
        val dialog = ConfirmDialog2(this)
        dialog.setListener(object : ConfirmDialog2.ConfirmListener {
            override fun onAccept() {
            }

            override fun onCancel() {
                setLocked(false)
            }
        })
        dialog.show()
    }
    fun setupGiftListener() {
        // With no group id the listener is never installed. balanceDialog must already be set, or
        // the !! below throws.
        if (TextUtils.equals("", this.groupId)) return

        balanceDialog!!.setLiveStatus("Call")
        balanceDialog!!.setGroupId(this.groupId)

        balanceDialog!!.setListener(object : GiftLiveDialogFragment2.GiftSendListener {
            override fun onGiftSent(giftModel: GiftLiveBean.MoreGiftBean?, money: String, isCartoon: Boolean) {
                binding.totalGift.text = balanceDialog!!.getConsumptionCall()

                // Action types "1" and "4" get no repeat-gift banner, matching the early return in
                // showGiftBanner.
                if (!TextUtils.equals(giftModel!!.action_type, "1") &&
                    !TextUtils.equals(giftModel.action_type, "4")
                ) {
                    showGiftBanner(giftModel, money)
                }

                // The tap handler is replaced on every send, so a repeat tap resends the latest
                // gift.
                binding.layoutGiftTimes.layoutGift.setOnClickListener { view ->
                    if (balanceDialog != null) {
                        balanceDialog!!.sendGift(giftModel)
                        binding.layoutGiftTimes.imgGift.startAnimation(
                            AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                        )
                    }
                }

                LogFiles.write("Call SendGift >> gift :" + giftModel.name)

                sendGiftModel = giftModel.toSendGiftModel()
                GroupRcGift().setContent(Gson().toJson(sendGiftModel))
                binding.llgiftcontent.showGift(sendGiftModel)

                if (chatPresenter == null) {
                    chatPresenter = GiftAnimationView(this@VideoServiceActivity, binding.frameViewGift)
                    chatPresenter!!.setCartoonCallback(
                        GiftCartoonCallback(this@VideoServiceActivity)
                    )
                }

                chatPresenter!!.enqueue(sendGiftModel)
                chatPresenter!!.playNext()
            }

            override fun onDismiss() {
                isCallActive = false
            }

            override fun onTopUp() {
                // A failure in w() is only printed, and the top-up dialog still opens.
                try {
                    balanceDialog!!.w()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                InAppDialog().show(supportFragmentManager, "inApp")
            }

            override fun onInsufficientBalance() {
            }

            override fun onGiftSelected(giftModel: GiftLiveBean.MoreGiftBean?) {
                // "-1" fails the money >= 0 check in showGiftBanner, so selecting a gift shows its
                // icon and count but starts no countdown bar.
                showGiftBanner(giftModel!!, "-1")

                if (!TextUtils.equals(giftModel.action_type, "1") &&
                    !TextUtils.equals(giftModel.action_type, "4")
                ) {
                    binding.layoutGiftTimes.layoutGift.setOnClickListener { view ->
                        if (balanceDialog != null) {
                            binding.layoutGiftTimes.imgGift.startAnimation(
                                AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift)
                            )
                            balanceDialog!!.sendGift(giftModel)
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
        if (!this.isCall) return
        var remainingMs = duration
        val timeoutTimer = Timer()
        // The timer is kept in heartbeatTimer so it can be reached for cancelling outside this
        // method.
        heartbeatTimer = timeoutTimer
        // Refreshes the waiting label once per second
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // The first run fires at once, so the label starts one second below duration,
                    // e.g. 30000 becomes 29000.
                    remainingMs -= 1000
                    binding.tvCalltext.setText(
                        getString(R.string.text_waiting_accept)
                                + DeviceInfo.getHMS(remainingMs).replace("00:00:", "")
                    )
                }
            }
        }, 0L, 1000L)
    }

    fun showGiftBanner(mGiftLiveBean: GiftLiveBean.MoreGiftBean, money: String) {
        val actionType = mGiftLiveBean.action_type
        // Action types "1" and "4" have no repeat bar, so any running countdown is cancelled and
        // the bar hidden.
        if (TextUtils.equals(actionType, "1") || TextUtils.equals(actionType, "4")) {
            if (callTimer != null) {
                callTimer!!.cancel()
                // 4 is View.INVISIBLE, so the bar keeps its layout space while hidden.
                binding.layoutGiftTimes.layoutGift.setVisibility(4)
                callTimer = null
            }
            return
        }
        GlideImageLoader.loadGifOrImage(mContext, mGiftLiveBean.icon, binding.layoutGiftTimes.imgGift)
        showNumbers(binding.layoutGiftTimes.llGift, "x" + mGiftLiveBean.number)
        if (money.toDouble() >= 0.0) {
            binding.layoutGiftTimes.tvGiftMoney.setText(AppConfig.formatDecimalString(money))
            // Ticks set the progress to ms / 1000, so it runs from about 61 down toward 1 after
            // the initial 100.
            binding.layoutGiftTimes.progressBarGift.setProgress(100)
            // Any running countdown is cancelled first so only one timer drives the bar.
            if (callTimer != null) {
                callTimer!!.cancel()
                callTimer = null
            }
            // The repeat-gift bar stays for 61 seconds, counting down each second
            callTimer = object : CountDownTimer(61000L, 1000L) {
                override fun onTick(ms: Long) {
                    binding.layoutGiftTimes.progressBarGift.setProgress((ms / 1000).toInt())
                }

                override fun onFinish() {
                    binding.layoutGiftTimes.layoutGift.setVisibility(4)
                    callTimer = null
                    Logger.debug("progressBarGift onFinish")
                }
            }.start()
        }
    }

    fun showWatermarkAnimation() {
        val random = Random()
        val density = resources.displayMetrics.density
        val iconParams = LinearLayout.LayoutParams(
            (density * 60).toInt(), (density * 60).toInt()
        )
        val frameWidth = AppUtils.dpToPx(150, this.mContext)
        val frameHeight = AppUtils.dpToPx(150, this.mContext)
        val frameParams = FrameLayout.LayoutParams(frameWidth, frameHeight)
        val timer = Timer()
        // 8388659 is Gravity.TOP | Gravity.START.
        frameParams.gravity = 8388659
        binding.iconAppSwap.setVisibility(0)
        binding.idSwap.setVisibility(0)
        binding.idSwap.setText(UserPreferences.getUser_id())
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
                    // Returning false lets Glide apply its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only animated WebP gets the animation callback and the repositioning task.
                    // Other drawables are just displayed.
                    return if (resource is WebpDrawable) {
                        resource.registerAnimationCallback(OverlayImageTarget(this@VideoServiceActivity))
                        binding.iconAppSwap.setLayoutParams(iconParams)
                        binding.liimgIconApp.setLayoutParams(frameParams)
                        // The task runs immediately and then every 400 ms.
                        timer.schedule(
                            RandomGravityTask(
                                resource, random, frameParams, this@VideoServiceActivity
                            ), 0, 400
                        )
                        // Returning false lets Glide still put the drawable into the view.
                        false
                    } else false
                }
            }).into(binding.iconAppSwap)
    }

    /**
     * Back never reaches super, so it always routes to hangUpCall, and any exception there is
     * swallowed.
     */
    override fun onBackPressed() {
        try {
            hangUpCall()
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallGift(event: ChatSocketCallGiftEvent) {
        val response = event.getResponse()
        // The payload may arrive as a JSON object or as a JSON string; a missing key parses as
        // "{}", and an unparsable string drops the whole event.
        val data: JSONObject = response.optJSONObject("data") ?: try {
            JSONObject(response.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.debug("onChatSocketCallGift data parse error $e")
            return
        }
        val senderId = data.optString("sender_user_id")
        val receiverId = data.optString("receiver_user_id")
        // Only gifts sent by the current peer to this user are shown; everything else is logged
        // and dropped.
        if (senderId == this.otherUid && receiverId == UserPreferences.getUser_id()) {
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
            // A missing count defaults to 1. Jackpot fields default to 0 and are stored as
            // strings.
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
            // The view is created once and reused, so its cartoon callback is set only by
            // whichever of the gift-send or socket paths creates it first.
            if (chatPresenter == null) {
                chatPresenter = GiftAnimationView(
                    this, binding.frameViewGift
                )
                chatPresenter?.setCartoonCallback(object : GiftAnimationView.GiftAnimationCallback {
                    override fun onStart() {
                        GiftAnimPlayer.getInstance().register()
                        // This reads the sendGiftModel field when playback starts, not the bean
                        // that was queued, so it reflects the model stored most recently.
                        EventBus.getDefault()
                            .post(GiftPlay(binding.frameView, sendGiftModel?.englishName))
                        Logger.debug("IsCartoon : " + sendGiftModel?.englishName + "")
                    }

                    override fun onFailed(string: String) {
                        // Hiding the view is posted to the UI thread.
                        runOnUiThread { binding.frameViewGift.setVisibility(View.GONE) }
                    }
                })
            }
            chatPresenter?.enqueue(bean)
            chatPresenter?.playNext()
            LogFiles.write("vc Socket : call_gift")
        } else {
            Logger.debug(
                "onChatSocketCallGift skip: senderId=" + senderId + " receiverId=" + receiverId + " ไม่ตรงกับสายปัจจุบัน otherId=" + this.otherUid
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallHelp(event: ChatSocketCallHelpEvent) {
        val res = event.getResponse()
        Logger.debug("onChatSocketCallHelp raw response: $res")
        val data = res.optJSONObject("data") ?: JSONObject()
        // isFrontBlur is true only when eye_open is exactly "0"; a missing key gives "" and so
        // false, as does a missing data object.
        isFrontBlur = TextUtils.equals("0", data.optString("eye_open"))
        // The subscriber already runs on MAIN, so runOnUiThread executes the block immediately.
        if (agoraEngine != null && isBlurOn) runOnUiThread { notifyBlurState() }
        LogFiles.write("vc Socket : call_help")
    }

}
