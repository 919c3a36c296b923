package com.telteto.vgame.stub;

import com.telteto.vgame.stub.Api.Call;
import com.telteto.vgame.stub.Api.ChatRoom;
import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;
import static com.telteto.vgame.stub.StubServer.md5;

/** Private chat rooms and messages, and 1-to-1 calls billed per minute. */
final class Talk {
    static void routes() {
        on("/Userinfo/check_chat", true, (r, u) -> {
            User t = target(r, "other_user_id", "user_id");
            if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
            ChatRoom c = room(u, t);
            Map<String, Object> d = card(t);
            d.putAll(m("id_chat", c.id, "is_chat_status", c.status, "is_chat_status_me", c.a.equals(u.id) || c.status.equals("1") ? "1" : "0", "level_chat_pm", t.fields.getOrDefault("level_chat_pm", "1"),
                    "tip_price", "0", "is_block_user_chat", u.chatBlocked.contains(t.id) || u.blocked.contains(t.id) ? "1" : "0", "is_block_user_chat_me", t.chatBlocked.contains(u.id) || t.blocked.contains(u.id) ? "1" : "0",
                    "data_chat", m("chat_message", price(t), "chat_img", "0", "chat_vdo", "0", "chat_voice", "0", "expired_date", "", "expired_date_me", "", "hour_time_list", ""),
                    "data_chat_me", m("chat_lock_img_max", "0", "chat_lock_img_max_limit", 0, "chat_lock_img_min", "0", "chat_lock_vdo_max", "0", "chat_lock_vdo_max_limit", 0, "chat_lock_vdo_min", "0", "is_chat_sale_clip", "0"),
                    "is_user_call_vdo", t.fields.getOrDefault("is_user_call_vdo", "1"), "is_user_call_voice", t.fields.getOrDefault("is_user_call_voice", "1"), "is_user_call_receive", "1",
                    "data_income", income(t)));
            return ok("data", d);
        });
        on("/Push/push_chat", true, (r, u) -> send(r, u));
        on("/Userinfo/chat_room_list", true, (r, u) -> {
            boolean hidden = r.get("is_hide").equals("1");
            List<ChatRoom> mine = new ArrayList<>(chats.values().stream().filter(c -> (c.a.equals(u.id) || c.b.equals(u.id)) && !c.deleted.contains(u.id) && c.hidden.contains(u.id) == hidden && !c.messages.isEmpty()).toList());
            mine.sort(Comparator.comparing((ChatRoom c) -> (String) c.messages.get(c.messages.size() - 1).get("message_id")).reversed());
            return page(r, mine.stream().map(c -> {
                User o = user(c.other(u.id));
                Map<String, Object> last = c.messages.get(c.messages.size() - 1);
                return m("room_chat_id", c.id, "title", o.name(), "user_id", o.id, "user_name", o.name(), "user_logo", o.fields.getOrDefault("user_logo", ""), "last_message_text", last.get("content"),
                        "last_message_at", last.get("at"), "unread_count", c.messages.size() - c.read.getOrDefault(u.id, 0), "is_muted", "0", "is_chat_status", c.status);
            }).toList());
        });
        on("/Userinfo/chat_message_history", true, (r, u) -> chat(r, u, c -> {
            User o = user(c.other(u.id));
            c.read.put(u.id, c.messages.size());
            return ok("data", m("messages", c.messages, "next_id", "", "is_more", false, "partner_last_read", c.read.getOrDefault(o.id, 0), "others_read", List.of(m("user_id", o.id, "last_read_message_id", c.read.getOrDefault(o.id, 0)))));
        }));
        on("/Userinfo/chat_read_all", true, (r, u) -> { chats.values().stream().filter(c -> c.a.equals(u.id) || c.b.equals(u.id)).forEach(c -> c.read.put(u.id, c.messages.size())); return ok(); });
        on("/Userinfo/chat_update_status", true, (r, u) -> { User t = target(r, "other_user_id"); if (t == null) return fail("1002", "USER_NOT_FOUND"); ChatRoom c = room(u, t); c.read.put(u.id, c.messages.size()); return ok(); });
        on("/Userinfo/chat_delete_room", true, (r, u) -> chat(r, u, c -> { c.deleted.add(u.id); return ok(); }));
        on("/Userinfo/chat_edit_hide", true, (r, u) -> chat(r, u, c -> { if (r.get("is_hide").equals("1")) c.hidden.add(u.id); else c.hidden.remove(u.id); return ok(); }));
        on("/Userinfo/chat_request_list", true, (r, u) -> page(r, chats.values().stream().filter(c -> c.b.equals(u.id) && c.status.equals("0") && !c.messages.isEmpty() && !c.deleted.contains(u.id))
                .map(c -> { Map<String, Object> x = card(user(c.a)); x.put("id_chat", c.id); return x; }).toList()));
        on("/Userinfo/chat_request_accept", true, (r, u) -> request(r, u, "1"));
        on("/Userinfo/chat_request_reject", true, (r, u) -> request(r, u, "2"));
        on("/CallNew/pre_check_call", true, (r, u) -> {
            User t = target(r, "user_id");
            // the confirm dialog shows a refusal only for 1002; one that can pay neither the video nor the voice price is refused
            Object e = callable(u, t, t != null && rate(t, "2") < rate(t, "1") ? "2" : "1");
            if (e == NO_COINS) return fail("1002", NO_COINS.get("code").toString());
            if (e != null) return e;
            Map<String, Object> d = card(t);
            d.put("data_income", income(t));
            d.putAll(m("gold_flat", "0", "gold_flat_minute", "0", "voice_gold_flat", "0", "voice_gold_flat_minute", "0"));
            return ok("data", d);
        });
        on("/CallNew/create", true, (r, u) -> create(r, u));
        on("/CallNew/join", true, (r, u) -> call(r, u, c -> {
            if (!c.callee.equals(u.id) || c.ended > 0) return fail("1002", "CALL_ENDED");
            c.state = "ring";
            return ok("data", callData(c, u));
        }));
        on("/CallNew/request", true, (r, u) -> call(r, u, c -> { if (!c.caller.equals(u.id) || !c.state.equals("request") && !c.state.equals("reject")) return fail("1002", "CALL_NOT_FOUND"); c.state = "request"; signal(c, c.callee, "call_request"); return ok(); }));
        on("/CallNew/accept", true, (r, u) -> call(r, u, c -> { if (!c.callee.equals(u.id) || !c.state.equals("request")) return fail("1002", "CALL_NOT_FOUND"); c.state = "accept"; signal(c, c.caller, "call_accept"); return ok(); }));
        on("/CallNew/reject", true, (r, u) -> call(r, u, c -> { if (!c.callee.equals(u.id) || !c.state.equals("request")) return fail("1002", "CALL_NOT_FOUND"); c.state = "reject"; c.ended = System.currentTimeMillis(); signal(c, c.caller, "call_reject"); return ok(); }));
        on("/CallNew/start", true, (r, u) -> call(r, u, c -> {
            if (c.ended > 0 || c.state.equals("request")) return fail("1002", "CALL_NOT_ACCEPTED");
            // the callee's app starts its call timer too: it pays nothing, and only the caller's start begins billing
            if (c.state.equals("start") || !c.caller.equals(u.id)) return ok("is_deduct_call", "0", "step_alert", alert(c), "total_coupon_call", c.charged, "flat_minute", "0", "next_gold", c.price, "user_gold", user(c.caller).coins,
                    "is_show_label_user_id", "0", "is_show_button_water_make", "0", "is_show_label_date", "0");
            if (!charge(c)) return hangUp(c, "end_not_enough_coupon", NO_COINS);
            c.state = "start";
            c.started = System.currentTimeMillis();
            return ok("is_deduct_call", "1", "step_alert", alert(c), "total_coupon_call", c.charged, "flat_minute", "0", "next_gold", c.price, "user_gold", user(c.caller).coins,
                    "is_show_label_user_id", "0", "is_show_button_water_make", "0", "is_show_label_date", "0");
        }));
        on("/CallNew/cut_time", true, (r, u) -> call(r, u, c -> {
            if (!c.state.equals("start")) return fail("1002", "CALL_NOT_STARTED");
            if (c.caller.equals(u.id) && !charge(c)) return hangUp(c, "end_not_enough_coupon", NO_COINS);
            return ok("coupon", user(c.caller).coins, "total_coupon_call", c.charged, "step_alert", alert(c), "next_gold", c.price);
        }));
        on("/CallNew/end_call", true, (r, u) -> call(r, u, c -> {
            Map<String, Object> a = ok("call_time", c.started == 0 ? 0 : ((c.ended > 0 ? c.ended : System.currentTimeMillis()) - c.started) / 1000, "used_coupon", c.caller.equals(u.id) ? c.charged : 0,
                    "receive_coin", c.callee.equals(u.id) ? c.charged : 0, "recommend_data", c.caller.equals(u.id) ? recommend(u, c) : List.of());
            if (c.ended > 0) return a;
            if (c.started == 0) push(c.callee, "type", "try_to_call", "other_id", c.caller, "message", user(c.caller).name(), "image", user(c.caller).fields.getOrDefault("user_logo", ""));
            return hangUp(c, r.get("end_type"), a);
        }));
        on("/CallNew/give_score_call", true, (r, u) -> call(r, u, c -> { int s = r.num("score"); if (!c.caller.equals(u.id) || c.ended == 0 || s < 1 || s > 5) return fail("1002", "SCORE_INVALID"); c.score = s; return ok(); }));
        on("/CallNew/change_price", true, (r, u) -> call(r, u, c -> ok("type_call", c.type)));
        on("/CallNew/history_log", true, (r, u) -> page(r, log(u, c -> ofType(r, u, c))));
        on("/Userinfo/user_try_to_call_list", true, (r, u) -> page(r, log(u, c -> c.callee.equals(u.id) && c.started == 0)));
        on("/CallNew/delete_log", true, (r, u) -> call(r, u, c -> { if (c.caller.equals(u.id)) c.hiddenCaller = true; else c.hiddenCallee = true; return page(r, log(u, x -> true)); }));
        on("/CallNew/delete_all_log", true, (r, u) -> { calls.values().stream().filter(c -> ofType(r, u, c)).forEach(c -> { if (c.caller.equals(u.id)) c.hiddenCaller = true; if (c.callee.equals(u.id)) c.hiddenCallee = true; }); return ok(); });
        on("/CallNew/list_data", true, (r, u) -> ok("data", users.values().stream().filter(x -> x.vj && x != u && !x.session.isEmpty() && !blockedEither(u, x)).map(Api::card).toList()));
    }

