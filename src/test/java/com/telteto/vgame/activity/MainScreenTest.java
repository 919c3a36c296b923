package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.texts;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.stub.StubServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.auth.AppConfig;
import app.util.ParamsBuilder;
import app.util.Prefs;

/** A logged-in user opens the main screen: the Home tab shows the stand-in's menu and the live room a host runs there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("vgame.apiSecret", "dev-secret");
        System.setProperty("vgame.hashSalt", "dev-salt");
        int port, socketPort;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            port = a.getLocalPort();
            socketPort = b.getLocalPort();
        }
        StubServer.start(port, socketPort);
        base = "http://127.0.0.1:" + port;
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void pointAtServer() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Thread.setDefaultUncaughtExceptionHandler(null);
        Prefs.put("url_config", base);
        UrlConfig.setFallbackUrl(base); // as StartActivity.startLoad does before the main screen opens
        AppPreferences.setCpAdmobBannerInsert("0"); // as StartActivity applies the config (the Clips tab reads it)
    }

    @Test
    public void homeShowsTheMenuAndTheLiveRoomOfTheStandIn() throws Exception {
        JSONObject host = login("hostess");
        JSONObject room = post("/live/livestream", host, "live_type", "0", "topic_live", "Evening show");
        assertEquals("1001", room.getString("ret"));
        JSONObject me = login("viewer");
        // what LoginActivity stores on ret 1001
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setNickname(me.getString("user_name"));
        UserPreferences.setSessionId(me.getString("session_id"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String seen = waitFor(() -> {
            StringBuilder t = new StringBuilder();
            texts(main.getWindow().getDecorView(), t);
            return t.indexOf("[hostess]") >= 0 ? t.toString() : null;
        });
        show("main", main);
        assertTrue(seen, seen.contains("[Live]") && seen.contains("[VJ]") && seen.contains("[Follow]"));
    }

    /** Registers an account with the login service, then logs in through /Login/OtherLoginAccount; returns its data. */
    static JSONObject login(String name) throws Exception {
        String imei = AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication()), pwd = "0123456789abcdef0123456789abcdef";
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", name, "password", pwd, "confirmpassword", pwd, "email", name + "@mail.test",
                "Key", "dev-secret", "imei", imei));
        j.put("validatekey_v2", ParamsBuilder.joinParamValues(new HashMap<>(j)));
        JSONObject sdk = new JSONObject(http("/account/register", new JSONObject(j).toString(), "application/json"));
        JSONObject answer = post("/Login/OtherLoginAccount", null, "account", sdk.getString("userid"), "imei", imei, "my_name", name);
        assertEquals(answer.toString(), "1001", answer.getString("ret"));
        return answer.getJSONObject("data");
    }

    /** A form signed as the app signs it (AppConfig.computeHash over the joined values), sent as the given user. */
    static JSONObject post(String path, JSONObject user, String... kv) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        if (user != null) {
            p.put("user_uid", user.getString("user_uid"));
            p.put("session_id", user.getString("session_id"));
        }
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return new JSONObject(http(path, form.toString(), "application/x-www-form-urlencoded"));
    }

    static String http(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
