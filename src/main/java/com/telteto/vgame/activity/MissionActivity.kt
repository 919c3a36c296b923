/*
 * Runs the daily missions screen: a rewarded-ad mission, a live-watch mission, a profile mission,
 * two experience progress bars, and shortcuts that open a random followed or live room or a random
 * clip. Requests go out through mPresenter.loadNetData, and onSuccess picks the handling branch by
 * comparing the endpoint string. In the ad flow, startLoad loads a RewardedAd. A tap calls
 * startAdmobSession, which posts /AdMob/admob_start. Its response attaches verification data and
 * shows the ad, and the reward callback posts /AdMob/admob_result_end. indexMission counts
 * finished missions, and updateStepIndicators paints the matching step.
 */
package com.telteto.vgame.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import app.ads.BannerAds
import app.binding.MissionBinding
import app.log.LogFiles
import app.log.Logger
import com.telteto.vgame.dialog.LoadingDialog
import app.util.AppInfoUtils
import app.util.Prefs
import app.util.ParamsBuilder
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.ads.AdRequest
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.base.MvpActivity
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.FollowBean
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.bean.MissionBean
import com.telteto.vgame.bean.MoreLiveBean
import com.telteto.vgame.bean.PlayPlayBean
import com.telteto.vgame.bean.PlayPlayGetMenuBean
import com.telteto.vgame.bean.RewardAdMobBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the click listener for its own buttons and receives presenter results in onSuccess.
 * The fields below carry ad state between those asynchronous callbacks.
 */
class MissionActivity : MvpActivity<MissionBinding>(), View.OnClickListener {

    private val tag = "MissionActivity"
    /**
     * Set in onAdLoaded and cleared on load failure or once the ad goes full screen. onClick uses
     * null to choose between starting a session now and loading first.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Reset to false on every ad load and set true when admob_result_end succeeds. The dismiss
     * callback shows the coupon toast only when it is true.
     */
    private var rewardReady = false
    /**
     * pubId and responseId are emptied at the start of each load, filled from the loaded ad, and
     * sent with the start, verification and result requests.
     */
    private var pubId = ""
    private var responseId = ""
    private var orderNo = ""
    /**
     * Stays empty unless the "from" extra exists. The value "watch_clip" makes the clip button
     * just close this screen.
     */
    private var fromPage = ""

    private var admobOpen = ""
    /**
     * countPerDay and couponLimitPerDay come from the mission response or the result response, and
     * updateRewardButton compares them.
     */
    private var countPerDay = 0
    private var couponLimitPerDay = 0

    /**
     * Number of missions found complete. Each binder raises it at most once, and
     * updateRewardButton raises it once. updateStepIndicators paints only for values 1 to 5.
     */
    private var indexMission = 0
    /**
     * Keeps the ad mission from being counted again when updateRewardButton reruns after a dismiss
     * or a result.
     */
    private var adMissionCounted = false
    /**
     * Coupon amount from the mission data, sent as "amount" and shown in the reward toast.
     */
    private var admobCoupon = ""

    /**
     * Set from the menu response before the clip list is requested. onSuccess recognises that
     * later response by matching its endpoint against this value.
     */
    private var playUrl = ""

    private var loadingDialog: LoadingDialog? = null

    /**
     * True when the user tapped accept before an ad was loaded, so onAdLoaded starts the session
     * by itself. A tap with a loaded ad clears it, and so does updateRewardButton.
     */
    private var commitPending: Boolean = false
    /**
     * Stops a second RewardedAd.load while one is in flight. Both load callbacks reset it.
     */
    private var adLoading: Boolean = false

    private var playList: List<PlayPlayBean.DataPlayPlay> = ArrayList()

    private val followLiveList = arrayListOf<MoreLiveBean.DataBean>()

    companion object {
        // Process-wide flag, true from just before show() until the ad is dismissed or this
        // activity is destroyed. Other code reads it through isRewardShowing.
        var rewardShowing: Boolean = false

        @JvmStatic
        fun isRewardShowing(): Boolean {
            return rewardShowing
        }
    }

