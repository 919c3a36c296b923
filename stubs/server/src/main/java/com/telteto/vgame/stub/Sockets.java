package com.telteto.vgame.stub;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.telteto.vgame.stub.Api.ChatRoom;
import com.telteto.vgame.stub.Api.Pk;
import com.telteto.vgame.stub.Api.Room;
import com.telteto.vgame.stub.Api.User;

import java.util.HashMap;
import java.util.Map;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;

/** The app's three Socket.IO sockets as namespaces of one server: /chat (chat and calls), /live (live rooms) and /pk (PK battles). */
final class Sockets {
    private final SocketIOServer server;
    private final int port;
    private final SocketIONamespace chat, live, pk;

    interface Handler { Object on(SocketIOClient c, User u, Map<String, Object> p); }

    Sockets(int port) {
        this.port = port;
        Configuration conf = new Configuration();
        conf.setHostname("127.0.0.1");
        conf.setPort(port);
        conf.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(conf);
        server.setPipelineFactory(new OnlineSocket());
        chat = namespace("/chat");
        live = namespace("/live");
        pk = namespace("/pk");
        listen(chat, "login", false, (c, u, p) -> login(c, p, true));
        listen(chat, "chat_join_room", true, (c, u, p) -> {
            ChatRoom r = chats.get(str(p, "room_id"));
            if (r == null || !r.a.equals(u.id) && !r.b.equals(u.id)) return fail("1002", "CHAT_NOT_FOUND");
            c.joinRoom("chat:" + r.id);
            return ok("data", m("room_id", r.id));
        });
        listen(chat, "chat_leave_room", true, (c, u, p) -> { c.leaveRoom("chat:" + str(p, "room_id")); return ok(); });
        listen(chat, "chat_read_message", true, (c, u, p) -> {
            for (ChatRoom r : chats.values())
                for (int i = 0; i < r.messages.size(); i++)
                    if ((r.a.equals(u.id) || r.b.equals(u.id)) && r.messages.get(i).get("id").equals(str(p, "message_id"))) {
                        r.read.put(u.id, Math.max(r.read.getOrDefault(u.id, 0), i + 1));
                        toUser(r.other(u.id), "chat_message_read", m("data", m("room_chat_id", r.id, "message_id", str(p, "message_id"), "user_id", u.id)));
                        return ok();
                    }
            return fail("1002", "MESSAGE_NOT_FOUND");
        });
        listen(chat, "send_data_pm", true, (c, u, p) -> {
            User t = user(str(p, "to_user_id"));
            if (t == null || blockedEither(u, t)) return fail("1002", "USER_NOT_FOUND");
            Map<String, Object> d = new HashMap<>(p);
            d.keySet().removeAll(java.util.List.of("tssid", "validatekey", "session_id", "token_id", "user_uid"));
            d.put("user_id", u.id);
            toUser(t.id, str(p, "channel"), m("data", d));
            return ok();
        });
        listen(live, "login", false, (c, u, p) -> login(c, p, false));
        listen(live, "live_join", true, (c, u, p) -> {
            Room r = rooms.get(str(p, "room_id"));
            if (r == null || r.ended) return fail("1004", "ROOM_ENDED");
            if (!r.ownerId.equals(u.id) && !r.viewers.contains(u.id)) return fail("1002", "NOT_IN_ROOM");
            c.joinRoom("room:" + r.id);
            c.joinRoom("ru:" + r.id + ":" + u.id);
            c.set("room", r.id);
            return ok("data", m("token_id", c.get("token"), "room_id", r.id, "ccuid_now", r.viewers.size()));
        });
        listen(live, "live_send_welcome", true, (c, u, p) -> inRoom(c, r -> { live.getRoomOperations("room:" + r.id).sendEvent("live_welcome", c, liveMessage(u, r, "", "0")); return ok(); }));
        listen(live, "live_send_heart", true, (c, u, p) -> inRoom(c, r -> {
            live.getRoomOperations("room:" + r.id).sendEvent("live_heart", c, m("data", m("qty", str(p, "heart_qty"), "user_id", u.id, "room_id", r.id)));
            return ok();
        }));
        listen(live, "live_message", true, (c, u, p) -> inRoom(c, r -> {
            String text = str(p, "message");
            if (text.isBlank()) return fail("1002", "EMPTY_MESSAGE");
            if (user(r.ownerId).chatBlocked.contains(u.id)) return fail("1002", "USER_BLOCKED_CHAT"); // the host blocked this user from its live chat
            live.getRoomOperations("room:" + r.id).sendEvent("live_message", liveMessage(u, r, text, "0"));
            return ok("data", m("message", text));
        }));
        listen(live, "live_exit", true, (c, u, p) -> inRoom(c, r -> { boolean viewer = r.viewers.remove(u.id); c.leaveRoom("room:" + r.id); c.leaveRoom("ru:" + r.id + ":" + u.id); c.del("room"); if (viewer) toRoom(r.id, "live_leave", leave(u.id, r.id)); return ok(); }));
        listen(live, "live_end", true, (c, u, p) -> inRoom(c, r -> { if (!r.ownerId.equals(u.id)) return fail("1002", "NOT_ROOM_OWNER"); Live.finish(r, str(p, "end_live")); return ok(); }));
        listen(live, "live_change_unlock", true, (c, u, p) -> inRoom(c, r -> {
            if (!r.ownerId.equals(u.id)) return fail("1002", "NOT_ROOM_OWNER");
            r.typeLock = "0";
            toRoom(r.id, "live_change_unlock", Live.event(u, r, "type_lock", "0", "delay_wait", "0", "message", ""));
            return ok();
        }));
        listen(pk, "login", false, (c, u, p) -> login(c, p, false));
        listen(pk, "live_join", true, (c, u, p) -> {
            Pk b = pks.get(str(p, "pk_id"));
            if (b == null || b.status.equals("closed")) return fail("1002", "PK_NOT_FOUND");
            Room ra = rooms.get(b.roomA), rb = rooms.get(b.roomB);
            if (!ra.ownerId.equals(u.id) && !rb.ownerId.equals(u.id) && !ra.viewers.contains(u.id) && !rb.viewers.contains(u.id)) return fail("1002", "NOT_IN_ROOM");
            c.joinRoom("pk:" + b.id);
            c.set("pk", b.id);
            c.set("room", rb.ownerId.equals(u.id) || rb.viewers.contains(u.id) ? rb.id : ra.id);
            return ok("data", m("token_id", c.get("token"), "pk_id", b.id));
        });
        listen(pk, "live_message", true, (c, u, p) -> {
            String b = c.get("pk"), text = str(p, "message");
            if (b == null) return fail("1002", "NOT_IN_PK");
            if (text.isBlank()) return fail("1002", "EMPTY_MESSAGE");
            pk.getRoomOperations("pk:" + b).sendEvent("live_message", liveMessage(u, rooms.get((String) c.get("room")), text, "0"));
            return ok();
        });
        listen(pk, "send_data_room", true, (c, u, p) -> {
            String b = c.get("pk");
            if (b == null) return fail("1002", "NOT_IN_PK");
            Pk x = pks.get(b);
            if (!rooms.get(x.roomA).ownerId.equals(u.id) && !rooms.get(x.roomB).ownerId.equals(u.id)) return fail("1002", "NOT_PK_OWNER");
            pk.getRoomOperations("pk:" + b).sendEvent(str(p, "channel"), m("data", m("pk_id", b, "round_id", x.round, "user_id", u.id)));
            return ok();
        });
        server.start();
    }

