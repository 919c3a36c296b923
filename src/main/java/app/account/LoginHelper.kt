/*
 * Exposes the app configuration to Java callers as static getters and functions, each forwarding
 * to AppConfig, Build or Logger. The values are computed getters, not stored fields, so every read
 * returns the current AppConfig value. URLs set after the start-up config arrives are therefore
 * seen by later reads.
 */
package app.account

import android.content.Context
import android.os.Build
import app.auth.AppConfig
import app.log.Logger

/**
 * The login SDK's view of the app configuration: its URLs, keys, signing and formatting come from
 * [AppConfig].
 */
object LoginHelper {
    /**
     * instance is this same object, for callers that expect a singleton field.
     */
    @JvmField
    val instance = this

    /**
     * Each read produces a fresh 14-digit yyyyMMddHHmmss string in GMT+7.
     */
    @JvmStatic val timestampGmt7: String get() = AppConfig.getCurrentTimestampGmt7()
    @JvmStatic val signingSalt: String get() = AppConfig.getHashSalt()
    @JvmStatic val appKey: String get() = AppConfig.getApiSecret()
    @JvmStatic val deviceName: String get() = Build.MODEL
    @JvmStatic val androidVersion: String get() = Build.VERSION.RELEASE
    /**
     * androidVersion and androidVersionInfo both return the same release string.
     */
    @JvmStatic val androidVersionInfo: String get() = Build.VERSION.RELEASE
    @JvmStatic val loginDataKey: String get() = AppConfig.loginDataKey
    @JvmStatic val countryLoginKey: String get() = AppConfig.countryLoginKey

    @JvmStatic val termPolicyUrl: String get() = AppConfig.termPolicyUrl
    @JvmStatic val preTopupUrl: String get() = AppConfig.getPreTopupUrl()
    @JvmStatic val topupUrl: String get() = AppConfig.getTopupUrl()
    @JvmStatic val inAppUrl: String get() = AppConfig.getInAppUrl()
    @JvmStatic val cancelUrl: String get() = AppConfig.getCancelUrl()
    @JvmStatic val countryUrl: String get() = AppConfig.countryUrl
    @JvmStatic val facebookLoginUrl: String get() = AppConfig.facebookLoginUrl
    @JvmStatic val googleLoginUrl: String get() = AppConfig.googleLoginUrl
    @JvmStatic val appleLoginUrl: String get() = AppConfig.appleLoginUrl
    @JvmStatic val scLoginUrl: String get() = AppConfig.scLoginUrl
    @JvmStatic val mlLoginUrl: String get() = AppConfig.mlLoginUrl
    @JvmStatic val wpLoginUrl: String get() = AppConfig.wpLoginUrl
    @JvmStatic val wpRegisterUrl: String get() = AppConfig.whatsappRegisterUrl
    @JvmStatic val wpForgotPwdUrl: String get() = AppConfig.whatsappForgotPasswordUrl
    @JvmStatic val registerUrl: String get() = AppConfig.registerUrl
    @JvmStatic val forgotPassUrl: String get() = AppConfig.forgotPasswordUrl
    @JvmStatic val otpUrl: String get() = AppConfig.otpUrl
    @JvmStatic val otpForgotPassUrl: String get() = AppConfig.otpForgotPasswordUrl

    /**
     * Returns the MD5 of the input followed by the hash salt. The salt is read anew on each call.
     */
    @JvmStatic fun hashTssid(input: String): String? = AppConfig.computeHash(input)
    @JvmStatic fun getDeviceUuid(context: Context): String = AppConfig.getDeviceUuid(context)
    /**
     * Returns the Wi-Fi address in dotted form, or an empty string when there is no Wi-Fi service.
     */
    @JvmStatic fun getIpAddress2(context: Context): String = AppConfig.getWifiIpAddress(context)
    /**
     * Throws Resources.NotFoundException when no flag_<code> drawable exists, so callers must
     * catch it.
     */
    @JvmStatic fun getCountryFlagResource(countryCode: String): Int = AppConfig.getFlagResourceByCode(countryCode)
    @JvmStatic fun getResourceId(context: Context, name: String, type: String): Int = AppConfig.getResourceId(context, name, type)
    /**
     * Non-numeric text comes back as given. Null comes back null, because AppConfig catches the
     * failure.
     */
    @JvmStatic fun formatStringWithCommas(number: String?): String? = AppConfig.formatDecimalString(number)
    /**
     * e.g. 1234567 gives "1,234,567".
     */
    @JvmStatic fun formatIntegerWithCommas(number: Int): String = AppConfig.formatIntWithCommas(number)
    @JvmStatic fun log(message: String) = Logger.log(message)
    /**
     * log and logMessage both write through Logger.log. logDebug writes only while AppConfig debug
     * logging is on, which is the default.
     */
    @JvmStatic fun logMessage(message: String) = Logger.log(message)
    @JvmStatic fun logDebug(message: String) = AppConfig.logDebug(message)
}
