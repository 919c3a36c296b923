/*
 * Holds process-wide settings as one singleton: server endpoints, web page links, session
 * identifiers and display texts, each starting at a fixed value or an empty string. The @JvmStatic
 * vars show up as static getters and setters for Java callers, and any code can reassign them at
 * runtime, since nothing here guards writes. Only the login and upload-log URLs go through Prefs.
 * Their save methods write to Prefs and their getters read the values back.
 */
package com.telteto.vgame.data

import app.util.Prefs

object UrlConfig {
    // ── SOCKET + API + USERTOKEN ───────────────────────────────────────────
    const val realSocketUrl: String = "wss://real.app-host.example:8282"
    const val realHttpUrl: String = "https://real.app-host.example"
    const val testSocketUrl: String = "wss://test.app-host.example:8282"
    const val testHttpUrl: String  = "https://test.app-host.example"
    
    /**
     * The two URL getters below return this value when the key is unset or reading it throws.
     */
    @JvmStatic var fallbackUrl: String = "https://real.app-host.example"   
    /**
     * Both socket vars start at the real socket address with port 8282. The HTTP vars from apiUrl
     * to siteUrl start at the real host.
     */
    @JvmStatic var socketUrl: String = "wss://real.app-host.example:8282"
    @JvmStatic var gameSocketUrl: String = "wss://real.app-host.example:8282"
    @JvmStatic var apiUrl: String = "https://real.app-host.example"
    @JvmStatic var webUrl: String = "https://real.app-host.example"
    @JvmStatic var mainUrl: String = "https://real.app-host.example"
    @JvmStatic var siteUrl: String = "https://real.app-host.example"
    /**
     * The session identifiers start as empty strings, not null, so readers must test for emptiness
     * rather than null to see whether a value has been assigned.
     */
    @JvmStatic var sessionToken: String = ""
    @JvmStatic var deviceId: String = ""
    @JvmStatic var accountKey: String = ""
    @JvmStatic var userToken: String = ""

    // ── LOGS ───────────────────────────────────────────────

    private const val KEY_URL_UPLOAD_LOG = "url_upload_log"

    // ── LOGIN URL ───────────────────────────────────────────
    private const val KEY_URL_LOGIN = "url_login"

    @JvmStatic
    fun saveLoginUrl(value: String) {
        // A failed write is only printed. The caller gets no signal, so a later getLoginUrl
        // returns whatever was stored before, or fallbackUrl.
        try { Prefs.put(KEY_URL_LOGIN, value) } catch (e: Exception) { e.printStackTrace() }
    }

    @JvmStatic
    fun getLoginUrl(): String = try {
        // An unset key returns fallbackUrl, as does a read or String cast that throws, for example
        // when a non-String value is stored under this key.
        Prefs.get(KEY_URL_LOGIN, fallbackUrl) as String
    } catch (e: Exception) { fallbackUrl }

    @JvmStatic
    fun saveUploadLogUrl(value: String) {
        // As with saveLoginUrl, a failed write is only printed and is never reported to the
        // caller.
        try { Prefs.put(KEY_URL_UPLOAD_LOG, value) } catch (e: Exception) { e.printStackTrace() }
    }

    @JvmStatic
    fun getUploadLogUrl(): String = try {
        // This follows the same rule as getLoginUrl: fallbackUrl when the key is unset or the read
        // or cast throws.
        Prefs.get(KEY_URL_UPLOAD_LOG, fallbackUrl) as String
    } catch (e: Exception) { fallbackUrl }

    // ── WEB PAGES ──────────────────────────────────────────
    @JvmStatic var debitUrl: String = "https://www.app-host.example/debit"
    /**
     * These in-app page links and image URLs are plain vars with fixed defaults. Code can replace
     * them at runtime, and the defaults hold until it does.
     */
    @JvmStatic var loverUrl: String = "https://app-host.example/manual_inapp/lover.php"
    @JvmStatic var indexUrl: String = "https://app-host.example/manual_inapp/index.php"
    @JvmStatic var vipRankUrl: String = "https://app-host.example/manual_inapp/vip_rank"
    @JvmStatic var shareProfileUrl: String = "https://app-host.example/main/share_profile"
    /**
     * promoCode, referralCode and clientVersion start empty until something assigns them.
     */
    @JvmStatic var promoCode: String = ""
    @JvmStatic var referralCode: String = ""
    @JvmStatic var clientVersion: String = ""
    @JvmStatic var hostAgreementUrl: String = "https://www.app-host.example/host_agreement/index.php"
    @JvmStatic var liveAgreementUrl: String = "https://www.app-host.example/live_agreement.html"
    @JvmStatic var hostInfoUrl: String = "https://www.app-host.example/main/info_view_app/6"
    @JvmStatic var liveInfoUrl: String = "https://www.app-host.example/main/info_view_app/7"
    @JvmStatic var liveCallImageUrl: String = "https://img.app-host.example/system/live_call_rc.png"
    @JvmStatic var transferCouponImageUrl: String = "https://img.app-host.example/system/transfer_coupon_rc.png"
    @JvmStatic var lineUrl: String = "https://line.me/R/ti/p/@apphost"
    @JvmStatic var ageRestrictedUrl: String = "https://www.app-host.example/age_restricted_content.php"
    @JvmStatic var qrLoginUrl: String = "https://qrlogin.app-host.example/api_login"
    /**
     * The notice, reward, host and title texts start empty, so a screen that shows them shows
     * nothing until they are set.
     */
    @JvmStatic var noticeText: String = ""
    @JvmStatic var rewardText: String = ""
    @JvmStatic var hostName: String = ""
    @JvmStatic var liveTitle: String = ""
    @JvmStatic var noticeTextHost: String = ""
}
