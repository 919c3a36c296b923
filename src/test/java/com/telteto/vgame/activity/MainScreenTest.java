/*
 * Drives the app's real activities under Robolectric against a local HTTP server and checks
 * main-screen features end to end. Each test first sets up server state through signed form posts
 * (login, post, http) and, where needed, stores the session in UserPreferences. It then walks the
 * start flow into MainActivity through startMain and taps views it locates by their text with find
 * and row. The server is started once for the class, and base is read right after it starts.
 * pointAtServer runs before each test so the app's URL preferences lead to that server, and each
 * test's chat socket is closed after it.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.texts;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CaptureWarningDialogFragment;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import app.live2.TimelineFragment;
import app.util.ParamsBuilder;
import app.util.Prefs;

/** Main-screen jobs from the app's start: the Home tab's menu and live list, the tabs, the followed-users drawer, search and a found user's block from live chat, rankings, supporters, VIP ranks, the game centre and the capture warning. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Root URL of the local server, set once in startServer; post and http prepend it to every
     * path.
     */
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server must be running before the port is read on the next line, so these two steps
        // stay in this order.
        StartFlowTest.startServer();
        base = "http://127.0.0.1:" + StartFlowTest.port;
    }

    @AfterClass
    public static void stopServer() {
        StartFlowTest.stopServer();
    }

    /**
     * Runs StartFlowTest's chat-socket teardown after every test so a socket opened by one test is
     * not carried into the next.
     */
    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Before
    public void pointAtServer() {
        // A fixed ANDROID_ID before each test, so anything reading that secure setting sees the
        // same value in every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Resets the process-wide default handler so one set during an earlier test does not stay
        // in place for this one.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Stored URL config and fallback both lead to the local server, so every request the app
        // makes reaches it.
        Prefs.put("url_config", base);
        UrlConfig.setFallbackUrl(base); // as StartActivity.startLoad does before the main screen opens
        AppPreferences.setCpAdmobBannerInsert("0"); // as StartActivity applies the config (the Clips tab reads it)
    }

    @Test
    public void homeShowsTheMenuAndTheLiveRoomOfTheStandIn() throws Exception {
        // The host goes live first; "1001" is the success code that login also asserts.
        JSONObject host = login("hostess");
        JSONObject room = post("/live/livestream", host, "live_type", "0", "topic_live", "Evening show");
        assertEquals("1001", room.getString("ret"));
        // friend is followed below but never goes live, so the drawer must leave them out;
        // stranger goes live without being followed.
        JSONObject friend = login("friend");
        JSONObject stranger = login("stranger");
        post("/live/livestream", stranger, "live_type", "0", "topic_live", "Night show");
        JSONObject me = login("viewer");
        // The viewer follows host and friend only, which splits the drawer into followed live
        // users and other live rooms.
        for (JSONObject followed : new JSONObject[]{host, friend}) post("/Userinfo/setFollow", me, "user_id", followed.getString("user_id"));
        // what LoginActivity stores on ret 1001
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setNickname(me.getString("user_name"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));

        MainActivity main = openMain();
        // Gathers all texts in the window and returns null (not yet) until the host's name
        // appears, which means the live list has loaded; the full text is kept as the assertion
        // message.
        String seen = waitFor(() -> {
            StringBuilder t = new StringBuilder();
            texts(main.getWindow().getDecorView(), t);
            return t.indexOf("[hostess]") >= 0 ? t.toString() : null;
        });
        show("main", main);
        assertTrue(seen, seen.contains("[Live]") && seen.contains("[VJ]") && seen.contains("[Follow]"));

        // a tap on a bottom tab switches the page; Home again shows the list
        main.findViewById(R.id.tab_2).performClick();
        // Runs the queued main-looper work so the fragment switch has happened before the
        // assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity.currentTabIndex == 1 && main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TimelineFragment && f.isVisible()));
        main.findViewById(R.id.tab_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the live list opens the room on a tap
        waitFor(() -> row(main.findViewById(R.id.fragment_container), "hostess")).performClick();
        assertFalse(waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class)).getStringExtra("room_id").isEmpty());

        // the avatar opens the drawer: the followed users who are live (not friend), then the other live rooms; a row opens its room
        openDrawer(main);
        show("drawer", main);
        // The drawer's first list holds followed users who are live; tapping the host must open
        // exactly the room created above.
        waitFor(() -> row(main.binding.recyclerView, "hostess")).performClick();
        assertEquals(room.getJSONObject("data").getString("room_id"), waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class)).getStringExtra("room_id"));
        openDrawer(main);
        // Checked at once rather than polled: the drawer list is already filled, and the followed
        // but offline friend must have no row.
        assertNull(row(main.binding.recyclerView, "friend"));
        // The second list holds other live rooms; the player is matched by user_id because the
        // stranger's room id was not kept.
        waitFor(() -> row(main.binding.recyclerViewPop, "stranger")).performClick();
        assertEquals(stranger.getString("user_id"), waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class)).getStringExtra("user_id"));
    }

    /** Search finds users by name; a found user's profile menu blocks them from the user's live chat, and the Me tab's block list shows them there until a tap unblocks them. */
    @Test
    public void searchFindsUsersByNameWhomTheProfileMenuBlocksFromLiveChat() throws Exception {
        // Two accounts sharing the prefix "anna", so one search must return both rows.
        login("anna one");
        login("anna two");
        JSONObject me = login("seeker");
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));
        MainActivity main = openMain();
        // imgRight on the main screen starts SearchActivity; the test builds it from the intent
        // that was started.
        GoLiveTest.tap(waitFor(() -> main.<View>findViewById(R.id.imgRight)));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, waitFor(() -> LoginFlowTest.started(SearchActivity.class))).setup().get();
        // the screen first shows its recommendations; a search answered before they land is replaced by them
        waitFor(() -> ((com.telteto.vgame.view.SuperRecyclerView) search.findViewById(R.id.super_recycler_view)).getAdapter() instanceof com.telteto.vgame.adapter.SearchHomeListAdapter ? true : null);
        ((EditText) search.findViewById(R.id.editText)).setText("anna");
        GoLiveTest.tap(search.findViewById(R.id.searchButton));
        waitFor(() -> row(search.getWindow().getDecorView(), "anna one") != null && row(search.getWindow().getDecorView(), "anna two") != null ? true : null);
        show("search", search);

        GoLiveTest.tap(row(search.getWindow().getDecorView(), "anna one"));
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, waitFor(() -> LoginFlowTest.started(ProfileDetailActivity.class))).setup().get();
        // Opens the report menu only after the profile's detail has been loaded into the feed
        // fragment.
        waitFor(() -> profile.feedFragment.getAuthDetailBean());
        GoLiveTest.tap(profile.findViewById(R.id.imgReport));
        // The block-from-live-chat entry of the menu dialog just shown; success is read from the
        // latest toast below.
        GoLiveTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.block_chat_live));
        waitFor(() -> profile.getString(R.string.text_alert_block_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        GoLiveTest.tap(main.findViewById(R.id.tab_5));
        // Polls until the Me tab's block-list entry exists and is shown, and returns that view.
        View blackList = waitFor(() -> main.findViewById(R.id.black_list) != null && main.findViewById(R.id.black_list).isShown() ? main.<View>findViewById(R.id.black_list) : null);
        // Scrolls the entry fully into view so the tap lands on it.
        blackList.requestRectangleOnScreen(new android.graphics.Rect(0, 0, blackList.getWidth(), blackList.getHeight()), true); // the Me page scrolled up to its entry
        GoLiveTest.tap(blackList);
        BlacksListActivity blocks = Robolectric.buildActivity(BlacksListActivity.class, waitFor(() -> LoginFlowTest.started(BlacksListActivity.class))).setup().get();
        // Switches the block list to its live-chat tab, found by the tab's label text.
        GoLiveTest.tap(find(blocks.findViewById(R.id.call_log_tab), blocks.getString(R.string.text_block_chat_live)));
        View blocked = waitFor(() -> row(blocks.getWindow().getDecorView(), "anna one"));
        show("blocked_from_live_chat", blocks);
        GoLiveTest.tap(blocked.findViewById(R.id.delete));
        waitFor(() -> row(blocks.getWindow().getDecorView(), "anna one") == null ? true : null);
        // Checks on the server too: page 1 of the user's chat blacklist is empty after the
        // unblock.
        assertEquals(0, post("/Userinfo/chat_blacklist", me, "page", "1").getJSONArray("data").length());

        ((EditText) search.findViewById(R.id.editText)).setText("");
        GoLiveTest.tap(search.findViewById(R.id.searchButton));
        waitFor(() -> search.findViewById(R.id.empty).getVisibility() == View.VISIBLE ? true : null);
    }

    /** Two unblocks tapped on the Me tab's block list before the first answer comes take both users off it. */
    @Test
    public void twoQuickUnblocksOnTheBlacklistTakeBothRowsOff() throws Exception {
        JSONObject first = login("blocked first"), second = login("blocked second");
        JSONObject me = LoginFlowTest.signedIn("blocker");
        // Both users are blocked on the server before the main screen opens, so the list loads
        // with two rows.
        for (JSONObject blocked : new JSONObject[]{first, second}) post("/Userinfo/addBlack", me, "user_id", blocked.getString("user_id"));
        MainActivity main = openMain();
        GoLiveTest.tap(waitFor(() -> main.<View>findViewById(R.id.tab_5)));
        View blackList = waitFor(() -> main.findViewById(R.id.black_list) != null && main.findViewById(R.id.black_list).isShown() ? main.<View>findViewById(R.id.black_list) : null);
        blackList.requestRectangleOnScreen(new android.graphics.Rect(0, 0, blackList.getWidth(), blackList.getHeight()), true);
        GoLiveTest.tap(blackList);
        BlacksListActivity blocks = Robolectric.buildActivity(BlacksListActivity.class, waitFor(() -> LoginFlowTest.started(BlacksListActivity.class))).setup().get();
        View top = blocks.getWindow().getDecorView();
        View one = waitFor(() -> row(top, "blocked first")), two = waitFor(() -> row(top, "blocked second"));
        // The two deletes are tapped back to back with no wait between them, so the second tap
        // comes before the first request is answered.
        GoLiveTest.tap(one.findViewById(R.id.delete));
        GoLiveTest.tap(two.findViewById(R.id.delete));
        // Passes only once both rows are gone; a row put back by a late answer would keep this
        // polling.
        waitFor(() -> row(top, "blocked first") == null && row(top, "blocked second") == null ? true : null);
    }

    @Test
    public void rankingsSupportersVipRanksAndGamesShowTheirRows() throws Exception {
        JSONObject star = login("star"), fan = login("fan"), me = login("ranker");
        // The fan follows the ranker, which makes a new supporter for the bell's dot.
        post("/Userinfo/setFollow", fan, "user_id", me.getString("user_id"));
        // what the operator and earlier gifts left: a star's income, a VIP rank, a game
        Object user = users().get(star.getString("user_id"));
        java.lang.reflect.Field income = user.getClass().getDeclaredField("income");
        income.setAccessible(true);
        income.setLong(user, 500);
        java.lang.reflect.Field spent = user.getClass().getDeclaredField("spent");
        spent.setAccessible(true);
        spent.setLong(user, 300);
        // The operator adds a VIP rank named Bronze and a game named Lucky wheel, checked later on
        // their screens.
        http("/admin/rank", "rank_id=1&coupon=0&name=Bronze", "application/x-www-form-urlencoded");
        http("/admin/game", "name=Lucky+wheel&game_type=3", "application/x-www-form-urlencoded");
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the bell twinkles without end while its dot shows: frames run as the clock moves on, not all at once
        ActivityController<MainActivity> screen = startMain();
        MainActivity main = screen.get();
        waitFor(() -> main.findViewById(R.id.redPointForBell) != null && main.findViewById(R.id.redPointForBell).isShown() ? true : null); // the new supporter lights the bell's dot

        // imgEvenHome opens the ranking screen, built from the intent it started.
        waitFor(() -> main.<View>findViewById(R.id.imgEvenHome)).performClick();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, waitFor(() -> LoginFlowTest.started(RankActivity.class))).setup().get();
        waitFor(() -> find(rank.getWindow().getDecorView(), "star"));
        show("rank", rank);
        // the user taps the week and at once the month, before the week's list is back: only the month's list fills the boards
        com.google.android.material.tabs.TabLayout days = rank.findViewById(R.id.switch_indicator_day);
        // Touches the tabs at index 1 and then 2 with no wait between them; each touch goes
        // through the root view at the tab's centre in window coordinates, for example x + width/2
        // for a tab whose left edge is at x.
        for (int t = 1; t <= 2; t++) {
            View tab = days.getTabAt(t).view;
            int[] at = new int[2];
            tab.getLocationInWindow(at);
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
                tab.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + tab.getWidth() / 2f, at[1] + tab.getHeight() / 2f, 0));
        }
        // The star appears somewhere in the fragment; ten more empty poll rounds give any late
        // answer time to land before the check.
        waitFor(() -> find(rank.rankListFragment.getView(), "star"));
        for (int i = 0; i < 10; i++) waitFor(() -> true);
        // The star may show on the podium but must not be a row of the list below it.
        assertNull(row(rank.rankListFragment.getView().findViewById(R.id.super_recycler_view), "star"));
        // the rich board: the top spender stands on the podium and not again in the list below it
        rank.<com.google.android.material.tabs.TabLayout>findViewById(R.id.switch_indicator).getTabAt(1).select();
        waitFor(() -> find(rank.vjRankFragment.getView(), "star"));
        for (int i = 0; i < 10; i++) waitFor(() -> true);
        assertNull(row(rank.vjRankFragment.getView().findViewById(R.id.super_recycler_view), "star"));
        GoLiveTest.tap(main.findViewById(R.id.ivBtnBell));
        // Moves the main screen to stopped while the supporter list covers it, so restart and
        // resume later replay its return.
        screen.pause().stop(); // the list covers the main screen
        NotifyNewSupporterListActivity supporters = Robolectric.buildActivity(NotifyNewSupporterListActivity.class, waitFor(() -> LoginFlowTest.started(NotifyNewSupporterListActivity.class))).setup().get();
        View fanRow = waitFor(() -> row(supporters.getWindow().getDecorView(), "fan"));
        assertFalse(((TextView) fanRow.findViewById(R.id.tvDate)).getText().toString().isEmpty()); // the date the fan followed
        // The first child of the title bar is tapped as the back arrow, which must finish the
        // list.
        GoLiveTest.tap(((ViewGroup) supporters.findViewById(R.id.title_bar)).getChildAt(0)); // the title's back arrow
        waitFor(() -> supporters.isFinishing() ? true : null);
        screen.restart().resume(); // back on the main screen: the supporter the list showed lights the dot no more
        // Checked once, with no polling: after the list was seen, the dot is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.redPointForBell).getVisibility());

        main.findViewById(R.id.tab_5).performClick();
        waitFor(() -> main.<View>findViewById(R.id.grade_list)).performClick();
        RankTopUpActivity vip = Robolectric.buildActivity(RankTopUpActivity.class, waitFor(() -> LoginFlowTest.started(RankTopUpActivity.class))).setup().get();
        waitFor(() -> find(vip.getWindow().getDecorView(), "Bronze"));
        // Waits until the game-centre entry has a click listener, not just until it exists, before
        // clicking it.
        waitFor(() -> main.findViewById(R.id.game_center) != null && main.findViewById(R.id.game_center).hasOnClickListeners() ? main.<View>findViewById(R.id.game_center) : null).performClick();
        GameCenterActivity games = Robolectric.buildActivity(GameCenterActivity.class, waitFor(() -> LoginFlowTest.started(GameCenterActivity.class))).setup().get();
        waitFor(() -> find(games.getWindow().getDecorView(), "Lucky wheel"));
        show("game_center", games);
        // A little over one second, so the second follow gets a later whole-second time than the
        // first one the list already showed.
        Thread.sleep(1100); // the stand-in tells a supporter's time in whole seconds
        post("/Userinfo/setFollow", login("fan2"), "user_id", me.getString("user_id"));
        // Runs one start command of the online service; the dot must then light on the open main
        // screen for the newer supporter.
        Robolectric.buildService(com.telteto.vgame.service.OnlineService.class).create().startCommand(0, 1); // the online heartbeat the main screen runs
        GoLiveTest.tap(main.findViewById(R.id.tab_1));
        waitFor(() -> main.findViewById(R.id.redPointForBell).isShown() ? true : null); // a new supporter lights the open screen's dot
    }

    /** Home's Game centre page shows its games again when the user comes back to it from another page. */
    @Test
    public void homeGameCentreShowsItsGamesOnTheSecondVisit() throws Exception {
        // A name made unique by nanoTime, so games left by other tests or runs cannot match.
        String game = "Dice " + System.nanoTime();
        // Spaces become '+' for the form-encoded admin body.
        http("/admin/game", "name=" + game.replace(' ', '+') + "&game_type=3", "application/x-www-form-urlencoded");
        LoginFlowTest.signedIn("gamer" + System.nanoTime());
        MainActivity main = openMain();
        RecyclerView tabs = waitFor(() -> main.findViewById(R.id.recyclerTab));
        // Visits Game centre, then Live, then Game centre again, so the last pass checks the
        // second visit.
        for (String page : new String[]{"Game centre", "Live", "Game centre"}) {
            // the strip of Home's pages is swiped until the page's tab shows
            waitFor(() -> { View tab = row(tabs, page); if (tab == null) tabs.scrollBy(page.equals("Live") ? -100 : 100, 0); return tab; }).performClick();
            // Passes when the game's presence equals whether this is the Game centre page: on Live
            // it needs the game not found (false == false), on Game centre found (true == true).
            waitFor(() -> (find(main.getWindow().getDecorView(), game) != null) == page.equals("Game centre") ? true : null);
        }
        show("home_game_centre", main);
    }

    @Test
    public void theCaptureWarningOnTheUserShowsOnTheMainScreenUntilItIsAnswered() throws Exception {
        JSONObject me = LoginFlowTest.signedIn("capturer");
        // The operator records a capture warning on this user before the app starts, so start-up
        // brings it.
        http("/admin/user", "user_id=" + me.getString("user_id") + "&capture_warning=Recorded+a+locked+room", "application/x-www-form-urlencoded");
        MainActivity main = openMain();
        // Polls for a CaptureWarningDialogFragment whose view exists and returns that view.
        View warning = waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CaptureWarningDialogFragment && f.getView() != null).map(Fragment::getView).findFirst().orElse(null));
        assertTrue(find(warning, "Recorded a locked room") != null && warning.findViewById(R.id.frameEditWarning).getVisibility() == View.VISIBLE);
        show("capture_warning", main);
        // the user retypes the note to send the answer; the next start-up config carries no warning
        ((EditText) warning.findViewById(R.id.edWarning)).setText("I agree");
        // Text other than the expected reply leaves submit disabled; the test then types the
        // accepted reply and submits.
        assertFalse(warning.findViewById(R.id.btnSubmit).isEnabled());
        ((EditText) warning.findViewById(R.id.edWarning)).setText("i understand");
        warning.findViewById(R.id.btnSubmit).performClick();
        // Polls the start-up config until it no longer carries data_warning; a failing request
        // ends the test with an AssertionError.
        waitFor(() -> {
            try {
                return post("/Load/update", me).has("data_warning") ? null : true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The operator's banner icon shows over the home list, and a tap on it opens its link. */
    @Test
    public void homeBannerIconShowsAndItsTapOpensItsLink() throws Exception {
        LoginFlowTest.signedIn("iconic" + System.nanoTime());
        // An icon banner whose image and link both lie on the local server; open_type 1 with the
        // link given is expected to open OpenWebActivity.
        http("/admin/banner", "place=icon&open_type=1&img=" + base + "/files/none.png&link=" + base + "/web/promo", "application/x-www-form-urlencoded");
        MainActivity main = openMain();
        // Scans the root layout's direct children for the draggable icon view and returns the
        // first one found.
        View icon = waitFor(() -> { for (int i = 0; i < main.binding.getRoot().getChildCount(); i++) if (main.binding.getRoot().getChildAt(i) instanceof app.live.announce.DraggableItemView d) return d; return null; });
        show("banner_icon", main);
        // Sends a down then an up at local point (1,1) to the icon itself rather than calling
        // performClick.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) icon.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        assertEquals(base + "/web/promo", waitFor(() -> LoginFlowTest.started(OpenWebActivity.class)).getStringExtra("link"));
    }

    @Test
    public void theMoreTabShowsItsButtonsAndEachOpensItsScreen() throws Exception {
        LoginFlowTest.signedIn("maker");
        // Camera and audio are granted up front so the live button can go on to start
        // LiveStreamActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = openMain();
        View more = main.binding.layoutMore;
        main.findViewById(R.id.tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("more", main);
        // The More panel shows the live, timeline and play buttons and hides the sound-live and
        // game-live ones.
        assertTrue(more.findViewById(R.id.llBtnLive).isShown() && more.findViewById(R.id.llBtnTimeline).isShown() && more.findViewById(R.id.llBtnPlayPlay).isShown());
        assertFalse(more.findViewById(R.id.llBtnSoundLive).isShown() || more.findViewById(R.id.llBtnGameLive).isShown());
        more.findViewById(R.id.llBtnTimeline).performClick();
        waitFor(() -> LoginFlowTest.started(AddPhotoTimeLineActivity.class));
        // tab_3 is tapped again before each button so that each button is pressed with the panel
        // reopened.
        main.findViewById(R.id.tab_3).performClick();
        more.findViewById(R.id.llBtnPlayPlay).performClick();
        waitFor(() -> LoginFlowTest.started(AddPlayPlayActivity.class));
        main.findViewById(R.id.tab_3).performClick();
        more.findViewById(R.id.llBtnLive).performClick();
        waitFor(() -> LoginFlowTest.started(LiveStreamActivity.class));
        main.findViewById(R.id.tab_3).performClick();
        // The close button must hide the whole panel.
        more.findViewById(R.id.imgClose).performClick();
        assertFalse(more.isShown());
    }

    @Test
    public void theFollowPageOpensTheRoomOfAFollowedHostWhoIsLive() throws Exception {
        JSONObject quiet = login("quiet one"), host = login("live one");
        // Only this host goes live; the quiet user is followed but offline, and the room id is
        // kept for the final check.
        String room = post("/live/livestream", host, "live_type", "0", "topic_live", "Follow show").getJSONObject("data").getString("room_id");
        JSONObject me = LoginFlowTest.signedIn("follower");
        for (JSONObject followed : new JSONObject[]{quiet, host}) post("/Userinfo/setFollow", me, "user_id", followed.getString("user_id"));
        MainActivity main = openMain();
        // Polls until Home's HomeNewFragment has a view, because the tab strip below lives inside
        // it.
        Fragment home = waitFor(() -> main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.live2.HomeNewFragment && f.getView() != null).findFirst().orElse(null));
        waitFor(() -> row(home.requireView().findViewById(R.id.recyclerTab), "Follow")).performClick();
        // The Follow page is a HomeListFragment2 among Home's child fragments, returned once its
        // view exists.
        View page = waitFor(() -> home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof app.live2.HomeListFragment2 && f.getView() != null).map(Fragment::getView).findFirst().orElse(null));
        // The offline followed user also gets a row, which shows the page has loaded before the
        // tap.
        waitFor(() -> row(page, "quiet one"));
        show("follow_page", main);
        row(page, "live one").performClick();
        assertEquals(room, waitFor(() -> LoginFlowTest.started(LiveStreamPlaySlideActivity.class)).getStringExtra("room_id"));
    }

    /** The stand-in's users (its state, as an operator sees it). */
    static Map<String, Object> users() throws Exception {
        // Reads the server class's static users field by reflection; keys are user_id strings, as
        // the income setup uses them.
        java.lang.reflect.Field f = Class.forName("com.telteto.vgame.stub.Api").getDeclaredField("users");
        f.setAccessible(true);
        return (Map<String, Object>) f.get(null);
    }

    /** Taps the avatar and lets the drawer slide in (each frame drawn advances the slide). */
    static void openDrawer(MainActivity main) throws Exception {
        // Each poll calls computeScroll, which advances the drawer's slide, until the drawer
        // reports open on the start side.
        main.binding.imgAvatar.performClick();
        DrawerLayout drawer = main.binding.drawerLayoutAvatar;
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) ? true : null;
        });
    }

    /** The app's start (policy, age notice) for a signed-in user, up to the main screen. */
    static MainActivity openMain() throws Exception {
        return startMain().get();
    }

    /** As openMain, keeping the main screen's lifecycle for the test to move as other screens cover and uncover it. */
    static ActivityController<MainActivity> startMain() throws Exception {
        // Refuses the web-select dialog, then confirms the next dialog (looked up with an empty
        // tag), and builds MainActivity from the intent StartActivity started.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "webSelectDialog")), R.id.btn_cancel);
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "")), R.id.btnConfirm);
        // setup() brings the activity to resumed; the controller is returned so callers can later
        // pause, stop or restart it.
        return Robolectric.buildActivity(MainActivity.class, waitFor(() -> LoginFlowTest.started(MainActivity.class))).setup();
    }

    /** The list row (a RecyclerView's child) that shows the given text, or null. */
    static View row(View root, String text) {
        // Climbs from the matched view until its parent is a RecyclerView; for a TextView in a
        // LinearLayout in the list this returns the LinearLayout.
        View v = find(root, text);
        while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Null when no visible view shows the text or when no RecyclerView holds it.
        return v != null && v.getParent() instanceof RecyclerView ? v : null;
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given text exactly; returns
     * the first match in child order, or null.
     */
    static View find(View view, String text) {
        // A view that is not VISIBLE ends the search of its whole subtree, so text under hidden
        // parents is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Registers an account with the login service, then logs in through /Login/OtherLoginAccount; returns its data. */
    static JSONObject login(String name) throws Exception {
        // The device id is read the same way the app reads it, so the server ties the login to
        // this device.
        String imei = AppConfig.getDeviceUuid(RuntimeEnvironment.getApplication()), pwd = "0123456789abcdef0123456789abcdef";
        Map<String, String> j = new TreeMap<>(Map.of("acc_name", name, "password", pwd, "confirmpassword", pwd, "email", name + "@mail.test",
                "Key", "dev-secret", "imei", imei));
        // The key is the joined values of a sorted-key copy, taken before the key itself is added
        // to the map.
        j.put("validatekey_v2", ParamsBuilder.joinParamValues(new HashMap<>(j)));
        JSONObject sdk = new JSONObject(http("/account/register", new JSONObject(j).toString(), "application/json"));
        // Logs in with the userid the register call returned, then asserts success with the full
        // answer as the message.
        JSONObject answer = post("/Login/OtherLoginAccount", null, "account", sdk.getString("userid"), "imei", imei, "my_name", name);
        assertEquals(answer.toString(), "1001", answer.getString("ret"));
        return answer.getJSONObject("data");
    }

    /** A form signed as the app signs it (AppConfig.computeHash over the joined values), sent as the given user. */
    static JSONObject post(String path, JSONObject user, String... kv) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        // kv holds key/value pairs in turn; an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        if (user != null) {
            p.put("user_uid", user.getString("user_uid"));
            p.put("session_id", user.getString("session_id"));
        }
        // The signature covers every field, the user's included, and is added last so it is not
        // part of its own input.
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            // Only values are URL-encoded; for example page=1 with no user gives
            // page=1&validatekey_v2=..., in map order.
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return new JSONObject(http(path, form.toString(), "application/x-www-form-urlencoded"));
    }

    static String http(String path, String body, String type) throws Exception {
        // Writing a body makes HttpURLConnection send a POST; the whole UTF-8 answer is returned,
        // and an error status throws IOException when the input stream is read.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
