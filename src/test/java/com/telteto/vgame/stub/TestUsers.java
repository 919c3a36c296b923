package com.telteto.vgame.stub;

/** Puts signed-in users into the running stand-in for the screen tests of other packages. */
public final class TestUsers {
    /** A signed-in user with the given profile fields (key, value...); returns {user_id, user_uid, session_id, token}. */
    public static String[] add(String name, String... fields) {
        Api.User u = new Api.User();
        u.id = Api.next(); u.uid = Api.rnd(); u.session = Api.rnd(); u.token = u.id + "@" + Api.rnd(); u.account = name;
        u.f.put("user_name", name);
        for (int i = 0; i < fields.length; i += 2) u.f.put(fields[i], fields[i + 1]);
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
}
