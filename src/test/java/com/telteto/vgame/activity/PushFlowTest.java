package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.MainScreenTest.find;
import static com.telteto.vgame.activity.MainScreenTest.http;
import static com.telteto.vgame.activity.MainScreenTest.login;
import static com.telteto.vgame.activity.MainScreenTest.openMain;
import static com.telteto.vgame.activity.LiveWatchTest.post;
import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;



import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.stub.TestUsers;



import org.json.JSONObject;

import app.auth.Md5Hasher;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pushes and announcements from the app's start: a fan follows a host from the host's profile (the host's app is told
 * of the profile view), the host goes live and the fan's app posts the live notification, which opens the room, then
 * the host's new clip is notified; an operator's announcement shows in the Me tab's announcement list; a caller starts
 * one of the operator's games from the call screen's game sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushFlowTest {
    @BeforeClass public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass public static void stopServer() { MainScreenTest.stopServer(); }

    @Before public void pointAtServer() {
        new MainScreenTest().pointAtServer();
        // a fresh process: no call screen open, no call service running
        VideoServiceActivity.isVideoOpen = false;
        CallEndService.isRunning = false;
    }

    @Test
    public void fanFollowsHostFromProfileAndIsToldOfTheHostsLiveAndClip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject host = login("pushhost"), fan = login("pushfan");
        signIn(fan);
        openMain();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class,
                new Intent(app, ProfileDetailActivity.class).putExtra("uid", host.getString("user_id"))).setup().get();
        waitFor(() -> profile.feedFragment.getAuthDetailBean() == null ? null : profile.<android.view.View>findViewById(R.id.imgFollow)).performClick();
        waitFor(() -> "1".equals(post("/userinfo/CheckFollowMe", host, "user_id", fan.optString("user_id")).optJSONObject("data").optString("is_follow_me")) ? true : null);

        // the host goes live; its live screen asks the backend to tell the followers
        String room = post("/live/livestream", host, "live_type", "0", "room_type", "0").getJSONObject("data").getString("room_id");
        post("/live/SendPushFollowMe", host, "room_id", room);
        String base = MainScreenTest.base;
        assertEquals(1, FirebaseMessaging.deliver(app, base, fan.getString("user_id")));
        Notification live = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(host.getString("user_id") + "999"));
        assertEquals("pushhost is live", String.valueOf(live.extras.getCharSequence(Notification.EXTRA_TEXT)));
        live.contentIntent.send();
        Robolectric.buildActivity(MainActivity.class, waitFor(() -> LoginFlowTest.started(MainActivity.class))).setup();
        assertEquals(room, waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class)).getStringExtra("room_id"));

        // the host uploads a clip as the app's upload sends it; the fan's app is told
        okhttp3.RequestBody clip = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("user_uid", host.getString("user_uid"))
                .addFormDataPart("chksum", Md5Hasher.md5(host.getString("user_uid") + "dev-salt")).addFormDataPart("video_title", "first")
                .addFormDataPart("file", "clip.mp4", okhttp3.RequestBody.create(new byte[]{1, 2, 3}, okhttp3.MediaType.parse("video/mp4"))).build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(base + "/PlayPlay/app_upload").post(clip).build()).execute().close();
        assertEquals(1, FirebaseMessaging.deliver(app, base, fan.getString("user_id")));
        Notification newClip = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(host.getString("user_id")) + 666);
        assertEquals("pushhost posted a new clip", String.valueOf(newClip.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the host's app is told that the fan viewed the profile
        assertEquals(1, FirebaseMessaging.deliver(app, base, host.getString("user_id")));
        waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .filter(n -> "pushfan viewed your profile".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null));
    }

    @Test
    public void operatorsAnnouncementShowsInTheMeTabsAnnouncementList() throws Exception {
        http("/admin/announce", "announce_message=Maintenance+tonight", "application/x-www-form-urlencoded");
        signIn(login("reader"));
        MainActivity main = openMain();
        main.findViewById(R.id.tab_5).performClick();
        waitFor(() -> main.findViewById(R.id.notify) != null && main.findViewById(R.id.notify).hasOnClickListeners() ? main.<android.view.View>findViewById(R.id.notify) : null).performClick();
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class, waitFor(() -> LoginFlowTest.started(AnnounceActivity.class))).setup().get();
        waitFor(() -> find(list.getWindow().getDecorView(), "Maintenance tonight"));
        show("announcements", list);
    }

    /** What LoginActivity stores for a signed-in user. */
    static void signIn(JSONObject me) throws Exception {
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setNickname(me.getString("user_name"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));
    }
}
