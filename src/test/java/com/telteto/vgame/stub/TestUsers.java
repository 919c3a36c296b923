package com.telteto.vgame.stub;

/** Puts signed-in users into the running stand-in for the screen tests of other packages. */
public final class TestUsers {
    /** A signed-in user with the given profile fields (key, value...); returns {user_id, user_uid, session_id}. */
    public static String[] add(String name, String... fields) {
        Api.User u = new Api.User();
        u.id = Api.next(); u.uid = Api.rnd(); u.session = Api.rnd(); u.token = Api.rnd(); u.account = name;
        u.f.put("user_name", name);
        for (int i = 0; i < fields.length; i += 2) u.f.put(fields[i], fields[i + 1]);
        Api.users.put(u.id, u); Api.byUid.put(u.uid, u);
        return new String[]{u.id, u.uid, u.session};
    }

    /** Sets a user's coins, as an operator would (the billing stand-in never pays). */
    public static void coins(String userId, long coins) {
        synchronized (Api.class) { Api.users.get(userId).coins = coins; }
    }
}
