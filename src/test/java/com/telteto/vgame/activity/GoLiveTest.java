package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.MainScreenTest.login;
import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.MenuPreLiveBean;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LockRoomGiftDialog;
import com.telteto.vgame.stub.RoomOperator;
import com.telteto.vgame.stub.TestRooms;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.Md5Hasher;
import app.camera.GameManager;
import app.live2.HomeNewFragment;
import common.AppUtils;
import io.socket.client.Socket;

/** A host presses go live on the home tab, gives a topic and starts the live on the broadcaster screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoLiveTest {
    @BeforeClass
    public static void startServer() throws Exception { MainScreenTest.startServer(); }

    @AfterClass
    public static void stopServer() { MainScreenTest.stopServer(); }

    @Before
    public void pointAtServer() { new MainScreenTest().pointAtServer(); }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Test
    public void hostGoesLiveWithATopicAndEndsTheLive() throws Exception {
        LiveStreamActivity live = goLive("hostAWithALongStageName"); // the name takes all of its 110dp in the host's box
        String me = UserPreferences.getUserId();
        show("live_prestart", live);
        // the FaceUnity licence refuses, so the pre-live menu offers no beauty/AR entry
        assertEquals(false, GameManager.isEffectsEnabled());
        assertTrue(live.menuItems.stream().noneMatch(i -> ((MenuPreLiveBean) i).getType().equals("Filter")));
        live.giftSender.editTopic.setText("A topic that is far too long for the box");
        tap(live.giftSender.btnLive);
        assertEquals(live.getString(R.string.text_alert_topic), ShadowToast.getTextOfLatestToast());
        startLive(live, "Evening show");
        String[] room = TestRooms.of(me);
        assertEquals("Evening show", room[1]);
        show("live_started", live);

        // Pause, under Close at the top rows' end, stays clear of it and takes the tap on narrow and wide phones
        for (int dp : new int[]{320, 360, 411}) {
            layOut(live, dp);
            assertFalse(dp + "dp", android.graphics.Rect.intersects(bounds(live.liveRoomFragment.getBinding().btnLeaveRoom), bounds(live.binding.imgClose)));
            tap(live.liveRoomFragment.getBinding().btnLeaveRoom);
            waitFor(() -> live.binding.layoutPause.isShown() ? live : null);
            if (dp == 320) show("live_pause", live);
            tap(live.binding.btnPauseAction);
            waitFor(() -> !live.binding.layoutPause.isShown() && !live.isPausing ? live : null);
        }

        tap(live.binding.imgClose);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        waitFor(() -> live.binding.layoutLiveEnd.isShown() ? live : null);
        show("live_end", live);
        assertEquals("1", TestRooms.of(me)[3]);
        assertTrue("the end card alone", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    /** The host pauses the live and the pause's limit (the stand-in's 300 s) runs out: the live closes. */
    @Test
    public void aPauseThatRunsOutClosesTheLive() throws Exception {
        LiveStreamActivity live = goLive("hostPauseOut");
        String me = UserPreferences.getUserId();
        startLive(live, "Pause show");
        layOut(live, 360);
        tap(live.liveRoomFragment.getBinding().btnLeaveRoom);
        waitFor(() -> live.binding.layoutPause.isShown() ? live : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        waitFor(() -> {
            try {
                return live.binding.pauseTimeoutLayout.isShown() && TestRooms.of(me)[3].equals("1") ? live : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        tap(live.binding.btnPauseAction);
        assertTrue(live.binding.layoutLiveEnd.isShown());
    }

    /** The host ends a pause early: that pause's limit passing later leaves the live on, and the next pause ends too. */
    @Test
    public void aPauseEndedEarlyDoesNotRunOut() throws Exception {
        LiveStreamActivity live = goLive("hostPauseBack");
        startLive(live, "Pause show");
        layOut(live, 360);
        for (int pause = 0; pause < 2; pause++) {
            tap(live.liveRoomFragment.getBinding().btnLeaveRoom);
            waitFor(() -> live.binding.layoutPause.isShown() ? live : null);
            tap(live.binding.btnPauseAction);
            waitFor(() -> !live.binding.layoutPause.isShown() && !live.isPausing ? live : null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        }
        assertFalse(live.binding.layoutLiveEnd.isShown());
    }

    /** Announcements in the host's room show on the host's screen: a room one in the chat, and a game one whose tap offers to open the game. */
    @Test
    public void announcementsInTheRoomShowOnTheHostsScreen() throws Exception {
        LiveStreamActivity live = goLive("hostAnnounce");
        startLive(live, "Announce show");
        layOut(live, 360);
        String roomId = TestRooms.of(UserPreferences.getUserId())[0];
        RoomOperator.toRoom(roomId, "announce_230", java.util.Map.of("data", java.util.Map.of("message", "Room party tonight")));
        waitFor(() -> {
            StringBuilder t = new StringBuilder();
            StartFlowTest.texts(live.getWindow().getDecorView(), t);
            return t.indexOf("Room party tonight") >= 0 ? t : null;
        });
        RoomOperator.toRoom(roomId, "announce_game", java.util.Map.of("data", java.util.Map.of("room_id", roomId, "user_id", "1", "user_logo", "", "user_name", "Ann",
                "message_en", "Dice is open", "message_th", "Dice is open", "data_game", "{\"game_id\":\"1\",\"game_name\":\"Dice\",\"game_type\":\"1\"}")));
        ViewGroup announce = live.liveFragment.getBinding().fragmentAnnounce;
        waitFor(() -> announce.getChildCount() > 0 ? live : null);
        layOut(live, 360);
        tap(announce.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.telteto.vgame.dialog.ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The system destroys the screen of a host who is live (the app swiped away): the live ends at the stand-in too. */
    @Test
    public void theLiveEndsAtTheStandInWhenTheSystemDestroysTheHostsScreen() throws Exception {
        LiveStreamActivity live = goLive("hostGone");
        startLive(live, "Short show");
        screen.pause().stop().destroy();
        waitFor(() -> {
            try {
                return TestRooms.of(UserPreferences.getUserId())[3].equals("1") ? live : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A game the host picks in the room's game list while live plays in the room's game page. */
    @Test
    public void hostPicksAGameFromTheGameListAndItPlaysInTheRoom() throws Exception {
        String game = MainScreenTest.post("/admin/game", null, "name", "Dice").getJSONObject("data").getString("game_id");
        LiveStreamActivity live = goLive("gamehost" + System.nanoTime());
        startLive(live, "Game night");
        tap(live.liveRoomFragment.getBinding().btnGameList);
        View dice = waitFor(() -> {
            for (Fragment f : live.getSupportFragmentManager().getFragments())
                if ("gameDialog".equals(f.getTag()) && f.getView() != null) return MainScreenTest.find(f.getView(), "Dice");
            return null;
        });
        tap(dice);
        waitFor(() -> String.valueOf(shadowOf(live.binding.webGame).getLastLoadedUrl()).contains("/web/game_" + game) ? true : null);
    }

    /** The host turns the device with the room's game list open: the list comes back. */
    @Test
    public void gameListComesBackWhenTheHostTurnsTheDevice() throws Exception {
        MainScreenTest.post("/admin/game", null, "name", "Darts");
        LiveStreamActivity live = goLive("gameturn" + System.nanoTime());
        startLive(live, "Game night");
        tap(live.liveRoomFragment.getBinding().btnGameList);
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("gameDialog") instanceof com.telteto.vgame.dialog.GameLiveDialogFragment d && d.getView() != null ? true : null);
        live.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        LiveStreamActivity turned = (LiveStreamActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream().filter(a -> a instanceof LiveStreamActivity && a != live).findFirst().get();
        waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("gameDialog") instanceof com.telteto.vgame.dialog.GameLiveDialogFragment d && d.getView() != null ? MainScreenTest.find(d.getView(), "Darts") : null);
    }

    @Test
    public void hostLocksTheRoomWithAPinBeforeGoingLive() throws Exception {
        UserPreferences.setButtonLockRoom("1"); // as StartActivity stores the config's is_button_live_lock
        LiveStreamActivity live = goLive("hostL");
        menuItem(live, live.getString(R.string.text_icon_lock)).performClick();
        assertTrue(live.giftBinding.containerLayout.isShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // lays the popup out
        show("live_lock_popup", live);
        live.giftBinding.iconPointPin.performClick();
        live.giftBinding.editPin1.setText("1");
        live.giftBinding.editPin2.setText("2");
        live.giftBinding.editPin3.setText("3");
        live.giftBinding.btnConfirmLockRoom.performClick();
        assertEquals(live.getString(R.string.text_confirm_lock_room_pass), ShadowToast.getTextOfLatestToast());
        live.giftBinding.editPin4.setText("4");
        live.giftBinding.btnConfirmLockRoom.performClick();
        assertEquals(live.getString(R.string.text_confirm_lock_room_only_password), ShadowToast.getTextOfLatestToast());
        // the PIN needs a gift beside it: tick the gift box, choose one from the gift list and a quantity
        live.giftBinding.iconPointGift.performClick();
        live.giftBinding.btnStart.performClick();
        LockRoomGiftDialog gifts = waitFor(() -> (LockRoomGiftDialog) live.getSupportFragmentManager().findFragmentByTag("giftLockRoomDialog"));
        View gift = waitFor(() -> gifts.getView() == null ? null : gifts.requireView().findViewById(R.id.parent));
        gift.performClick();
        ((android.widget.EditText) gifts.requireView().findViewById(R.id.editTextNumber_lock_room)).setText("1");
        gifts.requireView().findViewById(R.id.btn_confirm).performClick();
        live.giftBinding.btnConfirmLockRoom.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), !live.giftBinding.containerLayout.isShown());
        show("live_lock", live);
        startLive(live, "Locked show");
        assertEquals("3", TestRooms.of(UserPreferences.getUserId())[2]); // a gift or the PIN opens the room
        live.liveRoomFragment.getBinding().btnLeaveRoom.performClick(); // a locked room can't pause
        assertEquals(live.getString(R.string.text_can_not_pause_live_lock), ShadowToast.getTextOfLatestToast());
        live.binding.imgClose.performClick(); // the end dialog of a locked room offers to unlock it instead
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnLockLive).performClick();
        waitFor(() -> {
            try {
                return TestRooms.of(UserPreferences.getUserId())[2].equals("0") && live.roomType == 0 ? live : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void hostListsTheProductsOfTheShopForTheBasket() throws Exception {
        LiveStreamActivity live = goLive("hostP");
        menuItem(live, live.getString(R.string.text_basket_live)).performClick();
        String seen = waitFor(() -> {
            if (live.basketDialog == null || live.basketDialog.getView() == null) return null;
            StringBuilder t = new StringBuilder();
            StartFlowTest.texts(live.basketDialog.requireView(), t);
            return t.indexOf("[100 coins]") >= 0 ? t.toString() : null;
        });
        show("live_basket", live);
        assertTrue(seen, seen.contains("[Coins]"));
    }

    @Test
    public void hostsChatLinesReachTwoViewersAndAnEmptyLineIsNotSent() throws Exception {
        LiveStreamActivity live = goLive("hostC");
        startLive(live, "Chat show");
        String roomId = TestRooms.of(UserPreferences.getUserId())[0];
        List<String> heard = new CopyOnWriteArrayList<>();
        List<Socket> viewers = List.of(viewer(login("viewerC1"), roomId, heard), viewer(login("viewerC2"), roomId, heard));
        try {
            live.liveRoomFragment.getBinding().btnChat.performClick();
            live.binding.sendMsg.performClick(); // an empty line: nothing goes out
            for (String line : new String[]{"Hello viewers", "Thanks for coming"}) {
                live.binding.editTextMsg.setText(line);
                live.binding.sendMsg.performClick();
                waitFor(() -> heard.stream().filter(line::equals).count() == 2 ? heard : null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the send lock opens again
            }
            show("live_host_chat", live);
            assertEquals(heard.toString(), 4, heard.size());
        } finally {
            viewers.forEach(Socket::close);
        }
    }

    @Test
    public void secondHostInvitesToPkWhichIsAcceptedStartedEndedAndExited() throws Exception {
        JSONObject other = login("hostB");
        assertEquals("1001", MainScreenTest.post("/live/livestream", other, "live_type", "0", "topic_live", "B show").getString("ret"));
        LiveStreamActivity live = goLive("hostK", true);
        String me = UserPreferences.getUserId();
        startLive(live, "PK night");
        JSONObject invite = MainScreenTest.post("/live/pk_invite", other, "other_user_id", me);
        assertEquals(invite.toString(), "1001", invite.getString("ret"));
        android.app.Dialog pk = waitFor(() -> live.liveFragment.bottomMenu != null && live.liveFragment.bottomMenu.isShowing() ? live.liveFragment.bottomMenu : null);
        show("live_pk_invite", live);
        pk.findViewById(R.id.btn_ok_confirm).performClick();
        waitFor(() -> TestRooms.pk(me).equals("ready") ? me : null);
        String pkId = invite.getJSONObject("data").getString("pk_id");
        assertEquals("1001", MainScreenTest.post("/live/pk_start", other, "pk_id", pkId).getString("ret"));
        waitFor(() -> TestRooms.pk(me).equals("start") ? me : null);
        waitFor(() -> live.isPkStarted ? live : null);
        // fans' gifts to both sides: 30 coins to this host, 5 to the other, each in its own room
        JSONObject fan = login("fanK");
        RoomOperator.grantCoins(fan.getString("user_id"), 35);
        MainScreenTest.post("/Gift/giveGift", fan, "gift_id", "2", "gift_number", "6", "user_id", me, "room_id", TestRooms.of(me)[0]);
        MainScreenTest.post("/Gift/giveGift", fan, "gift_id", "2", "gift_number", "1", "user_id", other.getString("user_id"), "room_id", TestRooms.of(other.getString("user_id"))[0]);
        waitFor(() -> live.binding.tvPkScoreMe.getText().toString().equals("30") && live.binding.tvPkScoreOther.getText().toString().equals("5") ? live : null);
        live.liveRoomFragment.getBinding().btnLeaveRoom.performClick(); // nor can a live in PK
        assertEquals(live.getString(R.string.text_can_not_pause_live_in_pk), ShadowToast.getTextOfLatestToast());
        assertEquals("1001", MainScreenTest.post("/live/pk_end", other, "pk_id", pkId).getString("ret"));
        // the result reaches the host's PK socket and the screen enters the punishment phase
        waitFor(() -> {
            StringBuilder t = new StringBuilder();
            StartFlowTest.texts(live.getWindow().getDecorView(), t);
            return t.indexOf("[Punishment") >= 0 ? t : null;
        });
        show("live_pk_result", live);
        assertEquals("30:5", live.binding.tvPkScoreMe.getText() + ":" + live.binding.tvPkScoreOther.getText());
        assertEquals("0", live.liveType); // the result names the opponent, the room keeps its type
        // the host exits the PK: the room's top row is back and Close offers to end the live
        assertFalse(live.liveRoomFragment.getBinding().layoutTopMenu.isShown());
        tap(live.liveRoomFragment.getBinding().imgPkExit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        waitFor(() -> !live.isPkStarted && live.liveRoomFragment.getBinding().layoutTopMenu.isShown() ? live : null);
        show("live_pk_exited", live);
        tap(live.binding.imgClose);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.telteto.vgame.dialog.CommitDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostInvitesAVjFromThePkMenuAndTheWaitEndsWhenThePkOpens() throws Exception {
        JSONObject other = login("hostD");
        JSONObject room = MainScreenTest.post("/live/livestream", other, "live_type", "0", "topic_live", "D show");
        assertEquals("1001", room.getString("ret"));
        LiveStreamActivity live = goLive("hostI");
        startLive(live, "PK menu");
        live.liveRoomFragment.getBinding().btnStartPk.performClick(); // the menu lists the VJs who are live and not in a PK
        View invite = waitFor(() -> inviteOf(live.liveFragment.bottomMenu.getWindow().getDecorView(), "hostD"));
        invite.performClick();
        waitFor(() -> TestRooms.pk(UserPreferences.getUserId()).equals("invite") ? live : null);
        // "Loading PK... / Cancel", once the app has the stand-in's answer to the invite
        waitFor(() -> live.liveFragment.bottomMenu.findViewById(R.id.frameLoading).isShown() ? true : null);
        JSONObject accepted = MainScreenTest.post("/live/pk_accept", other, "room_id", room.getJSONObject("data").getString("room_id"));
        assertEquals(accepted.toString(), "1001", accepted.getString("ret"));
        waitFor(() -> live.isPkStarted ? live : null);
        assertFalse(live.liveFragment.bottomMenu.isShowing());
    }

    @Test
    public void hostKicksOneViewerAndBlocksAnotherFromTheirCardsInTheViewerRowWhichFollowsEachLeave() throws Exception {
        LiveStreamActivity live = goLive("hostVWithALongStageName"); // the name takes all of its 110dp in the host's box
        // an operator makes the host an account allowed to kick, which the Me tab learns from the profile
        MainScreenTest.http("/admin/user", "user_id=" + UserPreferences.getUserId() + "&status_type_user=9", "application/x-www-form-urlencoded");
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_5).performClick();
        waitFor(() -> "9".equals(UserPreferences.getStatusUserType()) ? true : null);
        startLive(live, "Row show");
        String roomId = TestRooms.of(UserPreferences.getUserId())[0];
        JSONObject kicked = login("viewerV"), blocked = login("viewerW"), leaving = login("viewerX");
        List<String> left = new CopyOnWriteArrayList<>();
        List<Socket> sockets = List.of(viewer(kicked, roomId, new CopyOnWriteArrayList<>()), viewer(blocked, roomId, new CopyOnWriteArrayList<>()), viewer(leaving, roomId, new CopyOnWriteArrayList<>()));
        sockets.forEach(s -> s.on("live_leave", a -> left.add(((JSONObject) a[0]).optJSONObject("data").optString("user_id"))));
        try {
            waitFor(() -> viewers(live, 3));
            assertEquals("1001", MainScreenTest.post("/live/live_exit_room", leaving, "room_id", roomId).getString("ret")); // one leaves on its own
            waitFor(() -> viewers(live, 2));
            cardOf(live, "viewerV", 320).findViewById(R.id.layoutReport).performClick();
            show("live_viewer_card", live);
            ShadowDialog.getLatestDialog().findViewById(R.id.ban).performClick();
            android.app.Dialog kick = ShadowDialog.getLatestDialog();
            kick.findViewById(R.id.btnKick).performClick(); // no reason chosen: the dialog refuses
            assertEquals("Select a reason", ShadowToast.getTextOfLatestToast());
            ((Spinner) kick.findViewById(R.id.spinnerKick)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            kick.findViewById(R.id.btnKick).performClick();
            waitFor(() -> left.contains(kicked.optString("user_id")) ? left : null);
            waitFor(() -> viewers(live, 1));
            // the block from the card's menu keeps the room id: the stand-in takes that viewer out too
            cardOf(live, "viewerW", 360).findViewById(R.id.layoutReport).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.add_black).performClick();
            waitFor(() -> left.contains(blocked.optString("user_id")) ? left : null);
            waitFor(() -> viewers(live, 0));
            String still = String.valueOf(MainScreenTest.post("/live/viewusers", null, "room_id", roomId).optJSONArray("data"));
            assertFalse(still, still.contains(kicked.getString("user_id")) || still.contains(blocked.getString("user_id")));
        } finally {
            sockets.forEach(Socket::close);
        }
    }

    /** The host's screen when its viewer row and count show n viewers, else null. */
    static LiveStreamActivity viewers(LiveStreamActivity live, int n) {
        RecyclerView row = live.liveRoomFragment.getBinding().rvUserAll;
        return row.getAdapter() != null && row.getAdapter().getItemCount() == n && live.liveRoomFragment.getBinding().tvCountUser.getText().toString().equals(n + " viewers") ? live : null;
    }

    /** The invite button on the PK menu's row of the named VJ (the rows list every VJ live in the stand-in). */
    static View inviteOf(View v, String name) {
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = inviteOf(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        StringBuilder t = new StringBuilder();
        StartFlowTest.texts(v, t);
        return t.indexOf("[" + name + "]") >= 0 ? v.findViewById(R.id.btnInvite) : null;
    }

    /** Taps the viewer's entry in the host's viewer row on a phone this many dp wide; returns the card it opens once the card has loaded. */
    static View cardOf(LiveStreamActivity live, String name, int dp) throws Exception {
        RecyclerView row = live.liveRoomFragment.getBinding().rvUserAll;
        tap(waitFor(() -> {
            for (int p = 0; p < row.getAdapter().getItemCount(); p++) {
                row.scrollToPosition(p); // swipes along the row
                shadowOf(Looper.getMainLooper()).idle();
                layOut(live, dp);
                for (int i = 0; i < row.getChildCount(); i++) {
                    StringBuilder t = new StringBuilder();
                    StartFlowTest.texts(row.getChildAt(i), t);
                    if (t.indexOf("[" + name + "]") >= 0) return row.getChildAt(i);
                }
            }
            return null;
        }));
        return waitFor(() -> {
            for (Fragment f : live.liveRoomFragment.getChildFragmentManager().getFragments()) {
                StringBuilder t = new StringBuilder();
                if (f.getView() != null) StartFlowTest.texts(f.requireView(), t);
                if (t.indexOf("[" + name + "]") >= 0 && f.requireView().findViewById(R.id.layoutReport).isShown()) return f.requireView();
            }
            return null;
        });
    }

    @Test
    public void goLiveWithTheCameraRefusedAndTheMicrophoneAllowedOpensNoLiveScreen() throws Exception {
        HomeNewFragment home = home("hostNoCamera");
        MainActivity main = (MainActivity) home.requireActivity();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        answerPermissions(main, PackageManager.PERMISSION_DENIED); // the main screen's own ask for the location
        tap(home.requireView().findViewById(R.id.btnLive));
        assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                List.of(answerPermissions(main, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)));
        assertEquals(main.getString(R.string.text_permission_live), ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertFalse(String.valueOf(i.getComponent()).contains(LiveStreamActivity.class.getName()));
    }

    /** Live settings that come back without their data still open the broadcaster screen, with the chat levels left at their defaults. */
    @Test
    public void goLiveWithLiveSettingsWithoutDataOpensTheLiveScreen() throws Exception {
        HomeNewFragment home = home("hostNoSettings");
        MainActivity main = (MainActivity) home.requireActivity();
        Runnable usual = TestRooms.liveSettingsWithoutData();
        try {
            tap(home.requireView().findViewById(R.id.btnLive));
            Intent next = waitFor(() -> {
                for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(LiveStreamActivity.class.getName())) return i;
                }
                return null;
            });
            assertEquals(0, next.getIntExtra("minChat", -1));
        } finally {
            usual.run();
        }
    }

    /** A signed-in viewer who joins the room at the stand-in, opens its live socket and says welcome as the app does; the room's chat lands in heard. */
    static Socket viewer(JSONObject user, String roomId, List<String> heard) throws Exception {
        JSONObject joined = MainScreenTest.post("/live/live_join_room", user, "room_id", roomId, "view_type", "0",
                "chksum_view_type", Md5Hasher.md5("0" + roomId + System.getProperty("vgame.hashSalt")));
        Socket socket = LiveWatchTest.liveSocket(joined.getJSONObject("data").getString("url_socket_live"), user, roomId, heard);
        socket.emit("live_send_welcome", LiveWatchTest.signed(new JSONObject())); // the host's screen lists the viewer on the welcome
        return socket;
    }

    /** A finger's tap at the middle of the view where it lies on screen: the window hands it to whichever view is on top there. */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        assertTrue("on screen", v.isShown() && x < root.getWidth() && y < root.getHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's permission screen answers the screen's next permission ask with these results, one for each name asked; returns the names. */
    static String[] answerPermissions(android.app.Activity screen, int... results) throws Exception {
        ShadowActivity.IntentForResult asked = waitFor(() -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) return r;
            }
            return null;
        });
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(screen).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    /** Where the view lies in its window. */
    static android.graphics.Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Lays the screen out as a phone this many dp wide shows it. */
    static void layOut(LiveStreamActivity live, int dp) {
        View root = live.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(Math.round(dp * live.getResources().getDisplayMetrics().density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getHeight());
    }

    static View menuItem(LiveStreamActivity live, String label) {
        RecyclerView menu = live.giftSender.rvMenuLive;
        for (int i = 0; i < menu.getChildCount(); i++) {
            StringBuilder t = new StringBuilder();
            StartFlowTest.texts(menu.getChildAt(i), t);
            if (t.toString().contains("[" + label + "]")) return menu.getChildAt(i);
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Gives the topic, presses start and waits until the stand-in holds the room and the host's live socket is in it. */
    static void startLive(LiveStreamActivity live, String topic) throws Exception {
        String me = UserPreferences.getUserId();
        live.giftSender.editTopic.setText(topic);
        tap(live.giftSender.btnLive);
        waitFor(() -> {
            try {
                String[] room = TestRooms.of(me);
                return room != null && room[4].equals("1") ? room : null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static LiveStreamActivity goLive(String name) throws Exception { return goLive(name, false); }

    /** The broadcaster screen that goLive opened last, as the system drives it. */
    static org.robolectric.android.controller.ActivityController<LiveStreamActivity> screen;

    /** Logs the user in, starts the app and presses go live on the home tab (or the More tab's Live); returns the broadcaster screen it opens. */
    static LiveStreamActivity goLive(String name, boolean fromMore) throws Exception {
        HomeNewFragment home = home(name);
        MainActivity main = (MainActivity) home.requireActivity();
        if (fromMore) {
            tap(main.findViewById(R.id.tab_3));
            tap(main.binding.layoutMore.findViewById(R.id.llBtnLive));
        } else {
            tap(home.requireView().findViewById(R.id.btnLive));
        }
        Intent next = waitFor(() -> {
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(LiveStreamActivity.class.getName())) return i;
            }
            return null;
        });
        LiveStreamActivity live = (screen = Robolectric.buildActivity(LiveStreamActivity.class, next).setup()).get();
        waitFor(() -> live.giftSender != null && live.giftSender.btnLive.isEnabled() ? live : null);
        return live;
    }

    /** Logs the user in with camera and microphone allowed, starts the app and waits for the home tab's go live button. */
    static HomeNewFragment home(String name) throws Exception {
        JSONObject me = login(name);
        UserPreferences.setUserUid(me.getString("user_uid"));
        UserPreferences.setUserId(me.getString("user_id"));
        UserPreferences.setNickname(me.getString("user_name"));
        UserPreferences.setSessionId(me.getString("session_id"));
        UserPreferences.setToken(me.getString("token"));
        AppUtils.saveUserId(RuntimeEnvironment.getApplication(), me.getString("user_id"));
        AppUtils.saveUserUid(RuntimeEnvironment.getApplication(), me.getString("user_uid"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = MainScreenTest.openMain();
        HomeNewFragment home = waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeNewFragment && f.getView() != null) return (HomeNewFragment) f;
            return null;
        });
        waitFor(() -> home.requireView().findViewById(R.id.btnLive).isShown() ? home : null);
        return home;
    }
}
