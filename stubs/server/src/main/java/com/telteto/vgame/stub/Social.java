/*
 * routes registers each path with a handler that takes the request and the user, and the handlers
 * read and change the shared Api collections in place (users, rooms, posts, comments, clips,
 * notices, fileData). Most lists go out through page; fromOne first lowers the page number by one,
 * and homeList adds the banner data only on page 0. visible drops a suspended user or one for whom
 * blockedEither holds. Clips are all rendered by clips, which hands out the file URLs only when
 * the clip is free, bought or owned. upload serves the multipart requests on its own path, and it
 * checks the clip upload's chksum before it creates or edits a clip.
 */
package com.telteto.vgame.stub;

import com.telteto.vgame.stub.Api.Clip;
import com.telteto.vgame.stub.Api.Comment;
import com.telteto.vgame.stub.Api.Gift;
import com.telteto.vgame.stub.Api.Notice;
import com.telteto.vgame.stub.Api.Post;
import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;
import static com.telteto.vgame.stub.StubServer.md5;

/** Follows and blocks, home menus and lists, search and rankings, timeline posts with likes and comments, clips and uploads. */
final class Social {
    static void routes() {
        on("/Userinfo/setFollow", true, (r, u) -> follow(u, target(r, "user_id")));
        on("/Userinfo/unFollow", true, (r, u) -> { User t = target(r, "user_id"); if (t == null || !u.following.remove(t.id)) return fail("1002", "NOT_FOLLOWING"); return ok(); });
        on("/Userinfo/followlist", true, (r, u) -> follows(r, u, true));
        on("/Userinfo/followmelist", true, (r, u) -> follows(r, u, false));
        on("/Userinfo/recommend_follow_list", true, (r, u) -> page(r, users.values().stream().filter(x -> x != u && !u.following.contains(x.id) && !blockedEither(u, x))
                .sorted(Comparator.comparingInt((User x) -> -fans(x).size())).map(x -> { Map<String, Object> c = card(x); c.put("AlbumList", List.of()); c.put("isFollow", false); return c; }).toList()));
        on("/userinfo/CheckFollowMe", true, (r, u) -> { User t = target(r, "user_id"); return t == null ? fail("1002", "USER_NOT_FOUND") : ok("data", m("is_follow_me", t.following.contains(u.id) ? "1" : "0")); });
        // the drawer's two lists of rooms (each row reads the room's keys: viewers, lock, rtmp): followed users who are live, then the other live rooms
        on("/Userinfo/followlist_live", true, (r, u) -> ok("data_follow", u.following.stream().map(Api::user).map(Api::liveRoom).filter(x -> x != null).map(Live::item).toList(),
                "data_live", rooms.values().stream().filter(x -> !x.ended && !x.ownerId.equals(u.id) && !u.following.contains(x.ownerId) && visible(u, user(x.ownerId))).map(Live::item).toList()));
        on("/Userinfo/addBlack", true, (r, u) -> {
            Object a = block(u, target(r, "user_id"), u.blocked);
            // the host's block from the room's user card also takes the viewer out of that room, as a kick does
            if (!r.get("room_id").isEmpty() && u.blocked.contains(r.get("user_id"))) Live.kick(r, u, "block");
            return a;
        });
        on("/Userinfo/add_chatblack", true, (r, u) -> {
            Object out = block(u, target(r, "user_id"), u.chatBlocked);
            // the blocked user's app is told, so a room of this host that it watches closes its chat input
            if (u.chatBlocked.contains(r.get("user_id"))) push(r.get("user_id"), "type", "block_chat_live", "other_id", u.id, "message", u.name() + " blocked you from live chat");
            return out;
        });
        on("/Userinfo/cancelBlack", true, (r, u) -> unblock(r, u, u.blocked));
        on("/Userinfo/cancel_chatblack", true, (r, u) -> unblock(r, u, u.chatBlocked));
        on("/Userinfo/blacklist", true, (r, u) -> page(fromOne(r), u.blocked.stream().map(Api::user).map(Social::blackItem).toList()));
        on("/Userinfo/chat_blacklist", true, (r, u) -> page(fromOne(r), u.chatBlocked.stream().map(Api::user).map(Social::blackItem).toList()));
        on("/Userinfo/look_profile_list", true, (r, u) -> u.vip() ? page(r, u.viewers.stream().map(id -> { Map<String, Object> c = card(user(id)); c.put("lasttime_notify", u.fields.get("viewed_" + id)); return c; }).toList(), "is_hide_profile", u.fields.getOrDefault("is_hide_profile", "0")) : fail("1002", "You are not VIP"));
        on("/Userinfo/chat_notify_list", true, (r, u) -> page(r, supporters(u).stream()
                .map(n -> { Map<String, Object> c = card(user(n.from())); c.putAll(m("status", "1", "type_notity_text", "followed you", "lasttime_notify", epoch(n.date()), "isAds", "0")); return c; }).toList()));
        on("/index/get_index_menu", false, (r, u) -> ok("default_type", "live", "data", homeMenu(r)));
        on("/index/get_menu", false, (r, u) -> ok("default_type", "live", "data", homeMenu(r)));
        on("/index/get_timeline_menu", false, (r, u) -> ok("default_type", "all", "data", List.of(
                m("title", "All", "type", "all", "ui_type", "timeline", "url", base(r) + "/userinfo/timeline", "filter", "", "filter_select", ""),
                m("title", "Posts", "type", "post", "ui_type", "post", "url", base(r) + "/Userinfo/TimeLine_post", "filter", "", "filter_select", ""))));
        on("/index/live_list", false, (r, u) -> homeList(r, Stream.concat(rooms.values().stream().filter(x -> !x.ended && visible(u, user(x.ownerId))).map(Live::item), seriesRows(r)).toList()));
        on("/index/vj_list", false, (r, u) -> homeList(r, users.values().stream().filter(x -> x.vj && x != u && visible(u, x)).sorted(Comparator.comparing((User x) -> x.session.isEmpty()))
                .map(x -> { Map<String, Object> c = card(x); c.put("ui_sub_type", "call"); return c; }).toList()));
        // the follow page opens rows of type "LIVE" as rooms, finding each by its place among the live rows: those come first
        on("/index/follow_list", true, (r, u) -> homeList(r, u.following.stream().map(Api::user).sorted(Comparator.comparing((User x) -> liveRoom(x) == null)).map(x -> {
            if (liveRoom(x) != null) { Map<String, Object> c = Live.item(liveRoom(x)); c.put("type", "LIVE"); return c; }
            Map<String, Object> c = card(x); c.put("ui_sub_type", "call"); return c; // a followed user who is not live: a call row
        }).toList()));
        on("/index/livelist_more_data", false, (r, u) -> homeList(r, rooms.values().stream().filter(x -> !x.ended && !x.ownerId.equals(r.get("live_user_id")) && visible(u, user(x.ownerId))).map(Live::item).toList()));
        on("/index/search_recommend", false, (r, u) -> homeList(r, users.values().stream().filter(x -> x != u && visible(u, x)).sorted(Comparator.comparingInt((User x) -> -fans(x).size())).map(Api::card).toList()));
        on("/index/discover_uidonline", false, (r, u) -> homeList(r, users.values().stream().filter(x -> x != u && !x.session.isEmpty() && visible(u, x)).map(Api::card).toList()));
        on("/index/discover_uidlocation", false, (r, u) -> homeList(r, users.values().stream().filter(x -> x != u && visible(u, x) && (r.get("sex").isEmpty() || r.get("sex").equals("0") || r.get("sex").equals(x.fields.get("user_sex")))).map(Api::card).toList()));
        on("/Userinfo/Matching", true, (r, u) -> homeList(r, users.values().stream().filter(x -> x != u && visible(u, x) && (r.get("user_lust").isEmpty() || r.get("user_lust").equals(x.fields.get("user_lust")))).map(Api::card).toList()));
        on("/index/findUser", false, (r, u) -> {
            String q = r.get("search").trim().toLowerCase();
            return page(r, q.isEmpty() ? List.of() : users.values().stream().filter(x -> visible(u, x) && (x.id.equals(q) || x.name().toLowerCase().contains(q))).map(Api::card).toList());
        });
        on("/index/charmList", false, (r, u) -> page(r, users.values().stream().filter(x -> x.income > 0).sorted(Comparator.comparingLong((User x) -> -x.income)).map(x -> rank(x, x.income)).toList()));
        on("/index/richList", false, (r, u) -> page(r, users.values().stream().filter(x -> x.spent > 0).sorted(Comparator.comparingLong((User x) -> -x.spent)).map(x -> rank(x, x.spent)).toList()));
        on("/index/pm_popup_edit", true, (r, u) -> ok("data", m("open_screen", "0", "url_game", "")));
        on("/Userinfo/addAlbum", true, (r, u) -> addPost(r, u));
        on("/Userinfo/delAlbum", true, (r, u) -> { Post p = posts.get(r.get("userPicId")); if (p == null || !p.userId.equals(u.id)) return fail("1002", "POST_NOT_FOUND"); posts.remove(p.id); return ok(); });
        on("/userinfo/timeline", false, (r, u) -> timeline(r, u, null));
        on("/Userinfo/TimeLine_post", false, (r, u) -> timeline(r, u, null));
        on("/Userinfo/imgList_detail", false, (r, u) -> { User t = target(r, "user_id"); return t == null ? fail("1002", "USER_NOT_FOUND") : timeline(r, u, t); });
        on("/Userinfo/PressLike", true, (r, u) -> like(r, u));
        on("/Userinfo/view_like", false, (r, u) -> { Post p = posts.get(r.get("id_img")); return p == null ? fail("1002", "POST_NOT_FOUND") : page(r, p.likes.stream().map(Api::user).map(Api::card).toList(), "like", p.likes.size()); });
        on("/Userinfo/imgList_Comment_Add", true, (r, u) -> {
            Post p = posts.get(r.get("id_img"));
            if (p == null) return fail("1002", "POST_NOT_FOUND");
            if (r.get("comment").isBlank()) return fail("1002", "EMPTY_COMMENT");
            if (blockedEither(u, user(p.userId))) return fail("1002", "USER_BLOCKED");
            Comment c = new Comment(next(), p.id, u.id, new String[]{r.get("comment")}, now());
            comments.put(c.id(), c);
            notice("comment", u, user(p.userId), p.id, r.get("comment"));
            return ok("id_img_comment", c.id(), "order_notification", notices.isEmpty() ? "" : notices.get(notices.size() - 1).id());
        });
        on("/Userinfo/imgList_Comment_Edit", true, (r, u) -> { Comment c = comments.get(r.get("id_img_comment")); if (c == null || !c.userId().equals(u.id)) return fail("1002", "COMMENT_NOT_FOUND"); c.text()[0] = r.get("comment"); return ok(); });
        on("/Userinfo/imgList_Comment_Delete", true, (r, u) -> {
            Comment c = comments.get(r.get("id_img_comment"));
            if (c == null || !c.userId().equals(u.id) && !posts.get(c.postId()).userId.equals(u.id)) return fail("1002", "COMMENT_NOT_FOUND");
            comments.remove(c.id());
            return ok();
        });
        on("/Userinfo/imgList_Comment_List", false, (r, u) -> {
            Post p = posts.get(r.get("id_img"));
            if (p == null) return fail("1002", "POST_NOT_FOUND");
            List<Map<String, Object>> list = comments.values().stream().filter(c -> c.postId().equals(p.id)).map(c -> {
                Map<String, Object> x = card(user(c.userId()));
                x.putAll(m("user_uid", "", "id_img_comment", c.id(), "comment", c.text()[0], "date", c.date(), "isfollow", u != null && u.following.contains(c.userId()) ? "1" : "0"));
                return x;
            }).toList();
            return page(r, list, "commentNum", list.size(), "gift_data", p.gifts.entrySet().stream().map(e -> Live.giftItem(e.getKey(), e.getValue())).toList());
        });
        on("/Userinfo/TimeLine_Notification", true, (r, u) -> page(r, notices.stream().filter(n -> n.to().equals(u.id)).sorted(Comparator.comparing(Notice::id).reversed()).map(n -> {
            Map<String, Object> c = card(user(n.from()));
            c.putAll(m("type", n.type(), "detail", n.detail(), "id_img", n.idImg(), "date", n.date()));
            return c;
        }).toList()));
        on("/Userinfo/TimeLine_SendPush", true, (r, u) -> notices.stream().anyMatch(n -> n.id().equals(r.get("order_notification")) && n.from().equals(u.id)) ? ok() : fail("1002", "NOTIFICATION_NOT_FOUND"));
        on("/Userinfo/CheckPromotion", true, (r, u) -> ok());
        on("/Userinfo/message_log", true, (r, u) -> ok());
        on("/Userinfo/add_share", true, (r, u) -> {
            // a shared live room reaches the chosen user's chat, its room in the fields of the app's shared-live message
            Api.Room x = rooms.get(r.get("room_id"));
            User t = target(r, "other_user_id");
            if (x == null || !r.get("share_type").equals("3")) return ok();
            if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
            User o = user(x.ownerId);
            String live = StubServer.JSON.createObjectNode().put("user_id", o.id).put("user_name", o.name()).put("img_profile", o.fields.getOrDefault("user_logo", ""))
                    .put("rtmp", Live.rtmp(x)).put("room_id", x.id).put("room_type", x.roomType).put("url_api_live", x.api).toString();
            Talk.deliver(Talk.room(u, t), u, t, "live", o.name() + " is live", live);
            return ok();
        });
        on("/PlayPlay/get_menu", false, (r, u) -> ok("deault_type", "all", "data", List.of(
                m("type", "all", "title", "All", "url", base(r) + "/PlayPlay/list", "video_tag_id", "", "use_login", "0", "deault_page", "0", "ui_type", "playplay"),
                m("type", "buy", "title", "Bought", "url", base(r) + "/PlayPlay/list?is_buy=1", "video_tag_id", "", "use_login", "1", "deault_page", "0", "ui_type", "playplay"))));
        on("/PlayPlay/list", false, (r, u) -> clips(r, u, clips.values().stream().filter(c -> !c.removed && !c.series && (r.get("is_buy").equals("1") ? u != null && c.buyers.contains(u.id) : !ended(c)))));
        on("/PlayPlay/data_clip", false, (r, u) -> clips(r, u, clips.values().stream().filter(c -> !c.removed && c.ownerId.equals(r.get("other_user_id")))));
        on("/PlayPlay/my_playplay_v2", true, (r, u) -> clips(r, u, clips.values().stream().filter(c -> !c.removed && mine(r, u, c))));
        on("/PlayPlay/my_playplay_plus_v2", true, (r, u) -> clips(r, u, clips.values().stream().filter(c -> !c.removed && mine(r, u, c))));
        on("/PlayPlay/history_series", true, (r, u) -> clips(r, u, clips.values().stream().filter(c -> !c.removed && c.buyers.contains(u.id))));
        on("/PlayPlay/get_data_clip", false, (r, u) -> { Clip c = clips.get(r.get("vid")); return c == null || c.removed && (u == null || !c.ownerId.equals(u.id)) ? fail("1002", "CLIP_NOT_FOUND") : clips(r, u, Stream.of(c)); });
        on("/PlayPlay/is_like_video", true, (r, u) -> {
            Clip c = clips.get(r.get("vid"));
            if (c == null || c.removed) return fail("1002", "CLIP_NOT_FOUND");
            if (r.get("like_state").equals("1")) c.likes.add(u.id); else c.likes.remove(u.id);
            return clips(r, u, Stream.of(c));
        });
        on("/PlayPlay/buy_clip", true, (r, u) -> {
            Clip c = clips.get(r.get("vid"));
            if (c == null || c.removed) return fail("1002", "CLIP_NOT_FOUND");
            if (c.ownerId.equals(u.id) || c.buyers.contains(u.id)) return fail("1002", "ALREADY_OWNED");
            if (ended(c)) return fail("1002", "SALE_ENDED");
            if (!pay(u, c.price)) return NO_COINS;
            user(c.ownerId).income += c.price;
            c.buyers.add(u.id);
            return ok();
        });
        on("/PlayPlay/tip_coupon", true, (r, u) -> {
            Clip c = clips.get(r.get("vid"));
            long tip = r.num("tip_price");
            if (c == null || c.removed) return fail("1002", "CLIP_NOT_FOUND");
            if (tip <= 0) return fail("1002", "AMOUNT_INVALID");
            if (!pay(u, tip)) return NO_COINS;
            user(c.ownerId).income += tip;
            c.tips.merge(u.id, tip, Long::sum);
            return ok();
        });
        on("/PlayPlay/remove_video", true, (r, u) -> { Clip c = clips.get(r.get("vid")); if (c == null || !c.ownerId.equals(u.id)) return fail("1002", "CLIP_NOT_FOUND"); c.removed = true; return ok(); });
        on("/PlayPlay/resell", true, (r, u) -> { // the owner puts a clip whose sell days ran out on sale again for sell_days days
            Clip c = clips.get(r.get("vid"));
            if (c == null || c.removed || !c.ownerId.equals(u.id)) return fail("1002", "CLIP_NOT_FOUND");
            if (r.num("sell_days") <= 0) return fail("1002", "SELL_DAYS_INVALID");
            c.saleEnds = System.currentTimeMillis() + r.num("sell_days") * 86_400_000L;
            return ok();
        });
        on("/PlayPlay/save_watched_time", true, (r, u) -> { Clip c = clips.get(r.get("vid")); if (c == null) return fail("1002", "CLIP_NOT_FOUND"); u.exp += Math.min(r.num("watch_time_seconds") / 60, 10); return clips(r, u, Stream.of(c)); });
        on("/PlayPlay/share_video", true, (r, u) -> ok());
        on("/PlayPlay/list_data_series_ep", false, (r, u) -> series(r, u));
    }

