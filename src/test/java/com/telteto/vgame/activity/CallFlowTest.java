package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telteto.vgame.R;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.stub.TestUsers;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppState;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * One-to-one calls: a viewer with coins calls a VJ from the VJ's profile, the VJ's answer (played through the RTC
 * and backend stand-ins) starts billing, the caller hangs up and the call log lists the call; the VJ's app rings
 * on the call-start push and answers; a declined call ends at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallFlowTest {
    @BeforeClass public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass public static void stopServer() { StartFlowTest.stopServer(); }

    Application app;
    String[] vj, viewer;

    @Before public void users() {
        new StartFlowTest().pointAtServer();
        UrlConfig.setFallbackUrl("http://127.0.0.1:" + StartFlowTest.port);
        UrlConfig.setSiteUrl("http://127.0.0.1:" + StartFlowTest.port);
        app = RuntimeEnvironment.getApplication();
        // a fresh process: no call screen open, no call service running
        VideoServiceActivity.isVideoOpen = false;
        CallEndService.isRunning = false;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        vj = TestUsers.add("Vicky", "user_gold", "10");
        viewer = TestUsers.add("Val");
        TestUsers.set(vj[0], true, 0);
        TestUsers.set(viewer[0], false, 100);
    }

    @Test
    public void viewerCallsVjFromProfileVjAnswersBillingRunsCallEndsAndIsLogged() throws Exception {
        PrivateChatTest.signIn(viewer, "Val");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent open = new Intent(app, ProfileDetailActivity.class).putExtra("uid", vj[0]);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, open).setup().get();
        View call = waitFor(() -> profile.feedFragment.getAuthDetailBean() == null ? null : profile.findViewById(R.id.imgVideoCall));
        call.performClick();
        Dialog confirm = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnCall).isEnabled() && !text(d.findViewById(R.id.tvBaseCall)).isEmpty() ? d : null;
        });
        show("call_confirm", profile);
        confirm.findViewById(R.id.btnCall).performClick();
        Intent service = waitFor(() -> nextService());
        CallEndService caller = Robolectric.buildService(CallEndService.class, service).create().startCommand(0, 1).get();
        Intent screen = waitFor(() -> next(VideoServiceActivity.class));
        VideoServiceActivity video = Robolectric.buildActivity(VideoServiceActivity.class, screen).setup().get();
        show("call_ringing", video);

        // the VJ's side: its app joins the call at the backend and its RTC engine joins the channel
        TestUsers.join(vj, service.getStringExtra("group_id"));
        List<Integer> seen = new ArrayList<>();
        RtcEngine vjEngine = RtcEngine.create(app, "vj", new IRtcEngineEventHandler() {
            @Override public void onUserJoined(int uid, int elapsed) { seen.add(uid); }
            @Override public void onUserOffline(int uid, int reason) { seen.add(-uid); }
        });
        vjEngine.joinChannel("", service.getStringExtra("channel_name"), Integer.parseInt(vj[0]), new ChannelMediaOptions());
        waitFor(() -> TestUsers.coins(viewer[0]) == 90 ? true : null);
        assertEquals("start", TestUsers.lastCallState(viewer[0]));
        assertEquals(10, TestUsers.income(vj[0]));
        show("call_connected", video);

        video.findViewById(R.id.hangup).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        if (end != confirm && end.isShowing()) end.findViewById(R.id.commit).performClick();
        waitFor(() -> "end".equals(TestUsers.lastCallState(viewer[0])) ? true : null);
        waitFor(() -> seen.contains(-Integer.parseInt(viewer[0])) || video.isFinishing() ? true : null);

        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        waitFor(() -> TimelineFlowTest.find(log.getWindow().getDecorView(), "Vicky"));
        show("call_log", log);
    }

    @Test
    public void vjAppRingsOnThePushAnswersAndADeclinedCallEnds() throws Exception {
        String group = TestUsers.call(viewer, vj[0], "1");
        List<Integer> seen = new ArrayList<>();
        RtcEngine callerEngine = RtcEngine.create(app, "viewer", new IRtcEngineEventHandler() {
            @Override public void onUserJoined(int uid, int elapsed) { seen.add(uid); }
        });
        callerEngine.joinChannel("", "call_" + group, Integer.parseInt(viewer[0]), new ChannelMediaOptions());
        PrivateChatTest.signIn(vj, "Vicky");
        AppState.isAppRunning = true;
        assertEquals(1, FirebaseMessaging.deliver(app, "http://127.0.0.1:" + StartFlowTest.port, vj[0]));
        Intent service = waitFor(() -> nextService());
        Robolectric.buildService(CallEndService.class, service).create().startCommand(0, 1);
        Intent screen = waitFor(() -> next(VideoServiceActivity.class));
        VideoServiceActivity video = Robolectric.buildActivity(VideoServiceActivity.class, screen).setup().get();
        show("call_incoming", video);
        assertEquals("ring", TestUsers.lastCallState(vj[0]));
        video.findViewById(R.id.answer).performClick();
        waitFor(() -> seen.contains(Integer.parseInt(vj[0])) ? true : null);
        callerEngine.leaveChannel();
    }

    @Test
    public void declinedCallEndsAtTheStandIn() throws Exception {
        String group = TestUsers.call(viewer, vj[0], "2");
        PrivateChatTest.signIn(vj, "Vicky");
        AppState.isAppRunning = false;
        assertEquals(1, FirebaseMessaging.deliver(app, "http://127.0.0.1:" + StartFlowTest.port, vj[0]));
        android.app.Notification ringing = waitFor(() -> shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getAllNotifications().stream().filter(n -> android.app.Notification.CATEGORY_CALL.equals(n.category)).findFirst().orElse(null));
        android.app.Notification.Action decline = ringing.actions[0];
        assertNotNull(decline);
        decline.actionIntent.send();
        waitFor(() -> "end".equals(TestUsers.lastCallState(viewer[0])) ? true : null);
        assertEquals(group, TestUsers.lastCallId(viewer[0]));
    }

    Intent next(Class<?> activity) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) return i;
        return null;
    }

    Intent nextService() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(CallEndService.class.getName())) return i;
        return null;
    }

    static String text(View v) { return v instanceof TextView ? ((TextView) v).getText().toString() : ""; }
}
