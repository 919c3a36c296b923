/*
 * Holds process-wide static state: login and payment URLs filled in by setters as the start-up
 * config arrives, the two signing secrets read through Prefs with string resources as defaults, a
 * GMT+7 timestamp, and number and duration formatters. Any URL not yet set reads as an empty
 * string. setPaymentUrls derives all four payment endpoints from one host, while each other setter
 * stores a single URL, some under two method names. Several getters are aliases of another member,
 * so changing the base method changes all of them.
 */
package app.auth;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.telteto.vgame.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.log.AppUtils;
import app.log.Logger;
import app.util.Prefs;
import app.util2.AppContext;

/**
 * App-wide configuration: login and payment URLs handed out by the start-up config, the signing
 * secrets and small formatting helpers. The two secrets (api_secret, hash_salt) are settings: a value stored in
 * Prefs under the setting's name wins over the string resource of the same name; the backend stand-in is started
 * with the same two values.
 */
public final class AppConfig {
    /**
     * Fixed key names rather than data. LoginHelper hands loginDataKey and countryLoginKey to the
     * login SDK.
     */
    public static final String userIdLoginKey = "login_user_id";
    public static final String couponLoginKey = "login_coupon";
    public static final String coinLoginKey = "login_coin";
    public static final String loginDataKey = "login_data";
    public static final String countryLoginKey = "login_country";

    /**
     * Read once when the class loads.
     */
    public static final String deviceModelName = Build.MODEL;
    public static final String androidVersionName = Build.VERSION.RELEASE;

    /**
     * Empty until the matching setter runs.
     */
    public static String countryUrl = "";
    public static String facebookLoginUrl = "";
    public static String googleLoginUrl = "";
    public static String appleLoginUrl = "";
    public static String scLoginUrl = "";
    public static String mlLoginUrl = "";
    public static String wpLoginUrl = "";
    public static String registerUrl = "";
    public static String forgotPasswordUrl = "";
    public static String otpUrl = "";
    public static String otpForgotPasswordUrl = "";
    public static String secondaryUrl = "";
    public static String pendingUrl = "";
    public static String whatsappRegisterUrl = "";
    public static String whatsappForgotPasswordUrl = "";
    public static String termPolicyUrl = "";
    public static String privacyUrl = "";
    /**
     * These four are private and are set only together, by setPaymentUrls.
     */
    private static String preTopupUrl = "";
    private static String inAppUrl = "";
    private static String topupUrl = "";
    private static String cancelUrl = "";

    /**
     * On by default, so logDebug writes until setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;
    /**
     * Created on the first timestamp request and then reused. resetSessionCalendar drops it so the
     * next call makes a new one.
     */
    private static Calendar sessionCalendar;

    private AppConfig() {
    }

    // ── settings shared with the backend stand-in ──────────────────────────
    private static String setting(String name, int defaultRes) {
        // A value stored in Prefs under the name wins. The resource default is still read on every
        // call, so AppContext must already hold a context. The cast expects the stored value to be
        // a String.
        return (String) Prefs.get(name, AppContext.getContext().getString(defaultRes));
    }

    public static String getApiSecret() {
        return setting("api_secret", R.string.api_secret);
    }

    public static String getHashSalt() {
        return setting("hash_salt", R.string.hash_salt);
    }

    /** The in-app purchase signature key: the hash salt. */
    public static String getSignKey() {
        return getHashSalt();
    }

    /**
     * Another alias of the hash salt.
     */
    public static String getSecretKey() {
        return getHashSalt();
    }

    /** The top-up checksum salt: the hash salt. */
    public static String getSaltValue() {
        return getHashSalt();
    }

    /** The request signature: the MD5 of the input followed by the hash salt. */
    public static String computeHash(String input) {
        // The salt is read again on each call, so a changed Prefs value takes effect at once.
        return Md5Hasher.md5(input + getHashSalt());
    }

    // ── time ───────────────────────────────────────────────────────────────
    public static String getCurrentTimestampGmt7() {
        if (sessionCalendar == null) {
            sessionCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
        }
        // Reset to the current time on every call, so the reused calendar never returns an earlier
        // time.
        sessionCalendar.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Takes the zone from the calendar, so the string is in GMT+7 whatever the device zone is.
        format.setTimeZone(sessionCalendar.getTimeZone());
        return format.format(sessionCalendar.getTime());
    }

    public static void resetSessionCalendar() {
        sessionCalendar = null;
    }

    // ── device ─────────────────────────────────────────────────────────────
    public static String getDeviceUuid(Context context) {
        return AppUtils.getDeviceUuid(context);
    }

    /**
     * Same value as getDeviceUuid.
     */
    public static String getAppUuid(Context context) {
        return getDeviceUuid(context);
    }

    public static String getDeviceModelName() {
        return deviceModelName;
    }

    public static String getAndroidVersionName() {
        return androidVersionName;
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? "" : Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
    }

