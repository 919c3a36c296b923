/*
 * Answers the app's account requests: routes() pairs each path with a handler that reads the
 * request and may update the user's fields, coins, orders, check-ins, transfers or reports.
 * Sign-in takes two calls: handle() checks validatekey_v2 and the password or OTP, keeps the sent
 * imei in sdkTickets under the user id and returns skey() of that id; otherLogin() needs the same
 * imei, drops the ticket, and loginAnswer() issues a new session and token and passes the old
 * session to Sockets.forceLogout. Top-ups open an Order in payment() that topup() credits once,
 * after checking the checksum, purchaseState 0 and product.
 */
package com.telteto.vgame.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.telteto.vgame.stub.Api.Order;
import com.telteto.vgame.stub.Api.User;
import com.telteto.vgame.stub.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;
import static com.telteto.vgame.stub.StubServer.md5;

/** Start-up config, the login service, sessions, profiles and edits, coins, VIP, missions and reports. */
final class Account {
    /** The words the chat filters (the badword list the start-up config points at). */
    static final List<String> BAD_WORDS = List.of("spam", "scam");
    private static final String[] ADS = {"ads_home_trend", "ads_home_call", "ads_home_live", "ads_home_follow", "ads_chat_list", "ads_chat_sys",
            "ads_chat_call_list", "ads_center_button", "ads_filter", "ads_timeline_timeline", "ads_timeline_post", "ads_timeline_last", "ads_add_timeline",
            "ads_add_post", "ads_search", "ads_pp_list", "ads_profile_pp", "ads_me_level", "ads_me_ranking", "ads_me_blacklist", "ads_me_follow",
            "ads_supporter", "ads_end_live", "ads_end_call", "ads_wait_call"};

