/*
 * Holds five fixed chat-type strings behind static getters, plus one shared INSTANCE built through
 * the private constructor; because the getters are static, callers read the values without needing
 * that instance.
 */
package app.util;

public final class ChatTypes {
    public static final ChatTypes INSTANCE = new ChatTypes();

    private static final String liveType = "live";
    private static final String liveLockType = "live_lock";
    private static final String liveWatchType = "live_watch";
    private static final String callType = "call";
    private static final String chatType = "chat";

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private ChatTypes() {
    }

    public static final String getCallType() {
        return callType;
    }

    public static final String getChatType() {
        return chatType;
    }

    public static final String getLiveType() {
        return liveType;
    }

    public static final String getLiveLockType() {
        return liveLockType;
    }

    public static final String getLiveWatchType() {
        return liveWatchType;
    }
}
