package user.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Keeps the hidden chats on this device, one entry per user id. */
public final class UserHideHelper {
    private static final Gson GSON = new Gson();

    private UserHideHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_hide", Context.MODE_PRIVATE);
    }

    public static void save(Context context, UserHideInfo info) {
        prefs(context).edit().putString(info.uid, GSON.toJson(info)).apply();
    }

    /** The saved entry, or an empty one (all fields "") when the chat was never hidden. */
    public static UserHideInfo getHideInfo(Context context, String uid) {
        String json = prefs(context).getString(uid, null);
        return json == null ? new UserHideInfo() : GSON.fromJson(json, UserHideInfo.class);
    }

    /** Shows the chat again but keeps its entry. */
    public static void clearHideMsg(Context context, String uid) {
        UserHideInfo info = getHideInfo(context, uid);
        if (!info.uid.isEmpty()) {
            info.hideMsg = "false";
            save(context, info);
        }
    }

    /** Drops the entry; true when there was one. */
    public static boolean removeHiddenUser(Context context, String uid) {
        SharedPreferences prefs = prefs(context);
        boolean had = prefs.contains(uid);
        prefs.edit().remove(uid).apply();
        return had;
    }
}
