package io.rong.imkit.manager;

import android.content.Context;
import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.SightMessage;

/** Stand-in for RongCloud IMKit's SendMediaManager: sends a picked video as a sight message. */
public class SendMediaManager {
    private static final SendMediaManager INSTANCE = new SendMediaManager();

    public static SendMediaManager getInstance() { return INSTANCE; }

    public void sendMedia(Context context, Conversation.ConversationType type, String targetId, Uri uri, long durationMs) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, SightMessage.obtain(uri, (int) (durationMs / 1000))), null, null, null);
    }
}