    static void routes() {
        on("/Load/update", false, (r, u) -> load(r));
        on("/Load/badword", false, (r, u) -> ok("word", BAD_WORDS));
        on("/Login/OtherLoginAccount", false, (r, u) -> otherLogin(r));
        on("/api_login", true, (r, u) -> qrLogin(r, u));
        on("/Login/Logout", false, (r, u) -> logout(r, u));
        on("/Login/send_online", true, (r, u) -> { u.fields.put("state", "1"); return online(u); });
        on("/Push/unload", false, (r, u) -> u == null ? fail("1002", "PLEASE_LOGIN") : ok());
        on("/Userinfo/suspend", true, (r, u) -> ok("data", m("user_id", u.id, "message", "Suspend account " + u.name() + "?", "login_type", List.of(m("type", u.typeAccount)))));
        on("/Userinfo/suspend_confirm", true, (r, u) -> { u.suspended = true; u.session = ""; return ok(); });
        on("/Userinfo/suspend_cancel", false, (r, u) -> suspendCancel(r));
        on("/Userinfo/deleteSendLog", true, (r, u) -> ok());
        on("/Userinfo/getUserDetailinfo", false, (r, u) -> detail(r, u, target(r, "user_id")));
        on("/Userinfo/getUserDetailinfo_v2", false, (r, u) -> detail(r, u, target(r, "other_user_id", "user_id")));
        on("/Userinfo/personalCenter", true, (r, u) -> ok("data", person(r, u)));
        on("/Userinfo/Money", true, (r, u) -> ok("balance", u.coins, "data", m("balance", u.coins)));
        on("/Userinfo/MyMoney", true, (r, u) -> ok("res", "1001", "data", m("balance", u.coins, "user_gold", u.income, "is_vj", u.vj ? "2" : "0", "user_name", u.name(), "state", "1", "vip_rank", u.vip() ? "1" : "0")));
        on("/Userinfo/level", true, (r, u) -> ok("data", m("user_level", level(u), "user_exp", u.exp, "exp_next", level(u) * 100, "load_start", u.exp % 100, "load_end", 100, "level_description", "Level " + level(u))));
        on("/Userinfo/setUserState", true, (r, u) -> { u.fields.put("state", r.get("state")); return ok(); });
        on("/Userinfo/submitFeed", true, (r, u) -> r.get("content").isBlank() ? fail("1002", "Please enter your feedback") : report(u, "feedback", "", r.get("content")));
        on("/Userinfo/complaint", true, (r, u) -> complaintForm(r, u));
        on("/Userinfo/submitComplaint", true, (r, u) -> target(r, "user_id") == null ? fail("1002", "USER_NOT_FOUND") : report(u, r.get("complaintType"), r.get("user_id"), r.get("pic") + " " + r.get("vid")));
        on("/Userinfo/ban_user", true, (r, u) -> target(r, "user_id") == null ? fail("1002", "USER_NOT_FOUND") : report(u, "ban", r.get("user_id"), r.get("remark")));
        on("/Userinfo/screenshot_save", true, (r, u) -> { if (r.get("order_no").equals("cw" + u.id)) u.fields.remove("capture_warning"); return report(u, "screenshot", "", r.get("order_no") + " " + r.get("note")); });
        on("/Userinfo/getUserIdentifityinfo", true, (r, u) -> ok("isNull", "0", "data", List.of(m("title", "Photo", "indentType", "1", "state", u.fields.getOrDefault("auth_state", "1"), "content", "", "img", u.fields.getOrDefault("auth_img", "")))));
        for (String p : new String[]{"/Userinfo/submitIdentifityInfo", "/Userinfo/submitVideoIdentifityInfo", "/Userinfo/submitVideoImgIdentifityInfo", "/Userinfo/submitLogoIdentifityInfo"})
            on(p, true, (r, u) -> { if (r.get("img").isEmpty()) return fail("1002", "NO_IMAGE"); u.fields.put("auth_img", r.get("img")); u.fields.put("auth_state", "2"); if (p.contains("Logo")) u.fields.put("user_logo", r.get("img")); return ok(); });
        on("/Userinfo/labor_list", true, (r, u) -> ok("data", labors));
        on("/Userinfo/edit_labor", true, (r, u) -> { if (Content.labor(r.get("labor_id")) == null) return fail("1002", "LABOR_NOT_FOUND"); u.labor = r.get("labor_id"); return ok(); });
        // the app's call prices carry two more digits ("00" appended): 10 coins a minute is "1000"
        on("/Userinfo/list_call_time", true, (r, u) -> ok("code", "success", "data", m("state", u.fields.getOrDefault("state", "1"), "state_start", u.fields.getOrDefault("start_time", "00:00"), "state_end", u.fields.getOrDefault("end_time", "23:59"),
                "data_voice", m("is_call_voice", "1", "is_user_call_voice", u.fields.getOrDefault("is_user_call_voice", "1"), "user_voice_gold", u.fields.getOrDefault("user_voice_gold", "5") + "00", "min_time", "100", "max_time", "6000", "voice_gold_flat", "0", "voice_gold_flat_minute", "0"),
                "data_vdo", m("is_call_vdo", "1", "is_user_call_vdo", u.fields.getOrDefault("is_user_call_vdo", "1"), "user_gold", u.fields.getOrDefault("user_gold", "10") + "00", "min_time", "100", "max_time", "6000", "gold_flat", "0", "gold_flat_minute", "0"),
                "data_label", m("is_call_label", "0", "is_user_call_label", u.fields.getOrDefault("is_user_call_label", "0"), "type_call_label", u.fields.getOrDefault("type_call_label", "0"), "user_label_gold", labelGold(u), "min_time", "100", "max_time", "6000"))));
        on("/Userinfo/editCallTime", true, (r, u) -> {
            if (r.get("type_call").equals("3")) { // the four label prices joined with "|", which the app sends after each voice price too
                if (!r.get("calltime").matches("[1-9]\\d{2,}(\\|[1-9]\\d{2,}){3}")) return fail("1002", "PRICE_INVALID");
                u.fields.put("user_label_gold", r.get("calltime"));
                u.fields.put("type_call_label", r.get("type_call_label")); // the layout (1 vertical, 2 horizontal) the prices were sent with
                return ok();
            }
            if (r.num("calltime") < 100) return fail("1002", "PRICE_INVALID");
            u.fields.put(r.get("type_call").equals("2") ? "user_voice_gold" : "user_gold", String.valueOf(r.num("calltime") / 100));
            return ok();
        });
        on("/Userinfo/list_chat_price", true, (r, u) -> ok("data", m("is_chat_open", "1", "data_chat", m("chat_message", u.fields.getOrDefault("chat_message", "0"), "chat_voice", u.fields.getOrDefault("chat_voice", "0"),
                "chat_img", u.fields.getOrDefault("chat_img", "0"), "chat_vdo", u.fields.getOrDefault("chat_vdo", "0"),
                "chat_message_min", "0", "chat_voice_min", "0", "chat_img_min", "0", "chat_vdo_min", "0", "chat_message_max", "100", "chat_voice_max", "100", "chat_img_max", "100", "chat_vdo_max", "100"))));
        on("/Userinfo/edit_chat_price", true, (r, u) -> {
            String[] keys = {"chat_message", "chat_voice", "chat_img", "chat_vdo"};
            int type = r.num("type");
            if (type < 1 || type > 4) return fail("1002", "TYPE_INVALID");
            if (!r.get("price").trim().matches("\\d+") || r.num("price") > 100) return fail("1002", "PRICE_INVALID");
            u.fields.put(keys[type - 1], String.valueOf(r.num("price")));
            return ok();
        });
        String[][] edits = {{"/Userinfo/editNickName", "nickname", "user_name"}, {"/Userinfo/editSex", "sex", "user_sex"}, {"/Userinfo/editBirthday", "birthday", "user_birthday"},
                {"/Userinfo/editDescribe", "describe", "user_describe"}, {"/Userinfo/edit_detail_describe", "detail_describe", "user_detail_desc", "birthday", "user_birthday"},
                {"/Userinfo/editHigh", "user_high", "user_high"}, {"/Userinfo/editWeight", "user_weight", "user_weight"}, {"/Userinfo/editShape", "user_shape", "user_shape"},
                {"/Userinfo/editEducation", "user_education", "user_education"}, {"/Userinfo/editPosition", "position", "user_profession"},
                {"/Userinfo/editInterests", "user_interests", "user_interests"}, {"/Userinfo/editStatus", "user_status", "user_status"}, {"/Userinfo/editIsDrink", "is_drink", "is_drink"},
                {"/Userinfo/editIsSmoking", "is_smoking", "is_smoking"}, {"/Userinfo/editIsChildren", "is_children", "is_children"}, {"/Userinfo/editLust", "user_lust", "user_lust"},
                {"/Userinfo/editPreferred_language", "preferred_language", "preferred_language"}, {"/Userinfo/editAddress", "address", "user_address", "user_address", "user_address"},
                {"/userinfo/edit_notification", "is_notification", "is_notification"},
                {"/userinfo/edit_is_location", "is_location", "is_location"}, {"/Userinfo/editPolice_hide", "is_hide", "is_hide"},
                {"/Userinfo/edit_state_time", "start_time", "start_time", "end_time", "end_time"},
                {"/Userinfo/edit_lover_rank", "is_lover_rank", "is_lover_rank"}};
        for (String[] e : edits) on(e[0], true, (r, u) -> edit(r, u, e));
        // the VJ's chat-level dialog closes on the code "success"
        on("/Userinfo/editLevel_chat_pm", true, (r, u) -> {
            Object a = edit(r, u, new String[]{"", "level_chat_pm", "level_chat_pm"});
            return "1001".equals(((Map<?, ?>) a).get("ret")) ? ok("code", "success", "data", m("level_chat_pm", r.get("level_chat_pm"))) : a;
        });
        // each call-type switch (type_call 1 video, 2 voice, 3 label) keeps its own flag
        on("/Userinfo/edit_type_call", true, (r, u) -> edit(r, u, new String[]{"", "type_call", "type_call", "is_data", Map.of("2", "is_user_call_voice", "3", "is_user_call_label").getOrDefault(r.get("type_call"), "is_user_call_vdo")}));
        on("/Userinfo/edit_is_vip_show", true, (r, u) -> vipEdit(r, u, "is_vip_show"));
        on("/Userinfo/edit_hide_profile", true, (r, u) -> vipEdit(r, u, "is_hide_profile"));
        on("/VIP/editChatColor", true, (r, u) -> { if (!u.vip()) return fail("1002", "You are not VIP"); u.chatColor = r.get("chat_color"); return ok(); });
        on("/Userinfo/edit_vip_rank", true, (r, u) -> vipEdit(r, u, "is_vip_rank"));
        on("/Userinfo/edit_vip_rank_show", true, (r, u) -> vipEdit(r, u, "choose_id"));
        on("/VIP/getVIPConfig", true, (r, u) -> ok("data", m("vip_rank", u.vip() ? "1" : "0", "is_vip_rank", u.fields.getOrDefault("is_vip_rank", "0"), "vip_rank_expire", u.vipUntil, "is_vip_show", u.fields.getOrDefault("is_vip_show", "1"), "is_lover_rank", u.fields.getOrDefault("is_lover_rank", "0")),
                "data_vip", VIP.entrySet().stream().sorted(Map.Entry.comparingByKey()).map(e -> m("vip_id", e.getKey(), "vip_name", e.getValue()[0] + " days", "vip_day", e.getValue()[0], "vip_price", e.getValue()[1])).toList(),
                "data_chat_color", List.of("#ff4081", "#3f51b5"), "data_vip_description", List.of(), "data_rank_choose", List.of()));
        on("/VIP/BuyVIP", true, (r, u) -> buyVip(r, u));
        on("/Userinfo/mission", true, (r, u) -> ok("data", m("ads_mission", mission(u), "ads_live", mission(u, "Watch a live of a VJ you follow"), "ads_profile", mission(u, "Be recommended by a VJ"),
                "exp_watch_live", m("title", "Watch live", "description", "", "exp_per_day", 100, "exp_rate_hour", "10", "exp_limit_per_day", "100"),
                "exp_watch_clip", m("title", "Watch clips", "description", "", "exp_per_day", 100, "exp_rate_hour", "10", "exp_limit_per_day", "100"))));
        on("/Userinfo/get_exp", true, (r, u) -> ok("data", m("exp_per_day", 100, "exp_rate_hour", "10", "exp_limit_per_day", "100")));
        on("/AdMob/admob_pre", true, (r, u) -> ok("data", mission(u)));
        on("/AdMob/admob_start", true, (r, u) -> {
            if (adViews(u) >= AD_VIEWS_PER_DAY) return fail("1002", "LIMIT_PER_DAY");
            String no = next(); u.fields.put("admob_order", no); return ok("data", m("order_no", no, "ctime", now()));
        });
        on("/AdMob/admob_result_end", true, (r, u) -> {
            if (!r.get("order_no").equals(u.fields.remove("admob_order"))) return fail("1002", "ORDER_NOT_FOUND");
            u.exp += 10;
            u.fields.put("admob_views", today() + " " + (adViews(u) + 1));
            return ok("data", m("order_no", r.get("order_no"), "count_per_day", adViews(u), "get_coupon_limit_per_day", AD_VIEWS_PER_DAY, "balance", u.coins, "admob_next_datetime", ""));
        });
        on("/Reward/getCheckIn", true, (r, u) -> {
            int streak = streak(u), done = streak == 0 ? 0 : (streak - 1) % 7 + 1; // the days of the current seven-day cycle checked in
            List<String> days = checkins.stream().filter(c -> c.get("user_id").equals(u.id)).map(c -> (String) c.get("day")).sorted().toList();
            Map<String, Object> cycle = m("start_date", streak == 0 ? today() : java.time.LocalDate.parse(days.get(days.size() - 1)).minusDays(done - 1).toString(),
                    "is_continue", streak > 0 ? 1 : 0, "last_checkin", days.isEmpty() ? "" : days.get(days.size() - 1));
            for (int d = 1; d <= 7; d++) cycle.putAll(m("day" + d, d <= done && !(done == 7 && !days.get(days.size() - 1).equals(today())) ? "1" : "0", "coupon" + d, String.valueOf(CHECKIN_COINS[d - 1])));
            return ok("data", List.of(cycle));
        });
        on("/Reward/CheckIn", true, (r, u) -> {
            String day = today();
            if (checkins.stream().anyMatch(c -> c.get("user_id").equals(u.id) && c.get("day").equals(day))) return fail("1002", "You have already checked in today");
            int streak = streak(u);
            checkins.add(m("user_id", u.id, "day", day));
            u.exp += 10;
            u.coins += CHECKIN_COINS[streak % 7]; // the reward of the cycle's next day
            return ok("balance", u.coins);
        });
        on("/Transfer/give_coupon", true, (r, u) -> giveCoupon(r, u));
        on("/Userinfo/history_transfer_list", true, (r, u) -> page(r, transfers.stream().filter(t -> t.get("to").equals(u.id))
                .map(t -> { User o = user((String) t.get("from")); Map<String, Object> c = card(o); c.putAll(m("id", t.get("id"), "ctime", t.get("ctime"), "coupon_receive", t.get("amount"), "is_confirm", "1")); return c; }).toList()));
        // the app lists the products and opens an order through either path (InAppSDK lists through pre_topup and orders
        // through inapp_order, InAppDialog and PayDialog the other way round): a request with a product_id opens an order
        on("/Payment/pre_topup", true, (r, u) -> payment(r, u));
        on("/Payment/inapp_order", true, (r, u) -> payment(r, u));
        on("/Payment/topup", true, (r, u) -> topup(r, u));
        on("/Payment/cancel", true, (r, u) -> {
            Order o = orders.get(r.get("order_no"));
            if (o == null || !o.userId.equals(u.id) || !o.state.equals("new")) return fail("1002", "ORDER_NOT_FOUND");
            o.state = "cancel";
            return ok();
        });
    }

