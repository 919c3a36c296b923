package com.telteto.vgame.activity

import android.annotation.SuppressLint
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.JavascriptInterface
import app.agora.AgoraVoiceEngine
import app.beauty.BeautyController
import app.binding.VideoActivityBinding
import app.camera.GameManager
import app.live.announce.GiftAnimationView
import app.live.announce.JackpotEffects
import app.live.announce.NoticeBanner
import app.log.Logger
import app.settings.PreferenceStore
import app.util.Accelerometer
import app.util.GiftAnimPlayer
import app.util.RequestSigner
import camera.CameraRenderer
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChatSocketCallRejectEvent
import com.telteto.vgame.bean.ChatSocketCallRequestEvent
import com.telteto.vgame.bean.ChatSocketCallWatermarkEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import com.telteto.vgame.dialog.PriceConfirmDialog
import com.telteto.vgame.service.ServiceCallbacks
import face.beauty.FaceBeautyParams
import face.beauty.FaceBeautyUtil
import io.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

// This file holds one part of VideoServiceActivity: the handlers for the group call
// socket events (reject, request, watermark) and the activity life-cycle callbacks.
// Members used here and declared in other parts:
//   fun onGameClosed()
//   fun setCallTipVisible(isOn: String)
//   fun getPresenterBase(): BasePresenter
//   fun setPreview(enabled: Boolean)
//   fun setButtonsPinkBackground()
//   val callEndDialog: ConfirmDialog
//   val giftDialog: PriceConfirmDialog
//   fun updateCallButtons(callId: String, state: String)
//   fun setButtonsEnabled(enabled: Boolean)
//   fun getOldCallType(): String
//   fun getCallId(): String
//   class CallPanel
//   class OfferDialogCallback
class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), CoroutineScope by MainScope() {
    /**
     * Shared by every instance of this activity; onDestroy resets it to false.
     */
    companion object {
        var isCallScreenVisible = false
    }

    val callPanel = CallPanel()
    private var priceDialog: CallDialog? = null
    private var otherUserId = ""
    private var amountPoint1 = ""
    private var amountPoint2 = ""
    private var amountPoint3 = ""
    private var amountPoint4 = ""
    private var amountLabel1 = ""
    private var amountLabel2 = ""
    private var amountLabel3 = ""
    private var amountLabel4 = ""
    private var currentAmount = 0
    private var offerCount1 = 0
    private var offerCount4 = 0
    private var maxRetries = 0
    private var lastErrorCode = 0
    private var hasPendingOffer = false
    private var isCallActive = false
    private var callId: String = ""
    private var agoraUid: String = ""
    private var dataToken: String = ""
    private var callType: String = ""
    private var groupId: String = ""
    private var newPrice: String? = null
    private var isSpeakerOn: Boolean = true
    private var rtcEngine: PreferenceStore? = null
    private var callTag: String? = null
    private var callPlayer: CameraRenderer? = null
    private var isAudioActive = false
    private var gameManager: GameManager? = null
    private var glSurfaceView: GLSurfaceView? = null
    private var notifyDialog: GiftLiveDialogFragment2? = null
    private var agoraEngine: AgoraVoiceEngine? = null
    private var isPlaying = false
    private lateinit var mAccelerometer: Accelerometer
    private var beautyHolder: BeautyController? = null
    private var bottomSheet: GameLiveDialogFragment? = null
    private var analyticsHelper: FaceBeautyParams? = null
    private var announceFragment: NoticeBanner? = null
    private var chatPresenter: GiftAnimationView? = null
    private var callStateHolder: JackpotEffects? = null
    private var countDownTimer: CountDownTimer? = null

    inner class WebJsInterface {
        @SuppressLint("LongLogTag", "JavascriptInterface")
        @JavascriptInterface
        fun closeGame(){
            Logger.log("WebViewJavaScriptInterface : closeGame")
            // JavaScript interface methods run on a WebView background thread, so the WebView
            // calls and onGameClosed are posted back to the UI thread.
            binding.webViewGame.post {
                binding.webViewGame.goBack()
                binding.webViewGame.loadUrl("about:blank")
                onGameClosed()
            }
        }
    }

