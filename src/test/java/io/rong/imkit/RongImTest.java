/*
 * Exercises private messaging through the RongIM and RongIMClient singletons under Robolectric,
 * switching the connected user with connect and sending with send. Send outcomes and query results
 * share one list, so each assertion indexes results by the order of the calls before it. Every
 * assertion follows its call directly, so the tests depend on callbacks having run before the call
 * returns.
 */
package io.rong.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telteto.vgame.rong.live.message.ChatRcPinMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RongImTest {
    /**
     * JUnit builds a new instance for each test method, so both lists start empty in each test.
     */
    private final List<Message> received = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();

    @Test
    public void appMessageTravelsToTheOtherUser() {
        // Registered before any user connects, so it also catches messages delivered when b1
        // connects later.
        RongIMClient.getInstance().addOnReceiveMessageListener((m, left) -> received.add(m));
        connect("a1");
        ChatRcPinMessage pin = new ChatRcPinMessage();
        pin.setRoom_id("r9");
        pin.setPin_message("welcome");
        send("b1", pin);
        assertEquals("live_pin_message", ((Message) results.get(0)).getObjectName());
        // b1 has not connected yet, so nothing has reached the listener at this point.
        assertTrue(received.isEmpty());

        connect("b1");
        ChatRcPinMessage got = (ChatRcPinMessage) received.get(0).getContent();
        // The received content is a separate object carrying the same room and text, not the
        // instance that was sent.
        assertNotSame(pin, got);
        assertEquals("welcome", got.getPin_message());
        assertEquals("r9", got.getRoom_id());
        assertEquals("a1", received.get(0).getSenderUserId());
        // Its result lands at index 1, after the sent message at index 0.
        RongIMClient.getInstance().getConversationList(callback(), Conversation.ConversationType.PRIVATE);
        Conversation c = ((List<Conversation>) results.get(1)).get(0);
        assertEquals("a1", c.getTargetId());
        assertEquals(1, c.getUnreadMessageCount());
    }

    @Test
    public void blacklistRejectsAndInterceptorStops() {
        connect("b2");
        // Added while b2 is connected, so a2 goes on b2's blacklist.
        RongIM.getInstance().addToBlacklist("a2", new RongIMClient.OperationCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(RongIMClient.ErrorCode e) {}
        });
        connect("a2");
        send("b2", TextMessage.obtain("hi"));
        // Index 0 is an error code here, because send stores onError's code in place of a message.
        assertEquals(RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST, results.get(0));

        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override public boolean interceptOnSendMessage(Message m) { return true; }
            @Override public boolean interceptOnSentMessage(Message m) { return false; }
            @Override public boolean interceptReceivedMessage(Message m, int l, boolean p, boolean o) { return false; }
        });
        send("c2", TextMessage.obtain("stopped"));
        // Cleared right away so the interceptor does not stop later sends.
        RongIM.getInstance().setMessageInterceptor(null);
        // Still one entry, because the intercepted send called neither onSuccess nor onError.
        assertEquals(1, results.size());
        connect("c2");
        RongIMClient.getInstance().getConversationList(callback());
        // c2 sees no conversation, so the stopped message never arrived.
        assertTrue(((List<?>) results.get(1)).isEmpty());
    }

    private void connect(String user) {
        RongIMClient.getInstance().connect(user, new RongIMClient.ConnectCallback() {
            @Override public void onSuccess(String userId) {}
            @Override public void onError(RongIMClient.ErrorCode e) {}
        });
    }

    private void send(String to, io.rong.imlib.model.MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, content), "", null, new IRongCallback.ISendMessageCallback() {
            @Override public void onAttached(Message m) {}
            @Override public void onSuccess(Message m) { results.add(m); }
            @Override public void onError(Message m, RongIMClient.ErrorCode e) { results.add(e); }
        });
    }

    private <T> RongIMClient.ResultCallback<T> callback() {
        return new RongIMClient.ResultCallback<T>() {
            @Override public void onSuccess(T t) { results.add(t); }
            @Override public void onError(RongIMClient.ErrorCode e) { results.add(e); }
        };
    }
}
