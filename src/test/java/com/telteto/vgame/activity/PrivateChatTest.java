package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.rong.RongIMUtils;
import com.telteto.vgame.stub.TestUsers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.util.Prefs;
import io.rong.imkit.conversation.ConversationFragment;

/** Two signed-in users chat privately from the app's chat entry: each sees both sides in the conversation screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatTest {
    @BeforeClass public static void startServer() throws Exception { StartFlowTest.startServer(); }

    @AfterClass public static void stopServer() { StartFlowTest.stopServer(); }

    @Before public void pointAtServer() {
        new StartFlowTest().pointAtServer();
        UrlConfig.setFallbackUrl("http://127.0.0.1:" + StartFlowTest.port);
    }

    @Test
    public void twoUsersSeeEachOthersMessagesInTheConversation() throws Exception {
        String[] ann = TestUsers.add("Ann", "level_chat_pm", "1"), bob = TestUsers.add("Bob", "level_chat_pm", "1");
        signIn(ann, "Ann");
        send(chat(bob[0], "Bob"), "hello Bob");
        signIn(bob, "Bob");
        ConversationActivity bobs = chat(ann[0], "Ann");
        waitFor(() -> find(bobs, "hello Bob"));
        send(bobs, "hi Ann");
        signIn(ann, "Ann");
        ConversationActivity anns = chat(bob[0], "Bob");
        waitFor(() -> find(anns, "hi Ann"));
        assertNotNull(find(anns, "hello Bob"));
        show("private_chat", anns);
    }

    /** What the app's start does for a stored session: the session in the preferences, then the IM login. */
    static void signIn(String[] user, String name) {
        Prefs.put("user_id", user[0]);
        Prefs.put("user_uid", user[1]);
        Prefs.put("session_id", user[2]);
        Prefs.put("token", user[3]);
        Prefs.put("nickname", name);
        Prefs.put("is_level_rank", "1");
        App.getInstance().initRongCloud();
    }

    static ConversationActivity chat(String otherId, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RongIMUtils.startPrivateChat(app, otherId, name);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    static void send(ConversationActivity chat, String text) throws Exception {
        View screen = waitFor(() -> {
            Fragment f = chat.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getCanonicalName());
            return f == null ? null : f.getView();
        });
        List<View> views = new ArrayList<>();
        all(screen, views);
        EditText input = (EditText) views.stream().filter(v -> v instanceof EditText).findFirst().get();
        input.setText(text);
        views.get(views.indexOf(input) + 1).performClick();
        waitFor(() -> find(chat, text));
    }

    static View find(ConversationActivity chat, String text) {
        List<View> views = new ArrayList<>();
        all(chat.getWindow().getDecorView(), views);
        return views.stream().filter(v -> v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().contains(text)).findFirst().orElse(null);
    }

    static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }
}
