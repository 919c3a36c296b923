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
import org.robolectric.annotation.Config;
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
    /**
     * Copied from StartFlowTest.port once the server runs; http and the URLs set below are built
     * from it.
     */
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

    /**
     * me is the account the app runs as and poster the one whose posts the timeline shows; both
     * hold login's data object, whose user_uid and session_id signed() adds to each request.
     */
    JSONObject me, poster;
    String postId;

    /**
     * Closes the chat socket that each start connects, since it outlives the test.
     */
    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Before
    public void loginAndPost() throws Exception {
        new StartFlowTest().pointAtServer();
        UrlConfig.setFallbackUrl("http://127.0.0.1:" + port);
        me = login("viewer" + System.nanoTime());
        poster = login("poster" + System.nanoTime());
        // An empty img makes a text-only post; data.id_img is the id the comment and like calls
        // use later.
        postId = post(poster, "/Userinfo/addAlbum", "title", "Sunset at the beach", "img", "").getJSONObject("data").getString("id_img");
        // Only uid, id and session are stored here; fromStart adds the token and nickname for
        // tests that go through the start.
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setSessionId(me.getString("session_id"));
    }

    @Test
    public void anotherUsersPostShowsInTheirTimeline() throws Exception {
        TimeLineActivity screen = openTimeline();
        show("timeline", screen);
        // waitFor returns the first shown TextView whose whole text equals the title, so this also
        // waits for the list to load.
        TextView title = waitFor(() -> (TextView) find(screen.getWindow().getDecorView(), "Sunset at the beach"));
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void commentGoesToTheServer() throws Exception {
        TimeLineActivity timeline = openTimeline();
        View row = waitFor(() -> find(timeline.getWindow().getDecorView(), "Sunset at the beach"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and the comment screen is built from it.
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
    public void aLongPostTitleIsCutAfterThreeLinesWithSeeMore() throws Exception {
        // 400 copies of "waves" joined by single spaces give a title of 400 × 5 + 399 = 2399
        // characters.
        String title = String.join(" ", java.util.Collections.nCopies(400, "waves"));
        post(poster, "/Userinfo/addAlbum", "title", title, "img", "");
        TimeLineActivity screen = openTimeline();
        // texts writes each TextView as "[text] "; the shown title is the span between the last
        // "[" before " ... see more]" and that marker, and the lambda gives null until the marker
        // appears.
        String shown = waitFor(() -> { StringBuilder t = new StringBuilder(); texts(screen.getWindow().getDecorView(), t); int e = t.indexOf(" ... see more]"); return e < 0 ? null : t.substring(t.lastIndexOf("[", e) + 1, e); });
        // Fewer than half of the 2399 characters, so at most 1198, may show before the see more
        // link.
        assertTrue("shown before see more: " + shown.length() + " of " + title.length(), shown.length() < title.length() / 2);
    }

    @Test
    public void likeGoesToTheServer() throws Exception {
        TimeLineActivity screen = openTimeline();
        waitFor(() -> find(screen.getWindow().getDecorView(), "Sunset at the beach"));
        // The post from setUp is the only one in poster's timeline, so the first imgHeart found is
        // its like button.
        screen.findViewById(R.id.imgHeart).performClick();
        JSONObject likes = waitFor(() -> { JSONObject l = call(me, "/Userinfo/view_like", "id_img", postId); return "1".equals(l.optString("like")) ? l : null; });
        assertEquals(me.getString("user_id"), likes.getJSONArray("data").getJSONObject(0).getString("user_id"));
        show("liked", screen);
    }

    @Test
    public void posterSeesTheCommentInTimelineNotifications() throws Exception {
        // The comment is added straight through the API as me, and the stored user is then
        // switched to poster, so NotificationAllActivity loads poster's notifications.
        call(me, "/Userinfo/imgList_Comment_Add", "id_img", postId, "comment", "Great shot");
        UserPreferences.setUserUid(poster.getString("user_uid"));
        UserPreferences.setUserId(poster.getString("user_id"));
        UserPreferences.setSessionId(poster.getString("session_id"));
        NotificationAllActivity screen = Robolectric.buildActivity(NotificationAllActivity.class).setup().get();
        waitFor(() -> find(screen.getWindow().getDecorView(), "Great shot"));
        // mTvName is the first name row found, which must be the commenter's, me.
        assertEquals(me.getString("user_name"), ((TextView) screen.findViewById(R.id.mTvName)).getText().toString());
        show("notifications", screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the default 470dp leaves the list below the page's banner no height
    public void timelineTabListsEachPostOnceAndTheFilterNarrowsThem() throws Exception {
        String tag = String.valueOf(System.nanoTime());
        JSONObject runner = login("runner" + tag);
        // poster gets sex 1 and runner sex 2; the filter loop below expects Male to keep only
        // Harbour and Female only Morning run.
        call(poster, "/Userinfo/editSex", "sex", "1");
        call(runner, "/Userinfo/editSex", "sex", "2");
        call(poster, "/Userinfo/addAlbum", "title", "Harbour " + tag, "img", "");
        call(runner, "/Userinfo/addAlbum", "title", "Morning run " + tag, "img", "");
        MainActivity main = fromStart();
        View tab = timelineTab(main);
        // The list is found through a row the app already shows, then polled until it also holds
        // the other title.
        RecyclerView list = waitFor(() -> listOf(find(tab, "Morning run " + tag)));
        String seen = waitFor(() -> { String all = listed(list); return all.contains("Harbour " + tag) ? all : null; });
        show("timeline-tab", main);
        // Splitting with limit -1 gives one more piece than there are matches, so 1 means the post
        // is listed exactly once, e.g. "a [Harbour t] b" splits into two pieces.
        assertEquals(1, seen.split("\\[Harbour " + tag + "]", -1).length - 1);
        assertEquals(1, seen.split("\\[Morning run " + tag + "]", -1).length - 1);
        // the page's one filter dialog, used twice in a row
        for (String sex : new String[]{"Female", "Male"}) {
            // pageOwn skips views inside ViewPagers, so the page's own filter button is tapped
            // rather than a view with the same id in one of its pages.
            pageOwn(tab, R.id.imgRight).performClick();
            android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Idles so the new dialog lays out its options before they are searched.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((View) find(filter.getWindow().getDecorView(), sex).getParent()).performClick();
            filter.findViewById(R.id.btn_ok).performClick();
            // Waits until Harbour is listed only under Male and Morning run only under Female;
            // with Female chosen, Harbour must be gone and Morning run present.
            waitFor(() -> { String all = listed(list); return all.contains("Harbour " + tag) == sex.equals("Male") && all.contains("Morning run " + tag) == sex.equals("Female") ? true : null; });
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the default 470dp leaves the list below the page's banner no height
    public void giftOnAPostIsRefusedWithTooFewCoinsThenSent() throws Exception {
        String title = "Lanterns " + System.nanoTime();
        // The title carries nanoTime, so allPageRow finds this post's row and no older one.
        String id = post(poster, "/Userinfo/addAlbum", "title", title, "img", "").getJSONObject("data").getString("id_img");
        MainActivity main = fromStart();
        timelineTab(main);
        View row = allPageRow(main, title);
        android.widget.ImageView button = row.findViewById(R.id.imgSendGift);
        waitFor(() -> button.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? true : null); // the gift's icon the stand-in serves
        // me has no coins yet, so this first send must be refused.
        button.performClick();
        android.app.Dialog gift = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        gift.findViewById(R.id.commit).performClick();
        // The refusal leaves the gift dialog open, so the same commit button is tapped again once
        // coins are set.
        waitFor(() -> "Not enough coupons".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        com.telteto.vgame.stub.TestUsers.coins(me.getString("user_id"), 10);
        gift.findViewById(R.id.commit).performClick();
        // gift_data in the comment list holds the gifts on the post; gift_num 1 is the picker's
        // count at the first commit.
        JSONObject list = waitFor(() -> { JSONObject l = call(me, "/Userinfo/imgList_Comment_List", "id_img", id); return l.optJSONArray("gift_data").length() > 0 ? l : null; });
        assertEquals(1, list.getJSONArray("gift_data").getJSONObject(0).getInt("gift_num"));
    }

    /** The count a gift's reply adds to the post is the count sent, though the picker moved on before the reply came. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGiftsReplyAddsTheCountSentNotTheOneShownWhenItComes() throws Exception {
        String title = "Kites " + System.nanoTime();
        post(poster, "/Userinfo/addAlbum", "title", title, "img", "");
        // Coins are set before the start, so the gift below is accepted.
        com.telteto.vgame.stub.TestUsers.coins(me.getString("user_id"), 10);
        MainActivity main = fromStart();
        timelineTab(main);
        View row = allPageRow(main, title);
        android.widget.ImageView button = row.findViewById(R.id.imgSendGift);
        TextView count = row.findViewById(R.id.tvMyNumGift);
        waitFor(() -> button.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? true : null);
        // The row's gift count before the gift, read as a number for the check below.
        String before = count.getText().toString();
        GoLiveTest.tap(button);
        android.app.Dialog gift = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        GoLiveTest.tap(gift.findViewById(R.id.commit));
        GoLiveTest.tap(gift.findViewById(R.id.imgIncrement)); // the picker shows 2 while the reply for 1 is on its way
        // Waits for the reply to change the row's count, then expects before + 1, e.g. 3 becomes
        // 4, not 3 plus the picker's 2.
        waitFor(() -> count.getText().toString().equals(before) ? null : true);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), count.getText().toString());
    }

    @Test
    public void ownCommentIsEditedThenDeleted() throws Exception {
        // The comment is added through the API, so it is me's own and offers edit and delete.
        call(me, "/Userinfo/imgList_Comment_Add", "id_img", postId, "comment", "Nice light");
        TimeLineActivity timeline = openTimeline();
        View post = waitFor(() -> find(timeline.getWindow().getDecorView(), "Sunset at the beach"));
        while (!(post.getParent() instanceof RecyclerView)) post = (View) post.getParent();
        post.performClick();
        CommentTimeLineActivity screen = Robolectric.buildActivity(CommentTimeLineActivity.class, waitFor(() -> shadowOf(timeline).getNextStartedActivity())).setup().get();
        show("comments", screen);
        // commentSheet long-presses the comment's row; the sheet's trEdit opens the edit dialog.
        commentSheet(screen, "Nice light").findViewById(R.id.trEdit).performClick();
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("Nicer light");
        edit.findViewById(R.id.commit).performClick();
        waitFor(() -> String.valueOf(comments().optJSONArray("data")).contains("Nicer light") ? true : null);
        commentSheet(screen, "Nicer light").findViewById(R.id.trDelete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1".equals(comments().optString("isNull")) ? true : null);
    }

    @Test
    public void typedPostSurvivesTurningTheScreen() throws Exception {
        MainActivity main = fromStart();
        View tab = timelineTab(main);
        // Switches to the Posts page, whose lv_post opens AddPostActivity.
        GoLiveTest.tap(waitFor(() -> find(tab, "Posts")));
        GoLiveTest.tap(pageOwn(tab, R.id.lv_post));
        org.robolectric.android.controller.ActivityController<AddPostActivity> add = Robolectric.buildActivity(AddPostActivity.class, waitFor(() -> shadowOf(main).getNextStartedActivity())).setup();
        ((EditText) add.get().findViewById(R.id.et_add_post)).setText("Quiet evening");
        // recreate rebuilds the activity as turning the device does; the typed text must come back
        // in the new instance.
        add.recreate();
        assertEquals("Quiet evening", ((EditText) add.get().findViewById(R.id.et_add_post)).getText().toString());
    }

    @Test
    public void textPostIsSentFromThePostsTab() throws Exception {
        MainActivity main = fromStart();
        View tab = timelineTab(main);
        View posts = waitFor(() -> find(tab, "Posts"));
        while (!posts.isClickable()) posts = (View) posts.getParent();
        posts.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pageOwn(tab, R.id.lv_post).performClick();
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class, waitFor(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        ((EditText) add.findViewById(R.id.et_add_post)).setText("  ");
        add.findViewById(R.id.tvPost).performClick();
        waitFor(() -> "Please enter your post".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        ((EditText) add.findViewById(R.id.et_add_post)).setText("Quiet evening");
        show("add-post", add);
        add.findViewById(R.id.tvPost).performClick();
        // A sent post finishes the screen, and poster's TimeLine_post answer must then contain the
        // text.
        waitFor(() -> add.isFinishing() ? true : null);
        assertTrue(call(poster, "/Userinfo/TimeLine_post").getJSONArray("data").toString().contains("Quiet evening"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void clipIsBrowsedWatchedAndBoughtOnceWithTooFewCoinsThenListedAsBought() throws Exception {
        String title = "Night market " + System.nanoTime();
        com.telteto.vgame.stub.TestUsers.clip(poster.getString("user_id"), title, 50);
        fromStart(); // the start stores the config that the clip screens read
        PlayPlayAllActivity all = Robolectric.buildActivity(PlayPlayAllActivity.class).setup().get(); // the home page's clips button opens it
        RecyclerView list = waitFor(() -> listOf(find(all.getWindow().getDecorView(), "00:00"))); // a clip's row shows its length
        show("clips", all);
        // The row's icon is tapped because the test expects it to open the watch screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick(); // the clip's picture
        PlayPlayMainActivity watch = Robolectric.buildActivity(PlayPlayMainActivity.class, waitFor(() -> shadowOf(all).getNextStartedActivity())).setup().get();
        View buy = waitFor(() -> { View b = watch.findViewById(R.id.btnBuyClip); return b != null && b.isShown() ? b : null; });
        show("clip", watch);
        buy.performClick();
        // me has no coins, so the first buy must be refused.
        waitFor(() -> "Not enough coupons".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        String myId = me.getString("user_id");
        com.telteto.vgame.stub.TestUsers.coins(myId, 80);
        buy.performClick();
        waitFor(() -> com.telteto.vgame.stub.TestUsers.coins(myId) == 30 ? true : null);
        waitFor(() -> buy.isShown() ? null : true); // the "Unlock clip" overlay goes
        show("clip-bought", watch);
        MyPlayPlayActivity mine = Robolectric.buildActivity(MyPlayPlayActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = mine.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // the purchases tab
        RecyclerView bought = ((com.telteto.vgame.view.SuperRecyclerView) mine.findViewById(R.id.recyclerView)).getRecyclerView();
        // The account is new, so exactly one purchase, the clip bought above, is expected.
        waitFor(() -> bought.getAdapter() != null && bought.getAdapter().getItemCount() == 1 ? true : null);
        show("my-clips", mine);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownClipWhoseSellDaysRanOutIsResoldFromTheProfile() throws Exception {
        String myId = me.getString("user_id"), title = "Harbour lights " + System.nanoTime();
        // Creates me's own 50-coin clip, and endSale ends its sale period, so the profile row
        // offers resell.
        String vid = com.telteto.vgame.stub.TestUsers.clip(myId, title, 50);
        com.telteto.vgame.stub.TestUsers.endSale(vid);
        fromStart(); // the start stores the clip settings (uploads on, the sell days)
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class).putExtra("uid", myId)).setup().get();
        View resell = waitFor(() -> find(profile.getWindow().getDecorView(), profile.getString(R.string.text_resell))); // the own clip's row in the clips tab
        show("own-clips", profile);
        resell.performClick();
        EditPlayPlayVideoActivity editor = Robolectric.buildActivity(EditPlayPlayVideoActivity.class, waitFor(() -> shadowOf(profile).getNextStartedActivity())).setup().get();
        waitFor(() -> ((EditText) editor.findViewById(R.id.etAddPlayPlay)).getText().toString().equals(title) ? true : null); // the caption, locked on a resell
        show("resell", editor);
        editor.findViewById(R.id.tvPublish).performClick();
        // The publish tap asks for confirmation, and commit leads to the permission request
        // answered below.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED}); // the system's answer to the SDK-number name, which the app takes as granted
        waitFor(() -> call(me, "/PlayPlay/list").optJSONArray("data").toString().contains("\"vid\":\"" + vid + "\"") ? true : null); // on sale again
        JSONObject onSale = call(me, "/PlayPlay/get_data_clip", "vid", vid).getJSONArray("data").getJSONObject(0);
        assertEquals("0", onSale.getString("is_resell_status"));
        // Compares dates only: today plus 30 days in milliseconds, formatted yyyy-MM-dd, against
        // the date part of video_expaire.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L)), onSale.getString("video_expaire").split(" ")[0]); // the config's 30 sell days
    }

    @Test
    public void storyChapterIsUnlockedWithTheAppsCoins() throws Exception {
        // Lighthouse costs 40 and Pranks 0, so only Lighthouse asks to be bought.
        http("/story_admin/chapter", "category=Mystery&title=Lighthouse&price=40", "application/x-www-form-urlencoded"); // the game's operator adds it
        http("/story_admin/chapter", "category=Comedy&title=Pranks&price=0", "application/x-www-form-urlencoded");
        String myId = me.getString("user_id");
        // 100 coins less the price of 40 leave 60, the balance waited for after accept.
        com.telteto.vgame.stub.TestUsers.coins(myId, 100);
        org.robolectric.android.controller.ActivityController<com.zensatec.dalnoren.activity.LpMainActivity> storyScreen = openStory();
        com.zensatec.dalnoren.activity.LpMainActivity story = storyScreen.get();
        View chapter = waitFor(() -> find(story.getWindow().getDecorView(), "Lighthouse"));
        show("story", story);
        for (String category : new String[]{"Mystery", "Comedy"}) { // the chosen tab and another: each text stands out from what is behind it
            TextView tab = (TextView) find(story.findViewById(R.id.mainTab), category);
            // Each tab's text colour must reach a contrast ratio of at least 3 against the colour
            // backdrop finds behind it.
            assertTrue(category, androidx.core.graphics.ColorUtils.calculateContrast(tab.getCurrentTextColor(), backdrop(tab)) >= 3);
        }
        while (!(chapter.getParent() instanceof RecyclerView)) chapter = (View) chapter.getParent();
        chapter.findViewById(R.id.imgPlay).performClick();
        // Searches the child fragments of the story screen's fragments for the buy prompt; it
        // calls storyScreen.get() each time, so it still works after recreate replaces the
        // activity.
        java.util.function.Supplier<androidx.fragment.app.DialogFragment> buyDialog = () -> { for (androidx.fragment.app.Fragment f : storyScreen.get().getSupportFragmentManager().getFragments()) for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof lp.dialog.BuyChapterDialog d && d.getView() != null) return d; return null; };
        waitFor(buyDialog);
        storyScreen.recreate(); // the user turns the device with the buy prompt open: it comes back
        androidx.fragment.app.DialogFragment buy = waitFor(buyDialog);
        GoLiveTest.tap(buy.requireView().findViewById(R.id.tvAccept));
        waitFor(() -> com.telteto.vgame.stub.TestUsers.coins(myId) == 60 ? true : null);
        waitFor(() -> buyDialog.get() == null ? true : null); // the answer closes the prompt
        storyScreen.recreate(); // the user turns the device: the story list comes back
        waitFor(() -> find(storyScreen.get().getWindow().getDecorView(), "Lighthouse"));
    }

    /** Points the story client at the stand-in and opens the story screen as a story banner's tap does. */
    private org.robolectric.android.controller.ActivityController<com.zensatec.dalnoren.activity.LpMainActivity> openStory() throws Exception {
        app.util.Prefs.put("url_story", "http://127.0.0.1:" + port + "/"); // the setting that points the story client at the stand-in
        UserPreferences.setNickname(me.getString("user_name"));
        UserPreferences.setCpRefAcc(me.getString("user_name")); // what LoginActivity stores: the login service's account
        UserPreferences.setIcon("http://127.0.0.1:" + port + "/files/logo");
        androidx.fragment.app.FragmentActivity banner = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        app.util.BannerClickHandler.dispatchBannerClick(banner, "3", "", "", "", null, null, null, true, null); // a story banner (web_open_type 3)
        // The banner's click starts the story activity; building it from that intent through a
        // controller lets the tests recreate it.
        org.robolectric.android.controller.ActivityController<com.zensatec.dalnoren.activity.LpMainActivity> storyScreen = Robolectric.buildActivity(com.zensatec.dalnoren.activity.LpMainActivity.class, waitFor(() -> shadowOf(banner).getNextStartedActivity())).setup();
        return storyScreen;
    }

    /** The user turns the device with a chapter's map open: the map comes back for the same chapter. */
    @Test
    public void storyChapterMapComesBackWhenTheDeviceTurns() throws Exception {
        // A unique title tells this chapter apart from those earlier tests added.
        String title = "Harbour " + System.nanoTime();
        http("/story_admin/chapter", "category=Mystery&title=" + title + "&price=0", "application/x-www-form-urlencoded");
        org.robolectric.android.controller.ActivityController<com.zensatec.dalnoren.activity.LpMainActivity> storyScreen = openStory();
        View chapter = waitFor(() -> find(storyScreen.get().getWindow().getDecorView(), title));
        while (!(chapter.getParent() instanceof RecyclerView)) chapter = (View) chapter.getParent();
        GoLiveTest.tap(chapter.findViewById(R.id.imgMap));
        // Reads the open chapter map's priceText, which holds the chapter's title here; null until
        // the map's view exists.
        java.util.function.Supplier<String> mapTitle = () -> { for (androidx.fragment.app.Fragment f : storyScreen.get().getSupportFragmentManager().getFragments()) for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof lp.dialog.ChapterMapDialog d && d.getView() != null) return d.getBinding().priceText.getText().toString(); return null; };
        assertEquals(title, waitFor(mapTitle));
        storyScreen.recreate();
        assertEquals(title, waitFor(mapTitle));
    }

    /** A picked video passes the frame picker (the chosen frame becomes its thumbnail) and the clip is uploaded to the stand-in:
     *  once for 15 days at a typed price, once with the config's default price and days; the page shows every day and the chosen one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pickedVideoPassesTheFrameStepAndTheClipIsUploaded() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.File video = new java.io.File(app.getCacheDir(), "picked.mp4");
        // 256 zero bytes give the URI a real file; the frames and the duration come from the
        // shadow retriever, not from the file.
        java.nio.file.Files.write(video.toPath(), new byte[256]);
        android.net.Uri picked = android.net.Uri.fromFile(video);
        // the device's video decoder: a three-second video with a frame each second
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(app, picked);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // Frames at 0, 1, 2 and 3 seconds (k × 1,000,000 microseconds), alternating blue and
        // green.
        for (int k = 0; k <= 3; k++) {
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888);
            frame.eraseColor(k % 2 == 0 ? android.graphics.Color.BLUE : android.graphics.Color.GREEN);
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, k * 1_000_000L, frame);
        }
        MainActivity main = fromStart(); // the start stores the clip settings (uploads on, the longest video, days 7|15|30, 30 by default)
        String myId = me.getString("user_id");
        // The upload runs twice: 15 days with a typed price, then 30, the default days with the
        // default price.
        for (int days : new int[]{15, 30}) {
            GoLiveTest.tap(main.findViewById(R.id.tab_3));
            GoLiveTest.tap(main.binding.layoutMore.findViewById(R.id.llBtnPlayPlay));
            AddPlayPlayActivity add = Robolectric.buildActivity(AddPlayPlayActivity.class, waitFor(() -> LoginFlowTest.started(AddPlayPlayActivity.class))).setup().get();
            GoLiveTest.tap(waitFor(() -> (View) add.findViewById(R.id.tvBtnChangeVdo)));
            Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
            // Hands the picked video back as the gallery's result, which leads to the frame picker
            // dialog.
            shadowOf(add).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(picked));
            android.app.Dialog frames = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.telteto.vgame.dialog.InputDialog d && d.isShowing() ? d : null);
            RecyclerView strip = ((com.telteto.vgame.view.SuperRecyclerView) frames.findViewById(R.id.srvView)).getRecyclerView();
            GoLiveTest.tap(waitFor(() -> strip.findViewHolderForAdapterPosition(1)).itemView); // the second frame
            if (days == 15) show("clip-frames", add);
            // The picker's confirm button is found by its shown text, R.string.text_selected.
            GoLiveTest.tap(find(frames.getWindow().getDecorView(), add.getString(R.string.text_selected)));
            GoLiveTest.tap(add.findViewById(R.id.tvBtnNext));
            String caption = "Lantern parade " + System.nanoTime();
            ((EditText) waitFor(() -> add.findViewById(R.id.etAddPlayPlay))).setText(caption);
            RecyclerView tiles = add.findViewById(R.id.rvDays);
            waitFor(() -> tiles.getChildCount() > 0 ? true : null);
            assertEquals("[7 Days] [15 Days] [30 Days]*", daysShown(tiles)); // the default chosen as the page opens
            if (days == 15) {
                GoLiveTest.tap(add.findViewById(R.id.llGiftSetting)); // the price row the config opens
                android.app.Dialog price = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                ((EditText) price.findViewById(R.id.etInputGiftNumber)).setText("25"); // typed in hundreds
                GoLiveTest.tap(price.findViewById(R.id.flBtnConfirm));
                GoLiveTest.tap(find(tiles, "15 Days"));
                assertEquals("[7 Days] [15 Days]* [30 Days]", daysShown(tiles));
            }
            show("clip-cover-" + days, add);
            GoLiveTest.tap(add.findViewById(R.id.tvPublish));
            GoLiveTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit));
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
            add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED}); // the system's answer to the SDK-number name, which the app takes as granted
            JSONObject clip = waitFor(() -> {
                org.json.JSONArray mine = call(me, "/PlayPlay/data_clip", "other_user_id", myId).optJSONArray("data");
                for (int k = 0; mine != null && k < mine.length(); k++) if (caption.equals(mine.optJSONObject(k).optString("video_title"))) return mine.optJSONObject(k);
                return null;
            });
            // The 15-day clip must cost 25 × 100 = 2500.
            assertEquals(days == 15 ? 2500 : 100, clip.getInt("use_coins")); // 100: the config's least price, which the default days come with
            // The expiry is today plus the chosen days, compared by date only.
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * 86_400_000L)), clip.getString("video_expaire").split(" ")[0]);
        }
    }

    /** The day tiles the clip page shows, the chosen one (white on the accent colour, the others black on white) starred; each lies wholly on the screen. */
    static String daysShown(RecyclerView tiles) {
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < tiles.getChildCount(); k++) {
            View tile = tiles.getChildAt(k).findViewById(R.id.linearCard);
            TextView day = tile.findViewById(R.id.tvSellDays);
            android.graphics.Rect seen = new android.graphics.Rect();
            // getGlobalVisibleRect is false for a tile off the screen, and a clipped tile's rect
            // is smaller than the tile, so both fail.
            assertTrue(day.getText() + " on the screen", tile.getGlobalVisibleRect(seen) && seen.width() == tile.getWidth() && seen.height() == tile.getHeight());
            // The cast requires a ColorDrawable background, and any other kind throws
            // ClassCastException.
            int back = ((android.graphics.drawable.ColorDrawable) tile.getBackground()).getColor();
            assertTrue(day.getText() + " readable", androidx.core.graphics.ColorUtils.calculateContrast(day.getCurrentTextColor(), back) >= 3);
            // The chosen tile is the one whose background equals colorAccent, which gives e.g. "[7
            // Days] [15 Days]* [30 Days]".
            boolean chosen = back == tiles.getContext().getColor(R.color.colorAccent);
            out.append(k == 0 ? "" : " ").append('[').append(day.getText()).append(']').append(chosen ? "*" : "");
        }
        return out.toString();
    }

    /** The operator rejects the cover of the user's own clip: its row shows Edit, and the new cover and caption are saved. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ownClipWithARejectedCoverIsEditedFromTheProfile() throws Exception {
        String myId = me.getString("user_id"), title = "Rooftop garden " + System.nanoTime();
        // Price 0 makes a free clip, which the last check expects to stay free.
        String vid = com.telteto.vgame.stub.TestUsers.clip(myId, title, 0);
        http("/admin/clip", "vid=" + vid + "&is_status=6", "application/x-www-form-urlencoded"); // the operator rejects its cover
        java.io.File cover = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A 160 by 90 magenta PNG in the cache is the cover the gallery returns below.
        android.graphics.Bitmap picked = android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888);
        picked.eraseColor(android.graphics.Color.MAGENTA);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) { picked.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        fromStart();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileDetailActivity.class).putExtra("uid", myId)).setup().get();
        View row = waitFor(() -> find(profile.getWindow().getDecorView(), profile.getString(R.string.text_reject_Cover_Photo))); // the own clip's row in the clips tab
        show("rejected-cover", profile);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        TextView edit = row.findViewById(R.id.tvEditVideo);
        assertEquals(profile.getString(R.string.text_edit), edit.getText().toString());
        edit.performClick();
        EditPlayPlayVideoActivity editor = Robolectric.buildActivity(EditPlayPlayVideoActivity.class, waitFor(() -> shadowOf(profile).getNextStartedActivity())).setup().get();
        waitFor(() -> ((EditText) editor.findViewById(R.id.etAddPlayPlay)).getText().toString().equals(title) ? true : null);
        editor.findViewById(R.id.llEditCover).performClick(); // a new cover from the gallery
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(cover)));
        ((EditText) editor.findViewById(R.id.etAddPlayPlay)).setText("Rooftop garden at dusk");
        show("edit-clip", editor);
        editor.findViewById(R.id.tvPublish).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // Waits until the saved clip's is_status is "1", replacing the 6 that marked its cover as
        // rejected.
        JSONObject saved = waitFor(() -> { JSONObject c = call(me, "/PlayPlay/get_data_clip", "vid", vid).optJSONArray("data").optJSONObject(0); return "1".equals(c.optString("is_status")) ? c : null; });
        // video_caption comes back Base64-encoded, so it is decoded as UTF-8 before comparing.
        assertEquals("Rooftop garden at dusk", new String(java.util.Base64.getDecoder().decode(saved.getString("video_caption")), StandardCharsets.UTF_8));
        assertTrue(saved.getString("path_cover_img_mobile").contains("/files/"));
        assertEquals(0, saved.getInt("use_coins")); // the free clip stays free
    }

    /** An operator adds a series: the home list shows it, it opens on its free first episode, and the next one is bought, once with too few coins. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void seriesOpensFromTheHomeListAndTheNextEpisodeIsBoughtOnceWithTooFewCoins() throws Exception {
        String title = "Harbour nights " + System.nanoTime();
        // prices=0,30 gives a free first episode and a 30-coin second; 50 coins less 30 leave the
        // 20 waited for below.
        http("/admin/series", "user_id=" + poster.getString("user_id") + "&title=" + URLEncoder.encode(title, StandardCharsets.UTF_8) + "&prices=0,30", "application/x-www-form-urlencoded");
        MainActivity main = fromStart();
        View row = waitFor(() -> find(main.getWindow().getDecorView(), title)); // the home page's Live list
        show("home-series", main);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        app.live2.HomeListFragment.Companion.setLoading(false); // the list's shared tap lock, left set by an earlier test's tap (its 3 s reset went with that test's looper)
        row.performClick();
        org.robolectric.android.controller.ActivityController<PlayPlayMainActivity> watching = Robolectric.buildActivity(PlayPlayMainActivity.class, waitFor(() -> LoginFlowTest.started(PlayPlayMainActivity.class))).setup();
        PlayPlayMainActivity watch = watching.get();
        // Returns the view of the series fragment whose position argument is k, or null until that
        // page has a view.
        java.util.function.IntFunction<View> episode = k -> {
            for (androidx.fragment.app.Fragment f : watch.getSupportFragmentManager().getFragments())
                if (f instanceof app.live2.PlayPlaySeriesFragment e && e.requireArguments().getInt("position") == k && e.getView() != null) return e.getView();
            return null;
        };
        View first = waitFor(() -> episode.apply(0));
        // btnBuyClip must be GONE on the free first episode.
        assertEquals(View.GONE, first.findViewById(R.id.btnBuyClip).getVisibility()); // the free episode plays
        // A player must be attached to the free episode's view.
        assertTrue(((androidx.media3.ui.PlayerView) first.findViewById(R.id.video_view)).getPlayer() != null);
        show("series", watch);
        ((androidx.viewpager2.widget.ViewPager2) watch.findViewById(R.id.viewPager2View)).setCurrentItem(1); // a swipe on to the next episode
        View next = waitFor(() -> { View e = episode.apply(1); return e != null && e.findViewById(R.id.btnBuyClip).isShown() ? e : null; });
        show("series-locked", watch);
        next.findViewById(R.id.tvBuy).performClick();
        // me has no coins yet, so the first buy must be refused.
        waitFor(() -> "Not enough coupons".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        String myId = me.getString("user_id");
        com.telteto.vgame.stub.TestUsers.coins(myId, 50);
        next.findViewById(R.id.tvBuy).performClick();
        waitFor(() -> com.telteto.vgame.stub.TestUsers.coins(myId) == 20 && !next.findViewById(R.id.btnBuyClip).isShown() ? true : null);
        GoLiveTest.tap(next.findViewById(R.id.linearGoEp)); // the episode list
        // The episode list is a SeriesBottomDialog tagged pp_main; its dialog must be showing, and
        // again after recreate.
        waitFor(() -> watch.getSupportFragmentManager().findFragmentByTag("pp_main") instanceof com.telteto.vgame.dialog.SeriesBottomDialog d && d.getDialog() != null && d.getDialog().isShowing() ? true : null);
        watching.recreate(); // the user turns the device: the list comes back
        waitFor(() -> watching.get().getSupportFragmentManager().findFragmentByTag("pp_main") instanceof com.telteto.vgame.dialog.SeriesBottomDialog d && d.getDialog() != null && d.getDialog().isShowing() ? true : null);
    }

    /** The picked photo comes back cropped; the post then stops in FileUploader, whose digest algorithm is a blank hidden string. */
    @Test
    public void photoPostIsCroppedThenStopsAtTheUploadersBlankDigest() throws Exception {
        // A 300 by 200 blue PNG in the cache is the photo the gallery returns.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        android.graphics.Bitmap picked = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        picked.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) { picked.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        fromStart(); // the start stores the upload address
        AddPhotoTimeLineActivity add = Robolectric.buildActivity(AddPhotoTimeLineActivity.class).setup().get(); // the timeline's "Add to timeline"
        add.openGallery();
        // openGallery shows a chooser, and blumBookTextView picks the gallery, which starts an
        // activity for result.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.blumBookTextView).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The returned photo leads the screen to start a crop activity for result; its intent
        // builds CropImageNewActivity.
        Intent zoom = shadowOf(add).getNextStartedActivityForResult().intent;
        CropImageNewActivity crop = Robolectric.buildActivity(CropImageNewActivity.class, zoom).setup().get();
        waitFor(() -> ((com.canhub.cropper.CropImageView) crop.findViewById(R.id.cropImageView)).getImageUri() != null ? true : null);
        crop.findViewById(R.id.cropImage).performClick();
        waitFor(() -> crop.isFinishing() ? true : null);
        // Passes the crop's result code and intent back to the add screen as the crop request's
        // result.
        shadowOf(add).receiveResult(zoom, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        show("photo-post", add);
        // both StoragePaths constants are fixed when first loaded: in one suite they may hold two earlier tests' folders,
        // which one app process never has; the cropped photo is put where FileUploader then looks for it
        java.lang.reflect.Field path = AddPhotoTimeLineActivity.class.getDeclaredField("filePath");
        // filePath is private, so it is read and rewritten through reflection.
        path.setAccessible(true);
        java.io.File cropped = new java.io.File((String) path.get(add)), target = new java.io.File(app.config.StoragePaths.storageDir, cropped.getName());
        // The cropped file is copied into StoragePaths.storageDir only when it lies elsewhere, and
        // filePath is pointed at the copy.
        if (!cropped.equals(target)) { target.getParentFile().mkdirs(); java.nio.file.Files.copy(cropped.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING); path.set(add, target.getPath()); }
        View post = ((com.telteto.vgame.view.TitleBar) add.findViewById(R.id.title_bar)).getRightText(); // "Add post"
        assertTrue(post.isClickable());
        NullPointerException blank = org.junit.Assert.assertThrows(NullPointerException.class, post::performClick);
        assertTrue(java.util.Arrays.stream(blank.getStackTrace()).anyMatch(f -> f.getClassName().equals("app.log.FileUploader") && f.getMethodName().equals("uploadFile")));
    }

    /** The colour behind a view: its own or the nearest parent's background (a colour, or the middle of a picture). */
    static int backdrop(View v) {
        // Walks up from the view through View parents; backgrounds of other drawable kinds are
        // passed over, and a parent that is not a View ends the walk.
        for (; v != null; v = v.getParent() instanceof View p ? p : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable c) return c.getColor();
            // Takes the centre pixel, e.g. (50, 25) of a 100 by 50 bitmap.
            if (v.getBackground() instanceof android.graphics.drawable.BitmapDrawable b) return b.getBitmap().getPixel(b.getBitmap().getWidth() / 2, b.getBitmap().getHeight() / 2);
        }
        throw new AssertionError("nothing drawn behind the view");
    }

    /** Long-presses the comment's row and returns the action sheet it opens. */
    static View commentSheet(CommentTimeLineActivity screen, String comment) throws Exception {
        RecyclerView list = ((com.telteto.vgame.view.SuperRecyclerView) screen.findViewById(R.id.super_recycler_view)).getRecyclerView();
        waitFor(() -> rowWith(list, comment)).performLongClick();
        // The action sheet is the fragment tagged "TAG", returned once its view exists.
        return waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("TAG") == null ? null : screen.getSupportFragmentManager().findFragmentByTag("TAG").getView());
    }

    /** The app's start as a signed-in user (what LoginActivity stores): the policy and age notices, then MainActivity. */
    MainActivity fromStart() throws Exception {
        // Uses me's token, or "t" when login's data has none.
        UserPreferences.setToken(me.optString("token", "t"));
        UserPreferences.setNickname(me.getString("user_name"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "webSelectDialog")), R.id.btn_cancel);
        StartFlowTest.click(waitFor(() -> StartFlowTest.dialog(start, "")), R.id.btnConfirm);
        // The start ends by starting MainActivity; its intent builds the screen returned.
        Intent main = waitFor(() -> LoginFlowTest.started(MainActivity.class));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Taps the timeline tab and returns the timeline page's view. */
    static View timelineTab(MainActivity main) throws Exception {
        // tab_2 is the bottom bar's timeline tab; the page's view is returned once
        // TimelineFragment has one.
        main.findViewById(R.id.tab_2).performClick();
        return waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof app.live2.TimelineFragment && f.getView() != null) return f.getView();
            return null;
        });
    }

    /** The page's own view of that id, not one of the same id inside its pager's pages. */
    static View pageOwn(View v, int id) {
        // Depth-first; a ViewPager itself may still match the id, but its children are never
        // searched.
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup g && !(v instanceof androidx.viewpager.widget.ViewPager))
            for (int k = 0; k < g.getChildCount(); k++) { View f = pageOwn(g.getChildAt(k), id); if (f != null) return f; }
        return null;
    }

    /** Scrolls the list to the row holding the text and returns the row. */
    static View rowWith(RecyclerView list, String text) {
        // Scrolls to each position and idles so the row is bound; positions with no holder are
        // skipped, and the first row whose texts include "[text]" exactly is returned.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            StringBuilder t = new StringBuilder();
            if (row != null) texts(row.itemView, t);
            if (t.indexOf("[" + text + "]") >= 0) return row.itemView;
        }
        return null;
    }

    static RecyclerView listOf(View v) {
        while (v != null && !(v instanceof RecyclerView)) v = v.getParent() instanceof View p ? p : null;
        return (RecyclerView) v;
    }

    /** Scrolls through the list, row by row, as a user would; returns the texts of each row once, as "[text] ...". */
    static String listed(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        // Each row's texts are added when its position is reached, so a row is read once even with
        // several on screen; the list ends scrolled back to the top.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) texts(row.itemView, all);
        }
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return all.toString();
    }

    static void texts(View v, StringBuilder out) {
        // Unlike StartFlowTest.texts, only the TextView's own visibility counts, empty texts are
        // written as "[]", and the children of a hidden group are still read.
        if (v instanceof TextView t && v.getVisibility() == View.VISIBLE) out.append('[').append(t.getText()).append("] ");
        if (v instanceof android.view.ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) texts(g.getChildAt(k), out);
    }

    TimeLineActivity openTimeline() throws Exception {
        // OtherUid names the user whose timeline opens, here poster; keys is empty.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TimeLineActivity.class).putExtra("OtherUid", poster.getString("user_id")).putExtra("keys", "");
        return Robolectric.buildActivity(TimeLineActivity.class, i).setup().get();
    }

    JSONObject comments() {
        return call(me, "/Userinfo/imgList_Comment_List", "id_img", postId);
    }

    /** The post's row in the "All" page's list: the "Posts" page beside it lists it too, in rows without a gift button. */
    static View allPageRow(MainActivity main, String title) throws Exception {
        // Takes the view of the TimelineFragment's timelineTab, so the search below skips the
        // Posts page's rows.
        View all = waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof app.live2.TimelineFragment t && t.timelineTab != null && t.timelineTab.getView() != null) return t.timelineTab.getView();
            return null;
        });
        View row = waitFor(() -> find(all, title));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static View find(View v, String text) {
        // contentEquals compares the text as characters, and isShown also requires every ancestor
        // to be visible and the view attached.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) { View f = find(g.getChildAt(k), text); if (f != null) return f; }
        return null;
    }

    /** Registers an account with the login service and logs it in through /Login/OtherLoginAccount; returns the login data. */
    static JSONObject login(String account) throws Exception {
        // The password is the first 32 characters of the account name's hash, so a name always
        // yields the same password.
        String pwd = AppConfig.computeHash(account).substring(0, 32);
        JSONObject reg = new JSONObject().put("acc_name", account).put("Key", "dev-secret").put("password", pwd).put("confirmpassword", pwd)
                .put("email", account + "@mail.test").put("imei", "imei-" + account).put("account_type", "cp");
        HashMap<String, String> values = new HashMap<>();
        // validatekey_v2 is computed over every other field and added afterwards; unlike signed(),
        // the joined values are not hashed.
        for (java.util.Iterator<String> k = reg.keys(); k.hasNext(); ) { String key = k.next(); values.put(key, reg.getString(key)); }
        reg.put("validatekey_v2", ParamsBuilder.joinParamValues(values));
        JSONObject sdk = new JSONObject(http("/account/register", reg.toString(), "application/json"));
        // Signs in to the backend with the login service's userid and the same imei, with no user
        // session yet.
        JSONObject answer = signed(null, "/Login/OtherLoginAccount", "account", sdk.getString("userid"), "imei", "imei-" + account);
        return answer.getJSONObject("data");
    }

    static JSONObject call(JSONObject user, String path, String... kv) {
        // Turns checked exceptions into an AssertionError, so call can be used inside waitFor
        // lambdas.
        try { return signed(user, path, kv); } catch (Exception e) { throw new AssertionError(e); }
    }

    static JSONObject post(JSONObject user, String path, String... kv) throws Exception {
        return signed(user, path, kv);
    }

    /** A form signed as ParamsBuilder signs it (validatekey_v2 over the ordered values), as the user given. */
    static JSONObject signed(JSONObject user, String path, String... kv) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        // kv alternates keys and values, e.g. "id_img", "7".
        for (int k = 0; k < kv.length; k += 2) p.put(kv[k], kv[k + 1]);
        // With a user, its uid and session are added; login passes null, as no session exists yet.
        if (user != null) { p.put("user_uid", user.getString("user_uid")); p.put("session_id", user.getString("session_id")); }
        // tssid is added before signing, so validatekey_v2 covers it too.
        p.put("tssid", AppConfig.getCurrentTimestampGmt7());
        p.put("validatekey_v2", AppConfig.computeHash(ParamsBuilder.joinParamValues(p)));
        StringBuilder body = new StringBuilder();
        // Field order follows the HashMap's iteration; only values are URL-encoded, and keys are
        // written as they are.
        for (Map.Entry<String, String> e : p.entrySet()) body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        JSONObject r = new JSONObject(http(path, body.toString(), "application/x-www-form-urlencoded"));
        // Any ret other than "1001" fails the test, with the path and the answer in the message.
        assertTrue(path + " " + r, "1001".equals(r.optString("ret")));
        return r;
    }

    static String http(String path, String body, String type) throws Exception {
        // Each call opens a new connection, and setDoOutput makes it send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws an IOException on an error status, so the caller fails rather than
        // getting an error body.
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }
}