    interface ChatFn { Object apply(ChatRoom c); }
    interface CallFn { Object apply(Call c); }
    interface CallTest { boolean test(Call c); }

    /** Whether the call is of the log's type: 2 missed, 3 received, 4 unanswered calls of u's, any other all. */
    static boolean ofType(Req r, User u, Call c) {
        return switch (r.get("type")) {
            case "2" -> c.callee.equals(u.id) && c.started == 0;
            case "3" -> c.callee.equals(u.id) && c.started > 0;
            case "4" -> c.caller.equals(u.id) && c.started == 0;
            default -> true;
        };
    }

    static ChatRoom room(User u, User t) {
        for (ChatRoom c : chats.values()) if (c.a.equals(u.id) && c.b.equals(t.id) || c.a.equals(t.id) && c.b.equals(u.id)) return c;
        ChatRoom c = new ChatRoom();
        c.id = next(); c.a = u.id; c.b = t.id;
        if (t.following.contains(u.id)) c.status = "1";
        chats.put(c.id, c);
        return c;
    }

    static String price(User t) { return t.fields.getOrDefault("chat_message", "0"); }

    static Object chat(Req r, User u, ChatFn fn) {
        ChatRoom c = chats.get(r.get("room_chat_id"));
        if (c == null) { User t = target(r, "user_id", "other_user_id"); if (t != null && t != u) c = room(u, t); }
        return c == null || !c.a.equals(u.id) && !c.b.equals(u.id) ? fail("1002", "CHAT_NOT_FOUND") : fn.apply(c);
    }

