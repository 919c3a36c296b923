package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PictureInPictureParams
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import app.log.Logger
import app.beauty.BeautyController
import com.google.android.gms.ads.nativead.NativeAdView
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.dialog.PriceConfirmDialog
import com.telteto.vgame.rong.call.ChatRcWaterMarkCall
import kotlinx.coroutines.MainScope
import camera.CameraRenderer
import camera.CameraUtils
import app.util.AppUtils
import app.util.DialogHelper
import app.util.LicenseChecker
import app.live.announce.GiftAnimationView
import face.beauty.LiveRoom
import app.live.ChatSocketManager
import app.agora.AgoraVoiceEngine
import app.live.announce.JackpotEffects
import app.live.announce.NativeAdsView
import app.live.announce.NoticeBanner
import app.binding.VideoActivityBinding
import face.beauty.FaceBeautyParams
import java.util.Timer
import kotlinx.coroutines.CoroutineScope

class VideoServiceActivity : MvpActivity<VideoActivityBinding?>(), CoroutineScope {
    private var isWatermarkOn = false
    private var calleeLabel: String? = null
    private var countRejectVideo1: Int = 0
    private var countRejectVideo2: Int = 0
    private var countRejectVideo3: Int = 0
    private var countRejectVideo4: Int = 0
    private var canEnd = false
    private var isCall = false
    private var isInCall = false
    private var packageGiftEnabled = false
    private var isAudioActive = false
    private var jackpotX = 0f
    private var jackpotY = 0f
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null
    private var bottomSheet: GameLiveDialogFragment? = null
    private var jackpotEffects: JackpotEffects? = null
    private var callPackageType: Int = 0
    private var liveRoom: LiveRoom? = null
    private var countDownTimer: CountDownTimer? = null
    private var giftDialog: GiftLiveDialogFragment2? = null
    private var agoraEngine: AgoraVoiceEngine? = null
    private var callerLabel: String? = null
    private var beautyParams: FaceBeautyParams? = null
    private var giftAnimationView: GiftAnimationView? = null
    private var callTimer: CountDownTimer? = null
    private var noticeBanner: NoticeBanner? = null
    private var authDetail: AuthDetailBean? = null
    private var callDialog: CallDialog? = null
    private var heartbeatTimer: Timer? = null
    private var sendGiftModel: SendGiftModelBean? = null
    private var isGiftSent = false
    private var halfWidth: Int = 0
    private var accelerometer: DialogHelper? = null
    private var flatRateCount: Int = 0
    private var cameraRenderer: CameraRenderer? = null
    var gameManager: ho.c_2? = null

    private var beautyHolder: BeautyController? = null
    private var isOnline: Boolean? = null
    private val coroutineScope: CoroutineScope = MainScope()
    private var isActive = true
    private var callMode: Int = 2
    private var cameraFacing: Int = 1
    private var channelId = ""

    private var otherUid = ""
    private var remoteLabel = ""
    private var isFrontBlur = true
    private var isCameraReady = true

    private var amountPoint1 = ""
    private var amountPoint2 = ""
    private var amountPoint3 = ""
    private var amountPoint4 = ""
    /**
     * An empty or "0" new price means no sale for that slot, as the corner click handlers check.
     */
    private var newAmountPoint1 = ""
    private var newAmountPoint2 = ""
    private var newAmountPoint3 = ""
    private var newAmountPoint4 = ""
    private var bonusAmountPoint = ""

    private val priceConfirmDialog by lazy { PriceConfirmDialog(this) }
    private val bottomOverlay by lazy {
        // mContext must be set before the first access, since the lazy initializer dereferences it
        // with !!.
        Dialog(mContext!!, com.telteto.vgame.R.style.CustomTransparentDialogTheme)
    }

    private var callerName: String? = null
    private var calleeName: String? = null
    private var callTag: String? = null

    private val backgroundPanel: CallPanel
    private val foregroundPanel: CallPanel
    private val badgeIcons: Array<Int>

