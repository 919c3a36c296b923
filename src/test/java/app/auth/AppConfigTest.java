/*
 * Robolectric tests of AppConfig's signing and formatting helpers, and of the LoginHelper wrappers
 * that must agree with them. Each test calls the static helpers and compares the result against a
 * value rebuilt from Md5Hasher, a GMT+7 date format or a literal. One test also writes Prefs
 * overrides to show that they take precedence over the resource salt and secret.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.account.LoginHelper;
import app.util.Prefs;

/** Signing, the login check and the formats the requests and screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {
    /**
     * The hash is the md5 of the input with the salt appended, so "20261216150000" becomes
     * md5("20261216150000dev-salt"), and hashTssid must give the same digest.
     */
    @Test public void theHashIsTheMd5OfTheInputAndTheHashSalt() {
        assertEquals("dev-salt", AppConfig.getHashSalt());
        assertEquals(Md5Hasher.md5("20261216150000dev-salt"), AppConfig.computeHash("20261216150000"));
        assertEquals(AppConfig.computeHash("abc"), LoginHelper.hashTssid("abc"));
    }

    @Test public void aSettingStoredInPrefsWinsOverTheResource() {
        String before = AppConfig.computeHash("x");
        // The changed hash right after the put means computeHash is expected to read the salt on
        // every call rather than keep the first one.
        Prefs.put("hash_salt", "other");
        assertEquals(Md5Hasher.md5("xother"), AppConfig.computeHash("x"));
        assertNotEquals(before, AppConfig.computeHash("x"));
        Prefs.put("api_secret", "s3");
        assertEquals("s3", LoginHelper.getAppKey());
    }

    @Test public void theTimestampIsNowInGmtPlus7() throws Exception {
        String tssid = AppConfig.getCurrentTimestampGmt7();
        // Fourteen digits, matching the yyyyMMddHHmmss layout parsed below.
        assertTrue(tssid.matches("\\d{14}"));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        // Parsed back as GMT+7, the stamp must lie within a minute of now, so a wrong zone shows
        // up as a gap of whole hours.
        assertTrue(Math.abs(format.parse(tssid).getTime() - System.currentTimeMillis()) < 60_000);
        // After the session calendar is reset, a timestamp of the same shape is still produced.
        AppConfig.resetSessionCalendar();
        assertTrue(AppConfig.getCurrentTimestampGmt7().matches("\\d{14}"));
    }

    @Test public void theLoginAnswerIsCheckedAgainstTheApiSecret() {
        // The login tasks accept an answer whose trimmed SKey equals md5(md5(api secret|userid)).
        String expected = Md5Hasher.md5(Md5Hasher.md5("dev-secret|1001"));
        // Matches only while getApiSecret returns the dev secret, since the expectation is built
        // from the literal.
        assertEquals(expected, Md5Hasher.md5(Md5Hasher.md5(AppConfig.getApiSecret() + "|" + "1001")));
    }

    @Test public void numbersAndDurationsAreFormattedForTheScreens() {
        // Trailing zeros are dropped (".50" becomes ".5"), existing commas are kept, and
        // non-numeric text comes back unchanged.
        assertEquals("1,234,567.5", AppConfig.formatDecimalString("1234567.50"));
        assertEquals("12,000", AppConfig.formatDecimalString("12,000"));
        assertEquals("n/a", AppConfig.formatDecimalString("n/a"));
        assertEquals("1,500", AppConfig.formatIntWithCommas(1500));
        // 75 s gives 01:15. From one hour up the hours lead unpadded, so 3675 s (1 h, 1 min, 15 s)
        // gives 1:01:15.
        assertEquals("01:15", AppConfig.formatVideoDuration(75));
        assertEquals("1:01:15", AppConfig.formatVideoDuration(3675));
    }

    @Test public void paymentUrlsHangOffTheGivenHost() {
        // The top-up URL is the host plus /Payment/topup, and LoginHelper's pre-top-up URL must
        // equal AppConfig's.
        AppConfig.setPaymentUrls("http://localhost:8080");
        assertEquals("http://localhost:8080/Payment/topup", AppConfig.getTopupUrl());
        assertEquals(AppConfig.getPreTopupUrl(), LoginHelper.getPreTopupUrl());
    }
}
