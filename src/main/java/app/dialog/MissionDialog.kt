/*
 * Runs a rewarded-ad mission in a bottom sheet: the server sets the daily coupon quota, and
 * watching an ad earns coupons. When the view is created it requests /AdMob/admob_pre, and
 * onSuccess routes each reply by its URL. updateUi either locks the button at the limit or loads a
 * rewarded ad and counts down to the stored next allowed time. A click with a loaded ad calls
 * /AdMob/admob_start; otherwise it loads one and continues from onAdLoaded. The start reply
 * attaches verification data and shows the ad, and the reward callback posts
 * /AdMob/admob_result_end, which refreshes the counts and UI. couponAmount, responseId and pub_id
 * are carried across these calls.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.MissionLiveDialogBinding
import app.config.SessionPrefs
import app.config.UrlConfig
import app.log.LogFiles
import app.log.Logger
import app.login.LoadingDialog
import app.util.Prefs
import app.util.StatusBarUtils
import app.util.UrlSigner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AdmobPreBean
import com.telteto.vgame.bean.RewardAdMobBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray

/**
 * Acts as the presenter's view: every network reply arrives in onSuccess or onFailed keyed by
 * request URL.
 */
class MissionDialog() : BottomSheetDialogFragment(), BaseView, View.OnClickListener {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(mContext: Context) : this()