    static Object send(Req r, User u) {
        User t = target(r, "user_id");
        if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
        if (blockedEither(u, t) || u.chatBlocked.contains(t.id) || t.chatBlocked.contains(u.id)) return fail("1002", "USER_BLOCKED_CHAT");
        String content = r.get("content").isEmpty() ? r.get("message") : r.get("content");
        if (content.isBlank()) return fail("1002", "Please enter a message");
        ChatRoom c = room(u, t);
        if (c.status.equals("2") && c.a.equals(u.id)) return fail("1002", "CHAT_REQUEST_REJECTED");
        long cost = Long.parseLong(price(t).replaceAll("\\D", "").isEmpty() ? "0" : price(t).replaceAll("\\D", ""));
        if (!pay(u, cost)) return NO_COINS;
        t.income += cost;
        Map<String, Object> msg = deliver(c, u, t, r.get("type").isEmpty() ? "text" : r.get("type"), content, r.get("message"));
        return ok("data", m("message_id", msg.get("id"), "room_chat_id", c.id, "balance", u.coins));
    }

    /**
     * A new message of u to t in their chat c: kept, sent to both sides' chat sockets, notified and pushed to t. A message
     * the app sends with /Push/push_chat carries its push text in extra ("name : text", which the app's push handler
     * splits into title and text); other messages are pushed as "name: content".
     */
    static Map<String, Object> deliver(ChatRoom c, User u, User t, String type, String content, String extra) {
        if (c.b.equals(u.id)) c.status = "1";
        c.deleted.clear();
        Map<String, Object> msg = m("id", next(), "user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""), "type", type,
                "content", content, "file_url", "", "file_name", "", "file_size", "", "reply_to_id", "", "reply_text", "", "reply_file_url", "", "deleted_at", "", "ctime", now(), "at", String.valueOf(System.currentTimeMillis() / 1000), "extra", extra);
        msg.put("message_id", msg.get("id"));
        msg.put("room_chat_id", c.id);
        c.messages.add(msg);
        c.read.put(u.id, c.messages.size());
        Sockets.toUser(t.id, "chat_new_message", m("data", msg));
        Sockets.toUser(u.id, "chat_new_message", m("data", msg)); // the sender's open chat draws its own line from it
        Sockets.toUser(t.id, "chat_notify", m("data", m("type", "chat", "user_id", u.id, "message", content, "preview", content, "content", content, "user_level", level(u), "room_chat_id", c.id)));
        push(t.id, "type", c.status.equals("0") && c.messages.size() == 1 ? "user_chat_notify" : "message", "other_id", u.id, "message", type.equals("message") ? extra : u.name() + ": " + content,
                "message_id", msg.get("id"), "image", u.fields.getOrDefault("user_logo", ""), "is_vj", u.vj ? "2" : "0");
        return msg;
    }