    // ── resources ──────────────────────────────────────────────────────────
    public static int getResourceId(Context context, String name, String type) {
        // Looks the name up at run time in the app's own package, and returns 0 when no resource
        // has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The flag drawable "flag_<code>"; throws when there is none, so the caller keeps its image. */
    public static int getFlagResourceByCode(String countryCode) {
        Context context = AppContext.getContext();
        // The code is joined as given, e.g. "th" looks up the drawable flag_th.
        int id = getResourceId(context, "flag_" + countryCode, "drawable");
        if (id == 0) {
            throw new Resources.NotFoundException("flag_" + countryCode);
        }
        return id;
    }

    /** Length in seconds of the broadcaster's auto-end countdown. */
    public static int autoEndSeconds = 600;

    /**
     * Returns the public field, which any caller may change. The default of 600 is ten minutes.
     */
    public static int getAutoEndSeconds() {
        return autoEndSeconds;
    }

    // ── formatting ─────────────────────────────────────────────────────────
    /** "1234567.5" gives "1,234,567.5"; text that is no number comes back unchanged. */
    public static String formatDecimalString(String number) {
        // Commas are stripped first, so grouped input is regrouped. At most two decimals are kept:
        // "1,234.567" gives "1,234.57".
        try {
            return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(new BigDecimal(number.replace(",", "").trim()));
        } catch (RuntimeException e) {
            // Catches NumberFormatException for non-numeric text and NullPointerException for
            // null, and returns the input unchanged.
            return number;
        }
    }

    /**
     * Alias of formatDecimalString, as is formatAmount.
     */
    public static String formatLargeDecimalString(String number) {
        return formatDecimalString(number);
    }

    public static String formatAmount(String number) {
        return formatDecimalString(number);
    }

    public static String formatIntWithCommas(int number) {
        // The US locale keeps the comma separator whatever the device locale is, e.g. -1234 gives
        // "-1,234".
        return String.format(Locale.US, "%,d", number);
    }

    public static String formatTicketCount(int count) {
        return formatIntWithCommas(count);
    }

    /** 75 gives "01:15", 3675 gives "1:01:15". */
    public static String formatVideoDuration(long seconds) {
        // Hours are not capped at 24, e.g. 90000 gives 25:00:00.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    // ── logging ────────────────────────────────────────────────────────────
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            Logger.log(message);
        }
    }

    // ── URLs from the start-up config ──────────────────────────────────────
    /** The payment endpoints hang off the given host. */
    public static void setPaymentUrls(String baseUrl) {
        // The paths are appended directly, so a host ending in a slash gives a double slash. e.g.
        // "api.host" gives "api.host/Payment/topup".
        preTopupUrl = baseUrl + "/Payment/pre_topup";
        inAppUrl = baseUrl + "/Payment/inapp_order";
        topupUrl = baseUrl + "/Payment/topup";
        cancelUrl = baseUrl + "/Payment/cancel";
    }

    public static String getPreTopupUrl() {
        return preTopupUrl;
    }

    public static String getInAppUrl() {
        return inAppUrl;
    }

    public static String getTopupUrl() {
        return topupUrl;
    }

    public static String getCancelUrl() {
        return cancelUrl;
    }

    public static String getTermPolicyUrl() {
        return termPolicyUrl;
    }

    public static void setTermPolicyUrl(String url) {
        termPolicyUrl = url;
    }

    public static String getPrivacyUrl() {
        return privacyUrl;
    }

    public static void setPrivacyUrl(String url) {
        privacyUrl = url;
    }

    public static void setCountryUrl(String url) {
        countryUrl = url;
    }

    public static void setFacebookLoginUrl(String url) {
        facebookLoginUrl = url;
    }

    public static void setGoogleLoginUrl(String url) {
        googleLoginUrl = url;
    }

    public static void setAppleLoginUrl(String url) {
        appleLoginUrl = url;
    }

    /**
     * setCpLoginUrl and setStarCenterLoginUrl write the same field, so whichever runs last wins.
     * The same holds for the paired ml, wp, register and forgot-password setters below.
     */
    public static void setCpLoginUrl(String url) {
        scLoginUrl = url;
    }

    public static void setStarCenterLoginUrl(String url) {
        scLoginUrl = url;
    }

    public static void setMlLoginUrl(String url) {
        mlLoginUrl = url;
    }

    public static void setMilveLoginUrl(String url) {
        mlLoginUrl = url;
    }

    public static void setWnLoginUrl(String url) {
        wpLoginUrl = url;
    }

    public static void setWinnerPacificLoginUrl(String url) {
        wpLoginUrl = url;
    }

    public static void setWnRegisterUrl(String url) {
        whatsappRegisterUrl = url;
    }

    public static void setWinNineRegisterUrl(String url) {
        whatsappRegisterUrl = url;
    }

    public static void setWnForgotPasswordUrl(String url) {
        whatsappForgotPasswordUrl = url;
    }

    public static void setWinNineForgotPasswordUrl(String url) {
        whatsappForgotPasswordUrl = url;
    }

    public static void setRegisterUrl(String url) {
        registerUrl = url;
    }

    public static void setForgotPasswordUrl(String url) {
        forgotPasswordUrl = url;
    }

    public static void setOtpUrl(String url) {
        otpUrl = url;
    }

    public static void setOtpForgotPasswordUrl(String url) {
        otpForgotPasswordUrl = url;
    }

    public static void setSecondaryUrl(String url) {
        secondaryUrl = url;
    }

    public static void setPendingUrl(String url) {
        pendingUrl = url;
    }
}