    int port() { return port; }

    void stop() { server.stop(); }

    private SocketIONamespace namespace(String name) {
        SocketIONamespace ns = server.addNamespace(name);
        ns.addAuthTokenListener((auth, client) -> valid(auth) ? AuthTokenResult.AuthTokenResultSuccess : new AuthTokenResult(false, m("ret", "1002", "code", "VALIDATEKEY_ERR")));
        ns.addEventListener("heartbeat", Map.class, (c, p, ack) -> ack.sendAckData(m("ret", c.get("user") != null && valid(p) && loggedIn(c) ? "1001" : "2001")));
        return ns;
    }

    /** Every emit carries tssid and validatekey = computeHash(tssid), as the app's socket managers build them. */
    private static boolean valid(Object o) {
        return o instanceof Map<?, ?> p && p.get("tssid") != null && String.valueOf(p.get("validatekey")).equals(StubServer.computeHash(String.valueOf(p.get("tssid"))));
    }

    private static boolean loggedIn(SocketIOClient c) {
        User u = user(c.get("user"));
        return u != null && !u.session.isEmpty() && u.session.equals(c.get("session"));
    }

    @SuppressWarnings("unchecked")
    private void listen(SocketIONamespace ns, String event, boolean login, Handler h) {
        ns.addEventListener(event, Map.class, (c, p, ack) -> {
            Object answer;
            synchronized (Api.class) {
                if (!valid(p)) answer = fail("1002", "VALIDATEKEY_ERR");
                else if (login && !loggedIn(c)) answer = fail("2001", "PLEASE_LOGIN");
                else answer = h.on(c, user(c.get("user")), (Map<String, Object>) p);
            }
            if (ack.isAckRequested()) ack.sendAckData(answer);
        });
    }