    /**
     * lateinit, so any use before onAttach throws; startLoad, LoadingDialog and the ad show all
     * depend on it.
     */
    lateinit var mContext: Context
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    private val tag: String = "MissionDialog"
    private var presenter: BasePresenter? = null
    private var countDownTimer: CountDownTimer? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Reset when an ad loads and set only when admob_result_end succeeds; read when the ad is
     * dismissed to decide on the toast.
     */
    private var rewardEarned: Boolean = false
    /**
     * Coupons taken today and the daily cap, both from the server; updateUi compares them.
     */
    private var getCoupon: Int = 0
    private var getCouponLimit: Int = 0

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Set when the user taps before an ad is ready, so onAdLoaded goes straight on to
     * requestStart.
     */
    private var isNeedShowAdAfterLoaded: Boolean = false
    /**
     * Keeps a click from starting a second load while one is running.
     */
    private var isLoading: Boolean = false
    private var binding: MissionLiveDialogBinding? = null
    /**
     * pub_id and responseId are cleared at each load so values from an earlier ad are not sent
     * with a new one.
     */
    private var pub_id: String = ""
    private var responseId: String = ""
    private var couponAmount: String = ""

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        StatusBarUtils.initStatusBar(dialog?.window)
        binding = MissionLiveDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Cancelling the timer stops onTick from writing to the button after the fragment is gone;
     * rewardShown is shared by all instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardShown = false
        countDownTimer?.cancel()
    }

    fun startLoad() {
        Logger.requireMessage("$tag startLoad ")
        LogFiles.writeLog("$tag RewardedAd startLoad")
        isLoading = true
        pub_id = ""
        responseId = ""
        val adRequest = AdRequest.Builder().build()
        // On failure rewardedAd stays null, so the next click retries the load.
        RewardedAd.load(
            mContext,
            getString(R.string.id_admob_reward_live),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mLoadingDialog?.dismiss()
                    rewardedAd = null
                    isLoading = false
                    Logger.requireMessage(tag + " adError " + adError.getMessage() + " " + adError.getCode())
                    LogFiles.writeLog("$tag adError ${adError.getMessage()}")
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    responseId = ad.responseInfo.responseId.toString()
                    val adapterList = ad.responseInfo.adapterResponses
                    Logger.requireMessage("TSET ADMOB $adapterList")
                    // The adapter responses' string form is parsed as a JSON array and pubid is
                    // read from the first entry's Credentials; any parse error or missing key
                    // leaves pub_id empty.
                    try {
                        val json = ad.responseInfo.adapterResponses.toString()
                        val jsonArray = JSONArray(json)
                        val jsonObject = jsonArray.getJSONObject(0)
                        val credentials2 = jsonObject.getJSONObject("Credentials")
                        pub_id = credentials2.getString("pubid")
                    } catch (e: Exception) {
                        pub_id = ""
                    }
                    Logger.requireMessage("$tag onAdLoaded responseId $responseId")
                    Logger.requireMessage("$tag onAdLoaded pub_id $pub_id")

                    isLoading = false
                    rewardEarned = false
                    if (isNeedShowAdAfterLoaded) {
                        requestStart()
                    }
                    LogFiles.writeLog("$tag onAdLoaded")
                }
            })
    }

    /**
     * amount sent is couponAmount from admob_pre; rewardItem.amount is only logged. order_no links
     * this report to the admob_start order.
     */
    private fun onUserEarnedReward(rewardAdMobBean: RewardAdMobBean, rewardItem: RewardItem) {
        val rewardAmount = rewardItem.amount
        Logger.requireMessage("$tag  User earned the reward.$rewardAmount")
        val map = UrlSigner.buildBaseParams()
        map["order_no"] = rewardAdMobBean.data.order_no
        map["type"] = rewardItem.type.toString()
        map["amount"] = couponAmount
        map["response_id"] = responseId
        map["pubid"] = pub_id
        map["channel_type"] = "2"
        presenter?.loadNetData("/AdMob/admob_result_end", map, RewardAdMobBean::class.java, false)
    }

    /**
     * Precondition: rewardedAd is non-null, or the !! throws. Both callers ensure it: onClick
     * checks it and onAdLoaded has just set it.
     */
    private fun requestStart() {
        val map = UrlSigner.buildBaseParams()
        map["type"] = rewardedAd!!.rewardItem.type.toString()
        map["amount"] = couponAmount
        map["response_id"] = rewardedAd!!.responseInfo.responseId
        map["pubid"] = pub_id
        map["channel_type"] = "2"
        presenter?.loadNetData("/AdMob/admob_start", map, RewardAdMobBean::class.java, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = BasePresenter()
        presenter!!.attachView(this)
        // The button stays disabled until the admob_pre reply reaches updateUi and the countdown.
        val map = UrlSigner.buildBaseParams()
        map["channel_type"] = "2"
        presenter?.loadNetData("/AdMob/admob_pre", map, AdmobPreBean::class.java, false)
        binding?.btnExit?.setOnClickListener(this)
        mLoadingDialog = LoadingDialog(mContext)

        binding?.commit?.setText(getString(R.string.text_get))
        binding?.commit?.setEnabled(false)
        binding?.commit?.setOnClickListener(this)
    }

    private fun startCountdown() {
        // 目标时间字符串（需为 "yyyy-MM-dd HH:mm:ss" 格式）
        var targetTimeStr = "1991-01-01"
        try {
            // A read failure is swallowed and the default string is kept.
            targetTimeStr = Prefs.get("admob_next_datetime", "") as String
        } catch (e: Exception) {
        }
        // An empty stored value becomes a time long past, so the comparison below enables the
        // button at once.
        val targetTimeStr1 = if (TextUtils.equals("", targetTimeStr) || targetTimeStr.isEmpty()) "1991-01-01 01:00:00" else targetTimeStr
        // Current time is formatted and parsed with the same pattern as the target, so both lose
        // milliseconds and are compared alike.
        val stringCurrentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time).toString()
        val text = "yyyy-MM-dd HH:mm:ss"
        val dateFormat = SimpleDateFormat(text, Locale("th"))
        val currentDate = dateFormat.parse(stringCurrentTime)
        val targetDate = dateFormat.parse(targetTimeStr1)
        // Example: target 10:05:30, now 10:00:00 gives 330000 ms.
        val duration = targetDate.getTime() - currentDate.getTime()
        Logger.requireMessage("TEST DATETIME $targetTimeStr1")
        val done = currentDate.after(targetDate)
        if (done) {
            // 时间到了，重置按钮
            binding?.commit?.setText(getString(R.string.text_get))
            binding?.commit?.setEnabled(true)
        } else {
            // 还在倒计时，显示剩余时间
            binding?.commit?.setEnabled(false)
            countDownTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Minutes are taken mod 60, so hours drop out: 330000 ms shows "05:30", and
                    // 3900000 ms (65 min) shows "05:00".
                    val s = String.format(
                        Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        ) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    )
                    binding?.commit?.setText(s)
                }

                override fun onFinish() {
                    // getString throws if the fragment is no longer attached when the timer ends;
                    // the catch ignores that.
                    try {
                        binding?.commit?.setText(getString(R.string.text_get))
                        binding?.commit?.setEnabled(true)
                    } catch (e: Exception) {
                    }
                }
            }
            countDownTimer!!.start()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == binding?.btnExit?.id) {
            dismiss()
        } else if (id == binding?.commit?.id) {
            if (rewardedAd != null) {
                Logger.requireMessage("$tag binding?.commit? true")
                isNeedShowAdAfterLoaded = false
                requestStart()
                // Disabled so repeat taps don't open more orders; onFailed re-enables it if
                // admob_start fails.
                binding?.commit?.setEnabled(false)
            } else {
                // The loading dialog stays up until the ad fails to load or the admob_start reply
                // arrives.
                mLoadingDialog?.show()
                isNeedShowAdAfterLoaded = true
                if (!isLoading) {
                    startLoad()
                }
                Logger.requireMessage("$tag commit false")
            }
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        if (TextUtils.isEmpty(url)) return
        when (url) {
            "/AdMob/admob_pre" -> {
                val bean = data as AdmobPreBean
                // Count, per-ad coupon amount and daily cap; updateUi then decides the button
                // state.
                getCoupon = bean.data.getCount_per_day()
                couponAmount = bean.data.getAdmob_coupon()
                getCouponLimit = bean.data.getGet_coupon_limit_per_day()
                updateUi()
            }

            "/AdMob/admob_start" -> {
                val rewardAdMobBean = data as RewardAdMobBean
                mLoadingDialog?.dismiss()
                var serverType: String = "1"
                // server_type is "0" when the base URL contains "test", otherwise "1".
                if (UrlConfig.getBaseUrl().contains("test")) {
                    serverType = "0"
                }
                val map = HashMap<String, String>()
                map["user_uid"] = SessionPrefs.getUserUid()
                map["order_no"] = rewardAdMobBean.data.order_no
                map["server_type"] = serverType
                map["order_no"] = rewardAdMobBean.data.order_no
                map["channel_type"] = "2"
                map["response_id"] = responseId
                map["pubid"] = pub_id
                // This JSON goes into the ad's server-side verification custom data, tying the
                // reward to this user and order.
                val json = Gson().toJson(map)

                val options: ServerSideVerificationOptions = ServerSideVerificationOptions.Builder().setCustomData(json).build()

                rewardedAd?.setServerSideVerificationOptions(options)
                rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        Logger.requireMessage("$tag ContentCallback Ad showed fullscreen content.")
                        // Cleared once shown, so the next click loads a fresh ad.
                        rewardedAd = null
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Logger.requireMessage("$tag ContentCallback Ad was dismissed.")
                        setRewardShown(false)
                        // The toast appears only if admob_result_end has already succeeded by
                        // dismissal.
                        if (rewardEarned) {
                            Toast.makeText(mContext, getString(R.string.text_mission_reward_get_coupons, couponAmount), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                LogFiles.writeLog("$tag reward show ${rewardAdMobBean.data.order_no}")
                setRewardShown(true)
                // The cast requires the host context to be an Activity; the lambda runs when the
                // SDK grants the reward.
                rewardedAd?.show((mContext as Activity)) { rewardItem: RewardItem -> onUserEarnedReward(rewardAdMobBean, rewardItem) }
            }

            "/AdMob/admob_result_end" -> {
                val rewardAdMobBean = data as RewardAdMobBean
                getCoupon = rewardAdMobBean.data.count_per_day
                getCouponLimit = rewardAdMobBean.data.get_coupon_limit_per_day
                rewardEarned = true
                // Stores the next allowed time that startCountdown reads.
                Prefs.put("admob_next_datetime", rewardAdMobBean.data.admob_next_datetime)
                // Through updateUi this loads the next ad and restarts the countdown, unless the
                // cap is reached.
                updateUi()
            }
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        // Only an admob_start failure is handled: the spinner hides and the button becomes usable
        // again.
        if (url == "/AdMob/admob_start") {
            mLoadingDialog?.hide()
            binding?.commit?.setEnabled(true)
        }
    }

    fun updateUi() {
        isNeedShowAdAfterLoaded = false
        // Example: 3 taken with a cap of 3 shows the received text and disables the button; a cap
        // of 0 with 0 taken also counts as reached.
        if (getCoupon >= getCouponLimit) {
            binding?.commit?.setText(getString(R.string.text_received))
            binding?.commit?.setEnabled(false)
        } else {
            binding?.commit?.setText(getString(R.string.text_get))
            startLoad()
            startCountdown()
        }
        binding?.nameMissionDes?.setText(getString(R.string.text_mission_reward_des, couponAmount))
        // With a cap the label ends " (1/5) "; with a cap of 0 it shows only the count.
        binding?.nameReward?.setText(getString(R.string.text_mission_reward) + if (getCouponLimit == 0) {
            " " + getCoupon
        } else " ($getCoupon/$getCouponLimit) ")
    }

    override fun onResume() {
        super.onResume()
        Logger.requireMessage("$tag onResume")
    }

    companion object {
        /**
         * Class-wide flag: set true just before an ad shows, false on dismissal and in onDestroy.
         */
        private var rewardShown = false

        @JvmStatic
        fun create(context: Context, userId: String): MissionDialog {
            val args = Bundle()
            args.putString("KEY_USER_ID", userId)
            val fragment = MissionDialog(context)
            fragment.arguments = args
            return fragment
        }

        fun setRewardShown(shown: Boolean) {
            rewardShown = shown
        }
    }
}
