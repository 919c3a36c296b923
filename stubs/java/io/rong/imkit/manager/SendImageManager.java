package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Stand-in for RongCloud IMKit's SendImageManager: sends a picked picture as an image message. */
public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() { return INSTANCE; }

    public void sendImage(Conversation.ConversationType type, String targetId, LocalMedia media, boolean isFull) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(Uri.parse(media.getPath()), isFull)), null, null, null);
    }
}
