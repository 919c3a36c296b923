/*
 * Checks Prefs, the static key-value store, through typed put and get calls. The type of the
 * default chooses what comes back, putBoolean and getBoolean reach the same entries as put and
 * get, and a read with a mismatched type throws. The last test shows UrlConfig keeping its login
 * URL under the "url_login" key of the same store.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telteto.vgame.data.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The key-value store every setting and session value goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsTest {
    /**
     * Each value's type follows the default passed to get, so the casts unbox Integer, Long and
     * Float.
     */
    @Test public void valuesComeBackAsTheTypeTheyWereStoredAs() {
        Prefs.put("s", "text");
        Prefs.put("i", 7);
        Prefs.put("b", true);
        Prefs.put("l", 9L);
        Prefs.put("f", 1.5f);
        assertEquals("text", Prefs.get("s", ""));
        assertEquals(7, (int) Prefs.get("i", 0));
        assertEquals(true, Prefs.get("b", false));
        assertEquals(9L, (long) Prefs.get("l", 0L));
        assertEquals(1.5f, (float) Prefs.get("f", 0f), 0f);
    }

    @Test public void anUnsetKeyGivesTheDefault() {
        // None of these keys is written in this test, so each call returns its own default
        // unchanged.
        assertEquals("0", Prefs.get("admob_next_datetime", "0"));
        assertEquals(-1, (int) Prefs.get("incoming_call_noti_number", -1));
        assertTrue(Prefs.getBoolean("key_sound_spin", true));
    }

    @Test public void putBooleanAndPutShareOneStore() {
        Prefs.putBoolean("is_time_line_notification", false);
        assertFalse((Boolean) Prefs.get("is_time_line_notification", true));
        // Writing through put and then reading through getBoolean proves that both pairs use the
        // same entry.
        Prefs.put("is_time_line_notification", true);
        assertTrue(Prefs.getBoolean("is_time_line_notification", false));
    }

    @Test(expected = ClassCastException.class)
    public void readingAKeyAsAnotherTypeThrows() {
        // The value is stored as an int and read with a String default: the stored type wins, and
        // the read throws rather than converting.
        Prefs.put("try_call_notify", 2);
        Prefs.get("try_call_notify", "");
    }

    @Test public void urlConfigKeepsTheLoginUrlInPrefs() {
        // Before any save, the login URL equals the fallback.
        assertEquals(UrlConfig.getFallbackUrl(), UrlConfig.getLoginUrl());
        UrlConfig.saveLoginUrl("http://localhost:8080/login");
        assertEquals("http://localhost:8080/login", UrlConfig.getLoginUrl());
        assertEquals("http://localhost:8080/login", Prefs.get("url_login", ""));
    }
}
