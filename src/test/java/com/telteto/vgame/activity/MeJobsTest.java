/*
 * Robolectric tests that drive a logged-in user's screens (settings, other users' profiles,
 * feedback, coupons, VIP, missions, stories and the profile editor) against a local test server.
 * The server is started once for the class, and each test points the app's URLs at its port. A
 * test first creates accounts through register, login or the other test classes' helpers, then
 * builds an activity, taps its views, and checks the result on screen and again by querying the
 * server with post or http. Activities that the app starts are not launched by Robolectric, so the
 * tests take the recorded intent and build the next screen themselves. login must run before any
 * post that relies on the session, because it writes the session fields into SessionPrefs.
 */
package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.telteto.vgame.R;
import com.telteto.vgame.dialog.LaborDialogFragment;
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
    /**
     * Starts the server through StartFlowTest, so every test here shares its server and the port
     * kept in StartFlowTest.port.
     */
    @BeforeClass
    public static void startServer() throws Exception { StartFlowTest.startServer(); }

    /**
     * Runs once after the class's last test and stops the shared server.
     */
    @AfterClass
    public static void stopServer() { StubServer.stop(); }

    /**
     * Reuses StartFlowTest's per-test teardown through a new instance, so a chat socket opened by
     * one test is closed before the next.
     */
    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Before
    public void pointAtServer() {
        // Applies StartFlowTest's per-test URL setup first. The two lines below then add the
        // addresses that the start screen would otherwise set from the stored config.
        new StartFlowTest().pointAtServer();
        // the API addresses the start screen sets from the stored config
        com.telteto.vgame.data.UrlConfig.setFallbackUrl("http://127.0.0.1:" + StartFlowTest.port);
        // Uses the same loopback port as the fallback URL, so register and login from the app
        // reach the same server as the test's own requests.
        app.config.UrlConfig.INSTANCE.saveLoginUrl("http://127.0.0.1:" + StartFlowTest.port);
    }

    /** Registers an account with the stand-in's login service; returns its user id. */
    static String register(String account) throws Exception {
        // Map.of is immutable, so it is wrapped in a TreeMap, which can take the put below and
        // iterates its keys in sorted, case-sensitive order. That order is "Key" (uppercase sorts
        // first), then acc_name, confirmpassword, email, imei and password.
        Map<String, String> j = new java.util.TreeMap<>(Map.of("acc_name", account, "Key", "dev-secret", "password", "0123456789abcdef0123456789abcdef",
                "confirmpassword", "0123456789abcdef0123456789abcdef", "email", account + "@example.org", "imei", "a148faa8d76b100a"));
        j.put("validatekey_v2", String.join("", j.values()));
        // Sends raw JSON rather than a signed form, and reads the new user's id from the reply's
        // "userid" field. A reply without that field throws a JSONException.
        return http("/account/register", new JSONObject(j).toString(), "application/json").getString("userid");
    }

    /** Logs the account in with the app's signed params and stores the session as a successful login does. */
    static void login(String account) throws Exception {
        // Each call registers a new account before logging in. Tests that need distinct accounts
        // append System.nanoTime() to the name.
        String id = register(account);
        HashMap<String, String> p = UrlSigner.buildBaseParams();
        // The login is by the registered user id, not by the account name.
        p.put("account", id);
        p.put("imei", "a148faa8d76b100a");
        // The four fields of the reply's data object are copied into SessionPrefs. Later posts and
        // the screens built after this call use that session.
        JSONObject data = post("/Login/OtherLoginAccount", p).getJSONObject("data");
        SessionPrefs.setUserUid(data.getString("user_uid"));
        SessionPrefs.setUserId(data.getString("user_id"));
        SessionPrefs.setNickname(data.getString("user_name"));
        SessionPrefs.setSessionId(data.getString("session_id"));
    }

    /** Posts the params signed as the app signs them (with the stored session). */
    static JSONObject post(String path, HashMap<String, String> params) throws Exception {
        // Builds an application/x-www-form-urlencoded body. Only the values are URL-encoded, not
        // the keys.
        StringBuilder form = new StringBuilder();
        // addCommonParams adds the app's common signed fields to the given params, and the loop
        // writes every entry it returns.
        for (Map.Entry<String, String> e : ParamsBuilder.addCommonParams(params).entrySet()) {
            // The first pair gets no leading '&'. For example, {a=1, b=x y} gives "a=1&b=x+y",
            // because URLEncoder turns a space into '+'. Pair order follows the returned map's
            // iteration order.
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return http(path, form.toString(), "application/x-www-form-urlencoded");
    }

    /**
     * Sends one request to the local server and parses the whole reply body as a JSON object.
     * Because setDoOutput(true) is set, HttpURLConnection uses POST. An HTTP error status makes
     * getInputStream throw an IOException, so a failed call fails the test.
     */
    static JSONObject http(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StartFlowTest.port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // try-with-resources closes the output stream, which ends the request body before the
        // reply is read.
        try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void togglingTimelineNotificationsIsStoredByTheServer() throws Exception {
        login("setter");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        show("setting", setting);
        View toggle = setting.findViewById(R.id.switch_buttom_timeline);
        // Reads the server's current flag before the click, so the test works whatever value a new
        // account starts with.
        String before = post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("is_notification");
        toggle.performClick();
        // The click must flip the stored flag. For example, before "0" gives expected "1", and
        // before "1" gives expected "0".
        String expected = before.equals("1") ? "0" : "1";
        // The lambda returns null while the condition is unmet and true once it holds, the
        // convention every waitFor call here follows. Polling is needed because the switch's
        // request can finish after performClick returns.
        waitFor(() -> {
            try {
                // The lambda cannot throw checked exceptions, so post's exceptions are wrapped in
                // a RuntimeException.
                return post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("is_notification").equals(expected) ? true : null;
            } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void anotherUsersProfileShowsTheNameAndFollowIsHeldByTheServer() throws Exception {
        // The other user is only registered, never logged in, so the session below belongs to
        // "fan" and the follow is recorded for fan.
        String other = register("dancer");
        login("fan");
        // The "uid" extra carries the registered user id of the profile to open.
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class).putExtra("uid", other);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, open).setup().get();
        android.widget.TextView name = profile.findViewById(R.id.detailsName);
        // The name check includes null, and the expected text is the account name that register
        // sent as acc_name.
        waitFor(() -> name != null && name.getText().toString().equals("dancer") ? true : null);
        show("profile", profile);
        profile.findViewById(R.id.imgFollow).performClick();
        HashMap<String, String> p = UrlSigner.buildBaseParams();
        p.put("other_user_id", other);
        waitFor(() -> {
            // A new copy of p is passed on each poll, so p stays unchanged whatever
            // addCommonParams adds to the map it is given.
            try { return post("/Userinfo/getUserDetailinfo_v2", new HashMap<>(p)).getJSONObject("data").getString("isfollow").equals("1") ? true : null; }
            catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() throws Exception {
        login("critic");
        com.telteto.vgame.data.UrlConfig.setUserToken("http://127.0.0.1:" + StartFlowTest.port + "/Userinfo/message_log"); // as the start applies the config (failures of other URLs are shown)
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        android.widget.EditText text = feedback.findViewById(R.id.et_feed_back);
        // Whitespace only, so the empty-text refusal has to treat blanks as empty.
        text.setText("   ");
        feedback.findViewById(R.id.commit).performClick();
        long until = System.currentTimeMillis() + 3000; // the stand-in's refusal arrives; the screen stays open
        while (System.currentTimeMillis() < until) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        show("feedback-empty", feedback);
        // The refused submit must leave the screen open.
        assertEquals(false, feedback.isFinishing());
        assertEquals("Please enter your feedback", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A non-blank text must be accepted, and the screen finishes once the send succeeds.
        text.setText("The call button is hard to find");
        feedback.findViewById(R.id.commit).performClick();
        waitFor(() -> feedback.isFinishing() ? true : null);
    }

    @Test
    public void couponTransferFromAProfileIsRefusedAboveTheBalanceThenSent() throws Exception {
        // Both names get a nanoTime suffix, so repeated runs against the same server do not reuse
        // accounts.
        String other = register("florist" + System.nanoTime());
        login("donor" + System.nanoTime());
        // Gives the logged-in donor a balance of 800 on the server, which the transfer dialog then
        // shows.
        com.telteto.vgame.stub.TestUsers.coins(SessionPrefs.getUserId(), 800);
        ProfileDetailActivity profile = openProfile(other);
        android.app.Dialog transfer = menuItem(profile, R.id.transfersCoupon);
        android.widget.TextView balance = transfer.findViewById(R.id.myAllValueCoupon);
        waitFor(() -> balance.getText().toString().equals("800") ? true : null);
        ((android.widget.EditText) transfer.findViewById(R.id.myValueCoupon)).setText("1000"); // the field keeps "00": amounts are typed in hundreds
        // 1000 is above the balance of 800, so the refusal toast appears at once, with no server
        // round trip awaited.
        transfer.findViewById(R.id.btnOK).performClick();
        assertEquals(profile.getString(R.string.text_coupons_enough), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) transfer.findViewById(R.id.myValueCoupon)).setText("500");
        transfer.findViewById(R.id.btnOK).performClick();
        // The newest dialog is the confirmation that the OK button opened, and its commit sends
        // the transfer.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(() -> profile.getString(R.string.text_coupon_successfully_transferred).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        // The donor's balance must be 800 - 500 = 300 after the transfer.
        assertEquals("300", post("/Userinfo/Money", UrlSigner.buildBaseParams()).getString("balance"));
    }

    /** The Me tab's received coupons list: a tap on a row's picture opens the profile of the user who sent them. */
    @Test
    public void receivedCouponsRowOpensTheSendersProfile() throws Exception {
        // Only "me" goes through signedIn. The sender's JSON is used below only to sign that
        // user's own requests.
        JSONObject me = LoginFlowTest.signedIn("taker" + System.nanoTime());
        JSONObject sender = MainScreenTest.login("giver" + System.nanoTime());
        com.telteto.vgame.stub.TestUsers.coins(sender.getString("user_id"), 500);
        // Sets up the data the list shows: the sender gives 300 of its 500 coins to "me".
        assertEquals("1001", MainScreenTest.post("/Transfer/give_coupon", sender, "receive_id", me.getString("user_id"), "amount", "300").getString("ret"));
        MainActivity main = MainScreenTest.openMain();
        GoLiveTest.tap(main.findViewById(R.id.tab_5));
        // Waits until the Me tab's button exists and is shown before tapping it, because the tab's
        // content is added after the tab tap.
        PrivateChatTest.tap(waitFor(() -> { View b = main.findViewById(R.id.payCouponList); return b != null && b.isShown() ? b : null; }));
        // Robolectric only records started activities, so the test builds the
        // HistoryCouponListActivity from the intent that was recorded.
        HistoryCouponListActivity list = Robolectric.buildActivity(HistoryCouponListActivity.class, waitFor(() -> LoginFlowTest.started(HistoryCouponListActivity.class))).setup().get();
        String name = sender.getString("user_name");
        // Finds the list row that shows the sender's name. That row only appears once the list has
        // loaded from the server.
        View row = waitFor(() -> MainScreenTest.row(list.getWindow().getDecorView(), name));
        show("received-coupons", list);
        GoLiveTest.tap(row.findViewById(R.id.imgProfile));
        // The profile must open for the sender, which the started intent's "uid" extra shows.
        assertEquals(sender.getString("user_id"), waitFor(() -> LoginFlowTest.started(ProfileDetailActivity.class)).getStringExtra("uid"));
    }

    @Test
    public void profileMenuBlocksAndReports() throws Exception {
        String other = register("juggler" + System.nanoTime());
        login("critic" + System.nanoTime());
        ProfileDetailActivity profile = openProfile(other);
        // Tapping add_black should add the other user to the logged-in user's blacklist on the
        // server.
        menuItem(profile, R.id.add_black);
        waitFor(() -> {
            // The check looks at the string form of page one of the blacklist. It passes if the
            // other user's id appears anywhere in that JSON text.
            try { return post("/Userinfo/blacklist", page1()).getJSONArray("data").toString().contains(other) ? true : null; }
            catch (Exception e) { throw new RuntimeException(e); }
        });
        menuItem(profile, R.id.report);
        // The report item starts ReportActivity through an intent, which the test waits for and
        // then builds.
        android.content.Intent next = waitFor(() -> org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        // Waits for the first reason row to exist, since the reasons are loaded after setup.
        View reason = waitFor(() -> report.findViewById(R.id.item_report));
        reason.performClick();
        report.findViewById(R.id.btn_submit).performClick();
        // Submitting must bring up the success view.
        waitFor(() -> report.findViewById(R.id.report_success).getVisibility() == View.VISIBLE ? true : null);
        show("report", report);
    }

    @Test
    public void vipIsRefusedWithTooFewCoinsThenBought() throws Exception {
        login("member" + System.nanoTime());
        // what the Me tab, which opens the VIP screen, stores from the personal centre
        com.telteto.vgame.data.UserPreferences.setUserLiveChatColor(post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("chat_color"));
        // The "is_vip" extra "0" opens the screen as for a user who is not a VIP.
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(), VipBuyActivity.class).putExtra("is_vip", "0")).setup().get();
        // Finds the text "<buy> 30 days" and returns its parent, which is the view that takes the
        // click for the plan.
        View plan = waitFor(() -> { View t = TimelineFlowTest.find(vip.getWindow().getDecorView(), vip.getString(R.string.text_buy) + " 30 days"); return t == null ? null : (View) t.getParent(); });
        show("vip", vip);
        plan.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        // The new account cannot pay, so confirming must show this refusal toast.
        waitFor(() -> "Not enough coupons".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        // Gives the account a balance of 300, which is then enough for the same plan.
        com.telteto.vgame.stub.TestUsers.coins(SessionPrefs.getUserId(), 300);
        plan.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(() -> "OK".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        // After the purchase the server must report remain_vip as "1".
        assertEquals("1", post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("remain_vip"));
        waitFor(() -> vip.loadingDialog.isShowing() ? null : true); // the screen reloads the plans after the purchase
    }

    /** The user turns the device with the profile-hiding sheet open: the screen comes back without the sheet, whose switch would save nothing. */
    @Test
    public void hideProfileSheetClosesWhenTheDeviceTurns() throws Exception {
        login("turner" + System.nanoTime());
        // Keeps the ActivityController rather than the activity, because recreate below replaces
        // the instance and screen.get() then returns the new one.
        org.robolectric.android.controller.ActivityController<NotifyNewSupporterListActivity> screen = Robolectric.buildActivity(NotifyNewSupporterListActivity.class).setup();
        GoLiveTest.tap(screen.get().findViewById(R.id.profileTabButton));
        android.view.ViewGroup bar = screen.get().findViewById(R.id.title_bar);
        java.util.List<View> views = new java.util.ArrayList<>();
        // Collects all views under the title bar into the list, so the right-hand icon can be
        // picked out.
        PrivateChatTest.all(bar, views);
        // Picks the first shown, clickable ImageView other than the bar's left view. That view is
        // the icon that opens the hide-profile sheet.
        GoLiveTest.tap(views.stream().filter(v -> v instanceof android.widget.ImageView && v.isShown() && v.hasOnClickListeners() && v != ((com.telteto.vgame.view.TitleBar) bar).getLeftView()).findFirst().get());
        // Waits until the sheet is attached as a fragment of the activity.
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.telteto.vgame.dialog.VipBottomSheetDialog) ? true : null);
        // Recreates the activity as a configuration change such as turning the device would.
        screen.recreate();
        // On the new activity, no VipBottomSheetDialog fragment may be restored.
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof com.telteto.vgame.dialog.VipBottomSheetDialog) ? true : null);
    }

    /** A new user (no chat colour stored yet) taps Buy VIP in the profile viewers' upsell; the VIP screen's setting tab shows the server's colour. */
    @Test
    public void buyVipFromTheViewersUpsellOpensTheVipScreenForANewUser() throws Exception {
        login("newcomer" + System.nanoTime());
        com.telteto.vgame.data.UserPreferences.setUserLiveChatColor(""); // what the login screen's clearUserSession leaves
        NotifyNewSupporterListActivity list = Robolectric.buildActivity(NotifyNewSupporterListActivity.class).setup().get();
        // The list fetches the chat colour from the server, and the check waits for a non-empty
        // value because the empty one stored above cannot be parsed as a colour.
        waitFor(() -> list.getChatColor().isEmpty() ? null : true);
        list.findViewById(R.id.profileTabButton).performClick();
        waitFor(() -> list.getString(R.string.text_you_don_vip).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null); // the viewers list is for VIPs
        android.view.ViewGroup bar = list.findViewById(R.id.title_bar);
        java.util.List<View> views = new java.util.ArrayList<>();
        PrivateChatTest.all(bar, views);
        // The same right-hand icon of the title bar as in the rotation test, here tapped without
        // the tap helper.
        views.stream().filter(v -> v instanceof android.widget.ImageView && v.isShown() && v.hasOnClickListeners() && v != ((com.telteto.vgame.view.TitleBar) bar).getLeftView()).findFirst().get().performClick();
        // Waits for a dialog to exist at all before looking for its switch, because
        // getLatestDialog is null before any dialog has been shown.
        View toggle = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? null : org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.switchBottomFrag));
        toggle.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // Accepting starts VipBuyActivity, which is built from the recorded intent.
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, waitFor(() -> org.robolectric.Shadows.shadowOf(list).getNextStartedActivity())).setup().get();
        // Waits until both pages exist and the second has its view, then takes the chat sample
        // from it.
        TextView sample = waitFor(() -> vip.fragments.size() == 2 && vip.fragments.get(1).getView() != null ? vip.fragments.get(1).getView().findViewById(R.id.tvChat) : null);
        // The sample is tinted with the colour the list fetched, parsed as an Android colour
        // string.
        assertEquals(android.graphics.Color.parseColor(list.getChatColor()), sample.getCurrentTextColor());
        show("vip-upsell", vip);
    }

    /** A VIP opens the VIP settings from the Me tab: every offered chat colour shows beside the others, each tapped colour is the sample's and reads on its box, and the last is saved. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void aVipPicksEachChatColourAndReadsTheSample() throws Exception {
        JSONObject me = LoginFlowTest.signedIn("painter" + System.nanoTime());
        com.telteto.vgame.stub.TestUsers.coins(me.getString("user_id"), 300);
        // Buys VIP plan 1 with the 300 coins given just before, so the Me tab offers the VIP
        // settings.
        assertEquals("1001", MainScreenTest.post("/VIP/BuyVIP", me, "vip_id", "1").getString("ret"));
        MainActivity main = MainScreenTest.openMain();
        GoLiveTest.tap(main.findViewById(R.id.tab_5));
        GoLiveTest.tap(waitFor(() -> { View b = main.findViewById(R.id.btnVip); return b != null && b.isShown() ? b : null; }));
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, waitFor(() -> LoginFlowTest.started(VipBuyActivity.class))).setup().get();
        GoLiveTest.tap(waitFor(() -> TimelineFlowTest.find(vip.getWindow().getDecorView(), vip.getString(R.string.vip_menu_setting))));
        View page = waitFor(() -> { // the pager slides to the settings page as the screen draws its frames
            View root = vip.getWindow().getDecorView(), v = vip.fragments.size() == 2 ? vip.fragments.get(1).getView() : null;
            // Draws the whole window into an ARGB bitmap on each poll, which moves the pager's
            // scroll forward frame by frame.
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            int[] at = new int[2];
            if (v != null) v.getLocationInWindow(at);
            // A left edge at window x 0 means the settings page has finished sliding into place.
            return v != null && v.isShown() && at[0] == 0 ? v : null;
        });
        TextView sample = page.findViewById(R.id.tvChat);
        RecyclerView colours = page.findViewById(R.id.recyclerColor);
        waitFor(() -> colours.getChildCount() > 0 ? true : null);
        String[] offered = {"#ff4081", "#3f51b5"}; // the stand-in's colours
        // There must be exactly one swatch for each offered colour, 2 here.
        assertEquals(offered.length, colours.getChildCount());
        // The sample's background must be a ColorDrawable. Its colour is the base for the contrast
        // check.
        int back = ((android.graphics.drawable.ColorDrawable) sample.getBackground()).getColor();
        for (int k = 0; k < offered.length; k++) {
            View swatch = colours.getChildAt(k);
            GoLiveTest.tap(swatch);
            int colour = android.graphics.Color.parseColor(offered[k]);
            // Swatch k shows offered colour k, so the list keeps the server's order.
            assertEquals(colour, ((android.graphics.drawable.ColorDrawable) swatch.findViewById(R.id.viewColor).getBackground()).getColor());
            assertEquals(colour, sample.getCurrentTextColor());
            // Requires a contrast ratio of at least 3:1 against the sample's background.
            // ColorUtils.calculateContrast throws if that background is not fully opaque.
            assertTrue(offered[k] + " on the sample", androidx.core.graphics.ColorUtils.calculateContrast(colour, back) >= 3);
            for (int j = 0; j < offered.length; j++) // the frame marks the tapped colour only
                assertEquals(j == k, ((android.graphics.drawable.ColorDrawable) colours.getChildAt(j).findViewById(R.id.frameColor).getBackground()).getAlpha() > 0);
        }
        show("vip-colours", vip);
        // The save happens after the loop, so the colour sent is the last one tapped, offered[1].
        GoLiveTest.tap(page.findViewById(R.id.btnSaveChatColor));
        waitFor(() -> "OK".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(offered[1], MainScreenTest.post("/Userinfo/personalCenter", me).getJSONObject("data").getString("chat_color"));
    }

    /** A VIP whose saved chat colour is the second one saves the VIP settings without tapping a colour: the saved colour stays. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void savingTheChatColourUntouchedKeepsTheSavedOne() throws Exception {
        JSONObject me = LoginFlowTest.signedIn("keeper" + System.nanoTime());
        com.telteto.vgame.stub.TestUsers.coins(me.getString("user_id"), 300);
        assertEquals("1001", MainScreenTest.post("/VIP/BuyVIP", me, "vip_id", "1").getString("ret"));
        // Stores the second colour on the server before the app reads it.
        assertEquals("1001", MainScreenTest.post("/VIP/editChatColor", me, "chat_color", "#3f51b5").getString("ret"));
        MainActivity main = MainScreenTest.openMain();
        GoLiveTest.tap(main.findViewById(R.id.tab_5));
        waitFor(() -> "#3f51b5".equals(com.telteto.vgame.data.UserPreferences.getUserLiveChatColor()) ? true : null); // the Me tab has loaded the personal centre
        GoLiveTest.tap(waitFor(() -> { View b = main.findViewById(R.id.btnVip); return b != null && b.isShown() ? b : null; }));
        VipBuyActivity vip = Robolectric.buildActivity(VipBuyActivity.class, waitFor(() -> LoginFlowTest.started(VipBuyActivity.class))).setup().get();
        GoLiveTest.tap(waitFor(() -> TimelineFlowTest.find(vip.getWindow().getDecorView(), vip.getString(R.string.vip_menu_setting))));
        // The same wait as in the previous test: draw frames until the settings page sits at the
        // window's left edge.
        View page = waitFor(() -> {
            View root = vip.getWindow().getDecorView(), v = vip.fragments.size() == 2 ? vip.fragments.get(1).getView() : null;
            root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            int[] at = new int[2];
            if (v != null) v.getLocationInWindow(at);
            return v != null && v.isShown() && at[0] == 0 ? v : null;
        });
        // Waits for the colour rows, then saves without tapping any, so only the colour the screen
        // started with can be sent.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recyclerColor)).getChildCount() > 0 ? true : null);
        GoLiveTest.tap(page.findViewById(R.id.btnSaveChatColor));
        waitFor(() -> "OK".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        // The saved colour must still be the second one.
        assertEquals("#3f51b5", MainScreenTest.post("/Userinfo/personalCenter", me).getJSONObject("data").getString("chat_color"));
    }

    @Test
    public void nicknameWithASensitiveWordIsMaskedAndAnEmptyOneRefused() throws Exception {
        String account = "painter" + System.nanoTime();
        login(account);
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        android.widget.TextView name = set.findViewById(R.id.name);
        // A new account's nickname starts as its account name.
        waitFor(() -> name.getText().toString().equals(account) ? true : null);
        rename(set, "  ");
        // The blank name is refused before any request, so the toast is checked without waiting.
        assertEquals(set.getString(R.string.text_not_null_nickname), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        rename(set, "spam king");
        // The flagged word comes back masked with four asterisks, one per letter: "spam king"
        // becomes "**** king".
        waitFor(() -> name.getText().toString().equals("**** king") ? true : null);
        show("nickname", set);
        // The server stores the masked name, not the typed one.
        assertEquals("**** king", post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getString("user_name"));
    }

    @Test
    public void topUpOpensAndShowsThatBillingIsUnavailable() throws Exception {
        login("buyer" + System.nanoTime());
        com.telteto.vgame.inapp.InAppSDK topUp = Robolectric.buildActivity(com.telteto.vgame.inapp.InAppSDK.class).setup().get();
        // The top-up screen must show its error view, because billing cannot be reached in the
        // test.
        waitFor(() -> topUp.getBinding().llWrong.getVisibility() == View.VISIBLE ? true : null);
        // Opening the screen must leave the new account's balance at "0".
        assertEquals("0", post("/Userinfo/Money", UrlSigner.buildBaseParams()).getString("balance"));
    }

    @Test
    public void dailyCheckInFromTheMissionScreenPaysTheDaysCoinsOnce() throws Exception {
        login("early" + System.nanoTime());
        SessionPrefs.setButtonLogin7Day("1"); // what StartActivity stores from the config's is_checkin_open
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
        mission.findViewById(R.id.commitCheckin).performClick();
        // Waits for a showing CheckInDialog whose week row has been filled, which only happens
        // after the check-in data has loaded.
        android.app.Dialog checkIn = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog.CheckInDialog d
                && d.isShowing() && ((android.view.ViewGroup) d.findViewById(R.id.layout_day7)).getChildCount() > 0 ? d : null);
        checkIn.findViewById(R.id.btn_check_in).performClick();
        // One check-in pays 10 coins to the new account.
        waitFor(() -> com.telteto.vgame.stub.TestUsers.coins(SessionPrefs.getUserId()) == 10 ? true : null);
        show("check-in", mission);
        GoLiveTest.tap(mission.findViewById(R.id.commitCheckin)); // today's check-in is done: the dialog closes without offering the next day
        // Waits for a dialog other than the first one, so the wait does not end on the dialog
        // already checked.
        android.app.Dialog again = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != checkIn ? org.robolectric.shadows.ShadowDialog.getLatestDialog() : null);
        waitFor(() -> again.isShowing() ? null : true);
        // With today's check-in done, the week row stays empty.
        assertEquals(0, ((android.view.ViewGroup) again.findViewById(R.id.layout_day7)).getChildCount());
        // The second open must pay nothing, so the balance stays at 10.
        assertEquals(10, com.telteto.vgame.stub.TestUsers.coins(SessionPrefs.getUserId()));
    }

    @Test
    public void missionAdButtonLoadsTheRewardedAdWhichDoesNotFill() throws Exception {
        login("watcher" + System.nanoTime());
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
        TextView ad = mission.findViewById(R.id.tvAdsMissionAccept);
        // Waits until the ad button is enabled and the counter reads "0/5", meaning no ads have
        // been watched yet.
        waitFor(() -> ad.isEnabled() && ((TextView) mission.findViewById(R.id.tvRemaining)).getText().toString().equals("0/5") ? true : null);
        ad.performClick();
        // The loading dialog must be the newest dialog right after the click.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, loading instanceof com.telteto.vgame.dialog.LoadingDialog && loading.isShowing());
        waitFor(() -> loading.isShowing() ? null : true); // the ad stand-in reports no fill: the wait ends, nothing is shown or paid
        show("mission-ad", mission);
        // After the ad fails to load, the button returns to its normal text and stays enabled.
        assertEquals(mission.getString(R.string.text_get), ad.getText().toString());
        assertEquals(true, ad.isEnabled());
        // The server's daily ad count stays "0".
        assertEquals("0", post("/Userinfo/personalCenter", UrlSigner.buildBaseParams()).getJSONObject("data").getJSONObject("data_admob").getString("count_per_day"));
    }

    /** The Me tab's stories entry, shown as the start's config says, and an operator's stories banner (web_open_type 3) there open the story list. */
    @Test
    public void meTabsStoriesEntryAndAStoriesBannerOpenTheStoryList() throws Exception {
        login("reader" + System.nanoTime());
        HashMap<String, String> photo = UrlSigner.buildBaseParams();
        photo.put("img", "http://127.0.0.1:" + StartFlowTest.port + "/files/logo");
        // Gives the account a profile photo, which the stories need.
        post("/Userinfo/submitLogoIdentifityInfo", photo); // the stories need a profile photo
        com.telteto.vgame.data.UserPreferences.setToken("t"); // what LoginActivity stores: a token, the login service's account
        com.telteto.vgame.data.UserPreferences.setCpRefAcc(SessionPrefs.getNickname());
        app.util.Prefs.put("url_story", "http://127.0.0.1:" + StartFlowTest.port + "/"); // the setting that points the story client at the stand-in
        // Registers a banner for the "center" place with web_open_type 3. The Me tab shows it and
        // opens the stories from it.
        http("/admin/banner", "place=center&name=Stories&web_open_type=3&img=http://127.0.0.1:" + StartFlowTest.port + "/files/stories", "application/x-www-form-urlencoded");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Closes the start screen's first dialog with cancel and confirms the next one, so the
        // start flow goes on to the main screen.
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "webSelectDialog")), R.id.btn_cancel);
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "")), R.id.btnConfirm);
        // Builds MainActivity from the intent that the start flow recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitFor(() -> LoginFlowTest.started(MainActivity.class))).setup().get();
        main.findViewById(R.id.tab_5).performClick();
        // The stories entry may be hidden until the config applies, so the wait is on it being
        // shown.
        View entry = waitFor(() -> main.findViewById(R.id.myLovePlay) != null && main.findViewById(R.id.myLovePlay).isShown() ? main.findViewById(R.id.myLovePlay) : null);
        show("me-stories", main);
        entry.performClick();
        // The entry's tap must open the story list, which is then closed.
        storyListOpensAndCloses();
        com.youth.banner.Banner<?, ?> banner = main.findViewById(R.id.banner);
        // A ViewPager2's child 0 is its internal RecyclerView, and the wait returns that list's
        // first page once the banner has loaded it.
        View page = waitFor(() -> banner.isShown() && ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildCount() > 0 ? ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0) : null);
        // Tapping the banner page must open the story list again.
        page.performClick();
        storyListOpensAndCloses();
    }

    /** The story list the stories start opens; the user leaves it, which closes the stories. */
    static void storyListOpensAndCloses() throws Exception {
        // Waits for the recorded intent that starts the story list's activity.
        android.content.Intent list = waitFor(() -> LoginFlowTest.started(com.zensatec.dalnoren.activity.LpMainActivity.class));
        // Builds the story list activity and runs it through pause, stop and destroy, as leaving
        // the screen would.
        Robolectric.buildActivity(com.zensatec.dalnoren.activity.LpMainActivity.class, list).setup().pause().stop().destroy();
    }

    @Test
    public void aVipSeesWhoViewedTheProfileWithTheVisitsTime() throws Exception {
        org.json.JSONObject me = LoginFlowTest.signedIn("host" + System.nanoTime());
        org.json.JSONObject visitor = MainScreenTest.login("visitor" + System.nanoTime());
        // Gives the host 300 coins for plan 1, as in the VIP colour tests.
        com.telteto.vgame.stub.TestUsers.coins(me.getString("user_id"), 300);
        MainScreenTest.post("/VIP/BuyVIP", me, "vip_id", "1");
        // Stores the VIP flag locally, since this screen is not reached through the Me tab.
        com.telteto.vgame.data.UserPreferences.setUserIsVip("1");
        // The visitor opens the host's profile with is_view_profile "1", which records a view.
        MainScreenTest.post("/Userinfo/getUserDetailinfo_v2", visitor, "other_user_id", me.getString("user_id"), "is_view_profile", "1");
        NotifyNewSupporterListActivity list = Robolectric.buildActivity(NotifyNewSupporterListActivity.class).setup().get();
        // Opens the viewers tab of the list.
        list.findViewById(R.id.profileTabButton).performClick();
        String name = visitor.getString("user_name");
        View row = waitFor(() -> MainScreenTest.row(list.getWindow().getDecorView(), name));
        // The visitor's row must show a visit time, so the date field is not empty.
        assertEquals(false, ((android.widget.TextView) row.findViewById(R.id.tvDate)).getText().toString().isEmpty());
    }

    /** The Me tab shows the user's own status text, not the verification label. */
    @Test
    public void meTabShowsTheUsersStatusText() throws Exception {
        JSONObject me = LoginFlowTest.signedIn("teller" + System.nanoTime());
        MainScreenTest.post("/Userinfo/editDescribe", me, "describe", "Out fishing"); // written earlier, from another phone
        MainActivity main = MainScreenTest.openMain();
        GoLiveTest.tap(main.findViewById(R.id.tab_5));
        // The text must be the status read from the server, not a label.
        waitFor(() -> main.findViewById(R.id.describe) != null && ((TextView) main.findViewById(R.id.describe)).getText().toString().equals("Out fishing") ? true : null);
    }

    @Test
    public void introductionTextShowsTheConfigsSuggestionsAndKeepsAnEdit() throws Exception {
        login("greeter" + System.nanoTime());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get(); // the start stores the config's chat suggestions
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "webSelectDialog")), R.id.btn_cancel);
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "")), R.id.btnConfirm);
        // Waits until the start flow has stored a non-empty suggestion text from the config.
        waitFor(() -> com.telteto.vgame.data.AppPreferences.getCpSuggestText().isEmpty() ? null : true);
        // The extras match what the Me tab passes for a VJ, with is_vj "2" and level_chat_pm "0".
        SettingChatMessageActivity chat = Robolectric.buildActivity(SettingChatMessageActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), SettingChatMessageActivity.class).putExtra("is_vj", "2").putExtra("level_chat_pm", "0")).setup().get(); // as the Me tab opens it
        chat.findViewById(R.id.settingIntrotext).performClick();
        android.app.Dialog intro = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first field starts with the config's first suggestion.
        assertEquals("Hi!", ((android.widget.EditText) intro.findViewById(R.id.setText1)).getText().toString());
        ((android.widget.EditText) intro.findViewById(R.id.setText1)).setText("Welcome!");
        ((android.widget.EditText) intro.findViewById(R.id.setText2)).setText("");
        // Confirming saves all fields into one stored text.
        intro.findViewById(R.id.btnConfirm).performClick();
        // The fields are joined with "&!99", and the emptied second field is stored as "-".
        // Welcome!, (empty), Nice to meet you and the rest give "Welcome!&!99-&!99Nice to meet
        // you&!99…".
        assertEquals("Welcome!&!99-&!99Nice to meet you&!99Shall we have a video call?&!99Thanks for the chat", com.telteto.vgame.data.AppPreferences.getCpSuggestText());
    }

    /** The profile editor's agency row: a VJ in an agency picks another from the operator's list, and the stand-in keeps it. */
    @Test
    public void aVjPicksAnotherAgencyAndTheServerKeepsIt() throws Exception {
        login("agent" + System.nanoTime());
        String id = SessionPrefs.getUserId();
        // Sets up the user's test-server record before the editor loads it.
        com.telteto.vgame.stub.TestUsers.set(id, true, 0);
        com.telteto.vgame.data.UserPreferences.setIsVj("2"); // as the login stores the stand-in's is_vj
        String form = "application/x-www-form-urlencoded";
        // Creates an agency on the server and keeps its id, labor_id, so the user can be assigned
        // to it.
        String star = http("/admin/labor", "name=Star+Agency&line_name=@staragency", form).getJSONObject("data").getString("labor_id");
        // Adds a second agency, so the picker's list has two rows.
        http("/admin/labor", "name=Moon+Talents&line_name=@moontalents", form);
        // Puts the user in the first agency, which the editor's row must then show.
        http("/admin/user", "user_id=" + id + "&labor_id=" + star, form);
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        TextView agency = set.findViewById(R.id.btnTopUpClan);
        // The agency row is hidden for users without an agency, so the wait checks both that it is
        // visible and what it says.
        waitFor(() -> agency.getVisibility() == View.VISIBLE && agency.getText().toString().equals("@staragency") ? true : null);
        agency.performClick();
        // Waits for the agency picker fragment, with its list filled with both agencies, and
        // returns that list.
        RecyclerView list = waitFor(() -> {
            for (Fragment f : set.getSupportFragmentManager().getFragments())
                if (f instanceof LaborDialogFragment && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rvTopUpClan)).getChildCount() == 2)
                    return (RecyclerView) f.getView().findViewById(R.id.rvTopUpClan);
            return null;
        });
        assertEquals(true, ((RadioButton) list.getChildAt(0).findViewById(R.id.radioTopUpList)).isChecked()); // the user's agency starts chosen
        ((RadioButton) list.getChildAt(1).findViewById(R.id.radioTopUpList)).setChecked(true);
        waitFor(() -> agency.getText().toString().equals("@moontalents") ? true : null); // the screen reloads after the pick
        HashMap<String, String> me = UrlSigner.buildBaseParams();
        me.put("other_user_id", id);
        // The server must now hold the second agency for the user.
        assertEquals("@moontalents", post("/Userinfo/getUserDetailinfo_v2", me).getJSONObject("data").getJSONObject("labor_data").getString("line_name"));
    }

    /** The profile editor shows the user's album photos, and a photo's close button deletes it. */
    @Test
    public void albumPhotosShowInTheEditorAndOneIsDeleted() throws Exception {
        login("album" + System.nanoTime());
        HashMap<String, String> photo = UrlSigner.buildBaseParams();
        photo.put("userPic", "http://127.0.0.1:" + StartFlowTest.port + "/pic.jpg");
        // Adds one album photo on the server before the editor opens.
        post("/Userinfo/addAlbum", photo);
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        RecyclerView album = set.findViewById(R.id.recycler);
        // Waits for exactly one album cell and returns its close button.
        View close = waitFor(() -> album.getChildCount() == 1 ? album.getChildAt(0).findViewById(R.id.close) : null);
        GoLiveTest.tap(close);
        // The cell must disappear after the delete.
        waitFor(() -> album.getChildCount() == 0 ? true : null);
        HashMap<String, String> me = UrlSigner.buildBaseParams();
        me.put("other_user_id", SessionPrefs.getUserId());
        // The server's album list must be empty too.
        assertEquals(0, post("/Userinfo/getUserDetailinfo_v2", me).getJSONObject("data").getJSONArray("AlbumList").length());
    }

    /** The editor's video row: declining the image policy picks no video and asks again; accepting it opens the pick. */
    @Test
    public void declinedImagePolicyPicksNoVideoAndIsAskedAgain() throws Exception {
        login("clip" + System.nanoTime());
        PersonSetActivity set = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        GoLiveTest.tap(set.findViewById(R.id.mAddVideo));
        // The video row starts VideoAttestionActivity, which is built from the recorded intent.
        android.content.Intent open = waitFor(() -> org.robolectric.Shadows.shadowOf(set).getNextStartedActivity());
        VideoAttestionActivity auth = Robolectric.buildActivity(VideoAttestionActivity.class, open).setup().get();
        // Runs decline first, then accept, on the same screen. This checks that the policy is
        // asked again after a decline.
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_ok}) {
            GoLiveTest.tap(auth.findViewById(R.id.video_auth_layout));
            // Each pass taps the video area again, so the policy dialog has to come back after the
            // decline.
            GoLiveTest.tap(waitFor(() -> StartFlowTest.dialog(auth, "webSelectDialog")).requireView().findViewById(button));
            // getNextStartedActivity takes the recorded intent off the queue, so after a decline
            // it returns null or a non-pick intent.
            android.content.Intent pick = org.robolectric.Shadows.shadowOf(auth).getNextStartedActivity();
            // A pick intent (ACTION_PICK) must be started only after btn_ok.
            assertEquals(button == R.id.btn_ok, pick != null && android.content.Intent.ACTION_PICK.equals(pick.getAction()));
        }
    }

    /**
     * Opens the name dialog, types the name and submits it. The caller waits for the result,
     * because nothing here waits.
     */
    static void rename(PersonSetActivity set, String name) {
        set.findViewById(R.id.ll_name).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.content)).setText(name);
        dialog.findViewById(R.id.commit).performClick();
    }

    /**
     * Builds the signed base params for the first page of a list request.
     */
    static HashMap<String, String> page1() {
        HashMap<String, String> p = UrlSigner.buildBaseParams();
        p.put("page", "1");
        return p;
    }

    /**
     * Opens another user's profile by user id and returns it once its feed fragment has loaded
     * that user's details. The wait ends when getAuthDetailBean returns a non-null value.
     */
    static ProfileDetailActivity openProfile(String uid) throws Exception {
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class).putExtra("uid", uid);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, open).setup().get();
        waitFor(() -> profile.feedFragment.getAuthDetailBean());
        return profile;
    }

    /** Opens the profile's "more" menu and taps an item; returns the newest dialog after the tap. */
    static android.app.Dialog menuItem(ProfileDetailActivity profile, int item) {
        profile.findViewById(R.id.imgReport).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(item).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
