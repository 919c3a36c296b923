/*
 * Serves operator-managed content from shared lists: banners, VIP ranks, games, announcements and
 * agencies, plus clip status, series and app settings. The admin handler adds or updates entries
 * in those lists, and the app-facing routes filter them on each request. Each game is copied and
 * given a player count, the distinct users recorded for it in plays. A play by a live room's
 * owner, or a host's edit_live_game in Live, maps the room to a game in liveGames, which
 * live_game_list and close_game read. vipRank sorts the ranks by their coupon threshold and picks
 * the highest one the user's spend has reached.
 */
package com.telteto.vgame.stub;

import com.telteto.vgame.stub.Api.Room;
import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;

/**
 * What the app's backend has an operator for: banners, VIP ranks (with their art), games, announcements, agencies, a clip's review status and series, added
 * through the /admin/ routes, and the routes that hand them out (start banner, home banners, rank files, the VIP rank
 * screen, game lists, the game centre, play_game, a game created in a call and the announcement list).
 */
final class Content {
    static void routes() {
        on("/index/first_banner", false, (r, u) -> ok("data", banners("first")));
        on("/index/banner", false, (r, u) -> ok("isBannerNull", banners("home").isEmpty() ? "1" : "0", "data", banners("home")));
        on("/Index/get_banner", false, (r, u) -> banners.stream().filter(b -> b.get("id").equals(r.get("banner_id"))).findFirst().<Object>map(b -> ok("data", b)).orElse(fail("1002", "BANNER_NOT_FOUND")));
        on("/Userinfo/vip_rank", true, (r, u) -> vipRank(u));
        on("/index/Announce_list", false, (r, u) -> {
            List<Map<String, Object>> shown = shownAnnounces();
            return page(r, shown, "check_announce", shown.isEmpty() ? "0" : "1", "data_announce", shown, "data_vj_random", List.of(), "lasttime_notify", shown.isEmpty() ? "" : shown.get(0).get("ctime"));
        });
        on("/Game/list_game", false, (r, u) -> ok("data", games(r.get("game_type"))));
        on("/Game/index_live", false, (r, u) -> ok("data", games("2")));
        on("/Game/center", false, (r, u) -> ok("data_banner", banners("game"), "data", games("3").isEmpty() ? List.of() : List.of(m("title", "Games", "data", games("3")))));
        on("/Game/play_game", true, (r, u) -> play(r, u));
        on("/Game/close_game", true, (r, u) -> {
            Room x = rooms.get(r.get("room_id"));
            if (x == null || !x.ownerId.equals(u.id) || liveGames.remove(x.id) == null) return fail("1002", "GAME_NOT_FOUND");
            return ok();
        });
        on("/Game/game_create", true, (r, u) -> {
            Map<String, Object> g = game(r.get("game_id"));
            Api.Call c = calls.get(r.get("group_id"));
            if (g == null || c == null || c.ended > 0 || !u.id.equals(c.caller) && !u.id.equals(c.callee)) return fail("1002", "GAME_NOT_FOUND");
            callGames.put(c.id, (String) g.get("game_id"));
            plays.add(new String[]{(String) g.get("game_id"), u.id});
            return ok();
        });
        on("/Game/game_cancel", true, (r, u) -> {
            Api.Call c = calls.get(r.get("group_id"));
            if (c == null || !u.id.equals(c.caller) && !u.id.equals(c.callee) || !r.get("game_id").equals(callGames.get(c.id))) return fail("1002", "GAME_NOT_FOUND");
            callGames.remove(c.id);
            return ok();
        });
        on("/index/live_game_list", false, (r, u) -> Social.homeList(r, rooms.values().stream().filter(x -> !x.ended && liveGames.containsKey(x.id) && Social.visible(u, user(x.ownerId))).map(x -> {
            Map<String, Object> c = Live.item(x);
            Map<String, Object> g = game(liveGames.get(x.id));
            c.putAll(m("ui_sub_type", "live_game", "game_id", g.get("game_id"), "game_name", g.get("name"), "game_images", g.get("images")));
            return c;
        }).toList()));
    }

    static List<Map<String, Object>> banners(String place) { return banners.stream().filter(b -> b.get("place").equals(place)).toList(); }

    /** The home list's pop-up icon: the newest banner of place "icon", or none (an empty list). */
    static Object bannerIcon() {
        List<Map<String, Object>> icons = banners("icon");
        return icons.isEmpty() ? List.of() : icons.get(icons.size() - 1);
    }

