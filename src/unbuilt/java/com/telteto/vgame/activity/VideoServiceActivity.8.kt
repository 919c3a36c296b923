package com.telteto.vgame.activity

import app.agora.AgoraVoiceEngine
import android.annotation.SuppressLint
import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.beauty.BeautyController
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.AuthDetailBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.ChangePriceBean
import com.telteto.vgame.bean.ChannelKeyBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.GameCenterBean
import com.telteto.vgame.bean.GameLiveBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MoneyData
import com.telteto.vgame.bean.SendGiftModelBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.telteto.vgame.dialog.ArStickerBottomSheet
import com.telteto.vgame.dialog.CallDialog
import com.telteto.vgame.dialog.ConfirmDialog
import com.telteto.vgame.dialog.GameLiveDialogFragment
import com.telteto.vgame.dialog.GiftLiveDialogFragment2
import app.binding.VideoActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import face.beauty.FaceBeautyParams
import app.motion.GameLiveDialog
import app.log.LogFiles
import log.Logger
import app.camera.GameManager
import app.live.announce.e0_2
import app.live.announce.y0_2
import app.live.announce.NoticeBanner
import org.greenrobot.eventbus.EventBus
import app.util.DialogHelper
import app.util.RequestSigner
import java.util.Timer

class VideoServiceActivity : MvpActivity<VideoActivityBinding>(), CoroutineScope {

    companion object

    private var isCameraReady = true
    private var announceFragment: NoticeBanner? = null
    private var isConnected = false
    var priceDialog: CallDialog? = null
    var heartbeatTimer: Timer? = null
    var callMode = 0
    private val callEndDialog: Lazy<ConfirmDialog>
    private var callPlayMode = 0
    var callId: String = ""
    private var callTag: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var cameraFacing = 1
    var callDuration = 0
    private var callTimer: CountDownTimer? = null
    var authDetail: AuthDetailBean? = null
    private var accelerometer: DialogHelper? = null
    private var beautyHolder: BeautyController? = null
    private var sendGiftModel: SendGiftModelBean? = null
    private val bottomOverlay: Lazy<View>
    private var remoteUid: Int = 2
    private var giftName: String = ""
    private var groupId: String = ""
    var callKind: String = ""
    private var newPrice: String? = null
    private var amountOldText: String = ""
    private var gameManager: GameManager? = null
    private var chatPresenter: e0_2? = null
    var itemList: MutableList<Any> = ArrayList()
    private var isPlaying = false
    private var balanceDialog: GiftLiveDialogFragment2? = null
    private var bottomSheet: GameLiveDialogFragment? = null
    private var isOnline: Boolean? = null
    private var isActive = true
    var avatarUrl: String = ""
    private var glSurfaceView: GLSurfaceView? = null
    private var arDialog: ArStickerBottomSheet? = null
    var callSubject: String = ""
    var timerTask: y0_2? = null
    private var analyticsHelper: FaceBeautyParams? = null
    private var otherUserId: String = ""
    private var channelName: String = ""
    var callKind4: String = ""
    private var dataToken: String = ""
    private var hasPendingOffer = false
    private var otherUid: String = ""
    private var amountLabel4: String? = null
    private var agoraUid: String = ""
    private var agoraEngine: AgoraVoiceEngine? = null
    private val buttonIds: CallPanel
    private val secondaryButtonIds: CallPanel
    private val numberValues: Array<Int>

    private val coroutineScope: CoroutineScope = MainScope()

