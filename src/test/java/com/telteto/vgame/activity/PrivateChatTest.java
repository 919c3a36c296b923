package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telteto.vgame.R;

import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.stub.TestUsers;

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

import java.util.ArrayList;
import java.util.List;

import app.util.Prefs;
import io.rong.imkit.conversation.ConversationFragment;

/**
 * Two new users chat privately from each other's profile (after the Me tab has learned their level): an empty line is
 * refused, each writes two lines and sees the other's, a gift goes from the chat's gift button, the chat push shows its
 * text, and the conversation list shows the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    @BeforeClass public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass public static void stopServer() { StartFlowTest.stopServer(); }

    @Before public void pointAtServer() {
        new StartFlowTest().pointAtServer();
        UrlConfig.setFallbackUrl("http://127.0.0.1:" + StartFlowTest.port);
    }

    @org.junit.After public void closeChatSocket() { new StartFlowTest().closeChatSocket(); }

    @Test
    public void twoNewUsersWriteToEachOtherAndTheChatPushShowsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] ann = TestUsers.add("Ann"), bob = TestUsers.add("Bob");
        TestUsers.coins(ann[0], 5); // for a gift, as an operator grants coins
        signIn(ann, "Ann");
        ActivityController<ConversationActivity> annsChat = chat(MainScreenTest.openMain(), bob[0]);
        ConversationActivity anns = annsChat.get();
        send(anns, ""); // an empty line is refused
        assertNull(find(anns, "> "));
        send(anns, "hello Bob");
        send(anns, "are you there");
        // a gift from the chat's gift button
        View giftButton = find(anns, app.getString(R.string.text_gif));
        giftButton.performClick();
        DialogFragment sheet = waitFor(() -> {
            for (Fragment f : anns.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getCanonicalName()).getChildFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null && MainScreenTest.find(f.getView(), "Rose") != null) return (DialogFragment) f;
            return null;
        });
        View rose = MainScreenTest.find(sheet.requireView(), "Rose");
        while (!rose.hasOnClickListeners()) rose = (View) rose.getParent();
        rose.performClick();
        sheet.requireView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> TestUsers.income(bob[0]) == 1 ? true : null);
        assertEquals(4, TestUsers.coins(ann[0]));
        show("private_chat_gift", anns);
        annsChat.pause().stop().destroy(); // Ann leaves the chat

        // Bob's phone is told: the chat push shows Ann's last line
        FirebaseMessaging.deliver(app, "http://127.0.0.1:" + StartFlowTest.port, bob[0]);
        Notification push = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Integer.parseInt(ann[0] + "777"));
        assertEquals("are you there", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("Ann", String.valueOf(push.extras.getCharSequence(Notification.EXTRA_TITLE)).trim());

        signIn(bob, "Bob");
        ConversationActivity bobs = chat(Robolectric.buildActivity(MainActivity.class).setup().get(), ann[0]).get();
        waitFor(() -> find(bobs, "are you there"));
        assertNotNull(find(bobs, "hello Bob"));
        send(bobs, "hi Ann");
        send(bobs, "yes I am");
        signIn(ann, "Ann");
        ConversationActivity anns2 = chat(Robolectric.buildActivity(MainActivity.class).setup().get(), bob[0]).get();
        waitFor(() -> find(anns2, "yes I am"));
        assertNotNull(find(anns2, "hi Ann"));
        show("private_chat", anns2);
        // the conversation list of the main screen's message tab shows the conversation with its last message
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("view", "chat")).setup().get();
        waitFor(() -> find(main.getWindow().getDecorView(), "yes I am"));
        assertNotNull(find(main.getWindow().getDecorView(), "Bob"));
        show("conversation_list", main);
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

    /** The main screen's Me tab (where the app learns the user's level), then the other user's profile and its chat button. */
    static ActivityController<ConversationActivity> chat(MainActivity main, String otherId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main.findViewById(R.id.tab_5).performClick();
        waitFor(() -> main.findViewById(R.id.game_center) != null && main.findViewById(R.id.game_center).hasOnClickListeners() ? true : null);
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, new Intent(app, ProfileDetailActivity.class).putExtra("uid", otherId)).setup().get();
        waitFor(() -> profile.feedFragment.getAuthDetailBean() == null ? null : profile.<View>findViewById(R.id.imgChat)).performClick();
        return Robolectric.buildActivity(ConversationActivity.class, waitFor(() -> LoginFlowTest.started(ConversationActivity.class))).setup();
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
        views.get(views.indexOf(input) + 1).performClick();
        if (!text.isEmpty()) waitFor(() -> find(chat, text));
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
