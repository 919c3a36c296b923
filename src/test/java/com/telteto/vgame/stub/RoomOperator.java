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

    /** Sends an event to everyone in the room's live socket, as the stand-in does with the room's own events. */
    public static void toRoom(String roomId, String event, Object payload) { Sockets.toRoom(roomId, event, payload); }

    /** Sends the PK's sockets an announcement (announce_230 a room one, announce_511 a warp one); true once the user's PK socket is there to hear it. */
    public static boolean announceInPk(String pkId, String userId, String event, String message) {
        try {
            java.lang.reflect.Field f = Sockets.class.getDeclaredField("pk");
            f.setAccessible(true);
            com.corundumstudio.socketio.SocketIONamespace pk = (com.corundumstudio.socketio.SocketIONamespace) f.get(StubServer.sockets());
            if (pk.getRoomOperations("pk:" + pkId).getClients().stream().noneMatch(c -> userId.equals(c.get("user")))) return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Sockets.toPk(pkId, event, java.util.Map.of("data", java.util.Map.of("message", message, "user_id", userId)));
        return true;
    }
}