    /** Strips the site URL from the request path and handles the response of that API. */
    override fun onSuccess(url: String?, jsonBeanInstance: Any?) {
        Logger.log("VideoA : onSuccess " + url)
        // startLoad passes a bare path, which this replace leaves unchanged, so both full URLs and
        // bare paths reach the same branches.
        val apiName = url?.replace(UrlConfig.getSiteUrl(), "")
        when (apiName) {
            "/CallNew/request" -> {
                // Once a request is accepted by the server the buttons stay disabled and the panel
                // moves to state "1". An accept moves it to state "2".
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
                // This holds the pending offered amount, not a user id. A change_price reply only
                // turns into a /CallNew/request when both the amount and the returned call type
                // are present.
                val userId = newPrice
                if (userId != null && response != null) {
                    val params = RequestSigner.getBaseParams()
                    params!!.put("group_id", groupId)
                    params.put("type_call", response)
                    // The current callKind goes out as old_type_call so the request carries both
                    // the previous and the new call type.
                    params.put("old_type_call", callKind)
                    params.put("amount", userId)
                    mPresenter.loadNetData(
                        UrlConfig.getSiteUrl() + "/CallNew/request",
                        params,
                        BaseBean::class.java,
                        false
                    )
                } else {
                    // With no amount or no call type the pending offer is dropped, so a later
                    // reply cannot resend it.
                    newPrice = null
                }
            }

            "/Agora/MediaChannelKey" -> {
                val tokenBean = jsonBeanInstance as ChannelKeyBean
                LogFiles.writeLog("vc getCannelKey : " + tokenBean.data)
                // With no engine the token is discarded and no channel is joined.
                agoraEngine?.joinChannel(tokenBean.data, channelName, agoraUid)
            }

            "/Userinfo/Money" -> {
                LogFiles.writeLog("vc get api type money")
                // The balance dialog must exist before a balance reply arrives, or this throws.
                balanceDialog!!.setBalance((jsonBeanInstance as MoneyData).balance)
            }

            "/Game/play_game" -> {
                val dataBean = jsonBeanInstance as GameCenterBean.DataGameBean
                // The end dialog and the game bottom sheet are closed before the game page is
                // shown over the call.
                getCallEndDialog().dismiss()
                bottomSheet?.w()
                val gameUrl = dataBean.data.url_game
                binding.parentWebView.visibility = View.VISIBLE
                setupWebView(gameUrl)
                binding.ivGame.setBackgroundResource(R.drawable.bg_cicle_menu_blue)
                // The close check runs only after a game page has been loaded.
                scheduleCloseCheck()
            }

            "/Game/game_cancel" -> {
            }

            "/Userinfo/setFollow" -> {
                binding.videoConcern.text = getString(R.string.text_have_concern)
                binding.mImgFollow.setImageResource(R.mipmap.ic_live_followed)
                // authDetail must already be loaded by getUserDetailinfo_v2. The follow flag is
                // kept as the string "1" or "0".
                authDetail!!.data.isfollow = "1"
                // Other screens get a refresh event so their follow state matches this one.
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
        // The remote view is cleared only once a call has started counting time. Leaving while it
        // is still ringing keeps the view.
        if (callDuration > 0) {
            Logger.log("secondCall : " + callDuration)
            clearRemoteView()
        }
    }

    /**
     * create text number
     */
    fun showNumbers(layout: LinearLayout, str: String) {
        // Old digit images are removed first, so repeated calls replace the number instead of
        // appending to it.
        layout.removeAllViews()
        val tokens = Regex("").split(str, 0).toTypedArray()
        Logger.log("arrayNumber size : " + tokens.size)
        for (digit in tokens) {
            val imageView = ImageView(this)
            imageView.setAdjustViewBounds(true)
            imageView.setPadding(3, 0, 3, 0)
            // Each token picks the mipmap named num_ followed by that token, for example num_7 for
            // the token "7".
            imageView.setImageResource(getMipmapResId(this, "num_$digit"))
            layout.addView(imageView)
        }
    }

    /** Attach the click listeners of the four call panel buttons. */
    fun bindPrimaryViews() {
        buttonIds.textFirst?.setOnClickListener { view -> onTopLeftClick(this, view) }
        buttonIds.textSecond?.setOnClickListener { view -> onTopRightClick(this, view) }
        buttonIds.textThird?.setOnClickListener { view -> onBottomLeftClick(this, view) }
        buttonIds.textFourth?.setOnClickListener { view -> onBottomRightClick(this, view) }
    }

    fun scheduleCloseCheck() {
        // Posting to the decor view runs the check on the main thread 500 ms after the game view
        // is made visible.
        window.decorView.postDelayed({ recordJackPotPosition(this) }, 500L)
    }

    /** Request the profile of the other user in the call. */
    override fun startLoad() {
        val ss = RequestSigner.getBaseParams()
        ss!!.put("other_user_id", otherUid)
        // group_id is sent only when one is known. An empty id is left out of the request.
        if (groupId.isNotEmpty()) {
            ss.put("group_id", groupId)
        }
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", ss, AuthDetailBean::class.java, true)
    }

    /** Wire the click and touch listeners of the call screen and the game selection callback. */
    fun bindClickListeners() {
        binding.imgClose.setOnClickListener { view -> onNativeAdClick(this, view) }
        binding.btnWaterMarkLive.setOnClickListener { view -> onWatermarkClick(this, view) }
        binding.btnSticker.setOnClickListener { view -> onArClick(this, view) }
        binding.btnBeauty.setOnClickListener { view -> onVideoSetupClick(this, view) }
        binding.videoItemTime.setOnClickListener { view -> onInAppClick(this, view) }
        binding.mImgFollow.setOnClickListener { view -> onFollowClick(this, view) }
        binding.remoteForground.setOnClickListener { view -> onScreenTap(this, view) }
        binding.itemTimeLinearLayout.ivClose.setOnClickListener { view -> onGiftClose(this, view) }
        binding.hangup.setOnClickListener { view -> onHangupClick(this, view) }
        binding.hangupSecondary.setOnClickListener { view -> onHangupSecondaryClick(this, view) }
        binding.answer.setOnClickListener { view -> onAnswerClick(this, view) }
        binding.soundOff.setOnClickListener { view -> onFilterClick(this, view) }
        binding.dummyFrame.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // Any press on this frame hides the filter panel.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    binding.frameFilter.visibility = View.GONE
                }
                // Returning false leaves the touch unconsumed, so views underneath still get it.
                return false
            }
        })
        binding.reverse.setOnClickListener { view -> onFeedbackClick(this, view) }
        binding.reverseSpeaker.setOnClickListener { view -> onSwitchCameraClick(this, view) }
        binding.blur.setOnClickListener { view -> onBlurClick(this, view) }
        binding.videoGift.setOnClickListener { view -> onGiftClick(this, view) }
        binding.ivGame.setOnClickListener { view -> onGameClick(this, view) }
        GameLiveDialog.setGameLiveCallback(object : GameLiveDialog.GameLiveCallback {
            override fun onGameSelected(mGameLiveBean: GameLiveBean.DataBean) {
                Logger.log("setGameViewListener")
                setGameId(mGameLiveBean.game_id)
                setPlayType(mGameLiveBean.play_type)
                val params = RequestSigner.getBaseParams()
                // Play type "1" creates a new game with this user as creator. Any other type
                // starts the game directly, and that reply is handled in the "/Game/play_game"
                // branch.
                if (mGameLiveBean.play_type == "1") {
                    params!!.put("game_id", getStateText())
                    params.put("group_id", getGroupId())
                    params.put("user_id_create", UserPreferences.getUserId())
                    params.put("game_type", "1")
                    getPresenterBase(this@VideoServiceActivity)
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
                    getPresenterBase(this@VideoServiceActivity)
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

    /** JavaScript bridge of the game page loaded in the web view. */
    inner class WebJsInterface {
        /**
         * Only methods with this annotation can be called from the page's JavaScript.
         */
        @JavascriptInterface
        @SuppressLint("LongLogTag", "JavascriptInterface")
        fun closeGame() {
            Logger.log("WebViewJavaScriptInterface : closeGame")
            // JavaScript bridge calls arrive on a WebView background thread. Posting to the view
            // moves the navigation and the close callback onto the UI thread.
            binding.webViewGame.post(Runnable {
                binding.webViewGame.goBack()
                // Loading about:blank after goBack unloads the game page, so its scripts stop
                // running.
                binding.webViewGame.loadUrl("about:blank")
                onGameClosed(this@VideoServiceActivity)
            })
        }

    }
}
