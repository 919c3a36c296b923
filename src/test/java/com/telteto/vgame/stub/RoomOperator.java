package com.telteto.vgame.stub;

/** What an operator of the running stand-in sets and reads for the live-room screen tests: coins, income, follows. */
public final class RoomOperator {
    public static void grantCoins(String userId, long coins) {
        synchronized (Api.class) { Api.user(userId).coins = coins; }
    }

    public static long coins(String userId) {
        synchronized (Api.class) { return Api.user(userId).coins; }
    }

    public static long income(String userId) {
        synchronized (Api.class) { return Api.user(userId).income; }
    }

    public static boolean follows(String userId, String otherId) {
        synchronized (Api.class) { return Api.user(userId).following.contains(otherId); }
    }
}
