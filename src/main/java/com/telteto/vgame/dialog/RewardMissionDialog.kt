/*
 * Runs a bottom sheet where the user watches a rewarded ad to earn a coupon, limited by a daily
 * count and a cooldown. Opening posts `admob_pre`; its result fills the counts and calls
 * `updateRewardViews`, which either marks the reward received or runs the cooldown check. Clicking
 * commit either posts `admob_start` with a loaded ad, or shows the loading dialog and starts
 * `RewardedAd.load`, whose success posts `admob_start` if the user is waiting. The `admob_start`
 * result attaches verification data and shows the ad. The earned reward posts `admob_result_end`,
 * whose result stores the next allowed time and refreshes the views. The ad unit id, caller class
 * name and granted flag live in the companion, so they are shared by every instance.
 */
package com.telteto.vgame.dialog

import android.annotation.SuppressLint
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
import app.binding.DialogMissionLiveBinding
import org.json.JSONArray
import app.log.LogFiles
import app.log.Logger
import com.telteto.vgame.dialog.LoadingDialog
import app.util.AppInfoUtils
import app.util.Prefs
import app.util.ParamsBuilder
import app.util.StatusBarUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AdmobPreBean
import com.telteto.vgame.bean.RewardAdMobBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class RewardMissionDialog() :
    BottomSheetDialogFragment(), View.OnClickListener, BaseView {
    /** The context is taken from the host at attach, so the fragment manager can re-create the dialog. */
    constructor(context: Context) : this()

    /**
     * Filled in `onAttach`; reading it earlier throws, since it is lateinit.
     */
    private lateinit var context: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    private var binding: DialogMissionLiveBinding? = null
    private var presenter: BasePresenter? = null
    /**
     * The running cooldown, cancelled in `onDestroy`.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in `onAdLoaded` and cleared on load failure and once the ad shows, so non-null means a
     * loaded ad not yet shown.
     */
    private var rewardedAd: RewardedAd? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * True while a `RewardedAd.load` is in flight, so repeated clicks do not start a second load;
     * both load callbacks reset it.
     */
    private var loadStarted = false
    /**
     * Set when commit is clicked before an ad is ready, so `onAdLoaded` continues straight to
     * `admob_start`.
     */
    private var waitingForAd = false
    /**
     * Set once `admob_result_end` succeeds, so dismissing the ad shows the coupon toast; a new ad
     * load resets it.
     */
    private var couponPending = false

    /**
     * These two values are taken from the loaded ad's response info and blanked at each
     * `startLoad`. They are sent with the start and result requests.
     */
    private var publisherId = ""
    private var responseId = ""

    /**
     * Count and limit both come from the `admob_pre` and `admob_result_end` results. A count at or
     * above the limit marks the reward received, e.g. 3 of 3.
     */
    private var dailyCount = 0
    private var dailyLimit = 0
    private val logTag = "MissionDialog"

    /**
     * The coupon amount from `admob_pre`, shown in texts and sent as `amount` in later requests.
     */
    private var couponAmount = ""

    companion object {
        /**
         * True from just before the ad is shown until the ad is dismissed or a dialog is
         * destroyed; it is shared across instances.
         */
        var rewardGranted = false

        val factory = Factory()
        /**
         * Both values are overwritten by every `newInstance` call and are not kept in arguments,
         * so the most recently created dialog's values apply to all instances.
         */
        private var adsId = "AdsID"
        private var sourceClassName = "className"

        @JvmStatic
        fun createDialog(context: Context, userId: String, adsId: String, className: String): RewardMissionDialog {
            return factory.newInstance(context, userId, adsId, className)
        }

        /**
         * Called from the ad's reward callback. It sends the order number from the `admob_start`
         * result together with the reward type, coupon amount and ad ids to `admob_result_end`.
         * That result is handled in `onSuccess`.
         */
        private fun onRewardEarned(
            dialog: RewardMissionDialog,
            bean: RewardAdMobBean,
            rewardItem: RewardItem,
        ) {
            val rewardAmount = rewardItem.amount
            Logger.log(dialog.logTag + "  User earned the reward.$rewardAmount")

            val params = ParamsBuilder.getBaseParams()

            params["order_no"] = bean.data.order_no
            params["type"] = rewardItem.type.toString()
            params["amount"] = dialog.couponAmount
            params["response_id"] = dialog.responseId
            params["pubid"] = dialog.publisherId

            if (sourceClassName == "ContentFragment") {
                params["channel_type"] = "2"
            } else if (sourceClassName == "ProfileDetailFragment") {
                params["channel_type"] = "3"
            }
            dialog.presenter?.loadNetData(
                "/AdMob/admob_result_end",
                params,
                RewardAdMobBean::class.java,
                false
            )
        }

        class Factory {
            fun updateRewardGranted(value: Boolean) {
                RewardMissionDialog.rewardGranted = value
            }

            /**
             * Only `userId` goes into the arguments bundle; `adsId` and `className` are written to
             * the companion statics.
             */
            fun newInstance(context: Context, userId: String, adsId: String, className: String): RewardMissionDialog {
                val bundle = Bundle()
                RewardMissionDialog.adsId = adsId
                RewardMissionDialog.sourceClassName = className
                bundle.putString("KEY_USER_ID", userId)
                return RewardMissionDialog(context).apply {
                    arguments = bundle
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        StatusBarUtils.initStatusBar(dialog?.window)
        binding = DialogMissionLiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //start pre request
        presenter = BasePresenter().apply {
            attachView(this@RewardMissionDialog)
        }
        var params = ParamsBuilder.getBaseParams()
        // `channel_type` is set only for these two caller names; any other name sends no
        // `channel_type` at all.
        if (sourceClassName == "ContentFragment") {
            params["channel_type"] = "2"
        } else if (sourceClassName == "ProfileDetailFragment") {
            params["channel_type"] = "3"
        }

        params["channel_type"].toString()
        presenter?.loadNetData(
            "/AdMob/admob_pre",
            params,
            AdmobPreBean::class.java,
            false
        )

        binding?.btnExit?.setOnClickListener(this)

        //end pre request

        loadingDialog = LoadingDialog(context)

        binding?.commit?.text = getString(R.string.text_get)
        // Commit stays disabled until the `admob_pre` result decides its state in
        // `updateRewardViews`.
        binding?.commit?.isEnabled = false

        binding?.commit?.setOnClickListener(this)
    }

    /**
     * Example: count 1 and limit 3 gives the get text, "(1/3)" in the label, and a cooldown check.
     * Count 3 and limit 3 disables commit as received. With limit 0 the label shows only the
     * count, and any count of 0 or more counts as received.
     */
    fun updateRewardViews() {
        waitingForAd = false
        if (dailyCount >= dailyLimit) {
            binding?.commit?.text = getString(R.string.text_received)
            binding?.commit?.isEnabled = false
        } else {
            binding?.commit?.text = getString(R.string.text_get)
            updateCountdown()
        }
        binding?.nameMissionDes?.text =
            getString(R.string.text_mission_reward_des, couponAmount)

        if (dailyLimit==0) {
            binding?.nameReward?.text =
                getString(R.string.text_mission_reward) + " " + dailyCount
        } else {
            binding?.nameReward?.text =
                getString(R.string.text_mission_reward) + " " + "(" + dailyCount + "/" + dailyLimit + ") "
        }

    }

    override fun onResume() {
        super.onResume()
        Logger.log(logTag + " onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared flag so a later instance does not see a stale grant.
        rewardGranted = false
        countDownTimer?.cancel()
    }

    /**
     * Reads the next allowed time saved by `admob_result_end`, falling back to a fixed past time
     * when nothing is stored. The current time is formatted and parsed back with the same pattern,
     * so both sides compare at second precision. If the saved time has passed, commit is enabled;
     * otherwise a `CooldownTimer` runs for the difference. Example: saved 12:10:00 and now
     * 12:05:30 gives 270000 ms, shown first as 04:30.
     */
    private fun updateCountdown() {
        var saved = try {
            Prefs.get("admob_next_datetime", "") as String
        } catch (e: Exception) {
            "1991-01-01"
        }

        if (TextUtils.equals("", saved) || saved.isEmpty()) {
            saved = "1991-01-01 01:00:00"
        }

        val now = Calendar.getInstance().time
        val currentTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", now)
            .toString()

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("th"))
        val oldDate = format.parse(currentTime)
        val nextDate = format.parse(saved)
        val ms = nextDate.time - oldDate.time
        Logger.log("TEST DATETIME $saved")

        if (oldDate.after(nextDate)) {
            binding?.commit?.text = getString(R.string.text_get)
            binding?.commit?.isEnabled = true
        } else {
            binding?.commit?.isEnabled = false
            countDownTimer = CooldownTimer(ms, this).apply { start() }
        }
    }

    private class CooldownTimer(
        millis: Long,
        private val dialog: RewardMissionDialog
    ) :
        CountDownTimer(millis, 1000L) {
        /**
         * Renders the remaining time as minutes modulo 60 and seconds, e.g. 90000 ms shows 01:30.
         */
        override fun onTick(millisUntilFinished: Long) {
            val timeLeft = String.format(
                Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
            dialog.binding?.commit?.text = timeLeft
        }

        override fun onFinish() {
            // Swallows any exception; `getString` throws `IllegalStateException` once the fragment
            // is detached.
            try {
                dialog.binding?.commit?.text = dialog.getString(R.string.text_get)
                dialog.binding?.commit?.isEnabled = true
            } catch (e: Exception) {
            }
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        when (url) {
            "/AdMob/admob_pre" -> {
                // Results arriving after detach are dropped, since `updateRewardViews` calls
                // `getString`, which needs an attached fragment.
                if (!isAdded) return
                data as AdmobPreBean
                dailyCount = data.data.count_per_day
                couponAmount = data.data.admob_coupon
                dailyLimit = data.data.get_coupon_limit_per_day
                updateRewardViews()
            }

            "/AdMob/admob_start" -> {
                data as RewardAdMobBean

                loadingDialog?.dismiss()

                // The server type is "0" when the fallback URL contains "test", otherwise "1".
                val serverType = if (UrlConfig.fallbackUrl.contains("test")) "0" else "1"

                val params = HashMap<String, Any>()
                params["user_uid"] = UserPreferences.getUserUid()
                params["order_no"] = data.data.order_no
                params["server_type"] = serverType
                params["order_no"] = data.data.order_no

                if (sourceClassName == "ContentFragment") {
                    params["channel_type"] = "2"
                } else if (sourceClassName == "ProfileDetailFragment") {
                    params["channel_type"] = "3"
                }

                params["response_id"] = responseId
                params["version"] = "" + AppInfoUtils.getVersionName()
                params["pubid"] = publisherId

                // The map is serialized to JSON and set as the ad's server-side verification
                // custom data, which AdMob passes on to the verification callback.
                val customData = Gson().toJson(params)

                val verificationOptions = ServerSideVerificationOptions.Builder()
                    .setCustomData(customData)
                    .build()

                rewardedAd?.setServerSideVerificationOptions(verificationOptions)

                rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        Logger.log("$logTag ContentCallback Ad was dismissed.")
                        factory.updateRewardGranted(false)
                        // True only if `admob_result_end` succeeded before the ad was closed.
                        if (couponPending) {
                            Toast.makeText(
                                context,
                                getString(R.string.text_mission_reward_get_coupons,couponAmount),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        Logger.log("$logTag ContentCallback Ad showed fullscreen content.")
                        // Clearing the ad once it shows makes the next commit click load a fresh
                        // one.
                        rewardedAd = null
                    }
                })

                LogFiles.writeLog("$logTag reward show " + data.data.order_no)
                rewardGranted = true
                // This requires the host context to be an Activity; any other context throws
                // ClassCastException here.
                rewardedAd?.show(context as Activity) {
                    // The reward callback passes along this `admob_start` result so
                    // `onRewardEarned` can send its order number.
                    onRewardEarned(this, data, it)
                }
            }

            "/AdMob/admob_result_end" -> {
                data as RewardAdMobBean
                dailyCount = data.data.count_per_day
                dailyLimit = data.data.get_coupon_limit_per_day
                couponPending = true
                // Storing the next allowed time makes the following `updateCountdown` start the
                // cooldown.
                Prefs.put("admob_next_datetime", data.data.admob_next_datetime)
                updateRewardViews()
            }
        }
    }

    override fun <B> onFailed(url: String?, msg: String?, data: B) {
        // Only admob_start shows the loading dialog and disables the button, so only its failure
        // needs to dismiss the one and re-enable the other.
        if (url == "/AdMob/admob_start") {
            loadingDialog?.dismiss()
            binding?.commit?.isEnabled = true
        }
    }

    /**
     * Both loading hooks are empty; progress is shown through `loadingDialog` in `onClick` and the
     * load and start callbacks instead.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun onClick(v: View?) {
        if (v?.id == binding?.btnExit?.id) {
            dismiss()
        } else if (v?.id == binding?.commit?.id) {
            // With a ready ad, the dialog goes straight to `admob_start`. Without one, it shows
            // the loading dialog and marks the user as waiting, so a finished load continues the
            // flow. It starts a load only if none is in flight.
            if (rewardedAd != null) {
                Logger.log(logTag + " binding?.commit? true")
                waitingForAd = false
                postStartRequest()
                // Commit stays disabled until `admob_start` answers; `onFailed` re-enables it.
                binding?.commit?.isEnabled = false
            } else {
                loadingDialog?.show()
                waitingForAd = true
                if (!loadStarted) {
                    startLoad()
                }
                Logger.log(logTag + " commit false")
            }
        }
    }


    /**
     * Requires `rewardedAd` to be non-null; both callers guarantee this, `onClick` by checking and
     * `onAdLoaded` by setting it first. The response id is read from the ad itself rather than the
     * cached field.
     */
    private fun postStartRequest() {
        val params = ParamsBuilder.getBaseParams()
        params["type"] = rewardedAd!!.rewardItem.type.toString()
        params["amount"] = couponAmount
        params["response_id"] = rewardedAd!!.responseInfo.responseId
        params["pubid"] = publisherId
        if (sourceClassName == "ContentFragment") {
            params["channel_type"] = "2"
        } else if (sourceClassName == "ProfileDetailFragment") {
            params["channel_type"] = "3"
        }
        presenter?.loadNetData(
            "/AdMob/admob_start",
            params,
            RewardAdMobBean::class.java,
            false
        )
    }

     /**
      * Marks a load as in flight, blanks the ids from any previous ad, and loads using the ad unit
      * id from the companion.
      */
     fun startLoad() {
        Logger.log("$logTag startLoad ")

        LogFiles.writeLog("$logTag RewardedAd startLoad")
        loadStarted = true
        publisherId = ""
        responseId = ""

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adsId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On failure the loading dialog closes and `loadStarted` is reset, so the next
                // click retries the load.
                loadingDialog?.dismiss()
                rewardedAd = null
                loadStarted = false
                Logger.log(
                    logTag + " adError " + adError.getMessage() + " " + adError.getCode()
                )
                LogFiles.writeLog(logTag + " adError " + adError.getMessage())
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                responseId = rewardedAd!!.responseInfo.responseId.toString()
                Logger.log("TSET ADMOB " + rewardedAd!!.responseInfo.adapterResponses)
                val debugAd = rewardedAd!!.responseInfo.adapterResponses.toString()
                // The adapter responses are converted to text and parsed as a JSON array. The
                // first element's `Credentials.pubid` is used, and any parse failure yields an
                // empty string.
                publisherId = try {
                    JSONArray(debugAd).getJSONObject(0)
                        .getJSONObject("Credentials").getString("pubid")
                } catch (e: Exception) {
                    ""
                }
                Logger.log(logTag + " onAdLoaded responseId " + responseId)
                Logger.log("$logTag onAdLoaded pub_id $publisherId")
                loadStarted = false
                // Reset so the coupon toast appears only after a new `admob_result_end` succeeds
                // for this ad.
                couponPending = false
                if (waitingForAd) {
                    postStartRequest()
                }
                LogFiles.writeLog("$logTag onAdLoaded")
            }
        })
    }
}
