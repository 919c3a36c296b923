package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.View;

import com.telteto.vgame.R;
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
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.config.SessionPrefs;
import app.util.ParamsBuilder;
import app.util.Prefs;
import app.util.UrlSigner;

/** Screens of a logged-in user's "Me" area against the backend stand-in: settings, another user's profile, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {
    @BeforeClass
    public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass
    public static void stopServer() { StubServer.stop(); }

    @Before
    public void pointAtServer() {
        new StartFlowTest().pointAtServer();
        // the API addresses the start screen sets from the stored config
        com.telteto.vgame.data.UrlConfig.setFallbackUrl("http://127.0.0.1:" + StartFlowTest.port);
        app.config.UrlConfig.INSTANCE.saveLoginUrl("http://127.0.0.1:" + StartFlowTest.port);
    }

    /** Registers an account with the stand-in's login service; returns its user id. */
    static String register(String account) throws Exception {
        Map<String, String> j = new java.util.TreeMap<>(Map.of("acc_name", account, "Key", "dev-secret", "password", "0123456789abcdef0123456789abcdef",
                "confirmpassword", "0123456789abcdef0123456789abcdef", "email", account + "@example.org", "imei", "a1b2c3d4e5f60718"));
        j.put("validatekey_v2", String.join("", j.values()));
        return http("/account/register", new JSONObject(j).toString(), "application/json").getString("userid");
    }

    /** Logs the account in with the app's signed params and stores the session as a successful login does. */
    static void login(String account) throws Exception {
        String id = register(account);
        HashMap<String, String> p = UrlSigner.buildBaseParams();
        p.put("account", id);
        p.put("imei", "a1b2c3d4e5f60718");
        JSONObject data = post("/Login/OtherLoginAccount", p).getJSONObject("data");
        SessionPrefs.setUserUid(data.getString("user_uid"));
        SessionPrefs.setUserId(data.getString("user_id"));
        SessionPrefs.setNickname(data.getString("user_name"));
        SessionPrefs.setSessionId(data.getString("session_id"));
    }

    /** Posts the params signed as the app signs them (with the stored session). */
    static JSONObject post(String path, HashMap<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : ParamsBuilder.addCommonParams(params).entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return http(path, form.toString(), "application/x-www-form-urlencoded");
    }

    static JSONObject http(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StartFlowTest.port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void togglingTimelineNotificationsIsStoredByTheServer() throws Exception {
        login("setter");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        show("setting", setting);
        View toggle = setting.findViewById(R.id.switch_buttom_timeline);
        String before = post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("is_notification");
        toggle.performClick();
        String expected = before.equals("1") ? "0" : "1";
        waitFor(() -> {
            try {
                return post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("is_notification").equals(expected) ? true : null;
            } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void anotherUsersProfileShowsTheNameAndFollowIsHeldByTheServer() throws Exception {
        String other = register("dancer");
        login("fan");
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class).putExtra("uid", other);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, open).setup().get();
        android.widget.TextView name = profile.findViewById(R.id.detailsName);
        waitFor(() -> name != null && name.getText().toString().equals("dancer") ? true : null);
        show("profile", profile);
        profile.findViewById(R.id.imgFollow).performClick();
        HashMap<String, String> p = UrlSigner.buildBaseParams();
        p.put("other_user_id", other);
        waitFor(() -> {
            try { return post("/Userinfo/getUserDetailinfo_v2", new HashMap<>(p)).getJSONObject("data").getString("isfollow").equals("1") ? true : null; }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }
}