    /**
     * The followlist_live branch of onSuccess handles the reply and opens a random room.
     */
    private fun loadFollowList() {
        val body = ParamsBuilder.baseParams()
        val endpoint = "/Userinfo/followlist_live"
        mPresenter.loadNetData(endpoint, body, FollowBean::class.java, false)
    }

    private fun loadMission() {
        val body = ParamsBuilder.baseParams()
        val endpoint = "/Userinfo/mission"
        mPresenter.loadNetData(endpoint, body, MissionBean::class.java, false)
    }

    override fun getViewBinding(): MissionBinding {
        return MissionBinding.inflate(layoutInflater)
    }

    /**
     * Counts the live mission as done once today's count reaches the limit. For example, 3 against
     * "3" raises indexMission.
     */
    private fun bindLiveMission(data: MissionBean.DataAdsMission) {
        binding.tvTitleLiveMission.text = data.title
        binding.tvDesLiveMission.text = data.description
        if (data.count_per_day >= data.get_coupon_limit_per_day.toInt()) {
            indexMission++
        }
    }

    /**
     * Fills the counters and shows the card only when is_admob_open is "1". Otherwise the card is
     * hidden, the counters keep their old values and updateRewardButton is not called. A null
     * limit becomes 0.
     */
    private fun bindAdmobMission(data: MissionBean.DataAdsMission) {
        admobOpen = data.is_admob_open
        if (data.is_admob_open == "1") {
            countPerDay = data.count_per_day
            couponLimitPerDay = data.get_coupon_limit_per_day?.toInt() ?: 0
            admobCoupon = data.admob_coupon

            binding.cardAdsMission.visibility = View.VISIBLE
            binding.tvTitleAdsMission.text = data.title
            binding.tvDesAdsMission.text = data.description

            updateRewardButton()
        } else {
            binding.cardAdsMission.visibility = View.GONE
        }
    }

