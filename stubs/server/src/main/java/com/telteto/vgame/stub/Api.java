package com.telteto.vgame.stub;

import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;

import static com.telteto.vgame.stub.StubServer.m;

/** The HTTP endpoints and the in-memory state they work on. Callers hold the Api.class lock. */
final class Api {
    static final int PAGE = 20;

    static final class User {
        String id, uid, account, pwd, session = "", token = "", typeAccount = "cp", vipUntil = "", chatColor = "#ff4081", labor = "";
        long coins, income, spent;
        int exp;
        boolean vj, suspended;
        final Map<String, String> fields = new HashMap<>();
        final Set<String> following = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), chatBlocked = new LinkedHashSet<>(), viewers = new LinkedHashSet<>();
        String name() { return fields.getOrDefault("user_name", ""); }
        boolean vip() { return !vipUntil.isEmpty() && vipUntil.compareTo(now()) > 0; }
    }

    record Notice(String id, String type, String from, String to, String idImg, String detail, String date) {}
    record Gift(String id, String name, long gold, String icon) {}
    record Comment(String id, String postId, String userId, String[] text, String date) {}

    static final class Post {
        String id, userId, img, imgOriginal, title, date, video = "";
        final Set<String> likes = new LinkedHashSet<>();
        final Map<String, Long> gifts = new LinkedHashMap<>();
    }

    static final class Seat {
        int no;
        String userId = "", orderNo = "", status = "0", mute = "0", lock = "0";
    }

    static final class SeatOrder {
        String no, roomId, userId, kind, status = "wait";
        int seatNo;
        long coupon;
    }

    static final class Room {
        String id, ownerId, api, sock, liveType, roomType, typeLock = "0", pwd = "", ticketGift = "", topic = "", bgVoice = "", seatMode = "0", pin = "", pinProduct = "", pkId = "", pauseNo = "";
        long ticketNum, pool, each, received, start = System.currentTimeMillis();
        int levelChat; // the lowest level that may chat in the room, from the host's level_chat
        boolean ended, watermark;
        final Set<String> viewers = new LinkedHashSet<>(), everyone = new LinkedHashSet<>(), kicked = new LinkedHashSet<>(), claimed = new LinkedHashSet<>();
        final Map<String, String> viewIds = new HashMap<>();
        final Map<String, Long> senders = new LinkedHashMap<>();
        final List<Seat> seats = new ArrayList<>();
        /** The host's target gifts (gift id to the number aimed at), with each sender's count of them. */
        String targetTitle = "";
        final Map<String, Long> targets = new LinkedHashMap<>();
        final Map<String, Map<String, Long>> targetSenders = new LinkedHashMap<>();
    }

    static final class Pk {
        String id, roomA, roomB, status = "invite";
        int round = 1, roundTime = 300;
        long scoreA, scoreB, startedAt;
        final Map<String, Long> sendersA = new LinkedHashMap<>(), sendersB = new LinkedHashMap<>();
    }

    static final class Call {
        String id, caller, callee, type, state = "request", endType = "";
        long price, charged, started, ended, score, created = System.currentTimeMillis();
        boolean hiddenCaller, hiddenCallee;
    }

    static final class ChatRoom {
        String id, a, b, status = "0";
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, Integer> read = new HashMap<>();
        final Set<String> hidden = new LinkedHashSet<>(), deleted = new LinkedHashSet<>();
        String other(String me) { return me.equals(a) ? b : a; }
    }

    static final class Clip {
        String id, ownerId, title, caption, file, cover;
        String status; // the review status an operator set (/admin/clip; "6" a rejected cover), or null: on sale
        long price, saleEnds; // saleEnds: when the sell days run out (0: no end)
        boolean removed, series; // series: an episode of a series an operator added (/admin/series)
        final Set<String> likes = new LinkedHashSet<>(), buyers = new LinkedHashSet<>();
        final Map<String, Long> tips = new LinkedHashMap<>();
    }

    static final class Order {
        String no, userId, productId, state = "new";
        long point;
    }

    static Map<String, User> users, byUid, byAccount;
    static Map<String, Room> rooms;
    static Map<String, Pk> pks;
    static Map<String, Call> calls;
    static Map<String, ChatRoom> chats;
    static Map<String, Post> posts;
    static Map<String, Comment> comments;
    static Map<String, Clip> clips;
    static Map<String, Order> orders;
    static Map<String, SeatOrder> seatOrders;
    static Map<String, String> otps, sdkTickets;
    static Map<String, byte[]> fileData;
    static List<Notice> notices;
    static List<Map<String, Object>> reports, transfers, checkins;
    static List<String> randomPk;
    static List<Map<String, Object>> banners, ranks, games, announces, labors;
    static List<String[]> plays;
    static Map<String, String> liveGames, callGames;
    static Map<String, String[]> qrLogins;
    /** The operator's app settings (/admin/app): min_version, latest_version, update_url, closed (the message of a closed service). */
    static Map<String, String> appSettings;
    static List<Map<String, Object>> pushes;
    static long seq;
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final List<Gift> GIFTS = List.of(new Gift("1", "Rose", 1, ""), new Gift("2", "Heart", 5, ""),
            new Gift("3", "Cake", 20, ""), new Gift("4", "Car", 100, ""), new Gift("5", "Castle", 500, ""));
    static final Map<String, long[]> VIP = Map.of("1", new long[]{30, 300}, "2", new long[]{90, 800});
    static final Map<String, Long> PRODUCTS = Map.of("coin_100", 100L, "coin_500", 500L, "coin_1000", 1000L);

    record Route(boolean login, BiFunction<Req, User, Object> fn) {}

    static void reset() {
        users = new LinkedHashMap<>(); byUid = new HashMap<>(); byAccount = new HashMap<>();
        Story.categories.clear(); Story.chapters.clear(); Story.bought.clear();
        rooms = new LinkedHashMap<>(); pks = new HashMap<>(); calls = new LinkedHashMap<>(); chats = new LinkedHashMap<>();
        posts = new LinkedHashMap<>(); comments = new LinkedHashMap<>(); clips = new LinkedHashMap<>(); orders = new HashMap<>();
        seatOrders = new LinkedHashMap<>(); otps = new HashMap<>(); sdkTickets = new HashMap<>(); fileData = new HashMap<>();
        notices = new ArrayList<>(); reports = new ArrayList<>(); transfers = new ArrayList<>(); checkins = new ArrayList<>(); randomPk = new ArrayList<>(); pushes = new ArrayList<>();
        banners = new ArrayList<>(); ranks = new ArrayList<>(); games = new ArrayList<>(); announces = new ArrayList<>(); labors = new ArrayList<>(); plays = new ArrayList<>(); liveGames = new HashMap<>(); callGames = new HashMap<>(); qrLogins = new HashMap<>();
        seq = 100000;
        appSettings = new HashMap<>();
        for (Gift g : GIFTS) fileData.put("gift_" + g.id() + ".png", giftIcon(g.id()));
    }

    /** A gift's icon: a plain placeholder shipped with the stand-in (gifts/gift_<id>.png, one solid shape and colour a gift). */
    static byte[] giftIcon(String id) {
        try (java.io.InputStream in = Api.class.getResourceAsStream("/gifts/gift_" + id + ".png")) { return in.readAllBytes(); }
        catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
    }

    static String next() { return String.valueOf(++seq); }
    static final java.time.format.DateTimeFormatter DATE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static String now() { return java.time.LocalDateTime.now().format(DATE); }
    static String rnd() { return UUID.randomUUID().toString().replace("-", ""); }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("ret", "1001", "code", "OK");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> fail(String ret, String code) { return m("ret", ret, "code", code); }

    static Map<String, Object> page(Req r, List<?> all, Object... extra) {
        int p = Math.max(r.num("page"), 0), from = Math.min(p * PAGE, all.size());
        List<?> part = all.subList(from, Math.min(from + PAGE, all.size()));
        Map<String, Object> out = ok("isNull", part.isEmpty() ? "1" : "0", "page", p + 1, "data", part);
        out.putAll(m(extra));
        return out;
    }

    static void on(String path, boolean login, BiFunction<Req, User, Object> fn) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), new Route(login, fn));
    }

    static Object dispatch(Req r, boolean signed) {
        String path = r.path().toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        if (path.startsWith("/files/")) return fileData.getOrDefault(path.substring(7), new byte[0]);
        if (path.startsWith("/device_push/")) return takePushes(path.substring(13));
        if (path.startsWith("/account/")) return Account.handle(r, path.substring(9));
        if (path.startsWith("/license/")) return fail("1002", "LICENSE_REFUSED");
        if (path.startsWith("/admin/")) return Content.admin(r, path.substring(7));
        if (path.startsWith("/web/account_")) return Account.accountPage(r, path.substring(13));
        if (path.equals("/web/qr_login")) return Account.qrPage(r);
        if (path.startsWith("/web/")) return "<html><body><h3>" + r.path().substring(5).replaceAll("[^A-Za-z0-9_]", "") + "</h3></body></html>";
        if (!r.files().isEmpty()) return Social.upload(r, path);
        Object story = Story.handle(r, path); // the story server's routes (their own signature)
        if (story != null) return story;
        if (!signed) return fail("1002", "VALIDATEKEY_ERR");
        Route route = ROUTES.get(path);
        if (route == null) return fail("1004", "NOT_SUPPORTED " + r.path());
        if (!appSettings.getOrDefault("closed", "").isEmpty()) return fail("8004", appSettings.get("closed"));
        User me = session(r);
        if (me == null && stale(r) && !path.equals("/login/otherloginaccount") && !path.equals("/login/logout")) return fail("8001", "LOGIN_ON_OTHER_DEVICE");
        if (route.login() && me == null) return fail("1002", "PLEASE_LOGIN");
        if (me != null && (me.suspended || me.fields.getOrDefault("banned", "0").equals("1")) && !path.startsWith("/userinfo/suspend") && !path.startsWith("/login/") && !path.startsWith("/load/")) return fail("1002", "USER_ID_HAS_BEEN_BANNED");
        return route.fn().apply(r, me);
    }

    static User session(Req r) {
        User u = byUid.get(r.get("user_uid"));
        return u != null && !u.session.isEmpty() && u.session.equals(r.get("session_id")) ? u : null;
    }

    /** A request carrying a session id of a known user who has signed in again since (on another device). */
    static boolean stale(Req r) {
        User u = byUid.get(r.get("user_uid"));
        return u != null && !u.session.isEmpty() && !r.get("session_id").isEmpty() && !u.session.equals(r.get("session_id"));
    }

    static User user(String id) { return id == null ? null : users.get(id); }

    static User target(Req r, String... keys) {
        for (String k : keys) if (users.containsKey(r.get(k))) return users.get(r.get(k));
        return null;
    }

    static String base(Req r) { return r.base(); }
    static String socket(Req r, String ns) { return "http://" + r.host() + ":" + StubServer.sockets().port() + "/" + ns; }

    /** The fields every list item and profile about a user shows. */
    static Map<String, Object> card(User u) {
        Map<String, Object> c = m("user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""),
                "user_sex", u.fields.getOrDefault("user_sex", "0"), "user_birthday", u.fields.getOrDefault("user_birthday", "0"),
                "user_address", u.fields.getOrDefault("user_address", ""), "user_describe", u.fields.getOrDefault("user_describe", ""),
                "user_country", u.fields.getOrDefault("user_country", ""), "is_vip", u.vip() ? "1" : "0", "vip_rank", u.vip() ? "1" : "0",
                "vip_rank_image", "", "is_vj", u.vj ? "2" : "0", "state", u.fields.getOrDefault("state", u.session.isEmpty() ? "0" : "1"),
                "rating_star", "0", "user_level", level(u), "fans_num", fans(u).size(), "speak_language", u.fields.getOrDefault("preferred_language", ""),
                "user_gold", u.fields.getOrDefault("user_gold", "10"), "user_voice_gold", u.fields.getOrDefault("user_voice_gold", "5"),
                "is_call_vdo", "1", "is_user_call_vdo", u.fields.getOrDefault("is_user_call_vdo", "1"), "is_call_voice", "1", "is_user_call_voice", u.fields.getOrDefault("is_user_call_voice", "1"));
        Room live = liveRoom(u);
        c.put("room_id", live == null ? "" : live.id);
        c.put("is_live", live == null ? "0" : "1");
        return c;
    }

    static int level(User u) { return 1 + u.exp / 100; }
    static List<User> fans(User u) { return users.values().stream().filter(x -> x.following.contains(u.id)).toList(); }
    static boolean blockedEither(User a, User b) { return a.blocked.contains(b.id) || b.blocked.contains(a.id); }
    static Room liveRoom(User u) { return rooms.values().stream().filter(x -> !x.ended && x.ownerId.equals(u.id)).findFirst().orElse(null); }

    static void notice(String type, User from, User to, String idImg, String detail) {
        if (from != to) notices.add(new Notice(next(), type, from.id, to.id, idImg, detail, now()));
    }

    static boolean pay(User u, long amount) {
        if (amount < 0 || u.coins < amount) return false;
        u.coins -= amount;
        u.spent += amount;
        u.exp += (int) amount;
        return true;
    }

    /** Records a push the backend sends to a user's devices: the data fields MyFirebaseMessagingService reads. */
    static void push(String to, Object... data) {
        Map<String, Object> d = m(data);
        d.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        pushes.add(m("to", to, "data", d));
    }

    /** The pushes waiting for a user's device, handed over once (the push stand-in in the app fetches them). */
    static List<Object> takePushes(String to) {
        List<Object> out = new ArrayList<>();
        pushes.removeIf(p -> p.get("to").equals(to) && out.add(p.get("data")));
        return out;
    }

    static final Map<String, Object> NO_COINS = fail("1003", "Not enough coupons"); // the app shows "code" to the user

    static {
        Account.routes();
        Social.routes();
        Live.routes();
        Talk.routes();
        Content.routes();
    }
}
