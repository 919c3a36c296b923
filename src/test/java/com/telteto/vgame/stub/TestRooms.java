package com.telteto.vgame.stub;

import com.corundumstudio.socketio.SocketIONamespace;

/** Reads the running stand-in's rooms for the screen tests of other packages. */
public final class TestRooms {
    /** The user's last room: {room_id, topic, type_lock, ended "1"/"0", "1" when the user's live socket is in it}; null when none. */
    public static String[] of(String userId) throws Exception {
        Api.Room room = null;
        for (Api.Room x : Api.rooms.values()) if (x.ownerId.equals(userId)) room = x;
        if (room == null) return null;
        java.lang.reflect.Field f = Sockets.class.getDeclaredField("live");
        f.setAccessible(true);
        SocketIONamespace live = (SocketIONamespace) f.get(StubServer.sockets());
        boolean joined = live.getRoomOperations("room:" + room.id).getClients().stream().anyMatch(c -> userId.equals(c.get("user")));
        return new String[]{room.id, room.topic, room.typeLock, room.ended ? "1" : "0", joined ? "1" : "0"};
    }

    /** From now on the stand-in answers the live settings with success but no data; returns the step that gives back its usual answer. */
    public static Runnable liveSettingsWithoutData() {
        Api.Route usual = Api.ROUTES.get("/live/pre_livestream");
        Api.on("/live/pre_livestream", true, (r, u) -> Api.ok("url", ""));
        return () -> Api.ROUTES.put("/live/pre_livestream", usual);
    }

    /** The status of the PK that the user's room is in ("invite", "ready", "start", "result"), or "" when none. */
    public static String pk(String userId) {
        for (Api.Room x : Api.rooms.values()) if (x.ownerId.equals(userId) && !x.ended && !x.pkId.isEmpty()) return Api.pks.get(x.pkId).status;
        return "";
    }
}