    static Object request(Req r, User u, String status) {
        ChatRoom c = chats.get(r.get("id_chat"));
        if (c == null || !c.b.equals(u.id) || !c.status.equals("0")) return fail("1002", "CHAT_REQUEST_NOT_FOUND");
        c.status = status;
        return ok();
    }

    static Object callable(User u, User t, String type) {
        if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
        if (blockedEither(u, t)) return fail("1002", "USER_BLOCKED");
        if (t.session.isEmpty()) return fail("1002", "USER_OFFLINE");
        if (List.of("2", "3", "4").contains(t.fields.getOrDefault("state", "1"))) return fail("1002", "USER_NOT_AVAILABLE");
        if (busy(t) || busy(u)) return fail("1002", "USER_BUSY");
        return u.coins < rate(t, type) ? NO_COINS : null;
    }

    static Map<String, Object> income(User t) {
        return m("gold_flat", "0", "gold_flat_minute", "0", "voice_gold_flat", "0", "voice_gold_flat_minute", "0", "user_gold", rate(t, "1"), "user_voice_gold", rate(t, "2"),
                "is_user_call_vdo", t.fields.getOrDefault("is_user_call_vdo", "1"), "is_user_call_voice", t.fields.getOrDefault("is_user_call_voice", "1"));
    }

    static boolean busy(User x) { return calls.values().stream().anyMatch(c -> c.ended == 0 && (c.caller.equals(x.id) || c.callee.equals(x.id))
                && (!c.state.equals("request") || System.currentTimeMillis() - c.created < 60_000)); }
    static long rate(User t, String type) { return Long.parseLong(t.fields.getOrDefault(type.equals("2") ? "user_voice_gold" : "user_gold", type.equals("2") ? "5" : "10")); }

