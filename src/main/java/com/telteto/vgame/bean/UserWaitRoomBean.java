/*
 * Holds a decoded room response: a code and ret value at the top, and a DataBean with room, gift,
 * chat-setting, banner and user details. DataBean links to the two other nested types, ConfigiLive
 * through conflive and JsonData through json_data, and to BannerBean's item type through
 * data_banner. The accessors only read and write fields with no checks, and the field names mirror
 * snake_case JSON keys as in UpdateBean. Most values are Strings, but a few are int, so those read
 * 0 when never set while the Strings read null.
 */
package com.telteto.vgame.bean;

import java.util.List;

public class UserWaitRoomBean {

    /**
     * As in UpdateBean, code and ret are plain Strings with no check, and a missing key leaves
     * them null.
     */
    private String code;
    /**
     * Null until set; every room detail is reached through it, so getData() must be checked before
     * use.
     */
    private DataBean data;
    private String ret;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class DataBean {

        /**
         * Has no private modifier, like is_game_live and is_heart_open below, so other classes in
         * com.telteto.vgame.bean can read or write it directly without the accessors.
         */
        int ccuid_now;

        private String is_block;
        private String is_block_me;
        private ConfigiLive conflive;
        /**
         * is_store_open is an int while is_block and is_block_me are Strings, so the two kinds of
         * flag are tested differently: this one with ==, the others with equals on text.
         */
        private int is_store_open;
        private String gift_icon;
        private String pin_message;
        /**
         * Despite its name this holds a JsonData object, not raw JSON text.
         */
        private JsonData json_data;
        /**
         * gift_gold is a String while the gift prices below are ints, so arithmetic mixing them
         * needs a parse, e.g. Integer.parseInt("50") plus a getGift_230_price() of 10 gives 60.
         */
        private String gift_gold;
        /**
         * This room_id and JsonData.room_id are separate fields, and nothing keeps them equal.
         */
        private String room_id;
        private String url_socket_live;
        private String url_api_gift;
        private String public_rtmp;
        private String room_type;
        /**
         * The explicit 0 matches Java's default for an int field, so an unset value and a real 0
         * both read 0 and cannot be told apart, unlike the String flags, which read null when
         * unset.
         */
        int is_game_live = 0;
        int is_heart_open = 0;
        /**
         * Reuses BannerBean's item type; the getter returns this same list and the setter stores
         * the given one, so changes through either reference show in both, and the field stays
         * null if never set.
         */
        private List<BannerBean.DataBean> data_banner;
        private String status_follow;
        private String live_type;
        private String gift_230_description;
        /**
         * Each of the three numbered gifts has its own description and int price pair, so adding
         * another numbered gift means a new pair of fields and accessors.
         */
        private int gift_230_price;
        private String gift_231_description;
        private int gift_231_price;
        private String gift_511_description;
        private int gift_511_price;
        /**
         * type_lock, type_welcome_use and the gift_id, gift_name and gift_num group are all text;
         * gift_num must be parsed before being used as a count.
         */
        private String type_lock;
        private String type_welcome_use;
        private String gift_id;
        private String gift_name;
        private String gift_num;
        private String rank_guardian;
        private String img_guardian;

        public int getCcuid_now() {
            return ccuid_now;
        }

        public String getIs_block() {
            return is_block;
        }

        public String getIs_block_me() {
            return is_block_me;
        }

        public ConfigiLive getConflive() {
            return conflive;
        }

        public int getIs_store_open() {
            return is_store_open;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public String getPin_message() {
            return pin_message;
        }

        public JsonData getJson_data() {
            return json_data;
        }

        public String getGift_gold() {
            return gift_gold;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getUrl_socket_live() {
            return url_socket_live;
        }

        public String getUrl_api_gift() {
            return url_api_gift;
        }

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public String getRoom_type() {
            return room_type;
        }

        public int getIs_heart_open() {
            return is_heart_open;
        }

        public int getIs_game_live() {
            return is_game_live;
        }

        public List<BannerBean.DataBean> getData_banner() {
            return data_banner;
        }

        public String getStatus_follow() {
            return status_follow;
        }

        public String getLive_type() {
            return live_type;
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

        public String getType_lock() {
            return type_lock;
        }

        public String getType_welcome_use() {
            return type_welcome_use;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getRank_guardian() {
            return rank_guardian;
        }

        public String getImg_guardian() {
            return img_guardian;
        }

        public void setCcuid_now(int ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public void setIs_block(String is_block) {
            this.is_block = is_block;
        }

        public void setIs_block_me(String is_block_me) {
            this.is_block_me = is_block_me;
        }

        public void setConflive(ConfigiLive conflive) {
            this.conflive = conflive;
        }

        public void setIs_store_open(int is_store_open) {
            this.is_store_open = is_store_open;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public void setPin_message(String pin_message) {
            this.pin_message = pin_message;
        }

        public void setJson_data(JsonData json_data) {
            this.json_data = json_data;
        }

        public void setGift_gold(String gift_gold) {
            this.gift_gold = gift_gold;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setUrl_socket_live(String url_socket_live) {
            this.url_socket_live = url_socket_live;
        }

        public void setUrl_api_gift(String url_api_gift) {
            this.url_api_gift = url_api_gift;
        }

        public void setPublic_rtmp(String public_rtmp) {
            this.public_rtmp = public_rtmp;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public void setIs_heart_open(int is_heart_open) {
            this.is_heart_open = is_heart_open;
        }

        public void setIs_game_live(int is_game_live) {
            this.is_game_live = is_game_live;
        }

        public void setData_banner(List<BannerBean.DataBean> data_banner) {
            this.data_banner = data_banner;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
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

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public void setType_welcome_use(String type_welcome_use) {
            this.type_welcome_use = type_welcome_use;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public void setRank_guardian(String rank_guardian) {
            this.rank_guardian = rank_guardian;
        }

        public void setImg_guardian(String img_guardian) {
            this.img_guardian = img_guardian;
        }
    }

    /**
     * Declared static beside DataBean rather than inside it, and reached only through
     * DataBean.conflive in this file; all its fields are Strings without a private modifier.
     */
    public static class ConfigiLive {

        String buy_chat;
        String call_zone;
        String chat_zone;
        /**
         * delay_chat is text even though it reads like a time span; a caller must parse it, and
         * this class fixes no unit.
         */
        String delay_chat;
        String gift_zone;
        /**
         * The two language variants are kept as separate fields, so choosing between them is left
         * to the caller, and a missing one reads null.
         */
        String message_system_en;
        String message_system_th;

        public String getBuy_chat() {
            return buy_chat;
        }

        public String getCall_zone() {
            return call_zone;
        }

        public String getChat_zone() {
            return chat_zone;
        }

        public String getDelay_chat() {
            return delay_chat;
        }

        public String getGift_zone() {
            return gift_zone;
        }

        public String getMessage_system_en() {
            return message_system_en;
        }

        public String getMessage_system_th() {
            return message_system_th;
        }

        public void setBuy_chat(String buy_chat) {
            this.buy_chat = buy_chat;
        }

        public void setCall_zone(String call_zone) {
            this.call_zone = call_zone;
        }

        public void setChat_zone(String chat_zone) {
            this.chat_zone = chat_zone;
        }

        public void setDelay_chat(String delay_chat) {
            this.delay_chat = delay_chat;
        }

        public void setGift_zone(String gift_zone) {
            this.gift_zone = gift_zone;
        }

        public void setMessage_system_en(String message_system_en) {
            this.message_system_en = message_system_en;
        }

        public void setMessage_system_th(String message_system_th) {
            this.message_system_th = message_system_th;
        }
    }

    /**
     * A plain nested object reached through DataBean.json_data; its fields are package-visible
     * Strings, including rating_star and vip_rank, which must be parsed before any numeric use.
     */
    public static class JsonData {

        String user_id;
        String user_name;
        String user_logo;
        String user_describe;
        String user_country;
        String vip_rank;
        String state;
        String is_vip;
        String is_vj;
        /**
         * A second room_id independent of DataBean.room_id; setting one does not change the other.
         */
        String room_id;
        /**
         * This rtmp and DataBean.public_rtmp are separate values with no link between them in this
         * class.
         */
        String rtmp;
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

        public String getUser_describe() {
            return user_describe;
        }

        public String getUser_country() {
            return user_country;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getState() {
            return state;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getRating_star() {
            return rating_star;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }
    }
}
