package io.rong.imkit;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Stand-in for RongCloud IMKit's RongIM: the kit's entry point. It sends through the in-memory RongIMClient
 * stand-in after the message interceptor has let the message pass, and keeps the kit's settings.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private MessageInterceptor messageInterceptor;
    private Conversation.ConversationType[] readReceiptTypes = {};
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() { return INSTANCE; }

    public static void setConversationClickListener(ConversationClickListener listener) { conversationClickListener = listener; }

    public static ConversationClickListener getConversationClickListener() { return conversationClickListener; }

    public void setMessageInterceptor(MessageInterceptor interceptor) { messageInterceptor = interceptor; }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(m, errorCode);
            }
        });
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    /**
     * These three settings are stored and never read here. In the kit, they turn on read receipts
     * for the given types and the new-message and unread icons of the conversation screen.
     */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) { readReceiptTypes = types; }

    public void enableNewComingMessageIcon(boolean enable) { newComingMessageIcon = enable; }

    public void enableUnreadMessageIcon(boolean enable) { unreadMessageIcon = enable; }

    /**
     * Here this is the same as disconnect. In the SDK, logout also stops push notifications, while
     * disconnect keeps them coming.
     */
    public void logout() { RongIMClient.getInstance().disconnect(); }

    public void disconnect() { RongIMClient.getInstance().disconnect(); }
}
