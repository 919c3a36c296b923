/*
 * Holds a nested tree of plain mutable values: a top-level code and ret string plus a DataBean
 * payload, which nests ConfigiLive, GiftData with its AnnounceData, JsonData and PkData, and
 * refers to types from BannerBean, AnnouncesBean, GiftLiveBean and PKLiveBean; DataUserBean sits
 * alongside as a separate record. Nothing here computes, validates, copies or converts. Each
 * getter returns its field as stored, and each setter replaces it. Callers fill an instance
 * through setters, or through direct field access on the nested classes, and then read it back in
 * any order. Unset int fields read as 0 and unset object fields as null.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * The outer record keeps its three fields private, so unlike most fields of the nested classes
 * they can only be reached through the accessors below.
 */
public class UserJoinRoomBean {

    /**
     * Both code and ret are strings, so any status check has to compare text rather than numbers,
     * and both stay null until their setters run.
     */
    private String code;
    /**
     * Stays null until setData is called, so callers need to null-check getData before reaching
     * any payload field, or the chained call throws NullPointerException.
     */
    private DataBean data;
    private String ret;

    public String getCode() {
        return code;
    }

    /**
     * Returns the same DataBean instance that was stored, so edits made through the result change
     * what this record holds.
     */
    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    /**
     * Each outer setter overwrites without checks; passing null clears the field, and a later call
     * simply replaces the earlier value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Fields here declared without a modifier are package-private, so any class in
     * com.telteto.vgame.bean can read or assign them directly and bypass the accessors; only
     * data_banner is private. Changing an accessor therefore does not cover every read or write.
     */
    public static class DataBean {

        /**
         * The int fields of this class (ccuid_now, the three prices, is_heart_open, level_chat,
         * type_welcome_use) start at 0. A value that was never set reads back as 0 and cannot be
         * told apart from an explicit 0.
         */
        int ccuid_now;
        ConfigiLive conflive;
        String date_time;
        /**
         * The gift slots come in pairs of a description string and an int price, filled
         * independently. For example, calling only setGift_231_price(50) leaves
         * getGift_231_description returning null while getGift_231_price returns 50.
         */
        String gift_230_description;
        int gift_230_price;
        String gift_231_description;
        int gift_231_price;
        String gift_511_description;
        int gift_511_price;
        GiftData gift_data;
        String img_guardian;
        /**
         * The four block flags are stored as String rather than boolean, so callers compare them
         * as text and must allow for null when a flag was never set.
         */
        String is_block;
        String is_block_me;
        String is_block_user_chat;
        String is_block_user_chat_me;
        int is_heart_open;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes what this bean holds; returns null if the setter never ran.
         */
        public List<BannerBean.DataBean> getData_banner() {
            return data_banner;
        }

        /**
         * Keeps a reference to the caller's list, so later changes the caller makes to that list
         * show up through getData_banner.
         */
        public void setData_banner(List<BannerBean.DataBean> data_banner) {
            this.data_banner = data_banner;
        }

        /**
         * Declaring the field after its accessors has no effect in Java; it is the one private
         * field of DataBean, so it can only be reached through the two methods above.
         */
        private List<BannerBean.DataBean> data_banner;

        /**
         * This accessor pair is named getDataWarp/setDataWarp while the field is data_warp, so
         * code searching for a getData_warp method will not find it.
         */
        public AnnouncesBean.DataWarp getDataWarp() {
            return data_warp;
        }

        public void setDataWarp(AnnouncesBean.DataWarp data_warp) {
            this.data_warp = data_warp;
        }

        /**
         * The explicit null gives the same value a reference field has by default, so an unset
         * data_warp behaves exactly like any other unset object field.
         */
        AnnouncesBean.DataWarp data_warp = null;
        JsonData json_data;
        int level_chat;

        /**
         * The three horn-level accessor pairs only read and write their int fields; they apply no
         * range checks, so negative values pass through unchanged.
         */
        public int getLevel_horn_room() {
            return level_horn_room;
        }

        public void setLevel_horn_room(int level_horn_room) {
            this.level_horn_room = level_horn_room;
        }

        public int getLevel_horn_all() {
            return level_horn_all;
        }

        public void setLevel_horn_all(int level_horn_all) {
            this.level_horn_all = level_horn_all;
        }

        public int getLevel_horn_warp() {
            return level_horn_warp;
        }