    /** These lists count their pages from 1 (the app's first request asks for page "1"). */
    static Req fromOne(Req r) {
        Map<String, String> p = new java.util.HashMap<>(r.p());
        p.put("page", String.valueOf(Math.max(r.num("page") - 1, 0)));
        return new Req(r.base(), r.host(), r.path(), p, r.files(), r.body());
    }

    static boolean visible(User me, User x) { return x != null && !x.suspended && (me == null || !blockedEither(me, x)); }

    static Object follow(User u, User t) {
        if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
        if (blockedEither(u, t)) return fail("1002", "USER_BLOCKED");
        if (u.following.add(t.id)) notice("follow", u, t, "", "followed you");
        Sockets.toUser(t.id, "chat_notify", m("data", m("type", "follow", "user_id", u.id, "message", u.name() + " followed you", "preview", "", "content", "", "user_level", level(u))));
        return ok();
    }

    /** The user's supporters (the notices of a follow), newest first: the app keeps the first row's time as the newest it has shown. */
    static List<Notice> supporters(User u) {
        List<Notice> s = new ArrayList<>(notices.stream().filter(n -> n.to().equals(u.id) && n.type().equals("follow")).toList());
        java.util.Collections.reverse(s);
        return s;
    }

    /** lasttime_notify of the start-up config and the heartbeat: the epoch seconds of the user's newest supporter ("" with none), which the app compares with the newest its list showed to light the bell's dot. */
    static String lastSupporter(User u) {
        List<Notice> s = u == null ? List.of() : supporters(u);
        return s.isEmpty() ? "" : epoch(s.get(0).date());
    }

