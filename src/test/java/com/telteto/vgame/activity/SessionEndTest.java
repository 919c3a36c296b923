package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telteto.vgame.service.OnlineService;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.auth.AppConfig;
import app.util.ParamsBuilder;

/** Signing in to the same account on another device ends this device's session. */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {
    @BeforeClass public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass public static void stopServer() { MainScreenTest.stopServer(); }

    @Before public void pointAtServer() { new StartFlowTest().pointAtServer(); new MainScreenTest().pointAtServer(); }

    @Test
    public void signingInElsewhereSendsForceLogoutAndTheHeartbeatShowsTheOtherDeviceNotice() throws Exception {
        LoginFlowTest.signedIn("roamer");
        // the app's start connects the chat socket
        MainScreenTest.openMain();
        // Runs the main looper for about three seconds of wall time, so the chat socket that
        // openMain started can connect before the second sign-in is made.
        idle(3000);

        JSONObject sdk = new JSONObject(MainScreenTest.http("/account/login", sdkLogin("roamer"), "application/json"));
        JSONObject other = MainScreenTest.post("/Login/OtherLoginAccount", null, "account", sdk.getString("userid"), "imei", AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication()));
        assertEquals("1001", other.getString("ret"));
        // the chat socket's force_logout ends the session, and so does the heartbeat's stale session (8001)
        Intent login = waitFor(() -> LoginFlowTest.started(LoginActivity.class));
        assertTrue(login.getBooleanExtra("login", false));
        // One start command of OnlineService runs the heartbeat; its answer must start
        // LoginActivity again, which the next waitFor looks for.
        Robolectric.buildService(OnlineService.class).create().startCommand(0, 1);
        assertTrue(waitFor(() -> LoginFlowTest.started(LoginActivity.class)).getBooleanExtra("login", false));
        // the login screen tells why
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Drains every activity the login screen started and keeps the class names of those with a
        // component.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) if (i.getComponent() != null) opened.add(i.getComponent().getClassName()); // the main screen's permission request has none
        assertTrue(opened.toString(), opened.contains(OtherDeviceActivity.class.getName()));
    }

    @Test
    public void aBannedUserWhoseSessionStandsIsToldAndSentToLogIn() throws Exception {
        JSONObject me = LoginFlowTest.signedIn("outlaw");
        MainScreenTest.http("/admin/user", "user_id=" + me.getString("user_id") + "&banned=1", "application/x-www-form-urlencoded");
        MainScreenTest.openMain();
        waitFor(() -> LoginFlowTest.started(LoginActivity.class));
        assertTrue(ShadowToast.showedToast("USER ID HAS BEEN BANNED"));
    }

    /** The login service's body for a password sign-in (the password the helper registered). */
    static String sdkLogin(String name) {
        // The map holds exactly the three fields the login service reads.
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", name, "password", "0123456789abcdef0123456789abcdef",
                "imei", AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication())));
        // validatekey_v2 is computed over those three fields and only then added, so it never
        // covers itself.
        j.put("validatekey_v2", ParamsBuilder.joinParamValues(new HashMap<>(j)));
        return new JSONObject(j).toString();
    }

    static void idle(long ms) throws InterruptedException {
        // Each pass advances the looper by 100 ms of its own clock and then sleeps 50 ms of real
        // time, so posted timers fire while other threads get real time to answer; ms counts wall
        // time.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