    private fun bindProfileMission(data: MissionBean.DataAdsMission) {
        binding.tvTitleProfile.text = data.title
        binding.tvDesProfile.text = data.description

        // Opens the user's own profile when AppPreferences.isReady, otherwise the concern list at
        // page 0. This matches the label chosen in initData.
        binding.tvBtnSuggestVj.setOnClickListener { view ->
            if (AppPreferences.isReady) {
                val intent = Intent(this, ProfileDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", UserPreferences.getUserId())
                startActivity(intent)
            } else {
                startActivity(
                    Intent(this, ConcernListActivity::class.java)
                        .putExtra("page", 0)
                )
            }
        }

        if (data.count_per_day >= data.get_coupon_limit_per_day.toInt()) {
            indexMission++
        }
    }

    /**
     * The bar shows exp_per_day out of exp_limit_per_day. For example, 40 of "100" fills 40%, and
     * 100 of "100" counts the mission as done.
     */
    private fun bindExpWatchClip(data: MissionBean.DataExpMission) {
        binding.progressVideoExp.progress = data.exp_per_day
        binding.progressVideoExp.max = data.exp_limit_per_day.toInt()
        binding.tvMaxProgressClip.text = data.exp_limit_per_day
        if (data.exp_per_day >= data.exp_limit_per_day.toInt()) {
            indexMission++
        }
    }

    /**
     * Same rule as the clip bar, applied to the live-watch experience views.
     */
    private fun bindExpWatchLive(data: MissionBean.DataExpMission) {
        binding.progressLiveExp.progress = data.exp_per_day
        binding.progressLiveExp.max = data.exp_limit_per_day.toInt()
        binding.tvMaxProgressLive.text = data.exp_limit_per_day
        if (data.exp_per_day >= data.exp_limit_per_day.toInt()) {
            indexMission++
        }
    }

    /**
     * Reads the source page, sets up the banner and loading dialog, and requests mission data.
     * indexMission is still 0 here, so updateStepIndicators leaves the steps unpainted.
     */
    override fun initData(savedInstanceState: Bundle?) {
        LogFiles.writeLog("$tag Open")

        if (intent.extras != null && intent.getStringExtra("from") != null) {
            fromPage = intent.getStringExtra("from").toString()
        }

        // Banner Ad setup
        val baAbanner = binding.bannerShow.adView
        val bannerContainer = binding.bannerShow.root
        BannerAds.updateBannerVisibility(baAbanner, bannerContainer, 1)

        loadingDialog = LoadingDialog(mContext)
        loadMission()
        updateStepIndicators()

        if (AppPreferences.isReady) {
            binding.tvBtnSuggestVj.text = getString(R.string.text_open_profile)
        } else {
            binding.tvBtnSuggestVj.text = getString(R.string.text_recommended_by_vj)
        }
    }

    override fun onClick(view: View?) {
        val id: Int? = view?.id
        // Handle click events
        if (id == binding.linearBack.id) {
            finish()
        } else if (id == binding.tvAdsMissionAccept.id) {
            // With an ad loaded, the session starts now and the button is disabled against a
            // second session. Without one, the loading dialog shows, the tap is kept as pending,
            // and a load starts only if none is running.
            if (rewardedAd != null) {
                Logger.log("$tag tvAdsMissionAccept true")
                commitPending = false
                startAdmobSession()
                binding.tvAdsMissionAccept.isEnabled = false
            } else {
                loadingDialog?.show()
                commitPending = true

                if (!adLoading) {
                    startLoad()
                }
                Logger.log("$tag commit false")
            }
        } else if (id == binding.tvAdsMissionLive.id || id == binding.tvExpLive.id) {
            // Both live buttons use the same path: load the follow list, and the success branch
            // opens a random room.
            loadFollowList()
        } else if (id == binding.tvExpClip.id) {
            // When this screen was opened from the clip player, closing it returns there.
            if (fromPage == "watch_clip") {
                finish()
            } else {
                // First of two requests: the get_menu reply supplies the clip list URL, and the
                // reply to that URL opens a random clip.
                val body = ParamsBuilder.baseParams()
                Logger.log("BaseUrl.url_api_playplay " + UrlConfig.clientVersion)
                Logger.log("BaseUrl.playplay_menu /PlayPlay/get_menu")
                body["ref_account"] = UserPreferences.getCpRefAcc()
                mPresenter.loadNetData(
                    UrlConfig.clientVersion + "/PlayPlay/get_menu", body, PlayPlayGetMenuBean::class.java, false
                )
            }
        }
    }



    /**
     * Clears the static flag and cancels the timer, whose ticks write into this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardShowing = false
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        Logger.log("$tag onResume")
    }

    /**
     * Dispatches on the endpoint string. The clip branches match the clientVersion-prefixed menu
     * path and the runtime playUrl, not fixed strings.
     */
    override fun <B> onSuccess(endpoint: String?, response: B) {
        Logger.log("Checkurl on success " + endpoint)
        Logger.log("Checkurl on success " + playUrl)
        if (endpoint == "/AdMob/admob_start") {
            val data = response as RewardAdMobBean
            orderNo = data.data.order_no

            loadingDialog?.dismiss()

            // "0" when the fallback URL contains "test", otherwise "1".
            val serverType = if (UrlConfig.fallbackUrl.contains("test")) "0" else "1"

            // These values are serialised to JSON and set as the ad's server-side verification
            // custom data. The reward callback to the server then carries the user, order number
            // and ad ids.
            val params = HashMap<String, String>()
            params["user_uid"] = UserPreferences.getUserUid()
            params["order_no"] = data.data.order_no
            params["server_type"] = serverType
            params["order_no"] = data.data.order_no
            params["channel_type"] = "1"
            params["response_id"] = responseId
            params["version"] = "" + AppInfoUtils.getVersionName()
            params["pubid"] = pubId
            val gson = Gson()
            val json: String = gson.toJson(params)

            val serverSideVerificationOptions = ServerSideVerificationOptions.Builder().setCustomData(json).build()
            // Must be set before show() so it applies to this showing.
            rewardedAd?.setServerSideVerificationOptions(serverSideVerificationOptions)

            rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // Clears the flag and shows the toast only when admob_result_end already
                // succeeded. It then refreshes the button, which restarts the countdown from the
                // stored next time.
                override fun onAdDismissedFullScreenContent() {
                    Logger.log("$tag ContentCallback Ad was dismissed.")
                    rewardShowing = false
                    if (rewardReady) {
                        Toast.makeText(
                            mContext,
                            getString(R.string.text_mission_reward_get_coupons, admobCoupon),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    updateRewardButton()
                }

                override fun onAdShowedFullScreenContent() {
                    Logger.log("$tag ContentCallback Ad showed fullscreen content.")
                    // A RewardedAd can be shown only once, so the next tap goes through startLoad
                    // again.
                    rewardedAd = null
                }
            })

            LogFiles.writeLog("$tag reward show " + data.data.order_no)

            // Set before show() so isRewardShowing is already true while the ad covers the screen.
            rewardShowing = true
            rewardedAd?.show(this) { rewardItem: RewardItem ->
                onUserEarnedReward(data, rewardItem)
            }
        } else if (endpoint == "/AdMob/admob_result_end") {
            val data = response as RewardAdMobBean
            countPerDay = data.data.count_per_day
            couponLimitPerDay = data.data.get_coupon_limit_per_day

            rewardReady = true

            Prefs.put("admob_next_datetime_mission", data.data.admob_next_datetime)
            updateRewardButton()
            EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
        } else if (endpoint == "/Userinfo/mission") {
            val data = response as MissionBean
            // Each binder is followed by a step repaint. Example: ad mission done gives 1 and
            // paints ovalFirst (via updateRewardButton), live done gives 2 and paints ovalSecond
            // and canvasFirst, profile not done leaves 2.
            bindAdmobMission(data.data.ads_mission)
            bindLiveMission(data.data.ads_live)
            updateStepIndicators()
            bindProfileMission(data.data.ads_profile)
            updateStepIndicators()
            bindExpWatchClip(data.data.exp_watch_clip)
            updateStepIndicators()
            bindExpWatchLive(data.data.exp_watch_live)
            updateStepIndicators()
        } else if (endpoint == "/Userinfo/followlist_live") {
            // Merges followed rooms, then live rooms, into one list. user_logo fills both
            // user_logo and smallpic, and user_id becomes idx.
            val dataFollow = response as FollowBean
            followLiveList.clear()
            if (dataFollow.data_follow.size > 0) {
                for (i in dataFollow.data_follow.indices) {
                    val dataBean = MoreLiveBean.DataBean()

                    dataBean.rtmp = dataFollow.data_follow[i].rtmp
                    dataBean.room_id = dataFollow.data_follow[i].room_id
                    dataBean.user_logo = dataFollow.data_follow[i].user_logo
                    dataBean.smallpic = dataFollow.data_follow[i].user_logo
                    dataBean.idx = dataFollow.data_follow[i].user_id
                    dataBean.room_type = dataFollow.data_follow[i].room_type
                    dataBean.type_lock = dataFollow.data_follow[i].type_lock
                    dataBean.url_api_live = dataFollow.data_follow[i].url_api_live
                    dataBean.ccuid_now = dataFollow.data_follow[i].ccuid_now


                    followLiveList.add(dataBean)
                }
            }
            if (dataFollow.data_live.size > 0) {
                for (i in dataFollow.data_live.indices) {
                    val dataBean = MoreLiveBean.DataBean()

                    dataBean.rtmp = dataFollow.data_live[i].rtmp
                    dataBean.room_id = dataFollow.data_live[i].room_id
                    dataBean.user_logo = dataFollow.data_live[i].user_logo
                    dataBean.smallpic = dataFollow.data_live[i].user_logo
                    dataBean.idx = dataFollow.data_live[i].user_id
                    dataBean.room_type = dataFollow.data_live[i].room_type
                    dataBean.type_lock = dataFollow.data_live[i].type_lock
                    dataBean.url_api_live = dataFollow.data_live[i].url_api_live
                    dataBean.ccuid_now = dataFollow.data_live[i].ccuid_now


                    followLiveList.add(dataBean)
                }
            }
            Logger.log("check data follow  mListFollowAndLive.size " + followLiveList.size)
            // Nothing to pick from when there are no followed or live rooms
            if (followLiveList.isEmpty()) {
                return
            }
            // The whole list goes along as "more", with the chosen index as "position", so the
            // player starts at the random room.
            val randomPosition = Random().nextInt(followLiveList.size)
            Logger.log("check data follow  randomPosition " + randomPosition)
            val intent = Intent(this, LiveStreamPlaySlideActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("url_api_live", followLiveList[randomPosition].url_api_live)
            intent.putExtra("room_id", followLiveList[randomPosition].room_id)
            intent.putExtra("rtmp", followLiveList[randomPosition].rtmp)
            intent.putExtra("smallpic", followLiveList[randomPosition].user_logo)
            intent.putExtra("room_type", followLiveList[randomPosition].room_type)
            intent.putExtra("user_id", followLiveList[randomPosition].idx)
            intent.putExtra("position", randomPosition.toString())
            intent.putExtra("more", followLiveList)
            startActivity(intent)
        } else if (endpoint == (UrlConfig.clientVersion + "/PlayPlay/get_menu")) {
            val menu = response as PlayPlayGetMenuBean
            // Only the first menu entry is used. Its type is added to the request when not null.
            playUrl = menu.data[0].url
            val body = ParamsBuilder.baseParams()
            if(menu.data[0].type!=null){
                body["type"] = menu.data[0].type
            }
            body["ref_account"] = UserPreferences.getCpRefAcc()
            body["page"] = "0"
            mPresenter.loadNetData(playUrl, body, PlayPlayBean::class.java, false)
        } else if (endpoint == playUrl) {
            // Opens a random clip, passing the full list, its index, the page and the list URL.
            val dataPlay = response as PlayPlayBean
            playList = dataPlay.data
            Logger.log("urlPage " + playList.size)
            if (playList.size > 0) {
                Logger.log("onClickVideo " + playList[0].ui_sub_type)
                val randomPosition = Random().nextInt(playList.size)
                val intent = Intent(this, PlayPlayMainActivity::class.java)
                val optionsCompat: Bundle = Bundle()
                intent.putExtra("ui_sub_type", playList[randomPosition].ui_sub_type)
                intent.putExtra("vid", playList[randomPosition].vid)
                intent.putExtra("position", randomPosition)
                intent.putParcelableArrayListExtra("vdo", playList as ArrayList<PlayPlayBean.DataPlayPlay>)
                intent.putExtra("page", "0")
                intent.putExtra("url", playUrl)
                intent.putExtra("from", "fromAllPlayPlay")
                intent.putExtra("type", "1")
                startActivity(intent, optionsCompat)
            }
        }
    }

    /**
     * Reports the reward with the order number from admob_start. It sends admobCoupon as the
     * amount, while the RewardItem amount is only logged.
     */
    private fun onUserEarnedReward(data: RewardAdMobBean, rewardItem: RewardItem) {
        val amount = rewardItem.amount
        val logText = "$tag  User earned the reward.$amount"
        Logger.log(logText)

        val body = ParamsBuilder.baseParams()
        body["order_no"] = data.data.order_no
        body["type"] = rewardItem.getType().toString()
        body["amount"] = admobCoupon
        body["response_id"] = responseId
        body["channel_type"] = "1"
        body["pubid"] = pubId
        val endpoint = "/AdMob/admob_result_end"
        mPresenter.loadNetData(endpoint, body, RewardAdMobBean::class.java, false)
    }

    /**
     * Routes all mission buttons to onClick.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.tvAdsMissionAccept.setOnClickListener(this)
        binding.linearBack.setOnClickListener(this)
        binding.tvAdsMissionLive.setOnClickListener(this)
        binding.tvExpLive.setOnClickListener(this)
        binding.tvExpClip.setOnClickListener(this)
        // The daily check-in button of the same layout (commitCheckin): shown when the config opens the seven-day
        // check-in (is_checkin_open, stored as ButtonLogin7Day); its dialog loads the cycle itself.
        val checkIn = binding.root.findViewById<View>(R.id.commitCheckin)
        checkIn.visibility = if (app.config.SessionPrefs.getButtonLogin7Day() == "1") View.VISIBLE else View.GONE
        checkIn.setOnClickListener {
            val dialog = app.dialog.CheckInDialog(this)
            dialog.setNewUser(app.config.SessionPrefs.getIsNewUser() == "1")
            dialog.show()
        }
    }

    /**
     * Empties the ids first so values from an earlier ad are not sent with this one.
     */
    override fun startLoad() {
        LogFiles.writeLog("$tag RewardedAd startLoad")
        adLoading = true
        pubId = ""
        responseId = ""
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, getString(R.string.id_admob_reward), adRequest,
            object : RewardedAdLoadCallback() {
                // Dismisses the dialog and allows a new load. commitPending stays as it was, so a
                // later successful load still starts a pending session.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadingDialog?.dismiss()
                    rewardedAd = null
                    adLoading = false
                    Logger.log("$tag adError ${adError.message}")
                    LogFiles.writeLog("$tag adError ${adError.message}")
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    Logger.log("$tag onAdLoaded rewardedAd ${ad.adUnitId}")
                    Logger.log("$tag onAdLoaded rewardedAd ${ad.responseInfo}")
                    // pubid is read from the adapter response info parsed as JSON, whose
                    // "Credentials" string is itself JSON. Any parse failure gives "".
                    responseId = ad.responseInfo.responseId.toString()
                    pubId =try {
                        org.json.JSONObject(org.json.JSONObject(ad.responseInfo.loadedAdapterResponseInfo.toString()).getString("Credentials")).getString("pubid")
                    } catch (e: Exception) {
                        ""
                    }
                    Logger.log("$tag onAdLoaded responseId $responseId")
                    Logger.log("$tag onAdLoaded pub_id $pubId")
                    adLoading = false
                    // A fresh ad has not paid out yet, so the dismiss toast waits for this ad's
                    // result.
                    rewardReady = false
                    // Continues a tap made while no ad was loaded.
                    if (commitPending) {
                        startAdmobSession()
                    }
                    LogFiles.writeLog("$tag onAdLoaded")
                }
            }
        )
    }

