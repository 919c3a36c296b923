package com.telteto.vgame.activity;

import static com.telteto.vgame.activity.StartFlowTest.show;
import static com.telteto.vgame.activity.StartFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A signed-in user opens the private chat with another user from the app's chat entry and sends a text; the other user has it. */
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
    public void textSentInPrivateChatReachesTheOtherUser() throws Exception {
        String[] me = TestUsers.add("Ann"), other = TestUsers.add("Bob", "level_chat_pm", "1");
        Prefs.put("user_id", me[0]);
        Prefs.put("user_uid", me[1]);
        Prefs.put("session_id", me[2]);
        Prefs.put("nickname", "Ann");
        Prefs.put("is_level_rank", "1");
        connect(me[0]);
        Application app = RuntimeEnvironment.getApplication();
        RongIMUtils.startPrivateChat(app, other[0], "Bob");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        View screen = waitFor(() -> {
            Fragment f = chat.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getCanonicalName());
            return f == null ? null : f.getView();
        });
        List<View> views = new ArrayList<>();
        all(screen, views);
        EditText input = (EditText) views.stream().filter(v -> v instanceof EditText).findFirst().get();
        input.setText("hello Bob");
        views.get(views.indexOf(input) + 1).performClick();
        show("private_chat", chat);
        connect(other[0]);
        List<Message> got = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, me[0], -1, 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override public void onSuccess(List<Message> messages) { got.addAll(messages); }
            @Override public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        assertEquals(1, got.size());
        assertEquals("hello Bob", ((TextMessage) got.get(0).getContent()).getContent());
        assertEquals(Message.MessageDirection.RECEIVE, got.get(0).getMessageDirection());
    }

    /** The IM login the app's session start would make: the IM stand-in names the connected user by the token. */
    private static void connect(String userId) {
        RongIMClient.getInstance().connect(userId, new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String id) {}
            @Override public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }
}
