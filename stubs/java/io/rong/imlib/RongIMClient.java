package io.rong.imlib;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's RongIMClient. No IM server can be had here: this client keeps every user's
 * conversations and messages in memory in this process. A sent message is stored for the sender and, as its
 * encoded bytes decoded again by the body's class (as they would arrive over the wire), for each recipient;
 * a recipient's new messages are handed to the receive listeners once that recipient is the connected user.
 * The connected user is the one the token given to connect() names: the part before its '@' (the backend hands out
 * the token with its user's id); before any connect it is "".
 */
public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), PARAMETER_ERROR(33003, "parameter error"), REJECTED_BY_BLACKLIST(405, "rejected by blacklist");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Set<String> blacklist = new HashSet<>();
        final List<Message> undelivered = new ArrayList<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, Store> stores = new HashMap<>();
    private final List<OnReceiveMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String userId = "";
    private int lastId;

    public static RongIMClient getInstance() { return INSTANCE; }

    public void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        userId = token.contains("@") ? token.substring(0, token.indexOf('@')) : token;
        callback.onSuccess(userId);
        deliver();
    }

    public void disconnect() { userId = ""; }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
        deliver();
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) { listeners.remove(listener); }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String target = message.getTargetId();
        send(message, message.getConversationType() == Conversation.ConversationType.PRIVATE
                ? Collections.singletonList(target) : members(message.getConversationType(), target), callback);
    }

    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content, String[] userIds,
                                       String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), userIds == null ? members(type, targetId) : Arrays.asList(userIds), callback);
    }

    /** Typing status is transient and nothing here listens for it. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    /** Marks the conversation read up to timestamp; the callback gets the newest message it covers. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp, IRongCallback.ISendMessageCallback callback) {
        Conversation c = store(userId).conversations.get(key(type, targetId));
        // Nothing is sent to the other side here, and with no such conversation, or no message up
        // to timestamp, the callback is never called. The RongCloud SDK sends a read receipt
        // message and reports the send through the callback.
        if (c == null) return;
        int unread = 0;
        Message last = null;
        for (Message m : store(userId).messages.getOrDefault(key(type, targetId), Collections.emptyList())) {
            if (m.getSentTime() <= timestamp) last = m;
            else if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && counted(m.getContent())) unread++;
        }
        c.setUnreadMessageCount(unread);
        if (last != null) callback.onSuccess(last);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Conversation c = store(userId).conversations.get(key(type, targetId));
        if (c != null) c.setUnreadMessageCount(0);
        callback.onSuccess(true);
    }

    /** Messages older than oldestMessageId (-1: the newest ones), newest first, at most count. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = store(userId).messages.getOrDefault(key(type, targetId), Collections.emptyList());
        List<Message> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--)
            if (oldestMessageId == -1 || all.get(i).getMessageId() < oldestMessageId) out.add(all.get(i));
        callback.onSuccess(out);
    }

    /** The connected user's conversations of the given types, the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : store(userId).conversations.values())
            if (wanted.isEmpty() || wanted.contains(c.getConversationType())) out.add(c);
        out.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        callback.onSuccess(out);
    }

    public void addToBlacklist(String targetId, OperationCallback callback) {
        store(userId).blacklist.add(targetId);
        callback.onSuccess();
    }

    public void removeFromBlacklist(String targetId, OperationCallback callback) {
        store(userId).blacklist.remove(targetId);
        callback.onSuccess();
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        store(userId).messages.remove(key(type, targetId));
        Conversation c = store(userId).conversations.get(key(type, targetId));
        if (c != null) c.clear();
        callback.onSuccess(true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        callback.onSuccess(store(userId).conversations.remove(key(type, targetId)) != null);
    }

    /** Longest video a user may pick to send, in seconds. */
    public int getVideoLimitTime() { return 300; }

    private void send(Message message, List<String> recipients, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        String target = message.getTargetId();
        if (target == null || target.isEmpty() || message.getContent() == null) {
            if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
            return;
        }
        // The sent time comes from this device's clock, whereas the RongCloud SDK takes it from
        // the server.
        long now = System.currentTimeMillis();
        MessageContent content = message.getContent();
        byte[] body = content.encode();
        Message sent = message.copy(target, ++lastId, userId, Message.MessageDirection.SEND, content, now);
        add(store(userId), sent);
        boolean rejected = false;
        for (String r : recipients) {
            if (r.equals(userId)) continue;
            if (store(r).blacklist.contains(userId)) {
                rejected = true;
                continue;
            }
            String conv = message.getConversationType() == Conversation.ConversationType.PRIVATE ? userId : target;
            Message in = message.copy(conv, ++lastId, userId, Message.MessageDirection.RECEIVE, decode(content, body), now);
            add(store(r), in);
            store(r).undelivered.add(in);
        }
        if (callback != null) {
            if (rejected) callback.onError(sent, ErrorCode.REJECTED_BY_BLACKLIST);
            else callback.onSuccess(sent);
        }
        deliver();
    }

    /** Hands the connected user's new messages to the listeners, with the count still to come. */
    private void deliver() {
        if (listeners.isEmpty()) return;
        List<Message> queue = store(userId).undelivered;
        while (!queue.isEmpty()) {
            Message m = queue.remove(0);
            // Listeners run at once on the calling thread, inside connect,
            // addOnReceiveMessageListener or a send, and their return value is ignored. The
            // RongCloud SDK calls them from its own thread as messages arrive.
            for (OnReceiveMessageListener l : listeners) l.onReceived(m, queue.size());
        }
    }

    private List<String> members(Conversation.ConversationType type, String targetId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Store> e : stores.entrySet())
            if (e.getValue().conversations.containsKey(key(type, targetId))) out.add(e.getKey());
        return out;
    }

    private void add(Store s, Message m) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
        String k = key(m.getConversationType(), m.getTargetId());
        if ((flag & MessageTag.ISPERSISTED) == 0) return;
        s.messages.computeIfAbsent(k, x -> new ArrayList<>()).add(m);
        Conversation c = s.conversations.computeIfAbsent(k, x -> new Conversation(m.getConversationType(), m.getTargetId()));
        c.setLatest(m, m.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & MessageTag.ISCOUNTED) != 0);
    }

    private static boolean counted(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & MessageTag.ISCOUNTED) != 0;
    }

    /** The body as the recipient gets it: rebuilt from its bytes by its class's byte[] constructor, with the sender's info. */
    private static MessageContent decode(MessageContent content, byte[] body) {
        MessageContent out = content;
        try {
            Constructor<? extends MessageContent> c = content.getClass().getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            out = c.newInstance((Object) body);
        } catch (ReflectiveOperationException e) {
            // a body without a byte[] constructor travels as it is
        }
        out.setUserInfo(content.getUserInfo());
        return out;
    }

    private Store store(String user) { return stores.computeIfAbsent(user, x -> new Store()); }

    private static String key(Conversation.ConversationType type, String targetId) { return type + ":" + targetId; }
}
