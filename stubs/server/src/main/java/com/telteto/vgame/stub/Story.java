package com.telteto.vgame.stub;

import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.telteto.vgame.stub.StubServer.m;
import static com.telteto.vgame.stub.StubServer.md5;

/**
 * Stand-in for the interactive-story (chapter game) server that the app's story client (LpConfigKit, ApiClient) talks to
 * at the `url_story` setting: a plain game-content server. Its categories and chapters are what the game's operator
 * adds (`/story_admin/chapter`); a user signs in with the app's account, lists them, buys a paid chapter with the
 * app's coins and plays a free or bought one. Answers carry `code` "101" on success, as the client reads them.
 */
final class Story {
    record Chapter(String id, String category, String title, String description, long price, String pic, String video) {}

    static final Map<String, String> categories = new LinkedHashMap<>();
    static final Map<String, Chapter> chapters = new LinkedHashMap<>();
    /** The chapters each user (by user id) has bought. */
    static final Map<String, Set<String>> bought = new LinkedHashMap<>();

    /** The answer for a story route, or null when the path is none of the story server's. */
    static Object handle(Req r, String path) {
        if (path.equals("/story_admin/chapter")) return addChapter(r);
        if (!path.equals("/login/login_account") && !path.matches("/(getcategory|getchapter|gettreehistory|unlock_chapter)/.*")) return null;
        if (!r.get("validatekey").equals(md5(r.get("tssid") + "YOUR_VALIDATE_KEY"))) return m("ret", "1002", "code", "VALIDATEKEY_ERR", "msg", "VALIDATEKEY_ERR");
        User u = Api.user(r.get("user_id"));
        if (u == null || !path.startsWith("/login/") && !u.uid.equals(r.get("user_uid"))) return m("ret", "1002", "code", "USER_NOT_FOUND", "msg", "USER_NOT_FOUND");
        Set<String> mine = bought.computeIfAbsent(u.id, k -> new HashSet<>());
        switch (path) {
            case "/login/login_account":
                return m("ret", "1001", "code", "OK", "data", m("user_uid", u.uid, "account", r.get("account"), "user_id", u.id, "is_new_user", mine.isEmpty() ? "1" : "0"));
            case "/getcategory/tab": {
                List<Object> tabs = new ArrayList<>();
                categories.forEach((id, name) -> tabs.add(m("category_id", id, "category_name", name, "category_status", "1", "category_create", "", "category_update", "")));
                return ok("data", tabs);
            }
            case "/getchapter/get_chapter_list": {
                List<Object> list = new ArrayList<>();
                for (Chapter c : chapters.values()) {
                    if (!r.get("category_id").isEmpty() && !r.get("category_id").equals(c.category())) continue;
                    list.add(m("chapter_master_id", c.id(), "chapter_title", c.title(), "chapter_description", c.description(), "chapter_pic01", c.pic(), "chapter_pic02", c.pic(),
                            "chapter_video", c.video(), "chapter_is_buy", c.price() > 0 ? "1" : "0", "chapter_is_buy_price", String.valueOf(c.price()),
                            "chapter_already_buy", mine.contains(c.id()) ? "1" : "0", "chapter_tag", "", "chapter_percent_present", "0"));
                }
                return ok("data", list, "wallet", String.valueOf(u.coins));
            }
            case "/getchapter/check_chapter_sub_present":
            case "/getchapter/get_chapter_sub": {
                Chapter c = chapters.get(r.get("group_id"));
                if (c == null) return m("code", "104", "msg", "CHAPTER_NOT_FOUND");
                if (c.price() > 0 && !mine.contains(c.id())) return m("code", "106", "msg", "CHAPTER_LOCKED");
                if (path.endsWith("present")) return ok("data", m("first_state", "1", "now_state", "1"));
                return ok("data", List.of(m("chapter_master_id", c.id(), "sub_ct_index_key", "1", "sub_ct_name", c.title(), "sub_ct_video_url", c.video(), "sub_ct_type", "1",
                        "sub_ct_isnext", "0", "sub_ct_choise_is_buy", "0", "sub_ct_choise_is_buy_price", 0, "sub_ct_choise_already_buy", 0, "sub_ct_choise_list", List.of())));
            }
            case "/gettreehistory/get_chapter_history":
                return ok("present", "0", "data", List.of());
            case "/unlock_chapter/buy_unlock_chapter": {
                Chapter c = chapters.get(r.get("group_id"));
                if (c == null) return m("code", "104", "msg", "CHAPTER_NOT_FOUND");
                if (mine.contains(c.id())) return m("code", "105", "msg", "ALREADY_BOUGHT");
                if (u.coins < c.price()) return m("code", "106", "msg", "NOT_ENOUGH_COUPON");
                u.coins -= c.price();
                mine.add(c.id());
                return ok("data", c.id(), "wallet", String.valueOf(u.coins));
            }
            default:
                return m("code", "104", "msg", "NOT_SUPPORTED " + r.path());
        }
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> a = m("code", "101", "msg", "OK");
        a.putAll(m(kv));
        return a;
    }

    /** The operator's route (no app signature): a chapter (`title`, `price` in coins, `description`, `pic`, `video`) in a category (`category`, made when new). */
    static Object addChapter(Req r) {
        if (r.get("title").isBlank() || r.get("category").isBlank()) return Api.fail("1002", "TITLE_AND_CATEGORY_REQUIRED");
        String category = categories.entrySet().stream().filter(e -> e.getValue().equals(r.get("category"))).map(Map.Entry::getKey).findFirst().orElse(null);
        if (category == null) categories.put(category = String.valueOf(categories.size() + 1), r.get("category"));
        Chapter c = new Chapter(Api.next(), category, r.get("title"), r.get("description"), Math.max(r.num("price"), 0), r.get("pic"), r.get("video"));
        chapters.put(c.id(), c);
        return Api.ok("data", m("chapter_master_id", c.id(), "category_id", category));
    }
}
