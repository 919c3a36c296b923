/*
 * Drives the live-room screen end to end under Robolectric against a local HTTP and socket server
 * that StartFlowTest starts once for the whole class. Before each test two new hosts and a viewer
 * register and sign in through login, and both hosts open rooms through /live/livestream. launch
 * then builds the room screen from the intent a room list sends, with both rooms in its pager
 * list. Tests act on the screen's views and then wait until the server (through post) or the view
 * tree (through find, screen and onScreen) shows the expected state. post and signed sign requests
 * the way the app does, and liveSocket lets extra viewers listen on a room's socket.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.service.OnlineService;
import com.telteto.vgame.stub.RoomOperator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import app.auth.AppConfig;
import app.auth.Md5Hasher;
import app.live.ChatSocketManager;
import app.util.Prefs;
import app.util.ParamsBuilder;
import common.AppUtils;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Watching a live room from the app's start: hosts go live through the stand-in, a signed-in viewer taps a room on the
 * home list, and each job of the room runs through the room's own controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWatchTest {
    /**
     * Shared by every test in the class and bumped by each use, so no two accounts made on the
     * long-lived server get the same name; a value of 3 from setup gives hosta3, hostb3 and
     * viewer3.
     */
    private static final AtomicInteger NAMES = new AtomicInteger();
    /**
     * Per-test fixtures: the login data of the three users and the livestream data of the two
     * rooms. Some tests replace room with a room opened again with other settings, and launch,
     * join and viewers then use the replacement.
     */
    private JSONObject host, host2, viewer, room, room2;

    /**
     * One server serves every test, so data left by earlier tests stays on it; that is why each
     * test's account names carry a fresh number.
     */
    @BeforeClass
    public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass
    public static void stopServer() { StartFlowTest.stopServer(); }

    /**
     * Runs before each test. The server URLs must be set before any login or livestream request,
     * and the hosts must log in before live() because live sends their user_uid and session_id.
     */
    @Before
    public void twoHostsLive() throws Exception {
        // pointAtServer is an instance method, so a throwaway StartFlowTest is built to call it.
        new StartFlowTest().pointAtServer();
        String base = "http://127.0.0.1:" + StartFlowTest.port;
        // as StartActivity does before the main screen opens, and with the base URLs that /Load/update hands out
        UrlConfig.setFallbackUrl(base);
        // The API, main and site bases all point at the same server, so every request the screen
        // makes reaches it, whichever base the request uses.
        UrlConfig.setApiUrl(base);
        UrlConfig.setMainUrl(base);
        UrlConfig.setSiteUrl(base);
        // One number per setup, so the three accounts of a test share a suffix.
        int n = NAMES.incrementAndGet();
        host = login("hosta" + n);
        host2 = login("hostb" + n);
        viewer = login("viewer" + n);
        // Both hosts use live type "0". launch lists room first and room2 second, so the screen
        // opens on room and an upward swipe reaches room2.
        room = live(host, "0");
        room2 = live(host2, "0");
    }

    /** The chat socket a test connects outlives it. */
    @After
    public void closeChatSocket() { ChatSocketManager.INSTANCE.disconnect(); }

    /**
     * Opens the first room, swipes up to the second and closes the screen. The server's viewer
     * lists show the viewer moving from room to room2 and then leaving room2.
     */
    @Test
    public void viewerOpensRoomFromHomeSwipesToSecondHostAndLeaves() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        show("live_watch", live);
        // screen joins every text in the window; the host's name appears in square brackets in the
        // room's top bar.
        assertTrue(screen(live).contains("[" + host.getString("user_name") + "]"));
        // once the pager takes a finger again after the join, a finger drags up the middle of the screen
        waitFor(() -> ((androidx.viewpager2.widget.ViewPager2) live.findViewById(R.id.vpVertical)).isUserInputEnabled() ? true : null);
        // Events go to the decor view so they pass through the whole window, as a real finger's
        // would.
        View root = live.getWindow().getDecorView();
        // Eleven events 20 ms apart: DOWN at i=0, MOVE for i=1..9 and UP at i=10, all at the
        // horizontal centre. y falls from 0.75 to 0.25 of the height (0.75 − 0.05·10), an upward
        // drag of half the screen.
        for (int i = 0; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(0, 20L * i, i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() * (0.75f - 0.05f * i), 0));
        // The swipe must both join room2 and leave room on the server; checking only one side
        // would pass if the screen joined without leaving.
        waitFor(() -> viewers(room2).contains(viewer.optString("user_id")) && !viewers(room).contains(viewer.optString("user_id")) ? true : null);
        waitFor(() -> screen(live).contains("[" + host2.optString("user_name") + "]") ? true : null);
        show("live_swiped", live);
        GoLiveTest.tap(live.findViewById(R.id.imgClose));
        // Closing must remove the viewer from room2's list and also finish the activity.
        waitFor(() -> !viewers(room2).contains(viewer.optString("user_id")) && live.isFinishing() ? true : null);
    }

    /** A viewer who opened the room from the play list leaves it with the back key. */
    @Test
    public void backKeyLeavesARoomOpenedFromThePlayList() throws Exception {
        // The extras are name-value pairs; ("from", "playplaylist") is added to the intent launch
        // builds.
        LiveStreamPlaySlideActivity live = launch("from", "playplaylist"); // as the play list's live page opens it
        // hasJoined is the screen's own flag for a completed join, checked together with the
        // server's viewer list.
        waitFor(() -> viewers(room).contains(viewer.optString("user_id")) && live.hasJoined ? true : null);
        // Only a key-down event is dispatched; the screen must leave the room on it.
        live.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        waitFor(() -> !viewers(room).contains(viewer.optString("user_id")) && live.isFinishing() ? true : null);
    }

    /** While the two hosts are in a PK, a room announcement on the PK socket shows in the viewer's chat. */
    @Test
    public void roomAnnouncementOnThePkSocketShowsInTheChat() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        // host2 invites host; the invite's data carries the pk_id that the accept needs.
        String pkId = post("/live/pk_invite", host2, "other_user_id", host.getString("user_id")).getJSONObject("data").getString("pk_id");
        // The test stops unless the accept returns ret "1001".
        assertEquals("1001", post("/live/pk_accept", host, "pk_id", pkId).getString("ret"));
        // announceInPk is retried until it returns true; the announcement goes to the viewer's id
        // on the PK of pkId.
        waitFor(() -> RoomOperator.announceInPk(pkId, viewer.optString("user_id"), "announce_230", "Room party tonight") ? true : null);
        waitFor(() -> screen(live).contains("Room party tonight") ? true : null);
    }

    /** The viewer turns the device in a room: the screen comes back and joins the host's room again. */
    @Test
    public void theRoomComesBackWhenTheViewerTurnsTheDevice() throws Exception {
        // openFromHome goes through launch, which stores the controller in watching; recreate
        // needs that controller.
        openFromHome();
        // recreate destroys this instance and builds a new one through the lifecycle, as a device
        // turn does; watching.get() then returns the new instance.
        watching.recreate();
        LiveStreamPlaySlideActivity again = watching.get();
        // The new instance must set hasJoined again by itself and show the host's bracketed name.
        waitFor(() -> again.hasJoined && screen(again).contains("[" + host.optString("user_name") + "]") ? true : null);
    }

    @Test
    public void chatReachesAnotherViewerAndTheirsShowsOnScreen() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        // Socket callbacks add to heard on the socket client's threads while the test thread reads
        // it, hence a thread-safe list.
        List<String> heard = new CopyOnWriteArrayList<>();
        // The second viewer joins room and records the text of every live_message it hears into
        // heard.
        Socket socket = anotherViewer(heard);
        try {
            GoLiveTest.tap(live.findViewById(R.id.imgChat));
            View send = live.findViewById(R.id.sendMsg);
            // waitFor returns the supplier's non-null value, so box is the EditText once it is
            // shown.
            EditText box = waitFor(() -> live.findViewById(R.id.editTextMsg).isShown() ? (EditText) live.findViewById(R.id.editTextMsg) : null);
            // Checked before any text is typed: Send starts disabled.
            assertTrue("an empty box keeps Send off", !send.isEnabled());
            box.setText("hello from the viewer");
            GoLiveTest.tap(send);
            waitFor(() -> heard.contains("hello from the viewer") ? true : null);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // a line each three seconds
            // After the wait the box must be empty and Send disabled again until new text arrives.
            assertTrue("the sent line empties the box, which keeps Send off", box.length() == 0 && !send.isEnabled());
            box.setText("and a second line");
            GoLiveTest.tap(send);
            waitFor(() -> heard.contains("and a second line") ? true : null);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            box.setText("no spam here");
            GoLiveTest.tap(send);
            waitFor(() -> heard.contains("no **** here") ? true : null); // a listed word goes out masked
            // A message signed with tssid and validatekey, sent from the other viewer's socket,
            // must appear on this viewer's screen.
            socket.emit("live_message", signed(new JSONObject().put("message", "hello from another viewer")));
            waitFor(() -> screen(live).contains("hello from another viewer") ? true : null);
            show("live_chat", live);
        } finally {
            socket.close();
        }
    }

    /** A new user whom the host blocked from its live chat opens the room from the main screen's drawer: the notice shows by the input, Send stays off and no line reaches the room; once the host unblocks, the room opened again (its join tells the block) takes the lines. */
    @Test
    public void viewerBlockedFromTheHostsLiveChatSendsNothingUntilTheHostUnblocks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("30820100")}; // the installed app is signed (the login page reads it)
        // signUp makes a new user through the app's screens and returns the main screen;
        // UserPreferences then holds that user's id.
        MainActivity main = PrivateChatTest.signUp("2015550300", "secret7");
        String me = UserPreferences.getUserId();
        // Sent before the room is opened, so the room's join reports the block.
        post("/Userinfo/add_chatblack", host, "user_id", me); // the host's "Block from live chat"
        List<String> heard = new CopyOnWriteArrayList<>();
        Socket socket = anotherViewer(heard);
        try {
            // Two passes over the same steps: the first sends while blocked, the second after the
            // unblock. The second pass leaves through the break, so the room it opened stays open
            // while heard is checked.
            for (String line : new String[]{"hi while blocked", "hi once unblocked"}) {
                GoLiveTest.tap(main.binding.imgAvatar); // the avatar's drawer lists the live rooms
                // Each poll calls computeScroll so the drawer's slide advances before isDrawerOpen
                // is checked.
                waitFor(() -> { main.binding.drawerLayoutAvatar.computeScroll(); return main.binding.drawerLayoutAvatar.isDrawerOpen(androidx.core.view.GravityCompat.START) ? true : null; });
                // row returns the drawer list's row showing the host's name once it is present;
                // the tap opens that host's room.
                PrivateChatTest.tap(waitFor(() -> MainScreenTest.row(main.binding.recyclerViewPop, host.optString("user_name"))));
                // The Intent the tap started, which waitFor polls from LoginFlowTest.started, is
                // used to build and set up the room screen.
                org.robolectric.android.controller.ActivityController<LiveStreamPlaySlideActivity> watch = Robolectric.buildActivity(LiveStreamPlaySlideActivity.class, waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class))).setup();
                LiveStreamPlaySlideActivity live = watch.get();
                waitFor(() -> live.hasJoined && live.findViewById(R.id.imgChat).isShown() ? true : null);
                GoLiveTest.tap(live.findViewById(R.id.imgChat));
                EditText box = waitFor(() -> live.findViewById(R.id.editTextMsg).isShown() ? (EditText) live.findViewById(R.id.editTextMsg) : null);
                // Only the first element of the array is sent while blocked.
                boolean blocked = line.equals("hi while blocked");
                // The notice passes when its bottom lies below a line one box-height above the
                // box's top, and its text or hint holds the block string. With the box's top at
                // 1000 and height 100, a bottom of 950 passes and 850 fails.
                if (blocked) assertTrue("the notice shows by the input", onScreen(live.findViewById(R.id.tv_chat_level_hint)).bottom > onScreen(box).top - box.getHeight() && (((TextView) live.findViewById(R.id.tv_chat_level_hint)).getText() + " " + ((TextView) live.findViewById(R.id.tv_chat_level_hint)).getHint()).contains(live.getString(R.string.text_live_chat_block)));
                box.setText(line);
                // Text is in the box on both passes, so Send being off in the blocked pass comes
                // from the block and not from an empty box.
                assertEquals(!blocked, live.findViewById(R.id.sendMsg).isEnabled());
                GoLiveTest.tap(live.findViewById(R.id.sendMsg));
                show(blocked ? "live_chat_blocked" : "live_chat_unblocked", live);
                // In the unblocked pass the line has been sent, so the loop ends here with its
                // room still open.
                if (!blocked) break;
                // A blocked send keeps the text in the box.
                assertEquals("the line stays in the box, unsent", line, box.getText().toString());
                // After the unblock the room is closed and opened again by the next pass, because
                // the new join is what carries the block state.
                post("/Userinfo/cancel_chatblack", host, "user_id", me); // the host's unblock from the Me tab's block list
                GoLiveTest.tap(live.findViewById(R.id.imgClose));
                waitFor(() -> live.isFinishing() ? true : null);
                // The timer is read before destroy, since the activity is gone afterwards.
                java.util.Timer watermark = live.refreshTimer; // moves the room's watermark about
                // Drives the finished screen through the rest of its lifecycle so its teardown
                // runs.
                watch.pause().stop().destroy();
                // java.util.Timer.schedule throws IllegalStateException once the timer is
                // cancelled, so this proves destroy cancelled it.
                org.junit.Assert.assertThrows("the watermark's timer ends with the room", IllegalStateException.class, () -> watermark.schedule(new java.util.TimerTask() { @Override public void run() {} }, 0));
            }
            // Waiting for the second line also gives the blocked line time to arrive if the screen
            // had sent it.
            waitFor(() -> heard.contains("hi once unblocked") ? true : null);
            // List.equals compares elements, so the heard list must hold exactly the one unblocked
            // line.
            assertEquals("the room heard the line sent once unblocked, and no other", List.of("hi once unblocked"), heard);
        } finally {
            socket.close();
        }
    }

    @Test
    public void aViewerBelowTheRoomsChatLevelReadsTheLevelItNeedsByTheInput() throws Exception {
        // the host goes live again asking level 5 to chat, as its start screen's chat level sends it
        room = post("/live/livestream", host, "live_type", "0", "room_type", "0", "level_chat", "5").getJSONObject("data");
        LiveStreamPlaySlideActivity live = openFromHome();
        GoLiveTest.tap(live.findViewById(R.id.imgChat));
        TextView hint = waitFor(() -> live.findViewById(R.id.tv_chat_level_hint).isShown() ? (TextView) live.findViewById(R.id.tv_chat_level_hint) : null);
        show("live_chat_level", live);
        // The hint text must be exactly "Chat from level 5".
        assertEquals("Chat from level 5", String.valueOf(hint.getHint()));
        // Both rectangles are in window coordinates from getGlobalVisibleRect, so containment can
        // be compared directly.
        Rect at = onScreen(hint), input = onScreen(live.findViewById(R.id.input_layout));
        // An empty rectangle fails, so the hint must be visible and lie wholly inside the input
        // layout.
        assertTrue("the notice shows by the input: " + at + " in " + input, !at.isEmpty() && input.contains(at));
        // Color.luminance returns 0 for black and 1 for white; above 0.4 counts as light.
        assertTrue("a light hint on the dark input", android.graphics.Color.luminance(hint.getCurrentHintTextColor()) > 0.4f);
        assertTrue("Send is off", !live.findViewById(R.id.sendMsg).isEnabled());
    }

    /** A viewer in the room whom the host blocks from its live chat is told by a push: the chat input shows the notice and keeps Send off. */
    @Test
    public void viewerInTheRoomBlockedFromItsChatIsToldByAPushAndSendStaysOff() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        post("/Userinfo/add_chatblack", host, "user_id", viewer.getString("user_id"));
        // The block is delivered as a push for the viewer's id; the call's result must be 1, and
        // idling the main looper then lets the screen handle it.
        assertEquals(1, com.google.firebase.messaging.FirebaseMessaging.deliver(live, "http://127.0.0.1:" + StartFlowTest.port, viewer.getString("user_id")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GoLiveTest.tap(live.findViewById(R.id.imgChat));
        EditText box = waitFor(() -> live.findViewById(R.id.editTextMsg).isShown() ? (EditText) live.findViewById(R.id.editTextMsg) : null);
        box.setText("hi after the block");
        // The hint must equal the block string exactly, not just contain it.
        assertEquals(live.getString(R.string.text_live_chat_block), String.valueOf(((TextView) live.findViewById(R.id.tv_chat_level_hint)).getHint()));
        // Text was typed first, so Send being disabled comes from the block and not from an empty
        // box.
        assertTrue("the notice shows and Send stays off", live.findViewById(R.id.tv_chat_level_hint).isShown() && !live.findViewById(R.id.sendMsg).isEnabled());
    }

    @Test
    public void fiveTapsOnTheHeartShowHeartsAndTheRoomHearsTheCount() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        List<String> hearts = new CopyOnWriteArrayList<>();
        // This viewer's chat lines are not needed, so a throwaway list takes them.
        Socket socket = anotherViewer(new ArrayList<>());
        // Each live_heart event's data.qty is recorded as a string.
        socket.on("live_heart", args -> hearts.add(((JSONObject) args[0]).optJSONObject("data").optString("qty")));
        try {
            // Walks up from the heart button to the first ancestor whose subtree holds the gift
            // frame, where the flying hearts are added.
            View heart = live.findViewById(R.id.heart_image), page = heart;
            while (page.findViewById(R.id.frameViewGift) == null) page = (View) page.getParent();
            AtomicInteger shown = new AtomicInteger(); // each heart flies up and is gone at once here, as the looper runs its animation
            ((ViewGroup) page.findViewById(R.id.frameViewGift)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override public void onChildViewAdded(View parent, View child) { shown.incrementAndGet(); }
                @Override public void onChildViewRemoved(View parent, View child) {}
            });
            // Five taps in a row, before any looper time passes.
            for (int i = 0; i < 5; i++) GoLiveTest.tap(heart);
            // Each tap adds one view, so five taps give exactly five.
            assertEquals("a heart a tap", 5, shown.get());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the count goes out two seconds after the last tap
            // The count event carries qty "5": the five taps go out as one count, not five events
            // of 1.
            waitFor(() -> hearts.contains("5") ? true : null);
        } finally {
            socket.close();
        }
    }

    @Test
    public void operatorsAnnouncementReachesTheRoomsNoticeBannerThroughTheHeartbeat() throws Exception {
        // Posted with no user, so no user_uid or session_id goes with it.
        post("/admin/announce", null, "announce_message", "Maintenance tonight");
        // The token is stored before the room and the service start, so the service's requests run
        // as the viewer.
        UserPreferences.setToken(viewer.getString("token"));
        openFromHome();
        // Creates the service and delivers one start command, whose heartbeat stores the
        // announcement in AppPreferences.
        Robolectric.buildService(OnlineService.class).create().startCommand(0, 1);
        waitFor(() -> AppPreferences.getNotifyTimeData().contains("Maintenance tonight") ? true : null);
        // the room's one-second tick queues the banner's marquee once a minute of ticks, which counts the showing in the cache
        for (int s = 0; s < 120 && !AppPreferences.getNotifyTimeData().contains("\"canno_time\":1"); s++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The stored data serves as the failure message, so a failure shows what was cached.
        assertTrue(AppPreferences.getNotifyTimeData(), AppPreferences.getNotifyTimeData().contains("\"canno_time\":1"));
    }

    @Test
    public void giftsOfTwoKindsAreSentAndTooFewCoinsSendNothing() throws Exception {
        // Balance arithmetic: 6 coins granted; Rose takes it to 5, so Rose costs 1; Heart takes it
        // to 0, so Heart costs 5; the host's income is 1 + 5 = 6.
        String me = viewer.getString("user_id");
        RoomOperator.grantCoins(me, 6);
        LiveStreamPlaySlideActivity live = openFromHome();
        DialogFragment sheet = giftSheet(live);
        View rose = find(sheet.requireView(), t -> t instanceof TextView && "Rose".equals(((TextView) t).getText().toString()));
        while (!(rose.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) rose = (View) rose.getParent();
        android.widget.ImageView icon = rose.findViewById(R.id.pic);
        waitFor(() -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? true : null); // the gift's icon the stand-in serves
        tap(sheet.requireView(), "Rose");
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        // The balance on the server, not the screen, confirms each send.
        waitFor(() -> RoomOperator.coins(me) == 5 ? true : null);
        tap(sheet.requireView(), "Heart");
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> RoomOperator.coins(me) == 0 ? true : null);
        show("live_gifts", live);
        assertEquals(6, RoomOperator.income(host.getString("user_id")));
        // The sheet's balance must update to "0" before the last try, so the refusal comes from
        // the balance the screen shows.
        waitFor(() -> "0".equals(((TextView) sheet.requireView().findViewById(R.id.tvCoupon)).getText().toString()) ? true : null);
        tap(sheet.requireView(), "Rose");
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        // With 0 coins Rose is refused with the no-coupon toast, and income stays 6.
        assertEquals(live.getString(R.string.text_no_coupon), ShadowToast.getTextOfLatestToast());
        assertEquals(6, RoomOperator.income(host.getString("user_id")));
    }

    @Test
    public void hostsUserCardFollowsTheHost() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        // Tapping the host's nickname opens the user card.
        live.findViewById(R.id.tvNickName).performClick();
        // The card counts as loaded once its progress bar is GONE.
        DialogFragment card = waitFor(() -> dialog(live, "liveViewUserDetail", v -> v.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        show("live_user_card", live);
        // layout_concern is the card's follow control; the server's follow record confirms it.
        card.requireView().findViewById(R.id.layout_concern).performClick();
        waitFor(() -> RoomOperator.follows(viewer.optString("user_id"), host.optString("user_id")) ? true : null);
    }

    @Test
    public void viewerRowShowsTheViewersAndAPoliceViewerFollowsThenKicksAnotherWhoLeavesTheRow() throws Exception {
        // Sets the viewer's user type to "9" on the server; the app stores it only after the Me
        // tab loads the profile.
        post("/admin/user", null, "user_id", viewer.getString("user_id"), "status_type_user", "9");
        JSONObject other = login("other" + NAMES.incrementAndGet());
        // The other user joins before the viewer opens the room, so the row already holds two
        // viewers.
        join(other);
        LiveStreamPlaySlideActivity live = openFromHome();
        openMeTab();
        // The kick controls used below depend on this stored type, so the wait comes before the
        // card is opened.
        waitFor(() -> "9".equals(UserPreferences.getStatusUserType()) ? true : null);
        ViewGroup row = live.findViewById(R.id.rvUserAll);
        String name = other.getString("user_name");
        // the two viewers' avatars whole in the row, which leaves the host's Follow button uncovered
        waitFor(() -> row.getChildCount() == 2 && onScreen(row.getChildAt(1).findViewById(R.id.icon)).width() == row.getChildAt(1).findViewById(R.id.icon).getWidth() ? true : null);
        // The first icon is visible and the row does not overlap the host's Follow button.
        assertTrue(onScreen(row.getChildAt(0).findViewById(R.id.icon)).height() > 0 && !Rect.intersects(onScreen(row), onScreen(live.findViewById(R.id.btnFollow))));
        show("live_viewer_row", live);
        // card reopens the card each time, since an action may close it.
        card(live, name).findViewById(R.id.layout_concern).performClick();
        waitFor(() -> RoomOperator.follows(viewer.optString("user_id"), other.optString("user_id")) ? true : null);
        card(live, name).findViewById(R.id.layoutReport).performClick();
        // The card's report control opens a dialog whose ban button opens the kick dialog, the
        // latest dialog after the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ban).performClick();
        android.app.Dialog kick = ShadowDialog.getLatestDialog();
        kick.findViewById(R.id.btnKick).performClick(); // no reason chosen: the dialog refuses
        assertEquals("Select a reason", ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) kick.findViewById(R.id.spinnerKick)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        kick.findViewById(R.id.btnKick).performClick();
        // The kick must remove the other user on the server and close the dialog.
        waitFor(() -> !viewers(room).contains(other.optString("user_id")) && !kick.isShowing() ? true : null);
        // the kicked viewer goes out of the row, while this viewer stays in the room
        waitFor(() -> find(row, t -> t instanceof TextView && name.equals(((TextView) t).getText().toString())) == null ? true : null);
        // Kicking another user must not end the room or remove this viewer.
        assertTrue(live.hasJoined && !live.isEndRoom && viewers(room).contains(viewer.optString("user_id")));
    }

    @Test
    public void privateMessageFromTheRoomReachesTheHost() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        openMeTab(); // the viewer's level, which the host's chat level asks for
        // the chat socket, as the app's start connects it with the config's url_socket
        Prefs.put("url_socket", post("/Load/update", null).getJSONObject("data_url").getString("url_socket"));
        // Reconnects the shared chat socket with the stored url_socket.
        ChatSocketManager.INSTANCE.resetAndConnect();
        Field loggedIn = ChatSocketManager.class.getDeclaredField("loggedIn"); // the socket's login, before which the stand-in can't send the line back
        loggedIn.setAccessible(true);
        // The private flag is read through reflection inside the poll; IllegalAccessException
        // becomes an AssertionError so it fails the test.
        waitFor(() -> { try { return loggedIn.getBoolean(ChatSocketManager.INSTANCE) ? true : null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        live.findViewById(R.id.imgChatMsg).performClick();
        String hostName = host.getString("user_name");
        // The PM list is the dialog tagged pmLiveDialogFragment, ready once the host's name is
        // shown.
        DialogFragment list = waitFor(() -> dialog(live, "pmLiveDialogFragment", v -> find(v, t -> t instanceof TextView && hostName.equals(((TextView) t).getText().toString())) != null));
        show("live_pm_list", live);
        tap(list.requireView(), hostName);
        // The same tag now shows the open chat with the host, ready once layout_chat_msg is
        // VISIBLE.
        DialogFragment pm = waitFor(() -> dialog(live, "pmLiveDialogFragment", v -> v.findViewById(R.id.layout_chat_msg).getVisibility() == View.VISIBLE));
        pm.requireView().findViewById(R.id.send_msg).performClick(); // a message with no words is refused in words
        waitFor(() -> "Please enter a message".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        ((EditText) pm.requireView().findViewById(R.id.edit_text_msg)).setText("hello host");
        pm.requireView().findViewById(R.id.send_msg).performClick();
        waitFor(() -> {
            // The host's chat room list must hold exactly one room whose last message is the sent
            // text.
            JSONArray rooms = post("/Userinfo/chat_room_list", host).optJSONArray("data");
            return rooms != null && rooms.length() == 1 && "hello host".equals(rooms.optJSONObject(0).optString("last_message_text")) ? true : null;
        });
        // the sender's own line comes back on the chat socket and shows in the open chat at once
        waitFor(() -> find(pm.requireView().findViewById(R.id.recycler_view_chat), t -> t instanceof TextView && ((TextView) t).getText().toString().contains("hello host")));
        show("live_pm", live);
    }

    @Test
    public void seatRequestReachesTheHost() throws Exception {
        // Robolectric's shadow application grants the permission without a prompt, before the room
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveStreamPlaySlideActivity live = openFromHome();
        // imgSwCam opens the seat request dialog here.
        live.findViewById(R.id.imgSwCam).performClick();
        DialogFragment ask = waitFor(() -> dialog(live, "RequestSeatVoiceDialog", v -> true));
        show("live_seat", live);
        ask.requireView().findViewById(R.id.btnJoin).performClick();
        waitFor(() -> {
            // The host's list of seat requests for the room must hold exactly one entry, from the
            // viewer.
            JSONArray asks = post("/Live/request_seat_list", host, "room_id", room.optString("room_id")).optJSONArray("data");
            return asks != null && asks.length() == 1 && viewer.optString("user_id").equals(asks.optJSONObject(0).optString("user_id")) ? true : null;
        });
    }

    @Test
    public void lockedRoomKeepsGiftAndLikeAsksForATopUpThenOpensOnceItsTicketGiftIsPaid() throws Exception {
        // A room locked with type_lock "1" and ticket gift_id "2" × 1. When paid below, coins go 6
        // → 1 and the host's income to 5, so the ticket costs 5 coins.
        room = post("/live/livestream", host, "live_type", "0", "room_type", "1", "type_lock", "1", "gift_id", "2", "gift_num", "1", "voice_seat_max", "4").getJSONObject("data");
        String me = viewer.getString("user_id");
        // launch alone, because a locked room does not join until it is opened, so openFromHome's
        // join wait would not finish.
        LiveStreamPlaySlideActivity live = launch();
        View lock = waitFor(() -> live.findViewById(R.id.frame_lock).isShown() ? live.findViewById(R.id.frame_lock) : null);
        show("live_locked", live);
        assertTrue("Gift and Like on screen", onScreen(live.findViewById(R.id.imgGift)).width() > 0 && onScreen(live.findViewById(R.id.heart_image)).width() > 0);
        // Before payment the viewer is in no viewer list.
        assertTrue(!viewers(room).contains(me));
        lock.performClick();
        // The lock's dialog is confirmed with its commit button, which tries to pay the ticket.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        // too few coins: the top-up prompt (not the end of the room), whose button opens the shop
        android.app.Dialog topUp = waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Not enough coupons") ? ShadowDialog.getLatestDialog() : null);
        show("live_locked_top_up", live);
        topUp.findViewById(R.id.commit).performClick();
        // The shop is the fragment tagged inApp.
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("inApp"));
        RoomOperator.grantCoins(me, 6);
        lock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        // Paying the ticket both joins the room and leaves 6 − 5 = 1 coin.
        waitFor(() -> viewers(room).contains(me) && live.hasJoined && RoomOperator.coins(me) == 1 ? true : null);
        assertEquals(5, RoomOperator.income(host.getString("user_id")));
        // the opened room's Gift and Like stay on screen, and a gift is sent
        assertTrue("Gift and Like on screen", onScreen(live.findViewById(R.id.imgGift)).width() > 0 && onScreen(live.findViewById(R.id.heart_image)).width() > 0);
        DialogFragment sheet = giftSheet(live);
        tap(sheet.requireView(), "Rose");
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        // Rose costs 1, so coins go 1 → 0 and income 5 → 6.
        waitFor(() -> RoomOperator.coins(me) == 0 && RoomOperator.income(host.optString("user_id")) == 6 ? true : null);
    }

    @Test
    public void pinRoomRefusesAWrongPinAndOpensWithTheRightOne() throws Exception {
        // the host's room locks with the MD5 of the PIN's digits
        room = post("/live/livestream", host, "live_type", "0", "room_type", "1", "type_lock", "2", "pwd", Md5Hasher.md5("1234"), "voice_seat_max", "4").getJSONObject("data");
        String me = viewer.getString("user_id");
        LiveStreamPlaySlideActivity live = launch();
        // The PIN field shows on its own; no tap on the lock is needed.
        EditText pin = waitFor(() -> live.findViewById(R.id.edit_lock_pin).isShown() ? (EditText) live.findViewById(R.id.edit_lock_pin) : null);
        show("live_pin", live);
        pin.setText("4321");
        live.findViewById(R.id.btn_lock_pin).performClick();
        // The wrong PIN is refused with a toast, and no join happens.
        waitFor(() -> "Wrong PIN".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(!viewers(room).contains(me));
        pin.setText("1234");
        live.findViewById(R.id.btn_lock_pin).performClick();
        // The right PIN joins on the server, sets hasJoined and hides the lock frame.
        waitFor(() -> viewers(room).contains(me) && live.hasJoined && !live.findViewById(R.id.frame_lock).isShown() ? true : null);
    }

    @Test
    public void hostsEndShowsTheEndCardAndTheEndedRoomOpensOnIt() throws Exception {
        LiveStreamPlaySlideActivity live = openFromHome();
        // The host ends its room while the viewer watches.
        post("/live/getEndroom", host, "room_id", room.getString("room_id"));
        waitFor(() -> live.findViewById(R.id.endLive).isShown() ? true : null);
        // The end card shows in place of the room; the screen does not finish.
        assertTrue("the viewer stays on the end card", !live.isFinishing());
        show("live_end", live);
        // A second screen opened on the ended room shows the end card with the host's name.
        LiveStreamPlaySlideActivity again = launch();
        waitFor(() -> again.findViewById(R.id.endLive).isShown() ? true : null);
        assertTrue(screen(again).contains(host.getString("user_name")));
    }

    @Test
    public void gameButtonShowsTheHostsGameAndAGamePickedInItsListPlaysInTheRoomUntilTheHostEndsTheLive() throws Exception {
        // Posted with no user; the returned game_id names the new game.
        String game = post("/admin/game", null, "name", "Dice").getJSONObject("data").getString("game_id");
        // The host sets that game on its room with type_action "1".
        post("/Live/edit_live_game", host, "room_id", room.getString("room_id"), "game_id", game, "type_action", "1");
        LiveStreamPlaySlideActivity live = openFromHome();
        View button = waitFor(() -> live.findViewById(R.id.imgGame1).isShown() ? live.findViewById(R.id.imgGame1) : null);
        View bar = live.findViewById(R.id.LiMenuBottomAll);
        // The bar's height before the game opens, compared after the game closes.
        int barHeight = bar.getHeight();
        GoLiveTest.tap(button);
        // The game list is the dialog tagged gameDialog, ready once "Dice" shows.
        DialogFragment list = waitFor(() -> dialog(live, "gameDialog", v -> find(v, t -> t instanceof TextView && "Dice".equals(((TextView) t).getText().toString())) != null));
        show("live_game", live);
        GoLiveTest.tap(find(list.requireView(), t -> t instanceof TextView && "Dice".equals(((TextView) t).getText().toString())));
        // The viewer's game list must report player "1" on its first game once the pick is made.
        waitFor(() -> "1".equals(post("/Game/list_game", viewer, "game_type", "").optJSONArray("data").optJSONObject(0).optString("player")) ? true : null);
        // the played game's page opens in the room: it fills its layer, which shows over the room's page in the game's area,
        // clear of the room's bar (Robolectric's WebView takes no frame of its own, so its size is the one it is measured to)
        View page = live.findViewById(R.id.webGame), layer = (View) page.getParent();
        // The WebView's last loaded URL must hold /web/game_ plus the id; its measured size must
        // equal its layer's size; the layer must lie inside frame_game_full, draw over the pager,
        // and clear the game button's parent.
        waitFor(() -> String.valueOf(shadowOf((android.webkit.WebView) page).getLastLoadedUrl()).contains("/web/game_" + game) && page.isShown()
                && !onScreen(layer).isEmpty() && page.getMeasuredWidth() == layer.getWidth() && page.getMeasuredHeight() == layer.getHeight()
                && onScreen(live.findViewById(R.id.frame_game_full)).contains(onScreen(layer)) && drawnOver(layer, live.findViewById(R.id.vpVertical))
                && !Rect.intersects(onScreen(layer), onScreen((View) button.getParent())) ? true : null);
        show("live_game_page", live);
        // the room's bar takes a finger over the game: its game button closes the game, and the room is as before
        assertTrue("the bar has height", bar.getHeight() > 0);
        // A second tap on the same button closes the game.
        GoLiveTest.tap(button);
        // The bar regains its first height, and the top menu, Gift and Like show again.
        waitFor(() -> bar.getHeight() == barHeight && live.findViewById(R.id.LiMenuTop).isShown() && live.findViewById(R.id.imgGift).isShown() && live.findViewById(R.id.heart_image).isShown() ? true : null);
        show("live_game_closed", live);
        // the game's list shows again: picked again, the game plays until the host ends the live
        DialogFragment again = waitFor(() -> dialog(live, "gameDialog", v -> find(v, t -> t instanceof TextView && "Dice".equals(((TextView) t).getText().toString())) != null));
        GoLiveTest.tap(find(again.requireView(), t -> t instanceof TextView && "Dice".equals(((TextView) t).getText().toString())));
        // While the game plays, the top menu is hidden.
        waitFor(() -> !live.findViewById(R.id.LiMenuTop).isShown() ? true : null);
        // the game closes with the room when the host ends the live: the end card shows
        post("/live/getEndroom", host, "room_id", room.getString("room_id"));
        waitFor(() -> live.findViewById(R.id.endLive).isShown() ? true : null);
        show("live_game_end", live);
    }

    @Test
    public void spinBannerOpensTheLuckySpin() throws Exception {
        // the room shows its spin banner while the host hands out coupons
        RoomOperator.grantCoins(host.getString("user_id"), 10);
        room = post("/live/livestream", host, "live_type", "0", "room_type", "0", "voice_seat_max", "4", "coupon_distributed", "10", "coupon_each_person", "1").getJSONObject("data");
        LiveStreamPlaySlideActivity live = openFromHome();
        // The banner is found by id anywhere in the window once it is visible; tap then clicks it.
        GoLiveTest.tap(waitFor(() -> find(live.getWindow().getDecorView(), v -> v.getId() == R.id.banner_live)));
        // The spin counts as open once a SpinLuckyDialog fragment has a view.
        waitFor(() -> live.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.telteto.vgame.dialog.SpinLuckyDialog && f.getView() != null) ? true : null);
        show("live_spin", live);
    }

    @Test
    public void shareSendsTheRoomToAFollowedUsersChat() throws Exception {
        JSONObject friend = login("friend" + NAMES.incrementAndGet());
        String name = friend.getString("user_name");
        // The viewer follows the friend, so the friend appears in the share sheet.
        post("/Userinfo/setFollow", viewer, "user_id", friend.getString("user_id"));
        LiveStreamPlaySlideActivity live = openFromHome();
        live.findViewById(R.id.imgShare).performClick();
        // The share sheet is the dialog tagged shareDialog, ready once the friend's name shows.
        DialogFragment sheet = waitFor(() -> dialog(live, "shareDialog", v -> find(v, t -> t instanceof TextView && name.equals(((TextView) t).getText().toString())) != null));
        show("live_share", live);
        // a follow's row: its picture picks the user
        ((View) find(sheet.requireView(), t -> t instanceof TextView && name.equals(((TextView) t).getText().toString())).getParent()).findViewById(R.id.imgInfo).performClick();
        // imgSend sends the room to the picked user.
        sheet.requireView().findViewById(R.id.imgSend).performClick();
        waitFor(() -> live.getString(R.string.text_successful).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The friend's history with the viewer; its last message is the share.
        JSONArray lines = post("/Userinfo/chat_message_history", friend, "other_user_id", viewer.getString("user_id")).getJSONObject("data").getJSONArray("messages");
        // The last message's extra is a JSON string whose room_id must be this test's room.
        assertEquals(room.getString("room_id"), new JSONObject(lines.getJSONObject(lines.length() - 1).getString("extra")).getString("room_id"));
    }

    /**
     * Signs the viewer in as the login screen leaves it and opens the first host's room with the intent the home list
     * builds for a tapped room.
     */
    private LiveStreamPlaySlideActivity openFromHome() throws Exception {
        LiveStreamPlaySlideActivity live = launch();
        // Waits for both the server's viewer list and the screen's own hasJoined flag, so the join
        // is seen from both ends.
        waitFor(() -> viewers(room).contains(viewer.optString("user_id")) && live.hasJoined ? true : null);
        assertTrue("the room's controls show", live.findViewById(R.id.imgChat).isShown());
        return live;
    }

    /** The main screen's Me tab, where the app learns the user's level and police status from the profile. */
    private static void openMeTab() throws Exception {
        // A fresh main screen, set up through the lifecycle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        // The Me tab's load counts as done once UserPreferences reports getIsLevelRank as "1".
        waitFor(() -> "1".equals(UserPreferences.getIsLevelRank()) ? true : null);
    }

    /** extras: more name-value pairs for the intent, as another screen that opens the room adds them. */
    private LiveStreamPlaySlideActivity launch(String... extras) throws Exception {
        // The viewer's identity is stored both in UserPreferences and through AppUtils, the places
        // the room screen reads it from.
        UserPreferences.setUserUid(viewer.getString("user_uid"));
        UserPreferences.setUserId(viewer.getString("user_id"));
        UserPreferences.setNickname(viewer.getString("user_name"));
        UserPreferences.setSessionId(viewer.getString("session_id"));
        AppUtils.saveUserId(RuntimeEnvironment.getApplication(), viewer.getString("user_id"));
        AppUtils.saveUserUid(RuntimeEnvironment.getApplication(), viewer.getString("user_uid"));
        // One DataBean per room in order room, room2, with empty picture fields; the pager pages
        // through this list.
        ArrayList<MoreLiveBean.DataBean> more = new ArrayList<>();
        for (JSONObject r : new JSONObject[]{room, room2}) {
            MoreLiveBean.DataBean d = new MoreLiveBean.DataBean();
            d.setRtmp(r.getString("link_rtmp"));
            d.setRoom_id(r.getString("room_id"));
            d.setSmallpic("");
            d.setUser_logo("");
            d.setIdx(r.getString("live_user_id"));
            d.setRoom_type(r.getString("room_type"));
            d.setType_lock(r.getString("type_lock"));
            d.setUrl_api_live(r.getString("url_api_live"));
            d.setUiSubType("live");
            more.add(d);
        }
        // The intent opens room at position 0 with the first host's user id, plus the list of both
        // rooms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamPlaySlideActivity.class)
                .putExtra("url_api_live", room.getString("url_api_live")).putExtra("room_id", room.getString("room_id"))
                .putExtra("rtmp", room.getString("link_rtmp")).putExtra("smallpic", "").putExtra("room_type", room.getString("room_type"))
                .putExtra("user_id", host.getString("user_id")).putExtra("position", 0).putExtra("more", more);
        // extras are read in pairs; an odd count would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // Keeps the controller in watching, so a test can recreate the screen later.
        return (watching = Robolectric.buildActivity(LiveStreamPlaySlideActivity.class, intent).setup()).get();
    }

    /** The room screen that launch opened last, as the system drives it. */
    private org.robolectric.android.controller.ActivityController<LiveStreamPlaySlideActivity> watching;

    /** The card of the viewer whose avatar in the viewer row is tapped, once loaded. */
    private static View card(LiveStreamPlaySlideActivity live, String name) throws Exception {
        ViewGroup row = live.findViewById(R.id.rvUserAll);
        // With two viewers in the row, child 0 is used if its name matches, otherwise child 1.
        View avatar = name.equals(((TextView) row.getChildAt(0).findViewById(R.id.mTvName)).getText().toString()) ? row.getChildAt(0) : row.getChildAt(1);
        avatar.performClick();
        // The card counts as loaded once its progress bar is GONE; its view is returned so the
        // caller can click its controls.
        DialogFragment card = waitFor(() -> dialog(live, "liveViewUserDetail", v -> v.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        show("live_viewer_card", live);
        return card.requireView();
    }

    private static DialogFragment giftSheet(LiveStreamPlaySlideActivity live) throws Exception {
        live.findViewById(R.id.imgGift).performClick();
        // The sheet counts as ready once "Rose" is shown with a height above 0, so a tap on it
        // lands on a laid-out cell.
        DialogFragment sheet = waitFor(() -> dialog(live, "giftDialog", v -> find(v, t -> t instanceof TextView && "Rose".equals(((TextView) t).getText().toString()) && t.getHeight() > 0) != null));
        show("live_gift_sheet", live);
        return sheet;
    }

    /**
     * Returns the first DialogFragment with the tag and a view that passes ready, or null, so
     * waitFor keeps polling until it is ready.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag, Predicate<View> ready) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && tag.equals(f.getTag()) && f.getView() != null && ready.test(f.getView())) return (DialogFragment) f;
        return null;
    }

    /**
     * Finds the first visible TextView whose text equals text exactly, fails with that text if
     * none, and clicks the nearest ancestor that has a click listener.
     */
    private static void tap(View root, String text) {
        View v = find(root, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()));
        assertNotNull(text, v);
        clickable(v).performClick();
    }

    /** The part of the view that shows on the screen (empty if none). */
    private static Rect onScreen(View v) {
        Rect r = new Rect();
        // getGlobalVisibleRect returns false when the view is clipped out entirely; either case,
        // like a hidden view, gives an empty Rect.
        return v.isShown() && v.getGlobalVisibleRect(r) ? r : new Rect();
    }

    /** Whether v is drawn over under: the branch holding v comes later (or higher) in the parent they share. */
    private static boolean drawnOver(View v, View under) {
        while (v.getParent() != under.getParent() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop climbs v until it is a sibling of under or reaches the top; under's parent must
        // be a ViewGroup for this cast.
        ViewGroup parent = (ViewGroup) under.getParent();
        // Higher Z wins; on equal Z, the later child index draws later. With equal Z, v at index 2
        // and under at index 1 give true. If the climb never met under's parent, the result is
        // false.
        return v.getParent() == parent && (v.getZ() > under.getZ() || v.getZ() == under.getZ() && parent.indexOfChild(v) > parent.indexOfChild(under));
    }

    /**
     * Climbs from v to the first view with a click listener; if none has one, the topmost ancestor
     * is returned.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first, parent before children; an INVISIBLE or GONE view's whole subtree is skipped;
     * the first match is returned, or null.
     */
    private static View find(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    private static String screen(FragmentActivity activity) {
        // All texts in the window, joined by StartFlowTest.texts into one string.
        return texts(activity.getWindow().getDecorView());
    }

    /** Another user joins the first host's room as the app's join does. */
    private JSONObject join(JSONObject user) throws Exception {
        // The join checksum is the MD5 of the view type, then the room id, then the salt from
        // system property vgame.hashSalt: "0" + room_id + salt.
        return post("/live/live_join_room", user, "room_id", room.getString("room_id"), "view_type", "0",
                "chksum_view_type", Md5Hasher.md5("0" + room.getString("room_id") + System.getProperty("vgame.hashSalt")));
    }

    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        StartFlowTest.texts(root, texts);
        return texts.toString();
    }

    private static String viewers(JSONObject room) {
        // The viewer list's JSON text, searched by substring for user ids; a missing array gives
        // the string "null".
        return String.valueOf(post("/live/viewusers", null, "room_id", room.optString("room_id")).optJSONArray("data"));
    }

    private static JSONObject live(JSONObject host, String liveType) throws Exception {
        // Opens a plain room (room_type "0") with voice_seat_max "4", returning the livestream
        // data.
        return post("/live/livestream", host, "live_type", liveType, "room_type", "0", "voice_seat_max", "4").getJSONObject("data");
    }

    /** Another viewer's live socket as the app's SocketManager opens it: login, then join the room; room chat lands in heard. */
    /** Another viewer joins this test's room by the stand-in and listens on the room's socket. */
    private Socket anotherViewer(List<String> heard) throws Exception {
        JSONObject other = login("other" + NAMES.incrementAndGet());
        JSONObject joined = join(other);
        // The room's socket URL comes from the join's data.url_socket_live.
        return liveSocket(joined.getJSONObject("data").getString("url_socket_live"), other, room.getString("room_id"), heard);
    }

    static Socket liveSocket(String url, JSONObject user, String roomId, List<String> heard) throws Exception {
        // The auth pairs a timestamp with its hash, the same pair signed adds to each event.
        String tssid = AppConfig.getCurrentTimestampGmt7();
        // Only the websocket transport is used.
        Socket s = IO.socket(url, IO.Options.builder().setTransports(new String[]{"websocket"}).setAuth(Map.of("tssid", tssid, "validatekey", AppConfig.computeHash(tssid))).build());
        // The chat listener is set before connecting, so no line sent after the join is missed.
        s.on("live_message", args -> heard.add(((JSONObject) args[0]).optString("message")));
        List<Object> acks = new CopyOnWriteArrayList<>();
        // On connect: login with the user's uid; login's ack sends live_join for the room;
        // live_join's ack stores its first argument.
        s.on(Socket.EVENT_CONNECT, args -> s.emit("login", signed(user.optString("user_uid")), (Ack) a -> s.emit("live_join", signed(null, roomId), (Ack) b -> acks.add(b[0]))));
        s.connect();
        // Returns only after the join is acknowledged, so later sends reach a viewer already in
        // the room.
        waitFor(() -> acks.isEmpty() ? null : acks);
        return s;
    }

    private static JSONObject signed(String userUid) { return signed(userUid, null); }

    /**
     * Null arguments are left out of the payload; a JSONException is wrapped so the method can be
     * used in lambdas.
     */
    private static JSONObject signed(String userUid, String roomId) {
        try {
            JSONObject p = new JSONObject();
            if (userUid != null) p.put("user_uid", userUid);
            if (roomId != null) p.put("room_id", roomId);
            return signed(p);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject signed(JSONObject p) throws org.json.JSONException {
        String tssid = AppConfig.getCurrentTimestampGmt7();
        // Adds tssid and validatekey to p itself and returns the same object.
        return p.put("tssid", tssid).put("validatekey", AppConfig.computeHash(tssid));
    }

    /** Registers the account with the login service and signs in to the backend as the app's login does. */
    static JSONObject login(String account) throws Exception {
        // A TreeMap orders the values by key, and uppercase sorts first: Key, acc_name,
        // confirmpassword, email, imei, password.
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", account, "password", "0123456789abcdef0123456789abcdef", "confirmpassword", "0123456789abcdef0123456789abcdef",
                "email", account + "@example.com", "imei", "imei-" + account, "Key", System.getProperty("vgame.apiSecret")));
        // The values are joined before validatekey_v2 is added, so the key is not part of its own
        // input.
        j.put("validatekey_v2", String.join("", j.values()));
        // The register response's userid becomes the account for the backend login; the login's
        // data is returned.
        JSONObject sdk = request("/account/register", new JSONObject(j).toString(), "application/json");
        return post("/Login/OtherLoginAccount", null, "account", sdk.getString("userid"), "imei", "imei-" + account, "my_name", account).getJSONObject("data");
    }

    /** A form signed as the app signs it, sent as the given user (or none). */
    static JSONObject post(String path, JSONObject user, String... kv) {
        // Later pairs in kv replace earlier ones that have the same key.
        HashMap<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        if (user != null) {
            p.put("user_uid", user.optString("user_uid"));
            p.put("session_id", user.optString("session_id"));
        }
        // The hash covers the values joined by ParamsBuilder, including user_uid and session_id,
        // and is added after the join.
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder form = new StringBuilder();
        // Only the values are URL-encoded; keys are used as given.
        p.forEach((k, v) -> form.append(form.length() > 0 ? "&" : "").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)));
        try {
            return request(path, form.toString(), "application/x-www-form-urlencoded");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject request(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StartFlowTest.port + path).openConnection();
        // Asking for output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        // The response body is parsed as one JSON object; for an error status, getInputStream
        // throws an IOException.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
