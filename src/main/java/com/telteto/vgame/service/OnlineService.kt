/*
 * Keeps the user marked online with a repeating send_online request and applies what the server
 * returns. sendOnlineRequest sends each request, and results come back through the BaseView
 * callbacks onSuccess and onFailed. onlineTimer paces the loop: a success starts the timer, and
 * its finish sends the next request. Each request also carries an is_get_vj_random flag, decided
 * by setCheckForRandomCall from timestamps and counters kept in AppPreferences. Failures are
 * retried at once twice before falling back to the timer, and error codes in a failed response can
 * log the user out or open an alert.
 */
package com.telteto.vgame.service

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.text.format.DateFormat
import com.google.gson.Gson
import com.telteto.vgame.activity.PopupAlertActivity
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.AnnounceBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import app.log.Logger
import session.LogoutHelper
import app.util.AppState
import app.util.DateUtils
import app.util.ParamsBuilder
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import java.util.Calendar
import java.util.Date

class OnlineService : Service(), BaseView {
    val tag = "OnlineService"
    /**
     * Both intervals are in seconds and are read once when the service object is built, so later
     * preference changes are not seen until it is recreated. A value of 0 disables the check for
     * that phase.
     */
    private val repeatCheckTime = AppPreferences.getCpGetTimeForRandomVj()
    private val firstCheckTime = AppPreferences.getCpGetTimeForFirstTimeRandomVj()
    private var presenter = BasePresenter()
    /**
     * Consecutive send_online failures; reset to 0 only when the timer finishes.
     */
    private var failCount = 0
    /**
     * Counts down getSendOnline() seconds, read once at construction; e.g. 30 gives 30000 ms.
     * Ticks are ignored, and only onFinish acts.
     */
    private val onlineTimer = object : CountDownTimer(
        (AppPreferences.getSendOnline() * 1000).toLong(),
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {}
        // Each timer round begins with a fresh retry budget.
        override fun onFinish() {
            Logger.log("${tag} send_online")
            setFailCount(0)
            sendOnlineRequest()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
        presenter.detachView()
        onlineTimer.cancel()
        Logger.log("${tag} Service Destroyed")
    }

    override fun showLoading() {
    }
    override fun hideLoading() {
    }

    /**
     * Sends a request immediately on every start command. START_STICKY asks the system to recreate
     * the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("${tag} onStartCommand")
        presenter.attachView(this)
        sendOnlineRequest()
        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logger.log("${tag} Service onTaskRemoved")
        AppState.isAppRunning = false
        AppState.isAppForeground = false
        // the app is swiped away: the room it hosted or watched is ended ("killapp")
        ContextCompat.startForegroundService(this, Intent(this, EndRoomLiveService::class.java))
    }
    override fun <B> onSuccess(url: String?, response: B) {
        // Only the login base URL is stripped before matching the path.
        when (url?.replace(UrlConfig.getLoginUrl(), "")) {
            "/Login/send_online" -> {
                try {
                    val announceBean = response as AnnounceBean
                    // Only ret "1001" starts the timer; with any other ret, this callback
                    // schedules no new request.
                    if (announceBean.ret == "1001") {
                        Logger.log("${tag} onSuccess = send_online")
                        Logger.log("${tag} onSuccess = send_online${(announceBean.check_announce != AppPreferences.getNotifyTimeUpdate())}")
                        onlineTimer.start()
                        // When the server's check_announce differs from the stored value,
                        // data_announce is stored as JSON and the new value is saved.
                        // sendOnlineRequest sends that stored value back as check_announce.
                        if (announceBean.check_announce != AppPreferences.getNotifyTimeUpdate()) {
                            AppPreferences.setNotifyTimeData(Gson().toJson(announceBean.data_announce))
                            Logger.log("$tag data_announce ${AppPreferences.getNotifyTimeData()}")
                            AppPreferences.setNotifyTimeUpdate(announceBean.check_announce)
                        }
                        // Only the first entry of data_vj_random is posted, as a DIALOG_RANDOM
                        // event.
                        if (announceBean.data_vj_random != null && !announceBean.data_vj_random.isEmpty()) {
                            EventBus.getDefault().post(
                                MessageEvent(
                                    EventConstants.DIALOG_RANDOM,
                                    999,
                                    announceBean.data_vj_random
                                        .get(0) as AnnounceBean.DataVjRandom?
                                )
                            )
                        }
                        // The first success sets the reference time for the random-call interval;
                        // until then diff stays 0 and the flag is always "0".
                        if (AppPreferences.getCpGetTimeVj() == "") {
                            AppPreferences.setCpGetTimeVj(
                                Calendar.getInstance().timeInMillis.toString()
                            )
                        }
                        checkToShowRedPointOnTabHome(announceBean.lasttime_notify)
                    }
                } catch (e: Exception) {
                    // A cast failure or any other exception here counts as a failure, using the
                    // same retry rule as onFailed.
                    e.printStackTrace()
                    Logger.log("${tag} onSuccess error")
                    failCount++
                    if (failCount > 2) {
                        onlineTimer.start()
                    } else sendOnlineRequest()
                }
            }
            "/live/live_exit_room" -> {
                // Clears the stored watch session and live data, then stops the service.
                UserPreferences.setWatchStream("")
                AppPreferences.setLiveDataAtk("")
                Logger.log("${tag} Success = exit_room")
                stopSelf()
            }
            "/live/getEndroom" -> {
                UserPreferences.setLiveStream("")
                AppPreferences.setLiveDataAtk("")
                stopSelf()
            }
        }
    }
    /**
     * Retry rule: failCount 1 and 2 resend at once. The third consecutive failure (3 > 2), and any
     * after it, wait for the timer, whose onFinish resets the count.
     */
    override fun <B> onFailed(url: String?, message: String?, response: B) {
        when (url?.replace(UrlConfig.getLoginUrl(), "")) {
            "/Login/send_online" -> {
                Logger.log("${tag} onFailed")
                failCount++
                if (failCount > 2) {
                    Logger.log("${tag} onFailed > 2")
                    onlineTimer.start()
                } else {
                    Logger.log("${tag} onFailed isOnline")
                    sendOnlineRequest()
                }
            }
            "/live/live_exit_room" -> {}
            "/live/getEndroom" -> {}
        }
        // Runs for any URL, after the path switch; the response is turned into JSON so that its
        // ret and code can be read.
        if (response != null) {
            try {
                val strJson = Gson().toJson(response)
                Logger.log("fail : strJson = $strJson")
                if (TextUtils.equals("", strJson)) {
                    return
                }
                val json = org.json.JSONObject(strJson)
                // getString throws JSONException when ret is absent; the catch below ends handling
                // with no action.
                val ret = json.getString("ret")
                val code:String = json.optString("code")
                // ret "8001" clears the session and forces a logout, while "8004" opens
                // PopupAlertActivity with code and stops this service. Both return early.
                if ("8001" == ret) {
                    UserPreferences.clearUserSession()
                    LogoutHelper.handleForceLogout(this@OnlineService)
                    return
                }
                if ("8004" == ret) {
                    val intent = Intent(this, PopupAlertActivity::class.java)
                    intent.putExtra("code", code)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    stopSelf()
                    return
                }
            }catch (e : JSONException) {
                e.printStackTrace()
            }
        }

    }
    /**
     * Turns an epoch-millisecond string into "MM/dd/yyyy HH:mm:ss" text for the logs; "" stays "".
     * A non-numeric string throws NumberFormatException.
     */
    private fun formatTime(time:String):String {
        var convertedTime = ""
        if (time != "") {
            convertedTime = DateFormat.format("MM/dd/yyyy HH:mm:ss", Date(time.toLong())).toString()
        }
        return convertedTime
    }

    /**
     * Shows the home tab's red point when the server's lasttime_notify is newer than the saved
     * watch time. Unparsable values count as 0: saved "" with load 1500 gives 1500 > 0, so the
     * point shows, while equal values hide it. The MAIN_HOME event (16) is posted only when
     * showing the point.
     */
    private fun checkToShowRedPointOnTabHome(lastOnlineTime:String) {
        Logger.log("os checkToShowRedPointOnTabHome($lastOnlineTime)")
        var onLoadTime = 0L
        var onSavedTime = 0L
        try {
            onLoadTime = lastOnlineTime.toLong()
        }catch (e:Exception) {
            Logger.log("error on convert type string to long")
        }
        try {
            val lastNewSupporterWatchedOnDateTime = AppPreferences.getLastNewSupporterWatcherOnDateTime()
            onSavedTime = lastNewSupporterWatchedOnDateTime.toLong()
        } catch (e: Exception) {
            Logger.log("error on convert type string to long")
        }
        Logger.log("comparing between")
        Logger.log("(on load)$onLoadTime and (on saved)$onSavedTime")
        Logger.log("after converted to date type (on load)${DateUtils.formatTimestamp(onLoadTime.toString())} and (on saved)${DateUtils.formatTimestamp(onSavedTime.toString())}")
        if (onLoadTime > onSavedTime) {
            //show red point
            AppPreferences.setNotifyNewSupporterStatus(true)
            EventBus.getDefault().post(
                MessageEvent(
                    EventConstants.MAIN_HOME,
                    16
                )
            )
        } else {
            //hide red point
            AppPreferences.setNotifyNewSupporterStatus(false)
        }
    }

    /**
     * Builds and sends one send_online request. When getSendOnline() is 0 or less, nothing is sent
     * and the request cycle stops.
     */
    private fun sendOnlineRequest() {
        val cal = Calendar.getInstance()
        val save_time = AppPreferences.getCpGetTimeVj()
        Logger.log("${tag} save time $save_time | ${formatTime(AppPreferences.getCpGetTimeVj())}")
        Logger.log("${tag} current ${cal.timeInMillis} | ${formatTime(cal.timeInMillis.toString())}")
        Logger.log("${tag} first online ${AppPreferences.getCpGetTimeForFirstTimeRandomVj()} | ${formatTime(cal.timeInMillis.toString())}")
        Logger.log("${tag} User.getVj() ${UserPreferences.getIsVj()}")
        if (AppPreferences.getSendOnline() > 0) {
            // getBaseParams() must not return null, or !! throws NullPointerException.
            val params = ParamsBuilder.getBaseParams()!!
            params["user_id"] = UserPreferences.getUserId()
            params["stay_page"] = AppPreferences.placeholderText
            params["is_shrink"] = "0"
            if (AppPreferences.getNotifyTimeUpdate() != "") {
                params["check_announce"] =  AppPreferences.getNotifyTimeUpdate()
            }
            if (AppPreferences.getLiveDataAtk() != "") {
                params["live_data"] = AppPreferences.getLiveDataAtk()
            }
            // diff is the milliseconds since the stored reference time, and stays 0 when none is
            // stored. Until the first grant, the first-time interval applies; after it, the repeat
            // interval does.
            var diff = 0L
            var checkRes = "0"
            if (!AppPreferences.getCpIsShowRandomCall()) {
                if (AppPreferences.getCpGetTimeVj() != "") {
                    val calDb = Calendar.getInstance()
                    calDb.timeInMillis = AppPreferences.getCpGetTimeVj().toLong()
                    diff = cal.timeInMillis - calDb.timeInMillis
                }
                // An interval of 0 skips the check and leaves checkRes at "0".
                if (firstCheckTime != 0) {
                    checkRes = setCheckForRandomCall(diff, firstCheckTime, true)
                }
            } else {
                if (AppPreferences.getCpGetTimeVj() != "") {
                    val calDb = Calendar.getInstance()
                    calDb.timeInMillis = AppPreferences.getCpGetTimeVj().toLong()
                    diff = cal.timeInMillis - calDb.timeInMillis
                }
                Logger.log("$tag" + "IssendOnlineFirst false")
                if (repeatCheckTime != 0) {
                    checkRes = setCheckForRandomCall(diff, repeatCheckTime, false)
                }
                Logger.log("$tag" + "IssendOnlineFirst false" + "|countDownTime " + repeatCheckTime)
                Logger.log("$tag" + "IssendOnlineFirst false" + "|diff " + diff)
            }
            // Sent as "1" only when setCheckForRandomCall granted it this round.
            params["is_get_vj_random"] = checkRes
            presenter.loadNetData(UrlConfig.getLoginUrl() + "/Login/send_online", params, AnnounceBean::class.java, false)
        }
    }

    /**
     * Returns "1" only if every condition holds: diff is non-zero and at least timeCheck seconds,
     * the remaining limit is not 0, getIsVj() is "1" and isReady is false. Otherwise it returns
     * "0" and changes no state. For example, timeCheck 60 with diff 75000 passes (75000 >= 60000).
     */
    fun setCheckForRandomCall(diff: Long, timeCheck: Int, isFirstTime : Boolean): String{
        Logger.log("$tag" + "setCheckForRandomCall isFirstTime " + isFirstTime)
        Logger.log("$tag" + "setCheckForRandomCall timeCheck " + timeCheck)
        Logger.log("$tag" + "setCheckForRandomCall diff " + diff)
        Logger.log("$tag" + "setCheckForRandomCall getTimeForLimitRandomCall " + AppPreferences.getCpGetTimeForLimitRandomVj())
        return if (diff != 0L && diff >= timeCheck * 1000 && AppPreferences.getCpGetTimeForLimitRandomVj() != 0
                && UserPreferences.getIsVj() == "1" && !AppPreferences.isReady
        ) {
            Logger.log("$tag" + " check time >= $timeCheck")
            // The first grant switches later rounds to the repeat interval.
            if (isFirstTime) {
                AppPreferences.setCpIsShowRandomCall(true)
            }
            // Each grant uses up one unit of the limit (e.g. 3 becomes 2) and restarts the
            // interval from now, so the next grant needs a full interval again.
            AppPreferences.setCpGetTimeForLimitRandomVj(AppPreferences.getCpGetTimeForLimitRandomVj() - 1)
            AppPreferences.setCpGetTimeVj(Calendar.getInstance().timeInMillis.toString())
            "1"
        } else {
            Logger.log("$tag" + "  check time no " + diff + " of " + timeCheck * 1000)
            "0"
        }
    }

    /**
     * Called by the timer to reset the retry budget.
     */
    fun setFailCount(failCount: Int) {
        this.failCount = failCount
    }
}