    /** Chat logins carry the HTTP session id; the live and PK sockets only name the user, who must hold a session. */
    private static Object login(SocketIOClient c, Map<String, Object> p, boolean withSession) {
        User u = byUid.get(str(p, "user_uid"));
        if (u == null || u.session.isEmpty() || withSession && !u.session.equals(str(p, "session_id"))) return fail("1002", "PLEASE_LOGIN");
        c.set("user", u.id);
        c.set("session", u.session);
        c.set("token", rnd());
        c.joinRoom("u:" + u.id);
        return ok("data", m("token_id", c.get("token"), "heartbeat_interval", "30"));
    }

    private static Object inRoom(SocketIOClient c, Live.RoomFn fn) {
        Room r = rooms.get((String) c.get("room"));
        return r == null || r.ended ? fail("1004", "ROOM_ENDED") : fn.apply(r);
    }

    private static String str(Map<String, Object> p, String k) { Object v = p.get(k); return v == null ? "" : String.valueOf(v); }

    /** A room chat line: the sender's fields at the top level (as the app reads them) and again under data. */
    static Map<String, Object> liveMessage(User u, Room r, String text, String pop) {
        Map<String, Object> d = m("user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""), "is_vip", u.vip() ? "1" : "0", "chat_color", u.chatColor,
                "vip_rank", u.vip() ? "1" : "0", "vip_rank_image", "", "user_level", level(u), "owner_user_id", r.ownerId, "status_type_user", r.ownerId.equals(u.id) ? "1" : "0",
                "in_room", "1", "message", text, "content", text, "is_pop", pop, "room_id", r.id, "img_guardian", "", "rank_guardian", "", "gift_icon", "");
        Map<String, Object> out = new HashMap<>(d);
        out.put("data", d);
        return out;
    }

    private static Sockets self() { return StubServer.sockets(); }

    static void toUser(String userId, String event, Object payload) { self().chat.getRoomOperations("u:" + userId).sendEvent(event, payload); }
    static void toRoom(String roomId, String event, Object payload) { self().live.getRoomOperations("room:" + roomId).sendEvent(event, payload); }
    static void toUserInRoom(String userId, String roomId, String event, Object payload) { self().live.getRoomOperations("ru:" + roomId + ":" + userId).sendEvent(event, payload); }
    static void toPk(String pkId, String event, Object payload) { self().pk.getRoomOperations("pk:" + pkId).sendEvent(event, payload); }

    /** Takes a user's live sockets out of a room and tells the room with live_leave; a user sent out (kicked) is told too. */
    static void leaveRoom(String userId, String roomId, boolean sentOut) {
        for (SocketIOClient c : self().live.getRoomOperations("room:" + roomId).getClients())
            if (userId.equals(c.get("user"))) {
                c.leaveRoom("room:" + roomId);
                if (sentOut) c.sendEvent("live_leave", leave(userId, roomId));
            }
        toRoom(roomId, "live_leave", leave(userId, roomId));
    }

    /** A viewer's leave: the leaver at the top level (as the host's screen reads it) and again under data (as the viewers' pages read it). */
    static Map<String, Object> leave(String userId, String roomId) {
        Map<String, Object> d = m("room_id", roomId, "user_id", userId), out = new HashMap<>(d);
        out.put("data", d);
        return out;
    }

    /** A new sign-in ended {@code oldSession}: its chat sockets get force_logout, its plain sockets socket_end. */
    static void forceLogout(String userId, String oldSession) {
        for (SocketIOClient c : self().chat.getAllClients())
            if (userId.equals(c.get("user")) && oldSession.equals(c.get("session"))) c.sendEvent("force_logout", m("data", m("user_id", userId, "message", "LOGIN_ON_OTHER_DEVICE")));
        OnlineSocket.endUser(userId, user(userId).session);
    }

    static void dropUser(String userId) {
        OnlineSocket.endUser(userId, "");
        for (SocketIONamespace ns : new SocketIONamespace[]{self().chat, self().live, self().pk})
            for (SocketIOClient c : ns.getAllClients()) if (userId.equals(c.get("user"))) c.disconnect();
    }
}
