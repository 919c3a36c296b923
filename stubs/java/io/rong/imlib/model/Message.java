package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/** Stand-in for RongCloud IMLib's Message: a message body with its conversation, sender, direction and times. */
public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    int messageId;
    String objectName = "";
    String senderUserId;
    MessageDirection messageDirection = MessageDirection.SEND;
    long sentTime;
    long receivedTime;
    String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    /** A copy of this message as stored for one side of the conversation. */
    public Message copy(String targetId, int messageId, String senderUserId, MessageDirection direction, MessageContent content, long time) {
        Message m = obtain(targetId, conversationType, content);
        m.messageId = messageId;
        m.senderUserId = senderUserId;
        m.messageDirection = direction;
        m.sentTime = time;
        m.receivedTime = time;
        m.extra = extra;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        m.objectName = tag == null ? "" : tag.value();
        return m;
    }

    public String getTargetId() { return targetId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) { this.content = content; }

    /** The type name of the body (its MessageTag), set once the client has stored the message; empty before. */
    public String getObjectName() { return objectName; }

    public int getMessageId() { return messageId; }

    public String getSenderUserId() { return senderUserId; }

    public MessageDirection getMessageDirection() { return messageDirection; }

    public long getSentTime() { return sentTime; }

    public long getReceivedTime() { return receivedTime; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }
}
