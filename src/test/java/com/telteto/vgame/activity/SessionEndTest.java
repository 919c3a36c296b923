package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telteto.vgame.bean.ChatSocketForceLogoutEvent;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.service.OnlineService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.AppConfig;
import app.live.ChatSocketManager;
import app.util.ParamsBuilder;
import app.util.Prefs;
import websocket.ChatWebSocket;

/** Signing in to the same account on another device ends this device's session. */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {
    @BeforeClass public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass public static void stopServer() { MainScreenTest.stopServer(); }

    @Before public void pointAtServer() { new MainScreenTest().pointAtServer(); }

    public static class ForceLogouts {
        final CopyOnWriteArrayList<ChatSocketForceLogoutEvent> seen = new CopyOnWriteArrayList<>();
        @Subscribe public void on(ChatSocketForceLogoutEvent e) { seen.add(e); }
    }

    @Test
    public void signingInElsewhereSendsForceLogoutAndTheHeartbeatShowsTheOtherDeviceNotice() throws Exception {
        JSONObject me = MainScreenTest.login("roamer");
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
        // what StartActivity applies from /Load/update
        JSONObject config = MainScreenTest.post("/Load/update", null);
        Prefs.put("url_socket", config.getJSONObject("data_url").getString("url_socket"));
        UserPreferences.setUseRcOrSocket(config.getJSONObject("data_config").getString("is_use_rc_or_socket"));
        AppPreferences.setSendOnline(Integer.parseInt(config.getJSONObject("data_config").getString("send_check_online")));

        ForceLogouts events = new ForceLogouts();
        EventBus.getDefault().register(events);
        ChatSocketManager.INSTANCE.connect();
        ChatWebSocket.getChatWebSocket("SessionEndTest");
        // the plain WebSocket (online_time) opens at the same config URL as the chat socket
        waitFor(() -> ChatWebSocket.sendMessage("{}") ? true : null);
        idle(3000);

        JSONObject sdk = new JSONObject(MainScreenTest.http("/account/login", sdkLogin("roamer"), "application/json"));
        JSONObject other = MainScreenTest.post("/Login/OtherLoginAccount", null, "account", sdk.getString("userid"), "imei", AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication()));
        assertEquals("1001", other.getString("ret"));
        waitFor(() -> events.seen.isEmpty() ? null : true);

        Robolectric.buildService(OnlineService.class).create().startCommand(0, 1);
        Intent login = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login", false));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(OtherDeviceActivity.class.getName()));
        EventBus.getDefault().unregister(events);
    }

    /** The login service's body for a password sign-in (the password the helper registered). */
    static String sdkLogin(String name) {
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", name, "password", "0123456789abcdef0123456789abcdef",
                "imei", AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication())));
        j.put("validatekey_v2", ParamsBuilder.joinParamValues(new HashMap<>(j)));
        return new JSONObject(j).toString();
    }

    static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