    /** A notice's date (local time) as the epoch seconds the app reads. */
    static String epoch(String date) { return String.valueOf(java.time.LocalDateTime.parse(date, DATE).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()); }

    static Object follows(Req r, User u, boolean out) {
        User t = r.get("user_id").isEmpty() ? u : target(r, "user_id");
        if (t == null) return fail("1002", "USER_NOT_FOUND");
        return page(fromOne(r), (out ? t.following.stream().map(Api::user).toList() : fans(t)).stream().map(Api::card).toList(), "like", "0");
    }

    static Object block(User u, User t, java.util.Set<String> list) {
        if (t == null || t == u) return fail("1002", "USER_NOT_FOUND");
        list.add(t.id);
        if (list == u.blocked) { u.following.remove(t.id); t.following.remove(u.id); }
        return ok();
    }

    static Object unblock(Req r, User u, java.util.Set<String> list) {
        if (!list.remove(r.get("user_id"))) return fail("1002", "NOT_BLOCKED");
        return ok("data", m("is_block", u.blocked.contains(r.get("user_id")) ? "1" : "0", "is_block_user_chat", u.chatBlocked.contains(r.get("user_id")) ? "1" : "0"));
    }

    static Map<String, Object> blackItem(User x) { Map<String, Object> c = card(x); c.put("user_uid", ""); c.put("ctime", ""); return c; }