    static List<Map<String, Object>> games(String type) {
        return games.stream().filter(g -> type.isEmpty() || ((String) g.get("game_type")).contains(type)).map(g -> {
            Map<String, Object> x = m();
            x.putAll(g);
            x.put("player", String.valueOf(plays.stream().filter(p -> p[0].equals(g.get("game_id"))).map(p -> p[1]).distinct().count()));
            x.put("isSelect", false);
            return x;
        }).toList();
    }

    static Map<String, Object> labor(String id) { return labors.stream().filter(x -> x.get("labor_id").equals(id)).findFirst().orElse(null); }

    static Map<String, Object> game(String id) { return games.stream().filter(g -> g.get("game_id").equals(id)).findFirst().orElse(null); }

    /** A play: the game's page for this user; in a live room the room's owner puts the game on the room. */
    static Object play(Req r, User u) {
        Map<String, Object> g = game(r.get("game_id"));
        if (g == null || !"1".equals(g.get("state"))) return fail("1002", "GAME_NOT_FOUND");
        Room x = rooms.get(r.get("room_id"));
        if (x != null && !x.ended && x.ownerId.equals(u.id)) liveGames.put(x.id, (String) g.get("game_id"));
        plays.add(new String[]{(String) g.get("game_id"), u.id});
        String url = g.get("url").toString().isEmpty() ? base(r) + "/web/game_" + g.get("game_id") : (String) g.get("url");
        return ok("data", m("lg_reward_game", "", "url_game", url + "?user_id=" + u.id, "open_screen", g.get("open_screen")));
    }

    /** The ranks by the coupons a user has spent: a user holds the highest rank whose coupon they have reached. */
    static Object vipRank(User u) {
        List<Map<String, Object>> sorted = new ArrayList<>(ranks);
        sorted.sort(java.util.Comparator.comparingLong(x -> Long.parseLong((String) x.get("coupon"))));
        Map<String, Object> held = null, next = null;
        for (Map<String, Object> x : sorted) if (Long.parseLong((String) x.get("coupon")) <= u.spent) held = x; else if (next == null) next = x;
        String id = held == null ? "0" : (String) held.get("rank_id");
        List<Map<String, Object>> rows = sorted.stream().map(x -> { Map<String, Object> c = m(); c.putAll(x); c.put("vip_rank_expire", ""); return c; }).toList();
        return ok("data", m("vip_rank", id, "vip_rank_expire", "", "vip_rank_image", held == null ? "" : held.get("images"), "coupon_current", u.spent,
                "coupon_next", next != null ? next.get("coupon") : held != null ? held.get("coupon") : "0", "coupon_current_text", "", "coupon_next_text", ""), "data_rank", rows);
    }

    /** data_rank of the start-up config: the ranks with their art, keyed by a digest of their content so the app fetches them again after a change. */
    static Map<String, Object> dataRank() {
        return m("rank_key", ranks.isEmpty() ? "" : StubServer.md5(ranks.toString()), "data", ranks);
    }

    /** The announcements whose start and end dates hold now (the list and the heartbeat hand out the same). */
    static List<Map<String, Object>> shownAnnounces() {
        return announces.stream().filter(x -> ((String) x.get("start_date")).compareTo(now()) <= 0 && ((String) x.get("end_date")).compareTo(now()) >= 0).toList();
    }

