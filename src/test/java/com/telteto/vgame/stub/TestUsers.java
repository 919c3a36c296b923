package com.telteto.vgame.stub;

/** Puts signed-in users into the running stand-in for the screen tests of other packages. */
public final class TestUsers {
    /** A signed-in user with the given profile fields (key, value...); returns {user_id, user_uid, session_id, token}. */
    public static String[] add(String name, String... fields) {
        Api.User u = new Api.User();
        u.id = Api.next(); u.uid = Api.rnd(); u.session = Api.rnd(); u.token = u.id + "@" + Api.rnd(); u.account = name;
        u.fields.put("user_name", name);
        for (int i = 0; i < fields.length; i += 2) u.fields.put(fields[i], fields[i + 1]);
        Api.users.put(u.id, u); Api.byUid.put(u.uid, u);
        return new String[]{u.id, u.uid, u.session, u.token};
    }

    /** Makes the user a VJ with the given coins (as an operator would in the backend's state). */
    public static void set(String userId, boolean vj, long coins) {
        synchronized (Api.class) { Api.users.get(userId).vj = vj; Api.users.get(userId).coins = coins; }
    }

    public static long coins(String userId) { synchronized (Api.class) { return Api.users.get(userId).coins; } }

    public static long income(String userId) { synchronized (Api.class) { return Api.users.get(userId).income; } }

    /** The state of the user's latest call at the stand-in ("request", "ring", "start", "end"). */
    public static String lastCallState(String userId) {
        synchronized (Api.class) {
            String state = "";
            for (Api.Call c : Api.calls.values()) if (c.caller.equals(userId) || c.callee.equals(userId)) state = c.state;
            return state;
        }
    }

    /** The stars the caller gave the user's latest call (0 for none). */
    public static long lastCallScore(String userId) {
        synchronized (Api.class) {
            long score = 0;
            for (Api.Call c : Api.calls.values()) if (c.caller.equals(userId) || c.callee.equals(userId)) score = c.score;
            return score;
        }
    }

    /** How many calls the user's call log at the stand-in still lists. */
    public static int loggedCalls(String userId) { synchronized (Api.class) { return Talk.log(Api.users.get(userId), c -> true).size(); } }

    /** A profile field as the stand-in keeps it (call prices, call status). */
    public static String field(String userId, String key) { synchronized (Api.class) { return Api.users.get(userId).fields.get(key); } }

    public static String lastCallId(String userId) {
        synchronized (Api.class) {
            String id = "";
            for (Api.Call c : Api.calls.values()) if (c.caller.equals(userId) || c.callee.equals(userId)) id = c.id;
            return id;
        }
    }

    /** A call placed at the stand-in by the caller's app (/CallNew/create); returns its group id. */
    public static String call(String[] caller, String calleeId, String type) {
        StubServer.Req r = new StubServer.Req("", "127.0.0.1", "/CallNew/create", java.util.Map.of("user_uid", caller[1], "session_id", caller[2], "other_user_id", calleeId, "type_call", type), java.util.Map.of(), "");
        synchronized (Api.class) {
            @SuppressWarnings("unchecked") java.util.Map<String, Object> a = (java.util.Map<String, Object>) Api.dispatch(r, true);
            return (String) ((java.util.Map<String, Object>) a.get("data")).get("group_id");
        }
    }

    /** The callee's app joining the ringing call at the stand-in (/CallNew/join). */
    public static void join(String[] callee, String group) {
        StubServer.Req r = new StubServer.Req("", "127.0.0.1", "/CallNew/join", java.util.Map.of("user_uid", callee[1], "session_id", callee[2], "group_id", group), java.util.Map.of(), "");
        synchronized (Api.class) { Api.dispatch(r, true); }
    }

    /** Sets a user's coins, as an operator would (the billing stand-in never pays). */
    public static void coins(String userId, long coins) {
        synchronized (Api.class) { Api.users.get(userId).coins = coins; }
    }

    /** A clip the owner uploaded (as /PlayPlay/app_upload keeps it), at the given price; returns its vid. */
    public static String clip(String ownerId, String title, long price) {
        synchronized (Api.class) {
            Api.Clip c = new Api.Clip();
            c.id = Api.next(); c.ownerId = ownerId; c.title = title; c.caption = title; c.price = price; c.file = ""; c.cover = "";
            Api.clips.put(c.id, c);
            return c.id;
        }
    }

    /** The clip's sell days run out. */
    public static void endSale(String vid) {
        synchronized (Api.class) { Api.clips.get(vid).saleEnds = System.currentTimeMillis() - 1; }
    }
}
