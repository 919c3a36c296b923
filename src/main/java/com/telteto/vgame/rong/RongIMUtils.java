/*
 * Static helpers around the Rong IM client. They keep connection settings in Prefs, open
 * ConversationActivity for a target, and send group, rich-content and text messages. Every send
 * goes ahead only when RongIM.getInstance() is non-null. Successful private sends post a
 * RongMessageBean with MessageStatus.REFRESH on EventBus.
 */
package com.telteto.vgame.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telteto.vgame.activity.ConversationActivity;

import io.rong.common.rlog.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.util.Prefs;

import app.log.Logger;

import app.config.PrefsStore;
import app.config.SessionPrefs;

public final class RongIMUtils {
    /**
     * 目标 Id
     */
    public static final String TARGET_ID = "targetId";
    /**
     * 会话类型
     */
    public static final String CONVERSATION_TYPE = "ConversationType";

    /**
     * Connection settings are kept in Prefs under fixed keys; each getter falls back to an empty
     * string when nothing was stored.
     */
    public static void setAppKey(String key) {
        Prefs.put("rc_app_key_cp", key);
    }

    public static String getAppKey() {
        return (String) Prefs.get("rc_app_key_cp", "");
    }

    public static void setNaviServer(String server) {
        Prefs.put("rc_na_sv_cp", server);
    }

    public static String getNaviServer() {
        return (String) Prefs.get("rc_na_sv_cp", "");
    }

    public static void setFileServer(String server) {
        Prefs.put("rc_fsv_cp", server);
    }

    public static String getFileServer() {
        return (String) Prefs.get("rc_fsv_cp", "");
    }

    public static void startConversation(Context context, Conversation.ConversationType mConversationType, String mTargetId, String title) {
        // Any missing argument is logged and the method returns, so no activity starts.
        if (context == null || TextUtils.isEmpty(mTargetId) || mConversationType == null) {
            Logger.requireMessage("startConversation. context, targetId or conversationType can not be empty!!!");
            return;
        }
        try {
            Intent intent = new Intent(context, ConversationActivity.class);
            // The type is stored as the enum itself. startPrivateChat stores a lowercase name
            // string under the same key, so the activity receives different value kinds.
            intent.putExtra(CONVERSATION_TYPE, mConversationType);
            intent.putExtra(TARGET_ID, mTargetId);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures to start the activity, such as a missing declaration, are logged instead of
            // thrown.
            RLog.e("ConversationListForGroupReadReceiptActivity", e.toString());
        }
    }

    public static void startPrivateChat(Context context, String mTargetId, String title) {
        if (context == null || TextUtils.isEmpty(mTargetId)) {
            Logger.requireMessage("startConversation. context, targetId or conversationType can not be empty!!!");
            return;
        }
        try {
            Intent intent = new Intent(context, ConversationActivity.class);
            // Stores the lowercase form of PRIVATE's name rather than the enum value.
            intent.putExtra(CONVERSATION_TYPE, Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            intent.putExtra(TARGET_ID, mTargetId);
            // NEW_TASK lets a non-Activity context, such as the application, start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            RLog.e("ConversationListForGroupReadReceiptActivity", e.toString());
        }
    }

    public static void sendMessageGroup(String targetId, MessageContent textMessage) {
        // Logs the group id before the instance check, so the line appears even when nothing is
        // sent.
        Logger.requireMessage("sendMessageGroup groupId : " + targetId);
        if (RongIM.getInstance() != null) {
            // The callbacks only log the attach, the success or the numeric error code. No
            // EventBus event is posted for group sends.
            RongIMClient.getInstance().sendDirectionalMessage(Conversation.ConversationType.GROUP, targetId,
                    textMessage, null, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            Logger.requireMessage("sendMessageGroup : onAttached ");
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Logger.requireMessage("sendMessageGroup : onSuccess");
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Logger.requireMessage("sendMessageGroup : onError : " + errorCode.getValue());
                        }
                    });
        }
    }

    public static void sendPicTextMessage(String targetId, String title, String url) {
        // RichContentMessage.obtain takes title, content and image URL. The title is fixed to
        // "Gift", and the caller's title becomes the content text.
        RichContentMessage richContentMessage = RichContentMessage.obtain("Gift", title, url);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, richContentMessage);
        if (RongIM.getInstance() != null) {
            // The sender's id, nickname and avatar travel with the message content. The VIP fields
            // and "os" go as a JSON string in extra.
            UserInfo info = new UserInfo(SessionPrefs.getUserId(), SessionPrefs.getNickname(), Uri.parse(SessionPrefs.getIcon()));
            HashMap map = new HashMap<>();
            map.put("is_vip", SessionPrefs.getUserIsVip());
            map.put("vip_rank", SessionPrefs.getVipRank());
            map.put("vip_rank_image", PrefsStore.buildRankUrl(SessionPrefs.getVipRank(),"img"));
            map.put("os", "android");
            info.setExtra(new Gson().toJson(map));
            myMessage.getContent().setUserInfo(info);
            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onSuccess(Message message) {
                    // REFRESH is posted only from onSuccess, so a failed send leaves listeners
                    // unnotified.
                    EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onAttached(Message message) {

                }
            });
        }
    }

    public static void sendTextMessage(String targetId, String msg) {
        Logger.requireMessage("sendTextMessage = " + targetId);
        TextMessage textMessage = TextMessage.obtain(msg);
        // Always sent as a private message, without the sender UserInfo that sendPicTextMessage
        // attaches.
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().sendMessage(myMessage, "", null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onSuccess(Message message) {
                    // Posts the same REFRESH event as the rich-content send, then writes a log
                    // line.
                    EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));
                    Logger.requireMessage("sendTextMessage = onSuccess");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onAttached(Message message) {

                }
            });
        }
    }
}