        public void setLevel_horn_warp(int level_horn_warp) {
            this.level_horn_warp = level_horn_warp;
        }

        /**
         * The explicit = 0 matches Java's default for int, so the three horn levels read 0 until
         * their setters are called, just like the other int fields.
         */
        int level_horn_room = 0;
        int level_horn_all = 0;
        int level_horn_warp = 0;
        /**
         * The string fields from here to is_admob_live_open stay null until set; none has an
         * initializer.
         */
        String pin_message;
        PkData pk_data;
        /**
         * The two stream address strings are separate fields with separate setters; setting one
         * leaves the other untouched, so each needs its own null check.
         */
        String public_rtmp;
        String public_flv;
        String pull_key;
        String rank_guardian;
        String room_id;
        String room_type;
        String status_follow;
        String type_lock;
        int type_welcome_use;
        String url_api_gift;
        String url_socket_live;
        String view_id;
        String vip_rank_bg;
        /**
         * user_gold is held as a String, so any arithmetic on it needs the caller to parse it
         * first, and that parse fails on null or non-numeric text.
         */
        String user_gold;
        String is_admob_live_open;

        /**
         * The setter comes before its getter here; declaration order of methods has no effect on
         * behaviour.
         */
        public void setIs_admob_live_open(String is_admob_live_open) {
            this.is_admob_live_open = is_admob_live_open;
        }

        public String getIs_admob_live_open() {
            return is_admob_live_open;
        }


        /**
         * The getters from here on each return their field unchanged, with no defaulting:
         * reference types come back null and ints come back 0 when unset.
         */
        public int getCcuid_now() {
            return ccuid_now;
        }

