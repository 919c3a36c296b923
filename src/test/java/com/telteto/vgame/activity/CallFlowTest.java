package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telteto.vgame.R;
import app.adapter.FragmentTabAdapter;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.ServiceCallbacks;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.AppState;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * One-to-one calls: a viewer with coins calls a VJ from the VJ's profile (video, then voice), the VJ's answer
 * (played through the RTC and backend stand-ins) starts billing, the caller hangs up and rates the call, and the
 * call log lists the calls by type and its bin deletes them by type; the VJ sets call prices, status, call types and
 * layout, which the caller meets and which stay; a caller out of coins is cut off; the VJ's app rings on the call-start
 * push, answers and hangs up; a declined call ends at the stand-in.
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
        // a fresh process: no call screen open, no call service running, nobody listening for a call's end (a screen
        // or service left by an earlier test would otherwise hear, or end, this test's call)
        VideoServiceActivity.isVideoOpen = false;
        CallEndService.isRunning = false;
        CallEndService.instance = null;
        ServiceCallbacks.serviceListener = null;
        ServiceCallbacks.callListener = null;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        vj = TestUsers.add("Vicky", "user_gold", "10");
        viewer = TestUsers.add("Val");
        TestUsers.set(vj[0], true, 0);
        TestUsers.set(viewer[0], false, 100);
    }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Test
    public void viewerCallsVjFromProfileVideoThenVoiceVjAnswersBillingRunsRatingIsStoredAndLogged() throws Exception {
        PrivateChatTest.signIn(viewer, "Val");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent open = new Intent(app, ProfileDetailActivity.class).putExtra("uid", vj[0]);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, open).setup().get();
        // video: 10 coins a minute, rated 3 stars; voice: 5 coins a minute, rated 5
        callAndRate(profile, false, 90, 3);
        callAndRate(profile, true, 85, 5);
        assertEquals(15, TestUsers.income(vj[0]));

        // the call log by type: the VJ received both calls and missed a third
        TestUsers.call(viewer, vj[0], "1");
        PrivateChatTest.signIn(vj, "Vicky");
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        waitFor(() -> count(log.getReceivedTabFragment().getView(), "Val") == 2 ? true : null);
        assertEquals(1, count(log.getMissedTabFragment().getView(), "Val"));
        show("call_log", log);
        // the bin's "Missed calls" deletes the missed call alone, "All calls" the rest
        deleteLogs(log, R.string.text_miss_call);
        waitFor(() -> count(log.getMissedTabFragment().getView(), "Val") == 0 ? true : null);
        waitFor(() -> TestUsers.loggedCalls(vj[0]) == 2 ? true : null);
        deleteLogs(log, R.string.text_call_all);
        waitFor(() -> TestUsers.loggedCalls(vj[0]) == 0 ? true : null);
    }

    /** Taps the call log's bin and, in its sheet, the choice of these words. */
    static void deleteLogs(CallLogActivity log, int words) throws Exception {
        log.findViewById(R.id.imgDelete).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        MainScreenTest.find(sheet.getWindow().getDecorView(), log.getString(words)).performClick();
        waitFor(() -> sheet.isShowing() ? null : true);
    }

    /** Calls the VJ from the profile's call button, plays the VJ's answer, waits for the first minute's billing, hangs up and rates the call. */
    void callAndRate(ProfileDetailActivity profile, boolean voice, long coinsLeft, int stars) throws Exception {
        Dialog confirm = confirm(profile);
        assertEquals(View.GONE, confirm.findViewById(R.id.linearNoCall).getVisibility());
        if (voice) confirm.findViewById(R.id.mainLinearCall).performClick();
        show(voice ? "call_confirm_voice" : "call_confirm", profile);
        confirm.findViewById(R.id.btnCall).performClick();
        Intent service = waitFor(() -> nextService());
        assertEquals(voice ? "2" : "1", service.getStringExtra("type_call"));
        ServiceController<CallEndService> caller = Robolectric.buildService(CallEndService.class, service).create().startCommand(0, 1);
        Intent screen = waitFor(() -> next(VideoServiceActivity.class));
        ActivityController<VideoServiceActivity> controller = Robolectric.buildActivity(VideoServiceActivity.class, screen).setup();
        VideoServiceActivity video = controller.get();
        if (!voice) show("call_ringing", video);

        // the VJ's side: its app joins the call at the backend and its RTC engine joins the channel
        TestUsers.join(vj, service.getStringExtra("group_id"));
        List<Integer> seen = new ArrayList<>();
        RtcEngine vjEngine = RtcEngine.create(app, "vj", new IRtcEngineEventHandler() {
            @Override public void onUserJoined(int uid, int elapsed) { seen.add(uid); }
            @Override public void onUserOffline(int uid, int reason) { seen.add(-uid); }
        });
        vjEngine.joinChannel("", service.getStringExtra("channel_name"), Integer.parseInt(vj[0]), new ChannelMediaOptions());
        waitFor(() -> TestUsers.coins(viewer[0]) == coinsLeft ? true : null);
        assertEquals("start", TestUsers.lastCallState(viewer[0]));
        // the call screen counts the connected time; a hang-up after it leads to the review screen
        waitFor(() -> video.callDuration > 0 ? true : null);
        show(voice ? "call_connected_voice" : "call_connected", video);

        video.findViewById(R.id.hangup).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        if (end != confirm && end.isShowing() && end.findViewById(R.id.commit) != null) end.findViewById(R.id.commit).performClick();
        Intent rate = waitFor(() -> next(ReviewAllCallActivity.class));
        ReviewAllCallActivity review = Robolectric.buildActivity(ReviewAllCallActivity.class, rate).setup().get();
        waitFor(() -> "end".equals(TestUsers.lastCallState(viewer[0])) && review.findViewById(R.id.btnSendData).isEnabled() ? true : null);
        waitFor(() -> seen.contains(-Integer.parseInt(viewer[0])) || video.isFinishing() ? true : null);
        review.findViewById(stars == 3 ? R.id.imgStarRate3 : R.id.imgStarRate5).performClick();
        if (!voice) show("call_review", review);
        review.findViewById(R.id.btnSendData).performClick();
        waitFor(() -> TestUsers.lastCallScore(viewer[0]) == stars ? true : null);
        vjEngine.leaveChannel();
        // as the system does once the screen has finished and the service has stopped itself
        controller.pause().stop().destroy();
        caller.destroy();
    }

    @Test
    public void vjSetsCallPricesAndStatusWhichTheCallerMeetsAndTooFewCoinsAreRefused() throws Exception {
        TestUsers.set(viewer[0], false, 20);
        PrivateChatTest.signIn(vj, "Vicky");
        EditGoldActivity gold = Robolectric.buildActivity(EditGoldActivity.class).setup().get();
        EditText video = waitFor(() -> { EditText e = gold.findViewById(R.id.etVdoCallAllInMore); return android.text.TextUtils.isEmpty(e.getHint()) ? null : e; }); // the hint comes with the stand-in's prices
        type(video, "30");
        gold.findViewById(R.id.commitCallVdo).performClick();
        waitFor(() -> "30".equals(TestUsers.field(vj[0], "user_gold")) ? true : null);
        type(gold.findViewById(R.id.etGetCallSoundAllInMore), "8");
        gold.findViewById(R.id.commitCallSound).performClick();
        waitFor(() -> "8".equals(TestUsers.field(vj[0], "user_voice_gold")) ? true : null);
        waitFor(() -> TestUsers.field(vj[0], "user_label_gold") != null ? true : null); // the label prices the screen derives from a voice price and sends after it are taken
        show("call_prices", gold);

        // the viewer's confirm dialog shows the new prices; with 20 coins the video call (30) is refused
        PrivateChatTest.signIn(viewer, "Val");
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, new Intent(app, ProfileDetailActivity.class).putExtra("uid", vj[0])).setup().get();
        Dialog confirm = confirm(profile);
        assertTrue(text(confirm.findViewById(R.id.tvBaseCall)).contains("30"));
        confirm.findViewById(R.id.mainLinearCall).performClick();
        assertTrue(text(confirm.findViewById(R.id.tvBaseCall)).contains("8"));
        confirm.findViewById(R.id.mainLinearCall).performClick();
        confirm.findViewById(R.id.btnCall).performClick();
        waitFor(() -> "Not enough coupons".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertNull(nextService());
        assertEquals(20, TestUsers.coins(viewer[0]));

        PrivateChatTest.signIn(vj, "Vicky");
        // voice calls off and the horizontal layout stay when the screen opens again
        ((CompoundButton) gold.findViewById(R.id.switchBtnCallSound)).setChecked(false);
        waitFor(() -> "2".equals(TestUsers.field(vj[0], "is_user_call_voice")) ? true : null);
        gold.findViewById(R.id.imgTypeCall).performClick();
        Dialog layouts = ShadowDialog.getLatestDialog();
        layouts.findViewById(R.id.imgEditGoldHorizontal).performClick();
        layouts.findViewById(R.id.commit).performClick();
        waitFor(() -> "2".equals(TestUsers.field(vj[0], "type_call_label")) ? true : null);
        EditGoldActivity reopened = Robolectric.buildActivity(EditGoldActivity.class).setup().get();
        waitFor(() -> android.text.TextUtils.isEmpty(((EditText) reopened.findViewById(R.id.etVdoCallAllInMore)).getHint()) ? null : true);
        assertEquals(false, ((CompoundButton) reopened.findViewById(R.id.switchBtnCallSound)).isChecked());
        assertEquals(true, ((CompoundButton) reopened.findViewById(R.id.switchBtnVdoCall)).isChecked());
        assertEquals(shadowOf(reopened.getDrawable(R.mipmap.btn_edit_gold_horizontal_selected)).getCreatedFromResId(),
                shadowOf(((android.widget.ImageView) reopened.findViewById(R.id.imgTypeCall)).getDrawable()).getCreatedFromResId());

        // the VJ switches calls off: the caller's dialog refuses the call
        ((CompoundButton) gold.findViewById(R.id.switchSettingPrice)).setChecked(false);
        waitFor(() -> "3".equals(TestUsers.field(vj[0], "state")) ? true : null);
        PrivateChatTest.signIn(viewer, "Val");
        Dialog refused = confirm(profile);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.linearNoCall).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.btnCall).getVisibility());
        show("call_refused", profile);
    }

    /** In a call the caller opens the game sheet from the call's game button: a game made for two is created for the call, one played at once shows its page. */
    @Test
    public void gamesPickedFromTheCallsSheetReachTheStandInAndShow() throws Exception {
        MeJobsTest.http("/admin/game", "name=Chess&game_type=1&play_type=1", "application/x-www-form-urlencoded");
        MeJobsTest.http("/admin/game", "name=Dice&game_type=1&play_type=2", "application/x-www-form-urlencoded");
        PrivateChatTest.signIn(viewer, "Val");
        Robolectric.buildActivity(MainActivity.class).setup();
        Call call = callVj();
        VideoServiceActivity video = call.controller().get();
        View games = waitFor(() -> video.findViewById(R.id.layoutGame).isShown() ? video.findViewById(R.id.ivGame) : null); // the config opens games in calls
        games.performClick();
        View chess = waitFor(() -> sheetItem(video, "Chess"));
        show("call_games", video);
        chess.performClick();
        waitFor(() -> "1".equals(players("Chess")) ? true : null); // created for the call at the stand-in
        sheetItem(video, "Dice").performClick();
        waitFor(() -> video.findViewById(R.id.parentWebView).isShown() ? true : null);
        show("call_game_page", video);
        assertEquals("1", players("Dice"));
        games.performClick(); // the game button closes the page
        assertEquals(false, video.findViewById(R.id.parentWebView).isShown());
        video.findViewById(R.id.hangup).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        if (end.isShowing() && end.findViewById(R.id.commit) != null) end.findViewById(R.id.commit).performClick();
        waitFor(() -> video.isFinishing() ? true : null);
        call.end();
    }

    /** A caller with coins for two minutes and a half: after two minutes' charges the coin panel shows the coins spent and left; the third minute can't be paid, and the stand-in's end closes the call screen. */
    @Test
    public void theCoinPanelFollowsEachMinuteAndACallerOutOfCoinsIsCutOff() throws Exception {
        TestUsers.set(viewer[0], false, 25);
        PrivateChatTest.signIn(viewer, "Val");
        MainScreenTest.openMain(); // the start connects the chat socket, on which the stand-in ends the call
        Call call = callVj();
        VideoServiceActivity video = call.controller().get();
        waitMinutes(() -> TestUsers.coins(viewer[0]) == 5 ? true : null);
        waitFor(() -> "20".equals(text(video.findViewById(R.id.tvCoupon))) && "5".equals(text(video.findViewById(R.id.tvBalance))) ? true : null);
        show("call_coins", video);
        waitMinutes(() -> "end".equals(TestUsers.lastCallState(viewer[0])) ? true : null);
        waitFor(() -> video.isFinishing() ? true : null); // at once, not at the app's own deadline 51 s after an unanswered charge
        call.end();
    }

    /** A call the viewer makes from the VJ's profile: its service and screen, with the VJ at the backend and in the RTC channel. */
    record Call(ServiceController<CallEndService> caller, ActivityController<VideoServiceActivity> controller, RtcEngine vjEngine) {
        void end() {
            vjEngine.leaveChannel();
            controller.pause().stop().destroy();
            caller.destroy();
        }
    }

    Call callVj() throws Exception {
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, new Intent(app, ProfileDetailActivity.class).putExtra("uid", vj[0])).setup().get();
        confirm(profile).findViewById(R.id.btnCall).performClick();
        Intent service = waitFor(() -> nextService());
        ServiceController<CallEndService> caller = Robolectric.buildService(CallEndService.class, service).create().startCommand(0, 1);
        ActivityController<VideoServiceActivity> controller = Robolectric.buildActivity(VideoServiceActivity.class, waitFor(() -> next(VideoServiceActivity.class))).setup();
        TestUsers.join(vj, service.getStringExtra("group_id"));
        RtcEngine vjEngine = RtcEngine.create(app, "vj", new IRtcEngineEventHandler() { });
        vjEngine.joinChannel("", service.getStringExtra("channel_name"), Integer.parseInt(vj[0]), new ChannelMediaOptions());
        return new Call(caller, controller, vjEngine);
    }

    /** waitFor over a call's minutes (its timer runs on the clock). */
    static <T> T waitMinutes(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; ; i++) try { return waitFor(value); } catch (AssertionError e) { if (i == 4) throw e; }
    }

    /** The tappable tile of the game of that name in the call's game sheet. */
    static View sheetItem(VideoServiceActivity video, String name) {
        for (androidx.fragment.app.Fragment f : video.getSupportFragmentManager().getFragments()) {
            View v = f instanceof androidx.fragment.app.DialogFragment && f.getView() != null ? MainScreenTest.find(f.getView(), name) : null;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) return v;
        }
        return null;
    }

    /** The stand-in's count of the players of the call's game of that name. */
    static String players(String game) {
        try {
            org.json.JSONArray list = MeJobsTest.post("/Game/list_game", new java.util.HashMap<>(java.util.Map.of("game_type", "1"))).getJSONArray("data");
            for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("name").equals(game)) return list.getJSONObject(i).getString("player");
            return null;
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Taps the profile's call button and waits for the confirm dialog's answer from pre_check_call. */
    static Dialog confirm(ProfileDetailActivity profile) throws Exception {
        // the dialogs shown so far, the suggestions shown after an earlier call among them
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        View call = waitFor(() -> profile.feedFragment.getAuthDetailBean() == null ? null : profile.findViewById(R.id.imgVideoCall));
        call.performClick();
        return waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View loading = d.findViewById(R.id.layout_loading);
                if (!before.contains(d) && d.isShowing() && loading != null && loading.getVisibility() == View.GONE) return d;
            }
            return null;
        });
    }

    /** Types a price as a user does: focus, text, focus elsewhere (the screen moves the text into the hint that its commit sends). */
    static void type(EditText input, String price) {
        input.requestFocus();
        input.setText(price);
        input.clearFocus();
    }

    static int count(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return 1;
        int n = 0;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) n += count(((ViewGroup) v).getChildAt(k), text);
        return n;
    }

    @Test
    public void vjAppRingsOnThePushAnswersAndADeclinedCallEnds() throws Exception {
        String group = TestUsers.call(viewer, vj[0], "1");
        List<Integer> seen = new ArrayList<>();
        RtcEngine callerEngine = RtcEngine.create(app, "viewer", new IRtcEngineEventHandler() {
            @Override public void onUserJoined(int uid, int elapsed) { seen.add(uid); }
            @Override public void onUserOffline(int uid, int reason) { seen.add(-uid); }
        });
        callerEngine.joinChannel("", "call_" + group, Integer.parseInt(viewer[0]), new ChannelMediaOptions());
        PrivateChatTest.signIn(vj, "Vicky");
        AppState.isAppRunning = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, FirebaseMessaging.deliver(app, "http://127.0.0.1:" + StartFlowTest.port, vj[0]));
        Intent service = waitFor(() -> nextService());
        ServiceController<CallEndService> callee = Robolectric.buildService(CallEndService.class, service).create().startCommand(0, 1);
        Intent screen = waitFor(() -> next(VideoServiceActivity.class));
        ActivityController<VideoServiceActivity> controller = Robolectric.buildActivity(VideoServiceActivity.class, screen).setup();
        VideoServiceActivity video = controller.get();
        show("call_incoming", video);
        assertEquals(app.getString(R.string.text_invite_you_to_video_chat), text(video.findViewById(R.id.tvInviteText))); // a video call rings with the video wording
        assertEquals("ring", TestUsers.lastCallState(vj[0]));
        video.findViewById(R.id.answer).performClick();
        waitFor(() -> seen.contains(Integer.parseInt(vj[0])) ? true : null);
        // the VJ hangs up: the call ends at the stand-in and, once the system has destroyed the stopped service, the caller's engine sees the VJ leave
        assertEquals("ring", TestUsers.lastCallState(vj[0]));
        waitFor(() -> video.callDuration > 0 ? true : null);
        video.findViewById(R.id.hangup).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        if (end != null && end.isShowing()) end.findViewById(R.id.commit).performClick();
        Robolectric.buildActivity(ReviewAllCallActivity.class, waitFor(() -> next(ReviewAllCallActivity.class))).setup();
        waitFor(() -> "end".equals(TestUsers.lastCallState(vj[0])) && shadowOf(callee.get()).isStoppedBySelf() ? true : null);
        controller.pause().stop().destroy();
        callee.destroy();
        waitFor(() -> seen.contains(-Integer.parseInt(vj[0])) ? true : null);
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
        // the VJ's call log lists it as missed, not as received
        CallLogActivity log = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        waitFor(() -> count(log.getMissedTabFragment().getView(), "Val") == 1 ? true : null);
        assertEquals(0, count(log.getReceivedTabFragment().getView(), "Val"));
        // and in the tab that opens first, "all calls"
        androidx.viewpager.widget.ViewPager tabs = log.findViewById(R.id.call_log_viewpager);
        assertEquals(app.getString(R.string.text_call_all), tabs.getAdapter().getPageTitle(tabs.getCurrentItem()).toString());
        assertEquals(1, count(((FragmentTabAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView(), "Val"));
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