    static Object load(Req r) {
        String b = base(r);
        Map<String, Object> urls = m("url_socket", socket(r, "chat"), "api_channel_login", b + "/account/channels", "api_login_fb", b + "/account/social",
                "api_login_gg", b + "/account/social", "api_login_ap", b + "/account/social", "api_login_cp", b + "/account/login", "api_login_ml", b + "/account/login",
                "api_login_wn", b + "/account/login", "api_register_cp", b + "/account/register", "api_register_wn", b + "/account/register", "api_register_ml", b + "/web/account_register",
                "api_forgotpass_cp", b + "/account/forgot", "api_forgotpass_wn", b + "/web/account_forgot", "api_forgotpass_otp_cp", b + "/account/otp", "api_forgotpass_otp_ml", b + "/web/account_forgot",
                "api_otp_cp", b + "/account/otp", "api_upload_app", b + "/upload/app", "api_upload_log", b + "/upload/log", "api_upload_img_chat_app", b + "/upload/chat_img",
                "api_upload_vdo_chat_app", b + "/upload/chat_vdo", "url_api_live", b, "url_api_gift", b, "url_api_call", b, "url_api_login", b, "url_api_playplay", b,
                "url_message_log", b + "/Userinfo/message_log");
        for (String w : new String[]{"web_policy", "web_debit", "web_lover", "web_diary", "web_feedback_child", "web_faq", "web_vip_rank", "web_share_profile", "web_share_live",
                "web_share_playplay", "web_vj_agreement", "web_live_agreement", "web_rule", "web_how_block", "web_buy_ticket", "web_target_live", "contact_register_vj",
                "age_restricted_content", "web_expense_playplay", "images_call", "images_transfer_coupon"})
            urls.put(w, b + "/web/" + w);
        urls.put("tips_child_text", "");
        Map<String, Object> admob = m();
        for (String a : ADS) admob.put(a, "0");
        Map<String, Object> config = m("is_sendlog", "0", "gift_list_amount", "1,5,10", "is_menu_loveplay", "1", "lock_room_coupon_min", "1", "lock_room_coupon_max", "1000",
                "lock_room_amount_max", "100", "is_button_search", "1", "is_button_game", "0", "is_button_live_user", "1", "type_live", "0", "is_button_live_lock", "1",
                "is_exchange_coupon", "1", "is_game_call", Content.games("1").isEmpty() ? "0" : "1", "is_game_live", "0", "is_checkin_open", "1", "is_menu_mission", "1", "background_connect", "0",
                "limit_text_post", "500", "send_check_room", "60", "send_check_online", "60", "system_is_call", "0", "is_block_chat", "1", "is_beauty_open", "0",
                "is_start_profile", "0", "sensitive_mode", m("title", "", "live", "0", "upload_pp", "0", "post_timeline", "0"), "show_type_doll", "0", "lasttime_notify", Social.lastSupporter(byUid.get(r.get("user_uid"))),
                "min_playplay_clip", "100", "max_playplay_clip", "10000", "sell_days_playplay", "7|15|30", "sell_days_default_playplay", "30", "playplay_clip_upload_max", "10",
                "is_upload_playplay", "1", "is_button_gamelive", "0", "admob_banner_insert", "0", "admob_banner_series_insert", "0", "data_admob", admob,
                "is_admob_banner_open", "0", "is_admob_profile_open", "0", "is_ss_permission", "0", "check_time_vj_random", "0", "vj_random_limit_per_day", "0",
                "check_first_time_vj_random", "0", "is_upload_lock_playplay", "1", "upload_max_limit_playplay", "100", "data_chat_sugg", List.of("Hi!", "Hello, how are you?", "Nice to meet you", "Shall we have a video call?", "Thanks for the chat"),
                "kyc_required", m("live", "0", "chat", "0", "upload_pp", "0", "post_timeline", "0"), "is_disable_connect_rc", "0", "is_use_rc_or_socket", "1", "is_pop_url", "0");
        Map<String, Object> answer = ok("clean_domain", b, "data_url", urls, "data_config", config, "data_app", m("version", appSettings.getOrDefault("latest_version", r.get("version")), "url", appSettings.getOrDefault("update_url", b + "/web/app_update"), "v_num", "", "version_review", ""),
                "data_rank", Content.dataRank(), "data_agora", m("appId", "", "appCertificate", ""), "data_rc", m("AppKey", "", "naviServer", "", "FileServer", "", "area_code", 0),
                "data_badword", m("badword_key", "1", "badword_url", b + "/Load/badword"), "data_rating_star", m("star_key", "", "data", List.of()), "data_contact_us", List.of(m("name", "LINE", "logo", "", "url", b + "/web/contact_line")),
                "data_level", m("level_key", "levels-10", "data", levelBands()), "data_license", m("license_ar_key", "", "license_ar_url", "", "license_ar_faceunity_key", "1", "license_ar_faceunity_url", b + "/license/faceunity"));
        // an app older than the operator's minimum version must update (8002), one older than the latest may (8003)
        if (older(r.get("version"), appSettings.get("min_version"))) answer.putAll(m("ret", "8002", "code", "Version " + appSettings.get("min_version") + " is required. Please update the app."));
        else if (older(r.get("version"), appSettings.get("latest_version"))) answer.putAll(m("ret", "8003", "code", "Version " + appSettings.get("latest_version") + " is out. Update now?"));
        // a capture warning the operator put on the user (/admin/user) stands until the user answers it (/Userinfo/screenshot_save)
        User u = byUid.get(r.get("user_uid")); // the start-up config is asked without the session
        if (u != null && !u.fields.getOrDefault("capture_warning", "").isEmpty())
            answer.put("data_warning", m("order_no", "cw" + u.id, "title", "Screen capture", "topic", u.fields.get("capture_warning"), "detail", "A capture of a protected screen was recorded.",
                    "more", "Questions: Help Center", "default_note", "I understand"));
        return answer;
    }