    /**
     * Methods here are called from page JavaScript on a WebView worker thread, not the main
     * thread, which is why closeGame posts its work to the WebView.
     */
    inner class WebJsInterface {
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.log("WebViewJavaScriptInterface : closeGame")
            // The WebView must be touched on the UI thread; the steps go back, blank the page so
            // the game stops running, then notify the activity, in that order.
            this@VideoServiceActivity.binding!!.webGame.post {
                this@VideoServiceActivity.binding!!.webGame.goBack()
                this@VideoServiceActivity.binding!!.webGame.loadUrl("about:blank")
                this@VideoServiceActivity.onGameClosed()
            }
        }
    }

    /**
     * Hiding uses INVISIBLE so the jackpot view keeps its layout space; it comes back only while
     * callTimer exists, and otherwise its visibility is left as it was.
     */
    private fun setPreviewVisible(visible: Boolean) {
        if (visible) binding!!.layoutJackpot.jackpotView
            .visibility = View.INVISIBLE
        else if (callTimer != null) binding!!.layoutJackpot.jackpotView
            .visibility = View.VISIBLE
    }

    // Stores the screen position of the jackpot view's top centre
    private fun updateJackpotPosition() {
        // Example: a view at screen x = 100 with width 200 gives jackpotX = 200, and jackpotY is
        // its top edge. Before layout the width is 0, so X falls on the left edge.
        val location = IntArray(2)
        binding!!.layoutJackpot.jackpotView.getLocationOnScreen(location)
        jackpotX = (location[0] + binding!!.layoutJackpot.jackpotView.width / 2).toFloat()
        jackpotY = location[1].toFloat()
        Logger.log("PositionJackPot : X $jackpotX  Y $jackpotY")
    }

    /**
     * The four corner handlers differ only in their label, price slot (amountPoint1 to 4) and call
     * callback, so a change to one usually belongs in all four.
     */
    fun onTopLeftClick(view: View?) {
        // While a call package is active (callPackageType != 0) the dialog is blocked unless
        // package gifts are enabled.
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        Logger.log("test btnG1 $isInCall")
        getGiftDialog().show()
        // Outside a call no price is shown and ads are offered; inside a call the per-minute price
        // is shown, plus the bonus when one is set.
        if (!isInCall) {
            getGiftDialog().setPriceVisible(false)
            getGiftDialog().setAdsVisible(true)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_top_left))
        } else {
            getGiftDialog().setPriceVisible(true)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_top_left))
            getGiftDialog().setPrice(amountPoint1 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setBonusPrice(bonusText)
            }
        }
        Logger.log("newAmountG1 $newAmountPoint1 / AmountG1 $amountPoint1")
        // A sale row is considered only when the new price is set, is not "0", and differs from
        // the current price; even then it shows only during a call.
        if (newAmountPoint1 != "" && newAmountPoint1 != "0" && newAmountPoint1 != amountPoint1) {
            Logger.log("test countRejectVdo $countRejectVideo1")
            // amountPoint1 must parse as a number here because this line sits outside the try; the
            // division is integer, so "250" with countRejectVideo1 = 3 logs 250 / 100 * 150 = 300.
            Logger.log("test countRejectVdo " + amountPoint1.toDouble().toInt() / 100 * (countRejectVideo1 * 50))
            if (isInCall) {
                getGiftDialog().setSaleVisible(true)
            } else {
                getGiftDialog().setSaleVisible(false)
            }
            // A formatting failure is only logged, so the sale row can be left visible without a
            // sale price set by this call.
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setSaleBonusPrice(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint1)
                getGiftDialog().setSalePrice(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setSaleVisible(false)
        }
        getGiftDialog().setButtonText(getString(com.telteto.vgame.R.string.text_call_label))
        // The callback is attached after show(), so the dialog is already visible when its action
        // is set.
        getGiftDialog().setCallRequestCallback(CallRequestDefaultCallback(this))
    }

    fun onTopRightClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setAdsVisible(true)
            getGiftDialog().setPriceVisible(false)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_top_right))
        } else {
            getGiftDialog().setPriceVisible(true)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_top_right))
            getGiftDialog().setPrice(amountPoint2 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setBonusPrice(bonusText)
            }
        }
        Logger.log("newAmountG2 $newAmountPoint2 / AmountG2 $amountPoint2")
        if (newAmountPoint2 != "" && newAmountPoint2 != "0" && newAmountPoint2 != amountPoint2) {
            Logger.log("test countRejectVdo $countRejectVideo2")
            Logger.log("test countRejectVdo " + amountPoint2.toDouble().toInt() / 100 * (countRejectVideo2 * 50))
            if (isInCall) {
                getGiftDialog().setSaleVisible(true)
            } else {
                getGiftDialog().setSaleVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setSaleBonusPrice(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint2)
                getGiftDialog().setSalePrice(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setSaleVisible(false)
        }
        getGiftDialog().setButtonText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCallRequestCallback(CallRequestOption32Callback(this))
    }

    fun onBottomLeftClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setAdsVisible(true)
            getGiftDialog().setPriceVisible(false)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_bottom_left))
        } else {
            getGiftDialog().setPriceVisible(true)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_bottom_left))
            getGiftDialog().setPrice(amountPoint3 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setBonusPrice(bonusText)
            }
        }
        Logger.log("newAmountG3 $newAmountPoint3 / AmountG3 $amountPoint3")
        if (newAmountPoint3 != "" && newAmountPoint3 != "0" && newAmountPoint3 != amountPoint3) {
            Logger.log("test countRejectVdo $countRejectVideo3")
            Logger.log("test countRejectVdo " + amountPoint3.toDouble().toInt() / 100 * (countRejectVideo3 * 50))
            if (isInCall) {
                getGiftDialog().setSaleVisible(true)
            } else {
                getGiftDialog().setSaleVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setSaleBonusPrice(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint3)
                getGiftDialog().setSalePrice(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setSaleVisible(false)
        }
        getGiftDialog().setButtonText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCallRequestCallback(CallRequestOption33Callback(this))
    }

    fun onBottomRightClick(view: View?) {
        if (!packageGiftEnabled && callPackageType != 0) {
            toastShow(getString(com.telteto.vgame.R.string.text_unable_puzzle_during_call_package))
            return
        }
        getGiftDialog().show()
        if (!isInCall) {
            getGiftDialog().setAdsVisible(true)
            getGiftDialog().setPriceVisible(false)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_bottom_right))
        } else {
            getGiftDialog().setPriceVisible(true)
            getGiftDialog().setLabel(getString(com.telteto.vgame.R.string.text_send_label_bottom_right))
            getGiftDialog().setPrice(amountPoint4 + " " + getString(com.telteto.vgame.R.string.text_point_to_minute))
            if (bonusAmountPoint != "") {
                val bonusText = bonusAmountPoint + " " + getString(com.telteto.vgame.R.string.text_point_to_minute)
                getGiftDialog().setBonusPrice(bonusText)
            }
        }
        Logger.log("newAmountG4 $newAmountPoint4 / AmountG4 $amountPoint4")
        if (newAmountPoint4 != "" && newAmountPoint4 != "0" && newAmountPoint4 != amountPoint4) {
            Logger.log("test countRejectVdo $countRejectVideo4")
            Logger.log("test countRejectVdo " + amountPoint4.toDouble().toInt() / 100 * (countRejectVideo4 * 50))
            if (isInCall) {
                getGiftDialog().setSaleVisible(true)
            } else {
                getGiftDialog().setSaleVisible(false)
            }
            try {
                if (bonusAmountPoint != "") {
                    val bonusText = "+ " + bonusAmountPoint + " " +
                        getString(com.telteto.vgame.R.string.text_point_to_minute)
                    getGiftDialog().setSaleBonusPrice(bonusText)
                }
                val salePrice = getString(com.telteto.vgame.R.string.text_tv_sale_price, newAmountPoint4)
                getGiftDialog().setSalePrice(salePrice)
            } catch (e: Exception) {
                Logger.log("test $e")
            }
        } else {
            getGiftDialog().setSaleVisible(false)
        }
        getGiftDialog().setButtonText(getString(com.telteto.vgame.R.string.text_call_label))
        getGiftDialog().setCallRequestCallback(CallRequestOption34Callback(this))
    }

    fun loadWaitCallNativeAd(view: View?) {
        val nativeAdsView = NativeAdsView()
        val nativeContentAdView: NativeAdView = binding!!.layoutNativeAd.nativeContentAdView
        val adUnitId = getString(com.telteto.vgame.R.string.id_admob_native_wait_call)
        nativeAdsView.showNativeAd(this, nativeContentAdView, adUnitId, 0)
    }

    /**
     * Local state and the icon flip on every tap, but the peer is told only when
     * UserPreferences.useRcOrSocket() returns "1"; is_on is sent as "1" or "0".
     */
    fun onWatermarkClick(view: View?) {
        val call = ChatRcWaterMarkCall()
        if (!this.isWatermarkOn) {
            this.isWatermarkOn = true
            call.is_on = "1"
            binding!!.btnWatermarkLiv.setImageResource(com.telteto.vgame.R.mipmap.ic_watermark_live_open)
        } else {
            this.isWatermarkOn = false
            call.is_on = "0"
            binding!!.btnWatermarkLiv.setImageResource(com.telteto.vgame.R.mipmap.ic_watermark_live_close)
        }

        if (TextUtils.equals(UserPreferences.useRcOrSocket(), "1")) {
            ChatSocketManager.instance.sendMessage(
                "call_watermark", otherUid, mapOf("is_on" to call.is_on)
            )
        }
    }

    /**
     * Sizes are computed once and cached behind isGiftSent. Example: screenWidth 1080 gives 540,
     * then 324; screenHeight 1920 gives 480 minus 27dp converted to pixels.
     */
    fun getPicSizes(): List<Int> {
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
        accelerometer = DialogHelper(mContext)
        Logger.log("isCheckSTLicense=" + this.callMode + " (0=false, 1=true, 2=null)")
        LicenseChecker.checkLicense(mContext)
    }

    fun initFilter() {
        this.gameManager = ho.c_2.m()
        gameManager?.e(yb.h_2.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE)
        gameManager?.a(
            if (this.cameraFacing == 1) yb.a_2.CAMERA_FRONT
            else yb.a_2.CAMERA_BACK
        )

        gameManager?.c(CameraUtils.getCameraOrientation(this.cameraFacing))
        gameManager?.w(true)
        gameManager?.z(true)
        gameManager?.b(
            if (this.cameraFacing == 1) yb.i_2.CCROT0_FLIPVERTICAL
            else yb.i_2.CCROT0
        )
        gameManager?.d(
            if (this.cameraFacing == 1) yb.i_2.CCROT0_FLIPVERTICAL
            else yb.i_2.CCROT0
        )
        gameManager?.f(
            if (this.cameraFacing == 1) yb.i_2.CCROT0
            else yb.i_2.CCROT0_FLIPVERTICAL
        )
        gameManager?.A(false)
        // The callback listener is attached last, after all the settings above are applied.
        this.gameManager?.x(createCallbackListener())


        Logger.log("initFilter: mFURenderer $gameManager")
        this.beautyHolder = BeautyController(0)

    }

    fun isSwitchOn(): Boolean {
        return isCall
    }

    /**
     * from is only logged; the result is true only for user_type 8, and false when authDetail or
     * its data is null.
     */
    private fun isCallCenter(from: String): Boolean {
        val userType = this.authDetail?.data?.user_type
        Logger.log("Video service isCallCenter(from=$from) user_type=$userType")
        return this.authDetail?.data?.user_type == 8
    }

    val isPackageGiftEnabled: Boolean
        get() {
            return packageGiftEnabled
        }

    val currentText: String
        get() {
            return channelId
        }

    val canEndCall: Boolean
        get() {
            return canEnd
        }

    companion object {
        /**
         * Only this class can write this flag; other code can only read it.
         */
        var isCallScreenVisible: Boolean = false
            private set
    }
}