    static Map<String, Object> rank(User x, long amount) { Map<String, Object> c = card(x); c.put("money_total", amount); c.put("money", amount); c.put("user_uid", ""); return c; }

    static List<Map<String, Object>> homeMenu(Req r) {
        String b = base(r);
        return List.of(m("title", "Live", "type", "live", "ui_type", "live", "url", b + "/index/live_list", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"),
                m("title", "VJ", "type", "call", "ui_type", "call", "url", b + "/index/vj_list", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"),
                m("title", "Follow", "type", "follow", "ui_type", "live_call", "url", b + "/index/follow_list", "filter", "", "filter_select", "", "default_page", "0", "use_login", "1"),
                m("title", "Clips", "type", "playplay", "ui_type", "playplay", "url", b + "/PlayPlay/list", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"),
                m("title", "Live games", "type", "live_game", "ui_type", "live_game", "url", b + "/index/live_game_list", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"),
                m("title", "Game centre", "type", "game_center", "ui_type", "game_center", "url", b + "/Game/center", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"),
                m("title", "Game", "type", "game", "ui_type", "game", "url", b + "/web/game_main", "filter", "", "filter_select", "", "default_page", "0", "use_login", "1"),
                m("title", "News", "type", "web", "ui_type", "web", "url", b + "/web/web_news", "filter", "", "filter_select", "", "default_page", "0", "use_login", "0"));
    }

    static Object homeList(Req r, List<Map<String, Object>> all) {
        return page(r, all, "data_banner", r.num("page") == 0 ? Content.banners("home") : List.of(), "data_button", List.of(), "data_story", List.of(), "data_banner_icon", r.num("page") == 0 ? Content.bannerIcon() : List.of());
    }

    static Object addPost(Req r, User u) {
        String img = r.get("img").isEmpty() ? r.get("userPic") : r.get("img");
        if (img.isEmpty() && r.get("title").isBlank()) return fail("1002", "Please enter your post");
        Post p = new Post();
        p.id = next(); p.userId = u.id; p.img = img; p.imgOriginal = r.get("img_original"); p.title = r.get("title"); p.date = now();
        posts.put(p.id, p);
        return ok("data", m("id_img", p.id));
    }

    static Object timeline(Req r, User u, User only) {
        boolean follow = r.get("user_type").equals("follow");
        if (follow && u == null) return fail("1002", "PLEASE_LOGIN");
        List<Post> all = new ArrayList<>(posts.values());
        java.util.Collections.reverse(all);
        Gift g = GIFTS.get(0); // the gift a post offers
        return page(r, all.stream().filter(p -> (only == null || p.userId.equals(only.id)) && (!follow || u.following.contains(p.userId)) && visible(u, user(p.userId)) && filtered(r, user(p.userId)))
                .map(p -> {
                    Map<String, Object> c = card(user(p.userId));
                    c.putAll(m("user_uid", "", "id_img", p.id, "img", p.img, "title", p.title, "date", p.date, "like", p.likes.size(), "active_like", u != null && p.likes.contains(u.id) ? "1" : "0",
                            "commentNum", comments.values().stream().filter(x -> x.postId().equals(p.id)).count(), "gift_num", p.gifts.values().stream().mapToLong(Long::longValue).sum(),
                            "video", p.video, "videoImg", "", "videoState", "0", "gift_id", g.id(), "gift_icon", base(r) + "/files/gift_" + g.id() + ".png", "gift_name", g.name(), "gift_gold", g.gold(), "gift_isCartoon", "0"));
                    return c;
                }).toList());
    }

    /** The timeline filter: sex ("0" or "" all), user_type ("2" VJs, "1" users), user_city ("TH", "ZZ" the others), is_vip "1". */
    static boolean filtered(Req r, User x) {
        String sex = r.get("sex"), type = r.get("user_type"), city = r.get("user_city"), country = x.fields.getOrDefault("user_country", "").toUpperCase();
        return (sex.isEmpty() || sex.equals("0") || sex.equals(x.fields.get("user_sex"))) && (!type.equals("2") || x.vj) && (!type.equals("1") || !x.vj)
                && (city.isEmpty() || city.equals("TH") == country.equals("TH")) && (!r.get("is_vip").equals("1") || x.vip());
    }

    static Object like(Req r, User u) {
        Post p = posts.get(r.get("id_img"));
        if (p == null) return fail("1002", "POST_NOT_FOUND");
        boolean on = !r.get("is_like").equals("0");
        String order = "";
        if (on && p.likes.add(u.id)) { notice("like", u, user(p.userId), p.id, "liked your post"); if (!u.id.equals(p.userId)) order = notices.get(notices.size() - 1).id(); }
        if (!on) p.likes.remove(u.id);
        return ok("order_notification", order, "like", p.likes.size());
    }

    /** My PlayPlay lists: type_id 1 the clips I like, 3 the clips I bought. */
    static boolean mine(Req r, User u, Clip c) {
        return r.get("type_id").equals("3") ? c.buyers.contains(u.id) : c.likes.contains(u.id);
    }

    /** A series: the episodes one owner uploaded under the clip's title, oldest first, with the series' detail. */
    static Object series(Req r, User u) {
        Clip c = clips.get(r.get("vid"));
        if (c == null || c.removed) return fail("1002", "CLIP_NOT_FOUND");
        List<Clip> eps = episodes(c);
        @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>) clips(r, u, eps.stream())).get("data");
        for (int i = 0; i < rows.size(); i++) rows.get(i).putAll(m("ep_number", i + 1, "ui_sub_type", "playplay_serie_list"));
        return ok("data", m("detail", m("cnt_ep", eps.size(), "ep_state", "1", "last_ep", eps.get(eps.size() - 1).id, "video_title", c.title, "video_caption", c.caption, "video_des", c.caption,
                "path_cover_img_mobile", c.cover, "link_url", base(r) + "/PlayPlay/list_data_series_ep", "video_tag", ""), "ep", rows)); // no tags: the app parses a non-empty video_tag
    }

    static List<Clip> episodes(Clip c) {
        return clips.values().stream().filter(x -> !x.removed && x.ownerId.equals(c.ownerId) && java.util.Objects.equals(x.title, c.title)).sorted(Comparator.comparing((Clip x) -> Long.parseLong(x.id))).toList();
    }

    /** The home list's row for each series an operator added (its first episode's vid opens it), as the app's playplay_serie_list row reads it. */
    static Stream<Map<String, Object>> seriesRows(Req r) {
        return clips.values().stream().filter(c -> c.series && !c.removed).map(Social::episodes).distinct().map(eps -> {
            Clip c = eps.get(0);
            return m("ui_sub_type", "playplay_serie_list", "vid", c.id, "video_title", java.util.Base64.getEncoder().encodeToString(c.title.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    "path_cover_img_mobile", c.cover, "cnt_ep", eps.size(), "last_ep", eps.get(eps.size() - 1).id, "ep_state", "1", "cnt_view_num_show", 0);
        });
    }

    static boolean ended(Clip c) { return c.saleEnds != 0 && c.saleEnds < System.currentTimeMillis(); }

    /** The tip that a clip's tip button sends (an operator's setting). */
    static final long TIP_PRICE = 10;

    static Object clips(Req r, User u, Stream<Clip> s) {
        return page(r, s.map(c -> {
            Map<String, Object> x = card(user(c.ownerId));
            boolean open = c.price == 0 || u != null && (c.buyers.contains(u.id) || c.ownerId.equals(u.id));
            x.putAll(m("vid", c.id, "useridx_owner", c.ownerId, "video_title", c.title, "video_caption", java.util.Base64.getEncoder().encodeToString(String.valueOf(c.caption).getBytes(java.nio.charset.StandardCharsets.UTF_8)), "use_coins", c.price, "is_buy", c.price > 0 ? "1" : "0", "is_unlock", open ? "1" : "0",
                    "ui_sub_type", c.series ? "playplay_serie_list" : "playplay_list", "video_duration", "0", "cnt_share_to_chat", 0, "is_status", c.status != null ? c.status : ended(c) ? "5" : "1", "is_resell_status", ended(c) ? "1" : "0",
                    "video_expaire", c.saleEnds == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(c.saleEnds)),
                    "path_video_full", open ? c.file : "", "vdo_mobile", open ? c.file : "", "video_mobile", open ? c.file : "", "path_cover_img_mobile", c.cover, "path_cover_img", c.cover,
                    "cnt_like", c.likes.size(), "video_like_state", u != null && c.likes.contains(u.id) ? 1 : 0, "cnt_buy", c.buyers.size(), "cnt_view_num", 0, "cnt_view_num_show", 0,
                    "tip_price", TIP_PRICE, "tip_num", c.tips.size(), "isFollow", u != null && u.following.contains(c.ownerId) ? "1" : "0"));
            return x;
        }).toList(), "data_banner", List.of(), "data_banner_icon", List.of(), "is_show_call", "0");
    }

    /** Multipart uploads: files (photos, videos, logs) and the clip upload, which signs with chksum = md5(user_uid + hash salt). */
    static Object upload(Req r, String path) {
        byte[] file = r.files().values().iterator().next();
        String name = next() + "_" + r.get("file_name").replaceAll("[^A-Za-z0-9._-]", "");
        fileData.put(name.toLowerCase(), file);
        String url = base(r) + "/files/" + name.toLowerCase();
        if (!path.startsWith("/playplay/")) return m("code", "1001", "message", "OK", "full_url_name", url, "full_url_name_original", url, "full_url_ss_name", url);
        User u = byUid.get(r.get("user_uid"));
        if (u == null || u.session.isEmpty() || !r.get("chksum").equals(md5(r.get("user_uid") + StubServer.hashSalt))) return m("ret", "1002", "code", "CHECKSUM_ERR", "message", "CHECKSUM_ERR");
        Clip c = path.endsWith("app_edit_upload") ? clips.get(r.get("vid")) : new Clip();
        if (c == null || c.ownerId != null && !c.ownerId.equals(u.id)) return m("ret", "1002", "code", "CLIP_NOT_FOUND", "message", "CLIP_NOT_FOUND");
        if (c.id == null) {
            c.id = next(); c.ownerId = u.id; c.file = url; c.cover = url; clips.put(c.id, c);
            fans(u).forEach(f -> push(f.id, "type", "NEW_CLIP", "other_id", u.id, "message", u.name() + " posted a new clip", "image", u.fields.getOrDefault("user_logo", "")));
        } else if (r.files().containsKey("image")) { c.cover = url; c.status = null; } // an edit's new cover replaces the one the operator rejected
        if (r.p().containsKey("video_title")) c.title = r.get("video_title");
        if (r.p().containsKey("video_caption")) c.caption = r.get("video_caption");
        if (r.p().containsKey("use_coins")) c.price = Math.max(r.num("use_coins"), 0);
        if (r.num("sell_days") > 0) c.saleEnds = System.currentTimeMillis() + r.num("sell_days") * 86_400_000L;
        return m("ret", "1001", "code", "OK", "message", c.id);
    }
}