    //Group Call Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallReject(event: ChatSocketCallRejectEvent) {

        val jobject = event.response

        // "data" may arrive as a nested object or as a JSON string. optJSONObject returns null for
        // a string, so the string is parsed instead. A missing key parses as an empty object and
        // is dropped by the group check below.
        val data = jobject.optJSONObject("data") ?: try {
            JSONObject(jobject.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.log("onChatSocketCallReject data parse error $e")
            return
        }

        val group = data.optString("group_id")
        // Rejects for another group, or with no group_id, are ignored so they cannot close this
        // call's dialogs.
        if (group.isEmpty() || group != groupId) {
            Logger.log("onChatSocketCallReject group_id mismatch (event=$group, current=$groupId) -> ignore")
            return
        }

        val typeCall = data.optString("type_call")
        val amount = data.optString("amount")

        Logger.log("test GroupRcCallReject isvj $callType $isCallActive $hasPendingOffer")
        // A non-numeric type_call becomes -1. It matches no branch below, so only the logging
        // runs.
        val typeNum = try { typeCall.toInt() } catch (e: Exception) { -1 }

        Logger.log("GroupRcCallReject typeCallInt=$typeNum")

        // 1000..1999 only closes the pending price dialog. 2 and 2000..2999 also re-enable the
        // buttons. 31..34 each reset one of the four panel labels.
        when {
            typeNum in 1000..1999 -> {
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                    newPrice = null
                }
                if (callType == "2") toastShow(getString(R.string.text_offer_was_rejected))
            }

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
                // The surcharge counter only rises while a call is active and an offer is pending.
                // Clearing hasPendingOffer stops a repeated reject from raising it twice.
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
        // Requests for another group, or with no group_id, are dropped before any dialog is shown.
        if (group.isEmpty() || group != groupId) {
            Logger.log("onChatSocketCallRequest group_id mismatch (event=$group, current=$groupId) -> ignore")
            return
        }

        val typeCall = data.optString("type_call")
        val amount = data.optString("amount")
        Logger.log("ขึ้นถามข้อเสนอการเปิดกล้อง type_cell $typeCall $amount $amountLabel1")

        // An unparseable type_call becomes null. That falls to the else branch, so it is treated
        // as a request, not an offer.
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
                // Any earlier offer dialog is closed first, so at most one offer is on screen.
                priceDialog?.dismiss()
                priceDialog = null
                val priceDialog = CallDialog(CallDialog.Type.CONFIRM, OfferDialogCallback(
                    group, typeCall, this, amount
                ))
                this.priceDialog = priceDialog
                // Not cancelable, so the offer can only be closed through OfferDialogCallback or a
                // later reject event.
                priceDialog.setCancelable(false)
                priceDialog.show(supportFragmentManager, "User got new offer from VJ")
                priceDialog.setMessage(getString(R.string.text_n_coupon_per_minutes, amount))
            }

