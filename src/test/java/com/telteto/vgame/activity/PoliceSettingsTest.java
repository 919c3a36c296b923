/*
 * Raises a logged-in user to police status (status_type_user 5) through the admin endpoint of a
 * test server that the whole class shares. It then opens the Me tab so the app stores that status,
 * and checks that Settings shows the police row. Finally it flips the hide-location and
 * police-hide switches and polls the server's profile until both values match.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.SessionPrefs;

/** Settings of a user the operator made a police user: hiding the location and the police-hide switch are stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class PoliceSettingsTest {
    @BeforeClass public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass public static void stopServer() { MainScreenTest.stopServer(); }

    @Before
    public void pointAtServer() {
        new MainScreenTest().pointAtServer();
        app.config.UrlConfig.INSTANCE.saveLoginUrl(MainScreenTest.base);
    }

    @Test
    public void locationAndPoliceHideSwitchesAreStored() throws Exception {
        JSONObject me = MainScreenTest.login("officer");
        // The status change happens only on the server, so the app learns it only after the Me
        // tab's fetch.
        MainScreenTest.http("/admin/user", "user_id=" + me.getString("user_id") + "&status_type_user=5", "application/x-www-form-urlencoded");
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
        // the Me tab stores the profile's police status (/Userinfo/personalCenter)
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_5).performClick();
        // waitFor retries until the lambda returns non-null, so null here means "not yet".
        waitFor(() -> "5".equals(UserPreferences.getStatusUserType()) ? true : null);

        // Settings must open after the status is stored, or the police row's visibility would be
        // read too early.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_police).getVisibility());
        setting.findViewById(R.id.switch_button_km).performClick();
        setting.findViewById(R.id.switch_button_police).performClick();
        // The expected is_location is read after the tap: a stored true gives "1", false gives
        // "2".
        String location = SessionPrefs.getSettingHideLocation() ? "1" : "2";
        waitFor(() -> {
            try {
                JSONObject now = MainScreenTest.post("/Userinfo/personalCenter", me).getJSONObject("data");
                return "1".equals(SessionPrefs.getStatusUserTypeIsHide()) && now.getString("is_hide").equals("1") && now.getString("is_location").equals(location) ? true : null;
            } catch (Exception e) { throw new RuntimeException(e); }
        });
    }
}