    static Object create(Req r, User u) {
        User t = target(r, "other_user_id", "user_id");
        if (t == u) t = target(r, "other_user_id");
        String type = r.get("type_call").equals("2") ? "2" : "1";
        Object e = callable(u, t, type);
        if (e != null) return e;
        Call c = new Call();
        c.id = next(); c.caller = u.id; c.callee = t.id; c.type = type; c.price = rate(t, type);
        calls.put(c.id, c);
        push(t.id, "type", "call_start", "other_id", u.id, "group_id", c.id, "type_call", type, "channel_name", "call_" + c.id, "message", u.name(),
                "image", u.fields.getOrDefault("user_logo", ""), "is_vj", u.vj ? "2" : "0");
        Map<String, Object> d = callData(c, u);
        d.putAll(m("group_id", c.id, "state", "request", "user_name", t.name(), "user_logo", t.fields.getOrDefault("user_logo", ""), "is_vj", t.vj ? "2" : "0", "balance", u.coins, "user_gold", c.price));
        return ok("data", d);
    }

    /** Other VJs online and free to call, offered to the caller after a call (ui_sub_type "call"). */
    static List<Map<String, Object>> recommend(User u, Call c) {
        return users.values().stream().filter(x -> x.vj && x != u && !x.id.equals(c.callee) && !x.session.isEmpty() && !busy(x) && !blockedEither(u, x))
                .limit(5).map(x -> { Map<String, Object> k = card(x); k.put("ui_sub_type", "call"); return k; }).toList();
    }

    static Map<String, Object> callData(Call c, User u) {
        User t = user(c.callee);
        return m("group_id", c.id, "agora_data", m("channel_name", "call_" + c.id, "data_token", md5(c.id + u.id + StubServer.hashSalt)),
                "data_call", m("data_voice", m("min_time", "1", "max_time", "60", "is_call_voice", "1", "is_user_call_voice", "1", "user_voice_gold", rate(t, "2")),
                        "data_vdo", m("min_time", "1", "max_time", "60", "is_call_vdo", "1", "is_user_call_vdo", "1", "user_gold", rate(t, "1")),
                        "data_label", m("min_time", "1", "max_time", "60", "is_call_label", "0", "type_call_label", "0", "is_user_call_label", "0", "user_label_gold", m("g1", "0", "g2", "0", "g3", "0", "g4", "0"))));
    }

    static Object call(Req r, User u, CallFn fn) {
        Call c = calls.get(r.get("group_id").isEmpty() ? r.get("order_no") : r.get("group_id"));
        return c == null || !c.caller.equals(u.id) && !c.callee.equals(u.id) ? fail("1002", "CALL_NOT_FOUND") : fn.apply(c);
    }

    static boolean charge(Call c) {
        if (!pay(user(c.caller), c.price)) return false;
        c.charged += c.price;
        user(c.callee).income += c.price;
        return true;
    }

    static String alert(Call c) { return user(c.caller).coins < c.price * 2 ? "1" : "0"; }

    static void signal(Call c, String to, String type) {
        User from = user(to.equals(c.caller) ? c.callee : c.caller);
        Sockets.toUser(to, "chat_system", m("data", m("type", type, "group_id", c.id, "type_call", c.type, "amount", c.price, "user_id", from.id, "user_name", from.name(),
                "user_logo", from.fields.getOrDefault("user_logo", ""), "end_type", c.endType, "call_time", c.started == 0 ? 0 : (System.currentTimeMillis() - c.started) / 1000,
                "recommend_data", type.equals("end_call") && to.equals(c.caller) ? recommend(user(to), c) : List.of(), "label_id", "")));
    }

    static Object hangUp(Call c, String endType, Object answer) {
        c.state = "end";
        c.endType = endType;
        c.ended = System.currentTimeMillis();
        signal(c, c.caller, "end_call");
        signal(c, c.callee, "end_call");
        return answer;
    }

    static List<Map<String, Object>> log(User u, CallTest test) {
        List<Call> all = new ArrayList<>(calls.values());
        java.util.Collections.reverse(all);
        return all.stream().filter(c -> c.caller.equals(u.id) && !c.hiddenCaller || c.callee.equals(u.id) && !c.hiddenCallee).filter(test::test).map(c -> {
            Map<String, Object> x = card(user(c.caller.equals(u.id) ? c.callee : c.caller));
            x.putAll(m("call_type", c.caller.equals(u.id) ? "out" : "in", "type_call", c.type, "state_call", c.started > 0 ? "2" : "0", "state_busy_text", "", "order_no", c.id,
                    "dateTime", now(), "ctime", now(), "content", c.started > 0 ? c.charged + " coins" : "missed", "content_voice", "", "content_label", "", "content_vdo", ""));
            return x;
        }).toList();
    }
}
