package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Stand-in for RongCloud IMKit's IMCenter: the kit's context and conversation removal. */
public class IMCenter {
    /** Implemented by screens that filter what they send; the kit calls nothing on it. */
    public interface FilterSentListener {
        void onComplete();
    }

    private static final IMCenter INSTANCE = new IMCenter();
    private Context context;

    public static IMCenter getInstance() { return INSTANCE; }

    /** The application context, taken when the kit's conversation screen first attaches. */
    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context.getApplicationContext(); }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }
}