            else -> { //In case of request, not offer.
                giftDialog.show()
                giftDialog.setCommitVisible(false)
                giftDialog.setButtonsVisible(true)

                // The extra section is shown only during an active call whose callType is not "2".
                if (callType != "2" && isCallActive) {
                    giftDialog.setLinearVisible(true)
                } else {
                    giftDialog.setLinearVisible(false)
                }

                giftDialog.setBodyText(getString(R.string.text_request_label))
                var description = getString(R.string.text_request_label)
                val messageEn: String

                // 31..34 select a corner label. Any other value, including an unparseable one, is
                // shown as a video call request.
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

                giftDialog.apply {
                    setBodyText(description)
                    setTitleText(messageEn)
                    setPriceText("$amount ${ getString(R.string.text_point_to_minute) }")
                    if (otherUserId != "") {
                        setNoteText("$otherUserId ${ getString(R.string.text_point_to_minute) }")
                    }
                    setDescriptionText(getString(R.string.text_is_accept))
                }

                // giftDialog is shared, so the listener is replaced on every request. The
                // callbacks capture this event's group, typeCall and amount.
                giftDialog.setCommitListener(object : PriceConfirmDialog.CommitListener {
                    override fun onCommit() {
                        setPreview(true)
                        Logger.log("GroupRcCallRequest $typeCall")

                        // The selected state is cleared before toggling, so the toggle always
                        // starts from the same state.
                        if (typeCall == "1") {
                            binding.imgSpeaker.isSelected = false
                            agoraEngine?.toggleSpeaker(binding.imgSpeaker)
                        }

                        val paramsMap = RequestSigner.getBaseParams()
                        paramsMap["group_id"] = group
                        paramsMap["type_call"] = typeCall
                        paramsMap["old_type_call"] = getOldCallType()
                        paramsMap["amount"] = amount
                        Logger.log("testTypeCall : ${getOldCallType()} typecalltype : ${getCallId()} messagecontent : $typeCall")
                        Logger.log("amount : $amount")
                        //สถานะกดรับลูก
                        if (typeCall.contains("3")) {
                            // "1" is sent only when all four layouts are visible. A null layout
                            // counts as not visible.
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

                        getPresenterBase().loadNetData(
                            UrlConfig.getSiteUrl() + "/CallNew/accept",
                            paramsMap,
                            BaseBean::class.java,
                            true
                        )

                        giftDialog.dismiss()
                    }

                    override fun onCancel() {
                        setPreview(true)
                        // The reject request sends no old_type_call or is_label_first, unlike
                        // accept.
                        val paramsMap = RequestSigner.getBaseParams()
                        paramsMap["group_id"] = group
                        paramsMap["type_call"] = typeCall
                        Logger.log("amount reject")
                        paramsMap["amount"] = amount
                        getPresenterBase().loadNetData(
                            UrlConfig.getSiteUrl() + "/CallNew/reject",
                            paramsMap,
                            BaseBean::class.java,
                            true
                        )

                        giftDialog.dismiss()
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
        
        // Missing data gives an empty object, so setCallTipVisible receives an empty string.
        val data = response.optJSONObject("data") ?: JSONObject()
        val isOnStr = data.optString("is_on")
        
        // This subscriber already runs on the main thread, so runOnUiThread executes the block
        // immediately.
        runOnUiThread {
            setCallTipVisible(isOnStr)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppPreferences.placeholderText = AppPreferences.callPage
        // mAccelerometer is lateinit. It must be assigned before the first onResume, or this
        // throws.
        mAccelerometer.start()
        callPlayer?.resume()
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
        // Unregistering stops socket events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Update Call Screen Visibility
        isCallScreenVisible = false
        
        // Cleanup UI
        announceFragment = null
        GiftAnimPlayer.getInstance().unregister()
        
        // Notify the service listener
        ServiceCallbacks.instance.onCallListener?.onCallConnected()
        
        // Cleanup Beauty
        analyticsHelper?.let { beauty ->
            FaceBeautyUtil.updateAndSave(beauty, beautyHolder?.getModel(), ThreadUtils.executor())
        }
    }

    override fun onFailed(url: String?, msg: String?, anyData: Any?) {
        super.onFailed(url, msg, anyData)
        Logger.log("VideoA : onFailed $msg")
        // The site prefix is stripped, so only the path is matched. Unlisted paths only get the
        // base handling and the log.
        when (url?.replace(UrlConfig.getSiteUrl(), "")) {
            "/CallNew/change_price" -> {
                Logger.log("onFailed change_price")
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                }
            }

            "/CallNew/request" -> {
                setButtonsEnabled(true)
                // newPrice is cleared so a failed request leaves no pending price.
                newPrice = null
                priceDialog?.let {
                    it.dismiss()
                    priceDialog = null
                }
            }

            "/CallNew/accept" -> {
                // When accepting fails, the buttons for the current callId are set back to state
                // "2".
                val id = callId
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
        // Permission results are forwarded after the base class has handled them.
        onCameraAndAudioPermissionResult(requestCode, grantResults)
    }


}
