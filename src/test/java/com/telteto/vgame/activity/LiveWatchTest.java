package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telteto.vgame.data.UserPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.auth.AppConfig;
import app.util.ParamsBuilder;
import common.AppUtils;

/** A host goes live through the stand-in; a logged-in viewer opens the room from the list's intent and joins it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWatchTest {
    @BeforeClass
    public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass
    public static void stopServer() { StartFlowTest.stopServer(); }

    @Test
    public void viewerOpensHostsRoomAndJoins() throws Exception {
        new StartFlowTest().pointAtServer();
        JSONObject host = login("host1"), viewer = login("viewer1");
        JSONObject room = post("/live/livestream", Map.of("user_uid", host.getString("user_uid"), "session_id", host.getString("session_id"), "live_type", "0", "room_type", "0")).getJSONObject("data");
        UserPreferences.setUserUid(viewer.getString("user_uid"));
        UserPreferences.setUserId(viewer.getString("user_id"));
        UserPreferences.setNickname(viewer.getString("user_name"));
        UserPreferences.setSessionId(viewer.getString("session_id"));
        AppUtils.saveUserId(RuntimeEnvironment.getApplication(), viewer.getString("user_id"));
        AppUtils.saveUserUid(RuntimeEnvironment.getApplication(), viewer.getString("user_uid"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamPlaySlideActivity.class)
                .putExtra("url_api_live", room.getString("url_api_live")).putExtra("room_id", room.getString("room_id"))
                .putExtra("rtmp", room.getString("link_rtmp")).putExtra("smallpic", "").putExtra("room_type", "0")
                .putExtra("user_id", host.getString("user_id")).putExtra("position", 0);
        LiveStreamPlaySlideActivity live = Robolectric.buildActivity(LiveStreamPlaySlideActivity.class, intent).setup().get();
        JSONArray viewers = waitFor(() -> {
            JSONArray v = post("/live/viewusers", Map.of("room_id", room.optString("room_id"))).optJSONArray("data");
            return v != null && v.length() > 0 ? v : null;
        });
        show("live_watch", live);
        assertEquals(viewer.getString("user_id"), viewers.getJSONObject(0).getString("user_id"));
    }

    /** Registers the account with the login service and signs in to the backend as the app's login does. */
    static JSONObject login(String account) throws Exception {
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", account, "password", "0123456789abcdef0123456789abcdef", "confirmpassword", "0123456789abcdef0123456789abcdef",
                "email", account + "@example.com", "imei", "imei-" + account, "Key", System.getProperty("vgame.apiSecret")));
        j.put("validatekey_v2", String.join("", j.values()));
        JSONObject sdk = request("/account/register", new JSONObject(j).toString(), "application/json");
        return post("/Login/OtherLoginAccount", Map.of("account", sdk.getString("userid"), "imei", "imei-" + account, "my_name", account)).getJSONObject("data");
    }

    static JSONObject post(String path, Map<String, String> fields) {
        HashMap<String, String> p = new HashMap<>(fields);
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder form = new StringBuilder();
        p.forEach((k, v) -> form.append(form.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        try {
            return request(path, form.toString(), "application/x-www-form-urlencoded");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject request(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StartFlowTest.port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