    /** Whether the dotted version is below the other (none set: no). */
    static boolean older(String version, String than) {
        if (than == null || than.isBlank()) return false;
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0, y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** The level table the app shows its badges from: bands of ten levels of the stand-in's rule (Api.level), with no art. */
    static List<Object> levelBands() {
        List<Object> bands = new ArrayList<>();
        for (int i = 1; i <= 5; i++) bands.add(m("level_id", String.valueOf(i), "min", i * 10 - 9, "max", i * 10, "bg", "", "img", ""));
        return bands;
    }

    /** The login service (JSON bodies): login, register, forgot password, OTP and the login-method list. */
    static Object handle(Req r, String action) {
        if (action.equals("channels")) return m("codeCountry", "TH", "array_login_android", List.of(m("type", "sc"), m("type", "ml"), m("type", "gg")));
        Map<String, String> j = new TreeMap<>();
        try {
            JsonNode n = StubServer.JSON.readTree(r.body());
            n.fields().forEachRemaining(e -> j.put(e.getKey(), e.getValue().asText()));
        } catch (Exception e) { return sdkFail("BAD_JSON"); }
        if (!j.getOrDefault("validatekey_v2", "").equals(StubServer.joinValues(j, "validatekey_v2", "tssid", "country"))) return sdkFail("VALIDATEKEY_ERR");
        String acc = j.getOrDefault("acc_name", "").trim().toLowerCase();
        if (acc.isEmpty()) return sdkFail("ACCOUNT_EMPTY");
        User u = byAccount.get(acc);
        switch (action) {
            case "otp" -> {
                if (!StubServer.apiSecret.equals(j.get("Key"))) return sdkFail("KEY_ERR");
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                otps.put(acc, code);
                System.out.println("[stub sms] OTP for " + acc + ": " + code);
                return m("code", "1101", "message", "OTP sent", "SKey", skey(j.get("acc_name")));
            }
            case "register", "forgot" -> {
                if (!StubServer.apiSecret.equals(j.get("Key"))) return sdkFail("KEY_ERR");
                if (action.equals("register") == (u != null)) return sdkFail(u != null ? "ACCOUNT_EXISTS" : "ACCOUNT_NOT_FOUND");
                if (j.getOrDefault("password", "").length() != 32 || !j.get("password").equals(j.get("confirmpassword"))) return sdkFail("PASSWORD_MISMATCH");
                if (j.containsKey("otp") ? !j.get("otp").equals(otps.get(acc)) : action.equals("forgot") || !j.getOrDefault("email", "").contains("@")) return sdkFail("OTP_INVALID");
                otps.remove(acc);
                if (u == null) u = newUser(acc, j.getOrDefault("account_type", "cp"), j.getOrDefault("email", ""));
                u.pwd = j.get("password");
                return sdkOk(u, j);
            }
            case "login" -> {
                if (u == null || !u.pwd.equals(j.get("password"))) return sdkFail("ACCOUNT_OR_PASSWORD_INCORRECT");
                return sdkOk(u, j);
            }
            default -> { return sdkFail("LOGIN_TYPE_NOT_AVAILABLE"); }
        }
    }

    static User newUser(String acc, String type, String email) {
        User u = new User();
        u.id = next(); u.uid = rnd(); u.account = acc; u.typeAccount = type;
        u.fields.put("user_name", acc);
        u.fields.put("email", email);
        users.put(u.id, u); byUid.put(u.uid, u); byAccount.put(acc, u);
        return u;
    }

    /**
     * The e-mail sign-up and forgot-password web pages the login screen opens (account_register, account_forgot): a
     * plain form that posts back to the same page; the forgot page sends its code first (printed like the OTP).
     */
    static Object accountPage(Req r, String which) {
        String acc = r.get("acc_name").trim().toLowerCase(), msg = "";
        if (!r.body().isEmpty()) {
            User u = byAccount.get(acc);
            String pw = r.get("password");
            if (which.equals("forgot") && r.get("action").equals("otp")) {
                if (u == null) msg = "ACCOUNT_NOT_FOUND";
                else { otps.put(acc, String.format("%06d", new java.util.Random().nextInt(1000000))); System.out.println("[stub sms] OTP for " + acc + ": " + otps.get(acc)); msg = "Code sent"; }
            } else if (pw.isEmpty() || !pw.equals(r.get("confirmpassword"))) msg = "PASSWORD_MISMATCH";
            else if (which.equals("register")) {
                if (!acc.contains("@")) msg = "EMAIL_INVALID";
                else if (u != null) msg = "ACCOUNT_EXISTS";
                else { newUser(acc, "ml", acc).pwd = md5(pw); msg = "Registered: sign in as " + acc; }
            } else if (u == null || otps.get(acc) == null || !otps.get(acc).equals(r.get("otp").trim())) msg = "OTP_INVALID";
            else { otps.remove(acc); u.pwd = md5(pw); msg = "Password changed: sign in as " + acc; }
        }
        String h = r.path().replace("\"", "");
        StringBuilder f = new StringBuilder("<html><body><h3>" + (which.equals("register") ? "Sign up" : "Forgot password") + "</h3><p id=\"msg\">" + msg.replace("<", "") + "</p>");
        if (which.equals("forgot")) f.append("<form method=\"post\" action=\"").append(h).append("\"><input name=\"acc_name\" placeholder=\"e-mail\"><input type=\"hidden\" name=\"action\" value=\"otp\"><button>Send code</button></form>");
        f.append("<form method=\"post\" action=\"").append(h).append("\"><input name=\"acc_name\" placeholder=\"e-mail\">");
        if (which.equals("forgot")) f.append("<input name=\"otp\" placeholder=\"code\">");
        return f.append("<input type=\"password\" name=\"password\"><input type=\"password\" name=\"confirmpassword\"><button>OK</button></form></body></html>").toString();
    }

    /** The QR sign-in page another screen (a web browser) shows: its code, to be scanned by a signed-in app, and whom it is signed in as. */
    static Object qrPage(Req r) {
        String[] q = qrLogins.get(r.get("sessionid"));
        if (q != null) return "<html><body><h3>QR login</h3><p>" + (q[2].isEmpty() ? "waiting" : "signed in as " + user(q[2]).name().replace("<", "")) + "</p></body></html>";
        String sid = rnd(), skey = rnd();
        qrLogins.put(sid, new String[]{sid, skey, ""});
        String payload = "{\"type\":\"qrlogin\",\"app_flag\":\"cp\",\"sessionid\":\"" + sid + "\",\"socket_skey\":\"" + skey + "\"}";
        return "<html><body><h3>QR login</h3><p id=\"code\">" + qrCode(payload) + "</p><a href=\"?sessionid=" + sid + "\">status</a></body></html>";
    }

    /** The QR payload as the app's scanner decodes it (CryptoUtil: AES/ECB/PKCS5, the key padded to 32 with "0", upper hex). */
    static String qrCode(String payload) {
        try {
            String key = (StubServer.qrKey + "0".repeat(32)).substring(0, 32);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            return java.util.HexFormat.of().withUpperCase().formatHex(c.doFinal(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The app's qrLoginUrl (/api_login): a signed-in user confirms a QR sign-in code, which signs that page in as the user. */
    static Object qrLogin(Req r, User u) {
        String[] q = qrLogins.get(r.get("sessionid"));
        if (q == null || !q[1].equals(r.get("socket_skey")) || !q[2].isEmpty()) return fail("1002", "QR_CODE_INVALID");
        if (!u.id.equals(r.get("user_id"))) return fail("1002", "USER_NOT_FOUND");
        q[2] = u.id;
        return ok();
    }

    /** What the app's login tasks check: trim(SKey) == md5(md5(apiSecret + "|" + userid)). */
    static String skey(String userid) { return md5(md5(StubServer.apiSecret + "|" + userid)); }

    static Map<String, Object> sdkFail(String msg) { return m("code", "1102", "message", msg); }

    static Map<String, Object> sdkOk(User u, Map<String, String> j) {
        sdkTickets.put(u.id, j.getOrDefault("imei", ""));
        return m("code", "1101", "message", "OK", "userid", u.id, "SKey", skey(u.id), "type_account", u.typeAccount, "ref_account", u.account,
                "my_name", u.name(), "name", u.name(), "image", u.fields.getOrDefault("user_logo", ""), "email", u.fields.getOrDefault("email", ""), "coupou", u.coins, "coin", u.coins);
    }

    static Object otherLogin(Req r) {
        User u = user(r.get("account"));
        String imei = sdkTickets.get(r.get("account"));
        if (u == null || imei == null || !imei.equals(r.get("imei"))) return fail("1002", "LOGIN_FIRST");
        sdkTickets.remove(u.id);
        if (u.suspended) return m("ret", "1007", "code", "ACCOUNT_SUSPENDED", "data", m("user_uid", u.uid));
        boolean fresh = u.session.isEmpty() && u.token.isEmpty();
        if (!r.get("my_name").isEmpty() && u.name().equals(u.account)) u.fields.put("user_name", r.get("my_name"));
        if (!r.get("logo").isEmpty() && !u.fields.containsKey("user_logo")) u.fields.put("user_logo", r.get("logo"));
        return loginAnswer(u, fresh);
    }

    static Map<String, Object> loginAnswer(User u, boolean fresh) {
        String old = u.session;
        u.session = rnd();
        if (!old.isEmpty()) Sockets.forceLogout(u.id, old);
        u.token = u.id + "@" + rnd(); // also the IM token: the IM stand-in connects the user named before the '@'
        u.fields.put("state", "1");
        return ok("url_captcha", "", "data", m("user_uid", u.uid, "user_id", u.id, "user_name", u.name(), "user_logo", u.fields.getOrDefault("user_logo", ""), "user_phone", "",
                "user_auth", auth(u), "is_vip", u.vip() ? "1" : "0", "vip_rank", u.vip() ? "1" : "0", "is_vj", u.vj ? "2" : "0", "session_id", u.session,
                "token", u.token, "is_new_user", fresh ? "1" : "0", "is_show_captcha", "0", "is_get_recommend_follow", "0"));
    }

    static Object suspendCancel(Req r) {
        User u = byUid.get(r.get("user_uid"));
        if (u == null || !u.suspended) return fail("1002", "USER_NOT_FOUND");
        u.suspended = false;
        return loginAnswer(u, false);
    }

    /** The heartbeat hands out the announcements shown now; check_announce names that list, so the app re-caches it when it changes. Its lasttime_notify is the user's newest supporter's time (the bell's dot). */
    static Object online(User u) {
        List<Map<String, Object>> shown = Content.shownAnnounces();
        String mark = shown.isEmpty() ? "0" : String.join(",", shown.stream().map(x -> String.valueOf(x.get("id"))).toList());
        return ok("check_announce", mark, "data", List.of(), "data_announce", shown, "data_vj_random", List.of(), "lasttime_notify", Social.lastSupporter(u));
    }

    static Object logout(Req r, User u) {
        User t = u != null ? u : users.values().stream().filter(x -> !x.token.isEmpty() && x.token.equals(r.get("token"))).findFirst().orElse(null);
        if (t == null) return fail("1002", "PLEASE_LOGIN");
        t.session = ""; t.token = ""; t.fields.put("state", "0");
        Sockets.dropUser(t.id);
        return ok();
    }

    static Object detail(Req r, User me, User t) {
        if (t == null) return fail("1002", "USER_NOT_FOUND");
        if (me != null && t.blocked.contains(me.id)) return fail("1002", "USER_BLOCKED_YOU");
        if ((me != null && me != t && r.get("is_view_profile").equals("1") || me != null && me != t && r.path().endsWith("Detailinfo")) && t.fields.put("viewed_" + me.id, String.valueOf(System.currentTimeMillis() / 1000)) == null && t.viewers.add(me.id))
            push(t.id, "type", "list_view_profile", "other_id", me.id, "message", me.name() + " viewed your profile", "image", me.fields.getOrDefault("user_logo", ""));
        Map<String, Object> d = card(t);
        for (String k : new String[]{"user_detail_desc", "user_high", "user_weight", "user_education", "user_shape", "user_status", "user_lust", "user_interests", "preferred_language",
                "is_smoking", "is_drink", "is_children", "user_profession"}) d.put(k, t.fields.getOrDefault(k, ""));
        List<Map<String, Object>> album = Api.posts.values().stream().filter(p -> p.userId.equals(t.id)).map(p -> m("id", p.id, "user_uid", "", "img", p.img, "status", 1, "ctime", 0, "app_flag", "pp")).toList();
        Map<String, Object> labor = Content.labor(t.labor);
        d.putAll(m("isfollow", me != null && me.following.contains(t.id) ? "1" : "0", "isBlack", me != null && me.blocked.contains(t.id) ? "1" : "0",
                "follow_num", t.following.size(), "video", "", "videoImg", "", "videoState", "0", "is_edit_profile_status", "1", "is_edit_profile_story", "1",
                "labor_data", labor == null ? null : m("line_name", labor.get("line_name"), "line_link", labor.get("line_link")), "AlbumList", album, "inNullAlbum", album.isEmpty() ? "1" : "0", "giftData", List.of(), "isNullGift", "1", "giftTotalNum", 0,
                "gold_flat", "0", "gold_flat_minute", "0", "voice_gold_flat", "0", "voice_gold_flat_minute", "0", "user_auth", auth(t), "call_num", calls.values().stream().filter(c -> c.callee.equals(t.id)).count(), "ctime", ""));
        if (me == t) d.put("balance", t.coins);
        d.put("data_receive_coupon", m("is_receive_coupon", "1", "min_receive_coupon", "100", "max_receive_coupon", "10000", "share_receive_coupon", "100"));
        return ok("data", d, "name", t.name());
    }

    static Map<String, Object> person(Req r, User u) {
        Map<String, Object> d = card(u);
        d.putAll(m("user_uid", u.uid, "balance", u.coins, "coin", u.coins, "user_gold", u.income, "follow_num", u.following.size(), "chat_color", u.chatColor,
                "expire_vip", u.vipUntil, "remain_vip", u.vip() ? "1" : "0", "is_vip_rank", u.fields.getOrDefault("is_vip_rank", "0"), "user_auth", auth(u),
                "is_mlive", "0", "is_rate_call_user", "0", "level_chat_pm", u.fields.getOrDefault("level_chat_pm", "1"), "min_level_chat_pm", 0, "max_level_chat_pm", 10,
                "is_notification", u.fields.getOrDefault("is_notification", "1"), "is_location", u.fields.getOrDefault("is_location", "1"), "is_hide", u.fields.getOrDefault("is_hide", "0"),
                "isBannerNull", Content.banners("center").isEmpty() ? "1" : "0", "center_banner", Content.banners("center"), "url_game_center", base(r) + "/Game/center", "data_admob", mission(u), "user_interests", u.fields.getOrDefault("user_interests", ""),
                "user_lust", u.fields.getOrDefault("user_lust", ""), "preferred_language", u.fields.getOrDefault("preferred_language", ""), "video", "", "videoImg", "", "videoState", "0",
                "is_topup", orders.values().stream().anyMatch(o -> o.userId.equals(u.id) && o.state.equals("paid")) ? "1" : "0", "is_suspend", "0", "ticket_vj", 0, "ticket_user", 0,
                "is_button_ticket_vj", 0, "is_button_ticket_user", 0, "status_type_user", u.fields.getOrDefault("status_type_user", "0")));
        return d;
    }

    /** user_auth as the app reads it: "2" once an operator has approved the submitted identity (state "3"), else "1". */
    static String auth(User u) { return u.fields.getOrDefault("auth_state", "1").equals("3") ? "2" : "1"; }

    /** The rewarded ads a user may watch a day. */
    static final int AD_VIEWS_PER_DAY = 5;

    /** The rewarded ads the user watched today (kept as "day count"). */
    static int adViews(User u) {
        String[] v = u.fields.getOrDefault("admob_views", "- 0").split(" ");
        return v[0].equals(today()) ? Integer.parseInt(v[1]) : 0;
    }

    static Map<String, Object> mission(User u) {
        Map<String, Object> ad = mission(u, "Watch an ad");
        ad.putAll(m("count_per_day", adViews(u), "get_coupon_limit_per_day", AD_VIEWS_PER_DAY));
        return ad;
    }

    static Map<String, Object> mission(User u, String title) {
        return m("is_admob_open", "1", "title", title, "description", "", "count_per_day", 0, "admob_coupon", "0", "get_coupon_limit_per_day", 0, "admob_next_datetime", "");
    }

    static Object edit(Req r, User u, String[] e) {
        for (int i = 1; i + 1 < e.length; i += 2) if (!r.p().containsKey(e[i])) return fail("1002", "MISSING " + e[i]);
        if (e[2].equals("user_name") && (r.get("nickname").isBlank() || r.get("nickname").length() > 30)) return fail("1002", "NICKNAME_INVALID");
        for (int i = 1; i + 1 < e.length; i += 2) u.fields.put(e[i + 1], r.get(e[i]));
        return ok("data", m(e[2], r.get(e[1])));
    }

    /** The four label prices the user saved (as the app sends them, with the two more digits). */
    static Map<String, Object> labelGold(User u) {
        String[] g = u.fields.getOrDefault("user_label_gold", "0|0|0|0").split("\\|");
        return m("g1", g[0], "g2", g[1], "g3", g[2], "g4", g[3]);
    }

    static Object vipEdit(Req r, User u, String key) {
        if (!u.vip()) return fail("1002", "You are not VIP");
        u.fields.put(key, r.get(key));
        return ok("data", m(key, r.get(key), "vip_rank", "1", "vip_rank_image", "", "is_vip_rank", u.fields.getOrDefault("is_vip_rank", "0"), "is_vip_show", u.fields.getOrDefault("is_vip_show", "1")));
    }

    static Object buyVip(Req r, User u) {
        long[] v = VIP.get(r.get("vip_id"));
        if (v == null) return fail("1002", "VIP_NOT_FOUND");
        if (!pay(u, v[1])) return NO_COINS;
        java.time.LocalDateTime from = u.vip() ? java.time.LocalDateTime.parse(u.vipUntil.replace(' ', 'T')) : java.time.LocalDateTime.now().withNano(0);
        u.vipUntil = from.plusDays(v[0]).toString().replace('T', ' ');
        return ok("remain_vip", "1", "coupou", u.coins, "expire_vip", u.vipUntil, "data", m("expire_vip", u.vipUntil, "balance", u.coins));
    }

    static Object giveCoupon(Req r, User u) {
        User to = target(r, "receive_id");
        long amount = r.num("amount");
        if (to == null || to == u) return fail("1002", "USER_NOT_FOUND");
        if (amount <= 0) return fail("1002", "AMOUNT_INVALID");
        if (blockedEither(u, to)) return fail("1002", "USER_BLOCKED");
        if (!pay(u, amount)) return NO_COINS;
        to.coins += amount;
        String no = next();
        transfers.add(m("id", no, "from", u.id, "to", to.id, "amount", amount, "ctime", now()));
        return ok("data", m("order_no", no, "balance", u.coins));
    }

    /** Credits an order only for a purchase the billing service reports as paid (purchaseState 0) for the ordered product. */
    static Object payment(Req r, User u) {
        if (r.get("product_id").isEmpty()) return ok("coupon", u.coins, "data", PRODUCTS.entrySet().stream().sorted(Map.Entry.comparingByValue())
                .map(e -> m("productid", e.getKey(), "displayname", e.getValue() + " coins", "price", e.getValue() / 10.0, "point", e.getValue())).toList(), "data_banner", List.of());
        Long point = PRODUCTS.get(r.get("product_id"));
        if (point == null) return fail("1002", "PRODUCT_NOT_FOUND");
        Order o = new Order();
        o.no = next(); o.userId = u.id; o.productId = r.get("product_id"); o.point = point;
        orders.put(o.no, o);
        return ok("order_no", o.no);
    }

    static Object topup(Req r, User u) {
        Order o = orders.get(r.get("order_no"));
        if (o == null || !o.userId.equals(u.id) || !o.state.equals("new")) return fail("1002", "ORDER_NOT_FOUND");
        try {
            JsonNode data = StubServer.JSON.readTree(r.get("data"));
            String inapp = data.path("inapp_data").asText();
            if (!r.get("checksum_topup").equals(md5(u.uid + inapp + StubServer.hashSalt))) return fail("1002", "CHECKSUM_ERR");
            JsonNode purchase = StubServer.JSON.readTree(inapp);
            if (purchase.path("purchaseState").asInt(-1) != 0 || !o.productId.equals(purchase.path("productId").asText())) return fail("1002", "PAYMENT_NOT_COMPLETED");
        } catch (Exception e) { return fail("1002", "PAYMENT_NOT_COMPLETED"); }
        o.state = "paid";
        u.coins += o.point;
        return ok("currentcoupou", u.coins, "coin", u.coins);
    }

    static Object complaintForm(Req r, User u) {
        User t = target(r, "user_id");
        if (t == null) return fail("1002", "USER_NOT_FOUND");
        List<Map<String, Object>> kinds = new ArrayList<>();
        String[] names = {"Spam", "Nudity", "Violence", "Fraud", "Other"};
        for (int i = 0; i < names.length; i++) kinds.add(m("id", i + 1, "complaint_name", names[i], "isSelect", false));
        return ok("data", m("user_id", t.id, "user_name", t.name(), "user_logo", t.fields.getOrDefault("user_logo", ""), "email_support", "", "complaintlist", kinds));
    }

    static Object report(User u, String type, String about, String text) {
        reports.add(m("id", next(), "from", u.id, "type", type, "about", about, "text", text, "ctime", now()));
        return ok();
    }

    /** The coins of each day of the seven-day check-in cycle (day 7 is the big one). */
    static final long[] CHECKIN_COINS = {10, 10, 20, 20, 30, 30, 100};

    static String today() { return java.time.LocalDate.now().toString(); }

    /** Days checked in one after another, up to today or yesterday (0 when the run is broken). */
    static int streak(User u) {
        java.util.Set<String> days = new java.util.HashSet<>();
        for (Map<String, Object> c : checkins) if (c.get("user_id").equals(u.id)) days.add((String) c.get("day"));
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) { n++; d = d.minusDays(1); }
        return n;
    }
}