    /**
     * Sets the button and counter from countPerDay and couponLimitPerDay. It runs after mission
     * binding, after an ad is dismissed, and after admob_result_end.
     */
    fun updateRewardButton() {
        // After this, an ad that finishes loading does not start a session on its own.
        commitPending = false

        // When the limit is 0 this is always true, so the button shows received. It also raises
        // indexMission, but only the first time.
        if (countPerDay >= couponLimitPerDay) {
            if (!adMissionCounted) {
                indexMission++
                adMissionCounted = true
            }
            binding.tvAdsMissionAccept.text = getString(R.string.text_received)
            binding.tvAdsMissionAccept.isEnabled = false
        } else {
            binding.tvAdsMissionAccept.text = getString(R.string.text_get)
            // Below the limit, the countdown decides whether the button enables now or when the
            // timer ends.
            startRewardCountdown()
        }
        binding.tvAdsMissionAccept.visibility = View.VISIBLE

        // A limit of 0 shows only the count, such as "2". Otherwise it shows "2/5".
        if (couponLimitPerDay == 0) {
            binding.tvRemaining.text = countPerDay.toString()
        } else
            binding.tvRemaining.text = "$countPerDay/$couponLimitPerDay"
        updateStepIndicators()
    }

    /**
     * Paints only the step for the current count. Earlier steps were painted by earlier calls. For
     * example, 3 paints ovalThird and canvasSecond, and values above 5 change nothing.
     */
    private fun updateStepIndicators() {
        when (indexMission) {
            0 -> return
            1 -> {
                binding.ovalFirst.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_cicle_yellow, null)
            }
            2 -> {
                highlightStepViews(binding.ovalSecond, binding.canvasFirst)
            }
            3 -> {
                highlightStepViews(binding.ovalThird, binding.canvasSecond)
            }
            4 -> {
                highlightStepViews(binding.ovalFourth, binding.canvasThird)
            }
            5 -> {
                highlightStepViews(binding.ovalFive, binding.canvasFourth)
            }
        }
    }

    private fun highlightStepViews(imageView: View, view: View) {
        imageView.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_cicle_yellow, null)
        view.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.yellow, null))
    }

    /**
     * Needs a loaded ad. onClick checks for one, and onAdLoaded has just set it. The reward type
     * and response id are read from the ad itself.
     */
    private fun startAdmobSession() {
        val body = ParamsBuilder.baseParams()
        body["type"] = this.rewardedAd!!.rewardItem.type.toString()
        body["amount"] = admobCoupon
        body["response_id"] = this.rewardedAd!!.responseInfo.responseId
        body["channel_type"] = "1"
        body["pubid"] = pubId
        mPresenter.loadNetData("/AdMob/admob_start", body, RewardAdMobBean::class.java, false)
    }

    private fun startRewardCountdown() {
        // This default stays only if reading the preference throws.
        var strTimeOld = "1991-01-01"
        try {
            strTimeOld = Prefs.get("admob_next_datetime_mission", "") as String
        } catch (e: Exception) {
        }

        // No stored time maps to a fixed past date, so the button enables at once.
        if (TextUtils.equals("", strTimeOld) || strTimeOld.isEmpty()) {
            strTimeOld = "1991-01-01 01:00:00"
        }
        try {
            val strDate = DateFormat.format(
                "yyyy-MM-dd HH:mm:ss",
                Calendar.getInstance().time
            ).toString()
            // Now and the stored time are parsed with the same pattern, so their millisecond
            // values compare directly.
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("th"))
            val d1: Date = dateFormat.parse(strDate)
            val d2: Date = dateFormat.parse(strTimeOld)

// Get msec from each, and subtract.
            val diff = d2.time - d1.time
            Logger.log("TEST checkNextDateTime strDate $strDate")
            Logger.log("TEST checkNextDateTime strTimeOld $strTimeOld")
            // Once the stored time has passed, the button is enabled. Otherwise a new timer
            // replaces any running one.
            if (d1.after(d2)) {
                Logger.log("TEST checkNextDateTime ttrue $strTimeOld")
                binding.tvAdsMissionAccept.text = getString(R.string.text_get)
                binding.tvAdsMissionAccept.isEnabled = true
            } else {
                Logger.log("TEST checkNextDateTime false $strTimeOld")
                binding.tvAdsMissionAccept.isEnabled = false // not open ui
                countDownTimer?.cancel()
                countDownTimer = RewardCountdownTimer(diff, this@MissionActivity)
                countDownTimer?.start()
            }
        } catch (ex: Exception) {
            // A parse failure leaves the button as it was.
            Logger.log("checkNextDateTime Exception = $ex")
        }
    }

    /**
     * At most one timer runs. It is cancelled before being replaced and on destroy.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Ticks every second and holds the activity so it can write into its views.
     */
    class RewardCountdownTimer(millisInFuture: Long, private val activity: MissionActivity) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Minutes are taken mod 60, so hours drop out. For example, 3930000 ms (65 min 30 s)
            // shows "05:30".
            val theTime: String = java.lang.String.format(
                Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
            activity.binding.tvAdsMissionAccept.text = theTime
        }

        /**
         * Restores the label and enables the button. Any exception here is ignored.
         */
        override fun onFinish() {
            try {
                activity.binding.tvAdsMissionAccept.text = activity.getString(R.string.text_get)
                activity.binding.tvAdsMissionAccept.isEnabled = true
            } catch (ex: java.lang.Exception) {
            }
        }
    }
}
