/*
 * Runs one voice or video call as an Android service, from ringing to hang-up. onStartCommand
 * copies the call's extras into fields, starts the ringtone, loads the avatar for the notification
 * and opens a call screen. onCreate has already set up the AgoraVoiceEngine listener, the
 * ServiceCallbacks.callListener used by the screens, the EventBus socket subscriptions and the
 * ring timer. A remote join or a socket accept starts a one-second call timer that posts
 * /CallNew/start once and /CallNew/cut_time at each minute mark; onSuccess and onFailed route the
 * replies by endpoint path. Timeouts, API failures and socket end events all go through endCall,
 * which reports to ServiceCallbacks.serviceListener and stops the service, and onDestroy then
 * releases the engine and timers.
 */
package com.telteto.vgame.service

import androidx.core.app.NotificationCompat
import app.log.LogFiles
import app.log.Logger
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Parcelable
import app.agora.AgoraVoiceEngine
import org.json.JSONObject
import app.settings.PreferenceStore
import app.util.AppState
import app.util.CallEndRecommend
import app.util.Prefs
import app.util.ParamsBuilder
import app.auth.AppConfig
import call.DataTypeCall
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.telteto.vgame.R
import com.telteto.vgame.activity.MainActivity
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.CallCutBean
import com.telteto.vgame.bean.CallEndBean
import com.telteto.vgame.bean.CallStartBean
import com.telteto.vgame.bean.ChatSocketCallAcceptEvent
import com.telteto.vgame.bean.ChatSocketCallEndEvent
import com.telteto.vgame.bean.EndCallBean
import com.telteto.vgame.bean.LoadUpdateBean
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import java.util.Timer
import java.util.TimerTask
import timer.TimerState
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
/**
 * Attached to its own BasePresenter in onCreate as the view, so replies to the requests it sends
 * come back through onSuccess and onFailed below, told apart by the URL in message.
 */
class CallEndService : Service(), BaseView {
    private val TAG = "CallEndService"
    private val presenter = BasePresenter()
    private var userName = ""
    private var userLogo = ""
    private var groupId = ""
    private var balance = ""
    private var isVj = ""
    private var callState = ""
    private var userGold = ""
    private var channelName = ""
    private var otherUid = ""
    private var typeCall = ""
    /**
     * True for the side that placed the call. It selects caller-only steps: the channel join in
     * onCallEnded, the invite timer in checkIsCall, the recommend handling on end, and the end
     * reason chosen on API failures.
     */
    private var isCaller = false
    /**
     * Set only by onChatSocketCallAccept and never cleared here; it is forwarded to the screens
     * and in onSessionInfo.
     */
    private var isAccepted = false
    private var isFromKillApp = false
    /**
     * Read from the "is_who_call" extra, handed to the engine as a string through setCallFlag, and
     * echoed in every onSessionInfo and onCallEnded report.
     */
    private var isWhoCall = false
    /**
     * Set by endCall so that later endCall calls return early and onDestroy skips its own
     * onCallEnded report; onDestroy sets it back to false as its last step.
     */
    private var isClosed = false
    /**
     * Set together with isClosed in endCall but never cleared, so onCallConnected stops posting
     * end_call once endCall has run.
     */
    private var isCallEnded = false


    /**
     * The ring timer subtracts 1000 on every tick, starting with an immediate one, so 51000
     * becomes 50000 at once and reaches 0 on the 51st tick, about 50 s after onCreate.
     */
    private var ringCountdown = 51 * 1000 // 51 วินาที
    /**
     * java.util.Timer whose task runs on the timer's own thread; it is cancelled by the
     * remote-join callback and in onDestroy.
     */
    private var ringTimer: Timer? = null
    /**
     * True from a remote join until that user goes offline; the ring timer and the minute mark of
     * the call timer read it to decide whether to end the call.
     */
    private var isConnected = false


    private var callTimer: Timer? = null
    /**
     * Advanced by 1000 at the end of every call-timer tick, so during tick n (counting from 0) it
     * reads n*1000; it is also passed to the screens by onCallEnded.
     */
    private var callElapsed = 0  // ms
    /**
     * True from a minute-mark cut_time request until a ret 1001 reply clears it; while true, every
     * tick compares callElapsed with callTimeLimit.
     */
    private var isCutCall = false
    /**
     * Zero means no deadline. For a request sent at callElapsed 60000 the deadline is 111000; the
     * tick that reads 112000 ends the call unless a ret 1001 reply has reset it to 0 first.
     */
    private var callTimeLimit = 0  // ms: callElapsed + cutThreshold
    private val cutThreshold = 51 * 1000  // 51 วินาที

