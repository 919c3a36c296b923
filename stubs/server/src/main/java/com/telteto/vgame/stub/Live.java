/*
 * Runs live rooms kept in the shared rooms map, together with their seats, PK matches, gifts, the
 * coupon pool and the lucky wheel. start checks the lock through lock, takes the coupon pool from
 * the host's coins and stores the room. join checks the view checksum, kicks and blocks, then the
 * PIN or a paid ticket gift. live and owned reject a missing or ended room, and owned also
 * requires the caller to be the host. Seat requests and invites wait in seatOrders until
 * seatAnswer settles them. A PK goes from invite through ready, start and result to closed, and
 * finish returns the unspent coupon pool to the host.
 */
package com.telteto.vgame.stub;

import com.telteto.vgame.stub.Api.Gift;
import com.telteto.vgame.stub.Api.Pk;
import com.telteto.vgame.stub.Api.Post;
import com.telteto.vgame.stub.Api.Room;
import com.telteto.vgame.stub.Api.Seat;
import com.telteto.vgame.stub.Api.SeatOrder;
import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.List;
import java.util.Map;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;
import static com.telteto.vgame.stub.StubServer.md5;

/** Live rooms (start, join, leave, end), seats, PK, room lock, watch coupons and gifts. */
final class Live {
    static void routes() {
        on("/live/pre_livestream", true, (r, u) -> ok("url", "", "data", m("url_api_live", base(r), "url_socket_live", socket(r, "live"), "and_stream_mode", "0", "type_welcome_use", 1,
                "is_heart_open", 1, "min_level_chat_live", 0, "max_level_chat_live", 10, "show_type_receive_bonus", 0, "show_type_lg_reward", 0, "pause_live_time", 300,
                "is_watch_live_get_coupon", 1, "is_show_pop", "0", "bg_data", List.of(), "choose_seat_max", null,
                "data_ticket", m("ticket_lock", 1, "gift_id", GIFTS.get(1).id(), "gift_name", GIFTS.get(1).name(), "gift_icon", "", "gift_gold", GIFTS.get(1).gold(), "gift_description", GIFTS.get(1).name() + ", " + GIFTS.get(1).gold() + " coins each"),
                "data_watch_live_config", m("distributed_min", 0, "distributed_max", 10000, "coupon_each_min", 1, "coupon_each_max", 100, "watch_duration_get_coupon", 60, "remark", ""))));
        on("/live/start_livestream", true, (r, u) -> ok("data", m("url_api_live", base(r), "url_socket_live", socket(r, "live"))));
        on("/live/livestream", true, (r, u) -> start(r, u));
        on("/live/change_lock", true, (r, u) -> owned(r, u, x -> { Object e = lock(r, x); if (e != null) return e; Sockets.toRoom(x.id, "live_change_lock", event(u, x, "type_lock", x.typeLock, "delay_wait", "0", "message", "")); return ok("data", roomData(x, u)); }));
        on("/live/live_join_room", true, (r, u) -> join(r, u));
        on("/live/wait_join_room", true, (r, u) -> live(r, x -> ok("data", waitRoom(x, u))));
        on("/live/live_exit_room", false, (r, u) -> exit(r, u));
        on("/live/getEndroom", true, (r, u) -> end(r, u));
        on("/live/viewusers", false, (r, u) -> live(r, x -> ok("ccuid_now", x.viewers.size(), "ccuid_real", x.viewers.size(), "data", x.viewers.stream().map(Api::user).map(v -> viewer(v, u)).toList())));
        on("/live/check_room", true, (r, u) -> live(r, x -> ok("data", m("mdoll", 0, "mbull", 0, "mtoken", "0", "jr", "0", "receive_bonus_text", "", "lg_reward", "", "ccuid_now", x.viewers.size()))));
        on("/live/reconnect_join_room", true, (r, u) -> live(r, x -> x.viewers.contains(u.id) ? ok("data", m("public_rtmp", rtmp(x))) : fail("1002", "NOT_IN_ROOM")));
        on("/live/reconnect_livestream", true, (r, u) -> owned(r, u, x -> ok("data", m("private_rtmp", rtmp(x)))));
        on("/live/SendPushFollowMe", true, (r, u) -> owned(r, u, x -> { fans(u).forEach(f -> Sockets.toUser(f.id, "chat_notify", m("data", m("type", "live", "user_id", u.id, "message", u.name() + " is live", "preview", "", "content", x.id, "user_level", level(u)))));
            fans(u).forEach(f -> push(f.id, "type", "live", "other_id", u.id, "user_id", u.id, "room_id", x.id, "public_rtmp", rtmp(x), "room_type", x.roomType,
                    "image", u.fields.getOrDefault("user_logo", ""), "url_api_live", x.api, "message", u.name() + " is live"));
            return ok(); }));
        on("/Live/start_pause", true, (r, u) -> owned(r, u, x -> { x.pauseNo = next(); Sockets.toRoom(x.id, "live_pause_room", event(u, x, "type_lock", "pause", "message", "")); return ok("order_no", x.pauseNo); }));
        on("/Live/end_pause", true, (r, u) -> owned(r, u, x -> { if (!x.pauseNo.equals(r.get("order_no"))) return fail("1002", "NOT_PAUSED"); x.pauseNo = ""; Sockets.toRoom(x.id, "live_pause_room", event(u, x, "type_lock", "resume", "message", "")); return ok("order_no", r.get("order_no")); }));
        on("/Live/edit_watermark", true, (r, u) -> owned(r, u, x -> { x.watermark = r.get("is_watermark_open").equals("1"); Sockets.toRoom(x.id, "live_watermark", m("data", m("is_watermark_open", x.watermark ? "1" : "0"))); return ok(); }));
        on("/Live/edit_bg_voice", true, (r, u) -> owned(r, u, x -> { x.bgVoice = r.get("bg_voice"); Sockets.toRoom(x.id, "live_bg_voice", m("data", m("bg_voice", x.bgVoice))); return ok(); }));
        on("/Live/edit_live_game", true, (r, u) -> owned(r, u, x -> {
            // type_action 1 puts the game on the room, 2 takes it off
            if (r.get("type_action").equals("2")) { liveGames.remove(x.id); return ok("order_game_no", ""); }
            if (Content.game(r.get("game_id")) == null) return fail("1002", "GAME_NOT_FOUND");
            liveGames.put(x.id, r.get("game_id"));
            return ok("order_game_no", next());
        }));
        on("/Live/edit_seat_max", true, (r, u) -> owned(r, u, x -> seats(r, x)));
        on("/Live/edit_seat_mode", true, (r, u) -> owned(r, u, x -> seats(r, x)));
        on("/Live/seat_request", true, (r, u) -> live(r, x -> seatOrder(r, u, x, u, "request")));
        on("/Live/seat_owner_invite", true, (r, u) -> owned(r, u, x -> { User t = target(r, "other_user_id"); return t == null || !x.viewers.contains(t.id) ? fail("1002", "NOT_IN_ROOM") : seatOrder(r, u, x, t, "invite"); }));
        on("/Live/seat_owner_accept", true, (r, u) -> seatAnswer(r, u, "request", true));
        on("/Live/seat_owner_reject", true, (r, u) -> seatAnswer(r, u, "request", false));
        on("/Live/seat_user_confirm", true, (r, u) -> seatAnswer(r, u, "invite", true));
        on("/Live/seat_user_reject", true, (r, u) -> seatAnswer(r, u, "invite", false));
        on("/Live/seat_user_exit", true, (r, u) -> seatExit(r, u));
        on("/Live/request_seat_list", true, (r, u) -> live(r, x -> ok("data", seatOrders.values().stream().filter(o -> o.roomId.equals(x.id) && o.status.equals("wait") && o.kind.equals("request"))
                .map(o -> { Map<String, Object> c = card(user(o.userId)); c.putAll(m("order_no", o.no, "seat_no", o.seatNo, "coupon", o.coupon)); return c; }).toList())));
        on("/Live/seat_lock", true, (r, u) -> owned(r, u, x -> seatFlag(r, x, true, "1")));
        on("/Live/seat_unlock", true, (r, u) -> owned(r, u, x -> seatFlag(r, x, true, "0")));
        on("/Live/seat_mute", true, (r, u) -> live(r, x -> {
            Seat s = seat(x, r.num("seat_no"));
            if (s == null || !x.ownerId.equals(u.id) && !s.userId.equals(u.id)) return fail("1002", "SEAT_NOT_FOUND");
            return seatFlag(r, x, false, r.get("is_mute").equals("1") ? "1" : "0");
        }));
        on("/Live/kickout_user", true, (r, u) -> kick(r, u, "kick"));
        on("/Live/kickout_view_user", true, (r, u) -> kick(r, u, "kick"));
        on("/Live/blocked_user", true, (r, u) -> kick(r, u, "block"));
        on("/Live/watch_live_coupon_check", true, (r, u) -> live(r, x -> {
            boolean can = x.viewers.contains(u.id) && !x.claimed.contains(u.id) && x.pool >= x.each && x.each > 0;
            if (can) { x.pool -= x.each; x.claimed.add(u.id); u.coins += x.each; }
            return ok("is_get_watch_live_coupon", can ? 1 : 0, "is_coupon_remain", x.pool >= x.each && x.each > 0 ? 1 : 0, "balance", u.coins);
        }));
        on("/Live/watch_live_coupon_list", true, (r, u) -> live(r, x -> page(r, x.claimed.stream().map(Api::user).map(Api::card).toList())));
        on("/Live/target_data_list", true, (r, u) -> live(r, x -> page(r, x.senders.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> { Map<String, Object> c = card(user(e.getKey())); c.putAll(m("gold_total", e.getValue(), "gift_data", x.targetSenders.getOrDefault(e.getKey(), Map.of()).entrySet().stream()
                        .map(t -> m("gift_id", t.getKey(), "icon", gift(t.getKey()).icon(), "gold_total", String.valueOf(gift(t.getKey()).gold() * t.getValue()), "num_total", String.valueOf(t.getValue()))).toList())); return c; })
                .toList(), "target_title", x.targetTitle, "target_data", targets(x))));
        on("/live/charmList_Live", false, (r, u) -> live(r, x -> page(r, x.senders.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> Social.rank(user(e.getKey()), e.getValue())).toList(), "like", "0")));
        on("/live/pk_choose", true, (r, u) -> owned(r, u, x -> {
            List<Map<String, Object>> vjs = rooms.values().stream().filter(o -> !o.ended && o != x && o.pkId.isEmpty()).map(Live::vj).toList();
            // vj_list for the plain picker; data_list (one type_pk 1 section) for the host's PK menu
            return ok("data", m("vj_list", vjs, "data_list", List.of(m("type_pk", "1", "vj_list", vjs)), "random_status", "1", "round_time", List.of("180", "300", "600")));
        }));
        on("/live/pk_invite", true, (r, u) -> owned(r, u, x -> pkInvite(r, u, x)));
        on("/live/pk_random", true, (r, u) -> owned(r, u, x -> pkRandom(r, u, x)));
        on("/live/pk_random_cancel", true, (r, u) -> { boolean had = randomPk.removeIf(id -> rooms.get(id).ownerId.equals(u.id)); return had ? ok() : fail("1002", "PK_NOT_FOUND"); });
        on("/live/pk_accept", true, (r, u) -> pk(r, u, false, p -> { if (!p.status.equals("invite") || !rooms.get(p.roomB).ownerId.equals(u.id)) return fail("1002", "PK_NOT_FOUND"); pkOpen(r, p); return ok(); }));
        on("/live/pk_reject", true, (r, u) -> pk(r, u, false, p -> pkClose(p, "live_pm", "pk_reject")));
        on("/live/pk_cancel", true, (r, u) -> pk(r, u, false, p -> pkClose(p, "live_pm", "pk_cancel")));
        on("/live/pk_start", true, (r, u) -> pk(r, u, true, p -> { p.status = "start"; p.startedAt = System.currentTimeMillis() / 1000; p.roundTime = r.num("round_time") > 0 ? r.num("round_time") : p.roundTime; Sockets.toPk(p.id, "live_pk_start", m("data", m("pk_id", p.id, "round_id", p.round, "round_time", p.roundTime, "start_time", p.startedAt))); return ok(); }));
        on("/live/pk_set_round_time", true, (r, u) -> pk(r, u, true, p -> { if (r.num("round_time") <= 0) return fail("1002", "ROUND_TIME_INVALID"); p.roundTime = r.num("round_time"); Sockets.toPk(p.id, "live_pk_setting_time", m("data", m("pk_id", p.id, "round_id", p.round, "round_time", p.roundTime))); return ok(); }));
        on("/live/pk_end", true, (r, u) -> pk(r, u, true, p -> {
            if (!p.status.equals("start")) return fail("1002", "PK_NOT_STARTED");
            p.status = "result";
            Map<String, Object> a = vj(rooms.get(p.roomA)), b = vj(rooms.get(p.roomB));
            a.put("score", p.scoreA); b.put("score", p.scoreB);
            a.put("result", p.scoreA > p.scoreB ? "win" : p.scoreA < p.scoreB ? "lose" : "draw");
            b.put("result", p.scoreB > p.scoreA ? "win" : p.scoreB < p.scoreA ? "lose" : "draw");
            Sockets.toPk(p.id, "live_pk_result", m("data", m("pk_id", p.id, "round_id", p.round, "data1", a, "data2", b, "data_reward", List.of(), "cooldown_time_again", 10, "prepare_punish_time", 5, "punish_time", 60)));
            return r.get("is_exit").equals("1") ? pkClose(p, "live_pk_exit", "") : ok();
        }));
        on("/live/pk_exit", true, (r, u) -> pk(r, u, true, p -> pkClose(p, "live_pk_exit", "")));
        on("/live/pk_again", true, (r, u) -> pk(r, u, true, p -> {
            if (!p.status.equals("result")) return fail("1002", "PK_NOT_ENDED");
            p.round++; p.scoreA = 0; p.scoreB = 0; p.status = "ready";
            Sockets.toPk(p.id, "live_pk_again", m("data", m("pk_id", p.id, "round_id", p.round, "data1", vj(rooms.get(p.roomA)), "data2", vj(rooms.get(p.roomB)), "cooldown_time_start", 10)));
            return ok();
        }));
        on("/live/pk_rank", true, (r, u) -> pk(r, u, false, p -> ok("data", m("limit_show", "10", "data1", pkSide(rooms.get(p.roomA), p.sendersA), "data2", pkSide(rooms.get(p.roomB), p.sendersB)))));
        on("/Live/product_list", true, (r, u) -> products(r, PRODUCTS.keySet().stream().sorted().toList()));
        on("/Live/product_list_user", true, (r, u) -> products(r, baskets.getOrDefault(r.get("group_id"), List.of())));
        on("/Index/get_product", true, (r, u) -> PRODUCTS.containsKey(r.get("product_id")) ? ok("data", product(r.get("product_id"))) : fail("1002", "PRODUCT_NOT_FOUND"));
        on("/Gift/giftList_Live", false, (r, u) -> giftList(r, u));
        on("/Gift/giftList2", false, (r, u) -> giftList(r, u));
        on("/Gift/giftList_effect", false, (r, u) -> giftList(r, u));
        on("/Gift/giveGift", true, (r, u) -> give(r, u));
        on("/Gift/artList", false, (r, u) -> ok("data", List.of(m("type_name", "Stickers", "more", STICKERS.stream().map(n -> m("ar_id", n, "icon", "", "file", "", "name", n,
                "ar_description", n, "type", r.get("type"), "is_lock", 0, "download", false, "downloading", false, "select", false)).toList()))));
        on("/Gift/soundtList", false, (r, u) -> ok("data", List.of(m("type_name", "Sounds", "more", SOUNDS.stream().map(n -> m("name", n, "icon", "", "file", "", "type", "sound")).toList()))));
        on("/Gift/spin_data", true, (r, u) -> r.get("spin_id").equals(WHEEL) ? ok("data", List.of(wheel(u)), "spin_log", spinLog) : fail("1002", "SPIN_NOT_FOUND"));
        on("/Gift/spin", true, (r, u) -> spin(r, u));
        on("/Gift/give_message", true, (r, u) -> live(r, x -> {
            Gift g = gift(r.get("gift_id"));
            if (g == null) return fail("1002", "GIFT_NOT_FOUND");
            if (r.get("message").isBlank()) return fail("1002", "EMPTY_MESSAGE");
            if (!pay(u, g.gold())) return NO_COINS;
            user(x.ownerId).income += g.gold();
            x.received += g.gold();
            Sockets.toRoom(x.id, "live_message", Sockets.liveMessage(u, x, r.get("message"), "1"));
            return ok("item_orderno", next(), "gift_id", g.id(), "balance", u.coins);
        }));
    }

    interface RoomFn { Object apply(Room x); }
    interface PkFn { Object apply(Pk p); }

    static Object live(Req r, RoomFn fn) {
        Room x = rooms.get(r.get("room_id"));
        return x == null || x.ended ? fail("1004", "ROOM_ENDED") : fn.apply(x);
    }

    static Object owned(Req r, User u, RoomFn fn) {
        Room x = r.get("room_id").isEmpty() ? liveRoom(u) : rooms.get(r.get("room_id"));
        if (x == null || x.ended) return fail("1004", "ROOM_ENDED");
        return x.ownerId.equals(u.id) ? fn.apply(x) : fail("1002", "Only the room's host can do this");
    }

    static Gift gift(String id) { return GIFTS.stream().filter(g -> g.id().equals(id)).findFirst().orElse(null); }
    static String rtmp(Room x) { return x.api.replaceFirst("^http", "rtmp") + "/live/" + x.id; }

    static Map<String, Object> owner(Room x) {
        User o = user(x.ownerId);
        Map<String, Object> c = card(o);
        c.putAll(m("user_uid", "", "rtmp", rtmp(x), "room_id", x.id));
        return c;
    }

    static Map<String, Object> item(Room x) {
        Map<String, Object> c = owner(x);
        c.putAll(m("room_type", x.roomType, "type_lock", x.typeLock, "live_type", x.liveType, "url_api_live", x.api, "url_socket_live", x.sock, "public_flv", rtmp(x),
                "smallpic", c.get("user_logo"), "images", c.get("user_logo"), "ccuid_now", x.viewers.size(), "topic_live", x.topic, "ui_sub_type", "live", "type", "live",
                "is_pk_live", x.pkId.isEmpty() ? "0" : "1", "live_order_num", 0, "is_store_open", 0, "coupon_distributed", x.pool, "is_coupon_distributed", x.pool > 0 ? 1 : 0));
        return c;
    }

    static Map<String, Object> vj(Room x) {
        Map<String, Object> c = card(user(x.ownerId));
        c.putAll(m("room_id", x.id, "public_rtmp", rtmp(x), "score", "0", "num_win", "0", "team", "", "data_rank", List.of()));
        return c;
    }

    static Map<String, Object> viewer(User v, User me) {
        Map<String, Object> c = card(v);
        c.putAll(m("user_uid", "", "status_follow", me != null && me.following.contains(v.id) ? "1" : "0", "rank_guardian", "", "user_vip", c.get("is_vip"), "isbot", "0", "user_detail_desc", ""));
        return c;
    }

    static Map<String, Object> event(User u, Room x, Object... kv) {
        Map<String, Object> d = m("room_id", x.id, "user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""), "is_vip", u.vip() ? "1" : "0");
        d.putAll(m(kv));
        return m("data", d);
    }

    static Map<String, Object> conf() {
        return m("chat_zone", "1", "gift_zone", "1", "call_zone", "1", "delay_chat", "0", "buy_chat", "0", "sound_effect_zone", "0", "message_system_th", "", "message_system_en", "Welcome");
    }

    static List<Map<String, Object>> seatList(Room x) {
        return x.seats.stream().map(s -> {
            User su = user(s.userId);
            return m("seat_no", s.no, "user_id", s.userId, "user_name", su == null ? "" : su.name(), "user_logo", su == null ? "" : su.fields.getOrDefault("user_logo", ""), "order_no", s.orderNo,
                    "status", s.status, "is_lock", s.lock, "is_mute", s.mute, "isTalking", false, "isOnline", su != null, "is_online", su != null, "vip_rank_image", "", "listRequest", List.of());
        }).toList();
    }

    static Map<String, Object> sound(Room x, User u, boolean publish) {
        return m("success", true, "livekitUrl", x.api.replaceFirst("^http", "ws") + "/rtc", "token", md5(x.id + "|" + u.id + "|" + StubServer.hashSalt),
                "roomName", x.id, "role", publish ? "speaker" : "listener", "canPublish", publish, "userId", u.id);
    }

    /** A locked room's waiting room: the room as the viewer sees it before the join, with the ticket gift that opens it. */
    static Map<String, Object> waitRoom(Room x, User u) {
        Map<String, Object> d = roomData(x, u);
        Gift g = gift(x.ticketGift);
        d.putAll(m("ccuid_now", x.viewers.size(), "json_data", owner(x), "type_welcome_use", 1, "live_type", x.liveType, "rank_guardian", "", "img_guardian", "",
                "status_follow", u.following.contains(x.ownerId) ? "1" : "0", "is_block", u.blocked.contains(x.ownerId) ? "1" : "0", "is_block_me", user(x.ownerId).blocked.contains(u.id) ? "1" : "0",
                "gift_id", x.ticketGift, "gift_name", g == null ? "" : g.name(), "gift_num", x.ticketNum, "gift_gold", g == null ? 0 : g.gold()));
        return d;
    }

    /** The room's target gifts, each with what all senders gave of it. */
    static List<Map<String, Object>> targets(Room x) {
        return x.targets.entrySet().stream().map(t -> { Gift g = gift(t.getKey()); return m("gift_id", g.id(), "target_qty", String.valueOf(t.getValue()), "receive_qty",
                x.targetSenders.values().stream().mapToLong(s -> s.getOrDefault(g.id(), 0L)).sum(), "icon", g.icon(), "name", g.name(), "name_th", g.name(), "gold", String.valueOf(g.gold())); }).toList();
    }

    static Map<String, Object> roomData(Room x, User u) {
        User o = user(x.ownerId);
        Map<String, Object> d = m("room_id", x.id, "room_type", x.roomType, "type_lock", x.typeLock, "live_name", o.name(), "live_image", o.fields.getOrDefault("user_logo", ""),
                "live_user_id", o.id, "live_user_uid", o == u ? o.uid : "", "live_describe", x.topic, "rating_star", "0", "status_follow", "0", "is_vj", "1", "is_vip", o.vip() ? "1" : "0",
                "vip_rank", o.vip() ? "1" : "0", "vip_rank_image", "", "link_rtmp", rtmp(x), "link_rtmp_test", rtmp(x), "HostAddress", x.api, "PortNumber", "1935",
                "ApplicationName", "live", "StreamName", x.id, "Username", "", "Password", "", "link_stream_lock", "", "pull_key", "", "is_store_open", 0, "token", md5(x.id + StubServer.hashSalt),
                "seat_list", seatList(x), "is_pk", x.pkId.isEmpty() ? "0" : "1", "is_pk_invite", "0", "is_button_pk", "1", "web_dashborad", "", "data_banner_icon", List.of(),
                "order_game_no", "", "game_id", "", "group_id", x.id, "url_api_gift", x.api, "url_api_live", x.api, "url_socket_live", x.sock, "conflive", conf(),
                "mdoll", 0, "mbull", 0, "pin_message", x.pin, "level_horn_room", 0, "level_horn_all", 0, "level_horn_warp", 0, "is_show_button_water_make", "1",
                "data_agora", m("channel_name", x.id, "data_token", md5(x.id + u.id + StubServer.hashSalt)), "data_sound", sound(x, u, true), "spin_data", List.of(wheel(u)),
                "coupon_distributed", x.pool, "coupon_each_person", x.each, "is_coupon_distributed", x.pool > 0 ? 1 : 0, "balance", u.coins, "data_banner", List.of(),
                "gift_230_description", "", "gift_231_description", "", "gift_511_description", "", "jr", "0", "jrData", "", "lg_reward", "", "mtoken", "0", "receive_bonus_text", "",
                "target_data", targets(x), "data_Target", targets(x), "target_title", x.targetTitle, "voice_data", x.liveType.equals("3") ? sound(x, u, x.ownerId.equals(u.id)) : "", "is_show_label_date", "0", "is_show_label_user_id", "0");
        d.put("agora_data", d.get("data_agora"));
        return d;
    }

    static Object start(Req r, User u) {
        Room old = liveRoom(u);
        if (old != null) finish(old, "1");
        Room x = new Room();
        x.id = next(); x.ownerId = u.id; x.liveType = r.get("live_type"); x.roomType = r.get("room_type").isEmpty() ? "0" : r.get("room_type"); x.topic = r.get("topic_live");
        x.seatMode = r.get("seat_mode"); x.bgVoice = r.get("bg_voice"); x.levelChat = r.num("level_chat");
        x.api = base(r);
        x.sock = socket(r, "live");
        Object e = lock(r, x);
        if (e != null) return e;
        long pool = r.num("coupon_distributed"), each = r.num("coupon_each_person");
        if (pool < 0 || pool > 0 && (each <= 0 || each > pool)) return fail("1002", "COUPON_INVALID");
        if (!pay(u, pool)) return NO_COINS;
        x.pool = pool; x.each = each;
        for (int i = 1; i <= Math.min(Math.max(r.num("voice_seat_max"), 0), 12); i++) { Seat s = new Seat(); s.no = i; x.seats.add(s); }
        u.vj = true;
        basket(x, r.get("product_id_list"));
        x.pinProduct = baskets.get(x.id).contains(r.get("product_id")) ? r.get("product_id") : "";
        for (int i = 1; i <= 3; i++) if (gift(r.get("target_gift_id_" + i)) != null && r.num("target_qty_" + i) > 0) x.targets.put(r.get("target_gift_id_" + i), (long) r.num("target_qty_" + i));
        x.targetTitle = r.get("target_title");
        rooms.put(x.id, x);
        return ok("data", roomData(x, u));
    }

    /** The products each room's host put in its basket (room id to product ids). */
    static final Map<String, List<String>> baskets = new java.util.concurrent.ConcurrentHashMap<>();

    static void basket(Room x, String ids) {
        List<String> list = new java.util.ArrayList<>();
        try {
            if (!ids.isEmpty()) for (var id : StubServer.JSON.readTree(ids)) if (PRODUCTS.containsKey(id.asText())) list.add(id.asText());
        } catch (java.io.IOException e) {
            // a basket that is no JSON list stays empty
        }
        baskets.put(x.id, list);
    }

    /** The product the host pinned from the basket, as the JSON list (in a string) that the viewer's join reads; "" when none. */
    static String pinProduct(Room x) {
        try {
            return x.pinProduct.isEmpty() ? "" : StubServer.JSON.writeValueAsString(List.of(product(x.pinProduct)));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The game the host put on the room, as the JSON list (in a string) that the viewer's join reads; "" when none. */
    static String pinGame(Room x) {
        try {
            return liveGames.containsKey(x.id) ? StubServer.JSON.writeValueAsString(List.of(Content.game(liveGames.get(x.id)))) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** A shop product (the coin packs) as the live basket shows it. */
    static Map<String, Object> product(String id) {
        long point = PRODUCTS.get(id);
        return m("id", id, "type_product", "1", "open_type", "1", "title", point + " coins", "detail", "", "img", "", "price", String.valueOf(point / 10.0), "game_id", "0", "link", "", "state", "1");
    }

    /** One tab of products, paged from 1 as the basket dialog asks for them. */
    static Object products(Req r, List<String> ids) {
        int p = Math.max(r.num("page"), 1), from = Math.min((p - 1) * PAGE, ids.size());
        return ok("data", List.of(m("type_product", 1, "title", "Coins", "page", p, "data", ids.subList(from, Math.min(from + PAGE, ids.size())).stream().map(Live::product).toList())));
    }

    static Object lock(Req r, Room x) {
        // the app's lock types: 1 a gift, 2 the PIN, 3 a gift or the PIN, 4 and 5 a ticket gift, 6 and 7 a ticket gift or the PIN
        String t = r.get("type_lock").isEmpty() ? "0" : r.get("type_lock");
        if (!t.matches("[0-7]")) return fail("1002", "TYPE_LOCK_INVALID");
        boolean pin = t.matches("[2367]"), gift = t.matches("[134567]");
        if (pin && r.get("pwd").isBlank()) return fail("1002", "PASSWORD_EMPTY");
        if (gift && (gift(r.get("gift_id")) == null || r.num("gift_num") <= 0)) return fail("1002", "GIFT_NOT_FOUND");
        x.typeLock = t; x.pwd = pin ? r.get("pwd") : ""; x.ticketGift = gift ? r.get("gift_id") : ""; x.ticketNum = gift ? r.num("gift_num") : 0;
        if (r.p().containsKey("room_type")) x.roomType = t.equals("0") ? "0" : r.get("room_type"); // an unlocked room is an open one
        if (r.p().containsKey("topic_live")) x.topic = r.get("topic_live");
        return null;
    }

    static Object join(Req r, User u) {
        String vt = r.get("view_type");
        if (!r.get("chksum_view_type").equals(md5(vt + r.get("room_id") + StubServer.hashSalt))) return fail("1002", "CHKSUM_VIEW_TYPE_ERR");
        Room ended = rooms.get(r.get("room_id"));
        if (ended != null && ended.ended) return m("ret", "1003", "code", "ROOM_ENDED", "live_name", user(ended.ownerId).name(), "live_image", user(ended.ownerId).fields.getOrDefault("user_logo", ""),
                "live_user_id", ended.ownerId, "status_follow", u.following.contains(ended.ownerId) ? "1" : "0", "data_live", rooms.values().stream().filter(o -> !o.ended).map(Live::item).toList());
        return live(r, x -> {
            User o = user(x.ownerId);
            if (x.kicked.contains(u.id) || blockedEither(u, o)) return fail("1002", "YOU_ARE_BLOCKED_FROM_ROOM");
            if (!x.ownerId.equals(u.id) && !x.everyone.contains(u.id)) {
                boolean pinOk = !x.pwd.isEmpty() && r.get("pwd").equals(x.pwd);
                if (!pinOk && !x.pwd.isEmpty() && (x.ticketGift.isEmpty() || !r.get("pwd").isEmpty())) return m("ret", "1002", "code", "Wrong PIN", "data", m("type_lock", x.typeLock));
                if (!pinOk && !x.ticketGift.isEmpty()) {
                    if (vt.equals("0")) return m("ret", "1002", "code", "ROOM_LOCKED", "data", m("type_lock", x.typeLock, "gift_id", x.ticketGift, "gift_num", x.ticketNum));
                    long price = gift(x.ticketGift).gold() * x.ticketNum;
                    if (!pay(u, price)) return fail("1004", NO_COINS.get("code").toString()); // the join's 1003 is "room ended"
                    o.income += price;
                    x.received += price;
                }
            }
            x.everyone.add(u.id);
            if (!x.ownerId.equals(u.id)) x.viewers.add(u.id);
            String viewId = x.viewIds.computeIfAbsent(u.id, k -> next());
            Map<String, Object> d = roomData(x, u);
            d.putAll(m("view_id", viewId, "public_rtmp", rtmp(x), "public_flv", rtmp(x), "user_gold", u.coins, "status_follow", u.following.contains(o.id) ? "1" : "0",
                    "is_block", u.blocked.contains(o.id) ? "1" : "0", "is_block_me", o.blocked.contains(u.id) ? "1" : "0", "is_block_user_chat", u.chatBlocked.contains(o.id) ? "1" : "0",
                    "is_block_user_chat_me", o.chatBlocked.contains(u.id) ? "1" : "0", "json_data", owner(x), "level_chat", x.levelChat, "ccuid_now", x.viewers.size(), "date_time", now(),
                    "data_sound", sound(x, u, false), "gift_data", null, "type_welcome_use", 1, "is_heart_open", 1,
                    "live_type", x.liveType, "rank_guardian", "", "data_pin_game", pinGame(x), "data_pin_product", pinProduct(x), "is_watermark_open", x.watermark ? "1" : "0",
                    "pk_data", x.pkId.isEmpty() ? null : pkData(pks.get(x.pkId), x.sock.replace("/live", "/pk"))));
            return ok("data", d);
        });
    }

    static Object exit(Req r, User u) {
        Room x = rooms.get(r.get("room_id"));
        if (x == null) return fail("1004", "ROOM_NOT_FOUND");
        if (u == null || !x.viewers.remove(u.id) && !(x.ended && x.everyone.contains(u.id))) return fail("1002", "NOT_IN_ROOM"); // a viewer leaves an ended room too
        Sockets.leaveRoom(u.id, x.id, false);
        return ok("data", m("room_id", x.id, "ccuid_now", x.viewers.size(), "data_live", rooms.values().stream().filter(o -> !o.ended).map(Live::item).toList()));
    }

    static Object end(Req r, User u) {
        return owned(r, u, x -> {
            finish(x, r.get("end_live"));
            return ok("total_audience", x.everyone.stream().filter(id -> !id.equals(u.id)).count(), "received_coin", x.received, "received_coupon", x.received,
                    "receive_mbull", 0, "receive_mdoll", 0, "live_name", u.name(), "live_time", (System.currentTimeMillis() - x.start) / 1000, "receive_bonus_text", "",
                    "data_live", rooms.values().stream().filter(o -> !o.ended).map(Live::item).toList(), "data", m("room_id", x.id, "ccuid_now", 0));
        });
    }

    static void finish(Room x, String endLive) {
        x.ended = true;
        user(x.ownerId).coins += x.pool;
        x.pool = 0;
        randomPk.remove(x.id);
        if (!x.pkId.isEmpty()) pkClose(pks.get(x.pkId), "live_pk_exit", "");
        User o = user(x.ownerId);
        Sockets.toRoom(x.id, "live_end_room", event(o, x, "end_live", endLive, "message", "The live has ended", "content", ""));
        Sockets.toRoom(x.id, "live_leave", event(o, x, "end_live", endLive)); // the host's leave, on which viewers draw the end card
        x.viewers.clear();
    }

    static Object seats(Req r, Room x) {
        int max = Math.min(Math.max(r.num("voice_seat_max"), 0), 12);
        if (r.p().containsKey("voice_seat_max")) {
            if (x.seats.stream().anyMatch(s -> s.no > max && !s.userId.isEmpty())) return fail("1002", "SEAT_IN_USE");
            x.seats.removeIf(s -> s.no > max);
            for (int i = x.seats.size() + 1; i <= max; i++) { Seat s = new Seat(); s.no = i; x.seats.add(s); }
            Sockets.toRoom(x.id, "live_seat_max", m("data", m("voice_seat_max", max)));
        }
        if (r.p().containsKey("seat_mode")) { x.seatMode = r.get("seat_mode"); Sockets.toRoom(x.id, "live_seat_mode", m("data", m("seat_mode", x.seatMode, "voice_seat_max", max))); }
        return ok();
    }

    static Seat seat(Room x, int no) { return x.seats.stream().filter(s -> s.no == no).findFirst().orElse(null); }

    static Object seatOrder(Req r, User u, Room x, User t, String kind) {
        if (!x.viewers.contains(t.id)) return fail("1002", "NOT_IN_ROOM");
        int no = r.num("seat_no");
        Seat s = no > 0 ? seat(x, no) : x.seats.stream().filter(q -> q.userId.isEmpty() && q.lock.equals("0")).findFirst().orElse(null);
        if (s == null || !s.userId.isEmpty() || s.lock.equals("1")) return fail("1002", "This seat is not free");
        if (x.seats.stream().anyMatch(q -> q.userId.equals(t.id))) return fail("1002", "ALREADY_SEATED");
        long coupon = Math.max(r.num("coupon"), 0);
        if (kind.equals("request") && !pay(u, coupon)) return NO_COINS;
        SeatOrder o = new SeatOrder();
        o.no = next(); o.roomId = x.id; o.userId = t.id; o.kind = kind; o.seatNo = s.no; o.coupon = coupon;
        seatOrders.put(o.no, o);
        Sockets.toRoom(x.id, "live_pm", m("data", m("type", "seat_" + kind, "user_id", t.id, "room_id", x.id, "group_id", x.id, "seat_no", s.no, "order_no", o.no, "coupon", coupon,
                "message", kind.equals("request") ? u.name() + " asks for seat " + s.no : "You are invited to seat " + s.no)));
        return ok("order_no", o.no);
    }

    static Object seatAnswer(Req r, User u, String kind, boolean yes) {
        SeatOrder o = seatOrders.get(r.get("order_no"));
        Room x = o == null ? null : rooms.get(o.roomId);
        if (o == null || x == null || x.ended || !o.kind.equals(kind) || !o.status.equals("wait")) return fail("1002", "ORDER_NOT_FOUND");
        if (!(kind.equals("request") ? x.ownerId : o.userId).equals(u.id)) return fail("1002", "ORDER_NOT_FOUND");
        User t = user(o.userId);
        Seat s = seat(x, o.seatNo);
        if (yes && (s == null || !s.userId.isEmpty() || s.lock.equals("1"))) return fail("1002", "This seat is not free");
        o.status = yes ? "accept" : "reject";
        if (!yes) { t.coins += o.coupon; o.coupon = 0; }
        else { user(x.ownerId).income += o.coupon; s.userId = t.id; s.orderNo = o.no; s.status = "1"; Sockets.toRoom(x.id, "live_seat_room", m("data", sound(x, t, true))); }
        Sockets.toRoom(x.id, "live_pm", m("data", m("type", "seat_" + (yes ? "accept" : "reject"), "user_id", t.id, "room_id", x.id, "group_id", x.id, "seat_no", o.seatNo, "order_no", o.no, "message", "")));
        return ok();
    }

    static Object seatExit(Req r, User u) {
        for (Room x : rooms.values()) for (Seat s : x.seats)
            if (!x.ended && !s.userId.isEmpty() && (s.orderNo.equals(r.get("order_no")) || s.no == r.num("seat_no") && x.id.equals(r.get("group_id"))) && (s.userId.equals(u.id) || x.ownerId.equals(u.id))) {
                Sockets.toRoom(x.id, "live_pm", m("data", m("type", "seat_exit", "user_id", s.userId, "room_id", x.id, "seat_no", s.no, "order_no", s.orderNo, "message", "")));
                s.userId = ""; s.orderNo = ""; s.status = "0"; s.mute = "0";
                return ok();
            }
        return fail("1002", "SEAT_NOT_FOUND");
    }

    static Object seatFlag(Req r, Room x, boolean lock, String v) {
        Seat s = seat(x, r.num("seat_no"));
        if (s == null) return fail("1002", "SEAT_NOT_FOUND");
        if (lock && v.equals("1") && !s.userId.isEmpty()) return fail("1002", "SEAT_IN_USE");
        if (lock) { s.lock = v; s.status = v.equals("1") ? "2" : "0"; } else s.mute = v;
        Sockets.toRoom(x.id, "live_pm", m("data", m("type", lock ? "seat_lock" : "seat_mute", "room_id", x.id, "seat_no", s.no, "user_id", s.userId, "message", v)));
        return ok();
    }

    /** The room's owner kicks; so does a police user (status_type_user 5 or 9), whom the app offers the kick in any room. */
    static Object kick(Req r, User u, String kind) {
        RoomFn fn = x -> {
            User t = target(r, "kicked_id", "user_id");
            if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
            x.kicked.add(t.id);
            x.viewers.remove(t.id);
            x.seats.stream().filter(s -> s.userId.equals(t.id)).forEach(s -> { s.userId = ""; s.orderNo = ""; s.status = "0"; });
            Sockets.toRoom(x.id, "live_pm", m("data", m("type", kind, "user_id", t.id, "room_id", x.id, "message", r.get("remark"))));
            Sockets.leaveRoom(t.id, x.id, true);
            return ok();
        };
        return List.of("5", "9").contains(u.fields.getOrDefault("status_type_user", "0")) ? live(r, fn) : owned(r, u, fn);
    }

    static Object pk(Req r, User u, boolean open, PkFn fn) {
        Pk p = pks.get(r.get("pk_id"));
        if (p == null && !r.get("room_id").isEmpty()) { Room x = rooms.get(r.get("room_id")); if (x != null) p = pks.get(x.pkId); }
        if (p == null || p.status.equals("closed")) return fail("1002", "PK_NOT_FOUND");
        if (!rooms.get(p.roomA).ownerId.equals(u.id) && !rooms.get(p.roomB).ownerId.equals(u.id)) return fail("1002", "NOT_PK_OWNER");
        if (open && p.status.equals("invite")) return fail("1002", "PK_NOT_ACCEPTED");
        return fn.apply(p);
    }

    static Map<String, Object> pkData(Pk p, String sock) {
        Map<String, Object> a = vj(rooms.get(p.roomA)), b = vj(rooms.get(p.roomB));
        a.put("score", p.scoreA);
        b.put("score", p.scoreB);
        long now = System.currentTimeMillis() / 1000;
        return m("pk_id", p.id, "status", p.status, "round_id", p.round, "round_time", p.roundTime, "start_time", p.startedAt == 0 ? now : p.startedAt, "current_time", now, "punish_time", 60,
                "cooldown_time_again", 10, "prepare_punish_time", 5, "url_socket_pk_live", sock, "data1", a, "data2", b);
    }

    static Object pkInvite(Req r, User u, Room x) {
        User t = target(r, "other_user_id");
        Room other = t == null ? null : liveRoom(t);
        if (other == null || other == x) return fail("1002", "VJ_NOT_LIVE");
        if (!x.pkId.isEmpty() || !other.pkId.isEmpty()) return fail("1002", "PK_BUSY");
        Pk p = new Pk();
        p.id = next(); p.roomA = x.id; p.roomB = other.id;
        pks.put(p.id, p);
        x.pkId = p.id; other.pkId = p.id;
        Sockets.toUserInRoom(t.id, other.id, "live_pm", m("data", m("type", "pk", "pk_id", p.id, "other_user_id", u.id, "other_user_name", u.name(), "other_user_logo", u.fields.getOrDefault("user_logo", ""),
                "other_is_vj", "1", "other_vip_rank", u.vip() ? "1" : "0", "other_is_vip", u.vip() ? "1" : "0", "countdown_start", "30", "random_status", "0", "random_wait", "0",
                "round_time", List.of("180", "300", "600"), "vj_list", List.of(), "data_match", null, "room_id", x.id, "message", u.name() + " invites you to PK")));
        return ok("data", m("pk_id", p.id, "other_user_id", t.id, "other_user_name", t.name(), "other_user_logo", t.fields.getOrDefault("user_logo", ""), "other_is_vj", "1", "random_status", "0", "type", "invite"));
    }

    static Object pkRandom(Req r, User u, Room x) {
        if (!x.pkId.isEmpty()) return fail("1002", "PK_BUSY");
        String match = randomPk.stream().filter(id -> !id.equals(x.id) && !rooms.get(id).ended).findFirst().orElse(null);
        if (match == null) {
            if (!randomPk.contains(x.id)) randomPk.add(x.id);
            return ok("data", m("random_status", "0", "random_wait", "30", "pk_id", "", "other_user_id", ""));
        }
        randomPk.remove(match);
        Pk p = new Pk();
        p.id = next(); p.roomA = match; p.roomB = x.id;
        pks.put(p.id, p);
        rooms.get(match).pkId = p.id; x.pkId = p.id;
        pkOpen(r, p);
        return ok("data", m("random_status", "1", "pk_id", p.id, "other_user_id", rooms.get(match).ownerId));
    }

    static void pkOpen(Req r, Pk p) {
        p.status = "ready";
        Map<String, Object> d = m("data", m("pk_id", p.id, "round_id", p.round, "match_id", "", "url_socket_pk_live", socket(r, "pk"), "data_gift", List.of(), "data1", vj(rooms.get(p.roomA)),
                "data2", vj(rooms.get(p.roomB)), "data_match", null, "owner_user_id", rooms.get(p.roomA).ownerId, "cooldown_time_start", 5, "round_time_default", p.roundTime));
        Sockets.toRoom(p.roomA, "live_pk_room", d);
        Sockets.toRoom(p.roomB, "live_pk_room", d);
    }

    static Object pkClose(Pk p, String event, String type) {
        p.status = "closed";
        Map<String, Object> d = m("pk_id", p.id, "data1", vj(rooms.get(p.roomA)), "data2", vj(rooms.get(p.roomB)), "type", type, "message", type);
        if (event.equals("live_pm")) { Sockets.toRoom(p.roomA, event, m("data", d)); Sockets.toRoom(p.roomB, event, m("data", d)); }
        else Sockets.toPk(p.id, event, m("data", d));
        rooms.get(p.roomA).pkId = "";
        rooms.get(p.roomB).pkId = "";
        return ok();
    }

    static Map<String, Object> pkSide(Room x, Map<String, Long> senders) {
        Map<String, Object> c = card(user(x.ownerId));
        c.putAll(m("status_follow", "0", "data_rank", senders.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> rankItem(e.getKey(), e.getValue())).toList()));
        return c;
    }

    static Map<String, Object> rankItem(String userId, long amount) {
        User s = user(userId);
        return m("user_id", s.id, "user_name", s.name(), "user_logo", s.fields.getOrDefault("user_logo", ""), "use_coupon", amount, "vip_rank", s.vip() ? "1" : "0", "is_vip", s.vip() ? "1" : "0");
    }

    static Map<String, Object> giftItem(String id, long num) {
        Gift g = gift(id);
        return m("gift_id", id, "gift_num", num, "gift_name", g.name(), "gift_icon", g.icon(), "gift_gold", g.gold(), "gift_isCartoon", "0");
    }

    static Object giftList(Req r, User u) {
        return ok("coupou", u == null ? 0 : u.coins, "isNull", "0", "mlive_point", "0", "call_time", "0", "data_banner_icon", List.of(), "data", List.of(m("type_name", "Gifts", "select", false,
                "moregift", GIFTS.stream().map(g -> m("gift_id", g.id(), "name", g.name(), "englishName", g.name(), "name_th", g.name(), "icon", base(r) + "/files/gift_" + g.id() + ".png", "gold", g.gold(), "price", g.gold(),
                        "isCartoon", "0", "action_type", "0", "gift_number", 1, "list_amount", "1|5|10", "is_gift_target", "0", "stop_send_gift", "0", "select", false)).toList())));
    }

    static final List<String> STICKERS = List.of("Cat ears", "Crown", "Glasses"), SOUNDS = List.of("Applause", "Laugh", "Drum roll");
    /** The lucky wheel: one free spin a user, then SPIN_PRICE coins a spin; each reward is coins. */
    static final String WHEEL = "1";
    static final long SPIN_PRICE = 10;
    static final long[] SPIN_REWARDS = {0, 5, 10, 20, 50, 100};
    static final List<Map<String, Object>> spinLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    static long freeSpins(User u) { return u.fields.containsKey("free_spin_used") ? 0 : 1; }

    static Map<String, Object> reward(int i) { return m("id", String.valueOf(i + 1), "icon", "", "name", "Coins", "amout", String.valueOf(SPIN_REWARDS[i]), "unit", "coin", "effect", 0); }

    static Map<String, Object> wheel(User u) {
        List<Map<String, Object>> detail = new java.util.ArrayList<>();
        for (int i = 0; i < SPIN_REWARDS.length; i++) detail.add(reward(i));
        return m("spin_id", WHEEL, "ui_type", "1", "title", "Lucky spin", "img", "", "start_end_time", "", "coupon", String.valueOf(SPIN_PRICE), "free_spin_remain", String.valueOf(freeSpins(u)),
                "link", "", "detail", detail);
    }

    static Object spin(Req r, User u) {
        if (!r.get("spin_id").equals(WHEEL)) return fail("1002", "SPIN_NOT_FOUND");
        if (freeSpins(u) > 0) u.fields.put("free_spin_used", now());
        else if (!pay(u, SPIN_PRICE)) return NO_COINS;
        int i = new java.util.Random().nextInt(SPIN_REWARDS.length);
        u.coins += SPIN_REWARDS[i];
        Map<String, Object> won = reward(i);
        Map<String, Object> log = m("ctime", now(), "user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""));
        log.putAll(m("icon", won.get("icon"), "name", won.get("name"), "amout", won.get("amout"), "unit", won.get("unit")));
        spinLog.add(0, log);
        won.put("free_spin_remain", freeSpins(u));
        return ok("data", won, "spin_log", spinLog);
    }

    static Object give(Req r, User u) {
        Gift g = gift(r.get("gift_id"));
        User to = target(r, "user_id");
        int n = Math.max(r.num("gift_number"), 1);
        if (g == null) return fail("1002", "GIFT_NOT_FOUND");
        if (to == null || to == u) return fail("1002", "USER_NOT_FOUND");
        if (blockedEither(u, to)) return fail("1002", "USER_BLOCKED");
        Room x = r.get("room_id").isEmpty() ? null : rooms.get(r.get("room_id"));
        if (!r.get("room_id").isEmpty() && (x == null || x.ended)) return fail("1004", "ROOM_ENDED");
        Post post = r.get("id_img").isEmpty() ? null : posts.get(r.get("id_img"));
        if (!r.get("id_img").isEmpty() && (post == null || !post.userId.equals(to.id))) return fail("1002", "POST_NOT_FOUND");
        long cost = g.gold() * n;
        if (!pay(u, cost)) return NO_COINS;
        to.income += cost;
        String order = next();
        Map<String, Object> out = ok("balance", u.coins, "order_item_no", order, "item_orderno", order, "gift_id", g.id(), "gift_icon", g.icon(), "englishName", g.name(), "isCartoon", "0",
                "gift_number", n, "qty_each", n, "date_time", now(), "time_press", "0", "gachapon", "0", "pack_effect_type", "0", "receive_bonus_text", "");
        if (post != null) {
            post.gifts.merge(g.id(), (long) n, Long::sum);
            notice("gift", u, to, post.id, n + " " + g.name());
            out.put("order_notification", notices.get(notices.size() - 1).id());
        }
        if (x != null) {
            x.received += x.ownerId.equals(to.id) ? cost : 0;
            x.senders.merge(u.id, cost, Long::sum);
            if (x.targets.containsKey(g.id())) x.targetSenders.computeIfAbsent(u.id, k -> new java.util.LinkedHashMap<>()).merge(g.id(), (long) n, Long::sum);
            Pk p = x.pkId.isEmpty() ? null : pks.get(x.pkId);
            out.put("data_rank", x.senders.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(3).map(e -> rankItem(e.getKey(), e.getValue())).toList());
            if (p != null && p.status.equals("start")) {
                boolean a = p.roomA.equals(x.id);
                if (a) { p.scoreA += cost; p.sendersA.merge(u.id, cost, Long::sum); } else { p.scoreB += cost; p.sendersB.merge(u.id, cost, Long::sum); }
                out.putAll(m("score1", m("user_id", rooms.get(p.roomA).ownerId, "score", p.scoreA), "score2", m("user_id", rooms.get(p.roomB).ownerId, "score", p.scoreB)));
                Sockets.toPk(p.id, "send_gift", m("data", sendGift(u, to, g, n, order, p, out.get("data_rank"))));
            }
            Sockets.toRoom(x.id, "send_gift", m("data", sendGift(u, to, g, n, order, p, out.get("data_rank"))));
        } else if (!r.get("group_id").isEmpty() || calls.values().stream().anyMatch(c -> c.state.equals("start") && (c.caller.equals(u.id) && c.callee.equals(to.id)))) {
            Sockets.toUser(to.id, "chat_system", m("data", m("type", "call_gift", "sender_user_id", u.id, "sender_user_name", u.name(), "receiver_user_id", to.id, "receiver_user_name", to.name(),
                    "gift_id", g.id(), "gift_name", g.name(), "gift_icon", g.icon(), "gift_receive_number", n, "englishName", g.name(), "isCartoon", "0")));
        }
        return out;
    }

    static Map<String, Object> sendGift(User u, User to, Gift g, int n, String order, Pk p, Object rank) {
        Map<String, Object> d = m("sender_user_id", u.id, "sender_user_name", u.name(), "sender_user_logo", u.fields.getOrDefault("user_logo", ""), "sender_is_vip", u.vip() ? "1" : "0",
                "sender_vip_rank", u.vip() ? "1" : "0", "sender_vip_rank_image", "", "receiver_user_id", to.id, "receiver_user_name", to.name(), "gift_id", g.id(), "gift_name", g.name(),
                "gift_icon", g.icon(), "gift_icon_random", "", "gift_number", n, "qty_each", n, "order_item_no", order, "action_type", "0", "isCartoon", "0", "englishName", g.name(),
                "gachapon", "0", "is_gift_target", "0", "date_time", now(), "data_rank", rank);
        if (p != null) d.putAll(m("score1", m("user_id", rooms.get(p.roomA).ownerId, "score", p.scoreA), "score2", m("user_id", rooms.get(p.roomB).ownerId, "score", p.scoreB)));
        return d;
    }
}