    /** The operator's routes (no app signature): /admin/banner, /admin/rank, /admin/game, /admin/announce, /admin/labor, /admin/user, /admin/clip, /admin/series, /admin/app. */
    static Object admin(Req r, String what) {
        switch (what) {
            case "banner" -> {
                if (r.get("img").isEmpty()) return fail("1002", "MISSING img");
                Map<String, Object> b = m("id", next(), "place", r.p().getOrDefault("place", "home"), "img", r.get("img"), "name", r.get("name"), "link", r.get("link"),
                        "web_open_type", r.p().getOrDefault("web_open_type", "1"), "game_id", r.get("game_id"), "open_type", r.get("open_type"), "order_number", banners.size() + 1,
                        "is_display", "1", "ctime", now(), "app_flag", "pp", "app", "",
                        "type_ui", r.p().getOrDefault("type_ui", "1"), "time_days", r.p().getOrDefault("time_days", "1"));
                banners.add(b);
                return ok("data", b);
            }
            case "rank" -> {
                if (!r.get("rank_id").matches("[1-9]\\d*") || !r.get("coupon").matches("\\d+")) return fail("1002", "MISSING rank_id, coupon");
                ranks.removeIf(x -> x.get("rank_id").equals(r.get("rank_id")));
                Map<String, Object> x = m("id", r.get("rank_id"), "rank_id", r.get("rank_id"), "name", r.get("name"), "rank_description", r.get("rank_description"),
                        "images", r.get("images"), "effect", r.get("effect"), "bg", r.get("bg"), "coupon", r.get("coupon"));
                ranks.add(x);
                return ok("data", x);
            }
            case "game" -> {
                if (r.get("name").isBlank()) return fail("1002", "MISSING name");
                Map<String, Object> g = m("game_id", next(), "name", r.get("name"), "images", r.get("images"), "url", r.get("url"), "state", "1",
                        "play_type", r.p().getOrDefault("play_type", "1"), "game_type", r.p().getOrDefault("game_type", "123"), "open_screen", r.p().getOrDefault("open_screen", "1"));
                games.add(g);
                return ok("data", g);
            }
            case "announce" -> {
                String start = r.p().getOrDefault("start_date", now()), date = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
                if (r.get("announce_message").isBlank() || !start.matches(date) || r.p().containsKey("end_date") && !r.get("end_date").matches(date))
                    return fail("1002", "MISSING announce_message (dates as yyyy-MM-dd HH:mm:ss)");
                Map<String, Object> x = m("id", next(), "announce_message", r.get("announce_message"), "url", r.get("url"), "start_date", start,
                        "end_date", r.p().getOrDefault("end_date", java.time.LocalDateTime.parse(start, DATE).plusDays(30).format(DATE)),
                        "position", r.p().getOrDefault("position", "0"), "announce_time", r.p().getOrDefault("announce_time", "0"), "announce_period", r.p().getOrDefault("announce_period", "0"),
                        "character_type", r.p().getOrDefault("character_type", "0"), "os_type", r.p().getOrDefault("os_type", "0"), "app", r.p().getOrDefault("app", "0"),
                        "language", r.p().getOrDefault("language", "en"), "ctime", now(), "canno_time", 0, "cperiod_time", 0);
                announces.add(0, x);
                return ok("data", x);
            }
            case "labor" -> {
                if (r.get("name").isBlank()) return fail("1002", "MISSING name");
                Map<String, Object> x = m("labor_id", next(), "name", r.get("name"), "line_name", r.get("line_name"), "line_link", r.get("line_link"));
                labors.add(x);
                return ok("data", x);
            }
            case "user" -> {
                User u = target(r, "user_id");
                if (u == null) return fail("1002", "USER_NOT_FOUND");
                for (String k : new String[]{"status_type_user", "auth_state", "capture_warning", "banned"}) if (r.p().containsKey(k)) u.fields.put(k, r.get(k));
                if (labor(r.get("labor_id")) != null) u.labor = r.get("labor_id");
                return ok("data", m("user_id", u.id, "status_type_user", u.fields.getOrDefault("status_type_user", "0"), "user_auth", Account.auth(u)));
            }
            case "clip" -> {
                Api.Clip c = clips.get(r.get("vid"));
                if (c == null) return fail("1002", "CLIP_NOT_FOUND");
                if (!r.get("is_status").matches("[1-6]")) return fail("1002", "MISSING is_status");
                c.status = r.get("is_status");
                return ok("data", m("vid", c.id, "is_status", c.status));
            }
            case "series" -> {
                User u = target(r, "user_id");
                if (u == null || r.get("title").isBlank() || !r.get("prices").matches("\\d+(,\\d+)*")) return fail("1002", "MISSING user_id, title, prices");
                List<String> vids = new ArrayList<>();
                for (String price : r.get("prices").split(",")) {
                    Api.Clip c = new Api.Clip();
                    c.id = next(); c.ownerId = u.id; c.title = r.get("title"); c.caption = r.p().getOrDefault("caption", c.title); c.price = Long.parseLong(price);
                    c.file = r.get("video"); c.cover = r.get("cover"); c.series = true;
                    clips.put(c.id, c);
                    vids.add(c.id);
                }
                return ok("data", m("vid", vids.get(0), "episodes", vids));
            }
            case "app" -> {
                for (String k : new String[]{"min_version", "latest_version", "update_url", "closed"}) if (r.p().containsKey(k)) appSettings.put(k, r.get(k));
                return ok("data", appSettings);
            }
            default -> { return fail("1004", "NOT_SUPPORTED " + r.path()); }
        }
    }
}