    /**
     * Waits 5 s and then resends /CallNew/cut_time; onFailed starts it after a failed cut_time
     * reply. Its callbacks run on the main thread, where the service object is constructed, and
     * onTick does nothing.
     */
    private val cutRetryTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            LogFiles.writeLog("vc iscall send api type cut error $cutErrorCount")
            // Sends the same fields as the minute-mark request: getUserParams(otherUid) plus
            // user_uid, group_id and type_call.
            val params2 = ParamsBuilder.getUserParams(otherUid)
            params2["user_uid"] = UserPreferences.getUserUid()
            params2["group_id"] = groupId
            params2["type_call"] = typeCall
            presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/cut_time", params2, CallCutBean::class.java, false)
        }
    }

    /**
     * When true at the first call-timer tick, session info is built from the start extras instead
     * of requesting /CallNew/start; that tick then sets it to false, so a restarted timer makes
     * the request.
     */
    private var isStream = false
    /**
     * dataToken and channelName are passed to joinChannel and to every screen intent.
     */
    private var dataToken = ""
    /**
     * notiNumber and the two wait-for-answer fields are read from the start extras and only passed
     * on to the screen intents.
     */
    var notiNumber = ""
    var urlImgWaitForAnswer = ""
    var textNameWaitForAnswer = ""

    /**
     * Stays empty below Android O; from O on, createNotificationChannel sets it before each
     * notification is built.
     */
    private var channelId = ""
    /**
     * Holds the Glide result, or the bear_avatar fallback when loading is cleared or fails. It
     * serves the call notification and the missed-call notice in onDestroy.
     */
    private var avatar: Bitmap? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Read from the "call_center_id" extra; deleteCallMsgToCallCenter returns at once when it is
     * empty.
     */
    private var callCenterId = ""
    /**
     * Agora uid of the remote user, 0 until onUserJoined2 stores it; screen intents carry it as
     * "remoteUid".
     */
    private var remoteUid = 0

    /**
     * Rebuilt every time showCallNotification runs and used as the notification's hang-up action.
     */
    private var hangUpIntent: PendingIntent? = null
    /**
     * Set by the first remote join or by a socket accept. It keeps the join callback from starting
     * the call timer a second time, and onDestroy uses it to decide on the missed-call notice.
     */
    private var isStartCall = false
    private var lastIntent: Intent? = null
    private var typeCallLabel = ""
    private var g1 = ""
    private var g2 = ""
    private var g3 = ""
    private var g4 = ""
    private var goldVdo = ""
    private var goldVoiceVdo = ""
    /**
     * Replaced by the accept event's amount when that value is not empty; otherwise it keeps its
     * earlier value.
     */
    private var amountOld = ""
    private var isUserCallLabel = ""
    /**
     * step_alert, total_coupon_call and is_deduct_call come from the start extras and are used
     * only on the first tick's isStream path.
     */
    private var step_alert = ""
    private var total_coupon_call = ""
    private var is_deduct_call = ""
    /**
     * Filled only from a socket end event's non-empty call_time; otherwise it stays empty when
     * onCallEnded reports it.
     */
    private var callTime = ""
    /**
     * Seeded in onCreate with four entries, all closed. An accept event opens the first entry
     * whose typeCall matches, and the list goes to the screens as a parcelable extra.
     */
    private val dataTypeCallList = mutableListOf<DataTypeCall>()
    /**
     * Most recent end reason, written by endCall and by socket end events; onCallConnected falls
     * back to end_by_self when it is empty.
     */
    private var endType = ""
    /**
     * True only when is_deduct_call is exactly "1", taken from a /CallNew/start reply or, on the
     * isStream path, from the start extras.
     */
    private var isWhoPay = false
    /**
     * Counts failed cut_time replies since the last ret 1001. The 1st and 2nd failures start
     * cutRetryTimer, and the 3rd ends the call with end_error_system.
     */
    private var cutErrorCount = 0

    /**
     * Filled only by a /CallNew/start reply, so on the isStream path the screens receive whatever
     * it held before, empty for a fresh service.
     */
    private var userGoldFromServer = ""
    private var showLabelUserId = 0
    private var showButtonWaterMake = 0
    private var showLabelDate = 0
    private var agoraEngine: AgoraVoiceEngine? = null
    /**
     * Whole minutes as a string. "" or "0" means no flat period; any other value becomes
     * minutes*60000+1000 ms, so "2" gives 121000, and a non-numeric value makes toInt throw.
     */
    private var flat_minute = "";
    private var next_gold = "";
    /**
     * Latches: once a cut reply or the first tick sets it to true, neither checks it again.
     */
    private var isFlatMinuteReached = false;


    companion object {
        /**
         * Set true in onCreate and cleared in onDestroy only when agoraEngine is not null.
         */
        @JvmField var isRunning = false
        // The running call service (the call manager of the call screens), null when none runs.
        @JvmField var instance: CallEndService? = null
        /**
         * Every startForeground call uses this single id, so each showCallNotification that posts
         * replaces the same ongoing notification.
         */
        val notificationId = 954
        // ทดสอบ: ฝั่งผู้รับสายข้ามการส่ง call_start
        var isTestSkipCall = false
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * Removes UrlConfig.siteUrl from message and matches the remaining path; a null message
     * matches no branch, and a failed /CallNew/end_call is ignored.
     */
    override fun <B> onFailed(message: String?, method: String?, obj: B) {
        Logger.log("VideoCall : onFailed $method = $message")

        val endpoint = if (message != null) message.replace(UrlConfig.siteUrl, "") else null
        when (endpoint) {
            "/Load/update" -> {
                val map = obj as LoadUpdateBean
                var ret = ""
                try {
                    ret = map.ret
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only ret 8005 switches domains: clean_domain becomes UrlConfig.fallbackUrl,
                // isReady is set, and the payment URLs are rebuilt from it.
                if (ret == "8005") {
                    UrlConfig.fallbackUrl = map.clean_domain
                    AppPreferences.isReady = true
                    AppConfig.setPaymentUrls(UrlConfig.fallbackUrl)
                }
            }

            "/CallNew/start" -> {
                // A failed /CallNew/start ends the call with this side's break reason and posts
                // end_call.
                if (isCaller) {
                    endCall("end_caller_break", true, "vc not connect agola leave end_caller_break")
                } else {
                    endCall("end_callee_break", true, "vc not connect agola leave end_callee_break")
                }
            }

            "/CallNew/cut_time" -> {
                try {
                    val map = obj as CallCutBean
                    // ret 1002 counts as neither failure nor success here; any other ret adds one
                    // to cutErrorCount. Example: three failures in a row give 1 and 2, each
                    // retried 5 s later, and then 3, which ends the call.
                    if (map.ret != "1002") {
                        cutErrorCount++
                        Logger.log("TEST VIDEO intError $cutErrorCount")
                        LogFiles.writeLog("vc iscall send api type start")
                        if (cutErrorCount in 1..2) {
                            Logger.log("TEST VIDEO intError true $cutErrorCount")
                            cutRetryTimer.start()
                        } else {
                            Logger.log("TEST VIDEO intError false $cutErrorCount")
                            endCall("end_error_system", true, "vc error api type cut")
                        }
                    }
                } catch (e: Exception) {
                    // If obj is not a CallCutBean the cast throws; the count still rises, but a
                    // retry starts whatever the count is.
                    cutErrorCount++
                    cutRetryTimer.start()
                }
            }

            "/CallNew/end_call" -> {
            }
        }
    }

    override fun <B> onSuccess(message: String?, obj: B) {
        Logger.log("VideoCall : onSuccess $message")
        val endpoint = if (message != null) message.replace(UrlConfig.siteUrl, "") else null
        when (endpoint) {
            "/Load/update" -> {
                val map = obj as LoadUpdateBean

                // Each top-level group is applied only when present, but once data_config is
                // present its sensitive_mode and data_admob are read without a null check, so both
                // must be present too.
                if (map.data_config != null) {
                    UserPreferences.setLimitTextAddPost(map.data_config.limit_text_post)
                    UserPreferences.setButtonLogin7Day(map.data_config.is_checkin_open)
                    UserPreferences.setButtonGameCall(map.data_config.is_game_call)
                    UserPreferences.setButtonLockRoom(map.data_config.is_button_live_lock)
                    UserPreferences.setUserTypeLive(map.data_config.type_live)
                    UserPreferences.setButtonLiveUser(map.data_config.is_button_live_user)
                    UserPreferences.setIsNewUser(map.data_config.is_start_profile)
                    UserPreferences.setSensitivePp(map.data_config.sensitive_mode.upload_pp)
                    UserPreferences.setSensitiveLive(map.data_config.sensitive_mode.live)
                    UserPreferences.setSensitiveTimeline(map.data_config.sensitive_mode.post_timeline)
                    UserPreferences.setSensitiveTitle(map.data_config.sensitive_mode.title)
                    if (map.data_config.show_type_doll != null) {
                        UserPreferences.setCpShowTypeDoll(map.data_config.show_type_doll)
                    }
                    AppPreferences.setIsExchangeCoupon(map.data_config.is_exchange_coupon)
                    AppPreferences.setIsBeautyOpen(map.data_config.is_beauty_open)
                    AppPreferences.setIsMenuLoveplay(map.data_config.is_menu_loveplay)
                    AppPreferences.setLockRoomCouponMin(map.data_config.lock_room_coupon_min)
                    AppPreferences.setLockRoomCouponMax(map.data_config.lock_room_coupon_max)
                    AppPreferences.setLockRoomAmountMax(map.data_config.lock_room_amount_max)
                    AppPreferences.setSendOnline(map.data_config.send_check_online)
                    AppPreferences.setSendCheckRoom(map.data_config.send_check_room)
                    AppPreferences.setSystemCallHint(map.data_config.system_is_call)
                    AppPreferences.setCpIsBlockChat(map.data_config.is_block_chat)
                    AppPreferences.setCpMinPlayplayClip(map.data_config.min_playplay_clip)
                    AppPreferences.setCpMaxPlayplayClip(map.data_config.max_playplay_clip)
                    AppPreferences.setCpIsUploadPlayplay(map.data_config.is_upload_playplay)
                    AppPreferences.setCpIsButtonGameLive(map.data_config.is_button_gamelive)
                    AppPreferences.setCpAdmobBannerInsert(map.data_config.admob_banner_insert)
                    AppPreferences.setCpAdmobBannerSeriesInsert(map.data_config.admob_banner_series_insert)
                    AppPreferences.setCpAdmobBannerOpen(map.data_config.is_admob_banner_open)
                    AppPreferences.setCpAdsHomeTrend(map.data_config.data_admob.ads_home_trend)
                    AppPreferences.setCpAdsHomeCall(map.data_config.data_admob.ads_home_call)
                    AppPreferences.setCpAdsHomeLive(map.data_config.data_admob.ads_home_live)
                    AppPreferences.setCpAdsHomeFollow(map.data_config.data_admob.ads_home_follow)
                    AppPreferences.setCpAdsChatList(map.data_config.data_admob.ads_chat_list)
                    AppPreferences.setCpAdsChatSys(map.data_config.data_admob.ads_chat_sys)
                    AppPreferences.setCpAdsChatCallList(map.data_config.data_admob.ads_chat_call_list)
                    AppPreferences.setCpAdsCenterButton(map.data_config.data_admob.ads_center_button)
                    AppPreferences.setCpAdsFilter(map.data_config.data_admob.ads_filter)
                    AppPreferences.setCpAdsTimelineTimeline(map.data_config.data_admob.ads_timeline_timeline)
                    AppPreferences.setCpAdsTimelinePost(map.data_config.data_admob.ads_timeline_post)
                    AppPreferences.setCpAdsTimelineLast(map.data_config.data_admob.ads_timeline_last)
                    AppPreferences.setCpAdsAddTimeline(map.data_config.data_admob.ads_add_timeline)
                    AppPreferences.setCpAdsAddPost(map.data_config.data_admob.ads_add_post)
                    AppPreferences.setCpAdsSearch(map.data_config.data_admob.ads_search)
                    AppPreferences.setCpAdsPpList(map.data_config.data_admob.ads_pp_list)
                    AppPreferences.setCpAdsProfilePp(map.data_config.data_admob.ads_profile_pp)
                    AppPreferences.setCpAdsMeLevel(map.data_config.data_admob.ads_me_level)
                    AppPreferences.setCpAdsMeRanking(map.data_config.data_admob.ads_me_ranking)
                    AppPreferences.setCpAdsMeBlacklist(map.data_config.data_admob.ads_me_blacklist)
                    AppPreferences.setCpAdsMeFollow(map.data_config.data_admob.ads_me_follow)
                    AppPreferences.setCpAdsSupporter(map.data_config.data_admob.ads_supporter)
                    AppPreferences.setCpAdsEndLive(map.data_config.data_admob.ads_end_live)
                    AppPreferences.setCpAdsEndCall(map.data_config.data_admob.ads_end_call)
                    AppPreferences.setCpAdsWaitCall(map.data_config.data_admob.ads_wait_call)
                    AppPreferences.setCpAdmobProfileOpen(map.data_config.is_admob_profile_open)
                    AppPreferences.setCpIsUploadLockPlayplay(map.data_config.is_upload_lock_playplay)
                    AppPreferences.setCpGetTimeForRandomVj(map.data_config.check_time_vj_random)
                    AppPreferences.setCpUploadMaxLimitPlayplay(map.data_config.upload_max_limit_playplay)

                    // Entries are joined with "&!99". [a, b, c] gives "a&!99b&!99c"; an empty list
                    // gives "".
                    if (AppPreferences.getCpModifySuggestText() == false) {
                        val l = map.data_config.data_chat_sugg.size
                        var str = ""
                        for (i in 0 until l) {
                            if (i == 0) {
                                str = map.data_config.data_chat_sugg[i]
                            } else {
                                str += "&!99" + map.data_config.data_chat_sugg[i].toString()
                            }
                        }
                        AppPreferences.setCpSuggestText(str)
                    }
                }

                // Stores the whole contact block as JSON text; it is not applied field by field
                // here.
                if (map.data_contact_us != null) {
                    AppPreferences.setContactUs(Gson().toJson(map.data_contact_us))
                }

                // url_socket goes to Prefs and the whole object is stored as JSON before the
                // separate URLs are copied into AppConfig and UrlConfig.
                if (map.data_url != null) {
                    Prefs.put("url_socket", map.data_url.url_socket)
                    AppPreferences.setDataUl(Gson().toJson(map.data_url))
                    AppConfig.setCountryUrl(map.data_url.api_channel_login)
                    AppConfig.setFacebookLoginUrl(map.data_url.api_login_fb)
                    AppConfig.setGoogleLoginUrl(map.data_url.api_login_gg)
                    AppConfig.setStarCenterLoginUrl(map.data_url.api_login_cp)
                    AppConfig.setMilveLoginUrl(map.data_url.api_login_ml)
                    AppConfig.setWinnerPacificLoginUrl(map.data_url.api_login_wn)
                    AppConfig.setAppleLoginUrl(map.data_url.api_login_ap)
                    AppConfig.setRegisterUrl(map.data_url.api_register_cp)
                    AppConfig.setForgotPasswordUrl(map.data_url.api_forgotpass_cp)
                    AppConfig.setSecondaryUrl(map.data_url.api_register_ml)
                    AppConfig.setPendingUrl(map.data_url.api_forgotpass_otp_ml)
                    AppConfig.setOtpForgotPasswordUrl(map.data_url.api_forgotpass_otp_cp)
                    AppConfig.setOtpUrl(map.data_url.api_otp_cp)
                    AppConfig.setWinNineRegisterUrl(map.data_url.api_register_wn)
                    AppConfig.setWinNineForgotPasswordUrl(map.data_url.api_forgotpass_wn)
                    AppConfig.setTermPolicyUrl(map.data_url.web_policy)
                    if (map.data_url.web_feedback_child != null) {
                        AppConfig.setPrivacyUrl(map.data_url.web_feedback_child)
                    }
                    AppPreferences.setTipChildText(map.data_url.tips_child_text)
                    UrlConfig.debitUrl = map.data_url.web_debit
                    UrlConfig.indexUrl = map.data_url.web_faq
                    UrlConfig.vipRankUrl = map.data_url.web_vip_rank
                    UrlConfig.hostAgreementUrl = map.data_url.web_vj_agreement
                    UrlConfig.hostInfoUrl = map.data_url.web_rule
                    UrlConfig.liveInfoUrl = map.data_url.web_how_block
                    UrlConfig.liveAgreementUrl = map.data_url.web_live_agreement
                    UrlConfig.loverUrl = map.data_url.web_lover
                    if (map.data_url.web_share_live != null) {
                        UrlConfig.promoCode = map.data_url.web_share_live
                    }
                    if (map.data_url.web_share_playplay != null) {
                        UrlConfig.referralCode = map.data_url.web_share_playplay
                    }
                    if (map.data_url.web_share_profile != null) {
                        UrlConfig.shareProfileUrl = map.data_url.web_share_profile
                    }
                    UrlConfig.siteUrl = map.data_url.url_api_call
                    UrlConfig.saveUploadLogUrl(map.data_url.api_upload_log)
                    if (map.data_url.contact_register_vj != null) {
                        UrlConfig.lineUrl = map.data_url.contact_register_vj
                    }
                    if (map.data_url.age_restricted_content != null) {
                        UrlConfig.ageRestrictedUrl = map.data_url.age_restricted_content
                    }
                    if (map.data_url.url_api_live != null) {
                        UrlConfig.apiUrl = map.data_url.url_api_live
                    }
                    if (map.data_url.url_api_gift != null) {
                        UrlConfig.mainUrl = map.data_url.url_api_gift
                    }
                    if (map.data_url.url_api_login != null) {
                        UrlConfig.saveLoginUrl(map.data_url.url_api_login)
                    }
                    if (map.data_url.web_diary != null) {
                        UrlConfig.noticeText = map.data_url.web_diary
                    }
                    if (map.data_url.web_buy_ticket != null) {
                        UrlConfig.rewardText = map.data_url.web_buy_ticket
                    }
                    if (map.data_url.images_call != null) {
                        UrlConfig.liveCallImageUrl = map.data_url.images_call
                    }
                    if (map.data_url.images_transfer_coupon != null) {
                        UrlConfig.transferCouponImageUrl = map.data_url.images_transfer_coupon
                    }
                    if (map.data_url.url_api_playplay != null) {
                        UrlConfig.clientVersion = map.data_url.url_api_playplay
                    }
                    if (map.data_url.api_upload_vdo_chat_app != null) {
                        UrlConfig.accountKey = map.data_url.api_upload_vdo_chat_app
                    }
                    if (map.data_url.api_upload_img_chat_app != null) {
                        UrlConfig.deviceId = map.data_url.api_upload_img_chat_app
                    }
                    if (map.data_url.web_expense_playplay != null) {
                        UrlConfig.liveTitle = map.data_url.web_expense_playplay
                    }
                    if (map.data_url.web_target_live != null) {
                        UrlConfig.noticeTextHost = map.data_url.web_target_live
                    }
                }

                if (map.data_app != null) {
                    // Only an exact "6.1.0" sets isReady, and nothing here clears it.
                    if ("6.1.0" == map.data_app.version_review) {
                        AppPreferences.isReady = true
                    }
                }

                // Runs after every successful /Load/update, whether or not this reply changed
                // fallbackUrl.
                AppConfig.setPaymentUrls(UrlConfig.fallbackUrl)
            }

            "/CallNew/start" -> {
                // Session values are stored before the ret check, so they change even when ret is
                // not 1001. Only ret 1001 notifies the screens: first onSessionInfo, then
                // onInviteReceived with a next_gold of "0".
                val map = obj as CallStartBean
                Logger.log("TEST VIDEO ${map.ret}")
                Logger.log("TEST VIDEO ${map.is_deduct_call}")
                userGoldFromServer = map.user_gold
                isWhoPay = map.is_deduct_call == "1"
                showLabelUserId = map.is_show_label_user_id
                showButtonWaterMake = map.is_show_button_water_make
                showLabelDate = map.is_show_label_date
                // A missing flat_minute falls back to "1" here, while the start extras fall back
                // to "0".
                flat_minute = map.flat_minute ?: "1"
                next_gold = map.next_gold ?: "0"
                if (map.ret == "1001") {
                    // serviceListener is dereferenced with !!, so a ret 1001 reply with no
                    // registered listener throws here.
                    ServiceCallbacks.serviceListener!!.onSessionInfo(
                        typeCall.toString(), isUserCallLabel, isAccepted, isWhoPay, amountOld, isFromKillApp,
                        dataTypeCallList, showLabelUserId, map.user_gold, showButtonWaterMake, showLabelDate, flat_minute, isWhoCall, next_gold
                    )
                    ServiceCallbacks.serviceListener!!.onInviteReceived(map.step_alert, map.total_coupon_call, map.is_deduct_call, isFlatMinuteReached, "0", map.user_gold)
                    LogFiles.writeLog("vc get api type start")
                }
            }

            "/CallNew/cut_time" -> {
                // Only ret 1001 counts as success. It clears the error count and the pending
                // deadline, so the next minute mark sets a fresh 51 s deadline.
                val map = obj as CallCutBean
                if (map.ret == "1001") {
                    cutErrorCount = 0
                    isCutCall = false
                    callTimeLimit = 0
                    val secondCall = callElapsed
                    Logger.log("CallEndService secondCall ${secondCall}")
                    // Example: flat_minute "2" gives 121000. Replies read while callElapsed is
                    // below that leave the flag false, and the first reply read at or above it
                    // sets it for good. With "" or "0" the target is 0, so the first reply sets
                    // it.
                    val calFlatMinute = flat_minute != "" && flat_minute != "0"
                    val flatMinute = if (calFlatMinute) flat_minute.toInt() * 60_000 + 1_000 else 0
                    if (!isFlatMinuteReached) {
                        isFlatMinuteReached = secondCall >= flatMinute
                    }
                    Logger.log("CallEndService flatMinute ${flatMinute}")
                    Logger.log("CallEndService secondCall ${secondCall}")
                    Logger.log("CallEndService calFlatMinute == secoundCall ${flatMinute == secondCall}")
                    // Unlike the start reply, this passes "false" as the deduct flag, together
                    // with the reply's next_gold and coupon.
                    ServiceCallbacks.serviceListener!!.onInviteReceived(map.step_alert, map.total_coupon_call, "false", isFlatMinuteReached, map.next_gold, map.coupon)
                    LogFiles.writeLog("vc get api type cut")
                }
            }

            "/CallNew/end_call" -> {
                val map = obj as CallEndBean
                if (isCaller) {
                    // Only the caller passes the recommend list on, tagged with the current
                    // typeCall.
                    CallEndRecommend.onCallEndResponse(map.recommend_data, typeCall.toString())
                }
            }

        }
    }

    /**
     * Ticks every second on the Timer's thread, beginning at once. If the remote user has not
     * joined by the time ringCountdown reaches 0, the call ends as end_no_received and end_call is
     * posted; onUserJoined2 cancels this timer before that happens.
     */
    private fun startRingTimer() {
        ringTimer = Timer()
        ringTimer?.schedule(object : TimerTask() {
            override fun run() {
                ringCountdown -= 1000
                if (!isConnected && ringCountdown <= 0) {
                    // หมดเวลารอรับสาย → วางสาย
                    endCall("end_no_received", true, "vc  not  connect agola  error 701 50sec")
                    return
                }
                if (ringCountdown <= 0) {
                    callTimer?.cancel()
                    Logger.log("TEST VIDEO isConnectTime :  timer.cancel")
                }
                if (isCaller) {

                } else {

                }
            }
        }, 0, 1000)
    }

    /**
     * Skips initRongCloud when getUseRcOrSocket() returns "1"; any other value, empty included,
     * starts it through App.
     */
    private fun connectRC2() {
        if (UserPreferences.getUseRcOrSocket() == "1") {
            Logger.log("$TAG COUNT connectRC() is_use_rc_or_socket=1 (socket mode) -> skip RC connect")
            return
        }
        Logger.log("$TAG COUNT connectRC() " + UserPreferences.getToken())
        App.getInstance().initRongCloud()
    }

    /**
     * Returns null, so the service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs before the first onStartCommand, which relies on agoraEngine being set here for
     * setCallFlag and playRingtone. The ring timer also starts here, so the ringing window counts
     * from service creation, not from the start command.
     */
    override fun onCreate() {
        Logger.log("$TAG Service onCreate()")
        presenter.attachView(this, 5)
        isRunning = true
        instance = this
        // Clears any recommend data left over from an earlier call before this call can produce
        // its own.
        CallEndRecommend.clearPending()
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (dataTypeCallList.size == 0) {
            dataTypeCallList.add(DataTypeCall("31", false))
            dataTypeCallList.add(DataTypeCall("32", false))
            dataTypeCallList.add(DataTypeCall("33", false))
            dataTypeCallList.add(DataTypeCall("34", false))
        }

        // One engine instance is fetched, and this service replaces its callListener, so only
        // these callbacks receive its events from now on.
        agoraEngine = AgoraVoiceEngine.getInstance(baseContext)
        agoraEngine!!.callListener = object : AgoraVoiceEngine.CallEventListener {

            override fun onUserJoined2(uid: Int) {
                Logger.log("AgoraEngine onUserJoined : $uid")
                LogFiles.writeLog("vc connect agola success")
                // A join stops the ringing timeout and records the join in TimerState under
                // otherUid before the flags change.
                ringTimer?.cancel()
                TimerState.recordJoin(baseContext, otherUid)
                isConnected = true
                remoteUid = uid
                // The remote uid is passed to the screen through onErrorCode; serviceListener must
                // be set, or the !! throws.
                ServiceCallbacks.serviceListener!!.onErrorCode(remoteUid)
                // Whichever comes first, this join or a socket accept, starts the call timer; the
                // isStartCall check keeps this callback from starting it again.
                if (!isStartCall) {
                    isStartCall = true
                    startCall()
                }
                // Switches the notification to the in-call text; the false argument makes it post
                // and stay in the foreground.
                showCallNotification(avatar, false, getResources().getString(R.string.text_call_now))
            }

            override fun onUserOffline2(uid: Int) {
                // Only the flag changes here. The call ends at the next minute mark if the remote
                // user is still gone, or earlier if a cut deadline passes.
                isConnected = false
                Logger.log("AgoraEngine onUserLeave : $uid")
            }

            override fun onClientRoleChanged2(oldRole: Int, newRole: Int) {

            }

            override fun onAudioVolumeIndication2(data: String, speakers: String, totalVolume: String) {

            }

            override fun onUserMuteAudio2(uid: Int, muted: Boolean) {

            }
        }

        connectRC2()
        startRingTimer()
        ServiceCallbacks.callListener = object : ServiceCallbacks.CallListener {
            override fun onCallEnded() {
                // Gives the screen the engine together with the current ring and call counters;
                // only the caller then joins the channel, using its own user id as the account
                // string.
                ServiceCallbacks.serviceListener!!.onDataReceived(agoraEngine!!, ringCountdown, callElapsed)
                if (isCaller) {
                    agoraEngine!!.joinChannel(dataToken, channelName, "${UserPreferences.getUserId()}")
                }
            }

            // This sends end_call without stopping the service. It is skipped when AppState.isAppRunning
            // is false or after endCall has run. With no recorded endType it reports end_by_self.
            override fun onCallConnected() {
                Logger.log("TonDestroyApp isclose $isCallEnded")
                if (AppState.isAppRunning && !isCallEnded) {
                    val params = ParamsBuilder.getBaseParams()
                    params["user_uid"] = UserPreferences.getUserUid()
                    params["group_id"] = groupId
                    params["type_call"] = typeCall.toString()
                    params["end_type"] = if (endType != "") endType else "end_by_self"
                    Logger.log("CallEnd Serv onDestroyApp loadNetData")

                    presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/end_call", params, CallEndBean::class.java)
                }
            }

            override fun onCallMuted(isStream: Boolean) {
                // Inside this method isStream is the parameter, which shadows the field, so both
                // the extras and the branch below use the value passed in.
                Logger.log("TEST VIDEO isConnectTime : ${VideoServiceActivity.isVideoOpen} g : ${isStream} ${isCaller}")
                // With no video screen open, a full intent carrying the current state starts one
                // and is kept in lastIntent; a failure to start it is only logged.
                if (!VideoServiceActivity.isVideoOpen) {
                    Logger.log("TEST VIDEO !VideoServiceActivity.isReceived")
                    try {
                        val i = Intent(baseContext, VideoServiceActivity::class.java)
                        i.putExtra("otherUid", otherUid)
                        i.putExtra("iscall", isCaller)
                        i.putExtra("is_vj", isVj)
                        i.putExtra("isStream", isStream)
                        i.putExtra("group_id", groupId)
                        i.putExtra("data_token", dataToken)
                        i.putExtra("channel_name", channelName)
                        i.putExtra("remoteUid", remoteUid)
                        i.putExtra("type_call", typeCall)
                        i.putExtra("type_call_label", typeCallLabel)
                        i.putExtra("g1", g1)
                        i.putExtra("g2", g2)
                        i.putExtra("g3", g3)
                        i.putExtra("g4", g4)
                        i.putExtra("gold_vdo", AppConfig.formatDecimalString(goldVdo))
                        i.putExtra("gold_voice_vdo", AppConfig.formatDecimalString(goldVoiceVdo))
                        i.putExtra("is_user_call_label", isUserCallLabel)
                        i.putExtra("is_from_kill_app", isFromKillApp)
                        i.putExtra("isAccept", isAccepted)
                        i.putExtra("isWhoPay", isWhoPay)
                        i.putExtra("amountOld", amountOld)
                        i.putExtra("is_start_call", isStartCall)
                        i.putExtra("notiNumber", notiNumber)
                        i.putExtra("text_name_wait_for_answer", textNameWaitForAnswer)
                        i.putExtra("url_img_wait_for_answer", urlImgWaitForAnswer)
                        i.putParcelableArrayListExtra("listTypeCall", dataTypeCallList as ArrayList<out Parcelable>)
                        // With FLAG_ACTIVITY_SINGLE_TOP, an existing instance at the top receives
                        // this intent instead of a new one being created.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        lastIntent = i
                        startActivity(i)
                    } catch (e: Exception) {
                        Logger.log("TEST VIDEO !VideoServiceActivity.isReceived catch $e")
                    }
                } else {
                    Logger.log("TEST VIDEO !VideoServiceActivity.isReceived else")
                    // With a screen already open, a streaming call just joins the channel;
                    // otherwise the same extras are sent to the screen again.
                    if (isStream) {
                        agoraEngine!!.joinChannel(dataToken, channelName, "${UserPreferences.getUserId()}")
                    } else {
                        val i = Intent(baseContext, VideoServiceActivity::class.java)
                        i.putExtra("otherUid", otherUid)
                        i.putExtra("iscall", isCaller)
                        i.putExtra("is_vj", isVj)
                        i.putExtra("isStream", isStream)
                        i.putExtra("group_id", groupId)
                        i.putExtra("data_token", dataToken)
                        i.putExtra("channel_name", channelName)
                        i.putExtra("remoteUid", remoteUid)
                        i.putExtra("type_call", typeCall)
                        i.putExtra("type_call_label", typeCallLabel)
                        i.putExtra("g1", g1)
                        i.putExtra("g2", g2)
                        i.putExtra("g3", g3)
                        i.putExtra("g4", g4)
                        i.putExtra("gold_vdo", AppConfig.formatDecimalString(goldVdo))
                        i.putExtra("gold_voice_vdo", AppConfig.formatDecimalString(goldVoiceVdo))
                        i.putExtra("is_user_call_label", isUserCallLabel)
                        i.putExtra("is_from_kill_app", isFromKillApp)
                        i.putExtra("isAccept", isAccepted)
                        i.putExtra("isWhoPay", isWhoPay)
                        i.putExtra("amountOld", amountOld)
                        i.putExtra("is_start_call", isStartCall)
                        i.putExtra("notiNumber", notiNumber)
                        i.putExtra("text_name_wait_for_answer", textNameWaitForAnswer)
                        i.putExtra("url_img_wait_for_answer", urlImgWaitForAnswer)
                        i.putParcelableArrayListExtra("listTypeCall", dataTypeCallList as ArrayList<out Parcelable>)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(i)
                    }
                }
            }

            override fun onCallEvent(end_type: String, status: Boolean, log: String) {
                Logger.log("CallEnd Serv OnClose $status")
                // Screens end the call through the same endCall path as the timers, so its
                // one-time guard covers them too.
                endCall(end_type, status, log)
            }

        }
    }

    /**
     * Runs after stopSelf from endCall or after any other stop. instance is cleared first so
     * callers of the companion stop reaching this service before cleanup begins.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance = null
        if (agoraEngine != null) {
            agoraEngine?.release()
            isRunning = false
        }
        // The missed-call notice is posted only for a callee whose remote user never joined;
        // a callee's isStartCall is set only by the join callback. Exceptions from it are ignored.
        val isKillApp = isStartCall || isCaller
        if (!isKillApp) {
            try {
                TimerState.showNotification(baseContext, otherUid, avatar, userName)
            } catch (e: Exception) {
            }
        }
        // This brings up MainActivity when it is not in the activity stack and AppState.isAppRunning is
        // false.
        if (!App.getInstance().hasActivity(MainActivity::class.java) && !AppState.isAppRunning) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // When endCall ran, isClosed is true and the listener was already told. Otherwise this is
        // the only report, carrying whatever endType and callTime are stored.
        if (!isClosed) {
            ServiceCallbacks.serviceListener?.onCallEnded(typeCall, endType, callTime, isWhoCall)
        }
        // Stops every timer so no tick can call endCall or the presenter after destruction.
        cutRetryTimer.cancel()
        ringTimer?.cancel()
        callTimer?.cancel()
        if (callStartTimer != null) {
            callStartTimer!!.cancel()
            callStartTimer = null
        }
        Logger.log("TEST VIDEO onDestroy() end")
        isClosed = false
    }

    /**
     * Runs onFinish about 500 ms after start and does nothing in onTick. checkIsCall starts it
     * only for the caller, and onDestroy cancels it and sets it to null.
     */
    private var callStartTimer: CountDownTimer? = object : CountDownTimer(500, 1500) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            deleteCallMsgToCallCenter()
        }
    }

    /**
     * Each start command overwrites the call fields from the extras; a null intent or empty extras
     * keeps the earlier values. An exception partway through is only logged and can leave some
     * fields updated. Returning START_NOT_STICKY means the system does not recreate the service
     * after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("$TAG Service onStartCommand $startId")
        try {
            val extras = intent?.extras
            if (extras != null) {
                userName = extras.getString("user_name", "")
                userLogo = extras.getString("user_logo", "")
                isVj = extras.getString("is_vj", "")
                callState = extras.getString("state", "")
                groupId = extras.getString("group_id", "")
                balance = extras.getString("balance", "")
                userGold = extras.getString("user_gold", "")
                dataToken = extras.getString("data_token", "")
                channelName = extras.getString("channel_name", "")
                otherUid = extras.getString("otherUid", "")
                isCaller = extras.getBoolean("iscall", false)
                isStream = extras.getBoolean("isStream", false)
                typeCall = extras.getString("type_call", "")
                typeCallLabel = extras.getString("type_call_label", "")
                g1 = extras.getString("g1", "")
                g2 = extras.getString("g2", "")
                g3 = extras.getString("g3", "")
                g4 = extras.getString("g4", "")
                goldVdo = extras.getString("gold_vdo", "")
                goldVoiceVdo = extras.getString("gold_voice_vdo", "")
                step_alert = extras.getString("step_alert", "")
                total_coupon_call = extras.getString("total_coupon_call", "")
                is_deduct_call = extras.getString("is_deduct_call", "")
                // Defaults to "0" here, meaning no flat period, unlike the "1" default used for
                // the start reply.
                flat_minute = extras.getString("flat_minute", "0")
                next_gold = extras.getString("next_gold", "")
                isUserCallLabel = extras.getString("is_user_call_label", "")
                isWhoCall = extras.getBoolean("is_who_call", false)
                notiNumber = extras.getString("noti_number", "")
                callCenterId = extras.getString("call_center_id", "")
                textNameWaitForAnswer = extras.getString("text_name_wait_for_answer", "")
                urlImgWaitForAnswer = extras.getString("url_img_wait_for_answer", "")
                Logger.log("$TAG Service onStartCommand isWhoCall$isWhoCall")

                // agoraEngine was set in onCreate; the ringtone starts here for the caller as well
                // as the callee.
                agoraEngine!!.setCallFlag(isWhoCall.toString())
                agoraEngine!!.playRingtone(this)
                Logger.log("$TAG Service onStartCommand isCall = $isCaller")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("$TAG Service onStartCommand Exception$e")
        }

        // โหลด avatar เก็บไว้ → ใช้ใน notification
        Glide.with(baseContext)
            .asBitmap()
            .circleCrop()
            .load(userLogo)
            .into(object : CustomTarget<Bitmap>() {
                // The caller gets the outgoing text with isIncoming false, which posts and enters
                // the foreground; the callee passes true, which posts nothing.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    avatar = resource
                    if (isCaller) {
                        showCallNotification(avatar, false, getResources().getString(R.string.text_call_out))
                    } else {
                        showCallNotification(avatar, true, getResources().getString(R.string.text_call_in))
                    }
                }

                // When the loaded bitmap is cleared, the bundled bear_avatar takes its place and
                // the notification is rebuilt with it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    avatar = BitmapFactory.decodeResource(resources, R.mipmap.bear_avatar)
                    if (isCaller) {
                        showCallNotification(avatar, false, getResources().getString(R.string.text_call_out))
                    } else {
                        showCallNotification(avatar, true, getResources().getString(R.string.text_call_in))
                    }
                }

                // A failed load, for example an empty userLogo, also falls back to bear_avatar, so
                // a notification is still attempted.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    avatar = BitmapFactory.decodeResource(resources, R.mipmap.bear_avatar)
                    if (isCaller) {
                        showCallNotification(avatar, false, getResources().getString(R.string.text_call_out))
                    } else {
                        showCallNotification(avatar, true, getResources().getString(R.string.text_call_in))
                    }
                }
            })
        presenter.loadNetData("/Load/update", ParamsBuilder.getBaseParams(), LoadUpdateBean::class.java)
        Logger.log("CallEndSevrice onStartCommand AppState.isAppRunning ${AppState.isAppRunning}")
        Logger.log("CallEndSevrice onStartCommand AppState.isAppForeground ${AppState.isAppForeground}")
        Logger.log("CallEndSevrice onStartCommand AppState.isFromEndApp ${AppState.isFromEndApp}")
        // With AppState.isAppRunning set, VideoServiceActivity opens unless one already exists. Otherwise
        // MainActivity is launched with view "fromkillapp", unless AppState.isFromEndApp is set.
        if (AppState.isAppRunning) {
            if (!App.getInstance().hasActivity(VideoServiceActivity::class.java)) {
                Logger.log("!App.getInstance().hasActivity(VideoServiceActivity::class.java)")
                val i = Intent(baseContext, VideoServiceActivity::class.java)
                i.putExtra("otherUid", otherUid)
                i.putExtra("is_vj", isVj)
                i.putExtra("iscall", isCaller)
                i.putExtra("group_id", groupId)
                i.putExtra("data_token", dataToken)
                i.putExtra("channel_name", channelName)
                i.putExtra("isStream", isStream)
                i.putExtra("type_call", typeCall)
                i.putExtra("type_call_label", typeCallLabel)
                i.putExtra("g1", g1)
                i.putExtra("g2", g2)
                i.putExtra("g3", g3)
                i.putExtra("g4", g4)
                i.putExtra("gold_vdo", AppConfig.formatDecimalString(goldVdo))
                i.putExtra("gold_voice_vdo", AppConfig.formatDecimalString(goldVoiceVdo))
                i.putExtra("is_user_call_label", isUserCallLabel)
                i.putExtra("notiNumber", notiNumber)
                i.putExtra("text_name_wait_for_answer", textNameWaitForAnswer)
                i.putExtra("url_img_wait_for_answer", urlImgWaitForAnswer)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                lastIntent = i
                startActivity(i)
            }
        } else {
            Logger.log("!AppState.isAppRunning")
            if (!AppState.isFromEndApp) {
                val i = Intent(baseContext, MainActivity::class.java)
                i.putExtra("otherUid", otherUid)
                i.putExtra("is_vj", isVj)
                i.putExtra("iscall", isCaller)
                i.putExtra("group_id", groupId)
                i.putExtra("data_token", dataToken)
                i.putExtra("channel_name", channelName)
                i.putExtra("isStream", isStream)
                i.putExtra("type_call", typeCall)
                i.putExtra("type_call_label", typeCallLabel)
                i.putExtra("g1", g1)
                i.putExtra("g2", g2)
                i.putExtra("g3", g3)
                i.putExtra("g4", g4)
                i.putExtra("gold_vdo", AppConfig.formatDecimalString(goldVdo))
                i.putExtra("gold_voice_vdo", AppConfig.formatDecimalString(goldVoiceVdo))
                i.putExtra("is_user_call_label", isUserCallLabel)
                i.putExtra("view", "fromkillapp")
                i.putExtra("notiNumber", notiNumber)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                lastIntent = i
                startActivity(i)
            }
        }
        // Runs after any screen launch; only the caller does anything there.
        checkIsCall()
        // Cleared after use, so only the first start command after it was set skips the
        // MainActivity launch.
        AppState.isFromEndApp = false
        return START_NOT_STICKY
    }

    /**
     * Does its work only for the caller: it fills the invite fields and texts, then starts
     * callStartTimer.
     */
    private fun checkIsCall() {
        LogFiles.writeLog("vc ${groupId}")
        Logger.log("TEST VIDEO checkIsCall $isCaller")
        Logger.log("TEST VIDEO typeCall $typeCall")
        if (isCaller) {
            val param = ParamsBuilder.getBaseParams()
            param["channel_name"] = channelName
            param["group_id"] = groupId
            param["other_id"] = UserPreferences.getUserId()
            param["user_name"] = UserPreferences.getNickname()
            param["user_logo"] = UserPreferences.getIcon()
            param["type_call"] = typeCall
            param["is_vj"] = UserPreferences.getIsVj()
            val pref = PreferenceStore(baseContext)
            val gson = Gson()
            val callType: String
            val textCallType: String

            // typeCall "1" selects the video texts and goldVdo; any other value, empty included,
            // selects the voice texts and goldVoiceVdo.
            if (typeCall == "1") {
                textCallType = "${UserPreferences.getNickname()}${getString(R.string.text_vdo_calling_you)}"
                callType = getString(R.string.text_video_call_new)
                param["user_gold"] = AppConfig.formatDecimalString(goldVdo)
            } else {
                textCallType = "${UserPreferences.getNickname()}${getString(R.string.text_voice_calling_you)}"
                callType = getString(R.string.text_voice_call_new)
                param["user_gold"] = AppConfig.formatDecimalString(goldVoiceVdo)
            }

            val parmPus = gson.toJson(param)
            Logger.log("TEST VIDEO checkIsCall textCallType $textCallType${pref.languageVgame}")
            Logger.log("TEST VIDEO checkIsCall callType $callType")
            val map = HashMap<String, Any>()
            val msgFet = if (callCenterId != "") callCenterId else otherUid
            Logger.log("sending msgForId=$msgFet")
            callStartTimer?.start()
        }
    }

    private fun deleteCallMsgToCallCenter() {
        Logger.log("deleteCallMsgToCallCenter call_center_id=$callCenterId")
        if (callCenterId == "") return
    }

    /**
     * setNotification
     */
    fun showCallNotification(avatar: Bitmap?, isIncoming: Boolean, message: String) {
        // Builds a screen intent with the current state and a hang-up intent to CallEndActivity,
        // each wrapped as an immutable PendingIntent. Only isIncoming false posts anything: it
        // makes sure the channel exists on O and later, then calls startForeground. With true, the
        // intents are built and lastIntent is updated, but nothing is shown.
        val tempApi = Intent(baseContext, VideoServiceActivity::class.java)
        // otherUid = คนที่เราคุยด้วย; channel_name = ห้อง Agora
        tempApi.putExtra("otherUid", otherUid)
        tempApi.putExtra("is_vj", isVj)
        tempApi.putExtra("iscall", isCaller)
        tempApi.putExtra("group_id", groupId)
        tempApi.putExtra("data_token", dataToken)
        tempApi.putExtra("channel_name", channelName)
        tempApi.putExtra("remoteUid", remoteUid)
        tempApi.putExtra("type_call", typeCall)
        tempApi.putExtra("type_call_label", typeCallLabel)
        tempApi.putExtra("g1", g1)
        tempApi.putExtra("g2", g2)
        tempApi.putExtra("g3", g3)
        tempApi.putExtra("g4", g4)
        tempApi.putExtra("gold_vdo", AppConfig.formatDecimalString(goldVdo))
        tempApi.putExtra("gold_voice_vdo", AppConfig.formatDecimalString(goldVoiceVdo))
        tempApi.putExtra("is_user_call_label", isUserCallLabel)
        tempApi.putParcelableArrayListExtra("listTypeCall", dataTypeCallList as ArrayList<out Parcelable>)
        tempApi.putExtra("isAccept", isAccepted)
        tempApi.putExtra("isWhoPay", isWhoPay)
        tempApi.putExtra("amountOld", amountOld)
        tempApi.putExtra("text_name_wait_for_answer", textNameWaitForAnswer)
        tempApi.putExtra("url_img_wait_for_answer", urlImgWaitForAnswer)
        Logger.log("setNotification : listTypeCall $dataTypeCallList")
        Logger.log("setNotification : status $isIncoming")
        tempApi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        tempApi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        lastIntent = tempApi
        // Request codes come from the current time, and the hang-up intent adds 1, so the two
        // PendingIntents never share a request code.
        val pendingIntent =
            PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), tempApi, PendingIntent.FLAG_IMMUTABLE)

        // กดวาง → CallEndActivity
        val hangUpIntent = Intent(baseContext, CallEndActivity::class.java)
        hangUpIntent.putExtra("status", "hangup")
        hangUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        hangUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        this.hangUpIntent =
            PendingIntent.getActivity(this, System.currentTimeMillis().toInt() + 1, hangUpIntent, PendingIntent.FLAG_IMMUTABLE)

        if (!isIncoming) {
            // Below O, channelId stays empty; NotificationCompat ignores the channel id on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = createNotificationChannel("channel-callplay-servicecall", "ServiceCall")
            }
            val builder = NotificationCompat
                .Builder(this, channelId)
                .setContentTitle(userName)
                .setOngoing(true)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .addAction(R.mipmap.ic_live_call_inac, getString(R.string.text_call_push_hang_up), this.hangUpIntent)
                .setLargeIcon(avatar)
                .setSmallIcon(R.mipmap.ic_live_call_1_1)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = builder.build()
            var notificationDetails = ""
            try {
                when {
                    // Below Q, startForeground gets no type; from R on, the phone-call type is
                    // passed; Q itself falls to the else branch without a type.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                        notificationDetails = "SDK_INT<Q"
                        startForeground(notificationId, notification)
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        notificationDetails = "SDK_INT>=R"
                        startForeground(
                            notificationId,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
                        )
                    }

                    else -> {
                        notificationDetails = "SDK_INT else"
                        startForeground(notificationId, notification)
                    }
                }
                Logger.log("setNotification : started notification $notificationDetails")
            } catch (e: Exception) {
                Logger.log("setNotification : started notification $notificationDetails catch=$e")
            }

        }
    }

    /**
     * Creates the channel with low importance and public visibility on the lock screen; creating
     * it again with the same id on later calls keeps a single channel.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager?.createNotificationChannel(channel)
        return channelId
    }

    // Start call timer
    private fun startCall() {
        // Starts or restarts the one-second call timer: any earlier timer is cancelled and
        // callElapsed goes back to 0. Each tick runs on the Timer thread, acts on minute marks,
        // checks the cut deadline and then adds 1000. The first tick, at 0, is the start mark, and
        // later marks request a cut or end the call.
        Logger.log("callEndSev CallStart ")
        showCallNotification(avatar, false, getString(R.string.text_call_now))
        callTimer?.cancel()
        callElapsed = 0


        LogFiles.writeLog("vc iscall send api type start")

        // Local to this timer, so every call to startCall makes its first tick a start mark again.
        var isStart = true

        callTimer = Timer()
        callTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Marks fall at callElapsed 0, 60000, 120000 and so on, because each tick adds
                // exactly 1000.
                if (callElapsed % 60_000 == 0) {
                    if (isStart) {
                        isStart = false
                        // TEST_SKIP_CALL_START_CALLEE: callee ข้าม call_start
                        val isTestSkipCallStarTemp = isTestSkipCall && !isCaller
                        if (isTestSkipCallStarTemp) {
                            Logger.log("$TAG TEST_SKIP_CALL_START_CALLEE ข้าม call_start ฝั่งรับสาย")
                            LogFiles.writeLog("vc callee skip api type start")
                        }
                        // On this path no request is made; the screens get the extras as received,
                        // together with whatever the fields already hold.
                        if (isStream || isTestSkipCallStarTemp) {
                            Logger.log("testData isStream ${typeCall} ${isUserCallLabel} ," + is_deduct_call + " " + otherUid + " " + UserPreferences.getUserId())
                            //เเทน loadNetData()
                            Logger.log("testData isStream flatMinute ${flat_minute}")
                            isWhoPay = is_deduct_call == "1" //true เท่านั้นที่จ่ายเหรียญ
                            // At the first tick callElapsed is 0, so only a flat_minute of "" or
                            // "0" (target 0) marks the flat period as reached here; "2" (target
                            // 121000) does not.
                            val flatMinute = if (flat_minute != "" && flat_minute != "0") flat_minute.toInt() * 60_000 + 1_000 else 0
                            if (!isFlatMinuteReached) {
                                isFlatMinuteReached = callElapsed >= flatMinute
                            }
                            ServiceCallbacks.serviceListener!!.onSessionInfo(
                                typeCall.toString(), isUserCallLabel, isAccepted, isWhoPay, amountOld, isFromKillApp, dataTypeCallList, showLabelUserId,
                                userGoldFromServer, showButtonWaterMake, showLabelDate, flat_minute, isWhoCall, next_gold
                            )
                            ServiceCallbacks.serviceListener!!.onInviteReceived(step_alert, total_coupon_call, is_deduct_call, isFlatMinuteReached, "0", userGoldFromServer)
                            isStream = false
                        } else {
                            LogFiles.writeLog("vc iscall send api type start")
                            Logger.log("testData !isStream ${typeCall} ${isUserCallLabel} ," + is_deduct_call + " " + otherUid + " " + UserPreferences.getUserId() + " " + UserPreferences.getUserUid())
                            val params = ParamsBuilder.getUserParams(otherUid)
                            params["user_uid"] = UserPreferences.getUserUid()
                            params["group_id"] = groupId
                            params["type_call"] = typeCall.toString()
                            // The reply arrives in onSuccess or onFailed under /CallNew/start, and
                            // a failure there ends the call.
                            presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/start", params, CallStartBean::class.java, false)
                        }
                    } else if (!isConnected) {
                        if (isCaller) {
                            endCall("end_callee_break", true, "vc not connect agola leave end_callee_break")
                        } else {
                            endCall("end_caller_break", true, "vc not connect agola leave end_caller_break")
                        }
                    } else {
                        LogFiles.writeLog("vc iscall send api type cut")
                        if (!isCutCall) {
                            isCutCall = true
                            callTimeLimit = callElapsed + cutThreshold  // ← set เดดไลน์ครั้งแรกเท่านั้น ไม่รีเซ็ตทุก 1 นาที
                        }
                        // Sent at every later minute mark while the remote user is connected; its
                        // reply clears the deadline set above.
                        val params = ParamsBuilder.getUserParams(otherUid)
                        params["user_uid"] = UserPreferences.getUserUid()
                        params["group_id"] = groupId
                        params["type_call"] = typeCall.toString()
                        presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/cut_time", params, CallCutBean::class.java, false)
                    }
                }
                // Checked on every tick, not just at minute marks, so the call ends within a
                // second after the deadline passes.
                if (isCutCall && callTimeLimit != 0) {
                    if (callElapsed > callTimeLimit) {
                        if (isCaller) {
                            endCall("end_caller_break", true, "vc not connect agola leave end_caller_break")
                        } else {
                            endCall("end_callee_break", true, "vc not connect agola leave end_callee_break")
                        }
                    }
                }
                callElapsed += 1000
            }
        }, 0, 1000)
    }

    @Synchronized
    fun endCall(endType: String, isClose: Boolean, consoleProxy: String) {
        this.endType = endType
        Logger.log("CallEnd Serv OnClose sendEndCall typeCall $typeCall")
        Logger.log("CallEnd Serv OnClose sendEndCall end_type ${endType}")
        Logger.log("CallEnd Serv OnClose sendEndCall isClose ${isClosed}")
        Logger.log("CallEnd Serv OnClose sendEndCall status ${isClose}")
        Logger.log("CallEnd Serv OnClose sendEndCall log ${consoleProxy}")
        if (isClosed) return
        // A socket end passes false, so no end_call request is posted for it.
        if (isClose) {
            val params = ParamsBuilder.getBaseParams()
            params["user_uid"] = UserPreferences.getUserUid()
            params["group_id"] = groupId
            params["type_call"] = typeCall.toString()
            params["end_type"] = endType
            presenter.loadNetData(UrlConfig.siteUrl + "/CallNew/end_call", params, CallEndBean::class.java)
        }
        Logger.log("TEST VIDEO log send : ${consoleProxy}")
        LogFiles.writeLog(consoleProxy)
        isClosed = true
        isCallEnded = true      // mark ว่าปิดแล้ว → onCallConnected จะไม่ยิง end_call ซ้ำ
        ServiceCallbacks.serviceListener?.onCallEnded(typeCall, endType, callTime, isWhoCall)
        // Stopping the service leads to onDestroy, which now skips its own onCallEnded report
        // because isClosed is true.
        this.stopSelf()
    }

    /**
     * Receives the socket accept event on the main thread. data may be a nested object or a JSON
     * string; the event is ignored when data cannot be parsed or its group_id is empty or differs
     * from this call's groupId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallAccept(event: ChatSocketCallAcceptEvent) {
        Logger.log("$TAG onChatSocketCallAccept ${event.response}")
        val data = event.response.optJSONObject("data") ?: try {
            JSONObject(event.response.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.log("$TAG onChatSocketCallAccept data parse error $e")
            return
        }
        val evtGroupId = data.optString("group_id")
        if (evtGroupId.isEmpty() || evtGroupId != groupId) {
            Logger.log("$TAG onChatSocketCallAccept group_id mismatch (event=$evtGroupId, current=$groupId) -> ignore")
            return
        }
        isAccepted = true
        Logger.log("$TAG onChatSocketCallAccept")
        // The listener is told before typeCall and amountOld change, so it sees the values from
        // before this event.
        ServiceCallbacks.serviceListener?.onServiceReady()

        // typeCall is replaced by the event's value; a missing type_call makes it "" (the
        // optString default), and then no list entry is opened.
        typeCall = data.optString("type_call")
        val amount = data.optString("amount")
        if (amount.isNotEmpty()) amountOld = amount
        // Opens only the first entry that matches; entries opened by earlier events stay open.
        for (i in 0 until dataTypeCallList.size) {
            if (typeCall == dataTypeCallList[i].typeCall) {
                dataTypeCallList[i].isOpen = true
                break
            }
        }
        Logger.log("$TAG onChatSocketCallAccept typeCall $typeCall")
        Logger.log("$TAG onChatSocketCallAccept amount $amount")
        Logger.log("$TAG onChatSocketCallAccept label_id ${data.optString("label_id")}")
        // This path sets isStartCall, so a later remote join does not call startCall again.
        isStartCall = true
        // startCall cancels any running call timer and sets callElapsed to 0, so an accept after a
        // remote join restarts the ticks from zero and requests /CallNew/start again.
        startCall()
    }

    /**
     * Receives the socket end event on the main thread, with the same data parsing and group_id
     * filter as the accept handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSocketCallEnd(event: ChatSocketCallEndEvent) {
        Logger.log("$TAG onChatSocketCallEnd ${event.response}")
        val data = event.response.optJSONObject("data") ?: try {
            JSONObject(event.response.optString("data", "{}"))
        } catch (e: Exception) {
            Logger.log("$TAG onChatSocketCallEnd data parse error $e")
            return
        }
        val evtGroupId = data.optString("group_id")
        if (evtGroupId.isEmpty() || evtGroupId != groupId) {
            Logger.log("$TAG onChatSocketCallEnd group_id mismatch (event=$evtGroupId, current=$groupId) -> ignore")
            return
        }
        val endTypeFromServer = data.optString("end_type")
        val callTimeFromServer = data.optString("call_time")
        // Only non-empty values replace the stored call time and end reason.
        if (callTimeFromServer.isNotEmpty()) callTime = callTimeFromServer
        if (endTypeFromServer.isNotEmpty()) endType = endTypeFromServer

        // recommend_data ใช้เฉพาะฝั่ง caller
        if (isCaller) {
            // Only the caller reads recommend_data, first from data and then from the top-level
            // response; a parse error is logged and the end handling continues.
            val recommendArr = data.optJSONArray("recommend_data")
                ?: event.response.optJSONArray("recommend_data")
            if (recommendArr != null && recommendArr.length() > 0) {
                try {
                    // EndCallListToken supplies the generic List type that Gson needs to build the
                    // list of EndCallBean.DataBean.
                    val type = EndCallListToken().type
                    CallEndRecommend.onCallEndResponse(
                        Gson().fromJson<List<EndCallBean.DataBean>>(recommendArr.toString(), type),
                        typeCall.toString()
                    )
                } catch (e: Exception) {
                    Logger.log("$TAG onChatSocketCallEnd recommend_data parse error $e")
                }
            }
        }

        // Only these six end types close the call, with isClose false so no end_call is posted;
        // any other value is only stored in endType for onDestroy to report.
        when (endTypeFromServer) {
            "end_callee_break",
            "end_caller_break",
            "end_by_self",
            "end_no_received",
            "end_not_enough_coupon",
            "end_error_system" -> {
                endCall(endTypeFromServer, false, "vc socket : call type=end $endTypeFromServer")
            }
        }
    }

}
