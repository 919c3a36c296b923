package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's Conversation: one chat with its latest message and unread count. */
public class Conversation {
    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"), CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        public String getName() { return name; }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private int unreadMessageCount;
    private Message latest;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    /** Called by the client when a message is stored in this conversation. */
    public void setLatest(Message message, boolean unread) {
        latest = message;
        if (unread) unreadMessageCount++;
    }

    public void setUnreadMessageCount(int count) { unreadMessageCount = count; }

    public void clear() {
        latest = null;
        unreadMessageCount = 0;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public MessageContent getLatestMessage() { return latest == null ? null : latest.getContent(); }

    public int getLatestMessageId() { return latest == null ? 0 : latest.getMessageId(); }

    public String getSenderUserId() { return latest == null ? null : latest.getSenderUserId(); }

    /** The latest message's sender name, as the sender put it in the message. */
    public String getSenderUserName() {
        UserInfo u = latest == null ? null : latest.getContent().getUserInfo();
        return u == null ? null : u.getName();
    }

    /** The latest message's sender portrait, as the sender put it in the message. */
    public String getPortraitUrl() {
        UserInfo u = latest == null ? null : latest.getContent().getUserInfo();
        return u == null || u.getPortraitUri() == null ? null : u.getPortraitUri().toString();
    }

    public long getReceivedTime() { return latest == null ? 0 : latest.getReceivedTime(); }

    public long getSentTime() { return latest == null ? 0 : latest.getSentTime(); }
}
