package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;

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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.auth.AppConfig;
import app.util.ParamsBuilder;

/** Jobs 44-46: another user's post shows in the timeline, and the logged-in user comments on it and likes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineFlowTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        StartFlowTest.startServer();
        port = StartFlowTest.port;
    }

    @AfterClass
    public static void stopServer() {
        StartFlowTest.stopServer();
    }

    JSONObject me, poster;
    String postId;

    @Before
    public void loginAndPost() throws Exception {
        new StartFlowTest().pointAtServer();
        UrlConfig.setFallbackUrl("http://127.0.0.1:" + port);
        me = login("viewer" + System.nanoTime());
        poster = login("poster" + System.nanoTime());
        postId = post(poster, "/Userinfo/addAlbum", "title", "Sunset at the beach", "img", "").getJSONObject("data").getString("id_img");
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
    }

    @Test
    public void anotherUsersPostShowsInTheirTimeline() throws Exception {
        TimeLineActivity screen = openTimeline();
        show("timeline", screen);
        TextView title = waitFor(() -> (TextView) find(screen.getWindow().getDecorView(), "Sunset at the beach"));
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void commentGoesToTheServer() throws Exception {
        TimeLineActivity timeline = openTimeline();
        View row = waitFor(() -> find(timeline.getWindow().getDecorView(), "Sunset at the beach"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent next = waitFor(() -> shadowOf(timeline).getNextStartedActivity());
        CommentTimeLineActivity screen = Robolectric.buildActivity(CommentTimeLineActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.editTextMsg)).setText("Lovely colours");
        screen.findViewById(R.id.sendMsg).performClick();
        JSONObject list = waitFor(() -> { JSONObject l = comments(); return l.optJSONArray("data") != null && l.optJSONArray("data").length() > 0 ? l : null; });
        assertEquals("Lovely colours", list.getJSONArray("data").getJSONObject(0).getString("comment"));
        assertEquals(me.getString("user_id"), list.getJSONArray("data").getJSONObject(0).getString("user_id"));
        show("comment", screen);
    }

    @Test
    public void likeGoesToTheServer() throws Exception {
        TimeLineActivity screen = openTimeline();
        waitFor(() -> find(screen.getWindow().getDecorView(), "Sunset at the beach"));
        screen.findViewById(R.id.imgHeart).performClick();
        JSONObject likes = waitFor(() -> { JSONObject l = call(me, "/Userinfo/view_like", "id_img", postId); return "1".equals(l.optString("like")) ? l : null; });
        assertEquals(me.getString("user_id"), likes.getJSONArray("data").getJSONObject(0).getString("user_id"));
        show("liked", screen);
    }

    @Test
    public void posterSeesTheCommentInTimelineNotifications() throws Exception {
        call(me, "/Userinfo/imgList_Comment_Add", "id_img", postId, "comment", "Great shot");
        UserPreferences.setUserUid(poster.getString("user_uid"));
        UserPreferences.setUserId(poster.getString("user_id"));
        UserPreferences.setSessionId(poster.getString("session_id"));
        NotificationAllActivity screen = Robolectric.buildActivity(NotificationAllActivity.class).setup().get();
        waitFor(() -> find(screen.getWindow().getDecorView(), "Great shot"));
        assertEquals(me.getString("user_name"), ((TextView) screen.findViewById(R.id.mTvName)).getText().toString());
        show("notifications", screen);
    }

    TimeLineActivity openTimeline() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TimeLineActivity.class).putExtra("OtherUid", poster.getString("user_id")).putExtra("keys", "");
        return Robolectric.buildActivity(TimeLineActivity.class, i).setup().get();
    }

    JSONObject comments() {
        return call(me, "/Userinfo/imgList_Comment_List", "id_img", postId);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) { View f = find(g.getChildAt(k), text); if (f != null) return f; }
        return null;
    }

    /** Registers an account with the login service and logs it in through /Login/OtherLoginAccount; returns the login data. */
    static JSONObject login(String account) throws Exception {
        String pwd = AppConfig.computeHash(account).substring(0, 32);
        JSONObject reg = new JSONObject().put("acc_name", account).put("Key", "dev-secret").put("password", pwd).put("confirmpassword", pwd)
                .put("email", account + "@mail.test").put("imei", "imei-" + account).put("account_type", "cp");
        HashMap<String, String> values = new HashMap<>();
        for (java.util.Iterator<String> k = reg.keys(); k.hasNext(); ) { String key = k.next(); values.put(key, reg.getString(key)); }
        reg.put("validatekey_v2", ParamsBuilder.joinParamValues(values));
        JSONObject sdk = new JSONObject(http("/account/register", reg.toString(), "application/json"));
        JSONObject answer = signed(null, "/Login/OtherLoginAccount", "account", sdk.getString("userid"), "imei", "imei-" + account);
        return answer.getJSONObject("data");
    }

    static JSONObject call(JSONObject user, String path, String... kv) {
        try { return signed(user, path, kv); } catch (Exception e) { throw new AssertionError(e); }
    }

    static JSONObject post(JSONObject user, String path, String... kv) throws Exception {
        return signed(user, path, kv);
    }

    /** A form signed as ParamsBuilder signs it (validatekey_v2 over the ordered values), as the user given. */
    static JSONObject signed(JSONObject user, String path, String... kv) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        for (int k = 0; k < kv.length; k += 2) p.put(kv[k], kv[k + 1]);
        if (user != null) { p.put("user_uid", user.getString("user_uid")); p.put("session_id", user.getString("session_id")); }
        p.put("tssid", AppConfig.getCurrentTimestampGmt7());
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        JSONObject r = new JSONObject(http(path, body.toString(), "application/x-www-form-urlencoded"));
        assertTrue(path + " " + r, "1001".equals(r.optString("ret")));
        return r;
    }

    static String http(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }
}