        /**
         * Returns the stored ConfigiLive instance or null; its seven strings can each be null too,
         * so a caller reading one needs two checks.
         */
        public ConfigiLive getConflive() {
            return conflive;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getGift_230_description() {
            return gift_230_description;
        }

        public int getGift_230_price() {
            return gift_230_price;
        }

        public String getGift_231_description() {
            return gift_231_description;
        }

        public int getGift_231_price() {
            return gift_231_price;
        }

        public String getGift_511_description() {
            return gift_511_description;
        }

        public int getGift_511_price() {
            return gift_511_price;
        }

        /**
         * Returns the stored GiftData or null. Its announce_gachapon can also be null, so a chain
         * such as getGift_data().getAnnounce_gachapon() needs a check at each step.
         */
        public GiftData getGift_data() {
            return gift_data;
        }

        public String getImg_guardian() {
            return img_guardian;
        }

        public String getIs_block() {
            return is_block;
        }

        public String getIs_block_me() {
            return is_block_me;
        }

        public String getIs_block_user_chat() {
            return is_block_user_chat;
        }

        public String getIs_block_user_chat_me() {
            return is_block_user_chat_me;
        }

        public int getIs_heart_open() {
            return is_heart_open;
        }

        /**
         * Returns the stored JsonData or null; its room_id is a separate field from this bean's
         * own room_id, and nothing keeps the two equal.
         */
        public JsonData getJson_data() {
            return json_data;
        }

        public int getLevel_chat() {
            return level_chat;
        }


        public String getPin_message() {
            return pin_message;
        }

        /**
         * Returns the stored PkData or null. Its two VjListData sides can be null independently of
         * each other.
         */
        public PkData getPk_data() {
            return pk_data;
        }

        public String getPublic_flv() {
            return public_flv;
        }

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public String getPull_key() {
            return pull_key;
        }

        public String getRank_guardian() {
            return rank_guardian;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public String getStatus_follow() {
            return status_follow;
        }

        public String getType_lock() {
            return type_lock;
        }

        public int getType_welcome_use() {
            return type_welcome_use;
        }

        public String getUrl_api_gift() {
            return url_api_gift;
        }

        public String getUrl_socket_live() {
            return url_socket_live;
        }

        public String getView_id() {
            return view_id;
        }

        public String getVip_rank_bg() {
            return vip_rank_bg;
        }

        /**
         * user_gold has both accessors like the other fields, and they also just pass the String
         * through.
         */
        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        /**
         * The setters from here on overwrite their field with the given value as is: no range
         * checks on ints, no trimming or null checks on strings, and no defensive copies of
         * objects.
         */
        public void setCcuid_now(int ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public void setConflive(ConfigiLive conflive) {
            this.conflive = conflive;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setGift_230_description(String gift_230_description) {
            this.gift_230_description = gift_230_description;
        }

        public void setGift_230_price(int gift_230_price) {
            this.gift_230_price = gift_230_price;
        }

        public void setGift_231_description(String gift_231_description) {
            this.gift_231_description = gift_231_description;
        }

        public void setGift_231_price(int gift_231_price) {
            this.gift_231_price = gift_231_price;
        }

        public void setGift_511_description(String gift_511_description) {
            this.gift_511_description = gift_511_description;
        }

        public void setGift_511_price(int gift_511_price) {
            this.gift_511_price = gift_511_price;
        }

        /**
         * Stores the given GiftData reference, so later edits to that object by the caller are
         * visible through getGift_data.
         */
        public void setGift_data(GiftData gift_data) {
            this.gift_data = gift_data;
        }

        public void setImg_guardian(String img_guardian) {
            this.img_guardian = img_guardian;
        }

        public void setIs_block(String is_block) {
            this.is_block = is_block;
        }

        public void setIs_block_me(String is_block_me) {
            this.is_block_me = is_block_me;
        }

        public void setIs_block_user_chat(String is_block_user_chat) {
            this.is_block_user_chat = is_block_user_chat;
        }

        public void setIs_block_user_chat_me(String is_block_user_chat_me) {
            this.is_block_user_chat_me = is_block_user_chat_me;
        }

        public void setIs_heart_open(int is_heart_open) {
            this.is_heart_open = is_heart_open;
        }

        /**
         * Stores the JsonData reference as given; passing null clears it, and later reads of
         * getJson_data then return null.
         */
        public void setJson_data(JsonData json_data) {
            this.json_data = json_data;
        }

        public void setLevel_chat(int level_chat) {
            this.level_chat = level_chat;
        }


        public void setPin_message(String pin_message) {
            this.pin_message = pin_message;
        }

        /**
         * Stores the PkData reference as given; the two sides inside it are not touched or
         * checked.
         */
        public void setPk_data(PkData pk_data) {
            this.pk_data = pk_data;
        }

        public void setPublic_flv(String public_flv) {
            this.public_flv = public_flv;
        }

        public void setPublic_rtmp(String public_rtmp) {
            this.public_rtmp = public_rtmp;
        }

        public void setPull_key(String pull_key) {
            this.pull_key = pull_key;
        }

        public void setRank_guardian(String rank_guardian) {
            this.rank_guardian = rank_guardian;
        }

        /**
         * Sets only DataBean.room_id; JsonData.room_id is a separate field and keeps whatever
         * value it had.
         */
        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public void setType_welcome_use(int type_welcome_use) {
            this.type_welcome_use = type_welcome_use;
        }

        public void setUrl_api_gift(String url_api_gift) {
            this.url_api_gift = url_api_gift;
        }

        public void setUrl_socket_live(String url_socket_live) {
            this.url_socket_live = url_socket_live;
        }

        public void setView_id(String view_id) {
            this.view_id = view_id;
        }

        public void setVip_rank_bg(String vip_rank_bg) {
            this.vip_rank_bg = vip_rank_bg;
        }
    }

    /**
     * A standalone record with one GiftLiveBean.DataRankBean reference and seven strings,
     * including score and num_win held as text. All eight fields are package-private, so classes
     * in the same package can also write them directly.
     */
    public static class DataUserBean {
        GiftLiveBean.DataRankBean data_rank;
        String is_vip;
        String num_win;
        String rating_star;
        String score;
        String user_id;
        String user_logo;
        String user_name;

        /**
         * Returns the stored rank object or null; nothing here builds a default when it is
         * missing.
         */
        public GiftLiveBean.DataRankBean getData_rank() {
            return data_rank;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getNum_win() {
            return num_win;
        }

        public String getRating_star() {
            return rating_star;
        }

        /**
         * score comes back as a String, so ordering or summing scores requires the caller to parse
         * it, which fails on null or non-numeric text.
         */
        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Each DataUserBean setter replaces its field with the argument, and null is accepted.
         */
        public void setData_rank(GiftLiveBean.DataRankBean data_rank) {
            this.data_rank = data_rank;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setNum_win(String num_win) {
            this.num_win = num_win;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Seven package-private strings with no initializers, each null until set. message_system_th
     * and message_system_en are independent fields, so setting one does not fill the other.
     */
    public static class ConfigiLive {

        String chat_zone;
        String gift_zone;
        String buy_chat;
        String call_zone;
        String delay_chat;
        String message_system_th;
        String message_system_en;

        public String getChat_zone() {
            return chat_zone;
        }

        public String getGift_zone() {
            return gift_zone;
        }

        public String getBuy_chat() {
            return buy_chat;
        }

        public String getCall_zone() {
            return call_zone;
        }

        /**
         * delay_chat is returned as a String, so a caller that needs a number has to parse it and
         * handle null.
         */
        public String getDelay_chat() {
            return delay_chat;
        }

        public String getMessage_system_th() {
            return message_system_th;
        }

        public String getMessage_system_en() {
            return message_system_en;
        }

        public void setChat_zone(String chat_zone) {
            this.chat_zone = chat_zone;
        }

        public void setGift_zone(String gift_zone) {
            this.gift_zone = gift_zone;
        }

        public void setBuy_chat(String buy_chat) {
            this.buy_chat = buy_chat;
        }

        public void setCall_zone(String call_zone) {
            this.call_zone = call_zone;
        }

        public void setDelay_chat(String delay_chat) {
            this.delay_chat = delay_chat;
        }

        public void setMessage_system_th(String message_system_th) {
            this.message_system_th = message_system_th;
        }

        public void setMessage_system_en(String message_system_en) {
            this.message_system_en = message_system_en;
        }
    }

    /**
     * Ten strings plus a nested AnnounceData, all package-private. isCartoon and englishName use
     * camel case while the other fields use underscores, and the accessor names follow each
     * field's own spelling.
     */
    public static class GiftData {

        String gift_id;
        String icon;
        String gachapon;
        String name;
        String action_type;
        String isCartoon;
        String gift_num;
        String englishName;
        String pack_gift_id_ref;
        String mdoll_receive_all;
        /**
         * Stays null until setAnnounce_gachapon runs; gift strings can be present while this
         * nested object is absent.
         */
        AnnounceData announce_gachapon;

        public String getGift_id() {
            return gift_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGachapon() {
            return gachapon;
        }

        public String getName() {
            return name;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getIsCartoon() {
            return isCartoon;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getPack_gift_id_ref() {
            return pack_gift_id_ref;
        }

        public String getMdoll_receive_all() {
            return mdoll_receive_all;
        }

        /**
         * Returns the stored AnnounceData or null, with no default instance created.
         */
        public AnnounceData getAnnounce_gachapon() {
            return announce_gachapon;
        }

        /**
         * Stores the given reference without copying, so the caller and this GiftData share one
         * AnnounceData object.
         */
        public void setAnnounce_gachapon(AnnounceData announce_gachapon) {
            this.announce_gachapon = announce_gachapon;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setGachapon(String gachapon) {
            this.gachapon = gachapon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public void setIsCartoon(String isCartoon) {
            this.isCartoon = isCartoon;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setPack_gift_id_ref(String pack_gift_id_ref) {
            this.pack_gift_id_ref = pack_gift_id_ref;
        }

        public void setMdoll_receive_all(String mdoll_receive_all) {
            this.mdoll_receive_all = mdoll_receive_all;
        }
    }

    /**
     * Nine package-private strings that all share the gachapon_ prefix. Getter and setter for each
     * field are placed next to each other, and each passes its value through unchanged.
     */
    public static class AnnounceData {

        String gachapon_user_id;
        String gachapon_user_logo;
        String gachapon_user_name;
        String gachapon_is_vip;
        String gachapon_vip_rank_image;
        String gachapon_gift_name;
        /**
         * The jackpot time is kept as plain text, with no parsing or format check, so any
         * comparison of times is left to the caller.
         */
        String gachapon_jackpot_time;
        String gachapon_coupon;
        String gachapon_jackpot;

        public String getGachapon_user_id() {
            return gachapon_user_id;
        }

        public void setGachapon_user_id(String gachapon_user_id) {
            this.gachapon_user_id = gachapon_user_id;
        }

        public String getGachapon_user_logo() {
            return gachapon_user_logo;
        }

        public void setGachapon_user_logo(String gachapon_user_logo) {
            this.gachapon_user_logo = gachapon_user_logo;
        }

        public String getGachapon_user_name() {
            return gachapon_user_name;
        }

        public void setGachapon_user_name(String gachapon_user_name) {
            this.gachapon_user_name = gachapon_user_name;
        }

        /**
         * gachapon_is_vip is a String flag, so callers compare it as text and handle null when it
         * was never set.
         */
        public String getGachapon_is_vip() {
            return gachapon_is_vip;
        }

        public void setGachapon_is_vip(String gachapon_is_vip) {
            this.gachapon_is_vip = gachapon_is_vip;
        }

        public String getGachapon_vip_rank_image() {
            return gachapon_vip_rank_image;
        }

        public void setGachapon_vip_rank_image(String gachapon_vip_rank_image) {
            this.gachapon_vip_rank_image = gachapon_vip_rank_image;
        }

        public String getGachapon_gift_name() {
            return gachapon_gift_name;
        }

        public void setGachapon_gift_name(String gachapon_gift_name) {
            this.gachapon_gift_name = gachapon_gift_name;
        }

        public String getGachapon_jackpot_time() {
            return gachapon_jackpot_time;
        }

        public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
            this.gachapon_jackpot_time = gachapon_jackpot_time;
        }

        public String getGachapon_coupon() {
            return gachapon_coupon;
        }

        public void setGachapon_coupon(String gachapon_coupon) {
            this.gachapon_coupon = gachapon_coupon;
        }

        public String getGachapon_jackpot() {
            return gachapon_jackpot;
        }

        public void setGachapon_jackpot(String gachapon_jackpot) {
            this.gachapon_jackpot = gachapon_jackpot;
        }
    }

    /**
     * Thirteen package-private strings with no initializers. room_id, rtmp, is_vip and rating_star
     * share names or roles with fields elsewhere in this file, but each copy is stored and set
     * independently.
     */
    public static class JsonData {

        String user_id;
        String user_name;
        String user_logo;
        String user_country;
        String user_uid;
        String user_describe;
        String is_vj;
        String is_vip;
        /**
         * rtmp here is separate from DataBean's public_rtmp; setting either leaves the other
         * unchanged.
         */
        String rtmp;
        String vip_rank;
        String room_id;
        String state;
        String rating_star;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_country() {
            return user_country;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public String getUser_describe() {
            return user_describe;
        }

        /**
         * is_vj is returned as a String flag, null when never set.
         */
        public String getIs_vj() {
            return is_vj;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getState() {
            return state;
        }

        public String getRating_star() {
            return rating_star;
        }

        /**
         * The JsonData setters each overwrite one field and leave the rest as they were.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }
    }

    /**
     * Holds two PKLiveBean.VjListData sides in data1 and data2, plus id, status and timing
     * strings. All fields are package-private and start out null.
     */
    public static class PkData {

        String cooldown_time_again;
        /**
         * The time fields are all Strings, so comparing current_time with start_time or round_time
         * needs the caller to parse them first.
         */
        String current_time;
        PKLiveBean.VjListData data1;
        PKLiveBean.VjListData data2;
        String pk_id;
        String prepare_punish_time;
        String punish_time;
        String round_id;
        String round_time;
        String start_time;
        String status;

        public String getCooldown_time_again() {
            return cooldown_time_again;
        }

        public String getCurrent_time() {
            return current_time;
        }

        /**
         * data1 and data2 are returned exactly as stored, and either can be null without the other
         * being null.
         */
        public PKLiveBean.VjListData getData1() {
            return data1;
        }

        public PKLiveBean.VjListData getData2() {
            return data2;
        }

        public String getPk_id() {
            return pk_id;
        }

        public String getPrepare_punish_time() {
            return prepare_punish_time;
        }

        public String getPunish_time() {
            return punish_time;
        }

        public String getRound_id() {
            return round_id;
        }

        public String getRound_time() {
            return round_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setCooldown_time_again(String cooldown_time_again) {
            this.cooldown_time_again = cooldown_time_again;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        /**
         * Stores the given side reference without copying; data1 and data2 may even be set to the
         * same object, since nothing here checks for that.
         */
        public void setData1(PKLiveBean.VjListData data1) {
            this.data1 = data1;
        }

        public void setData2(PKLiveBean.VjListData data2) {
            this.data2 = data2;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public void setPrepare_punish_time(String prepare_punish_time) {
            this.prepare_punish_time = prepare_punish_time;
        }

        public void setPunish_time(String punish_time) {
            this.punish_time = punish_time;
        }

        public void setRound_id(String round_id) {
            this.round_id = round_id;
        }

        public void setRound_time(String round_time) {
            this.round_time = round_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        /**
         * status is stored as given with no check against any fixed set of values.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
