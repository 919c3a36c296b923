package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sollemex.loginstar.activity.LoginPage;
import com.sollemex.loginstar.activity.LoginSDK;
import com.telteto.vgame.R;

import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.stub.TestUsers;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.auth.AuthRequestBuilder;
import app.util.Prefs;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtensionManager;

/**
 * A new user signs up from the app's start and, in that first session, writes to a VJ from the VJ's profile (found
 * with Home's search): an empty line is refused, two lines go out, a gift goes from the chat's gift button, and the
 * chat push shows the last line. The VJ logs in on the app's pages, opens the conversation from the message tab,
 * answers, and sets the chat level in the chat settings: at 5 the new user's chat asks for that level, at 1 it is open.
 * Every tap is a finger's touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    @BeforeClass public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass public static void stopServer() { StartFlowTest.stopServer(); }

    @Before public void pointAtServer() {
        new StartFlowTest().pointAtServer();
        // the installed app is signed (the login page reads its signature)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("30820100")};
    }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Test
    public void newUserWritesInItsFirstSessionTheVjAnswersAndItsChatLevelRulesTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Bob registered on his own phone; an operator makes him a VJ
        String bob = new JSONObject(LoginFlowTest.post("/account/register", AuthRequestBuilder.INSTANCE.buildRegisterJsonWithEmail("+12015550100", "secret5", "secret5",
                "dev", "model", "14", "sc", "bob@b.co", "us"))).getString("userid"), bobName = "+12015550100";
        TestUsers.set(bob, true, 0);

        // Ann's phone, from the app's start: she signs up and writes to Bob in the same session
        MainActivity main = signUp("2015550111", "secret6");
        String ann = UserPreferences.getUserId(), annName = UserPreferences.getNickname();
        TestUsers.coins(ann, 5); // for a gift, as an operator grants coins
        ActivityController<ConversationActivity> annsChat = chatFromSearch(main, bobName);
        ConversationActivity anns = annsChat.get();
        send(anns, ""); // an empty line is refused
        assertNull(find(anns, "> "));
        send(anns, "hello Bob");
        send(anns, "are you there");
        // a gift from the chat's gift button
        tap(find(anns, app.getString(R.string.text_gif)));
        DialogFragment sheet = waitFor(() -> {
            for (Fragment f : anns.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getCanonicalName()).getChildFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null && MainScreenTest.find(f.getView(), "Rose") != null) return (DialogFragment) f;
            return null;
        });
        tap(MainScreenTest.find(sheet.requireView(), "Rose"));
        tap(sheet.requireView().findViewById(R.id.btn_send));
        waitFor(() -> TestUsers.income(bob) == 1 ? true : null);
        assertEquals(4, TestUsers.coins(ann));
        show("private_chat_gift", anns);
        annsChat.pause().stop().destroy(); // Ann leaves the chat

        // Bob's phone is told: the chat push shows Ann's last line
        FirebaseMessaging.deliver(app, "http://127.0.0.1:" + StartFlowTest.port, bob);
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(ann + "777"));
        assertEquals("are you there", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(annName, String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TITLE)).trim());

        // Bob logs in, reads Ann's lines from his message tab and answers, then sets his chat level to 5
        main = logOutAndIn(main, "2015550100", "secret5");
        ActivityController<ConversationActivity> bobsChat = conversation(main, annName);
        ConversationActivity bobs = bobsChat.get();
        waitFor(() -> find(bobs, "are you there"));
        assertNotNull(find(bobs, "hello Bob"));
        send(bobs, "hi Ann");
        send(bobs, "yes I am");
        bobsChat.pause().stop().destroy();
        chatLevel(main, "5");

        // Ann's list and chat show the answers; at level 5 her chat asks for it and has no input
        main = logOutAndIn(main, "2015550111", "secret6");
        ActivityController<ConversationActivity> refusedChat = conversation(main, bobName);
        ConversationActivity refused = refusedChat.get();
        waitFor(() -> find(refused, "yes I am"));
        assertNotNull(find(refused, "hi Ann"));
        assertNotNull(find(refused, "Chat level 5 is required"));
        assertNull(input(refused));
        show("private_chat_level_5", refused);
        refusedChat.pause().stop().destroy();

        // Bob sets level 1: Ann's chat is open again
        main = logOutAndIn(main, "2015550100", "secret5");
        chatLevel(main, "1");
        ConversationActivity open = conversation(logOutAndIn(main, "2015550111", "secret6"), bobName).get();
        waitFor(() -> find(open, "yes I am"));
        assertNull(find(open, "Chat level"));
        send(open, "thanks Bob");
        show("private_chat", open);
    }

    /** A chat that is opened and closed leaves no input-bar module of its own with the IM kit. */
    @Test
    public void aClosedChatLeavesNoModuleWithTheImKit() throws Exception {
        String carl = new JSONObject(LoginFlowTest.post("/account/register", AuthRequestBuilder.INSTANCE.buildRegisterJsonWithEmail("+12015550191", "secret5", "secret5",
                "dev", "model", "14", "sc", "carl@b.co", "us"))).getString("userid");
        TestUsers.set(carl, true, 0);
        MainActivity main = signUp("2015550192", "secret6");
        int modules = RongExtensionManager.getInstance().getExtensionModules().size();
        ActivityController<ConversationActivity> chat = chatFromSearch(main, "+12015550191");
        waitFor(() -> input(chat.get()));
        chat.pause().stop().destroy();
        assertEquals(modules, RongExtensionManager.getInstance().getExtensionModules().size());
    }

    /** A search for part of an earlier one (the shared start of two names after the first name) still goes into the history that an empty search shows. */
    @Test
    public void aSearchWithinAnEarlierOneStillJoinsTheHistory() throws Exception {
        for (String phone : new String[] {"+12015550181", "+12015550182"}) {
            LoginFlowTest.post("/account/register", AuthRequestBuilder.INSTANCE.buildRegisterJsonWithEmail(phone, "secret5", "secret5",
                    "dev", "model", "14", "sc", phone.substring(1) + "@b.co", "us"));
        }
        MainActivity main = signUp("2015550177", "secret6");
        tap(waitFor(() -> main.<View>findViewById(R.id.imgRight) != null && main.findViewById(R.id.imgRight).isShown() ? main.findViewById(R.id.imgRight) : null));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, waitFor(() -> LoginFlowTest.started(SearchActivity.class))).setup().get();
        String[] queries = {"+12015550181", "+1201555018", ""};
        int[] hits = {1, 2, 0};
        for (int i = 0; i < queries.length; i++) {
            int n = hits[i];
            ((EditText) search.findViewById(R.id.editText)).setText(queries[i]);
            tap(search.findViewById(R.id.searchButton));
            waitFor(() -> search.searchResults.size() == n ? true : null);
        }
        waitFor(() -> MainScreenTest.find(search.findViewById(R.id.recycler_history), "+1201555018"));
    }

    /** From the app's start (policy, age notice, login) the phone sign-up page with its OTP; returns the main screen the app then opens. */
    static MainActivity signUp(String phone, String password) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(waitFor(() -> StartFlowTest.dialog(start, "webSelectDialog")).requireView().findViewById(R.id.btn_cancel));
        tap(waitFor(() -> StartFlowTest.dialog(start, "")).requireView().findViewById(R.id.btnConfirm));
        Robolectric.buildActivity(LoginActivity.class, waitFor(() -> LoginFlowTest.started(LoginActivity.class))).setup();
        LoginPage page = phonePage();
        tap(page.findViewById(R.id.mTvSignUp));
        View signUp = waitFor(() -> page.findViewById(R.id.frame_sign_up).findViewById(R.id.btnOtp) != null ? page.findViewById(R.id.frame_sign_up) : null);
        LoginFlowTest.text(signUp, R.id.editTextPhone, phone);
        LoginFlowTest.text(signUp, R.id.editTextPassword, password);
        LoginFlowTest.text(signUp, R.id.editTextPassword2, password);
        tap(signUp.findViewById(R.id.btnOtp));
        LoginFlowTest.text(signUp, R.id.editTextOtp, waitFor(() -> LoginFlowTest.otp(phone)));
        tap(signUp.findViewById(R.id.btnSignUp));
        return mainAfterStart();
    }

    /** Me, Settings, Log out, and the phone log-in page with this account; returns the main screen the app then opens. */
    static MainActivity logOutAndIn(MainActivity main, String phone, String password) throws Exception {
        tap(main.findViewById(R.id.tab_5));
        tap(waitFor(() -> main.findViewById(R.id.setting)));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, waitFor(() -> LoginFlowTest.started(SettingActivity.class))).setup().get();
        tap(settings.findViewById(R.id.logout));
        LoginPage page = phonePage();
        LoginFlowTest.text(page.getWindow().getDecorView(), R.id.editTextUserName, phone);
        LoginFlowTest.text(page.getWindow().getDecorView(), R.id.editTextPassword, password);
        // this log-in restarts the app's process (System.exit), which must not end the test's JVM
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) {}

            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            tap(page.findViewById(R.id.btnLogin));
            waitFor(() -> UserPreferences.getToken().isEmpty() ? null : true);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException exit) {
            assertTrue(String.valueOf(exit), exit instanceof SecurityException || exit.getCause() instanceof SecurityException);
        } finally {
            System.setSecurityManager(null);
        }
        return mainAfterStart();
    }

    /** The login-type list the app opened, and its first type's page (the phone). */
    static LoginPage phonePage() throws Exception {
        LoginSDK sdk = Robolectric.buildActivity(LoginSDK.class, waitFor(() -> LoginFlowTest.started(LoginSDK.class))).setup().get();
        RecyclerView list = sdk.findViewById(R.id.recyclerView);
        tap(waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView);
        return Robolectric.buildActivity(LoginPage.class, waitFor(() -> LoginFlowTest.started(LoginPage.class))).setup().get();
    }

    /** The start the log-in reopens, and the main screen it hands over to. */
    static MainActivity mainAfterStart() throws Exception {
        Robolectric.buildActivity(StartActivity.class, waitFor(() -> LoginFlowTest.started(StartActivity.class))).setup();
        return Robolectric.buildActivity(MainActivity.class, waitFor(() -> LoginFlowTest.started(MainActivity.class))).setup().get();
    }

    /** The Me tab, where the app learns the user's level (the chat needs it). */
    static void learnLevel(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.tab_5));
        waitFor(() -> main.findViewById(R.id.game_center) != null && main.findViewById(R.id.game_center).hasOnClickListeners() ? true : null);
    }

    /** Home's search for the other user, the result's profile and its chat button. */
    static ActivityController<ConversationActivity> chatFromSearch(MainActivity main, String name) throws Exception {
        learnLevel(main);
        tap(main.findViewById(R.id.tab_1));
        tap(waitFor(() -> main.<View>findViewById(R.id.imgRight) != null && main.findViewById(R.id.imgRight).isShown() ? main.findViewById(R.id.imgRight) : null));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, waitFor(() -> LoginFlowTest.started(SearchActivity.class))).setup().get();
        ((EditText) search.findViewById(R.id.editText)).setText(name);
        tap(search.findViewById(R.id.searchButton));
        tap(waitFor(() -> MainScreenTest.row(search.findViewById(R.id.super_recycler_view), name)));
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, waitFor(() -> LoginFlowTest.started(ProfileDetailActivity.class))).setup().get();
        tap(waitFor(() -> profile.feedFragment.getAuthDetailBean() == null ? null : profile.<View>findViewById(R.id.imgChat)));
        return Robolectric.buildActivity(ConversationActivity.class, waitFor(() -> LoginFlowTest.started(ConversationActivity.class))).setup();
    }

    /** The message tab's conversation list, and the conversation with the named user (its row's name is cut short). */
    static ActivityController<ConversationActivity> conversation(MainActivity main, String name) throws Exception {
        learnLevel(main);
        tap(main.findViewById(R.id.tab_4));
        View row = waitFor(() -> find(main.getWindow().getDecorView(), name + " : ")); // the row's last line, after the sender's name
        show("conversation_list", main);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        return Robolectric.buildActivity(ConversationActivity.class, waitFor(() -> LoginFlowTest.started(ConversationActivity.class))).setup();
    }

    /** The VJ's Me tab, its chat settings and the chat-level dialog: the level is saved and the dialog closes with the backend's word. */
    static void chatLevel(MainActivity main, String level) throws Exception {
        tap(main.findViewById(R.id.tab_5));
        tap(waitFor(() -> main.<View>findViewById(R.id.setting_vj_chat_message) != null && main.findViewById(R.id.setting_vj_chat_message).isShown() ? main.findViewById(R.id.setting_vj_chat_message) : null));
        SettingChatMessageActivity settings = Robolectric.buildActivity(SettingChatMessageActivity.class, waitFor(() -> LoginFlowTest.started(SettingChatMessageActivity.class))).setup().get();
        tap(settings.findViewById(R.id.settingChatLvMessage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtLevelChat)).setText(level);
        show("chat_level", settings);
        tap(dialog.findViewById(R.id.commitChat));
        waitFor(() -> dialog.isShowing() ? null : true);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        settings.finish();
    }

    /** A finger's tap on the view, once its screen is scrolled to show it (as a swipe would). */
    static void tap(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        GoLiveTest.tap(v);
    }

    /** What the app's start does for a stored session: the session in the preferences, then the IM login. */
    static void signIn(String[] user, String name) {
        Prefs.put("user_id", user[0]);
        Prefs.put("user_uid", user[1]);
        Prefs.put("session_id", user[2]);
        Prefs.put("token", user[3]);
        Prefs.put("nickname", name);
        App.getInstance().initRongCloud();
    }

    static void send(ConversationActivity chat, String text) throws Exception {
        View screen = waitFor(() -> {
            Fragment f = chat.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getCanonicalName());
            return f == null ? null : f.getView();
        });
        List<View> views = new ArrayList<>();
        all(screen, views);
        EditText input = (EditText) views.stream().filter(v -> v instanceof EditText && v.isShown()).findFirst().get();
        input.setText(text);
        tap(views.get(views.indexOf(input) + 1));
        if (!text.isEmpty()) waitFor(() -> find(chat, text));
    }

    /** The chat's shown text input, or null. */
    static EditText input(ConversationActivity chat) {
        List<View> views = new ArrayList<>();
        all(chat.getWindow().getDecorView(), views);
        return (EditText) views.stream().filter(v -> v instanceof EditText && v.isShown()).findFirst().orElse(null);
    }

    static View find(ConversationActivity chat, String text) {
        return find(chat.getWindow().getDecorView(), text);
    }

    static View find(View root, String text) {
        List<View> views = new ArrayList<>();
        all(root, views);
        return views.stream().filter(v -> v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().contains(text)).findFirst().orElse(null);
    }

    static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }
}
