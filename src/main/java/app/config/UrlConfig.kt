/*
 * Holds the app's server, socket and web page addresses as mutable strings, each with its own
 * getter and setter. Setters change only the in-memory value, which every later getter call
 * returns unchecked. The upload-log and login addresses instead go through Prefs under fixed keys,
 * and when nothing usable is stored they fall back to whatever baseUrl holds at the moment of the
 * call.
 */
package app.config

import app.util.Prefs
import java.lang.Exception

/**
 * These values live only in memory and revert to the defaults below on process restart. Only the
 * upload-log and login URLs are persisted through Prefs.
 */
object UrlConfig {

    /**
     * The primary and secondary socket/base pairs and the mirror, backup and fallback hosts start
     * with the same defaults and differ only after their setters run.
     */
    private var socketUrl: String = "wss://real.sampleapp.example:8282"
    private var baseUrl: String = "https://real.sampleapp.example"
    private var socketUrlSecondary: String = "wss://real.sampleapp.example:8282"
    private var baseUrlSecondary: String = "https://real.sampleapp.example"
    private var mirrorUrl: String = "https://real.sampleapp.example"
    private var backupUrl: String = "https://real.sampleapp.example"
    private var fallbackUrl: String = "https://real.sampleapp.example"

    private var currentUrl: String = ""

    private var debitUrl: String = "https://www.sampleapp.example/debit"
    private var loverUrl: String = "https://sampleapp.example/manual_inapp/lover.php"
    private var manualIndexUrl: String = "https://sampleapp.example/manual_inapp/index.php"
    private var vipRankUrl: String = "https://sampleapp.example/manual_inapp/vip_rank"
    private var shareProfileUrl: String = "https://sampleapp.example/main/share_profile"
    private var hostAgreementUrl: String = "https://www.sampleapp.example/host_agreement/index.php"
    private var liveAgreementUrl: String = "https://www.sampleapp.example/live_agreement.html"
    private var infoPageOneUrl: String = "https://www.sampleapp.example/main/info_view_app/6"
    private var infoPageTwoUrl: String = "https://www.sampleapp.example/main/info_view_app/7"
    private var defaultLiveImageUrl: String = "https://image.sampleapp.example/pic_default/live_call_rc.png"
    private var lineShareUrl: String = "https://line.me/R/ti/p/@sampleapp"

    private var ageRestrictedUrl: String = "https://www.sampleapp.example/age_restricted_content.php"
    private var qrLoginUrl: String = "https://qrlogin.sampleapp.example/api_login"
    private var loginRedirectUrl: String = ""
    private var uploadTargetUrl: String = ""

    @JvmStatic
    fun getCurrentUrl() = currentUrl

    // Falls back to the base URL when the stored value is missing or unreadable
    fun getUploadLogUrl(): String {
        return try {
            // The default is read from baseUrl on each call, so with nothing stored under this
            // key, calling setBaseUrl(x) first makes this return x; a stored value that is not a
            // String fails the cast and also yields baseUrl.
            Prefs.get("url_upload_log", baseUrl) as String
        } catch (e: Exception) {
            baseUrl
        }
    }

    /**
     * Static from Java like getCurrentUrl, and also the fallback for both Prefs-backed getters.
     */
    @JvmStatic
    fun getBaseUrl() = baseUrl

    fun getFallbackUrl() = fallbackUrl

    fun getBackupUrl() = backupUrl

    // Falls back to the base URL when the stored value is missing or unreadable
    fun getLoginUrl(): String {
        return try {
            // Same lookup as getUploadLogUrl under its own key, which saveLoginUrl writes.
            Prefs.get("url_login", baseUrl) as String
        } catch (e: Exception) {
            baseUrl
        }
    }

    fun getSocketUrlSecondary() = socketUrlSecondary

    fun getMirrorUrl() = mirrorUrl

    fun getBaseUrlSecondary() = baseUrlSecondary

    fun getLineShareUrl() = lineShareUrl

    fun getDefaultLiveImageUrl() = defaultLiveImageUrl

    fun getQrLoginUrl() = qrLoginUrl

    fun getSocketUrl() = socketUrl

    fun getAgeRestrictedUrl() = ageRestrictedUrl

    fun getUploadTargetUrl() = uploadTargetUrl

    fun getDebitUrl() = debitUrl

    fun getLoginRedirectUrl() = loginRedirectUrl

    fun getManualIndexUrl() = manualIndexUrl

    fun getInfoPageTwoUrl() = infoPageTwoUrl

    fun getLiveAgreementUrl() = liveAgreementUrl

    fun getLoverUrl() = loverUrl

    fun getInfoPageOneUrl() = infoPageOneUrl

    fun getShareProfileUrl() = shareProfileUrl

    fun getVipRankUrl() = vipRankUrl

    /**
     * Changing baseUrl also changes what getUploadLogUrl and getLoginUrl return when their keys
     * hold nothing usable.
     */
    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun setFallbackUrl(url: String) {
        fallbackUrl = url
    }

    fun setBackupUrl(url: String) {
        backupUrl = url
    }

    fun setSocketUrlSecondary(url: String) {
        socketUrlSecondary = url
    }

    fun setMirrorUrl(url: String) {
        mirrorUrl = url
    }

    fun setBaseUrlSecondary(url: String) {
        baseUrlSecondary = url
    }

    fun setLineShareUrl(url: String) {
        lineShareUrl = url
    }

    /**
     * Any string is accepted as is; nothing checks the scheme or format before getSocketUrl hands
     * it out.
     */
    fun setSocketUrl(url: String) {
        socketUrl = url
    }

    fun setAgeRestrictedUrl(url: String) {
        ageRestrictedUrl = url
    }

    fun setUploadTargetUrl(url: String) {
        uploadTargetUrl = url
    }

    fun setDebitUrl(url: String) {
        debitUrl = url
    }

    fun setLoginRedirectUrl(url: String) {
        loginRedirectUrl = url
    }

    fun setManualIndexUrl(url: String) {
        manualIndexUrl = url
    }

    fun setInfoPageTwoUrl(url: String) {
        infoPageTwoUrl = url
    }

    fun setLiveAgreementUrl(url: String) {
        liveAgreementUrl = url
    }

    fun setLoverUrl(url: String) {
        loverUrl = url
    }

    fun setInfoPageOneUrl(url: String) {
        infoPageOneUrl = url
    }

    fun setShareProfileUrl(url: String) {
        shareProfileUrl = url
    }

    fun setVipRankUrl(url: String) {
        vipRankUrl = url
    }

    fun setHostAgreementUrl(url: String) {
        hostAgreementUrl = url
    }

    /**
     * Overwrites what getCurrentUrl returns; this setter is the only way the value changes.
     */
    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    fun saveUploadLogUrl(url: String) {
        try {
            // Failures are printed and swallowed, so the caller gets no signal; getUploadLogUrl
            // then returns the earlier stored value or baseUrl.
            Prefs.put("url_upload_log", url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveLoginUrl(url: String) {
        try {
            // Same handling as saveUploadLogUrl, but for the key that getLoginUrl reads.
            Prefs.put("url_login", url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
