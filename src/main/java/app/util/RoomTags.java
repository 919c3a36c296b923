/*
 * Holds fixed lowercase string tags as constants, each with a static getter that returns the same
 * value. INSTANCE is one shared object, although every member is static.
 */
package app.util;

public final class RoomTags {

    public static final RoomTags INSTANCE = new RoomTags();
    public static final String liveTag = "live";
    public static final String liveLockTag = "live_lock";
    public static final String liveWatchTag = "live_watch";
    public static final String targetWatchTag = "target_watch";
    public static final String callTag = "call";
    public static final String chatTag = "chat";
    public static final String trendTag = "trend";
    /**
     * The value is "playplay", a single word with no separator.
     */
    public static final String playPlayTag = "playplay";
    public static final String profileTag = "profile";

    public static final String getCallTag() {
        return callTag;
    }

    public static final String getChatTag() {
        return chatTag;
    }

    public static final String getLiveTag() {
        return liveTag;
    }

    public static final String getLiveLockTag() {
        return liveLockTag;
    }

    public static final String getPlayPlayTag() {
        return playPlayTag;
    }

    public static final String getProfileTag() {
        return profileTag;
    }

    public static final String getTargetWatchTag() {
        return targetWatchTag;
    }

    public static final String getTrendTag() {
        return trendTag;
    }

    public static final String getLiveWatchTag() {
        return liveWatchTag;
    }
}
